package vrts.nbu.admin.policymgmt.util;
import vrts.nbu.LocalizedConstants;

/**
 * Holds the translated text for the policy wizard, the test query dialog, the query builder and
 * the virtual machine option pages. Every field is implicitly public static final. Each value
 * comes from BackupPolicyObject.translate, with the key first and the English text second. These
 * are method results, not compile-time constants, so callers read them at run time instead of
 * copying them in. They are all computed once, in textual order, when the interface is first
 * initialized. If translate throws during that, initialization fails with
 * ExceptionInInitializerError and every later access to the interface fails as well. Classes that
 * implement this interface also inherit every constant from LocalizedConstants.
 */
public interface LocalizedString extends LocalizedConstants {
    /**
     * Whatever translate returns at first use stays for the life of the loaded interface. Nothing
     * here calls it again, so a later change of locale does not alter these values.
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
     * Like the off hours label above, {0} and {1} are MessageFormat time arguments printed as
     * 24-hour HH:mm. They need Date or Number values: a start of 08:00 and an end of 17:00 give
     * "Working hours (08:00 to 17:00)|W". The bar and the letter after it remain part of the
     * returned string.
     */
    public static final String WIZ_SCHEDULE_WINDOW_WORKING_HOURS_FMT_FULL =
        BackupPolicyObject.translate (
            "JnBbpmWZ0905",
            "Working hours ({0,time,HH:mm} to {1,time,HH:mm})|W"
        );

    /**
     * Has no placeholders, unlike the two labels before it, so it can be used without formatting.
     */
    public static final String WIZ_SCHEDULE_WINDOW_ALL_DAY_LABEL_FULL =
        BackupPolicyObject.translate (
            "JnBbpmWZ0906",
            "All day|A"
        );

    /**
     * The USER labels repeat the FULL texts with their own keys and different letters after the
     * bar (U, K, L instead of O, W, A). Each set can therefore be translated and lettered without
     * touching the other.
     */
    public static final String WIZ_SCHEDULE_WINDOW_OFF_HOURS_FMT_USER =
        BackupPolicyObject.translate (
            "JnBbpmWZ0907",
            "Off hours ({0,time,HH:mm} to {1,time,HH:mm})|U"
        );

    public static final String WIZ_SCHEDULE_WINDOW_WORKING_HOURS_FMT_USER =
        BackupPolicyObject.translate (
            "JnBbpmWZ0908",
            "Working hours ({0,time,HH:mm} to {1,time,HH:mm})|K"
        );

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

    public static final String WIZ_DR_METHOD_SUB_HEADER =
        BackupPolicyObject.translate (
            "JnBbpmWZ1001",
            "Specify a file location to save the disaster recovery information."
        );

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

    public static final String WIZ_EMAIL_DR_SUB_HEADER =
        BackupPolicyObject.translate (
            "JnBbpmWZ1101",
            "Specify an e-mail address to receive disaster recovery information."
        );

    public static final String WIZ_EMAIL_DR_EMAIL_QUESTION =
        BackupPolicyObject.translate (
            "JnBbpmWZ1102",
            "Do you wish to have the disaster recovery file sent to an e-mail address?"
        );

    public static final String WIZ_EMAIL_DR_YES_RECOMMENDED =
        BackupPolicyObject.translate (
            "JnBbpmWZ1104",
            "Yes ( Recommended )"
        );

    public static final String WIZ_EMAIL_DR_INFO =
        BackupPolicyObject.translate (
            "JnBbpmWZ1107",
            "The e-mail will contain catalog backup status information, " +
            "disaster recovery procedures, and an attached disaster recovery file."
        );

