/*
 * Declares only public static final String fields, each holding the text its
 * translateDefaultBundle call returns. These calls are method calls, not compile-time constants,
 * so each runs once when the interface is initialized. The field keeps that text for as long as
 * the class stays loaded, and a later change to the bundle is not picked up. Most keys are the
 * shared prefix plus the field name without its underscores, but not every one, so copy a key from
 * its line rather than derive it.
 */
package vrts.nbu.admin.icache;

import vrts.common.utilities.ResourceTranslator;

/**
 * Texts of the data layer: error messages, labels and formats ({0}, {1} are filled by
 * Util.format). Each is looked up in the default bundle by its key, with the English text as
 * the default.
 */
public interface LocalizedConstants {

    /**
     * The bundles are searched by the key string, not by the field name; renaming the field
     * changes nothing for translators, but changing the key does.
     */
    public static final String ERRMSG_COMM_ERROR = ResourceTranslator.translateDefaultBundle("JnBiccERRMSGCOMMERROR",
            "Could not communicate with the server.");

    /**
     * Has no slot, so it can't carry a status or cause; use ERR_Exception_Occurred_Check_Log or an
     * FMT_ text when one must be shown.
     */
    public static final String ERRORMSG_DEFAULT = ResourceTranslator.translateDefaultBundle("JnBiccERRORMSGDEFAULT",
            "The operation failed. See the log for details.");

    /**
     * Ends in ": " with no placeholder, so the detail is appended by concatenation; appending "bad
     * window" gives "Error with the schedule: bad window".
     */
    public static final String ERROR_WITH_SCHEDULE = ResourceTranslator.translateDefaultBundle("JnBiccERRORWITHSCHEDULE",
            "Error with the schedule: ");

    public static final String ERRMSG_POLICY_SCHEDULES_STR = ResourceTranslator.translateDefaultBundle("JnBiccERRMSGPOLICYSCHEDULESSTR",
            "schedules");

    public static final String ERRMSG_POLICY_UNEXPECTED_FORMAT = ResourceTranslator.translateDefaultBundle("JnBiccERRMSGPOLICYUNEXPECTEDFORMAT",
            "Unexpected format in the {0} output, {1}: {2}");

    public static final String ERRORMSG_TPFORMAT_WARNING = ResourceTranslator.translateDefaultBundle("JnBiccERRORMSGTPFORMATWARNING",
            "Warnings reported while formatting the media:");

    /**
     * Short status text with no placeholder, shown as it is.
     */
    public static final String ST_No_Change = ResourceTranslator.translateDefaultBundle("JnBiccSTNoChange",
            "No change");

    /**
     * Like the other ERRORMSG_INVALID_ texts, a full sentence with no slot, so it can't name the
     * bad value; a caller that wants to show the value must append it.
     */
    public static final String ERRORMSG_INVALID_INPUT = ResourceTranslator.translateDefaultBundle("JnBiccERRORMSGINVALIDINPUT",
            "The input is not valid.");

    public static final String ERRMSG_POLICY_POLICY_ATTRIBUTES_STR = ResourceTranslator.translateDefaultBundle("JnBiccERRMSGPOLICYPOLICYATTRIBUTESSTR",
            "policy attributes");

    public static final String ERRORMSG_INVALID_VOLUME_GROUP = ResourceTranslator.translateDefaultBundle("JnBiccERRORMSGINVALIDVOLUMEGROUP",
            "The volume group name is not valid.");

    public static final String LB_All = ResourceTranslator.translateDefaultBundle("JnBiccLBAll",
            "All");

    /**
     * Two slots: as the English reads, {0} names the output and {1} the element that was not
     * found.
     */
    public static final String ERRMSG_POLICY_ELEMENT_NOT_FOUND = ResourceTranslator.translateDefaultBundle("JnBiccERRMSGPOLICYELEMENTNOTFOUND",
            "An expected element was not found in the {0} output: {1}");

    /**
     * Three slots, with {1} (the kind of line) sitting between the output name and the detail in
     * the English.
     */
    public static final String ERRMSG_POLICY_MISSING_OUTPUT_LINE = ResourceTranslator.translateDefaultBundle("JnBiccERRMSGPOLICYMISSINGOUTPUTLINE",
            "The {0} output has no {1} line where expected: {2}");

    /**
     * A fixed sentence, suited to a check that runs before any server call, as no status or host
     * name can be filled in.
     */
    public static final String ERRORMSG_BLANK_HOSTNAME = ResourceTranslator.translateDefaultBundle("JnBiccERRORMSGBLANKHOSTNAME",
            "The host name cannot be blank.");

    public static final String ERRORMSG_HOSTSESSION_INIT_FAILED = ResourceTranslator.translateDefaultBundle("JnBiccERRORMSGHOSTSESSIONINITFAILED",
            "Could not open a session with the server.");

    public static final String ERRORMSG_INVALID_MEDIA_ID_PREFIX = ResourceTranslator.translateDefaultBundle("JnBiccERRORMSGINVALIDMEDIAIDPREFIX",
            "The media ID prefix is not valid.");

    public static final String ERRORMSG_INVALID_ROBOTHOST = ResourceTranslator.translateDefaultBundle("JnBiccERRORMSGINVALIDROBOTHOST",
            "The robot control host is not valid.");

    public static final String ERRORMSG_INVALID_ROBOTNUMBER = ResourceTranslator.translateDefaultBundle("JnBiccERRORMSGINVALIDROBOTNUMBER",
            "The robot number is not valid.");

    public static final String ERRORMSG_INVALID_ROBOTTYPE = ResourceTranslator.translateDefaultBundle("JnBiccERRORMSGINVALIDROBOTTYPE",
            "The robot type is not valid.");

    /**
     * Close in meaning to ERRORMSG_DEFAULT but under its own key, so the two can be translated
     * differently.
     */
    public static final String ERR_Exception_Occurred_Check_Log = ResourceTranslator.translateDefaultBundle("JnBiccERRExceptionOccurredCheckLog",
            "An unexpected error occurred. See the log for details.");

