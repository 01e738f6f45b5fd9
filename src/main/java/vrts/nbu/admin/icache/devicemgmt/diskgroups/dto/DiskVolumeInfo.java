/*
 * Holds one disk volume's attributes as plain fields with getters and setters: sizes, replication
 * roles, flags, storage-server and region details, transfer drives and extra key/value properties.
 * Identity rests only on the id and the name. equals and hashCode read those two fields and ignore
 * every other field, so two objects with the same id and name are equal even when their sizes or
 * flags differ. Properties are inner-class objects tied to a volume, made through
 * getDiskVolumePropertyInstance.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.dto;

import java.util.ArrayList;
import java.util.Vector;

public class DiskVolumeInfo {

    /**
     * One of the two identity fields; changing it with setName also changes hashCode, so a volume
     * already held in a hash-based collection should not be renamed.
     */
    private String	m_name;
    /**
     * The other identity field; it has no setter, so only the three-argument constructor gives it
     * a value.
     */
    private String	m_id;
    /**
     * Set only by the three-argument constructor; an instance built with the no-argument
     * constructor keeps 0.
     */
    private int	    	m_type;
    private long	m_usableSize;
    private long    	m_rawSize;    
    private boolean     replicationSource;
    private boolean     replicationTarget;
    private boolean     primary;
    private boolean     mirror;
    private boolean     independentMirror;
    // targets are STS server names
    private String[]    replicationTargetSTS;
    private boolean	isSnapshotEnabled;
    private boolean     volumeDeleted;
    /**
     * Stored exactly as given; setFlags does not update the boolean fields such as primary or
     * mirror, and those setters do not touch it.
     */
    private long        flags;
    
    private String      m_storageServerType;
    private String      m_storageServerName;
    private String      m_mediaServerName; 
    private int         m_tdOn;
    private int         m_operation;
    private int         m_state;
    private int         m_networkOn;
    private int         m_localCacheOn;
        private String   m_region;
        private String   m_regionUrl;
    /**
     * Package-private and null until setTransferDriveList is called; the getter hands back the
     * same list, so callers' edits show up here.
     */
    ArrayList<String>   m_transferDriveList;

    public String getRegionUrl() {
        return m_regionUrl;
    }

    public void setRegionUrl(String m_regionUrl) {
        this.m_regionUrl = m_regionUrl;
    }

    public String getRegion() {
        return m_region;
    }

    public void setRegion(String m_region) {
        this.m_region = m_region;
    }
    
    public String getMediaServerName() {
        return m_mediaServerName;
    }

    public void setMediaServerName(String m_mediaServerName) {
        this.m_mediaServerName = m_mediaServerName;
    }
    
    public void setName(String name) {
        m_name  = name;
    }

    /**
     * This constructor leaves the name and id null. equals and hashCode accept null for both, so
     * an instance built this way can be compared as it is.
     */
    public DiskVolumeInfo(){
    }

    public String getStorageServerType() {
        return m_storageServerType;
    }

    public void setStorageServerType(String m_storageServerType) {
        this.m_storageServerType = m_storageServerType;
    }

    public String getStorageServerName() {
        return m_storageServerName;
    }

    public void setStorageServerName(String m_storageServerName) {
        this.m_storageServerName = m_storageServerName;
    }
    
    public int getTdOn() {
        return m_tdOn;
    }

    public void setTdOn(int m_tdOn) {
        this.m_tdOn = m_tdOn;
    }

    public int getOperation() {
        return m_operation;
    }

    public void setOperation(int m_operation) {
        this.m_operation = m_operation;
    }

    public int getState() {
        return m_state;
    }

    public void setState(int m_state) {
        this.m_state = m_state;
    }

    public int getNetworkOn() {
        return m_networkOn;
    }

    public void setNetworkOn(int m_networkOn) {
        this.m_networkOn = m_networkOn;
    }

    public int getLocalCacheOn() {
        return m_localCacheOn;
    }

    public void setLocalCacheOn(int m_localCacheOn) {
        this.m_localCacheOn = m_localCacheOn;
    }
        
    public ArrayList<String> getTransferDriveList() {
        return m_transferDriveList;
    }

    public void setTransferDriveList(ArrayList<String> m_transferDriveList) {
        this.m_transferDriveList = m_transferDriveList;
    }
    
    
    /**
     * The only field given a starting value here; a new volume counts as editable until
     * setEditable(false) is called.
     */
    boolean editable=true;
    /**
     * Null until setOtherProperties is called; the getter returns the stored Vector itself rather
     * than a copy.
     */
    Vector<DiskVolumeProperty> otherProperties;
    
    public String[] getReplicationTargetSTS() {
        return replicationTargetSTS;
    }
    public void setReplicationTargetSTS(String[] replicationTargets) {
        this.replicationTargetSTS = replicationTargets;
    }
    public boolean isReplicationSource() {
        return replicationSource;
    }
    public void setReplicationSource(boolean replicationSource) {
        this.replicationSource = replicationSource;
    }
    public boolean isReplicationTarget() {
        return replicationTarget;
    }
    public void setReplicationTarget(boolean requiredReplication) {
        this.replicationTarget = requiredReplication;
    }
    public boolean isPrimary() {
        return primary;
    }
    public void setPrimary(boolean primary) {
        this.primary = primary;
    }
    public boolean isMirror() {
        return mirror;
    }
    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }
        public boolean isIndependentMirror() {
        return independentMirror;
    }

        public void setIndependentMirror(boolean independentMirror) {
        this.independentMirror = independentMirror;
    }

    public boolean isVolumeDeleted() {
        return volumeDeleted;
    }
    public void setVolumeDeleted(boolean volumeDeleted) {
        this.volumeDeleted = volumeDeleted;
    }

    

   

    /**
     * Name, id and type are the only fields this sets; sizes, flags and the other fields keep
     * their Java defaults until their setters run.
     */
    public DiskVolumeInfo (String name, String id, int type) {
        
	m_name = name;
	m_id = id;
	m_type = type;
    }

    /**
     * @return The disk volume's name
     */
    public String getName() {
	return m_name;
    }
    
    /**
     * @return Disk volume id
     */
    public String getID() {
	return m_id;
    }

    /**
     * @return Disk volume type
     */
    public int getType() {
	return m_type;
    }

    /**
     * @return Usable size
     */
    public long getUsableSize() {
	return m_usableSize;
    }
    
    /**
     * @param usableSize - set the usable volume size
     */
    public void setUsableSize(long usableSize) {
        m_usableSize = usableSize;
    }

    /**
     * @return Raw size
     */
    public long getRawSize() {
	return m_rawSize;
    }

    /**
     * @param rawSize - set the raw volume size
     */
    public void setRawSize(long rawSize) {
        m_rawSize = rawSize;
    }
    
    public boolean isSnapShotEnabled() {
        return isSnapshotEnabled;
    }
    
    public void setSnapShotEnabled(boolean isSnapShotEnabled) {
        this.isSnapshotEnabled = isSnapShotEnabled;
    }
    
    public long getFlags() {
        return flags;
    }
    
    public void setFlags(long flags) {
        this.flags = flags;
    }
    
    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public Vector<DiskVolumeProperty> getOtherProperties() {
        return otherProperties;
    }

    public void setOtherProperties(Vector<DiskVolumeProperty> otherProperties) {
        this.otherProperties = otherProperties;
    }

    /**
     * Example: volumes built as ("vol1", "7", 1) and ("vol1", "7", 2) are equal here, because
     * type, sizes and flags are not compared.
     */
    public boolean equals(Object obj) {
        if(obj==null || !(obj instanceof DiskVolumeInfo)) {
            return false;
        }
        DiskVolumeInfo diskVolumeInfo = (DiskVolumeInfo) obj;
        // Two volumes are equal when both id and name match. A null id or name matches only
        // another null.
        if(sameValue(diskVolumeInfo.m_id, m_id) && sameValue(diskVolumeInfo.m_name, m_name)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Mixes the same two fields equals compares, so equal volumes always get equal hash codes.
        // Example: id null and name "a" gives 31 * 0 + 97 = 97.
        int result = (m_id == null) ? 0 : m_id.hashCode();
        return 31 * result + ((m_name == null) ? 0 : m_name.hashCode());
    }

    /**
     * Null-tolerant string comparison: two nulls are equal, and a null never equals a non-null.
     */
    private static boolean sameValue(String a, String b) {
        return (a == null) ? (b == null) : a.equals(b);
    }

    /**
     * A non-static inner class, so each property holds a reference to the DiskVolumeInfo that
     * created it and cannot be made without one.
     */
    public class DiskVolumeProperty {
        private String key;
        private String value;
        
        public DiskVolumeProperty(String key, String value) {
            this.key = key;
            this.value = value;
        }
        public String getKey() {
            return key;
        }
        public String getValue() {
            return value;
        }
        public void setKey(String key) {
            this.key = key;
        }
        public void setValue(String value) {
            this.value = value;
        }

        
        
    }
    /**
     * @param key
     * @param value
     * @return a new key/value property bound to this volume
     */
    public DiskVolumeProperty getDiskVolumePropertyInstance(String key,
            String value) {
        // Gives callers outside this class a way to create a property without the outer-instance
        // "new" syntax. The result is bound to this volume but is not added to otherProperties.
        return new DiskVolumeProperty(key,value);
    }
    
    
}
