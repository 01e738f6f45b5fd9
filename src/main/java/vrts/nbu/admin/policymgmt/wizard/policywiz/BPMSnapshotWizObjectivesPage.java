/*
 * Presents four snapshot objectives as checkboxes, each paired with a description, and records the
 * choices into the snapshot wizard's shared policyInfo. Each showing asks the wizard which
 * snapshot methods are available, rebuilds the layout, and enables or disables each checkbox and
 * its text to match. When Next is requested, canShowNext copies the selections into policyInfo,
 * deriving the off-host flag and, for special hardware, the asset and disk volume types.
 * cleanupPage clears the selections. Later pages, such as the query builder, which branches on the
 * instant recovery flag, read these values.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.NBUConstants;

public class BPMSnapshotWizObjectivesPage extends BackupPoliciesWizardPage implements NBUConstants,
        LocalizedConstants {
    /**
     * Same wizard the superclass receives, held as its snapshot subtype so the capability queries
     * and policyInfo are reachable; the constructor's cast throws ClassCastException for any other
     * wizard type.
     */
    private BackupPoliciesSnapshotWizard wizard = null;

    private CommonCheckBox reduceLoadCheckbox = new CommonCheckBox(SNAPSHOT_WIZ_REDUCE_LOAD_CHECKBOX);

    private CommonCheckBox reduceTrafficCheckbox = new CommonCheckBox(SNAPSHOT_WIZ_REDUCE_TRAFFIC_CHECKBOX);

    private CommonCheckBox specialHardwareCheckbox = new CommonCheckBox(SNAPSHOT_WIZ_SPECIAL_HARDWARE_CHECKBOX);

    private CommonCheckBox instantRecoveryCheckbox = new CommonCheckBox(SNAPSHOT_WIZ_INSTANT_RECOVERY_CHECKBOX);

    /**
     * Capability flags are recomputed on every pageShown; in this class each one only sets the
     * enabled state of one checkbox and its description label.
     */
    private boolean alternateClientCapable = false;

    private boolean dataMoverCapable = false;

    private boolean diskArrayCapable = false;

    private boolean instantRecoveryCapable = false;

    public BPMSnapshotWizObjectivesPage(int pageNumber, BackupPoliciesWizard wizard) {
        super(pageNumber, wizard);
        this.wizard = (BackupPoliciesSnapshotWizard) wizard;
    }

    protected void pageShown() {
        // The page is rebuilt from scratch on each showing, so removeAll keeps rows from piling
        // up; the checkbox fields survive, so their selection persists between showings until
        // cleanupPage clears it.
        removeAll();
        invalidate();
        super.pageShown();

        // Capability codes are passed to the wizard as they are; data mover counts as possible if
        // either of two methods is available, and the disk array option also needs the wizard to
        // report an available array.
        alternateClientCapable = wizard.methodAvailableForCapability(11);
        dataMoverCapable = wizard.methodAvailableForCapability(12)
                || wizard.methodAvailableForCapability(13);
        diskArrayCapable = wizard.methodAvailableForCapability(4) && wizard.diskArrayAvailable();
        instantRecoveryCapable = wizard.methodAvailableForCapability(10);

        // i tracks the next row of the page's own grid, starting after the rows that addHeader
        // reports using.
        int i = addHeader(SNAPSHOT_WIZ_OBJECTIVES_HEADER, SNAPSHOT_WIZ_OBJECTIVES_SUB_HEADER);
        int availableWidth = getPreferredTextWidth();
        Insets opIndentIP = new Insets(0, 10, 0, 10);
        MultilineLabel mlp1 = new MultilineLabel(SNAPSHOT_WIZ_OBJECTIVES_P1);
        mlp1.setSize(availableWidth, 1);
        addTo(this, mlp1, 0, i++, new Insets(10, 10, 0, 10));

        JPanel objectivesPanel = new JPanel(new GridBagLayout());
        addTo(this, objectivesPanel, 0, i++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0);

        // ii counts rows inside objectivesPanel; each objective takes two rows, a checkbox and
        // below it a description indented 28 pixels that is enabled or disabled together with it.
        int ii = 0;
        // The shared insets get a 5-pixel top gap so each checkbox sits a little apart from the
        // description above it.
        opIndentIP.top = 5;
        addTo(objectivesPanel, reduceLoadCheckbox, 0, ii++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, opIndentIP, 0);
        reduceLoadCheckbox.setEnabled(alternateClientCapable);
        MultilineLabel mlp2 = new MultilineLabel(SNAPSHOT_WIZ_OBJECTIVES_P2);
        mlp2.setSize(availableWidth, 1);
        addTo(objectivesPanel, mlp2, 0, ii++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 28, 0, 10), 0);
        mlp2.setEnabled(alternateClientCapable);

        addTo(objectivesPanel, reduceTrafficCheckbox, 0, ii++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, opIndentIP, 0);
        reduceTrafficCheckbox.setEnabled(dataMoverCapable);
        MultilineLabel mlp3 = new MultilineLabel(SNAPSHOT_WIZ_OBJECTIVES_P3);
        mlp3.setSize(availableWidth, 1);
        addTo(objectivesPanel, mlp3, 0, ii++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 28, 0, 10), 0);
        mlp3.setEnabled(dataMoverCapable);

        addTo(objectivesPanel, specialHardwareCheckbox, 0, ii++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, opIndentIP, 0);
        specialHardwareCheckbox.setEnabled(diskArrayCapable);
        MultilineLabel mlp4 = new MultilineLabel(SNAPSHOT_WIZ_OBJECTIVES_P4);
        mlp4.setSize(availableWidth, 1);
        addTo(objectivesPanel, mlp4, 0, ii++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 28, 0, 10), 0);
        mlp4.setEnabled(diskArrayCapable);

        addTo(objectivesPanel, instantRecoveryCheckbox, 0, ii++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, opIndentIP, 0);
        instantRecoveryCheckbox.setEnabled(instantRecoveryCapable);
        MultilineLabel mlp5 = new MultilineLabel(SNAPSHOT_WIZ_OBJECTIVES_P5);
        mlp5.setSize(availableWidth, 1);
        addTo(objectivesPanel, mlp5, 0, ii++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 28, 0, 10), 0);
        mlp5.setEnabled(instantRecoveryCapable);

        // The glue row and the empty label also carry vertical weight, so they take part of the
        // spare height below the objectives.
        addTo(this, Box.createVerticalGlue(), 0, i++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.VERTICAL, new Insets(0, 10, 0, 10), 0);
        addTo(this, new JLabel(""), 0, i++, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0);

        // Pairs with the invalidate at the top so the container is laid out again once every row
        // has been added.
        validate();
    }

    /**
     * Clears only the selections; enabled states are set again by the next pageShown.
     */
    protected void cleanupPage() {
        reduceLoadCheckbox.setSelected(false);
        reduceTrafficCheckbox.setSelected(false);
        specialHardwareCheckbox.setSelected(false);
        instantRecoveryCheckbox.setSelected(false);
    }

    public void initialize(Object module) {
    }

    /**
     * Selections are copied into policyInfo each time Next is requested, and this page never
     * blocks moving on.
     */
    protected boolean canShowNext() {
        saveSelections();
        return true;
    }

    /**
     * Fixed next page index, whatever was selected.
     */
    public int getNextPanel() {
        return 14;
    }

    /**
     * Writes straight into the wizard's shared policyInfo, which later pages read. useOffHost is
     * the OR of the first two choices: checking only the traffic box gives useDataMover true,
     * useAlternateClient false and useOffHost true.
     */
    private void saveSelections() {
        wizard.policyInfo.useAlternateClient = reduceLoadCheckbox.isSelected();
        wizard.policyInfo.useDataMover = reduceTrafficCheckbox.isSelected();
        wizard.policyInfo.useOffHost = wizard.policyInfo.useAlternateClient || wizard.policyInfo.useDataMover;
        wizard.policyInfo.useSpecialHardware = specialHardwareCheckbox.isSelected();
        wizard.policyInfo.useInstantRecovery = instantRecoveryCheckbox.isSelected();

        // Only the checked case writes assetType and diskVolumeType; unchecking leaves whatever
        // values were set earlier.
        if (wizard.policyInfo.useSpecialHardware) {
            wizard.policyInfo.assetType = SnapshotPolicyInfo.ASSET_TYPE_DISK_VOLUME;
            wizard.policyInfo.diskVolumeType = SnapshotPolicyInfo.DISK_VOLUME_TYPE_ARRAY;
        }
    }
}