    /**
     * LBc_Unknown, LB_Unknown and ST_Unknown share the English "Unknown" but have separate keys,
     * so a locale may word them differently; pick the one of the caller's prefix group, not by the
     * text.
     */
    public static final String LBc_Backup = ResourceTranslator.translateDefaultBundle("JnBiccLBcBackup",
            "Backup");

    public static final String LBc_Unknown = ResourceTranslator.translateDefaultBundle("JnBiccLBcUnknown",
            "Unknown");

    public static final String ST_Operation_complete = ResourceTranslator.translateDefaultBundle("JnBiccSTOperationcomplete",
            "Operation complete.");

    /**
     * Every ERR_Retrieving_ text ends in ": " and, like ERROR_WITH_SCHEDULE, expects the error
     * detail to be appended after it.
     */
    public static final String ERR_Retrieving_Folder_Hierarchy = ResourceTranslator.translateDefaultBundle("JnBiccERRRetrievingFolderHierarchy",
            "Error retrieving the folder hierarchy: ");

    public static final String ERR_Retrieving_Resource_Pools = ResourceTranslator.translateDefaultBundle("JnBiccERRRetrievingResourcePools",
            "Error retrieving the resource pools: ");

    public static final String ERRMSG_POLICY_CLIENTS_STR = ResourceTranslator.translateDefaultBundle("JnBiccERRMSGPOLICYCLIENTSSTR",
            "clients");

    public static final String ERRMSG_POLICY_EXPECTING_BOOLEAN = ResourceTranslator.translateDefaultBundle("JnBiccERRMSGPOLICYEXPECTINGBOOLEAN",
            "expecting a boolean value");

    public static final String ERRMSG_POLICY_EXPECTING_NUMBER = ResourceTranslator.translateDefaultBundle("JnBiccERRMSGPOLICYEXPECTINGNUMBER",
            "expecting a number");

    public static final String ERRMSG_POLICY_POLICIES_STR = ResourceTranslator.translateDefaultBundle("JnBiccERRMSGPOLICYPOLICIESSTR",
            "policies");

    /**
     * {1} stands where a line number reads in the English, after "at line".
     */
    public static final String ERRMSG_POLICY_UNEXPECTED_EOS = ResourceTranslator.translateDefaultBundle("JnBiccERRMSGPOLICYUNEXPECTEDEOS",
            "The {0} output ended unexpectedly at line {1}.");

    /**
     * The slots appear out of order, with {1} before {0}. Example: {0}="policies", {1}="ZZ",
     * {2}="ZZ 1 2" gives "Unknown line type ZZ in the policies output: ZZ 1 2". Arguments go by
     * index, not by their place in the text.
     */
    public static final String ERRMSG_POLICY_UNKNOWN_PREFIX = ResourceTranslator.translateDefaultBundle("JnBiccERRMSGPOLICYUNKNOWNPREFIX",
            "Unknown line type {1} in the {0} output: {2}");

    /**
     * A sentence without a slot; the tag that failed is not part of the text.
     */
    public static final String ERRORMSG_INVALID_BARCODE_RULE_TAG = ResourceTranslator.translateDefaultBundle("JnBiccERRORMSGINVALIDBARCODERULETAG",
            "The barcode tag is not valid.");

    public static final String ERRORMSG_MISSING_ROBOT = ResourceTranslator.translateDefaultBundle("JnBiccERRORMSGMISSINGROBOT",
            "A robot must be specified.");

    public static final String ERRORMSG_VMLIST_FAILED = ResourceTranslator.translateDefaultBundle("JnBiccERRORMSGVMLISTFAILED",
            "Could not retrieve the list of virtual machines.");

    /**
     * The status goes inside the parentheses; {0}=3 gives "... information (status 3)."
     */
    public static final String ERR_VCloudServer_Info_Unexpected = ResourceTranslator.translateDefaultBundle("JnBiccERRVCloudServerInfoUnexpected",
            "Unexpected reply while retrieving the vCloud server information (status {0}).");

    /**
     * The key stops short of the field name's last word, an exception to the usual name-to-key
     * pattern.
     */
    public static final String FMT_The_version_of_NetBackup = ResourceTranslator.translateDefaultBundle("JnBiccFMTTheversionof",
            "The software version on host {0} is too old for this operation.");

    public static final String LB_SS_DEstination_Snapshot = ResourceTranslator.translateDefaultBundle("JnBiccLBSSDEstinationSnapshot",
            "Snapshot");

    public static final String LB_Unknown = ResourceTranslator.translateDefaultBundle("JnBiccLBUnknown",
            "Unknown");

    /**
     * LBc_Active_State and LBc_Not_Active_State form a pair of opposite state labels and share no
     * key.
     */
    public static final String LBc_Active_State = ResourceTranslator.translateDefaultBundle("JnBiccLBcActiveState",
            "Active");

    public static final String LBc_Not_Active_State = ResourceTranslator.translateDefaultBundle("JnBiccLBcNotActiveState",
            "Not active");

    /**
     * Close in meaning to ERRMSG_COMM_ERROR and ERRORMSG_SERVER_DOWN, but each has its own key and
     * wording.
     */
    public static final String ST_Server_connection_failed = ResourceTranslator.translateDefaultBundle("JnBiccSTServerconnectionfailed",
            "The connection to the server failed.");

    public static final String ST_Unknown = ResourceTranslator.translateDefaultBundle("JnBiccSTUnknown",
            "Unknown");

    public static final String ERR_Retrieving_Data_Stores = ResourceTranslator.translateDefaultBundle("JnBiccERRRetrievingDataStores",
            "Error retrieving the datastores: ");

    public static final String ERR_Retrieving_Search_Result_List = ResourceTranslator.translateDefaultBundle("JnBiccERRRetrievingSearchResultList",
            "Error retrieving the search results: ");

    public static final String ERR_Retrieving_VCloudServer_Info = ResourceTranslator.translateDefaultBundle("JnBiccERRRetrievingVCloudServerInfo",
            "Error retrieving the vCloud server information: ");

