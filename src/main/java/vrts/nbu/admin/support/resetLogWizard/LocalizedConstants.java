/*
 * Declares the user-visible text of the Set Minimum Debug Logging wizard as interface constants.
 * Each constant is resolved through ResourceTranslator.translateDefaultBundle from a bundle key,
 * with the English text given as the fallback. The wizard classes implement this interface so they
 * can use the names without qualification, and they also inherit the parent package's constants
 * through the extends clause.
 */
package vrts.nbu.admin.support.resetLogWizard;

import vrts.common.utilities.ResourceTranslator;

/**
 * Interface fields are implicitly public static final, so each translation runs only once, when
 * the interface is first initialized, and not every time a panel reads it.
 */
public interface LocalizedConstants extends vrts.nbu.admin.support.LocalizedConstants {

    /**
     * The {0} placeholder is filled with the support case ID by Util.format in the ResetLogWizard
     * constructor to build the dialog title.
     */
    String DG_Reset_Log_Wizard = ResourceTranslator.translateDefaultBundle("JnBrlwDGrstW", "Set Minimum Debug Logging Wizard for Logging Assistant Record: {0}");
    String LB_ResetLog_WELCOME_HEADER = ResourceTranslator.translateDefaultBundle("JnBrlwLBwehe", " Welcome to the Set Minimum Debug Logging Wizard");
    String LB_ResetLog_Wizard_Welcome_Text = ResourceTranslator.translateDefaultBundle("JnBrlwLBwelc", "This wizard will assist in setting debug logging to minimum. This will be done for the logs that were enabled through \"Setup Debug Logging\" option for the current Logging Assistant Record.");
    String LB_ResetLog_HostProcess_Header = ResourceTranslator.translateDefaultBundle("JnBrlwLBhpHe", "Selected Host and Process");
    String LB_ResetLog_HostProcess_SubHeader = ResourceTranslator.translateDefaultBundle("JnBrlwLBhpSh", "View selected hosts and processes");
    String LB_ResetLog_HostProcess_Text = ResourceTranslator.translateDefaultBundle("JnBrlwMLhpTx", "Debug logs for the below mentioned hosts and processes will be set to minimum.");
    String LB_To_Reset_Logging_click_Next = ResourceTranslator.translateDefaultBundle("JnBrlwLBCoNe", "To set debug logging to minimum, click Next.");
    String LB_Log_Reset_Result_Header = ResourceTranslator.translateDefaultBundle("JnBrlwLBReHe", "Results.");
    String LB_Log_Reset_Result_Sub_Header = ResourceTranslator.translateDefaultBundle("JnBrlwLBReSh", "View results of Set Minimum Debug Logging");
    String LB_Log_Reset_Successful = ResourceTranslator.translateDefaultBundle("JnBrlwLBreSu", "Successfully set debug logging to minimum for the below hosts and processes:");
    String LB_Log_Reset_Fail = ResourceTranslator.translateDefaultBundle("JnBrlwLBreFa", "Failed to set debug logging to minimum for the below hosts and processes:");
    
}
