/*
 * Receives resource limit lists after a fetch and after an update; failures arrive through the
 * inherited portalException.
 */
package vrts.nbu.admin.icache.hostproperties.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface IResourceLimitModelListener extends PortalExceptionListener
{
	void resourceLimitListFetched(ResourceLimitEvent resourceLimitModelEvent);
	void resourceLimitUpdated(ResourceLimitEvent resourceLimitModelEvent);
}
