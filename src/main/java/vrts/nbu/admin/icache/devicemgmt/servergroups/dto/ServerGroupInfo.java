/*
 * Holds one server group's name, type, state, description and servers. It keeps the server list as
 * first loaded beside the edited one, so the servers to add and remove can be derived. Equality,
 * hashing and getKey use the group name only.
 */
package vrts.nbu.admin.icache.devicemgmt.servergroups.dto;

import java.util.ArrayList;
import java.util.List;

import vrts.common.utilities.framework.BaseInfo;

public class ServerGroupInfo extends BaseInfo {

	private String serverGroupName;
	private String serverGroupType;
	private String state;
	private String description;
	private List serverList;
	private List originalServerList;
	
	/**
	 * Only this factory creates the two lists. An instance made with the plain constructor has
	 * null lists, and the server methods then throw NullPointerException.
	 */
	public static ServerGroupInfo createEmpty() {
		
		ServerGroupInfo serverGroupInfo = new ServerGroupInfo();
		serverGroupInfo.serverList = new ArrayList();
		serverGroupInfo.originalServerList = new ArrayList();
		return serverGroupInfo;
		
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	
	public String getServerGroupName() {
		return serverGroupName;
	}
	
	public void setServerGroupName(String serverGroupName) {
		this.serverGroupName = serverGroupName;
	}
	
	public String getServerGroupType() {
		return serverGroupType;
	}
	
	public void setServerGroupType(String serverGroupType) {
		this.serverGroupType = serverGroupType;
	}
	
	public String getState() {
		return state;
	}
	
	public void setState(String state) {
		this.state = state;
	}
	
	
	/**
	 * Appends to both lists rather than replacing them. Called once after createEmpty, it sets the
	 * baseline that later adds and removes are compared against.
	 */
	public void setServerList(List servers) {
		serverList.addAll(servers);
		originalServerList.addAll(servers);
	}
	public void addServer(ServerGroupServerInfo server) {
		serverList.add(server);
	}
	public void removeServer(ServerGroupServerInfo server) {
		serverList.remove(server);
	}
	public List getServers() {
		return serverList;
	}
	
	public List getOriginalServers() {
		return originalServerList;
	}
	
	/**
	 * Original minus current, matched by ServerGroupServerInfo.equals, which ignores case. For
	 * example, original [a:media, b:media] and current [b:media] give [a:media].
	 */
	public List getRemoveServers() {

		List temp = new ArrayList();
		temp.addAll(originalServerList);
		temp.removeAll(serverList);

		return temp;
	}
	
	public List getAddServers() {
		
		List temp = new ArrayList();
		temp.addAll(serverList);
		temp.removeAll(originalServerList);
		
		return temp;
		
	}


	/**
	 * All three overloads compare group names only. A null name throws, and the Object version
	 * casts without checking the type.
	 */
	public boolean equals(ServerGroupInfo anInfo) {
		return (this.getServerGroupName().equals(anInfo.getServerGroupName()));
	}
	
	public boolean equals(BaseInfo anInfo) {
		return (this.getServerGroupName().equals(((ServerGroupInfo)anInfo).getServerGroupName()));
	}

	public boolean equals(Object anInfo) {
		return (this.getServerGroupName().equals(((ServerGroupInfo)anInfo).getServerGroupName()));
	}
	
	public int hashCode()
	{
		return this.getServerGroupName().hashCode();
	}

	public String getKey() {
		return (getServerGroupName());
	}

	/**
	 * Both copies are taken from the current serverList. In the clone, the original list therefore
	 * equals the current one, and getAddServers and getRemoveServers start empty.
	 */
	public Object clone() {
		
		ServerGroupInfo serverGroupInfo = (ServerGroupInfo)super.clone();
		serverGroupInfo.serverList = (ArrayList)((ArrayList)serverList).clone();
		serverGroupInfo.originalServerList = (ArrayList)((ArrayList)serverList).clone();
		return serverGroupInfo;
	
	}


}
