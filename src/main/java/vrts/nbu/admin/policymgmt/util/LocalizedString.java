/*
 * Holds the display texts, message patterns, image paths, two sort keys and two icon URLs used by
 * the backup-policy administration screens, all as interface fields, which are implicitly public,
 * static and final. Most values come from BackupPolicyObject.translate or
 * ResourceTranslator.translateDefaultBundle, each called with a lookup key and an English text.
 * The rest alias constants inherited from LocalizedConstants, or read by full name from
 * vrts.nbu.admin.LocalizedConstants and vrts.nbu.admin.FrozenImageLocalizedStrings. The lookups
 * are method calls, not compile-time constants, so they run once, in declaration order, when the
 * interface is first initialized; a field that reads another field must stay below it. Texts with
 * {n} slots use java.text.MessageFormat syntax, and callers supply the arguments.
 */
package vrts.nbu.admin.policymgmt.util;

import vrts.common.utilities.ResourceTranslator;
import vrts.nbu.LocalizedConstants;
import java.text.CollationKey;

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
	 * Like many label, button, menu and radio texts in this interface, the English text ends in a
	 * bar and one letter. The suffix belongs to the argument handed to translate, so an edit to
	 * the visible words should leave it in place as the last part of the string.
	 */
	String DIRECTIVE_SET_LABEL = BackupPolicyObject.translate("JnBbpmL00011", "Directive set:|S");

	/**
	 * Has no bar suffix, unlike DIRECTIVE_SET_LABEL just above. It is a separate key with a
	 * separate text, so each lookup is resolved on its own and changing one leaves the other as it
	 * was.
	 */
	String PATHNAME_OR_DIRECTIVE_SET_LABEL = BackupPolicyObject.translate("JnBbpmL00012", "Pathname or directive set:");

	/**
	 * Single-item counterpart of the pathname-or-directive-set caption. Both end in a plain colon
	 * with no suffix, the form this file uses for field captions that are not buttons or check
	 * boxes.
	 */
	String PATHNAME_OR_DIRECTIVE_LABEL = BackupPolicyObject.translate("JnBbpmL00013", "Pathname or directive:");

	/**
	 * Add-side caption of a pair. The insert-side caption on the next field differs only in
	 * wording and key, matching the separate ADD_BACKUP_SELECTION_TITLE and
	 * INSERT_BACKUP_SELECTION_TITLE dialog titles further down.
	 */
	String LIST_OF_FILES_DIRECTIVES_TO_ADD_LABEL = BackupPolicyObject.translate("JnBbpmL00014", "List of pathnames and directives to add to the selection list:");

	/**
	 * Insert-side twin of the list caption above. The matching hint texts are
	 * ADD_FILES_DIRECTIVES_HINT_STRING and INSERT_FILES_DIRECTIVES_HINT_STRING.
	 */
	String LIST_OF_FILES_DIRECTIVES_TO_INSERT_LABEL = BackupPolicyObject.translate("JnBbpmL00015", "List of pathnames and directives to insert into the selection list:");

	/**
	 * The suffix letter follows the colon directly after a bar, with no space, so the visible
	 * caption and the suffix are separated only by that bar.
	 */
	String DIRECTIVE_LABEL = BackupPolicyObject.translate("JnBbpmL00016", "Directive:|D");

	/**
	 * Check-box sentence that ends in a period before the bar; punctuation belongs to the words
	 * and the suffix stays last in the string.
	 */
	String ALL_DIRECTIVES_CHECKBOX_LABEL = BackupPolicyObject.translate("JnBbpmL00017", "Add all directives to the backup selection list.|A");

	/**
	 * The suffix letter is written in upper case even though the only matching letter in the words
	 * is lower case, as in "up"; the suffix is stored exactly as written.
	 */
	String ALL_LOCAL_DRIVES_CHECKBOX_LABEL = BackupPolicyObject.translate("JnBbpmL00020", "Back up all local drives|U");

	/**
	 * Plain text without a suffix. WIZ_BACKUP_TYPE_INCR_BACKUP and WIZ_DB_BACKUP_TYPE_INCR_BACKUP
	 * carry the same words with a suffix under other keys, so the three are translated
	 * independently and can drift apart.
	 */
	String INCREMENTAL_BACKUP_LABEL = BackupPolicyObject.translate("JnBbpmL00021", "Incremental Backup");

	/**
	 * Ends in a colon and holds no placeholder, so no date or time is formatted into it; any value
	 * shown next to it must come from elsewhere.
	 */
	String ACTIVE_EFFECTIVE_LABEL = BackupPolicyObject.translate("JnBbpmL00040", "Active. Go into effect at:");

	/**
	 * Caption for the checkpoint interval entry, with suffix H. When the entry is out of range,
	 * INVALID_CHECKPOINT_INTERVAL_MSG reports it, with {1} and {2} carrying the bounds.
	 */
	String CHECKPOINT_RESTART_LABEL = BackupPolicyObject.translate("JnBbpmL00041", "Take checkpoints every:|H");

	/** A simple label that says the word, "Calendar" */
	String CALENDAR_SCHEDULE_LABEL = BackupPolicyObject.translate("JnBbpmL00050", "Calendar");

	/**
	 * Calendar-schedule option text with neither a colon nor a suffix, so it reads as a standalone
	 * phrase.
	 */
	String RETRIES_AFTER_RUN_DAY_LABEL = BackupPolicyObject.translate("JnBbpmL00051", "Retries allowed after runday");

	/**
	 * Caption for the start-window day. END_DAY_LABEL further down aliases an inherited constant
	 * instead of making its own translate call.
	 */
	String START_DAY_LABEL = BackupPolicyObject.translate("JnBbpmL00052", "Start day:");

	/**
	 * The caption spells out the days hours:minutes layout. SCHEDULE_WINDOW_START_TO_END_FMT
	 * prints the same three units, taking them from its {4}, {5} and {6} arguments.
	 */
	String DURATION_LABEL = BackupPolicyObject.translate("JnBbpmL00053", "Duration (days hours:minutes):");

	/**
	 * Caption for the step size of start and end times. START_WINDOW_MSG tells the user that
	 * changing this field changes the increments offered.
	 */
	String RESOLUTION_LABEL = BackupPolicyObject.translate("JnBbpmL00054", "Resolution:");

	/**
	 * The name says daily windows while the text reads Start Windows. Callers refer to it only by
	 * the name, so the text can change without touching them.
	 */
	String DAILY_WINDOWS_LABEL = BackupPolicyObject.translate("JnBbpmL00060", "Start Windows:");

	/**
	 * Parenthesized text for an empty state. The parentheses have no meaning to MessageFormat;
	 * only braces and apostrophes are special there.
	 */
	String NONE_DEFINED_LABEL = BackupPolicyObject.translate("JnBbpmL00061", "(none defined)");

	/**
	 * Starts the template and script captions, which follow the same pattern as the pathname and
	 * directive group above: a set caption, an item caption, then add and insert list captions.
	 */
	String TEMPLATE_SET_LABEL = BackupPolicyObject.translate("JnBbpmL00070", "Template set:");

	/**
	 * Item caption for a script or template entry, the counterpart of PATHNAME_OR_DIRECTIVE_LABEL
	 * for that kind of content.
	 */
	String SCRIPT_TEMPLATE_LABEL = BackupPolicyObject.translate("JnBbpmL00071", "Script or template:");

	/**
	 * Add-side list caption for scripts and templates. Its insert twin follows, and the matching
	 * hints are ADD_SCRIPTS_TEMPLATES_HINT_STRING and INSERT_SCRIPTS_TEMPLATES_HINT_STRING.
	 */
	String LIST_OF_SCRIPTS_TEMPLATES_TO_ADD_LABEL = BackupPolicyObject.translate("JnBbpmL00072", "List of scripts and/or templates to add to the selection list:");

	/**
	 * Insert-side twin of the caption above; only the verb phrase and the key differ.
	 */
	String LIST_OF_SCRIPTS_TEMPLATES_TO_INSERT_LABEL = BackupPolicyObject.translate("JnBbpmL00073", "List of scripts and/or templates to insert into the selection list:");

	/**
	 * Script-only variant of TEMPLATE_SET_LABEL. The following three fields repeat the item, add
	 * and insert captions without the word template.
	 */
	String SCRIPT_SET_LABEL = BackupPolicyObject.translate("JnBbpmL00074", "Script set:");

	/**
	 * Item caption for a single script, the script-only form of SCRIPT_TEMPLATE_LABEL.
	 */
	String SCRIPT_LABEL = BackupPolicyObject.translate("JnBbpmL00075", "Script:");

	/**
	 * Add-side script list caption. ADD_SCRIPTS_HINT_STRING holds the matching hint.
	 */
	String LIST_OF_SCRIPTS_TO_ADD_LABEL = BackupPolicyObject.translate("JnBbpmL00076", "List of scripts to add to the selection list:");

	/**
	 * Insert-side script list caption. INSERT_SCRIPTS_HINT_STRING holds the matching hint.
	 */
	String LIST_OF_SCRIPTS_TO_INSERT_LABEL = BackupPolicyObject.translate("JnBbpmL00077", "List of scripts to insert into the selection list:");

	/**
	 * First of three texts for the snapshot options dialog, in the order a method caption, an
	 * optional-fields explanation, then a caption above the parameter table.
	 */
	String SNAPSHOT_DLG_METHOD_LABEL = BackupPolicyObject.translate("JnBbpmL00080", "Snapshot method for this policy:");

	/**
	 * Explanatory sentence with no placeholder; the case where no method is chosen is described in
	 * words only, so nothing is substituted into it.
	 */
	String SNAPSHOT_DLG_INFO_LABEL = BackupPolicyObject.translate("JnBbpmL00081", "The following selections are optional. If no snapshot method is selected, NetBackup will select a snapshot method at the time of backup.");

	/**
	 * Caption above the snapshot parameter table. The RD_ dialog uses RD_SNAPSHOT_DLG_TABLE_LABEL
	 * instead, under a different key.
	 */
	String SNAPSHOT_DLG_TABLE_LABEL = BackupPolicyObject.translate("JnBbpmL00082", "The following parameters can be set for backups performed in this policy that use this snapshot method:");

	/**
	 * Button text with an ellipsis placed before the bar suffix, so the dots are part of the
	 * visible words.
	 */
	String ADVANCED_SNAPSHOT_OPTIONS_LABEL = BackupPolicyObject.translate("JnBbpmL00090", "Options...|S");
        
        /**
         * Resolved by ResourceTranslator.translateDefaultBundle rather than
         * BackupPolicyObject.translate, as are the host caption below and several message texts
         * further down. The caption is for how long virtual-machine query results are reused.
         */
        String SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY_RETAINTIME = ResourceTranslator.translateDefaultBundle("JnBbpmL00Rtm", "Reuse VM selection query results for:|U");
        /**
         * Caption for the host that runs automatic virtual-machine selection.
         * VM_CLIENT_CANNOT_CHANGE_DISCOVERY_HOST is the message tied to that host in the client
         * list.
         */
        String SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY_HOST = ResourceTranslator.translateDefaultBundle("JnBbpmL00DHs", "NetBackup host to perform automatic virtual machine selection:|P");

	/**
	 * Long notice with no placeholder. VALIDATING_REPLICATION_DIRECTOR_CONFIGURATION near the end
	 * is the parallel notice for the RD_ configuration.
	 */
	String VALIDATING_ADVANCED_CLIENT_CONFIGURATION = BackupPolicyObject.translate("JnBbpmL00091", "A process has been started to validate the snapshot client configuration settings for each client defined in this policy. This may take several minutes to show the results. Other operations may be performed while this runs.");

	/**
	 * Short progress text without a placeholder, so it names no particular device.
	 */
	String VALIDATING_CACHE_DEVICE_PATH = BackupPolicyObject.translate("JnBbpmL00093", "Validating cache device");

	/**
	 * Message asking for a client list before validation runs; it holds no placeholder.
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
	 * {0} is the policy count and {1} the selected count, so the arguments 12 and 3 give "12
	 * Policies (3 selected)". Integer arguments use the default number format, so 1200 prints as
	 * "1,200" in an English locale.
	 */
	String CLASSES_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT010", "{0} Policies ({1} selected)");

	/**
	 * Argument order differs from display order: {1} is the policy name shown first, {0} the
	 * schedule count and {2} the selected count. The arguments 4, "nightly", 1 give "nightly: 4
	 * Schedules (1 selected)". The client, selection, instance and instance-group titles that
	 * follow use the same order.
	 */
	String SCHEDULES_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT011", "{1}: {0} Schedules ({2} selected)");

	/**
	 * Same argument order as SCHEDULES_TABLE_TITLE: count, then policy name, then selected count.
	 */
	String CLIENTS_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT012", "{1}: {0} Clients ({2} selected)");

	/**
	 * Backup-selection variant of the per-policy title. Passing the name as {0} would put it in
	 * the count position and the count before the colon.
	 */
	String SELECTIONS_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT013", "{1}: {0} Backup Selections ({2} selected)");

	/**
	 * Summary title with no policy name. {0} is the total rows, {1} the selected rows and {2} the
	 * distinct client names, so 10, 0, 7 gives "10 Clients (0 selected) (7 Unique Clients)".
	 */
	String SERVER_CLIENTS_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT015", "{0} Clients ({1} selected) ({2} Unique Clients)");

	/**
	 * Summary schedule title. Unlike SCHEDULES_TABLE_TITLE it has no name slot, so {0} is the
	 * count and {1} the selected count.
	 */
	String SERVER_SCHEDULES_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT016", "{0} Schedules ({1} selected)");

	/**
	 * Summary selection title with the same two slots as SERVER_SCHEDULES_TABLE_TITLE: count, then
	 * selected.
	 */
	String SERVER_SELECTIONS_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT017", "{0} Backup Selections ({1} selected)");

	/**
	 * Per-policy instance title with count, name and selected count in that argument order; the
	 * name is displayed first.
	 */
	String INSTANCES_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT018", "{1}: {0} Instances ({2} selected)");

	/**
	 * Instance-group form of the per-policy title, with the same three-argument order as
	 * INSTANCES_TABLE_TITLE.
	 */
	String INSTANCE_GROUPS_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmFMT019", "{1}: {0} Instance Groups ({2} selected)");
        
        /**
         * Summary instance title with three slots in the roles of SERVER_CLIENTS_TABLE_TITLE:
         * total, selected, distinct.
         */
        String SERVER_INSTANCE_TABLE_TITLE=BackupPolicyObject.translate( "JnBbpmFMT022", "{0} Instances ({1} selected) ({2} Unique Instances)" );

        /**
         * Plain {n} slots with no choice format, so the surrounding words stay fixed whatever the
         * counts. SCHEDULE_WINDOW_START_TO_END_FMT, by contrast, picks singular or plural for each
         * value.
         */
        String SERVER_INSTANCE_GROUP_TABLE_TITLE=BackupPolicyObject.translate( "JnBbpmFMT021", "{0} Instance Group ({1} selected) ({2} Unique Instance Group)" );
        
	/**
	 * Caption under its own key. POLICY_TITLE_COLUMNNAME on the next line is a shorter text under
	 * another key, so the two translate independently.
	 */
	String POLICY_TITLE = BackupPolicyObject.translate("JnBbpmPTileD", "Policy Name");
	/**
	 * Short column text. Its key is separate from POLICY_TITLE, so a translation can shorten it
	 * without changing the longer caption.
	 */
	String POLICY_TITLE_COLUMNNAME = BackupPolicyObject.translate("JnBbpmPToleD", "Policy");
	/**
	 * The text ends in a space that belongs to the value, so it is part of any width measurement
	 * or string comparison made on this field.
	 */
	String AVAILABE_CLIENT_NAME = BackupPolicyObject.translate("JnBbpmAvnTlD", "Client Name ");
	/**
	 * Also ends in a trailing space inside the text, like AVAILABE_CLIENT_NAME above it.
	 */
	String AVAILABLE_CLIENTS_INFO = BackupPolicyObject.translate("JnBbpmAviTlD", "Client Information ");
	/**
	 * The text has a space before its colon; that space is part of the value as written.
	 */
	String AVAILABE_POLICY_NAME = BackupPolicyObject.translate("JnBbpmAPlnmD", "Select policy to show clients :");
	/**
	 * Column text for the chosen clients. It holds no placeholder, so the number of chosen rows is
	 * not part of it.
	 */
	String SELECTED_COL_NAME = BackupPolicyObject.translate("JnBbpmSlnmlD", "Selected Clients");
	/**
	 * Same words as AVAILABE_CLIENT_NAME but without the trailing space, and under another key, so
	 * the two strings are not equal.
	 */
	String CLIENT_NAME = BackupPolicyObject.translate("JnBbpmClnTlD", "Client Name");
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
	 * Aliases an inherited constant instead of making a lookup here. Its text lives in
	 * LocalizedConstants or one of its supertypes, so it has to be changed there.
	 */
	String DIALOG_TITLE = ST_Backup_Policy_Management;

        /**
         * Another inherited alias; the texts looked up for the update-policy flow in this file are
         * ADD_LIVEUPDATE_POLICY_TITLE and CONFIRM_SAVE_LIVEUP_ATTRIBUTES_MSG.
         */
        String LIVE_UPDATE_DIALOG_TITLE=ST_Liveup_Policy;

	/* TITLE for the UI dialog that pops up for unexpected and unrecoverable errors */
	String WARNING_TITLE = BackupPolicyObject.translate("JnBbpmWRNTtl", "WARNING");

	/** UI Title used by the "backup now" dialog */
	String MANUAL_BACKUP_TITLE = BackupPolicyObject.translate("JnBbpmT00000", "Manual Backup");

	/** UI Title used by the "add a new policy" dialog */
	String ADD_CLASS_TITLE = BackupPolicyObject.translate("JnBbpmT00020", "Add a New Policy");

        /**
         * Title for adding a policy of the update kind. It has its own key and text, separate from
         * ADD_CLASS_TITLE above.
         */
        String ADD_LIVEUPDATE_POLICY_TITLE=BackupPolicyObject.translate("JnBbpmT00021","Add a New LiveUpdate Policy");
        String IMPORT_CLIENT_BT = BackupPolicyObject.translate("JnBbpmBTim21", "ImportClients|I");
	/** UI Title used by the "delete a backup policy" dialog */
	String DELETE_CLASS_TITLE = BackupPolicyObject.translate("JnBbpmT00030", "Delete a Policy");

	/** UI Title used by the dialog that changes the client HOST-NAME that is in a particular policy */
	String CHANGE_CLIENT_TITLE = BackupPolicyObject.translate("JnBbpmT00050", "Change Client - Policy {0}");

	/** UI Title used by the dialog that adds a client HOST-NAME to a particular policy */
	String ADD_CLIENT_TITLE = BackupPolicyObject.translate("JnBbpmT00060", "Add Client - Policy {0}");
        
        /**
         * The mixed-case name must be used exactly as declared. {0} is the policy name, as in
         * ADD_CLIENT_TITLE, so "pol1" gives "Import Clients - Policy pol1".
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

	/**
	 * Snapshot counterpart of BPM_WIZARD_TITLE, under its own key, so the two titles translate
	 * separately.
	 */
	String BPM_SNAPSHOT_WIZARD_TITLE = BackupPolicyObject.translate("JnBbpmT00171", "Snapshot Policy Configuration Wizard");

	/** UI Title used for call outs from wizard dialogs. */
	String BPM_WIZARD_SELECT_DIRECTIVE_TITLE = BackupPolicyObject.translate("JnBbpmT00172", "Select Directive");

	/**
	 * Heading of the wizard welcome page. The LABEL fields that follow form its body: the first
	 * ends in a colon and the later ones each start with a dash and a space.
	 */
	String BPM_POLICY_WIZARD_HEADER = BackupPolicyObject.translate("JnBbpmT00173", "Welcome to the Backup Policy Configuration Wizard");

	/**
	 * Lead-in sentence ending in a colon; the dash-prefixed list items below complete it.
	 */
	String BPM_POLICY_WIZARD_LABEL1 = BackupPolicyObject.translate("JnBbpmT00174", "This wizard will assist you in creating a new backup policy, which defines the:");

	/**
	 * List item. The leading dash and space are part of the text itself, so the list look comes
	 * from the strings.
	 */
	String BPM_POLICY_WIZARD_LABEL2 = BackupPolicyObject.translate("JnBbpmT00175", "- Data source that needs protection on the client");

	/**
	 * Another dash-prefixed item, under its own key and in the same form as the one above.
	 */
	String BPM_POLICY_WIZARD_LABEL4 = BackupPolicyObject.translate("JnBbpmT00177", "- Backup schedule and method");

	/**
	 * Last dash-prefixed item of the welcome list.
	 */
	String BPM_POLICY_WIZARD_LABEL5 = BackupPolicyObject.translate("JnBbpmT00178", "- Other operational choices for the backup");

	/**
	 * Question heading for the choice of policy kind. Each option has an _OPT text with a bar
	 * suffix and a matching _DESC text without one, paired by the word after CREATE_.
	 */
	String BPM_POLICY_WIZ_CREATE_POL = BackupPolicyObject.translate("JnBbpmT00179", "Create a backup policy for:");
	/**
	 * The suffix letters of the options here are F, S, V and T, plus O on the database option
	 * declared near the end; no two of them repeat.
	 */
	String BPM_POLICY_WIZ_CREATE_FILESYSTEMS_OPT = BackupPolicyObject.translate("JnBbpmT00181", "File systems, databases, applications|F");
	/**
	 * Snapshot option; its description is BPM_POLICY_WIZ_CREATE_SNAPSHOT_DESC.
	 */
	String BPM_POLICY_WIZ_CREATE_SNAPSHOT_OPT = BackupPolicyObject.translate("JnBbpmT00182", "Snapshots|S");
	/**
	 * Virtual-machine option; its description is BPM_POLICY_WIZ_CREATE_VMWARE_DESC.
	 */
	String BPM_POLICY_WIZ_CREATE_VMWARE_OPT = BackupPolicyObject.translate("JnBbpmT00183", "VMware and Hyper-V|V");
	/**
	 * Option for network data-management hosts; its description is
	 * BPM_POLICY_WIZ_CREATE_NDMP_DESC.
	 */
	String BPM_POLICY_WIZ_CREATE_NDMP_OPT = BackupPolicyObject.translate("JnBbpmT00184", "NDMP Hosts|T");
	/**
	 * Each _DESC text is a plain phrase with no suffix and no placeholder, which sets it apart
	 * from the option texts above.
	 */
	String BPM_POLICY_WIZ_CREATE_FILESYSTEMS_DESC = BackupPolicyObject.translate("JnBbpmT00185", "For most typical backups using NetBackup clients or agents");
	String BPM_POLICY_WIZ_CREATE_SNAPSHOT_DESC = BackupPolicyObject.translate("JnBbpmT00186", "For on-host or off-host backup of snapshots or recovery from snapshots");
	String BPM_POLICY_WIZ_CREATE_VMWARE_DESC = BackupPolicyObject.translate("JnBbpmT00187", "For virtual machine backup");
	String BPM_POLICY_WIZ_CREATE_NDMP_DESC = BackupPolicyObject.translate("JnBbpmT00191", "For NDMP host backup");
	/**
	 * Generic wizard title, distinct from BPM_WIZARD_TITLE and BPM_SNAPSHOT_WIZARD_TITLE, each
	 * under its own key.
	 */
	String BPM_POLICY_WIZARD_TITLE = BackupPolicyObject.translate("JnBbpmT00188", "Policy Configuration Wizard");
	/**
	 * The leading asterisk is part of the text. The text also holds a single apostrophe and no
	 * placeholder; if a placeholder is ever added, that apostrophe must be doubled, because
	 * MessageFormat reads one apostrophe as the start of a quoted section.
	 */
	String BPM_POLICY_WIZ_ADVANCED_CLIENT_MSG = BackupPolicyObject.translate("JnBbpmT00189", "*An Enterprise Client license is required to backup snapshots or VM's");
	/**
	 * Dialog title without a placeholder. MULTIPLE_COPIES_BLANK_STORAGE_UNIT_NAME_MSG is the
	 * related message that takes a copy number.
	 */
	String MULTIPLE_COPIES_DIALOG_TITLE = BackupPolicyObject.translate("JnBbpmT00180", "Configure Multiple Copies");
	/**
	 * Caption ending in a colon. The validator headlines
	 * FROZEN_IMAGE_VALIDATION_ERROR_HEADLINE_MSG and
	 * REPLICATION_DIRECTOR_VALIDATION_ERROR_HEADLINE_MSG both point the reader to information
	 * below.
	 */
	String VALIDATOR_DETAILS_BORDER_TITLE = BackupPolicyObject.translate("JnBbpmT00190", "Details:");
	/**
	 * {0} is the policy name after the fixed words, as in the other "- Policy {0}" titles.
	 */
	String SNAPSHOT_OPTIONS_TITLE = BackupPolicyObject.translate("JnBbpmT00200", "Snapshot Options - Policy {0}");
	/**
	 * Titles for the advanced attribute pages of the two virtual-machine policy types. Neither
	 * this one nor the next takes a placeholder, unlike SNAPSHOT_OPTIONS_TITLE.
	 */
	String VMWARE_SNAPSHOT_OPTIONS_TITLE = BackupPolicyObject.translate("JnUseRD00006", "VMware - Advanced Attributes");
	/**
	 * Second of the two advanced-attribute titles, without a placeholder and under its own key.
	 */
	String HYPERV_SNAPSHOT_OPTIONS_TITLE = BackupPolicyObject.translate("hyper0D00001", "Hyper-V - Advanced Attributes");

	/**
	 * {0} is the policy name; this is the RD_ counterpart of SNAPSHOT_OPTIONS_TITLE.
	 */
	String RD_SNAPSHOT_OPTIONS_TITLE = BackupPolicyObject.translate("JnBbpmT00210", "Replication Director Options - Policy {0}");
	/**
	 * {0} is the policy name, in the same "- Policy {0}" form as the titles above.
	 */
	String PREFERRED_SERVERLIST_TITLE = BackupPolicyObject.translate("JnBbpmT00230", "Preferred Server List - Policy {0}");

	/**
	 * Table title without a placeholder. ADD_CRITICAL_POLICIES_TITLE is the matching dialog title
	 * and takes the policy name.
	 */
	String CRITICAL_POLICIES_TABLE_TITLE = BackupPolicyObject.translate("JnBbpmT00220", "Critical policies");

	/**
	 * {0} is the policy to which the critical policies are added.
	 */
	String ADD_CRITICAL_POLICIES_TITLE = BackupPolicyObject.translate("JnBbpmT00221", "Add Critical Policies - Policy {0}");
	/**
	 * Inherited alias; the text is defined where the TI_ constant is declared.
	 */
	String ADVANCED_CLIENT_TITLE = TI_Advanced_Client;
	/**
	 * Inherited alias, in the same form as ADVANCED_CLIENT_TITLE.
	 */
	String MICROSOFT_EXCHANGE_ATTRIBS = TI_Exchange_Attributes;

	/*------------------------------------------------------------------------
	 * All of the labels that need localized forms go here
	 *----------------------------------------------------------------------*/

	String CLASSES_LABEL = LB_Classes;

	/**
	 * Inherited alias. Reading CLASS_NAME_LABEL or LBc_Class_name yields the same String
	 * reference, so == holds between them.
	 */
	String CLASS_NAME_LABEL = LBc_Class_name;

	/**
	 * Inherited alias for the source-policy caption of the copy flow.
	 */
	String CLASS_TO_COPY_LABEL = LBc_Class_to_copy;

	/**
	 * Inherited alias; the text is defined with LBc_Destination.
	 */
	String DESTINATION_LABEL = LBc_Destination;

	/**
	 * Inherited alias for the new-policy name caption.
	 */
	String NEW_CLASS_LABEL = LBc_New_class;

	/**
	 * Inherited alias for the new-schedule caption used when copying schedules.
	 */
	String NEW_SCHEDULE_LABEL = LBc_New_schedule;

	/**
	 * Inherited alias; the LBc_Schedules text is used as written.
	 */
	String SCHEDULES_LABEL = LBc_Schedules;

	/**
	 * Inherited alias. Unlike its neighbors it comes from an LB_ constant rather than an LBc_ one.
	 */
	String MULTIPLE_COPIES_LABEL = LB_Multiple_copies;

	/**
	 * Inherited alias; the text is defined with LBc_Clients.
	 */
	String CLIENTS_LABEL = LBc_Clients;
        
        //Label for instance
	String INSTANCE_LABEL = TR_Instances;

	/**
	 * Aliases LBc_Client_name, so the name says host while the value is whatever that inherited
	 * constant holds.
	 */
	String CLIENT_HOST_LABEL = LBc_Client_name;

	/**
	 * Inherited alias for the hardware and operating system caption.
	 */
	String HARDWARE_OS_LABEL = LBc_Hardware_and_opsys;

	/**
	 * Inherited alias; the text is defined with LBc_Progress.
	 */
	String PROGRESS_LABEL = LBc_Progress;

	/**
	 * Caption ending in a colon. It sits among the inherited captions but is looked up by key,
	 * like the titles above.
	 */
	String CLASS_TO_BACKUP = BackupPolicyObject.translate("JnBbpmT00225", "Start backup of policy:");

	/*------------------------------------------------------------------------
	 * Strings used during client software installation
	 *----------------------------------------------------------------------*/

	String ONLY_UNIX_CLIENTS_INSTALLED_STRING = BackupPolicyObject.translate("JnBbpmS00030", "Only UNIX clients can be installed.");

	/**
	 * Caption over the hosts excluded from installation. It holds an apostrophe and no
	 * placeholder, so it reads correctly when shown as is; it would need that apostrophe doubled
	 * before passing through MessageFormat.
	 */
	String DONT_INSTALL_CLIENTS_STRING = BackupPolicyObject.translate("JnBbpmS00031", "Don't install these clients:");

	/**
	 * Caption over the hosts to be installed, paired with DONT_INSTALL_CLIENTS_STRING above.
	 */
	String DO_INSTALL_CLIENTS_STRING = BackupPolicyObject.translate("JnBbpmS00032", "Install these clients:");

	/**
	 * {0} is the host being installed, so "hostA" gives "Installing software on hostA...".
	 */
	String INSTALLING_SOFTWARE_STRING = BackupPolicyObject.translate("JnBbpmS00033", "Installing software on {0}...");

	/**
	 * {0} is the host, in the same slot as INSTALLING_SOFTWARE_STRING; the failure form follows.
	 */
	String SOFTWARE_INSTALL_SUCCEEDED_STRING = BackupPolicyObject.translate("JnBbpmS00034", "Software installation on {0} succeeded.");

	/**
	 * Failure counterpart of the success text, with the same single host slot.
	 */
	String SOFTWARE_INSTALL_FAILED_STRING = BackupPolicyObject.translate("JnBbpmS00035", "Software installation on {0} failed.");

	/**
	 * Caption above the installer output. It has no placeholder, so the output itself is shown
	 * separately.
	 */
	String SOFTWARE_INSTALL_OUTPUT_STRING = BackupPolicyObject.translate("JnBbpmS00036", "Software installation messages:");
    /**
     * Hint texts for the selection dialogs come in add and insert pairs for each kind of content:
     * pathnames with directives, directives only, scripts, and scripts with templates. Each pair
     * differs only in "add to" versus "insert into".
     */
    public static final String ADD_FILES_DIRECTIVES_HINT_STRING =
        BackupPolicyObject.translate("JnBbpmS00040",
        "Construct a list of pathnames (and directives, if applicable) to add to the selection list.");
    public static final String INSERT_FILES_DIRECTIVES_HINT_STRING =
        BackupPolicyObject.translate("JnBbpmS00041",
        "Construct a list of pathnames (and directives, if applicable) to insert into the selection list.");
    /**
     * Directive-only pair. The directive list caption is DIRECTIVE_LABEL, and
     * ALL_DIRECTIVES_CHECKBOX_LABEL offers adding all of them.
     */
    public static final String ADD_DIRECTIVES_HINT_STRING =
        BackupPolicyObject.translate("JnBbpmS00042",
        "Construct a list of directives to add to the selection list.");
    public static final String INSERT_DIRECTIVES_HINT_STRING =
        BackupPolicyObject.translate("JnBbpmS00043",
        "Construct a list of directives to insert into the selection list.");
    /**
     * Script-only pair, matching LIST_OF_SCRIPTS_TO_ADD_LABEL and LIST_OF_SCRIPTS_TO_INSERT_LABEL.
     */
    public static final String ADD_SCRIPTS_HINT_STRING =
        BackupPolicyObject.translate("JnBbpmS00044",
        "Construct a list of scripts to add to the selection list.");
    public static final String INSERT_SCRIPTS_HINT_STRING =
        BackupPolicyObject.translate("JnBbpmS00045",
        "Construct a list of scripts to insert into the selection list.");
    /**
     * Script-and-template pair, matching the LIST_OF_SCRIPTS_TEMPLATES_ captions.
     */
    public static final String ADD_SCRIPTS_TEMPLATES_HINT_STRING =
        BackupPolicyObject.translate("JnBbpmS00046",
        "Construct a list of scripts and/or templates to add to the selection list.");
    public static final String INSERT_SCRIPTS_TEMPLATES_HINT_STRING =
        BackupPolicyObject.translate("JnBbpmS00047",
        "Construct a list of scripts and/or templates to insert into the selection list.");

    /**
     * Table cell text in angle brackets, the same bracketed form as CALENDAR_TABLE_COL_STRING and
     * AFTER_EACH_BACKUP_TABLE_COL_STRING below. Angle brackets are plain characters for
     * MessageFormat.
     */
    public static final String ANY_AVAILABLE_TABLE_COL_STRING =
        BackupPolicyObject.translate("JnBbpmS00050", "<any>");
    /**
     * Holds single apostrophes around a button name and no placeholder. MessageFormat would take
     * them as quote marks and drop them, so the text reads as written only when shown unformatted.
     */
    public static final String MULTIPLE_COPIES_COMBO_BOX_STRING =
        BackupPolicyObject.translate("JnBbpmS00051", "Multiple copies. Use 'Configure' button.");
    /**
     * Cell text without brackets or a placeholder, under its own key.
     */
    public static final String DETERMINED_BY_SLP_STRING =
            BackupPolicyObject.translate("JnBbpmS00052", "Determined by SLP");

    /**
     * Bracketed cell text. Its translated value is also turned into
     * CALENDAR_TABLE_COL_STRING_COLLATION_KEY further down, so that key always matches the text in
     * use.
     */
    public static final String CALENDAR_TABLE_COL_STRING =
        BackupPolicyObject.translate("JnBbpmS00053",
        "<calendar>");
    /**
     * Bracketed cell text whose translated value feeds
     * AFTER_EACH_BACKUP_TABLE_COL_STRING_COLLATION_KEY below.
     */
    public static final String AFTER_EACH_BACKUP_TABLE_COL_STRING =
        BackupPolicyObject.translate("JnBbpmS00054",
        "<after each backup session>");

    /**
     * Parenthesized hint; the parentheses are part of the text, not MessageFormat syntax.
     */
    public static final String TIR_SYNTHETIC_BACKUP_HINT_STRING =
    		BackupPolicyObject.translate("JnBbpmS00060",
    		"(Required for synthetic backups and Bare Metal Restore)");


    /**
     * {0} names what is listed and sits mid-sentence, so with "tablespaces" the text reads
     * "Construct a list of tablespaces to insert into the selection list."
     */
    public static final String INSERT_DATAFILE_TABLESPACE_HINT_STRING =
        BackupPolicyObject.translate("JnBbpmS00070",
        "Construct a list of {0} to insert into the selection list.");
    /**
     * Add-side caption with the same single {0} slot as the insert hint above.
     */
    public static final String LIST_DATAFILE_TABLESPACE_TO_ADD_LABEL =
        BackupPolicyObject.translate("JnBbpmS00071",
        "List of {0} to add to the selection list:");

    /**
     * Built from the translated CALENDAR_TABLE_COL_STRING, which must stay declared above, since
     * an interface field cannot read a later field by simple name. CollationKey.compareTo orders
     * correctly only against keys made by the same Collator, so any sort that compares cells with
     * this key must take its other keys from BackupPoliciesUtil.getCollator() too. The key is
     * fixed when the interface initializes and does not follow later Collator changes.
     */
    public static final CollationKey CALENDAR_TABLE_COL_STRING_COLLATION_KEY =
        BackupPoliciesUtil.getCollator().getCollationKey(CALENDAR_TABLE_COL_STRING);
    /**
     * Same construction for the after-each-backup cell text. getCollator() is called once per key
     * here, so the two keys compare correctly against each other only if both calls return
     * collators with the same rules.
     */
    public static final CollationKey AFTER_EACH_BACKUP_TABLE_COL_STRING_COLLATION_KEY =
        BackupPoliciesUtil.getCollator().getCollationKey(AFTER_EACH_BACKUP_TABLE_COL_STRING);


    /**
     * Status texts without placeholders. The three STATUS_ texts describe the steps of loading
     * data: loading, clean-up before reload, and processing.
     */
    public static final String STATUS_0002 =
        BackupPolicyObject.translate("JnBbpmST0002",
        "Loading data from server");
    /**
     * Second status text, for the clean-up step that precedes a reload.
     */
    public static final String STATUS_0003 =
        BackupPolicyObject.translate("JnBbpmST0003",
        "Performing cleanup before reloading data");
    /**
     * Third status text, for processing the configuration data.
     */
    public static final String STATUS_0004 =
        BackupPolicyObject.translate("JnBbpmST0004",
        "Processing configuration data");
    /**
     * {0} appears three times and is filled from one argument, a plural noun for the items to
     * pick. With "clients" the second sentence reads "To start a backup for all clients, press OK
     * without selecting any clients."
     */
    public static final String MANUAL_BACKUP_INSTRUCTIONS_MSG =
        BackupPolicyObject.translate("JnBbpmM00000",
        "Select a schedule and one or more {0} to start the backup. To start a backup for all {0}, press OK without selecting any {0}. Use the Activity Monitor to view progress.");
    /**
     * Message with no placeholder for an empty host entry. The clients in an import are covered by
     * EMPTY_CLIENT_NAME_ERR_MSG_WITH_PARAM instead.
     */
    public static final String BLANK_CLIENT_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00010",
        "A host name must be specified.");
    /**
     * Message with no placeholder; it tells the user to add a new entry rather than edit the
     * virtual-machine client.
     */
    public static final String VM_CLIENT_CANNOT_CHANGE =
        BackupPolicyObject.translate("JnBbpmM00011",
        "Cannot change virtual machine. Please select virtual machine by clicking New.");
    /**
     * Fixed message for an attempt to change the host that runs automatic selection.
     */
    public static final String VM_CLIENT_CANNOT_CHANGE_DISCOVERY_HOST =
        BackupPolicyObject.translate("JnBbpmMdisNC",
        "This host is used to perform the automatic VM selection. Please double click the policy to change.");
    /**
     * Form without a host name. The next field puts the host into {0}.
     */
    public static final String DUPLICATE_CLIENT_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00020",
        "This host exists in the client list.");
    /**
     * {0} is the host name, so "hostA" gives "The host hostA exists in the client list."
     */
    public static final String DUPLICATE_CLIENT_NAME_ERR_MSG_WITH_PARAM =
        BackupPolicyObject.translate("JnBbpmM00021",
        "The host {0} exists in the client list.");
    /**
     * {0} is the list of skipped entries placed at the end. A String argument is inserted as is,
     * including any line breaks the caller built into it.
     */
    public static final String EMPTY_CLIENT_NAME_ERR_MSG_WITH_PARAM =
        BackupPolicyObject.translate("JnBbpmM0Em21",
        "HostName cannot be blank. Following client(s) will not be added to the client list {0}");
    /**
     * Same shape as the blank-host message above, with {0} again at the end for the skipped
     * entries.
     */
    public static final String EMPTY_INSTANCE_UUID_ERR_MSG_WITH_PARAM =
        BackupPolicyObject.translate("JnBbpmM0Em22",
        "Instance UUID cannot be blank. Following client(s) will not be added to the client list {0}");
    /**
     * Looked up with the same key and text as DUPLICATE_CLIENT_NAME_ERR_MSG_WITH_PARAM, so both
     * fields hold equal strings with one {0} host slot.
     */
    public static final String EMPTY_CLIENT_NAME =
            BackupPolicyObject.translate("JnBbpmM00021",
            "The host {0} exists in the client list.");
    /**
     * Fixed message for an empty pathname entry.
     */
    public static final String BLANK_PATH_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00030",
        "A pathname must be specified.");
    /**
     * Fixed message for a client name that contains spaces.
     */
    public static final String SPACES_IN_CLIENT_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00040",
        "Please enter a valid client name: no spaces allowed.");
    /**
     * Parenthesized note with no placeholder, placed beside the priority entry.
     */
    public static final String JOB_PRIORITY_MSG =
        BackupPolicyObject.translate("JnBbpmM00050",
        "(higher number is greater priority)");
    /**
     * Policy-name validation texts follow as one group: blank, spaces, unknown, invalid, then
     * three messages about a single character.
     */
    public static final String BLANK_CLASS_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00060",
        "A policy name must be specified.");
    /**
     * Fixed message for a policy name that contains spaces.
     */
    public static final String SPACES_IN_CLASS_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00061",
        "Please enter a valid policy name: no spaces allowed.");
    /**
     * Fixed message for a name that does not match any existing policy.
     */
    public static final String UNKNOWN_CLASS_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00062",
        "The name of an existing policy must be specified.");
    /**
     * General invalid-character message. The three that follow name the character in {0}.
     */
    public static final String INVALID_CLASS_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00063",
        "Please enter a valid policy name: invalid character entered.");
    /**
     * {0} is the rejected character wrapped in double quotes. Double quotes need no escaping in
     * MessageFormat, so passing # gives the sentence with # shown between double quotes.
     */
    public static final String INVALID_CHAR_IN_CLASS_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00064",
        "The \"{0}\" character can not be used in a policy name.");
    /**
     * Same slot as the message above, worded for the first character of the name.
     */
    public static final String INVALID_CHAR_STARTING_CLASS_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00066",
        "The \"{0}\" character can not be used to begin a policy name.");
    /**
     * Same slot again, worded for the last character of the name.
     */
    public static final String INVALID_CHAR_ENDING_CLASS_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00067",
        "The \"{0}\" character can not be used to end a policy name.");
    /**
     * {0} is the status and {1} the detail on the line after the embedded newline. An Integer
     * status of 1000 or more is printed with grouping, for example "1,000", while a String status
     * keeps its digits as given.
     */
    public static final String ADD_FILE_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00070",
        "The item could not be added to the selection list, status: {0}\n{1}");
    /**
     * Deletion form of the selection-list failure text, with the same status and detail slots.
     */
    public static final String DELETE_FILE_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00071",
        "The item could not be deleted from the selection list, status: {0}\n{1}");
    /**
     * Change form of the failure text, again status in {0} and detail after the newline.
     */
    public static final String CHANGE_FILE_ERROR_MSG =
        BackupPolicyObject.translate("JnBbpmM00072",
        "An error occurred while changing the file definition, status: {0}\n{1}");
    /**
     * Insert form of the failure text, with the same two slots.
     */
    public static final String INSERT_FILE_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00073",
        "The item could not be inserted in the selection list, status: {0}\n{1}");
    /**
     * Form used when several items were added at once; the same two slots.
     */
    public static final String ADD_FILES_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00074",
        "One or more items could not be added to the policy's selection list, status: {0}\n{1}");

    /**
     * Doubled apostrophes print as one in MessageFormat, so "pol1", 7, "error" gives "The policy
     * 'pol1' could not be added, status: 7", then a newline and "error".
     */
    public static final String ADD_CLASS_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00080",
        "The policy ''{0}'' could not be added, status: {1}\n{2}");
    /**
     * Same three slots as ADD_CLASS_FAILED_MSG: name in quotes, status, detail.
     */
    public static final String DELETE_CLASS_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00081",
        "The policy ''{0}'' could not be deleted, status: {1}\n{2}");
    /**
     * Same three slots, for a failed attribute change.
     */
    public static final String CHANGE_CLASS_ATTRIBUTES_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00082",
        "An error occurred while changing policy ''{0}'', status: {1}\n{2}");
    /**
     * Four slots: source name, new name, status and detail. The two names are both printed in
     * single quotes.
     */
    public static final String COPY_CLASS_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00083",
        "The policy ''{0}'' could not be copied as ''{1}'', status: {2}\n{3}");
    /**
     * {0} is the policy name, printed in single quotes.
     */
    public static final String CLASS_NOT_FOUND_MSG =
        BackupPolicyObject.translate("JnBbpmM00084",
        "The policy ''{0}'' could not be found.");
    /**
     * {0} is the name already in use, printed in single quotes.
     */
    public static final String CLASS_ALREADY_EXISTS_MSG =
        BackupPolicyObject.translate("JnBbpmM00085",
        "The policy ''{0}'' already exists. Please choose another name.");
    /**
     * {0} is a plural noun, filled as in MANUAL_BACKUP_INSTRUCTIONS_MSG.
     */
    public static final String MANUAL_BACKUP_NO_CLIENTS_IN_CLASS_MSG =
        BackupPolicyObject.translate("JnBbpmM00086",
        "No {0} are defined for the policy.");
    /**
     * Fixed text. The parenthetical names the schedule kinds that are left out.
     */
    public static final String MANUAL_BACKUP_NO_AUTOMATIC_SCHEDULES_IN_CLASS_MSG =
        BackupPolicyObject.translate("JnBbpmM00087",
        "No automatic backup schedules are defined for the policy (user backup and user archive schedules, if any, are excluded).");
    /**
     * Same three slots as the other policy failure texts: quoted name, status, detail.
     */
    public static final String ACTIVATE_CLASS_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00088",
        "The policy ''{0}'' could not be activated, status: {1}\n{2}");
    /**
     * Deactivation form, with the same three slots.
     */
    public static final String DEACTIVATE_CLASS_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00089",
        "The policy ''{0}'' could not be deactivated, status: {1}\n{2}");

    /**
     * Fixed text with no placeholder, so the cause of the failure is not included.
     */
    public static final String FETCH_INDEX_SERVER_NAMES_EXCEPTION_MSG =
        BackupPolicyObject.translate("JnBbpmM00202",
        "Indexing server name(s) could not be retrieved.");
    /**
     * Short fixed text. MANUAL_BACKUP_UNABLE_TO_DO_MSG can embed it in its {1} slot.
     */
    public static final String MANUAL_BACKUP_CLASS_INACTIVE_MSG =
        BackupPolicyObject.translate("JnBbpmM00090",
        "Policy is not active.");
    /**
     * Fixed text for a policy without a file list.
     */
    public static final String MANUAL_BACKUP_NO_BACKUP_FILES_MSG =
        BackupPolicyObject.translate("JnBbpmM00091",
        "The policy does not have a list of files to back up.");
    /**
     * {0} is the quoted name and {1} the server error text, placed after the blank line that the
     * two newlines make.
     */
    public static final String ADD_CLASS_SERVER_EXCEPTION_MSG =
        BackupPolicyObject.translate("JnBbpmM00095",
        "The policy ''{0}'' could not be added as the result of a server error:\n\n{1}");
    /**
     * Three slots: source name, new name, and the server error after a blank line.
     */
    public static final String COPY_CLASS_SERVER_EXCEPTION_MSG =
        BackupPolicyObject.translate("JnBbpmM00096",
        "The policy ''{0}'' could not be copied as ''{1}'' as the result of a server error:\n\n{2}");
    /**
     * Two slots: quoted name, then the server error after a blank line.
     */
    public static final String DELETE_CLASS_SERVER_EXCEPTION_MSG =
        BackupPolicyObject.translate("JnBbpmM00097",
        "The policy ''{0}'' could not be deleted as the result of a server error:\n\n{1}");
    /**
     * Same two slots as the deletion form above.
     */
    public static final String CHANGE_CLASS_ATTRIBUTES_SERVER_EXCEPTION_MSG =
        BackupPolicyObject.translate("JnBbpmM00098",
        "An error occurred while changing policy ''{0}'' as the result of a server error:\n\n{1}");
    /**
     * Three slots: {0} is the server, then {1} the status and {2} the text on a line that follows
     * a blank line.
     */
    public static final String CANT_GET_STORAGE_UNIT_INFO_MSG =
        BackupPolicyObject.translate("JnBbpmM00100",
        "Unable to load information about NetBackup storage units from {0}.\n\nError status {1}: {2}");
    /**
     * {0} is the server name; the rest of the message is fixed.
     */
    public static final String NO_STORAGE_UNITS_DEFINED_MSG =
        BackupPolicyObject.translate("JnBbpmM00101",
        "There are no storage units defined for {0}. You will not be able to assign a storage unit for this policy until you use the Storage Unit Management application to create storage units.");
    /**
     * {2} picks a tail through a choice format. -1 gives "<this data mover is unsupported>.", 1
     * gives "Media Manager.", and any value of 4 or more gives "check documentation.". The angle
     * brackets are quoted so ChoiceFormat does not read < as a limit separator; values below -1
     * fall back to the first choice.
     */
    public static final String STORAGE_UNIT_NOT_ALLOWED_MSG =
        BackupPolicyObject.translate("JnBbpmM00102",
        "The ''{0}'' storage unit may not be used with the ''{1}'' data mover. Please select a storage unit that is compatible with ''{1}''.\n\nYou may use the following storage unit type(s) with the ''{1}'' data mover: {2,choice,-1#'<'this data mover is unsupported'>'.|0#Media Manager, Disk, NDMP.|1#Media Manager.|2#Media Manager, Disk.|3#Any_available, Media Manager, NDMP, Disk - Basic Disk, Disk - SnapVault.|4#check documentation.}");
    /**
     * Fixed message for an empty storage unit entry.
     */
    public static final String BLANK_STORAGE_UNIT_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00104",
        "A storage unit must be specified.");
    /**
     * {0} is the copy number; an Integer 2 gives "Please select a storage unit for copy 2."
     */
    public static final String MULTIPLE_COPIES_BLANK_STORAGE_UNIT_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00105",
        "Please select a storage unit for copy {0}.");
    /**
     * Two slots: the server in {0} and the cause in {1} after a blank line.
     */
    public static final String CANT_GET_VOLUME_POOL_INFO_MSG =
        BackupPolicyObject.translate("JnBbpmM00110",
        "Unable to load information about NetBackup volume pools from {0}.\n\n{1}");
    /**
     * {1} is wrapped in doubled apostrophes, so it prints in single quotes, while {0} is printed
     * bare.
     */
    public static final String CANT_GET_CLASS_ATT_DEFS_INFO_MSG =
        BackupPolicyObject.translate("JnBbpmM00120",
        "Could not get Class_att_defs information: {0}\n\nYou will not be allowed to change NetBackup policy attributes for server ''{1}''.");
    /**
     * {0} is the cause, printed after the colon.
     */
    public static final String CANT_GET_RETLEVEL_MSG =
        BackupPolicyObject.translate("JnBbpmM00121",
        "Could not get retention level information: {0}");
    /**
     * Fixed text. Its key is separate from the one used for the connection texts further down.
     */
    public static final String LOGIN_AS_ROOT_MSG =
        BackupPolicyObject.translate("JnBbpmM00122",
        "A command execution error occurred. The application will not be fully functional.");
    /**
     * {0} and {2} are filled separately, so a caller that wants the same server name in both must
     * pass it twice; {1} is the reason.
     */
    public static final String CANT_GET_HARDWARE_LIST_MSG =
        BackupPolicyObject.translate("JnBbpmM00123",
        "Could not get list of client hardware and operating systems supported by the server {0}. Reason: {1}\n\nYou will be unable to configure clients for {2}");
    /**
     * Fixed text with no placeholder for the cause.
     */
    public static final String CANT_PARSE_CLASS_ATT_DEFS_MSG =
        BackupPolicyObject.translate("JnBbpmM00126",
        "Unable to parse Class_att_defs");
    /**
     * Status in {0} and detail after the newline, like the selection-list texts.
     */
    public static final String ADD_CLIENT_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00130",
        "The client could not be added to the client list, status: {0}\n{1}");
    /**
     * {0} is the policy, {1} the status and {2} the detail.
     */
    public static final String DELETE_CLIENT_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00131",
        "The client(s) for policy {0} could not be deleted from the client list, status: {1}\n{2}");
    /**
     * Change form of the client failure text: status, then detail.
     */
    public static final String CHANGE_CLIENT_ERROR_MSG =
        BackupPolicyObject.translate("JnBbpmM00132",
        "An error occurred while changing the client definition, status: {0}\n{1}");
    /**
     * Form used when several clients were added at once, with two slots.
     */
    public static final String ADD_CLIENTS_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00133",
        "One or more clients could not be added to the policy's client list, status: {0}\n{1}");

    /**
     * {0} names the client, then status and detail follow.
     */
    public static final String ADD_CLIENT_NAME_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00134",
        "The client {0} could not be added to the client list, status: {1}\n{2}");

    /**
     * {0} is the schedule name in single quotes and {1} the server error after a blank line.
     */
    public static final String CHANGE_SCHEDULE_SERVER_EXCEPTION_MSG =
        BackupPolicyObject.translate("JnBbpmM00135",
        "A server error occurred while changing the ''{0}'' schedule:\n\n{1}");
    /**
     * Schedule-name form of the first-character message. {0} is shown between double quotes.
     */
    public static final String INVALID_CHAR_STARTING_SCHEDULE_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00136",
        "The \"{0}\" character can not be used to begin a schedule name.");
    /**
     * Last-character form, with the same slot.
     */
    public static final String INVALID_CHAR_ENDING_SCHEDULE_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00137",
        "The \"{0}\" character can not be used to end a schedule name.");
    /**
     * Any-position form, with the same slot.
     */
    public static final String INVALID_CHAR_IN_SCHEDULE_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00138",
        "The \"{0}\" character can not be used in a schedule name.");

    /**
     * Two slots: the quoted schedule name and the server error.
     */
    public static final String DELETE_NAMED_SCHEDULE_SERVER_EXCEPTION_MSG =
        BackupPolicyObject.translate("JnBbpmM00139",
        "The ''{0}'' schedule could not be deleted as the result of a server error:\n\n{1}");
    /**
     * Two slots, status then detail; no schedule name appears.
     */
    public static final String ADD_SCHEDULE_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00140",
        "The schedule could not be added, status: {0}\n{1}");
    /**
     * Three slots: quoted schedule name, status, detail.
     */
    public static final String DELETE_NAMED_SCHEDULE_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00141",
        "The ''{0}'' schedule could not be deleted, status: {1}\n{2}");

    /**
     * Schedule-name validation texts follow: blank, invalid, spaces, then duplicates.
     */
    public static final String BLANK_SCHEDULE_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00142",
        "You must specify a schedule name.");
    /**
     * Fixed message for a schedule name with an invalid character, without naming which.
     */
    public static final String INVALID_SCHEDULE_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00143",
        "Please enter a valid schedule name: invalid character entered.");
    /**
     * Fixed message for a schedule name that contains spaces.
     */
    public static final String SPACES_IN_SCHEDULE_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00144",
        "Please enter a valid schedule name: no spaces allowed.");
    /**
     * Duplicate within one list. The indexing form on the next field covers names across servers.
     */
    public static final String DUPLICATE_SCHEDULE_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00145",
        "This schedule name exists in the schedule list.");
    /**
     * Fixed text for a schedule name already used in another server's list.
     */
    public static final String DUPLICATE_INDEXING_SCHEDULE_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00156",
            "Enter a different schedule name. The schedule name you entered exists in another indexing server schedule list. A schedule name must be unique across all indexing servers.");
    /**
     * Status and detail slots, for a failed schedule change.
     */
    public static final String CHANGE_SCHEDULE_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00146",
        "An error occurred while changing schedule, status: {0}\n{1}");
    /**
     * Same two slots, for a failed change to the schedule window.
     */
    public static final String CHANGE_SCHEDULE_PARTIAL_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00147",
        "An error occurred while changing schedule window, status: {0}\n{1}");
    /**
     * Three slots, with the schedule name quoted first.
     */
    public static final String ADD_NAMED_SCHEDULE_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00148",
        "The ''{0}'' schedule could not be added, status: {1}\n{2}");
    /**
     * Three slots. The quoted name comes first, then status and detail for the failed window
     * change.
     */
    public static final String CHANGE_NAMED_SCHEDULE_WINDOW_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00149",
        "The ''{0}'' schedule was successfully created, but an error occurred while changing the start window, status: {1}\n{2}");
    /**
     * Volume-pool validation texts follow: spaces, reserved name, blank, length and characters.
     */
    public static final String SPACES_IN_VOLUME_POOL_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00150",
        "Please enter a valid volume pool name: no spaces allowed.");
    /**
     * {0} is the pool name, printed in single quotes.
     */
    public static final String NONE_VOLUME_POOL_SELECTED_MSG =
        BackupPolicyObject.translate("JnBbpmM00151",
        "The ''{0}'' volume pool may not be used for backup policies or schedules.");
    /**
     * Fixed message for an empty pool entry.
     */
    public static final String BLANK_VOLUME_POOL_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00152",
        "A volume pool must be specified.");
    /**
     * Status and detail for the case where several schedules were added at once.
     */
    public static final String ADD_SCHEDULES_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00153",
        "One or more schedules could not be added to the policy's schedule list, status: {0}\n{1}");
    /**
     * {0} is the length limit. An Integer prints with grouping only from 1000 upward in an English
     * locale.
     */
    public static final String VOLUME_POOL_NAME_TOO_LONG_MSG =
        BackupPolicyObject.translate("JnBbpmM00154",
        "Please enter a valid volume pool name: names must be {0} characters or less.");
    /**
     * Fixed text; the allowed characters are listed in words, not formatted in.
     */
    public static final String VOLUME_POOL_NAME_ILLEGAL_CHAR_MSG =
        BackupPolicyObject.translate("JnBbpmM00155",
        "Please enter a valid volume pool name: names may contain alphanumeric characters, underscore, period, plus, and minus.  Names may not begin with a minus character.");
    /**
     * {0} receives the exception text, inserted verbatim after the colon.
     */
    public static final String EXCEPTION_OCCURRED_MSG =
        BackupPolicyObject.translate("JnBbpmM00160",
        "An exception occurred: {0}");
    /**
     * Three slots: quoted policy, status, detail.
     */
    public static final String MANUAL_BACKUP_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00181",
        "An error occurred while starting manual backup for policy ''{0}'', status: {1}\n{2}");
    /**
     * {0} is the quoted policy and {1} a reason appended after two spaces.
     */
    public static final String MANUAL_BACKUP_UNABLE_TO_DO_MSG =
        BackupPolicyObject.translate("JnBbpmM00182",
        "Unable to do manual backup of policy ''{0}''.  {1}");
    /**
     * Fixed question with no placeholder; both choices are named in its wording.
     */
    public static final String MULTIPLE_MANUAL_BACKUP_QUESTION =
        BackupPolicyObject.translate("JnBbpmM00183",
        "You have chosen multiple policies to initiate manual backups of.  Do you wish to accept the default schedule and client list for each or cancel the initiation of manual backups for all selected policies?");
    /**
     * Two slots: quoted policy, then the server error after a blank line.
     */
    public static final String MANUAL_BACKUP_SERVER_EXCEPTION_MSG =
        BackupPolicyObject.translate("JnBbpmM00184",
        "A server error occurred while starting manual backup for policy ''{0}'':\n\n{1}");
    /**
     * Three literal pieces joined with + into one compile-time constant before translate receives
     * it. The \n at the end of the first two pieces gives the line breaks between sentences.
     */
    public static final String CONFIGURE_SHAREPOINT_HOST_MESSAGE =
        BackupPolicyObject.translate("JnBbpmM00185",
            "For VMware backups that protect SharePoint Server, you must configure the SharePoint credentials for all the SharePoint servers in the farm.\n" +
            "Configure this information in the host properties for the SharePoint client (NetBackup Management > Host Properties > Clients > Windows Client > SharePoint).\n" +
            "If the SharePoint credentials are not configured, NetBackup cannot fully protect the SharePoint farm.");

    //confirmation stuff
    public static final String DELETE_FILE_CONFIRM_MSG =
        BackupPolicyObject.translate("JnBbpmM00190",
        "Are you sure you want to delete the selected items from the selection list for the policy, ''{0}'', on {1}?");
    /**
     * No placeholder. DELETE_SCHEDULES_CONFIRM_MSG near the end takes the list of names in {0}
     * instead.
     */
    public static final String DELETE_SCHEDULE_CONFIRM_MSG =
        BackupPolicyObject.translate("JnBbpmM00191",
        "Are you sure you want to delete the selected schedules?");
   // Message strings

   public final static String DELETE_CLIENT_CONFIRM_MSG = BackupPolicyObject.translate("JnBbpmM00192", "Are you sure you want to delete the selected clients from the client list for the policy, ''{0}'', on {1}?");

   /**
    * Header pair for the component database selection panel: a short header here, then a longer
    * instruction on the next field.
    */
   public final static String EXCHANGE_PANEL_HEADER_MSG                = BackupPolicyObject.translate( "JnBbpmM00200", "Microsoft Exchange Server component database selection" );
   /**
    * Instruction text with no placeholder, looked up under the key after the header's.
    */
   public final static String EXCHANGE_PANEL_VERBOSE_HEADER_MSG        = BackupPolicyObject.translate( "JnBbpmM00201", "Check the Microsoft Exchange Server database components to back up." );

   /**
    * {0} and {1} are the lower and upper limits. Integer arguments are grouped, so 99999 prints as
    * "99,999" in an English locale, while String arguments keep their digits.
    */
   public final static String INVALID_PRIORITY_RANGE_MSG               = BackupPolicyObject.translate( "JnBbpmM00210", "Invalid Job Priority:\n\nPlease enter an integer between {0} and {1}.");
   /**
    * Used for input that is not an integer at all, as opposed to the out-of-range case above.
    */
   public final static String INVALID_PRIORITY_MSG                     = BackupPolicyObject.translate( "JnBbpmM00211", "Invalid Job Priority:\n\nPlease enter an integer." );
   /**
    * Range form for the jobs-per-policy entry; the same two bound slots as the priority message.
    */
   public final static String INVALID_MAX_JOBS_PER_CLASS_RANGE_MSG     = BackupPolicyObject.translate( "JnBbpmM00212", "Invalid Maximum Jobs Per Policy:\n\nPlease enter an integer between {0} and {1}.");
   /**
    * Non-integer form for the same entry.
    */
   public final static String INVALID_MAX_JOBS_PER_CLASS_MSG           = BackupPolicyObject.translate( "JnBbpmM00213", "Invalid Maximum Jobs Per Policy:\n\nPlease enter an integer." );

   /**
    * Per-item outcome texts for the report introduced by COMPATIBILITY_WARNING_MSG: here {0} is
    * the old value and {1} the new one; DELETE_MSG, NO_CHANGE_MSG and ADD_MSG take no arguments.
    */
   public final static String CHANGE_MSG           = BackupPolicyObject.translate( "JnBbpmM00230", "Will be changed from {0} to {1}." );
   /**
    * Fixed outcome text with no slot.
    */
   public final static String DELETE_MSG           = BackupPolicyObject.translate( "JnBbpmM00231", "Will be deleted." );
   /**
    * Fixed outcome text with no slot.
    */
   public final static String NO_CHANGE_MSG        = BackupPolicyObject.translate( "JnBbpmM00232", "None." );
   /**
    * Group header with no slot.
    */
   public final static String SCRIPT_TO_FILE_HEADER= BackupPolicyObject.translate( "JnBbpmM00233", "These scripts should be replaced with a file list:");
   /**
    * {0} is the name of the script kind that replaces the file paths.
    */
   public final static String FILE_TO_SCRIPT_HEADER= BackupPolicyObject.translate( "JnBbpmM00234", "These filepaths should be replaced with {0} scripts:");
   /**
    * {0} is the old script kind and {1} the new one.
    */
   public final static String SCRIPT_TO_SCRIPT_HEADER= BackupPolicyObject.translate( "JnBbpmM00235", "These {0} scripts should be replaced with {1} scripts:");
   /**
    * Fixed outcome text with no slot.
    */
   public final static String ADD_MSG              = BackupPolicyObject.translate( "JnBbpmM00236", "Will be added." );
   /**
    * {0} is the current policy type and {1} the target type.
    */
   public final static String COMPATIBILITY_WARNING_MSG = BackupPolicyObject.translate( "JnBbpmM00237", "Because the {0} policy type is not compatible with the {1} policy type, the following actions will occur:" );

   /**
    * Lower-case fragment with no punctuation, so it reads as a piece to be placed inside a longer
    * message.
    */
   public final static String CANNOT_CONNECT_ON_SOCKET_MSG  = BackupPolicyObject.translate( "JnBbpmM00250", "cannot connect on socket" );

   /**
    * {0} is the unsaved pathname or directive, set off by a blank line on both sides.
    */
   public final static String ABORT_FILE_CHANGE_MSG = BackupPolicyObject.translate( "JnBbpmM00280", "You are editing the following pathname or directive and have not added it to the list:\n\n{0}\n\nDo you want to include it in the list?" );

   /**
    * {0} is the server name, printed in single quotes through the doubled apostrophes.
    */
   public final static String NO_CLASS_ATT_DEFS_FOR_WIZARD_MSG = BackupPolicyObject.translate( "JnBbpmM00290", "The Backup Policy configuration wizard can not be started. Policy attribute information (Class_att_defs) for master server ''{0}'' is unavailable.");
   /**
    * Fixed question with no placeholder.
    */
   public final static String ASK_IF_WIZARD_RESTART_MSG        = BackupPolicyObject.translate( "JnBbpmM00291", "Would you like to create another NetBackup policy?");

   /**
    * {0} appears twice, both times in single quotes, so "pol1", 4, "detail" prints 'pol1' in both
    * places; {1} is the status and {2} the detail.
    */
   public final static String ADD_CLASS_ATTRIBUTE_CHANGE_FAILED_MSG                 = BackupPolicyObject.translate( "JnBbpmM00300", "Successfully added policy ''{0}'', but was unable to change its attributes; status {1}\n{2}\n\nWill delete ''{0}''.");
   /**
    * Two slots: {0} appears twice, and {1} is the server error between blank lines.
    */
   public final static String ADD_CLASS_ATTRIBUTE_CHANGE_SERVER_EXCEPTION_MSG       = BackupPolicyObject.translate( "JnBbpmM00301", "Successfully added policy ''{0}'', but was unable to change its attributes as the result of a server error.\n\n{1}\n\nWill delete ''{0}''.");

   /**
    * {0} is the limit on remote clients; as an Integer it prints with grouping from 1000 up.
    */
   public final static String CLIENT_LIMIT_EXCEEDED_MSG                             = BackupPolicyObject.translate( "JnBbpmM00310", "This client can not be added because it would exceed the limit of {0} remote clients for this server.");

   /**
    * Three slots: quoted policy, then the status and its text after a blank line.
    */
   public final static String READ_CLASS_CONFIG_FAILED_MSG          = BackupPolicyObject.translate( "JnBbpmM00320", "An error occurred while reading configuration information for policy ''{0}''.\n\nError status {1}: {2}");
   /**
    * Two slots: quoted policy, then the server error after a blank line.
    */
   public final static String READ_CLASS_SERVER_ERROR_MSG           = BackupPolicyObject.translate( "JnBbpmM00321", "A server error occurred while reading configuration information for policy ''{0}'':\n\n{1}");
   /**
    * The escaped double quotes around Yes and No are part of the text; there is no placeholder.
    */
   public final static String CONFIRM_SAVE_ATTRIBUTES_MSG           = BackupPolicyObject.translate( "JnBbpmM00330", "You made changes to 1 or more policy attributes. Before you exit this tab your changes should be saved.\n\nSelect \"Yes\" to save the changes. If you select \"No\" your changes will be discarded.");
   
   /**
    * One of a pair of confirmations, for switching selection from automatic to manual; the next
    * field covers the reverse switch.
    */
   public final static String CONFIRM_SAVE_VM_SELECTION_CHANGE_TO_MANUAL                 = BackupPolicyObject.translate( "JnBbpmM00Vms", "You are about to change virtual machine selection from Automatic to Manual.\nAll settings for automatic virtual machine selection will be lost.\n\nSelect \"Yes\" To continue. Select \"No\" To exit." );
   /**
    * Reverse-direction twin of the confirmation above, with the same escaped quotes and no
    * placeholder.
    */
   public final static String CONFIRM_SAVE_VM_SELECTION_CHANGE_TO_AUTOMATIC                 = BackupPolicyObject.translate( "JnBbpmM01Vms", "You are about to change virtual machine selection from Manual to Automatic.\nAll settings for manual virtual machine selection will be lost.\n\nSelect \"Yes\" To continue. Select \"No\" To exit." );
   
   /**
    * Fixed confirmation with the same escaped Yes and No as CONFIRM_SAVE_ATTRIBUTES_MSG.
    */
   public final static String CONFIRM_SAVE_LIVEUP_ATTRIBUTES_MSG    = BackupPolicyObject.translate( "JnBbpmM00331", "Live update policy attributes are not saved. Before you exit this dialog your changes should be saved.\n\nSelect \"Yes\" to save the changes. If you select \"No\" your changes will be discarded.");

   /**
    * Fixed confirmation with escaped quotes around the button names.
    */
   public final static String CONFIRM_SAVE_CLIENTS_MSG              = BackupPolicyObject.translate( "JnBbpmM00332", "You have changed certain information associated with the clients.\n\nClick \"Yes\" to save the changes. Click \"No\" to exit the tab without saving the changes.");


   /**
    * Holds single apostrophes around a list name and no placeholder. It reads as written only when
    * shown unformatted; adding a placeholder would require doubling those apostrophes.
    */
   public final static String START_WINDOW_MSG                      = BackupPolicyObject.translate( "JnBbpmM00340", "To define a time window during which jobs can start, select a day, and enter a start time. Then enter either the end day and time, or the duration.\n\nTo select an existing time window, move your mouse over the time window and click to select it, or select the day from the 'Start Day' list.\n\nTo change the increments available for selecting start times or end times, change the value in the Resolution field.");

   /**
    * Warning texts without placeholders; the three that follow are of the same kind.
    */
   public final static String CALENDAR_SCHEDULING_NOT_ENABLED_MSG   = BackupPolicyObject.translate( "JnBbpmM00350", "Warning: attempting to set a calendar scheduling option, but calendar scheduling is currently not allowed in Class_att_defs.");
   /**
    * Fixed warning text about multiple copies being disallowed for the policy type.
    */
   public final static String MULTIPLE_COPIES_NOT_ENABLED_MSG       = BackupPolicyObject.translate( "JnBbpmM00351", "Warning: attempting to set a tape twinning option, but tape twinning is currently not allowed for this policy type in Class_att_defs.");
   /**
    * Fixed warning text about multiple copies being disallowed on policies.
    */
   public final static String CLASS_MULTIPLE_COPIES_NOT_ALLOWED_MSG = BackupPolicyObject.translate( "JnBbpmM00352", "Warning: attempting to set a tape twinning option, but tape twinning is currently not allowed on policies.");
   /**
    * Fixed warning; the allowed counts are written out in words.
    */
   public final static String ILLEGAL_SCHEDULE_COPY_COUNT_MSG       = BackupPolicyObject.translate( "JnBbpmM00353", "Warning: setting an invalid copy count of 1 for a schedule, valid values are 0 or greater than 1.");
   /**
    * Yes or no question with no placeholder.
    */
   public final static String CONFIRM_FROZEN_IMAGE_VALIDATION_MSG   = BackupPolicyObject.translate( "JnBbpmM00360", "Would you like to validate that the clients specified in this policy have been configured for snapshot backups?");
   /**
    * {0} is the exception text after a blank line.
    */
   public final static String SERVER_EXCEPTION_DURING_VALIDATION_MSG= BackupPolicyObject.translate( "JnBbpmM00361", "An exception occurred while attempting configuration validation. Validation could not be performed.\n\nException: {0}");
   /**
    * Long headline that ends by pointing to details shown below it; it takes no placeholder.
    */
   public final static String FROZEN_IMAGE_VALIDATION_ERROR_HEADLINE_MSG = BackupPolicyObject.translate( "JnBbpmM00362", "There was an error found with the snapshot configuration on one or more of the clients specified in this policy. Snapshot backups cannot be performed on these clients until they are configured correctly. You must configure the clients for snapshot backups.\n\nRefer to the information below for details." );
   /**
    * Fixed question shown after validation errors.
    */
   public final static String VALIDATOR_DEFAULT_CONFIRMATION_MSG    = BackupPolicyObject.translate( "JnBbpmM00363", "Do you want to ignore the error(s)?" );
   /**
    * Resolved through translateDefaultBundle, unlike the validator texts above.
    */
   public final static String REFRESH_CONFIRM_MSG                   = ResourceTranslator.translateDefaultBundle( "JnBbpmM00370", "It may take several seconds to load all the data. Would you like to proceed?" );
   /**
    * Two slots, both quoted: the storage unit in {0} and the missing schedule in {1}.
    */
   public final static String DSSU_COPY_SCHEDULE_DOESNT_EXIST_MSG   = ResourceTranslator.translateDefaultBundle( "JnBbpmM00381", "Unable to copy schedule for disk staging storage unit ''{0}'', the ''{1}'' schedule does not exist." ) ;
   /**
    * Fixed message for an empty data mover entry.
    */
   public final static String BLANK_DATA_MOVER_MSG                  = BackupPolicyObject.translate( "JnBbpmM00390", "A data mover must be specified." );
   /**
    * Fixed message for an empty alternate client entry.
    */
   public final static String BLANK_ALTERNATE_CLIENT_MSG            = BackupPolicyObject.translate( "JnBbpmM00391", "An alternate client must be specified." );
   /**
    * Fixed message for an alternate client name that contains spaces.
    */
   public final static String SPACES_IN_ALTERNATE_CLIENT_MSG        = BackupPolicyObject.translate( "JnBbpmM00392", "Please enter a valid alternate client: no spaces allowed.");
   
   /**
    * Fixed message for an empty virtual-machine backup host entry.
    */
   public final static String BLANK_VMPROXY_MSG                  = BackupPolicyObject.translate( "JnBbpmM00413", "A VMware backup host must be specified." );
   /**
    * Fixed message for a backup host name that contains spaces.
    */
   public final static String SPACES_IN_BLANK_VMPROXY_MSG        = BackupPolicyObject.translate( "JnBbpmM00414", "Please enter a valid VMware backup host: no spaces allowed.");   
   /**
    * {0} is a policy type name; the text is looked up through translateDefaultBundle.
    */
   public final static String INVALID_FILE_RECOVERY              		= ResourceTranslator.translateDefaultBundle( "JnBbpmM00450", "File recovery from VM backup has to be enabled for {0} Policy to support indexing" );
   /**
    * Fixed text with no placeholder.
    */
   public final static String INVALID_VMWARE_APP_PROTECTION         = ResourceTranslator.translateDefaultBundle( "JnBbpmM00451", "Indexing is not supported for VMWare application protection" );
   
   /**
    * {0} is the method name, printed bare between commas.
    */
   public final static String SNAPSHOT_METHOD_INCOMPATIBLE_MSG      = ResourceTranslator.translateDefaultBundle( "JnBbpmM00393", "The previously configured snapshot method, {0}, is not compatible with the current policy attributes." );
   /**
    * Three slots: the quoted policy, then the status and text on the next line.
    */
   public final static String SNAPSHOT_METHODS_UNAVAILABLE_MSG      = ResourceTranslator.translateDefaultBundle( "JnBbpmM00394", "Unable to retrieve snapshot methods for policy ''{0}'',\n Error status {1}: {2}." );
   /**
    * Two slots: the quoted method and the cause on the next line.
    */
   public final static String SNAPSHOT_PARAMETERS_EXCEPTION_MSG     = ResourceTranslator.translateDefaultBundle( "JnBbpmM00395", "Unable to retrieve snapshot parameters for method ''{0}'',\n{1}." );
   /**
    * {0} is the method, in single quotes.
    */
   public final static String UNSUPPORTED_SNAPSHOT_METHOD_MSG       = ResourceTranslator.translateDefaultBundle( "JnBbpmM00396", "''{0}'' is an unsupported snapshot method." );
   /**
    * {0} is the method, printed bare.
    */
   public final static String SNAPSHOT_METHOD_INFO_FAILURE_MSG      = ResourceTranslator.translateDefaultBundle( "JnBbpmM00397", "Snapshot method information is not available for method {0}." );
   /**
    * {0} is the rejected entry in single quotes; {1} and {2} are the bounds on the next line.
    */
   public final static String INVALID_CHECKPOINT_INTERVAL_MSG       = ResourceTranslator.translateDefaultBundle( "JnBbpmM00401", "''{0}'' is invalid for the checkpoint interval.\nPlease enter a value between {1} and {2}." );
   /**
    * {0} is the character, in single quotes; the name-validation messages above use double quotes
    * instead.
    */
   public final static String ILLEGAL_KEYWORD_PHRASE_CHAR_MSG       = ResourceTranslator.translateDefaultBundle( "JnBbpmM00402", "The ''{0}'' character can not be used in a keyword." );
   /**
    * Holds single apostrophes and no placeholder, so it reads right only when shown unformatted.
    */
   public final static String ILLEGAL_SNAPSHOT_METHOD               = ResourceTranslator.translateDefaultBundle( "JnBbpmM00403", "Please select a valid snapshot method using 'Snapshot Client Options'." );
   /**
    * Fixed message with no placeholder.
    */
   public final static String INVALID_HYPERVNAME                    = ResourceTranslator.translateDefaultBundle( "JnBbINVhyper", "Please enter a valid Hyper-V machine name" );
   
   /**
    * {0} names the schedule type.
    */
   public final static String VAULT_OVERRIDE_STORAGE_VOLUME_POOL_MSG= ResourceTranslator.translateDefaultBundle( "JnBbpmM00410", "You must configure multiple copies or override the policy storage unit and the policy volume pool when defining a {0} schedule." );
   
   /**
    * Fixed text with no placeholder.
    */
   public final static String INVALID_VIRTUAL_BACKUP_SCHEDULE       = ResourceTranslator.translateDefaultBundle( "JnBbpmM00415", "Invalid type of backup selected. Incremental backups are not allowed in case of Full virtual machine backup." );
   /**
    * Holds single apostrophes around a schedule setting and no placeholder.
    */
   public final static String INVALID_SNAPSHOT_SCHEDULE             = ResourceTranslator.translateDefaultBundle( "JnBbpmM00416", "The storage lifecycle policy specified in this backup policies attribute will not apply to a schedule that does 'Snapshots only'." );
   /**
    * Ends in two newlines, so whatever text is joined after it starts after a blank line.
    */
   public final static String DAG_PERFORM_SNAPSHOT_VALIDATION       = ResourceTranslator.translateDefaultBundle( "JnBbpmM00417", "NetBackup encountered an error with the snapshot configuration in the policy. Snapshots backups cannot be performed until you configure the policy correctly. See the information below for details:\n\n" );
   /**
    * The escapes \\ and \" produce one backslash followed by a closing double quote at the end of
    * the quoted directive. The text also ends in two newlines.
    */
   public final static String DAG_PERFORM_SNAPSHOT_VALIDATION1      = ResourceTranslator.translateDefaultBundle( "JnBbpmM00418", "You included the directive \"Microsoft Exchange Database Availability Groups:\\\" in the Backup Selections list. Please make the following changes on the attributes tab:\n\n" );
   /**
    * Ends in a newline, so a following line starts fresh.
    */
   public final static String DAG_PERFORM_SNAPSHOT_MSG              = ResourceTranslator.translateDefaultBundle( "JnBbpmM00419", "Check \"Perform snapshot backups\".\n" );
   /**
    * Fixed instruction with escaped quotes and no trailing newline.
    */
   public final static String DAG_RETAIN_SNAPSHOTS_MSG              = ResourceTranslator.translateDefaultBundle( "JnBbpmM00420", "Uncheck \"Retain snapshot for Instant Recovery or SLP management\" and \"Perform off-host backup\"." );
   /**
    * Fixed instruction with escaped quotes around the button name.
    */
   public final static String DAG_SNAPSHOT_OPTIONS_MSG              = ResourceTranslator.translateDefaultBundle( "JnBbpmM00421", "Click \"Snapshot Client Options\" and select the snapshot method you want to use." );
   /**
    * Fixed text with no placeholder.
    */
   public final static String ERR_TIR_DESELECTED_WITH_SYNTHETICBKUP = ResourceTranslator.translateDefaultBundle( "JnBbpmM00422", "True Image Restore with move detection cannot be deselected if there are synthetic schedules." );
   
   /**
    * Holds a directive name in single apostrophes and no placeholder.
    */
   public final static String VMWARE_BACKUP_VALIDATION              = ResourceTranslator.translateDefaultBundle( "JnBbpmM00423", "For Full VM backup or Mapped Full VM backup selection, only 'ALL_LOCAL_DRIVES' is allowed. You cannot enter any individual drive letters for backup selections." );
   /**
    * Fixed text with no placeholder.
    */
   public final static String ERR_POL_SCH_MULTCOPIES_NOTALLOWED   = ResourceTranslator.translateDefaultBundle( "JnBbpmM00424", "One or more schedules has multiple copies enabled. Multiple copies option cannot be configured with storage lifecycle policies selected on policy attributes." );
   /**
    * Fixed text with no placeholder.
    */
   public final static String INVALID_SNAPSHOT_SCHEDULE_SNAPDUPE   = ResourceTranslator.translateDefaultBundle( "JnBbpmM00425", "Synthetic or user archive schedule is not compatible with a storage lifecycle policy that performs snapshot-to-NetBackup image operations." );
   /**
    * {0} is the policy type.
    */
   public final static String INVALID_CLASSTYPE_FOR__SNAPDUPE    = ResourceTranslator.translateDefaultBundle( "JnBbpmM00426", "Policy type {0} is not compatible with a storage lifecycle policy that performs snapshot-to-NetBackup image operations." );
   /**
    * {0} is the storage name; the rest mentions a check box in single apostrophes. Since the text
    * has a slot, those apostrophes would act as quote marks if it is passed through MessageFormat.
    */
   public final static String INVALID_DATA_STREAM_SET_FOR_SNAPDUPE= ResourceTranslator.translateDefaultBundle( "JnBbpmM00427", "Policy storage {0} is of type SnapDupe. The 'Allow multiple data streams' check box should not be selected, because multi-streaming is not supported with the SnapDupe type of policy storage." );
   
   /**
    * {0} is the character, shown between double quotes, as in the policy-name messages.
    */
   public final static String INVALID_CHAR_IN_CLIENT_NAME_MSG   = BackupPolicyObject.translate( "JnBbpmM00428", "The \"{0}\" character can not be used in a client name." );
   
   /**
    * Fixed prompt with no placeholder.
    */
   public final static String INVALID_INDEXING_SERVER               = BackupPolicyObject.translate( "JnBbpmM00438", "Please select the associated indexing server" );
   
   /**
    * Text-file import texts follow. {0} here is the file path.
    */
   public final static String FILE_NAME_LABEL                   = BackupPolicyObject.translate( "JnBbpmM00429", "Text file: {0}" );
   /**
    * {0} is the total number of clients read from the file.
    */
   public final static String CLIENT_COUNT_LABEL                = BackupPolicyObject.translate( "JnBbpmM00430", "Select from the clients in the text file (Total - {0})" );
   /**
    * {0} is the file path; the explanation starts on the next line.
    */
   public final static String FILE_READ_ERROR                   = BackupPolicyObject.translate( "JnBbpmM00431", "Text file: {0} \nThe text file has some problems. The content of file/client list cannot be shown." );
   /**
    * {0} is the current count and {1} the total, so 3 and 40 give "Importing 3 of 40 clients".
    */
   public final static String ADD_CLIENTS_BUSY_MSG              = BackupPolicyObject.translate( "JnBbpmM00432", "Importing {0} of {1} clients");
   /**
    * Fixed prompt for an empty file path.
    */
   public final static String EMPTY_FILE_NAME                   = BackupPolicyObject.translate( "JnBbpmM00433", "Please enter complete path to client list text file" );
   /**
    * {0} is the number selected and {1} the number that failed.
    */
   public final static String ADD_CLIENT_ERROR_MSG              = BackupPolicyObject.translate( "JnBbpmM00434", "You selected {0} client(s) to import. The following {1} client(s) could not be added due to errors.");
   /**
    * {0} is the path that was not found.
    */
   public final static String FILE_NOT_FOUND_ERROR_MSG          = BackupPolicyObject.translate( "JnBbpmM00435", "File not found: {0}");
   /**
    * Three literal pieces joined into one constant before translate. The text ends with a
    * question, separated from the body by a blank line.
    */
   public final static String FB_WIN_TO_VMWARE_MIGRATION_WARNING_MSG = 	BackupPolicyObject.translate( "JnBbpmM00436", "You are changing the policy type from FlashBackup-Windows to VMware. " 
																		 + "This requires NetBackup 7.5 clients and servers, or greater. VCB is not supported by the new policy type, and those settings will be lost. All other policy settings will be retained.\n\n" 
																		 + "Would you like to continue?" );  	
   
   /**
    * Fixed message with no placeholder.
    */
   public final static String VM_SNAPSHOT_METHOD_SELECTION_ERROR = BackupPolicyObject.translate( "JnBbpmM00437", "Please select at least one VM Snapshot Access method" );
   /**
    * Built the same way as the earlier type-change warning, from three joined literals ending in a
    * question.
    */
   public final static String FB_WIN_TO_HYPERV_MIGRATION_WARNING_MSG = 	BackupPolicyObject.translate( "JnBbpmM00439", 
           "You are changing the policy type from FlashBackup-Windows to Hyper-V. " 
           + "This requires NetBackup 7.5 clients and servers, or greater. The existing policy settings will be retained.\n\n" 
           + "Would you like to continue?" );  	
   
   /**
    * Fixed question with no placeholder.
    */
   public final static String WARNING_CORRECTION_POLICY = BackupPolicyObject.translate( "JnBbpmM00444", "Do you want to close dialog without correction in invalid Policy?");
   
   // Accelerator
   public final static String ERROR_STORAGE_UNIT_NOT_SUPPORTED_IN_SCHEDULE = BackupPolicyObject.translate( "JnBbpmM00440", "The storage unit selected for this schedule does not support the Accelerator.\n\n");
   /**
    * Two literals joined into one. The first ends in a newline and the second begins with a space,
    * so the list starts on a new line indented by one space.
    */
   public final static String ERROR_INVALID_STORAGE_UNIT_FOR_ACCELERATOR =             BackupPolicyObject.translate( "JnBbpmM00441", "To use the Accelerator, select storage units from a supported storage server:\n"+
                                                                                       " PureDisk Deduplication (PDDO), Media Server Deduplication (MSDP), Symantec clouds and other qualified storage servers.");
   /**
    * The first piece has no trailing space and the second starts with a newline, so the
    * parenthetical begins on a new line; the text ends with two newlines.
    */
   public final static String ERROR_STORAGE_UNIT_NOT_SUPPORTED_IN_SCHEDULE_FOR_POLICY = BackupPolicyObject.translate( "JnBbpmM00442", "The storage unit selected in one or more schedules"+
                                                                                       "\n (for \"Override policy storage selection\") does not support the Accelerator.\n\n");
   /**
    * Ends with two newlines, like ERROR_STORAGE_UNIT_NOT_SUPPORTED_IN_SCHEDULE.
    */
   public final static String ERROR_STORAGE_UNIT_NOT_SUPPORTED_IN_POLICY = BackupPolicyObject.translate( "JnBbpmM00443", "The storage unit selected in this policy does not support the Accelerator.\n\n"); 

   /**
    * Starts with two newlines and ends with one, so joining it after another message leaves a
    * blank line before it and starts whatever follows on a new line.
    */
   public final static String ERR_SUPPORTED_STORAGE_SERVERS_AVAILABLE =  BackupPolicyObject.translate( "JnBbpmM00446", "\n\nCurrently configured and supported storage servers are:\n"); 
   /**
    * Also starts with two newlines, so it can be appended after another message with a blank line
    * between them.
    */
   public final static String ERR_SUPPORTED_STORAGE_GROUP_MSG = BackupPolicyObject.translate( "JnBpmM00444", "\n\nStorage Unit group is supported in failover mode only.");
   
   /**
    * Fixed warning with no placeholder.
    */
   public final static String VMWARE_2_RD_HARDWARE_SNAPSHOT_MIGRATION_WARNING_MSG = 	BackupPolicyObject.translate( "JnBbpmM00447", 
	          "You selected a hardware snapshot for VMware. Some of the options on the VMware tab do not apply or are not supported with this configuration.");
   
   /**
    * Fixed error text with no placeholder.
    */
   public final static String VMWARE_HARDWARE_SNAPSHOT_ERROR_MSG = BackupPolicyObject.translate( "JnBbpmM00448", "Hardware snapshot for VMWare failed to load.");
   
   /**
    * {0} names the kind of selection. {1} sits right after the period with no separator, so any
    * text passed there must bring its own leading spacing, as AUX_ORACLE_STRING does with its two
    * newlines.
    */
   public final static String CONFIRM_SAVE_INSTANCE_SELECTION   = BackupPolicyObject.translate( "JnBbpmM00452", "Existing Backup Selections and {0} Selections will be erased if you select this option.{1} \n\n Do you want to proceed?" );
   
   /**
    * Begins with two newlines, which fits it for the {1} slot of CONFIRM_SAVE_INSTANCE_SELECTION.
    */
   public final static String AUX_ORACLE_STRING                 = BackupPolicyObject.translate( "JnBbpmM00453", "\n\nThe Oracle tab will also be removed since those options must now be set in the RMAN script supplied by the user." );

   /**
    * Menu texts with an ellipsis before the bar suffix.
    */
   public static final String MENU_MANUAL_BACKUP                = BackupPolicyObject.translate( "JnBbpmMN0000", "Manual Backup...|M" );
   /**
    * Menu text without a suffix.
    */
   public static final String MENU_START_SESSION                = BackupPolicyObject.translate( "JnBbpmMN0001", "Start Session" );

   /**
    * Qualified with this interface's own name, which resolves to the inherited MN_Activate; the
    * result equals plain MN_Activate.
    */
   public static final String MENU_ACTIVATE                     = LocalizedString.MN_Activate;
   /**
    * Same qualified form, here for the inherited MN_Deactivate.
    */
   public static final String MENU_DEACTIVATE                   = LocalizedString.MN_Deactivate;

   /**
    * Menu text looked up here, with suffix A.
    */
   public static final String MENU_ABOUT                        = BackupPolicyObject.translate( "JnBbpmMN0010", "About Policies Utility|A" );
	/**
	 * Menu text with an ellipsis and suffix S.
	 */
	public static final String MENU_INSTALL_SOFTWARE = BackupPolicyObject.translate ("JnBbpmMN0020", "Install UNIX Client Software...|S");
	/**
	 * Inherited menu alias; the text is defined with MN_Actions.
	 */
	public static final String MENU_ACTIONS = MN_Actions;
	/**
	 * The dollar sign is a legal character in a Java identifier, and the name is used as written.
	 */
	public static final String MENU_CHANGE$ = MNe_Change;
	public static final String MENU_CLASS = MN_Class;
	/**
	 * Looked up here rather than inherited, with suffix Y.
	 */
	public static final String MENU_COPYTO = BackupPolicyObject.translate ("JnBbpmMN0030", "Copy To New...|Y");
	public static final String MENU_DELETE = MN_Delete;
	public static final String MENU_EDIT = MN_Edit;
	public static final String MENU_HELP = MN_Help;
	/**
	 * Another dollar-sign name, aliasing the inherited MNe_Insert.
	 */
	public static final String MENU_INSERT$ = MNe_Insert;
	public static final String MENU_HELP_TOPICS = MN_Help_Topics;
	public static final String MENU_REFRESH = MN_Refresh;
	public static final String MENU_VIEW = MN_View;
	/**
	 * Two bar-separated parts follow the words, a letter and then "control N"; no other text in
	 * this interface has a part after the letter.
	 */
	public static final String MENU_NEW_POLICY = BackupPolicyObject.translate ("JnBbpmMN0060", "Policy...|N|control N"); 
	/**
	 * Menu text with an ellipsis and suffix S.
	 */
	public static final String MENU_NEW_SCHEDULE = BackupPolicyObject.translate ("JnBbpmMN0061", "Schedule...|S");
	/**
	 * Menu text with an ellipsis and suffix C.
	 */
	public static final String MENU_NEW_CLIENT = BackupPolicyObject.translate ("JnBbpmMN0062", "Client...|C");
	/**
	 * Menu text with an ellipsis and suffix B.
	 */
	public static final String MENU_NEW_BACKUP_SELECTION = BackupPolicyObject.translate ("JnBbpmMN0063", "Backup Selection...|B");
	/**
	 * Read from vrts.nbu.admin.LocalizedConstants, a different type from the imported
	 * vrts.nbu.LocalizedConstants. The unqualified TT_Copy on the next line resolves through this
	 * interface's own supertypes instead.
	 */
	public static final String TOOLTIP_CHANGE = vrts.nbu.admin.LocalizedConstants.TT_Change;	
	public static final String TOOLTIP_COPY = TT_Copy;	
	/**
	 * Qualified the same way as TOOLTIP_CHANGE, so it reads vrts.nbu.admin.LocalizedConstants.
	 */
	public static final String TOOLTIP_DELETE = vrts.nbu.admin.LocalizedConstants.TT_Delete;
	public static final String TOOLTIP_HELP = TT_Help;
	public static final String TOOLTIP_INSERT = TT_Insert;
    /**
     * Also qualified, so its value comes from vrts.nbu.admin.LocalizedConstants rather than an
     * inherited TT_New.
     */
    public static final String TOOLTIP_NEW = vrts.nbu.admin.LocalizedConstants.TT_New;
    /**
     * Tooltip texts carry no bar suffix; this one and those that follow are looked up here.
     */
    public static final String TOOLTIP_REFRESH = BackupPolicyObject.translate ("JnBbpmTT0000", "Reload all policy data and refresh display");
	/**
	 * Plain tooltip with no placeholder, so it names no policy.
	 */
	public static final String TOOLTIP_CHANGE_ATTRIBUTES	= BackupPolicyObject.translate ("JnBbpmTT0010", "Change policy attributes");
	public static final String TOOLTIP_CHANGE_A_CLASS	= BackupPolicyObject.translate ("JnBbpmTT0011", "Change a policy");
	public static final String TOOLTIP_CHANGE_CLASS	= BackupPolicyObject.translate ("JnBbpmTT0012", "Change this policy");
	public static final String TOOLTIP_CHANGE_SCHEDULE	= BackupPolicyObject.translate ("JnBbpmTT0013", "Change schedule");
	public static final String TOOLTIP_CHANGE_BACKUP_SELECTION	= BackupPolicyObject.translate ("JnBbpmTT0014", "Change backup selection");
	public static final String TOOLTIP_CHANGE_CLIENT	= BackupPolicyObject.translate ("JnBbpmTT0015", "Change client");
	/**
	 * Tooltip with no placeholder, so it names no policy.
	 */
	public static final String TOOLTIP_NEW_SCHEDULE = BackupPolicyObject.translate ("JnBbpmTT0020", "Add new schedules to policy");
	public static final String TOOLTIP_NEW_BACKUP_SELECTION = BackupPolicyObject.translate ("JnBbpmTT0021", "Add new backup selections to policy");
	public static final String TOOLTIP_NEW_CLIENT = BackupPolicyObject.translate ("JnBbpmTT0022", "Add new clients to policy");
  /**
   * Instance counterpart of TOOLTIP_NEW_CLIENT under its own key.
   */
  public static final String TOOLTIP_NEW_INSTANCE = BackupPolicyObject.translate ("JnBbpmTT0081", "Add new instances to policy");
	public static final String TOOLTIP_NEW_CLASS	= BackupPolicyObject.translate ("JnBbpmTT0023", "Add new policy");
	public static final String TOOLTIP_COPY_CLASS	= BackupPolicyObject.translate ("JnBbpmTT0030", "Copy policy");
	public static final String TOOLTIP_COPY_SCHEDULE	= BackupPolicyObject.translate ("JnBbpmTT0031", "Copy schedule");
	public static final String TOOLTIP_DELETE_CLASS	= BackupPolicyObject.translate ("JnBbpmTT0040", "Delete policy");	
	public static final String TOOLTIP_DELETE_SCHEDULE	= BackupPolicyObject.translate ("JnBbpmTT0041", "Delete schedule from policy");
	public static final String TOOLTIP_DELETE_BACKUP_SELECTION	= BackupPolicyObject.translate ("JnBbpmTT0042", "Delete backup selection from policy");	
	public static final String TOOLTIP_DELETE_CLIENT	= BackupPolicyObject.translate ("JnBbpmTT0043", "Delete client from policy");
	/**
	 * Fixed tooltip text that names no item.
	 */
	public static final String TOOLTIP_INSERT_BACKUP_SELECTION = BackupPolicyObject.translate ("JnBbpmTT0060", "Insert new backup selections before the selected item");
	/**
	 * Fixed tooltip with no placeholder.
	 */
	public static final String TOOLTIP_ALLOW_FROZEN_IMAGE_CHECKBOX	= BackupPolicyObject.translate ("JnBbpmTT0070", "Requires snapshot configuration on the Clients tab");	
     /**
      * Short tooltip under its own key.
      */
     public static final String TOOLTIP_DIRECTIVES_BUTTON =BackupPolicyObject.translate ("JnBbpmTT0080", "Directives"); 
	/**
	 * {0} and {1} are the opening day and time, {2} and {3} the closing day and time, so Sunday,
	 * 22:00, Monday, 04:00 gives "Window opens on Sunday at 22:00 and closes on Monday at 04:00".
	 */
	public static final String TOOLTIP_FORMAT_START_WINDOW = BackupPolicyObject.translate ("JnBbpmTTF000", "Window opens on {0} at {1} and closes on {2} at {3}");
	/**
	 * Same four slots, with "the following" before {2}, for a closing day that falls in a later
	 * occurrence of that day.
	 */
	public static final String TOOLTIP_FORMAT_EXTENDED_START_WINDOW = BackupPolicyObject.translate ("JnBbpmTTF001", "Window opens on {0} at {1} and closes the following {2} at {3}");
    
    /**
     * Tab captions that alias inherited TB_ constants.
     */
    public static final String TAB_ATTRIBUTES = TB_Attributes;
	public static final String TAB_SCHEDULES = TB_Schedules;
	public static final String TAB_SELECTIONS = TB_Backup_Selections; 
	public static final String TAB_CLIENTS = TB_Clients; 
	public static final String TAB_DISASTER_RECOVERY = TB_Disaster_Recovery; 
    /**
     * Read by full name from vrts.nbu.admin.FrozenImageLocalizedStrings, a type that this
     * interface neither imports nor extends.
     */
    public static final String TAB_VMWARE = vrts.nbu.admin.FrozenImageLocalizedStrings.TB_VMWare; 
    /**
     * Read by full name from the same type as TAB_VMWARE.
     */
    public static final String TAB_HYPERV = vrts.nbu.admin.FrozenImageLocalizedStrings.TB_HyperV;
    public static final String TAB_ORACLE = TB_Oracle;
  /**
   * Same inherited TR_Instances as INSTANCE_LABEL and TREE_HEADER_INSTANCES, so the three fields
   * hold one String reference.
   */
  public static final String TAB_INSTANCES = TR_Instances;

    /**
     * Schedule sub-tab captions looked up here, unlike the inherited main tabs above.
     */
    public static final String TAB_SCHED_START_WINDOW = BackupPolicyObject.translate ("JnBbpmTB0000", "Start Window");
	public static final String TAB_SCHED_EXCLUDE_DATES = BackupPolicyObject.translate ("JnBbpmTB0001", "Exclude Dates");
	public static final String TAB_SCHED_CALENDAR_SCHEDULE = BackupPolicyObject.translate ("JnBbpmTB0002", "Calendar Schedule");
	/**
	 * Caption under its own key, separate from TAB_ATTRIBUTES.
	 */
	public static final String TAB_INDEXING_SCHED_ATTRIBUTES = BackupPolicyObject.translate ("JnBbpmTB0003", "Attributes");
    
	/**
	 * Tree headers that alias inherited TR_ constants.
	 */
	public static final String TREE_HEADER_ATTRIBUTES = TR_Attributes; 
	public static final String TREE_HEADER_SCHEDULES = TR_Schedules;
	public static final String TREE_HEADER_SELECTIONS = TR_Backup_Selections;
	public static final String TREE_HEADER_CLIENTS = TR_Clients; 
    public static final String TREE_HEADER_INSTANCES = TR_Instances; 
    /**
     * Inherited alias for the instance-group tree header.
     */
    public static final String TREE_HEADER_INSTANCE_GROUPS = TR_Instance_Groups; 
	/**
	 * Column header looked up here; its neighbors alias inherited CH_ constants.
	 */
	public static final String HEADER_SEL_LIST = BackupPolicyObject.translate ("JnBbpmCH0010", "Backup Selection List");
	/**
	 * Column headers aliasing inherited CH_ constants; their texts are defined there.
	 */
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
	public static final String HEADER_FROZEN_IMAGE = CH_Snapshot_Backups;
	public static final String HEADER_KEYWORD_PHRASE = CH_Keyword_Phrase;
	public static final String HEADER_TYPE = CH_Type;
	/**
	 * Like HEADER_SEL_LIST and HEADER_REGISTERED, looked up here rather than inherited.
	 */
	public static final String HEADER_VOLUME_POOL = BackupPolicyObject.translate("JnBbpmPL0001", "Volume Pool");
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
  /**
   * Aliases the same CH_Instance_Group as HEADER_INSTANCE_GROUP_NAME below, so both hold one
   * String reference.
   */
  public static final String HEADER_INSTANCE_GROUP = CH_Instance_Group;
  /**
   * Looked up here, among headers that otherwise alias inherited constants.
   */
  public static final String HEADER_REGISTERED = BackupPolicyObject.translate("JnBbpmPL0002", "Registered");

  /**
   * Same value as HEADER_INSTANCE_GROUP, under a second name.
   */
  public static final String HEADER_INSTANCE_GROUP_NAME = CH_Instance_Group;
 
	/**
	 * Yes, no and dash texts aliased from inherited LB_ constants.
	 */
	public static final String LABEL_YES = LB_Yes;
	public static final String LABEL_NO = LB_No;
	public static final String LABEL_DASHES = LB_DashDash;
    
	/**
	 * Button texts aliased from inherited BT_ constants.
	 */
	public static final String YES_BUTTON = BT_Yes;
	public static final String NO_BUTTON = BT_No;
	public static final String ADD_BUTTON = BT_Add;
	public static final String ADD_ELLIPSE_BUTTON = BTe_Add;
	/**
	 * Qualified with vrts.nbu.admin.LocalizedConstants, unlike BTe_New on the next line, which
	 * resolves through the supertypes.
	 */
	public static final String NEW_BUTTON = vrts.nbu.admin.LocalizedConstants.BT_New;
	public static final String NEW_ELLIPSE_BUTTON = BTe_New;
	public static final String APPLY_BUTTON = BT_Apply;
	public static final String INSERT_BUTTON = BT_Insert;
	public static final String INSERT_ELLIPSE_BUTTON = BTe_Insert;
	public static final String DELETE_BUTTON = BT_Delete;
	public static final String OK_BUTTON = BT_OK;
	public static final String CANCEL_BUTTON = BT_Cancel;
	public static final String CLOSE_BUTTON = BT_Close;
	/**
	 * Looked up here with an ellipsis and no bar suffix.
	 */
	public static final String CONFIGURE_BUTTON = BackupPolicyObject.translate("JnBbpmPL0003", "Configure...");
	public static final String HELP_BUTTON = BT_Help;
	public static final String UNDO_BUTTON = BT_Undo;
	/**
	 * Symbol texts aliased from inherited SYM_ constants.
	 */
	public static final String ADD_TO_SELECTION_BUTTON = SYM_add_to_selection;
	public static final String REMOVE_FROM_SELECTION_BUTTON = SYM_remove_from_selection;
	/**
	 * Button texts looked up here with bar suffixes.
	 */
	public static final String INSTALL_CLIENT_SOFTWARE_BUTTON = BackupPolicyObject.translate ("JnBbpmBT0000", "Install Client Software|I");
	public static final String INSTALL_SOFTWARE_BUTTON = BackupPolicyObject.translate ("JnBbpmBT0001", "Install Software...|I");
	/**
	 * BUTTON1 is looked up with suffix D, while BUTTON2 on the next line is the same inherited
	 * BT_Add as ADD_BUTTON.
	 */
	public static final String ADD_TO_LIST_BUTTON1 = BackupPolicyObject.translate ("JnBbpmBT0010", "Add|D");
	public static final String ADD_TO_LIST_BUTTON2 = BT_Add;
	/**
	 * Button text with suffix S.
	 */
	public static final String FROZEN_IMAGE_BUTTON = BackupPolicyObject.translate ("JnBbpmBT0030", "Snapshot Backups|S");
	public static final String DUP_BUTTON = BackupPolicyObject.translate ("JnBbpmBT0040", "Duplicate|P");
    /**
     * Button text with suffix R.
     */
    public static final String CLEAR_BUTTON = BackupPolicyObject.translate ("JnBbpmBT0041", "Clear|R");
	public static final String CHANGE_BUTTON = BackupPolicyObject.translate ("JnBbpmBT0050", "Change|E");
	/**
	 * Ellipsis form of CHANGE_BUTTON, sharing the same suffix E.
	 */
	public static final String CHANGE_ELLIPSE_BUTTON = BackupPolicyObject.translate ("JnBbpmBT0051", "Change...|E");
    /**
     * Button texts with an ellipsis and no suffix; the popup names below reuse them.
     */
    public static final String NEW_POLICY_BUTTON= BackupPolicyObject.translate ("JnBbpmBT0060", "New Policy...");
    public static final String NEW_SCHEDULE_BUTTON= BackupPolicyObject.translate ("JnBbpmBT0061", "New Schedule...");
    public static final String NEW_CLIENT_BUTTON= BackupPolicyObject.translate ("JnBbpmBT0062", "New Client...");
    public static final String NEW_BACKUP_SELECTION_BUTTON= BackupPolicyObject.translate ("JnBbpmBT0063", "New Backup Selection...");
    /**
     * Button text with suffix A.
     */
    public static final String PREVIEW_INSTANCES_BUTTON = BackupPolicyObject.translate ("JnBbpmBT0064", "Preview Instances|A");
    /**
     * Button text whose suffix is a lower-case w.
     */
    public static final String BROWSE_N_ADD_BUTTON = BackupPolicyObject.translate ("JnBbpmBT0065", "Browse...|w");
    /**
     * The popup-menu names point at the button strings declared just above, so each menu entry and
     * button share one String. The buttons must stay first, because a field initializer cannot
     * refer to a later field by simple name.
     */
    public static final String POPUP_MENU_NEW_POLICY= NEW_POLICY_BUTTON;
    public static final String POPUP_MENU_NEW_SCHEDULE= NEW_SCHEDULE_BUTTON;
    public static final String POPUP_MENU_NEW_CLIENT= NEW_CLIENT_BUTTON;
    public static final String POPUP_MENU_NEW_BACKUP_SELECTION= NEW_BACKUP_SELECTION_BUTTON;    

    /**
     * Node name looked up here; the next two headers follow.
     */
    public static final String SERVER_CLASSES_NODE_NAME= BackupPolicyObject.translate ("JnBbpmSrvCls", "Summary of All Policies");
    public static final String SCHEDULE_HEADER= BackupPolicyObject.translate ("JnBCHSchedul","Schedule");
    public static final String BACKUP_SELECTION_HEADER= BackupPolicyObject.translate ("JnBCHBuSelec","Backup Selection");

	/**
	 * Caption aliases of inherited LBc_ and CH_ constants.
	 */
	public static final String ACTION_HEADER = CH_Action;
	public static final String CLASS_TYPE_LABEL =  LBc_Class_type;
	public static final String CLASS_STORAGE_UNIT_LABEL = LBc_Class_storage_unit;
	public static final String CLASS_DATA_CLASSIFICATION_LABEL = LBc_data_classification;
	public static final String CLASS_VOLUME_POOL_LABEL =  LBc_Class_volume_pool;
	public static final String MAX_JOBS_PER_CLASS_LABEL = LBc_Limit_jobs_per_class;
	public static final String OVERRIDE_OWNERSHIP_MODE_LABEL = LBc_Ovr_ownership_mode;
	public static final String JOB_PRIORITY_LABEL =  LBc_Job_priority;
	public static final String KEYWORD_PHRASE_LABEL =  LBc_Keyword_phrase_optional;
    /**
     * Three off-host captions aliasing inherited LBc_ constants, one for each kind of off-host
     * backup.
     */
    public static final String OFFHOST_BACKUP_LABEL_USING_ALT_CLIENT =  LBc_Offhost_Backup_Using_Alt_Client;
    public static final String OFFHOST_BACKUP_LABEL_USING_DATA_MOVER =  LBc_Offhost_Backup_Using_Data_Mover;
    public static final String OFFHOST_BACKUP_LABEL_USING_VIRTUAL_MC_PROXY =  LBc_Offhost_Backup_Using_Vir_Proxy;
	/**
	 * Check-box captions aliasing inherited LB_ constants.
	 */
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
    /**
     * Captions aliasing inherited LB_ constants.
     */
    public static final String HYPERV_MACHINE_NAME = LB_HyperV_Machine;
    public static final String HYPERV_MACHINE_OPTION = LB_HyperV_Machine_Option;
    public static final String ENABLE_INDEXING_FOR_SEARCH  = LB_Enable_Indexing_For_Search;
    public static final String ENABLE_INDEXING_MESSGE_POLICY = LB_Enable_Indexing_Message_Policy;
    public static final String INDEXING_SERVER = LB_Indexing_Server;
    /**
     * Radio captions aliasing inherited RB_ constants, matching the three off-host captions above.
     */
    public static final String USE_ALTERNATE_CLIENT_LABEL = RB_Use_alternate_client;	
    public static final String USE_DATA_MOVER_LABEL = RB_Use_data_mover;	
    public static final String USE_VIRTUAL_MACHINE_LABEL = RB_Use_virtual_machine;	
    public static final String INFORMATION_STORE_LABEL = LB_Information_Store;	
    public static final String DIRECTORY_LABEL = LB_Directory;	
	/**
	 * Short weekday labels aliased from inherited constants. SUNDAY_LABEL gives the full name.
	 */
	public static final String SUN_LABEL = LB_Sun;
	public static final String MON_LABEL = LB_Mon;
	public static final String TUE_LABEL = LB_Tue;
	public static final String WED_LABEL = LB_Wed;
	public static final String THU_LABEL = LB_Thu;
	public static final String FRI_LABEL = LB_Fri;
	public static final String SAT_LABEL = LB_Sat;
	/**
	 * Full-name form; the remaining full weekday names follow below as package-style declarations.
	 */
	public static final String SUNDAY_LABEL = LB_Sunday;

  /**
   * Declared with only static final. Interface fields are public regardless, so this field and the
   * ones below are as visible as those marked public. It is qualified with this interface's name,
   * which gives the inherited LBc_Frequency.
   */
  static final String FREQUENCY_LABEL = LocalizedString.LBc_Frequency;

  // Localized constants

  static final String MONDAY_LABEL = LB_Monday;
  /**
   * Full weekday names aliased from inherited LB_ constants.
   */
  static final String TUESDAY_LABEL = LB_Tuesday;
  static final String WEDNESDAY_LABEL = LB_Wednesday;
  static final String THURSDAY_LABEL = LB_Thursday;
  static final String FRIDAY_LABEL = LB_Friday;
  static final String SATURDAY_LABEL = LB_Saturday;
  /**
   * Schedule captions aliasing inherited LBc_ constants.
   */
  static final String NAME_LABEL = LBc_Name;
  static final String TYPE_OF_BACKUP_LABEL = LBc_Type_of_backup;
  static final String RETENTION_LABEL = LBc_Retention;

  /**
   * Captions aliasing inherited LB_ and LBc_ constants.
   */
  static final String SCHEDULE_LABEL = LB_Schedule;
  static final String SCHEDULE_TYPE_LABEL = LBc_Schedule_type;
  /**
   * Inherited alias split over two lines; the value is LB_Enable_Indexing_Message_Schedule.
   */
  static final String ENABLE_INDEXING_LABEL_SCHEDULE =
      LB_Enable_Indexing_Message_Schedule;
  /**
   * Inherited alias for the client-level indexing message.
   */
  static final String ENABLE_INDEXING_LABEL_CLIENT =
      LB_Enable_Indexing_Message_Client;
  /**
   * Inherited alias; the text is defined with LB_Synthetic_backup.
   */
  static final String SYNTHETIC_BACKUP_LABEL = LB_Synthetic_backup;
  /**
   * Takes its value from LB_ACC_FORCED_RESCAN, while HEADER_CHECKSUM_VALIDATION aliases another
   * inherited constant, CH_Checksum_Validation.
   */
  static final String CHECKSUM_VALIDATION_LABEL = LB_ACC_FORCED_RESCAN;
  /**
   * Inherited alias for the instant recovery caption.
   */
  static final String INSTANT_RECOVERY_LABEL = LB_Instant_Recovery;
  /**
   * Inherited alias split over two lines.
   */
  static final String SNAPSHOT_TO_STORAGE_UNIT_LABEL =
      LB_Snapshots_to_storage_unit;
  /**
   * Inherited alias; the text is defined with LB_Snapshots_only.
   */
  static final String SNAPSHOT_ONLY_BACKUP_LABEL = LB_Snapshots_only;
  /**
   * Start and end captions of the window editor, aliased from inherited LBc_ constants.
   */
  static final String START_TIME_LABEL = LBc_Start_time;
  static final String END_DAY_LABEL = LBc_End_day;
  static final String END_TIME_LABEL = LBc_End_time;
  /**
   * Override captions aliasing inherited LBc_ constants.
   */
  static final String OVERRIDE_STORAGE_UNIT_LABEL = LBc_Ovr_class_storage_unit;
  static final String OVERRIDE_VOLUME_POOL_LABEL = LBc_Ovr_class_volume_pool;
  /**
   * Final-destination captions, one each for the storage unit, the share group and the volume
   * pool.
   */
  static final String FINAL_DESTINATION_SU_LABEL =
      LBc_Final_destination_storage_unit;
  /**
   * Second of the final-destination captions.
   */
  static final String FINAL_DESTINATION_SG_LABEL =
      LBc_Final_destination_share_group;
  /**
   * Third of the final-destination captions.
   */
  static final String FINAL_DESTINATION_VP_LABEL =
      LBc_Final_destination_volume_pool;
  /**
   * Captions aliasing inherited LBc_ constants.
   */
  static final String MPX_LABEL = LBc_Media_multiplexing;
  /**
   * Inherited alias; the text is defined with LBc_Server.
   */
  static final String SERVER_LABEL = LBc_Server;
  /**
   * Inherited alias for the duplication priority caption.
   */
  static final String DUPLICATION_PRIORITY_LABEL = LBc_Duplication_Priority;
  /**
   * Inherited alias split over two lines.
   */
  static final String USE_ALTERNATE_READ_SERVER_LABEL =
      LBc_Use_Alternate_Read_Server;

  /*
   * Loading media server names, please wait.
   */
  static final String LOADING_MEDIA_SERVERS_MESSAGE =
      BackupPolicyObject.translate("JnBbpmS00000",
          "Loading media server names, please wait.");

  /**
   * DR Message panel
   */
  static final String DR_EMAIL_CHECKBOX_LABEL =
      BackupPolicyObject.translate("JnBbpmDR0000",
          "Send in an E-mail attachment ( recommended )");

  /**
   * Destination texts for the recovery information; the three radio labels further down combine
   * disk and tape.
   */
  static final String DR_TO_DISK =
      BackupPolicyObject.translate("JnBbpmDR0001", "To disk");
  /**
   * Tape form of the destination text above.
   */
  static final String DR_TO_TAPE =
      BackupPolicyObject.translate("JnBbpmDR0002", "To tape");

  /**
   * Captions ending in a colon for the recovery destination fields; no placeholders.
   */
  static final String DR_EMAIL_TEXT_LABEL =
      BackupPolicyObject.translate("JnBbpmDR0003", "E-mail address:");
  /**
   * Path caption ending in a colon.
   */
  static final String DR_PATH_TEXT_LABEL =
      BackupPolicyObject.translate("JnBbpmDR0004", "Path:");
  /**
   * Logon caption ending in a colon.
   */
  static final String DR_LOGON_TEXT_LABEL =
      BackupPolicyObject.translate("JnBbpmDR0005", "Logon:");
  /**
   * Caption only; the text holds no value.
   */
  static final String DR_PASSWORD_TEXT_LABEL =
      BackupPolicyObject.translate("JnBbpmDR0006", "Password:");
  /**
   * Media ID caption ending in a colon.
   */
  static final String DR_MEDIA_ID_TEXT_LABEL =
      BackupPolicyObject.translate("JnBbpmDR0007", "Media ID:");
  /**
   * Caption for the density choice, ending in a colon.
   */
  static final String DR_MEDIA_DENSITY_COMBO_LABEL =
      BackupPolicyObject.translate("JnBbpmDR0008", "Media density:");

  /**
   * Progress text with no placeholder.
   */
  static final String DR_VALIDATING_DISK =
      BackupPolicyObject.translate("JnBbpmDR0009",
          "Validating disk method configuration");
  /**
   * Instruction with no placeholder.
   */
  static final String DR_SPECIFY_DR_METHOD =
      BackupPolicyObject.translate("JnBbpmDR0010",
          "Specify where to save disaster recovery information.");

  /**
   * Five literal pieces joined into one constant. Each pair of newlines puts a blank line between
   * the three paragraphs.
   */
  static final String DR_CRITICAL_POLICIES_INFO =
      BackupPolicyObject.translate("JnBbpmDR0011", "The disaster recovery "
          + "file generated for each catalog backup contains information "
          + "needed to recover the NetBackup catalog.\n\nThis file also "
          + "contains media information necessary to recover critical "
          + "policies.\n\nRecord the location of this file so that the "
          + "NetBackup catalog can be recovered if necessary.");

  /**
   * Radio texts; the tape-only one carries its condition in parentheses.
   */
  static final String DR_DISK_AND_TAPE_RADIO_LABEL =
      BackupPolicyObject.translate("JnBbpmDR0012", "Disk and tape");
  /**
   * Second radio text, under its own key.
   */
  static final String DR_DISK_ONLY_RADIO_LABEL =
      BackupPolicyObject.translate("JnBbpmDR0013", "Disk only");
  /**
   * Third radio text, whose condition in parentheses is part of the words.
   */
  static final String DR_TAPE_ONLY_RADIO_LABEL =
      BackupPolicyObject.translate("JnBbpmDR0014",
          "Tape only (must be accessible to master server)");

  /**
   * Joined literals with spaces at the piece boundaries, so the words do not run together.
   */
  static final String DR_ERROR_VALIDATION_HEADLINE_MSG =
      BackupPolicyObject.translate("JnBbpmDRER02",
          "The specified directory cannot be created or resides on "
              + "an un-recommended disk partition. Please refer below "
              + "for information.");
  /**
   * Sentences are separated by two spaces held inside the literal pieces.
   */
  static final String DR_ERROR_VALIDATION_QUESTION = BackupPolicyObject
      .translate(
          "JnBbpmDRER03",
          "Would you like to continue?  "
              + "Press Yes to continue.  "
              + "Press No to return and make changes.");
  /**
   * Holds escaped double quotes around an option name.
   */
  static final String DR_ERROR_EMPTY_EMAIL =
      BackupPolicyObject.translate("JnBbpmDRER04",
          "Please specify an e-mail address.  An e-mail address must "
              + "be entered when \"Send as an E-mail attachment\" is selected.");
  /**
   * Fixed message with no placeholder.
   */
  static final String DR_ERROR_PASSWORD = BackupPolicyObject.translate(
      "JnBbpmDPwsd4", "Username or Password cannot be empty");

  /**
   * The pieces join to "Please specify a path.  A path must be entered when saving disaster
   * recovery information to disk." Each boundary space sits at the end of a piece.
   */
  static final String DR_ERROR_EMPTY_PATH =
      BackupPolicyObject.translate("JnBbpmDRER05",
          "Please specify a path.  A path must be entered " + "when "
              + "saving disaster recovery information to " + "disk.");

  /**
   * Joined the same way as the path message, ending with the tape case.
   */
  static final String DR_ERROR_EMPTY_MEDIA_ID =
      BackupPolicyObject.translate("JnBbpmDRER06",
          "Please specify a media ID.  A media ID must be entered "
              + "when "
              + "saving disaster recovery information to tape.");

  /**
   * {0} is the status and {1} the detail after the newline.
   */
  static final String DR_ERROR_CHANGE_FAILED_MSG =
      BackupPolicyObject.translate("JnBbpmDRER07",
          "Setting disaster recovery method(s) failed for this catalog "
              + "backup policy, status: {0}\n{1}");
  /**
   * Joined literals in the same form as the media ID message.
   */
  static final String DR_ERROR_MEDIA_DENSITY_NO_SELECTION =
          BackupPolicyObject.translate("JnBbpmDRER08",
              "Please specify a media density.  A media density must be selected "
              + "when "
              + "saving disaster recovery information to tape.");


  /**
   * Caption ending in a colon.
   */
  static final String VM_HOST_NAME_TEXT =
      BackupPolicyObject.translate("JnBbpmVM0000", "VMWare backup host:");

  /**
   * Host caption for the other virtual-machine type.
   */
  static final String HYPERV_HOST_NAME_TEXT =
      BackupPolicyObject.translate("JnBbpmHV0000", "HyperV host:");

  /**
   * Toolbar
   */

  static final String CONNECTED_STRING = LocalizedString.ST_Connected;

  /**
   * Qualified with this interface's own name, which gives the inherited ST_Unconnected.
   */
  static final String UNCONNECTED_STRING = LocalizedString.ST_Unconnected;

  /**
   * Marked public, unlike its neighbors; since every interface field is public, the modifier
   * changes nothing.
   */
  public static final String CONNECTION_INTERRUPTED_STRING =
      LocalizedString.ST_ConnInt;

  /**
   * Connection error text with no placeholder.
   */
  static final String UNCONNECTED_BPGETCONFIG_ERROR_STRING =
      BackupPolicyObject.translate("JnBbpmCnEr00",
          "Connection error: bpgetconfig failure");

  /**
   * Second connection error text, also with no placeholder.
   */
  static final String UNCONNECTED_JAVA_EXCEPTION_STRING =
      BackupPolicyObject.translate("JnBbpmCnEr01",
          "Connection error: a Java Exception occurred");
  /**
   * Wizard Panels
   */

  /**
   * WizardIntroPanel
   */
  static final String WIZ_INTRO_P1 =
      BackupPolicyObject.translate(
          "JnBbpmWZ0001",
          "Welcome to the Backup Policy Configuration Wizard.\n\n"
              + "The Backup Policy Configuration Wizard guides you through"
              + " the process of creating a policy for backing up similar clients.");

  /**
   * List heading ending in a colon; the four ITEM texts follow in order.
   */
  static final String WIZ_INTRO_P2_LIST_TITLE =
      BackupPolicyObject.translate("JnBbpmWZ0002",
          "A NetBackup policy defines the following information:");

  /**
   * First of the four numbered items, kept in the order of the ITEM1 to ITEM4 names.
   */
  static final String WIZ_INTRO_P2_LIST_ITEM1 =
      BackupPolicyObject.translate("JnBbpmWZ0012", "Which clients to back up");

  /**
   * Second item.
   */
  static final String WIZ_INTRO_P2_LIST_ITEM2 =
      BackupPolicyObject.translate("JnBbpmWZ0022", "What data to back up");

  /**
   * Third item.
   */
  static final String WIZ_INTRO_P2_LIST_ITEM3 =
      BackupPolicyObject.translate("JnBbpmWZ0032",
          "When the data is to be backed up");

  /**
   * Fourth item.
   */
  static final String WIZ_INTRO_P2_LIST_ITEM4 =
      BackupPolicyObject.translate("JnBbpmWZ0042", "Where the data is stored");

  /**
   * Joined literals with no placeholder.
   */
  static final String WIZ_INTRO_P3 =
      BackupPolicyObject
          .translate(
              "JnBbpmWZ0003",
              "The default settings from the wizard for this policy can be "
                  + "customized at a later time using the Policies Utility in "
                  + "the NetBackup Administration Console.");

  /**
   * Qualified inherited alias, equal to plain LB_To_begin_click_Next.
   */
  static final String WIZ_INTRO_TO_BEGIN =
      LocalizedString.LB_To_begin_click_Next;

  /**
   * WizardFinalePanel
   */
  static final String WIZ_FINALE_P1 =
      BackupPolicyObject
          .translate(
              "JnBbpmWZ0101",
              "A NetBackup policy has been configured to back up files on the "
                  + "specified client machines according to the schedules described on the "
                  + "previous screens.");

  /**
   * Joined literals; each boundary space sits at the end of a piece.
   */
  static final String WIZ_FINALE_P2 =
      BackupPolicyObject.translate("JnBbpmWZ0102",
          "After saving this policy, changes can be made by selecting the "
              + "policy in the Policies Utility in the NetBackup Administration "
              + "Console.");

  /**
   * Fixed instruction with no placeholder.
   */
  static final String WIZ_FINALE_CLICK_FINISH =
      BackupPolicyObject.translate("JnBbpmWZ0103",
          "To save this NetBackup policy, click Finish.");

  // Panel Save Progress message bar text strings
  static final String WIZ_FINALE_ADDING_POLICY =
      BackupPolicyObject.translate("JnBbpmWZ0104", "Adding policy: {0} ...");

  /**
   * {0} is the policy name.
   */
  static final String WIZ_FINALE_POLICY_ADDED =
      BackupPolicyObject.translate("JnBbpmWZ0105", "Policy: {0} added.");

  /**
   * Progress texts follow in pairs: an "-ing" text and its finished form.
   */
  static final String WIZ_FINALE_SETTING_POLICY_ATTRIBUTES =
      BackupPolicyObject.translate("JnBbpmWZ0106",
          "Setting policy attributes...");

  /**
   * Finished form of the text above.
   */
  static final String WIZ_FINALE_POLICY_ATTRIBUTES_SET =
      BackupPolicyObject.translate("JnBbpmWZ0107",
          "Policy attributes set.");

  /**
   * {0} sits before the word clients.
   */
  static final String WIZ_FINALE_SAVING_CLIENTS =
      BackupPolicyObject.translate("JnBbpmWZ0108", "Saving: {0} clients...");

  /**
   * {0} is the whole subject of the sentence, whatever the caller passes.
   */
  static final String WIZ_FINALE_CLIENTS_SAVED =
      BackupPolicyObject.translate("JnBbpmWZ0109", "{0} saved.");

  /**
   * {0} sits before the words backup selections.
   */
  static final String WIZ_FINALE_SAVING_BACKUP_SELECTIONS =
      BackupPolicyObject.translate("JnBbpmWZ0110",
          "Saving: {0} backup selections...");

  /**
   * Finished form of the saving text above.
   */
  static final String WIZ_FINALE_BACKUP_SELECTIONS_SAVED =
      BackupPolicyObject.translate("JnBbpmWZ0111",
          "Backup selections saved.");

  /**
   * {0} sits before the word schedules.
   */
  static final String WIZ_FINALE_SAVING_SCHEDULES =
      BackupPolicyObject.translate("JnBbpmWZ0112", "Saving: {0} schedules...");

  /**
   * Progress text with no placeholder.
   */
  static final String WIZ_FINALE_SETTING_SCHEDULE_WINDOWS =
      BackupPolicyObject.translate("JnBbpmWZ0113",
          "Setting schedule windows...");

  /**
   * Finished form of the schedule texts.
   */
  static final String WIZ_FINALE_SCHEDULES_SAVED =
      BackupPolicyObject.translate("JnBbpmWZ0114", "Schedules saved.");

  /**
   * Progress text for the recovery information.
   */
  static final String WIZ_FINALE_SAVING_DR_INFO =
      BackupPolicyObject.translate("JnBbpmWZ0115",
          "Saving disaster recovery information...");
  /**
   * Finished form of the text above.
   */
  static final String WIZ_FINALE_DR_INFO_SAVED =
      BackupPolicyObject.translate("JnBbpmWZ0116",
          "Disaster recovery information saved.");

  /**
   * Final progress text.
   */
  static final String WIZ_FINALE_POLICY_SAVED =
      BackupPolicyObject.translate("JnBbpmWZ0117", "Policy saved.");

  /**
   * WizardClassPanel
   */
  static final String WIZ_CLASS_HEADER =
      BackupPolicyObject.translate("JnBbpmWZ0200", "Policy Name and Type");

  /**
   * Subheader; WIZ_CLASS_SUB_HEADER_NO_EDIT is the variant without the type part.
   */
  static final String WIZ_CLASS_SUB_HEADER =
      BackupPolicyObject.translate("JnBbpmWZ0201",
          "Specify the policy name and policy type.");

  /**
   * Joined literals with no placeholder.
   */
  static final String WIZ_CLASS_CLASS_TYPE_DESC =
      BackupPolicyObject.translate("JnBbpmWZ0202",
          "The policy type determines the types of clients that can be backed "
              + "up by this policy or the type of backups that this policy will "
              + "perform on those clients.");

  /**
   * Escaped double quotes name the policy types inside the text.
   */
  static final String WIZ_CLASS_TIP1 =
      BackupPolicyObject.translate("JnBbpmWZ0203",
          "Use the \"Standard\" policy type for Windows 95/98, Macintosh, "
              + "target-based NetWare, and UNIX clients.  Use the \"MS-Windows\" "
              + "policy type for clients using any other Windows operating system.");

  /**
   * Caption with suffix P.
   */
  static final String WIZ_CLASS_POLICY_NAME =
      BackupPolicyObject.translate("JnBbpmWZ0204",
          "Policy name:|P");

  /**
   * Subheader variant without the type part.
   */
  static final String WIZ_CLASS_SUB_HEADER_NO_EDIT =
      BackupPolicyObject.translate("JnBbpmWZ0205",
          "Specify the policy name.");
  /**
   * WizardClientPanel
   */
  static final String WIZ_CLIENT_HEADER =
      BackupPolicyObject.translate("JnBbpmWZ0300", "{0} List");

  /**
   * The pieces join to "List all {0} in this policy."
   */
  static final String WIZ_CLIENT_SUB_HEADER =
      BackupPolicyObject.translate("JnBbpmWZ0301", "List all {0} in this "
          + "policy.");

  /**
   * Joined literals with no placeholder.
   */
  static final String WIZ_CLIENT_P1 =
      BackupPolicyObject
          .translate(
              "JnBbpmWZ0302",
              "NetBackup will back up these clients according to the backup "
                  + "selection list, schedules, and attributes for the policy. "
                  + "NetBackup clients must be in at least one policy and can be in "
                  + "more than one policy. The NetBackup server is also a client "
                  + "for backups.");

  /**
   * Joined literals with no placeholder.
   */
  static final String WIZ_CLIENT_P2 =
      BackupPolicyObject
          .translate("JnBbpmWZ0303",
              "For easier management, fill the client list with clients that "
                  + "have similar configurations and perform the same type of work.");

  /**
   * WizardFilePanel
   */
  static final String WIZ_FILE_HEADER =
      BackupPolicyObject.translate("JnBbpmWZ0400", "Backup Selections");

  /**
   * Subheader with no placeholder.
   */
  static final String WIZ_FILE_SUB_HEADER =
      BackupPolicyObject.translate("JnBbpmWZ0401",
          "Specify the files or directories to back up.");

  /**
   * Joined literals with no placeholder.
   */
  static final String WIZ_FILE_P1 =
      BackupPolicyObject
          .translate(
              "JnBbpmWZ0402",
              "The backup selection list identifies the files and "
                  + "directories to be backed up by scheduled backups for the clients in "
                  + "this policy. NetBackup uses the same selection list for all "
                  + "clients in the policy, but all the files and folders do not have "
                  + "to exist on all clients.");

  /**
   * Joined literals with no placeholder.
   */
  static final String WIZ_FILE_P2 =
      BackupPolicyObject.translate("JnBbpmWZ0403",
          "This selection list is ignored by user directed backups because "
              + "in those instances the user selects the files to back up.");

  /**
   * WizardExchangePanel
   */
  static final String WIZ_EXCHANGE_FILE_SUB_HEADER =
      BackupPolicyObject.translate("JnBbpmWZ0500",
          "Specify the server components to back up.");

  /**
   * WizardBackupTypePanel
   */
  static final String WIZ_BACKUP_TYPE_HEADER =
      BackupPolicyObject.translate("JnBbpmWZ0600", "Backup Type");

  /**
   * The pieces join to "Specify the types of backups."
   */
  static final String WIZ_BACKUP_TYPE_SUB_HEADER =
      BackupPolicyObject.translate("JnBbpmWZ0601", "Specify the types of "
          + "backups.");

  /**
   * Descriptions in the same order as the type options below.
   */
  static final String WIZ_BACKUP_TYPE_FULL_BACKUP_DESC =
      BackupPolicyObject.translate("JnBbpmWZ0602",
          "Backs up all the files specified in the selection list.");

  /**
   * Description of the incremental option.
   */
  static final String WIZ_BACKUP_TYPE_INCR_BACKUP_DESC =
      BackupPolicyObject.translate("JnBbpmWZ0603",
          "Backs up all changed files specified in the selection list.");

  /**
   * Description of the user option.
   */
  static final String WIZ_BACKUP_TYPE_USER_BACKUP_DESC =
      BackupPolicyObject.translate("JnBbpmWZ0604",
          "Allows users to initiate backups on their own.");

  /**
   * The pieces join so that the suffix D follows the closing parenthesis directly.
   */
  static final String WIZ_BACKUP_TYPE_DIFFERENTIAL_LABEL =
      BackupPolicyObject.translate("JnBbpmWZ0605",
          "Differential (files changed since last full or incremental backup)"
              + "|D");

  /**
   * Same joining, ending with suffix M.
   */
  static final String WIZ_BACKUP_TYPE_CUMULATIVE_LABEL =
      BackupPolicyObject.translate("JnBbpmWZ0606",
          "Cumulative (files changed since last full backup)"
              + "|M");

  /**
   * Option texts with suffixes I, L and U.
   */
  static final String WIZ_BACKUP_TYPE_INCR_BACKUP =
      BackupPolicyObject.translate("JnBbpmWZ0607",
          "Incremental Backup|I");

  /**
   * Option with suffix L.
   */
  static final String WIZ_BACKUP_TYPE_FULL_BACKUP =
      BackupPolicyObject.translate("JnBbpmWZ0608",
          "Full Backup|L");

  /**
   * Option with suffix U.
   */
  static final String WIZ_BACKUP_TYPE_USER_BACKUP =
      BackupPolicyObject.translate("JnBbpmWZ0609",
          "User Backup|U");

  /**
   * Description with no placeholder.
   */
  static final String WIZ_BACKUP_TYPE_FULL_CATALOG_BACKUP_DESC =
      BackupPolicyObject.translate("JnBbpmWZ0610",
          "Backs up all the catalog related data.");

  /**
   * WizardDBBackupTypePanel
   */
  static final String WIZ_DB_BACKUP_TYPE_SUB_HEADER =
      BackupPolicyObject.translate("JnBbpmWZ0700",
          "Specify NetBackup scheduled backups.");

  /**
   * Fixed instruction with no placeholder.
   */
  static final String WIZ_DB_BACKUP_TYPE_SPECIFY_SCHEDULES =
      BackupPolicyObject.translate("JnBbpmWZ0701",
          "Specify any schedules to be initiated by the NetBackup scheduler.");

  /**
   * Joined literals with no placeholder.
   */
  static final String WIZ_DB_BACKUP_TYPE_SPECIFY_SCRIPT_PATH =
      BackupPolicyObject
          .translate(
              "JnBbpmWZ0702",
              "The schedule will start a user-defined script that "
                  + "initiates a database backup. Specify the full script path.");

  /**
   * Joined literals with no placeholder.
   */
  static final String WIZ_DB_BACKUP_TYPE_MORE_INFO =
      BackupPolicyObject
          .translate(
              "JnBbpmWZ0703",
              "When the NetBackup scheduler determines that a backup is "
                  + "due, it will start this script which must reside on the client machine.");

  /**
   * Option texts with upper-case suffixes.
   */
  static final String WIZ_DB_BACKUP_TYPE_AUTO_BACKUP =
      BackupPolicyObject.translate("JnBbpmWZ0704",
          "Automatic Backup|A");

  /**
   * Option with suffix A.
   */
  static final String WIZ_DB_BACKUP_TYPE_AUTO_FULL_BACKUP =
      BackupPolicyObject.translate("JnBbpmWZ0705",
          "Full Backup|A");

  /**
   * Option with suffix I.
   */
  static final String WIZ_DB_BACKUP_TYPE_INCR_BACKUP =
      BackupPolicyObject.translate("JnBbpmWZ0706",
          "Incremental Backup|I");

  /**
   * Option with suffix D.
   */
  static final String WIZ_DB_BACKUP_TYPE_DIFFERENTIAL_INCR_BACKUP =
      BackupPolicyObject.translate("JnBbpmWZ0707",
          "Differential Incremental Backup|D");

  /**
   * The suffix letters here are lower case (c, and r on the next field), unlike most texts in this
   * file.
   */
  static final String WIZ_DB_BACKUP_TYPE_CUMULATIVE_INCR_BACKUP =
      BackupPolicyObject.translate("JnBbpmWZ0708",
          "Cumulative Incremental Backup|c");

  /**
   * Option with a lower-case suffix r.
   */
  static final String WIZ_DB_BACKUP_TYPE_ARCHIVE_REDO_LOG =
      BackupPolicyObject.translate("JnBbpmWZ0709",
          "Archive Redo Log Backup|r");

  /**
   * WizardRotationPanel
   */
  static final String WIZ_ROTATION_HEADER =
      BackupPolicyObject.translate("JnBbpmWZ0800", "Frequency and Retention");

  /**
   * Subheader with no placeholder.
   */
  static final String WIZ_ROTATION_SUB_HEADER =
      BackupPolicyObject.translate("JnBbpmWZ0801",
          "Select backup frequency and image retention period.");

  /**
   * Captions ending in a colon before the bar suffix.
   */
  static final String WIZ_ROTATION_SPECIFY_FULL =
      BackupPolicyObject.translate("JnBbpmWZ0802",
          "Start a full backup every:|L");

  /**
   * The pieces join to "Start an incremental backup every:|I".
   */
  static final String WIZ_ROTATION_SPECIFY_INCREMENTAL =
      BackupPolicyObject.translate("JnBbpmWZ0803", "Start an incremental "
          + "backup every:|I");

  /**
   * Caption with suffix E.
   */
  static final String WIZ_ROTATION_SPECIFY_FULL_RETENTION =
      BackupPolicyObject.translate("JnBbpmWZ0804",
          "Retain full backups for:|E");

  /**
   * Caption with suffix T.
   */
  static final String WIZ_ROTATION_SPECIFY_INC_RETENTION =
      BackupPolicyObject.translate("JnBbpmWZ0805",
          "Retain incremental backups for:|T");

  /**
   * Ends in a newline that belongs to the text.
   */
  static final String WIZ_ROTATION_INFO1 =
      BackupPolicyObject
          .translate(
              "JnBbpmWZ0806",
              "To configure a calendar based backup schedule, modify this policy with the "
                  + "Policies Utility in the NetBackup Administration Console.\n");

  /**
   * Radio text with suffix R.
   */
  static final String WIZ_ROTATION_FREQ_RADIO =
      BackupPolicyObject.translate("JnBbpmWZ0807",
          "By frequency, every:|R");

  /**
   * The pieces join so that suffix A follows directly.
   */
  static final String WIZ_ROTATION_AFTEREVERY_RADIO =
      BackupPolicyObject.translate("JnBbpmWZ0808", "After every backup session"
          + "|A");

  /**
   * Caption with suffix I, without "every".
   */
  static final String WIZ_ROTATION_SPECIFY_CATALOG_INCREMENTAL =
      BackupPolicyObject.translate("JnBbpmWZ0809",
          "Start an incremental backup|I");
  /**
   * WizardScheduleWindowPanel
   */
  static final String WIZ_SCHEDULE_WINDOW_HEADER =
      BackupPolicyObject.translate("JnBbpmWZ0900", "Start Window");

  /**
   * Subheader with no placeholder.
   */
  static final String WIZ_SCHEDULE_WINDOW_SUB_HEADER =
      BackupPolicyObject.translate("JnBbpmWZ0901",
          "Specify the time window during which backups are allowed to start.");

  /**
   * Joined literals with no placeholder.
   */
  static final String WIZ_SCHEDULE_WINDOW_SPECIFY_SCHEDULED_WINDOW =
      BackupPolicyObject
          .translate("JnBbpmWZ0902",
              "Specify the window for starting scheduled backups. This window "
                  + "applies to full, incremental and automatic database backups. Backups "
                  + "may be initiated by NetBackup during the selected range of hours, "
                  + "7 days a week. Use the Policies Utility to customize these default "
                  + "settings.");
    /**
     * Joined literals with no placeholder.
     */
    public static final String WIZ_SCHEDULE_WINDOW_SPECIFY_USER_WINDOW =
        BackupPolicyObject.translate (
            "JnBbpmWZ0903",
            "Specify the window for starting user directed backups. " +
            "Users may start backups during the selected range of hours, 7 days a week. " +
            "Use the Policies Utility to customize these default settings."
        );


    // Labels for the backup window.

    public static final String WIZ_SCHEDULE_WINDOW_OFF_HOURS_FMT_FULL =
        BackupPolicyObject.translate (
            "JnBbpmWZ0904",
            "Off hours ({0,time,HH:mm} to {1,time,HH:mm})|O"
        );

    /**
     * {0} and {1} use the time style with pattern HH:mm, so they take java.util.Date or
     * millisecond arguments and print 24-hour times; a Date at eight in the morning prints 08:00.
     */
    public static final String WIZ_SCHEDULE_WINDOW_WORKING_HOURS_FMT_FULL =
        BackupPolicyObject.translate (
            "JnBbpmWZ0905",
            "Working hours ({0,time,HH:mm} to {1,time,HH:mm})|W"
        );

    /**
     * Option text with suffix A.
     */
    public static final String WIZ_SCHEDULE_WINDOW_ALL_DAY_LABEL_FULL =
        BackupPolicyObject.translate (
            "JnBbpmWZ0906",
            "All day|A"
        );

    /**
     * The _USER texts match the _FULL ones except for the suffix letters U, K and L against O, W
     * and A.
     */
    public static final String WIZ_SCHEDULE_WINDOW_OFF_HOURS_FMT_USER =
        BackupPolicyObject.translate (
            "JnBbpmWZ0907",
            "Off hours ({0,time,HH:mm} to {1,time,HH:mm})|U"
        );

    /**
     * Working-hours form with suffix K.
     */
    public static final String WIZ_SCHEDULE_WINDOW_WORKING_HOURS_FMT_USER =
        BackupPolicyObject.translate (
            "JnBbpmWZ0908",
            "Working hours ({0,time,HH:mm} to {1,time,HH:mm})|K"
        );

    /**
     * All-day form with suffix L.
     */
    public static final String WIZ_SCHEDULE_WINDOW_ALL_DAY_LABEL_USER =
        BackupPolicyObject.translate (
            "JnBbpmWZ0909",
            "All day|L"
        );


    // Disaster Recovery File Location

    public static final String WIZ_DR_METHOD_HEADER =
        BackupPolicyObject.translate (
            "JnBbpmWZ1000",
            "Catalog Disaster Recovery File"
        );

    /**
     * Subheader with no placeholder.
     */
    public static final String WIZ_DR_METHOD_SUB_HEADER =
        BackupPolicyObject.translate (
            "JnBbpmWZ1001",
            "Specify a file location to save the disaster recovery information."
        );

    /**
     * Joined literals with a blank line between the paragraphs.
     */
    public static final String WIZ_DR_INFO_TIP =
        BackupPolicyObject.translate (
            "JnBbpmWZ1002",
            "The disaster recovery file generated " +
            "for each catalog backup contains information needed to recover the " +
            "NetBackup catalog.\n\n" +
            "Record the location of this file so that the NetBackup catalog " +
            "can be recovered if necessary."
        );

    // Disaster Recovery Email

    public static final String WIZ_EMAIL_DR_HEADER =
        BackupPolicyObject.translate (
            "JnBbpmWZ1100",
            "E-mail Catalog Disaster Recovery Information"
        );

    /**
     * Subheader with no placeholder.
     */
    public static final String WIZ_EMAIL_DR_SUB_HEADER =
        BackupPolicyObject.translate (
            "JnBbpmWZ1101",
            "Specify an e-mail address to receive disaster recovery information."
        );

    /**
     * Fixed question.
     */
    public static final String WIZ_EMAIL_DR_EMAIL_QUESTION =
        BackupPolicyObject.translate (
            "JnBbpmWZ1102",
            "Do you wish to have the disaster recovery file sent to an e-mail address?"
        );

    /**
     * Option text with parentheses and spaces inside them.
     */
    public static final String WIZ_EMAIL_DR_YES_RECOMMENDED =
        BackupPolicyObject.translate (
            "JnBbpmWZ1104",
            "Yes ( Recommended )"
        );

    /**
     * Joined literals with no placeholder.
     */
    public static final String WIZ_EMAIL_DR_INFO =
        BackupPolicyObject.translate (
            "JnBbpmWZ1107",
            "The e-mail will contain catalog backup status information, " +
            "disaster recovery procedures, and an attached disaster recovery file."
        );

    /**
     * Joined literals with no placeholder.
     */
    public static final String WIZ_EMAIL_DR_ERR_NO_EMAIL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1108",
            "Please specify an email address.  The recipient of recovery " +
            "information must be supplied when answering yes."
        );


    /**
     * {0} follows the dash.
     */
    public static final String TEST_DISCOVERY_DIALOG_TITLE =
        BackupPolicyObject.translate (
            "JnBbpmWZ1109",
            "Test query - {0}"
        );

    /**
     * Progress text.
     */
    public static final String TEST_DISCOVERY_DIALOG_PROGRESSMESSAGE =
        BackupPolicyObject.translate (
            "JnBbpmWZ1110",
            "Test query in progress..."
        );

    /**
     * Button text with suffix T.
     */
    public static final String TEST_DISCOVERY_DIALOG_CANCEL_TEST_BTNLABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1111",
            "Cancel Test|T"
        );

    /**
     * Fixed question.
     */
    public static final String TEST_DISCOVERY_DIALOG_CANCEL_TEST_CONFIRMATIONMSG =
        BackupPolicyObject.translate (
            "JnBbpmWZ1112",
            "Are you sure you want to cancel the tests?"
        );

    /**
     * Table title and column headers follow.
     */
    public static final String TEST_DISCOVERY_DIALOG_TABLE_TITLE =
        BackupPolicyObject.translate (
            "JnBbpmWZ1113",
            "Test Query Results"
        );

    /**
     * Column header for the machine name.
     */
    public static final String TEST_DISCOVERY_DIALOG_TABLE_VMNAME_COLUMN_HEADER =
        BackupPolicyObject.translate (
            "JnBbpmWZ1114",
            "VM Name"
        );

    /**
     * Column header for the selection outcome.
     */
    public static final String TEST_DISCOVERY_DIALOG_TABLE_VMSELECTION_COLUMN_HEADER =
        BackupPolicyObject.translate (
            "JnBbpmWZ1115",
            "Selection"
        );

    /**
     * Cell value; EXCLUDED and FAILED are its counterparts.
     */
    public static final String TEST_DISCOVERY_DIALOG_TABLE_INCLUDED =
        BackupPolicyObject.translate (
            "JnBbpmWZ1116",
            "Included"
        );

    /**
     * Cell value.
     */
    public static final String TEST_DISCOVERY_DIALOG_TABLE_EXCLUDED =
        BackupPolicyObject.translate (
            "JnBbpmWZ1117",
            "Excluded"
        );

    /**
     * Fixed text with no placeholder.
     */
    public static final String TEST_DISCOVERY_DIALOG_INCLUDED_MSG =
        BackupPolicyObject.translate (
            "JnBbpmWZ1196",
            "VM Included"
        );


    /**
     * {0} names the field whose values are listed.
     */
    public static final String QUERYBUILDER_LISTVALUE_DIALOG_TITLE =
        BackupPolicyObject.translate (
            "JnBbpmWZ1118",
            "List of possible values for: {0}"
        );

    /**
     * Progress text, looked up under a different key from QUERYBUILDER_FETCH_VALUES_PROGRESSMSG.
     */
    public static final String QUERYBUILDER_LISTVALUE_DIALOG_PROGRESSMESG =
        BackupPolicyObject.translate (
            "JnBbpmWZ1119",
            "Fetching possible values..."
        );

    /**
     * {0} and {1} are joined with one space.
     */
    public static final String QUERYBUILDER_LISTVALUE_DIALOG_TABLE_HEADER_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1120",
            "Rule: {0} {1}"
        );

    /**
     * Column header.
     */
    public static final String QUERYBUILDER_LISTVALUE_DIALOG_TABLE_COLUMN_HEADER =
        BackupPolicyObject.translate (
            "JnBbpmWZ1121",
            "Possible values"
        );

    /**
     * Tooltip texts follow.
     */
    public static final String QUERYBUILDER_BTNLIST_TOOLTIP =
        BackupPolicyObject.translate (
            "JnBbpmWZ1122",
            "Select from possible values from the environment"
        );

    /**
     * Tooltip text.
     */
    public static final String QUERYBUILDER_BTNADD_TOOLTIP =
        BackupPolicyObject.translate (
            "JnBbpmWZ1123",
            "Add rule"
        );

    /**
     * Tooltip text.
     */
    public static final String QUERYBUILDER_BTNCLEAR_TOOLTIP =
        BackupPolicyObject.translate (
            "JnBbpmWZ1124",
            "Clear rule"
        );

    /**
     * Tooltip text.
     */
    public static final String QUERYBUILDER_BTNSAVE_TOOLTIP =
        BackupPolicyObject.translate (
            "JnBbpmWZ1125",
            "Save"
        );

    /**
     * Tooltip text.
     */
    public static final String QUERYBUILDER_BTNCANCEL_TOOLTIP =
        BackupPolicyObject.translate (
            "JnBbpmWZ1126",
            "Cancel editing"
        );

    /**
     * Button texts with suffixes.
     */
    public static final String QUERYBUILDER_BTNEDIT_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1127",
            "Edit|E"
        );

    /**
     * Button text with suffix R.
     */
    public static final String QUERYBUILDER_BTNREMOVE_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1128",
            "Remove|R"
        );

    /**
     * Button text with suffix D.
     */
    public static final String QUERYBUILDER_BTNADVMODE_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1129",
            "Advanced Mode|D"
        );

    /**
     * Button text with suffix M.
     */
    public static final String QUERYBUILDER_BTNBASICMODE_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1130",
            "Basic Mode|M"
        );

    /**
     * Button text with an ellipsis and suffix T.
     */
    public static final String QUERYBUILDER_BTNTEST_QUERY_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1131",
            "Test Query...|T"
        );

    /**
     * Table title.
     */
    public static final String QUERYBUILDER_BASICMODE_TABLE_TITLE =
        BackupPolicyObject.translate (
            "JnBbpmWZ1132",
            "Query (Basic Mode)"
        );

    /**
     * Table title.
     */
    public static final String QUERYBUILDER_ADVMODE_TABLE_TITLE =
        BackupPolicyObject.translate (
            "JnBbpmWZ1133",
            "Query (Advanced Mode)"
        );

    /**
     * Progress text.
     */
    public static final String QUERYBUILDER_FETCH_FIELDS_PROGRESSMSG =
        BackupPolicyObject.translate (
            "JnBbpmWZ1134",
            "Fetching fields and operators..."
        );

    /**
     * Progress text.
     */
    public static final String QUERYBUILDER_VALIDATE_QUERY_PROGRESSMSG =
        BackupPolicyObject.translate (
            "JnBbpmWZ1135",
            "Validating query..."
        );

    /**
     * Progress text.
     */
    public static final String QUERYBUILDER_FETCH_VALUES_PROGRESSMSG =
        BackupPolicyObject.translate (
            "JnBbpmWZ1136",
            "Fetching possible values..."
        );

    // label for the panel
    public static final String QUERYBUILDER_TEST_QUERY_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1137",
            "Test query to view results. VMs selected for backup may vary with any change in the virtual environment."
        );

    /**
     * Validation messages numbered 1 to 9 by name.
     */
    public static final String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE1 =
        BackupPolicyObject.translate (
            "JnBbpmWZ1138",
            "Please select the operator AND, OR, NOT, AND NOT, OR NOT or blank."
        );

    /**
     * Fixed message.
     */
    public static final String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE2 =
        BackupPolicyObject.translate (
            "JnBbpmWZ1139",
            "Please select the field."
        );

    /**
     * Fixed message.
     */
    public static final String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE3 =
        BackupPolicyObject.translate (
            "JnBbpmWZ1140",
            "Please select the operator."
        );

    /**
     * No placeholder, so shown as is the '' pairs stay doubled.
     */
    public static final String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE4 =
        BackupPolicyObject.translate (
            "JnBbpmWZ1141",
            "Malformed value in the textfield. It should be seperated by commas and enclosed within \" \" or '' ''."
        );

    /**
     * Because this message has a {0}, passing it through MessageFormat turns each '' into a single
     * apostrophe, while MESSAGE4 above has no slot.
     */
    public static final String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE5 =
        BackupPolicyObject.translate (
            "JnBbpmWZ1142",
            "Malformed value in the textfield. {0} should be enclosed within \" \" or '' ''."
        );

    /**
     * Fixed message.
     */
    public static final String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE6 =
        BackupPolicyObject.translate (
            "JnBbpmWZ1143",
            "Value cannot be blank in the textfield."
        );

    /**
     * Joined literals ending with a question.
     */
    public static final String ENABLE_VCLOUD_VALIDATION_MESSAGE =
        BackupPolicyObject.translate (
            "JnBbpmEVC149",
            "Disabling vCloud integration will result in the query being reset. " +
            "Do you want to continue?"
        );

    /**
     * Fixed question.
     */
    public static final String QUERYBUILDER_REMOVE_RULE_CONFIRMATIONMSG =
        BackupPolicyObject.translate (
            "JnBbpmWZ1145",
            "Are you sure you want to remove the selected rule?"
        );

    /**
     * Fixed instruction.
     */
    public static final String QUERYBUILDER_REMOVE_RULE_VALIDATE_MSG1 =
        BackupPolicyObject.translate (
            "JnBbpmWZ1146",
            "To remove rule, select a row in the query builder table and then click remove."
        );

    /**
     * Edit counterpart of the remove instruction above.
     */
    public static final String QUERYBUILDER_EDIT_RULE_VALIDATE_MSG =
        BackupPolicyObject.translate (
            "JnBbpmWEDIT6",
            "To edit rule, select a row in the query builder table and then click edit."
        );


    /**
     * Fixed message.
     */
    public static final String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE7 =
        BackupPolicyObject.translate (
            "JnBbpmWZ1147",
            "Enter numeric values seperated by comma."
        );

    /**
     * Fixed message.
     */
    public static final String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE8 =
        BackupPolicyObject.translate (
            "JnBbpmWZ1148",
            "Enter numeric values."
        );

    /**
     * {0} is the required prefix.
     */
    public static final String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE9 =
        BackupPolicyObject.translate (
            "JnBbpmWZ1149",
            "URI should begin with: {0}"
        );

    // label for the panel
    public static final String QUERYBUILDER_TESTQUERY_QUERY_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1150",
            "Query"
        );

    /**
     * {0} follows the label and colon.
     */
    public static final String TEST_DISCOVERY_FAILED_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1151",
            "Failed: {0}"
        );

    /**
     * {0} follows the colon.
     */
    public static final String TEST_DISCOVERY_Excluded_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1152",
            "Excluded: {0}"
        );

    /**
     * {0} follows the colon.
     */
    public static final String TEST_DISCOVERY_Included_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1153",
            "Included: {0}"
        );

    /**
     * Cell value.
     */
    public static final String TEST_DISCOVERY_DIALOG_TABLE_FAILED =
        BackupPolicyObject.translate (
            "JnBbpmWZ1154",
            "Failed"
        );

    /**
     * {0} is the policy.
     */
    public static final String TEST_DISCOVERY_FOR_POLICY_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1155",
            "Test query for policy: {0}"
        );

    /**
     * Joined literals with no placeholder.
     */
    public static final String TEST_DISCOVERY_DIALOG_NOTE =
        BackupPolicyObject.translate (
            "JnBbpmWZ1156",
            "VM selection status is as per current VM environment. " +
            "Query result may vary with any change in the VM environment."
        );

    // VMware page

    public static final String WIZ_VM_CREATION_PAGE_HEADER =
        BackupPolicyObject.translate (
            "JnBbpmWZ1157" ,
            "Select Client"
        );

    /**
     * Subheader with no placeholder.
     */
    public static final String WIZ_VM_CREATION_PAGE_SUBHEADER =
        BackupPolicyObject.translate (
            "JnBbpmWZ1158",
            "Specify a policy name and client for the policy"
        );

    /**
     * Header.
     */
    public static final String WIZ_VMWARE_PROPERTIES_HEADER =
        BackupPolicyObject.translate (
            "JnBbpmWZ1159" ,
            "Virtual Machine Options"
        );

    /**
     * Subheader.
     */
    public static final String WIZ_VMWARE_PROPERTIES_SUBHEADER =
        BackupPolicyObject.translate (
            "JnBbpmWZ1160",
            "Specify information about the virtual machine environment and data to backup"
        );

    /**
     * Group caption.
     */
    public static final String OPTIMIZATIONS_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1161" ,
            "Optimizations"
        );

    /**
     * Caption with suffix S.
     */
    public static final String ORPHANED_SNAPSHOT_HANDLING_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1162" ,
            "Orphaned snapshot handling:|S"
        );

    /**
     * Group caption.
     */
    public static final String VCB_SETTINGS_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1163" ,
            "VCB Settings"
        );

    /**
     * Check-box text with suffix M.
     */
    public static final String ENABLE_FILE_REC_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1167" ,
            "Enable file recovery from VM backup|M"
        );

    /**
     * Check-box text with suffix L.
     */
    public static final String ENABLE_BLOCK_LEVEL_INC_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1168" ,
            "Enable block-level incremental backup|L"
        );

    /**
     * Check-box text with suffix X.
     */
    public static final String EXCLUDE_DELETED_BLOCKS_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1169" ,
            "Exclude deleted blocks|X"
        );

    /**
     * Caption with suffix P.
     */
    public static final String PRIMARY_VM_ID_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1170" ,
            "Primary VM identifier:|P"
        );

    /**
     * Group caption.
     */
    public static final String TRANSFER_TYPE_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1171" ,
            "Transfer Type"
        );

    /**
     * Joined literals. The quoted option names use single apostrophes and there is no placeholder.
     */
    public static final String APPLICATION_PROTECTION_WARNING_MESSAGE =
        BackupPolicyObject.translate (
            "JnBbpmWZ1172" ,
            "Clearing the 'Enable file recovery from VM backup' check box will also disable all the 'Application protection' options.\n" +
            "Do you wish to continue?"
        );

    /**
     * Group caption.
     */
    public static final String APPLICATION_PROTECTION_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1176" ,
            "Application Protection"
        );

    /**
     * Check-box text with suffix Q.
     */
    public static final String ENABLE_SQL_RECOVERY_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1177" ,
            "Enable SQL Server Recovery|Q"
        );

    /**
     * Check-box text with suffix G.
     */
    public static final String TRUNCATE_SQL_TRANSACTION_LOGS_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1178" ,
            "Truncate logs|G"
        );

    /**
     * Check-box text with suffix R.
     */
    public static final String ENABLE_EXCHANGE_RECOVERY_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1179" ,
            "Enable Exchange Recovery|R"
        );

    /**
     * Same words as TRUNCATE_SQL_TRANSACTION_LOGS_LABEL but with suffix T under another key.
     */
    public static final String TRUNCATE_EXCHANGE_TRANSACTION_LOGS_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1180" ,
            "Truncate logs|T"
        );


    /**
     * Check-box text with suffix I.
     */
    public static final String ENABLE_SHAREPOINT_RECOVERY_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1181" ,
            "Enable SharePoint Recovery|I"
        );

    /**
     * Check-box text whose suffix Q is the same letter as on ENABLE_SQL_RECOVERY_LABEL.
     */
    public static final String ENABLE_AD_RECOVERY_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1182" ,
            "Enable Active Directory Recovery|Q"
        );

    /**
     * Same words as EXCLUDE_SWAP_PAGING_FILES_LABEL but with suffix G under another key.
     */
    public static final String EXCLUDE_SWAP_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1183" ,
            "Exclude swap and paging files|G"
        );

    /**
     * Group caption.
     */
    public static final String DISK_SELECTION_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1184" ,
            "Disk Selection"
        );

    /**
     * Option texts.
     */
    public static final String DISK_SELECTION_INC_ALL_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1185" ,
            "Include all disks"
        );

    /**
     * Option text.
     */
    public static final String DISK_SELECTION_EXC_BOOT_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1186" ,
            "Exclude boot disk"
        );

    /**
     * Option text.
     */
    public static final String DISK_SELECTION_EXC_DATA_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1187" ,
            "Exclude data disks"
        );

    /**
     * Option text.
     */
    public static final String ENABLE_OFFLINE_BACKUP_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1188" ,
            "Enable offline backup of non-VSS VMs"
        );

    /**
     * Caption.
     */
    public static final String CLUSTER_SHARED_VOLUMES_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1189" ,
            "Cluster shared volumes timeout"
        );

    /**
     * Button text with an ellipsis and suffix E.
     */
    public static final String LB_BTN_ADVANCED =
        BackupPolicyObject.translate (
            "JnBbpmWZ1190" ,
            "Advanced...|E"
        );

    /**
     * Suffix W; see EXCLUDE_SWAP_LABEL.
     */
    public static final String EXCLUDE_SWAP_PAGING_FILES_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1191" ,
            "Exclude swap and paging files|W"
        );

    /**
     * Header.
     */
    public static final String WIZ_VMWARE_RD_HEADER =
        BackupPolicyObject.translate (
            "JnBbpmWZ1192" ,
            "Snapshot client Option"
        );

    /**
     * Subheader.
     */
    public static final String WIZ_VMWARE_RD_SUBHEADER =
        BackupPolicyObject.translate (
            "JnBbpmWZ1193",
            "Option to create a physical snapshot"
        );

    /**
     * Check-box text with suffix M.
     */
    public static final String ENABLE_RD_SNAPSHOT_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1194" ,
            "Perform snapshot backups|M"
        );
    /**
     * Check-box text with suffix R.
     */
    public static final String ENABLE_RD_RETAIN_SNAPSHOT_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1195" ,
            "Retain snapshot for Instant Recovery or SLP management|R"
        );
     /**
      * Captions ending in a colon.
      */
     public static final String  LB_JOIN =
        BackupPolicyObject.translate (
            "JnBbpmWZ1197",
            "Join:"
        );
     /**
      * Caption.
      */
     public static final String  LB_FIELD =
        BackupPolicyObject.translate (
            "JnBbpmWZ1198",
            "Field:"
        );
     /**
      * Caption.
      */
     public static final String  LB_OPERATOR =
        BackupPolicyObject.translate (
            "JnBbpmWZ1199",
            "Operator:"
        );
     /**
      * Caption.
      */
     public static final String  LB_VALUES =
        BackupPolicyObject.translate (
            "JnBbpmWZ1200",
            "Value(s):"
        );
     /**
      * Dialog title.
      */
     public static final String RULE_BUILDER_DLG_TITLE =
        BackupPolicyObject.translate (
            "JnBbpmRBTitl",
            "Query Builder"
        );
    /**
     * The question is split by a newline.
     */
    public static final String RULE_BUILDER_SWITCH_ADVANCED_MODE_CONFIMRATIONMSG =
         BackupPolicyObject.translate (
            "JnBbpmRBConM",
            "Advanced mode allows you to modify the query manually. You might not be able to switch to basic mode without deleting the query if the query has changes that cannot be understood by the basic mode.\nPress Yes to proceed, No to exit."
        );
    /**
     * Lists parentheses as literal text with no placeholder.
     */
    public static final String RULE_BUILDER_SWITCH_ADVANCED_MODE_ERROR =
        BackupPolicyObject.translate (
            "JnBbpmRBAdEm",
            "Error showing query in basic mode. There may be invalid characters in the query like (, ), or reserved keywords in the values which cannot be interpreted by the basic mode."
        );
    /**
     * Title.
     */
    public static final String RULE_BUILDER_ADVANCED_MODE_TITLE =
        BackupPolicyObject.translate (
            "JnBbpmRBAdMt",
            "Advanced Mode"
        );
    /**
     * Column headers for virtual-machine attributes follow.
     */
    public static final String VM_HOST_NAME =
        BackupPolicyObject.translate (
            "JnBbpmVMHost",
            "VM hostname"
        );
    /**
     * Header.
     */
    public static final String VM_HOST_NAME_DEFAULT =
        BackupPolicyObject.translate (
            "JnBbpmVMHdef",
            "Hostname"
        );
   /**
    * Header.
    */
   public static final String VM_IP_ADDRESS =
        BackupPolicyObject.translate (
            "JnBbpmIPADdr",
            "Ip Address"
        );
   /**
    * Header.
    */
   public static final String VM_OPERATE_SYSTEM =
        BackupPolicyObject.translate (
            "JnBbpmOPSysc",
            "Operating System"
        );
    /**
     * Header.
     */
    public static final String VM_HIGHLY_AVAILABLE =
        BackupPolicyObject.translate (
            "JnBbpmHaSysb",
            "Highly Availaible"
        );
     /**
      * Header.
      */
     public static final String VM_DATA_STORE =
        BackupPolicyObject.translate (
            "JnBbpmDatSta",
            "DataStore"
        );
     /**
      * Header.
      */
     public static final String VM_POWERED =
        BackupPolicyObject.translate (
            "JnBbpmVMPowe",
            "Powered"
        );
     /**
      * Header.
      */
     public static final String VM_RDM_STATUS =
        BackupPolicyObject.translate (
            "JnBbpmVMRDst",
            "RDM Status"
        );
     /**
      * Header.
      */
     public static final String VM_CHANGE_TRACKING =
        BackupPolicyObject.translate (
            "JnBbpmVMChst",
            "Change Tracking Status"
        );
     /**
      * Header.
      */
     public static final String VM_CHANGE_TRACKING_SUPORT =
        BackupPolicyObject.translate (
            "JnBbpmVMchSp",
            "Change Tracking Support"
        );
     /**
      * Header.
      */
     public static final String VM_DISPLAY_NAME =
        BackupPolicyObject.translate (
            "JnBbpmVMDSnm",
            "Display Name"
        );
          /**
           * Header.
           */
          public static final String VM_DNS_NAME =
        BackupPolicyObject.translate (
            "JnBbpmVMDnsm",
            "Dns Name"
        );
          /**
           * Header.
           */
          public static final String VM_TEMPALATE_NAME =
        BackupPolicyObject.translate (
            "JnBbpmVMDTem",
            "Template"
        );
          /**
           * Header.
           */
          public static final String VM_RESOURCE_POOL =
        BackupPolicyObject.translate (
            "JnBbpmVMDTrP",
            "Resource Pool"
        );
          /**
           * Header.
           */
          public static final String VM_ESX_HOST =
        BackupPolicyObject.translate (
            "JnBbpmVMEXhs",
            "ESX Host"
        );
        /**
         * Header.
         */
        public static final String VM_DATA_CENTER =
        BackupPolicyObject.translate (
            "JnBbpmVMDTCn",
            "DataCenter"
        );
        /**
         * Header.
         */
        public static final String VM_VIRTUAL_CENTER =
        BackupPolicyObject.translate (
            "JnBbpmVMVCNM",
            "Virtual Center Name"
        );
         /**
          * Header.
          */
         public static final String VM_UUID =
        BackupPolicyObject.translate (
            "JnBbpmVMUUid",
            "UUID"
        );

         /**
          * Header.
          */
         public static final String VM_BIOS_UUID =
        BackupPolicyObject.translate (
            "JnBbpmVMBIid",
            "BIOS UUID"
        );
         /**
          * Header.
          */
         public static final String VM_INSTANCE_UUID =
        BackupPolicyObject.translate (
            "JnBbpmVMINid",
            "Instance UUID"
        );
	/**
	 * Header.
	 */
	public static final String VM_PLATFORM = BackupPolicyObject.translate("JnBbpmVMptFr",
			"Platform");

	/**
	 * Header.
	 */
	public static final String VM_DISCOVERED_TIME = BackupPolicyObject.translate("JnBbpmVMDsTm",
			"Discovered Timestamp");

	/**
	 * Dialog title.
	 */
	public static final String VM_BROWSE_DIALOG_TITLE = BackupPolicyObject.translate("JnBbpmVM0001",
			"Browse for Virtual Machines");

		/**
		 * Dialog title.
		 */
		public static final String VM_OPTION_SELECTION_TITLE = BackupPolicyObject.translate("JnBbpmVMCosl",
				"Add Clients");
		
		/**
		 * Caption ending in a colon.
		 */
		public static final String VM_SELECTION_LABEL = BackupPolicyObject.translate("JnBbpmVMsele",
				"Virtual Machines for backup:");
		
		/**
		 * Radio text with suffix Q.
		 */
		public static final String VM_AUTOMATIC_SELECTION_TITLE = BackupPolicyObject.translate("JnBbpmVMasSl",
				"Select automatically through query|Q");
		
		/**
		 * Radio text with suffix M.
		 */
		public static final String VM_MANUAL_SELECTION_TITLE = BackupPolicyObject.translate("JnBbpmVMmsil",
				"Select manually|M");
	
	/**
	 * Check-box text with suffix V.
	 */
	public static final String ENABLE_vCLOUD_LABEL = BackupPolicyObject.translate("JnBbpmVENvcI",
			"Enable vCloud Director integration|V");
	
	/**
	 * {0} comes before the suffix E.
	 */
	public static final String LBc_VM_BROWSE_ENTERCLIENT_TEXT = BackupPolicyObject.translate(
			"JnBbpmVM0004", "Enter the {0}|E");

	/**
	 * {0} is the count of selected machines.
	 */
	public static final String LBc_VM_BROWSE_VIRTUALMACHINE_COUNT = BackupPolicyObject.translate(
			"JnBbpmVMCN04", "No.of Virtual Machines Selected: {0}");
	
	/**
	 * Check-box text with suffix B.
	 */
	public static final String LB_VM_BROWSE_CHECKBOX = BackupPolicyObject.translate("JnBbpmVM0005",
			"Browse for Virtual Machines|B");

	/**
	 * Caption with suffix F.
	 */
	public static final String LBc_VM_BROWSE_FIND_TEXT = BackupPolicyObject.translate("JnBbpmVM0002",
			"Find:|F");

	/**
	 * Button text with suffix N.
	 */
	public static final String LB_VM_BROWSE_FIND__BUTTON = BackupPolicyObject.translate("JnBbpmVM0003",
			"Find Next|N");

	/**
	 * Caption ending in a colon.
	 */
	public static final String LBc_VM_LAST_UPDATE = BackupPolicyObject.translate("JnBbpmVM0006",
			"Last update:");

	/**
	 * Fixed question.
	 */
	public static final String LB_VM_REFRESH_CONTINUE = BackupPolicyObject.translate("JnBbpmVM0007",
			"The refresh operation can take a long time. Continue?");

	/**
	 * Tooltip text.
	 */
	public static final String BT_REFRESH_LIST_TOOLTIP = BackupPolicyObject.translate("JnBbpmVM0008",
			"Refresh List");

	/**
	 * Escaped double quotes around the field names.
	 */
	public static final String LB_CLIENT_SELECTION_INFO = BackupPolicyObject.translate("JnBbpmVM0009",
			"Client Information that appears as 'Incomplete' or 'Invalid' indicates that the text file may not follow the \"Hardware OS client name\" format for those clients. Make sure to add a space after the \"Hardware\" and the \"OS\" entries. The clients cannot be selected until the text file is corrected.");	
	
	/**
	 * Captions.
	 */
	public static final String LAB_VM_HOSTNAME = BackupPolicyObject.translate("JnBClVmo0264",
	  "VM hostname");
	
	/**
	 * Caption.
	 */
	public static final String LAB_DISPLAY_NAME = BackupPolicyObject.translate("JnBClbLB0DiN",
	  "VM display name");
	
	/**
	 * Caption.
	 */
	public static final String LAB_UUID = BackupPolicyObject.translate("JnBClbLB0UuI",
	  "VM UUID");
	
	/**
	 * Caption.
	 */
	public static final String LAB_VM_DNS = BackupPolicyObject.translate("JnBClbLB0Dns",
	  "VM DNS name");
	
	/**
	 * The leading and trailing spaces belong to the value.
	 */
	public static final String LAB_ON = BackupPolicyObject.translate("JnBClbLB0OON", " on ");
	
	/**
	 * Short words; the hyphenated ones hold no spaces.
	 */
	public static final String WIZ_FULL_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWSfull",
			"Full");

	/**
	 * Hyphenated word.
	 */
	public static final String WIZ_DIFFERENTIAL_SCHEDULE_NAME = BackupPolicyObject.translate(
			"JnBbpmWSdiff", "Differential-Inc");

	/**
	 * Hyphenated word.
	 */
	public static final String WIZ_CUMULATIVE_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWScinc",
			"Cumulative-Inc");

	/**
	 * Word.
	 */
	public static final String WIZ_SNAPSHOT_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWSsnap",
			"Snapshot");

	/**
	 * Word.
	 */
	public static final String WIZ_USER_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWSuser",
			"User");
	
	/**
	 * Hyphenated word.
	 */
	public static final String WIZ_ARCHIVE_REDO_SCHEDULE_NAME = BackupPolicyObject.translate("JnBbpmWSARTL",
			"Archived-Redo-Log");

	/**
	 * A resource path passed through translate, so the path used is whatever the lookup returns
	 * for that key.
	 */
	public static final String GIF_PATH_BPM_WIZARD = BackupPolicyObject.translate("JnBbpmGF0000",
			"vrts/nbu/images/waterBackupPol.gif");

	/**
	 * Path resolved through translateDefaultBundle.
	 */
	public static final String GIF_PATH_BPM_UNCONNECTED = ResourceTranslator.translateDefaultBundle(
			"JnBbpmGF0001", "vrts/nbu/images/srv-unconnecteds.gif");

		/**
		 * Path resolved through translate.
		 */
		public static final String GIF_PATH_BPM_SNAPSHOT_WIZARD = BackupPolicyObject.translate("JnBbpmGF0003",
				"vrts/nbu/images/waterSnapPolicy.gif");

	/**
	 * Toolbar image paths.
	 */
	public static final String GIF_POLICY_QUERY_BUILDER_ADD = BackupPolicyObject.translate("JnBbpmGF0004",
			"vrts/nbu/images/add.gif");

	/**
	 * Path.
	 */
	public static final String GIF_POLICY_QUERY_BUILDER_SAVE = BackupPolicyObject.translate("JnBbpmGF0005",
			"vrts/nbu/images/save.gif");

	/**
	 * Path.
	 */
	public static final String GIF_POLICY_QUERY_BUILDER_CLEAR = BackupPolicyObject.translate("JnBbpmGF0006",
			"vrts/nbu/images/clear.gif");

	/**
	 * Path.
	 */
	public static final String GIF_POLICY_QUERY_BUILDER_CANCEL = BackupPolicyObject.translate("JnBbpmGF0007",
			"vrts/nbu/images/cancel.gif");

		/**
		 * Path.
		 */
		public static final String GIF_POLICY_QUERY_BUILDER_LIST = BackupPolicyObject.translate("JnBbpmGF0008",
				"vrts/nbu/images/browse.gif");

	/**
	 * Holds single apostrophes and no placeholder.
	 */
	public static final String ENABLE_ACCELERATOR_SELECTED_WITH_SYNTHETICBKUP = ResourceTranslator
			.translateDefaultBundle("JnBbpmM01422",
					"'Use Accelerator' cannot be selected if 'Synthetic backup' is enabled under schedules. Disable 'Synthetic backup' in the schedule or create another policy to enable 'Use Accelerator'.");  

	/**
	 * Same form.
	 */
	public static final String ENABLE_ACCELERATOR_SELECTED_WITH_MULTIPLECOPIES = ResourceTranslator
			.translateDefaultBundle("JnBbpmM01622",
					"'Use Accelerator' cannot be selected if 'Multiple copies' is enabled under schedules. Disable 'Multiple copies' in the schedule or create another policy to enable 'Use Accelerator'.");
	
	/**
	 * Same form.
	 */
	public static final String ENABLE_ACCELERATOR_UNSELECTED_WITH_CHECKSUMVALIDATION = ResourceTranslator
			.translateDefaultBundle("JnBbpmM01632",
					"'Use Accelerator' cannot be deselected if 'Accelerator force rescan ' is enabled under schedules. Disable 'Accelerator force rescan ' in the schedule or create another policy without 'Use Accelerator'.");
	
	/**
	 * Inherited alias.
	 */
	public static final String ENABLE_ACCELERATOR_LABEL = LB_ENABLE_ACCELERATOR_OPTION; 
	
	/**
	 * Cursor name.
	 */
	public static final String BUSYARROW_CURSOR = BackupPolicyObject.translate("JnBbpmGF0100",
			"Busy Arrow Cursor");

	/**
	 * Dash-framed text.
	 */
	public static final String INCDAYS = BackupPolicyObject.translate("JnBbpmGF0101",
			"--------Included Days--------");

	/**
	 * The mnemonic is a separate lookup.
	 */
	public static final String SET_ALL_BUTTON = BackupPolicyObject.translate("JnBbpmGF0102",
			"Set All");

	/**
	 * Single letter.
	 */
	public static final String SET_ALL_MNEMONIC = BackupPolicyObject.translate("JnBbpmGF0103", "S");

	/**
	 * Button text.
	 */
	public static final String CLEAR_ALL_BUTTON = BackupPolicyObject.translate("JnBbpmGF0104",
			"Clear All");

	/**
	 * Single letter.
	 */
	public static final String CLEAR_ALL_MNEMONIC = BackupPolicyObject.translate("JnBbpmGF0105", "R");

	/**
	 * Label.
	 */
	public static final String LAST_MONTH_DAY_LABEL = BackupPolicyObject.translate("JnBbpmGF0106",
			"Last Day");

	/**
	 * Single letter.
	 */
	public static final String LAST_MONTH_DAY_MNEMONIC = BackupPolicyObject.translate("JnBbpmGF0107",
			"L");

	/**
	 * Separator.
	 */
	public static final String SPIN_DATE_SEPARATOR = BackupPolicyObject.translate("JnBbpmGF0108",
			"/");

	/**
	 * Three-letter order.
	 */
	public static final String SPIN_SHORT_DATE_FORMAT = BackupPolicyObject.translate("JnBbpmGF0109",
			"MDY");

	/**
	 * Button text.
	 */
	public static final String OK_BTN = BackupPolicyObject.translate("JnBbpmGF0110", "OK");

	/**
	 * Single letter.
	 */
	public static final String OK_MNEMONIC = BackupPolicyObject.translate("JnBbpmGF0111", "O");

	/**
	 * Button text.
	 */
	public static final String CANCEL_BTN = BackupPolicyObject.translate("JnBbpmGF0112", "Cancel");

	/**
	 * Single letter.
	 */
	public static final String CANCEL_MNEMONIC = BackupPolicyObject.translate("JnBbpmGF0113", "C");

	/**
	 * SimpleDateFormat letters: MM month, dd day, yyyy year; lower-case mm would mean minutes.
	 */
	public static final String SHORT_DATE_FORMAT = BackupPolicyObject.translate("JnBbpmGF0114",
			"MM/dd/yyyy");

	/**
	 * Directory path.
	 */
	public static final String IMAGE_DIRECTORY = BackupPolicyObject.translate("JnBbpmGF0115",
			"vrts/nbu/admin/policymgmt/util/images");

	/**
	 * Yes text.
	 */
	public static final String OVER_RIDE_CALENDAR_STRING_L10N = BackupPolicyObject.translate(
			"JnBbpmGF0116", "Yes");

	/**
	 * Short day names.
	 */
	public static final String SUNDAY = BackupPolicyObject.translate("JnBbpmGF0117", "Sun");

	/**
	 * Day.
	 */
	public static final String MONDAY = BackupPolicyObject.translate("JnBbpmGF0118", "Mon");

	/**
	 * Day.
	 */
	public static final String TUESDAY = BackupPolicyObject.translate("JnBbpmGF0119", "Tue");

	/**
	 * Day.
	 */
	public static final String WEDNESDAY = BackupPolicyObject.translate("JnBbpmGF0120", "Wed");

	/**
	 * Day.
	 */
	public static final String THURSDAY = BackupPolicyObject.translate("JnBbpmGF0121", "Thu");

	/**
	 * Day.
	 */
	public static final String FRIDAY = BackupPolicyObject.translate("JnBbpmGF0122", "Fri");

	/**
	 * Day.
	 */
	public static final String SATURDAY = BackupPolicyObject.translate("JnBbpmGF0123", "Sat");

	/**
	 * Ordinals.
	 */
	public static final String FIRST = BackupPolicyObject.translate("JnBbpmGF0124", "1st");

	/**
	 * Ordinal.
	 */
	public static final String SECOND = BackupPolicyObject.translate("JnBbpmGF0125", "2nd");

	/**
	 * Ordinal.
	 */
	public static final String THIRD = BackupPolicyObject.translate("JnBbpmGF0126", "3rd");

	/**
	 * Ordinal.
	 */
	public static final String FOUR = BackupPolicyObject.translate("JnBbpmGF0127", "4th");

	/**
	 * Word.
	 */
	public static final String LAST = BackupPolicyObject.translate("JnBbpmGF0128", "Last");

	/**
	 * Month names.
	 */
	public static final String JAN = BackupPolicyObject.translate("JnBbpmGF0129", "January");

	/**
	 * Month.
	 */
	public static final String FEB = BackupPolicyObject.translate("JnBbpmGF0130", "February");

	/**
	 * Month.
	 */
	public static final String MAR = BackupPolicyObject.translate("JnBbpmGF0131", "March");

	/**
	 * Month.
	 */
	public static final String APR = BackupPolicyObject.translate("JnBbpmGF0132", "April");

	/**
	 * Month.
	 */
	public static final String MAY = BackupPolicyObject.translate("JnBbpmGF0133", "May");

	/**
	 * Month.
	 */
	public static final String JUN = BackupPolicyObject.translate("JnBbpmGF0134", "June");

	/**
	 * Month.
	 */
	public static final String JUL = BackupPolicyObject.translate("JnBbpmGF0135", "July");

	/**
	 * Month.
	 */
	public static final String AUG = BackupPolicyObject.translate("JnBbpmGF0136", "August");

	/**
	 * Month.
	 */
	public static final String SEP = BackupPolicyObject.translate("JnBbpmGF0137", "September");

	/**
	 * Month.
	 */
	public static final String OCT = BackupPolicyObject.translate("JnBbpmGF0138", "October");

	/**
	 * Month.
	 */
	public static final String NOV = BackupPolicyObject.translate("JnBbpmGF0139", "November");

	/**
	 * Month.
	 */
	public static final String DEC = BackupPolicyObject.translate("JnBbpmGF0140", "December");

	/**
	 * Quarter ranges.
	 */
	public static final String Q_ONE = BackupPolicyObject.translate("JnBbpmGF0141", "Jan - Mar");

	/**
	 * Range.
	 */
	public static final String Q_TWO = BackupPolicyObject.translate("JnBbpmGF0142", "Apr - Jun");

	/**
	 * Range.
	 */
	public static final String Q_THREE = BackupPolicyObject.translate("JnBbpmGF0143", "Jul- Sep");

	/**
	 * Range.
	 */
	public static final String Q_FOUR = BackupPolicyObject.translate("JnBbpmGF0144", "Oct - Dec");

	/**
	 * Yes text.
	 */
	public static final String IS_SUNDAY_FIRST = BackupPolicyObject.translate("JnBbpmGF0145", "Yes");

	/**
	 * Caption.
	 */
	public static final String SPECIFIC_DATE_LIST_LABEL = BackupPolicyObject.translate(
			"JnBbpmGF0146", "Specific Dates:");

	/**
	 * Single letter.
	 */
	public static final String SPECIFIC_DATE_LIST_LABEL_MNEMONIC = BackupPolicyObject.translate(
			"JnBbpmGF0147", "P");

	/**
	 * Button text.
	 */
	public static final String NEW_BTN = BackupPolicyObject.translate("JnBbpmGF0148", "New");

	/**
	 * Letter.
	 */
	public static final String NEW_MNEMONIC = BackupPolicyObject.translate("JnBbpmGF0149", "N");

	/**
	 * Button text.
	 */
	public static final String DELETE_BTN = BackupPolicyObject.translate("JnBbpmGF0150", "Delete");

	/**
	 * Letter.
	 */
	public static final String DELETE_MNEMONIC = BackupPolicyObject.translate("JnBbpmGF0151", "D");

	/**
	 * Title.
	 */
	public static final String DATE_DLG_TITLE = BackupPolicyObject.translate("JnBbpmGF0153",
			"Date Entry Dialog");

	/**
	 * Dash-framed text.
	 */
	public static final String EXCDAYS = BackupPolicyObject.translate("JnBbpmGF0154",
			"--------Excluded Days--------");

	/**
	 * Title.
	 */
	public static final String RECURRING_WK_TITLE = BackupPolicyObject.translate("JnBbpmGF0155",
			"Recurring Week Days");

	/**
	 * Title.
	 */
	public static final String RECURRING_MNTH_TITLE = BackupPolicyObject.translate("JnBbpmGF0156",
			"Recurring Days of the Month");
	
	/**
	 * Inherited alias.
	 */
	public static final String ENABLE_OPTIMIZED_BKUP_FOR_WINDOWS = LB_Optimized_Bkup_For_Windows;
	/**
	 * Option text.
	 */
	public static final String OPTION_SELECT = BackupPolicyObject.translate("JnBbpmOR0000",
	"Select");
	 /**
	  * Option text.
	  */
	 public static final String INSTANCES_SELECT = BackupPolicyObject.translate("JnBbpmOR0001",
	    "Instances");
	  /**
	   * Option text.
	   */
	  public static final String INSTANCE_GROUPS_SELECT = BackupPolicyObject.translate("JnBbpmOR0002",
	      "Instance Groups");
	  /**
	   * Option text.
	   */
	  public static final String CLIENTS_SELECT = BackupPolicyObject.translate("JnBbpmOR0003",
	      "Clients for use with scripts or templates");
	  /**
	   * Caption.
	   */
	  public static final String LABEL_BACKUP_SET_IDENTIFIER = BackupPolicyObject.translate(
	      "JnBbpmOR0004", "Backup set identifier:");
	 /**
	  * Group caption.
	  */
	 public static final String LABEL_TABLE_SPACE_OPTION = BackupPolicyObject.translate("JnBbpmOR0005",
	   "Tablespace/Datafile Options");
	 /**
	  * Caption.
	  */
	 public static final String LABEL_PARALLEL_STREAMS_NUMBER = BackupPolicyObject.translate("JnBbpmOR0006",
	   "Number of parallel streams:");
	 /**
	  * Caption.
	  */
	 public static final String LABEL_SKIP_READ_ONLY = BackupPolicyObject.translate("JnBbpmOR0007",
	 "Specify read-only tablespace options:");
	 /**
	  * Option text.
	  */
	 public static final String LABEL_OFFLINE_DB_BACKUP = BackupPolicyObject.translate("JnBbpmOR0008",
	 "Offline (cold) database backup");
	 /**
	  * Option text.
	  */
	 public static final String LABEL_SKIP_OFFLINE_DB_FILES = BackupPolicyObject.translate("JnBbpmOR0009",
	 "Skip offline datafiles");
	 /**
	  * Group caption.
	  */
	 public static final String LABEL_SPECIFY_MAXIMA = BackupPolicyObject.translate("JnBbpmOR0010",
	 "Specify maximum limits");
	 /**
	  * Caption.
	  */
	 public static final String LABEL_READ_RATE_KBLOCKS = BackupPolicyObject.translate("JnBbpmOR0011",
	 "Read rate (Kblocks/sec):");
	 /**
	  * Group caption.
	  */
	 public static final String LABEL_IO_MAXIMUM = BackupPolicyObject.translate("JnBbpmOR0012",
	 "Maximum I/O Limits");
	 /**
	  * Caption.
	  */
	 public static final String LABEL_BACKUP_PIECE_SIZE = BackupPolicyObject.translate("JnBbpmOR0013",
	 "Size of backup piece (KB):");
	 /**
	  * Caption.
	  */
	 public static final String LABEL_OPEN_FILE_NUMBER = BackupPolicyObject.translate("JnBbpmOR0014",
	 "Number of open files:");
	 /**
	  * Group caption.
	  */
	 public static final String LABEL_BACKUP_SET_MAXIMUM = BackupPolicyObject.translate("JnBbpmOR0015",
	 "Maximum backup set limits");
	 /**
	  * Caption.
	  */
	 public static final String LABEL_BACKUP_SET_FILE_MAXIMUM = BackupPolicyObject.translate("JnBbpmOR0016",
	 "Number of files per backup set:");
	 /**
	  * Caption.
	  */
	 public static final String LABEL_BACKUP_SET_SIZE = BackupPolicyObject.translate("JnBbpmOR0017",
	 "Size of backup set (KB):");
	 /**
	  * Group caption.
	  */
	 public static final String LABEL_ARCHIVE_OPTION = BackupPolicyObject.translate("JnBbpmOR0018",
	 "Archived redo log options");
	 /**
	  * Option text.
	  */
	 public static final String LABEL_INCLUDE_ARCHIVE_LOGS = BackupPolicyObject.translate("JnBbpmOR0019",
	 "Include archived redo logs in full and incremental schedules");
	 /**
	  * Option text.
	  */
	 public static final String LABEL_DELETE_AFTER_COPY = BackupPolicyObject.translate("JnBbpmOR0020",
	 "Delete after making copies");
	 /**
	  * Group caption.
	  */
	 public static final String LABEL_BACKUP_FILE_FORMAT = BackupPolicyObject.translate("JnBbpmOR0021",
	 "User Specified Backup File Name Formats");
	 /**
	  * Caption.
	  */
	 public static final String LABEL_FORMAT_DATAFILES = BackupPolicyObject.translate("JnBbpmOR0022",
	 "For Datafiles:");
	 /**
	  * Caption.
	  */
	 public static final String LABEL_FORMAT_ARCHIVE_LOGS = BackupPolicyObject.translate("JnBbpmOR0023",
	 "For Archived redo logs:");
	 /**
	  * Caption.
	  */
	 public static final String LABEL_FORMAT_CONTROL_FILE = BackupPolicyObject.translate("JnBbpmOR0024",
	    "For Control file:");
	 /**
	  * Caption.
	  */
	 public static final String LABEL_FORMAT_FRA = BackupPolicyObject.translate("JnBbpmOR0025",
	 "For FRA:");
	 /**
	  * Option text.
	  */
	 public static final String LABEL_FORMAT_BACKUP_FILE = BackupPolicyObject.translate("JnBbpmOR0026",
	 "Specify backup file name formats");
	 /**
	  * Option text.
	  */
	 public static final String LABEL_BACKUP_WHOLE_DATABASE = BackupPolicyObject.translate("JnBbpmOR0027",
	 "Whole database");
	 /**
	  * Option text.
	  */
	 public static final String LABEL_BACKUP_PARTIAL_DB_TABLE = BackupPolicyObject.translate("JnBbpmOR0028",
	 "Partial database - Tablespace");
	 /**
	  * Option text.
	  */
	 public static final String LABEL_BACKUP_PARTIAL_DB_FILES = BackupPolicyObject.translate("JnBbpmOR0029",
	 "Partial database - Datafiles");
	 /**
	  * Option text.
	  */
	 public static final String LABEL_BACKUP_FRA = BackupPolicyObject.translate("JnBbpmOR0030",
	 "Fast Recovery Area(FRA)");
	 /**
	  * Title.
	  */
	 public static final String ORACLE_BROWSE_INSTANCE_TITLE = BackupPolicyObject.translate("JnBbpmOR0031",
	 "Select Instances");
	/**
	 * Title.
	 */
	public static final String ORACLE_BROWSE_INSTANCE_GROUP_TITLE = BackupPolicyObject.translate("JnBbpmOR0032",
	"Select Instances Groups");
	/**
	 * Ends with a question after a blank line.
	 */
	public static final String Ora_TABLESPACES_WARNING = BackupPolicyObject.translate("JnBbpmOR0033",
	"Any existing Tablespace selections will be erased if you select this option.\n\n Do you want to proceed?");
	/**
	 * Same form.
	 */
	public static final String Ora_DATAFILES_WARNING = BackupPolicyObject.translate("JnBbpmOR0034",
	"Any existing Datafile selections will be erased if you select this option.\n\n Do you want to proceed?");
	/**
	 * Option text with suffix O.
	 */
	public static final String BPM_POLICY_WIZ_CREATE_ORACLE_OPT = BackupPolicyObject.translate("JnBbpmORA001",
	"Oracle|O");
	/**
	 * Description.
	 */
	public static final String BPM_POLICY_WIZ_CREATE_ORACLE_DESC = BackupPolicyObject.translate("JnBbpmORA002",
	"Backup Oracle data");	
	/**
	 * Subheader.
	 */
	public static final String BPM_POLICY_WIZ_CLASS_SUBHEADER_BKP_SEL = BackupPolicyObject.translate("JnBbpmORA003",
	"Specify the policy name and backup type");

	/**
	 * Caption.
	 */
	public static final String BPM_POLICY_WIZ_SELECTION_HEADER = BackupPolicyObject.translate("JnBbpmORA004",
	"Selection:");
	
	/**
	 * Question.
	 */
	public static final String BPM_POLICY_WIZ_SNAPSHOT_QUESTION = BackupPolicyObject.translate("JnBbpmORA005",
	"Do you want to perform snapshot backups?");
	
	/**
	 * Word part.
	 */
	public static final String BPM_POLICY_WIZ_HEADER_PART_CLIENT = BackupPolicyObject.translate("JnBbpmORA006",
	"Client");
	
	/**
	 * Word part.
	 */
	public static final String BPM_POLICY_WIZ_HEADER_PART_CLIENTS = BackupPolicyObject.translate("JnBbpmORA007",
	"clients");
	
	/**
	 * Word part.
	 */
	public static final String BPM_POLICY_WIZ_HEADER_PART_INSTANCE = BackupPolicyObject.translate("JnBbpmORA008",
	"Instance");
	
	/**
	 * Word part.
	 */
	public static final String BPM_POLICY_WIZ_HEADER_PART_INSTANCE_GROUP = BackupPolicyObject.translate("JnBbpmORA009",
	"Instance Group");
	
	/**
	 * Word part.
	 */
	public static final String BPM_POLICY_WIZ_HEADER_PART_INSTANCES = BackupPolicyObject.translate("JnBbpmORA010",
	"instances");
	
	/**
	 * Caption with suffix R.
	 */
	public static final String WIZ_ROTATION_SPECIFY_ARCHIVE = BackupPolicyObject.translate("JnBbpmORA011", "Start an archived redo log backup every:|R");
	
	/**
	 * Caption with suffix U.
	 */
	public static final String WIZ_ROTATION_SPECIFY_ARCHIVE_RETENTION = BackupPolicyObject.translate("JnBbpmORA012", "Retain archived redo log backups for:|U");
	
	/**
	 * {0} is a count.
	 */
	public static final String WIZ_FINALE_SAVING_INSTANCES = BackupPolicyObject.translate("JnBbpmORA013", "Saving: {0} Instances...");
	
	/**
	 * {0} is a count.
	 */
	public static final String  WIZ_FINALE_SAVING_INSTANCE_GROUPS = BackupPolicyObject.translate("JnBbpmORA014", "Saving: {0} Instance Groups...");
  
	/**
	 * Inherited alias.
	 */
	public static final String USE_RD_LABEL = LB_use_rd;
	/**
	 * Caption.
	 */
	public static final String RD_SNAPSHOT_DLG_METHOD_LABEL = BackupPolicyObject.translate("JnUseRD00001", "Replication Director snapshot method:");
	/**
	 * Caption.
	 */
	public static final String RD_SNAPSHOT_DLG_TABLE_LABEL = BackupPolicyObject.translate("JnUseRD00002", "Replication Director snapshot parameters(optional):");
	/**
	 * Notice with no placeholder.
	 */
	public static final String VALIDATING_REPLICATION_DIRECTOR_CONFIGURATION = BackupPolicyObject.translate("JnUseRD00003", "A process has been started to validate the Replication Director client configuration settings for each client defined in this policy. This may take several minutes to show the results. Other operations may be performed while this runs.");
	
	/**
	 * Headline with no placeholder.
	 */
	public static final String REPLICATION_DIRECTOR_VALIDATION_ERROR_HEADLINE_MSG = BackupPolicyObject.translate("JnUseRD00004", "There was an error found with the Replication Director configuration on one or more of the clients specified in this policy. Snapshot backups cannot be performed on these clients until they are configured correctly. You must configure the clients for snapshot backups.\n\nRefer to the information below for details.");

    /** Images of the schedule collection node. */
    public static final java.net.URL URL_Gs_Schedules = vrts.common.utilities.Util.getURL("vrts/nbu/admin/policymgmt/images/schedules.gif");
    /**
     * Resolved once by Util.getURL when the interface initializes.
     */
    public static final java.net.URL URL_Gl_Schedules = vrts.common.utilities.Util.getURL("vrts/nbu/admin/policymgmt/images/schedules-large.gif");

    /** Confirmations and notices of the policy operations. */
    public static final String DELETE_CLASSES_CONFIRM_MSG = BackupPolicyObject.translate("JnBbpmPL0004", "Are you sure you want to delete the following policies?\n\n{0}");
    /**
     * {0} is a list placed after a blank line.
     */
    public static final String DELETE_SCHEDULES_CONFIRM_MSG = BackupPolicyObject.translate("JnBbpmPL0005", "Are you sure you want to delete the following schedules?\n\n{0}");
    /**
     * Same slot.
     */
    public static final String DELETE_SELECTIONS_CONFIRM_MSG = BackupPolicyObject.translate("JnBbpmPL0006", "Are you sure you want to delete the following backup selections?\n\n{0}");
    /**
     * Same slot.
     */
    public static final String DELETE_INSTANCES_CONFIRM_MSG = BackupPolicyObject.translate("JnBbpmPL0007", "Are you sure you want to remove the following from the policy?\n\n{0}");
    /**
     * {0} is the quoted schedule name.
     */
    public static final String SCHEDULE_ALREADY_EXISTS_MSG = BackupPolicyObject.translate("JnBbpmPL0008", "The schedule ''{0}'' already exists. Please choose another name.");
    /**
     * {0} is the quoted policy.
     */
    public static final String MANUAL_BACKUP_STARTED_MSG = BackupPolicyObject.translate("JnBbpmPL0009", "The manual backup of policy ''{0}'' was started.");
    /**
     * {0} is the quoted schedule.
     */
    public static final String DSSU_SCHEDULE_NOT_FOUND_MSG = BackupPolicyObject.translate("JnBbpmPL0010", "The disk staging schedule ''{0}'' was not found.");
    /**
     * Progress text.
     */
    public static final String LOADING_POLICIES_MSG = BackupPolicyObject.translate("JnBbpmPL0011", "Loading the policies...");
    /**
     * {0} is the count and {1} the server, so 25 and "srv1" give "25 policies on srv1".
     */
    public static final String POLICIES_LOADED_MSG = BackupPolicyObject.translate("JnBbpmPL0012", "{0} policies on {1}");
    /**
     * {0} is the cause.
     */
    public static final String LOAD_POLICIES_FAILED_MSG = BackupPolicyObject.translate("JnBbpmPL0013", "The policies could not be loaded: {0}");
    /**
     * Menu text with an ellipsis and suffix L.
     */
    public static final String MENU_LIVEUPDATE = BackupPolicyObject.translate("JnBbpmMN0064", "LiveUpdate...|L");
}
