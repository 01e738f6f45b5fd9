package vrts.nbu.admin.policymgmt.util.table;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import vrts.common.utilities.ComparableTableRowObject;

/**
 * For table cells that have state information that can be determined only
 * after the table is fully initialized, this interface allows a cell
 * renderer to be selected just before the cell is rendered, rather than
 * requiring that a renderer is created for each cell ahead of time.
 */
public interface LazyTableValue extends ComparableTableRowObject {
    /**
     * Called for each paint. PolicyTableRowTransferable calls it with a null table and row -1, so
     * implementations must accept both.
     */
    public TableCellRenderer getTableCellRenderer(JTable table,
            boolean isSelected, boolean hasFocus, int row, int viewColumn);
}
