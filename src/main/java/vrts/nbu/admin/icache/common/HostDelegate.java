package vrts.nbu.admin.icache.common;

import java.util.Hashtable;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.DriveStatusInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.ICache;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.intf.IHostAgent;
import vrts.nbu.admin.icache.intf.IHostDelegate;
import vrts.nbu.admin.icache.mediadevices.DeviceDiscoveryDelegate;

/**
 * Delegate that fetches host and global device information through the host
 * agent and caches it per server.
 */
public class HostDelegate implements IHostDelegate {
    /**
     * Static, so every HostDelegate built with the same server name shares one GlobalInfo and one
     * lock object. Entries are added in the constructor and never removed here.
     */
    private static Hashtable globalInfoTable_ = new Hashtable();
    /**
     * One lock object per server name. Synchronizing on it serializes updates to that server's
     * GlobalInfo across all instances.
     */
    private static Hashtable lockTable_ = new Hashtable();

    private DeviceDiscoveryDelegate deviceDiscoveryDelegate;

    /**
     * DevicePortal agent.
     */
    public IHostAgent hostAgent;

    /**
     * Subject
     */
    private Subject subject;

    /**
     * name of the server this class is running on/at
     */
    public String serverName_;

    /** The constructor. The hostAgent objcet is initialized here. */
    public HostDelegate(Subject subject, String server) {
        hostAgent = new HostAgent(subject, server);
        this.subject = subject;
        this.serverName_ = server;

        deviceDiscoveryDelegate = new DeviceDiscoveryDelegate(subject, server);

        // Both tables are filled under one monitor, so concurrent constructors for the same server
        // cannot create two GlobalInfo or two lock objects. Later code relies on these entries
        // existing when it calls lockTable_.get. A null server name makes Hashtable throw
        // NullPointerException.
        synchronized (globalInfoTable_) {
            if (globalInfoTable_.get(serverName_) == null) {
                globalInfoTable_.put(serverName_, new GlobalInfo());
            }//end if
            if (lockTable_.get(serverName_) == null) {
                lockTable_.put(serverName_, new Object());
            }//end if
        }
    }

    /**
     * Fetches, caches and returns the name of the host used for the NetBackup
     * global database.
     *
     * @param hostname The logical name of the host.
     * @param refresh Bypasses the cached value if <code>true</code>.
     * @return String The name of the host used for the NetBackup global
     *         database.
     * @exception PortalException Indicates that a problem occurred.
     */
    public String getGlobalDBHost(String hostname, boolean refresh) throws PortalException {
        ServerPacket serverPacket = null;
        // A blank hostname returns null here instead of throwing, unlike getMediaManagerInfo.
        if (Util.isBlank(hostname)) {
            Debug.println(16, "getGlobalDBHost(): ERROR - null/blank hostname arg");
            return null;
        }

        String globalDBHost = "";

        String debugSig = "getGlobalDBHost(" + hostname + "," + refresh + "): ";

        // check the cache for existing data
        serverPacket = ICache.getCachedData(17, hostname);

        // A cached packet is used only when refresh is false. Its first object is the host-name
        // string that is stored below under the same id and hostname.
        if (serverPacket != null && !refresh) {
            Debug.println(16, debugSig + "returning cached data; packet: " + serverPacket);
            globalDBHost = (String) serverPacket.getObjects()[0];
            return globalDBHost;
        }

        // Fetched when refresh is true or nothing is cached. The result then replaces the cache
        // entry.
        globalDBHost = hostAgent.fetchGlobalDBHost(hostname);

        // label the packet with its data and prepare for return
        serverPacket = new ServerPacket(0, null, null, new String[] { globalDBHost });

        // (if fetch was successful, cache the data)
        if (serverPacket.getStatusCode() == 0) {
            ICache.updateCache(17, hostname, serverPacket);
        }

        return globalDBHost;
    }

    /**
     * Sets the host used for the NetBackup global database.
     *
     * @param hostname The logical name of the host.
     * @return ServerPacket A packet containing the status code, exception and
     *         error message.
     * @exception PortalException Indicates that a problem occurred.
     */
    public ServerPacket setGlobalDBHost(String hostname, String globalDBHost) throws PortalException {
        // GlobalInfo is looked up by hostname. It exists only if some delegate was constructed
        // with that exact name as its server.
        GlobalInfo gInfo = getGlobalInfo(hostname);
        return hostAgent.setGlobalDBHost(gInfo, hostname, globalDBHost);
    }

