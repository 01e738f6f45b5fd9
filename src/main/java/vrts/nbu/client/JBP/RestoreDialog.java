/*
 * Collects the options for a restore in a modal dialog, in one of three layouts chosen by the
 * constructor: an EV agent layout with general and database tabs, a single-tab layout around
 * hypervmPanel, or a general layout that shows either the general restore panel with a second,
 * client-specific tab or vmPanel. Each layout adds Start and Cancel buttons. Their listener checks
 * the entered options, sets m_result to STARTRESTORE or CANCEL, and hides the dialog, after which
 * the caller reads getResult and the option getters. For the general layout,
 * setClientAndBackupType must run before display to add the right second tab and set the panel
 * defaults, and setConfig must supply the JBPConfig whose server name the server queries use.
 * Server data for hypervmPanel and vmPanel is fetched on a SwingWorker while input is blocked, and
 * the calling thread waits for it before filling the panel.
 */
package vrts.nbu.client.JBP;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;

import vrts.common.swing.JVButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.nbu.HostGenderInfoProvider;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bar.dto.HyperVServerData;
import vrts.nbu.admin.icache.bar.dto.VMServerData;
import vrts.nbu.admin.icache.bar.exception.BARPortalException;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.bpVMReq.dto.ProxyDirectory;
import vrts.nbu.admin.icache.bpVMReq.dto.VirtualMachine;
import vrts.nbu.admin.icache.common.adapter.HostGenderPortal;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;
import vrts.nbu.common.vsphereRestoreWizard.Utility;
import vrts.nbu.common.vsphereRestoreWizard.VsphereRestoreWizardInfo;

/**
 * Fields are shared by all three layouts, but each getter reads the panel built by the constructor
 * that was used, so callers should use only the getters that belong to that layout.
 */
