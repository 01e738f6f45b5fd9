package vrts.nbu.admin.icache.loginbanner;

import javax.security.auth.Subject;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.icache.PortalException;

/**
 * This class is responsible for concurrently serializing Login Banner operations
 */
public class LoginBannerPortalImpl implements ILoginBannerPortal 
{
    /** Default debug level */
    private static final int DEFAULT_DEBUG_LEVEL = 0x40000;

    /** Debug header */
    private static String debugHeader_ = "LoginBannerPortal ->";

    /** Security credentials for connecting to the server */
    private Subject m_subject = null;

    /** Master server name */
    private String m_server = null;

    /** Reference to Login Banner Agent object */
    private ILoginBannerAgent m_loginBannerAgent = null;

    /** Login Banner portal lock object */
    private Object m_loginBannerPortalLock = new Object();

    /** Constructor */
    public LoginBannerPortalImpl(Subject credentials, String serverName) 
    {
    	m_subject           = credentials;
    	m_server            = serverName;
    	// Each portal creates exactly one agent, and all calls through this portal share it.
    	m_loginBannerAgent  	= new LoginBannerAgentImpl(m_subject, m_server);
    }

    /**
     * Return Login Banner configuration of the server.
     * @param server Server name to be probed.
     * @return LoginBannerInfo Login Banner Configuration of the server
     * @exception PortalException 
     */
    @Override
    public LoginBannerInfo fetchLoginBannerConfiguration(String server, String nbBinPath, boolean isOSWindows) throws PortalException 
    {
        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " readLoginBannerConfiguration ()", true);
        // A single lock serializes fetch and update. The shared agent keeps the bin path and OS
        // type in fields that each call overwrites before building the file name, so overlapping
        // calls could read or write another server's path.
        synchronized (m_loginBannerPortalLock) 
        {
            return m_loginBannerAgent.fetchLoginBannerConfiguration(server, nbBinPath, isOSWindows);
        }
    }

    /**
     * Update Login Banner Configuration
     * @param loginBannerInfo Login Banner configuration.
     * @param server Server name to be modified.
     * @exception PortalException
     */
    @Override
    public void updateLoginBannerConfiguration(LoginBannerInfo loginBannerInfo, String server) throws PortalException 
    {
        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " writeLoginBannerConfiguration ()", true);
        synchronized (m_loginBannerPortalLock) 
        {
        	m_loginBannerAgent.updateLoginBannerConfiguration(loginBannerInfo, server);
        }
    }
}
