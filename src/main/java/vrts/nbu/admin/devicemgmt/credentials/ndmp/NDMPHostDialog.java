package vrts.nbu.admin.devicemgmt.credentials.ndmp;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.table.DefaultTableModel;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.NBUConstants;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.NDMPServerInfo;

/**
 * The NDMPHostDialog used when adding or modifying a NDMP host and its 
 * credential(s)
 */
public class NDMPHostDialog extends CommonBaseDialog implements LocalizedConstants,
                                                ActionListener, CaretListener,
                                                NBUConstants, NBUHelpConstants {
	
	/** Constant that defines a global credential type */
	public static final int GLOB_CRED			= 1;
	
	/** Constant that defines a filer credential type */
	public static final int FILER_CRED			= 2;
	
	/** Constant that defines an individual (user) credential type */
	public static final int USER_CRED			= 3;
	
	// Variables used for layout 
    static final int Indent               = 10;  // Indent Space 
    static final int S_Indent             = 2;   // Small Indent
    
    /** Default password used to display on the screen when masking the main password field */
    public static final String DEFAULT_PASSWORD = "*******";
    
    // Array of potential host names
    String[] hostnames = null;
    
    // Media server names to perform device discovery
    String[] deviceDiscHostNames = null;
    
    // Initial USER specified NDMP Host name 
    String ndmpHostName = null;
    
    // Label of the Host Name
    JLabel ndmpHostLabel = null;
    
    // Panel for the Host Name
    JPanel ndmpHostPanel = null;
    
    // Label and combobox for device discovery host names
    CommonLabel devDiscoveryHostsLabel = null;
    LightComboBox devDiscoveryHostsComboBox = null;
    
    // Credential radio buttons
    CommonRadioButton globCredRadioButton  = null;
    CommonRadioButton filerCredRadioButton = null;
    CommonRadioButton userCredRadioButton  = null;
    
    // Stores the original (i.e. when initialized) credential type
    private int origCredType = GLOB_CRED; 
    
    // Used to store the USER selecte credential type
    private int selectedCredType = GLOB_CRED;
    
    /** Label of the Username field under Filer Specific credential */
    CommonLabel usrLabel = null;
    
    // Original user name entered at start
    String origUserId = null;
    
    /** User name field under Filer Specific credential */
    CommonTextField usrField = null;
    
    /** Label of the password under Filer Specific credential */
    CommonLabel pswdLabel = null;
    
    /** Password field under Filer Specific credential */
    JPasswordField pswdField = null;
    
    /** Label of the confirm password under Filer Specific credential */
    CommonLabel confirmPswdLabel = null;
    
    /** Confirm Password field under Filer Specific credential */
    JPasswordField confirmPswdField = null;
    
    /** Button for the Advanced Credential Configuration */
    CommonImageButton advConfButton = null;
    
    /** Advanced Credential Configuration dialog */
    AdvancedCredentialDialog advCredDialog = null;
    
    /** Background grayish color */
    Color backgroundColor = Color.lightGray;
    
    /** Ok button */
    CommonImageButton okButton = null;
    
    // Caret positions of the filer credential fields, used to enable the OK button
    int usrnameCaret = 0;
    int pswdCaret = 0;
    int confirmPswdCaret = 0;
    
    // password 
    char[] pswd = null;
    
    // String media server under which this NDMP host is associated with
    String mediaServer = null;
	
    Frame parent = null;
    
    AddCredentialAction addCredAction = null;
    
    // Saves the selected NDMP information
    NDMPServerInfo[] ndmpHosts_ = null;
    
    // Saves the originally entered Additional credentials
    Vector origList = new Vector();
    
    private boolean m_dataChanged = false;  
   
    public NDMPHostDialog(Frame parent, ActionListener master, String[] hostnames) {
        super(parent, DG_NEW_NDMP_HOST, true, master);
        this.hostnames = hostnames;
        this.parent = parent;
        constructMainPanel();
    }
    
    /**
     * This constructor leaves the parent field null; only the Frame constructor sets it.
     */
    public NDMPHostDialog(Dialog parent, ActionListener master, String[] hostnames) {
        super(parent, DG_NEW_NDMP_HOST, true, master);
        this.hostnames = hostnames;
        constructMainPanel();
    }
    
    public void setAddCredentialAction(AddCredentialAction addCredAction) {
    	this.addCredAction = addCredAction;
    	// Passes the host names current at this moment. A later setHostNames reaches addCredAction
    	// only when the advanced button is next pressed.
    	addCredAction.setMediaHostNames(getHostNames());
    }
    
    /** Set the list of media host names in the dialog 
     * @param hostnames
     */
    public void setHostNames(String[] hostnames) {
    	this.hostnames = hostnames;
    }
    
    /** Retrieve media host names
     * @return hostnames
     */
    public String[] getHostNames() {
    	return hostnames;
    }
    
    /** Set the list of media host names for device discovery
     * @param deviceDiscHostNames
     */
    public void setDeviceDiscHostNames(String[] deviceDiscHostNames) {
    	this.deviceDiscHostNames = deviceDiscHostNames;
    }
    
    /** Retrieve return the device disc host name selected
     * @return selected host name
     */
    public String getDeviceDiscHostName() {
    	return (String)devDiscoveryHostsComboBox.getSelectedItem();
    }
    
    private void constructMainPanel() {
        setLayout(new GridBagLayout());
        
        // Construct the Main Panel
        GUIHelper.addTo(this, createMainPanel(), 
                0, 0, 
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(20, 10, 10, 10), 1.0, 0.0);
        
        // Construct the button panel ...
        GUIHelper.addTo(this, createButtonPanel(true, false),
                0, 1,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 20, 10), 1.0, 0.0);	
        
		// Add the default button to the dialog ...
		okButton = getButton("OK");
		// The OK button exists only after createButtonPanel has run, and it becomes the default
		// button so Enter triggers it. okButton must be set before updateOKButton is first called.
		setDefaultButton(okButton);
        
        // Adjust the frame so that it looks just right ...
        pack();
    }
    
    private JPanel createMainPanel() {
        JPanel panel = new JPanel();
        
        // The lightGray default is replaced by the look-and-feel background of a plain panel.
        backgroundColor = panel.getBackground();
        
        panel.setLayout(new GridBagLayout());
        
        // First Compoent: northPanel
        ndmpHostLabel = new JLabel(Util.format(FMT_NDMP_HOST, new String()));
        ndmpHostPanel = new JPanel(new GridBagLayout());
        ndmpHostPanel.setBorder(BorderFactory.createLineBorder(Color.gray));
        GUIHelper.addTo(ndmpHostPanel, ndmpHostLabel, 
                0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(S_Indent, Indent, S_Indent, Indent), 
                1.0, 1.0);
        
        // Device Discovery label and comboBox
        devDiscoveryHostsLabel = new CommonLabel(LBc_Host_Perform_Device_Discovery);
        devDiscoveryHostsComboBox = new LightComboBox();
        
        // Add them to the panel
        GUIHelper.addTo(panel, ndmpHostPanel, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 10, 0), 
                0.0, 0.0);
        GUIHelper.addTo(panel, devDiscoveryHostsLabel, 
        		0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, S_Indent, 0), 
                0.0, 0.0);
        GUIHelper.addTo(panel, devDiscoveryHostsComboBox, 
        		0, 2,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 10, 100), 
                0.0, 0.0);
        
        // Second Panel: Credential
        GUIHelper.addTo(panel, createCredentialPanel(),
                0, 3, 
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 
                1.0, 0.0);

        return panel;
    }
    
    /**
     * Java specific method used in updating views and models after constructing 
     * the dialog.
     * 
     * @param ndmpHosts an array of NDMPServerInfo
     */
    public void initialize(final NDMPServerInfo[] ndmpHosts) {
        // Update the title of this dialog box	
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Queued, so it runs after setNDMPHostName below has set the DG_NEW_NDMP_HOST
                // title, and the DG_CHANGE_NDMP_HOST title wins. ndmpHosts must have at least one
                // element; index 0 is read here and below, and an empty array throws.
                setTitle(LocalizedConstants.DG_CHANGE_NDMP_HOST + " - " + ndmpHosts[0].getNDMPServerName());
            }
        });
        
        // Saves the NDMPServerInfo for later use
    	this.ndmpHosts_ = ndmpHosts;
    	
        // Store the name of the media server name
    	this.mediaServer = ndmpHosts[0].getMediaServerName();
    	
    	// Store the original user name
    	this.origUserId = ndmpHosts[0].getUserName();
        
        // First Compoent: Set the NDMP Host name
    	setNDMPHostName(ndmpHosts[0].getNDMPServerName());
    	
    	// Default USER selected credential setting 
        this.userCredRadioButton.setSelected(true);

        // Second Panel: Credential
        /*******************
         * Scenario: Global, Filer and user defined ...
         *   a) Default to Filer specific (if multiple hosts with filer specific creds),
         *   b) Else will default to Global
         *   c) Else will default to one
         */
    	boolean setCredFilerSpecific = false;
        // Pick the credential to show: the first filer entry, else the first global entry, else
        // ndmpHosts[0]. The flag is also set for a global match, so it only means that some entry
        // was chosen.
        for(int i=0;i<ndmpHosts.length;i++) {
        	
            // Do filer specific next...
            if(ndmpHosts[i].isCredTypeFiler()) {
            	setCredential(ndmpHosts[i]);
            	setCredFilerSpecific = true;
            	break;
            }
        }
        
		// Was a filer specific credential assigned?
        if(!setCredFilerSpecific) {
        	
            /*******************
             * Scenario: Only globals & user defined exist. Default to Global 
             */ 
            for(int i=0;i<ndmpHosts.length;i++) {
                
                // Try look for global 
                if(ndmpHosts[i].isCredTypeGlobal()) {
                	setCredential(ndmpHosts[i]);
                	setCredFilerSpecific = true;
                	break;
                }
            }
        }
        
		// Was a filer specific or global credential assigned?
        if(!setCredFilerSpecific) {
        	
        	/*******************
        	 * Default scenario: Pick the first one. Probably only individual types
        	 * exist 
        	 */
        	setCredential(ndmpHosts[0]);
        }
        
        // Saves the NDMP credential as originally listed
        origList.clear();
        for(int i=0;i<ndmpHosts.length;i++) {
        	origList.add(ndmpHosts[i]);
        }
    }
    
    /** Did the (Originally) assigned filer credential changed?
     * @return true is new credential, false otherwise
     */
    public boolean hasFilerCredChanged() {
    	// A change counts only while the filer type is selected. Typing in the filer fields and
    	// then choosing another type reports false.
    	if(getSelectedCredType() == FILER_CRED)
    		return m_dataChanged;
    	else
    		return false;
    }
    
    /** Assigns the default credential selection according the 
     * passed NDMPServerInfo
     */
    private void setCredential(NDMPServerInfo ndmpServerInfo) {
		// USER_CRED selects no radio button, so the user button selected by initialize stays on.
		// An unknown type leaves both credential types and the fields unchanged.
		switch(ndmpServerInfo.getCredType()) {
		case GLOB_CRED:	
			{
				this.globCredRadioButton.setSelected(true);
				
				// Set the default credential type
                this.origCredType = GLOB_CRED;
				this.selectedCredType  = GLOB_CRED;
				
				// Set the single panel components to disabled
				setSinglePanelEnabled(false);
		        break;
			}
		case FILER_CRED:	
			{
				this.filerCredRadioButton.setSelected(true);
				
				// Set the default credential type
                this.origCredType = FILER_CRED;
				this.selectedCredType  = FILER_CRED;
				
				// Set the single panel components to editable
				setSinglePanelEnabled(true);
				this.usrField.setText(ndmpServerInfo.getUserName());
				
				// User cannot see the password (hence make it look like default password)
				this.pswdField.setText(DEFAULT_PASSWORD);
				// The real password is not available here. The fields show the mask, and
				// getNDMPInfo returns it as the password until the user types into a filer field.
				this.confirmPswdField.setText(DEFAULT_PASSWORD);
		        break;
		        }
		case USER_CRED:	
			{
				// Set the default credential type
                this.origCredType = USER_CRED;
				this.selectedCredType  = USER_CRED;
		        break;
		        }
		default:	break;
		}
    }
    
    private JPanel createCredentialPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        
        // Add it with a titled border
        EtchedBorder etchedBorder = new EtchedBorder(EtchedBorder.LOWERED);
        panel.setBorder(new TitledBorder(etchedBorder, LB_NDMP_Host_Credentials));
        
        // Compoent 1: Global Credential
        GUIHelper.addTo(panel, createGlobNDMPCredentialPanel(), 
                0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(Indent, 0, 0, 0), 
                0.0, 0.0);
        
        // Compoent 2: Filer Credential
        GUIHelper.addTo(panel, createFilerCredentialPanel(), 
                0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(Indent, 0, 0, 0), 
                0.0, 0.0);
        
		// Compoent 3: User Credential
        GUIHelper.addTo(panel, createIndividualCredentialPanel(), 
                0, 2,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(Indent, 0, 0, 0), 
                0.0, 0.0);
        
        // Compoent 4: Advanced Credential
        GUIHelper.addTo(panel, createAdvancedConfig(), 
                0, 3,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(Indent, Indent, S_Indent, Indent), 
                1.0, 1.0);

        // Group the credentials together
		ButtonGroup group = new ButtonGroup();
		// Grouping makes the three buttons mutually exclusive. Global starts selected, so the
		// filer fields start disabled to match.
		group.add(globCredRadioButton);
		group.add(filerCredRadioButton);
		group.add(userCredRadioButton);
	    
        // Disable the filer credential fields
        setSinglePanelEnabled(false);
        
        return panel;
    }
    
    // Label: NDM Credentials on All NDMP Hosts
    // Radio button/Global Credentials
    private JPanel createGlobNDMPCredentialPanel() { 
        JPanel panel = new JPanel(new GridBagLayout());
        
        // Let's create the radio button for Global NDMP Credentials
        this.globCredRadioButton = new CommonRadioButton(LB_Global_NDMP_Credential);
        this.globCredRadioButton.addActionListener(this);
        this.globCredRadioButton.setSelected(true);
        
        // Now add to the panel for layout
        GUIHelper.addTo(panel, this.globCredRadioButton, 
                0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(Indent, Indent, 0, 0), 
                0.0, 0.0);
        return panel;
    }
    
    // Label: Filer Specific Credential
    // Radio Button: Set Credential for this Filer
    // Labels: Username, Password, Confirm
    // Text Fields: Username, Password, Confirm
    private JPanel createFilerCredentialPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        
        // create filer credential radio button
        this.filerCredRadioButton = new CommonRadioButton(LB_Filer_Credential);
        this.filerCredRadioButton.addActionListener(this);
        
        // Labels: Username, Password, Confirm ...
        this.usrLabel = new CommonLabel(LBc_User_Name);
        this.usrField = new CommonTextField();
        this.pswdLabel = new CommonLabel(LBc_Password);
        this.pswdField = new JPasswordField();
        this.confirmPswdLabel = new CommonLabel(LBc_Confirm_Password);
        this.confirmPswdField = new JPasswordField();
        
		// Set up the linkage between the data changed method and the various fields
		this.usrField.addCaretListener(this);
        this.pswdField.addCaretListener(this);
        this.confirmPswdField.addCaretListener(this);
        MyKeyListener keyListener = new MyKeyListener();
        this.usrField.addKeyListener(keyListener);
        this.pswdField.addKeyListener(keyListener);
        this.confirmPswdField.addKeyListener(keyListener);
   
        // Add the radio button to the panel          
        GUIHelper.addTo(panel, this.filerCredRadioButton, 
                0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, Indent, 0, 0), 
                0.0, 0.0);
        
        // Add the Username label and Textfield to the panel
        GUIHelper.addTo(panel, this.usrLabel, 
                0, 2,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(Indent, 20, S_Indent, 0), 
                0.0, 0.0);
        GUIHelper.addTo(panel, this.usrField, 0, 3,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 20, Indent, 80), 
                0.0, 0.0);
        
	    // Add the Password label and Textfield to the panel
	    GUIHelper.addTo(panel, this.pswdLabel, 0, 4,
	            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
	            new Insets(0, 20, S_Indent, 0), 
	            0.0, 0.0);
	    GUIHelper.addTo(panel, this.pswdField, 0, 5,
	            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
	            new Insets(0, 20, Indent, 80), 
	            0.0, 0.0);
        
	    // Add the Confirm Password label and Textfield to the panel
	    GUIHelper.addTo(panel, this.confirmPswdLabel, 0, 6,
	            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
	            new Insets(0, 20, S_Indent, 0), 
	            0.0, 0.0);
	    GUIHelper.addTo(panel, this.confirmPswdField, 0, 7,
	            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
	            new Insets(0, 20, Indent, 80), 
	            0.0, 0.0);
        
        return panel;
    }
    
    // Radio Button: Set Credential for each User
    // Label: All user names and passwords will be entered later
    private JPanel createIndividualCredentialPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        
        // create User Credential Radio Button
        this.userCredRadioButton = new CommonRadioButton(LB_User_Credential);
        this.userCredRadioButton.addActionListener(this);
        
        // Add the user credential radio button to the panel
        GUIHelper.addTo(panel, this.userCredRadioButton, 
                0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, Indent, 0, 0), 
                1.0, 0.0);
        
        // Create a multiline text field and add it onto the panel
        MultilineLabel explanation = new MultilineLabel(LB_User_Credential_NOTE);
        GUIHelper.addTo(panel, explanation,
                0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 30, S_Indent, 0), 
                1.0, 1.0);
        
        return panel;
    }
    
    // Label: Available only after completing ...
    // Button: Advanced Configuration ...
    private JPanel createAdvancedConfig() {
        JPanel panel = new JPanel(new GridBagLayout());
        
        // Explanation for the advanced configuration
        MultilineLabel explanation = new MultilineLabel(LB_NDMP_Advanced_Config_Note);
        
        this.advConfButton = new CommonImageButton(LBe_Advanced_Config);
        this.advConfButton.setActionCommand("new");
        this.advConfButton.addActionListener(this);
        
        // Add the explanation and the button to the panel
        GUIHelper.addTo(panel, explanation, 
                0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, Indent, Indent), 
                1.0, 1.0);
        GUIHelper.addTo(panel, this.advConfButton,
                0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, Indent, 0), 
                1.0, 1.0);
        return panel;
    }
    
    /**
     * Method to reset positions and selection ...
     */
    public void reset() {
    	
    	// Clean up the collected data
    	this.ndmpHosts_ = null;
    	this.m_dataChanged = false;
    	
        // Set the default credential type
        this.origCredType = GLOB_CRED;
        // Both types go back to global, matching the global button selected below and the disabled
        // filer fields.
        this.selectedCredType  = GLOB_CRED;
        
        // Clean up the screen
        if(this.advCredDialog != null) {
            // The advanced dialog instance is kept and cleared, not discarded, so credentials
            // entered there do not carry over to the next use.
            this.advCredDialog.reset();
        }
        this.globCredRadioButton.setSelected(true);
        this.pswd = null;
        this.ndmpHostLabel.setText("");
        this.usrField.setText("");
        this.pswdField.setText("");
        this.confirmPswdField.setText("");
        
        // Set the single panel
        setSinglePanelEnabled(false);
        
        // Check to see if the device discovery host names were set
        if(this.deviceDiscHostNames == null) {
        	// The discovery host controls are shown only when setDeviceDiscHostNames was called
        	// before reset(); until the first reset() the combo is visible with an empty model.
        	this.devDiscoveryHostsComboBox.setVisible(false);
        	this.devDiscoveryHostsLabel.setVisible(false);
        } else {
        	this.devDiscoveryHostsComboBox.setVisible(true);
        	this.devDiscoveryHostsLabel.setVisible(true);
            // The model wraps the array as given, and getDeviceDiscHostName returns its current
            // selection, null if nothing is selected.
            DefaultComboBoxModel model = new DefaultComboBoxModel(deviceDiscHostNames);
            this.devDiscoveryHostsComboBox.setModel(model);
        }
        
        // Format it again ...
        pack();
    }
    
    public NDMPServerInfo getNDMPInfo() {
        // The user name is trimmed but the password is taken as typed. For a loaded filer
        // credential that was never edited this is DEFAULT_PASSWORD; callers can check
        // hasFilerCredChanged().
        return new NDMPServerInfo(mediaServer,
                                  ndmpHostName,
                                  usrField.getText().trim(),
                                  new String(pswdField.getPassword()));
    }
    
    public void setNDMPHostName(String ndmpHostName) {
    	// Update the title of this dialog box
    	setTitle(DG_NEW_NDMP_HOST + " - " + ndmpHostName);
    	            
        // Set the title on the main panel
    	this.ndmpHostLabel.setText(Util.format(FMT_NDMP_HOST, ndmpHostName));
    	
        // Save a copy of the the hostname for later
    	this.ndmpHostName = ndmpHostName;
    }
    
    public String getNDMPHostName() {
    	return this.ndmpHostName;
    }
    
    /**
     * Returns the originally entered usercredential 
     * @return original user credential
     */
    public String getOrigUserId() {
    	return this.origUserId;
    }
    
    /**
     * Returns the originally assigned credential type 
     * @return original credential type
     */
    public int getOrigCredType() {
    	return this.origCredType;
    }
    
    
    /**
     * Returns the current credential type 
     * @return selected credential type
     */
    public int getSelectedCredType() {
    	return this.selectedCredType;
    }
    
    /**
     * Returns additional NDMPSevrerInfo entered in the Advanced Credential dialog
     * @param excludeIdentical excludes duplicate entries
     * @return Vector of NDMPServerInfo objects
     */
    public Vector getAddNDMPInfoList(boolean excludeIdentical) {
		// Returns null, not an empty Vector, when the advanced dialog was never opened.
		if(advCredDialog != null) {
			NDMPServerInfo[] ndmpInfoList = advCredDialog.getNDMPInfoList();
			Vector addNdmpList = new Vector();
			NDMPServerInfo ndmpInfo = null;
			
			// Pick out the changes oens only ...
			if(excludeIdentical) {
				for(int i=0; i < ndmpInfoList.length; i++) {
					// Search the original list to see if this has been changed ...
					boolean New = true;
					for(int j=0; j<this.origList.size(); j++) {
						NDMPServerInfo currNDMPInfo = (NDMPServerInfo)this.origList.elementAt(j);
						// An advanced entry counts as unchanged only when its media server and
						// user equal an original entry of any credential type and its password is
						// empty. Example: original (ms1, bob); advanced (ms1, bob, "") is skipped,
						// while (ms1, bob, "x") and (ms2, amy, "") are both returned.
						if((ndmpInfoList[i].getMediaServerName().equals(currNDMPInfo.getMediaServerName())) &&
						   (ndmpInfoList[i].getUserName().equals(currNDMPInfo.getUserName())) &&
						   (ndmpInfoList[i].getPassword().length() == 0)) {
							New = false;
							break;
						}
					}
					
					// Only if the user entered a new user credential ...
					if(New) {
						addNdmpList.add(ndmpInfoList[i]);
					}
				}
				
				return addNdmpList;
			}
				
			// Save all entries, even the duplicate ones at the lower levels
			for(int i=0; i < ndmpInfoList.length; i++) {
				addNdmpList.add(ndmpInfoList[i]);
			}

			return addNdmpList;

		}
	
		return null;
    }
    
    /**
     * Returns a list of NDMPServerInfo that needs to be removed according to the list
     * contained in the Advanced Credential dialog
     * @return Vector of NDMPServerInfo objects
     */
    public Vector getDeleteNDMPInfoList() {
		// Returns null when the advanced dialog was never opened.
		if(advCredDialog != null) {
			NDMPServerInfo[] ndmpInfoList = advCredDialog.getNDMPInfoList();
			Vector deleteNdmpList = new Vector();
			NDMPServerInfo ndmpInfo = null;
			
			// Let's go through the original list and match USERS with the original list
			for(int i=0; i<this.origList.size(); i++) {
				boolean match = false;
				NDMPServerInfo currNDMPInfo = (NDMPServerInfo)this.origList.elementAt(i);
				// Only connection-type originals can be deleted; global and filer originals are
				// never returned.
				if(currNDMPInfo.isCredTypeConnection()) {
					// Search the original list to see if this one was either modified or deleted ...
					for(int j=0; j < ndmpInfoList.length; j++) {
						// An original connection entry survives only if the advanced list has the
						// same media server and user with an empty password. Seeded entries carry
						// empty passwords, so untouched ones match. An entry given a new password
						// does not match, so it lands here as deleted and also in
						// getAddNDMPInfoList(true) as new. Example: original (ms1, bob) with
						// advanced (ms1, bob, "x") yields one delete and one add.
						if((currNDMPInfo.getMediaServerName().equals(ndmpInfoList[j].getMediaServerName())) &&
						   (currNDMPInfo.getUserName().equals(ndmpInfoList[j].getUserName())) &&
						   (ndmpInfoList[j].getPassword().length() == 0)) {
							match = true;
							break;
						}
					}
					
					// Was this one deleted ...
					if(!match) {
						deleteNdmpList.add(currNDMPInfo);
					}
				}
				
			}
			
			return deleteNdmpList;
		}
	
		return null;
    }
    
    /**
     * Returns true if there are one or more user credentials
     * @return boolean indicating user credentials exists
     */
    public boolean hasUserCredentials() {
		// Also false until the advanced dialog has been opened once.
		if(advCredDialog != null) {
			return advCredDialog.hasUserCredentials();
		} 
		
		// No they don't
		return false;   
    }
    
    /**
     * @see ActionListener for overriding the action performed
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        
        if(source == this.advConfButton) {
            // The advanced dialog is built and seeded only once. reset() keeps the same instance
            // and calls its reset(), so later edits are not reseeded. addCredAction must already
            // be set through setAddCredentialAction, or the calls below throw.
            if(this.advCredDialog == null) {
            	// Create a NEW advance configuration dialog
                this.advCredDialog = new AdvancedCredentialDialog(this, addCredAction);
                
                // Handle the edit case...
                if(ndmpHosts_ != null) {
                	for(int i=0;i<ndmpHosts_.length;i++) {
                		if(ndmpHosts_[i].isCredTypeConnection()) {
                			// Only connection-type entries are copied into the advanced dialog,
                			// each with an empty password. The comparisons in getAddNDMPInfoList
                			// and getDeleteNDMPInfoList rely on that empty password to recognise
                			// untouched entries.
                			advCredDialog.setCredentials(ndmpHosts_[i].getMediaServerName(),
        							 			         ndmpHosts_[i].getUserName(),
        							 			         (new char[0]));
                		}
                	}
                }
            }
       
            // LOGIC: Hand over the required pieces to the add credentials into the advanced
            // dialog
            addCredAction.setMediaHostNames(getHostNames());
    		// These values are pushed again on every click, so host names or the NDMP host name
    		// changed since the last opening reach the advanced dialog.
    		addCredAction.setAdvanceCredentialDialog(this.advCredDialog);
    		addCredAction.setNDMPHostName(getNDMPHostName());
    		advCredDialog.setNDMPHostName(getNDMPHostName());
    		
    		// Show the advanced credential dialog
            advCredDialog.setVisible(true);
        } else if(source == this.globCredRadioButton) {
        	this.selectedCredType = GLOB_CRED;
            setSinglePanelEnabled(false);
            updateOKButton();
        } else if(source == this.filerCredRadioButton) {
        	this.selectedCredType = FILER_CRED;
            setSinglePanelEnabled(true);
            updateOKButton();
        } else if(source == this.userCredRadioButton) {
        	this.selectedCredType = USER_CRED;
            setSinglePanelEnabled(false);
            updateOKButton();
        }
    }
    
    private void setSinglePanelEnabled(boolean b) {
        this.usrLabel.setEnabled(b);
        this.usrField.setEnabled(b);

        this.pswdLabel.setEnabled(b);
        // Fields and labels are toggled together, so a disabled username or password never sits
        // under an enabled label.
        this.pswdField.setEnabled(b);

        // Keep the background the same as the user name field
        this.pswdField.setBackground(this.usrField.getBackground());
        
        this.confirmPswdLabel.setEnabled(b);
        this.confirmPswdField.setEnabled(b);
        
        // Keep the background the same as the user name field
        this.confirmPswdField.setBackground(this.usrField.getBackground());
    }
    
    /**
     * @see CaretListener for overriding the caret update ...
     */
    public void caretUpdate(CaretEvent ce) {
        Object source = ce.getSource();
        
        // Each caret event updates only the dot of its own field, then the OK state is recomputed
        // from all three.
        if (source == usrField)
            usrnameCaret = ce.getDot();
        
        if (source == pswdField)
            pswdCaret = ce.getDot();
        
        if (source == confirmPswdField)
            confirmPswdCaret = ce.getDot();
        
        updateOKButton();
    }
    
    public void updateOKButton() {  
        if (userCredRadioButton.isSelected()) {
        	// With per-user credentials, OK stays disabled until the advanced dialog exists and
        	// holds at least one user credential.
        	if(this.advCredDialog == null) {
        		okButton.setEnabled(false);
        	} else {
        		if(this.advCredDialog.hasUserCredentials()) {
        			okButton.setEnabled(true);
        		} else {
        			okButton.setEnabled(false);
        		}
        	}
        } else if (filerCredRadioButton.isSelected()) {  // user must type in proper info if this is checked
            // The caret dots stand in for field contents. Each holds the last caret position
            // reported for its field, and OK is enabled only while all three are above zero.
            if (usrnameCaret <= 0 || pswdCaret <= 0 || confirmPswdCaret <= 0)
                okButton.setEnabled(false);
            else
                okButton.setEnabled(true);
        } else  // global is selected
            okButton.setEnabled(true);
   	}
    
    /**
     * @see CommonBaseDialog for overriding the help button event ...
     */
    public void helpButton_clicked() {
        Util.showHelpTopic("Main", "HAIDD_ADD_NDMP_HOST", Util.getWindow(this));
    }
    
    /**
     * @see CommonBaseDialog for overriding the ok button event ...
     */
    public void okButton_clicked() {
    	if(filerCredRadioButton.isSelected()) {
    		pswd    = pswdField.getPassword();
    		char[] char1 = pswdField.getPassword();
    		char[] char2 = confirmPswdField.getPassword();
    		
    		// The passwords are compared as char arrays, without building Strings. On a length or
    		// character mismatch an error is shown and the OK event is not fired.
    		if (char1.length != char2.length) {
    			displayNBUErrorMessage(this, DG_Media_and_Device_Management_NetBackup, 0, new String[] { ERRORMSG_PASSWORDS_DIDNT_MATCH });
    			return;
    		}
    			
    		// Lengths are equal here, so indexing char2 with i stays in range.
    		for (int i = 0; i < char1.length; i++) {
    			if (char1[i] != char2[i]) {
    				displayNBUErrorMessage(this, DG_Media_and_Device_Management_NetBackup, 0, new String[] { ERRORMSG_PASSWORDS_DIDNT_MATCH });
    				return;
    			}
    		}
    		
    		pswd = char1;
    	}
    	
    	// Allow the event to continue (by firing the ok button event
    	fireOkButtonClicked();

    	// If the Add (New NDMP Host) was selected, then close it ...
    	// However if the edit button was selected then keep it open 
    	if(getTitle().equals(DG_NEW_NDMP_HOST)) {
    		// Reached only while the title is still exactly DG_NEW_NDMP_HOST as the constructor
    		// set it. setNDMPHostName and initialize both append " - " and the host name, and
    		// after either the dialog stays open once OK is handled.
    		this.setVisible(false);
    	}
    }
    
    /**
     * Inner class  for the dialog that forces the
     * table to be not editable.
     */
    class MyTableModel extends DefaultTableModel
    {
        public MyTableModel(Object[] colNames, int cnt) {
            super(colNames,cnt);
        }
        
        /**
         * Every cell is read-only regardless of row or column.
         */
        public boolean isCellEditable(int row, int column){
            return false;
        }
        
        /**
         * Rows are removed from the last index down, so removing one row never shifts the index of
         * a row still to be removed.
         */
        public void removeAllRows ()
        {
            for (int rows = getRowCount (); rows > 0; -- rows)
                removeRow (rows -1);
        } // removeAllRows
    }
    
	/**
	 * KeyListener for Username, Password and Confirm Password fields
	 */
    class MyKeyListener implements KeyListener {
        
        public void keyPressed(KeyEvent ke) {
        }
        
        public void keyReleased(KeyEvent ke) {
        }
        
        public void keyTyped(KeyEvent ke) {
            
            // Only the first key typed into any of the three filer fields clears both password
            // fields, so the DEFAULT_PASSWORD mask loaded for an existing filer credential cannot
            // be mixed with new typing. After that the flag stays true, and hasFilerCredChanged()
            // reports it while the filer type is selected.
            if (!m_dataChanged) {
                
                m_dataChanged = true;
                pswdField.setText("");
                confirmPswdField.setText("");
            }
        }
    }
}
