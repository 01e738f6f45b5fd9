/*
 * Declares an agent for starting, stopping, pinging and restarting daemons, with separate LTID
 * variants of several of these. Single-daemon methods return an int and throw PortalException.
 * restartDaemon returns a DaemonResultInfo, while the batch methods take a list of daemon names
 * and return an array of results without declaring a checked exception.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.dto.DaemonResultInfo;

public interface IDaemonAgent {
    int startDaemon(String hostName) throws PortalException;

    int stopDaemon(String hostName) throws PortalException;

    int startLTIDDaemon(String hostName) throws PortalException;

    /**
     * The force overload sits beside the plain one, as with restartDaemon.
     */
    int startLTIDDaemon(String hostName, boolean force) throws PortalException;

    int stopLTIDDaemon(String hostName) throws PortalException;

    /**
     * The no-argument ping overloads take no host name, unlike their hostName forms.
     */
    int pingDaemon() throws PortalException;

    int pingDaemon(String hostName) throws PortalException;

    int pingLTIDDaemon() throws PortalException;

    int pingLTIDDaemon(String hostName) throws PortalException;

    DaemonResultInfo restartDaemon(String hostName) throws PortalException;

    DaemonResultInfo restartDaemon(String hostName, boolean force) throws PortalException;

    /**
     * Takes a force flag, unlike the delegate's batch methods, and reports through returned
     * results rather than checked exceptions.
     */
    DaemonResultInfo[] startDaemons(String hostName, String[] daemonNames, boolean force);

    DaemonResultInfo[] stopDaemons(String hostName, String[] daemonNames, boolean force);
}
