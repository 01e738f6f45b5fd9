/*
 * Holds the user-visible text, image paths and image URLs for the storage server configuration
 * wizard as interface constants, so that wizard panels implementing the interface can use the
 * names unqualified. Each string comes from ResourceTranslator.translateDefaultBundle, called with
 * a lookup key and the English text written beside it. Each URL is built by Util.getURL from one
 * of those resolved path strings. The values come from method calls rather than literals, so they
 * are not compile-time constants: they are computed once, in declaration order, when the interface
 * is first initialized, and stay fixed afterward. Several messages carry a {0} slot that callers
 * fill when the message is shown.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Extends the device management LocalizedConstants of the same simple name, so an implementing
 * class sees both sets of names. A field declared here with a name the parent also declares hides
 * the parent's value for code that reaches it through this interface.
 */
public interface LocalizedConstants extends vrts.nbu.admin.devicemgmt.LocalizedConstants {
    /**
     * The key and the default text are separate arguments, so rewording the English text does not
     * change which key is looked up. A new message should get a key distinct from the ones used
     * here so that it resolves to its own entry.
     */
    String CH_Connection_Status = ResourceTranslator.translateDefaultBundle("JnBstsColCH1", "Login credential status");

    String CH_Details = ResourceTranslator.translateDefaultBundle("JnBstsColCH2", "Details");

    String DG_StorageServer_wizard = ResourceTranslator.translateDefaultBundle("JnBstsColCH3",
            "Storage Server Configuration Wizard - NetBackup");

    /**
     * Long defaults are written as + joins of string literals, which Java folds into a single
     * string, so the whole paragraph is one default value under one key.
     */
    String LB_Embedded_PureDisk_Description = ResourceTranslator.translateDefaultBundle("JnBstsML0002",
            "Storage attached to the NetBackup media server will be used as a target for " +
                    "deduplicated backups. Choose this option to initialize and set up embedded " +
                    "deduplication on a media server.");

    /**
     * Describes the second deduplication choice, which pairs with the embedded description above:
     * one text for storage attached to the media server, one for a pool that already exists.
     */
    String LB_Standalone_PureDisk_Description = ResourceTranslator.translateDefaultBundle("JnBstsML0003",
            "A PureDisk deduplication pool consisting of one or more PureDisk nodes has " +
                    "already been provisioned and configured. Choose this option to use the pool as a target for " +
                    "NetBackup backups.");

    String LB_STS_PDStandAlone_Details_1 = ResourceTranslator.translateDefaultBundle("JnBstsML0004",
            "Select a media server that has the PureDisk plug-in installed. NetBackup will query " +
                    "the storage server to determine its capabilities using this media server.");

    String LB_STS_AdvancedDisk_MediaServer_Page_Note = ResourceTranslator.translateDefaultBundle("JnBstsML0006",
            "The media server selected below will be marked in NetBackup's device database as a " +
                    "media server that hosts AdvancedDisk storage.");

    String LB_STS_AdvancedDisk_Description = ResourceTranslator.translateDefaultBundle("JnBstsML0007",
            "AdvancedDisk lets you combine disk storage directly attached to a NetBackup media "
                    + "server into a single pool. AdvancedDisk storage allows use of extended capabilities "
                    + "not possible with basic disk storage units, such as storage lifecycle policies and "
                    + "intelligent capacity management.");

    String LB_STS_PureDisk_Storage_Description = ResourceTranslator.translateDefaultBundle("JnBstsML0008",
            "Provide the hostname of the PureDisk Deduplication Pool Authority for the name "
                    + "of the storage server.");

    /**
     * Two OpenStorage texts are kept apart: this one tells which media server to pick, and
     * LB_STS_OpenStorage_Description_1 below describes the storage type itself.
     */
    String LB_STS_OpenStorage_Description = ResourceTranslator.translateDefaultBundle("JnBstsML0009",
            "Select a media server that has the vendor's OpenStorage plug-in installed.  "
                    + "NetBackup will query the storage server to determine its capabilities using this "
                    + "media server.");

    String LB_STS_OpenStorage_Description_1 = ResourceTranslator.translateDefaultBundle("JnBstsML0010",
            "OpenStorage is a Symantec technology that lets you use a vendor-provided "
                    + "intelligent disk appliance as disk storage.");

    /**
     * The two Add Storage Server texts are separate keys, a short title here and a longer prompt
     * in LB_STS_Wizard_Add_STS2.
     */
    String LB_STS_Wizard_Add_STS1 = ResourceTranslator.translateDefaultBundle("JnBstsLB0001", "Add Storage Server");

