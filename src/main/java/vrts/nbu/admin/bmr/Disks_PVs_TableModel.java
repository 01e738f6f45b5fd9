/*
 * Table model that lists disks or physical volumes in three columns: name, location and size.
 * updateModel fills the rows, held in m_label, and stores the Bmr in m_bmr, though getValueAt
 * never reads it. Only the listed disk subclasses return a SizeInUnits size; any other Disk shows
 * an empty size cell. getColumnIdentifier and getModelIdentifier return fixed string keys for the
 * columns and the model.
 */
package vrts.nbu.admin.bmr;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.AixPhysicalVolume;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.SfwDisk;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.WindowsDisk;

public class Disks_PVs_TableModel extends BMRBaseTableModel {
    private static final String[] s_columnNames = new String[]{CH_Name, CH_Location, CH_Size};
    private static final int COL_DISK_PV_NAME = 0;
    private static final int COL_DISK_PV_LOC = 1;
    private static final int COL_DISK_PV_SIZE = 2;
    private static final String COL_IDF_DISK_PV_NAME = "BMRDiskOrPVName";
    private static final String COL_IDF_DISK_PV_LOC = "BMRDiskOrPVLocation";
    private static final String COL_IDF_DISK_PV_SIZE = "BMRDiskOrPVSize";
    private static final String BMR_DISK_PV_TABLE_MODEL_IDENTIFIER = "BMRDiskOrPVTableModelIdentifier";
    Bmr m_bmr = null;

    public Object getValueAt(int row, int column) {
        // Every row must be a Disk, or this cast throws ClassCastException.
        Disk disk = (Disk)this.m_label.elementAt(row);
        switch(column) {
            case COL_DISK_PV_NAME:
                return disk.getName();
            case COL_DISK_PV_LOC:
                return disk.getLocation();
            case COL_DISK_PV_SIZE:
                // Other Disk subtypes fall through to default and get a null size.
                if (disk instanceof LinuxDisk || disk instanceof SolarisDisk || disk instanceof WindowsDisk || disk instanceof SfwDisk || disk instanceof HpuxPhysicalVolume || disk instanceof AixPhysicalVolume) {
                    return new SizeInUnits(disk.getLength());
                }
            default:
                return null;
        }
    }

    public void updateModel(Disk[] disks, Bmr bmr) {
        // The Bmr is stored before the rows are replaced.
        this.m_bmr = bmr;
        this.updateModel(disks);
    }

    public int getColumnCount() {
        return s_columnNames.length;
    }

    public String getColumnName(int column) {
        return s_columnNames[column];
    }

    public String getColumnIdentifier(int column) {
        switch(column) {
            case COL_DISK_PV_NAME:
                return "BMRDiskOrPVName";
            case COL_DISK_PV_LOC:
                return "BMRDiskOrPVLocation";
            case COL_DISK_PV_SIZE:
                return "BMRDiskOrPVSize";
            default:
                return null;
        }
    }

    public String getModelIdentifier() {
        return "BMRDiskOrPVTableModelIdentifier";
    }

    public Integer[] getColumnIndexesForRightAlignment() {
        // Only the size column is right-aligned.
        return new Integer[]{new Integer(COL_DISK_PV_SIZE)};
    }

    public Class getColumnClass(int column) {
        // Declares SizeInUnits for the size column to match getValueAt; the other columns use the
        // base class's answer.
        return column == COL_DISK_PV_SIZE ? SizeInUnits.class : super.getColumnClass(column);
    }
}
