package vrts.nbu.admin.policymgmt.util;

import java.text.CollationKey;
import vrts.nbu.LocalizedConstants;

/**
 * Every value is produced by a runtime call to translate, so none is a compile-time constant. All
 * of them are computed once, when this interface is first initialized. A locale change after that
 * point is not reflected. Each call pairs a message key with the English text used as its default.
 */
public interface LocalizedString extends LocalizedConstants {
    public static final String ADD_FILES_DIRECTIVES_HINT_STRING =
        BackupPolicyObject.translate("JnBbpmS00040",
        "Construct a list of pathnames (and directives, if applicable) to add to the selection list.");
    public static final String INSERT_FILES_DIRECTIVES_HINT_STRING =
        BackupPolicyObject.translate("JnBbpmS00041",
        "Construct a list of pathnames (and directives, if applicable) to insert into the selection list.");
    public static final String ADD_DIRECTIVES_HINT_STRING =
        BackupPolicyObject.translate("JnBbpmS00042",
        "Construct a list of directives to add to the selection list.");
    public static final String INSERT_DIRECTIVES_HINT_STRING =
        BackupPolicyObject.translate("JnBbpmS00043",
        "Construct a list of directives to insert into the selection list.");
    public static final String ADD_SCRIPTS_HINT_STRING =
        BackupPolicyObject.translate("JnBbpmS00044",
        "Construct a list of scripts to add to the selection list.");
    public static final String INSERT_SCRIPTS_HINT_STRING =
        BackupPolicyObject.translate("JnBbpmS00045",
        "Construct a list of scripts to insert into the selection list.");
    public static final String ADD_SCRIPTS_TEMPLATES_HINT_STRING =
        BackupPolicyObject.translate("JnBbpmS00046",
        "Construct a list of scripts and/or templates to add to the selection list.");
    public static final String INSERT_SCRIPTS_TEMPLATES_HINT_STRING =
        BackupPolicyObject.translate("JnBbpmS00047",
        "Construct a list of scripts and/or templates to insert into the selection list.");

    public static final String ANY_AVAILABLE_TABLE_COL_STRING =
        BackupPolicyObject.translate("JnBbpmS00050", "<any>");
    /**
     * This text has no arguments and holds plain single quotes. If it is ever passed through
     * MessageFormat, those quotes would be taken as escape marks and dropped from the output.
     */
    public static final String MULTIPLE_COPIES_COMBO_BOX_STRING =
        BackupPolicyObject.translate("JnBbpmS00051", "Multiple copies. Use 'Configure' button.");
    public static final String DETERMINED_BY_SLP_STRING =
            BackupPolicyObject.translate("JnBbpmS00052", "Determined by SLP");

    /**
     * This text also seeds CALENDAR_TABLE_COL_STRING_COLLATION_KEY. Changing it changes where the
     * entry sorts.
     */
    public static final String CALENDAR_TABLE_COL_STRING =
        BackupPolicyObject.translate("JnBbpmS00053",
        "<calendar>");
    /**
     * This text also seeds AFTER_EACH_BACKUP_TABLE_COL_STRING_COLLATION_KEY. Changing it changes
     * where the entry sorts.
     */
    public static final String AFTER_EACH_BACKUP_TABLE_COL_STRING =
        BackupPolicyObject.translate("JnBbpmS00054",
        "<after each backup session>");

    public static final String TIR_SYNTHETIC_BACKUP_HINT_STRING =
    		BackupPolicyObject.translate("JnBbpmS00060",
    		"(Required for synthetic backups and Bare Metal Restore)");


    /**
     * {0} is the kind of item being listed, inserted into the sentence at format time.
     */
    public static final String INSERT_DATAFILE_TABLESPACE_HINT_STRING =
        BackupPolicyObject.translate("JnBbpmS00070",
        "Construct a list of {0} to insert into the selection list.");
    /**
     * {0} is the kind of item being listed, as in the insert hint above.
     */
    public static final String LIST_DATAFILE_TABLESPACE_TO_ADD_LABEL =
        BackupPolicyObject.translate("JnBbpmS00071",
        "List of {0} to add to the selection list:");

