/*
 * Provides the vault administration texts as interface constants, each holding the result of one
 * ResourceTranslator.translateDefaultBundle call made with a key and an English text. Classes such
 * as EjectPanel implement the interface to use these names without qualification, and through the
 * parent vrts.nbu.admin.LocalizedConstants they also get its names; a name repeated here would
 * hide the parent's. The initializers are method calls, so the fields are not compile-time
 * constants: the compiler does not copy their values into the classes that use them. Every call
 * runs once, in declaration order, when the interface is first initialized, and an exception from
 * any one of them makes that initialization fail.
 */
package vrts.nbu.admin.bpvault;

import vrts.common.utilities.ResourceTranslator;

/**
 * Texts of vault management.
 */
public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants {

    /**
     * Each key is JnBvlt, then the capitals of the name's prefix (BTe gives BT, LBc gives LBC, STc
     * gives STC), then a number that rises through the file with no number used twice; a new
     * constant needs an unused key. The bar and letter after a button or menu text are part of the
     * text passed in, so when the words change, keep that suffix.
     */
    public static final String BT_Set_Defaults =
        ResourceTranslator.translateDefaultBundle("JnBvltBT001", "Set Defaults|S");
    /**
     * These four texts differ only in the letter after the bar, and each name ends in its letter;
     * separate keys let each be resolved on its own.
     */
    public static final String BTe_ChangeA =
        ResourceTranslator.translateDefaultBundle("JnBvltBT002", "Change...|A");
    public static final String BTe_ChangeE =
        ResourceTranslator.translateDefaultBundle("JnBvltBT003", "Change...|E");
    public static final String BTe_ChangeG =
        ResourceTranslator.translateDefaultBundle("JnBvltBT004", "Change...|G");
    public static final String BTe_ChangeN =
        ResourceTranslator.translateDefaultBundle("JnBvltBT005", "Change...|N");
    /**
     * Ends in the same letter A as BTe_ChangeA.
     */
    public static final String BT_Apply =
        ResourceTranslator.translateDefaultBundle("JnBvltBT006", "Apply|A");
    public static final String CB_DETAILED_DISTRIBUTION =
        ResourceTranslator.translateDefaultBundle("JnBvltCB007", "Detailed distribution list for vault");
    public static final String CB_DISTRIBUTION_LIST_LIBRARY =
        ResourceTranslator.translateDefaultBundle("JnBvltCB008", "Distribution list for robot");
    public static final String CB_DISTRIBUTION_LIST_VAULT =
        ResourceTranslator.translateDefaultBundle("JnBvltCB009", "Distribution list for vault");
    /**
     * CB_EMAIL, CB_FILE and CB_PRINTER share their English text with CH_Report_Email,
     * CH_Report_File and CH_Report_Print but not their keys, so each pair can be translated apart
     * and editing one leaves its twin unchanged.
     */
    public static final String CB_EMAIL =
        ResourceTranslator.translateDefaultBundle("JnBvltCB010", "Email");
    public static final String CB_ENABLE_ADVANCED_CRITERIA =
        ResourceTranslator.translateDefaultBundle("JnBvltCB011", "Enable advanced criteria");
    public static final String CB_FILE =
        ResourceTranslator.translateDefaultBundle("JnBvltCB012", "File");
    public static final String CB_FULL_INVENTORY_LIST =
        ResourceTranslator.translateDefaultBundle("JnBvltCB013", "Complete inventory list for vault");
    public static final String CB_IMAGE_LIST =
        ResourceTranslator.translateDefaultBundle("JnBvltCB014", "Lost media report");
    public static final String CB_INVENTORY_LIST =
        ResourceTranslator.translateDefaultBundle("JnBvltCB015", "Container inventory report");
    public static final String CB_NON_VAULTED_IMAGES =
        ResourceTranslator.translateDefaultBundle("JnBvltCB016", "Non-vaulted images exception report");
    public static final String CB_PICKING_LIST_LIBRARY =
        ResourceTranslator.translateDefaultBundle("JnBvltCB017", "Picking list for robot");
    public static final String CB_PICKING_LIST_VAULT =
        ResourceTranslator.translateDefaultBundle("JnBvltCB018", "Picking list for vault");
    public static final String CB_PRINTER =
        ResourceTranslator.translateDefaultBundle("JnBvltCB019", "Printer");
    public static final String CB_RECOVERY_REPORT =
        ResourceTranslator.translateDefaultBundle("JnBvltCB020", "Recovery report for vault");
    public static final String CB_SUMMARY_DISTRIBUTION =
        ResourceTranslator.translateDefaultBundle("JnBvltCB021", "Summary distribution list for vault");
    /**
     * CB_USE_GLOBAL_MAPPINGS, CB_USE_PROPERTIES_EMAIL and CB_USE_GLOBAL_REPORTS all point to the
     * vault properties; EjectPanel uses only the email one.
     */
    public static final String CB_USE_GLOBAL_MAPPINGS =
        ResourceTranslator.translateDefaultBundle("JnBvltCB022", "Use mappings of the vault properties");
    /**
     * There is one skip text per profile step. CB_SKIP_EJECT labels the EjectPanel box whose check
     * disables every other eject control and makes getProfileEjectInfo return a fixed skipped
     * result.
     */
    public static final String CB_SKIP_DUPLICATION =
        ResourceTranslator.translateDefaultBundle("JnBvltCB023", "Skip the duplication step");
    public static final String CB_SKIP_CATALOG_BACKUP =
        ResourceTranslator.translateDefaultBundle("JnBvltCB024", "Skip the catalog backup step");
    public static final String CB_SKIP_EJECT =
        ResourceTranslator.translateDefaultBundle("JnBvltCB025", "Skip the eject step");
    /**
     * CB_DUPLICATION, CB_CATALOG_BACKUP and CB_EJECT repeat the words of LB_DUPLICATION,
     * LB_CATALOG_BACKUP and LB_EJECT under other keys, so changing one English text does not
     * change its twin.
     */
    public static final String CB_DUPLICATION =
        ResourceTranslator.translateDefaultBundle("JnBvltCB027", "Duplication");
    public static final String CB_CATALOG_BACKUP =
        ResourceTranslator.translateDefaultBundle("JnBvltCB028", "Catalog backup");
    public static final String CB_EJECT =
        ResourceTranslator.translateDefaultBundle("JnBvltCB029", "Eject");
    public static final String CB_EXCLUDE =
        ResourceTranslator.translateDefaultBundle("JnBvltCB030", "Exclude the selected entries");
    public static final String CB_MULTIPLEX =
        ResourceTranslator.translateDefaultBundle("JnBvltCB031", "Preserve multiplexing");
    /**
     * Labels the EjectPanel suspend box: checking it enables the days field and sets the last
     * ProfileEjectInfo argument to 1, even when no days are entered.
     */
    public static final String CB_SUSPEND =
        ResourceTranslator.translateDefaultBundle("JnBvltCB033", "Suspend the media for writing");
    /**
     * Labels the EjectPanel box that starts checked; while it is checked the email field is
     * disabled, and its state is saved as the notification flag of ProfileEjectInfo.
     */
    public static final String CB_USE_PROPERTIES_EMAIL =
        ResourceTranslator.translateDefaultBundle("JnBvltCB035", "Use the eject notification address of the vault properties");
    public static final String CB_USE_GLOBAL_REPORTS =
        ResourceTranslator.translateDefaultBundle("JnBvltCB036", "Use the report distribution of the vault properties");
    public static final String CB_GENERATE_REPORTS =
        ResourceTranslator.translateDefaultBundle("JnBvltCB037", "Generate the reports");
    public static final String CB_SORT_BY_EXPIRY =
        ResourceTranslator.translateDefaultBundle("JnBvltCB038", "Sort the ejected media by expiration date");
    public static final String CH_CustomerID =
        ResourceTranslator.translateDefaultBundle("JnBvltCH039", "Customer ID");
    public static final String CH_Generate_Report =
        ResourceTranslator.translateDefaultBundle("JnBvltCH040", "Generate");
    /**
     * CH_Original_Ret_Level and CH_Retention both default to "Retention Level", and
     * CH_Vault_Ret_Level adds "Vault"; three keys cover them, so translations may differ.
     */
    public static final String CH_Original_Ret_Level =
        ResourceTranslator.translateDefaultBundle("JnBvltCH041", "Retention Level");
    public static final String CH_Other_Properties =
        ResourceTranslator.translateDefaultBundle("JnBvltCH042", "Properties");
    public static final String CH_Report_Email =
        ResourceTranslator.translateDefaultBundle("JnBvltCH043", "Email");
    public static final String CH_Report_File =
        ResourceTranslator.translateDefaultBundle("JnBvltCH044", "File");
    public static final String CH_Report_Print =
        ResourceTranslator.translateDefaultBundle("JnBvltCH045", "Printer");
    public static final String CH_Robot_Volgrp =
        ResourceTranslator.translateDefaultBundle("JnBvltCH046", "Robotic Volume Group");
    public static final String CH_Vault_Name =
        ResourceTranslator.translateDefaultBundle("JnBvltCH047", "Vault Name");
    public static final String CH_Vault_Report =
        ResourceTranslator.translateDefaultBundle("JnBvltCH048", "Report");
    public static final String CH_Vault_Ret_Level =
        ResourceTranslator.translateDefaultBundle("JnBvltCH049", "Vault Retention Level");
    /**
     * The offsite slot seed appears again as LBc_VAULT_SLOT_SEED and in
     * ST_OFFSITE_SLOT_SEED_INVALID, whose text requires a number greater than 0, unlike the robot
     * number and lookback texts, which allow 0.
     */
    public static final String CH_Vault_Seed =
        ResourceTranslator.translateDefaultBundle("JnBvltCH050", "Offsite Slot Seed");
    public static final String CH_Vault_Vendor =
        ResourceTranslator.translateDefaultBundle("JnBvltCH051", "Vault Vendor");
    public static final String CH_Vault_Volgrp =
        ResourceTranslator.translateDefaultBundle("JnBvltCH052", "Offsite Volume Group");
    public static final String CH_Robot_Name =
        ResourceTranslator.translateDefaultBundle("JnBvltCH053", "Robot Name");
    public static final String CH_Robot_Number =
        ResourceTranslator.translateDefaultBundle("JnBvltCH054", "Robot Number");
    public static final String CH_Robot_Type =
        ResourceTranslator.translateDefaultBundle("JnBvltCH055", "Robot Type");
    public static final String CH_Robot_Control_Host =
        ResourceTranslator.translateDefaultBundle("JnBvltCH056", "Robot Control Host");
    public static final String CH_Profile_Name =
        ResourceTranslator.translateDefaultBundle("JnBvltCH057", "Profile Name");
    public static final String CH_Backup_Types =
        ResourceTranslator.translateDefaultBundle("JnBvltCH058", "Backup Types");
    public static final String CH_Source_Volume_Groups =
        ResourceTranslator.translateDefaultBundle("JnBvltCH059", "Source Volume Groups");
    public static final String CH_Clients =
        ResourceTranslator.translateDefaultBundle("JnBvltCH060", "Clients");
    public static final String CH_Media_Servers =
        ResourceTranslator.translateDefaultBundle("JnBvltCH061", "Media Servers");
    public static final String CH_Backup_Policies =
        ResourceTranslator.translateDefaultBundle("JnBvltCH062", "Backup Policies");
    public static final String CH_Schedules =
        ResourceTranslator.translateDefaultBundle("JnBvltCH063", "Schedules");
    /**
     * Differs from CH_Media_Servers only by the final s and has its own key, so check the exact
     * name when referencing one.
     */
    public static final String CH_Media_Server =
        ResourceTranslator.translateDefaultBundle("JnBvltCH065", "Media Server");
    public static final String CH_Storage_Unit =
        ResourceTranslator.translateDefaultBundle("JnBvltCH069", "Storage Unit");
    public static final String CH_Volume_Pool =
        ResourceTranslator.translateDefaultBundle("JnBvltCH070", "Volume Pool");
    public static final String CH_Retention =
        ResourceTranslator.translateDefaultBundle("JnBvltCH071", "Retention Level");
    public static final String CH_Media_ID =
        ResourceTranslator.translateDefaultBundle("JnBvltCH074", "Media ID");
    /**
     * Each FMT text holds exactly one {0} slot for a value supplied when the text is formatted;
     * going by their wording, it is a robot in FMT_ERROR_ROBOT_NOT_FOUND and
     * FMT_VAULT_NAME_NOT_UNIQUE and a profile in FMT_SESSION_STARTED.
     */
    public static final String FMT_ERROR_ROBOT_NOT_FOUND =
        ResourceTranslator.translateDefaultBundle("JnBvltFMT075", "Robot {0} was not found on the server.");
    /**
     * Starts with a space and puts the slot in parentheses, so the value 3 yields " (3)", which
     * follows other text with no extra space needed.
     */
    public static final String FMT_RETENTION_LEVEL =
        ResourceTranslator.translateDefaultBundle("JnBvltFMT076", " ({0})");
    /**
     * Asks for a name unique across all robots while its slot names one robot; a translation must
     * keep the {0} slot.
     */
    public static final String FMT_VAULT_NAME_NOT_UNIQUE =
        ResourceTranslator.translateDefaultBundle("JnBvltFMT077", "The vault name is already used on robot {0}. Enter a vault name that is unique for all robots.");
    public static final String FMT_SESSION_STARTED =
        ResourceTranslator.translateDefaultBundle("JnBvltFMT079", "A vault session was started for profile {0}. Use the activity monitor to follow it.");
    /**
     * The slot is the only varying part; the rest of the sentence is fixed by the key.
     */
    public static final String FMT_EJECT_DONE =
        ResourceTranslator.translateDefaultBundle("JnBvltFMT080", "The media of {0} were ejected.");
    /**
     * LB_AND, LB_BETWEEN and LB_TO are single words, so a translation can change the word but not
     * its place among the values it sits between.
     */
    public static final String LB_AND =
        ResourceTranslator.translateDefaultBundle("JnBvltLB082", "and");
    public static final String LB_APPLY_TO_ALL_SEL_REPORTS =
        ResourceTranslator.translateDefaultBundle("JnBvltLB083", "The settings are applied to all the selected reports.");
    public static final String LB_BETWEEN =
        ResourceTranslator.translateDefaultBundle("JnBvltLB084", "Between");
    public static final String LB_CATALOG_BACKUP =
        ResourceTranslator.translateDefaultBundle("JnBvltLB085", "Catalog Backup");
    public static final String LB_COPY_PROFILE_MSG =
        ResourceTranslator.translateDefaultBundle("JnBvltLB086", "Copy the profile to a vault of the same robot.");
    /**
     * LB_DAYS, LB_DAYS_AGO and LB_HOURS_AGO are unit words with no slot, unlike the FMT texts, so
     * any number has to be placed beside them rather than inside them.
     */
    public static final String LB_DAYS =
        ResourceTranslator.translateDefaultBundle("JnBvltLB087", "days");
    public static final String LB_DAYS_AGO =
        ResourceTranslator.translateDefaultBundle("JnBvltLB088", "days ago");
    public static final String LB_DUPLICATION =
        ResourceTranslator.translateDefaultBundle("JnBvltLB089", "Duplication");
    public static final String LB_EJECT =
        ResourceTranslator.translateDefaultBundle("JnBvltLB090", "Eject");
    /**
     * States the same rule as LB_REPORTS_MSG2 in other words; the two have separate keys and can
     * drift apart if only one is edited.
     */
    public static final String LB_EJECT_REQUIRED =
        ResourceTranslator.translateDefaultBundle("JnBvltLB091", "The report is generated only after the media are ejected.");
    public static final String LB_HOURS_AGO =
        ResourceTranslator.translateDefaultBundle("JnBvltLB092", "hours ago");
    public static final String LB_INVENTORY_REPORTS =
        ResourceTranslator.translateDefaultBundle("JnBvltLB093", "Inventory reports");
    public static final String LB_REPORTS =
        ResourceTranslator.translateDefaultBundle("JnBvltLB094", "Reports");
    public static final String LB_REPORTS_EXCEPTION =
        ResourceTranslator.translateDefaultBundle("JnBvltLB095", "Exception reports");
    public static final String LB_REPORTS_MSG1 =
        ResourceTranslator.translateDefaultBundle("JnBvltLB096", "Select the reports to generate and where to send them.");
    public static final String LB_REPORTS_MSG2 =
        ResourceTranslator.translateDefaultBundle("JnBvltLB097", "Reports marked with * are generated only after the media are ejected.");
    public static final String LB_REPORTS_OFFSITE =
        ResourceTranslator.translateDefaultBundle("JnBvltLB098", "Reports for media going offsite");
    public static final String LB_REPORTS_ONSITE =
        ResourceTranslator.translateDefaultBundle("JnBvltLB099", "Reports for media coming onsite");
    public static final String LB_REPORT_DISTRIBUTION_SETTINGS =
        ResourceTranslator.translateDefaultBundle("JnBvltLB100", "Report distribution");
    public static final String LB_RETENTION_MAPPINGS_MSG1 =
        ResourceTranslator.translateDefaultBundle("JnBvltLB101", "Set the retention level the vaulted copies get for each retention level of the original backups.");
    /**
     * The \" escapes put literal double quotes around Use original in the value.
     */
    public static final String LB_RETENTION_MAPPINGS_MSG2 =
        ResourceTranslator.translateDefaultBundle("JnBvltLB102", "A vault retention level of \"Use original\" keeps the retention level of the backup.");
    public static final String LB_RETENTION_MAPPINGS_MSG3 =
        ResourceTranslator.translateDefaultBundle("JnBvltLB103", "Retention mappings for the vault.");
    public static final String LB_SEARCH_CRITERIA =
        ResourceTranslator.translateDefaultBundle("JnBvltLB104", "Choose Backups");
    public static final String LB_SELECTION_MSG =
        ResourceTranslator.translateDefaultBundle("JnBvltLB105", "Choose the backup images to vault by the time they were created and, optionally, by their properties.");
    public static final String LB_TO =
        ResourceTranslator.translateDefaultBundle("JnBvltLB106", "to");
    public static final String LB_PROFILE_NAME_MSG =
        ResourceTranslator.translateDefaultBundle("JnBvltLB107", "Enter a name for the profile and choose the steps it runs.");
    public static final String LB_DUPLICATION_MSG =
        ResourceTranslator.translateDefaultBundle("JnBvltLB108", "Duplicate the chosen images before they are sent offsite.");
    public static final String LB_CATALOG_BACKUP_MSG =
        ResourceTranslator.translateDefaultBundle("JnBvltLB109", "Back up the catalog to the vault media.");
    /**
     * Heads the EjectPanel, on its first full-width row above the skip box.
     */
    public static final String LB_EJECT_MSG =
        ResourceTranslator.translateDefaultBundle("JnBvltLB110", "Eject the media of the chosen images and of the catalog backup from the robot.");
    public static final String LB_PROFILE_REPORTS_MSG =
        ResourceTranslator.translateDefaultBundle("JnBvltLB111", "Reports generated when the profile runs.");
    public static final String LB_ROBOT_MSG =
        ResourceTranslator.translateDefaultBundle("JnBvltLB112", "Enter the robot that holds the media to vault.");
    /**
     * ST_DEFERRED_EJECT, MNe_Deferred_Eject and RB_EJECT_DEFERRED also name the deferred eject; in
     * EjectPanel, selecting RB_EJECT_DEFERRED saves eject mode 1.
     */
    public static final String LB_DEFERRED_EJECT_MSG =
        ResourceTranslator.translateDefaultBundle("JnBvltLB113", "Eject the media that vault sessions have not yet ejected.");
    public static final String LB_EJECT_PREVIEW_MSG =
        ResourceTranslator.translateDefaultBundle("JnBvltLB114", "The media that will be ejected:");
    public static final String LB_ATTRIBUTES =
        ResourceTranslator.translateDefaultBundle("JnBvltLB115", "Attributes");
    public static final String LB_RETENTION_MAPPINGS =
        ResourceTranslator.translateDefaultBundle("JnBvltLB116", "Retention Mappings");
    /**
     * Most LBc texts end with a colon; LBc_VAULT_USING ends with neither colon nor space, so any
     * text placed after it needs its own separator.
     */
    public static final String LBc_BACKUP_POLICIES =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC118", "Backup policies:");
    public static final String LBc_BACKUP_POLICIES_EXCLUDE =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC119", "Backup policies (excluded):");
    public static final String LBc_BACKUP_QUEUED =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC120", "Backups created:");
    public static final String LBc_BACKUP_TYPES =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC121", "Backup types:");
    public static final String LBc_CLIENTS =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC122", "Clients:");
    public static final String LBc_CURRENT_REPORT_NAMES =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC123", "Current report names:");
    public static final String LBc_CUSTOMERID =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC124", "Customer ID:");
    public static final String LBc_CUSTOMIZED_NAME =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC125", "Customized name:");
    public static final String LBc_CUSTOMIZED_REPORT_NAMES =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC126", "Customized report names:");
    public static final String LBc_GEOGRAPHIES =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC127", "Geographies:");
    public static final String LBc_MAPS =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC128", "Media access ports:");
    public static final String LBc_MEDIA_SERVERS =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC129", "Media servers:");
    public static final String LBc_NEW_PROFILE =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC130", "New profile name:");
    public static final String LBc_ORIGINAL_NAME =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC131", "Original name:");
    public static final String LBc_PERIOD =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC132", "Period:");
    public static final String LBc_PROFILE_TO_COPY =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC133", "Profile to copy:");
    public static final String LBc_RBT_VOLGRP =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC134", "Robotic volume group:");
    public static final String LBc_REPORT_TITLE =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC135", "Report title:");
    public static final String LBc_SCHEDULES =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC136", "Schedules:");
    public static final String LBc_SOURCE_VOL_GRP =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC137", "Source volume group:");
    public static final String LBc_VAULT =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC138", "Vault:");
    public static final String LBc_VAULT_NAME =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC139", "Vault name:");
    public static final String LBc_VAULT_SLOT_SEED =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC140", "Offsite slot seed:");
    public static final String LBc_VAULT_USING =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC141", "Offsite storage uses");
    public static final String LBc_VAULT_VENDOR =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC142", "Vault vendor:");
    public static final String LBc_VAULT_VOLGRP =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC143", "Offsite volume group:");
    public static final String LBc_PROFILE_NAME =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC144", "Profile name:");
    public static final String LBc_ROBOT_NUMBER =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC145", "Robot number:");
    public static final String LBc_ROBOT_NAME =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC146", "Robot name:");
    public static final String LBc_ROBOT_TYPE =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC147", "Robot type:");
    public static final String LBc_ROBOT_CONTROL_HOST =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC148", "Robot control host:");
    /**
     * Labels the EjectPanel email field, which is enabled only while the properties box is
     * cleared; its trimmed text is saved as the third suspend entry even while disabled.
     */
    public static final String LBc_EJECT_EMAIL =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC149", "Eject notification email address:");
    public static final String LBc_NOTIFICATION_EMAIL =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC150", "Notification email address:");
    public static final String LBc_ALIASES =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC151", "Alternate names of the master server:");
    /**
     * Paired with ST_LOOKBACK_DAYS_INVALID, which allows 0 or more, the same bound
     * ST_ROBOT_NUMBER_INVALID states for robot numbers.
     */
    public static final String LBc_LOOKBACK_DAYS =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC152", "Days to look back for media not yet ejected:");
    public static final String LBc_CATALOG_POLICY =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC153", "Catalog backup policy:");
    public static final String LBc_CATALOG_SCHEDULE =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC154", "Vault catalog backup schedule:");
    /**
     * Labels the EjectPanel pool list; when nothing in it is selected and the step is not skipped,
     * isPanelValid shows ST_EJECT_INCOMPLETE.
     */
    public static final String LBc_VOLUME_POOLS =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC155", "Volume pools to eject from:");
    public static final String LBc_PRIORITY =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC158", "Duplication job priority:");
    public static final String LBc_MEDIA_SERVER =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC159", "Media server:");
    public static final String LBc_READ_DRIVES =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC161", "Read drives:");
    public static final String LBc_WRITE_DRIVES =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC162", "Write drives:");
    public static final String LBc_STORAGE_UNIT =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC163", "Storage unit:");
    public static final String LBc_VOLUME_POOL =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC164", "Volume pool:");
    public static final String LBc_RETENTION =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC165", "Retention level:");
    /**
     * Labels the EjectPanel row that holds RB_EJECT_IMMEDIATE and RB_EJECT_DEFERRED, two buttons
     * in one ButtonGroup with immediate selected at the start.
     */
    public static final String LBc_EJECT_MODE =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC166", "Eject mode:");
    public static final String LBc_SESSIONS =
        ResourceTranslator.translateDefaultBundle("JnBvltLBC168", "Sessions:");
    public static final String RB_CONTAINERS =
        ResourceTranslator.translateDefaultBundle("JnBvltRB170", "Containers");
    public static final String RB_SLOTS =
        ResourceTranslator.translateDefaultBundle("JnBvltRB171", "Slots");
    public static final String RB_EJECT_IMMEDIATE =
        ResourceTranslator.translateDefaultBundle("JnBvltRB172", "Immediately when the profile runs");
    public static final String RB_EJECT_DEFERRED =
        ResourceTranslator.translateDefaultBundle("JnBvltRB173", "Later, by a deferred eject");
    public static final String RB_ONE_VAULT =
        ResourceTranslator.translateDefaultBundle("JnBvltRB175", "One vault");
    public static final String RB_ONE_SESSION =
        ResourceTranslator.translateDefaultBundle("JnBvltRB176", "One session of a profile");
    /**
     * Each name ending in _DEFAULT has a text beginning with All, except ST_MAPs_DEFAULT, which
     * begins with Any.
     */
    public static final String ST_BACKUP_POLICIES_DEFAULT =
        ResourceTranslator.translateDefaultBundle("JnBvltST177", "All backup policies");
    public static final String ST_BACKUP_TYPE_DEFAULT =
        ResourceTranslator.translateDefaultBundle("JnBvltST178", "All backup types");
    public static final String ST_CHANGE_ROBOT =
        ResourceTranslator.translateDefaultBundle("JnBvltST179", "Change Robot");
    public static final String ST_CHANGE_VAULT =
        ResourceTranslator.translateDefaultBundle("JnBvltST180", "Change Vault");
    public static final String ST_CLIENTS_DEFAULT =
        ResourceTranslator.translateDefaultBundle("JnBvltST181", "All clients");
    public static final String ST_CUSTOMIZE_REPORT_DESTINATIONS =
        ResourceTranslator.translateDefaultBundle("JnBvltST182", "Customize Report Destinations");
    /**
     * ST_DEFAULT_OFFSITE_GRP, ST_DEFAULT_PROFILE_NAME and ST_DEFAULT_VAULT_NAME hold name values
     * without spaces rather than sentences; like every text here they hold whatever the translator
     * call returned, not the literal shown.
     */
    public static final String ST_DEFAULT_OFFSITE_GRP =
        ResourceTranslator.translateDefaultBundle("JnBvltST183", "offsite_volume_group");
    public static final String ST_DEFAULT_PROFILE_NAME =
        ResourceTranslator.translateDefaultBundle("JnBvltST184", "new_profile");
    public static final String ST_DEFAULT_VAULT_NAME =
        ResourceTranslator.translateDefaultBundle("JnBvltST185", "new_vault");
    public static final String ST_DEFERRED_EJECT =
        ResourceTranslator.translateDefaultBundle("JnBvltST186", "Deferred Eject");
    public static final String ST_END_DAYS =
        ResourceTranslator.translateDefaultBundle("JnBvltST187", "End days");
    /**
     * ST_ERROR_ALL_ZERO, ST_ERROR_INVALID_HOURS and ST_ERROR_NEGATIVE_VALUES state the time window
     * rules: not zero at both ends, hours from 0 to 23, and positive whole numbers.
     */
    public static final String ST_ERROR_ALL_ZERO =
        ResourceTranslator.translateDefaultBundle("JnBvltST188", "The time window cannot be zero days and zero hours at both ends.");
    public static final String ST_ERROR_INVALID_HOURS =
        ResourceTranslator.translateDefaultBundle("JnBvltST189", "Hours must be between 0 and 23.");
    public static final String ST_ERROR_NEGATIVE_VALUES =
        ResourceTranslator.translateDefaultBundle("JnBvltST190", "Days and hours must be positive whole numbers.");
    public static final String ST_ERROR_NO_VOLUME_GROUPS_FOUND =
        ResourceTranslator.translateDefaultBundle("JnBvltST191", "No volume groups were found for the robot.");
    /**
     * Describes the case EjectPanel reports through isDataValid, where its pool load was
     * interrupted.
     */
    public static final String ST_ERROR_PROBLEM_LOADING_DATA =
        ResourceTranslator.translateDefaultBundle("JnBvltST192", "Some data could not be loaded from the server. The profile cannot be saved.");
    public static final String ST_IRON_MOUNTAIN =
        ResourceTranslator.translateDefaultBundle("JnBvltST193", "Iron Mountain");
    public static final String ST_MAPs_DEFAULT =
        ResourceTranslator.translateDefaultBundle("JnBvltST194", "Any media access port");
    public static final String ST_MEDIA_SERVERS_DEFAULT =
        ResourceTranslator.translateDefaultBundle("JnBvltST195", "All media servers");
    /**
     * Ends in a space after the full stop, so joining ST_MEDIA_SERVER_VALIDATION2 straight after
     * it gives two spaced sentences; a translation should keep that trailing space.
     */
    public static final String ST_MEDIA_SERVER_VALIDATION1 =
        ResourceTranslator.translateDefaultBundle("JnBvltST196", "A media server of the chosen backups is not among the duplication media servers. ");
    public static final String ST_MEDIA_SERVER_VALIDATION2 =
        ResourceTranslator.translateDefaultBundle("JnBvltST197", "Save the profile anyway?");
    /**
     * Swing renders label text as HTML only when it starts with <html>, so these angle brackets
     * show as written.
     */
    public static final String ST_MULTIPLE =
        ResourceTranslator.translateDefaultBundle("JnBvltST198", "<Multiple>");
    public static final String ST_NEW_PROFILE =
        ResourceTranslator.translateDefaultBundle("JnBvltST199", "New Profile");
    public static final String ST_NEW_ROBOT =
        ResourceTranslator.translateDefaultBundle("JnBvltST200", "New Robot");
    public static final String ST_NEW_VAULT =
        ResourceTranslator.translateDefaultBundle("JnBvltST201", "New Vault");
    /**
     * EjectPanel.isSkiped exposes whether the eject step is skipped.
     */
    public static final String ST_NO_STEP_CONFIGURED_MSG =
        ResourceTranslator.translateDefaultBundle("JnBvltST202", "Configure at least one of the duplication, catalog backup and eject steps.");
    /**
     * Requires a number greater than 0, while ST_ROBOT_NUMBER_INVALID and ST_LOOKBACK_DAYS_INVALID
     * accept 0.
     */
    public static final String ST_OFFSITE_SLOT_SEED_INVALID =
        ResourceTranslator.translateDefaultBundle("JnBvltST203", "The offsite slot seed must be a number greater than 0.");
    /**
     * Concerns profile names within one vault; FMT_VAULT_NAME_NOT_UNIQUE covers vault names across
     * robots.
     */
    public static final String ST_PROFILE_ALREADY_EXISTS =
        ResourceTranslator.translateDefaultBundle("JnBvltST204", "A profile of this name already exists in the vault.");
    public static final String ST_SCHEDULES_DEFAULT =
        ResourceTranslator.translateDefaultBundle("JnBvltST205", "All schedules");
    public static final String ST_SELECT_DAYS_HOURS =
        ResourceTranslator.translateDefaultBundle("JnBvltST206", "Enter the days and hours of the time window.");
    public static final String ST_SPECIFY_BACKUP_POLICIES =
        ResourceTranslator.translateDefaultBundle("JnBvltST207", "Backup Policies");
    public static final String ST_SPECIFY_CLIENTS =
        ResourceTranslator.translateDefaultBundle("JnBvltST208", "Clients");
    public static final String ST_SPECIFY_DESTINATION =
        ResourceTranslator.translateDefaultBundle("JnBvltST209", "Report Destination");
    public static final String ST_SPECIFY_MAPs =
        ResourceTranslator.translateDefaultBundle("JnBvltST210", "Media Access Ports");
    public static final String ST_SPECIFY_MEDIA_SERVERS =
        ResourceTranslator.translateDefaultBundle("JnBvltST211", "Media Servers");
    public static final String ST_SPECIFY_SCHEDULES =
        ResourceTranslator.translateDefaultBundle("JnBvltST212", "Schedules");
    public static final String ST_START_DAYS =
        ResourceTranslator.translateDefaultBundle("JnBvltST213", "Start days");
    public static final String ST_TRMSG =
        ResourceTranslator.translateDefaultBundle("JnBvltST214", "Enter days and hours before now.");
    public static final String ST_VAULT_PROPERTIES =
        ResourceTranslator.translateDefaultBundle("JnBvltST215", "Vault Properties");
    public static final String ST_VOLUME_GROUPS_DEFAULT =
        ResourceTranslator.translateDefaultBundle("JnBvltST216", "All volume groups");
    public static final String ST_VOLUME_POOLS_DEFAULT =
        ResourceTranslator.translateDefaultBundle("JnBvltST217", "All volume pools");
    public static final String ST_COPY_PROFILE =
        ResourceTranslator.translateDefaultBundle("JnBvltST219", "Copy Profile");
    public static final String ST_ROBOT_NUMBER_INVALID =
        ResourceTranslator.translateDefaultBundle("JnBvltST221", "The robot number must be a whole number of 0 or more.");
    /**
     * ST_NO_SESSIONS reports that no session is waiting, and ST_EJECT_NOTHING reports that no
     * media are waiting.
     */
    public static final String ST_NO_SESSIONS =
        ResourceTranslator.translateDefaultBundle("JnBvltST225", "There is no session waiting for a deferred eject.");
    public static final String ST_EJECT_NOTHING =
        ResourceTranslator.translateDefaultBundle("JnBvltST226", "No media are waiting to be ejected.");
    public static final String ST_PROFILE_NAME_EMPTY =
        ResourceTranslator.translateDefaultBundle("JnBvltST227", "Enter a profile name.");
    /**
     * There is one _INCOMPLETE text per step; EjectPanel shows only ST_EJECT_INCOMPLETE.
     */
    public static final String ST_DUPLICATION_INCOMPLETE =
        ResourceTranslator.translateDefaultBundle("JnBvltST229", "Choose a media server, storage unit, volume pool and retention level for the duplication.");
    public static final String ST_CATALOG_INCOMPLETE =
        ResourceTranslator.translateDefaultBundle("JnBvltST230", "Choose the catalog backup policy and its vault catalog backup schedule.");
    public static final String ST_EJECT_INCOMPLETE =
        ResourceTranslator.translateDefaultBundle("JnBvltST231", "Choose at least one volume pool to eject from.");
    public static final String ST_LOOKBACK_DAYS_INVALID =
        ResourceTranslator.translateDefaultBundle("JnBvltST232", "The days to look back must be a whole number of 0 or more.");
    /**
     * Both STc texts end with a colon and a space, so a field name can follow directly; the plural
     * one is worded for several fields and the singular one for one field.
     */
    public static final String STc_EMPTY_FIELDS_MSG =
        ResourceTranslator.translateDefaultBundle("JnBvltSTC234", "These fields must not be empty: ");
    public static final String STc_EMPTY_FIELD_MSG =
        ResourceTranslator.translateDefaultBundle("JnBvltSTC235", "This field must not be empty: ");
    /**
     * The eleven menu texts from here to MN_Refresh_Vault each end in a different letter after the
     * bar. MNe texts carry "..." before the bar except MNe_Start_Session, and MN_ texts carry
     * none.
     */
    public static final String MN_Vault_Actions =
        ResourceTranslator.translateDefaultBundle("JnBvltMN236", "Actions|A");
    public static final String MNe_New_Robot =
        ResourceTranslator.translateDefaultBundle("JnBvltMN237", "New Robot...|R");
    public static final String MNe_New_Vault =
        ResourceTranslator.translateDefaultBundle("JnBvltMN238", "New Vault...|V");
    public static final String MNe_New_Profile =
        ResourceTranslator.translateDefaultBundle("JnBvltMN239", "New Profile...|P");
    /**
     * Shares the word Change with the BTe texts but has its own key and the letter C.
     */
    public static final String MNe_Change_Vault =
        ResourceTranslator.translateDefaultBundle("JnBvltMN240", "Change...|C");
    public static final String MN_Delete_Vault =
        ResourceTranslator.translateDefaultBundle("JnBvltMN241", "Delete|D");
    public static final String MNe_Copy_Profile =
        ResourceTranslator.translateDefaultBundle("JnBvltMN242", "Copy Profile...|Y");
    public static final String MNe_Vault_Properties =
        ResourceTranslator.translateDefaultBundle("JnBvltMN243", "Vault Properties...|O");
    public static final String MNe_Deferred_Eject =
        ResourceTranslator.translateDefaultBundle("JnBvltMN244", "Deferred Eject...|J");
    public static final String MNe_Start_Session =
        ResourceTranslator.translateDefaultBundle("JnBvltMN245", "Start Session|S");
    /**
     * Ends in F, a letter no other menu text here uses.
     */
    public static final String MN_Refresh_Vault =
        ResourceTranslator.translateDefaultBundle("JnBvltMN246", "Refresh|F");
}
