/*
 * Wraps the RestoreOptions retrieved for a client so they can be handed to
 * clientRestoreOptionsRetrieved listeners.
 */
package vrts.nbu.admin.icache;

import java.util.EventObject;

import vrts.nbu.admin.bmr.db.RestoreOptions;

public class BMRClientRestoreOptionsModelEvent extends EventObject
{
  RestoreOptions restoreOptionsForEvent_ = null;

  public BMRClientRestoreOptionsModelEvent(Object source, RestoreOptions restoreOptions) {
    super(source);
    restoreOptionsForEvent_ = restoreOptions;
  }

  /**
   * Returns the constructor argument unchanged, which may be null.
   */
  public RestoreOptions getChangedROInfo() {
    return restoreOptionsForEvent_;
  }
}
