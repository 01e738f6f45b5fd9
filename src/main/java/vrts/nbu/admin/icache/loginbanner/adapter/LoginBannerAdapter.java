/*
 * Reads and writes login banner settings for a list of hosts through one ILoginBannerPortal that
 * the constructor creates for the given subject and server. The synchronous fetch returns a map
 * from host name to LoginBannerInfo on the caller's thread. The listener-based fetch and the
 * update make the same per-host portal calls inside a SwingWorker and report back through
 * ILoginBannerListener. A host whose call throws PortalException is left out of the result while
 * the remaining hosts are still processed; the background versions also gather each failure as
 * "host:message" text for reportException.
 */
package vrts.nbu.admin.icache.loginbanner.adapter;

import java.util.HashMap;
import java.util.Iterator;

import javax.security.auth.Subject;

import vrts.common.utilities.Debug;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.loginbanner.ILoginBannerListener;
import vrts.nbu.admin.icache.loginbanner.ILoginBannerPortal;
import vrts.nbu.admin.icache.loginbanner.LoginBannerInfo;
import vrts.nbu.admin.icache.loginbanner.LoginBannerPortalImpl;

public class LoginBannerAdapter {
    private final String m_serverName;
    private final Subject m_subject;
    private ILoginBannerPortal m_loginBannerPortal;
    //default debug level
    private static final int DEFAULT_DEBUG_LEVEL = 0x40000;
    /**
     * Prefix put in front of every debug line this class writes.
     */
    private static String debugHeader_ = "LoginBannerAdapter->";

    //constructor
    public LoginBannerAdapter(Subject subject, String serverName) {
        m_serverName = serverName;
        m_subject = subject;
        // The portal is built here, so fetches and updates after construction find
        // m_loginBannerPortal already set.
        initilizePortal();
    }

    /**
     * Creates the LoginBannerPortalImpl only when none is held yet and returns the held one, so a
     * second call reuses it.
     */
    private ILoginBannerPortal initilizePortal() {
        debugPrint("initializePortal ()");
        if (m_loginBannerPortal == null) {
            m_loginBannerPortal = new LoginBannerPortalImpl(
                    m_subject , m_serverName);
        }
        return m_loginBannerPortal;
    }
    
