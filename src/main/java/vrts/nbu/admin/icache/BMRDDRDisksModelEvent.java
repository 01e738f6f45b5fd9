/*
 * Carries untyped disk data for fetchedDisks: the changed entries and the complete set, both
 * stored as given.
 */
package vrts.nbu.admin.icache;

import java.util.EventObject;

public class BMRDDRDisksModelEvent extends EventObject
{
  /**
   * The elements are plain Object, so listeners must cast each one to the type the producer
   * stored.
   */
  Object[] disksInfoForEvent_ = null;
  Object[] completeDisksInfo_ = null;

  public BMRDDRDisksModelEvent(Object source,
                               Object[] disksInfo,
                               Object[] completeDisksInfo) {
    super(source);

    disksInfoForEvent_ = disksInfo;
    completeDisksInfo_ = completeDisksInfo;
  }

  public Object[] getChangedDisksInfo() {
    return disksInfoForEvent_;
  }

  public Object[] getCompleteDisksInfo() {
    return completeDisksInfo_;
  }
}
