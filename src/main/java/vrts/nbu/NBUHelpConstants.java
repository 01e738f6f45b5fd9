/*
 * Names the help topics that the administration screens and wizards ask for, as one String
 * constant per dialog, tab or wizard page. The constants are grouped by the screen family their
 * names point to. The shown use passes a constant as the topic ID of a HelpTopicInfo, next to a
 * separate help set name ("Wizard" for the getting-started wizard page). Every field is a
 * compile-time constant, so any class that implements the interface can use the names unqualified,
 * and the values are copied into the classes that read them.
 */
package vrts.nbu;

/**
 * The fields of an interface are implicitly public, static and final. The modifiers written below
 * add nothing, and any class implementing this interface inherits every name. Because each value
 * is a constant expression, javac inlines it into calling classes, so changing a value here takes
 * effect only after those callers are recompiled as well.
 */
public interface NBUHelpConstants {
    /**
     * The two topic IDs that begin with AM cover a main view and its preferences dialog. The same
     * main-plus-preferences pairing appears below for the DM, MM and Reports groups.
     */
    public static final String AMTR_MAIN_HELP = "AmtrMainHelp";

    public static final String AM_PREFERENCES_HELP = "AMPreferencesHelp";

    /**
     * Topic IDs for the BPM screens, covering attributes, clients, files and schedules. Most of
     * these areas have a plain, a tab and a change variant, and each variant needs its own ID. The
     * ID string, not the constant name, is what the help system looks up, so a rename here is safe
     * while a value change is not.
     */
    public static final String BPM_ATTRIBUTES_HELP = "BPMAttributesHelp";

    public static final String BPM_CHANGES_HELP = "BPMChangeHelp";

    public static final String BPM_CLIENTS_CHANGE_HELP = "BPMClientsChangeHelp";

    public static final String BPM_CLIENTS_HELP = "BPMClientsHelp";

    public static final String BPM_CLIENTS_TAB_HELP = "BPMClientsTabHelp";

    public static final String BPM_CLIENTS_INSTALL_HELP = "BPMClientsInstallHelp";

    public static final String BPM_FILES_CHANGE_HELP = "BPMFilesChangeHelp";

    public static final String BPM_FILES_HELP = "BPMFilesHelp";

    public static final String BPM_FILES_TAB_HELP = "BPMFilesTabHelp";

    /**
     * The value is spelled out in full and differs from the BPM_..._HELP shorthand used by its
     * neighbours. Copy it character for character if it is ever referenced elsewhere.
     */
    public static final String BPM_FROZEN_IMAGE_CLIENT_CONFIG_HELP = "BPMFrozenImageClientConfigHelp";

    public static final String BPM_MAIN_HELP = "BPMMainHelp";

    public static final String BPM_SCHEDULES_HELP = "BPMSchedulesHelp";

    public static final String BPM_SCHEDULES_START_WINDOW_HELP = "BPMSchedulesStartWindowHelp";

    public static final String BPM_SCHEDULES_EXCLUDE_HELP = "BPMSchedulesExcludeHelp";

    public static final String BPM_SCHEDULES_CALENDAR_HELP = "BPMSchedulesCalendarHelp";

    public static final String BPM_SCHEDULES_TAB_HELP = "BPMSchedulesTabHelp";

    public static final String BPM_SCHEDULE_ATTRIBUTES_HELP = "BPMScheduleAttributesHelp";

    /**
     * Sits inside the BPM schedule block but carries the DSSU prefix in both its name and its
     * value. It is a separate topic from BPM_SCHEDULE_ATTRIBUTES_HELP just above.
     */
    public static final String DSSU_SCHEDULE_ATTRIBUTES_HELP = "DSSUScheduleAttributesHelp";

    public static final String BPM_TAPE_TWIN_HELP = "BPMTapeTwinHelp";

    /**
     * Topic IDs with the CB prefix: attributes, files, schedules and main, plus two wizard pages
     * that follow the CBWiz naming.
     */
    public static final String CB_ATTRIBUTES_HELP = "CBAttributesHelp";

    public static final String CB_FILES_HELP = "CBFilesHelp";

    public static final String CB_MAIN_HELP = "CBMainHelp";

    public static final String CB_SCHEDULES_HELP = "CBSchedulesHelp";

    public static final String CB_WIZ_MEDIA_HELP = "CBWizMediaHelp";

    public static final String CB_WIZ_SCHEDULE_HELP = "CBWizScheduleHelp";

