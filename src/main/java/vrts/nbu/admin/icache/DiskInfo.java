/*
 * Describes one disk: its type, media server and filer names, and an ordered list of per-volume
 * records kept in the inner DiskVolumeInfo class. Callers add volumes with addVolumeInfo, where
 * the longer overload also marks the volume WORM and stores retention bounds, and then query
 * attributes by volume name. Every lookup goes through getDiskVolumeInfo, which remembers the last
 * match in currentVolumeInfo_ so repeated queries on one volume skip the list scan. Clearing and
 * removal reset that cache so it does not point at a record they drop. Unknown names yield neutral
 * defaults of 0, false or an empty string.
 */
package vrts.nbu.admin.icache;

import java.util.ArrayList;

import vrts.nbu.NBUConstants;

public class DiskInfo implements NBUConstants {
    /**
     * Starts at 1 and is only stored and returned by this class.
     */
    private int diskType_ = 1;
    private String mediaServerName_ = null;
    private String filerName_ = null;
    /**
     * Volume records in insertion order; adding does not reject a repeated name, and a lookup by
     * name returns the first match the scan finds.
     */
    private ArrayList volumeInfoList_ = new ArrayList(10);
    /**
     * Last record returned by a lookup, checked before scanning the list and reset to null
     * whenever that record may have been removed.
     */
    private DiskVolumeInfo currentVolumeInfo_ = null;

    public int getDiskType() {
        return diskType_;
    }

    public void setDiskType(int diskType) {
        diskType_ = diskType;
    }

    public String getFilerName(){
 	return filerName_; 	
    }
    
    public void setFilerName(String filer){
 	filerName_ = filer;
    }
    
    public String getMediaServerName(){
 	return mediaServerName_;
    }
    
    public void setMediaServerName(String media){
 	mediaServerName_ = media;
    }

    /**
     * Retrieve the number of volumes on this disk.
     */
    public int getVolumeCount() {
        return volumeInfoList_.size();
    }

    /**
     * Retrieve the list of volume names on this disk.
     */
    public String[] getVolumeList() {
        // Copies the names into a new array sized to the current count, in insertion order; a disk
        // with no volumes yields a zero-length array.
        int volumeCount = volumeInfoList_.size();
        String[] volumes = new String[volumeCount];
        for (int i = 0; i < volumeCount; i++) {
            volumes[i] =
                ((DiskVolumeInfo)(volumeInfoList_.get(i))).getVolumeName();
        }
        return volumes;
    }

    /**
     * Clear our current list of volume info.
     */
    public void clearVolumeInfo(ArrayList volumeInfoList) {
        // Empties this disk's list and drops the cached record, so later lookups cannot return a
        // volume that is gone.
        volumeInfoList_.clear();
        currentVolumeInfo_ = null;
    }

    /**
     * Add volume info to the disk
     * @param volumeName is the volume name
     * @param volumeCapacity is the volume capacity
     * @param availableStorage is the available storage
     */
    public void addVolumeInfo(String volumeName, long volumeCapacity,
            long availableStorage) {
        // Non-WORM volume: the retention values stay 0 and their units stay null, so the unit
        // getters return null for it rather than the empty string given for unknown names.
        DiskVolumeInfo diskVolumeInfo = new DiskVolumeInfo();
        diskVolumeInfo.setVolumeName(volumeName);
        diskVolumeInfo.setVolumeCapacity(volumeCapacity);
        diskVolumeInfo.setAvailableStorage(availableStorage);
        volumeInfoList_.add(diskVolumeInfo);
    }

/**
     * Add WORM volume info to the disk
     * @param volumeName is the volume name
     * @param volumeCapacity is the volume capacity
     * @param availableStorage is the available storage
     * @param retentionMin is the retention minimum value
     * @param retentionMinUnit is the retention minimum units
     * @param retentionMax is the retention maximum value
     * @param retentionMaxUnit is the retention maximum units
     * @param retentionDefault is the default retention value
     * @param retentionDefaultUnit is the default retention unit
     */
    public void addVolumeInfo(String volumeName, long volumeCapacity,
            long availableStorage, int retentionMin, String retentionMinUnit,
            int retentionMax, String retentionMaxUnit,
            int retentionDefault, String retentionDefaultUnit) {
        DiskVolumeInfo diskVolumeInfo = new DiskVolumeInfo();
        diskVolumeInfo.setVolumeName(volumeName);
        diskVolumeInfo.setVolumeCapacity(volumeCapacity);
        // Only this overload sets the WORM flag to true, because DiskVolumeInfo is private and
        // setWorm is called nowhere else.
        diskVolumeInfo.setWorm(true);
        diskVolumeInfo.setAvailableStorage(availableStorage);
        diskVolumeInfo.setRetentionMin(retentionMin);
        diskVolumeInfo.setRetentionMinUnit(retentionMinUnit);
        diskVolumeInfo.setRetentionMax(retentionMax);
        diskVolumeInfo.setRetentionMaxUnit(retentionMaxUnit);
        diskVolumeInfo.setRetentionDefault(retentionDefault);
        diskVolumeInfo.setRetentionDefaultUnit(retentionDefaultUnit);
        volumeInfoList_.add(diskVolumeInfo);
    }

