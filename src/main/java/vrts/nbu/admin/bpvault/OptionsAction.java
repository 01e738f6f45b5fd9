package vrts.nbu.admin.bpvault;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

/**
 * Class OptionsAction is used when Options menu item is selected for Vault Configuration panel
 * 
 */
// ===========================================================
public class OptionsAction extends VaultBaseAction
    implements VaultConstants,
               LocalizedConstants {

    /**
     * Constructs the OptionsAction object with the help of VaultBaseMgmt and Source type of the object
     */      
    // ================================================================
    public OptionsAction(VaultBaseMgmt vaultBaseMgmt, String actionSourceType) {
        super(vaultBaseMgmt, actionSourceType);
    }

    /**
     * Called when OptionsAction is chosen.  In case of Vault configurations, Vault properties dialog is displayed
     */   
    // ----------------------------------------------------------------
    public void actionPerformed(ActionEvent actionEvent) {

        vaultBaseMgmt_.getSelectedObject();
        // The wait cursor covers only construction of the properties dialog, which is then shown
        // regardless.
        vaultBaseMgmt_.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        VaultPropertiesDialog vaultPropsDialog = new VaultPropertiesDialog(ST_VAULT_PROPERTIES, vaultBaseMgmt_);
        vaultBaseMgmt_.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        vaultPropsDialog.setVisible(true);
        return;
    }
}
