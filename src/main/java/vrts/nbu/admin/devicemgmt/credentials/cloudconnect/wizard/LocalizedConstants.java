/*
 * Supplies the cloud storage server wizard's display text and image locations as constants on an
 * interface. Each String field is filled once, when the interface is first initialized, by a
 * ResourceTranslator.translateDefaultBundle call that receives a resource key and English text.
 * Image paths go through the same lookup and are then passed to Util.getURL. Each URL field
 * therefore depends on the path field declared just before it. Code that implements this interface
 * reads these fields by simple name, together with the fields inherited from the parent devicemgmt
 * LocalizedConstants interface.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Interface defining the constants for the Cloud Storage Server Configuration wizard
 * panels and supporting classes
 */

public interface LocalizedConstants extends vrts.nbu.admin.devicemgmt.LocalizedConstants {
    
    /**
     * Inside an interface, public, static and final are implied, so here they are only written
     * out. A field that has the same name as one in the parent interface hides that field for code
     * that reads it through this interface. The value comes from a method call, so it is not a
     * compile-time constant. Reading any field from another class therefore initializes this
     * interface and runs every initializer in textual order. An exception thrown by any one of
     * those calls surfaces as an initialization error on that first access.
     */
    public final static String CH_Details = ResourceTranslator.translateDefaultBundle("JnBctsColCH2","Details");
    /**
     * Lookup is by the key, the first argument; the English text rides along as the second.
     * Changing only the English leaves any translated entry stored under the same key as it was. A
     * change of meaning therefore calls for a new key, not just new words.
     */
    public final static String DG_CloudStorageServer_wizard = ResourceTranslator.translateDefaultBundle("JnBctsColCH3","Cloud Storage Server Configuration Wizard - NetBackup");
    /**
     * Keys are grouped by the letters after the common prefix: Col and Dlg for titles, ML and LB
     * for labels, BT for buttons, Err for messages, Img for cell images and KY for the one
     * key-like value further down.
     */
    public final static String Advanced_Server_Configuration = ResourceTranslator.translateDefaultBundle("JnBctsDlgASC","Advanced Server Configuration");
    public final static String Amazon_Create_Buckets = ResourceTranslator.translateDefaultBundle("JnBctsDlgAma","Create Buckets");

    /**
     * This description and the next one each describe one of the two device kinds the wizard
     * offers. GF_TargetDevice and GF_CloudStorageServer near the end hold one image path per kind.
     */
    public final static String LB_CTS_TargetDevice_Description = ResourceTranslator.translateDefaultBundle("JnBctsML0001","NetBackup Appliance as a Cloud Gateway");
    public final static String LB_CTS_Cloud_Storage_Description = ResourceTranslator.translateDefaultBundle("JnBctsML0002","Cloud Storage device");

    /**
     * The heading and the line after it form a pair, a short title and a longer sentence, and both
     * are looked up under keys that follow each other.
     */
    public final static String LB_CTS_Wizard_Add_STS1 = ResourceTranslator.translateDefaultBundle("JnBctsLB0001","Add Storage Server");
    public final static String LB_CTS_Wizard_Add_STS2 = ResourceTranslator.translateDefaultBundle("JnBctsLB0002","Provide details to create cloud storage server");	
    /**
     * Plain prompt text without a trailing colon or bar suffix, so it reads as a sentence rather
     * than as a field label.
     */
    public final static String LB_CTS_Wizard_Configure = ResourceTranslator.translateDefaultBundle("JnBctsLB0003","Select storage device type to configure");
    /**
     * The colon is part of the translated text, so a locale that punctuates differently can change
     * it. LB_PROGRES_NOTE further down builds "Note:" into its own sentence instead of reusing
     * this constant.
     */
    public final static String LB_CTS_Note = ResourceTranslator.translateDefaultBundle("JnBctsLB0004","Note:");
    /**
     * Names the two inputs the step collects, a media server and credentials, in that order. The
     * media server label right after it and the credential labels further down carry the matching
     * field texts.
     */
    public final static String LB_CTS_Wizard_Cloud_Provider_Credentials = ResourceTranslator.translateDefaultBundle("JnBctsLB0005","Select media server and provide credentials to configure cloud storage server");
    public final static String LB_CTS_Wizard_Select_Cloud_Provider = ResourceTranslator.translateDefaultBundle("JnBctsLB0006","Select cloud provider");
    /**
     * The text ends in a bar and one letter, here |S, and that suffix is part of the value the
     * lookup returns. LB_SS_Media_Server_Name has the same words with no suffix, so the two forms
     * are kept as separate constants rather than one standing in for the other.
     */
    public final static String LB_CTS_Wizard_Media_Server_Name = ResourceTranslator.translateDefaultBundle("JnBctsLB0007","Media server name:|S");
    /**
     * The three data stream choices are separate constants numbered 1 to 3: deduplicate and
     * encrypt, encrypt only, and no encryption. LB_DataStream further down holds the field label
     * and ERR_Select_Data_Stream the message for when no choice is made.
     */
    public final static String LB_CTS_Wizard_Data_Stream_Option_1 = ResourceTranslator.translateDefaultBundle("JnBctsLB0008","De-duplicate and encrypt before writing to cloud");
    public final static String LB_CTS_Wizard_Data_Stream_Option_2 = ResourceTranslator.translateDefaultBundle("JnBctsLB0009","Encrypt before writing to cloud");
    public final static String LB_CTS_Wizard_Data_Stream_Option_3 = ResourceTranslator.translateDefaultBundle("JnBctsLB0010","Do not encrypt before writing to cloud");
    /**
     * The English text ends with a space after "type", so text appended directly to it stays
     * separated from that word. A translation that dropped the trailing space would run the two
     * together.
     */
    public final static String LB_CTS_Wizard_StorageServerType  = ResourceTranslator.translateDefaultBundle("JnBctsLB0011","This will configure storage server with type ");
    /**
     * The text holds a {0} slot in the numbered-argument style of java.text.MessageFormat; the
     * value for it has to be supplied before display. In that style a single quote starts a quoted
     * run, so any apostrophe a translator adds would need doubling.
     */
    public final static String LB_CTS_Wizard_CreateAccount_1  = ResourceTranslator.translateDefaultBundle("JnBctsLB0012","To proceed with the Cloud Storage Server Configuration Wizard you must have {0} account.");
    /**
     * Plain instruction text with no slot, shown as it is returned.
     */
    public final static String LB_CTS_Wizard_CreateAccount_2  = ResourceTranslator.translateDefaultBundle("JnBctsLB0013","Create an account with the service provider");
    /**
     * Shares the {0} slot convention of the sentence two lines up. The two are separate keys, so
     * each translation must keep its own slot.
     */
    public final static String LB_CTS_Wizard_CreateAccount_3  = ResourceTranslator.translateDefaultBundle("JnBctsLB0014","If you do not have {0} account");
    /**
     * The summary panel further down has LB_CTS_Wizard_MasterAccountName_Summary, the same words
     * without the |M suffix. ERR_Select_Master_Account_Name is the matching message for an empty
     * value.
     */
    public final static String LB_CTS_Wizard_MasterAccountName  = ResourceTranslator.translateDefaultBundle("JnBctsLB0015","Master account name:|M");
    /**
     * ERR_Select_Storage_Pool_Name covers the empty case, and
     * LB_CTS_Wizard_StoragePoolNameHelpText lists the characters this name may hold.
     */
    public final static String LB_CTS_Wizard_StoragePoolName  = ResourceTranslator.translateDefaultBundle("JnBctsLB0017","Storage pool name:|O");
    /**
     * Unlike its neighbours, this label carries no bar suffix; ERR_Select_Client_Certificate is
     * its message for a missing value.
     */
    public final static String LB_CTS_Wizard_ClientCertificate  = ResourceTranslator.translateDefaultBundle("JnBctsLB0018","Client certificate:");
    /**
     * The text ends in |A and names the settings group; LB_HelpText and the private-host sentence
     * in LB_CTS_Wizard_CreateAccount_Extended point the user to it.
     */
    public final static String LB_CTS_Wizard_AdvancedProperties  = ResourceTranslator.translateDefaultBundle("JnBctsLB0019","Advanced Settings|A");
    /**
     * These account checkbox texts all end in |V, as LB_CTS_Wizard_ATMOS further down does.
     * LB_CTS_Wizard_Rackspace ends in |R.
     */
    public final static String LB_CTS_Wizard_Nirvanix = ResourceTranslator.translateDefaultBundle("JnBctsLB0020","I have a Nirvanix CSN account|V");
    public final static String LB_CTS_Wizard_Amazon = ResourceTranslator.translateDefaultBundle("JnBctsLB0021","I have an Amazon S3 account|V");
    public final static String LB_CTS_Wizard_ATT = ResourceTranslator.translateDefaultBundle("JnBctsLB0022","I have an AT&T synaptic storage account|V");
    /**
     * ERR_Select_MeteringIntervalLimit caps this value at 86400. That equals 24 × 60 × 60, one day
     * when counted in the seconds named by LB_CTS_Wizard_MeteringUnit.
     */
    public final static String LB_CTS_Wizard_MeteringInterval = ResourceTranslator.translateDefaultBundle("JnBctsLB0023","Metering interval:|M");
    /**
     * The field name says connections while the text speaks of concurrent jobs.
     * LB_NetworkConnectionsHelpText links the two by saying the connection maximum throttles
     * concurrent jobs. ERR_Select_MaximumConnectionsLimit sets the lower bound at 1.
     */
    public final static String LB_CTS_Wizard_MaximumConnections = ResourceTranslator.translateDefaultBundle("JnBctsLB0024","Maximum concurrent jobs:|X");
    
