package vrts.nbu.admin.icache.loginbanner;

import vrts.nbu.admin.icache.PortalException;

/**
 * This interface acts as the contract between LoginBannerPortalImpl implementation class
 * and icacheAccess layer.
 */
public interface ILoginBannerPortal 
{	
    /**
     * Update Login Banner Configuration.
     * @param loginBannerInfo Login Banner configuration.
     * @param serverName - Server name
     * @exception PortalException
     */
    public void updateLoginBannerConfiguration(LoginBannerInfo loginBannerInfo, String serverName) 
        throws PortalException;
    
    /**
     * Return Login Banner Configuration of the server.  
     * @param serverName Server whose loginBanner configuration is required
     * @return Login Banner information
     * @exception PortalException
     */
    public LoginBannerInfo fetchLoginBannerConfiguration(String serverName, String nbBinPath, boolean isOSWindows) 
        throws PortalException;	
}
