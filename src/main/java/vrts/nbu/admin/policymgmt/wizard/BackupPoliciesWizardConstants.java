/*
 * Shared int and string constants for the policy wizard: page identifiers, data-attribute and
 * snapshot-option codes, snapshot method names with indices, parameter and property keys, and
 * layout sizes. The page ids form one dense range from 0 to MAX_PAGES - 1, so they can index an
 * array of pages, while PANEL_NONE sits outside that range.
 */
package vrts.nbu.admin.policymgmt.wizard;

/**
 * Abstract interface defining generic constants used by classes that are
 * specific to the Backup Policies wizard.
 */
public interface BackupPoliciesWizardConstants {
    
/*-----------------------------------------------------------------
 * Wizard panel identifiers.
 *----------------------------------------------------------------*/
    int PANEL_POLICY_OPTIONS          = 0;
    /**
     * Ids 0 through 10 cover the panels ending with PANEL_FINALE; each later group continues the
     * count without gaps.
     */
    int PANEL_FILESYSTEM_POLICY       = 1;
    int PANEL_CLIENTS_SELECTION       = 2;
    int PANEL_BACKUP_SELECTIONS       = 3;
    int PANEL_BACKUP_TYPE             = 4;
    int PANEL_DB_BACKUP_TYPE          = 5;
    int PANEL_ROTATION                = 6;
    int PANEL_SCHEDULE_WINDOW         = 7;
    int PANEL_DR_METHOD               = 8;
    int PANEL_EMAIL_DR                = 9;
    int PANEL_FINALE                  = 10;
    
    /**
     * Snapshot pages take 11 through 27, so their ids never collide with the earlier panels.
     */
    int SNAPSHOT_CLIENT_POLICY_SELECT = 11;
    int SNAPSHOT_CLIENT_INVENTORY     = 12;
    int SNAPSHOT_OBJECTIVES           = 13;
    int SNAPSHOT_ASSET_SELECT         = 14;
    int SNAPSHOT_BACKUP_SELECTIONS    = 15;
    int SNAPSHOT_INSTANT_RECOVERY     = 16;
    int SNAPSHOT_OFFHOST_BACKUP       = 17;
    int SNAPSHOT_METHOD_SELECT        = 18;
    int SNAPSHOT_METHOD_SPECIFIC_OPTIONS  = 19;
    int SNAPSHOT_BACKUP_TYPE          = 20;
    int SNAPSHOT_ROTATION             = 21;
    int SNAPSHOT_SCHEDULE_WINDOW      = 22;
    int SNAPSHOT_CONFIGURE_MIRRORS    = 23;
    int SNAPSHOT_VM_PROXY_CLIENT_SELECTION = 24;
    int SNAPSHOT_VM_QUERY_BUILDING    = 25;
    int SNAPSHOT_VM_PROXY_FILES_SELECTION = 26;
    int SNAPSHOT_FINALE               = 27;

    /**
     * Ids 28 through 30 follow directly after the last snapshot page.
     */
    int VM_OPTIONS_SELECT       = 28;
    int VMWARE_OPTIONS_PAGE     = 29;
    int HYPERV_OPTIONS_PAGE     = 30;

    int NDMP_CLIENT_POLICY_SELECT = 31;
    int NDMP_BACKUP_SELECTION_PAGE= 32;
    
    /**
     * Ids 31 through 37 follow the NDMP pages, and VMWARE_RD_PAGE then closes the range at 38.
     */
    int ORACLE_POLICY_SELECT          = 33;
    int ORACLE_INSTANCE_SELECT        = 34;
    int ORACLE_INSTANCE_GROUP_SELECT  = 35;
    int ORACLE_BACKUP_SELECT          = 36;
    int ORACLE_LEGACY_BACKUP_SELECT   = 37;

    /**
     * Highest page id, one less than MAX_PAGES.
     */
    int VMWARE_RD_PAGE = 38;
    
    /**
     * Count of page ids 0 through 38, so an array of MAX_PAGES slots holds exactly one entry per
     * page.
     */
    int MAX_PAGES                     = 39;

    
/*-----------------------------------------------------------------
 * Data attributes used locally to identify settings in each step
 * of the wizard.
 *----------------------------------------------------------------*/
    int DATA_ATTR_LOCAL_FS        = 0;
    int DATA_ATTR_VXFS_FS         = 1;
    int DATA_ATTR_NAS_FS          = 2;
    int DATA_ATTR_VXVM_VOLUME     = 3;
    int DATA_ATTR_ARRAY_VOLUME    = 4;
    int DATA_ATTR_ORACLE_DB       = 5;
    int DATA_ATTR_DB2_DB          = 6;
    int DATA_ATTR_EXCHANGE_DB     = 7;
    int DATA_ATTR_SQL_DB          = 8;
    int DATA_ATTR_ORACLE_BLIB     = 9;

