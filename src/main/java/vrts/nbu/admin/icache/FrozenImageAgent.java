/*
 * Holds constants and nothing else: two codes for the layout of a snapshot method list, the
 * Hyper-V method name, and the parameter names to match against the name=value entries of those
 * lists. All fields are static final, and the private constructor means the class is never
 * instantiated.
 */
package vrts.nbu.admin.icache;

/**
 * Names of the snapshot (frozen image) methods' parameters as the snapshot method lists give
 * them (name=value), and the two layouts those lists come in.
 */
public final class FrozenImageAgent {

    /** Layout of a snapshot method list asked of the master server. */
    public static final int PARAMS_FORMAT_BPPLINFO_ON_SERVER = 0;
    /** Layout of a snapshot method list asked of a client. */
    public static final int PARAMS_FORMAT_BPPLINFO_ON_CLIENT = 1;

    /** The snapshot method for Hyper-V virtual machines. */
    public static final String HYPERV_METHOD = "Hyper-V";

    /**
     * Each key is the exact text of a parameter name. Match on the string value, not on the
     * constant's name, because several values differ from their constant names (KEY_SERVER_LIST is
     * "serverlist", KEY_VM_BACKUP_CLIENT_NAME is "nameuse").
     */
    public static final String KEY_ALLOW_OFFLINE_BACKUP = "allow_offline_backup";
    public static final String KEY_APPLICATION_CONSISTENT = "application_consistent";
    public static final String KEY_ASYNC_RESYNC = "async_resync";
    public static final String KEY_CACHE = "cache";
    public static final String KEY_CDPR_SERVER = "cdpr_server";
    public static final String KEY_CSV_TIMEOUT = "csv_timeout";
    public static final String KEY_DG_SPLIT_RETRY_TIMES = "dg_split_retry_times";
    public static final String KEY_DG_SPLIT_RETRY_WAIT_PERIOD = "dg_split_retry_wait_period";
    public static final String KEY_DISABLE_QUIESCE = "disable_quiesce";
    public static final String KEY_DRIVE_SELECTION = "drive_selection";
    public static final String KEY_ENABLE_MULTIPLE_ORGANIZATIONS = "enable_multiple_organizations";
    /**
     * Unlike most keys, this value has a capital letter, as does "Virtual_machine_backup". A
     * comparison that cares about case needs the exact spelling.
     */
    public static final String KEY_ENABLE_VCLOUD = "enable_vCloud";
    public static final String KEY_EXCLUDE_SWAP = "exclude_swap";
    public static final String KEY_FLASHCOPY_WAIT = "flashcopy_wait";
    public static final String KEY_HYPERV_BACKUP_TYPE = "hyperv_backup_type";
    public static final String KEY_IGNORE_DISKLESS_VMS = "ignore_diskless_vms";
    public static final String KEY_IGNORE_IR_VMS = "ignore_ir_vms";
    public static final String KEY_IOSIZE = "iosize";
    public static final String KEY_KEEP_FI = "keep_fi";
    public static final String KEY_MASK_DEVICE = "mask_device";
    public static final String KEY_MAX_SNAPSHOTS = "max_snapshots";
    /**
     * The "_ost" keys pair with max_snapshots and snap_attr as separately named parameters. A list
     * may carry either form of each key.
     */
    public static final String KEY_MAX_SNAPSHOTS_OST = "max_snapshots_ost";
    public static final String KEY_NUM_SYNC_VOLS = "num_sync_vols";
    public static final String KEY_POST_EVENTS = "post_events";
    public static final String KEY_PROV_ID = "prov_id";
    public static final String KEY_RECEIVE_TIMEOUT = "receive_timeout";
    public static final String KEY_REPOSITORY_DRIVE_CAPACITY = "repository_drive_capacity";
    public static final String KEY_SAVEDEV_POOL = "savedev_pool";
    public static final String KEY_SEND_TIMEOUT = "send_timeout";
    public static final String KEY_SERVER_LIST = "serverlist";
    public static final String KEY_SLOW = "slow";
    public static final String KEY_SNAPSHOT_CREATION = "snapshot_creation";
    public static final String KEY_SNAPSHOT_RESOURCE_SPEC = "snapshot_resource_spec";
    public static final String KEY_SNAPSHOT_RETRY = "snapshot_retry";
    public static final String KEY_SNAPSHOT_TIMEOUT = "snapshot_timeout";
    public static final String KEY_SNAP_TYPE = "snap_type";
    public static final String KEY_SYNC_AT_START = "sync_at_start";
    public static final String KEY_SYNC_WAIT = "sync_wait";
    public static final String KEY_TIMEOUT = "timeout";
    public static final String KEY_VMACHINE_BACKUP_TYPE = "Virtual_machine_backup";
    public static final String KEY_VMACHINE_MOUNT_POINT = "mntpt";
    public static final String KEY_VMACHINE_SNAP_TYPE = "vmachine_snap_type";
    /**
     * The values "trantype", "mntpt" and "vmmono" are kept as the lists spell them.
     */
    public static final String KEY_VMACHINE_TRANSFER_TYPE = "trantype";
    public static final String KEY_VMACHINE_VMDK_TYPE = "vmachine_vmdk_type";
    public static final String KEY_VM_BACKUP_CLIENT_NAME = "nameuse";
    public static final String KEY_VSS_CHANGE_ACTIVATION = "vss_change_activation";
    public static final String KEY_VSS_FILE_OPTIMIZATION = "file_system_optimization";
    public static final String KEY_VSS_PROV_TYPE = "prov_type";
    public static final String KEY_VSS_SNAP_ATTR = "snap_attr";
    public static final String KEY_VSS_SNAP_ATTR_OST = "vss_snap_attr_ost";
    public static final String KEY_VSS_VMMONO_ATTR = "vmmono";

    /**
     * Being private and empty, the constructor prevents instances. Together with the final class,
     * it keeps this a holder of constants.
     */
    private FrozenImageAgent() {
    }
}