    public static final String WIZ_EMAIL_DR_ERR_NO_EMAIL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1108",
            "Please specify an email address.  The recipient of recovery " +
            "information must be supplied when answering yes."
        );


    /**
     * In MessageFormat patterns like this one, a placeholder whose index has no argument is
     * printed unchanged. Called with no arguments, this title shows a literal {0}.
     */
    public static final String TEST_DISCOVERY_DIALOG_TITLE =
        BackupPolicyObject.translate (
            "JnBbpmWZ1109",
            "Test query - {0}"
        );

    public static final String TEST_DISCOVERY_DIALOG_PROGRESSMESSAGE =
        BackupPolicyObject.translate (
            "JnBbpmWZ1110",
            "Test query in progress..."
        );

    public static final String TEST_DISCOVERY_DIALOG_CANCEL_TEST_BTNLABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1111",
            "Cancel Test|T"
        );

    public static final String TEST_DISCOVERY_DIALOG_CANCEL_TEST_CONFIRMATIONMSG =
        BackupPolicyObject.translate (
            "JnBbpmWZ1112",
            "Are you sure you want to cancel the tests?"
        );

    public static final String TEST_DISCOVERY_DIALOG_TABLE_TITLE =
        BackupPolicyObject.translate (
            "JnBbpmWZ1113",
            "Test Query Results"
        );

    public static final String TEST_DISCOVERY_DIALOG_TABLE_VMNAME_COLUMN_HEADER =
        BackupPolicyObject.translate (
            "JnBbpmWZ1114",
            "VM Name"
        );

    public static final String TEST_DISCOVERY_DIALOG_TABLE_VMSELECTION_COLUMN_HEADER =
        BackupPolicyObject.translate (
            "JnBbpmWZ1115",
            "Selection"
        );

    public static final String TEST_DISCOVERY_DIALOG_TABLE_INCLUDED =
        BackupPolicyObject.translate (
            "JnBbpmWZ1116",
            "Included"
        );

    public static final String TEST_DISCOVERY_DIALOG_TABLE_EXCLUDED =
        BackupPolicyObject.translate (
            "JnBbpmWZ1117",
            "Excluded"
        );

    /**
     * The key is used exactly as written. Its number falling outside the run around it has no
     * effect on the lookup.
     */
    public static final String TEST_DISCOVERY_DIALOG_INCLUDED_MSG =
        BackupPolicyObject.translate (
            "JnBbpmWZ1196",
            "VM Included"
        );


    public static final String QUERYBUILDER_LISTVALUE_DIALOG_TITLE =
        BackupPolicyObject.translate (
            "JnBbpmWZ1118",
            "List of possible values for: {0}"
        );

    /**
     * Has the same English text as QUERYBUILDER_FETCH_VALUES_PROGRESSMSG but a separate key, so
     * the two can be translated differently.
     */
    public static final String QUERYBUILDER_LISTVALUE_DIALOG_PROGRESSMESG =
        BackupPolicyObject.translate (
            "JnBbpmWZ1119",
            "Fetching possible values..."
        );

    /**
     * {0} and {1} are filled in that order with a single space between them. A translation may
     * reorder them because they are indexed, not positional.
     */
    public static final String QUERYBUILDER_LISTVALUE_DIALOG_TABLE_HEADER_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1120",
            "Rule: {0} {1}"
        );

    public static final String QUERYBUILDER_LISTVALUE_DIALOG_TABLE_COLUMN_HEADER =
        BackupPolicyObject.translate (
            "JnBbpmWZ1121",
            "Possible values"
        );

    public static final String QUERYBUILDER_BTNLIST_TOOLTIP =
        BackupPolicyObject.translate (
            "JnBbpmWZ1122",
            "Select from possible values from the environment"
        );

    public static final String QUERYBUILDER_BTNADD_TOOLTIP =
        BackupPolicyObject.translate (
            "JnBbpmWZ1123",
            "Add rule"
        );

    public static final String QUERYBUILDER_BTNCLEAR_TOOLTIP =
        BackupPolicyObject.translate (
            "JnBbpmWZ1124",
            "Clear rule"
        );

    public static final String QUERYBUILDER_BTNSAVE_TOOLTIP =
        BackupPolicyObject.translate (
            "JnBbpmWZ1125",
            "Save"
        );

    public static final String QUERYBUILDER_BTNCANCEL_TOOLTIP =
        BackupPolicyObject.translate (
            "JnBbpmWZ1126",
            "Cancel editing"
        );

    public static final String QUERYBUILDER_BTNEDIT_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1127",
            "Edit|E"
        );

    public static final String QUERYBUILDER_BTNREMOVE_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1128",
            "Remove|R"
        );

    public static final String QUERYBUILDER_BTNADVMODE_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1129",
            "Advanced Mode|D"
        );

    public static final String QUERYBUILDER_BTNBASICMODE_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1130",
            "Basic Mode|M"
        );

    public static final String QUERYBUILDER_BTNTEST_QUERY_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1131",
            "Test Query...|T"
        );

    public static final String QUERYBUILDER_BASICMODE_TABLE_TITLE =
        BackupPolicyObject.translate (
            "JnBbpmWZ1132",
            "Query (Basic Mode)"
        );

    public static final String QUERYBUILDER_ADVMODE_TABLE_TITLE =
        BackupPolicyObject.translate (
            "JnBbpmWZ1133",
            "Query (Advanced Mode)"
        );

    public static final String QUERYBUILDER_FETCH_FIELDS_PROGRESSMSG =
        BackupPolicyObject.translate (
            "JnBbpmWZ1134",
            "Fetching fields and operators..."
        );

    public static final String QUERYBUILDER_VALIDATE_QUERY_PROGRESSMSG =
        BackupPolicyObject.translate (
            "JnBbpmWZ1135",
            "Validating query..."
        );

    /**
     * Same English text as QUERYBUILDER_LISTVALUE_DIALOG_PROGRESSMESG, kept under its own key.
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

    public static final String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE1 =
        BackupPolicyObject.translate (
            "JnBbpmWZ1138",
            "Please select the operator AND, OR, NOT, AND NOT, OR NOT or blank."
        );

    public static final String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE2 =
        BackupPolicyObject.translate (
            "JnBbpmWZ1139",
            "Please select the field."
        );

    public static final String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE3 =
        BackupPolicyObject.translate (
            "JnBbpmWZ1140",
            "Please select the operator."
        );

    /**
     * Through MessageFormat, each '' prints as one quote mark. Shown without formatting, this
     * message shows the doubled quotes literally, because it has no placeholder that would force
     * formatting.
     */
    public static final String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE4 =
        BackupPolicyObject.translate (
            "JnBbpmWZ1141",
            "Malformed value in the textfield. It should be seperated by commas and enclosed within \" \" or '' ''."
        );

    /**
     * {0} is the value that failed. Through MessageFormat, each '' prints as a single quote. A
     * lone ' would open a quoted section, and the {0} after it would then print literally instead
     * of being replaced.
     */
    public static final String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE5 =
        BackupPolicyObject.translate (
            "JnBbpmWZ1142",
            "Malformed value in the textfield. {0} should be enclosed within \" \" or '' ''."
        );

    public static final String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE6 =
        BackupPolicyObject.translate (
            "JnBbpmWZ1143",
            "Value cannot be blank in the textfield."
        );

    /**
     * The key has a different prefix from its neighbours, which sit on either side of it in the
     * WZ1143 to WZ1145 range. Only the exact string matters for the lookup.
     */
    public static final String ENABLE_VCLOUD_VALIDATION_MESSAGE =
        BackupPolicyObject.translate (
            "JnBbpmEVC149",
            "Disabling vCloud integration will result in the query being reset. " +
            "Do you want to continue?"
        );

    public static final String QUERYBUILDER_REMOVE_RULE_CONFIRMATIONMSG =
        BackupPolicyObject.translate (
            "JnBbpmWZ1145",
            "Are you sure you want to remove the selected rule?"
        );

    public static final String QUERYBUILDER_REMOVE_RULE_VALIDATE_MSG1 =
        BackupPolicyObject.translate (
            "JnBbpmWZ1146",
            "To remove rule, select a row in the query builder table and then click remove."
        );

    public static final String QUERYBUILDER_EDIT_RULE_VALIDATE_MSG =
        BackupPolicyObject.translate (
            "JnBbpmWEDIT6",
            "To edit rule, select a row in the query builder table and then click edit."
        );


    /**
     * Shares its wording with message 8 apart from the comma clause, and keeps its own key so the
     * two can diverge.
     */
    public static final String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE7 =
        BackupPolicyObject.translate (
            "JnBbpmWZ1147",
            "Enter numeric values seperated by comma."
        );

    public static final String QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE8 =
        BackupPolicyObject.translate (
            "JnBbpmWZ1148",
            "Enter numeric values."
        );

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
     * The three count labels that follow each take one argument, {0}. Their keys run WZ1151 to
     * WZ1153 in the order Failed, Excluded, Included.
     */
    public static final String TEST_DISCOVERY_FAILED_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1151",
            "Failed: {0}"
        );

    public static final String TEST_DISCOVERY_Excluded_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1152",
            "Excluded: {0}"
        );

    public static final String TEST_DISCOVERY_Included_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1153",
            "Included: {0}"
        );

    public static final String TEST_DISCOVERY_DIALOG_TABLE_FAILED =
        BackupPolicyObject.translate (
            "JnBbpmWZ1154",
            "Failed"
        );

    public static final String TEST_DISCOVERY_FOR_POLICY_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1155",
            "Test query for policy: {0}"
        );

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

    public static final String WIZ_VM_CREATION_PAGE_SUBHEADER =
        BackupPolicyObject.translate (
            "JnBbpmWZ1158",
            "Specify a policy name and client for the policy"
        );

    public static final String WIZ_VMWARE_PROPERTIES_HEADER =
        BackupPolicyObject.translate (
            "JnBbpmWZ1159" ,
            "Virtual Machine Options"
        );

    public static final String WIZ_VMWARE_PROPERTIES_SUBHEADER =
        BackupPolicyObject.translate (
            "JnBbpmWZ1160",
            "Specify information about the virtual machine environment and data to backup"
        );

    public static final String OPTIMIZATIONS_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1161" ,
            "Optimizations"
        );

    public static final String ORPHANED_SNAPSHOT_HANDLING_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1162" ,
            "Orphaned snapshot handling:|S"
        );

    public static final String VCB_SETTINGS_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1163" ,
            "VCB Settings"
        );

    public static final String ENABLE_FILE_REC_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1167" ,
            "Enable file recovery from VM backup|M"
        );

    public static final String ENABLE_BLOCK_LEVEL_INC_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1168" ,
            "Enable block-level incremental backup|L"
        );

    public static final String EXCLUDE_DELETED_BLOCKS_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1169" ,
            "Exclude deleted blocks|X"
        );

    public static final String PRIMARY_VM_ID_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1170" ,
            "Primary VM identifier:|P"
        );

    public static final String TRANSFER_TYPE_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1171" ,
            "Transfer Type"
        );

    /**
     * Contains single quotes and no placeholders. Passed through MessageFormat, those quotes would
     * be taken as quoting and disappear, so the text has to be shown as is or have them doubled.
     * The \n keeps the question on its own line.
     */
    public static final String APPLICATION_PROTECTION_WARNING_MESSAGE =
        BackupPolicyObject.translate (
            "JnBbpmWZ1172" ,
            "Clearing the 'Enable file recovery from VM backup' check box will also disable all the 'Application protection' options.\n" +
            "Do you wish to continue?"
        );

    public static final String APPLICATION_PROTECTION_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1176" ,
            "Application Protection"
        );

    public static final String ENABLE_SQL_RECOVERY_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1177" ,
            "Enable SQL Server Recovery|Q"
        );

    public static final String TRUNCATE_SQL_TRANSACTION_LOGS_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1178" ,
            "Truncate logs|G"
        );

    public static final String ENABLE_EXCHANGE_RECOVERY_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1179" ,
            "Enable Exchange Recovery|R"
        );

    /**
     * Same English as TRUNCATE_SQL_TRANSACTION_LOGS_LABEL, but with a different letter after the
     * bar and a separate key.
     */
    public static final String TRUNCATE_EXCHANGE_TRANSACTION_LOGS_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1180" ,
            "Truncate logs|T"
        );


    public static final String ENABLE_SHAREPOINT_RECOVERY_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1181" ,
            "Enable SharePoint Recovery|I"
        );

    public static final String ENABLE_AD_RECOVERY_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1182" ,
            "Enable Active Directory Recovery|Q"
        );

    /**
     * Same English as EXCLUDE_SWAP_PAGING_FILES_LABEL further down, with G here and W there and
     * separate keys. Editing one does not change the other.
     */
    public static final String EXCLUDE_SWAP_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1183" ,
            "Exclude swap and paging files|G"
        );

    public static final String DISK_SELECTION_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1184" ,
            "Disk Selection"
        );

    public static final String DISK_SELECTION_INC_ALL_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1185" ,
            "Include all disks"
        );

    public static final String DISK_SELECTION_EXC_BOOT_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1186" ,
            "Exclude boot disk"
        );

    public static final String DISK_SELECTION_EXC_DATA_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1187" ,
            "Exclude data disks"
        );

    public static final String ENABLE_OFFLINE_BACKUP_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1188" ,
            "Enable offline backup of non-VSS VMs"
        );

    public static final String CLUSTER_SHARED_VOLUMES_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1189" ,
            "Cluster shared volumes timeout"
        );

    public static final String LB_BTN_ADVANCED =
        BackupPolicyObject.translate (
            "JnBbpmWZ1190" ,
            "Advanced...|E"
        );

    /**
     * See EXCLUDE_SWAP_LABEL. Only the letter after the bar and the key differ.
     */
    public static final String EXCLUDE_SWAP_PAGING_FILES_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1191" ,
            "Exclude swap and paging files|W"
        );

    public static final String WIZ_VMWARE_RD_HEADER =
        BackupPolicyObject.translate (
            "JnBbpmWZ1192" ,
            "Snapshot client Option"
        );

    public static final String WIZ_VMWARE_RD_SUBHEADER =
        BackupPolicyObject.translate (
            "JnBbpmWZ1193",
            "Option to create a physical snapshot"
        );

    public static final String ENABLE_RD_SNAPSHOT_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1194" ,
            "Perform snapshot backups|M"
        );
    public static final String ENABLE_RD_RETAIN_SNAPSHOT_LABEL =
        BackupPolicyObject.translate (
            "JnBbpmWZ1195" ,
            "Retain snapshot for Instant Recovery or SLP management|R"
        );
     /**
      * These four field labels end in a colon and carry no bar or letter, unlike the other control
      * labels in this file.
      */
     public static final String  LB_JOIN =
        BackupPolicyObject.translate (
            "JnBbpmWZ1197",
            "Join:"
        );
     public static final String  LB_FIELD =
        BackupPolicyObject.translate (
            "JnBbpmWZ1198",
            "Field:"
        );
     public static final String  LB_OPERATOR =
        BackupPolicyObject.translate (
            "JnBbpmWZ1199",
            "Operator:"
        );
     public static final String  LB_VALUES =
        BackupPolicyObject.translate (
            "JnBbpmWZ1200",
            "Value(s):"
        );
     public static final String RULE_BUILDER_DLG_TITLE =
        BackupPolicyObject.translate (
            "JnBbpmRBTitl",
            "Query Builder"
        );
    /**
     * The \n splits the prompt into two lines, and the closing sentence names the Yes and No
     * choices. Keep both consistent with the buttons shown if the wording changes.
     */
    public static final String RULE_BUILDER_SWITCH_ADVANCED_MODE_CONFIMRATIONMSG =
         BackupPolicyObject.translate (
            "JnBbpmRBConM",
            "Advanced mode allows you to modify the query manually. You might not be able to switch to basic mode without deleting the query if the query has changes that cannot be understood by the basic mode.\nPress Yes to proceed, No to exit."
        );
    /**
     * The parentheses and the word "like" are literal text, not placeholders, so the string is
     * safe to display unformatted.
     */
    public static final String RULE_BUILDER_SWITCH_ADVANCED_MODE_ERROR =
        BackupPolicyObject.translate (
            "JnBbpmRBAdEm",
            "Error showing query in basic mode. There may be invalid characters in the query like (, ), or reserved keywords in the values which cannot be interpreted by the basic mode."
        );
    public static final String RULE_BUILDER_ADVANCED_MODE_TITLE =
        BackupPolicyObject.translate (
            "JnBbpmRBAdMt",
            "Advanced Mode"
        );
    /**
     * From here down, the names are column or field captions for virtual machine attributes. Each
     * has its own key, built as a 12-character string like the others.
     */
    public static final String VM_HOST_NAME =
        BackupPolicyObject.translate (
            "JnBbpmVMHost",
            "VM hostname"
        );
    public static final String VM_HOST_NAME_DEFAULT =
        BackupPolicyObject.translate (
            "JnBbpmVMHdef",
            "Hostname"
        );
   public static final String VM_IP_ADDRESS =
        BackupPolicyObject.translate (
            "JnBbpmIPADdr",
            "Ip Address"
        );
   public static final String VM_OPERATE_SYSTEM =
        BackupPolicyObject.translate (
            "JnBbpmOPSysc",
            "Operating System"
        );
    public static final String VM_HIGHLY_AVAILABLE =
        BackupPolicyObject.translate (
            "JnBbpmHaSysb",
            "Highly Availaible"
        );
     public static final String VM_DATA_STORE =
        BackupPolicyObject.translate (
            "JnBbpmDatSta",
            "DataStore"
        );
     public static final String VM_POWERED =
        BackupPolicyObject.translate (
            "JnBbpmVMPowe",
            "Powered"
        );
     public static final String VM_RDM_STATUS =
        BackupPolicyObject.translate (
            "JnBbpmVMRDst",
            "RDM Status"
        );
     public static final String VM_CHANGE_TRACKING =
        BackupPolicyObject.translate (
            "JnBbpmVMChst",
            "Change Tracking Status"
        );
     public static final String VM_CHANGE_TRACKING_SUPORT =
        BackupPolicyObject.translate (
            "JnBbpmVMchSp",
            "Change Tracking Support"
        );
     public static final String VM_DISPLAY_NAME =
        BackupPolicyObject.translate (
            "JnBbpmVMDSnm",
            "Display Name"
        );
          public static final String VM_DNS_NAME =
        BackupPolicyObject.translate (
            "JnBbpmVMDnsm",
            "Dns Name"
        );
          public static final String VM_TEMPALATE_NAME =
        BackupPolicyObject.translate (
            "JnBbpmVMDTem",
            "Template"
        );
          public static final String VM_RESOURCE_POOL =
        BackupPolicyObject.translate (
            "JnBbpmVMDTrP",
            "Resource Pool"
        );
          public static final String VM_ESX_HOST =
        BackupPolicyObject.translate (
            "JnBbpmVMEXhs",
            "ESX Host"
        );
        public static final String VM_DATA_CENTER =
        BackupPolicyObject.translate (
            "JnBbpmVMDTCn",
            "DataCenter"
        );
        public static final String VM_VIRTUAL_CENTER =
        BackupPolicyObject.translate (
            "JnBbpmVMVCNM",
            "Virtual Center Name"
        );
         public static final String VM_UUID =
        BackupPolicyObject.translate (
            "JnBbpmVMUUid",
            "UUID"
        );

         /**
          * BIOS UUID and Instance UUID are distinct entries from VM_UUID above, each with its own
          * key.
          */
         public static final String VM_BIOS_UUID =
        BackupPolicyObject.translate (
            "JnBbpmVMBIid",
            "BIOS UUID"
        );
         public static final String VM_INSTANCE_UUID =
        BackupPolicyObject.translate (
            "JnBbpmVMINid",
            "Instance UUID"
        );
}
