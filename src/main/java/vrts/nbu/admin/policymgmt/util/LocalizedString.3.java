package vrts.nbu.admin.policymgmt.util;

import vrts.common.utilities.ResourceTranslator;

/**
 * Every field here is implicitly public static final. Each value comes from a method call, so none
 * is a compile-time constant: callers read the field at run time instead of inlining the text.
 * Every lookup runs once, when this interface is first initialized, so a later change of language
 * does not refresh these values. Extending LocalizedConstants lets the inherited MN_ fields be
 * read through this interface too.
 */
public interface LocalizedString extends vrts.nbu.LocalizedConstants
{
   // Message strings

   public final static String DELETE_CLIENT_CONFIRM_MSG = BackupPolicyObject.translate("JnBbpmM00192", "Are you sure you want to delete the selected clients from the client list for the policy, ''{0}'', on {1}?");

   public final static String EXCHANGE_PANEL_HEADER_MSG                = BackupPolicyObject.translate( "JnBbpmM00200", "Microsoft Exchange Server component database selection" );
   public final static String EXCHANGE_PANEL_VERBOSE_HEADER_MSG        = BackupPolicyObject.translate( "JnBbpmM00201", "Check the Microsoft Exchange Server database components to back up." );

   /**
    * {0} and {1} are the lowest and highest accepted values, so with 0 and 99 the prompt reads
    * "between 0 and 99".
    */
   public final static String INVALID_PRIORITY_RANGE_MSG               = BackupPolicyObject.translate( "JnBbpmM00210", "Invalid Job Priority:\n\nPlease enter an integer between {0} and {1}.");
   public final static String INVALID_PRIORITY_MSG                     = BackupPolicyObject.translate( "JnBbpmM00211", "Invalid Job Priority:\n\nPlease enter an integer." );
   public final static String INVALID_MAX_JOBS_PER_CLASS_RANGE_MSG     = BackupPolicyObject.translate( "JnBbpmM00212", "Invalid Maximum Jobs Per Policy:\n\nPlease enter an integer between {0} and {1}.");
   public final static String INVALID_MAX_JOBS_PER_CLASS_MSG           = BackupPolicyObject.translate( "JnBbpmM00213", "Invalid Maximum Jobs Per Policy:\n\nPlease enter an integer." );

   /**
    * The first argument is the old value and the second the new one.
    */
   public final static String CHANGE_MSG           = BackupPolicyObject.translate( "JnBbpmM00230", "Will be changed from {0} to {1}." );
   public final static String DELETE_MSG           = BackupPolicyObject.translate( "JnBbpmM00231", "Will be deleted." );
   public final static String NO_CHANGE_MSG        = BackupPolicyObject.translate( "JnBbpmM00232", "None." );
   public final static String SCRIPT_TO_FILE_HEADER= BackupPolicyObject.translate( "JnBbpmM00233", "These scripts should be replaced with a file list:");
   /**
    * {0} names the script type that will replace the file paths.
    */
   public final static String FILE_TO_SCRIPT_HEADER= BackupPolicyObject.translate( "JnBbpmM00234", "These filepaths should be replaced with {0} scripts:");
   /**
    * {0} is the current script type and {1} the replacing one.
    */
   public final static String SCRIPT_TO_SCRIPT_HEADER= BackupPolicyObject.translate( "JnBbpmM00235", "These {0} scripts should be replaced with {1} scripts:");
   public final static String ADD_MSG              = BackupPolicyObject.translate( "JnBbpmM00236", "Will be added." );
   /**
    * {0} and {1} are the two policy types being compared.
    */
   public final static String COMPATIBILITY_WARNING_MSG = BackupPolicyObject.translate( "JnBbpmM00237", "Because the {0} policy type is not compatible with the {1} policy type, the following actions will occur:" );

   public final static String CANNOT_CONNECT_ON_SOCKET_MSG  = BackupPolicyObject.translate( "JnBbpmM00250", "cannot connect on socket" );

   public final static String ABORT_FILE_CHANGE_MSG = BackupPolicyObject.translate( "JnBbpmM00280", "You are editing the following pathname or directive and have not added it to the list:\n\n{0}\n\nDo you want to include it in the list?" );

