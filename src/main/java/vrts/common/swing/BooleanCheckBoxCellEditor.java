/*
 * Shows a table cell's Boolean in one centred check box and, on each click, ends the edit, so the
 * table reads the box's state back through getCellEditorValue and stores it; colours are set on
 * the box by the caller, not taken from the table.
 */
package vrts.common.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;

/**
 * Edits a Boolean cell with a check box; a click commits the new value at once.
 */
public class BooleanCheckBoxCellEditor extends AbstractCellEditor implements TableCellEditor {

    private JCheckBox checkBox_ = new JCheckBox();

    public BooleanCheckBoxCellEditor() {
        checkBox_.setHorizontalAlignment(SwingConstants.CENTER);
        checkBox_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Ending the edit here is what commits the click: the table then fetches
                // getCellEditorValue and writes it to the model.
                stopCellEditing();
            }
        });
    }

    public Component getComponent() {
        return checkBox_;
    }

    public void setBackground(Color color) {
        checkBox_.setBackground(color);
    }

    public void setForeground(Color color) {
        checkBox_.setForeground(color);
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                                 int row, int column) {
        // Only Boolean.TRUE shows as checked; null, FALSE or any non-Boolean value shows as
        // cleared.
        checkBox_.setSelected(Boolean.TRUE.equals(value));
        return checkBox_;
    }

    public Object getCellEditorValue() {
        return Boolean.valueOf(checkBox_.isSelected());
    }
}
