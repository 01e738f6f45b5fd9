/*
 * Supplies the user-visible text of a disk pool configuration wizard as string constants, grouped
 * by the wizard step that shows them: welcome, type and storage server selection, volume
 * selection, properties, summary, progress, storage unit creation, adding a new volume, and error
 * messages. Each constant is computed once, when the interface is first initialized, by passing a
 * resource key and an English text to ResourceTranslator.translateDefaultBundle. Because the
 * fields are final, their values stay fixed for the rest of the run. It extends the parent device
 * management LocalizedConstants, so a class that implements this interface reaches both sets of
 * constants by simple name.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import vrts.common.utilities.ResourceTranslator;

/**
 * Interface fields are implicitly public, static and final, so the modifiers written on each line
 * below add nothing. A field declared here with the same name as one in the parent interface hides
 * the parent's field for code that reaches it through this interface.
 */
public interface LocalizedConstants extends vrts.nbu.admin.devicemgmt.LocalizedConstants {
    //Wizard Name
    public static final String DG_NBDG_wizard = ResourceTranslator.translateDefaultBundle("JnBndgDG0001",
	    "Disk Pool Configuration Wizard");
    /**
     * Like every constant here, the first argument is a resource key and the second is its English
     * text. If the meaning of the text changes, the two should be edited together, because the key
     * is what the translator is given to identify the entry.
     */
    public static final String DG_Invalid_Value = ResourceTranslator.translateDefaultBundle("JnBndgDG0002",
	    "Invalid Value");

    // Welcome Panel Text
    public static final String LB_NBDG_Wizard_Welcome_Text = ResourceTranslator.translateDefaultBundle("JnBndgML0001",
            "This wizard will guide you through the steps required to create a disk pool and a storage unit that "
                    + "will utilize the newly created disk pool.");
    /**
     * The pieces are joined with + over several source lines. Since every operand is a literal,
     * they fold into one sentence at compile time, before the translator call runs.
     */
    public static final String LB_NBDG_Wizard_Welcome_Text_Ext = ResourceTranslator
            .translateDefaultBundle("JnBndgML0002",
                    "Before starting, physically deploy your disk devices and perform all configuration steps "
                            + "specified by the storage system vendors.");
    /**
     * The key here uses letters rather than the numbered pattern of its neighbours. Keys in this
     * interface mix both styles, so a new key cannot be chosen simply by counting up from the last
     * one.
     */
    public static final String LB_NBDG_Wizard_Welcome_Text_Plugins = ResourceTranslator
            .translateDefaultBundle("JnBndgMLPlug",
                    "You must also ensure that any required software plug-ins are installed on the NetBackup "
                            + "media server(s).");
    /**
     * The joins depend on the spaces inside the literals. For example, "storage servers" + " and
     * the credentials" needs the leading space of the second piece, or the result would read
     * "serversand".
     */
    public static final String LB_NBDG_Wizard_Welcome_Text_DiskSystems = ResourceTranslator
            .translateDefaultBundle("JnBndgMLDISY",
                    "NetBackup should be made aware that the disk systems are ready for use. This "
                            + "is done by declaring the existence of storage servers"
                            + " and the credentials required for access.");
    // Disk Pool Selection Text
    public static final String LB_NBDG_wizard_Select_DiskArray = ResourceTranslator
            .translateDefaultBundle("JnBndgML0004", "Create a Disk Pool by selecting an unconfigured disk array "
                    + "on the SAN that NetBackup will automatically configure for use.");
    public static final String LB_NBDG_Wizard_NBDGPropertiesText = ResourceTranslator.translateDefaultBundle(
            "JnBndgML0007", "Provide additional details and verify the information to create a disk pool");
    /**
     * The literal ends with a space after the final sentence. Anything that trims or compares this
     * text will see that trailing space.
     */
    public static final String LB_NBDG_Wizard_SummaryText = ResourceTranslator.translateDefaultBundle("JnBndgML0008",
            "Below is the summary of the selections you made to create the disk pool. "
                    + "Review the information, and if any information is incorrect, click the Back button "
                    + "and make appropriate changes. ");
    // Disk Pool FinishText
    public static final String LB_NBDG_Wizard_FinishText1 = ResourceTranslator.translateDefaultBundle("JnBndgML0010",
            "You have successfully completed the disk pool configuration wizard.");
    public static final String LB_NBDG_Long_Time = ResourceTranslator.translateDefaultBundle("JnBndgMLDcLt",
            "Note that this operation can take a long time depending on your configuration.");
    public static final String LB_NBDG_Wizard_FinishText2 = ResourceTranslator.translateDefaultBundle("JnBndgML0011",
            "You may view or change the current configuration settings within "
                    + "device management and storage unit management.");

