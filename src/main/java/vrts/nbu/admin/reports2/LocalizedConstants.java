/*
 * Supplies the report texts and image locations as interface fields, which the language makes
 * public, static and final. Each text comes from ResourceTranslator.translateDefaultBundle, given
 * a resource key and an English text, and each image location comes from Util.getURL, given a
 * path. Because the interface extends vrts.nbu.admin.LocalizedConstants, its users see those
 * inherited constants as well, and a field here with an inherited name would hide the inherited
 * one. Two CollatableString arrays close it: the image types built from the image type labels, and
 * 64 density slots that all start as null.
 */
package vrts.nbu.admin.reports2;

import java.net.URL;

import vrts.common.utilities.CollatableString;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Text constants of the reports. The values are looked up once, when the interface is first
 * initialised.
 */
public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants
{
    /**
     * Column header texts, prefixed CH_. None of these fields is a compile-time constant, so
     * reading any one of them initialises the interface and runs every lookup in it, the image
     * lookups included, in the order the fields are written.
     */
    String CH_AllocatedTime = ResourceTranslator.translateDefaultBundle("JnBrptCH0001", "Allocated");
    /**
     * Keys are a group prefix and a four-digit number (CH, BT, DG, ERRO, FMT, LB, ST, TT); two
     * fields given the same key would get the same translated text, so a new field takes an unused
     * number in its group.
     */
    String CH_BackupID = ResourceTranslator.translateDefaultBundle("JnBrptCH0002", "Backup ID");
    String CH_BlockSize = ResourceTranslator.translateDefaultBundle("JnBrptCH0003", "Block Size");
    String CH_Blockmap = ResourceTranslator.translateDefaultBundle("JnBrptCH0004", "Block Map");
    String CH_Client = ResourceTranslator.translateDefaultBundle("JnBrptCH0005", "Client");
    String CH_Compressed = ResourceTranslator.translateDefaultBundle("JnBrptCH0006", "Compressed");
    String CH_CopyNumber = ResourceTranslator.translateDefaultBundle("JnBrptCH0007", "Copy");
    String CH_CreationDate = ResourceTranslator.translateDefaultBundle("JnBrptCH0008", "Created");
    String CH_DateTime = ResourceTranslator.translateDefaultBundle("JnBrptCH0009", "Date and Time");
    String CH_Density = ResourceTranslator.translateDefaultBundle("JnBrptCH0010", "Density");
    String CH_Description = ResourceTranslator.translateDefaultBundle("JnBrptCH0011", "Description");
    String CH_DeviceWrittenOn = ResourceTranslator.translateDefaultBundle("JnBrptCH0012", "Device Written On");
    String CH_DiskGroup = ResourceTranslator.translateDefaultBundle("JnBrptCH0013", "Disk Volume");
    String CH_DiskPool = ResourceTranslator.translateDefaultBundle("JnBrptCH0014", "Disk Pool");
    String CH_DiskType = ResourceTranslator.translateDefaultBundle("JnBrptCH0015", "Disk Type");
    String CH_Encrypted = ResourceTranslator.translateDefaultBundle("JnBrptCH0016", "Encrypted");
    String CH_EncryptionKeyTag = ResourceTranslator.translateDefaultBundle("JnBrptCH0017", "Encryption Key Tag");
    /**
     * CH_ExpirationTime and CH_Expires share the English text Expires yet use separate keys, so a
     * translation can word them differently and editing one key leaves the other header as it was.
     */
    String CH_ExpirationTime = ResourceTranslator.translateDefaultBundle("JnBrptCH0018", "Expires");
    String CH_Expires = ResourceTranslator.translateDefaultBundle("JnBrptCH0019", "Expires");
    /**
     * The same holds for CH_FNumber and CH_FileNumber, which both read File Number in English
     * under two keys.
     */
    String CH_FNumber = ResourceTranslator.translateDefaultBundle("JnBrptCH0020", "File Number");
    String CH_FileNumber = ResourceTranslator.translateDefaultBundle("JnBrptCH0021", "File Number");
    String CH_FragmentNumber = ResourceTranslator.translateDefaultBundle("JnBrptCH0022", "Fragment");
    String CH_Hold = ResourceTranslator.translateDefaultBundle("JnBrptCH0023", "On Hold");
    String CH_Images = ResourceTranslator.translateDefaultBundle("JnBrptCH0024", "Images");
    String CH_Indexing = ResourceTranslator.translateDefaultBundle("JnBrptCH0025", "Indexed");
    String CH_JobID = ResourceTranslator.translateDefaultBundle("JnBrptCH0026", "Job ID");
    String CH_Kilobytes = ResourceTranslator.translateDefaultBundle("JnBrptCH0027", "Kilobytes");
    String CH_LastRead = ResourceTranslator.translateDefaultBundle("JnBrptCH0028", "Last Read");
    String CH_LastWritten = ResourceTranslator.translateDefaultBundle("JnBrptCH0029", "Last Written");
    String CH_MediaDateTime = ResourceTranslator.translateDefaultBundle("JnBrptCH0030", "Media Date");
    String CH_MediaID = ResourceTranslator.translateDefaultBundle("JnBrptCH0031", "Media ID");
    String CH_MediaServer = ResourceTranslator.translateDefaultBundle("JnBrptCH0032", "Media Server");
    String CH_MediaType = ResourceTranslator.translateDefaultBundle("JnBrptCH0033", "Media Type");
    String CH_Multiplexed = ResourceTranslator.translateDefaultBundle("JnBrptCH0034", "Multiplexed");
    String CH_NumberOfFiles = ResourceTranslator.translateDefaultBundle("JnBrptCH0035", "Files");
    String CH_Offset = ResourceTranslator.translateDefaultBundle("JnBrptCH0036", "Offset");
    String CH_Policy = ResourceTranslator.translateDefaultBundle("JnBrptCH0037", "Policy");
    String CH_PolicyType = ResourceTranslator.translateDefaultBundle("JnBrptCH0038", "Policy Type");
    String CH_Process = ResourceTranslator.translateDefaultBundle("JnBrptCH0039", "Process");
    String CH_Remainder = ResourceTranslator.translateDefaultBundle("JnBrptCH0040", "Remainder");
    String CH_Restores = ResourceTranslator.translateDefaultBundle("JnBrptCH0041", "Restores");
    String CH_Retention_Period = ResourceTranslator.translateDefaultBundle("JnBrptCH0042", "Retention Period");
    String CH_Schedule = ResourceTranslator.translateDefaultBundle("JnBrptCH0043", "Schedule");
    String CH_ScheduleType = ResourceTranslator.translateDefaultBundle("JnBrptCH0044", "Schedule Type");
    String CH_Server = ResourceTranslator.translateDefaultBundle("JnBrptCH0045", "Server");
    String CH_Severity = ResourceTranslator.translateDefaultBundle("JnBrptCH0046", "Severity");
    String CH_Status = ResourceTranslator.translateDefaultBundle("JnBrptCH0047", "Status");
    String CH_TimesWritten = ResourceTranslator.translateDefaultBundle("JnBrptCH0048", "Times Written");
    String CH_ValidImages = ResourceTranslator.translateDefaultBundle("JnBrptCH0049", "Valid Images");
    String CH_VolumePool = ResourceTranslator.translateDefaultBundle("JnBrptCH0050", "Volume Pool");
    /**
     * Button texts, prefixed BT_; the time settings one ends in an ellipsis, and
     * TT_EditTimeSettings at the end of the interface shares its name.
     */
    String BT_EditTimeSettings = ResourceTranslator.translateDefaultBundle("JnBrptBT0001", "Time Settings...");
    String BT_Ok = ResourceTranslator.translateDefaultBundle("JnBrptBT0002", "OK");
    String BT_RunReport = ResourceTranslator.translateDefaultBundle("JnBrptBT0003", "Run Report");
    /**
     * DG_InvalidQuery holds the text Report Settings, not a message about a query; the two ERROR_
     * texts after it are full sentences, one for an end time earlier than the start time and one
     * asking for a media ID.
     */
    String DG_InvalidQuery = ResourceTranslator.translateDefaultBundle("JnBrptDG0001", "Report Settings");
    String ERROR_EndTimeBeforeStartTime = ResourceTranslator.translateDefaultBundle("JnBrptERRO0001", "The end date and time must not be earlier than the start date and time.");
    String ERROR_MediaIDRequired = ResourceTranslator.translateDefaultBundle("JnBrptERRO0002", "Enter the media ID of the tape to report on.");
    String ERROR_No_Report_Available = ResourceTranslator.translateDefaultBundle("JnBrptERRO0003", "No report is available.");
    /**
     * FMT_ texts are patterns with numbered placeholders such as {0} and {1} marking where
     * arguments go. Here {0} takes a status, so with a status of 5 the text would read No report
     * is available (status 5); ERROR_No_Report_Available above is the same wording without a
     * status.
     */
    String FMT_ERROR_No_Report_Available = ResourceTranslator.translateDefaultBundle("JnBrptFMT0001", "No report is available (status {0}).");
    /**
     * The single placeholder {0} takes the name of a disk type; the text has no other placeholder.
     */
    String FMT_No_DGs_Available = ResourceTranslator.translateDefaultBundle("JnBrptFMT0002", "Select a disk pool of disk type {0}; no report is made without one.");
    /**
     * The pattern is only two placeholders joined by a space, so all its wording comes from the
     * arguments; a number in {0} and a unit text in {1}, such as 3 and LB_Weeks, would give 3
     * weeks.
     */
    String FMT_Retention_Period = ResourceTranslator.translateDefaultBundle("JnBrptFMT0003", "{0} {1}");
    /**
     * Labels, prefixed LB_, keyed from LB0001 upward in the order they are written here; the
     * fields whose names end in Colon carry the colon inside their English text.
     */
    String LB_ALL_Disk_Stu = ResourceTranslator.translateDefaultBundle("JnBrptLB0001", "All disk storage units");
    String LB_Active = ResourceTranslator.translateDefaultBundle("JnBrptLB0002", "Active");
    String LB_AllMediaServers = ResourceTranslator.translateDefaultBundle("JnBrptLB0003", "All media servers");
    String LB_ApplyToAllReports = ResourceTranslator.translateDefaultBundle("JnBrptLB0004", "Apply these settings to all time-based reports");
    String LB_AvailableCapacity = ResourceTranslator.translateDefaultBundle("JnBrptLB0005", "Available Capacity");
    String LB_BACKSTAT = ResourceTranslator.translateDefaultBundle("JnBrptLB0006", "Backup Status");
    String LB_CRITICAL = ResourceTranslator.translateDefaultBundle("JnBrptLB0007", "Critical");
    String LB_ClientColon = ResourceTranslator.translateDefaultBundle("JnBrptLB0008", "Client:");
    String LB_CurrentTime = ResourceTranslator.translateDefaultBundle("JnBrptLB0009", "Current time");
    /**
     * Time unit words come in singular and plural pairs: day and days, hour and hours, month and
     * months, week and weeks, year and years; choosing between the two of a pair is left to the
     * code that uses them.
     */
    String LB_Day = ResourceTranslator.translateDefaultBundle("JnBrptLB0010", "day");
    String LB_Days = ResourceTranslator.translateDefaultBundle("JnBrptLB0011", "days");
    /**
     * LB_DiskGroupColon and LB_DiskPoolColon both read Disk pool: in English but use separate
     * keys, LB0012 and LB0015, so their translations can differ.
     */
    String LB_DiskGroupColon = ResourceTranslator.translateDefaultBundle("JnBrptLB0012", "Disk pool:");
    String LB_DiskGroupStatus = ResourceTranslator.translateDefaultBundle("JnBrptLB0013", "Disk Pool Status");
    String LB_DiskLogs = ResourceTranslator.translateDefaultBundle("JnBrptLB0014", "Disk Logs");
    String LB_DiskPoolColon = ResourceTranslator.translateDefaultBundle("JnBrptLB0015", "Disk pool:");
    String LB_DiskReports = ResourceTranslator.translateDefaultBundle("JnBrptLB0016", "Disk Reports");
    String LB_DiskStorageUnit = ResourceTranslator.translateDefaultBundle("JnBrptLB0017", "Disk storage unit:");
    String LB_DiskStorageUnitStatus = ResourceTranslator.translateDefaultBundle("JnBrptLB0018", "Disk Storage Unit Status");
    String LB_DiskVolumeColon = ResourceTranslator.translateDefaultBundle("JnBrptLB0019", "Disk volume:");
    String LB_ERROR = ResourceTranslator.translateDefaultBundle("JnBrptLB0020", "Error");
    String LB_EarliestAvailable = ResourceTranslator.translateDefaultBundle("JnBrptLB0021", "Earliest available");
    String LB_Empty = ResourceTranslator.translateDefaultBundle("JnBrptLB0022", "");
    String LB_EndDateColon = ResourceTranslator.translateDefaultBundle("JnBrptLB0023", "End date:");
    String LB_EndOfRange = ResourceTranslator.translateDefaultBundle("JnBrptLB0024", "End of the range");
    String LB_Frozen = ResourceTranslator.translateDefaultBundle("JnBrptLB0025", "Frozen");
    String LB_Full = ResourceTranslator.translateDefaultBundle("JnBrptLB0026", "Full");
    String LB_GENERAL = ResourceTranslator.translateDefaultBundle("JnBrptLB0027", "General");
    String LB_HighWaterMark = ResourceTranslator.translateDefaultBundle("JnBrptLB0028", "High Water Mark");
    String LB_Hour = ResourceTranslator.translateDefaultBundle("JnBrptLB0029", "hour");
    String LB_Hours = ResourceTranslator.translateDefaultBundle("JnBrptLB0030", "hours");
    String LB_INFO = ResourceTranslator.translateDefaultBundle("JnBrptLB0031", "Info");
    String LB_ImagesOnDisk = ResourceTranslator.translateDefaultBundle("JnBrptLB0032", "Images on Disk");
    String LB_ImagesOnTape = ResourceTranslator.translateDefaultBundle("JnBrptLB0033", "Images on Tape");
    String LB_Infinity = ResourceTranslator.translateDefaultBundle("JnBrptLB0034", "Infinity");
    String LB_InitializingReports = ResourceTranslator.translateDefaultBundle("JnBrptLB0035", "Initializing reports...");
    String LB_LowWaterMark = ResourceTranslator.translateDefaultBundle("JnBrptLB0036", "Low Water Mark");
    String LB_MaximumConcurrentJobs = ResourceTranslator.translateDefaultBundle("JnBrptLB0037", "Maximum Concurrent Jobs");
    /**
     * A whole sentence rather than a label: it warns that reading a tape's contents mounts the
     * tape and can take long, the same subject as LB_TapeContents and LB_TapeContentsReport
     * further down.
     */
    String LB_MediaContentsWarningMessage = ResourceTranslator.translateDefaultBundle("JnBrptLB0038", "Reading the contents of a tape mounts it and can take a long time.");
    String LB_MediaIDColon = ResourceTranslator.translateDefaultBundle("JnBrptLB0039", "Media ID:");
    /**
     * The field name says Media while its English text says Tape; the text comes only from the key
     * and its English text, so renaming the field changes none of the wording.
     */
    String LB_MediaLists = ResourceTranslator.translateDefaultBundle("JnBrptLB0040", "Tape Lists");
    String LB_MediaOwnerColon = ResourceTranslator.translateDefaultBundle("JnBrptLB0041", "Media owner:");
    String LB_MediaServerColon = ResourceTranslator.translateDefaultBundle("JnBrptLB0042", "Media server:");
    String LB_MediaServerList = ResourceTranslator.translateDefaultBundle("JnBrptLB0043", "Media Servers");
    String LB_Media_Type_Disk = ResourceTranslator.translateDefaultBundle("JnBrptLB0044", "Disk");
    String LB_Media_Type_Removable = ResourceTranslator.translateDefaultBundle("JnBrptLB0045", "Removable");
    String LB_Month = ResourceTranslator.translateDefaultBundle("JnBrptLB0046", "month");
    String LB_Months = ResourceTranslator.translateDefaultBundle("JnBrptLB0047", "months");
    String LB_NumberofSharedStorageUnits = ResourceTranslator.translateDefaultBundle("JnBrptLB0048", "Number of Storage Units");
    String LB_PathColon = ResourceTranslator.translateDefaultBundle("JnBrptLB0050", "Path:");
    String LB_Previous = ResourceTranslator.translateDefaultBundle("JnBrptLB0051", "Previous");
    String LB_SharedStorageUnits = ResourceTranslator.translateDefaultBundle("JnBrptLB0052", "Storage Units");
    String LB_StartDateColon = ResourceTranslator.translateDefaultBundle("JnBrptLB0053", "Start date:");
    String LB_StartOfRange = ResourceTranslator.translateDefaultBundle("JnBrptLB0054", "Start of the range");
    String LB_Status = ResourceTranslator.translateDefaultBundle("JnBrptLB0055", "Status");
    String LB_StorageServerList = ResourceTranslator.translateDefaultBundle("JnBrptLB0056", "Storage Servers");
    String LB_StorageUnitName = ResourceTranslator.translateDefaultBundle("JnBrptLB0057", "Storage Unit");
    String LB_Suspended = ResourceTranslator.translateDefaultBundle("JnBrptLB0058", "Suspended");
    String LB_TIR = ResourceTranslator.translateDefaultBundle("JnBrptLB0059", "TIR");
    String LB_TapeContents = ResourceTranslator.translateDefaultBundle("JnBrptLB0060", "Tape Contents");
    String LB_TapeContentsReport = ResourceTranslator.translateDefaultBundle("JnBrptLB0061", "Tape Contents Report");
    String LB_TapeLogs = ResourceTranslator.translateDefaultBundle("JnBrptLB0062", "Tape Logs");
    String LB_TapeReports = ResourceTranslator.translateDefaultBundle("JnBrptLB0063", "Tape Reports");
    String LB_TapeSummary = ResourceTranslator.translateDefaultBundle("JnBrptLB0064", "Tape Summary");
    String LB_TapeWritten = ResourceTranslator.translateDefaultBundle("JnBrptLB0065", "Tape Written");
    String LB_TimeOfDay = ResourceTranslator.translateDefaultBundle("JnBrptLB0066", "Time of day:");
    String LB_TimeSettings = ResourceTranslator.translateDefaultBundle("JnBrptLB0067", "Time Settings");
    String LB_TotalCapacity = ResourceTranslator.translateDefaultBundle("JnBrptLB0068", "Total Capacity");
    /**
     * LB_Type5 to LB_Type16 hold one-sentence descriptions of reports, keyed in sequence from
     * LB0069 to LB0078; the number in each field name belongs to the name only and is not its key
     * number.
     */
    String LB_Type5 = ResourceTranslator.translateDefaultBundle("JnBrptLB0069", "The tapes of the media catalog with their dates, amount of data and state.");
    String LB_Type6 = ResourceTranslator.translateDefaultBundle("JnBrptLB0070", "The backup images written to one tape.");
    String LB_Type9 = ResourceTranslator.translateDefaultBundle("JnBrptLB0071", "A summary of the tapes by state.");
    String LB_Type10 = ResourceTranslator.translateDefaultBundle("JnBrptLB0072", "The tapes written in a period of time.");
    String LB_Type11 = ResourceTranslator.translateDefaultBundle("JnBrptLB0073", "The backup images on tape.");
    String LB_Type12 = ResourceTranslator.translateDefaultBundle("JnBrptLB0074", "The tape errors logged in a period of time.");
    String LB_Type13 = ResourceTranslator.translateDefaultBundle("JnBrptLB0075", "The backup images on disk.");
    String LB_Type14 = ResourceTranslator.translateDefaultBundle("JnBrptLB0076", "The disk errors logged in a period of time.");
    String LB_Type15 = ResourceTranslator.translateDefaultBundle("JnBrptLB0077", "The capacity and use of the disk storage units.");
    String LB_Type16 = ResourceTranslator.translateDefaultBundle("JnBrptLB0078", "The capacity and state of the disk pools.");
    String LB_Verbose = ResourceTranslator.translateDefaultBundle("JnBrptLB0079", "Verbose");
    String LB_VolumePoolColon = ResourceTranslator.translateDefaultBundle("JnBrptLB0080", "Volume pool:");
    String LB_Week = ResourceTranslator.translateDefaultBundle("JnBrptLB0081", "week");
    String LB_Weeks = ResourceTranslator.translateDefaultBundle("JnBrptLB0082", "weeks");
    String LB_Year = ResourceTranslator.translateDefaultBundle("JnBrptLB0083", "year");
    String LB_Years = ResourceTranslator.translateDefaultBundle("JnBrptLB0084", "years");
    /**
     * The three Yes texts differ by what is said about disk: on disk, not on disk, or, for
     * LB_Yes_Unknown, a plain Yes.
     */
    String LB_Yes_Not_On_Disk = ResourceTranslator.translateDefaultBundle("JnBrptLB0085", "Yes, not on disk");
    String LB_Yes_On_Disk = ResourceTranslator.translateDefaultBundle("JnBrptLB0086", "Yes, on disk");
    String LB_Yes_Unknown = ResourceTranslator.translateDefaultBundle("JnBrptLB0087", "Yes");
    /**
     * These four labels build collImageTypes at the end of the interface in the same order, so
     * Regular is entry 0 and Unknown entry 3; an index below 0 or above 3 would throw
     * ArrayIndexOutOfBoundsException, so any other code has to be mapped to 3 first. Interface
     * fields are initialised in textual order, and naming one of these labels in an initialiser
     * written above its declaration would not compile, so they stay above the array.
     */
    String LB_ImageType_Regular = ResourceTranslator.translateDefaultBundle("JnBrptLB0088", "Regular");
    String LB_ImageType_PreImported = ResourceTranslator.translateDefaultBundle("JnBrptLB0089", "Pre-imported");
    String LB_ImageType_Imported = ResourceTranslator.translateDefaultBundle("JnBrptLB0090", "Imported");
    String LB_ImageType_Unknown = ResourceTranslator.translateDefaultBundle("JnBrptLB0091", "Unknown");
    /**
     * Status texts, prefixed ST_, each a short sentence; the two for formatting and running the
     * report end in an ellipsis, the one for a stopped report in a full stop.
     */
    String ST_Formatting = ResourceTranslator.translateDefaultBundle("JnBrptST0001", "Formatting the report...");
    String ST_ReportStopped = ResourceTranslator.translateDefaultBundle("JnBrptST0002", "The report was stopped.");
    String ST_RunningReport = ResourceTranslator.translateDefaultBundle("JnBrptST0003", "Running the report...");
    /**
     * The only TT_ text; its name matches BT_EditTimeSettings and its wording speaks of the
     * report's time range.
     */
    String TT_EditTimeSettings = ResourceTranslator.translateDefaultBundle("JnBrptTT0001", "Edit the time range of the report");

    /**
     * Image locations follow, each from Util.getURL with a slash-separated path under
     * vrts/nbu/admin/reports2/images; as the fields are final, the URL each call returns stays the
     * field's value for as long as the interface is loaded. The refresh picture has a single path.
     */
    URL URL_GF_Refresh = Util.getURL("vrts/nbu/admin/reports2/images/refresh.gif");
    /**
     * The other image paths come in pairs per picture, one ending in -large.gif under a Gl_ name
     * and one ending in -small.gif under a Gs_ name; a new picture would follow the same pairing.
     */
    URL URL_Gl_ImagesOnMedia = Util.getURL("vrts/nbu/admin/reports2/images/images-on-media-large.gif");
    URL URL_Gs_ImagesOnMedia = Util.getURL("vrts/nbu/admin/reports2/images/images-on-media-small.gif");
    URL URL_Gl_MediaLogs = Util.getURL("vrts/nbu/admin/reports2/images/media-logs-large.gif");
    URL URL_Gs_MediaLogs = Util.getURL("vrts/nbu/admin/reports2/images/media-logs-small.gif");
    URL URL_Gl_MediaContents = Util.getURL("vrts/nbu/admin/reports2/images/media-contents-large.gif");
    URL URL_Gs_MediaContents = Util.getURL("vrts/nbu/admin/reports2/images/media-contents-small.gif");
    URL URL_Gl_MediaSummary = Util.getURL("vrts/nbu/admin/reports2/images/media-summary-large.gif");
    URL URL_Gs_MediaSummary = Util.getURL("vrts/nbu/admin/reports2/images/media-summary-small.gif");
    URL URL_Gl_MediaWritten = Util.getURL("vrts/nbu/admin/reports2/images/media-written-large.gif");
    URL URL_Gs_MediaWritten = Util.getURL("vrts/nbu/admin/reports2/images/media-written-small.gif");
    URL URL_Gl_MediaLists = Util.getURL("vrts/nbu/admin/reports2/images/media-lists-large.gif");
    URL URL_Gs_MediaLists = Util.getURL("vrts/nbu/admin/reports2/images/media-lists-small.gif");

    /** Image types by code; the last entry stands for any code outside the table. */
    CollatableString[] collImageTypes = {
        new CollatableString(LB_ImageType_Regular),
        new CollatableString(LB_ImageType_PreImported),
        new CollatableString(LB_ImageType_Imported),
        new CollatableString(LB_ImageType_Unknown) };

    /** Density names by code, filled as ReportsManager.getDensity meets them. */
    CollatableString[] collDensityTypes = new CollatableString[64];
}
