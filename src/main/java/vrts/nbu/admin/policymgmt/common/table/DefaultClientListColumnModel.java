package vrts.nbu.admin.policymgmt.common.table;

import vrts.common.utilities.CollatableString;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;

/**
 * Column model for the client list table, with six columns. Its maps, headers, IDs and classes are
 * static and shared by all instances.
 */
public class DefaultClientListColumnModel 
extends AbstractColumnModel
implements ClientListModelConstants
{

    /** number of columns in the model */
    private static int NUMBER_OF_COLUMNS = MAX_CLIENT_LIST_COLUMNS;

    // view to model mapper and model to view mapper
    private static int[] modelToViewMap = new int[MAX_CLIENT_LIST_COLUMNS];
    /**
     * NUMBER_OF_COLUMNS is declared above, so it already holds 6 when this array is allocated.
     */
    private static int[] viewToModelMap = new int[NUMBER_OF_COLUMNS];

    // column names, ids for the defined columns
    private static String[] columnHeaders;
    private static String[] columnHeaderIDs;
    private static Class[] columnClasses;

    /**
     * Each view offset equals the model offset of the same column, so both maps are the identity.
     */
    private static final int NAME_VIEW_OFFSET = 0;
    private static final int HARDWARE_VIEW_OFFSET = 1;
    private static final int OS_VIEW_OFFSET = 2;
    private static final int CLASS_VIEW_OFFSET = 3;
    private static final int RESILIENCY_VIEW_OFFSET = 4;
    private static final int INDEXING_STATUS_VIEW_OFFSET = 5;
    
    // each model offset maps onto the view offset of the same column
    static
    {
        // A missed model offset would default to 0 and map to the name column.
        modelToViewMap[NAME_OFFSET] = NAME_VIEW_OFFSET;
        modelToViewMap[HARDWARE_OFFSET] = HARDWARE_VIEW_OFFSET;
        modelToViewMap[OS_OFFSET] = OS_VIEW_OFFSET;
        modelToViewMap[CLASS_OFFSET] = CLASS_VIEW_OFFSET;
        modelToViewMap[RESILIENCY_OFFSET] = RESILIENCY_VIEW_OFFSET;
        modelToViewMap[INDEXING_STATUS_OFFSET] = INDEXING_STATUS_VIEW_OFFSET;
    }

    static
    {
        // This is the inverse of the block above, and the two must change together.
        viewToModelMap[NAME_VIEW_OFFSET] = NAME_OFFSET;
        viewToModelMap[HARDWARE_VIEW_OFFSET] = HARDWARE_OFFSET;
        viewToModelMap[OS_VIEW_OFFSET] = OS_OFFSET;
        viewToModelMap[CLASS_VIEW_OFFSET] = CLASS_OFFSET;
        viewToModelMap[RESILIENCY_VIEW_OFFSET] = RESILIENCY_OFFSET;
        viewToModelMap[INDEXING_STATUS_VIEW_OFFSET] = INDEXING_STATUS_OFFSET;
    }
    
    /**
     * By default, there is a one to one mappping. Override this method
     * for those columnsModels that have a many to one or a one to many
     * relationship of the view to the model. 
     */
    public int[] getModelToViewMapper()
    {
        // Returns the shared static array itself, not a copy.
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
        // Valid view indexes are 0 to 5. Any other index throws ArrayIndexOutOfBoundsException.
        return viewToModelMap[viewIndex];
    }
    
    /**
     * Nothing to set up, since all state is built in the static blocks.
     */
    public DefaultClientListColumnModel() {
    }

    
    /**
     * return the number of columns defined for the model in the view
     * @return number of columns in the view of the model
     */
    public int getNumberOfColumns()
    {
        return NUMBER_OF_COLUMNS;
    }

    /* 
     * get a displyable or translatable string for the given column
     * @param column is the column in the view to get the headerfor
     * @return String for the column header
     */ 
    public String getColumnHeader(int column){
        // columnHeaders is filled by view offset but read here with the converted model index. The
        // two give the same entry only while the maps stay the identity. The same holds for
        // getColumnHeaderID and getColumnClass.
        return columnHeaders[convertViewIndexToModel(column)];
    }

    /**
     * Get a non-displyable id for identifying the column within the model, if possible
     * @param column index
     * @return String which contains the column id for that model
     */
    public String getColumnHeaderID(int column){
        return columnHeaderIDs[convertViewIndexToModel(column)];
    }
    
    /**
     * Get the unique for the model so it can be retrieved from a registry
     * in order to save and restore its state
     * @return id unique to the model
     */
    public String getModelID() {
        // Registry key for this model's saved state. State saved under a different key is not
        // found.
        return "BPMClients";
    }
    
    public Class getColumnClass(int column){
        return columnClasses[convertViewIndexToModel(column)];
    }
    
    static {

        // include the headers
        columnHeaders = new String[NUMBER_OF_COLUMNS];
        // Reading ClientListColumnHeaders.array initializes that class first, so its headers are
        // filled before they are copied. Each line reads by model offset and writes by view
        // offset.
        columnHeaders[NAME_VIEW_OFFSET] = ClientListColumnHeaders.array[NAME_OFFSET];
        columnHeaders[HARDWARE_VIEW_OFFSET] = ClientListColumnHeaders.array[HARDWARE_OFFSET];
        columnHeaders[OS_VIEW_OFFSET] = ClientListColumnHeaders.array[OS_OFFSET];
        columnHeaders[CLASS_VIEW_OFFSET] = ClientListColumnHeaders.array[CLASS_OFFSET];
        columnHeaders[RESILIENCY_VIEW_OFFSET] = ClientListColumnHeaders.array[RESILIENCY_OFFSET];
        columnHeaders[INDEXING_STATUS_VIEW_OFFSET] = ClientListColumnHeaders.array[INDEXING_STATUS_OFFSET];

        // include the ids
        columnHeaderIDs = new String[NUMBER_OF_COLUMNS];
        columnHeaderIDs[NAME_VIEW_OFFSET] = "name";
        columnHeaderIDs[HARDWARE_VIEW_OFFSET] = "hardware";
        columnHeaderIDs[OS_VIEW_OFFSET] = "os";
        columnHeaderIDs[CLASS_VIEW_OFFSET] = "policy";
        columnHeaderIDs[RESILIENCY_VIEW_OFFSET] = "resiliency";
        columnHeaderIDs[INDEXING_STATUS_VIEW_OFFSET] = "indexing";

        // include the classes
        columnClasses = new Class[NUMBER_OF_COLUMNS];
        columnClasses[NAME_VIEW_OFFSET] = String.class;
        columnClasses[HARDWARE_VIEW_OFFSET] = CollatableString.class;
        columnClasses[OS_VIEW_OFFSET] = CollatableString.class;
        columnClasses[CLASS_VIEW_OFFSET] = LazyTableValue.class;
        columnClasses[RESILIENCY_VIEW_OFFSET] = CollatableString.class;
        columnClasses[INDEXING_STATUS_VIEW_OFFSET] = CollatableString.class;
    }
}