    /**
     * Returns the GlobalInfo object cached for the specified server.
     *
     * @return GlobalInfo The GlobalInfo object, or null if none is cached.
     */
    public GlobalInfo getGlobalInfo(String globalName) {
        // Keyed by the exact server name given to a constructor; no isSameHost matching is done.
        // Hashtable.get throws NullPointerException on a null key.
        return (GlobalInfo) globalInfoTable_.get(globalName);
    }

    /**
     * Check the cache and return an indicator as to whether or not the global
     * database information for the specified host has been retrieved yet.
     *
     * @param hostname The logical name of the host.
     * @return Boolean A flag indicating whether the information has been
     *         retrieved.
     */
    public boolean isGlobalDBHostCached(String hostname) {
        // Reports only whether an entry exists, not how old it is.
        if (Util.isBlank(hostname)) {
            Debug.println(16, "isGlobalDBHostCached(): ERROR - null/blank hostname arg");
            return false;
        }

        ServerPacket serverPacket = ICache.getCachedData(17, hostname);
        if (serverPacket != null) {
            // data is present
            Debug.println(8, "isGlobalDBHostCached(" + hostname + "): data is cached; packet: " + serverPacket);
            return true;
        } else {
            // data is absent
            return false;
        }
    }

    /**
     * Description of ServerPacket returned from getHostInfo(String).
     *
     * @param hostname The logical name of the host.
     * @return ServerPacket A packet containing the status code, exception and
     *         error message.
     * @exception PortalException Indicates that a problem occurred.
     */
    public ServerPacket getHostInfo(String hostname, boolean isBSFlag) throws PortalException {
        // The remote command runs outside the lock, so a slow host does not hold up other updates.
        // Only the GlobalInfo update runs under the server's lock.
        HostInfo hostInfo = new HostInfo(hostname);

        //Send the 'server & devhost' query &
        //parse the response to obtain 'host data'.
        ServerRequestPacket hostPacket = hostAgent.executeEMMServerDevHostCommand(hostname, hostInfo, 5);
        String[] hostData = hostPacket.dataFromServer;

        // lock to prevent concurrent updates to the GlobalInfo cache
        ServerPacket results = null;
        synchronized (lockTable_.get(serverName_)) {
            //Populate the GlobalInfo object with data obtained.
            results = hostAgent.setHostInfoDevices(hostname, hostData, hostInfo, getGlobalInfo(hostname), false);
        }

        // A null result from the agent becomes code 136. Otherwise the status, exception and
        // messages are passed through, with hostInfo as the single object.
        if (results == null) {
            throw new PortalException(136,
                    vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_BLANK_HOSTNAME);
        } else {
            return new ServerPacket(results.getStatusCode(), results.getException(), results.getMessages(), new HostInfo[] { hostInfo });
        }
    }