    /**
     * Text for the gateway device path, which selects a storage server instead of a cloud
     * provider; the four constants after it belong to the same path.
     */
    public final static String LB_CTS_Wizard_TargetDevice_Heading = ResourceTranslator.translateDefaultBundle("JnBctsLB0025","Select storage server and provide credentials to configure storage server");
    /**
     * The word cloud sits in single quotes with no slot in the text. If a {0} slot were ever added
     * and the text passed through java.text.MessageFormat, these quotes would need doubling or
     * they would vanish.
     */
    public final static String LB_CTS_Wizard_TargetDevice_StorageServerType = ResourceTranslator.translateDefaultBundle("JnBctsLB0026","This will configure storage server with type 'cloud'");
    /**
     * Ends in a colon without a bar suffix, unlike LB_CTS_Wizard_Media_Server_Name, which uses |S.
     */
    public final static String LB_CTS_Wizard_TargetDevice_SelectMediaServer = ResourceTranslator.translateDefaultBundle("JnBctsLB0027","Select media server:");
    /**
     * Same device name as the gateway description at the top of the interface but worded
     * differently, under its own key.
     */
    public final static String LB_CTS_Wizard_TargetDevice_Desc = ResourceTranslator.translateDefaultBundle("JnBctsLB0028","NetBackup Cloud Gateway");
    /**
     * 'Next' is quoted, so the single-quote rule noted for
     * LB_CTS_Wizard_TargetDevice_StorageServerType applies here too. It applies as well to
     * LBc_Close_Wizard and LB_SS_Summary_Footer.
     */
    public final static String LB_Disk_Pool_Config = ResourceTranslator.translateDefaultBundle("JnBctsLB0029","Click 'Next' to continue the wizard for Disk Pool configuration.");
    /**
     * The success text and the failure text after it each expect the storage server name in slot
     * {0}.
     */
    public final static String LB_Storage_Server_Creation_Successful = ResourceTranslator.translateDefaultBundle("JnBctsLB0030","Storage server {0} successfully created.");
    public final static String LB_Storage_Server_Creation_UnSuccessful = ResourceTranslator.translateDefaultBundle("JnBctsLB0031","Error creating the Storage server {0}");
    /**
     * Ends in two periods, while LB_LoadingThrotllingConfiguration and
     * LB_SavingThrotllingConfiguration use three. Each form is its own translated entry.
     */
    public final static String LB_Fetching_Cloud_Providers = ResourceTranslator.translateDefaultBundle("JnBctsLBFCPL","Fetching cloud providers list..");
    public final static String LB_Fetching_Media_Servers = ResourceTranslator.translateDefaultBundle("JnBctsLBFMSL","Fetching media server list..");
    /**
     * Holds a {0} slot for the storage server name, like the creation result messages just above.
     */
    public final static String LB_Adding_Storage_Server = ResourceTranslator.translateDefaultBundle("JnBctsLBADSS","Creating storage server {0}");
    /**
     * The colon is inside the translated text. LB_Define_SPA_Login_Credentials and
     * LB_Define_OpenStorage_Login_Credentials are sibling prompts worded for other device kinds.
     */
    public final static String LB_Define_Login_Credentials = ResourceTranslator.translateDefaultBundle("JnBctsLB0032","Provide credentials to access cloud gateway device:");
    
    /**
     * LB_Fetching_SS_Properties, on the next line, is keyed 0035 while the welcome bullet at
     * LB_CS_Wizard_Welcome_Text_Bullet2 uses 0034. Keys need not follow field order.
     */
    public final static String LB_CTS_Wizard_Intialize_Storage = ResourceTranslator.translateDefaultBundle("JnBctsLB0033","Provide details to initialize the storage");  
    public final static String LB_Fetching_SS_Properties = ResourceTranslator.translateDefaultBundle("JnBctsLB0035","Fetching storage server properties");
	
      /**
       * Welcome page texts: a header, a summary sentence, an instruction lead-in, two bullets and
       * a closing sentence. Each has its own key.
       */
      public final static String LB_WELCOME_HEADER = ResourceTranslator.translateDefaultBundle("JnBctsLB0036","Welcome to the Cloud Storage Server Configuration Wizard"); 
      public final static String LB_CS_Wizard_Welcome_Text = ResourceTranslator.translateDefaultBundle("JnBctsLB0037","This wizard helps you to create a cloud storage server and a disk pool.");
      public final static String LB_CS_Wizard_Welcome_Text_Instrn = ResourceTranslator.translateDefaultBundle("JnBctsLB0038","Before you start:");
      /**
       * The whole paragraph is one translated unit. Wrapping across lines is left to the component
       * that shows it, because the text has neither \n nor HTML breaks.
       */
      public final static String LB_CS_Wizard_Welcome_Text_Bullet1 = ResourceTranslator.translateDefaultBundle("JnBctsLB0039","Be prepared to provide the credentials for your account with a supported cloud storage provider. If you do not have an existing account, you can select a provider and create an account later in this wizard. Popular cloud storage provider software is integrated into this release and may be configured via this wizard. If your existing cloud storage provider is not listed on the following screen, click Help or consult the NetBackup Cloud Storage documentation for more detailed information on how to proceed."); 
      /**
       * Its key, JnBctsLB0034, is out of sequence with its neighbours. Only the key binds a field
       * to its translation, so fields may be reordered as long as no initializer then names a
       * field declared after it.
       */
      public final static String LB_CS_Wizard_Welcome_Text_Bullet2 = ResourceTranslator.translateDefaultBundle("JnBctsLB0034","Did you install the software plugins that the NetBackup media server requires?"); 
      /**
       * Closing sentence of the welcome page, under a key of its own like every other field here.
       */
      public final static String LB_CS_Wizard_Welcome_Text_DiskSystems = ResourceTranslator.translateDefaultBundle("JnBctsLB0040","The storage server and disk pool you create will enable NetBackup to send your data to your cloud storage provider."); 
       
   
      /**
       * Header, subheader and footer of the summary page, followed by the review instruction and
       * two field labels.
       */
      public final static String LB_SS_Summary_Header = ResourceTranslator.translateDefaultBundle("JnBctsLB0041","Cloud Storage Server Configuration Summary");
      public final static String LB_SS_Summary_SubHeader = ResourceTranslator.translateDefaultBundle("JnBctsLB0042","Verify specifications");
      public final static String LB_SS_Summary_Footer = ResourceTranslator.translateDefaultBundle("JnBctsLB0043","Click 'Next' to start the configuration.");
      public final static String LB_SS_Wizard_SummaryText = ResourceTranslator.translateDefaultBundle("JnBctsLB0044","Review the following storage server summary.  If information is incorrect, click the Back button and correct your specifications.");
      /**
       * Has no bar suffix, while the storage server name label on the next line carries |T. The
       * summary section further down repeats the name label without a suffix.
       */
      public final static String LB_SS_Storage_Server_Type = ResourceTranslator.translateDefaultBundle("JnBctsLB0045","Storage server type:");
      public final static String LB_SS_Storage_Server_Name = ResourceTranslator.translateDefaultBundle("JnBctsLB0046","Storage server name:|T");
      
      /**
       * Subheader text. Its header, LB_SS_Progress_Page_Header, is declared much further down
       * under key 0078, so header and subheader are not adjacent.
       */
      public final static String LB_SS_Progress_Page_SubHeader = ResourceTranslator.translateDefaultBundle("JnBctsLB0047","Monitor storage server creation");
      /**
       * The creation confirmation page texts come as a header and subheader pair, like the
       * properties page pair a few lines below.
       */
      public final static String LB_SS_Creation_Status_Page_Header = ResourceTranslator.translateDefaultBundle("JnBctsLB0048","Storage Server Creation Confirmation");
      public final static String LB_SS_Creation_Status_Page_SubHeader = ResourceTranslator.translateDefaultBundle("JnBctsLB0049","Check status and proceed to the next step");
      /**
       * Subheader for the step that spreads deduplication work to more media servers;
       * LBc_Media_Fingerprinting below labels the list on that step.
       */
      public final static String LB_SS_Media_Config_Page_SubHeader_Deduplication = ResourceTranslator.translateDefaultBundle("JnBctsLB0050","Distribute deduplication workload to additional media servers");
      public final static String LB_SS_Properties_Page_Header = ResourceTranslator.translateDefaultBundle("JnBctsLB0051","Storage Server Properties");
      public final static String LB_SS_Properties_Page_SubHeader = ResourceTranslator.translateDefaultBundle("JnBctsLB0052","Provide storage server details");
      /**
       * Short unit word; the plain-text units LB_CTS_Wizard_MeteringUnit, LB_Hrs, LB_Days and
       * LB_Minutes are separate constants.
       */
      public final static String LB_CTS_Wizard_minutes = ResourceTranslator.translateDefaultBundle("JnBctsLB0053","min");
      /**
       * The LBc prefix appears on a few labels here, including LBc_USE_NETWORK_INTERFACE and
       * LBc_Close_Wizard. It is part of the field name only, with no effect on lookup.
       */
      public final static String LBc_Media_Fingerprinting = ResourceTranslator.translateDefaultBundle("JnBctsLB0054","Deduplication load balancing media servers:");
      //Throttling
      public final static String LB_CTS_Wizard_Throttling =ResourceTranslator.translateDefaultBundle("JnBctsLB0055","Throttling");
      /**
       * Start and End carry |S and |N. The summary labels further down, LB_WorkTimeStart to
       * LB_WeekendBW, give unsuffixed texts for each period's start, end and bandwidth.
       */
      public final static String LB_CTS_Wizard_Start =ResourceTranslator.translateDefaultBundle("JnBctsLB0056","Start:|S");
      public final static String LB_CTS_Wizard_End =ResourceTranslator.translateDefaultBundle("JnBctsLB0057","End:|N");
      /**
       * The unit shown beside this value is LB_CTS_Wizard_TotalAvailableBandwidthUnit, KB/s.
       * ERR_Select_TotalAvailableBandwidthLimit sets its minimum to 1.
       */
      public final static String LB_CTS_Wizard_TotalAvailableBandwidth =ResourceTranslator.translateDefaultBundle("JnBctsLB0058","Total available bandwidth:|T");
      /**
       * The read and write labels carry |R and |W. Their percent limits are stated by
       * ERR_Select_RBPercent and ERR_Select_WBPercent, both capping at 100.
       */
      public final static String LB_CTS_Wizard_ReadBandwidth =ResourceTranslator.translateDefaultBundle("JnBctsLB0059","Read bandwidth:|R");
      public final static String LB_CTS_Wizard_WriteBandwidth =ResourceTranslator.translateDefaultBundle("JnBctsLB0060","Write bandwidth:|W");
      /**
       * One of three period labels, with LB_CTS_Wizard_Offtime and LB_CTS_Wizard_Weekend further
       * down. Each period has its own bandwidth messages among the ERR_ constants.
       */
      public final static String LB_CTS_Wizard_Worktime =ResourceTranslator.translateDefaultBundle("JnBctsLB0061","Work time|T");
      /**
       * Closing instruction shown on the final page; it quotes 'Finish', so the single-quote rule
       * noted above applies if a slot is ever added.
       */
      public final static String LBc_Close_Wizard = ResourceTranslator.translateDefaultBundle("JnBctsLB0062","Click 'Finish' to close the wizard.");
      
      //summary and progress panel
      public final static String LB_STS_Wizard_ProgressHeader = ResourceTranslator.translateDefaultBundle("JnBctsLB0063","Monitor the status of the tasks in the storage server creation process.");
      /**
       * Short status text without slots, shown while the progress steps run.
       */
      public final static String LB_STS_Wizard_PerformingTask = ResourceTranslator.translateDefaultBundle("JnBctsLB0064","Performing tasks...");
      /**
       * The field name speaks of verifying, but the shown text says credentials are being added;
       * the text is what the user sees. Slot {0} takes the server name.
       */
      public final static String LB_STS_Wizard_VerifyingLoginCreds = ResourceTranslator.translateDefaultBundle("JnBctsLB0065","Adding credentials for server {0}");
      /**
       * Slot {0} takes the server whose login check failed; the text carries no reason.
       */
      public final static String LB_STS_Wizard_LoginCredsNotVerified = ResourceTranslator.translateDefaultBundle("JnBctsLB0066","Login credentials verification failed for server {0}");
      /**
       * Two slots: {0} for the setting and {1} for the target, in that order. A translation may
       * reorder the words but must keep both slot numbers.
       */
      public final static String LB_STS_Wizard_ConfigProperties = ResourceTranslator.translateDefaultBundle("JnBctsLB0067","Setting {0} for {1}");
      /**
       * Progress text for undoing a storage server creation; slot {0} takes its name.
       */
      public final static String LB_STS_Wizard_DeleteSS = ResourceTranslator.translateDefaultBundle("JnBctsLB0068","Rolling back storage server creation for {0}");
      