    public static final String ERR_Retrieving_VM_List = ResourceTranslator.translateDefaultBundle("JnBiccERRRetrievingVMList",
            "Error retrieving the list of virtual machines: ");

    /**
     * The "\n" before {0} puts whatever fills it on a new line. For example, {0}="c1\nc2" gives
     * three lines: the sentence, then c1, then c2.
     */
    public static final String ERRMSG_FTCLIENT_DELETION_FAILED = ResourceTranslator.translateDefaultBundle("JnBiccERRMSGFTCLIENTDELETIONFAILED",
            "Could not delete the following SAN clients:\n{0}");

    /**
     * As the English reads, {0} is the server and {1} the reason; the DEACTIVATE and PIPELIMIT
     * texts below use the same two slots in the same order.
     */
    public static final String ERRMSG_FTSERVER_ACTIVATE_FAILED = ResourceTranslator.translateDefaultBundle("JnBiccERRMSGFTSERVERACTIVATEFAILED",
            "Could not activate Fibre Transport server {0}: {1}");

    public static final String ERRMSG_FTSERVER_DEACTIVATE_FAILED = ResourceTranslator.translateDefaultBundle("JnBiccERRMSGFTSERVERDEACTIVATEFAILED",
            "Could not deactivate Fibre Transport server {0}: {1}");

    public static final String ERRMSG_FTSERVER_PIPELIMIT = ResourceTranslator.translateDefaultBundle("JnBiccERRMSGFTSERVERPIPELIMIT",
            "Could not set the connection limit of Fibre Transport server {0}: {1}");

    /**
     * Same English as FMT_ErrStat but with its own key, so the two may be translated differently.
     * Example: {0}="Timed out", {1}=5 gives "Timed out (status 5)".
     */
    public static final String ERRMSG_NBSL_ERR_APPEND_FMT = ResourceTranslator.translateDefaultBundle("JnBiccERRMSGNBSLERRAPPENDFMT",
            "{0} (status {1})");

    public static final String ERRMSG_NBSL_TIMEOUT = ResourceTranslator.translateDefaultBundle("JnBiccERRMSGNBSLTIMEOUT",
            "The request to the server timed out.");

    /**
     * The ERRMSG_OBJSVC_ texts each put a host name in {0}.
     */
    public static final String ERRMSG_OBJSVC_ACCESS_DENIED = ResourceTranslator.translateDefaultBundle("JnBiccERRMSGOBJSVCACCESSDENIED",
            "Access to the services on {0} was denied.");

    public static final String ERRMSG_OBJSVC_CONN = ResourceTranslator.translateDefaultBundle("JnBiccERRMSGOBJSVCCONN",
            "Could not connect to the services on {0}.");

    public static final String ERRMSG_OBJSVC_CONN_TIMEOUT = ResourceTranslator.translateDefaultBundle("JnBiccERRMSGOBJSVCCONNTIMEOUT",
            "The connection to the services on {0} timed out.");

    /**
     * Two slots that may hold different names: {0} sits in the first sentence and {1} in the
     * second.
     */
    public static final String ERRMSG_OBJSVC_NO_SRV_IN_BPCONF = ResourceTranslator.translateDefaultBundle("JnBiccERRMSGOBJSVCNOSRVINBPCONF",
            "Host {0} is not known to the server. Add {1} to the server list of the server.");

    public static final String ERRMSG_POLICY_BACKUP_SELECTIONS_STR = ResourceTranslator.translateDefaultBundle("JnBiccERRMSGPOLICYBACKUPSELECTIONSSTR",
            "backup selections");

    /**
     * The names go in {0} before the colon and the details in {1}, which starts on its own line
     * after the "\n".
     */
    public static final String ERRMSG_SS_DELETION_FAILED = ResourceTranslator.translateDefaultBundle("JnBiccERRMSGSSDELETIONFAILED",
            "Could not delete the storage lifecycle policies {0}:\n{1}");

    public static final String ERRORMSG_NO_HOST = ResourceTranslator.translateDefaultBundle("JnBiccERRORMSGNOHOST",
            "No host was specified.");

    /**
     * A fixed sentence for a reply that carried no data, with no status slot.
     */
    public static final String ERRORMSG_NULL_DATA_FETCHED = ResourceTranslator.translateDefaultBundle("JnBiccERRORMSGNULLDATAFETCHED",
            "The server returned no data.");

    /**
     * The status goes in {0} inside the parentheses, as in
     * FMT_Unable_to_retrieve_data_errorcodeArg.
     */
    public static final String ERRORMSG_PROXY_DIRECTORY_FAILED = ResourceTranslator.translateDefaultBundle("JnBiccERRORMSGPROXYDIRECTORYFAILED",
            "Could not retrieve the proxy directory (status {0}).");

    public static final String ERRORMSG_UNKNOWN = ResourceTranslator.translateDefaultBundle("JnBiccERRORMSGUNKNOWN",
            "An unknown error occurred.");

    /**
     * {0} takes a version, placed after "a host of version".
     */
    public static final String ERROR_Properties_Invalid = ResourceTranslator.translateDefaultBundle("JnBiccERRORPropertiesInvalid",
            "The properties cannot be shown for a host of version {0}.");

    /**
     * Like ERRMSG_FTCLIENT_DELETION_FAILED, this starts {0} on a new line after the "\n".
     */
    public static final String FMT_DELETE_VMSERVER_FAILED = ResourceTranslator.translateDefaultBundle("JnBiccFMTDELETEVMSERVERFAILED",
            "Could not delete the following virtual machine servers:\n{0}");

    /**
     * FMT_The_Global_Device_Database_for and FMT_Warning_Global_Database_Mismatch each take the
     * host in {0}, but they are worded as an error and as a warning respectively.
     */
    public static final String FMT_The_Global_Device_Database_for = ResourceTranslator.translateDefaultBundle("JnBiccFMTTheGlobalDeviceDatabasefor",
            "The global device database for host {0} differs from the one of the server.");

