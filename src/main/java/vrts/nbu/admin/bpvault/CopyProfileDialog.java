package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.CharValidator;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.TableLayout;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.vault.dto.ProfileInfo;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;

/**
 * Dialog used to copy a profile to a vault
 *
 */
public class CopyProfileDialog extends CommonBaseDialog
		                implements VaultConstants, LocalizedConstants {

    // pointers to GUI objects
    //
    CommonLabel     msgLabel_;
    CommonLabel     profileCopyLabel_;
    CommonTextField profileToCopy_;
    CommonLabel     vaultLabel_;
    LightComboBox   vault_;
    CommonLabel     newProfileLabel_;
    CommonTextField newProfileName_;

    VaultBaseMgmt vaultBaseMgmt_ = null;
    VaultInfo[] vaultsArray_ = null;
    ProfileInfo profileInfo_ = null;
        
    /**
     * Non-static constructor
     * @param title Dialog frame title as a String
     * @param vaultMgmt VaultBaseMgmt
     */   
    public CopyProfileDialog(String title, VaultBaseMgmt vaultMgmt) {

        super(vaultMgmt.getFrame(), title, false, null);
        
	    this.vaultBaseMgmt_ = vaultMgmt;
		
        // addComponents must run first: initialize fills the text fields and the combo box that
        // addComponents creates.
        addComponents();
		
		initialize();
						
    } // end constructor
    
      
    private void addComponents() {
        
	    // get the button panel
	    //           
        JPanel buttonPanel = createButtonPanel();
        setDefaultButton(getButton("OK"));
        
        msgLabel_ = new CommonLabel(LB_COPY_PROFILE_MSG);
        
        profileCopyLabel_ = new CommonLabel(LBc_PROFILE_TO_COPY);        
        
        profileToCopy_ = new CommonTextField(50);
        profileToCopy_.setMargin(new Insets(2,3,2,3));
        // The profile to copy is shown for reference only and cannot be edited.
        profileToCopy_.setEnabled(false);
        
        vaultLabel_ = new CommonLabel(LBc_VAULT); 
        
        vault_ = new LightComboBox();
                        
        newProfileLabel_ = new CommonLabel(LBc_NEW_PROFILE); 
                       
        newProfileName_ = new CommonTextField(50);
        // The new name is capped at 128 characters, and the validator limits both the first
        // character and the remaining characters.
        newProfileName_.setMaximumLength(128); 
		newProfileName_.addValidator( new CharValidator(VALID_CHAR_STRING,
    			 VALID_FIRST_CHAR_STRING) );
        newProfileName_.setMargin(new Insets(2,3,2,3));
                
        double e =         10;
        double j =         -1.0;
        double p =         -2.0;
    
        JPanel fldPanel = new JPanel(); // this panel fills the dialog
        double sizeFullX = buttonPanel.getPreferredSize().getWidth();
        // Row indices: 1 message, 3 and 4 source profile, 6 and 7 vault, 9 and 10 new name, 12
        // buttons. The rows in between are 10-unit gaps. The add constraints below must use these
        // indices.
        double sizeFullY[] = { 
            e,
            p, e, p, p, e,
            p, p, e,
            p, p, e,
            p, e,
        };
        // The single content column is as wide as the button panel's preferred width, so every
        // field matches the buttons' width.
        double sizeFull[][] = {{e, sizeFullX, e}, sizeFullY};
        fldPanel.setLayout(new TableLayout(sizeFull));

    // This is the layout position code for the interior panel
    //
	fldPanel.add(msgLabel_,         "1, 1, 1, 1");        
        fldPanel.add(profileCopyLabel_, "1, 3, 1, 3");        
        fldPanel.add(profileToCopy_,    "1, 4, 1, 4");        
        fldPanel.add(vaultLabel_,       "1, 6, 1, 6");
        fldPanel.add(vault_,            "1, 7, 1, 7");       
        fldPanel.add(newProfileLabel_,  "1, 9, 1, 9");
 		fldPanel.add(newProfileName_,   "1, 10, 1, 10");       
        fldPanel.add(buttonPanel,       "1, 12, 1, 12");

	    this.setLayout(new BorderLayout());
	    this.add(fldPanel, BorderLayout.CENTER);
	    // pack runs after every component is added, so the dialog is sized from their preferred
	    // sizes.
	    this.pack();
    }
        
    /**
     * Fill in the profile to copy, the list of vaults of its robot
     * and the default new profile name
     */
    private void initialize() {
								
		// Init data
		//
        profileInfo_ = (ProfileInfo)vaultBaseMgmt_.getSelectedObject();
		
		// Init profile to copy. Must be the profile at which
		// the cursor is located.
		//
		    String profileStr = profileInfo_.getProfileName();
		    
		    profileToCopy_.setText(profileStr);
		    
		// Init vault where profile will be copied to.		
		//
		VaultInfo profileParent = ((VaultProfileMgmt) vaultBaseMgmt_).getVaultInfo();
		    // The profile's vault is the one the profile view shows, and its robot is the
		    // vault's parent. The selection must be a ProfileInfo.
		    String vaultNameStr = profileParent.getVaultName();
		    
		    VaultRobotInfo robotInfo = profileParent.getParent();
		    // Only vaults of the source profile's own robot are offered as targets.
		    vaultsArray_ = vaultBaseMgmt_.getVaults(robotInfo);				
               
		    for ( int i = 0; i < vaultsArray_.length; i++ ) {
		        vault_.addItem(vaultsArray_[i].getVaultName());
            }
		    
		    // The source vault is preselected. It is found by name among the items added above.
		    vault_.setSelectedItem(vaultNameStr);
		    
        // Init new profile name
        //
		newProfileName_.setText(ST_DEFAULT_PROFILE_NAME);
		        
    } // end initialize method
    
    /**
     * Validator method
     * 1) check if profile name is unique in vault
     * 2) check if profile name is not empty
     * @return true if everything is ok or false otherwise
     */
    private boolean ValidateDialog(String profileStr, VaultInfo vault) {

	    // The profile name must be unique in the vault
	    //	
	    if (!vaultBaseMgmt_.isProfileUnique(vault, profileStr)) {

  	       	// Uniqueness is checked before emptiness, so an empty name is passed to
  	       	// isProfileUnique first.
  	       	displayErrorMessage(ST_PROFILE_ALREADY_EXISTS);
	        return false;
	    }
        
  	    // The profile name can not be spaces
        //
  	    if ( profileStr.equals("") ) {
  	        
            displayErrorMessage( STc_EMPTY_FIELD_MSG + LBc_NEW_PROFILE );
            return false;
  	    }
     	
       	return true;
    }
    
    /** OK button event handler. Used to copy the profile to a selected vault.
     *
     */
    public void okButton_clicked() {
        
        // Trimming turns a name made only of spaces into "", which then fails the empty check.
        String profileStr = newProfileName_.getText().trim();   
        
        // Get selected vault
        //        
        String vaultStr = (String) vault_.getSelectedItem();         
        VaultInfo vault = null;

        // The combo box holds only names, so the VaultInfo is found by name again. If two vaults
        // share a name, the last one wins.
        for ( int i = 0; i < vaultsArray_.length; i++ ) {

            if ( vaultStr.equals(vaultsArray_[i].getVaultName()) ) {
                vault = vaultsArray_[i];
            }
        }
                        		    		
    	// Validate profile name and finish
        //
        if ( ValidateDialog( profileStr, vault) ) {
            
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            
            // The copy is made before the profile dialog is built, and it is made even when that
            // dialog is never shown.
            ProfileInfo newProfileInfo = 
		        vaultBaseMgmt_.getVaultPortal().copyProfile(profileStr, vault, profileInfo_);
   
			ProfileDialog profileDlg = 
			    new ProfileDialog(vaultBaseMgmt_, vault, newProfileInfo);

			// This dialog is hidden before the profile dialog opens and stays hidden even when
			// loading was interrupted.
			this.setVisible(false);

			if (!vaultBaseMgmt_.getVaultDataManager().getLoadInterrupted()) {
	            profileDlg.setVisible(true);	        	    
			}
	                
    	}         	
                
    } // end okButton_clicked method

    /** Help button event handler. Used to show help topics.
     *
     */
    public void helpButton_clicked() {

	    Util.showHelpTopic ("Vault", "HVIDD_COPY_PROFILE", Util.getWindow(this));
	    
    } // end helpButton_clicked method

} // end CopyProfileDialog class
