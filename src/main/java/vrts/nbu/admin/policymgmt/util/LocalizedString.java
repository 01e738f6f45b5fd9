package vrts.nbu.admin.policymgmt.util;

import vrts.common.utilities.ResourceTranslator;
import vrts.nbu.LocalizedConstants;

/**
 * An interface that is used to hold all localized string constants required by the <CODE>BackupPolicyObject</CODE> hierarchy and its associated classes.
 */

public interface LocalizedString extends LocalizedConstants {

	/*------------------------------------------------------------------------
	 * All of the label strings public interface definitions go here -- these
	 * are for translatable elements of the GUI that appear at single locations.
	 *----------------------------------------------------------------------*/

	/**
	 * <B>Message Text:</B> <BR><CODE>BackupPolicyObject.translate("JnBbpmL00000", "Add schedule to policy:")</CODE><BR>
	 * <B>Message Explanation:</B> An informational message to indicate that
	 * this existing policy should be used for a new schedule <BR>
	 * 
	 */
	String ADD_TO_CLASS_LABEL = BackupPolicyObject.translate("JnBbpmL00000", "Add schedule to policy:");

	/**
	 * <B>Message Text:</B> <BR><CODE>BackupPolicyObject.translate("JnBbpmL00001", "Select the policy type:|S")</CODE><BR>
	 * <B>Message Explanation:</B> An informational message that requests selection of
	 * a backup policy type <BR>
	 * 
	 */
	String SELECT_THE_CLASS_TYPE_LABEL = BackupPolicyObject.translate("JnBbpmL00001", "Select the policy type:|S");

	/**
	 * <B>Message Text:</B> <BR><CODE>BackupPolicyObject.translate("JnBbpmL00092", "Policy type:")</CODE><BR>
	 * <B>Message Explanation:</B> A label for the backup policy type <BR>
	 * 
	 */
	String THE_CLASS_TYPE_LABEL = BackupPolicyObject.translate("JnBbpmL00092", "Policy type:");

	/**
	 * <B>Message Text:</B> <BR><CODE>BackupPolicyObject.translate("JnBbpmL00002", "Use Policy Configuration Wizard.")</CODE><BR>
	 * <B>Message Explanation:</B> An informational message to indicate that the
	 * wizard should be used <BR>
	 * 
	 */
	String USE_CLASS_WIZARD_LABEL = BackupPolicyObject.translate("JnBbpmL00002", "Use Policy Configuration Wizard.");

	/**
	 * Fields in an interface are implicitly public, static and final. These initialisers are
	 * method calls rather than compile-time constants, so each translate call runs once, when the
	 * interface is first initialised. Any later change of locale does not alter these strings.
	 */
	String DIRECTIVE_SET_LABEL = BackupPolicyObject.translate("JnBbpmL00011", "Directive set:|S");

	String PATHNAME_OR_DIRECTIVE_SET_LABEL = BackupPolicyObject.translate("JnBbpmL00012", "Pathname or directive set:");

	String PATHNAME_OR_DIRECTIVE_LABEL = BackupPolicyObject.translate("JnBbpmL00013", "Pathname or directive:");

	String LIST_OF_FILES_DIRECTIVES_TO_ADD_LABEL = BackupPolicyObject.translate("JnBbpmL00014", "List of pathnames and directives to add to the selection list:");

	String LIST_OF_FILES_DIRECTIVES_TO_INSERT_LABEL = BackupPolicyObject.translate("JnBbpmL00015", "List of pathnames and directives to insert into the selection list:");

	String DIRECTIVE_LABEL = BackupPolicyObject.translate("JnBbpmL00016", "Directive:|D");

	/**
	 * The trailing "|A" is part of the default text handed to translate. It should be kept when
	 * the wording changes, as on the other labels that end this way.
	 */
	String ALL_DIRECTIVES_CHECKBOX_LABEL = BackupPolicyObject.translate("JnBbpmL00017", "Add all directives to the backup selection list.|A");

	/**
	 * As with the checkbox label above, the trailing "|U" is part of the default text.
	 */
	String ALL_LOCAL_DRIVES_CHECKBOX_LABEL = BackupPolicyObject.translate("JnBbpmL00020", "Back up all local drives|U");

