/*
 * Dialog that registers one or more database instances, either by putting them in an existing
 * instance group or by giving them standalone OS, database-login and RMAN catalog credentials.
 * Callers first call refreshInstanceGroups, because enableInstanceGroup reads the group list it
 * stores. They then set mode, subMode and the icon-change listener, and load data through
 * fetchInstanceCredentials or setInstanceCredentialsInfo. OK runs okClicked: it may fetch a
 * group's credentials first, then checks input, detects changes against m_instanceCredsInfo,
 * copies the form into it and sends validation requests through the delegate. Server replies come
 * back through the listener callbacks, which chain more validations, save via saveInstanceCreds,
 * report errors and hide the dialog.
 */
package vrts.nbu.admin.applications.oracle;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.applications.AppsExtJPWF;
import vrts.nbu.admin.applications.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.applications.oracle.delegate.AOracleInstanceListener;
import vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppDelegate;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleCredentialInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleResultRecord;

/**
 * The dialog is its own listener for every delegate request except the group-credential fetch. As
 * an ActionListener it only receives the cancel button of the cancellable busy pane; control
 * events go to ButtonListener.
 */
public class OracleRegisterInstanceDlg extends BaseDialog implements LocalizedConstants, IOracleInstanceListener, IOracleAppConstants,
		ActionListener {
	
	/**
	 * Single combo entry shown when no groups exist; it is compared by equals to disable OK and
	 * the combo.
	 */
	private  final static String NO_INSTANCE_GROUPS_AVAILABLE = "<No instance groups available>";
	private UIArgumentSupplier m_argSup;
	private ButtonListener listener ;
	private  JPanel m_mainPanel;
	private CommonImageButton m_btnOK;
	private CommonImageButton m_btnCancel;
	private CommonImageButton m_btnHelp;
	private JVRadioButton btnAddToGroup;
	private JVRadioButton btnUseInstanceCreds;
	private CommonTextField txtOSUserName;
	private AppsExtJPWF txtOSPassword;
	private CommonTextField txtOSDomain;
	private JVRadioButton btnOSAuthentication;
	private JVRadioButton btnOracleAuthentication;
	private JVCheckBox chkOracleRMAN;
	private LightComboBox cmbInstanceGroup;
	private DefaultArrayComboBoxModel modelInstanceGroups;
	private CommonTextField txtRmanUserName;
	private AppsExtJPWF txtRmanPassword;
	private CommonTextField txtRmanServiceName;
	private CommonTextField txtOracleUserName;
	private AppsExtJPWF txtOraclePassword;
	private CommonTextField txtOracleServiceName;
	private CommonLabel lblOSUserName;
	private CommonLabel lblOSPassword;
	private CommonLabel lblOSDomain;
	private CommonLabel lblOracleUserName;
	private CommonLabel lblOraclePassword;
	private CommonLabel lblOracleServiceName;
	/**
	 * Working credentials. setInstanceCredentialsInfo replaces the object, populateCredentials
	 * overwrites its fields from the form, and getInstanceCredentialsInfo returns the same object.
	 */
	private OracleCredentialInfo m_instanceCredsInfo = new OracleCredentialInfo();
	/**
	 * Instances being registered; element 0 drives OS type and group checks, and several paths
	 * index it without a length check.
	 */
	private OracleInstanceInfo[] m_oracleInstanceInfo;
	/**
	 * Value 0 validates instances one request at a time and then saves; any other value validates
	 * all in one request and only hides the dialog.
	 */
	private int mode;
	/**
	 * Value 0 sends a single manual-instance validation; value 1 also enables password clearing in
	 * keyTyped.
	 */
	private int subMode;
	/**
	 * Fired with a null event after a successful validation or an accepted exception; it must be
	 * set before any reply arrives.
	 */
	private ActionListener m_iconChangeActioListener;
	private BusyAnimation busyAnimation_;
	/**
	 * Group list from refreshInstanceGroups, searched by name in _groupCredsTestable and checked
	 * for emptiness in enableInstanceGroup.
	 */
	private ArrayList<OracleInstanceGroupsInfo> arrInstGroups;
	/**
	 * One-based count of instances sent so far in sequential validation; the next instance index
	 * is this value minus one.
	 */
	private int lastInstancePointer = 0;
	private OracleAppDelegate delegate;
	/**
	 * Running success and failure totals across sequential validation replies, rebuilt on each new
	 * run.
	 */
	private OracleResultRecord m_registerCumulativeRecord;
	/**
	 * Failed result sequences collected per reply, turned into an array on the cumulative record
	 * when the run ends.
	 */
	private ArrayList<OracleResultRecord.OracleResultSequence> m_arrSequenceRecs;
	
	/**
	 * Set by the busy pane's cancel button; checked before each further sequential request, so the
	 * reply already pending still arrives.
	 */
	private boolean cancelValidation = false;
	/**
	 * Cancellable busy pane used only by sequential validation; null whenever it is not shown.
	 */
	private BusyAnimation busyAnimationWithBtton_;
	/**
	 * Sticky flag: once any check sets it true it stays true until setInstanceCredentialsInfo
	 * resets it.
	 */
	private boolean hasInfoChanged = false;
	private static final String EMPTY_STRING = "";
	/**
	 * True when the user pressed Cancel; closing the window by its frame leaves it unchanged.
	 */
	private boolean operationCancelled = false;
	/**
	 * Caller-supplied flag that forces validation on OK even when no field differs.
	 */
	private boolean isAlreadyChanged = false;
	
	/**
	 * Once-only guards for keyTyped password clearing, reset by restFirstTimeShown.
	 */
	boolean hasOSPassClear = false;
	boolean hasInstPassClear = false;
	boolean hasRMANPassClear = false;
	
	/**
	 * Builds the controls, then wires listeners; the empty result record is replaced again when
	 * sequential validation starts.
	 */
	public OracleRegisterInstanceDlg(final UIArgumentSupplier argSup) {
        super(argSup.getFrame(), DLG_Register_Instance, false, null);
        m_argSup = argSup;
        listener = new ButtonListener();
        super.addActionListener(listener);
        // The delegate carries every server request; replies arrive later through this dialog's
        // listener methods.
        delegate = PortalControl.getServerPortal(m_argSup).getOracleAppAdapter();
        initialize();
        m_registerCumulativeRecord = new OracleResultRecord();
        // Must run after initialize, since the controls it wires are created there.
        addListeners();
	}
	
	/**
	 * Key listeners cover user, domain and service fields and the OS password, but not the
	 * database or RMAN password fields. The window-close handler disposes the dialog without
	 * setting operationCancelled, unlike Cancel, which hides it.
	 */
	private void addListeners() {
		btnAddToGroup.addActionListener(listener);
		btnUseInstanceCreds.addActionListener(listener);
		m_btnOK.addActionListener(listener);
		m_btnCancel.addActionListener(listener);
		m_btnHelp.addActionListener(listener);
		btnOSAuthentication.addActionListener(listener);
		btnOracleAuthentication.addActionListener(listener);
		chkOracleRMAN.addActionListener(listener);
		txtOSUserName.addKeyListener(listener);
		txtOSPassword.addKeyListener(listener);
		txtOSDomain.addKeyListener(listener);
		txtOracleUserName.addKeyListener(listener);
		txtOracleServiceName.addKeyListener(listener);
		txtRmanUserName.addKeyListener(listener);
		txtRmanServiceName.addKeyListener(listener);
		this.addWindowListener(new WindowAdapter(){
			@Override
			public void windowClosing(WindowEvent event) {
				dispose();
			}
		});

	}

	private void initialize() {
		// Builds the layout only once, so a second call leaves the existing controls in place.
		if(null == m_mainPanel) {
			getContentPane().setLayout(new BorderLayout());
			m_mainPanel = new JPanel();
			m_mainPanel.setLayout(new GridBagLayout());
			m_mainPanel.setBorder(BorderFactory.createEmptyBorder(8,11,8,11));
			final JPanel southPanel = new JPanel(new BorderLayout(3,10));
			final JPanel buttonPanel = new JPanel(new GridLayout(1,3,5,5));
			southPanel.setBorder(new EmptyBorder(3, 2, 5, 3));
			
			m_btnOK = new CommonImageButton(BT_OK);
			m_btnCancel = new CommonImageButton(BT_Cancel);
			buttonPanel.add(m_btnOK);
			buttonPanel.add(m_btnCancel);
			// Enter in the dialog activates OK, which goes through okClicked.
			setDefaultButton(m_btnOK);
			m_btnOK.requestFocus();
			m_btnHelp = new CommonImageButton(BT_Help);
			buttonPanel.add(m_btnHelp);
			southPanel.add(buttonPanel, BorderLayout.EAST);
			
			btnAddToGroup = new JVRadioButton(LB_AddAndRegister_Group);
			btnUseInstanceCreds = new JVRadioButton(LB_Use_Instance_Creds);
			
			ButtonGroup group = new ButtonGroup();
			group.add(btnAddToGroup);
			group.add(btnUseInstanceCreds);
			// Group mode is the starting choice; the credential panel is enabled or disabled later
			// by enableCredentialsPanel.
			btnAddToGroup.setSelected(true);
			
			GUIHelper.addTo(m_mainPanel, getAddToGroupPanel(), 0,0,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
					new Insets(5,5,0,0), 1.0, 1.0, 1, 1);
			GUIHelper.addTo(m_mainPanel, getUseInstanceCredsPanel(), 0,1,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
					new Insets(5,5,0,0), 1.0, 1.0, 2, 1);
			
			getContentPane().add(m_mainPanel, BorderLayout.NORTH);
			getContentPane().add(southPanel, BorderLayout.SOUTH);
			// RMAN fields start disabled to match the unchecked chkOracleRMAN; the ButtonListener
			// toggles them later.
			txtRmanUserName.setEnabled(false);
			txtRmanPassword.setEnabled(false);
			txtRmanServiceName.setEnabled(false);
			pack();
	        
	        setLocationRelativeTo(getParent());
		}
	}
	
	/**
	 * Builds three titled sections and assigns the label and field members that later methods
	 * enable, fill and read.
	 */
	private  JPanel getUseInstanceCredsPanel() {
		JPanel panelUseInstanceCreds = new JPanel(new BorderLayout());
		Border  border =  BorderFactory.createEtchedBorder();
		panelUseInstanceCreds.setBorder(BorderFactory.createTitledBorder(border));
		
		JPanel panelOSCreds = new JPanel(new GridBagLayout());
		panelOSCreds.setBorder(BorderFactory.createTitledBorder(border,LB_OS_Credentials));
		lblOSUserName = new CommonLabel(LB_WinUser_Name);
		lblOSPassword = new CommonLabel(LB_CTS_Wizard_Password);
		lblOSDomain = new CommonLabel(LB_Domain);
		txtOSUserName = new CommonTextField();
		txtOSPassword = new AppsExtJPWF();
		txtOSDomain = new CommonTextField();
		
		lblOSUserName.setLabelFor(txtOSUserName);
		lblOSPassword.setLabelFor(txtOSPassword);
		lblOSDomain.setLabelFor(txtOSDomain);
		// Right inset for the OS credential rows, which keeps the fields from stretching to the
		// panel edge.
		int gap = 60;
		
		GUIHelper.addTo(panelOSCreds, lblOSUserName, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
				new Insets(5,15,0, gap), 0.1 , 1.0, 1, 1);
		GUIHelper.addTo(panelOSCreds, txtOSUserName, 1,0,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
				new Insets(5,0,0, gap), 1.0, 1.0, 1, 1);
		
		GUIHelper.addTo(panelOSCreds, lblOSPassword, 0, 1,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
				new Insets(5,15,0, gap), 0.1, 1.0, 1, 1);
		GUIHelper.addTo(panelOSCreds, txtOSPassword, 1,1,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
				new Insets(5,0,0, gap), 1.0, 1.0, 1, 1);
		
		GUIHelper.addTo(panelOSCreds, lblOSDomain, 0, 2,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
				new Insets(5,15,0, gap), 0.1, 1.0, 1, 1);
		GUIHelper.addTo(panelOSCreds, txtOSDomain, 1,2,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
				new Insets(5,0,0, gap), 1.0, 1.0, 1, 1);
		
		JPanel panelAuth = new JPanel(new GridBagLayout());
		panelAuth.setBorder(BorderFactory.createTitledBorder(border, LB_Authentication));
		btnOSAuthentication = new JVRadioButton(LB_OS_Authentication1);
		btnOracleAuthentication = new JVRadioButton(LB_Oracle_Authentication);
		
		ButtonGroup group = new ButtonGroup();
		group.add(btnOSAuthentication);
		group.add(btnOracleAuthentication);
		// OS authentication is the default, so the database-login fields start logically unused.
		btnOSAuthentication.setSelected(true);
		
		lblOracleUserName = new CommonLabel(LB_Oracle_UserName);
		lblOraclePassword = new CommonLabel(LB_Oracle_Password);
		lblOracleServiceName = new CommonLabel(LB_Service_Name);
		
		txtOracleUserName = new CommonTextField();
		txtOraclePassword = new AppsExtJPWF();
		txtOracleServiceName = new CommonTextField();
		
		lblOracleUserName.setLabelFor(txtOracleUserName);
		lblOraclePassword.setLabelFor(txtOraclePassword);
		lblOracleServiceName.setLabelFor(txtOracleServiceName);
		
		// Only the width is fixed at 150; the same Dimension object is reused for the RMAN user
		// field so both columns match.
		Dimension prefSize = txtOracleUserName.getPreferredSize();
		prefSize.width = 150;
		txtOracleUserName.setPreferredSize(prefSize);
		
		GUIHelper.addTo(panelAuth, btnOSAuthentication, 0, 0,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5,5,0,0), 1.0, 1.0, 2, 1);
		GUIHelper.addTo(panelAuth, btnOracleAuthentication, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0,5,0,0), 1.0, 1.0, 2, 1);
		
		GUIHelper.addTo(panelAuth, lblOracleUserName, 0, 2,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
				new Insets(5,15,0,0), 0.1, 1.0, 1, 1);
		GUIHelper.addTo(panelAuth, txtOracleUserName, 1, 2,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
				new Insets(5,5,0,0), 1.0, 1.0, 1, 1);
		
		GUIHelper.addTo(panelAuth, lblOraclePassword, 0, 3,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
				new Insets(5,15,0,0), 0.1, 1.0, 1, 1);
		GUIHelper.addTo(panelAuth, txtOraclePassword, 1, 3,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5,5,0,0), 1.0, 1.0, 1, 1);
		
		GUIHelper.addTo(panelAuth, lblOracleServiceName, 0, 4,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
				new Insets(5,15,0,0), 0.1, 1.0, 1, 1);
		GUIHelper.addTo(panelAuth, txtOracleServiceName, 1, 4,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5,5,0,0), 1.0, 1.0, 1, 1);
		
		GUIHelper.addTo(panelAuth, new CommonLabel(LB_TN_ALIAS), 0, 5, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
				new Insets(0,15,0,0), 0.1, 1.0, 1, 1);
		
		JPanel panelRMANSettings = new JPanel(new GridBagLayout());
		panelRMANSettings.setBorder(BorderFactory.createTitledBorder(border, LB_RMAN_Settings));
		chkOracleRMAN = new JVCheckBox(LB_USE_RMAN_REC);
		CommonLabel lblRmanUserName = new CommonLabel(LB_RMAN_UserName);
		CommonLabel lblRmanPassword = new CommonLabel(LB_RMAN_Password);
		CommonLabel lblRmanServiceName = new CommonLabel(LB_RMAN_Service_Name);
		txtRmanUserName = new CommonTextField();
		txtRmanPassword = new AppsExtJPWF();
		txtRmanServiceName = new CommonTextField();
		
		txtRmanUserName.setPreferredSize(prefSize);
		lblRmanUserName.setLabelFor(txtRmanUserName);
		lblRmanPassword.setLabelFor(txtRmanPassword);
		lblRmanServiceName.setLabelFor(txtRmanServiceName);
		
		GUIHelper.addTo(panelRMANSettings, chkOracleRMAN, 0, 0,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5,5,0,0), 1.0, 1.0, 2, 1);
		GUIHelper.addTo(panelRMANSettings, lblRmanUserName, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5,15,0,0), 0.1, 1.0, 1, 1);
		GUIHelper.addTo(panelRMANSettings, txtRmanUserName, 1,1,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5,5,0,0), 1.0, 1.0, 1, 1);
		
		GUIHelper.addTo(panelRMANSettings, lblRmanPassword, 0,2,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0,15,0,0), 0.1, 1.0, 1, 1);
		GUIHelper.addTo(panelRMANSettings, txtRmanPassword, 1,2,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0,5,0,0), 1.0, 1.0, 1, 1);
		
		GUIHelper.addTo(panelRMANSettings, lblRmanServiceName, 0,3,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0,15,0,0), 0.1, 1.0, 1, 1);
		GUIHelper.addTo(panelRMANSettings, txtRmanServiceName, 1,3,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0,5,0,0), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(panelRMANSettings, new CommonLabel(LB_TN_ALIAS), 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
				new Insets(0,15,0,0), 0.1, 1.0, 1, 1);
		
		
		// OS fields span the top, with authentication on the left and RMAN on the right below
		// them.
		panelUseInstanceCreds.add(panelOSCreds, BorderLayout.NORTH);
		panelUseInstanceCreds.add(panelAuth, BorderLayout.WEST);
		panelUseInstanceCreds.add(panelRMANSettings, BorderLayout.EAST);
		
		return panelUseInstanceCreds;
	}
	
	/**
	 * Holds both mode radio buttons and the group combo; the combo model field is created here and
	 * refilled by refreshInstanceGroups.
	 */
	private JPanel getAddToGroupPanel() {
		JPanel panelAddToGroup = new JPanel(new GridBagLayout());
		CommonLabel lblInstanceGroup = new CommonLabel(LB_Instance_Group);
		modelInstanceGroups = new DefaultArrayComboBoxModel();
		cmbInstanceGroup = new LightComboBox(modelInstanceGroups);
		cmbInstanceGroup.setUsingSteppedPopup(true);
		lblInstanceGroup.setLabelFor(cmbInstanceGroup);
		
		GUIHelper.addTo(panelAddToGroup, btnAddToGroup, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5,0,0,0), 1.0, 0.0, 2, 1);
		GUIHelper.addTo(panelAddToGroup, lblInstanceGroup, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(3,20,0,0), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(panelAddToGroup, cmbInstanceGroup, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(3,5,0,30), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(panelAddToGroup, btnUseInstanceCreds, 0,2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(3,0,0,0), 1.0, 0.0, 2, 1);
		// Small preferred size, so the horizontal fill and weight decide the combo width rather
		// than its longest item.
		cmbInstanceGroup.setPreferredSize(new Dimension(30,25));
		
		return panelAddToGroup;
	}
	
	/**
     * Help button method.
     */
    @Override
    public void helpButton_clicked() {
    	// Sets the topic before the base class opens help, which reads helpTopicInfo.
    	super.helpTopicInfo = new HelpTopicInfo("Main","HSIDD_APP_ORACLE_REGISTER_INSTANCES");
        super.helpButton_clicked();
    }
    
	/**
	 * Handles every control's actions and the keystrokes used to clear prefilled passwords.
	 */
	class ButtonListener implements ActionListener,KeyListener {
		@Override
		public void actionPerformed(ActionEvent event) {
			if (event.getSource() == m_btnCancel) {
				// Hides rather than disposes, so the caller can still read isOperationCancelled
				// and the credentials.
				operationCancelled = true;
				OracleRegisterInstanceDlg.this.setVisible(false);
			} else if (event.getSource() == btnOSAuthentication
					|| event.getSource() == btnOracleAuthentication) {
				// Database-login fields are usable only while database authentication is selected.
				boolean flag = btnOracleAuthentication.isSelected();
	
				lblOracleUserName.setEnabled(flag);
				lblOraclePassword.setEnabled(flag);
				lblOracleServiceName.setEnabled(flag);
	
				txtOracleUserName.setEnabled(flag);
				txtOraclePassword.setEnabled(flag);
				txtOracleServiceName.setEnabled(flag);
	
			} else if (event.getSource() == btnAddToGroup
					|| event.getSource() == btnUseInstanceCreds) {
				// In group mode OK stays disabled while the combo shows only the no-groups entry;
				// standalone mode always enables OK.
				if (btnAddToGroup.isSelected()) {
					if (cmbInstanceGroup.getSelectedItem() != null
							&& cmbInstanceGroup.getSelectedItem().equals(
									NO_INSTANCE_GROUPS_AVAILABLE)) {
						m_btnOK.setEnabled(false);
					} else {
						m_btnOK.setEnabled(true);
					}
				} else {
					m_btnOK.setEnabled(true);
				}
				// Switching modes wipes every typed value before enableCredentialsPanel applies
				// the stored settings and enable states.
				clearControlsState();
				enableCredentialsPanel(btnUseInstanceCreds.isSelected());
			} else if (event.getSource() == chkOracleRMAN) {
				// All three RMAN fields follow the checkbox together.
				txtRmanUserName.setEnabled(chkOracleRMAN.isSelected());
				txtRmanPassword.setEnabled(chkOracleRMAN.isSelected());
				txtRmanServiceName.setEnabled(chkOracleRMAN.isSelected());
			} else if (event.getSource() == m_btnOK) {
				okClicked();
			} else if (event.getSource() == m_btnHelp) {
				helpButton_clicked();
			}
		}
		
		@Override
		public void keyPressed(KeyEvent arg0) {}
		@Override
		public void keyReleased(KeyEvent e) {}
		
		@Override
		public void keyTyped(KeyEvent event) {
			// Active only when subMode is 1, and each branch fires once per showing. It requires a
			// standalone instance, meaning a blank stored group name. Editing a user, domain or
			// service field clears the matching prefilled password, so it is not sent with the
			// changed name.
			if(subMode == 1) {
			// A domain keystroke counts only when a domain was stored; a user-name keystroke
			// always counts.
			if((event.getSource() == txtOSUserName || (event.getSource() == txtOSDomain && !m_instanceCredsInfo.getWindowsCredsDomain().equals(EMPTY_STRING))) && hasNoGroupName() && !hasOSPassClear) {
				txtOSPassword.setText(EMPTY_STRING);
				hasOSPassClear = true;
			} else if((event.getSource() == txtOracleUserName || event.getSource() == txtOracleServiceName) && hasNoGroupName() && haveOracleCredsSet() && !hasInstPassClear){
				txtOraclePassword.setText(EMPTY_STRING);
				hasInstPassClear = true;
			} else if ((event.getSource() == txtRmanUserName || event.getSource() == txtRmanServiceName) && hasNoGroupName() &&
					m_instanceCredsInfo.isUseRMANCat() && !hasRMANPassClear){
				txtRmanPassword.setText(EMPTY_STRING);
				hasRMANPassClear = true;
			}
			}
		}
		
		/**
		 * True only for a non-null group name that is blank after trimming; a null name returns
		 * false.
		 */
		private boolean hasNoGroupName() {
			return  m_instanceCredsInfo.getGroupName() != null && m_instanceCredsInfo.getGroupName().trim().length() == 0; 
		}
	}
	
	
	public boolean isOperationCancelled() {
		return operationCancelled;
	}
	
	public OracleCredentialInfo getInstanceCredentialsInfo() {
		return m_instanceCredsInfo;
	}
	
	/**
	 * True when a non-empty database user is stored in the working credentials.
	 */
	public boolean haveOracleCredsSet() {
		return m_instanceCredsInfo.getOracleCredsUser() != null
				&& m_instanceCredsInfo.getOracleCredsUser().length() > 0; 
	}
	
	/**
	 * Shows the plain busy pane; the reply lands in oracleInstanceModified, which hides it and the
	 * dialog. With an empty instance array no request is sent.
	 */
	public void saveInstanceCreds() {
		showBusy(LB_Saving_Instance_Creds_Msg);
		if(m_oracleInstanceInfo.length > 0) {
			// The first instance's group decides the request. An empty group sends the standalone
			// credentials, and otherwise only the instance properties, which carry the group set
			// by populateCredentials.
			if(m_oracleInstanceInfo[0].getInstanceGroup().length() == 0) {
				delegate.modifyStandaloneInstances(m_oracleInstanceInfo,
						m_instanceCredsInfo, this);

			} else {
				delegate.modifyInstanceProperties(m_oracleInstanceInfo, this);
			}
		}
	}
	
	/**
	 * The flag picks the pane: false hides the plain pane, true the cancellable one. Each hidden
	 * pane is nulled so a later showBusy creates a new one. The cursor is always reset.
	 */
	private void showNotBusy(boolean saveCreds) {
		setCursor(Cursor.getDefaultCursor());
		if(!saveCreds) {
			if(busyAnimation_ != null) {
				busyAnimation_.hidePane();
				busyAnimation_ = null;
			}
		}else {
			if(busyAnimationWithBtton_ != null ) {
				busyAnimationWithBtton_.hidePane();
				busyAnimationWithBtton_ = null;
			}
		}
	}
	
	/**
	 * If a plain pane is already shown, this call changes only the cursor and keeps the earlier
	 * message.
	 */
	private void showBusy(String message) {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		if(busyAnimation_ == null) {
			busyAnimation_ = new BusyAnimation();
			busyAnimation_.setText(message);
			busyAnimation_.showPane(this);
		}
	}
	
	/**
	 * Passes this dialog as the cancel listener, so the pane's button reaches actionPerformed. The
	 * cursor is left unchanged.
	 */
	private void showBusyWithButton(String message) {
		if(busyAnimationWithBtton_ == null ) {
			busyAnimationWithBtton_ = new BusyAnimation(true,this); // Set to true to enable the cancel button
            busyAnimationWithBtton_.setText(message);
            busyAnimationWithBtton_.showPane(this);
		}
	}
	
	/**
	 * Starts validation and returns at once with true. The outcome arrives in
	 * oracleCredentialsValidated or portalException.
	 */
	public boolean validateCredentials() {
		boolean rval = true;
		// Manual validation uses only element 0, group-based when group mode is chosen and
		// otherwise with the standalone credentials.
		if(subMode == 0) {
			showBusy(LB_Validating_Instance_Creds_Msg);
			if(btnAddToGroup.isSelected()) {
				delegate.validateManualInstance(m_oracleInstanceInfo[0], this);
			} else {
				delegate.validateManualStandaloneInstance(m_oracleInstanceInfo[0],m_instanceCredsInfo, this);
			}
			
		} else {
			// Validate the instances one at a time, starting with the first
			if(mode == 0) {
				// Resets the cancel flag and the cumulative totals before the first request, so an
				// earlier run's counts do not carry over.
				cancelValidation=false;
				showBusyWithButton(LB_Validating_Instance_Creds_Msg);
				m_registerCumulativeRecord = new OracleResultRecord();
				m_registerCumulativeRecord.setTotalInstances(m_oracleInstanceInfo.length);
				m_arrSequenceRecs = new ArrayList<OracleResultRecord.OracleResultSequence>();
				// Pointer 1 means one instance has been sent; each reply advances it until it
				// equals the array length.
				lastInstancePointer = 1;
				if(btnAddToGroup.isSelected()) {
					delegate.validateInstanceProperties(new OracleInstanceInfo[]{m_oracleInstanceInfo[0]}, this);
				} else {
					delegate.validateStandaloneInstanceCreds(new OracleInstanceInfo[]{m_oracleInstanceInfo[0]},m_instanceCredsInfo, this);
				}
			}
			// Validate all the instances in one request
			else {
				// A single request covers every instance, and its reply is handled by the
				// non-sequential branch of oracleCredentialsValidated.
				showBusy(LB_Validating_Instance_Creds_Msg);
				if(btnAddToGroup.isSelected()) {
					delegate.validateInstanceProperties(m_oracleInstanceInfo, this);
				} else {
					delegate.validateStandaloneInstanceCreds(m_oracleInstanceInfo, m_instanceCredsInfo, this);
				}
			}
		}
		return rval;
	}

	private void showOracleErrorDialog(OracleResultRecord oracleResultRecord) {
		new OracleAppErrDialog(1, this, oracleResultRecord).show();
	}
	
	/**
	 * Returns the empty string in standalone mode or when nothing is selected; in group mode this
	 * can be the no-groups entry.
	 */
	public String getInstanceGroupName() {
		String rval = EMPTY_STRING;
		if(btnAddToGroup.isSelected()) {
			final String item = (String)cmbInstanceGroup.getSelectedItem();
			rval = (item != null) ? item : rval;
		}
		return rval;
	}
	
	/**
	 * Same as the two-argument form, then records whether the instance already counts as changed,
	 * so OK validates even without edits.
	 */
	public void setInstanceCredentialsInfo(OracleInstanceInfo instanceInfos[], OracleCredentialInfo info, boolean flag) {
		setInstanceCredentialsInfo(instanceInfos, info);
		isAlreadyChanged = flag;
	}
	
	public boolean hasInstanceAlreadyChanged() {
		return isAlreadyChanged;
	}
	
	/**
	 * Clears the form, then chooses between filling stored credentials and switching to group
	 * mode; the change flag is reset at the end.
	 */
	public void setInstanceCredentialsInfo(OracleInstanceInfo instanceInfos[], OracleCredentialInfo info) {
		clearControlsState();
		m_oracleInstanceInfo = instanceInfos;
		if(null != info) {
			m_instanceCredsInfo = info;
			// Stored info counts as set when a group name exists or either OS user is non-empty;
			// otherwise group mode is shown.
			if(haveCredentialsBeenSet()) {
				// doClick runs ButtonListener with the new info already assigned. It clears
				// controls, enables the credential panel and sets ApplicableOS from that info or
				// from instance 0.
				btnUseInstanceCreds.doClick();
				// A non-blank group puts the dialog back in group mode, selects that group by name
				// and disables the credential fields.
				if(info.getGroupName().trim().length() > 0) {
					btnAddToGroup.setSelected(true);
					cmbInstanceGroup.setSelectedItem(info.getGroupName());
					enableCredentialsPanel(false);
				} else {
					btnUseInstanceCreds.setSelected(true);
					//group pane
					cmbInstanceGroup.setEnabled(false);
					
					//OSCreds
					String OSUser = EMPTY_STRING;
					String unixPasswd = EMPTY_STRING; 
					String windowsDomainName = EMPTY_STRING;
					// ApplicableOS 2 loads the Unix user and password and disables the domain; any
					// other value loads the Windows user, password and domain.
					if(info.getApplicableOS() == 2) {
						OSUser = info.getUnixCredsUser();
						unixPasswd = info.getUnixCredsPasswd();
						// An empty stored password is shown as the literal "dummy"; every reader
						// of the password fields maps "dummy" back to an empty string.
						if(null == unixPasswd || unixPasswd.length() <= 0) {
							unixPasswd = "dummy";
						}
						lblOSDomain.setEnabled(false);
						txtOSDomain.setEnabled(false);

					} else {
							OSUser = info.getWindowsCredsUser();
							unixPasswd = info.getWindowsCredsPasswd();
							if(null == unixPasswd || unixPasswd.length() <= 0) {
								unixPasswd = "dummy";
							}
							windowsDomainName = info.getWindowsCredsDomain();
							lblOSDomain.setEnabled(true);
							txtOSDomain.setEnabled(true);
					}
					// Fields are filled only for a non-empty stored user, so a blank user leaves
					// the cleared form as is.
					if(OSUser.length() > 0) {
						txtOSUserName.setText(OSUser);
						txtOSPassword.setText(unixPasswd);
						txtOSDomain.setText(windowsDomainName);
					}
					//Authentication
					String oracleUserName = EMPTY_STRING;
					String oraclePassword = EMPTY_STRING;
					String oracleService = EMPTY_STRING;
					// Auth type 2 selects database authentication and loads its user, password and
					// service; other values select OS authentication and leave them empty.
					if(info.getAuthType() == 2) {
						btnOracleAuthentication.setSelected(true);
					oracleUserName = info.getOracleCredsUser();
					oraclePassword = info.getOracleCredsPasswd();
					if(null == oraclePassword || oraclePassword.length() <= 0) {
						oraclePassword = "dummy";
					}
					oracleService = info.getOracleCredsService();
					} else {
						btnOSAuthentication.setSelected(true);	
					}
					
					txtOracleUserName.setEnabled(btnOracleAuthentication.isSelected());
					txtOraclePassword.setEnabled(btnOracleAuthentication.isSelected());
					txtOracleServiceName.setEnabled(btnOracleAuthentication.isSelected());
					
					if(oracleUserName.length() > 0) {
						txtOracleUserName.setText(oracleUserName);
						txtOraclePassword.setText(oraclePassword);
						txtOracleServiceName.setText(oracleService);
					}
					
					//RMAN
					chkOracleRMAN.setSelected(info.isUseRMANCat());
					// With RMAN on, the stored user and service are loaded and an empty password
					// is shown as "dummy"; otherwise the three fields are disabled.
					if(chkOracleRMAN.isSelected()) {
						txtRmanUserName.setText(info.getRMANCredsUser());
						String rmanPassword = info.getRMANCredsPasswd();
						if(null == rmanPassword || rmanPassword.length() <= 0) {
							rmanPassword = "dummy";
						}
						txtRmanPassword.setText(rmanPassword);
						txtRmanServiceName.setText(info.getRMANCredsService());
						
					} else {
						txtRmanUserName.setEnabled(false);
						txtRmanPassword.setEnabled(false);
						txtRmanServiceName.setEnabled(false);
					}
				}
			} else {
				// Stored info has no group and no OS user, so the instance is shown in group mode
				// with nothing selected.
				enableInstanceGroup();
			}
		}else {
			// With no stored credentials, a fresh object takes its OS type from instance 0, so the
			// array must hold at least one element.
			m_instanceCredsInfo = new OracleCredentialInfo();
			m_instanceCredsInfo.setApplicableOS(instanceInfos[0].getOSType());
			enableInstanceGroup();
		}
		// Loading new data restarts change detection.
		hasInfoChanged = false;
	}
	
	/**
	 * Needs arrInstGroups from refreshInstanceGroups. With groups, nothing is preselected and OK
	 * is enabled; without groups, the model holds only the no-groups entry and OK is disabled.
	 */
	private void enableInstanceGroup() {
		btnAddToGroup.setSelected(true);
		if(arrInstGroups.size() > 0) {
			cmbInstanceGroup.setSelectedIndex(-1);
			m_btnOK.setEnabled(true);
		} else {
			// Replaces the model contents, so refreshInstanceGroups must run again to show real
			// groups.
			modelInstanceGroups.changeModel(new String[] {NO_INSTANCE_GROUPS_AVAILABLE});
			cmbInstanceGroup.setSelectedIndex(0);
			m_btnOK.setEnabled(false);
		}
		enableCredentialsPanel(false);
	}
	
	/**
	 * Empties and enables all nine text and password fields; enableCredentialsPanel or later code
	 * decides which stay enabled.
	 */
	private void clearControlsState() {
		txtOSUserName.setText(EMPTY_STRING);
		txtOSUserName.setEnabled(true);
		txtOSPassword.setText(EMPTY_STRING);
		txtOSPassword.setEnabled(true);
		txtOSDomain.setText(EMPTY_STRING);
		txtOSDomain.setEnabled(true);
		txtOracleUserName.setText(EMPTY_STRING);
		txtOracleUserName.setEnabled(true);
		txtOraclePassword.setText(EMPTY_STRING);
		txtOraclePassword.setEnabled(true);
		txtOracleServiceName.setText(EMPTY_STRING);
		txtOracleServiceName.setEnabled(true);
		txtRmanUserName.setText(EMPTY_STRING);
		txtRmanUserName.setEnabled(true);
		txtRmanPassword.setText(EMPTY_STRING);
		txtRmanPassword.setEnabled(true);
		txtRmanServiceName.setText(EMPTY_STRING);
		txtRmanServiceName.setEnabled(true);
	}
	
	/**
	 * Returns false only for an empty, non-null group name with both OS users empty; a null group
	 * name counts as set.
	 */
	private boolean haveCredentialsBeenSet() {
		if(((m_instanceCredsInfo.getGroupName() != null ) && (m_instanceCredsInfo.getGroupName().length() == 0)) &&
				( (m_instanceCredsInfo.getUnixCredsUser().length() == 0 ) && 
				 (m_instanceCredsInfo.getWindowsCredsUser().length() == 0 ) ))
				{ 
				return false;
				} else {
					return true;
				}
	}
	
	/**
	 * Runs only in standalone mode and compares each stored value with the form in turn. Once
	 * hasInfoChanged is true, the remaining comparisons are skipped. Group changes are detected
	 * separately in populateCredentials.
	 */
	private void verifyHasInfoChanged() {
		if(!btnAddToGroup.isSelected()) {
			// - check for info change
			if(m_instanceCredsInfo.getApplicableOS() != 2) {
			//for windows
				hasInfoChanged = hasInfoChanged ? hasInfoChanged : 
					(!m_instanceCredsInfo.getWindowsCredsUser().equals(txtOSUserName.getText())?true:hasInfoChanged);
				// The form password is mapped from "dummy" to empty before comparing. A stored
				// empty password shown as "dummy" therefore counts as unchanged.
				hasInfoChanged = hasInfoChanged ? hasInfoChanged : 
					(!m_instanceCredsInfo.getWindowsCredsPasswd().equals(
							(String.valueOf(txtOSPassword.getPassword()).equals("dummy")) ? 
							EMPTY_STRING : String.valueOf(txtOSPassword.getPassword())   ) ? true : hasInfoChanged	);
				
				hasInfoChanged = hasInfoChanged ? hasInfoChanged :
					(!m_instanceCredsInfo.getWindowsCredsDomain().equals(txtOSDomain.getText()) ?true:hasInfoChanged); 
			} else {
				//for unix
				hasInfoChanged = hasInfoChanged ? hasInfoChanged :
					(!m_instanceCredsInfo.getUnixCredsUser().equals(txtOSUserName.getText()) ? 
							true: hasInfoChanged);
				
				hasInfoChanged = hasInfoChanged ? hasInfoChanged :
					 (!m_instanceCredsInfo.getUnixCredsPasswd().equals(
							 (String.valueOf(txtOSPassword.getPassword()).equals("dummy")) ?
							EMPTY_STRING : String.valueOf(txtOSPassword.getPassword())	)
								?true:hasInfoChanged);
			}

			// With OS authentication these stay empty, so stored database values are compared with
			// empty strings and any leftover value counts as a change.
			String oracleUser = EMPTY_STRING,oraclePasswd = EMPTY_STRING, oracleService = EMPTY_STRING;
			//OSAuth
			if(btnOSAuthentication.isSelected()) {
			hasInfoChanged = hasInfoChanged ? hasInfoChanged : 
				(m_instanceCredsInfo.getAuthType()!= 1) ? true: hasInfoChanged;
			} else {
			hasInfoChanged = hasInfoChanged ? hasInfoChanged :
				(m_instanceCredsInfo.getAuthType()!= 2) ? true: hasInfoChanged;
			oracleUser = txtOracleUserName.getText();
			oraclePasswd = String.valueOf(txtOraclePassword.getPassword()).equals("dummy") ? EMPTY_STRING : String.valueOf(txtOraclePassword.getPassword());
			oracleService = txtOracleServiceName.getText();
			}
			// OracleAuth
			hasInfoChanged = hasInfoChanged ? hasInfoChanged :
				(!m_instanceCredsInfo.getOracleCredsUser().equals(oracleUser)? true: hasInfoChanged);
			hasInfoChanged = hasInfoChanged ? hasInfoChanged :
				(!m_instanceCredsInfo.getOracleCredsPasswd().equals(oraclePasswd)? true:hasInfoChanged);
			hasInfoChanged = hasInfoChanged ? hasInfoChanged :
				(!m_instanceCredsInfo.getOracleCredsService().equals(oracleService)?true:hasInfoChanged );
			
			//RMAN check
			hasInfoChanged = hasInfoChanged ? hasInfoChanged: (m_instanceCredsInfo.isUseRMANCat()!=chkOracleRMAN.isSelected())?true:hasInfoChanged;
			
				String rmanService = EMPTY_STRING;
				String rmanPasswd = EMPTY_STRING;
				String rmanUser = EMPTY_STRING;
			// With RMAN unchecked the RMAN values compare as empty strings, matching what
			// populateCredentials stores.
			if(chkOracleRMAN.isSelected()){
				rmanUser = txtRmanUserName.getText();
				rmanPasswd = String.valueOf(txtRmanPassword.getPassword()).equals("dummy") ? EMPTY_STRING : String.valueOf(txtRmanPassword.getPassword());
				rmanService = txtRmanServiceName.getText();
			}
			
			hasInfoChanged = hasInfoChanged ? hasInfoChanged :
				(!m_instanceCredsInfo.getRMANCredsUser().equals(rmanUser)?true: hasInfoChanged);
			hasInfoChanged = hasInfoChanged ? hasInfoChanged :
				(!m_instanceCredsInfo.getRMANCredsPasswd().equals(rmanPasswd)?true: hasInfoChanged);
			hasInfoChanged = hasInfoChanged ? hasInfoChanged :
				(!m_instanceCredsInfo.getRMANCredsService().equals(rmanService)?true:hasInfoChanged);
		}
	}
	
	/**
	 * Copies the form into m_instanceCredsInfo and the instance objects; it must follow
	 * verifyHasInfoChanged, which compares against the values this overwrites.
	 */
	public void populateCredentials() {
		if(btnAddToGroup.isSelected()) {
			int instanceCnt = m_oracleInstanceInfo.length;
			String selectedGroup = (String)cmbInstanceGroup.getSelectedItem();
			//If the group has been modified
			for(int idx = 0; idx < instanceCnt; idx++) {
				// Normalizes a null stored group to empty so the equals check below cannot fail on
				// null.
				if(m_instanceCredsInfo.getGroupName() == null) m_instanceCredsInfo.setGroupName(EMPTY_STRING);
				if(!m_instanceCredsInfo.getGroupName().equals(selectedGroup)) {
					m_oracleInstanceInfo[idx].setInstanceGroup(selectedGroup);
					hasInfoChanged = true;
				}
			}
			
			m_instanceCredsInfo.setGroupName(selectedGroup);
			
			
		} else {
			//If it was changed from group to stand-alone
			int instanceCnt = m_oracleInstanceInfo.length;
			 // Going standalone clears the group on the credentials and on every instance, so
			 // saveInstanceCreds takes the standalone request path.
			 m_instanceCredsInfo.setGroupName(EMPTY_STRING);
			for(int idx = 0; idx < instanceCnt; idx++) {
				m_oracleInstanceInfo[idx].setInstanceGroup(EMPTY_STRING);
			}
			
			// The OS fields go to the Unix or Windows slot by ApplicableOS, which
			// enableCredentialsPanel sets; the domain is stored only on the Windows path.
			if(m_instanceCredsInfo.getApplicableOS() == 2) {
				m_instanceCredsInfo.setUnixCredsUser(txtOSUserName.getText());
				m_instanceCredsInfo.setUnixCredsPasswd(String.valueOf(txtOSPassword.getPassword()).equals("dummy")
				 ? EMPTY_STRING : String.valueOf(txtOSPassword.getPassword()));
			}
			else {
				m_instanceCredsInfo.setWindowsCredsUser(txtOSUserName.getText());
				m_instanceCredsInfo.setWindowsCredsPasswd(String.valueOf(txtOSPassword.getPassword()).equals("dummy")
				? EMPTY_STRING : String.valueOf(txtOSPassword.getPassword()));
				m_instanceCredsInfo.setWindowsCredsDomain(txtOSDomain.getText());
			}
			
			String oracleUser = EMPTY_STRING;
			String oraclePassword = EMPTY_STRING;
			String oracleService = EMPTY_STRING;
			
			// OS authentication stores type 1 with empty database credentials; database
			// authentication stores type 2 with the form values.
			if(btnOSAuthentication.isSelected()) {
				m_instanceCredsInfo.setAuthType(1);
			} else {
				m_instanceCredsInfo.setAuthType(2);
				oracleUser = txtOracleUserName.getText();
				oraclePassword = String.valueOf(txtOraclePassword.getPassword()).equals("dummy")?EMPTY_STRING:String.valueOf(txtOraclePassword.getPassword());
				oracleService = txtOracleServiceName.getText();
				 
			}
			
			m_instanceCredsInfo.setOracleCredsUser(oracleUser);
			m_instanceCredsInfo.setOracleCredsPasswd(oraclePassword);
			m_instanceCredsInfo.setOracleCredsService(oracleService);
			
			m_instanceCredsInfo.setUseRMANCat(chkOracleRMAN.isSelected());
			
			String rmanService = EMPTY_STRING;
			String rmanPasswd = EMPTY_STRING;
			String rmanUser = EMPTY_STRING;
			// Unchecked RMAN stores empty user, password and service alongside the false flag.
			if(chkOracleRMAN.isSelected()){
				rmanUser = txtRmanUserName.getText();
				rmanPasswd = String.valueOf(txtRmanPassword.getPassword()).equals("dummy") ? EMPTY_STRING : String.valueOf(txtRmanPassword.getPassword());
				rmanService = txtRmanServiceName.getText();
			}
			
			m_instanceCredsInfo.setRMANCredsUser(rmanUser);
			m_instanceCredsInfo.setRMANCredsPasswd(rmanPasswd);
			m_instanceCredsInfo.setRMANCredsService(rmanService);
		}
	}
	
	/**
	 * In group mode the group check may start an asynchronous fetch and return false. Its callback
	 * then calls _okClicked_continued itself.
	 */
	private void okClicked() {
		if(btnAddToGroup.isSelected() && ! _groupCredsTestable())  // sets up async fetch if needed
			return; 		// delay till result

		_okClicked_continued();
	}


	/**	Test that the selected Group can be used to register the target instances
		Returns true if unknown yet, or known to be fine.
		Return false to delay or cause an error message PLUS a busy pane to set up
	**/
	private boolean _groupCredsTestable() {

		// A missing selection or a name not in arrInstGroups passes. The no-groups entry cannot
		// reach this point, since OK is disabled while it is shown.
		String		groupName = (String)cmbInstanceGroup.getSelectedItem();
		if( groupName == null )
			return true;		// no association

		OracleInstanceGroupsInfo		groupInfo = null;
		for( OracleInstanceGroupsInfo h : arrInstGroups ) {
			if( groupName.equals(h.getGroupName()) ) {
				groupInfo = h;
				break;
			}
		}
		if( groupInfo == null )
			return true;		// group not in the known list

		// The OS type comes from instance 0's home path; 2 checks the group's Unix flag and 1 its
		// Windows flag, and any other value skips both checks.
		final int		OStype = OracleInstanceInfo.computeOSType( m_oracleInstanceInfo[0].getOracleHome() );

		// && binds tighter than ||, so this reads as (type 2 and Unix flag unchecked) or (type 1
		// and Windows flag unchecked).
		if(	(OStype == 2	)	&& ( groupInfo.getHasUnixCred() == OracleInstanceGroupsInfo.hasCreds.CR_not_checked )	||
			(OStype == 1	)	&& ( groupInfo.getHasWinCred()  == OracleInstanceGroupsInfo.hasCreds.CR_not_checked )	) {

			// Need to fetch the Group credentials for detection
			fetchAndTestInstanceGroupCreds( OStype, groupInfo );
			// The fetch callback stores the flags on groupInfo, so the next OK on this group goes
			// straight to _isGroupOK.
			return false;
		}

		if(! _isGroupOK( OStype, groupInfo ))
			return false;			// trouble

		return true;
	}


	/**	Did this OS type find the right credentials in the group.
		If not, explain to user, and return false.
		Returns true otherwise
	**/
	private boolean _isGroupOK( int OStype, OracleInstanceGroupsInfo groupInfo ) {

		// Only a flag known to be missing blocks the group; unchecked or present flags pass.
		// Example: a Unix instance whose group has no Unix user gets a warning and false.
		if(	(OStype == 2	)	&&	( groupInfo.getHasUnixCred() == OracleInstanceGroupsInfo.hasCreds.CR_no )  ) {

			String errorMsg = ERR_Ora_NoUnixCred ;
			AttentionDialog.showMessageDialog(this, errorMsg, DLG_Register_Instance, JOptionPane.WARNING_MESSAGE);
			return false;
		}

		if(	(OStype == 1	)	&&	( groupInfo.getHasWinCred() == OracleInstanceGroupsInfo.hasCreds.CR_no ) ) {

			String errorMsg = ERR_Ora_NoWinCred;
			AttentionDialog.showMessageDialog(this, errorMsg, DLG_Register_Instance, JOptionPane.WARNING_MESSAGE);
			return false;
		}

		return true;
	}


	/**	Early detection of trouble with the credentials available from a named group
		Request credentials from the server for in-depth examination
	**/
	private void fetchAndTestInstanceGroupCreds(
		final int				OStype,
		final OracleInstanceGroupsInfo		groupInfo
	) {
		// Uses its own listener rather than this dialog, so the reply does not go through
		// oracleCredentialsFetched. The flags it stores are kept for later checks.
		showBusy(LB_Ora_Fetch_Instgrp_Creds);
		delegate.fetchGroupCredentialInfo(
			groupInfo.getId(),
			new AOracleInstanceListener() {
				@Override
				public void oracleCredentialsFetched( OracleAppEvent event ) {
					// The plain pane opened just before is closed first, on both success and
					// exception.
					showNotBusy(false);		/* stop waiting */

					OracleCredentialInfo	credentials = event.getCredentialsInfo();

					// Both OS flags are set from whether each user is non-empty. A null
					// credentials object leaves them unchecked and continues with OK.
					if( credentials != null ) {
						// compute the test
						String userName	= credentials.getUnixCredsUser();
						if( userName != null  &&  userName.length() != 0 ) {
							groupInfo.setHasUnixCred( OracleInstanceGroupsInfo.hasCreds.CR_yes );
						} else {
							groupInfo.setHasUnixCred( OracleInstanceGroupsInfo.hasCreds.CR_no );
						}

						userName = credentials.getWindowsCredsUser();
						if( userName != null  &&  userName.length() != 0 ) {
							groupInfo.setHasWinCred( OracleInstanceGroupsInfo.hasCreds.CR_yes );
						} else {
							groupInfo.setHasWinCred( OracleInstanceGroupsInfo.hasCreds.CR_no );
						}

						// A missing credential stops here after the warning; otherwise the
						// original OK is resumed.
						if( !_isGroupOK( OStype, groupInfo ) )
							return;		// trouble
					}					// else no group credential info and move on
					_okClicked_continued();
				}

				@Override
				public void portalException( PortalExceptionEvent e ) {
					// A failed fetch only warns and does not resume OK; the user must press OK
					// again.
					showNotBusy(false);
					AttentionDialog.showMessageDialog(
						OracleRegisterInstanceDlg.this,
						ERR_Ora_FetchInstgrpCreds + Util.format(ERR_PortalException_Msg,
							   new String[] {new Long(e.getPortalException().getStatusCode()).toString(), e.getPortalException().getLocalizedMessage()}),
						DLG_Register_Instance, 
						JOptionPane.WARNING_MESSAGE);
				}

			}
		);
	}



	/**
	 * Checks input, then compares before copying, because populateCredentials overwrites the
	 * stored values that verifyHasInfoChanged reads.
	 */
	private void _okClicked_continued() {
		if(validateInput()) {
			verifyHasInfoChanged();
			populateCredentials();
			// With nothing changed and no forced flag the dialog just hides; otherwise the new
			// values are validated and then saved.
			if(!hasInfoChanged && !isAlreadyChanged) {
				setVisible(false);
			}else {
				//sent for validation; 
				validateCredentials();
			}
		}
	}
	
	/**
	 * An empty message from validateInputControls means valid; any text is shown as a warning and
	 * blocks OK.
	 */
	private boolean validateInput() {
		boolean rval = true;
		StringBuilder message = new StringBuilder(validateInputControls());
		if(message.toString().length() > 0){
			rval = false;
			AttentionDialog.showMessageDialog(
				this, 
				message.toString(),
				DLG_Register_Instance, 
				JOptionPane.WARNING_MESSAGE );
		}
		return rval;
	}
	
	
	/**
	 * Returns the first error found, or the empty string when all checks pass. Group mode only
	 * needs a selection.
	 */
	private String validateInputControls() {
		
		if(btnAddToGroup.isSelected()) {
			if(	cmbInstanceGroup.getSelectedItem() == null) {
			return ERR_Invalid_Group;
			}
		} else {
			// The domain counts only when enabled. Example: a Unix instance with user and password
			// filled and an empty, disabled domain passes these checks.
			if(isTextEmpty(txtOSUserName) || isPasswordEmpty(txtOSPassword) || isTextEmpty(txtOSDomain)) {
				if(isTextEmpty(txtOSUserName)) {
					return ERR_Invalid_OS_USer ; 
				}
				if(isPasswordEmpty(txtOSPassword))
					return ERR_Invalid_OS_Password;
				if(txtOSDomain.isEnabled() && isTextEmpty(txtOSDomain)) 
					return ERR_Invalid_OS_Domain;
			} else if( btnOSAuthentication.isSelected() && ( (txtOSDomain.isEnabled() && isTextEmpty(txtOSDomain))  ||  isTextEmpty(txtOSUserName)  ||  isPasswordEmpty(txtOSPassword) ) ) {
				return ERR_Invalid_Creds;
			}
			
			// Database user and password are required only with database authentication; the
			// service name may be blank.
			if(btnOracleAuthentication.isSelected()) {
				if(	isTextEmpty(txtOracleUserName) || isPasswordEmpty(txtOraclePassword)) {
					if(isTextEmpty(txtOracleUserName)) {
						return ERR_Invalid_Oracle_User ; 
					}
					if(isPasswordEmpty(txtOraclePassword))
						return ERR_Invalid_Oracle_Password;
				}
			}
			
			// RMAN needs a user and password when checked; the RMAN service name is not checked.
			if(chkOracleRMAN.isSelected()) {
				if(isTextEmpty(txtRmanUserName)) {
					return ERR_Invalid_RMAN_User; 
				}  else if(isPasswordEmpty(txtRmanPassword)) {
					return ERR_Invalid_RMAN_Password;
				}
			}
		}
		return EMPTY_STRING;
	}
	
	/**
	 * Whitespace-only text counts as empty because of the trim.
	 */
	private boolean isTextEmpty(CommonTextField text) {
		if( text == null || text.getText().trim().length() == 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Passwords are not trimmed, so a password of spaces counts as filled.
	 */
	private boolean isPasswordEmpty(AppsExtJPWF text) {
		if( text == null || text.getPassword().length == 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Enables or disables the standalone credential controls. With flag true it also fixes
	 * ApplicableOS on the working credentials, and it resets the RMAN checkbox and auth radio from
	 * stored values.
	 */
	public void enableCredentialsPanel(boolean flag) {
		txtOSUserName.setEnabled(flag);
		txtOSPassword.setEnabled(flag);
		if(flag == true) {
			// A stored ApplicableOS of 2, or instance 0 reporting OS type 2, chooses the Unix
			// layout without a domain; otherwise the Windows layout with a domain.
			if( (m_instanceCredsInfo != null && m_instanceCredsInfo.getApplicableOS() == 2 ) ||
				( m_oracleInstanceInfo[0].getOSType() == 2 )) {
				txtOSDomain.setEnabled(false);
				lblOSDomain.setEnabled(false);
				m_instanceCredsInfo.setApplicableOS(2);
			} else {
				txtOSDomain.setEnabled(true);
				lblOSDomain.setEnabled(true);
				m_instanceCredsInfo.setApplicableOS(1);
			}
		} else {
			txtOSDomain.setEnabled(flag); lblOSDomain.setEnabled(true);
		}
		
		int authType = m_instanceCredsInfo.getAuthType();
		// Auth types 0 and 1 both select OS authentication.
		boolean isDefOrOsAuth = authType == 1 ||
		authType == 0;
		btnOSAuthentication.setSelected(isDefOrOsAuth);
		btnOSAuthentication.setEnabled(flag);
		btnOracleAuthentication.setEnabled(flag);
		// Each database field is enabled only when flag is true and database authentication is
		// selected.
		txtOracleUserName.setEnabled(btnOracleAuthentication.isSelected()?flag:btnOracleAuthentication.isSelected());
		txtOraclePassword.setEnabled(btnOracleAuthentication.isSelected()?flag:btnOracleAuthentication.isSelected());
		txtOracleServiceName.setEnabled(btnOracleAuthentication.isSelected()?flag:btnOracleAuthentication.isSelected());
		chkOracleRMAN.setEnabled(flag);
		// RMAN fields follow the stored isUseRMANCat value, not the checkbox, and are enabled only
		// when flag is true.
		txtRmanUserName.setEnabled(m_instanceCredsInfo.isUseRMANCat()?flag:m_instanceCredsInfo.isUseRMANCat());
		txtRmanPassword.setEnabled(m_instanceCredsInfo.isUseRMANCat()?flag:m_instanceCredsInfo.isUseRMANCat());
		txtRmanServiceName.setEnabled(m_instanceCredsInfo.isUseRMANCat()?flag:m_instanceCredsInfo.isUseRMANCat());
		
		chkOracleRMAN.setSelected(m_instanceCredsInfo.isUseRMANCat());
	
		// The combo stays disabled while it shows the no-groups entry; otherwise it is enabled
		// only when the credential panel is not.
		if(cmbInstanceGroup.getSelectedIndex() != -1 &&  (((String)(cmbInstanceGroup.getSelectedItem())).equals(NO_INSTANCE_GROUPS_AVAILABLE))) {
			cmbInstanceGroup.setEnabled(false);
		} else {
			cmbInstanceGroup.setEnabled(!flag);
		}
	}
	
	
	/**
	 * Fetches the group list through a call that returns it directly, keeps it for lookups and
	 * fills the combo with the names in list order.
	 */
	public void refreshInstanceGroups() {
	arrInstGroups = delegate.fetchAllInstanceGroups(); 
	String [] data = new String[arrInstGroups.size()];
	int idx = 0;
	for(OracleInstanceGroupsInfo groupInfo: arrInstGroups) {
		data[idx++] = groupInfo.getGroupName();
	}
	modelInstanceGroups.changeModel(data);
	}
	
	public void setMode(int mode) {
		this.mode = mode;
	}
	
	public void setSubMode(int mode) {
		this.subMode = mode;
	}
	
	public void setIconChangeActionListener(ActionListener iconChangeActionListener) {
		m_iconChangeActioListener = iconChangeActionListener;
	}
	
	/**
	 * Handles failures of delegate requests sent with this dialog as listener. The delegate-level
	 * operation code decides between a yes/no prompt and a plain warning.
	 */
	@Override
	public void portalException(PortalExceptionEvent e) {
		
		boolean saveCreds = true;
		// Hides the plain pane if one is open, otherwise the cancellable one; with neither open
		// only the cursor is reset.
		if(busyAnimation_ != null) saveCreds = false;
			else if(busyAnimationWithBtton_ != null) saveCreds = true;
		
		showNotBusy(saveCreds);
		boolean result = true;
		// For operation 200 the user may proceed despite the error. Mode 0 then saves and other
		// modes hide the dialog, and the icon listener fires in both cases.
		if(e.getOperation() == 200) {
			result = AttentionDialog.showYesNoDialog(OracleRegisterInstanceDlg.this, ERR_Validating_Instance_Creds +
					Util.format(ERR_PortalException_Msg,
							new String[] {new Integer(e.getPortalException().getStatusCode()).toString(), e.getPortalException().getLocalizedMessage()}), 
							DLG_Register_Instance, 
							JOptionPane.WARNING_MESSAGE,
							JOptionPane.NO_OPTION);
			if(result) {
				if(mode == 0) {
					saveInstanceCreds();
				} else {
					setVisible(false);
				}
				m_iconChangeActioListener.actionPerformed(null);
			}
		} else {
			// Any other failed operation shows a save-error warning and leaves the dialog open.
			AttentionDialog.showMessageDialog(OracleRegisterInstanceDlg.this, ERR_Save_Instance_Creds +
					Util.format(ERR_PortalException_Msg,
							new String[] {new Long(e.getPortalException().getStatusCode()).toString(), e.getPortalException().getLocalizedMessage()}), 
							DLG_Register_Instance, 
							JOptionPane.WARNING_MESSAGE);
		}
		
	}

	/**
	 * Left empty: the dialog acts only on validation, modification, credential fetch and exception
	 * callbacks.
	 */
	@Override
	public void oracleInstanceCreated(OracleAppEvent event) {
		
	}

	@Override
	public void oracleInstanceDeleted(OracleAppEvent event) {
		
	}

	/**
	 * Reply to saveInstanceCreds. Failed entries are listed in an error dialog, and the dialog
	 * hides whether or not any failed.
	 */
	@Override
	public void oracleInstanceModified(OracleAppEvent event) {
		showNotBusy(false);
		
		if(event.getOracleResultRecord().getNoFailedEntities() > 0) {
			showOracleErrorDialog(event.getOracleResultRecord());
		} 
		setVisible(false);
	}

	@Override
	public void oracleInstancesRefreshed(OracleAppEvent event) {
		
	}

	@Override
	public void oracleInstanceGroupsRefreshed(OracleAppEvent event) {
		
	}

	/**
	 * Mode 0 adds each reply to the running totals and sends the next instance until the last or a
	 * cancel. Other modes handle the single combined reply and then hide the dialog.
	 */
	@Override
	public void oracleCredentialsValidated(OracleAppEvent event) {
		boolean result = true;
		if(mode == 0) {
			// isLastInstance is tested before the increment. With 3 instances, replies see pointer
			// 1, 2 and 3, and the third reply ends the run.
			boolean isLastInstance = (lastInstancePointer == m_oracleInstanceInfo.length ? true : false);
			lastInstancePointer++;
			
			if(event.getOracleResultRecord().getNoFailedEntities() > 0) {
			// Recorded the failed / invalid instances.
				long failedCount = m_registerCumulativeRecord.getNoFailedEntities() + event.getOracleResultRecord().getNoFailedEntities();
				m_registerCumulativeRecord.setNoFailedEntities(failedCount);
				// Each sequential request carries one instance, so each failed reply adds its
				// first result sequence.
				m_arrSequenceRecs.add(event.getOracleResultRecord().getOracleResult()[0]);
			} else {
				long successCount = m_registerCumulativeRecord.getNoSuccessEntities() + event.getOracleResultRecord().getNoSuccessEntities();
				m_registerCumulativeRecord.setNoSuccessEntities(successCount);
			}
			
			if(!isLastInstance && !cancelValidation) {
				//sending next instance for credential validation.
				if(btnAddToGroup.isSelected()) {
					// After the increment, pointer minus one is the next unsent index. The reply
					// that sees pointer 1 advances it to 2 and sends index 1.
					delegate.validateInstanceProperties(new OracleInstanceInfo[]{m_oracleInstanceInfo[lastInstancePointer-1]}, OracleRegisterInstanceDlg.this);
				} else {
					delegate.validateStandaloneInstanceCreds(new OracleInstanceInfo[]{m_oracleInstanceInfo[lastInstancePointer-1]},m_instanceCredsInfo, OracleRegisterInstanceDlg.this);
				}
			} else {
				// At the end, or after cancel, the cumulative record gets its failure list.
				// Failures show the error dialog and a yes/no prompt, and yes or no failures lead
				// to saving.
				showNotBusy(true);
				m_registerCumulativeRecord.setOracleResult(m_arrSequenceRecs.toArray(new OracleResultRecord.OracleResultSequence[0]));
				if(m_registerCumulativeRecord.getNoFailedEntities() > 0) {
					showOracleErrorDialog(m_registerCumulativeRecord);
					result = AttentionDialog.showYesNoDialog(OracleRegisterInstanceDlg.this, ERR_Validation_Error ,
								DLG_Register_Instance, 
								JOptionPane.ERROR_MESSAGE,
								JOptionPane.NO_OPTION);
				} 
				if(result) {
						saveInstanceCreds();
				} 
			}
		} else {
			// Only the first result's code and message are shown in the yes/no prompt. Yes, or no
			// failures, hides the dialog, marks the info changed and fires the icon listener.
			showNotBusy(false);
			OracleResultRecord record = event.getOracleResultRecord();
			if(record.getNoFailedEntities() > 0) {
				result = AttentionDialog.showYesNoDialog(OracleRegisterInstanceDlg.this, ERR_Validation_Error +
					Util.format(ERR_PortalException_Msg,
							new String[] {new Long(record.getOracleResult()[0].getErrorCode()).toString(), record.getOracleResult()[0].getLocalizedErrMsg()}), 
							DLG_Register_Instance, 
							JOptionPane.ERROR_MESSAGE,
							JOptionPane.NO_OPTION);
				if(result) {
					setVisible(false);
				}
			} else {
				setVisible(false);
			}
			if(result) {
			// Refresh the instance icon in the list
			hasInfoChanged = true;
			m_iconChangeActioListener.actionPerformed(null);
			} 
		}
	}

	@Override
	public void oracleInstanceGroupsDeleted(OracleAppEvent event) {
		
	}

	/**
	 * Reply to the single-instance fetch in fetchInstanceCredentials; it loads the form first,
	 * then hides whichever busy pane is open.
	 */
	@Override
	public void oracleCredentialsFetched(OracleAppEvent event) {
		setInstanceCredentialsInfo(m_oracleInstanceInfo, event.getCredentialsInfo()); //update ui with the credentials
		boolean saveCreds = true;
		if(busyAnimation_ != null) saveCreds = false;
			else if(busyAnimationWithBtton_ != null) saveCreds = true;
		showNotBusy(saveCreds);
	}

	@Override
	public void oracleInstanceGroupCreated(OracleAppEvent event) {
		
	}
	
	/**
	 * Cancel button of the cancellable busy pane. It stops further sequential requests and
	 * disables itself, so the run ends when the pending reply arrives.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		cancelValidation = true;
		busyAnimationWithBtton_.getButton().setEnabled(false);
	}
	
	@Override
	public void oracleInstanceTablespaceRefreshed(OracleAppEvent event) {
		
	}
	@Override
	public void oracleInstanceDatafilesRefreshed(OracleAppEvent event) {
		
	}
	
	/**
	 * One instance starts an asynchronous fetch. Several instances get fresh credentials built
	 * from instance 0 straight away, so the array needs at least one element.
	 */
	public void fetchInstanceCredentials(OracleInstanceInfo instanceInfos[]) {
		showBusy(MSG_Fetch_Instance_Creds);
		m_oracleInstanceInfo = instanceInfos;
		if(instanceInfos.length == 1) {
			delegate.fetchInstanceCredentials(instanceInfos[0].getID(), this);
		} else {
			setInstanceCredentialsInfo(instanceInfos, null);
			showNotBusy(false);
		}
	}

	public void setOperationCancelled(boolean operationCancelled) {
		this.operationCancelled = operationCancelled;
	}
	
	/**
	 * Re-arms the once-only password clearing in keyTyped for the next showing.
	 */
	public void restFirstTimeShown() {
		hasOSPassClear = false;
		hasInstPassClear = false;
		hasRMANPassClear = false;
	}
	
}
