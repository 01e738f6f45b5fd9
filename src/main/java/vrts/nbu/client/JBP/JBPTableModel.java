package vrts.nbu.client.JBP;

import javax.swing.event.TableModelListener;

import vrts.common.utilities.SelectableTableObject;

/**
 * JBPTableModel
 */
public interface JBPTableModel {
    /**
     * Initialize data.
     */
    public void setData(SelectableTableObject[] obj);

    /**
     * Add listener to listen for data changes
     */
    public void addTableModelListener(TableModelListener l);

    /**
     * Set the consumer of table data changes.
     */
    public void setConsumer(JBPTableModelConsumer con);

    /**
     * data change event
     * @see javax.swing.event.TableModelEvent
     */
    public void fireTableDataChanged();

    /**
     * Get the selection state of a row and column
     */
    public int getSelectionState(int row, int col);
}
