/*
 * Holds the device monitor's display texts as public constants. Each one comes from
 * ResourceTranslator.translateDefaultBundle, called with a resource key and an English text. The
 * interface extends a wider set of text constants, so references through it also reach inherited
 * names. The table models use it that way for their device host header.
 */
package vrts.nbu.admin.dmtr2;

import vrts.common.utilities.ResourceTranslator;

/**
 * Text constants of the device monitor. Each value is looked up once, when the interface is first
 * initialised.
 */
public interface LocalizedConstants extends vrts.nbu.admin.MMLocalizedConstants
{
    /**
     * Each constant below follows the same pattern: a key and an English text. Give a new constant
     * a key not used elsewhere here, so it is not looked up under another constant's entry.
     */
    public static final String TR_Device_Monitor_Title = ResourceTranslator.translateDefaultBundle("JnBdmtTR001", "Device Monitor");
    /**
     * Has two placeholders: {0} for the host and {1} for the error. Both must be filled in before
     * the text is shown.
     */
    public static final String ERRORMSG_UNABLE_RETRIEVE_DA_DRIVE_DATA = ResourceTranslator.translateDefaultBundle("JnBdmtERR001", "Unable to retrieve the shared drive data of host {0}: {1}");
    /**
     * {0} is the drive to be named in the message.
     */
    public static final String ERRORMSG_DRIVE_NOT_FOUND_IN_DB = ResourceTranslator.translateDefaultBundle("JnBdmtERR002", "Drive {0} was not found in the device database.");
    /**
     * A dialog title with the drive to fill in at {0}.
     */
    public static final String DG_Change_Drive_Comment = ResourceTranslator.translateDefaultBundle("JnBdmtDG001", "Change Drive Comment - {0}");
    public static final String LBc_Comment = ResourceTranslator.translateDefaultBundle("JnBdmtLB001", "Comment:");
    public static final String LBc_Apply_To_Following_Hosts = ResourceTranslator.translateDefaultBundle("JnBdmtLB002", "Apply to the following hosts:");
    /**
     * The text itself includes the angle brackets.
     */
    public static final String ST_multiple = ResourceTranslator.translateDefaultBundle("JnBdmtST001", "<multiple>");
    public static final String MN_DevMon_Actions = ResourceTranslator.translateDefaultBundle("JnBdmtMN001", "Actions");
    public static final String MN_DevMon_View = ResourceTranslator.translateDefaultBundle("JnBdmtMN002", "View");
    public static final String MN_DevMon_Refresh = ResourceTranslator.translateDefaultBundle("JnBdmtMN003", "Refresh");
    public static final String MN_Change_Drive_Comment = ResourceTranslator.translateDefaultBundle("JnBdmtMN004", "Change Drive Comment...");
    public static final String MN_Drive_Details = ResourceTranslator.translateDefaultBundle("JnBdmtMN005", "Drive Details...");
    public static final String MN_Up_Path = ResourceTranslator.translateDefaultBundle("JnBdmtMN006", "Up Path");
    /**
     * Differs from MN_Up_Path only by the added operator control wording.
     */
    public static final String MN_Up_Path_Operator = ResourceTranslator.translateDefaultBundle("JnBdmtMN007", "Up Path, Operator Control");
    public static final String MN_Down_Path = ResourceTranslator.translateDefaultBundle("JnBdmtMN008", "Down Path");
    public static final String MN_Reset_Path = ResourceTranslator.translateDefaultBundle("JnBdmtMN009", "Reset Path");
    public static final String MN_Assign_Request = ResourceTranslator.translateDefaultBundle("JnBdmtMN010", "Assign Request to the Selected Drive");
    public static final String MN_Deny_Request = ResourceTranslator.translateDefaultBundle("JnBdmtMN011", "Deny Request");
    public static final String MN_Resubmit_Request = ResourceTranslator.translateDefaultBundle("JnBdmtMN012", "Resubmit Request");
    public static final String MN_Up_Disk_Pool = ResourceTranslator.translateDefaultBundle("JnBdmtMN013", "Up Disk Pool");
    public static final String MN_Down_Disk_Pool = ResourceTranslator.translateDefaultBundle("JnBdmtMN014", "Down Disk Pool");
    public static final String MN_Shared_Drive_Summary = ResourceTranslator.translateDefaultBundle("JnBdmtMN015", "Shared Drive Summary...");
    public static final String MN_Shared_Drive_Status = ResourceTranslator.translateDefaultBundle("JnBdmtMN016", "Shared Drive Status...");
    public static final String TAB_Drives = ResourceTranslator.translateDefaultBundle("JnBdmtTB001", "Drives");
    public static final String TAB_Disk_Pools = ResourceTranslator.translateDefaultBundle("JnBdmtTB002", "Disk Pools");
    public static final String LB_Drive_Paths = ResourceTranslator.translateDefaultBundle("JnBdmtLB003", "Paths of the selected drive");
    public static final String LB_Pending_Requests = ResourceTranslator.translateDefaultBundle("JnBdmtLB004", "Pending Requests");
    /**
     * {0} is filled in with the name whose drives are listed.
     */
    public static final String FMT_Drives_Of = ResourceTranslator.translateDefaultBundle("JnBdmtFMT001", "Drives of {0}");
    public static final String DG_Shared_Drive_Summary = ResourceTranslator.translateDefaultBundle("JnBdmtDG002", "Shared Drive Summary");
    /**
     * A dialog title with one placeholder, {0}.
     */
    public static final String DG_Shared_Drive_Status = ResourceTranslator.translateDefaultBundle("JnBdmtDG003", "Shared Drive Status - {0}");
    /**
     * Plain message text with no placeholders.
     */
    public static final String ERRORMSG_Select_Drive_For_Request = ResourceTranslator.translateDefaultBundle("JnBdmtERR003", "Select the drive to assign the request to.");
}
