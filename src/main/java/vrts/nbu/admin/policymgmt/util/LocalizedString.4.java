package vrts.nbu.admin.policymgmt.util;

import vrts.nbu.LocalizedConstants;

// UI text constants for menus, tooltips, tabs, table headers, labels and buttons.
// Text is looked up through BackupPolicyObject.translate (key, default text) or
// taken from other localized constants.
public interface LocalizedString extends LocalizedConstants {
	/**
	 * Each translate call runs when this interface is first initialized, so a failure inside it
	 * surfaces as an initializer error on first use of any constant here. Text after each '|' is
	 * kept in the value, so a changed default should keep the same '|' fields.
	 */
	public static final String MENU_INSTALL_SOFTWARE = BackupPolicyObject.translate ("JnBbpmMN0020", "Install UNIX Client Software...|S");
	public static final String MENU_ACTIONS = MN_Actions;
	public static final String MENU_CHANGE$ = MNe_Change;
	/**
	 * Names containing CLASS hold policy text, for example TOOLTIP_NEW_CLASS is "Add new policy".
	 * Other code refers to these by name, so rename a constant only together with its users.
	 */
	public static final String MENU_CLASS = MN_Class;
	public static final String MENU_COPYTO = BackupPolicyObject.translate ("JnBbpmMN0030", "Copy To New...|Y");
	public static final String MENU_DELETE = MN_Delete;
	public static final String MENU_EDIT = MN_Edit;
	public static final String MENU_HELP = MN_Help;
	public static final String MENU_INSERT$ = MNe_Insert;
	public static final String MENU_HELP_TOPICS = MN_Help_Topics;
	public static final String MENU_REFRESH = MN_Refresh;
	public static final String MENU_VIEW = MN_View;
	/**
	 * This default has three '|' fields ("Policy...", "N", "control N"), one more than the other
	 * menu entries.
	 */
	public static final String MENU_NEW_POLICY = BackupPolicyObject.translate ("JnBbpmMN0060", "Policy...|N|control N"); 
	public static final String MENU_NEW_SCHEDULE = BackupPolicyObject.translate ("JnBbpmMN0061", "Schedule...|S");
	public static final String MENU_NEW_CLIENT = BackupPolicyObject.translate ("JnBbpmMN0062", "Client...|C");
	public static final String MENU_NEW_BACKUP_SELECTION = BackupPolicyObject.translate ("JnBbpmMN0063", "Backup Selection...|B");
	public static final String TOOLTIP_CHANGE = TT_Change;	
	public static final String TOOLTIP_COPY = TT_Copy;	
	public static final String TOOLTIP_DELETE = TT_Delete;
	public static final String TOOLTIP_HELP = TT_Help;
	public static final String TOOLTIP_INSERT = TT_Insert;
    public static final String TOOLTIP_NEW = TT_New;
    public static final String TOOLTIP_REFRESH = BackupPolicyObject.translate ("JnBbpmTT0000", "Reload all policy data and refresh display");
	public static final String TOOLTIP_CHANGE_ATTRIBUTES	= BackupPolicyObject.translate ("JnBbpmTT0010", "Change policy attributes");
	public static final String TOOLTIP_CHANGE_A_CLASS	= BackupPolicyObject.translate ("JnBbpmTT0011", "Change a policy");
	public static final String TOOLTIP_CHANGE_CLASS	= BackupPolicyObject.translate ("JnBbpmTT0012", "Change this policy");
	public static final String TOOLTIP_CHANGE_SCHEDULE	= BackupPolicyObject.translate ("JnBbpmTT0013", "Change schedule");
	public static final String TOOLTIP_CHANGE_BACKUP_SELECTION	= BackupPolicyObject.translate ("JnBbpmTT0014", "Change backup selection");
	public static final String TOOLTIP_CHANGE_CLIENT	= BackupPolicyObject.translate ("JnBbpmTT0015", "Change client");
	public static final String TOOLTIP_NEW_SCHEDULE = BackupPolicyObject.translate ("JnBbpmTT0020", "Add new schedules to policy");
	public static final String TOOLTIP_NEW_BACKUP_SELECTION = BackupPolicyObject.translate ("JnBbpmTT0021", "Add new backup selections to policy");
	public static final String TOOLTIP_NEW_CLIENT = BackupPolicyObject.translate ("JnBbpmTT0022", "Add new clients to policy");
  public static final String TOOLTIP_NEW_INSTANCE = BackupPolicyObject.translate ("JnBbpmTT0081", "Add new instances to policy");
	/**
	 * The key numbers are not in declaration order (TOOLTIP_NEW_INSTANCE above uses TT0081). Match
	 * a constant to its text by key, not by position.
	 */
	public static final String TOOLTIP_NEW_CLASS	= BackupPolicyObject.translate ("JnBbpmTT0023", "Add new policy");
	public static final String TOOLTIP_COPY_CLASS	= BackupPolicyObject.translate ("JnBbpmTT0030", "Copy policy");
	public static final String TOOLTIP_COPY_SCHEDULE	= BackupPolicyObject.translate ("JnBbpmTT0031", "Copy schedule");
	public static final String TOOLTIP_DELETE_CLASS	= BackupPolicyObject.translate ("JnBbpmTT0040", "Delete policy");	
	public static final String TOOLTIP_DELETE_SCHEDULE	= BackupPolicyObject.translate ("JnBbpmTT0041", "Delete schedule from policy");
	public static final String TOOLTIP_DELETE_BACKUP_SELECTION	= BackupPolicyObject.translate ("JnBbpmTT0042", "Delete backup selection from policy");	
	public static final String TOOLTIP_DELETE_CLIENT	= BackupPolicyObject.translate ("JnBbpmTT0043", "Delete client from policy");
	public static final String TOOLTIP_INSERT_BACKUP_SELECTION = BackupPolicyObject.translate ("JnBbpmTT0060", "Insert new backup selections before the selected item");
	public static final String TOOLTIP_ALLOW_FROZEN_IMAGE_CHECKBOX	= BackupPolicyObject.translate ("JnBbpmTT0070", "Requires snapshot configuration on the Clients tab");	
     public static final String TOOLTIP_DIRECTIVES_BUTTON =BackupPolicyObject.translate ("JnBbpmTT0080", "Directives"); 
	/**
	 * The placeholders {0} to {3} are filled by position, so a translation may move them but must
	 * keep all four indexes. For example, the pattern yields "Window opens on Sunday at 10:00 and
	 * closes on Monday at 02:00".
	 */
	public static final String TOOLTIP_FORMAT_START_WINDOW = BackupPolicyObject.translate ("JnBbpmTTF000", "Window opens on {0} at {1} and closes on {2} at {3}");
	/**
	 * The same four positional fields as the tooltip above, but the text reads "the following {2}"
	 * for a window that closes in a later week.
	 */
	public static final String TOOLTIP_FORMAT_EXTENDED_START_WINDOW = BackupPolicyObject.translate ("JnBbpmTTF001", "Window opens on {0} at {1} and closes the following {2} at {3}");
    
