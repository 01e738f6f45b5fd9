package vrts.nbu.admin.icache;

/**
 * Implementers must also implement PortalExceptionListener alongside fetchedLayouts.
 */
public interface BMRDDRLayoutsModelListener extends PortalExceptionListener
{
  /**
   * Fetched the layouts Info
   * @param layoutsEvent
   */
  public void fetchedLayouts(BMRDDRLayoutsModelEvent layoutsEvent);
}
