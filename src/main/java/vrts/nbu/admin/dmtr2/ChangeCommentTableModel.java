/*
 * Presents an array of DriveStatusInfo as a four-column table of strings: drive name, control
 * host, device path and current comment. setData swaps in the array and fires a full data-change
 * event so attached views re-read every cell. getRowCount treats a null array as zero rows. The
 * row accessors index the array directly, so they need a non-null array and a row inside its
 * bounds.
 */
package vrts.nbu.admin.dmtr2;

import javax.swing.Icon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.DriveStatusInfo;

/**
 * This is a wrapper between the drives and the model that this table is actually using.
 *
 */
public class ChangeCommentTableModel extends BaseInfoTableModel implements LocalizedConstants, DeviceMonitorMgmtConstants {
    /**
     * Held by reference as passed to setData, so later changes to the drive objects show up on the
     * next read.
     */
    DriveStatusInfo[]         drives_       = null;
    
    /**
     * Holds the column identifiers, indexed in parallel with columnHeaders: index n names column
     * n.
     */
    private static String[] columnIDs = new String[4];
    private static String[] columnHeaders;
    
    static {
        columnIDs[0] = "CH_Drive_Name";
        columnIDs[1] = "CH_Host_Name";
        columnIDs[2] = "CH_Device_Path";
        columnIDs[3] = "CH_Current_Comment";

        columnHeaders = new String[4];
        columnHeaders[0] = CH_Drive_Name;
        columnHeaders[1] = CH_Host_Name;
        columnHeaders[2] = CH_Device_Path;
        columnHeaders[3] = CH_Current_Comment;
    }
    
    public void setData(DriveStatusInfo[] drives) {
        drives_ = drives;               
        fireTableDataChanged();
    }

    public Icon getSmallIcon(int row) {
        return null;
    }

    public Icon getLargeIcon(int row) {
        return getSmallIcon(row);
    }

    public Class getColumnClass(int col) {                    
        return String.class;
    } 

    public int getRowCount() {
        if (drives_ == null)
            return 0;
        return drives_.length;
    }

    public int getColumnCount() {
        return 4;
    }    

    public String getColumnName(int column) {
        return columnHeaders[column];
    }

    /**
     * Each call reads straight from the drive object, so nothing is cached here. Any column
     * outside 0–3 yields a single space.
     */
    public Object getValueAt(int row, int col) {
        switch(col) {
        case 0:
            return drives_[row].getDriveName();
        case 1:
            return drives_[row].getControlHostname();
        case 2:
            return drives_[row].getDrivePath();
        case 3:
            return drives_[row].getDisplayComment();
        default:
            return " ";
        }
    }
    
    public String getModelIdentifier() {
        return "ChangeCommentTableModel";
    }

    public String getColumnIdentifier(int column) {
        return columnIDs[column];
    }

    public Object getRowKey(int row) {
        return drives_[row].getKey();
    }

    /** Gets the row object that is pointed to by row. 
     */
    public Object getRowObject(int row) {
        return drives_[row];
    }
    
    /**
     * Only column 0, the drive name, reports itself editable.
     */
    public boolean isCellEditable(int row, int col) {
        return (col==0);
    }
    
    /**
     * The value is discarded and only a cell-update event fires. The redrawn cell therefore shows
     * whatever getValueAt still returns from the drive object.
     */
    public void setValueAt(Object value, int row, int col) {
        fireTableCellUpdated(row, col);
    } 
}
