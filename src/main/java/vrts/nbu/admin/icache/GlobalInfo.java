package vrts.nbu.admin.icache;

import java.util.Vector;

import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.framework.BaseInfo;

/**
 * The device configuration of a master server's domain: its device hosts, robots, drives and
 * NDMP hosts, and its EMM server, as the device configuration listing gives them.
 */
public class GlobalInfo extends BaseInfo {

    private String masterServerName_ = "";
    private String emmServerName_ = "";
    private String[] hostnames_ = null;
    private HostInfo[] hostInfo_ = new HostInfo[0];
    private RobotInfo[] robotInfo_ = new RobotInfo[0];
    private DriveInfo[] standaloneDriveInfo_ = new DriveInfo[0];
    private DriveInfo[] allDriveInfo_ = new DriveInfo[0];
    private NDMPServerInfo[] ndmpHostInfo_ = new NDMPServerInfo[0];

    public GlobalInfo() {
        debugHeader_ = "ICACHE.GlobalInfo-> ";
    }

    public void setMasterServerName(String name) {
        masterServerName_ = (name == null) ? "" : name;
    }

    public String getEmmServerName() {
        return emmServerName_;
    }

    public String getEmmServerName_() {
        return emmServerName_;
    }

    public void setEmmServerName_(String name) {
        emmServerName_ = (name == null) ? "" : name;
    }

    /**
     * The global device database host: the one the master server's host names, else the EMM
     * server.
     */
    public String getGlobalDatabaseHost() {
        HostInfo master = getHostInfo(masterServerName_);
        if (master != null && master.getGlobalDatabaseHost().length() > 0) {
            return master.getGlobalDatabaseHost();
        }
        return emmServerName_;
    }

    public String[] getHostnames() {
        return (hostnames_ == null) ? new String[0] : hostnames_;
    }

    public String[] getHostnames_() {
        return hostnames_;
    }

    public void setHostnames_(String[] hostnames) {
        hostnames_ = hostnames;
    }

    public HostInfo[] getHostInfo() {
        return hostInfo_;
    }

    public HostInfo[] getHostInfo_() {
        return hostInfo_;
    }

    public void setHostInfo_(HostInfo[] hosts) {
        hostInfo_ = (hosts == null) ? new HostInfo[0] : hosts;
    }

    /**
     * The host of that name (names of one host compare equal); null when there is none.
     */
    public HostInfo getHostInfo(String hostname) {
        for (int i = 0; hostname != null && i < hostInfo_.length; i++) {
            if (HostnameValidator.isSameHost(hostname, hostInfo_[i].getHostname())) {
                return hostInfo_[i];
            }
        }
        return null;
    }

    /**
     * Adds the host unless a host of that name is known.
     */
    public synchronized void addHostInfo(HostInfo host) {
        if (host == null || getHostInfo(host.getHostname()) != null) {
            return;
        }
        HostInfo[] hosts = new HostInfo[hostInfo_.length + 1];
        System.arraycopy(hostInfo_, 0, hosts, 0, hostInfo_.length);
        hosts[hostInfo_.length] = host;
        hostInfo_ = hosts;
    }

    public RobotInfo[] getRobotInfo_() {
        return robotInfo_;
    }

    public void setRobotInfo_(RobotInfo[] robots) {
        robotInfo_ = (robots == null) ? new RobotInfo[0] : robots;
    }

    /**
     * Every robot entry: each robot and its entries as other hosts see it.
     */
    public RobotInfo[] getRobotInfo() {
        Vector<RobotInfo> all = new Vector<RobotInfo>();
        for (int i = 0; i < robotInfo_.length; i++) {
            all.add(robotInfo_[i]);
            RobotInfo[] others = robotInfo_[i].getRobotInfoList();
            for (int j = 0; j < others.length; j++) {
                all.add(others[j]);
            }
        }
        return all.toArray(new RobotInfo[all.size()]);
    }

    /**
     * Each robot once.
     */
    public RobotInfo[] getCondensedRobotInfo() {
        return robotInfo_;
    }

    /**
     * The robot of that number; null when there is none.
     */
    public RobotInfo getRobotInfo(String robotNumber) {
        for (int i = 0; robotNumber != null && i < robotInfo_.length; i++) {
            if (robotNumber.trim().equals(robotInfo_[i].getRobotNumberString())) {
                return robotInfo_[i];
            }
        }
        return null;
    }

    public DriveInfo[] getStandaloneDriveInfo_() {
        return standaloneDriveInfo_;
    }

    public void setStandaloneDriveInfo_(DriveInfo[] drives) {
        standaloneDriveInfo_ = (drives == null) ? new DriveInfo[0] : drives;
    }

    public DriveInfo[] getAllDriveInfo() {
        return allDriveInfo_;
    }

    public DriveInfo[] getAllDriveInfo_() {
        return allDriveInfo_;
    }

    public void setAllDriveInfo_(DriveInfo[] drives) {
        allDriveInfo_ = (drives == null) ? new DriveInfo[0] : drives;
    }

    /**
     * The drive of that name; null when there is none.
     */
    public DriveInfo getDriveInfo(String driveName) {
        for (int i = 0; driveName != null && i < allDriveInfo_.length; i++) {
            if (driveName.equals(allDriveInfo_[i].getDriveName())) {
                return allDriveInfo_[i];
            }
        }
        return null;
    }

    /**
     * The entry of the drive of that name on that device host; null when there is none.
     */
    public DriveInfo getDriveInfo(String driveName, String deviceHost) {
        DriveInfo drive = getDriveInfo(driveName);
        if (drive == null) {
            return null;
        }
        if (HostnameValidator.isSameHost(deviceHost, drive.getDeviceHostname())) {
            return drive;
        }
        DriveInfo[] others = drive.getDriveInfoList();
        for (int i = 0; i < others.length; i++) {
            if (HostnameValidator.isSameHost(deviceHost, others[i].getDeviceHostname())) {
                return others[i];
            }
        }
        return null;
    }

    public NDMPServerInfo[] getNdmpHostInfo_() {
        return ndmpHostInfo_;
    }

    public NDMPServerInfo[] getNDMPHostInfo() {
        return ndmpHostInfo_;
    }

    public void setNdmpHostInfo_(NDMPServerInfo[] hosts) {
        ndmpHostInfo_ = (hosts == null) ? new NDMPServerInfo[0] : hosts;
    }

    /**
     * The NDMP host of that name; null when there is none.
     */
    public NDMPServerInfo getNDMPHostInfo(String name) {
        for (int i = 0; name != null && name.length() > 0 && i < ndmpHostInfo_.length; i++) {
            if (HostnameValidator.isSameHost(name, ndmpHostInfo_[i].getNDMPServerName())) {
                return ndmpHostInfo_[i];
            }
        }
        return null;
    }
}
