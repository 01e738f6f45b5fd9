package vrts.nbu.admin.icache.devicemgmt.ftpipe.dto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.constants.IFTServiceState;

/**
 * This class is the representative Client information object.
 * It contains the client host name, client state, total number of
 * media servers, usage information and devices available under the
 * client.
 */
public class FTClientInfo extends BaseInfo
{
    private String m_strHostName;
    private IFTServiceState m_FTServiceState = IFTServiceState.DISABLED_STATE;
    private int m_iNumFTMediaServers;
    private FTUsageInfo m_FTUsageInfo;
    /**
     * This stays null until a setter runs, so getFTTargetDeviceInfo can return null.
     */
    private ArrayList m_FTTargetDeviceInfo = null;

    public FTClientInfo()
    {
    }

    /**
     * Both protected constructors go through the public setters. The array form copies into a
     * list, while the list form keeps the caller's list.
     */
    protected FTClientInfo(String hostName, int numFTMediaServers, IFTServiceState serviceState, FTUsageInfo usageInfo,
                        FTTargetDeviceInfo[] targetDeviceInfo)
    {
        this();
        setHostName(hostName);
        setFTServiceState(serviceState);
        setFTUsageInfo(usageInfo);
        setNumFTMediaServers(numFTMediaServers);
        setFTTargetDeviceInfo(targetDeviceInfo);
    }

    protected FTClientInfo(String hostName, int numFTMediaServers, IFTServiceState serviceState, FTUsageInfo usageInfo,
                        ArrayList targetDeviceInfoList)
    {
        this();
        setHostName(hostName);
        setFTServiceState(serviceState);
        setFTUsageInfo(usageInfo);
        setNumFTMediaServers(numFTMediaServers);
        setFTTargetDeviceInfo(targetDeviceInfoList);
    }
    /**
     * Getter for property FTTargetDeviceInfo.
     * @return Value of property FTTargetDeviceInfo.
     */
    public List getFTTargetDeviceInfo()
    {
        return m_FTTargetDeviceInfo;
    }
    
    /**
     * Setter for property FTTargetDeviceInfo.
     * @param ftTargetDeviceInfo New value of property FTTargetDeviceInfo.
     */
    public void setFTTargetDeviceInfo(FTTargetDeviceInfo[] ftTargetDeviceInfo)
    {
        // The existing list is reused: it is cleared and refilled, so a caller still holding it
        // from the getter sees the new contents. A null array makes Arrays.asList throw.
        if(m_FTTargetDeviceInfo != null)
            m_FTTargetDeviceInfo.clear();
        else
            m_FTTargetDeviceInfo = new ArrayList();
            
        m_FTTargetDeviceInfo.addAll(Arrays.asList(ftTargetDeviceInfo));
    }
    
    /**
     * Setter for property FTTargetDeviceInfo.
     * @param targetDeviceInfo New value of property FTTargetDeviceInfo.
     */
    public void setFTTargetDeviceInfo(ArrayList targetDeviceInfo)
    {
        // This stores the caller's list itself, not a copy. A later call to the array setter will
        // clear that same list.
        this.m_FTTargetDeviceInfo = targetDeviceInfo;
    }

    /**
     * Getter for property FTServiceState.
     * @return Value of property FTServiceState.
     */
    public IFTServiceState getFTServiceState()
    {
        return m_FTServiceState;
    }

    /**
     * Setter for property FTServiceState.
     * @param m_FTServiceState New value of property FTServiceState.
     */
    public void setFTServiceState(IFTServiceState m_FTServiceState)
    {
        this.m_FTServiceState = m_FTServiceState;
    }

    /**
     * Getter for property HostName.
     * @return Value of property HostName.
     */
    public java.lang.String getHostName()
    {
        return m_strHostName;
    }

    /**
     * Setter for property HostName.
     * @param m_strHostName New value of property HostName.
     */
    public void setHostName(java.lang.String m_strHostName)
    {
        this.m_strHostName = m_strHostName;
    }

    /**
     * Getter for property NumFTMediaServers.
     * @return Value of property NumFTMediaServers.
     */
    public int getNumFTMediaServers()
    {
        return m_iNumFTMediaServers;
    }

    /**
     * Setter for property NumFTMediaServers.
     * @param m_iNumFTMediaServers New value of property NumFTMediaServers.
     */
    public void setNumFTMediaServers(int m_iNumFTMediaServers)
    {
        this.m_iNumFTMediaServers = m_iNumFTMediaServers;
    }

    /**
     * Getter for property FTUsageInfo.
     * @return Value of property FTUsageInfo.
     */
    public FTUsageInfo getFTUsageInfo()
    {
        return m_FTUsageInfo;
    }

    /**
     * Setter for property FTUsageInfo.
     * @param m_FTUsageInfo New value of property FTUsageInfo.
     */
    public void setFTUsageInfo(FTUsageInfo m_FTUsageInfo)
    {
        this.m_FTUsageInfo = m_FTUsageInfo;
    }

    /**
     * Provides the Key of the object.
     */
    public String getKey()
    {
        // The host name is the identity used by getKey, equals and toString.
        return getHostName();
    }

    public boolean equals(Object o)
    {
        boolean bSame = o==this;
        if(!bSame && o instanceof FTClientInfo)
        {
            FTClientInfo other = (FTClientInfo)o;

            // Equality compares only host names. An unset host name never matches another instance.
            bSame = m_strHostName != null && m_strHostName.equals(other.m_strHostName);
        }
        return bSame;
    }

    public String toString()
    {
        // This returns "null" while the host name is unset.
        return String.valueOf(getKey());
    }
}