	String INCREMENTAL_BACKUP_LABEL = BackupPolicyObject.translate("JnBbpmL00021", "Incremental Backup");

	/**
	 * The activation date and time are placed after this label, so the wording ends with "at:".
	 */
	String ACTIVE_EFFECTIVE_LABEL = BackupPolicyObject.translate("JnBbpmL00040", "Active. Go into effect at:");

	/**
	 * The trailing "|H" is part of the default text handed to translate.
	 */
	String CHECKPOINT_RESTART_LABEL = BackupPolicyObject.translate("JnBbpmL00041", "Take checkpoints every:|H");

	/** A simple label that says the word, "Calendar" */
	String CALENDAR_SCHEDULE_LABEL = BackupPolicyObject.translate("JnBbpmL00050", "Calendar");

	String RETRIES_AFTER_RUN_DAY_LABEL = BackupPolicyObject.translate("JnBbpmL00051", "Retries allowed after runday");

	String START_DAY_LABEL = BackupPolicyObject.translate("JnBbpmL00052", "Start day:");

	/**
	 * The "days hours:minutes" wording describes the form the duration field expects, so a
	 * translation should keep that form recognisable.
	 */
	String DURATION_LABEL = BackupPolicyObject.translate("JnBbpmL00053", "Duration (days hours:minutes):");

	String RESOLUTION_LABEL = BackupPolicyObject.translate("JnBbpmL00054", "Resolution:");

	String DAILY_WINDOWS_LABEL = BackupPolicyObject.translate("JnBbpmL00060", "Start Windows:");

	/**
	 * This is the text shown in place of a list when nothing is defined.
	 */
	String NONE_DEFINED_LABEL = BackupPolicyObject.translate("JnBbpmL00061", "(none defined)");

	String TEMPLATE_SET_LABEL = BackupPolicyObject.translate("JnBbpmL00070", "Template set:");

	String SCRIPT_TEMPLATE_LABEL = BackupPolicyObject.translate("JnBbpmL00071", "Script or template:");

	String LIST_OF_SCRIPTS_TEMPLATES_TO_ADD_LABEL = BackupPolicyObject.translate("JnBbpmL00072", "List of scripts and/or templates to add to the selection list:");

	String LIST_OF_SCRIPTS_TEMPLATES_TO_INSERT_LABEL = BackupPolicyObject.translate("JnBbpmL00073", "List of scripts and/or templates to insert into the selection list:");

	String SCRIPT_SET_LABEL = BackupPolicyObject.translate("JnBbpmL00074", "Script set:");

	String SCRIPT_LABEL = BackupPolicyObject.translate("JnBbpmL00075", "Script:");

	String LIST_OF_SCRIPTS_TO_ADD_LABEL = BackupPolicyObject.translate("JnBbpmL00076", "List of scripts to add to the selection list:");

	String LIST_OF_SCRIPTS_TO_INSERT_LABEL = BackupPolicyObject.translate("JnBbpmL00077", "List of scripts to insert into the selection list:");

	String SNAPSHOT_DLG_METHOD_LABEL = BackupPolicyObject.translate("JnBbpmL00080", "Snapshot method for this policy:");

	/**
	 * This long sentence is shown as a single label, so a translation should stay as one string
	 * rather than being split across keys.
	 */
	String SNAPSHOT_DLG_INFO_LABEL = BackupPolicyObject.translate("JnBbpmL00081", "The following selections are optional. If no snapshot method is selected, NetBackup will select a snapshot method at the time of backup.");

	String SNAPSHOT_DLG_TABLE_LABEL = BackupPolicyObject.translate("JnBbpmL00082", "The following parameters can be set for backups performed in this policy that use this snapshot method:");

	String ADVANCED_SNAPSHOT_OPTIONS_LABEL = BackupPolicyObject.translate("JnBbpmL00090", "Options...|S");
        
