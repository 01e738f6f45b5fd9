/*
 * Supplies the user-visible texts of the catalog backup, catalog recovery and catalog paths
 * wizards and of the indexing server schedule dialogs, plus two image URLs. Each text constant
 * comes from ResourceTranslator.translateDefaultBundle, given a key and an English wording, and
 * each URL from Util.getURL, given a relative resource path. As interface fields, all are
 * implicitly public static final and are computed once, when the interface is first initialized,
 * so a later change of language does not alter values already stored. A class implementing this
 * interface reads them by bare name, together with those of vrts.nbu.admin.LocalizedConstants,
 * which it extends. A constant here with the same name as one there hides that one for code that
 * reaches it through this interface.
 */
package vrts.nbu.admin.configure;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Texts of the catalog backup and recovery wizards and of the indexing server schedules.
 */
public interface LocalizedStrings extends vrts.nbu.admin.LocalizedConstants {

    /**
     * These two image constants are URLs, resolved once by Util.getURL. URL_Gs_Class points into
     * the shared vrts/nbu/images folder rather than this package's own images folder.
     */
    public static final URL URL_GF_RecoveryWizard = Util.getURL("vrts/nbu/admin/configure/images/catalog-recovery-wizard.gif");
    public static final URL URL_Gs_Class = Util.getURL("vrts/nbu/images/policy-small.gif");

