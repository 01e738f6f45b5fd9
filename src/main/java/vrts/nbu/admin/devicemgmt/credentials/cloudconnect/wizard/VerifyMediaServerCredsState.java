/*
 * Adds cloud storage server credentials through the storage server adapter as one step of a
 * wizard's progress, then reacts to the asynchronous result. beginState shows a "verifying"
 * description, reserves an operation id and starts the add call with an inner listener. The
 * listener reports a status event carrying that id to the progress listener, then schedules the
 * next state: KMS configuration, setting properties, finishing, or a rollback to storage server
 * creation. beginState must run before any callback, because the callbacks read the operationID it
 * sets.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.STSCredentialActionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSCredentialActionListener;

public class VerifyMediaServerCredsState implements CSProgressHelperState, LocalizedConstants {

    private CSWizardHelper               wizardHelper;
    private CloudStorageServerWizard     wizard;
    private IProgressStateListener       listener;
    private CredentialDefineListener     credListener;
    /**
     * A per-server result counts as success only if its value equals this exactly; the comparison
     * is case-sensitive.
     */
    private static final String          STS_CRUD_OP_SUCCESSFUL = "true"; //NO I18N
    private int                          operationID;
    private String                       mediaServerName;
    /**
     * Only an encryption setting exactly equal to this skips KMS configuration; any other value,
     * including null, counts as encryption on.
     */
    private final String                 NO                     = "No";     // NO I18N

    public VerifyMediaServerCredsState(
            CSWizardHelper wizardHelper,
            CloudStorageServerWizard wizard,
            IProgressStateListener listener,
            String mediaServerName) {
        this.wizardHelper = wizardHelper;
        this.wizard = wizard;
        this.listener = listener;
        this.mediaServerName = mediaServerName;
        this.credListener = new CredentialDefineListener();
    }

    public void beginState() {
        CloudStorageServerWizardInfo storageServerWizardInfo = wizard.getStorageServerWizardInfo();
        wizardHelper.setOperationDescription(Util.format(LB_STS_Wizard_VerifyingLoginCreds,
                mediaServerName));
        // A new id is taken on each call, before the asynchronous request, so every event the
        // callbacks build can be matched to this operation.
        operationID = CSProgressReporterPanel.getNextOperationId();
        // The outcome arrives only through credListener, on portalException or
        // stsCredentialActionPerformed.
        storageServerWizardInfo.getStorageServerAdapter()
                .addStorageServerCredentials(storageServerWizardInfo.getStorageServerInfo(),
                storageServerWizardInfo.getCredentialInformation(), credListener);

    }

    /**
     * Failure cleanup is done by the listener, which schedules CreateStorageServerState for
     * rollback.
     */
    public void rollbackState() {
        // NOP
    }

    /**
     * Inner (non-static) class, so it reads the outer instance's operationID, wizardHelper, wizard
     * and listener.
     */
    class CredentialDefineListener implements ISTSCredentialActionListener {

        /**
         * If there is a Portal exception while adding the credentials then this method gets called
         */
        public void portalException(PortalExceptionEvent portalExceptionEvent) {
            CSOperationStatusEvent event = new CSOperationStatusEvent();
            event.setSuccess(false);
            event.setOperationId(operationID);
            event.setOperationDescription(Util.format(LB_STS_Wizard_LoginCredsNotVerified,
                    mediaServerName));
            event.setErrorMessage(portalExceptionEvent.getPortalException().getLocalizedMessage());
            CreateStorageServerState createNSSState = new CreateStorageServerState(wizardHelper,
                    wizard, listener);
            // The rollback is scheduled before the failure event is reported to the listener.
            wizardHelper.rollBackStateLater(createNSSState);

            listener.credentialsVerificationOnMediaServerStatus(event);
        }

        public void stsCredentialActionPerformed(STSCredentialActionEvent credentialActionEvent) {
            CSOperationStatusEvent event = new CSOperationStatusEvent();
            CloudStorageServerWizardInfo storageServerWizardInfo = wizard.getStorageServerWizardInfo();
            event.setOperationId(operationID);
            // Check if the credential verification went fine
            HashMap result = (HashMap) credentialActionEvent.getData();
            boolean credentialVerificationStatus = false;
            // This local shadows the field, so the event names the server taken from the result
            // map.
            String mediaServerName = null;

            // With a null or empty map the loop never runs: the event carries only the operation
            // id, and the status stays false, which leads to rollback.
            if (result != null) {
                Set keys = result.keySet();
                Iterator iterator = keys.iterator();
                // Iteration stops at the first entry that succeeded, so the event reflects that
                // entry; otherwise it reflects the last entry iterated.
                while (iterator.hasNext() && !credentialVerificationStatus) {
                    mediaServerName = (String) iterator.next();
                    if (((String)result.get(mediaServerName)).equals(STS_CRUD_OP_SUCCESSFUL)) {
                        credentialVerificationStatus = true;
                        event.setSuccess(true);
                        event.setErrorMessage(null);
                        event.setOperationDescription(Util.format(LB_STS_Wizard_VerifyingLoginCreds,
                                mediaServerName));
                    }
                    else {
                        event.setSuccess(false);
                        event.setOperationDescription(Util.format(LB_STS_Wizard_LoginCredsNotVerified,
                                mediaServerName));
                        event.setErrorMessage(Util.format(LB_STS_Wizard_LoginCredsNotVerified,
                                mediaServerName));
                    }
                }
            }

            // The status is reported before the next state is scheduled.
            listener.credentialsVerificationOnMediaServerStatus(event);

            if (credentialVerificationStatus) {
            	// Example: encryption "Yes" with KMS not yet configured goes to ConfigureKMSState;
            	// encryption "No" goes to properties or finish.
            	if (NO.equals(storageServerWizardInfo.getEncryptionEnabled()) || storageServerWizardInfo.isKMSAlreadyConfigured()) {
	                // No KMS setup needed; set properties if any are given, otherwise finish
	                if (storageServerWizardInfo.getStoragePoolName() != null ||
	                        storageServerWizardInfo.getMaximumConnections() != null ||
	                        storageServerWizardInfo.getKmsServerName() != null) {
	                    // Any one of pool name, maximum connections or KMS server name being
	                    // non-null is enough to run SetPropertiesState.
	                    SetPropertiesState setPropertiesState = new SetPropertiesState(wizardHelper, wizard, listener);
	                    wizardHelper.runStateLater(setPropertiesState);
	                } else {
	                    FinishState finishState = new FinishState(wizardHelper, true);
	                    wizardHelper.runStateLater(finishState);
	                }
            	} else {
            		ConfigureKMSState configureKMSState = new ConfigureKMSState(wizardHelper, wizard, listener);
            		wizardHelper.runStateLater(configureKMSState);
            	}
            } else {
                // Reached when no entry in the map equals "true", including a null or empty map.
                CreateStorageServerState createNSSState = new CreateStorageServerState(wizardHelper, wizard, listener);
                wizardHelper.rollBackStateLater(createNSSState);
            }
        }

        /**
         * Fetch callbacks are not used by this state and are ignored.
         */
        public void stsCredentialFetched(STSCredentialActionEvent credentialActionEvent) {
        }
    }

}
