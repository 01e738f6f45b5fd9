/*
 * Holds the display texts, image paths and image URLs for the Logging Assistant support screens as
 * fields of one interface, so any class that implements it can use them by simple name. Each text
 * is produced by ResourceTranslator.translateDefaultBundle, given a short key and the English
 * text. Each image URL is then built from its looked-up path with Util.getURL. All the
 * initializers run once, in source order, when the interface is first initialized, so a path field
 * has to be declared before the URL field built from it.
 */
package vrts.nbu.admin.support;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * The parent is named by its full package because, inside this interface, the simple name
 * LocalizedConstants means this interface itself. None of these fields is a compile-time constant,
 * since each comes from a method call, so callers read the value held at run time rather than
 * having it inlined. If any one initializer throws, the whole interface fails to initialize: the
 * first access raises ExceptionInInitializerError and later accesses raise NoClassDefFoundError,
 * so a single failing lookup makes every field here unusable.
 */
public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants {

    // Common button labels.

    public final static String BT_AddWithArrow = ResourceTranslator.translateDefaultBundle("JnBsupBTadd_", "Add > |D");
    public final static String BT_RemoveWithArrow = ResourceTranslator.translateDefaultBundle("JnBsupBTremo", "< Remove |R");
    public final static String BT_Details = ResourceTranslator.translateDefaultBundle("JnBsupBTdeta", "Associated Hosts and Logs...|S");
    public final static String BT_nbsu = ResourceTranslator.translateDefaultBundle("JnBsupBTnbsu", "Collect and Upload nbsu|U");
    public final static String BT_SetupLog = ResourceTranslator.translateDefaultBundle("JnBsupBTsLog", "Setup Debug Logging|S");
    public final static String BT_UploadEvidence = ResourceTranslator.translateDefaultBundle("JnBsupBTupEv", "Upload Evidence|E");

    /**
     * Together with BT_nbsu, BT_SetupLog and BT_UploadEvidence, this makes a set of four action
     * labels. LBc_nbsuDesc, LBc_setupDesc, LBc_uploadEvidenceDesc and LBc_noActionDesc further
     * down hold one description text for each of them.
     */
    public final static String BT_NoAction = ResourceTranslator.translateDefaultBundle("JnBsupBTnoAc", "No Action, only create the record|N");

    // Menu Item String and Mnemonics Literal

    public final static String MN_NewSupportCaseRecord = ResourceTranslator.translateDefaultBundle("JnBsupMNNew_", "New Logging Assistant Record...|N|control N");
    public final static String MN_ViewDetails = ResourceTranslator.translateDefaultBundle("JnBsupMNdeta", "View Details...|V");

    public final static String MN_SetupLog = ResourceTranslator.translateDefaultBundle("JnBsupMNsetu", "Setup Debug Logging...|S");
    public final static String MN_SetLoggingToDefault = ResourceTranslator.translateDefaultBundle("JnBsupMNseDe", "Set Minimum Debug Logging...|M");
    public final static String MN_DisbaleLogging = ResourceTranslator.translateDefaultBundle("JnBsupMNdisL", "Disable Debug Logging...|I");
    public final static String MN_CollectUploadLog = ResourceTranslator.translateDefaultBundle("JnBsupMNcoUp", "Collect and Upload Logs...|U");
    public final static String MN_CollectUploadNbsu = ResourceTranslator.translateDefaultBundle("JnBsupMNnbsu", "Collect and Upload nbsu...|C");
    public final static String MN_CancelOperation = ResourceTranslator.translateDefaultBundle("JnBsupMNcaop", "Cancel Operation...|A");
    public final static String MN_UploadEvidence = ResourceTranslator.translateDefaultBundle("JnBsupMNupEv", "Upload Evidence...|E");
    // Dialog Title String Literals

    public static final String DG_New_Support_Case_Record = ResourceTranslator.translateDefaultBundle("JnBsupDG0011", "New Logging Assistant Record");
    public static final String DG_View_Details = ResourceTranslator.translateDefaultBundle("JnBsupDGdeta", "Logging Assistant Record Details");
    public static final String DG_View_Enable_Log_Details = ResourceTranslator.translateDefaultBundle("JnBsupDGende", "Associated Hosts and Logs Details");
    public static final String DG_Delete_Support_Case_Record = ResourceTranslator.translateDefaultBundle("JnBsupDGdelR", "Delete Logging Assistant Record");
    public static final String DG_Cancel_Operation = ResourceTranslator.translateDefaultBundle("JnBsupDGcaOp", "Cancel Operation");
    public static final String DG_Setup_Debug_Logging = ResourceTranslator.translateDefaultBundle("JnBsupDGsetL", "Setup Debug Logging");
    public static final String DG_Reset_Debug_Logging = ResourceTranslator.translateDefaultBundle("JnBsupDGresL", "Reset Debug Logging");
    public static final String DG_Disable_Debug_Logging = ResourceTranslator.translateDefaultBundle("JnBsupDGdisL", "Disable Debug Logging");
    public static final String DG_Collect_Upload_Logs = ResourceTranslator.translateDefaultBundle("JnBsupDGcuLo", "Collect And Upload Logs");
    public static final String DG_Collect_Upload_Nbsu = ResourceTranslator.translateDefaultBundle("JnBsupDGcuNb", "Collect And Upload nbsu output");
    public static final String DG_Upload_Evidence = ResourceTranslator.translateDefaultBundle("JnBsupDGupEv", "Upload Evidence");
    public static final String DG_Calender = ResourceTranslator.translateDefaultBundle("JnBsupDGcale", "Calender");
    // Table column header
    public final static String CH_Support_Case_Record_Identifier = ResourceTranslator.translateDefaultBundle("JnBCH_suppId", "Logging Assistant Record ID");
    public final static String CH_Support_Case_Record_Desc = ResourceTranslator.translateDefaultBundle("JnBCH_supdes", "Description");
    public final static String CH_Support_Case_Record_Progress = ResourceTranslator.translateDefaultBundle("JnBCH_suppro", "Progress");
    /**
     * The English text here spans two source lines, but it is still one string literal passed as a
     * single argument.
     */
    public final static String CH_RecordCreationDate = ResourceTranslator.translateDefaultBundle("JnBCH_CrDate",
            "Record Creation Date");
    public final static String CH_LastActivity = ResourceTranslator.translateDefaultBundle("JnBCH_LaActi", "Last Activity");
    public final static String CH_Status = ResourceTranslator.translateDefaultBundle("JnBCH_caStat", "Status");
    public final static String CH_DEBUG_LOGS_ENABLED = ResourceTranslator.translateDefaultBundle("JnBCH_logena", "Debug Logs Enabled");
    /**
     * These two headers end with a colon, unlike the column headers above them, and form an
     * available/selected pair for media servers.
     */
    public final static String CH_Available_MediaServers = ResourceTranslator.translateDefaultBundle("JnBCH_avMeSr", "Available Media Servers:");
    public final static String CH_Selected_MediaServers = ResourceTranslator.translateDefaultBundle("JnBCH_seMeSr", "Selected Media Servers:");

    // Tool Tips
    public final static String TT_Refresh = ResourceTranslator.translateDefaultBundle("JnBsupTT0000", "Refresh Logging Assistant records");
    /**
     * The keys for this tip and the next four use the JnBnbeTT prefix, while TT_Refresh and the
     * last five tips use JnBsupTT. A new tip needs a key that no other constant uses, or two
     * constants end up tied to one bundle entry.
     */
    public final static String TT_New_Support_Case_Record = ResourceTranslator.translateDefaultBundle("JnBnbeTTNew_", "New Logging Assistant Record");
    public final static String TT_ViewDetails = ResourceTranslator.translateDefaultBundle("JnBnbeTTdeta", "View Details");

    public final static String TT_Delete_Support_Case_Record = ResourceTranslator.translateDefaultBundle("JnBnbeTTDelR",
            "Delete Logging Assistant Record");
    public final static String TT_Cancel_Current_Operation = ResourceTranslator.translateDefaultBundle("JnBnbeTTcaOp",
            "Cancel Current Operation");

    public final static String TT_Setup_Debug_Log = ResourceTranslator.translateDefaultBundle("JnBnbeTTSDLg", "Setup Debug Logging");
    public final static String TT_SetLoggingToDefault = ResourceTranslator.translateDefaultBundle("JnBsupTTseDe", "Set minimum debug logging");
    public final static String TT_DisbaleLogging = ResourceTranslator.translateDefaultBundle("JnBsupTTdisL", "Disable Logging");
    public final static String TT_CollectUploadLog = ResourceTranslator.translateDefaultBundle("JnBsupTTcoUp", "Collect and Upload Logs");
    public final static String TT_CollectUploadNbsu = ResourceTranslator.translateDefaultBundle("JnBsupTTnbsu", "Collect and Upload nbsu output");
    public final static String TT_UploadEvidence = ResourceTranslator.translateDefaultBundle("JnBsupTTupEv", "Upload Evidence");
    // File string Literals

    public final static String GF_SupportValet = ResourceTranslator.translateDefaultBundle("JnBsupGFtree", "vrts/nbu/admin/support/images/support-valet.gif");
    /**
     * Built from GF_SupportValet just above. Java runs these static initializers in source order,
     * so if this URL field were moved above its path field it would read the path while the path
     * is still null.
     */
    public final static URL URL_GF_SupportValet = Util.getURL(GF_SupportValet);

    /**
     * The image path itself goes through the same keyed lookup as the display texts, so the
     * location is resolved per bundle rather than fixed in code. Each image below repeats this
     * two-step pattern: a path field, then a URL field.
     */
    public final static String GF_SupportValet_Record = ResourceTranslator.translateDefaultBundle("JnBsupGFcase", "vrts/nbu/admin/support/images/support-case.gif");
    public final static URL URL_GF_SupportValet_Record = Util.getURL(GF_SupportValet_Record);

    public final static String GF_SetupLog = ResourceTranslator.translateDefaultBundle("JnBsupGFseLo", "vrts/nbu/admin/support/images/setup-logging.gif");
    public final static URL URL_GF_SetupLog = Util.getURL(GF_SetupLog);

    public final static String GF_CollectUploadLog = ResourceTranslator.translateDefaultBundle("JnBsupGFcuLo", "vrts/nbu/admin/support/images/collect-and-upload-evidence.gif");
    public final static URL URL_GF_CollectUploadLog = Util.getURL(GF_CollectUploadLog);

    public final static String GF_CollectNBSU = ResourceTranslator.translateDefaultBundle("JnBsupGFcusu", "vrts/nbu/admin/support/images/collect-and-upload-nbsu.gif");
    public final static URL URL_GF_CollectNBSU = Util.getURL(GF_CollectNBSU);

    public final static String GF_DisableLogging = ResourceTranslator.translateDefaultBundle("JnBsupGFdiLo", "vrts/nbu/admin/support/images/disable-logging.gif");
    public final static URL URL_GF_DisableLogging = Util.getURL(GF_DisableLogging);

    public final static String GF_ResetLogging = ResourceTranslator.translateDefaultBundle("JnBsupGFReLo", "vrts/nbu/admin/support/images/reset-logging.gif");
    public final static URL URL_GF_ResetLogging = Util.getURL(GF_ResetLogging);

    public final static String GF_UploadEvidence = ResourceTranslator.translateDefaultBundle("JnBsupGFUpEv", "vrts/nbu/admin/support/images/upload-evidence.gif");
    public final static URL URL_GF_UploadEvidence = Util.getURL(GF_UploadEvidence);

    /**
     * Like every image here, adding a new one means adding both the path field and the URL field,
     * with the path first.
     */
    public final static String GF_SupportValetWizardBanner = ResourceTranslator.translateDefaultBundle("JnBsupGFSvBn", "vrts/nbu/admin/support/images/SupportValet-BannerforWizard.gif");
    public final static URL URL_GF_SupportValetWizardBanner = Util.getURL(GF_SupportValetWizardBanner);

    public final static String GF_CancelOperation = ResourceTranslator.translateDefaultBundle("JnBsupGFCaOp", "vrts/nbu/admin/support/images/cancel-operation.gif");
    public final static URL URL_GF_CancelOperation = Util.getURL(GF_CancelOperation);

    // Label and Label Component String Literal
    public final static String LB_AllSupportCaseRecordsFor = ResourceTranslator.translateDefaultBundle("JnBsupLBsvrs",
            "{0} Logging Assistant Records for {1} ({2} selected)");
    /**
     * This and LBc_Support_Valet_Record_Id are two prompts for the same record ID. This one adds
     * advice to use a support case ID, while the other gives only the caption.
     */
    public final static String LBc_Support_Valet_Record_Id_new = ResourceTranslator.translateDefaultBundle("JnBsupLBsvri",
            "Logging Assistant record ID: (Use Support case ID when possible)");
    public final static String LBc_Support_Valet_Record_Id = ResourceTranslator.translateDefaultBundle("JnBsupLBrivi",
            "Logging Assistant record ID:");
    /**
     * The single {0} placeholder stands alone on the last line, right after the record ID prompt,
     * followed by the question mark. The two literals are joined with +, which the compiler folds
     * into one default string.
     */
    public final static String LB_Confirm_Delete_Record = ResourceTranslator.translateDefaultBundle("JnBsupLBdeRC",
            "Information of Debug logging set up for this Logging Assistant record will be removed. Please ensure debug logs for this record have been uploaded.  \n\nAre you sure you want to delete Logging Assistant Record ID:\n"
                    + "{0}?");
    /**
     * Differs from LB_Confirm_Delete_Record only by a leading paragraph about debug logging not
     * being disabled or set to minimum. Both texts take the same single {0} placeholder, so either
     * one can be formatted with the same argument.
     */
    public final static String LB_Confirm_Delete_Record_LogEnabled = ResourceTranslator.translateDefaultBundle("JnBsupLBdCLE",
            "Debug logging for this Logging Assistant record has not been disabled or set to minimum. \n\nInformation of Debug logging set up for this Logging Assistant record will be removed. Please ensure debug logs for this record have been uploaded and debug logging is disabled or set to minimum. \n\nAre you sure you still want to delete Logging Assistant Record ID:\n"
                    + "{0}?");

    /**
     * Has no placeholder, unlike the two delete confirmations above it.
     */
    public final static String LB_Confirm_Cancel_Operation = ResourceTranslator.translateDefaultBundle("JnBsupLBcanO",
            "Are you sure you want to cancel the current operation?");
    public final static String LBc_Description = ResourceTranslator.translateDefaultBundle("JnBsupLBdesc", "Description: ");
    /**
     * The default text ends with a colon and a trailing space, which are kept as part of the
     * string.
     */
    public final static String LBc_EnableLogMessage = ResourceTranslator.translateDefaultBundle("JnBsupLBmess",
            "Following hosts and processes are associated with the selected record: ");
    public final static String LBcSupport_Case_Record_Progress = ResourceTranslator.translateDefaultBundle("JnBLBcsuppro", "Progress:");
    public final static String LBcRecordCreationDate = ResourceTranslator.translateDefaultBundle("JnBLBcCrDate", "Record creation time:");
    public final static String LBc_DebugLogsEnabled = ResourceTranslator.translateDefaultBundle("JnBLBcdeloen", "Debug logs currently enabled:");
    public final static String LBcLastActivity = ResourceTranslator.translateDefaultBundle("JnBLBcLaActi", "Record last modified:");
    public final static String LBcStatus = ResourceTranslator.translateDefaultBundle("JnBLBccaStat", "Record status:");
    /**
     * A pair with LBc_LastUploadTime on the next line: one is the caption for the logging setup
     * time, the other for the upload time.
     */
    public final static String LBcDEBUG_LOGS_ENABLED_TIME = ResourceTranslator.translateDefaultBundle("JnBLBclogena", "Debug logging set up time:");
    public final static String LBc_LastUploadTime = ResourceTranslator.translateDefaultBundle("JnBLBclogupl", "Debug logs upload time:");
    public final static String LBcStaging_Dir = ResourceTranslator.translateDefaultBundle("JnBLBcstagin", "Staging Directory:");
    public final static String LBc_MasterServer = ResourceTranslator.translateDefaultBundle("JnBsupLBMS__", "Master Server:");
    public final static String LBc_MediaServer = ResourceTranslator.translateDefaultBundle("JnBsupLBMeS_", "Media Server:");
    /**
     * Two captions for the clients field. LBc_Clients tells the user to separate several entries
     * with commas, while LBc_Client has no such hint. Both default texts end with a space after
     * the colon.
     */
    public final static String LBc_Client = ResourceTranslator.translateDefaultBundle("JnBsupLBNClt", "NetBackup Clients: ");
    public final static String LBc_Clients = ResourceTranslator.translateDefaultBundle("JnBsupLBNBCl", "NetBackup Clients (separate multiple entries with comma): ");

    /**
     * This failure text and LB_Op_Success below form an outcome pair.
     */
    public final static String LB_No_Success = ResourceTranslator.translateDefaultBundle("JnBsupLBnoSu", "Operation was not successful");
    public final static String LB_Op_Success = ResourceTranslator.translateDefaultBundle("JnBsupLBopSu", "Operation was successful");

    /**
     * Failures and Warnings are sibling captions with parallel keys, fail and warn.
     */
    public final static String LBc_Failures = ResourceTranslator.translateDefaultBundle("JnBsupLBfail", "Failures:");
    public final static String LBc_Warnings = ResourceTranslator.translateDefaultBundle("JnBsupLBwarn", "Warnings:");
    public final static String LBc_HostName = ResourceTranslator.translateDefaultBundle("JnBsupLBhoNa", "Host Name:");
    public final static String LBc_NetBackupVersion = ResourceTranslator.translateDefaultBundle("JnBsupLBnbVe", "NetBackup Version: ");
    public final static String LBc_ErrorMessage = ResourceTranslator.translateDefaultBundle("JnBsupLBerms", "Error Message:");
    /**
     * The text for the case where the failure list is empty.
     */
    public final static String LB_No_Failure = ResourceTranslator.translateDefaultBundle("JnBsupLBnoFa", "There was no failure");

    /**
     * The one {0} placeholder goes on its own line, after the sentence that refers to a file on
     * the Master Server. Each \n\n pair puts a blank line between sentences.
     */
    public final static String LB_Collect_Upload_Initiate_Success = ResourceTranslator.translateDefaultBundle("JnBsupLBcuis", "Requested operation has been initiated. \n\nThis activity will take some time. \n\nProgress of this operation can be monitored from the below mentioned file on the Master Server: \n{0} ");
    public static final String LB_Click_Back_To_Correct_Errors = ResourceTranslator.translateDefaultBundle("JnBsupLBcBae", "Click Back to correct the errors");
    public static final String LB_Operation_Details = ResourceTranslator.translateDefaultBundle("JnBsupLBopde", "Operation Details:");
    /**
     * LB_USA and LB_UK are bare two- and three-letter labels; only their keys tell them apart, and
     * the keys are padded with underscores to twelve characters.
     */
    public static final String LB_USA = ResourceTranslator.translateDefaultBundle("JnBsupLBusa_", "USA");
    public static final String LB_UK = ResourceTranslator.translateDefaultBundle("JnBsupLBuk__", "UK");

    public static final String LB_Logs_Never_enabled = ResourceTranslator.translateDefaultBundle("JnBsupLBlnen", "Logs not enabled");
    /**
     * Keys from here down to LBc_noActionDesc use the JnBpsu prefix instead of JnBsup. Lookups
     * match on the exact key, so the prefix cannot be changed here without changing the bundle
     * entries too.
     */
    public static final String LB_Upload_Never_Performed = ResourceTranslator.translateDefaultBundle("JnBpsuLBlnup", "Upload not performed");
    public static final String LB_NewRecordDesc = ResourceTranslator.translateDefaultBundle("JnBpsuLBnewD",
            "A Logging Assistant Record is used throughout the process of troubleshooting a NetBackup problem.");
    /**
     * Heading text for the action choice; LBc_ActionDesc below is the longer prompt that goes with
     * it.
     */
    public static final String LB_Action = ResourceTranslator.translateDefaultBundle("JnBpsuLBacti", "Actions");
    public static final String LBc_ActionDesc = ResourceTranslator.translateDefaultBundle("JnBpsuLBactD",
            "Select an action to perform after the Logging Assistant record is created:");
    /**
     * Each action description spans two source lines but is a single literal with no placeholder.
     */
    public static final String LBc_nbsuDesc = ResourceTranslator.translateDefaultBundle("JnBpsuLBnbsD",
            "Assists with collection of NetBackup Support Utility (nbsu) diagnostic information and upload to Symantec's evidence server");
    public static final String LBc_setupDesc = ResourceTranslator.translateDefaultBundle("JnBpsuLBsetD", "Assists in selecting and enabling relevant NetBackup debug logs");
    public static final String LBc_uploadEvidenceDesc = ResourceTranslator.translateDefaultBundle("JnBpsuLBupED",
            "Assists with upload of other evidence such as screenshots or core dumps to Symantec's evidence server");
    public static final String LBc_noActionDesc = ResourceTranslator.translateDefaultBundle("JnBpsuLBnoAD",
            "All of the above actions can also be performed from the main screen");

    // Error String Literals
    public final static String ERROR_Record_ID_Enter_Valid_Record_Id = ResourceTranslator.translateDefaultBundle("JnBsupERreNE",
            "Enter a valid record ID.\nRecord ID with only digits should be a valid support case ID e.g. 01234567.");
    /**
     * Error texts follow; they are looked up in the same way as the label texts above.
     */
    public final static String ERROR_Error_Get_Support_Cases = ResourceTranslator.translateDefaultBundle("JnBsupERgtca", "Error fetching support cases");
    public final static String ERROR_Error_Get_Case_Details = ResourceTranslator.translateDefaultBundle("JnBsupERgtcd", "There was an error while fetching case details.");
    /**
     * This one and the neighbouring delete and cancel errors are full sentences ending in a
     * period. The short ones, such as ERROR_No_Record_Selected, have no period.
     */
    public static final String ERROR_Error_Create_Support_Valet_Record = ResourceTranslator.translateDefaultBundle("JnBsupERcrec", "There was an error while creating Logging Assistant Record.");
    public final static String ERROR_Delete_Support_Valet_Record = ResourceTranslator.translateDefaultBundle("JnBsupERdeRe", "There was an error while deleting Logging Assistant Record.");
    public final static String ERROR_Cancel_Operation = ResourceTranslator.translateDefaultBundle("JnBsupERcanO", "There was an error while cancelling current operation for this Logging Assistant Record.");
    public final static String ERROR_No_Record_Selected = ResourceTranslator.translateDefaultBundle("JnBsupERnoRe", "No records are selected");
    public final static String ERROR_Reset_Logging = ResourceTranslator.translateDefaultBundle("JnBsupERReLg", "There was an error while setting logging to factory settings.");
    public final static String ERROR_Disable_Logging = ResourceTranslator.translateDefaultBundle("JnBsupERDiLg", "There was an error while disabling logging.");
    /**
     * The default texts here contain an ampersand as a literal character inside the English text.
     */
    public final static String ERROR_Collect_Logs = ResourceTranslator.translateDefaultBundle("JnBsupERClLg","There was an error during collect & upload of debug logs.");
    public final static String ERROR_Collect_Nbsu = ResourceTranslator.translateDefaultBundle("JnBsupERClsu","There was an error during collect & upload of nbsu output.");
    public final static String ERROR_UploadEvidence = ResourceTranslator.translateDefaultBundle("JnBsupERUpEv","There was an error during upload evidence.");
    /**
     * Both disk-space error texts end with a trailing space.
     */
    public static final String ERROR_Check_Free_Space = ResourceTranslator.translateDefaultBundle("JnBsupERchfr", "Error while checking free disk space ");
    public static final String ERROR_Calculate_Disk_Space = ResourceTranslator.translateDefaultBundle("JnBsupERcads", "Error while calculating disk space ");
    public static final String ERROR_Invalid_Job_Id = ResourceTranslator.translateDefaultBundle("JnBsupERijid", "Invalid job ID");
    /**
     * The key carries DG and the text reads as a title, even though the field is named as an
     * error. It pairs with ERROR_Job_Analysis_Msg on the next line.
     */
    public static final String ERROR_DG_Job_Analysis = ResourceTranslator.translateDefaultBundle("JnBsupDGjide", "Error during job analysis");
    /**
     * The default text is two literals joined with +, folded into one string at compile time. The
     * first literal ends with \n, so the second sentence starts on a new line.
     */
    public static final String ERROR_Job_Analysis_Msg = ResourceTranslator.translateDefaultBundle("JnBsupERjoba", "Using the Job ID provided, Logging Assistant could not identify the debug logs that need to be set up.\n" +
                                                                                                                   "Please manually select the appropriate logs that need to be set up.");
    public static final String ERROR_Invalid_Host = ResourceTranslator.translateDefaultBundle("JnBsupERihos",
                                                                                                                    "Invalid hosts");
    /**
     * Three literals are folded into one default text. The first two end with \n, so the text
     * shows as three lines, the middle one naming the minimum version.
     */
    public static final String ERROR_Invalid_Host_Msg = ResourceTranslator.translateDefaultBundle("JnBsupERihom", 
                                                                                                                    "NetBackup host(s) mentioned below are not reachable or are not supported by Logging Assistant.\n" +
                                                                                                                    "Minimum supported NetBackup version for Logging Assitant is - 7.6.\n" +
                                                                                                                    "Please correct the errors.");
    /**
     * Asks for a job ID; ERROR_Invalid_Job_Id above is the shorter wording for the same case.
     */
    public static final String ERROR_Enter_Valid_Job_Id = ResourceTranslator.translateDefaultBundle("JnBsupERvjid", "Enter a valid job ID.");
    public static final String ERROR_Setup_Log = ResourceTranslator.translateDefaultBundle("JnBsupERsetL", "Error during Setup Log");
    public static final String ERROR_Reset_Log = ResourceTranslator.translateDefaultBundle("JnBsupERrstL", "Error during Set Minimum Debug Logging");
    public static final String ERROR_Disable_Log = ResourceTranslator.translateDefaultBundle("JnBsupERdisL", "Error during Disable Debug Logging");
    public static final String ERROR_Collect_Log = ResourceTranslator.translateDefaultBundle("JnBsupERcnuL", "Error during Collect and Upload Logs");
    /**
     * The example ID 01234567 has eight digits, the same example used in
     * ERROR_Record_ID_Enter_Valid_Record_Id.
     */
    public static final String ERROR_Support_Case_Id = ResourceTranslator.translateDefaultBundle("JnBsupERvcid", "Enter a valid support case ID. E.g. 01234567");
    public static final String ERROR_Invalid_Location = ResourceTranslator.translateDefaultBundle("JnBsupERvloc", "Enter a valid location.");
    /**
     * The two sentences are split by \n. The second gives the rule that the From date must not be
     * after the To date.
     */
    public static final String ERROR_Invalid_Date = ResourceTranslator.translateDefaultBundle("JnBsupERvdat",
            "Enter a valid date.\nFrom date cannot be greater than To date.");
    /**
     * The text asks for names separated by commas, the same separator as the clients caption
     * above.
     */
    public static final String ERROR_Invalid_Process_Names = ResourceTranslator.translateDefaultBundle("JnBsupERvprN", "Enter valid additional components separated by comma.");
    /**
     * Last constant: a short error text with no placeholder.
     */
    public static final String ERROR_Fetching_Servers = ResourceTranslator.translateDefaultBundle("JnBsupERfesr", "Error while fetching servers");
}
