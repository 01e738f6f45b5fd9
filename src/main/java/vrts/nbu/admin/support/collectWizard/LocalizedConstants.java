/*
 * Defines the translated texts shown by the collect-and-upload log wizard. Each field passes a
 * resource key and its English text to ResourceTranslator. Interface fields are implicitly static
 * and final, and these are method results, not compile-time constants, so each is computed once
 * when the interface is first initialized. The wizard and its base page class implement this
 * interface and use the names unqualified, and it inherits a wider support constants interface.
 * Any key added to the bundle must match a key here exactly, including its case.
 */
package vrts.nbu.admin.support.collectWizard;

import vrts.common.utilities.ResourceTranslator;

/**
 * Localized constants that can be used in any of the panels in the extension
 * for uploading evidence to Symantec.
 * <p>
 * Localization keys start with "JnB".
 */
public interface LocalizedConstants extends vrts.nbu.admin.support.LocalizedConstants {
	
	/**
	 * The English text for this field and the next two ends with a bar and one letter that also
	 * occurs in the label, and that suffix is part of the string.
	 */
	public final static String BT_Calculate = ResourceTranslator.translateDefaultBundle("JnBclwBTcalc",
	"Calculate...|U");
	
	public final static String BT_Change_Log_Location = ResourceTranslator.translateDefaultBundle("JnBclwBTchll",
	"Change Temporary Location...|L");
	
	public final static String BT_Check_Free_Space = ResourceTranslator.translateDefaultBundle("JnBclwBTcfsp",
	"Check Free Disk Space|S");

	/**
	 * CollectLogWizard's constructor fills the {0} slot with the case ID through Util.format and
	 * passes the result to its base class.
	 */
	public final static String DG_Collect_Log_Wizard = ResourceTranslator
			.translateDefaultBundle("JnBclwDGcolW",
					"Collect And Upload Log Wizard for Logging Assistant Record: {0}");
	
	/**
	 * The dialog texts here repeat the wording of the matching buttons above: check free space,
	 * calculate and change temporary location.
	 */
	public final static String DG_Check_Free_Space_On_Master = ResourceTranslator
	.translateDefaultBundle("JnBclwDGckfs",
			"Check Free Disk Space On Master Server");
	
	public final static String DG_Calculate_Disk_Space = ResourceTranslator
	.translateDefaultBundle("JnBclwDGcads",
			"Calculate Disk Space");
	
	public final static String DG_Change_Log_Location = ResourceTranslator
	.translateDefaultBundle("JnBclwDGclog",
			"Change Temporary Location");
	
	/**
	 * These three keys start with "JnBCH" and lack the "clw" segment most other keys here have, so
	 * bundle searches must allow for both forms.
	 */
	public final static String CH_Mount_Point = ResourceTranslator
	.translateDefaultBundle("JnBCHmnPoint",
			"Mount Point");
	public final static String CH_FREE_SPACE = ResourceTranslator
	.translateDefaultBundle("JnBCHfrSpace",
			"Free Space");
	public final static String CH_Total_Capacity = ResourceTranslator
	.translateDefaultBundle("JnBCHtoCapac",
			"Total Capacity");
	
	public final static String CH_Host_Name = ResourceTranslator.translateDefaultBundle("JnBclwCHhoNa",
	"Host Name");

	public final static String CH_FREE_SPACE_In_Log_location = ResourceTranslator.translateDefaultBundle("JnBclwCHfrsp",
	"Free Space in Temporary Location");
	
	public final static String CH_Required_Space = ResourceTranslator.translateDefaultBundle("JnBclwCHresp",
	"Required Space");
	
	public final static String CH_Log_Location = ResourceTranslator.translateDefaultBundle("JnBclwCHloLo",
	"Temporary Location");
	
	  public final static String LB_Collect_LOG_WELCOME_HEADER = ResourceTranslator.translateDefaultBundle(
				"JnBclwLBwehe", " Welcome to the Collect and Upload Logs Wizard");
	