    /**
     * Client host property pages, one ID per page, split by client platform (UNIX, Windows,
     * NetWare/Novell) and by feature page. As elsewhere, the value rather than the name is the
     * lookup key.
     */
    public static final String CLIENT_PROP_CLIENT_NAME = "ClientPropClientName";

    public static final String CLIENT_PROP_CLIENT_SETTING_UNIX = "ClientPropClientSettingUnix";

    public static final String CLIENT_PROP_CLIENT_SETTING_WIN = "ClientPropClientSettingWin";

    public static final String CLIENT_PROP_UNIX_CLIENT = "ClientPropUnixClient";

    public static final String CLIENT_PROP_WIN_CLIENT = "ClientPropWinClient";

    public static final String CLIENT_PROP_NETWARE_CLIENT = "ClientPropNetwareClient";

    public static final String CLIENT_PROP_ENCRYPTION = "ClientPropEncryption";

    public static final String CLIENT_PROP_EXCHANGE = "ClientPropExchange";

    public static final String CLIENT_PROP_GENERAL = "ClientPropGeneral";

    public static final String CLIENT_PROP_INCLUDE_EXCLUDE = "ClientPropIncludeExclude";

    public static final String CLIENT_PROP_LOTUS_NOTES = "ClientPropLotusNotes";

    /**
     * The constant name says NOVELL, but the value follows the ClientPropClientSetting... pattern
     * of the two setting pages above. Callers must use the constant, not a string rebuilt from its
     * name.
     */
    public static final String CLIENT_PROP_NOVELL = "ClientPropClientSettingNovell";

    public static final String CLIENT_PROP_PORT_RANGES = "ClientPropPortRanges";

    public static final String CLIENT_PROP_TIMEOUTS = "ClientPropTimeouts";

    public static final String CLIENT_PROP_UNIVERSAL = "ClientPropUniversal";

    public static final String CLIENT_PROP_UNIX_BUSY_FILE = "ClientPropUnixBusyFile";

    public static final String CLIENT_PROP_WIN_NETWORK = "ClientPropWinNetwork";

    /**
     * Three Windows client pages whose values end in short uppercase suffixes. They stay distinct
     * IDs even though the names differ only in that suffix.
     */
    public static final String CLIENT_PROP_WIN_OTM = "ClientPropWinOTM";

    public static final String CLIENT_PROP_WIN_VSP = "ClientPropWinVSP";

    public static final String CLIENT_PROP_WIN_AVSP = "ClientPropWinAVSP";

    public static final String DM_MAIN_HELP = "DMMainHelp";

    public static final String DM_PREFERENCES_HELP = "DMPreferencesHelp";

    /**
     * Image duplicate, import and verify each have an action topic and a results topic.
     */
    public static final String IMAGE_DUP_HELP = "ImageDupHelp";

    public static final String IMAGE_DUP_RESULTS_HELP = "ImageDupResultsHelp";

    public static final String IMAGE_IMPORT_HELP = "ImageImportHelp";

    /**
     * Unlike the other results topics in this block, the value has no trailing "Help". Anything
     * matching on the string must use it exactly as written.
     */
    public static final String IMAGE_IMPORT_RESULTS_HELP = "ImageImportResults";

    public static final String IMAGE_VERIFY_HELP = "ImageVerifyHelp";

    public static final String IMAGE_VERIFY_RESULTS_HELP = "ImageVerifyResultsHelp";

    /**
     * Top-level topics. NB_MAIN_HELP's value and JBP_MAIN_HELP's value do not echo their constant
     * names, so the name cannot be used to guess the string.
     */
    public static final String NB_MAIN_HELP = "NBUMainHelp";

    public static final String JBP_MAIN_HELP = "BARMainHelp";

    public static final String MAIN_HELP = "Help";

    public static final String LOGIN_HELP = "LoginHelp";

    /**
     * Pages of the MMSSO wizard. The values are abbreviated (Chg, RobCtrl, DevHosts) and do not
     * end in "Help", unlike most of the media-manager IDs that follow.
     */
    public static final String MMSSO_WIZ_NEW_CHG_SHARED_HELP = "MMSSOWizNewChgShared";

    public static final String MMSSO_WIZ_NEW_CHG_NON_SHARED_HELP = "MMSSOWizNewChgNonShared";

    public static final String MMSSO_WIZ_CHANGE_SHARED_HELP = "MMSSOWizChgShared";

    public static final String MMSSO_WIZ_RECONFIG_SHARED_HELP = "MMSSOWizReConfig";

