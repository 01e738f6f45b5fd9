/*
 * Supplies a Swing table with one row per storage server, showing a name column and an operating
 * system column. setData swaps in the whole array and fires a data-changed event so attached
 * tables redraw. A null array shows as zero rows. Row keys are the host names, and row objects are
 * the array entries themselves.
 */
package vrts.nbu.admin.devicemgmt;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;
import vrts.nbu.admin.icache.common.ArrayDiskStorageServerInfo;

public class ArrayDiskStorageServerTableModel extends AbstractTableModel implements LocalizedConstants, VTableModel, VTableEnhancedModel {
    private static final int COLUMN_COUNT = 2;

    private static final int COL_NAME = 0;

    private static final int COL_OS = 1;

    /**
     * Indexed by COL_NAME and COL_OS, so the order must match those constants, as must
     * COLUMN_IDENTIFIERS below.
     */
    private static final String[] COLUMN_NAMES = {CH_Name, CH_Operating_System};

    private static final String MODEL_IDENTIFIER = "ArrayDiskStorageServerTableModel";

    private static final String[] COLUMN_IDENTIFIERS = {"Name", "Os"};

    private ArrayDiskStorageServerInfo[] m_storageServerList;

    public void setData(ArrayDiskStorageServerInfo[] s) {
        m_storageServerList = s;
        fireTableDataChanged();
    }

    public int getColumnCount() {
        return COLUMN_COUNT;
    }

    public int getRowCount() {
        return (m_storageServerList == null) ? 0 : m_storageServerList.length;
    }

    /**
     * Expects rowIndex inside the current array. Any column other than 0 or 1 yields null.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        switch(columnIndex) {
            case COL_NAME:
                return m_storageServerList[rowIndex].getHostName(); 
            case COL_OS:
                return m_storageServerList[rowIndex].getHostOSString();
            default:
                return null; 
        }
    }

    public String getColumnName(int column) {
        return COLUMN_NAMES[column];
    }

    /**
     * Every column holds text, so every column reports String.
     */
    public Class getColumnClass(int col) {
        return String.class;
    }

    public String getColumnIdentifier(int column) {
        return COLUMN_IDENTIFIERS[column];
    }

    public String getModelIdentifier() {
        return MODEL_IDENTIFIER;
    }

    /**
     * The key is the host name, so two servers with the same name give the same key.
     */
    public Object getRowKey(int row) {
        return getValueAt(row, COL_NAME);
    }

    public Object getRowObject(int row) {
        return m_storageServerList[row];
    }
}
