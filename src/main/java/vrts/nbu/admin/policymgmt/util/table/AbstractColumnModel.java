package vrts.nbu.admin.policymgmt.util.table;

import javax.swing.table.TableCellRenderer;

import vrts.common.swing.JVTable;

/**
 * Column layout shared by PolicyTableModel, LazyTableValueRenderer and PolicyTableRowTransferable.
 * Subclasses supply the column count and the view-to-model mapping; the other methods return
 * defaults until overridden.
 */
public abstract class AbstractColumnModel {
    /**
     * The number of columns in the table.
     * 
     * @return the number of columns the table has
     */
    public abstract int getNumberOfColumns();

    /**
     * This method must return an array that maps view columns to model
     * columns.
     * 
     * @return an integer array with n elements, n == the number of columns in
     * the model
     */
    public abstract int[] getModelToViewMapper();

    /**
     * Returns the name of the column appearing in the view at index
     * <code>columnIndex</code>.
     * 
     * @return a string representing the title of this column; must not be
     * null
     */
    public String getColumnHeader(int columnIndex) {
        return null;
    }

    /**
     * Unique identifier for the Table Model instance.
     * 
     * @return a string with this information
     */
    public String getModelID() {
        return null;
    }

    /**
     * The class of objects in the view column.
     * 
     * @return a Class reference for the elements of this column
     */
    public Class getColumnClass(int viewColumnIndex) {
        return Object.class;
    }

	/**
	 * Unique identifier for the view column.
	 * 
	 * @return a string with this information
	 */
	public String getColumnHeaderID(int viewColumnIndex) {
		return null;
	}

    /**
     * For most table models, there is a one-to-one mapping from view column
     * to model column, in which case this method need not be overridden.
     * However, if the view columns have been rearranged (that is, the user has
     * dragged columns, or the code has invoked <code>JTable.moveColumn()</code>)
     * this method must be overridden to return the model column index that
     * corresponds to <code>viewColumnIndex</code>.
     * 
     * @return the model column index
     */
    public int convertViewIndexToModel(int viewColumnIndex) {
        // Identity mapping by default. PolicyTableModel skips a column whose index comes back
        // negative, so an override can return -1 to leave a cell empty.
        return viewColumnIndex;
    }

    /**
     * Initializes the table cell renderers for the table.
     */
    public void initializeTableCellRenderers(JVTable table) {
        // This must run before the loop. getColumnCellRenderer looks up the table default for the
        // column class, so LazyTableValue columns only pick up this renderer once it is
        // registered.
        table.setDefaultRenderer(LazyTableValue.class, new LazyTableValueRenderer(this));

        int columns = this.getNumberOfColumns();

        for (int i = 0; i < columns; i++) {
            TableCellRenderer cellRenderer = getColumnCellRenderer(i, table);

            // A null renderer leaves the column with whatever the table already uses.
            if (cellRenderer != null) {
                table.setColumnCellRenderer(i, cellRenderer);
            }
        }
    }

    public TableCellRenderer getColumnCellRenderer(int viewColumn, JVTable table) {
        // Columns whose class is LazyTableValue get the LazyTableValueRenderer registered above.
        return table.getDefaultRenderer(this.getColumnClass(viewColumn));
    }

}