public class RestoreDialog extends CommonDialog implements LocalizedConstants,
	ClientConstants, TextListener, ItemListener
{
    // Dialog results
    public static final int STARTRESTORE = 0;
    public static final int CANCEL = 1;

    /* reference to the prefix for HTTP */
    private static final String HTTP = "http://";

    /** Sharepoint options */
    private static final String SP_RECONNECT_SERVERS_OPTION = "-md";

    /** Sharepoint redirect site option */
    private static final String SP_REDIRECT_SITE_OPTION = "-BR";

    /** Sharepoint redirect server option */
    private static final String SP_REDIRECT_SERVER_OPTION =
	"-spsredir_server";

    /**
     * Restore objects handed to the constructors. getStartDate and getEndDate read only the first
     * entry, and getSelectedHyperVFileList picks entries from it by index.
     */
    private Vector rios;

    // return code of this dialog.  Either STARTRESTORE or CANCEL.
    int m_result = CANCEL;

    // last set of alternate paths
    AltPaths[] m_altPaths = null;

    /**
     * Set only through setConfig. The server queries in doHyperVValidations, getHyperVData,
     * handleVMWareRestore, determineIfVSSBackup and the redirected log check read its server name,
     * so setConfig has to run before any of them.
     */
    private JBPConfig jbpConfig_ = null;
    
    /**
     * Replaced by a new instance on each invokeVhdSetting call and null until the first one.
     */
    private VhdPropertiesDialog vhdPropertiesDialog = null;

    // The dialog to display when the redirected log file is invalid.
    // Its contents are set based on the specific error when the dialog
    // is displayed.
    AttentionDialog redirectLogErrDlg = null;

    // To get the Gender of the host with respect to the restore
    HostGenderPortal hostGenderPortal = null;

    // keeps track of where the next item is placed in the exchange panel.
    // This is used for consistency when adding a new item in the panel.
    private int gridyExchPanel = 0;
    // Exch Panel
    JPanel exchangePanel;
    /**
     * These option controls exist only when createExchangePanel takes its log-replay branch, and
     * each later use sits behind the same mailbox test, so none is touched for mailbox restores.
     */
    CommonLabel m_tempLogLocLB;
    CommonTextField m_tempLogLocTF;
    CommonCheckBox m_commitCB;
    CommonCheckBox m_mountDBCB;
    CommonCheckBox m_dismountDB;
    /**
     * Copies the VSS answer from determineIfVSSBackup and gates the RSG checkbox in
     * enableExchangeOptions; it stays false until that query succeeds.
     */
    private boolean  m_bSnapTimeSelected = false;

    /**
     * Built only by the general constructor and added as the second tab for client type 8 by
     * setClientAndBackupType.
     */
    private RestoreSharepointDlgPanel sharePointPanel_;
    private CommonCheckBox reconnectServersCB_;
    private CommonCheckBox redirectSiteCB_;
    private CommonLabel restorePortalLB_;
    private CommonTextField restorePortalTF_;
    private CommonLabel spsWebServerLB_;
    private CommonTextField spsWebServerTF_;
    /**
     * Plain value kept for callers through setSharePointPortal and getSharePointPortal; nothing
     * else in this class reads it.
     */
    private String sharePointPortal_ = null;

    // for validating destination paths
    private RestoreTreeNodeArgSupplier m_restoreArgSup=null;

    // Exchange 2K DB restore options
    private CommonRadioButton m_rbRollForwardRecovery =null;
    /**
     * Shares one ButtonGroup with m_rbRollForwardRecovery. For client type 16 log-replay restores,
     * getOverwriteState returns true exactly when this button is selected.
     */
    private CommonRadioButton m_rbPITRecovery =null;
    // Exchange mailbox restore options
    private CommonRadioButton m_rbRestoreCopies =null;
    /**
     * Selected by default, so getOverwriteState starts out false for mailbox restores.
     */
    private CommonRadioButton m_rbDoNotRestoreCopies =null;
    /**
     * When true, enableExchange2KPanel locks the mount and temp log controls, and ExchangeItem
     * makes mount simply copy commit.
     */
    private boolean m_bExchangeDBVSSBackup = false;

    /**
     * Passed to the sharePointPanel_ constructor; for client type 8 a true value also disables the
     * overwrite checkbox.
     */
    private boolean isV2Type = false;
    
    // By default its in the non VM Restore mode
    private RestoreVMOptionsPanel vmPanel = null;
    /**
     * Selects vmPanel or the general panel in the general constructor, in getJobPriority and in
     * SymWindow.windowOpened; the EV and hypervmPanel constructors leave it false.
     */
    private boolean doingVMRestore;
    Vector vmServers = new Vector();
    Vector proxyServers = new Vector();
    /**
     * Both set by parseAndFillServerCombos from the last VM fetch and null before it.
     */
    private String vmMountServerString;
    private String vmSnapshotMethod;
    /**
     * Built anew by each parseAndFillServerCombos call, so it is null until a VM fetch returns
     * data.
     */
    private VsphereRestoreWizardInfo vSphereRestoreWizardInfo;
    
    /**
     * Field initializers run before every constructor body, so each layout starts with this
     * default panel; the general constructor then replaces it with one built for the client type.
     */
    RestoreGeneralPanel restoreGeneralPanel = new RestoreGeneralPanel(this);

    /**
     * Fetched from the server portal on first need by the workers and checks below, then reused.
     */
    private BARDelegate barDelegate;

    /**
     * Each call builds and initialises a new modal properties dialog. setVisible(true) blocks
     * until the button listener hides it, and the instance stays reachable through
     * getVhdPropertiesDialog.
     */
    public void invokeVhdSetting(){
    	
    	vhdPropertiesDialog = new VhdPropertiesDialog(this, true);
    	vhdPropertiesDialog.init();
    	vhdPropertiesDialog.addActionListener(new ButtonAdapter() {

			@Override
			public void buttonClicked(ActionEvent e) {
				vhdPropertiesDialog.setVisible(false);
			}
		});
    	vhdPropertiesDialog.setVisible(true);
    
    }
	/**
	 * Window listener of the EV agent layout. Closing the window goes through
	 * Dialog1_WindowClosing, which hides the dialog and leaves m_result unchanged.
	 */
	class EVSymWindow extends WindowAdapter 
	{
		EVSymWindow(){};
		public void windowOpened(WindowEvent event)
		{
		}
		public void windowClosing(WindowEvent event) 
		{
			Object object = event.getSource();
			if (object == RestoreDialog.this)
				Dialog1_WindowClosing(event);
		}
	}
    
    /**
     * Tells the two EV layout buttons apart by object identity; any other source is ignored.
     */
    class EVSymAction implements ActionListener {
		public void actionPerformed(ActionEvent e){

	    Object object = e.getSource();

			if(object == m_cancelRestoreButton){
				doEVAgentCancel();
			}  
			else if (object == m_startRestoreButton){
				doEVAgentRestore();
			}

		}

	}

    /**
     * Sets the result before hiding, so the caller blocked on the modal dialog reads CANCEL.
     */
    void doEVAgentCancel() {
		m_result = CANCEL;
		setVisible(false);
    }
    
    /**
     * Checks run in order, the VHD path first, then a non-empty alternate restore directory, then
     * a non-empty alternate SQL path. The dialog closes with STARTRESTORE only when all three
     * pass.
     */
    void doEVAgentRestore()
    {
    	int pathCheck = evAgentGeneralPanel.validateVHDPath();
    	if (pathCheck != VALID_PATH) {
			// On a bad VHD path the error is shown and the offending text is selected in the VHD
			// path field, leaving the dialog open for correction.
			evAgentGeneralPanel.showPathErrDlg(pathCheck);
			evAgentGeneralPanel.selectBadText(evAgentGeneralPanel.vhdDiskPath, 
											pathCheck,
											false);
			return;
		}
		
		// An empty restore-to field is rejected only while the alternate directory radio button is
		// selected.
		if(evAgentGeneralPanel.isAltDirRBSelected() == true && "".equals(evAgentGeneralPanel.getRestoreToTFText()))
		{
			CommonBaseDialog.displaySimpleErrorMessage(RestoreDialog.this,
					LAB_EVAGENT_RESTOREEVERYTHING_INVALID_INPUT,
					PATH_PROBLEM_TITLE);
		} 
		else if(evAgentDatabasePanel.isAlternateSQLPathCheckboxSelected() &&
				evAgentDatabasePanel.getAlternateSQLPath().equals(""))
		{
			CommonBaseDialog.displaySimpleErrorMessage(RestoreDialog.this,
					LAB_EVAGENT_ALTERNATE_SQL_PATH_INVALID_INPUT,
					PATH_PROBLEM_TITLE);
		} 
		else
		{
				m_result = STARTRESTORE;
				setVisible(false);
		}
    }
    
    /*
	 * Method used to get the references of the EVAgent General Panel
	 * from the Restore Dialog.
	 */
	public RestoreEVAgentGeneralPanel getEVAgentGeneralPanelReference()
	{
		return evAgentGeneralPanel;
		
	}
	
	/*
	 * Method used to get the references of the EVAgent Database Panel
	 * from the Restore Dialog.
	 */
	public RestoreEVAgentDatabasePanel getEVAgentDatabasePanelReference()
	{
		return evAgentDatabasePanel;
	}
	
	private RestoreEVAgentGeneralPanel evAgentGeneralPanel = null;
	private RestoreEVAgentDatabasePanel evAgentDatabasePanel = null; 
	
	
	// Enterprise Vault agent restore dialog
	public RestoreDialog(Frame parent, boolean modal, boolean obp, boolean ar,
			RestoreTreeNodeArgSupplier restoreArgSup, boolean copy,
			Vector rios, boolean isEV, boolean evOption)
	{
		// EV agent layout: a tab pane in grid row 0 that takes all spare space, with general and
		// database tabs built from the same argument supplier and restore objects, and a
		// right-aligned button row below it.
		super(parent, modal);

		m_restoreArgSup = restoreArgSup;


		setLayout(new GridBagLayout());
		tabPane = new JTabbedPane();
		setRios(rios);
		
		evAgentGeneralPanel = new RestoreEVAgentGeneralPanel(this, restoreArgSup, rios);
		tabPane.addTab(LAB_GENERAL, evAgentGeneralPanel);
		
		evAgentDatabasePanel = new RestoreEVAgentDatabasePanel(this, restoreArgSup, rios);
		tabPane.addTab(LAB_EVAGENT_DATABASE_DIALOG, evAgentDatabasePanel);
		
		tabPane.setSelectedIndex(0);
		// Weights of 1.0 and fill BOTH give every extra pixel to the tab pane, so the button row
		// keeps its preferred size.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.insets = new Insets(10,10,10,10);
		gbc.fill = GridBagConstraints.BOTH;
		((GridBagLayout)getLayout()).setConstraints(tabPane, gbc);
		add(tabPane);
		
		panel2 = new JPanel();
		// Rows are fixed at one, so GridLayout derives the column count from the two buttons and
		// gives them equal width with a 10-pixel gap.
		panel2.setLayout(new GridLayout(1,3,10,0));
		GridBagConstraints gbc3 = new GridBagConstraints();
		// Anchor EAST with fill NONE keeps the buttons at their preferred size against the right
		// edge.
		gbc3.gridx = 0;		gbc3.weightx = 1.0;		gbc3.anchor = GridBagConstraints.EAST;
		gbc3.fill = GridBagConstraints.NONE;
		gbc3.insets = new Insets(0,10,10,10);
		((GridBagLayout)getLayout()).setConstraints(panel2, gbc3);
		add(panel2);
		
		
		m_startRestoreButton = new JVButton(BT_STARTRES);
		panel2.add(m_startRestoreButton);
		m_cancelRestoreButton = new JVButton(BT_Cancel);
		panel2.add(m_cancelRestoreButton);
			
		setTitle(LAB_EVAGENT_RES_DIALOG);
		
		// Listeners
		addWindowListener(new EVSymWindow());
		EVSymAction lSymAction = new EVSymAction();
		m_cancelRestoreButton.addActionListener(lSymAction);
		m_startRestoreButton.addActionListener(lSymAction);
		pack();
	}

	
	//HyperV
	private RestoreHyperVMOptionsPanel hypervmPanel = null;

	// Hyper-V restore dialog
	public RestoreDialog(Frame parent, boolean modal, boolean obp, boolean ar,
			RestoreTreeNodeArgSupplier restoreArgSup, boolean copy,
			Vector rios, boolean isHyperV)
	{
		// Single-tab layout around hypervmPanel. Priority for this layout comes from
		// getJobPrioritySpinnerValue, since getJobPriority reads the general panel when
		// doingVMRestore is false.
		super(parent, modal);

		m_restoreArgSup = restoreArgSup;
		doingVMRestore = false;

		setLayout(new GridBagLayout());
		
		// pack at the end replaces this size with the preferred size, and displayHyperVDialog
		// later sets 645 by 820.
		this.setSize(498 , 395);
		tabPane = new JTabbedPane();
		setRios(rios);
			hypervmPanel = new RestoreHyperVMOptionsPanel(this, restoreArgSup, rios);
			tabPane.addTab(LAB_HYPERVGENERAL, hypervmPanel);
			
			tabPane.setSelectedIndex(0);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.insets = new Insets(10,10,10,10);
		gbc.fill = GridBagConstraints.BOTH;
		((GridBagLayout)getLayout()).setConstraints(tabPane, gbc);
		add(tabPane);
		
		panel2 = new JPanel();
		panel2.setLayout(new GridLayout(1,3,10,0));
		GridBagConstraints gbc3 = new GridBagConstraints();
		gbc3.gridx = 0;		gbc3.weightx = 1.0;		gbc3.anchor = GridBagConstraints.EAST;
		gbc3.fill = GridBagConstraints.NONE;
		gbc3.insets = new Insets(0,10,10,10);
		((GridBagLayout)getLayout()).setConstraints(panel2, gbc3);
		add(panel2);

		m_startRestoreButton = new JVButton(BT_STARTRES);
		panel2.add(m_startRestoreButton);
		m_cancelRestoreButton = new JVButton(BT_Cancel);
		panel2.add(m_cancelRestoreButton);

		setTitle(LAB_HYPERVRESTORE_DIALOGTITLE);
		addWindowListener(new HyperVSymWindow());
		HyperVSymAction lSymAction = new HyperVSymAction();
		m_cancelRestoreButton.addActionListener(lSymAction);
		m_startRestoreButton.addActionListener(lSymAction);

		pack();
	}
	
	
	class HyperVSymWindow extends WindowAdapter {
		HyperVSymWindow() {
		}

		public void windowOpened(WindowEvent event) {
		}

		public void windowClosing(WindowEvent event) {
			Object object = event.getSource();
			if (object == RestoreDialog.this)
				Dialog1_WindowClosing(event);
		}
	}

	class HyperVSymAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			Object object = e.getSource();
			if (object == m_cancelRestoreButton) {
				doHyperVCancel();
			} else if (object == m_startRestoreButton) {
				doHyperVRestore();
			}
		}
	}

	void doHyperVCancel() {
		m_result = CANCEL;
		setVisible(false);
	}
	
	/**
	 * The staging path is tested locally only when the staging or different-location radio is
	 * selected. Otherwise, or once it passes, the server-side checks in doHyperVValidations decide
	 * whether the dialog closes with STARTRESTORE.
	 */
	void doHyperVRestore() {
		if ((!hypervmPanel.isRestoreToStatingSelected() && !hypervmPanel.isRestoreToDiffLocationRadio())
				|| hypervmPanel.isHyperStagingPathValid() == true) {
			if(doHyperVValidations()){
				m_result = STARTRESTORE;
				setVisible(false);
			}
		} else {
			CommonBaseDialog.displaySimpleErrorMessage(RestoreDialog.this,
				LAB_RESTORE_HYPER_SS_ERROR, getTitle());
		}
	}

	/**
	 * Carries out the validations required before starting the restore:
	 * the selected server must be a Hyper-V server, a virtual machine with
	 * the same UUID must not exist unless the keep flag is selected, and the
	 * staging directory must exist and have enough free space.
	 * 
	 * @return true if the restore may be started
	 */
	private boolean doHyperVValidations() {
		// Starts true and is set false just before each failing return, so the method stops at the
		// first check that fails or that the user declines to pass.
		boolean hyperVValidation = true;
		JBPConfig jbpConfig = m_restoreArgSup.getJBPConfig();
		// A new delegate per call, built from the subject and server of the argument supplier's
		// config; the queries themselves pass jbpConfig_'s server name.
		BpVMReqDelegate bpVMReqDelegate = new BpVMReqDelegate(jbpConfig
				.getUIArgumentSupplier().getSubject(), jbpConfig
				.getUIArgumentSupplier().getServerName());
		String restoreDataMoverHostFormat = "_NONE_";
		// Sent as the requesting host id to every query below.
		String reqHostID 			  = "_NONE_";
		
		VirtualMachine vm = null;
		// Restore options 1 and 2 run the UUID check; option 2 also runs the server type check
		// here and the staging directory check further down. Any other option returns true with no
		// queries.
		if(getHyperVSelectedRestoreOption() == 2 ||
				getHyperVSelectedRestoreOption() == 1
				){
			if(getHyperVSelectedRestoreOption() == 2){
				String hyperVVmName = this.getServerName(); 
				try {
					// A null or empty server name skips the server type check.
					if ((hyperVVmName != null) && (hyperVVmName.length() > 0)) {
						boolean bRetVal = bpVMReqDelegate.isHyperVServer(
								jbpConfig_.getServerName(), hyperVVmName);
						if (bRetVal == false) {
							String[] errorAppend = { hyperVVmName };
							AttentionDialog.showMessageDialog(this, Util
									.format(NOT_A_HYPERV_SERVER, errorAppend),
									HYPERV_PRERESTORE_VALIDATION_TITLE,
									JOptionPane.ERROR_MESSAGE);
							hyperVValidation = false;
							return hyperVValidation;
						}
					}
				} catch (PortalException exp) {
					// Status 16 lets the check pass silently; any other status shows the name and
					// the code and fails.
					if (exp.getStatusCode() != 16) {
						Debug.print(exp.getMessages());
						String[] errorAppend = { hyperVVmName,
								exp.getStatusCode() + "" };
						AttentionDialog.showMessageDialog(this, Util.format(
								ERR_HYPERV_VALIDATION_MESSAGE, errorAppend),
								HYPERV_PRERESTORE_VALIDATION_TITLE,
								JOptionPane.ERROR_MESSAGE);

						hyperVValidation = false;
						return hyperVValidation;
					}
				}
			}
			
			
			 // Check whether a virtual machine with the same UUID already exists
			if(!isHyperVKeepFlagSelected()){
				
				// Runs only when the keep flag is clear; the caller's host name fills the error
				// message.
				String strCallerHostFormat = jbpConfig.getSourceClient();
				String hyperVVMUUID = hypervmPanel.getHyperVGuid();
				 
				try {
					String hostName = hypervmPanel.getServerName();
					String virtualMachineName = null;
					// Lists the VMs on the chosen host for the backed-up GUID. The loop compares
					// each UUID without regard to letter case, so a GUID differing only in case
					// still counts as a match and fails the check.
					ArrayList virtualMachineList = bpVMReqDelegate.getVMList(
							jbpConfig_.getServerName(), hostName, hyperVVMUUID,
							reqHostID, strCallerHostFormat, true, false);
					
					if (virtualMachineList != null) {
						if (virtualMachineList.size() > 0) {
							Iterator li = virtualMachineList.listIterator();
							while (li.hasNext()) {
								vm = (VirtualMachine) li.next();
								// the virtual machine exists and may not be overwritten
								if(hyperVVMUUID.equalsIgnoreCase(vm.getUuid())){
									String[] errorMsgAppend = { strCallerHostFormat };
									AttentionDialog.showMessageDialog(
												RestoreDialog.this,
												Util.format(
														OVERWRITE_VIRTUAL_MACHINE_NOT_SELECTED,
														errorMsgAppend),
												HYPERV_PRERESTORE_VALIDATION_TITLE,
												JOptionPane.ERROR_MESSAGE);
										hyperVValidation = false;
										return hyperVValidation;
								}
							}//Iterator
						}
					}
				} catch (PortalException exp) {
					// Statuses 227 and 16 pass silently. For any other status the user decides: No
					// fails the check, Yes goes on to the staging check.
					if ((exp.getStatusCode() != 227)
							&& (exp.getStatusCode() != 16)) {
						Debug.print(exp.getMessages());
						String[] errorMsgAppend = { strCallerHostFormat,
								exp.getStatusCode() + "" };
						boolean proceed = AttentionDialog.showYesNoDialog(
								RestoreDialog.this, Util
										.format(ERR_HYPERV_POWERON_VALIDATION_MESSAGE,
												errorMsgAppend),
								HYPERV_PRERESTORE_VALIDATION_TITLE,
								JOptionPane.ERROR_MESSAGE,
								JOptionPane.NO_OPTION);

						if (!proceed) {
							hyperVValidation = false;
							return hyperVValidation;
						}
					}
				}
			}
					
		}
		 		
		// Checks the staging directory location.
		if(getHyperVSelectedRestoreOption() == 2){
				
				// The staging path is converted to Unix form and back to PC form; a null result is
				// reported as an invalid staging path.
				String stagingPath = FileUtil
					.getPCPath(RestoreHyperVMOptionsPanel.getUnixPath(hypervmPanel
							.getStagingDirPath()));
				String stagingMachine = this.getServerName();
				// Incase if the path is not valid, then throw error and return
				// false.
				if (stagingPath == null) {
					CommonBaseDialog.displaySimpleErrorMessage(RestoreDialog.this,
							LAB_RESTORE_HYPER_SS_ERROR, getTitle());
					hyperVValidation = false;
					return hyperVValidation;
				}

				try {
					// One trailing backslash is dropped before the query, so D:\stage\ is sent as
					// D:\stage.
					if (stagingPath.endsWith("\\")) {
						stagingPath = stagingPath.substring(0,
								(stagingPath.length() - 1));
					}
					ProxyDirectory targetDirProxy = bpVMReqDelegate
							.fetchHyperVTargetDirectory(
									jbpConfig_.getServerName(), stagingMachine,
									reqHostID, stagingPath);
					// A null reply is handled like status 227 below. The user is asked whether to
					// go on, and Yes returns true at once, skipping the space check.
					if (targetDirProxy == null) {
						String[] errorAppend = { stagingPath };
						boolean proceed = AttentionDialog.showYesNoDialog(RestoreDialog.this,
								Util.format(DIRECTORY_DOES_NOT_EXIST,
										errorAppend),
								HYPERV_PRERESTORE_VALIDATION_TITLE,
								JOptionPane.ERROR_MESSAGE,
								JOptionPane.NO_OPTION);
						if (!proceed) {
							hyperVValidation = false;
							return hyperVValidation;
						}else
							{
								return true;
							}
					}

					// Stays 0 when the reply carries no figure, so any nonzero requirement then
					// fails the space check.
					double availableBytes = 0;
					if (targetDirProxy.getAvailableBytes() != null) {
						// Convert to Bytes
						availableBytes = new Double(targetDirProxy
								.getAvailableBytes());
						// The reported figure is scaled by 1,048,576, so a reply of 512 becomes
						// 536,870,912 bytes.
						availableBytes *= 1024.0 * 1024.0;
					}
					double requiredBytes = 0.0d;
						// The required size comes from Utility.getSizeInBytes over the picked
						// objects, or over all of rios when nothing is picked.
						requiredBytes = Utility
								.getSizeInBytes(getSelectedHyperVFileList());
					if (availableBytes < requiredBytes) {
						// Not enough space in the staging directory.
						AttentionDialog.showMessageDialog(RestoreDialog.this,
								NO_ENOUGH_SPACE_AVAILABLE,
								HYPERV_PRERESTORE_VALIDATION_TITLE,
								JOptionPane.ERROR_MESSAGE);
						hyperVValidation = false;
						return hyperVValidation;
					}
				} catch (PortalException e) {
					// 227 asks whether to go on and 16 passes. Any other status shows the path and
					// the code and then asks. In both prompts Yes returns true without a space
					// check.
					if (e.getStatusCode() == 227) {
						// Unable to find the directory specified.
						String[] errorAppend = { stagingPath };
						boolean proceed = AttentionDialog.showYesNoDialog(RestoreDialog.this,
								Util.format(DIRECTORY_DOES_NOT_EXIST,
										errorAppend),
								HYPERV_PRERESTORE_VALIDATION_TITLE,
								JOptionPane.ERROR_MESSAGE,
								JOptionPane.NO_OPTION);
						if (!proceed)
						{
							hyperVValidation = false;
							return hyperVValidation;
						}
						else
							return true;
								
					} else if (e.getStatusCode() == 16) {
						// Ignore this error
						return true;
					} else {
						Debug.print(e.getMessages());
						String[] errorAppend = { stagingPath,
								e.getStatusCode() + "" };
						boolean proceed = AttentionDialog.showYesNoDialog(RestoreDialog.this,
								Util.format(
										ERR_HYPERV_TARGET_DIRECTORY_VALIDATION_MESSAGE,
										errorAppend),
								HYPERV_PRERESTORE_VALIDATION_TITLE,
								JOptionPane.ERROR_MESSAGE,
								JOptionPane.NO_OPTION);
						if (!proceed) 
								{	hyperVValidation = false;
									return hyperVValidation;
								}
						else
							return true;
					}
				}
		}
		return hyperVValidation;
	}

	//HyperV methods

	public Vector getFilePathList(){
		// These getters delegate to hypervmPanel, which only the hypervmPanel constructor builds.
		return hypervmPanel.getFilePathList();
	}

	public String getServerName(){
		return hypervmPanel.getServerName();
	}

	public boolean getIsHyperV(){
		return hypervmPanel.getIsHyperV();
	}

	public int getJobPrioritySpinnerValue(){
		return hypervmPanel.getJobPrioritySpinnerValue();
	}
	public int [] getHyperVSelectedIndices(){
		return hypervmPanel.getSelectedIndices();
	}

	public AltPaths[] getHyperVAltPaths(){
		return hypervmPanel.getAltPaths();
	}

	public int getHyperVSelectedRestoreOption(){
		return hypervmPanel.getRestoreOption();
	}

	public boolean isHyperVKeepFlagSelected(){
		return hypervmPanel.isKeepFlagCheckBoxSelected();
	}

	/**
	 * Centres on the parent using the current bounds and makes Start the default button, then
	 * applies the fixed 645 by 820 size before showing or hiding.
	 */
	public void displayHyperVDialog(boolean bVisible){

		if (bVisible) {
			Rectangle myRect = getParent().getBounds();
			Rectangle dlgRect = getBounds();
			setLocation(myRect.x + (myRect.width - dlgRect.width) / 2,
					myRect.y + (myRect.height - dlgRect.height) / 2);
			// make the start button the default button
	        setDefaultButton(m_startRestoreButton);
		}
		this.setSize(645 , 820);
		super.setVisible(bVisible);
	}

	/**
	 * Fetches the backed-up server data on a SwingWorker and waits on get, so the calling thread
	 * blocks until the fetch ends. blockInput in construct is paired with allowInput in finished,
	 * which runs on both the success and the failure path.
	 */
	public void getHyperVData()
	{
	    // A one-slot array lets the anonymous worker hand an error dialog back to this method,
	    // because locals captured by an inner class must be final.
	    final AttentionDialog[] error = new AttentionDialog[1];
	    SwingWorker worker = new SwingWorker("HyperVWorker",false) {
		HyperVServerData hyperVServerData = null;
		public Object construct()
		{
		    blockInput(true);
		    try
		    {

			// Lazily fetched from the portal of the argument supplier's config and then kept for
			// later calls.
			if(barDelegate == null){
				  barDelegate =
					    (PortalControl.getServerPortal(
						    m_restoreArgSup.getJBPConfig().
						    getUIArgumentSupplier())).getBARDelegate();
				}
			// The date range comes from the first restore object in rios.
			hyperVServerData = barDelegate.fetchHyperVServerList(jbpConfig_.getServerName(), jbpConfig_.getClient(), jbpConfig_.getTypeOfClient(), getStartDate(), getEndDate());

		    }
		    catch(PortalException pe)
		    {
			// On a portal failure, Start is disabled and the dialog is hidden. The error is shown
			// once the worker is done, since the caller's thread waits for it.
			error[0] = new AttentionDialog(Util.getFrame((RestorePanel)m_restoreArgSup.getPanel()),
			    pe.getLocalizedMessage(), RESTORE_PROBLEM_TITLE);
			m_startRestoreButton.setEnabled(false);
			hypervmPanel.setIsHyperV(false);
			displayHyperVDialog(false);
		    }
		    return hyperVServerData;
		}
	    };
	    worker.start();
	    Object dataSet = null;
	    // get blocks until construct returns; a null result, as after a portal error, leaves the
	    // panel untouched.
	    finished((HyperVServerData)worker.get() );
	    // The error dialog is shown only after finished has released input.
	    if (error[0] != null)
		error[0].setVisible(true);
	}

	/**
	 * Clears the panel's flag first. parseAndFillHyperVDialog sets it back to true if the data
	 * carries a machine name or a GUID, so with neither of them it stays false.
	 */
	public void finished(HyperVServerData hyperVServerData)
	{
	    if( hyperVServerData != null )
	    {
		hypervmPanel.setIsHyperV(false);
		parseAndFillHyperVDialog(hyperVServerData);
	    }
	    allowInput();
	}

	private void parseAndFillHyperVDialog(HyperVServerData hDataSet){
		String hyperVOrStagingMachineName = null;
		String hyperVGuid = null;

		hyperVOrStagingMachineName = hDataSet.getHyperVOrStagingMachineName();
		if(hyperVOrStagingMachineName != null){
			hypervmPanel.setHyperVOrStagingMachineNameTextField(hyperVOrStagingMachineName);
			hypervmPanel.setIsHyperV(true);
		}

		hyperVGuid =  hDataSet.getHyperVGuid();
		if(hyperVGuid != null){
			hypervmPanel.setHyperVGuid(hyperVGuid);
			hypervmPanel.setIsHyperV(true);
		}


	}

	// General and VMware restore dialog
    public RestoreDialog(Frame parent, boolean modal, boolean obp, boolean ar,
	    RestoreTreeNodeArgSupplier restoreArgSup,
	    boolean isV2Type, boolean doingVMRestore, Subject subject , String command )
    {
	// General layout. m_restoreArgSup is assigned first because createExchangePanel reads it a few
	// lines later.
	super(parent, modal);
	m_restoreArgSup = restoreArgSup;
	// Replaces the default panel with one built for the client type and the ar flag.
	restoreGeneralPanel = new RestoreGeneralPanel(this, restoreArgSup.getJBPConfig()
			.getTypeOfClient(), ar);
	this.isV2Type = isV2Type;
	setLayout(new GridBagLayout());
	setVisible(false);
	this.setSize(498, 395);
	// The rename dialog gets a back reference to this dialog.
	restoreGeneralPanel.setRenameDlg(new RenameDialog(parent));
	restoreGeneralPanel.getRenameDlg().restoreDlg = this;
	restoreGeneralPanel.setBOnAPC(obp);
	// Starts with obp; setClientAndBackupType computes it again from the client type.
	restoreGeneralPanel.m_PCFormat = obp;
	notesPnl = new RestoreLotusNotesPanel();
	// Built here for every general layout but added as a tab only by setClientAndBackupType for
	// client type 16.
	createExchangePanel();
	// The sharePointPanel_ constructor takes the result of one client release check; a second,
	// later release check hides its release-lock checkbox.
	sharePointPanel_ = new RestoreSharepointDlgPanel(isV2Type,
		HostGenderInfoProvider
			.isClientReleaseVersionCompatible("6.5.4"));
	if (HostGenderInfoProvider
		.isClientReleaseVersionCompatible("7.5Alpha2")) {
	    sharePointPanel_.setReleaseLockCheckboxVisible(false);
	}
	tabPane = new JTabbedPane();

	this.doingVMRestore = doingVMRestore;
	// Without a VM restore: general tab at index 0 and notesPnl at index 1, selected for now.
	// setClientAndBackupType later removes index 1 and adds the tab that fits the client type.
	if (!doingVMRestore) {
	    tabPane.addTab(LAB_GENERAL, restoreGeneralPanel.getGeneralPanel());
	    tabPane.addTab(LAB_LOTUS_NOTES, notesPnl);
	    tabPane.setSelectedIndex(1);
	} else {
	    // With a VM restore: one tab whose advanced options depend on the subject and command.
	    vmPanel = new RestoreVMOptionsPanel(this);
	    vmPanel.setAdvanceOptionsVisibilty(subject, command);
	    tabPane.addTab(LAB_GENERAL, vmPanel);
	    tabPane.setSelectedIndex(0);
	}

	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.weightx = 1.0;
	gbc.weighty = 1.0;
	gbc.insets = new Insets(10,10,10,10);
	gbc.fill = GridBagConstraints.BOTH;
	((GridBagLayout)getLayout()).setConstraints(tabPane, gbc);
	add(tabPane);
	
	panel2 = new JPanel();
		panel2.setLayout(new GridLayout(1,3,10,0));
		GridBagConstraints gbc3 = new GridBagConstraints();
		gbc3.gridx = 0;		gbc3.weightx = 1.0;		gbc3.anchor = GridBagConstraints.EAST;
		gbc3.fill = GridBagConstraints.NONE;
		gbc3.insets = new Insets(0,10,10,10);
		((GridBagLayout)getLayout()).setConstraints(panel2, gbc3);
	add(panel2);

	m_startRestoreButton = new JVButton(BT_STARTRES);
	panel2.add(m_startRestoreButton);
	m_cancelRestoreButton = new JVButton(BT_Cancel);
	panel2.add(m_cancelRestoreButton);

	setTitle(LAB_RESTORE_MARKED_F);
	// Listeners
	addWindowListener(new SymWindow());
	SymAction lSymAction = new SymAction();
	m_cancelRestoreButton.addActionListener(lSymAction);
	m_startRestoreButton.addActionListener(lSymAction);
	// The general panel's item listeners are wired only without a VM restore, and its table starts
	// disabled.
	if (!doingVMRestore) {
	    RestoreGeneralPanel.SymItem lSymItem = restoreGeneralPanel.new SymItem();

	    restoreGeneralPanel.getSameDirFileRB().addItemListener(lSymItem);
	    restoreGeneralPanel.getAltDirRB().addItemListener(lSymItem);
	    restoreGeneralPanel.getAltDirFileRB().addItemListener(lSymItem);
	    restoreGeneralPanel.getUseDefaultLogCB().addItemListener(lSymItem);
	    restoreGeneralPanel.vhdOptions.addItemListener(lSymItem);
	    
	    restoreGeneralPanel.enableTable(false);
	}
	pack();
    }
    
    public String getVHDPath(){
    	
    	return restoreGeneralPanel.vhdDiskPath.getText();
    }
    
    public boolean isVHDSelected(){
    	
    	return (restoreGeneralPanel.vhdOptions.isSelected());
    }

    /**
     * Instance initializers run before each constructor body wherever they sit in the source, so
     * these insets are ready when createExchangePanel uses them. inset4 and inset5 indent the
     * label rows, and inset6 indents the mount checkbox under commit.
     */
    Insets inset1 = new Insets(10, 10, 0, 10);
    Insets inset2 = new Insets(0, 10, 0, 10);
    Insets inset3 = new Insets(0, 10, 10, 10);
    Insets inset4 = new Insets(10, 15, 5, 10);
    Insets inset5 = new Insets(0, 15, 0, 10);
    Insets inset6 = new Insets(0, 30, 0, 10);
    
    /**
     * Creates the Exchange panel
     */
    private void createExchangePanel()
    {
	// Every row added takes the next gridyExchPanel value, so rows stack in the order they are
	// added.
	exchangePanel = new JPanel( new GridBagLayout() );
	ButtonGroup group = new ButtonGroup();

	// The "Replay Log Files" group is only used for non-Mailbox Restores or
	// not doing Mailbox restore.
	if ( m_restoreArgSup.getDoingExchangeMailboxes() ||
	     	m_restoreArgSup.isExchangeMailboxSelected())
	{
	    GUIHelper.addTo( exchangePanel, getExchangeMailboxesPanel(), 0,
			     gridyExchPanel++, inset1,
			     GridBagConstraints.HORIZONTAL, 1.0, 1.0 );
	}
	else  // Not doing Mailboxes and only all log files
	{
	    // Log-replay branch: a titled group with roll-forward and point-in-time recovery, then the
	    // temp log, dismount, commit and mount rows, with ExchangeItem attached to commit.
	    JPanel panel = new JPanel( new GridBagLayout() );

	    panel.setBorder( new TitledBorder( LAB_REPLAY_ALL_LOG_FILES_OPTIONS ) );

	    m_rbRollForwardRecovery = new CommonRadioButton( RB_RollForwardRecovery );

	    group.add( m_rbRollForwardRecovery );

	    GUIHelper.addTo( panel, m_rbRollForwardRecovery, 0 ,0,
		    inset2, GridBagConstraints.HORIZONTAL, 1.0, 0.0 );
	    // Roll-forward recovery is the default choice.
	    m_rbRollForwardRecovery.setSelected( true );

	    m_rbPITRecovery = new CommonRadioButton( RB_PITRecovery );
	    group.add( m_rbPITRecovery );
	    GUIHelper.addTo( panel, m_rbPITRecovery, 0 , 1,
		    inset2, GridBagConstraints.HORIZONTAL, 1.0, 0.0 );

	    GUIHelper.addTo( exchangePanel, panel, 0, gridyExchPanel++,
			     inset1, GridBagConstraints.HORIZONTAL, 1.0, 0.0 );

	    // The return value is the same exchangePanel field, so it is not needed here.
	    addExchange20xxOptions();
	    ExchangeItem eItem = new ExchangeItem();
	    // ExchangeItem keeps the mount checkbox in step with commit.
	    m_commitCB.addItemListener(eItem);
	}
    }

    /**
     * Set the field values (Exchange 2000 and newer)
     * This is always called when its doing the general
     * Exchange Restore.
     */
    private JPanel addExchange20xxOptions()
    {

	// Rows go label, text field, dismount, commit, mount, then the RSG checkbox borrowed from the
	// general panel, which gets weighty 1.0 and so takes the remaining height.
	m_tempLogLocLB = new CommonLabel( LAB_TEMP_LOG_LOCATION );
	GUIHelper.addTo( exchangePanel, m_tempLogLocLB, 0, gridyExchPanel++,
			 inset4,GridBagConstraints.HORIZONTAL, 1.0, 0.0 );
	m_tempLogLocTF = new CommonTextField();
	GUIHelper.addTo( exchangePanel, m_tempLogLocTF, 0, gridyExchPanel++, inset5,
			 GridBagConstraints.HORIZONTAL, 1.0, 0.0 );
	m_tempLogLocLB.setLabelFor(m_tempLogLocTF);

	m_dismountDB = new CommonCheckBox(LAB_DismountDbPriorToRestore);
	GUIHelper.addTo(exchangePanel, m_dismountDB, 0, gridyExchPanel++, inset1,
			GridBagConstraints.HORIZONTAL, 1.0, 0.0);

	m_commitCB = new CommonCheckBox( LAB_COMMIT_AFTER_RESTORE );
	GUIHelper.addTo( exchangePanel, m_commitCB, 0, gridyExchPanel++,
			 inset2, GridBagConstraints.HORIZONTAL, 1.0, 0.0 );
	m_mountDBCB = new CommonCheckBox( LAB_MOUNT_DB_AFTER_RESTORE );
	GUIHelper.addTo( exchangePanel, m_mountDBCB, 0, gridyExchPanel++,
			 inset6, GridBagConstraints.HORIZONTAL, 1.0, 0.0 );
	// Add the Replace Status Group (RSG) checkbox
	GUIHelper.addTo( exchangePanel, restoreGeneralPanel.getRsgCB(), 0,
			 gridyExchPanel++, inset2, GridBagConstraints.HORIZONTAL,
			 1.0, 1.0 );
	// The general panel installs the listener for its own RSG checkbox.
	restoreGeneralPanel.addRsgCBListener();

	return exchangePanel;
    }

    /**
     * Create and set the Mailbox restore options
     */
    private JPanel getExchangeMailboxesPanel()
    {
	JPanel panel = new JPanel();
	panel.setLayout( new GridBagLayout() );

	panel.setBorder( new TitledBorder( LAB_EXCHANGE_MAILBOX ) );

	// Radio Buttons related to Copies of Objects
	int i = 0;
	// i holds the next free row in this panel.
	CommonLabel lb = new CommonLabel( LB_IfDestinationMailboxExists );
	GUIHelper.addTo( panel, lb, 0, i++, inset1, GridBagConstraints.HORIZONTAL,
			 1.0, 1.0 );

	ButtonGroup bg = new ButtonGroup();

	m_rbRestoreCopies = new CommonRadioButton( RB_Overwrite_existing_messages );

	bg.add( m_rbRestoreCopies );
	GUIHelper.addTo( panel, m_rbRestoreCopies, 0, i++, inset1,
			 GridBagConstraints.HORIZONTAL, 1.0, 1.0 );

	m_rbDoNotRestoreCopies = new CommonRadioButton( RB_DoNotRestoreMessages );

	bg.add( m_rbDoNotRestoreCopies );
	GUIHelper.addTo( panel, m_rbDoNotRestoreCopies, 0, i++, inset1,
			 GridBagConstraints.HORIZONTAL, 1.0, 1.0 );
	// Do-not-restore is the default, so existing messages are kept unless the user chooses
	// otherwise.
	m_rbDoNotRestoreCopies.setSelected( true ); // Default

	return panel;
    }

    /*
     *  TextListener method called when the destination path is changed.
     */
    public void textValueChanged( TextEvent event )
    {
	// Re-evaluates Start whenever a watched text field changes.
	setRestoreButtonState();
    }

    /*
     * Returns true if the restore portal is set.
     * Its considered to be set if it starts with "http://" and has the SPS web Server entered
     */
    private boolean isRestorePortalSet() {
	String restorePortal = restorePortalTF_.getText();
	if (restorePortal == null)
	    restorePortal = "";
	else
	    restorePortal = restorePortal.trim();

	String webServer = spsWebServerTF_.getText();
	if (webServer == null)
	    webServer = "";
	else
	    webServer = webServer.trim();
	return (restorePortal.length() > HTTP.length()
		&& restorePortal.toLowerCase().startsWith(HTTP) && (webServer
		.length() > 0));
    }

    /*
     *  ItemListener method called when the check box changes.
     */
    public void itemStateChanged( ItemEvent ie )
    {
	// The portal and web server controls follow the redirect checkbox, then Start is re-evaluated.
	boolean bSelected = redirectSiteCB_.isSelected();

	restorePortalLB_.setEnabled( bSelected );
	restorePortalTF_.setEnabled( bSelected );
	spsWebServerLB_.setEnabled( bSelected );
	spsWebServerTF_.setEnabled( bSelected );

	setRestoreButtonState();
    }

    private void setRestoreButtonState()
    {
	// Start is enabled when redirect is off, or when it is on and isRestorePortalSet holds.
	m_startRestoreButton.setEnabled(!redirectSiteCB_.isSelected()
		|| isRestorePortalSet());
    }

    /**
     * Sets Start directly, without the redirect test above.
     */
    public void enableRestoreButton( final boolean bEnabled )
    {
	m_startRestoreButton.setEnabled( bEnabled );
    }

    /**
     * Grows the window by its insets and shifts every child by the left and top insets, once. With
     * a 498 by 395 size and insets of 24 top and 4 on the other sides, the window becomes 506 by
     * 423 and each child moves 4 right and 24 down.
     */
    public void addNotify()
    {
        // record the size of the window prior to calling parents addNotify.
        Dimension d = getSize();

        // The size was read before this call, since insets are known only once the peer exists.
        super.addNotify();

        // The flag stops a later addNotify, for example after removeNotify, from shifting the
        // children a second time.
        if (fComponentsAdjusted) {
            return;
        }

        // Adjust components according to the insets
        Insets insets = getInsets();
        setSize(insets.left + insets.right + d.width,
                insets.top + insets.bottom + d.height);

        Component components[] = getComponents();

	for ( int i=0; i<components.length; i++ )
	{
	    Point p = components[i].getLocation();

	    p.translate(insets.left, insets.top);

	    components[i].setLocation(p);
	}

        fComponentsAdjusted = true;
    }

    boolean fComponentsAdjusted = false;

    JPanel cardPanel;
    CardLayout cardLayout;
    /**
     * Shared by all layouts. In the general layout index 0 is the general or vmPanel tab, and
     * index 1, when present, is the client-specific tab.
     */
    JTabbedPane tabPane;
    RestoreLotusNotesPanel notesPnl;
    JPanel panel1;
    CommonLabel m_restoreFromLB;
    JPanel panel2;
    JVButton m_startRestoreButton, m_cancelRestoreButton;

    public static final int NO_DEST_CHANGED = 7;
    /**
     * Status the panels' path validators return for an acceptable path; any other value is an
     * error code passed on to showPathErrDlg.
     */
    public static final int VALID_PATH = 0;
    /**
     * Centres over the parent: a parent at (100, 100) sized 800 by 600 and a dialog of 500 by 400
     * give (250, 200). Start then becomes the default button before the window shows.
     */
    @Override
	public void setVisible(boolean b) {
		if (b) {
			Rectangle r = getParent().getBounds();
			Rectangle rMe = getBounds();
			setLocation(r.x + (r.width - rMe.width) / 2, r.y
					+ (r.height - rMe.height) / 2);

			// make the start button the default button

			setDefaultButton(m_startRestoreButton);
		}
		super.setVisible(b);
	}

    /**
     * Same blocking fetch as getHyperVData, except that an error dialog is shown from inside
     * construct, before the worker finishes, and the dialog stays up with Start disabled.
     */
    public void handleVMWareRestore()
    {
	SwingWorker worker = new SwingWorker("VMWareWorker",false) {
	    VMServerData vmServerData = null;
	    public Object construct()
	    {
		blockInput(true);
		try
		{
		    if(barDelegate == null){
		    	barDelegate =
				    (PortalControl.getServerPortal(
					    m_restoreArgSup.getJBPConfig().
					    getUIArgumentSupplier())).getBARDelegate();
		    }

		   // Uses the date range of the first restore object.
		   vmServerData = barDelegate.fetchVMServerList(jbpConfig_.getServerName(), jbpConfig_.getClient(), jbpConfig_.getTypeOfClient(), getStartDate(), getEndDate());
		    
		}
		catch(PortalException pe)
		{
		    AttentionDialog ad = new AttentionDialog(
		        Util.getFrame((RestorePanel)m_restoreArgSup.getPanel()),
			pe.getLocalizedMessage(), RESTORE_PROBLEM_TITLE);
			ad.setVisible(true);
		    m_startRestoreButton.setEnabled(false);
		}
		return vmServerData;
	    }
	};
	worker.start();
	Object dataSet = null;
	// Blocks on get. finishedVMWareWorker fills the server combos only for non-null data and
	// always calls allowInput.
	finishedVMWareWorker((VMServerData)worker.get() );
    }


    public void finishedVMWareWorker(VMServerData vmServerData)
    {
	if( vmServerData != null )
	{
	    parseAndFillServerCombos(vmServerData);
	}
	allowInput();
    }

	/**
	 * With an empty selection table in the general layout there is nothing to restore, so Start,
	 * overwrite and the alternate directory radio are disabled when the window opens.
	 */
	class SymWindow extends WindowAdapter {
		SymWindow(){};
		@Override
		public void windowOpened(WindowEvent event) {
			if( ( restoreGeneralPanel.getTable_().getRowCount() < 1 ) && !doingVMRestore ) {
				 m_startRestoreButton.setEnabled(false);
				 restoreGeneralPanel.getOverwriteCB().setEnabled(false);
				 restoreGeneralPanel.getAltDirRB().setEnabled(false);
			}
				
		}

		@Override
		public void windowClosing(WindowEvent event) {
			Object object = event.getSource();
			if (object == RestoreDialog.this)
				Dialog1_WindowClosing(event);
		}
	}

	/**
	 * Hides without setting m_result, so the caller reads what it already held: CANCEL unless an
	 * earlier Start was accepted.
	 */
	void Dialog1_WindowClosing(WindowEvent event) {
		setVisible(false);
	}

	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			Object object = e.getSource();
			if (object == m_cancelRestoreButton) {
				doCancel();
			} else if (object == m_startRestoreButton) {
				doRestore();
			}
		}

	}

	void doCancel() {
		m_result = CANCEL;
		setVisible(false);
	}

	/**
	 * prepend a zero if value is less than 10. Used when building the temp
	 * directory name.
	 * 
	 * @param value
	 *            the value to prepend 0 to if < 10
	 */
	private String prependZero(int value) {
		// Values under 10 gain a leading zero, so 7 gives 07 while 12 stays 12, keeping each date
		// and time part two digits wide.
		if (value < 10)
			return "0" + value;
		return String.valueOf(value);
	}

	/*
	 * Internal method to validate the value of sharepoint specific fields. 
	 * Assumes the caller has already verified the client type before calling.
	 * Returns true if the options appear to be OK or false otherwise.
	 */
	private boolean validateSharepointOptions() {
		// Messages for every missing field gather in sb and are shown together in one dialog when
		// ok ends false.
		boolean ok = true;
		StringBuffer sb = new StringBuffer();

		// make sure that if redirecting, the portal is specified
		if (sharePointPanel_.isRedirectChecked()
				&& sharePointPanel_.isRedirectChecked()) {

			// Both values are read here, before the path rewrite below, and the emptiness checks
			// further down test these values, not what the rewrite writes back to the panel.
			String webServer = sharePointPanel_.getWebServer();
			String restorePortal = sharePointPanel_.getRestorePortal();
			
			// Rewriting happens only when the redirect target is a path and the portal text is not
			// empty.
			if (sharePointPanel_.isRedirectToPathButtonChecked() && restorePortal.length() > 0) {
				String sourcePath = restorePortal;
				// indexOf finds the first colon-backslash pair; the UNC test accepts a leading
				// double backslash or a slash followed by one.
				int driveLetterIndex = sourcePath.indexOf(":\\");
				int uNCIndex =
					(sourcePath.startsWith("\\\\")
							||
							sourcePath.startsWith("/\\\\")
							)? 1 : 0;
				int length = sourcePath.length();
				// Drive path: the first three characters are dropped to form the portal, and the
				// characters up to and including the colon form the web server. D:\backup\site
				// gives portal backup\site and web server D:.
				if (driveLetterIndex != -1 && length > 0) {
					String partialRestorePortal = sourcePath.substring(3);
					if (partialRestorePortal.length() > 0)
						sharePointPanel_.setRestorePortal(partialRestorePortal);
					// trim the path to get the web server
					StringBuffer partialWebServerString = new StringBuffer();
					for (int i = 0; i <= driveLetterIndex; i++)
						partialWebServerString.append(sourcePath.charAt(i));
					String partialWebServer = partialWebServerString.toString();
					if (partialWebServer.length() > 0)
						sharePointPanel_.setWebServer(partialWebServer);
				} else if (length > 0 && uNCIndex != 0) {
					// UNC path: the portal becomes a timestamp name of the form MMDDYYYY_HHMMSS,
					// and the web server becomes the source path passed through toPCPath.
					StringBuffer partialTempDirectory = new StringBuffer();
					Calendar cal = Calendar.getInstance();
					// Calendar months count from 0, hence the added 1.
					partialTempDirectory.append(prependZero(cal
							.get(Calendar.MONTH) + 1));
					partialTempDirectory.append(prependZero(cal
							.get(Calendar.DATE)));
					partialTempDirectory.append(cal.get(Calendar.YEAR));
					partialTempDirectory.append("_");
					partialTempDirectory.append(prependZero(cal
							.get(Calendar.HOUR_OF_DAY)));
					partialTempDirectory.append(prependZero(cal
							.get(Calendar.MINUTE)));
					partialTempDirectory.append(prependZero(cal
							.get(Calendar.SECOND)));
					
					String partialTempDir = partialTempDirectory.toString();
					if (partialTempDir.length() > 0)
						sharePointPanel_.setRestorePortal(partialTempDir);
									
					String partialWebServer = toPCPath(sourcePath);
					
					if (partialWebServer.length() > 0)
						sharePointPanel_.setWebServer(partialWebServer);
					
				}
			}

		    // should have a web server except when using path for 'redirect to'
			if (!sharePointPanel_.isRedirectToPathButtonChecked() 
					&& (webServer == null ||webServer.equals(""))) {
				// A web server is required unless the redirect target is a path.
				ok = false;
				sb.append(INVALID_WEB_SERVER + "\n");
			}

			// Once redirect is on, the portal is always required.
			if (restorePortal == null || restorePortal.equals("")) {
				ok = false;
				sb.append(INVALID_RESTORE_PORTAL);
			}
		}

		if (!ok) {
			AttentionDialog attentionDialog = new AttentionDialog(Util
					.getFrame(this), sb.toString(), SHAREPOINT_TITLE);
			attentionDialog.pack();
			AttentionDialog.resizeDialog(attentionDialog);
			attentionDialog.setVisible(true);
		}

		return ok;
	}

	/**
	 * Checks run in order and the first failure returns with the dialog still open: VHD path, the
	 * destination for rename type 1, the sharePointPanel_ options for client type 8, the
	 * redirected progress log, then vicep* destinations.
	 */
	void doRestore() {
		int pathCheck = restoreGeneralPanel.validateVHDPath();
		
		if (pathCheck != VALID_PATH) {
			restoreGeneralPanel.showPathErrDlg(pathCheck);
			restoreGeneralPanel.selectBadText(restoreGeneralPanel.vhdDiskPath, 
					pathCheck,
					false);
			return;
		}

		// validate the destination path for this rename type
		if (1 == restoreGeneralPanel.getRenameType()) {
			// Only rename type 1 tests the single restore-to path here; on failure the field gets
			// focus and the bad text is selected.
			String sRestoreToTFText = restoreGeneralPanel.getRestoreToPath();

			int pathType = restoreGeneralPanel.validatePath(sRestoreToTFText, true,
					false, false);	
			if (pathType != VALID_PATH) {
				restoreGeneralPanel.showPathErrDlg(pathType);
				restoreGeneralPanel.getRestoreToTF().requestFocus();
				restoreGeneralPanel.selectBadText(restoreGeneralPanel.getRestoreToTF(),
						pathType, false);
				return;
			}
		}

		// validate the SharePoint redirect options
		if (restoreGeneralPanel.getClientType() == 8 && !validateSharepointOptions()) {
		    // Client type 8 is the type for which setClientAndBackupType adds sharePointPanel_.
		    return;
		}

		    boolean bDefaultLogUsed = restoreGeneralPanel.isDefaultLogUsed();

		    // The progress log is checked only when not on a PC and when a non-default log is
		    // chosen.
		    if (!restoreGeneralPanel.isBOnAPC() && !bDefaultLogUsed) {
			// Validate Redirected Restore
			boolean bBadLog = false;
			boolean bLogExists = false;
			// Starts true, so the log counts as not writable unless the writable query runs and
			// says otherwise; an exception from the server queries therefore ends in the
			// cannot-write message.
			boolean bCannotWriteLog = true;

			// The Non-default log is selected, validate it
			String sRedirectLogFileName = restoreGeneralPanel
				.getRedirectLogFileName();

			// Validation checks
			// 1) Must be an absolute path
			if (!sRedirectLogFileName.startsWith("/")) {
			    // A name not starting with a slash is rejected without asking the server.
			    bBadLog = true;
			} else { // Still might be good so check:
				// 2) Must not already exist
				try
				{
					if(barDelegate == null){
						 barDelegate =
							    (PortalControl.getServerPortal(jbpConfig_.getUIArgumentSupplier())).getBARDelegate();
					}
					// Writability is asked only for a file that does not exist yet.
					if (!barDelegate.isFileExists(sRedirectLogFileName)) 
					{
				    // 3) Must be writable
					bCannotWriteLog = ! barDelegate.isFileWritable(sRedirectLogFileName);
					} else {
					bLogExists = true;
					}
				 } 
				 catch (Exception e) 
				 {
					e.printStackTrace();
				 }	
		}
		

		    // Message priority: not absolute, then already exists, then not writable.
		    if (bBadLog || bLogExists
			    || bCannotWriteLog) {
			// Always use the same dialog - just change the text
			String sError=null;
			if( bBadLog )
			{
			    sError = LAB_PROGRESS_LOG_NOT_ABSOLUTE_PATH;
			}
			else if( bLogExists )
			{
			    sError = LAB_PROGRESS_LOG_EXISTS;
			}
			else
			{
			    sError = LAB_CANNOT_WRITE_PROGRESS_LOG;
			}

			// One dialog is created on first need and reused with new text afterwards.
			if (redirectLogErrDlg == null) {
			    redirectLogErrDlg = new AttentionDialog(Util
					    .getFrame(RestoreDialog.this), sError,
				    PROGRESS_LOG_TITLE);
			} else {
			    redirectLogErrDlg.setText(sError);
			}
			AttentionDialog
				.resizeDialog(redirectLogErrDlg);
			redirectLogErrDlg.setVisible(true);
			// The general tab is selected and the log field focused so the user can correct the
			// name.
			tabPane.setSelectedIndex(0);
			restoreGeneralPanel.getRedirectLogTF().requestFocus();
			return;
		    }
		}

		// For each table row whose source path contains vicep*, the destination in column 1 is
		// tested; a source ending with the file separator is tested as a directory.
		if( restoreGeneralPanel.m_vicepStar)
		{
		    try
		    {
    			for( int i=0; i<restoreGeneralPanel.getTable_().getRowCount(); i++ )
    			{
    			    String path = (String)restoreGeneralPanel.getRestoreSelectionsTableModel_().getValueAt(i,0);

    			    if( path.indexOf("vicep*") != -1 )
    			    {
    				  String to = (String)restoreGeneralPanel.getRestoreSelectionsTableModel_().getValueAt(i,1);
    				    pathCheck = restoreGeneralPanel.validatePath( to, path.endsWith(
    					restoreGeneralPanel.getFileSeparator()) == true,
    					false, true);
    				    if( pathCheck != VALID_PATH )
    				    {
    					// A failing row shows error 4, not the status the validator returned.
    					restoreGeneralPanel.showPathErrDlg(4);
    					return;
    				    }
    				}
    			}
		    }
		    catch( Exception e )
		    {
			// errors while reading the table are ignored
		    }
		}

		// Reached only when every check above passed.
		m_result = STARTRESTORE;
		setVisible(false);
	}

    public void setConfig(JBPConfig jbpConfig) {
    	this.jbpConfig_ = jbpConfig;
    }
    
    public VhdPropertiesDialog getVhdPropertiesDialog() {
    	return vhdPropertiesDialog;
    }

    /**
     * Sets up the general layout for one client type and backup type: chooses the second tab, sets
     * the defaults of the general panel's checkboxes and radios, and decides whether access
     * control may be restored. Call it after the general constructor and before the dialog is
     * shown.
     */
    public void setClientAndBackupType( JBPConfig jbpConfig, int bktype )
    {

	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.weightx = 1.0;
	gbc.weighty = 1.0;
	gbc.fill = GridBagConstraints.BOTH;

	// Any existing second tab is removed first, so repeated calls leave at most one
	// client-specific tab.
	if( tabPane.getTabCount() == 2 )
	{
	    tabPane.removeTabAt(1);
	}
	restoreGeneralPanel.setClientType(jbpConfig.getTypeOfClient());
	restoreGeneralPanel.setRestoreType(bktype);

	// Client type 25 gets the notesPnl tab; the outgoing page is hidden and the new one made
	// visible explicitly.
	if (restoreGeneralPanel.getClientType() == 25 ) {
	    tabPane.addTab(LAB_LOTUS_NOTES, this.notesPnl);
	    Component component = tabPane.getSelectedComponent();
	    if (component != null)
	    	component.setVisible(false);
	    tabPane.setSelectedIndex(1);
	    component = tabPane.getComponentAt(1);
	    if (component != null)
	    	component.setVisible(true);
	} else if (restoreGeneralPanel.getClientType() == 16) {
	    // Client type 16 gets exchangePanel. Overwrite is disabled because getOverwriteState reads
	    // the radio buttons for this type.
	    tabPane
		    .addTab(LAB_EXCHANGE, this.exchangePanel);
	    tabPane.setSelectedIndex(1);
	    restoreGeneralPanel.getOverwriteCB().setEnabled(false);

	    if (m_restoreArgSup.getDoingExchangeMailboxes() ||
		    	m_restoreArgSup.isExchangeMailboxSelected()) // Exchange Mailboxes
	    {
	    }
	    else	// Not doing Exchange Mailboxes
	    {
	    	// Log-replay defaults: roll-forward, temp log C:\temp when the field is enabled,
	    	// commit and mount on.
	    	m_rbRollForwardRecovery.setSelected(true);
            
	    	if (m_tempLogLocTF.isEnabled()) {
			    m_tempLogLocTF.setText("C:\\temp");
			}

	    	m_commitCB.setSelected(true);
	    	m_mountDBCB.setSelected(true);
	    }
	} else if (restoreGeneralPanel.getClientType() == 8) {
	    // Client type 8 keeps overwrite enabled unless isV2Type is set.
	    restoreGeneralPanel.getOverwriteCB().setEnabled(!isV2Type);
	    tabPane.addTab(LAB_SHAREPOINT, sharePointPanel_);
	    tabPane.setSelectedIndex(1);
	} else {
	    tabPane.setSelectedIndex(0);
	}


	// No-cross-mounts is disabled for types 16 and 8 and for point-in-time rollback, and always
	// starts unchecked.
	restoreGeneralPanel.getNoCrossMountsCB().setEnabled
	(
	    restoreGeneralPanel.getClientType() != 16 &&
	    restoreGeneralPanel.getClientType() != 8 &&
	    restoreGeneralPanel.getRestoreType() != RESTORE_PIT_ROLLBACK
	);
	// arm the mouse for dynamic rename
	if( restoreGeneralPanel.getClientType() == 22 )
	{
	    // Type 22 uses rename type 2, arms the table popup, allows row selection and enables the
	    // hard and soft link rename boxes; every other type disables them.
	    restoreGeneralPanel.setRenameType(2);
	    restoreGeneralPanel.getPopup().armMouse(restoreGeneralPanel.getTable_());
	    restoreGeneralPanel.setBMouseArmed(true);
	}
	restoreGeneralPanel.getNoCrossMountsCB().setSelected(false);

	restoreGeneralPanel.getTable_().setRowSelectionAllowed(
			restoreGeneralPanel.getClientType() == 22);

	// Types 12, 20, 19 and 25 and raw partition restores force overwrite on, and only type 25 lets
	// the user clear it; every other type starts with overwrite off.
	if ((restoreGeneralPanel.getClientType() == 12) ||
	    (restoreGeneralPanel.getClientType() == 20) ||
	    (restoreGeneralPanel.getClientType() == 19) ||
	    (restoreGeneralPanel.getClientType() == 25) ||
	    (restoreGeneralPanel.getRestoreType() == RESTORE_RAW_PARTITION)) {
	    restoreGeneralPanel.getOverwriteCB().setSelected(true);
	    restoreGeneralPanel.getOverwriteCB().setEnabled(restoreGeneralPanel.getClientType() == 25);
	} else {
	    restoreGeneralPanel.getOverwriteCB().setSelected(false);
	}
	
	restoreGeneralPanel.getRenameHardLinksCB().setEnabled(restoreGeneralPanel.getClientType()==22);
	restoreGeneralPanel.getRenameSoftLinksCB().setEnabled(restoreGeneralPanel.getClientType()==22);

	// Stays false unless the destination is found to be a Windows host whose platform is not 95,
	// 98 or Me.
	boolean isServerTargeted = false;
	// access control restore is only allowed when restoring to a Windows
	// host that is not running Windows 95, 98 or Me

	if ((restoreGeneralPanel.getClientType() == 13)
		&& jbpConfig.isAServer() && jbpConfig.isRootUser()) {
	    // The check runs only for client type 13 with a server config and a root user; the host
	    // gender portal is fetched once and kept.
	    if (hostGenderPortal == null) {
	    	hostGenderPortal = PortalControl.getServerPortal(
	    			jbpConfig.getUIArgumentSupplier().getSubject(), 
	    			jbpConfig.getUIArgumentSupplier().getServerName()
	    			).getHostGenderPortal();
		}

	    // A cached answer is read directly; otherwise the lookup runs under a
	    // LoadInProgressMessage with DestinationCheckWorker.
	    if (hostGenderPortal.isHostGenderCached(jbpConfig.getRestoreTo())) {
			HostGenderInfo hostGenderInfo = null;
			try {
			    hostGenderInfo = hostGenderPortal.getHostGenderInfo(jbpConfig
				    .getRestoreTo(), false);
			    isServerTargeted = isNoAccessControlAllowed(
				    isServerTargeted, hostGenderInfo);
			} catch (PortalException e) {
			    e.printStackTrace();
			}
		    } else {
			// loadData stores the lookup result or the exception, interrupted marks a cancel, and
			// finished computes isServerTargeted only when neither happened.
			class DestinationCheckWorker implements
				LoadInProgressWorker {
			    boolean loadInterrupted = false;
			    HostGenderInfo packet = null;
			    JBPConfig jbpConfig = null;
			    boolean isServerTargeted = false;
			    PortalException portalException = null;
	
			    public DestinationCheckWorker(JBPConfig jbpConfig) {
				this.jbpConfig = jbpConfig;
			    }
	
			    public void loadData(String serverName, Object portalBK)
				    {
				try {
				    packet = ((HostGenderPortal) portalBK)
					    .getHostGenderInfo(jbpConfig
						    .getRestoreTo(), false);
				} catch (PortalException e) {
				    Debug.println(
					    3, e.getLocalizedMessage());
					portalException = e;			   
				}
			    }
	
			    public void interrupted() {
				loadInterrupted = true;
			    }
	
			    public void finished() {
				// if the load is canceled or failed, the result is not used.
			    	if ( !loadInterrupted && portalException == null) {
			    		isServerTargeted = isNoAccessControlAllowed(isServerTargeted, packet);
			    	}

			    }
	
			}
			DestinationCheckWorker worker = new DestinationCheckWorker(
				jbpConfig);
			LoadInProgressMessage loadProgress = new LoadInProgressMessage(Util.getFrame(this), true, true);
			loadProgress.startLoad(jbpConfig.getServerName(),
				hostGenderPortal, worker);
			// Reads the worker's field once startLoad has returned.
			isServerTargeted = worker.isServerTargeted;
		    }
	}
	restoreGeneralPanel.getAccessControlCB().setEnabled(isServerTargeted);
	// Type 22 selects the AltDirFile radio; all other types select the SameDirFile radio.
	if (restoreGeneralPanel.getClientType() == 22) {
	    restoreGeneralPanel.getAltDirFileRB().setSelected(true);
	}
	else
	{
	    restoreGeneralPanel.getSameDirFileRB().setSelected(true);
	}
	// AltDir is disabled for type 3, point-in-time rollback and raw partition; AltDirFile only for
	// point-in-time rollback, which also disables the VHD options.
	restoreGeneralPanel.getAltDirRB().setEnabled(restoreGeneralPanel.getClientType() != 3 &&
						restoreGeneralPanel.getRestoreType() != RESTORE_PIT_ROLLBACK &&
						restoreGeneralPanel.getRestoreType() != RESTORE_RAW_PARTITION);
						
    					
	restoreGeneralPanel.getAltDirFileRB().setEnabled(restoreGeneralPanel.getRestoreType() != RESTORE_PIT_ROLLBACK);
					
    if(restoreGeneralPanel.getRestoreType() == RESTORE_PIT_ROLLBACK) 
    	restoreGeneralPanel.disableVhdOptions();
    // && binds tighter than ||, so type 25 counts as PC format only when isBOnAPC is true, while
    // types 16, 13, 10, 14 and 8 always do.
    if( restoreGeneralPanel.getClientType() == 16 ||
	restoreGeneralPanel.getClientType() == 13 ||
	restoreGeneralPanel.getClientType() == 10 ||
	restoreGeneralPanel.getClientType() == 14 ||
	restoreGeneralPanel.getClientType() == 8 ||
	restoreGeneralPanel.getClientType() == 25 && restoreGeneralPanel.isBOnAPC() )
    {
	restoreGeneralPanel.m_PCFormat = true;
    }
    else
    {
	restoreGeneralPanel.m_PCFormat = false;
    }
    restoreGeneralPanel.setJobPriorityState(false);
}



    /**
     * To determine whether access control restore should be allowed or not.
     *
     * @param isServerTargeted not used
     * @param hostGenderInfo the destination host information
     * @return true if the host is a Windows host other than 95, 98 or Me
     */
	private boolean isNoAccessControlAllowed(boolean isServerTargeted,
		HostGenderInfo hostGenderInfo) {
	    // Substring tests on the platform text: a Windows host whose platform contains 95, 98 or
	    // Me gives false, any other Windows host true, and a non-Windows host false.
	    return (hostGenderInfo.isWindows())
		&&(hostGenderInfo.getPlatform().indexOf("95") < 0)
		&& (hostGenderInfo.getPlatform().indexOf("98") < 0)
		&& (hostGenderInfo.getPlatform().indexOf("Me") < 0);
	}

    // Listener for Exchange Only.
    class ExchangeItem implements ItemListener
    {
	/**
	 * Non-VSS backup: mount is enabled only while commit is checked and is cleared when commit is
	 * cleared. VSS backup: mount simply copies commit.
	 */
	public void itemStateChanged(ItemEvent ie)
	{
	    Object object = ie.getSource();

	    if (object == m_commitCB ) {
		    boolean isCommitCBSelected = m_commitCB.isSelected();

		  // VSS types of database backups will always have the
		  // commit and mount options set; they will both be always
		  // checked and the mount option should be always disabled.

		if (! isVSSDatabase() ) {
		    m_mountDBCB.setEnabled(isCommitCBSelected);
		    if (!isCommitCBSelected) { 
			m_mountDBCB.setSelected(false);
		    }
		  }
		else {
		    m_mountDBCB.setSelected(isCommitCBSelected);
		 }
	    }
	}
    }
    
    /**
     * Type 16 mailboxes give true unless do-not-restore is selected; type 16 log replay gives true
     * when point-in-time recovery is selected; any other type reads the overwrite checkbox.
     */
    public boolean getOverwriteState() {
		// don't use the restoreGeneralPanel overwrite checkbox for exchange.
	    boolean retVal = false;
	    // Exchange has unique options.
		if (restoreGeneralPanel.getClientType() == 16 )
		{
			if ( m_restoreArgSup.getDoingExchangeMailboxes() ||
				m_restoreArgSup.isExchangeMailboxSelected()) // For Mailboxes
			{
				retVal = !m_rbDoNotRestoreCopies.isSelected();
			}
			else	// Normal logs getting replayed
			{
				retVal = m_rbPITRecovery.isSelected();
			}
		}
		else
		{
			retVal = restoreGeneralPanel.getOverwriteCB().isSelected();
		}

		return retVal;
    }

    /*
     *  Returns the state of the Sharepoint reconnect servers option.
     *  True is returned if the reconnect option is selected; false otherwise.
     */
    public boolean getReconnectServersState()
    {
	return reconnectServersCB_.isSelected();
    }

    /*
     *  Returns the state of the Sharepoint redirect site option.
     *  True is returned if the redirect site option is selected; false otherwise.
     */
    public boolean getRedirectSiteState()
    {
	return redirectSiteCB_.isSelected();
    }

    /*
     *  Returns the Sharepoint restore portal.
     */
    public String getSharePointRestorePortal()
    {
	return restorePortalTF_.getText().trim();
    }
    
    public int getResult()
    {
	return m_result;
    }

    /**
     * Null for any client type other than 25.
     */
    public String[] getLotusNotesOptions() {
	if (restoreGeneralPanel.getClientType() == 25)
	    return this.notesPnl.getLotusNotesOptions();
	else
	    return null;
    }

    /**
     * Create the string of Exchange2007 options.
     */
    public String[] getExchange2007Options()
    {
    	// Returns null unless the client type is 16, the restore type is 1 and the RSG box is
    	// enabled and checked; then the array holds only XCH_RSG=1. The scratch array is copied
    	// into one of exactly the filled length, so callers see no empty slots.
    	String[] options = null;
	if( (restoreGeneralPanel.getClientType() == 16) &&
			(restoreGeneralPanel.getRestoreType() == 1) )
	{
	    String[] opts = new String[1];
	    int index = 0;
	    // if the RSG is enabled and selected, then must set the XCH_RSG option.
	    if( restoreGeneralPanel.getRsgCB().isEnabled() &&
	    		restoreGeneralPanel.getRsgCB().isSelected() )
	    {
		opts[index++] = "XCH_RSG=1";
	    }

	    // if any options selected, must copy to opts and return.
	    if( index > 0)
	    {
		options = new String[index];
		System.arraycopy(opts, 0, options, 0, index );
	    }
	}
	return options;

    }
    
    /*
     *  Returns the string of Exchange options.
     */
    public String getExchangeOptions()
    {
    	// Any client type but 16 gets an empty string.
    	if( restoreGeneralPanel.getClientType() != 16 )
    	{
    	    return "";
    	}

    	StringBuffer sbOtherOptions = new StringBuffer(128);

    	// If we are restoring mailboxes skip all other options
    	if ( m_restoreArgSup.getDoingExchangeMailboxes() ||
    		m_restoreArgSup.isExchangeMailboxSelected()) // Mailbox selected
    	{
    	}
    	else	// Not doing Mailboxes
	    {
	    	// Log-replay restores add, in this order, -td with the quoted temp log path in PC form
	    	// when the field is enabled and not blank, then -dd, then -cm, and -md only together
	    	// with -cm.
	    	if (m_tempLogLocTF.isEnabled() ) {
	    		String tempLogLocTFString = m_tempLogLocTF.getText().trim();

				if( tempLogLocTFString.length() > 0 ) {
					String pcPath = FileUtil.getPCPath(FileUtil.getUnixPath(tempLogLocTFString));

					sbOtherOptions.append(" -td \"");
					sbOtherOptions.append(pcPath);
					sbOtherOptions.append('"');
				}
	    	}

	    	if (m_dismountDB.isSelected()) {
				sbOtherOptions.append(" -dd");
	    	}

	    	if ( m_commitCB.isSelected() ) {
	    		sbOtherOptions.append( " -cm" );

	    		if( m_mountDBCB.isSelected() ) {
	    			sbOtherOptions.append( " -md" );
	    		}
	    	}
	    }

    	// the redirect path, empty unless restoring to an alternate directory
    	sbOtherOptions.append(" -BR \"");
    	    	
    	// -BR is always appended, and its quoted value stays empty unless the alternate directory
    	// radio is selected. Then the restore-to path, in Unix form when m_PCFormat is set, gets a
    	// trailing separator: with separator / the path /restore/here ends as -BR
    	// "/restore/here/".
    	if (restoreGeneralPanel.getAltDirRB().isSelected()) {
    		String restoreToPath = restoreGeneralPanel.getRestoreToPath();
    		
    		if ( restoreGeneralPanel.m_PCFormat ) {
    			restoreToPath = FileUtil.getUnixPath(restoreToPath);
    		}
    		
    		if ( !restoreToPath.endsWith(restoreGeneralPanel.getFileSeparator())) {
    			restoreToPath += restoreGeneralPanel.getFileSeparator();
    		}
    		
    		sbOtherOptions.append(restoreToPath);
    	}
    	
    	sbOtherOptions.append('"');

    	return sbOtherOptions.toString();
    }

    /*
     * Handles enabling of Exchange panel
     */
    public void enableExchangeOptions( Vector rios, boolean isEnabled )
    {
	// VSS detection and panel enabling run only for type 16 log-replay restores. The RSG box is
	// enabled only when isEnabled is true and the last VSS query found a VSS backup.
	if (restoreGeneralPanel.getClientType() == 16 && !m_restoreArgSup.getDoingExchangeMailboxes() &&
	    !m_restoreArgSup.isExchangeMailboxSelected())
	{
		determineIfVSSBackup(rios);
		enableExchange2KPanel(m_restoreArgSup.
				getDoingExchange2K() );
	}
	restoreGeneralPanel.getRsgCB().setEnabled(isEnabled && m_bSnapTimeSelected);
    }

    /*
     * Enable the Exchange panel parms
     */
    private void enableExchange2KPanel( boolean isEnabled )
    {
    	// Commit always follows isEnabled. For a VSS backup the mount box and temp log controls
    	// are disabled whatever isEnabled says; otherwise they are selected and enabled as
    	// isEnabled says.
    	m_commitCB.setSelected(isEnabled);
    	m_commitCB.setEnabled(isEnabled);

    	if ( isVSSDatabase() )
    	{
			m_mountDBCB.setEnabled(false);
			m_tempLogLocLB.setEnabled(false);
			m_tempLogLocTF.setEnabled(false);
			m_mountDBCB.setEnabled(false);
   	    }
    	else
    	{
			m_mountDBCB.setSelected(isEnabled);
    	    m_mountDBCB.setEnabled(isEnabled);
			m_tempLogLocLB.setEnabled(isEnabled);
			m_tempLogLocTF.setEnabled(isEnabled);
		}
    }

    private void determineIfVSSBackup( Vector rios )
    {
	// With null rios both VSS flags keep their earlier values.
	if ( rios == null) {
		return;
	}

	RestoreInfoObject rio = null;
	// The first directory, exchange directory or message object supplies the policy and date range
	// for the query.
	for (int i = 0; i < rios.size(); i++) {
		if ( rios.get(i) instanceof RestoreDirectoryObject ||
				rios.get(i) instanceof ExchangeDirectoryObject ||
				rios.get(i) instanceof ExchangeMessageObject) {
			rio = (RestoreInfoObject)rios.get(i);
			break;
		}
	}

	try {
		if(barDelegate == null){
			 barDelegate =
				    PortalControl.getServerPortal(jbpConfig_.getUIArgumentSupplier()).getBARDelegate();
		}
		// The answer sets the VSS flag and m_bSnapTimeSelected to the same value.
		m_bExchangeDBVSSBackup = barDelegate.isVssBackup(
				rio.m_policy,
				rio.m_startDate,
				rio.m_endDate,
				jbpConfig_.getServerName(),
				jbpConfig_.getClient()
			);
		
		if( ! m_bExchangeDBVSSBackup ) {
	    	m_bSnapTimeSelected = false;
		}
		else {
			m_bSnapTimeSelected = true;
		}
	}
	catch(BARPortalException e ) 
	{
	    // A BARPortalException is shown to the user; other portal errors are only logged. In both
	    // cases the flags keep their earlier values.
	    AttentionDialog ad = new AttentionDialog(Util.getFrame((RestorePanel)m_restoreArgSup.getPanel()), e.getMessage(), LocalizedConstants.RESTORE_PROBLEM_TITLE);
		ad.setVisible(true);
	}
	catch(PortalException ae)
	{
		Debug.println(4,"RestoreDialog->determineIfVSSBackup(): portal Exception");
		ae.printStackTrace();
	}
	
    }

    /*
     *  Returns the string of extra options.
     */
    public String getExtraOptions()
    {
		// Type 8 yields the SharePoint fragment; every other type goes through getExchangeOptions,
		// which returns an empty string unless the type is 16.
		if( restoreGeneralPanel.getClientType() == 8 )
		{
		    return getSharePointOptions();
		}
		else
		{
		    return getExchangeOptions();
		}

    }

    /**
     * Determines if the restore type may be a VSS backup.
     *
     * @return true of the restore is of type may be a VSS backup
     */
    private boolean isVSSDatabase() {
		return m_bExchangeDBVSSBackup;
    }

    /*
     * Returns the SharePoint options.
     */
    public String getSharePointOptions() {
		// Each option is preceded by a space. With DB-online and redirect set, portal p and web
		// server w give -md -BR "p" -spsredir_server "w". A redirect missing either value is left
		// out and only logged.
		StringBuffer sbOptions = new StringBuffer();
	
		if (restoreGeneralPanel.getClientType() == 8)
		{
			ArrayList alOptions = new ArrayList();
	
		    // Reconnect Servers
		    int options = 0;
		    if (sharePointPanel_.isRestoredDBOnlineCheckbox())
		    {
		    	alOptions.add(SP_RECONNECT_SERVERS_OPTION);
		    }

		    // Redirect Site
		    if ( sharePointPanel_.isRedirectChecked() )
		    {
				String restorePortal = sharePointPanel_.getRestorePortal();
	
				if (restorePortal == null)
				{
				    restorePortal = "";
				}
				else 
				{
				    restorePortal = restorePortal.trim();
				}
			
				String webServer = sharePointPanel_.getWebServer();
				
				if (webServer == null)
				{
				    webServer = "";
				}
				else 
				{
				    webServer = webServer.trim();
				}
				
				if ( restorePortal.length() > 0 && webServer.length() > 0 ) {
					alOptions.add(SP_REDIRECT_SITE_OPTION + " \"" + restorePortal + "\"");
					alOptions.add(SP_REDIRECT_SERVER_OPTION + " \"" + webServer + "\"");
				} else {
					Debug.println(-1, "Portal must be specified when " +
								  "\"Redirect SharePoint Portal\" is selected."
							);
				}
		    }
	
		    Iterator it = alOptions.iterator();
	
		    while (it.hasNext())
		    {
		    	sbOptions.append(" " + it.next().toString());
		    }
		}
		
		return sbOptions.toString();
    }

    /**
     * Enables the sharepoint optional components.
     *
     * @param enable true to enable.
     */
    public void enableSharePoint2003Panel(boolean enable)
    {
		reconnectServersCB_.setEnabled(enable);
		redirectSiteCB_.setEnabled(enable);
		restorePortalLB_.setEnabled(enable);
		restorePortalTF_.setEnabled(enable);
    }

    public String getSharePointPortal() {
		return sharePointPortal_;
    }

    public void setSharePointPortal(String portal) {
		sharePointPortal_ = portal;
    }

    public int getJobPriority() {
    	// Reads vmPanel for a VM restore and the general panel otherwise.
    	if (doingVMRestore)
    		return vmPanel.getVMJobPriority();
    	else
    		return restoreGeneralPanel.getJobPriority();
    }
    
    
    
 	public RestoreSharepointDlgPanel getSharePointPanel_() {
		return sharePointPanel_;
	}



	public boolean isV2Type() {
		return isV2Type;
	}



	public void setV2Type(boolean isV2Type) {
		this.isV2Type = isV2Type;
	}
	
	public void setMountPoint(String mountPoint)
	{
		// These VM methods delegate to vmPanel, which only the general constructor builds, and
		// only when doingVMRestore is true.
		vmPanel.setMountPoint(mountPoint);
	}

	public void setVMServerComboContent(Vector vmServers)
	{
		vmPanel.setVMServerComboContents(vmServers);
	}
	
	public void setProxyServerComboContent(Vector proxyServers)
	{
		vmPanel.setProxyServerComboContents(proxyServers);
	}
	
	public String getSelectedVMServer()
	{
		return (vmPanel.getSelectedVMServer());
	}

	public String getSelectedProxyServer()
	{
		return (vmPanel.getSelectedProxyServer());
	}

	public String getMountPoint()
	{
		return (vmPanel.getMountPoint());
	}

	public boolean isRestoreFullVMSelected()
	{
		return (vmPanel.isRestoreFullVMSelected());
	}
	
       public boolean isUniversalUniqueIdentifierSelected() {
		return (vmPanel.isUniversalUniqueIdentifierSelected());
	}
	
	public boolean isVsphereTypeBackup(){
		boolean isVsphereTypeBackup=false;
		// vmSnapshotMethod comes from the last VM fetch; before any fetch it is null and the
		// result is false.
		if (vmSnapshotMethod != null && vmSnapshotMethod.equalsIgnoreCase("VixAPI")) {
			isVsphereTypeBackup=true;
		}
		return isVsphereTypeBackup;
	}
	
	public VsphereRestoreWizardInfo getVsphereRestoreWizardInfo() {
		return vSphereRestoreWizardInfo;
	}
	
	public boolean isNetworkInterfaceSelected()
	{
		return (vmPanel.isNetwrokInterfaceSelected());
	}
	
	public boolean isBackingDeviceSelected()
	{
		return (vmPanel.isBackingDeviceSelected());
	}
	
	public boolean isRestoreVMFilesSelected()
	{
		return (vmPanel.isRestoreVMFilesSelected());
	}

	public boolean isreplaceVMSelected()
	{
		return (vmPanel.isreplaceVMSelected());
	}

	public boolean isDoNotReplaceVMSelected()
	{
		return (vmPanel.isDoNotReplaceVMSelected());
	}

	/**
	 * Reads the first restore object, so rios must hold at least one entry.
	 */
	private long getStartDate()
	{
	    long startDate = 
		((RestoreInfoObject)rios.get(0)).m_startDate;

	    Debug.println(this.getClass().getName()+"->getStartDate(): StartDate = "+startDate);

	    return startDate;
	}

	private long getEndDate()
	{
	    long endDate = 
		((RestoreInfoObject)rios.get(0)).m_endDate;

	    Debug.println(this.getClass().getName()+"->getEndDate(): EndDate = "+endDate);

	    return endDate;
	}
	/**
	 * The first VM server and first proxy server of the fetched lists become the defaults in the
	 * wizard info, so both lists need at least one entry. The full lists then fill the combos, and
	 * the mount string fills the mount point.
	 */
	private void parseAndFillServerCombos(VMServerData dataSet)
	{
		vSphereRestoreWizardInfo = new VsphereRestoreWizardInfo();
		vSphereRestoreWizardInfo.setVmServer(dataSet.getVmServers().get(0).toString());
		vSphereRestoreWizardInfo.setVmProxy(dataSet.getProxyServers().get(0).toString());
		vSphereRestoreWizardInfo.setVirtualMachine(dataSet.getVMDisplayName());
		vSphereRestoreWizardInfo.setBackedupNetworkList(dataSet.getBackedupNetworkList());
		vSphereRestoreWizardInfo.setEsxServer(dataSet.getEsxServer());
		vSphereRestoreWizardInfo.setBiosUUID(dataSet.getBiosUUID());
		vSphereRestoreWizardInfo.setInstanceUUID(dataSet.getInstanceUUID());
		vSphereRestoreWizardInfo.setDataStore(dataSet.getDatastore());
		vSphereRestoreWizardInfo.setDataCentre(dataSet.getDatacenter());
		vSphereRestoreWizardInfo.setFolder(dataSet.getFolder());
		vSphereRestoreWizardInfo.setResourcePool(dataSet.getResourcePool());
		vSphereRestoreWizardInfo.setBackupReference(dataSet.getBackupReference());
		vSphereRestoreWizardInfo.setVirtualMachineHostName(dataSet.getVMHostname());
		vSphereRestoreWizardInfo.setVmServerType(dataSet.getVmServerType());
		vSphereRestoreWizardInfo.setDefaultBackupTransportType(dataSet.getDefaultBackupTransportType());
		vSphereRestoreWizardInfo.setDnsName(dataSet.getDnsName());
		vSphereRestoreWizardInfo.setCluster(dataSet.getCluster());
		vSphereRestoreWizardInfo.setTemplate(dataSet.getTemplate());
		vSphereRestoreWizardInfo.setVApp(dataSet.getVApp());
		vSphereRestoreWizardInfo.setIndependentDisksSkipped(dataSet.isIndependentSkipped());
		vSphereRestoreWizardInfo.setRdmDisksSkipped(dataSet.isRdmSkipped());
		vSphereRestoreWizardInfo.setBootDisksSkipped(dataSet.isBootDisksSkipped());
		vSphereRestoreWizardInfo.setDataDisksSkipped(dataSet.isDataDisksSkipped());
		vSphereRestoreWizardInfo.setVMVersion(dataSet.getVMVersion());
		vSphereRestoreWizardInfo.setVCloudServer(dataSet.getVCloudServer());		
		vSphereRestoreWizardInfo.setVCloudOrganization(dataSet.getVCloudOrganization());
		vSphereRestoreWizardInfo.setVCloudVApp(dataSet.getVCloudVApp());
		vSphereRestoreWizardInfo.setVCloudOrgVDC(dataSet.getVCloudOrgVDC());
		vSphereRestoreWizardInfo.setVCloudVMName(dataSet.getVCloudVMName());
		vSphereRestoreWizardInfo.setVCloudVAppStatus(dataSet.getVCloudVAppStatus());
		vSphereRestoreWizardInfo.setVCloudCatalog(dataSet.getVCloudCatalog());
		// A non-null catalog marks the vApp as present in the catalog as a template.
		if(dataSet.getVCloudCatalog() != null)
			vSphereRestoreWizardInfo.setVAppExistsInCatalogAsTemplate(true);
		vSphereRestoreWizardInfo.setVCloudvAppVMCount(dataSet.getVCloudvAppVMCount());
		vSphereRestoreWizardInfo.setOthervAppVMs(dataSet.getOthervAppVMs());
	

		vmSnapshotMethod = dataSet.getVMSnapshotMethod();
		vmMountServerString = dataSet.getVmMountServerString();
		setVMServerComboContent(dataSet.getVmServers());
		setProxyServerComboContent(dataSet.getProxyServers());
		setMountPoint(dataSet.getVmMountServerString());
	}
	public Vector getRios() {
		return rios;
	}

	public void setRios(Vector rios) {
		this.rios = rios;
	}
	
	public String getVmMountServerString() {
		return vmMountServerString;
	}
	
	public void setVmMountServerString(String vmMountServerString) {
		this.vmMountServerString = vmMountServerString;
	}
	
	public void setJobPriorityVisibility()
	{
		// Shows the job priority controls only when the client release check passes.
		boolean vasp7_0Compatible = HostGenderInfoProvider
		.isClientReleaseVersionCompatible("6.5.2");
		restoreGeneralPanel.setJobPriorityVisibility(vasp7_0Compatible);

	}
        public void updateHyperVDestination(AltPaths[] altPaths)
        {
            hypervmPanel.updateDestination(altPaths);
        }
        
	 /**
	  * With indices {2, 0} the result holds rios entries 2 then 0; with null indices it holds
	  * every entry of rios in order.
	  */
	 private Vector getSelectedHyperVFileList()
	 {
	    String name = "";
	    int idx=0;
	    
	    int []indices = getHyperVSelectedIndices();
	    int total = 0;
	    if(indices != null)
	    {
		total = indices.length;
	    }
	    else
	    {
		total = rios.size();
	    }

	    Vector selectedFilesVctr = new Vector();	
	    for(int i=0; i<total; i++)
	    {
		  RestoreInfoObject rio = null;
		if(indices != null)
		{
			rio = (RestoreInfoObject)rios.elementAt(indices[i]);
		}
		else
		{
			rio = (RestoreInfoObject)rios.elementAt(i);
		}
		selectedFilesVctr.add(rio);
	    }
	    return selectedFilesVctr;	    
        }
        
    /**
     * Splits on both separators and keeps them as tokens. Each slash becomes one backslash and
     * each backslash becomes two, so \\host\share turns into \\\\host\\share. Empty input gives
     * null.
     */
    private String toPCPath(String driveUNCPath) {
		if (driveUNCPath.length() > 0) {
			StringBuffer sb = new StringBuffer(256);

			StringTokenizer st = new StringTokenizer(driveUNCPath, "/\\", true);
			while (st.hasMoreTokens()) {
				String token = st.nextToken();
				if (token.equals("/"))
					sb.append("\\");
				else if (token.equals("\\"))
					sb.append("\\\\");
				else
					sb.append(token);
			}
			return sb.toString();
		} else {
			return null;
		}
	}

}
