package vrts.nbu.admin.icache.vmware.dto;

import vrts.common.utilities.framework.BaseInfo;

/**
 * This class serve as a DTO that is used to store VM hosts information.
 */
public class VMServerHostInfo extends BaseInfo {
    // VM host name
    private String m_hostName;

    // VM Host Type
    private IVMServerType m_VMServerType;

    // Port number
    private int m_portNumber;

    // User name
    private String m_userName;

    // Password
    private String m_passWord;

    /**
     * The constructor.
     */
    public VMServerHostInfo() {
        super();
    }

    /**
     * The no-argument constructor leaves strings null and the port 0. The builders need host,
     * user, type and password set before use.
     */
    public VMServerHostInfo(String hostName, IVMServerType VMServerType, int portNumber, String userName, String passWord) {
        this();

        m_hostName = hostName;
        m_VMServerType = VMServerType;
        m_portNumber = portNumber;
        m_userName = userName;
        m_passWord = passWord;
    }

    /**
     * Get the host name.
     * @return the name of host
     */
    public String getHostName() {
        return m_hostName;
    }

    /**
     * Set the host name.
     * @param hostName
     */
    public void setHostName(String hostName) {
        m_hostName = hostName;
    }

    /**
     * Get the password info.
     * @return pass word
     */
    public String getPassWord() {
        return m_passWord;
    }

    /**
     * Set the password info.
     * @param passWord
     */
    public void setPassWord(String passWord) {
        m_passWord = passWord;
    }

    /**
     * Get the port number.
     * @return the port number
     */
    public int getPortNumber() {
        return m_portNumber;
    }

    /**
     * Set the port number.
     * @param portNumber
     */
    public void setPortNumber(int portNumber) {
        m_portNumber = portNumber;
    }

    /**
     * Get the login user name.
     * @return user name
     */
    public String getUserName() {
        return m_userName;
    }

    /**
     * Set the user name.
     * @param userName
     */
    public void setUserName(String userName) {
        m_userName = userName;
    }

    /**
     * Get the VM server type.
     */
    public IVMServerType getVMServerType() {
        return this.m_VMServerType;
    }

    /**
     * Set the VM Server Type.
     */
    public void setVMServerType(IVMServerType VMServerType) {
        this.m_VMServerType = VMServerType;
    }

    /**
     * The key is the host name followed by the type id, with no separator. For example, "esx01"
     * with type 2 gives "esx012".
     */
    @Override
    public String getKey() {
        // Throws if no server type has been set.
        return this.m_hostName + this.m_VMServerType.getId();
    }

}
