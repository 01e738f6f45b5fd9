/*
 * Localized text for the disable-logging wizard, extending the shared support strings so that any
 * page implementing it sees both sets. Each value is looked up through ResourceTranslator by a
 * resource key, with English text given alongside the key.
 */
package vrts.nbu.admin.support.disableLogWizard;

import vrts.common.utilities.ResourceTranslator;

public interface LocalizedConstants extends vrts.nbu.admin.support.LocalizedConstants {
	/**
	 * The {0} placeholder is filled with the case id when DisableLogWizard builds its title.
	 */
	public static final String DG_Disable_Log_Wizard = ResourceTranslator.translateDefaultBundle("JnBdlwDGrstW",
			"Disable Debug Log Wizard for Logging Assistant Record: {0}");
	
	String LB_DisableLog_WELCOME_HEADER = ResourceTranslator.translateDefaultBundle(
			"JnBdlwLBwehe", " Welcome to the Disable Debug Logging wizard");
	
	String LB_DisableLog_Wizard_Welcome_Text = ResourceTranslator.translateDefaultBundle("JnBdlwLBwelc",
			"This wizard will assist in disabling debug logs. "
					+ "Debug logging enabled with the \"Setup Debug Logging\" wizard for the current Logging Assistant record will be disabled.");
	
	String LB_DisableLog_HostProcess_Header = ResourceTranslator.translateDefaultBundle(
			"JnBdlwLBhpHe", "Selected Host and Process");
	
	String LB_DisableLog_HostProcess_SubHeader = ResourceTranslator.translateDefaultBundle(
			"JnBdlwLBhpSh", "View selected hosts and processes");
	
	String LB_DisableLog_HostProcess_Text = ResourceTranslator
			.translateDefaultBundle("JnBdlwMLhpTx", "Debug logging for the below mentioned hosts and processes will be disabled.");
	
	/**
	 * The host page sets this as its footer in place of the base panel's default footer.
	 */
	String LB_To_Disable_Logging_click_Next = ResourceTranslator
			.translateDefaultBundle("JnBdlwLBCoNe", "To disable debug logs, click Next.");

	String LB_Log_Disable_Result_Header = ResourceTranslator
			.translateDefaultBundle("JnBdlwLBReHe", "Results.");
	
	String LB_Log_Disable_Result_Sub_Header = ResourceTranslator
			.translateDefaultBundle("JnBdlwLBReSh", "View results of disable debug logs");
	
	/**
	 * Both texts end with a colon, since each one heads a list of hosts and processes.
	 */
	String LB_Log_Disable_Successful = ResourceTranslator
			.translateDefaultBundle("JnBdlwLBreSu", "Successfully disabled debug logging for the below hosts and processes:");
	
	String LB_Log_Disable_Fail = ResourceTranslator
			.translateDefaultBundle("JnBdlwLBreFa", "Failed to disable debug logging for the below hosts and processes:");
}
