/*
 * Extends AgentIntf with list, add, change and delete operations on DiskArrayHostInfo records,
 * plus lookups of supported disk arrays and storage servers; every method declares
 * PortalException.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.ArrayDiskStorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayHostInfo;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayInfo;

public interface IDiskArrayHostAgent extends AgentIntf {
	
	public abstract DiskArrayInfo[] getSupportedDiskArrayList()
	throws PortalException;

	public abstract DiskArrayHostInfo[] getDiskArrayHostList()
	throws PortalException;

	public abstract void addDiskArrayHost(DiskArrayHostInfo diskarrayhostinfo)
	throws PortalException;
	
	public abstract void changeDiskArrayHost(DiskArrayHostInfo diskarrayhostinfo)
	throws PortalException;
	
	/**
	 * Deletion is batched: the whole array is passed in one call, with no per-host result
	 * returned.
	 */
	public abstract void deleteDiskArrayHosts(DiskArrayHostInfo diskArrayHosts[])
	throws PortalException;
	
	public abstract ArrayDiskStorageServerInfo[] getStorageServerList()
	throws PortalException;

}
