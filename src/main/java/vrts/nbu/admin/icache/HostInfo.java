/*
 * Holds what is known of one device host: its name, type, release, status flags, cluster role, and
 * the robots, drives, NDMP hosts and cluster nodes attached to it. The constructor turns a null
 * name into "", so the hostname is never null. Most setters also map null to "" or 0. setStatus
 * keeps null, which getStatus reads as 0. The add methods grow final Vectors and skip null and any
 * element equal to one already held. Nothing here removes entries, and the array getters build a
 * new array on each call.
 */
package vrts.nbu.admin.icache;

import java.util.Vector;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;

/**
 * A device host as the device configuration lists it (DEVHOST, EMMSERVER and CLUSTER lines), with
 * the robots, drives and NDMP hosts attached to it.
 */
public class HostInfo extends BaseInfo {

    /** Host type (platform) of a Windows host. */
    public static final int HOST_TYPE_WINDOWS = 11;
    /** Host type (platform) of a NetWare host. */
    public static final int HOST_TYPE_NETWARE = 15;

    /**
     * This is also what getKey and getDisplayName return, so the name identifies the host wherever
     * hosts are keyed.
     */
    public String hostname_;
    /** Status flags of the host; null until the server reports them. */
    public Integer hostStatus_ = null;
    /**
     * These four flags are public and start as an active, non-virtual node with incomplete info;
     * they keep those values until something writes them.
     */
    public boolean isActive_ = true;
    public boolean isActiveNode_ = true;
    public boolean isVirtualNode_ = false;
    public boolean infoComplete_ = false;
    /** For a cluster: the node it runs on. */
    public String activeClusterNode_ = "";
    /** For a cluster node: the cluster it belongs to. */
    public String virtualClusterName_ = "";

    /**
     * Stays 0 until setHostType is called, and isUnix counts 0 as UNIX because only types 11 and
     * 15 are treated otherwise.
     */
    private int hostType_ = 0;
    private String mmReleaseVersion_ = "";
    /**
     * Kept apart from the text release; setMMReleaseVersionNumber passes 0 to the inherited
     * parseInt as its default, which matches the getter's "0 when not known".
     */
    private int mmReleaseVersionNumber_ = 0;
    private String globalDatabaseHost_ = "";
    private String volDBHost_ = "";
    private boolean isVolumeDatabaseHost_ = false;
    private boolean isEMMServer_ = false;
    /**
     * Only the add methods write these lists, and each checks contains first. A list therefore
     * never holds two elements that are equal under the element type's equals.
     */
    private final Vector<RobotInfo> robots_ = new Vector<RobotInfo>();
    private final Vector<DriveInfo> drives_ = new Vector<DriveInfo>();
    private final Vector<DriveInfo> standaloneDrives_ = new Vector<DriveInfo>();
    private final Vector<NDMPServerInfo> ndmpHosts_ = new Vector<NDMPServerInfo>();
    private final Vector<HostInfo> clusterNodes_ = new Vector<HostInfo>();
    private final Vector<String> appClusterNames_ = new Vector<String>();

    public HostInfo(String hostname) {
        // Inherited from BaseInfo and set per class before anything else runs in the constructor.
        debugHeader_ = "ICACHE.HostInfo-> ";
        hostname_ = Util.nullToEmptyString(hostname);
    }

    public String getKey() {
        return hostname_;
    }

    public String getHostname() {
        return hostname_;
    }

    public String getDisplayName() {
        return hostname_;
    }

    public int getHostType() {
        return hostType_;
    }

    public void setHostType(Integer hostType) {
        // A null type becomes 0, the same as never set, so afterwards the two cases can't be told
        // apart.
        hostType_ = (hostType == null) ? 0 : hostType.intValue();
    }

    /**
     * Windows and NetWare hosts are the ones that are not UNIX.
     */
    public boolean isUnix() {
        // Example: type 11 or 15 gives false; 0 (unset), 2 or any other number gives true.
        return hostType_ != HOST_TYPE_WINDOWS && hostType_ != HOST_TYPE_NETWARE;
    }

    public String getMMReleaseVersion() {
        return mmReleaseVersion_;
    }

    public void setMMReleaseVersion(String version) {
        mmReleaseVersion_ = Util.nullToEmptyString(version);
    }

    /**
     * As 760000; 0 when not known.
     */
    public int getMMReleaseVersionNumber() {
        return mmReleaseVersionNumber_;
    }

    public void setMMReleaseVersionNumber(String number) {
        mmReleaseVersionNumber_ = parseInt(number, 0);
    }

    /**
     * The status the host reported; 0 when it reported none.
     */
    public int getStatus() {
        // A status never reported and a reported 0 both read as 0 here; read hostStatus_ directly
        // to tell them apart.
        return (hostStatus_ == null) ? 0 : hostStatus_.intValue();
    }

