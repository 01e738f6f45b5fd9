/*
 * Listener notified with an event when Windows hot fixes are refreshed.
 */
package vrts.nbu.admin.icache;

public interface BMRWindowsHotFixModelListener extends PortalExceptionListener {

public void windowsHotFixesRefreshed(BMRWindowsHotFixModelEvent evt );

  }
