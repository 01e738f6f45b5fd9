/*
 * Defines a one-column table layout that lists Oracle instance group names as strings, with a
 * localized header and the ID "instanceGroupName". A static initializer fills the lookup arrays
 * once. Each accessor converts the given offset with the inherited convertViewIndexToModel before
 * reading its array.
 */
package vrts.nbu.admin.policymgmt.common.table;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;

public class DefaultOracleInstanceGroupListColumnModel extends
		AbstractColumnModel implements LocalizedString {
	public static int NUMBER_OF_COLUMNS = 1;

	private static int[] modelToViewMap = new int[NUMBER_OF_COLUMNS];

	public static final int INSTANCE_GROUP_NAME_OFFSET = 0;

	private static String[] columnHeaders = null;

	private static Class[] columnClasses = null;

	private static String[] columnHeaderIDs = null;

	static {
		// With a single column, model and view positions coincide, so offset 0 maps to 0.
		modelToViewMap[INSTANCE_GROUP_NAME_OFFSET] = 0;

		// All three arrays have length NUMBER_OF_COLUMNS, so any offset other than 0 falls outside
		// them.
		columnHeaders = new String[NUMBER_OF_COLUMNS];
		columnHeaders[0] = HEADER_INSTANCE_GROUP_NAME;

		columnClasses = new Class[NUMBER_OF_COLUMNS];
		columnClasses[0] = String.class;

		columnHeaderIDs = new String[NUMBER_OF_COLUMNS];
		columnHeaderIDs[0] = "instanceGroupName";

	}

	public int[] getModelToViewMapper() {
		return modelToViewMap;
	}

	public int getNumberOfColumns() {
		return NUMBER_OF_COLUMNS;
	}

	public String getColumnHeader(int offset) {
		return columnHeaders[convertViewIndexToModel(offset)];
	}

	public String getColumnHeaderID(int offset) {
		return columnHeaderIDs[convertViewIndexToModel(offset)];
	}

	public String getModelID() {
		return "InstanceGroupFiles";
	}

	/**
	 * Gets the Object class of a column as specified by the view offset.
	 */
	public Class getColumnClass(int offset) {
		return columnClasses[convertViewIndexToModel(offset)];
	}
}