      //choosing interface panel.
      public final static String LB_SS_Media_Server_Name = ResourceTranslator.translateDefaultBundle("JnBctsLB0069","Media server name:");
      /**
       * The tab characters before the equals sign only align the source and are not part of the
       * value.
       */
      public final static String LB_USE_DEFAULT_DB_PATH						   = ResourceTranslator.translateDefaultBundle("JnBctsLB0070","Use Default");
      /**
       * The text ends in |U. LBc_Storage_Path_Info_1 further down explains what choosing a
       * specific interface means.
       */
      public final static String LBc_USE_NETWORK_INTERFACE			           = ResourceTranslator.translateDefaultBundle("JnBctsLB0071","Use specific network interface|U");
      /**
       * The Interface label carries |I, while LB_Network_Interface on the next line has the longer
       * words and no suffix.
       */
      public final static String LB_INTERFACE		= ResourceTranslator.translateDefaultBundle("JnBctsLB0072","Interface:|I");
      public final static String LB_Network_Interface = ResourceTranslator.translateDefaultBundle("JnBctsLB0073","Network interface:");
      /**
       * Builds "Note:" into the sentence itself, so it does not depend on LB_CTS_Note.
       */
      public final static String LB_PROGRES_NOTE			= ResourceTranslator.translateDefaultBundle("JnBctsLB0075","Note: This may take a few minutes.");
      /**
       * The SPA and generic prompts that follow share the colon-ended, unsuffixed form of
       * LB_Define_Login_Credentials.
       */
      public final static String LB_Define_SPA_Login_Credentials = ResourceTranslator.translateDefaultBundle("JnBctsLB0076","Enter SPA credentials:");

      public final static String LB_Define_OpenStorage_Login_Credentials = ResourceTranslator.translateDefaultBundle("JnBctsLB0077","Enter credentials:");
      /**
       * Header of the progress page whose subheader is LB_SS_Progress_Page_SubHeader, declared
       * earlier.
       */
      public final static String LB_SS_Progress_Page_Header = ResourceTranslator.translateDefaultBundle("JnBctsLB0078","Storage Server Creation Status");
      /**
       * The + between the literals is folded at compile time, so the English text reaches the
       * lookup as one string. The \n\n puts a blank line before the warning; that shows only where
       * the component honours newline characters.
       */
      public final static String LBc_Storage_Path_Info_1				      = ResourceTranslator.translateDefaultBundle("JnBctsLB0079","A NetBackup media server can have more than one network interface," + 
																								  " and by default the operating system determines the one to use." + 
																								  " To force NetBackup to connect through a specific network interface," +
																								  " specify the network host name of that interface. \n\nWarning: Once these properties are defined, they cannot be changed. For assistance, click Help.");  
      
      /**
       * With Work time and Weekend, one of three throttling periods; |F and |E are its and
       * Weekend's suffixes.
       */
      public final static String LB_CTS_Wizard_Offtime =ResourceTranslator.translateDefaultBundle("JnBctsLB0080","Off time|F");
      public final static String LB_CTS_Wizard_Weekend =ResourceTranslator.translateDefaultBundle("JnBctsLB0081","Weekend|E");


      /**
       * The value is the text of a number, not an int. It passes through the same lookup as the
       * labels, so it is whatever that lookup returns for this key. LB_Zero further down works the
       * same way.
       */
      public final static String LB_Ten = ResourceTranslator.translateDefaultBundle("JnBctsLB0083","10");
      /**
       * The colon ends the sentence and points at the storage server name field under the advanced
       * settings.
       */
      public final static String LB_HelpText = ResourceTranslator.translateDefaultBundle("JnBctsLB0084","Provide a storage server name if you are using a private cloud host:");
      public final static String LB_NetworkConnections = ResourceTranslator.translateDefaultBundle("JnBctsLB0085","Network Connections");
      /**
       * Links the two terms used elsewhere: a connection maximum that throttles concurrent jobs.
       * LB_NetworkConnectionsHelpText2 further down gives a second, per-media-server wording.
       */
      public final static String LB_NetworkConnectionsHelpText = ResourceTranslator.translateDefaultBundle("JnBctsLB0086","The maximum  number of concurrent connections throttles the number of concurrent backup and restore jobs.");
      /**
       * Asks for a per-media-server value, while the global-value text on the next line speaks of
       * a provider-level setting.
       */
      public final static String LB_DefaultNetworkConnections = ResourceTranslator.translateDefaultBundle("JnBctsLB0087","Specify the maximum number of concurrent jobs per media server:");
      public final static String LB_GlobalNetworkConnections = ResourceTranslator.translateDefaultBundle("JnBctsLB0088","NetBackup sets this global value at the cloud provider level.");
      
      public final static String LB_AccessID = ResourceTranslator.translateDefaultBundle("JnBctsLB0089","Access id:|I");
      public final static String LB_AWSAccount = ResourceTranslator.translateDefaultBundle("JnBctsLB0090","AWS account");
      public final static String LB_SecureAccessToken = ResourceTranslator.translateDefaultBundle("JnBctsLB0091","Secure access token:|T");
      /**
       * Field label for the choice among the three LB_CTS_Wizard_Data_Stream_Option texts.
       */
      public final static String LB_DataStream = ResourceTranslator.translateDefaultBundle("JnBctsLB0092","Data stream:|D");
      
      /**
       * These three values start with an underscore and are not sentences, yet they go through
       * translation like labels. Their values are whatever the bundle returns for keys 0093 to
       * 0095.
       */
      public final static String LB_CTS_Wizard_StorageServerTypeRaw  = ResourceTranslator.translateDefaultBundle("JnBctsLB0093","_raw");
      public final static String LB_CTS_Wizard_StorageServerTypeCrypt  = ResourceTranslator.translateDefaultBundle("JnBctsLB0094","_crypt");
      public final static String LB_CTS_Wizard_StorageServerTypeDedup  = ResourceTranslator.translateDefaultBundle("JnBctsLB0095","_SureScale");
      /**
       * The two device kind names, gateway and cloud storage server, as short titles.
       */
      public final static String LB_CTS_Wizard_CloudGateway = ResourceTranslator.translateDefaultBundle("JnBctsLB0096","Cloud Gateway");
      public final static String LB_CTS_Wizard_CloudStorageServer = ResourceTranslator.translateDefaultBundle("JnBctsLB0097","Cloud Storage Server");
            
      /**
       * A reminder with no slot, shown as it is returned.
       */
      public final static String LB_CTS_Wizard_DeviceTypeInfo = ResourceTranslator.translateDefaultBundle("JnBctsLB0098","Ensure cloud gateway is physically deployed and all the configurations are done.");
      
      /**
       * Like the other notes, a full sentence without slot or suffix.
       */
      public final static String LB_CTS_Wizard_MediaServerNote = ResourceTranslator.translateDefaultBundle("JnBctsLB0099","Select media server with which NetBackup Cloud Gateway is attached.");
      
      /**
       * Ends with a space so that text appended to it stays separated. The next field gives a
       * complete fallback sentence with a literal <storage pool name> placeholder.
       */
      public final static String LB_CTS_Wizard_ConfigureBucketsFor = ResourceTranslator.translateDefaultBundle("JnBctsLB0100","Configure buckets for ");
      /**
       * The text has no leading <html>, so Swing shows the angle brackets literally. Adding <html>
       * would make Swing treat <storage pool name> as an unknown tag and drop it from view.
       */
      public final static String LB_CTS_Wizard_DefaultConfigureBucketsFor = ResourceTranslator.translateDefaultBundle("JnBctsLB0101","Configure buckets for <storage pool name>");
      /**
       * Lines are broken with \n rather than <br>, so the rules appear on separate lines only in a
       * component that honours newlines, such as a text area or a JOptionPane message.
       * ERR_BucketNameLength repeats the 3 to 255 range and must stay in step with it.
       * LB_CTS_Wizard_AmazonRule_OtherRegion and ERR_BucketNameLength_OtherRegion give 3 to 63
       * instead.
       */
      public final static String LB_CTS_Wizard_AmazonRule = ResourceTranslator.translateDefaultBundle("JnBctsLB0102","- Bucket name must be at least 3 and no more than 255 characters long.\n- It can contain lowercase letters, numbers, periods (.), underscores (_),\n and dashes (-). It must start with a number or letter.\n- It must not be formatted as an IP address (e.g., 265.255.5.4)."); 
      
      /**
       * Bucket name and Region carry |B and |E; LB_Region further down has the same word without
       * the suffix.
       */
      public final static String LB_CTS_Wizard_BucketName= ResourceTranslator.translateDefaultBundle("JnBctsLB0106","Bucket name|B");
      public final static String LB_CTS_Wizard_Region= ResourceTranslator.translateDefaultBundle("JnBctsLB0107","Region|E");
      
      /**
       * Digit text obtained through the lookup, like LB_Ten.
       */
      public final static String LB_Zero = ResourceTranslator.translateDefaultBundle("JnBctsLB0112","0");
      
