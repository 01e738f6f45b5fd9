/*
 * Empty implementations of every listener callback, so a subclass overrides only the events it
 * cares about and ignores the rest.
 */
package vrts.nbu.admin.icache.indexing.adapter;

import vrts.nbu.admin.icache.PortalExceptionEvent;

public class IndexingServerModelAdapter implements IIndexingServerModelListener{
	public void IndexingServerListFetched(IndexingServerEvent e)  {}
	public void IndexingServerAdded(IndexingServerEvent e) {}
	public void IndexingServerUpdated(IndexingServerEvent e) {}
	public void portalException(PortalExceptionEvent e) {}
}
