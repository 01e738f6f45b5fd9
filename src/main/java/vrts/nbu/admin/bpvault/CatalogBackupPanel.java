/*
 * Builds the catalog backup step of the vault profile dialog and turns its fields into a
 * ProfileCatalogInfo. The constructor fills the policy and schedule combo boxes from the vault
 * data manager. It then either checks Skip, for a stored skip or, with no stored info, as the
 * parent dialog's skip-catalog setting says, or selects the stored policy and schedule. The Skip
 * box decides whether the two combo boxes are enabled, whether isPanelValid checks them and
 * whether getProfileCatalogInfo returns their names.
 */
package vrts.nbu.admin.bpvault;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.icache.vault.dto.ProfileCatalogInfo;

/**
 * The catalog backup step of a profile: the catalog backup policy and its vault catalog backup
 * schedule that back up the catalog to vault media.
 */
class CatalogBackupPanel extends JPanel implements VaultConstants, LocalizedConstants {

    private final ProfileDialog parentDialog_;
    private final ProfileCatalogInfo info_;
    /**
     * Set once in the constructor; false when the data manager reports an interrupted load, so the
     * policy and schedule lists may be incomplete.
     */
    private boolean bDataValid_ = true;

    private final JCheckBox skip_ = new JCheckBox(CB_SKIP_CATALOG_BACKUP);
    private final LightComboBox policy_ = new LightComboBox();
    private final LightComboBox schedule_ = new LightComboBox();

    CatalogBackupPanel(ProfileDialog parentDialog, VaultBaseMgmt vaultBaseMgmt, ProfileCatalogInfo info) {
        parentDialog_ = parentDialog;
        info_ = info;
        // Editable so a name missing from the server's lists can still be typed; for that reason
        // isEmpty checks the text of the selection rather than an index.
        policy_.setEditable(true);
        schedule_.setEditable(true);
        skip_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                enableFields();
            }
        });
        setLayout(new GridBagLayout());
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        GUIHelper.addTo(this, new CommonLabel(LB_CATALOG_BACKUP_MSG), 0, 0, 2, 1, 1.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 0, 0);
        GUIHelper.addTo(this, skip_, 0, 1, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0);
        GUIHelper.addTo(this, new CommonLabel(LBc_CATALOG_POLICY), 0, 2, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(3, 0, 3, 8), 0.0, 0.0);
        GUIHelper.addTo(this, policy_, 1, 2, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                        new Insets(3, 0, 3, 0), 1.0, 0.0);
        GUIHelper.addTo(this, new CommonLabel(LBc_CATALOG_SCHEDULE), 0, 3, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, new Insets(3, 0, 3, 8), 0.0, 1.0);
        GUIHelper.addTo(this, schedule_, 1, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                        new Insets(3, 0, 3, 0), 1.0, 1.0);

        VaultDataManager vdm = vaultBaseMgmt.getVaultDataManager();
        String[] policies = vdm.getPolicies(false);
        String[] schedules = vdm.getSchedules(false);
        // Read after both lists are fetched, so an interruption during either fetch leaves the
        // data marked invalid for the parent dialog.
        bDataValid_ = !vdm.getLoadInterrupted();
        for (int i = 0; policies != null && i < policies.length; i++) {
            policy_.addItem(policies[i]);
        }
        for (int i = 0; schedules != null && i < schedules.length; i++) {
            schedule_.addItem(schedules[i]);
        }
        // With no stored info the Skip default comes from the parent dialog; a stored skip checks
        // the box; otherwise the stored policy and schedule names are selected.
        if (info_ == null || info_.getSkip()) {
            skip_.setSelected((info_ == null) ? parentDialog_.getSkipCatalog() : true);
        } else {
            policy_.setSelectedItem(info_.getCatalogPolicy());
            schedule_.setSelectedItem(info_.getVaultCatalogSchedule());
        }
        // Runs last because setSelected on the check box does not fire its action listener, so the
        // combo boxes would otherwise keep their first enabled state.
        enableFields();
    }

    private void enableFields() {
        policy_.setEnabled(!skip_.isSelected());
        schedule_.setEnabled(!skip_.isSelected());
    }

    boolean isSkiped() {
        return skip_.isSelected();
    }

    boolean isDataValid() {
        return bDataValid_;
    }

    /** A catalog backup needs its policy and schedule. */
    boolean isPanelValid() {
        // Only a step that is not skipped is checked; a null or blank entry in either combo box
        // shows one message and fails the step.
        if (!skip_.isSelected() && (isEmpty(policy_) || isEmpty(schedule_))) {
            parentDialog_.displayErrorMessage(ST_CATALOG_INCOMPLETE);
            return false;
        }
        return true;
    }

    private static boolean isEmpty(LightComboBox combo) {
        Object value = combo.getSelectedItem();
        // Whitespace counts as empty, e.g. a typed "  " trims to length 0 and fails validation.
        return value == null || value.toString().trim().length() == 0;
    }

    ProfileCatalogInfo getProfileCatalogInfo() {
        if (skip_.isSelected()) {
            // A skipped step keeps only the skip flag and no names.
            return new ProfileCatalogInfo(true, null);
        }
        // The names go in trimmed, schedule first and policy second; once isPanelValid has passed,
        // neither selection is null or blank.
        return new ProfileCatalogInfo(false, new String[] { schedule_.getSelectedItem().toString().trim(),
                                                            policy_.getSelectedItem().toString().trim() });
    }
}
