/*
 * Table model for Oracle data file rows with four columns: name, size, tablespace and status.
 * Column classes are set once in a static block, while column IDs and localized headers are filled
 * per instance into the inherited columnIDs and columnHeaders arrays. getValueAt casts each row of
 * the inherited data_ array to OracleDatafileSelectableTableObject and reads the cell from its
 * OracleDatafilesInfo.
 */
package vrts.nbu.admin.policymgmt.common;

import vrts.nbu.LocalizedConstants;

public class OracleDatafileSelectableTableModel extends SelectableTableBaseModel
{

	/**
	 * columnClasses is sized from this value when the class loads, and the four offsets below
	 * assume exactly four columns.
	 */
	public static int NUMBER_OF_COLUMNS = 4;
	public static final int DATAFILE_NAME_OFFSET = 0;
	public static final int DATAFILE_SIZE_OFFSET = 1;
	public static final int DATAFILE_TABLESPACE_OFFSET = 2;
	public static final int DATAFILE_STATUS_OFFSET = 3;
	private static Class[] columnClasses = new Class[NUMBER_OF_COLUMNS];	
	
	static
	{
		// The name column's class is the row object itself, not String, and getValueAt returns the
		// whole object for that column to match.
		columnClasses[DATAFILE_NAME_OFFSET] = OracleDatafileSelectableTableObject.class;
		columnClasses[DATAFILE_SIZE_OFFSET] = Long.class;
		columnClasses[DATAFILE_TABLESPACE_OFFSET] = String.class;
		columnClasses[DATAFILE_STATUS_OFFSET] = String.class;
	}
	
	public OracleDatafileSelectableTableModel()
	{
		columnIDs = new String[NUMBER_OF_COLUMNS];
        columnIDs[DATAFILE_NAME_OFFSET] = "datafileName";
        columnIDs[DATAFILE_SIZE_OFFSET] = "datafileSize";
        columnIDs[DATAFILE_TABLESPACE_OFFSET] = "datafileTablespace";
        columnIDs[DATAFILE_STATUS_OFFSET] = "datafileStatus";
		columnHeaders = new String[NUMBER_OF_COLUMNS];
		columnHeaders[DATAFILE_NAME_OFFSET] = LocalizedConstants.LB_Name;
		columnHeaders[DATAFILE_SIZE_OFFSET] = LocalizedConstants.CH_Size;
		columnHeaders[DATAFILE_TABLESPACE_OFFSET] = LocalizedConstants.CH_Tablespace;
		columnHeaders[DATAFILE_STATUS_OFFSET] = LocalizedConstants.CH_Status;	
	
	}
	
	/**
	 * col must be 0..3 here and in the two lookups below, or the array access throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Class getColumnClass(int col)
	{
		return columnClasses[col];
	}
	
	public String getColumnIdentifier(int col)
	{
        return columnIDs[col];
	}	
	
	public String getColumnName(int col)
	{
		return columnHeaders[col];
	}	
	
	/**
     	 Implementation of method in TableModel used to access table data as an Object array.
     	 @param rowIndex the row of data array.
     	 @param columnIndex the column of data array.
     	 @return data for this cell in the data array.
    	 */
    	public Object getValueAt(int rowIndex, int columnIndex)
    	{
		// Every row in data_ must be an OracleDatafileSelectableTableObject, or this cast throws
		// ClassCastException.
		OracleDatafileSelectableTableObject tableObject = (OracleDatafileSelectableTableObject)data_[rowIndex];
		
		switch(columnIndex){
			case DATAFILE_NAME_OFFSET:
        			return tableObject;
			case DATAFILE_SIZE_OFFSET:
        			return tableObject.getInfo_().getDfSize();
			case DATAFILE_TABLESPACE_OFFSET:
        			return tableObject.getInfo_().getDfTableSpace();
			case DATAFILE_STATUS_OFFSET:
        			return tableObject.getInfo_().getDfStatus();
			default:
        			// Columns beyond the four offsets yield an empty string rather than an
        			// exception.
        			return "";
		}
	}
	
    	/**
    	 * Returns a string that uniquely identifies this table model.
    	 */
	public String getModelIdentifier()
	{
		return "OracleDatafileSelectableTableModel";
	}
	
	public int getColumnCount()
	{
		return NUMBER_OF_COLUMNS;	
	}
}
