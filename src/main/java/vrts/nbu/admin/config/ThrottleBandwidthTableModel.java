/*
 * Table model for the throttle list, whose rows are ThrottleBandwidthData objects kept in a
 * vector: column 0 holds the network and column 1 the bandwidth as a Long. initialize reads each
 * host's THROTTLE_BANDWIDTH property through the property manager and appends one row per entry.
 * An entry present on several hosts therefore appears once per host, and calling initialize twice
 * without reset repeats rows. addRow, removeRow and setValueAt fire no events, leaving that to
 * callers, while setRowObject fires a row update.
 */
package vrts.nbu.admin.config;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableModel;

public class ThrottleBandwidthTableModel extends AbstractTableModel
    implements LocalizedConstants, VTableModel, VTableEnhancedModel, HPConstants
{
    private static String[] columnNames = {
        CH_Network,
        CH_Bandwidth
    };

    private Vector dataVector = new Vector();
    private PropertyManager pm;


    public ThrottleBandwidthTableModel(HPD hpd)
    {
        pm = hpd.getPropertyManager();
    }

    // Make sure the table is clean before adding
    public void reset()
    {
        dataVector.clear();
    }

    /**
     * Construct a Vector of ThrottleBandwidthData entries from pm.
     */
    public void initialize()
    {
        Enumeration hostNames = pm.getHostNamesEnum();
        while (hostNames.hasMoreElements())
        {
            String hostname = (String) hostNames.nextElement();
            String bandwidthString = pm.getProperty(hostname + "." + "THROTTLE_BANDWIDTH");

            String tempBandwidthString = bandwidthString;

            // The value is a tab-separated list of entries, each a network and a bandwidth
            // separated by a space. Example: "net1 100", a tab, then "net2 50" yields rows (net1,
            // 100) and (net2, 50); any third space-separated word is ignored.
            StringTokenizer st = new StringTokenizer(tempBandwidthString, "\t");
            while (st.hasMoreTokens())
            {
                ThrottleBandwidthData details = new ThrottleBandwidthData();
                String currentToken= st.nextToken();
                StringTokenizer st2 = new StringTokenizer(currentToken, " ");
                details.setNetwork(st2.nextToken());
                try {
                details.setBandwidth(Long.parseLong(st2.nextToken()));
                }
                catch( java.lang.NumberFormatException ex) {
                // A non-numeric bandwidth stops the load with a localized message; rows already
                // added stay in the vector, and no change event is fired.
                throw new NumberFormatException( ERROR_InvalidIPAddressformat);
                }

                dataVector.addElement(details);  // add into table model
            }
        }
        // A single full-change event after all hosts lets the view redraw once.
        fireTableDataChanged();
    }

    public Object getRowObject(int row) {
        return dataVector.elementAt(row);
    }

    public void setRowObject(Object obj, int row) {
        ThrottleBandwidthData cd = (ThrottleBandwidthData) obj;
        dataVector.setElementAt(cd, row);
        fireTableRowsUpdated(row,row);
    }

    public Object getRowKey(int row) {
        // The key is only the row position, so it shifts when earlier rows are removed.
        return new Integer(row);
    }


    public int getRowCount()
    {
        return dataVector == null ? 0 : dataVector.size();
    }

    public Object getValueAt(int row, int col)
    {
        ThrottleBandwidthData details = (ThrottleBandwidthData) dataVector.elementAt(row);

        switch (col)
        {
        case 0 :
            return details.getNetwork();
        case 1 :
            return details.getBandwidth();
        default :
            return null;
        }
    }

    public int getColumnCount()
    {
        return columnNames.length;
    }

    public String getColumnName(int col)
    {
        return columnNames[col];
    }

    public Class getColumnClass(int col)
    {
        // Declaring Number for column 1 makes the standard JTable renderer right-align the
        // bandwidth.
        return (col == 1) ? Number.class : String.class;
    }

    public boolean isCellEditable(int row, int col)
    {
        return false;
    }

    public void addRow(ThrottleBandwidthData details)
    {
        dataVector.addElement(details);  // add into table model
        // callers fire the table change event
    }

    public void removeRow(int row)
    {
        dataVector.removeElementAt(row);
    }

    /**
     * Set value at the given cell. No table event is fired here.
     */
    public void setValueAt(Object value, int row, int col)
    {
        switch (col)
        {
        case 0 :
            ((ThrottleBandwidthData) dataVector.elementAt(row)).setNetwork((String) value);
            break;
        case 1 :
            ((ThrottleBandwidthData) dataVector.elementAt(row)).setBandwidth(((Long) value).longValue());
            break;
        default :
            break;
        }
    }

    /**
     * Fixed string identifiers for the table and its columns, separate from the localized header
     * names.
     */
    public String getModelIdentifier()
    {
        return "ThrottleBandWidthTable";
    }

    public String getColumnIdentifier(int col)
    {
        switch (col)
        {
        case 0 :
            return "NetworkColumn";
        case 1 :
            return "ThrottleBandwidthColumn";
        default :
            return null;
        }
    }
}
