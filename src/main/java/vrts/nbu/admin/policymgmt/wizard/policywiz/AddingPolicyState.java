package vrts.nbu.admin.policymgmt.wizard.policywiz;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PolicyModelEvent;
import vrts.nbu.admin.icache.PolicyModelListener;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * AddingPolicyState - wizard helper state class to facilitate the transfer of
 * information from the wizard data to the policy model and portal access.
 */
public class AddingPolicyState implements WizardHelperState {
    public AddingPolicyState(IPolicyPortal policyPortal_,
            WizardHelper wizardHelper_, BackupPoliciesView view_) {
        this.policyPortal_ = policyPortal_;
        this.wizardHelper_ = wizardHelper_;
        this.view_ = view_;
    }

    public void beginState(BackupPoliciesWizard wizard,
            DefaultPolicyResources resources) {

        // This is kept in a field because policyAdded matches the added policy against this name.
        policyName_ = wizard.getPolicyName();
        String msg = Util.format(
                LocalizedString.WIZ_FINALE_ADDING_POLICY,
                policyName_);

        wizardHelper_.setStatus(msg);

        PolicyAddedListener policyListener = new PolicyAddedListener();

        // The listener is registered before createPolicy so the policyAdded callback for this
        // request is not missed.
        policyPortal_.addPolicyModelListener(policyListener);

        policyPortal_.createPolicy(policyName_, policyListener);
    }

    /**
     * PolicyAddedListener - private class for interactions with the portal.
     */
    private class PolicyAddedListener implements PolicyModelListener {
        public void policyRefresh(PolicyModelEvent event) {
        } // interface implementation

        public void policyChanged(PolicyModelEvent evt) {
        } // interface implementation

        public void policyDeleted(PolicyModelEvent event) {
        } // interface implementation

        /**
         * policyAdded - once the policy is added this will set the state to
         * ChangingPolicyAttributesState so that attributes can be added to the
         * newly created policy. It is a called back when the policy is added.
         * 
         * @param event
         *            PolicyModelEvent - carries the added policy, which is
         *            matched against the name of the policy being created.
         */
        public void policyAdded(PolicyModelEvent event) {
            // Only the first affected policy is examined. Events for any other name are ignored,
            // and the listener stays registered until the matching one arrives.
            PolicyInfo policy = event.getEffectedPolicies()[0];
            if (policy.getPolicyName().equals(policyName_)) {
                String msg = Util.format(
                        LocalizedString.WIZ_FINALE_POLICY_ADDED,
                        policyName_);

                wizardHelper_.setStatus(msg);

                // The policy object from the event is handed on, so attributes are changed on the
                // policy the portal created.
                WizardHelperState state = new ChangingPolicyAttributesState(
                        policy, policyPortal_, wizardHelper_, view_);

                finish(state);
            }
        }

        /**
         * portalException - called when there is an exception occurs on the
         * portal end of the transaction. Thus it does all of the setup for the
         * error dialog to pop up to the user to warn of any problems occurred.
         * It finish the helper if there is an error and closes the wizard
         * because the error dialog will close.
         * 
         * @param event
         *            PortalExceptionEvent - event that happens on the portal.
         */
        public void portalException(PortalExceptionEvent event) {
            PortalException ex = event.getPortalException();
            // The dialog gets three entries in this order: policy name, status code, message.
            String info[] = new String[3];
            info[0] = policyName_;
            info[1] = String.valueOf(ex.getStatusCode());
            info[2] = ex.getMessage();

            ErrorDisplayUtil
                    .showErrorMessage(view_,
                            LocalizedString.ADD_CLASS_FAILED_MSG, info,
                            LocalizedString.BPM_WIZARD_TITLE);

            WizardHelperState state = new FailureState(wizardHelper_);

            // After a failure the wizard goes to FailureState and ChangingPolicyAttributesState is
            // never reached.
            finish(state);
        }

        /**
         * finish - finishes the call backs and end the portal interactions. It
         * also finishes setting the next step in the wizard.
         * 
         * @param state
         *            WizardHelperState - the next state the wizard is to be set
         *            to.
         */
        private void finish(WizardHelperState state) {
            // Unregistering before queuing the next state stops later policy events from calling
            // finish a second time.
            policyPortal_.removePolicyModelListener(this);
            wizardHelper_.runStateLater(state);
        }
    }

    private IPolicyPortal policyPortal_;
    private WizardHelper wizardHelper_;
    private BackupPoliciesView view_;
    private String policyName_;
}
