package vrts.nbu.admin.policymgmt.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.nbu.admin.icache.ClientInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

/**
 *
 * The class deals with the contents of the CheckBoxTable
 * of policies in the import clients from policy dialog
 */
public class PolicyTableModel
      extends AbstractTableModel
      implements VMultiViewIconModel, VMultiViewModel, LocalizedString {

    private static String[] columnNames = { POLICY_TITLE };
    private static final int COL_HOST_NAME = 0;
    private static final String MODEL_IDENTIFIER = POLICY_LABEL;
    private ArrayList modelInfo = new ArrayList(10);
    private PolicyTable parent = null;
    private ArrayList clientsOfPolicies = new ArrayList();

    public PolicyTableModel(PolicyTable parent) {
        this.parent = parent;
    }

    /**
     * A null vector leaves the model empty.
     */
    public void updateModel(Vector vector) {
        int rows = modelInfo.size();
        modelInfo.clear();
        if (rows > 0)
            fireTableRowsDeleted(0, rows - 1);

        if (vector == null)
            return;

        Object[] temp = new Object[vector.size()];
        vector.copyInto(temp);
        addRows(temp);
    }

    /*
     * initialize the model with the passed in objects.
     * @param modelInfo model contents.
     */
    public void updateModel(Object[] modelInfo) {
        int rows = this.modelInfo.size();
        this.modelInfo.clear();
        if (rows > 0)
            fireTableRowsDeleted(0, rows - 1);
        addRows(modelInfo);
    }

    /**
     * Null entries are skipped and the rows are sorted, so the row objects must be mutually
     * Comparable. The sort may move every row, so the whole table is reported as changed.
     */
    public void addRows(Object[] rows) {
        if (rows == null) {
            return;
        }
        for (int i = 0; i < rows.length; i++) {
            if (rows[i] != null)
                modelInfo.add(rows[i]);
        }
        Collections.sort(modelInfo);
        fireTableDataChanged();
    }

    /*
     * Returns the number of columns in the model.
     * @return the number of columns in the model
     */
    public int getColumnCount() {
        return columnNames.length;
    }

    /*
     * Returns the number of rows in the model.
     * @return the number of rows in the model
     */
    public int getRowCount() {
        return modelInfo != null ? modelInfo.size() : 0;
    }

    /*
     * Returns the value for the cell at columnIndex and rowIndex.
     * @param rowIndex the row whose value is to be queried
     * @param columnIndex the column whose value is to be queried
     * @return the value Object at the specified cell
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        // A row that is not a PolicyInfo shows the column title text.
        if (modelInfo != null) {
            Object vmObj = modelInfo.get(rowIndex);
            if (vmObj instanceof PolicyInfo) {
                PolicyInfo policy = (PolicyInfo) vmObj;
                switch (columnIndex) {
                    case COL_HOST_NAME:
                        return policy.getPolicyName();
                }
            } else {
                switch (columnIndex) {
                    case COL_HOST_NAME:
                        return POLICY_TITLE_COLUMNNAME;
                }
            }
        }
        return new String(POLICY_TITLE_COLUMNNAME);
    }

    /**
     * Returns the large icon for the specified index.
     * @param index the index for the cell in the icon model
     * @return an icon object
     */
    public Icon getLargeIcon(int index) {
        return null;
    }

    /**
     * Returns the name of the column at column.
     * Used to return the names of the columns.
     * @param column the column being queried
     * @return a string containing the default name of column
     */
    public String getColumnName(int column) {
        return this.columnNames[column];
    }

    /**
     * AbstractTableModel stores nothing here. Check state lives in the CheckBoxTableMap, and every
     * edit rebuilds both client lists.
     */
    public void setValueAt(Object aValue, int row, int col) {
        super.setValueAt(aValue, row, col);
        refreshClientModel();
    }

    /**
     * Filters previous client model with the selected policies
     */
    private void refreshClientModel() {
        parent.setBusyCursor();
        List clientInfo = new ArrayList();
        List newModelInfo = new ArrayList();
        ArrayList selectedList = parent.getSelectedList();

        Object obj = null;
        /**
         * Collect all the clients which belong to the selected policies
         */
        for (int i = 0; i < modelInfo.size(); i++) {
            obj = getRowObject(i);
            if (obj instanceof PolicyInfo) {
                if (parent.m_checkBoxMap.isSelected(i)) {
                    PolicyInfo policyInfo = (PolicyInfo) obj;
                    /*
                     * collects client information for the selected policy
                     */
                    ClientInfo[] clients = policyInfo.getClients();

                    for (int j = 0; j < clients.length; j++) {
                        clientInfo.add(clients[j]);
                        if (!isDuplicateClient(newModelInfo, clients[j]) && !isDuplicateClient(selectedList, clients[j]))
                            newModelInfo.add(clients[j]);
                    }
                }
            }

        }
        parent.updateClientModel(new Vector(newModelInfo));

        newModelInfo.clear();
        ArrayList selectedModelInfo = new ArrayList();
        for (int i = 0; i < selectedList.size(); i++) {
            if (isDuplicateClient(clientInfo, (ClientInfo) selectedList.get(i)))
                selectedModelInfo.add(selectedList.get(i));
        }
        parent.updateselectedClientModel(new Vector(selectedModelInfo));
    }

    /**
     * Clients count as duplicates when their names match ignoring case. An empty list always gives
     * false.
     */
    public boolean isDuplicateClient(List list, ClientInfo info) {
        boolean exists = false;
        for (int i = 0; i < list.size(); i++) {
            ClientInfo client = (ClientInfo) list.get(i);
            if (client.clientName_.equalsIgnoreCase(info.clientName_)) {
                exists = true;
                break;
            } else
                exists = false;
        }
        return exists;
    }

    /**
     * Duplicates are removed using equals and hashCode. The order of the result is not defined.
     */
    public Collection Union(Collection expected, Collection provided) {
        Set s = new HashSet(expected);
        s.addAll(new HashSet(provided));
        return new ArrayList(s);
    }

    public Icon getSmallIcon(int index) {
        return null;
    }

    /**
     * Returns the live row list, not a copy.
     */
    public synchronized ArrayList getVmMachineInfo() {
        return modelInfo;
    }

    /**
     * Replaces the rows without notifying listeners.
     */
    public synchronized void setVmMachineInfo(ArrayList vmMachineInfo) {
        this.modelInfo = vmMachineInfo;
    }

    public synchronized static String[] getColumnNames() {
        return columnNames;
    }

    /**
     * Column names are static, so a change here affects every instance.
     */
    public synchronized static void setColumnNames(String[] columnNames) {
        PolicyTableModel.columnNames = columnNames;
    }

    /**
     * The row object itself serves as its key.
     */
    public Object getRowKey(int index) {
        return modelInfo.get(index);
    }

    public Object getRowObject(int index) {
        return modelInfo.get(index);
    }

    public String getColumnIdentifier(int index) {
        return columnNames[index];
    }

    public String getModelIdentifier() {
        return MODEL_IDENTIFIER;
    }

    /**
     * @see TableModel#getColumnClass
     */
    public Class getColumnClass(int columnIndex) {
        return super.getColumnClass(columnIndex);
    }

}