    // Wizard Panels Label Text
    public static final String LB_NBDG_Wizard_Welcome = ResourceTranslator.translateDefaultBundle("JnBndgLB0001",
            "Welcome to the Disk Pool Configuration Wizard ");
    public static final String LB_NBDG_wizard_Select = ResourceTranslator.translateDefaultBundle("JnBndgLB0002",
            "Select the type of disk pool to create");
    /**
     * The singular form here and the plural form on the next constant are separate entries with
     * separate keys, not one formatted message. Calling code therefore picks
     * LB_NBDG_wizard_SelectStorageServer or LB_NBDG_wizard_SelectStorageServers itself, and each
     * needs its own translation.
     */
    public static final String LB_NBDG_wizard_SelectStorageServer = ResourceTranslator.translateDefaultBundle(
            "JnBndgLBSeSS", "Select storage server to scan for disk volumes.");
    public static final String LB_NBDG_wizard_SelectStorageServers = ResourceTranslator.translateDefaultBundle(
            "JnBndgLBSTSS", "Select storage servers to scan for disk volumes.");
    public static final String LB_NBDG_wizard_SelectVolumes = ResourceTranslator.translateDefaultBundle("JnBndgLBSeDV",
            "Select the volumes to use in the disk pool.");


    public static final String LB_NBDG_wizard_Select_Type = ResourceTranslator.translateDefaultBundle("JnBndgLBDpSt",
            "Type:");
    /**
     * The \n splits the text into a type name on the first line, SharedDisk, and a description on
     * the second. Translations need to keep the line break so the name and the description stay
     * apart.
     */
    public static final String LB_NBDG_ML_Array_Disk = ResourceTranslator.translateDefaultBundle("JnBndgLBMlAr",
            "SharedDisk\nCreate a Disk Pool based on a SAN Disk Array");
    /**
     * Same two-part shape as the entry above: OpenStorage on the first line, then a description
     * built from four concatenated literals. Each literal ends with a space so the joined sentence
     * reads correctly.
     */
    public static final String LB_NBDG_ML_Open_Storage = ResourceTranslator.translateDefaultBundle("JnBndgLBMlOS",
            "OpenStorage\nCreate a Disk Pool using a storage server with "
                    + "a NetBackup plug-in provided by the disk vendor. The hardware must be configured"
                    + " and connection credentials must be defined prior to continuing with the creation of the disk"
                    + " pool.");

    public static final String LB_NBDG_Wizard_SelectDGImport = ResourceTranslator.translateDefaultBundle(
            "JnBndgLB0006", "Select SANVM Disk Pool to Import");
    public static final String LB_NBDG_Wizard_StatusView = ResourceTranslator.translateDefaultBundle("JnBndgLB0007",
            "Status view");
    public static final String LB_NBDG_Wizard_ConnectivityView = ResourceTranslator.translateDefaultBundle("JnBndgLB0008",
            "Connectivity view");
    /**
     * The text ends in a bar followed by a letter that also occurs in the label, here M in
     * "importable". The same pattern recurs on other labels in this interface, such as |A, |U, |P,
     * |O, |N and |V, and a translated text would need to keep that bar-and-letter shape.
     */
    public static final String LB_NBDG_Wizard_Importable = ResourceTranslator.translateDefaultBundle("JnBndgLB0009",
            "Show importable disk pools|M");
    public static final String LB_NBDG_Wizard_All = ResourceTranslator.translateDefaultBundle("JnBndgLB0010",
            "Show all SANVM disk pools|A");
    public static final String LB_NBDG_Wizard_DGProperties = ResourceTranslator.translateDefaultBundle("JnBndgLB0016",
            "SANVM Disk Pool Properties");
    public static final String LB_NBDG_Wizard_NBDGProperties = ResourceTranslator.translateDefaultBundle("JnBndgLB0017",
            "Disk Pool Properties");