    /**
     * For each host gets the login banner configuration information.
     * @param hostNames host names
     * @return   HashMap key=>HostName,value =>LoginBannerInfo
     */
    public HashMap fetchLoginBannerConfiguration(String[] hostNames, String userName, boolean isHostBased) {
        // Loops over hostNames in order, asking the portal for each host with the caller's
        // userName and isHostBased flag; hostNames must not be null. With hosts {"a","b"} where
        // "b" throws, the returned map holds only "a".
        Debug.println(DEFAULT_DEBUG_LEVEL,
                debugHeader_ +" getLoginBannerConfiguration ()", true);
        HashMap hsLoginBannerInfo = new HashMap();
        LoginBannerInfo tempLoginBannerInfo;
        String hostName;
        int length = hostNames.length;
        for (int i = 0; i < length; i++) {
            // The try sits inside the loop, so one host's PortalException is logged and the loop
            // moves on to the next host.
            try {
                hostName = hostNames[i];
                if (m_loginBannerPortal != null) {
                    tempLoginBannerInfo = m_loginBannerPortal.
                            fetchLoginBannerConfiguration(hostName, userName, isHostBased);
                    // A null reply leaves the host out of the map rather than storing a null value
                    // for it.
                    if (tempLoginBannerInfo != null) {
                        hsLoginBannerInfo.put(hostName, tempLoginBannerInfo);
                    }
                }
            } catch (PortalException pe) {
                Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ +
                        " readLoginBannerConfiguration: PortalException" + pe.getLocalizedMessage());
            }
        }
        return hsLoginBannerInfo;
    }

    /**
     * Reads the login banner configuration of the given hosts in the background
     * and notifies the listener when done.
     * @param arrHostNames
     * @param loginBannerListener
     */
    public void fetchLoginBannerConfiguration(
            final String[] arrHostNames, final ILoginBannerListener loginBannerListener) {
        // construct() runs on a background thread and its return value is handed to finished(),
        // which notifies the listener; this method returns as soon as start() is called.
        SwingWorker writeSwingWorker = new SwingWorker() {
            public Object construct() {
                Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ +
                        " readLoginBannerConfiguration ()", true);
                StringBuffer sb = new StringBuffer();
                HashMap hsLoginBannerInfo = new HashMap();
                LoginBannerInfo tempLoginBannerInfo;
                String hostName;
                int length = arrHostNames.length;
                for (int i = 0; i < length; i++) {
                    hostName = arrHostNames[i];
                    try {
                        if (m_loginBannerPortal != null) {
                            // This variant always asks with no user name and with isHostBased
                            // false.
                            tempLoginBannerInfo = m_loginBannerPortal.fetchLoginBannerConfiguration(hostName, null, false);
                            if (tempLoginBannerInfo != null) {
                                hsLoginBannerInfo.put(hostName, tempLoginBannerInfo);
                            }
                        }
                    } catch (PortalException pe) {
                        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ +
                                " readLoginBannerConfiguration: PortalException" + pe.getMessage());
                        // Failures are appended with no separator between hosts, for example
                        // "h1:errAh2:errB".
                        sb.append(hostName + ":" + pe.getLocalizedMessage());
                    }
                    // The check runs inside the loop and on the worker thread, so once any host
                    // has failed, reportException receives the text gathered so far after each
                    // later host.
                    if (sb.toString().length() > 0) {
                        loginBannerListener.reportException(sb.toString());
                    }
                }
                return hsLoginBannerInfo;
            }

            public void finished() {
                Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ +
                        " readLoginBannerConfiguration (): finished ()", true);
                // getValue() yields whatever construct() returned.
                Object value = getValue();
                if (value instanceof PortalException) {
                    Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ +
                            " readLoginBannerConfiguration: PortalException" + ((PortalException) value).getMessage());
                    // The event's source is the SwingWorker instance, not this adapter.
                    loginBannerListener.portalException(new PortalExceptionEvent(this, (PortalException) value));
                } else {
                    HashMap result = (HashMap) value;
                    loginBannerListener.notifyReadComplete(result);
                }
            }
        };
        writeSwingWorker.start();
    }
    private void debugPrint(String debugMsg) {
        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + debugMsg,
                        true);
    }


    /**
     * Writes the changed login banner configurations in the background
     * and notifies the listener when done.
     * @param arrChangedConfigObject
     * @param loginBannerListener
     */
    public void updateLoginBannerConfiguration(
            final HashMap arrChangedConfigObject, final ILoginBannerListener loginBannerListener) {
        SwingWorker writeSwingWorker = new SwingWorker() {
            public Object construct() {
                Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ +
                        " writeLoginBannerConfiguration ()", true);
                StringBuffer sb = new StringBuffer();
                // Keys must be host name Strings and values LoginBannerInfo objects, since both
                // are cast below.
                Iterator iter = arrChangedConfigObject.keySet().iterator();
                while (iter.hasNext()) {
                    if (m_loginBannerPortal != null) {
                        String hostName = (String) iter.next();
                        try {
                            m_loginBannerPortal.updateLoginBannerConfiguration(
                                    (LoginBannerInfo) arrChangedConfigObject.
                                            get(hostName), hostName);
                        } catch (PortalException pe) {
                            Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ +
                                    " writeLoginBannerConfiguration: PortalException" + pe.getMessage());
                            sb.append(hostName + ":" + pe.getLocalizedMessage());
                        }
                    }
                }
                // Here the gathered failures are reported once, after every host has been tried.
                if(sb.toString().length() > 0) {
                    loginBannerListener.reportException(sb.toString());
                }
                // No value is passed on; finished() only signals completion.
                return null;
            }

            public void finished() {
                Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ +
                        " readLoginBannerConfiguration (): finished ()", true);
                    // notifyWriteComplete is called even when some hosts failed; those failures
                    // reach the listener only through reportException.
                    loginBannerListener.notifyWriteComplete();
            }
        };
        writeSwingWorker.start();
    }
}