    /**
     * Checks the host's devices and global database host against the
     * master server and performs an auto-config synch.
     *
     * @param hostInfo HostInfo Object for the host
     * @param performSanityCheck If true, the host information is first
     *            refreshed from the server and the host must have devices
     *            defined.
     * @param refresh If true, the global database host of the host is
     *            updated when it differs from the master's; otherwise the
     *            difference is reported as an error.
     * @exception PortalException Indicates that a problem occurred.
     */
    public void synchronizeGlobalDatabase(HostInfo hostInfo, boolean performSanityCheck, boolean refresh) throws PortalException {
        // The whole check runs under the server's lock. Steps in order: refresh from the server
        // (only with the sanity check), status 70, release below 450000, device presence, global
        // database host match, auto-config sync. A failing step throws PortalException with its
        // own code.
        ServerPacket serverPacket = null;
        GlobalInfo gInfo = getGlobalInfo(serverName_);

        // lock the data to ensure thread-safe update
        synchronized (lockTable_.get(serverName_)) {
            Object[] dataFromServer = null;
            String host = hostInfo.getHostname();

            if (performSanityCheck) {
                // get the data from the master server and cache it
                serverPacket = setHostInfo(host, false);
                if (serverPacket.getStatusCode() == 70) {
                    // device host did not start
                    throw new PortalException(serverPacket.getStatusCode(), serverPacket.getMessages());
                }
                dataFromServer = serverPacket.getObjects();
            }

            if (hostInfo.getStatus() == 70) {
                throw new PortalException(70, HostUtil
                        .localizeStatusErrorMsg(hostInfo.getStatus(), host));
            }

            // Release numbers are compared as integers. Anything below 450000 is rejected with
            // code 146.
            if (hostInfo.getMMReleaseVersionNumber() < 450000) {
                throw new PortalException(146, Util.format(vrts.nbu.admin.icache.LocalizedConstants.FMT_The_version_of_NetBackup, host));
            }

            boolean deviceExists;

            if (performSanityCheck) {
                // A host counts as having devices if it has at least one robot or one drive.
                deviceExists = (hostInfo.getRobotInfo().length > 0 || hostInfo.getAllDriveInfo().length > 0);
            } else {
                // performing database sync only
                deviceExists = true;
            }

            // The no-devices error needs all three: the sanity check was requested, the refresh
            // returned no objects, and hostInfo has no robot or drive.
            if (performSanityCheck && (dataFromServer == null) && !deviceExists) {
                throw new PortalException(4, Util.format(
                        vrts.nbu.admin.icache.LocalizedConstants.FMT_There_are_no_devices_defined, host));
            }

            // get the global database host cached in vmglob and determine if it
            // is the same as the one of the host
            String globalDBHost = gInfo.getGlobalDatabaseHost();
            boolean dbHostMatches;
            // Compared with isSameHost, so different spellings of the same host count as a match.
            if (HostnameValidator.isSameHost(hostInfo.getGlobalDatabaseHost(), globalDBHost)) {
                dbHostMatches = true;
            } else {
                // With refresh, the host's global database host is changed to the master's.
                // hostInfo is updated only when the agent reports success. Without refresh, a
                // mismatch throws code 153.
                if (refresh) {
                    // change the global database host for this host
                    dbHostMatches = hostAgent.updateGlobalDBHost(host, globalDBHost);
                    if (dbHostMatches) {
                        hostInfo.setGlobalDatabaseHost(globalDBHost);
                    }
                } else {
                    int messageId = 153;
                    String errorMessage = Util.format(vrts.nbu.admin.icache.LocalizedConstants.FMT_The_Global_Device_Database_for, hostInfo.getHostname());
                    throw new PortalException(messageId, errorMessage);
                }
            }

            // If the update failed, dbHostMatches stays false and the auto-config sync is skipped
            // without an error.
            if (dbHostMatches) {
                // perform an auto-config synch
                if (!hostAgent.performAutoconfigSync(hostInfo, host)) {
                    // A failed sync marks hostInfo incomplete instead of throwing.
                    hostInfo.setInfoComplete(false);
                }
            }
        }
        if (performSanityCheck && serverPacket == null) {
            throw new PortalException(-1, vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT);
        }
    }

    /**
     * Retrieve the device list from the NetBackup server and update GlobalInfo
     * cache.
     *
     * @param hostname The host to check and/or add
     * @param resetDatabase Not used.
     * @return Packet containing the data from the server.
     * @exception PortalException Indicates that a problem occurred.
     */
    public ServerPacket setHostInfo(String hostname, boolean resetDatabase) throws PortalException {
        // resetDatabase is ignored. The remote command runs before the lock is taken.
        ServerPacket serverPacket = null;

        //Send the 'server & devhost' query & parse the response to
        //obtain 'host data'.
        ServerRequestPacket hostPacket = hostAgent.executeEMMServerDevHostCommand(hostname, null, 5);

        String[] hostData = hostPacket.dataFromServer;

        // lock to prevent concurrent updates
        synchronized (lockTable_.get(serverName_)) {
            // Updates the GlobalInfo of this delegate's server, not one keyed by hostname.
            serverPacket = hostAgent.setHostInfoDevices(hostname, hostData, null, getGlobalInfo(serverName_), true);
        }

        // ensure host packet is not null
        if (serverPacket == null) {
            Debug.println(8, "setHostInfo(): null serverPacket");
            throw new PortalException(-1, vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT);
        }

        return serverPacket;
    }

