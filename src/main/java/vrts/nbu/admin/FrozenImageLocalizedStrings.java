/*
 * Supplies the display texts and data type tags of the snapshot parameter pages;
 * FrozenImageConstants adds nothing to it, and FrozenImageParamsPanel reaches these fields through
 * that interface. Each translated field is computed once, when the interface is first initialized,
 * by a ResourceTranslator lookup of its key, given alongside the English text. The data type tags
 * are matched against a parameter's type to choose the editor of its value row and the checks made
 * on it. The headers and messages are what the parameters table and its validation show.
 */
package vrts.nbu.admin;

import vrts.common.utilities.ResourceTranslator;

/**
 * Texts of the frozen image (snapshot) options: the names the snapshot parameters are shown
 * under, the labels of the snapshot resource dialogs, and the tags of the parameter data types.
 */
public interface FrozenImageLocalizedStrings extends LocalizedConstants
{
    public static final String ADD_SNAP_RESC_DIALOG_TITLE = ResourceTranslator.translateDefaultBundle("JnBfimLS0001", "Add Snapshot Resource");
    public static final String CHANGE_SNAP_RESC_DIALOG_TITLE = ResourceTranslator.translateDefaultBundle("JnBfimLS0002", "Change Snapshot Resource");
    public static final String ARRAY_SERIAL_LABEL = ResourceTranslator.translateDefaultBundle("JnBfimLS0003", "Array serial number:");
    public static final String SOURCE_DEVICE_LABEL = ResourceTranslator.translateDefaultBundle("JnBfimLS0004", "Source device:");
    public static final String SNAP_DEVS_LABEL = ResourceTranslator.translateDefaultBundle("JnBfimLS0005", "Snapshot devices:");
    public static final String SNAPSHOT_RESOURCES_LABEL = ResourceTranslator.translateDefaultBundle("JnBfimLS0006", "Snapshot resources:");
    public static final String REMOVE_ALL_BUTTON = ResourceTranslator.translateDefaultBundle("JnBfimLS0007", "Remove All");
    public static final String HEADER_ARRAY_SN = ResourceTranslator.translateDefaultBundle("JnBfimLS0008", "Array Serial Number");
    public static final String HEADER_SOURCE = ResourceTranslator.translateDefaultBundle("JnBfimLS0009", "Source Device");
    public static final String HEADER_SNAPSHOT_DEVS = ResourceTranslator.translateDefaultBundle("JnBfimLS0010", "Snapshot Devices");
    /**
     * FrozenImageParamsPanel offers this text as the first choice of every cache editor, ahead of
     * the client's devices, and getSelectedSnapshot stores a value equal to it as "".
     */
    public static final String DEFAULT_CACHE_DEVICE = ResourceTranslator.translateDefaultBundle("JnBfimLS0011", "(default cache device)");
    /**
     * No editor branch matches this tag, so a string parameter is edited in a plain text field.
     * Unlike the translated fields, the tags are compile-time constants, so classes that compare
     * against them hold their own copy of the text; changing a tag needs those classes recompiled.
     */
    public static final String FI_DATA_TYPE_STRING = "string";
    /**
     * An integer parameter is also edited as text, but validateParameterValues parses it. A value
     * of the form "1-10:5" records the range 1 to 10 and shows 5. Blank values and the storage
     * lifecycle policy text are skipped.
     */
    public static final String FI_DATA_TYPE_INTEGER = "integer";
    /**
     * The editor for this tag is an editable list of the default cache device followed by the
     * client's cache devices, each listed once, so a path not in the list can still be typed.
     */
    public static final String FI_DATA_TYPE_CACHE = "cache";
    /**
     * Shown with a Yes/No choice; getSelectedSnapshot turns LB_Yes into "1" and LB_No into "0" and
     * passes any other text through unchanged.
     */
    public static final String FI_DATA_TYPE_BOOLEAN = "boolean";
    /**
     * Like FI_DATA_TYPE_COMBO, but the list accepts typed text. Typed text equal to a choice's
     * display text is stored as that choice's value; other text is stored as typed.
     */
    public static final String FI_DATA_TYPE_ETITABLE_COMBO = "editable_list";
    /**
     * The choices come from the server's parameter infos for the list, each with a stored value
     * and a display text. The table shows the display text of the choice whose value matches, else
     * the raw value. With no choices found, the row falls back to a text field.
     */
    public static final String FI_DATA_TYPE_COMBO = "list";
    /**
     * Heads the message validateParameterValues returns. Each invalid parameter adds a newline and
     * one VALUE_INCORRECT_STRING line, so two bad values give this header plus two lines, and no
     * bad values give null instead of a message.
     */
    public static final String INVALID_PARAMETER_WARNING_STRING = ResourceTranslator.translateDefaultBundle("JnBfimLS0012", "The following parameters have invalid values:");
    /**
     * Util.format puts the parameter's alias, the text of the table's first column, in place of
     * {0}.
     */
    public static final String VALUE_INCORRECT_STRING = ResourceTranslator.translateDefaultBundle("JnBfimLS0013", "{0}: the value is not correct.");
    /**
     * Holds the same {0} placeholder as VALUE_INCORRECT_STRING, to be filled with a parameter name
     * the same way.
     */
    public static final String VALUE_OMITTED_STRING = ResourceTranslator.translateDefaultBundle("JnBfimLS0014", "{0}: a value is required.");
    public static final String SNAP_DISABLE_QUISE_BKP = ResourceTranslator.translateDefaultBundle("JnBfimLS0015", "Without quiescing, the backup may not be application consistent. Continue?");
    public static final String SNAP_DISABLE_QUISE_BKP_WARN_TITLE = ResourceTranslator.translateDefaultBundle("JnBfimLS0016", "Quiesce Disabled");
    public static final String TB_HyperV = ResourceTranslator.translateDefaultBundle("JnBfimLS0017", "Hyper-V");
    public static final String TB_VMWare = ResourceTranslator.translateDefaultBundle("JnBfimLS0018", "VMware");
    public static final String LB_changeStatusTrack_Enabled = ResourceTranslator.translateDefaultBundle("JnBfimLS0019", "Enabled");
    public static final String LB_changeStatusTrack_NotEnabled = ResourceTranslator.translateDefaultBundle("JnBfimLS0020", "Not enabled");
    public static final String KEY_FI_ALIAS_ASYNC_RESYNC = ResourceTranslator.translateDefaultBundle("JnBfimLS0021", "Resynchronize mirror in background");
    /**
     * Names a parameter by what the table shows in its first column; the value editor is chosen by
     * the parameter's type, not by this text.
     */
    public static final String KEY_FI_ALIAS_CACHE = ResourceTranslator.translateDefaultBundle("JnBfimLS0022", "Cache device path");
    public static final String KEY_FI_ALIAS_KEEP_FI = ResourceTranslator.translateDefaultBundle("JnBfimLS0023", "Keep snapshot after backup");
    /**
     * The disk array variant that follows is a separate text, so the two maximum snapshot
     * parameters can be told apart in one table.
     */
    public static final String KEY_FI_ALIAS_MAX_SNAPSHOTS = ResourceTranslator.translateDefaultBundle("JnBfimLS0024", "Maximum snapshots");
    public static final String KEY_FI_ALIAS_OST_MAX_SNAPSHOTS = ResourceTranslator.translateDefaultBundle("JnBfimLS0025", "Maximum Snapshots (disk array)");
    public static final String KEY_FI_ALIAS_RECEIVE_TIMEOUT = ResourceTranslator.translateDefaultBundle("JnBfimLS0026", "Receive timeout (seconds)");
    public static final String KEY_FI_ALIAS_SEND_TIMEOUT = ResourceTranslator.translateDefaultBundle("JnBfimLS0027", "Send timeout (seconds)");
    public static final String KEY_FI_ALIAS_SYNC_AT_START = ResourceTranslator.translateDefaultBundle("JnBfimLS0028", "Synchronize mirror at start");
    public static final String KEY_VSS_PROVIDER_TYPE = ResourceTranslator.translateDefaultBundle("JnBfimLS0029", "Provider type");
    public static final String KEY_VSS_SNAPSHOT_ATTR = ResourceTranslator.translateDefaultBundle("JnBfimLS0030", "Snapshot attribute");
    public static final String KEY_VSS_SNAPSHOT_ATTR_OST = ResourceTranslator.translateDefaultBundle("JnBfimLS0031", "Snapshot attribute (disk array)");
    public static final String KEY_VSS_MONOLITHIC_EXPORT = ResourceTranslator.translateDefaultBundle("JnBfimLS0032", "Monolithic export");
    public static final String KEY_VSS_FILE_OPTIMIZE = ResourceTranslator.translateDefaultBundle("JnBfimLS0033", "File-level optimization");
    public static final String KEY_VSS_CHANGE_ATTR = ResourceTranslator.translateDefaultBundle("JnBfimLS0034", "Change tracking");
    public static final String KEY_VM_MOUNT_POINT = ResourceTranslator.translateDefaultBundle("JnBfimLS0035", "Virtual machine mount point");
    public static final String KEY_VM_BACKUP_TYPE = ResourceTranslator.translateDefaultBundle("JnBfimLS0036", "Virtual machine backup");
    public static final String KEY_VM_SNAP_TYPE = ResourceTranslator.translateDefaultBundle("JnBfimLS0037", "Snapshot type");
    public static final String KEY_HYPERV_BACKUP_TYPE_DES = ResourceTranslator.translateDefaultBundle("JnBfimLS0038", "Hyper-V backup type");
    public static final String KEY_VM_BACKUP_NAME_CLIENT = ResourceTranslator.translateDefaultBundle("JnBfimLS0039", "Client name selection");
    public static final String KEY_VM_BACKUP_TRANSFER_TYPE = ResourceTranslator.translateDefaultBundle("JnBfimLS0040", "Transfer type");
    public static final String KEY_VM_BACKUP_SERVER_LIST = ResourceTranslator.translateDefaultBundle("JnBfimLS0041", "Backup media server");
    public static final String KEY_VM_BACKUP_VMDK_TYPE = ResourceTranslator.translateDefaultBundle("JnBfimLS0042", "Virtual disk selection");
    public static final String KEY_WAIT_MIRROR_SYNC = ResourceTranslator.translateDefaultBundle("JnBfimLS0043", "Wait for mirror sync completion");
    public static final String KEY_MAX_VOL_RESYNC_CONCUR = ResourceTranslator.translateDefaultBundle("JnBfimLS0044", "Maximum volumes to resynchronize concurrently");
    public static final String KEY_SYNC_REGION_SIZE = ResourceTranslator.translateDefaultBundle("JnBfimLS0045", "Synchronization region size");
    public static final String KEY_SYNC_DELAY = ResourceTranslator.translateDefaultBundle("JnBfimLS0046", "Synchronization delay");
    public static final String KEY_NUM_TIMES_RETRY_SPLIT = ResourceTranslator.translateDefaultBundle("JnBfimLS0047", "Number of times to retry the split");
    public static final String KEY_DELAY_WAIT_PERIOD = ResourceTranslator.translateDefaultBundle("JnBfimLS0048", "Delay between retries (seconds)");
    public static final String KEY_WAIT_FLASHCOPY_OPER = ResourceTranslator.translateDefaultBundle("JnBfimLS0049", "Wait for copy operation");
    public static final String KEY_REPOSITORY_PRCNT_BASE = ResourceTranslator.translateDefaultBundle("JnBfimLS0050", "Repository size (percent of base)");
    public static final String KEY_CDPR_APPL_HOSTNAME = ResourceTranslator.translateDefaultBundle("JnBfimLS0051", "Application host name");
    public static final String KEY_DISABLE_QUIESCE_DESC = ResourceTranslator.translateDefaultBundle("JnBfimLS0052", "Disable quiescing");
    public static final String KEY_ALIAS_ALLOWOFFLINE = ResourceTranslator.translateDefaultBundle("JnBfimLS0053", "Allow offline backup");
    public static final String KEY_ALIAS_CSVTIMEOUT = ResourceTranslator.translateDefaultBundle("JnBfimLS0054", "Cluster shared volumes timeout (minutes)");
    public static final String KEY_ALIAS_PROVID = ResourceTranslator.translateDefaultBundle("JnBfimLS0055", "Provider ID");
    /**
     * In FrozenImageParamsPanel, the parameter whose key matches
     * FrozenImageAgent.KEY_SNAPSHOT_RESOURCE_SPEC is edited in a FIMSnapRescPanel below the table
     * rather than in its own row.
     */
    public static final String KEY_SNAPSHOT_RESOURCE_SPEC = ResourceTranslator.translateDefaultBundle("JnBfimLS0056", "Snapshot resources");
    public static final String KEY_SAVEDEV_POOL = ResourceTranslator.translateDefaultBundle("JnBfimLS0057", "Snapshot device pool");
    /**
     * The units differ between timeouts: this one and the snapshot timeout are in minutes, the
     * send and receive timeouts in seconds, so the unit is part of each text.
     */
    public static final String KEY_TIMEOUT = ResourceTranslator.translateDefaultBundle("JnBfimLS0058", "Timeout (minutes)");
    public static final String KEY_EXCLUDE_SWAP = ResourceTranslator.translateDefaultBundle("JnBfimLS0059", "Exclude swap and paging files");
    public static final String KEY_DRIVE_SELECTION = ResourceTranslator.translateDefaultBundle("JnBfimLS0060", "Drive selection");
    public static final String KEY_POST_EVENTS = ResourceTranslator.translateDefaultBundle("JnBfimLS0061", "Post events");
    public static final String KEY_ENABLE_vClOUD_OPTION = ResourceTranslator.translateDefaultBundle("JnBfimLS0062", "Enable vCloud integration");
    public static final String KEY_IGNORE_DISKLESS_VMS = ResourceTranslator.translateDefaultBundle("JnBfimLS0063", "Ignore virtual machines without disks");
    public static final String KEY_SNAP_TYPE_DES = ResourceTranslator.translateDefaultBundle("JnBfimLS0064", "Snapshot type");
    public static final String KEY_IGNORE_IR_VMS = ResourceTranslator.translateDefaultBundle("JnBfimLS0065", "Ignore instantly recovered virtual machines");
    public static final String KEY_MASK_DEVICE = ResourceTranslator.translateDefaultBundle("JnBfimLS0066", "Mask device");
    public static final String KEY_ENABLE_MULTIPLE_ORGANIZATIONS = ResourceTranslator.translateDefaultBundle("JnBfimLS0067", "Enable multiple organizations");
    public static final String KEY_SNAPSHOT_RETRY_OPTION = ResourceTranslator.translateDefaultBundle("JnBfimLS0068", "Snapshot retries");
    public static final String KEY_SNAPSHOT_TIMEOUT_OPTION = ResourceTranslator.translateDefaultBundle("JnBfimLS0069", "Snapshot timeout (minutes)");
    public static final String KEY_SNAPSHOT_CREATION_OPTION = ResourceTranslator.translateDefaultBundle("JnBfimLS0070", "Snapshot creation");
    public static final String KEY_SNAP_APPLICTAION_CONSISTENT = ResourceTranslator.translateDefaultBundle("JnBfimLS0071", "Application consistent snapshot");
    /**
     * Header of the table's first column, which lists the parameter aliases and is never editable.
     */
    public static final String FI_PARAMETER_HEADER = ResourceTranslator.translateDefaultBundle("JnBfimLS0072", "Parameter");
    /**
     * Header of the second column, the only one the table lets the user edit, and only while the
     * panel is enabled and the row's parameter allows it.
     */
    public static final String FI_VALUE_HEADER = ResourceTranslator.translateDefaultBundle("JnBfimLS0073", "Value");
}
