/*
 * One check box serves every cell: each call resets its colours, enabled state and tick from the
 * table and the value, then returns the same component, so each of these must be set on every call
 * or one cell's look would carry into the next cell drawn.
 */
package vrts.common.swing.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Draws a Boolean cell as a centred check box. Selected rows use the selection colours set here,
 * or the table's own when none are set.
 */
public class BooleanCheckBoxTableCellRenderer extends JCheckBox implements TableCellRenderer {

    private Color selectionBackground_ = null;
    private Color selectionForeground_ = null;

    public BooleanCheckBoxTableCellRenderer() {
        setHorizontalAlignment(SwingConstants.CENTER);
        setBorderPainted(false);
    }

    public void setSelectionBackground(Color color) {
        selectionBackground_ = color;
    }

    public void setSelectionForeground(Color color) {
        selectionForeground_ = color;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        if (isSelected) {
            // A colour given through setSelectionBackground or setSelectionForeground wins;
            // setting it back to null restores the table's selection colour.
            setBackground(selectionBackground_ != null ? selectionBackground_ : table.getSelectionBackground());
            setForeground(selectionForeground_ != null ? selectionForeground_ : table.getSelectionForeground());
        } else {
            setBackground(table.getBackground());
            setForeground(table.getForeground());
        }
        setEnabled(table.isEnabled());
        // Only Boolean.TRUE ticks the box; null, false and values that are not Booleans, such as
        // the string "true", leave it clear.
        setSelected(Boolean.TRUE.equals(value));
        return this;
    }
}
