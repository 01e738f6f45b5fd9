/*
 * Carries a server-group model notification: the groups the event concerns and the full group set.
 * Both arrays are kept as the constructor receives them, and the getters return them unchanged.
 */
package vrts.nbu.admin.icache.devicemgmt.servergroups.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;

public class ServerGroupModelEvent extends EventObject{
	
	ServerGroupInfo[] m_ServerGroupInfoForEvent = null;
	ServerGroupInfo[] m_completeServerGroupInfo = null;
		
		
	public ServerGroupModelEvent(Object source,ServerGroupInfo[] infoForView,ServerGroupInfo[] completeInfo) {
		
		super(source);
		m_ServerGroupInfoForEvent = infoForView;
		m_completeServerGroupInfo = completeInfo;
	}
	
	/**
	 * Return the changed/deleted serverGroup information.
	 */
	public ServerGroupInfo[] getChangedServerGroupInfo(){
		
		return m_ServerGroupInfoForEvent;
	}
	
	/**
	 * Returns the complete list passed in as completeInfo, which sits alongside the event's
	 * subset.
	 */
	public ServerGroupInfo[] getCompleteServerGroupInfo(){
		
		return m_completeServerGroupInfo;
	}
	
}
