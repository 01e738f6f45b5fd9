/*
 * Holds a storage pool together with the file systems and volumes that callers attach to it. Both
 * lists are created lazily on the first non-empty add, so their getters return null until then.
 * equals compares pools by id only.
 */
package vrts.nbu.admin.bmr;

import java.util.Collection;
import java.util.Vector;

import vrts.nbu.admin.bmr.db.ZfsStoragePool;

class ZfsPoolViewObject {
    private ZfsStoragePool storagePool;
    private Vector zfsFileSystems;
    private Vector zfsVolumes;

    public ZfsPoolViewObject(ZfsStoragePool storagePool) {
        this.storagePool = storagePool;
    }

    public void addZfsFileSystem(Object object) {
        // The vector is created on first use, so an object with nothing added keeps a null list.
        if (zfsFileSystems == null) {
            zfsFileSystems = new java.util.Vector<Object>();
        }
        zfsFileSystems.add(object);
    }

    public void addZfsFileSystem(Collection collection) {
        // Null or empty collections are ignored and do not create the list, so getZfsFileSystems
        // can still return null after this call.
        if ((collection != null) && (collection.size() > 0)) {
            if (zfsFileSystems == null) {
                zfsFileSystems = new java.util.Vector<Object>();
            }
            zfsFileSystems.addAll(collection);
        }
    }

    public void addZfsVolume(Object object) {
        if (zfsVolumes == null) {
            zfsVolumes = new java.util.Vector<Object>();
        }
        zfsVolumes.add(object);
    }

    public void addZfsVolume(Collection collection) {
        if ((collection != null) && (collection.size() > 0)) {
            if (zfsVolumes == null) {
                zfsVolumes = new java.util.Vector<Object>();
            }
            zfsVolumes.addAll(collection);
        }
    }

    public ZfsStoragePool getStoragePool() {
        return storagePool;
    }

    public Vector getZfsFileSystems() {
        return zfsFileSystems;
    }

    public Vector getZfsVolumes() {
        return zfsVolumes;
    }

    public void setStoragePool(ZfsStoragePool storagePool) {
        this.storagePool = storagePool;
    }

    /**
     * Two view objects are equal when their pools have the same id, whatever lists they carry.
     * Both must hold a non-null storagePool, or getId throws NullPointerException.
     */
    public boolean equals(Object object) {
        if ((object != null) && (object instanceof ZfsPoolViewObject)) {
            ZfsPoolViewObject zfsPoolViewObjectInternal = (ZfsPoolViewObject)object;
            if (storagePool.getId() == zfsPoolViewObjectInternal.getStoragePool().getId()) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }
}
