/*
 * Provides the translated text for the media and device management screens as interface constants,
 * each read from the default resource bundle by its key and falling back to the English text given
 * beside it. Because the interface extends LocalizedConstants, a class that implements it sees
 * these constants along with the general ones.
 */
package vrts.nbu.admin;

import vrts.common.utilities.ResourceTranslator;

/**
 * Text constants of media and device management, shared by the media, device and monitor
 * screens. Each value is looked up once, when the interface is first initialised.
 */
public interface MMLocalizedConstants extends LocalizedConstants
{
    public static final String DG_Media_and_Device_Management_NetBackup = ResourceTranslator.translateDefaultBundle("JnBmmcDG001", "Media and Device Management");
    public static final String ST_Shared = ResourceTranslator.translateDefaultBundle("JnBmmcST001", "Shared");
    public static final String CH_Device_Host = ResourceTranslator.translateDefaultBundle("JnBmmcCH001", "Device Host");
    public static final String CH_Residence = ResourceTranslator.translateDefaultBundle("JnBmmcCH002", "Residence");
    /**
     * The {0} in these three formats takes the host name and must stay in the translated text, or
     * the message will not name the host.
     */
    public static final String FMT_Media_Manager_device_daemon_is_not_active_on_hostArg = ResourceTranslator.translateDefaultBundle("JnBmmcFMT001", "The device daemon is not active on host {0}.");
    public static final String FMT_Not_authorized_to_connect_to_vmd_on_host = ResourceTranslator.translateDefaultBundle("JnBmmcFMT002", "Not authorized to connect to the volume daemon on host {0}.");
    public static final String FMT_Unable_to_connect_to_host_hostArg_Check_that_daemons_up_etc = ResourceTranslator.translateDefaultBundle("JnBmmcFMT003", "Unable to connect to host {0}. Check that the host is up and its daemons are running.");
    /**
     * This value is an image resource path rather than display text, so a translation may point to
     * another image; it must name an image that exists.
     */
    public static final String GFs_mhdrive = ResourceTranslator.translateDefaultBundle("JnBmmcGF001", "vrts/nbu/admin/images/shared-drive.gif");
    public static final String LB_Start = ResourceTranslator.translateDefaultBundle("JnBmmcLB001", "Start");
    public static final String LB_Stop = ResourceTranslator.translateDefaultBundle("JnBmmcLB002", "Stop");
    /**
     * Constants ending in "c" carry a trailing colon for use as a field label, while their plain
     * twins carry none, as in the pairs that follow.
     */
    public static final String LBc_Drive = ResourceTranslator.translateDefaultBundle("JnBmmcLB003", "Drive:");
    public static final String TT_Refresh_Display = ResourceTranslator.translateDefaultBundle("JnBmmcTT001", "Refresh the display");
    public static final String LB_Device_name_ex = ResourceTranslator.translateDefaultBundle("JnBmmcLB004", "Device name");
    public static final String LB_Character_device = ResourceTranslator.translateDefaultBundle("JnBmmcLB005", "Character device");
    public static final String LBc_Character_device = ResourceTranslator.translateDefaultBundle("JnBmmcLB006", "Character device:");
    public static final String LB_No_rewind_device = ResourceTranslator.translateDefaultBundle("JnBmmcLB007", "No rewind device");
    public static final String LBc_No_rewind_device = ResourceTranslator.translateDefaultBundle("JnBmmcLB008", "No rewind device:");
}
