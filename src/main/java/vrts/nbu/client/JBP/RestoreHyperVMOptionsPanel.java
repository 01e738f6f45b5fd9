/*
 * Builds and runs a Swing panel for restoring virtual machine files. The user picks one of three
 * restore options with radio buttons, works with a table of the selected backup files, sets a
 * staging directory, and can override the job priority. The constructor turns the
 * RestoreInfoObject vector into table rows through loadTable, builds the widgets, then selects the
 * first option, whose listener sets which fields are enabled. The radio handlers store an option
 * code in selectedRestoreOption, which the table model's toggle logic and getAltPaths both read.
 * Callers read the outcome through getters such as getAltPaths, getRestoreOption,
 * getStagingDirPath and getJobPrioritySpinnerValue, while helper methods validate, join and
 * convert paths between PC and unix forms.
 */
package vrts.nbu.client.JBP;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVRadioButton;
import vrts.common.swing.JVTable;
import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.admin.common.CommonBaseDialog;

/**
 * Implements JBPTableModelConsumer so the table model can hold this panel through setConsumer. The
 * inner model also reads the enclosing panel's restore option whenever a row is toggled.
 */
public class RestoreHyperVMOptionsPanel extends JPanel implements LocalizedConstants, ClientConstants, JBPTableModelConsumer {

	private JVLabel guidLabel;
	/**
	 * Empty until setHyperVGuid is called. It is copied into the read-only guidTextField when the
	 * panel is built and again on every set.
	 */
	private String hyperVGuid = "";
	private CommonTextField guidTextField;

	private RestoreDialog restoreDialog;

	private JPanel restoreOptionsPanel;

	private JPanel linePanel;
	private JVRadioButton restoreToHyperVMRadio;
	private JVRadioButton restoreToStagingLocationRadio;
	private JVRadioButton restoreToDiffLocationRadio;

	private ButtonGroup restoreRadioGroup;

	private JPanel restoreDestinationPanel;
	private JVLabel hyperv_stagingMachineNameLabel;
	private JVLabel hyperv_stagingDirName;
	private CommonTextField hyperVOrStagingMachineNameTextField;
	private CommonTextField stagingDirTextField; // keep reference to it to get path

	private JVLabel virtualMachinePathLabel;
	private JVCheckBox keepFlagCheckBox;

	private RestoreSelectionsTableModel restoreSelectionsTableModel_;
	private JVMultiViewPane tablePane_;
	private JVTable table_;
	private JVButton updateButton;

	/**
	 * Staging directory text that getDestinationPath records each time it computes destinations.
	 * The different-location and staging handlers clear every row's new destination when the
	 * current field text differs from it. It starts empty, so any non-empty field text clears the
	 * destinations on the first switch.
	 */
	private String prevUsedStagingDir = "";

	/**
	 * These values have two uses. showRenameDlg takes them as the rename type.
	 * selectedRestoreOption uses REPLACE_ALL for the original-VM option and ADD_TO_LIST for the
	 * different-location option; the staging option uses the literal 3.
	 */
	public final static int REPLACE = 0;
	public final static int REPLACE_ALL = 1;
	public final static int ADD_TO_LIST = 2;
	HyperVMRenameDialog hyperVRenameDialog;

	/**
	 * Result codes returned by validatePath and mapped to messages by showPathErrDlg. Only
	 * VALID_PATH and NO_DEST_CHANGED are visible outside the class.
	 */
	public static final int VALID_PATH = 0;
	private static final int INVALID_CLIENT_NAME = 1;
	private static final int INVALID_VICEP = 2;
	private static final int INVALID_VOLUME = 3;
	private static final int DEST_REQUIRED_VICEP_STAR = 4;
	private static final int INVALID_SRC = 5;
	private static final int INVALID_DEST = 6;
	public static final int NO_DEST_CHANGED = 7;
	/**
	 * Created the first time showPathErrDlg shows an error, then reused with new text.
	 */
	AttentionDialog pathErrDlg = null;

	/**
	 * Longest volume part that validatePath accepts in the type-22 branch, and the length limit
	 * getDefaultAFSRenameFile checks against.
	 */
	private int m_maxAFSLength = 22;
	String m_AFSBasePath = null;

	private JPanel jobPriorityPanel;
	private JVCheckBox overrideDefaultPriority;
	private JVLabel jobLabel;
	private JVLabel jobInfoLabel;
	private JVNumberSpinner jobPrioritySpinner;
	Vector filePathlist = null;
	boolean isHyperV = false;
	/**
	 * Stays -1 until setDefaultHyperVMOption runs at the end of construction. After that it holds
	 * 1, 2 or 3, as set by the radio handlers.
	 */
	int selectedRestoreOption = -1;

	/**
	 * When true, table paths are shown in PC form through FileUtil.getPCPath. They are converted
	 * back with getUnixPath before they are joined or compared.
	 */
	private boolean m_PCFormat = false;
	/**
	 * Set by loadTable when any original path contains vicep*, and reset at the start of each
	 * load.
	 */
	private boolean m_vicepStar = false;
	private static final String VICEP_STAR_STR = "vicep*";
	private static final String OPEN_BRACKET = "<";
	private static final String CLOSE_BRACKET = ">";
	
	// Client Type
	int m_clientType = 0;
	int m_restoreType = 0;
	String m_fileSeparator = "/";
	String m_clientName = null;
	private boolean m_bDoingTIR = false;
	private long m_tirStartDate = 0; // TIR images are from the beginning of time...
	String m_restoreFromPath;
	/**
	 * Common path of all loaded rows, set by loadTable. getSourcePath and getDestPath return these
	 * when asked for all rows while none is selected.
	 */
	String m_defaultSrc = null;
	String m_defaultDest = null;
	Vector rios;
	/**
	 * Set only by setHyperVOrStagingMachineNameTextField, so later edits typed into the name field
	 * do not change it.
	 */
	private String originalMachineName;
	boolean isWindows = false;
	// HyperV File Types
	
	private static final String FILETYPE_XML 	= "xml";	
	/**
	 * Extensions that getDestinationPath compares, ignoring case, to decide how much of a source
	 * path is kept under the staging directory.
	 */
	private static final String FILETYPE_BIN 	= "bin";	
	private static final String FILETYPE_VSV 	= "vsv";	
	private static final String FILETYPE_VHD 	= "vhd";	
	private static final String FILETYPE_VHDX 	= "vhdx";	
	private static final String FILETYPE_AVHD 	= "avhd";	
	private static final String FILETYPE_AVHDX 	= "avhdx";	
	/**
	 * Folder names searched for inside a source path. The part of the path from the first match
	 * onward is appended to the staging directory.
	 */
	private static final String DIR_VIRTUAL_MACHINE = "Virtual Machines";
	private static final String DIR_SNAPSHOT = "Snapshots";

	/**
	 * Constructor for class RestoreHyperVMOptionsPanel
	 * 
	 * @param restoreDlg
	 *                the owning restore dialog.
	 * @param s
	 *                supplier of the client configuration and restore panel.
	 * @param rios
	 *                Vector for constructing the table.
	 */

	public RestoreHyperVMOptionsPanel(RestoreDialog restoreDlg, RestoreTreeNodeArgSupplier s,
			Vector rios) {
		// The order of these steps matters. The client type, restore type and PC format that
		// loadTable reads are set before the table is loaded, and initComponents wraps the model
		// after it is already filled.
		this.restoreDialog = restoreDlg;
		JBPConfig cfg = s.getJBPConfig();
		this.isWindows = s.getJBPConfig().getPC();
		m_clientType = cfg.getTypeOfClient();
		RestorePanel rp = (RestorePanel) s.getPanel();
		m_restoreType = rp.getBackupType();
		// Get Format type. colon syntax is true for HyperV windows server client
		m_PCFormat = cfg.getPC();
		this.rios = rios;
		int clientsize = 0;

		boolean colonType = cfg.getPC();
		// Replaces the value taken from getPC above. PC path form is used for client type codes
		// 16, 13, 10, 14 and 8, and for 25 only when the configuration reports a PC.
		m_PCFormat = (m_clientType == 16 ||
				m_clientType == 13 ||
				m_clientType == 10 ||
				m_clientType == 14 ||
				m_clientType == 8 ||
				(m_clientType == 25 && colonType));
		
		this.restoreSelectionsTableModel_ = new RestoreSelectionsTableModel();

		// Registers this panel as the model's consumer before any rows are loaded.
		restoreSelectionsTableModel_.setConsumer(this);

		loadTable(rios);
		isHyperV = false;

		// Created before the widgets and linked back to this panel through its restoreDlg field.
		// showRenameDlg fills and opens this instance.
		hyperVRenameDialog = new HyperVMRenameDialog(Util.getFrame(rp));
		hyperVRenameDialog.restoreDlg = this;

		initComponents();
		
		// Selecting the original-VM radio fires its item listener. As a result the staging fields
		// and the Update button start disabled, every row is marked selected, and every new
		// destination is blank. The priority controls start disabled to match the unchecked
		// override box.
		setDefaultHyperVMOption();
		setJobPriorityState(false);

	}

