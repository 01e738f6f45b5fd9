package vrts.nbu.admin.icache.common.adapter;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.DaemonDelegate;
import vrts.nbu.admin.icache.common.StopStartServicesListener;
import vrts.nbu.admin.icache.common.dto.DaemonResultInfo;
import vrts.nbu.admin.icache.intf.IDaemonDelegate;

/**
 * Portal for daemon related services; every request is passed on to a
 * DaemonDelegate.
 */

public class DaemonPortal implements IDaemonDelegate, AgentIntf {

    /**
     * Created once per portal and bound to the subject and server given at construction; every
     * call below, including reconnect, goes to this same delegate.
     */
    private DaemonDelegate delegate;

    public DaemonPortal(Subject subject, String serverName) {

        delegate = new DaemonDelegate(subject, serverName);

    }

    public int pingDaemon() throws PortalException {
        return delegate.pingDaemon();
    }

    public int pingDaemon(String host) throws PortalException {
        return delegate.pingDaemon(host);
    }

    public int pingLTIDDaemon() throws PortalException {
        return delegate.pingLTIDDaemon();
    }

    public int pingLTIDDaemon(String host) throws PortalException {
        return delegate.pingLTIDDaemon(host);
    }



    /**
     * Restarts the given daemon.
     *
     * @param daemon - Daemon Name
     * @param startServices - indicates whether associated services are to be started or not
     * @return DaemonResultInfo
     * @throws PortalException
     */

    public DaemonResultInfo restartDaemon(String daemon, boolean startServices) throws PortalException     {

        // startServices is passed through as given; the one-argument overload leaves that choice
        // to the delegate.
        return delegate.restartDaemon(daemon, startServices);

    }

    /**
     * Restarts the given daemon.
     *
     * @param daemon - Daemon Name
     * @return DaemonResultInfo
     * @throws PortalException
     */
    public DaemonResultInfo restartDaemon(String daemon) throws PortalException {
        return (delegate.restartDaemon(daemon));
    }

    /**
     * Starts the given daemon.
     *
     * @param daemon - Daemon Name
     * @return int
     * @throws PortalException
     */
    public int startDaemon(String daemon) throws PortalException {
        return delegate.startDaemon(daemon);
    }

    /**
     * Starts the given daemons on the given server.
     *
     * @param serverName - Server Name
     * @param daemons - Daemon Names
     * @return DaemonResultInfo[]
     */

    public DaemonResultInfo[] startDaemons(String serverName, String[] daemons) {
        // No checked exception is declared here, so the outcome for each daemon comes back only in
        // the returned DaemonResultInfo array.
        return delegate.startDaemons(serverName, daemons);
    }

    /**
     * Starts the LTID daemon.
     *
     * @return int
     * @throws PortalException
     */
    public int startLTIDDaemon(String path, boolean forceIt) throws PortalException {
        return delegate.startLTIDDaemon(path, forceIt);
    }

    /**
     * Starts the LTID daemon on the given host.
     *
     * @param host - Host Name
     * @return int
     * @throws PortalException
     */

    public int startLTIDDaemon(String host) throws PortalException {
        return delegate.startLTIDDaemon(host);
    }


    /**
     * Stops the given daemon.
     *
     * @param daemon - Daemon Name
     * @return int
     * @throws PortalException
     */

    public int stopDaemon(String daemon) throws PortalException {
        return delegate.stopDaemon(daemon);
    }

    /**
     * Stops the given daemons on the given server.
     *
     * @param serverName - Server Name
     * @param daemons - Daemon Names
     * @return DaemonResultInfo[]
     */
    public DaemonResultInfo[] stopDaemons(String serverName, String[] daemons) {
       // Like startDaemons, this declares no PortalException; results come back only in the
       // returned array.
       return delegate.stopDaemons(serverName, daemons);
    }

    /**
     * Stops the LTID daemon.
     *
     * @return int
     * @throws PortalException
     */

    public int stopLTIDDaemon(String daemon) throws PortalException {
        // The name argument is handed unchanged to the delegate's LTID stop call.
        return delegate.stopLTIDDaemon(daemon);
    }

    public void reconnect() {
        delegate.reconnect();
    }

    /**
     * Nothing is returned; the listener is the only channel handed to the delegate with the whole
     * list of server names.
     */
    public void startServices(String[] serverNames , StopStartServicesListener listener){
        delegate.startServices(serverNames, listener);
    }

    public void stopServices(String[] serverNames, StopStartServicesListener listener) {
        delegate.stopServices(serverNames, listener);
    }

}