    // Disk Pool Summary Text
    public static final String LB_NBDG_Wizard_Summary_SubHeader = ResourceTranslator.translateDefaultBundle(
            "JnBndgLB0051", "Verify disk pool configuration is correct");
    /**
     * Holds single quotes around Next. If this text were run through java.text.MessageFormat, the
     * quotes would be treated as escape marks and dropped, so it shows as written only when
     * displayed directly.
     */
    public static final String LB_NBDG_Wizard_SummaryNext = ResourceTranslator.translateDefaultBundle("JnBndgLB0019",
            "Click 'Next' to configure the disk pool.");

    // Disk Pool Progress Text
    public static final String LB_NBDG_Wizard_ProgressTitle = ResourceTranslator.translateDefaultBundle("JnBndgLB0026",
            "Disk Pool Configuration");
    public static final String LB_NBDG_Wizard_ProgressSubTitle = ResourceTranslator.translateDefaultBundle(
            "JnBndgLB0056", "Performing required task for disk pool creation");
    public static final String LB_NBDG_Wizard_ProgressHeader = ResourceTranslator.translateDefaultBundle("JnBndgLB0027",
            "Please wait while the wizard completes the following tasks");
    public static final String LB_NBDG_Wizard_PerformingTasks = ResourceTranslator.translateDefaultBundle(
            "JnBndgLB0028", "Performing tasks...");
    /**
     * Success line of the progress step; it is grouped with the progress title, header and
     * "Performing tasks..." texts above.
     */
    public static final String LB_NBDG_Wizard_Success = ResourceTranslator.translateDefaultBundle("JnBndgLB0029",
            "Configuration completed successfully!");

    // Disk Pool Success Text
    public static final String LB_NBDG_Wizard_STUCreation = ResourceTranslator.translateDefaultBundle("JnBndgLB0061",
            "Choose to create a storage unit");
    public static final String LB_NBDG_Wizard_ConfigComplete = ResourceTranslator.translateDefaultBundle("JnBndgLB0032",
            "The disk pool configuration is complete.");
    public static final String LB_NBDG_Wizard_STUCreate = ResourceTranslator.translateDefaultBundle("JnBndgLB0033",
            "Create a storage unit that uses the disk pool");

    // Disk Pool Storage Unit Properties Text
    public static final String LB_NBDG_Wizard_AnyAvailable = ResourceTranslator.translateDefaultBundle("JnBndgLB0035",
            "Use any available media server|U");
    public static final String LB_NBDG_Wizard_STUCreateHeader = ResourceTranslator.translateDefaultBundle("JnBndgLB0037",
            "Storage Unit Creation");
    public static final String LB_NBDG_Wizard_NextToCreateSTU = ResourceTranslator.translateDefaultBundle("JnBndgLB0038",
            "Click 'Next' to create storage unit.");
    public static final String LB_NBDG_Wizard_EnterDetails = ResourceTranslator.translateDefaultBundle("JnBndgLB0039",
            "Enter details to create storage unit");
    public static final String LB_NBDG_Wizard_Properties = ResourceTranslator.translateDefaultBundle("JnBndgLB0040",
            "Properties|P");
    public static final String LB_NBDG_Wizard_Finish = ResourceTranslator.translateDefaultBundle("JnBndgLB0041",
            "Finished!");
    /**
     * Contains the {0} placeholder. A formatter such as MessageFormat must substitute a value
     * before display; shown raw, the user would see the literal characters {0}.
     */
    public static final String LB_NBDG_Wizard_STUOptionQues = ResourceTranslator.translateDefaultBundle("JnBndgLB0042",
            "Would you like to create a storage unit that uses {0}?");

    // Wizard Panels Extra Notification Text
    public static final String LB_NBDG_Wizard_Selection_Panel_Note = ResourceTranslator.translateDefaultBundle(
            "JnBndgLB0045", "Note: If a desired disk pool type is not shown in the list above, verify that "
                    + "the appropriate license key is installed and that "
                    + "the storage server of that type is defined.");
    /**
     * The note directs the user to leave this wizard and define a storage server elsewhere. It
     * therefore pairs with the storage server selection step, not the volume step.
     */
    public static final String LB_NBDG_Wizard_Server_Selection_Panel_Note = ResourceTranslator.translateDefaultBundle(
            "JnBndgLB0046", "Note: If the desired storage server does not appear in the list, then it has "
                    + "not been defined. Exit and run the storage server wizard.");

