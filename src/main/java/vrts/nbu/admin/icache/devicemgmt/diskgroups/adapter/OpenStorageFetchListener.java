/*
 * Receives open storage results in two separate callbacks, one for a server list and one for a
 * volume list; failures arrive through the inherited exception callback.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

public abstract interface OpenStorageFetchListener extends PortalExceptionListener {
    
    public abstract void openStorageServerListFetched(StorageServerInfo[] storageServers);
    
    public abstract void openStorageServerVolumesFetched(DiskVolumeInfo[] diskVolumes);
}
