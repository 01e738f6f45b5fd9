package vrts.nbu.admin.icache.devicemgmt.diskarrayhosts;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.ArrayDiskStorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayHostInfo;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayInfo;
import vrts.nbu.admin.icache.intf.IDiskArrayHostAgent;
import vrts.nbu.admin.icache.intf.IDiskArrayHostPortal;

/**
 * Portal to disk array host data.
 */
public class DiskArrayHostPortal implements IDiskArrayHostPortal {

    private Subject m_subject;

    private String m_serverName;

    private IDiskArrayHostAgent m_agent;

    /**
     * Null until the first successful refresh. Each refresh swaps in a whole new array under the
     * lock rather than editing this one.
     */
    private DiskArrayHostInfo[] m_diskArrayHostInfoCache;

    private Object m_diskArrayHostInfoCacheLock = new Object();

    /**
     * Constructor.
     * @param subject
     * @param serverName
     */
    public DiskArrayHostPortal(Subject subject, String serverName) {
        m_subject = subject;
        m_serverName = serverName;
    }

    /**
     * Get list of all supported disk arrays.
     * @return list of disk arrays.
     */
    public DiskArrayInfo[] getSupportedDiskArrayList() throws PortalException {
        // Passed straight to the agent on every call; this list is not cached.
        return getAgent().getSupportedDiskArrayList();
    }

    /**
     * Get the cached list of disk array hosts.
     * @return cached disk array host model, or null if not yet fetched.
     */
    public DiskArrayHostInfo[] getDiskArrayHostList() {
        synchronized (m_diskArrayHostInfoCacheLock) {
            return m_diskArrayHostInfoCache;
        }
    }

    /**
     * Refresh list of disk array hosts.
     * @return disk array host model on success.
     * @throws PortalException on error
     */
    public DiskArrayHostInfo[] refreshDiskArrayHostList() throws PortalException {
            return refreshDiskArrayHostInfoCache();
    }

    /**
     * Add disk array host.
     * @param diskArrHostInfo - host to add.
     * @throws PortalException on error.
     */
    public void addDiskArrayHost(DiskArrayHostInfo diskArrHostInfo)
            throws PortalException {
        getAgent().addDiskArrayHost(diskArrHostInfo);
        // The refresh runs only if the add succeeded. If the add succeeds but the refresh throws,
        // the caller still gets the exception even though the host was added.
        refreshDiskArrayHostInfoCache();
    }

    /**
     * Change disk array host.
     * @param diskArrHostInfo - host to change.
     * @throws PortalException
     */
    public void changeDiskArrayHost(DiskArrayHostInfo diskArrHostInfo)
            throws PortalException {
        getAgent().changeDiskArrayHost(diskArrHostInfo);
        refreshDiskArrayHostInfoCache();
    }

    /**
     * Delete disk array hosts.
     * @param diskArrHostInfo - hosts to delete.
     * @throws PortalException
     */
    public void deleteDiskArrayHosts(DiskArrayHostInfo[] diskArrHostInfo)
            throws PortalException {
        getAgent().deleteDiskArrayHosts(diskArrHostInfo);
        refreshDiskArrayHostInfoCache();
    }

    /**
     * Refresh cached disk array host model.
     * @return disk array host model on success.
     * @throws PortalException on error.
     */
    private DiskArrayHostInfo[] refreshDiskArrayHostInfoCache()
            throws PortalException {
        // The server call runs outside the lock so readers of the cache are not held up by it. If
        // it throws, the previous cache stays in place.
        DiskArrayHostInfo[] fullModel = getAgent().getDiskArrayHostList();
        synchronized (m_diskArrayHostInfoCacheLock) {
            m_diskArrayHostInfoCache = fullModel;
        }
        return fullModel;
    }

    /**
     * Get agent.
     * @return agent.
     */
    private IDiskArrayHostAgent getAgent() {
        // The agent is built on first use, not in the constructor, and is then reused for every
        // call.
        if(m_agent == null) {
            m_agent = new DiskArrayHostAgent(m_subject, m_serverName);
        }
        return m_agent;
    }

    /**
     * Gets a list of storage servers from the media server.
     * @return List of disk media servers
     * @throws PortalException
     */
    public ArrayDiskStorageServerInfo[] getStorageServerList()
            throws PortalException {
        return getAgent().getStorageServerList();
    }

} // class DiskArrayHostPortal
