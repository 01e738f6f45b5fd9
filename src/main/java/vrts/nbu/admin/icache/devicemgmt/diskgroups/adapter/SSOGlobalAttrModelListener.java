/*
 * Separate callbacks for a global attribute setting being fetched and being updated, both
 * receiving SSOGlobalAttrEvent.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public abstract interface SSOGlobalAttrModelListener extends PortalExceptionListener 
{
	public abstract void globalAttrSettingFetched(SSOGlobalAttrEvent event);
	public abstract void globalAttrSettingUpdated(SSOGlobalAttrEvent event);
}
