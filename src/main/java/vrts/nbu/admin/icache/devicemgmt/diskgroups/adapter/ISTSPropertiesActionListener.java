/*
 * Receives storage server property results, fetched and saved, through STSCredentialActionEvent,
 * the same event type the credential listener uses.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.STSCredentialActionEvent;

public interface ISTSPropertiesActionListener extends PortalExceptionListener
{
	public void stsPropertiesFetched(STSCredentialActionEvent e);
	public void stsPropertiesSaved(STSCredentialActionEvent e);
	/**
	 * Same method PortalExceptionListener declares, repeated here.
	 */
	public void portalException(PortalExceptionEvent pe);
}
