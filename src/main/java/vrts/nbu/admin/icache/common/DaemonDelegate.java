package vrts.nbu.admin.icache.common;

import java.util.StringTokenizer;

import vrts.common.utilities.Debug;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.common.dto.DaemonResultInfo;
import vrts.nbu.admin.icache.intf.IDaemonDelegate;

/**
 * Thin facade for one server: plain daemon calls go to DaemonAgent, service start and stop go to
 * DaemonNBSLAgent, and HostGenderDelegate decides whether the host is Windows. All three are built
 * from the same subject and server.
 */
public class DaemonDelegate implements IDaemonDelegate {

    private static final int DEFAULT_DEBUG_LEVEL = 8;

    private DaemonAgent daemonAgent_ = null;

    private DaemonNBSLAgent m_agent = null;

    private HostGenderDelegate hostGenderDelegate = null;

    private static String debugHeader_ = "DaemonDelegate->";

    public static final int STARTING_DAEMON = 1;

    public static final int STOPPING_DAEMON = 2;

    private static final String DELIMITER = ";";

    private static final String SERVICE_TYPE_SPAD = "23";

    private static final String SERVICE_TYPE_SPOOLD = "22";

    /**
     * constructor
     * @param subject the javax.security.Subject object representing the
     *                authenticated user
     * @param server  the server to perform daemon operations on
     */
    public DaemonDelegate(javax.security.auth.Subject subject,
                          String server) {
        daemonAgent_ = new DaemonAgent(subject, server);
        m_agent = new DaemonNBSLAgent(subject, server);
        hostGenderDelegate = new HostGenderDelegate(subject, server);
    }

    /**
     * method to print debugging messages
     * @param  message  the message text
     */
    private void debugPrint(String message) {
        vrts.common.utilities.Debug.println(DEFAULT_DEBUG_LEVEL,
                                            debugHeader_ + message, true);
    }

    /**
     * method to ping the daemon
     * @return integer
     */
    public int pingDaemon()  throws PortalException {
        return daemonAgent_.pingDaemon();
    }

    /**
     * method to ping the daemon
     * @param  targetServer  the daemon server
     */
    public int pingDaemon(String targetServer) throws PortalException {
        return daemonAgent_.pingDaemon(targetServer);
    }

    /**
     * method to ping the lt daemon
     * @return integer
     */
    public int pingLTIDDaemon()  throws PortalException {
        return daemonAgent_.pingLTIDDaemon();
    }

    /**
     * method to ping the lt daemon based on server name
     * @param   mediaServer  server name
     * @return integer
     */
    public int pingLTIDDaemon(String mediaServer) throws PortalException {
        return daemonAgent_.pingLTIDDaemon(mediaServer);
    }

    /**
     * method to restart the daemon on the given server
     * @param server  the daemon server
     * @param flag    should do logging
     * @return DaemonResultInfo
     */
    public DaemonResultInfo restartDaemon(String server, boolean flag) throws PortalException {
        return daemonAgent_.restartDaemon(server, flag);
    }

    /**
     * method to restart the daemon on the given server
     * @param server  the daemon server
     * @return DaemonResultInfo
     */
    public DaemonResultInfo restartDaemon(String server) throws PortalException {
        return daemonAgent_.restartDaemon(server);
    }

    /**
     * method to start the daemon on the given server
     * @param server  the daemon server
     * @return integer
     */
    public int startDaemon(String server) throws PortalException {
        return daemonAgent_.startDaemon(server);
    }

    /**
     * method to start several daemons on the given server
     */
    public DaemonResultInfo[] startDaemons(String server, String[] arrayOfDaemons)
    {
        // The Windows flag comes from isWindows(), which reports false when the host lookup fails,
        // so such a host is handled as non-Windows.
        return daemonAgent_.startDaemons(server, arrayOfDaemons, isWindows(server));
    }

    /**
     * method to start the lt daemon on the given server
     * @param mediaServer  the daemon server
     * @param flag should do logging or not
     * @return integer
     */
    public int startLTIDDaemon(String mediaServer, boolean flag) throws PortalException {
        return daemonAgent_.startLTIDDaemon(mediaServer, flag);
    }

    /**
     * method to start the lt daemon based on server name
     * @param   mediaServer  server name
     * @return integer
     */
    public int startLTIDDaemon(String mediaServer) throws PortalException {
        return daemonAgent_.startLTIDDaemon(mediaServer);
    }

    /**
     * method to stop the daemon on the given server
     * @param server  the daemon server
     * @return integer
     */
    public int stopDaemon(String server) throws PortalException {
        return daemonAgent_.stopDaemon(server);
    }

    /**
     * method to stop several daemons on the given server
     */
    public DaemonResultInfo[] stopDaemons(String server, String[] arrayOfDaemons)
    {
        // Same Windows rule as startDaemons: a failed host lookup counts as non-Windows.
        return daemonAgent_.stopDaemons(server, arrayOfDaemons, isWindows(server));
    }

    /**
     * method to stop the lt daemon based on server name
     * @param   mediaServer  server name
     * @return integer
     */
    public int stopLTIDDaemon(String mediaServer) throws PortalException {
        return daemonAgent_.stopLTIDDaemon(mediaServer);
    }

