/*
 * Pairs a config ID with a discovered Config for auto initialize, matching the configId argument
 * that getDiscConfigForAutoInitialize takes.
 */
package vrts.nbu.admin.icache;

import java.util.EventObject;

import vrts.nbu.admin.bmr.db.Config;

public class BMRConfigForAutoInitializeModelEvent extends EventObject
{
  /**
   * Starts at 0, but the only constructor always overwrites it.
   */
  long configId_ = 0;
  Config discConfigForAutoInitialize_ = null;

  public BMRConfigForAutoInitializeModelEvent(Object source, long configId, Config discConfig) {
    super(source);
    configId_ = configId;
    discConfigForAutoInitialize_ = discConfig;
  }

  public long getConfigId() {
    return configId_;
  }

  public Config getDiscConfigForAutoInitialize() {
    return discConfigForAutoInitialize_;
  }
}
