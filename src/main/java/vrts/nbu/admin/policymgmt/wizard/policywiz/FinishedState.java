/*
 * Last step after a policy is saved: it posts the saved status, updates the policy's node in the
 * model tree when a model exists, then either restarts the wizard or closes it.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import javax.swing.SwingUtilities;

import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;

public class FinishedState implements WizardHelperState {
  private PolicyInfo         policy_;
  
  private WizardHelper       wizardHelper_;
  private BackupPoliciesView view_;
  
  public FinishedState(PolicyInfo policy,
                       WizardHelper wizardHelper,
                       BackupPoliciesView view) {
    policy_ = policy;
    wizardHelper_ = wizardHelper;
    view_ = view;
  }
  
  public void beginState(final BackupPoliciesWizard wiz,
                         final DefaultPolicyResources res) {
    // Posting through invokeLater runs the status update on the Swing event thread, whichever
    // thread calls beginState.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        wizardHelper_.setStatus(LocalizedString.WIZ_FINALE_POLICY_SAVED);
      }
    });
    
    BackupPoliciesModel model = res.getPolicyModel();
    if (model != null) {
      // Finds the node by the saved policy's name and puts the saved policy into its info model
      // before the node is selected and expanded.
      ClassNode newClassNode = model.getRootNode().findClass(policy_.getPolicyName());
      ClassNodeInfoModel info = (ClassNodeInfoModel) newClassNode.getModel();
      info.setInfo(policy_);
      wiz.selectNode(newClassNode);
      wiz.expandNode(newClassNode);
    }
    
    WizardCommandProxy cmdProxy = wizardHelper_.getCmdProxy();
    // The user is asked to confirm only when the wizard allows a restart; otherwise, or when the
    // user declines, the wizard is dismissed.
    if (wiz.getAllowRestart() &&
        cmdProxy.confirmOperation(view_,LocalizedString.ASK_IF_WIZARD_RESTART_MSG, LocalizedString.BPM_WIZARD_TITLE)) {
      // The wizard is re-enabled before it restarts with an empty string.
      wizardHelper_.reenableWizard();
      wiz.restart("");
    } else {
      wizardHelper_.dismissWizard();
    }
  }
  
}