    /**
     * The collation keys are built from the translated text, so both columns sort by the user's
     * language rather than the English default. These fields must stay below the strings they
     * read. Interface fields initialize in textual order, and moving them above would make the
     * simple-name use an illegal forward reference.
     */
    public static final CollationKey CALENDAR_TABLE_COL_STRING_COLLATION_KEY =
        BackupPoliciesUtil.getCollator().getCollationKey(CALENDAR_TABLE_COL_STRING);
    /**
     * CollationKey.compareTo only gives a meaningful order against keys made by the same collator.
     * Keys compared with this one should also come from BackupPoliciesUtil.getCollator().
     */
    public static final CollationKey AFTER_EACH_BACKUP_TABLE_COL_STRING_COLLATION_KEY =
        BackupPoliciesUtil.getCollator().getCollationKey(AFTER_EACH_BACKUP_TABLE_COL_STRING);


    public static final String STATUS_0002 =
        BackupPolicyObject.translate("JnBbpmST0002",
        "Loading data from server");
    public static final String STATUS_0003 =
        BackupPolicyObject.translate("JnBbpmST0003",
        "Performing cleanup before reloading data");
    public static final String STATUS_0004 =
        BackupPolicyObject.translate("JnBbpmST0004",
        "Processing configuration data");
    /**
     * {0} appears three times and is filled from the one argument, so the same item noun is
     * repeated throughout the sentence.
     */
    public static final String MANUAL_BACKUP_INSTRUCTIONS_MSG =
        BackupPolicyObject.translate("JnBbpmM00000",
        "Select a schedule and one or more {0} to start the backup. To start a backup for all {0}, press OK without selecting any {0}. Use the Activity Monitor to view progress.");
    public static final String BLANK_CLIENT_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00010",
        "A host name must be specified.");
    public static final String VM_CLIENT_CANNOT_CHANGE =
        BackupPolicyObject.translate("JnBbpmM00011",
        "Cannot change virtual machine. Please select virtual machine by clicking New.");
    public static final String VM_CLIENT_CANNOT_CHANGE_DISCOVERY_HOST =
        BackupPolicyObject.translate("JnBbpmMdisNC",
        "This host is used to perform the automatic VM selection. Please double click the policy to change.");
    public static final String DUPLICATE_CLIENT_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00020",
        "This host exists in the client list.");
    public static final String DUPLICATE_CLIENT_NAME_ERR_MSG_WITH_PARAM =
        BackupPolicyObject.translate("JnBbpmM00021",
        "The host {0} exists in the client list.");
    public static final String EMPTY_CLIENT_NAME_ERR_MSG_WITH_PARAM =
        BackupPolicyObject.translate("JnBbpmM0Em21",
        "HostName cannot be blank. Following client(s) will not be added to the client list {0}");
    public static final String EMPTY_INSTANCE_UUID_ERR_MSG_WITH_PARAM =
        BackupPolicyObject.translate("JnBbpmM0Em22",
        "Instance UUID cannot be blank. Following client(s) will not be added to the client list {0}");
    public static final String EMPTY_CLIENT_NAME =
            BackupPolicyObject.translate("JnBbpmM00021",
            "The host {0} exists in the client list.");
    public static final String BLANK_PATH_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00030",
        "A pathname must be specified.");
    public static final String SPACES_IN_CLIENT_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00040",
        "Please enter a valid client name: no spaces allowed.");
    public static final String JOB_PRIORITY_MSG =
        BackupPolicyObject.translate("JnBbpmM00050",
        "(higher number is greater priority)");
    public static final String BLANK_CLASS_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00060",
        "A policy name must be specified.");
    public static final String SPACES_IN_CLASS_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00061",
        "Please enter a valid policy name: no spaces allowed.");
    public static final String UNKNOWN_CLASS_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00062",
        "The name of an existing policy must be specified.");
    public static final String INVALID_CLASS_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00063",
        "Please enter a valid policy name: invalid character entered.");
    /**
     * The character is wrapped in double quotes, which need no MessageFormat escaping. Switching
     * them to single quotes would require doubling them.
     */
    public static final String INVALID_CHAR_IN_CLASS_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00064",
        "The \"{0}\" character can not be used in a policy name.");
    public static final String INVALID_CHAR_STARTING_CLASS_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00066",
        "The \"{0}\" character can not be used to begin a policy name.");
    public static final String INVALID_CHAR_ENDING_CLASS_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00067",
        "The \"{0}\" character can not be used to end a policy name.");
    /**
     * {0} takes the status value and {1} the detail text, which goes on its own line after the
     * newline. The other status messages below follow the same order.
     */
    public static final String ADD_FILE_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00070",
        "The item could not be added to the selection list, status: {0}\n{1}");
    public static final String DELETE_FILE_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00071",
        "The item could not be deleted from the selection list, status: {0}\n{1}");
    public static final String CHANGE_FILE_ERROR_MSG =
        BackupPolicyObject.translate("JnBbpmM00072",
        "An error occurred while changing the file definition, status: {0}\n{1}");
    public static final String INSERT_FILE_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00073",
        "The item could not be inserted in the selection list, status: {0}\n{1}");
    public static final String ADD_FILES_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00074",
        "One or more items could not be added to the policy's selection list, status: {0}\n{1}");

    /**
     * The doubled single quotes are MessageFormat's escape for one literal quote, so the user sees
     * 'name'. A single quote here would start a quoted run and stop {0} from being replaced. The
     * same rule holds for every ''{n}'' below.
     */
    public static final String ADD_CLASS_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00080",
        "The policy ''{0}'' could not be added, status: {1}\n{2}");
    public static final String DELETE_CLASS_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00081",
        "The policy ''{0}'' could not be deleted, status: {1}\n{2}");
    public static final String CHANGE_CLASS_ATTRIBUTES_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00082",
        "An error occurred while changing policy ''{0}'', status: {1}\n{2}");
    /**
     * Four arguments: the source policy, the new name, the status and the detail text, in that
     * order.
     */
    public static final String COPY_CLASS_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00083",
        "The policy ''{0}'' could not be copied as ''{1}'', status: {2}\n{3}");
    public static final String CLASS_NOT_FOUND_MSG =
        BackupPolicyObject.translate("JnBbpmM00084",
        "The policy ''{0}'' could not be found.");
    public static final String CLASS_ALREADY_EXISTS_MSG =
        BackupPolicyObject.translate("JnBbpmM00085",
        "The policy ''{0}'' already exists. Please choose another name.");
    public static final String MANUAL_BACKUP_NO_CLIENTS_IN_CLASS_MSG =
        BackupPolicyObject.translate("JnBbpmM00086",
        "No {0} are defined for the policy.");
    public static final String MANUAL_BACKUP_NO_AUTOMATIC_SCHEDULES_IN_CLASS_MSG =
        BackupPolicyObject.translate("JnBbpmM00087",
        "No automatic backup schedules are defined for the policy (user backup and user archive schedules, if any, are excluded).");
    public static final String ACTIVATE_CLASS_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00088",
        "The policy ''{0}'' could not be activated, status: {1}\n{2}");
    public static final String DEACTIVATE_CLASS_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00089",
        "The policy ''{0}'' could not be deactivated, status: {1}\n{2}");

    public static final String FETCH_INDEX_SERVER_NAMES_EXCEPTION_MSG =
        BackupPolicyObject.translate("JnBbpmM00202",
        "Indexing server name(s) could not be retrieved.");
    public static final String MANUAL_BACKUP_CLASS_INACTIVE_MSG =
        BackupPolicyObject.translate("JnBbpmM00090",
        "Policy is not active.");
    public static final String MANUAL_BACKUP_NO_BACKUP_FILES_MSG =
        BackupPolicyObject.translate("JnBbpmM00091",
        "The policy does not have a list of files to back up.");
    public static final String ADD_CLASS_SERVER_EXCEPTION_MSG =
        BackupPolicyObject.translate("JnBbpmM00095",
        "The policy ''{0}'' could not be added as the result of a server error:\n\n{1}");
    public static final String COPY_CLASS_SERVER_EXCEPTION_MSG =
        BackupPolicyObject.translate("JnBbpmM00096",
        "The policy ''{0}'' could not be copied as ''{1}'' as the result of a server error:\n\n{2}");
    public static final String DELETE_CLASS_SERVER_EXCEPTION_MSG =
        BackupPolicyObject.translate("JnBbpmM00097",
        "The policy ''{0}'' could not be deleted as the result of a server error:\n\n{1}");
    public static final String CHANGE_CLASS_ATTRIBUTES_SERVER_EXCEPTION_MSG =
        BackupPolicyObject.translate("JnBbpmM00098",
        "An error occurred while changing policy ''{0}'' as the result of a server error:\n\n{1}");
    /**
     * {0} names the host the storage units are loaded from, {1} is the error status and {2} its
     * text.
     */
    public static final String CANT_GET_STORAGE_UNIT_INFO_MSG =
        BackupPolicyObject.translate("JnBbpmM00100",
        "Unable to load information about NetBackup storage units from {0}.\n\nError status {1}: {2}");
    public static final String NO_STORAGE_UNITS_DEFINED_MSG =
        BackupPolicyObject.translate("JnBbpmM00101",
        "There are no storage units defined for {0}. You will not be able to assign a storage unit for this policy until you use the Storage Unit Management application to create storage units.");
    /**
     * Argument {2} selects the list of storage unit types through a choice format. The value -1
     * and anything below it gives the unsupported text, and 0 to 3 give fixed lists. Any value of
     * 4 or more gives the last entry, so a new code left unmapped falls through to it. The angle
     * brackets are quoted because '<' is a limit separator inside a choice pattern. {1} appears
     * three times and is filled from the one argument.
     */
    public static final String STORAGE_UNIT_NOT_ALLOWED_MSG =
        BackupPolicyObject.translate("JnBbpmM00102",
        "The ''{0}'' storage unit may not be used with the ''{1}'' data mover. Please select a storage unit that is compatible with ''{1}''.\n\nYou may use the following storage unit type(s) with the ''{1}'' data mover: {2,choice,-1#'<'this data mover is unsupported'>'.|0#Media Manager, Disk, NDMP.|1#Media Manager.|2#Media Manager, Disk.|3#Any_available, Media Manager, NDMP, Disk - Basic Disk, Disk - SnapVault.|4#check documentation.}");
    public static final String BLANK_STORAGE_UNIT_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00104",
        "A storage unit must be specified.");
    public static final String MULTIPLE_COPIES_BLANK_STORAGE_UNIT_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00105",
        "Please select a storage unit for copy {0}.");
    public static final String CANT_GET_VOLUME_POOL_INFO_MSG =
        BackupPolicyObject.translate("JnBbpmM00110",
        "Unable to load information about NetBackup volume pools from {0}.\n\n{1}");
    /**
     * {0} is the failure text and {1} the server name. The doubled quotes show a single literal
     * quote around the server name.
     */
    public static final String CANT_GET_CLASS_ATT_DEFS_INFO_MSG =
        BackupPolicyObject.translate("JnBbpmM00120",
        "Could not get Class_att_defs information: {0}\n\nYou will not be allowed to change NetBackup policy attributes for server ''{1}''.");
    public static final String CANT_GET_RETLEVEL_MSG =
        BackupPolicyObject.translate("JnBbpmM00121",
        "Could not get retention level information: {0}");
    public static final String LOGIN_AS_ROOT_MSG =
        BackupPolicyObject.translate("JnBbpmM00122",
        "A command execution error occurred. The application will not be fully functional.");
    /**
     * {0} is the server, {1} the reason and {2} what cannot be configured, in that order.
     */
    public static final String CANT_GET_HARDWARE_LIST_MSG =
        BackupPolicyObject.translate("JnBbpmM00123",
        "Could not get list of client hardware and operating systems supported by the server {0}. Reason: {1}\n\nYou will be unable to configure clients for {2}");
    public static final String CANT_PARSE_CLASS_ATT_DEFS_MSG =
        BackupPolicyObject.translate("JnBbpmM00126",
        "Unable to parse Class_att_defs");
    public static final String ADD_CLIENT_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00130",
        "The client could not be added to the client list, status: {0}\n{1}");
    /**
     * Unlike the other client messages, {0} here is the policy name, so the status and detail
     * shift to {1} and {2}.
     */
    public static final String DELETE_CLIENT_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00131",
        "The client(s) for policy {0} could not be deleted from the client list, status: {1}\n{2}");
    public static final String CHANGE_CLIENT_ERROR_MSG =
        BackupPolicyObject.translate("JnBbpmM00132",
        "An error occurred while changing the client definition, status: {0}\n{1}");
    public static final String ADD_CLIENTS_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00133",
        "One or more clients could not be added to the policy's client list, status: {0}\n{1}");

    /**
     * Same as the add-client message above, but with the client name first, so status and detail
     * become {1} and {2}.
     */
    public static final String ADD_CLIENT_NAME_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00134",
        "The client {0} could not be added to the client list, status: {1}\n{2}");

    public static final String CHANGE_SCHEDULE_SERVER_EXCEPTION_MSG =
        BackupPolicyObject.translate("JnBbpmM00135",
        "A server error occurred while changing the ''{0}'' schedule:\n\n{1}");
    public static final String INVALID_CHAR_STARTING_SCHEDULE_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00136",
        "The \"{0}\" character can not be used to begin a schedule name.");
    public static final String INVALID_CHAR_ENDING_SCHEDULE_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00137",
        "The \"{0}\" character can not be used to end a schedule name.");
    public static final String INVALID_CHAR_IN_SCHEDULE_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00138",
        "The \"{0}\" character can not be used in a schedule name.");

    public static final String DELETE_NAMED_SCHEDULE_SERVER_EXCEPTION_MSG =
        BackupPolicyObject.translate("JnBbpmM00139",
        "The ''{0}'' schedule could not be deleted as the result of a server error:\n\n{1}");
    public static final String ADD_SCHEDULE_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00140",
        "The schedule could not be added, status: {0}\n{1}");
    public static final String DELETE_NAMED_SCHEDULE_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00141",
        "The ''{0}'' schedule could not be deleted, status: {1}\n{2}");

    public static final String BLANK_SCHEDULE_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00142",
        "You must specify a schedule name.");
    public static final String INVALID_SCHEDULE_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00143",
        "Please enter a valid schedule name: invalid character entered.");
    public static final String SPACES_IN_SCHEDULE_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00144",
        "Please enter a valid schedule name: no spaces allowed.");
    public static final String DUPLICATE_SCHEDULE_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00145",
        "This schedule name exists in the schedule list.");
    public static final String DUPLICATE_INDEXING_SCHEDULE_NAME_MSG =
            BackupPolicyObject.translate("JnBbpmM00156",
            "Enter a different schedule name. The schedule name you entered exists in another indexing server schedule list. A schedule name must be unique across all indexing servers.");
    public static final String CHANGE_SCHEDULE_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00146",
        "An error occurred while changing schedule, status: {0}\n{1}");
    public static final String CHANGE_SCHEDULE_PARTIAL_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00147",
        "An error occurred while changing schedule window, status: {0}\n{1}");
    public static final String ADD_NAMED_SCHEDULE_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00148",
        "The ''{0}'' schedule could not be added, status: {1}\n{2}");
    /**
     * This text reports partial success. The schedule exists and only the start window change
     * failed, so it must not be used for a full add failure.
     */
    public static final String CHANGE_NAMED_SCHEDULE_WINDOW_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00149",
        "The ''{0}'' schedule was successfully created, but an error occurred while changing the start window, status: {1}\n{2}");
    public static final String SPACES_IN_VOLUME_POOL_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00150",
        "Please enter a valid volume pool name: no spaces allowed.");
    public static final String NONE_VOLUME_POOL_SELECTED_MSG =
        BackupPolicyObject.translate("JnBbpmM00151",
        "The ''{0}'' volume pool may not be used for backup policies or schedules.");
    public static final String BLANK_VOLUME_POOL_NAME_MSG =
        BackupPolicyObject.translate("JnBbpmM00152",
        "A volume pool must be specified.");
    public static final String ADD_SCHEDULES_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00153",
        "One or more schedules could not be added to the policy's schedule list, status: {0}\n{1}");
    /**
     * {0} is the maximum name length, supplied by the caller rather than fixed in the text.
     */
    public static final String VOLUME_POOL_NAME_TOO_LONG_MSG =
        BackupPolicyObject.translate("JnBbpmM00154",
        "Please enter a valid volume pool name: names must be {0} characters or less.");
    public static final String VOLUME_POOL_NAME_ILLEGAL_CHAR_MSG =
        BackupPolicyObject.translate("JnBbpmM00155",
        "Please enter a valid volume pool name: names may contain alphanumeric characters, underscore, period, plus, and minus.  Names may not begin with a minus character.");
    public static final String EXCEPTION_OCCURRED_MSG =
        BackupPolicyObject.translate("JnBbpmM00160",
        "An exception occurred: {0}");
    public static final String MANUAL_BACKUP_FAILED_MSG =
        BackupPolicyObject.translate("JnBbpmM00181",
        "An error occurred while starting manual backup for policy ''{0}'', status: {1}\n{2}");
    public static final String MANUAL_BACKUP_UNABLE_TO_DO_MSG =
        BackupPolicyObject.translate("JnBbpmM00182",
        "Unable to do manual backup of policy ''{0}''.  {1}");
    public static final String MULTIPLE_MANUAL_BACKUP_QUESTION =
        BackupPolicyObject.translate("JnBbpmM00183",
        "You have chosen multiple policies to initiate manual backups of.  Do you wish to accept the default schedule and client list for each or cancel the initiation of manual backups for all selected policies?");
    public static final String MANUAL_BACKUP_SERVER_EXCEPTION_MSG =
        BackupPolicyObject.translate("JnBbpmM00184",
        "A server error occurred while starting manual backup for policy ''{0}'':\n\n{1}");
    /**
     * The three literals join into one default text at compile time. The embedded newlines give
     * the three separate lines shown to the user.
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
    public static final String DELETE_SCHEDULE_CONFIRM_MSG =
        BackupPolicyObject.translate("JnBbpmM00191",
        "Are you sure you want to delete the selected schedules?");
}
