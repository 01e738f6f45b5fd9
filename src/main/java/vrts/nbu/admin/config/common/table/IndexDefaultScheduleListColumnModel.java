/*
 * Describes a one-column table layout for a schedule list, whose single column holds schedule
 * names as strings. Header text, header ID and column class are found by mapping the view index to
 * a model index through viewToModelMap, then reading a static array at that model index. With one
 * column, both maps send 0 to 0.
 */
package vrts.nbu.admin.config.common.table;

import vrts.nbu.admin.config.LocalizedConstants;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;

public class IndexDefaultScheduleListColumnModel extends AbstractColumnModel
	implements IndexScheduleListModelConstants, LocalizedConstants {

    public int[] getModelToViewMapper() {
	return modelToViewMap;
    }

    public int convertViewIndexToModel(int i) {
	return viewToModelMap[i];
    }

    public int getNumberOfColumns() {
	return NUMBER_OF_COLUMNS;
    }

    public String getColumnHeader(int i) {
	return columnHeaders[convertViewIndexToModel(i)];
    }

    public String getColumnHeaderID(int i) {
	return columnHeaderIDs[convertViewIndexToModel(i)];
    }

    public String getModelID() {
	return "BPMSchedules";
    }

    public Class getColumnClass(int i) {
	return columnClasses[convertViewIndexToModel(i)];
    }

    /**
     * This is declared above the arrays because it is not a compile-time constant. The arrays
     * sized by it must be created after it already holds 1.
     */
    private static int NUMBER_OF_COLUMNS = MAX_SCHEDULE_LIST_COLUMNS;

    static final int SCHEDULE_NAME_VIEW_OFFSET = SCHEDULE_NAME_OFFSET;

    private static int[] modelToViewMap = new int[MAX_SCHEDULE_LIST_COLUMNS];

    private static int[] viewToModelMap = new int[NUMBER_OF_COLUMNS];

    static {
	modelToViewMap[SCHEDULE_NAME_OFFSET] = SCHEDULE_NAME_VIEW_OFFSET;

	viewToModelMap[SCHEDULE_NAME_VIEW_OFFSET] = SCHEDULE_NAME_OFFSET;
    };

    private static String[] columnHeaders = new String[NUMBER_OF_COLUMNS];

    private static String[] columnHeaderIDs = new String[NUMBER_OF_COLUMNS];

    private static Class[] columnClasses = new Class[NUMBER_OF_COLUMNS];
    static {
	columnHeaders[SCHEDULE_NAME_OFFSET] = IndexScheduleListColumnHeaders.array[SCHEDULE_NAME_OFFSET];
    };

    static {
	columnHeaderIDs[SCHEDULE_NAME_OFFSET] = CH_Schedule_Names;
    };

    static {
	columnClasses[SCHEDULE_NAME_OFFSET] = String.class;
    }

}
