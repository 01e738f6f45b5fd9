/*
 * Shows the wizard step where the user views and edits the created storage server's properties
 * through an STSPropertiesPanelPresenter, fetching them when the panel is shown and saving them
 * when Next is pressed. Both remote calls report to one StorageServerPropertyListener. While a
 * call is pending the wizard shows a progress message and two of its controls are disabled, and
 * each callback restores them. Only a successful save moves the wizard on, from the listener
 * rather than from nextClicked.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.awt.Component;
import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog.STSPropertiesPanelPresenter;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.STSCredentialActionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerProperty;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.ISTSPropertiesActionListener;

public class StorageServerPropertiesPanel extends StorageServerWizardPanel implements IExecuteWizardPanel {
   private STSPropertiesPanelPresenter stsPropertiesPresenter;
   /**
    * Created with the panel and shared by the fetch in initialize and the save in nextClicked.
    */
   private StorageServerPropertyListener listener = new StorageServerPropertyListener();

   public StorageServerPropertiesPanel(StorageServerWizard wizard, StorageServerWizardInfo info) {
      super(StorageServerWizardConstants.PANEL_STORAGE_SERVER_PROPERTIES, wizard, info, LocalizedConstants.LB_STS_Wizard_Add_STS1, LocalizedConstants.LB_STS_Wizard_Intialize_Storage);
   }

   @Override
   protected Component createMainPanel() {
      // The presenter is built here, so initialize and nextClicked depend on createMainPanel
      // having run first.
      this.stsPropertiesPresenter = new STSPropertiesPanelPresenter(this.getSSWizardInfo().getStorageServerInfo(), this.getSSWizardInfo().getUIArgumentSupplier());
      return this.stsPropertiesPresenter.getView();
   }

   @Override
   public boolean nextClicked() {
      // Returns false so the wizard stays put; stsPropertiesSaved advances it after a successful
      // save, while portalException leaves the user on this panel.
      this.showBusy(LocalizedConstants.LB_Saving_SS_Properties);
      this.stsPropertiesPresenter.updateStorageServerProperties(this.listener);
      return false;
   }

   @Override
   public int getNextPanel() {
      return StorageServerWizardConstants.PANEL_STORAGE_SERVER_CREATED;
   }

   @Override
   public int getPreviousPanel() {
      return StorageServerWizardConstants.PANEL_MEDIA_SERVER_CONFIGURATION;
   }

   @Override
   public void initialize(Object o) {
      // Fetches again each time the panel is shown, so coming back to it reloads the server's
      // current values.
      this.showBusy(LocalizedConstants.LB_Fetching_SS_Properties);
      this.stsPropertiesPresenter.init(this.getSSWizardInfo().getStorageServerInfo(), this.listener);
      this.cancelButton.setText(vrts.LocalizedConstants.BT_Cancel);
      this.nextButton.setText(vrts.LocalizedConstants.BTw_Next);
   }

   public HelpTopicInfo getHelpTopicInfo() {
      if (this.m_helpTopicInfo == null) {
         this.m_helpTopicInfo = new HelpTopicInfo("Wizard", "HSIDD_STS_PROPERTIES_HELP");
      }

      return this.m_helpTopicInfo;
   }

   /**
    * Starts the wizard's progress indicator and disables the controls with ids 8102 and 8103;
    * showNotBusy stops the indicator, enables them again and restores the default button.
    */
   private void showBusy(String message) {
      this.getSSWizard().startProgressStatus(message);
      this.setEnabled(8102, false);
      this.setEnabled(8103, false);
   }

   private void showNotBusy() {
      this.getSSWizard().stopProgressStatus();
      this.setEnabled(8103, true);
      this.setEnabled(8102, true);
      this.getSSWizard().setDefaultButton();
   }

   class StorageServerPropertyListener implements ISTSPropertiesActionListener {
      @Override
      public void portalException(PortalExceptionEvent event) {
         // Controls are restored before the modal error dialog, then the view is told that no
         // properties can be shown; this path handles failures of both the fetch and the save.
         StorageServerPropertiesPanel.this.showNotBusy();
         AttentionDialog.showMessageDialog(StorageServerPropertiesPanel.this.getParent(), event.getPortalException().getLocalizedMessage(), LocalizedConstants.DG_StorageServer_wizard, JOptionPane.ERROR_MESSAGE);
         StorageServerPropertiesPanel.this.stsPropertiesPresenter.getView().showNoPropertiesAvailableForDisplayLabel(true);
      }

      @Override
      public void stsPropertiesFetched(STSCredentialActionEvent event) {
         StorageServerPropertiesPanel.this.showNotBusy();
         StorageServerProperty[] data = (StorageServerProperty[])event.getData();
         StorageServerPropertiesPanel.this.stsPropertiesPresenter.getView().updatePropertiesTable(data);
      }

      @Override
      public void stsPropertiesSaved(STSCredentialActionEvent event) {
         StorageServerPropertiesPanel.this.showNotBusy();
         StorageServerPropertiesPanel.this.getSSWizard().showWizardPanel(StorageServerPropertiesPanel.this.getNextPanel(), null);
      }
   }
}
