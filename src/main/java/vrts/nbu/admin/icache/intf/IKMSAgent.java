/*
 * Declares KMS calls for service info, database creation, service start and key creation, each
 * declaring PortalException.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;

public interface IKMSAgent extends AgentIntf
{
    public String[] getKMSServiceInfo() throws PortalException;
    
    public void createKMSdatabase( String db_host, String db_user, String db_pwd, String db_path ) 
			throws PortalException;
    
    public void startKMSService() throws PortalException;

	/**
	 * keyName and password are both String arrays passed alongside one group name.
	 */
	public void createKey( String secGroupName,
							String[] keyName, 
							String[] password )
			throws PortalException;
}