    /**
     * method to return host gender
     * @param   server  server name
     * @return boolean
     */
    private boolean isWindows(String server) {

        // Defaults to false. A PortalException from the lookup is logged at level 16 and
        // swallowed, so this method never throws.
        boolean isWindows = false;
        try {
            isWindows = hostGenderDelegate.getHostGenderInfo(server, false).isWindows();
        } catch (PortalException pe) {
            Debug.println(16, pe.getMessage());
        }

        return isWindows;
    }

    /**
     * method to re-establish connection with the HostSession object
     */
    public void reconnect() {
        // Only daemonAgent_ is reset here; m_agent keeps its cached service manager until its own
        // reconnect() runs.
        daemonAgent_.reconnect();
    }

    /**
     * Only a null or one-element array changes the listener's name. Null sets it to null, and one
     * element sets its mapped service name. With more entries the listener is left unchanged.
     */
    private void setDaemonNamesOnListener(StopStartServicesListener listener, String [] arrayOfDaemonNames){
            if (arrayOfDaemonNames == null)
            {
                listener.setDaemonName(null);
            }
            else if (arrayOfDaemonNames.length == 1)
            {
                listener.setDaemonName(getServiceName(arrayOfDaemonNames[0]));
            }
            else
            {
                //this will not be used anyways in icache ...
                StringBuffer names = new StringBuffer();
                for (int i = 0; i < arrayOfDaemonNames.length; i++)
                {
                    names.append(getServiceName(arrayOfDaemonNames[i]));
                    names.append(", ");
                }
            }
    }

    /**
     * The input must split on ";" into exactly three tokens, or the result is null. The last token
     * is the service type: "23" becomes "spad", "22" becomes "spoold", and any other value is
     * returned as is. For example, "x;y;23" gives "spad". StringTokenizer skips empty fields, so
     * "x;;23" has two tokens and gives null.
     */
    private String getServiceName(String nameWithDescription){
        String daemonName = null;
        if (nameWithDescription == null) {
            return null;
        }
        StringTokenizer st = new StringTokenizer(nameWithDescription, DELIMITER);
        if (st.countTokens() != 3) {
          return null;
        }
        // Only the last token survives the loop.
        while (st.hasMoreElements()) {
          daemonName = st.nextToken();
        }
        if (daemonName.equals(SERVICE_TYPE_SPAD)) {
          daemonName = "spad";
        } else if (daemonName.equals(SERVICE_TYPE_SPOOLD)) {
          daemonName = "spoold";
        }
        return daemonName;
    }

    /**
     * method to start services.
     */
    public void startServices(final String[] services, final StopStartServicesListener spooldSpadServiceslistener) {

        // The remote call runs in construct(), away from the calling thread. A failure is returned
        // as the worker's value instead of being thrown, so finished() can read it with
        // getValue(). Any other value means success, and success does not notify the listener.
        SwingWorker sw = new SwingWorker() {

            public Object construct() {
                debugPrint("startServices() : thread created");
                try{
                m_agent.startServices(services);
                }catch(PortalException pe){
                    debugPrint("PortalException thrown in startServices() call. Error message is : " + pe.getLocalizedMessage());
                    return pe;
                }
                return new Object();
            }
            public void finished()
            {
                debugPrint("startServices() : thread finished");
                Object o = getValue();
                if (o instanceof PortalException){
                    // The name is set before the event fires so the listener can tell which daemon
                    // failed.
                    setDaemonNamesOnListener(spooldSpadServiceslistener, services);

                    //pass the worker as the event source
                    PortalExceptionEvent pee = new PortalExceptionEvent(this, (PortalException) o, DaemonDelegate.STARTING_DAEMON);
                    // STARTING_DAEMON in the event lets a shared listener tell a failed start from
                    // a failed stop.
                    spooldSpadServiceslistener.portalException(pee);
                }
            }
        };
        sw.start();
    }

    /**
     * method to stop services.
     *
     */
    public void stopServices(final String[] services, final StopStartServicesListener spooldSpadServiceslistener) {

        // Same pattern as startServices: only a PortalException reaches the listener, tagged
        // STOPPING_DAEMON.
        SwingWorker sw = new SwingWorker() {

            public Object construct() {
                debugPrint("stopServices() : thread created");
                try{
                m_agent.stopServices(services);
                }catch(PortalException pe){
                    debugPrint("PortalException thrown in stopServices() call. Error message is : " + pe.getLocalizedMessage());
                    return pe;
                }
                return new Object();
            }
            public void finished()
            {
                debugPrint("stopServices() : thread finished");
                Object o = getValue();
                if (o instanceof PortalException){
                    setDaemonNamesOnListener(spooldSpadServiceslistener, services);

                    //pass the worker as the event source
                    PortalExceptionEvent pee = new PortalExceptionEvent(this, (PortalException) o, DaemonDelegate.STOPPING_DAEMON);
                    spooldSpadServiceslistener.portalException(pee);
                }
            }
        };
        sw.start();
    }

}
