/*
 * Defines the server type names written in nbsvrgrp server lists, and the shared
 * ServerGroupServerType instances with ids 1, 2, 3 and 5 that from_ServerGroupType returns.
 */
package vrts.nbu.admin.icache.devicemgmt.servergroups.dto;

public interface IServerGroupServerType {
	public static final String MEDIA_SRVTYPE = "media"; 
	public static final String MASTER_SRVTYPE = "master";
	public static final String NDMP_SRVTYPE = "ndmp";
	public static final String CLUSTER_SRVTYPE = "cluster";
	
	public static final ServerGroupServerType MEDIA = new ServerGroupServerType(1, MEDIA_SRVTYPE);
	public static final ServerGroupServerType NDMP = new ServerGroupServerType(2, NDMP_SRVTYPE);
	public static final ServerGroupServerType MASTER = new ServerGroupServerType(3, MASTER_SRVTYPE);
	public static final ServerGroupServerType CLUSTER = new ServerGroupServerType(5, CLUSTER_SRVTYPE);
	
	/**
	 * Id -1 carries the master name, so an unknown type is written as master in server lists.
	 */
	public static final ServerGroupServerType UNKNOWN = new ServerGroupServerType(-1, MASTER_SRVTYPE);
}
