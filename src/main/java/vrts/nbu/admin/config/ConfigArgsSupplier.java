package vrts.nbu.admin.config;

import vrts.common.utilities.CollatableString;
import vrts.common.utilities.HostnameValidator;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;

/**
 * One host of the host properties: its name and, once connected, what it told about itself (the
 * operating system, machine type, host type, version and release), with the state of the
 * connection: 0 not tried, 1 connected, 2 failed. Two suppliers of the same host are equal.
 */
public class ConfigArgsSupplier implements Cloneable, LocalizedConstants
{
    public static final int NOT_CONNECTED     = 0;
    public static final int CONNECTED         = 1;
    public static final int CONNECTION_FAILED = 2;

    private CollatableString hostName;
    private CollatableString os            = new CollatableString("");
    private CollatableString machineType   = new CollatableString("");
    private CollatableString hostType      = null;
    private CollatableString nbVersion     = new CollatableString("");
    private CollatableString status        = new CollatableString(LB_NotConnected);
    private CollatableString resilientNetworkStatus = new CollatableString("");
    private int              statusCode    = 0;
    private int              connectState  = NOT_CONNECTED;
    private int              releaseNumber = 0;
    private String           releaseString = null;
    private boolean          ftEnabled     = false;
    private ClusterInfo      clusterInfo;
    private String           applianceGroupName;

    /**
     * @param clusterInfo the cluster the host is a node of, or null
     * @param applianceGroupName the appliance group of a media server, or null
     */
    public ConfigArgsSupplier(String hostName, ClusterInfo clusterInfo, String applianceGroupName)
    {
        this.hostName = new CollatableString(hostName);
        this.clusterInfo = clusterInfo;
        this.applianceGroupName = applianceGroupName;
    }

    /**
     * Takes what the host told about itself; the host is then connected.
     */
    public void fillHostInfo(HostGenderInfo hgi)
    {
        os = new CollatableString(hgi.getHWType() + " " + hgi.getOSType());
        machineType = new CollatableString(hgi.isWindows() ? "Windows" : "UNIX");
        hostType = new CollatableString(hgi.getHostTypeString());
        nbVersion = new CollatableString(hgi.getProductVersion());
        releaseNumber = hgi.getReleaseNumber();
        releaseString = hgi.getReleaseString();
        connectState = CONNECTED;
        status = new CollatableString(LB_Connected);
        statusCode = 0;
    }

    /**
     * Connects to a host not tried yet; false when it cannot be reached now or before.
     */
    public boolean fillMissingInfo()
    {
        if (connectState == NOT_CONNECTED)
        {
            try
            {
                fillHostInfo(PortalControl.getServerPortal(HPDManager.getUIArgumentSupplier())
                             .getHostGenderPortal().getHostGenderInfo(hostName.toString(), true));
            }
            catch (PortalException pe)
            {
                status = new CollatableString(pe.getLocalizedMessage());
                statusCode = pe.getStatusCode();
                connectState = CONNECTION_FAILED;
            }
        }
        return connectState == CONNECTED;
    }

    public Object clone()
    {
        try
        {
            return super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new InternalError(e.toString());
        }
    }

    public boolean equals(Object o)
    {
        return (o instanceof ConfigArgsSupplier)
               && HostnameValidator.isSameHost(hostName.toString(), ((ConfigArgsSupplier) o).hostName.toString());
    }

    public int hashCode()
    {
        String name = hostName.toString().toLowerCase();
        int dot = name.indexOf('.');
        return (dot > 0 ? name.substring(0, dot) : name).hashCode();
    }

    public String toString()
    {
        return hostName.toString();
    }

    public CollatableString getHostName()            { return hostName; }
    public void setHostName(String name)             { hostName = new CollatableString(name); }
    public CollatableString getOS()                  { return os; }
    public void setOS(String value)                  { os = new CollatableString(value); }
    public CollatableString getMachineType()         { return machineType; }
    public void setMachineType(String value)         { machineType = new CollatableString(value); }
    /** The host type as the host names it; null before it is connected. */
    public CollatableString getHostType()            { return hostType; }
    public void setHostType(String value)            { hostType = new CollatableString(value); }
    public CollatableString getNBVersion()           { return nbVersion; }
    public void setNBVersion(String value)           { nbVersion = new CollatableString(value); }
    public CollatableString getStatus()              { return status; }
    public void setStatus(String value)              { status = new CollatableString(value); }
    public int getStatusCode()                       { return statusCode; }
    public void setStatusCode(int code)              { statusCode = code; }
    public int getConnectState()                     { return connectState; }
    public void setConnectState(int state)           { connectState = state; }
    public int getReleaseNumber()                    { return releaseNumber; }
    public void setReleaseNumber(int number)         { releaseNumber = number; }
    public String getReleaseString()                 { return releaseString; }
    public void setReleaseString(String release)     { releaseString = release; }
    public CollatableString getResilentNetworkStatus() { return resilientNetworkStatus; }
    public void setResilentNetworkStatus(String value) { resilientNetworkStatus = new CollatableString(value); }

    /** The resilient network state as the server reports it: 1 on, anything else off. */
    public void setResilentNetworkStatus(int value)
    {
        resilientNetworkStatus = new CollatableString(value == 1 ? LB_On : LB_Off);
    }

    public boolean isFTEnabled()                     { return ftEnabled; }
    public void setFTEnabled(boolean enabled)        { ftEnabled = enabled; }
    public String getApplianceGroupName()            { return applianceGroupName; }
    public void setApplianceGroupName(String name)   { applianceGroupName = name; }

    public ClusterInfo getClusterInfo()
    {
        return clusterInfo;
    }

    /** The nodes of the host's cluster, or null. */
    public ServerObjectInfo[] getNodeList()
    {
        return clusterInfo == null ? null : clusterInfo.nodeList;
    }

    /** The cluster node the host runs on. */
    public CollatableString getActiveNode()
    {
        return clusterInfo == null ? null : new CollatableString(clusterInfo.activeNode);
    }

    /**
     * The cluster of a clustered host: its name, the node it is active on and its nodes (filled
     * when the host is connected).
     */
    public static class ClusterInfo
    {
        final String clusterName;
        final String activeNode;
        ServerObjectInfo[] nodeList;

        public ClusterInfo(String clusterName, String activeNode)
        {
            this.clusterName = clusterName;
            this.activeNode = activeNode;
        }

        public String getClusterName()
        {
            return clusterName;
        }

        public void setNodeList(ServerObjectInfo[] nodes)
        {
            nodeList = nodes;
        }
    }
}
