/*
 * Wizard step that applies the wizard's attribute choices to a policy on the server and then hands
 * off to the next step. beginState shows a status message, clones the policy's attributes, fills
 * in the type and related settings, registers a listener and asks the portal to change the
 * attributes. The listener ends the step: a policyChanged event for this policy's name queues
 * AddingClientsState, and a portal exception shows an error and queues FailureState. In both cases
 * the listener is removed before the next state is queued through runStateLater.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import vrts.nbu.admin.common.ClassAttributeRule;
import vrts.nbu.admin.configure.NBCatalogWizardHelper;
import vrts.nbu.admin.icache.PolicyModelEvent;
import vrts.nbu.admin.icache.PolicyModelListener;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

public class ChangingPolicyAttributesState implements WizardHelperState {
  private PolicyInfo         policy_;
  private IPolicyPortal      policyPortal_;
  
  private WizardHelper       wizardHelper_;
  private BackupPoliciesView view_;
  
  public ChangingPolicyAttributesState(PolicyInfo        policy,
                                      IPolicyPortal         policyPortal,
                                      WizardHelper       wizardHelper,
                                      BackupPoliciesView view) {
    
    policy_           = policy;
    policyPortal_     = policyPortal;
    wizardHelper_     = wizardHelper;
    view_             = view;
  }

  public void beginState(final BackupPoliciesWizard wiz,
                         final DefaultPolicyResources res) {
    wizardHelper_.setStatus(LocalizedString.WIZ_FINALE_SETTING_POLICY_ATTRIBUTES);
    
    final PolicyAttrInfo attrs = (PolicyAttrInfo) (policy_.getAttributes().clone());
    // The policy type must be set before setDependenciesForAttributes, because that method looks
    // up its rule by that type.
    attrs.setPolicyType(wiz.getPolicyType());
    setDependenciesForAttributes(attrs, res);
    
    AttributesChangedListener listener = new AttributesChangedListener();
    // The listener is registered before the change request so the events that request produces
    // reach it; it is also passed to the request itself.
    policyPortal_.addPolicyModelListener(listener);
    policyPortal_.changePolicyAttributes(policy_, attrs, listener);
  } // beginState
  
  
  private class AttributesChangedListener implements PolicyModelListener {
    public void policyRefresh(PolicyModelEvent evt) {} // do nothing
    public void policyDeleted(PolicyModelEvent evt) {} // do nothing
    public void policyAdded(PolicyModelEvent evt) {} // do nothing
    
    public void policyChanged(PolicyModelEvent evt) {
      PolicyInfo[] changedPolicies = evt.getEffectedPolicies();
      // Only the first affected policy is checked; an event for a different name is ignored and
      // the listener stays registered.
      PolicyInfo changedPolicy = changedPolicies[0];
      
      if (changedPolicy.getPolicyName().equals(policy_.getPolicyName())) {
        wizardHelper_.setStatus(LocalizedString.WIZ_FINALE_POLICY_ATTRIBUTES_SET);
        finish(new AddingClientsState(changedPolicy, policyPortal_, wizardHelper_, view_));
      }
    }
    
    
    public void portalException(PortalExceptionEvent evt) {
			PortalException ex = evt.getPortalException();
			// The error message takes the policy name, the exception's status code and its
			// message, in that order.
			String[] args = {
                policy_.getPolicyName(),
				String.valueOf(ex.getStatusCode()),
				ex.getMessage()
			};
			ErrorDisplayUtil.showErrorMessage(view_,LocalizedString.ADD_CLASS_FAILED_MSG,args,LocalizedString.BPM_WIZARD_TITLE);
      finish(new FailureState(wizardHelper_));
    }

    /**
     * Removing the listener first means later model events do not reach a step that has already
     * finished.
     */
    private void finish(WizardHelperState next) {
      policyPortal_.removePolicyModelListener(this);
      wizardHelper_.runStateLater(next);
    }
  }
  
  
  private void setDependenciesForAttributes(final PolicyAttrInfo attrs, final DefaultPolicyResources res) {
    ClassAttributeRule rule = res.getPolicyAttributes().getRule(attrs.getPolicyType());
    
    // Replaces the storage unit list with the single unit that the wizard helper picks for the
    // server.
    attrs.setStorageUnits(new String[] {wizardHelper_.getWizardStorageUnit(res.getServerName())});
    
    // When the rule for this type neither lets the user edit bare-metal restore nor turns it on by
    // default, bare-metal restore is turned off and true image recovery is set to 0.
    if (!rule.bareMetalRestoreEditable && !rule.bareMetalRestoreDefault) {
      attrs.setBareMetalRestoreEnabled(false);
      attrs.setTrueImageRecovery(0);
    }
    
    // Catalog policies get a fixed volume pool list with one entry.
    if (attrs.getPolicyType() == NBCatalogWizardHelper.CATALOG_POLICY_TYPE) {
      attrs.setVolumePools(new String[] {"CatalogBackup"});
    }
    attrs.setClientListType(wizardHelper_.getClientListType());
    attrs.setSelectionListType(wizardHelper_.getSelectionListType());
  }
  
};
