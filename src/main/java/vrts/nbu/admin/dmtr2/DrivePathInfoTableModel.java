package vrts.nbu.admin.dmtr2;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.common.CommonDeviceMgmt;
import vrts.nbu.admin.icache.DriveStatusInfo;

/**
 * This class is the InfoTableModel for DriveStatusInfos 
 */
public class DrivePathInfoTableModel extends BaseInfoTableModel 
	implements LocalizedConstants, DeviceMonitorMgmtConstants {

    /**
     * A null value means no data, and getRowCount then reports 0. The other row accessors index
     * this array directly, so they need a non-null array from setData first.
     */
    private DriveStatusInfo[] drives_ = null;

    /**
     * columnIDs are fixed keys that do not change with the language, while columnHeaders are
     * localized. Both arrays and getValueAt must keep the same order of the 11 columns.
     */
    private static String[] columnIDs = new String[11]; 
    private static String[] columnHeaders;

    static {
	columnIDs[0] = "CH_Drive_Name"; 
	columnIDs[1] = "CH_Host_Name"; 
	columnIDs[2] = "CH_Control"; 
	columnIDs[3] = "CH_Drive_Path"; 
	columnIDs[4] = "CH_Port"; 
	columnIDs[5] = "CH_Bus"; 
	columnIDs[6] = "CH_Target";
	columnIDs[7] = "CH_Lun"; 
	columnIDs[8] = "CH_NDMP_Host"; 
	columnIDs[9] = "CH_Drive_Index";
	columnIDs[10] = "CH_CLUSTER_NAME";

        columnHeaders = new String[11];
	columnHeaders[0] = CH_Drive_Name; 
	columnHeaders[1] = CH_Device_Host; 
	columnHeaders[2] = CH_Control; 
	columnHeaders[3] = CH_Drive_Path; 
	columnHeaders[4] = CH_Port; 
	columnHeaders[5] = CH_Bus; 
	columnHeaders[6] = CH_Target;
	columnHeaders[7] = CH_Lun; 
	columnHeaders[8] = CH_NDMP_Host; 
	columnHeaders[9] = CH_Drive_Index;
	columnHeaders[10] = CH_CLUSTER_NAME;
    }

    /**
     * Set the given array of DriveStatusInfos as the data objects for the
     * new model..
     */
    public void setData (DriveStatusInfo[] drives) {

        // The caller's array is kept as given. The event makes views reread every row and the row
        // count.
        drives_ = drives;

        fireTableDataChanged();
    }


    /**
     * Returns an icon to visually represent a given row in the model. The row
     * should most definitely be a drive row
     */
    public Icon getSmallIcon(int rowAt) {

        // A new icon is built on every call. rowAt must be a valid index into drives_.
        return new ImageIcon(CommonDeviceMgmt.getImage(drives_[rowAt]));
    }

    /**
     * Returns an large icon to visually represent a given row in the model. The
     * row should most definitely be a drive row
     */
    public Icon getLargeIcon(int rowAt) {
        return getSmallIcon(rowAt);
    }

    /**
     * implementation of the methods of
     * vrts.common.utilities.framework.BaseInfoTableModel
     */

    /**
     * Returns an appropriate class for the column..
     */
    public Class getColumnClass(int col) {
        return String.class;
    }

    /**
     * Returns the number of rows in the model.
     *
     * @return an int containing the number of rows
     */
    public int getRowCount() {
        if(drives_ == null) 
            return 0;
        return drives_.length;
    }

    /**
     * Returns the number of columns in the model.
     *
     * @return an int containing the number of columns
     */

    public int getColumnCount() {
	
	// This must equal the length of columnIDs and columnHeaders, which is 11.
	return 11;

    }

    /**
     * Returns the localized header for the requested column.
     *
     * @param columnNumber the column number, where the first column has index 0
     * @return a String containing the column name
     */

    public String getColumnName(int columnNumber) {
	
	return columnHeaders[columnNumber];
    }

    /**
     * Returns an appropriate value for the requested cell.
     *
     * @param row the row number, where the first row has index 0
     * @param column the column number, where the first column has index 0
     */

    public Object getValueAt(int row, int column) {
	
	switch (column)
	{
	    case 0: // drive name
		return drives_[row].getDriveName();
		    
	    case 1: // host name
		return drives_[row].getControlHostname();

	    case 2: // control host device path (control)
		return drives_[row].getControl();
		
	    case 3: // Drive Path
		return drives_[row].getDrivePath();

	    case 4: // Port
		return drives_[row].getPort();

	    case 5: // bus
		return drives_[row].getBus();

	    case 6: // target
		return drives_[row].getTarget();

	    case 7: // lun
		return drives_[row].getLun();

	    case 8: // NDMP HostName
		return drives_[row].getNDMPHostname();

	    case 9: // Drive Index
            // A null drive index is shown as an empty string.
            String s = drives_[row].getDriveIndexString();
		    if (s == null) return "";
		    else return s;

        case 10: // Cluster
        return drives_[row].getClusterName();
            
	    default:
		// A column outside 0..10 gives a single space.
		return " ";
	}
	
    }

    /**
     * return our components set identifier.
     */
    public String getModelIdentifier() {
       
        return "DriveStatusInfoTableModel";

    }

    /**
     * return the identifier of the requested column, identified by logical
     * column index. It does not change when the user switches languages.
     *
     * @param columnID Logical column index within this data model, not a
     * JTable view column index.
     */
    public String getColumnIdentifier(int columnID) {
	
	// Returns the stable key for a logical column, used where the header text would change with
	// the language.
	return columnIDs[columnID];

    }

    /**
     * return a key, uniquely identifying the object in the row requested.
     *
     * @param rowNo index of the requested row.
     */
    public Object getRowKey(int rowNo) {
        // The row key comes from the drive's own getKey.
        return drives_[rowNo].getKey();
    }

    public Object getRowObject(int rowNo) {
        return drives_[rowNo];
    }

}
