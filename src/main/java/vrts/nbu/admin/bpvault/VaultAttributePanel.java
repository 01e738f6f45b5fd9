/*
 * Builds and runs a Swing form for creating or changing a vault's attributes: name, vendor,
 * customer ID, robotic and offsite volume groups, slot seed or container use, and a list of MAPs.
 * The constructor lays out the widgets. initialize() then reads the selected object from
 * VaultBaseMgmt to find the robot, decides whether the MAPs controls show, and fills the fields
 * with defaults in "new" mode or from the selected VaultInfo in "change" mode. Robotic volume
 * groups load on a background thread. validateData() checks the fields and reports problems
 * through the parent dialog, and getVaultAttributes() packs the values into a nine-slot array.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import vrts.common.utilities.CharValidator;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.TableLayout;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;

/**
 * The panel is its own ActionListener for the vendor combo, both radio buttons and the MAPs change
 * button, and actionPerformed tells them apart by source identity.
 */
class VaultAttributePanel extends JPanel implements LocalizedConstants, VaultConstants, ActionListener{

	/**
	 * Holds either "new" or "change". initialize() and getVaultAttributes() act only on these two
	 * values, so any other value leaves the fields unfilled and slot 0 of the attribute array
	 * null.
	 */
	String					mode_;
	CommonLabel				vaultNameLabel_;
	CommonTextField			vaultName_;
	CommonLabel				vaultVendorLabel_;
	LightComboBox			vaultVendor_;
	CommonLabel				vaultRoboticLabel_;
	LightComboBox			roboticVolGrp_;
	CommonLabel				vaultOffsiteLabel_;
	CommonTextField			offsiteVolGrp_;
	VaultBaseMgmt 			vaultBaseMgmt_ = null;
	String 					vltName_;
	String 					vltVendor_;
	String 					vltOffsiteGrp_;
	String 					vltOffsiteSlot_;
	/**
	 * Holds the name the vault had when the panel opened in change mode. It is returned in slot 0,
	 * so the old name is still sent after the user edits vaultName_.
	 */
	String					oldVaultName_ = "";
	CommonLabel				vaultCustomerIDLabel_;
	CommonTextField			vaultCustomerID_;
	JRadioButton			slots_;
	JRadioButton            containers_;
	ButtonGroup				buttonGroup_;
	CommonLabel 			vaultSlotLabel_;
	CommonTextField			offsiteSlotSeed_;
	
	CommonLabel				mapsLabel_;
	JList					maps_;
	JScrollPane				mapsScroller_;
	DefaultListModel 		mapsModel_;
	CommonImageButton		changeMAPSButton_;
	
	/**
	 * Holds the robot the vault belongs to, taken from the selected object. initialize() reads its
	 * robot type without a null check, so the selection must be a VaultInfo or a VaultRobotInfo.
	 */
	VaultRobotInfo 			ri_ = null;
	/**
	 * Set only by enableMAPsPanel. It gates both filling mapsModel_ in initialize() and reading it
	 * in getMAPsArray().
	 */
	boolean					isMAPsEnabled_ = false; 
	VaultDataManager		vdm_ = null;
	/**
	 * Passed to getFilteredVolumeGroups on the worker thread to pick this robot's volume groups.
	 */
	String					robotNumberString_ = null;
	/**
	 * Gives the anonymous Runnables in getVolumeGroups a handle to this panel for setting the
	 * cursor.
	 */
	VaultAttributePanel		myself_ = null;
	VaultDialog				parentDialog_ = null;
	/**
	 * Starts true and is cleared on the event thread when the background load returns no volume
	 * groups.
	 */
	boolean					bDataValid_ = true;	   

	private static String debugHeader_ = "bpvault.CatalogBackupPanel-> ";
  	private static final int DEFAULT_DEBUG_LEVEL = 8;	


	/**
	 * Only builds the widgets. Data is loaded later by initialize(), which relies on
	 * setSelectedMgmtObject having been called here first.
	 */
	VaultAttributePanel(VaultDialog parent, VaultBaseMgmt baseMgmt, String mode){
		myself_ = this;

		parentDialog_ = parent;
		mode_ = mode;
		vaultBaseMgmt_ = baseMgmt;
		vaultBaseMgmt_.setSelectedMgmtObject();
		addComponents();
	}

