/*
 * Supplies the text and image locations for the licensing screens as constants. Each one is
 * resolved once, when the interface is initialized, by passing a resource key and default text to
 * ResourceTranslator.translateDefaultBundle. Classes such as SummaryKeysTableModel implement the
 * interface to use these names unqualified. Because the values are static final, a locale change
 * after initialization does not reach them. Image entries come in pairs: a translated resource
 * path, then a URL built from it with Util.getURL.
 */
package vrts.nbu.licensing;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Extends the parent package's constants interface, so an implementing class sees both sets of
 * names; a field declared here hides a same-named field declared there.
 */
public interface LocalizedConstants extends vrts.nbu.LocalizedConstants {
    // Column names
    public static final String CH_License_Key = ResourceTranslator.translateDefaultBundle("JjJCHlkey001",
            "License Key");
    public static final String CH_Server = ResourceTranslator.translateDefaultBundle("JjJCHlkey002", "Server");
    public static final String CH_Date = ResourceTranslator.translateDefaultBundle("JjJCHlkey003", "Date");
    public static final String CH_Features = ResourceTranslator.translateDefaultBundle("JjJCHlkey004", "Features");
    /**
     * SummaryKeysTableModel uses this and CH_Count as its two headers for column indexes 0 and 1:
     * the feature name, then the capacity or ST_See_License_Certificate.
     */
    public static final String CH_Description = ResourceTranslator.translateDefaultBundle("JjJCHlkey005", "Description");
    public static final String CH_Count = ResourceTranslator.translateDefaultBundle("JjJCHlkey006", "Count");

    /**
     * These capacity headers use a different key prefix from the headers above; the bundle lookup
     * matches the key, not the constant name.
     */
    public static final String CH_Licensed_Capacity = ResourceTranslator.translateDefaultBundle("JnBlicCHlicC",
            "Licensed Capacity");
    public static final String CH_Used_Capacity = ResourceTranslator.translateDefaultBundle("JnBlicCHusdC",
            "Used Capacity");
    public static final String CH_In_Compliance = ResourceTranslator.translateDefaultBundle("JnBlicCHincm",
            "In Compliance");

    // Dialogs
    public static final String DG_APPLICATION_TITLE = ResourceTranslator.translateDefaultBundle("JjJDGlkey001",
            "NetBackup License Keys");
    public static final String DG_Properties = ResourceTranslator.translateDefaultBundle("JjJDGlkey002", "Properties");
    public static final String DG_Add_License_Key = ResourceTranslator.translateDefaultBundle("JjJDGlkey003",
            "Add a new License Key");
    public static final String DG_Delete_License_Key = ResourceTranslator.translateDefaultBundle("JjJDGlkey004",
            "Delete License Key");
    public static final String DG_Warning = ResourceTranslator.translateDefaultBundle("JjJDGlkey005", "Warning");
    public static final String DG_Keys = ResourceTranslator.translateDefaultBundle("JjJDGlkey006", "Keys");
    /**
     * The "(s)" in the default text lets one string cover one or many hosts without a separate
     * plural entry.
     */
    public static final String DG_Problemaccessinghosts = ResourceTranslator.translateDefaultBundle("JjJDGlkey007",
            "Problem accessing host(s)");
    public static final String DG_Export_File_Name = ResourceTranslator.translateDefaultBundle("JjJDGlkey008",
            "Export File Name");

    // Toolbars
    public static final String TT_New = ResourceTranslator.translateDefaultBundle("JjJTTlkey001", "New...|N");
    /**
     * Toolbar texts end in '|' plus one letter (N, D, t, E) as part of the default string; this
     * interface does not split it off, so anyone reading the constant receives the suffix too.
     */
    public static final String TT_Delete = ResourceTranslator.translateDefaultBundle("JjJTTlkey002", "Delete|D");
    public static final String TT_Properties = ResourceTranslator.translateDefaultBundle("JjJTTlkey003", "Properties|t");
    public static final String TT_Export = ResourceTranslator.translateDefaultBundle("JjJTTlkey004", "Export|E");

