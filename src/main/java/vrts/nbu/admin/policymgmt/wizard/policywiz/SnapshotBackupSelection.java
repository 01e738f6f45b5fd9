package vrts.nbu.admin.policymgmt.wizard.policywiz;

/**
 * Plain holder for one snapshot backup selection; int fields use -1 and references use null to
 * mean nothing is chosen yet.
 */
public class SnapshotBackupSelection {

	// SnapshotBackupSelection Types
	public static int  FILE_SYSTEM = 0;
	/**
	 * Values for the type field.
	 */
	public static int  RAW_PARTITION = 1;
	public static int  VOLUME = 2;
	public static int  DATABASE = 3;

	// Operating System File System Type String key and int value
	public static String  FILE_SYSTEM_KEY_VXFS = "vxfs";
	public static String  FILE_SYSTEM_KEY_UFS = "ufs";
	public static String  FILE_SYSTEM_KEY_HFS = "hfs";
	public static String  FILE_SYSTEM_KEY_JFS = "jfs";
	public static String  FILE_SYSTEM_KEY_JFS2 = "jfs2";
	public static String  FILE_SYSTEM_KEY_EXT3 = "ext3";
	/**
	 * Same string as VOLUME_KEY_NATIVE, so the key alone does not tell a file system from a
	 * volume.
	 */
	public static String  FILE_SYSTEM_KEY_NTFS = "native";
	public static String  FILE_SYSTEM_KEY_NAS = "nas";

	/**
	 * These int codes are a separate set from the string keys above; this class holds no mapping
	 * between them.
	 */
	public static int  FILE_SYSTEM_NATIVE = 0;
	public static int  FILE_SYSTEM_VXFS = 1;
	public static int  FILE_SYSTEM_NAS = 2;

	// Volume SnapshotBackupSelection String key values
	public static String  VOLUME_KEY_VXVM = "vxvm";
	public static String  VOLUME_KEY_NATIVE = "native";
	public static String  VOLUME_KEY_ARRAY = "array";
  public static String  VOLUME_KEY_REPLICATED = "replicated";
  public static String  VOLUME_KEY_NOT_REPLICATED = "notreplicated";

	public static int  VOLUME_VXVM = 0;
	public static int  VOLUME_NATIVE = 1;
	public static int  VOLUME_ARRAY = 2;

	// VxVM Mirror Type String key values
	public static String  VXVM_MIRROR_KEY_NONE = "none";
	/**
	 * There are two distinct key strings here, while the int codes have a single VXVM_MIRROR_NONE.
	 */
	public static String  VXVM_MIRROR_KEY_NULL = "null";
	public static String  VXVM_MIRROR_KEY_SPLIT = "split";
	public static String  VXVM_MIRROR_KEY_FULL_INSTANT = "fullinstant";
	public static String  VXVM_MIRROR_KEY_SOS_INSTANT = "sosinstant";

	public static int  VXVM_MIRROR_NONE = 0;
	public static int  VXVM_MIRROR_SPLIT = 1;
	public static int  VXVM_MIRROR_FULL_INSTANT = 2;
	public static int  VXVM_MIRROR_SPACE_OPTIMIZED = 3;

	// Database int values
	public static int  DATABASE_ORACLE = 0;
	public static int  DATABASE_DB2 = 1;
	public static int  DATABASE_EXCHANGE = 2;
	public static int  DATABASE_SQL = 3;  

	// Offhost Hardware String key values
	public static String  HARDWARE_KEY_LOCAL_DISK = "localdisk";
	public static String  HARDWARE_KEY_EMC_TIMEFINDER = "emc";
	public static String  HARDWARE_KEY_HDS_SHADOW_IMAGE = "hitachi";
	public static String  HARDWARE_KEY_HP_BUSINESS_COPY = "hp";

	// Offhost Hardware int values
	public static int  HARDWARE_LOCAL_DISK = 0;
	public static int  HARDWARE_EMC_TIMEFINDER = 1;
	public static int  HARDWARE_HDS_SHADOW_IMAGE = 2;
	public static int  HARDWARE_HP_BUSINESS_COPY = 3;
	/**
	 * Has no matching HARDWARE_KEY string.
	 */
	public static int  HARDWARE_NETWORK_ATTACHED_STORAGE = 4;

	// Currently selected SnapshotBackupSelection type
	public int  type = -1;

	// SnapshotBackupSelection String value
	public String  value = null;

	// Currently selected file system type
	public int  fileSystemType = -1;

	// Currently selected volume type
	public int  volumeType = -1;

	// Currently selected VxVM mirror type
	public int  vxvmMirrorType = -1;

	// Currently selected database type
	public int  databaseType = -1;

	// Currently selected hardware type
	public int  hardwareType = -1;
	/**
	 * Kept next to hardwareType; nothing in this class keeps the two in step.
	 */
	public String  hardwareTypeString = null;

	/**
	 * These flags stay false until set.
	 */
	public boolean  volumeReplicated = false;
	public boolean  vxvmSplitMirrorCapablity = false;
	public boolean  vxvmFullInstantMirrorCapablity = false;
	public boolean  vxvmSpaceOptimizedMirrorCapablity = false;
	public boolean  vxvmMirrorExists = false;
	public boolean  rawPartitionCache = false;
}
