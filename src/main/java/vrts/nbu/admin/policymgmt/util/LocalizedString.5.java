package vrts.nbu.admin.policymgmt.util;
import vrts.nbu.LocalizedConstants;

/*
 * Label and message string constants used by the backup policy wizard and
 * its disaster recovery and connection status displays.
 */
public interface LocalizedString extends LocalizedConstants {

  /**
   * Every field of an interface is implicitly public, static and final, so the modifiers written
   * here change nothing, and any class that implements this interface sees these names
   * unqualified. Qualifying with LocalizedString still reaches the field inherited from
   * LocalizedConstants, because none of these names is declared again here.
   */
  static final String FREQUENCY_LABEL = LocalizedString.LBc_Frequency;

  // Localized constants

  static final String MONDAY_LABEL = LB_Monday;
  static final String TUESDAY_LABEL = LB_Tuesday;
  static final String WEDNESDAY_LABEL = LB_Wednesday;
  static final String THURSDAY_LABEL = LB_Thursday;
  static final String FRIDAY_LABEL = LB_Friday;
  static final String SATURDAY_LABEL = LB_Saturday;
  static final String NAME_LABEL = LBc_Name;
  static final String TYPE_OF_BACKUP_LABEL = LBc_Type_of_backup;
  static final String RETENTION_LABEL = LBc_Retention;

  static final String SCHEDULE_LABEL = LB_Schedule;
  static final String SCHEDULE_TYPE_LABEL = LBc_Schedule_type;
  static final String ENABLE_INDEXING_LABEL_SCHEDULE =
      LB_Enable_Indexing_Message_Schedule;
  static final String ENABLE_INDEXING_LABEL_CLIENT =
      LB_Enable_Indexing_Message_Client;
  static final String SYNTHETIC_BACKUP_LABEL = LB_Synthetic_backup;
  /**
   * This label reuses the inherited LB_ACC_FORCED_RESCAN text, so editing that constant changes
   * this label as well.
   */
  static final String CHECKSUM_VALIDATION_LABEL = LB_ACC_FORCED_RESCAN;
  static final String INSTANT_RECOVERY_LABEL = LB_Instant_Recovery;
  static final String SNAPSHOT_TO_STORAGE_UNIT_LABEL =
      LB_Snapshots_to_storage_unit;
  static final String SNAPSHOT_ONLY_BACKUP_LABEL = LB_Snapshots_only;
  static final String START_TIME_LABEL = LBc_Start_time;
  static final String END_DAY_LABEL = LBc_End_day;
  static final String END_TIME_LABEL = LBc_End_time;
  static final String OVERRIDE_STORAGE_UNIT_LABEL = LBc_Ovr_class_storage_unit;
  static final String OVERRIDE_VOLUME_POOL_LABEL = LBc_Ovr_class_volume_pool;
  static final String FINAL_DESTINATION_SU_LABEL =
      LBc_Final_destination_storage_unit;
  static final String FINAL_DESTINATION_SG_LABEL =
      LBc_Final_destination_share_group;
  static final String FINAL_DESTINATION_VP_LABEL =
      LBc_Final_destination_volume_pool;
  static final String MPX_LABEL = LBc_Media_multiplexing;
  static final String SERVER_LABEL = LBc_Server;
  static final String DUPLICATION_PRIORITY_LABEL = LBc_Duplication_Priority;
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
   * Fields that call BackupPolicyObject.translate are not compile-time constants. Like the two
   * translated fields above, they are evaluated once, in textual order, when this interface is
   * first initialized. Whatever translate returns then stays fixed for the life of the class. If
   * translate throws at that point, the first access fails with ExceptionInInitializerError and
   * later accesses fail with NoClassDefFoundError.
   */
  static final String DR_TO_DISK =
      BackupPolicyObject.translate("JnBbpmDR0001", "To disk");
  static final String DR_TO_TAPE =
      BackupPolicyObject.translate("JnBbpmDR0002", "To tape");

