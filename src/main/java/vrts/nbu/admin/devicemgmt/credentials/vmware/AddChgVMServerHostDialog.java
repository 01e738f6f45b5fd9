/*
 * Swing dialog that gathers a server type, user name, password, optional port and proxy host for a
 * VM server host, then sends an add or change request through the portal's VM server host
 * delegate. Construction builds the layout, fills the type list and starts an asynchronous
 * proxy-list fetch that keeps input blocked until a callback arrives. setData turns a new dialog
 * into change mode by loading a stored host and showing a password placeholder. OK validates the
 * fields and sends add, change or credential validation; the one VMServerHostListener then closes
 * the dialog or re-enables input. Typing in the credential fields or moving the port spinner runs
 * resetPasswordFields, which in change mode clears both password fields once the values differ
 * from the stored host.
 */
package vrts.nbu.admin.devicemgmt.credentials.vmware;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.VMProxyListFetchedEvent;
import vrts.nbu.admin.icache.vmware.adapter.VMServerHostEvent;
import vrts.nbu.admin.icache.vmware.adapter.VMServerHostModelAdapter;
import vrts.nbu.admin.icache.vmware.dto.IVMServerType;
import vrts.nbu.admin.icache.vmware.dto.VMServerHostInfo;
import vrts.nbu.admin.icache.vmware.dto.VMServerType;

/**
 * Dialog for adding or changing a VM server host
 *
 */
@SuppressWarnings("serial")
public class AddChgVMServerHostDialog extends CommonDialog {

	/**
	 * Placeholder that setData puts in both password fields. isDataChanged counts any other
	 * password text as a change, so pressing OK with it untouched and all other fields unchanged
	 * sends no change request.
	 */
	private static final String DEFAULT_PASSWORD = "*******";
	/**
	 * The spinner runs from 1 to MAX_PORT and starts at 443. It never holds 0: getSelectedPort and
	 * setData use 0 to mean that no explicit port is used.
	 */
	private static final int MIN_PORT = 1;
	private static final int DEFAULT_PORT = 443;
	public static final String VIRTUAL_MACHINE_BACKUP_PROP = "Virtual_machine_backup";
	/**
	 * populateVMServers puts this label first in the proxy list. validateVmCredentials compares
	 * the selection against it, trimmed and ignoring case, to choose between one proxy and the
	 * whole list.
	 */
	public static final String ANY_LABEL = "Any";
	protected static int DEBUG_LEVEL = 8;


