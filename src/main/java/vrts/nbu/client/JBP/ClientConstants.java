package vrts.nbu.client.JBP;

import vrts.common.utilities.Selectable;

/**
 * This interface defines the base constants.
 *
 */
public interface ClientConstants extends Selectable
{
	/**
	 * Defines low debug level
	 */
	public static final int DEBUG_LEVEL_LOW = 1;


	/**
	 * Defines medium debug level
	 */
	public static final int DEBUG_LEVEL_MEDIUM = 2;


	/**
	 * Defines high debug level
	 */
	public static final int DEBUG_LEVEL_HIGH = 3;


	/**
	 * Defines a single quote character.
	 */
	public static final String SINGLE_QUOTE = "'";


	/**
	 * Defines a double quote character.
	 */
	public static final String DOUBLE_QUOTE = "\"";


	/**
	 * Defines the backup restore type.
	 */
	public static final int RESTORE_BACKUP = 1;


	/**
	 * Defines the archive restore type.
	 */
	public static final int RESTORE_ARCHIVE = 2;


	/**
	 * Defines the TIR restore type.
	 */
	public static final int RESTORE_TIR = 3;


	/**
	 * Defines the raw partition restore type.
	 */
	public static final int RESTORE_RAW_PARTITION = 4;


	/**
	 * Defines the Auspex restore type.
	 */
	public static final int RESTORE_AUSPEX = 5;


	/**
	 * Defines the BACKUP EXEC restore type.
	 */
	public static final int RESTORE_BACKUPEXEC = 6;


	/**
	 * Defines PIT_ROLLBACK restore type.
	 */
	public static final int RESTORE_PIT_ROLLBACK = 7;


	/**
	 * Restore types run from 1 to 9. STORAGE_IMAGE below uses 11, and no restore type here uses
	 * 10.
	 */
	public static final int RESTORE_VM_BACKUP = 8;


	public static final int RESTORE_OPTIMIZED_BACKUP = 9;

	/**
	 * The value 11 is also used by EXCHANGE_DIRECTORY, and 1 to 5 are reused by the PC node types.
	 * Each group of ints is its own code space, so compare values only within the same group.
	 */
	public static final int STORAGE_IMAGE = 11;


	/**
	 * Defines the name column number.
	 */
	public static final int COL_NAME = 0;


	/**
	 * Defines the root directory for vicep.
	 */
	public static final String VICEP_BASE = "/vicep";


	/**
	 * Defines the Lotus Notes PCODE.
	 */
	public static final String LOTUS_NOTES = "Lotus Notes";
	/**
	 * This string must be kept exact and untranslated, like the other internal texts in this file.
	 */
	public final static String TRANSACTION_LOGS = "Transaction Logs"; //NetBackup internal text

	/**
	 * WIDTH and HEIGHT form a single pair, 730 by 660.
	 */
	public static final int WIDTH = 730;

	public static final int HEIGHT = 660;

	/**
	 * Defines the node type PCROOT.
	 */
	public static final int PCROOT = 1;

	/**
	 * Defines the node type PCNETROOT.
	 */
	public static final int PCNETROOT = 2;

	/**
	 * Defines the node type PCNETNODE.
	 */
	public static final int PCNETNODE = 3;

	/**
	 * Defines the node type PCREGROOT.
	 */
	public static final int PCREGROOT = 4;


	/**
	 * Defines the node type PCREGROOT_OLD.
	 */
	public static final int PCREGROOT_OLD = 5;

	/**
	 * Defines the node type EXCHANGE.
	 */
	public static final int EXCHANGE_SERVER = 10;


	/**
	 * Defines the node type EXCHANGE_DIRECTORY.
	 */
	public static final int EXCHANGE_DIRECTORY = 11;


	/**
	 * Defines the node type EXCHANGE_INFO.
	 */
	public static final int EXCHANGE_INFO = 12;

	/**
	 * Defines the node type EXCHANGE_MAILBOXES.
	 */
	public static final int EXCHANGE_MAILBOXES = 13;

	/**
	 * Defines the node type EXCHANGE_MAIL_USER.
	 */
	public static final int EXCHANGE_MAIL_USER = 14;

	/**
	 * Defines the node type EXCHANGE  2000.
	 */
	public static final int EXCHANGE_2000_SERVER = 15;

	/**
	 * Defines the node type Lotus Notes.
	 */
	public static final int LOTUS_NOTES_ROOT = 20;


	/**
	 * Defines the node type Lotus Notes Transaction Logs.
	 */
	public static final int LOTUS_NOTES_TRANS_LOGS = 21;


	/**
	 * Defines the node type Oracle.
	 */
	public static final int ORACLE_ROOT = 22;
	
	/**
	 * Defines the node type AFS.
	 */
	public static final int AFS_ROOT = 23;
	
	/**
	 * Defines the node type DB2.
	 */
	public static final int DB2_ROOT = 24;


	/**
	 * Defines the PC node.
	 */
	public static final String REGISTRY = "Registry";

	/**
	 * Defines the PC node.
	 */
	public static final String REGISTRY_PATH = "/Registry/";