    /**
     * {0} takes the host name; the sentence ends right after it.
     */
    public static final String FMT_There_are_no_devices_defined = ResourceTranslator.translateDefaultBundle("JnBiccFMTTherearenodevicesdefined",
            "There are no devices configured on host {0}.");

    public static final String FMT_Unable_to_retrieve_data_errorcodeArg = ResourceTranslator.translateDefaultBundle("JnBiccFMTUnabletoretrievedataerrorcodeArg",
            "Unable to retrieve the data (status {0}).");

    public static final String FMT_Warning_Global_Database_Mismatch = ResourceTranslator.translateDefaultBundle("JnBiccFMTWarningGlobalDatabaseMismatch",
            "Warning: the global device database host of {0} does not match the one of the server.");

    public static final String FMT_could_not_connection_to_vmd = ResourceTranslator.translateDefaultBundle("JnBiccFMTcouldnotconnectiontovmd",
            "Could not connect to the media manager service on {0}.");

    public static final String LB_CapacityManaged = ResourceTranslator.translateDefaultBundle("JnBiccLBCapacityManaged",
            "Capacity managed");

    /**
     * A separator with a trailing space for joining two sentences: "A" + LB_DOT + "B" gives "A.
     * B".
     */
    public static final String LB_DOT = ResourceTranslator.translateDefaultBundle("JnBiccLBDOT",
            ". ");

    public static final String LB_Expire_After_Copy = ResourceTranslator.translateDefaultBundle("JnBiccLBExpireAfterCopy",
            "Expire after copy");

    /**
     * The four LB_FT_ texts are one-word choices, each under its own key.
     */
    public static final String LB_FT_Always = ResourceTranslator.translateDefaultBundle("JnBiccLBFTAlways",
            "Always");

    public static final String LB_FT_Fail = ResourceTranslator.translateDefaultBundle("JnBiccLBFTFail",
            "Fail");

    public static final String LB_FT_Never = ResourceTranslator.translateDefaultBundle("JnBiccLBFTNever",
            "Never");

    public static final String LB_FT_Preferred = ResourceTranslator.translateDefaultBundle("JnBiccLBFTPreferred",
            "Preferred");

    /**
     * LB_Fixed and the retention labels below are short labels with no slots.
     */
    public static final String LB_Fixed = ResourceTranslator.translateDefaultBundle("JnBiccLBFixed",
            "Fixed");

    public static final String LB_Maximum_Snapshot_Limit = ResourceTranslator.translateDefaultBundle("JnBiccLBMaximumSnapshotLimit",
            "Maximum snapshot limit");

    public static final String LB_Mirror_Retention = ResourceTranslator.translateDefaultBundle("JnBiccLBMirrorRetention",
            "Mirror");

    public static final String LB_SS_DEstination_SnapshotReplica = ResourceTranslator.translateDefaultBundle("JnBiccLBSSDEstinationSnapshotReplica",
            "Snapshot replication");

    public static final String LB_SS_Destination_Import = ResourceTranslator.translateDefaultBundle("JnBiccLBSSDestinationImport",
            "Import");

    /**
     * Wraps a value in parentheses: {0}="Disk" gives "(Disk)"; a locale may use other brackets
     * around the same slot.
     */
    public static final String LB_SU_Type_Parens = ResourceTranslator.translateDefaultBundle("JnBiccLBSUTypeParens",
            "({0})");

    /**
     * LB_Service and ST_Service have the same English text but separate keys, so the two may be
     * translated differently.
     */
    public static final String LB_Service = ResourceTranslator.translateDefaultBundle("JnBiccLBService",
            "Service");

    public static final String LB_Target_Retention = ResourceTranslator.translateDefaultBundle("JnBiccLBTargetRetention",
            "Target retention");

    public static final String LB_VM_CENTER = ResourceTranslator.translateDefaultBundle("JnBiccLBVMCENTER",
            "VMware vCenter server");

    public static final String LB_VM_ESX = ResourceTranslator.translateDefaultBundle("JnBiccLBVMESX",
            "VMware ESX server");

    public static final String LB_VM_RESTORE_ESX = ResourceTranslator.translateDefaultBundle("JnBiccLBVMRESTOREESX",
            "VMware restore ESX server");

    public static final String LB_VM_VCLOUD_DIRECTOR = ResourceTranslator.translateDefaultBundle("JnBiccLBVMVCLOUDDIRECTOR",
            "VMware vCloud Director server");

    /**
     * The LBc_ texts here are single labels with no slots, shown as they are.
     */
    public static final String LBc_Backup_from_snapshot = ResourceTranslator.translateDefaultBundle("JnBiccLBcBackupfromsnapshot",
            "Backup from snapshot");

    public static final String LBc_Closed = ResourceTranslator.translateDefaultBundle("JnBiccLBcClosed",
            "Closed");

    public static final String LBc_Disabled_State = ResourceTranslator.translateDefaultBundle("JnBiccLBcDisabledState",
            "Disabled");

    public static final String LBc_Discovery_InProgress_State = ResourceTranslator.translateDefaultBundle("JnBiccLBcDiscoveryInProgressState",
            "Discovery in progress");

    public static final String LBc_Duplication = ResourceTranslator.translateDefaultBundle("JnBiccLBcDuplication",
            "Duplication");

    public static final String LBc_FTMissing_Device_State = ResourceTranslator.translateDefaultBundle("JnBiccLBcFTMissingDeviceState",
            "Device missing");

    public static final String LBc_Index_from_snapshot = ResourceTranslator.translateDefaultBundle("JnBiccLBcIndexfromsnapshot",
            "Index from snapshot");

    public static final String LBc_Replication = ResourceTranslator.translateDefaultBundle("JnBiccLBcReplication",
            "Replication");

    public static final String LBc_Restore = ResourceTranslator.translateDefaultBundle("JnBiccLBcRestore",
            "Restore");

    /**
     * This run of ST_ texts consists of one- or two-word labels with no slots.
     */
    public static final String ST_Admin_Access = ResourceTranslator.translateDefaultBundle("JnBiccSTAdminAccess",
            "Admin access");