      //ATT cloud volume
      public final static String LB_CreateCloudStorageVolume = ResourceTranslator.translateDefaultBundle("JnBctsLB0113","Create Cloud Storage Volume");
      /**
       * Ends with a space for an appended name, mirroring LB_CTS_Wizard_ConfigureBucketsFor. The
       * next field is the literal-placeholder fallback, with the same HTML caveat.
       */
      public final static String LB_ConfigureCloudVolumesFor = ResourceTranslator.translateDefaultBundle("JnBctsLB0114","Configure cloud volumes for ");
      public final static String LB_DefaultConfigureCloudVolumesFor = ResourceTranslator.translateDefaultBundle("JnBctsLB0115","Configure cloud volumes for <storage pool name>");
      /**
       * States a 50-character limit. LB_CTS_Wizard_NirvanixRule1 gives 100 and
       * LB_CTS_Wizard_RackspaceRule1 gives 256, so each rule set is separate text under its own
       * key.
       */
      public final static String LB_CTS_Wizard_AttRule1 = ResourceTranslator.translateDefaultBundle("JnBctsLB0116","- Cloud volume name cannot exceed 50 characters.");
      /**
       * The \\ escape yields one backslash and \" a double quote, so the shown list starts with a
       * backslash and a slash. The text is not HTML, so the < and > in the list appear as they
       * are.
       */
      public final static String LB_CTS_Wizard_AttRule2 = ResourceTranslator.translateDefaultBundle("JnBctsLB0117","- It cannot contain any of the following characters: \\/:?*\"<>[]~!@%^&()+={}; pipe or any space.");
      /**
       * Same English as LB_CTS_Wizard_RackspaceRule3 under a different key, so each can be
       * translated separately.
       */
      public final static String LB_CTS_Wizard_AttRule3 = ResourceTranslator.translateDefaultBundle("JnBctsLB0118","- The cloud volume capacity is considered as unlimited if not set.");
      /**
       * Volume name and capacity labels carry |V and |P. LB_CloudVolumeName and LB_Capacity
       * further down give title-case forms without a suffix.
       */
      public final static String LB_CTS_Wizard_CloudVolumeName= ResourceTranslator.translateDefaultBundle("JnBctsLB0119","Cloud volume name|V");
      public final static String LB_CTS_Wizard_Capacity = ResourceTranslator.translateDefaultBundle("JnBctsLB0120","Capacity|P");
      /**
       * ERR_UnselectCapacity refers to this word, so changing one text without the other makes
       * that message point at a word the user no longer sees.
       */
      public final static String LB_CTS_Wizard_Unlimited = ResourceTranslator.translateDefaultBundle("JnBctsLB0121","Unlimited");
      /**
       * The three capacity units rise by steps of 1024 in the limits of ERR_Size_Overflow. Worked:
       * 8796093022207 MB / 1024 rounds down to 8589934591 GB, and that / 1024 rounds down to
       * 8388607 TB.
       */
      public final static String LB_CTS_Wizard_CapacityUnit1 = ResourceTranslator.translateDefaultBundle("JnBctsLB0122","MB");
      public final static String LB_CTS_Wizard_CapacityUnit2 = ResourceTranslator.translateDefaultBundle("JnBctsLB0123","GB");
      public final static String LB_CTS_Wizard_CapacityUnit3 = ResourceTranslator.translateDefaultBundle("JnBctsLB0124","TB");
      /**
       * The provider name holds an ampersand. As plain text it shows as it is, but inside an
       * <html> string it would have to be written &amp;.
       */
      public final static String LB_CTS_Wizard_Att = ResourceTranslator.translateDefaultBundle("JnBctsLB0125","AT&T");
      /**
       * A one-word title; the next field gives the matching help text.
       */
      public final static String LB_CTS_Wizard_Metering = ResourceTranslator.translateDefaultBundle("JnBctsLB0126","Metering");
      public final static String LB_CTS_Wizard_MeteringHelpText = ResourceTranslator.translateDefaultBundle("JnBctsLB0127","Provides means to monitor data transfer to the cloud providers using cloud components.");
      /**
       * Unit word for the metering interval; 86400 of these is the limit in
       * ERR_Select_MeteringIntervalLimit.
       */
      public final static String LB_CTS_Wizard_MeteringUnit = ResourceTranslator.translateDefaultBundle("JnBctsLB0128","seconds");
      /**
       * Starts with <html>, so Swing renders it as HTML and each <br> starts a new line. Any
       * ampersand or < added to a translation would have to be escaped as in
       * LB_CTS_Wizard_StoragePoolNameHelpText.
       */
      public final static String LB_CTS_Wizard_ThrottlingHelpText = ResourceTranslator.translateDefaultBundle("JnBctsLB0129","<html>Provides means to control the data transfer rates dedicated to the transfer process within the<br> software stack of the Cloud component. Throttling provides configuration to the users to throttle</br><br> the network traffic and avoid that the CloudStore stack dominates physical network usage.</br></html>");
      /**
       * The two plain sentences here, without HTML, are a shorter alternative to the HTML help
       * text above.
       */
      public final static String LB_CTS_Wizard_ThrottlingHelpText1 = ResourceTranslator.translateDefaultBundle("JnBctsLB0130","Throttling controls the data transfer rates dedicated to the cloud.");
      public final static String LB_CTS_Wizard_ThrottlingHelpText2 = ResourceTranslator.translateDefaultBundle("JnBctsLB0131","Specify throttling configuration properties.");      
      /**
       * KB/s as plain text; LB_CTS_Wizard_AllocatedBandwidthUnit and the read and write unit
       * labels embed the same unit in parentheses.
       */
      public final static String LB_CTS_Wizard_TotalAvailableBandwidthUnit = ResourceTranslator.translateDefaultBundle("JnBctsLB0132","KB/s");
      /**
       * ERR_Select_SamplingIntervalLimit caps this value at 86400, the same number as the metering
       * limit.
       */
      public final static String LB_CTS_Wizard_SamplingInterval = ResourceTranslator.translateDefaultBundle("JnBctsLB0133","Sampling interval:|S");
      /**
       * The percent form of the allocation label. The KB/s form is
       * LB_CTS_Wizard_AllocatedBandwidthUnit. Percent values are capped at 100 by the matching
       * ERR_ messages, and KB/s values may not exceed total bandwidth under
       * ERR_BandwidthAllocatedUnitWT, ERR_BandwidthAllocatedUnitOT and
       * ERR_BandwidthAllocatedUnitWK.
       */
      public final static String LB_CTS_Wizard_AllocatedBandwidth = ResourceTranslator.translateDefaultBundle("JnBctsLB0134","Allocated bandwidth (%):|A");
      /**
       * Second wording of the network connections help, phrased per media server and destination.
       */
      public final static String LB_NetworkConnectionsHelpText2 = ResourceTranslator.translateDefaultBundle("JnBctsLB0135","Specify the maximum number of concurrent connections the media server can open to a cloud storage destination.");
      /**
       * The field names spell Throtlling; they are used as they stand, and the shown texts spell
       * the word correctly.
       */
      public final static String LB_LoadingThrotllingConfiguration = ResourceTranslator.translateDefaultBundle("JnBctsLB0136","Loading throttling configuration...");
      public final static String LB_SavingThrotllingConfiguration = ResourceTranslator.translateDefaultBundle("JnBctsLB0137","Saving throttling configuration...");      
      /**
       * Lone symbol text; a locale may place or space it differently.
       */
      public final static String LB_Percent = ResourceTranslator.translateDefaultBundle("JnBctsLB0138","%");
      /**
       * Ends with a space so that a name appended to it stays separated from "for".
       */
      public final static String LB_MaxConnectionDesc= ResourceTranslator.translateDefaultBundle("JnBctsLB0139","Maximum number of concurrent jobs for ");
      /**
       * Lower-case words rather than a label, so the text fits inside a sentence instead of
       * standing alone.
       */
      public final static String LB_STS_Wizard_MaxConnections=ResourceTranslator.translateDefaultBundle("JnBctsLB0140","maximum concurrent jobs");	
      
      /**
       * Instruction for the disk pool volume step; the button label on the next line names the
       * action it offers.
       */
      public final static String LB_NBDG_Select_Cloud_Volumes_mesg = ResourceTranslator.translateDefaultBundle("JnBctsLB0141","Select or create volumes on the storage server to add to the disk pool.");
      /**
       * Same words as LB_CreateCloudStorageVolume plus the |V suffix, under a separate key.
       */
      public final static String LB_CreateCloudStorageVolumeBtn = ResourceTranslator.translateDefaultBundle("JnBctsLB0142","Create Cloud Storage Volume|V");
      
      //summary panel
      public final static String LB_SS_Storage_Server_Name_Summary = ResourceTranslator.translateDefaultBundle("JnBctsLB0143","Storage server name:");
      /**
       * The summary texts end in a colon and carry no bar suffix, unlike their input-field
       * counterparts such as LB_CTS_Wizard_MaximumConnections.
       */
      public final static String LB_User_Name_Summary =ResourceTranslator.translateDefaultBundle("JnBctsLB0144","User name:");
      public final static String LB_CTS_Wizard_MaximumConnections_Summary = ResourceTranslator.translateDefaultBundle("JnBctsLB0145","Maximum concurrent jobs:");
      public final static String LB_CTS_Wizard_MasterAccountName_Summary =ResourceTranslator.translateDefaultBundle("JnBctsLB0146","Master account name:");
      public final static String LB_CTS_Wizard_StoragePoolName_Summary =ResourceTranslator.translateDefaultBundle("JnBctsLB0147","Storage pool name:");
      public final static String LB_AccessID_Summary = ResourceTranslator.translateDefaultBundle("JnBctsLB0148","Access id:");
      /**
       * Full sentence with its own period, for an empty volume list.
       */
      public final static String LB_Novolumefound_Mesg = ResourceTranslator.translateDefaultBundle("JnBctsLB0149","No volume found.");
      public final static String LB_CloudVolumeName=ResourceTranslator.translateDefaultBundle("JnBctsLB0150","Cloud Volume Name");
      public final static String LB_Capacity=ResourceTranslator.translateDefaultBundle("JnBctsLB0151","Capacity");
      /**
       * Nine labels give start, end and bandwidth for each of the three throttling periods: work
       * time, off time and weekend. A fourth period would need a new set under new keys.
       */
      public final static String LB_WorkTimeStart=ResourceTranslator.translateDefaultBundle("JnBctsLB0152","Work time start:");
      public final static String LB_WorkTimeEnd = ResourceTranslator.translateDefaultBundle("JnBctsLB0153","Work time end:");
      public final static String LB_WorkTimeBW = ResourceTranslator.translateDefaultBundle("JnBctsLB0154","Work time bandwidth:");
      public final static String LB_OffTimeStart = ResourceTranslator.translateDefaultBundle("JnBctsLB0155","Off time start:");
      public final static String LB_OffTimeEnd = ResourceTranslator.translateDefaultBundle("JnBctsLB0156","Off time end:");
      public final static String LB_OffTimeBW = ResourceTranslator.translateDefaultBundle("JnBctsLB0157","Off time bandwidth:");
      public final static String LB_WeekendStart = ResourceTranslator.translateDefaultBundle("JnBctsLB0158","Weekend start:");
      public final static String LB_WeekendEnd = ResourceTranslator.translateDefaultBundle("JnBctsLB0159","Weekend end:");
      public final static String LB_WeekendBW = ResourceTranslator.translateDefaultBundle("JnBctsLB0160","Weekend bandwidth:");
      /**
       * Short unit word, as with the min, days and minutes texts.
       */
      public final static String LB_Hrs = ResourceTranslator.translateDefaultBundle("JnBctsLB0161","hrs");
      
      //Nirvanix
      public final static String LB_CTS_Wizard_NirvanixRule1 = ResourceTranslator.translateDefaultBundle("JnBctsLB0162","- Cloud volume name cannot exceed 100 characters.");
      /**
       * Access key label with |K; ERR_Select_AccessKey and ERR_Select_AccessKeyLength are its
       * messages.
       */
      public final static String LB_CTS_Wizard_AccessKey = ResourceTranslator.translateDefaultBundle("JnBctsLB0163","Access key:|K");
      /**
       * The account checkbox for another provider, with suffix |R rather than the |V its siblings
       * use.
       */
      public final static String LB_CTS_Wizard_Rackspace = ResourceTranslator.translateDefaultBundle("JnBctsLB0164","I have a Rackspace Cloud Files account|R");
      /**
       * The 256 limit counts characters after URL encoding, so one character that encodes to %XX
       * takes three. ERR_CloudVolumeLimit states the same limit and must agree. The trailing space
       * is part of the text.
       */
      public final static String LB_CTS_Wizard_RackspaceRule1 = ResourceTranslator.translateDefaultBundle("JnBctsLB0165","- Cloud volume name cannot exceed 256 characters (URL encoded). ");
      /**
       * Rule text ending with a space, like the rule above it.
       */
      public final static String LB_CTS_Wizard_RackspaceRule2 = ResourceTranslator.translateDefaultBundle("JnBctsLB0166","- It cannot contain forward slash (/). ");
      public final static String LB_CTS_Wizard_RackspaceRule3 = ResourceTranslator.translateDefaultBundle("JnBctsLB0167","- The cloud volume capacity is considered as unlimited if not set.");
      /**
       * Ends in two periods, like the other fetching texts near the top.
       */
      public final static String LB_Fetching_Storage_Pool_Name = ResourceTranslator.translateDefaultBundle("JnBctsLB0168","Fetching storage pool name..");
      /**
       * This label and the next end with a colon and a space, so a server name appended to them
       * stays separated.
       */
      public final static String LB_PublicCloudStorageServer = ResourceTranslator.translateDefaultBundle("JnBctsLB0169","Use the public cloud storage server: "); 
      public final static String LB_OverrideStorageServer = ResourceTranslator.translateDefaultBundle("JnBctsLB0170","Override storage server: "); 
      /**
       * KB/s form of the allocation label, with suffix |B.
       */
      public final static String LB_CTS_Wizard_AllocatedBandwidthUnit = ResourceTranslator.translateDefaultBundle("JnBctsLB0171","Allocated bandwidth (KB/s):|B");
      