	private void addComponents(){
		double double10 = 10.0;
		double double5  = 5.0;
		double fill     = -1.0;
		double pref     = -2.0;


		vaultNameLabel_ = new CommonLabel( LBc_VAULT_NAME );
		vaultName_ = new CommonTextField( 20 );
		vaultName_.setMaximumLength( 25 );
	        // Vault names are capped at 25 characters and may use a stricter set for the first
	        // character.
	        vaultName_.addValidator( new CharValidator( VALID_CHAR_STRING, VALID_FIRST_CHAR_STRING ) );
		vaultName_.setMargin(new Insets( 2, 3, 2, 3));

		vaultVendorLabel_ = new CommonLabel( LBc_VAULT_VENDOR );
		vaultVendor_ = new LightComboBox();

		vaultRoboticLabel_ = new CommonLabel( LBc_RBT_VOLGRP );
		roboticVolGrp_ = new LightComboBox();

		vaultOffsiteLabel_ = new CommonLabel( LBc_VAULT_VOLGRP );
		offsiteVolGrp_ = new CommonTextField( 20 );
	
		offsiteVolGrp_.setMaximumLength( 25 );
	        // Unlike the vault name and customer ID, the offsite group uses the same character set
	        // for its first character as for the rest.
	        offsiteVolGrp_.addValidator( new CharValidator( VALID_CHAR_STRING, VALID_CHAR_STRING ) );
		offsiteVolGrp_.setMargin(new Insets( 2, 3, 2, 3));

		vaultCustomerIDLabel_ = new CommonLabel(LBc_CUSTOMERID);
		vaultCustomerID_ = new CommonTextField(20);
		vaultCustomerID_.setMaximumLength(128);
	        vaultCustomerID_.addValidator( new CharValidator( VALID_CHAR_STRING, VALID_FIRST_CHAR_STRING ) );
		vaultCustomerID_.setMargin(new Insets( 2, 3, 2, 3));

    		slots_ = new JRadioButton( RB_SLOTS );
    	    	// Radio button events let actionPerformed enable, reset or clear the seed field.
    	    	slots_.addActionListener( this );

    	    	containers_ = new JRadioButton( RB_CONTAINERS );
    	    	containers_.addActionListener( this );

    	    	// The group makes slots and containers mutually exclusive, so exactly one is
    	    	// selected once initialize() picks one.
    	    	buttonGroup_ = new ButtonGroup();

    	    	buttonGroup_.add( slots_ );
    	    	buttonGroup_.add( containers_ );

		vaultSlotLabel_ = new CommonLabel( LBc_VAULT_SLOT_SEED );
		// The 18-pixel left inset sets the seed label under the slots option it belongs to.
		vaultSlotLabel_.setBorder( BorderFactory.createEmptyBorder( 0, 18, 0, 0 ) );
		offsiteSlotSeed_ = new CommonTextField(7);	
		offsiteSlotSeed_.allowPositiveNumericOnly( true );
		offsiteSlotSeed_.setMargin(new Insets( 2, 3, 2, 3));

		mapsLabel_ = new CommonLabel(LBc_MAPS);
		// The same model object is handed to SelectionDialog from actionPerformed and is read by
		// getMAPsArray(), so the list and the returned MAPs share one source.
		mapsModel_ = new DefaultListModel();
		maps_ = new JList(mapsModel_);

		mapsScroller_ = new JScrollPane(maps_);
		
		changeMAPSButton_ = new CommonImageButton(BTe_ChangeE);
		changeMAPSButton_.setDefaultCapable(false);
		changeMAPSButton_.addActionListener(this);
			
		JPanel bPane = new JPanel(new BorderLayout());
		bPane.add(changeMAPSButton_, BorderLayout.EAST);			

		JPanel vaultbox = new JPanel();
		vaultbox.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), LBc_VAULT_USING));

		double sslotylay[][]={ { double10, pref, pref, double10 },
			   { fill, fill , pref } };

		vaultbox.setLayout( new TableLayout( sslotylay ) );
		vaultbox.add( slots_,  "1, 0, 2, 0" );
		vaultbox.add( vaultSlotLabel_,  "1, 1, 1, 1" );
		vaultbox.add( offsiteSlotSeed_, "2, 1, 2, 1" );
		vaultbox.add( containers_,     "1, 2, 2, 2");

		JPanel geopanel = new JPanel();
		geopanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), LBc_GEOGRAPHIES));

		double geoTrim[][]={ {double5 , pref, double10, pref, double5 },
				{ pref, pref, double5, pref, pref, double5, pref, double5 } };

		geopanel.setLayout( new TableLayout( geoTrim ) );
		geopanel.add( vaultRoboticLabel_, "1, 0, 1, 0");
		geopanel.add( roboticVolGrp_,     "1, 1, 1, 1");
		geopanel.add( vaultOffsiteLabel_, "1, 3, 1, 3");
		geopanel.add( offsiteVolGrp_,     "1, 4, 1, 4");
		geopanel.add( mapsLabel_,     	  "3, 0, 3, 0");
		geopanel.add( mapsScroller_,        "3, 1, 3, 4");
		geopanel.add( bPane,  "3, 6, 3, 6");

		JPanel panel = new JPanel();
		double mainTrim[][]={ { double10, pref , double10, fill, double10 },
				{ double10, pref, pref, double5, pref, pref, double5, pref, pref, double10, pref, double10} };

		panel.setLayout( new TableLayout( mainTrim ) );

		panel.add( vaultNameLabel_, "1, 1, 1, 1" );
		panel.add( vaultName_, 	    "1, 2, 1, 2" );
		panel.add( vaultVendorLabel_,     "1, 4, 1, 4" );
		panel.add( vaultVendor_, 	    "1, 5, 1, 5" );
		panel.add( vaultCustomerIDLabel_,   "1, 7, 1, 7" );
		panel.add( vaultCustomerID_, 	    "1, 8, 1, 8" );
		panel.add( vaultbox, 		    "3, 3, 3, 8" );
		panel.add( geopanel, 		    "1, 10, 3, 10" );

		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
	}

	/**
	 * Must run after construction. It appends to the vendor combo and the MAPs model instead of
	 * replacing them, so a second call would add duplicate entries. It registers the vendor
	 * listener only at the end, so the selections it makes here do not fire actionPerformed.
	 */
	void initialize(){
		Object obj = vaultBaseMgmt_.getSelectedObject();
		vdm_ = vaultBaseMgmt_.getVaultDataManager();
		// For a vault, the robot is its parent; a selected robot is used directly.
		if( obj instanceof VaultInfo ){
			ri_ = ((VaultInfo)obj).getParent();
		}else if( obj instanceof VaultRobotInfo ){
			ri_ = (VaultRobotInfo)obj;
		}
		if(ri_ != null){
			robotNumberString_ = Integer.toString(ri_.getRobotNumber());			
		}
		// The empty first entry lets a new vault start with no vendor, which validateData() then
		// rejects. The combo is editable, so other vendors can be typed in.
		vaultVendor_.addItem("");
		if (vaultBaseMgmt_.isIMEnabled())	
	    		vaultVendor_.addItem( ST_IRON_MOUNTAIN );
		vaultVendor_.setEditable( true );

		// The customer ID stays disabled unless the vendor is ST_IRON_MOUNTAIN.
		vaultCustomerID_.setEnabled(false);

		if (!vaultBaseMgmt_.isContainerEnabled())
			containers_.setVisible(false);

		String robotType = ri_.getRobotType().trim();
		// enable the maps panel only if it is an ACS robot
		boolean enableMAPs = false;
		if(robotType.equalsIgnoreCase("ACS")){
			enableMAPs = true;
			int rh_version = vdm_.getReleaseNumber(ri_.getRobotControlHost());
			// robot control hosts below release 500000 do not support MAPs
			if(rh_version < 500000){
				enableMAPs = false;
			}
		}
		// For example, an ACS robot whose host reports release 600000 still hides the MAPs
		// controls when isACSMultiMAPEnabled() is false.
		enableMAPs = enableMAPs && vaultBaseMgmt_.isACSMultiMAPEnabled();
	
		if(enableMAPs){
			enableMAPsPanel(true);
		}else{	
			enableMAPsPanel(false);
		}

		if(mode_.equals("new")){
			// A null argument means no group is preselected. The load runs on another thread, so
			// the combo may still be empty when initialize() returns.
			getVolumeGroups(null);	
			vaultName_.setText( ST_DEFAULT_VAULT_NAME );
			vaultVendor_.setSelectedItem("");
			offsiteVolGrp_.setText( ST_DEFAULT_OFFSITE_GRP );
			offsiteSlotSeed_.setText( ST_DEFAULT_VAULT_SEED );
			slots_.setSelected(true);
			if(isMAPsEnabled_){
				// The default entry stands in for "ANY"; getMAPsArray() turns it back into "ANY".
				mapsModel_.addElement(ST_MAPs_DEFAULT);
			}
		}else if(mode_.equals("change")){
			// Change mode assumes the selected object is a VaultInfo, not a robot.
			VaultInfo vi = (VaultInfo)vaultBaseMgmt_.getSelectedObject(); 
			getVolumeGroups(vi.getRobotVolumeGroup());
			oldVaultName_ = vi.getVaultName();
			vaultName_.setText( oldVaultName_ );

			String vender = vi.getVaultVendor();
 			boolean venderfound = false;
                        // The loop does not break and compares case-sensitively, so the last exact
                        // match wins.
                        for( int index = 0; index < vaultVendor_.getItemCount(); index++ ){
                                if(vender.equals((String)vaultVendor_.getItemAt(index))){
                                        vaultVendor_.setSelectedIndex(index);
                                        venderfound = true;
                                }
                        }

                        // A vendor missing from the list is appended so it can still be shown as
                        // selected.
                        if( venderfound == false ){
                                vaultVendor_.addItem( vender );
                                vaultVendor_.setSelectedItem( vender );
                        }

			vaultCustomerID_.setText(vi.getCustomerID());
			// The customer ID is kept and editable only for ST_IRON_MOUNTAIN, matched
			// case-insensitively. Otherwise it is cleared and stays disabled.
			if(vender.equalsIgnoreCase( ST_IRON_MOUNTAIN )){	
	    			vaultCustomerID_.setEnabled( true );
			}else{
				vaultCustomerID_.setText("");
			}
			offsiteVolGrp_.setText( vi.getOffsiteVolumeGroup() );	
			if (vi.useContainers()){
				containers_.setSelected(true);
				// In container mode the seed is not loaded and its field is disabled.
				offsiteSlotSeed_.setEnabled(false);
			}else{
				slots_.setSelected(true);
				offsiteSlotSeed_.setText( vi.getVaultSeed() );
			}

			if(isMAPsEnabled_){
				String [] maps = vi.getMAPs();
				if(maps != null){
					// A stored list of just "ANY" is shown as the default entry, which mirrors
					// what getMAPsArray() does.
					if(maps.length == 1 && maps[0].equals("ANY"))
						mapsModel_.addElement(ST_MAPs_DEFAULT);
					else{
						for(int i = 0; i < maps.length; i++)
							mapsModel_.addElement(maps[i]);
					}
				}
			}
		}	
		// Registered last so that only user changes to the vendor reach actionPerformed.
		vaultVendor_.addActionListener(this);
	}

	/**
	 * Keeps the flag and the visibility of all four MAPs widgets in step.
	 */
	private void enableMAPsPanel(boolean value){
		isMAPsEnabled_ = value;
		mapsLabel_.setVisible(value);
		maps_.setVisible(value);
		mapsScroller_.setVisible(value);
		changeMAPSButton_.setVisible(value);
	}


	/**
	 * Only the first element is checked for the default entry: a model of [ST_MAPs_DEFAULT, "x"]
	 * yields {"ANY"}, while ["a", "b"] yields {"a", "b"}. When MAPs are hidden or the list is
	 * empty it returns {""}, never null.
	 */
	private String[] getMAPsArray(){
		  String [] mapsArray = null;

                  if(isMAPsEnabled_ && !mapsModel_.isEmpty()){           		    		
			if(((String)mapsModel_.elementAt(0)).equals(ST_MAPs_DEFAULT)){
				mapsArray = new String[1];
				mapsArray[0] = "ANY";
			}else{
				mapsArray = new String[mapsModel_.getSize()];
				for(int i = 0; i < mapsModel_.getSize(); i++)
                                	mapsArray[i] = (String)mapsModel_.elementAt(i);
                        }
                  }
		  if(mapsArray == null){
			mapsArray = new String[1];
			mapsArray[0] = "";
		  }

		return mapsArray;
	}
	
	/**
	 * The slots are: 0 robot number or old name, 1 name, 2 vendor, 3 robotic group, 4 offsite
	 * group, 5 seed as Integer, 6 untrimmed customer ID, 7 container flag as Boolean, 8 MAPs
	 * array.
	 */
	public Object[] getVaultAttributes(){
		String name = vaultName_.getText().trim();
		String vender = ((String)vaultVendor_.getSelectedItem()).trim();
		String customerId = vaultCustomerID_.getText();	
		String volgrp = offsiteVolGrp_.getText().trim();
		String seed = offsiteSlotSeed_.getText().trim();
			boolean isContainer = false;
		String [] maps = getMAPsArray();


		if(slots_.isSelected())
			isContainer = false;
		else if(containers_.isSelected()){
			isContainer = true;
			// Container mode replaces the seed, which is blank there, with a constant so the parse
			// below has a number.
			seed = ST_DEFAULT_VAULT_SEED_CONTAINERS;
		}


		String robvolgrp = (String)roboticVolGrp_.getSelectedItem();
		// The selection is null while the background load is pending or after it found no groups;
		// it is then sent as "".
		if( robvolgrp == null )
				robvolgrp = "";

		// index 0 holds the robot number for a new vault, or the old vault name when changing
		Object[] vault_attributes = new Object[9];
		vault_attributes[1] = name;
		vault_attributes[2] = vender;
		vault_attributes[3] = robvolgrp;
		vault_attributes[4] = volgrp;
		// A seed such as "12" becomes Integer 12. In slots mode, validateData() is what ensures
		// the text is digits.
		vault_attributes[5] = new Integer(Integer.parseInt(seed));
		vault_attributes[6] = customerId;
		vault_attributes[7] = new Boolean(isContainer);
		vault_attributes[8] = maps;

		if(mode_.equals("new")){
			VaultRobotInfo vri = ri_;
			vault_attributes[0] = new Integer(vri.getRobotNumber());
		}if(mode_.equals("change")){
			vault_attributes[0] = oldVaultName_;
		}
		
		return vault_attributes;
	}

	/**
	 * Empty fields are gathered into one message, but a bad seed returns at once. For example, an
	 * empty name with seed "0" reports only the seed error.
	 */
	public boolean validateData(){
		String name = vaultName_.getText().trim();
		String vender = ((String)vaultVendor_.getSelectedItem()).trim();
		String customerId = vaultCustomerID_.getText();
		String volgrp = offsiteVolGrp_.getText().trim();
		String seed = offsiteSlotSeed_.getText().trim();
		String robvolgrp = (String) roboticVolGrp_.getSelectedItem();

		Vector emptyFields = new Vector(6);
		int numEmptyFields = 0;

		if( name.equals("") ){
			emptyFields.add(new String(CH_Vault_Name));
			numEmptyFields++;
		}

		if( vender == null || vender.equals("")){
			emptyFields.add(new String(CH_Vault_Vendor));
			numEmptyFields++;
		}

		// The customer ID is required only for the ST_IRON_MOUNTAIN vendor.
		if(vender.equalsIgnoreCase(ST_IRON_MOUNTAIN) && 
			(customerId.equals("") || customerId == null)){
			emptyFields.add(new String(CH_CustomerID));
			numEmptyFields++;

		}

		if( robvolgrp == null || robvolgrp.equals("")  ){
			emptyFields.add(new String(CH_Robot_Volgrp));
			numEmptyFields++;
		}

		if( volgrp.equals("") ){
			emptyFields.add(new String(CH_Vault_Volgrp));
			numEmptyFields++;
		}

		// The seed is checked only in slots mode, because container mode substitutes its own seed.
		if( slots_.isSelected()){
			if( seed.equals("") ){
		    		emptyFields.add(new String(CH_Vault_Seed));
				numEmptyFields++;
			}else{
                                CharValidator validator = new CharValidator( "0123456789" );
				if(!validator.isValid(seed, true)){
                                        showerrormessage( ST_OFFSITE_SLOT_SEED_INVALID );
                                        return false;
                                }else{
                                        // The check above allows digits only, so this rejects "0"
                                        // and strings of zeros.
                                        if(Integer.parseInt(seed) <= 0){
						showerrormessage( ST_OFFSITE_SLOT_SEED_INVALID );
                                        	return false;
					}

                                }

			}
		}

		if (numEmptyFields == 0){
			return true;
		}else{
			StringBuffer buf = new StringBuffer();
			if (numEmptyFields == 1)
				buf.append( STc_EMPTY_FIELD_MSG );
			else
				buf.append( STc_EMPTY_FIELDS_MSG );

			// Vector.toString lists the labels in brackets, so two empty fields give
			// STc_EMPTY_FIELDS_MSG followed by something like "[A, B]".
			buf.append(emptyFields.toString());
			showerrormessage(buf.toString());
			return false;
		}
	}// validate ends 

	public void actionPerformed( ActionEvent ae ){
		if(ae.getSource() == vaultVendor_){
                        // The vendor text is matched case-insensitively, and leaving that vendor
                        // clears any typed customer ID.
                        if(((String)vaultVendor_.getSelectedItem()).equalsIgnoreCase(ST_IRON_MOUNTAIN)){
                                vaultCustomerID_.setEnabled(true);
                        }else{
                                vaultCustomerID_.setText("");
                                vaultCustomerID_.setEnabled(false);
                        }
                }
		
                if( ae.getSource() == slots_ ){
                        if( slots_.isSelected() ){
                                // Choosing slots again resets the seed to the default and drops
                                // any earlier value.
                                offsiteSlotSeed_.setText( ST_DEFAULT_VAULT_SEED );
                                offsiteSlotSeed_.setEnabled(true);
                        }
                }

                if( ae.getSource() == containers_ ){
                        if( containers_.isSelected() ){
                                // The seed is blanked because getVaultAttributes() uses a fixed
                                // seed for containers.
                                offsiteSlotSeed_.setText( "" );
                                offsiteSlotSeed_.setEnabled(false);
                        }
                }
		
		if(ae.getSource() == changeMAPSButton_){
			SelectionDialog msd = new SelectionDialog(ST_SPECIFY_MAPs, vaultBaseMgmt_, "MAPS", mapsModel_); 	
			msd.setVisible(true);	
		}

	}
	// loads the robotic volume groups on a worker thread
	private void getVolumeGroups(final String volumeGroup){
		// The wait cursor is reset in the worker's finally block through invokeLater, so it is
		// restored even when the load throws or is interrupted.
		myself_.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try{

			Runnable whatToDo = new Runnable(){
				public void run(){
					debugPrint("---calling refreshModels from popup:" + Thread.currentThread() + ((SwingUtilities.isEventDispatchThread())?" EVD thread":
  										" worker thread"));

					try{
						final String [] allVolgrps = vdm_.getFilteredVolumeGroups(false, robotNumberString_);
						// An interrupted load returns before touching the combo, leaving
						// bDataValid_ unchanged; the finally block still resets the cursor.
						if( vdm_.getLoadInterrupted() ){
							return ;
						}

						// The Swing updates are posted to the event thread because this code runs
						// on the worker thread.
						SwingUtilities.invokeLater(new Runnable(){
							public void run(){
								// A null or empty result marks the data invalid. The preselection
								// is applied only after the items are added, so the vault's
								// current group can be matched.
								if(allVolgrps != null && allVolgrps.length > 0){
									for(int i=0; i<allVolgrps.length; i++)
										roboticVolGrp_.addItem( allVolgrps[i] );
									if( null != volumeGroup ) roboticVolGrp_.setSelectedItem( volumeGroup );
								}else
									bDataValid_ = false;
							}
						});
					}finally{
						SwingUtilities.invokeLater(new Runnable(){
							public void run(){
								myself_.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
							}
						});
					}

					debugPrint("---returned from refreshModels:" + Thread.currentThread() + ((SwingUtilities.isEventDispatchThread())?" EVD thread":
																	" worker thread"));


				}
			};
			Thread thread = new Thread( whatToDo );
			// Starts the load and returns at once, without waiting for the groups.
			thread.start();
		}catch( Exception ex ){}
	}

	/**
	 * All validation errors are shown by the parent dialog, not by this panel.
	 */
	private void showerrormessage(String errormsg){	
		parentDialog_.displayErrorMessage(errormsg);
	}

  	protected static void debugPrint( String str ){
          	Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + str, true);
     	}

	/**
	 * Returns false only after a finished load found no volume groups, and stays true while the
	 * load is still pending.
	 */
	public boolean isDataValid(){
		return bDataValid_;
	}
}
