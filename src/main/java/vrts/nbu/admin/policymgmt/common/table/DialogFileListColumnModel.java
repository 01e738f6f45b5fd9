package vrts.nbu.admin.policymgmt.common.table;

/**
 * Reduces the file-list layout to its single path column for a dialog, mapping the class column to
 * view -1 so it has no view position. Only view 0 is valid for convertViewIndexToModel. The
 * inherited header and class accessors call this override and so resolve view 0 to model 0.
 */
public class DialogFileListColumnModel extends DefaultFileListColumnModel {

	private static int NUMBER_OF_COLUMNS = MAX_FILE_LIST_COLUMNS - 1;

	private static int[] modelToViewMap = new int[MAX_FILE_LIST_COLUMNS];

	private static int[] viewToModelMap = new int[NUMBER_OF_COLUMNS];
	
	static final int ABS_PATH_VIEW_OFFSET = 0;

	static final int CLASS_VIEW_OFFSET = -1;

	static {
		modelToViewMap[ABS_PATH_OFFSET] = ABS_PATH_VIEW_OFFSET;
		modelToViewMap[CLASS_OFFSET] = CLASS_VIEW_OFFSET;

		viewToModelMap[ABS_PATH_VIEW_OFFSET] = ABS_PATH_OFFSET;
	}

	public int[] getModelToViewMapper() {
		return modelToViewMap;
	}

	public int convertViewIndexToModel(int viewIndex) {
		return viewToModelMap[viewIndex];
	}

	public int getNumberOfColumns() {
		return NUMBER_OF_COLUMNS;
	}

	public String getModelID() {
		return null;
	}
}
