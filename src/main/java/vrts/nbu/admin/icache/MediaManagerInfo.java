/*
 * Holds one host's volume pools, volume groups and an integer status; only the status has a
 * setter, so it can change after construction.
 */
package vrts.nbu.admin.icache;

/**
 * The volume pools and volume groups of one media manager host.
 */
public class MediaManagerInfo {

    private String hostname_;
    private VolumePoolInfo[] volumePools_;
    private VolumeGroupInfo[] volumeGroups_;
    private int status_;

    public MediaManagerInfo(String hostname, VolumePoolInfo[] pools, VolumeGroupInfo[] groups, int status) {
        hostname_ = hostname;
        // A null array becomes an empty one, so getVolumePools and getVolumeGroups never return
        // null and callers can loop without a check.
        volumePools_ = (pools == null) ? new VolumePoolInfo[0] : pools;
        volumeGroups_ = (groups == null) ? new VolumeGroupInfo[0] : groups;
        status_ = status;
    }

    public String getHostname() {
        return hostname_;
    }

    public VolumePoolInfo[] getVolumePools() {
        return volumePools_;
    }

    public VolumeGroupInfo[] getVolumeGroups() {
        return volumeGroups_;
    }

    public int getStatus() {
        return status_;
    }

    public void setStatus(int status) {
        status_ = status;
    }
}
