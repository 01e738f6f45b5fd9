/*
 * Client-side portal for SAN client and Fibre Transport server administration. Each operation goes
 * through one lazily built IFTPipeAgent. Two in-memory lists, SAN clients and FT servers, each
 * have their own lock object. The fetch methods ask the agent again and replace a list, while the
 * get methods only read the lists and return null before the first fetch. Changing calls run on
 * the agent first, then either patch the list in place or fetch it again. Each agent lookup also
 * re-resolves the master server name used by the fetches.
 */
package vrts.nbu.admin.icache.devicemgmt.ftpipe;

import java.util.ArrayList;
import java.util.Iterator;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTPipeInfoIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerConfigurationIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfoIterator;
import vrts.nbu.admin.icache.intf.IFTPipeAgent;
import vrts.nbu.admin.icache.intf.IFTPipePortal;

public class FTPipePortal implements IFTPipePortal {
    private Subject m_subject = null;

    private String m_serverName = null;

    private IFTPipeAgent m_agent = null;

    /**
     * Null until the first client refresh; afterwards it is the container list of the most recent
     * fetched iterator, replaced whole on each refresh.
     */
    private ArrayList m_sanClients = null;

    private Object m_sanClientsInfoCacheLock = new Object();

    private ArrayList m_FTServers = null;

    private Object m_FTServersInfoCacheLock = new Object();

    /**
     * Set by every getAgent call and read by both refresh methods as the server argument to the
     * agent.
     */
    private String masterServerName = null;

    public FTPipePortal(Subject p_subject, String p_serverName) {
        m_subject = p_subject;
        m_serverName = p_serverName;
    }

    /**
     * Returns null until fetchSANClientsList or changeUsagePrefInfo has loaded the list; it never
     * contacts the agent.
     */
    public FTClientIterator getSANClientsList() {
        synchronized (m_sanClientsInfoCacheLock) {
            if (m_sanClients != null) {
                return new FTClientIterator(m_sanClients);
            }
        }
        return null;
    }

    public FTClientIterator fetchSANClientsList() throws PortalException {
        return refreshSANClientsInfoCache();
    }

    /**
     * Unlike the no-argument overload, this result is not stored in the client list.
     */
    public FTClientIterator fetchSANClientsList(String serverName,
            String clientName) throws PortalException {
        return getAgent().fetchSANClientsList(serverName, clientName);
    }

    /**
     * The agent returns the added client, which is put into the list only if the list has already
     * been loaded.
     */
    public void addSANClient(String p_clientName) throws PortalException {
        addInSANClientCache(getAgent().addSANClient(p_clientName));
    }

    public void deleteSANClients(FTClientInfo[] p_client)
            throws PortalException {
        // The agent call comes first, so if it throws, the list keeps its entries.
        getAgent().deleteSANClients(p_client);
        removeFromSANClientCache(p_client);
    }

    public void changeUsagePrefInfo(String p_clientName, int action,
            FTUsageInfo p_usageInfo) throws PortalException {
        getAgent().changeUsagePrefInfo(p_clientName, action, p_usageInfo);
        // Fetches the whole client list again so the cache picks up the changed usage preferences;
        // updateUsagePrefInfo makes the same agent call but leaves the list as it is.
        refreshSANClientsInfoCache();
    }

    public void rescanClient(String p_clientName) throws PortalException {
        getAgent().rescanClient(p_clientName);
    }

    public FTPipeInfoIterator fetchClientPipeList(String p_clientName)
            throws PortalException {
        return getAgent().fetchClientPipeList(p_clientName);
    }

    public FTServerIterator getFTServersList() {
        synchronized (m_FTServersInfoCacheLock) {
            if (m_FTServers != null) {
                return new FTServerIterator(m_FTServers);
            }
        }
        return null;
    }

    public FTServerIterator fetchFTServersList() throws PortalException {
        return refreshFTServersInfoCache();
    }

    public void enableFTServer(String p_serverName) throws PortalException {
        getAgent().enableFTServer(p_serverName);
        refreshFTServersInfoCache();
    }

    public void disableFTServer(String p_serverName) throws PortalException {
        getAgent().disableFTServer(p_serverName);
        refreshFTServersInfoCache();

    }

    public FTPipeInfoIterator fetchServerPipeList(String p_serverName)
            throws PortalException {
        return getAgent().fetchServerPipeList(p_serverName);
    }

