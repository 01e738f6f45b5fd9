package vrts.nbu.admin.policymgmt.common.table;

import java.util.Date;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.table.AbstractColumnModel;

/**
 * Defines the seven-column layout of an Oracle instance table: name, state, host, OS type, Oracle
 * home, instance group and registration. A static initializer fills parallel arrays of localized
 * headers, column classes and literal header IDs, all indexed 0 to 6 in the same order as the
 * offset constants. The accessors convert the passed offset through the inherited
 * convertViewIndexToModel before reading those arrays.
 */
public class DefaultOracleInstanceListColumnModel extends AbstractColumnModel
		implements LocalizedString {
	/**
	 * This count also sizes every lookup array, so adding a column means raising it and filling
	 * one more slot in each array.
	 */
	public static int NUMBER_OF_COLUMNS = 7;

	private static int[] modelToViewMap = new int[NUMBER_OF_COLUMNS];

	public static final int INSTANCE_NAME_OFFSET = 0;

	public static final int STATE_OFFSET = 1;

	public static final int HOST_OFFSET = 2;

	public static final int OS_TYPE_OFFSET = 3;

	public static final int ORACLE_HOME_OFFSET = 4;

	public static final int INSTANCE_GROUP_OFFSET = 5;

	public static final int REGISTERED_OFFSET = 6;

	private static String[] columnHeaders = null;

	private static Class[] columnClasses = null;

	private static String[] columnHeaderIDs = null;

	static {
		// Model and view positions are identical here: each offset constant maps to its own index.
		modelToViewMap[INSTANCE_NAME_OFFSET] = 0;
		modelToViewMap[STATE_OFFSET] = 1;
		modelToViewMap[HOST_OFFSET] = 2;
		modelToViewMap[OS_TYPE_OFFSET] = 3;
		modelToViewMap[ORACLE_HOME_OFFSET] = 4;
		modelToViewMap[INSTANCE_GROUP_OFFSET] = 5;
		modelToViewMap[REGISTERED_OFFSET] = 6;

		columnHeaders = new String[NUMBER_OF_COLUMNS];
		columnHeaders[0] = HEADER_INSTANCE_NAME;
		columnHeaders[1] = HEADER_INSTANCE_STATE;
		columnHeaders[2] = HEADER_INSTANCE_HOST;
		columnHeaders[3] = HEADER_INSTANCE_OS_TYPE;
		columnHeaders[4] = HEADER_ORACLE_HOME;
		columnHeaders[5] = HEADER_INSTANCE_GROUP;
		columnHeaders[6] = HEADER_REGISTERED;

		// Every column is typed String except the registration column at index 6, which is typed
		// Date.
		columnClasses = new Class[NUMBER_OF_COLUMNS];
		columnClasses[0] = String.class;
		columnClasses[1] = String.class;
		columnClasses[2] = String.class;
		columnClasses[3] = String.class;
		columnClasses[4] = String.class;
		columnClasses[5] = String.class;
		columnClasses[6] = Date.class;

		// These IDs are fixed literals, separate from the localized header text returned by
		// getColumnHeader.
		columnHeaderIDs = new String[NUMBER_OF_COLUMNS];
		columnHeaderIDs[0] = "instanceName";
		columnHeaderIDs[1] = "state";
		columnHeaderIDs[2] = "host";
		columnHeaderIDs[3] = "osType";
		columnHeaderIDs[4] = "ORAHome";
		columnHeaderIDs[5] = "instanceGroup";
		columnHeaderIDs[6] = "registered";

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
		return "InstanceFiles";
	}

	/**
	 * Gets the Object class of a column as specified by the view offset.
	 */
	public Class getColumnClass(int offset) {
		return columnClasses[convertViewIndexToModel(offset)];
	}
}