        /**
         * Unlike its neighbours, this string is looked up through
         * ResourceTranslator.translateDefaultBundle, not BackupPolicyObject.translate. A
         * translation for this key has to be present wherever that default-bundle lookup reads.
         */
        String SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY_RETAINTIME = ResourceTranslator.translateDefaultBundle("JnBbpmL00Rtm", "Reuse VM selection query results for:|U");
        /**
         * This string also goes through the default-bundle lookup. The bar and the letter after it
         * are part of the default text, as on the other labels with a trailing letter.
         */
        String SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY_HOST = ResourceTranslator.translateDefaultBundle("JnBbpmL00DHs", "NetBackup host to perform automatic virtual machine selection:|P");

	/**
	 * This is shown as a single message. It describes a validation that runs while other
	 * operations continue.
	 */
	String VALIDATING_ADVANCED_CLIENT_CONFIGURATION = BackupPolicyObject.translate("JnBbpmL00091", "A process has been started to validate the snapshot client configuration settings for each client defined in this policy. This may take several minutes to show the results. Other operations may be performed while this runs.");

	String VALIDATING_CACHE_DEVICE_PATH = BackupPolicyObject.translate("JnBbpmL00093", "Validating cache device");

	/**
	 * This is shown when the client list is still unconfigured at the moment cache-device
	 * validation is asked for.
	 */
	String VALIDATING_CACHE_DEVICE_CLIENTS = BackupPolicyObject.translate("JnBbpmL00094", "Please configure the client list before validating cache device");

	/** A construct that says: After each backup session */
	String AFTER_EACH_BACKUP_SESSION_LABEL = BackupPolicyObject.translate("JnBbpmL00100", "After each backup session");
	/** A simple label that says the word, "POLICY" */
	String POLICY_LABEL = BackupPolicyObject.translate("JnBbpmL00101", "POLICY");

	/*------------------------------------------------------------------------
	 * All of the text format strings public interface definitions go here.
	 *----------------------------------------------------------------------*/

	/**
	 * <B>Message Text:</B> <BR><CODE>BackupPolicyObject.translate("JnBbpmFMT000", "{0,choice,1#{1}|2#{1}, {2}|3#{1}, {2}, {3}|4#{1}, {2}, {3}, {4}|5#{1}, {2}, {3}, {4}...}")</CODE><BR>
	 * <B>Message Explanation:</B> A formatting string for a list of up to four items <BR>
	 * 
	 */
	public final static String FOUR_ITEM_LIST_FMT =
			BackupPolicyObject.translate("JnBbpmFMT000", "{0,choice,1#{1}|2#{1}, {2}|3#{1}, {2}, {3}|4#{1}, {2}, {3}, {4}|5#{1}, {2}, {3}, {4}...}");

	/**
	 * <B>Message Text:</B> <BR><CODE>BackupPolicyObject.translate("JnBbpmFMT001", "{0} (Master Server)")</CODE><BR>
	 * <B>Message Explanation:</B> The master server with which we are currently connected <BR>
	 * 
	 */
	String MASTER_SERVER_NAME_FMT = BackupPolicyObject.translate("JnBbpmFMT001", "{0} (Master Server)");

	/**
	 * Argument 0 is the total and argument 1 the number selected. For example, (12, 2) gives "12
	 * Policies (2 selected)".
	 */
	String CLASSES_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT010", "{0} Policies ({1} selected)");

	/**
	 * This is a MessageFormat pattern, and argument 1 is printed before argument 0. For example,
	 * arguments (3, "Weekly", 1) give "Weekly: 3 Schedules (1 selected)". A translation may move
	 * the placeholders around but must keep their indexes.
	 */
	String SCHEDULES_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT011", "{1}: {0} Schedules ({2} selected)");

	/**
	 * This uses the same argument layout as the schedules title, with argument 1 first, then
	 * argument 0, then argument 2.
	 */
	String CLIENTS_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT012", "{1}: {0} Clients ({2} selected)");

	/**
	 * This uses the same argument layout as the schedules title, with argument 1 first, then
	 * argument 0, then argument 2.
	 */
	String SELECTIONS_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT013", "{1}: {0} Backup Selections ({2} selected)");

