/*
 * One step of the wizard's progress sequence, checking credentials on one media server. beginState
 * sends the shared credential object to the storage server adapter along with credListener, and
 * that listener's callbacks report an SSOperationStatusEvent and choose the next step. For the
 * primary server, a success on a deduplication pool moves to SetPropertiesState and a success on
 * any other type moves to VerifyFingerPrintingMediaServerCreds. A primary failure rolls back
 * through CreateStorageServerState. For any other server, either outcome moves to
 * VerifyFingerPrintingMediaServerCreds, which verifies the next selected server.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.STSCredentialActionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerCredentialInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSCredentialActionListener;

public class VerifyMediaServerCredsState implements SSProgressHelperState,
		LocalizedConstants {
	private SSWizardHelper wizardHelper;
	private StorageServerWizard wizard;
	private IProgressStateListener listener;
	private CredentialDefineListener credListener;
	private boolean isPrimaryMediaServer;
	/**
	 * Each destination's value in the result map is compared with this string; any other value is
	 * treated as that destination's error message.
	 */
	private static final String STS_CRUD_OP_SUCCESSFUL = "true"; //$NON-NLS-1$
	/**
	 * Taken when beginState starts and set on every status event from this instance, so its
	 * results carry the same id as its progress line.
	 */
	private int operationID;
	private String mediaServerName;

	/**
	 * @param wizardHelper
	 * @param wizard
	 * @param listener
	 * @param isPrimaryMediaServer
	 * @param mediaServerName
	 */
	public VerifyMediaServerCredsState(final SSWizardHelper wizardHelper,
			final StorageServerWizard wizard,
			final IProgressStateListener listener,
			final boolean isPrimaryMediaServer, final String mediaServerName) {
		super();
		this.wizardHelper = wizardHelper;
		this.wizard = wizard;
		this.listener = listener;
		this.isPrimaryMediaServer = isPrimaryMediaServer;
		this.mediaServerName = mediaServerName;
		// One listener per state instance; its callbacks read operationID, mediaServerName and
		// isPrimaryMediaServer from this instance.
		this.credListener = new CredentialDefineListener();
	}

	@Override
	public void beginState() {

		StorageServerWizardInfo storageServerInfo = wizard
				.getStorageServerWizardInfo();
		// The primary server's credentials are sent as stored; the other branch first writes this
		// instance's server name into the shared credential object.
		if (isPrimaryMediaServer) {
			wizardHelper.setOperationDescription(Util.format(
					LB_STS_Wizard_VerifyingLoginCreds, mediaServerName));
			operationID = SSProgressReporterPanel.getNextOperationId();

			// The adapter takes a list, here with exactly one entry.
			ArrayList<StorageServerCredentialInfo> list = new ArrayList<StorageServerCredentialInfo>(1);
			list.add(storageServerInfo.getCredentialInformation());
			storageServerInfo.getStorageServerAdapter()
					.addStorageServerCredentials(
							storageServerInfo.getStorageServerInfo(), list,
							credListener);

		} else { //find the new media server name to which we need to verify credentials
			wizardHelper.setOperationDescription(Util.format(
					LB_STS_Wizard_VerifyingLoginCreds, mediaServerName));
			operationID = SSProgressReporterPanel.getNextOperationId();

			ArrayList<StorageServerCredentialInfo> list = new ArrayList<StorageServerCredentialInfo>(1);
			StorageServerCredentialInfo cred =  storageServerInfo.getCredentialInformation();
			// This changes the object held in StorageServerWizardInfo, not a copy, so the name
			// stays set after this state ends.
			cred.setMediaServerName(mediaServerName);
			list.add(cred);
			storageServerInfo.getStorageServerAdapter()
					.addStorageServerCredentials(
							storageServerInfo.getStorageServerInfo(), list,
							credListener);
		}
	}

	/**
	 * Does nothing.
	 */
	@Override
	public void rollbackState() {
	}

	class CredentialDefineListener implements ISTSCredentialActionListener {
		@Override
		public void portalException(PortalExceptionEvent e) {

			// A transport or portal failure always gives a failed event carrying the exception's
			// localized message.
			SSOperationStatusEvent statusEvent = new SSOperationStatusEvent();
			statusEvent.setSuccess(false);
			statusEvent.setOperationId(operationID);
			statusEvent.setOperationDescription(Util.format(
					LB_STS_Wizard_LoginCredsNotVerified, mediaServerName));
			statusEvent.setErrorMessage(e.getPortalException()
					.getLocalizedMessage());

			// Only a primary-server failure rolls back storage server creation. For other servers
			// the failure is reported and the next media server is verified.
			if (isPrimaryMediaServer) { //if the primary media server creds are not added then rollback storage server
				SSProgressHelperState rollbackState = new CreateStorageServerState(
						wizardHelper, wizard, listener);
				wizardHelper.rollBackStateLater(rollbackState);
			} else {
				SSProgressHelperState state = new VerifyFingerPrintingMediaServerCreds(
						wizardHelper, wizard, listener);
				wizardHelper.runStateLater(state);
			}
			// The status is reported after the next state or rollback has been scheduled.
			listener.credentialsVerificationOnMediaServerStatus(statusEvent);
		}

		@Override
		public void stsCredentialActionPerformed(STSCredentialActionEvent e) {
			SSOperationStatusEvent statusEvent = new SSOperationStatusEvent();
			StorageServerWizardInfo storageServerInfo = wizard
					.getStorageServerWizardInfo();
			statusEvent.setOperationId(operationID);
			// The map's keys are destinations and its values are either "true" or an error text.
			HashMap<String, String> data = (HashMap<String, String>) e.getData();
			String allDestinations = null;
			boolean isAtLeastOneMssSuccess = false;
			String successDestination = null;
			// With null data, no success is recorded, so the event is reported with none of its
			// success or description fields set and a primary server is rolled back.
			if (data != null) {
				// One status event is reused for every entry, so the reported success and
				// description come from the last entry visited, while isAtLeastOneMssSuccess
				// records any success. Example: with {a:"true", b:"denied"}, if b comes last the
				// event reports failure for b, yet the success flag is still true.
				for (Iterator<String> iterator = data.keySet().iterator(); iterator
						.hasNext();) {
					allDestinations = iterator.next();
					if (data.get(allDestinations).equals(
							STS_CRUD_OP_SUCCESSFUL)) {
						// If several entries succeed, this ends up holding the last one visited.
						successDestination = allDestinations;
						isAtLeastOneMssSuccess = true;						
						statusEvent.setSuccess(true);
						statusEvent
								.setOperationDescription(Util.format(
										LB_STS_Wizard_VerifyingLoginCreds,
										allDestinations));
						
					} else {
						statusEvent.setSuccess(false);
						statusEvent.setOperationDescription(Util.format(
								LB_STS_Wizard_LoginCredsNotVerified,
								allDestinations));
						if (e.getData() instanceof HashMap)
							statusEvent
									.setErrorMessage(((HashMap<String, String>) e
											.getData()).get(allDestinations));
						else
							statusEvent
									.setErrorMessage(Util
											.format(LB_STS_Wizard_LoginCredsNotVerified,
													allDestinations));
					}
				}
			}
			// One report is sent per callback, however many destinations the map holds.
			listener.credentialsVerificationOnMediaServerStatus(statusEvent);

			// if there is no successful operation you need to roll back the storage server creation
			//otherwise we shall initiate storage properties start up.
			if (isPrimaryMediaServer) {
					if (isAtLeastOneMssSuccess) {
						// For a deduplication pool, the media server list is cut down to the
						// single succeeding destination before properties are set.
						if (storageServerInfo.getStorageTypeOption() == StorageServerWizardInfo.DEDUPLICATION_MEDIA_SERVER) {
								// successDestination holds a destination that succeeded.
								storageServerInfo.setMediaServerList(new String[]{successDestination});
								SSProgressHelperState state = new SetPropertiesState(
										wizardHelper, wizard, listener);
								wizardHelper.runStateLater(state);
						} else {
							// Other storage types go on to verify the remaining selected media
							// servers.
							SSProgressHelperState state = new VerifyFingerPrintingMediaServerCreds(
									wizardHelper, wizard, listener);
							wizardHelper.runStateLater(state);
						}

					} else {
						// Not one destination succeeded, so storage server creation is rolled
						// back.
						SSProgressHelperState rollbackState = new CreateStorageServerState(
								wizardHelper, wizard, listener);
						wizardHelper.rollBackStateLater(rollbackState);
					}
			} else {
				// For a non-primary server, the next server is checked whether or not this one
				// succeeded.
				SSProgressHelperState state = new VerifyFingerPrintingMediaServerCreds(
						wizardHelper, wizard, listener);
				wizardHelper.runStateLater(state);
			}
		}

		/**
		 * Ignored; this state only defines credentials.
		 */
		@Override
		public void stsCredentialFetched(STSCredentialActionEvent event) {
			
		}
	}

}
