/*
 * Collects the name of a new profile and the choice of three steps, then hands off to the full
 * profile dialog. The constructor builds a stacked form: a name field limited to 128 characters
 * and a validated character set, then three check boxes, with catalog backup and eject checked and
 * duplication not. On OK the trimmed name must be nonempty and unique within the vault info of the
 * management object. The boxes then become inverted skip flags, this dialog is disposed, and a
 * ProfileDialog in "new" mode is shown unless the data manager reports an interrupted load.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import vrts.common.utilities.CharValidator;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;

/**
 * First step of a new profile: its name and which of the duplication, catalog backup and eject
 * steps it runs. OK opens the profile dialog with the steps not chosen marked as skipped.
 */
class ProfileNameDialog extends CommonBaseDialog implements VaultConstants, LocalizedConstants {

    private final VaultBaseMgmt vaultBaseMgmt_;
    private final CommonTextField name_ = new CommonTextField(ST_DEFAULT_PROFILE_NAME, 30);
    private final JCheckBox duplication_ = new JCheckBox(CB_DUPLICATION);
    private final JCheckBox catalogBackup_ = new JCheckBox(CB_CATALOG_BACKUP, true);
    private final JCheckBox eject_ = new JCheckBox(CB_EJECT, true);

    ProfileNameDialog(String title, VaultBaseMgmt vaultBaseMgmt, String mode) {
        super(vaultBaseMgmt.getFrame(), title, true, null);
        vaultBaseMgmt_ = vaultBaseMgmt;
        vaultBaseMgmt_.setSelectedMgmtObject();
        name_.setMaximumLength(128);
        name_.addValidator(new CharValidator(VALID_CHAR_STRING, VALID_FIRST_CHAR_STRING));
        name_.setMargin(new Insets(2, 3, 2, 3));

        JPanel fields = new JPanel(new StackLayout(1));
        fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        fields.add(new CommonLabel(LB_PROFILE_NAME_MSG), "Top Wide");
        fields.add(new CommonLabel(LBc_PROFILE_NAME), "Top Wide");
        fields.add(name_, "Top Wide");
        fields.add(duplication_, "Top Wide");
        fields.add(catalogBackup_, "Top Wide");
        fields.add(eject_, "Top Wide");
        JPanel buttons = createButtonPanel();
        buttons.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(fields, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setDefaultButton(getButton("OK"));
        pack();
        setLocationRelativeTo(vaultBaseMgmt_.getFrame());
    }

    protected void okButton_clicked() {
        // Trimming makes a name of only spaces count as empty and keeps surrounding spaces out of
        // the uniqueness check and the new profile.
        String name = name_.getText().trim();
        if (name.length() == 0) {
            displayErrorMessage(ST_PROFILE_NAME_EMPTY);
            return;
        }
        // The cast means this dialog works only when the management object is a VaultProfileMgmt;
        // any other subclass throws ClassCastException here.
        if (!vaultBaseMgmt_.isProfileUnique(((VaultProfileMgmt) vaultBaseMgmt_).getVaultInfo(), name)) {
            displayErrorMessage(ST_PROFILE_ALREADY_EXISTS);
            return;
        }
        // Each flag is the inverse of its box, in the order duplication, catalog backup, eject;
        // with the boxes left at their defaults this gives {true, false, false}, so only
        // duplication is skipped.
        boolean[] skipFlags = { !duplication_.isSelected(), !catalogBackup_.isSelected(), !eject_.isSelected() };
        // This dialog is hidden and disposed before the profile dialog is built, so it does not
        // stay on screen behind it.
        setVisible(false);
        dispose();
        ProfileDialog profileDialog = new ProfileDialog(name, vaultBaseMgmt_, "new", skipFlags);
        // The profile dialog is constructed in any case but is shown only when the data manager
        // reports no interrupted load.
        if (!vaultBaseMgmt_.getVaultDataManager().getLoadInterrupted()) {
            profileDialog.setVisible(true);
        }
    }

    protected void helpButton_clicked() {
        Util.showHelpTopic("Vault", "HVIDD_PROFILE_NAME", Util.getWindow(this));
    }
}
