/*
 * Backs a multi-view table with one row per HostInfo in the array given to setData. The same array
 * serves row objects, keys and cell values, while a separate set of lowercased host names, filled
 * by setFTServers, decides the Fibre Transport column. Every row shows the same media server icon.
 * The FT set and the host array are set independently, so either may arrive first.
 */
package vrts.nbu.admin.devicemgmt;

import java.util.HashSet;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.HostInfo;

/**
 * The device hosts (media servers) of the device configuration, one row each: name, release,
 * whether it is active and whether it serves Fibre Transport.
 */
public class DeviceHostTableModel extends BaseInfoTableModel
    implements LocalizedConstants, VMultiViewModel, VMultiViewIconModel {

    /**
     * Column identifiers and headers are matched by index, so the two arrays must keep the same
     * order and length as the cases of getValueAt.
     */
    private static final String[] columnIDs = { "CH_Host_Name", "CH_Release", "CH_Status", "CH_FT_Server" };
    private static final String[] columnHeaders = { CH_Device_Host, CH_Release, CH_Status, CH_FT_Server };
    private static final ImageIcon icon_ = new ImageIcon(Util.getImage(Util.getURL(GFs_Media_Server)));

    private HostInfo[] hosts_ = null;
    /**
     * Holds lowercased names only, so a host listed as HOSTA marks a row whose name is hosta.
     */
    private final HashSet ftServers_ = new HashSet();

    public void setData(HostInfo[] hosts) {
        hosts_ = hosts;
        super.setData(hosts);
    }

    /**
     * Names the hosts that serve Fibre Transport.
     */
    public void setFTServers(String[] hostnames) {
        ftServers_.clear();
        // A null array just leaves the set empty; the change event then redraws the FT column of
        // every row.
        for (int i = 0; hostnames != null && i < hostnames.length; i++) {
            ftServers_.add(hostnames[i].toLowerCase());
        }
        fireTableDataChanged();
    }

    public boolean isFTServer(HostInfo host) {
        return ftServers_.contains(host.getHostname().toLowerCase());
    }

    public int getRowCount() {
        // A null host array yields an empty table instead of failing.
        return (hosts_ == null) ? 0 : hosts_.length;
    }

    public int getColumnCount() {
        return columnHeaders.length;
    }

    public String getColumnName(int column) {
        return columnHeaders[column];
    }

    public Object getValueAt(int row, int column) {
        // The row index is not checked, so setData must have run with a non-null array covering
        // row.
        HostInfo host = hosts_[row];
        switch (column) {
        case 0:
            return getCollatableString(host.getHostname());
        case 1:
            return getCollatableString(host.getMMReleaseVersion());
        case 2:
            // The status and FT columns return fixed localized labels, not collatable strings like
            // the first two columns.
            return host.isActive() ? LB_Active : LB_Deactivated;
        case 3:
            return isFTServer(host) ? LB_Yes : LB_No;
        default:
            return " ";
        }
    }

    public Icon getSmallIcon(int row) {
        return icon_;
    }

    public Icon getLargeIcon(int row) {
        return icon_;
    }

    public Object getRowObject(int row) {
        return hosts_[row];
    }

    public Object getRowKey(int row) {
        // Rows are keyed by the host's own key rather than its position, so a key survives
        // re-sorting or reloading.
        return hosts_[row].getKey();
    }

    public String getColumnIdentifier(int column) {
        return columnIDs[column];
    }

    public String getModelIdentifier() {
        return "DeviceHostTableModel";
    }
}