    public static final String MMSSO_WIZ_DRIVE_PROP_HELP = "MMSSOWizDriveProp";

    public static final String MMSSO_WIZ_VDB_HOST_HELP = "MMSSOWizVDBHost";

    public static final String MMSSO_WIZ_ROBOT_CTRL_HELP = "MMSSOWizRobCtrl";

    public static final String MMSSO_WIZ_DEVICE_HOSTS_HELP = "MMSSOWizDevHosts";

    public static final String MMSSO_WIZ_FINISHED_HELP = "MMSSOWizFinished";

    /**
     * Device-configuration wizard pages, which all share the MMDevWiz value prefix whatever the
     * constant name says. MM_DEVCONF_SCAN_HOSTS_HELP's value is spelled "Scaning", and lookups
     * must match that spelling.
     */
    public static final String MM_DEVCONF_INTRO_HELP = "MMDevWizWelcome";

    public static final String MM_DEVCONF_STOUNIT_HELP = "MMDevWizDiskStunit";

    public static final String MM_DEVCONF_DEVHOSTS_WIZ_HELP = "MMDevWizHosts";

    public static final String MM_DEVCONF_SCAN_HOSTS_HELP = "MMDevWizScaningHosts";

    public static final String MM_DEVCONF_TREE_WIZ_HELP = "MMDevWizTreeHelp";

    public static final String MM_DEVCONF_UPDATE_CONFIG_HELP = "MMDevWizUpdateConfig";

    public static final String MM_DEVCONF_REVIEW_WIZ_HELP = "MMDevWizReview";

    public static final String MM_DEVCONF_GDB_WIZ_HELP = "MMDevWizGDBHostHelp";

    public static final String MM_DEVCONF_FINISH_HELP = "MMDevWizFinished";

    /**
     * Volume wizard pages, from the welcome page through robot inventory and its results to the
     * finish page, under the MMVolWiz prefix.
     */
    public static final String MM_VOL_WIZ_WELCOME_HELP = "MMVolWizWelcome";

    public static final String MM_VOL_WIZ_SELECT_DEVICE_HELP = "MMVolWizSelectDevice";

    public static final String MM_VOL_WIZ_ROBOT_INV_HELP = "MMVolWizRobInv";

    public static final String MM_VOL_WIZ_ROBOT_INV_RESULTS_HELP = "MMVolWizRobInvResults";

    public static final String MM_VOL_WIZ_CLEANING_MEDIA_HELP = "MMVolWizCleaningMedia";

    public static final String MM_VOL_WIZ_STANDALONE_HELP = "MMVolWizStandalone";

    public static final String MM_VOL_WIZ_FINISH_HELP = "MMVolWizFinished";

    public static final String MM_BARCODE_RULE_HELP = "MMBarCodeRuleHelp";

    /**
     * Device-analyzer pages. The names use ANAL and the values use MMDevAnlyzr, so search by value
     * when tracing where a topic is shown.
     */
    public static final String MM_DEV_ANAL_WELCOME_HELP = "MMDevAnlyzrWelcome";

    public static final String MM_DEV_ANAL_DEV_HOSTS_HELP = "MMDevAnlyzrSelDevHosts";

    public static final String MM_DEV_ANAL_RESULTS_HELP = "MMDevAnlyzrResults";

    /**
     * Miscellaneous media and device management topics. Two of them have values that do not match
     * their names: MM_DRIVE_CHANGE_HELP maps to an Update topic and MM_MEDIA_GEN_HELP maps to a
     * MediaIDTab topic.
     */
    public static final String MM_DRIVE_NEW_HELP = "MMDriveNewHelp";

    public static final String MM_DRIVE_CHANGE_HELP = "MMDriveUpdateHelp";

    public static final String MM_INVENTORY_HELP = "MMInventoryHelp";

    public static final String MM_MAIN_HELP = "MMMainHelp";

    public static final String MM_MAPPINGS_HELP = "MMMappingsHelp";

    public static final String MM_PREFERENCES_HELP = "MMPreferencesHelp";

    public static final String MM_ROBOT_UPDATE_HELP = "MMRobotUpdateHelp";

    public static final String MM_MEDIA_GEN_HELP = "MMMediaIDTabHelp";

    public static final String MM_UPDATE_OPTIONS_HELP = "MMUpdateOptionsHelp";

    public static final String MEDIAMGMT_MAIN_HELP = "MMMediaDeviceMainHelp";

