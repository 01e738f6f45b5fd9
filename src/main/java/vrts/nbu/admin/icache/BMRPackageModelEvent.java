/*
 * Carries package notifications: the packages that changed and the complete package list, both
 * held as given and returned by getters.
 */
package vrts.nbu.admin.icache;

import java.util.EventObject;

public class BMRPackageModelEvent extends EventObject
{
  /**
   * Both arrays default to null and the constructor stores its arguments unchanged, so a null
   * input stays null.
   */
  vrts.nbu.admin.bmr.db.Package[] packageInfoForEvent_ = null;
  vrts.nbu.admin.bmr.db.Package[] completePackageInfo_ = null;

  public BMRPackageModelEvent(Object source, vrts.nbu.admin.bmr.db.Package[] packageInfo,
                              vrts.nbu.admin.bmr.db.Package[] completePackageInfo) {
    super(source);
    packageInfoForEvent_ = packageInfo;
    completePackageInfo_ = completePackageInfo;
  }

  public vrts.nbu.admin.bmr.db.Package[] getChangedPackageInfo() {
    return packageInfoForEvent_;
  }

  public vrts.nbu.admin.bmr.db.Package[] getCompletePackageInfo() {
    return completePackageInfo_;
  }
}
