/*
 * Callback for PortalExceptionEvent; SUGroupModelListener extends it.
 */
package vrts.nbu.admin.icache;

import java.util.EventListener;

// PortalExceptionListener Interface
public interface PortalExceptionListener extends EventListener {
	void portalException(PortalExceptionEvent pe);
}
