package vrts.common.utilities;

import java.awt.BorderLayout;
import java.util.Arrays;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import vrts.common.swing.JVTable;

/**
 * A scrolled table of text entries that the user edits in place, one entry per row: a list of
 * file names, for example. New rows are added at the end or before a row and edited at once.
 * While the table is not editable, only the program changes its rows.
 */
public class EditableTable extends JPanel {

    private final DefaultTableModel model_;
    private final JVTable table_;
    private boolean editable_ = true;
    private EditableTableCellEditor cellEditor_;

    public EditableTable(String[] columnNames) {
        super(new BorderLayout());
        model_ = new DefaultTableModel(columnNames, 0) {
            public boolean isCellEditable(int row, int column) {
                return editable_;
            }
        };
        table_ = new JVTable(model_);
        table_.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        table_.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        setCellEditor(new EditableTableCellEditor());
        add(new JScrollPane(table_), BorderLayout.CENTER);
    }

    public JVTable getTable() {
        return table_;
    }

    public EditableTableCellEditor getCellEditor() {
        return cellEditor_;
    }

    public void setCellEditor(EditableTableCellEditor editor) {
        cellEditor_ = editor;
        table_.setDefaultEditor(Object.class, editor);
        for (int i = 0; i < table_.getColumnCount(); i++) {
            table_.getColumnModel().getColumn(i).setCellEditor(editor);
        }
    }

    public boolean isEditable() {
        return editable_;
    }

    /**
     * false ends any edit and keeps the user from changing the rows.
     */
    public void setEditable(boolean editable) {
        if (!editable) {
            stopEditing();
        }
        editable_ = editable;
    }

    public int getRowCount() {
        return model_.getRowCount();
    }

    /**
     * The value of the first column of a row.
     */
    public Object getRowObject(int row) {
        return model_.getValueAt(row, 0);
    }

    /**
     * The text of the first column of a row, or null for an empty cell.
     */
    public String getRowDataValue(int row) {
        Object value = getRowObject(row);
        return (value == null) ? null : value.toString();
    }

    public int[] getSelectedRows() {
        return table_.getSelectedRows();
    }

    public Object[] getSelectedRowObjects() {
        int[] rows = getSelectedRows();
        Object[] objects = new Object[rows.length];
        for (int i = 0; i < rows.length; i++) {
            objects[i] = getRowObject(rows[i]);
        }
        return objects;
    }

    public void addSelectionListener(ListSelectionListener listener) {
        table_.getSelectionModel().addListSelectionListener(listener);
    }

    public void insertRow(int row, String value) {
        stopEditing();
        model_.insertRow(row, new Object[] { value });
    }

    /**
     * Inserts the first count values at row, in order.
     */
    public void insertRows(int row, String[] values, int count) {
        stopEditing();
        for (int i = 0; i < count && i < values.length; i++) {
            model_.insertRow(row + i, new Object[] { values[i] });
        }
    }

    public void removeRows(int[] rows) {
        stopEditing();
        int[] sorted = rows.clone();
        Arrays.sort(sorted);
        for (int i = sorted.length - 1; i >= 0; i--) {
            if (sorted[i] >= 0 && sorted[i] < model_.getRowCount()) {
                model_.removeRow(sorted[i]);
            }
        }
    }

    public void removeAllRows() {
        stopEditing();
        model_.setRowCount(0);
    }

    /**
     * Adds an empty row at the end and starts editing it.
     */
    public void startNewEditAtEnd() {
        startNewEditBeforeRow(model_.getRowCount());
    }

    /**
     * Inserts an empty row before row and starts editing it.
     */
    public void startNewEditBeforeRow(int row) {
        if (!editable_) {
            return;
        }
        insertRow(row, "");
        startEditing(row);
    }

    /**
     * Starts editing a row and gives its edit field the focus.
     */
    public void startEditing(int row) {
        if (!editable_ || row < 0 || row >= model_.getRowCount()) {
            return;
        }
        stopEditing();
        table_.getSelectionModel().setSelectionInterval(row, row);
        table_.scrollRectToVisible(table_.getCellRect(row, 0, true));
        if (table_.editCellAt(row, 0)) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    cellEditor_.setEditFocus();
                }
            });
        }
    }

    /**
     * Ends the edit in progress, keeping what was typed.
     */
    public void stopEditing() {
        if (table_.isEditing() && !table_.getCellEditor().stopCellEditing()) {
            table_.getCellEditor().cancelCellEditing();
        }
    }
}