    // Wizard Panels Header Text
    public static final String LB_NBDG_wizard_SelectStsType_SH = ResourceTranslator.translateDefaultBundle(
            "JnBndgLB0047", "Select Storage Server");
    public static final String LB_NBDG_wizard_SelectVolumes_MH = ResourceTranslator.translateDefaultBundle(
            "JnBndgLB0048", "Select Volumes");

    // Wizard Volume Selection Panels Extra Notification Text
    public static final String LB_NBDG_Wizard_Volume_Selection_Panel_Note = ResourceTranslator.translateDefaultBundle(
            "JnBndgLB0050", "Note: The volumes listed above may not be shared among the storage servers. "
                    + "Before selecting a volume, you must validate if the volume is actually shared or not.");


    // Disk Pool Summary Labels
    public static final String LB_NBDG_Wizard_Createdby = ResourceTranslator.translateDefaultBundle("JnBndgCL0002",
            "Created by:");
    public static final String LB_NBDG_Wizard_MediaServers = ResourceTranslator.translateDefaultBundle("JnBndgCL0003",
            "Media servers with connectivity:");
    public static final String LB_NBDG_Wizard_AssignedTo = ResourceTranslator.translateDefaultBundle("JnBndgCL0006",
            "Assigned to:");
    public static final String LB_NBDG_Wizard_ArrayType = ResourceTranslator.translateDefaultBundle("JnBndgCL0007",
            "Array type:");
    public static final String LB_NBDG_Wizard_Layout = ResourceTranslator.translateDefaultBundle("JnBndgCL0009",
            "Layout of volumes:");
    /**
     * The unit is fixed in the label itself. Any figure placed beside it must therefore already be
     * expressed in gigabytes.
     */
    public static final String LB_NBDG_Wizard_UsableSize = ResourceTranslator.translateDefaultBundle("JnBndgCL0010",
            "Usable size (GB):");
    public static final String LB_NBDG_Wizard_DGDetails = ResourceTranslator.translateDefaultBundle("JnBndgCL0013",
            "Disk pool details:");
    public static final String LB_NBDG_Wizard_DestSTU = ResourceTranslator.translateDefaultBundle("JnBndgCL0016",
            "Final destination storage unit:");
    public static final String LB_NBDG_Wizard_DestVolPool = ResourceTranslator.translateDefaultBundle("JnBndgCL0017",
            "Final destination volume pool:");
    /**
     * Another label ending in a bar and a letter, here |O from "Only". Its text is phrased as a
     * choice the user can switch on.
     */
    public static final String LB_NBDG_Wizard_FollowingMediaServers = ResourceTranslator.translateDefaultBundle(
            "JnBndgCL0018", "Only use the selected media servers:|O");

    public static final String LB_Discovering_Progress_Text = ResourceTranslator.translateDefaultBundle("JnBndgCL0019",
            "Discovering Disk Pools...");
    public static final String LB_Creating_NBDG = ResourceTranslator.translateDefaultBundle("JnBndgCL0020",
            "Creating NetBackup Disk Pool...");
    /**
     * Paired with LB_NBDG_Wizard_CreationFailure on the next constant. Together with
     * LB_Creating_NBDG they give the in-progress, success and failure texts for the disk pool
     * creation step.
     */
    public static final String LB_NBDG_Wizard_Created = ResourceTranslator.translateDefaultBundle("JnBndgCL0021",
            "NetBackup Disk Pool created");
    public static final String LB_NBDG_Wizard_CreationFailure = ResourceTranslator.translateDefaultBundle("JnBndgCL0022",
            "Failed to create NetBackup Disk Pool");
    public static final String LB_NBDG_Select_Volumes_mesg = ResourceTranslator.translateDefaultBundle("JnBndgCLSvot",
            "Select volumes on the storage server to add to the disk pool:");
    public static final String LB_NBDG_Wizard_FetchingMediaServers = ResourceTranslator.translateDefaultBundle(
            "JnBndgCL0023", "Fetching Media Servers...");
    /**
     * Written on a single line with no wrapping. The key and the English text are still the same
     * two arguments as everywhere else.
     */
    public static final String LB_NBDG_Wizard_FetchingOpenStorageServerList = ResourceTranslator.translateDefaultBundle("JnBndgCLFOsl","Fetching storage server list");
	public static final String LB_NBDG_Wizard_FetchingDiskVolumeList = ResourceTranslator.translateDefaultBundle("JnBndgCLDvLi","Fetching disk volume List");	
    public static final String LB_NBDG_Wizard_Comments = ResourceTranslator.translateDefaultBundle("JnBndgCL0024",
            "Comments:");
    public static final String LB_NBDG_Wizard_Configured_For_Snapshots = ResourceTranslator.translateDefaultBundle("JnBndgCLDGCS" ,
	    "Configured for snapshots:");
    public static final String LB_NBDG_Wizard_HWaterMark = ResourceTranslator.translateDefaultBundle("JnBndgCL0025",
            "High Water Mark:");
    /**
     * Paired with the high water mark label above; both are caption texts ending in a colon.
     */
    public static final String LB_NBDG_Wizard_LWaterMark = ResourceTranslator.translateDefaultBundle("JnBndgCL0026",
            "Low Water Mark:");

