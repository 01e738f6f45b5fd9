/*
 * Single row selection plus a column-0 renderer that reads that selection make the table act as a
 * radio group: picking a row turns its button on and the previous one off.
 */
package vrts.common.swing.table;

import java.awt.Component;

import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import vrts.common.swing.JVTable;

/**
 * A JVTable for choosing one row: the first column shows a radio button, on for the selected row,
 * beside the cell's text.
 */
public class RadioButtonTable extends JVTable {

    public RadioButtonTable(TableModel model) {
        super(model);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setColumnCellRenderer(0, new RadioButtonRenderer());
    }

    private static class RadioButtonRenderer extends JRadioButton implements TableCellRenderer {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                       boolean hasFocus, int row, int column) {
            // The button's state comes from the row selection, not from the cell value, which only
            // gives the label; null gives an empty label.
            setSelected(table.isRowSelected(row));
            setText((value == null) ? "" : value.toString());
            setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
            setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
            // A disabled table greys the buttons.
            setEnabled(table.isEnabled());
            return this;
        }
    }
}
