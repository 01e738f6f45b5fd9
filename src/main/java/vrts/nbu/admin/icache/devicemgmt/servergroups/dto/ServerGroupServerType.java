/*
 * Pairs a numeric server type id with its nbsvrgrp name, and maps ids to localized display strings
 * and to the shared constants.
 */
package vrts.nbu.admin.icache.devicemgmt.servergroups.dto;

import vrts.nbu.admin.devicemgmt.LocalizedConstants;

public class ServerGroupServerType implements IServerGroupServerType {
	private int id;
	private String name;

	public ServerGroupServerType(int idParam, String type){
		this.id = idParam;
		this.name = type;
	}

	public String getServerGroupDisplayString() {
		String ret = null;
		// Any id other than 1, 2, 3 and 5, including UNKNOWN's -1, gives an empty string.
		switch (this.id) {
			case 1:
				ret = LocalizedConstants.SERVER_TYPE_MEDIA;
				break;
			case 2:
				ret = LocalizedConstants.SERVER_TYPE_NDMP;
				break;
			case 3:
				ret = LocalizedConstants.SERVER_TYPE_MASTER;
				break;
			case 5:
				ret = LocalizedConstants.SERVER_TYPE_CLUSTER;
				break;
			default:
				ret = "";
				break;
		}
		return ret;
	}

	public ServerGroupServerType(){
		
	}
	
	/**
	 * Returns the shared constants, not new objects.
	 */
	public static ServerGroupServerType from_ServerGroupType(int srvGroupType){
		switch(srvGroupType){
		case 1: return IServerGroupServerType.MEDIA;
		case 2: return IServerGroupServerType.NDMP;
		case 3: return IServerGroupServerType.MASTER;
		case 5: return IServerGroupServerType.CLUSTER;
		default: return IServerGroupServerType.UNKNOWN;
		}
	}
	
	public int getId() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * Setters change the instance in place; on a shared constant, every holder sees that change.
	 */
	public void setId(int i) {
		id = i;
	}

	public void setName(String n) {
		name = n;
	}
}
