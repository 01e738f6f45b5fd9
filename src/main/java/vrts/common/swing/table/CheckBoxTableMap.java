package vrts.common.swing.table;

import java.util.BitSet;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Lays a check box over one column of a table model. The wrapped model keeps its rows, values and
 * column count; this map only remembers which rows are checked (by model row) and draws nothing
 * itself. CheckBoxCellEditToolkit renders and toggles the check boxes. The marks move with the
 * rows when the wrapped model inserts or deletes rows, and stay when a model is set again.
 */
public class CheckBoxTableMap extends TableMap {

    /**
     * The column that carries the check box.
     */
    protected int checkBoxColumn_ = 0;

    private BitSet checked_ = new BitSet();

    public CheckBoxTableMap(TableModel model) {
        super();
        setModel(model);
    }

    public boolean isSelected(int row) {
        return checked_.get(row);
    }

    /**
     * True when the cell is the check box cell of a checked row.
     */
    public boolean isSelected(int row, int column) {
        return column == checkBoxColumn_ && checked_.get(row);
    }

    /**
     * Checks or clears the row. A wrapped AbstractTableModel reports the tick as a change of its
     * data, so the listeners of that model hear of it as well as those of this map; the table
     * then clears and restores its selection, so its selection listeners hear of it too.
     */
    public void setSelected(boolean selected, int row) {
        if (checked_.get(row) != selected) {
            checked_.set(row, selected);
            if (model_ instanceof AbstractTableModel) {
                ((AbstractTableModel) model_).fireTableDataChanged();
            } else {
                fireTableDataChanged();
            }
        }
    }

    /**
     * The check box cell can always be toggled; other cells follow the wrapped model.
     */
    public boolean isCellEditable(int row, int column) {
        return column == checkBoxColumn_ || super.isCellEditable(row, column);
    }

    /**
     * A Boolean written to the check box cell checks or clears the row. The wrapped model gets
     * every value written, the tick too, so it hears of the change.
     */
    public void setValueAt(Object value, int row, int column) {
        if (column == checkBoxColumn_ && value instanceof Boolean) {
            setSelected(((Boolean) value).booleanValue(), row);
        }
        super.setValueAt(value, row, column);
    }

    /**
     * Keeps the marks on their rows when rows are inserted or deleted; marks past the new end
     * are dropped when the row count shrinks.
     */
    public void tableChanged(TableModelEvent e) {
        int first = e.getFirstRow();
        int last = e.getLastRow();
        if (first >= 0 && last != Integer.MAX_VALUE) {
            int count = last - first + 1;
            if (e.getType() == TableModelEvent.INSERT) {
                BitSet moved = checked_.get(first, Math.max(first, checked_.length()));
                checked_.clear(first, Math.max(first, checked_.length()));
                for (int i = moved.nextSetBit(0); i >= 0; i = moved.nextSetBit(i + 1)) {
                    checked_.set(first + count + i);
                }
            } else if (e.getType() == TableModelEvent.DELETE) {
                BitSet moved = checked_.get(last + 1, Math.max(last + 1, checked_.length()));
                checked_.clear(first, Math.max(first, checked_.length()));
                for (int i = moved.nextSetBit(0); i >= 0; i = moved.nextSetBit(i + 1)) {
                    checked_.set(first + i);
                }
            }
        }
        if (model_ != null && checked_.length() > model_.getRowCount()) {
            checked_.clear(model_.getRowCount(), checked_.length());
        }
        super.tableChanged(e);
    }
}
