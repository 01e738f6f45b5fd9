package vrts.nbu.admin.icache;

/**
 * Interface for listening for device ids refresh to update the environment
 */
public interface BMRDeviceIdsRefreshListener extends PortalExceptionListener
{
  /**
   * Will be called on deviceIdsRefreshed by server.
   * @param event
   */
  public void deviceIdsRefreshed(BMRDeviceIDRefreshedEvent event);
}
