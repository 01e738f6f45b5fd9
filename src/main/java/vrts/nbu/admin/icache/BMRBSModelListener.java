/*
 * Adds one bootServerRefreshed callback to the PortalExceptionListener contract.
 */
package vrts.nbu.admin.icache;

public interface BMRBSModelListener extends PortalExceptionListener {

    public void bootServerRefreshed(BMRBSModelEvent event);
}
