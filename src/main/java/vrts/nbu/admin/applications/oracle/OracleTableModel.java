/*
 * Shows an array of UIObject items as a one-column table headed by the localized CH_Oracle title.
 * setData replaces the array and refreshes all views. Each cell, row key, row object and icon is
 * then read from that same array by row index.
 */
package vrts.nbu.admin.applications.oracle;

import javax.swing.Icon;

import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.applications.LocalizedConstants;

/*************************************************************************
 * 
 * FUNCTION : The class OracleTableModel class is the model for table of Oracle
 * objects
 * 
 *************************************************************************/
public class OracleTableModel extends BaseInfoTableModel implements
		LocalizedConstants, VMultiViewModel {

	private static final int COL_OBJECT_TYPE = 0;

	private static int NUM_COLUMNS = 1;
	private static String[] columnIDs;
	static {
		columnIDs = new String[NUM_COLUMNS];
		columnIDs[COL_OBJECT_TYPE] = "CH_Oracle";		

	}

	private static String[] columnHeaders;
	static {
		columnHeaders = new String[NUM_COLUMNS];
		columnHeaders[COL_OBJECT_TYPE] = CH_Oracle;
		

	}
	
	/**
	 * Null until setData runs; getRowCount reports zero while it is null.
	 */
	private UIObject[] objects_;


	
	public Object getRowKey(int i) {
		// The object itself serves as the row key.
		return objects_[i]; 
	}

	public Object getRowObject(int i) {
		return objects_[i];
	}

	public String getModelIdentifier() {
		return this.getClass().getName();
	}

	public String getColumnIdentifier(int column) {
		return columnIDs[column];
	}

	
	public int getRowCount() {
		if (objects_ == null)
			return 0;
		return objects_.length;
	}

	
	public int getColumnCount() {
		return columnHeaders.length;
	}

	
	public Object getValueAt(int row, int col) {

		switch (col) {
			case COL_OBJECT_TYPE:
				// The display name is wrapped by the inherited getCollatableString before it is
				// returned.
				return getCollatableString( objects_[row].getDisplayName() );
			default:
				return null;
		}
	}

	
	public String getColumnName(int col) {
		return columnHeaders[col];
	}
	
	public void setData(UIObject[] uiObjects) {
		objects_ = uiObjects;
        fireTableDataChanged();
    }
	
	public Icon getSmallIcon(int row) {
        return objects_[row].getIcon();
    }
	
	public Icon getLargeIcon(int row) {
        // Large and small icons are the same, both taken from the object's getIcon.
        return getSmallIcon(row);
    }


}
