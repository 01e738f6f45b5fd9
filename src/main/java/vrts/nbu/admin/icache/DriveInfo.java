/*
 * Holds one drive path as the device configuration lists it. Setters for text values turn null
 * into an empty string and trim the numeric strings. Robot number, robot drive number and drive
 * index are kept as text and parsed on each read, with -1 as the fallback. The drive type is read
 * from a DriveType object when one is set, else from a stored ordinal. Entries of the same drive
 * on other hosts are linked in both directions: addDriveInfo puts an entry in this drive's list
 * and points the entry back here, and copyFrom merges another drive's entries and relinks them.
 */
package vrts.nbu.admin.icache;

import java.util.Vector;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.DriveTypeProvider;
import vrts.nbu.admin.SCSIInfo;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;

/**
 * A drive as the device configuration lists it (vmoprcmd -devconfig DRIVE lines). A drive seen
 * from several hosts is one DriveInfo, whose further entries are kept in its drive info list.
 */
public class DriveInfo extends BaseInfo {

    /** Drive type ordinal of a drive whose type is not configured. */
    public static final int UNCONFIGURED_DRIVE_TYPE = 5;

    /**
     * The host that answered for the drive. The constructor makes it non-null, and only copyFrom
     * changes it.
     */
    private String activeHost_;
    private String deviceName_ = "";
    /**
     * Used only while driveType_ is null. It starts as the unconfigured type.
     */
    private int driveTypeOrdinal_ = UNCONFIGURED_DRIVE_TYPE;
    private DriveType driveType_ = null;
    private String robotTypeIdentifier_ = "";
    private String robotNumber_ = "";
    private String robotDriveNumber_ = "";
    private boolean robotic_ = false;
    private RobotInfo robotInfo_ = null;
    private String vendorDriveName_ = "";
    private String acs_ = "";
    private String acsLsm_ = "";
    private String acsPanel_ = "";
    private String acsDrive_ = "";
    private String deviceHostname_ = "";
    private HostInfo deviceHostInfo_ = null;
    private String drivePath_ = "";
    private String serialNumber_ = "";
    private String worldWideName_ = "";
    private boolean multihosted_ = false;
    /**
     * The path status number as it was set; this class does not interpret it.
     */
    private int pathStatus_ = 0;
    private boolean pathEnabled_ = true;
    private boolean enabled_ = true;
    private boolean configured_ = true;
    /**
     * Port, bus, target and lun all start at -1 for an unknown SCSI address.
     */
    private int port_ = -1;
    private int bus_ = -1;
    private int target_ = -1;
    private int lun_ = -1;
    private String lastMountTime_ = "";
    /**
     * Mount time in seconds. It is never null, because the setter maps null to 0.
     */
    private Float totalMountTime_ = Float.valueOf(0);
    private int cleaningFrequency_ = 0;
    private String lastCleaningTime_ = "";
    private String driveCleaningComment_ = "";
    /**
     * Records whether the server said anything about tape alert. It gates tapeAlertSupported_.
     */
    private boolean tapeAlertSet_ = false;
    private boolean tapeAlertSupported_ = false;
    private String vhDriveName_ = "";
    private String comment_ = "";
    private String inquiryString_ = "";
    private String ndmpHostname_ = "";
    private boolean ndmpDriveFlag_ = false;
    /**
     * Kept as text; getDriveIndex parses it, and the "-1" default also parses to -1.
     */
    private String driveIndex_ = "-1";
    private String scsiProtection_ = "";
    private boolean infoComplete_ = false;
    private boolean activeDevice_ = true;
    /**
     * Entries of this drive as other hosts see it. The field is final and only grows, through
     * addDriveInfo and copyFrom.
     */
    private final Vector<DriveInfo> driveInfoList_ = new Vector<DriveInfo>();
    /** The drive whose entries on other hosts include this one; null when none does. */
    private DriveInfo listingDrive_ = null;

    /**
     * @param activeHost the host that answered for the drive
     */
    public DriveInfo(String activeHost) {
        debugHeader_ = "ICACHE.DriveInfo-> ";
        // A null host becomes "", so getActiveHost never returns null.
        activeHost_ = Util.nullToEmptyString(activeHost);
    }

    public String getKey() {
        // The device name and device host joined by "@", for example "drive0" on "hostA" gives
        // "drive0@hostA". The same drive seen from two hosts therefore yields two keys.
        return deviceName_ + "@" + deviceHostname_;
    }

    public String getActiveHost() {
        return activeHost_;
    }

