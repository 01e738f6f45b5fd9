/*
 * Reports details for one configuration: the Config itself, a Bmr tree with what changed, and the
 * complete Bmr tree. All three are fixed at construction.
 */
package vrts.nbu.admin.icache;

import java.util.EventObject;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Config;

public class BMRConfigDetailsModelEvent extends EventObject
{
  Config config_ = null;
  /**
   * The changed and complete trees are kept apart, and either stays null if the caller passed
   * null.
   */
  Bmr clientConfigDetailsInfoForEvent_ = null;
  Bmr completeClientConfigDetailsInfo_ = null;

  public BMRConfigDetailsModelEvent(Object source, Config clientConfig,
                              Bmr clientConfigDetailsInfo,
                              Bmr completeClientConfigDetailsInfo)
  {
    super(source);
    config_ = clientConfig;
    clientConfigDetailsInfoForEvent_ = clientConfigDetailsInfo;
    completeClientConfigDetailsInfo_ = completeClientConfigDetailsInfo;
  }

  public Config getConfig() {
    return config_;
  }

  public Bmr getChangedConfigDetailsInfo() {
    return clientConfigDetailsInfoForEvent_;
  }

  public Bmr getCompleteConfigDetailsInfo() {
    return completeClientConfigDetailsInfo_;
  }
}
