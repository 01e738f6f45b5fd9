package vrts.nbu.admin.icache.devicemgmt.diskgroups.dto;

import vrts.nbu.admin.icache.devicemgmt.diskgroups.constants.LocalizedConstants;

/**
 * Transfer object for disk group info for NetBackup disk-type devices.
 * 
 */
public class NBDiskGroupInfo extends DiskGroup {

    /**
     * Disk group status values.
     */
    private static final int DSM_DG_STATE_UP = 2;
    
    /**
     * Status codes compared with m_status. Any value other than up or down is reported as unknown.
     */
    private static final int DSM_DG_STATE_DOWN = 3;
    
    /**
     * Bit masks tested against the value of the "DSM::flags" property. A flag counts as set only
     * when every bit of its mask is present.
     */
    private static final int DSM_DG_FLAG_LIFE_CYCLE = 0x400;
    
    private static final int DSM_DG_FLAG_CAPMGT_RETENTION = 0x20000;
    
    private static final int DSM_DG_FLAG_CAPMGT_JOBQ = 0x40000;
    
    public static final int DSM_DG_FLAG_SNAPSHOT = 0x00800000; // 8M
    
    public static final int DSM_DG_FLAG_PRIMARY = 0x00400000; // 4M
    
    public static final int DSM_DG_FLAG_MIRROR = 0x01000000; // 16M
    
    public static final int DSM_DG_FLAG_REPLICATION_SOURCE = 0x02000000; // 32M, indicates that this Disk Pool is a replication source.

    public static final int DSM_DG_FLAG_REPLICATION_DESTINATION = 0x04000000; // 64M, indicates that this Disk Pool is a replication destination.

    public static final int DSM_DG_FLAG_INDEPENDENT_COPY = 0x08000000; // 128M, indicates this Disk Pool is mirror and independently managed.
    
    /**
     * This mask shares the value 0x02 with NBSL_REPLICATION_TOPOLOGY_CHANGED, so the two must be
     * tested against different flag words.
     */
    public static final int DSM_DG_FLAG_EXT_TARGETED_REPLICATION = 0x02; // 2, for dynamic mirror support.
    
    /**
     * Replication properties changed.
     */
    public static final int NBSL_REPLICATION_PROPERTIES_CHANGED = 0x01;

    /**
     * Replication topology changed: replication source and/or replication target(s) has been changed.
     */
    public static final int NBSL_REPLICATION_TOPOLOGY_CHANGED = 0x02;

    /**
     * Replication mirror volume's properties (e.g. size, snapshot and capacity management settings) are inconsistent.
     */
    public static final int NBSL_REPLICATION_PROPERTIES_INCONSISTENT = 0x04;

    /**
     * At least one the replication volumes has been deleted.
     */
    public static final int NBSL_REPLICATION_VOLUME_DELETED = 0x08;

    /**
     * The NBSL_* masks are single bits, so several replication conditions can be set at once. For
     * example, 0x14 means both inconsistent properties and an inconsistent snapshot mirror.
     */
    public static final int NBSL_REPLICATION_INCONSISTENT_SNAPSHOT_MIRROR = 0x10; // 16, indicates that Disk Pool is in mirror topology and has inconsistent snapshot properties
    
    private int m_highWaterMark;
        
    private int m_maxIOStreams;
    
    private int m_lowWaterMark;
    
    private String m_comment;
    
    private long m_usedSpace;
    
    private int m_status;
    
    private boolean m_isSnapShotEnabled;
    
    boolean replicationSource;
    
    boolean replicationTarget;
    
    boolean primary;
    
    boolean mirror;
    
    boolean independentCopy;
    
    boolean replicationPropertiesChanged;
    
    boolean replicationTopologyChanged;
    
    boolean propertiesInconsistent;
    
    boolean replicationVolumeDeleted;
    
    boolean inconsistentSnapshotMirror;
    
    boolean targetedReplication;
    
    long flags;
    
    long extFlags;

	/**
	 * This list is separate from DiskGroup's fields. The type checks below look only at its first
	 * entry.
	 */
	private StorageServerInfo[] storageServerList;
    
    public NBDiskGroupInfo(String name) {
        m_name = name;
    }

    public String getComment() {
        return m_comment;
    }

