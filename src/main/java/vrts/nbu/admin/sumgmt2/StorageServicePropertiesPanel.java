package vrts.nbu.admin.sumgmt2;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.ListCellRenderer;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.MultilineRadioButton;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.RetentionLevelComboBox;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.StorageUnitComboBox;
import vrts.nbu.admin.StorageUnitDataEnumeration;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.StorageUnitSelectionProvider;
import vrts.nbu.admin.VolumePoolComboBox;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.IDataLoadedListener;
import vrts.nbu.admin.common.StorageUnitConstants;
import vrts.nbu.admin.icache.AnyAvailableStorageUnitData;
import vrts.nbu.admin.icache.GlobalAttrInfo;
import vrts.nbu.admin.icache.GlobalAttrPortal;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.StorageUnitGroup;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.intf.IStorageDestinationRetentionType;
import vrts.nbu.admin.icache.intf.IStorageDestinationUsageType;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.nbu.admin.icache.storageunit.dto.TargetStorageUnitInfo;

/**
 * Holds both the widgets and the selections that callers set before data arrives, so one instance
 * keeps state across operation switches; all layout changes reuse the same widget objects inside
 * freshly built sub-panels.
 */
public class StorageServicePropertiesPanel extends JPanel implements StorageUnitConstants, LocalizedConstants, EditStorageServiceDestinationPanel , NBUConstants
{
        /**
         * Sentinel returned by getSelectedStorageUnit while the remote-master radio is selected,
         * or as a prefix plus ":" and the import SLP while new target is selected.
         * setSelectedStorageUnit treats the same literal as "no storage unit".
         */
        private static final String REMOTE_MASTER = "*Remote*Master*";
	//panels 	
	static final String WINDOWS_PREFERENCE_PANEL = "windowsPreferencePanel";
	static final String TEMP_PANEL = "temp";
	
	/**
	 * True while the preference card is shown; handleUseForSelection resets it because each layout
	 * builds a new card panel that starts on TEMP_PANEL.
	 */
	private boolean isWindowsPreference;

	//labels
	private CommonLabel lblStunit;
	private CommonLabel lblVolPool;
	private CommonLabel lblServerGroup;
	private CommonLabel lblDesiredCache;
	private CommonLabel lblRetention;
    private CommonLabel lblAltReadServer;

	//combo boxes
	private InnerStorageUnitComboBox  cmbStUnits;
	private VolumePoolComboBox cmbVolPools;
	private ShareGroupComboBox cmbServerGroup;
	private InnerRetentionLevelComboBox cmbDesiredCache;
	private InnerRetentionLevelComboBox cmbRetentionLevel;
	private AlternateReadServerComboBox cmbAltReadServer;
    private LightComboBox cmbOperation;
	private CommonCheckBox chkPreserveMultiplexing;	
	 /**
	  * Shared by every instance because it is static; it is the "any available" entry inserted
	  * first in the storage unit list for SNAPSHOT and selected when no storage unit was
	  * remembered.
	  */
	 protected static final AnyAvailableStorageUnitData ANY_AVAILABLE_DATA = new AnyAvailableStorageUnitData();
	
	/**
	 * Sentinels exchanged with the caller in place of null or empty values; ANY_POINTER and
	 * NONE_POINTER map to and from the localized ANY_STRING and NONE_STRING in the server group
	 * setter and getter.
	 */
	private static final String NULL_POINTER = "*NULL*";
	private static final String ANY_POINTER = "*ANY*";
        private static final String NONE_POINTER = "*NONE*";
        /**
         * Compared case-insensitively by ComboBoxSeparatorRenderer to choose a bold font.
         */
        public static final String LOCAL_MASTER ="Local master";

	/**
	 * Values remembered by the setSelected* methods so that the matching dataLoaded can apply them
	 * after the lists arrive; selectedShareGroup starts as ANY_STRING and selectedRL as level 0.
	 */
	private String selectedARS = "";
    private String selectedShareGroup = ANY_STRING;
	private int selectedRL = 0;
	/**
	 * Mode 1 is the only value tested: it keeps an unrecognised window-close option and, in
	 * StorageListener, fills the target combos at once from the remembered values.
	 */
	private int dialogMode = 0;
	private String selectedSTU = null;
    private String selectedTargetMasterServer = null;
    private String selectedTargetSLP = null;
    /**
     * False means the next popup or master selection starts a fetch; dispose and StorageListener
     * reset both flags.
     */
    private boolean isTargetMasterServerLoaded = false;
    private boolean isTargetSLPsLoaded = false;
	/**
	 * Remembered by setServerGroupsEnable and applied by ShareGroupComboBox.dataLoaded for any
	 * operation other than SNAPSHOT, IMPORT and REPLICATE.
	 */
	private boolean serverGroupEnable = false;
	private static int SNAPSHOT_RETENTION_LEVEL = 9;

	private JVNumberSpinner jobPrioritySpinner;
    private CommonCheckBox overrideDefaultPriority;
    /**
     * Keeps the spinner and its two labels enabled only while the override box is ticked;
     * createPriorityPanel removes it before adding it, so rebuilding the import layout never
     * registers it twice.
     */
    private final ItemListener priorityListener = new ItemListener()
    {
        public void itemStateChanged(ItemEvent e)
        {
            if (e.getSource() == overrideDefaultPriority)
            {
                setJobPriorityState( overrideDefaultPriority.isSelected() );
            }
        }
    };
    private CommonLabel jobLabel;
    private CommonLabel jobInfoLabel;
    /**
     * Its items come from retentionTypeModel, which populateValidRetentionTypes and
     * loadSnapshotDestinationPanel replace as a whole through changeModel.
     */
    private LightComboBox cmbRetentionType;
	
    private CommonLabel lblRetentionType;
    private CommonLabel lblOperation;
    private CommonLabel lblSource;
    private CommonLabel lblSourceTxt;
    private CommonLabel lblSnapshotMediaServer;
	
	private LightComboBox cmbSnapshotMediaServer;
    private MultilineRadioButton btnFinishProcessing;
    private MultilineRadioButton btnCancelProcessing;
    private CommonImageButton btnAdvanced;
    private JVCheckBox deferDuplicationCheckBox;
    
    private JPanel actualWindowPreferencePanel;
    
    /**
     * An item whose text equals this string is drawn as a horizontal separator by
     * ComboBoxSeparatorRenderer.
     */
    private final String SEPARATOR ="SEPARATOR";
    
	/**
	 * Base retention-type lists per usage; populateValidRetentionTypes copies one into a new list
	 * before appending extra types, so these arrays themselves are not changed. For snapshot,
	 * index 1 is RET_MAX_SNAPSHOT, which loadSnapshotDestinationPanel selects.
	 */
	private IStorageDestinationRetentionType[] arrSnapshotDestinationTypes = { IStorageDestinationRetentionType.RET_FIXED,
		IStorageDestinationRetentionType.RET_MAX_SNAPSHOT, IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY };    

	private IStorageDestinationRetentionType[] arrBackupDestinationTypes = { IStorageDestinationRetentionType.RET_FIXED,
		IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY };
    	
	private IStorageDestinationRetentionType[] arrDuplicationDestinationTypes_local = { IStorageDestinationRetentionType.RET_FIXED,
		IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY };
	
	/**
	 * Remote duplication starts from fixed retention only; expire-after-copy is added for
	 * replication only when the parent has fixed retention.
	 */
	private IStorageDestinationRetentionType[] arrDuplicationDestinationTypes_remote = { IStorageDestinationRetentionType.RET_FIXED };
	
	private IStorageDestinationRetentionType[] arrBackupFromSnapshotDestinationTypes = { IStorageDestinationRetentionType.RET_FIXED,
		IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY };
	private  IStorageDestinationRetentionType[] arrImportDestinationTypes = 
		{ IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY };
	
	/**
	 * Both radios share btnGroup and StorageListener; only one can be selected, and
	 * SNAPSHOTREPLICA clears the group so neither is selected.
	 */
	private MultilineRadioButton btnRemoteMaster;
	private ButtonGroup btnGroup;
	/**
	 * Its visibility doubles as a flag: setStorageEnable after a REPLICATE load and the
	 * capacity-managed check for DUPLICATION both read lblLocalStorage.isVisible().
	 */
	private JVLabel lblLocalStorage;    
    private JVRadioButton btnNewTarget;
    
    
	/**
	 * Empty filler that several layouts put in their last row with vertical weight to push content
	 * upward; the loaders also declare a local tempPanel, so the field is reached as
	 * this.tempPanel.
	 */
	JPanel tempPanel;
	
	/**
	 * Model behind cmbRetentionType; replacing its array changes the offered types without
	 * rebuilding the combo.
	 */
	private DefaultArrayComboBoxModel retentionTypeModel;
	
	
	private boolean isParentValidForPRMIntraDest;
	/**
	 * Read by populateValidRetentionTypes: when true, DUPLICATION may offer target retention, and
	 * remote replication may too if the parent destination is not valid.
	 */
	private boolean doesSLPStartWithImport;
    private boolean doesSLPStartWithSnapshot;
    
    private StorageListener listener;
    /**
     * An index of -1 keeps the target-master controls visible in the duplication and
     * backup-from-snapshot layouts even when the parent is a snapshot destination.
     */
    private int selectedIndex;
    
    private CommonLabel lblTargetMasterServer;
    private CommonLabel lblTargetImportSLP;
    private TargetMasterServerComboBox cmbTargetMasterServer;
    private TargetImportSLPComboBox cmbTargetImportSLP;
    
    /**
     * Holds an unrecognised option given in mode 1; getWindowCloseOptions returns it only when
     * neither window-close radio is selected.
     */
    private String oldWindowCloseOption ;
    
    
	private boolean isParentSnapshotDestination;
	/**
	 * Set by setRetentionType; setSelectedRetention uses it to choose which level combo gets
	 * selectedRL, and populateValidRetentionTypes keeps it selected if the new list still contains
	 * it.
	 */
	private IStorageDestinationRetentionType selectedRetentionType;
     	
	/**
	 * The source destination; the operation list, source text, targeted-replication checks, target
	 * SLP fetch and disk-group lookup all read it.
	 */
	private StorageServiceDestinationInfo m_parentSSDestinationInfo;
	
	
	/**
	 * hasAllDataLoaded needs all four to be true before setNoBusyCursor restores the saved cursor;
	 * storageUnitsLoaded also lets handleUseForSelection refilter the list for a new operation.
	 */
	private boolean storageUnitsLoaded 		= false;
	private boolean serverGroupsLoaded 		= false;
	private boolean retentionLevelsLoaded 	= false;
    private boolean alternateReadServersLoaded = false;
    

	/**
	 * Rebuilt from scratch by each load*DestinationPanel; addComponents places it once, below the
	 * operation row.
	 */
	private JPanel mainPanel = new JPanel(new GridBagLayout());

    /**
     * Captured by setBusyCursor and restored once every list has loaded; it stays null if
     * setBusyCursor was never called, and then the cursor is left alone.
     */
    private Cursor saveCursor;
	private String selectedDataClassification;
	
	private UIArgumentSupplier m_argSupplier;
	private Dialog parent;
	/**
	 * Full flag word given by the caller; getDeferedFlag changes only bit 0x100, so other bits
	 * pass through unchanged.
	 */
	int deferedFlag;
	private JPanel optDupMsgPanel;
	private boolean showOptDupMsgPanel;
	/**
	 * Filled while building the duplication layout; diskGroupInfoList holds the result of the most
	 * recent optimized-duplication query, and getDiskGroupInfoList returns it.
	 */
	private NBDiskGroupInfo[] diskGroupInfoList = null;
    private String[] srcDiskGroupNameList = null;
    
	public StorageServicePropertiesPanel(Dialog parent, 
	                                     StorageServiceDestinationInfo sourceSSDestinationInfo, 
	                                     UIArgumentSupplier argSupplier, 
	                                     String selectedDataClassification ,
	                                     int mode)
	{                                                                              	
		this.selectedDataClassification = selectedDataClassification;
		this.m_parentSSDestinationInfo = sourceSSDestinationInfo;
		this.m_argSupplier = argSupplier;
                this.parent = parent;
		// The listener has to exist before initilize, which registers it on both target radio
		// buttons.
		listener = new StorageListener();
		this.dialogMode = mode;
		// Builds the widgets and fills the operation and source text first; addComponents then
		// lays out the fixed frame. Both read the fields assigned above.
		initilize();
		addComponents();			
	}

