/*
 * Constants shared by the snapshot wizard's supporting classes: panel sizes, page order indexes,
 * data attribute and option codes, snapshot method names with index positions, and method
 * parameter keys. Each numbered group counts up from a fixed start, and the MAX constants are one
 * past the last used value, so they can serve as array sizes. Only the classes that implement or
 * reference this interface see these values.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

/**
 * Defines various constant values required for use by 
 * supporting classes.
 *
 */
public interface BackupPoliciesSnapshotWizardConstants {
    /**
     * Minimum NetBackup client version.
     */
    public static final int MINIMUM_NETBACKUP_CLIENT_VERSION = 600000;
    /**
     * Special snapshot method for auto.
     */
    public static final String SNAPSHOT_METHOD_AUTO = "auto";
    /**
     * Wizard sizing constants
     */
    public static final int WIZARD_PANEL_WIDTH = 500;
    /**
     * Width and height are both 500, so the wizard panel is square.
     */
    public static final int WIZARD_PANEL_HEIGHT = 500;
    public static final int INDENT = 10;
    public static final int TOP_MARGIN = 20;
    public static final int BOTTOM_MARGIN = 20;
    /**
     * Panel ordering index values.
     */
    public static final int SNAPSHOT_INTRO = 0;
    /**
     * Page indexes run from 0 to 18 in display order, with no gaps.
     */
    public static final int SNAPSHOT_CLIENT_POLICY_SELECT = 1;
    public static final int SNAPSHOT_CLIENT_INVENTORY = 2;
    public static final int SNAPSHOT_OBJECTIVES = 3;
    public static final int SNAPSHOT_ASSET_SELECT = 4;
    public static final int SNAPSHOT_BACKUP_SELECTIONS = 5;
    public static final int SNAPSHOT_INSTANT_RECOVERY = 6;
    public static final int SNAPSHOT_OFFHOST_BACKUP = 7;
    public static final int SNAPSHOT_METHOD_SELECT = 8;
    public static final int SNAPSHOT_METHOD_SPECIFIC_OPTIONS = 9;
    public static final int SNAPSHOT_BACKUP_TYPE = 10;
    public static final int SNAPSHOT_ROTATION = 11;
    public static final int SNAPSHOT_SCHEDULE_WINDOW = 12;
    public static final int SNAPSHOT_CONFIGURE_MIRRORS = 13;
    public static final int SNAPSHOT_VM_PROXY_SELECTION = 14;
    public static final int SNAPSHOT_VM_PROXY_CLIENT_SELECTION = 15;
    public static final int SNAPSHOT_VM_QUERY_BUILDING = 16;
    public static final int SNAPSHOT_VM_PROXY_FILES_SELECTION = 17;
    public static final int SNAPSHOT_FINALE = 18;
    /**
     * Equals the page count, one past SNAPSHOT_FINALE. A page added at the end needs this raised
     * as well.
     */
    public static final int SNAPSHOT_MAX_PAGES = 19;
    /**
     * Data attribute values.
     */
    public static final int DATA_ATTR_LOCAL_FS = 0;
    /**
     * Data attribute codes run from 0 to 9.
     */
    public static final int DATA_ATTR_VXFS_FS = 1;
    public static final int DATA_ATTR_NAS_FS = 2;
    public static final int DATA_ATTR_VXVM_VOLUME = 3;
    public static final int DATA_ATTR_ARRAY_VOLUME = 4;
    public static final int DATA_ATTR_ORACLE_DB = 5;
    public static final int DATA_ATTR_DB2_DB = 6;
    public static final int DATA_ATTR_EXCHANGE_DB = 7;
    public static final int DATA_ATTR_SQL_DB = 8;
    public static final int DATA_ATTR_ORACLE_BLIB = 9;
    /**
     * Snapshot option values.
     */
    public static final int SNAPSHOT_OPT_INSTANT_RECOVERY = 10;
    /**
     * Option codes continue from 10, right after DATA_ATTR_ORACLE_BLIB at 9, so no option value
     * equals a data attribute value.
     */
    public static final int SNAPSHOT_OPT_OFFHOST_ALT_CLIENT = 11;
    public static final int SNAPSHOT_OPT_OFFHOST_COPY = 12;
    public static final int SNAPSHOT_OPT_OFFHOST_NAS = 13;
    /**
     * Empty string.
     */
    public static final String BLANK_STRING = "";
    /**
     * Methods that the wizard cares about.
     */
    public static final String METHOD_IBM_DISKSTORAGE_FLASHCOPY = 
        "IBM_DiskStorage_FlashCopy";
    public static final String METHOD_IBM_STORAGEMANAGER_FLASHCOPY = 
        "IBM_StorageManager_FlashCopy";
    /**
     * These are the method names as plain strings and compare by case-sensitive equality, so
     * "vxvm" and "VxFS_Checkpoint" must match their spelling exactly.
     */
    public static final String METHOD_NBU_SNAP = "nbu_snap";
    public static final String METHOD_VXFS_CHECKPOINT = "VxFS_Checkpoint";
    public static final String METHOD_VXFS_SNAPSHOT = "VxFS_Snapshot";
    public static final String METHOD_VXVM = "vxvm";
    public static final String METHOD_FLASHSNAP = "FlashSnap";
    public static final String METHOD_VVR = "VVR";
    public static final String METHOD_NAS_SNAPSHOT = "NAS_Snapshot";
    public static final String METHOD_TIME_FINDER = "TimeFinder";
    public static final String METHOD_SHADOW_IMAGE = "ShadowImage";
    public static final String METHOD_BUSINESS_COPY = "BusinessCopy";
    public static final String METHOD_VSP = "VSP";
    public static final String METHOD_VSS = "VSS";
    public static final String METHOD_VSS_TRANSPORTABLE = "VSS_Transportable";
    /**
     * Same value as SNAPSHOT_METHOD_AUTO, so either constant matches the auto method.
     */
    public static final String METHOD_AUTO = "auto";
    /**
     * Like auto, OST_FIM and the two IBM methods, VMware and Hyper-V have a name here but no
     * METHOD_INDEX entry.
     */
    public static final String METHOD_VMWARE = "VMware";
    public static final String METHOD_HYPERV = "Hyper-V";
    public static final String METHOD_OST_FIM = "OST_FIM";
    /**
     * Productkeys.
     */
    public static final String VXFS_PRODUCT_KEY = "vxfs";
    /**
     * Holds the same string as METHOD_VXVM, so a product key and a method name can compare equal.
     */
    public static final String VXVM_PRODUCT_KEY = "vxvm";
    public static final String VVR_PRODUCT_KEY = "vvr";    
    /**
     * Frozen Image Parameter Directives
     */
    public static final String NEW_STREAM_DIRECTIVE = "NEW_STREAM";
    /**
     * Methods.
     */
    public static final int METHOD_INDEX_NBU_SNAP = 0;
    /**
     * The indexes follow the order of the method names above from nbu_snap to VSS_Transportable.
     * For example, VSP is 10 and VSS_Transportable is 12.
     */
    public static final int METHOD_INDEX_VXFS_CHECKPOINT = 1;
    public static final int METHOD_INDEX_VXFS_SNAPSHOT = 2;
    public static final int METHOD_INDEX_VXVM = 3;
    public static final int METHOD_INDEX_FLASHSNAP = 4;
    public static final int METHOD_INDEX_VVR = 5;
    public static final int METHOD_INDEX_NAS_SNAPSHOT = 6;
    public static final int METHOD_INDEX_TIME_FINDER = 7;
    public static final int METHOD_INDEX_SHADOW_IMAGE = 8;
    public static final int METHOD_INDEX_BUSINESS_COPY = 9;
    public static final int METHOD_INDEX_VSP = 10;
    public static final int METHOD_INDEX_VSS = 11;
    public static final int METHOD_INDEX_VSS_TRANSPORTABLE = 12;
    /**
     * One past VSS_Transportable (12), so it is the number of indexed methods.
     */
    public static final int METHOD_INDEX_MAX = 13;
    /**
     * The method parameter keys.
     */
    public static final String METHOD_PARAM_KEY_METHOD = "method";
    /**
     * Lowercase key strings, spelled as stated here, used when looking up method parameters.
     */
    public static final String METHOD_PARAM_KEY_MAX_SNAPSHOTS = "max_snapshots";
}
