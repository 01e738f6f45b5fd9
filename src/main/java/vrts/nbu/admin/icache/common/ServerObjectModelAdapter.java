package vrts.nbu.admin.icache.common;

/**
 * Adapter that implements 
 * <code>ServerObjectModelListener</code> interface
 */
public abstract class ServerObjectModelAdapter implements ServerObjectModelListener {
	/**
	 * Called when host list returned from a request/refresh
	 */
	public void serverObjectRefreshed(ServerObjectModelEvent e) {
	}
	
		/**
	   * Called when PureDiskServerlist is returned from a request/refresh
	   */
	public void pureDiskServerObjectsFetched(ServerObjectModelEvent e) {
	}
	
		/**
       * Called when PureDiskMediaServerlist is returned from a request/refresh
       */
	public void pureDiskMediaServerObjectsFetched(ServerObjectModelEvent e) {
	}
	
		/**
       * Called when NearstoreServerlist is returned from a request/refresh
       */
	public void nearStoreServerObjectsFetched(ServerObjectModelEvent e) {
	}

	/**
	 * The empty bodies let a subclass override only the callbacks it needs. Any
	 * PortalExceptionListener methods are left to subclasses.
	 */
	public void storageServerListFetched(StorageServerListFetchedEvent e)
	{
	}
	
	public void vmProxyServerListFetched(VMProxyListFetchedEvent ev)
	{
	}
	
	/**
	 * Called when Server list in Cluster is returned from a request/refresh
	 */
	public void serverObjectsInCluster(ServerObjectModelEvent e) {
	}


    /**
     * No-op by default, like the other callbacks.
     */
    public void cloudEnabledMediaServerListFetched(CloudEnabledMediaServerListFetchedEvent ev){
    }


    public void dedupEnabledMediaServerListFetched(DedupEnabledMediaServerListFetchedEvent ev) {
    }
}