	/**
	 * The pieces are string literals joined with plus, so the compiler folds them into one
	 * constant. The \n\n pairs separate paragraphs and the inner quotes are escaped.
	 */
	public final static String LB_CollectLog_Wizard_Welcome_Text = ResourceTranslator.translateDefaultBundle(
	"JnBclwLBwelc", 
	"This wizard will assist in collecting and uploading NetBackup debug logs required by Symantec Support during analysis and troubleshooting of your Support Case."+
	"\n\nDebug logs enabled for this Logging Assistant record (with the \"Setup Debug Logging\" wizard) will be compressed and bundled in temporary locations on respective hosts (using nbcplogs).  "+
	"The bundled logs from individual hosts will then be collected onto a staging location on the Master Server and uploaded to Symantec's evidence server. "+
	"The temporary locations will be cleared after the bundled logs are collected onto the Master Server staging location."+
	"\n\nLatest nbsu output from the hosts can optionally be included.");
	
	public final static String LB_CollectLog_Wizard_Welcome_Text_Note = ResourceTranslator.translateDefaultBundle(
	"JnBclwLBnote", 
	"NOTE: Please ensure enough disk space is available to collect logs. This wizard can provide a preview of required and available disk space.");
	
	
	
	/**
	 * The LBc_ texts end with a colon and a space, so a value can follow on the same line.
	 */
	public final static String LBc_Hosts = ResourceTranslator.translateDefaultBundle(
	"JnBclwLBhost", 
			"Hosts: ");
	
	public final static String LBc_Logs = ResourceTranslator.translateDefaultBundle(
	"JnBclwLBlogs", 
		"Logs: ");
	
	public final static String LBc_RequiredSpace = ResourceTranslator.translateDefaultBundle(
	"JnBclwLBcrsp", 
	"Estimated required disk space for logs: ");
	
	public final static String LBc_Alternate_Log_Location = ResourceTranslator.translateDefaultBundle(
	"JnBclwLBcall",
			"Specify alternate temporary location: ");
	
	public final static String LBc_FreeSpaceOn_Log_Location = ResourceTranslator.translateDefaultBundle(
	"JnBclwLBfsll",
			"Free disk space on temporary location: ");
	
	public final static String LB_Unknown = ResourceTranslator.translateDefaultBundle(
	"JnBclwLBunkn",
			"Unknown");
	
	/**
	 * The Header and SubHeader pairs fit the header and subheader parameters of the
	 * CollectLogWizardPanel constructor.
	 */
	public final static String LB_CollectLog_wizard_SelectTimePeriod_Header =  ResourceTranslator.translateDefaultBundle(
	"JnBclwLBcTiH", 
	"Collect debug logs");
	
	
	public final static String LB_CollectLog_wizard_SelectTimePeriod_SubHeader =  ResourceTranslator.translateDefaultBundle(
	"JnBclwLBveri", 
			"Provide information to collect debug logs");
	
	public final static String LB_CollectLog_wizard_UploadPage_Header =  ResourceTranslator.translateDefaultBundle(
	"JnBclwLBupHe",
			"Upload collected logs to Symantec's evidence server");
			
	public final static String LB_CollectLog_wizard_UploadPage_SubHeader = ResourceTranslator.translateDefaultBundle(
	"JnBclwLBupSh",
	"Provide information to upload logs");
	
	public final static String LB_Summary_Header = ResourceTranslator.translateDefaultBundle(
	"JnBclwLBsumm",
	"Summary");
	
	public final static String LB_Summary_SubHeader = ResourceTranslator.translateDefaultBundle(
	"JnBclwLBsuSh",
	"Verify debug logging selections are correct");
	
	
	public final static String LB_CollectLog_HostProcess_Header = ResourceTranslator.translateDefaultBundle(
	"JnBclwLBhpHe",
	"Selected Host and Process");
	
	public final static String LB_CollectLog_HostProcess_SubHeader = ResourceTranslator.translateDefaultBundle(
	"JnBclwLBhpSh",
	"View selected hosts and processes");
	
