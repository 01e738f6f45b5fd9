package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

/**
 * A read-only two-column table with one row per storage server, kept in the order given to
 * setData.
 */
public class StorageServersTableModel extends AbstractTableModel implements LocalizedConstants, 
    VTableModel, VTableEnhancedModel {
	private static final int COLUMN_COUNT = 2;
	/**
	 * These indices must match the positions in COLUMN_NAMES and COLUMN_IDENTIFIERS.
	 */
	private static final int COL_TYPE = 1;
	private static final int COL_NAME = 0;

	private static final String[] COLUMN_NAMES = { CH_Name, CH_Type };
	// for VTableEnhancedModel's use.
	private static final String MODEL_IDENTIFIER = "SelectStorageServer";
	private static final String[] COLUMN_IDENTIFIERS = { "Name", "Type" };

	private StorageServerInfo[] m_storageServerList;

	/**
	 * Sets the server list shown by the model
	 * @param storageServerList List of storage servers available for this type of OpenStorage
	 */
	public void setData(StorageServerInfo[] storageServerList) {
		m_storageServerList = storageServerList;
		// Listeners reload the whole table. Passing null shows zero rows.
		fireTableDataChanged();
	}

	/**
	 * The number of columns (2)
	 */

	public int getColumnCount() {
		return COLUMN_COUNT;
	}

	/**
	 * The number of rows (entries) in the table
	 */

	public int getRowCount() {
		if (m_storageServerList == null)
			return 0;
		return m_storageServerList.length;
	}

	/**
	 * Gets the value at a particular cell location in the table
	 * @param row Row location
	 * @param col Column location
	 * @return Name or server type at this cell location
	 */

	public Object getValueAt(int row, int col) {
		// A column other than 0 or 1 gives null. A row past the end of the list throws.
		switch (col) {
			case COL_NAME:
				return m_storageServerList[row].getName();
			case COL_TYPE:
				return m_storageServerList[row].getStsType();
		}
		return null;
	}

	/**
	 * Gets the column name
	 * @param column Column index
	 * @return Column name at 'column'
	 */

	public String getColumnName(int column) {
		return COLUMN_NAMES[column];
	}

	/**
	 * Returns the class of the data in each column
	 * @param col Column index
	 * @return String class
	 */

	public Class getColumnClass(int col) {
		return String.class;
	}

	/**
	 * Returns an identifier string for the specified column.
	 * This is implemented for VTableEnhancedModel.
	 * @param viewIndex The column's index in its view
	 * @return a unique identifier for this column.
	 */

	public String getColumnIdentifier(int viewIndex) {
		return (COLUMN_IDENTIFIERS[viewIndex]);
	}

	/**
	* Returns a unique identifier for this model
	* @return a unique identifier for this model.
	* This is implemented for VTableEnhancedModel.
	*/

	public String getModelIdentifier() {
		return (MODEL_IDENTIFIER);
	}

	/**
	 * Returns a key value which uniquely identifies the specified row.  This method
	 * is implemented for VTableEnhancedModel's use.
	 *
	 * @param row The row of the data object
	 * @return a unique value for the specified row.
	 */

	public Object getRowKey(int row) {
		// The server name is the row key, so two servers with the same name share a key.
		return getValueAt(row, 0);
	}

	/**
	 * Returns the data object at the specified row.
	 * @param row The row of the data object
	 * @return the storage server at that row
	 */

	public Object getRowObject(int row) {
		return m_storageServerList[row];
	}
}
