/*
 * Repeats the operations of IDiskArrayHostAgent and adds refreshDiskArrayHostList. It does not
 * extend AgentIntf.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.ArrayDiskStorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayHostInfo;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayInfo;

public interface IDiskArrayHostPortal {
	
	public abstract DiskArrayInfo[] getSupportedDiskArrayList()
	throws PortalException;

	/**
	 * Declares no checked exception, while refreshDiskArrayHostList below returns the same type
	 * but may throw PortalException.
	 */
	public abstract DiskArrayHostInfo[] getDiskArrayHostList();

	public abstract DiskArrayHostInfo[] refreshDiskArrayHostList()
		throws PortalException;
	
	public abstract void addDiskArrayHost(DiskArrayHostInfo diskarrayhostinfo)
		throws PortalException;
	
	public abstract void changeDiskArrayHost(DiskArrayHostInfo diskarrayhostinfo)
		throws PortalException;
	
	public abstract void deleteDiskArrayHosts(DiskArrayHostInfo diskArrayHosts[])
		throws PortalException;
	
	public abstract ArrayDiskStorageServerInfo[] getStorageServerList()
		throws PortalException;
	
}