      /**
       * Read and write labels with the unit in parentheses and no bar suffix, differing from the
       * |R and |W labels declared earlier.
       */
      public final static String LB_CTS_Wizard_ReadBandwidthUnit = ResourceTranslator.translateDefaultBundle("JnBctsLB0172","Read bandwidth (KB/s):");
      public final static String LB_CTS_Wizard_WriteBandwidthUnit = ResourceTranslator.translateDefaultBundle("JnBctsLB0173","Write bandwidth (KB/s):");
      /**
       * Title text for the advanced throttling settings, under its own key.
       */
      public final static String LB_CTS_Wizard_AdvancedThrottlingConfiguration = ResourceTranslator.translateDefaultBundle("JnBctsLB0174","Advanced Throttling Configuration");
      
      //KMS
      public final static String LB_CTS_Wizard_SpecifyEncryptionSettings	 = ResourceTranslator.translateDefaultBundle("JnBctsLB0175","Specify encryption settings");
      /**
       * The tab characters before the equals sign only align the source. The text names AES-256,
       * the Advanced Encryption Standard with a 256-bit key, and ends in |E.
       */
      public final static String LB_CTS_Wizard_EncryptionSettings			 = ResourceTranslator.translateDefaultBundle("JnBctsLB0176","Encrypt data using  AES-256 before writing to cloud storage|E");  
      public final static String LB_CTS_Wizard_Encryption			 = ResourceTranslator.translateDefaultBundle("JnBctsLB0177","Encryption");
      /**
       * The two key management texts cover the configured and the not-configured case; ERR_KMS is
       * the message for when the service cannot be reached.
       */
      public final static String LB_CTS_Wizard_KmsConfigured 		 = ResourceTranslator.translateDefaultBundle("JnBctsLB0178","Key Management Server (KMS) is already configured. Click 'Next' to continue.");
      public final static String LB_CTS_Wizard_KmsNotConfigured 	 = ResourceTranslator.translateDefaultBundle("JnBctsLB0179","Key Management Server (KMS) is not configured. This will configure KMS server to enable data encryption.");
      /**
       * Server name label with |S; the _HP and _Summary variants further down drop the suffix.
       */
      public final static String LB_CTS_Wizard_KMSServerName 		 = ResourceTranslator.translateDefaultBundle("JnBctsLB0180","KMS server name:|S");
      /**
       * Passphrase and re-entry labels come in pairs: HMK with |P and |R, KPK with |K and |T.
       * ERR_HMKPassphrase and ERR_KPKPassphrase ask the user to enter them again.
       */
      public final static String LB_CTS_Wizard_HMKPassphrase 		 = ResourceTranslator.translateDefaultBundle("JnBctsLB0181","Host master key (HMK) passphrase:|P");
      public final static String LB_CTS_Wizard_ReHMKPassphrase 		 = ResourceTranslator.translateDefaultBundle("JnBctsLB0182","Re-enter HMK passphrase:|R");
      /**
       * The key id labels carry |M and |I; their summary texts at
       * LB_CTS_Wizard_HostMasterKeyID_Summary and LB_CTS_Wizard_KeyProtectionKeyID_Summary have no
       * suffix.
       */
      public final static String LB_CTS_Wizard_HostMasterKeyID 		 = ResourceTranslator.translateDefaultBundle("JnBctsLB0183","Host master key id:|M");
      public final static String LB_CTS_Wizard_KPKPassphrase 		 = ResourceTranslator.translateDefaultBundle("JnBctsLB0184","Key protection key (KPK) passphrase:|K");
      public final static String LB_CTS_Wizard_ReKPKPassphrase 		 = ResourceTranslator.translateDefaultBundle("JnBctsLB0185","Re-enter KPK passphrase:|T");
      public final static String LB_CTS_Wizard_KeyProtectionKeyID 	 = ResourceTranslator.translateDefaultBundle("JnBctsLB0186","Key protection key id:|I");
      /**
       * Three-period loading text, like the throttling ones.
       */
      public final static String LB_CTS_Wizard_GettingKMSconfiguration 	 = ResourceTranslator.translateDefaultBundle("JnBctsLB0187","Getting KMS configuration...");
      /**
       * These summary labels repeat the encryption inputs without bar suffixes.
       */
      public final static String LB_CTS_Wizard_EncryptionEnabled_Summary 			= ResourceTranslator.translateDefaultBundle("JnBctsLB0188","Encryption enabled:");
      public final static String LB_CTS_Wizard_KMSServerName_Summary = ResourceTranslator.translateDefaultBundle("JnBctsLB0189","KMS server name:");
      public final static String LB_CTS_Wizard_HostMasterKeyID_Summary = ResourceTranslator.translateDefaultBundle("JnBctsLB0190","Host master key id:");
      public final static String LB_CTS_Wizard_KeyProtectionKeyID_Summary = ResourceTranslator.translateDefaultBundle("JnBctsLB0191","Key protection key id:");
      /**
       * Slot {0} takes the server being configured.
       */
      public final static String LB_STS_Wizard_ConfigKMS = ResourceTranslator.translateDefaultBundle("JnBctsLB0192","Configuring KMS server {0}");
      /**
       * Noun phrases in sentence case without colons, unlike the label texts.
       */
      public final static String LB_STS_Wizard_KMSServer = ResourceTranslator.translateDefaultBundle("JnBctsLB0193","KMS server name");
      public final static String LB_STS_Wizard_CloudStoragePool = ResourceTranslator.translateDefaultBundle("JnBctsLB0194","Cloud storage pool");
      /**
       * The spaces on both sides are inside the translated text, so each locale controls the
       * spacing around its own conjunction.
       */
      public final static String LB_STS_Wizard_And = ResourceTranslator.translateDefaultBundle("JnBctsLB0195"," and ");

