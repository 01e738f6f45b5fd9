/*
 * Declares the callbacks a listener receives when server groups are added, changed, deleted,
 * refreshed or fetched, each taking a ServerGroupModelEvent, plus the inherited portal-exception
 * callback.
 */
package vrts.nbu.admin.icache.devicemgmt.servergroups.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface ServerGroupModelListener extends PortalExceptionListener {
	public void serverGroupAdded(ServerGroupModelEvent event);
	public void serverGroupChanged(ServerGroupModelEvent event);
	public void serverGroupDeleted(ServerGroupModelEvent event);
	public void serverGroupRefreshed(ServerGroupModelEvent event);
	public void serverGroupFetched(ServerGroupModelEvent event);
	

}
