package vrts.nbu.admin.icache.loginbanner;

import java.util.HashMap;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Plug-ins, or any other interested listener classes needs to implement this interface
 * and override the methods of this interface in order to receive event notifications for
 * the events corresponding to those particular methods. 
 */
public interface ILoginBannerListener extends PortalExceptionListener 
{
    
    
    
    /**
     * This method is called when Login Banner data retrieval task is complete.
     * @param loginBannerData HashMap containing Login Banner configuration.
     */
    void notifyReadComplete(HashMap loginBannerData);

    /**
     * This method is called when Login Banner data write task is complete.
     */
    void notifyWriteComplete();
    
    /**
     * This method is called when some exception occurs while serving a request.
     * @param exceptionString  Exception information.
     */
    void reportException(String exceptionString);
}
