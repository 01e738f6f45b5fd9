/*
 * Holds, as public mutable fields, the choices a snapshot policy wizard collects, grouped by the
 * dialog each block's comment names. The static int groups are small code sets: each starts at 0
 * and is read as the default of a matching field, so a fresh instance starts on a fixed set of
 * choices. Many numeric fields start at -1, which lies outside every code set and so stands apart
 * from any real selection. Only the VM proxy server list is private; its accessors store and
 * return the same array reference, with no copy made.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.util.List;
import java.util.Properties;

import vrts.nbu.admin.icache.SnapshotInfo;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;

/**
 * Holds data on a snapshot policy while it is being created or edited.
 */
public class SnapshotPolicyInfo implements BackupPoliciesSnapshotWizardConstants, LocalizedConstants {
    /**
     * Codes are distinct only within their own group: ASSET_TYPE_DATABASE, DB_TYPE_SQL and
     * VXVM_MIRROR_MANUAL are all 3, so a value is meaningful only when it is read against the
     * field it belongs to.
     */
    public static int ASSET_TYPE_FILE_SYSTEM = 0;
    public static int ASSET_TYPE_RAW_PARTITION = 1;
    public static int ASSET_TYPE_DISK_VOLUME = 2;
    public static int ASSET_TYPE_DATABASE = 3;
    public static int DB_TYPE_ORACLE = 0;
    public static int DB_TYPE_DB2 = 1;
    public static int DB_TYPE_EXCHANGE = 2;
    public static int DB_TYPE_SQL = 3;
    public static int FILE_SYSTEM_TYPE_VXFS = 0;
    public static int FILE_SYSTEM_TYPE_NATIVE = 1;
    public static int FILE_SYSTEM_TYPE_NAS = 2;
    public static int DISK_VOLUME_TYPE_VXVM = 0;
    public static int DISK_VOLUME_TYPE_ARRAY = 1;
    public static int DATA_MOVER_3PC = 0;
    public static int DATA_MOVER_MEDIA_SERVER = 1;
    public static int DATA_MOVER_NAS = 2;
    public static int DATA_MOVER_NDMP = 3;
    public static int VXVM_MIRROR_SOS_INSTANT = 0;
    public static int VXVM_MIRROR_FULL_INSTANT = 1;
    public static int VXVM_MIRROR_SPLIT = 2;
    public static int VXVM_MIRROR_MANUAL = 3;
    public static int CACHE_DEVICE_STATE_AVAILABLE = 0;
    public static int CACHE_DEVICE_STATE_NOT_AVAILABLE = 1;
    public static int CACHE_DEVICE_STATE_NOT_FOUND = 2;
    public static int METHOD_SELECT_TYPE_RECOMMENDED = 0;
    public static int METHOD_SELECT_TYPE_AUTO = 1;
    public static int METHOD_SELECT_TYPE_MANUAL = 2;
    public static int OFF_HOURS_WINDOW = 0;
    public static int WORKING_HOURS_WINDOW = 1;
    public static int ALL_DAY_WINDOW = 2;
    /**
     * Starts true, so a new instance begins in advisor mode; the block of attributes below that is
     * marked non advisor mode starts with every flag false.
     */
    public boolean advisorMode = true;
    // Info from the get client info page
    public boolean getClientInfoComplete = false;
    public boolean useVirtualMachine = false;
    public String vmProxyServerName;
    public int vmBackupType; //vm only
    private String[] vmProxyServers;// vm only
    //start:HyperV
    public boolean useHyperv = false;
    public String hypervName;
    //end:HyperV
    public ClientNode[] vmClients;// vm only       
    public String[] vmBackupFiles;// vm only
    //non Advisor mode attributes from the get client info dialog
    public boolean reduceClientLoad = false;
    public boolean reduceTrafficOnNetwork = false;
    public boolean useSpecialHardware = false;
    public boolean recoverDataInstantly = false;
    public int assetType = ASSET_TYPE_FILE_SYSTEM;
    public int fileSystemType = FILE_SYSTEM_TYPE_VXFS;
    public int diskVolumeType = DISK_VOLUME_TYPE_VXVM;
    public int databaseType = DB_TYPE_ORACLE;
    public boolean useBLIB = false;
    public boolean dataOnVVR = false; //VVR media server check box state
    public boolean useFlashBackup = false;
    // Info from the Select Resources dialog
    public boolean isDiscoverySupported = false;
    /**
     * -1 is the starting value, apart from recoverUntilSpinnerValue and recoverUntilUnits, which
     * keep the amount and unit text as separate fields.
     */
    public long recoverUntil = -1;
    public long recoverUntilSpinnerValue;
    public String recoverUntilUnits = "";
    public String[] backupSelections = null;
    public boolean useInstantRecovery = false;
    public boolean nonSnapshotCopies = false;
    /**
     * Starts at 1 rather than 0, so a fresh instance already keeps one snapshot.
     */
    public int maxRetainedSnapshots = 1;
    public boolean useOffHost = false;
    public boolean useAlternateClient = false;
    public SnapshotClientInfo alternateClientInfo = null;
    public boolean useDataMover = false;
    public int dataMoverType = DATA_MOVER_3PC;
    public String storageUnit = null;
    // Info from the snapshot methods dialog
    public int methodSelectType = METHOD_SELECT_TYPE_RECOMMENDED;
    public String recommendedMethodType = null;
    public String methodType = null;
    public String recommendedMethod = null;
    public String method = null;
    public SnapshotInfo snapshotInfo = null;
    public SnapshotInfo[] allsnapshotInfos = null;
    public Properties methodArgs = null;
    /**
     * -1 matches none of the three CACHE_DEVICE_STATE codes, so a new instance reports no cache
     * device state.
     */
    public int cacheDeviceState = -1;
    public String[] snapshotMethods;
    public String[] avaliableSnapshotMethods;
    // Info from the snapshot properties dialog
    public boolean full = false;
    public boolean incremental = false;
    public boolean differential = true;
    public boolean cumulative = false;
    public boolean archive = false;
    /**
     * Every frequency and retention level starts at -1, outside any real interval or level.
     */
    public long snapshotFrequency = -1;
    public long fullFrequency = -1;
    public long incrementalFrequency = -1;
    public long archiveFrequency = -1;
    public int fullRetentionLevel = -1;
    public int incrementalRetentionLevel = -1;
    public int archiveRetentionLevel = -1;
    /**
     * The snapshot window defaults to ALL_DAY_WINDOW, while the full, incremental and archive
     * windows default to OFF_HOURS_WINDOW.
     */
    public int snapshotWindow = ALL_DAY_WINDOW;
    public int fullWindow = OFF_HOURS_WINDOW;
    public int incrementalWindow = OFF_HOURS_WINDOW;
    public int archiveWindow = OFF_HOURS_WINDOW;
    // vxvm volume options
    public int volumeMirrorType = -1;
    public String mirrorType = null;
    public int mirrorsCreated = 0;
    public boolean allMirrorsCreated = false;
    // Info from the Backup Policy Name dialog
    public String policyName = null;
    /**
     * -1 leaves the policy type unset, and policyIsValid starts false.
     */
    public int policyType = -1;
    public boolean policyIsValid = false;
    // Filter for which snapshot methods are available on each panel
    public boolean[] methodFilter = null;
    // Select Method configuration file
    public String[] selectedMethods = null;
    public String[] appProtectionValues = null;
    public boolean isResidenceSS = false;
    /**
     * Starts true, unlike the other flags in this block.
     */
    public boolean isDiskOnlyBackup = true;
    public List<SnapshotInfo> secondarySnapshotMethods = null;
    public int applicationConsistent = -1;

    public String volumePool = null;
    
    // Supports searching for clients/backup selections.
    public int clientListType = 0;
    public int bkpSelectionListType = 0;
    
    

    /**
     * Returns the stored array itself, so changes made by the caller show up here.
     */
    public String[] getVMProxyServersList() {
        return vmProxyServers;
    }

    /**
     * Keeps the caller's array reference as it is; passing null clears the list.
     */
    public void setVMProxyServersList(String[] vmProxyServers) {
        this.vmProxyServers = vmProxyServers;
    }
}
