/*
 * Describes the two columns of a file-list table, the absolute path and the class column, as
 * static lookup tables that a static initializer fills once when the class loads. Each header,
 * header ID and column class accessor first turns its view position into a model position with
 * convertViewIndexToModel and then reads its array with the result. That call can be overridden,
 * so a subclass that supplies its own view-to-model table changes which entry these inherited
 * accessors return.
 */
package vrts.nbu.admin.policymgmt.common.table;

import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;

public class DefaultFileListColumnModel extends AbstractColumnModel implements
		FileListModelConstants {

	private static int NUMBER_OF_COLUMNS = MAX_FILE_LIST_COLUMNS;

	/**
	 * Indexed by model offset; here each model offset maps to the same view offset, 0 to 0 and 1
	 * to 1.
	 */
	private static int[] modelToViewMap = new int[MAX_FILE_LIST_COLUMNS];

	private static int[] viewToModelMap = new int[NUMBER_OF_COLUMNS];

	private static String[] columnHeaders = null;

	private static String[] columnHeaderIDs = null;

	private static Class[] columnClasses = null;

	static final int ABS_PATH_VIEW_OFFSET = 0;

	static final int CLASS_VIEW_OFFSET = 1;

	static {
		modelToViewMap[ABS_PATH_OFFSET] = ABS_PATH_VIEW_OFFSET;
		modelToViewMap[CLASS_OFFSET] = CLASS_VIEW_OFFSET;

		viewToModelMap[ABS_PATH_VIEW_OFFSET] = ABS_PATH_OFFSET;
		viewToModelMap[CLASS_VIEW_OFFSET] = CLASS_OFFSET;

		columnHeaders = new String[NUMBER_OF_COLUMNS];
		columnHeaders[ABS_PATH_VIEW_OFFSET] = FileListColumnHeaders.array[ABS_PATH_OFFSET];
		columnHeaders[CLASS_VIEW_OFFSET] = FileListColumnHeaders.array[CLASS_OFFSET];

		columnHeaderIDs = new String[NUMBER_OF_COLUMNS];

		columnHeaderIDs[ABS_PATH_VIEW_OFFSET] = "absolutePath";
		columnHeaderIDs[CLASS_VIEW_OFFSET] = "policy";

		columnClasses = new Class[NUMBER_OF_COLUMNS];
		columnClasses[ABS_PATH_VIEW_OFFSET] = String.class;
		columnClasses[CLASS_VIEW_OFFSET] = LazyTableValue.class;
	}

	public int[] getModelToViewMapper() {
		return modelToViewMap;
	}

	/**
	 * A view index outside 0 to 1 throws ArrayIndexOutOfBoundsException, because no range check is
	 * made.
	 */
	public int convertViewIndexToModel(int viewIndex) {
		return viewToModelMap[viewIndex];
	}

	public int getNumberOfColumns() {
		return NUMBER_OF_COLUMNS;
	}

	public String getColumnHeader(int viewOffset) {
		return columnHeaders[convertViewIndexToModel(viewOffset)];
	}

	public String getColumnHeaderID(int viewOffset) {
		return columnHeaderIDs[convertViewIndexToModel(viewOffset)];
	}

	public String getModelID() {
		return "BPMFiles";
	}

	/**
	 * Gets the Object class of a column as specified by the view offset.
	 */
	public Class getColumnClass(int modelIndex) {
		// The parameter is treated as a view offset despite its name: it is converted to a model
		// index before the array is read.
		return columnClasses[convertViewIndexToModel(modelIndex)];
	}
}