  static final String DR_EMAIL_TEXT_LABEL =
      BackupPolicyObject.translate("JnBbpmDR0003", "E-mail address:");
  static final String DR_PATH_TEXT_LABEL =
      BackupPolicyObject.translate("JnBbpmDR0004", "Path:");
  static final String DR_LOGON_TEXT_LABEL =
      BackupPolicyObject.translate("JnBbpmDR0005", "Logon:");
  static final String DR_PASSWORD_TEXT_LABEL =
      BackupPolicyObject.translate("JnBbpmDR0006", "Password:");
  static final String DR_MEDIA_ID_TEXT_LABEL =
      BackupPolicyObject.translate("JnBbpmDR0007", "Media ID:");
  static final String DR_MEDIA_DENSITY_COMBO_LABEL =
      BackupPolicyObject.translate("JnBbpmDR0008", "Media density:");

  static final String DR_VALIDATING_DISK =
      BackupPolicyObject.translate("JnBbpmDR0009",
          "Validating disk method configuration");
  static final String DR_SPECIFY_DR_METHOD =
      BackupPolicyObject.translate("JnBbpmDR0010",
          "Specify where to save disaster recovery information.");

  /**
   * The "\n\n" sequences split this text into three paragraphs. The literal pieces are joined at
   * compile time, so translate receives one default string.
   */
  static final String DR_CRITICAL_POLICIES_INFO =
      BackupPolicyObject.translate("JnBbpmDR0011", "The disaster recovery "
          + "file generated for each catalog backup contains information "
          + "needed to recover the NetBackup catalog.\n\nThis file also "
          + "contains media information necessary to recover critical "
          + "policies.\n\nRecord the location of this file so that the "
          + "NetBackup catalog can be recovered if necessary.");

  static final String DR_DISK_AND_TAPE_RADIO_LABEL =
      BackupPolicyObject.translate("JnBbpmDR0012", "Disk and tape");
  static final String DR_DISK_ONLY_RADIO_LABEL =
      BackupPolicyObject.translate("JnBbpmDR0013", "Disk only");
  static final String DR_TAPE_ONLY_RADIO_LABEL =
      BackupPolicyObject.translate("JnBbpmDR0014",
          "Tape only (must be accessible to master server)");

  static final String DR_ERROR_VALIDATION_HEADLINE_MSG =
      BackupPolicyObject.translate("JnBbpmDRER02",
          "The specified directory cannot be created or resides on "
              + "an un-recommended disk partition. Please refer below "
              + "for information.");
  /**
   * The text tells the user to press Yes or No, so it only fits a dialog that offers exactly those
   * two buttons.
   */
  static final String DR_ERROR_VALIDATION_QUESTION = BackupPolicyObject
      .translate(
          "JnBbpmDRER03",
          "Would you like to continue?  "
              + "Press Yes to continue.  "
              + "Press No to return and make changes.");
  static final String DR_ERROR_EMPTY_EMAIL =
      BackupPolicyObject.translate("JnBbpmDRER04",
          "Please specify an e-mail address.  An e-mail address must "
              + "be entered when \"Send as an E-mail attachment\" is selected.");
  /**
   * This key does not follow the JnBbpmDRERnn series used by the neighbouring error texts.
   * Scanning that series for the next free number will not show it, so check for it when adding
   * keys.
   */
  static final String DR_ERROR_PASSWORD = BackupPolicyObject.translate(
      "JnBbpmDPwsd4", "Username or Password cannot be empty");

  /**
   * The + operators here only wrap the source. The literals fold into one string at compile time,
   * so splitting or joining them does not alter the default text.
   */
  static final String DR_ERROR_EMPTY_PATH =
      BackupPolicyObject.translate("JnBbpmDRER05",
          "Please specify a path.  A path must be entered " + "when "
              + "saving disaster recovery information to " + "disk.");

  static final String DR_ERROR_EMPTY_MEDIA_ID =
      BackupPolicyObject.translate("JnBbpmDRER06",
          "Please specify a media ID.  A media ID must be entered "
              + "when "
              + "saving disaster recovery information to tape.");

