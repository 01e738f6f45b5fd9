/*
 * Carries discovered-config notifications: an array of the Config objects that changed and a Bmr
 * holding the complete discovered-config data. Both are set in the constructor.
 */
package vrts.nbu.admin.icache;

import java.util.EventObject;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;

public class BMRDiscoveredConfigModelEvent extends EventObject
{
  /**
   * The changed part is a flat Config array while the complete part is a Bmr tree, so the two
   * getters return different shapes.
   */
  Config[] discoveredConfigInfoForEvent_ = null;
  Bmr completeDiscoveredConfigInfo_ = null;

  public BMRDiscoveredConfigModelEvent(Object source, Config[] discoveredConfigInfo,
                                       Bmr completeDiscoveredConfigInfo) {
    super(source);
    discoveredConfigInfoForEvent_ = discoveredConfigInfo;
    completeDiscoveredConfigInfo_ = completeDiscoveredConfigInfo;
  }

  public Config[] getChangedDiscoveredConfigInfo() {
    return discoveredConfigInfoForEvent_;
  }

  public Bmr getCompleteDiscoveredConfigInfo() {
    return completeDiscoveredConfigInfo_;
  }
}