	/**
	 * This takes three arguments and prints them in index order. For example, (40, 5, 31) gives
	 * "40 Clients (5 selected) (31 Unique Clients)".
	 */
	String SERVER_CLIENTS_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT015", "{0} Clients ({1} selected) ({2} Unique Clients)");

	/**
	 * Argument 0 is printed before argument 1. For example, (7, 0) gives "7 Schedules (0
	 * selected)".
	 */
	String SERVER_SCHEDULES_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT016", "{0} Schedules ({1} selected)");

	/**
	 * Argument 0 is printed before argument 1, in the same way as the server schedules title.
	 */
	String SERVER_SELECTIONS_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT017", "{0} Backup Selections ({1} selected)");

	/**
	 * This uses the same argument layout as the schedules title, with argument 1 first, then
	 * argument 0, then argument 2.
	 */
	String INSTANCES_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT018", "{1}: {0} Instances ({2} selected)");

	/**
	 * This uses the same argument layout as the schedules title, with argument 1 first, then
	 * argument 0, then argument 2.
	 */
	String INSTANCE_GROUPS_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT019", "{1}: {0} Instance Groups ({2} selected)");
        
        /**
         * This takes three arguments printed in index order, like the server clients title. The
         * key ends in 022 although it sits above the 021 entry. Only the key itself, not its
         * position in the file, ties it to a translation.
         */
        String SERVER_INSTANCE_TABLE_TITLE=BackupPolicyObject.translate( "JnBbpmFMT022", "{0} Instances ({1} selected) ({2} Unique Instances)" );

        /**
         * This takes three arguments printed in index order. The key ends in 021 although it sits
         * below the 022 entry.
         */
        String SERVER_INSTANCE_GROUP_TABLE_TITLE=BackupPolicyObject.translate( "JnBbpmFMT021", "{0} Instance Group ({1} selected) ({2} Unique Instance Group)" );
        
	/**
	 * These keys do not follow the numbered pattern used above them, but they are still looked up
	 * through BackupPolicyObject.translate. Each key has to stay distinct from every other key in
	 * the bundle.
	 */
	String POLICY_TITLE = BackupPolicyObject.translate("JnBbpmPTileD", "Policy Name");
	String POLICY_TITLE_COLUMNNAME = BackupPolicyObject.translate("JnBbpmPToleD", "Policy");
	String AVAILABE_CLIENT_NAME = BackupPolicyObject.translate("JnBbpmAvnTlD", "Client Name ");
	String AVAILABLE_CLIENTS_INFO = BackupPolicyObject.translate("JnBbpmAviTlD", "Client Information ");
	String AVAILABE_POLICY_NAME = BackupPolicyObject.translate("JnBbpmAPlnmD", "Select policy to show clients :");
	String SELECTED_COL_NAME = BackupPolicyObject.translate("JnBbpmSlnmlD", "Selected Clients");
	String CLIENT_NAME = BackupPolicyObject.translate("JnBbpmClnTlD", "Client Name");
	/**
	 * This is the column heading for error text, looked up like the other short keys above it.
	 */
	String ERROR_DESCRIPTION = BackupPolicyObject.translate("JnBbpmPLeTlD", "Error Discription");

	/**
	 * <B>Message Text:</B> <BR><CODE>BackupPolicyObject.translate("JnBbpmFMT020", "{0} {1}  to  {2} {3}  ({4,number} {4,choice,0#days,|1#day, |2#days,} {5,number,00} {5,choice,0#hours,|1#hour, |2#hours,} {6,number,00} {6,choice,0#minutes|1#minute|2#minutes})")</CODE><BR>
	 * <B>Message Explanation:</B> A formatting string for displaying a schedule's window of time <BR>
	 */
	String SCHEDULE_WINDOW_START_TO_END_FMT = BackupPolicyObject.translate(
			"JnBbpmFMT020", 
			"{0} {1}  to  {2} {3}  " +
			"({4,number} {4,choice,0#days,|1#day, |2#days,} " +
			"{5,number,00} {5,choice,0#hours,|1#hour, |2#hours,} " +
			"{6,number,00} {6,choice,0#minutes|1#minute|2#minutes})");