    public static final String ST_Browse = ResourceTranslator.translateDefaultBundle("JnBiccSTBrowse",
            "Browse");

    public static final String ST_Configure = ResourceTranslator.translateDefaultBundle("JnBiccSTConfigure",
            "Configure");

    public static final String ST_DB_Agent = ResourceTranslator.translateDefaultBundle("JnBiccSTDBAgent",
            "Database agent");

    public static final String ST_Deassign = ResourceTranslator.translateDefaultBundle("JnBiccSTDeassign",
            "Deassign");

    public static final String ST_Down = ResourceTranslator.translateDefaultBundle("JnBiccSTDown",
            "Down");

    public static final String ST_Expire = ResourceTranslator.translateDefaultBundle("JnBiccSTExpire",
            "Expire");

    public static final String ST_List = ResourceTranslator.translateDefaultBundle("JnBiccSTList",
            "List");

    public static final String ST_Operate = ResourceTranslator.translateDefaultBundle("JnBiccSTOperate",
            "Operate");

    public static final String ST_Read = ResourceTranslator.translateDefaultBundle("JnBiccSTRead",
            "Read");

    public static final String ST_Read_Config = ResourceTranslator.translateDefaultBundle("JnBiccSTReadConfig",
            "Read configuration");

    public static final String ST_Set_Config = ResourceTranslator.translateDefaultBundle("JnBiccSTSetConfig",
            "Set configuration");

    public static final String ST_Storage_Service = ResourceTranslator.translateDefaultBundle("JnBiccSTStorageService",
            "Storage lifecycle policy");

    public static final String ST_Up = ResourceTranslator.translateDefaultBundle("JnBiccSTUp",
            "Up");

    public static final String ST_UpdateDatabase = ResourceTranslator.translateDefaultBundle("JnBiccSTUpdateDatabase",
            "Update database");

    /**
     * Like the other ERR_Retrieving_ texts, ends in ": " so that the error detail can be appended
     * after it.
     */
    public static final String ERR_Retrieving_Data_Stores_Hierarchy = ResourceTranslator.translateDefaultBundle("JnBiccERRRetrievingDataStoresHierarchy",
            "Error retrieving the datastore hierarchy: ");

    public static final String ERR_Retrieving_Network_Options = ResourceTranslator.translateDefaultBundle("JnBiccERRRetrievingNetworkOptions",
            "Error retrieving the network options: ");

    public static final String ERR_Retrieving_Proxy_FileSystem_List = ResourceTranslator.translateDefaultBundle("JnBiccERRRetrievingProxyFileSystemList",
            "Error retrieving the proxy file systems: ");

    public static final String ERR_Retrieving_Proxy_Servers = ResourceTranslator.translateDefaultBundle("JnBiccERRRetrievingProxyServers",
            "Error retrieving the proxy servers: ");

    public static final String ERR_Retrieving_VCESX_Servers = ResourceTranslator.translateDefaultBundle("JnBiccERRRetrievingVCESXServers",
            "Error retrieving the vCenter and ESX servers: ");

    public static final String ERR_Retrieving_VC_Hierarchy = ResourceTranslator.translateDefaultBundle("JnBiccERRRetrievingVCHierarchy",
            "Error retrieving the vCenter hierarchy: ");

    public static final String ERRORMSG_INVALID_NVOLUMES = ResourceTranslator.translateDefaultBundle("JnBiccERRORMSGINVALIDNVOLUMES",
            "The number of volumes is not valid.");

    /**
     * Two slots. Example: {0}="A00001", {1}="Volume in use" gives "Media A00001: Volume in use".
     */
    public static final String FMT_Media_error = ResourceTranslator.translateDefaultBundle("JnBiccFMTMediaerror",
            "Media {0}: {1}");

    public static final String ERRORMSG_SERVER_DOWN = ResourceTranslator.translateDefaultBundle("JnBiccERRORMSGSERVERDOWN",
            "The server is not responding.");

    public static final String ERRORMSG_INVALID_ROBOT = ResourceTranslator.translateDefaultBundle("JnBiccERRORMSGINVALIDROBOT",
            "The robot is not valid.");

    public static final String ST_Media_status = ResourceTranslator.translateDefaultBundle("JnBiccSTMediastatus",
            "Media status");

    public static final String ERRORMSG_INVALID_FIRST_MEDIA_ID = ResourceTranslator.translateDefaultBundle("JnBiccERRORMSGINVALIDFIRSTMEDIAID",
            "The first media ID is not valid.");

    public static final String ST_In_media_drive = ResourceTranslator.translateDefaultBundle("JnBiccSTInmediadrive",
            "In a drive");

    /**
     * A fixed sentence with no slot, so it can't name the volumes or robots involved.
     */
    public static final String ST_Selected_volumes_are_not = ResourceTranslator.translateDefaultBundle("JnBiccSTSelectedvolumesarenot",
            "The selected volumes are not all in the same robot.");

    /**
     * Title case and a numbered key keep this apart from any other "any available" text.
     */
    public static final String ANY_AVAILABLE_STRING1 = ResourceTranslator.translateDefaultBundle("JnBiccANYAVAILABLESTRING1",
            "Any Available");

    public static final String ERRMSG_SNAP_SELECT_METHOD_UNEXPECTED = ResourceTranslator.translateDefaultBundle("JnBiccERRMSGSNAPSELECTMETHODUNEXPECTED",
            "Unexpected reply while selecting the snapshot method.");

    public static final String ERRORMSG_MISSING_MEDIA_ID = ResourceTranslator.translateDefaultBundle("JnBiccERRORMSGMISSINGMEDIAID",
            "A media ID must be specified.");

    /**
     * "{0} {1}" has only a space between the slots. Example: {0}="CAP" (ST_CAP) and {1}="2" give
     * "CAP 2 is unavailable."
     */
    public static final String FMT_Access_Port_is_unavailable = ResourceTranslator.translateDefaultBundle("JnBiccFMTAccessPortisunavailable",
            "{0} {1} is unavailable.");

