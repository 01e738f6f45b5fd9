/*
 * Declares a delegate for daemon control that covers the single-daemon ping, start, stop and
 * restart methods of IDaemonAgent. Its startDaemons and stopDaemons take no force flag. It also
 * adds startServices and stopServices, which return nothing and report to a
 * StopStartServicesListener. Batch and service methods declare no checked exceptions.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.StopStartServicesListener;
import vrts.nbu.admin.icache.common.dto.DaemonResultInfo;

public interface IDaemonDelegate {
    int pingDaemon() throws PortalException;

    int pingDaemon(String hostName) throws PortalException;

    int pingLTIDDaemon() throws PortalException;

    int pingLTIDDaemon(String hostName) throws PortalException;

    DaemonResultInfo restartDaemon(String hostName, boolean force) throws PortalException;

    DaemonResultInfo restartDaemon(String hostName) throws PortalException;

    int startDaemon(String hostName) throws PortalException;

    /**
     * Unlike IDaemonAgent.startDaemons, there is no force parameter here.
     */
    DaemonResultInfo[] startDaemons(String hostName, String[] daemonNames);

    int startLTIDDaemon(String hostName, boolean force) throws PortalException;

    int startLTIDDaemon(String hostName) throws PortalException;

    int stopDaemon(String hostName) throws PortalException;

    DaemonResultInfo[] stopDaemons(String hostName, String[] daemonNames);

    int stopLTIDDaemon(String hostName) throws PortalException;

    /**
     * Returns void. Any outcome can only reach the caller through the supplied listener.
     */
    void startServices(String[] serviceNames, StopStartServicesListener listener);

    void stopServices(String[] serviceNames, StopStartServicesListener listener);
}
