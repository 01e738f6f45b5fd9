/*
 * Keeps the parent's headers, header IDs and column classes, but takes index mapping and column
 * count from its own static maps, which hide the parent's. The inherited getColumnHeader reaches
 * these maps through the overridden convertViewIndexToModel.
 */
package vrts.nbu.admin.config.common.table;

public class IndexDialogScheduleListColumnModel extends
	IndexDefaultScheduleListColumnModel {

    public int[] getModelToViewMapper() {
	return modelToViewMap;
    }

    public int convertViewIndexToModel(int i) {
	return viewToModelMap[i];
    }

    public int getNumberOfColumns() {
	return NUMBER_OF_COLUMNS;
    }

    public String getModelID() {
	return null;
    }

    static int NUMBER_OF_COLUMNS = MAX_SCHEDULE_LIST_COLUMNS;

    static final int SCHEDULE_NAME = SCHEDULE_NAME_OFFSET;

    /**
     * Evaluates to -1, since the schedule-name view offset is 0.
     */
    static final int CLASS_VIEW_OFFSET = SCHEDULE_NAME_VIEW_OFFSET - 1;

    private static int[] modelToViewMap = new int[MAX_SCHEDULE_LIST_COLUMNS];

    private static int[] viewToModelMap = new int[NUMBER_OF_COLUMNS];

    static {
	modelToViewMap[SCHEDULE_NAME] = SCHEDULE_NAME_VIEW_OFFSET;

	viewToModelMap[SCHEDULE_NAME_VIEW_OFFSET] = SCHEDULE_NAME;
    };

}
