/*
 * Carries a PortalException and an operation code from a source object to PortalExceptionListener
 * callbacks.
 */
package vrts.nbu.admin.icache;

import java.util.EventObject;

// Event fired by Portal
public class PortalExceptionEvent extends EventObject {
	PortalException    portalException_ = null;
	/**
	 * Stays -1 when either of the first two constructors is used.
	 */
	int                operation_       = -1;
	
	public PortalExceptionEvent(Object source) {
		super(source);
	}
	
	public PortalExceptionEvent(Object source, PortalException pe) {
		super(source);
		portalException_ = pe;
	}
	
	public PortalExceptionEvent(Object source, PortalException pe, int op) {
		super(source);
		portalException_ = pe;
		operation_ = op;
	}
	
	public PortalException getPortalException() {
		return portalException_;
	}
	
	public int getOperation() {
		return operation_;
	}
}
