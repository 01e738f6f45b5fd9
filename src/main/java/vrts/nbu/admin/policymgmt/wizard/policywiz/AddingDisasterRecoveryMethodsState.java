package vrts.nbu.admin.policymgmt.wizard.policywiz;

import vrts.nbu.admin.configure.NBCatalogWizardHelper;
import vrts.nbu.admin.icache.PolicyModelDRInfoEvent;
import vrts.nbu.admin.icache.PolicyModelDRInfoListener;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * AddingDisasterRecoveryMethodsState - This is a class which manages the data
 * transfer to the wizard return data.
 */
public class AddingDisasterRecoveryMethodsState implements WizardHelperState {
    /**
     * AddingDisasterRecoveryMethodsState - constructor for the class - sets up
     * all the variables needed for other methods calls.
     * 
     * @param policy_
     *            - the policy info object which is having a disaster recovery
     *            image written to it.
     * @param policyPortal_
     *            - access to the policy portal model
     * @param wizardHelper_
     *            - wizard helper for navigation to and from the wizard states.
     * @param view_
     *            - access to the wizard panel for the wizard helper.
     */
    public AddingDisasterRecoveryMethodsState(PolicyInfo policy_,
            IPolicyPortal policyPortal_, WizardHelper wizardHelper_,
            BackupPoliciesView view_) {

        this.policy_ = policy_;
        this.policyPortal_ = policyPortal_;
        this.wizardHelper_ = wizardHelper_;
        this.view_ = view_;
    }

    /**
     * beginState - asks for the information that is needed from the wizard
     * information retrieval to save into the policy.
     */
    public void beginState(BackupPoliciesWizard wizard,
            DefaultPolicyResources resources) {
        // Only policies of type 35 have disaster recovery info to save here. Every other type goes
        // straight to FinishedState without a portal call.
        if (wizard.getPolicyType() == NBCatalogWizardHelper.CATALOG_POLICY_TYPE) {
            wizardHelper_
                    .setStatus(LocalizedString.WIZ_FINALE_SAVING_DR_INFO);

            wizard.getPolicyName();
            DisasterRecoveryInfo drInfo = wizard.getDisasterRecoveryInfo();
            DRChangeListener listener = new DRChangeListener();
            // The listener is registered before the change request so the completion or failure
            // callback reaches it. finish() unregisters it again.
            policyPortal_.addPolicyModelDRInfoListener(listener);
            // Completion arrives through disasterRecoveryInfoChanged or portalException, and both
            // end in finish(). disasterRecoveryInfoValidated does not move the wizard on.
            policyPortal_.changeCatalogDisasterRecoveryInfo(policy_, drInfo,
                    listener);
        } else {
            FinishedState finishState = new FinishedState(policy_,
                    wizardHelper_, view_);
            // The next state is queued with runStateLater rather than run from inside beginState.
            wizardHelper_.runStateLater(finishState);
        }
    }

    /**
     * DRChangeListener - private class to factor out the callbacks to deal from
     * changing the disaster recovery info for the wizard.
     */
    private class DRChangeListener implements PolicyModelDRInfoListener {
        /**
         * disasterRecoveryInfoChanged - call back which progresses the state of
         * the wizard to finished and closes the wizard after the information is
         * saved.
         * 
         * @param event
         *            PolicyModelDRInfoEvent - the event declaring the disaster
         *            recovery info changes have happened.
         */
        public void disasterRecoveryInfoChanged(PolicyModelDRInfoEvent event) {
            wizardHelper_
                    .setStatus(LocalizedString.WIZ_FINALE_DR_INFO_SAVED);
            // A successful save always leads to FinishedState, the same state reached when type 35
            // does not apply.
            WizardHelperState finishedState = new FinishedState(policy_,
                    wizardHelper_, view_);

            finish(finishedState);
        }

        /**
         * disasterRecoveryInfoValidated - call back which does nothing.
         * 
         * @param event -
         *            we do nothing with this
         */
        public void disasterRecoveryInfoValidated(PolicyModelDRInfoEvent event) {
        }

        /**
         * portalException - call back which takes an exceptional event from the
         * portal and throws a message dialog of the problem occurred and
         * finishes out of the callbacks quitting the wizard.
         * 
         * @param event
         *            PortalExceptionEvent - event for problems occurred.
         */
        public void portalException(PortalExceptionEvent event) {
            String[] info = new String[2];
            // The dialog gets two entries, the status code first and the message second.
            info[0] = String.valueOf(event.getPortalException().getStatusCode());
            info[1] = event.getPortalException().getMessage();

            ErrorDisplayUtil.showErrorMessage(view_,
                    LocalizedString.DR_ERROR_CHANGE_FAILED_MSG,
                    info, LocalizedString.BPM_WIZARD_TITLE);

            // A failure leads to FailureState instead of FinishedState, so no later finale step
            // runs.
            WizardHelperState failureState = new FailureState(wizardHelper_);

            finish(failureState);
        }

        /**
         * finish - helper function to take the wizard helper out of action and
         * sets the call to start the finishing state of the wizard.
         * 
         * @param state -
         *            finish state of the wizard to cycle the helper state to.
         */
        private void finish(WizardHelperState state) {
            // The listener is removed before the next state is queued, so no further DR events
            // reach it after it has finished.
            policyPortal_.removePolicyModelDRInfoListener(this);
            wizardHelper_.runStateLater(state);
        }
    }

    private PolicyInfo policy_;
    private IPolicyPortal policyPortal_;
    private WizardHelper wizardHelper_;
    private BackupPoliciesView view_;
}
