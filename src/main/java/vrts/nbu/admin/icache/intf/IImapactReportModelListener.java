/*
 * Receives ImpactReportEvent callbacks, and through PortalExceptionListener also that interface's
 * callbacks.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.slp.adapter.ImpactReportEvent;

public interface IImapactReportModelListener extends PortalExceptionListener
{
	public void impactReportDataFetched( ImpactReportEvent event );
}
