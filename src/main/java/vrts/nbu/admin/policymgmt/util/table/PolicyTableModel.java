/*
 * Adapts a RowCollectionSource and an AbstractColumnModel into a Swing table model that also
 * supplies row icons and identifiers. Every row lookup asks the source for its currently selected
 * row collection again, so a new selection in the source changes what the table shows without
 * rebuilding this model. A null collection reads as zero rows with null values and icons. Column
 * count, names, classes and identifiers come from the column model.
 */
package vrts.nbu.admin.policymgmt.util.table;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;

public class PolicyTableModel extends AbstractTableModel implements VMultiViewModel, VMultiViewIconModel {

    private AbstractColumnModel columnModel_;
    private RowCollectionSource source_;

    public PolicyTableModel(RowCollectionSource source, AbstractColumnModel model) {
        source_ = source;
        columnModel_ = model;
    }

    protected void setSource(RowCollectionSource source) {
        source_ = source;
    }

    public AbstractColumnModel getColumnModel() {
        return columnModel_;
    }

    public Class getColumnClass(int columnIndex) {
        return columnModel_.getColumnClass(columnIndex);
    }

    public String getColumnName(int columnIndex) {
        return columnModel_.getColumnHeader(columnIndex);
    }

    public int getRowCount() {
        int rowCount = 0;
        // The collection is fetched on each call rather than cached, so the count follows whatever
        // the source has selected now.
        PolicyTableRowCollection rows = source_.getSelectedRowCollection();

        if (rows != null) {
            rowCount = rows.getSize();
        }

        return rowCount;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        Object displayValue = null;
        PolicyTableRowCollection rows = source_.getSelectedRowCollection();

        if (rows != null) {
            PolicyTableRow row = rows.getRow(rowIndex);
            //-1 if model doesn't have a visible column mapper for column shown in view
            int modelColumnToShowInView = columnModel_.convertViewIndexToModel(columnIndex); 

            // A negative index never reaches the row, and the cell's value stays null.
            if (modelColumnToShowInView >= 0) {
                displayValue = row.getDisplayValueAt(modelColumnToShowInView);
            }
        }

        return displayValue;
    }

    public int getColumnCount() {
        return columnModel_.getNumberOfColumns();
    }

    public Icon getSmallIcon(int rowIndex) {
        Icon smallIcon = null;
        PolicyTableRowCollection rows = source_.getSelectedRowCollection();

        if (rows != null) {
            PolicyTableRow row = rows.getRow(rowIndex);
            smallIcon = row.getSmallIcon();
        }

        return smallIcon;
    }

    public Icon getLargeIcon(int rowIndex) {
        Icon largeIcon = null;
        PolicyTableRowCollection rows = source_.getSelectedRowCollection();

        if (rows != null) {
            PolicyTableRow row = rows.getRow(rowIndex);
            largeIcon = row.getLargeIcon();
        }

        return largeIcon;
    }

    public String getModelIdentifier() {
        return columnModel_.getModelID();
    }

    public String getColumnIdentifier(int index) {
        return columnModel_.getColumnHeaderID(index);
    }

    /**
     * The row object itself serves as the row key.
     */
    public Object getRowKey(int rowIndex) {
        return getRowObject(rowIndex);
    }

    public Object getRowObject(int rowIndex) {
        PolicyTableRow row = null;

        // Checking the count first returns null for an empty table without indexing into the
        // collection; getRowCount fetches the collection once and the next line fetches it again.
        if (getRowCount() > 0) {
            PolicyTableRowCollection rows = source_.getSelectedRowCollection();

            if (rows != null) {
                row = rows.getRow(rowIndex);
            }
        }

        return row;
    }
}