    public String getDeviceName() {
        return deviceName_;
    }

    public void setDeviceName(String name) {
        deviceName_ = Util.nullToEmptyString(name);
    }

    /**
     * The drive name and the device name are the same field.
     */
    public String getDriveName() {
        return deviceName_;
    }

    public void setDriveName(String name) {
        setDeviceName(name);
    }

    public String getDisplayName() {
        return deviceName_;
    }

    public int getDriveTypeOrdinal() {
        // A DriveType that has been set wins over the stored ordinal.
        return (driveType_ != null) ? driveType_.getOrdinal() : driveTypeOrdinal_;
    }

    public void setDriveTypeOrdinal_(int ordinal) {
        driveTypeOrdinal_ = ordinal;
    }

    public DriveType getDriveType() {
        // Without a DriveType the type is looked up by ordinal. getDriveTypeIdentifier turns a
        // null result into "".
        return (driveType_ != null) ? driveType_ : DriveTypeProvider.getDriveType(driveTypeOrdinal_);
    }

    public void setDriveType(DriveType driveType) {
        driveType_ = driveType;
        // Setting null clears the object but keeps the last ordinal, so reads fall back to that
        // ordinal.
        if (driveType != null) {
            driveTypeOrdinal_ = driveType.getOrdinal();
        }
    }

    /**
     * As "hcart"; "" for a drive whose type is not known.
     */
    public String getDriveTypeIdentifier() {
        DriveType type = getDriveType();
        return (type == null) ? "" : type.getIdentifier();
    }

    public String getRobotTypeIdentifier() {
        return robotTypeIdentifier_;
    }

    public void setRobotTypeIdentifier(String identifier) {
        robotTypeIdentifier_ = Util.nullToEmptyString(identifier);
    }

    public String getRobotNumberString() {
        return robotNumber_;
    }

    /**
     * -1 for a standalone drive.
     */
    public int getRobotNumber() {
        // Parsed on every call from the trimmed text, so " 3 " gives 3. An empty robot number
        // gives -1.
        return parseInt(robotNumber_, -1);
    }

    public void setRobotNumber(String robotNumber) {
        robotNumber_ = Util.nullToEmptyString(robotNumber).trim();
    }

    public String getRobotDriveNumberString() {
        return robotDriveNumber_;
    }

    /**
     * -1 for a standalone drive.
     */
    public int getRobotDriveNumber() {
        return parseInt(robotDriveNumber_, -1);
    }

    public void setRobotDriveNumber(String number) {
        robotDriveNumber_ = Util.nullToEmptyString(number).trim();
    }

    public boolean isRobotic() {
        return robotic_;
    }

    public void setRobotic(boolean robotic) {
        robotic_ = robotic;
    }

    public RobotInfo getRobotInfo() {
        return robotInfo_;
    }

    public void setRobotInfo(RobotInfo robot) {
        robotInfo_ = robot;
    }

    public String getVendorDriveName() {
        return vendorDriveName_;
    }

    public void setVendorDriveName(String name) {
        vendorDriveName_ = Util.nullToEmptyString(name);
    }

    public String getACS() {
        return acs_;
    }

    public void setACS(String acs) {
        acs_ = Util.nullToEmptyString(acs);
    }

    public String getACSLSM() {
        return acsLsm_;
    }

    public void setACSLSM(String lsm) {
        acsLsm_ = Util.nullToEmptyString(lsm);
    }

    public String getACSPanel() {
        return acsPanel_;
    }

    public void setACSPanel(String panel) {
        acsPanel_ = Util.nullToEmptyString(panel);
    }

    public String getACSDrive() {
        return acsDrive_;
    }

    public void setACSDrive(String drive) {
        acsDrive_ = Util.nullToEmptyString(drive);
    }

    /*
     * The library location of the drive (ACS robots): ACS, LSM, panel and drive.
     */
    public String getInfo2() {
        // These generic slots return the ACS location fields, in the order ACS, LSM, panel, drive.
        return acs_;
    }

    public String getInfo3() {
        return acsLsm_;
    }

    public String getInfo4() {
        return acsPanel_;
    }

    public String getInfo5() {
        return acsDrive_;
    }

    public String getDeviceHostname() {
        return deviceHostname_;
    }

    public void setDeviceHostname(String hostname) {
        deviceHostname_ = Util.nullToEmptyString(hostname);
    }

    public HostInfo getDeviceHostInfo() {
        return deviceHostInfo_;
    }

