/*
 * Gathers the console's shared texts and icon locations as interface fields, all set once when the
 * interface is initialised, on the first read of any field. String fields come from
 * ResourceTranslator.translateDefaultBundle with a bundle key and its English text; URL fields
 * come from Util.getURL on a class-path path and are not translated. As results of method calls
 * they are not compile-time constants, so the compiler does not copy them into the classes that
 * read them, and every read goes through this interface. If any call throws during initialisation,
 * the interface cannot be initialised again in that run and every later read fails.
 * LoginBannerDialog implements it to use the names unqualified.
 */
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
    /**
     * Each key is looked up once in the default bundle; the quoted second argument is the English
     * text this code pairs with that key.
     */
    public static final String BT_Cancel = ResourceTranslator.translateDefaultBundle("JcMrootBT002", "Cancel");
    public static final String BT_Close = ResourceTranslator.translateDefaultBundle("JcMrootBT003", "Close");
    public static final String BT_Help = ResourceTranslator.translateDefaultBundle("JcMrootBT004", "Help");
    /**
     * LB_Yes and LB_No are this interface's own entries; BT_Yes and BT_No further down are taken
     * from vrts.common.swing.LocalizedConstants instead.
     */
    public static final String LB_Yes = ResourceTranslator.translateDefaultBundle("JcMrootLB001", "Yes");
    public static final String LB_No = ResourceTranslator.translateDefaultBundle("JcMrootLB002", "No");
    /**
     * LoginBannerDialog puts these two on its legal buttons and records agreement only when the I
     * Agree button is the one pressed.
     */
    public static final String BT_Agree = ResourceTranslator.translateDefaultBundle("JcMrootBT005", "I Agree");
    public static final String BT_Disagree = ResourceTranslator.translateDefaultBundle("JcMrootBT006", "I Do Not Agree");
    public static final String ST_unused = ResourceTranslator.translateDefaultBundle("JcMrootST001", "Unused");

    // Menus
    public static final String MNe_Troubleshooter = ResourceTranslator.translateDefaultBundle("JcMrootMN001", "Troubleshooter...|T");

    // Images
    public static final String GF_IconAdministration = ResourceTranslator.translateDefaultBundle("JcMrootGF001", "vrts/images/administration-icon.gif");
    /**
     * Built straight from a fixed path, so every locale gets the same icon, unlike
     * GF_IconAdministration above, whose path is itself a bundle entry that a translation can
     * replace.
     */
    public static final URL URL_Gs_TroubleshooterMenuIcon = Util.getURL("vrts/images/troubleshooter-menu.gif");

    // Login prompts
    public static final String LBc_User_name = ResourceTranslator.translateDefaultBundle("JcMrootLG001", "User name:");
    /**
     * Labels of the login entries end in a colon; the *_required texts below name the same
     * entries: user name, domain, domain type and authentication broker.
     */
    public static final String LBc_Password = ResourceTranslator.translateDefaultBundle("JcMrootLG002", "Password:");
    public static final String LBc_Domain = ResourceTranslator.translateDefaultBundle("JcMrootLG003", "Domain:");
    public static final String LBc_Domain_type = ResourceTranslator.translateDefaultBundle("JcMrootLG004", "Domain type:");
    public static final String LBc_Broker_name = ResourceTranslator.translateDefaultBundle("JcMrootLG005", "Authentication broker:");
    public static final String LBc_Broker_port = ResourceTranslator.translateDefaultBundle("JcMrootLG006", "Broker port:");

    // Access control login: progress
    public static final String LST_check_for_NBAC = ResourceTranslator.translateDefaultBundle("JcMrootLS001", "Checking whether access control is in use...");
    /**
     * Texts of the access control login come in groups of a progress line followed by its
     * outcomes, e.g. LST_check_for_NBAC then its _yes or _no result, and likewise for the library
     * search and for authentication.
     */
    public static final String LST_check_for_NBAC_yes = ResourceTranslator.translateDefaultBundle("JcMrootLS002", "Access control is in use.");
    public static final String LST_check_for_NBAC_no = ResourceTranslator.translateDefaultBundle("JcMrootLS003", "Access control is not in use.");
    public static final String LST_check_for_at_libs = ResourceTranslator.translateDefaultBundle("JcMrootLS004", "Looking for the authentication libraries...");
    public static final String LST_check_for_at_libs_found = ResourceTranslator.translateDefaultBundle("JcMrootLS005", "Authentication libraries found.");
    public static final String LST_check_for_at_libs_not_found = ResourceTranslator.translateDefaultBundle("JcMrootLS006", "Authentication libraries not found.");
    public static final String LST_authenticating_user = ResourceTranslator.translateDefaultBundle("JcMrootLS007", "Authenticating the user...");
    public static final String LST_authenticating_user_success = ResourceTranslator.translateDefaultBundle("JcMrootLS008", "User authenticated.");
    public static final String LST_authenticating_user_failure = ResourceTranslator.translateDefaultBundle("JcMrootLS009", "User authentication failed.");
    public static final String LST_error_accessing_at_libs = ResourceTranslator.translateDefaultBundle("JcMrootLS010", "The authentication libraries could not be used.");
    /**
     * {0} takes an error number and {1} the library's text; filled with 5 and bad domain it reads:
     * The authentication library reported error 5: bad domain.
     */
    public static final String LST_at_reported_error = ResourceTranslator.translateDefaultBundle("JcMrootLS011", "The authentication library reported error {0}: {1}");
    public static final String LST_user_name_required = ResourceTranslator.translateDefaultBundle("JcMrootLS012", "A user name is required.");
    public static final String LST_domain_name_required = ResourceTranslator.translateDefaultBundle("JcMrootLS013", "A domain name is required.");
    public static final String LST_domain_type_required = ResourceTranslator.translateDefaultBundle("JcMrootLS014", "A domain type is required.");
    public static final String LST_broker_name_required = ResourceTranslator.translateDefaultBundle("JcMrootLS015", "An authentication broker is required.");

    // Access control login: errors and questions
    public static final String LSTER_user_did_not_authenticate = ResourceTranslator.translateDefaultBundle("JcMrootLE001", "The user could not be authenticated.");
    /**
     * The {0} line holds the failure text and the newline puts the question on a line of its own;
     * with LSTER_user_did_not_authenticate as {0} the message has two lines.
     */
    public static final String LSTER_continue_anyway = ResourceTranslator.translateDefaultBundle("JcMrootLE002", "{0}\nContinue without access control?");
    public static final String LSTER_at_lib_not_found = ResourceTranslator.translateDefaultBundle("JcMrootLE003", "The authentication libraries were not found.");
    /**
     * Same English text as LST_error_accessing_at_libs but under its own key, so a translation can
     * word the two differently.
     */
    public static final String LSTER_at_lib_problem = ResourceTranslator.translateDefaultBundle("JcMrootLE004", "The authentication libraries could not be used.");
    public static final String LSTER_invalid_params = ResourceTranslator.translateDefaultBundle("JcMrootLE005", "The login details are incomplete or not valid.");
    /**
     * {0} takes the preceding message and {1} the broker name, and the text ends in a yes-or-no
     * question.
     */
    public static final String LSTER_setup_trust = ResourceTranslator.translateDefaultBundle("JcMrootLE006", "{0}\nThe authentication broker {1} is not trusted. Set up trust with it now?");
    public static final String LSTER_unexpected_error_trying_trust = ResourceTranslator.translateDefaultBundle("JcMrootLE007", "An unexpected error occurred while asking to trust the authentication broker {0}.");
    public static final String LSTER_trust_not_established = ResourceTranslator.translateDefaultBundle("JcMrootLE008", "Trust with the authentication broker {0} was not set up.");
    /**
     * Three placeholders in this order: broker name, error number, error text.
     */
    public static final String LSTER_unexpected_error_trust = ResourceTranslator.translateDefaultBundle("JcMrootLE009", "Trust with the authentication broker {0} could not be set up (error {1}): {2}");
    public static final String LSTER_unexpected_error_auth = ResourceTranslator.translateDefaultBundle("JcMrootLE010", "Authentication failed with error {0}: {1}");
    /**
     * Keys from here on end in a word rather than a running number; the JnBvrtsPL keys further
     * down are numbered 0001 to 0012.
     */
    public static final String BT_Apply = ResourceTranslator.translateDefaultBundle("JcMrootBTApply", "Apply");
    /**
     * These icon URLs, like the one further up, are resolved when the interface is initialised,
     * not when an icon is first shown.
     */
    public static final URL URL_GF_infobubble = Util.getURL("vrts/images/info-bubble.gif");
    public static final URL URL_GF_warnings = Util.getURL("vrts/images/warnings.gif");
    /**
     * Entries that end in three dots and a bar with a letter, such as Add...|A, keep that suffix
     * in their English text; plain entries such as BT_Remove have neither.
     */
    public static final String BTe_Add = ResourceTranslator.translateDefaultBundle("JcMrootBTAdd", "Add...|A");
    public static final String BTe_Change = ResourceTranslator.translateDefaultBundle("JcMrootBTChange", "Change...|C");
    public static final String BT_Remove = ResourceTranslator.translateDefaultBundle("JcMrootBTRemove", "Remove");
    /**
     * Points the user at the log rather than carrying the error's own text, so it needs no
     * placeholder.
     */
    public static final String ERR_Exception_Occurred_Check_Log = ResourceTranslator.translateDefaultBundle("JcMrootERCheckLog", "An unexpected error occurred. See the log for details.");
    /**
     * Menu titles carry a bar and one letter of the word, e.g. Actions|A and Refresh|R.
     */
    public static final String MN_Actions = ResourceTranslator.translateDefaultBundle("JcMrootMNActions", "Actions|A");
    public static final String MN_Edit = ResourceTranslator.translateDefaultBundle("JcMrootMNEdit", "Edit|E");
    public static final String MN_View = ResourceTranslator.translateDefaultBundle("JcMrootMNView", "View|V");
    public static final String MN_Delete = ResourceTranslator.translateDefaultBundle("JcMrootMNDelete", "Delete|D");
    public static final String MN_Refresh = ResourceTranslator.translateDefaultBundle("JcMrootMNRefresh", "Refresh|R");
    public static final String MNe_Change = ResourceTranslator.translateDefaultBundle("JcMrootMNChange", "Change...|C");
    public static final String MNe_Copy = ResourceTranslator.translateDefaultBundle("JcMrootMNCopy", "Copy...|C");
    public static final URL URL_Gs_Copy = Util.getURL("vrts/images/copy-small.gif");
    /**
     * Fully qualified because the simple name LocalizedConstants inside this interface means this
     * interface itself; reading BT_Yes or BT_No here also initialises the swing interface.
     */
    public static final String BT_Yes = vrts.common.swing.LocalizedConstants.BT_Yes;
    public static final String BT_No = vrts.common.swing.LocalizedConstants.BT_No;
    /**
     * TT_Delete at the end has the same English text under another key, so the two can be
     * translated apart.
     */
    public static final String BT_Delete = ResourceTranslator.translateDefaultBundle("JcMrootBTJbp01", "Delete");
    public static final String TT_SetDateTime = ResourceTranslator.translateDefaultBundle("JcMrootTTJbp01", "Set Date and Time");
    public static final URL URL_GF_OPEN_CAL = Util.getURL("vrts/images/open-calendar.gif");
    public static final URL URL_GF_info = Util.getURL("vrts/images/info.gif");
    public static final URL URL_GF_Error = Util.getURL("vrts/images/error.gif");
    /**
     * The > is part of the label text itself.
     */
    public static final String BTw_Next = ResourceTranslator.translateDefaultBundle("JcMrootBTJbp02", "Next >");
    /**
     * Starts with a space, unlike ST_KB, ST_GB and the other size units, so appended straight
     * after a number it leaves a gap, e.g. 512 MB.
     */
    public static final String ST_MB = ResourceTranslator.translateDefaultBundle("JcMrootSTJbp01", " MB");
    public static final String TT_Refresh = ResourceTranslator.translateDefaultBundle("JcMrootTTRefresh", "Refresh the display");
    /**
     * A bundle entry holding a class-path path, which a translation can replace; distinct from
     * URL_GF_warnings above, which names warnings.gif rather than warning.gif.
     */
    public static final String GF_warning = ResourceTranslator.translateDefaultBundle("JcMrootGFwarn", "vrts/images/warning.gif");
    public static final String LB_Unlimited = ResourceTranslator.translateDefaultBundle("JcMrootLBUnlimited", "Unlimited");
    public static final String BT_Add = ResourceTranslator.translateDefaultBundle("JcMrootBTAdd", "Add");
    /**
     * Weekday names from Monday to Sunday, each under its own key; nothing here links them to a
     * day number, so any order a caller needs comes from its own code.
     */
    public static final String LB_Monday = ResourceTranslator.translateDefaultBundle("JcMrootLBMonday", "Monday");
    public static final String LB_Tuesday = ResourceTranslator.translateDefaultBundle("JcMrootLBTuesday", "Tuesday");
    public static final String LB_Wednesday = ResourceTranslator.translateDefaultBundle("JcMrootLBWednesday", "Wednesday");
    public static final String LB_Thursday = ResourceTranslator.translateDefaultBundle("JcMrootLBThursday", "Thursday");
    public static final String LB_Friday = ResourceTranslator.translateDefaultBundle("JcMrootLBFriday", "Friday");
    public static final String LB_Saturday = ResourceTranslator.translateDefaultBundle("JcMrootLBSaturday", "Saturday");
    public static final String LB_Sunday = ResourceTranslator.translateDefaultBundle("JcMrootLBSunday", "Sunday");
    public static final String LB_None = ResourceTranslator.translateDefaultBundle("JcMrootLBNone", "None");
    /**
     * Time units, lowercase and plural, from seconds to years.
     */
    public static final String LB_seconds = ResourceTranslator.translateDefaultBundle("JcMrootLBseconds", "seconds");
    public static final String LB_minutes = ResourceTranslator.translateDefaultBundle("JcMrootLBminutes", "minutes");
    public static final String LB_hours = ResourceTranslator.translateDefaultBundle("JcMrootLBhours", "hours");
    public static final String LB_days = ResourceTranslator.translateDefaultBundle("JcMrootLBdays", "days");
    public static final String LB_weeks = ResourceTranslator.translateDefaultBundle("JcMrootLBweeks", "weeks");
    public static final String LB_months = ResourceTranslator.translateDefaultBundle("JcMrootLBmonths", "months");
    public static final String LB_years = ResourceTranslator.translateDefaultBundle("JcMrootLByears", "years");
    public static final String SS_Multiple = ResourceTranslator.translateDefaultBundle("JcMrootSSMultiple", "Multiple");
    /**
     * Size units by rising size: bytes, KB, GB, TB, PB, with ST_MB above falling between KB and
     * GB.
     */
    public static final String ST_bytes = ResourceTranslator.translateDefaultBundle("JcMrootSTbytes", "bytes");
    public static final String ST_KB = ResourceTranslator.translateDefaultBundle("JcMrootSTKB", "KB");
    public static final String ST_GB = ResourceTranslator.translateDefaultBundle("JcMrootSTGB", "GB");
    public static final String ST_TB = ResourceTranslator.translateDefaultBundle("JcMrootSTTB", "TB");
    public static final String ST_PB = ResourceTranslator.translateDefaultBundle("JcMrootSTPB", "PB");
    /**
     * A label pattern where {0} is the label word, so Name becomes Name: after filling.
     */
    public static final String FMT_Label = ResourceTranslator.translateDefaultBundle("JnBvrtsPL0001", "{0}:");
    /**
     * Server list buttons have their own keys and texts, e.g. Add|A here beside the plain BT_Add
     * further up.
     */
    public static final String BT_ADD_SERVER = ResourceTranslator.translateDefaultBundle("JnBvrtsPL0002", "Add|A");
    public static final String BT_REMOVE_SERVER = ResourceTranslator.translateDefaultBundle("JnBvrtsPL0003", "Remove|R");
    /**
     * Texts of a preferred server list whose entries can be added, removed and moved up or down.
     */
    public static final String LAB_PREFERRED_SERVER_DLG_HEADER = ResourceTranslator.translateDefaultBundle("JnBvrtsPL0004", "Preferred Server List");
    public static final String LB_MOVE_UP = ResourceTranslator.translateDefaultBundle("JnBvrtsPL0005", "Move Up|U");
    public static final String LB_MOVE_DOWN = ResourceTranslator.translateDefaultBundle("JnBvrtsPL0006", "Move Down|D");
    public static final String LB_NAME = ResourceTranslator.translateDefaultBundle("JnBvrtsPL0007", "Name:|N");
    /**
     * The arrows point the way an item moves: Add > and Add All >> to the right, < Remove and <<
     * Remove All back to the left.
     */
    public static final String AVL_POL_TITLE = ResourceTranslator.translateDefaultBundle("JnBvrtsPL0008", "Available policies:");
    public static final String BT_AddArrow = ResourceTranslator.translateDefaultBundle("JnBvrtsPL0009", "Add >|A");
    public static final String BT_AddAllArrow = ResourceTranslator.translateDefaultBundle("JnBvrtsPL0010", "Add All >>|D");
    public static final String BT_RemoveArrow = ResourceTranslator.translateDefaultBundle("JnBvrtsPL0011", "< Remove|R");
    public static final String BT_RemoveAllArrow = ResourceTranslator.translateDefaultBundle("JnBvrtsPL0012", "<< Remove All|M");
    public static final String TT_New = ResourceTranslator.translateDefaultBundle("JcMrootTTNew", "New");
    public static final String TT_Delete = ResourceTranslator.translateDefaultBundle("JcMrootTTDelete", "Delete");
}
