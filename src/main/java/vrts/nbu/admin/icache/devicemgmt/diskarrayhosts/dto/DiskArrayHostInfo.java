/*
 * Holds one disk array host's connection details: host name, array type string, port, user,
 * password and a DiskArrayInfo that may be null. The converter fills it from server records, and
 * the command builder reads it to write vmoprcmd options. The array type is kept both as a plain
 * string and inside the DiskArrayInfo, and getDiskArrayTypeString prefers the DiskArrayInfo name
 * whenever one is set.
 */
package vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto;

import vrts.common.utilities.framework.BaseInfo;

public class DiskArrayHostInfo extends BaseInfo {
    private String m_hostName;
    private String m_diskArrayType;
    private int m_portNumber;
    private String m_userName;
    private String m_passWord;
    private DiskArrayInfo m_diskArray;

    public DiskArrayHostInfo() {}

    public DiskArrayHostInfo(String hostName, String diskArrayType, int portNumber, String userName, String passWord,
            DiskArrayInfo diskArray) {
        m_hostName = hostName;
        m_diskArrayType = diskArrayType;
        m_portNumber = portNumber;
        m_userName = userName;
        m_passWord = passWord;
        m_diskArray = diskArray;
    }

    @Override
    public String getKey() {
        // The parts are joined without separators, so host h1, type T and port 10 give h1T10.
        // User, password and DiskArrayInfo play no part.
        return m_hostName + m_diskArrayType + m_portNumber;
    }

    public String getDiskArrayType() {
        return m_diskArrayType;
    }

    public String getDiskArrayTypeString() {
        if (m_diskArray == null) {
            return m_diskArrayType;
        }
        return m_diskArray.getArrayName();
    }

    public void setDiskArrayType(String diskArrayType) {
        m_diskArrayType = diskArrayType;
    }

    public String getHostName() {
        return m_hostName;
    }

    public void setHostName(String hostName) {
        m_hostName = hostName;
    }

    public String getPassWord() {
        return m_passWord;
    }

    public void setPassWord(String passWord) {
        m_passWord = passWord;
    }

    public int getPortNumber() {
        return m_portNumber;
    }

    public void setPortNumber(int portNumber) {
        m_portNumber = portNumber;
    }

    public String getUserName() {
        return m_userName;
    }

    public void setUserName(String userName) {
        m_userName = userName;
    }

    /**
     * This overload is chosen by argument type. A DiskArrayInfo argument sets the same field as
     * setDiskArray, not the type string.
     */
    public void setDiskArrayType(DiskArrayInfo diskArray) {
        m_diskArray = diskArray;
    }

    public DiskArrayInfo getDiskArray() {
        return m_diskArray;
    }

    public void setDiskArray(DiskArrayInfo diskArray) {
        m_diskArray = diskArray;
    }

}
