/*
 * Turns pending request records into table rows. There is one RequestInfo per element of the
 * inherited data_, and ten columns are mapped field by field in getValueAt. COLUMN_IDS,
 * COLUMN_HEADERS and the switch cases share one column order.
 */
package vrts.nbu.admin.dmtr2;

import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.RequestInfo;

/**
 * The pending requests of the device monitor, one request a row.
 */
public class RequestTableModel extends BaseInfoTableModel implements VTableEnhancedModel, DeviceMonitorMgmtConstants
{
    private static final String[] COLUMN_IDS = {"CH_Request_ID", "CH_Device_Host", "CH_Recorded_Media_ID",
        "CH_External_Media_ID", "CH_Density", "CH_Mode", "CH_User", "CH_Time", "CH_Barcode", "CH_Message"};
    /**
     * The last two headers use request-specific constants, while their identifiers stay CH_Barcode
     * and CH_Message.
     */
    private static final String[] COLUMN_HEADERS = {CH_Request_ID, LocalizedConstants.CH_Device_Host,
        CH_Recorded_Media_ID, CH_External_Media_ID, CH_Density, CH_Mode, CH_User, CH_Time, CH_Request_Barcode,
        CH_Request_Message};

    public int getRowCount()
    {
        // A null data_ counts as zero rows.
        return (data_ == null) ? 0 : data_.length;
    }

    public int getColumnCount()
    {
        return COLUMN_IDS.length;
    }

    public String getColumnName(int column)
    {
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
        // Every element of data_ must be a RequestInfo; any other element throws
        // ClassCastException.
        RequestInfo r = (RequestInfo) data_[row];
        switch (column)
        {
            case 0:
                return getCollatableString(r.getRequestID());
            case 1:
                return getCollatableString(r.getHostname());
            case 2:
                return getCollatableString(r.getRvsn());
            case 3:
                return getCollatableString(r.getEvsn());
            case 4:
                return getCollatableString(r.getDensity());
            case 5:
                return getCollatableString(r.getMode());
            case 6:
                return getCollatableString(r.getUser());
            case 7:
                return getCollatableString(r.getTime());
            case 8:
                return getCollatableString(r.getBarcode());
            // Covers column 9, the message, and any index past the last case.
            default:
                return getCollatableString(r.getMessage());
        }
    }
}
