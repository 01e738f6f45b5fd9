/*
 * Receives indexing-server results as IndexingServerEvent callbacks, while failures arrive through
 * the inherited portalException method.
 */
package vrts.nbu.admin.icache.indexing.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface IIndexingServerModelListener extends PortalExceptionListener {

	public void IndexingServerListFetched(IndexingServerEvent e);
	
	public void IndexingServerAdded(IndexingServerEvent e);

	public void IndexingServerUpdated(IndexingServerEvent e);


}
