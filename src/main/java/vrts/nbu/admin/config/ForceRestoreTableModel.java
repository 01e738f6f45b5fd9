package vrts.nbu.admin.config;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;
import vrts.common.utilities.CollatableString;

/**
 * Table model for Force Restore table maintenance Panel.
 */
class ForceRestoreTableModel extends AbstractTableModel
        implements LocalizedConstants, HPConstants, VTableModel, VTableEnhancedModel {
    /**
     * Rows are held in display order, so a table row index is the Vector index.
     */
    private Vector dataVector = new Vector();

    private PropertyManager pm;

    private static String columnNames[] = {
            LB_Server_Perform_OrigBkups, LB_Server_Perform_Restore};

    public ForceRestoreTableModel(HPD hpd) {
        pm = hpd.getPropertyManager();
    }

    public void addRow(ForceRestoreData row) {
        // Appends at the end, so the new row's index equals the previous row count.
        dataVector.addElement(row);
    }

    /**
     * Returns the class for the column that is passed in. Every entry is a CollatableString.
     */
    public Class getColumnClass(int columnIndex) {
        return CollatableString.class;
    }

    /**
     * Returns the number of columns in the actual data set.
     *
     * @return the number of columns in the model
     */
    public int getColumnCount() {
        return columnNames.length;
    }

    /**
     * Returns the identifier of the given column, or null if the column is unknown.
     *
     * @param column the column being queried
     * @return the identifier of <code>column</code>
     */
    public String getColumnIdentifier(int column) {
        String str = null;
        // Identifiers are fixed, unlocalized names, unlike getColumnName; any column other than 0
        // or 1 gives null.
        switch (column) {
            case 0:
                str = "OriginalBkupServer";
                break;
            case 1:
                str = "RestoreServer";
        }
        return str;
    }

    /**
     * Returns the localized name of the given column.
     *
     * @param column the column being queried
     * @return the name of <code>column</code>
     */
    public String getColumnName(int column) {
        // An index outside 0..1 throws ArrayIndexOutOfBoundsException.
        return columnNames[column];
    }

    public String getModelIdentifier() {
        return "ForceRestoreTable";
    }

    /**
     * Returns the number of rows in the model. A <code>JTable</code> uses this method to determine how many rows it should
     * display. This method should be quick, as it will be called frequently during rendering.
     *
     * @return the number of rows in the model
     */
    public int getRowCount() {
        return dataVector == null ? 0 : dataVector.size();
    }

    public Object getRowKey(int row) {
        // The key is just the current position, so it shifts for every later row when one is
        // removed.
        return new Integer(row);
    }

    public Object getRowObject(int row) {
        return dataVector.elementAt(row);
    }

    /**
     * Returns the value for the cell at <I>rowIndex,column</I>.
     *
     * @param rowIndex
     * @param column
     * @return the value Object at the specified cell
     */
    public Object getValueAt(int rowIndex, int column) {
        // Rows past the end yield null, but a negative index still reaches elementAt and throws.
        if (rowIndex >= getRowCount())
            return null;
        ForceRestoreData data = (ForceRestoreData) dataVector.elementAt(rowIndex);
        switch (column) {
            case 0:
                return data.getBkpServer();
            case 1:
                return data.getrestoreServer();
            default:
                return null;
        }
    }

    /**
     * Returns false regardless of parameter values.
     *
     * @param row
     * @param column
     * @return false
     */
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    public void removeRow(int row) {
        dataVector.removeElementAt(row);
    }

    public void reset() {
        dataVector.clear();
    }

    public void setRowObject(Object ob, int row) {
        // The cast makes any object that is not a ForceRestoreData fail with ClassCastException
        // before the row is replaced; listeners are told only of this one row.
        dataVector.setElementAt((ForceRestoreData) ob, row);
        fireTableRowsUpdated(row, row);

    }

    /**
     * set value for the cell at <I>rowIndex,column</I>.
     *
     * @param value the value Object at the specified cell
     * @param rowIndex
     * @param column
     */
    public void setValueAt(Object value, int rowIndex, int column) {
        // The value must be a String or the cast throws; columns other than 0 and 1 are ignored.
        switch (column) {
            case 0:
                ((ForceRestoreData) dataVector.elementAt(rowIndex)).setBkpServer((String) value);
                break;
            case 1:
                ((ForceRestoreData) dataVector.elementAt(rowIndex)).setresServer((String) value);
                break;
        }
    }
}
