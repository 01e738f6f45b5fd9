/*
 * Table model for Oracle instance rows with seven columns, whose classes, identifiers and
 * localized headers are held in arrays indexed by the offset constants. getValueAt unwraps each
 * row's OracleInstanceSelectableTableObject into per-column values. It returns the row object
 * itself for the name column and a Date for the registration time. It returns an empty string for
 * any row type or column it does not recognise.
 */
package vrts.nbu.admin.policymgmt.common;

import java.util.Date;

import vrts.common.utilities.SelectableTableObject;
import vrts.nbu.LocalizedConstants;

public class OracleInstanceSelectableTableModel extends SelectableTableBaseModel {

    // Number of columns in the table
    //
    public static int NUMBER_OF_COLUMNS   = 7;
    
    // Columns offsets in the model
    //
    public static final int INSTANCE_NAME_OFFSET = 0;
    public static final int STATE_OFFSET = 1;
    public static final int HOST_OFFSET = 2;
    public static final int OS_TYPE_OFFSET = 3;
    public static final int ORACLE_HOME_OFFSET = 4;
    public static final int INSTANCE_GROUP_OFFSET = 5;
    public static final int REGISTERED_OFFSET = 6;
    
    //Classes for columns
    private static Class[] columnClasses;

	static {
		// Sized from NUMBER_OF_COLUMNS when the class loads, so each offset from 0 to 6 must stay
		// below that count. JTable picks default renderers by these classes, so the registered
		// column is rendered as a Date.
		columnClasses = new Class[NUMBER_OF_COLUMNS];
		columnClasses[INSTANCE_NAME_OFFSET] = OracleInstanceSelectableTableObject.class;
		columnClasses[STATE_OFFSET] = String.class;
		columnClasses[HOST_OFFSET] = String.class;
		columnClasses[OS_TYPE_OFFSET] = String.class;
		columnClasses[ORACLE_HOME_OFFSET] = String.class;
		columnClasses[INSTANCE_GROUP_OFFSET] = String.class;
		columnClasses[REGISTERED_OFFSET] = Date.class;
	}

	public OracleInstanceSelectableTableModel() {
		super();

		// columnIDs and columnHeaders are base-class fields filled per instance at the same
		// offsets as columnClasses.
		columnIDs = new String[NUMBER_OF_COLUMNS];

		columnIDs[INSTANCE_NAME_OFFSET] = "instanceName";
		columnIDs[STATE_OFFSET] = "state";
		columnIDs[HOST_OFFSET] = "host";
		columnIDs[OS_TYPE_OFFSET] = "osType";
		columnIDs[ORACLE_HOME_OFFSET] = "ORAHome";
		columnIDs[INSTANCE_GROUP_OFFSET] = "instanceGroup";
		columnIDs[REGISTERED_OFFSET] = "registered";
		
		columnHeaders = new String[NUMBER_OF_COLUMNS];
		columnHeaders[INSTANCE_NAME_OFFSET] = LocalizedConstants.CH_Instance_Name;
		columnHeaders[STATE_OFFSET] = LocalizedConstants.CH_Instance_State;
		columnHeaders[HOST_OFFSET] = LocalizedConstants.CH_Instance_Host;
		columnHeaders[OS_TYPE_OFFSET] = LocalizedConstants.CH_Instance_OS_Type;
		columnHeaders[ORACLE_HOME_OFFSET] = LocalizedConstants.CH_Oracle_Home;
		columnHeaders[INSTANCE_GROUP_OFFSET] = LocalizedConstants.CH_Instance_Group;
		columnHeaders[REGISTERED_OFFSET] = vrts.nbu.admin.policymgmt.util.LocalizedString.HEADER_REGISTERED;
	}
	
	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return columnClasses[columnIndex];
	}

	@Override
	public String getColumnIdentifier(int columnIndex) {
		return columnIDs[columnIndex];
	}

	@Override
	public String getColumnName(int columnIndex) {
		return columnHeaders[columnIndex];
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		// rowIndex indexes data_ directly, so it must be a model index within the data array.
		SelectableTableObject tableObject = data_[rowIndex];
		

		if (tableObject instanceof OracleInstanceSelectableTableObject) {

			OracleInstanceSelectableTableObject instanceObject = (OracleInstanceSelectableTableObject) tableObject;

			switch (columnIndex) {

			case INSTANCE_NAME_OFFSET:
				// The name cell is the row object itself, matching its declared column class; its
				// toString gives the instance name.
				return instanceObject;
			case STATE_OFFSET:
				return instanceObject.getInfo_().getStateValue();
			case HOST_OFFSET:
				return instanceObject.getInfo_().getHost();
			case OS_TYPE_OFFSET:
				return instanceObject.getInfo_().getOSTypeValue();
			case ORACLE_HOME_OFFSET:
				return instanceObject.getInfo_().getOracleHome();
			case INSTANCE_GROUP_OFFSET:
				return instanceObject.getInfo_().getInstanceGroup();
			case REGISTERED_OFFSET:
				// The stored registration value is passed to Date(long), which reads it as
				// milliseconds since the Unix epoch, so a stored 0 shows as the epoch itself.
				return new Date(instanceObject.getInfo_().getRegistered());		
			// Unknown column indexes give an empty string rather than null, as do rows of other
			// types below.
			default:
				return "";
			}

		} else {
			return "";
		}
	}
	
	@Override
	public String getModelIdentifier() {
		
		return "OracleInstanceSelectableTableModel";
	}

	@Override
	public int getColumnCount(){
		// Reports the same count the column arrays were sized from.
		return NUMBER_OF_COLUMNS;
	}
}