    /**
     * Add or delete the host information to globaldb; update local cache.
     *
     * @param hostname The name of the host to go get the device info from
     * @param switchClause command switch (delete host or add host)
     * @param refresh Used to update the global database host of the added
     *            host if it differs
     * @exception PortalException Indicates that a problem occurred.
     */
    public void addOrDeleteGlobalHostInfo(String hostname, String switchClause, boolean refresh) throws PortalException {
        GlobalInfo gInfo = getGlobalInfo(serverName_);

        // switchClause must equal " -add_host " exactly, surrounding spaces included. Any other
        // value takes the delete path. A null switchClause throws NullPointerException.
        if (switchClause.equals(" -add_host ")) {
            // add the host to the device database
            gInfo.addHostInfo(new HostInfo(hostname));
            // The HostInfo is read back from GlobalInfo by name and run through the full check
            // with the sanity check turned on.
            synchronizeGlobalDatabase(gInfo.getHostInfo(hostname), true, refresh);

        } else { // "delete_host"

            gInfo.getHostInfo(hostname);

            // delete the host from the device database
            hostAgent.executeVmGlobDeleteDevHostCmd(hostname);

            // delete the host
            hostAgent.executeDeleteHostCommand(hostname);
        }
    }

    // -------------------------------------------------------------------------

    /**
     * Get the MM information for the specified host.
     *
     * @param hostname The host for which to obtain information
     * @param refresh Bypasses the cached value if <code>true</code>.
     * @return MediaManagerInfo Data object containing the information obtained
     *         from the host
     * @exception PortalException Indicates that a problem occurred.
     */
    public MediaManagerInfo getMediaManagerInfo(String hostname, boolean refresh) throws PortalException {
        ServerPacket serverPacket = null;

        // validate arguments
        if (Util.isBlank(hostname)) {
            // unexpected condition
            Debug.println(8, "getMediaManagerInfo(): ERROR - null/empty argument.");
            // A blank hostname throws code 136 here, unlike getGlobalDBHost, which returns null.
            throw new PortalException(136, vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_BLANK_HOSTNAME);
        }

        // check if the data object has been retrieved yet
        serverPacket = ICache.getCachedData(7, hostname);
        // The cached object is returned unless refresh is set. Every fetch overwrites the cache
        // entry for this hostname.
        if (serverPacket != null && !refresh) {
            // we're done - return the data object
            return (MediaManagerInfo) serverPacket.getObjects()[0];
        }
        // fetch media manager data from host
        MediaManagerInfo mediaMgrInfo = hostAgent.fetchMediaManagerInfo(hostname);
        serverPacket = new ServerPacket(0, null, null, new MediaManagerInfo[] { mediaMgrInfo });

        if (serverPacket == null) {
            throw new PortalException(-1, vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT);
        }

        // cache the received data
        ICache.updateCache(7, hostname, serverPacket);

        return mediaMgrInfo;
    }

    /**
     * Determines whether the specified host is active, based on the cached
     * global information.
     *
     * @param hostname The logical name of the host.
     * @return - Boolean
     */
    public boolean isHostActive(String hostname) {
        boolean found = false;

        // This delegate's own server always counts as active without consulting GlobalInfo, so the
        // check works before global info has been fetched.
        if (HostnameValidator.isSameHost(serverName_, hostname)) {
            // the host is our server, so it must be active
            found = true;
        } else {
            GlobalInfo gInfo = (GlobalInfo) globalInfoTable_.get(serverName_);
            // gInfo is never null here, because the constructor registered this server. A host
            // known to GlobalInfo uses its own active flag. An unknown host counts as active only
            // when it is the EMM server; every other unknown host is reported inactive.
            HostInfo hostInfo = gInfo.getHostInfo(hostname);
            if (hostInfo != null) {
                // the host is configured with our EMM server
                found = hostInfo.isActive();
            } else if (HostnameValidator.isSameHost(hostname, gInfo.getEmmServerName())) {
                // the host is the EMM server, so it must be active
                found = true;
            }
        }

        return found;
    }

    /**
     * Delete the NDMP host.
     *
     * @param hostname The host name
     * @exception PortalException Indicates that a problem occurred.
     */
    public void deleteNDMPHost(String hostname) throws PortalException {
        hostAgent.deleteNDMPHost(hostname);
    }