	/**
	 * Cursors required
	 */
	private Cursor m_waitCursor = new Cursor(Cursor.WAIT_CURSOR);
	private Cursor m_defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);

	/**
	 * For Storing VMServer Host Information
	 */
	private VMServerHostInfo m_origVMServerInfo = null;
	/**
	 * m_origVMServerInfo stays null in add mode. Only setData sets it and sets m_changeMode; the
	 * flag picks change over add in validateAndCommit and decides whether closeDialog deregisters
	 * the dialog.
	 */
	private boolean m_changeMode = false;

	/**
	 * ActionListener for the dialog
	 */
	private VMActionHandler m_VMActionHandler = null;

	/**
	 *  Server portal from which various adapters can be obtained
	 */
	private ServerPortal m_serverPortal;

	private static final String NB652 = "6.5.2";

	/**
	 * GUI components and their models
	 */
	private CommonLabel m_txtVMServerHostName;
	private LightComboBox m_cmbVMServerHostType;
	private LightComboBox m_proxyServer = null;
	private CommonTextField m_txtUserName;
	private JPasswordField m_txtPassword;
	private JPasswordField m_txtConfirmPassword;
	private CommonImageButton m_cmdHelp;
	private CommonImageButton m_cmdOk;
	private CommonImageButton m_cmdCancel;
	private JVNumberSpinner m_spnPortNumber;
	private CommonCheckBox m_connectUsingPortNo = null;
	private CommonLabel m_txtVMproxyHost;

	private DefaultArrayComboBoxModel m_arrayTypeComboBoxModel;
	private DefaultArrayComboBoxModel m_proxyServerModel;

	/**
	 * Rebuilt from the fields on each OK press that passes validation. validateVmCredentials reads
	 * its host name, so that method works only after validateAndCommit has built this object.
	 */
	private VMServerHostInfo m_vmServerInfo = null;

	/**
	 * The same listener instance goes with every delegate request, so all add, change and
	 * validation replies arrive in its callbacks.
	 */
	private VMServerHostListener m_VMServerHostListener;

	/**
	 * Maximum number in the port number field
	 */
	private static final int MAX_PORT = 65535;

	/**
	 * Step for the port number field
	 */
	private static final int STEP = 1;

	/**
	 * Maximum length of password
	 */
	private static final int MAX_PASSWORD_LENGTH = 64;

	/**
	 * Only the frame constructor sets this; the dialog constructor leaves it null.
	 */
	private UIArgumentSupplier m_uiArgs = null;

	private BusyAnimation busyAnimation = null;

	/**
	 * Stays null until a proxy fetch returns a non-empty list. It then holds ANY_LABEL followed by
	 * the fetched names, and this whole array is sent with add requests and with "Any" validation.
	 */
	private String[] vmProxyServers = null;

	/**
	 * Only the dialog-owner constructor sets this.
	 */
	private Dialog m_Parent = null;
	/**
	 * Holds the owner's cursor from before the proxy fetch; both fetch callbacks put it back.
	 */
	private Cursor oldCursor;
	/*Reset the password fields entered if anything is changed in the dialog*/
	private boolean isPasswordReset = false;

	/**
	 * Constructor
	 *
	 * @param p_dialog the parent dialog
	 * @param p_VMServerHostName name of the host
	 * @param portal portal to talk to
	 */
	public AddChgVMServerHostDialog( Dialog p_dialog, String p_VMServerHostName, ServerPortal portal) {
		super(p_dialog, false);
		m_Parent = p_dialog;
		// The portal must be stored before init, because init's populateVMServers sends the
		// proxy-list request through it. Positioning comes last so that it uses the size that pack
		// set in initComponents.
		m_serverPortal = portal;
		init(p_VMServerHostName);
		this.setLocationRelativeTo(p_dialog);
	}

	/**
	 * Constructor
	 *
	 * @param p_frame the parent frame
	 * @param p_VMServerHostName name of the host
	 * @param portal portal to talk to
	 * @param uiArgs UI argument supplier
	 */
	public AddChgVMServerHostDialog( Frame p_frame, String p_VMServerHostName, ServerPortal portal, UIArgumentSupplier uiArgs) {
		super(p_frame, false);
		// Same order as the dialog-owner constructor: the portal is stored before init starts the
		// proxy fetch. This form also keeps the UI argument supplier.
		m_serverPortal = portal;
		m_uiArgs = uiArgs;
		init(p_VMServerHostName);
		this.setLocationRelativeTo(p_frame);
	}

	/**
	 * Initialize method for initializing components
	 */
	private void init( String p_VMServerHostName) {
		// initComponents must run before the next lines, because it creates the label and the
		// models they fill. populateVMServers only starts the fetch and returns.
		this.setTitle(Util.format(LocalizedConstants.FMT_New_VMServer_Selected, p_VMServerHostName));
		initComponents();
		m_txtVMServerHostName.setText(p_VMServerHostName);
		m_VMServerHostListener = new VMServerHostListener();
		populateCombo();
		populateVMServers();
	}

	/**
	 * Data setter for change mode
	 */
	public void setData( VMServerHostInfo p_vmhostinfo) {
		// Call this after construction to switch to change mode. The object is kept by reference,
		// so updateVMServerInfoObject later writes straight into it. The type combo is disabled,
		// so the stored type cannot change.
		m_origVMServerInfo = p_vmhostinfo;
		this.setTitle(Util.format(LocalizedConstants.FMT_Change_VMServer_Selected, m_origVMServerInfo.getHostName()));
		m_changeMode = true;
		m_txtVMServerHostName.setText(m_origVMServerInfo.getHostName());
		setSelectedVMServerType(m_origVMServerInfo.getVMServerType());
		m_cmbVMServerHostType.setEnabled(false);
		m_txtUserName.setText(m_origVMServerInfo.getUserName());
		int port = m_origVMServerInfo.getPortNumber();
		// A stored port of 0 means no explicit port, so the box is cleared and the spinner
		// disabled. Otherwise the box is ticked first, which through its item listener enables the
		// spinner, and then the stored value is shown.
		if (port != 0) {
			m_connectUsingPortNo.setSelected(true);
			m_spnPortNumber.setValue(new Integer(port));
		} else {
			m_connectUsingPortNo.setSelected(false);
			m_spnPortNumber.setEnabled(false);
		}
		// The stored password is never shown, only the placeholder. It is 7 characters and
		// identical in both fields, so validateData accepts it. If nothing is edited, OK only
		// validates the credentials.
		m_txtPassword.setText(DEFAULT_PASSWORD);
		m_txtConfirmPassword.setText(DEFAULT_PASSWORD);

	}


	/**
	 * Create and layout components
	 */
	private void initComponents(){
		//Set the layout Manager
		this.setLayout(new GridBagLayout());
		//Create the components
		CommonLabel lblName = new CommonLabel(LocalizedConstants.LBc_VMServer_Host_Name);
		CommonLabel lblType = new CommonLabel(LocalizedConstants.LBc_VMServer_Host_Type);
		CommonLabel lblUserName = new CommonLabel(LocalizedConstants.LBc_User_Name_U);
		CommonLabel lblPassword = new CommonLabel(LocalizedConstants.LBc_Password_P);
		CommonLabel lblConfirmPassword = new CommonLabel(LocalizedConstants.LBc_Confirm_Password_W);

		m_VMActionHandler = new VMActionHandler();
		m_txtVMServerHostName = new CommonLabel();
		m_cmbVMServerHostType = new LightComboBox();
		m_proxyServer = new LightComboBox();
		// The preferred width is narrow; the proxy row's weightx of 1.0 and BOTH fill stretch the
		// combo to the panel's width.
		m_proxyServer.setPreferredSize(new Dimension(20, 30));
		m_txtVMproxyHost = new CommonLabel(LocalizedConstants.LBc_VMPROXY_HOSTS);
		m_txtUserName = new CommonTextField();
		m_txtPassword = new JPasswordField();
		m_txtConfirmPassword = new JPasswordField();
		// Steps of 1 from 1 to 65535, starting at 443. Five columns fit the largest port.
		m_spnPortNumber = new JVNumberSpinner(DEFAULT_PORT, MIN_PORT, MAX_PORT, STEP);
		m_spnPortNumber.setFieldWidth(5);
		// Every spinner change runs resetPasswordFields. In change mode this clears the passwords
		// once the port read by getSelectedPort differs from the stored one.
		m_spnPortNumber.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                resetPasswordFields();
            }
        });


		// The spinner starts disabled. The item listener below keeps its enabled state equal to
		// the check box, and getSelectedPort ignores its value while the box is clear.
		m_spnPortNumber.setEnabled(false);
		m_connectUsingPortNo = new CommonCheckBox(LocalizedConstants.LB_Connect_Using_Port_Number);
		m_connectUsingPortNo.addItemListener( new ItemListener() {
		        @Override
                public void itemStateChanged( ItemEvent e) { m_spnPortNumber.setEnabled(m_connectUsingPortNo.isSelected());}});
		m_connectUsingPortNo.setSelected(false);


		// Only these three text fields get the listener; each typed key in any of them runs
		// resetPasswordFields.
		MyKeyListener myKeyListener = new MyKeyListener();
		m_txtUserName.addKeyListener(myKeyListener);
		m_txtPassword.addKeyListener(myKeyListener);
		m_txtConfirmPassword.addKeyListener(myKeyListener);


		//Associate components with labels
		lblType.setLabelFor(m_cmbVMServerHostType);
		lblUserName.setLabelFor(m_txtUserName);
		lblPassword.setLabelFor(m_txtPassword);
		lblConfirmPassword.setLabelFor(m_txtConfirmPassword);


		//Create the buttons and associate listeners with them
		m_cmdHelp = new CommonImageButton(LocalizedConstants.BT_Help);
		// Each action command is the localized button text. VMActionHandler compares the command
		// against these texts, so one handler serves all three buttons.
		m_cmdHelp.setActionCommand(LocalizedConstants.BT_Help);
		m_cmdCancel = new CommonImageButton(LocalizedConstants.BT_Cancel);
		m_cmdCancel.setActionCommand(LocalizedConstants.BT_Cancel);

		m_cmdOk = new CommonImageButton(LocalizedConstants.BT_OK);
		m_cmdOk.setActionCommand(LocalizedConstants.BT_OK);
		m_cmdOk.addActionListener(m_VMActionHandler);
		m_cmdCancel.addActionListener(m_VMActionHandler);
		m_cmdHelp.addActionListener(m_VMActionHandler);
		//Set the closing operation
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		//Create the main panel
		JPanel jPnlMain = new JPanel(new GridBagLayout());
		JPanel jPnlBasicAttributes;
		JPanel jPnlCredentials;


		//Create a basic attributes dialog information
		jPnlBasicAttributes = new JPanel(new GridBagLayout());
		jPnlBasicAttributes.setBorder(BorderFactory.createEtchedBorder());
		GridBagConstraints gridBagConstraintsBasicAttributes= new GridBagConstraints();
		//Add the Name label and text field to the panel
		gridBagConstraintsBasicAttributes.gridx = 0;
		gridBagConstraintsBasicAttributes.gridy = 0;
		gridBagConstraintsBasicAttributes.weightx = 0.50;
		gridBagConstraintsBasicAttributes.weighty = 0.00;
		gridBagConstraintsBasicAttributes.gridwidth = 1;
		gridBagConstraintsBasicAttributes.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraintsBasicAttributes.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraintsBasicAttributes.insets = new Insets(10, 5, 10, 0);
		jPnlBasicAttributes.add(lblName, gridBagConstraintsBasicAttributes);

		gridBagConstraintsBasicAttributes = new GridBagConstraints();
		gridBagConstraintsBasicAttributes.gridx = 1;
		gridBagConstraintsBasicAttributes.gridy = 0;
		gridBagConstraintsBasicAttributes.weightx = 1.00;
		gridBagConstraintsBasicAttributes.weighty = 0.00;
		gridBagConstraintsBasicAttributes.gridwidth = 1;
		gridBagConstraintsBasicAttributes.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraintsBasicAttributes.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraintsBasicAttributes.insets = new Insets(10, 0, 10, 50);
		jPnlBasicAttributes.add(m_txtVMServerHostName, gridBagConstraintsBasicAttributes);
		//Add the panel for Name to the main panel
		gridBagConstraintsBasicAttributes = new GridBagConstraints();
		gridBagConstraintsBasicAttributes.gridx = 0;
		gridBagConstraintsBasicAttributes.gridy = 0;
		gridBagConstraintsBasicAttributes.weightx = 1.00;
		gridBagConstraintsBasicAttributes.weighty = 1.00;
		gridBagConstraintsBasicAttributes.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraintsBasicAttributes.anchor = GridBagConstraints.NORTHWEST;
		//Keep some space around this panel
		gridBagConstraintsBasicAttributes.insets = new Insets(5, 5, 5, 5);
		jPnlMain.add(jPnlBasicAttributes, gridBagConstraintsBasicAttributes);


		//Create a panel for Credentials
		jPnlCredentials= new JPanel(new GridBagLayout());
		// This panel stacks rows 0 to 10 in one column: type label and combo, user label and
		// field, password pair, confirm pair, the proxy row, the port check box and the spinner.
		jPnlCredentials.setBorder(javax.swing.BorderFactory.createTitledBorder(
						   javax.swing.BorderFactory.createEtchedBorder(),
						   LocalizedConstants.LB_Credentials));

		lblType.setLabelFor(m_cmbVMServerHostType);
		m_cmbVMServerHostType.setPreferredSize(new Dimension(400,30));
		GridBagConstraints gridBagConstraintsCredentials = new GridBagConstraints();
		gridBagConstraintsCredentials.gridx = 0;
		gridBagConstraintsCredentials.gridy = 0;
		gridBagConstraintsCredentials.gridwidth = 1;
		gridBagConstraintsCredentials.weightx = 1.0;
		gridBagConstraintsCredentials.weighty = 0.0;
		gridBagConstraintsCredentials.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraintsCredentials.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraintsCredentials.insets = new Insets(5 , 5 , 5 , 5);
		jPnlCredentials.add(lblType, gridBagConstraintsCredentials);
		// The model is empty here. populateCombo fills it after initComponents returns.
		m_arrayTypeComboBoxModel = new DefaultArrayComboBoxModel();
		m_cmbVMServerHostType.setModel(m_arrayTypeComboBoxModel);
		gridBagConstraintsCredentials = new GridBagConstraints();
		gridBagConstraintsCredentials.gridx = 0;
		gridBagConstraintsCredentials.gridy = 1;
		gridBagConstraintsCredentials.gridwidth = 1;
		gridBagConstraintsCredentials.weightx = 1.0;
		gridBagConstraintsCredentials.weighty = 0.0;
		gridBagConstraintsCredentials.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraintsCredentials.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraintsCredentials.insets = new Insets(0, 5, 5, 5);
		jPnlCredentials.add(m_cmbVMServerHostType, gridBagConstraintsCredentials);

		lblUserName.setLabelFor(m_txtUserName);
		gridBagConstraintsCredentials = new GridBagConstraints();
		gridBagConstraintsCredentials.gridx = 0;
		gridBagConstraintsCredentials.gridy = 2;
		gridBagConstraintsCredentials.gridwidth = 1;
		gridBagConstraintsCredentials.weightx = 1.0;
		gridBagConstraintsCredentials.weighty = 0.0;
		gridBagConstraintsCredentials.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraintsCredentials.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraintsCredentials.insets = new Insets(5, 5, 5, 5);
		jPnlCredentials.add(lblUserName, gridBagConstraintsCredentials);
		gridBagConstraintsCredentials = new GridBagConstraints();
		gridBagConstraintsCredentials.gridx = 0;
		gridBagConstraintsCredentials.gridy = 3;
		gridBagConstraintsCredentials.gridwidth = 1;
		gridBagConstraintsCredentials.weightx = 1.0;
		gridBagConstraintsCredentials.weighty = 0.0;
		gridBagConstraintsCredentials.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraintsCredentials.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraintsCredentials.insets = new Insets(0, 5, 5, 5);
		jPnlCredentials.add(m_txtUserName, gridBagConstraintsCredentials);

		gridBagConstraintsCredentials = new GridBagConstraints();
		gridBagConstraintsCredentials.gridx = 0;
		gridBagConstraintsCredentials.gridy = 4;
		gridBagConstraintsCredentials.gridwidth = 1;
		gridBagConstraintsCredentials.weightx = 1.0;
		gridBagConstraintsCredentials.weighty = 0.0;
		gridBagConstraintsCredentials.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraintsCredentials.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraintsCredentials.insets = new Insets(5, 5, 5, 5);
		jPnlCredentials.add(lblPassword, gridBagConstraintsCredentials);
		gridBagConstraintsCredentials = new GridBagConstraints();
		gridBagConstraintsCredentials.gridx = 0;
		gridBagConstraintsCredentials.gridy = 5;
		gridBagConstraintsCredentials.gridwidth = 1;
		gridBagConstraintsCredentials.weightx = 1.0;
		gridBagConstraintsCredentials.weighty = 0.0;
		gridBagConstraintsCredentials.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraintsCredentials.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraintsCredentials.insets = new Insets(0, 5, 5, 5);
		jPnlCredentials.add(m_txtPassword, gridBagConstraintsCredentials);

		gridBagConstraintsCredentials = new GridBagConstraints();
		gridBagConstraintsCredentials.gridx = 0;
		gridBagConstraintsCredentials.gridy = 6;
		gridBagConstraintsCredentials.gridwidth = 1;
		gridBagConstraintsCredentials.weightx = 1.0;
		gridBagConstraintsCredentials.weighty = 0.0;
		gridBagConstraintsCredentials.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraintsCredentials.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraintsCredentials.insets = new Insets(5, 5, 5, 5);
		jPnlCredentials.add(lblConfirmPassword, gridBagConstraintsCredentials);
		gridBagConstraintsCredentials = new GridBagConstraints();
		gridBagConstraintsCredentials.gridx = 0;
		gridBagConstraintsCredentials.gridy = 7;
		gridBagConstraintsCredentials.gridwidth = 1;
		gridBagConstraintsCredentials.weightx = 1.0;
		gridBagConstraintsCredentials.weighty = 0.0;
		gridBagConstraintsCredentials.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraintsCredentials.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraintsCredentials.insets = new Insets(0, 5, 5, 5);
		jPnlCredentials.add(m_txtConfirmPassword, gridBagConstraintsCredentials);

		// The proxy model stays empty until vmProxyServerListFetched fills it, and validateData
		// rejects OK while it is empty.
		m_proxyServerModel = new DefaultArrayComboBoxModel();
		m_proxyServer.setModel(m_proxyServerModel);

		// This nested panel puts the proxy label and combo side by side, so both fit in the single
		// row 8.
		JPanel jpane = new JPanel();
		jpane.setLayout(new GridBagLayout());

		gridBagConstraintsCredentials = new GridBagConstraints();
		gridBagConstraintsCredentials.gridx = 0;
		gridBagConstraintsCredentials.gridy = 0;
		gridBagConstraintsCredentials.gridwidth = 1;
		gridBagConstraintsCredentials.weightx = 0.0;
		gridBagConstraintsCredentials.weighty = 0.0;
		gridBagConstraintsCredentials.fill = GridBagConstraints.NONE;
		gridBagConstraintsCredentials.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraintsCredentials.insets = new Insets(5, 5, 2, 0);
		jpane.add(m_txtVMproxyHost, gridBagConstraintsCredentials);

		gridBagConstraintsCredentials = new GridBagConstraints();
		gridBagConstraintsCredentials.gridx = 1;
		gridBagConstraintsCredentials.gridy = 0;
		gridBagConstraintsCredentials.gridwidth = 1;
		gridBagConstraintsCredentials.weightx = 1.0;
		gridBagConstraintsCredentials.weighty = 0.0;
		gridBagConstraintsCredentials.fill = GridBagConstraints.BOTH;
		gridBagConstraintsCredentials.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraintsCredentials.insets = new Insets(0, 5, 5, 5);
		jpane.add(m_proxyServer, gridBagConstraintsCredentials);

		gridBagConstraintsCredentials = new GridBagConstraints();
		gridBagConstraintsCredentials.gridx = 0;
		gridBagConstraintsCredentials.gridy = 8;
		gridBagConstraintsCredentials.gridwidth = 1;
		gridBagConstraintsCredentials.weightx = 1.0;
		gridBagConstraintsCredentials.weighty = 0.0;
		gridBagConstraintsCredentials.fill = GridBagConstraints.BOTH;
		gridBagConstraintsCredentials.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraintsCredentials.insets = new Insets(5, 5, 5, 5);
		jPnlCredentials.add(jpane, gridBagConstraintsCredentials);


		gridBagConstraintsCredentials = new GridBagConstraints();
		gridBagConstraintsCredentials.gridx = 0;
		gridBagConstraintsCredentials.gridy = 9;
		// REMAINDER lets the check box span the whole row instead of one cell.
		gridBagConstraintsCredentials.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraintsCredentials.weightx = 0.0;
		gridBagConstraintsCredentials.weighty = 0.0;
		gridBagConstraintsCredentials.fill = GridBagConstraints.NONE;
		gridBagConstraintsCredentials.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraintsCredentials.insets = new Insets(5, 5, 2, 0);
		jPnlCredentials.add(m_connectUsingPortNo, gridBagConstraintsCredentials);

		gridBagConstraintsCredentials= new GridBagConstraints();
		gridBagConstraintsCredentials.gridx = 0;
		gridBagConstraintsCredentials.gridy = 10;
		gridBagConstraintsCredentials.gridwidth = 1;
		gridBagConstraintsCredentials.weightx = 0.0;
		gridBagConstraintsCredentials.weighty = 0.0;
		gridBagConstraintsCredentials.fill = GridBagConstraints.NONE;
		gridBagConstraintsCredentials.anchor = GridBagConstraints.NORTHWEST;
		// The 30-pixel left inset indents the spinner under the check box text.
		gridBagConstraintsCredentials.insets = new Insets(2, 0x1e, 5, 5);
		jPnlCredentials.add(m_spnPortNumber, gridBagConstraintsCredentials);


		//Add the Credentials Panel to the main panel
		gridBagConstraintsBasicAttributes= new GridBagConstraints();
		gridBagConstraintsBasicAttributes.gridx = 0;
		gridBagConstraintsBasicAttributes.gridy = 1;
		gridBagConstraintsBasicAttributes.weightx = 1.00;
		gridBagConstraintsBasicAttributes.weighty = 1.00;
		gridBagConstraintsBasicAttributes.fill = GridBagConstraints.BOTH;
		gridBagConstraintsBasicAttributes.anchor = GridBagConstraints.NORTHWEST;
		//Keep some space around this panel
		gridBagConstraintsBasicAttributes.insets = new Insets(10, 5, 5, 5);
		jPnlMain.add(jPnlCredentials, gridBagConstraintsBasicAttributes);

		//Create the buttons panel
		JPanel jPnlButtons = new JPanel(new GridBagLayout());
		gridBagConstraintsBasicAttributes = new GridBagConstraints();
		gridBagConstraintsBasicAttributes.gridx = 0;
		gridBagConstraintsBasicAttributes.gridy = 0;
		gridBagConstraintsBasicAttributes.weightx = 0.00;
		gridBagConstraintsBasicAttributes.weighty = 0.00;
		gridBagConstraintsBasicAttributes.fill = GridBagConstraints.NONE;
		gridBagConstraintsBasicAttributes.anchor = GridBagConstraints.EAST;
		gridBagConstraintsBasicAttributes.insets = new Insets(5, 5, 10, 5);
		jPnlButtons.add(m_cmdOk, gridBagConstraintsBasicAttributes);
		gridBagConstraintsBasicAttributes = new GridBagConstraints();
		gridBagConstraintsBasicAttributes.gridx = 1;
		gridBagConstraintsBasicAttributes.gridy = 0;
		gridBagConstraintsBasicAttributes.anchor = GridBagConstraints.EAST;
		gridBagConstraintsBasicAttributes.insets = new Insets(5, 5, 10, 5);
		jPnlButtons.add(m_cmdCancel, gridBagConstraintsBasicAttributes);

		gridBagConstraintsBasicAttributes = new GridBagConstraints();
		gridBagConstraintsBasicAttributes.gridx = 2;
		gridBagConstraintsBasicAttributes.gridy = 0;
		gridBagConstraintsBasicAttributes.anchor = GridBagConstraints.EAST;
		gridBagConstraintsBasicAttributes.insets = new Insets(5, 5, 10, 5);
		jPnlButtons.add(m_cmdHelp, gridBagConstraintsBasicAttributes);

		//Add the main panel to the dialog
		GridBagConstraints gridBagConstraintsMain = new GridBagConstraints();
		gridBagConstraintsMain.gridx = 0;
		gridBagConstraintsMain.gridy = 0;
		gridBagConstraintsMain.weightx = 1.00;
		gridBagConstraintsMain.weighty = 1.00;
		gridBagConstraintsMain.fill = GridBagConstraints.BOTH;
		gridBagConstraintsMain.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraintsMain.insets = new Insets(0, 0, 0, 0);
		this.add(jPnlMain, gridBagConstraintsMain);
		// Add the Button panel to the dialog
		gridBagConstraintsMain = new GridBagConstraints();
		gridBagConstraintsMain.gridx = 0;
		gridBagConstraintsMain.gridy = 1;
		gridBagConstraintsMain.weightx = 0.00;
		gridBagConstraintsMain.weighty = 0.00;
		gridBagConstraintsMain.fill = GridBagConstraints.NONE;
		gridBagConstraintsMain.anchor = GridBagConstraints.EAST;
		gridBagConstraintsMain.insets = new Insets(0, 0, 0, 0);
		this.add(jPnlButtons, gridBagConstraintsMain);
		// Enter presses OK through the default button. pack sizes the dialog before the
		// constructors position it.
		this.setDefaultButton(m_cmdOk);
		pack();
	}

	/**
	 * Method to populate the combobox with the known VMSever Host types
	 */
	private void populateCombo(){

		// A fixed list of four types. The first one is selected, so in add mode
		// getSelectedVMServerType returns a type before the user picks one.
		IVMServerType[] typeArr = {VMServerType.VIRTUAL_CENTER, VMServerType.VIRTUAL_ESX,
				VMServerType.VMWARE_RESTORE_ESX_SERVER,VMServerType.VMWARE_VCLOUD_DIRECTOR};
		m_arrayTypeComboBoxModel.changeModel(typeArr);

		if(typeArr.length>0)
			m_cmbVMServerHostType.setSelectedIndex(0);
	}

	/**
	 * method to remove the dlg from manager
	 */
	private void removeChangeDlgFromManager() {

		// Only in change mode is the stored host removed from VMServerDialogManager; add-mode
		// dialogs skip this.
		if(m_changeMode)
		  VMServerDialogManager.removeChangeDialog(m_origVMServerInfo);
	}

	/**
	 * Method to close this dialog
	 */
	private void closeDialog() {
		// Input and the cursor are restored before dispose, undoing blockInput and the wait cursor
		// set by validateAndCommit. Cancel, vmServerHostAdded and vmServerHostValidated all come
		// here.
		allowInput();
		setCursor(m_defaultCursor);
		removeChangeDlgFromManager();
		this.dispose();
	}

	/**
	 * This method clears the password field whenever any of the other fields
	 * are changed. It ensures that the password is never validated with the
	 * older entry but with newly entered password
	 *
	 * @return void
	 */
	private void resetPasswordFields(){
		// isDataChanged runs first, and it clears isPasswordReset whenever one of the four
		// compared fields differs, so the flag test sees the new value. Example: the stored port
		// is 443, the box is ticked and the spinner moves to 444. isDataChanged returns true and
		// clears the flag, both fields are emptied, and the flag is set again.
		if((isDataChanged()) && !isPasswordReset){
			m_txtPassword.setText("");
			m_txtConfirmPassword.setText("");
			isPasswordReset = true;
			// Copies the current fields, including the now empty password, into the stored host.
			// Later isDataChanged calls compare against these values, so the passwords are cleared
			// again only after a further edit.
			updateVMServerInfoObject();

		}
	}

	/**
	 * This metod will update the current VMServerInfo Object with whatever values
	 * have been changed in the dialog.
	 *
	 * @return void
	 */
	private void updateVMServerInfoObject() {
		// update
		m_origVMServerInfo.setHostName(m_txtVMServerHostName.getText());
		// Writes into the object given to setData, not into a copy. This runs only in change mode,
		// because resetPasswordFields needs isDataChanged to be true, and that requires a stored
		// host.
		m_origVMServerInfo.setVMServerType(getSelectedVMServerType());
		m_origVMServerInfo.setPortNumber(getSelectedPort());
		m_origVMServerInfo.setUserName(m_txtUserName.getText());
		m_origVMServerInfo.setPassWord(new String(m_txtPassword.getPassword()));

	}


	/**
	 * This is the callback for the OK button
	 *
	 */
	private void validateAndCommit() {
		// When validation fails, validateData has already shown the message and nothing is sent.
		if (validateData()) {
			m_vmServerInfo = new VMServerHostInfo(m_txtVMServerHostName.getText(), getSelectedVMServerType(), (getSelectedPort()), m_txtUserName.getText(), new String(m_txtPassword.getPassword()));
			// The wait cursor and blocked input stay until a listener callback: closeDialog or
			// portalException undoes them.
			setCursor(m_waitCursor);
			blockInput(true);
			if (!m_changeMode) {
				// In add mode the selected proxy text and the full proxy array, "Any" included, go
				// with the add request; the reply arrives at vmServerHostAdded.
				Object item = m_proxyServer.getSelectedItem();
				if (item != null) {
	                String selectedItem = item.toString();
	                m_serverPortal.getVMServerHostDelegate().addVMServerHost(m_vmServerInfo, m_VMServerHostListener, selectedItem, vmProxyServers);
				}
			} else {
				// changeVMServerHost is sent only when something differs from the stored values.
				// In that case vmServerHostChanged validates credentials once the change completes;
				// otherwise they are validated here.
				boolean flag = isDataChanged();
				if (flag)
					m_serverPortal.getVMServerHostDelegate().changeVMServerHost(m_vmServerInfo, m_VMServerHostListener);
				else
					validateVmCredentials();
			}
		}
	}


	/**
	* This method will check whether any of the data has been changed by the user or has been left as
	* originally retrieved
	*
	* @return boolean True if data is changed
	 */
	private boolean isDataChanged() {
		// Always false in add mode, where no stored host exists. In change mode the host name,
		// type, port and user name are compared first. If any of them differs, the result is true
		// and isPasswordReset is cleared, so the next resetPasswordFields call empties the
		// passwords again.
		boolean result = false;
		if(m_origVMServerInfo!=null){
			if(!(((m_origVMServerInfo.getHostName()).equals(m_txtVMServerHostName.getText()))
					&& ((m_origVMServerInfo.getVMServerType()).equals(getSelectedVMServerType())) &&
					(m_origVMServerInfo.getPortNumber() == getSelectedPort()) &&
					((m_origVMServerInfo.getUserName()).equals(m_txtUserName.getText())))){

				result = true;
				if (isPasswordReset) {
					isPasswordReset = false;
				}
			}
			else if(!((DEFAULT_PASSWORD).equals(String.valueOf(m_txtPassword.getPassword())))){
				// Reached only when all four fields match. Any password text other than the
				// placeholder still counts as a change, such as a newly typed password or the
				// empty text left by resetPasswordFields, so OK then sends changeVMServerHost.
				result = true;
			}
		}

		return result;
	}

	/**
	 * Set show busy cursor
	 *
	 * @param busy
	 */
	private void showBusy(boolean busy) {
		Cursor tmpCursor = null;

		if (busy) {
			tmpCursor = this.getCursor();
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			if (busyAnimation == null) {
				busyAnimation = new BusyAnimation();
				busyAnimation.showPane(this);
			}
		} else {
			setCursor(tmpCursor);

			if (busyAnimation != null) {
				busyAnimation.hidePane();
				busyAnimation = null;
			}
		}

	}


	public void populateVMServers() {
		// For a dialog, getParent is the owner passed to the constructor. Only the owner's cursor
		// switches to wait during the fetch.
		final Container topPane = getParent();
		// A fetch starts only when no list is held or the list's first entry is empty. A call
		// after a failed or empty fetch therefore asks again, while a call after a successful
		// fetch does nothing.
		if (vmProxyServers == null || (vmProxyServers != null && vmProxyServers[0].equals(""))) {
			if (topPane != null) {
				oldCursor = topPane.getCursor();
				topPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			}
			blockInput(true);
			m_serverPortal.getServerObjectPortal().getVMAndMediaServers(new ServerObjectModelAdapter() {
				String[]	vmServers;

				@Override
                public void vmProxyServerListFetched(VMProxyListFetchedEvent event) {
					// Example: the server returns {"p1","p2"}, which becomes {"Any","p1","p2"}.
					// Index 0 is selected, so "Any" is the default proxy.
					vmServers = event.getVMProxyServerList();
					if ((vmServers != null) && (vmServers.length > 0) && (!"".equals(vmServers[0]))) {
						vmProxyServers = new String[vmServers.length + 1];
						vmProxyServers[0] = AddChgVMServerHostDialog.ANY_LABEL;
						System.arraycopy(vmServers, 0, vmProxyServers, 1, vmServers.length);
						m_proxyServerModel.changeModel(vmProxyServers);
						m_proxyServer.setSelectedIndex(0);
					} else {
						// A null list, an empty list or an empty first name leaves the combo empty
						// after the error. validateData then refuses every OK press.
						CommonBaseDialog.displayMMErrorMessage(AddChgVMServerHostDialog.this, getTitle(), 0, new String[] { LocalizedConstants.ERROR_VMWare_Proxy_Not_Exist });
					}
					topPane.setCursor(oldCursor);
					allowInput();
				}

				@Override
                public void portalException(PortalExceptionEvent event) {
					// When the fetch fails, the portal's status code and messages are shown. The
					// cursor and input are restored so the user can still cancel.
					CommonBaseDialog.displayMMErrorMessage(AddChgVMServerHostDialog.this, getTitle(), event.getPortalException().getStatusCode(),
							event.getPortalException().getMessages());

					if (topPane != null) {
						topPane.setCursor(oldCursor);
					}
					allowInput();
				}
			});
		}
	}

	/**
	 * Called when OK is pressed in change mode with nothing changed, and from vmServerHostChanged;
	 * the result arrives at vmServerHostValidated. A named proxy is sent alone. "Any" sends the
	 * whole array, whose first entry is the "Any" label itself.
	 */
	public void validateVmCredentials() {
		String selectedItem = m_proxyServer.getSelectedItem().toString();
		if (!(selectedItem.trim()).equalsIgnoreCase(ANY_LABEL)) {
			m_serverPortal.getVMServerHostDelegate().validateCredentials(m_vmServerInfo.getHostName(), selectedItem, m_VMServerHostListener);
		} else {
			m_serverPortal.getVMServerHostDelegate().validateCredentials(m_vmServerInfo.getHostName(), vmProxyServers, m_VMServerHostListener);
		}
	}

	/**
	 * method to validate data
	 */
	private boolean validateData() {

		// Checks run in order, and only the first failure is reported, moving focus to the field
		// where there is one. The user name must be non-blank after trimming. The password must be
		// 1 to 64 characters, so a 65-character entry is rejected. The confirmation must match
		// exactly. The proxy combo must not be empty.
		boolean result = true;
		String password = new String(m_txtPassword.getPassword());
		String confirmPass = new String(m_txtConfirmPassword.getPassword());
		if (m_txtUserName.getText().trim().length() == 0) {
			CommonBaseDialog.displayNBUErrorMessage(this, getTitle(), 0, new String[] { LocalizedConstants.ERR_PROVIDE_USER_NAME });
			m_txtUserName.requestFocus();
			result = false;
		} else if ((password.length() == 0) || (password.length() > MAX_PASSWORD_LENGTH)) {
			CommonBaseDialog.displayNBUErrorMessage(this, getTitle(), 0, new String[] { LocalizedConstants.ERR_PROVIDE_VALID_PASSWORD });
			m_txtPassword.requestFocus();
			result = false;
		} else if (!password.equals(confirmPass)) {
			CommonBaseDialog.displayNBUErrorMessage(this, getTitle(), 0, new String[] { LocalizedConstants.ERRORMSG_PASSWORDS_DIDNT_MATCH });
			m_txtPassword.requestFocus();
			result = false;
		} else if (m_proxyServer.getItemCount() == 0) {
			CommonBaseDialog.displayNBUErrorMessage(this, getTitle(), 0, new String[] { LocalizedConstants.ERROR_VMWare_Proxy_Not_Exist });
			result = false;
		}

		return result;
	}


	/**
	 * @return the VM server type selected in the type combo box
	 */
	private IVMServerType getSelectedVMServerType() {
		// The cast holds because the model contains only the IVMServerType values from
		// populateCombo.
		return (IVMServerType) m_cmbVMServerHostType.getSelectedItem();
	}

	/**
	 * @param type the VM server type to select in the type combo box
	 */
	private void setSelectedVMServerType(IVMServerType type) {
		m_cmbVMServerHostType.setSelectedItem(type);
	}



	/**
	 * @return the port number from the spinner, or 0 when no port is to be used
	 */
	private int getSelectedPort() {

		// Returns 0 whenever the box is clear, whatever the spinner shows. Example: with the
		// spinner at 902 and the box clear, the result is 0, which matches a stored port of 0 in
		// isDataChanged.
		int port = 0;

		if (m_connectUsingPortNo.isSelected())
			port = m_spnPortNumber.getCurrentValue();

		return port;
	}



	/**
	* Class for handling button press actions
	 */
	private class VMActionHandler implements ActionListener {
		/**
		 * Listener for all the buttons on the dialog
		 */
		@Override
        public void actionPerformed(ActionEvent event) {
			// The command is compared with the localized button texts set in initComponents; a
			// command that matches none is ignored.
			if(event.getActionCommand().equals(LocalizedConstants.BT_OK))
				validateAndCommit();
			else if(event.getActionCommand().equals(LocalizedConstants.BT_Cancel))
				closeDialog();
			else if(event.getActionCommand().equals(LocalizedConstants.BT_Help))
				Util.showHelpTopic("Main", "HZIIDD_ADD_CHANGE_VMSERVER_HOST", AddChgVMServerHostDialog.this);
		}
	}


	/**
	 *
	 * Class for listening to connecting to the vm server host
	 */
	private class VMServerHostListener extends VMServerHostModelAdapter {
		@Override
        public void vmServerHostAdded(VMServerHostEvent p_addHostEvent) {
			// Add completed: the delegate's success is reported with the credential-validated
			// message, and the dialog closes.
			CommonBaseDialog.displayNBUInfoMessage(AddChgVMServerHostDialog.this, getTitle(), 0,
					new String[] { LocalizedConstants.ST_VM_User_credential_validated });
			closeDialog();
		}

		@Override
        public void vmServerHostChanged(VMServerHostEvent p_changeHostEvent) {
			// Change completed: the new credentials are checked against the selected proxy or
			// proxies, and the outcome arrives at vmServerHostValidated.
			validateVmCredentials();
		}

		@Override
        public void vmServerHostValidated(VMServerHostEvent p_validateEvent) {
			// Both branches close the dialog. A non-zero status first shows an error with the
			// delegate's error string, and a null event is treated like status 0.
			if ((p_validateEvent != null) && (p_validateEvent.getStatusCode() != 0)) {
				CommonBaseDialog
						.displayMMErrorMessage(AddChgVMServerHostDialog.this, getTitle(), p_validateEvent.getStatusCode(), new String[] {
								LocalizedConstants.ERROR_Validate_Credentials, p_validateEvent.getErrorString() });
				closeDialog();
			} else {
				closeDialog();
			}
		}

		@Override
        public void portalException( PortalExceptionEvent exceptionEvent) {
			// After a portal failure the dialog stays open. Input and the cursor are restored so
			// the user can correct the fields and press OK again.
			CommonBaseDialog.displayMMErrorMessage(AddChgVMServerHostDialog.this, getTitle(), exceptionEvent.getPortalException().getStatusCode(),
					exceptionEvent.getPortalException().getMessages());
			allowInput();
			setCursor(m_defaultCursor);
		}
	}

	/**
	 * Only keyTyped does any work; each typed character in the three credential fields runs
	 * resetPasswordFields, and key presses and releases are ignored.
	 */
	private class MyKeyListener implements KeyListener {

		MyKeyListener() {

		}

		@Override
        public void keyPressed(KeyEvent event) {
			//Dont do anything
		}

		@Override
        public void keyReleased(KeyEvent event) {
			//Dont do anything
		}

		@Override
        public void keyTyped(KeyEvent event) {
			resetPasswordFields();
		}

	}

}
