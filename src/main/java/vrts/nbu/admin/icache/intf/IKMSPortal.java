/*
 * Declares the same four KMS calls as IKMSAgent with identical signatures, but does not extend
 * AgentIntf.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;

public interface IKMSPortal
{
    String[] getKMSServiceInfo() throws PortalException;
    
    void createKMSdatabase( String db_host, String db_user, String db_pwd, String db_path ) 
			throws PortalException;
    
    void startKMSService() throws PortalException;

    void createKey( String secGroupName,
					 String[] keyName,
                     String[] password )
			throws PortalException;
}
