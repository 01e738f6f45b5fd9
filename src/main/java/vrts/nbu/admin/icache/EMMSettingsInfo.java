/*
 * Holds the five EMM setting flags that EMMConfigurationAgent parses from nbemmcmd output. Each
 * flag is set once by the protected constructor and afterwards only read through the getters.
 */
package vrts.nbu.admin.icache;

public class EMMSettingsInfo {
  private boolean m_ejectStandalone;
  private boolean m_multipleRetPerMedia;
  private boolean m_mediaRequestDelay;
  private boolean m_disableStandaloneDriveExt;
  private boolean m_mustUseLocalDrive;

  /**
   * Callers must pass the flags in exactly this order; the parameters are all booleans, so a swap
   * still compiles.
   */
  protected EMMSettingsInfo(boolean _ejectStandalone,
                          boolean _multipleRetPerMedia,
                          boolean _mediaRequestDelay,
                          boolean _disableStandaloneDriveExt,
                          boolean _mustUseLocalDrive) {
    m_ejectStandalone = _ejectStandalone;
    m_multipleRetPerMedia = _multipleRetPerMedia;
    m_mediaRequestDelay = _mediaRequestDelay;
    m_disableStandaloneDriveExt = _disableStandaloneDriveExt;
    m_mustUseLocalDrive = _mustUseLocalDrive;
  }

  /**
   * Method getDisableStandaloneDriveExt.
   * @return boolean.
   */
  public boolean getDisableStandaloneDriveExt() {
    return m_disableStandaloneDriveExt;
  }

  /**
   * Method getEjectStandalone.
   * @return boolean.
   */
  public boolean getEjectStandalone() {
    // Reports the value read from the DO_NOT_EJECT_STANDALONE line: true when that line said yes.
    return m_ejectStandalone;
  }

  /**
   * Method getMediaRequestDelay.
   * @return boolean.
   */
  public boolean getMediaRequestDelay() {
    // True only when MEDIA_REQUEST_DELAY was reported as "1".
    return m_mediaRequestDelay;
  }

  /**
   * Method getMultipleRetPerMedia.
   * @return boolean.
   */
  public boolean getMultipleRetPerMedia() {
    return m_multipleRetPerMedia;
  }

  /**
   * Method getMustUseLocalDrive.
   * @return boolean.
   */
  public boolean getMustUseLocalDrive() {
    return m_mustUseLocalDrive;
  }

}
