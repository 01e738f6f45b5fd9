package vrts.nbu.admin.icache;

import java.net.InetAddress;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.VMConstants;

/**
 * Holds hierarchy of ndmp hosts and extra information such as media server, drives, etc.
 */
public class NDMPServerInfo extends BaseInfo implements VMConstants {
    private HostInfo mediaServerInfo = null;
    private Vector ndmpHostVector_ = new Vector();
    private Vector driveVector_ = new Vector();

    public String mediaServerName_; // media servername
    public String ndmpServerName_; // ndmpserver name
    public String userName_; // ndmp username
    public String credType_; // ndmp host cred type
    private String password_; // ndmp filer password

    public NDMPServerInfo(String mediaServerName,
            String ndmpServerName, String userName, String password) {
        mediaServerName_ = mediaServerName;
        ndmpServerName_ = ndmpServerName;
        userName_ = userName;
        password_ = password;
        // Instances built here get credential type 3, which isCredTypeConnection() matches. The
        // no-argument constructor leaves credType_ null, so getCredType() and the isCredType
        // checks throw NumberFormatException until it is set.
        credType_ = Integer.toString(3);
    }


    public NDMPServerInfo() {
    }

    public void setMediaServer(HostInfo mInfo) {
        mediaServerInfo = mInfo;
    }

    public HostInfo getMediaServer() {
        return mediaServerInfo;
    }

    // add ndmp hosts
    public void addNDMPHostInfo(NDMPServerInfo h) {
        ndmpHostVector_.add(h);
    }

    public NDMPServerInfo[] getNDMPHosts() {
        // if no ndmp host return empty array
        if (ndmpHostVector_.size() < 1) {
            return new NDMPServerInfo[0];
        }
        // Callers get an empty array, never null. The array is a fresh copy but holds the same
        // NDMPServerInfo objects.
        NDMPServerInfo[] daInfo = new NDMPServerInfo[ndmpHostVector_.size()];
        ndmpHostVector_.copyInto(daInfo);
        return daInfo;
    }


    // add drives
    public void addDrive(DriveInfo e) {
        driveVector_.add(e);
    }

    public DriveInfo[] getDrives() {
        if (driveVector_.size() < 1) {
            return new DriveInfo[0];
        }

        DriveInfo[] dInfo = new DriveInfo[driveVector_.size()];
        driveVector_.copyInto(dInfo);
        return dInfo;
    }


    /**
     * @return media server name
     */
    public String getMediaServerName() {
        return mediaServerName_;
    }

    /**
     * The set drops duplicate names. Its "[a, b]" form loses the brackets, giving "a, b" in no
     * fixed order, and a null name shows as "null".
     */
    public String getMediaServerNames() {
        Set mediaServerNames = new HashSet();
        mediaServerNames.add(getMediaServerName());
        // for each ndmp host add media server name in set
        int count = ndmpHostVector_.size();
        for (int i = 0; i < count; i++) {
            NDMPServerInfo h = (NDMPServerInfo) ndmpHostVector_.get(i);
            mediaServerNames.add(h.getMediaServerName());
        }
        String tempStr = mediaServerNames.toString();
        return tempStr.substring(1, tempStr.length() - 1);
    }


    @Override
    public boolean equals(Object o) {
        // Equality is by NDMP server name alone; a null name on the other object throws
        // NullPointerException.
        if (o instanceof NDMPServerInfo) {
            return ((NDMPServerInfo) o).getNDMPServerName().equals(
                    getNDMPServerName());
        } else {
            return false;
        }
    }

    /**
     * @return ndmp server name
     */
    public String getNDMPServerName() {
        return ndmpServerName_;
    }

    /**
     * @return ndmp username
     */
    public String getUserName() {
        return userName_;
    }

    public void setUserName(String username) {
        userName_ = username;
    }


    /**
     * @return ndmp password
     */
    public String getPassword() {
        return password_;
    }

    public void setPassword(String pwd) {
        password_ = pwd;
    }

    /**
     * @return ndmp cred type
     */
    public int getCredType() {
        return Integer.valueOf(credType_);
    }


    /**
     * @return boolean true if cred type is global else false
     */
    public boolean isCredTypeGlobal() {
        int credType = getCredType();
        if (credType == 1) {
            return true;
        }
        return false;
    }


    /**
     * @return boolean true if cred type is filer else false
     */
    public boolean isCredTypeFiler() {
        int credType = getCredType();
        if (credType == 2) {
            return true;
        }
        return false;
    }

    /**
     * @return boolean true if cred type is connection else false
     */
    public boolean isCredTypeConnection() {
        int credType = getCredType();
        if (credType == 3) {
            return true;
        }
        return false;
    }

    /**
     * The key is the NDMP host name followed by its IP address, or null if the host cannot be
     * resolved.
     *
     * @see vrts.common.utilities.framework.BaseInfo#getKey()
     */
    @Override
    public String getKey() {
	String key = null;
	try {
	    InetAddress address = InetAddress.getByName(getNDMPServerName());
	    key = getNDMPServerName() + address.getHostAddress();
	} catch(Exception e) {
	}
	return key;
    }

    @Override
    public String toString() {
        return ndmpServerName_;
    }

}
