/*
 * Supplies the user-visible texts of a wizard that collects and uploads support utility output:
 * the window title, page headers and sub-headers, instructions, field labels and check box
 * captions. Each constant pairs a resource key with an English default text through one
 * translateDefaultBundle call. These are interface fields whose values are not compile-time
 * constants, so every call runs once, when the interface is first initialized, and the results
 * stay fixed for the life of the program. A class implementing this interface can use these names
 * unqualified, along with every text inherited from the parent support interface.
 */
package vrts.nbu.admin.support.nbsuWizard;

import vrts.common.utilities.ResourceTranslator;

/**
 * Extending the parent constants lets one implements clause bring in both sets; a name declared
 * here hides a same-named parent field for code that reaches it through this interface.
 */
public interface LocalizedConstants extends
        vrts.nbu.admin.support.LocalizedConstants {

    /**
     * Window title; {0} is a positional slot for the Logging Assistant record and stays in the
     * text as written until a formatting step replaces it.
     */
    public static final String DG_Nbsu_Wizard = ResourceTranslator.translateDefaultBundle(
            "JnBnbsDGnbsu"
            ,"Collect And Upload nbsu for Logging Assistant Record: {0}"
    );

    public static final String LB_Nbsu_WELCOME_HEADER = ResourceTranslator.translateDefaultBundle(
            "JnBnbsLBnbwe"
            ," Welcome to the Collect and Upload nbsu wizard"
    );
    
    public static final String LB_Nbsu_Wizard_Welcome_Text = ResourceTranslator.translateDefaultBundle(
    	    "JnBnbsLBnbwt"
    	    ,"This wizard will assist in collecting and uploading NetBackup Support Utility (nbsu) output to help Symantec troubleshoot a problem in your environment."
           );

    
    public static final String LB_Nbsu_Wizard_Welcome_Text_Note = ResourceTranslator.translateDefaultBundle(
                "JnBnbsLBnote"
                ,""
        );
    
    public static final String LB_Nbsu_wizard_SelectHosts_Header = ResourceTranslator.translateDefaultBundle(
            "JnBnbsLBHohd"
            ,"Host Selection"
    );
    
    public static final String LB_Nbsu_wizard_SelectHosts_SubHeader = ResourceTranslator.translateDefaultBundle(
            "JnBnbsLBHoSh"
            ,"Select hosts to collect nbsu output"
    );
    
    public static final String LB_Select_Host_Logging_For_Case = ResourceTranslator.translateDefaultBundle(
            "JnBnbsLBmspr"
            ,"Confirm (or select) the host(s) for which nbsu output needs to be collected:"
    );
    
    /**
     * This text numbers its slot {1}, so whatever fills it must supply a value at that position,
     * not at position zero.
     */
    public static final String LB_Select_Host_Type_Names_For_Case = ResourceTranslator.translateDefaultBundle(
            "JnBnbsLBhona"
            ,"Select host type(s) and host names to collect nbsu output for Logging Assistant Record: {1}"
        );
    
    public static final String LB_Nbsu_wizard_UploadPage_Header = ResourceTranslator.translateDefaultBundle(
            "JnBnbsLBupHe"
            ,"Upload nbsu output on Symantec's evidence server"
    );
    
    public static final String LB_Nbsu_wizard_UploadPage_SubHeader = ResourceTranslator.translateDefaultBundle(
            "JnBnbsLBupSh"
            ,"Provide information to upload nbsu output"
    );

    public static final String LB_Summary_Header = ResourceTranslator.translateDefaultBundle(
            "JnBnbsLBsumm"
            ,"Summary"
    );
    
    public static final String LB_Summary_SubHeader = ResourceTranslator.translateDefaultBundle(
            "JnBnbsLBsuSh"
            ,"Verify nbsu output selections are correct"
    );

    /**
     * The Results header and sub-header name the final page, which shows what collection and
     * upload produced.
     */
    public static final String LB_Nbsu_Result_Header = ResourceTranslator.translateDefaultBundle(
            "JnBnbsLBReHe"
            , "Results"
    );
    
    public static final String LB_Nbsu_Result_Sub_Header = ResourceTranslator.translateDefaultBundle(
            "JnBnbsLBReSh"
            ,"View results of collect and upload nbsu"
    );
    
    public static final String LB_Nbsu_HostProcess_Text = ResourceTranslator.translateDefaultBundle(
            "JnBnbsMLhpTx"
            ,"Output of nbsu will be collected from the hosts mentioned below"
        );
    
    public static final String LB_CollectUploadSummary_SubHeader = ResourceTranslator.translateDefaultBundle(
            "JnBnbsLBcuSH"
            ,"View Collect and upload nbsu output summary"
    );

    /**
     * The default text holds literal line breaks, including a blank line between its two
     * paragraphs; a plain Swing label does not break lines on them, so this text suits a
     * multi-line text component.
     */
    public static final String LB_Nbsu_Wizard_SummaryText = ResourceTranslator.translateDefaultBundle(
            "JnBnbsMLsuRe"
            ,"nbsu output for the specified hosts(s) will be collected  onto the Master Server and then uploaded to Symantec's evidence server for this Logging Assistant case record.\n\nThis activity will take some time. Progress of this activity can be monitored in the Logging Assistant screen. "
    );

    public static final String LB_To_CollectNbsu_click_Next = ResourceTranslator.translateDefaultBundle(
             "JnBnbsLBCoNe"
            ,"To start collect and upload nbsu output, click Next."
    );

    /**
     * Also split by a line break, putting the disk-space warning on its own line.
     */
    public static final String LB_StagingLocationInfo = ResourceTranslator.translateDefaultBundle(
            "JnBnbsLBstIn"
            ,"nbsu output will be collected on the specified staging location on Master server.\nEnsure that enough disk space is available in staging location on Master Server."
    );

    /**
     * Each label from here on ends with a colon and a space so that the field or value placed
     * right after it reads as a continuation.
     */
    public static final String LBc_StagingLocation = ResourceTranslator.translateDefaultBundle(
            "JnBnbsLBcstl"
            ,"Staging location on Master Server: "
    );
    
    public static final String LBc_SupportCaseID = ResourceTranslator.translateDefaultBundle(
            "JnBnbsLBscid"
            ,"Support Case ID: "
    );

    public static final String LBc_SymantecServer = ResourceTranslator.translateDefaultBundle(
            "JnBnbsLBsrlo"
            ,"Symantec server: "
    );

    /**
     * The 256-character limit appears only in this label text; nothing in this interface checks
     * the length of a comment.
     */
    public static final String LBc_BriefComment = ResourceTranslator.translateDefaultBundle(
            "JnBnbsLBbcom"
            ,"Brief comment to include in the README (max 256 chars): "
    );

    public static final String LB_UploadInfo = ResourceTranslator.translateDefaultBundle(
            "JnBnbsLBUpIn"
            ,"Select Upload evidence if you want to upload the evidence to the Symantec's evidence server for further troubleshooting. Evidence will be collected from the specified staging location on Master Server."
    );

    /**
     * Captions for the upload check box and for clean-up of the staging location after a
     * successful upload.
     */
    public static final String CB_UploadEvidence = ResourceTranslator.translateDefaultBundle(
            "JnBnbsCBUpEv"
            ,"Upload collected nbsu to Symantec server "
    );

    public static final String CB_RemoveStagingDir = ResourceTranslator.translateDefaultBundle(
            "JnBnbsCBreSt"
            ,"Clean-up staging location on Master Server after successful upload"
    );
    
    /**
     * Three captions follow, one each for the master server, media server and client host types
     * that the host-selection text asks the user to choose.
     */
    public static final String CB_collect_Master_Nbsu = ResourceTranslator.translateDefaultBundle(
            "JnBnbsCBCMSU"
            ,"Collect nbsu output from Master Server"
    );

    public static final String CB_collect_Media_Nbsu = ResourceTranslator.translateDefaultBundle(
            "JnBnbsCBMeSU"
            ,"Collect nbsu output from Media Server"
    );

    public static final String CB_collect_Client_Nbsu = ResourceTranslator.translateDefaultBundle(
            "JnBnbsCBClSU"
            ,"Collect nbsu output from NetBackup Client"
    );
}
