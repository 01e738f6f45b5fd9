package vrts.nbu.admin.icache;

/**
 * Events in this listener are fired when BMRDDRDisksModel changes
 *
 */
public interface BMRDDRDisksModelListener extends PortalExceptionListener
{
  /**
   * Fetched the Disks Info
   * @param disksEvent
   */
  public void fetchedDisks(BMRDDRDisksModelEvent disksEvent);
}