    /**
     * Snapshot option codes continue from 10 after the last data attribute, 9, so both kinds of
     * code can share one set or map without overlap.
     */
    int SNAPSHOT_OPT_INSTANT_RECOVERY = 10;
    int SNAPSHOT_OPT_OFFHOST_ALT_CLIENT = 11;
    int SNAPSHOT_OPT_OFFHOST_COPY = 12;
    int SNAPSHOT_OPT_OFFHOST_NAS = 13;

              
/*-----------------------------------------------------------------
 * Snapshot methods.
 *----------------------------------------------------------------*/
    String METHOD_IBM_DISKSTORAGE_FLASHCOPY = "IBM_DiskStorage_FlashCopy";
    String METHOD_IBM_STORAGEMANAGER_FLASHCOPY = "IBM_StorageManager_FlashCopy";
    String METHOD_NBU_SNAP = "nbu_snap";
    String METHOD_VXFS_CHECKPOINT = "VxFS_Checkpoint";
    String METHOD_VXFS_SNAPSHOT = "VxFS_Snapshot";
    String METHOD_VXVM = "vxvm";
    String METHOD_FLASHSNAP = "FlashSnap";
    String METHOD_VVR = "VVR";
    String METHOD_NAS_SNAPSHOT = "NAS_Snapshot";
    String METHOD_TIME_FINDER = "TimeFinder";
    String METHOD_SHADOW_IMAGE = "ShadowImage";
    String METHOD_BUSINESS_COPY = "BusinessCopy";
    String METHOD_VSP = "VSP";
    String METHOD_VSS = "VSS";
    String METHOD_VSS_TRANSPORTABLE = "VSS_Transportable";
    /**
     * Same value as SNAPSHOT_METHOD_AUTO below.
     */
    String METHOD_AUTO = "auto";
    
    String METHOD_VMWARE = "VMware_v2";
    String METHOD_HYPERV = "Hyper-V_v2";
    
/*-----------------------------------------------------------------
 * Product keys.
 *----------------------------------------------------------------*/
    String VXFS_PRODUCT_KEY = "vxfs";
    /**
     * Same string as METHOD_VXVM, so a value alone cannot tell a method from a product key.
     */
    String VXVM_PRODUCT_KEY = "vxvm";
    String VVR_PRODUCT_KEY  = "vvr";

/*-----------------------------------------------------------------
 * Other misc.
 *----------------------------------------------------------------*/
    String NEW_STREAM_DIRECTIVE = "NEW_STREAM";

    // Method indices, in the order of the methods above.
    int METHOD_INDEX_NBU_SNAP         = 0;
    /**
     * Indices cover nbu_snap through VSS_Transportable, 0 to 12; the IBM methods, auto, VMware_v2
     * and Hyper-V_v2 have no index.
     */
    int METHOD_INDEX_VXFS_CHECKPOINT  = 1;
    int METHOD_INDEX_VXFS_SNAPSHOT    = 2;
    int METHOD_INDEX_VXVM             = 3;
    int METHOD_INDEX_FLASHSNAP        = 4;
    int METHOD_INDEX_VVR              = 5;
    int METHOD_INDEX_NAS_SNAPSHOT     = 6;
    int METHOD_INDEX_TIME_FINDER      = 7;
    int METHOD_INDEX_SHADOW_IMAGE     = 8;
    int METHOD_INDEX_BUSINESS_COPY    = 9;
    int METHOD_INDEX_VSP              = 10;
    int METHOD_INDEX_VSS              = 11;
    int METHOD_INDEX_VSS_TRANSPORTABLE= 12;
    /**
     * One past the last index, so it can serve as the length of an array with one slot per indexed
     * method.
     */
    int METHOD_INDEX_MAX              = 13;

/*-----------------------------------------------------------------
 * Parameter keys for the methods defined above.
 *----------------------------------------------------------------*/
    // Defined for any method.
    String METHOD_PARAM_KEY_METHOD       = "method";
    String METHOD_PARAM_KEY_MAX_SNAPSHOTS= "max_snapshots";
   

/*-----------------------------------------------------------------
 * Value representing "No panel change".
 *----------------------------------------------------------------*/
    int PANEL_NONE = -1;

/*-----------------------------------------------------------------
 * Property string specifying policy collection class type changed in
 * the policy type panel.
 *----------------------------------------------------------------*/
    String CLASS_TYPE_CHANGED = "classType";

/*-----------------------------------------------------------------
 * Property string specifying policy collection attr. changed in
 * the policy type panel.
 *----------------------------------------------------------------*/
    String CLASS_ATTRIBUTE_RULE_CHANGED = "classAttributeRule";

    int MINIMUM_NETBACKUP_CLIENT_VERSION = 600000; // 6.0.0.0.000

/*-----------------------------------------------------------------
 * Snapshot method to use for "auto" selection.
 *----------------------------------------------------------------*/
    String SNAPSHOT_METHOD_AUTO = "auto";
    
    
/*-----------------------------------------------------------------
 * Wizard sizing constants.
 *----------------------------------------------------------------*/
    int WIZARD_PANEL_WIDTH    = 500;
    /**
     * Panel size in pixels; width and height are equal, giving a square page.
     */
    int WIZARD_PANEL_HEIGHT   = 500;
    
/*-----------------------------------------------------------------
 * Indentation size for indenting items in a panel.
 *----------------------------------------------------------------*/
    int INDENT = 10;
    /**
     * Vertical margins above and below panel contents, used alongside the horizontal INDENT.
     */
    int TOP_MARGIN = 20;
    int BOTTOM_MARGIN = 20;
}
