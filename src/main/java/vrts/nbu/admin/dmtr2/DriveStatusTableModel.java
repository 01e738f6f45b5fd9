/*
 * Turns drive status records into table rows. The inherited data_ array holds one DriveStatusInfo
 * per row, and getValueAt maps each of the fourteen columns to one field, passed through
 * getCollatableString. Position i is shared by COLUMN_IDS, COLUMN_HEADERS and switch case i, so
 * the three must be changed together.
 */
package vrts.nbu.admin.dmtr2;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.DriveStatusInfo;

/**
 * The drives of the device monitor, one drive a row, with their state.
 */
public class DriveStatusTableModel extends BaseInfoTableModel implements VTableEnhancedModel,
    DeviceMonitorMgmtConstants
{
    /**
     * Identifiers that do not depend on the language. Entry i pairs with COLUMN_HEADERS[i] and
     * with case i of getValueAt.
     */
    private static final String[] COLUMN_IDS = {"CH_Drive_Name", "CH_Device_Host", "CH_Drive_Type", "CH_Control",
        "CH_User", "CH_Recorded_Media_ID", "CH_External_Media_ID", "CH_Ready", "CH_Writable", "CH_Labeled",
        "CH_Request_ID", "CH_Robot", "CH_Shared", "CH_Drive_Comment"};
    private static final String[] COLUMN_HEADERS = {CH_Drive_Name, LocalizedConstants.CH_Device_Host, CH_Drive_Type,
        CH_Control, CH_User, CH_Recorded_Media_ID, CH_External_Media_ID, CH_Ready, CH_Writable, CH_Labeled,
        CH_Request_ID, CH_Robot, CH_Shared, CH_Drive_Comment};

    public int getRowCount()
    {
        // A model with no data yet reports zero rows instead of failing.
        return (data_ == null) ? 0 : data_.length;
    }

    public int getColumnCount()
    {
        return COLUMN_IDS.length;
    }

    public String getColumnName(int column)
    {
        // There is no bounds check, so a column outside 0..13 throws
        // ArrayIndexOutOfBoundsException.
        return COLUMN_HEADERS[column];
    }

    public String getColumnIdentifier(int column)
    {
        return COLUMN_IDS[column];
    }

    public Object getRowObject(int row)
    {
        return data_[row];
    }

    public Object getValueAt(int row, int column)
    {
        // Assumes every element of data_ is a DriveStatusInfo; any other element throws
        // ClassCastException.
        DriveStatusInfo d = (DriveStatusInfo) data_[row];
        switch (column)
        {
            case 0:
                return getCollatableString(d.getDriveName());
            case 1:
                // The device host column shows the drive's control host name.
                return getCollatableString(d.getControlHostname());
            case 2:
                return getCollatableString(d.getDriveType());
            case 3:
                return getCollatableString(d.getControl());
            case 4:
                return getCollatableString(d.getUser());
            case 5:
                return getCollatableString(d.getRvsn());
            case 6:
                return getCollatableString(d.getEvsn());
            case 7:
                return getCollatableString(d.getReady());
            case 8:
                return getCollatableString(d.getWriteEnabled());
            case 9:
                return getCollatableString(d.getLabel());
            case 10:
                return getCollatableString(d.getRequestID());
            case 11:
                // An empty robot number leaves the cell blank. Otherwise type and number are
                // joined, so type "ABC" with number "2" shows "ABC(2)".
                return getCollatableString(d.getRobotNumber().length() == 0 ? ""
                    : d.getRobotType() + "(" + d.getRobotNumber() + ")");
            case 12:
                // Only multihosted drives get the shared text; other drives show an empty cell.
                return getCollatableString(d.isMultihosted() ? LocalizedConstants.ST_Shared : "");
            // Covers column 13, the comment, and also any index past the last case.
            default:
                return getCollatableString(d.getComment());
        }
    }
}
