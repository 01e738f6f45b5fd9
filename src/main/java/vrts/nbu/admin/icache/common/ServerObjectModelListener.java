/*
 * Callback interface for server list results, with one method for each kind of list fetched. It
 * extends PortalExceptionListener so that failures reach the same listener, and
 * ServerObjectModelAdapter gives empty bodies for implementers who need only a few of these
 * methods.
 */
package vrts.nbu.admin.icache.common;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface ServerObjectModelListener extends PortalExceptionListener {
	public void serverObjectRefreshed(ServerObjectModelEvent e);
	public void pureDiskServerObjectsFetched(ServerObjectModelEvent e);
	public void pureDiskMediaServerObjectsFetched(ServerObjectModelEvent e);
	public void nearStoreServerObjectsFetched(ServerObjectModelEvent e);
	public void storageServerListFetched(StorageServerListFetchedEvent e);
	public void serverObjectsInCluster(ServerObjectModelEvent e);
	
	public void vmProxyServerListFetched(VMProxyListFetchedEvent ev);
	
    public void cloudEnabledMediaServerListFetched(CloudEnabledMediaServerListFetchedEvent ev);
    public void dedupEnabledMediaServerListFetched(DedupEnabledMediaServerListFetchedEvent ev);
}