  /**
   * The text holds two placeholders: {0} follows "status:" and {1} starts a new line. Callers must
   * supply both, and every translation must keep both.
   */
  static final String DR_ERROR_CHANGE_FAILED_MSG =
      BackupPolicyObject.translate("JnBbpmDRER07",
          "Setting disaster recovery method(s) failed for this catalog "
              + "backup policy, status: {0}\n{1}");
  static final String DR_ERROR_MEDIA_DENSITY_NO_SELECTION =
          BackupPolicyObject.translate("JnBbpmDRER08",
              "Please specify a media density.  A media density must be selected "
              + "when "
              + "saving disaster recovery information to tape.");


  static final String VM_HOST_NAME_TEXT =
      BackupPolicyObject.translate("JnBbpmVM0000", "VMWare backup host:");

  static final String HYPERV_HOST_NAME_TEXT =
      BackupPolicyObject.translate("JnBbpmHV0000", "HyperV host:");

  /**
   * Toolbar
   */

  static final String CONNECTED_STRING = LocalizedString.ST_Connected;

  static final String UNCONNECTED_STRING = LocalizedString.ST_Unconnected;

  /**
   * This is the only field that repeats the public modifier. Interface fields are public
   * regardless, so its visibility is the same as the rest.
   */
  public static final String CONNECTION_INTERRUPTED_STRING =
      LocalizedString.ST_ConnInt;

  static final String UNCONNECTED_BPGETCONFIG_ERROR_STRING =
      BackupPolicyObject.translate("JnBbpmCnEr00",
          "Connection error: bpgetconfig failure");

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

  static final String WIZ_INTRO_P2_LIST_TITLE =
      BackupPolicyObject.translate("JnBbpmWZ0002",
          "A NetBackup policy defines the following information:");

  static final String WIZ_INTRO_P2_LIST_ITEM1 =
      BackupPolicyObject.translate("JnBbpmWZ0012", "Which clients to back up");

  static final String WIZ_INTRO_P2_LIST_ITEM2 =
      BackupPolicyObject.translate("JnBbpmWZ0022", "What data to back up");

  static final String WIZ_INTRO_P2_LIST_ITEM3 =
      BackupPolicyObject.translate("JnBbpmWZ0032",
          "When the data is to be backed up");

  static final String WIZ_INTRO_P2_LIST_ITEM4 =
      BackupPolicyObject.translate("JnBbpmWZ0042", "Where the data is stored");

  static final String WIZ_INTRO_P3 =
      BackupPolicyObject
          .translate(
              "JnBbpmWZ0003",
              "The default settings from the wizard for this policy can be "
                  + "customized at a later time using the Policies Utility in "
                  + "the NetBackup Administration Console.");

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

  static final String WIZ_FINALE_P2 =
      BackupPolicyObject.translate("JnBbpmWZ0102",
          "After saving this policy, changes can be made by selecting the "
              + "policy in the Policies Utility in the NetBackup Administration "
              + "Console.");

  static final String WIZ_FINALE_CLICK_FINISH =
      BackupPolicyObject.translate("JnBbpmWZ0103",
          "To save this NetBackup policy, click Finish.");

  // Panel Save Progress message bar text strings
  static final String WIZ_FINALE_ADDING_POLICY =
      BackupPolicyObject.translate("JnBbpmWZ0104", "Adding policy: {0} ...");

  static final String WIZ_FINALE_POLICY_ADDED =
      BackupPolicyObject.translate("JnBbpmWZ0105", "Policy: {0} added.");

  static final String WIZ_FINALE_SETTING_POLICY_ATTRIBUTES =
      BackupPolicyObject.translate("JnBbpmWZ0106",
          "Setting policy attributes...");

  static final String WIZ_FINALE_POLICY_ATTRIBUTES_SET =
      BackupPolicyObject.translate("JnBbpmWZ0107",
          "Policy attributes set.");

  static final String WIZ_FINALE_SAVING_CLIENTS =
      BackupPolicyObject.translate("JnBbpmWZ0108", "Saving: {0} clients...");

