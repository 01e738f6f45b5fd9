/*
 * Defines the model offset of each class attribute column, 0 through 34, and the column count of
 * 35 that sizes the header array and the column model's maps and arrays.
 */
package vrts.nbu.admin.policymgmt.common.table;

/**
 * Implemented by ClassAttributesColumnHeaders and DefaultClassAttributesColumnModel so they can
 * use these names unqualified.
 */
public interface ClassAttributesModelConstants 
{
    // offsets into the data model list, must agree with column header offsets
    public static final int NAME_OFFSET                 = 0;
    public static final int CLASS_TYPE_OFFSET           = 1;
    public static final int DATACLASS_OFFSET            = 2;
    public static final int STORAGE_UNIT_OFFSET         = 3;
    public static final int VOLUME_POOL_OFFSET          = 4;
    public static final int SHAREGROUP_OFFSET           = 5;
    public static final int CHECKPOINT_INTERVAL_OFFSET  = 6;
    public static final int MAX_JOBS_OFFSET             = 7;
    public static final int PRIORITY_OFFSET             = 8;
    public static final int ACTIVE_OFFSET               = 9;
    public static final int EFFECTIVE_OFFSET            = 10;
    public static final int COMPRESSION_OFFSET          = 11;
    public static final int ENCRYPTION_OFFSET           = 12;
    public static final int BLI_OFFSET                  = 13;
    public static final int MULTIPLE_STREAMS_OFFSET     = 14;
    public static final int FOLLOW_NFS_OFFSET           = 15;
    public static final int CROSS_MT_PTS_OFFSET         = 16;
    public static final int IFRFR_OFFSET                = 17;
    public static final int TIR_OFFSET                  = 18;
    public static final int TIR_MOVE_DETECTION_OFFSET   = 19;
    public static final int BARE_METAL_RESTORE_OFFSET   = 20;
    public static final int IGNORE_CLIENT_DIRECT_OFFSET = 21;
    /**
     * The values, not the order of declaration, set position: ignore client direct is 21 and
     * granular restore is 22.
     */
    public static final int GRANULAR_RESTORE_OFFSET     = 22;
    public static final int FROZEN_IMAGE_OFFSET         = 23;
    public static final int RETAIN_SNAPSHOTS_OFFSET     = 24;
    public static final int ALTERNATE_CLIENT_OFFSET     = 25;
    public static final int DATA_MOVER_OFFSET           = 26;
    public static final int VIRTUAL_MACHINE_OFFSET      = 27;
    public static final int SNAPSHOT_METHOD_OFFSET      = 28;
    /**
     * Keyword phrase is declared after snapshot method and takes offset 29, continuing the 0 to 34
     * run without a gap or repeat.
     */
    public static final int KEYWORD_PHRASE_OFFSET       = 29;
    public static final int EXCHANGE_DB_BACKUP_SRC_OFFSET   = 30;
    public static final int EXCHANGE_PREFERRED_SERVERS_OFFSET   = 31;
    public static final int INDEXING_STATUS_OFFSET = 32;
    public static final int ENABLE_ACCELERATOR_OFFSET = 33;
    /**
     * This is the highest offset, so the count below is 34 + 1 = 35. Adding a column needs offset
     * 35 and a count of 36; without the larger count, writing to the new offset throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int ENABLE_OPTIMIZED_BACKUP_OFFSET  = 34;
    

    // must be equal to the last offset above + 1
    public static final int MAX_CLASS_ATTRIBUTES_COLUMNS = 35;    
}
