/*
 * Declares the reads a caller can make for server objects and related settings. Most list methods
 * return nothing and deliver their results to the ServerObjectModelListener passed in. The
 * single-value reads, such as master and EMM server names, the EMM port, cluster name and job
 * priority, return directly and throw PortalException on failure.
 */
package vrts.nbu.admin.icache.common;

import vrts.nbu.admin.icache.PortalException;

/**
 * A reader for server objects.
 */
public interface IServerObjectPortal {

    public void getPureDiskServerObjects(ServerObjectModelListener listener, String serverName);

    public void getPureDiskMediaServerObjects(ServerObjectModelListener listener, String serverName);

    public void getServerObjects(ServerObjectModelListener listener);

    public void getVltMediaServerObjects(ServerObjectModelListener listener);

    public void getStorageServerNames(ServerObjectModelListener listener);

    public String getHostConfigEntry(String entryName) throws PortalException;

    public String getMasterServerName() throws PortalException;

    public String getEMMServerName() throws PortalException;

    public void getVMProxyServerName(ServerObjectModelListener listener);

    public void getVMAndMediaServers(ServerObjectModelListener listener);

    public int getEMMServerPort() throws PortalException;

    /**
     * Direct form of the listener-based getServerObjects above; it returns the array and reports
     * failure by throwing.
     */
    public ServerObjectInfo[] getServerObjects() throws PortalException;

    public String getClusterName() throws PortalException;

    void getServerObjectsInCluster(ServerObjectModelListener listener, String serverName);

    public String getJobPriority() throws PortalException;

    public void fetchCloudConfiguredMediaServers(ServerObjectModelListener listener);

    /**
     * Answers synchronously and declares no exception, unlike the other direct reads.
     */
    public boolean isCloudEnabledMediaServer(String[] reqMediaServers);

    public void fetchDedupConfiguredMediaServers(ServerObjectModelListener listener);

}
