/*
 * Interface constants holding the debug logging wizard's user-interface strings and one image
 * location, so any implementing class, such as the job selection page, can use them by simple name
 * along with those inherited from the parent support interface. Each string is obtained once, when
 * the interface is initialized, by passing a resource key and an English text to
 * ResourceTranslator.translateDefaultBundle. The groups follow the wizard's pages: dialog titles
 * and host-type checkboxes, welcome text, job selection, host selection, per-host logging
 * selection, summary and results.
 */
package vrts.nbu.admin.support.wizard;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * This interface to be used for storing the localizable user-interface strings.
 * 
 *  
 */
public interface LocalizedConstants extends
		vrts.nbu.admin.support.LocalizedConstants {

	/*
	 * Labels for the Setup Debug Logging Wizard panels.
	 */
	public static final String DG_New_Support_Case_Record = ResourceTranslator
	.translateDefaultBundle("JnBwizDGneSu",
	"New Logging Assistant Record");
	
	/**
	 * {0} is filled in by whoever formats the title, and the text places it after the record
	 * label.
	 */
	public static final String DG_Enable_Log_Wizard = ResourceTranslator
	.translateDefaultBundle("JnBwizDGenab",
			"Setup Debug Logging Wizard for Logging Assistant Record: {0}");
	
	/**
	 * Three checkbox labels in the order master server, media server, client.
	 */
	public static final String CB_Enable_Master_Logs = ResourceTranslator
	.translateDefaultBundle("JnBwizCBenMs",
			"Setup debug logging on Master Server");
	
	public static final String CB_Enable_Media_Logs = ResourceTranslator
	.translateDefaultBundle("JnBwizCBeMes",
			"Setup debug logging on Media Server");

	public static final String CB_Enable_Client_Logs = ResourceTranslator
	.translateDefaultBundle("JnBwizCBenCl",
			"Setup debug logging on NetBackup Client");
	
	/**
	 * Short captions naming a problem category and a process or component.
	 */
	public static final String CH_Problem = ResourceTranslator.translateDefaultBundle(
            "JnBCH_Problm", "Problem Category");
	
	public static final String CH_ASSOCIATED_PROCESS_NAMES = ResourceTranslator
	.translateDefaultBundle("JnBCH_PrName",
			"Process / Component");
	
	/**
	 * Same English text as DG_New_Support_Case_Record, but under its own key, so the two can be
	 * translated separately.
	 */
	public static final String TT_New_Support_Case_Record = ResourceTranslator.translateDefaultBundle(
            "JnBnbeTTNew_", "New Logging Assistant Record");
	
	/**
	 * This value is a resource path, not display text; it is turned into a URL below.
	 */
	public static final String GF_EnableLog_Wizard = ResourceTranslator
	.translateDefaultBundle("JnBwizGsl",
			"vrts/nbu/images/storage-final01.gif");

	/**
	 * Must stay declared after GF_EnableLog_Wizard, because an initializer may not refer by simple
	 * name to a field declared later in the same interface.
	 */
	public static final URL URL_GF_EnableLog_Wizard = Util
	.getURL(GF_EnableLog_Wizard);

	public static final String LB_ENABLE_LOG_WELCOME_HEADER = ResourceTranslator.translateDefaultBundle(
            "JnBwizLBwehe", " Welcome to the Setup Debug Logging wizard");

	/**
	 * The paragraph breaks are written as \n\n inside the text. The concatenated pieces make up a
	 * single entry under one key.
	 */
	public static final String LB_EnableLog_Wizard_Welcome_Text = ResourceTranslator.translateDefaultBundle(
                    "JnBwizLBwelc", "Guidance from Contoso Support is recommended during use of this wizard.\n\n" 
            						+ "For some problems in NetBackup customer environments, debug logs at high verbosity are required by Contoso for analysis. " 
            						+ "This wizard will assist in setting up (enabling) relevant NetBackup debug logging. It will set appropriate log levels and create log directories as required. "
            						+ "After the next recurrence of the problem, accumulated logs can be collected and uploaded to Contoso's evidence server using the \"Collect and Upload Logs\" wizard.");
	
	/**
	 * Starts with two line breaks, which separate it from whatever text comes before it.
	 */
	public static final String LB_EnableLog_Wizard_Welcome_Text_Note = ResourceTranslator.translateDefaultBundle(
							"JnBwizLBnote", "\n\nNote:\n\nPlease ensure enough disk space is available for the required debug logs to be written.\n\n"  				
											+ "User customized log levels for specific components (if any) will be overwritten by this wizard. Logging Assistant cannot be used to restore such customized log levels.");
        /**
         * This header and the subheader below are passed to the job selection page's constructor.
         */
        public static final String LB_EnableLog_wizard_SelectJob_Header = ResourceTranslator.translateDefaultBundle(
            "JnBwizLBJoHd", "Job Selection");
	
        public static final String LB_EnableLog_wizard_SelectJob_SubHeader = ResourceTranslator.translateDefaultBundle(
						"JnBwizLBJoSh", "Provide ID of failed NetBackup Job to troubleshoot.");
     
        /**
         * Label for the job ID field. The checkbox text that follows is the option that enables
         * that field.
         */
        public static final String  LBc_JobID = ResourceTranslator.translateDefaultBundle(
						"JnBwizLBcjid", "Job ID: ");
        public static final String CB_EnableLog_wizard_provide_jobId =  ResourceTranslator.translateDefaultBundle(
            "JnBwizCBpjid", " Analyze job to identify relevant hosts and debug logging");

	/**
	 * Header and subheader for the host selection page.
	 */
	public static final String LB_EnableLog_wizard_SelectHosts_Header = ResourceTranslator.translateDefaultBundle(
            "JnBwizLBHohd", "Host Selection");
        
	public static final String LB_EnableLog_wizard_SelectHosts_SubHeader = ResourceTranslator.translateDefaultBundle(
            "JnBwizLBHoSh", "Select hosts for Setup Debug Logging");

	/**
	 * One header for each host type; all three share the subheader that follows them.
	 */
	public static final String LB_EnableLog_wizard_SelectMasterLogging_Header = ResourceTranslator.translateDefaultBundle(
            "JnBwizLBmsHe", "Master Server Debug Logging Selection");
        
	public static final String LB_EnableLog_wizard_SelectMediaLogging_Header = ResourceTranslator.translateDefaultBundle(
            "JnBwizLBmeHe", "Media Server Debug Logging Selection");
        
	public static final String LB_EnableLog_wizard_SelectClientLogging_Header = ResourceTranslator.translateDefaultBundle(
            "JnBwizLBclHe", "NetBackup Client Debug Logging Selection");
        
	public static final String LB_EnableLog_wizard_SelectHostLogging_SubHeader = ResourceTranslator.translateDefaultBundle(
            "JnBwizLBmsSh", "Confirm or Select Debug Logging to set up");
	
	/**
	 * {0} takes the number of selected problem categories.
	 */
	public static final String LB_Select_Host_Logging_For_Case = ResourceTranslator.translateDefaultBundle(
						"JnBwizLBmspr", "Confirm (or select) required debug logging  ({0} problem categories are selected)");
	
	public static final String LB_AdditionalProcessName = ResourceTranslator.translateDefaultBundle(
						"JnBwizLBadpr", " If required, specify additional components to set up debug logging (separate multiple entries with comma) ");
	
	/**
	 * The text uses only index 1, not index 0, so its value must come from the second argument
	 * passed when the text is formatted.
	 */
	public static final String LB_Select_Host_Type_Names_For_Case= ResourceTranslator.translateDefaultBundle(
									"JnBwizLBhona", "Select host names to set up required debug logging for Logging Assistant record ID: {1}");

	/**
	 * Shown at the top of the job selection page. LB_Provide_Job_Id_Note2 appears below the job ID
	 * controls on the same page.
	 */
	public static final String LB_Provide_Job_Id_Note = ResourceTranslator.translateDefaultBundle(
						"JnBwizLBjnot", "Provide a Job ID for analysis. Logging Assistant will attempt to identify hosts and recommend debug logging to be set up. The hosts and recommended debug logging "
						+ "will be pre-selected in the following pages of this wizard. Please confirm or override pre-selections based on advice from Contoso Support.\n\n" 
						+ "The Job ID is not mandatory. If the problem to troubleshoot does not involve a NetBackup Job or "
						+ "if hosts and debug logging to set up are known, skip to the Next page. Previously recorded hosts and debug log selections (if any) will be available if Job Analysis is skipped.");
	
	public static final String LB_Provide_Job_Id_Note2 = ResourceTranslator.translateDefaultBundle(
						"JnBwizLBjno2", "Note: Job Analysis results will override previously recorded hosts and debug log selections (if any).");

	/**
	 * Labels with an LBc_ prefix end in a colon, and some also have a trailing space that is part
	 * of the text.
	 */
	public static final String LBc_MasterServer = ResourceTranslator.translateDefaultBundle(
            "JnBwizLBMS__", "Master Server:");

	public static final String LBc_MediaServer = ResourceTranslator.translateDefaultBundle(
            "JnBwizLBMeS_", "Media Server:");

	public static final String LBc_Hosts = ResourceTranslator.translateDefaultBundle(
            "JnBwizLBhost", "Hosts: ");

	public static final String LBc_Logs = ResourceTranslator.translateDefaultBundle(
            "JnBwizLBlogs", "Logs: ");
    
	public static final String LB_Avl_MediaServer = ResourceTranslator.translateDefaultBundle(
            "JnBwizLBadCo", "Available Media Servers:");

	public static final String LB_Sel_MediaServer = ResourceTranslator.translateDefaultBundle(
            "JnBwizLBslMe", "Selected Media Servers:");
	
	/**
	 * The label tells the user to enter clients as one comma-separated string.
	 */
	public static final String LBc_Clients = ResourceTranslator.translateDefaultBundle(
            "JnBwizLBNBCl",
            "NetBackup Clients (separate multiple entries with comma): ");
	
	/**
	 * Header and subheader for the summary page.
	 */
	public static final String LB_Summary_Header = ResourceTranslator.translateDefaultBundle(
            "JnBwizLBsumm", "Summary");
	
	public static final String LB_Summary_SubHeader = ResourceTranslator.translateDefaultBundle(
            "JnBwizLBveri", "Verify debug logging selections are correct");
	
	/**
	 * Points the user to Back for changing selections.
	 */
	public static final String LB_EnableLog_Wizard_SummaryText = ResourceTranslator.translateDefaultBundle(
            "JnBwizMLsuRe",
            "Below is the summary of the selections to set up debug logging. To change selections click 'Back'. ");
	
	
	/**
	 * Result headings for the succeeded and failed lists; each ends with a colon because a list
	 * follows it.
	 */
	public static final String LB_Log_Enable_Successful =  ResourceTranslator.translateDefaultBundle(
            "JnBwizLBenSu",
            "Successfully set up debug logging for the below hosts and processes:");

	public static final String LB_Log_Enable_Fail = ResourceTranslator.translateDefaultBundle(
						"JnBwizLBenFa",
						"Failed to set up debug logging for the below hosts and processes:");
	
	public static final String LB_Log_Enable_Finish = ResourceTranslator.translateDefaultBundle(
						"JnBwizLBenFi",
						"After the next recurrence of the problem, use Logging Assistant to Collect, Upload and Set Minimum Debug Logging.");
	
	/**
	 * Header and subheader for the results page.
	 */
	public static final String LB_Log_Enable_Result_Header = ResourceTranslator.translateDefaultBundle(
            "JnBwizLBReHe", "Results.");
	
	public static final String LB_Log_Enable_Result_Sub_Header = ResourceTranslator.translateDefaultBundle(
            "JnBwizLBReSh", "View results of Setup Debug Logging");
	
	/**
	 * The wording refers to the summary shown above it.
	 */
	public static final String LB_To_Enable_Logging_click_Next = ResourceTranslator.translateDefaultBundle(
            "JnBwizLBenNe", "To set up debug logging summarized above, click Next.");
	
	/**
	 * Explains the '*' shown next to common problem categories.
	 */
	public static final String LB_Info_Gen_Problem_Category = ResourceTranslator.translateDefaultBundle(
            "JnBwizLBigpc", "'*' denotes a common problem category");
	
	
}