    // Graphical files
    public static final String GF_key = ResourceTranslator.translateDefaultBundle("JjJGFlkey000",
            "vrts/nbu/licensing/images/LicenseKeyShadow32.gif");
    /**
     * Built from the already translated GF_key, so a bundle that overrides the path also changes
     * the URL; a field initializer cannot refer to a later field by simple name, which is why each
     * URL line follows its path line.
     */
    public static final URL URL_GF_key = Util.getURL(GF_key);
    public static final String GF_new = ResourceTranslator.translateDefaultBundle("JjJGFlkey001",
            "vrts/nbu/licensing/images/new.gif");
    public static final URL URL_GF_new = Util.getURL(GF_new);
    public static final String GF_del = ResourceTranslator.translateDefaultBundle("JjJGFlkey002",
            "vrts/nbu/licensing/images/del.gif");
    public static final URL URL_GF_del = Util.getURL(GF_del);
    /**
     * This image and the export image default to the parent package's images folder rather than
     * the licensing one.
     */
    public static final String GF_properties = ResourceTranslator.translateDefaultBundle("JjJGFlkey003",
            "vrts/nbu/images/TBProperties_16.gif");
    public static final URL URL_GF_properties = Util.getURL(GF_properties);
    public static final String GF_LicenseKeyActive = ResourceTranslator.translateDefaultBundle("JjJGFlkey004",
            "vrts/nbu/licensing/images/LicenseKeyActive.gif");
    public static final URL URL_GF_LicenseKeyActive = Util.getURL(GF_LicenseKeyActive);
    public static final String GF_LicenseKeyInactive = ResourceTranslator.translateDefaultBundle("JjJGFlkey005",
            "vrts/nbu/licensing/images/LicenseKeyInactive.gif");
    public static final URL URL_GF_LicenseKeyInactive = Util.getURL(GF_LicenseKeyInactive);
    public static final String GF_Export = ResourceTranslator.translateDefaultBundle("JjJGFlkey006",
            "vrts/nbu/images/TB16Export.gif");
    public static final URL URL_GF_Export = Util.getURL(GF_Export);

    // Labels
    public static final String LBc_License_Key = ResourceTranslator.translateDefaultBundle("JjJLBclkey01",
            "License Key: ");
    /**
     * LBc_ labels end in a colon and a space for placement before a value; the LB_ entries below
     * hold the same words without it under different keys, so each form is translated separately.
     */
    public static final String LBc_Host = ResourceTranslator.translateDefaultBundle("JjJLBclkey02", "Host: ");
    public static final String LBc_Date_Added = ResourceTranslator.translateDefaultBundle("JjJLBclkey03", "Date Added: ");
    public static final String LBc_Product = ResourceTranslator.translateDefaultBundle("JjJLBclkey04", "Product: ");
    public static final String LBc_Feature = ResourceTranslator.translateDefaultBundle("JjJLBclkey06", "Feature: ");
    public static final String LBc_Valid = ResourceTranslator.translateDefaultBundle("JjJLBclkey07", "Valid: ");
    public static final String LBc_Expiration = ResourceTranslator.translateDefaultBundle("JjJLBclkey08", "Expiration: ");
    public static final String LBc_New_License_Key = ResourceTranslator.translateDefaultBundle("JjJLBclkey09",
            "New License Key: ");

    /**
     * A full prompt sentence rather than a short label, still ending in ": ".
     */
    public static final String LBc_ExportFileName = ResourceTranslator.translateDefaultBundle("JjJLBclkey10",
            "Enter the file name where to export the key properties: ");
    // buttons
    public static final String LB_Yes = ResourceTranslator.translateDefaultBundle("JjJLBlkey001", "Yes");
    public static final String LB_No = ResourceTranslator.translateDefaultBundle("JjJLBlkey002", "No");

    public static final String LB_DELETE_KEY = ResourceTranslator.translateDefaultBundle("JjJLBlkey003",
            "Do you want to delete the following license key?");
    /**
     * The two literals are joined at compile time into one default string; its trailing newline is
     * part of the value callers receive.
     */
    public static final String LB_Restart_Application = ResourceTranslator.translateDefaultBundle("JjJLBlkey004",
            "To ensure that licensing changes take effect all NetBackup utilities " +
            "including NetBackup-Java Administration Console should be restarted. \n");

    // License subtab
    public static final String LB_License_Key = ResourceTranslator.translateDefaultBundle("JjJlicLB_key", "License Key");
    /**
     * Bare-word counterparts of the LBc_ labels, plus Count and State, which have no LBc_ form
     * here.
     */
    public static final String LB_Host = ResourceTranslator.translateDefaultBundle("JjJlicLBhost", "Host");
    public static final String LB_Date_Added = ResourceTranslator.translateDefaultBundle("JjJlicLBdate", "Date Added");
    public static final String LB_Product = ResourceTranslator.translateDefaultBundle("JjJlicLB_pro", "Product");
    public static final String LB_Count = ResourceTranslator.translateDefaultBundle("JjJlicLB_cnt", "Count");
    public static final String LB_Feature = ResourceTranslator.translateDefaultBundle("JjJlicLB_fea", "Feature");
    public static final String LB_State = ResourceTranslator.translateDefaultBundle("JjJlicLB_sta", "State");
    public static final String LB_Valid = ResourceTranslator.translateDefaultBundle("JjJlicLBvali", "Valid");
    public static final String LB_Expiration = ResourceTranslator.translateDefaultBundle("JjJlicLBexpi", "Expiration");

