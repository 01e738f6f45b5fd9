package vrts.nbu.admin.icache.bpVMReq.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Listener interface for VM and folder hierarchy fetches.
 * 
 */
public interface IVMDataFetchListener extends PortalExceptionListener {

	public void fetchVMHierarchy(final VMHierarchyEvent eventObj);

	public void fetchFolderHierarchy( final VMHierarchyEvent eventObj );
}
