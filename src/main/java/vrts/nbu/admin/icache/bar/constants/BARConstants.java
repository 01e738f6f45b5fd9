package vrts.nbu.admin.icache.bar.constants;

/**
 * Shared numeric codes for images, restore types, record field positions and data formats.
 */
public class BARConstants {

    /**
     * Indicates the flag hasn't been set yet
     */
    public static final int NOT_SET_YET = -1;

    /**
     * Default icon for image.
     */
    public static final int DEFAULT_IMAGE = 0;

    /**
     * Icon for a file
     */
    public static final int FILE_IMAGE = 1;

    /**
     * Icon for a file containing html
     */
    public static final int HTML_IMAGE = 2;

    /**
     * Icon for a file containing java source
     */
    public static final int JAVA_IMAGE = 3;

    /**
     * Icon for a file containing java class
     */
    public static final int CLASS_IMAGE = 4;

    /**
     * Icon for a file containing image
     */
    public static final int ICON_IMAGE = 5;

     /**
     * Icon for a file containing executable / binary data
     */
    public static final int PROG_IMAGE = 6;

    /**
     * Indicates that the file / directory has no read permissions
     */
    public static final int NO_READ_IMAGE = 7;
    /**
     * Indicates that this node contains a link
     */
    public static final int LINK_IMAGE = 8;
    /**
     * Indicated that this node is a Directory
     */
    public static final int DIR_IMAGE = 9;
    /**
     * Indicates that this node is a Message
     */
    public static final int MESSAGE_IMAGE = 10;
    /**
     * Indicates that this node is a Storage
     */
    public static final int STORAGE_IMAGE = 11;
    /**
     * Indicates that this node is a MailBox Store
     */
    public static final int MAILBOXSTORE_IMAGE = 12;
    /**
     * Indicates that this node is a SharePoint object
     */
    public static final int SHAREPOINT_IMAGE = 13;
    /**
     * Indicates that this is node represents a migrated image
     */
    public static final int MIGRATED_IMAGE = 14;
    /**
     * Indicates that this node represents the last image.
     * Add before this one.
     */
    public static final int LAST_IMAGE = 15;

    /**
     * Restore type codes start at 1, so 0 is not a valid restore type.
     */
    public static final int RESTORE_BACKUP = 1;

    public static final int RESTORE_ARCHIVE = 2;

    public static final int RESTORE_TIR = 3;

    public static final int RESTORE_RAW_PARTITION = 4;

    public static final int RESTORE_AUSPEX = 5;

    public static final int RESTORE_BACKUPEXEC = 6;

    public static final int RESTORE_PIT_ROLLBACK = 7;

    public static final int RESTORE_VM_BACKUP = 8;

    public static final int RESTORE_OPTIMIZED_BACKUP = 9;

    public static final String SINGLE_QUOTE = "'";

    public static final String DOUBLE_QUOTE = "\"";

    /* Hyper-V restore types */
    public static final int HYPERV_EXISTINGLOCRESTORE = 1;
    /**
     * Numbering restarts at 1 and overlaps the RESTORE_ codes. Which set a value belongs to
     * depends on where it is read.
     */
    public static final int HYPERV_DIFFLOCRESTORE = 2;
    public static final int HYPERV_STAGINGLOCRESTORE = 3;




// Field indices
    public static int LENGTH_FIELD=0;
    /**
     * These indices are not final, so they are not compile-time constants and cannot serve as
     * switch case labels. Positions run contiguously from 0 to 24.
     */
    public static int GB_MASK_FFFF_FIELD=1;
    public static int RAW_PART_SZ_FIELD=2;
    public static int GB_SHIFT_16_FIELD=3;
    public static int SIZE1_FIELD=4;
    public static int FILENUM_FIELD=5;
    public static int BLKNUM_FIELD=6;
    public static int DEVICE_NUM_FIELD=7;
    public static int IN_IMAGE_FIELD=8;
    public static int MODE_FIELD=9;

    public static int USERNAME_FIELD=10;
    public static int GRPNAME_FIELD=11;
    public static int SIZE2_FIELD=12;
    public static int BTIME_FIELD=13;
    public static int ATIME_FIELD=14;
    public static int MTIME_FIELD=15;
    public static int CTIME_FIELD=16;
    public static int SCHEDULE_FIELD=17;
    public static int POLICYLEN_FIELD=18;
    public static int POLICY_LEN=19;
    public static int PATHLEN_FIELD=20;
    public static int PATH_FIELD=21;
    public static int DATA_FORMAT=22;
    public static int IMAGE_PROPERTY=23;
    public static int QUISCED=24;

    /**
     * Data format codes start at 1.
     */
    public static final int TAR = 1;
    public static final int SNAPSHOT = 2;
    public static final int NDMP = 3;


    /**
     * These share values with the data format codes above, so the two sets must not be compared
     * with each other.
     */
    public static final int NDMP_DATA_MOVER = 1;
    public static final int NDMP_OST_FIM = 2;
}
