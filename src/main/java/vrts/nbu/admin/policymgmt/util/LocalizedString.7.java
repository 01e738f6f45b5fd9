package vrts.nbu.admin.policymgmt.util;

import vrts.common.utilities.ResourceTranslator;
import vrts.nbu.LocalizedConstants;

/**
 * Every value here comes from a method call, so none is a compile-time constant and none is
 * inlined into callers. The first read of any field runs all the translate calls below, in
 * declaration order. Each key must stay unique, because the key, not the field name, selects the
 * translated text.
 */
public interface LocalizedString extends LocalizedConstants {
	public static final String VM_PLATFORM = BackupPolicyObject.translate("JnBbpmVMptFr",
			"Platform");

	public static final String VM_DISCOVERED_TIME = BackupPolicyObject.translate("JnBbpmVMDsTm",
			"Discovered Timestamp");

	public static final String VM_BROWSE_DIALOG_TITLE = BackupPolicyObject.translate("JnBbpmVM0001",
			"Browse for Virtual Machines");

		public static final String VM_OPTION_SELECTION_TITLE = BackupPolicyObject.translate("JnBbpmVMCosl",
				"Add Clients");
		
		public static final String VM_SELECTION_LABEL = BackupPolicyObject.translate("JnBbpmVMsele",
				"Virtual Machines for backup:");
		
		public static final String VM_AUTOMATIC_SELECTION_TITLE = BackupPolicyObject.translate("JnBbpmVMasSl",
				"Select automatically through query|Q");
		
		public static final String VM_MANUAL_SELECTION_TITLE = BackupPolicyObject.translate("JnBbpmVMmsil",
				"Select manually|M");
	
	public static final String ENABLE_vCLOUD_LABEL = BackupPolicyObject.translate("JnBbpmVENvcI",
			"Enable vCloud Director integration|V");
	
	public static final String LBc_VM_BROWSE_ENTERCLIENT_TEXT = BackupPolicyObject.translate(
			"JnBbpmVM0004", "Enter the {0}|E");

	public static final String LBc_VM_BROWSE_VIRTUALMACHINE_COUNT = BackupPolicyObject.translate(
			"JnBbpmVMCN04", "No.of Virtual Machines Selected: {0}");
	
	public static final String LB_VM_BROWSE_CHECKBOX = BackupPolicyObject.translate("JnBbpmVM0005",
			"Browse for Virtual Machines|B");

	public static final String LBc_VM_BROWSE_FIND_TEXT = BackupPolicyObject.translate("JnBbpmVM0002",
			"Find:|F");

	public static final String LB_VM_BROWSE_FIND__BUTTON = BackupPolicyObject.translate("JnBbpmVM0003",
			"Find Next|N");

	public static final String LBc_VM_LAST_UPDATE = BackupPolicyObject.translate("JnBbpmVM0006",
			"Last update:");

	public static final String LB_VM_REFRESH_CONTINUE = BackupPolicyObject.translate("JnBbpmVM0007",
			"The refresh operation can take a long time. Continue?");

	public static final String BT_REFRESH_LIST_TOOLTIP = BackupPolicyObject.translate("JnBbpmVM0008",
			"Refresh List");

	public static final String LB_CLIENT_SELECTION_INFO = BackupPolicyObject.translate("JnBbpmVM0009",
			"Client Information that appears as 'Incomplete' or 'Invalid' indicates that the text file may not follow the \"Hardware OS client name\" format for those clients. Make sure to add a space after the \"Hardware\" and the \"OS\" entries. The clients cannot be selected until the text file is corrected.");	
	
	public static final String LAB_VM_HOSTNAME = BackupPolicyObject.translate("JnBClVmo0264",
	  "VM hostname");
	
	public static final String LAB_DISPLAY_NAME = BackupPolicyObject.translate("JnBClbLB0DiN",
	  "VM display name");
	
