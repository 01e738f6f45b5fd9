/*
 * Holds one volume's attributes and derives display values from them. A parser fills the public
 * fields after the no-argument constructor, or the media service constructor copies a service
 * record. That constructor turns second timestamps into milliseconds and a numeric status into a
 * translated label. A third constructor carries only the values of an update. The accessors build
 * display text and a RobotInfo from these fields. The media type object and the media manager host
 * are supplied later through their setters, and until then the accessors fall back to the listed
 * type name and to "".
 */
package vrts.nbu.admin.icache;

import java.text.DateFormat;
import java.util.Date;

import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;

/**
 * A volume of the media database as vmquery lists it (VOLUME lines) or the media service gives
 * it. Dates are in milliseconds; a value the server does not give stays null, 0 or -1.
 */
public class VolumeInfo extends BaseInfo {

    /**
     * The four labels are looked up by key once, when the class loads. They are the values
     * statusAppString_ takes for status codes 0 to 3 in the service constructor.
     */
    public static final String STATUS_NETBACKUP =
        vrts.common.utilities.ResourceTranslator.translateDefaultBundle("JnBiccSTATUSBACKUP", "Backup");
    public static final String STATUS_CATALOG =
        vrts.common.utilities.ResourceTranslator.translateDefaultBundle("JnBiccSTATUSCATALOG", "Catalog");
    public static final String STATUS_STORAGE_MIGRATOR =
        vrts.common.utilities.ResourceTranslator.translateDefaultBundle("JnBiccSTATUSMIGRATOR", "Storage migrator");
    public static final String STATUS_DATA_LIFECYCLE_MANAGER =
        vrts.common.utilities.ResourceTranslator.translateDefaultBundle("JnBiccSTATUSDLM", "Data lifecycle manager");

    public String mediaID_ = null;
    public String mediaIDPartner_ = null;
    public String mediaTypeName_ = null;
    public String barcode_ = null;
    public String robotHost_ = null;
    public String robotType_ = null;
    /**
     * The -1 default makes getRobotInfo return null until a robot number of 0 or more is set.
     */
    public int robotNumber_ = -1;
    /**
     * Any slot of 0 or less counts as no slot, and getRobotSlot then gives "".
     */
    public int slot_ = 0;
    public String side_ = null;
    public String volumeGroup_ = null;
    public String pool_ = null;
    public int nmounts_ = 0;
    public int maxMounts_ = 0;
    public int cleaningCount_ = 0;
    public long unixDate_created_ = 0;
    /**
     * isAssigned only tests whether this is above 0, so the 0 default and a 0 from the service
     * both mean unassigned.
     */
    public long unixDate_assigned_ = 0;
    public long unixDate_firstMount_ = 0;
    public long unixDate_lastMount_ = 0;
    public long unixDate_volumeExpiration_ = 0;
    /**
     * status_ holds the status code as decimal text, and statusAppString_ holds the label shown
     * for it.
     */
    public String status_ = null;
    public String statusAppString_ = null;
    public String offsiteLocation_ = null;
    public long unixDate_offsiteSentDate_ = 0;
    public long unixDate_offsiteReturnDate_ = 0;
    public int offsiteSlot_ = 0;
    public int offsiteSessionID_ = 0;
    public String version_ = null;
    public String description_ = null;
    public String vaultContainerId_ = null;

    /**
     * Only the update and service constructors set this field, so a volume filled through the
     * public fields keeps -1.
     */
    private long volumePoolNumber_ = -1;
    private String mediaOwner_ = null;
    private String originHost_ = null;
    /**
     * Only setMediaManagerHostname sets this, and getRobotInfo hands it to the robot as its vmdb
     * host, or "" while it is unset.
     */
    private String mediaManagerHostname_ = null;
    /**
     * Stays null until setMediaTypeObject_ is called, and getMediaTypeIdentifier falls back to the
     * listed type name meanwhile.
     */
    private MediaType mediaTypeObject_ = null;
    private boolean selected_ = false;

    public VolumeInfo() {
        // The other constructors call this() first so every instance gets this debug prefix.
        debugHeader_ = "ICACHE.VolumeInfo-> ";
    }

    /**
     * The new values of a volume update; -1 (and a null description) leaves a value as it is.
     */
    public VolumeInfo(String description, long expiration, int volumePoolNumber, int cleanings,
                      int maxMounts) {
        this();
        description_ = description;
        unixDate_volumeExpiration_ = expiration;
        // The int is widened to long, so -1 stays -1 and still means "leave unchanged".
        volumePoolNumber_ = volumePoolNumber;
        cleaningCount_ = cleanings;
        maxMounts_ = maxMounts;
    }

