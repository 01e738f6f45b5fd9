package vrts.nbu.admin.icache;

import vrts.common.utilities.framework.BaseInfo;

/*
 * Holds the master server name and the media server list of the EMM
 * configuration delivered by the EMMConfigurationPortal.
 */

public class EMMConfigurationInfo extends BaseInfo {

  private String masterServerName_ = null;
  private String[] mediaServers_ = null;

  /** Constructor */
  EMMConfigurationInfo(String name, String[] buffer)  {
    debugHeader_ = "ICACHE.EMMConfigurationInfo-> ";
    masterServerName_ = name;
    mediaServers_ = buffer;
  }

  public String getMasterServerName() {
    return masterServerName_;
  }

  public String[] getMediaServers() {
    return mediaServers_;
  }

  /**
   * The portal cache is keyed by this master server name.
   */
  public String getKey() {
    return masterServerName_;
  }
}
