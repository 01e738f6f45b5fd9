package vrts.nbu.admin.icache;

import java.util.Vector;

/**
 * Listens to events regarding preferred servers in this object model.
 * 
 */
public interface IPreferredServerListener extends PortalExceptionListener {
	
	/**
	 * Fetched Servers Succeeded
	 * 
	 * @param s Vector containing the list of preferred servers
	 */
	public void fetchPreferredServersSucceeded( Vector s );
	
	/**
	 * Server Update Succeeded
	 * 
	 * @param s Vector containing the updated preferred servers
	 */
	public void updatePreferredServersSucceeded(Vector s);
}