    String LB_STS_Wizard_Add_STS2 = ResourceTranslator.translateDefaultBundle("JnBstsLB0002",
            "Provide details to create a storage server");

    /**
     * The default text ends in a "|" followed by one letter. Several other field labels and
     * buttons below follow the same pattern.
     */
    String LB_STS_Wizard_Configure = ResourceTranslator.translateDefaultBundle("JnBstsLB0003",
            "Select the type of disk storage to configure:|S");

    String LB_STS_Note = ResourceTranslator.translateDefaultBundle("JnBstsLB0004", "Note:");

    /**
     * Same wording as LB_SS_Storage_Server_Type further down, which leaves out the "|T" suffix.
     * This suffixed form is the input-field label and the other is the summary-page label, so
     * changing one wording does not change the other.
     */
    String LB_STS_Wizard_Storage_Server_Type = ResourceTranslator.translateDefaultBundle("JnBstsLB0006",
            "Storage server type:|T");

    String LB_STS_Wizard_Select_Media = ResourceTranslator.translateDefaultBundle("JnBstsLB0007",
            "Select media server:|M");

    String LB_STS_Wizard_Server_Name = ResourceTranslator.translateDefaultBundle("JnBstsLB0012",
            "Storage server name:|R");

    String LB_Disk_Pool_Config = ResourceTranslator.translateDefaultBundle("JnBstsLB0013",
            "Click 'Next' to continue the wizard for Disk Pool configuration.");

    /**
     * SSCreationStatusPanel.initialize chooses this text or the unsuccessful one below from the
     * creation result and passes both through Util.format, with the storage server name as the
     * single argument for {0}.
     */
    String LB_Storage_Server_Creation_Successful = ResourceTranslator.translateDefaultBundle("JnBstsLB0014",
            "Storage server {0} successfully created.");

    String LB_Storage_Server_Creation_UnSuccessful = ResourceTranslator.translateDefaultBundle("JnBstsLB0015",
            "Error creating the Storage server {0}");

    String LB_Fetching_Media_Servers = ResourceTranslator.translateDefaultBundle("JnBstsLBFMSL",
            "Fetching media server list..");

    /**
     * {0} is the name of the storage server being created, as in the two creation result messages
     * above.
     */
    String LB_Adding_Storage_Server = ResourceTranslator.translateDefaultBundle("JnBstsLBADSS",
            "Creating storage server {0}");

    String LB_STS_Wizard_Intialize_Storage = ResourceTranslator.translateDefaultBundle("JnBstsLB0029",
            "Provide details to initialize the storage");

    String LB_Saving_SS_Properties = ResourceTranslator.translateDefaultBundle("JnBstsLB0031",
            "Saving the storage server properties");

    String LB_Fetching_SS_Properties = ResourceTranslator.translateDefaultBundle("JnBstsLB0032",
            "Fetching storage server properties");

    /**
     * The welcome page texts are split into a header, a main paragraph and three instruction
     * paragraphs, each under its own key, so each can be translated and placed on its own.
     */
    String LB_WELCOME_HEADER = ResourceTranslator.translateDefaultBundle("JnBstsLB0033",
            "Welcome to the Storage Server Configuration Wizard");

    String LB_SS_Wizard_Welcome_Text = ResourceTranslator.translateDefaultBundle("JnBstsLB0034",
            "This wizard will guide you through the steps required to create and configure a " +
                    "storage server and a disk pool that will utilize the newly created storage server.");

    String LB_SS_Wizard_Welcome_Text_Instrn = ResourceTranslator.translateDefaultBundle("JnBstsLB0035",
            "Before starting, physically deploy your disk devices and perform all " +
                    "configuration steps specified by the storage system vendors.");

    String LB_SS_Wizard_Welcome_Text_Plugins = ResourceTranslator.translateDefaultBundle("JnBstsLB0036",
            "You must also ensure that any required software plug-ins are installed on the NetBackup media server(s).");

    String LB_SS_Wizard_Welcome_Text_DiskSystems = ResourceTranslator.translateDefaultBundle("JnBstsLB0037",
            "NetBackup should be made aware that the disk systems are ready for use. " +
                    "This is done by declaring the existence of storage servers and the credentials required for access.");

    /**
     * The summary page uses a header, a subheader, the explanatory text in
     * LB_SS_Wizard_SummaryText and a footer that asks the user to press Next.
     */
    String LB_SS_Summary_Header = ResourceTranslator.translateDefaultBundle("JnBstsLB0038",
            "Storage Server Configuration Summary");

    String LB_SS_Summary_SubHeader = ResourceTranslator.translateDefaultBundle("JnBstsLB0039",
            "Selected values and defined settings");

