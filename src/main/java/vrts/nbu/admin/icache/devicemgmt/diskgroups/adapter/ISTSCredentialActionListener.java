/*
 * Receives credential results for a storage server: one callback when credentials are fetched and
 * one after a credential action, both carrying STSCredentialActionEvent.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.STSCredentialActionEvent;

public interface ISTSCredentialActionListener extends PortalExceptionListener
{
	public void stsCredentialFetched(STSCredentialActionEvent e);
	public void stsCredentialActionPerformed(STSCredentialActionEvent e);
	public void portalException(PortalExceptionEvent pe);
}