	/**
	 * The field name starts with LB_ but the key uses "JnBclwML". Lookups go by the key, not by
	 * the field name.
	 */
	public final static String LB_CollectLog_HostProcess_Text = ResourceTranslator.translateDefaultBundle(
	"JnBclwMLhpTx",
			"Debug logs will be collected for the below mentioned hosts and processes.");
	
	
	public final static String LB_CollectUploadSummary_SubHeader = ResourceTranslator.translateDefaultBundle(
	"JnBclwLBcuSH",
	"View Collect and upload logs summary");
	
	/**
	 * Folded into one constant like the welcome text. The \n\n puts the note about monitoring
	 * progress in its own paragraph.
	 */
	public final static String LB_CollectLog_Wizard_SummaryText = ResourceTranslator.translateDefaultBundle(
	"JnBclwMLsuRe", 
	"Debug logs for the specified period will be collected (including nbsu output if selected) onto the Master Server and then uploaded to Symantec's evidence server for this "+
	"Logging Assistant case record."+ 
	  							"\n\nThis activity will take some time. Progress of this activity can be monitored in the Logging Assistant screen.");

	public final static String LB_To_Collect_Logging_click_Finish= ResourceTranslator.translateDefaultBundle(
	"JnBcwzLBCoNe", 
	"To start collect and upload operation, click Next.");
	
	/**
	 * Each of these two texts holds one {0} slot that the caller must fill before display, the way
	 * the wizard fills the title with Util.format.
	 */
	public final static String LBc_Disk_Space_Info_On_Master= ResourceTranslator.translateDefaultBundle(
	"JnBLBcsupdsp", 
	"Disk space information on Master Server {0} : ");
	
	public final static String LBc_Total_Estimated_Log_Size= ResourceTranslator.translateDefaultBundle(
	"JnBLBcsuptes", 
	"Total estimated log size: {0} ");
	
	public final static String LB_Estimated_Disk_Space_Info= ResourceTranslator.translateDefaultBundle(
	"JnBclwLBedsp", 
	"Required (rough estimation) and available disk space in temporary location on the host(s) is below.  To change temporary location to use on a specific host, select the row and click \"Change Temporary Location\" ");
	
	 /**
	  * The four fixed periods and the date-time range below use keys that start with "JnBLT", not
	  * "JnBclw".
	  */
	 public final static String LT_LAST_24_HOURS =ResourceTranslator.translateDefaultBundle(
		"JnBLTcwzl24h", 
		"Last 24 hours");
	  
	  public final static String LT_LAST_2_DAYS =ResourceTranslator.translateDefaultBundle(
				"JnBLTcwzl2ds", 
				"Last 2 days");
	  public final static String LT_LAST_3_DAYS =ResourceTranslator.translateDefaultBundle(
				"JnBLTcwzl3ds", 
				"Last 3 days");
	  public final static String LT_LAST_7_DAYS =ResourceTranslator.translateDefaultBundle(
				"JnBLTcwzl7ds", 
				"Last 7 days");
	  public final static String LB_DateTimeRange =ResourceTranslator.translateDefaultBundle(
				"JnBLTcwzlbTo", 
				"Date Time Range");
	  
	  /**
	   * Holds a {0} slot that must be filled before display.
	   */
	  public final static String LB_LogsEnabledTime =ResourceTranslator.translateDefaultBundle(
				"JnBclwLBlent", 
				"Debug logs for this host have been enabled on {0}");
	  
	  public final static String LB_clickCalculate =ResourceTranslator.translateDefaultBundle(
				"JnBclwLBclCa", 
				"Click \"Calculate\" to check required and available disk space on specified host(s)");
	  
	  public final static String LB_Specify_Log_Duration =ResourceTranslator.translateDefaultBundle(
				"JnBclwLBloDu", "Specify Log Duration");
	  
