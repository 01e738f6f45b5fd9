package vrts.nbu.admin.icache;

import java.util.Vector;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.RobotTypeProvider;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.nbu.admin.icache.storageunit.StorageConstants;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

/**
 * A robot as the device configuration lists it (vmoprcmd -devconfig ROBOT lines, vminitlists
 * ROBOT lines, robot discovery). A robot seen from several hosts is one RobotInfo, whose further
 * entries are kept in its robot info list.
 */
public class RobotInfo extends BaseInfo {

    /** Ordinal of the robot type as the device configuration numbers it; -1 when unknown. */
    public int robotTypeOrdinal_ = -1;
    /** Path of the robot on its device host. */
    public String apath_ = "";
    /** Host of the volume database the robot's media are kept in. */
    public String vmdbHostname_ = "";

    private String deviceName_ = "";
    private String robotTypeIdentifier_ = "";
    private String robotNumber_ = "";
    private String deviceHostname_ = "";
    private String robotControlHostname_ = "";
    private String controlHostname_ = "";
    private String activeHostName_ = "";
    private String ndmpHostname_ = "";
    private boolean ndmpRobotFlag_ = false;
    private String serialNumber_ = "";
    private String inquiryString_ = "";
    private String robotPath_ = "";
    private int port_ = -1;
    private int bus_ = -1;
    private int target_ = -1;
    private int lun_ = -1;
    private boolean pathEnabled_ = true;
    private boolean enabled_ = true;
    private boolean configured_ = true;
    private boolean infoComplete_ = false;
    private boolean activeDevice_ = true;
    private RobotType robotType_ = null;
    private HostInfo deviceHostInfo_ = null;
    private final Vector<DriveInfo> drives_ = new Vector<DriveInfo>();
    private final Vector<RobotInfo> robotInfoList_ = new Vector<RobotInfo>();

    public RobotInfo() {
        debugHeader_ = "ICACHE.RobotInfo-> ";
    }

    /**
     * The robot as the media service takes it.
     */
    public static Symantec.NetBackup.SL.DeviceMgmt.RobotInfo createCorbaRobot(final RobotInfo robot) {
        Symantec.NetBackup.SL.DeviceMgmt.RobotInfo corbaRobot = new Symantec.NetBackup.SL.DeviceMgmt.RobotInfo() {};
        corbaRobot.robotNumber = robot.getRobotNumber();
        corbaRobot.robotType = robot.getRobotTypeIdentifier();
        corbaRobot.robotHost = robot.getRobotHost();
        corbaRobot.deviceHost = robot.getDeviceHostname();
        corbaRobot.volumeDatabaseHost = Util.nullToEmptyString(robot.getVolumeDatabaseHost());
        return corbaRobot;
    }

    public String getKey() {
        return robotNumber_ + "/" + deviceHostname_;
    }

    public String getDeviceName() {
        return deviceName_;
    }

    public void setDeviceName(String deviceName) {
        deviceName_ = Util.nullToEmptyString(deviceName);
    }

    public String getRobotTypeIdentifier() {
        return robotTypeIdentifier_;
    }

    public void setRobotTypeIdentifier(String identifier) {
        robotTypeIdentifier_ = Util.nullToEmptyString(identifier);
    }

    public int getRobotTypeOrdinal() {
        return (robotType_ != null) ? robotType_.getOrdinal() : robotTypeOrdinal_;
    }

    public RobotType getRobotType() {
        return robotType_;
    }

    public void setRobotType(RobotType robotType) {
        robotType_ = robotType;
        if (robotType != null) {
            robotTypeOrdinal_ = robotType.getOrdinal();
        }
    }

    /**
     * The short name of the robot type, as "TLD".
     */
    public String getRobotTypeDisplayName() {
        if (robotType_ != null) {
            return robotType_.getDisplayName();
        }
        if (robotTypeOrdinal_ >= 0) {
            return RobotTypeProvider.getDisplayName(robotTypeOrdinal_);
        }
        return RobotTypeProvider.getDisplayName(robotTypeIdentifier_);
    }

    public String getRobotNumberString() {
        return robotNumber_;
    }

    /**
     * -1 when the robot has no number.
     */
    public int getRobotNumber() {
        return parseInt(robotNumber_, -1);
    }

    public void setRobotNumber(String robotNumber) {
        robotNumber_ = Util.nullToEmptyString(robotNumber).trim();
    }

    /**
     * As "TLD(0)".
     */
    public String getDisplayName() {
        return getRobotTypeDisplayName() + "(" + robotNumber_ + ")";
    }

