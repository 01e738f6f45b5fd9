/*
 * Receives a host's fetched address; failures arrive through the inherited portalException.
 */
package vrts.nbu.admin.icache.hostproperties.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface IHostNameModelListener extends PortalExceptionListener
{
	void hostNameFetched(HostNameModelEvent hostNameModelEvent);
}
