/*
 * Builds a Swing tab that edits a policy's backup arguments: data file (tablespace) arguments,
 * archive log arguments, four backup file name formats and a backup set identifier. The
 * constructor reads the current class node's stored attributes into selectedValuesMap and then
 * builds the controls. showTab reloads that map and pushes each Properties entry into the controls
 * while isReloading is set, and registers the listeners on the first show only. After that, each
 * control change rebuilds the matching map entry through a populate method and calls
 * fireStateChanged. hasAttributesChanged compares the map with the stored attributes, and the
 * public getters expose the map to callers.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.ClassVariableBaseEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassOptionalTabPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeInfoModel;
import vrts.nbu.admin.policymgmt.dialogs.policy.ClassNodeProvider;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * Exposes its edited values only through selectedValuesMap. The controls are never read directly
 * by the getters, so a value reaches a caller only after a listener has copied it into the map.
 */
public class EditOracleRMANAttributesPanel extends ClassVariableBaseEditPanel
		implements EditClassTabPanel, EditClassOptionalTabPanel, LocalizedString 
{
	/**
	 * Copied into the map entry "ORA_BKUP_SET_ID" by populateBackupSetId on every text change
	 * after the first showTab.
	 */
	private CommonTextField txtBkpSetIdentifier;
	/**
	 * These four format fields are written into the FILE_FORMAT_ID entry only while
	 * chkSpecifyBkpFileNameFormat is selected.
	 */
	private CommonTextField txtDataFileFormat;
	private CommonTextField txtArchiveFileFormat;
	private CommonTextField txtControlFileFormat;
	private CommonTextField txtFRAFormat;

	/**
	 * Data file limit spinners. Their values go into the data file arguments only while
	 * chkSpecifyTablespaceMax is selected; otherwise those keys are left out.
	 */
	private JVNumberSpinner spnReadRate;
	private JVNumberSpinner spnBkpPieceSize;
	private JVNumberSpinner spnOpenFileNumber;
	private JVNumberSpinner spnBkpFileSetNumber;
	private JVNumberSpinner spnBkpSetSize;

	/**
	 * Data file NUM_STREAMS, range 1 to 255.
	 */
	private JVNumberSpinner spnParallelStreamNumber;
	/**
	 * Archive log DELETE_ARCH_LOGS_AFTER_COPIES count, range 0 to 1000. It is used only while
	 * chkDeleteAfterCopy is selected.
	 */
	private JVNumberSpinner spnDeleteAfterCopyNumber;
	/**
	 * Archive log NUM_STREAMS, range 1 to 255.
	 */
	private JVNumberSpinner spnDelParallelStreamNumber;

	/**
	 * Archive log limits, written only while chkSpecifyArchiveMax is selected.
	 */
	private JVNumberSpinner spnDelBkpSetSize;
	private JVNumberSpinner spnDelBkpFileSetNumber;

	private JVCheckBox chkSkipReadOnly;
	private JVCheckBox chkSkipOffline;
	private JVCheckBox chkColdOfflineBkp;
	private JVCheckBox chkIncludeRedoLog;
	private JVCheckBox chkDeleteAfterCopy;
	private JVCheckBox chkSpecifyArchiveMax;

	private JVCheckBox chkSpecifyTablespaceMax;
	// enables the custom backup file name formats, each of which can be edited separately
	private JVCheckBox chkSpecifyBkpFileNameFormat;

	// a combo box for displaying skip options
	private LightComboBox	comboSkipOptions;

	/**
	 * Combo item meaning skip. It maps to FORCE_READ_ONLY=0 in convertForceString2Int.
	 */
	private final static String SKIP_STRING	= "SKIP";

	/**
	 * Combo item meaning force. convertForceString2Int turns only this string into
	 * FORCE_READ_ONLY=1.
	 */
	private final static String FORCE_STRING = "FORCE";
	
	/**
	 * Map key for the four format strings. Unlike the other map keys, it does not match an
	 * attribute name, so it never collides with them.
	 */
	private final static String FILE_FORMAT_ID = "File Formats";

	private Insets uiControlInset = new Insets( 0, 0, 0, 0 );
	private Insets uiInset = new Insets( 5, 0, 0, 5 );
	private Insets uiIndentedInset = new Insets( 0, 20, 0, 5 );

	/**
	 * Source of the current class node. It is read at construction, on each showTab, and by
	 * getClassNode and isTabAllowed, so it must have a current node before this panel is built.
	 */
	private ClassNodeProvider	classNodeProvider_;

	/**
	 * One instance serves every check box, the combo box and every spinner; its handlers tell the
	 * sources apart.
	 */
	private PanelActionsListener panelActionsListner = null;
	/**
	 * Set by the first showTab. It keeps addActionListners from running twice, and until it is set
	 * hasAttributesChanged returns its cached false.
	 */
	private boolean isTabShown=false;
	// true while showTab fills the controls from the stored values
	private boolean isReloading = false;
	/**
	 * Cached result, reset to false by showTab and recomputed by hasAttributesChanged.
	 */
	private boolean hasAttributesChanged = false;
	// current values of the controls, keyed by attribute name
	private HashMap <String, Properties> selectedValuesMap = new HashMap <String, Properties>();
	/**
	 * Baseline that the has*Changed methods compare the map against. It is refreshed from the
	 * class node on every makeSelectedValuesMap call.
	 */
	private PolicyAttrInfo policyAttributes = null;
	
	/**
	 * Filled lazily once and then reused. The populate methods put new Properties objects into the
	 * map instead of mutating entries, so edits never alter these defaults.
	 */
	private Properties defaultDataFileArgs = new Properties();
	private Properties defaultArchiveFileArgs = new Properties();
	
	/**
	 * True when the stored selection list type equals 4. In that case the skip, offline,
	 * include-logs and data file backup set size controls are disabled and their keys are left out
	 * of the rebuilt arguments.
	 */
	private boolean isFRABkpTypeSelected = false;

	/**
	 * populateDefaultValues runs before createControls, so the map holds stored values before any
	 * control exists. The controls show those values only once showTab runs.
	 */
	public EditOracleRMANAttributesPanel ( BackupPoliciesView view,
			ClassNodeProvider classNodeProvider_, PolicyInfo policy )
	{
		super( view );
		this.classNodeProvider_ = classNodeProvider_;
		panelActionsListner = new PanelActionsListener();
		populateDefaultValues();
		createControls();
	}
	
	/**
	 * Fills selectedValuesMap from the stored attributes; nothing else happens here.
	 */
	private void populateDefaultValues()
	{	
		makeSelectedValuesMap();
	}

	/**
	 * Called only from the first showTab, after the controls have been filled. Until then, edits
	 * to the controls do not reach the map. The text fields use TextListener rather than document
	 * listeners, and every field shares one KeyTypeListner.
	 */
	private void addActionListners()
	{
		chkSkipReadOnly.addActionListener(panelActionsListner);
		chkColdOfflineBkp.addActionListener(panelActionsListner);
		chkSkipOffline.addActionListener(panelActionsListner);
		chkSpecifyTablespaceMax.addActionListener(panelActionsListner);
		chkIncludeRedoLog.addActionListener(panelActionsListner);		
		chkDeleteAfterCopy.addActionListener(panelActionsListner);
		chkSpecifyArchiveMax.addActionListener(panelActionsListner);
		chkSpecifyBkpFileNameFormat.addActionListener(panelActionsListner);
		comboSkipOptions.addActionListener(panelActionsListner);
		spnParallelStreamNumber.addChangeListener(panelActionsListner);
		spnReadRate.addChangeListener(panelActionsListner);
		spnBkpPieceSize.addChangeListener(panelActionsListner);
		spnOpenFileNumber.addChangeListener(panelActionsListner);
		spnBkpFileSetNumber.addChangeListener(panelActionsListner);
		spnBkpSetSize.addChangeListener(panelActionsListner);
		spnDeleteAfterCopyNumber.addChangeListener(panelActionsListner);
		spnDelParallelStreamNumber.addChangeListener(panelActionsListner);
		spnDelBkpFileSetNumber.addChangeListener(panelActionsListner);
		spnDelBkpSetSize.addChangeListener(panelActionsListner);
		KeyTypeListner textKeyListner = new KeyTypeListner();
		txtBkpSetIdentifier.addTextListener(textKeyListner);		
		txtDataFileFormat.addTextListener(textKeyListner);
		txtArchiveFileFormat.addTextListener(textKeyListner);
		txtControlFileFormat.addTextListener(textKeyListner);
		txtFRAFormat.addTextListener(textKeyListner);
	}

	/**
	 * Rebuilds the four map entries from the stored attributes. This discards any unsaved edits
	 * held in the map.
	 */
	private void makeSelectedValuesMap()
	{
		policyAttributes= ( (AttributesNodeInfoModel) classNodeProvider_.getCurrentClassNode().getAttributes().getModel() ).getInfo();
		// The stored selection list type is read here, so the flag follows the policy as of the
		// last reload, not live edits.
		isFRABkpTypeSelected = (policyAttributes.getSelectionListType() == 4) ? true : false;
		
		// Holds only the non-empty stored format strings. An empty result therefore means no
		// custom format, and putFileNameFormatValues uses that to leave the format check box
		// unchecked.
		Properties defaultFileNameFormat = new Properties();
		String defaultBkpDataFileFormat = policyAttributes.getOraBkupDataFileNameFmt();
		if((defaultBkpDataFileFormat != null) && !defaultBkpDataFileFormat.isEmpty())
			defaultFileNameFormat.setProperty("ORA_BKUP_DATA_FILE_NAME_FMT", defaultBkpDataFileFormat);
		String defaultBkpArchLogFormat = policyAttributes.getOraBkupArchFileNameFmt();
		if((defaultBkpArchLogFormat != null) && !defaultBkpArchLogFormat.isEmpty())
			defaultFileNameFormat.setProperty("ORA_BKUP_ARCH_FILE_NAME_FMT", defaultBkpArchLogFormat);
		String defaultBkpControlFileFormat = policyAttributes.getOraBkupCtrlFileNameFmt();
		if((defaultBkpControlFileFormat != null) && !defaultBkpControlFileFormat.isEmpty())
			defaultFileNameFormat.setProperty("ORA_BKUP_CTRL_FILE_NAME_FMT", defaultBkpControlFileFormat);		
		String defaultBkpFraFileFormat = policyAttributes.getOraBkupFraFileNameFmt();
		if((defaultBkpFraFileFormat != null) && !defaultBkpFraFileFormat.isEmpty())
			defaultFileNameFormat.setProperty("ORA_BKUP_FRA_FILE_NAME_FMT", defaultBkpFraFileFormat);
		selectedValuesMap.put(FILE_FORMAT_ID, defaultFileNameFormat);
		
		// Null or empty stored arguments fall back to defaults. For example, stored data file
		// arguments of null give NUM_STREAMS=1, SKIP_READ_ONLY=0, OFFLINE=0, SKIP_OFFLINE=0 and
		// SPECIFY_MAX_LIMITS=0.
		Properties archLogArgs = policyAttributes.getOraBkupArchLogArgs();
		selectedValuesMap.put("ORA_BKUP_ARCH_LOG_ARGS", isEmptyProperties(archLogArgs)?getDefaultArchiveFileArgs() : archLogArgs);
		Properties dataFileArgs = policyAttributes.getOraBkupDataFileArgs();
		selectedValuesMap.put("ORA_BKUP_DATA_FILE_ARGS", isEmptyProperties(dataFileArgs)?getDefaultDataFileArgs() : dataFileArgs);
		Properties defaultBkpSetId = new Properties();
		// retValidString already turns null into "" and trims the value, so the stored identifier
		// "  X " becomes "X".
		String bkpSetId = retValidString(policyAttributes.getOraBkupSetId());
		defaultBkpSetId.setProperty("ORA_BKUP_SET_ID", bkpSetId.isEmpty()? "" : bkpSetId);
		selectedValuesMap.put("ORA_BKUP_SET_ID", defaultBkpSetId);
	}
	
	/**
	 * The first call stores four keys: DELETE_ARCH_LOGS_AFTER_COPIES=1, NUM_STREAMS=1,
	 * INCLUDE_ARCH_LOGS=1 and SPECIFY_MAX_LIMITS=0. Later calls return the same filled object.
	 */
	private Properties getDefaultArchiveFileArgs()
	{
		if(defaultArchiveFileArgs == null || defaultArchiveFileArgs.isEmpty())
		{
			defaultArchiveFileArgs.setProperty("DELETE_ARCH_LOGS_AFTER_COPIES","1");
			defaultArchiveFileArgs.setProperty("NUM_STREAMS","1");
			defaultArchiveFileArgs.setProperty("INCLUDE_ARCH_LOGS","1");
			defaultArchiveFileArgs.setProperty("SPECIFY_MAX_LIMITS","0");
			if (convertInt2Boolean(0))
			{
				defaultArchiveFileArgs.setProperty("NUM_FILES_PER_BACKUP_SET","0");
				defaultArchiveFileArgs.setProperty("SIZE_BACKUP_SET", "0");
			}
		}
		return defaultArchiveFileArgs;
	}
	
	/**
	 * The first call stores five keys: NUM_STREAMS=1, and 0 for SKIP_READ_ONLY, OFFLINE,
	 * SKIP_OFFLINE and SPECIFY_MAX_LIMITS. Later calls return the same object.
	 */
	private Properties getDefaultDataFileArgs()
	{
		if(defaultDataFileArgs == null || defaultDataFileArgs.isEmpty())
		{
			defaultDataFileArgs.setProperty("NUM_STREAMS", "1");
			defaultDataFileArgs.setProperty("SKIP_READ_ONLY","0");
			if (convertInt2Boolean(0)) // if skip read only is selected
				defaultDataFileArgs.setProperty("FORCE_READ_ONLY","0");		
			defaultDataFileArgs.setProperty("OFFLINE","0");
			defaultDataFileArgs.setProperty("SKIP_OFFLINE","0");
			defaultDataFileArgs.setProperty("SPECIFY_MAX_LIMITS", "0");
			if(convertInt2Boolean(0))
			{
				defaultDataFileArgs.setProperty("READ_RATE", "0");
				defaultDataFileArgs.setProperty("SIZE_BACKUP_PIECE", "0");
				defaultDataFileArgs.setProperty("NUM_OPEN_FILES", "0");
				defaultDataFileArgs.setProperty("NUM_FILES_PER_BACKUP_SET", "0");
				defaultDataFileArgs.setProperty("SIZE_BACKUP_SET", "0");
			}
		}
		return defaultDataFileArgs;
	}
	
	/**
	 * Treats null and an empty Properties alike; either one selects the default arguments.
	 */
	private boolean isEmptyProperties(Properties props)
	{
		boolean isEmpty = false;
		if (props == null || props.isEmpty())
			isEmpty = true;
		return isEmpty;
	}

	/**
	 * Two columns. The tablespace panel sits at grid (0,0), the archive and file name panels share
	 * column 1, and the backup set identifier panel sits below the tablespace panel. Only the
	 * vertical weight of that last panel is non-zero, so it takes the extra height.
	 */
	private void createControls()
	{
		setLayout( new GridBagLayout() );

		Insets insets = new Insets( 10, 5, 0, 5 );
		GUIHelper.addTo( this, buildTablespacePanel(), 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 2 );
		GUIHelper.addTo( this, buildArchiveNFilePanel(), 1, 0, 1, 1, .5, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, insets, 0, 2 );
		GUIHelper.addTo( this, buildBackupsetIdPanel(), 0, 1, 1, 1, 0.5, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 2 );
	}

	/**
	 * Creates txtBkpSetIdentifier empty; showTab fills it later.
	 */
	private JPanel buildBackupsetIdPanel()
	{
		JPanel result = new JPanel( new GridBagLayout() );
		result.setBorder( BorderFactory.createTitledBorder(
			BorderFactory.createEtchedBorder() ) );

		JVLabel bkpSetId = new JVLabel( LABEL_BACKUP_SET_IDENTIFIER );
		txtBkpSetIdentifier = new CommonTextField( "" );
		txtBkpSetIdentifier.setFocusable( true );
		bkpSetId.setLabelFor( txtBkpSetIdentifier );
		Insets insets = uiControlInset;
		GUIHelper.addTo( result, bkpSetId, 0, 0, insets, GridBagConstraints.HORIZONTAL, 0.3, 0.0, 0, 0 );
		GUIHelper.addTo( result, txtBkpSetIdentifier, 1, 0, insets, GridBagConstraints.HORIZONTAL, 1.0, 0.0, 0, 0 );

		return result;
	}

	/**
	 * Builds the data file controls with all limits disabled, because chkSpecifyTablespaceMax
	 * starts unselected. The combo box starts on SKIP and stays disabled until skip read-only is
	 * checked.
	 */
	private JPanel buildTablespacePanel()
	{
		JPanel result = new JPanel( new GridBagLayout() );
		result.setBorder(
			BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(),
				LABEL_TABLE_SPACE_OPTION
							)
						);
		JVLabel parallelStreams = new JVLabel(
			LABEL_PARALLEL_STREAMS_NUMBER
			);
		GUIHelper.addTo( result, parallelStreams, 0, 0, 1, 1, 1.0, 0.0,
		GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(
			0, 5, 0, 0 ), 0, 0 );
		spnParallelStreamNumber = new JVNumberSpinner(
				1,
				1, 255, null);
		parallelStreams.setLabelFor(spnParallelStreamNumber);
		GUIHelper.addTo(
			result, spnParallelStreamNumber, 1, 0, 1, 1, 1.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
			uiInset, 0, 0
		);
		chkSkipReadOnly = new JVCheckBox( LABEL_SKIP_READ_ONLY );
		comboSkipOptions = new LightComboBox();
		// Items must be added before setSelectedItem, or the selection of SKIP would find nothing
		// to select.
		addSkipOptions();
		comboSkipOptions.setSelectedItem(SKIP_STRING);
		chkColdOfflineBkp = new JVCheckBox( LABEL_OFFLINE_DB_BACKUP );
		chkSkipOffline = new JVCheckBox( LABEL_SKIP_OFFLINE_DB_FILES );
		chkSkipReadOnly.setSelected(convertInt2Boolean(0));
		chkColdOfflineBkp.setSelected(convertInt2Boolean(0));
		chkSkipOffline.setSelected(convertInt2Boolean(0));
		// Disabled because convertInt2Boolean(0) is false, which matches the unchecked skip
		// read-only box.
		comboSkipOptions.setEnabled(convertInt2Boolean(0));
		GUIHelper.addTo( result, chkSkipReadOnly, 0, 1, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,new Insets(10, 0, 0, 0), 0, 0 );
		GUIHelper.addTo( result, comboSkipOptions, 1, 1, 1, 1, 0.5, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,new Insets(10, 0, 0, 5), 0, 0 );
		GUIHelper.addTo( result, chkColdOfflineBkp, 0, 2, 2, 1, 1.0,
			0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, uiControlInset, 0, 0);		
		GUIHelper.addTo( result, chkSkipOffline, 0, 3, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, uiControlInset, 0, 0 );

		JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
		GUIHelper.addTo( result,separator, 0, 4, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 10, 0), 0, 0 );
		chkSpecifyTablespaceMax = new JVCheckBox( LABEL_SPECIFY_MAXIMA );
		chkSpecifyTablespaceMax.setSelected(convertInt2Boolean(0));	 
		GUIHelper.addTo( result, chkSpecifyTablespaceMax, 0, 5, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
				new Insets( 0, 0, 5, 0 ), 0, 0 );
		JPanel panel = buildIOPanel();
		GUIHelper.addTo( result, panel, 0, 6, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
			uiControlInset, 0, 0 );
		panel = buildBkpSetLimitsPanel();
		GUIHelper.addTo( result, panel, 0, 7, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
				new Insets( 10, 0, 0, 0 ), 0, 0 );
		// Must come after buildIOPanel and buildBkpSetLimitsPanel, since it touches the spinners
		// they create; called earlier it would hit null fields.
		enableTableSpaceOptions(chkSpecifyTablespaceMax.isSelected());
		return result;
	}
	
	private void addSkipOptions()
	{
		comboSkipOptions.addItem(SKIP_STRING);
		comboSkipOptions.addItem(FORCE_STRING);		
	}
	

	/**
	 * Read rate and piece size accept 0 up to Integer.MAX_VALUE; the open file count is limited to
	 * 65533.
	 */
	private JPanel buildIOPanel()
	{
		JPanel result = new JPanel( new GridBagLayout() );
		result.setBorder(
			BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(),
				LABEL_IO_MAXIMUM
			)
		);

		JVLabel readRate = new JVLabel( LABEL_READ_RATE_KBLOCKS );
		spnReadRate = new JVNumberSpinner( 0, 0,Integer.MAX_VALUE, null);
		readRate.setLabelFor( spnReadRate );
		GUIHelper.addTo( result, readRate, 0, 0, uiInset, GridBagConstraints.HORIZONTAL, 1.0, 0.0, 0, 0 );
		GUIHelper.addTo( result, spnReadRate, 1, 0, uiInset, GridBagConstraints.HORIZONTAL, 1.0, 0.0, 0, 0 );

		JVLabel bpSize = new JVLabel( LABEL_BACKUP_PIECE_SIZE );
		spnBkpPieceSize = new JVNumberSpinner( 0, 0,Integer.MAX_VALUE, null);
		bpSize.setLabelFor( spnBkpPieceSize );
		GUIHelper.addTo( result, bpSize, 0, 1, uiInset, GridBagConstraints.HORIZONTAL, 1.0, 0.0, 0, 0 );
		GUIHelper.addTo( result, spnBkpPieceSize, 1, 1, uiInset, GridBagConstraints.HORIZONTAL, 1.0, 0.0, 0, 0 );

		JVLabel openFile = new JVLabel( LABEL_OPEN_FILE_NUMBER );
		spnOpenFileNumber = new JVNumberSpinner( 0, 0,65533, null);
		openFile.setLabelFor( spnOpenFileNumber );
		GUIHelper.addTo( result, openFile, 0, 2, uiInset, GridBagConstraints.HORIZONTAL, 1.0, 0.0, 0, 0);
		GUIHelper.addTo( result, spnOpenFileNumber, 1, 2, uiInset, GridBagConstraints.HORIZONTAL, 1.0, 0.0, 0, 0 );

		return result;
	}

	/**
	 * Both limit spinners accept 0 up to Integer.MAX_VALUE and start at 0.
	 */
	private JPanel buildBkpSetLimitsPanel()
	{
		JPanel result = new JPanel( new GridBagLayout() );
		result.setBorder(
			BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(),
				LABEL_BACKUP_SET_MAXIMUM
			)
		);

		JVLabel bkpSetFileLimits = new JVLabel(
			LABEL_BACKUP_SET_FILE_MAXIMUM );
		GUIHelper.addTo(
			result, bkpSetFileLimits, 0, 0, 1, 1, 1.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
			uiControlInset, 0, 0
		);		

		spnBkpFileSetNumber = new JVNumberSpinner( 0, 0,Integer.MAX_VALUE, null);
		bkpSetFileLimits.setLabelFor( spnBkpFileSetNumber );
		GUIHelper.addTo( result, spnBkpFileSetNumber, 1, 0, uiInset, GridBagConstraints.HORIZONTAL, 1.0, 0.0, 0, 0 );

		JVLabel bkpSetSize = new JVLabel(
			LABEL_BACKUP_SET_SIZE );
		GUIHelper.addTo(
			result, bkpSetSize, 0, 1, 1, 1, 1.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
			uiControlInset, 0, 0
		);
		spnBkpSetSize = new JVNumberSpinner( 0, 0,Integer.MAX_VALUE, null);
		bkpSetSize.setLabelFor( spnBkpSetSize );
		GUIHelper.addTo( result, spnBkpSetSize, 1, 1, uiInset, GridBagConstraints.HORIZONTAL, 1.0, 0.0, 0, 0 );

		return result;
	}

	/**
	 * Stacks the archive panel above the file name panel in one column.
	 */
	private JPanel buildArchiveNFilePanel()
	{
		JPanel result = new JPanel( new GridBagLayout() );

		GUIHelper.addTo( result, buildArchivePanel(), 0, 0, uiControlInset, GridBagConstraints.HORIZONTAL, 1.0, 1.0, 5, 0 );
		GUIHelper.addTo( result, buildFileNamesPanel(), 0, 1, uiControlInset, GridBagConstraints.HORIZONTAL, 1.0, 1.0, 0, 0 );

		return result;
	}

	/**
	 * Include-logs and delete-after-copy start checked. This matches INCLUDE_ARCH_LOGS=1 and
	 * DELETE_ARCH_LOGS_AFTER_COPIES=1 in the default archive arguments.
	 */
	private JPanel buildArchivePanel()
	{
		JPanel result = new JPanel( new GridBagLayout() );
		result.setBorder(
			BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(),
				LABEL_ARCHIVE_OPTION
			)
		);

		chkIncludeRedoLog = new JVCheckBox(
			LABEL_INCLUDE_ARCHIVE_LOGS );
		chkIncludeRedoLog.setSelected(convertInt2Boolean(1));
		GUIHelper.addTo( result, chkIncludeRedoLog, 0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,uiControlInset, 0, 0
		);

		chkDeleteAfterCopy = new JVCheckBox( LABEL_DELETE_AFTER_COPY );
		chkDeleteAfterCopy.setSelected(convertInt2Boolean(1));
		GUIHelper.addTo( result, chkDeleteAfterCopy, 0, 1, uiControlInset, GridBagConstraints.HORIZONTAL, 1.0, 0.0,0, 0 );

		spnDeleteAfterCopyNumber = new JVNumberSpinner( 1, 0,1000, null);
		GUIHelper.addTo( result, spnDeleteAfterCopyNumber, 1, 1, uiInset, GridBagConstraints.HORIZONTAL, 1.0, 0.0,0, 0 );
		// Placed after spnDeleteAfterCopyNumber is created, since it enables that spinner.
		enableDeleteAfterOptions(chkDeleteAfterCopy.isSelected());

		JVLabel delParallelStreams = new JVLabel( LABEL_PARALLEL_STREAMS_NUMBER );
		GUIHelper.addTo( result, delParallelStreams, 0, 2,new Insets( 10, 7, 0, 0 ),GridBagConstraints.HORIZONTAL, 1.0, 0.0, 0, 0 );
		spnDelParallelStreamNumber = new JVNumberSpinner( 1,1, 255, null);
		delParallelStreams.setLabelFor( spnDelParallelStreamNumber );
		GUIHelper.addTo(result, spnDelParallelStreamNumber, 1, 2, new Insets( 10, 0, 0, 5 ),GridBagConstraints.HORIZONTAL, 1.0, 0.0, 0, 0 );
		JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
		GUIHelper.addTo( result, separator, 0, 3, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,new Insets( 10, 0, 10, 0 ), 0, 0 );		
		chkSpecifyArchiveMax = new JVCheckBox( LABEL_SPECIFY_MAXIMA );
		chkSpecifyArchiveMax.setSelected(convertInt2Boolean(0));
		GUIHelper.addTo( result, chkSpecifyArchiveMax, 0, 4, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,new Insets( 0, 0, 5, 0 ), 0, 0 );
		JVLabel delbkpSetFileLimits = new JVLabel( LABEL_BACKUP_SET_FILE_MAXIMUM );
		GUIHelper.addTo( result, delbkpSetFileLimits, 0, 5,1, 1, 1.0, 0.0,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, uiIndentedInset, 0,0);				
		spnDelBkpFileSetNumber = new JVNumberSpinner( 0, 0,Integer.MAX_VALUE, null);
		delbkpSetFileLimits.setLabelFor( spnDelBkpFileSetNumber );
		GUIHelper.addTo(result, spnDelBkpFileSetNumber, 1, 5, uiInset,GridBagConstraints.HORIZONTAL, 1.0, 0.0, 0, 0 );
		JVLabel delBkpSetSize = new JVLabel(LABEL_BACKUP_SET_SIZE);
		GUIHelper.addTo(result, delBkpSetSize, 0, 6,1, 1, 1.0, 0.0,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, uiIndentedInset, 0, 0 );
		spnDelBkpSetSize = new JVNumberSpinner(0, 0, Integer.MAX_VALUE,null);
		delBkpSetSize.setLabelFor(spnDelBkpSetSize);
		GUIHelper.addTo(result, spnDelBkpSetSize, 1, 6, uiInset, GridBagConstraints.HORIZONTAL, 1.0, 0.0,0, 0 );
		// Runs after both archive limit spinners exist; because the check box starts unchecked, it
		// disables them.
		enableArchiveMaxOptions(chkSpecifyArchiveMax.isSelected());
		return result;
	}

	/**
	 * The fields start with default format patterns and disabled. putFileNameFormatValues later
	 * puts back either the stored strings or these same patterns.
	 */
	private JPanel buildFileNamesPanel()
	{
		JPanel result = new JPanel( new GridBagLayout() );
		result.setBorder(
			BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(),
				LABEL_BACKUP_FILE_FORMAT
			)
		);

		chkSpecifyBkpFileNameFormat = new JVCheckBox( LABEL_FORMAT_BACKUP_FILE );
		GUIHelper.addTo( result, chkSpecifyBkpFileNameFormat, 0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets( 0, 0, 5, 0 ), 0, 0 );
		JVLabel dataFileFormat = new JVLabel( LABEL_FORMAT_DATAFILES );
		GUIHelper.addTo( result, dataFileFormat, 0, 1, 1, 1, 0.3, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, uiIndentedInset, 0, 0 );
		txtDataFileFormat = new CommonTextField( "bk_d%d_u%u_s%s_p%p_t%t");
		dataFileFormat.setLabelFor( txtDataFileFormat );
		GUIHelper.addTo( result, txtDataFileFormat, 1, 1, uiInset, GridBagConstraints.HORIZONTAL, 1.0, 0.0, 0, 0 );

		JVLabel archFileFormat = new JVLabel( LABEL_FORMAT_ARCHIVE_LOGS );
		GUIHelper.addTo( result, archFileFormat, 0, 2, 1, 1, 0.3, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, uiIndentedInset, 0, 0 );
		txtArchiveFileFormat = new CommonTextField( "arch_d%d_u%u_s%s_p%p_t%t");
		archFileFormat.setLabelFor( txtArchiveFileFormat );
		GUIHelper.addTo( result, txtArchiveFileFormat, 1, 2, uiInset, GridBagConstraints.HORIZONTAL, 1.0, 0.0, 0, 0 );

		JVLabel ctrlFileFormat = new JVLabel( LABEL_FORMAT_CONTROL_FILE );
		GUIHelper.addTo( result, ctrlFileFormat, 0, 3, 1, 1, 0.3, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, uiIndentedInset, 0, 0 );
		txtControlFileFormat = new CommonTextField( "ctrl_d%d_u%u_s%s_p%p_t%t" );
		ctrlFileFormat.setLabelFor( txtControlFileFormat );
		GUIHelper.addTo( result, txtControlFileFormat, 1, 3, uiInset, GridBagConstraints.HORIZONTAL, 1.0, 0.0, 0, 0 );

		JVLabel fraFormat = new JVLabel( LABEL_FORMAT_FRA );
		GUIHelper.addTo( result, fraFormat, 0, 4, 1, 1, 0.3, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
				uiIndentedInset, 0, 0 );
		txtFRAFormat = new CommonTextField( "fra_d%d_u%u_s%s_p%p_t%t" );
		fraFormat.setLabelFor( txtFRAFormat );
		GUIHelper.addTo( result, txtFRAFormat, 1, 4, uiInset, GridBagConstraints.HORIZONTAL, 1.0, 0.0, 0, 0 );
		enableBkpFileFormatOptions(false);
		return result;
	}

	// ChangeListener for the spinners, ActionListener for the check boxes and the skip options combo box
	private class PanelActionsListener implements ActionListener, ChangeListener
	{
		/**
		 * Ignores events raised while showTab fills the controls. Only a check box source sets
		 * checkBox, so a combo box event leaves it null and reaches only the final data file
		 * rebuild.
		 */
		public void actionPerformed(ActionEvent e)
		{
			if (isReloading)
				return;
			JVCheckBox checkBox = null;
			boolean isSelected = false;
			if (e.getSource() instanceof JVCheckBox)
			{
				checkBox = (JVCheckBox) e.getSource();
				isSelected = checkBox.isSelected();
			}
			// Each branch first updates the enabled state and then rebuilds the map entry, so the
			// rebuild reads the controls as they are now.
			if (checkBox == chkSpecifyTablespaceMax)
				enableTableSpaceOptions(isSelected);
			else
				if (checkBox == chkSpecifyBkpFileNameFormat)
				{
					// Unchecking replaces the format entry with an empty Properties, so the
					// getters and hasFileNameFormatChanged then see no custom format.
					enableBkpFileFormatOptions(isSelected);
					populateFileNameFormats();
				}
				else if (checkBox == chkSpecifyArchiveMax)
				{
					enableArchiveMaxOptions(isSelected);
					populateArchLogArgs();
				}
				else if(checkBox == chkDeleteAfterCopy)
				{
					enableDeleteAfterOptions(isSelected);
					populateArchLogArgs();
				}
				else if (checkBox == chkSkipReadOnly)
					comboSkipOptions.setEnabled(isSelected);
				else if (checkBox == chkIncludeRedoLog)
					populateArchLogArgs();
			// The offline boxes, the skip-read-only box, the data file limit box and the combo box
			// all feed the data file arguments, so any of them rebuilds that entry.
			if (checkBox == chkSkipReadOnly || checkBox == chkColdOfflineBkp || chkSkipOffline == checkBox || checkBox == chkSpecifyTablespaceMax || e.getSource() == comboSkipOptions )
				populateTablespaceArgs();		
			// Called last so the map already holds the new values when it runs.
			fireStateChanged();
		}

		/**
		 * One listener serves the spinners of both groups and never checks the source. Any spinner
		 * change therefore rebuilds both the archive and the data file entries.
		 */
		public void stateChanged(ChangeEvent e) {
			if (isReloading)
				return;
			populateArchLogArgs();
			populateTablespaceArgs();
			fireStateChanged();
		}
	}

	// TextListener for the text fields
	private class KeyTypeListner implements TextListener
	{
		/**
		 * Any of the four format fields rewrites the whole format entry; the identifier field
		 * rewrites only its own key.
		 */
		public void textValueChanged(TextEvent e)
		{
			if (isReloading)
				return;
			if (e.getSource() == txtArchiveFileFormat || e.getSource() == txtControlFileFormat|| e.getSource() == txtDataFileFormat ||  e.getSource() == txtFRAFormat)
			{
				populateFileNameFormats();
			}
			else if (e.getSource() == txtBkpSetIdentifier)
				populateBackupSetId();
			fireStateChanged();
		}
	}
	


	/**
	 * The four I/O and file-count spinners follow the flag directly. spnBkpSetSize is kept
	 * disabled whenever isFRABkpTypeSelected is true, even if limits are enabled.
	 */
	private void enableTableSpaceOptions(boolean isEnabled)
	{
		enableControl(spnReadRate, isEnabled);
		enableControl(spnBkpPieceSize, isEnabled);
		enableControl(spnOpenFileNumber , isEnabled );	
		enableControl(spnBkpFileSetNumber, isEnabled );
		isEnabled = isFRABkpTypeSelected ? false : isEnabled;
		enableControl(spnBkpSetSize, isEnabled );
	}


	/**
	 * Enabling the fields does not copy their text into the map; the caller runs
	 * populateFileNameFormats for that.
	 */
	private void enableBkpFileFormatOptions(boolean isEnable)
	{
		enableControl(txtFRAFormat, isEnable );
		enableControl(txtDataFileFormat, isEnable );
		enableControl(txtArchiveFileFormat, isEnable );
		enableControl(txtControlFileFormat, isEnable );
	}

	private void enableArchiveMaxOptions( boolean isEnable )
	{
		enableControl( spnDelBkpFileSetNumber, isEnable );
		enableControl( spnDelBkpSetSize, isEnable );
	}

	private void enableDeleteAfterOptions(boolean isEnable)
	{
		enableControl( spnDeleteAfterCopyNumber , isEnable);
	}


	/**
	 * Calls setEnabled only on a real change. Disabling a JCheckBox also clears its selection. For
	 * example, putBackupDatafileArgValues with the flag set disables chkSkipReadOnly and so
	 * unchecks it. Other controls, such as the combo box, keep their value when disabled.
	 */
	private void enableControl( JComponent control, boolean isEnable )
	{
		if ( control.isEnabled() != isEnable )
			control.setEnabled( isEnable );
		if ( (control instanceof JCheckBox) && (isEnable == false) )
			( (JCheckBox) control ).setSelected( false );
	}

	/**
	 * Reads the provider on every call, so it follows whichever node is current.
	 */
	public ClassNode getClassNode()
	{
		return classNodeProvider_.getCurrentClassNode();
	}

	/**
	 * Rebuilding the map first throws away unsaved edits, then pushes the stored or default values
	 * into the controls. isReloading stays true for the whole fill, so the handlers do not rewrite
	 * the map from half-filled controls.
	 */
	public void showTab()
	{
		makeSelectedValuesMap();
		isReloading = true;
		putBackupDatafileArgValues(selectedValuesMap.get("ORA_BKUP_DATA_FILE_ARGS"));
		putFileNameFormatValues(selectedValuesMap.get(FILE_FORMAT_ID));
		putBackupSetFormatId(selectedValuesMap.get("ORA_BKUP_SET_ID"));
		putArchiveLogArgValues(selectedValuesMap.get("ORA_BKUP_ARCH_LOG_ARGS"));
		isReloading = false;
		// Adds listeners after the first fill only, so they are never registered twice.
		if (!isTabShown)
			addActionListners();
		isTabShown = true;
		hasAttributesChanged = false;
	}
	
	/**
	 * A null identifier leaves the text field unchanged; makeSelectedValuesMap always stores a
	 * string here.
	 */
	private void putBackupSetFormatId(Properties defaultBkpSetId)
	{
		putUpdatedValue(defaultBkpSetId.getProperty("ORA_BKUP_SET_ID"), txtBkpSetIdentifier, true);
	}
	
	/**
	 * Any key in the format entry counts as custom formats. Then each field takes its stored key.
	 * A missing archive or control key is null, so that field keeps its current text, while a
	 * missing data or FRA key becomes "" through retValidString. With no custom formats, all four
	 * fields reset to their default patterns and are disabled.
	 */
	private void putFileNameFormatValues(Properties defaultFileNameFormat)
	{
		boolean isSelected = (defaultFileNameFormat != null && defaultFileNameFormat.size()>0)? true : false;
		String fileNameFormat = null; 
		fileNameFormat = isSelected ? defaultFileNameFormat.getProperty("ORA_BKUP_ARCH_FILE_NAME_FMT")	:"arch_d%d_u%u_s%s_p%p_t%t";	
		putUpdatedValue(fileNameFormat, txtArchiveFileFormat, isSelected);
		fileNameFormat = isSelected ? defaultFileNameFormat.getProperty("ORA_BKUP_CTRL_FILE_NAME_FMT") :"ctrl_d%d_u%u_s%s_p%p_t%t";
		putUpdatedValue(fileNameFormat, txtControlFileFormat, isSelected);		
		String dataFileNameFormat =  isSelected ? defaultFileNameFormat.getProperty("ORA_BKUP_DATA_FILE_NAME_FMT"):"bk_d%d_u%u_s%s_p%p_t%t";
		fileNameFormat = retValidString(dataFileNameFormat);
		putUpdatedValue(fileNameFormat, txtDataFileFormat, isSelected);		
		fileNameFormat = isSelected ? defaultFileNameFormat.getProperty("ORA_BKUP_FRA_FILE_NAME_FMT") :"fra_d%d_u%u_s%s_p%p_t%t";
		fileNameFormat = retValidString(fileNameFormat);
		putUpdatedValue(fileNameFormat, txtFRAFormat, isSelected);
		chkSpecifyBkpFileNameFormat.setSelected(isSelected);		
		enableBkpFileFormatOptions(isSelected);
	}

	/**
	 * Returns early on null or empty arguments and leaves the controls untouched. Keys are matched
	 * case-insensitively, and the loop order follows the Properties hash, not insertion order.
	 */
	private void putBackupDatafileArgValues(Properties defaultForBkpArgs)
	{
		if( defaultForBkpArgs==null ||defaultForBkpArgs.size()<=0)
			return;
		Enumeration keys = defaultForBkpArgs.keys();		
		// Read before the loop because the limit keys may come before SPECIFY_MAX_LIMITS in the
		// enumeration. A missing or unparsable value gives -1, which means false.
		boolean isMaxSpecified = convertInt2Boolean(convertString2Int(defaultForBkpArgs.getProperty("SPECIFY_MAX_LIMITS")));
		boolean setControls = !isFRABkpTypeSelected ? true : false ;
		// With the flag set, these calls disable the skip and offline check boxes and so uncheck
		// them. The combo box and spnBkpSetSize are only disabled.
		enableControl(chkSkipReadOnly, setControls);
		enableControl(comboSkipOptions, setControls);
		enableControl(chkSkipOffline,setControls);
		enableControl(chkColdOfflineBkp, setControls );
		enableControl(spnBkpSetSize, setControls );
		while(keys.hasMoreElements())
		{
			String key = (String) keys.nextElement();
			String value = defaultForBkpArgs.getProperty(key);	
			if (value == null) continue;
			if(key.equalsIgnoreCase("NUM_STREAMS"))
			{
				// An unparsable stream count gives -1, which putUpdatedValue replaces with 1.
				putUpdatedValue(spnParallelStreamNumber,convertString2Int(value),1);
			}
			else if(key.equalsIgnoreCase("SKIP_READ_ONLY"))
			{
				if (setControls)
				{
					String skipReadOnlyVal = value;
					// FORCE_READ_ONLY wins over SKIP_READ_ONLY. FORCE_READ_ONLY=1 selects FORCE
					// and checks the box; otherwise SKIP_READ_ONLY=1 selects SKIP. If neither is
					// 1, the box is unchecked and the combo box is disabled but keeps its previous
					// item.
					value = defaultForBkpArgs.getProperty("FORCE_READ_ONLY");
					int forceRadOnly = convertString2Int(value);
					if (forceRadOnly == 1)
						comboSkipOptions.setSelectedItem(FORCE_STRING);
					else
					{ 
						forceRadOnly = convertString2Int(skipReadOnlyVal);
						if ( forceRadOnly == 1)
							comboSkipOptions.setSelectedItem(SKIP_STRING);
					}
					chkSkipReadOnly.setSelected(convertInt2Boolean(forceRadOnly));
					enableControl(comboSkipOptions, convertInt2Boolean(forceRadOnly));
				}
			}
			else if(key.equalsIgnoreCase("OFFLINE"))
			{
				int offline = convertString2Int(value);
				if (setControls)
					chkColdOfflineBkp.setSelected(convertInt2Boolean(offline));			
			}
			else if(key.equalsIgnoreCase("SKIP_OFFLINE"))
			{
				int skipOffline = convertString2Int(value);
				if (setControls)
					chkSkipOffline.setSelected(convertInt2Boolean(skipOffline));
			}
			else if(key.equalsIgnoreCase("SPECIFY_MAX_LIMITS"))
			{
				int specifyMaxLimits = convertString2Int(value);
				setSelectedCheckbox(chkSpecifyTablespaceMax, convertInt2Boolean(specifyMaxLimits));
			}
			else if (isMaxSpecified)
			{
				if(key.equalsIgnoreCase("READ_RATE"))
				{
					putUpdatedValue(spnReadRate,convertString2Int(value),0);
				}
				else if(key.equalsIgnoreCase("SIZE_BACKUP_PIECE"))
				{
					putUpdatedValue(spnBkpPieceSize,convertString2Int(value),0);
				}
				else if(key.equalsIgnoreCase("NUM_OPEN_FILES"))
				{
					putUpdatedValue(spnOpenFileNumber,convertString2Int(value),0);
				}
				else if(key.equalsIgnoreCase("NUM_FILES_PER_BACKUP_SET"))
				{
					putUpdatedValue(spnBkpFileSetNumber,convertString2Int(value),0);
				}
				else if(key.equalsIgnoreCase("SIZE_BACKUP_SET"))
				{
					if (setControls)
						putUpdatedValue(spnBkpSetSize, convertString2Int(value),0);
				}
			}
		}
		// Applied after the loop so the enabled state matches isMaxSpecified whatever order the
		// keys came in.
		enableTableSpaceOptions(isMaxSpecified);
	}
	
	/**
	 * Like the data file load, it returns early on null or empty arguments. The absence of
	 * DELETE_ARCH_LOGS_AFTER_COPIES means delete-after-copy is off, matching how
	 * populateArchLogArgs leaves the key out when the box is unchecked.
	 */
	private void putArchiveLogArgValues(Properties defaultArchLogArgs)
	{	
		if(defaultArchLogArgs==null ||defaultArchLogArgs.size()<=0)
			return;
		Enumeration keys = defaultArchLogArgs.keys();		
		boolean isDeleteAfterCopy = false;
		boolean isRedoChecked = false;
		// Fixed before the loop so the limit keys are honoured in any key order.
		boolean isMaxSpecified = convertInt2Boolean(convertString2Int(defaultArchLogArgs.getProperty("SPECIFY_MAX_LIMITS")));
		boolean setControls = !isFRABkpTypeSelected ? true : false ;
		// With the flag set, this unchecks and disables include-logs, and isRedoChecked stays
		// false.
		enableControl(chkIncludeRedoLog, setControls);
		while(keys.hasMoreElements())
		{
			String key = (String) keys.nextElement();
			String value = defaultArchLogArgs.getProperty(key);	
			if(value==null)continue;
			if(key.equalsIgnoreCase("DELETE_ARCH_LOGS_AFTER_COPIES"))
			{
				int deleteCopy = convertString2Int(value);			
				putUpdatedValue(spnDeleteAfterCopyNumber,deleteCopy, 1);
				// Any value of 0 or more turns delete-after-copy on. For example, "3" sets the
				// spinner to 3 and checks the box, while "x" parses to -1, so the spinner gets 1
				// and the box stays unchecked.
				isDeleteAfterCopy = (deleteCopy >= 0) ? true : false; 
			}
			else if(key.equalsIgnoreCase("NUM_STREAMS"))
			{
				int stream = convertString2Int(value);
				putUpdatedValue(spnDelParallelStreamNumber,stream,1);
			}
			else if(key.equalsIgnoreCase("INCLUDE_ARCH_LOGS"))
			{
				if (setControls)
				{
					int archLogs = convertString2Int(value);
					setSelectedCheckbox(chkIncludeRedoLog, convertInt2Boolean(archLogs));
					isRedoChecked = (archLogs > 0) ? true : false;
				}
			}
			else if(key.equalsIgnoreCase("SPECIFY_MAX_LIMITS"))
			{
				int specifyMaxLimits = convertString2Int(value);
				setSelectedCheckbox(chkSpecifyArchiveMax, convertInt2Boolean(specifyMaxLimits));
			}
			else if(isMaxSpecified)
			{
				if(key.equalsIgnoreCase("NUM_FILES_PER_BACKUP_SET"))
				{
					putUpdatedValue(spnDelBkpFileSetNumber,convertString2Int(value),0);
				}
				else if(key.equalsIgnoreCase("SIZE_BACKUP_SET"))
				{
					putUpdatedValue(spnDelBkpSetSize,convertString2Int(value),0);
				}
			}
			// Depends only on isMaxSpecified, which is fixed before the loop, so every call sets
			// the same state.
			enableArchiveMaxOptions(isMaxSpecified);
		}
		// When the key was absent or invalid, the spinner goes back to 1 so a later re-check
		// starts from 1.
		if (! isDeleteAfterCopy)
			putUpdatedValue(spnDeleteAfterCopyNumber,1, 1);
		enableDeleteAfterOptions(isDeleteAfterCopy);
		setSelectedCheckbox( chkDeleteAfterCopy, isDeleteAfterCopy);
		// Runs after the loop, so include-logs ends up checked only if INCLUDE_ARCH_LOGS was read
		// as a positive value while the controls were enabled.
		setSelectedCheckbox( chkIncludeRedoLog, isRedoChecked);
	}
	
	/**
	 * Accepts null and does nothing when the box is already in the wanted state.
	 */
	private void setSelectedCheckbox(JCheckBox checkbox, boolean isSelected)
	{
		if(checkbox != null && checkbox.isSelected() != isSelected)
				checkbox.setSelected(isSelected);
	}
	
	/**
	 * A null value leaves the field's current text in place; any other string, including "",
	 * replaces it.
	 */
	private void putUpdatedValue(String value, JTextField control, boolean isEnable)
	{
		if(value!=null && value.length()>=0)
			control.setText(value);
	}
	
	/**
	 * Replaces negative values, such as the -1 that convertString2Int returns for a missing key,
	 * with the given default before setting the spinner.
	 */
	private void putUpdatedValue(JVNumberSpinner control, int value, int deafault)
	{
		value = value < 0 ? deafault: value;
		control.setValue(value);
	}
	
	/**
	 * Returns -1 for null or unparsable input and prints the stack trace of the parse error. For
	 * example, "12" gives 12, while null and "x" both give -1. Because of this sentinel, a key
	 * missing on both sides of a comparison counts as equal.
	 */
	private int convertString2Int(Object stringValue)
	{
		int retVal = -1;
		try
		{
			if((stringValue!=null))
				retVal = Integer.parseInt(stringValue.toString());
		}catch(NumberFormatException nfe){
			nfe.printStackTrace();
		}
		return retVal;
	}
	private int convertBoolean2Int(boolean booleanValue) {
		return (booleanValue ? 1 : 0);
	}
	/**
	 * Only 1 maps to true; 0, 2 and -1 all give false.
	 */
	private boolean convertInt2Boolean(int IntValue) {
		return (IntValue == 1 ? true : false);
	}
	public void cleanupTab() {	}
	
	@Override
	public String getHelpID() {
		return null;
	}	

	/**
	 * Evaluated against the current class node at each call. Both values must match: class type 4
	 * and a non-zero client list type.
	 */
	@Override
	public boolean isTabAllowed()
	{
		int 	classPolicyType	= getClassNode().getClassType();
		int clientListType = getClassNode().getAttributes().getClientListType();
		return (
			classPolicyType == 4 &&
			clientListType != 0
			);
	}	
	
	public boolean isApplyButtonAllowed()
	{
		return true;
	}
	
	// compares the edited values with the values stored in the policy attributes
	public boolean hasAttributesChanged()
	{		
		// Before the first showTab it returns the cached value, which starts as false. With the
		// flag set, the entries are first rebuilt from the controls so that the keys the flag
		// excludes are dropped before comparing.
		if(isTabShown)
		{
			if (isFRABkpTypeSelected) // refresh the map, as some arguments remain applicable in case of FRA 
			{
				populateTablespaceArgs();
				populateArchLogArgs();	
			}
			// Checks in order the identifier, archive arguments, data file arguments and file name
			// formats, and stops at the first that reports a change. The result is true if any of
			// them differs.
			hasAttributesChanged = hasBackupSetIdChanged() ? hasBackupSetIdChanged() : hasArchiveLogArgsChanged() ? hasArchiveLogArgsChanged() :
				hasTablespaceArgsChanged() ? hasTablespaceArgsChanged() : hasFileNameFormatChanged() ?hasFileNameFormatChanged() :false; 
		}
		return hasAttributesChanged;
	}
	
	/**
	 * A null map entry or null stored arguments count as changed. Otherwise six keys are compared
	 * as integers. For example, stored arguments without DELETE_ARCH_LOGS_AFTER_COPIES compared
	 * with a map value of "1" give -1 against 1, which is a change. A policy with no stored
	 * arguments, shown with defaults, reports a change.
	 */
	private boolean hasArchiveLogArgsChanged()
	{
		Properties updatedValue = selectedValuesMap.get("ORA_BKUP_ARCH_LOG_ARGS");
		Properties defaultValue = policyAttributes.getOraBkupArchLogArgs();
		boolean hasChanged = false;
		
		if (updatedValue == null)
			hasChanged = true;
		else if (defaultValue == null)
			hasChanged = true;
		else
		{
			hasChanged = hasChanged? hasChanged : convertString2Int(defaultValue.getProperty("DELETE_ARCH_LOGS_AFTER_COPIES")) != convertString2Int(updatedValue.getProperty("DELETE_ARCH_LOGS_AFTER_COPIES"))? true :false;
			hasChanged = hasChanged? hasChanged : convertString2Int(defaultValue.getProperty("NUM_STREAMS")) != convertString2Int(updatedValue.getProperty("NUM_STREAMS"))? true :false;
			hasChanged = hasChanged? hasChanged : convertString2Int(defaultValue.getProperty("NUM_FILES_PER_BACKUP_SET")) != convertString2Int(updatedValue.getProperty("NUM_FILES_PER_BACKUP_SET"))? true :false;
			hasChanged = hasChanged? hasChanged : convertString2Int(defaultValue.getProperty("SIZE_BACKUP_SET")) != convertString2Int(updatedValue.getProperty("SIZE_BACKUP_SET"))? true :false;
			hasChanged = hasChanged? hasChanged : convertString2Int(defaultValue.getProperty("INCLUDE_ARCH_LOGS")) != convertString2Int(updatedValue.getProperty("INCLUDE_ARCH_LOGS"))? true :false;
			hasChanged = hasChanged? hasChanged : convertString2Int(defaultValue.getProperty("SPECIFY_MAX_LIMITS")) != convertString2Int(updatedValue.getProperty("SPECIFY_MAX_LIMITS"))? true :false;
		}
		return hasChanged;
	}
	
	/**
	 * Same rule as the archive check over eleven data file keys. A key missing on both sides
	 * compares as -1 against -1 and is not a change.
	 */
	private boolean hasTablespaceArgsChanged()
	{
		Properties updatedValue = selectedValuesMap.get("ORA_BKUP_DATA_FILE_ARGS");
		Properties defaultValue = policyAttributes.getOraBkupDataFileArgs();
		boolean hasChanged = false;
		
		if (updatedValue == null)
			hasChanged = true;
		else if (defaultValue == null)
			hasChanged = true;
		else
		{
			hasChanged = hasChanged? hasChanged : convertString2Int(defaultValue.getProperty("NUM_STREAMS")) != convertString2Int(updatedValue.getProperty("NUM_STREAMS"))? true :false;
			hasChanged = hasChanged? hasChanged : convertString2Int(defaultValue.getProperty("SKIP_READ_ONLY")) != convertString2Int(updatedValue.getProperty("SKIP_READ_ONLY"))? true :false;
			hasChanged = hasChanged? hasChanged : convertString2Int(defaultValue.getProperty("FORCE_READ_ONLY")) != convertString2Int(updatedValue.getProperty("FORCE_READ_ONLY"))? true :false;
			hasChanged = hasChanged? hasChanged : convertString2Int(defaultValue.getProperty("OFFLINE")) != convertString2Int(updatedValue.getProperty("OFFLINE"))? true :false;
			hasChanged = hasChanged? hasChanged : convertString2Int(defaultValue.getProperty("SKIP_OFFLINE")) != convertString2Int(updatedValue.getProperty("SKIP_OFFLINE"))? true :false;
			hasChanged = hasChanged? hasChanged : convertString2Int(defaultValue.getProperty("SPECIFY_MAX_LIMITS")) != convertString2Int(updatedValue.getProperty("SPECIFY_MAX_LIMITS"))? true :false;
			hasChanged = hasChanged? hasChanged : convertString2Int(defaultValue.getProperty("READ_RATE")) != convertString2Int(updatedValue.getProperty("READ_RATE"))? true :false;
			hasChanged = hasChanged? hasChanged : convertString2Int(defaultValue.getProperty("SIZE_BACKUP_PIECE")) != convertString2Int(updatedValue.getProperty("SIZE_BACKUP_PIECE"))? true :false;
			hasChanged = hasChanged? hasChanged : convertString2Int(defaultValue.getProperty("NUM_OPEN_FILES")) != convertString2Int(updatedValue.getProperty("NUM_OPEN_FILES"))? true :false;
			hasChanged = hasChanged? hasChanged : convertString2Int(defaultValue.getProperty("NUM_FILES_PER_BACKUP_SET")) != convertString2Int(updatedValue.getProperty("NUM_FILES_PER_BACKUP_SET"))? true :false;
			hasChanged = hasChanged? hasChanged : convertString2Int(defaultValue.getProperty("SIZE_BACKUP_SET")) != convertString2Int(updatedValue.getProperty("SIZE_BACKUP_SET"))? true :false;
		}
		return hasChanged;
	}	
	
	/**
	 * Only the exact FORCE string gives 1; SKIP or any other item gives 0.
	 */
	private int convertForceString2Int(Object strObject)
	{
		int val = 0;
		String str = (String) strObject;
		if(str.equals(FORCE_STRING)) 
			val = 1;
		return val;
	}
	/**
	 * Compares trimmed strings, so null, "" and spaces are all equal. For example, a stored null
	 * with an empty format entry gives "" against "", which is no change.
	 */
	private boolean hasFileNameFormatChanged()
	{		
		Properties updatedValue = selectedValuesMap.get(FILE_FORMAT_ID);
		boolean hasChanged = false;
		String defaultValue = null; 
		defaultValue = policyAttributes.getOraBkupArchFileNameFmt();
		hasChanged = hasChanged?hasChanged: !retValidString(defaultValue).equals(retValidString(updatedValue.getProperty("ORA_BKUP_ARCH_FILE_NAME_FMT"))) ? true :false;
		
		defaultValue = policyAttributes.getOraBkupCtrlFileNameFmt();
		hasChanged = hasChanged?hasChanged: !retValidString(defaultValue).equals(retValidString(updatedValue.getProperty("ORA_BKUP_CTRL_FILE_NAME_FMT"))) ? true :false;
		
		defaultValue = policyAttributes.getOraBkupDataFileNameFmt();
		hasChanged = hasChanged?hasChanged: !retValidString(defaultValue).equals(retValidString(updatedValue.getProperty("ORA_BKUP_DATA_FILE_NAME_FMT"))) ? true :false;
		
		defaultValue = policyAttributes.getOraBkupFraFileNameFmt();
		hasChanged = hasChanged?hasChanged:!retValidString(defaultValue).equals(retValidString(updatedValue.getProperty("ORA_BKUP_FRA_FILE_NAME_FMT"))) ? true :false;
		return hasChanged;
	}
	/**
	 * Mutates the existing identifier Properties in place. The argument entries, by contrast, are
	 * replaced with new objects.
	 */
	private void populateBackupSetId() 
	{
		String updatedValue = null;
		Properties prop = null;
		updatedValue = txtBkpSetIdentifier.getText();
		prop = selectedValuesMap.get("ORA_BKUP_SET_ID");
		prop.setProperty("ORA_BKUP_SET_ID", retValidString(updatedValue));
	}

	/**
	 * When the box is checked, all four trimmed field texts overwrite the existing entry. When it
	 * is unchecked, the entry is replaced with an empty Properties.
	 */
	private void populateFileNameFormats()
	{
		Properties fileFormat = selectedValuesMap.get(FILE_FORMAT_ID);
		if (fileFormat != null || !fileFormat.isEmpty())
		{
			if (chkSpecifyBkpFileNameFormat.isSelected())
			{		
				fileFormat.put("ORA_BKUP_DATA_FILE_NAME_FMT", retValidString(txtDataFileFormat.getText()));
				fileFormat.put("ORA_BKUP_FRA_FILE_NAME_FMT", retValidString(txtFRAFormat.getText()));
				fileFormat.put("ORA_BKUP_CTRL_FILE_NAME_FMT",retValidString(txtControlFileFormat.getText()));
				fileFormat.put("ORA_BKUP_ARCH_FILE_NAME_FMT",retValidString(txtArchiveFileFormat.getText()));
			}
			else
			{
				Properties backupFileNameFormat = new Properties ();
				selectedValuesMap.put(FILE_FORMAT_ID, backupFileNameFormat);			
			}
		}
	}
	
	/**
	 * Compares trimmed strings, so a stored null and an empty field count as equal.
	 */
	private boolean hasBackupSetIdChanged()
	{
		String defaultValue = null;
		Properties updatedValue = null;
		defaultValue = policyAttributes.getOraBkupSetId();
		updatedValue = selectedValuesMap.get("ORA_BKUP_SET_ID");
		return !retValidString(defaultValue).equals(retValidString(updatedValue.getProperty("ORA_BKUP_SET_ID")))? true :false;
	}
	
	// returns the trimmed string, or a blank string if it is null or empty
	private String retValidString(String stringValue)
	{
		String validString = "";
		// Strings of only spaces also end up as "", because trim runs after the length test.
		if (stringValue != null && stringValue.length() > 0)
			validString = stringValue.trim();
		return validString;
	}

	/**
	 * Returns null when custom formats are off. Otherwise it returns the trimmed value last
	 * written to the map, or "" if the key is missing. The text field itself is not read.
	 */
	public String getOraBkupDataFileNameFmt()
	{
		String dataFileNameFormat = null;
		if(chkSpecifyBkpFileNameFormat.isSelected())
		{
			dataFileNameFormat = selectedValuesMap.get(FILE_FORMAT_ID).getProperty("ORA_BKUP_DATA_FILE_NAME_FMT");
			dataFileNameFormat  = retValidString(dataFileNameFormat);
		}
		return dataFileNameFormat;
	}

	/**
	 * Same rule as the data file getter, for the archive log format.
	 */
	public String getOraBkupArchFileNameFmt()
	{
		String archFileNameFormat = null;
		if(chkSpecifyBkpFileNameFormat.isSelected()) 
		{
			archFileNameFormat = selectedValuesMap.get(FILE_FORMAT_ID).getProperty("ORA_BKUP_ARCH_FILE_NAME_FMT");
			archFileNameFormat  = retValidString(archFileNameFormat);
		}
		return archFileNameFormat;
	}
	
	/**
	 * Same rule, for the control file format.
	 */
	public String getOraBkupCtrlFileNameFmt()
	{
		String ctrlFileNameFormat = null;
		if(chkSpecifyBkpFileNameFormat.isSelected()) 
		{
			ctrlFileNameFormat = selectedValuesMap.get(FILE_FORMAT_ID).getProperty("ORA_BKUP_CTRL_FILE_NAME_FMT");
			ctrlFileNameFormat  = retValidString(ctrlFileNameFormat);
		}
		return ctrlFileNameFormat;
	}
	
	/**
	 * Same rule, for the FRA format.
	 */
	public String getOraBkupFraFileNameFmt()
	{
		String fraFileNameFormat = null;
		if(chkSpecifyBkpFileNameFormat.isSelected()) 
		{
			fraFileNameFormat = selectedValuesMap.get(FILE_FORMAT_ID).getProperty("ORA_BKUP_FRA_FILE_NAME_FMT");
			fraFileNameFormat  = retValidString(fraFileNameFormat);
		}
		return fraFileNameFormat;
	}
	
	/**
	 * Reads the map rather than the text field, so it reflects the last text event after the first
	 * showTab.
	 */
	public String getOraBkupSetId()
	{
		return retValidString(selectedValuesMap.get("ORA_BKUP_SET_ID").getProperty("ORA_BKUP_SET_ID"));
	}
	
	/**
	 * Returns the object held in the map. A later edit puts a new object in the map instead of
	 * changing this one.
	 */
	public Properties getOraBkupDataFileArgs()
	{
		return selectedValuesMap.get("ORA_BKUP_DATA_FILE_ARGS");
	}
	/**
	 * Builds a new Properties on every call, so a key is present only if it is set here. With skip
	 * read-only checked, FORCE gives SKIP_READ_ONLY=0 and FORCE_READ_ONLY=1, SKIP gives 1 and 0,
	 * and an unchecked box gives 0 and 0. With the flag set, the skip, force and offline keys and
	 * SIZE_BACKUP_SET are all left out.
	 */
	private void populateTablespaceArgs()
	{
		boolean setControls = ! isFRABkpTypeSelected;
		Properties dataFileArgs = new Properties();
		dataFileArgs.setProperty("NUM_STREAMS",spnParallelStreamNumber.getNumber().toString());
		dataFileArgs.setProperty("SKIP_READ_ONLY", ""+convertBoolean2Int(chkSkipReadOnly.isSelected())); 
		if (setControls)
		{
			if (chkSkipReadOnly.isSelected())
			{
				int forceReadVal = convertForceString2Int(comboSkipOptions.getSelectedItem());
				if (forceReadVal == 1)
					dataFileArgs.setProperty("SKIP_READ_ONLY", "0");
				dataFileArgs.setProperty("FORCE_READ_ONLY", ""+forceReadVal); 
			}
			else
				dataFileArgs.setProperty("FORCE_READ_ONLY", "0");
			dataFileArgs.setProperty("OFFLINE", ""+convertBoolean2Int(chkColdOfflineBkp.isSelected()));
			dataFileArgs.setProperty("SKIP_OFFLINE", ""+convertBoolean2Int(chkSkipOffline.isSelected()));
		}
		else
		{
			dataFileArgs.remove("OFFLINE");
			dataFileArgs.remove("SKIP_OFFLINE");
			dataFileArgs.remove("FORCE_READ_ONLY");
			dataFileArgs.remove("SKIP_READ_ONLY");
		}
		// SPECIFY_MAX_LIMITS is always written. The five limit keys are present only when it is 1,
		// which is the rule putBackupDatafileArgValues relies on when loading.
		dataFileArgs.setProperty("SPECIFY_MAX_LIMITS", ""+convertBoolean2Int(chkSpecifyTablespaceMax.isSelected()));
		if(chkSpecifyTablespaceMax.isSelected())
		{
			dataFileArgs.setProperty("SPECIFY_MAX_LIMITS", ""+convertBoolean2Int(chkSpecifyTablespaceMax.isSelected()));
			dataFileArgs.setProperty("NUM_OPEN_FILES", spnOpenFileNumber.getNumber().toString());
			dataFileArgs.setProperty("READ_RATE", spnReadRate.getNumber().toString());
			dataFileArgs.setProperty("SIZE_BACKUP_PIECE", spnBkpPieceSize.getNumber().toString());
			dataFileArgs.setProperty("NUM_FILES_PER_BACKUP_SET", spnBkpFileSetNumber.getNumber().toString());
			if (setControls)
				dataFileArgs.setProperty("SIZE_BACKUP_SET", spnBkpSetSize.getNumber().toString());
			else
				dataFileArgs.remove("SIZE_BACKUP_SET");
		}
		else
		{
			dataFileArgs.remove("NUM_OPEN_FILES");
			dataFileArgs.remove("READ_RATE");
			dataFileArgs.remove("SIZE_BACKUP_PIECE");
			dataFileArgs.remove("NUM_FILES_PER_BACKUP_SET");
			dataFileArgs.remove("SIZE_BACKUP_SET");
		}		
		selectedValuesMap.put("ORA_BKUP_DATA_FILE_ARGS",dataFileArgs);
	}

	/**
	 * Returns the object held in the map; the next control change replaces it.
	 */
	public Properties getOraBkupArchLogArgs()
	{
		return selectedValuesMap.get("ORA_BKUP_ARCH_LOG_ARGS");
	}

	/**
	 * Builds a new Properties on every call. For example, checked delete-after-copy with a spinner
	 * value of 2, include-logs checked and limits unchecked gives NUM_STREAMS,
	 * INCLUDE_ARCH_LOGS=1, DELETE_ARCH_LOGS_AFTER_COPIES=2 and SPECIFY_MAX_LIMITS=0.
	 */
	private void populateArchLogArgs()
	{
		Properties archLogArgs = new Properties();
		boolean setControls = ! isFRABkpTypeSelected;
		archLogArgs.setProperty("NUM_STREAMS",spnDelParallelStreamNumber.getNumber().toString());
		if (setControls)
		{
			if (chkIncludeRedoLog.isSelected())
				archLogArgs.setProperty("INCLUDE_ARCH_LOGS", ""+convertBoolean2Int(chkIncludeRedoLog.isSelected()));
			else
				archLogArgs.setProperty("INCLUDE_ARCH_LOGS", "0");
		}
		else
			archLogArgs.remove("INCLUDE_ARCH_LOGS");
		// The key is left out when the box is unchecked, and putArchiveLogArgValues reads that
		// absence as delete-after-copy off.
		if(chkDeleteAfterCopy.isSelected()){
			archLogArgs.setProperty("DELETE_ARCH_LOGS_AFTER_COPIES", spnDeleteAfterCopyNumber.getNumber().toString());
		}
		else
		{
			archLogArgs.remove("DELETE_ARCH_LOGS_AFTER_COPIES");
		}
		// Always written. The two limit keys follow only when it is 1, and the limit check in
		// hasArchiveLogArgsChanged treats their absence as -1.
		archLogArgs.setProperty("SPECIFY_MAX_LIMITS", ""+convertBoolean2Int(chkSpecifyArchiveMax.isSelected()));
		if (chkSpecifyArchiveMax.isSelected())
		{
			archLogArgs.setProperty("NUM_FILES_PER_BACKUP_SET", spnDelBkpFileSetNumber.getNumber().toString());
			archLogArgs.setProperty("SIZE_BACKUP_SET", spnDelBkpSetSize.getNumber().toString());
		}
		else
		{
			archLogArgs.remove("NUM_FILES_PER_BACKUP_SET");
			archLogArgs.remove("SIZE_BACKUP_SET");
		}
		selectedValuesMap.put("ORA_BKUP_ARCH_LOG_ARGS",archLogArgs);
	}
	/**
	 * A constant that does not depend on the policy or its attributes.
	 */
	@Override
    public int getTabIndex()
    {
        return 4;
    }	
}
