/*
 * Declares the same six server group methods as IServerGroupAgent, each declaring PortalException,
 * without extending AgentIntf.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;

public interface IServerGroupPortal {
	public void addServerGroup(ServerGroupInfo pServerGroup) throws PortalException ;
	public void changeServerGroup(ServerGroupInfo pServerGroup) throws PortalException;
	public void deleteServerGroup(ServerGroupInfo pServerGroup) throws PortalException;
	public ServerGroupInfo[] fetchServerGroups() throws PortalException ;
	public ServerGroupInfo[] fetchServerGroupsForType(String serverName) throws PortalException ;
	public String[] fetchAllMediaServerNodesbyApplianceServerGroup(String name) throws PortalException;
}
