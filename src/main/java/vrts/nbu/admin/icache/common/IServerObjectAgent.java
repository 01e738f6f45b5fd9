/*
 * Declares the synchronous calls an agent offers for server objects: reading one or many host
 * configuration values for an entry name, and listing server objects by host, by storage kind or
 * by cluster. It also lists the media servers configured for cloud or dedup storage. Each call
 * reports failure with a PortalException.
 */
package vrts.nbu.admin.icache.common;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;

/**
 * An agent to perform server object-related tasks.
 */
public interface IServerObjectAgent extends AgentIntf {

    public String getHostConfigEntry(String entryName) throws PortalException;

    public String[] getHostConfigEntries(String entryName) throws PortalException;

    public ServerObjectInfo[] getNBUServerObjects(String caller, String hostName) throws PortalException;

    public ServerObjectInfo[] getPureDiskServerObjects(String serverName, String hostName) throws PortalException;

    public ServerObjectInfo[] getPureDiskMediaServerObjects(String serverName, String hostName)
            throws PortalException;

    public ServerObjectInfo[] getServerObjectsInCluster(String caller, String clusterName) throws PortalException;

    public String[] fetchCloudConfiguredMediaServers() throws PortalException;

    public String[] fetchDedupConfiguredMediaServers() throws PortalException;

}
