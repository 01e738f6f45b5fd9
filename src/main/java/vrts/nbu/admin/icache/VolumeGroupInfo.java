/*
 * Holds a volume group's name, robot number, type and host, volume count and media type, all as
 * strings. They come from the setters or are copied from a media service record, whose numbers
 * become decimal text. The name is the key and, with the robot number, never becomes null through
 * a setter.
 */
package vrts.nbu.admin.icache;

import vrts.common.utilities.framework.BaseInfo;

/**
 * A volume group as vminitlists lists it (VOLGROUP lines) or the media service gives it.
 */
public class VolumeGroupInfo extends BaseInfo {

    /**
     * Fields start as "", so a group not yet filled in prints and keys as empty text.
     */
    private String volumeGroupName_ = "";
    private String robotNumber_ = "";
    private String robotType_ = "";
    private String robotHost_ = "";
    private String volumeCount_ = "";
    private String mediaType_ = "";

    public VolumeGroupInfo() {
        debugHeader_ = "ICACHE.VolumeGroupInfo-> ";
    }

    /**
     * A volume group as the media service gives it.
     */
    public VolumeGroupInfo(Symantec.NetBackup.SL.MediaMgmt.VolumeGroupInfo g) {
        this();
        // Goes through the setter, so a null name becomes ""; the robot type, host and media type
        // are copied as given and may be null.
        setVolumeGroupName(g.volumeGroupName);
        // Integer.toString gives digits, for example robot 3 becomes "3", so a group built from
        // the service always has a number here.
        robotNumber_ = Integer.toString(g.robotNumber);
        robotType_ = g.robotType;
        robotHost_ = g.robotHost;
        volumeCount_ = Integer.toString(g.volumeCount);
        mediaType_ = g.mediaType;
    }

    public String getKey() {
        return volumeGroupName_;
    }

    public String getVolumeGroupName() {
        return volumeGroupName_;
    }

    public void setVolumeGroupName(String name) {
        volumeGroupName_ = (name == null) ? "" : name;
    }

    /**
     * "" for a group of standalone volumes.
     */
    public String getRobotNumber() {
        return robotNumber_;
    }

    public void setRobotNumber(String number) {
        robotNumber_ = (number == null) ? "" : number;
    }

    public void setRobotType(String type) {
        robotType_ = type;
    }

    public void setRobotHost(String host) {
        robotHost_ = host;
    }

    public void setVolumeCount(String count) {
        volumeCount_ = count;
    }

    public void setMediaType_(String mediaType) {
        mediaType_ = mediaType;
    }

    public String toString() {
        // A null field prints as "null"; for example "pool1 robot=TLD(0)@hostA volumes=12
        // media=HCART".
        return volumeGroupName_ + " robot=" + robotType_ + "(" + robotNumber_ + ")@" + robotHost_
            + " volumes=" + volumeCount_ + " media=" + mediaType_;
    }
}
