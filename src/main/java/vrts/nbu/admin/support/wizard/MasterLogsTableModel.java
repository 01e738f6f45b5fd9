/*
 * Table model over a HostProblemCategory array for the master logging page: column 0 is the
 * editable Boolean selected flag, column 1 the display name, column 2 the process names. setData
 * swaps the array and fires a data-changed event; a null array gives zero rows. The model and
 * column identifiers and the row key feed the VTableModel and VTableEnhancedModel interfaces.
 */
package vrts.nbu.admin.support.wizard;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;
import vrts.nbu.admin.icache.support.dto.HostProblemCategory;

public class MasterLogsTableModel extends AbstractTableModel implements LocalizedConstants, VTableModel,
        VTableEnhancedModel {

    private static final long serialVersionUID = 2121470327846019390L;

    private static final int COLUMN_COUNT = 3;
    private static final int COL_SELECTED = 0;
    private static final int COL_PROBLEM_CATEGORY = 1;
    private static final int COL_PROCESS_LIST_FOR_CATEGORY = 2;

    private static final String COLUMN_NAMES[] = { "", CH_Problem, CH_ASSOCIATED_PROCESS_NAMES };

    private static final String MODEL_IDENTIFIER = "MasterLogsTableModel";
    private static final String COLUMN_IDENTIFIERS[] = { "Selected", "Problem", "ProcessNames" };

    /**
     * Held by reference, so setValueAt changes the caller's HostProblemCategory objects.
     */
    private HostProblemCategory[] m_masterLogsInfoList;

    public void setData(HostProblemCategory aClientLogsInfoList[]) {
        m_masterLogsInfoList = aClientLogsInfoList;
        fireTableDataChanged();
    }

    public int getColumnCount() {
        return COLUMN_COUNT;
    }

    public int getRowCount() {
        if (m_masterLogsInfoList == null)
            return 0;
        else
            return m_masterLogsInfoList.length;
    }

    public Object getValueAt(int row, int col) {
        switch (col) {
        case COL_SELECTED:
            // Rows are not bounds-checked; an index past the array throws
            // ArrayIndexOutOfBoundsException.
            return new Boolean(m_masterLogsInfoList[row].isSelected());
        case COL_PROBLEM_CATEGORY:
            return m_masterLogsInfoList[row].getDisplayName();
        case COL_PROCESS_LIST_FOR_CATEGORY:
            return m_masterLogsInfoList[row].getProcessNames();
        default:
            return null;
        }
    }

    public boolean isCellEditable(int row, int col) {
        return col == COL_SELECTED;
    }

    public void setValueAt(Object aValue, int row, int col) {
        // AbstractTableModel's setValueAt does nothing; the edit is written only to the row
        // object, and no cell-updated event is fired here.
        super.setValueAt(aValue, row, col);
        switch (col) {
        case COL_SELECTED:
            m_masterLogsInfoList[row].setSelected(((Boolean) aValue).booleanValue());
            break;
        default:
            break;
        }
    }

    public String getColumnName(int col) {
        // Column 0 has an empty header because it holds only the checkbox.
        return COLUMN_NAMES[col];
    }

    public Class getColumnClass(int col) {
        switch (col) {
        case COL_SELECTED:
            return Boolean.class;
        case COL_PROBLEM_CATEGORY:
            return String.class;
        case COL_PROCESS_LIST_FOR_CATEGORY:
            return String.class;
        default:
            return String.class;
        }
    }

    public String getColumnIdentifier(int col) {
        return COLUMN_IDENTIFIERS[col];
    }

    public String getModelIdentifier() {
        return MODEL_IDENTIFIER;
    }

    /**
     * The row key is the display name from column 1, not the category's getKey value.
     */
    public Object getRowKey(int row) {
        return getValueAt(row, COL_PROBLEM_CATEGORY);
    }

    public Object getRowObject(int row) {
        return m_masterLogsInfoList[row];
    }
}