	public static final String LAB_UUID = BackupPolicyObject.translate("JnBClbLB0UuI",
	  "VM UUID");
	
	public static final String LAB_VM_DNS = BackupPolicyObject.translate("JnBClbLB0Dns",
	  "VM DNS name");
	
	public static final String LAB_ON = BackupPolicyObject.translate("JnBClbLB0OON", " on ");
	
	public static final String WIZ_FULL_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWSfull",
			"Full");

	public static final String WIZ_DIFFERENTIAL_SCHEDULE_NAME = BackupPolicyObject.translate(
			"JnBbpmWSdiff", "Differential-Inc");

	public static final String WIZ_CUMULATIVE_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWScinc",
			"Cumulative-Inc");

	public static final String WIZ_SNAPSHOT_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWSsnap",
			"Snapshot");

	public static final String WIZ_USER_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWSuser",
			"User");
	
	public static final String WIZ_ARCHIVE_REDO_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWSARTL",
			"Archived-Redo-Log");

	/**
	 * The image paths go through translate, so a locale's bundle can substitute another path. Any
	 * substitute must stay a classpath-relative path with '/' separators.
	 */
	public static final String GIF_PATH_BPM_WIZARD = BackupPolicyObject.translate("JnBbpmGF0000",
			"vrts/nbu/images/waterBackupPol.gif");

	/**
	 * Looked up through ResourceTranslator.translateDefaultBundle, not
	 * BackupPolicyObject.translate. The key must exist in that lookup's bundle for a translation
	 * to take effect.
	 */
	public static final String GIF_PATH_BPM_UNCONNECTED = ResourceTranslator.translateDefaultBundle(
			"JnBbpmGF0001", "vrts/nbu/images/srv-unconnecteds.gif");

		public static final String GIF_PATH_BPM_SNAPSHOT_WIZARD = BackupPolicyObject.translate("JnBbpmGF0003",
				"vrts/nbu/images/waterSnapPolicy.gif");

	public static final String GIF_POLICY_QUERY_BUILDER_ADD = BackupPolicyObject.translate("JnBbpmGF0004",
			"vrts/nbu/images/add.gif");

	public static final String GIF_POLICY_QUERY_BUILDER_SAVE = BackupPolicyObject.translate("JnBbpmGF0005",
			"vrts/nbu/images/save.gif");

	public static final String GIF_POLICY_QUERY_BUILDER_CLEAR = BackupPolicyObject.translate("JnBbpmGF0006",
			"vrts/nbu/images/clear.gif");

	public static final String GIF_POLICY_QUERY_BUILDER_CANCEL = BackupPolicyObject.translate("JnBbpmGF0007",
			"vrts/nbu/images/cancel.gif");

		public static final String GIF_POLICY_QUERY_BUILDER_LIST = BackupPolicyObject.translate("JnBbpmGF0008",
				"vrts/nbu/images/browse.gif");

	/**
	 * This and the next two messages also go through translateDefaultBundle. Each names the
	 * schedule option that blocks the change, so a translation must keep both option names as they
	 * appear in the UI.
	 */
	public static final String ENABLE_ACCELERATOR_SELECTED_WITH_SYNTHETICBKUP = ResourceTranslator
			.translateDefaultBundle("JnBbpmM01422",
					"'Use Accelerator' cannot be selected if 'Synthetic backup' is enabled under schedules. Disable 'Synthetic backup' in the schedule or create another policy to enable 'Use Accelerator'.");  

	public static final String ENABLE_ACCELERATOR_SELECTED_WITH_MULTIPLECOPIES = ResourceTranslator
			.translateDefaultBundle("JnBbpmM01622",
					"'Use Accelerator' cannot be selected if 'Multiple copies' is enabled under schedules. Disable 'Multiple copies' in the schedule or create another policy to enable 'Use Accelerator'.");
	
	public static final String ENABLE_ACCELERATOR_UNSELECTED_WITH_CHECKSUMVALIDATION = ResourceTranslator
			.translateDefaultBundle("JnBbpmM01632",
					"'Use Accelerator' cannot be deselected if 'Accelerator force rescan ' is enabled under schedules. Disable 'Accelerator force rescan ' in the schedule or create another policy without 'Use Accelerator'.");
	
	/**
	 * An alias of the inherited LocalizedConstants value, not a separate key. Changing the
	 * inherited text changes this label too.
	 */
	public static final String ENABLE_ACCELERATOR_LABEL = LB_ENABLE_ACCELERATOR_OPTION; 
	
	public static final String BUSYARROW_CURSOR = BackupPolicyObject.translate("JnBbpmGF0100",
			"Busy Arrow Cursor");

	public static final String INCDAYS = BackupPolicyObject.translate("JnBbpmGF0101",
			"--------Included Days--------");

	public static final String SET_ALL_BUTTON = BackupPolicyObject.translate("JnBbpmGF0102",
			"Set All");

	/**
	 * Each mnemonic is a separate key from its label, and the two are translated independently.
	 * The default letter occurs in the paired label, as "S" does in "Set All". A translation
	 * should choose a letter present in the translated label.
	 */
	public static final String SET_ALL_MNEMONIC = BackupPolicyObject.translate("JnBbpmGF0103", "S");

	public static final String CLEAR_ALL_BUTTON = BackupPolicyObject.translate("JnBbpmGF0104",
			"Clear All");

	/**
	 * "R" is taken from "Clear", not its first letter, so it does not collide with another
	 * control's mnemonic.
	 */
	public static final String CLEAR_ALL_MNEMONIC = BackupPolicyObject.translate("JnBbpmGF0105", "R");

	public static final String LAST_MONTH_DAY_LABEL = BackupPolicyObject.translate("JnBbpmGF0106",
			"Last Day");

	public static final String LAST_MONTH_DAY_MNEMONIC = BackupPolicyObject.translate("JnBbpmGF0107",
			"L");

	/**
	 * The defaults of this separator, SPIN_SHORT_DATE_FORMAT ("MDY") and SHORT_DATE_FORMAT
	 * ("MM/dd/yyyy") agree: '/' between fields, month then day then year. A locale that changes
	 * one should change the others to match. For example, day-first order would be "DMY" with
	 * "dd/MM/yyyy".
	 */
	public static final String SPIN_DATE_SEPARATOR = BackupPolicyObject.translate("JnBbpmGF0108",
			"/");

	/**
	 * The field order is given as three letters, M, D and Y. Keep exactly these letters in a
	 * translation; only their order should change.
	 */
	public static final String SPIN_SHORT_DATE_FORMAT = BackupPolicyObject.translate("JnBbpmGF0109",
			"MDY");

	public static final String OK_BTN = BackupPolicyObject.translate("JnBbpmGF0110", "OK");

	public static final String OK_MNEMONIC = BackupPolicyObject.translate("JnBbpmGF0111", "O");

	public static final String CANCEL_BTN = BackupPolicyObject.translate("JnBbpmGF0112", "Cancel");

	public static final String CANCEL_MNEMONIC = BackupPolicyObject.translate("JnBbpmGF0113", "C");

	/**
	 * A date pattern, not words. Translate only the field order and the separator, never the
	 * pattern letters.
	 */
	public static final String SHORT_DATE_FORMAT = BackupPolicyObject.translate("JnBbpmGF0114",
			"MM/dd/yyyy");

	/**
	 * A directory path, not display text. The same constraints as the image paths apply, and there
	 * is no trailing '/'.
	 */
	public static final String IMAGE_DIRECTORY = BackupPolicyObject.translate("JnBbpmGF0115",
			"vrts/nbu/admin/policymgmt/util/images");

	/**
	 * The default is the word "Yes", not display text for a control. IS_SUNDAY_FIRST has the same
	 * default under a different key, so each can be set per locale on its own.
	 */
	public static final String OVER_RIDE_CALENDAR_STRING_L10N = BackupPolicyObject.translate(
			"JnBbpmGF0116", "Yes");

	/**
	 * Abbreviated day names run Sunday to Saturday. Their display order is independent of
	 * IS_SUNDAY_FIRST.
	 */
	public static final String SUNDAY = BackupPolicyObject.translate("JnBbpmGF0117", "Sun");

	public static final String MONDAY = BackupPolicyObject.translate("JnBbpmGF0118", "Mon");

	public static final String TUESDAY = BackupPolicyObject.translate("JnBbpmGF0119", "Tue");

	public static final String WEDNESDAY = BackupPolicyObject.translate("JnBbpmGF0120", "Wed");

	public static final String THURSDAY = BackupPolicyObject.translate("JnBbpmGF0121", "Thu");

	public static final String FRIDAY = BackupPolicyObject.translate("JnBbpmGF0122", "Fri");

	public static final String SATURDAY = BackupPolicyObject.translate("JnBbpmGF0123", "Sat");

	/**
	 * FIRST through FOUR, then LAST, give a week's position within a month. LAST is its own entry,
	 * not a fifth ordinal.
	 */
	public static final String FIRST = BackupPolicyObject.translate("JnBbpmGF0124", "1st");

	public static final String SECOND = BackupPolicyObject.translate("JnBbpmGF0125", "2nd");

	public static final String THIRD = BackupPolicyObject.translate("JnBbpmGF0126", "3rd");

	public static final String FOUR = BackupPolicyObject.translate("JnBbpmGF0127", "4th");

	public static final String LAST = BackupPolicyObject.translate("JnBbpmGF0128", "Last");

	public static final String JAN = BackupPolicyObject.translate("JnBbpmGF0129", "January");

	public static final String FEB = BackupPolicyObject.translate("JnBbpmGF0130", "February");

	public static final String MAR = BackupPolicyObject.translate("JnBbpmGF0131", "March");

	public static final String APR = BackupPolicyObject.translate("JnBbpmGF0132", "April");

	public static final String MAY = BackupPolicyObject.translate("JnBbpmGF0133", "May");

	public static final String JUN = BackupPolicyObject.translate("JnBbpmGF0134", "June");

	public static final String JUL = BackupPolicyObject.translate("JnBbpmGF0135", "July");

	public static final String AUG = BackupPolicyObject.translate("JnBbpmGF0136", "August");

	public static final String SEP = BackupPolicyObject.translate("JnBbpmGF0137", "September");

	public static final String OCT = BackupPolicyObject.translate("JnBbpmGF0138", "October");

	public static final String NOV = BackupPolicyObject.translate("JnBbpmGF0139", "November");

	public static final String DEC = BackupPolicyObject.translate("JnBbpmGF0140", "December");

	/**
	 * The four ranges cover the year in calendar quarters, three months each.
	 */
	public static final String Q_ONE = BackupPolicyObject.translate("JnBbpmGF0141", "Jan - Mar");

	public static final String Q_TWO = BackupPolicyObject.translate("JnBbpmGF0142", "Apr - Jun");

	public static final String Q_THREE = BackupPolicyObject.translate("JnBbpmGF0143", "Jul- Sep");

	public static final String Q_FOUR = BackupPolicyObject.translate("JnBbpmGF0144", "Oct - Dec");

	/**
	 * Shares the "Yes" default with OVER_RIDE_CALENDAR_STRING_L10N but is a separate key, so the
	 * two can differ in a locale.
	 */
	public static final String IS_SUNDAY_FIRST = BackupPolicyObject.translate("JnBbpmGF0145", "Yes");

	public static final String SPECIFIC_DATE_LIST_LABEL = BackupPolicyObject.translate(
			"JnBbpmGF0146", "Specific Dates:");

	public static final String SPECIFIC_DATE_LIST_LABEL_MNEMONIC = BackupPolicyObject.translate(
			"JnBbpmGF0147", "P");

	public static final String NEW_BTN = BackupPolicyObject.translate("JnBbpmGF0148", "New");

	public static final String NEW_MNEMONIC = BackupPolicyObject.translate("JnBbpmGF0149", "N");

	public static final String DELETE_BTN = BackupPolicyObject.translate("JnBbpmGF0150", "Delete");

	public static final String DELETE_MNEMONIC = BackupPolicyObject.translate("JnBbpmGF0151", "D");

	public static final String DATE_DLG_TITLE = BackupPolicyObject.translate("JnBbpmGF0153",
			"Date Entry Dialog");

	public static final String EXCDAYS = BackupPolicyObject.translate("JnBbpmGF0154",
			"--------Excluded Days--------");

	public static final String RECURRING_WK_TITLE = BackupPolicyObject.translate("JnBbpmGF0155",
			"Recurring Week Days");

	public static final String RECURRING_MNTH_TITLE = BackupPolicyObject.translate("JnBbpmGF0156",
			"Recurring Days of the Month");
	
	/**
	 * Same alias pattern as ENABLE_ACCELERATOR_LABEL: the text is owned by LocalizedConstants.
	 */
	public static final String ENABLE_OPTIMIZED_BKUP_FOR_WINDOWS = LB_Optimized_Bkup_For_Windows;
	public static final String OPTION_SELECT = BackupPolicyObject.translate("JnBbpmOR0000",
	"Select");
	 public static final String INSTANCES_SELECT = BackupPolicyObject.translate("JnBbpmOR0001",
	    "Instances");
	  public static final String INSTANCE_GROUPS_SELECT = BackupPolicyObject.translate("JnBbpmOR0002",
	      "Instance Groups");
	  public static final String CLIENTS_SELECT = BackupPolicyObject.translate("JnBbpmOR0003",
	      "Clients for use with scripts or templates");
	  public static final String LABEL_BACKUP_SET_IDENTIFIER = BackupPolicyObject.translate(
	      "JnBbpmOR0004", "Backup set identifier:");
	 public static final String LABEL_TABLE_SPACE_OPTION = BackupPolicyObject.translate("JnBbpmOR0005",
	   "Tablespace/Datafile Options");
	 public static final String LABEL_PARALLEL_STREAMS_NUMBER = BackupPolicyObject.translate("JnBbpmOR0006",
	   "Number of parallel streams:");
	 public static final String LABEL_SKIP_READ_ONLY = BackupPolicyObject.translate("JnBbpmOR0007",
	 "Specify read-only tablespace options:");
	 public static final String LABEL_OFFLINE_DB_BACKUP = BackupPolicyObject.translate("JnBbpmOR0008",
	 "Offline (cold) database backup");
	 public static final String LABEL_SKIP_OFFLINE_DB_FILES = BackupPolicyObject.translate("JnBbpmOR0009",
	 "Skip offline datafiles");
	 public static final String LABEL_SPECIFY_MAXIMA = BackupPolicyObject.translate("JnBbpmOR0010",
	 "Specify maximum limits");
	 public static final String LABEL_READ_RATE_KBLOCKS = BackupPolicyObject.translate("JnBbpmOR0011",
	 "Read rate (Kblocks/sec):");
	 public static final String LABEL_IO_MAXIMUM = BackupPolicyObject.translate("JnBbpmOR0012",
	 "Maximum I/O Limits");
	 public static final String LABEL_BACKUP_PIECE_SIZE = BackupPolicyObject.translate("JnBbpmOR0013",
	 "Size of backup piece (KB):");
	 public static final String LABEL_OPEN_FILE_NUMBER = BackupPolicyObject.translate("JnBbpmOR0014",
	 "Number of open files:");
	 public static final String LABEL_BACKUP_SET_MAXIMUM = BackupPolicyObject.translate("JnBbpmOR0015",
	 "Maximum backup set limits");
	 public static final String LABEL_BACKUP_SET_FILE_MAXIMUM = BackupPolicyObject.translate("JnBbpmOR0016",
	 "Number of files per backup set:");
	 public static final String LABEL_BACKUP_SET_SIZE = BackupPolicyObject.translate("JnBbpmOR0017",
	 "Size of backup set (KB):");
	 public static final String LABEL_ARCHIVE_OPTION = BackupPolicyObject.translate("JnBbpmOR0018",
	 "Archived redo log options");
	 public static final String LABEL_INCLUDE_ARCHIVE_LOGS = BackupPolicyObject.translate("JnBbpmOR0019",
	 "Include archived redo logs in full and incremental schedules");
	 public static final String LABEL_DELETE_AFTER_COPY = BackupPolicyObject.translate("JnBbpmOR0020",
	 "Delete after making copies");
	 public static final String LABEL_BACKUP_FILE_FORMAT = BackupPolicyObject.translate("JnBbpmOR0021",
	 "User Specified Backup File Name Formats");
	 public static final String LABEL_FORMAT_DATAFILES = BackupPolicyObject.translate("JnBbpmOR0022",
	 "For Datafiles:");
	 public static final String LABEL_FORMAT_ARCHIVE_LOGS = BackupPolicyObject.translate("JnBbpmOR0023",
	 "For Archived redo logs:");
	 public static final String LABEL_FORMAT_CONTROL_FILE = BackupPolicyObject.translate("JnBbpmOR0024",
	    "For Control file:");
	 public static final String LABEL_FORMAT_FRA = BackupPolicyObject.translate("JnBbpmOR0025",
	 "For FRA:");
	 public static final String LABEL_FORMAT_BACKUP_FILE = BackupPolicyObject.translate("JnBbpmOR0026",
	 "Specify backup file name formats");
	 public static final String LABEL_BACKUP_WHOLE_DATABASE = BackupPolicyObject.translate("JnBbpmOR0027",
	 "Whole database");
	 public static final String LABEL_BACKUP_PARTIAL_DB_TABLE = BackupPolicyObject.translate("JnBbpmOR0028",
	 "Partial database - Tablespace");
	 public static final String LABEL_BACKUP_PARTIAL_DB_FILES = BackupPolicyObject.translate("JnBbpmOR0029",
	 "Partial database - Datafiles");
	 public static final String LABEL_BACKUP_FRA = BackupPolicyObject.translate("JnBbpmOR0030",
	 "Fast Recovery Area(FRA)");
	 public static final String ORACLE_BROWSE_INSTANCE_TITLE = BackupPolicyObject.translate("JnBbpmOR0031",
	 "Select Instances");
	public static final String ORACLE_BROWSE_INSTANCE_GROUP_TITLE = BackupPolicyObject.translate("JnBbpmOR0032",
	"Select Instances Groups");
	/**
	 * "\n\n" puts a blank line between the warning and the question. Keep it in translations so
	 * the dialog shows two paragraphs.
	 */
	public static final String Ora_TABLESPACES_WARNING = BackupPolicyObject.translate("JnBbpmOR0033",
	"Any existing Tablespace selections will be erased if you select this option.\n\n Do you want to proceed?");
	public static final String Ora_DATAFILES_WARNING = BackupPolicyObject.translate("JnBbpmOR0034",
	"Any existing Datafile selections will be erased if you select this option.\n\n Do you want to proceed?");
	public static final String BPM_POLICY_WIZ_CREATE_ORACLE_OPT = BackupPolicyObject.translate("JnBbpmORA001",
	"Oracle|O");
	public static final String BPM_POLICY_WIZ_CREATE_ORACLE_DESC = BackupPolicyObject.translate("JnBbpmORA002",
	"Backup Oracle data");	
	public static final String BPM_POLICY_WIZ_CLASS_SUBHEADER_BKP_SEL = BackupPolicyObject.translate("JnBbpmORA003",
	"Specify the policy name and backup type");

	public static final String BPM_POLICY_WIZ_SELECTION_HEADER = BackupPolicyObject.translate("JnBbpmORA004",
	"Selection:");
	
	public static final String BPM_POLICY_WIZ_SNAPSHOT_QUESTION = BackupPolicyObject.translate("JnBbpmORA005",
	"Do you want to perform snapshot backups?");
	
	public static final String BPM_POLICY_WIZ_HEADER_PART_CLIENT = BackupPolicyObject.translate("JnBbpmORA006",
	"Client");
	
	public static final String BPM_POLICY_WIZ_HEADER_PART_CLIENTS = BackupPolicyObject.translate("JnBbpmORA007",
	"clients");
	
	public static final String BPM_POLICY_WIZ_HEADER_PART_INSTANCE = BackupPolicyObject.translate("JnBbpmORA008",
	"Instance");
	
	public static final String BPM_POLICY_WIZ_HEADER_PART_INSTANCE_GROUP = BackupPolicyObject.translate("JnBbpmORA009",
	"Instance Group");
	
	public static final String BPM_POLICY_WIZ_HEADER_PART_INSTANCES = BackupPolicyObject.translate("JnBbpmORA010",
	"instances");
	
	/**
	 * The '|' suffix carries a letter from the text: 'R' from "redo" here and 'U' from "backups"
	 * in the next message.
	 */
	public static final String WIZ_ROTATION_SPECIFY_ARCHIVE = BackupPolicyObject.translate("JnBbpmORA011", "Start an archived redo log backup every:|R");
	
	public static final String WIZ_ROTATION_SPECIFY_ARCHIVE_RETENTION = BackupPolicyObject.translate("JnBbpmORA012", "Retain archived redo log backups for:|U");
	
	/**
	 * {0} receives the number being saved, as in "Saving: 4 Instances...". The next message
	 * follows the same rule.
	 */
	public static final String WIZ_FINALE_SAVING_INSTANCES = BackupPolicyObject.translate("JnBbpmORA013", "Saving: {0} Instances...");
	
	public static final String  WIZ_FINALE_SAVING_INSTANCE_GROUPS = BackupPolicyObject.translate("JnBbpmORA014", "Saving: {0} Instance Groups...");
  
	/**
	 * Alias of the inherited LB_use_rd. The Replication Director strings that follow have their
	 * own keys.
	 */
	public static final String USE_RD_LABEL = LB_use_rd;
	public static final String RD_SNAPSHOT_DLG_METHOD_LABEL = BackupPolicyObject.translate("JnUseRD00001", "Replication Director snapshot method:");
	public static final String RD_SNAPSHOT_DLG_TABLE_LABEL = BackupPolicyObject.translate("JnUseRD00002", "Replication Director snapshot parameters(optional):");
	/**
	 * The wording tells the user that validation runs in the background and that other work can
	 * continue meanwhile.
	 */
	public static final String VALIDATING_REPLICATION_DIRECTOR_CONFIGURATION = BackupPolicyObject.translate("JnUseRD00003", "A process has been started to validate the Replication Director client configuration settings for each client defined in this policy. This may take several minutes to show the results. Other operations may be performed while this runs.");
	
	/**
	 * The "\n\n" separates the summary from the detail text shown below it.
	 */
	public static final String REPLICATION_DIRECTOR_VALIDATION_ERROR_HEADLINE_MSG = BackupPolicyObject.translate("JnUseRD00004", "There was an error found with the Replication Director configuration on one or more of the clients specified in this policy. Snapshot backups cannot be performed on these clients until they are configured correctly. You must configure the clients for snapshot backups.\n\nRefer to the information below for details.");
}