    public static final String MEDIA_MAIN_HELP = "MMMediaMainHelp";

    public static final String DEVICES_MAIN_HELP = "MMDevicesMainHelp";

    public static final String MM_DRIVE_CLEANING_HELP = "MMDriveCleaningHelp";

    /**
     * Access-control topics. The values are short codes (ACNodes and the ...GrpTab tabs) rather
     * than the ...Help pattern.
     */
    public static final String NBAC_MAIN = "ACNodes";

    public static final String NBAC_USER_GROUP_GENERAL_TAB = "ACGenGrpTab";

    public static final String NBAC_USER_GROUP_USERS_TAB = "ACUseGrpTab";

    public static final String NBAC_USER_GROUP_PERMISSIONS_TAB = "ACPermGrpTab";

    /**
     * One topic per report view, plus the shared criteria and preferences topics. The value for
     * STATUSOFBACKUPS uses a lowercase "of", which lookups must match exactly.
     */
    public static final String REPORTS_ALLLOGENTRIES_HELP = "ReportsAllLogEntriesHelp";

    public static final String REPORTS_CLIENTBACKUPS_HELP = "ReportsClientBackupsHelp";

    public static final String REPORTS_CRITERIA_HELP = "ReportsCriteriaHelp";

    public static final String REPORTS_IMAGESONMEDIA_HELP = "ReportsImagesOnMediaHelp";

    public static final String REPORTS_MAIN_HELP = "ReportsMainHelp";

    public static final String REPORTS_MEDIACONTENTS_HELP = "ReportsMediaContentsHelp";

    public static final String REPORTS_MEDIALISTS_HELP = "ReportsMediaListsHelp";

    public static final String REPORTS_MEDIALOGS_HELP = "ReportsMediaLogsHelp";

    public static final String REPORTS_MEDIASUMMARY_HELP = "ReportsMediaSummaryHelp";

    public static final String REPORTS_MEDIAWRITTEN_HELP = "ReportsMediaWrittenHelp";

    public static final String REPORTS_PREFERENCES_HELP = "ReportsPreferencesHelp";

    public static final String REPORTS_PROBLEMS_HELP = "ReportsProblemsHelp";

    public static final String REPORTS_STATUSOFBACKUPS_HELP = "ReportsStatusofBackupsHelp";

    /**
     * Host-properties main topics: one generic topic and one each for master, media and client
     * hosts. The pages inside these views use the SERVER_PROP_ IDs below.
     */
    public static final String HOST_PROPERTIES_MAIN_HELP = "HostMainHelp";

    public static final String HOST_PROPERTIES_MASTER_MAIN_HELP = "HostMasterMainHelp";

    public static final String HOST_PROPERTIES_MEDIA_MAIN_HELP = "HostMediaMainHelp";

    public static final String HOST_PROPERTIES_CLIENT_MAIN_HELP = "HostClientMainHelp";

    /**
     * Server host property pages, one ID per page. SERVER_PROP_VERITAS_PRODUCTS's value is
     * abbreviated, which differs from its constant name.
     */
    public static final String SERVER_PROP_AUTHORIZATION = "ServerPropAuthorization";

    public static final String SERVER_PROP_BANDWIDTH = "ServerPropBandwidth";

    public static final String SERVER_PROP_CLIENT_ATTR = "ServerPropClientAttr";

    public static final String SERVER_PROP_FIREWALL = "ServerPropFirewall";

    public static final String SERVER_PROP_GDM = "ServerPropGDM";

    public static final String SERVER_PROP_GENERAL_PROPERTIES = "ServerPropGeneralProperties";

    public static final String SERVER_PROP_GENERAL_SERVER = "ServerPropGeneralServer";

    public static final String SERVER_PROP_GLOBAL_ATTR = "ServerPropGlobalAttr";

    public static final String SERVER_PROP_LOGGING = "ServerPropLogging";

    public static final String SERVER_PROP_MEDIA = "ServerPropMedia";

    public static final String SERVER_PROP_UNIX_SERVER = "ServerPropUnixServer";

    public static final String SERVER_PROP_ACCESS_CTRL = "ServerPropAccessCtrl";

    public static final String SERVER_PROP_VERITAS_PRODUCTS = "ServerPropVRTSProducts";

    public static final String SERVER_PROP_RESTORE_FAILOVER = "ServerPropRestoreFailover";

    public static final String SERVER_PROP_SPC = "ServerPropSPC";

    public static final String SERVER_PROP_BETR = "ServerPropBETR";

