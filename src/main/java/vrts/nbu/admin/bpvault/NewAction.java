/*
 * Handles the New command by opening the creation dialog that fits the source type. A robot dialog
 * opens for "VLT_MGR", a vault dialog for "ROBOT" and a profile name dialog for "VAULT". Each
 * branch shows a wait cursor on the main frame while its dialog is constructed and restores the
 * default cursor before showing it. The robot and vault dialogs stay hidden if the data manager
 * reports that loading was interrupted.
 */
package vrts.nbu.admin.bpvault;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

/**
 * Class NewAction is used when New is selected; it creates a new robot, vault or profile depending on the source type.
 * 
 */
// ===========================================================
public class NewAction extends VaultBaseAction
    implements VaultConstants,
               LocalizedConstants {

    // ================================================================
    public NewAction(VaultBaseMgmt vaultBaseMgmt, String actionSourceType) {
        super(vaultBaseMgmt, actionSourceType);
    }

	/**  
     * Called when New is selected.  Displays the robot, vault or profile name dialog for the source type.
     * 
	 */
    // ----------------------------------------------------------------
    public void actionPerformed(ActionEvent actionEvent) {

        // The three checks are independent ifs, but the tested strings differ, so at most one
        // branch runs. Any other source type does nothing.
        if (actionSourceType_.equals("VLT_MGR")) {
            vaultBaseMgmt_.getSelectedObject();
            vaultBaseMgmt_.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            RobotDialog robotDialog = new RobotDialog(ST_NEW_ROBOT, vaultBaseMgmt_, "new");
            vaultBaseMgmt_.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            // If loading was interrupted during construction, the dialog is built but never made
            // visible.
            if(!vaultBaseMgmt_.getVaultDataManager().getLoadInterrupted())
                robotDialog.setVisible(true);
        }

        if (actionSourceType_.equals("ROBOT")) {
            vaultBaseMgmt_.getSelectedObject();
            vaultBaseMgmt_.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            VaultDialog vaultDialog = new VaultDialog(ST_NEW_VAULT, vaultBaseMgmt_, "new");
            vaultBaseMgmt_.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            if(!vaultBaseMgmt_.getVaultDataManager().getLoadInterrupted())
                vaultDialog.setVisible(true);
        }

        if (actionSourceType_.equals("VAULT")) {
            vaultBaseMgmt_.getSelectedObject();
            vaultBaseMgmt_.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            ProfileNameDialog profileNameDialog = new ProfileNameDialog(ST_NEW_PROFILE, vaultBaseMgmt_, "new");
            vaultBaseMgmt_.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            // No interrupted-load check comes before this call, so the profile name dialog is
            // always shown.
            profileNameDialog.setVisible(true);
            
        }
    }
}
