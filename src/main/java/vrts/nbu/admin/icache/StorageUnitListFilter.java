/*
 * Picks storage units out of an array into new arrays, keeping the input order. The narrower
 * methods first call getDiskSUList(units), so null entries and non-disk units are gone before
 * their own tests run. A null array gives an empty result from both getDiskSUList methods and null
 * from getRelatedStorageUnits.
 */
package vrts.nbu.admin.icache;

import java.util.Vector;

import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

/**
 * Picks storage units out of a list.
 */
public class StorageUnitListFilter {

    public StorageUnitListFilter() {
    }

    /**
     * The disk storage units.
     */
    public StorageUnitInfo[] getDiskSUList(StorageUnitInfo[] units) {
        Vector<StorageUnitInfo> result = new Vector<StorageUnitInfo>();
        // A null array counts as empty, and null entries are skipped.
        for (int i = 0; units != null && i < units.length; i++) {
            if (units[i] != null && units[i].isDiskType()) {
                result.add(units[i]);
            }
        }
        return result.toArray(new StorageUnitInfo[result.size()]);
    }

    /**
     * The disk storage units of that disk type.
     */
    public StorageUnitInfo[] getDiskSUList(StorageUnitInfo[] units, int diskType) {
        Vector<StorageUnitInfo> result = new Vector<StorageUnitInfo>();
        StorageUnitInfo[] disks = getDiskSUList(units);
        // disks holds no null entries, so it is read without a null check.
        for (int i = 0; i < disks.length; i++) {
            if (disks[i].getSUDiskType() == diskType) {
                result.add(disks[i]);
            }
        }
        return result.toArray(new StorageUnitInfo[result.size()]);
    }

    /**
     * The disk storage units on the disk pool; null when there are none.
     */
    public StorageUnitInfo[] getRelatedStorageUnits(NBDiskGroupInfo diskPool, StorageUnitInfo[] units) {
        Vector<StorageUnitInfo> result = new Vector<StorageUnitInfo>();
        StorageUnitInfo[] disks = getDiskSUList(units);
        // A null disk pool stops the loop before its first pass, so the result is null.
        for (int i = 0; diskPool != null && i < disks.length; i++) {
            // Names compare ignoring case; a pool without a name matches nothing.
            if (diskPool.getName() != null && diskPool.getName().equalsIgnoreCase(disks[i].getDiskGroupName())) {
                result.add(disks[i]);
            }
        }
        // An empty result becomes null here, unlike the empty arrays of the other two methods.
        return result.isEmpty() ? null : result.toArray(new StorageUnitInfo[result.size()]);
    }
}
