/*
 * Saves the wizard's client entries into the new policy, then continues to
 * AddingBackupSelectionsState; what is saved depends on the policy's client list type, which
 * selects plain clients, Oracle instances or Oracle instance groups. Each branch turns the
 * wizard's nodes into the portal's info objects, registers a matching listener and issues the
 * create request. The listener advances the wizard helper when the portal reports success for this
 * policy, or shows an error and schedules FailureState on the first portal error. Empty lists skip
 * straight to the next state without a listener, and every listener unregisters itself before
 * scheduling a state.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.ClientInfo;
import vrts.nbu.admin.icache.PolicyModelClientEvent;
import vrts.nbu.admin.icache.PolicyModelClientListener;
import vrts.nbu.admin.icache.PolicyModelInstanceEvent;
import vrts.nbu.admin.icache.PolicyModelInstanceGroupEvent;
import vrts.nbu.admin.icache.PolicyModelInstanceGroupListener;
import vrts.nbu.admin.icache.PolicyModelInstanceListener;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClientNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceGroupNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeInfoModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

public class AddingClientsState implements WizardHelperState {

	private PolicyInfo policy_;
	private IPolicyPortal policyPortal_;
	private WizardHelper wizardHelper_;
	private BackupPoliciesView view_;

	public AddingClientsState(PolicyInfo policy, IPolicyPortal policyPortal, WizardHelper wizardHelper,
			BackupPoliciesView view) {
		policy_ = policy;
		policyPortal_ = policyPortal;
		wizardHelper_ = wizardHelper;
		view_ = view;
	}

	@Override
	public void beginState(BackupPoliciesWizard wiz, DefaultPolicyResources resources) {
		// client list type: 0 = clients, 1 = Oracle instances, 2 = Oracle instance groups
		switch (policy_.getAttributes().getClientListType()) {
		case 0:
			addClients(wiz);
			break;
		case 1:
			addOracleInstances(wiz);
			break;
		case 2:
			addOracleInstanceGroups(wiz);
			break;
		// Any other list type schedules no further state from here.
		default:
			break;
		}
	}

	private void addClients(BackupPoliciesWizard wiz) {
		ClientNode[] clients = wiz.getClients();
		// Nothing to save, so backup selections are added next without registering a listener.
		if (clients.length == 0) {
			AddingBackupSelectionsState state = new AddingBackupSelectionsState(policy_, policyPortal_, wizardHelper_,
					view_);
			wizardHelper_.runStateLater(state);
			return;
		}

		String statusMsg = Util.format(LocalizedString.WIZ_FINALE_SAVING_CLIENTS, new Integer(clients.length));
		wizardHelper_.setStatus(statusMsg);

		ClientInfo[] clientInfos = new ClientInfo[clients.length];
		for (int i = 0; i < clientInfos.length; i++) {
			// Assumes each client node's model is a ClientNodeInfoModel; any other model type
			// throws ClassCastException.
			ClientNodeInfoModel clientModel = (ClientNodeInfoModel) clients[i].getModel();
			clientInfos[i] = clientModel.getInfo();
		}

		// The listener is given the expected count because one createClient request is sent per
		// client, unlike the instance branches, which send one batch call.
		ClientsAddedListener listener = new ClientsAddedListener(clientInfos.length);
		policyPortal_.addPolicyModelClientListener(listener);

		// For three clients this issues three createClient calls sharing one listener, which moves
		// on only after the third clientAdded event for this policy.
		for (int i = 0; i < clientInfos.length; i++) {
			policyPortal_.createClient(policy_, clientInfos[i], listener);
		}
	}

	private void addOracleInstances(BackupPoliciesWizard wiz) {
		OracleInstanceNode[] instances = wiz.getInstances();
		if (instances.length == 0) {
			AddingBackupSelectionsState state = new AddingBackupSelectionsState(policy_, policyPortal_, wizardHelper_,
					view_);
			wizardHelper_.runStateLater(state);
			return;
		}

		String statusMsg = Util.format(LocalizedString.WIZ_FINALE_SAVING_INSTANCES, new Integer(instances.length));
		wizardHelper_.setStatus(statusMsg);

		OracleInstanceInfo[] instanceInfos = new OracleInstanceInfo[instances.length];
		for (int i = 0; i < instanceInfos.length; i++) {
			// Assumes each instance node's model is an OracleInstanceNodeInfoModel.
			OracleInstanceNodeInfoModel instanceModel = (OracleInstanceNodeInfoModel) instances[i].getModel();
			instanceInfos[i] = instanceModel.getInfo();
		}

		InstancesAddedListener listener = new InstancesAddedListener();
		policyPortal_.addPolicyModelInstanceListener(listener);
		// One call for all instances, so the listener advances on the first InstanceAdded event
		// for this policy.
		policyPortal_.createInstances(policy_, instanceInfos, listener);
	}

	private void addOracleInstanceGroups(BackupPoliciesWizard wiz) {
		OracleInstanceGroupNode[] groups = wiz.getInstanceGroups();
		if (groups.length == 0) {
			AddingBackupSelectionsState state = new AddingBackupSelectionsState(policy_, policyPortal_, wizardHelper_,
					view_);
			wizardHelper_.runStateLater(state);
			return;
		}

		String statusMsg = Util.format(LocalizedString.WIZ_FINALE_SAVING_INSTANCE_GROUPS, new Integer(groups.length));
		wizardHelper_.setStatus(statusMsg);

		OracleInstanceGroupsInfo[] groupInfos = new OracleInstanceGroupsInfo[groups.length];
		for (int i = 0; i < groupInfos.length; i++) {
			// Assumes each group node's model is an OracleInstanceGroupNodeInfoModel.
			OracleInstanceGroupNodeInfoModel groupModel = (OracleInstanceGroupNodeInfoModel) groups[i].getModel();
			groupInfos[i] = groupModel.getInfo();
		}

		InstanceGroupsAddedListener listener = new InstanceGroupsAddedListener();
		policyPortal_.addPolicyModelInstanceGroupListener(listener);
		// One call for all groups; the listener advances on the first InstanceGroupAdded event for
		// this policy.
		policyPortal_.createInstanceGroups(policy_, groupInfos, listener);
	}

	private class ClientsAddedListener implements PolicyModelClientListener {

		/**
		 * Number of createClient requests issued, which clientCounter_ must reach before the step
		 * completes.
		 */
		private int clientTotal_;
		private int clientCounter_ = 0;
		/**
		 * Ensures that only one error dialog and one FailureState result, even if several client
		 * requests fail.
		 */
		private boolean errorOccured_ = false;

		public ClientsAddedListener(int clientTotal) {
			clientTotal_ = clientTotal;
		}

		@Override
		public void clientAdded(PolicyModelClientEvent evt) {
			if (evt.getEffectedPolicy().getPolicyName().equals(policy_.getPolicyName())) {
				clientCounter_++;
				// Equality means the success path runs once, at the final expected event; after an
				// error the listener is removed, so the count stops short and success is never
				// reported.
				if (clientCounter_ == clientTotal_) {
					wizardHelper_.setStatus(LocalizedString.WIZ_FINALE_CLIENTS_SAVED);
					WizardHelperState state = new AddingBackupSelectionsState(policy_, policyPortal_, wizardHelper_,
							view_);
					finish(state);
				}
			}
		}

		@Override
		public void portalException(PortalExceptionEvent evt) {
			// Later failures from the same batch are ignored once the first has been reported.
			if (!errorOccured_) {
				errorOccured_ = true;

				PortalException portalE = evt.getPortalException();
				String[] replacements = { "" + portalE.getStatusCode(), portalE.getMessage() };
				ErrorDisplayUtil.showErrorMessage(view_, LocalizedString.ADD_CLIENTS_FAILED_MSG, replacements,
						LocalizedString.BPM_WIZARD_TITLE);

				WizardHelperState state = new FailureState(wizardHelper_);
				finish(state);
			}
		}

		@Override
		public void clientChanged(PolicyModelClientEvent evt) {
		}

		@Override
		public void clientDeleted(PolicyModelClientEvent evt) {
		}

		/**
		 * Removing the listener before scheduling keeps late events from starting a second state.
		 */
		private void finish(WizardHelperState state) {
			policyPortal_.removePolicyModelClientListener(this);
			wizardHelper_.runStateLater(state);
		}
	}

	private class InstancesAddedListener implements PolicyModelInstanceListener {

		/**
		 * Guards against reporting more than one failure for the single batch request.
		 */
		private boolean errorOccured_ = false;

		@Override
		public void portalException(PortalExceptionEvent evt) {
			if (!errorOccured_) {
				errorOccured_ = true;

				PortalException portalE = evt.getPortalException();
				String[] replacements = { "" + portalE.getStatusCode(), portalE.getMessage() };
				// Instance failures are shown with the same ADD_CLIENTS_FAILED_MSG text and title
				// as plain client failures.
				ErrorDisplayUtil.showErrorMessage(view_, LocalizedString.ADD_CLIENTS_FAILED_MSG, replacements,
						LocalizedString.BPM_WIZARD_TITLE);

				WizardHelperState state = new FailureState(wizardHelper_);
				finish(state);
			}
		}

		@Override
		public void InstanceAdded(PolicyModelInstanceEvent evt) {
			if (evt.getEffectedPolicy().getPolicyName().equals(policy_.getPolicyName())) {
				// Formats the clients-saved status with the instance header text as its argument.
				wizardHelper_.setStatus(Util.format(LocalizedString.WIZ_FINALE_CLIENTS_SAVED,
						LocalizedString.BPM_POLICY_WIZ_HEADER_PART_INSTANCE));
				WizardHelperState state = new AddingBackupSelectionsState(policy_, policyPortal_, wizardHelper_, view_);
				finish(state);
			}
		}

		@Override
		public void InstanceChanged(PolicyModelInstanceEvent evt) {
		}

		@Override
		public void InstanceDeleted(PolicyModelInstanceEvent evt) {
		}

		private void finish(WizardHelperState state) {
			policyPortal_.removePolicyModelInstanceListener(this);
			wizardHelper_.runStateLater(state);
		}
	}

	private class InstanceGroupsAddedListener implements PolicyModelInstanceGroupListener {

		private boolean errorOccured_ = false;

		@Override
		public void portalException(PortalExceptionEvent evt) {
			if (!errorOccured_) {
				errorOccured_ = true;

				PortalException portalE = evt.getPortalException();
				String[] replacements = { "" + portalE.getStatusCode(), portalE.getMessage() };
				// Group failures also use ADD_CLIENTS_FAILED_MSG, filled with the status code and
				// then the server message.
				ErrorDisplayUtil.showErrorMessage(view_, LocalizedString.ADD_CLIENTS_FAILED_MSG, replacements,
						LocalizedString.BPM_WIZARD_TITLE);

				WizardHelperState state = new FailureState(wizardHelper_);
				finish(state);
			}
		}

		/**
		 * Unregisters this listener before scheduling, as in the other listeners, so no further
		 * group events move the wizard.
		 */
		private void finish(WizardHelperState state) {
			policyPortal_.removePolicyModelInstanceGroupListener(this);
			wizardHelper_.runStateLater(state);
		}

		@Override
		public void InstanceGroupAdded(PolicyModelInstanceGroupEvent evt) {
			// Only events for this policy count; events for other policies are ignored.
			if (evt.getEffectedPolicy().getPolicyName().equals(policy_.getPolicyName())) {
				wizardHelper_.setStatus(Util.format(LocalizedString.WIZ_FINALE_CLIENTS_SAVED,
						LocalizedString.BPM_POLICY_WIZ_HEADER_PART_INSTANCE));
				WizardHelperState state = new AddingBackupSelectionsState(policy_, policyPortal_, wizardHelper_, view_);
				finish(state);
			}
		}

		@Override
		public void InstanceGroupChanged(PolicyModelInstanceGroupEvent evt) {
		}

		@Override
		public void InstanceGroupDeleted(PolicyModelInstanceGroupEvent evt) {
		}
	}
}
