package vrts.nbu.admin.icache.devicemgmt.servergroups;

import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.intf.IServerGroupAgent;
import vrts.nbu.admin.icache.intf.IServerGroupPortal;

/**
 * Every call is passed to one ServerGroupAgent. This class adds no locking; requests are
 * serialized inside the agent.
 */
public class ServerGroupPortal implements IServerGroupPortal {

	/** interface for the server group agent
	 */
	private IServerGroupAgent serverGroupAgent = null;

	/** The subject for this portal to represent.
	 */
	private javax.security.auth.Subject subject = null;

	/** Server name for the server agent to use.
	 */
	private java.lang.String serverName = null;

	private java.lang.String masterServerName = null;
	/**
	 * Constructs the portal and its agent.
	 */
	public ServerGroupPortal(javax.security.auth.Subject subjectP, java.lang.String serverNameP, java.lang.String masterServerNameP) {
		
		this.subject	= subjectP;
		this.serverName = serverNameP;
		this.masterServerName = masterServerNameP;
		
		// Init 
		initAgent();
	}

	
	/**
	 * Invoked to initialize the agent.
	 * @return void
	 */
	private void initAgent() {
		// Reads the three fields, so the constructor must call it only after assigning them;
		// otherwise the agent receives nulls. The agent is built once, so subject and server names
		// are fixed for the portal's lifetime.
		this.serverGroupAgent = new ServerGroupAgent(this.subject, this.serverName, this.masterServerName);
	}



	/**
	 * Add a new Server Group
	 *
	 */
	public void addServerGroup(
					ServerGroupInfo agInfo) throws vrts.nbu.admin.icache.PortalException {

					serverGroupAgent.addServerGroup( agInfo );					
	}

	/**
	 * Update a Server Group
	 *
	 */
	public void changeServerGroup(
					ServerGroupInfo agInfo) throws vrts.nbu.admin.icache.PortalException {

					serverGroupAgent.changeServerGroup( agInfo );					
	}

	/**
	 * Delete a server group
	 *
	 */
	public void deleteServerGroup(
					ServerGroupInfo agInfo) throws vrts.nbu.admin.icache.PortalException {

					serverGroupAgent.deleteServerGroup( agInfo );					
	}

	/**
	 * Gets all the server groups.
	 *
	 */
	public ServerGroupInfo[] fetchServerGroups()
	                throws vrts.nbu.admin.icache.PortalException {
	                
	    return serverGroupAgent.fetchServerGroups();                
	}

	/**
	 * Gets all the server groups of a particular type.
	 *
	 */
	public ServerGroupInfo[] fetchServerGroupsForType(String svrgTypeName) throws vrts.nbu.admin.icache.PortalException {
	                
	    return serverGroupAgent.fetchServerGroupsForType(svrgTypeName);                
	}


	/**
	 * Returns the server names of the first appliance server group found, followed by
	 * the group's name.
	 */
	public String[] fetchAllMediaServerNodesbyApplianceServerGroup( String svrgName) throws vrts.nbu.admin.icache.PortalException {
	                
		// Passes the agent's results through unchanged: an empty array when the server reports
		// status 227, null when no appliance group is found.
		return serverGroupAgent.fetchAllMediaServerNodesbyApplianceServerGroup(svrgName);                
	}	


}