    public static final String TAB_ATTRIBUTES = TB_Attributes;
	public static final String TAB_SCHEDULES = TB_Schedules;
	public static final String TAB_SELECTIONS = TB_Backup_Selections; 
	public static final String TAB_CLIENTS = TB_Clients; 
	public static final String TAB_DISASTER_RECOVERY = TB_Disaster_Recovery; 
    public static final String TAB_VMWARE = TB_VMWare; 
    public static final String TAB_HYPERV = TB_HyperV;
    public static final String TAB_ORACLE = TB_Oracle;
  /**
   * The tab takes its text from the tree-header constant TR_Instances, the same source as
   * TREE_HEADER_INSTANCES, so the two always match.
   */
  public static final String TAB_INSTANCES = TR_Instances;

    public static final String TAB_SCHED_START_WINDOW = BackupPolicyObject.translate ("JnBbpmTB0000", "Start Window");
	public static final String TAB_SCHED_EXCLUDE_DATES = BackupPolicyObject.translate ("JnBbpmTB0001", "Exclude Dates");
	public static final String TAB_SCHED_CALENDAR_SCHEDULE = BackupPolicyObject.translate ("JnBbpmTB0002", "Calendar Schedule");
	public static final String TAB_INDEXING_SCHED_ATTRIBUTES = BackupPolicyObject.translate ("JnBbpmTB0003", "Attributes");
    
