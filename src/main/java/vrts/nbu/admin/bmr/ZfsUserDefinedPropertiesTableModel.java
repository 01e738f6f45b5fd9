/*
 * Table model over a caller-owned vector of ZfsUserDefinedProperty: column 0 shows each name,
 * column 1 its value. The name column is never editable, and the value column only while data is
 * loaded and the read-only flag is off. Model and column identifiers plus a row key built from the
 * property name back the VTable interfaces.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;

public class ZfsUserDefinedPropertiesTableModel extends AbstractTableModel implements LocalizedConstants, VTableModel, VTableEnhancedModel {

	private static final int COL_PROPERTY_NAME = 0;
	private static final int COL_PROPERTY_VALUE = 1;
	private static final String MODEL_IDENTIFIER = "ZfsUserDefinedProperties";
	private static final String COLUMN_IDENTIFIERS[] = {
		   "PropertyName", "PropertyValue"
	};

	private static final String COLUMN_NAMES[] = {
		   CH_ZFS_USERDEFINED_PROPERTY_NAME, CH_ZFS_USERDEFINED_PROPERTY_VALUE };

	/**
	 * Holds the caller's vector by reference, so value edits land on the caller's property
	 * objects.
	 */
	Vector properties = null;
	private boolean readOnly = false;

	public void setData(Vector properties){
		this.properties = properties;
		fireTableDataChanged();
	}
	public Vector getData(){
		return properties;
	}

	public int getColumnCount() {
		return COLUMN_NAMES.length;
	}

	public int getRowCount() {
		// With no data loaded the table shows zero rows instead of failing.
		if (properties == null){
			return 0;
		}
		return properties.size();
	}

	/**
	 * Each row must be a ZfsUserDefinedProperty, or the cast throws; an unknown column index gives
	 * null.
	 */
	public Object getValueAt(int row, int col){

		switch (col) {

			case COL_PROPERTY_NAME: {
				return ((ZfsUserDefinedProperty)properties.get(row)).getName();
			}

			case COL_PROPERTY_VALUE: {
				return ((ZfsUserDefinedProperty)properties.get(row)).getValue();
			}

			default:
				break;
		}

		return null;
	}

	public void setValueAt(Object o, int row, int col) {
		// Only non-null values for the value column are stored, as text via toString; the
		// cell-updated event fires in every case.
		if( col == COL_PROPERTY_VALUE && o != null){
			((ZfsUserDefinedProperty)properties.get(row)).setValue(o.toString());
		}

		// NOTIFY upwards !
		fireTableCellUpdated(row, col);
	}

    public String getColumnIdentifier(int col) {
	return COLUMN_IDENTIFIERS[col];
	  }

    public String getModelIdentifier() {
	return MODEL_IDENTIFIER;
	  }

    /**
     * Rows are keyed by property name, so two properties sharing a name share a key.
     */
    public Object getRowKey(int row) {
	return getValueAt(row, COL_PROPERTY_NAME);
	  }
	  
	  @Override
	    public Object getRowObject(int row) {
		  // Returns null when no data is loaded or the row is at or past the end.
		  if(properties != null && properties.size() > row){
			  return properties.get(row);
		  }
		  return null;
	  }

	@Override
    public String getColumnName(int columnIndex) {
		return COLUMN_NAMES[columnIndex];
	}

	/** Returns true if the cell at (rowIndex,colIndex) is editable
	 */
	@Override
    public boolean isCellEditable(int rowIndex, int colIndex) {
		// Editable only for the value column, with data present and read-only off.
		if( colIndex == ZfsUserDefinedPropertiesTableModel.COL_PROPERTY_VALUE && properties != null && !readOnly){
			return true;
		}
		return false;
	}
    public boolean isReadOnly() {
        return readOnly;
    }
    /**
     * Changing the flag fires no table event; it takes effect on the next edit check or repaint.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

}