	/**
	 * Defines the PC node path prefix.
	 */
	public static final String HKEY_USERS = "HKEY_USERS";


	/**
	 * Defines the PC node path prefix.
	 */
	public static final String OLD_HKEY_USERS_PATH = "/HKEY_USERS/";

	/**
	 * Defines the all local drives node.
	 */
	public static final String VMRROT = "ALL_LOCAL_DRIVES";


	/**
	 * Defines the PC node path prefix.
	 */
	public static final String HKEY_LOCAL_MACHINE = "HKEY_LOCAL_MACHINE";


	/**
	 * Defines the PC node path prefix.
	 */
	public static final String OLD_HKEY_LOCAL_MACHINE_PATH = "/HKEY_LOCAL_MACHINE/";

	/**
	 * Defines the Exchange Server.
	 */
	public static final String EXCHANGE_SERVER_TEXT = "Microsoft Exchange Server";


	/**
	 * Defines the Exchange Directory.
	 */
	public static final String EXCHANGE_DIRECTORY_TEXT = "Directory";


	/**
	 * Defines the Exchange Info Store.
	 */
	public static final String EXCHANGE_INFO_STORE_TEXT = "Information Store";


	/**
	 * Defines the Exchange Mailboxes.
	 */
	public static final String EXCHANGE_MAILBOXES_TEXT = "Microsoft Exchange Mailboxes"; //NetBackup  internal Text


	/**
	 * This is the text for Exchange Server 2000 mailboxes
	 */
	public static final String EXCHANGE_2000_TEXT = "Microsoft Information Store"; //NetBackup  internal Text


	/**
	 * Defines Exchange Server DAG root node strings.
	 */
	public static final String EXCHANGE_DATABASE_AVAILABILITY_GROUP_NODE_FULLPATH = "/Microsoft Exchange Database Availability Groups/";
	/**
	 * This is the same name as the FULLPATH constant above, without the leading and trailing
	 * slash.
	 */
	public static final String EXCHANGE_DATABASE_AVAILABILITY_GROUP_NODE_NAME = "Microsoft Exchange Database Availability Groups";

	/**
	 * Defines the Lotus Notes File Extensions.
	 */
	public static final String[] LOTUS_FILE_EXTENSIONS = {
		"nsf",
		"ntf",
		"box",
	};


	/**
	 * Defines the Exchange Public Folders.
	 */
	public static final String EXCHANGE_PUBLIC_FOLDER_TEXT = "Microsoft Exchange Public Folders";


	/**
	 * Defines Exchange KMS.
	 */
	public static final String EXCHANGE_KMS_TEXT = "Microsoft Key Management Service";


	/**
	 * Defines Exchange SRS.
	 */
	public static final String EXCHANGE_SRS_TEXT = "Microsoft Site Replication Service";


	/**
	 * Defines Exchange Attachments.
	 */
	public static final String EXCHANGE_ATTACHMENTS_TEXT = "_Attachments_";


	/**
	 * Defines the SharePoint Server.
	 */
	public static final String SHARE_POINT_SERVER_TEXT = "Microsoft SharePoint Portal Server"; //NetBackup  internal Text


	/**
	 * Defines the SharePoint Workspaces.
	 */
	public static final String SHARE_POINT_WORKSPACES_TEXT = "Microsoft SharePoint Portal Workspaces";


	/**
	 * Defines the SharePoint Resources.
	 */
	public static final String SHARE_POINT_RESOURCES_TEXT = "Microsoft SharePoint Resources";


	/**
	 * Defines the Shadow Copy Components.
	 */
	public static final String SHADOW_COPY_COMPONENTS = "Shadow Copy Components";

	/**
	 * Defines the System State.
	 */
	public static final String SYSTEM_STATE = "System State";

	/**
	 * Defines the selectable entry type.
	 */
	public static final int SELECTABLE_ENTRY = 19;


	/**
	 * Defines NetBackup version strings.
	 */
	public static final String NB652 = "6.5.2";
	/**
	 * Versions are kept as dotted strings, one constant per release, so NB653 holds "6.5.3".
	 */
	public static final String NB653 = "6.5.3";

	/**
	 * Defines Enterprise Vault Constants.
	 */
	public static final String TEXT_EVR  = "Enterprise Vault Resources";
	/**
	 * These are the display names of Enterprise Vault nodes. Most are singular, but the partition,
	 * index location and fingerprint database entries are plural.
	 */
	public static final String TEXT_EV_SITE           = "EV Site";
	public static final String TEXT_EV_DIRECTORY_DB   = "Directory DB";
	public static final String TEXT_EV_MONITORING_DB  = "Monitoring DB";
	public static final String TEXT_EV_SERVER         = "EV Server";
	public static final String TEXT_EV_VAULT_STORE    = "EV Vault Store";
	public static final String TEXT_EV_VAULT_STORE_DB = "Vault Store DB";
	public static final String TEXT_EV_ALL_PARTITIONS = "All Partitions";
	public static final String TEXT_EV_OPEN_PARTITION = "Open Partition";
	public static final String TEXT_EV_CLOSED_PARTITION = "Closed Partitions";
	public static final String TEXT_EV_READY_PARTITION = "Ready Partitions";
	public static final String TEXT_EV_INDEX_LOCATION = "Index Locations";
	public static final String TEXT_EV_INDEX_ROOT = "";
	public static final String TEXT_EV_VAULT_STORE_GRP = "EV Vault Store Group";
	public static final String TEXT_EV_FSA_REPORTING_DB     = "FSAReporting DB";
	public static final String TEXT_EV_AUDIT_DB             = "Audit DB";
	public static final String TEXT_EV_FINGER_PRINT_DB      = "FingerPrint DB";
	public static final String TEXT_EV_FINGER_PRINT_DATABASE = "FingerPrint Databases";

