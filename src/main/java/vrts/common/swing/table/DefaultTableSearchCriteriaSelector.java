package vrts.common.swing.table;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Gives the text a find or a filter compares for a cell: the text the cell's renderer shows, so
 * values that are objects (such as lazily computed policy values) are matched as the user sees
 * them. Values whose renderer is not a label give their own text.
 */
public class DefaultTableSearchCriteriaSelector {

    public DefaultTableSearchCriteriaSelector() {
    }

    /**
     * The text of the value as the renderer of the view column draws it.
     */
    public String getSearchString(JTable table, Object value, int row, int viewColumn) {
        TableCellRenderer renderer = table.getCellRenderer(row, viewColumn);
        Component component = renderer.getTableCellRendererComponent(table, value, false, false, row, viewColumn);
        if (component instanceof JLabel) {
            String text = ((JLabel) component).getText();
            return (text == null) ? "" : text;
        }
        return (value == null) ? "" : value.toString();
    }
}
