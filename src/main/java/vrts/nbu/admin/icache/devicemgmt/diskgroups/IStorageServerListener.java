/*
 * Callback contract for storage server changes. Added passes the new server's info, deleted and
 * updated carry nothing, refreshDataModel receives a StorageServerEvent, and portalException takes
 * exception events.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.StorageServerEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

public interface IStorageServerListener extends PortalExceptionListener {

    public void portalException(PortalExceptionEvent pee);
	public void storageServerAdded(StorageServerInfo ssi);
	public void storageServerDeleted();
	public void storageServerUpdated();
	public void refreshDataModel(StorageServerEvent sse);
}
