/*
 * Holds the localized strings for the upload evidence wizard. Each constant is looked up once,
 * when the interface is first used, through ResourceTranslator.translateDefaultBundle with a
 * bundle key and an English default text. It extends the support package's constants, so any panel
 * implementing it sees both sets of strings.
 */
package vrts.nbu.admin.support.uploadEvidenceWizard;

import vrts.common.utilities.ResourceTranslator;

/**
 * LocalizedConstants used by Upload Evidence Wizard
 */
public interface LocalizedConstants extends vrts.nbu.admin.support.LocalizedConstants {
    
    /**
     * Dialog title containing a {0} placeholder, which must be substituted before the title is
     * shown.
     */
    public static final String DG_UploadEvidence_Wizard =
            ResourceTranslator.translateDefaultBundle(
                    "JnBuewDGcolW",
                    "Upload Evidence Wizard for Logging Assistant Record: {0}");
    
    public static final String LB_UploadEvidence_WELCOME_HEADER =
            ResourceTranslator.translateDefaultBundle(
                    "JnBuewLBwehe",
                    " Welcome to the Upload Evidence Wizard");
    
    /**
     * Body text of the welcome page, passed to getTextPanel by UploadEvidenceWelcomePanel.
     */
    public static final String LB_UploadEvidence_Wizard_Welcome_Text =
            ResourceTranslator.translateDefaultBundle(
                    "JnBuewLBwelc",
                    "This wizard will assist in uploading evidence from the specified source location on Master server that could help Examplecorp Support analyze your Support Case.");
    
    public static final String LB_Summary_Header =
            ResourceTranslator.translateDefaultBundle(
                    "JnBuewLBsumm",
                    "Summary");
    
    public static final String LB_UploadEvidence_wizard_UploadPage_Header =
            ResourceTranslator.translateDefaultBundle(
                    "JnBuewLBupHe",
                    "Upload evidence to Examplecorp's evidence server");
    
    public static final String LB_UploadEvidence_wizard_UploadPage_SubHeader =
            ResourceTranslator.translateDefaultBundle(
                    "JnBuewLBupSh",
                    "Provide information to upload evidence");
    
    public static final String LB_Summary_SubHeader =
            ResourceTranslator.translateDefaultBundle(
                    "JnBuewLBsuSh",
                    "View summary information");
    
    /**
     * The embedded blank line splits the summary into two paragraphs when it is displayed.
     */
    public static final String LB_UploadEvidence_Wizard_SummaryText =
            ResourceTranslator.translateDefaultBundle(
                    "JnBuewMLsuRe",
                    "Contents of the specified source location on the Master Server will be uploaded to Examplecorp's evidence server.\n\n" +
                    "This activity will take some time. Progress of this activity can be monitored in the Logging Assistant screen. ");
    
    public static final String LB_UploadEvidence_Result_Header =
            ResourceTranslator.translateDefaultBundle(
                    "JnBuewLBReHe",
                    "Results.");
    
    public static final String LB_UploadEvidence_Result_Sub_Header =
            ResourceTranslator.translateDefaultBundle(
                    "JnBuewLBReSh",
                    "View results of upload evidence");
    
    /**
     * Used as the footer of the panel where the upload details are entered.
     */
    public static final String LB_To_UploadEvidence_click_Finish =
            ResourceTranslator.translateDefaultBundle(
                    "JnBuewLBCoNe",
                    "To start the upload, click Next.");
    
    
    /**
     * Text shown above the upload input fields by UploadEvidencePanel.createMainPanel.
     */
    public static final String  LB_StagingLocationInfo  =   ResourceTranslator.translateDefaultBundle(
            "JnBuewLBstIn",
            "");
    /**
     * Upload Evidence wizard panel Lables and string constants
     */
    
    public static final String LBc_StagingLocation  = ResourceTranslator.translateDefaultBundle(
        "JnBuewLBcstl",
        "Source location on Master Server: ");

    /**
     * Label for the case ID field, whose value SupportCaseIdValidator checks before the page is
     * accepted.
     */
    public static final String LBc_SupportCaseID  = ResourceTranslator.translateDefaultBundle(
            "JnBuewLBscid",
            "Support Case ID: ");
    
    /**
     * Label for the server combo box; the combo's selected index is what gets sent with the
     * upload.
     */
    public static final String LBc_SymantecServer  = ResourceTranslator.translateDefaultBundle(
            "JnBuewLBsrlo",
            "Examplecorp server: ");
    /**
     * The 256 limit in this label matches the StringLengthCheckValidator(256) on the comment
     * field, so the two must be changed together.
     */
    public static final String LBc_BriefComment = 
        ResourceTranslator.translateDefaultBundle(
            "JnBuewLBbcom", 
            "Brief comment to include in the README (max 256 chars): ");
}
