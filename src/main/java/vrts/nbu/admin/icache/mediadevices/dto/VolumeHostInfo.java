package vrts.nbu.admin.icache.mediadevices.dto;

import vrts.nbu.admin.icache.VolumeGroupInfo;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.icache.VolumePoolInfo;

/**
 * Holds the volume, pool and group arrays for one host. Each array has its own lock, so a reader
 * of one array is never blocked by a writer of another.
 */
public class VolumeHostInfo {

    private String hostname_;

    private VolumeInfo[] volumeInfo_;

    private Object volumeInfoLock_ = new Object();

    private VolumePoolInfo[] volumePoolInfo_;

    private Object volumePoolInfoLock_ = new Object();

    private VolumeGroupInfo[] volumeGroupInfo_;

    private Object volumeGroupInfoLock_ = new Object();

    public VolumeHostInfo(String hostname) {
        hostname_ = hostname;
        init();
    }

    /**
     * Initialize the instance; this is how it is contructed.
     */
    protected void init() {

        // Volumes start as an empty array, but pools and groups start as null. Callers must handle
        // null for those two until they are set.
        volumeInfo_ = new VolumeInfo[0]; // no volumes

        volumePoolInfo_ = null; // no pools
        volumeGroupInfo_ = null; // no groups
    }

    /**
     * Get the host name of this Volume host info object.
     * 
     * @return name
     */
    public String getHostname() {
        return hostname_;
    }

    /**
     * return pointer to array of volume info objects.
     * 
     * @return VolumeInfo
     */
    public VolumeInfo[] getVolumeInfo() {
        // The lock only makes the latest reference visible. The array itself is returned without
        // copying, so changes to its elements are not guarded.
        synchronized (volumeInfoLock_) {
            return volumeInfo_;
        }
    }

    /**
     * return pointer to array of volume pool info objects
     * 
     * @return VolumePoolInfo
     */
    public VolumePoolInfo[] getVolumePoolInfo() {
        synchronized (volumePoolInfoLock_) {
            return volumePoolInfo_;
        }
    }

    /**
     * return pointer to array of volume group info objects
     * 
     * @return VolumeGroupInfo
     */
    public VolumeGroupInfo[] getVolumeGroupInfo() {
        synchronized (volumeGroupInfoLock_) {
            return volumeGroupInfo_;
        }
    }

    /**
     * store information for this host--volumes
     * 
     * @param info is the array of volume info objects
     */
    public void setVolumeInfo(VolumeInfo[] info) {
        synchronized (volumeInfoLock_) {
            // Null is accepted here. A later getVolumeInfo() then returns null instead of an empty
            // array.
            volumeInfo_ = info;
        }
    }

    /**
     * Set the volume pool info for this host
     * 
     * @param info is the array of volume pool info objects
     */
    public void setVolumePoolInfo(VolumePoolInfo[] info) {
        synchronized (volumePoolInfoLock_) {
            volumePoolInfo_ = info;
        }
    }

    /**
     * Set the volume group info for this host
     * 
     * @param info is the array of volume group info objects
     */
    public void setVolumeGroupInfo(VolumeGroupInfo[] info) {
        synchronized (volumeGroupInfoLock_) {
            volumeGroupInfo_ = info;
        }
    }
}