	/**
	 * Lays out the panel as one GridBag column with five rows: GUID label, read-only GUID field,
	 * options box, destination box and job priority box. Listeners are attached while the widgets
	 * are built, but no option is selected here. The constructor selects one afterwards, once
	 * every field the listeners touch exists.
	 */
	private void initComponents() {
		setLayout(new GridBagLayout());

		// set up GUID
		guidLabel = new JVLabel();
		guidLabel.setText(LAB_RESTORE_HYPER_GUID); //$NON-NLS-1$
		GridBagConstraints gbc_ = new GridBagConstraints();
		gbc_.gridx = 0;
		gbc_.gridy = 0;
		gbc_.fill = GridBagConstraints.BOTH;
		gbc_.anchor = GridBagConstraints.NORTHWEST;
		gbc_.weightx = 1.0;
		gbc_.weighty = 1.0;
		gbc_.insets = new Insets(5, 20, 10, 10);
		add(guidLabel, gbc_);
		guidTextField = new CommonTextField();
		guidTextField.setText(hyperVGuid);
		guidTextField.setEditable(false);
		GridBagConstraints gbc_guidTextField = new GridBagConstraints();
		gbc_guidTextField.gridx = 0;
		gbc_guidTextField.gridy = 1;
		gbc_guidTextField.fill = GridBagConstraints.BOTH;
		gbc_guidTextField.anchor = GridBagConstraints.NORTHWEST;
		gbc_guidTextField.weightx = 1.0;
		gbc_guidTextField.weighty = 1.0;
		gbc_guidTextField.insets = new Insets(5, 20, 10, 10);
		add(guidTextField, gbc_guidTextField);

		// Set up RestoreOptionsPanel, JPanel
		restoreOptionsPanel = new JPanel();
		restoreOptionsPanel.setLayout(new GridBagLayout());
		restoreOptionsPanel.setBorder(BorderFactory
				.createTitledBorder(LAB_HYPERVRESTORE_OPTIONS)); // Restore option

		// Line panel used as a separator
		linePanel = new JPanel();
		linePanel.setLayout(new GridBagLayout());
		linePanel.setBorder(BorderFactory.createLineBorder(Color.gray));

		// add "Restore to Hyper V Image" radio option
		restoreToHyperVMRadio = new JVRadioButton();
		restoreToHyperVMRadio.setText(LAB_RESTORE_TO_HYPERVM);
		// Each radio listener calls its handler on any item state change. It does not check
		// whether the radio was selected or deselected.
		restoreToHyperVMRadio.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				restoreToHyperVMRadioItemStateChanged(e);
			}
		});

		// add "Restore to different location" radio option
		restoreToDiffLocationRadio = new JVRadioButton();
		restoreToDiffLocationRadio.setText(LAB_RESTORE_TO_HYPERDIFFVM);
		restoreToDiffLocationRadio.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				restoreToDiffLocationRadioItemStateChanged(e);
			}
		});

		// add radio button "Restore to Staging Location" radio option
		restoreToStagingLocationRadio = new JVRadioButton();
		restoreToStagingLocationRadio.setText(LAB_RESTORE_TO_STAGINGLOC); //$NON-NLS-1$
		restoreToStagingLocationRadio.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				restoreToStagingLocationRadioItemStateChanged(e);
			}
		});

		// group the radio button
		restoreRadioGroup = new ButtonGroup();
		restoreRadioGroup.add(restoreToHyperVMRadio);
		restoreRadioGroup.add(restoreToStagingLocationRadio);
		restoreRadioGroup.add(restoreToDiffLocationRadio);

		// add restoreToHyperVMRadio to restore panel
		GridBagConstraints gbc_restoreToHyperVMRadio = new GridBagConstraints();
		gbc_restoreToHyperVMRadio.gridx = 0;
		gbc_restoreToHyperVMRadio.gridy = 0;
		gbc_restoreToHyperVMRadio.fill = GridBagConstraints.HORIZONTAL;
		gbc_restoreToHyperVMRadio.anchor = GridBagConstraints.NORTHWEST;
		gbc_restoreToHyperVMRadio.weightx = 1.0;
		gbc_restoreToHyperVMRadio.weighty = 1.0;
		gbc_restoreToHyperVMRadio.insets = new Insets(10, 5, 5, 0);
		restoreOptionsPanel.add(restoreToHyperVMRadio, gbc_restoreToHyperVMRadio);

		MultilineLabel restoretoHyperVAddInfo = new MultilineLabel(LAB_RESTORE_TO_HYPERVM_ADDINFO);
		GridBagConstraints gbc_hyperVAddInfo = new GridBagConstraints();
		gbc_hyperVAddInfo.gridx = 0;
		gbc_hyperVAddInfo.gridy = 1;
		gbc_hyperVAddInfo.fill = GridBagConstraints.HORIZONTAL;
		gbc_hyperVAddInfo.anchor = GridBagConstraints.NORTHWEST;
		gbc_hyperVAddInfo.weightx = 1.0;
		gbc_hyperVAddInfo.weighty = 1.0;
		gbc_hyperVAddInfo.insets = new Insets(0, 25, 5, 0);
		restoreOptionsPanel.add(restoretoHyperVAddInfo, gbc_hyperVAddInfo);

		// add restoreToDiffLocationRadio to restore panel
		GridBagConstraints gbc_restoreToLocation = new GridBagConstraints();
		
		gbc_restoreToLocation.gridx = 0;
		gbc_restoreToLocation.gridy = 2;
		gbc_restoreToLocation.fill = GridBagConstraints.HORIZONTAL;
		gbc_restoreToLocation.anchor = GridBagConstraints.NORTHWEST;
		gbc_restoreToLocation.weightx = 1.0;
		gbc_restoreToLocation.weighty = 1.0;
		gbc_restoreToLocation.insets = new Insets(10, 5, 5, 0);
		restoreOptionsPanel.add(restoreToDiffLocationRadio, gbc_restoreToLocation);

		MultilineLabel restoreToDiffLocationAddInfo = new MultilineLabel(
				LAB_RESTORE_TO_HYPERDIFFVM_ADDINFO);

		GridBagConstraints gbc__retstoretoDiffLocationAddInfo = new GridBagConstraints();
		gbc__retstoretoDiffLocationAddInfo.gridx = 0;
		gbc__retstoretoDiffLocationAddInfo.gridy = 3;
		gbc__retstoretoDiffLocationAddInfo.fill = GridBagConstraints.HORIZONTAL;
		gbc__retstoretoDiffLocationAddInfo.anchor = GridBagConstraints.NORTHWEST;
		gbc__retstoretoDiffLocationAddInfo.weightx = 1.0;
		gbc__retstoretoDiffLocationAddInfo.weighty = 1.0;
		gbc__retstoretoDiffLocationAddInfo.insets = new Insets(0, 25, 5, 0);
		restoreOptionsPanel.add(restoreToDiffLocationAddInfo,
				gbc__retstoretoDiffLocationAddInfo);

		GridBagConstraints gbc_restoreToStagingLocationRadio = new GridBagConstraints();
		gbc_restoreToStagingLocationRadio.gridx = 0;
		gbc_restoreToStagingLocationRadio.gridy = 4;
		gbc_restoreToStagingLocationRadio.fill = GridBagConstraints.HORIZONTAL;
		gbc_restoreToStagingLocationRadio.anchor = GridBagConstraints.NORTHWEST;
		gbc_restoreToStagingLocationRadio.weightx = 1.0;
		gbc_restoreToStagingLocationRadio.weighty = 1.0;
		gbc_restoreToStagingLocationRadio.insets = new Insets(10, 5, 5, 0);
		restoreOptionsPanel.add(restoreToStagingLocationRadio,
				gbc_restoreToStagingLocationRadio);

		// add restoreToStagingAddInfo
		MultilineLabel restoreToStagingLocationAddInfo = new MultilineLabel(
				LAB_RESTORE_TO_STAGINGLOC_ADDINFO);
		GridBagConstraints gbcrestoreToStagingLocationInfoLabel = new GridBagConstraints();
		gbcrestoreToStagingLocationInfoLabel.gridx = 0;
		gbcrestoreToStagingLocationInfoLabel.gridy = 5;
		gbcrestoreToStagingLocationInfoLabel.fill = GridBagConstraints.HORIZONTAL;
		gbcrestoreToStagingLocationInfoLabel.anchor = GridBagConstraints.NORTHWEST;
		gbcrestoreToStagingLocationInfoLabel.weightx = 1.0;
		gbcrestoreToStagingLocationInfoLabel.weighty = 1.0;
		gbcrestoreToStagingLocationInfoLabel.insets = new Insets(0, 25, 5, 0);
		restoreOptionsPanel.add(restoreToStagingLocationAddInfo,
				gbcrestoreToStagingLocationInfoLabel);

		// linePanel
		GridBagConstraints gbcLine = new GridBagConstraints();
		gbcLine.gridx = 0;
		// Rows 6 and 8 stay empty. GridBag gives empty rows no height, so these gaps add no space.
		gbcLine.gridy = 7;
		gbcLine.fill = GridBagConstraints.HORIZONTAL;
		gbcLine.anchor = GridBagConstraints.NORTHWEST;
		gbcLine.weightx = 1.0;
		gbcLine.weighty = 1.0;
		gbcLine.insets = new Insets(10, 5, 5, 0);
		restoreOptionsPanel.add(linePanel, gbcLine);

		keepFlagCheckBox = new JVCheckBox(LAB_RESTORE_KEEPFLAG_VIRTUALMACHINE);
		GridBagConstraints gbcKeepflag = new GridBagConstraints();
		gbcKeepflag.gridx = 0;
		gbcKeepflag.gridy = 9;
		gbcKeepflag.weightx = 1;
		gbcKeepflag.weighty = 1;
		gbcKeepflag.anchor = GridBagConstraints.NORTHWEST;
		gbcKeepflag.fill = GridBagConstraints.HORIZONTAL;
		gbcKeepflag.insets = new Insets(5, 5, 10, 0);
		restoreOptionsPanel.add(keepFlagCheckBox, gbcKeepflag);

		GridBagConstraints gbc_RestoreOptionsPanels = new GridBagConstraints();
		gbc_RestoreOptionsPanels.gridx = 0;
		gbc_RestoreOptionsPanels.gridy = 2;
		gbc_RestoreOptionsPanels.fill = GridBagConstraints.BOTH;
		gbc_RestoreOptionsPanels.anchor = GridBagConstraints.NORTHWEST;
		gbc_RestoreOptionsPanels.weightx = 1.0;
		gbc_RestoreOptionsPanels.weighty = 1.0;
		gbc_RestoreOptionsPanels.insets = new Insets(5, 20, 10, 10);

		add(restoreOptionsPanel, gbc_RestoreOptionsPanels);

		// Restore Destination Panel
		restoreDestinationPanel = new JPanel();
		restoreDestinationPanel.setLayout(new GridBagLayout());
		restoreDestinationPanel.setBorder(BorderFactory
				.createTitledBorder(LAB_HYPERV_RESTORE_DESTINATION_CHOICES));

		hyperv_stagingMachineNameLabel = new JVLabel();
		hyperv_stagingMachineNameLabel.setText(LAB_RESTORE_HYPERV_NAME);
		GridBagConstraints gbcStagingMachineNameLabel = new GridBagConstraints();
		gbcStagingMachineNameLabel.gridx = 0;
		gbcStagingMachineNameLabel.gridy = 0;
		gbcStagingMachineNameLabel.fill = GridBagConstraints.BOTH;
		gbcStagingMachineNameLabel.anchor = GridBagConstraints.NORTHWEST;
		gbcStagingMachineNameLabel.weightx = 1.0;
		gbcStagingMachineNameLabel.weighty = 1.0;
		gbcStagingMachineNameLabel.insets = new Insets(5, 5, 5, 5);
		restoreDestinationPanel.add(hyperv_stagingMachineNameLabel,
				gbcStagingMachineNameLabel);

		hyperVOrStagingMachineNameTextField = new CommonTextField();
		GridBagConstraints gbcStagingMachineNameTextField = new GridBagConstraints();
		gbcStagingMachineNameTextField.gridx = 0;
		gbcStagingMachineNameTextField.gridy = 1;
		gbcStagingMachineNameTextField.fill = GridBagConstraints.HORIZONTAL;
		gbcStagingMachineNameTextField.anchor = GridBagConstraints.NORTHWEST;
		gbcStagingMachineNameTextField.weightx = 1.00;
		gbcStagingMachineNameTextField.weighty = 1.0;
		gbcStagingMachineNameTextField.insets = new Insets(0, 5, 5, 5);

		restoreDestinationPanel.add(hyperVOrStagingMachineNameTextField,
				gbcStagingMachineNameTextField);

		virtualMachinePathLabel = new JVLabel();
		virtualMachinePathLabel.setText(LAB_RESTORE_VIRTUAL_PATH);
		GridBagConstraints gbcMachinePathLabel = new GridBagConstraints();
		gbcMachinePathLabel.gridx = 0;
		gbcMachinePathLabel.gridy = 2;
		gbcMachinePathLabel.fill = GridBagConstraints.BOTH;
		gbcMachinePathLabel.anchor = GridBagConstraints.NORTHWEST;
		gbcMachinePathLabel.weightx = 1.0;
		gbcMachinePathLabel.weighty = 1.0;
		gbcMachinePathLabel.insets = new Insets(5, 5, 5, 5);

		restoreDestinationPanel.add(virtualMachinePathLabel, gbcMachinePathLabel);

		// The pane wraps the model built and filled in the constructor. The table taken from it is
		// the one whose selected rows getSourcePath, getDestPath and changeDestination read.
		tablePane_ = new JVMultiViewPane(restoreSelectionsTableModel_);
		tablePane_.setTableTitleText(" ", false);
		tablePane_.setSize(new Dimension(150, 500));
		
		table_ = tablePane_.getTable();
		table_.setAutoResizeMode(JVTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);

		FocusedLineBorder border = new FocusedLineBorder(getBackground(), table_, tablePane_);
		tablePane_.setBorder(new CompoundBorder(border, tablePane_.getBorder()));

		// Column 0 holds the entry object itself (see getValueAt), and the model's setValueAt
		// toggles that entry's selection state.
		new HyperVTriStateCellEditToolkit().install(table_, 0, this);

		GridBagConstraints gbcTablePane = new GridBagConstraints();
		// Adds 40 pixels of internal padding to the table pane's height.
		gbcTablePane.ipady = 40;
		gbcTablePane.gridx = 0;
		gbcTablePane.gridy = 3;
		gbcTablePane.fill = GridBagConstraints.BOTH;
		gbcTablePane.anchor = GridBagConstraints.NORTHWEST;
		gbcTablePane.weightx = 1.0;
		gbcTablePane.weighty = 1.0;
		gbcTablePane.insets = new Insets(0, 5, 5, 5);

		restoreDestinationPanel.add(tablePane_, gbcTablePane);

		hyperv_stagingDirName = new JVLabel();
		hyperv_stagingDirName.setText(LAB_RESTORE_STAGING_DIR_NAME);
		GridBagConstraints gbcStagingDirNameLabel = new GridBagConstraints();
		gbcStagingDirNameLabel.gridx = 0;
		gbcStagingDirNameLabel.gridy = 4;
		gbcStagingDirNameLabel.fill = GridBagConstraints.BOTH;
		gbcStagingDirNameLabel.anchor = GridBagConstraints.NORTHWEST;
		gbcStagingDirNameLabel.weightx = 1;
		gbcStagingDirNameLabel.weighty = 1;
		gbcStagingDirNameLabel.insets = new Insets(5, 5, 5, 5);
		restoreDestinationPanel.add(hyperv_stagingDirName, gbcStagingDirNameLabel);

		JPanel updateDirNamePanel = new JPanel();
		updateDirNamePanel.setLayout(new GridBagLayout());

		stagingDirTextField = new CommonTextField();
		GridBagConstraints gbcStagingDirTextField = new GridBagConstraints();
		gbcStagingDirTextField.gridx = 0;
		gbcStagingDirTextField.gridy = 0;
		gbcStagingDirTextField.fill = GridBagConstraints.HORIZONTAL;
		gbcStagingDirTextField.anchor = GridBagConstraints.NORTHWEST;
		gbcStagingDirTextField.weightx = 1.0;
		gbcStagingDirTextField.weighty = 1.0;
		gbcStagingDirTextField.insets = new Insets(0, 5, 5, 5);

		updateDirNamePanel.add(stagingDirTextField, gbcStagingDirTextField);

		updateButton = new JVButton(BT_UPDATE);
		// Update checks the staging path and then opens the staging location dialog; see
		// UpdateButtonActionHandler.
		updateButton.addActionListener(new UpdateButtonActionHandler());
		
		GridBagConstraints gbcUpdateButton = new GridBagConstraints();
		gbcUpdateButton.gridx = 1;
		gbcUpdateButton.gridy = 0;
		gbcUpdateButton.fill = GridBagConstraints.HORIZONTAL;
		gbcUpdateButton.anchor = GridBagConstraints.NORTHWEST;
		// Weight 0.1 against the text field's 1.0 gives almost all extra width to the text field.
		gbcUpdateButton.weightx = 0.1;
		gbcUpdateButton.weighty = 1.0;
		gbcUpdateButton.insets = new Insets(0, 5, 5, 5);

		updateDirNamePanel.add(updateButton, gbcUpdateButton);

		// Add Staging Directory Panel to Restore Destination Panel
		GridBagConstraints gbcstagingDirPanel = new GridBagConstraints();
		gbcstagingDirPanel.gridx = 0;
		gbcstagingDirPanel.gridy = 5;
		gbcstagingDirPanel.fill = GridBagConstraints.HORIZONTAL;
		gbcstagingDirPanel.anchor = GridBagConstraints.NORTHWEST;
		gbcstagingDirPanel.weightx = 1.00;
		gbcstagingDirPanel.weighty = 1.0;
		gbcstagingDirPanel.insets = new Insets(0, 5, 5, 5);

		restoreDestinationPanel.add(updateDirNamePanel, gbcstagingDirPanel);

		
		GridBagConstraints gbcRestoreDestinationPanel = new GridBagConstraints();
		gbcRestoreDestinationPanel.gridx = 0;
		gbcRestoreDestinationPanel.gridy = 3;
		gbcRestoreDestinationPanel.fill = GridBagConstraints.BOTH;
		gbcRestoreDestinationPanel.anchor = GridBagConstraints.NORTHWEST;
		gbcRestoreDestinationPanel.weightx = 1.0;
		gbcRestoreDestinationPanel.weighty = 1.0;
		gbcRestoreDestinationPanel.insets = new Insets(5, 20, 10, 10);

		// add Restore Destination Panel
		add(restoreDestinationPanel, gbcRestoreDestinationPanel);

		// Create priority panel

		jobPriorityPanel = new JPanel();
		jobPriorityPanel.setBorder(BorderFactory.createEtchedBorder());
		jobPriorityPanel.setLayout(new GridBagLayout());

		overrideDefaultPriority = new JVCheckBox(LAB_RESTORE_HYPERV_JOB_PRIORITY_OVERRIDE);
		GridBagConstraints gbc_overrideDefaultPriority = new GridBagConstraints();
		gbc_overrideDefaultPriority.gridx = 0;
		gbc_overrideDefaultPriority.gridy = 0;
		gbc_overrideDefaultPriority.weightx = 1.0;
		gbc_overrideDefaultPriority.weighty = 1.0;
		gbc_overrideDefaultPriority.anchor = GridBagConstraints.WEST;
		gbc_overrideDefaultPriority.fill = GridBagConstraints.NONE;
		gbc_overrideDefaultPriority.insets = new Insets(0, 0, 0, 0);

		((GridBagLayout) jobPriorityPanel.getLayout()).setConstraints(
				overrideDefaultPriority, gbc_overrideDefaultPriority);
		jobPriorityPanel.add(overrideDefaultPriority);

		// Checking the box enables the spinner and its labels, and unchecking disables them.
		// getJobPrioritySpinnerValue reads the same box.
		overrideDefaultPriority.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (e.getSource() == overrideDefaultPriority) {

					if (overrideDefaultPriority.isSelected()) {
						setJobPriorityState(true);

					} else {
						setJobPriorityState(false);
					}
				}

			}
		});

		jobLabel = new JVLabel(LAB_RESTORE_HYPERV_SET_JOB_PRIORITY);

		GridBagConstraints gbc_jobLabel = new GridBagConstraints();
		gbc_jobLabel.gridx = 0;
		gbc_jobLabel.gridy = 1;
		gbc_jobLabel.weightx = 1.0;
		gbc_jobLabel.weighty = 1.0;
		gbc_jobLabel.anchor = GridBagConstraints.WEST;
		gbc_jobLabel.fill = GridBagConstraints.HORIZONTAL;
		gbc_jobLabel.insets = new Insets(0, 10, 10, 10);

		((GridBagLayout) jobPriorityPanel.getLayout()).setConstraints(jobLabel,
				gbc_jobLabel);
		jobPriorityPanel.add(jobLabel);

		jobInfoLabel = new JVLabel(LAB_RESTORE_HYPERV_JOB_PRIORITY_INFO);

		GridBagConstraints gbc_jobInfoLabel = new GridBagConstraints();
		gbc_jobInfoLabel.gridx = 0;
		gbc_jobInfoLabel.gridy = 2;
		gbc_jobInfoLabel.weightx = 1.0;
		gbc_jobInfoLabel.weighty = 1.0;
		gbc_jobInfoLabel.anchor = GridBagConstraints.WEST;
		gbc_jobInfoLabel.fill = GridBagConstraints.HORIZONTAL;
		gbc_jobInfoLabel.insets = new Insets(0, 10, 10, 10);

		((GridBagLayout) jobPriorityPanel.getLayout()).setConstraints(jobInfoLabel,
				gbc_jobInfoLabel);
		jobPriorityPanel.add(jobInfoLabel);

		// The spinner ranges from 0 to 99999 in steps of 1. Its value is set to 90000 below and is
		// only read while the override box is checked.
		jobPrioritySpinner = new JVNumberSpinner(0, 0, 99999, 1);
		jobLabel.setLabelFor(jobPrioritySpinner);
		jobPrioritySpinner.setFieldWidth(5);
		jobPrioritySpinner.setEmulateCommonNumberSpinner(true);

		GridBagConstraints gbc_prioritySpinner = new GridBagConstraints();
		gbc_prioritySpinner.weightx = 1.0;
		gbc_prioritySpinner.weighty = 1.0;
		gbc_prioritySpinner.gridy = 1;
		gbc_prioritySpinner.gridx = 1;
		gbc_prioritySpinner.anchor = GridBagConstraints.WEST;
		gbc_prioritySpinner.fill = GridBagConstraints.NONE;
		gbc_prioritySpinner.insets = new Insets(0, 10, 10, 300);

		((GridBagLayout) jobPriorityPanel.getLayout()).setConstraints(
				jobPrioritySpinner, gbc_prioritySpinner);
		jobPriorityPanel.add(jobPrioritySpinner);
		jobPrioritySpinner.setValue(new Long(90000));

		// Set up Priority Panel
		GridBagConstraints gbc_JobPriorityPanel = new GridBagConstraints();
		gbc_JobPriorityPanel.gridx = 0;
		gbc_JobPriorityPanel.gridy = 4;
		gbc_JobPriorityPanel.fill = GridBagConstraints.BOTH;
		gbc_JobPriorityPanel.anchor = GridBagConstraints.NORTHWEST;
		gbc_JobPriorityPanel.weightx = 1.0;
		gbc_JobPriorityPanel.weighty = 1.0;
		gbc_JobPriorityPanel.insets = new Insets(5, 20, 10, 10);

		// add Job Priority Panel

		add(jobPriorityPanel, gbc_JobPriorityPanel);

	}

	/**
	 * Selecting the radio runs restoreToHyperVMRadioItemStateChanged, which also sets REPLACE_ALL.
	 * The explicit assignment keeps the code set even if no event fires because the radio was
	 * already selected.
	 */
	private void setDefaultHyperVMOption() {

		restoreToHyperVMRadio.setSelected(true);
		selectedRestoreOption = REPLACE_ALL;
	}

	/**
	 * Sets up the original-VM option. Both text fields and the Update button are disabled, every
	 * row is marked selected (state 1), and every new destination is cleared, because getAltPaths
	 * restores each file to its own path under this option.
	 */
	private void restoreToHyperVMRadioItemStateChanged(ItemEvent e) {

		
		hyperv_stagingMachineNameLabel.setText(LAB_RESTORE_HYPERV_NAME);
		restoreToExisingLocationRadioItemStateChanged();
		stagingDirTextField.setEnabled(false);
		hyperVOrStagingMachineNameTextField.setEnabled(false);
		table_.setEnabled(true);

		int numItems = restoreSelectionsTableModel_.getRowCount();

		for (int i = 0; i < numItems; i++) {
			HyperVRestoreSelectionsEntry re = (HyperVRestoreSelectionsEntry) restoreSelectionsTableModel_
					.getValueAt(i, 0);
			// The entry is changed in place and then passed to copyValueAt. For column 0 that
			// rewrites the same original path, but it also fires the cell update that repaints the
			// row.
			re.setRowSelectionState(1);
			restoreSelectionsTableModel_.copyValueAt(re, i, 0);

		}

		updateButton.setEnabled(false);
		hyperv_stagingDirName.setText(LAB_RESTORE_STAGING_DIR_NAME);
		hyperv_stagingDirName.setEnabled(false);
		selectedRestoreOption = REPLACE_ALL;
		keepFlagCheckBox.setText(LAB_RESTORE_KEEPFLAG_VIRTUALMACHINE);
		// clear destpath
		clearAllDestinationPaths();
	}

	/**
	 * Only sets the option code; the original-VM handler calls it.
	 */
	private void restoreToExisingLocationRadioItemStateChanged() {

		selectedRestoreOption = REPLACE_ALL;
	}

	/**
	 * Sets up the different-location option (ADD_TO_LIST). The name field, staging field and
	 * Update button are enabled, and every row is marked selected again. Existing destinations are
	 * kept only while the staging text still equals the text last used to compute them.
	 */
	private void restoreToDiffLocationRadioItemStateChanged(ItemEvent e) {

		stagingDirTextField.setEnabled(true);
		hyperVOrStagingMachineNameTextField.setEnabled(true);

		int numItems = restoreSelectionsTableModel_.getRowCount();
		for (int i = 0; i < numItems; i++) {
			HyperVRestoreSelectionsEntry re = (HyperVRestoreSelectionsEntry) restoreSelectionsTableModel_
					.getValueAt(i, 0);

			re.setRowSelectionState(1);
			restoreSelectionsTableModel_.copyValueAt(re, i, 0);

		}

		updateButton.setEnabled(true);

		hyperv_stagingMachineNameLabel.setText(LAB_RESTORE_HYPERV_NAME);

		hyperv_stagingDirName.setText(LAB_RESTORE_STAGING_DIFF_DIR_NAME);
		hyperv_stagingDirName.setEnabled(true);
		selectedRestoreOption = ADD_TO_LIST;

		keepFlagCheckBox.setText(LAB_RESTORE_KEEPFLAG_VIRTUALMACHINE);
		// if path requested is different, clear destinationPath.
		if (!prevUsedStagingDir.equals(stagingDirTextField.getText())) {
			clearAllDestinationPaths();
		}

	}

	/**
	 * Sets up the staging option (code 3). Fields are enabled as for the different-location
	 * option, every row is marked selected, and any row can then be toggled in the table. The
	 * keep-flag box is relabelled with the overwrite text.
	 */
	private void restoreToStagingLocationRadioItemStateChanged(ItemEvent e) {

		stagingDirTextField.setEnabled(true);
		hyperVOrStagingMachineNameTextField.setEnabled(true);
		table_.setEnabled(true);

		int numItems = restoreSelectionsTableModel_.getRowCount();
		for (int i = 0; i < numItems; i++) {
			HyperVRestoreSelectionsEntry re = (HyperVRestoreSelectionsEntry) restoreSelectionsTableModel_
					.getValueAt(i, 0);

			re.setRowSelectionState(1);
			restoreSelectionsTableModel_.copyValueAt(re, i, 0);

		}

		hyperv_stagingMachineNameLabel.setText(LAB_RESTORE_STAGING_NAME);
		hyperv_stagingDirName.setText(LAB_RESTORE_STAGING_DIR_NAME);
		updateButton.setEnabled(true);

		hyperv_stagingDirName.setEnabled(true);
		// Code 3 has no named constant. setValueAt tests for it directly, and getAltPaths treats
		// every value other than REPLACE_ALL as a staging-style destination.
		selectedRestoreOption = 3;
		keepFlagCheckBox.setText(LAB_RESTORE_KEEPFLAG_OVERWRITE);
		// if path requested is different, clear destinationPath.
		if (!prevUsedStagingDir.equals(stagingDirTextField.getText())) {
			clearAllDestinationPaths();
		}

	}

	/**
	 * Writes an empty string into column 1 of every row. getDestPath treats such rows as having no
	 * destination.
	 */
	private void clearAllDestinationPaths() {
		int numItems = restoreSelectionsTableModel_.getRowCount();
		for (int i = 0; i < numItems; i++) {
			restoreSelectionsTableModel_.copyValueAt("", i, RestoreSelectionsTableModel.COL_NEWDEST);
		}
	}

	/**
	 * Enables or disables the spinner and its two labels together; the override check box itself
	 * stays enabled.
	 */
	private void setJobPriorityState(boolean state) {

		jobPrioritySpinner.setEnabled(state);
		jobLabel.setEnabled(state);
		jobInfoLabel.setEnabled(state);

	}

	/**
	 * Main JBP method to get the selected file paths.
	 * 
	 * @return Vector with the original file paths.
	 */
	public Vector getFilePathList() {
		// Returns every row's original path in table order, whatever its selection state. The
		// result is also kept in filePathlist.
		filePathlist = new Vector();
		int numItems = restoreSelectionsTableModel_.getRowCount();
		for (int i = 0; i < numItems; i++) {
			HyperVRestoreSelectionsEntry re = (HyperVRestoreSelectionsEntry) restoreSelectionsTableModel_
					.getValueAt(i, 0);

			filePathlist.add(re.getOriginalFilePath());

		}

		return filePathlist;
	}

	/**
	 * Main JBP method to get the target VM to restore to.
	 * 
	 */

	public String getServerName() {

		return hyperVOrStagingMachineNameTextField.getText();
	}

	public void setServerName(String name) {
		hyperVOrStagingMachineNameTextField.setText(name);
	}

	/**
	 * Main JBP method to set the GUID of the virtual machine.
	 * 
	 */

	public void setHyperVGuid(String name) {
		hyperVGuid = name;
		guidTextField.setText(hyperVGuid);
	}

	public String getHyperVGuid() {
		return hyperVGuid;
	}

	/**
	 * Main JBP method to set the original VM server.
	 * 
	 */

	public void setHyperVOrStagingMachineNameTextField(String name) {
		// Also records the name as the original server returned by getOriginalHyperVServer. Later
		// edits in the field do not change that record.
		originalMachineName = name;
		hyperVOrStagingMachineNameTextField.setText(name);
	}

	public String getOriginalHyperVServer() {
		return originalMachineName;
	}

	/**
	 * Main JBP method to set the type of client.
	 * 
	 */
	public void setIsHyperV(boolean isClientHyperV) {
		isHyperV = isClientHyperV;
	}

	public boolean getIsHyperV() {
		return isHyperV;
	}

	public int getJobPrioritySpinnerValue() {

		// Returns -1 while the override box is unchecked, so callers can tell the default priority
		// apart from a chosen value of 0.
		if (overrideDefaultPriority.isSelected())
			return jobPrioritySpinner.getCurrentValue();
		else
			return -1;
	}

	public int getRestoreOption() {

		return selectedRestoreOption;
	}

	public String getStagingDirPath() {

		return stagingDirTextField.getText().trim();
	}

	public boolean isRestoreToStatingSelected() {

		return restoreToStagingLocationRadio.isSelected();
	}

	public boolean isRestoreToDiffLocationRadio() {

		return restoreToDiffLocationRadio.isSelected();
	}

	/*
	 * Returns keepflagCheckBox state.
	 */
	public boolean isKeepFlagCheckBoxSelected() {

		return keepFlagCheckBox.isSelected();
	}

	// The class that supports RestoreSelectiontable

	class RestoreSelectionsTableModel extends BaseTableModel implements VMultiViewModel,
			VMultiViewIconModel, LocalizedConstants {
		/**
		 * Rows are HyperVRestoreSelectionsEntry objects. Each row index is the position in this
		 * vector.
		 */
		private Vector data_ = new Vector();
		/**
		 * Headers are indexed by the COL_ constants below, so their order must match those
		 * constants.
		 */
		private String[] columnHeaders = { LAB_ORIGINAL, LAB_NEWDEST, LAB_BDATE_C, LAB_MOD_C,
				LAB_SIZE_C };
		protected final static int COL_ORIGINAL = 0;
		protected final static int COL_NEWDEST = 1;
		protected final static int COL_BDATE = 2;
		protected final static int COL_MOD = 3;
		protected final static int COL_SIZE = 4;
		protected final static int NUM_COLS = 5;
		/**
		 * Filled in the constructor. getColumnClass returns these classes so the table can pick a
		 * renderer for each column.
		 */
		private Class[] columnClasses = new Class[NUM_COLS];

		public RestoreSelectionsTableModel() {
			super();
			columnClasses[COL_ORIGINAL] = HyperVRestoreSelectionsEntry.class;
			columnClasses[COL_NEWDEST] = String.class;
			columnClasses[COL_BDATE] = Date.class;
			columnClasses[COL_MOD] = Date.class;
			columnClasses[COL_SIZE] = FileSize.class;
		}

		public int getColumnCount() {
			return NUM_COLS;
		}

		public int getRowCount() {
			return data_.size();
		}

		public String getColumnName(int col) {
			return columnHeaders[col];
		}

		// override the superclass
		public Object getValueAt(int row, int col) {
			// Column 0 returns the whole entry rather than a string. Callers cast it to
			// HyperVRestoreSelectionsEntry to reach its path and selection state.
			HyperVRestoreSelectionsEntry rio = (HyperVRestoreSelectionsEntry) data_
					.elementAt(row);

			switch (col) {

			case COL_ORIGINAL:
				return rio;
			case COL_NEWDEST:
				return rio.getNewDestination();
			case COL_BDATE:
				return rio.getBackupDate();
			case COL_MOD:
				return rio.getModifiedDate();
			case COL_SIZE:
				return rio.getSize();
			default:
				return "";
			}
		}

		/**
		 * Writes a value into the entry without applying setValueAt's selection rules; the panel
		 * uses it to set destinations and to refresh rows. The value must match the column's type
		 * or the cast fails. An unknown column changes nothing but still fires an update.
		 */
		public void copyValueAt(Object aValue, int row, int column) {
			HyperVRestoreSelectionsEntry rio = (HyperVRestoreSelectionsEntry) data_
					.elementAt(row);

			switch (column) {
			case COL_ORIGINAL:
				rio.setOriginalFilePath(((HyperVRestoreSelectionsEntry) aValue)
						.getOriginalFilePath());
				break;
			case COL_NEWDEST:
				rio.setNewDestination((String) aValue);
				break;
			case COL_BDATE:
				rio.setBackupDate((Date) aValue);
				break;
			case COL_MOD:
				rio.setModifiedDate((Date) aValue);
				break;
			case COL_SIZE:
				rio.setSize((FileSize) aValue);
			}
			fireTableCellUpdated(row, column);

		}

		/**
		 * Sets the value of a single cell.
		 */
		public void setValueAt(Object o, int row, int col) {
			// Ignores the given value. When the current option allows it, the row is toggled
			// between selected (1) and not selected (0).
			int selectionRowAllowed = 0;
			HyperVRestoreSelectionsEntry e = (HyperVRestoreSelectionsEntry) data_
					.elementAt(row);
			/*
			 * For the Hyper-V and different location options only full vhd files can be
			 * toggled; for the staging location option every row can be toggled.
			 */

			if (RestoreHyperVMOptionsPanel.this.getRestoreOption() == RestoreHyperVMOptionsPanel.REPLACE_ALL ||
					RestoreHyperVMOptionsPanel.this.getRestoreOption() == RestoreHyperVMOptionsPanel.ADD_TO_LIST) {

				// Example: under option 1 or 2, a row whose lower-cased path ends in .vhd toggles,
				// while an .xml row keeps its state. Under option 3 every row toggles, and any
				// other option toggles none.
				if (e.getOriginalFilePath().toLowerCase().endsWith(".vhd"))
					selectionRowAllowed = 1;
			} else if (RestoreHyperVMOptionsPanel.this.getRestoreOption() == 3)
				selectionRowAllowed = 1;

			if (selectionRowAllowed == 1) {

				if (e.getRowSelectionState() == 0) {
					e.setRowSelectionState(1);

				} else {
					e.setRowSelectionState(0);

				}

			}
			// Fires even when nothing changed, so the cell redraws its current state.
			fireTableCellUpdated(row, col);

		}

		/**
		 * Set the data vector to the vector passed in.
		 */
		public void setData(Vector inData) {
			// Keeps the passed vector itself, so later add or removeRow calls change the caller's
			// vector as well.
			data_ = inData;
			fireTableDataChanged();

		}

		/**
		 * Adds an File Object to the table.
		 */
		public void add(HyperVRestoreSelectionsEntry re) {
			// Does nothing when data_ is null, which can only follow setData(null).
			if (data_ != null) {
				data_.addElement(re);
				fireTableDataChanged();
			}
		}

		/**
		 * Icons are not stored; the method body is empty.
		 */
		public void setIconAt(Icon icon, int i) {
		}

		/*
		 * VMultiViewColumnModel Methods
		 */

		public Class getColumnClass(int col) {
			return columnClasses[col];
		}

		/*
		 * VMultiViewModel methods
		 */
		public Object getRowObject(int row) {
			return data_.elementAt(row);
		}

		public void removeRow(int row) {
			data_.remove(row);
			fireTableDataChanged();
		}

		public String getColumnIdentifier(int columnIndex) {
			return columnHeaders[columnIndex];
		}

		public String getModelIdentifier() {
			return "RestoreSelectionsTableModel";
		}

		/**
		 * These get and set the 0/1 selection state of the entry at a row. The setter fires no
		 * table event.
		 */
		public int getRestoreSelectionsEntryState(int row) {
			HyperVRestoreSelectionsEntry e = (HyperVRestoreSelectionsEntry) data_
					.elementAt(row);
			return e.getRowSelectionState();
		}

		public void setRestoreSelectionsEntryState(int row, int state) {
			HyperVRestoreSelectionsEntry e = (HyperVRestoreSelectionsEntry) data_
					.elementAt(row);
			e.setRowSelectionState(state);
		}
	}// End of RestoreSelectionsTableModel

	/**
	 * Converts each RestoreInfoObject into a table row and computes the common directory of the
	 * whole selection. A row's original path is the object's directory plus its file name;
	 * DirectoryDateObject entries use the directory path alone. Directory objects get a trailing
	 * separator except in raw partition restores, and the path is then put in PC form when needed.
	 * New rows start unselected with an empty destination.
	 */
	public void loadTable(Vector rios)
	{

		m_vicepStar = false; // /vicep*
		Vector selectedPaths = new Vector(rios.size());

		Vector entries = new Vector();
		int dispLen = 0;
		if (m_clientType == 22) {
			dispLen = 1;
		}

		for (int i = 0; i < rios.size(); i++) {
			HyperVRestoreSelectionsEntry re = new HyperVRestoreSelectionsEntry();
			RestoreInfoObject rio = (RestoreInfoObject) rios.elementAt(i);

			String origPath = rio.m_path;
			// A DirectoryDateObject path already names the item, so no file name is appended.
			if (!(rio instanceof DirectoryDateObject))
				origPath += rio.m_fileName;

			if (rio instanceof RestoreDirectoryObject &&
					!origPath.endsWith(m_fileSeparator) &&
					m_restoreType != RESTORE_RAW_PARTITION) {

				origPath += m_fileSeparator;

			}

			if (m_PCFormat) {
				origPath = FileUtil.getPCPath(origPath);
			}

			re.setOriginalFilePath(origPath);
			re.setNewDestination("");
			re.setRowSelectionState(0);

			// Containers show no size: setNoDisplayValue is called on the FileSize taken from the
			// object before it is stored in the row.
			if (rio.isContainer()) {
				FileSize fileSize = rio.m_displayFileSize;
				// files only have sizes.
				fileSize.setNoDisplayValue();
				re.setSize(fileSize);
			} else {
				re.setSize(rio.m_displayFileSize);

			}

			// path collects each item's directory for getCommonPath, kept apart from the displayed
			// original path.
			String path = rio.m_path;
			// Type-22 rows get a default destination of the directory plus the R-prefixed name.
			// When the path contains vicep*, the client name is put in front of the path. The
			// destination then becomes a separator-joined path with the client name label and
			// vicep in angle brackets.
			if (m_clientType == 22) {
				String AFSName = getDefaultAFSRenameFile(rio.m_fileName);

				re.setNewDestination(rio.m_path + AFSName);

				if (origPath.indexOf(VICEP_STAR_STR) != -1) {
					// build the default paths, server name should have been filled
					// in.
					m_vicepStar = true;
					re.setOriginalFilePath(m_fileSeparator + m_clientName + origPath);

					re.setNewDestination(m_fileSeparator
							+ OPEN_BRACKET + LAB_CLIENT_NAME + CLOSE_BRACKET + m_fileSeparator +
							OPEN_BRACKET + "vicep" + CLOSE_BRACKET + m_fileSeparator +
							AFSName);

					path = m_fileSeparator + m_clientName + path;
				}

			} else {
				// When m_bDoingTIR is set, the object's own start date is overwritten with
				// m_tirStartDate.
				if (m_bDoingTIR) {
					RestoreInfoObject riobj = rio;
					riobj.m_startDate = m_tirStartDate;
				}
			}

			// Raw times are in seconds while Date takes milliseconds; for example, 1000 seconds
			// becomes 1,000,000 ms.
			re.setBackupDate(new Date(rio.m_rawBackedUp.longValue() * 1000));

			re.setModifiedDate(new Date(rio.m_rawModified.longValue() * 1000));

			// Make the directory path always end with a separator.
			if (!path.endsWith(m_fileSeparator)) {
				path += m_fileSeparator;
			}

			// In PC format, a file name beginning with \\.\ is kept whole as the item's path.
			// Shadow copy and system state entries are treated as directories and get a trailing
			// separator.
			if (m_PCFormat && rio.m_fileName != null && rio.m_fileName.startsWith("\\\\.\\")) {
				// Save the file name from the dir.
				path = rio.m_path + rio.m_fileName;
			} else if (isShadowCopyOrSystemState(rio.m_fileName)) {
				path = rio.m_path + rio.m_fileName + m_fileSeparator;
			}

			selectedPaths.addElement(path);
			entries.addElement(re);

		}

		// Example: directories /C/VMs/a/ and /C/VMs/b/ give /C/VMs/. That becomes the restore-from
		// path and, after PC conversion when needed, the default source and destination.
		String fullPath = getCommonPath(selectedPaths);
		m_restoreFromPath = fullPath;

		if (m_clientType == 22 && !fullPath.startsWith("/vicep")) {
		}

		if (m_PCFormat) {
			fullPath = FileUtil.getPCPath(fullPath);
		}

		m_defaultSrc = fullPath;
		m_defaultDest = fullPath;

		if (m_restoreType == RESTORE_BACKUPEXEC) {
		}
		if (m_restoreType == RESTORE_RAW_PARTITION) {
		}

		// The model is replaced in a single step, which fires one data-changed event.
		this.restoreSelectionsTableModel_.setData(entries);

	}

	// a helper method
	private String getDefaultAFSRenameFile(String fileName) {
		// Prefixes the name with R. A name shorter than m_maxAFSLength keeps every character, so
		// vol gives Rvol. A name of exactly 22 characters drops its first character, so the result
		// is also 22 long.
		String AFSName = "R";

		if (fileName.length() < m_maxAFSLength)
			AFSName += fileName;
		else
			AFSName += fileName.substring(1);

		return AFSName;

	}

	private boolean isShadowCopyOrSystemState(String fileName) {
		// Matches exactly, case included; any other name returns false.
		return (fileName.equals("Shadow Copy Components") ||
				fileName.equals("System State"));
	}

	/**
	 * Returns the leading path components that all paths share, rebuilt with a leading and a
	 * trailing separator. An empty vector gives an empty string, and a single path is returned
	 * unchanged with no separators added. Example: /a/b/c/ and /a/b/d/ share a and b, so the
	 * result is /a/b/. Paths with nothing in common give just the separator.
	 */
	String getCommonPath(Vector paths) {
		String path = "";
		if (paths.size() == 0) {
			return path;
		}
		String default0;
		String first = (String) paths.elementAt(0);

		if (paths.size() == 1) {
			return first;
		}
		// StringTokenizer skips empty tokens, so doubled separators do not count as components.
		StringTokenizer st = new StringTokenizer(first, m_fileSeparator);
		int tokens = st.countTokens();
		String unqStr;
		String[] entries = new String[tokens];

		for (int i = 0; i < tokens; i++) {
			entries[i] = st.nextToken();
		}

		boolean found;
		for (int i = 1; i < paths.size(); i++) {
			unqStr = (String) paths.elementAt(i);
			// A path equal to the first cannot narrow the prefix, so it is skipped.
			if (first.equals(unqStr)) {
				continue;
			}
			StringTokenizer other = new StringTokenizer(unqStr, this.m_fileSeparator);
			int otherTokens = other.countTokens();
			int depth = 0;
			found = true;
			// After each path, tokens shrinks to the matched depth, so later paths are compared
			// only against the prefix shared so far.
			while (found && depth < tokens && depth < otherTokens) {
				if ((found = entries[depth].equals(other.nextToken()))) {
					depth++;
				}
			}

			tokens = depth;

			if (depth == 0) {
				// Nothing in common bail.
				break;
			}
		}
		// Rebuilds from the separator; for example, tokens a and b give /a/b/.
		path = m_fileSeparator;
		for (int i = 0; i < tokens; i++) {
			default0 = path + entries[i];
			path = default0 + m_fileSeparator;
		}

		return path;
	}

	/**
	 * Fills the rename dialog for one of the three rename types and shows it.
	 */
	void showRenameDlg(String src, String  dest, int flag) {
		
		// Only REPLACE locks the source field.
		boolean sourceEnabled = flag != REPLACE;

		hyperVRenameDialog.doingAFS = m_clientType == 22;

		// For type 22, a source that neither starts with /vicep nor contains vicep* is replaced by
		// /vicep and made editable. The destination becomes /vicep when it does not start with
		// /vicep and the source contains no vicep*.
		if (hyperVRenameDialog.doingAFS) {
			// Offer the /vicep base when the path is not already under it.
			if (!src.startsWith("/vicep") && src.indexOf(VICEP_STAR_STR) == -1) {
				src = "/vicep";
				sourceEnabled = true;
			}
			if (!dest.startsWith("/vicep") && src.indexOf(VICEP_STAR_STR) == -1) {
				dest = "/vicep";
			}
		}
		hyperVRenameDialog.setSourcePath(src);
		hyperVRenameDialog.setSourceEnabled(sourceEnabled);
		hyperVRenameDialog.setDestinationPath(dest);
		hyperVRenameDialog.setRenameType(flag);
		if (flag == REPLACE) {
			hyperVRenameDialog.setTitle(Change_Dest_Title);
		} else if (flag == REPLACE_ALL) {
			hyperVRenameDialog.setTitle(Global_Change_Dest_Title);
		} else {
			hyperVRenameDialog.setTitle(Add_Dest_Title);
		}

		hyperVRenameDialog.setVisible(true);
	}

	/**
	 * Checks a source or destination path for the current client type and returns one of the
	 * result codes. Type-22 paths must have the form /vicepX/volume, or /client/vicepX/volume when
	 * noFroot is set. PC paths need a drive colon after the first character or a UNC prefix, and
	 * other paths must start with the separator. Any failure without a specific code becomes
	 * INVALID_SRC or INVALID_DEST, depending on isSrc.
	 */
	public int validatePath(String path, boolean allowRoot, boolean isSrc, boolean noFroot) {

		boolean rc = false;

		String tmpPath = path.trim();
		int retCode = VALID_PATH;// ok

		if (22 == m_clientType) {
			
			// Separators come back as tokens, so each part is preceded by a separator check.
			// Example: /vicepa/vol splits into /, vicepa, /, vol and is valid. /vicepa/ is valid
			// only when allowRoot is set, and /vicepa with nothing after it fails.
			StringTokenizer afsToken = new StringTokenizer(tmpPath, m_fileSeparator, true);
			String part = null;

			rc = foundSeparator(afsToken);

			// Don't do the rest if the first part failed.
			if (rc) {
				rc = false;

				if (afsToken.hasMoreTokens()) {

					part = afsToken.nextToken();
					if (noFroot) {
						if (validateClientName(part) == false) {
							return INVALID_CLIENT_NAME;
						}
						if (foundSeparator(afsToken) && afsToken.hasMoreTokens()) {
							part = afsToken.nextToken();
							rc = true;
						}
					} else {
						rc = true;
					}
				}
			}

			if (rc) {
				// vicep* is accepted only for source paths, because isSrc is passed as allowVicep.
				rc = validVicep(part, isSrc);
			}
			if (rc == false) {
				return INVALID_VICEP;
			}

			// Anything goes now
			rc = foundSeparator(afsToken);

			if (rc) {

				if (afsToken.hasMoreTokens()) {
					part = afsToken.nextToken();
					if (part.equals(m_fileSeparator)) {
						rc = false;
					} else {
						// The volume must fit within m_maxAFSLength characters and be the last
						// token; a separator after it fails.
						rc = part.length() <= m_maxAFSLength;

						if (rc) {
							rc = afsToken.hasMoreTokens() == false;
						}
					}
				} else {
					rc = allowRoot;
				}
				if (rc == false) {
					retCode = INVALID_VOLUME;
				}
			}

		} else if (m_PCFormat) {
			// Example: C:\dir gives pos 1 and passes. C:\a:b fails the single-colon check, and
			// :\dir gives pos 0 and fails.
			int pos = tmpPath.indexOf(":" + "\\");
			boolean uncPath = tmpPath.startsWith("\\\\") || tmpPath.startsWith("/" + "\\\\");

			if (pos > 0) {
				rc = true;

				// Ok, we allow a _colon_ syntax, so make sure there is only _one_
				// colon.
				if (rc) {
					rc = tmpPath.indexOf(":", pos + 1) == -1;
				}

			} else if (uncPath) {
				rc = true; // UNC paths are not validated further.
			}

		} else {

			// Unix-style clients only need a leading separator.
			rc = tmpPath.startsWith(m_fileSeparator);
		}

		if (!rc && VALID_PATH == retCode) {
			retCode = (isSrc) ? INVALID_SRC : INVALID_DEST;
		}

		return retCode;
	}

	public void showPathErrDlg(int pathErr) {
		String errText = null;
		// VALID_PATH and unknown codes return without showing a dialog.
		switch (pathErr) {
		case INVALID_CLIENT_NAME:
			errText = ERR_CLIENT_NAME_REQUIRED;
			break;
		case INVALID_VICEP:
			errText = ERR_INVALID_VICEP;
			break;
		case INVALID_VOLUME:
			errText = ERR_INVALID_VOLUME;
			break;
		case DEST_REQUIRED_VICEP_STAR:
			errText = ERR_VICEP_DEST_REQUIRED;
			break;
		case INVALID_SRC:
			errText = ERR_INV_SRC_PATH;
			break;
		case INVALID_DEST:
			errText = ERR_INV_DEST_PATH;
			break;
		case NO_DEST_CHANGED:
			errText = ERR_NO_DEST_CHANGED;
			break;
		case VALID_PATH:
		default:
			return;
		}
		
		if (pathErrDlg == null) {
			pathErrDlg = new AttentionDialog(Util.getFrame(this), errText, PATH_PROBLEM_TITLE);
		} else {
			pathErrDlg.setText(errText);
		}
		AttentionDialog.resizeDialog(pathErrDlg);
		pathErrDlg.setVisible(true);
	}

	/**
	 * Returns the common directory of the selected rows' new destinations, in unix form when the
	 * PC format is on. With checkAll and no selection, the default destination is returned. With
	 * no selection otherwise, or when any selected row lacks a destination, the result is empty.
	 */
	String getDestPath(boolean checkAll) {
		String destPath = "";
		// If at least one entry has no dest, then
		// we can't do a multi-change at the dialog level.
		int rows[] = this.table_.getSelectedRows();
		if (checkAll && rows.length == 0) {
			return this.m_defaultDest;
		}

		boolean valid = true;
		String testDest;
		Vector paths = new Vector(rows.length);

		for (int i = 0; i < rows.length; i++) {
			// destPath
			testDest = (String) restoreSelectionsTableModel_.getValueAt(rows[i],
					RestoreSelectionsTableModel.COL_NEWDEST);

			if (testDest == null || testDest.trim().length() <= 0) {
				valid = false;
				break;
			}
			if (m_PCFormat) {
				testDest = FileUtil.getUnixPath(testDest);
			}
			paths.addElement(testDest);
		}

		if (valid) {
			destPath = getCommonPath(paths);
		}
		return destPath;
	}

	/**
	 * Returns the common directory of the selected rows' original paths, converted to unix form in
	 * PC format. With checkAll and no selection the default source is returned; with no selection
	 * otherwise the result is empty.
	 */
	String getSourcePath(boolean checkAll) {
		String srcPath = "";
		int rows[] = this.table_.getSelectedRows();
		if (checkAll && rows.length == 0) {
			return this.m_defaultSrc;
		}

		String testSrc;
		Vector paths = new Vector(rows.length);

		for (int i = 0; i < rows.length; i++) {
			testSrc = ((HyperVRestoreSelectionsEntry) restoreSelectionsTableModel_
					.getValueAt(rows[i], RestoreSelectionsTableModel.COL_ORIGINAL))
					.getOriginalFilePath();
			// OK, if we are doing C: syntax we need to go back to unix.
			if (m_PCFormat) {
				testSrc = FileUtil.getUnixPath(testSrc);
			}
			paths.addElement(testSrc);
		}
		srcPath = getCommonPath(paths);

		return srcPath;
	}

	/**
	 * Consumes one token and reports whether it was the separator. Returns false when no token
	 * remains.
	 */
	private boolean foundSeparator(StringTokenizer st) {
		boolean foundSeparator = false;
		if (st.hasMoreTokens()) {

			foundSeparator = st.nextToken().equals(m_fileSeparator);
		}
		return foundSeparator;
	}

	/**
	 * Rejects the bare separator token, names with angle brackets or spaces, and names starting
	 * with vicep. So the bracketed client name label that loadTable writes never passes as a
	 * client name.
	 */
	private boolean validateClientName(String clientName) {
		return (!clientName.equals(m_fileSeparator) &&
				clientName.indexOf(OPEN_BRACKET) == -1 &&
				clientName.indexOf(CLOSE_BRACKET) == -1 &&
				clientName.indexOf(" ") == -1 &&
				!clientName.startsWith("vicep"));
	}

	/*
	 * Validates a vicep folder name: "vicep" followed by one or two lowercase letters
	 * (up to "iv"), e.g. vicepa, vicepaa; "vicep*" is accepted when allowVicep is set.
	 */

	private boolean validVicep(String vicep, boolean allowVicep) {
		// Traces: vicepa has one letter after index 5 and passes. vicepiv passes, but vicepiw
		// fails because a second letter after i must not pass v. vicepja fails because j and later
		// letters take no second letter. vicep* passes only when allowVicep is set.
		int i = 0;

		boolean rc = vicep.startsWith("vicep");
		i = 5;
		int len = vicep.length();

		if (rc) {
			// Must be at least 6 or up to 7 letters
			rc = i < len && len <= 7;
			if (rc) {

				char first = vicep.charAt(i++);
				rc = first >= 'a' && first <= 'z';
				if (rc) {

					if (i < len) {
						char second = vicep.charAt(i++);
						if (first < 'j') {
							if (first < 'i') {
								rc = second >= 'a' && second <= 'z';
							} else {
								rc = (second >= 'a' && second <= 'v');
							}
						} else {
							rc = false;
						}
					}
					// else it's just /vicepa for example.

				} else if (allowVicep) {

					rc = (first == '*');
				}

				// Any character left after the accepted suffix makes the name invalid.
				if (rc && i < len) {
					rc = false;
				}

			}
		}

		return rc;
	}

	/**
	 * Select the prefix/volume/dir
	 */
	public void selectBadText(JTextField textField, int level, boolean selection) {
		// Selects the part of a path field that holds a bad component. The offsets list separator
		// positions, plus 0 when there is no leading separator and the last index when there is no
		// trailing one; level picks a pair of them. Example for /c/vicepa/vol, offsets 0, 2, 9,
		// 12: level 1 selects c and level 2 with selection selects vicepa. Level 3 with selection
		// selects vol, and without selection it selects vicepa/vol.
		String text = textField.getText();
		// Empty text leaves the caret where it is.
		if (text.length() == 0)
			return;
		Vector offsets = new Vector();
		int off = 0;
		// find all of the offsets.
		if (!text.startsWith(m_fileSeparator)) {
			offsets.addElement(new Integer(off));

		}

		while ((off = text.indexOf(m_fileSeparator, off)) != -1) {
			offsets.addElement(new Integer(off++));

		}

		if (!text.endsWith(m_fileSeparator)) {
			offsets.addElement(new Integer(text.length() - 1));
		}
		offsets.trimToSize();
		Integer oA[] = new Integer[offsets.size()];
		offsets.copyInto(oA);
		int first, last;
		first = 0;
		last = 1;

		switch (level) {
		case 1:
			break;
		case 2:
			if (selection) {
				first = 1;
				last = 2;
			}
			break;
		case 3:
			if (selection) {
				first = 2;
				last = oA.length - 1;
			} else {
				first = 1;
				last = oA.length - 1;
			}
			break;
		default:
			last = oA.length - 1;
		}

		int start = 0, end = text.length();
		// A pair out of range selects the whole text instead.
		if (first <= last && first < oA.length && last < oA.length) {
			start = oA[first].intValue();
			end = oA[last].intValue();
		}
		// Skips a separator at the start of the range so it is not highlighted.
		if (text.charAt(start) == m_fileSeparator.charAt(0)) {
			start++;
		}
		// Moves the end past the last character when the path has no trailing separator.
		if (end == text.length() - 1 && !text.endsWith(m_fileSeparator)) {
			end++;
		}
		textField.setCaretPosition(start);
		if (end > start) {
			textField.moveCaretPosition(end);
		}
	}

	/**
	 * Rewrites new destinations by prefix. For each row whose original path starts with toChange,
	 * the destination becomes topath plus the rest of the original path. Example: toChange /a/,
	 * topath /x/ and original /a/b.vhd give /x/b.vhd. doAll covers every table row, otherwise only
	 * the selected rows; the result says whether any row matched.
	 */
	public boolean changeDestination(String toChange, String topath, boolean doAll) {
		String srcPath;
		boolean changed = false;

		if (doAll) {
			for (int i = 0; i < this.table_.getRowCount(); i++) {
				srcPath = ((HyperVRestoreSelectionsEntry) restoreSelectionsTableModel_
						.getValueAt(i, RestoreSelectionsTableModel.COL_ORIGINAL)).getOriginalFilePath();

				if (srcPath.startsWith(toChange)) {
					changed = true;
					String destPath = topath + srcPath.substring(toChange.length());
					restoreSelectionsTableModel_.copyValueAt(destPath, i,
							RestoreSelectionsTableModel.COL_NEWDEST);
				}
			}
		} else {

			int rows[] = this.table_.getSelectedRows();
			for (int i = 0; i < rows.length; i++) {
				srcPath = ((HyperVRestoreSelectionsEntry) restoreSelectionsTableModel_
						.getValueAt(rows[i], RestoreSelectionsTableModel.COL_ORIGINAL)).getOriginalFilePath();
				if (srcPath.startsWith(toChange)) {
					changed = true;
					String destPath = topath + srcPath.substring(toChange.length());
					restoreSelectionsTableModel_.copyValueAt(destPath, rows[i],
							RestoreSelectionsTableModel.COL_NEWDEST);
				}
			}

		}

		return changed;
	}

	/**
	 * Appends a row with the given paths; no other field of the entry is set here.
	 */
	public void addAltPath(String from, String to) {

		HyperVRestoreSelectionsEntry e = new HyperVRestoreSelectionsEntry();
		e.setOriginalFilePath(from);
		e.setNewDestination(to);
		this.restoreSelectionsTableModel_.add(e);
	}

	/**
	 * Returns the model indices of rows in state 1, or null, not an empty array, when no row is
	 * selected.
	 */
	public int[] getSelectedIndices() {

		Vector selectedIndices = new Vector();
		int[] ret = null;

		int numItems = restoreSelectionsTableModel_.getRowCount();
		for (int i = 0; i < numItems; i++) {
			HyperVRestoreSelectionsEntry re = (HyperVRestoreSelectionsEntry) restoreSelectionsTableModel_
					.getValueAt(i, 0);

			if (re.getRowSelectionState() == 1) {

				selectedIndices.add(new Integer(i));
			}

		}// for

		if (selectedIndices.size() > 0) {
			ret = new int[selectedIndices.size()];
			for (int i = 0; i < selectedIndices.size(); i++) {
				ret[i] = ((Integer) selectedIndices.elementAt(i)).intValue();
			}
		}

		return ret;
	}

	/**
	 * getAltPaths
	 * 
	 * Builds the restore-from/restore-to pairs of the selected rows. Restoring to the
	 * original location keeps the original path; the other options place the files
	 * under the staging directory entered in the panel.
	 */
	public AltPaths[] getAltPaths() {
		// Returns null when no row is selected. Each call records the staging text through
		// getDestinationPath whenever the option is not REPLACE_ALL.
		AltPaths[] ret = null;

		Vector paths = new Vector(20);
		AltPaths toAdd;

		// The staging text is converted to unix form first; for example, C:\stage becomes
		// /C/stage.
		String altDir = getUnixPath(stagingDirTextField.getText());

		String destPath = null;

		int srcImagesSize = restoreSelectionsTableModel_.getRowCount();

		for (int i = 0; i < srcImagesSize; i++) {
			HyperVRestoreSelectionsEntry re = (HyperVRestoreSelectionsEntry) restoreSelectionsTableModel_
					.getValueAt(i, RestoreSelectionsTableModel.COL_ORIGINAL);
			if (re.getRowSelectionState() == 1) {
				String sorgPath = re.getOriginalFilePath();

				if (getRestoreOption() == REPLACE_ALL) {

					destPath = sorgPath;
					toAdd = new AltPaths(sorgPath, destPath);
				} else {
					destPath = getDestinationPath(sorgPath, altDir);
					toAdd = new AltPaths(sorgPath, destPath);

				}

				// Inserted through VectorSorter.addSortedElementByKey rather than appended in
				// table order.
				VectorSorter.addSortedElementByKey(paths, toAdd, false,
						false);

			}

		}// outer-for

		paths.trimToSize();
		if (paths.size() > 0) {
			ret = new AltPaths[paths.size()];
			paths.copyInto(ret);

		}
		return ret;
	}

	/**
	 * Returns the selected entries themselves, in table order.
	 */
	public Vector getRedirectedRestoreElements() {
		Vector ret = new Vector();

		int srcImagesSize = restoreSelectionsTableModel_.getRowCount();
		for (int i = 0; i < srcImagesSize; i++) {
			HyperVRestoreSelectionsEntry re = (HyperVRestoreSelectionsEntry) restoreSelectionsTableModel_
					.getValueAt(i, RestoreSelectionsTableModel.COL_ORIGINAL);
			if (re.getRowSelectionState() == 1)
				ret.add(re);
		}

		ret.trimToSize();
		return ret;

	}

	/**
	 * Places one original path under the staging directory according to its extension. .avhd and
	 * .avhdx keep the path from Snapshots onward, or the whole path when Snapshots is absent.
	 * .xml, .bin and .vsv keep it from Virtual Machines, or else from Snapshots. .vhd and .vhdx
	 * keep the whole path without its leading slash. A path with no dot returns the staging
	 * directory unchanged, and any other extension gets only the slash-terminated staging
	 * directory.
	 */
	private String getDestinationPath(String _origpath, String altDir) {
		String srcPath = _origpath;
		String destPath = altDir;
		String overRideDestPath = altDir;
		String vmorSnDir = "";
		String fileType = "";
		
		// Recording the text here lets the radio handlers tell whether the destinations in the
		// table were built from the current staging directory.
		prevUsedStagingDir = stagingDirTextField.getText();
		
		int index = srcPath.lastIndexOf('.'); 
		if(index > -1) {
			fileType = srcPath.substring(index+1,srcPath.length());
		}
		else return destPath;
	
		// Adds a trailing slash so the appended parts form a path; /stage becomes /stage/.
		if(destPath.lastIndexOf('/')+1 != destPath.length()) {
			destPath = destPath + '/';
		}
		
		// File extensions are compared case-insensitively.
			
		if(fileType.equalsIgnoreCase(FILETYPE_AVHD) || fileType.equalsIgnoreCase(FILETYPE_AVHDX)) {
			
			// if DIR_SNAPSHOT name is present in original source path
			// append src path starting from DIR_SNAPSHOT to dest path specified by user
			// if DIR_SNAPSHOT name is not present in original source path.
			// append the complete rp path to dest path specified by user.
			
			vmorSnDir = DIR_SNAPSHOT;
			index = srcPath.indexOf(vmorSnDir);
			
			if(index == -1) {
				
				if (srcPath.indexOf('/') == 0) {
					srcPath = srcPath.substring(1, srcPath.length());
				}
				destPath = destPath + srcPath;
			} else if (index > -1) {
				// Example: staging /stage and source /C/Hyper-V/Snapshots/s1.avhd give
				// /stage/Snapshots/s1.avhd.
				destPath = destPath + 
						srcPath.substring(index,srcPath.length());
			} 
		} else if(	fileType.equalsIgnoreCase(FILETYPE_XML) ||
					fileType.equalsIgnoreCase(FILETYPE_BIN) ||
					fileType.equalsIgnoreCase(FILETYPE_VSV)	
			) {
			// if DIR_VIRTUAL_MACHINE (or else DIR_SNAPSHOT) name is present in original
			// source path append src path starting from it to dest path specified by user,
			// otherwise log an error.
				
			vmorSnDir = DIR_VIRTUAL_MACHINE;
			index = srcPath.indexOf(vmorSnDir);
			
			if(index < 0) {
				vmorSnDir = DIR_SNAPSHOT;
				index = srcPath.indexOf(vmorSnDir);
			} 
			if(index > -1) {
				// Example: /C/VM/Virtual Machines/id.xml under /stage becomes /stage/Virtual
				// Machines/id.xml. When neither folder appears, only /stage/ is returned and a
				// debug line is printed.
				destPath = destPath +
						srcPath.substring(index,srcPath.length());
			} else {
				Debug.println("Error : vmORsnIndex is negative RestoreHyperVMOptionPanel getDestinationPath srcPath="+ srcPath +
						"  destPath="+ destPath);
			}
					
		} else if(	fileType.equalsIgnoreCase(FILETYPE_VHD) || 
					fileType.equalsIgnoreCase(FILETYPE_VHDX)
				) {
			// append the complete source path, without its leading separator,
			// to dest path specified by user.
			if (srcPath.indexOf('/') == 0) {
				srcPath = srcPath.substring(1, srcPath.length());
			}
			// Example: /C/disks/a.vhdx under /stage becomes /stage/C/disks/a.vhdx.
			destPath = destPath + srcPath;
			
		}
		
		return destPath;
	}

	/**
	 * Converts a PC path (colon syntax or UNC) to the unix path format.
	 * 
	 */
	static synchronized String getUnixPath(String path) {
		
		// Colon syntax is converted by dropping the colon, adding a leading /, and swapping
		// slashes with backslashes; for example, C:\vm\a becomes /C/vm/a. Text that is not in PC
		// form is returned as given.
		if (path.indexOf(":" + "\\") > 0) {

			// Colon syntax for PC paths
			int cnt = 0;
			StringBuffer sb = new StringBuffer(256);

			StringTokenizer st = new StringTokenizer(path, ":/\\", true);
			sb.append("/");
			String next;

			while (st.hasMoreTokens()) {
				next = st.nextToken();
				if (next.equals(":")) {
					if (cnt != 0) {
						// A second colon makes the path unconvertible, and null is returned.
						return null;
					}
					cnt = 1;

				} else if (next.equals("/")) {
					sb.append("\\");
				} else if (next.equals("\\")) {
					sb.append("/");
				} else {
					sb.append(next);
				}
			}
			return sb.toString();
		} else if (path.startsWith("\\\\.\\")) {

			// A device path starting with \\.\ only gains a leading /.
			StringBuffer sb = new StringBuffer(256);
			sb.append("/");
			sb.append(path);
			path = sb.toString();

		} else if (path.startsWith("\\\\")) {
			// A UNC path keeps \\ after a leading / and has its other slashes swapped; for
			// example, \\srv\share becomes /\\srv/share.
			StringBuffer sb = new StringBuffer(256);
			sb.append("/" + "\\\\");
			path = path.substring(2);

			StringTokenizer st = new StringTokenizer(path, "/\\", true);
			
			String next;

			while (st.hasMoreTokens()) {
				next = st.nextToken();

				if (next.equals("/")) {

					sb.append("\\");
				} else if (next.equals("\\")) {
					sb.append("/");
				} else {
					sb.append(next);
				}
			}
			path = sb.toString();
		}

		return path;
	}

	/**
	 * Accepts the staging text when it is non-empty and has no dot after the first character. If
	 * it also has a backslash after the first character, its colon must be at index 1 and
	 * getUnixPath must convert it. Examples: /stage and C:\stage pass, while C:\a.b and stage\x
	 * fail.
	 */
	public boolean isHyperStagingPathValid() {

		String tmpPath = stagingDirTextField.getText().trim();
		if (tmpPath == null || "".equals(tmpPath) || tmpPath.indexOf('.') > 0)
			return false;
		else if (tmpPath.indexOf('\\') > 0) {
			if (tmpPath.indexOf(':') != 1 || getUnixPath(tmpPath) == null)
				return false;
		}
		return true;
	}

	/**
	 * Handles the Update button. An invalid staging path shows an error titled with the restore
	 * dialog's title. Otherwise, when at least one row is selected, a StagingLocationDialog is
	 * created with the computed path pairs and the selected entries.
	 */
	private class UpdateButtonActionHandler implements ActionListener {

		/**
		 * Holds the most recently created staging location dialog.
		 */
		StagingLocationDialog dls;

		public void actionPerformed(ActionEvent e) {

			
			if (!isHyperStagingPathValid()) {

				CommonBaseDialog.displaySimpleErrorMessage(restoreDialog,
						LAB_RESTORE_HYPER_SS_ERROR,
						RestoreHyperVMOptionsPanel.this.restoreDialog.getTitle());

			} else {

				AltPaths[] altPathsList = getAltPaths();
				// With no selected rows there is nothing to place, so no dialog opens.
				if (altPathsList == null) {
					return;
				}
				// getAltPaths is computed again for the dialog, which records the staging text
				// once more.
				dls = new StagingLocationDialog(restoreDialog, getAltPaths(),
						getRedirectedRestoreElements());

			}

		}
	}

	/**
	 * Copies restore-to paths into the table. A row whose original path equals a pair's
	 * restore-from path, ignoring case, gets that pair's restore-to path as its new destination.
	 * Rows without a match keep theirs, and when several pairs match one row the last one wins.
	 */
	public void updateDestination(AltPaths[] altpaths) {

		// update the table rows with update staging directory location
		int numItems = restoreSelectionsTableModel_.getRowCount();
		for (int i = 0; i < numItems; i++) {
			HyperVRestoreSelectionsEntry re = (HyperVRestoreSelectionsEntry) restoreSelectionsTableModel_
					.getValueAt(i, RestoreSelectionsTableModel.COL_ORIGINAL);
			String origPath = re.getOriginalFilePath();
			for (int j = 0; j < altpaths.length; j++) {
				if (altpaths[j].m_restoreFrom.equalsIgnoreCase(origPath)) {
					// this row needs to be update with staging path specified
					restoreSelectionsTableModel_.copyValueAt(altpaths[j].m_restoreTo, i,
							RestoreSelectionsTableModel.COL_NEWDEST);

				}
			}

		}

	}

	/**
	 * Row clicks need no handling here, so the method body is empty.
	 */
	public void doRowClicked(int row, Object rio) {
		
	}

	/**
	 * Returns the table built in initComponents.
	 */
	public JVTable getTable() {
		return table_;
	}

}
