/*
 * Builds the wizard step where the user picks a storage server type, offering only the types the
 * connected server is licensed for, and records the choice in the shared wizard info.
 * createMainPanel fills the combo box from StorageServerLicenseVerifier checks and wires a
 * listener that swaps the description text on each selection. initialize selects the first entry
 * on the first showing and enables Next only when at least one type was offered.
 * populateInformation maps the selected string back to a numeric storage type option. Back always
 * leads to the welcome page and Next to the add-server page.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;

public class SelectStorageServerTypePanel extends StorageServerWizardPanel implements IExecuteWizardPanel {
   /**
    * Holds only the storage type strings the license checks allowed, in index order of
    * StorageServerWizardInfo.getStorageTypes(); it is empty when no feature is licensed.
    */
   private LightComboBox cmbStorageServerType;
   /**
    * Starts with the AdvancedDisk description; the combo's action listener replaces the text when
    * a selection event arrives.
    */
   private MultilineLabel lblStorageServerInfo;
   private JVLabel lblNote;

   public SelectStorageServerTypePanel(StorageServerWizard wizard, StorageServerWizardInfo info) {
      super(StorageServerWizardConstants.PANEL_SELECT_STORAGE_SERVER, wizard, info, LocalizedConstants.LB_STS_Wizard_Add_STS1, LocalizedConstants.LB_STS_Wizard_Add_STS2);
   }

   @Override
   public int getNextPanel() {
      return StorageServerWizardConstants.PANEL_ADD_STORAGE_SERVER;
   }

   @Override
   public int getPreviousPanel() {
      return StorageServerWizardConstants.PANEL_WELCOME_PAGE;
   }

   @Override
   protected Component createMainPanel() {
      JPanel panel = new JPanel(new GridBagLayout());
      JVLabel label = new JVLabel(LocalizedConstants.LB_STS_Wizard_Configure);
      this.cmbStorageServerType = new LightComboBox();
      this.cmbStorageServerType.setBackground(Color.WHITE);
      this.cmbStorageServerType.setEditable(false);
      // Copies the preferred size so that only the width is fixed, at 250 pixels, while the height
      // stays whatever the combo box reports.
      Dimension dimension = new Dimension(this.cmbStorageServerType.getPreferredSize());
      dimension.width = 250;
      this.cmbStorageServerType.setPreferredSize(dimension);
      label.setLabelFor(this.cmbStorageServerType);
      // Each check passes the subject and server name of the wizard's server portal; the first
      // check for a server fetches and caches all four license flags, so the later checks here are
      // map lookups.
      if (StorageServerLicenseVerifier.isLicensedForAdvancedSS(this.getSSWizard().getServerPortal().getSubject(), this.getSSWizard().getServerPortal().getServerName())) {
         this.cmbStorageServerType.addItem(StorageServerWizardInfo.getStorageTypes()[0]);
      }

      if (StorageServerLicenseVerifier.isLicensedForPureDiskSS(this.getSSWizard().getServerPortal().getSubject(), this.getSSWizard().getServerPortal().getServerName())) {
         // A single PureDisk license unlocks two entries, storage types 1 and 2.
         this.cmbStorageServerType.addItem(StorageServerWizardInfo.getStorageTypes()[1]);
         this.cmbStorageServerType.addItem(StorageServerWizardInfo.getStorageTypes()[2]);
      }

      if (StorageServerLicenseVerifier.isLicensedForOpenStorageSS(this.getSSWizard().getServerPortal().getSubject(), this.getSSWizard().getServerPortal().getServerName())) {
         this.cmbStorageServerType.addItem(StorageServerWizardInfo.getStorageTypes()[3]);
      }

      this.lblNote = new JVLabel(LocalizedConstants.LB_STS_Note);
      this.lblStorageServerInfo = new MultilineLabel(LocalizedConstants.LB_STS_AdvancedDisk_Description);
      // The listener is added after the items, so filling the box does not reach it; any string
      // other than types 0, 1 or 2 falls to the OpenStorage description, e.g. type 3.
      this.cmbStorageServerType.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent event) {
            String selectedItem = (String)((LightComboBox)event.getSource()).getSelectedItem();
            if (selectedItem.equalsIgnoreCase(StorageServerWizardInfo.getStorageTypes()[0])) {
               SelectStorageServerTypePanel.this.lblStorageServerInfo.setText(LocalizedConstants.LB_STS_AdvancedDisk_Description);
            } else if (selectedItem.equalsIgnoreCase(StorageServerWizardInfo.getStorageTypes()[1])) {
               SelectStorageServerTypePanel.this.lblStorageServerInfo.setText(LocalizedConstants.LB_Embedded_PureDisk_Description);
            } else if (selectedItem.equalsIgnoreCase(StorageServerWizardInfo.getStorageTypes()[2])) {
               SelectStorageServerTypePanel.this.lblStorageServerInfo.setText(LocalizedConstants.LB_Standalone_PureDisk_Description);
            } else {
               SelectStorageServerTypePanel.this.lblStorageServerInfo.setText(LocalizedConstants.LB_STS_OpenStorage_Description_1);
            }

         }
      });
      // Rows 0 to 3 stack the label, the combo, the note and the description; the 40-pixel top
      // inset sets the note apart from the selector, and only the last two rows take horizontal
      // weight.
      GUIHelper.addTo(panel, label, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 0, 0, 0), 0.0D, 0.0D);
      GUIHelper.addTo(panel, this.cmbStorageServerType, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 0, 0, 0), 0.0D, 0.0D);
      GUIHelper.addTo(panel, this.lblNote, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(40, 0, 0, 0), 1.0D, 0.0D, 1, 1);
      GUIHelper.addTo(panel, this.lblStorageServerInfo, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 10, 0), 1.0D, 0.0D, 1, 1);
      return panel;
   }

   @Override
   public void populateInformation() {
      // Checks run in the order 0, 3, 1, with 2 as the default, so the stored option equals the
      // index of the matching entry in getStorageTypes(); e.g. selecting type 2 matches no branch
      // and stores 2.
      String selectedItem = (String)this.cmbStorageServerType.getSelectedItem();
      if (selectedItem.equalsIgnoreCase(StorageServerWizardInfo.getStorageTypes()[0])) {
         this.m_storageServerInfo.setStorageTypeOption(0);
      } else if (selectedItem.equalsIgnoreCase(StorageServerWizardInfo.getStorageTypes()[3])) {
         this.m_storageServerInfo.setStorageTypeOption(3);
      } else if (selectedItem.equalsIgnoreCase(StorageServerWizardInfo.getStorageTypes()[1])) {
         this.m_storageServerInfo.setStorageTypeOption(1);
      } else {
         this.m_storageServerInfo.setStorageTypeOption(2);
      }

   }

   @Override
   public boolean nextClicked() {
      // No validation or remote work happens on Next, so the wizard may proceed at once.
      return true;
   }

   public HelpTopicInfo getHelpTopicInfo() {
      // Created on first request and reused on every later call.
      if (this.m_helpTopicInfo == null) {
         this.m_helpTopicInfo = new HelpTopicInfo("Wizard", "HSIDD_STS_SELECT_SS_TYPE_HELP");
      }

      return this.m_helpTopicInfo;
   }

   @Override
   public void initialize(Object o) {
      // Only the first showing selects index 0, so coming back via Back keeps the earlier choice;
      // the count check skips the selection when no type was licensed.
      if (this.firstTimeShown && this.cmbStorageServerType.getItemCount() > 0) {
         this.cmbStorageServerType.setSelectedIndex(0);
      }

      this.setFirstTimeShown(false);
      this.cancelButton.setText(vrts.LocalizedConstants.BT_Cancel);
      this.nextButton.setText(vrts.LocalizedConstants.BTw_Next);
      this.cancelButton.setEnabled(true);
      // With no licensed type the user can only go back or cancel.
      this.nextButton.setEnabled(this.cmbStorageServerType.getItemCount() > 0);
      this.backButton.setEnabled(true);
   }
}
