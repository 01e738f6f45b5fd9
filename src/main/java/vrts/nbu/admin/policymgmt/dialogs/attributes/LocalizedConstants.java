/*
 * Holds the translated labels and error texts for the update server attribute tab. Each constant
 * is resolved once, when the interface is initialized, with translateDefaultBundle using a bundle
 * key and a default English text.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import vrts.common.utilities.ResourceTranslator;

/**
 * Extending the broader constants interface lets implementers such as the attribute panel use both
 * sets by their simple names.
 */
public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants {

    /**
     * The embedded \n breaks are laid out as separate lines by the MultilineLabel that shows this
     * text.
     */
    public static final String LBc_NetBackup_LiveUpdate_Server_Info = ResourceTranslator.translateDefaultBundle ( "JnBL.LPoNLSI",
		"This represents the communication protocol and the name of the NetBackup LiveUpddate server, which is setup to distribute NetBackup updates.\nExamples:\nhttp://yourWebServer.com/LUServer/\nfile:/net/yourFileServer/LUServer/\nfile:\\\\yourFileServer\\LUServer\\" );

    public static final String LBc_NetBackup_Media_Server_Info = ResourceTranslator.translateDefaultBundle ( "JnBL.LPoNMSI",
		"Use the master server unless a firewall prevents communication between the master server and the LiveUpdate clients." );

    public static final String LBc_Use_Live_Update_Server = ResourceTranslator.translateDefaultBundle("JnBL.LPoULUS", "Force all clients in this policy to use the same LiveUpdate Server Location (RECOMMENDED).|F");

    public static final String LBc_Server_Protocol = ResourceTranslator.translateDefaultBundle("JnBL.LPoSePr", "LiveUpdate server URL:|S");

    public static final String ERR_Invalid_Preferred_Server = ResourceTranslator.translateDefaultBundle("JnBnbuERivps", "Invalid preferred server specified.");

    public static final String ERR_Server_Protocol = ResourceTranslator.translateDefaultBundle("JnBnbuERSP01", "You must specify a value for LiveUpdate Server Location.");

    /**
     * This text lists the same four prefixes that performValidation accepts, so both must change
     * together.
     */
    public static final String ERR_Correct_Server_Protocol = ResourceTranslator.translateDefaultBundle("JnBnbuERSP02", "Invalid LiveUpdate Server Location specified.\nLiveUpdate Server Location must start with 'http://', 'https://', 'file:\\\\' or 'file:/'.");

    public static final String ERR_Spaces_In_Server_Protocol = ResourceTranslator.translateDefaultBundle("JnBnbuERSP03", "The NetBackup LiveUpdate server URL should not contain any spaces");

    /**
     * The server label and the job-limit label below are used by the panel's server row and
     * job-limit row.
     */
    public static final String   LBc_Media_server1 = ResourceTranslator.translateDefaultBundle ( "JnBL.Md_Ser1", "NetBackup Server:|N" );

    public static final String   LBc_Limit_jobs_per_class1 = ResourceTranslator.translateDefaultBundle ( "JnBL.Job%Cl1", "Limit jobs per policy:|L" );

}
