/*
 * First wizard page, offering four policy kinds as radio buttons and steering the wizard according
 * to the choice. The constructor builds the layout once. initializePage then resets the choice to
 * file systems, enables VMware only when persistent frozen images are allowed, and shows the
 * advanced-client message otherwise. The selected button decides two things: canShowNext sets the
 * wizard's configured option, and getNextPanel gives the next panel, 1 for file systems, 28 for
 * VMware, 31 for NDMP and 33 otherwise. Those two methods test the buttons in the same order, so a
 * new policy kind has to be added to both.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.policymgmt.PolicyWizardFactory;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.wizard.BackupPoliciesWizardConstants;

public class BPMPolicyTypeSelectionPage extends BackupPoliciesWizardPage implements LocalizedString,
        BackupPoliciesWizardConstants {

    /**
     * All four buttons join one ButtonGroup in createMainPanel, so at most one is selected at a
     * time.
     */
    protected JVRadioButton btnFileSystems, btnVMWare, btnNDMP, btnOracle;
    protected JVLabel lblAdvancedClientMsg, lblSnapshotsDesc, lblVmWareDesc, lblFileSystemDesc, lblNDMPDesc,
            lblOracleDesc;
    protected HelpTopicInfo helpTopicInfo = null;

    private boolean isOracleLicensed = true;

    public BPMPolicyTypeSelectionPage(int panel, BackupPoliciesWizard wizard) {
        super(panel, wizard);
        this.wizard = wizard;
        createMainPanel();
    }

    private JPanel createMainPanel() {

        JVLabel lblInfo = new JVLabel(BPM_POLICY_WIZARD_LABEL1);
        JVLabel lblInfo2 = new JVLabel(BPM_POLICY_WIZARD_LABEL2);
        JVLabel lblInfo4 = new JVLabel(BPM_POLICY_WIZARD_LABEL4);
        JVLabel lblInfo5 = new JVLabel(BPM_POLICY_WIZARD_LABEL5);
        JVLabel lblTypeOfPol = new JVLabel(BPM_POLICY_WIZ_CREATE_POL);
        btnFileSystems = new JVRadioButton(BPM_POLICY_WIZ_CREATE_FILESYSTEMS_OPT);
        btnVMWare = new JVRadioButton(BPM_POLICY_WIZ_CREATE_VMWARE_OPT);
        btnNDMP = new JVRadioButton(BPM_POLICY_WIZ_CREATE_NDMP_OPT);
        btnOracle = new JVRadioButton(BPM_POLICY_WIZ_CREATE_ORACLE_OPT);
        ButtonGroup polTypes = new ButtonGroup();
        polTypes.add(btnFileSystems);
        polTypes.add(btnVMWare);
        polTypes.add(btnNDMP);
        polTypes.add(btnOracle);
        lblFileSystemDesc = new JVLabel(BPM_POLICY_WIZ_CREATE_FILESYSTEMS_DESC);
        lblSnapshotsDesc = new JVLabel(BPM_POLICY_WIZ_CREATE_SNAPSHOT_DESC);
        lblVmWareDesc = new JVLabel(BPM_POLICY_WIZ_CREATE_VMWARE_DESC);
        lblAdvancedClientMsg = new JVLabel(BPM_POLICY_WIZ_ADVANCED_CLIENT_MSG);
        lblNDMPDesc = new JVLabel(BPM_POLICY_WIZ_CREATE_NDMP_DESC);
        lblOracleDesc = new JVLabel(BPM_POLICY_WIZ_CREATE_ORACLE_DESC);

        // gy counts grid rows; x1 is the outer left inset, x2 indents the body text and buttons,
        // and the descriptions sit further in at 30.
        int gy = 0;
        int x1 = 5;
        int x2 = 15;
        GUIHelper.addTo(this, lblInfo, 0, gy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(15, x1, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(this, lblInfo2, 0, gy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, x2, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(this, lblInfo4, 0, gy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, x2, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(this, lblInfo5, 0, gy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, x2, 10, 0), 0.0, 0.0, 1, 1);
        // the separator shares its row with the policy type label below
        GUIHelper.addTo(this, new JSeparator(SwingConstants.HORIZONTAL), 0, gy, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(10, x1, 0, x1), 1.0, 0.0, 2, 1);
        // Its 25-pixel top inset, against the separator's 10, keeps the label below the line in
        // their shared row.
        GUIHelper.addTo(this, lblTypeOfPol, 0, gy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(25, x1, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(this, btnFileSystems, 0, gy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, x2, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(this, lblFileSystemDesc, 0, gy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 30, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(this, btnVMWare, 0, gy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, x2, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(this, lblVmWareDesc, 0, gy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 30, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(this, btnNDMP, 0, gy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, x2, 0, 0), 0.0, 0.0, 1, 1);
        GUIHelper.addTo(this, lblNDMPDesc, 0, gy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 30, 0, 0), 0.0, 0.0, 1, 1);

        GUIHelper.addTo(this, btnOracle, 0, gy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, x2, 0, 0), 0.0, 0.0, 1, 1);
        // This description and the advanced-client message both carry a vertical weight of 1.0, so
        // they share any extra height between them.
        GUIHelper.addTo(this, lblOracleDesc, 0, gy++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 30, 0, 0), 0.0, 1.0, 1, 1);
        // The SOUTHEAST anchor pushes the message to the bottom right of its cell.
        GUIHelper.addTo(this, lblAdvancedClientMsg, 0, gy++, GridBagConstraints.SOUTHEAST,
                GridBagConstraints.HORIZONTAL, new Insets(10, x2, 0, 0), 0.0, 1.0, 1, 1);
        // The constructor ignores the returned panel; building the layout on this page is the real
        // effect.
        return this;
    }

    /**
     * Any state where none of the first three buttons is selected, Oracle included, leads to panel
     * 33.
     */
    public int getNextPanel() {
        int retValue = -1;
        if (btnFileSystems.isSelected()) {
            retValue = 1;
        } else if (btnVMWare.isSelected()) {
            retValue = 28;
        } else if (btnNDMP.isSelected()) {
            retValue = 31;
        } else {
            retValue = 33;
        }
        return retValue;
    }

    public int getPreviousPanel() {
        // -1 marks that there is no page before this one.
        return -1;
    }

    protected void initializePage(String baseClassName, DefaultPolicyResources policyResources) {

        btnFileSystems.setSelected(true); // resetting default selection
                                          // to file lists
        boolean isEnabled = PolicyWizardFactory.allowPersistentFrozenImage(wizard.getUIArgumentSupplier());

        // Only the VMware button is disabled; NDMP and Oracle stay selectable either way.
        btnVMWare.setEnabled(isEnabled);
        lblSnapshotsDesc.setEnabled(isEnabled);
        lblVmWareDesc.setEnabled(isEnabled);
        // The message is visible exactly when VMware is disabled, for example when isEnabled is
        // false.
        lblAdvancedClientMsg.setVisible(!isEnabled);
    }

    /**
     * Always returns true; it only records the chosen option, using the same branch order as
     * getNextPanel so the option and the next panel agree.
     */
    protected boolean canShowNext() {
        boolean canShowNext = true;

        if (btnFileSystems.isSelected()) {
            wizard.setSelectedOption(BackupPoliciesWizard.POLICY_CONFIGURED.STANDARD);
        } else if (btnVMWare.isSelected()) {
            wizard.setSelectedOption(BackupPoliciesWizard.POLICY_CONFIGURED.VMWare);
        } else if (btnNDMP.isSelected()) {
            wizard.setSelectedOption(BackupPoliciesWizard.POLICY_CONFIGURED.NDMP);
        }

        else {
            wizard.setSelectedOption(BackupPoliciesWizard.POLICY_CONFIGURED.ORACLE);
        }
        return canShowNext;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        if (helpTopicInfo == null) {
            // Created on first request and reused after that.
            helpTopicInfo = new HelpTopicInfo("Wizard", "HJIDD_INTRO");
        }
        return helpTopicInfo;
    }

    private void validateSnapshotEnabled() {
    }
}