   public final static String NO_CLASS_ATT_DEFS_FOR_WIZARD_MSG = BackupPolicyObject.translate( "JnBbpmM00290", "The Backup Policy configuration wizard can not be started. Policy attribute information (Class_att_defs) for master server ''{0}'' is unavailable.");
   public final static String ASK_IF_WIZARD_RESTART_MSG        = BackupPolicyObject.translate( "JnBbpmM00291", "Would you like to create another NetBackup policy?");

   /**
    * {0} appears twice and both places receive the same argument; {1} is the status and {2} its
    * text. With "weekly", 5 and a message, "weekly" is quoted both in the first sentence and in
    * the closing "Will delete" line.
    */
   public final static String ADD_CLASS_ATTRIBUTE_CHANGE_FAILED_MSG                 = BackupPolicyObject.translate( "JnBbpmM00300", "Successfully added policy ''{0}'', but was unable to change its attributes; status {1}\n{2}\n\nWill delete ''{0}''.");
   public final static String ADD_CLASS_ATTRIBUTE_CHANGE_SERVER_EXCEPTION_MSG       = BackupPolicyObject.translate( "JnBbpmM00301", "Successfully added policy ''{0}'', but was unable to change its attributes as the result of a server error.\n\n{1}\n\nWill delete ''{0}''.");

   public final static String CLIENT_LIMIT_EXCEEDED_MSG                             = BackupPolicyObject.translate( "JnBbpmM00310", "This client can not be added because it would exceed the limit of {0} remote clients for this server.");

   public final static String READ_CLASS_CONFIG_FAILED_MSG          = BackupPolicyObject.translate( "JnBbpmM00320", "An error occurred while reading configuration information for policy ''{0}''.\n\nError status {1}: {2}");
   public final static String READ_CLASS_SERVER_ERROR_MSG           = BackupPolicyObject.translate( "JnBbpmM00321", "A server error occurred while reading configuration information for policy ''{0}'':\n\n{1}");
   public final static String CONFIRM_SAVE_ATTRIBUTES_MSG           = BackupPolicyObject.translate( "JnBbpmM00330", "You made changes to 1 or more policy attributes. Before you exit this tab your changes should be saved.\n\nSelect \"Yes\" to save the changes. If you select \"No\" your changes will be discarded.");
   
   /**
    * These two keys do not follow the numbered pattern of their neighbours; the key must match the
    * resource entry exactly as written.
    */
   public final static String CONFIRM_SAVE_VM_SELECTION_CHANGE_TO_MANUAL                 = BackupPolicyObject.translate( "JnBbpmM00Vms", "You are about to change virtual machine selection from Automatic to Manual.\nAll settings for automatic virtual machine selection will be lost.\n\nSelect \"Yes\" To continue. Select \"No\" To exit." );
   public final static String CONFIRM_SAVE_VM_SELECTION_CHANGE_TO_AUTOMATIC                 = BackupPolicyObject.translate( "JnBbpmM01Vms", "You are about to change virtual machine selection from Manual to Automatic.\nAll settings for manual virtual machine selection will be lost.\n\nSelect \"Yes\" To continue. Select \"No\" To exit." );
   
   public final static String CONFIRM_SAVE_LIVEUP_ATTRIBUTES_MSG    = BackupPolicyObject.translate( "JnBbpmM00331", "Live update policy attributes are not saved. Before you exit this dialog your changes should be saved.\n\nSelect \"Yes\" to save the changes. If you select \"No\" your changes will be discarded.");

   public final static String CONFIRM_SAVE_CLIENTS_MSG              = BackupPolicyObject.translate( "JnBbpmM00332", "You have changed certain information associated with the clients.\n\nClick \"Yes\" to save the changes. Click \"No\" to exit the tab without saving the changes.");


   public final static String START_WINDOW_MSG                      = BackupPolicyObject.translate( "JnBbpmM00340", "To define a time window during which jobs can start, select a day, and enter a start time. Then enter either the end day and time, or the duration.\n\nTo select an existing time window, move your mouse over the time window and click to select it, or select the day from the 'Start Day' list.\n\nTo change the increments available for selecting start times or end times, change the value in the Resolution field.");