	/** General format text for a simple display STRING for a schedule that has had an error during its execution */
	String EXIT_STATUS_FMT = FMT_ErrStat;

	/** General format text for a two stage display STRING for a schedule that has had an error during its execution and has had its media server identified */
	String MM_EXIT_STATUS_FMT = FMT_MMErrStat;

	/*---------------------------------------------------------------
   * Format strings used to display all the tabular data
   *---------------------------------------------------------------*/

	/**
	 * <B>Message Text:</B> <BR><CODE>BackupPolicyObject.translate("JnBbpmTabHdr", "{0}: {1}")</CODE><BR>
	 * <B>Message Explanation:</B> A formatting string for table titles <BR>
	 * 
	 */
	String TABLE_TITLE_FMT = BackupPolicyObject.translate("JnBbpmTabHdr", "{0}: {1}");

	/*------------------------------------------------------------------------
	 * All of the localized title elements appear below
	 *----------------------------------------------------------------------*/

	/** UI Title used by the main application frame */
	String APP_TITLE = BackupPolicyObject.translate("JnBbpmAppTtl", "Policies Utility - NetBackup");

	/**
	 * This is an alias of a field inherited from LocalizedConstants, so no separate key is looked
	 * up here. Renaming or rewording the inherited field changes this title too.
	 */
	String DIALOG_TITLE = ST_Backup_Policy_Management;

        /**
         * This is an alias of an inherited LocalizedConstants field, with no key of its own in
         * this file.
         */
        String LIVE_UPDATE_DIALOG_TITLE=ST_Liveup_Policy;

	/* TITLE for the UI dialog that pops up for unexpected and unrecoverable errors */
	String WARNING_TITLE = BackupPolicyObject.translate("JnBbpmWRNTtl", "WARNING");

	/** UI Title used by the "backup now" dialog */
	String MANUAL_BACKUP_TITLE = BackupPolicyObject.translate("JnBbpmT00000", "Manual Backup");

	/** UI Title used by the "add a new policy" dialog */
	String ADD_CLASS_TITLE = BackupPolicyObject.translate("JnBbpmT00020", "Add a New Policy");

        String ADD_LIVEUPDATE_POLICY_TITLE=BackupPolicyObject.translate("JnBbpmT00021","Add a New LiveUpdate Policy");
        /**
         * The trailing "|I" is part of the default text passed to the translator, as on the other
         * labels with a bar and letter.
         */
        String IMPORT_CLIENT_BT = BackupPolicyObject.translate("JnBbpmBTim21", "ImportClients|I");
	/** UI Title used by the "delete a backup policy" dialog */
	String DELETE_CLASS_TITLE = BackupPolicyObject.translate("JnBbpmT00030", "Delete a Policy");

	/** UI Title used by the dialog that changes the client HOST-NAME that is in a particular policy */
	String CHANGE_CLIENT_TITLE = BackupPolicyObject.translate("JnBbpmT00050", "Change Client - Policy {0}");

	/** UI Title used by the dialog that adds a client HOST-NAME to a particular policy */
	String ADD_CLIENT_TITLE = BackupPolicyObject.translate("JnBbpmT00060", "Add Client - Policy {0}");
        
        /**
         * The {0} placeholder is filled with the policy, matching the other "Policy {0}" titles.
         * The key uses its own short form rather than the T-series numbering.
         */
        String Import_CLIENT_TITLE = BackupPolicyObject.translate("JnBbpmImcl60", "Import Clients - Policy {0}");
	/** UI Title used by the dialog that changes a specific backup selection line */
	String CHANGE_BACKUP_SELECTION_TITLE = BackupPolicyObject.translate("JnBbpmT00070", "Change Backup Selection - Policy {0}");

	/**
	 * Same as. {@link LocalizedString#CHANGE_BACKUP_SELECTION_TITLE CHANGE_BACKUP_SELECTION_TITLE} except:
	 * <CODE>Select&nbsp;Component&nbsp;Database</CODE>
	 */
	String SELECT_FILE_TITLE = BackupPolicyObject.translate("JnBbpmT00071", "Select Component Database - Policy {0}");

