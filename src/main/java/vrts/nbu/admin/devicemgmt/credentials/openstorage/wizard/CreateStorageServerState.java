package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.util.ArrayList;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.IStorageServerListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.StorageServerEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

/**
 * Wizard step that creates the storage server and, on rollback, removes it again. Both calls are
 * asynchronous, and the inner listener reports each result and picks the next state.
 */
public class CreateStorageServerState implements SSProgressHelperState,
		LocalizedConstants {

	/**
	 * The wizard.
	 */
	private SSWizardHelper wizardHelper;

	/**
	 * The basic wizard class.
	 */
	private StorageServerWizard wizard;

	/**
	 * The listener for the progress and verification panel.
	 */
	private IProgressStateListener listener;

	/**
	 * The listener for add/remove storage servers.
	 */
	private StorageServerListenerImpl storageServerListener;

	/**
	 * The operation ID created by the progress panel.
	 */
	private int operationID;

	public CreateStorageServerState(SSWizardHelper iWizard,
			StorageServerWizard wizardInfo, IProgressStateListener progressPanel) {
		wizardHelper = iWizard;
		wizard = wizardInfo;
		listener = progressPanel;
		storageServerListener = new StorageServerListenerImpl();
	}

	@Override
	public void beginState() {
		StorageServerWizardInfo wizardInfo = wizard.getStorageServerWizardInfo();
		wizardHelper.setOperationDescription(Util.format(
				LB_Adding_Storage_Server, wizardInfo.getStorageServerName()));
		// A fresh ID is taken on each begin and on each rollback. Callbacks stamp their events
		// with whichever ID was taken last.
		operationID = SSProgressReporterPanel.getNextOperationId();

		// Storage type options 1 and 2 use the PureDisk server type.
		if (wizardInfo.getStorageTypeOption() == 2
				|| wizardInfo.getStorageTypeOption() == 1) {
			wizardInfo.getStorageServerInfo().setStsType("PureDisk");
		}

		// Set the list of selected media servers.
		wizardInfo
				.setMediaServerList(wizardInfo.getSelectedMediaServers());
		// Returns before the server exists; the outcome arrives through storageServerListener.
		wizardInfo.getStorageServerAdapter().createStorageServer(
				wizardInfo.getStorageServerInfo(), storageServerListener);
	}

	class StorageServerListenerImpl implements IStorageServerListener {

		/**
		 * Called when an asynchronous operation throws an exception.
		 * 
		 * @param ex
		 *            The PortalExceptionEvent object containing details about
		 *            the exception.
		 */
		public void portalException(PortalExceptionEvent ex) {
			/*
			 * If it is invoked when creating a storage server, the exception
			 * object would indicate StorageServerEvent.ADD_SS as the
			 * operation. Any other operation is reported as a failed removal
			 * of the storage server.
			 */
			SSOperationStatusEvent operationStatus = new SSOperationStatusEvent();
			operationStatus.setSuccess(false);
			operationStatus.setOperationId(operationID);

			// Only ADD_SS is described as a create; any other operation is reported as a failed
			// delete.
			if (ex.getOperation() == StorageServerEvent.ADD_SS) {
				// Creating a storage server.
				operationStatus.setOperationDescription(Util.format(
						LB_Adding_Storage_Server, wizard
								.getStorageServerWizardInfo()
								.getStorageServerName()));
				operationStatus.setErrorMessage(ex.getPortalException()
						.getLocalizedMessage());
			} else {
				// Rollback.
				operationStatus.setOperationDescription(Util.format(
						LB_STS_Wizard_DeleteSS, wizard
								.getStorageServerWizardInfo()
								.getStorageServerName()));
				operationStatus.setErrorMessage(ex.getPortalException()
						.getLocalizedMessage());
			}

			// Finish condition.
			FinishState nextState = new FinishState(wizardHelper, false);
			// Either failure ends the wizard as unsuccessful. The finish state is handed to the
			// helper before the progress panel is told.
			wizardHelper.runStateLater(nextState);
			if (ex.getOperation() == StorageServerEvent.ADD_SS) {
				listener.storageServerCreationStatus(operationStatus);
			} else {
				listener.storageServerDeletionStatus(operationStatus);
			}
		}

		/**
		 * Invoked when a new storage server is added.
		 * 
		 * @param ss
		 *            The storage server whose data changed.
		 */
		public void storageServerAdded(StorageServerInfo ss) {
			SSOperationStatusEvent operationStatus = new SSOperationStatusEvent();
			operationStatus.setSuccess(true);
			operationStatus.setInformation(ss);
			operationStatus.setOperationId(operationID);
			operationStatus.setOperationDescription(Util.format(
					LB_Adding_Storage_Server, wizard
							.getStorageServerWizardInfo()
							.getStorageServerName()));
			// Storage type option 0 completes the wizard here with success. Every other option
			// goes on to verify credentials on the media server.
			if (wizard.getStorageServerWizardInfo().getStorageTypeOption() == 0) {
				wizardHelper.reenableWizard(true);
			} else {
				VerifyMediaServerCredsState nextState = new VerifyMediaServerCredsState(
						wizardHelper, wizard, listener, true,
						wizard.getStorageServerWizardInfo().getMediaServer());
				wizardHelper.runStateLater(nextState);
			}
			listener.storageServerCreationStatus(operationStatus);
		}

		/**
		 * Invoked when a storage server is removed/deleted.
		 */
		public void storageServerDeleted() {
			SSOperationStatusEvent operationStatus = new SSOperationStatusEvent();
			operationStatus.setSuccess(true);
			operationStatus.setOperationId(operationID);
			operationStatus.setOperationDescription(Util.format(
					LB_STS_Wizard_DeleteSS, wizard
							.getStorageServerWizardInfo()
							.getStorageServerName()));
			// Finish condition.
			FinishState nextState = new FinishState(wizardHelper, false);
			wizardHelper.runStateLater(nextState);
			listener.storageServerDeletionStatus(operationStatus);
		}

		/**
		 * This method is called whenever an attribute in a storage server
		 * changes. Not used
		 */
		public void storageServerUpdated() {
		}

		/**
		 * This method is called to refresh the data in the model.
		 * 
		 * @param e
		 *            The StorageServerEvent object.
		 */
		public void refreshDataModel(StorageServerEvent e) {
		}

	}

	/**
	 * Undoes beginState through the same listener, so its result arrives as storageServerDeleted
	 * or as a non-ADD_SS portalException.
	 */
	public void rollbackState() {
		StorageServerWizardInfo wizardInfo = wizard
				.getStorageServerWizardInfo();
		wizardHelper.setOperationDescription(Util.format(LB_STS_Wizard_DeleteSS,
				wizardInfo.getStorageServerName()));
		operationID = SSProgressReporterPanel.getNextOperationId();

		ArrayList ssInfoList = new ArrayList();
		// The adapter removes a list; it holds only the server this state created.
		ssInfoList.add(wizardInfo.getStorageServerInfo());
		wizardInfo.getStorageServerAdapter().removeStorageServer(
				ssInfoList, storageServerListener);

	}
}
