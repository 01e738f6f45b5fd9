/*
 * Describes the 35 columns of the class attributes table for AbstractColumnModel: for each view
 * column it gives a localized header, a fixed ID string, a value class and, for the checkpoint
 * interval column, its own renderer. Everything is built once in static initializers, which Java
 * runs in textual order, so the two index maps are filled before the block that reads
 * ClassAttributesColumnHeaders.array. The view offsets declared here equal the model offsets,
 * which makes both maps identity mappings. Callers pass view column indexes, and the getters index
 * the view-ordered arrays directly.
 */
package vrts.nbu.admin.policymgmt.common.table;

import javax.swing.table.TableCellRenderer;

import vrts.common.swing.JVTable;
import vrts.common.swing.table.DefaultVTableNumberRenderer;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;

/**
 * Declares no instance fields: every getter reads static arrays, so all instances give the same
 * answers.
 */
public class DefaultClassAttributesColumnModel 
extends AbstractColumnModel
implements ClassAttributesModelConstants {

    /** number of columns in the model */
    static int NUMBER_OF_COLUMNS = MAX_CLASS_ATTRIBUTES_COLUMNS;

    // view to model mapper and model to view mapper
    private static int[] modelToViewMap = new int[MAX_CLASS_ATTRIBUTES_COLUMNS];
    /**
     * Both maps have 35 slots. modelToViewMap is sized from MAX_CLASS_ATTRIBUTES_COLUMNS and this
     * one from NUMBER_OF_COLUMNS, which already holds 35 here because static fields initialize in
     * textual order.
     */
    private static int[] viewToModelMap = new int[NUMBER_OF_COLUMNS];

    // column names, ids for the defined columns
    private static String[] columnHeaders;
    /**
     * IDs are plain string literals rather than localized text, so they stay the same in every
     * locale; getColumnHeaderID returns them by view index.
     */
    private static String[] columnHeaderIDs;
    /**
     * Value class per view column, returned by getColumnClass.
     */
    private static Class[] columnClasses;

    /**
     * Each view offset equals the model offset of the same column. To reorder the view, change
     * these values, but keep them unique and within 0 to 34. A repeated value would let one column
     * overwrite another's slot in every view-indexed array and leave a slot null (or 0 in the
     * maps).
     */
    static final int NAME_VIEW_OFFSET = 0;
    static final int CLASS_TYPE_VIEW_OFFSET = 1;
    static final int STORAGE_UNIT_VIEW_OFFSET = 3;
    static final int VOLUME_POOL_VIEW_OFFSET = 4;
    static final int CHECKPOINT_INTERVAL_VIEW_OFFSET = 6;
    static final int MAX_JOBS_VIEW_OFFSET = 7;
    static final int PRIORITY_VIEW_OFFSET = 8;
    static final int ACTIVE_VIEW_OFFSET = 9;
    static final int EFFECTIVE_VIEW_OFFSET = 10;
    static final int COMPRESSION_VIEW_OFFSET = 11;
    static final int ENCRYPTION_VIEW_OFFSET = 12;
    static final int BLI_VIEW_OFFSET = 13;
    static final int MULTIPLE_STREAMS_VIEW_OFFSET = 14;
    static final int FOLLOW_NFS_VIEW_OFFSET = 15;
    static final int CROSS_MT_PTS_VIEW_OFFSET = 16;
    static final int IFRFR_VIEW_OFFSET = 17;
    static final int TIR_VIEW_OFFSET = 18;
    static final int TIR_MOVE_DETECTION_VIEW_OFFSET = 19;
    static final int BARE_METAL_RESTORE_VIEW_OFFSET = 20;
    static final int IGNORE_CLIENT_DIRECT_VIEW_OFFSET = 21;
    static final int GRANULAR_RESTORE_VIEW_OFFSET   = 22;
    /**
     * Declared among offsets 21 to 23, but its value, 33, is what places the accelerator column.
     */
    static final int ENABLE_ACCELERATOR_VIEW_OFFSET   = 33;
    static final int FROZEN_IMAGE_VIEW_OFFSET   = 23;
    static final int KEYWORD_PHRASE_VIEW_OFFSET   = 29;
    static final int RETAIN_SNAPSHOTS_VIEW_OFFSET   = 24;
    static final int ALTERNATE_CLIENT_VIEW_OFFSET = 25;
    static final int DATA_MOVER_VIEW_OFFSET = 26;
    static final int VIRTUAL_MACHINE_VIEW_OFFSET = 27;
    static final int SNAPSHOT_METHOD_VIEW_OFFSET = 28;
    static final int SHAREGROUP_VIEW_OFFSET = 5;
    /**
     * Data classification sits at view 2 although it is declared near the end; only the value
     * counts.
     */
    static final int DATACLASSIFICATION_VIEW_OFFSET = 2;
    static final int EXCHANGE_BACKUP_SRC_VIEW_OFFSET = 30;
    static final int EXCHANGE_PREFERRED_SERVERS_VIEW_OFFSET   = 31 ;
    static final int INDEXING_STATUS_VIEW_OFFSET   = 32 ;
    static final int ENABLE_OPTIMIZED_BACKUP_VIEW_OFFSET = 34;
    
    // each model offset maps onto the view offset of the same column
    static
    {
        // Each statement sets the view slot for one model offset. With the values above, every
        // entry ends up equal to its own index; for example, model 29 (keyword phrase) maps to
        // view 29.
        modelToViewMap[NAME_OFFSET] = NAME_VIEW_OFFSET;
        modelToViewMap[CLASS_TYPE_OFFSET] = CLASS_TYPE_VIEW_OFFSET;
        modelToViewMap[DATACLASS_OFFSET] = DATACLASSIFICATION_VIEW_OFFSET;
        modelToViewMap[STORAGE_UNIT_OFFSET] = STORAGE_UNIT_VIEW_OFFSET;
        modelToViewMap[VOLUME_POOL_OFFSET] = VOLUME_POOL_VIEW_OFFSET;
        modelToViewMap[SHAREGROUP_OFFSET] = SHAREGROUP_VIEW_OFFSET;
        modelToViewMap[CHECKPOINT_INTERVAL_OFFSET] = CHECKPOINT_INTERVAL_VIEW_OFFSET;
        modelToViewMap[MAX_JOBS_OFFSET] = MAX_JOBS_VIEW_OFFSET;
        modelToViewMap[PRIORITY_OFFSET] = PRIORITY_VIEW_OFFSET;
        modelToViewMap[ACTIVE_OFFSET] = ACTIVE_VIEW_OFFSET;
        modelToViewMap[EFFECTIVE_OFFSET] = EFFECTIVE_VIEW_OFFSET;
        modelToViewMap[COMPRESSION_OFFSET] = COMPRESSION_VIEW_OFFSET;
        modelToViewMap[ENCRYPTION_OFFSET] = ENCRYPTION_VIEW_OFFSET;
        modelToViewMap[BLI_OFFSET] = BLI_VIEW_OFFSET;
        modelToViewMap[MULTIPLE_STREAMS_OFFSET] = MULTIPLE_STREAMS_VIEW_OFFSET;
        modelToViewMap[FOLLOW_NFS_OFFSET] = FOLLOW_NFS_VIEW_OFFSET;
        modelToViewMap[CROSS_MT_PTS_OFFSET] = CROSS_MT_PTS_VIEW_OFFSET;
        modelToViewMap[IFRFR_OFFSET] = IFRFR_VIEW_OFFSET;
        modelToViewMap[TIR_OFFSET] = TIR_VIEW_OFFSET;
        modelToViewMap[TIR_MOVE_DETECTION_OFFSET] = TIR_MOVE_DETECTION_VIEW_OFFSET;
        modelToViewMap[BARE_METAL_RESTORE_OFFSET] = BARE_METAL_RESTORE_VIEW_OFFSET;
        modelToViewMap[IGNORE_CLIENT_DIRECT_OFFSET] = IGNORE_CLIENT_DIRECT_VIEW_OFFSET;
        modelToViewMap[GRANULAR_RESTORE_OFFSET] = GRANULAR_RESTORE_VIEW_OFFSET;
        modelToViewMap[ENABLE_ACCELERATOR_OFFSET] = ENABLE_ACCELERATOR_VIEW_OFFSET;
        modelToViewMap[FROZEN_IMAGE_OFFSET] = FROZEN_IMAGE_VIEW_OFFSET;
        modelToViewMap[KEYWORD_PHRASE_OFFSET] = KEYWORD_PHRASE_VIEW_OFFSET;
        modelToViewMap[RETAIN_SNAPSHOTS_OFFSET] = RETAIN_SNAPSHOTS_VIEW_OFFSET;
        modelToViewMap[ALTERNATE_CLIENT_OFFSET] = ALTERNATE_CLIENT_VIEW_OFFSET;
        modelToViewMap[DATA_MOVER_OFFSET] = DATA_MOVER_VIEW_OFFSET;
        modelToViewMap[VIRTUAL_MACHINE_OFFSET] = VIRTUAL_MACHINE_VIEW_OFFSET;
        modelToViewMap[SNAPSHOT_METHOD_OFFSET] = SNAPSHOT_METHOD_VIEW_OFFSET;
        modelToViewMap[EXCHANGE_DB_BACKUP_SRC_OFFSET] = EXCHANGE_BACKUP_SRC_VIEW_OFFSET;
        modelToViewMap[EXCHANGE_PREFERRED_SERVERS_OFFSET] = EXCHANGE_PREFERRED_SERVERS_VIEW_OFFSET;
        modelToViewMap[INDEXING_STATUS_OFFSET] = INDEXING_STATUS_VIEW_OFFSET;
        modelToViewMap[ENABLE_OPTIMIZED_BACKUP_OFFSET] = ENABLE_OPTIMIZED_BACKUP_VIEW_OFFSET;
    }

    static
    {
        // Inverse of the block above: each view offset maps back to its model offset. The two
        // blocks must stay inverses of each other. Because both sets of offsets cover 0 to 34 with
        // no repeats, every slot of each map is written exactly once.
        viewToModelMap[NAME_VIEW_OFFSET] = NAME_OFFSET;
        viewToModelMap[CLASS_TYPE_VIEW_OFFSET] = CLASS_TYPE_OFFSET;
        viewToModelMap[DATACLASSIFICATION_VIEW_OFFSET] = DATACLASS_OFFSET;
        viewToModelMap[STORAGE_UNIT_VIEW_OFFSET] = STORAGE_UNIT_OFFSET;
        viewToModelMap[VOLUME_POOL_VIEW_OFFSET] = VOLUME_POOL_OFFSET;
        viewToModelMap[SHAREGROUP_VIEW_OFFSET] = SHAREGROUP_OFFSET;
        viewToModelMap[CHECKPOINT_INTERVAL_VIEW_OFFSET] = CHECKPOINT_INTERVAL_OFFSET;
        viewToModelMap[MAX_JOBS_VIEW_OFFSET] = MAX_JOBS_OFFSET;
        viewToModelMap[PRIORITY_VIEW_OFFSET] = PRIORITY_OFFSET;
        viewToModelMap[ACTIVE_VIEW_OFFSET] = ACTIVE_OFFSET;
        viewToModelMap[EFFECTIVE_VIEW_OFFSET] = EFFECTIVE_OFFSET;
        viewToModelMap[COMPRESSION_VIEW_OFFSET] = COMPRESSION_OFFSET;
        viewToModelMap[ENCRYPTION_VIEW_OFFSET] = ENCRYPTION_OFFSET;
        viewToModelMap[BLI_VIEW_OFFSET] = BLI_OFFSET;
        viewToModelMap[MULTIPLE_STREAMS_VIEW_OFFSET] = MULTIPLE_STREAMS_OFFSET;
        viewToModelMap[FOLLOW_NFS_VIEW_OFFSET] = FOLLOW_NFS_OFFSET;
        viewToModelMap[CROSS_MT_PTS_VIEW_OFFSET] = CROSS_MT_PTS_OFFSET;
        viewToModelMap[IFRFR_VIEW_OFFSET] = IFRFR_OFFSET;
        viewToModelMap[TIR_VIEW_OFFSET] = TIR_OFFSET;
        viewToModelMap[TIR_MOVE_DETECTION_VIEW_OFFSET] = TIR_MOVE_DETECTION_OFFSET;
        viewToModelMap[BARE_METAL_RESTORE_VIEW_OFFSET] = BARE_METAL_RESTORE_OFFSET;
        viewToModelMap[IGNORE_CLIENT_DIRECT_VIEW_OFFSET] = IGNORE_CLIENT_DIRECT_OFFSET;
        viewToModelMap[GRANULAR_RESTORE_VIEW_OFFSET] = GRANULAR_RESTORE_OFFSET;
        viewToModelMap[ENABLE_ACCELERATOR_VIEW_OFFSET] = ENABLE_ACCELERATOR_OFFSET;
        viewToModelMap[FROZEN_IMAGE_VIEW_OFFSET] = FROZEN_IMAGE_OFFSET;
        viewToModelMap[KEYWORD_PHRASE_VIEW_OFFSET] = KEYWORD_PHRASE_OFFSET;
        viewToModelMap[RETAIN_SNAPSHOTS_VIEW_OFFSET] = RETAIN_SNAPSHOTS_OFFSET;
        viewToModelMap[ALTERNATE_CLIENT_VIEW_OFFSET] = ALTERNATE_CLIENT_OFFSET;
        viewToModelMap[DATA_MOVER_VIEW_OFFSET] = DATA_MOVER_OFFSET;
        viewToModelMap[VIRTUAL_MACHINE_VIEW_OFFSET] = VIRTUAL_MACHINE_OFFSET;
        viewToModelMap[SNAPSHOT_METHOD_VIEW_OFFSET] = SNAPSHOT_METHOD_OFFSET;
        viewToModelMap[EXCHANGE_BACKUP_SRC_VIEW_OFFSET] = EXCHANGE_DB_BACKUP_SRC_OFFSET;
        viewToModelMap[EXCHANGE_PREFERRED_SERVERS_VIEW_OFFSET] = EXCHANGE_PREFERRED_SERVERS_OFFSET;
        viewToModelMap[INDEXING_STATUS_VIEW_OFFSET] = INDEXING_STATUS_OFFSET;
        viewToModelMap[ENABLE_OPTIMIZED_BACKUP_VIEW_OFFSET] = ENABLE_OPTIMIZED_BACKUP_OFFSET;
    }
    
    /**
     * By default, there is a one to one mappping. Override this method
     * for those columnsModels that have a many to one or a one to many
     * relationship of the view to the model. 
     */
    public int[] getModelToViewMapper()
    {
        // Returns the shared static array itself, not a copy, so every instance and caller sees
        // the same 35 entries, and a write through the returned reference changes them for all.
        return modelToViewMap;
    }
    
    /**
     * By default, there is a one to one mappping. Override this method
     * for those columnsModels that have a many to one or a one to many
     * relationship of the view to the model. 
     * @param viewIndex is the column to map 
     * @return int
     */
    public int convertViewIndexToModel(int viewIndex)
    {
        // This is a plain lookup: view 22 gives model 22 (granular restore). A viewIndex below 0
        // or above 34 throws ArrayIndexOutOfBoundsException.
        return viewToModelMap[viewIndex];
    }
    
    /**
     * return the number of columns defined for the model in the view
     * @return number of columns in the view of the model
     */
    public int getNumberOfColumns()
    {
        // This is always 35, the same as ClassAttributesColumnHeaders.getColumnCount.
        return NUMBER_OF_COLUMNS;
    }

    /* 
     * get a displyable or translatable string for the given column
     * @param column is the column in the view to get the headerfor
     * @return String for the column header
     */ 
    public String getColumnHeader(int column){
        // No view-to-model conversion is needed, because columnHeaders was filled by view offset;
        // an index outside 0 to 34 throws.
        return columnHeaders[column];
    }

    /**
     * Get a non-displyable id for identifying the column within the model, if possible
     * @param column index
     * @return String which contains the column id for that model
     */
    public String getColumnHeaderID(int column){
        // Indexed by view column, like the headers; for example, view 6 returns
        // "checkpointInterval".
        return columnHeaderIDs[column];
    }
    
    /**
     * Get the unique for the model so it can be retrieved from a registry
     * in order to save and restore its state
     * @return id unique to the model
     */
    public String getModelID() {
        // The same constant for every instance, so all of them share one registry entry for saved
        // state.
        return "BPMPolicyAttributes";
    }
    
    public Class getColumnClass(int column) {
        // Looked up by view column: view 6 gives Integer.class, view 3 gives LazyTableValue.class,
        // and view 0 gives String.class.
        return columnClasses[column];
    }
    public TableCellRenderer getColumnCellRenderer(int column, JVTable table){
        // Only view column 6 (checkpoint interval) gets the special renderer, and each call
        // creates a new renderer instance.
        if(column == CHECKPOINT_INTERVAL_VIEW_OFFSET)
            return new CheckpointIntervalCellRenderer();
        // Every other column uses whatever renderer AbstractColumnModel picks.
        return super.getColumnCellRenderer(column, table);
    }
    
    static 
    {
        // include the actual headers
        columnHeaders = new String[NUMBER_OF_COLUMNS];
        // Each header slot is keyed by view offset, while its text is read by model offset. The
        // first read of ClassAttributesColumnHeaders.array initializes that class, which fills all
        // 35 headers before this block continues.
        columnHeaders[NAME_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[NAME_OFFSET];
        columnHeaders[CLASS_TYPE_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[CLASS_TYPE_OFFSET];
        columnHeaders[DATACLASSIFICATION_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[DATACLASS_OFFSET];
        columnHeaders[STORAGE_UNIT_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[STORAGE_UNIT_OFFSET];
        columnHeaders[VOLUME_POOL_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[VOLUME_POOL_OFFSET];
        columnHeaders[SHAREGROUP_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[SHAREGROUP_OFFSET];
        columnHeaders[CHECKPOINT_INTERVAL_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[CHECKPOINT_INTERVAL_OFFSET];
        columnHeaders[MAX_JOBS_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[MAX_JOBS_OFFSET];
        columnHeaders[PRIORITY_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[PRIORITY_OFFSET];
        columnHeaders[ACTIVE_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[ACTIVE_OFFSET];
        columnHeaders[EFFECTIVE_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[EFFECTIVE_OFFSET];
        columnHeaders[COMPRESSION_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[COMPRESSION_OFFSET];
        columnHeaders[ENCRYPTION_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[ENCRYPTION_OFFSET];
        columnHeaders[BLI_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[BLI_OFFSET];
        columnHeaders[MULTIPLE_STREAMS_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[MULTIPLE_STREAMS_OFFSET];
        columnHeaders[FOLLOW_NFS_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[FOLLOW_NFS_OFFSET];
        columnHeaders[CROSS_MT_PTS_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[CROSS_MT_PTS_OFFSET];
        columnHeaders[IFRFR_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[IFRFR_OFFSET];
        columnHeaders[TIR_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[TIR_OFFSET];
        columnHeaders[TIR_MOVE_DETECTION_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[TIR_MOVE_DETECTION_OFFSET];
        columnHeaders[BARE_METAL_RESTORE_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[BARE_METAL_RESTORE_OFFSET];
        columnHeaders[IGNORE_CLIENT_DIRECT_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[IGNORE_CLIENT_DIRECT_OFFSET];
        columnHeaders[GRANULAR_RESTORE_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[GRANULAR_RESTORE_OFFSET];
        columnHeaders[ENABLE_ACCELERATOR_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[ENABLE_ACCELERATOR_OFFSET];
        columnHeaders[FROZEN_IMAGE_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[FROZEN_IMAGE_OFFSET];
        columnHeaders[KEYWORD_PHRASE_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[KEYWORD_PHRASE_OFFSET];
        columnHeaders[RETAIN_SNAPSHOTS_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[RETAIN_SNAPSHOTS_OFFSET];
        columnHeaders[ALTERNATE_CLIENT_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[ALTERNATE_CLIENT_OFFSET];
        columnHeaders[DATA_MOVER_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[DATA_MOVER_OFFSET];
        columnHeaders[VIRTUAL_MACHINE_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[VIRTUAL_MACHINE_OFFSET];
        columnHeaders[SNAPSHOT_METHOD_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[SNAPSHOT_METHOD_OFFSET];
        columnHeaders[EXCHANGE_BACKUP_SRC_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[EXCHANGE_DB_BACKUP_SRC_OFFSET];
        columnHeaders[EXCHANGE_PREFERRED_SERVERS_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[EXCHANGE_PREFERRED_SERVERS_OFFSET];
        columnHeaders[INDEXING_STATUS_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[INDEXING_STATUS_OFFSET];
        columnHeaders[ENABLE_OPTIMIZED_BACKUP_VIEW_OFFSET] = ClassAttributesColumnHeaders.array[ENABLE_OPTIMIZED_BACKUP_OFFSET];
        
        // include the ids
        columnHeaderIDs = new String[NUMBER_OF_COLUMNS];
        // Written by view offset; each of the 35 view slots gets exactly one literal.
        columnHeaderIDs[NAME_VIEW_OFFSET] = "name";
        columnHeaderIDs[CLASS_TYPE_VIEW_OFFSET] = "type";
        columnHeaderIDs[DATACLASSIFICATION_VIEW_OFFSET] = "dataclass";
        columnHeaderIDs[STORAGE_UNIT_VIEW_OFFSET] = "stu";
        columnHeaderIDs[VOLUME_POOL_VIEW_OFFSET] = "vpool";
        columnHeaderIDs[SHAREGROUP_VIEW_OFFSET] = "sharegroup";
        columnHeaderIDs[CHECKPOINT_INTERVAL_VIEW_OFFSET] = "checkpointInterval";
        columnHeaderIDs[MAX_JOBS_VIEW_OFFSET] = "maxJobs";
        columnHeaderIDs[PRIORITY_VIEW_OFFSET] = "priority";
        columnHeaderIDs[ACTIVE_VIEW_OFFSET] = "active";
        columnHeaderIDs[EFFECTIVE_VIEW_OFFSET] = "effective";
        columnHeaderIDs[COMPRESSION_VIEW_OFFSET] = "compression";
        columnHeaderIDs[ENCRYPTION_VIEW_OFFSET] = "encryption";
        columnHeaderIDs[BLI_VIEW_OFFSET] = "bli";
        columnHeaderIDs[MULTIPLE_STREAMS_VIEW_OFFSET] = "multistream";
        columnHeaderIDs[FOLLOW_NFS_VIEW_OFFSET] = "nfs";
        columnHeaderIDs[CROSS_MT_PTS_VIEW_OFFSET] = "xmount";
        columnHeaderIDs[IFRFR_VIEW_OFFSET] = "ifrfr";
        columnHeaderIDs[TIR_VIEW_OFFSET] = "tir";
        columnHeaderIDs[TIR_MOVE_DETECTION_VIEW_OFFSET] = "tirMove";
        columnHeaderIDs[BARE_METAL_RESTORE_VIEW_OFFSET] = "bareMetalRestore";
        columnHeaderIDs[IGNORE_CLIENT_DIRECT_VIEW_OFFSET] = "ignoreClientDirect";
        columnHeaderIDs[GRANULAR_RESTORE_VIEW_OFFSET] = "GranularRestore";
        columnHeaderIDs[ENABLE_ACCELERATOR_VIEW_OFFSET] = "EnableAccelerator";
        columnHeaderIDs[FROZEN_IMAGE_VIEW_OFFSET] = "fi";
        columnHeaderIDs[KEYWORD_PHRASE_VIEW_OFFSET] = "keyword";
        columnHeaderIDs[RETAIN_SNAPSHOTS_VIEW_OFFSET] = "retainShpashots";
        columnHeaderIDs[ALTERNATE_CLIENT_VIEW_OFFSET] = "alternateClient";
        columnHeaderIDs[DATA_MOVER_VIEW_OFFSET] = "dataMover";
        columnHeaderIDs[VIRTUAL_MACHINE_VIEW_OFFSET] = "virtualmachine";         
        columnHeaderIDs[SNAPSHOT_METHOD_VIEW_OFFSET] = "snapshotMethod";        
        columnHeaderIDs[EXCHANGE_BACKUP_SRC_VIEW_OFFSET] = "exchangeDbBackupSource";
        columnHeaderIDs[EXCHANGE_PREFERRED_SERVERS_VIEW_OFFSET] = "exchangePreferredServers";
        columnHeaderIDs[INDEXING_STATUS_VIEW_OFFSET] = "indexingStatus";        
        columnHeaderIDs[ENABLE_OPTIMIZED_BACKUP_VIEW_OFFSET] = "EnableOptimizedBackup";

        // include the classes
        columnClasses = new Class[NUMBER_OF_COLUMNS];
        // Of the 35 columns, checkpoint interval and priority are Integer; storage unit, volume
        // pool, max jobs, effective and data mover are LazyTableValue; the remaining 28 are
        // String.
        columnClasses[NAME_VIEW_OFFSET] = String.class;
        columnClasses[CLASS_TYPE_VIEW_OFFSET] = String.class;
        columnClasses[DATACLASSIFICATION_VIEW_OFFSET] = String.class;
        columnClasses[STORAGE_UNIT_VIEW_OFFSET] = LazyTableValue.class;
        columnClasses[VOLUME_POOL_VIEW_OFFSET] = LazyTableValue.class;
        columnClasses[SHAREGROUP_VIEW_OFFSET] = String.class;
        columnClasses[CHECKPOINT_INTERVAL_VIEW_OFFSET] = Integer.class;
        columnClasses[MAX_JOBS_VIEW_OFFSET] = LazyTableValue.class;
        columnClasses[PRIORITY_VIEW_OFFSET] = Integer.class;
        columnClasses[ACTIVE_VIEW_OFFSET] = String.class;
        columnClasses[EFFECTIVE_VIEW_OFFSET] = LazyTableValue.class;
        columnClasses[COMPRESSION_VIEW_OFFSET] = String.class;
        columnClasses[ENCRYPTION_VIEW_OFFSET] = String.class;
        columnClasses[BLI_VIEW_OFFSET] = String.class;
        columnClasses[MULTIPLE_STREAMS_VIEW_OFFSET] = String.class;
        columnClasses[FOLLOW_NFS_VIEW_OFFSET] = String.class;
        columnClasses[CROSS_MT_PTS_VIEW_OFFSET] = String.class;
        columnClasses[IFRFR_VIEW_OFFSET] = String.class;
        columnClasses[TIR_VIEW_OFFSET] = String.class;
        columnClasses[TIR_MOVE_DETECTION_VIEW_OFFSET] = String.class;
        columnClasses[BARE_METAL_RESTORE_VIEW_OFFSET] = String.class;
        columnClasses[IGNORE_CLIENT_DIRECT_VIEW_OFFSET] = String.class;
        columnClasses[GRANULAR_RESTORE_VIEW_OFFSET] = String.class;
        columnClasses[ENABLE_ACCELERATOR_VIEW_OFFSET] = String.class;
        columnClasses[FROZEN_IMAGE_VIEW_OFFSET] = String.class;
        columnClasses[KEYWORD_PHRASE_VIEW_OFFSET] = String.class;
        columnClasses[RETAIN_SNAPSHOTS_VIEW_OFFSET] = String.class;
        columnClasses[ALTERNATE_CLIENT_VIEW_OFFSET] = String.class;
        columnClasses[DATA_MOVER_VIEW_OFFSET] = LazyTableValue.class;
        columnClasses[VIRTUAL_MACHINE_VIEW_OFFSET] = String.class;
        columnClasses[SNAPSHOT_METHOD_VIEW_OFFSET] = String.class;
        columnClasses[EXCHANGE_BACKUP_SRC_VIEW_OFFSET] = String.class;
        columnClasses[EXCHANGE_PREFERRED_SERVERS_VIEW_OFFSET] = String.class;
        columnClasses[INDEXING_STATUS_VIEW_OFFSET] = String.class;
        columnClasses[ENABLE_OPTIMIZED_BACKUP_VIEW_OFFSET] = String.class;
    }

    /**
     * A static nested class, so it needs no enclosing model instance. It is created only for the
     * checkpoint interval column.
     */
    static class CheckpointIntervalCellRenderer 
    extends DefaultVTableNumberRenderer {
        protected void setValue(
                                Object value
                                ) {
            // A null value shows LocalizedString.LABEL_DASHES instead of a number, so the cell
            // never passes null to the number formatting.
            if(value == null){
                super.setText(LocalizedString.LABEL_DASHES);
            } else {
                // Non-null values go to DefaultVTableNumberRenderer for its usual number display.
                super.setValue(value);
            }
        }
    }
}