    public static final String LB_NBDG_Wizard_DiskPoolSize = ResourceTranslator.translateDefaultBundle("JnBndgCLDpsi", 
            "Disk Pool Size:");
    /**
     * Named with an LB_STS prefix, although it sits among the disk pool texts and refers to
     * rolling back a disk pool. The name is used here as it stands.
     */
    public static final String LB_STS_Wizard_DeleteDP = ResourceTranslator.translateDefaultBundle("JnBndgCL0034",
            "Rolling back disk pool creation...");
    //For Disk Pool encryption
    public static final String LB_Creating_KG = ResourceTranslator.translateDefaultBundle("JnBndgCL0028",
	"Creating Key groups and Keys...");
    /**
     * Success counterpart of LB_Creating_KG. LB_NBDG_Wizard_KGCreationFailure on the next constant
     * is the failure counterpart for the same key group step.
     */
    public static final String LB_NBDG_Wizard_KGCreated = ResourceTranslator.translateDefaultBundle("JnBndgCL0029",
	"Key groups and keys created");
    public static final String LB_NBDG_Wizard_KGCreationFailure = ResourceTranslator.translateDefaultBundle("JnBndgCL0030",
        	"Failed to create Key groups and keys");
    public static final String LB_NBDG_Wizard_Deleted = ResourceTranslator.translateDefaultBundle("JnBndgCL0031",
    	"NetBackup Disk Pool deleted");
    public static final String LB_NBDG_Wizard_KMSKeyGroups = ResourceTranslator.translateDefaultBundle("JnBndgCL0032",
    	"KMS Key Groups:");
    public static final String LB_NBDG_Wizard_KMSKeys = ResourceTranslator.translateDefaultBundle("JnBndgCL0033",
    	"KMS Keys:");
    
    public static final String LBc_StorageServerType = ResourceTranslator.translateDefaultBundle("JnBndgLBStSt",
	    "Storage server type:");
    public static final String LBc_Volumes = ResourceTranslator.translateDefaultBundle("JnBndgLBSVos",
	    "Volumes:");
    
    public static final String CH_Volume_Name = ResourceTranslator.translateDefaultBundle("JnBndgLBVoNa",
	    "Volume Name");
    
