package vrts.nbu.admin.icache;

import java.util.EventObject;

/**
 * This event is posted when the EMMSettings are fetched.
 *
 */
public class EMMSettingsFetchedEvent extends EventObject
{
  private EMMSettingsInfo m_emmSettingsInfo;

  /**
   * Constructs an EMMSettingsFetchedEvent object.
   *
   * @param source the source of the event
   */
  public EMMSettingsFetchedEvent(Object source,
    EMMSettingsInfo emmSettingsInfo_) {
      super(source);
      m_emmSettingsInfo = emmSettingsInfo_;
   }

  /**
   * Method getEmmSettingsInfo.
   * @return EMMSettingsInfo.
   */
  public EMMSettingsInfo getEmmSettingsInfo() {
    return m_emmSettingsInfo;
  }
}
