package vrts.nbu.admin.policymgmt.common;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.event.TableModelListener;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.swing.table.TableMap;
import vrts.common.utilities.SelectableTableObject;

/**
 * 
 * The base model class for all the Selectable tables.
 */
public abstract class SelectableTableBaseModel
        extends TableMap
        implements VMultiViewModel, VMultiViewIconModel {

    /**
     * Abstract Methods
     *
     */

    /**
     *
     * @param columnID the column index
     * @return
     */
    abstract public Class<? extends Object> getColumnClass(int columnID);

    /**
     *
     * @param columnID the column index
     * @return
     */
    abstract public String getColumnIdentifier(int columnID);

    /**
     *
     * @param columnID the column index
     * @return
     */
    abstract public String getColumnName(int columnID);

    /**
     *
     * @return
     */
    abstract public int getColumnCount();

    /**
     *
     * @param row the row number
     * @param col the col number
     * @return
     */
    abstract public Object getValueAt(int row, int col);

    /**
     *
     * @return
     */
    abstract public String getModelIdentifier();

    //Members
    SelectableTableObject data_[] = new SelectableTableObject[0];
    /**
     * Shared by every row: getSmallIcon and getLargeIcon ignore the row index.
     */
    protected ImageIcon image_ = null; // used as the image for all rows in
    // table view
    protected String[] columnIDs = null; // column identifiers
    protected String[] columnHeaders = null; // column headers

// End Abstract Methods
    /**
     *
     * @param row the row number
     * @return
     */
    public Object getRowKey(int row) {

        // The row must be within data_; there is no bounds check.
        return data_[row].getKey();
    }

    /**
     *
     * @param row the row number
     * @return
     */
    @Override
    public Object getRowObject(int row) {

        // Returns the stored object itself, so callers that change its state change the table's
        // data.
        return data_[row];
    }

    /**
     *
     * @param rows the row index
     * @return
     */
    public Icon getSmallIcon(int rows) {

        return getIcon(rows);
    }

    /**
     *
     * @param rows the row index
     * @return
     */
    public Icon getLargeIcon(int rows) {

        return getIcon(rows);
    }

    /**
     * Returns the icon used for all rows.
     *
     * @param rows
     * @return
     */
    private Icon getIcon(int rows) {
        return image_;
    }

    /**
     *
     * @return the row count
     */
    @Override
    public int getRowCount() {
        // Null data, as set by clearTable, reads as zero rows.
        if (data_ == null) {
            return 0;
        }

        return data_.length;
    }

    @Override
    public void setValueAt(Object obj, int row, int col) {
        Object oldObj = null;

        fireTableCellUpdated(row, col);
    }

    /**
     * Only the first column is editable.
     */
    @Override
    public boolean isCellEditable(int row, int col) {
        boolean cellEdit = false;

        // Column 0 is where RowsHeaderSelectableTable installs the tri-state editor.
        if (col == 0) {
            cellEdit = true;
        }// end if

        return cellEdit;
    }

    /**
     * Fire that data has changed.
     */
    @Override
    public void fireTableDataChanged() {
        super.fireTableDataChanged();
    }

    /**
     * Gets the Selection State for the passed in row and col.
     *
     * @param row_index
     * @param col_index
     * @return
     */
    public int getSelectionState(int row_index, int col_index) {
        return data_[row_index].getSelectionState();
    }

    /**
     * add a listener.
     *
     * @param listener
     */
    @Override
    public void addTableModelListener(TableModelListener listener) {
        super.addTableModelListener(listener);
    }

    /**
     * remove a listener.
     *
     * @param listener
     */
    @Override
    public void removeTableModelListener(TableModelListener listener) {
        super.removeTableModelListener(listener);
    }

    /**
     * This method changes the cell edit state
     *
     * @param enabled Flag which decides the cells are editable or not
     */
    public void setEnabled(boolean enabled) {
        for (int index = 0; index < data_.length; index++) {
            data_[index].setSelectable(enabled);
        }
    }

    /**
     * Sets the data for the table
     *
     * @param data Data which should be loaded inside the table
     */
    public void setData(SelectableTableObject[] data) {
        // The array is kept as given, not copied, and every listener is notified.
        data_ = data;
        fireTableDataChanged();
    }

    /**
     * Returns the data in the table
     *
     * @return Retuens Data within the table
     */
    public SelectableTableObject[] getData() {
        // Returns the live array; the header click handler sets states on its elements directly.
        return data_;
    }
}
