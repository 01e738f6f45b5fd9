/*
 * Runs the KMS setup step of the storage server creation progress. beginState shows a description,
 * takes a fresh operation id, and asks the KMS portal to create the key database from the
 * passphrases and key ids in the wizard info. Results arrive on the inner listener, and a created
 * database triggers a service info query. A non-empty server list records the first name, reports
 * success and queues SetPropertiesState. An empty list or a portal exception reports failure and
 * queues a rollback of CreateStorageServerState.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.kms.adapter.KMSListener;

public class ConfigureKMSState implements
                               CSProgressHelperState, LocalizedConstants {

  private CSWizardHelper wizardHelper;
  
  private CloudStorageServerWizardInfo wizardInfo;
  
  private CloudStorageServerWizard wizard;
  
  private IProgressStateListener listener;
  
  private MyKmsListener kmsListener;
  
  /**
   * Taken in beginState, before the asynchronous call, so every status event from this run carries
   * the same id.
   */
  private int operationID; 
  
  public ConfigureKMSState(CSWizardHelper wizardHelper,
      CloudStorageServerWizard wizard,
          IProgressStateListener listener)
  {
    this.wizardHelper = wizardHelper;
    this.wizard = wizard;
    this.listener = listener;
    this.wizardInfo = this.wizard.getStorageServerWizardInfo();
    kmsListener = new MyKmsListener();
  }
  
  @Override
    public void beginState()
  {
    wizardHelper
        .setOperationDescription(Util.format(LB_STS_Wizard_ConfigKMS,
            wizardInfo.getKmsServerName()));
    
    operationID = CSProgressReporterPanel.getNextOperationId();

    wizard.getServerPortal()
        .getKMSPortal()
        .createKMSdatabase(wizardInfo.getHmkPassphrase(),
            wizardInfo.getHostMasterKeyID(),
            wizardInfo.getKpkPassphrase(),
            wizardInfo.getKeyProtectionKeyID(), kmsListener);
  }

  /**
   * Nothing is undone here; failures roll back CreateStorageServerState instead.
   */
  @Override
    public void rollbackState()
  {
  }

  private class MyKmsListener implements
                              KMSListener {

    @Override
        public void keyAdded()
    {
    }

    @Override
        public void kmsDatabaseCreated()
    {
      // Passes this same listener, so the reply arrives at kmsServiceStarted.
      wizard.getServerPortal().getKMSPortal().getKMSServiceInfo(this);
    }

    @Override
        public void kmsServiceStarted(String[] kmsServerName)
    {
      CSOperationStatusEvent event =
          new CSOperationStatusEvent();
      
      // Only the first returned server name is kept; an empty array counts as failure.
      if (kmsServerName.length > 0)
      {
        wizardInfo.setKmsServerName(kmsServerName[0]);
        
        event.setSuccess(true);
        event.setOperationId(operationID);
        event.setOperationDescription(Util.format(
            LB_STS_Wizard_ConfigKMS, wizardInfo.getKmsServerName()));
        
        listener.setPropertiesStatus(event);
        
        SetPropertiesState state =
            new SetPropertiesState(wizardHelper, wizard, listener);
        wizardHelper.runStateLater(state);
      }
      else
      {
        event.setSuccess(false);
        event.setOperationId(operationID);
        // No name came back, so the description uses whatever KMS server name the info already
        // held, which may be null.
        event.setOperationDescription(Util.format(
            LB_STS_Wizard_ConfigKMS, wizardInfo.getKmsServerName()));
        event.setErrorMessage(ERR_KMSConfig);
        
        CreateStorageServerState state =
            new CreateStorageServerState(wizardHelper, wizard, listener);
        wizardHelper.rollBackStateLater(state);

        listener.setPropertiesStatus(event);
      }
      
    }

    @Override
        public void portalException(PortalExceptionEvent e)
    {
      CSOperationStatusEvent event =
          new CSOperationStatusEvent();
      event.setSuccess(false);
      event.setOperationId(operationID);
      event.setOperationDescription(Util.format(
          LB_STS_Wizard_ConfigKMS, wizardInfo.getKmsServerName()));
      // Passes the portal exception's localized message on to the progress listener.
      event.setErrorMessage(e.getPortalException().getLocalizedMessage());
      
      //Abort the storage server State
      CreateStorageServerState state =
          new CreateStorageServerState(wizardHelper, wizard, listener);
      wizardHelper.rollBackStateLater(state);

      listener.setPropertiesStatus(event);
    }

  }
}