    /**
     * Add the information from the ServerRequestPacket to the global database.
     *
     * @param deviceData Device data object
     * @return ServerPacket A packet containing the status code, exception and
     *         error message.
     * @exception PortalException Indicates that a problem occurred.
     */
    public ServerPacket setHostType(HostInfo deviceData) throws PortalException {
        ServerPacket serverPacket = null;

        // The same level value 5 that getHostInfo and setHostInfo pass to
        // executeEMMServerDevHostCommand.
        final int updatedmmLevel = 5;

        //Send the 'server & devhost' query & parse the response to
        //obtain 'host data'.
        ServerRequestPacket hostPacket = hostAgent.executeEMMServerDevHostCommand(null, deviceData, updatedmmLevel);

        // lock to prevent concurrent updates to the GlobalInfo cache
        synchronized (lockTable_.get(serverName_)) {
            serverPacket = hostAgent.setHostInfoDevices(null, hostPacket.dataFromServer, deviceData, getGlobalInfo(serverName_), true);
        }

        // ensure host packet is not null
        if (serverPacket == null) {
            Debug.println(16, "setHostType(): null serverPacket");
            throw new PortalException(-1, vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT);
        }

        return serverPacket;
    }

    /**
     * Add or delete a certain field value for a given host.
     *
     * @param hostname
     * @param column field name into which the value is to be
     *            added/deleted
     * @param value field value
     * @return ServerPacket a server packet containing the status code
     */
    public ServerPacket addOrDeleteHostInfo(String hostname, String column, String value) {
        return hostAgent.addOrDeleteHostInfo(hostname, column, value);
    }

    /**
     * Returns the name of the EMM server. If it is not known yet, the global
     * information is fetched first.
     */
    public String getEMMServerName() throws PortalException {
        // An empty EMM server name is taken to mean global info has not been fetched yet, so a
        // forced refresh fills it first.
        if ((getGlobalInfo(serverName_).getEmmServerName()).equals("")) {
            getGlobalInfo(true);
        }

        return getGlobalInfo(serverName_).getEmmServerName();
    }

    /**
     * Description of ServerPacket returned from getGlobalInfo().
     */
    public ServerPacket getGlobalInfo(boolean refresh) throws PortalException {
        // check the cache for existing global data
        ServerPacket serverPacket = ICache.getCachedData(10, serverName_);
        GlobalInfo results = null;

        // if data is cached and refresh is not required, return it and we're
        // done
        if (serverPacket != null && !refresh) {
            // The cached packet for this server is returned unless refresh is set.
            return serverPacket;
        }

        // get structure ready for results
        GlobalInfo gInfo = getGlobalInfo(serverName_);

        // lock access to the host information
        synchronized (lockTable_.get(serverName_)) {

            gInfo.getHostInfo();

            // set the global info attributes (that is, run the command)
            results = hostAgent.executeVmglobCommand(serverName_, gInfo);

            // On success the packet is rebuilt through DeviceDiscoveryDelegate and replaces the
            // cache entry for this server.
            if (results != null) {
                GlobalInfo[] gInfoArray = new GlobalInfo[1];
                gInfoArray[0] = results;

                // update the global info object
                ServerPacket refreshData = new ServerPacket(0, null, null,
                        deviceDiscoveryDelegate.populateGlobalInfoArray(gInfoArray));

                // update cache and return data
                ICache.updateCache(10, serverName_, refreshData);

                return refreshData;
            }

        }

        // If the vmglob command returns null, the previously cached packet is returned when there
        // is one. Only when nothing is cached does this throw.
        if (serverPacket == null) {
            Debug.println(16, "DevicePortal.getDeviceHostInfo(String): GlobalInfo object could not be initialized.");
            throw new PortalException(-1, vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT);
        }

        return serverPacket;
    }

    /**
     * Get the device allocation host for the drive.
     *
     * @param info The DriveStatusInfo object for the drive
     * @param refresh flag indicating to get fresh data
     * @return The device allocation host.
     * @exception PortalException Indicates that a problem occurred.
     */
    public String getDAHost(DriveStatusInfo info, boolean refresh) throws PortalException {
        return hostAgent.getDAHost(info, refresh);
    }

    /**
     * Reconnects the host agent.
     */
    public void reconnect() {
        ((HostAgent) hostAgent).reconnect();

    }

    /**
     * Passes straight through to the agent; nothing is cached at this level.
     */
    public Hashtable getDAHostInfo(String driveName, boolean refresh) throws PortalException {
        return hostAgent.getDAHostInfo(driveName, refresh);
    }

    public Vector getDADriveInfo(String host, Hashtable hashTable) throws PortalException {
        return hostAgent.getDADriveInfo(host, hashTable);
    }
}
