/*
 * Declares callbacks for fetched and updated server group names, plus inherited portal-exception
 * handling.
 */
package vrts.nbu.admin.icache.devicemgmt.servergroups.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface ServerGroupNameListener extends PortalExceptionListener {
	public void serverGroupNamesFetched(ServerGroupNameEvent event);
	public void serverGroupNamesUpdated(ServerGroupNameEvent event);
	

}