    public int getHighWaterMark() {
        return m_highWaterMark;
    }

    /**
     * @return Max. number of I/O streams for this group
     * 
     * @see #setMaxIOStreams
     */
    public int getMaxIOStreams() {
        return m_maxIOStreams;
    }

    public int getLowWaterMark() {
        return m_lowWaterMark;
    }
    
    public int getStatus () {
	return m_status;
    }
    
    /**
     * Returns a translateable running state: Up, Down or Unknown.
     */
    public String getStatusString() {
        // Only the two known codes map to Up and Down. Any other value, including the default 0,
        // shows as Unknown.
        if (m_status == DSM_DG_STATE_UP) {
            return LocalizedConstants.ST_Up;
        }
        else if (m_status == DSM_DG_STATE_DOWN) {
            return LocalizedConstants.ST_Down;
        }
        else {
            return LocalizedConstants.ST_Unknown;
        }
    }
    
    public long getUsedSpace() {
        return m_usedSpace;
    }
    
    /**
     * @return Amount of free disk space in bytes (never negative)
     */
    public long getAvailableSpace() {
	// Used space can exceed the usable size; report 0 instead of a negative value.
        long avail = m_usableSize - m_usedSpace;
	// With usable 100 and used 130, the difference is -30, which is reported as 0.
	if (avail < 0)
	    avail = 0;
        return avail;
    }
    
    /**
     * @return Percent of disk space in use
     */
    public float getPercentageFull() {
	float full = 0.0f;
	// With usable 200 and used 50, the result is 25.0. Used space above the usable size gives more
	// than 100. A usable size of 0 or less returns 0 instead of dividing by zero.
	if (m_usableSize > 0)
	    full = (float) (100.0 * ((double) m_usedSpace / (double) m_usableSize));
	return full;
    }
    
    /**
     * @return Returns true if the disk pool is up otherwise false.
     */
    public boolean isNBDGUp(){
    	// Only the up code counts as up, so an unknown status reads as not up.
    	if (m_status == DSM_DG_STATE_UP){
    		return true;
    	}
    	return false;
    }

    public boolean isAdvancedDisk() {
         // m_serverType must be set before this call, or the equals call throws
         // NullPointerException. The match is exact and case-sensitive.
         if (m_serverType.equals("AdvancedDisk")) {
            return true;
        } else
            return false;
    }

    public boolean isPureDisk() {
        if (m_serverType.equals("PureDisk")) {
            return true;
        } else
            return false;
    }

    /**
     * This returns true for every disk group, whatever its server type.
     */
    public boolean isOpenStorageType(){
        return true;
    }
    /**
     * True for AdvancedDisk or PureDisk, or when the first storage server is cloud-enabled or
     * scalable dedup. Other entries in the list are not examined.
     */
    public boolean isThirdPartyOSType(){
        if (m_serverType.equals("AdvancedDisk") || 
            m_serverType.equals("PureDisk") || 
            ((storageServerList != null) && (storageServerList.length > 0) && ( (storageServerList[0].isCloudEnabled()) || storageServerList[0].isScalableDedupType()))){
            return true;
        }
        return false;
    }
    public boolean isCloudEnabled(){
        if ((storageServerList != null) && (storageServerList.length > 0) && storageServerList[0].isCloudEnabled()) {
            return true;
        }
        return false;
    }
    
    /**
     * This checks isDedupType on the first storage server only, not the server type string.
     */
    public boolean isCloudSureScale(){
        if ((storageServerList != null) && (storageServerList.length > 0) && storageServerList[0].isDedupType()) {
            return true;
       }
        return false;
    }

    public boolean isSureScale(){
        // Both exact type names count. As above, a null m_serverType throws NullPointerException.
        if (m_serverType.equals("SureScale")  || m_serverType.equals("SureScale_crypt")) {
            return true;
        }
        return false;
     }

    public void setComment(String comment) {
        m_comment = comment;
    }

    public void setHighWaterMark(int highWaterMark) {
        m_highWaterMark = highWaterMark;
    }

    /**
     * @param maxIOStreams Max. I/O streams allowed.  The special value 0 means this field 
     * does not apply to this server type.
     * 
     * @see #getMaxIOStreams
     */
    public void setMaxIOStreams(int maxIOStreams) {
        m_maxIOStreams = maxIOStreams;
    }

