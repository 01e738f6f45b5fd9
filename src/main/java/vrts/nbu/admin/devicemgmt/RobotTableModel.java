/*
 * Serves an array of robot records to a table view, one row per record, with six text columns, one
 * shared icon, and each row's object and key.
 */
package vrts.nbu.admin.devicemgmt;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.icache.RobotInfo;

/**
 * The robots of the device configuration, one row for each host that uses a robot.
 */
public class RobotTableModel extends BaseInfoTableModel
    implements LocalizedConstants, VMultiViewModel, VMultiViewIconModel {

    /**
     * Column identifiers in the same order as columnHeaders; getValueAt's column numbers follow
     * this order too.
     */
    private static final String[] columnIDs = { "CH_Robot_Name", "CH_Device_Host", "CH_Robot_Type",
        "CH_Robot_Control_Host", "CH_Device_Path", "CH_NDMP_Host" };
    private static final String[] columnHeaders = { CH_Robot_Name, CH_Device_Host, CH_Robot_Type,
        CH_Robot_Control_Host, CH_Device_Path, CH_NDMP_Host };
    private static final ImageIcon icon_ = new ImageIcon(Util.getImage(Util.getURL(GFs_Robot)));

    private RobotInfo[] robots_ = null;

    public void setData(RobotInfo[] robots) {
        // The array is kept here for row access and also given to the base model.
        robots_ = robots;
        super.setData(robots);
    }

    public int getRowCount() {
        // No rows until setData supplies a non-null array.
        return (robots_ == null) ? 0 : robots_.length;
    }

    public int getColumnCount() {
        return columnHeaders.length;
    }

    public String getColumnName(int column) {
        return columnHeaders[column];
    }

    public Object getValueAt(int row, int column) {
        // Each value goes through getCollatableString; column 4 shows the robot's apath_, and a
        // column index outside 0 to 5 yields a single space.
        RobotInfo robot = robots_[row];
        switch (column) {
        case 0:
            return getCollatableString(robot.getViewDisplayName());
        case 1:
            return getCollatableString(robot.getDeviceHostname());
        case 2:
            return getCollatableString(robot.getRobotTypeDisplayName());
        case 3:
            return getCollatableString(robot.getRobotHostDisplayName());
        case 4:
            return getCollatableString(robot.apath_);
        case 5:
            return getCollatableString(robot.getNDMPHostname());
        default:
            return " ";
        }
    }

    public Icon getSmallIcon(int row) {
        // Every row uses the same icon at both sizes.
        return icon_;
    }

    public Icon getLargeIcon(int row) {
        return icon_;
    }

    public Object getRowObject(int row) {
        return robots_[row];
    }

    public Object getRowKey(int row) {
        return robots_[row].getKey();
    }

    public String getColumnIdentifier(int column) {
        return columnIDs[column];
    }

    public String getModelIdentifier() {
        return "RobotTableModel";
    }
}