  static final String WIZ_FINALE_CLIENTS_SAVED =
      BackupPolicyObject.translate("JnBbpmWZ0109", "{0} saved.");

  static final String WIZ_FINALE_SAVING_BACKUP_SELECTIONS =
      BackupPolicyObject.translate("JnBbpmWZ0110",
          "Saving: {0} backup selections...");

  static final String WIZ_FINALE_BACKUP_SELECTIONS_SAVED =
      BackupPolicyObject.translate("JnBbpmWZ0111",
          "Backup selections saved.");

  static final String WIZ_FINALE_SAVING_SCHEDULES =
      BackupPolicyObject.translate("JnBbpmWZ0112", "Saving: {0} schedules...");

  static final String WIZ_FINALE_SETTING_SCHEDULE_WINDOWS =
      BackupPolicyObject.translate("JnBbpmWZ0113",
          "Setting schedule windows...");

  static final String WIZ_FINALE_SCHEDULES_SAVED =
      BackupPolicyObject.translate("JnBbpmWZ0114", "Schedules saved.");

  static final String WIZ_FINALE_SAVING_DR_INFO =
      BackupPolicyObject.translate("JnBbpmWZ0115",
          "Saving disaster recovery information...");
  static final String WIZ_FINALE_DR_INFO_SAVED =
      BackupPolicyObject.translate("JnBbpmWZ0116",
          "Disaster recovery information saved.");

  static final String WIZ_FINALE_POLICY_SAVED =
      BackupPolicyObject.translate("JnBbpmWZ0117", "Policy saved.");

  /**
   * WizardClassPanel
   */
  static final String WIZ_CLASS_HEADER =
      BackupPolicyObject.translate("JnBbpmWZ0200", "Policy Name and Type");

  static final String WIZ_CLASS_SUB_HEADER =
      BackupPolicyObject.translate("JnBbpmWZ0201",
          "Specify the policy name and policy type.");

  static final String WIZ_CLASS_CLASS_TYPE_DESC =
      BackupPolicyObject.translate("JnBbpmWZ0202",
          "The policy type determines the types of clients that can be backed "
              + "up by this policy or the type of backups that this policy will "
              + "perform on those clients.");

  static final String WIZ_CLASS_TIP1 =
      BackupPolicyObject.translate("JnBbpmWZ0203",
          "Use the \"Standard\" policy type for Windows 95/98, Macintosh, "
              + "target-based NetWare, and UNIX clients.  Use the \"MS-Windows\" "
              + "policy type for clients using any other Windows operating system.");

  /**
   * The "|P" after the bar is passed to translate as part of the default text. The same
   * "text|letter" form recurs on the button and field labels below, so keep the bar and the letter
   * when editing any of them.
   */
  static final String WIZ_CLASS_POLICY_NAME =
      BackupPolicyObject.translate("JnBbpmWZ0204",
          "Policy name:|P");

  static final String WIZ_CLASS_SUB_HEADER_NO_EDIT =
      BackupPolicyObject.translate("JnBbpmWZ0205",
          "Specify the policy name.");
  /**
   * WizardClientPanel
   */
  static final String WIZ_CLIENT_HEADER =
      BackupPolicyObject.translate("JnBbpmWZ0300", "{0} List");

  /**
   * {0} appears in both the header and this sub-header. The sentence reads "List all {0} in this
   * policy.", so the value passed in has to read correctly in both places.
   */
  static final String WIZ_CLIENT_SUB_HEADER =
      BackupPolicyObject.translate("JnBbpmWZ0301", "List all {0} in this "
          + "policy.");

  static final String WIZ_CLIENT_P1 =
      BackupPolicyObject
          .translate(
              "JnBbpmWZ0302",
              "NetBackup will back up these clients according to the backup "
                  + "selection list, schedules, and attributes for the policy. "
                  + "NetBackup clients must be in at least one policy and can be in "
                  + "more than one policy. The NetBackup server is also a client "
                  + "for backups.");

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

  static final String WIZ_FILE_SUB_HEADER =
      BackupPolicyObject.translate("JnBbpmWZ0401",
          "Specify the files or directories to back up.");