   public final static String CALENDAR_SCHEDULING_NOT_ENABLED_MSG   = BackupPolicyObject.translate( "JnBbpmM00350", "Warning: attempting to set a calendar scheduling option, but calendar scheduling is currently not allowed in Class_att_defs.");
   public final static String MULTIPLE_COPIES_NOT_ENABLED_MSG       = BackupPolicyObject.translate( "JnBbpmM00351", "Warning: attempting to set a tape twinning option, but tape twinning is currently not allowed for this policy type in Class_att_defs.");
   public final static String CLASS_MULTIPLE_COPIES_NOT_ALLOWED_MSG = BackupPolicyObject.translate( "JnBbpmM00352", "Warning: attempting to set a tape twinning option, but tape twinning is currently not allowed on policies.");
   /**
    * The text names 1 as the only rejected copy count; 0 and any count above 1 are described as
    * valid.
    */
   public final static String ILLEGAL_SCHEDULE_COPY_COUNT_MSG       = BackupPolicyObject.translate( "JnBbpmM00353", "Warning: setting an invalid copy count of 1 for a schedule, valid values are 0 or greater than 1.");
   public final static String CONFIRM_FROZEN_IMAGE_VALIDATION_MSG   = BackupPolicyObject.translate( "JnBbpmM00360", "Would you like to validate that the clients specified in this policy have been configured for snapshot backups?");
   public final static String SERVER_EXCEPTION_DURING_VALIDATION_MSG= BackupPolicyObject.translate( "JnBbpmM00361", "An exception occurred while attempting configuration validation. Validation could not be performed.\n\nException: {0}");
   public final static String FROZEN_IMAGE_VALIDATION_ERROR_HEADLINE_MSG = BackupPolicyObject.translate( "JnBbpmM00362", "There was an error found with the snapshot configuration on one or more of the clients specified in this policy. Snapshot backups cannot be performed on these clients until they are configured correctly. You must configure the clients for snapshot backups.\n\nRefer to the information below for details." );
   public final static String VALIDATOR_DEFAULT_CONFIRMATION_MSG    = BackupPolicyObject.translate( "JnBbpmM00363", "Do you want to ignore the error(s)?" );
   /**
    * This entry and several below go through ResourceTranslator.translateDefaultBundle rather than
    * BackupPolicyObject.translate; the key has to be resolvable by the call it is passed to.
    */
   public final static String REFRESH_CONFIRM_MSG                   = ResourceTranslator.translateDefaultBundle( "JnBbpmM00370", "It may take several seconds to load all the data. Would you like to proceed?" );
   /**
    * {0} is the storage unit and {1} the schedule that could not be found.
    */
   public final static String DSSU_COPY_SCHEDULE_DOESNT_EXIST_MSG   = ResourceTranslator.translateDefaultBundle( "JnBbpmM00381", "Unable to copy schedule for disk staging storage unit ''{0}'', the ''{1}'' schedule does not exist." ) ;
   public final static String BLANK_DATA_MOVER_MSG                  = BackupPolicyObject.translate( "JnBbpmM00390", "A data mover must be specified." );
   public final static String BLANK_ALTERNATE_CLIENT_MSG            = BackupPolicyObject.translate( "JnBbpmM00391", "An alternate client must be specified." );
   public final static String SPACES_IN_ALTERNATE_CLIENT_MSG        = BackupPolicyObject.translate( "JnBbpmM00392", "Please enter a valid alternate client: no spaces allowed.");
   
   public final static String BLANK_VMPROXY_MSG                  = BackupPolicyObject.translate( "JnBbpmM00413", "A VMware backup host must be specified." );
   public final static String SPACES_IN_BLANK_VMPROXY_MSG        = BackupPolicyObject.translate( "JnBbpmM00414", "Please enter a valid VMware backup host: no spaces allowed.");   
   public final static String INVALID_FILE_RECOVERY              		= ResourceTranslator.translateDefaultBundle( "JnBbpmM00450", "File recovery from VM backup has to be enabled for {0} Policy to support indexing" );
   public final static String INVALID_VMWARE_APP_PROTECTION         = ResourceTranslator.translateDefaultBundle( "JnBbpmM00451", "Indexing is not supported for VMWare application protection" );
   
