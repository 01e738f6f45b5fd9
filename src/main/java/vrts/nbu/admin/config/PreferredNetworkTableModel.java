/*
 * Table model for preferred network rows, filled from each host's PREFERRED_NETWORK property by
 * initialize. Each row is a PreferredNetworkData, and row order is display order. moveUp and
 * moveDown reorder the rows and fire a change event. addRow, removeRow and setValueAt change the
 * data without firing one. Cells are read-only in the table.
 */
package vrts.nbu.admin.config;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;

public class PreferredNetworkTableModel extends AbstractTableModel implements LocalizedConstants,
        VTableModel, VTableEnhancedModel, HPConstants {

    /**
     * Header order matches the column switch in getValueAt and setValueAt.
     */
    private static String[] columnNames = {CH_Target, CH_SpecifiedAs,
        CH_Source};
    /**
     * Holds PreferredNetworkData only; getValueAt and setValueAt cast each element to that type.
     */
    private Vector dataVector;
    private PropertyManager pm;
    private HPD hpd;

    public PreferredNetworkTableModel(HPD hpd) {
        dataVector = new Vector();
        this.hpd = hpd;
        this.pm = hpd.getPropertyManager();
    }

    /**
     * Clears rows without firing an event. initialize appends rather than replaces, so call reset
     * first to avoid duplicate rows.
     */
    public void reset() {
        dataVector.clear();
    }

    /**
     * Appends a row per tab-separated entry of every host's property. For example, "A B C\tD E F"
     * yields rows (A,B,C) and (D,E,F). Each entry needs at least three space-separated tokens or
     * nextToken throws NoSuchElementException; tokens after the third are ignored. Identical
     * entries from different hosts are all kept.
     */
    public void initialize() {
        String commonTableValue;
        String hostname = "";
        StringTokenizer st;
        StringTokenizer st2;

        Enumeration e = pm.getHostNamesEnum();
        PreferredNetworkData rt;
        while (e.hasMoreElements()) {
            hostname = (String) (e.nextElement());
            commonTableValue =
                    pm.getProperty(hostname + "." + "PREFERRED_NETWORK");
            st = new StringTokenizer(commonTableValue, "\t");
            while (st.hasMoreTokens()) {
                rt = new PreferredNetworkData(hpd);
                st2 = new StringTokenizer(st.nextToken(), " ");
                rt.setNetwork(st2.nextToken());
                rt.setSpecifiedAs(st2.nextToken());
                rt.setSpecifiedInterface(st2.nextToken());
                dataVector.addElement(rt);
            }
        }
        fireTableDataChanged();
    }

    // Methods from VTableEnhancedModel

    public Object getRowObject(int rowIndex) {
        return dataVector.elementAt(rowIndex);
    } // end getRowObject

    public void setRowObject(Object o, int row) {
        dataVector.setElementAt((PreferredNetworkData) o, row);
        fireTableRowsUpdated(row, row);
    } // end setRowObject()

    public Object getRowKey(int rowIndex) {
        // The key is just the index, so it follows the position, not the row, after a move or
        // removal.
        return new Integer(rowIndex);
    } // end getRowKey

    // END Methods from VTableEnhancedModel

    // Methods from AbstractTableModel:

    public int getRowCount() {
        return dataVector == null ? 0 : dataVector.size();
    }

    public Object getValueAt(int row, int col) {
        PreferredNetworkData pnd =
                (PreferredNetworkData) dataVector.elementAt(row);
        switch (col) {
        case 0:
            return pnd.getNetwork();
        case 1:
            return pnd.getSpecifiedAs();
        case 2:
            return pnd.getSpecifiedInterface();
        }
        // Any column other than 0 to 2 yields null.
        return null;
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public String getColumnName(int col) {
        return columnNames[col];
    }

    public Class getColumnClass(int col) {
        return String.class;
    }

    /**
     * Never editable through the table; setValueAt still changes data when called directly.
     */
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    // END Methods for implementing TableModelInterface

    public void addRow(PreferredNetworkData rndata1) {
        dataVector.addElement(rndata1);
    } // end addRow

    public void removeRow(int row) {
        dataVector.removeElementAt(row);
    } // end removeRow()

    // implementing TableModelInterface
    public void setValueAt(Object obj, int row, int col) {
        switch (col) {
        case 0:
            ((PreferredNetworkData) dataVector.elementAt(row)).setNetwork((String) obj);
            break;
        case 1:
            ((PreferredNetworkData) dataVector.elementAt(row)).
                    setSpecifiedAs((String) obj);
            break;
        case 2:
            ((PreferredNetworkData) dataVector.
                    elementAt(row)).setSpecifiedInterface((String) obj);
            break;
        }
    }
    // END implementing TableModelInterface

    // *********************************************************************/
    // methods from VTableModel                                            */
    // *********************************************************************/
    public int moveDown(int row) {
        if (row < (dataVector.size() - 1)) {
            swapObjects(row, row + 1);
            return (row + 1);
        }
        return row;
    } // end moveDown(int index)

    public int moveUp(int row) {
        if (row > 0) {
            swapObjects(row, row - 1);
            return (row - 1);
        }
        return row;
    } // end moveUp(int index)

    /**
     * Exchanges the two elements and fires a full data change, since two rows changed.
     */
    private void swapObjects(int row1, int row2) {
        Object data1 = dataVector.get(row1);
        Object data2 = dataVector.get(row2);
        dataVector.set(row2, data1);
        dataVector.set(row1, data2);
        fireTableDataChanged();
    } // end swapObjects(..)

    // *********************************************************************/
    // END methods from VTableModel
    // *********************************************************************/

    public String getModelIdentifier() {
        return "PreferredNetworkTable";
    }

    /**
     * Returns the model's fixed column identifiers; an index outside 0 to 2 gives null.
     */
    public String getColumnIdentifier(int columnIndex) {
        String identifier = null;
        switch (columnIndex) {
        case 0:
            identifier = "IPFromColumn";
            break;
        case 1:
            identifier = "IPToColumn";
            break;
        case 2:
            identifier = "BandwidthColumn";
            break;
        }
        return identifier;
    }
}
