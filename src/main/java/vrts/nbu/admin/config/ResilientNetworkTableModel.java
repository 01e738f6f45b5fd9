/*
 * Table model for resilient network rows, each a ResilientNetworkData built by initialize from
 * every host's RESILIENT_NETWORK property. The list order is the display order. moveUp and
 * moveDown swap neighbours and fire a full change. addRow, removeRow and setValueAt change data
 * silently. Cells are read-only in the table. PrefNetworkTableCellRenderer checks for this model
 * type to show column 1 as localized On/Off.
 */
package vrts.nbu.admin.config;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;

public class ResilientNetworkTableModel extends AbstractTableModel implements LocalizedConstants,
    VTableModel, VTableEnhancedModel, HPConstants {
    
    /**
     * Column 1 holds the resiliency text that the renderer translates.
     */
    private static String[] columnNames = {CH_HostIpAddress, CH_Resiliency};
    private Vector<ResilientNetworkData> dataVector;
    private PropertyManager pm;
    private HPD hpd;
    
    public ResilientNetworkTableModel(HPD hpd) {
        dataVector = new Vector<ResilientNetworkData>();
        this.hpd = hpd;
        this.pm = hpd.getPropertyManager();
    }
    /**
     * Clears without firing an event; call it before initialize, which only appends.
     */
    public void reset() {
        dataVector.clear();
    }
    /**
     * Appends a row per tab-separated entry of each host's property. For example, "h1 ON\th2 OFF"
     * yields (h1, ON) and (h2, OFF). Each entry needs two space-separated tokens or nextToken
     * throws NoSuchElementException; extra tokens are ignored, and duplicates across hosts are
     * kept.
     */
    public void initialize() {
        String commonTableValue;
        String hostname = "";
        StringTokenizer st = null;
        StringTokenizer st2 = null;
        ResilientNetworkData rt;
        Enumeration e = pm.getHostNamesEnum();
        while (e.hasMoreElements()) {
            hostname = (String) (e.nextElement());
            commonTableValue = pm.getProperty(hostname + "." + "RESILIENT_NETWORK");
            st = new StringTokenizer(commonTableValue, "\t");
            while (st.hasMoreTokens()) {
                rt = new ResilientNetworkData(hpd);
                st2 = new StringTokenizer(st.nextToken(), " ");
                rt.setHost(st2.nextToken());
                rt.setResiliency(st2.nextToken());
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
        dataVector.setElementAt((ResilientNetworkData) o, row);
        fireTableRowsUpdated(row, row);
    } // end setRowObject()
    
    public Object getRowKey(int rowIndex) {
        // The key is the position, so it changes when rows are moved or removed.
        return new Integer(rowIndex);
    } // end getRowKey
    // END Methods from VTableEnhancedModel
    
    // Methods from AbstractTableModel:
    
    public int getRowCount() {
        return dataVector == null ? 0 : dataVector.size();
    }
    public Object getValueAt(int row, int col) {
        ResilientNetworkData rt = dataVector.elementAt(row);
        switch (col) {
        case 0:
            return rt.getHost();
        case 1:
            return rt.getResiliency();
        }
        // Any column other than 0 or 1 yields null.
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
     * Never editable through the table; setValueAt works only when called directly.
     */
    public boolean isCellEditable(int row, int col) {
        return false;
    }
    // END Methods for implementing TableModelInterface
    public void addRow(ResilientNetworkData rndata1) {
        dataVector.addElement(rndata1);
    } // end addRow
    public void removeRow(int row) {
        dataVector.removeElementAt(row);
    } // end removeRow()
    // implementing TableModelInterface
    public void setValueAt(Object obj, int row, int col) {
        switch (col) {
        case 0:
            dataVector.elementAt(row).
            setHost((String) obj);
            break;
        case 1:
            dataVector.elementAt(row).
            setResiliency((String) obj);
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
    
    /**
     * Returns the new index; row 0 stays at 0.
     */
    public int moveUp(int row) {
        if (row > 0) {
            swapObjects(row, row - 1);
            return (row - 1);
        }
        return row;
    } // end moveUp(int index)
    
    /**
     * Swaps the two row objects and fires a full data change so both rows repaint.
     */
    private void swapObjects(int row1, int row2) {
        ResilientNetworkData data1 = dataVector.get(row1);
        ResilientNetworkData data2 = dataVector.get(row2);
        dataVector.set(row2, data1);
        dataVector.set(row1, data2);
        fireTableDataChanged();
    } // end swapObjects(..)
    // *********************************************************************/
    // END methods from VTableModel
    // *********************************************************************/
    public String getModelIdentifier() {
        return "ResilientNetworkTable";
    }
    /**
     * Maps each column to its fixed identifier; an index outside 0 to 1 gives null.
     */
    public String getColumnIdentifier(int columnIndex) {
        String identifier = null;
        switch(columnIndex) {
        case 0:
            identifier = "HostIpAddressColumn";
            break;
        case 1:
            identifier = "ResiliencyColumn";
            break;
        }
        return identifier;
    }
}