	/** UI Title used by the dialog that adds a backup selection line to the end of the list */
	String ADD_BACKUP_SELECTION_TITLE = BackupPolicyObject.translate("JnBbpmT00080", "Add Backup Selection - Policy {0}");

	/** UI Title used by the dialog that inserts a backup selection line in the middle of the list */
	String INSERT_BACKUP_SELECTION_TITLE = BackupPolicyObject.translate("JnBbpmT00081", "Insert Backup Selection - Policy {0}");

	/** UI Title used by both the "Change Policy" dialog and the "Add Policy" dialog */
	String CHANGE_ATTRIBUTES_TITLE = BackupPolicyObject.translate("JnBbpmT00090", "Change Attributes - {0}");

	/** UI Title used by the "Change Backup Policy" dialog */
	String CHANGE_CLASS_TITLE = BackupPolicyObject.translate("JnBbpmT00091", "Change Policy - {0}");

	/** UI Title used by the "Change Backup Schedule" dialog */
	String CHANGE_SCHEDULE_TITLE = BackupPolicyObject.translate("JnBbpmT00110", "Change Schedule - Policy {0}");

	/** UI Title used by the "Change Disk Staging Backup Schedule" dialog */
	String CHANGE_DSSU_SCHEDULE_TITLE = BackupPolicyObject.translate("JnBbpmT00111", "Change Schedule - Disk Staging");

	/** UI Title used by the "Add Backup Schedule" dialog */
	String ADD_SCHEDULE_TITLE = BackupPolicyObject.translate("JnBbpmT00120", "Add Schedule - Policy {0}");

	/** UI Title used by the "Add Disk Staging Backup Schedule" dialog */
	String ADD_DSSU_SCHEDULE_TITLE = BackupPolicyObject.translate("JnBbpmT00121", "Add Schedule - Disk Staging");

	/** UI Title used by the "Copy Backup Policy" dialog */
	String COPY_CLASS_TITLE = BackupPolicyObject.translate("JnBbpmT00130", "Copy a Policy");

	/** UI Title used by the "Copy Backup Schedule" dialog */
	String COPY_SCHEDULE_TITLE = BackupPolicyObject.translate("JnBbpmT00140", "Copy Schedule - {0}");
	/** UI Title used by the "Copy Disk Staging Backup Schedule" dialog */
	String COPY_DSSU_SCHEDULE_TITLE = BackupPolicyObject.translate("JnBbpmT00141", "Copy Schedule - Disk Staging");

	/** UI Title used by the Policy info browser window in the right pane of the application. */
	String TREE_TITLE = BackupPolicyObject.translate("JnBbpmT00150", "All Policies");

	/** UI Title used by the "Install Software" window */
	String INSTALL_SOFTWARE_TITLE = BackupPolicyObject.translate("JnBbpmT00160", "Install UNIX Client Software");

	/** UI Title used by the "wizard" dialog */
	String BPM_WIZARD_TITLE = BackupPolicyObject.translate("JnBbpmT00170", "Backup Policy Configuration Wizard");

	String BPM_SNAPSHOT_WIZARD_TITLE = BackupPolicyObject.translate("JnBbpmT00171", "Snapshot Policy Configuration Wizard");

	/** UI Title used for call outs from wizard dialogs. */
	String BPM_WIZARD_SELECT_DIRECTIVE_TITLE = BackupPolicyObject.translate("JnBbpmT00172", "Select Directive");

	/**
	 * This is the wizard's welcome heading, followed by the introductory line and the bulleted
	 * lines below.
	 */
	String BPM_POLICY_WIZARD_HEADER = BackupPolicyObject.translate("JnBbpmT00173", "Welcome to the Backup Policy Configuration Wizard");

	/**
	 * This is the introductory line that the following dash-prefixed lines complete.
	 */
	String BPM_POLICY_WIZARD_LABEL1 = BackupPolicyObject.translate("JnBbpmT00174", "This wizard will assist you in creating a new backup policy, which defines the:");

	/**
	 * The leading dash is part of the default text, so the item reads as a bullet under the
	 * introductory line.
	 */
	String BPM_POLICY_WIZARD_LABEL2 = BackupPolicyObject.translate("JnBbpmT00175", "- Data source that needs protection on the client");