    public void setStatus(Integer status) {
        hostStatus_ = status;
    }

    /**
     * Whether the flag bit is set in the flags.
     */
    public boolean getBoolean(Integer flags, int bit) {
        // Uses only its arguments, not the host's state. Example: flags 5 (binary 101) with bit 4
        // gives true and with bit 2 gives false; null flags always give false. With a mask of
        // several bits, it is true if any one of them is set.
        return flags != null && (flags.intValue() & bit) != 0;
    }

    public boolean isActive() {
        return isActive_;
    }

    public boolean isActiveNode() {
        return isActiveNode_;
    }

    public boolean isVirtualNode() {
        return isVirtualNode_;
    }

    /**
     * The cluster of a cluster node, else "".
     */
    public String getClusterName() {
        return virtualClusterName_;
    }

    public void addClusterNode(HostInfo node) {
        if (node != null && !clusterNodes_.contains(node)) {
            clusterNodes_.add(node);
        }
    }

    public void addAppClusterName(String name) {
        // String.equals is case-sensitive, so "A" and "a" are both kept as separate names.
        if (name != null && !appClusterNames_.contains(name)) {
            appClusterNames_.add(name);
        }
    }

    public boolean isInfoComplete() {
        return infoComplete_;
    }

    public void setInfoComplete(boolean complete) {
        infoComplete_ = complete;
    }

    public String getGlobalDatabaseHost() {
        return globalDatabaseHost_;
    }

    public void setGlobalDatabaseHost(String host) {
        globalDatabaseHost_ = Util.nullToEmptyString(host);
    }

    public String getVolDBHost() {
        return volDBHost_;
    }

    public void setVolDBHost(String host) {
        volDBHost_ = Util.nullToEmptyString(host);
    }

    public void setVolumeDatabaseHost(boolean isVolumeDatabaseHost) {
        isVolumeDatabaseHost_ = isVolumeDatabaseHost;
    }

    public void setEMMServer(boolean isEMMServer) {
        isEMMServer_ = isEMMServer;
    }

    public void addRobot(RobotInfo robot) {
        if (robot != null && !robots_.contains(robot)) {
            robots_.add(robot);
        }
    }

    public RobotInfo[] getRobotInfo() {
        // Returns a fresh array in insertion order; changing it leaves the host's own list
        // untouched.
        return robots_.toArray(new RobotInfo[robots_.size()]);
    }

    public void addDrive(DriveInfo drive) {
        if (drive != null && !drives_.contains(drive)) {
            drives_.add(drive);
        }
    }

    public DriveInfo[] getAllDriveInfo() {
        return drives_.toArray(new DriveInfo[drives_.size()]);
    }

    public void addStandaloneDrive(DriveInfo drive) {
        if (drive != null && !standaloneDrives_.contains(drive)) {
            standaloneDrives_.add(drive);
        }
    }

    /**
     * The drives of the host that other hosts share.
     */
    public MultihostedDriveInfo[] getMultihostedDriveInfo() {
        // Scans drives_ only, not standaloneDrives_. It keeps the drives whose runtime class is
        // MultihostedDriveInfo or a subclass and returns an empty array, not null, when none
        // match.
        Vector<MultihostedDriveInfo> result = new Vector<MultihostedDriveInfo>();
        for (int i = 0; i < drives_.size(); i++) {
            if (drives_.get(i) instanceof MultihostedDriveInfo) {
                result.add((MultihostedDriveInfo) drives_.get(i));
            }
        }
        return result.toArray(new MultihostedDriveInfo[result.size()]);
    }

    public void addNDMPHost(NDMPServerInfo ndmpHost) {
        if (ndmpHost != null && !ndmpHosts_.contains(ndmpHost)) {
            ndmpHosts_.add(ndmpHost);
        }
    }

    public String toString() {
        // hostStatus_ is printed raw, so an unreported status shows as "null" rather than the 0
        // that getStatus gives. Each list is shown only by its size, except appClusterNames_,
        // which Vector's toString prints in full.
        return hostname_ + " type=" + hostType_ + " release=" + mmReleaseVersion_ + "(" + mmReleaseVersionNumber_
            + ") status=" + hostStatus_ + " active=" + isActive_ + " activeNode=" + isActiveNode_
            + " virtual=" + isVirtualNode_ + " cluster=" + virtualClusterName_ + " activeClusterNode="
            + activeClusterNode_ + " gdb=" + globalDatabaseHost_ + " voldb=" + volDBHost_ + "/"
            + isVolumeDatabaseHost_ + " emm=" + isEMMServer_ + " robots=" + robots_.size() + " drives="
            + drives_.size() + " standalone=" + standaloneDrives_.size() + " ndmp=" + ndmpHosts_.size()
            + " nodes=" + clusterNodes_.size() + " appClusters=" + appClusterNames_;
    }
}
