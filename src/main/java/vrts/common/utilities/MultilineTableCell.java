/*
 * Renders every cell with this one reused text area: each call resets the text, font, colours and
 * border from the table, then measures the wrapped text at the column's width and makes the row
 * taller when it needs more room. Rows here only grow, so a row stays tall after a long value
 * becomes shorter.
 */
package vrts.common.utilities;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

/**
 * A table cell renderer that wraps long text over several lines and makes the row tall enough
 * to show it.
 */
public class MultilineTableCell extends JTextArea implements TableCellRenderer {

    public MultilineTableCell() {
        setLineWrap(true);
        setWrapStyleWord(true);
        setOpaque(true);
        setBorder(new EmptyBorder(1, 2, 1, 2));
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        // A null value shows as an empty cell.
        setText(value == null ? "" : value.toString());
        setFont(table.getFont());
        if (isSelected) {
            setBackground(table.getSelectionBackground());
            setForeground(table.getSelectionForeground());
        } else {
            setBackground(table.getBackground());
            setForeground(table.getForeground());
        }
        setBorder(hasFocus ? UIManager.getBorder("Table.focusCellHighlightBorder")
                : new EmptyBorder(1, 2, 1, 2));

        // The width must be set before getPreferredSize so the preferred height counts the wrapped
        // lines. Short.MAX_VALUE leaves the height unbounded.
        int width = table.getColumnModel().getColumn(column).getWidth();
        setSize(width, Short.MAX_VALUE);
        int height = getPreferredSize().height;
        if (height > table.getRowHeight(row)) {
            table.setRowHeight(row, height);
        }
        return this;
    }
}
