/*
 * Shows a filtered view of RestoreTableModel by keeping a list of the model rows that pass the
 * current flags and mapping every row-based call through it. Rows that have a newer version are
 * hidden while most-recent mode is on, and DirectoryDateObject rows appear only in true image
 * restore mode. Changing either flag or receiving a full data-change event rebuilds the list and
 * fires a data change to the filter's own listeners.
 */
package vrts.nbu.client.JBP;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.event.TableModelEvent;

import vrts.common.swing.VMultiViewModel;
import vrts.common.swing.table.TableMap;

public class RestoreTableFilter extends TableMap implements VMultiViewModel {

    int indexes[];
    Vector sortingColumns = new Vector();
    boolean ascending = true;
    int compares;
    boolean doingTIR_ = false;
    boolean mostRecent_ = true;
    RestoreTableModel delegate_;
    /**
     * Model row for each visible row, in model order; getRowCount is its size.
     */
    protected ArrayList indexList_ = new ArrayList();

    public RestoreTableFilter() {
        indexes = new int[0];
    }

    public RestoreTableFilter(RestoreTableModel delegate) {
        super();
        setModel(delegate);
        // Until delegate_ is set, tableChanged passes every event straight on.
        delegate_ = delegate;
    }

    public void setModel(RestoreTableModel model) {
        super.setModel(model);
    }

    /**
     * When the model's rows are replaced, the filter is made again before the table hears of it;
     * other changes pass on.
     */
    public void tableChanged(TableModelEvent e) {
        // Swing's fireTableDataChanged gives last row Integer.MAX_VALUE; a HEADER_ROW first row
        // marks a structure change, which passes on.
        if (delegate_ != null && e.getFirstRow() != TableModelEvent.HEADER_ROW
                && e.getLastRow() == Integer.MAX_VALUE) {
            setFilter();
        } else {
            super.tableChanged(e);
        }
    }

    public void setFilter(boolean bMostRecent, boolean bDoingTIR) {
        mostRecent_ = bMostRecent;
        doingTIR_ = bDoingTIR;

        setFilter();
    }

    public ArrayList getIndexList() {
        return indexList_;
    }

    public void setFilter() {
        indexList_.clear();

        int nRows = delegate_.getRowCount();

        // With model rows 0 to 4, rows 1 and 3 having newer versions, most-recent mode on and no
        // directory-date rows, the list is [0, 2, 4] and getRowCount is 3.
        for (int i = 0; i < nRows; i++) {
            RestoreInfoObject ro = (RestoreInfoObject) delegate_.getValueAt(i, 0);

            boolean passedRecent = true;
            boolean passedTIR = true;

            if (mostRecent_ && ro.m_newerVersion != null) {
                passedRecent = false;
            }

            if (doingTIR_ && ro instanceof DirectoryDateObject) {
                passedTIR = false;
            }

            if (!passedRecent || (!doingTIR_ && ro instanceof DirectoryDateObject)) {
                continue;
            }

            indexList_.add(new Integer(i));
        }

        fireTableDataChanged();

    }

    public Object getValueAt(int row, int column) {
        // Rows past the list fall back to the same index in the model.
        if (indexList_.size() > row) {
            int newRow = ((Integer) indexList_.get(row)).intValue();

            return delegate_.getValueAt(newRow, column);
        }

        return delegate_.getValueAt(row, column);
    }

    public void setValueAt(Object o, int row, int column) {
        if (indexList_.size() > row) {
            int newRow = ((Integer) indexList_.get(row)).intValue();
            delegate_.setValueAt(o, newRow, column);
        } else {
            delegate_.setValueAt(o, row, column);
        }
    }

    public String getModelIdentifier() {
        return "RestoreTableFilter";
    }

    public String getColumnIdentifier(int column) {
        return delegate_.getColumnIdentifier(column);
    }

    public Object getRowKey(int row) {
        if (indexList_.size() > row) {
            int newRow = ((Integer) indexList_.get(row)).intValue();
            return delegate_.getRowKey(newRow);
        }

        return delegate_.getRowKey(row);
    }

    public Object getRowObject(int row) {
        if (indexList_.size() > row) {
            int newRow = ((Integer) indexList_.get(row)).intValue();
            return delegate_.getRowObject(newRow);
        }

        return delegate_.getRowObject(row);
    }

    public int getRowCount() {
        return indexList_.size();
    }

    public void setMostRecent(boolean bMostRecent) {
        mostRecent_ = bMostRecent;
        setFilter();
    }

    public void setDoingTIR(boolean bDoingTIR) {
        doingTIR_ = bDoingTIR;
        setFilter();
    }

    public void resetModel() {
        // Cleared before the model is emptied.
        indexList_.clear();

        delegate_.setData(null);
    }

    public int convertRowIndexToModel(int row) {

        int rowIndex = row;

        // No fallback here: ArrayList.get throws IndexOutOfBoundsException for rows past the list.
        rowIndex = ((Integer) indexList_.get(row)).intValue();

        return rowIndex;
    }
}