    public void setLowWaterMark(int lowWaterMark) {
        m_lowWaterMark = lowWaterMark;
    }
    
    public void setStatus (int status) {
	m_status = status;
    }

    public void setUsedSpace(long usedSpace) {
	m_usedSpace = usedSpace;
    }

    /**
     * @return The disk group's name
     */
    public String toString() {
	return m_name;
    }

	/**
	 * @return the storageServerList
	 */
	public StorageServerInfo[] getStorageServerList() {
		return storageServerList;
	}

	/**
	 * @param storageServerList_
	 *            the storageServerList to set
	 */
	public void setStorageServerList(StorageServerInfo[] storageServerList_) {
		storageServerList = storageServerList_;
	}
    
    /**
     * @param nbdiskgroup
     * @return true if the media servers of the given disk group differ from this one's
     */
    public boolean isMediaServerListChanged(NBDiskGroupInfo nbdiskgroup) {
        boolean isChanged = false;
        // Order is ignored. The counts must match, and then every server of this group must appear
        // in the other. Duplicates can hide a change: [a, a] compared with [a, b] reports
        // unchanged. Both lists must hold non-null names.
        if(getNumberOfMediaServers() == nbdiskgroup.getNumberOfMediaServers()) {
            for(int i =0;i<getNumberOfMediaServers();i++) {
                boolean isPresent = false;
                for(int j=0;j<nbdiskgroup.getNumberOfMediaServers() && isPresent==false;j++) {
                   if(getMediaServerList()[i].equals(nbdiskgroup.getMediaServerList()[j])) {
                       isPresent = true;
                   }
                }
                if(isPresent == false) {
                    isChanged = true;
                    return isChanged;
                }
            }
            
        } else {
            isChanged = true;
        }    	
        return isChanged;
    }

    public boolean isLifeCycleSupported() {
        long flagValue= 0;
        // The property must hold a decimal string. A non-numeric value throws
        // NumberFormatException, a non-String value throws ClassCastException, and a null property
        // list throws NullPointerException. If the key is missing, flagValue stays 0 and the
        // result is false.
        if (m_propertyList.containsKey("DSM::flags")) {
            flagValue = Long.parseLong((String)m_propertyList.get("DSM::flags"));
            return getBoolean(flagValue,DSM_DG_FLAG_LIFE_CYCLE);
        }
        return getBoolean(flagValue,DSM_DG_FLAG_LIFE_CYCLE);
    }

    public boolean isCapacityManagedRetentionSupported() {
	int i=0;
	long flagValue= 0;

        // This uses the same parsing rules as isLifeCycleSupported. For example, "132096"
        // (0x20400) enables both life cycle and capacity-managed retention.
        if (m_propertyList.containsKey("DSM::flags")) {
            flagValue = Long.parseLong((String)m_propertyList.get("DSM::flags"));
        }

        return getBoolean(flagValue,DSM_DG_FLAG_CAPMGT_RETENTION);
    }