      /**
       * The two texts here are alternative choices between one shared passphrase and one per key
       * record.
       */
      public final static String LB_UseSamePassPhrase        = ResourceTranslator.translateDefaultBundle("JnBctsLB0196","Use the same passphrase to create all key records");
      public final static String LB_UseDifferentPassPhrase        = ResourceTranslator.translateDefaultBundle("JnBctsLB0197","Use a different passphrase to create each key record");
      /**
       * The passphrase labels carry |P and |R. LB_DiffPassPhrase and LB_DiffRePassPhrase a few
       * lines down are the same words with no colon or suffix, under separate keys.
       */
      public final static String LB_PassPhrase        = ResourceTranslator.translateDefaultBundle("JnBctsLB0198","Passphrase:|P");
      public final static String LB_RePassPhrase        = ResourceTranslator.translateDefaultBundle("JnBctsLB0199","Re-enter passphrase:|R");
      /**
       * Describes one key record per cloud storage volume; LB_CTS_Wizard_PassphraseForLSU further
       * down is the per-volume prompt.
       */
      public final static String LB_CreateKey        = ResourceTranslator.translateDefaultBundle("JnBctsLB0200","Create key record for each cloud storage volume");
      public final static String LB_DiffPassPhrase        = ResourceTranslator.translateDefaultBundle("JnBctsLB0201","Passphrase"); 
      public final static String LB_DiffRePassPhrase        = ResourceTranslator.translateDefaultBundle("JnBctsLB0202","Re-enter passphrase");    
      /**
       * Help sentence naming AES-256; it pairs with the server name label on the next line, which
       * has no suffix.
       */
      public final static String LB_CTS_Wizard_EncryptionHelpText = ResourceTranslator.translateDefaultBundle("JnBctsLB0203","KMS server name used for AES-256 encryption before writing to cloud storage.");    
      public final static String LB_CTS_Wizard_KMSServerName_HP = ResourceTranslator.translateDefaultBundle("JnBctsLB0204","Key management server (KMS) name:");        
      /**
       * Button text with suffix |A; LB_AddNewVolumeBtn is not grouped with the other Btn_
       * constants.
       */
      public final static String LB_AddNewVolumeBtn = ResourceTranslator.translateDefaultBundle("JnBctsLB0205","Add New Volume|A");
      /**
       * The deduplication settings texts parallel the encryption ones above: a title, a one-word
       * heading and a checkbox with |D.
       */
      public final static String LB_CTS_Wizard_SpecifyDeduplicationSettings	 = ResourceTranslator.translateDefaultBundle("JnBctsLB0206","Specify deduplication settings");
      public final static String LB_CTS_Wizard_Deduplication				 = ResourceTranslator.translateDefaultBundle("JnBctsLB0207","Deduplication");
      public final static String LB_CTS_Wizard_DeduplicationSettings		 = ResourceTranslator.translateDefaultBundle("JnBctsLB0208","Deduplicate data before writing to cloud storage|D");  
      /**
       * Label with |S; the _Summary and _ProgressPanel variants below differ only in suffix and
       * colon.
       */
      public final static String LB_CTS_Wizard_DeduplicationServerName		 = ResourceTranslator.translateDefaultBundle("JnBctsLB0209","SureScale deduplication server:|S");
      /**
       * Full sentence; ERR_ProvideDedupServer further down asks for the missing name.
       */
      public final static String LB_CTS_Wizard_DeduplicationServerNotConfigured		 = ResourceTranslator.translateDefaultBundle("JnBctsLB0210","SureScale deduplication server is not configured.");
      public final static String LB_CTS_Wizard_DeduplicationEnabled_Summary	 = ResourceTranslator.translateDefaultBundle("JnBctsLB0211","Deduplication enabled:");
      public final static String LB_CTS_Wizard_DeduplicationServerName_Summary   = ResourceTranslator.translateDefaultBundle("JnBctsLB0212","SureScale deduplication server:");     
      public final static String LB_CTS_Wizard_DeduplicationServerName_ProgressPanel   = ResourceTranslator.translateDefaultBundle("JnBctsLB0213","SureScale deduplication server");          
      /**
       * Checkbox text with |D, the same letter as LB_CTS_Wizard_DeduplicationSettings.
       */
      public final static String LB_CTS_Wizard_ChangeDefaultDedupServerConfig   = ResourceTranslator.translateDefaultBundle("JnBctsLB0214","Change default SureScale deduplication server configuration|D"); 
      /**
       * Ends with a space so that an appended volume name stays separated.
       * LB_CTS_Wizard_PassphraseForLSU on the next line does the same.
       */
      public final static String LB_CTS_Wizard_OverrideDefaultDedupServerConfig   = ResourceTranslator.translateDefaultBundle("JnBctsLB0215","Provide SureScale deduplication server for volume ");
      public final static String LB_CTS_Wizard_PassphraseForLSU  = ResourceTranslator.translateDefaultBundle("JnBctsLB0216","Provide passphrase for creating key for volume ");
      public final static String LB_CTS_Wizard_Settings				 = ResourceTranslator.translateDefaultBundle("JnBctsLB0217","Settings");
      /**
       * Account checkbox with |V, the suffix shared by most provider checkboxes.
       */
      public final static String LB_CTS_Wizard_ATMOS = ResourceTranslator.translateDefaultBundle("JnBctsLB0218","I have an ATMOS cloud storage account|V");
      /**
       * Three-period status text shown while a media server is checked. The two sentences after it
       * are the note and the follow-up.
       */
      public final static String LB_CTS_Wizard_Validating_MS_Appliance = ResourceTranslator.translateDefaultBundle("JnBctsLB0219","Validating if media server is part of HA appliance...");
      public final static String LB_CTS_Wizard_MS_Appliance_Msg1 = ResourceTranslator.translateDefaultBundle("JnBctsLB0220","Note: The media server you have selected is part of a HA appliance.");
      public final static String LB_CTS_Wizard_MS_Appliance_Msg2 = ResourceTranslator.translateDefaultBundle("JnBctsLB0221","All other media servers in the HA appliance will be auto-selected.");
      /**
       * Status text without trailing periods, unlike the other fetching texts.
       */
      public final static String LB_CTS_Wizard_Fetching_Deduplication_Servers = ResourceTranslator.translateDefaultBundle("JnBctsLB0222","Fetching deduplication servers");
      public final static String LB_CTS_Wizard_DeduplicationHelpText = ResourceTranslator.translateDefaultBundle("JnBctsLB0223","Provides means to modify container age and connection retry timeout to deduplication service.");
      /**
       * The container age and retry timeout labels carry |G and |R. The Export variants a few
       * lines down give the unsuffixed forms.
       */
      public final static String LB_ContainerAge = ResourceTranslator.translateDefaultBundle("JnBctsLB0224","Container age:|G");
      public final static String LB_ConnectionRetryTimeout = ResourceTranslator.translateDefaultBundle("JnBctsLB0225","Connection retry timeout:|R");
      /**
       * Unit words in plural lower case, separate from LB_CTS_Wizard_minutes, which holds min.
       */
      public final static String LB_Days = ResourceTranslator.translateDefaultBundle("JnBctsLB0226","days");
      public final static String LB_Minutes = ResourceTranslator.translateDefaultBundle("JnBctsLB0227","minutes");
      public final static String LB_Export_ContainerAge = ResourceTranslator.translateDefaultBundle("JnBctsLB0228","Container age:");
      public final static String LB_Export_ConnectionRetryTimeout = ResourceTranslator.translateDefaultBundle("JnBctsLB0229","Connection retry timeout:");
      public final static String LB_SureScale_Settings = ResourceTranslator.translateDefaultBundle("JnBctsLB0230","SureScale Settings");
      /**
       * ERR_Provide_ContainerAgeLimit allows a minimum of 0, the value this note describes.
       */
      public final static String LB_Disable_Container_Aging = ResourceTranslator.translateDefaultBundle("JnBctsLB0231","(0 disables aging)");
      /**
       * Long help paragraph kept as one translated unit, without line breaks.
       */
      public final static String LB_Dedup_Panel_Help_Text = ResourceTranslator.translateDefaultBundle("JnBctsLB0232","To send backup data to cloud in an optimized way, SureScale deduplication server running on the same host will be used to deduplicate the backup images before sending them to the cloud storage server."); 
      public final static String LB_Opt_Dup_Help_Text = ResourceTranslator.translateDefaultBundle("JnBctsLB0233","NetBackup configures the optimized duplication settings for both the source and the target SureScale storage servers. To manage the settings, see the Change Storage Server dialog box Replication tab of the source storage server."); 
      /**
       * Title line for the two explanation paragraphs that follow.
       */
      public final static String LB_SureScale_Setting_Title = ResourceTranslator.translateDefaultBundle("JnBctsLB0234","The following values affect the SureScale Deduplication Service behavior."); 
      public final static String LB_SureScale_Setting_Info_p1 = ResourceTranslator.translateDefaultBundle("JnBctsLB0235","The container age determines how long NetBackup can compare data segments from new backups to the data segments within a container."); 
      public final static String LB_SureScale_Setting_Info_p2 = ResourceTranslator.translateDefaultBundle("JnBctsLB0236","The connection retry timeout specifies how long NetBackup waits before trying to re-establish a connection to the deduplication service that was dropped. "); 
      /**
       * Same English as LB_SureScale_Settings a few lines up under a different key, so the two can
       * be translated independently.
       */
      public final static String LB_SureScale_Setting_Tab = ResourceTranslator.translateDefaultBundle("JnBctsLB0237","SureScale Settings"); 
      /**
       * Tab title shown beside the settings tab on the line before.
       */
      public final static String LB_Cloud_Setting_Tab = ResourceTranslator.translateDefaultBundle("JnBctsLB0238","Cloud Settings"); 
      /**
       * The text starts with <html>, so Swing renders it as HTML. A literal ampersand must be
       * written as &amp;, as it is here, and a bare < would begin a tag. The \" escape puts a
       * plain double quote into the shown list of allowed characters.
       */
      public final static String LB_CTS_Wizard_StoragePoolNameHelpText = ResourceTranslator.translateDefaultBundle("JnBctsLB0239","<html>Allowed characters for the storage pool name are upper-case and lower-case English letters,<br>  integers from 0 to 9 inclusive, and the following special characters: ~`!@#$%^&amp;()_-+={};',\" </html>"); 
      /**
       * Plain sentence shown before the HTML help text replaces it.
       */
      public final static String LB_CTS_Wizard_StoragePoolNameDefaultText = ResourceTranslator.translateDefaultBundle("JnBctsLB0240","Only the characters that Nirvanix supports are allowed");
      /**
       * Long message that refers to the Retry text on the next line, so changing one button text
       * calls for checking this sentence too.
       */
      public final static String LB_Information_Not_Fetched = ResourceTranslator.translateDefaultBundle("JnBctsLB0241","Only the default SureScale server was found that is configured with the media server selected in the previous panel of this wizard. To search this domain again for SureScale servers, click Retry."); 
      public final static String LB_Retry = ResourceTranslator.translateDefaultBundle("JnBctsLB0242","Retry"); 
      /**
       * Two slots, {0} and {1}, filled in that order.
       */
      public final static String LB_Info_SureScale_Media_Servers_Only = ResourceTranslator.translateDefaultBundle("JnBctsLB0243","A {0} storage server is configured already for SureScale deduplicated backup. Therefore, {1} cloud storage server configuration to send non-deduplicated, encrypted or unencrypted backups is possible only on SureScale host."); 
      /**
       * Uses slots {0} through {4}, so five values are needed even where some repeat. It ends with
       * \n, so whatever text follows the message starts on a new line.
       */
      public final static String LB_Warning_Non_SureScale_Media_Servers = ResourceTranslator.translateDefaultBundle("JnBctsLB0244","In the same NetBackup domain, NetBackup does not support configuring {0} storage server on both NetBackup SureScale media servers and NetBackup media servers that do not provide SureScale deduplication at the same time.\n\nA {1} storage server is configured already for backups that do not use a SureScale media server. Therefore, to configure SureScale deduplicated backups to the {2} cloud storage, you must first unconfigure the existing {3} storage server configured on media server that do not provide SureScale deduplication.  The following NetBackup media servers are the backup servers for the existing {4} storage server:\n"); 
      /**
       * Two slots, {0} and {1}, like the related info message above.
       */
      public final static String LB_Note_SureScale_Media_Servers = ResourceTranslator.translateDefaultBundle("JnBctsLB0245","Note: To configure {0} in your environment, all {1} storage servers should be configured only on SureScale supported media servers. The list will show only supported media servers for your storage device.");
      /**
       * Same word as LB_CTS_Wizard_Region without the |E suffix.
       */
      public final static String LB_Region = ResourceTranslator.translateDefaultBundle("JnBctsLB0246","Region");
      
      //Amazon : outside US region
      public final static String LB_CTS_Wizard_AmazonRule_OtherRegion = ResourceTranslator.translateDefaultBundle("JnBctsLB0247","- Bucket name must be at least 3 and no more than 63 characters long.\n- It must be a series of one or more labels separated by a period (.). Each label must start and end with a lowercase letter or a number and can contain dashes.\n- It must not be formatted as an IP address (e.g., 265.255.5.4).");
      
      /**
       * Two slots, {0} and {1}. It extends LB_CTS_Wizard_CreateAccount_1 with a second sentence
       * and repeats the first sentence word for word.
       */
      public final static String LB_CTS_Wizard_CreateAccount_Extended = ResourceTranslator.translateDefaultBundle("JnBctsLB0248","To proceed with the Cloud Storage Server Configuration Wizard you must have {0} account. Also note, change storage server name under Advanced Settings if you are connecting to private {1} cloud storage server.");
      /**
       * Its text has the shape of a key rather than display words, yet it goes through the same
       * lookup, so it holds whatever that lookup returns for JnBctsKY0001.
       */
      public final static String KEY_DEDUP_SERVER = ResourceTranslator.translateDefaultBundle("JnBctsKY0001","DEDUP:DEDUP_SERVER");
      
      // Button Labels
      public static final String Btn_Define                       = ResourceTranslator.translateDefaultBundle("JnBctsBT0020","Set|S");
      /**
       * Button texts carry a suffix letter after the bar; the key JnBctsBTSSUP breaks the numeric
       * series, which has no effect on lookup.
       */
      public static final String Btn_Remove                       = ResourceTranslator.translateDefaultBundle("JnBctsBT0021","Remove|R");
      public static final String Btn_Update                       = ResourceTranslator.translateDefaultBundle("JnBctsBTSSUP","Update|U");
      /**
       * The English text is written Ok, with lower-case k, under its own key.
       */
      public final static String Btn_Ok                           = ResourceTranslator.translateDefaultBundle("JnBctsBT0023","Ok|O");
      public final static String Btn_Add                          = ResourceTranslator.translateDefaultBundle("JnBctsBT0024","Add|A");
      /**
       * Create uses |T, not the first letter of the word.
       */
      public final static String Btn_Create                       = ResourceTranslator.translateDefaultBundle("JnBctsBT0025","Create|T");
      // Graphics
      public final static String GF_Storage_Server_Wizard = ResourceTranslator.translateDefaultBundle("JnBcomGs0038","vrts/nbu/images/left-panel-wizard-image.gif");
      /**
       * Built from the path on the line above. Java rejects a simple-name reference to a field
       * declared later in the same interface, so each URL must stay below its path.
       */
      public final static URL URL_GF_StorageServer_Wizard = Util.getURL(GF_Storage_Server_Wizard);
      /**
       * The Jc key prefix shows this path comes from a different key series than the Jn ones, yet
       * the same lookup resolves it.
       */
      public final static String GF_info =
        ResourceTranslator.translateDefaultBundle("JcMuti000035","vrts/images/info_16.gif");
        