    /**
     * The three ST_ titles that follow end in distinct letters after '|': S here, L and A below.
     */
    public static final String ST_Summary_Of_Active_Licensed_Features = ResourceTranslator.translateDefaultBundle(
            "JjJSTlkey001", "Summary of active licensed features|S");

    public static final String ST_Summary_Of_Active_Capacity_Licensed_Features = ResourceTranslator.translateDefaultBundle(
            "JjJlicSTsacl", "Summary of active capacity-based licensed features|L");

    public static final String ST_All_Registered_License_Keys_Details = ResourceTranslator.translateDefaultBundle(
            "JjJSTlkey002", "All registered license keys details|A");
    public static final String ST_Current_Licenses = ResourceTranslator.translateDefaultBundle("JjJSTlkey003",
            "Current Licenses");
    /**
     * SummaryKeysTableModel.getCountString returns this text in place of a number whenever a
     * feature's licensed capacity is 0.
     */
    public static final String ST_See_License_Certificate = ResourceTranslator.translateDefaultBundle("JjJSTlkey004",
            "See License Certificate");
    public static final String ST_No_Expiration_Date = ResourceTranslator.translateDefaultBundle("JjJSTlkey005",
            "No Expiration Date");
    public static final String ST_Active = ResourceTranslator.translateDefaultBundle("JjJSTlkey006", "Active");
    public static final String ST_Inactive = ResourceTranslator.translateDefaultBundle("JjJSTlkey007", "Inactive");

    /**
     * Joined at compile time into one two-sentence default; it has no placeholder, so the text
     * cannot name the key being deleted.
     */
    public static final String LB_LastKeyWarning = ResourceTranslator.translateDefaultBundle("JjJLBlkey005",
            "You are about to delete the last valid license key. All licensed features will be deleted. "
            + "Are you sure you want to delete the last key?");

    // ERRORS

    public static final String ERROR_Invalid_Input = ResourceTranslator.translateDefaultBundle("JjJERlkey001",
            "Failed to add the key. Invalid Key");
    /**
     * Go by the default texts here, not the names: ERROR_Invalid_Input reads as a failed add,
     * while ERROR_Invalid_Key is the generic wording.
     */
    public static final String ERROR_Invalid_Key = ResourceTranslator.translateDefaultBundle("JjJERlkey002",
            "An invalid entry was encountered");
    public static final String ERROR_Duplicate_Key = ResourceTranslator.translateDefaultBundle("JjJERlkey003",
            "The entity already exists");
    public static final String ERROR_Noneoftheselectedhostscouldbecontacted = ResourceTranslator.translateDefaultBundle("JjJERlkey004",
            "None of the selected hosts could be contacted");
    /**
     * The default ends with "following hosts" and no list, so the host names are not part of this
     * constant.
     */
    public static final String ERROR_Problemobtaininginfoforhosts = ResourceTranslator.translateDefaultBundle("JjJERlkey005",
            "There was a problem obtaining information about following hosts");

    public static final String ERROR_Export_Failed = ResourceTranslator.translateDefaultBundle("JjJERlkey006",
            "Export failed");

    public static final String ERROR_Invalid_Export_Filename = ResourceTranslator.translateDefaultBundle("JjJERlkey007",
            "File name must be specified to export key properties.");

    /**
     * A pattern in java.text.MessageFormat syntax with two placeholders, the second in
     * parentheses; formatting it with "X" and ST_Active gives "X (Active)".
     */
    public static final String FMT_FeatureWithState = ResourceTranslator.translateDefaultBundle("JjJlicFMftst", "{0} ({1})");

    public static final String ST_Info_Not_Available = ResourceTranslator.translateDefaultBundle("JjJSTlkey008",
            "Information not available");
    /**
     * The ellipsis and the '|P' suffix both stay in the value; DG_Properties and TT_Properties use
     * their own keys and texts.
     */
    public static final String BT_Properties = ResourceTranslator.translateDefaultBundle("JjJBTlkey001",
            "Properties...|P");

}