   public final static String SNAPSHOT_METHOD_INCOMPATIBLE_MSG      = ResourceTranslator.translateDefaultBundle( "JnBbpmM00393", "The previously configured snapshot method, {0}, is not compatible with the current policy attributes." );
   public final static String SNAPSHOT_METHODS_UNAVAILABLE_MSG      = ResourceTranslator.translateDefaultBundle( "JnBbpmM00394", "Unable to retrieve snapshot methods for policy ''{0}'',\n Error status {1}: {2}." );
   public final static String SNAPSHOT_PARAMETERS_EXCEPTION_MSG     = ResourceTranslator.translateDefaultBundle( "JnBbpmM00395", "Unable to retrieve snapshot parameters for method ''{0}'',\n{1}." );
   public final static String UNSUPPORTED_SNAPSHOT_METHOD_MSG       = ResourceTranslator.translateDefaultBundle( "JnBbpmM00396", "''{0}'' is an unsupported snapshot method." );
   public final static String SNAPSHOT_METHOD_INFO_FAILURE_MSG      = ResourceTranslator.translateDefaultBundle( "JnBbpmM00397", "Snapshot method information is not available for method {0}." );
   /**
    * {0} is the entered value and {1} and {2} the accepted bounds: entering abc with bounds 5 and
    * 60 shows 'abc' in quotes and "between 5 and 60".
    */
   public final static String INVALID_CHECKPOINT_INTERVAL_MSG       = ResourceTranslator.translateDefaultBundle( "JnBbpmM00401", "''{0}'' is invalid for the checkpoint interval.\nPlease enter a value between {1} and {2}." );
   public final static String ILLEGAL_KEYWORD_PHRASE_CHAR_MSG       = ResourceTranslator.translateDefaultBundle( "JnBbpmM00402", "The ''{0}'' character can not be used in a keyword." );
   public final static String ILLEGAL_SNAPSHOT_METHOD               = ResourceTranslator.translateDefaultBundle( "JnBbpmM00403", "Please select a valid snapshot method using 'Snapshot Client Options'." );
   public final static String INVALID_HYPERVNAME                    = ResourceTranslator.translateDefaultBundle( "JnBbINVhyper", "Please enter a valid Hyper-V machine name" );
   
   public final static String VAULT_OVERRIDE_STORAGE_VOLUME_POOL_MSG= ResourceTranslator.translateDefaultBundle( "JnBbpmM00410", "You must configure multiple copies or override the policy storage unit and the policy volume pool when defining a {0} schedule." );
   
   public final static String INVALID_VIRTUAL_BACKUP_SCHEDULE       = ResourceTranslator.translateDefaultBundle( "JnBbpmM00415", "Invalid type of backup selected. Incremental backups are not allowed in case of Full virtual machine backup." );
   public final static String INVALID_SNAPSHOT_SCHEDULE             = ResourceTranslator.translateDefaultBundle( "JnBbpmM00416", "The storage lifecycle policy specified in this backup policies attribute will not apply to a schedule that does 'Snapshots only'." );
   /**
    * The trailing line breaks are part of the value, so text placed after this one starts a new
    * paragraph.
    */
   public final static String DAG_PERFORM_SNAPSHOT_VALIDATION       = ResourceTranslator.translateDefaultBundle( "JnBbpmM00417", "NetBackup encountered an error with the snapshot configuration in the policy. Snapshots backups cannot be performed until you configure the policy correctly. See the information below for details:\n\n" );
   /**
    * In the Java literal, \\\" yields a backslash followed by a quote, so the displayed directive
    * ends in a backslash inside the double quotes.
    */
   public final static String DAG_PERFORM_SNAPSHOT_VALIDATION1      = ResourceTranslator.translateDefaultBundle( "JnBbpmM00418", "You included the directive \"Microsoft Exchange Database Availability Groups:\\\" in the Backup Selections list. Please make the following changes on the attributes tab:\n\n" );
   /**
    * This ends in one line break so that a following item starts on the next line; the two
    * messages after it have none.
    */
   public final static String DAG_PERFORM_SNAPSHOT_MSG              = ResourceTranslator.translateDefaultBundle( "JnBbpmM00419", "Check \"Perform snapshot backups\".\n" );
   public final static String DAG_RETAIN_SNAPSHOTS_MSG              = ResourceTranslator.translateDefaultBundle( "JnBbpmM00420", "Uncheck \"Retain snapshot for Instant Recovery or SLP management\" and \"Perform off-host backup\"." );
   public final static String DAG_SNAPSHOT_OPTIONS_MSG              = ResourceTranslator.translateDefaultBundle( "JnBbpmM00421", "Click \"Snapshot Client Options\" and select the snapshot method you want to use." );
   public final static String ERR_TIR_DESELECTED_WITH_SYNTHETICBKUP = ResourceTranslator.translateDefaultBundle( "JnBbpmM00422", "True Image Restore with move detection cannot be deselected if there are synthetic schedules." );
   