    /**
     * As "TLD(0) - media1".
     */
    public String getViewDisplayName() {
        return getDisplayName() + " - " + getRobotHost();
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

    public String getRobotControlHostname() {
        return robotControlHostname_;
    }

    public void setRobotControlHostname(String hostname) {
        robotControlHostname_ = Util.nullToEmptyString(hostname);
    }

    /**
     * The host found controlling the robot by discovery.
     */
    public void setControlHostname(String hostname) {
        controlHostname_ = Util.nullToEmptyString(hostname);
    }

    /**
     * A robot controlled from another host than its device host.
     */
    public boolean hasRemoteRobotFlag() {
        return robotControlHostname_.length() > 0
            && !robotControlHostname_.equalsIgnoreCase(deviceHostname_);
    }

    /**
     * The host that controls the robot: its robot control host, else its device host.
     */
    public String getRobotHost() {
        return (robotControlHostname_.length() > 0) ? robotControlHostname_ : deviceHostname_;
    }

    /**
     * The robot's host as shown.
     */
    public String getRobotHostDisplayName() {
        return getRobotHost();
    }

    /**
     * The host an inventory of the robot runs on.
     */
    public String getInventoryHost() {
        if (controlHostname_.length() > 0) {
            return controlHostname_;
        }
        return getRobotHost();
    }

    public String getVolumeDatabaseHost() {
        return vmdbHostname_;
    }

    /**
     * The host that answered for the robot: the active cluster node, else the EMM server.
     */
    public String getActiveHost() {
        return (activeHostName_.length() > 0) ? activeHostName_ : deviceHostname_;
    }

    public void setActiveHostName_(String hostname) {
        activeHostName_ = Util.nullToEmptyString(hostname);
    }

    public String getNDMPHostname() {
        return ndmpHostname_;
    }

    public void setNdmpHostname_(String hostname) {
        ndmpHostname_ = Util.nullToEmptyString(hostname);
    }

    public void setNdmpRobotFlag_(boolean flag) {
        ndmpRobotFlag_ = flag;
    }

    public void setSerialNumber(String serialNumber) {
        serialNumber_ = Util.nullToEmptyString(serialNumber);
    }

    public void setInquiryString(String inquiry) {
        inquiryString_ = Util.nullToEmptyString(inquiry);
    }

    /**
     * The inquiry string as the server writes it (~ for spaces).
     */
    public String parseInquiry(String inquiry) {
        return stripTilde(dashToEmptyString(inquiry));
    }

    public void setRobotPath(String path) {
        robotPath_ = Util.nullToEmptyString(path);
    }

    public void setPort(int port) {
        port_ = port;
    }

    public void setBus(int bus) {
        bus_ = bus;
    }

    public void setTarget(int target) {
        target_ = target;
    }

    public void setLun(int lun) {
        lun_ = lun;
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

    public void setConfigured(boolean configured) {
        configured_ = configured;
    }

    /**
     * False for a robot a host sees that is not configured yet.
     */
    public boolean isConfigured() {
        return configured_;
    }

    public String getSerialNumber() {
        return serialNumber_;
    }

    public void setInfoComplete_(boolean complete) {
        infoComplete_ = complete;
    }

    /**
     * Marks the robot as one on a host that is not the active node of its cluster.
     */
    public void isActiveDevice(boolean active) {
        activeDevice_ = active;
    }

    public void addDrive(DriveInfo drive) {
        if (drive != null && !drives_.contains(drive)) {
            drives_.add(drive);
        }
    }

    public DriveInfo[] getDrives() {
        return drives_.toArray(new DriveInfo[drives_.size()]);
    }

    /**
     * Adds the entry of this robot as another host sees it.
     */
    public void addRobotInfo(RobotInfo robot) {
        if (robot != null && robot != this) {
            robotInfoList_.add(robot);
        }
    }

    public RobotInfo[] getRobotInfoList() {
        return robotInfoList_.toArray(new RobotInfo[robotInfoList_.size()]);
    }

    /**
     * The labels of the storage units on this robot, from the storage units cached for its volume
     * database host.
     */
    public String[] getStorageUnitNames() {
        Vector<String> names = new Vector<String>();
        ServerPacket packet = ICache.getCachedData(StorageConstants.UNITS_AND_GROUPS_ID, vmdbHostname_);
        Object[] units = (packet == null) ? null : packet.getObjects();
        for (int i = 0; units != null && i < units.length; i++) {
            if (units[i] instanceof StorageUnitInfo) {
                StorageUnitInfo su = (StorageUnitInfo) units[i];
                if (su.isRobotic() && su.getRobotNumberInt() == getRobotNumber()
                    && su.getRobotTypeOrdinal() != null
                    && su.getRobotTypeOrdinal().intValue() == getRobotTypeOrdinal()) {
                    names.add(su.getLabel());
                }
            }
        }
        return names.toArray(new String[names.size()]);
    }

    public String toString() {
        return getDisplayName() + " host=" + deviceHostname_ + " control=" + robotControlHostname_
            + " path=" + apath_ + " ndmp=" + ndmpRobotFlag_ + ":" + ndmpHostname_
            + " scsi=" + port_ + "," + bus_ + "," + target_ + "," + lun_ + " serial=" + serialNumber_
            + " inquiry=" + inquiryString_ + " discoveredPath=" + robotPath_ + " pathEnabled=" + pathEnabled_
            + " enabled=" + enabled_ + " configured=" + configured_ + " complete=" + infoComplete_
            + " active=" + activeDevice_ + " drives=" + drives_.size();
    }
}
