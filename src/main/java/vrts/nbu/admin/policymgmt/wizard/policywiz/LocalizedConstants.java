/*
 * Holds the user-visible text of the snapshot, virtual machine and NDMP policy wizard as named
 * constants. Each one is produced by passing a resource key and an English text to
 * ResourceTranslator.translateDefaultBundle. Every field is implicitly public static final, so all
 * the translator calls run once, in source order, when the interface is first initialized, and
 * later reads return those stored strings. Many texts carry numbered placeholders such as {0} in
 * java.text.MessageFormat pattern syntax, and the String[] fields group several advantage
 * sentences under one name. No initializer refers to another field, so reordering the fields does
 * not change any value.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import vrts.common.utilities.ResourceTranslator;

/**
 * Extending vrts.nbu.LocalizedConstants brings that interface's names into scope for any class
 * implementing this one, and a field declared here with the same name as an inherited one hides
 * it. Each initializer calls a method, so none of these fields is a compile-time constant. Callers
 * therefore read the field at run time rather than having its text inlined, and editing a fallback
 * text here takes effect without recompiling them. The first read of any field initializes the
 * interface and runs every translator call below, so an exception in any one of them fails
 * initialization for all of the fields.
 */
public interface LocalizedConstants extends vrts.nbu.LocalizedConstants {
	/**
	 * The first argument is the resource key and the second is the English text that goes with it.
	 * Like every field below, the result is stored at initialization, so a later change of locale
	 * or bundle is not reflected in this string.
	 */
	static final String SNAPSHOT_WIZ_TO_BEGIN = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00010",
			"To begin, click Next.  For assistance, click Help.");

	/**
	 * Shorter follow-up to SNAPSHOT_WIZ_TO_BEGIN that leaves out the sentence about Help.
	 */
	static final String SNAPSHOT_WIZ_TO_CONTINUE = ResourceTranslator
			.translateDefaultBundle("JnBspwL00020", "To continue, click Next.");

	/**
	 * Yes and No captions form a pair, with SNAPSHOT_WIZ_NO_BUTTON as the counterpart. The yes/no
	 * questions further down, such as ASK_IF_SNAPSHOT_WIZARD_RESTART_MSG and the Instant Recovery
	 * and off-host questions, read as their prompts.
	 */
	static final String SNAPSHOT_WIZ_YES_BUTTON = ResourceTranslator
			.translateDefaultBundle("JnBspwT00030", "Yes");
	
	static final String SNAPSHOT_WIZ_NO_BUTTON = ResourceTranslator
			.translateDefaultBundle("JnBspwT00040", "No");

	/**
	 * Lower-case fragments with no subject, so they read as the tail of a phrase rather than as a
	 * full sentence. Capitalising or punctuating them would change every place they are joined to
	 * other text.
	 */
	static final String SOFTWARE_NOT_INSTALLED = ResourceTranslator
			.translateDefaultBundle("JnBspwM00050", "not installed");

	static final String SOFTWARE_NOT_LICENSED = ResourceTranslator
			.translateDefaultBundle("JnBspwM00060", "not licensed");

	/**
	 * Full sentence with a period. SNAPSHOT_WIZ_METHOD_SELECT_NONE_AVAILABLE further down says
	 * much the same as a parenthesised fragment under its own key, so each is translated
	 * separately.
	 */
	static final String SNAPSHOT_METHODS_NOT_AVAILABLE = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwM00080",
			"No snapshot methods are available.");

	/**
	 * File system kind names. NATIVE, VXFS, NAS and NTFS each have a matching "Backup ..."
	 * sentence among the SNAPSHOT_WIZ_BACKUP_SELECTIONS_FILE_SYSTEM_* fields, but the two sets use
	 * separate keys and are edited and translated independently.
	 */
	static final String FILE_SYSTEM_NATIVE = ResourceTranslator
			.translateDefaultBundle("JnBspwL00090", "Native file system");

	static final String FILE_SYSTEM_VXFS = ResourceTranslator
			.translateDefaultBundle("JnBspwL00100", "Symantec File System");

	static final String FILE_SYSTEM_NAS = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00110",
			"NAS (Network Attached Storage) file system");

	static final String FILE_SYSTEM_NTFS = ResourceTranslator
			.translateDefaultBundle("JnBspwL00120", "NTFS file system");

	/**
	 * Same English as SNAPSHOT_WIZ_ASSET_SELECT_RAW_PARTITION_BUTTON but under a different key, so
	 * the two translations may differ and an edit to one leaves the other unchanged.
	 */
	static final String RAW_PARTITION = ResourceTranslator
			.translateDefaultBundle("JnBspwL00130", "Raw partition");

	/**
	 * Disk volume kinds. Each has a "Backup ..." counterpart in
	 * SNAPSHOT_WIZ_BACKUP_SELECTIONS_DISK_VOLUME_VXVM and
	 * SNAPSHOT_WIZ_BACKUP_SELECTIONS_DISK_VOLUME_ARRAY.
	 */
	static final String DISK_VOLUME_VXVM = ResourceTranslator
		.translateDefaultBundle("JnBspwL00150", "Symantec Volume Manager volume");

	static final String DISK_VOLUME_ARRAY = ResourceTranslator
			.translateDefaultBundle("JnBspwL00160", "Hardware array volume");

	/**
	 * Database kind names for Oracle, MS Exchange, MS SQL and DB2. Each has a "Backup ..."
	 * sentence among the SNAPSHOT_WIZ_BACKUP_SELECTIONS_* fields under its own key.
	 */
	static final String DATABASE_ORACLE = ResourceTranslator
			.translateDefaultBundle("JnBspwL00170", "Oracle Database");

	
	static final String DATABASE_EXCHANGE = ResourceTranslator
	.translateDefaultBundle("JnBspwL00180", "MS ExchangeDatabase");
	
	static final String DATABASE_SQL = ResourceTranslator
	.translateDefaultBundle("JnBspwL00190", "MS SQL Database");
	
	static final String DATABASE_DB2 = ResourceTranslator
	.translateDefaultBundle("JnBspwL00200", "DB2 Database");
	
	/**
	 * Hardware descriptions are wrapped in parentheses, so they read as a qualifier placed after
	 * other text rather than as a standalone label. The three array vendors match the short
	 * hardware lines of the TimeFinder, Shadow Image and Business Copy advantage arrays.
	 */
	static final String HARDWARE_LOCAL_DISK = ResourceTranslator
		.translateDefaultBundle("JnBspwL00201", "(local disk)");

	static final String HARDWARE_EMC_TIMEFINDER = ResourceTranslator
			.translateDefaultBundle("JnBspwL00202", "(EMC disk array)");

	static final String HARDWARE_HDS_SHADOW_IMAGE = ResourceTranslator
			.translateDefaultBundle("JnBspwL00203", "(HDS disk array)");

	static final String HARDWARE_HP_BUSINESS_COPY = ResourceTranslator
			.translateDefaultBundle("JnBspwL00204", "(HP disk array)");

	static final String HARDWARE_NETWORK_ATTACHED_STORAGE = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00205",
			"(Network Attached Storage)");

	/**
	 * Method type filter choices. METHOD_TYPE_ALL is the only one that names no category, and
	 * together with the four that follow it gives five choices next to
	 * SNAPSHOT_WIZ_METHOD_SELECT_TYPE_LABEL.
	 */
	static final String METHOD_TYPE_ALL = ResourceTranslator
			.translateDefaultBundle("JnBspwL00210", "All");

	static final String METHOD_TYPE_FILE_SYSTEM = ResourceTranslator
			.translateDefaultBundle("JnBspwL00220", "File System");

	static final String METHOD_TYPE_HARDWARE = ResourceTranslator
			.translateDefaultBundle("JnBspwL00230", "Hardware");

	static final String METHOD_TYPE_REPLICATION = ResourceTranslator
			.translateDefaultBundle("JnBspwL00240", "Replication");

	static final String METHOD_TYPE_VOLUME = ResourceTranslator
			.translateDefaultBundle("JnBspwL00250", "Volume");

	/**
	 * Three Volume Manager snapshot kinds, the same three that the second sentence of
	 * SNAPSHOT_WIZ_METHOD_SELECT_VXVM_ARRAY names. SNAPSHOT_WIZ_FINALE_MIRROR_TYPE_* repeat them
	 * under separate keys and drop the word Mirror from the two instant kinds.
	 */
	static final String VXVM_SPLIT_MIRROR_STRING = ResourceTranslator
			.translateDefaultBundle("JnBspwL00260", "Split Mirror");

	static final String VXVM_FULL_INSTANT_MIRROR_STRING = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00270",
			"Full Sized Instant Mirror");

	static final String VXVM_SPACE_OPTIMIZED_INSTANT_MIRROR_STRING = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00280",
			"Space Optimized Instant Mirror");

	/**
	 * Data mover choices. Any of these texts fits the {0} of
	 * SNAPSHOT_WIZ_ERROR_SPECIFIC_STORAGE_UNIT_REQUIRED ("a {0} data mover") and of
	 * SNAPSHOT_WIZ_FINALE_OFFHOST_DATA_MOVER ("Off-host Data Mover: {0}").
	 */
	static final String SNAPSHOT_WIZ_DATA_MOVER_3PC = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00290",
			"Third-Party Copy Device");

	static final String SNAPSHOT_WIZ_DATA_MOVER_MEDIA_SERVER = ResourceTranslator
			.translateDefaultBundle("JnBspwL00300", "NetBackup Media Server");
	
	static final String SNAPSHOT_WIZ_DATA_MOVER_NAS = ResourceTranslator
			.translateDefaultBundle("JnBspwL00310", "Network Attached Storage");
	
	/**
	 * Its name starts with NDMP_WIZ_, like NDMP_WIZ_CLIENT_POLICY_SELECT_LABEL and
	 * NDMP_WIZ_ERROR_CLIENT_REQUIRED, the other NDMP-only texts here. BUSY_TEXT_CREATE_NDMP_POLICY
	 * is its progress phrase.
	 */
	static final String NDMP_WIZ_DATA_MOVER = ResourceTranslator
	.translateDefaultBundle("JnBspwL00311", "NDMP");

	/**
	 * Yes/no question that fits SNAPSHOT_WIZ_YES_BUTTON and SNAPSHOT_WIZ_NO_BUTTON as its answers.
	 */
	static final String ASK_IF_SNAPSHOT_WIZARD_RESTART_MSG = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00320",
			"Would you like to create another snapshot backup policy?");

	/**
	 * Progress phrases. Each is a present-participle phrase with no trailing punctuation, so any
	 * dots or ellipsis must come from the code that shows it. Keeping that shape when adding one
	 * keeps all the BUSY_TEXT_* entries consistent.
	 */
	static final String BUSY_TEXT_GET_ATTRIBUTES = ResourceTranslator
			.translateDefaultBundle("JnBspwL00321", "Getting client attributes");
	
	static final String BUSY_TEXT_GET_SNAPSHOT_METHODS = ResourceTranslator
	.translateDefaultBundle("JnBspwL00322", "Getting client snapshot methods");
	
	static final String BUSY_TEXT_GET_FILE_SYSTEMS = ResourceTranslator
	.translateDefaultBundle("JnBspwL00323", "Getting client file systems");
	
	static final String BUSY_TEXT_GET_VOLUMES = ResourceTranslator
	.translateDefaultBundle("JnBspwL00324", "Getting client disk volumes");
	
	static final String BUSY_TEXT_GET_RAW_PARTITIONS = ResourceTranslator
	.translateDefaultBundle("JnBspwL00325", "Getting client raw partitions");
	
	static final String BUSY_TEXT_GET_DATABASE_SCRIPTS = ResourceTranslator
	.translateDefaultBundle("JnBspwL00326", "Getting client database scripts");
	
	/**
	 * Reads as the progress phrase for the step whose failure text is
	 * SNAPSHOT_WIZ_ERROR_SELECT_METHOD_FAILURE.
	 */
	static final String BUSY_TEXT_SELECT_METHOD = ResourceTranslator
	.translateDefaultBundle("JnBspwL00327", "Selecting snapshot method");
	
	/**
	 * Goes with the CONFIGURE_MIRRORS confirmation messages further down, each of which asks
	 * whether to create or prepare mirrors now.
	 */
	static final String BUSY_TEXT_CREATE_MIRROR = ResourceTranslator
	.translateDefaultBundle("JnBspwL00328", "Creating snapshot mirror");
	
	static final String BUSY_TEXT_CREATE_POLICY = ResourceTranslator
		.translateDefaultBundle("JnBspwL00330", "Creating snapshot policy");
	
	static final String BUSY_TEXT_VALIDATE_POLICY = ResourceTranslator
		.translateDefaultBundle("JnBspwL00331", "Validating snapshot policy");
   
	static final String BUSY_TEXT_DELETE_POLICY = ResourceTranslator
		.translateDefaultBundle("JnBspwL00332", "Deleting snapshot policy");
	
	/**
	 * The only progress phrase about an NDMP policy; the others all name snapshot work or client
	 * data.
	 */
	static final String BUSY_TEXT_CREATE_NDMP_POLICY = ResourceTranslator
	.translateDefaultBundle("JnBspwL00333", "Creating NDMP policy");
	
	/**
	 * Opening paragraph. SNAPSHOT_WIZ_INTRO_P2 then ends with a colon that leads into the five
	 * SNAPSHOT_WIZ_INTRO_BULLETED_P1 to P5 sentences.
	 */
	static final String SNAPSHOT_WIZ_INTRO_P1 = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00335", 
			"This wizard will assist you in creating a new snapshot backup policy to protect a client's data.");
	
	static final String SNAPSHOT_WIZ_INTRO_P2 = ResourceTranslator
			.translateDefaultBundle(
					"JnBspwL00340",
					"Snapshot backups provide the following advantages:");

	static final String SNAPSHOT_WIZ_INTRO_BULLETED_P1 = ResourceTranslator
			.translateDefaultBundle("JnBspwL00350",
					"Perform 'hot' backups to reduce backup time.");

	static final String SNAPSHOT_WIZ_INTRO_BULLETED_P2 = ResourceTranslator
			.translateDefaultBundle(
					"JnBspwL00360",
					 "Reduce the load on the client or virtual machine during backup.");

	static final String SNAPSHOT_WIZ_INTRO_BULLETED_P3 = ResourceTranslator
			.translateDefaultBundle("JnBspwL00370", "Reduce network traffic.");

	static final String SNAPSHOT_WIZ_INTRO_BULLETED_P4 = ResourceTranslator
			.translateDefaultBundle("JnBspwL00380",
					"Use disk arrays or SAN data movers.");

	static final String SNAPSHOT_WIZ_INTRO_BULLETED_P5 = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00390",
			"Create point-in-time snapshots for Instant Recovery.");

	/**
	 * Objectives page texts. SNAPSHOT_WIZ_OBJECTIVES_P1 asks the question and the four *_CHECKBOX
	 * fields are its answers. SNAPSHOT_WIZ_OBJECTIVES_P2 to P5 explain those answers in the same
	 * order: client load, network traffic, disk array hardware and instant recovery.
	 */
	static final String SNAPSHOT_WIZ_OBJECTIVES_HEADER = ResourceTranslator
			.translateDefaultBundle("JnBspwL00400", "Backup Objectives");

	static final String SNAPSHOT_WIZ_OBJECTIVES_SUB_HEADER = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00410",
			"Specify objectives for snapshot backups.");

	static final String SNAPSHOT_WIZ_OBJECTIVES_P1 = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00420",
			"What are your main reasons for using snapshot backups?");

	/**
	 * Reduce-load answer. Its explanation is SNAPSHOT_WIZ_OBJECTIVES_P2, which names Alternate
	 * Client backup, just as the reduce-traffic answer is explained by P3 naming Third Party Copy.
	 */
	static final String SNAPSHOT_WIZ_REDUCE_LOAD_CHECKBOX = ResourceTranslator
			.translateDefaultBundle("JnBspwL00430",
					"Reduce the load on the client during backups.");

	static final String SNAPSHOT_WIZ_REDUCE_TRAFFIC_CHECKBOX = ResourceTranslator
			.translateDefaultBundle("JnBspwL00440",
					"Reduce traffic on the network.");

	static final String SNAPSHOT_WIZ_SPECIAL_HARDWARE_CHECKBOX = ResourceTranslator
			.translateDefaultBundle("JnBspwL00450",
					"Use special hardware.");

	static final String SNAPSHOT_WIZ_INSTANT_RECOVERY_CHECKBOX = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00460",
			"Recover client data instantly.");

	/**
	 * The second to fifth objective paragraphs match the four checkboxes above one to one, so
	 * adding or reordering a checkbox text means checking this run of paragraphs too.
	 */
	static final String SNAPSHOT_WIZ_OBJECTIVES_P2 = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00470",
			"Use Alternate Client backup to reduce the load on the client by delegating data transfer to another host.");

	static final String SNAPSHOT_WIZ_OBJECTIVES_P3 = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00480",
			"Use Third Party Copy (3PC) to reduce network traffic by delegating data transfer to the SAN.");

	static final String SNAPSHOT_WIZ_OBJECTIVES_P4 = ResourceTranslator
			.translateDefaultBundle("JnBspwL00490",
					"Use snapshot capabilities provided by disk arrays.");

	static final String SNAPSHOT_WIZ_OBJECTIVES_P5 = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00500",
			"Use Instant Recovery for rapid point in time recovery from disk based snapshots.");

	/**
	 * Header and sub-header pair for the policy name and client step. As with the other *_HEADER
	 * and *_SUB_HEADER pairs here, the header has no end punctuation and the sub-header is a
	 * sentence.
	 */
	static final String SNAPSHOT_WIZ_CLIENT_POLICY_SELECT_HEADER = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00510",
			"Policy Name and Client");

	static final String SNAPSHOT_WIZ_CLIENT_POLICY_SELECT_SUB_HEADER = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00520",
			"Specify a policy name and client for the policy.");

	/**
	 * After the visible label, the text ends in a bar and a single letter. That suffix is part of
	 * the string every caller receives, so keep it when editing or translating. Other labels here,
	 * such as SNAPSHOT_WIZ_BACKUP_SELECTIONS_ADD_BUTTON_LABEL, have the same shape, each with its
	 * own letter.
	 */
	static final String SNAPSHOT_WIZ_CLIENT_POLICY_POLICY_NAME_LABEL = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00530",
			"Policy name:|P");

	
	/**
	 * Caption for naming one NetBackup client. It sits beside the virtual machine type texts that
	 * follow, which cover the VMware backup host and the Hyper-V server.
	 */
	static final String SNAPSHOT_WIZ_IND_CLIENT_LABEL = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00540",
			"Individual NetBackup client:");
	
	/**
	 * Virtual machine type caption. Its two options, SNAPSHOT_WIZ_CLIENT_SERVER_OPTION_VIRTUAL and
	 * SNAPSHOT_WIZ_CLIENT_SERVER_OPTION_HYEPRV, carry the bar-and-letter suffix. The two host name
	 * captions between them have none.
	 */
	static final String SNAPSHOT_WIZ_CLIENT_VIRTUAL_MACHINE_LABEL = ResourceTranslator
	.translateDefaultBundle(
		"JnBspwL00541",
		"Virtual Machine Type:");
	static final String SNAPSHOT_WIZ_CLIENT_LB_VIRTUAL_MACHINE = ResourceTranslator
	.translateDefaultBundle(
			"JnBspwLLBvMC",
			"VMWare backup host name:");
	
	static final String SNAPSHOT_WIZ_CLIENT_LB_HYPER_MACHINE = ResourceTranslator
	.translateDefaultBundle(
		"JnBspwLBHypv",
		"Hyper-V server name:");
	
	/**
	 * Option caption with the bar-and-letter suffix. Its counterpart
	 * SNAPSHOT_WIZ_CLIENT_SERVER_OPTION_HYEPRV uses a different letter, so the two suffixes stay
	 * distinct.
	 */
	static final String SNAPSHOT_WIZ_CLIENT_SERVER_OPTION_VIRTUAL = ResourceTranslator
	.translateDefaultBundle(
			"JnBspwL0VMMo",
			"VMware|V");
	
	
	static final String SNAPSHOT_WIZ_CLIENT_SERVER_OPTION_HYEPRV = ResourceTranslator
	.translateDefaultBundle(
		"JnBspwL00Hyp",
		"Hyper-V|Y");
	
	/**
	 * Caption for the client field. Its NDMP counterpart is NDMP_WIZ_CLIENT_POLICY_SELECT_LABEL,
	 * which carries a bar-and-letter suffix that this one lacks.
	 */
	static final String SNAPSHOT_WIZ_CLIENT_POLICY_SELECT_LABEL = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00542",
			"Client to protect:");

	/**
	 * Header and sub-header for the virtual machine options step. The LBc_ and
	 * SNAPSHOT_WIZ_VM_PROXY_ texts that follow read as its captions and choices.
	 */
	static final String SNAPSHOT_WIZ_VM_PROXY_SELECTIONPAGE_HEADER = ResourceTranslator
			.translateDefaultBundle("JnBspwL00543", "Virtual Machine Options");
		
	static final String SNAPSHOT_WIZ_VM_PROXY_SELECTIONPAGE_SUBHEADER = ResourceTranslator
			.translateDefaultBundle(
					"JnBspwL00544",
					"Specify information about the virtual machine environment and the data to backup.");
	
	/**
	 * Text close to SNAPSHOT_WIZ_CLIENT_LB_VIRTUAL_MACHINE, which ends in "name:" instead.
	 * SNAPSHOT_WIZ_FINALE_OFFHOST_VMPROXY repeats it with a {0} for the summary, and each of the
	 * three has its own key.
	 */
	static final String LBc_SNAPSHOT_WIZ_VM_PROXY =  ResourceTranslator
			.translateDefaultBundle(
					"JnBspwL00545",
					 "VMware backup host:");
	
	/**
	 * Question caption whose two answers are SNAPSHOT_WIZ_VM_PROXY_FULLVM and
	 * SNAPSHOT_WIZ_VM_PROXY_FILES. Each answer has a longer explanation in
	 * SNAPSHOT_WIZ_VM_PROXY_FULLVM_INFO and SNAPSHOT_WIZ_VM_PROXY_FILEVM_INFO.
	 */
	static final String LBc_SNAPSHOT_WIZ_VM_PROXY_DATA_BACKUP =  ResourceTranslator
	.translateDefaultBundle(
			"JnBspwL00546",
			 "Data to backup:");
	
	static final String SNAPSHOT_WIZ_VM_PROXY_FULLVM = ResourceTranslator
	.translateDefaultBundle(
			"JnBspwL00547",
			 "Full virtual machine using Windows Flashbackup");
	
	static final String SNAPSHOT_WIZ_VM_PROXY_FILES = ResourceTranslator
	.translateDefaultBundle(
			"JnBspwL00548",
			 "Individual files contained in a virtual machine");
	
	static final String SNAPSHOT_WIZ_VM_PROXY_FILES_MAPPED = ResourceTranslator
	.translateDefaultBundle(
			"JnBspwL00549",
			 "Allow individual file restore");
	
	/**
	 * Warning about slow client queries. It fits the BUSY_TEXT_GET_* progress phrases, which name
	 * the same kinds of client data.
	 */
	static final String SNAPSHOT_WIZ_CLIENT_POLICY_SELECT_P1 = ResourceTranslator
			.translateDefaultBundle(
					"JnBspwL00550",
					"It may take several minutes to get information from a client with a large disk storage configuration.");

	/**
	 * VMware explanation. SNAPSHOT_WIZ_HYPERV_FULLVM_INFO, which follows, has the same
	 * two-sentence shape for Hyper-V, but only the Hyper-V text has an embedded line break.
	 */
	static final String SNAPSHOT_WIZ_VM_PROXY_FULLVM_INFO = ResourceTranslator
	.translateDefaultBundle(
			"JnBspwL00551",
			 "Backup the entire VMware virtual machine. This allows backup and restore of VMWare virtual machines and VMDK files.");
	
	/**
	 * The \n splits the text into two lines wherever newlines are honoured. A translation should
	 * keep a break at a sensible point, because the text is not rewrapped here.
	 */
	static final  String SNAPSHOT_WIZ_HYPERV_FULLVM_INFO = ResourceTranslator
	.translateDefaultBundle(
			"JnBspwL10870",
			"Backup the entire Hyper-V virtual machine. This allows back up and restore of\nHypervisor virtual machines and VHD files.");
	
	/**
	 * Explanation for the individual-files option. Its guest operating system limit is repeated on
	 * the selection page by SNAPSHOT_WIZ_VM_CLIENT_SELECTIONPAGE_INFO3.
	 */
	static final String SNAPSHOT_WIZ_VM_PROXY_FILEVM_INFO = ResourceTranslator
	.translateDefaultBundle(
			"JnBspwL00552",
			 "Backup the individual files in a VMware virtual machine. When this method is selected, restores at the VMDK level are not allowed. The virtual machine must be running microsoft windows 2000 and above.");
	
	/**
	 * Prompt for the policy type. The four LBc_*_BACKUP texts below read as its choices, and
	 * SNAPSHOT_WIZ_ERROR_VMPROXY_POLICYTYPE_REQUIRED is the text for leaving it unset.
	 */
	static final String LBc_SNAPSHOT_WIZ_VM_PROXY_POLICY =  ResourceTranslator
	.translateDefaultBundle(
			"JnBspwL00553",
			 "Select backup policy type to use:");
	
	/**
	 * NDMP counterpart of SNAPSHOT_WIZ_CLIENT_POLICY_SELECT_LABEL; its bar-and-letter suffix is
	 * part of the text. NDMP_WIZ_ERROR_CLIENT_REQUIRED reads as the message for choosing no host.
	 */
	static final String NDMP_WIZ_CLIENT_POLICY_SELECT_LABEL = ResourceTranslator
	.translateDefaultBundle(
		"JnBspwL00564",
		"NDMP host to protect:|D");
	
	/**
	 * Four backup type names, covering full, mapped full, file-level, and full with file-level
	 * incrementals. SNAPSHOT_WIZ_FINALE_POLICY_TYPE has a {0} that any of them fits.
	 */
	static final String LBc_FULL_VM_BACKUP = ResourceTranslator
	.translateDefaultBundle("JnBspwL00Flm", "Full VM Backup");
	static final String LBc_FULL_MAPPED_VM_BACKUP = ResourceTranslator
	.translateDefaultBundle("JnBspwL00Fmm", "Mapped Full VM Backup");
	static final String LBc_FILE_VM_BACKUP = ResourceTranslator
	.translateDefaultBundle("JnBspwL00Fm3", "File level snapshot using VCB");
	static final String LBc_FILE_FULL_VM_BACKUP = ResourceTranslator
	.translateDefaultBundle("JnBspwL0IFm3", "Full backup with file level incremental using VCB");
	/**
	 * Checkbox text. Its two states match SNAPSHOT_WIZ_FINALE_BLIB_OPTION_ON and
	 * SNAPSHOT_WIZ_FINALE_BLIB_OPTION_OFF, the summary sentences for selected and not selected.
	 */
	static final String SNAPSHOT_WIZ_VM_PROXY_USE_INCREMENTAL = ResourceTranslator
	.translateDefaultBundle("JnBspwL00Inc", "Use block-level incremental backups");

	/**
	 * Virtual machine selection step: a header and sub-header, then manual and automatic choices,
	 * query builder texts and three information paragraphs.
	 */
	static final String SNAPSHOT_WIZ_VM_CLIENT_SELECTIONPAGE_HEADER = ResourceTranslator
			.translateDefaultBundle("JnBspwL00554", "Select Virtual Machines");

	static final String SNAPSHOT_WIZ_VM_CLIENT_SELECTIONPAGE_SUBHEADER = ResourceTranslator
			.translateDefaultBundle("JnBspwL00555",
					"Specify virtual machines for this policy.");

	/**
	 * This text and SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY_HOST carry the bar-and-letter
	 * suffix. Their *_SUMMARY counterparts have none and are worded as read-only captions, so each
	 * form is edited separately.
	 */
	static final String SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY = ResourceTranslator
			.translateDefaultBundle("JnBspwL00Dis",
					"Virtual machines for backup:|V");
	
	static final String SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY_SUMMARY = ResourceTranslator
	.translateDefaultBundle("JnBspwL01Dis",
			"Virtual machine selection:");

	static final String SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY_HOST = ResourceTranslator
	.translateDefaultBundle("JnBspwL00DiH",
			"Host to perform automatic virtual machine selection:|H");

	static final String SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY_HOST_SUMMARY = ResourceTranslator
	.translateDefaultBundle("JnBspwL01DiH",
			"NetBackup host to perform automatic virtual machine selection:");
	
	/**
	 * Caption only. The retention amount it introduces is not part of this text and has no
	 * placeholder here.
	 */
	static final String SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY_RETAINTIME_SUMMARY = ResourceTranslator
	.translateDefaultBundle("JnBspwL00Rtm",
			"Reuse VM selection query results for:");
	
	/**
	 * Short names Manual and Automatic, with longer forms in SNAPSHOT_WIZ_VM_MANUAL_TEXT and
	 * SNAPSHOT_WIZ_VM_AUTOMATIC_TEXT. The short and long forms have separate keys and can be
	 * translated differently.
	 */
	static final String SNAPSHOT_WIZ_VM_MANUAL = ResourceTranslator
	.translateDefaultBundle("JnBspwL00Man",
			"Manual");
	
	static final String SNAPSHOT_WIZ_VM_AUTOMATIC = ResourceTranslator
	.translateDefaultBundle("JnBspwL00Aut",
			"Automatic");
	
	static final String SNAPSHOT_WIZ_VM_MANUAL_TEXT = ResourceTranslator
	.translateDefaultBundle("JnBspwL0Mtxt",
			"Select manually");
	
	static final String SNAPSHOT_WIZ_VM_AUTOMATIC_TEXT = ResourceTranslator
	.translateDefaultBundle("JnBspwL0Atxt",
			"Select automatically through query");
	
	/**
	 * Explains automatic selection. SNAPSHOT_WIZ_VM_QUERYBUILDER_QUERY is the caption for the
	 * query itself.
	 */
	static final String SNAPSHOT_WIZ_VM_QUERYBUILDER_HEADER = ResourceTranslator
	.translateDefaultBundle("JnBspwL00que",
			"VMs will be automatically selected based on the filtering added to the query.");
	
	static final String SNAPSHOT_WIZ_VM_QUERYBUILDER_QUERY =  ResourceTranslator
	.translateDefaultBundle("JnBspwL00qu1",
			"Query for automatic VM selection:");

	/**
	 * The first of three information paragraphs, INFO, INFO2 and INFO3. INFO3 restates the guest
	 * operating system rule from SNAPSHOT_WIZ_VM_PROXY_FILEVM_INFO.
	 */
	static final String SNAPSHOT_WIZ_VM_CLIENT_SELECTIONPAGE_INFO = ResourceTranslator
			.translateDefaultBundle(
					"JnBspwL00556",
					"NetBackup will back up these virtual machines according to the file list, schedules, and attributes for the policy. These virtual machines must be in at least one policy and can be in more than one policy.");
	
	static final String SNAPSHOT_WIZ_VM_CLIENT_SELECTIONPAGE_INFO2 = ResourceTranslator
			.translateDefaultBundle(
					"JnBspwL00557",
					"For easier management, fill the virtual machine list with virtual machines that have similar configurations and perform the same type of work.");
	static final String SNAPSHOT_WIZ_VM_CLIENT_SELECTIONPAGE_INFO3 = ResourceTranslator
			.translateDefaultBundle(
					"JnBspwL00558",
					"For individual file backup, ensure that you are only selecting virtual machines running MS Windows 2000 or above.");
	
	/**
	 * Header for the client inventory step. Its sub-header,
	 * SNAPSHOT_WIZ_CLIENT_INVENTORY_SUB_HEADER, comes after the Backup Selections texts, so the
	 * pair is not adjacent here.
	 */
	static final String SNAPSHOT_WIZ_CLIENT_INVENTORY_HEADER = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00560",
			"Client Inventory");

	/**
	 * Same English as SNAPSHOT_WIZ_BACKUP_SELECTIONS_HEADER but under its own key.
	 * SNAPSHOT_WIZ_FILE_P1 talks about virtual machines, so this header and paragraph read as the
	 * VM policy form of that step.
	 */
	static final String SNAPSHOT_WIZ_FILE_HEADER = ResourceTranslator
	.translateDefaultBundle(
		"JnBspwL00561",
		"Backup Selections");

	static final String SNAPSHOT_WIZ_FILE_SUB_HEADER = ResourceTranslator
	.translateDefaultBundle(
		"JnBspwL00562",
		"Specify the files or directories to back up.");
	
	static final String SNAPSHOT_WIZ_FILE_P1 = ResourceTranslator
			.translateDefaultBundle(
					"JnBspwL00563",
					"The backup selection list identifies the files and directories to be backed up by scheduled backups for the virtual machines in this policy. All the files and folders do not have to exist on all virtual machines.");

	static final String SNAPSHOT_WIZ_CLIENT_INVENTORY_SUB_HEADER = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00570",
			"Hardware and software available for snapshot backups.");

	/**
	 * Inventory field captions, each ending in a colon. SOFTWARE_NOT_INSTALLED and
	 * SOFTWARE_NOT_LICENSED read as values that could follow the file system and volume manager
	 * captions.
	 */
	static final String SNAPSHOT_WIZ_CLIENT_INVENTORY_CLIENT_LABEL = ResourceTranslator
			.translateDefaultBundle("JnBspwL00580", "Client:");

	static final String SNAPSHOT_WIZ_CLIENT_INVENTORY_HARDWARE_LABEL = ResourceTranslator
			.translateDefaultBundle("JnBspwL00600", "Hardware:");

	static final String SNAPSHOT_WIZ_CLIENT_INVENTORY_OS_LABEL = ResourceTranslator
			.translateDefaultBundle("JnBspwL00610", "Operating System:");

	static final String SNAPSHOT_WIZ_CLIENT_INVENTORY_NBU_VERSION_LABEL = ResourceTranslator
			.translateDefaultBundle("JnBspwL00620", "NetBackup Version:");

	static final String SNAPSHOT_WIZ_CLIENT_INVENTORY_FS_LABEL = ResourceTranslator
			.translateDefaultBundle("JnBspwL00630", "Symantec File System:");

	static final String SNAPSHOT_WIZ_CLIENT_INVENTORY_VM_LABEL = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00640",
			"Symantec Volume Manager:");

	static final String SNAPSHOT_WIZ_CLIENT_INVENTORY_SNAPSHOT_METHODS_LABEL = ResourceTranslator
			.translateDefaultBundle("JnBspwL00660", "Snapshot Methods:");

	/**
	 * Asset type step: a header and a question, then button texts for file system, raw partition,
	 * disk volume and database, plus two checkboxes that qualify the choice.
	 */
	static final String SNAPSHOT_WIZ_ASSET_SELECT_HEADER = ResourceTranslator
			.translateDefaultBundle("JnBspwL00670", "Asset Type");

	static final String SNAPSHOT_WIZ_ASSET_SELECT_SUB_HEADER = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00680",
			"What type of asset do you want to protect?");

	static final String SNAPSHOT_WIZ_ASSET_SELECT_FILE_SYSTEM_BUTTON = ResourceTranslator
			.translateDefaultBundle("JnBspwL00690", "File system");

	static final String SNAPSHOT_WIZ_ASSET_SELECT_RAW_PARTITION_BUTTON = ResourceTranslator
			.translateDefaultBundle("JnBspwL00710", "Raw partition");

	static final String SNAPSHOT_WIZ_ASSET_SELECT_LOGICAL_VOLUME_BUTTON = ResourceTranslator
			.translateDefaultBundle("JnBspwL00720", "Disk volume");

	/**
	 * Checkbox worded as a full statement. It and
	 * SNAPSHOT_WIZ_ASSET_SELECT_ORACLE_SIZE_CHANGE_CHECKBOX describe a condition for the user to
	 * confirm rather than naming an option.
	 */
	static final String SNAPSHOT_WIZ_ASSET_SELECT_REPLICATOR_CHECKBOX = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00730",
			"The data to be protected resides on volumes that are replicated with Symantec Volume Replicator.");

	static final String SNAPSHOT_WIZ_ASSET_SELECT_DATA_BASE_BUTTON = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00740",
			"Database (choose if asset is protected by a NetBackup Database Agent)");

	static final String SNAPSHOT_WIZ_ASSET_SELECT_ORACLE_SIZE_CHANGE_CHECKBOX = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00750",
			"The Oracle database is several hundred gigabytes or larger and less than 10% of the data changes per day.");

	/**
	 * Instant Recovery step: two yes/no questions and a count question, each a full sentence
	 * ending in a question mark.
	 */
	static final String SNAPSHOT_WIZ_INSTANT_RECOVERY_HEADER = ResourceTranslator
			.translateDefaultBundle("JnBspwL00760", "Instant Recovery");

	static final String SNAPSHOT_WIZ_INSTANT_RECOVERY_SUB_HEADER = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00770",
			"Instant Recovery provides rapid data recovery from disk snapshots.");

	static final String SNAPSHOT_WIZ_INSTANT_RECOVERY_RETAIN_SNAPSHOTS_LABEL = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00780",
			"Would you like the policy to retain Instant Recovery snapshots?");

	static final String SNAPSHOT_WIZ_INSTANT_RECOVERY_STORAGE_UNIT_BACKUP_LABEL = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00790",
			"Would you like the policy to also create a copy of the data on a Storage Unit?");

	/**
	 * The count asked for here fits the {0} in SNAPSHOT_WIZ_FINALE_INSTANT_RECOVERY_ON. Formatting
	 * that pattern with the integer 3 gives "Instant Recovery: retain 3 snapshots".
	 */
	static final String SNAPSHOT_WIZ_INSTANT_RECOVERY_MAX_SNAPSHOTS_LABEL = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00800",
			"How many snapshots do you want to retain?");

	/**
	 * Off-host step texts. SNAPSHOT_WIZ_OFFHOST_ALTERNATE_CLIENT_BUTTON and
	 * SNAPSHOT_WIZ_OFFHOST_DATA_MOVER_BUTTON both end in a colon, so they read as the two off-host
	 * kinds, each followed by a further field.
	 */
	static final String SNAPSHOT_WIZ_OFFHOST_BACKUP_HEADER = ResourceTranslator
			.translateDefaultBundle("JnBspwL00810", "Off-host Backup");

	static final String SNAPSHOT_WIZ_OFFHOST_BACKUP_SUB_HEADER = ResourceTranslator
			.translateDefaultBundle("JnBspwL00820",
					"Offload the transfer of client data during backups.");

	static final String SNAPSHOT_WIZ_OFFHOST_SELECTION_LABEL = ResourceTranslator
			.translateDefaultBundle("JnBspwL00830",
					"Would you like the policy to perform off-host backups?");

	static final String SNAPSHOT_WIZ_OFFHOST_TYPE_SELECTION_LABEL = ResourceTranslator
			.translateDefaultBundle("JnBspwL00840",
					"What type of off-host transfer would you like the policy to use?");

	static final String SNAPSHOT_WIZ_OFFHOST_ALTERNATE_CLIENT_BUTTON = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00850",
			"An alternate client:");

	/**
	 * Rule text for the alternate client. SNAPSHOT_WIZ_OFFHOST_CONFIRM_ALTERNATE_CLIENT_MESSAGE
	 * ends with nearly the same sentence, so a change to the rule should be made in both.
	 */
	static final String SNAPSHOT_WIZ_OFFHOST_ALTERNATE_CLIENT_LABEL = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00860",
			"The OS, NetBackup and Symantec Volume Manager version must be the same on the both the primary and alternate client.  Primary client backup data must be accessible to the alternate client.");

	/**
	 * Eight arguments: {0} is the primary client and {1} the alternate client. The OS, NetBackup
	 * and Volume Manager values then come in primary/alternate pairs: {2}/{3}, {4}/{5} and
	 * {6}/{7}. {1} appears twice, and MessageFormat fills both from the one argument. The three
	 * literals are joined by + at compile time, so the translator receives a single pattern.
	 * Swapping arguments 2 and 3 would list each OS under the wrong client.
	 */
	static final String SNAPSHOT_WIZ_OFFHOST_CONFIRM_ALTERNATE_CLIENT_MESSAGE = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00865",
			"Review the primary and alternate client configurations to verify they are compatible.  Select Yes to use {1} as the alternate client.\n\n" +
			"Primary client: {0}\n     OS: {2}\n     NetBackup: {4}\n     Symantec Volume Manager: {6}\n\n Alternate client: {1}\n     OS: {3}\n     NetBackup: {5}\n     Symantec Volume Manager: {7}\n\n" +
			"The OS, NetBackup and Symantec Volume Manager version must be the same on both the primary and alternate client.");

	static final String SNAPSHOT_WIZ_OFFHOST_DATA_MOVER_BUTTON = ResourceTranslator
			.translateDefaultBundle("JnBspwL00870", "A data mover:");

	/**
	 * Storage unit caption. SNAPSHOT_WIZ_ERROR_SPECIFIC_STORAGE_UNIT_REQUIRED is the text for a
	 * data mover that needs a specific unit, and SNAPSHOT_WIZ_FINALE_OFFHOST_STORAGE_UNIT shows
	 * the choice in the summary.
	 */
	static final String SNAPSHOT_WIZ_OFFHOST_STORAGE_UNIT_LABEL = ResourceTranslator
			.translateDefaultBundle("JnBspwL00875", "Storage unit:");

	/**
	 * Method selection step: a recommended choice with {0}, automatic and manual choices, type and
	 * method captions, and an intro line for the advantage arrays below.
	 */
	static final String SNAPSHOT_WIZ_METHOD_SELECT_HEADER = ResourceTranslator
			.translateDefaultBundle("JnBspwL00880", "Snapshot Method");

	static final String SNAPSHOT_WIZ_METHOD_SELECT_SUB_HEADER = ResourceTranslator
			.translateDefaultBundle("JnBspwL00890",
					"Select a snapshot method for the policy.");

	/**
	 * {0} takes the recommended method's name. Formatted with one argument X, the pattern gives
	 * "Recommended: X".
	 */
	static final String SNAPSHOT_WIZ_METHOD_SELECT_RECOMMENDED_BUTTON = ResourceTranslator
			.translateDefaultBundle("JnBspwL00900", "Recommended: {0}");

	/**
	 * Automatic choice. SNAPSHOT_WIZ_METHOD_SELECT_AUTO_ARRAY holds its one-sentence advantage
	 * list.
	 */
	static final String SNAPSHOT_WIZ_METHOD_SELECT_AUTO_BUTTON = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00910",
			"Automatic Selection (chosen at time of backup)");

	static final String SNAPSHOT_WIZ_METHOD_SELECT_MANUAL_BUTTON = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00920",
			"Manual Selection (chosen below)");

	static final String SNAPSHOT_WIZ_METHOD_SELECT_TYPE_LABEL = ResourceTranslator
			.translateDefaultBundle("JnBspwL00930", "Method type:");

	static final String SNAPSHOT_WIZ_METHOD_SELECT_METHOD_LABEL = ResourceTranslator
			.translateDefaultBundle("JnBspwL00940", "Method:");

	/**
	 * {0} takes a method name, and the text ends with a colon and a space. It therefore reads as
	 * the lead-in to a list such as the String[] fields that follow, which hold one sentence per
	 * element.
	 */
	static final String SNAPSHOT_WIZ_METHOD_SELECT_METHOD_INFO_INTRO = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL00950",
			"{0} provides the following advantages: ");

	/**
	 * Three sentences. Each String[] below is its own array of separately translated entries.
	 * Sentences with identical English in different arrays still have distinct keys, so a wording
	 * change must be repeated in every array that shares that sentence.
	 */
	static final String[] SNAPSHOT_WIZ_METHOD_SELECT_NBU_SNAP_ARRAY = {
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL00960",
				"Reduces backup downtime by rapidly creating a disk snapshot of client data prior to backup so access to data is only interrupted during snapshot creation."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL00970",
				"Copy-on-write snapshots consume less disk space than mirror snapshots because a secondary disk containing a complete copy of the source data is not required."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL00980",
				"Copy-on-write snapshots are easier to configure than mirror snapshots.")
	};

	/**
	 * Five sentences: one on instant recovery and one on off-host copy, then the same three
	 * downtime and copy-on-write sentences as SNAPSHOT_WIZ_METHOD_SELECT_NBU_SNAP_ARRAY, under new
	 * keys.
	 */
	static final String[] SNAPSHOT_WIZ_METHOD_SELECT_VXFS_CHECKPOINT_ARRAY = {
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL00990",
				"Instant recovery retains snapshots on the client's disk for rapid point-in-time restore."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01000",
				"Off-host copy to a media device using Media Server Copy or Third Party Copy data movers."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01010",
				"Reduces backup downtime by rapidly creating a disk snapshot of client data prior to backup so access to data is only interrupted during snapshot creation."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01020",
				"Copy-on-write snapshots consume less disk space than mirror snapshots because a secondary disk containing a complete copy of the source data is not required."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01030",
				"Copy-on-write snapshots are easier to configure than mirror snapshots.")
	};

	/**
	 * Six sentences. Only this array covers file systems with many small files and raw-partition
	 * backups; it ends with the shared downtime and copy-on-write sentences.
	 */
	static final String[] SNAPSHOT_WIZ_METHOD_SELECT_VXFS_SNAPSHOT_ARRAY = {
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01040",
				"Backup performance is better than standard file-ordered backups for file systems that have a very large number of small files."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01050",
				"Restore of indivudual files from raw-partition backups."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01060",
				"Reduces backup downtime by rapidly creating a disk snapshot of client data prior to backup so access to data is only interrupted during snapshot creation."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01070",
				"Allows file systems to remain mounted during raw-partition backups which allows files to be modified while the backup is in progress."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01080",
				"Copy-on-write snapshots consume less disk space than mirror snapshots because a secondary disk containing a complete copy of the source data is not required."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01090",
				"Copy-on-write snapshots are easier to configure than mirror snapshots.")
	};

	/**
	 * Six sentences. The second names the same three snapshot kinds as the VXVM_*_STRING labels
	 * and limits two of them to a later Volume Manager version.
	 */
	static final String[] SNAPSHOT_WIZ_METHOD_SELECT_VXVM_ARRAY = {
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01100",
				"Snapshot backup of any file system mounted on a logical volume managed by Symantec Volume Manager version 3.1 or later."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01110",
				"Three types of snapshots are available - split mirror, full sized instant and space optimized instant.  Full sized instant and space optimized instant snapshots are only available in Symantec Volume Manager version 4.0 or later."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01120",
				"Split mirror snapshots do not degrade client file system performance because the backup process reads data from a disk volume that is separate from the disk volume being backed up."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01130",
				"Space-optimized snapshots use a copy-on-write mechanism and therefore require significantly less disk space than split mirror snapshots."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01140",
				"Off-host copy to a media device using Media Server Copy or Third Party Copy data movers (Unix clients only)."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01150",
				"Instant recovery retains snapshots on the client's disk to provide rapid point-in-time restore.")
	};

	/**
	 * Five sentences naming two snapshot kinds, split mirror and full sized instant mirror, where
	 * the VXVM array names three.
	 */
	static final String[] SNAPSHOT_WIZ_METHOD_SELECT_FLASHSNAP_ARRAY = {
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01160",
				"Snapshot backup of any file system mounted on a logical volume managed by Symantec Volume Manager (version 3.2 or later on Unix, version 3.1 or later on Windows) with a Symantec FlashSnap license."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01170",
				"Two types of snapshots are available - split mirror and full sized instant mirror."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01180",
				"Reduces backup downtime by rapidly creating a disk snapshot of client data prior to backup so access to data is only interrupted during snapshot creation."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01190",
				"Split mirror snapshots do not degrade client file system performance because the backup process reads data from a disk volume that is separate from the disk volume being backed up."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01200",
				"Alternate client backup reduces client resource utilizaion during backup.")
	};

	/**
	 * Five sentences about replicated volumes. SNAPSHOT_WIZ_ASSET_SELECT_REPLICATOR_CHECKBOX is
	 * the asset-page statement about volumes replicated with Volume Replicator.
	 */
	static final String[] SNAPSHOT_WIZ_METHOD_SELECT_VVR_ARRAY = {
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01210",
				"Snapshot backups of replicated volumes managed by Symantec Volume Manager version 3.2 or later with a Symantec Volume Replicator license."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01220",
				"Instant recovery retains snapshots on the client's disk for rapid point-in-time restore."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01230",
				"Two types of snapshots are available - split mirror and full sized instant mirror.  Full sized instant snapshots are only available in Symantec Volume Manager version 4.0 or later."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01240",
				"Split mirror snapshots do not degrade client file system performance because the backup process reads data from a disk volume that is separate from the disk volume being backed up."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01250",
				"Alternate client backup reduces client resource utilization during backup.")
	};

	/**
	 * Five sentences. The last four match the last four of
	 * SNAPSHOT_WIZ_METHOD_SELECT_SHADOW_IMAGE_ARRAY and
	 * SNAPSHOT_WIZ_METHOD_SELECT_BUSINESS_COPY_ARRAY, and only the first names the vendor
	 * hardware. HARDWARE_EMC_TIMEFINDER is the short hardware label.
	 */
	static final String[] SNAPSHOT_WIZ_METHOD_SELECT_TIME_FINDER_ARRAY = {
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01260",
				"Snapshot backups of mirrored hardware volumes on EMC Symmetrix disk arrays with TimeFinder."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01270",
				"Reduces backup downtime by rapidly creating a disk snapshot of client data prior to backup so access to data is only interrupted during snapshot creation."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01280",
				"Split mirror snapshots do not degrade client file system performance because the backup process reads data from a disk volume that is separate from the disk volume being backed up."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01290",
				"Off-host copy to a media device using Media Server Copy or Third Party Copy data movers."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01300",
				"Alternate client backup reduces client resource utilization during backup.")
	};
	
	/**
	 * Six entries, one per line, for the 6000 and 8000 series arrays. The StorageManager array
	 * that follows covers the 4000 series with five entries and has no rollback entry.
	 */
	static final  String[] SNAPSHOT_WIZ_METHOD_SELECT_IBM_DISKSTORAGE_FLASHCOPY = {
		ResourceTranslator.translateDefaultBundle("JnBspwIBMdi1", " Creates a snapshot backup of mirrored hardware volumes on the IBM TotalStorage 6000 and 8000 series of disk arrays."),	
		ResourceTranslator.translateDefaultBundle("JnBspwIBMdi2","Reduces backup downtime by rapidly establishing a flashcopy relationship between source and target volumes prior to the backup. Access to data is interrupted during snapshot creation only."),
		ResourceTranslator.translateDefaultBundle("JnBspwIBMdi3","Can perform an alternate client backup on behalf of the primary client, to reduce the backup I/O burden on the primary client."),
		ResourceTranslator.translateDefaultBundle("JnBspwIBMdi4","Can perform off-host backup to a media device using NetBackup Media Server or Third Party Copy Device data movers."),
		ResourceTranslator.translateDefaultBundle("JnBspwIBMdi5","Supports snapshot-based Instant Recovery"),
		ResourceTranslator.translateDefaultBundle("JnBspwIBMdi6","Supports Point in Time Rollback method to Restore Files")};
	
	static final  String[] SNAPSHOT_WIZ_METHOD_SELECT_IBM_StORAGEMANAGER_FLASHCOPY = {
		ResourceTranslator.translateDefaultBundle("JnBspwIBMsm1", " Creates a snapshot backup of mirrored hardware volumes on the IBM TotalStorage 4000 series of disk arrays."),	
		ResourceTranslator.translateDefaultBundle("JnBspwIBMsm2","Reduces backup downtime by rapidly creating a flashcopy volume for the source volume prior to the backup. Access to data is interrupted during snapshot creation only."),
		ResourceTranslator.translateDefaultBundle("JnBspwIBMsm3"," Can perform an alternate client backup on behalf of the primary client, to reduce the backup I/O burden on the primary client."),
		ResourceTranslator.translateDefaultBundle("JnBspwIBMsm4","Can perform off-host backup copy to a media device using NetBackup Media Server or Third Party Copy Device data movers."),
		ResourceTranslator.translateDefaultBundle("JnBspwIBMsm5","Supports snapshot-based Instant Recovery.")};
	
		/**
		 * Five sentences for Shadow Image, whose short hardware label is
		 * HARDWARE_HDS_SHADOW_IMAGE. The last four repeat the English of the TimeFinder array.
		 */
		static final String[] SNAPSHOT_WIZ_METHOD_SELECT_SHADOW_IMAGE_ARRAY = {
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01310",
				"Snapshot backup of mirrored hardware volumes on Hitachi Data System disk arrays with Shadow Image."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01320",
				"Reduces backup downtime by rapidly creating a disk snapshot of client data prior to backup so access to data is only interrupted during snapshot creation."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01330",
				"Split mirror snapshots do not degrade client file system performance because the backup process reads data from a disk volume that is separate from the disk volume being backed up."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01340",
				"Off-host copy to a media device using Media Server Copy or Third Party Copy data movers."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01350",
				"Alternate client backup reduces client resource utilization during backup.")
	};

	/**
	 * Five sentences for Business Copy, whose short hardware label is HARDWARE_HP_BUSINESS_COPY.
	 */
	static final String[] SNAPSHOT_WIZ_METHOD_SELECT_BUSINESS_COPY_ARRAY = {
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01360",
				"Provides snapshot backups for mirrored hardware volumes on Hewlett Packard disk arrays with Business Copy."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01370",
				"Reduces backup downtime by rapidly creating a disk snapshot of client data prior to backup so access to data is only interrupted during snapshot creation."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01380",
				"Split mirror snapshots do not degrade client file system performance because the backup process reads data from a disk volume that is separate from the disk volume being backed up."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01390",
				"Off-host copy to a media device using Media Server Copy or Third Party Copy data movers."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01400",
				"Alternate client backup reduces client resource utilization during backup.")
	};

	/**
	 * Two sentences, the shortest list apart from SNAPSHOT_WIZ_METHOD_SELECT_AUTO_ARRAY. Other NAS
	 * texts include FILE_SYSTEM_NAS and SNAPSHOT_WIZ_DATA_MOVER_NAS.
	 */
	static final String[] SNAPSHOT_WIZ_METHOD_SELECT_NAS_SNAPSHOT_ARRAY = {
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01410",
				"Snapshot backups of file systems on NAS (Network Attached Storage) filers with NDMP version V4 or later."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01420",
				"Instant recovery retains snapshots on the NAS filer for rapid point-in-time restore.")
	};
	

	/**
	 * Three sentences with the same English as SNAPSHOT_WIZ_METHOD_SELECT_NBU_SNAP_ARRAY but with
	 * their own keys.
	 */
	static final String[] SNAPSHOT_WIZ_METHOD_SELECT_VSP_ARRAY = {
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01430",
				"Reduces backup downtime by rapidly creating a disk snapshot of client data prior to backup so access to data is only interrupted during snapshot creation."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01435",
				"Copy-on-write snapshots consume less disk space than mirror snapshots because a secondary disk containing a complete copy of the source data is not required."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01440",
				"Copy-on-write snapshots are easier to configure than mirror snapshots.")
	};

	/**
	 * Four sentences: one naming Volume Shadow Copy Services, then the three shared downtime and
	 * copy-on-write sentences.
	 */
	static final String[] SNAPSHOT_WIZ_METHOD_SELECT_VSS_ARRAY = {
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01450",
				"Uses Windows 2003 Volume Shadow Copy Services to create snapshot backups."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01455",
				"Reduces backup downtime by rapidly creating a disk snapshot of client data prior to backup so access to data is only interrupted during snapshot creation."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01460",
				"Copy-on-write snapshots consume less disk space than mirror snapshots because a secondary disk containing a complete copy of the source data is not required."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01465",
				"Copy-on-write snapshots are easier to configure than mirror snapshots.")
	};

	/**
	 * Four sentences. It differs from the VSS array only in its first sentence, which is about an
	 * MS Exchange database on a disk array.
	 */
	static final String[] SNAPSHOT_WIZ_METHOD_SELECT_VSS_TRANSPORTABLE_ARRAY = {
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01470",
				"Uses Windows 2003 Volume Shadow Copy Services to create a snapshot backup of an MS Exchange database located on a disk array."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01475",
				"Reduces backup downtime by rapidly creating a disk snapshot of client data prior to backup so access to data is only interrupted during snapshot creation."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01480",
				"Copy-on-write snapshots consume less disk space than mirror snapshots because a secondary disk containing a complete copy of the source data is not required."),
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01485",
				"Copy-on-write snapshots are easier to configure than mirror snapshots.")
	};

	/**
	 * One sentence, so listing these advantages gives a single entry for automatic selection.
	 */
	static final String[] SNAPSHOT_WIZ_METHOD_SELECT_AUTO_ARRAY = {
		ResourceTranslator
			.translateDefaultBundle(
				"JnBspwL01490",
				"Automatically selects an available snapshot method that satisfies the constraints of the policy when the backup occurs.")
	};

	/**
	 * Parenthesised lower-case fragment. SNAPSHOT_WIZ_METHOD_SELECT_NONE is the bare word "none"
	 * under a different key.
	 */
	static final String SNAPSHOT_WIZ_METHOD_SELECT_NONE_AVAILABLE = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL01500",
			"(no methods available)");

	static final String SNAPSHOT_WIZ_METHOD_SELECT_NONE = ResourceTranslator
			.translateDefaultBundle("JnBspwL01510", "none");

	/**
	 * Sentence for when the available methods cannot satisfy the chosen options. That case is
	 * different from having no methods at all, which is SNAPSHOT_METHODS_NOT_AVAILABLE.
	 */
	static final String SNAPSHOT_WIZ_METHOD_SELECT_P1 = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL01520",
			"The available snapshot methods are not capable of satisfying the selected options.");

	/**
	 * Method options step. SNAPSHOT_WIZ_METHOD_OPTIONS_METHOD_LABEL has the same English as
	 * SNAPSHOT_WIZ_METHOD_SELECT_METHOD_LABEL under a different key.
	 */
	static final String SNAPSHOT_WIZ_METHOD_OPTIONS_HEADER = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL01530",
			"Snapshot Method Options");

	static final String SNAPSHOT_WIZ_METHOD_OPTIONS_SUB_HEADER = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL01540",
			"Select options for the snapshot method.");

	static final String SNAPSHOT_WIZ_METHOD_OPTIONS_METHOD_LABEL = ResourceTranslator
			.translateDefaultBundle("JnBspwL01550", "Method:");

	/**
	 * Backup selections step. Each "Available ..." caption below has a "Selected ..." counterpart
	 * for the same kind of item: file systems, file systems on disk arrays, raw partitions,
	 * volumes, templates, directives and batch files.
	 */
	static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_HEADER = ResourceTranslator
			.translateDefaultBundle("JnBspwL01570", "Backup Selections");

	static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_SUB_HEADER = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL01580",
			"Specify the client data to be protected by the policy.");

	/**
	 * Button captions, each with the bar-and-letter suffix and using the letters A, R, E and G.
	 * New and Change match the New Asset and Change Asset titles further down.
	 */
	static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_ADD_BUTTON_LABEL = ResourceTranslator
			.translateDefaultBundle("JnBspwL01590", "Add|A");

	static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_REMOVE_BUTTON_LABEL = ResourceTranslator
			.translateDefaultBundle("JnBspwL01600", "Remove|R");

	static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_NEW_BUTTON_LABEL = ResourceTranslator
			.translateDefaultBundle("JnBspwL01610", "New|E");

	static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_CHANGE_BUTTON_LABEL = ResourceTranslator
			.translateDefaultBundle("JnBspwL01620", "Change|G");

	static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_AVAILABLE_FILE_SYSTEMS_LABEL = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL01630",
			"Available file systems:");

	static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_AVAILABLE_ARRAY_FILE_SYSTEMS_LABEL = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL01635",
			"Available file systems on disk arrays:");

	static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_AVAILABLE_RAW_PARTITIONS_LABEL = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL01640",
			"Available raw partitions:");

	static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_AVAILABLE_VOLUMES_LABEL = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL01650",
			"Available volumes:");

	static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_AVAILABLE_TEMPLATES_LABEL = ResourceTranslator
			.translateDefaultBundle("JnBspwL01660", "Available templates:");

	static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_AVAILABLE_DIRECTIVES_LABEL = ResourceTranslator
			.translateDefaultBundle("JnBspwL01665", "Available directives:");

	static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_AVAILABLE_BATCH_FILES_LABEL = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL01670",
			"Available batch files:");

	static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_SELECTED_FILE_SYSTEMS_LABEL = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL01680",
			"Selected file systems:");

	static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_SELECTED_ARRAY_FILE_SYSTEMS_LABEL = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL01685",
			"Selected file systems on disk arrays:");

	static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_SELECTED_RAW_PARTITIONS_LABEL = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL01690",
			"Selected raw partitions:");

	static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_SELECTED_VOLUMES_LABEL = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL01700",
			"Selected volumes:");

	static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_SELECTED_TEMPLATES_LABEL = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL01710",
			"Selected templates:");

	static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_SELECTED_DIRECTIVES_LABEL = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL01715",
			"Selected directives:");

	static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_SELECTED_BATCH_FILES_LABEL = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL01720",
			"Selected batch files:");

	/**
	 * Titles for the asset dialog. SNAPSHOT_WIZ_BACKUP_SELECTIONS_PATH_ASSET_LABEL is its field
	 * caption, and the two SNAPSHOT_WIZ_ERROR_ASSET_DIALOG_* texts cover an empty path and one
	 * already selected.
	 */
	static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_NEW_ASSET_TITLE = ResourceTranslator
			.translateDefaultBundle("JnBspwL01730", "New Asset");

	static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_CHANGE_ASSET_TITLE = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL01740",
			"Change Asset");

	static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_PATH_ASSET_LABEL = ResourceTranslator
			.translateDefaultBundle("JnBspwL01750", "Asset:");

	/**
	 * One-sentence descriptions that each start with "Backup", one per asset kind: four file
	 * system kinds, raw partitions, two volume kinds and four databases.
	 */
	static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_FILE_SYSTEM_VXFS = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL01760",
			"Backup Symantec File Systems.");

	static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_FILE_SYSTEM_NAS = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL01770",
			"Backup NAS file systems.");

	static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_FILE_SYSTEM_NATIVE = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL01780",
			"Backup native Unix file systems.");

	static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_FILE_SYSTEM_NTFS = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL01790",
			"Backup NTFS file systems.");

	static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_RAW_PARTITION = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL01800",
			"Backup Unix raw partitions.");

	static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_DISK_VOLUME_VXVM = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL01810",
			"Backup Symantec Volume Manager volumes.");

	static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_DISK_VOLUME_ARRAY = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL01830",
			"Backup file systems on disk arrays.");

	static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_ORACLE = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL01840",
			"Backup an Oracle database.");

	
	static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_DB2 = ResourceTranslator
	.translateDefaultBundle(
		"JnBspwL01850",
		"Backup a DB2 database.");
	
	static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_MS_EXCHANGE = ResourceTranslator
	.translateDefaultBundle(
		"JnBspwL01860",
		"Backup an MS Exchange database.");
	
	static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_MS_SQL = ResourceTranslator
	.translateDefaultBundle(
		"JnBspwL01870",
		"Backup an MS SQL database.");
	
	/**
	 * Condition checkbox worded as a statement to confirm, like the asset-page checkboxes. The 50%
	 * figure is only part of the text; nothing here checks it.
	 */
	static final String SNAPSHOT_WIZ_BACKUP_SELECTIONS_FLASH_BACKUP_CHECKBOX = ResourceTranslator
			.translateDefaultBundle("JnBspwL01875",
					"The selected volumes contain a large number of small files and over 50% of the space on the volumes is in use.");

	/**
	 * Backup types step. The full and incremental questions take Yes/No answers, and the
	 * incremental type question is answered by Differential or Cumulative.
	 */
	static final String SNAPSHOT_WIZ_BACKUP_TYPE_HEADER = ResourceTranslator
			.translateDefaultBundle("JnBspwL01880", "Backup Types");

	static final String SNAPSHOT_WIZ_BACKUP_TYPE_SUB_HEADER = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL01890",
			"Select the types of backups performed by the policy.");

	static final String SNAPSHOT_WIZ_BACKUP_TYPE_FULL_LABEL = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL01900",
			"Do you want the policy to perform Full Backups?");

	static final String SNAPSHOT_WIZ_BACKUP_TYPE_INCREMENTAL_LABEL = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL01910",
			"Do you want the policy to perform Incremental Backups?");

	static final String SNAPSHOT_WIZ_BACKUP_TYPE_INCREMENTAL_TYPE_LABEL = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL01920",
			"What type of incremental backups do you want the policy to perform?");

	static final String SNAPSHOT_WIZ_BACKUP_TYPE_DIFFERENTIAL_BUTTON = ResourceTranslator
			.translateDefaultBundle("JnBspwL01930", "Differential");

	static final String SNAPSHOT_WIZ_BACKUP_TYPE_CUMULATIVE_BUTTON = ResourceTranslator
			.translateDefaultBundle("JnBspwL01940", "Cumulative");

	/**
	 * Two paragraphs joined at compile time. The two \n characters put a blank line between them,
	 * and the text has no placeholders.
	 */
	static final String SNAPSHOT_WIZ_BACKUP_TYPE_CONFIRM_NO_SCHEDULES = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL01945",
			"No schedules will be created for the policy because neither Instant Recovery nor Storage Unit backups were selected.\n\n"
				+ "Are you sure you want to create a policy with no schedules?");

	/**
	 * Frequency and retention step. Its titles cover Instant Recovery snapshots and full and
	 * incremental storage-unit backups, and SNAPSHOT_WIZ_ROTATION_ARCHIVE_TITLE near the end adds
	 * a fourth. All of them share the Frequency and Retention captions.
	 */
	static final String SNAPSHOT_WIZ_ROTATION_HEADER = ResourceTranslator
			.translateDefaultBundle("JnBspwL01950", "Frequency and Retention");

	static final String SNAPSHOT_WIZ_ROTATION_SUB_HEADER = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL01960",
			"Select backup frequency and image retention period.");

	static final String SNAPSHOT_WIZ_ROTATION_SNAPSHOT_TITLE = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL01970",
			"Instant Recovery Snapshot Backups");

	static final String SNAPSHOT_WIZ_ROTATION_FREQUENCY_LABEL = ResourceTranslator
			.translateDefaultBundle("JnBspwL01980", "Frequency:");

	static final String SNAPSHOT_WIZ_ROTATION_RETENTION_LABEL = ResourceTranslator
			.translateDefaultBundle("JnBspwL01990", "Retention:");

	static final String SNAPSHOT_WIZ_ROTATION_FULL_TITLE = ResourceTranslator
			.translateDefaultBundle("JnBspwL02000",
					"Full Backups to a Storage Unit");
	
	/**
	 * Placed among the rotation texts. Its key does not share the prefix of the surrounding wizard
	 * keys, so its bundle entry sits apart from theirs.
	 */
	static final String DETERMINED_BY_SLP_STRING_WIZARD = ResourceTranslator
	.translateDefaultBundle("JnBbpmSSSS52",
			"Determined by SLP");

	static final String SNAPSHOT_WIZ_ROTATION_INCREMENTAL_TITLE = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL02010",
			"Incremental Backups to a Storage Unit");

	/**
	 * Start window step. Its three titles match the rotation titles, and the *_FMT and ALL_DAY
	 * texts further down describe the windows themselves.
	 */
	static final String SNAPSHOT_WIZ_SCHEDULE_WINDOW_HEADER = ResourceTranslator
			.translateDefaultBundle("JnBspwL02020", "Start Window");

	static final String SNAPSHOT_WIZ_SCHEDULE_WINDOW_SUB_HEADER = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL02030",
			"Select daily windows for snapshot, full and incremental backups.");

	static final String SNAPSHOT_WIZ_SCHEDULE_SNAPSHOT_TITLE = ResourceTranslator
			.translateDefaultBundle("JnBspwL02040",
					"Instant Recovery Snapshot Window");

	static final String SNAPSHOT_WIZ_SCHEDULE_FULL_TITLE = ResourceTranslator
			.translateDefaultBundle("JnBspwL02050",
					"Full Backup to a Storage Unit Window");

	static final String SNAPSHOT_WIZ_SCHEDULE_INCREMENTAL_TITLE = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL02060",
			"Incremental Backup to a Storage Unit Window");

	/**
	 * Volume configuration step. It offers four choices: three that create or prepare snapshot
	 * storage and one manual choice. Each of the three non-manual choices has its own confirmation
	 * message below.
	 */
	static final String SNAPSHOT_WIZ_CONFIGURE_MIRRORS_HEADER = ResourceTranslator
			.translateDefaultBundle("JnBspwL02070", "Configure Client Volumes");

	static final String SNAPSHOT_WIZ_CONFIGURE_MIRRORS_SUB_HEADER = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL02080",
			"Configure volumes to backup for snapshot backup.");

	static final String SNAPSHOT_WIZ_CONFIGURE_MIRRORS_VOLUME_LIST_LABEL = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL02090",
			"Volumes requiring snapshot configuration:");

	static final String SNAPSHOT_WIZ_CONFIGURE_MIRRORS_MIRROR_OPTION_LABEL = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL02100",
			"Which method do you want to use to configure the specified volumes?");

	static final String SNAPSHOT_WIZ_CONFIGURE_MIRRORS_SPACE_OPTIMIZED_MIRROR_BUTTON = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL02110",
			"Prepare the volumes for space optimized instant snapshots.");

	static final String SNAPSHOT_WIZ_CONFIGURE_MIRRORS_FULL_INSTANT_MIRROR_BUTTON = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL02120",
			"Create a full sized instant mirror for the volumes.");

	static final String SNAPSHOT_WIZ_CONFIGURE_MIRRORS_SPLIT_MIRROR_BUTTON = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL02130",
			"Create a split mirror for the volumes.");

	static final String SNAPSHOT_WIZ_CONFIGURE_MIRRORS_MANUAL_CONFIG_MIRROR_BUTTON = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL02140",
			"Configure the volumes manually.");

	/**
	 * {0} is the client. The message quotes the manual option's caption in escaped double quotes,
	 * so it must match SNAPSHOT_WIZ_CONFIGURE_MIRRORS_MANUAL_CONFIG_MIRROR_BUTTON without its
	 * final period, in every language.
	 */
	static final String SNAPSHOT_WIZ_CONFIGURE_MIRRORS_SPACE_OPTIMIZED_MESSAGE = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL02142",
			"Space optimized instant snapshots will be configured for each of these volumes on client {0}.\n\n" +
				"If you are not authorized to configure storage on this client, click No and select the \"Configure the volumes manually\" option.\n\n" +
				"Do you want to configure space optimized instant snapshots now?");

	/**
	 * Same three-paragraph shape, with {0} as the client. The one argument fills the single
	 * placeholder in the first paragraph.
	 */
	static final String SNAPSHOT_WIZ_CONFIGURE_MIRRORS_FULL_SIZED_INSTANT_MESSAGE = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL02144",
			"A full sized instant mirror will be created for each of these volumes on client {0}.\n\n" +
				"If you are not authorized to configure storage on this  client, click No and select the \"Configure the volumes manually\" option.\n\n" +
				"Do you want to create the mirrors now?");

	/**
	 * Text about split mirrors, matching SNAPSHOT_WIZ_CONFIGURE_MIRRORS_SPLIT_MIRROR_BUTTON. Its
	 * last paragraph adds a warning about how long the work takes.
	 */
	static final String SNAPSHOT_WIZ_CONFIGURE_MIRRORS_FULL_SIZED_MESSAGE = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL02146",
			"A split mirror will be created for each of these volumes on client {0}.\n\n" +
				"If you are not authorized to configure storage for this client, click No and select the \"Configure the volumes manually\" option.\n\n" +
				"Creating split mirrors may take a long time.  Do you want to create the mirrors now?");

	/**
	 * Summary step texts. Most end in a colon and a space or carry a {0}, so each reads as a
	 * caption followed by a value.
	 */
	static final String SNAPSHOT_WIZ_FINALE_HEADER = ResourceTranslator
			.translateDefaultBundle("JnBspwL02150",
					"Save Policy");

	static final String SNAPSHOT_WIZ_FINALE_SUB_HEADER = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL02160",
			"The policy that will be created is summarized below.  To change it now, click Back.  After it has been saved, use Policies to modify it.");

	static final String SNAPSHOT_WIZ_FINALE_POLICY_NAME = ResourceTranslator
			.translateDefaultBundle("JnBspwL02170", "Policy name: ");

	static final String SNAPSHOT_WIZ_FINALE_CLIENT = ResourceTranslator
			.translateDefaultBundle("JnBspwL02180", "Client: ");

	static final String SNAPSHOT_WIZ_FINALE_CLIENT_OS = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL02185",
			"Client operating system: ");

	static final String SNAPSHOT_WIZ_FINALE_ASSET = ResourceTranslator
			.translateDefaultBundle("JnBspwL02190", "Asset type: ");

	/**
	 * {0} fits SNAPSHOT_WIZ_FINALE_FILE_SYSTEMS, RAW_PARTITIONS, VOLUMES, ORACLE_TEMPLATES_SCRIPTS
	 * and DATABASE_SCRIPTS, capitalised nouns that begin the sentence. Formatting with the volumes
	 * text gives "Volumes selected for backup:".
	 */
	static final String SNAPSHOT_WIZ_FINALE_BACKUP_SELECTIONS = ResourceTranslator
			.translateDefaultBundle("JnBspwL02200", "{0} selected for backup:");
	/**
	 * Virtual machine versions of the selection summary, with no placeholder.
	 * SNAPSHOT_WIZ_NONE_SELECTIONS reads as the value for an empty list.
	 */
	static final String SNAPSHOT_WIZ_FINALE_BACKUP_FORVM_SELECTIONS = ResourceTranslator
	.translateDefaultBundle("JnBspwL02201", "Selected/Mapped files:");
	static final String SNAPSHOT_WIZ_CLIENTS_FORVM_SELECTIONS = ResourceTranslator
	.translateDefaultBundle("JnBspwL02202", "Selected Virtual Machines:");

	/**
	 * Same English as SNAPSHOT_WIZ_FINALE_VALUE_NONE under a different key.
	 */
	static final  String SNAPSHOT_WIZ_NONE_SELECTIONS = ResourceTranslator
	.translateDefaultBundle("JnBspwL02203", "None");
	
	static final String SNAPSHOT_WIZ_FINALE_FILE_SYSTEMS = ResourceTranslator
			.translateDefaultBundle("JnBspwL02210", "File systems");

	static final String SNAPSHOT_WIZ_FINALE_RAW_PARTITIONS = ResourceTranslator
			.translateDefaultBundle("JnBspwL02220", "Raw partitions");

	static final String SNAPSHOT_WIZ_FINALE_VOLUMES = ResourceTranslator
			.translateDefaultBundle("JnBspwL02230", "Volumes");

	static final String SNAPSHOT_WIZ_FINALE_ORACLE_TEMPLATES_SCRIPTS = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL02240",
			"Oracle templates and scripts");
	
	static final String SNAPSHOT_WIZ_FINALE_DATABASE_SCRIPTS = ResourceTranslator
	.translateDefaultBundle(
		"JnBspwL02250",
		"Database scripts");

	static final String SNAPSHOT_WIZ_FINALE_POLICY_OPTIONS = ResourceTranslator
			.translateDefaultBundle("JnBspwL02260", "Policy options: ");
	
	/**
	 * {0} fits one of the four LBc_*_BACKUP names.
	 */
	static final String  SNAPSHOT_WIZ_FINALE_POLICY_TYPE = ResourceTranslator
	.translateDefaultBundle("JnBspwL02262", "Policy type: {0}");
	
	static final String  SNAPSHOT_WIZ_FINALE_BLIB_OPTION_ON = ResourceTranslator
	.translateDefaultBundle("JnBspwL02264", "Block level incremental backup is selected.");
	
	static final String SNAPSHOT_WIZ_FINALE_BLIB_OPTION_OFF =  ResourceTranslator
	.translateDefaultBundle("JnBspwL02266", "Block level incremental backup is not selected.");

	/**
	 * {0} is the number of retained snapshots. MessageFormat formats a Number with the locale's
	 * grouping, so 1000 shows as 1,000 under an English locale, while 3 gives "retain 3
	 * snapshots". SNAPSHOT_WIZ_FINALE_INSTANT_RECOVERY_OFF is the line for the other case.
	 */
	static final String SNAPSHOT_WIZ_FINALE_INSTANT_RECOVERY_ON = ResourceTranslator
			.translateDefaultBundle("JnBspwL02270",
					"Instant Recovery: retain {0} snapshots");

	static final String SNAPSHOT_WIZ_FINALE_INSTANT_RECOVERY_OFF = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL02280",
			"Instant Recovery is not selected.");

	/**
	 * Each off-host line takes one value in {0}. SNAPSHOT_WIZ_FINALE_OFFHOST_OFF is the line for
	 * no off-host backup.
	 */
	static final String SNAPSHOT_WIZ_FINALE_OFFHOST_DATA_MOVER = ResourceTranslator
			.translateDefaultBundle("JnBspwL02290", "Off-host Data Mover: {0}");

	static final String SNAPSHOT_WIZ_FINALE_OFFHOST_STORAGE_UNIT = ResourceTranslator
			.translateDefaultBundle("JnBspwL02295", "Off-host Storage Unit: {0}");

	static final String SNAPSHOT_WIZ_FINALE_OFFHOST_ALT_CLIENT = ResourceTranslator
			.translateDefaultBundle("JnBspwL02300",
					"Off-host Alternate Client: {0}");
	
	static final String SNAPSHOT_WIZ_FINALE_OFFHOST_VMPROXY = ResourceTranslator
	.translateDefaultBundle("JnBspwL02301",
			"VMWare backup host: {0}");
	
	/**
	 * {0} is the Hyper-V machine; SNAPSHOT_WIZ_FINALE_OFFHOST_VMPROXY is the VMware counterpart.
	 */
	static final String SNAPSHOT_WIZ_FINALE_HYPERV_MACHINE = ResourceTranslator
	.translateDefaultBundle("JnBspwhyperV",
			"Hyper V machine: {0}");

	static final String SNAPSHOT_WIZ_FINALE_OFFHOST_OFF = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL02310",
			"Off-host backup is not selected.");

	/**
	 * Method summary: this line names the method, SNAPSHOT_WIZ_FINALE_METHOD_PARAMS heads the
	 * parameter list, and each list line uses SNAPSHOT_WIZ_FINALE_METHOD_PARAM_VALUE.
	 * SNAPSHOT_WIZ_FINALE_METHOD_PARAM_NONE is the line for a method without parameters.
	 */
	static final String SNAPSHOT_WIZ_FINALE_METHOD = ResourceTranslator
			.translateDefaultBundle("JnBspwL02320", "Snapshot method: {0}");

	static final String SNAPSHOT_WIZ_FINALE_METHOD_PARAMS = ResourceTranslator
			.translateDefaultBundle("JnBspwL02330",
					"Snapshot method parameters:");

	/**
	 * Two arguments, name then value, so A and B give "A: B". A translation may move the colon,
	 * but one that drops {1} shows no value.
	 */
	static final String SNAPSHOT_WIZ_FINALE_METHOD_PARAM_VALUE = ResourceTranslator
			.translateDefaultBundle("JnBspwL02340", "{0}: {1}");

	static final String SNAPSHOT_WIZ_FINALE_METHOD_PARAM_NONE = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL02350",
			"{0} does not have parameters.");

	static final String SNAPSHOT_WIZ_FINALE_VALUE_NONE = ResourceTranslator
	        .translateDefaultBundle("JnBspwL02355", "None");

	/**
	 * Schedule summary: a heading for snapshot backups and three storage-unit headings for full,
	 * differential and cumulative backups. SNAPSHOT_WIZ_FINALE_SNAPSHOT_NONE and
	 * SNAPSHOT_WIZ_FINALE_STORAGE_UNIT_NONE are the lines for each side being unselected.
	 */
	static final String SNAPSHOT_WIZ_FINALE_SNAPSHOT_BACKUPS = ResourceTranslator
			.translateDefaultBundle("JnBspwL02360", "Snapshot backups:");

	static final String SNAPSHOT_WIZ_FINALE_SNAPSHOT_NONE = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL02370",
			"Instant Recovery snapshot backups are not selected.");

	static final String SNAPSHOT_WIZ_FINALE_STORAGE_UNIT_FULL = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL02380",
			"Full backups to storage unit:");

	static final String SNAPSHOT_WIZ_FINALE_STORAGE_UNIT_DIFFERENTIAL = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL02390",
			"Differential incremental backups to storage unit:");

	static final String SNAPSHOT_WIZ_FINALE_STORAGE_UNIT_CUMULATIVE = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL02400",
			"Cumulative incremental backups to storage unit:");

	static final String SNAPSHOT_WIZ_FINALE_STORAGE_UNIT_NONE = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL02410",
			"Storage unit backups are not selected.");

	static final String SNAPSHOT_WIZ_FINALE_FREQUENCY = ResourceTranslator
			.translateDefaultBundle("JnBspwL02420", "Frequency: {0}");

	static final String SNAPSHOT_WIZ_FINALE_RETENTION = ResourceTranslator
			.translateDefaultBundle("JnBspwL02430", "Retention: {0}");

	/**
	 * {0} fits one of the three MIRROR_TYPE values below. The manual case has its own full
	 * sentence, SNAPSHOT_WIZ_FINALE_MIRROR_TYPE_MANUAL, with no placeholder.
	 */
	static final String SNAPSHOT_WIZ_FINALE_MIRROR_TYPE = ResourceTranslator
			.translateDefaultBundle("JnBspwL02440",
					"Snapshot mirror type: {0}");

	static final String SNAPSHOT_WIZ_FINALE_MIRROR_TYPE_SPACE_OPTIMIZED = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL02450",
			"Space Optimized Instant");

	static final String SNAPSHOT_WIZ_FINALE_MIRROR_TYPE_FULL_SIZED = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL02460",
			"Full Sized Instant");

	static final String SNAPSHOT_WIZ_FINALE_MIRROR_TYPE_SPLIT_MIRROR = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL02470",
			"Split Mirror");

	static final String SNAPSHOT_WIZ_FINALE_MIRROR_TYPE_MANUAL = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL02480",
			"Snapshot mirrors will be configured manually.");

	/**
	 * {0} is the validation error text, followed by a blank line and a yes/no question.
	 * SNAPSHOT_WIZ_ERROR_POLICY_VALIDATION_FAILURE and its no-message variant fit as that first
	 * argument.
	 */
	static final String SNAPSHOT_WIZ_FINALE_CONFIRM_SAVE_ON_VALIDATION_FAILURE = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL02485",
			"{0}\n\nDo you want to ignore the error and save the policy?");

	/**
	 * The delay it mentions covers two steps, whose progress phrases are BUSY_TEXT_CREATE_POLICY
	 * and BUSY_TEXT_VALIDATE_POLICY.
	 */
	static final String SNAPSHOT_WIZ_FINALE_P1 = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL02490",
			"It may take several minutes to create and validate the policy so please be patient.");

	static final String SNAPSHOT_WIZ_FINALE_CLICK_FINISH = ResourceTranslator
			.translateDefaultBundle("JnBspwL02500",
					"To save this snapshot policy, click Finish.");

	/**
	 * MessageFormat time subformats with the pattern HH:mm, so both arguments must be Date or
	 * Number values; a String argument makes DateFormat throw IllegalArgumentException. HH is the
	 * 24-hour clock and mm always has two digits, so a window from 6 pm to 6 am gives "Off hours
	 * (18:00 to 06:00)".
	 */
	static final String SNAPSHOT_WIZ_SCHEDULE_WINDOW_OFF_HOURS_FMT = ResourceTranslator
			.translateDefaultBundle("JnBspwL02510",
					"Off hours ({0,time,HH:mm} to {1,time,HH:mm})");

	/**
	 * Same format as the off-hours text; a window from 8:00 to 17:30 gives "Working hours (08:00
	 * to 17:30)".
	 */
	static final String SNAPSHOT_WIZ_SCHEDULE_WINDOW_WORKING_HOURS_FMT = ResourceTranslator
			.translateDefaultBundle("JnBspwL02520",
					"Working hours ({0,time,HH:mm} to {1,time,HH:mm})");

	static final String SNAPSHOT_WIZ_SCHEDULE_WINDOW_ALL_DAY_LABEL = ResourceTranslator
			.translateDefaultBundle("JnBspwL02530", "All day");
	
	/**
	 * Three lines joined at compile time. Each \n is followed by a space, so every line after the
	 * first begins with a space when shown.
	 */
	static final String SNAPSHOT_WIZ_VMPROXY_INFORMATION_MESSAGE = ResourceTranslator
	.translateDefaultBundle("JnBspwL02531", 
		"To use VMware option: \n "
		+ "Add the VMware backup host to the NetBackup VMware Access Hosts host properties.\n "
		+ "Add NetBackup credentials for VMware.");
	

	/**
	 * {0} names what returned the value and {1} what was asked for, so A and B give "A returned
	 * null for B.".
	 */
	static final String SNAPSHOT_WIZ_ERROR_NULL_OBJECT = ResourceTranslator
			.translateDefaultBundle("JnBspwM02540",
					"{0} returned null for {1}.");

	static final String SNAPSHOT_WIZ_ERROR_CLIENT_REQUIRED = ResourceTranslator
			.translateDefaultBundle("JnBspwM02550",
					"A client name is required.");
	
	/**
	 * Host errors, one for a missing host and one for an invalid name.
	 * SNAPSHOT_WIZ_ERROR_HYPERV_INVALID_HOSTNAME, the Hyper-V text, is worded as a request for a
	 * name.
	 */
	static final String SNAPSHOT_WIZ_ERROR_VMPROXY_REQUIRED =  ResourceTranslator
	.translateDefaultBundle("JnBspwM02551",
					"VMware backup host is required.");
	
	static final String SNAPSHOT_WIZ_ERROR_VMPROXY_INVALID_HOSTNAME =  ResourceTranslator
	.translateDefaultBundle("JnBspwM02552",
					"VMware backup host name is invalid.");
	
	static final String SNAPSHOT_WIZ_ERROR_HYPERV_INVALID_HOSTNAME =  ResourceTranslator
	.translateDefaultBundle("JnBspwH02553",
					"Please enter name for HyperVMachine.");
	
	static final String SNAPSHOT_WIZ_ERROR_VMPROXY_POLICYTYPE_REQUIRED =  ResourceTranslator
	.translateDefaultBundle("JnBspwM02553",
					"Please select a policy type.");
	
	static final String NDMP_WIZ_ERROR_CLIENT_REQUIRED =  ResourceTranslator
	.translateDefaultBundle("JnBspwM02554",
					"A NDMP server should be selected to proceed further.");
	

	/**
	 * {0} is the client and {1} the master server. Each appears more than once, and MessageFormat
	 * fills every occurrence from one argument. {2} comes last, after a blank line, and takes any
	 * further text.
	 */
	static final String SNAPSHOT_WIZ_ERROR_CLIENT_UNAVAILABLE = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwM02560",
			"Client {0} is not accessible to Master Server {1}.\n\n"
				+ "Possible reasons for this are:\n\n"
				+ "a) NetBackup is not installed on {0}.\n"
				+ "b) The NetBackup configuration on {0} does not allow access from Master Server {1}.\n\n"
				+ "{2}");

	/**
	 * Seven arguments: {0} master server, {1} client, {2} NetBackup status code, {3} NetBackup
	 * error message, {4} command status, {5} command and {6} command message. In the text {5}
	 * comes before {4}, so index order is not reading order: the command goes at index 5 and its
	 * status at index 4.
	 */
	static final String SNAPSHOT_WIZ_ERROR_BPSNAPCONFIG_FAILURE_LONG = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwM02570",
			"bpsnapconfig command on Master Server \"{0}\" for client \"{1}\" failed.\n\n"
				+ "NetBackup status code: {2}\n"
				+ " NetBackup error message: {3}\n\n"
				+ "Command: {5}\nCommand status: {4}\nCommand message: {6}");

	/**
	 * Short form with the same first four arguments as the long form, so one argument array serves
	 * both. MessageFormat ignores elements past index 3 here.
	 */
	static final String SNAPSHOT_WIZ_ERROR_BPSNAPCONFIG_FAILURE_SHORT = ResourceTranslator
			.translateDefaultBundle("JnBspwM02580",
					"bpsnapconfig command on Master Server \"{0}\" for "
							+ "client \"{1}\" failed.\n\n"
							+ "NetBackup status code: {2}\n"
							+ " NetBackup error message: {3}");

	/**
	 * {0} is the primary client only; the alternate client's name is not part of the text.
	 */
	static final String SNAPSHOT_WIZ_ERROR_ALT_AND_PRIM_ARE_SAME = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwM02590",
			"The alternate client must be different than the primary client which is {0}.");

	/**
	 * {0} is the client. The sentence after it gives the install command and has no placeholder.
	 */
	static final String SNAPSHOT_WIZ_ERROR_ADV_CLIENT_NOT_INSTALLED = ResourceTranslator
			.translateDefaultBundle(
					"JnBspwM02600",
					"Snapshot Client software is not installed on client {0}."
							+ "  Use the 'update_clients -Install_SNC' command to"
							+ " install Snapshot Client software.");

	/**
	 * The version comes first as {0} and the client second as {1}. That is the reverse of
	 * SNAPSHOT_WIZ_ERROR_SELECT_METHOD_FAILURE, where {0} is the client.
	 */
	static final String SNAPSHOT_WIZ_ERROR_NBU_VERSION_NOT_SUPPORTED = ResourceTranslator
			.translateDefaultBundle("JnBspwM02610",
					"Version {0} of NetBackup on client {1} does not"
							+ " support the Snapshot Policy Wizard.");

	static final String SNAPSHOT_WIZ_ERROR_NO_BACKUP_SELECTIONS = ResourceTranslator
			.translateDefaultBundle("JnBspwM02620",
					"At least one backup selection is required.");

	/**
	 * {0} is the primary and {1} the alternate, the same order as
	 * SNAPSHOT_WIZ_OFFHOST_CONFIRM_ALTERNATE_CLIENT_MESSAGE.
	 */
	static final String SNAPSHOT_WIZ_ERROR_ALT_CLIENT_INCOMPATIBLE = ResourceTranslator
			.translateDefaultBundle("JnBspwM02630",
					"The primary client {0} and the alternate client {1} are"
							+ " incompatible.");

	/**
	 * Six arguments: {0} client, {1} the thing being prepared, {2} volume, {3} status, {4} command
	 * and {5} further text. The sentence reads them in the order {1}, {2}, {0}, {3}. In the short
	 * form below {4} is the error message rather than the command, so one argument array cannot
	 * serve both.
	 */
	static final String SNAPSHOT_WIZ_ERROR_PREPARE_MIRROR_FAILURE_LONG = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwM02640",
			"Preparation of {1} for volume {2} on client {0} failed with"
				+ " status {3} on the following command:\n\n{4}\n\n{5}");

	static final String SNAPSHOT_WIZ_ERROR_PREPARE_MIRROR_FAILURE_SHORT = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwM02650",
			"Preparation of {1} for volume {2} on client {0} failed:\n\n"
				+ "NetBackup status code: {3}\nNetBackup error message: {4}");

	/**
	 * {0} is the master server and {1} the policy, but the sentence names the policy first. {2} is
	 * joined straight after the colon with no space between them.
	 */
	static final String SNAPSHOT_WIZ_ERROR_POLICY_VALIDATION_FAILURE = ResourceTranslator
			.translateDefaultBundle("JnBspwM02660",
					"Validation of policy {1} on Master Server {0} failed"
							+ " with the following error:{2}");

	/**
	 * Variant without an error text, using the same {0} and {1} as the form above. An array built
	 * for that form also works here, and its third element is simply unused.
	 */
	static final String SNAPSHOT_WIZ_ERROR_POLICY_VALIDATION_NO_MESSAGE_FAILURE = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwM02665",
			"Validation of policy {1} on Master Server {0} failed.");

	static final String SNAPSHOT_WIZ_ERROR_ASSET_DIALOG_NULL_PATH = ResourceTranslator
			.translateDefaultBundle("JnBspwM02670",
					"A path must be specified.");

	static final String SNAPSHOT_WIZ_ERROR_ASSET_DIALOG_DUPLICATE_PATH = ResourceTranslator
			.translateDefaultBundle("JnBspwM02680",
					"The specified path is already selected.");

	/**
	 * {0} client, {1} status code and {2} error message, the same code-then-message order as the
	 * short bpsnapconfig text.
	 */
	static final String SNAPSHOT_WIZ_ERROR_SELECT_METHOD_FAILURE = ResourceTranslator
			.translateDefaultBundle("JnBspwM02690",
					"Method selection for client {0} failed:\n\n"
							+ "NetBackup status code: {1}\nNetBackup error message: {2}");

	static final String SNAPSHOT_WIZ_ERROR_SELECT_METHOD_NULL_METHOD = ResourceTranslator
			.translateDefaultBundle("JnBspwM02700",
					"A method must be selected.");

	/**
	 * {0} is a data mover name such as SNAPSHOT_WIZ_DATA_MOVER_3PC. With the English texts that
	 * gives "A specific storage unit is required with a Third-Party Copy Device data mover."
	 */
	static final String SNAPSHOT_WIZ_ERROR_SPECIFIC_STORAGE_UNIT_REQUIRED = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwM02710",
			"A specific storage unit is required with a {0} data mover.");
	
	/**
	 * Option caption placed among the error texts; it has no placeholder.
	 */
	static final String SNAPSHOT_WIZ_EXCLUDE_DELETED_BLOCKS = ResourceTranslator
	.translateDefaultBundle(
			"JnBspwM02711",
			"Exclude deleted blocks");
	
	/**
	 * Archived redo log texts: a yes/no question, then rotation and schedule titles that add a
	 * fourth section to the full and incremental sets above.
	 */
	static final String SNAPSHOT_WIZ_BACKUP_ARCHIVE_TYPE_LABEL = ResourceTranslator
	.translateDefaultBundle("JnBspwL02540",
			"Do you want the policy to perform Archived Redo Log Backup?");
	
	static final String SNAPSHOT_WIZ_ROTATION_ARCHIVE_TITLE = ResourceTranslator
	.translateDefaultBundle("JnBspwL02550",
		"Archive Redo Log Backup to a Storage Unit");
	
	static final String SNAPSHOT_WIZ_SCHEDULE_ARCHIVE_TITLE = ResourceTranslator
	.translateDefaultBundle("JnBspwL02560",
		"Archived Redo Log Backup to a Storage Unit Window");
	
	/**
	 * Summary captions that end in a space, so a value appended directly after them reads
	 * correctly, like the other SNAPSHOT_WIZ_FINALE_* captions that end in ": ".
	 */
	static final String SNAPSHOT_WIZ_FINALE_INSTANCES = ResourceTranslator
	.translateDefaultBundle("JnBspwL02561",
		"Instances: ");
	
	static final String SNAPSHOT_WIZ_FINALE_INSTANCE_GROUPS = ResourceTranslator
		.translateDefaultBundle("JnBspwL02562",
			"Instance Groups: ");

	static final String SNAPSHOT_WIZ_FINALE_ORACLE_DIRECTIVE = ResourceTranslator
	.translateDefaultBundle("JnBspwL02563",
		"Directive ");
	
	/**
	 * Oracle object kinds. Like the other plural nouns, they read as the subject for
	 * SNAPSHOT_WIZ_FINALE_BACKUP_SELECTIONS.
	 */
	static final String SNAPSHOT_WIZ_FINALE_ORACLE_TABLESPACE = ResourceTranslator
		.translateDefaultBundle(
			"JnBspwL02565",
			"Tablespaces");

		static final String SNAPSHOT_WIZ_FINALE_ORACLE_DATAFILE = ResourceTranslator
		.translateDefaultBundle(
				"JnBspwL02566",
				"Datafiles");
		
	/**
	 * Secondary method lines that match SNAPSHOT_WIZ_FINALE_METHOD and
	 * SNAPSHOT_WIZ_FINALE_METHOD_PARAMS. The parameters caption ends in a space after its colon.
	 */
	static final  String SNAPSHOT_WIZ_FINALE_SECOND_METHOD = ResourceTranslator
	.translateDefaultBundle("JnBspwL02720",
				"Secondary snapshot method: {0}");
	
	static final  String SNAPSHOT_WIZ_FINALE_SECOND_ARGS = ResourceTranslator
	.translateDefaultBundle("JnBspwL02722",
				"Secondary snapshot method parameters: ");
	/**
	 * The text reads "Application Consistent" followed by {0}, so the argument is a value for that
	 * setting.
	 */
	static final  String SNAPSHOT_WIZ_FINALE_CRASH_CONSISTANT = ResourceTranslator
		.translateDefaultBundle("JnBspwL02721",
			"Application Consistent: {0}");

	/**
	 * Error text with a trailing space and no placeholder. SNAPSHOT_WIZ_FINALE_INSTANCE_GROUPS is
	 * the summary caption for the same items.
	 */
	static final String SNAPSHOT_WIZ_ERROR_LOAD_INSTANCE_GROUPS =ResourceTranslator.
		translateDefaultBundle("JnBspwL02567", "Unable to load Instance Groups ");
}