    /*
     *  Add New Volume 
     */
    public static final String LB_Add_New_Volume = ResourceTranslator.translateDefaultBundle("JnBndgCL0035",
	    "Add new volume on the selected storage server(s)");
    /**
     * The \n\n leaves a blank line between the two paragraphs of this information text.
     * Translations should keep both line breaks so the paragraphs stay separated.
     */
    public static final String LB_Add_New_Volume_Info = ResourceTranslator.translateDefaultBundle("JnBndgCL0036",
    "New volume will be made available for the storage server(s) you have selected in the previous step. \n\n"
    + "Please make sure the volume name you are providing here, have been configured on the Advanced Disk "
    + "storage.");
    public static final String LB_New_Volume_Name = ResourceTranslator.translateDefaultBundle("JnBndgCL0037",
	    "New volume name:|N");
    public static final String Column_Storage_Server = ResourceTranslator.translateDefaultBundle("JnBndgCL0038",
	    "Storage Server");
    /**
     * One of three column header texts, together with Column_Storage_Server and
     * Column_Error_Description. Each row they head pairs a storage server with an error code and
     * its description.
     */
    public static final String Column_Error_Code = ResourceTranslator.translateDefaultBundle("JnBndgCL0039",
	    "Error Code");
    public static final String Column_Error_Description = ResourceTranslator.translateDefaultBundle("JnBndgCL0040",
	    "Error Description");
    public static final String Add_New_Volume_Error_Dialog_Title = ResourceTranslator.translateDefaultBundle("JnBndgCL0041",
	    "Disk Volume Creation");  
    /**
     * The \" escapes put literal double quotes around the {0} placeholder. For a volume named
     * vol1, the formatted text reads: Disk volume "vol1" could not be created on following storage
     * server(s). Double quotes, unlike single quotes, have no special meaning in MessageFormat.
     */
    public static final String Add_New_Volume_Error_Dialog_Text = ResourceTranslator.translateDefaultBundle("JnBndgCL0042",
	    "Disk volume \"{0}\" could not be created on following storage server(s).");   
    public static final String BT_Validate_And_Add = ResourceTranslator.translateDefaultBundle("JnBndgCL0043",
	    "Validate and Add|V");
    /**
     * Uses the same quoted {0} shape as the volume creation error above. The placeholder must be
     * filled with a volume name before this text is shown.
     */
    public static final String Duplicate_Volume_Error_Msg = ResourceTranslator.translateDefaultBundle("JnBndgCL0044",
	    "Volume \"{0}\" already exists on the selected storage server(s)");
    public static final String Add_New_Volume_Title = ResourceTranslator.translateDefaultBundle("JnBndgCL0045",
	    "Add New Volume");
	
    // ERROR MESSAGE
    public static final String ERROR_STU_Name_Empty = ResourceTranslator.translateDefaultBundle("JnBndgER0002",
            "Storage Unit name cannot be left empty, please provide a name for the Storage Unit.");
    public static final String ERROR_MediaServer = ResourceTranslator.translateDefaultBundle("JnBndgER0004",
	    "Please select at least one media server from the media server list.");
    /**
     * The permitted range 20 to 524288 exists here only as message text. If the accepted range
     * changes, this English text and its translations must be updated too.
     */
    public static final String ERROR_Invalid_Max_Frag_Size = ResourceTranslator.translateDefaultBundle("JnBndgEREnFs", 
	    "Please enter a valid value for Maximum Fragment Size. The permissible values are 20 to 524288");  
	
    /**
     * The nested concat calls build one long string when the interface initializes. The innermost
     * call runs first and each outer literal is prefixed to its result, so the text still reads
     * left to right as written. Unlike + between literals, this is not folded at compile time.
     * Each piece ends in a space, with two after a sentence, so the joins do not run words
     * together.
     */
    public static final String ERROR_No_Data_Movers = ResourceTranslator.translateDefaultBundle("JnBndgERNoDM",
	    "Warning: There are no media servers with credentials to the selected storage server.  NetBackup must ".concat("have at least one media server with configured credentials in order to access the ".concat("storage server and discover its disk volumes.  Please exit the wizard and configure ".concat("credentials for all media servers you intend to have send backups to the ".concat("storage server.  Credentials are entered by running the tpconfig command line ".concat("utility on each desired media server."))))));
    /**
     * A plain error text with no placeholder. It names a condition on the selected media servers
     * that the user has to correct.
     */
    public static final String ERROR_Operating_System = ResourceTranslator.translateDefaultBundle("JnBndgEROSTy",
	    "All media servers should have the same operating system type");
    
    /**
     * Written on one line, like the constant below. It follows the same shape as
     * ERROR_STU_Name_Empty, with the storage unit replaced by the disk pool.
     */
    public static final String ERROR_DPName_Empty = ResourceTranslator.translateDefaultBundle("JnBndgEREDPN", "Disk Pool name cannot be left empty, please provide a name for the Disk Pool."); 
    /**
     * Title-case text like CH_Volume_Name and the Column_ entries, unlike the sentence-case
     * captions ending in a colon.
     */
    public static final String CH_Storage_Unit_Name = ResourceTranslator.translateDefaultBundle("JnBndgCHStUn", "Storage Unit Name");
}