    public void setDeviceHostInfo(HostInfo hostInfo) {
        deviceHostInfo_ = hostInfo;
    }

    /**
     * The volume database of the drive's robot, else of its device host.
     */
    public String getVolumeDatabaseHost() {
        // The robot's volume database host is used only when it is non-empty. Otherwise the device
        // host's is used, and "" when there is no host info either.
        if (robotInfo_ != null && robotInfo_.getVolumeDatabaseHost().length() > 0) {
            return robotInfo_.getVolumeDatabaseHost();
        }
        return (deviceHostInfo_ != null) ? deviceHostInfo_.getVolDBHost() : "";
    }

    public String getDrivePath() {
        return drivePath_;
    }

    public void setDrivePath(String path) {
        drivePath_ = Util.nullToEmptyString(path);
    }

    /**
     * Drops the \\.\ device namespace prefix of a Windows device path.
     */
    public String chopNTPath(String path) {
        // The literal is the four characters \\.\, so "\\.\Tape0" becomes "Tape0". Null and paths
        // without the prefix are returned unchanged.
        if (path != null && path.startsWith("\\\\.\\")) {
            return path.substring(4);
        }
        return path;
    }

    public String getSerialNumber() {
        return serialNumber_;
    }

    public void setSerialNumber(String serial) {
        serialNumber_ = Util.nullToEmptyString(serial);
    }

    public String getWorldWideName() {
        return worldWideName_;
    }

    public void setWorldWideName(String wwn) {
        worldWideName_ = Util.nullToEmptyString(wwn);
    }

    public boolean isMultihosted() {
        return multihosted_;
    }

    public void setMultihosted(boolean multihosted) {
        multihosted_ = multihosted;
    }

    public int getPathStatus() {
        return pathStatus_;
    }

    public void setPathStatus_(int status) {
        pathStatus_ = status;
    }

    public boolean isPathEnabled() {
        return pathEnabled_;
    }

    public void setPathEnabled(boolean enabled) {
        pathEnabled_ = enabled;
    }

    public boolean isEnabled() {
        return enabled_;
    }

    public void setEnabled(boolean enabled) {
        enabled_ = enabled;
    }

    public boolean isConfigured() {
        return configured_;
    }

    public void setConfigured(boolean configured) {
        configured_ = configured;
    }

    /**
     * True when this drive and each of its entries on other hosts is configured.
     */
    public boolean isAllDrivesConfigured() {
        // This drive's own flag is checked first, then each entry on other hosts. With an empty
        // list the result is this drive's flag alone.
        if (!configured_) {
            return false;
        }
        for (int i = 0; i < driveInfoList_.size(); i++) {
            if (!driveInfoList_.get(i).isConfigured()) {
                return false;
            }
        }
        return true;
    }

    public int getPort() {
        return port_;
    }

    public void setPort(int port) {
        port_ = port;
    }

    public int getBus() {
        return bus_;
    }

    public void setBus(int bus) {
        bus_ = bus;
    }

    public int getTarget() {
        return target_;
    }

    public void setTarget(int target) {
        target_ = target;
    }

    public int getLun() {
        return lun_;
    }

    public void setLun(int lun) {
        lun_ = lun;
    }

    public SCSIInfo getSCSIInfo() {
        // A new SCSIInfo is built on each call, so changing it does not change this drive.
        SCSIInfo info = new SCSIInfo();
        info.port = port_;
        info.bus = bus_;
        info.target = target_;
        info.lun = lun_;
        return info;
    }

    public String getLastMountTime() {
        return lastMountTime_;
    }

    public void setLastMountTime_(String time) {
        lastMountTime_ = Util.nullToEmptyString(time);
    }

    /**
     * Total time media were mounted in the drive, in seconds.
     */
    public Float getFloatTotalMountTime() {
        return totalMountTime_;
    }

    public Integer getTotalMountTimeSec() {
        // intValue truncates the fraction, so 90.7 seconds gives 90.
        return Integer.valueOf(totalMountTime_.intValue());
    }

    public void setTotalMountTime_(Float seconds) {
        totalMountTime_ = (seconds == null) ? Float.valueOf(0) : seconds;
    }

    public int getCleaningFrequency() {
        return cleaningFrequency_;
    }

    /**
     * A frequency that is not a number counts as none.
     */
    public void setCleaningFrequency(String frequency) {
        // Text that is not a number, such as "abc", gives 0.
        cleaningFrequency_ = parseInt(frequency, 0);
    }