    /**
     * Same shape as FMT_ErrStat, but the status is labelled as a media manager status.
     */
    public static final String FMT_MMErrStat = ResourceTranslator.translateDefaultBundle("JnBiccFMTMMErrStat",
            "{0} (media manager status {1})");

    /**
     * ST_CAP and ST_MAP are short words that fit the {0} slot of the FMT_Access_Port_ texts.
     */
    public static final String ST_CAP = ResourceTranslator.translateDefaultBundle("JnBiccSTCAP",
            "CAP");

    public static final String ST_Eject_successful = ResourceTranslator.translateDefaultBundle("JnBiccSTEjectsuccessful",
            "Eject successful");

    public static final String ST_In_transit = ResourceTranslator.translateDefaultBundle("JnBiccSTIntransit",
            "In transit");

    /**
     * The ST_Library_ texts are full labels that include their own "Library status" or "Library
     * state" wording.
     */
    public static final String ST_Library_status_unknown_status = ResourceTranslator.translateDefaultBundle("JnBiccSTLibrarystatusunknownstatus",
            "Library status unknown");

    public static final String ST_MAP = ResourceTranslator.translateDefaultBundle("JnBiccSTMAP",
            "MAP");

    public static final String ST_Media_eject_in_progress = ResourceTranslator.translateDefaultBundle("JnBiccSTMediaejectinprogress",
            "Eject in progress");

    public static final String ST_Robot_busy = ResourceTranslator.translateDefaultBundle("JnBiccSTRobotbusy",
            "Robot busy");

    public static final String ST_Robot_hardware_error = ResourceTranslator.translateDefaultBundle("JnBiccSTRobothardwareerror",
            "Robot hardware error");

    public static final String ST_Volume_in_use = ResourceTranslator.translateDefaultBundle("JnBiccSTVolumeinuse",
            "Volume in use");

    public static final String ST_Volume_not_in_library = ResourceTranslator.translateDefaultBundle("JnBiccSTVolumenotinlibrary",
            "Volume not in the library");


    /**
     * The CH_ texts are title-case labels, unlike the sentence-case labels elsewhere.
     */
    public static final String CH_DeviceHost = ResourceTranslator.translateDefaultBundle("JnBiccCHDeviceHost",
            "Device Host");

    public static final String CH_Drive = ResourceTranslator.translateDefaultBundle("JnBiccCHDrive",
            "Drive");

    public static final String CH_Storage_Unit = ResourceTranslator.translateDefaultBundle("JnBiccCHStorageUnit",
            "Storage Unit");

    public static final String CH_Volume_Group = ResourceTranslator.translateDefaultBundle("JnBiccCHVolumeGroup",
            "Volume Group");

    public static final String CH_Volume_Pool = ResourceTranslator.translateDefaultBundle("JnBiccCHVolumePool",
            "Volume Pool");

    /**
     * Each ERRMSG_SNAP_ text is a fixed sentence with no slot, so it carries no status or detail.
     */
    public static final String ERRMSG_SNAP_CLIENT_CONFIG_UNEXPECTED = ResourceTranslator.translateDefaultBundle("JnBiccERRMSGSNAPCLIENTCONFIGUNEXPECTED",
            "Unexpected reply while reading the snapshot configuration of the client.");

    public static final String ERRMSG_SNAP_CLIENT_METHOD_UNEXPECTED = ResourceTranslator.translateDefaultBundle("JnBiccERRMSGSNAPCLIENTMETHODUNEXPECTED",
            "Unexpected reply while reading the snapshot methods of the client.");

    public static final String ERRMSG_SNAP_CREATE_MIRROR_UNEXPECTED = ResourceTranslator.translateDefaultBundle("JnBiccERRMSGSNAPCREATEMIRRORUNEXPECTED",
            "Unexpected reply while creating the mirror.");

    public static final String ERRMSG_SNAP_SERVER_CONFIG_UNEXPECTED = ResourceTranslator.translateDefaultBundle("JnBiccERRMSGSNAPSERVERCONFIGUNEXPECTED",
            "Unexpected reply while reading the snapshot configuration of the server.");

    public static final String ERRMSG_SNAP_SERVER_METHOD_UNEXPECTED = ResourceTranslator.translateDefaultBundle("JnBiccERRMSGSNAPSERVERMETHODUNEXPECTED",
            "Unexpected reply while reading the snapshot methods of the server.");

    public static final String ERRMSG_SNAP_VALIDATE_POLICY_UNEXPECTED = ResourceTranslator.translateDefaultBundle("JnBiccERRMSGSNAPVALIDATEPOLICYUNEXPECTED",
            "Unexpected reply while validating the policy for snapshots.");

    /**
     * Like the other ERRORMSG_ validation texts, a sentence with no slot.
     */
    public static final String ERRORMSG_BLANK_PARTNER_ID = ResourceTranslator.translateDefaultBundle("JnBiccERRORMSGBLANKPARTNERID",
            "The partner ID cannot be blank.");

    public static final String ERRORMSG_DELETE_BARCODE_RULE_TAG = ResourceTranslator.translateDefaultBundle("JnBiccERRORMSGDELETEBARCODERULETAG",
            "The barcode rule cannot be deleted.");

    public static final String ERRORMSG_DEV_SYNC_FAILED = ResourceTranslator.translateDefaultBundle("JnBiccERRORMSGDEVSYNCFAILED",
            "Could not synchronize the device configuration.");

    public static final String ERRORMSG_DQTS_UNAUTHORIZED = ResourceTranslator.translateDefaultBundle("JnBiccERRORMSGDQTSUNAUTHORIZED",
            "You are not authorized to run the device qualification tests.");

    public static final String ERRORMSG_EMM_DEV_LIST_FETCH_FAILED = ResourceTranslator.translateDefaultBundle("JnBiccERRORMSGEMMDEVLISTFETCHFAILED",
            "Could not retrieve the device list.");

    public static final String ERRORMSG_INVALID_CLEANING_COUNT = ResourceTranslator.translateDefaultBundle("JnBiccERRORMSGINVALIDCLEANINGCOUNT",
            "The cleaning count is not valid.");

