/*
 * Builds the localized header text for the 35 class attribute columns and stores it in a String
 * array indexed by the model offsets from ClassAttributesModelConstants. A static initializer
 * fills the array once, from LocalizedString constants, when the class is first used.
 * DefaultClassAttributesColumnModel reads the array by model offset when it builds its own
 * view-ordered headers. getColumnCount reports the array length.
 */
package vrts.nbu.admin.policymgmt.common.table;

import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * Has only static members, and it implements the two constant interfaces so that offsets and
 * HEADER_ strings can be named without qualification.
 */
class ClassAttributesColumnHeaders 
extends Object 
implements ClassAttributesModelConstants, LocalizedString {
    /**
     * Set of column headers exported for use by other classes
     */
    static final String [] array = new String[MAX_CLASS_ATTRIBUTES_COLUMNS];
    static {
        // The offset constant picks each slot, not the order of the lines. Granular restore lands
        // in slot 22 although it is listed before ignore client direct (21), and keyword phrase
        // goes to slot 29. Each of the 35 offsets, 0 through 34, is assigned once, so no slot is
        // left null.
        array [NAME_OFFSET]                      = HEADER_NAME;
        array [CLASS_TYPE_OFFSET]                = HEADER_TYPE;
        array [DATACLASS_OFFSET]                 = HEADER_DATACLASSIFICATION;
        array [STORAGE_UNIT_OFFSET]              = HEADER_STORAGE_UNIT;
        array [VOLUME_POOL_OFFSET]               = HEADER_VOLUME_POOL;
        array [SHAREGROUP_OFFSET]                = HEADER_SHARE_GROUP;
        array [CHECKPOINT_INTERVAL_OFFSET]       = HEADER_CHECKPOINT_INTERVAL;
        array [MAX_JOBS_OFFSET]                  = HEADER_JOBS_PER_CLASS;
        array [PRIORITY_OFFSET]                  = HEADER_PRIORITY;
        array [ACTIVE_OFFSET]                    = HEADER_ACTIVE;
        array [EFFECTIVE_OFFSET]                 = HEADER_EFFECTIVE;
        array [COMPRESSION_OFFSET]               = HEADER_COMPRESSION;
        array [ENCRYPTION_OFFSET]                = HEADER_ENCRYPT;
        array [BLI_OFFSET]                       = HEADER_BLOCK_INC;
        array [MULTIPLE_STREAMS_OFFSET]          = HEADER_CONCURRENT_DS;
        array [FOLLOW_NFS_OFFSET]                = HEADER_FOLLOW_NFS;
        array [CROSS_MT_PTS_OFFSET]              = HEADER_CROSS_MT_PTS;
        array [IFRFR_OFFSET]                     = HEADER_IFRFR;
        array [TIR_OFFSET]                       = HEADER_TIR;
        array [TIR_MOVE_DETECTION_OFFSET]        = HEADER_TIR_MOVE_DETECTION;
        array [BARE_METAL_RESTORE_OFFSET]        = HEADER_BARE_METAL_RESTORE;
        array [GRANULAR_RESTORE_OFFSET]          = HEADER_GRANULAR_RESTORE;
        array [IGNORE_CLIENT_DIRECT_OFFSET]      = HEADER_IGNORE_CLIENT_DIRECT;
        array [FROZEN_IMAGE_OFFSET]              = HEADER_FROZEN_IMAGE;
        array [KEYWORD_PHRASE_OFFSET]            = HEADER_KEYWORD_PHRASE;
        array [RETAIN_SNAPSHOTS_OFFSET]          = HEADER_RETAIN_SNAPSHOTS;
        array [ALTERNATE_CLIENT_OFFSET]          = HEADER_ALTERNATE_CLIENT;
        array [DATA_MOVER_OFFSET]                = HEADER_DATA_MOVER;
        array [VIRTUAL_MACHINE_OFFSET]           = HEADER_VIRTUAL_MACHINE;
        array [SNAPSHOT_METHOD_OFFSET]           = HEADER_SNAPSHOT_METHOD;
        array [EXCHANGE_DB_BACKUP_SRC_OFFSET]    = HEADER_EXCHANGE_DB_BACKUP_SRC;
        array [EXCHANGE_PREFERRED_SERVERS_OFFSET] = HEADER_EXCHANGE_PREFERRED_SERVERS;
        array [INDEXING_STATUS_OFFSET]     = HEADER_INDEXING_STATUS;
        array [ENABLE_OPTIMIZED_BACKUP_OFFSET]   = HEADER_OPTIMIZED_BACKUP;
        array [ENABLE_ACCELERATOR_OFFSET]        = HEADER_USE_ACCELERATOR ;
    }

    /**
     * Return the number of columns specified for the class attributes
     * @return number of columns defined for the class attributes
     */
    static int getColumnCount() {
        // The length is fixed at MAX_CLASS_ATTRIBUTES_COLUMNS when the array is created, so this
        // returns 35.
        return array.length;
    }
}