    private boolean getBoolean(long value,int flag) {
        // The int mask is widened to long before the AND. With value 0x20400 and flag 0x400, the
        // result is true. A mask of 0 would always return true.
        if ((value & flag) == flag) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @return true if Snapshot is enabled 
     */
    public boolean isSnapShotEnabled() {
        return m_isSnapShotEnabled;    
    }
    
    /**
     * @param isSnapShotEnabled true if snapshot is enabled
     */
    public void setSnapShotEnabled(boolean isSnapShotEnabled) {
        m_isSnapShotEnabled = isSnapShotEnabled;
    }
    
    /**
     * @return true if this disk pool is a replication source.
     */
    public boolean isReplicationSource() {
        return replicationSource;    
    }
    
    /**
     * @param replicationSource true if this disk pool is a replication source.
     */
    public void setReplicationSource(boolean replicationSource) {
        this.replicationSource = replicationSource;
    }
    
    /**
     * @return true if this disk pool is a replication target.
     */
    public boolean isReplicationTarget() {
        return replicationTarget;
    }
    
    /**
     * @param replicationTarget true if this disk pool is a replication target.
     */
    public void setReplicationTarget(boolean replicationTarget) {
        this.replicationTarget = replicationTarget;
    }
    
    /**
     * @return true if this disk pool is a primary volume, false otherwise.
     */
    public boolean isPrimary() {
        return primary;
    }
    
    /**
     * @param primary true if this disk pool is a primary volume
     */
    public void setPrimary(boolean primary) {
        this.primary = primary;
    }
   
    /**
     * @return true if Disk Pool is a mirror.
     */
    public boolean isMirror() {
        return mirror;
    }
    
    /**
     * @param mirror true if this Disk Pool is a mirror.
     */
    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    /**
     * @return true if this Disk Pool is a mirror and independently managed.
     */
    public boolean isIndependentCopy() {
        return independentCopy;
    }

    /**
     * @param independentCopy true if this Disk Pool is a mirror and independently managed.
     */
    public void setIndependentCopy(boolean independentCopy) {
        this.independentCopy = independentCopy;
    }

    /**
     * @return true if Replication properties (retention type etc.) changed and not reconciled.
     */
    public boolean isReplicationPropertiesChanged() {
        return replicationPropertiesChanged;
    }
    
    /**
     * @return true if replication topology changed and not reconciled.
     */
    public boolean isReplicationTopologyChanged() {
        return replicationTopologyChanged;
    }

    /**
     * @return true if Replication mirror volume's properties are inconsistent after not reconciled changes.
     */
    public boolean isPropertiesInconsistent() {
        return propertiesInconsistent;
    }

    /**
     * @return true if at least one the replication volumes has been deleted, requires replication reconcile. 
     */
    public boolean isReplicationVolumeDeleted() {
        return replicationVolumeDeleted;
    }
    
    /**
     * @param replicationPropertiesChanged - true if Replication properties changed and not reconciled.
     */
    public void setReplicationPropertiesChanged(boolean replicationPropertiesChanged) {
        this.replicationPropertiesChanged = replicationPropertiesChanged;
    }
    
    /**
     * @param replicationTopologyChanged - true if Replication topology changed and not reconciled.
     */
    public void setReplicationTopologyChanged(boolean replicationTopologyChanged) {
        this.replicationTopologyChanged = replicationTopologyChanged;
    }
    
    /**
     * @param propertiesInconsistent - true if Replication mirror volume's properties are inconsistent after not reconciled changes.
     */
    public void setPropertiesInconsistent(boolean propertiesInconsistent) {
        this.propertiesInconsistent = propertiesInconsistent;
    }
    
    /**
     * @param replicationVolumeDeleted - true if a replication volume has been deleted otherwise false.
     */
    public void setReplicationVolumeDeleted(boolean replicationVolumeDeleted) {
        this.replicationVolumeDeleted = replicationVolumeDeleted;
    }
    
    /**
     * @return true if replication mirror snapshot property (enabled|disabled) is inconsistent.
     */
    public boolean isInconsistentSnapshotMirror() {
        return inconsistentSnapshotMirror;
    }

    /**
     * @param inconsistentSnapshotMirror - true if there is snapshot inconsistency for Disk Pool which is in mirror.
     */
    public void setInconsistentSnapshotMirror(boolean inconsistentSnapshotMirror) {
        this.inconsistentSnapshotMirror = inconsistentSnapshotMirror;
    }

    /**
     * @return true if Targeted (Extended) Replication is enabled (i.e. Dynamic Mirror configured).
     */
    public boolean isTargetedReplication() {
        return targetedReplication;
    }
    
    /**
     * @param targetedReplication - true if Targeted (Extended) Replication is enabled (i.e. Dynamic Mirror configured).
     */
    public void setTargetedReplication(boolean targetedReplication) {
        this.targetedReplication = targetedReplication;
    }
        
    /**
     * @return disk pool flags.
     */
    public long getFlags() {
        return flags;
    }
    
    /**
     * @return disk pool extended flags.
     */
    public long getExtFlags() {
        return extFlags;
    }
    
    /**
     * @param flags - the Disk Pool flags.
     */
    public void setFlags(long flags) {
        this.flags = flags;
    }
    
    /**
     * @param extFlags - the Disk Pool extended flags.
     */
    public void setExtFlags(long extFlags) {
        this.extFlags = extFlags;
    }

}