    public void setCleaningFrequency_(int frequency) {
        cleaningFrequency_ = frequency;
    }

    public void setLastCleaningTime_(String time) {
        lastCleaningTime_ = Util.nullToEmptyString(time);
    }

    public String getDriveCleaningComment() {
        return driveCleaningComment_;
    }

    public void setDriveCleaningComment_(String comment) {
        driveCleaningComment_ = Util.nullToEmptyString(comment);
    }

    public void setTapeAlertBooleanSet(boolean set) {
        tapeAlertSet_ = set;
    }

    /**
     * False until the server has said whether the drive supports tape alert.
     */
    public boolean isTapeAlertSupported() {
        // Both flags must be true. Calling setTapeAlertSupported(true) has no effect until
        // setTapeAlertBooleanSet(true) has also been called.
        return tapeAlertSet_ && tapeAlertSupported_;
    }

    public void setTapeAlertSupported(boolean supported) {
        tapeAlertSupported_ = supported;
    }

    public String getVhDriveName() {
        return vhDriveName_;
    }

    public void setVhDriveName_(String name) {
        vhDriveName_ = Util.nullToEmptyString(name);
    }

    public void setComment(String comment) {
        comment_ = Util.nullToEmptyString(comment);
    }

    public String getInquiryString() {
        return inquiryString_;
    }

    public void setInquiryString(String inquiry) {
        inquiryString_ = Util.nullToEmptyString(inquiry);
    }

    /**
     * The inquiry string as the server writes it (~ for spaces).
     */
    public String parseInquiry(String inquiry) {
        // The dash conversion runs before the tildes are stripped. The result is returned, not
        // stored; it must be passed to setInquiryString to take effect.
        return stripTilde(dashToEmptyString(inquiry));
    }

    public String getNDMPHostname() {
        return ndmpHostname_;
    }

    public void setNdmpHostname_(String hostname) {
        ndmpHostname_ = Util.nullToEmptyString(hostname);
    }

    public boolean hasNDMPDriveFlag() {
        return ndmpDriveFlag_;
    }

    public void setNdmpDriveFlag_(boolean flag) {
        ndmpDriveFlag_ = flag;
    }

    public int getDriveIndex() {
        // Parsed from the trimmed text on each call; the "-1" default and any unparsable text give
        // -1.
        return parseInt(driveIndex_, -1);
    }

    public String getDriveIndexString() {
        return driveIndex_;
    }

    public void setDriveIndex_(String index) {
        driveIndex_ = Util.nullToEmptyString(index).trim();
    }

    /**
     * The path's SCSI reservation as the configuration lists it: "SPC-2 SCSI Reserve",
     * "Persistent SCSI Reserve" or "Server Default"; "" when not listed.
     */
    public String getSCSIProtection() {
        return scsiProtection_;
    }

    public void setSCSIProtection(String protection) {
        scsiProtection_ = Util.nullToEmptyString(protection);
    }

    public boolean isInfoComplete() {
        return infoComplete_;
    }

    public void setInfoComplete_(boolean complete) {
        infoComplete_ = complete;
    }

    /**
     * Marks the drive as one on a host that is not the active node of its cluster.
     */
    public void isActiveDevice(boolean active) {
        // Sets activeDevice_, which this class reads only in copyFrom and toString.
        activeDevice_ = active;
    }

    /**
     * Adds the entry of this drive as another host sees it.
     */
    public void addDriveInfo(DriveInfo drive) {
        // Null and the drive itself are ignored, so a drive never lists itself. Duplicates are not
        // checked, so adding the same entry twice lists it twice.
        if (drive != null && drive != this) {
            driveInfoList_.add(drive);
            drive.listingDrive_ = this;
        }
    }

    public DriveInfo[] getDriveInfoList() {
        // Returns a new array, so a caller cannot change the list through it.
        return driveInfoList_.toArray(new DriveInfo[driveInfoList_.size()]);
    }

    /**
     * The drive whose entries on other hosts include this one; null when none does.
     */
    public DriveInfo getListingDrive() {
        return listingDrive_;
    }

