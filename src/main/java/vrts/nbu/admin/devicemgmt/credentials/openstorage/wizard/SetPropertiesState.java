/*
 * Runs one step of the storage server creation progress sequence: it fetches the new server's
 * properties, overwrites some of them with values entered in the wizard, saves them, and reports
 * the outcome. beginState starts the fetch with the inner listener. stsPropertiesFetched edits the
 * result and submits the update through that same listener. stsPropertiesSaved reports success and
 * queues the credential verification state. A portal error from either call reports failure and
 * queues rollback of a create-server state; rollbackState itself does nothing.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.STSCredentialActionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerProperty;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSPropertiesActionListener;

public class SetPropertiesState implements SSProgressHelperState, LocalizedConstants {
   private SSWizardHelper wizardHelper;
   private StorageServerWizard wizard;
   private IProgressStateListener listener;
   private StorageServerPropertyListener propertiesListener;
   /**
    * Taken in beginState and placed in every status event, so both success and failure reports
    * carry the id obtained when the step began.
    */
   private int operationID;
   private StorageServerWizardInfo wizardInfo;

   public SetPropertiesState(SSWizardHelper wizardHelper, StorageServerWizard wizard, IProgressStateListener listener) {
      this.wizardHelper = wizardHelper;
      this.wizard = wizard;
      this.listener = listener;
      // Captured once at construction; stsPropertiesFetched reads the info from the wizard again
      // instead of using this field.
      this.wizardInfo = this.wizard.getStorageServerWizardInfo();
      this.propertiesListener = new StorageServerPropertyListener();
   }

   @Override
   public void beginState() {
      this.wizardHelper.setOperationDescription(Util.format(LB_STS_Wizard_ConfigProperties, this.wizardInfo.getStorageServerName()));
      this.operationID = SSProgressReporterPanel.getNextOperationId();
      // The result arrives through propertiesListener, whose callbacks drive the rest of this
      // step.
      this.wizardInfo.getStorageServerAdapter().fetchStorageServerProperties(this.wizardInfo.getStorageServerInfo(), this.propertiesListener);
   }

   @Override
   public void rollbackState() {
   }

   /**
    * One instance serves both the fetch and the update, so portalException handles a failure of
    * either call; stsPropertiesFetched compares against the same names as literals.
    */
   class StorageServerPropertyListener implements ISTSPropertiesActionListener {
      private static final String DBPATH = "dbpath";
      private static final String STORAGEPATH = "storagepath";
      private static final String SPAPASSWD = "spapasswd";
      private static final String SPALOGIN = "spalogin";
      private static final String REQUIRED_INTERFACE = "required_interface";

      @Override
      public void portalException(PortalExceptionEvent event) {
         SSOperationStatusEvent statusEvent = new SSOperationStatusEvent();
         statusEvent.setSuccess(false);
         statusEvent.setOperationId(SetPropertiesState.this.operationID);
         statusEvent.setOperationDescription(Util.format(LocalizedConstants.LB_STS_Wizard_ConfigProperties, SetPropertiesState.this.wizardInfo.getStorageServerName()));
         statusEvent.setErrorMessage(event.getPortalException().getLocalizedMessage());
         // A failure here undoes the earlier create step: rollback of a CreateStorageServerState
         // built from the same helper, wizard and listener is queued before the failure status is
         // sent.
         CreateStorageServerState state = new CreateStorageServerState(SetPropertiesState.this.wizardHelper, SetPropertiesState.this.wizard, SetPropertiesState.this.listener);
         SetPropertiesState.this.wizardHelper.rollBackStateLater(state);
         SetPropertiesState.this.listener.setPropertiesStatus(statusEvent);
      }

      @Override
      public void stsPropertiesFetched(STSCredentialActionEvent event) {
         StorageServerWizardInfo storageServerWizardInfo = SetPropertiesState.this.wizard.getStorageServerWizardInfo();
         StorageServerProperty[] data = (StorageServerProperty[])event.getData();

         // Names match case-insensitively; login, password and storage path are always
         // overwritten, while dbpath and required_interface change only when the wizard value is
         // non-blank after trimming, e.g. a dbpath of "  " keeps the server's value.
         for (StorageServerProperty property : data) {
            if (property.getName().equalsIgnoreCase("spalogin")) {
               property.setValue(storageServerWizardInfo.getSpausername());
            }

            if (property.getName().equalsIgnoreCase("spapasswd")) {
               property.setValue(storageServerWizardInfo.getSpaPasswd());
            }

            if (property.getName().equalsIgnoreCase("storagepath")) {
               property.setValue(storageServerWizardInfo.getStoragePath());
            }

            if (property.getName().equalsIgnoreCase("dbpath") && storageServerWizardInfo.getDbPath().trim().length() > 0) {
               property.setValue(storageServerWizardInfo.getDbPath());
            }

            if (property.getName().equalsIgnoreCase("required_interface") && storageServerWizardInfo.getNetworkInterface().trim().length() > 0) {
               property.setValue(storageServerWizardInfo.getNetworkInterface());
            }
         }

         // The same array, edited in place, is sent back; completion comes again through this
         // listener, to stsPropertiesSaved or portalException.
         storageServerWizardInfo.getStorageServerAdapter().updateStorageServerProperties(data, storageServerWizardInfo.getStorageServerInfo(), SetPropertiesState.this.propertiesListener);
      }

      @Override
      public void stsPropertiesSaved(STSCredentialActionEvent event) {
         SSOperationStatusEvent statusEvent = new SSOperationStatusEvent();
         statusEvent.setSuccess(true);
         statusEvent.setOperationId(SetPropertiesState.this.operationID);
         statusEvent.setOperationDescription(Util.format(LocalizedConstants.LB_STS_Wizard_ConfigProperties, SetPropertiesState.this.wizardInfo.getStorageServerName()));
         // Success is reported first, then the credential verification state is queued to run
         // through the helper.
         SetPropertiesState.this.listener.setPropertiesStatus(statusEvent);
         VerifyFingerPrintingMediaServerCreds creds = new VerifyFingerPrintingMediaServerCreds(SetPropertiesState.this.wizardHelper, SetPropertiesState.this.wizard, SetPropertiesState.this.listener);
         SetPropertiesState.this.wizardHelper.runStateLater(creds);
      }
   }
}