   public final static String VMWARE_BACKUP_VALIDATION              = ResourceTranslator.translateDefaultBundle( "JnBbpmM00423", "For Full VM backup or Mapped Full VM backup selection, only 'ALL_LOCAL_DRIVES' is allowed. You cannot enter any individual drive letters for backup selections." );
   public final static String ERR_POL_SCH_MULTCOPIES_NOTALLOWED   = ResourceTranslator.translateDefaultBundle( "JnBbpmM00424", "One or more schedules has multiple copies enabled. Multiple copies option cannot be configured with storage lifecycle policies selected on policy attributes." );
   public final static String INVALID_SNAPSHOT_SCHEDULE_SNAPDUPE   = ResourceTranslator.translateDefaultBundle( "JnBbpmM00425", "Synthetic or user archive schedule is not compatible with a storage lifecycle policy that performs snapshot-to-NetBackup image operations." );
   public final static String INVALID_CLASSTYPE_FOR__SNAPDUPE    = ResourceTranslator.translateDefaultBundle( "JnBbpmM00426", "Policy type {0} is not compatible with a storage lifecycle policy that performs snapshot-to-NetBackup image operations." );
   public final static String INVALID_DATA_STREAM_SET_FOR_SNAPDUPE= ResourceTranslator.translateDefaultBundle( "JnBbpmM00427", "Policy storage {0} is of type SnapDupe. The 'Allow multiple data streams' check box should not be selected, because multi-streaming is not supported with the SnapDupe type of policy storage." );
   
   public final static String INVALID_CHAR_IN_CLIENT_NAME_MSG   = BackupPolicyObject.translate( "JnBbpmM00428", "The \"{0}\" character can not be used in a client name." );
   
   public final static String INVALID_INDEXING_SERVER               = BackupPolicyObject.translate( "JnBbpmM00438", "Please select the associated indexing server" );
   
   public final static String FILE_NAME_LABEL                   = BackupPolicyObject.translate( "JnBbpmM00429", "Text file: {0}" );
   public final static String CLIENT_COUNT_LABEL                = BackupPolicyObject.translate( "JnBbpmM00430", "Select from the clients in the text file (Total - {0})" );
   public final static String FILE_READ_ERROR                   = BackupPolicyObject.translate( "JnBbpmM00431", "Text file: {0} \nThe text file has some problems. The content of file/client list cannot be shown." );
   /**
    * {0} is the count imported so far and {1} the total, e.g. "Importing 3 of 10 clients".
    */
   public final static String ADD_CLIENTS_BUSY_MSG              = BackupPolicyObject.translate( "JnBbpmM00432", "Importing {0} of {1} clients");
   public final static String EMPTY_FILE_NAME                   = BackupPolicyObject.translate( "JnBbpmM00433", "Please enter complete path to client list text file" );
   /**
    * {0} is how many clients were selected and {1} how many failed; with 12 and 2 the message
    * names 2 failed clients out of 12.
    */
   public final static String ADD_CLIENT_ERROR_MSG              = BackupPolicyObject.translate( "JnBbpmM00434", "You selected {0} client(s) to import. The following {1} client(s) could not be added due to errors.");
   public final static String FILE_NOT_FOUND_ERROR_MSG          = BackupPolicyObject.translate( "JnBbpmM00435", "File not found: {0}");
   /**
    * The pieces are literals joined with +, so they fold into one default text under the single
    * key; splitting the text across source lines does not create separate entries.
    */
   public final static String FB_WIN_TO_VMWARE_MIGRATION_WARNING_MSG = 	BackupPolicyObject.translate( "JnBbpmM00436", "You are changing the policy type from FlashBackup-Windows to VMware. " 
																		 + "This requires NetBackup 7.5 clients and servers, or greater. VCB is not supported by the new policy type, and those settings will be lost. All other policy settings will be retained.\n\n" 
																		 + "Would you like to continue?" );  	
   
   public final static String VM_SNAPSHOT_METHOD_SELECTION_ERROR = BackupPolicyObject.translate( "JnBbpmM00437", "Please select at least one VM Snapshot Access method" );
   public final static String FB_WIN_TO_HYPERV_MIGRATION_WARNING_MSG = 	BackupPolicyObject.translate( "JnBbpmM00439", 
           "You are changing the policy type from FlashBackup-Windows to Hyper-V. " 
           + "This requires NetBackup 7.5 clients and servers, or greater. The existing policy settings will be retained.\n\n" 
           + "Would you like to continue?" );  	
   
