package vrts.common.swing.table;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A table model that stands in front of another one. By default every call is passed to the
 * wrapped model unchanged, row for row, and every change the wrapped model reports is passed on to
 * this model's own listeners. Subclasses change only the parts they map differently.
 */
public class TableMap extends AbstractTableModel implements TableModelListener {

    protected TableModel model_ = null;

    public TableMap() {
        super();
    }

    public TableModel getModel() {
        return model_;
    }

    /**
     * Wraps the given model instead of the current one; listeners are told that everything
     * changed.
     */
    public void setModel(TableModel model) {
        if (model_ != null) {
            model_.removeTableModelListener(this);
        }
        model_ = model;
        if (model_ != null) {
            model_.addTableModelListener(this);
        }
        fireTableStructureChanged();
    }

    public int getRowCount() {
        return (model_ == null) ? 0 : model_.getRowCount();
    }

    public int getColumnCount() {
        return (model_ == null) ? 0 : model_.getColumnCount();
    }

    public String getColumnName(int column) {
        return (model_ == null) ? super.getColumnName(column) : model_.getColumnName(column);
    }

    public Class getColumnClass(int column) {
        return (model_ == null) ? super.getColumnClass(column) : model_.getColumnClass(column);
    }

    public boolean isCellEditable(int row, int column) {
        return (model_ != null) && model_.isCellEditable(row, column);
    }

    public Object getValueAt(int row, int column) {
        return model_.getValueAt(row, column);
    }

    public void setValueAt(Object value, int row, int column) {
        model_.setValueAt(value, row, column);
    }

    /**
     * The wrapped model changed; the same event is reported with this model as its source. A map
     * that shows other rows than the wrapped model (a filter) cannot place the wrapped model's
     * row numbers among its own, so a change of some rows is reported as a change of all.
     */
    public void tableChanged(TableModelEvent e) {
        if (e.getFirstRow() != TableModelEvent.HEADER_ROW && e.getLastRow() != Integer.MAX_VALUE
                && model_ != null && getRowCount() != model_.getRowCount()) {
            fireTableDataChanged();
            return;
        }
        fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
    }
}