	public static final String TREE_HEADER_ATTRIBUTES = TR_Attributes; 
	public static final String TREE_HEADER_SCHEDULES = TR_Schedules;
	public static final String TREE_HEADER_SELECTIONS = TR_Backup_Selections;
	public static final String TREE_HEADER_CLIENTS = TR_Clients; 
    public static final String TREE_HEADER_INSTANCES = TR_Instances; 
    public static final String TREE_HEADER_INSTANCE_GROUPS = TR_Instance_Groups; 
	public static final String HEADER_SEL_LIST = BackupPolicyObject.translate ("JnBbpmCH0010", "Backup Selection List");
	public static final String HEADER_ACTIVE = CH_Active;
	public static final String HEADER_BLOCK_INC = CH_Block_Level_Incr;
	public static final String HEADER_CONCURRENT_DS = CH_Concurrent_Data_Streams;
	public static final String HEADER_CLASS = CH_Class;
	public static final String HEADER_CLIENT_NAME = CH_Client_Name;
	public static final String HEADER_COMPRESSION = CH_Compression;
	public static final String HEADER_CROSS_MT_PTS = CH_Cross_Mount_Points;
	public static final String HEADER_DISK_ONLY_BACKUP = CH_Disk_Only_Backup;
	public static final String HEADER_EFFECTIVE = CH_Effective_Date;
	public static final String HEADER_ENCRYPT = CH_Encryption;
	public static final String HEADER_FOLLOW_NFS = CH_Follow_NFS;
	public static final String HEADER_FREQUENCY = CH_Frequency;
	public static final String HEADER_IFRFR = CH_IFRFR; 
	public static final String HEADER_CHECKPOINT_INTERVAL = CH_Checkpoint_Interval;
	public static final String HEADER_JOBS_PER_CLASS = CH_Jobs_Class;
	public static final String HEADER_MPX = CH_Media_Multiplexing;
	public static final String HEADER_NAME = CH_Name;
	public static final String HEADER_PRIORITY = CH_Priority;
	public static final String HEADER_RETENTION_LEVEL = CH_Retention_Level;
	public static final String HEADER_RETENTION_PERIOD = CH_Retention_Period;
	public static final String HEADER_STORAGE_UNIT = CH_Storage;
	public static final String HEADER_DATACLASSIFICATION = CH_Data_Class;
	public static final String HEADER_SHARE_GROUP = CH_Share_Group;
	public static final String HEADER_INDEXING_STATUS = CH_Indexing_Status;
	public static final String HEADER_SYNTHETIC_BACKUP = CH_Synthetic_Backup;
	public static final String HEADER_CHECKSUM_VALIDATION = CH_Checksum_Validation;
	public static final String HEADER_OPTIMIZED_BACKUP = CH_Optimized_Backup;
	public static final String HEADER_USE_ACCELERATOR = CH_Use_Accelerator;
	public static final String HEADER_TIR = CH_TIR;
	public static final String HEADER_TIR_MOVE_DETECTION = CH_TIR_Move_Detection;
	public static final String HEADER_DISASTER_RECOVERY = CH_Collect_Disaster_Recovery_Info;
	public static final String HEADER_BARE_METAL_RESTORE = CH_Collect_Bare_Metal_Restore_Info;
	public static final String HEADER_IGNORE_CLIENT_DIRECT = CH_Ignore_Client_Direct;
	public static final String HEADER_GRANULAR_RESTORE = CH_Granular_Restore_Info;
	/**
	 * The FROZEN_IMAGE names carry snapshot text, as FROZEN_IMAGE_BUTTON's default "Snapshot
	 * Backups" shows.
	 */
	public static final String HEADER_FROZEN_IMAGE = CH_Snapshot_Backups;
	public static final String HEADER_KEYWORD_PHRASE = CH_Keyword_Phrase;
	public static final String HEADER_TYPE = CH_Type;
	public static final String HEADER_VOLUME_POOL = CH_Volume_Pool;
	public static final String HEADER_HARDWARE = CH_Hardware;
	public static final String HEADER_OS = CH_Operating_System;
    public static final String HEADER_RESILIENCY = CH_Resiliency;
    public static final String HEADER_RETAIN_SNAPSHOTS = CH_Retain_Snapshots;
    public static final String HEADER_ALTERNATE_CLIENT = CH_Alternate_Client;
    public static final String HEADER_DATA_MOVER = CH_Data_Mover;
    public static final String HEADER_VIRTUAL_MACHINE = CH_Virtual_Machine_proxy;
    public static final String HEADER_SNAPSHOT_METHOD = CH_Snapshot_Method;
    public static final String HEADER_EXCHANGE_DB_BACKUP_SRC = CH_Exchange_Db_Backup_Src;
    public static final String HEADER_EXCHANGE_PREFERRED_SERVERS = CH_Exchange_Preferred_Servers;
  public static final String HEADER_INSTANCE_NAME = CH_Instance_Name;
  public static final String HEADER_INSTANCE_STATE = CH_Instance_State;
  public static final String HEADER_INSTANCE_HOST = CH_Instance_Host;
  public static final String HEADER_INSTANCE_OS_TYPE = CH_Instance_OS_Type;
  public static final String HEADER_ORACLE_HOME = CH_Oracle_Home;
  public static final String HEADER_INSTANCE_GROUP = CH_Instance_Group;
  public static final String HEADER_REGISTERED = CH_Registered;

