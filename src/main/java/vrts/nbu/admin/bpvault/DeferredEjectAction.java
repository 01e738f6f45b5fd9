package vrts.nbu.admin.bpvault;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import vrts.nbu.admin.icache.vault.dto.ProfileInfo;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;

/** Action that opens the deferred eject dialog for the
 *  current selection
 */

public class DeferredEjectAction extends VaultBaseAction implements VaultConstants, LocalizedConstants {
        
    public DeferredEjectAction(VaultBaseMgmt vaultMgmt,String title) {

        super(vaultMgmt, title);
		
    } // end constructor
    
    /**
     * actionPerformed method.
     * Opens the deferred eject dialog for all vaults, the selected
     * vault or the selected profile, depending on where the action
     * was invoked from.
     * @param evt ActionEvent
     */
    public void actionPerformed(ActionEvent evt) {
        

	// For actions from menu bar in VaultBaseMgmt only
	//
	if (actionSourceType_.equals("VLT_MGR")) {

	    vaultBaseMgmt_.getFrame().setCursor(
				    Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    
	    // "ALL_VLTS" covers every vault. Unlike the change dialogs, this one is shown without a
	    // load-interrupted check.
	    DeferredEjectDialog dialog = new DeferredEjectDialog(ST_DEFERRED_EJECT, vaultBaseMgmt_, "ALL_VLTS");  
		
	    
	    vaultBaseMgmt_.getFrame().setCursor(
			    Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR ));
	    
	    dialog.setVisible(true);
		
	}
	
        // For actions from the left panel (difference is 
        // all robots in tree or just the robot selected...)
        //
	if (actionSourceType_.equals("ROBOT")) {
	    
	    // From the robot window only a selected vault is handled. Any other selection opens
	    // nothing.
	    Object target = vaultBaseMgmt_.getSelectedObject();
	    
	    // if selected target is a vault

	    if (target instanceof VaultInfo) {

	    vaultBaseMgmt_.getFrame().setCursor(
			    Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    
	        VaultInfo vault = (VaultInfo)target;
                String vaultStr = vault.getVaultName();
                    	        
                // "A_VLT" limits the dialog to the vault whose name is given.
                DeferredEjectDialog dialog =
        	    new DeferredEjectDialog(ST_DEFERRED_EJECT, vaultBaseMgmt_, "A_VLT", vaultStr);
    
                vaultBaseMgmt_.getFrame().setCursor(
                	Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR ));
                
                dialog.setVisible(true);
	    
            }	    
		
	}

	// For actions from the primary or duplication vault types.
	//
	if (actionSourceType_.equals("VAULT")) {
	    
	    Object target = vaultBaseMgmt_.getSelectedObject();
	    
	    // if selected target is a vault
	    //	
	    if (target instanceof VaultInfo) {
	    
	    vaultBaseMgmt_.getFrame().setCursor(
			    Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    
	        VaultInfo vault = (VaultInfo)target;
                String vaultStr = vault.getVaultName();
                    	        
                DeferredEjectDialog dialog =
        	    new DeferredEjectDialog(ST_DEFERRED_EJECT, vaultBaseMgmt_, "A_VLT", vaultStr);
	        
                vaultBaseMgmt_.getFrame().setCursor(
                	Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR ));
                
                dialog.setVisible(true);
	    
            }
	    
	    // if selected target is a profile
	    //
            if (target instanceof ProfileInfo) {
		
	    vaultBaseMgmt_.getFrame().setCursor(
			    Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    
                ProfileInfo profile = (ProfileInfo)target;
                String profileStr = profile.getProfileName();
		
                VaultInfo vault = ((VaultProfileMgmt) vaultBaseMgmt_).getVaultInfo();
                String vaultStr = vault.getVaultName();
		
		int robotNum = vault.getParent().getRobotNumber();
		String robotStr = Integer.toString(robotNum);
		
		// The key is built as robot number, vault and profile joined by " / ". For example, robot
		// 3, vault V1 and profile P1 give "3 / V1 / P1".
		StringBuffer srcImpKey = new StringBuffer();
		srcImpKey.setLength(0);
		srcImpKey.append(robotStr).append(" / ").append(vaultStr).
		    append(" / ").append(profileStr);
		
		String srcImpString = srcImpKey.toString();
		
                // "A_SSN" takes the profile key and also the vault name.
                DeferredEjectDialog dialog =
        	    new DeferredEjectDialog(ST_DEFERRED_EJECT, vaultBaseMgmt_, "A_SSN", srcImpString, vaultStr);

	        vaultBaseMgmt_.getFrame().setCursor(
                	Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR ));
                
                dialog.setVisible(true);

            }	    
    
        }   

    } // end actionPerformed method
    
} // end DeferredEjectAction class