	private void initilize()
	{
		lblSource = new CommonLabel(LBc_SLP_Source);
		lblOperation = new CommonLabel(LBc_SLP_Operation);
		lblRetentionType = new CommonLabel(LBc_Retention_Type);

		lblStunit = new CommonLabel(LBc_STORAGE_UNIT);
		lblVolPool = new CommonLabel(LBc_Volume_Pool);
		lblServerGroup = new CommonLabel(LBc_Server_group);
		lblDesiredCache = new CommonLabel(LBc_Desired_cache_period);
		lblRetention = new CommonLabel(LBc_Retention_Period);
		lblAltReadServer = new CommonLabel(LBc_Read_server);
		lblSnapshotMediaServer = new CommonLabel(LBc_Snapshot_Media_Server);	


        lblTargetMasterServer = new CommonLabel(LBL_Target_MasterServer);
        lblTargetImportSLP = new  CommonLabel(LBL_Target_ImportSLP);
        
        lblTargetMasterServer.setEnabled(false);
        lblTargetImportSLP.setEnabled(false);


		retentionTypeModel = new DefaultArrayComboBoxModel();
		cmbRetentionType=new LightComboBox(retentionTypeModel);
		lblRetentionType.setLabelFor(cmbRetentionType);
		
		// The same 150-pixel width is given to the retention type, desired cache, snapshot media
		// server and retention level combos, so the retention column lines up.
		Dimension dim = cmbRetentionType.getPreferredSize();
		dim.width = 150;
		cmbRetentionType.setPreferredSize(dim);
		cmbRetentionType.setUsingSteppedPopup(true);

		cmbDesiredCache = new InnerRetentionLevelComboBox();
		cmbDesiredCache.setPreferredSize(dim);
		cmbDesiredCache.setUsingSteppedPopup(true);

		cmbSnapshotMediaServer = new LightComboBox();
		cmbSnapshotMediaServer.setPreferredSize(dim);
		lblSnapshotMediaServer.setLabelFor(cmbSnapshotMediaServer);

		cmbRetentionLevel = new InnerRetentionLevelComboBox();
		cmbRetentionLevel.setPreferredSize(dim);
		cmbRetentionLevel.setUsingSteppedPopup(true);

		cmbStUnits = new InnerStorageUnitComboBox(StorageServiceManager.getStorageUnitDataProvider());
		// The storage-side combos share a 300-pixel width and minimum, so the layout keeps them
		// from shrinking when a long name is selected.
		Dimension dim1 = cmbStUnits.getPreferredSize();
		dim1.width = 300;
		cmbStUnits.setPreferredSize(dim1);
		cmbStUnits.setMinimumSize(dim1);
		cmbStUnits.setUsingSteppedPopup(true);
		


        // The selection provider lets the volume pool combo read the storage unit currently
        // selected in cmbStUnits.
        cmbVolPools = new VolumePoolComboBox( StorageServiceManager.getVolumePoolProvider() , 
						              new InnerStorageUnitSelectionProvider());
		cmbVolPools.setUsingSteppedPopup(true);
		cmbVolPools.setPreferredSize(dim1);

		cmbServerGroup = new ShareGroupComboBox();
		cmbServerGroup.setPreferredSize(dim1);
		cmbServerGroup.setUsingSteppedPopup(true);

		cmbOperation = new LightComboBox();
		lblOperation.setLabelFor(cmbOperation);
		cmbOperation.setPreferredSize(dim1);
		cmbOperation.setMinimumSize(dim1);
		
		// Placeholder that setSourceInfo replaces only when a source destination exists.
		lblSourceTxt = new CommonLabel("---");
		lblSource.setLabelFor(lblSourceTxt);		

        cmbAltReadServer = new AlternateReadServerComboBox();
		cmbAltReadServer.setPreferredSize(dim1);
		cmbAltReadServer.setUsingSteppedPopup(true);
		

        // Both target combos start disabled; DropdownLoader type 0 fetches masters and type 1
        // fetches import SLPs when the popup opens, so nothing is queried until the user asks.
        cmbTargetMasterServer = new TargetMasterServerComboBox();
        cmbTargetMasterServer.setUsingSteppedPopup(true);
        cmbTargetMasterServer.setEnabled(false);        
        cmbTargetMasterServer.addPopupMenuListener(new DropdownLoader(0));
        
        cmbTargetImportSLP = new TargetImportSLPComboBox();
        cmbTargetImportSLP.setUsingSteppedPopup(true);
        cmbTargetImportSLP.setEnabled(false);        
        cmbTargetImportSLP.addPopupMenuListener(new DropdownLoader(1));
        

		chkPreserveMultiplexing = new CommonCheckBox(LB_Preserve_Multiplexing);
		chkPreserveMultiplexing.setSelected(false);


        btnRemoteMaster = new MultilineRadioButton();
        btnRemoteMaster.addActionListener(listener);
        lblLocalStorage = new JVLabel(RB_Local_Storage);
        
        btnNewTarget = new  JVRadioButton(RB_New_Target);
        btnNewTarget.addActionListener(listener);
        btnGroup = new ButtonGroup();
        btnGroup.add(btnRemoteMaster);
        btnGroup.add(btnNewTarget);
        
        overrideDefaultPriority = new CommonCheckBox( LAB_JOB_PRIORITY_OVERRIDE_SLP);
        jobLabel = new CommonLabel( LAB_SET_JOB_PRIORITY_SLP);
        jobInfoLabel = new CommonLabel( LAB_JOB_PRIORITY_INFO);
		jobPrioritySpinner = new  JVNumberSpinner(0, 0, 99999, 1);

		deferDuplicationCheckBox = new JVCheckBox(LB_SLP_Deferred_Duplication);
        
		btnAdvanced = new CommonImageButton(LB_Advanced_Button_SLP);
		// Flips actualWindowPreferencePanel between its two cards; it reads the field at click
		// time, so it always acts on the panel built by the latest layout.
		btnAdvanced.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				CardLayout cl = (( CardLayout )actualWindowPreferencePanel.getLayout());
				if(!isWindowsPreference){
					cl.show( actualWindowPreferencePanel , WINDOWS_PREFERENCE_PANEL);
					isWindowsPreference = true;
				}else{
					cl.show( actualWindowPreferencePanel , TEMP_PANEL);
					isWindowsPreference = false;
				}
			}
		});
		
		tempPanel = new JPanel();

		//radio buttons for the window close preference
		btnFinishProcessing = new MultilineRadioButton(LB_Finish_Processing_Of_Active_Images);
		btnCancelProcessing = new MultilineRadioButton(LB_Cancel_Processing_Of_Active_Images);
		ButtonGroup visualizedGroup = new ButtonGroup();
		visualizedGroup.add(btnFinishProcessing);
		visualizedGroup.add(btnCancelProcessing);
		// Finish-processing starts selected, so getWindowCloseOptions returns "SFN" unless a
		// caller or the user picks the other option.
		btnFinishProcessing.setSelected(true);
		
		// The priority controls stay disabled until the override box is ticked or
		// setSelectedJobPriority enables them.
		setJobPriorityState( false );
		populateComboDestination();
		
		setSourceInfo(m_parentSSDestinationInfo);

	}
	
	
	/**
	 * Needs to run before an operation layout is loaded: the duplication, replication and
	 * backup-from-snapshot loaders read isParentSnapshotDestination and selectedIndex, and
	 * populateValidRetentionTypes reads doesSLPStartWithImport.
	 */
	public void setInitialValues(boolean isParentValidForPRMIntraDest, boolean isParentSnapshotDestination,  boolean doesSLPStartWithImport, boolean doesSLPStartWithSnapshot, int selectedIndex)
	{		
		this.isParentValidForPRMIntraDest = isParentValidForPRMIntraDest;
	    this.isParentSnapshotDestination = isParentSnapshotDestination;
	    this.doesSLPStartWithImport = doesSLPStartWithImport;
	    this.doesSLPStartWithSnapshot = doesSLPStartWithSnapshot;		
	    this.selectedIndex = selectedIndex;	    
	}


	/**
	 * Lays out the fixed frame: the operation row at the top with no vertical weight, and
	 * mainPanel below it, taking all extra space.
	 */
	public void addComponents()
	{
		setLayout(new GridBagLayout());


		 GUIHelper.addTo(this, createOperationPanel(), 0,0,1,1,0,0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(2,5,0,5), 0,0);

		
		GUIHelper.addTo(this,mainPanel ,0, 1, 1,1 , 1,1 , 
			GridBagConstraints.NORTHWEST ,
			GridBagConstraints.BOTH, new Insets(5,5,5,5), 0, 0);	
	}
	/**
	 * Builds the top rows: source label and text, operation label and combo, then a separator
	 * spanning four columns.
	 */
	private JPanel createOperationPanel()
	{
		JPanel panel = new JPanel(new GridBagLayout());
		
		JSeparator sep = new JSeparator();

		GUIHelper.addTo(panel, lblSource, 0,0,1,1,0,0, 
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5),0,0);

		GUIHelper.addTo(panel, lblSourceTxt, 1,0,1,1,0,0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5),0,0);
		

		GUIHelper.addTo(panel, lblOperation, 0,1,1,1,0,0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5),0,0);

		GUIHelper.addTo(panel,cmbOperation, 1, 1, 1,1 , .5,.5 ,
				GridBagConstraints.NORTHWEST,	GridBagConstraints.NONE, new Insets(5,5,5,5), 0, 0);

		GUIHelper.addTo(panel, sep, 0, 2, 4, 1, 1, 1,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(2,0,0,0), 0, 0);
		

		return panel;
		
	}

	/**
	 * Returns a new titled panel around the shared priority widgets; Swing moves a component to
	 * its newest parent, so the previous import layout loses them.
	 */
	private JPanel createPriorityPanel()
	{
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), LBc_Import));
		panel.setLayout(new GridBagLayout());	

		overrideDefaultPriority.removeItemListener(priorityListener);
		overrideDefaultPriority.addItemListener(priorityListener);
		
		GUIHelper.addTo(panel, overrideDefaultPriority, 0,0,2,1,1,0, 
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5),0,0);

		GUIHelper.addTo(panel,jobLabel, 0,1,1,1,0,0, 
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,5,5,2),0,0);

		GUIHelper.addTo(panel,jobPrioritySpinner,1, 1, 1,1 , 1,0 ,
			GridBagConstraints.WEST,	GridBagConstraints.HORIZONTAL, new Insets(5,2,5,115), 0, 0);

		GUIHelper.addTo(panel,jobInfoLabel, 0, 2, 2,1 , 1,0 ,
			GridBagConstraints.WEST,	GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5), 0, 0);

		jobLabel.setLabelFor(jobPrioritySpinner);
		jobPrioritySpinner.setFieldWidth(5);
		jobPrioritySpinner.setEmulateCommonNumberSpinner(true);

		return panel;
	}

	
	/**
	 * Builds the storage box row by row with y as the next free row. Example for REPLICATE:
	 * heading at 0, radios at 1 and 2, master label and combo at 3 and 4, SLP label and combo at 5
	 * and 6, local-storage label at 7, storage unit label and combo at 8 and 9.
	 */
	private Container createStoragePanel(IStorageDestinationUsageType usage)
	{
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), LBc_STORAGE));
		
		int y=0;
		// xRange/2 is 1, so the storage unit label and combo take one column.
		int xRange = 2;
		int x=0;
		int indent = 5;
		
		// Only REPLICATE gets the heading above the radio buttons.
		if (usage == IStorageDestinationUsageType.REPLICATE)
		{
			GUIHelper.addTo(panel, new JVLabel(LBL_Send_Backup_to), 0, y, 1, 1, 1,0,
	                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,10,5,5),0,0);
			y++;
		}
		if (usage == IStorageDestinationUsageType.REPLICATE || usage == IStorageDestinationUsageType.SNAPSHOTREPLICA )
        {	
            GUIHelper.addTo(panel, btnRemoteMaster, 0, y, 2, 1, 1,0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5),0,0);
            y++;
            
            GUIHelper.addTo(panel, btnNewTarget, 0, y, 1, 1, 0,0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5),0,0);
            y++;
                     
            int subPanelIndent = 25;
            
            GUIHelper.addTo(panel, lblTargetMasterServer, 0, y, 1, 1, 0,0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,subPanelIndent,1,5),0,0);
            y++;

        	GUIHelper.addTo(panel,cmbTargetMasterServer, 0, y, 1,1 , 1,0 ,
        	        GridBagConstraints.NORTHWEST,	GridBagConstraints.HORIZONTAL, new Insets(0,subPanelIndent,5,5), 0, 0);
        	y++;
        	
            GUIHelper.addTo(panel, lblTargetImportSLP, 0, y, 1, 1, 0,0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,subPanelIndent,1,5),0,0);
            y++;

         	GUIHelper.addTo(panel,cmbTargetImportSLP, 0, y, 1,1 , 1,0 ,
         	        GridBagConstraints.NORTHWEST,	GridBagConstraints.HORIZONTAL, new Insets(0,subPanelIndent,5,5), 0, 0);
         	
         	// Empty label in column 1 next to the SLP combo; it gives that column horizontal
         	// weight.
         	GUIHelper.addTo(panel,new JVLabel(), 1, y, 1,1 , 1,0 ,
         	        GridBagConstraints.NORTHWEST,	GridBagConstraints.HORIZONTAL, new Insets(0,0,5,5), 0, 0);
         	y++;
         	

            // The rows below are indented to 25 so they nest under the local-storage label; other
            // operations keep an indent of 5.
            indent = 25;
            
            GUIHelper.addTo(panel, lblLocalStorage, 0, y,  1, 1, 0,0,
             GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,indent,5,5),0,0);
            y++;
         	
        
        }
		
		// Visibility is reset because an earlier replication layout may have hidden these shared
		// widgets.
		lblStunit.setVisible(true);
		cmbStUnits.setVisible(true);
		GUIHelper.addTo(panel, lblStunit, x,y,xRange/2,1,0,0, 
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,indent ,5,5),0,0);
		y++;

		GUIHelper.addTo(panel,cmbStUnits, x, y, xRange/2,1 , 1,0 ,
			GridBagConstraints.NORTHWEST,	GridBagConstraints.HORIZONTAL, new Insets(0,indent ,5,115), 0, 0);
		y++;

		lblStunit.setLabelFor(cmbStUnits);

		// Volume pool and server group rows exist only for BACKUP, DUPLICATION and
		// BACKUPFROMSNAPSHOT; the server group combo's vertical weight and the empty label after
		// it push the rows to the top.
		if (	usage == IStorageDestinationUsageType.BACKUP || 
				usage == IStorageDestinationUsageType.DUPLICATION  || 
				usage == IStorageDestinationUsageType.BACKUPFROMSNAPSHOT)	
		{
				GUIHelper.addTo(panel, lblVolPool, x, y, 1, 1, 1,0,
		                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,indent ,5,5),0,0);
		        y++;

             
		        GUIHelper.addTo(panel,cmbVolPools, x,y, 1,1 , 1,0 ,
			            GridBagConstraints.NORTHWEST,	GridBagConstraints.HORIZONTAL,new Insets(0,indent ,5,115), 0, 0);
		        y++;
		        lblVolPool.setLabelFor(cmbVolPools);

		        GUIHelper.addTo(panel, lblServerGroup, x,y, 1,1 , 1,0 ,
			            GridBagConstraints.NORTHWEST,	GridBagConstraints.HORIZONTAL, new Insets(5,indent ,5,5), 0, 0);		
		        y++;			 

		        GUIHelper.addTo(panel,cmbServerGroup, x,y, 1,1 , 1,1 ,
			            GridBagConstraints.NORTHWEST,	GridBagConstraints.HORIZONTAL, new Insets(0,indent ,5,115), 0, 0);
		        y++;
				GUIHelper.addTo(panel,new JVLabel(), x,y, 1,1 , 1,0 ,
			            GridBagConstraints.NORTHWEST,	GridBagConstraints.HORIZONTAL, new Insets(0,indent ,5,5), 0, 0);
		        lblServerGroup.setLabelFor(cmbServerGroup);
		}
		return panel;
	}
	
	/**
	 * Builds the duplication box: alternate read server label and combo, then the
	 * preserve-multiplexing box.
	 */
	private Container createAltServerPanel()
	{
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), LBc_DUPLICATION));

		
		GUIHelper.addTo(panel, lblAltReadServer , 0, 0, 1,1,1,0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(2,5,2,5),0,0);

		GUIHelper.addTo(panel, cmbAltReadServer, 0, 1,1, 1 ,1,0, 
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,5,5,115),0,0);

		lblAltReadServer.setLabelFor(cmbAltReadServer);
		
		GUIHelper.addTo(panel, chkPreserveMultiplexing, 0,2, 1,1,1,0, 
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,5,5),0,0);

		return panel;
	}
	/**
	 * Retention level and desired cache share rows 2 and 3 of this grid; setRetentionEnable and
	 * setDesiredCacheEnable change visibility, so normally one pair is shown at a time.
	 */
	private JPanel createRetentionTypePanel()
	{
		JPanel panel = new JPanel(new GridBagLayout());
		
		panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), LB_RETENTION_TYPE));
		
		GUIHelper.addTo(panel, lblRetentionType, 0, 0,1,1,1,0, 
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5),0,0);
		GUIHelper.addTo(panel, cmbRetentionType, 0, 1,1,1,1,0, 
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,5,5,115),0,0);

		GUIHelper.addTo(panel, lblRetention, 0, 2,1,1,1,0, 
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5),0,0);
		GUIHelper.addTo(panel, cmbRetentionLevel, 0, 3,1,1,1,0, 
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,5,5,115),0,0);

		GUIHelper.addTo(panel, lblDesiredCache, 0, 2,1,1,1,0, 
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5),0,0);
		GUIHelper.addTo(panel, cmbDesiredCache, 0, 3,1,1,1,1, 
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,5,5,115),0,0);

		lblRetention.setLabelFor(cmbRetentionLevel);
		lblDesiredCache.setLabelFor(cmbDesiredCache);
		lblRetentionType.setLabelFor(cmbRetentionType);
		
		return panel;
	}
	
	/**
	 * Creates a new card panel on every call and stores it in actualWindowPreferencePanel, so
	 * btnAdvanced toggles the panel that is showing now.
	 */
	private JPanel createWindowsPreferencePanel(){
		
		actualWindowPreferencePanel = new JPanel(new CardLayout());
		
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(BorderFactory.createTitledBorder(LB_SLP_Window_Close_Preference));
		int y=0;
		GUIHelper.addTo(panel, new MultilineLabel(LB_SLP_Window_Close_Behavior_Info) , 0, y++, 1,1,1,0,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5,5,2,5),0,0);

		JPanel optionPanel = new JPanel(new GridBagLayout());
		optionPanel.setBorder(new EtchedBorder());
		GUIHelper.addTo(optionPanel, btnFinishProcessing , 0, 0, 1,1,1,0,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2,2,2,2),0,0);
		GUIHelper.addTo(optionPanel, btnCancelProcessing , 0, 1, 1,1,1,0,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2,2,2,2),0,0);

		GUIHelper.addTo(panel, optionPanel , 0, y++, 1,1,0,0,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2,5,5,5),0,0);
		GUIHelper.addTo(panel, new MultilineLabel(LB_SLP_Window_Reopen_Info) , 0, y++, 1,1,1,1,
			GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2,5,5,5),0,0);
		
		actualWindowPreferencePanel.add(panel , WINDOWS_PREFERENCE_PANEL);
		actualWindowPreferencePanel.add(new JPanel() , TEMP_PANEL);
	
		CardLayout cl = ((CardLayout)actualWindowPreferencePanel.getLayout());
		// Starts on the empty card, so the preference box stays hidden until Advanced is pressed.
		cl.show( actualWindowPreferencePanel, TEMP_PANEL);
		
		
		
		return actualWindowPreferencePanel;
	}
		
	/**
	 * Import layout: storage and priority stacked on the left and retention on the right, then the
	 * Advanced button, the window-close cards and the filler row.
	 */
	private void loadImportDestinationPanel()
	{
		
		mainPanel.removeAll();
		
		JPanel leftPanel = new JPanel(new GridLayout(2, 1, 0, 5));
		leftPanel.add(createStoragePanel(IStorageDestinationUsageType.IMPORT));
		leftPanel.add(createPriorityPanel());

		JPanel tempPanel = new JPanel(new GridLayout(1, 2 , 5 , 0));
		tempPanel.add(leftPanel);
		tempPanel.add(createRetentionTypePanel());
		
		GUIHelper.addTo(mainPanel, tempPanel, 1, 0, 1, 1 , 1,0 ,
			GridBagConstraints.NORTHWEST ,
			GridBagConstraints.HORIZONTAL, new Insets(3,2,2,2), 0,0);
		
		GUIHelper.addTo(mainPanel, btnAdvanced , 0, 1, 2,1 , 1,0 ,
			GridBagConstraints.NORTHEAST ,
			GridBagConstraints.NONE, new Insets(3,2,2,5), 0,0);

		GUIHelper.addTo(mainPanel, createWindowsPreferencePanel(), 0 , 2, 2 , 1, 0,0,			
			GridBagConstraints.NORTHWEST ,
			GridBagConstraints.HORIZONTAL, new Insets(2,3,2,2), 0,0);
		
		GUIHelper.addTo(mainPanel,this.tempPanel, 0 , 3, 2 , 1,0,1,
			GridBagConstraints.NORTHWEST,		
			GridBagConstraints.HORIZONTAL,new Insets(5,5,5,5), 0,0);
		mainPanel.repaint();
	}
	/**
	 * Backup layout: storage and retention side by side only; there is no Advanced button, and
	 * getWindowCloseOptions returns "SFN" for BACKUP whatever the radios hold.
	 */
	private void loadBackupDestinationPanel()
	{
		mainPanel.removeAll();
		JPanel tempPanel = new JPanel(new GridLayout(1, 2 , 5 , 0));
		tempPanel.add(createStoragePanel(IStorageDestinationUsageType.BACKUP));
		tempPanel.add(createRetentionTypePanel());
		GUIHelper.addTo(mainPanel, tempPanel, 0 , 0, 1 , 2, 1,1,			
		GridBagConstraints.NORTHWEST,	
		GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5), 0,0);

		setRetentionEnable(true);
			
	}
	/**
	 * Duplication layout: storage on the left; retention above the alternate read server box on
	 * the right; then the deferred check box with Advanced, the window-close cards and the hidden
	 * optimized-duplication notice.
	 */
	private void loadDuplicationDestinationPanel()
	{		
		mainPanel.removeAll();
	
		JPanel tempPanelRight = new JPanel(new GridLayout(2,1,0,5));
		tempPanelRight.add(createRetentionTypePanel());
		tempPanelRight.add(createAltServerPanel());
		JPanel tempPanel = new JPanel(new GridLayout(1,2,5,0));
		tempPanel.add(createStoragePanel(IStorageDestinationUsageType.DUPLICATION));
		tempPanel.add(tempPanelRight);
		
		
		JPanel leftPanel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(leftPanel , deferDuplicationCheckBox , 0, 0, 1 , 1, 1,0,			
		GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL, new Insets(5,0,2,2), 0,0);

		GUIHelper.addTo(leftPanel ,  btnAdvanced , 1, 0, 1 , 1, 0,0,			
		GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5,0,2,2),0,0);		

		GUIHelper.addTo(mainPanel,tempPanel, 0 , 0, 1 , 1,1,0,
			GridBagConstraints.NORTHWEST,		
			GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0,0);
		
		GUIHelper.addTo(mainPanel,leftPanel, 0 , 1, 2 , 1,1,0,
			GridBagConstraints.NORTHWEST,		
			GridBagConstraints.HORIZONTAL, new Insets(2,2,2,2), 0,0);


		GUIHelper.addTo(mainPanel, createWindowsPreferencePanel(), 0 , 2, 1 , 1, 0,1,			
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL, new Insets(2,3,2,2), 0,0);

		
		setRetentionEnable(true);
		
		// When the parent is a snapshot destination and an index is set, the remote and new-target
		// controls are hidden; otherwise they are shown again, because an earlier layout may have
		// hidden these shared widgets.
		if (isParentSnapshotDestination && selectedIndex != -1)
		{
			btnRemoteMaster.setVisible(false);    
			btnNewTarget.setVisible(false);   
	        lblTargetImportSLP.setVisible(false); 
		    lblTargetMasterServer.setVisible(false); 
		    cmbTargetImportSLP.setVisible(false); 
		    cmbTargetMasterServer.setVisible(false); 	
		}
		else{
			btnRemoteMaster.setVisible(true);    
		    btnNewTarget.setVisible(true);   
	
	        lblTargetImportSLP.setVisible(true); 
		    lblTargetMasterServer.setVisible(true); 
		    cmbTargetImportSLP.setVisible(true); 
		    cmbTargetMasterServer.setVisible(true); 
		}
	    
	    // The notice starts hidden and is shown only if a disk group of the source storage unit
	    // returns optimized-duplication entries; showOptDupMsgPanel records the result for the
	    // caller.
	    this.optDupMsgPanel = createOptDupMsgPanel();
	    GUIHelper.addTo(mainPanel, this.optDupMsgPanel, 0, 3, 1, 1, 1, 0, 
        GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0, 0);
        this.optDupMsgPanel.setVisible(false);
    	showOptDupMsgPanel = false;
    	this.srcDiskGroupNameList = getDiskGroupNames(m_parentSSDestinationInfo.getStorageUnitObj());
        ServerPortal serverPortal = PortalControl.getServerPortal(m_argSupplier
                .getSubject(), m_argSupplier.getServerName());
        if(this.srcDiskGroupNameList != null && this.srcDiskGroupNameList.length > 0)
        {
            for(String srcDiskGrpName : this.srcDiskGroupNameList)
            {
                if(serverPortal != null)
                {
                    try 
                    {
                        // Every disk group name is queried and the field is overwritten each time;
                        // a non-empty answer for any group makes the notice visible.
                        diskGroupInfoList = serverPortal.getDiskGroupDelegate().showOptimizedDuplicationMessage(srcDiskGrpName);
                        if(diskGroupInfoList!= null && diskGroupInfoList.length > 0)
                        {
                            showOptDupMsgPanel = true;
                            this.optDupMsgPanel.setVisible(true);
                        }
                    } catch (PortalException e)
                    {
                    }
                }
            }
        }
		mainPanel.repaint();
	}

	/**
	 * Shared by REPLICATE and SNAPSHOTREPLICA: storage and retention side by side, then the
	 * deferred and Advanced row, the window-close cards and the filler; only the widget visibility
	 * differs.
	 */
	private void loadReplicationDestinationPanel(IStorageDestinationUsageType usage)
	{	
		
		mainPanel.removeAll();
		
		JPanel tempPanel = new JPanel(new GridLayout(1, 2 ,5,0));
		tempPanel.add(createStoragePanel(usage));
		tempPanel.add(createRetentionTypePanel());
		
		GUIHelper.addTo(mainPanel, tempPanel, 1, 0, 1, 1, 1,0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3,2,2,2),0,0);
		
		JPanel leftPanel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(leftPanel , deferDuplicationCheckBox , 0, 0, 1 , 1, 1,0,			
		GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL, new Insets(5,0,2,2), 0,0);

		GUIHelper.addTo(leftPanel ,  btnAdvanced , 1, 0, 1 , 1, 0,0,			
		GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5,0,2,2),0,0);		

		GUIHelper.addTo(mainPanel, leftPanel, 0, 1, 2, 1, 1,0, 
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(3,2,2,2),0,0);

		GUIHelper.addTo(mainPanel, createWindowsPreferencePanel(), 0 , 2, 2 , 1, 0,0,			
			GridBagConstraints.NORTHWEST ,
			GridBagConstraints.HORIZONTAL, new Insets(2,3,2,2), 0,0);
		
		GUIHelper.addTo(mainPanel,this.tempPanel, 0, 3, 2, 1, 1,1,
			GridBagConstraints.NORTHWEST, 
			GridBagConstraints.BOTH, new Insets(5,5,5,5),0,0);	
	
		setRetentionEnable(true);
		// Snapshot replica: target controls are hidden and the radio group is cleared, so
		// getSelectedStorageUnit falls through to cmbStUnits; the combo stays visible under the
		// local-storage label.
		if (usage == IStorageDestinationUsageType.SNAPSHOTREPLICA)
		{
			btnRemoteMaster.setVisible(false);   
			btnNewTarget.setVisible(false);   
            lblTargetImportSLP.setVisible(false); 
		    lblTargetMasterServer.setVisible(false); 
		    cmbTargetImportSLP.setVisible(false); 
		    cmbTargetMasterServer.setVisible(false); 
            
			lblLocalStorage.setVisible(true);
			btnGroup.clearSelection();
			lblStunit.setVisible(false);
			cmbStUnits.setVisible(true);
		}
		else if (usage == IStorageDestinationUsageType.REPLICATE)
		{
		    lblLocalStorage.setVisible(false);
            btnRemoteMaster.setVisible(true);
            // cmbTargetImportSLP is enabled only after new target was chosen, so the radio
            // selection made earlier is kept; setStorageEnable and hiding the storage unit row
            // leave the radios as the only storage choice.
            if ( cmbTargetImportSLP.isEnabled() )
            {
                btnNewTarget.setSelected(true);
            }
            else
            {
                btnRemoteMaster.setSelected(true);
            }	
            
            btnNewTarget.setVisible(true);            
            lblTargetImportSLP.setVisible(true); 
            lblTargetMasterServer.setVisible(true); 
            cmbTargetImportSLP.setVisible(true); 
            cmbTargetMasterServer.setVisible(true); 
 			setStorageEnable(false);
 			lblStunit.setVisible(false);
 		   	cmbStUnits.setVisible(false);
		}
		mainPanel.invalidate();
		mainPanel.repaint();
		
	}
	
	/**
	 * Index-from-snapshot layout: storage, the deferred and Advanced row, the window-close cards
	 * and the filler; it has no retention box.
	 */
	private void loadIndexSnapshotDestinationPanel()
	{
		mainPanel.removeAll();		
		GUIHelper.addTo(mainPanel,createStoragePanel(IStorageDestinationUsageType.INDEXFROMSNAPSHOT), 0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5), 0, 0);	
	
		
		JPanel leftPanel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(leftPanel , deferDuplicationCheckBox , 0, 0, 1 , 1, 1,0,			
		GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL, new Insets(5,0,2,2), 0,0);

		GUIHelper.addTo(leftPanel ,  btnAdvanced , 1, 0, 1 , 1, 0,0,			
		GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5,0,2,2),0,0);		
		
		
		GUIHelper.addTo(mainPanel,leftPanel, 0, 1, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5), 0, 0);	

		
		GUIHelper.addTo(mainPanel, createWindowsPreferencePanel(), 0 , 2, 1 , 1, 0,1,			
			GridBagConstraints.NORTHWEST ,
			GridBagConstraints.HORIZONTAL, new Insets(2,5,2,2), 0,0);
				
				
		GUIHelper.addTo(mainPanel,tempPanel, 0, 3, 1, 1, 1,1,
		GridBagConstraints.NORTHWEST, 
		GridBagConstraints.BOTH, new Insets(5,5,5,5),0,0);
		mainPanel.repaint();
		
	}
	/**
	 * Backup-from-snapshot layout in one grid: storage spans two rows on the left, with retention
	 * and the alternate read server stacked on the right and the deferred and Advanced row under
	 * both.
	 */
	private void loadSnapBackupDestinationPanel()
	{
		mainPanel.removeAll();
		
		JPanel tempPanel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(tempPanel,createStoragePanel(IStorageDestinationUsageType.BACKUPFROMSNAPSHOT), 0, 0, 1, 2, .5, 0.0, GridBagConstraints.NORTHWEST,
		GridBagConstraints.BOTH, new Insets(2,2,2,2), 0, 0);	

		GUIHelper.addTo(tempPanel, createRetentionTypePanel(), 1,0, 1,1 , .5, 0.0, 
		GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL, new Insets(2,2,2,2),0,0);
		

		GUIHelper.addTo(tempPanel, createAltServerPanel(), 1,1, 1,1 , 1, 1.0, 
		GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,new Insets(2,2,2,2),0,0);
			
		JPanel leftPanel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(leftPanel , deferDuplicationCheckBox , 0, 0, 1 , 1, 1,0,			
		GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL, new Insets(5,0,2,2), 0,0);

				
		GUIHelper.addTo(leftPanel ,  btnAdvanced , 1, 0, 1 , 1, 0,0,			
		GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5,0,2,2),0,0);		
		
		
		GUIHelper.addTo(tempPanel, leftPanel, 0, 2, 2, 1, 1.0, 1.0, 					
		GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL ,
		new Insets(2,2,2,2), 0, 0);	
				
				
		GUIHelper.addTo(mainPanel,tempPanel, 0, 0, 1, 1, 1, 0,
		GridBagConstraints.NORTHWEST,		
		GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0),0,0);
		
		GUIHelper.addTo(mainPanel, createWindowsPreferencePanel(), 0 , 1, 1 , 1, 0,1,			
			GridBagConstraints.NORTHWEST ,
			GridBagConstraints.HORIZONTAL, new Insets(2,2,2,2), 0,0);
			
	
			GUIHelper.addTo(mainPanel,this.tempPanel , 0, 2, 1, 1, 1, 1.0, 						
			GridBagConstraints.NORTHWEST, 		
			GridBagConstraints.BOTH ,
			new Insets(5,5,5,5),0,0);
			
			setRetentionEnable(true);
			if (isParentSnapshotDestination && selectedIndex != -1)
			{
				btnRemoteMaster.setVisible(false);   
                btnNewTarget.setVisible(false);
				lblTargetImportSLP.setVisible(false); 
				lblTargetMasterServer.setVisible(false); 
				cmbTargetImportSLP.setVisible(false); 
				cmbTargetMasterServer.setVisible(false); 
			}
			else{
				btnRemoteMaster.setVisible(true); 
				btnNewTarget.setVisible(true);   
				lblTargetImportSLP.setVisible(true); 
				lblTargetMasterServer.setVisible(true); 
				cmbTargetImportSLP.setVisible(true); 
				cmbTargetMasterServer.setVisible(true); 
			}
					
			mainPanel.repaint();
	}
	/**
	 * Snapshot layout: the retention types are set directly to the snapshot list, and index 1
	 * (RET_MAX_SNAPSHOT by array order) and retention level 1 are preselected.
	 */
	private void loadSnapshotDestinationPanel()
	{
		mainPanel.removeAll();
		JPanel tempPanel = new JPanel(new GridLayout(1, 2, 5, 0));
		tempPanel.add(createStoragePanel(IStorageDestinationUsageType.SNAPSHOT));
		tempPanel.add(createRetentionTypePanel());
	
			
		GUIHelper.addTo(mainPanel,tempPanel, 0, 0 , 1 , 1 ,1,1,			
			GridBagConstraints.NORTHWEST,	GridBagConstraints.HORIZONTAL,
			new Insets(5,5,5,5),0,0);

		retentionTypeModel.changeModel(arrSnapshotDestinationTypes);
		setRetentionEnable(true);
		cmbRetentionType.setSelectedIndex(1);
		cmbRetentionLevel.setRetentionLevel(1);
		mainPanel.repaint();
	}
	/**
	 * Rebuilds mainPanel for the selected operation; a null selection uses the default usage, and
	 * parent.pack then resizes the dialog to the new layout.
	 */
	public void handleUseForSelection()
	{		
		IStorageDestinationUsageType usage = (IStorageDestinationUsageType) cmbOperation.getSelectedItem();
		
		// Storage units are filtered by operation, so a list that has already loaded is refiltered
		// before the new layout shows it.
		if (storageUnitsLoaded)
		{
			cmbStUnits.dataLoaded();
		}
		
		if (usage == null)
		{
			usage = SSDestinationPresenter.USEFOR_DEFAULT;
		}		
		if (usage == IStorageDestinationUsageType.BACKUP)
		{
			loadBackupDestinationPanel();
		}
		else if (usage == IStorageDestinationUsageType.SNAPSHOT)
		{
			loadSnapshotDestinationPanel();
		}
		else if (usage == IStorageDestinationUsageType.DUPLICATION)
		{
			loadDuplicationDestinationPanel();
		}
		else if (usage == IStorageDestinationUsageType.REPLICATE)
		{
			loadReplicationDestinationPanel(usage);
		}
		else if (usage == IStorageDestinationUsageType.SNAPSHOTREPLICA)
		{
			loadReplicationDestinationPanel(usage);
		}
		else if (usage == IStorageDestinationUsageType.BACKUPFROMSNAPSHOT)
		{
			loadSnapBackupDestinationPanel();
		}
		else if (usage == IStorageDestinationUsageType.IMPORT)
		{
			
			loadImportDestinationPanel();

		}
		else if (usage == IStorageDestinationUsageType.INDEXFROMSNAPSHOT)
		{			
			loadIndexSnapshotDestinationPanel();				
		}
		isWindowsPreference = false;	
		parent.pack();
	}
	
	public void addDesirecCacheListener(ActionListener listener )
	{
		cmbDesiredCache.addActionListener(listener);
	}
	public void addRetentionTypeListener(ActionListener listener)
	{
		cmbRetentionType.addActionListener(listener);
	}

	/**
	 * Enables or disables the storage widgets for the operation before selecting it, so listeners
	 * added with addUseForListener run against the new state. For REPLICATE, new target is chosen
	 * only if the SLP combo is already enabled.
	 */
	public void setUseFor(IStorageDestinationUsageType usage)
	{
		if (usage == IStorageDestinationUsageType.REPLICATE)
		{
			if ( cmbTargetImportSLP.isEnabled() )
            {
                btnNewTarget.setSelected(true);
            }
            else
            {
                btnRemoteMaster.setSelected(true);
            }			
			setStorageEnable(false);
		}
		else
		{
			setStorageEnable(true);
		}
		cmbOperation.setSelectedItem(usage);	
	}
	
	/**
	 * Only used for replication operations. New target is offered only when the parent storage
	 * unit supports targeted replication. Without a usable target SLP, the panel falls back to
	 * remote master by clicking it, which also runs StorageListener; with one (an operation whose
	 * storage units arrived after setSelectedTargetImportSLP), it clicks new target.
	 */
	public void updateReplicationTargetInfo()
	{
		
	    if (getUseFor() == IStorageDestinationUsageType.REPLICATE || getUseFor() == IStorageDestinationUsageType.SNAPSHOTREPLICA)
	    {    
	    
	        boolean isTargetedReplication = StorageServiceManager.getStorageUnitDataProvider().isTargetedReplication(m_parentSSDestinationInfo.getStorageUnit());
	      btnNewTarget.setEnabled(isTargetedReplication);
	        if (isTargetedReplication)
	        {
	          if (selectedTargetSLP == null || NULL_POINTER.equals(selectedTargetSLP) || "".equals(selectedTargetSLP))
	          {
	              btnRemoteMaster.doClick();
	          }
	          else
	          {
	              btnNewTarget.doClick();
	          }
	        }
	        
		  // Whether or not targeted replication is possible, the remote-master radio is labelled
		  // with the storage server of the parent's storage unit.
		  String configMaster = StorageServiceManager.getStorageUnitDataProvider().getStorageServer(m_parentSSDestinationInfo.getStorageUnit());
		  this.btnRemoteMaster.setText(Util.format(RB_Remote_Master, new String[]{configMaster}));   
	    }
	
	}
	
	
	public void addSTUListener(ActionListener listener)
	{
		cmbStUnits.addActionListener(listener);
	}

	public void addUseForListener(ActionListener listener)
	{
		cmbOperation.addActionListener(listener);
	}	
	
	public IStorageDestinationUsageType getSelectedDestinationUsageType() 
	{
	    return (IStorageDestinationUsageType)cmbOperation.getSelectedItem();
	}
	
	/**
	 * True only after storage units, server groups, retention levels and alternate read servers
	 * have all reported data.
	 */
	private boolean hasAllDataLoaded()
	{		
		return 	( storageUnitsLoaded == true &&
					serverGroupsLoaded == true &&
					retentionLevelsLoaded == true &&
					alternateReadServersLoaded == true );	
	}

	/**
	 * Storage unit combo that refills itself from the shared provider, keeping only the units
	 * allowed for the current operation.
	 */
	private class InnerStorageUnitComboBox extends StorageUnitComboBox 
		implements IDataLoadedListener
	{


		public InnerStorageUnitComboBox(StorageUnitDataProvider dataProvider)
		{
			super(dataProvider);		
			// Runs for each new panel and sets the type on the shared static entry every time.
			ANY_AVAILABLE_DATA.setStuType( 1 );
			
		}
		
		public void dataLoaded()
		{
		 	StorageUnitDataEnumeration suDataEnum = null;
			try
			{
				
				suDataEnum = StorageServiceManager.getStorageUnitDataProvider().getStorageUnitEnumeration();
			}
			catch(Exception e)
			{				
				// A failed enumeration is reported, then the combo is still enabled and emptied,
				// leaving it without units.
				CommonBaseDialog.displayNBUErrorMessage(
					this, parent.getTitle(), JOptionPane.ERROR_MESSAGE, new String[] {e.getMessage()});
			}
			
			setEnabled(true);
			lblStunit.setEnabled(true);
			this.removeAllItems();


			if(StorageServiceManager.getStorageUnitDataProvider() != null && suDataEnum != null)
			{
				 
			   while( suDataEnum.hasMoreElements() )
			   {
			   	IStorageUnitData item = suDataEnum.nextElement();			   	
			   	
			   				   	
				// Filter per operation: DUPLICATION, BACKUP and BACKUPFROMSNAPSHOT drop
				// snapshot-enabled units; IMPORT also keeps only disk types among StorageUnitInfo
				// items; SNAPSHOTREPLICA keeps the parent's replication targets; REPLICATE keeps
				// none; SNAPSHOT keeps plain units and primary snapshot units; INDEXFROMSNAPSHOT
				// keeps all.
				if ( getUseFor() ==   IStorageDestinationUsageType.DUPLICATION )
				{

				    if (item.isSnapshotEnabled())
				    {
				    	//do nothing				    	
				    }
				    else
				    {
				    	this.addItem(item);
				    }
				}
				else if ( getUseFor() ==  IStorageDestinationUsageType.BACKUP )
				{
				    if (item.isSnapshotEnabled())
				    {
			    	//do nothing
				    }
				    else
				    {
						this.addItem(item);
				    }
				}
				else if ( getUseFor() ==  IStorageDestinationUsageType.IMPORT )
				{		
				    if (item.isSnapshotEnabled())
				    {
			    	//do nothing
				    }
				    else
				    {

				    	if (item instanceof StorageUnitInfo)			   	
				    	{
				    		StorageUnitInfo stuInfo = (StorageUnitInfo)item;
				    		if (stuInfo.isDiskType())
				    		{				    		
				    			this.addItem(item);
				    		}
				    	}
				    	else
				    	{
				    		this.addItem(item);
				    	}
				    }
				}
				    				   	
			   	else if (getUseFor() == IStorageDestinationUsageType.SNAPSHOTREPLICA )
			   	{
			   		if (isValidReplicationTargetStu(item))
			   		{
			   			this.addItem(item);
						
			   		}
			   		
			   	}
			   	  	
			   	else if ( getUseFor() ==  IStorageDestinationUsageType.REPLICATE )
			   	{

			   		//replication to a remote master does not list local storage units
			   	}
			   	else if ( getUseFor() ==  IStorageDestinationUsageType.SNAPSHOT)
			   	{

				    if (item.isSnapshotEnabled())
				    {
				    	if (item.isPrimary())
			    		{
			    			this.addItem(item);
			    		}
			    		
				    	
				    }
				    else
				    {
				    	this.addItem(item);
				     }
				}				
			   	else if ( getUseFor() ==  IStorageDestinationUsageType.INDEXFROMSNAPSHOT )
			   	{			   								   		
			   			this.addItem(item);
			   		}				
			   	else if ( getUseFor() ==  IStorageDestinationUsageType.BACKUPFROMSNAPSHOT )
			   	{		
				   	if (item.isSnapshotEnabled())
				    {
			    		//do nothing
				     }
				     else
				     {
						this.addItem(item);
				     }
				}
				else
				{
				this.addItem(item);	  			   	
			   }				   						
			}
		  }	
		  // An item count is never negative, so for SNAPSHOT the any-available entry is put at
		  // index 0 even when no unit passed the filter.
		  if (cmbStUnits.getItemCount() >= 0 )
		  {	 
		  	if (getUseFor() ==  IStorageDestinationUsageType.SNAPSHOT )
		  	{
		  		 this.insertItemAt(ANY_AVAILABLE_DATA,0);
		  	}
		  	 
		  }
		  // Applies the remembered selectedSTU now that the combo holds real items and has been
		  // enabled, which setSelectedStorageUnit requires.
		  StorageServicePropertiesPanel.this.setSelectedStorageUnit();
		  if (getUseFor() == IStorageDestinationUsageType.REPLICATE )
		  {
		  		// The REPLICATE layout hides lblLocalStorage, so the storage widgets are normally
		  		// disabled again here.
		  		setStorageEnable(lblLocalStorage.isVisible());
		  }
		  storageUnitsLoaded = true;
		  // Target radio state can be settled only after the flag is set, because
		  // updateReplicationTargetInfo may click a radio whose listener reads the combos.
		  updateReplicationTargetInfo();
		  setNoBusyCursor(); 
			
		}	
		
	}
	
	
	/**
	 * Retention level combo used both for retention and for desired cache; both instances listen
	 * to the same provider.
	 */
	private class InnerRetentionLevelComboBox extends RetentionLevelComboBox
		implements IDataLoadedListener
	{
		public void dataLoaded()
		{			
			RetentionLevelList retentionLevelList = null;
			try
			{	
				retentionLevelList = StorageServiceManager.getRetentionListProvider().provideRetentionLevelList();
			}
			catch(Exception e)
			{
				CommonBaseDialog.displayNBUErrorMessage(
					this, parent.getTitle(), JOptionPane.ERROR_MESSAGE, new String[] {e.getMessage()});			
			
			}
			
			// On failure the list passed on is null; the remembered retention is still applied and
			// the flag set, so the busy cursor can still clear.
			changeRetentionLevelList(retentionLevelList);
			StorageServicePropertiesPanel.this.setSelectedRetention();
			
			retentionLevelsLoaded = true;
			setNoBusyCursor(); 
    	}				

	}
	
	/**
	 * Read-server combo whose first item is the empty string; getSelectedAltReadServer turns that
	 * back into NULL_POINTER.
	 */
	private class AlternateReadServerComboBox extends LightComboBox
		implements IDataLoadedListener
	{
		public void dataLoaded()
		{
			String[] alternateReadServers = null;

			try
			{
				alternateReadServers = StorageServiceManager.getAlternateReadServerProvider().provideAlternateServer();
			}
			catch(Exception e)
			{
				CommonBaseDialog.displayNBUErrorMessage(
					this, parent.getTitle(), JOptionPane.ERROR_MESSAGE, new String[] {e.getMessage()});						
			}
			
			// Enabled only for DUPLICATION; for any other operation the read server is disabled
			// and reported as NULL_POINTER.
			if ( getUseFor() == IStorageDestinationUsageType.DUPLICATION )
		  	{			  	
				setEnabled(true);
				lblAltReadServer.setEnabled(true);
			}
			else
			{
				setEnabled(false);
				lblAltReadServer.setEnabled(false);				
			}
			this.removeAllItems();
			this.addItem("");
		  	if(alternateReadServers != null)
		  	{
				for (int i=0 ; i<alternateReadServers.length ; i++)
					this.addItem(alternateReadServers[i]);
  			}

			// Restores the remembered server; it is "" when none was set, which selects the
			// leading empty entry.
			this.setSelectedItem(selectedARS);		
			alternateReadServersLoaded = true;
			setNoBusyCursor(); 
  		}			
	}
		
    
	/**
	 * Gives the volume pool combo the storage unit selected in cmbStUnits.
	 */
	private class InnerStorageUnitSelectionProvider
		implements StorageUnitSelectionProvider
	{
		InnerStorageUnitSelectionProvider()
		{
		}
		
		public IStorageUnitData getSelectedStorageUnit()
		{
			return (IStorageUnitData)cmbStUnits.getSelectedItem();
		}

	}

	private void setJobPriorityState( boolean enabled )
	{
		jobPrioritySpinner.setEnabled( enabled );
		jobLabel.setEnabled( enabled );
		jobInfoLabel.setEnabled( enabled );
	}

	
	/**
	 * Fills cmbOperation from the parent's usage and snapshot flag; with no parent, both stay null
	 * and the first-destination list is used.
	 */
	private void populateComboDestination()
	{
		boolean snapshotEnabled = false;				
		if (m_parentSSDestinationInfo != null)
		{
			snapshotEnabled = m_parentSSDestinationInfo.isSnapshotEnabled();					
		}
		
		IStorageDestinationUsageType destinationType = null;
		if (m_parentSSDestinationInfo != null)
		{
			if (m_parentSSDestinationInfo.getUseFor() != null)
			{
				destinationType = m_parentSSDestinationInfo.getUseFor();
			}
		}

		List list = getApplicableDestinationTypes(snapshotEnabled , destinationType);
		cmbOperation.removeAllItems();
		Iterator iter = list.iterator();		
		while( iter.hasNext() )
		{
			IStorageDestinationUsageType type = (IStorageDestinationUsageType)iter.next();
		    cmbOperation.addItem(type);
		}		
	}
	
	/**
	 * Shows the parent's storage unit, with sentinels turned into display text, together with the
	 * name of its usage; with no source the placeholder stays.
	 */
	private void setSourceInfo(StorageServiceDestinationInfo sourceSSDestinationInfo )
	{
		if (sourceSSDestinationInfo != null)
		{
			String text = getAnyAvailableDisplayString( sourceSSDestinationInfo.getStorageUnit(),
														sourceSSDestinationInfo.getUseFor());
					
			String usefor = sourceSSDestinationInfo.getUseFor().getName();
			String str = Util.format (LBc_SLP_Source_Txt, new String[] {text, usefor});
			lblSourceTxt.setText( str );
		}
	}
	
	/**
	 * Maps stored storage-unit values to display text. Example: "*NULL*" or "" gives
	 * NO_STORAGE_STRING for SNAPSHOT and "--" for other usages, REMOTE_MASTER gives LB_DashDash,
	 * and any other value, including null, is returned as is.
	 */
	public String getAnyAvailableDisplayString( String selectedStUnit, IStorageDestinationUsageType usage)
	{
	    if( selectedStUnit != null && selectedStUnit.equals(REMOTE_MASTER))
            return LB_DashDash;
	    else if (selectedStUnit != null && (selectedStUnit.equals("") || selectedStUnit.equals("*NULL*")))
	    {
	    	if (usage == IStorageDestinationUsageType.SNAPSHOT)
	    	{
	    		 return NO_STORAGE_STRING;
	    	}
			else
			{
				return  "--";
			}    	
    	}
		else
		{
			return selectedStUnit;
		}					 
	}


	/**
	 * Never returns null: an empty or unselected operation combo gives
	 * SSDestinationPresenter.USEFOR_DEFAULT, so the switches on usage always have a value.
	 */
	public IStorageDestinationUsageType getUseFor()
	{
		IStorageDestinationUsageType usage = (IStorageDestinationUsageType)cmbOperation.getSelectedItem();
		if (usage == null)
		{
			usage = SSDestinationPresenter.USEFOR_DEFAULT;
		}
		return usage;		
	}
	
	/**
	 * Only DUPLICATION, REPLICATE, BACKUPFROMSNAPSHOT, INDEXFROMSNAPSHOT and IMPORT read the
	 * radios; any other operation returns "SFN". A null kept option becomes "*NULL*".
	 */
	public String getWindowCloseOptions()
	{
		String option = "SFN";
	    if ( getUseFor() == IStorageDestinationUsageType.DUPLICATION || getUseFor() == IStorageDestinationUsageType.REPLICATE || getUseFor() == IStorageDestinationUsageType.BACKUPFROMSNAPSHOT || getUseFor() == IStorageDestinationUsageType.INDEXFROMSNAPSHOT || getUseFor() == IStorageDestinationUsageType.IMPORT)  	
    	{
    		if (btnFinishProcessing.isSelected())
    		{
    			option = "SFN";
    		}
    		else if (btnCancelProcessing.isSelected())
    		{
    			option = "SHN";
    		}
    		else if (dialogMode == 1)
    		{
    			option = oldWindowCloseOption;
    		}
    	}
    	if (option == null)
        {
            option = "*NULL*";
        }
    	return option;
	}

    /**
     * Null, "SFN" and "SHN" select a radio; in mode 1 any other value is kept without changing the
     * radios.
     */
    public void setWindowCloseOptions(String option)
	{

    	if (option == null)
    	{
    		btnFinishProcessing.setSelected(true);
    		return;
    	}

			
		if (option.equals("SFN"))
    	{
    		btnFinishProcessing.setSelected(true);
    	}
    	else if (option.equals("SHN"))
    	{
    		btnCancelProcessing.setSelected(true);
    	}	
		else if (dialogMode == 1)
		{
       		oldWindowCloseOption = option;
		}
	}


	public void setDeferedFlag(int deferDuplication)
    {
         // bit 0x100 marks deferred secondary duplication
         boolean deferedFlag = (deferDuplication & 0x100) == 0x100;
         // The check box mirrors only this bit, while the whole value is kept for getDeferedFlag.
         if (deferedFlag)
         {
             deferDuplicationCheckBox.setSelected(true);
         }    
         else
         {
            deferDuplicationCheckBox.setSelected(false);
         }
        this.deferedFlag = deferDuplication;
    }

    /**
     * Writes the check box back into the stored word. Example: after setDeferedFlag(0x101) with
     * the box then cleared, 0x101 & ~0x100 gives 0x001.
     */
    public int getDeferedFlag()
    {
        if (deferDuplicationCheckBox.isSelected() == true)
        {
            deferedFlag |= 0x100;
        }    
        else
        {
            deferedFlag &= (~0x100);
        }
        return deferedFlag;
    }
	/**
	 * True when the unit's label equals a target name the provider lists for the parent's storage
	 * unit; no targets gives false. dataLoaded calls it once per unit, so the provider is asked
	 * once per unit.
	 */
	private boolean isValidReplicationTargetStu(IStorageUnitData selectedStu )
	{
		String parentStorageUnit = m_parentSSDestinationInfo.getStorageUnit();
		
		TargetStorageUnitInfo[] tInfos = StorageServiceManager.getStorageUnitDataProvider().getTargetStorageUnitInfos(parentStorageUnit);
		if (tInfos == null || tInfos.length == 0)
		{
			return false;
		}
		for (int i=0 ; i < tInfos.length ; i++)
		{
            if ( selectedStu.getLabel().equals(tInfos[i].getStuOrGroupName())) 
			{
				return true;
			}
		}		
		return false;
	}

	/**
	 * Remembers the name before applying it, so a call made while the list is still loading takes
	 * effect when dataLoaded finishes.
	 */
	public void setSelectedStorageUnit(String selectedStorageUnit)
	{
		selectedSTU = selectedStorageUnit ;
		setSelectedStorageUnit();
	}

	private void setSelectedStorageUnit()
	{
		 // A disabled combo, such as one holding the loading placeholder, is left untouched;
		 // dataLoaded enables the combo and calls this again.
		 if ( cmbStUnits.isEnabled() )
		 {
			if (selectedSTU != null)
			{
				// Empty, "*NULL*" and remote-master values mean no local unit: SNAPSHOT selects
				// the any-available entry, while other operations clear the selection, which
				// isValidInput reports for operations that need a unit.
				if (selectedSTU.equals("") || selectedSTU.equals("*NULL*") || selectedSTU.equals("*Remote*Master*"))
				{
					if ( getUseFor() == IStorageDestinationUsageType.SNAPSHOT)
					{
						cmbStUnits.setSelectedItem(ANY_AVAILABLE_DATA);
					}
					else
					{
						cmbStUnits.setSelectedItem(null);
					}
				}
				else
				{
					cmbStUnits.setSelectedItem(getStorageUnit(StorageServiceManager.getStorageUnitDataProvider(), selectedSTU ));
				}
			}
			else
			{
				// With nothing remembered the any-available entry is selected, which exists only
				// in the SNAPSHOT list.
				cmbStUnits.setSelectedItem(ANY_AVAILABLE_DATA);
			}
		}
	}
	
	
	/**
	 * Enables or disables every storage-side widget together, including the read server and
	 * multiplexing box.
	 */
	private void setStorageEnable(boolean enable)
	{
		cmbStUnits.setEnabled(enable);
	   	lblStunit.setEnabled(enable);
	   	
	   	cmbVolPools.setEnabled(enable);
	   	lblVolPool.setEnabled(enable);
	   	
	   	cmbServerGroup.setEnabled(enable);
	  		lblServerGroup.setEnabled(enable);
		
		cmbAltReadServer.setEnabled(enable);
		lblAltReadServer.setEnabled(enable);
		chkPreserveMultiplexing.setEnabled(enable);
		
	}
	

	
    /**
     * Restores the cursor only when all four lists have loaded and a cursor was saved; each
     * dataLoaded calls it, and only the last one changes anything.
     */
    public void setNoBusyCursor()
    {
    	if (hasAllDataLoaded() && saveCursor != null) 
        { 
            parent.setCursor(saveCursor); 
        } 
    
    }
    
    public void setBusyCursor()
    { 
      saveCursor = parent.getCursor(); 
      parent.setCursor(new Cursor(Cursor.WAIT_CURSOR)); 
    }
	public void setSelectedRetention(int retentionLevel)
	{
		selectedRL = retentionLevel;		
		setSelectedRetention();		      
	}
	
	/**
	 * Applies selectedRL to the combo that matches the remembered type. Example:
	 * RET_CAPACITYMANAGED with selectedRL 3 sets retention level 1 and desired cache 3, and shows
	 * only the cache pair.
	 */
	private void setSelectedRetention()
	{
		
		if (selectedRetentionType != null)
		{            	
			if (selectedRetentionType == IStorageDestinationRetentionType.RET_FIXED)
			{
				
				cmbDesiredCache.setRetentionLevel(0);
				setDesiredCacheEnable(false);
				setRetentionEnable(true);
				cmbRetentionLevel.setRetentionLevel(selectedRL);
			}
			else if (selectedRetentionType == IStorageDestinationRetentionType.RET_CAPACITYMANAGED)
			{
				
				cmbRetentionLevel.setRetentionLevel(1);				
				cmbDesiredCache.setRetentionLevel(selectedRL);
				setRetentionEnable(false);
				setDesiredCacheEnable(true);			
			}
			else if(selectedRetentionType == IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY
				    || selectedRetentionType ==  IStorageDestinationRetentionType.RET_MAX_SNAPSHOT
					|| selectedRetentionType ==  IStorageDestinationRetentionType.RET_TARGETRETENTION
				    || selectedRetentionType ==  IStorageDestinationRetentionType.RET_MIRROR )
				    
			{
			
				cmbRetentionLevel.setRetentionLevel(1);				
				cmbDesiredCache.setRetentionLevel(0);				
				cmbRetentionLevel.setEnabled(false);
				lblRetention.setEnabled(false);				
				cmbDesiredCache.setEnabled(false);
				lblDesiredCache.setEnabled(false);
			}
		}        	
	}

	/**
	 * Maps the parent's usage to the operations a child can perform; a usage not listed here, such
	 * as INDEXFROMSNAPSHOT, gives an empty list. Example: a SNAPSHOT parent without snapshot
	 * capability offers BACKUPFROMSNAPSHOT, INDEXFROMSNAPSHOT and REPLICATE.
	 */
	private List<IStorageDestinationUsageType> getApplicableDestinationTypes( boolean snapshotEnabled,IStorageDestinationUsageType useFor)
	{
		List<IStorageDestinationUsageType> theList = new ArrayList<IStorageDestinationUsageType>();
		
		if ( useFor == null)
		{			
			theList.add( IStorageDestinationUsageType.BACKUP);
			
			// Snapshot appears as a first destination only when the master server's global
			// attributes allow it.
			if (isSnapShotFeatureLicensed(m_argSupplier)) 	
			{
				theList.add( IStorageDestinationUsageType.SNAPSHOT);
			}
			
			theList.add (IStorageDestinationUsageType.IMPORT);
		}
		else if ( useFor.equals( IStorageDestinationUsageType.BACKUP))
		{
			if (!snapshotEnabled)
			{
				theList.add( IStorageDestinationUsageType.DUPLICATION);
			}
			
			theList.add( IStorageDestinationUsageType.REPLICATE);			
		}
		else if ( useFor.equals( IStorageDestinationUsageType.DUPLICATION ))
		{
			if (!snapshotEnabled)
			{
				theList.add( IStorageDestinationUsageType.DUPLICATION);
				theList.add( IStorageDestinationUsageType.REPLICATE);
			}
			
		}
		else if ( useFor.equals( IStorageDestinationUsageType.BACKUPFROMSNAPSHOT ))
		{
			if (!snapshotEnabled)
			{
				theList.add( IStorageDestinationUsageType.DUPLICATION);
				theList.add( IStorageDestinationUsageType.REPLICATE);			
			}
		}
		else if ( useFor.equals( IStorageDestinationUsageType.REPLICATE))
		{
			if (snapshotEnabled)
			{
				theList.add( IStorageDestinationUsageType.INDEXFROMSNAPSHOT);
				theList.add( IStorageDestinationUsageType.BACKUPFROMSNAPSHOT);
				theList.add( IStorageDestinationUsageType.SNAPSHOTREPLICA);
			}
			
		}
		else if ( useFor.equals( IStorageDestinationUsageType.SNAPSHOTREPLICA))
		{
			if (snapshotEnabled)
			{
				theList.add( IStorageDestinationUsageType.INDEXFROMSNAPSHOT);
				theList.add( IStorageDestinationUsageType.BACKUPFROMSNAPSHOT);
				theList.add( IStorageDestinationUsageType.SNAPSHOTREPLICA);
			}
			else
			{
				theList.add( IStorageDestinationUsageType.REPLICATE );
			}
		}
		else if ( useFor.equals( IStorageDestinationUsageType.SNAPSHOT))
		{
			theList.add( IStorageDestinationUsageType.BACKUPFROMSNAPSHOT);
			theList.add( IStorageDestinationUsageType.INDEXFROMSNAPSHOT);
			
			if (snapshotEnabled)
			{
				theList.add( IStorageDestinationUsageType.SNAPSHOTREPLICA);
			}
            else 
            {
            	theList.add( IStorageDestinationUsageType.REPLICATE);
			}
		}
		else if ( useFor.equals( IStorageDestinationUsageType.IMPORT))
		{
			if (!snapshotEnabled)
			{			
				theList.add( IStorageDestinationUsageType.DUPLICATION );	  		
			}
			theList.add( IStorageDestinationUsageType.REPLICATE );
		}
		
		return theList;
	}

	/**
	 * A null provider gives null, which clears the storage unit selection.
	 */
	public IStorageUnitData getStorageUnit(StorageUnitDataProvider provider, String unitName )
	{
		IStorageUnitData stuData = null;		
		if(provider != null)
		{
			stuData = provider.getStorageUnit( unitName);
		}
		return stuData; 
	} 

	/**
	 * Sets visibility and enablement together, because the cache and level pairs share grid cells.
	 */
	public void setDesiredCacheEnable(boolean enable)
	{
		cmbDesiredCache.setVisible(enable);
		lblDesiredCache.setVisible(enable);
		cmbDesiredCache.setEnabled(enable);
		lblDesiredCache.setEnabled(enable);
		
	}
	

	public void setRetentionEnable(boolean enable)
	{
		cmbRetentionLevel.setVisible(enable);
		lblRetention.setVisible(enable);
		cmbRetentionLevel.setEnabled(enable);
		lblRetention.setEnabled(enable);
	}
	/**
	 * Selecting the item fires listeners added through addRetentionTypeListener.
	 */
	public void setRetentionType(IStorageDestinationRetentionType rType )
	{		
		this.selectedRetentionType = rType;
		cmbRetentionType.setSelectedItem( rType );		
	}

	
	/**
	 * Radios come first. Example: new target with SLP "X" gives "*Remote*Master*:X". Otherwise a
	 * unit's label is returned, with the any-available and no-storage labels and any non-unit item
	 * (placeholder or null) giving "*NULL*".
	 */
	public String getSelectedStorageUnit()
	{
		String selectedStorageUnitName = "*NULL*";       

		Object stUnit = cmbStUnits.getSelectedItem();
		
        
        if (btnRemoteMaster.isSelected())
        {
            return REMOTE_MASTER;
        }
        else if ( btnNewTarget.isSelected())
        {
            return REMOTE_MASTER +":" + getSelectedTargetImportSLP();
        }
        
		if(stUnit instanceof IStorageUnitData)
		{
		    selectedStorageUnitName = ((IStorageUnitData)stUnit).getLabel();		    
		    if (selectedStorageUnitName.equals(ANY_AVAILABLE_STRING) || selectedStorageUnitName.equals(NO_STORAGE_STRING))
			{
				selectedStorageUnitName = "*NULL*";
			}
		}
		
	
		return selectedStorageUnitName;
	}

	/**
	 * The box is enabled only when it is ticked, so an unticked value stays disabled and reads as
	 * false until setPreserveMpxEnable runs.
	 */
	public void setPreserveMpx(boolean preserveMpx )
	{
		chkPreserveMultiplexing.setSelected(preserveMpx);
		chkPreserveMultiplexing.setEnabled( chkPreserveMultiplexing.isSelected());
	}
	
	/**
	 * Multiplexing can be kept only for DUPLICATION and BACKUPFROMSNAPSHOT; whenever the box ends
	 * up disabled it is also cleared.
	 */
	public void setPreserveMpxEnable(boolean enable)
	{
		IStorageDestinationUsageType useFor = getUseFor();
		if ( enable && (useFor == IStorageDestinationUsageType.DUPLICATION || useFor == IStorageDestinationUsageType.BACKUPFROMSNAPSHOT))
		{
			chkPreserveMultiplexing.setEnabled(true);
		}
		else
		{
			chkPreserveMultiplexing.setEnabled(false);
		}
		if (!chkPreserveMultiplexing.isEnabled()) 
		{ 
			chkPreserveMultiplexing.setSelected(false); 		
		}
	}
	
	/**
	 * A disabled box always reads false, whatever its check state.
	 */
	public boolean getPreserveMpx()
	{
		boolean preserveMpx = false;
		
		if (chkPreserveMultiplexing.isEnabled()) {			
			preserveMpx = chkPreserveMultiplexing.isSelected();
		}
		return preserveMpx;
	}

	/**
	 * Returns null for the loading placeholder or when nothing is selected.
	 */
	public IStorageUnitData getSelectedStorageUnitObject()
	{

		Object stUnit = cmbStUnits.getSelectedItem();
		if(stUnit instanceof IStorageUnitData)
		{
			return  ((IStorageUnitData)stUnit);
		}
		return null;		
	}
	
	/**
	 * Server group combo; on a provider failure it falls back to the two entries ANY_STRING and
	 * NONE_STRING so a selection still exists.
	 */
	private class ShareGroupComboBox extends LightComboBox
		implements IDataLoadedListener
	{
		
		
		public void dataLoaded()
		{
			Vector serverGroupList = null;			
			try
			{				
				serverGroupList = StorageServiceManager.getMediaOwnerProvider().provideShareGroups();
			}
			catch(Exception e)
			{
				CommonBaseDialog.displayNBUErrorMessage(
					this, parent.getTitle(), JOptionPane.ERROR_MESSAGE, new String[] {e.getMessage()});

				serverGroupList = new Vector();
				serverGroupList.add( vrts.nbu.LocalizedConstants.ANY_STRING);				
				serverGroupList.add( vrts.nbu.LocalizedConstants.NONE_STRING);
			}
			
			IStorageDestinationUsageType type = getUseFor();
			
			if ( type == IStorageDestinationUsageType.SNAPSHOT || type == IStorageDestinationUsageType.IMPORT || type == IStorageDestinationUsageType.REPLICATE)  
  		    {
  		    	setEnabled(false);
  		    	lblServerGroup.setEnabled(false);
  		    }
  		    else 
  		    {
  		        setEnabled(serverGroupEnable);
  		     lblServerGroup.setEnabled(serverGroupEnable);
  		    }  		  
				
			this.removeAllItems();
			if(serverGroupList != null)
			{
				Iterator gIter = serverGroupList.iterator();

				while( gIter.hasNext() )
				{
					this.addItem(gIter.next());
				}
  			}
			// Applies the remembered group; it is ANY_STRING unless set otherwise.
			this.setSelectedItem(selectedShareGroup);
			serverGroupsLoaded = true;
			setNoBusyCursor(); 
  		}			

	}
	
	/**
	 * False when no server portal exists or global attributes cannot be read; otherwise the
	 * persistent frozen image attribute decides.
	 */
	private static boolean isSnapShotFeatureLicensed(UIArgumentSupplier argSupplier)
	{
		 boolean isSnapShotFeatureLicensed = false;		
		ServerPortal serverPortal = null;
		 
		serverPortal = PortalControl.getServerPortal(
		   									argSupplier.getSubject(), argSupplier.getServerName());
		
		 	
		if (serverPortal != null)
		{
			GlobalAttrPortal globalAttrPortal = serverPortal.getGlobalAttrPortal();
			
			GlobalAttrInfo globalAttrInfo;
			try
			{
				globalAttrInfo = globalAttrPortal.getGlobalAttributes(argSupplier.getServerName());
				
			}
			catch(PortalException e)
			{
				globalAttrInfo = null;
			}
						
			if (globalAttrInfo != null)
			{				
				isSnapShotFeatureLicensed = globalAttrInfo.allowPersistentFrozenImage;
			}
		}	
		return isSnapShotFeatureLicensed;
	}

	/**
	 * Reacts to a retention type change by showing only the relevant level combo; it does not
	 * change the selected levels, unlike setSelectedRetention.
	 */
	public void handleRetentionType()
	{
	
		IStorageDestinationRetentionType retType = (IStorageDestinationRetentionType)cmbRetentionType.getSelectedItem();
		if (retType != null)
		{
			if (retType == IStorageDestinationRetentionType.RET_FIXED)
			{
				setDesiredCacheEnable(false);
				setRetentionEnable(true);
			}
			else if (retType == IStorageDestinationRetentionType.RET_CAPACITYMANAGED)
			{				
				setRetentionEnable(false);
				setDesiredCacheEnable(true);
			}
			else
			{
				setRetentionEnable(false);			
				setDesiredCacheEnable(false);
			}
		}	
	}
   /**
    * Renderer for combos that may hold SEPARATOR markers or master names; it reuses one label and
    * one separator instance for every cell.
    */
   class ComboBoxSeparatorRenderer extends JLabel implements ListCellRenderer {
    	
        JSeparator separator;
    	 
    	public ComboBoxSeparatorRenderer() {  
    	   setOpaque(true);
    	   setBorder(new EmptyBorder(1,1,1,1));     	   
	       separator = new JSeparator(JSeparator.HORIZONTAL);    	   
    	}
    	public Component getListCellRendererComponent(
                JList list,
                Object value,
                int index,
                boolean isSelected,
                boolean cellHasFocus) {
            
            // Null values render as empty text, so a cleared selection does not throw.
            String str = (value == null) ? "" : value.toString(); 
            
            if (SEPARATOR.equals(str)) 
            {
            	return separator; 
            }
           	if (isSelected) 
           	{
           		setBackground(list.getSelectionBackground());
           		setForeground(list.getSelectionForeground());
           	}
           	else 
           	{
           		setBackground(list.getBackground());
           		setForeground(list.getForeground());
           	}

           
           	setText(str);
			if ((str.equalsIgnoreCase(LOCAL_MASTER)) || (str.equalsIgnoreCase(REMOTE_MASTER)   )) 
            {
                setFont(list.getFont().deriveFont(Font.BOLD));
            }
            else 
            {
                setFont(list.getFont().deriveFont(Font.PLAIN));
            }	

            return this;
    	}
    }
	
   /**
    * Rebuilds the retention types for the usage, then keeps the previous type if it is still
    * offered, else selects the first. Example: IMPORT with neither parent flag, an invalid parent
    * and a valid destination gives EXPIREAFTERCOPY, FIXED, TARGETRETENTION and CAPACITYMANAGED.
    */
   public void populateValidRetentionTypes(IStorageDestinationUsageType usageType, boolean isValidParentDestination, boolean isValidDestination,boolean isParentMirrorRetType, boolean isParentFixedRetType)
	{
   		ArrayList theList = new ArrayList();
   		if (usageType == IStorageDestinationUsageType.BACKUP)
   		{
   			theList.addAll(Arrays.asList(arrBackupDestinationTypes));
   	   		if (isValidDestination)
   	   		{
   	   			theList.add(IStorageDestinationRetentionType.RET_CAPACITYMANAGED);
   	   		}
   		}
   		else if (usageType == IStorageDestinationUsageType.IMPORT)
   		{
   			
   			// For IMPORT and replication, the parent's mirror and fixed flags pick the list first;
   			// the validity-based additions apply only when both flags are false.
   			if (isParentMirrorRetType && !isParentFixedRetType )
   			{
   				theList.add(IStorageDestinationRetentionType.RET_MIRROR);   				
   			}
   			else if (!isParentMirrorRetType && isParentFixedRetType)
   			{
   				theList.add(IStorageDestinationRetentionType.RET_FIXED);   				
   				theList.add(IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY); 				
   			}
			else if (isParentMirrorRetType && isParentFixedRetType)
   			{
   				theList.add(IStorageDestinationRetentionType.RET_MIRROR);
   				theList.add(IStorageDestinationRetentionType.RET_FIXED);
   				theList.add(IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY);   				
   			}
   			else 
   			{
	   			theList.addAll(Arrays.asList(arrImportDestinationTypes));
			
				if (!isValidParentDestination)
				{
					theList.add(IStorageDestinationRetentionType.RET_FIXED);
					theList.add(IStorageDestinationRetentionType.RET_TARGETRETENTION);
				}    			
	   			if (isValidDestination)
	   			{
	   				theList.add(IStorageDestinationRetentionType.RET_CAPACITYMANAGED);
	   			}
   			}
   		}

   		else if (usageType == IStorageDestinationUsageType.DUPLICATION)
   		{
    	    theList.addAll(Arrays.asList(arrDuplicationDestinationTypes_local));
			if (doesSLPStartWithImport)
			{
				theList.add(IStorageDestinationRetentionType.RET_TARGETRETENTION);
			}
   	   		// Capacity-managed duplication needs a valid destination and the local-storage label
   	   		// showing.
   	   		if (isValidDestination && lblLocalStorage.isVisible())
   	   		{
   	   			theList.add(IStorageDestinationRetentionType.RET_CAPACITYMANAGED);
   	   		}
   		}
		else if (usageType == IStorageDestinationUsageType.REPLICATE || usageType == IStorageDestinationUsageType.SNAPSHOTREPLICA)
		{
			if (isParentMirrorRetType && !isParentFixedRetType )
   			{
   				theList.add(IStorageDestinationRetentionType.RET_MIRROR);   				
   			}
   			else if (!isParentMirrorRetType && isParentFixedRetType)
   			{
   				theList.add(IStorageDestinationRetentionType.RET_FIXED);   				
   				theList.add(IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY); 				
   			}
			else if (isParentMirrorRetType && isParentFixedRetType)
   			{
   				theList.add(IStorageDestinationRetentionType.RET_MIRROR);
   				theList.add(IStorageDestinationRetentionType.RET_FIXED);
   				theList.add(IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY);   				
   			}
   			else
   			{
   	   	   		theList.addAll(Arrays.asList(arrDuplicationDestinationTypes_remote));
				if (doesSLPStartWithImport)
				{
					if (!isValidParentDestination)
					{
						theList.add(IStorageDestinationRetentionType.RET_TARGETRETENTION);
					}
				}
   			}
		}
		else if (usageType == IStorageDestinationUsageType.BACKUPFROMSNAPSHOT)
		{
   			theList.addAll(Arrays.asList(arrBackupFromSnapshotDestinationTypes));
   	   		if (isValidDestination)
   	   		{
   	   			theList.add(IStorageDestinationRetentionType.RET_CAPACITYMANAGED);
   	   		}

		}
		else
		{
			theList.addAll(Arrays.asList(arrSnapshotDestinationTypes));
		}
		// Every branch adds at least one type, so selecting index 0 is always valid.
		retentionTypeModel.changeModel(theList.toArray( new IStorageDestinationRetentionType[0]));
			
		if (theList.contains(selectedRetentionType))
		{
			cmbRetentionType.setSelectedItem(selectedRetentionType);
		}
		else 
		{
			cmbRetentionType.setSelectedIndex(0);
		}
	}

	public boolean isRemoteSelected()
	{
		return btnRemoteMaster.isSelected();
	}

	/**
	 * cmbStUnits listens to both providers, and a disk group fetch starts here; the combo is
	 * disabled behind a loading placeholder until its dataLoaded replaces it.
	 */
	public void setStorageUnits(StorageServiceManager.DiskGroupProvider diskGroupProvider,
	                            StorageServiceManager.SStorageUnitDataProvider storageUnitProvider)
	{
		storageUnitProvider.registerLoadListener(cmbStUnits);
		diskGroupProvider.registerLoadListener(cmbStUnits);
		diskGroupProvider.fetchDiskGroups();
		if (cmbStUnits.getItemCount() == 0)
		{
			cmbStUnits.setEnabled(false);
			cmbStUnits.addItem(LBc_Loading_STU);
		}
	}

	/**
	 * Starts the server group fetch; the placeholder also makes setServerGroupsEnable keep the
	 * combo disabled until data arrives.
	 */
	public void setServerGroups(StorageServiceManager.MediaOwnerProvider mediaOwnerProvider)
	{
		mediaOwnerProvider.registerLoadListener(cmbServerGroup);
		mediaOwnerProvider.fetchMediaGroups();
		if (cmbServerGroup.getItemCount() == 0)
		{
			cmbServerGroup.setEnabled(false);
			cmbServerGroup.addItem(LBc_Loading_Share_group);
		}
	}

	/**
	 * Both retention combos are disabled with loading text in their editors until the retention
	 * list arrives.
	 */
	public void setRetentions(StorageServiceManager.RetentionListProvider retentionProvider)
	{
		retentionProvider.registerLoadListener(cmbRetentionLevel);
		retentionProvider.registerLoadListener(cmbDesiredCache);
		retentionProvider.fetchRetentionLevelList();
		cmbRetentionLevel.setEnabled(false);
		cmbRetentionLevel.getEditor().setItem(LBc_Loading_RL);
		cmbDesiredCache.setEnabled(false);
		cmbDesiredCache.getEditor().setItem(LBc_Loading_RL);
	}

	/**
	 * Starts the read-server fetch behind a disabled placeholder, so setSelectedAltReadServer only
	 * remembers its value for now.
	 */
	public void setAltReadServers(StorageServiceManager.AlternateReadServerProvider readServerProvider)
	{
		readServerProvider.registerLoadListener(cmbAltReadServer);
		readServerProvider.fetchAlternateReadServer();
		if (cmbAltReadServer.getItemCount() == 0)
		{
			cmbAltReadServer.setEnabled(false);
			cmbAltReadServer.addItem(LBc_Loading_ARS);
		}
	}

	/**
	 * Gives the pool combo a one-item list; empty or sentinel input falls back to the default pool
	 * name used below.
	 */
	public void setSelectedVolumePool(String volumePool)
	{
		String[] pools = new String[1];
		if (volumePool != null && !NULL_POINTER.equals(volumePool) && !"".equals(volumePool))
		{
			pools[0] = volumePool;
		}
		else
		{
			pools[0] = "NetBackup";
		}
		cmbVolPools.setVolumePoolList(pools, pools[0]);
	}

	/**
	 * Maps stored sentinels to display text: null, "*NULL*" and "*ANY*" become ANY_STRING and
	 * "*NONE*" becomes NONE_STRING. The value is selected now only if the combo is enabled, else
	 * dataLoaded applies it.
	 */
	public void setSelectedServerGroups(String shareGroup)
	{
		if (shareGroup == null || shareGroup.equals(NULL_POINTER))
		{
			shareGroup = ANY_STRING;
		}
		if (shareGroup.equals(NONE_POINTER))
		{
			shareGroup = NONE_STRING;
		}
		else if (shareGroup.equals(ANY_POINTER))
		{
			shareGroup = ANY_STRING;
		}
		selectedShareGroup = shareGroup;
		if (cmbServerGroup.isEnabled())
		{
			cmbServerGroup.setSelectedItem(shareGroup);
		}
	}

	/**
	 * Empty and sentinel values become "", the leading blank entry of the read-server list.
	 */
	public void setSelectedAltReadServer(String readServer)
	{
		if (readServer == null || readServer.equals("") || readServer.equals(NULL_POINTER))
		{
			readServer = "";
		}
		selectedARS = readServer;
		if (cmbAltReadServer.isEnabled())
		{
			cmbAltReadServer.setSelectedItem(readServer);
		}
	}

	/**
	 * Only IMPORT uses a priority: -1 means keep the default and leaves the override cleared; any
	 * other value is shown and enabled.
	 */
	public void setSelectedJobPriority(int priority)
	{
		if (getUseFor() == IStorageDestinationUsageType.IMPORT)
		{
			if (priority != -1)
			{
				jobPrioritySpinner.setValue(Integer.valueOf(priority));
				setJobPriorityState( true );
				overrideDefaultPriority.setSelected(true);
			}
			else
			{
				setJobPriorityState( false );
				overrideDefaultPriority.setSelected(false);
			}
		}
		else
		{
			overrideDefaultPriority.setSelected(false);
			setJobPriorityState( false );
		}
	}

	/**
	 * Disabling also resets the selection to the default pool name, although getSelectedVolumePool
	 * then reports NULL_POINTER.
	 */
	public void setVolumePoolEnable(boolean enable)
	{
		if (!enable)
		{
			cmbVolPools.setSelectedItem("NetBackup");
		}
		cmbVolPools.setEnabled(enable);
		lblVolPool.setEnabled(enable);
	}

	/**
	 * While the loading placeholder is selected, the combo stays disabled whatever is asked; the
	 * request is still stored for dataLoaded.
	 */
	public void setServerGroupsEnable(boolean enable)
	{
		serverGroupEnable = enable;
		Object selected = cmbServerGroup.getSelectedItem();
		if (selected != null && selected.equals(LBc_Loading_Share_group))
		{
			cmbServerGroup.setEnabled(false);
			lblServerGroup.setEnabled(false);
		}
		else
		{
			if (!enable)
			{
				cmbServerGroup.setSelectedItem(ANY_STRING);
			}
			cmbServerGroup.setEnabled(enable);
			lblServerGroup.setEnabled(enable);
		}
	}

	/**
	 * Detaches every combo from the shared static providers so later fetches do not update this
	 * panel, and clears the target flags.
	 */
	public void dispose()
	{
		StorageServiceManager.getAlternateReadServerProvider().deRegisterLoadListener(cmbAltReadServer);
		StorageServiceManager.getMediaOwnerProvider().deRegisterLoadListener(cmbServerGroup);
		StorageServiceManager.getRetentionListProvider().deRegisterLoadListener(cmbRetentionLevel);
		StorageServiceManager.getRetentionListProvider().deRegisterLoadListener(cmbDesiredCache);
		StorageServiceManager.getStorageUnitDataProvider().deRegisterLoadListener(cmbStUnits);
		StorageServiceManager.getNewSLPTargetProvider().deRegisterLoadListener(cmbTargetMasterServer);
		StorageServiceManager.getNewSLPTargetProvider().deRegisterLoadListener(cmbTargetImportSLP);
		isTargetMasterServerLoaded = false;
		isTargetSLPsLoaded = false;
	}

	/**
	 * Returns NULL_POINTER for SNAPSHOT, IMPORT and INDEXFROMSNAPSHOT, and when the pool combo is
	 * disabled.
	 */
	public String getSelectedVolumePool()
	{
		String volumePool = NULL_POINTER;
		IStorageDestinationUsageType useFor = getUseFor();
		if (useFor != IStorageDestinationUsageType.SNAPSHOT && useFor != IStorageDestinationUsageType.IMPORT
				&& useFor != IStorageDestinationUsageType.INDEXFROMSNAPSHOT)
		{
			if (cmbVolPools.isEnabled())
			{
				Object selected = cmbVolPools.getSelectedItem();
				if (selected != null)
				{
					volumePool = selected.toString();
				}
			}
			else
			{
				volumePool = NULL_POINTER;
			}
		}
		return volumePool;
	}

	/**
	 * Returns the stored sentinel form of the group: ANY_STRING becomes ANY_POINTER, NONE_STRING
	 * becomes NONE_POINTER, and a disabled combo or an operation without groups gives
	 * NULL_POINTER.
	 */
	public String getSelectedServerGroup()
	{
		String serverGroup;
		IStorageDestinationUsageType useFor = getUseFor();
		if (useFor != IStorageDestinationUsageType.SNAPSHOT && useFor != IStorageDestinationUsageType.IMPORT
				&& useFor != IStorageDestinationUsageType.INDEXFROMSNAPSHOT)
		{
			if (cmbServerGroup.isEnabled())
			{
				serverGroup = cmbServerGroup.getSelectedItem().toString();
				if (serverGroup.equals(ANY_STRING))
				{
					serverGroup = ANY_POINTER;
				}
				else if (serverGroup.equals(NONE_STRING))
				{
					serverGroup = NONE_POINTER;
				}
			}
			else
			{
				serverGroup = NULL_POINTER;
			}
		}
		else
		{
			serverGroup = NULL_POINTER;
		}
		return serverGroup;
	}

	public IStorageDestinationRetentionType getSelectedRetentionType()
	{
		return (IStorageDestinationRetentionType)cmbRetentionType.getSelectedItem();
	}

	/**
	 * Fixed retention reads the level combo and capacity-managed reads the cache combo; every
	 * other type, including null, gives 0.
	 */
	public int getSelectedRetention()
	{
		int retention = 0;
		IStorageDestinationRetentionType retType = (IStorageDestinationRetentionType)cmbRetentionType.getSelectedItem();
		if (retType == IStorageDestinationRetentionType.RET_FIXED)
		{
			retention = cmbRetentionLevel.getSelectedRetentionLevel();
		}
		else if (retType == IStorageDestinationRetentionType.RET_CAPACITYMANAGED)
		{
			retention = cmbDesiredCache.getSelectedRetentionLevel();
		}
		else if (retType == IStorageDestinationRetentionType.RET_EXPIREAFTERCOPY)
		{
			retention = 0;
		}
		else if (retType == IStorageDestinationRetentionType.RET_MAX_SNAPSHOT)
		{
			retention = 0;
		}
		return retention;
	}

	/**
	 * A disabled combo or the blank entry gives NULL_POINTER.
	 */
	public String getSelectedAltReadServer()
	{
		String readServer = NULL_POINTER;
		if (cmbAltReadServer.isEnabled())
		{
			readServer = cmbAltReadServer.getSelectedItem().toString();
			if (readServer.equals(""))
			{
				readServer = NULL_POINTER;
			}
		}
		return readServer;
	}

	/**
	 * IMPORT gives the spinner value with the override ticked and -1 without it; every other
	 * operation gives 0.
	 */
	public int getSelectedJobPriority()
	{
		if (getUseFor() == IStorageDestinationUsageType.IMPORT)
		{
			if (overrideDefaultPriority.isSelected())
			{
				return jobPrioritySpinner.getCurrentValue();
			}
			return -1;
		}
		return 0;
	}

	/**
	 * Checks run in order and stop at the first failure, which shows its message: new-target
	 * replication needs a master and an SLP, storage-based operations need a unit, and every
	 * operation needs a retention type.
	 */
	public boolean isValidInput()
	{
		if (getUseFor() == IStorageDestinationUsageType.REPLICATE && btnNewTarget.isSelected())
		{
			if (cmbTargetMasterServer.getSelectedItem() == null
					|| cmbTargetMasterServer.getSelectedItem().equals(NONE_STRING))
			{
				CommonBaseDialog.displaySimpleErrorMessage(this, ERROR_Invalid_Target, parent.getTitle());
				return false;
			}
			if (cmbTargetImportSLP.getSelectedItem() == null
					|| cmbTargetImportSLP.getSelectedItem().equals(NONE_STRING))
			{
				CommonBaseDialog.displaySimpleErrorMessage(this, ERROR_Invalid_Import_SLP, parent.getTitle());
				return false;
			}
		}
		if (cmbStUnits.getSelectedItem() == null && (getUseFor() == IStorageDestinationUsageType.BACKUP
				|| getUseFor() == IStorageDestinationUsageType.DUPLICATION
				|| getUseFor() == IStorageDestinationUsageType.SNAPSHOTREPLICA
				|| getUseFor() == IStorageDestinationUsageType.BACKUPFROMSNAPSHOT
				|| getUseFor() == IStorageDestinationUsageType.INDEXFROMSNAPSHOT))
		{
			CommonBaseDialog.displaySimpleErrorMessage(this, ERROR_Invalid_Destination, parent.getTitle());
			return false;
		}
		if (cmbRetentionType.getSelectedItem() == null)
		{
			CommonBaseDialog.displaySimpleErrorMessage(this, ERROR_Invalid_Retention, parent.getTitle());
			return false;
		}
		return true;
	}

    /**
     * Reacts to either target radio. Choosing new target enables the target controls only on the
     * first switch, while the master combo is still disabled.
     */
    class StorageListener implements ActionListener {
        public void actionPerformed(ActionEvent arg0) {
        
            if (btnNewTarget.isSelected())
            {
                if(!cmbTargetMasterServer.isEnabled())
		        {
        		    lblTargetImportSLP.setEnabled(true);
        		    lblTargetMasterServer.setEnabled(true);
        		    
        		    cmbTargetImportSLP.setEnabled(true);
        		    cmbTargetMasterServer.setEnabled(true);            
                    btnNewTarget.setEnabled(true);
	        		// In edit mode (dialogMode 1), the combos are filled at once with the remembered
	        		// master and SLP; the shared provider is reset first, as it may hold another
	        		// master's SLPs. isTargetMasterServerLoaded is then cleared so the first popup
	        		// still fetches the full master list.
	        		if (dialogMode == 1)
	        		{
	        		    StorageServiceManager.getNewSLPTargetProvider().reset();
	        		    cmbTargetMasterServer.dataLoaded();
	        		    cmbTargetImportSLP.dataLoaded();	        		    
        		        isTargetMasterServerLoaded = false;
	        		}
        		}           
            }
            else if (  btnRemoteMaster.isSelected() && cmbTargetMasterServer.isEnabled() )        	
            {
				lblTargetImportSLP.setEnabled(false);
               lblTargetMasterServer.setEnabled(false);
               cmbTargetImportSLP.setEnabled(false);
               cmbTargetMasterServer.setEnabled(false);              
               cmbTargetImportSLP.removeAllItems();
               cmbTargetMasterServer.removeAllItems();
               
                isTargetSLPsLoaded = false;
                isTargetMasterServerLoaded = false;                
                selectedTargetMasterServer = null;
                selectedTargetSLP = null;
                
                // Removing these drops the listener added by addTargetMasterServerListener, so a
                // later load does not register a second one.
                ActionListener[] list = cmbTargetMasterServer.getActionListeners();
                for (int i=0 ; i < list.length; i++)
                {
                    cmbTargetMasterServer.removeActionListener(list[i]);
                }
                
                StorageServiceManager.getNewSLPTargetProvider().reset();
            }
		}
    }
    
    /**
     * After the master list loads, picking a master fetches its import SLPs; while the list is not
     * yet loaded, a selection fetches the master list instead. The wait cursor set here is reset
     * by the matching dataLoaded.
     */
    private void addTargetMasterServerListener()
    {
        cmbTargetMasterServer.addActionListener( new ActionListener(){
				    public void actionPerformed(ActionEvent e)
				    {				       				        
				        if ( cmbTargetMasterServer.getSelectedItem()  != null)
				        {
    				        if ( isTargetMasterServerLoaded == false )
    				        {
    				            setTargetMasterServers(StorageServiceManager.getNewSLPTargetProvider());		
    				            Util.getWindow(parent).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
    				        }
    				        else
    				        {
    					        setTargetImportSLP(StorageServiceManager.getNewSLPTargetProvider());		
  				                Util.getWindow(parent).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
    				        }
				    	}
				    }
			    }
	    );
	}
	/**
	 * Returns the selected master only while new target is selected; otherwise "*NULL*".
	 */
	public String getSelectedTargetMasterServer()
	{
	    String  str = "*NULL*";
	    if (btnNewTarget.isSelected())
	    {
	        str = (String)cmbTargetMasterServer.getSelectedItem();
	    }
	    return str;
	    
	}
	
	public String getSelectedTargetImportSLP()
	{
	     String  str = "*NULL*";
	    if (btnNewTarget.isSelected())
	    {
	        str = (String)cmbTargetImportSLP.getSelectedItem();
	    }
	    return str;	    	    
	}
	
	/**
	 * For REPLICATE, an empty or sentinel master clicks the remote-master radio, which also clears
	 * the target combos through StorageListener.
	 */
	public void setSelectedTargetMasterServer(String master)
	{
	    selectedTargetMasterServer = master;
	    		
	    if (getUseFor() == IStorageDestinationUsageType.REPLICATE )
		{
            if ( selectedTargetMasterServer != null && selectedTargetMasterServer != null && !NULL_POINTER.equals(selectedTargetMasterServer) && !"".equals(selectedTargetMasterServer))
            {
                selectedTargetMasterServer = master;
            }
            else
            {
               this.btnRemoteMaster.doClick();
            }
		}
	}
	
	/**
	 * Only a real SLP name for REPLICATE is remembered, and new target is clicked only when the
	 * parent storage unit supports targeted replication.
	 */
	public void setSelectedTargetImportSLP(String slp)
	{
	    if (getUseFor() == IStorageDestinationUsageType.REPLICATE)
		{
            if ( slp != null && slp != null && !NULL_POINTER.equals(slp) && !"".equals(slp))
            {
                selectedTargetSLP = slp;
                String parentStorageUnit = m_parentSSDestinationInfo.getStorageUnit();        		
                boolean isTargetedReplication = StorageServiceManager.getStorageUnitDataProvider().isTargetedReplication(parentStorageUnit);
                if (isTargetedReplication)
                {
                    btnNewTarget.doClick();
                }
                
            }
           
		}
	}
	
	/**
	 * Runs the fetch on a SwingWorker thread; the combo listens to the provider only for the span
	 * of this fetch, so its dataLoaded fills the list.
	 */
	public void setTargetMasterServers(final StorageServiceManager.NewSLPTargetProvider targetMasterProvider)
	{
	    SwingWorker worker = new SwingWorker()
		{
			public Object construct()
			{    			 
	    	    targetMasterProvider.registerLoadListener(cmbTargetMasterServer);
	    		targetMasterProvider.fetchTargetMasterServers();
	    		targetMasterProvider.deRegisterLoadListener(cmbTargetMasterServer);
    		
				return null;
			}
			
			public void finished()
			{
			}
			
		};
		worker.start();
	}

    /**
     * Asks for the import SLPs of the master selected when the worker runs, for the parent's
     * storage unit and the panel's data classification.
     */
    public void setTargetImportSLP(final StorageServiceManager.NewSLPTargetProvider targetImportSLPProvider)
	{
	    SwingWorker worker = new SwingWorker()
		{
			public Object construct()
			{    			 
	    	    targetImportSLPProvider.registerLoadListener(cmbTargetImportSLP);
	    		targetImportSLPProvider.fetchImportSLPForMasterServer((String)cmbTargetMasterServer.getSelectedItem(),
	    		 m_parentSSDestinationInfo.getStorageUnit(), 
	    		 selectedDataClassification);
	    		targetImportSLPProvider.deRegisterLoadListener(cmbTargetImportSLP);
	    		
				return null;
			}
			
			public void finished()
			{
				
			}
		};
		worker.start();
	}
	
	/**
	 * Master combo filled from the provider; its loaded flag decides whether the next popup or
	 * selection fetches masters again.
	 */
	private class TargetMasterServerComboBox extends LightComboBox
		implements IDataLoadedListener
	{
        public void dataLoaded()
          {
              if  ( isTargetMasterServerLoaded == false )
              {   
                  Vector slpList = new Vector();
                  try
                  {
                      String[] list = StorageServiceManager.getNewSLPTargetProvider().getMasterServerList();
                      // A real list marks the masters loaded; an empty one with a remembered
                      // master shows only that master and leaves the flag false, so the first
                      // popup still fetches the full list.
                      if (list != null && list.length > 0)
                      {
                          slpList.addAll(Arrays.asList(list));
                          isTargetMasterServerLoaded = true;
                      }
                      else if ( selectedTargetMasterServer != null && (selectedTargetMasterServer != null && !NULL_POINTER.equals(selectedTargetMasterServer) && !"".equals(selectedTargetMasterServer)))
                      {
                          slpList.add(selectedTargetMasterServer);
                          isTargetMasterServerLoaded = false;
                      }
                  }
                  catch(Exception e)
                  {
                      CommonBaseDialog.displayNBUErrorMessage(
                      this, parent.getTitle(), JOptionPane.ERROR_MESSAGE, new String[] {e.getMessage()});
                      // A failed fetch still counts as loaded, so popups do not repeat it.
                      isTargetMasterServerLoaded = true;
                  }    			
                  removeAllItems();
    		      if(slpList != null )
    		      {
				        Iterator iter = slpList.iterator();
				        while(iter.hasNext())
				        {
				            addItem(iter.next());
				        }
				      }
				            
				      if (selectedTargetMasterServer != null && !"".equals(selectedTargetMasterServer))
				      {
			               setSelectedItem(selectedTargetMasterServer);
	               
				      }
				      else
				      {
					     this.setSelectedIndex(-1);
				      }
				      Util.getWindow(parent).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
 				     
 				       // The selection listener is added only after a full list arrives; until
 				       // then, choosing an item cannot start an SLP fetch.
 				       if ( isTargetMasterServerLoaded == true )
    		           {
    		                addTargetMasterServerListener();
    		           }
			         }
                      
             }
          }			
    
	
	/**
	 * SLP combo filled from the provider; like the master combo, a remembered SLP alone leaves its
	 * flag false so the popup fetches the real list.
	 */
	private class TargetImportSLPComboBox extends LightComboBox 
        implements IDataLoadedListener
    {
        public void dataLoaded()
          {
           
               Vector slpList = new Vector();
			try
			{
				String[] list = StorageServiceManager.getNewSLPTargetProvider().getSLPList();
				
				if (list != null && list.length > 0)
				{
					slpList.addAll(Arrays.asList(list));
                    isTargetSLPsLoaded = true;                    
				}
				else if ( selectedTargetSLP != null && (selectedTargetSLP != null && !NULL_POINTER.equals(selectedTargetSLP) && !"".equals(selectedTargetSLP)))
				{
                    slpList.add (selectedTargetSLP);
					isTargetSLPsLoaded = false;
				}
			}
			catch(Exception e)
			{
				CommonBaseDialog.displayNBUErrorMessage(
				this, parent.getTitle(), JOptionPane.ERROR_MESSAGE, new String[] {e.getMessage()});
				isTargetSLPsLoaded = true;
			}
			
			removeAllItems();
			if(slpList != null && slpList.size() > 0)
			{
				Iterator iter = slpList.iterator();
				while(iter.hasNext())
				{
					addItem(iter.next());
				}
								
				// The remembered SLP is selected only when the remembered master is the master now
				// shown and the list contains it; otherwise no SLP is selected.
				if (selectedTargetSLP != null && 
				        selectedTargetMasterServer.equals(cmbTargetMasterServer.getSelectedItem()) 
				        && slpList.contains(selectedTargetSLP))
				{
				     setSelectedItem(selectedTargetSLP);
				}
				else
				{
					this.setSelectedIndex(-1);
				}    			
			}		
			Util.getWindow(parent).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
 				     
          }
      }

    
    /**
     * Popup listener that loads a target list the first time its dropdown opens; type 0 is the
     * master list and type 1 the SLP list.
     */
    class DropdownLoader implements PopupMenuListener
    {
        int dataType;
        
        public DropdownLoader(int type)
        {
            dataType = type;
        }
        public void popupMenuCanceled(PopupMenuEvent e) {}
        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {}
        public void popupMenuWillBecomeVisible(PopupMenuEvent e) 
        {
            switch (dataType)
            {
                case 0:                
                    if (isTargetMasterServerLoaded == false)
			        {
					    setTargetMasterServers( StorageServiceManager.getNewSLPTargetProvider());		
  					    Util.getWindow(parent).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
					}
					break;
					
				case 1:
                    if (isTargetSLPsLoaded == false)
			        {			            
                        // Forgets the remembered SLP before fetching, so the new list shows no
                        // preselected entry.
                        selectedTargetSLP = null;
					    setTargetImportSLP( StorageServiceManager.getNewSLPTargetProvider());		
  					    Util.getWindow(parent).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
					}   
					break;		
            }
        }
        
    	
    }
    
	public String getHelpID()
	{
		return "H8IDD_STORAGE_DESTINATION_NEWCHG";
	}
   
    public boolean isTabAllowed()
	{
		return true;
	}

     /**
      * Builds the optimized-duplication notice: an info icon in column 0 and the wrapped help text
      * in column 1.
      */
     private JPanel createOptDupMsgPanel(){

	 JPanel panel = new JPanel();
	 GridBagLayout gbLayout = new GridBagLayout();
	 panel.setLayout(gbLayout);
	 GridBagConstraints gbConstraint = new GridBagConstraints();
	 panel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
	 Image dialogIcon = Util.getImage(vrts.LocalizedConstants.URL_GF_infobubble);
	 LightImageCanvas imageCanvas = new LightImageCanvas(dialogIcon, this);
	 gbConstraint.gridx = 0; 
	 gbConstraint.gridy = 0; 
	 gbConstraint.insets.top = 5; 
	 gbConstraint.insets.left = 5; 
	 gbConstraint.insets.right = 10; 
	 gbConstraint.insets.bottom = 5; 
	 gbConstraint.weightx = 1; 
	 gbConstraint.anchor = GridBagConstraints.NORTHWEST; 
	 gbLayout.setConstraints(imageCanvas, gbConstraint); 
	 panel.add(imageCanvas); 
	 MultilineLabel textLabel = new MultilineLabel(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_Opt_Dup_Help_Text); 
	 textLabel.setFont(textLabel.getFont().deriveFont(Font.PLAIN)); 
	 gbConstraint.gridx = 1; 
	 gbConstraint.insets.right = 5; 
	 gbConstraint.fill = GridBagConstraints.HORIZONTAL; 
	 gbConstraint.weightx = 1.0; 
	 gbConstraint.anchor = GridBagConstraints.WEST; 
	 gbLayout.setConstraints(textLabel, gbConstraint); 
	 panel.add(textLabel); 
	 return panel; 
}
 
  /**
   * Collects the distinct disk group names of OpenStorage disk-type storage units, either from a
   * group's members or from the unit itself. Anything that is not a group is cast to
   * StorageUnitInfo.
   */
  public String[] getDiskGroupNames(IStorageUnitData suDataObject){
 
	 ArrayList nameList = new ArrayList(); 
	 StorageUnitInfo[] stoInst = null; 
	 try
	 { 
		// The full unit list is needed to resolve group members; a portal failure leaves it null.
		stoInst = (StorageUnitInfo[])PortalControl.getServerPortal(m_argSupplier.getSubject(), 
			m_argSupplier.getServerName()).getStorageUnitAdapter().getStorageUnitList(false);
	  } catch(PortalException portExp){
	  } 
	  // -2 identifies a storage unit group
	  if(suDataObject.getSUDataTypeID() == -2){ 
	 	 StorageUnitGroup suGroup = (StorageUnitGroup)suDataObject; 
	  		Vector[] suGroupData = suGroup.getMembers(stoInst); 
	  		// Only the first vector returned by getMembers is read as the member storage units.
	  		Vector stuVector  = suGroupData[0]; 
	  		StorageUnitInfo suInfo; 
	  		int size = stuVector.size(); 
	 		for(int j=0;j<size;j++){ 
	 			suInfo = (StorageUnitInfo)stuVector.get(j); 
	 			if(suInfo.isOpenStorageDiskType()){ 
					if(!(nameList.contains(suInfo.getDiskGroupName()))){
					nameList.add(suInfo.getDiskGroupName()); 
	 				} 
	 			}  
	 	}
	} 
	else { 
	 	if(((StorageUnitInfo)suDataObject).isOpenStorageDiskType()){ 
	 		if(!(nameList.contains(((StorageUnitInfo)suDataObject).getDiskGroupName()))){ 
	 			nameList.add(((StorageUnitInfo)suDataObject).getDiskGroupName()); 
				}
			} 
	} return (String[])nameList.toArray(new String[0]); 
	} 
  
  public boolean isShowOptDupMsgPanel() 
  { 
	  return showOptDupMsgPanel; 
  }
  
  public NBDiskGroupInfo[] getDiskGroupInfoList() 
  { 
	  return diskGroupInfoList; 
  } 

  /**
   * Changes visibility only after the duplication layout has built the panel; before that the call
   * does nothing.
   */
  public void showOptDupMsgPanel(boolean value) 
  { 
	  if (optDupMsgPanel != null)
	  {
		  if(value)
		  {
			  optDupMsgPanel.setVisible(true); 
		  }
		  else
		  {
			  optDupMsgPanel.setVisible(false);
		  }
	  }
  }
}
