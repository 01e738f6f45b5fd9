package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;

/**
 * New or Original vApp panel. This panel is one of the wizard panels for vCloud
 * vApp restore.
 *
 */
public class VCloudRestorevAppOptionPanel
        extends VsphereWizardPanel
        implements vrts.nbu.client.JBP.LocalizedConstants, VshpereWizardConstants, LinkLabelInterface {

    /**
     * vAppInfoLabel - vApp information label. subvAppInfoLabel - information to
     * overwrite the existing vApp. vAppVMInfoLabel - informational label about
     * the selected VM in the vApp. vmNumberLabel - Number of VMs in the vApp.
     * vmExistInfoLabel - informational message about VMs existing in the vApp.
     * restoreToexistingvAppButton - restore to existing vApp button.
     * createNewvAppButton - Create new vApp button. vAppOptionsRadioGroup -
     * radio button group. overwriteVMCheckBox - Overwrite VM check box.
     * overwriteOptionsPanel - Overwrite VM option panel. newvAppOptionsPanel -
     * Create new vApp option panel.
     */
    private JVLabel vAppInfoLabel;
    private JVLabel subvAppInfoLabel;
    private JVLabel vAppVMInfoLabel;
    private HyperLinkLabel vmNumberLabel;
    private JVLabel vmExistInfoLabel;
    private JVRadioButton restoreToexistingvAppButton;
    private JVRadioButton createNewvAppButton;
    private ButtonGroup vAppOptionsRadioGroup;
    private JVCheckBox overwriteVMCheckBox;
    private JVCheckBox deleteAllVMCheckBox;
    private RadioButtonListener rdBtnListener;
    private JPanel overwriteOptionsPanel;
    private JPanel newvAppOptionsPanel;
    private VAppVMListDialog vmListDlg;

    private VsphereRestoreWizardInfo vSphereRestoreWizardInfo = null;

    /**
     * The info passed here is also replaced on every call to initialize, so the panel always works
     * on the object given last.
     */
    public VCloudRestorevAppOptionPanel(VsphereRestoreWizardInfo info) {

        super(
                9,
                info,
                vCloud_OriginalRestorevAppPanel_PageTitle,
                vCloud_OriginalRestorevAppPanel_SubTitile
        );

        this.vSphereRestoreWizardInfo = info;
    }

    /**
     * Validates the page before moving on.
     *
     * @return true if the selected options are valid.
     */
    @Override
    protected boolean validatePage() {
        // On failure, doVMValidation has already shown a dialog explaining why, and the wizard
        // stays on this page.
        if (!doVMValidation()) {
            return false;
        }
        return true;
    }

    /**
     * Get the next panel in the wizard sequence.
     *
     * @return id of the next panel.
     */
    @Override
    public int getNextPanel() {

        return 2;
    }

    /*   (non-Javadoc)
    * @see vrts.nbu.common.vsphereRestoreWizard.VsphereWizardPanel#getPreviousPanel()
     */
    @Override
    public int getPreviousPanel() {
        return 1;
    }

    /**
     * Gets an argument for the next panel.
     *
     * @return argument for next panel.
     */
    @Override
    public Object getNextArgument() {

        // Only the flags for the chosen option are written here. Flags for the other option keep
        // whatever value the shared info already held, except the vApp overwrite flag, which is
        // cleared when restoring into the existing vApp. The same info object is then handed on as
        // the next panel's argument.
        if (restoreToexistingvAppButton.isSelected()) {
            vSphereRestoreWizardInfo.setRestoreIntoExistingvApp(true);
            vSphereRestoreWizardInfo.setVCloudOverWritevApp(false);
            vSphereRestoreWizardInfo.setOverWriteVM(overwriteVMCheckBox.isSelected());
        } else {
            // Create new vApp.
            vSphereRestoreWizardInfo.setRestoreIntoExistingvApp(false);
            // Choosing a new vApp always marks the existing vApp for overwrite, whatever the
            // delete-all check box says.
            vSphereRestoreWizardInfo.setVCloudOverWritevApp(true);
        }

        return vSphereRestoreWizardInfo;

    }

    /**
     * Creates main panel.
     *
     * @return JPanel as main panel.
     */
    @Override
    protected Component createMainPanel() {
        Insets insets = new Insets(5, 5, 5, 5);
        JPanel panel;

        // Create a main panel for this wizard.
        panel = new JPanel(new GridBagLayout());

        // One listener serves both radio buttons. ChangeListener fires on any button model change,
        // not only selection, so the handler recomputes the check box states from the current
        // selection each time.
        rdBtnListener = new RadioButtonListener();

        // vApp label.
        vAppInfoLabel = new JVLabel();

        subvAppInfoLabel = new JVLabel();

        // Restore into the existing vApp.
        restoreToexistingvAppButton = new JVRadioButton(vCloud_restoreIntoExistingvAppLabel);
        restoreToexistingvAppButton.addChangeListener(rdBtnListener);
        // Create new.
        createNewvAppButton = new JVRadioButton(vCloud_removeandcreateNewvAppLabel);
        createNewvAppButton.addChangeListener(rdBtnListener);
        // Group of the radio buttons.
        vAppOptionsRadioGroup = new ButtonGroup();
        // The group keeps the two options exclusive, so after initialize exactly one of them is
        // selected.
        vAppOptionsRadioGroup.add(restoreToexistingvAppButton);
        vAppOptionsRadioGroup.add(createNewvAppButton);

        // Over write VM check box.
        overwriteVMCheckBox = new JVCheckBox(vCloud_overwriteVMLabel);

        // Informational label about the selected VM in the vApp.
        vAppVMInfoLabel = new JVLabel();

        vmNumberLabel = new HyperLinkLabel(this);

        // Informational message about existing VMs.
        vmExistInfoLabel = new JVLabel();

        // Delete all VMs check box.
        deleteAllVMCheckBox = new JVCheckBox(vCloud_vAppDeleteAllVMsLabel);

        // Add components onto main panel.
        JPanel vAppoptionsPanel = new JPanel(new GridBagLayout());

        // vApp options panel.
        vAppoptionsPanel.setBorder(new EtchedBorder());
        // Each top-level component takes row++, so the order of the add calls is the order of the
        // rows.
        int row = 0;
        GridBagConstraints gbc = new GridBagConstraints();

        // Add vApp label.
        gbc.gridx = 0;
        gbc.gridy = row++;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.insets = insets;
        vAppoptionsPanel.add(vAppInfoLabel, gbc);

        //  Add sub-vApp information label.
        gbc.gridx = 0;
        gbc.gridy = row++;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.insets = new Insets(0, 10, 0, 0);
        vAppoptionsPanel.add(subvAppInfoLabel, gbc);

        // Add Restore into the existing vApp.
        gbc.gridx = 0;
        gbc.gridy = row++;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.insets = insets;
        vAppoptionsPanel.add(restoreToexistingvAppButton, gbc);

        // Overwrite vapp option panel.
        overwriteOptionsPanel = new JPanel(new GridBagLayout());

        // Informational label about the selected VM in the vApp.
        gbc.gridx = 0;
        // The nested panels have their own grids starting at row 0. The shared gbc carries every
        // field forward, so each field used is set again before each add.
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.insets = new Insets(0, 20, 0, 0);
        overwriteOptionsPanel.add(vAppVMInfoLabel, gbc);

        // Over write vmCheckBox.
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.insets = new Insets(3, 30, 0, 0);
        overwriteOptionsPanel.add(overwriteVMCheckBox, gbc);

        //  Add Overwrite options panel.
        gbc.gridx = 0;
        gbc.gridy = row++;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.insets = insets;
        vAppoptionsPanel.add(overwriteOptionsPanel, gbc);

        //  Add Create New.
        gbc.gridx = 0;
        gbc.gridy = row++;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 0;
        gbc.weighty = 1;
        gbc.insets = insets;
        vAppoptionsPanel.add(createNewvAppButton, gbc);

        //  Create new vApp options panel.
        newvAppOptionsPanel = new JPanel(new GridBagLayout());

        //  Add number of vms label.
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.insets = new Insets(0, 20, 0, 0);
        newvAppOptionsPanel.add(vmNumberLabel, gbc);

        //  Follow-up vmNumberLabel.
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.insets = new Insets(0, 5, 0, 0);
        newvAppOptionsPanel.add(vmExistInfoLabel, gbc);

        //  Delete All VMs check box.
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 0;
        gbc.weighty = 0;
        // This gridwidth carries over to later adds that reuse gbc until it is reset at the next
        // step.
        gbc.gridwidth = 2;
        gbc.insets = new Insets(3, 30, 0, 0);
        newvAppOptionsPanel.add(deleteAllVMCheckBox, gbc);

        //  Add new vApp option panel.
        gbc.gridx = 0;
        gbc.gridy = row++;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = insets;
        vAppoptionsPanel.add(newvAppOptionsPanel, gbc);

        // adds main panel starts here
        gbc.gridx = 0;
        // gridwidth is still REMAINDER from the previous add. That has no effect here because this
        // is the only component in its row.
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.insets = new Insets(15, 5, 5, 5);
        panel.add(vAppoptionsPanel, gbc);

        return panel;
    }

    /**
     * Initializes the panel from the wizard information.
     */
    @Override
    public void initialize(Object object) {

        cancelButton.setText(BT_Cancel);
        cancelButton.setEnabled(true);
        finishButton.setText(Vsphere_RestoreButtonLabel);
        setEnabled(8104, false);

        // This must come before the setSelected calls below, because selecting a radio button
        // fires the listener, which reads this wizard info.
        vSphereRestoreWizardInfo = (VsphereRestoreWizardInfo) object;
        vmListDlg = null;

        // Check if vApp exists as template in vCloud.
        if (vSphereRestoreWizardInfo.isVAppExistsInCatalogAsTemplate()) {
            // If vApp exists as template, radio button of 
            // 'Restore to existing vApp' should not be selected.  
            createNewvAppButton.setSelected(true);

            restoreToexistingvAppButton.setEnabled(false);
            vAppVMInfoLabel.setEnabled(false);

            //vApp label information is different 
            // from regular vApp template.
            String vAppLabel = Util.format(vCloud_vAppExistAsTemplateInfoLabel,
                    new Object[]{vSphereRestoreWizardInfo.getVCloudVApp()});
            vAppInfoLabel.setText(vAppLabel);
            vAppInfoLabel.setToolTipText(vAppLabel);
            subvAppInfoLabel.setText("");

            // Create new vApp change to create new vApp template.
            createNewvAppButton.setText(vCloud_removeandcreateNewvAppTemplateLabel);

            // VM exist informational label.
            if (vSphereRestoreWizardInfo.getVAppVMList().size() > 0) {
                // vApp template exists with VM information.
                vmExistInfoLabel.setText(vCloud_deleteVMsForTemplateWarningMsg);
            } else {
                // vApp template contains zero VMs.
                vmExistInfoLabel.setText(vCloud_vAppTemplateZeroVMsWarningMsg);
            }

            // Delete VMs button label change to vApp template label .
            deleteAllVMCheckBox.setText(vCloud_vAppTemplateDeleteAllVMsLabel);
        } else {
            restoreToexistingvAppButton.setSelected(true);
            restoreToexistingvAppButton.setEnabled(true);
            vAppVMInfoLabel.setEnabled(true);
            createNewvAppButton.setText(vCloud_removeandcreateNewvAppLabel);
            deleteAllVMCheckBox.setText(vCloud_vAppDeleteAllVMsLabel);

            //vApp label information.
            String vAppLabel = Util.format(vCloud_vAppExistInfoLabel,
                    new Object[]{vSphereRestoreWizardInfo.getVCloudVApp()});
            vAppInfoLabel.setText(vAppLabel);
            vAppInfoLabel.setToolTipText(vAppLabel);
            // Sub-vApp label information.
            subvAppInfoLabel.setText(vCloud_subVAppExistInfoLabel);

            // VM exist informational label.
            if (vSphereRestoreWizardInfo.getVAppVMList().size() > 0) {
                // if vApp exist with VM informational message.
                vmExistInfoLabel.setText(vCloud_deleteVMsWarningMsg);
            } else {
                // vApp contains zero VMs.
                vmExistInfoLabel.setText(vCloud_vAppZeroVMsWarningMsg);
            }
        }

        // vApp may not exist VM informational message.
        if (isVMExistInvApp(vSphereRestoreWizardInfo.getVCloudVMName())) {
            String vAppVMLabel = Util.format(vCloud_VMOverWriteWarningMsg,
                    vSphereRestoreWizardInfo.getVCloudVMName());
            vAppVMInfoLabel.setText(vAppVMLabel);
            vAppVMInfoLabel.setToolTipText(vAppVMLabel);
        } else {
            vAppVMInfoLabel.setText(Util.format(vCloud_vAppNoVMsWarningMsg,
                    vSphereRestoreWizardInfo.getVCloudVMName()));
        }

        // Number of VMs in the vApp.
        vmNumberLabel.setText("" + vSphereRestoreWizardInfo.getVAppVMList().size());
    }

    /*- this is the listener for the Radio button events -*/
    private class RadioButtonListener implements ChangeListener {

        /*     (non-Javadoc)
         * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
         */
        public void stateChanged(ChangeEvent ae) {

            // Both branches are tested on every event. Deselecting one button and selecting the
            // other each fire events, and the state is settled by the last one.
            if (restoreToexistingvAppButton.isSelected()) {
                if (!isVMExistInvApp(vSphereRestoreWizardInfo.getVCloudVMName())) {
                    // VM name does not exist in vApp.
                    // Overwrite vm check box should be disabled.
                    overwriteVMCheckBox.setEnabled(false);
                } else {
                    overwriteVMCheckBox.setEnabled(true);
                }

                // The delete-all box is cleared and locked, so it cannot stay checked while
                // restoring into the existing vApp.
                deleteAllVMCheckBox.setSelected(false);
                deleteAllVMCheckBox.setEnabled(false);

            }

            if (createNewvAppButton.isSelected()) {
                if (vSphereRestoreWizardInfo.getVAppVMList().size() == 0) {
                    // No VMs in vApp, delete all VMs 
                    // checkBox should be disabled.
                    deleteAllVMCheckBox.setEnabled(false);
                } else {
                    deleteAllVMCheckBox.setEnabled(true);
                }

                // Overwrite VM checkBox should be disabled and 
                // un-selected.
                overwriteVMCheckBox.setSelected(false);
                overwriteVMCheckBox.setEnabled(false);
            }

        }
    }

    /**
     * This method validate vm.
     *
     */
    public boolean doVMValidation() {

        // The page is blocked in two cases. First, when restoring into the existing vApp, the
        // selected VM name is already there and overwrite is unchecked. Second, when creating a
        // new vApp, the vApp holds VMs and delete-all is unchecked.
        if (restoreToexistingvAppButton.isSelected()) {
            // Want to restore into existing vApp.
            if (!overwriteVMCheckBox.isSelected()) {
                // overwriteCheckbox is not selected. 
                // But VM exists in vApp, we should warn the user
                // and stay on this page.
                if (isVMExistInvApp(vSphereRestoreWizardInfo.getVCloudVMName())) {
                    String message = Util.format(vCloud_vAppVMWarningDialogMsg,
                            new Object[]{vSphereRestoreWizardInfo.getVCloudVMName()});
                    AttentionDialog.showMessageDialog(Util.getFrame(this), message, Vsphere_wizardTitle, JOptionPane.INFORMATION_MESSAGE);
                    return false;
                }
            }
        } else {
            // Create new vApp.
            //If vapp contains VM, warning message should be given out when 
            //'Delete all VM' is not selected.

            if (!deleteAllVMCheckBox.isSelected() && vSphereRestoreWizardInfo.getVAppVMList().size() > 0) {
                // The message gets the VM count and the vApp name, in that order. For example,
                // with 3 VMs the count argument is 3.
                String message = "";

                // Check if vApp exists as template.
                if (vSphereRestoreWizardInfo.isVAppExistsInCatalogAsTemplate()) {
                    // vApp exist as template with VM inside.
                    // We should prompt the vApp information.
                    message = Util.format(vCloud_createNewvAppTemplateWarningMsg,
                            new Object[]{vSphereRestoreWizardInfo.getVAppVMList().size(),
                                vSphereRestoreWizardInfo.getVCloudVApp()});
                } else {
                    message = Util.format(vCloud_createNewvAppWarningMsg,
                            new Object[]{vSphereRestoreWizardInfo.getVAppVMList().size(),
                                vSphereRestoreWizardInfo.getVCloudVApp()});
                }
                AttentionDialog.showMessageDialog(Util.getFrame(this), message, Vsphere_wizardTitle, JOptionPane.INFORMATION_MESSAGE);
                return false;
            }

        }
        return true;
    }

    /**
     * This method is used to check if given VM exists in vApp.
     *
     */
    public boolean isVMExistInvApp(String virtualMachineName) {
        // The match is exact and case-sensitive. A null name never matches, because equals(null)
        // is false.
        boolean selectedVM_exists = false;

        // A vApp created as a template is treated as holding no VMs, whatever the list contains.
        if (vSphereRestoreWizardInfo.isCreatevAppAsTemplate()) {
            // If vApp is created as template, return as VM does not exist.
            return selectedVM_exists;
        }

        ArrayList vAppVMList = vSphereRestoreWizardInfo.getVAppVMList();
        if (vAppVMList.size() > 0) {
            // Every list element must be a String, or the cast throws ClassCastException. A null
            // element throws NullPointerException.
            for (String vAppVM : (ArrayList<String>) vAppVMList) {
                if (vAppVM.equals(virtualMachineName)) {
                    selectedVM_exists = true;
                    break;
                }
            }
        }
        return selectedVM_exists;
    }

    public void handleHyperLabelClick() {
        // The dialog and its data are built on the first click only, and the same instance is
        // reused afterwards.
        if (vmListDlg == null) {
            vmListDlg = new VAppVMListDialog(Util.getFrame(this), vSphereRestoreWizardInfo.getVCloudVApp());
            vmListDlg.setData(vSphereRestoreWizardInfo.getVAppVMList());
        }

        // Display VM list dialog.
        if (vSphereRestoreWizardInfo.getVAppVMList().size() > 0) {
            vmListDlg.show();
        }

    }

    public HelpTopicInfo getHelpTopicInfo() {
        String baseName = "Client";
        // The help topic is created once and cached.
        if (m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo(baseName, "VCLOUD_ORIGINAL_VAPP_OPTIONS_PANEL");
        }

        return m_helpTopicInfo;
    }
}