    String LB_SS_Summary_Footer = ResourceTranslator.translateDefaultBundle("JnBstsLB0040",
            "Click 'Next' to start the process of storage server configuration.");

    String LB_SS_Wizard_SummaryText = ResourceTranslator.translateDefaultBundle("JnBstsLB0041",
            "Review the summary below for the selections you made to create the storage server. " +
                    "Click the back button to make changes if any information is incorrect.");

    /**
     * Summary-page labels for the type and the name, with no "|" suffix. Compare
     * LB_STS_Wizard_Storage_Server_Type and LB_STS_Wizard_Server_Name above.
     */
    String LB_SS_Storage_Server_Type = ResourceTranslator.translateDefaultBundle("JnBstsLB0042", "Storage server type:");

    String LB_SS_Storage_Server_Name = ResourceTranslator.translateDefaultBundle("JnBstsLB0043", "Storage server name:");

    /**
     * This subheader and LB_SS_Creation_Status_Page_SubHeader have the same default text but
     * different keys, so their translations can diverge without either field being changed.
     */
    String LB_SS_Progress_Page_SubHeader = ResourceTranslator.translateDefaultBundle("JnBstsLB0044",
            "Performing required task for storage server creation");

    String LB_SS_Creation_Status_Page_SubHeader = ResourceTranslator.translateDefaultBundle("JnBstsLB0045",
            "Performing required task for storage server creation");

    /**
     * The media server page has header and subheader texts for each storage kind: the
     * Deduplication pair here, and the PDDE pair and the OpenStorage subheader further down.
     */
    String LB_SS_Media_Config_Page_Header_Deduplication = ResourceTranslator.translateDefaultBundle("JnBstsLB0046",
            "Deduplication Load Balancing");

    String LB_SS_Media_Config_Page_SubHeader_Deduplication = ResourceTranslator.translateDefaultBundle("JnBstsLB0047",
            "Distribute deduplication workload to additional media servers");

    String LB_SS_Properties_Page_Header = ResourceTranslator.translateDefaultBundle("JnBstsLB0049",
            "Storage Server Properties");

    String LB_SS_Properties_Page_SubHeader = ResourceTranslator.translateDefaultBundle("JnBstsLB0050",
            "Provide storage server details");

    /**
     * Input label with a suffix. LB_Storage_Path below is the plain form of the same text, and
     * LBc_Alt_Storage_Path and LB_Alt_Storage_Path form a second such pair.
     */
    String LBc_Storage_Path = ResourceTranslator.translateDefaultBundle("JnBstsLB0051", "Storage path:|P");

    String LBc_Enable_Alt_Storage_Path = ResourceTranslator.translateDefaultBundle("JnBstsLB0052",
            " Use alternate path for deduplication database (Optional performance optimization)");

    String LBc_Alt_Storage_Path = ResourceTranslator.translateDefaultBundle("JnBstsLB0053", "Database path:|D");

    String LBc_Media_Fingerprinting = ResourceTranslator.translateDefaultBundle("JnBstsLB0054",
            "Deduplication load balancing media servers:");

    String LB_Storage_Path = ResourceTranslator.translateDefaultBundle("JnBstsLB0055", "Storage path:");

    String LB_Alt_Storage_Path = ResourceTranslator.translateDefaultBundle("JnBstsLB0056", "Database path:");

    String LBc_Media_Server_Comm_With_SS = ResourceTranslator.translateDefaultBundle("JnBstsLB0057",
            "Additional media servers:");

    String LBc_Close_Wizard = ResourceTranslator.translateDefaultBundle("JnBstsLB0058",
            "Click 'Finish' to close the wizard.");

    /**
     * Explains both the storage path and the database path. It keeps two spaces after each
     * sentence, and that spacing is part of the default text.
     */
    String LBc_Storage_Path_Info = ResourceTranslator.translateDefaultBundle("JnBstsLB0059",
            "The storage path is where the deduplicated backup images reside.  The database "
                    + "path is where the deduplication metabase data resides.  The default location "
                    + "for the database is on the same path as the storage, however to optimize "
                    + "performance you can choose to locate the deduplication database on a faster "
                    + "disk storage system.");

    String LB_SS_Media_Config_Page_Header_PDDE = ResourceTranslator.translateDefaultBundle("JnBstsLB0060",
            "Configure Additional Media Servers");

    String LB_SS_Media_Config_Page_SubHeader_PDDE = ResourceTranslator.translateDefaultBundle("JnBstsLB0061",
            "Specify which media servers have access to the PureDisk deduplication pool");

