/*
 * Supplies the localized user-interface text for disk array host credentials as interface
 * constants. Each constant is resolved by ResourceTranslator.translateDefaultBundle from a bundle
 * key, with the second argument as the English fallback text. Because the fields are static final,
 * they are translated once, when the interface is initialized, and a later locale change does not
 * re-translate them. Classes that implement the interface read these names directly, along with
 * every constant inherited from the parent credentials interface.
 */
package vrts.nbu.admin.devicemgmt.credentials.diskarrayhosts;

import vrts.common.utilities.ResourceTranslator;

/**
 * Extending the general credentials interface lets one implements clause reach both sets of
 * constants; by Java rules, a name declared here hides an inherited constant of the same name.
 */
public interface LocalizedConstants extends
    vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants{
    
    //Dialog Titles
    public static final String  DG_DELETE_DISK_ARRAY_HOST=ResourceTranslator.translateDefaultBundle("JnBdahDGddah","Delete Disk Array Host");

    //status strings
    public static final String  ST_Deleting_following_disk_array_hosts=ResourceTranslator.translateDefaultBundle("JnBdahSTdDAH","The selected disk array hosts will be deleted from the NetBackup configuration.");
    public static final String  ST_sure_to_delete_disk_array_hosts=ResourceTranslator.translateDefaultBundle("JnBdahSTqdDA","Are you sure you want to delete the following disk array hosts?");
    public static final String  ST_Select_a_Disk_Array_Host_Type=ResourceTranslator.translateDefaultBundle("JnBdahSTSDAT","<< Select a Disk Array Host Type >>");
    public static final String  ST_Select_a_Disk_Array_Type=ResourceTranslator.translateDefaultBundle("JnBdahSTD_AT","<< Array Type >>");
    public static final String  ERROR_Change_DAH_dialog_open=ResourceTranslator.translateDefaultBundle("JnBdahERcdao","Change disk array host window is currently open.");
    /**
     * The fallback text holds two paragraphs separated by a blank line through the embedded
     * newline pair, so whatever displays it must keep line breaks.
     */
    public static final String  ST_RESTART_SERVICES_REQUIRED =ResourceTranslator.translateDefaultBundle("JnBdahSTReSr","These credentials may not take effect until daemons or services are restarted on the master server and any media servers that will use this Disk Array.\n\nThey will also not take effect on currently active jobs or utilities.");
    public static final String  LBc_Storage_server = ResourceTranslator.translateDefaultBundle("JnBdahLa_sts","Storage Server");
    public static final String  LBc_Array_Type = ResourceTranslator.translateDefaultBundle("JnBdahLa_aty","Array Type");

    //Labels
    public static final String  LBc_Disk_Array_Host=
    ResourceTranslator.translateDefaultBundle("JnBdahLadaho","Disk Array Host:");
    public static final String  LBc_Disk_Array_Host_Name=
        ResourceTranslator.translateDefaultBundle("JnBdahLadahn","Disk Array host name:");
    public static final String  LBc_Disk_Array_Host_Type=
        ResourceTranslator.translateDefaultBundle("JnBdahLadaht","Disk Array Host Type:|T");
    public static final String  LB_Connect_Using_Port_Number =ResourceTranslator.translateDefaultBundle("JnBdahLadpon","Connect using Port number|M");

    //ErrorMessages Add/Change Disk Array Host Dialog
    public static final String  ERRORMSG_INVALID_DISK_ARRAY_HOST= ResourceTranslator.translateDefaultBundle("JnBdevERIDAH","Disk array host name is required.");

    //Modeler Custom Header
    public static final String CH_Disk_Array_Host = ResourceTranslator.translateDefaultBundle("JnBdahCH_dah","Disk Array Host");
    /**
     * Like the header above, this value is fixed at initialization and shared by every class that
     * implements the interface.
     */
    public static final String CH_Disk_Array_Type = ResourceTranslator.translateDefaultBundle("JnBdahCHDaht","Disk Array Type");
}
