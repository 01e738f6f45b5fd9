/*
 * Three callbacks, one for each discovered-config outcome: deletion, refresh and a successful
 * prepare-to-discover. Each receives a BMRDiscoveredConfigModelEvent.
 */
package vrts.nbu.admin.icache;

public interface BMRDiscoveredConfigModelListener extends PortalExceptionListener
{
  public void discoveredConfigsDeleted(BMRDiscoveredConfigModelEvent discoveredConfigModelEvent);
  public void discoveredConfigsRefreshed(BMRDiscoveredConfigModelEvent decoveredConfigModelE);
  public void prepareToDiscoverSuccessful(BMRDiscoveredConfigModelEvent discoveredConfigModelEvent);
}
