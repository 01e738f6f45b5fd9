/*
 * The shared strings are interface constants, each filled by
 * ResourceTranslator.translateDefaultBundle from a bundle key paired with the English text written
 * beside it. Because the interface extends MMLocalizedConstants, classes that implement it, such
 * as CommonDeviceMgmt and the analyzer pages, use both these names and the inherited ones without
 * qualifying them. The prefixes sort the names by use: CH_ for table column headers, DG_ for
 * dialog titles, GF_ and GFs_ for image resource paths, INVALID_ for exception messages, LB_ for
 * labels, LBc_ for labels that end in a colon, and ST_ for status words. URL_GFs_New alone is
 * built directly as a URL rather than through the translator.
 */
package vrts.nbu.admin.common;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Text constants and pictures shared by the device, media and monitor areas (drive details, Fibre
 * Transport preferences, device pictures). Each value is looked up once, when the interface is
 * first initialised.
 */
public interface LocalizedConstants extends vrts.nbu.admin.MMLocalizedConstants {
    /**
     * The column headers name the parts of a drive path's address. Two constants given the same
     * key would be looked up the same way, so a new header needs a key not used here.
     */
    public static final String CH_Bus = ResourceTranslator.translateDefaultBundle("JnBcmnCH0001", "Bus");
    public static final String CH_Control = ResourceTranslator.translateDefaultBundle("JnBcmnCH0002", "Control");
    public static final String CH_Device_Path = ResourceTranslator.translateDefaultBundle("JnBcmnCH0004", "Device Path");
    public static final String CH_Drive_Index = ResourceTranslator.translateDefaultBundle("JnBcmnCH0005", "Drive Index");
    /**
     * CH_Lun is the header form without a colon; LBc_Lun and LBc_LUN are the field-label forms.
     */
    public static final String CH_Lun = ResourceTranslator.translateDefaultBundle("JnBcmnCH0006", "LUN");
    public static final String CH_Port = ResourceTranslator.translateDefaultBundle("JnBcmnCH0008", "Port");
    public static final String CH_Target = ResourceTranslator.translateDefaultBundle("JnBcmnCH0009", "Target");
    /**
     * This is the title of the dialog that shows one drive's details.
     */
    public static final String DG_Drive_Details = ResourceTranslator.translateDefaultBundle("JnBcmnDG0001", "Drive Details");
    /**
     * GF_ and GFs_ values are resource paths, not images. Callers such as CommonDeviceMgmt pass
     * them through Util.getURL and Util.getImage.
     */
    public static final String GF_ActiveThreadAnim = ResourceTranslator.translateDefaultBundle("JnBcmnGF0001", "vrts/nbu/admin/images/activethreadanim.gif");
    /**
     * This and the disk group and server host pictures are not used by CommonDeviceMgmt.getImage;
     * they are paths for other views.
     */
    public static final String GFs_Disk_Array_Host = ResourceTranslator.translateDefaultBundle("JnBcmnGF0002", "vrts/nbu/admin/images/disk-array-host.gif");
    public static final String GFs_Disk_Group = ResourceTranslator.translateDefaultBundle("JnBcmnGF0003", "vrts/nbu/admin/images/disk-group.gif");
    /**
     * CommonDeviceMgmt.getImage picks the drive picture in this order: down, then shared, then
     * robotic, then plain. For a monitor drive whose control reads "down" in any case and which is
     * also multihosted, the upper-cased control contains DOWN, so the drive-down path wins over
     * the shared one.
     */
    public static final String GFs_Drive = ResourceTranslator.translateDefaultBundle("JnBcmnGF0004", "vrts/nbu/admin/images/drive.gif");
    public static final String GFs_Drive_Down = ResourceTranslator.translateDefaultBundle("JnBcmnGF0005", "vrts/nbu/admin/images/drive-down.gif");
    /**
     * A monitor drive gets the robotic picture only when its robot type is not blank, not "-" and
     * not "NONE" in any case. For example, robot type "none" falls through to the plain drive
     * picture.
     */
    public static final String GFs_Robotic_Drive = ResourceTranslator.translateDefaultBundle("JnBcmnGF0006", "vrts/nbu/admin/images/robotic-drive.gif");
    public static final String GFs_Shared_Drive = ResourceTranslator.translateDefaultBundle("JnBcmnGF0007", "vrts/nbu/admin/images/shared-drive.gif");
    public static final String GFs_VM_Server_Host = ResourceTranslator.translateDefaultBundle("JnBcmnGF0008", "vrts/nbu/admin/images/vm-server-host.gif");
    /**
     * These two messages go with exceptions about attribute values: the first when the minimum,
     * maximum and default disagree, the second when a value lies outside the range.
     */
    public static final String INVALID_MIN_MAX_DEFAULT_EXCEPTION = ResourceTranslator.translateDefaultBundle("JnBcmnINV0001", "The minimum, maximum and default values of the attribute do not agree.");
    public static final String INVALID_RANGE_EXCEPTION = ResourceTranslator.translateDefaultBundle("JnBcmnINV0002", "The value is outside the range of the attribute.");
    /**
     * The schedule-type text is lower case, unlike the other messages here.
     */
    public static final String INVALID_SCHEDULE_TYPE_STRING = ResourceTranslator.translateDefaultBundle("JnBcmnINV0003", "unknown schedule type");
    /**
     * The Fibre Transport texts come in two sets. Names with ForMasters or For_Masters are the
     * wording used when master servers are selected. LB_Fail_FT_Unavailable,
     * LB_Never_FT_Available, LB_Preferred_FT_Usage and LB_Wait_Until_FT_Available are the wording
     * for a single client.
     */
    public static final String LB_Always_Text_For_Masters = ResourceTranslator.translateDefaultBundle("JnBcmnLB0001", "Always use Fibre Transport for backups and restores of the master servers selected.");
    public static final String LB_Configure_Specific_To_Client = ResourceTranslator.translateDefaultBundle("JnBcmnLB0002", "Configure for this client:");
    /**
     * The down, reset, up and operator-control drive texts are paired labels for drive actions.
     */
    public static final String LB_DOWN_DRIVE = ResourceTranslator.translateDefaultBundle("JnBcmnLB0003", "Down Drive");
    public static final String LB_Drive_Properties = ResourceTranslator.translateDefaultBundle("JnBcmnLB0004", "Drive properties");
    public static final String LB_Drive_Status = ResourceTranslator.translateDefaultBundle("JnBcmnLB0005", "Drive status");
    public static final String LB_Fail_FT_Unavailable = ResourceTranslator.translateDefaultBundle("JnBcmnLB0006", "Fail the job when Fibre Transport is not available");
    public static final String LB_Fail_Text_For_Masters = ResourceTranslator.translateDefaultBundle("JnBcmnLB0007", "Fail backups and restores when Fibre Transport is not available.");
    public static final String LB_Indicate_Pref_Dialog = ResourceTranslator.translateDefaultBundle("JnBcmnLB0008", "Choose when the client uses Fibre Transport.");
    public static final String LB_Never_FT_Available = ResourceTranslator.translateDefaultBundle("JnBcmnLB0009", "Never use Fibre Transport");
    public static final String LB_Never_FT_Available_ForMasters = ResourceTranslator.translateDefaultBundle("JnBcmnLB0010", "Never use Fibre Transport for the clients of the master servers selected.");
    /**
     * The preferred-usage label ends in a colon, so it is placed before a separate field;
     * LB_WaitingPeriod also ends in one.
     */
    public static final String LB_Preferred_FT_Usage = ResourceTranslator.translateDefaultBundle("JnBcmnLB0011", "Use Fibre Transport when it becomes available within:");
    public static final String LB_Preferred_FT_Usage_For_Masters = ResourceTranslator.translateDefaultBundle("JnBcmnLB0012", "Prefer Fibre Transport, waiting for it for the time given.");
    public static final String LB_RESET_DRIVE = ResourceTranslator.translateDefaultBundle("JnBcmnLB0013", "Reset Drive");
    public static final String LB_Robotic_Library = ResourceTranslator.translateDefaultBundle("JnBcmnLB0014", "Robotic library");
    public static final String LB_TLM_TLH = ResourceTranslator.translateDefaultBundle("JnBcmnLB0015", "Vendor drive name");
    public static final String LB_UP_DRIVE = ResourceTranslator.translateDefaultBundle("JnBcmnLB0016", "Up Drive");
    public static final String LB_UP_DRIVE_OPERATOR_CONTROL = ResourceTranslator.translateDefaultBundle("JnBcmnLB0017", "Up Drive, Operator Control");
    /**
     * These four short words, Always, Fail, Never and Preferred, name the usage choices; their
     * keys are numbered separately from the longer sentences that describe the same choices.
     */
    public static final String LB_Usage_Always = ResourceTranslator.translateDefaultBundle("JnBcmnLB0019", "Always");
    public static final String LB_Usage_Fail = ResourceTranslator.translateDefaultBundle("JnBcmnLB0020", "Fail");
    public static final String LB_Usage_Never = ResourceTranslator.translateDefaultBundle("JnBcmnLB0021", "Never");
    public static final String LB_Usage_Preferred = ResourceTranslator.translateDefaultBundle("JnBcmnLB0022", "Preferred");
    /**
     * This choice stands beside the four usage choices and defers to the master server's own
     * settings.
     */
    public static final String LB_UseDefaults = ResourceTranslator.translateDefaultBundle("JnBcmnLB0023", "Use the defaults of the master server");
    public static final String LB_Wait_Until_FT_Available = ResourceTranslator.translateDefaultBundle("JnBcmnLB0024", "Wait until Fibre Transport is available");
    public static final String LB_WaitingPeriod = ResourceTranslator.translateDefaultBundle("JnBcmnLB0025", "Waiting period:");
    /**
     * Each LBc_ label ends in a colon and goes before a value in a details layout. Their keys
     * follow one numbered LBC series, so a new label takes a number not used here.
     */
    public static final String LBc_ACS = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0001", "ACS:");
    public static final String LBc_Assigned_Host = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0002", "Assigned host:");
    public static final String LBc_Backup = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0003", "Backup:");
    /**
     * LBc_Bus, LBc_Port, LBc_Target and LBc_Lun are the label forms of the CH_ column headers with
     * the same names.
     */
    public static final String LBc_Bus = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0004", "Bus:");
    public static final String LBc_Cleaning_Comment = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0005", "Cleaning comment:");
    public static final String LBc_Cleaning_Frequency = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0006", "Cleaning frequency:");
    public static final String LBc_Device_Host = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0007", "Device host:");
    public static final String LBc_Drive_Comment = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0009", "Drive comment:");
    public static final String LBc_Drive_Control = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0010", "Drive control:");
    public static final String LBc_Drive_Index = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0011", "Drive index:");
    public static final String LBc_Drive_Name = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0012", "Drive name:");
    public static final String LBc_Drive_Path = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0013", "Drive path:");
    public static final String LBc_Drive_Status = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0014", "Drive status:");
    public static final String LBc_Drive_Type = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0015", "Drive type:");
    public static final String LBc_EVSN = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0016", "External media ID:");
    public static final String LBc_Inquiry_String = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0017", "Inquiry string:");
    public static final String LBc_LSM = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0018", "LSM:");
    /**
     * LBc_LUN and LBc_Lun carry the same English text under different keys. Each is looked up by
     * its own key, so a translation given to one does not reach the other.
     */
    public static final String LBc_LUN = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0019", "LUN:");
    public static final String LBc_Label = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0020", "Labeled:");
    public static final String LBc_Last_Cleaning_Time = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0021", "Last cleaning time:");
    public static final String LBc_Last_Mount = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0022", "Last mount:");
    /**
     * The last-cleaning and last-mount labels also come in two wordings, each with its own key.
     */
    public static final String LBc_Last_Time_Cleaned = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0023", "Last time cleaned:");
    public static final String LBc_Last_Time_Mounted = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0024", "Last time mounted:");
    public static final String LBc_Lun = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0025", "LUN:");
    public static final String LBc_Mount_Time = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0026", "Mount time:");
    public static final String LBc_NDMP_Host = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0027", "NDMP host:");
    public static final String LBc_Panel = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0028", "Panel:");
    public static final String LBc_Port = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0029", "Port:");
    public static final String LBc_RVSN = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0030", "Recorded media ID:");
    public static final String LBc_Ready = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0031", "Ready:");
    public static final String LBc_Request_ID = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0032", "Request ID:");
    public static final String LBc_Restore = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0033", "Restore:");
    public static final String LBc_Robot_Drive_Number = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0034", "Robot drive number:");
    public static final String LBc_Robot_Number = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0035", "Robot number:");
    public static final String LBc_Robot_Type = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0036", "Robot type:");
    public static final String LBc_Serial_Number = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0037", "Serial number:");
    public static final String LBc_Shared_Drive = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0038", "Shared drive:");
    public static final String LBc_Shared_Drive_Hosts = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0039", "Shared drive hosts:");
    public static final String LBc_TapeAlert_Enabled = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0040", "TapeAlert enabled:");
    public static final String LBc_Target = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0041", "Target:");
    public static final String LBc_Total_Time = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0042", "Total time mounted:");
    public static final String LBc_Vendor_Drive_Name = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0043", "Vendor drive name:");
    /**
     * The English text here is the same as LBc_Volume_database_host, which has its own key; code
     * that refers to one name is unaffected by the other's translation.
     */
    public static final String LBc_Volume_Database_Host = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0044", "Volume database host:");
    public static final String LBc_Volume_Header_Device_Path = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0045", "Volume header device path:");
    public static final String LBc_World_Wide_ID = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0046", "World wide ID:");
    public static final String LBc_Writable = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0047", "Writable:");
    public static final String LBc_Write_Enabled = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0048", "Write enabled:");
    /**
     * ST_undefined is the word shown for a status that has no defined value.
     */
    public static final String ST_undefined = ResourceTranslator.translateDefaultBundle("JnBcmnST0001", "undefined");
    /**
     * {0} and {1} are placeholders that the caller fills, in MessageFormat style; translations
     * must keep both so the values still appear.
     */
    public static final String UNEXPECTED_OUTPUT_MSG = ResourceTranslator.translateDefaultBundle("JnBcmnUNE0001", "The output of {0} could not be read ({1}).");
    /**
     * Util.getURL runs when the interface is initialised, so this picture's location comes from
     * the fixed path and no bundle can change it.
     */
    public static final URL URL_GFs_New = Util.getURL("vrts/nbu/admin/images/new.gif");
    /**
     * This is a second key for the volume database host label, with the same English text as
     * LBc_Volume_Database_Host.
     */
    public static final String LBc_Volume_database_host = ResourceTranslator.translateDefaultBundle("JnBcmnLBC0056", "Volume database host:");
}
