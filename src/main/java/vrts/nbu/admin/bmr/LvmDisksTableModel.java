package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.AixPhysicalVolume;
import vrts.nbu.admin.bmr.db.AixVolumeGroup;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.HpuxVolumeGroup;

/**
 * Rows are AIX or HP-UX physical volumes. Each row is read through Disk for name, location,
 * length, id and the restricted flag.
 */
public class LvmDisksTableModel
        extends BMRBaseTableModel {
    /**
     * The name of the columns.
     */
    private final static String[] m_columnNames = {
            CH_Name, CH_Volume_Group, CH_Location, CH_Size, CH_Used, CH_FreeSpace
    };

    /**
     * Column indexes.
     */
    private final static int COL_NAME = 0;
    /**
     * These indexes must follow the order of m_columnNames. getValueAt, getColumnIdentifier and
     * getColumnClass all switch on them.
     */
    private final static int COL_VOL_GROUP = 1;
    private final static int COL_LOCATION = 2;
    private final static int COL_SIZE = 3;
    private final static int COL_USED = 4;
    private final static int COL_FREE_SPACE = 5;

    /**
     * The following are used to identify the columns of this model.
     */
    private final static String COL_IDF_NAME = "LvmPhyVolName";
    /**
     * These are fixed, non-localized column keys, kept separate from the localized header text in
     * m_columnNames.
     */
    private final static String COL_IDF_VOL_GROUP = "LvmPhyVolVolGroup";
    private final static String COL_IDF_LOCATION = "LvmPhyVolLocation";
    private final static String COL_IDF_SIZE = "LvmPhyVolSize";
    private final static String COL_IDF_USED = "LvmPhyVolUsed";
    private final static String COL_IDF_FREE_SPACE = "LvmPhyVolFreeSpace";


    /**
     * The model identifier for this data model.
     */
    private static final String BMR_LVM_DISK_TABLE_MODEL_IDENTIFIER =
            "BMRLvmDiskTableModelIdentifier";

    /**
     * Disk icon.
     */
    private ImageIcon m_diskIcon = new ImageIcon(URL_GF_Disk);
    /**
     * Restricted disk icon.
     */
    private ImageIcon m_restrictedIcon = new ImageIcon(URL_GF_DiskGray);

    /**
     * The Bmr object which is the source of the table.
     */
    private Bmr m_bmr = null;

    /**
     * Replaces the rows of the table with the given physical volumes.
     *
     * @param  lvmVolumeGroups The physical volumes to display, or null
     *                         for an empty table.
     * @param  bmr             The Bmr object the volumes belong to.
     */
    public void updateModel(Vector lvmVolumeGroups,
                            Bmr bmr) {
        // Old rows are cleared first, so a null vector leaves an empty table rather than stale
        // rows.
        m_label.clear();
        // Stored before the rows are added, because volume group names and used space are resolved
        // against this Bmr when cells are read.
        m_bmr = bmr;
        if (lvmVolumeGroups == null)
            return;

        // The array is sized exactly to the vector, so copyInto fills it completely.
        Object[] arrayValues = new Object[lvmVolumeGroups.size()];
        lvmVolumeGroups.copyInto(arrayValues);
        addRows(arrayValues);
    }

    /**
     * Returns values for individual cells.
     *
     * @param row                  Cell's row.
     * @param column               Cell's column.
     * @return                     The value.
     */
    public Object getValueAt(int row, int column) {
        // A row of any other type yields null in every column.
        if ((m_label.elementAt(row) instanceof AixPhysicalVolume) ||
                (m_label.elementAt(row) instanceof HpuxPhysicalVolume)) {
            Disk lvmDisk = (Disk) m_label.elementAt(row);

            switch (column) {
                case COL_NAME:
                    return lvmDisk.getName();
                case COL_VOL_GROUP:
                    if (lvmDisk instanceof AixPhysicalVolume) {
                        // The group is looked up by id in this Bmr's AIX groups. If no group
                        // matches, the cell falls through to ST_Unknown.
                        AixVolumeGroup volumeGroup =
                                (AixVolumeGroup) Bmr.getObjectById(m_bmr.m_vAixVolumeGroup,
                                        ((AixPhysicalVolume) lvmDisk).getAixVolumeGroupId());
                        if (volumeGroup != null)
                            return volumeGroup.getName();
                    } else if (lvmDisk instanceof HpuxPhysicalVolume) {
                        HpuxVolumeGroup volumeGroup =
                                (HpuxVolumeGroup) Bmr.getObjectById(m_bmr.m_vHpuxVolumeGroup,
                                        ((HpuxPhysicalVolume) lvmDisk).getHpuxVolumeGroupId());
                        if (volumeGroup != null)
                            return volumeGroup.getName();
                    }
                    return ST_Unknown;
                case COL_LOCATION:
                    return lvmDisk.getLocation();
                case COL_SIZE:
                    return new SizeInUnits(lvmDisk.getLength());
                case COL_USED:
                    if (lvmDisk instanceof AixPhysicalVolume) {
                        // Used space is recomputed on every cell read. The free-space column
                        // computes it again.
                        long used = VolCalculations.getAixPhysicalVolumeUsedSpace(m_bmr,
                                lvmDisk.getId());
                        return new SizeInUnits(used);
                    } else if (lvmDisk instanceof HpuxPhysicalVolume) {
                        long used = VolCalculations.getHpuxPhysicalVolumeUsedSpace(m_bmr,
                                lvmDisk.getId());
                        return new SizeInUnits(used);
                    }
                    return new SizeInUnits(-1L);
                case COL_FREE_SPACE:
                    if (lvmDisk instanceof AixPhysicalVolume) {
                        long disk_capacity = lvmDisk.getLength();
                        long used = VolCalculations.getAixPhysicalVolumeUsedSpace(m_bmr,
                                lvmDisk.getId());
                        // Free space is length minus used, for example 10 GB - 4 GB = 6 GB. It is
                        // not clamped, so used space above the length gives a negative value.
                        long free = disk_capacity - used;
                        return new SizeInUnits(free);
                    } else if (lvmDisk instanceof HpuxPhysicalVolume) {
                        long disk_capacity = lvmDisk.getLength();
                        long used = VolCalculations.getHpuxPhysicalVolumeUsedSpace(m_bmr,
                                lvmDisk.getId());
                        long free = disk_capacity - used;
                        return new SizeInUnits(free);
                    }
                    return new SizeInUnits(-1L);
            }
        }
        return null;
    }

    /**
     * Returns the count of columns of this data model.
     *
     * @return    Column count of the table.
     */
    public int getColumnCount() {
        return m_columnNames.length;
    }

    /**
     * Returns the name of the column.
     *
     * @param col    Index of the column.
     * @return       Name of the column.
     */
    public String getColumnName(int col) {
        // An index outside 0-5 throws ArrayIndexOutOfBoundsException.
        return m_columnNames[col];
    }

    /**
     * Returns the icon associated to the given row of the model
     *
     * @param  row  The row whose icon will be returned.
     * @return      The icon associated to the row.
     */
    public Icon getSmallIcon(int row) {
        // Every row object must be a Disk here, or the cast throws. Restricted disks get the gray
        // icon.
        Disk lvmDisk = (Disk) getRowObject(row);
        if (lvmDisk.getRestricted())
            return m_restrictedIcon;
        else
            return m_diskIcon;
    }

    /**
     * Returns the String identifying a column of this data model.
     *
     * @param  col  Model column index.
     * @return      The String that identifies the column.
     */
    public String getColumnIdentifier(int col) {
        switch (col) {
            case COL_NAME:
                return COL_IDF_NAME;
            case COL_VOL_GROUP:
                return COL_IDF_VOL_GROUP;
            case COL_LOCATION:
                return COL_IDF_LOCATION;
            case COL_SIZE:
                return COL_IDF_SIZE;
            case COL_USED:
                return COL_IDF_USED;
            case COL_FREE_SPACE:
                return COL_IDF_FREE_SPACE;
            default:
                return null;
        }
    }

    /**
     * Some of the columns are "left-aligned" by default - it's for
     * columns with numbers in them (or such). These need to be
     * "right-aligned". This method should return Integers marking
     * those columns which should be right-aligned.
     */
    public Integer[] getColumnIndexesForRightAlignment() {
        return new Integer[]{
                new Integer(COL_SIZE), new Integer(COL_USED), new Integer(COL_FREE_SPACE)
        };
    }

    /**
     * Returns the model identifier for this data model.
     */
    public String getModelIdentifier() {
        return BMR_LVM_DISK_TABLE_MODEL_IDENTIFIER;
    }

    /**
     * Returns the type of the column.
     */
    public Class getColumnClass(int col) {
        // These three columns return SizeInUnits from getValueAt, so the declared class matches
        // the cell values.
        if (col == COL_SIZE ||
                col == COL_USED ||
                col == COL_FREE_SPACE) {
            return SizeInUnits.class;
        } else {
            return super.getColumnClass(col);
        }
    }

}