	/**
	 * The leading dash is part of the default text, like the other wizard bullet lines.
	 */
	String BPM_POLICY_WIZARD_LABEL4 = BackupPolicyObject.translate("JnBbpmT00177", "- Backup schedule and method");

	/**
	 * The leading dash is part of the default text, like the other wizard bullet lines.
	 */
	String BPM_POLICY_WIZARD_LABEL5 = BackupPolicyObject.translate("JnBbpmT00178", "- Other operational choices for the backup");

	/**
	 * This prompt heads the four option labels and their descriptions that follow.
	 */
	String BPM_POLICY_WIZ_CREATE_POL = BackupPolicyObject.translate("JnBbpmT00179", "Create a backup policy for:");
	/**
	 * The four option labels currently end in different letters after the bar (F, S, V and T). A
	 * label added to the same set would follow the same form.
	 */
	String BPM_POLICY_WIZ_CREATE_FILESYSTEMS_OPT = BackupPolicyObject.translate("JnBbpmT00181", "File systems, databases, applications|F");
	String BPM_POLICY_WIZ_CREATE_SNAPSHOT_OPT = BackupPolicyObject.translate("JnBbpmT00182", "Snapshots|S");
	String BPM_POLICY_WIZ_CREATE_VMWARE_OPT = BackupPolicyObject.translate("JnBbpmT00183", "VMware and Hyper-V|V");
	String BPM_POLICY_WIZ_CREATE_NDMP_OPT = BackupPolicyObject.translate("JnBbpmT00184", "NDMP Hosts|T");
	/**
	 * Each description pairs with the option label of the same kind above it. The NDMP description
	 * uses key 191, out of sequence with the 185 to 187 group.
	 */
	String BPM_POLICY_WIZ_CREATE_FILESYSTEMS_DESC = BackupPolicyObject.translate("JnBbpmT00185", "For most typical backups using NetBackup clients or agents");
	String BPM_POLICY_WIZ_CREATE_SNAPSHOT_DESC = BackupPolicyObject.translate("JnBbpmT00186", "For on-host or off-host backup of snapshots or recovery from snapshots");
	String BPM_POLICY_WIZ_CREATE_VMWARE_DESC = BackupPolicyObject.translate("JnBbpmT00187", "For virtual machine backup");
	String BPM_POLICY_WIZ_CREATE_NDMP_DESC = BackupPolicyObject.translate("JnBbpmT00191", "For NDMP host backup");
	String BPM_POLICY_WIZARD_TITLE = BackupPolicyObject.translate("JnBbpmT00188", "Policy Configuration Wizard");
	/**
	 * The leading asterisk is part of the default text.
	 */
	String BPM_POLICY_WIZ_ADVANCED_CLIENT_MSG = BackupPolicyObject.translate("JnBbpmT00189", "*An Enterprise Client license is required to backup snapshots or VM's");
	String MULTIPLE_COPIES_DIALOG_TITLE = BackupPolicyObject.translate("JnBbpmT00180", "Configure Multiple Copies");
	String VALIDATOR_DETAILS_BORDER_TITLE = BackupPolicyObject.translate("JnBbpmT00190", "Details:");
	/**
	 * {0} is the only placeholder, so a single argument fills it.
	 */
	String SNAPSHOT_OPTIONS_TITLE = BackupPolicyObject.translate("JnBbpmT00200", "Snapshot Options - Policy {0}");
	/**
	 * This key has a different prefix from its neighbours but goes through the same
	 * BackupPolicyObject.translate lookup.
	 */
	String VMWARE_SNAPSHOT_OPTIONS_TITLE = BackupPolicyObject.translate("JnUseRD00006", "VMware - Advanced Attributes");
	/**
	 * This key has a different prefix from its neighbours but goes through the same
	 * BackupPolicyObject.translate lookup.
	 */
	String HYPERV_SNAPSHOT_OPTIONS_TITLE = BackupPolicyObject.translate("hyper0D00001", "Hyper-V - Advanced Attributes");