	/**
	 * Defines further version strings and the deleted objects recovery option.
	 */
	public static final String NB654 = "6.5.4";
	/**
	 * The newer naming form NB_70_1 follows the same dotted-string pattern as NB652.
	 */
	public static final String NB_70_1 = "7.0.1";
	/**
	 * The constant's value is its own name.
	 */
	public static final String RECOVER_FROM_DELETED_OBJECTS_CONTAINER = "RECOVER_FROM_DELETED_OBJECTS_CONTAINER";

	/**
	 * Defines AD Paths
	 */
	public static final String ACTIVE_DIRECTORY_NODE_PATH	= "/System State/Active Directory";
	/**
	 * Each *_FULLPATH constant is its partner path plus a trailing slash. As a prefix, "/System
	 * State/SYSVOL/" matches only entries beneath that node, while "/System State/SYSVOL" would
	 * also match "/System State/SYSVOLX".
	 */
	public static final String AD_FULL_PATH 				= "/System State/Active Directory/";
	public static final String AD_SYSTEM_STATE_PATH 		= "/System State";
	public static final String AD_SYSTEM_STATE_FULLPATH 	= "/System State/";
	public static final String AD_SYSTEM_FILES 				= "/System State/System Files";
	public static final String AD_SYSTEM_FILES_FULLPATH 	= "/System State/System Files/";
	public static final String AD_IIS 					  	= "/System State/Internet Information Services";
	public static final String AD_IIS_FULLPATH 				= "/System State/Internet Information Services/";
	public static final String AD_SYSVOL 					= "/System State/SYSVOL";
	public static final String AD_SYSVOL_FULLPATH 			= "/System State/SYSVOL/";
	public static final String AD_COMPLUS_REG_DB 			= "/System State/COM+ Class Registration Database";
	public static final String AD_COMPLUS_REG_DB_FULLPATH 	= "/System State/COM+ Class Registration Database/";
	public static final String AD_REGISTRY 					= "/System State/Registry";
	public static final String AD_REGISTRY_FULLPATH 		= "/System State/Registry/";
	/**
	 * AD_SYS_FILES and AD_SYS_FILES_FULLPATH hold exactly the same strings as AD_SYSTEM_FILES and
	 * AD_SYSTEM_FILES_FULLPATH.
	 */
	public static final String AD_SYS_FILES 				= "/System State/System Files";
	public static final String AD_SYS_FILES_FULLPATH 		= "/System State/System Files/";

	/**
	 * These values are strings, not ints, so they compare with equals() against text and never
	 * numerically.
	 */
	public static final String II_GRR_HAS_DEPENDENCY = "22";
	public static final String II_GRANULAR_RESTORE_REQUIRED = "23";


	/**
	 * Defines ADAM-LDS Paths
	 */
	public static final String ADAM_PATH = "/ADAM - LDS";
	public static final String ADAM_FULL_PATH = "/ADAM - LDS/";
	/**
	 * An instance path is the prefix, then the instance name, then the suffix. For example,
	 * instance "X" gives "/ADAM - LDS/ADAM Instance (X)/adamntds".
	 */
	public static final String ADAMNTDS_PATHPREFIX = "/ADAM - LDS/ADAM Instance (";
	public static final String ADAMNTDS_PATHSUFIX= ")/adamntds";

	//Hyper-V Constants.
	public static final int HYPERV_EXISTINGLOCRESTORE   = 1;
	/**
	 * Hyper-V restore locations are numbered 1 to 3. This is a separate code space from the
	 * RESTORE_* types, which also use 1 to 3.
	 */
	public static final int HYPERV_DIFFLOCRESTORE       = 2;
	public static final int HYPERV_STAGINGLOCRESTORE    = 3;

	public static final String vhdFile          = ".vhd";
	public static final String PERCENT20        = "%20"; //note: This is encoded string of ' ' string.
	public static final String SPACE            = " " ;
	public static final String grayOutPITBackupElementValue = "20";
		/**
		 * 2040 × 1,073,741,824 = 2,190,433,320,960. This exceeds the int range, so the L suffix is
		 * required.
		 */
		public static final long diskVal = 2190433320960L;// 2040 GiB in bytes.
		/**
		 * The flags are strings, not ints, to match the text form in which they are passed.
		 */
		public static final String vhdType = "2"; //Fixed sized disk.
		public static final String delOnFailure = "0"; //Do not delete the cataloged disks if error occurs.
		public static final String GB = "GB";
		public static final String MB = "MB";

}