    /**
     * Does this disk have info on the specified volume?
     */
    public boolean hasVolumeInfo(String volumeName) {
        // Uses the cached lookup, so a hit also makes this volume the current cached record.
        return (getDiskVolumeInfo(volumeName) != null);
    }

    /**
     * Remove the volume info for the specified volume from our list.
     */
    public void removeVolumeInfo(String volumeName) {
        // For an unknown name the lookup returns null, remove(null) finds nothing and the list is
        // unchanged; the cache is cleared only when it held the record just removed.
        DiskVolumeInfo diskVolumeInfo = getDiskVolumeInfo(volumeName);
        volumeInfoList_.remove(diskVolumeInfo);
        if (currentVolumeInfo_ == diskVolumeInfo) {
            currentVolumeInfo_ = null;
        }
    }

    /**
     * Returns 0 for an unknown volume, which looks the same as a known volume of zero capacity;
     * hasVolumeInfo tells the two apart.
     */
    public long getVolumeCapacity(String volumeName) {
        DiskVolumeInfo diskVolumeInfo = getDiskVolumeInfo(volumeName);
        if (diskVolumeInfo == null) {
            return 0;
        } else {
            return diskVolumeInfo.getVolumeCapacity();
        }
    }

    public long getAvailableStorage(String volumeName) {
        DiskVolumeInfo diskVolumeInfo = getDiskVolumeInfo(volumeName);
        if (diskVolumeInfo == null) {
            return 0;
        } else {
            return diskVolumeInfo.getAvailableStorage();
        }
    }

    /**
     * An unknown volume reports false, the same as a known non-WORM volume.
     */
    public boolean isWorm(String volumeName) {
       DiskVolumeInfo diskVolumeInfo = getDiskVolumeInfo(volumeName);
        if (diskVolumeInfo == null) {
            return false;
        } else {
            return diskVolumeInfo.isWorm();
        }
    }

    public int getRetentionMinimum(String volumeName) {
        DiskVolumeInfo diskVolumeInfo = getDiskVolumeInfo(volumeName);
        if (diskVolumeInfo == null) {
            return 0;
        } else {
            return diskVolumeInfo.getRetentionMin();
        }
    }

    /**
     * Example: after addVolumeInfo("v1", 100, 50), this returns null for "v1" because its unit was
     * never set, and "" for an unknown "v2".
     */
    public String getRetentionMinimumUnit(String volumeName) {
        DiskVolumeInfo diskVolumeInfo = getDiskVolumeInfo(volumeName);
        if (diskVolumeInfo == null) {
            return "";
        } else {
            return diskVolumeInfo.getRetentionMinUnit();
        }
    }

    public int getRetentionMaximum(String volumeName) {
        DiskVolumeInfo diskVolumeInfo = getDiskVolumeInfo(volumeName);
        if (diskVolumeInfo == null) {
            return 0;
        } else {
            return diskVolumeInfo.getRetentionMax();
        }
    }

    public String getRetentionMaximumUnit(String volumeName) {
        DiskVolumeInfo diskVolumeInfo = getDiskVolumeInfo(volumeName);
        if (diskVolumeInfo == null) {
            return "";
        } else {
            return diskVolumeInfo.getRetentionMaxUnit();
        }
    }

