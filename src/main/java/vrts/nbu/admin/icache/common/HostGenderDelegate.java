/*
 * Serves host information for a server from a shared cache, and fetches it through a
 * HostGenderAgent only when the entry is missing or a refresh is forced. The agent is built once
 * in the constructor for the given subject and server name. Entries are keyed by slot 13 plus the
 * server name. Each stored ServerPacket wraps a one-element HostGenderInfo array, which
 * getHostGenderInfo reads back at index 0.
 */
package vrts.nbu.admin.icache.common;

import javax.security.auth.Subject;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.ICache;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.intf.IHostGenderAgent;
import vrts.nbu.admin.icache.intf.IHostGenderDelegate;

public class HostGenderDelegate implements IHostGenderDelegate {

    private Subject subject;
    private IHostGenderAgent agent;
    private String serverName;

    public HostGenderDelegate(Subject subject, String serverName) {
        this.subject = subject;
        this.serverName = serverName;
        agent = new HostGenderAgent(subject, serverName);
    }

    public HostGenderInfo fetchHostGenderInfo(String nbServerName) throws PortalException {
        return agent.fetchHostGenderInfo(nbServerName);
    }

    /**
     * A true bool forces a fresh fetch even when data is cached. A failed fetch throws before
     * updateCache runs, so any earlier cached entry stays in place.
     */
    public HostGenderInfo getHostGenderInfo(String nbServerName, boolean bool) throws PortalException {

        HostGenderInfo result = null;

        ServerPacket serverPacket = null;
        // 13 is the host gender cache slot
        serverPacket = ICache.getCachedData(13, nbServerName);
        if (serverPacket == null || bool) {
            Debug.println(
                    "getHostGenderInfo(" + nbServerName + "," + bool + "): getting fresh data from the host");

            //get the data from the host
            result = fetchHostGenderInfo(nbServerName);

            //cache the data
            ICache.updateCache(13, nbServerName, new ServerPacket(0, null, (String[]) null,
                    new HostGenderInfo[] { result }));
        } else {
            Debug.println("getHostGenderInfo(" + nbServerName + "," + bool + "): returning cached packet");
            result = (HostGenderInfo) serverPacket.getObjects()[0];
        }

        return result;
    }

    public boolean isHostGenderCached(String nbServerName) {

        boolean isCached = false;

        ServerPacket serverPacket = null;

        // A null or blank name returns false without touching the cache.
        if (Util.isBlank(nbServerName)) {
            Debug.println(4, "isHostGenderCached(): ERROR - null/blank hostname arg");
            isCached = false;
        } else {
            serverPacket = ICache.getCachedData(13, nbServerName);
            if (serverPacket != null) {
                isCached = true;
                Debug.println("isHostGenderCached(" + nbServerName + "): data is cached; packet: " + serverPacket);
            }
        }

        return isCached;

    }

    /**
     * isHeader is passed straight through as the refresh flag, so true always refetches for the
     * server name given at construction. The result is rewrapped in a new packet with status 0.
     */
    public ServerPacket getMSDataObjects(boolean isHeader) throws PortalException {

        HostGenderInfo header = null;

        header = getHostGenderInfo(this.serverName, isHeader);

        ServerPacket result = new ServerPacket(0, null, (String[]) null, new HostGenderInfo[] { header });

        return result;
    }

}
