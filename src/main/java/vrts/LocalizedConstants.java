package vrts;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Root of the console's chain of text constants: buttons and words every part shares, the texts of
 * the login modules, and the console's own icons. Each value is looked up once, when the interface
 * is first initialised.
 */
public interface LocalizedConstants
{
    // Buttons and common words
    public static final String BT_OK = ResourceTranslator.translateDefaultBundle("JcMrootBT001", "OK");
    public static final String BT_Cancel = ResourceTranslator.translateDefaultBundle("JcMrootBT002", "Cancel");
    public static final String BT_Close = ResourceTranslator.translateDefaultBundle("JcMrootBT003", "Close");
    public static final String BT_Help = ResourceTranslator.translateDefaultBundle("JcMrootBT004", "Help");
    public static final String LB_Yes = ResourceTranslator.translateDefaultBundle("JcMrootLB001", "Yes");
    public static final String LB_No = ResourceTranslator.translateDefaultBundle("JcMrootLB002", "No");
    public static final String BT_Agree = ResourceTranslator.translateDefaultBundle("JcMrootBT005", "I Agree");
    public static final String BT_Disagree = ResourceTranslator.translateDefaultBundle("JcMrootBT006", "I Do Not Agree");
    public static final String ST_unused = ResourceTranslator.translateDefaultBundle("JcMrootST001", "Unused");

    // Menus
    public static final String MNe_Troubleshooter = ResourceTranslator.translateDefaultBundle("JcMrootMN001", "Troubleshooter...|T");

    // Images
    public static final String GF_IconAdministration = ResourceTranslator.translateDefaultBundle("JcMrootGF001", "vrts/images/administration-icon.gif");
    public static final URL URL_Gs_TroubleshooterMenuIcon = Util.getURL("vrts/images/troubleshooter-menu.gif");

    // Login prompts
    public static final String LBc_User_name = ResourceTranslator.translateDefaultBundle("JcMrootLG001", "User name:");
    public static final String LBc_Password = ResourceTranslator.translateDefaultBundle("JcMrootLG002", "Password:");
    public static final String LBc_Domain = ResourceTranslator.translateDefaultBundle("JcMrootLG003", "Domain:");
    public static final String LBc_Domain_type = ResourceTranslator.translateDefaultBundle("JcMrootLG004", "Domain type:");
    public static final String LBc_Broker_name = ResourceTranslator.translateDefaultBundle("JcMrootLG005", "Authentication broker:");
    public static final String LBc_Broker_port = ResourceTranslator.translateDefaultBundle("JcMrootLG006", "Broker port:");

    // Access control login: progress
    public static final String LST_check_for_NBAC = ResourceTranslator.translateDefaultBundle("JcMrootLS001", "Checking whether access control is in use...");
    public static final String LST_check_for_NBAC_yes = ResourceTranslator.translateDefaultBundle("JcMrootLS002", "Access control is in use.");
    public static final String LST_check_for_NBAC_no = ResourceTranslator.translateDefaultBundle("JcMrootLS003", "Access control is not in use.");
    public static final String LST_check_for_at_libs = ResourceTranslator.translateDefaultBundle("JcMrootLS004", "Looking for the authentication libraries...");
    public static final String LST_check_for_at_libs_found = ResourceTranslator.translateDefaultBundle("JcMrootLS005", "Authentication libraries found.");
    public static final String LST_check_for_at_libs_not_found = ResourceTranslator.translateDefaultBundle("JcMrootLS006", "Authentication libraries not found.");
    public static final String LST_authenticating_user = ResourceTranslator.translateDefaultBundle("JcMrootLS007", "Authenticating the user...");
    public static final String LST_authenticating_user_success = ResourceTranslator.translateDefaultBundle("JcMrootLS008", "User authenticated.");
    public static final String LST_authenticating_user_failure = ResourceTranslator.translateDefaultBundle("JcMrootLS009", "User authentication failed.");
    public static final String LST_error_accessing_at_libs = ResourceTranslator.translateDefaultBundle("JcMrootLS010", "The authentication libraries could not be used.");
    public static final String LST_at_reported_error = ResourceTranslator.translateDefaultBundle("JcMrootLS011", "The authentication library reported error {0}: {1}");
    public static final String LST_user_name_required = ResourceTranslator.translateDefaultBundle("JcMrootLS012", "A user name is required.");
    public static final String LST_domain_name_required = ResourceTranslator.translateDefaultBundle("JcMrootLS013", "A domain name is required.");
    public static final String LST_domain_type_required = ResourceTranslator.translateDefaultBundle("JcMrootLS014", "A domain type is required.");
    public static final String LST_broker_name_required = ResourceTranslator.translateDefaultBundle("JcMrootLS015", "An authentication broker is required.");

    // Access control login: errors and questions
    public static final String LSTER_user_did_not_authenticate = ResourceTranslator.translateDefaultBundle("JcMrootLE001", "The user could not be authenticated.");
    public static final String LSTER_continue_anyway = ResourceTranslator.translateDefaultBundle("JcMrootLE002", "{0}\nContinue without access control?");
    public static final String LSTER_at_lib_not_found = ResourceTranslator.translateDefaultBundle("JcMrootLE003", "The authentication libraries were not found.");
    public static final String LSTER_at_lib_problem = ResourceTranslator.translateDefaultBundle("JcMrootLE004", "The authentication libraries could not be used.");
    public static final String LSTER_invalid_params = ResourceTranslator.translateDefaultBundle("JcMrootLE005", "The login details are incomplete or not valid.");
    public static final String LSTER_setup_trust = ResourceTranslator.translateDefaultBundle("JcMrootLE006", "{0}\nThe authentication broker {1} is not trusted. Set up trust with it now?");
    public static final String LSTER_unexpected_error_trying_trust = ResourceTranslator.translateDefaultBundle("JcMrootLE007", "An unexpected error occurred while asking to trust the authentication broker {0}.");
    public static final String LSTER_trust_not_established = ResourceTranslator.translateDefaultBundle("JcMrootLE008", "Trust with the authentication broker {0} was not set up.");
    public static final String LSTER_unexpected_error_trust = ResourceTranslator.translateDefaultBundle("JcMrootLE009", "Trust with the authentication broker {0} could not be set up (error {1}): {2}");
    public static final String LSTER_unexpected_error_auth = ResourceTranslator.translateDefaultBundle("JcMrootLE010", "Authentication failed with error {0}: {1}");
}
