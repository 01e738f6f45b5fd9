package vrts.nbu.admin.config;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;

/**
 * Read-only two-column model holding one SharePointHostData per row: column 0 is the front-end
 * host, column 1 the component host.
 */
public class SharePointHostTableModel extends AbstractTableModel implements LocalizedConstants, VTableModel, VTableEnhancedModel, HPConstants {

    private static String[] columnNames = {
        CH_Application_Host,
        CH_Component_Host
    };
    private Vector dataVector = new Vector();
    private PropertyManager propertyManager;

    public SharePointHostTableModel(HPD hpd) {
        propertyManager = hpd.getPropertyManager();
    }
    
    /**
     * Must run before initialize on a reload; otherwise every row would be appended a second time.
     */
    public void reset() {
        // remove all data from the table
        dataVector.clear();
    }
    
    /**
     * Each host's SPS_REDIRECT_ALLOWED value holds tab-separated entries, each entry being
     * "frontend component" separated by a space. Example: "a b\tc d" gives rows (a, b) and (c, d).
     * Words after the second in an entry are ignored. Rows from all hosts are appended in
     * enumeration order.
     */
    public void initialize() {
        // get all the hostnames from the server properties
        Enumeration keys;
        for (keys = propertyManager.getHostNamesEnum(); keys.hasMoreElements();) {
            String hostname = (String)keys.nextElement();
            String propName = hostname + "." + "SPS_REDIRECT_ALLOWED";
            String property = propertyManager.getProperty(propName);

            StringTokenizer lines = new StringTokenizer(property, "\t");
            while (lines.hasMoreTokens()) {
                SharePointHostData shData = new SharePointHostData(); 
                StringTokenizer items = new StringTokenizer(lines.nextToken()," ");
                shData.setFarmFrontEndHost(items.nextToken());
                shData.setFarmComponentHost(items.nextToken());
                dataVector.addElement(shData);
            }   
         }
        // One notification after all rows are loaded rather than one per row.
        fireTableDataChanged();
    }
    @Override
    public Object getRowObject(int r) {
        return dataVector.elementAt(r);
    }
    
    public void setRowObject(Object obj, int r) {
        dataVector.setElementAt((SharePointHostData) obj, r);
        // Unlike addRow and removeRow, this fires its own update event.
        fireTableRowsUpdated(r, r);        
    }
    
    /**
     * The key is just the index, so keys of later rows change after a removal.
     */
    public Object getRowKey(int r) {
        return new Integer(r);
    }

    /**
     * Returns the number of rows in the model. A <code>JTable</code> uses this method to determine how many rows it should display.
     * This method should be quick, as it is called frequently during rendering.
     *
     * @return the number of rows in the model
     * @see #getColumnCount
     */
    @Override
    public int getRowCount() {
        return (dataVector == null) ? 0 : dataVector.size();
    }

    /**
     * Returns the value for the cell at column <code>c</code> and row <code>r</code>.
     *
     * @param r the row whose value is to be looked up
     * @param c the column whose value is to be looked up
     * @return the value Object at the specified cell
     */
    @Override
    public Object getValueAt(int r, int c) {
        SharePointHostData shData = (SharePointHostData) dataVector.elementAt(r);
        switch (c) {
            case 0:
                return shData.getFarmFrontEndHost();
            case 1:
                return shData.getFarmComponentHost();
            default:
                return null;
        }
    }

    /**
     * Returns the number of columns in the model. A <code>JTable</code> uses this method to determine how many columns it
     * should create and display by default.
     *
     * @return the number of columns in the model
     * @see #getRowCount
     */
    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    /**
     * Returns the name of the column at <code>_col</code>. This is used to initialize the column's header name.
     *
     * @param _col the index of the column
     * @return the name of the column
     */
    @Override
    public String getColumnName(int _col) {
        return columnNames[_col];
    }

    /**
     * Returns the most specific superclass for all the cell values in the column. This is used by the <code>JTable</code> to set
     * up a default renderer and editor for the column.
     *
     * @param columnIndex the index of the column
     * @return the common ancestor class of the object values in the model.
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        return String.class;
    }

    /**
     * Returns false since no cell may be edited.
     *
     * @param r the row being queried
     * @param c the column being queried
     * @return false
     */
    @Override
    public boolean isCellEditable(int r, int c) {
       //all columns are non editable
        return false;
    }

    /**
     * Fires no event; callers follow it with fireTableDataChanged.
     */
    public void addRow(SharePointHostData hostData) {
        dataVector.addElement(hostData);
    }
    
    public void removeRow(int row) {
        dataVector.removeElementAt(row);
    }

    /**
     * Updates the host of the given cell.
     *
     * @param value value to assign to cell
     * @param r row of cell
     * @param c column of cell
     */
    @Override
    public void setValueAt(Object value, int r, int c) {
       switch (c) {
            case 0:
                //Update FarmFrontEndHost Value
                SharePointHostData shData1 = (SharePointHostData) dataVector.elementAt(r);
                shData1.setFarmFrontEndHost((String) value);
                break;
            case 1:
                //Update FarmComponentsHost Value
                SharePointHostData shData2 = (SharePointHostData) dataVector.elementAt(r);
                shData2.setFarmComponentHost((String) value);
                break;
            default:
                break;
        }

    }

    public String getModelIdentifier() {
        return "SharePointTable"; //NOI18N
    }

    /**
     * Fixed, non-localized identifiers; any column other than 0 or 1 yields null.
     */
    public String getColumnIdentifier(int c) {
        String colname = null;
        switch (c) {
            case 0:
                colname = "FarmFrontEndHost"; //NOI18N
                break;
            case 1:
                colname = "FarmComponentsHost"; //NOI18N
                break;
        }
        return colname;
    }
    
   //function to check duplicate server entry
    public boolean isDuplicate(SharePointHostData newData){
        int size = this.dataVector.size();
        for(int i=0; i<size; i++){
            SharePointHostData shData = (SharePointHostData) dataVector.elementAt(i);
            if(newData.equals( shData )) {
                return true;
            }
        }
        return false;
    }
}
