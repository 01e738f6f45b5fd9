/*
 * Supplies the visible text of the applications package through one shared interface: table column
 * headings, menu and tooltip labels, dialog titles, progress and error messages, and image
 * locations. Each String is obtained once by passing a lookup key and English text to
 * ResourceTranslator.translateDefaultBundle. Every field is implicitly public, static and final.
 * Because each value comes from a method call rather than a literal, none is a compile-time
 * constant, so readers get the translated value at run time instead of a copy inlined into their
 * class. All initializers run together, top to bottom, the first time any field here is read. The
 * URL fields are built from the image paths declared above them, so that order is required.
 */
package vrts.nbu.admin.applications;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Localized constants for the applications package.
 */
public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants
{

    /**
     * Each entry passes two arguments: a lookup key, then English text. Translation runs inside
     * the static initializer, so a field keeps whatever value it got on first use of this
     * interface. A locale change made after that point does not change it.
     */
    final static String CH_Application_Type = ResourceTranslator.translateDefaultBundle("JnBappCH0001", "Application");

    final static String CH_Object_Type = ResourceTranslator.translateDefaultBundle("JnBappCH0002", "Object");

    final static String CH_Host = ResourceTranslator.translateDefaultBundle("JnBappCH0003", "Host");

    /**
     * The English text spans two source lines only for width; it is still a single string
     * argument.
     */
    final static String CH_Instance_Name = ResourceTranslator.translateDefaultBundle("JnBappCH0004",
            "Instance Name (ORACLE_SID)");

    final static String CH_OS_Type = ResourceTranslator.translateDefaultBundle("JnBappCH0005", "OS Type");

    final static String CH_Oracle_Home = ResourceTranslator.translateDefaultBundle("JnBappCH0006", "Oracle Home");

    final static String CH_Instance_Group = ResourceTranslator.translateDefaultBundle("JnBappCH0007",
            "Instance Group");

    final static String CH_Registered = ResourceTranslator.translateDefaultBundle("JnBappCH0008", "Registered");

    final static String CH_State = ResourceTranslator.translateDefaultBundle("JnBappCH0009", "State");

    /**
     * Dialog title that goes with the LBL_Getting_Started entries below. Those entries are
     * separate strings, so each sentence or button name can be translated and laid out on its own.
     */
    final static String Oracle_Getting_Started_Dlg = ResourceTranslator.translateDefaultBundle("JnBappCH0010",
            "Getting Started");

    /**
     * The sentences carry no newline or placeholder, so wrapping across lines is left to whatever
     * component displays them.
     */
    final static String LBL_Getting_Started1 = ResourceTranslator.translateDefaultBundle("JnBappCH0011",
            "Before instances can be added to NetBackup policies, they need to be registered.  An instance is registered by entering its credentials.");

    final static String LBL_Getting_Started2 = ResourceTranslator.translateDefaultBundle("JnBappCH0012",
            "Credentials can be entered for each individual instance or for an instance group that contains a set of instances that share the same credentials.");

    final static String LBL_Getting_Started3 = ResourceTranslator.translateDefaultBundle("JnBappCH0013", "Option 1:");

    final static String LBL_Getting_Started4 = ResourceTranslator.translateDefaultBundle("JnBappCH0014", "Option 2:");

    /**
     * The escaped quotes belong to the text itself, so the name of the menu action appears in
     * quotation marks.
     */
    final static String LBL_Getting_Started5 = ResourceTranslator.translateDefaultBundle("JnBappCH0015",
            "\"New Instance Group...\"");

    final static String LBL_Getting_Started6 = ResourceTranslator.translateDefaultBundle("JnBappCH0016",
            "Add Instances to Group");

    final static String LBL_Getting_Started7 = ResourceTranslator.translateDefaultBundle("JnBappCH0017",
            "Select Instances");

    final static String LBL_Getting_Started8 = ResourceTranslator.translateDefaultBundle("JnBappCH0018",
            "\"New Group with Instances...\"");

    /**
     * Even the arrow glyph goes through the translator, so a translation can change its direction
     * or its form.
     */
    final static String LBL_Getting_Started9 = ResourceTranslator.translateDefaultBundle("JnBappCH0019", "---->");

    final static String LBL_Getting_Started10 = ResourceTranslator.translateDefaultBundle("JnBappCH0020",
            "To register a group of instances:");

    final static String LBL_Getting_Started12 = ResourceTranslator.translateDefaultBundle("JnBappCH0022",
            "To register individual instances:");

    final static String LBL_Getting_Started13 = ResourceTranslator.translateDefaultBundle("JnBappCH0023",
            "\"Register...\"");

    /**
     * Like the other entries that end in a bar and one letter, the value keeps its suffix, "|D"
     * here, exactly as written. Nothing in this interface splits it off.
     */
    final static String LBL_Getting_Started14 = ResourceTranslator.translateDefaultBundle("JnBappCH0024",
            "Do not show again|D");

    /**
     * The key is numbered out of sequence with its neighbours, but only the key string matters for
     * lookup, not where the field sits in the file.
     */
    final static String CH_Policies = ResourceTranslator.translateDefaultBundle("JnBappCH0202", "Policies");

    /**
     * Tooltip texts (TT_) carry no bar suffix, while the matching menu texts (MNe_) further down
     * do. For example, "Properties" here pairs with "Properties...|P".
     */
    final static String TT_Properties = ResourceTranslator.translateDefaultBundle("JnBappCH0025", "Properties");

    final static String TT_Register = ResourceTranslator.translateDefaultBundle("JnBappCH0026", "Register Instances");

    final static String TT_Create_Group = ResourceTranslator.translateDefaultBundle("JnBappCH0027",
            "New Group with Instances");

    final static String TT_New_Instance = ResourceTranslator.translateDefaultBundle("JnBappCH0028", "New Instance");

    final static String TT_New_Instance_Group = ResourceTranslator.translateDefaultBundle("JnBappCH0029",
            "New Instance Group");

    final static String TT_Activate = ResourceTranslator.translateDefaultBundle("JnBappCH0030", "Activate");

    final static String TT_DeActivate = ResourceTranslator.translateDefaultBundle("JnBappCH0031", "Deactivate");

    final static String CH_Group_Name = ResourceTranslator.translateDefaultBundle("JnBappCH0032", "Group Name");

    final static String CH_Total_Instances = ResourceTranslator.translateDefaultBundle("JnBappCH0033",
            "Total Instances");

    final static String CH_Created_Date = ResourceTranslator.translateDefaultBundle("JnBappCH0034", "Created Date");

    /**
     * The ellipsis is part of the displayed text. The bar segment "|P" follows it.
     */
    final static String MNe_Properties = ResourceTranslator.translateDefaultBundle("JnBappCH0035", "Properties...|P");

    final static String MNe_Register = ResourceTranslator.translateDefaultBundle("JnBappCH0036", "Register...|R");

    final static String MNe_Create_Group = ResourceTranslator.translateDefaultBundle("JnBappCH0037",
            "New Group with Instances...|W");

    final static String MNe_Activate = ResourceTranslator.translateDefaultBundle("JnBappCH0038", "Activate|A");

    final static String MNe_AddToGroup = ResourceTranslator.translateDefaultBundle("JnBappCH0039",
            "New Instance Group...|G");

    /**
     * The visible text matches TT_DeActivate, but this value also carries a bar segment.
     */
    final static String MNe_DeActivate = ResourceTranslator.translateDefaultBundle("JnBappCH0040", "Deactivate|A");

    /**
     * Unlike most entries, this one carries two bar-separated segments after the text, "|D" and
     * "|DELETE".
     */
    final static String MNe_Delete = ResourceTranslator.translateDefaultBundle("JnBappCH0041", "Delete...|D|DELETE");

    final static String INSTANCE_PROPERTIES_DLG = ResourceTranslator.translateDefaultBundle("JnBappCH0042",
            "Edit Instance");

    /**
     * Holds two placeholders. For example, arguments 3 and "Unix" give "Instances Selected: Total
     * : 3 , OS Type: Unix". Spaces around the colon and comma come from the pattern, not from the
     * caller.
     */
    final static String INSTANCE_GROUP_SUMMARY = ResourceTranslator.translateDefaultBundle("JnBappCH0043",
            "Instances Selected: Total : {0} , OS Type: {1}");

    final static String INSTANCE_PROPERTIES_DLG_ADD = ResourceTranslator.translateDefaultBundle("JnBappCH0044",
            "Add Instance");

    final static String LB_Instance_Name = ResourceTranslator.translateDefaultBundle("JnBappCH0045",
            "Instance Name:|I");

    final static String LB_Host = ResourceTranslator.translateDefaultBundle("JnBappCH0046", "Host:|T");

    final static String LB_Oracle_Home = ResourceTranslator.translateDefaultBundle("JnBappCH0047", "ORACLE_HOME:|M");

    final static String LB_Instance_Group = ResourceTranslator.translateDefaultBundle("JnBappCH0048",
            "Instance Group:|G");

    final static String LB_Instance_Group_Name = ResourceTranslator.translateDefaultBundle("JnBappCH0049",
            "Instance Group Name:|G");

    /**
     * LB_Edit_Group and LB_Edit_Creds show the same word, "Edit". Only their bar segments, "|E"
     * and "|D", set them apart, so they stay separate fields rather than one shared constant.
     */
    final static String LB_Edit_Group = ResourceTranslator.translateDefaultBundle("JnBappCH0050", "Edit|E");

    final static String LB_Edit_Creds = ResourceTranslator.translateDefaultBundle("JnBappCH0051", "Edit|D");

    final static String LB_OS_Type = ResourceTranslator.translateDefaultBundle("JnBappCH0052", "OS Type:");

    final static String LB_Credentials = ResourceTranslator.translateDefaultBundle("JnBappCH0054", "Credentials:");

    final static String LB_OS_Credentials = ResourceTranslator.translateDefaultBundle("JnBappCH0055",
            "Using Instance OS Credentials");

    final static String LB_OS_Authentication = ResourceTranslator.translateDefaultBundle("JnBappCH0056",
            "Using Oracle Authentication");

    final static String LB_Oracle_RMAN = ResourceTranslator.translateDefaultBundle("JnBappCH0057",
            "Using Oracle RMAN Recovery Catalog");

    final static String Add_Group_Dlg = ResourceTranslator.translateDefaultBundle("JnBappCH0058", "Add to Group");

    final static String LB_Add_Group_Note = ResourceTranslator.translateDefaultBundle("JnBappCH0059",
            "After adding instance to group existing instance credentials are no longer used.");

    final static String LB_Add_To_Group = ResourceTranslator.translateDefaultBundle("JnBappCH0060", "Add to Group:|G");

    /**
     * The first placeholder is the total and the second is the count selected. For example, 12 and
     * 3 give "12 instances (3 selected)".
     */
    final static String FMT_Selected_Oracle_Instances = ResourceTranslator.translateDefaultBundle("JnBappCH0061",
            "{0} instances ({1} selected)");

    /**
     * Same layout as the instance version. For example, 4 and 1 give "4 instance groups (1
     * selected)".
     */
    final static String FMT_Selected_Oracle_Instance_Groups = ResourceTranslator.translateDefaultBundle("JnBappCH0062",
            "{0} instance groups ({1} selected)");

    final static String DLG_Register_Instance = ResourceTranslator.translateDefaultBundle("JnBappCH0063",
            "Register Instance");

    final static String DLG_Create_Group = ResourceTranslator.translateDefaultBundle("JnBappCH0064",
            "Create Instance Group");

    final static String Delete_Instance_Title = ResourceTranslator.translateDefaultBundle("JnBappCH0065",
            "Delete Instance(s)");

    final static String Delete_Instance_Groups_Title = ResourceTranslator.translateDefaultBundle("JnBappCH0066",
            "Delete Instance Group(s)");

    final static String MSG_Fetch_Instance_Creds = ResourceTranslator.translateDefaultBundle("JnBappCH0067",
            "Fetching the instance credentials");

    /**
     * Holds one placeholder for a count. For example, 2 gives "Error deleting 2 instances."
     */
    final static String ERR_Delete_Instances = ResourceTranslator.translateDefaultBundle("JnBappCH0068",
            "Error deleting {0} instances.");

    final static String ERR_Delete_Instance_Groups = ResourceTranslator.translateDefaultBundle("JnBappCH0069",
            "Error deleting {0} instance groups.");

    final static String DLG_Modify_Instances = ResourceTranslator.translateDefaultBundle("JnBappCH0070",
            "Modify Instance(s)");

    /**
     * Holds one count placeholder. For example, 5 gives "Error modifying 5 instances."
     */
    final static String ERR_Modify_Instances = ResourceTranslator.translateDefaultBundle("JnBappCH0071",
            "Error modifying {0} instances.");

    final static String DLG_Validation_report = ResourceTranslator.translateDefaultBundle("JnBappCH0072",
            "Validation Report");
    
    final static String DLG_Failure_report = ResourceTranslator.translateDefaultBundle("JnBappCH0190",
            "Failure Report");

    final static String LB_AddAndRegister_Group = ResourceTranslator.translateDefaultBundle("JnBappCH0073",
            "Add to group and register using group credentials|A");

    final static String LB_Use_Instance_Creds = ResourceTranslator.translateDefaultBundle("JnBappCH0074",
            "Use Instance Credentials|L");

    final static String LB_Saving_Instance_Msg = ResourceTranslator.translateDefaultBundle("JnBappCH0075",
            "Saving the instance(s)");

    final static String LB_Saving_Instance_Creds_Msg = ResourceTranslator.translateDefaultBundle("JnBappCH0076",
            "Saving instance credentials.");

    final static String LB_Validating_Instance_Props_Msg = ResourceTranslator.translateDefaultBundle("JnBappCH0077",
            "Validating the instance(s) properties.");

    final static String LB_Validating_Instance_Creds_Msg = ResourceTranslator.translateDefaultBundle("JnBappCH0078",
            "Validating instance(s) credentials");

    final static String LB_Validating_Instance_Group_Creds_Msg = ResourceTranslator.translateDefaultBundle(
                   "JnBappCH0079", "Validating instance group credentials");

    /**
     * The text ends in a newline, so detail text appended directly after it starts on its own
     * line.
     */
    final static String LB_Error_Creating_Instance_Msg = ResourceTranslator.translateDefaultBundle("JnBappCH0080",
            "Error creating instance. \n");

    /**
     * Also ends in a newline, for the same reason as the creation error above.
     */
    final static String LB_Error_Validating_Saving_Msg = ResourceTranslator.translateDefaultBundle("JnBappCH0081",
            "Error in validating and saving the instance properties.\n");

    final static String LB_Fetch_AutoGroup_Msg = ResourceTranslator.translateDefaultBundle("JnBappCH0082",
            "Fetching auto-registered instance group information.");

    final static String LB_Err_Fetch_AutoGroup_Msg = ResourceTranslator.translateDefaultBundle("JnBappCH0083",
            "Could not fetch auto-registered instance group.\n");

    /**
     * The two trailing newlines leave a blank line after the heading when the next message is
     * appended directly.
     */
    final static String LB_Validation_Complete_Msg = ResourceTranslator.translateDefaultBundle("JnBappCH0084",
            "Validation Completed\n\n");

    /**
     * If the texts are joined in this order with the heading above, 5 selected, 4 passed and 1
     * failed give "Validation Completed", a blank line, "Total Selected: 5 instances", "Validation
     * succcessful for: 4 instances", then "Validation failed for: 1 instances". The last entry has
     * no trailing newline.
     */
    final static String LB_Total_Selected_Instances_Msg = ResourceTranslator.translateDefaultBundle("JnBappCH0085",
            "Total Selected: {0} instances\n");

    final static String LB_Validate_Success_Msg = ResourceTranslator.translateDefaultBundle("JnBappCH0086",
            "Validation succcessful for: {0} instances\n");

    /**
     * Unlike the two entries before it, this text has no trailing newline, so anything appended
     * follows on the same line.
     */
    final static String LB_Validate_Failed_Msg = ResourceTranslator.translateDefaultBundle("JnBappCH0087",
            "Validation failed for: {0} instances");

    final static String LB_Validate_Failure_Msg = ResourceTranslator.translateDefaultBundle("JnBappCH0088",
            "Validation failure details:");
    
    /**
     * A general heading for failure details, with the same shape as LB_Validate_Failure_Msg. It
     * goes with the Failure Report title above.
     */
    final static String LB_Operation_Failure_Msg = ResourceTranslator.translateDefaultBundle("JnBappCH0200",
            "Failure details:");

    final static String CH_Error_Details = ResourceTranslator.translateDefaultBundle("JnBappCH0089", "Error Details");

    final static String LB_AutoRegister = ResourceTranslator.translateDefaultBundle("JnBappCH0090",
            "Automatically register newly discovered instances|A");

    final static String LB_Unix_Creds = ResourceTranslator.translateDefaultBundle("JnBappCH0091",
            "Unix OS credentials|X");

    final static String LB_Windows_Creds = ResourceTranslator.translateDefaultBundle("JnBappCH0092",
            "Windows OS credentials|L");

    final static String LB_Domain = ResourceTranslator.translateDefaultBundle("JnBappCH0093", "Domain:|M");

    final static String LB_Authentication = ResourceTranslator.translateDefaultBundle("JnBappCH0094", "Authentication");

    final static String LB_OS_Authentication1 = ResourceTranslator.translateDefaultBundle("JnBappCH0095",
            "OS Authentication|I");

    final static String LB_Oracle_Authentication = ResourceTranslator.translateDefaultBundle("JnBappCH0096",
            "Oracle Authentication|T");

    final static String LB_Service_Name = ResourceTranslator.translateDefaultBundle("JnBappCH0097",
            "Net Service Name:|V");

    final static String LB_RMAN_Settings = ResourceTranslator.translateDefaultBundle("JnBappCH0098",
            "Oracle RMAN Recovery Catalog Credentials");

    final static String LB_Unix = ResourceTranslator.translateDefaultBundle("JnBappCH0099", "Unix");

    /**
     * This is the counterpart of LB_Active at the end of the file. Keeping both under separate
     * keys lets each state word be translated independently.
     */
    final static String LB_InActive = ResourceTranslator.translateDefaultBundle("JnBappCH0100", "Inactive");

    final static String LB_Empty = ResourceTranslator.translateDefaultBundle("JnBappCH0101", "");

    final static String LB_USE_RMAN_REC = ResourceTranslator.translateDefaultBundle("JnBappCH0102",
            "Use Oracle RMAN Recovery Catalog|R");

    final static String LB_Validate = ResourceTranslator.translateDefaultBundle("JnBappCH0103", "Validate|V");

    final static String LB_TN_ALIAS = ResourceTranslator.translateDefaultBundle("JnBappCH0104", "(TNS Alias)");

    final static String LB_Register_Instance_Status = ResourceTranslator.translateDefaultBundle("JnBappCH0105",
            "Register instance by providing credentials");

    final static String LB_Instance_Not_In_Group_Status = ResourceTranslator.translateDefaultBundle("JnBappCH0106",
            "The instance is not part of any group and using its OS credentials.");

    /**
     * The single placeholder takes the group's name. For example, "Finance" gives "The instance is
     * part of group name Finance and using group credentials."
     */
    final static String LB_Instance_In_Group_Status = ResourceTranslator.translateDefaultBundle("JnBappCH0107",
            "The instance is part of group name {0} and using group credentials.");

    final static String LB_Edit_Instance_Group_Dlgs = ResourceTranslator.translateDefaultBundle("JnBappCH0108",
            "Edit Instance Group");

    final static String LB_Create_Instance_Grp_Msg = ResourceTranslator.translateDefaultBundle("JnBappCH0109",
            "Creating the instance group");

    final static String LB_Fetch_Group_Creds_Msg = ResourceTranslator.translateDefaultBundle("JnBappCH0110",
            "Fetching instance group credentials");

    final static String LB_Modify_Group_Msg = ResourceTranslator.translateDefaultBundle("JnBappCH0111",
            "Modiying the instance group");

    final static String ORACLE_AUTO_REGISTER_DLG = ResourceTranslator.translateDefaultBundle("JnBappCH0112",
            "Automatic Registration...");

    final static String MNe_New_Instance = ResourceTranslator.translateDefaultBundle("JnBappCH0113", "Instance...|I");

    /**
     * Both popup entries end with the same final segment, "|control N". This menu text also
     * differs from MNe_New_Instance, which has no "New" prefix and no final segment.
     */
    final static String MNe_Popup_New_Instance = ResourceTranslator.translateDefaultBundle("JnBappCH0114",
            "New Instance...|I|control N");

    final static String MNe_Popup_New_Instance_Group = ResourceTranslator.translateDefaultBundle("JnBappCH0115",
            "New Instance Group...|G|control N");

    final static String MNe_New_Instance_Group = ResourceTranslator.translateDefaultBundle("JnBappCH0116",
            "Instance Group...|G");

    final static String MNe_Auto_Registration = ResourceTranslator.translateDefaultBundle("JnBappCH0117",
            "Auto Registration...|U");

    final static String MNe_Add_Instance_Manually = ResourceTranslator.translateDefaultBundle("JnBappCH0118",
            "Add Instance Manually|M");

    /**
     * The newline splits the message into two lines, and the trailing space stays part of the
     * value.
     */
    final static String ERR_Os_Domain_Mismatch = ResourceTranslator.translateDefaultBundle(
            "JnBappCH0120",
            "The selected instance is on Windows OS. \nPlease enter a valid domain name to proceed. ");

    /**
     * Ends in a newline so that a failure description appended after it begins on the next line.
     */
    final static String ERR_Operation_Failed = ResourceTranslator.translateDefaultBundle("JnBappCH0122",
            "The operation could not be completed successfully.\n");

    final static String ERR_Invalid_Oracle_Password = ResourceTranslator.translateDefaultBundle("JnBappCH0123",
            "Please enter a valid Oracle Password.\n");

    final static String ERR_Invalid_Oracle_User = ResourceTranslator.translateDefaultBundle("JnBappCH0124",
            "Please enter a valid Oracle Username.\n");

    /**
     * These keys follow a different naming pattern from their neighbours, but they are still
     * passed as-is to the same lookup.
     */
    final static String ERR_Invalid_RMAN_Password = ResourceTranslator.translateDefaultBundle("JnBappCHUX23",
            "Please enter a valid RMAN Password.\n");

    final static String ERR_Invalid_RMAN_User = ResourceTranslator.translateDefaultBundle("JnBappCHUX24",
            "Please enter a valid RMAN Username.\n");

    final static String ERR_Invalid_Creds = ResourceTranslator.translateDefaultBundle("JnBappCH0126",
            "Please supply all the OS credential values.\n");

    final static String ERR_Invalid_OS_Domain = ResourceTranslator.translateDefaultBundle("JnBappCH0127",
            "Please enter a valid OS domain.\n");

    final static String ERR_Invalid_OS_Password = ResourceTranslator.translateDefaultBundle("JnBappCH0128",
            "Please enter a valid OS Password.\n");

    final static String ERR_Invalid_Group = ResourceTranslator.translateDefaultBundle("JnBappCH0129",
            "Please select an instance group.\n");

    final static String ERR_Invalid_Group_Name = ResourceTranslator.translateDefaultBundle("JnBappCH0130",
            "Please enter an instance group name to proceed.\n");

    final static String ERR_Creds_Required = ResourceTranslator.translateDefaultBundle("JnBappCH0131",
            "You need to add credentials for at least one operating system.");
    
    /**
     * The two literals are joined at compile time into a single English argument before the
     * translator sees it. The placeholder {0} appears twice, so one argument fills both spots. For
     * example, "Windows" yields "...have OS Type Windows." and then "Please enter Windows
     * credentials for this group."
     */
    final static String ERR_Unique_OS_TYPE_Required = ResourceTranslator.translateDefaultBundle("JnBappCHUNT1",
            "Some of the instances selected for creating this group have OS Type {0}.\n\n" +
                    "Please enter {0} credentials for this group.");

    final static String ERR_Invalid_OS_USer = ResourceTranslator.translateDefaultBundle("JnBappCH0132",
            "Please enter a valid OS Username.\n");

    final static String ERR_Invalid_Windows_User = ResourceTranslator.translateDefaultBundle("JnBappCH0133",
            "Please enter a valid Windows Username.\n");

    final static String ERR_Invalid_Windows_Password = ResourceTranslator.translateDefaultBundle("JnBappCH0134",
            "Please enter a valid Windows Password.\n");

    final static String ERR_Invalid_Windows_Domain = ResourceTranslator.translateDefaultBundle("JnBappCH0135",
            "Please enter a valid Windows domain.\n");

    final static String ERR_Invalid_Unix_User = ResourceTranslator.translateDefaultBundle("JnBappCH0136",
            "Please enter a valid UNIX Username.\n");

    final static String ERR_Invalid_Unix_Password = ResourceTranslator.translateDefaultBundle("JnBappCH0137",
            "Please enter a valid UNIX Password.\n");

    final static String ERR_Invalid_Oracle_Home = ResourceTranslator.translateDefaultBundle("JnBappCH0138",
            "Please enter a valid value for Oracle Home.");

    final static String ERR_Invalid_Host = ResourceTranslator.translateDefaultBundle("JnBappCH0139",
            "Please enter a value for Host.");

    final static String ERR_Invalid_Instance_Name = ResourceTranslator.translateDefaultBundle("JnBappCH0140",
            "Please enter a value for Instance Name.\n");

    final static String ERR_Retrieving_Creds = ResourceTranslator.translateDefaultBundle("JnBappCH0141",
            "Error retrieving instance credentials. Please try again later.");

    final static String ERR_Retrieving_Instance_Groups = ResourceTranslator.translateDefaultBundle("JnBappCH0142",
            "Error retrieving instance groups. Please try again later.");

    final static String ERR_Validating_Instance_Creds = ResourceTranslator.translateDefaultBundle("JnBappCH0143",
            "Error in validating credentials. \n");

    final static String ERR_Group_Modify = ResourceTranslator.translateDefaultBundle("JnBappCH0144",
            "Error in saving the group properties. \n");

    /**
     * Takes two arguments, filled in order. For example, 42 and "Request failed" give "Status
     * code: 42 Request failed".
     */
    final static String ERR_PortalException_Msg = ResourceTranslator.translateDefaultBundle("JnBappCH0145",
            "Status code: {0} {1}");

    final static String ERR_Save_Instance_Creds = ResourceTranslator.translateDefaultBundle("JnBappCH0146",
            "Error saving instance(s) credentials");

    /**
     * The embedded newlines lay the message out as a heading, a blank line, two numbered choices
     * and two more blank lines. The quoted button names are part of the literal text.
     */
    final static String ERR_Validation_Error = ResourceTranslator.translateDefaultBundle("JnBappCH0147",
            "Validation Error Message.\n\n 1. Click 'Yes' to save the credentials anyway. \n 2. Click 'No' to go back and change the credentials\n\n");

    final static String ERR_OracleHome_Change_Error = ResourceTranslator.translateDefaultBundle("JnBappCH0148",
            "You cannot change the ORACLE_HOME from Windows to Unix or vice versa");

    /**
     * This key ends in letters rather than digits. It is still one opaque string passed to the
     * translator.
     */
    final static String ERR_Activation_Validation = ResourceTranslator.translateDefaultBundle(
            "JnBappCHACT9",
            "One or more Instances selected for this operation are not registered. This operation is valid only for registered instances.");

    final static String ERR_Group_Modify_Operation = ResourceTranslator.translateDefaultBundle("JnBappCH0150",
            "Could not modify auto-registered group.\n");

    /**
     * The image location itself is translated, so a bundle can supply a different path. The URL
     * below follows whatever path this field ends up holding.
     */
    final static String GF_New_Instance = ResourceTranslator.translateDefaultBundle("JnBappCH0180",
            "vrts/nbu/images/add-new-instance.gif");

    /**
     * The URL is derived from GF_New_Instance, which must be declared earlier. A simple-name
     * reference to a static field declared later in the interface is an illegal forward reference
     * and would not compile. The URL is computed once, when this interface initializes.
     */
    final static URL URL_GF_New_Instance = Util.getURL(GF_New_Instance);

    final static String GF_New_Instance_Group = ResourceTranslator.translateDefaultBundle("JnBappCH0181",
            "vrts/nbu/images/create-instance-group.gif");

    /**
     * Built from the translated group image path on the line before. It is evaluated once during
     * initialization, like every field here.
     */
    final static URL URL_GF_New_Instance_Group = Util.getURL(GF_New_Instance_Group);

    final static String GF_Register_Instance = ResourceTranslator.translateDefaultBundle("JnBappCH0186",
            "vrts/nbu/images/register.gif");

    /**
     * This URL field does not use the GF_ prefix that the other URL fields carry. It is still
     * built from the register image path declared just before it.
     */
    final static URL URL_Register_Instance = Util.getURL(GF_Register_Instance);

    final static String GF_AutoRegister_Instance = ResourceTranslator.translateDefaultBundle("JnBappCH0188",
            "vrts/nbu/images/auto-register.gif");

    /**
     * Resolved from the auto-register image path above, in the same way as the other image URLs.
     */
    final static URL URL_AutoRegister_Instance = Util.getURL(GF_AutoRegister_Instance);
    
    /**
     * The Windows username label is one of several "Username:" texts in this block. They are kept
     * apart by key and by bar segment, so each can be translated on its own.
     */
    final static String LB_WinUser_Name = ResourceTranslator.translateDefaultBundle("JnBappCH0204",
            "Username:|U");

    final static String LB_RMAN_Password = ResourceTranslator.translateDefaultBundle("JnBappCH0193", "Password|D");

    final static String LB_RMAN_UserName = ResourceTranslator.translateDefaultBundle("JnBappCH0194", "Username:|S");

    final static String LB_Oracle_Password = ResourceTranslator.translateDefaultBundle("JnBappCH0196", "Password|W");

    final static String LB_Oracle_UserName = ResourceTranslator.translateDefaultBundle("JnBappCH0197", "Username:|N");

    final static String LB_Unix_Password = ResourceTranslator.translateDefaultBundle("JnBappCH0198", "Password|A");

    final static String LB_Unix_UserName = ResourceTranslator.translateDefaultBundle("JnBappCH0199", "Username:|E");

    final static String LB_RMAN_Service_Name = ResourceTranslator.translateDefaultBundle("JnBappCH0201",
            "Net Service Name:|E");

    //   Oracle

    final static String MNe_Ora_RemoveFromGroup = ResourceTranslator.translateDefaultBundle("JnBappOMN100",
            "Remove from Group...|E");

    /**
     * The Oracle discovery action has three texts: this menu text with a bar segment, a tooltip
     * without one, and a dialog title, each under its own key.
     */
    final static String MNe_Ora_DiscoverInstances = ResourceTranslator.translateDefaultBundle("JnBappOMN101",
            "Discover Instances...|I");

    final static String TT_Ora_RemoveFromGroup = ResourceTranslator.translateDefaultBundle("JnBappOTT100",
            "Remove from Group");

    final static String TT_Ora_DiscoverInstances = ResourceTranslator.translateDefaultBundle("JnBappOTT101",
            "Discover Instances");

    final static String CH_Oracle = ResourceTranslator.translateDefaultBundle("JnBappOCH100", "Oracle");

    /**
     * The column heading is the literal environment-variable name. It still goes through the
     * translator like every other entry.
     */
    final static String CH_Oracle_TNSAdminHome = ResourceTranslator.translateDefaultBundle("JnBappOCH102", "TNS_ADMIN");

    final static String DLG_Remove_Confirmation = ResourceTranslator.translateDefaultBundle("JnBappODT100",
            "Remove from Group Confirmation");

    final static String DLG_Ora_DiscoverInstances = ResourceTranslator.translateDefaultBundle("JnBappODT101",
            "Discover Instances");

    /**
     * The trailing space is kept inside the value, so text appended directly, such as a list of
     * instance names, does not run into the question mark.
     */
    final static String LB_Remove_Message = ResourceTranslator.translateDefaultBundle("JnBappOLB100",
            "Are you sure you want to remove the following instances from their groups? ");

    /**
     * Five sentences for the discovery confirmation are kept as separate fields, so they can be
     * shown as separate lines or paragraphs and translated one by one.
     */
    final static String LB_Ora_DiscoverInstances1 = ResourceTranslator.translateDefaultBundle("JnBappOLB200",
            "This operation will start the discovery process on all clients running NetBackup release 7.6 or newer.");

    final static String LB_Ora_DiscoverInstances2 = ResourceTranslator.translateDefaultBundle("JnBappOLB201",
            "Normally not necessary, it may be useful if there are existing Oracle instances which do not appear in the All Instances node.");

    final static String LB_Ora_DiscoverInstances3 = ResourceTranslator.translateDefaultBundle("JnBappOLB202",
            "This may take some time.");

    final static String LB_Ora_DiscoverInstances4 = ResourceTranslator.translateDefaultBundle("JnBappOLB203",
            "Use the Refresh button on the All Instances node to view new instances as they are discovered.");

    final static String LB_Ora_DiscoverInstances5 = ResourceTranslator.translateDefaultBundle("JnBappOLB204",
            "Do you want to proceed?");

    final static String LB_Ora_Group_Validation1 = ResourceTranslator.translateDefaultBundle("JnBappOLB210",
            "Validation of credentials for all instances in the group may take some time.");

    final static String LB_Ora_Group_Validation2 = ResourceTranslator.translateDefaultBundle("JnBappOLB211",
            "You can save the credentials without validation, but jobs will fail if there is a mismatch in group credentials and instance credentials.");

    /**
     * The newline splits the two choices onto separate lines, each starting with a hyphen.
     */
    final static String LB_Ora_Group_Validation3 = ResourceTranslator.translateDefaultBundle("JnBappOLB212",
            "- Click 'Yes' to proceed.\n- Click 'No' to go back and save the credentials without validation.");

    /**
     * This override label and the Unix and Windows variants below each have a matching error text
     * (ERR_Ora_InvalidTNSADMIN, ERR_Ora_InvalidUnixTNSADMIN and ERR_Ora_InvalidWinTNSADMIN).
     */
    final static String LB_Oracle_OvrTNSADMIN = ResourceTranslator.translateDefaultBundle("JnBappOLB220",
            "Override default TNS_ADMIN path");

    final static String LB_Oracle_OvrUnixTNSADMIN = ResourceTranslator.translateDefaultBundle("JnBappOLB221",
            "Override default Unix TNS_ADMIN path");

    final static String LB_Oracle_OvrWinTNSADMIN = ResourceTranslator.translateDefaultBundle("JnBappOLB222",
            "Override default Windows TNS_ADMIN path");

    final static String LB_Ora_Fetch_Instgrp_Creds = ResourceTranslator.translateDefaultBundle("JnBappOLB300",
            "Fetching the instance group credentials");

    /**
     * The text ends in " - ", so detail appended directly reads as one line, for example "Error in
     * Discovery Operation - " followed by the detail.
     */
    final static String ERR_Ora_DiscoverInstances = ResourceTranslator.translateDefaultBundle("JnBappOER100",
            "Error in Discovery Operation - ");

    final static String ERR_Ora_InvalidTNSADMIN = ResourceTranslator.translateDefaultBundle("JnBappOER101",
            "Please enter a valid path for TNS_ADMIN");

    final static String ERR_Ora_InvalidUnixTNSADMIN = ResourceTranslator.translateDefaultBundle("JnBappOER102",
            "Please enter a valid path for the Unix TNS_ADMIN");

    final static String ERR_Ora_InvalidWinTNSADMIN = ResourceTranslator.translateDefaultBundle("JnBappOER103",
            "Please enter a valid path for the Windows TNS_ADMIN");

    /**
     * Ends with the same dash separator as the discovery error, so appended detail stays on the
     * same line.
     */
    final static String ERR_Ora_FetchInstgrpCreds = ResourceTranslator.translateDefaultBundle("JnBappOER104",
            "Error fetching instance group credentials - ");

    /**
     * This Unix message and the Windows one below mirror each other and take no arguments. Each
     * one names the kind of credential the selected group does not have.
     */
    final static String ERR_Ora_NoUnixCred = ResourceTranslator.translateDefaultBundle("JnBappOER105",
            "Selected instance group does not have Unix credentials");

    final static String ERR_Ora_NoWinCred = ResourceTranslator.translateDefaultBundle("JnBappOER106",
            "Selected instance group does not have Windows credentials");

    /**
     * The key and the English path are placed on separate lines here, but they are still the usual
     * two arguments.
     */
    final static String GF_Oracle_RemoveInstancesFromGroup = ResourceTranslator.translateDefaultBundle(
            "JnBappOGF100", "vrts/nbu/images/applications-oracle-inst-remove-from-group.gif");

    final static String GF_Oracle_DiscoverInstances = ResourceTranslator.translateDefaultBundle("JnBappOGF101",
            "vrts/nbu/images/applications-oracle-discover-instances.gif");

    /**
     * Both Oracle image URLs come after both path strings they read, so neither initializer reads
     * a field that has not yet been declared.
     */
    final static URL URL_Oracle_RemoveInstancesFromGroup = Util.getURL(GF_Oracle_RemoveInstancesFromGroup);

    final static URL URL_Oracle_DiscoverInstances = Util.getURL(GF_Oracle_DiscoverInstances);
    /**
     * The last field to initialize. It shares no dependency with the URL fields above, so its
     * position in the order does not matter.
     */
    final static String LB_Active = ResourceTranslator.translateDefaultBundle("JnBappACT001", "Active");
}