	  /**
	   * Two paragraphs split by \n\n. The second names the button the user should press next.
	   */
	  public final static String LB_StagingLocationInfo =ResourceTranslator.translateDefaultBundle(
				"JnBclwLBstIn", 
				"Bundled debug logs from the host(s) will be collected in a new directory created in the Master Server staging location.  Ensure enough disk space is available in the Master Server staging location.\n\n"
				+ "Click \"Check Free Space\" to check space available on Master Server.");
	  
	  public final static String LBc_StagingLocation =ResourceTranslator.translateDefaultBundle(
				"JnBclwLBcstl", "Master Server staging location: ");
	  
	  public final static String LBc_SupportCaseID =ResourceTranslator.translateDefaultBundle(
				"JnBclwLBscid", "Support Case ID: ");
	  public final static String LBc_SymantecServer =ResourceTranslator.translateDefaultBundle(
				"JnBclwLBsrlo", "Symantec server: ");
	  
	  /**
	   * The 256-character limit appears only in this text. Any length check elsewhere must stay in
	   * step with it.
	   */
	  public final static String LBc_BriefComment =ResourceTranslator.translateDefaultBundle(
				"JnBclwLBbcom", "Brief comment to include in the README (max 256 chars): ");
	  
	  public final static String LB_UploadInfo =ResourceTranslator.translateDefaultBundle(
				"JnBclwLBUpIn", "");
	  
	  /**
	   * The \n puts the hint about the staging location on its own line.
	   */
	  public final static String LB_Collect_Upload_Logs_Initiate_Fail=ResourceTranslator.translateDefaultBundle(
				"JnBclwLBcuif", "There was an error while initiating collect (and upload if enabled) logs. \nPlease check if the staging location is valid.");
	  
public final static String LB_Log_Collect_Upload_Logs_Result_Header=ResourceTranslator.translateDefaultBundle(
				"JnBclwLBReHe", "Results");
	  
	  public final static String LB_Log_Collect_Upload_Logs_Result_Sub_Header=ResourceTranslator.translateDefaultBundle(
				"JnBclwLBReSh", "View results of collect and upload logs");
	  
	  /**
	   * Its key differs from BT_Check_Free_Space's, so the two texts are translated independently.
	   */
	  public final static String BT_CheckFreeSpace =ResourceTranslator.translateDefaultBundle(
				"JnBclwBTfree", 
				"Check Free Disk Space...");
	  
	  /**
	   * The first two texts are options for the upload step and end with a space. The last four
	   * concern which logs to collect.
	   */
	  public final static String CB_UploadEvidence =ResourceTranslator.translateDefaultBundle(
				"JnBcwzCBUpEv",
				"Upload collected logs to Symantec server ");
	  public final static String CB_RemoveStagingDir =ResourceTranslator.translateDefaultBundle(
				"JnBcwzCBreSt",
				"Clean-up staging location on Master Server after successful upload ");
	  
	  public final static String CB_CollectLogsForEntirePeriod =ResourceTranslator.translateDefaultBundle(
				"JnBcwzCBenTi",
				"Collect available logs");
	  public final static String CB_CollectLogsSpanningThisTimePeriod =ResourceTranslator.translateDefaultBundle(
				"JnBcwzCBspTi",
				"Collect logs spanning this time period");
	  public final static String CB_CollectLogsFOrSpecificTimePeriod =ResourceTranslator.translateDefaultBundle(
				"JnBcwzCBcuTi",
				"Collect logs for specific time period");
	  public final static String CB_CollectNbsu =ResourceTranslator.translateDefaultBundle(
				"JnBcwzCBNbsu",
				"Collect nbsu output");
	  
	  /**
	   * A short title and a longer message, suited to showing together when a location entry is
	   * rejected.
	   */
	  public final static String ERROR_DG_Invalid_Location = ResourceTranslator.translateDefaultBundle("JnBclwERivll",
	  "Invalid location");
	  public final static String ERROR_Enter_Valid_Location = ResourceTranslator.translateDefaultBundle("JnBclwERvlog",
	  	"Enter a valid location.");
}