  static final String WIZ_FILE_P1 =
      BackupPolicyObject
          .translate(
              "JnBbpmWZ0402",
              "The backup selection list identifies the files and "
                  + "directories to be backed up by scheduled backups for the clients in "
                  + "this policy. NetBackup uses the same selection list for all "
                  + "clients in the policy, but all the files and folders do not have "
                  + "to exist on all clients.");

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

  static final String WIZ_BACKUP_TYPE_SUB_HEADER =
      BackupPolicyObject.translate("JnBbpmWZ0601", "Specify the types of "
          + "backups.");

  static final String WIZ_BACKUP_TYPE_FULL_BACKUP_DESC =
      BackupPolicyObject.translate("JnBbpmWZ0602",
          "Backs up all the files specified in the selection list.");

  static final String WIZ_BACKUP_TYPE_INCR_BACKUP_DESC =
      BackupPolicyObject.translate("JnBbpmWZ0603",
          "Backs up all changed files specified in the selection list.");

  static final String WIZ_BACKUP_TYPE_USER_BACKUP_DESC =
      BackupPolicyObject.translate("JnBbpmWZ0604",
          "Allows users to initiate backups on their own.");

  /**
   * The trailing "|D" is written as a separate literal, but it folds into the same single default
   * string at compile time.
   */
  static final String WIZ_BACKUP_TYPE_DIFFERENTIAL_LABEL =
      BackupPolicyObject.translate("JnBbpmWZ0605",
          "Differential (files changed since last full or incremental backup)"
              + "|D");

  static final String WIZ_BACKUP_TYPE_CUMULATIVE_LABEL =
      BackupPolicyObject.translate("JnBbpmWZ0606",
          "Cumulative (files changed since last full backup)"
              + "|M");

  /**
   * This has the same default text as WIZ_DB_BACKUP_TYPE_INCR_BACKUP but a different key, so the
   * two labels can be translated independently.
   */
  static final String WIZ_BACKUP_TYPE_INCR_BACKUP =
      BackupPolicyObject.translate("JnBbpmWZ0607",
          "Incremental Backup|I");

  static final String WIZ_BACKUP_TYPE_FULL_BACKUP =
      BackupPolicyObject.translate("JnBbpmWZ0608",
          "Full Backup|L");

  static final String WIZ_BACKUP_TYPE_USER_BACKUP =
      BackupPolicyObject.translate("JnBbpmWZ0609",
          "User Backup|U");

  static final String WIZ_BACKUP_TYPE_FULL_CATALOG_BACKUP_DESC =
      BackupPolicyObject.translate("JnBbpmWZ0610",
          "Backs up all the catalog related data.");

  /**
   * WizardDBBackupTypePanel
   */
  static final String WIZ_DB_BACKUP_TYPE_SUB_HEADER =
      BackupPolicyObject.translate("JnBbpmWZ0700",
          "Specify NetBackup scheduled backups.");

  static final String WIZ_DB_BACKUP_TYPE_SPECIFY_SCHEDULES =
      BackupPolicyObject.translate("JnBbpmWZ0701",
          "Specify any schedules to be initiated by the NetBackup scheduler.");

  static final String WIZ_DB_BACKUP_TYPE_SPECIFY_SCRIPT_PATH =
      BackupPolicyObject
          .translate(
              "JnBbpmWZ0702",
              "The schedule will start a user-defined script that "
                  + "initiates a database backup. Specify the full script path.");

  static final String WIZ_DB_BACKUP_TYPE_MORE_INFO =
      BackupPolicyObject
          .translate(
              "JnBbpmWZ0703",
              "When the NetBackup scheduler determines that a backup is "
                  + "due, it will start this script which must reside on the client machine.");

  static final String WIZ_DB_BACKUP_TYPE_AUTO_BACKUP =
      BackupPolicyObject.translate("JnBbpmWZ0704",
          "Automatic Backup|A");

  static final String WIZ_DB_BACKUP_TYPE_AUTO_FULL_BACKUP =
      BackupPolicyObject.translate("JnBbpmWZ0705",
          "Full Backup|A");

