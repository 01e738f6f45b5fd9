package vrts.nbu.admin.policymgmt.common.querybuilder;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * The rules of a query in basic mode, one row each: the join and the rule text.
 */
public class QueryRulesTableModel extends AbstractTableModel implements LocalizedString {

    private static final String[] COLUMN_NAMES = { trimColon(LB_JOIN), trimColon(LB_FIELD) + " / "
            + trimColon(LB_OPERATOR) + " / " + trimColon(LB_VALUES) };

    private ArrayList rows = new ArrayList();

    private static String trimColon(String label) {
        return label.endsWith(":") ? label.substring(0, label.length() - 1) : label;
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return COLUMN_NAMES.length;
    }

    public String getColumnName(int column) {
        return COLUMN_NAMES[column];
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        QueryRuleObject row = (QueryRuleObject) rows.get(rowIndex);
        return (columnIndex == 0) ? row.getConnector() : row.getExpression();
    }

    /**
     * @return the rule at the row, or null past the last row
     */
    public Object getRowObject(int rowIndex) {
        return (rowIndex >= 0 && rowIndex < rows.size()) ? rows.get(rowIndex) : null;
    }

    /**
     * Replaces all rows with the rules of the list.
     */
    public void updateModel(ArrayList ruleList) {
        rows = new ArrayList(ruleList);
        fireTableDataChanged();
    }

    public void addRows(QueryRuleObject[] newRows) {
        int first = rows.size();
        for (int i = 0; i < newRows.length; i++) {
            rows.add(newRows[i]);
        }
        if (newRows.length > 0) {
            fireTableRowsInserted(first, rows.size() - 1);
        }
    }

    public void removeRows(QueryRuleObject[] oldRows) {
        for (int i = 0; i < oldRows.length; i++) {
            rows.remove(oldRows[i]);
        }
        fireTableDataChanged();
    }

    /**
     * Replaces the rule at the row; an index outside the rows changes nothing.
     */
    public void updateRowAtIndex(int rowIndex, QueryRuleObject row) {
        if (rowIndex >= 0 && rowIndex < rows.size()) {
            rows.set(rowIndex, row);
            fireTableRowsUpdated(rowIndex, rowIndex);
        }
    }
}