	/**
	 * This is a MessageFormat pattern where {0} is replaced by the policy.
	 */
	String RD_SNAPSHOT_OPTIONS_TITLE = BackupPolicyObject.translate("JnBbpmT00210", "Replication Director Options - Policy {0}");
	/**
	 * The key ends in 230 and is placed ahead of the 220 keys. Only the key value matters for
	 * lookup.
	 */
	String PREFERRED_SERVERLIST_TITLE = BackupPolicyObject.translate("JnBbpmT00230", "Preferred Server List - Policy {0}");

	String CRITICAL_POLICIES_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmT00220", "Critical policies");

	String ADD_CRITICAL_POLICIES_TITLE = BackupPolicyObject.translate("JnBbpmT00221", "Add Critical Policies - Policy {0}");
	/**
	 * This is an alias of an inherited LocalizedConstants field, with no key of its own in this
	 * file.
	 */
	String ADVANCED_CLIENT_TITLE = TI_Advanced_Client;
	/**
	 * This is an alias of an inherited LocalizedConstants field, with no key of its own in this
	 * file.
	 */
	String MICROSOFT_EXCHANGE_ATTRIBS = TI_Exchange_Attributes;

	/*------------------------------------------------------------------------
	 * All of the labels that need localized forms go here
	 *----------------------------------------------------------------------*/

	String CLASSES_LABEL = LB_Classes;

	/**
	 * This and the following labels alias inherited LocalizedConstants fields. They follow
	 * whatever text those fields were given when LocalizedConstants was initialised.
	 */
	String CLASS_NAME_LABEL = LBc_Class_name;

	String CLASS_TO_COPY_LABEL = LBc_Class_to_copy;

	String DESTINATION_LABEL = LBc_Destination;

	String NEW_CLASS_LABEL = LBc_New_class;

	String NEW_SCHEDULE_LABEL = LBc_New_schedule;

	String SCHEDULES_LABEL = LBc_Schedules;

	String MULTIPLE_COPIES_LABEL = LB_Multiple_copies;

	String CLIENTS_LABEL = LBc_Clients;
        
        //Label for instance
	String INSTANCE_LABEL = TR_Instances;

	/**
	 * This is an alias of an inherited field, so its wording is set in LocalizedConstants.
	 */
	String CLIENT_HOST_LABEL = LBc_Client_name;

	String HARDWARE_OS_LABEL = LBc_Hardware_and_opsys;

	String PROGRESS_LABEL = LBc_Progress;

	/**
	 * The key ends in 225, numbered between the critical-policy titles even though it sits among
	 * the labels.
	 */
	String CLASS_TO_BACKUP = BackupPolicyObject.translate("JnBbpmT00225", "Start backup of policy:");

	/*------------------------------------------------------------------------
	 * Strings used during client software installation
	 *----------------------------------------------------------------------*/

	String ONLY_UNIX_CLIENTS_INSTALLED_STRING = BackupPolicyObject.translate("JnBbpmS00030", "Only UNIX clients can be installed.");

	String DONT_INSTALL_CLIENTS_STRING = BackupPolicyObject.translate("JnBbpmS00031", "Don't install these clients:");

	String DO_INSTALL_CLIENTS_STRING = BackupPolicyObject.translate("JnBbpmS00032", "Install these clients:");

	/**
	 * {0} is filled with the host being installed, as in the two result messages below.
	 */
	String INSTALLING_SOFTWARE_STRING = BackupPolicyObject.translate("JnBbpmS00033", "Installing software on {0}...");

	/**
	 * {0} takes the same value as in the installing message.
	 */
	String SOFTWARE_INSTALL_SUCCEEDED_STRING = BackupPolicyObject.translate("JnBbpmS00034", "Software installation on {0} succeeded.");

	/**
	 * {0} takes the same value as in the installing message.
	 */
	String SOFTWARE_INSTALL_FAILED_STRING = BackupPolicyObject.translate("JnBbpmS00035", "Software installation on {0} failed.");

	String SOFTWARE_INSTALL_OUTPUT_STRING = BackupPolicyObject.translate("JnBbpmS00036", "Software installation messages:");
}