    public void updateUsagePrefInfo(String p_clientName, int action,
            FTUsageInfo p_usageInfo) throws PortalException {
        // Does not refresh the client list, so getSANClientsList may still show the old
        // preferences.
        getAgent().changeUsagePrefInfo(p_clientName, action, p_usageInfo);
    }

    public FTUsageInfoIterator fetchFTUsageInfo(ArrayList p_FTClientInfo,
            int type) throws PortalException {
        return getAgent().fetchFTUsageInfo(p_FTClientInfo, type);
    }

    /**
     * Only a true result from the agent patches the cached server entry; on false the list stays
     * unchanged.
     */
    public boolean setServerPipeLimit(String serverName, int maxConnLimit)
            throws PortalException {
        boolean status = getAgent()
                .setServerPipeLimit(serverName, maxConnLimit);
        if (status == true)
            updateFTServerCache(serverName, maxConnLimit);

        return status;
    }

    public FTServerConfigurationIterator fetchServerConfigurationInfo(
            ArrayList p_FTServerInfo) throws PortalException {
        return getAgent().fetchServerConfigurationInfo(p_FTServerInfo);
    }

    private FTClientIterator refreshSANClientsInfoCache()
            throws PortalException {
        // Java evaluates getAgent() before the arguments, so masterServerName has already been
        // re-resolved when it is read here.
        FTClientIterator itr = getAgent().fetchSANClientsList(masterServerName,
                "");
        synchronized (m_sanClientsInfoCacheLock) {
            // Assumes the iterator's container is an ArrayList; any other type would fail here
            // with a ClassCastException.
            m_sanClients = (ArrayList) itr.getContainer();
        }
        return itr;
    }

    private void addInSANClientCache(FTClientInfo p_client) {
        if (m_sanClients == null || p_client == null)
            return;

        synchronized (m_sanClientsInfoCacheLock) {
            // contains and remove use the client's equals, so an equal entry is replaced by the
            // new object and moved to the end, which keeps one copy.
            if (m_sanClients.contains(p_client)) {
                m_sanClients.remove(p_client);
            }
            m_sanClients.add(p_client);
        }
    }

    /**
     * Clients not in the list are skipped; ArrayList.remove(Object) drops only the first equal
     * entry.
     */
    private void removeFromSANClientCache(FTClientInfo p_clients[]) {
        if (m_sanClients == null || p_clients == null)
            return;

        synchronized (m_sanClientsInfoCacheLock) {
            for (int i = 0; i < p_clients.length; i++) {
                if (m_sanClients.contains(p_clients[i])) {
                    m_sanClients.remove(p_clients[i]);
                }
            }
        }
    }

    private FTServerIterator refreshFTServersInfoCache() throws PortalException {
        FTServerIterator itr = getAgent().fetchFTServersList(masterServerName);
        synchronized (m_FTServersInfoCacheLock) {
            m_FTServers = (ArrayList) itr.getContainer();
        }

        return itr;
    }

    /**
     * Sets the connection count on every cached server whose host name equals the given name
     * exactly (case-sensitive); with no cached list nothing happens.
     */
    private void updateFTServerCache(String p_serverName, int maxConnLimit) {
        synchronized (m_FTServersInfoCacheLock) {
            if (m_FTServers != null) {
                Iterator itr = m_FTServers.iterator();
                FTServerInfo server = null;
                while (itr.hasNext()) {
                    server = (FTServerInfo) itr.next();
                    if (server.getHostName().equals(p_serverName)) {
                        server.setNumOfConnections(maxConnLimit);
                    }
                }
            }
        }
    }

    /**
     * Resolves the master server name on every call, even when the agent already exists. The agent
     * is created once with the master name known at that moment.
     */
    private IFTPipeAgent getAgent() {
        try {
            masterServerName = PortalControl.getServerPortal(m_subject,
                    m_serverName).getServerObjectPortal().getMasterServerName();
        } catch (PortalException se) {
            // fall back to the connected server when the master is unknown
            System.out
                    .println("FTPipePortal Error! Could not retrive master server name");
            // When the master name cannot be retrieved, the connected server's name is used
            // instead, so the refresh calls still get a server argument.
            masterServerName = m_serverName;
        }

        if (m_agent == null) {
            m_agent = new FTPipeAgent(m_subject, m_serverName, masterServerName);
        }
        return m_agent;
    }

}