    public static final String SERVER_PROP_RETENTION = "ServerPropRetention";

    public static final String SERVER_PROP_SERVERS = "ServerPropServers";

    /**
     * Storage-unit dialogs: new, change and copy, each media/disk/NDMP detail topic, and a
     * separate new/change/main set for storage-unit groups.
     */
    public static final String SU_COPY_HELP = "SUCopyHelp";

    public static final String SU_CHANGE_HELP = "SUChangeHelp";

    public static final String SU_DISK_HELP = "SUDiskHelp";

    public static final String SU_GENERAL_HELP = "SUGeneralHelp";

    public static final String SU_GROUP_MAIN_HELP = "SUGroupMainHelp";

    public static final String SU_GROUP_NEW_HELP = "SUGroupNewHelp";

    public static final String SU_GROUP_CHANGE_HELP = "SUGroupChangeHelp";

    public static final String SU_MAIN_HELP = "SUMainHelp";

    public static final String SU_MEDIA_HELP = "SUMediaHelp";

    public static final String SU_NDMP_HELP = "SUNDMPHelp";

    public static final String SU_NEW_HELP = "SUNewHelp";

    /**
     * Global and retention system settings. They are distinct from SERVER_PROP_GLOBAL_ATTR and
     * SERVER_PROP_RETENTION above.
     */
    public static final String SYSTEM_GLOBAL_HELP = "SystemGlobalHelp";

    public static final String SYSTEM_RETENTION_HELP = "SystemRetentionHelp";

    public static final String TROUBLESHOOTER_HELP = "TSdialoghelp";

    /**
     * Vault topics. From here the values switch to an uppercase underscore form with a shared
     * prefix, copied exactly as given; the following report topics return to the ...Help form.
     */
    public static final String VAULT_MAIN_HELP = "VaultMainHelp";

    public static final String VAULT_NEW_ROBOT_HELP = "HVIDD_ROBOT";

    public static final String VAULT_NEW_VAULT_HELP = "HVIDD_VAULT";

    public static final String VAULT_NEW_PROFILE_HELP = "HVIDD_NEW_PROFILE";

    public static final String VAULT_CHOOSE_BACKUPS_HELP = "HVIDD_PROFILE_SELECTION";

    public static final String VAULT_CLIENT_LIST_HELP = "HVIDD_VAULT_CLIENTLIST";

    public static final String VAULT_MEDIASERVER_LIST_HELP = "HVIDD_VAULT_MSLIST";

    public static final String VAULT_POLICY_LIST_HELP = "HVIDD_VAULT_POLICYLIST";

    public static final String VAULT_SCHEDULE_LIST_HELP = "HVIDD_VAULT_SCHEDULELIST";

    public static final String VAULT_PROFILE_DUPLICATION_HELP = "HVIDD_PROFILE_DUPLICATION";

    public static final String VAULT_TWINNING_MULTIPLE_HELP = "HVIDD_TWINNING_MULTIPLE";

    public static final String VAULT_TWINNING_ADVANCED_HELP = "HVIDD_TWINNING_ADVANCED";

    public static final String VAULT_PROFILE_CATALOG_HELP = "HVIDD_PROFILE_CATALOG";

    public static final String VAULT_PROFILE_EJECT_HELP = "HVIDD_PROFILE_EJECT";

    public static final String VAULT_POOL_LIST_HELP = "HVIDD_VAULT_POOLLIST";

    public static final String VAULT_PROFILE_REPORT_HELP = "HVIDD_PROFILE_REPORT";

    public static final String VAULT_REPORT_NAMES_HELP = "HVIDD_REPORT_NAMES";

    /**
     * The email tab maps to the ...PROPERTIES2 ID and the alternate media server tab to
     * ...PROPERTIES1, the reverse of their order here. Keep each constant paired with its own
     * value.
     */
    public static final String VAULT_EMAIL_TAB_HELP = "HVIDD_VAULT_PROPERTIES2";

    public static final String VAULT_ALTMS_TAB_HELP = "HVIDD_VAULT_PROPERTIES1";

    public static final String VAULT_COPY_PROFILE_HELP = "HVIDD_COPY_PROFILE";

    public static final String VAULT_DEFERRED_EJECT_HELP = "VaultDeferredEjectHelp";

    /**
     * The value reads "Acess" with one c. The help system must hold the same spelling for this
     * lookup to resolve.
     */
    public static final String VAULT_ACS_MULTI_MAP_HELP = "VaultMediaAcessPortHelp";