    String LB_SS_Media_Config_Page_SubHeader_OpenStorage = ResourceTranslator.translateDefaultBundle("JnBstsLB0062",
            "Specify which media servers have access to the OpenStorage device");

    /**
     * The progress page shows a fixed header, then one line per task. The task messages that
     * follow take the server or pool name as {0}.
     */
    String LB_STS_Wizard_ProgressHeader = ResourceTranslator.translateDefaultBundle("JnBstsLB0063",
            "Please wait while the wizard completes the following tasks:");

    String LB_STS_Wizard_PerformingTask = ResourceTranslator.translateDefaultBundle("JnBstsLB0064",
            "Performing tasks...");

    String LB_STS_Wizard_VerifyingLoginCreds = ResourceTranslator.translateDefaultBundle("JnBstsLB0065",
            "Adding credentials for server {0}");

    /**
     * The failure counterpart of LB_STS_Wizard_VerifyingLoginCreds above, and it takes the same
     * server name for {0}.
     */
    String LB_STS_Wizard_LoginCredsNotVerified = ResourceTranslator.translateDefaultBundle("JnBstsLB0066",
            "Login credentials verification failed for server {0}");

    String LB_STS_Wizard_ConfigProperties = ResourceTranslator.translateDefaultBundle("JnBstsLB0067",
            "Configuring media server deduplication pool {0}");

    /**
     * Names the server whose creation is being undone, again through {0}.
     */
    String LB_STS_Wizard_DeleteSS = ResourceTranslator.translateDefaultBundle("JnBstsLB0068",
            "Rolling back storage server creation for {0}");

    String LB_SS_Media_Server_Name = ResourceTranslator.translateDefaultBundle("JnBstsLB0069", "Media server name:");

    String LB_USE_DEFAULT_DB_PATH = ResourceTranslator.translateDefaultBundle("JnBstsLB0070", "Use Default");

    String LBc_USE_NETWORK_INTERFACE = ResourceTranslator.translateDefaultBundle("JnBstsLB0071",
            "Use specific network interface|U");

    String LB_INTERFACE = ResourceTranslator.translateDefaultBundle("JnBstsLB0072", "Interface:|I");

    String LB_Network_Interface = ResourceTranslator.translateDefaultBundle("JnBstsLB0073", "Network interface:");

    String LB_User_Name = ResourceTranslator.translateDefaultBundle("JnBstsLB0074", "User name:");

    String LB_PROGRES_NOTE = ResourceTranslator.translateDefaultBundle("JnBstsLB0075",
            "Note: This may take a long time.");

    /**
     * SSCreationStatusPanel passes this header to its superclass together with
     * LB_SS_Creation_Status_Page_SubHeader, so the progress page and the result page share a
     * header.
     */
    String LB_SS_Progress_Page_Header = ResourceTranslator.translateDefaultBundle("JnBstsLB0078",
            "Storage Server Creation Status");

    /**
     * The \n\n escapes put two newline characters into the default text, which set the warning
     * apart as its own paragraph below the interface explanation.
     */
    String LBc_Storage_Path_Info_1 = ResourceTranslator.translateDefaultBundle("JnBstsLB0079",
            "A NetBackup media server can have more than one network interface, and by default " +
                    "the operating system determines the one to use. To force NetBackup to connect " +
                    "through a specific network interface, specify the network host name of that " +
                    "interface. \n\n" +
                    "Warning: Once these properties are defined, they cannot be changed. For assistance, click Help.");

    String LBc_Network_Storage_Server = ResourceTranslator.translateDefaultBundle("JnBstsLB0080",
            "Use Symantec's OpenStorage plug-in for network-controlled storage server|S");

    String LB_NETWORK_PREFIX = ResourceTranslator.translateDefaultBundle("JnBstsLB0082", "Network_");

    String LB_STS_DETAIL_LBL = ResourceTranslator.translateDefaultBundle("JnBstsLB0083", "Storage server details");

    /**
     * Three credential prompts: a general one, one for SPA and one for the OpenStorage server,
     * each under its own key.
     */
    String LB_Define_Login_Credentials = ResourceTranslator.translateDefaultBundle("JnBstsLB0017", "Define credentials");

    String LB_Define_SPA_Login_Credentials = ResourceTranslator.translateDefaultBundle("JnBstsLB0076",
            "Enter SPA credentials");

    String LB_Define_OpenStorage_Login_Credentials = ResourceTranslator.translateDefaultBundle("JnBstsLB0077",
            "Enter storage server credentials");

    /**
     * Button texts follow the same "|" plus letter pattern as the suffixed field labels.
     */
    String Btn_Define = ResourceTranslator.translateDefaultBundle("JnBstsBT0020", "Set|S");

