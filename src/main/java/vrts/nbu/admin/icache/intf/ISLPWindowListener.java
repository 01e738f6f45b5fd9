/*
 * Adds one no-argument callback to PortalExceptionListener.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface ISLPWindowListener extends PortalExceptionListener {
	public abstract void fireSlpWindowAdded();
}
