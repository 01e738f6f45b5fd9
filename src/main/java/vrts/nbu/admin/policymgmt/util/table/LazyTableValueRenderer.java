package vrts.nbu.admin.policymgmt.util.table;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import vrts.common.swing.table.DefaultVTableCellRenderer;

/**
 *  Renders the value of a LazyTableValue cell. Basically a factory/decorator
 * rolled into one. Simply looks at what kind of value is in the cell and delegates to the appropriate cell renderer
 * responsible for that value type.
 */
public class LazyTableValueRenderer extends DefaultVTableCellRenderer {

    private AbstractColumnModel columnModel_;

    /**
     * The column model may be null; view columns are then mapped only through the JTable's own
     * column order.
     */
    public LazyTableValueRenderer(AbstractColumnModel columnModel) {
        super();
        columnModel_ = columnModel;
    }

    public AbstractColumnModel getColumnModel() {
        return columnModel_;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        Component cellRenderer = null;

        // Values that are not LazyTableValue, including null, are painted by this renderer itself.
        if (value == null || !(value instanceof LazyTableValue)) {
            cellRenderer = this;
        } else {
            LazyTableValue lazyTableValue = (LazyTableValue) value;
            // The value chooses its renderer using the model column, but the component is built
            // with the original view column.
            TableCellRenderer lazyRenderer = lazyTableValue.getTableCellRenderer(table, isSelected, hasFocus, row,
                    getColumnFromView(table, column));
            cellRenderer = lazyRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }

        return cellRenderer;
    }

    //  For retrieving the text value of the data for the given cell, not the text value of the cell itself (which may
    // have a field decorator etc.).
    public String getTableCellTextForDataModel(JTable table, Object value, int row, int column) {
        String textValue = null;

        if (value != null && value instanceof LazyTableValue) {
            LazyTableValue lazyTableValue = (LazyTableValue) value;
            // Selection and focus are passed as false, so the text is the unselected plain
            // rendering. The column index is passed on as given.
            TableCellRenderer lazyRenderer = lazyTableValue.getTableCellRenderer(table, false, false, row, column);
            Component returnValue = lazyRenderer.getTableCellRendererComponent(table, value, false, false, row, column);

            // Only JLabel components give text; anything else, and any non-lazy value, returns
            // null.
            if (returnValue instanceof JLabel) {
                textValue = ((JLabel) returnValue).getText();
            }
        }

        return textValue;
    }

    /**
     * Two steps: the JTable undoes user column moves, then the column model applies its own
     * mapping.
     */
    private int getColumnFromView(JTable table, int column) {
        int columnIndex = table.convertColumnIndexToModel(column);

        if (columnModel_ != null) {
            columnIndex = columnModel_.convertViewIndexToModel(columnIndex);
        }

        return columnIndex;
    }
}