  static final String WIZ_DB_BACKUP_TYPE_INCR_BACKUP =
      BackupPolicyObject.translate("JnBbpmWZ0706",
          "Incremental Backup|I");

  static final String WIZ_DB_BACKUP_TYPE_DIFFERENTIAL_INCR_BACKUP =
      BackupPolicyObject.translate("JnBbpmWZ0707",
          "Differential Incremental Backup|D");

  /**
   * Unlike the other labels in this file, this one and the archive redo log label end in a
   * lowercase letter after the bar.
   */
  static final String WIZ_DB_BACKUP_TYPE_CUMULATIVE_INCR_BACKUP =
      BackupPolicyObject.translate("JnBbpmWZ0708",
          "Cumulative Incremental Backup|c");

  static final String WIZ_DB_BACKUP_TYPE_ARCHIVE_REDO_LOG =
      BackupPolicyObject.translate("JnBbpmWZ0709",
          "Archive Redo Log Backup|r");

  /**
   * WizardRotationPanel
   */
  static final String WIZ_ROTATION_HEADER =
      BackupPolicyObject.translate("JnBbpmWZ0800", "Frequency and Retention");

  static final String WIZ_ROTATION_SUB_HEADER =
      BackupPolicyObject.translate("JnBbpmWZ0801",
          "Select backup frequency and image retention period.");

  static final String WIZ_ROTATION_SPECIFY_FULL =
      BackupPolicyObject.translate("JnBbpmWZ0802",
          "Start a full backup every:|L");

  static final String WIZ_ROTATION_SPECIFY_INCREMENTAL =
      BackupPolicyObject.translate("JnBbpmWZ0803", "Start an incremental "
          + "backup every:|I");

  static final String WIZ_ROTATION_SPECIFY_FULL_RETENTION =
      BackupPolicyObject.translate("JnBbpmWZ0804",
          "Retain full backups for:|E");

  static final String WIZ_ROTATION_SPECIFY_INC_RETENTION =
      BackupPolicyObject.translate("JnBbpmWZ0805",
          "Retain incremental backups for:|T");

  /**
   * The default text ends with "\n", which adds a trailing line break after the sentence.
   */
  static final String WIZ_ROTATION_INFO1 =
      BackupPolicyObject
          .translate(
              "JnBbpmWZ0806",
              "To configure a calendar based backup schedule, modify this policy with the "
                  + "Policies Utility in the NetBackup Administration Console.\n");

  static final String WIZ_ROTATION_FREQ_RADIO =
      BackupPolicyObject.translate("JnBbpmWZ0807",
          "By frequency, every:|R");

  static final String WIZ_ROTATION_AFTEREVERY_RADIO =
      BackupPolicyObject.translate("JnBbpmWZ0808", "After every backup session"
          + "|A");

  static final String WIZ_ROTATION_SPECIFY_CATALOG_INCREMENTAL =
      BackupPolicyObject.translate("JnBbpmWZ0809",
          "Start an incremental backup|I");
  /**
   * WizardScheduleWindowPanel
   */
  static final String WIZ_SCHEDULE_WINDOW_HEADER =
      BackupPolicyObject.translate("JnBbpmWZ0900", "Start Window");

  static final String WIZ_SCHEDULE_WINDOW_SUB_HEADER =
      BackupPolicyObject.translate("JnBbpmWZ0901",
          "Specify the time window during which backups are allowed to start.");

  /**
   * The text promises that the window applies to full, incremental and automatic database backups,
   * 7 days a week. If the panel stops behaving that way, this wording must change with it.
   */
  static final String WIZ_SCHEDULE_WINDOW_SPECIFY_SCHEDULED_WINDOW =
      BackupPolicyObject
          .translate("JnBbpmWZ0902",
              "Specify the window for starting scheduled backups. This window "
                  + "applies to full, incremental and automatic database backups. Backups "
                  + "may be initiated by NetBackup during the selected range of hours, "
                  + "7 days a week. Use the Policies Utility to customize these default "
                  + "settings.");
}