    public static final String VAULT_REPORT_OUTGOING_HELP = "VaultReportMediaGoingOffsiteHelp";

    public static final String VAULT_REPORT_INCOMING_HELP = "VaultReportMediaComingOnsiteHelp";

    public static final String VAULT_REPORT_MEDIA_INV_HELP = "VaultReportMediaInventoryHelp";

    public static final String VAULT_REPORT_CONT_INV_HELP = "VaultReportContainerInventoryHelp";

    public static final String VAULT_REPORT_RECOVERY_HELP = "VaultReportRecoveryHelp";

    public static final String VAULT_REPORT_EXCEPTION_HELP = "VaultReportExceptionHelp";

    public static final String VAULT_REPORT_LOST_MEDIA_HELP = "VaultReportLostMediaHelp";

    public static final String VAULT_REPORT_MAIN_HELP = "VaultReportMainHelp";

    /**
     * Drive qualification and diagnostics topics, which all use the MMDrive... value prefix.
     */
    public static final String DRIVE_QUAL_HELP = "MMDriveQualHelp";

    public static final String DRIVE_DIAG_HELP = "MMDriveDiagHelp";

    public static final String DRIVE_QUAL_TEST_HELP = "MMDriveQualTestHelp";

    public static final String DRIVE_QUAL_SEND_HELP = "MMDriveQualSendHelp";

    public static final String SNAPSHOT_OPTIONS_HELP = "SnapshotOptionshelp";

    /**
     * Catalog-backup wizard pages, one ID per page. Their values share one prefix, and that prefix
     * differs from the policy wizard's and the getting-started wizard's, so equal suffixes such as
     * _INTRO or _COMPLETION do not collide.
     */
    public static final String CAT_BKUP_WIZARD_INTRO = "HGIDD_INTRO";

    public static final String CAT_BKUP_WIZARD_MEDIA_SERVER = "HGIDD_MEDIA_SVR";

    public static final String CAT_BKUP_WIZARD_FILES = "HGIDD_FILES";

    public static final String CAT_BKUP_WIZARD_MEDIA_TYPE = "HGIDD_MEDIA_TYPE";

    public static final String CAT_BKUP_WIZARD_PATH = "HGIDD_PATH";

    public static final String CAT_BKUP_WIZARD_MEDIA_ID = "HGIDD_MEDIA_ID";

    public static final String CAT_BKUP_WIZARD_SCHEDULE = "HGIDD_WHEN";

    public static final String CAT_BKUP_WIZARD_FINISHED = "HGIDD_COMPLETION";

    /**
     * Policy wizard pages. The value suffixes (TYPE, SCHED_TYPEDB, START_WNDO, COMPLETION) do not
     * always mirror the constant names.
     */
    public static final String BPM_WIZARD_INTRO = "HJIDD_INTRO";

    public static final String BPM_WIZARD_CLASS_TYPE = "HJIDD_TYPE";

    public static final String BPM_WIZARD_CLIENTS = "HJIDD_CLIENTS";

    public static final String BPM_WIZARD_FILES = "HJIDD_FILES";

    public static final String BPM_WIZARD_BKUP_SCHED_TYPE = "HJIDD_SCHED_TYPE";

    public static final String BPM_WIZARD_DB_BKUP_SCHED_TYPE = "HJIDD_SCHED_TYPEDB";

    public static final String BPM_WIZARD_ROTATION = "HJIDD_ROTATIONDB";

    public static final String BPM_WIZARD_START_WINDOW = "HJIDD_START_WNDO";

    public static final String BPM_WIZARD_COMPLETE = "HJIDD_COMPLETION";

    public static final String BPM_WIZARD_VAULT = "HJIDD_VAULT";

    /**
     * Getting-started wizard pages, under the third wizard prefix. The last one has no prefix in
     * its value.
     */
    public static final String GS_WIZARD_INTRO = "HHIDD_INTRO";

    public static final String GS_WIZARD_DEVICES = "HHIDD_DEVICES";

    public static final String GS_WIZARD_VOLUME = "HHIDD_VOLUME";

    public static final String GS_WIZARD_CATALOG = "HHIDD_CATALOG";

    public static final String GS_WIZARD_POLICY = "HHIDD_POLICY";

    /**
     * Used by PanelInstallTest, which pairs it with the "Wizard" help set in a HelpTopicInfo.
     */
    public static final String GS_WIZARD_INSTALL_TEST = "INSTALL_TEST";

}
