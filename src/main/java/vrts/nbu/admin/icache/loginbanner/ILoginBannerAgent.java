package vrts.nbu.admin.icache.loginbanner;

import vrts.nbu.admin.icache.PortalException;

/**
 * This interface acts as a contract between LoginBannerPortal implementationClass
 * and LoginBannerAgent implementation class.
 */
public interface ILoginBannerAgent 
{
	// ILoginBannerAgent constants
	/** Key of the login banner heading entry in the configuration file */
    public static final String ATTR_LEGAL_AGREEMENT_HEADING 		= "LOGIN_BANNER.HEADING"; 

    /** Key of the login banner text entry in the configuration file */
    public static final String ATTR_LEGAL_AGREEMENT_TEXT			= "LOGIN_BANNER.TEXT"; 
    
    /** Key of the login banner options entry in the configuration file */
    public static final String ATTR_LEGAL_AGREEMENT_OPTIONS			= "LOGIN_BANNER.ISCHKBOXREQ"; 	

    // ILoginBannerAgent methods
    /**
     * Return Login Banner Configuration of the server.  
     * @param serverName Server whose loginBanner configuration is required
     * @return Login Banner information
     * @exception PortalException
     */
    public LoginBannerInfo fetchLoginBannerConfiguration(String serverName, String nbBinPath, boolean isOSWindows) 
        throws PortalException;
    
	/**
     * Update Login Banner Configuration.
     * @param loginBannerInfo Login Banner configuration.
     * @param serverName Server name
     * @exception PortalException
     */
    public void updateLoginBannerConfiguration(LoginBannerInfo loginBannerInfo, String serverName) 
        throws PortalException;
    
}