    /**
     * Each key is JnBcfg, then a short prefix that follows the constant's own prefix (BT, CHA, CH,
     * CON, DG, ERR, FMT, GF, LB, LBC, MED, SS, ST, RB, WIZ), then a three-digit sequence number.
     * Keep new keys in that form and never reuse a number: two constants sharing a key would be
     * looked up under the same key.
     */
    public static final String BT_NewCatPolicy =
        ResourceTranslator.translateDefaultBundle("JnBcfgBT001", "Create a new catalog backup policy");
    public static final String BT_RecType1 =
        ResourceTranslator.translateDefaultBundle("JnBcfgBT002", "Recover the entire catalog");
    /**
     * BT_RecType1 and BT_RecType2 word the two recovery choices, the whole catalog or only the
     * files the recovery file names. The LB_FullRecovery and LB_PartialRecovery texts further down
     * word the outcome of each.
     */
    public static final String BT_RecType2 =
        ResourceTranslator.translateDefaultBundle("JnBcfgBT003", "Recover only the catalog files the recovery file names");
    public static final String BT_includeChange =
        ResourceTranslator.translateDefaultBundle("JnBcfgBT004", "Change...");
    /**
     * The three CHANGE_SCHEDULE texts name three different outcomes: a total failure, a partial
     * failure and a server that could not be reached.
     */
    public static final String CHANGE_SCHEDULE_FAILED_MSG =
        ResourceTranslator.translateDefaultBundle("JnBcfgCHA005", "The schedules of the indexing server could not be changed.");
    public static final String CHANGE_SCHEDULE_PARTIAL_FAILED_MSG =
        ResourceTranslator.translateDefaultBundle("JnBcfgCHA006", "Some schedules of the indexing server could not be changed.");
    public static final String CHANGE_SCHEDULE_SERVER_EXCEPTION_MSG =
        ResourceTranslator.translateDefaultBundle("JnBcfgCHA007", "The server could not be reached to change the schedules.");
    /**
     * The column headers are numbered 0 to 2 in the order given. Column0 has the same English as
     * LB_Media_Server_Header but its own key, so the two can be translated apart, and editing one
     * default leaves the other unchanged.
     */
    public static final String CH_CatPathsWiz_Err_Column0 =
        ResourceTranslator.translateDefaultBundle("JnBcfgCH008", "Media Server");
    public static final String CH_CatPathsWiz_Err_Column1 =
        ResourceTranslator.translateDefaultBundle("JnBcfgCH009", "Status");
    public static final String CH_CatPathsWiz_Err_Column2 =
        ResourceTranslator.translateDefaultBundle("JnBcfgCH010", "Message");
    /**
     * CONFIGURE_INDEX_SERVER and DG_INDEX_SERVER belong with the CHANGE_SCHEDULE texts, the two
     * DG_ schedule titles and SS_Schedules as the indexing server texts; most of the rest belong
     * to the catalog wizards.
     */
    public static final String CONFIGURE_INDEX_SERVER =
        ResourceTranslator.translateDefaultBundle("JnBcfgCON011", "Configure Indexing Server");
    public static final String CONFIG_CAT_BACK_WIZARD_TITLE =
        ResourceTranslator.translateDefaultBundle("JnBcfgCON012", "Catalog Backup Wizard");
    public static final String CONFIG_CAT_RECOVERY_WIZARD_TITLE =
        ResourceTranslator.translateDefaultBundle("JnBcfgCON013", "Catalog Recovery Wizard");
    public static final String DG_Add_New_Schedule =
        ResourceTranslator.translateDefaultBundle("JnBcfgDG014", "Add Schedule");
    /**
     * Title_0 and Title_1 differ only by the word Wizard. The English of Title_0 also equals
     * LB_Files_Header, again under a separate key.
     */
    public static final String DG_CatPathsWiz_Dialog_Title_0 =
        ResourceTranslator.translateDefaultBundle("JnBcfgDG015", "Catalog Paths");
    public static final String DG_CatPathsWiz_Dialog_Title_1 =
        ResourceTranslator.translateDefaultBundle("JnBcfgDG016", "Catalog Paths Wizard");
    public static final String DG_Change_Schedule =
        ResourceTranslator.translateDefaultBundle("JnBcfgDG017", "Change Schedule");
    public static final String DG_INDEX_SERVER =
        ResourceTranslator.translateDefaultBundle("JnBcfgDG018", "Indexing Server");
    public static final String ERR_NoFilePath =
        ResourceTranslator.translateDefaultBundle("JnBcfgERR019", "Enter the path of the disaster recovery file.");
    /**
     * Error1, Footer_Panel0, Footer_Panel2, MainText_Panel0, MainText_Panel1_0, MainText_Panel1_1
     * and SubHeader_Panel1 of the FMT_CatPathsWiz group use only the placeholder {0}, so one
     * argument fills each of them.
     */
    public static final String FMT_CatPathsWiz_Error1 =
        ResourceTranslator.translateDefaultBundle("JnBcfgFMT020", "The catalog paths of these media servers of {0} could not be found:");
    public static final String FMT_CatPathsWiz_Footer_Panel0 =
        ResourceTranslator.translateDefaultBundle("JnBcfgFMT021", "Click Next to find the catalog paths of the media servers of {0}.");
    public static final String FMT_CatPathsWiz_Footer_Panel2 =
        ResourceTranslator.translateDefaultBundle("JnBcfgFMT022", "The paths are added to the catalog paths of {0}.");
    public static final String FMT_CatPathsWiz_MainText_Panel0 =
        ResourceTranslator.translateDefaultBundle("JnBcfgFMT023", "Some media servers of {0} have no catalog paths in the catalog backup. This wizard finds their installation folders and adds their catalog paths.");
    public static final String FMT_CatPathsWiz_MainText_Panel1_0 =
        ResourceTranslator.translateDefaultBundle("JnBcfgFMT024", "Enter the installation folder of {0}.");
    public static final String FMT_CatPathsWiz_MainText_Panel1_1 =
        ResourceTranslator.translateDefaultBundle("JnBcfgFMT025", "The installation folder of {0} could not be found.");
    /**
     * Unlike the other FMT texts, this one has no placeholder. Its value begins with a space,
     * which lets it follow another sentence directly; trimming the space would run the two
     * sentences together.
     */
    public static final String FMT_CatPathsWiz_MainText_Panel1_2 =
        ResourceTranslator.translateDefaultBundle("JnBcfgFMT026", " Enter it to add the catalog paths of the media server.");
    public static final String FMT_CatPathsWiz_SubHeader_Panel1 =
        ResourceTranslator.translateDefaultBundle("JnBcfgFMT027", "Media server {0}");
    /**
     * GF_Wizard holds an image path as a translatable String, not as a URL like the two constants
     * at the top. Anything that uses it must resolve the path itself, and a translation that
     * altered the text would alter the path it yields.
     */
    public static final String GF_Wizard =
        ResourceTranslator.translateDefaultBundle("JnBcfgGF028", "vrts/nbu/admin/configure/images/catalog-wizard.gif");
    /**
     * Two arguments are needed: {0} appears once and {1} twice. Filling it with a single argument
     * would leave both {1} markers without a value.
     */
    public static final String LB_Cannot_Auto_Config =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB029", "The catalog paths of the media servers cannot be found from {1}, because {1} is not the master server {0}. Add the catalog paths of the media servers yourself.");
    public static final String LB_CatPathsWiz_Info1 =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB030", "No catalog paths are added, because no media server was chosen or the information of the chosen media servers could not be read. The wizard closes.");
    /**
     * The LB_CatPathsWiz texts, like the FMT_CatPathsWiz texts above, are tied to pages by the
     * Panel0, Panel1 and Panel2 suffixes. Panel1 has the most texts, split into the _0, _1 and _2
     * parts of its main text.
     */
    public static final String LB_CatPathsWiz_MainHeader_Panel0 =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB031", "Catalog Paths of Media Servers");
    public static final String LB_CatPathsWiz_MainHeader_Panel1 =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB032", "Installation Folder");
    public static final String LB_CatPathsWiz_MainHeader_Panel2 =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB033", "Catalog Paths Found");
    public static final String LB_CatPathsWiz_MainText_Panel2 =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB034", "The catalog paths of these media servers are added to the catalog backup:");
    public static final String LB_CompletedSearch =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB035", "The search for the media the recovery needs is complete.");
    public static final String LB_CorrectErrorToRestart =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB036", "Correct the error and click Back to search again.");
    public static final String LB_DRData_Panel_Footer =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB037", "The disaster recovery file was written by the last catalog backup.");
    public static final String LB_DRData_Panel_InfoTip =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB038", "Use the newest disaster recovery file unless the catalog must be recovered to an earlier time.");
    public static final String LB_FinishedRecovering =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB039", "The catalog recovery has ended.");
    /**
     * The full and partial results come in pairs: Text1 states what was recovered and Text2 the
     * next step, one pair for each of the two BT_RecType choices.
     */
    public static final String LB_FullRecovery_Text1 =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB040", "The catalog was recovered.");
    public static final String LB_FullRecovery_Text2 =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB041", "Restart the services of the master server before you use it.");
    public static final String LB_Intro_Panel_Label =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB042", "This wizard recovers the catalog from a catalog backup, using the disaster recovery file of that backup.");
    public static final String LB_Inventory_Text =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB043", "Inventory the robots to bring the media database up to date.");
    public static final String LB_MediaResourceInfo =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB044", "Searching for the media the recovery needs...");
    public static final String LB_Media_Req_Title =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB045", "Media Required");
    public static final String LB_NewCatWiz_BackupType1 =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB046", "Online, hot catalog backup: back up the catalog with a catalog backup policy while backups run.");
    public static final String LB_NewCatWiz_BackupType2 =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB047", "Offline, cold catalog backup: back up the catalog to the media chosen in this wizard.");
    public static final String LB_NewCatWiz_PolicyLoadingNote =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB048", "Loading the catalog backup policies...");
    public static final String LB_NewCatWiz_PolicyPanelWarning =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB049", "A catalog backup policy backs up the catalog and writes the disaster recovery file needed to recover it.");
    public static final String LB_Panel_Files_Must_Specify_Install_Path =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB050", "Enter the installation folder.");
    public static final String LB_Panel_Files_info_text3 =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB051", "Catalog paths of other media servers can be added only when the wizard runs on the master server.");
    public static final String LB_Panel_alternate_checkbox =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB052", "Also back up the catalog to a second media");
    /**
     * disk_title and removable_title share the English Destination Media, and removable_SubHeader
     * shares Removable media with LB_Path_Removable. Separate keys let translators word each of
     * them differently.
     */
    public static final String LB_Panel_media_disk_SubHeader =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB053", "Disk");
    public static final String LB_Panel_media_disk_text =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB054", "Enter the path of the disk folder the catalog is backed up to.");
    public static final String LB_Panel_media_disk_title =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB055", "Destination Media");
    /**
     * Each _alt title differs from its plain twin only by the word Second. Both _alt titles also
     * have the same English as LB_Alternate_Header, each under its own key.
     */
    public static final String LB_Panel_media_disk_title_alt =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB056", "Second Destination Media");
    public static final String LB_Panel_media_disk_warning =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB057", "The folder must not be on a disk that holds the catalog.");
    public static final String LB_Panel_media_removable_SubHeader =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB058", "Removable media");
    /**
     * The single placeholder sits in mid-sentence after the word click, so the argument fills the
     * name of whatever is to be clicked.
     */
    public static final String LB_Panel_media_removable_text =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB059", "Enter the media ID and density of the media the catalog is backed up to, or click {0} to choose one.");
    public static final String LB_Panel_media_removable_title =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB060", "Destination Media");
    public static final String LB_Panel_media_removable_title_alt =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB061", "Second Destination Media");
    public static final String LB_Panel_media_removable_warning =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB062", "The media must be in a robot or drive of the media server and must not be used by other backups.");
    public static final String LB_Panel_media_type_text =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB063", "Choose the type of media the catalog is backed up to:");
    public static final String LB_PartialRecovery_Text1 =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB064", "The catalog files were recovered.");
    public static final String LB_PartialRecovery_Text2 =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB065", "Recover the rest of the catalog with a backup of the catalog files.");
    public static final String LB_ReConfigure_Text =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB066", "Configure the devices again if they have changed since the catalog backup.");
    public static final String LB_Recover_CancelMsg =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB067", "The catalog recovery is still running. Stop it?");
    public static final String LB_Recover_Catalog_SubTitle =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB068", "The catalog is recovered from the media.");
    public static final String LB_Recover_Catalog_Title =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB069", "Recovering the Catalog");
    public static final String LB_RecoveringCatalogs =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB070", "Recovering the catalog...");
    public static final String LB_RecoveryErrorToRestart =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB071", "The recovery failed. Correct the error and run the wizard again.");
    public static final String LB_RecoveryFooterNote =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB072", "The recovery log shows its progress.");
    public static final String LB_Recovery_DRData_SubTitle =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB073", "Choose the disaster recovery file of the catalog backup to recover from.");
    public static final String LB_Recovery_DRData_Title =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB074", "Disaster Recovery File");
    public static final String LB_Recovery_Device_Config_SubTitle =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB075", "The devices the recovery needs must be configured.");
    public static final String LB_Recovery_Device_Config_Title =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB076", "Devices");
    public static final String LB_Recovery_Intro_Title =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB077", "Welcome to the Catalog Recovery Wizard");
    public static final String LB_Recovery_Media_Req_SubTitle =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB078", "The recovery needs these media.");
    public static final String LB_Recovery_Type_SubTitle =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB079", "Choose what to recover.");
    public static final String LB_Recovery_Type_Title =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB080", "Recovery Type");
    /**
     * Every LBc_ text in this interface ends with a colon, in the form of a field label; their
     * keys use the prefix LBC, not LB.
     */
    public static final String LBc_ActionReq =
        ResourceTranslator.translateDefaultBundle("JnBcfgLBC081", "Action required:");
    /**
     * LBc_Class_name reads Policy name, matching URL_Gs_Class, which points at the policy image.
     */
    public static final String LBc_Class_name =
        ResourceTranslator.translateDefaultBundle("JnBcfgLBC082", "Policy name:");
    public static final String LBc_DRData_Panel_FileSpecs =
        ResourceTranslator.translateDefaultBundle("JnBcfgLBC083", "Disaster recovery file:");
    public static final String LBc_LogFile =
        ResourceTranslator.translateDefaultBundle("JnBcfgLBC084", "Log file:");
    public static final String LBc_NewCatWiz_PolicyPanel1 =
        ResourceTranslator.translateDefaultBundle("JnBcfgLBC085", "Catalog backup policies:");
    public static final String MEDIA_NONE_TEXT =
        ResourceTranslator.translateDefaultBundle("JnBcfgMED086", "<none>");
    public static final String SS_Schedules =
        ResourceTranslator.translateDefaultBundle("JnBcfgSS087", "Schedules");
    /**
     * From here the backup wizard texts are grouped by page name, each page with an _Header and
     * most with a _Text. LB_Media_Type_Header, LB_New_Volume_Intro_Header and LB_Alternate_Header
     * have no _Text of their own.
     */
    public static final String LB_Intro_Header =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB088", "Welcome to the Catalog Backup Wizard");
    public static final String LB_Intro_Text =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB089", "This wizard configures the backup of the catalog, which holds the information needed to restore every backup. Back up the catalog regularly and keep a copy offsite.");
    public static final String LB_Method_Header =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB090", "Catalog Backup Method");
    public static final String LB_Method_Text =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB091", "Choose how the catalog is backed up.");
    public static final String LB_Policy_Header =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB092", "Catalog Backup Policy");
    public static final String LB_Policy_Text =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB093", "Choose the policy that backs up the catalog, or create one.");
    public static final String LB_Media_Server_Header =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB094", "Media Server");
    public static final String LB_Media_Server_Text =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB095", "Choose the media server that writes the catalog backup.");
    public static final String LBc_Media_Server =
        ResourceTranslator.translateDefaultBundle("JnBcfgLBC096", "Media server:");
    public static final String LB_Files_Header =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB097", "Catalog Paths");
    public static final String LB_Files_Text =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB098", "The catalog paths of the master server and of its media servers are backed up. Add the paths of media servers that are missing.");
    public static final String LB_Media_Type_Header =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB099", "Destination Media Type");
    public static final String LB_New_Volume_Intro_Header =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB100", "No Media Found");
    public static final String LB_New_Volume_Header =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB101", "Add Media");
    public static final String LB_New_Volume_Text =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB102", "Add media for the catalog backup to the media database, with the chosen density, then click Next to choose them.");
    public static final String LB_New_Storage_Unit_Header =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB103", "Add a Storage Unit");
    public static final String LB_New_Storage_Unit_Text =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB104", "The media server has no storage unit for the chosen media. Add one, then click Next.");
    public static final String LB_Alternate_Header =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB105", "Second Destination Media");
    public static final String LB_Schedule_Header =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB106", "Backup Schedule");
    public static final String LB_Schedule_Text =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB107", "Choose when the catalog is backed up.");
    public static final String LB_End_Header =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB108", "Completing the Catalog Backup Wizard");
    public static final String LB_End_Text =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB109", "Click Finish to save the catalog backup configuration.");
    /**
     * The sequence numbers skip 110 here, so the numbering cannot be assumed to be contiguous.
     * LB_Path_Disk and LB_Path_Removable name the same two media types as the disk and removable
     * SubHeader texts above.
     */
    public static final String LB_Path_Disk =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB111", "Disk path");
    public static final String LB_Path_Removable =
        ResourceTranslator.translateDefaultBundle("JnBcfgLB112", "Removable media");
    public static final String LBc_Path =
        ResourceTranslator.translateDefaultBundle("JnBcfgLBC113", "Path:");
    public static final String LBc_Media_ID =
        ResourceTranslator.translateDefaultBundle("JnBcfgLBC114", "Media ID:");
    public static final String LBc_Density =
        ResourceTranslator.translateDefaultBundle("JnBcfgLBC115", "Density:");
    public static final String LBc_Catalog_Paths =
        ResourceTranslator.translateDefaultBundle("JnBcfgLBC116", "Catalog paths:");
    /**
     * BT_Add_Path and BT_Add_Media end with an ellipsis, like BT_includeChange; BT_Remove_Path
     * does not.
     */
    public static final String BT_Add_Path =
        ResourceTranslator.translateDefaultBundle("JnBcfgBT117", "Add...");
    public static final String BT_Remove_Path =
        ResourceTranslator.translateDefaultBundle("JnBcfgBT118", "Remove");
    public static final String BT_Add_Media =
        ResourceTranslator.translateDefaultBundle("JnBcfgBT119", "Media...");
    public static final String LBc_New_Path =
        ResourceTranslator.translateDefaultBundle("JnBcfgLBC120", "Catalog path:");
    /**
     * The three RB_ texts are the choices of when the catalog is backed up.
     * RB_After_Each_Session_Any differs from RB_After_Each_Session only by also counting user and
     * manual backups.
     */
    public static final String RB_After_Each_Session =
        ResourceTranslator.translateDefaultBundle("JnBcfgRB121", "After each session of scheduled backups");
    public static final String RB_After_Each_Session_Any =
        ResourceTranslator.translateDefaultBundle("JnBcfgRB122", "After each session of scheduled, user or manual backups");
    public static final String RB_Manually =
        ResourceTranslator.translateDefaultBundle("JnBcfgRB123", "Only when started manually");
    public static final String LBc_Job_Priority =
        ResourceTranslator.translateDefaultBundle("JnBcfgLBC124", "Job priority:");
    /**
     * ST_Enter_Path and ST_Enter_Media_ID match the two destination types, a disk path and a
     * removable media ID; ST_Choose_Policy matches the policy page.
     */
    public static final String ST_Enter_Path =
        ResourceTranslator.translateDefaultBundle("JnBcfgST125", "Enter the disk path of the catalog backup.");
    public static final String ST_Enter_Media_ID =
        ResourceTranslator.translateDefaultBundle("JnBcfgST126", "Enter the media ID of the catalog backup.");
    public static final String ST_Choose_Policy =
        ResourceTranslator.translateDefaultBundle("JnBcfgST127", "Choose a catalog backup policy, or create a new one.");
    /**
     * FMT_Catalog_Backup_Saved and FMT_Catalog_Policy_Chosen each take one argument, {0}.
     * ST_Catalog_Not_Saved is the failure counterpart of the first and takes none.
     */
    public static final String FMT_Catalog_Backup_Saved =
        ResourceTranslator.translateDefaultBundle("JnBcfgFMT128", "The catalog backup configuration of {0} was saved.");
    public static final String FMT_Catalog_Policy_Chosen =
        ResourceTranslator.translateDefaultBundle("JnBcfgFMT129", "The catalog is backed up by policy {0}.");
    public static final String ST_Catalog_Not_Saved =
        ResourceTranslator.translateDefaultBundle("JnBcfgST130", "The catalog backup configuration could not be saved.");
    /**
     * WIZ131 is the highest sequence number in this interface, so a new key would take 132 or
     * above.
     */
    public static final String WIZ_RECOVERY_PARA1 =
        ResourceTranslator.translateDefaultBundle("JnBcfgWIZ131", "The recovery replaces the current catalog. Stop all backups before you start it.");
}