    public static final String ERRORMSG_INVALID_MEDIA_ID = ResourceTranslator.translateDefaultBundle("JnBiccERRORMSGINVALIDMEDIAID",
            "The media ID is not valid.");

    public static final String ERRORMSG_INVALID_MEDIA_ID_LENGTH = ResourceTranslator.translateDefaultBundle("JnBiccERRORMSGINVALIDMEDIAIDLENGTH",
            "The media ID is too long.");

    public static final String ERRORMSG_INVALID_MEDIA_ID_STYLE = ResourceTranslator.translateDefaultBundle("JnBiccERRORMSGINVALIDMEDIAIDSTYLE",
            "The media ID style is not valid.");

    public static final String ERRORMSG_INVALID_VOLUME_DESCRIPTION_LENGTH = ResourceTranslator.translateDefaultBundle("JnBiccERRORMSGINVALIDVOLUMEDESCRIPTIONLENGTH",
            "The volume description is too long.");

    public static final String ERRORMSG_MISSING_DEVICE_HOST = ResourceTranslator.translateDefaultBundle("JnBiccERRORMSGMISSINGDEVICEHOST",
            "A device host must be specified.");

    public static final String ERRORMSG_MISSING_MEDIATYPE = ResourceTranslator.translateDefaultBundle("JnBiccERRORMSGMISSINGMEDIATYPE",
            "A media type must be specified.");

    public static final String ERRORMSG_MISSING_MEDIA_MANAGER = ResourceTranslator.translateDefaultBundle("JnBiccERRORMSGMISSINGMEDIAMANAGER",
            "A media manager host must be specified.");

    /**
     * Same two slots as FMT_Access_Port_is_unavailable. {0}="MAP" and {1}="1" give "MAP 1 is in
     * inject mode."
     */
    public static final String FMT_Access_Port_is_in_inject_mode = ResourceTranslator.translateDefaultBundle("JnBiccFMTAccessPortisininjectmode",
            "{0} {1} is in inject mode.");

    public static final String FMT_Access_Port_is_offline_and_unavailable = ResourceTranslator.translateDefaultBundle("JnBiccFMTAccessPortisofflineandunavailable",
            "{0} {1} is offline and unavailable.");

    /**
     * Same English as ERRMSG_NBSL_ERR_APPEND_FMT: {0}="Failed", {1}=96 gives "Failed (status 96)".
     */
    public static final String FMT_ErrStat = ResourceTranslator.translateDefaultBundle("JnBiccFMTErrStat",
            "{0} (status {1})");

    /**
     * {0} takes the host name, placed right after "selected host".
     */
    public static final String FMT_The_version_of_the_selected_host = ResourceTranslator.translateDefaultBundle("JnBiccFMTTheversionoftheselectedhost",
            "The version of the selected host {0} does not support this operation.");

    /**
     * {0} follows "ports" after a single space and completes the sentence. Example: {0}="in robot
     * 0" gives "There are no available access ports in robot 0."
     */
    public static final String FMT_There_are_no_available_Access_Ports = ResourceTranslator.translateDefaultBundle("JnBiccFMTTherearenoavailableAccessPorts",
            "There are no available access ports {0}.");

    /**
     * The value is the path of an image resource, with "/" separators, not display text; going
     * through the bundle lets a locale name another image.
     */
    public static final String GF_volume = ResourceTranslator.translateDefaultBundle("JnBiccGFvolume",
            "vrts/nbu/images/volume.gif");

    public static final String LB_DEFAULT = ResourceTranslator.translateDefaultBundle("JnBiccLBDEFAULT",
            "Default");

    public static final String LB_Disk = ResourceTranslator.translateDefaultBundle("JnBiccLBDisk",
            "Disk");

    public static final String LB_Media_Manager = ResourceTranslator.translateDefaultBundle("JnBiccLBMediaManager",
            "Media Manager");

    public static final String LB_NDMP = ResourceTranslator.translateDefaultBundle("JnBiccLBNDMP",
            "NDMP");

    public static final String LB_NOT_USED = ResourceTranslator.translateDefaultBundle("JnBiccLBNOTUSED",
            "Not used");

    public static final String LB_Robot = ResourceTranslator.translateDefaultBundle("JnBiccLBRobot",
            "Robot");

    public static final String ST_BU_and_Restore = ResourceTranslator.translateDefaultBundle("JnBiccSTBUandRestore",
            "Backup and restore");

    public static final String ST_Cartridge_Access_Port = ResourceTranslator.translateDefaultBundle("JnBiccSTCartridgeAccessPort",
            "Cartridge access port");

    public static final String ST_Could_not_initialize_eject = ResourceTranslator.translateDefaultBundle("JnBiccSTCouldnotinitializeeject",
            "Could not initialize the eject.");

    /**
     * The English reads "Disk pool" although the field name says Group, so searching by field name
     * and by text give different answers.
     */
    public static final String ST_Disk_Group = ResourceTranslator.translateDefaultBundle("JnBiccSTDiskGroup",
            "Disk pool");

    /**
     * A short label form, unlike the sentence in ERRORMSG_INVALID_MEDIA_ID, and under its own key.
     */
    public static final String ST_ERRORMSG_EC_INVALID_MEDIA_ID = ResourceTranslator.translateDefaultBundle("JnBiccSTERRORMSGECINVALIDMEDIAID",
            "Invalid media ID");

    public static final String ST_Eject_aborted = ResourceTranslator.translateDefaultBundle("JnBiccSTEjectaborted",
            "Eject aborted");

    public static final String ST_FAT_Client = ResourceTranslator.translateDefaultBundle("JnBiccSTFATClient",
            "SAN client");

    public static final String ST_FAT_Server = ResourceTranslator.translateDefaultBundle("JnBiccSTFATServer",
            "Fibre Transport server");

    public static final String ST_Host_Properties = ResourceTranslator.translateDefaultBundle("JnBiccSTHostProperties",
            "Host properties");

    public static final String ST_In_robotic_library = ResourceTranslator.translateDefaultBundle("JnBiccSTInroboticlibrary",
            "In the robotic library");