   public final static String WARNING_CORRECTION_POLICY = BackupPolicyObject.translate( "JnBbpmM00444", "Do you want to close dialog without correction in invalid Policy?");
   
   // Accelerator
   public final static String ERROR_STORAGE_UNIT_NOT_SUPPORTED_IN_SCHEDULE = BackupPolicyObject.translate( "JnBbpmM00440", "The storage unit selected for this schedule does not support the Accelerator.\n\n");
   /**
    * The same folding applies; the second piece starts with a space, which becomes the indent
    * after the line break.
    */
   public final static String ERROR_INVALID_STORAGE_UNIT_FOR_ACCELERATOR =             BackupPolicyObject.translate( "JnBbpmM00441", "To use the Accelerator, select storage units from a supported storage server:\n"+
                                                                                       " PureDisk Deduplication (PDDO), Media Server Deduplication (MSDP), Symantec clouds and other qualified storage servers.");
   /**
    * The pieces are joined with no space at the seam; the line break at the start of the second
    * piece is what separates "schedules" from the parenthesis.
    */
   public final static String ERROR_STORAGE_UNIT_NOT_SUPPORTED_IN_SCHEDULE_FOR_POLICY = BackupPolicyObject.translate( "JnBbpmM00442", "The storage unit selected in one or more schedules"+
                                                                                       "\n (for \"Override policy storage selection\") does not support the Accelerator.\n\n");
   public final static String ERROR_STORAGE_UNIT_NOT_SUPPORTED_IN_POLICY = BackupPolicyObject.translate( "JnBbpmM00443", "The storage unit selected in this policy does not support the Accelerator.\n\n"); 

   /**
    * The leading line breaks belong to the value; removing them changes the spacing wherever this
    * text is joined after another message.
    */
   public final static String ERR_SUPPORTED_STORAGE_SERVERS_AVAILABLE =  BackupPolicyObject.translate( "JnBbpmM00446", "\n\nCurrently configured and supported storage servers are:\n"); 
   public final static String ERR_SUPPORTED_STORAGE_GROUP_MSG = BackupPolicyObject.translate( "JnBpmM00444", "\n\nStorage Unit group is supported in failover mode only.");
   
   public final static String VMWARE_2_RD_HARDWARE_SNAPSHOT_MIGRATION_WARNING_MSG = 	BackupPolicyObject.translate( "JnBbpmM00447", 
	          "You selected a hardware snapshot for VMware. Some of the options on the VMware tab do not apply or are not supported with this configuration.");
   
   public final static String VMWARE_HARDWARE_SNAPSHOT_ERROR_MSG = BackupPolicyObject.translate( "JnBbpmM00448", "Hardware snapshot for VMWare failed to load.");
   
   /**
    * {1} is inserted directly after the first sentence with no separator, so any spacing it needs
    * must come with the argument; text that begins with its own line breaks fits there.
    */
   public final static String CONFIRM_SAVE_INSTANCE_SELECTION   = BackupPolicyObject.translate( "JnBbpmM00452", "Existing Backup Selections and {0} Selections will be erased if you select this option.{1} \n\n Do you want to proceed?" );
   
   public final static String AUX_ORACLE_STRING                 = BackupPolicyObject.translate( "JnBbpmM00453", "\n\nThe Oracle tab will also be removed since those options must now be set in the RMAN script supplied by the user." );

   /**
    * The part after | is kept in the value, and its letter matches the first letter of the label,
    * as with A for About below; Start Session carries no such suffix.
    */
   public static final String MENU_MANUAL_BACKUP                = BackupPolicyObject.translate( "JnBbpmMN0000", "Manual Backup...|M" );
   public static final String MENU_START_SESSION                = BackupPolicyObject.translate( "JnBbpmMN0001", "Start Session" );

   /**
    * These reuse the inherited MN_ constants, so the activate and deactivate labels follow
    * whatever those fields hold rather than a key of their own.
    */
   public static final String MENU_ACTIVATE                     = LocalizedString.MN_Activate;
   public static final String MENU_DEACTIVATE                   = LocalizedString.MN_Deactivate;

   public static final String MENU_ABOUT                        = BackupPolicyObject.translate( "JnBbpmMN0010", "About Policies Utility|A" );
}
