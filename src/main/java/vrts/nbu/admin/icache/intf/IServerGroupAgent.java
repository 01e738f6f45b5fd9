/*
 * Declares add, change, delete and fetch calls for server groups, each declaring PortalException,
 * and extends AgentIntf.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;

public interface IServerGroupAgent extends  AgentIntf {
	public void addServerGroup(ServerGroupInfo pServerGroup) throws PortalException ;
	public void changeServerGroup(ServerGroupInfo pServerGroup) throws PortalException;
	public void deleteServerGroup(ServerGroupInfo pServerGroup) throws PortalException;
	public ServerGroupInfo[] fetchServerGroups() throws PortalException ;
	/**
	 * The parameter is named serverName, although the method name speaks of a type.
	 */
	public ServerGroupInfo[] fetchServerGroupsForType(String serverName) throws PortalException ;
	public String[] fetchAllMediaServerNodesbyApplianceServerGroup(String name) throws PortalException;
}
