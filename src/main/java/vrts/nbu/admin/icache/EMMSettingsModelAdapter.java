package vrts.nbu.admin.icache;

/**
 * @see vrts.nbu.admin.icache.IEMMSettingsModelListener
 */
public class EMMSettingsModelAdapter  implements IEMMSettingsModelListener {

  /**
   * @see IEMMSettingsModelListener#emmSettingsFetched(EMMSettingsFetchedEvent)
   */
  public void emmSettingsFetched(EMMSettingsFetchedEvent event) {
    // Do nothing
  }

  /**
   * @see IEMMSettingsModelListener#emmSettingsSaved()
   */
  public void emmSettingsSaved() {
    // Do nothing
  }

  /**
   * @see IEMMSettingsModelListener#portalException(PortalExceptionEvent)
   */
  public void portalException(PortalExceptionEvent event) {
    // Do nothing
  }

}