          /**
           * URL for the info image, built from GF_info just above it.
           */
          public final static URL URL_GF_info   = Util.getURL(GF_info);  
      /**
       * Warning image path under the vrts/images folder; its key prefix differs from the info
       * image key above.
       */
      public final static String GF_warning =
        ResourceTranslator.translateDefaultBundle("JcNuti000036","vrts/images/warning.gif");
        
        /**
         * Depends on GF_warning, so it must stay below that field.
         */
        public final static URL URL_GF_warning = Util.getURL(GF_warning);  
      /**
       * Error image path under the common utilities images.
       */
      public final static String GF_error =
        ResourceTranslator.translateDefaultBundle("JcNuti000037","vrts/common/utilities/images/error.gif");
    
        /**
         * Depends on GF_error above it.
         */
        public final static URL URL_GF_error = Util.getURL(GF_error); 
        /**
         * Image path and URL for the gateway device choice. The cloud storage server pair below
         * follows the same order: path first, then URL.
         */
        public final static String GF_TargetDevice = ResourceTranslator.translateDefaultBundle("JnBGFTDVDVWs","vrts/nbu/images/target-device-button.gif");
        public final static URL URL_GF_TargetDevice = Util.getURL(GF_TargetDevice);
        /**
         * Path for the cloud storage server image, looked up like the others before the URL on the
         * next line is built from it.
         */
        public final static String GF_CloudStorageServer = ResourceTranslator.translateDefaultBundle("JnBGFAstCCWZ","vrts/nbu/images/cloud-storage-server-button.gif");
       public final static URL URL_GF_CloudStorageServer = Util.getURL(GF_CloudStorageServer);
       /**
        * Info bubble image path, resolved and then turned into a URL on the next line.
        */
       public final static String GF_infobubble = ResourceTranslator.translateDefaultBundle("JcMuti000032","vrts/common/utilities/images/infobubble.gif");
       public final static URL URL_GF_infobubble = Util.getURL(GF_infobubble);
   
       
       // Error msgs
      
        public final static String ERR_Select_Media_Server = ResourceTranslator.translateDefaultBundle("JnBctsErr001","Please select media server.");
        /**
         * Error texts are full sentences ending with a period; most begin with "Please".
         */
        public final static String ERR_Select_Data_Stream = ResourceTranslator.translateDefaultBundle("JnBctsErr002","Please select data stream.");
        /**
         * Paired with the master account name label, for an empty value.
         */
        public final static String ERR_Select_Master_Account_Name = ResourceTranslator.translateDefaultBundle("JnBctsErr003","Please provide master account name.");
        public final static String ERR_Select_Password = ResourceTranslator.translateDefaultBundle("JnBctsErr004","Please provide password.");
        public final static String ERR_Select_Storage_Pool_Name = ResourceTranslator.translateDefaultBundle("JnBctsErr005","Please provide storage pool name.");
        public final static String ERR_Select_Client_Certificate = ResourceTranslator.translateDefaultBundle("JnBctsErr006","Please provide client certificate.");
        /**
         * States the failure without a reason or slot.
         */
        public final static String ERR_Opening_Browser = ResourceTranslator.translateDefaultBundle("JnBctsErr007","Error in opening browser");
        public final static String ERR_Select_Cloud_Provider = ResourceTranslator.translateDefaultBundle("JnBctsErr008","Please select atleast one cloud provider.");
        /**
         * Same English as ERR_Select_StorageServerName further down, under a different key; each
         * is translated on its own.
         */
        public final static String ERR_Select_Storage_Server_Name = ResourceTranslator.translateDefaultBundle("JnBctsErr009","Please provide storage server name.");
        public final static String ERR_Select_UserName = ResourceTranslator.translateDefaultBundle("JnBctsErr010","Please provide user name.");
        public final static String ERR_Select_MeteringInterval = ResourceTranslator.translateDefaultBundle("JnBctsErr011","Please provide metering interval.");
        public final static String ERR_Select_AccessKey = ResourceTranslator.translateDefaultBundle("JnBctsErr012","Please provide access key.");
        /**
         * The percent messages for work time, off time, read, write and weekend bandwidth all
         * state a cap of 100.
         */
        public final static String ERR_Select_WorkTimeBAPercent = ResourceTranslator.translateDefaultBundle("JnBctsErr013","Work time bandwidth allocated can have maximum value of 100%. Please provide valid work time bandwidth allocated."); 
        public final static String ERR_Select_WorkTimeBA = ResourceTranslator.translateDefaultBundle("JnBctsErr014","Please provide work time bandwidth allocated.");
        /**
         * States a length of 3 to 15 characters; the next message gives the character rules for
         * the same user name.
         */
        public final static String ERR_Select_Rackspace_UserName1 = ResourceTranslator.translateDefaultBundle("JnBctsErr015","User name should be between 3 and 15 characters long. Please provide valid user name.");
        public final static String ERR_Select_Rackspace_UserName2 = ResourceTranslator.translateDefaultBundle("JnBctsErr016","User name should be consisting of numbers and lower-case letters. The first character must be a lower-case letter. Please provide valid user name.");
        /**
         * Paired with ERR_Select_AccessKey for a value that is present but not accepted.
         */
        public final static String ERR_Select_AccessKeyLength = ResourceTranslator.translateDefaultBundle("JnBctsErr017","Access key is invalid. Please provide valid access key.");
        public final static String ERR_Select_OffTimeBAPercent = ResourceTranslator.translateDefaultBundle("JnBctsErr018","Off time bandwidth allocated can have maximum value of 100%. Please provide valid off time bandwidth allocated."); 
        public final static String ERR_Select_OffTimeBA = ResourceTranslator.translateDefaultBundle("JnBctsErr019","Please provide off time bandwidth allocated.");
        public final static String ERR_Select_RBPercent = ResourceTranslator.translateDefaultBundle("JnBctsErr020","Read bandwidth can have maximum value of 100%. Please provide valid read bandwidth."); 
        public final static String ERR_Select_WBPercent = ResourceTranslator.translateDefaultBundle("JnBctsErr021","Write bandwidth can have maximum value of 100%. Please provide valid write bandwidth."); 
        /**
         * Start and end of the weekend have separate messages: this one and ERR_Select_EndWeekend
         * further down.
         */
        public final static String ERR_Select_StartWeekend = ResourceTranslator.translateDefaultBundle("JnBctsErr022","Please select weekend start."); 
        public final static String ERR_Select_WeekendBAPercent = ResourceTranslator.translateDefaultBundle("JnBctsErr023","Weekend bandwidth allocated can have maximum value of 100%. Please provide valid weekend bandwidth allocated."); 
        public final static String ERR_Select_WeekendBA = ResourceTranslator.translateDefaultBundle("JnBctsErr024","Please provide weekend bandwidth allocated.");
        public final static String ERR_Select_RB = ResourceTranslator.translateDefaultBundle("JnBctsErr025","Please provide read bandwidth.");
        public final static String ERR_Select_WB = ResourceTranslator.translateDefaultBundle("JnBctsErr026","Please provide write bandwidth.");
        public final static String ERR_Select_MaximumConnections = ResourceTranslator.translateDefaultBundle("JnBctsErr027","Please provide maximum concurrent jobs.");
        /**
         * Generic format message; it names no expected pattern.
         */
        public final static String ERR_Select_CorrectTimeFormat = ResourceTranslator.translateDefaultBundle("JnBctsErr028","Please provide time in correct format.");
        /**
         * The work time and off time messages ask for start less than end, so equal times fall
         * outside what the text allows.
         */
        public final static String ERR_Select_WorkTimeComp = ResourceTranslator.translateDefaultBundle("JnBctsErr029","Please provide start work time less than end work time.");
        public final static String ERR_Select_OffTimeComp = ResourceTranslator.translateDefaultBundle("JnBctsErr030","Please provide start off time less than end off time.");
        public final static String ERR_Select_StorageServerName = ResourceTranslator.translateDefaultBundle("JnBctsErr031","Please provide storage server name.");
        public final static String ERR_Select_AccessID = ResourceTranslator.translateDefaultBundle("JnBctsErr032","Please provide access id.");
        public final static String ERR_Select_SecureAccessToken =ResourceTranslator.translateDefaultBundle("JnBctsErr033","Please provide secure access token.");
        /**
         * Bucket and volume messages follow: empty name, unique name and capacity checks.
         */
        public final static String ERR_ProvideBucketName =ResourceTranslator.translateDefaultBundle("JnBctsErr034","Please provide bucket name to be added.");
        public final static String ERR_SelectRegion =ResourceTranslator.translateDefaultBundle("JnBctsErr035","Please select region.");
        /**
         * Ends by saying the name exists, so it covers only duplicates, not format.
         */
        public final static String ERR_ProvideUniqueBucketName = ResourceTranslator.translateDefaultBundle("JnBctsErr036","Please provide unique bucket name. This bucket name already exists.");
        public final static String ERR_ProvideCloudVolumename =ResourceTranslator.translateDefaultBundle("JnBctsErr037","Please provide cloud volume name to be added.");
        public final static String ERR_ProvideCapacity =ResourceTranslator.translateDefaultBundle("JnBctsErr038","Please provide capacity for cloud volume to be added.");
        /**
         * Refers to the word Unlimited from LB_CTS_Wizard_Unlimited; the two texts must stay
         * consistent.
         */
        public final static String ERR_UnselectCapacity =ResourceTranslator.translateDefaultBundle("JnBctsErr039","Please unselect capacity size for cloud volume to be added as capacity is indicated as Unlimited.");
        public final static String ERR_ProvideNumericCapacity =ResourceTranslator.translateDefaultBundle("JnBctsErr040","Please provide capacity as numeric value.");
        public final static String ERR_SelectCapacitySize =ResourceTranslator.translateDefaultBundle("JnBctsErr041","Please select capacity size.");
        public final static String ERR_ProvideUniqueVolumeName =ResourceTranslator.translateDefaultBundle("JnBctsErr042","Please provide unique volume name. This volume name already exists.");
        /**
         * The 3 to 255 range must match LB_CTS_Wizard_AmazonRule.
         */
        public final static String ERR_BucketNameLength =ResourceTranslator.translateDefaultBundle("JnBctsErr043","Bucket name must be between 3 and 255 characters long. Please provide valid bucket name.");
        /**
         * Restates one line of the bucket rule text as a separate message.
         */
        public final static String ERR_BucketNameStart =ResourceTranslator.translateDefaultBundle("JnBctsErr044","Bucket name must start with a number or letter. Please provide valid bucket name.");
        /**
         * Uses the same example address as the rule text.
         */
        public final static String ERR_BucketNameFormat =ResourceTranslator.translateDefaultBundle("JnBctsErr045","Bucket name must not be formatted as an IP address (e.g., 265.255.5.4). Please provide valid bucket name.");
        /**
         * The three DNS messages are phrased as yes-or-no questions, unlike the other ERR_ texts.
         */
        public final static String ERR_DNS1 = ResourceTranslator.translateDefaultBundle("JnBctsErr046","Bucket names should not end with a dash. This is a DNS requirement. Do you want to continue?");
        public final static String ERR_DNS2 = ResourceTranslator.translateDefaultBundle("JnBctsErr047","Bucket names cannot contain two, adjacent periods. This is a DNS requirement. Do you want to continue?");
	/**
	 * The \" escapes put literal double quotes around the two examples.
	 */
	public final static String ERR_DNS3 = ResourceTranslator.translateDefaultBundle("JnBctsErr048","Bucket names cannot contain dashes next to periods (e.g., \"my-.bucket.com\" and \"my.-bucket\" are invalid). This is a DNS requirement. Do you want to continue?");
        