    /**
     * A volume as the media service gives it; its dates come in seconds.
     */
    public VolumeInfo(Symantec.NetBackup.SL.MediaMgmt.VolumeInfo v) {
        this();
        mediaID_ = v.mediaID;
        mediaIDPartner_ = v.mediaIDPartner;
        mediaTypeName_ = v.mediaType;
        barcode_ = v.barcode;
        robotHost_ = v.robotHost;
        robotType_ = v.robotType;
        robotNumber_ = v.robotNumber;
        slot_ = v.slotNumber;
        volumeGroup_ = v.volumeGroupName;
        pool_ = v.volumePoolName;
        volumePoolNumber_ = v.volumePoolNumber;
        nmounts_ = v.numMounts;
        maxMounts_ = v.maxMounts;
        cleaningCount_ = v.cleaningCount;
        // The 1000L factor makes the multiplication long. For example, 1,700,000,000 seconds times
        // 1000 is 1.7e12, which is far above the int limit of 2,147,483,647. A 0 date stays 0, so
        // an unassigned volume still fails isAssigned.
        unixDate_created_ = v.unixDateCreated * 1000L;
        unixDate_assigned_ = v.unixDateAssigned * 1000L;
        unixDate_firstMount_ = v.unixDateFirstMount * 1000L;
        unixDate_lastMount_ = v.unixDateLastMount * 1000L;
        unixDate_volumeExpiration_ = v.unixDateExpiration * 1000L;
        // The code is kept as text so that unknown codes still have something to display.
        status_ = Integer.toString(v.status);
        // Codes 0 to 3 map to their labels, and any other code shows as its number. For example,
        // status 7 gives the label "7".
        statusAppString_ = (v.status == 0) ? STATUS_NETBACKUP
                         : (v.status == 1) ? STATUS_CATALOG
                         : (v.status == 2) ? STATUS_STORAGE_MIGRATOR
                         : (v.status == 3) ? STATUS_DATA_LIFECYCLE_MANAGER : status_;
        offsiteLocation_ = v.offsiteLocation;
        unixDate_offsiteSentDate_ = v.unixDateOffsiteSent * 1000L;
        unixDate_offsiteReturnDate_ = v.unixDateOffsiteReturn * 1000L;
        offsiteSlot_ = v.offsiteSlot;
        offsiteSessionID_ = v.offsiteSessionID;
        vaultContainerId_ = v.vaultContainerID;
        description_ = v.description;
        // mediaOwner_ and originHost_ are set only here. side_ and version_ are not copied from
        // the service and stay null.
        mediaOwner_ = v.mediaOwner;
        originHost_ = v.originHost;
    }

    /**
     * The media ID is the key that identifies the volume.
     */
    public String getKey() {
        return mediaID_;
    }

    public String getMediaID() {
        return mediaID_;
    }

    public String getBarcode() {
        return barcode_;
    }

    public String getMediaTypeName() {
        return mediaTypeName_;
    }

    public MediaType getMediaType() {
        return mediaTypeObject_;
    }

    public void setMediaTypeObject_(MediaType mediaType) {
        mediaTypeObject_ = mediaType;
    }

    /**
     * The media type as the commands name it; the listed name until the type is resolved.
     */
    public String getMediaTypeIdentifier() {
        return (mediaTypeObject_ != null) ? mediaTypeObject_.getIdentifier() : mediaTypeName_;
    }

    public String getRobotType() {
        return robotType_;
    }

    public String getRobotHost() {
        return robotHost_;
    }

    /**
     * The slot as text; "" for a volume not in a slot.
     */
    public String getRobotSlot() {
        // A slot of 12 gives "12", while 0 or a negative slot gives "".
        return (slot_ > 0) ? Integer.toString(slot_) : "";
    }

    public String getSide() {
        return side_;
    }

    /**
     * The robot the volume is in; null for a standalone volume.
     */
    public RobotInfo getRobotInfo() {
        // A volume counts as standalone, and the method returns null, when the robot type is null,
        // empty or "NONE" in any letter case, or when the robot number is negative.
        if (robotType_ == null || robotType_.length() == 0 || robotType_.equalsIgnoreCase("NONE")
            || robotNumber_ < 0) {
            return null;
        }
        // A new RobotInfo is built on each call, and the robot host serves as both the device host
        // and the robot control host.
        RobotInfo robot = new RobotInfo();
        robot.setRobotTypeIdentifier(robotType_);
        robot.setRobotNumber(Integer.toString(robotNumber_));
        robot.setDeviceHostname(robotHost_);
        robot.setRobotControlHostname(robotHost_);
        robot.vmdbHostname_ = (mediaManagerHostname_ == null) ? "" : mediaManagerHostname_;
        return robot;
    }

    public String getVolumePool() {
        return pool_;
    }

    public long getVolumePoolNumber() {
        return volumePoolNumber_;
    }

    public String getDescription() {
        return description_;
    }

    /**
     * The int count is widened to long, and the same holds for getIntMaxMounts.
     */
    public long getIntCleaningCount() {
        return cleaningCount_;
    }

    public long getIntMaxMounts() {
        return maxMounts_;
    }

    public long getUnixVolumeExpiration() {
        return unixDate_volumeExpiration_;
    }

    public boolean isAssigned() {
        return unixDate_assigned_ > 0;
    }

    /**
     * The date the volume was assigned; "" for an unassigned volume.
     */
    public String getAssigned() {
        // The date uses a short date and a medium time in the default locale, and a new formatter
        // is made on each call.
        return isAssigned()
            ? DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM).format(new Date(unixDate_assigned_))
            : "";
    }

    public String getMediaOwner() {
        return mediaOwner_;
    }

    public String getOriginHost() {
        return originHost_;
    }

    public String getMediaManagerHostname_() {
        return mediaManagerHostname_;
    }

    public void setMediaManagerHostname(String hostname) {
        mediaManagerHostname_ = hostname;
    }

    public boolean isSelected() {
        return selected_;
    }

    public void setSelected(boolean selected) {
        selected_ = selected;
    }

    public String toString() {
        // Gives a one-line summary for debug output, with mounts written as used/max and the
        // status label in place of the code.
        return "VolumeInfo: " + mediaID_ + " type=" + mediaTypeName_ + " barcode=" + barcode_ + " robot="
            + robotType_ + "(" + robotNumber_ + ")@" + robotHost_ + " slot=" + slot_ + " group=" + volumeGroup_
            + " pool=" + pool_ + " mounts=" + nmounts_ + "/" + maxMounts_ + " status=" + statusAppString_;
    }
}
