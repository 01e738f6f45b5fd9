/*
 * Backs a table of one configuration's unmanaged Linux partitions, one row per partition. The
 * constructor picks, by pane, which of the two Bmr objects owns the rows and which is the other,
 * then loads the rows from the owner. getValueAt derives each cell from the row's partition,
 * looking up its file system and mount point in the owner, while getSmallIcon checks the other Bmr
 * for a mapping to gray the icon. Column names, indexes, identifiers and classes are tied together
 * through the COL_ constants.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxFileSystem;
import vrts.nbu.admin.bmr.db.LinuxMountPoint;
import vrts.nbu.admin.bmr.db.LinuxPartition;

/**
 * Table of the unmanaged Linux partitions in one config (those in no multi device or physical
 * volume). Rows are expected to hold LinuxPartition objects.
 */
public class LinuxPartitionsTableModel extends BMRBaseTableModel {

    /**
     * The order must match the COL_ indices below.
     */
    private final static String[] m_columnNames =
    {
        CH_Name,
        CH_MountPoint,
        CH_Size,
        CH_UsedSpace,
        CH_PartitionType,
        CH_FileSystem,
    };

    /**
     * Column indexes into m_columnNames, used by getValueAt, getColumnIdentifier, getColumnClass
     * and getColumnIndexesForRightAlignment.
     */
    private final static int COL_NAME           = 0;
    private final static int COL_MOUNT_POINT    = 1;
    private final static int COL_SIZE           = 2;
    private final static int COL_USED_SPACE     = 3;
    private final static int COL_TYPE           = 4;
    private final static int COL_FILE_SYSTEM    = 5;

    /**
     * Fixed identifiers for each column, returned by getColumnIdentifier and kept separate from
     * the displayed names.
     */
    private final static String COL_IDF_NAME            = "LinuxPartitionName";
    private final static String COL_IDF_MOUNT_POINT     = "LinuxPartition_MP";
    private final static String COL_IDF_SIZE            = "LinuxPartitionSize";
    private final static String COL_IDF_USED_SPACE      = "LinuxPartitionUsedSpace";
    private final static String COL_IDF_TYPE            = "LinuxPartitionType";
    private final static String COL_IDF_FILE_SYSTEM     = "LinuxPartition_FS";

    private final static String BMR_LINUX_PARTITION_TABLE_MODEL_IDENTIFIER =
            "BMRLinuxPartitionTableModelIdentifier";

    private Bmr m_bmrOwner = null;
    private Bmr m_bmrOther = null;
    private int m_pane     = 0;
    private ImageIcon   m_coloredIcon = null;
    private ImageIcon   m_grayedIcon  = null;

    public LinuxPartitionsTableModel(Bmr bmrOwner, Bmr bmrOther, int pane)
    {
        super();
        m_pane = pane;
        // Pane 0 keeps the arguments as given and any other pane swaps them, so m_bmrOwner is
        // always the Bmr whose partitions fill this table and m_bmrOther the one checked for
        // mappings.
        if( m_pane == 0 ) // left pane
        {
            m_bmrOwner = bmrOwner;
            m_bmrOther = bmrOther;
        }
        else
        {
            m_bmrOwner = bmrOther;
            m_bmrOther = bmrOwner;
        }

        // Both icons are built once here and shared by every row.
        m_coloredIcon = new ImageIcon(URL_GF_Volumes);
        m_grayedIcon  = new ImageIcon(URL_GF_VolumeGray);
        Vector unmanagedPartitions = VolFind.getUnmanagedLinuxPartitions(m_bmrOwner);
        updateModel(unmanagedPartitions);
    }

    public Object getValueAt(int row, int col)
    {
        // A row that is not a LinuxPartition shows null in every column.
        if( ( m_label.elementAt(row) instanceof LinuxPartition ) == false )
            return null;

        LinuxPartition partition = (LinuxPartition)m_label.elementAt(row);
        // Looked up on each cell request, even for columns that do not use it; it may be null, and
        // then the mount point and file system columns show LB_None.
        LinuxFileSystem fileSystem = VolFind.findLinuxFileSystem(m_bmrOwner, partition);
        switch(col)
        {
            case COL_NAME:
                return partition.getName();

            case COL_MOUNT_POINT:
            {
                if( fileSystem == null )
                    return LB_None;
                LinuxMountPoint mountPoint = VolFind.findMountPoint(m_bmrOwner, fileSystem);
                return mountPoint == null ? LB_None : mountPoint.getName();
            }

            case COL_SIZE:
                return new SizeInUnits(VolCalculations.getPartitionLength(partition));

            case COL_USED_SPACE:
                // Used space is the partition length minus its free space in the owner; for
                // example 1000 - 250 gives 750.
                return new SizeInUnits(VolCalculations.getPartitionLength(partition)
                    - VolCalculations.getFreeSpaceInVolume(m_bmrOwner, partition));

            case COL_TYPE:
                return BMRConstants.getPartitionTypeString(partition.getType());

            case COL_FILE_SYSTEM:
                return fileSystem == null ? LB_None :
                    BMRConstants.getFSTypeString(fileSystem.getType());
        }
        return null;
    }

    public Integer[] getColumnIndexesForRightAlignment()
    {
        // The two size columns, indexes 2 and 3.
        return(new Integer[] {
            new Integer(COL_SIZE),
            new Integer(COL_USED_SPACE)
        });
    }

    public int getColumnCount()
    {
        return( m_columnNames.length);
    }

    public String getColumnName(int col)
    {
        return(m_columnNames[col]);
    }

    public Icon getSmallIcon(int row)
    {
        // In the left pane a partition already mapped in the other configuration is grayed.
        if( m_pane == 0 )
        {
            // Rows in pane 0 must be LinuxPartition objects, since this cast is made without a
            // type check.
            LinuxPartition partition = (LinuxPartition)getRowObject(row);
            if( VolFind.findMappedTarget(
                partition.getId(),
                m_bmrOther.m_vLinuxPartition) != null )
            {
                return(m_grayedIcon);
            }
        }
        // Rows in the right pane, and unmapped rows in the left, use the colored icon.
        return(m_coloredIcon);
    }

    /**
     * Unknown column indexes yield null.
     */
    public String getColumnIdentifier( int col)
    {
        switch( col )
        {
            case COL_NAME:        return COL_IDF_NAME;
            case COL_MOUNT_POINT: return COL_IDF_MOUNT_POINT;
            case COL_SIZE:        return COL_IDF_SIZE;
            case COL_USED_SPACE:  return COL_IDF_USED_SPACE;
            case COL_TYPE:        return COL_IDF_TYPE;
            case COL_FILE_SYSTEM: return COL_IDF_FILE_SYSTEM;
        }
        return null;
    }

    public String getModelIdentifier()
    {
        return(BMR_LINUX_PARTITION_TABLE_MODEL_IDENTIFIER);
    }

    public Class getColumnClass(int columnIndex)
    {
        switch( columnIndex )
        {
            // Matches the SizeInUnits objects getValueAt returns for these two columns; every
            // other column takes the base model's class.
            case COL_SIZE:
            case COL_USED_SPACE:
                return SizeInUnits.class;
        }
        return super.getColumnClass(columnIndex);
    }
}