  /**
   * This has the same value as HEADER_INSTANCE_GROUP, so a change to CH_Instance_Group renames
   * both headers.
   */
  public static final String HEADER_INSTANCE_GROUP_NAME = CH_Instance_Group;
 
	public static final String LABEL_YES = LB_Yes;
	public static final String LABEL_NO = LB_No;
	/**
	 * Used as a cell value, like LABEL_YES and LABEL_NO.
	 */
	public static final String LABEL_DASHES = LB_DashDash;
    
	public static final String YES_BUTTON = BT_Yes;
	public static final String NO_BUTTON = BT_No;
	public static final String ADD_BUTTON = BT_Add;
	public static final String ADD_ELLIPSE_BUTTON = BTe_Add;
	public static final String NEW_BUTTON = BT_New;
	public static final String NEW_ELLIPSE_BUTTON = BTe_New;
	public static final String APPLY_BUTTON = BT_Apply;
	public static final String INSERT_BUTTON = BT_Insert;
	public static final String INSERT_ELLIPSE_BUTTON = BTe_Insert;
	public static final String DELETE_BUTTON = BT_Delete;
	public static final String OK_BUTTON = BT_OK;
	public static final String CANCEL_BUTTON = BT_Cancel;
	public static final String CLOSE_BUTTON = BT_Close;
	public static final String CONFIGURE_BUTTON = BTe_Configure;
	public static final String HELP_BUTTON = BT_Help;
	public static final String UNDO_BUTTON = BT_Undo;
	public static final String ADD_TO_SELECTION_BUTTON = SYM_add_to_selection;
	public static final String REMOVE_FROM_SELECTION_BUTTON = SYM_remove_from_selection;
	/**
	 * Two install buttons with the same 'I' field: the first reads "Install Client Software", the
	 * second "Install Software...".
	 */
	public static final String INSTALL_CLIENT_SOFTWARE_BUTTON = BackupPolicyObject.translate ("JnBbpmBT0000", "Install Client Software|I");
	public static final String INSTALL_SOFTWARE_BUTTON = BackupPolicyObject.translate ("JnBbpmBT0001", "Install Software...|I");
	public static final String ADD_TO_LIST_BUTTON1 = BackupPolicyObject.translate ("JnBbpmBT0010", "Add|D");
	/**
	 * This is equal to ADD_BUTTON, while ADD_TO_LIST_BUTTON1 has its own key with the 'D' field.
	 */
	public static final String ADD_TO_LIST_BUTTON2 = BT_Add;
	public static final String FROZEN_IMAGE_BUTTON = BackupPolicyObject.translate ("JnBbpmBT0030", "Snapshot Backups|S");
	public static final String DUP_BUTTON = BackupPolicyObject.translate ("JnBbpmBT0040", "Duplicate|P");
    public static final String CLEAR_BUTTON = BackupPolicyObject.translate ("JnBbpmBT0041", "Clear|R");
	public static final String CHANGE_BUTTON = BackupPolicyObject.translate ("JnBbpmBT0050", "Change|E");
	public static final String CHANGE_ELLIPSE_BUTTON = BackupPolicyObject.translate ("JnBbpmBT0051", "Change...|E");
    /**
     * These button texts have no '|' field, unlike the menu entries above, and the popup menu
     * constants below reuse them unchanged.
     */
    public static final String NEW_POLICY_BUTTON= BackupPolicyObject.translate ("JnBbpmBT0060", "New Policy...");
    public static final String NEW_SCHEDULE_BUTTON= BackupPolicyObject.translate ("JnBbpmBT0061", "New Schedule...");
    public static final String NEW_CLIENT_BUTTON= BackupPolicyObject.translate ("JnBbpmBT0062", "New Client...");
    public static final String NEW_BACKUP_SELECTION_BUTTON= BackupPolicyObject.translate ("JnBbpmBT0063", "New Backup Selection...");
    public static final String PREVIEW_INSTANCES_BUTTON = BackupPolicyObject.translate ("JnBbpmBT0064", "Preview Instances|A");
    public static final String BROWSE_N_ADD_BUTTON = BackupPolicyObject.translate ("JnBbpmBT0065", "Browse...|w");
    /**
     * Interface fields are initialized in textual order, and a simple-name reference to a field
     * declared further down will not compile. These aliases must stay below the buttons they copy.
     */
    public static final String POPUP_MENU_NEW_POLICY= NEW_POLICY_BUTTON;
    public static final String POPUP_MENU_NEW_SCHEDULE= NEW_SCHEDULE_BUTTON;
    public static final String POPUP_MENU_NEW_CLIENT= NEW_CLIENT_BUTTON;
    public static final String POPUP_MENU_NEW_BACKUP_SELECTION= NEW_BACKUP_SELECTION_BUTTON;    

