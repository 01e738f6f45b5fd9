/*
 * Step used after a failure: beginState ignores its wizard and resources arguments and only calls
 * reenableWizard.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;

public class FailureState implements WizardHelperState {
  private WizardHelper wizardHelper_;
  
  public FailureState(WizardHelper wizardHelper) {
    wizardHelper_ = wizardHelper;
  }
  
  public void beginState(final BackupPoliciesWizard wiz,
                         final DefaultPolicyResources res) {
    wizardHelper_.reenableWizard();
  }
  
}
