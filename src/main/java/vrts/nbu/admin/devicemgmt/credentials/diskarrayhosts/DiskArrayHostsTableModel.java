/*
 * Presents an array of DiskArrayHostInfo as a three-column table of host name, disk array type and
 * port, with one row per array entry. setData swaps the array and notifies listeners. A null array
 * gives zero rows, while the row accessors assume a row index within the current array.
 */
package vrts.nbu.admin.devicemgmt.credentials.diskarrayhosts;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayHostInfo;

public class DiskArrayHostsTableModel
    extends BaseInfoTableModel
    implements LocalizedConstants {

    /**
     * The leading zeros make these octal literals, but the values are simply 0, 1 and 2; they also
     * serve as column identifiers.
     */
    private static final int COL_ID_CH_DISK_ARRAY_HOST = 00;
    private static final int COL_ID_CH_DISK_ARRAY_TYPE = 01;
    private static final int COL_ID_CH_PORT = 02;

    private int[] columnIDs = {
        COL_ID_CH_DISK_ARRAY_HOST,
        COL_ID_CH_DISK_ARRAY_TYPE,
        COL_ID_CH_PORT
    };

    private String[] columnHeaders = {
        CH_Disk_Array_Host,
        CH_Disk_Array_Type,
        CH_Port
    };

    private DiskArrayHostInfo[] m_diskArrayHostInfo = null;

    public DiskArrayHostsTableModel () {
        super ();
    }

    public DiskArrayHostsTableModel(DiskArrayHostInfo[] diskArrayHostInfo) {
        super ();
	setData (diskArrayHostInfo);
    }

    public void setData (DiskArrayHostInfo[] diskArrayHostInfo) {
	m_diskArrayHostInfo = diskArrayHostInfo;
	fireTableDataChanged ();
    }

    /**
     * One shared icon serves every row at both sizes.
     */
    public static final ImageIcon m_ImageIcon = new ImageIcon (Util.getImage
		    (Util.getURL (GFs_Disk_Array_Host)));

    public Icon getLargeIcon (int row) {
        return getSmallIcon (row);
    }

    public Icon getSmallIcon (int row) {
        return m_ImageIcon;
    }

    public Object getRowKey (int row) {
        // The row key comes from the host info's own key, not from the row index.
        return m_diskArrayHostInfo[row].getKey();
    }

    public Object getRowObject (int row) {
        return m_diskArrayHostInfo[row];
    }

    public String getModelIdentifier()  {
        return DiskArrayHostsTableModel.class.getName();
    }

    public String getColumnIdentifier (int column)  {
        // Column 2 yields the identifier "2".
        return String.valueOf (columnIDs[column]);
    }

    public Class getColumnClass (int column)  {
        // The port column is typed Integer to match the boxed value from getValueAt; the other
        // columns are strings.
        if (column == 2) {
	    return Integer.class;
	}
	return String.class;
    }

    public int getRowCount() {
        int rowCount = 0;
        if (m_diskArrayHostInfo != null) {
	    rowCount = m_diskArrayHostInfo.length;
	}
        return rowCount;
    }

    public int getColumnCount() {
        return columnIDs.length;
    }

    public String getColumnName (int column) {
        return columnHeaders[column];
    }

    public Object getValueAt (int row, int column) {
        switch (column) {
            case 0:
                return m_diskArrayHostInfo[row].getHostName();
            case 1:
                return m_diskArrayHostInfo[row].getDiskArrayTypeString ();
            case 2:
                return new Integer (m_diskArrayHostInfo[row].getPortNumber ());
            default:
                // Unknown column indexes give an empty string instead of failing.
                return "";
        }
    }
}
