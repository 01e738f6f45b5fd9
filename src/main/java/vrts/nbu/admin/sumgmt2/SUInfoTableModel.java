/*
 * Presents the inherited data_ array of storage units and storage unit groups as table rows with
 * twenty-one columns. getValueAt tests each row with instanceof: a StorageUnitInfo is formatted by
 * getTableDisplayValue, which leaves empty any column that does not fit the unit's kind (disk or
 * not, BasicDisk or another disk type), while any other row is cast to StorageUnitGroup and fills
 * only the name, type, members and selection method columns. Every value passes through
 * getCollatableString before it reaches the table. The column constants, columnIDs and
 * columnHeaders must keep the same order, because one column number indexes both arrays.
 */
package vrts.nbu.admin.sumgmt2;

import javax.swing.Icon;

import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.framework.BaseInfoTableModel;
import vrts.nbu.admin.common.StorageUnitConstants;
import vrts.nbu.admin.icache.StorageUnitGroup;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

/**
 * The storage units and storage unit groups of a master server, one a row, with their properties
 * in columns. A column that does not apply to a row's kind is empty.
 */
public class SUInfoTableModel extends BaseInfoTableModel implements VMultiViewModel, VMultiViewIconModel,
    LocalizedConstants, StorageUnitConstants {

    /**
     * Each constant is a position in both columnIDs and columnHeaders and a case in getValueAt and
     * getTableDisplayValue; adding a column means changing all four together.
     */
    public static final int NAME_COLUMN = 0;
    public static final int TYPE_COLUMN = 1;
    public static final int MEDIA_SERVER_COLUMN = 2;
    public static final int DISK_TYPE_COLUMN = 3;
    public static final int DISK_POOL_COLUMN = 4;
    public static final int PATH_COLUMN = 5;
    public static final int STAGING_COLUMN = 6;
    public static final int MAX_JOBS_COLUMN = 7;
    public static final int HWM_COLUMN = 8;
    public static final int LWM_COLUMN = 9;
    public static final int ROBOT_TYPE_COLUMN = 10;
    public static final int ROBOT_NUMBER_COLUMN = 11;
    public static final int DENSITY_COLUMN = 12;
    public static final int MAX_DRIVES_COLUMN = 13;
    public static final int ON_DEMAND_COLUMN = 14;
    public static final int MAX_FRAG_COLUMN = 15;
    public static final int MAX_MPX_COLUMN = 16;
    public static final int CAPACITY_COLUMN = 17;
    public static final int FREE_COLUMN = 18;
    public static final int MEMBERS_COLUMN = 19;
    public static final int SELECTION_COLUMN = 20;

    /**
     * Untranslated identifiers returned by getColumnIdentifier, kept apart from the localized
     * headers that getColumnName returns.
     */
    private static final String[] columnIDs = { "CH_Name", "CH_SU_Type", "CH_SU_Media_Server", "CH_SU_Disk_Type",
        "CH_SU_Disk_Pool", "CH_SU_Path", "CH_SU_Staging", "CH_SU_Max_Jobs", "CH_SU_High_Water_Mark",
        "CH_SU_Low_Water_Mark", "CH_SU_Robot_Type", "CH_SU_Robot_Number", "CH_SU_Density", "CH_SU_Max_Drives",
        "CH_SU_On_Demand", "CH_SU_Max_Fragment_Size", "CH_SU_Max_Mpx", "CH_SU_Capacity", "CH_SU_Free_Space",
        "CH_SU_Members", "CH_SU_Selection_Method" };

    private static final String[] columnHeaders = { CH_Name, CH_SU_Type, CH_SU_Media_Server, CH_SU_Disk_Type,
        CH_SU_Disk_Pool, CH_SU_Path, CH_SU_Staging, CH_SU_Max_Jobs, CH_SU_High_Water_Mark, CH_SU_Low_Water_Mark,
        CH_SU_Robot_Type, CH_SU_Robot_Number, CH_SU_Density, CH_SU_Max_Drives, CH_SU_On_Demand,
        CH_SU_Max_Fragment_Size, CH_SU_Max_Mpx, CH_SU_Capacity, CH_SU_Free_Space, CH_SU_Members,
        CH_SU_Selection_Method };

    /**
     * The texts of a group's selection methods, by number.
     */
    private static final String[] selectionMethods = { LB_SU_Selection_Prioritized, LB_SU_Selection_Least_Recently,
        LB_SU_Selection_Failover, LB_SU_Selection_Load_Balance };

    public SUInfoTableModel() {
    }

    public int getRowCount() {
        // A model with no data yet (data_ null) shows zero rows instead of failing.
        return (data_ == null) ? 0 : data_.length;
    }

    public int getColumnCount() {
        return columnIDs.length;
    }

    public String getColumnName(int column) {
        return columnHeaders[column];
    }

    public String getColumnIdentifier(int column) {
        return columnIDs[column];
    }

    public String getModelIdentifier() {
        return getClass().getName();
    }

    public Object getRowObject(int row) {
        return data_[row];
    }

    public Object getRowKey(int row) {
        // The label identifies a row, for units and groups alike.
        return ((IStorageUnitData) data_[row]).getLabel();
    }

    public Icon getSmallIcon(int row) {
        IStorageUnitData su = (IStorageUnitData) data_[row];
        // Every row, unit or group, is cast to IStorageUnitData here; the icon depends only on the
        // data type id and the snapshot flag.
        return StorageIconUtility.getStorageUnitSmallImageIcon(su.getSUDataTypeID(), su.isSnapshotEnabled());
    }

    public Icon getLargeIcon(int row) {
        // No separate large image is kept; the large view reuses the small icon.
        return getSmallIcon(row);
    }

    public Object getValueAt(int row, int column) {
        if (data_[row] instanceof StorageUnitInfo) {
            return getCollatableString(getTableDisplayValue((StorageUnitInfo) data_[row], column));
        }
        // Any row that is not a StorageUnitInfo is taken to be a group.
        StorageUnitGroup group = (StorageUnitGroup) data_[row];
        switch (column) {
        case NAME_COLUMN:
            return getCollatableString(group.getLabel());
        case TYPE_COLUMN:
            return getCollatableString(LB_SU_Group);
        case MEMBERS_COLUMN:
            // Members are joined with ", ", for example {"a","b"} gives "a, b"; a null member list
            // gives an empty cell.
            return getCollatableString(join(group.getMembers()));
        case SELECTION_COLUMN:
            return getCollatableString(getSelectionMethodString(group.getSelectionType()));
        default:
            return getCollatableString("");
        }
    }

    /**
     * The text of a group's selection method ("1" to "4" as the server gives it); the number
     * itself when it is not known.
     */
    public static String getSelectionMethodString(String selectionType) {
        try {
            // The server's number is 1-based: "2" reads selectionMethods[1], the least recently
            // used text. "0" or "5" falls outside the array, and "x" or null fails to parse; each
            // of these throws a RuntimeException and falls to the catch.
            return selectionMethods[Integer.parseInt(selectionType) - 1];
        } catch (RuntimeException e) {
            // An unknown number is shown as it came, and null becomes an empty cell.
            return (selectionType == null) ? "" : selectionType;
        }
    }

    /**
     * The text a column shows for a storage unit; "" where the column does not apply to the
     * unit's type.
     */
    public static Object getTableDisplayValue(StorageUnitInfo su, int column) {
        // Read once because most cases below pick between disk-only and media-manager-only values.
        boolean disk = su.isDiskType();
        switch (column) {
        case NAME_COLUMN:
            return su.getLabel();
        case TYPE_COLUMN:
            return su.getSUTypeName(su.getSUType());
        case MEDIA_SERVER_COLUMN:
            return su.getMediaServersString();
        case DISK_TYPE_COLUMN:
            return disk ? getDiskTypeString(su.getSUDiskType()) : "";
        case DISK_POOL_COLUMN:
            // A disk pool exists only for disk units other than BasicDisk, and a missing name
            // gives an empty cell.
            return (disk && !su.isBasicDiskType() && su.getDiskGroupName() != null) ? su.getDiskGroupName() : "";
        case PATH_COLUMN:
            // Only BasicDisk units have a path, so the check on the disk type alone decides the
            // column.
            return (su.isBasicDiskType() && su.getPathName() != null) ? su.getPathName() : "";
        case STAGING_COLUMN:
            return disk ? yesNo(su.isDiskStaging()) : "";
        case MAX_JOBS_COLUMN:
            return disk ? Integer.toString(su.getMaxConcurrentJobs()) : "";
        case HWM_COLUMN:
            // Water marks are percentages: 98 becomes "98%".
            return su.isBasicDiskType() ? su.getHighWaterMark() + "%" : "";
        case LWM_COLUMN:
            return su.isBasicDiskType() ? su.getLowWaterMark() + "%" : "";
        case ROBOT_TYPE_COLUMN:
            return disk ? "" : su.getRobotTypeDisplayName(false);
        case ROBOT_NUMBER_COLUMN:
            // Shown only for robotic media manager units; a standalone unit leaves the cell empty.
            return (!disk && su.isRobotic()) ? Integer.toString(su.getRobotNumberInt()) : "";
        case DENSITY_COLUMN:
            return disk ? "" : su.getDensityTypeDisplayName(false);
        case MAX_DRIVES_COLUMN:
            return disk ? "" : Integer.toString(su.getMaxConcurrentDrives());
        case ON_DEMAND_COLUMN:
            // Applies to every unit type, so there is no disk check.
            return yesNo(su.getOnDemand());
        case MAX_FRAG_COLUMN:
            // A size of 0 or less means no limit is set and gives an empty cell; 524288 gives
            // "524288" followed by the megabyte unit label.
            return (su.getMaxFragmentSize() > 0) ? su.getMaxFragmentSize() + " " + LB_Megabytes_Unit : "";
        case MAX_MPX_COLUMN:
            return disk ? "" : Integer.toString(su.getMaxMpx());
        case CAPACITY_COLUMN:
            return (disk && su.getCapacity() > 0) ? su.getCapacity() + " " + LB_Megabytes_Unit : "";
        case FREE_COLUMN:
            // Free space is shown only when the capacity is known (above 0), so both columns stay
            // empty together.
            return (disk && su.getCapacity() > 0) ? su.getAvailableSpace() + " " + LB_Megabytes_Unit : "";
        default:
            return "";
        }
    }

    /**
     * The name of a disk type: BasicDisk (1), NearStore (2), SnapVault (3), OpenStorage (6); the
     * number for another type.
     */
    static String getDiskTypeString(int diskType) {
        switch (diskType) {
        case 1:
            return LB_Basic_disk_type;
        case 2:
            return LB_SU_NearStore;
        case 3:
            return LB_SU_SnapVault;
        case 6:
            return LB_OpenStorage;
        default:
            // Any other type shows its number, for example 4 gives "4".
            return Integer.toString(diskType);
        }
    }

    private static String yesNo(boolean value) {
        return value ? LB_Yes : LB_No;
    }

    private static String join(String[] names) {
        StringBuffer sb = new StringBuffer();
        // The null check in the loop condition makes a null array give "", the same result as an
        // empty one.
        for (int i = 0; names != null && i < names.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(names[i]);
        }
        return sb.toString();
    }
}
