/*
 * Adapts an array of NDMPServerInfo records to a table, with one row per record and two columns:
 * the NDMP server name and its media server names. Every row gets the same host icon. setData
 * keeps the array locally, where it drives the row count and cell lookups, and also hands it to
 * the base model.
 */
package vrts.nbu.admin.devicemgmt.credentials.ndmp;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.ImageLoader;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.devicemgmt.DeviceMgmtConstants;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.NDMPServerInfo;

public class NDMPHostInfoTableModel extends BaseInfoTableModel implements LocalizedConstants, DeviceMgmtConstants {
    /**
     * Null until setData is called, and getRowCount reports 0 while it is null. Row indexes passed
     * to the other row methods index straight into this array.
     */
    private NDMPServerInfo[] ndmpHostInfo_ = null;
    private final static ImageLoader imageLoader_ = new ImageLoader();
    private final static ImageIcon smallImage_ = new ImageIcon(imageLoader_.getImage (GFs_Device_Host, new CommonLabel()));
    /**
     * Parallel to columnHeaders: index 0 is the host-name column and index 1 the media-servers
     * column, so both arrays must keep the same length and order.
     */
    private static String[] columnIDs = {"CH_Host_Name", "CH_Media_Servers" };
    private static String[] columnHeaders = {
        CH_Host_Name, CH_Media_Servers};

    public void setData(NDMPServerInfo[] hostInfo) {
        ndmpHostInfo_ = hostInfo;
        super.setData(hostInfo);
    }

    public Icon getSmallIcon(int row) {
        return smallImage_;
    }

    public Icon getLargeIcon(int row) {
        return getSmallIcon(row);
    }

    /**
     * Every index, including ones outside 0 and 1, yields Object.class.
     */
    public Class getColumnClass(int columnIndex) {
        Class returnClass;

        try {
            switch (columnIndex) {
            case 0: // Fall-through
            case 1: // Fall-through
                returnClass = Object.class;
                break;

            default:
                returnClass = Object.class;
            }

        } catch (Exception e) {
            returnClass = Object.class;
        }

        return returnClass;
    }

    public int getRowCount() {
        return (ndmpHostInfo_ == null) ? 0 : ndmpHostInfo_.length;
    }

    public int getColumnCount() {
        // The column count comes from columnHeaders, so columnIDs needs at least as many entries
        // or getColumnIdentifier throws ArrayIndexOutOfBoundsException for the extra columns.
        return columnHeaders.length;
    }

    public String getColumnName(int columnIndex) {
        return columnHeaders[columnIndex];
    }

    public Object getValueAt(int row, int column) {
        switch (column) {
        case 0: return ndmpHostInfo_[row].getNDMPServerName();
        case 1: return ndmpHostInfo_[row].getMediaServerNames();
        }
        // Any column other than 0 or 1 shows a single space rather than null.
        return " ";
    }

    public String getModelIdentifier() {
        return "NDMPHostInfoTableModel";
    }

    public String getColumnIdentifier(int columnIndex) {
        return columnIDs[columnIndex];
    }

    public Object getRowKey(int rowIndex) {
        return ndmpHostInfo_[rowIndex].getKey();
    }

    // In case someone is interested in the source
    // NDMPServerInfo object in the table row.
    public Object getRowObject(int row) {
        return ndmpHostInfo_[row];
    }
}