    /**
     * Keys with other prefixes ("JnBbpmSrvCls", "JnBCH...") follow the same key-then-default call
     * form as the rest.
     */
    public static final String SERVER_CLASSES_NODE_NAME= BackupPolicyObject.translate ("JnBbpmSrvCls", "Summary of All Policies");
    public static final String SCHEDULE_HEADER= BackupPolicyObject.translate ("JnBCHSchedul","Schedule");
    public static final String BACKUP_SELECTION_HEADER= BackupPolicyObject.translate ("JnBCHBuSelec","Backup Selection");

	public static final String ACTION_HEADER = CH_Action;
	public static final String CLASS_TYPE_LABEL =  LBc_Class_type;
	public static final String CLASS_STORAGE_UNIT_LABEL = LBc_Class_storage_unit;
	public static final String CLASS_DATA_CLASSIFICATION_LABEL = LBc_data_classification;
	public static final String CLASS_VOLUME_POOL_LABEL =  LBc_Class_volume_pool;
	public static final String MAX_JOBS_PER_CLASS_LABEL = LBc_Limit_jobs_per_class;
	public static final String OVERRIDE_OWNERSHIP_MODE_LABEL = LBc_Ovr_ownership_mode;
	public static final String JOB_PRIORITY_LABEL =  LBc_Job_priority;
	public static final String KEYWORD_PHRASE_LABEL =  LBc_Keyword_phrase_optional;
    public static final String OFFHOST_BACKUP_LABEL_USING_ALT_CLIENT =  LBc_Offhost_Backup_Using_Alt_Client;
    public static final String OFFHOST_BACKUP_LABEL_USING_DATA_MOVER =  LBc_Offhost_Backup_Using_Data_Mover;
    public static final String OFFHOST_BACKUP_LABEL_USING_VIRTUAL_MC_PROXY =  LBc_Offhost_Backup_Using_Vir_Proxy;
	public static final String ACTIVE_LABEL = LB_Policy_Active;
	public static final String FOLLOW_NFS_LABEL = LB_Follow_NFS;
	public static final String BACKUP_NETWORK_DRIVES_LABEL = LB_Backup_network_drives;
	public static final String CROSS_MOUNT_POINTS_LABEL = LB_Cross_mount_points;
	public static final String TIR_LABEL = LB_True_image_restore_information;	
	public static final String TIR_MOVE_DETECTION_LABEL = LB_TIR_with_move_detection;
	public static final String COMPRESSION_LABEL = LB_Compression;
	public static final String ENCRYPTION_LABEL = LB_Encryption1;
	public static final String IFRFR_LABEL = LB_Individual_file_rfr;
	public static final String BLOCK_INCR_LABEL = LB_Perform_block_level_incremental;
	public static final String CONCURRENT_DS_LABEL = LB_Concurrent_data_streams;
	public static final String CLIENT_DIRECT_LABEL = LB_Client_direct_ignore; 
	public static final String GRANULAR_RESTORE_LABEL = LB_Granular_Restore_option;	
	public static final String DISASTER_RECOVERY_LABEL = LB_Collect_disaster_recovery_info;	
	public static final String BARE_METAL_RESTORE_LABEL = LB_Collect_bare_metal_restore_info;	
	public static final String FROZEN_IMAGE_LABEL = LB_Perform_snapshot_backups;	
	public static final String RETAIN_SNAPSHOTS_LABEL = LB_Retain_snapshots;
	public static final String PERFORM_OFFHOST_BACKUP_LABEL = LB_Perform_offhost_backup;
    public static final String HYPERV_MACHINE_NAME = LB_HyperV_Machine;
    public static final String HYPERV_MACHINE_OPTION = LB_HyperV_Machine_Option;
    public static final String ENABLE_INDEXING_FOR_SEARCH  = LB_Enable_Indexing_For_Search;
    public static final String ENABLE_INDEXING_MESSGE_POLICY = LB_Enable_Indexing_Message_Policy;
    public static final String INDEXING_SERVER = LB_Indexing_Server;
    public static final String USE_ALTERNATE_CLIENT_LABEL = RB_Use_alternate_client;	
    public static final String USE_DATA_MOVER_LABEL = RB_Use_data_mover;	
    public static final String USE_VIRTUAL_MACHINE_LABEL = RB_Use_virtual_machine;	
    public static final String INFORMATION_STORE_LABEL = LB_Information_Store;	
    public static final String DIRECTORY_LABEL = LB_Directory;	
	/**
	 * Day labels come in a short form here; SUNDAY_LABEL below is the only full-name day.
	 */
	public static final String SUN_LABEL = LB_Sun;
	public static final String MON_LABEL = LB_Mon;
	public static final String TUE_LABEL = LB_Tue;
	public static final String WED_LABEL = LB_Wed;
	public static final String THU_LABEL = LB_Thu;
	public static final String FRI_LABEL = LB_Fri;
	public static final String SAT_LABEL = LB_Sat;
	/**
	 * This is the long form of SUN_LABEL, kept as a separate constant.
	 */
	public static final String SUNDAY_LABEL = LB_Sunday;
}