    /**
     * Takes every value of other, which describes the same drive; its entries on other hosts are
     * added to this drive's.
     */
    protected void copyFrom(DriveInfo other) {
        // Copies every scalar and reference field from other. The entry list is merged rather than
        // replaced, and listingDrive_ is left unchanged.
        activeHost_ = other.activeHost_;
        deviceName_ = other.deviceName_;
        driveTypeOrdinal_ = other.driveTypeOrdinal_;
        driveType_ = other.driveType_;
        robotTypeIdentifier_ = other.robotTypeIdentifier_;
        robotNumber_ = other.robotNumber_;
        robotDriveNumber_ = other.robotDriveNumber_;
        robotic_ = other.robotic_;
        robotInfo_ = other.robotInfo_;
        vendorDriveName_ = other.vendorDriveName_;
        acs_ = other.acs_;
        acsLsm_ = other.acsLsm_;
        acsPanel_ = other.acsPanel_;
        acsDrive_ = other.acsDrive_;
        deviceHostname_ = other.deviceHostname_;
        deviceHostInfo_ = other.deviceHostInfo_;
        drivePath_ = other.drivePath_;
        serialNumber_ = other.serialNumber_;
        worldWideName_ = other.worldWideName_;
        multihosted_ = other.multihosted_;
        pathStatus_ = other.pathStatus_;
        pathEnabled_ = other.pathEnabled_;
        enabled_ = other.enabled_;
        configured_ = other.configured_;
        port_ = other.port_;
        bus_ = other.bus_;
        target_ = other.target_;
        lun_ = other.lun_;
        lastMountTime_ = other.lastMountTime_;
        totalMountTime_ = other.totalMountTime_;
        cleaningFrequency_ = other.cleaningFrequency_;
        lastCleaningTime_ = other.lastCleaningTime_;
        driveCleaningComment_ = other.driveCleaningComment_;
        tapeAlertSet_ = other.tapeAlertSet_;
        tapeAlertSupported_ = other.tapeAlertSupported_;
        vhDriveName_ = other.vhDriveName_;
        comment_ = other.comment_;
        inquiryString_ = other.inquiryString_;
        ndmpHostname_ = other.ndmpHostname_;
        ndmpDriveFlag_ = other.ndmpDriveFlag_;
        driveIndex_ = other.driveIndex_;
        scsiProtection_ = other.scsiProtection_;
        infoComplete_ = other.infoComplete_;
        activeDevice_ = other.activeDevice_;
        // Other's entries are appended after this drive's own. Other keeps its own list.
        driveInfoList_.addAll(other.driveInfoList_);
        for (int i = 0; i < other.driveInfoList_.size(); i++) {
            // Each merged entry now points back to this drive, no longer to other.
            other.driveInfoList_.get(i).listingDrive_ = this;
        }
    }

    public String toString() {
        // The short form: name, type, host, path and robot location only.
        return toString(false);
    }

    public String toString(boolean longForm) {
        StringBuffer sb = new StringBuffer();
        // getDriveTypeOrdinal is used so that a set DriveType wins, as in the other reads.
        sb.append("DriveInfo: ").append(deviceName_).append(" type=").append(getDriveTypeOrdinal())
          .append(" host=").append(deviceHostname_).append(" path=").append(drivePath_)
          .append(" robot=").append(robotTypeIdentifier_).append('(').append(robotNumber_)
          .append(") drive=").append(robotDriveNumber_);
        if (longForm) {
            // The long form adds every other field. Entries on other hosts are only counted, not
            // printed.
            sb.append(" index=").append(driveIndex_).append(" serial=").append(serialNumber_)
              .append(" wwn=").append(worldWideName_).append(" scsi=").append(port_).append(',')
              .append(bus_).append(',').append(target_).append(',').append(lun_)
              .append(" status=").append(pathStatus_).append(" enabled=").append(enabled_)
              .append(" pathEnabled=").append(pathEnabled_).append(" configured=").append(configured_)
              .append(" multihosted=").append(multihosted_).append(" ndmp=").append(ndmpHostname_)
              .append(" vh=").append(vhDriveName_).append(" vendor=").append(vendorDriveName_)
              .append(" acs=").append(acs_).append(',').append(acsLsm_).append(',').append(acsPanel_)
              .append(',').append(acsDrive_).append(" lastMount=").append(lastMountTime_)
              .append(" totalMount=").append(totalMountTime_).append(" cleaningFrequency=")
              .append(cleaningFrequency_).append(" lastCleaned=").append(lastCleaningTime_)
              .append(" cleaningComment=").append(driveCleaningComment_).append(" comment=")
              .append(comment_).append(" inquiry=").append(inquiryString_).append(" protection=")
              .append(scsiProtection_).append(" active=").append(activeDevice_)
              .append(" complete=").append(infoComplete_).append(" entries=").append(driveInfoList_.size());
        }
        return sb.toString();
    }
}
