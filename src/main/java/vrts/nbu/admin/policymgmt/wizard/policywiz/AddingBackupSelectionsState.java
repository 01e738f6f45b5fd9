/*
 * One step of the wizard's save sequence: writes the wizard's backup selection paths into the
 * policy through the portal, then hands off to AddingSchedulesState, or to FailureState if the
 * portal reports an error. The save is asynchronous: beginState registers a listener and issues a
 * single createBackupSelection call for all paths, and the listener moves the helper on when the
 * portal reports back. Both exits of the listener unregister it before scheduling the next state
 * through runStateLater.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.BackupSelectionInfo;
import vrts.nbu.admin.icache.PolicyModelBkupSelEvent;
import vrts.nbu.admin.icache.PolicyModelBkupSelListener;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

public class AddingBackupSelectionsState implements WizardHelperState {

	private PolicyInfo policy_;
	private IPolicyPortal policyPortal_;
	private WizardHelper wizardHelper_;
	private BackupPoliciesView view_;

	public AddingBackupSelectionsState(PolicyInfo policy, IPolicyPortal policyPortal, WizardHelper wizardHelper,
			BackupPoliciesView view) {
		policy_ = policy;
		policyPortal_ = policyPortal;
		wizardHelper_ = wizardHelper;
		view_ = view;
	}

	@Override
	public void beginState(BackupPoliciesWizard wiz, DefaultPolicyResources resources) {
		String[] backupSelections = wiz.getAbsolutePaths();
		// With no paths there is nothing to save, so schedules are added next and no listener is
		// registered.
		if (backupSelections.length == 0) {
			AddingSchedulesState state = new AddingSchedulesState(policy_, policyPortal_, wizardHelper_, view_);
			wizardHelper_.runStateLater(state);
			return;
		}

		String statusMsg = Util.format(LocalizedString.WIZ_FINALE_SAVING_BACKUP_SELECTIONS,
				new Integer(backupSelections.length));
		wizardHelper_.setStatus(statusMsg);

		BackupSelectionInfo[] backupSelInfos = new BackupSelectionInfo[backupSelections.length];
		for (int i = 0; i < backupSelInfos.length; i++) {
			backupSelInfos[i] = new BackupSelectionInfo(backupSelections[i]);
		}

		BackupSelectionsAddedListener listener = new BackupSelectionsAddedListener();
		// The listener is registered before the request is issued, so it is in place for whatever
		// event that request produces.
		policyPortal_.addPolicyModelBkupSelListener(listener);
		policyPortal_.createBackupSelection(policy_, backupSelInfos, listener);
	}

	private class BackupSelectionsAddedListener implements PolicyModelBkupSelListener {

		@Override
		public void backupSelectionAdded(PolicyModelBkupSelEvent evt) {
			// Events for any policy can reach this listener, so only one naming this policy
			// advances the wizard.
			if (evt.getEffectedPolicy().getPolicyName().equals(policy_.getPolicyName())) {
				wizardHelper_.setStatus(LocalizedString.WIZ_FINALE_BACKUP_SELECTIONS_SAVED);
				WizardHelperState state = new AddingSchedulesState(policy_, policyPortal_, wizardHelper_, view_);

				finish(state);
			}
		}

		@Override
		public void portalException(PortalExceptionEvent evt) {
			PortalException portalE = evt.getPortalException();
			// The status code, then the server message, are passed as the replacement values for
			// the failure text.
			String[] replacements = { "" + portalE.getStatusCode(), portalE.getMessage() };
			ErrorDisplayUtil.showErrorMessage(view_, LocalizedString.ADD_FILES_FAILED_MSG, replacements,
					LocalizedString.BPM_WIZARD_TITLE);

			WizardHelperState state = new FailureState(wizardHelper_);
			finish(state);
		}

		@Override
		public void backupSelectionDeleted(PolicyModelBkupSelEvent evt) {
		}

		@Override
		public void backupSelectionReplaced(PolicyModelBkupSelEvent evt) {
		}

		/**
		 * Unregistering first keeps later portal events from scheduling another state after this
		 * one has moved on.
		 */
		private void finish(WizardHelperState state) {
			policyPortal_.removePolicyModelBkupSelListener(this);
			wizardHelper_.runStateLater(state);
		}
	}
}