    String Btn_Remove = ResourceTranslator.translateDefaultBundle("JnBstsBT0021", "Remove|R");

    String Btn_Update = ResourceTranslator.translateDefaultBundle("JnBstsBTSSUP", "Update|U");

    /**
     * The image path itself goes through the translator, so a bundle entry for this key can supply
     * a different path. The URL below is built from whatever path comes back.
     */
    String GF_Storage_Server_Wizard = ResourceTranslator.translateDefaultBundle("JnBcomGs0037",
            "vrts/nbu/images/storage-final01.gif");


    /**
     * Interface fields are initialized in textual order, so every URL field must stay below the
     * path string it reads. If it were moved above that field, it would see the path before it was
     * set.
     */
    URL URL_GF_StorageServer_Wizard = Util.getURL(GF_Storage_Server_Wizard);

    /**
     * {0} takes one field name, and the \n puts it on its own line below the prompt. The ERR_STS_
     * texts further down read as such field names.
     */
    String ERR_Add_Storage_Server_Incomplete_Info = ResourceTranslator.translateDefaultBundle("JnBstsErrASS",
            "Please enter valid details for the following field:\n{0}");

    /**
     * The two paragraphs are joined with \n\n, as in LBc_Storage_Path_Info_1.
     */
    String ERR_Credentials_Not_Defined = ResourceTranslator.translateDefaultBundle("JnBstsErrCND",
            "You have not defined login credentials for at least one media server.\n\n" +
                    "The storage cannot be used for backup unless NetBackup has been informed " +
                    "of media servers which have the necessary credentials and plug-ins to access the device.");

    String ERROR_MediaServer = ResourceTranslator.translateDefaultBundle("JnBstsErrMNS",
            "Please select at least one media server from the media server list.");

    /**
     * Phrased as a question, so whatever shows it must offer the user a way to answer yes or no.
     */
    String ERR_MASTER_SERVER_SELECTED =
            ResourceTranslator.translateDefaultBundle("JnBstsErrMSS",
                    "Warning: You have selected the master server. \n"
                            + "The deduplication engine requires significant resources, such as memory, "
                            + "which can have a negative impact on the master server operations. Consequently, we do "
                            + "not recommend configuring the master server as a deduplication storage server.\n"
                            + "Would you like to continue?");

    String ERROR_Storage_Path_Not_Entered = ResourceTranslator.translateDefaultBundle("JnBstsErrSPI",
            "Please enter a valid storage path.");

    String ERROR_AltStorage_Path_Not_Entered = ResourceTranslator.translateDefaultBundle("JnBstsErrAPI",
            "Please enter a valid alternate storage path.");

    String ERROR_Network_Interface_Not_Entered = ResourceTranslator.translateDefaultBundle("JnBstsErrNII",
            "Please enter a valid network interface value.");

    String ERROR_Storage_Server_Type = ResourceTranslator.translateDefaultBundle("JnBstsErrSST",
            "SureScale type of storage server cannot be created. Please provide correct value.");

    /**
     * Field names with no trailing colon or "|" suffix, matching the wording of the field labels
     * above.
     */
    String ERR_STS_NAME = ResourceTranslator.translateDefaultBundle("JnBstsErr001", "Storage server name");

    String ERR_STS_TYPE = ResourceTranslator.translateDefaultBundle("JnBstsErr002", "Storage server type");

    String ERR_STS_USER_NAME = ResourceTranslator.translateDefaultBundle("JnBstsErr003", "User name");

    String ERR_STS_PASSWORD = ResourceTranslator.translateDefaultBundle("JnBstsErr004", "Password");

    String ERR_STS_CONFIRM_PASSWORD = ResourceTranslator.translateDefaultBundle("JnBstsErr005", "Confirm Password");

    /**
     * Each of the three images that follow comes as a translated path string followed by the URL
     * built from it. That follows the same ordering rule as URL_GF_StorageServer_Wizard.
     */
    String GF_Connected = ResourceTranslator.translateDefaultBundle("JnBstsImg001", "vrts/nbu/images/srv-connecteds.gif");

    URL URL_GF_Connected = Util.getURL(GF_Connected);

    String Creds_Defined = ResourceTranslator.translateDefaultBundle("JnBstsImg002", "vrts/nbu/images/Tick_16.gif");

    URL URL_Creds_Defined = Util.getURL(Creds_Defined);

    String GF_ConnectFailure = ResourceTranslator.translateDefaultBundle("JnBstsImg003", "vrts/nbu/images/srv-failures.gif");

    URL URL_GF_ConnectFailure = Util.getURL(GF_ConnectFailure);

}