    public int getRetentionDefault(String volumeName) {
        DiskVolumeInfo diskVolumeInfo = getDiskVolumeInfo(volumeName);
        if (diskVolumeInfo == null) {
            return 0;
        } else {
            return diskVolumeInfo.getRetentionDefault();
        }
    }

    public String getRetentionDefaultUnit(String volumeName) {
        DiskVolumeInfo diskVolumeInfo = getDiskVolumeInfo(volumeName);
        if (diskVolumeInfo == null) {
            return "";
        } else {
            return diskVolumeInfo.getRetentionDefaultUnit();
        }
    }

    /**
     *Find and return the diskvolumeinfo object matching the volume name.
     */
    private DiskVolumeInfo getDiskVolumeInfo(String volumeName) {
        // Fast path: if the last returned record has this name, it is returned without a scan. A
        // null volumeName throws NullPointerException as soon as any record is compared; with an
        // empty list and no cache it just returns null.
        if ((currentVolumeInfo_ != null) &&
                 volumeName.equals(currentVolumeInfo_.getVolumeName())) {
            return currentVolumeInfo_;
        }
        for (int i = 0; i < volumeInfoList_.size(); i++) {
            DiskVolumeInfo diskVolumeInfo =
                (DiskVolumeInfo)volumeInfoList_.get(i);
            if (volumeName.equals(diskVolumeInfo.getVolumeName())) {
                // Remembers the hit so that a following query for the same name, such as isWorm
                // then getRetentionMinimum, skips the scan.
                currentVolumeInfo_ = diskVolumeInfo;
                return diskVolumeInfo;
            }
        }
        // No match: the cache is left as it was, so it still holds the previous hit.
        return null;
    }

    /**
     * A private class for keeping information about a particular disk volume.
     */
    private class DiskVolumeInfo {
        /**
         * Plain holder with no validation; the retention values and units keep their 0 or null
         * defaults unless the WORM overload of addVolumeInfo sets them.
         */
        private String volumeName_ = null;
        private long volumeCapacity_ = 0;
        private long availableStorage_ = 0;
        private boolean isWorm_ = false;
        private int retentionMin_ = 0;
        private int retentionMax_ = 0;
        private int retentionDefault_ = 0;
        private String retentionMinUnit_ = null;
        private String retentionMaxUnit_ = null;
        private String retentionDefaultUnit_ = null;

        public long getAvailableStorage() {
            return availableStorage_;
        }
        public void setAvailableStorage(long availableStorage) {
            availableStorage_ = availableStorage;
        }
        public boolean isWorm() {
            return isWorm_;
        }
        public void setWorm(boolean isWorm) {
            isWorm_ = isWorm;
        }
        public int getRetentionDefault() {
            return retentionDefault_;
        }
        public void setRetentionDefault(int retentionDefault) {
            retentionDefault_ = retentionDefault;
        }
        public String getRetentionDefaultUnit() {
            return retentionDefaultUnit_;
        }
        public void setRetentionDefaultUnit(String retentionDefaultUnit) {
            retentionDefaultUnit_ = retentionDefaultUnit;
        }
        public int getRetentionMax() {
            return retentionMax_;
        }
        public void setRetentionMax(int retentionMax) {
            retentionMax_ = retentionMax;
        }
        public String getRetentionMaxUnit() {
            return retentionMaxUnit_;
        }
        public void setRetentionMaxUnit(String retentionMaxUnit) {
            retentionMaxUnit_ = retentionMaxUnit;
        }
        public int getRetentionMin() {
            return retentionMin_;
        }
        public void setRetentionMin(int retentionMin) {
            retentionMin_ = retentionMin;
        }
        public String getRetentionMinUnit() {
            return retentionMinUnit_;
        }
        public void setRetentionMinUnit(String retentionMinUnit) {
            retentionMinUnit_ = retentionMinUnit;
        }
        public long getVolumeCapacity() {
            return volumeCapacity_;
        }
        public void setVolumeCapacity(long volumeCapacity) {
            volumeCapacity_ = volumeCapacity;
        }
        public String getVolumeName() {
            return volumeName_;
        }
        public void setVolumeName(String volumeName) {
            volumeName_ = volumeName;
        }
    }
}
