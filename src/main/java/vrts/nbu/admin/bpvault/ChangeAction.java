package vrts.nbu.admin.bpvault;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import vrts.nbu.admin.icache.vault.dto.ProfileInfo;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;

/**
 * Class for the 'change ...' actions
 *
 */
public class ChangeAction extends VaultBaseAction 
			  implements VaultConstants, LocalizedConstants {
    
    
    /**
     * The superclass constructor gets the management window and the title; the window is later
     * used for the cursor, the selection and the data manager.
     */
    public ChangeAction(VaultBaseMgmt vaultMgmt,String title) {
	        	
        super(vaultMgmt,title);
	
    } // end constructor
    
    /**
     * Entry point for an actionPerformed event
     * @param evt ActionEvent
     */
    public void actionPerformed(ActionEvent evt) {
	
	// if invoked from vault mgmt window
	//
	if (actionSourceType_.equals("VLT_MGR")) {
	
	    // The selection is read once for each source type. Each instanceof test stands alone, so a
	    // null selection or an unmatched type opens nothing.
	    Object target = vaultBaseMgmt_.getSelectedObject();
	    
	    // if change on vault...
	    //
	    if (target instanceof VaultMgmtInfo) {
		
		// Constructing the dialog does the loading, so the wait cursor covers only construction.
		// It is reset before setVisible so the frame does not keep the wait cursor while the
		// dialog is open.
		vaultBaseMgmt_.getFrame().setCursor(
		    Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    
		// In this branch the vault management itself (VaultMgmtInfo) is selected. This dialog is shown
		// without the load-interrupted check that the other dialogs get.
		VaultPropertiesDialog vp = new VaultPropertiesDialog(
					ST_VAULT_PROPERTIES, vaultBaseMgmt_);
	    
		vaultBaseMgmt_.getFrame().setCursor(
		    Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR ));
	    
		vp.setVisible(true);
	    }
	    
	    // if change on robot
	    //
	    if (target instanceof VaultRobotInfo) {			
		
		// show the robot change dialog
		//
		vaultBaseMgmt_.getFrame().setCursor(
		    Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		
		// The "change" mode string is passed to the dialog's constructor.
		RobotDialog rd = new RobotDialog(ST_CHANGE_ROBOT, 
			    			vaultBaseMgmt_, "change");  
				
		vaultBaseMgmt_.getFrame().setCursor(
		    Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR ));
		
		// if passed the tests in Dialog.constructor, then
		// show the dialog.
		//
		if (!vaultBaseMgmt_.getVaultDataManager().getLoadInterrupted())  {
		    // If loading was interrupted while the dialog was built, the dialog is constructed but
		    // never shown.
		    rd.setVisible(true);
		}
		
	    } // end if robot selected
	    
	} // end if invoked from vault mgmt
	
        // if invoked from robot mgmt window...
        //
	if (actionSourceType_.equals("ROBOT")) {
	
            // the selected object in the robot mgmt stuff window
            // needs to be of type robot info or vault info
            //
	    Object target = vaultBaseMgmt_.getSelectedObject();
	        
	    // was robot selected on right side?
	    //
            if (target instanceof VaultRobotInfo) {
			
                vaultBaseMgmt_.getFrame().setCursor(
                    Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				
                RobotDialog rd = new RobotDialog(ST_CHANGE_ROBOT, vaultBaseMgmt_, "change"); 
	        
        	vaultBaseMgmt_.getFrame().setCursor(
        	    Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR ));
		
        	// if passed the tests in Dialog.constructor, then
           	// show the dialog.
        	//
        	if (!vaultBaseMgmt_.getVaultDataManager().getLoadInterrupted()) {

        	    rd.setVisible(true);
        	}
                
            } // end if robot selected on r-side
        
            // or was vault selected on right side?  
            //
            if (target instanceof VaultInfo) {
            
                vaultBaseMgmt_.getFrame().setCursor(
                    Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			
                // This is the same vault dialog and mode that the "VAULT" branch opens.
                VaultDialog vd = new VaultDialog(ST_CHANGE_VAULT, vaultBaseMgmt_,  "change");

                vaultBaseMgmt_.getFrame().setCursor(
                    Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR ));
		
                // if passed the tests in Dialog.constructor, then
                // show the dialog.
                //
                if (!vaultBaseMgmt_.getVaultDataManager().getLoadInterrupted())  {

                    vd.setVisible(true);
                }
                
            
            } // end if vault selected on r-side
	
        } // end if robot mgmt window
	
        // if in Primary or Duplication tab of Vault Mgmt window
        //
	if (actionSourceType_.equals("VAULT")) {
	    
	    Object target = vaultBaseMgmt_.getSelectedObject();
	        
	    // was vault selected on right side?
	    //
	    if (target instanceof VaultInfo) {
			
		vaultBaseMgmt_.getFrame().setCursor(
		    Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	
		VaultDialog vd = new VaultDialog(ST_CHANGE_VAULT, vaultBaseMgmt_,  "change");
			
		vaultBaseMgmt_.getFrame().setCursor(
		    Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR ));
		
		// if passed the tests in Dialog.constructor, then
		// show the dialog.
		//
		if (!vaultBaseMgmt_.getVaultDataManager().getLoadInterrupted()) {
		
                    vd.setVisible(true);
                    
        	}
            
            } // end if vault selected on r-side
           
            // was profile selected on the right side?
    	    //
	    if (target instanceof ProfileInfo) {
			
                // Show the profile change dialog ...
                //
                vaultBaseMgmt_.getFrame().setCursor(
                	Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            	// The profile's own name is passed as the dialog's first argument.
            	String profileName = 
                    ((ProfileInfo)target).getProfileName();
        	ProfileDialog pd = 
        	    new ProfileDialog(profileName, vaultBaseMgmt_, "change");

        	vaultBaseMgmt_.getFrame().setCursor(
                	Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR ));

        	// if passed the tests in Dialog.constructor, then
        	// show the dialog.
        	//
        	if (!vaultBaseMgmt_.getVaultDataManager().getLoadInterrupted())  {

        	    pd.setVisible(true);
        	}
        	
            } // end if profile selected on right side ...
            
        } // end if in Primary or Duplication tab 
	
	
    } // end actionPerformed method
    
    
    
    
} // end ChangeAction class
