/*
 * Table model that shows an array of InventoryDGResultRowObject in three columns: attribute, old
 * value and new value. The array is replaced as a whole through setData or dropped through
 * removeAllRows, and each change fires a table event so an attached JTable redraws. A column's
 * position is also its ID, so getValueAt switches on the view index directly.
 */
package vrts.nbu.admin.devicemgmt.diskgroup;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;

public class InventoryDGResultTableModel extends BaseInfoTableModel implements vrts.nbu.admin.devicemgmt.LocalizedConstants{
	
	private static final int COL_ID_CH_ATTRIBUTE = 0;
	private static final int COL_ID_CH_OLD_VALUE = 1;
	private static final int COL_ID_CH_NEW_VALUE = 2;
	/**
	 * Column IDs double as view indices: index 2 gives ID 2, which getValueAt maps to the new
	 * value. Reordering this array without changing the switch would put values under the wrong
	 * headers.
	 */
	private int[] columnIDs = { COL_ID_CH_ATTRIBUTE, COL_ID_CH_OLD_VALUE, COL_ID_CH_NEW_VALUE };

	private String[] columnHeaders = {
		CH_Attribute, 
		CH_Old_Value,
		CH_New_Value };
	/**
	 * Null means no rows, and getRowCount then reports 0. getValueAt and getRowKey index this
	 * array unchecked, so they rely on being asked only for rows below getRowCount.
	 */
	private InventoryDGResultRowObject[] m_rowObjects = null;

	public InventoryDGResultTableModel(){
	};
	public InventoryDGResultTableModel(InventoryDGResultRowObject[] rowObjects){
		setData(rowObjects);
	};

	public void setData(InventoryDGResultRowObject[] rowObjects){
		m_rowObjects = rowObjects;
		// The full data-changed event is fired even when rowObjects is null, and the dialog's
		// Clear Results path uses exactly that to empty the table.
		super.fireTableDataChanged();
	}

	public Icon getSmallIcon(int row) {
		return null;
	}

	public Icon getLargeIcon(int row) {
		return null;
	}

	public Object getRowKey(int row) {
		// The attribute name is used as the row key, so keys are distinct only while the row
		// objects carry distinct names.
		return m_rowObjects[row].getAttributeName();
	}

	public Object getRowObject(int row) {
		return m_rowObjects[row];
	}

	public String getModelIdentifier() {
		return InventoryDGResultTableModel.class.getName();
	}

	public String getColumnIdentifier(int colIndex) {
		// The numeric ID is returned as text, for example "2" for the new-value column.
		return String.valueOf(columnIDs[colIndex]);
	}

	public int getRowCount() {
		int count = 0;
		if (m_rowObjects != null) {
			count = m_rowObjects.length;
		}
		return count;
	}

	public int getColumnCount() {
		return columnIDs.length;
	}

	public String getColumnName(int colIndex) {
		return columnHeaders[colIndex];
	}

	public Object getValueAt(int row, int column) {
		switch (column) {
		case COL_ID_CH_ATTRIBUTE:
			return m_rowObjects[row].getAttributeName();
		case COL_ID_CH_OLD_VALUE:
			return m_rowObjects[row].getOldValue();
		case COL_ID_CH_NEW_VALUE:
			return m_rowObjects[row].getNewValue();
		default:
			return "";
		}
	}
	public void removeAllRows(){
		// The count is taken before the array is dropped, because the deletion event needs the old
		// range: with 3 rows it reports rows 0 to 2. With no rows, no event is fired.
		int numOfRows = m_rowObjects == null ? 0 : m_rowObjects.length;
		m_rowObjects = null;
		if (numOfRows > 0) {
			fireTableRowsDeleted(0, numOfRows-1);
		}
	}
}
