package vrts.nbu.admin.icache.kms;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IKMSAgent;
import vrts.nbu.admin.icache.intf.IKMSPortal;

/**
 * Portal class for accessing the resources of a NetBackup key management server.
 */
public class KMSPortal implements IKMSPortal
{
	private Subject m_subject = null;
	private String m_server = null;

	protected IKMSAgent m_agent;


	/**
	 * Constructor.
	 *
	 * @param subject represents the user's session
	 * @param server The server name
	 */

	public KMSPortal(Subject subject, String server)
	{
		m_server = server;
		m_subject = subject;

		// initAgent runs during construction. A subclass override therefore runs before the
		// subclass's own fields are initialized.
		initAgent();
	}

	/**
	 * Initializes the agent.
	 */
	protected void initAgent() {
		// This is protected so subclasses can supply a different IKMSAgent implementation.
		m_agent = new KMSAgent(m_subject, m_server);
	}

	/**
	 * Create the local KMS instance with given input parameters
	 */
	public void createKMSdatabase(String dbPasswd, String dbHost,String dbPort,String w_dir) throws PortalException {
		
		m_agent.createKMSdatabase(dbPasswd,dbHost, dbPort,w_dir);
	}
	
	/**
	 * Create input key names into given group, if group is not there it will create the same
	 */
	public void createKey(String masterServer, String[] group, String[] keyName) throws PortalException {
		
		m_agent.createKey(masterServer, group,keyName);
	}
	
	/**
	 * Collect Current KMS services info from NetBackup Host
	 */
	public String[] getKMSServiceInfo() throws PortalException {
		
		return m_agent.getKMSServiceInfo();
	}
	
	public void startKMSService() throws PortalException {
		
		// Errors from the agent propagate unchanged.
		m_agent.startKMSService();
		
	}
}