	/**
	 * 86400 is 24 × 60 × 60; the metering and sampling limits share this number.
	 */
	public final static String ERR_Select_MeteringIntervalLimit = ResourceTranslator.translateDefaultBundle("JnBctsErr049","Metering interval can have maximum value of 86400. Please provide valid metering interval.");
        /**
         * Total bandwidth and sampling interval messages for empty values; their limits follow on
         * the next lines.
         */
        public final static String ERR_Select_TotalAvailableBandwidth =ResourceTranslator.translateDefaultBundle("JnBctsErr050","Please provide total available bandwidth.");
        public final static String ERR_Select_SamplingInterval =ResourceTranslator.translateDefaultBundle("JnBctsErr051","Please provide sampling interval.");
        /**
         * A minimum of 1, the same lower bound ERR_Select_MaximumConnectionsLimit gives for
         * concurrent jobs.
         */
        public final static String ERR_Select_TotalAvailableBandwidthLimit = ResourceTranslator.translateDefaultBundle("JnBctsErr052","Total available bandwidth can have minimum value of 1. Please provide valid total available bandwidth.");
        public final static String ERR_Select_SamplingIntervalLimit = ResourceTranslator.translateDefaultBundle("JnBctsErr053","Sampling interval can have maximum value of 86400. Please provide valid sampling interval.");
        public final static String ERR_Select_MaximumConnectionsLimit = ResourceTranslator.translateDefaultBundle("JnBctsErr054","Maximum concurrent jobs can have minimum value of 1. Please provide valid value for maximum concurrent jobs.");
        /**
         * Same 256 URL-encoded limit as LB_CTS_Wizard_RackspaceRule1.
         */
        public final static String ERR_CloudVolumeLimit = ResourceTranslator.translateDefaultBundle("JnBctsErr055","Please note that the cloud volume name after URL encoded cannot exceed 256 characters. Please provide valid cloud volume name.");
        /**
         * Limits creation to one volume at a time; ERR_SelectOneVolume further down is the
         * selection-side message.
         */
        public final static String ERR_NirvanixCloudVolumeLimit =ResourceTranslator.translateDefaultBundle("JnBctsErr056","You can create only one volume at a time.");
        /**
         * The WT, OT and WK suffixes match the work time, off time and weekend periods; each
         * message names its own period.
         */
        public final static String ERR_BandwidthAllocatedUnitWT =ResourceTranslator.translateDefaultBundle("JnBctsErr057","Allocated bandwidth cannot be more than total available bandwidth. Please provide valid allocated bandwidth for work time.");
        public final static String ERR_BandwidthAllocatedUnitOT =ResourceTranslator.translateDefaultBundle("JnBctsErr058","Allocated bandwidth cannot be more than total available bandwidth. Please provide valid allocated bandwidth for off time.");
        public final static String ERR_BandwidthAllocatedUnitWK =ResourceTranslator.translateDefaultBundle("JnBctsErr059","Allocated bandwidth cannot be more than total available bandwidth. Please provide valid allocated bandwidth for weekend.");
        
        //KMS
        public static final String ERR_ConnectedToHost 				=ResourceTranslator.translateDefaultBundle("JnBctsErr060","Error in getting KMS server name.");
        /**
         * Passphrase mismatch messages; ERR_DiffPassphrase names the item through slot {0}.
         */
        public static final String ERR_HMKPassphrase 				= ResourceTranslator.translateDefaultBundle("JnBctsErr061","Please re-enter HMK passphrase correctly.");
        public static final String ERR_KPKPassphrase 				=ResourceTranslator.translateDefaultBundle("JnBctsErr062","Please re-enter KPK passphrase correctly.");
        /**
         * General failure text without a slot.
         */
        public static final String ERR_KMSConfig					=ResourceTranslator.translateDefaultBundle("JnBctsErr063","Error in KMS configuration.");	
        public static final String ERR_DiffPassphrase				=ResourceTranslator.translateDefaultBundle("JnBctsErr064","Please re-enter passphrase correctly for {0}.");	
		/**
		 * Unsuffixed form of the per-item message on the line before.
		 */
		public static final String ERR_Passphrase					=ResourceTranslator.translateDefaultBundle("JnBctsErr065","Please re-enter passphrase correctly.");
		public static final String ERR_Select_EndWeekend = ResourceTranslator.translateDefaultBundle("JnBctsErr066","Please select weekend end.");
		/**
		 * The \n breaks build a blank line and a numbered list, shown line by line only where
		 * newlines are honoured. It starts with "Warning:" inside the text.
		 */
		public static final String ERR_NoMediaServer = ResourceTranslator.translateDefaultBundle("JnBctsErr067","Warning:  The wizard will be unable to configure cloud storage because no media server is cloud-enabled.  It may be because of one of the following reasons.\n\n 1. The media server is running on an unsupported platform. \n 2. The nbcssc service/daemon is not running on the media server.\n 3. Media server does not support cloud based storage. \n For more information, go to the Help page.");
		/**
		 * Selection counterpart of ERR_NirvanixCloudVolumeLimit.
		 */
		public static final String ERR_SelectOneVolume = ResourceTranslator.translateDefaultBundle("JnBctsErr068","Please select only one volume.");
		/**
		 * Names a service that is not running, without a slot for the host.
		 */
		public static final String ERR_NoDedupMediaServer = ResourceTranslator.translateDefaultBundle("JnBctsErr069","The nbsds service/daemon is not running on any of the media servers in this domain.");
                /**
                 * Container age and retry timeout each have an empty-value message and a range
                 * message.
                 */
                public static final String ERR_Provide_ContainerAge =ResourceTranslator.translateDefaultBundle("JnBctsErr070", "Please provide container age.");
                /**
                 * 2147483647 equals Integer.MAX_VALUE, the largest Java int, and 0 is the lower
                 * bound that LB_Disable_Container_Aging describes.
                 */
                public static final String ERR_Provide_ContainerAgeLimit= ResourceTranslator.translateDefaultBundle("JnBctsErr071", "Container age can have minimum value of 0 and maximum value of 2147483647. Please provide valid container age.");
                public static final String ERR_Provide_ConnectionRetryTimeout= ResourceTranslator.translateDefaultBundle("JnBctsErr072", "Please provide connection retry timeout.");
                /**
                 * The range is 0 to 60 inclusive, as the text states.
                 */
                public static final String ERR_Provide_ConnectionRetryTimeoutLimit= ResourceTranslator.translateDefaultBundle("JnBctsErr073", "Connection retry timeout can have minimum value of 0 and maximum value of 60. Please provide valid connection retry timeout.");
                /**
                 * Failure texts for reading configuration and reaching services; none carries a
                 * slot.
                 */
                public static final String ERR_LoadingCloudFile = ResourceTranslator.translateDefaultBundle("JnBctsErr074", "Unable to load cloud store configuration file.");
                public static final String ERR_KMS = ResourceTranslator.translateDefaultBundle("JnBctsErr075", "Unable to reach nbkms daemon, either Key Management Server (KMS) is not configured or nbkms daemon is not running. Please configure KMS or start nbkms daemon.");
                /**
                 * Fetch failure message; the sentence after the comma begins with a capital
                 * letter.
                 */
                public static final String ERR_ServerGroup = ResourceTranslator.translateDefaultBundle("JnBctsErr076", "Unable to fetch HA Appliance server group, You will not be able to configure SureScale type of storage server.");	
		/**
		 * Gives the same bound in three units, each the one before divided by 1024 and rounded
		 * down, matching the MB, GB and TB unit texts.
		 */
		public static final String ERR_Size_Overflow = ResourceTranslator.translateDefaultBundle("JnBctsErr077", "Please enter valid Capacity. Capacity can be either Unlimited or a value less than 8796093022207 MB / 8589934591 GB / 8388607 TB");
                /**
                 * Fetch failure without a slot.
                 */
                public static final String ERR_Unable_to_Fetch_Scalable_Storage_settings = ResourceTranslator.translateDefaultBundle("JnBctsErr078", "Unable to fetch Scalable Storage settings");
                /**
                 * Empty-value message for the deduplication server name.
                 */
                public static final String ERR_ProvideDedupServer = ResourceTranslator.translateDefaultBundle("JnBctsErr079", "Provide SureScale deduplication server name.");
                /**
                 * The 3 to 63 range must match LB_CTS_Wizard_AmazonRule_OtherRegion; the next
                 * message repeats its label rules.
                 */
                public static final String ERR_BucketNameLength_OtherRegion =ResourceTranslator.translateDefaultBundle("JnBctsErr080","Bucket name must be at least 3 and no more than 63 characters long. Please provide valid bucket name.");
                /**
                 * The \n breaks lay the three rules out as a numbered list.
                 */
                public static final String ERR_BucketName_OtherRegion =ResourceTranslator.translateDefaultBundle("JnBctsErr081","Bucket name must be a series of one or more labels separated by a period (.), where each label:\n1. Must start with a lowercase letter or a number.\n2. Must end with a lowercase letter or a number\n3. Can contain lowercase letters, numbers and dashes.\nPlease provide valid bucket name.");
        //graphics for cells
        public final static String GF_Connected = ResourceTranslator.translateDefaultBundle("JnBctsImg001","vrts/nbu/images/srv-connecteds.gif");
        /**
         * Each cell image is a path followed by its URL, in the same order as the graphics above.
         */
        public final static URL URL_GF_Connected = Util.getURL(GF_Connected);
        /**
         * Unlike the other image fields, this pair has no GF_ prefix in its names.
         */
        public final static String Creds_Defined = ResourceTranslator.translateDefaultBundle("JnBctsImg002","vrts/nbu/images/Tick_16.gif");
        public final static URL URL_Creds_Defined = Util.getURL(Creds_Defined);
        /**
         * Connection failure image path; its URL is built on the next line.
         */
        public final static String GF_ConnectFailure = ResourceTranslator.translateDefaultBundle("JnBctsImg003","vrts/nbu/images/srv-failures.gif");
        /**
         * Last field; depends on GF_ConnectFailure just above it.
         */
        public final static URL URL_GF_ConnectFailure = Util.getURL(GF_ConnectFailure);
}
