/*
 * Callbacks through which KMSDelegate's background workers report a portal failure, a service-info
 * result, database creation or key creation.
 */
package vrts.nbu.admin.icache.kms.adapter;

import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;

public interface KMSListener extends PortalExceptionListener {
   
	@Override
	public abstract void portalException(PortalExceptionEvent e);
	
	public abstract void keyAdded();
	
	public abstract void kmsDatabaseCreated();
    
    public abstract void kmsServiceStarted(String info[]);
   
}
