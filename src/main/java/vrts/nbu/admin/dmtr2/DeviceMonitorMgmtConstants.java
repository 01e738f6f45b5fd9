/*
 * Supplies the localized texts for the device monitor's table headers, plus one image resource
 * path, as interface constants. Implementors such as DriveActionDialog use them unqualified, as
 * its path table does for the drive path, port, bus, target, LUN and control columns. Each value
 * comes from ResourceTranslator.translateDefaultBundle, called with a resource key and an English
 * text.
 */
package vrts.nbu.admin.dmtr2;

import vrts.common.utilities.ResourceTranslator;

/**
 * Column headers and icons of the device monitor's tables. Each value is looked up once, when the
 * interface is first initialised.
 */
public interface DeviceMonitorMgmtConstants
{
    /**
     * These initialisers call a method, so the fields are not compile-time constants and users
     * read them at run time rather than having the text inlined. First use of any one field runs
     * every lookup, so a lookup that throws surfaces there as ExceptionInInitializerError and
     * leaves the interface unusable.
     */
    public static final String CH_Drive_Name = ResourceTranslator.translateDefaultBundle("JnBdmtCH001", "Drive Name");
    /**
     * DriveActionDialog's path table uses this text for its last column, which shows the final
     * value of each row passed to setData.
     */
    public static final String CH_Control = ResourceTranslator.translateDefaultBundle("JnBdmtCH004", "Control");
    public static final String CH_Drive_Path = ResourceTranslator.translateDefaultBundle("JnBdmtCH005", "Drive Path");
    public static final String CH_Device_Path = ResourceTranslator.translateDefaultBundle("JnBdmtCH006", "Device Path");
    public static final String CH_Port = ResourceTranslator.translateDefaultBundle("JnBdmtCH007", "Port");
    public static final String CH_Bus = ResourceTranslator.translateDefaultBundle("JnBdmtCH008", "Bus");
    public static final String CH_Target = ResourceTranslator.translateDefaultBundle("JnBdmtCH009", "Target");
    public static final String CH_Lun = ResourceTranslator.translateDefaultBundle("JnBdmtCH010", "LUN");
    public static final String CH_Drive_Index = ResourceTranslator.translateDefaultBundle("JnBdmtCH012", "Drive Index");
    public static final String CH_CLUSTER_NAME = ResourceTranslator.translateDefaultBundle("JnBdmtCH013", "Cluster Name");
    public static final String CH_Current_Comment = ResourceTranslator.translateDefaultBundle("JnBdmtCH014", "Current Comment");
    /**
     * Unlike its neighbours, this value is an image resource path, not header text, so it serves
     * to load an icon rather than to label a column.
     */
    public static final String GF_Disk_Group = ResourceTranslator.translateDefaultBundle("JnBdmtGF001", "vrts/nbu/admin/images/disk-pool.gif");
    public static final String CH_Drive_Type = ResourceTranslator.translateDefaultBundle("JnBdmtCH019", "Drive Type");
    public static final String CH_User = ResourceTranslator.translateDefaultBundle("JnBdmtCH020", "User");
    public static final String CH_Recorded_Media_ID = ResourceTranslator.translateDefaultBundle("JnBdmtCH021", "Recorded Media ID");
    public static final String CH_External_Media_ID = ResourceTranslator.translateDefaultBundle("JnBdmtCH022", "External Media ID");
    public static final String CH_Ready = ResourceTranslator.translateDefaultBundle("JnBdmtCH023", "Ready");
    public static final String CH_Writable = ResourceTranslator.translateDefaultBundle("JnBdmtCH024", "Writable");
    public static final String CH_Labeled = ResourceTranslator.translateDefaultBundle("JnBdmtCH025", "Labeled");
    public static final String CH_Request_ID = ResourceTranslator.translateDefaultBundle("JnBdmtCH026", "Request ID");
    public static final String CH_Robot = ResourceTranslator.translateDefaultBundle("JnBdmtCH027", "Robot");
    public static final String CH_Shared = ResourceTranslator.translateDefaultBundle("JnBdmtCH028", "Shared");
    public static final String CH_Drive_Comment = ResourceTranslator.translateDefaultBundle("JnBdmtCH029", "Drive Comment");
    public static final String CH_Density = ResourceTranslator.translateDefaultBundle("JnBdmtCH030", "Density");
    public static final String CH_Mode = ResourceTranslator.translateDefaultBundle("JnBdmtCH031", "Mode");
    public static final String CH_Time = ResourceTranslator.translateDefaultBundle("JnBdmtCH032", "Time");
    /**
     * The field name says request barcode, but the text given is just "Barcode", so this header
     * reads like a plain barcode column.
     */
    public static final String CH_Request_Barcode = ResourceTranslator.translateDefaultBundle("JnBdmtCH033", "Barcode");
    public static final String CH_Request_Message = ResourceTranslator.translateDefaultBundle("JnBdmtCH034", "Message");
    public static final String CH_Reserved = ResourceTranslator.translateDefaultBundle("JnBdmtCH035", "Reserved");
    public static final String CH_Reserved_By = ResourceTranslator.translateDefaultBundle("JnBdmtCH036", "Reserved By");
    /**
     * The field name says scanned-by, but the text given is "Scanning Host"; match columns by key
     * and text, not by field name.
     */
    public static final String CH_Scanned_By = ResourceTranslator.translateDefaultBundle("JnBdmtCH037", "Scanning Host");
    public static final String CH_Registered_Hosts = ResourceTranslator.translateDefaultBundle("JnBdmtCH038", "Registered Hosts");
    public static final String CH_Registered = ResourceTranslator.translateDefaultBundle("JnBdmtCH039", "Registered");
    public static final String CH_Scanning = ResourceTranslator.translateDefaultBundle("JnBdmtCH040", "Scanning");
    /**
     * The field name says reserved time, but the text given is "Reserved Since", so that is the
     * header users see.
     */
    public static final String CH_Reserved_Time = ResourceTranslator.translateDefaultBundle("JnBdmtCH041", "Reserved Since");
}