    /**
     * ST_Inject_aborted, ST_Inject_successful and the ST_Eject_ texts are short outcome labels
     * with no slots.
     */
    public static final String ST_Inject_aborted = ResourceTranslator.translateDefaultBundle("JnBiccSTInjectaborted",
            "Inject aborted");

    public static final String ST_Inject_successful = ResourceTranslator.translateDefaultBundle("JnBiccSTInjectsuccessful",
            "Inject successful");

    public static final String ST_Job = ResourceTranslator.translateDefaultBundle("JnBiccSTJob",
            "Job");

    public static final String ST_KMS = ResourceTranslator.translateDefaultBundle("JnBiccSTKMS",
            "Key management");

    public static final String ST_Library_state_unknown_state = ResourceTranslator.translateDefaultBundle("JnBiccSTLibrarystateunknownstate",
            "Library state unknown");

    public static final String ST_Library_status_eject_in_progress = ResourceTranslator.translateDefaultBundle("JnBiccSTLibrarystatusejectinprogress",
            "Library status: eject in progress");

    public static final String ST_Library_status_eject_is_pending = ResourceTranslator.translateDefaultBundle("JnBiccSTLibrarystatusejectispending",
            "Library status: eject pending");

    public static final String ST_Library_status_enter_in_progress = ResourceTranslator.translateDefaultBundle("JnBiccSTLibrarystatusenterinprogress",
            "Library status: inject in progress");

    public static final String ST_Library_status_enter_is_pending = ResourceTranslator.translateDefaultBundle("JnBiccSTLibrarystatusenterispending",
            "Library status: inject pending");

    public static final String ST_License = ResourceTranslator.translateDefaultBundle("JnBiccSTLicense",
            "License");

    public static final String ST_Load_media_in_MAP = ResourceTranslator.translateDefaultBundle("JnBiccSTLoadmediainMAP",
            "Load the media in the media access port");

    public static final String ST_Media = ResourceTranslator.translateDefaultBundle("JnBiccSTMedia",
            "Media");

    public static final String ST_Media_Access_Port = ResourceTranslator.translateDefaultBundle("JnBiccSTMediaAccessPort",
            "Media access port");

    public static final String ST_Media_Manager_status = ResourceTranslator.translateDefaultBundle("JnBiccSTMediaManagerstatus",
            "Media manager status");

    /**
     * A full sentence ending in a period, unlike the label texts around it.
     */
    public static final String ST_Media_access_port_already_contains_media = ResourceTranslator.translateDefaultBundle("JnBiccSTMediaaccessportalreadycontainsmedia",
            "The media access port already contains media.");

    public static final String ST_Media_not_in_slot = ResourceTranslator.translateDefaultBundle("JnBiccSTMedianotinslot",
            "Media not in slot");

    public static final String ST_NBU_Catalog = ResourceTranslator.translateDefaultBundle("JnBiccSTNBUCatalog",
            "Catalog");

    public static final String ST_No_empty_mailslots = ResourceTranslator.translateDefaultBundle("JnBiccSTNoemptymailslots",
            "No empty mail slots");

    public static final String ST_Policy_Group = ResourceTranslator.translateDefaultBundle("JnBiccSTPolicyGroup",
            "Policy");

    public static final String ST_Remove_media = ResourceTranslator.translateDefaultBundle("JnBiccSTRemovemedia",
            "Remove the media");

    public static final String ST_Report = ResourceTranslator.translateDefaultBundle("JnBiccSTReport",
            "Report");

    public static final String ST_Robot_does_not_have_a_media_access_port = ResourceTranslator.translateDefaultBundle("JnBiccSTRobotdoesnothaveamediaaccessport",
            "The robot does not have a media access port.");

    public static final String ST_Robot_open_failure = ResourceTranslator.translateDefaultBundle("JnBiccSTRobotopenfailure",
            "Could not open the robot.");

    public static final String ST_Scanning_for_media = ResourceTranslator.translateDefaultBundle("JnBiccSTScanningformedia",
            "Scanning for media");

    public static final String ST_Security = ResourceTranslator.translateDefaultBundle("JnBiccSTSecurity",
            "Security");

    public static final String ST_Server_Group = ResourceTranslator.translateDefaultBundle("JnBiccSTServerGroup",
            "Server group");

    public static final String ST_Service = ResourceTranslator.translateDefaultBundle("JnBiccSTService",
            "Service");

    public static final String ST_Success = ResourceTranslator.translateDefaultBundle("JnBiccSTSuccess",
            "Success");

    /**
     * A full sentence, while ST_Eject_successful and ST_Eject_aborted are short labels.
     */
    public static final String ST_The_eject_operation_has = ResourceTranslator.translateDefaultBundle("JnBiccSTTheejectoperationhas",
            "The eject operation has finished.");

    public static final String ST_The_slot_number_specified = ResourceTranslator.translateDefaultBundle("JnBiccSTTheslotnumberspecified",
            "The slot number specified is not valid.");

    /**
     * Not the same text as ST_No_empty_mailslots; each has its own key and wording.
     */
    public static final String ST_There_are_no_empty_slots = ResourceTranslator.translateDefaultBundle("JnBiccSTTherearenoemptyslots",
            "There are no empty slots.");

    public static final String ST_Vault = ResourceTranslator.translateDefaultBundle("JnBiccSTVault",
            "Vault");

    public static final String ST_Volume_home = ResourceTranslator.translateDefaultBundle("JnBiccSTVolumehome",
            "Volume home");

    /**
     * Lowercase, unlike ST_Unknown, LB_Unknown and LBc_Unknown, so it reads naturally inside a
     * sentence.
     */
    public static final String ST_unknown = ResourceTranslator.translateDefaultBundle("JnBiccSTunknown",
            "unknown");

    /**
     * Lowercase like ST_unknown, and likewise has no slot.
     */
    public static final String ST_unprintable = ResourceTranslator.translateDefaultBundle("JnBiccSTunprintable",
            "unprintable");
}
