/*
 * A table model that lists the volumes of one BMR client configuration. getVolumeObjectsVector
 * collects volume-like objects of many kinds from the Bmr object into one row list. updateModel
 * keeps that Bmr so getValueAt can use it later. getValueAt picks each cell's value by the row
 * object's runtime type: size and free space come as SizeInUnits, while layout and type come as
 * localized strings. The column name, identifier and class methods all rely on the same five fixed
 * column indexes.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.AixLogicalVolume;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.HpuxLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.nbu.admin.bmr.db.LinuxPartition;
import vrts.nbu.admin.bmr.db.SfwVolume;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.SvmVolume;
import vrts.nbu.admin.bmr.db.Volume;
import vrts.nbu.admin.bmr.db.VolumeInfo;
import vrts.nbu.admin.bmr.db.VxvmVolume;
import vrts.nbu.admin.bmr.db.WindowsVolume;
import vrts.nbu.admin.bmr.db.ZfsFileSystem;
import vrts.nbu.admin.bmr.db.ZfsVolume;

/**
 * Model for displaying Volumes of BMR configuration (client)
 */
public class VolumeTableModel extends BMRBaseTableModel
{
    ////////////////////////////////////////////////////////////
    // Constants
    private static final String[] s_columnNames=
    {
        CH_Name,
        CH_Size,
        CH_FreeSpace,
        CH_Layout,
        CH_Type
    };

    /**
     * These indexes follow the order of s_columnNames. Reordering one without the other would mix
     * up names, identifiers and values.
     */
    private static final int COL_VOLUME_NAME = 0;
    public static final int COL_VOLUME_SIZE = 1;
    private static final int COL_VOLUME_FREE_SPACE = 2;
    private static final int COL_VOLUME_LAYOUT = 3;
    private static final int COL_VOLUME_TYPE = 4;

    /**
     * Stable identifiers, one per column, returned by getColumnIdentifier independent of the
     * display names.
     */
    private static final String COL_IDF_VOLUME_NAME       = "BMRVolumeName";
    private static final String COL_IDF_VOLUME_SIZE       = "BMRVolumeSize";
    private static final String COL_IDF_VOLUME_FREE_SPACE = "BMRVolumeFreeSpace";
    private static final String COL_IDF_VOLUME_LAYOUT     = "BMRVolumeLayout";
    private static final String COL_IDF_VOLUME_TYPE       = "BMRVolumeType";

    private static final String BMR_VOLUME_TABLE_MODEL_IDENTIFIER = "BMRVolumeTableModelIdentifier";

    /**
     * The configuration behind the current rows. getValueAt reads it for Windows names, free
     * space, ZFS layout and the VxVM version.
     */
    private Bmr m_bmr = null;

    public VolumeTableModel()
    {
    }

    /**
     * Called when a new Bmr configuration object has been loaded.
     * @param bmr - Bmr configuration object
     * @param filter - selected filter; the volume list does not depend on it
     */
    public void updateModel( Bmr bmr, int filter)
    {
        // The Bmr must be stored before the rows are rebuilt, because cells rendered for the new
        // rows look up data in m_bmr.
        m_bmr = bmr;
        updateModel(getVolumeObjectsVector( bmr, filter) );
    }

    /**
     * return vector of Volume objects of the given configuration
     */
    public static Vector getVolumeObjectsVector( Bmr bmr, int filter)
    {
        // Rows appear in this order: Windows volumes, SFW, SVM, filtered VxVM, HP-UX and AIX
        // logical volumes, ZFS volumes and file systems, then unmanaged slices, partitions and
        // multi-devices, and finally Linux logical volumes. A configuration with none of these
        // gives an empty vector.
        Vector volumeObjectsVector = new Vector();

        if( (bmr.m_vWindowsVolume != null) && (bmr.m_vWindowsVolume.size() > 0) )
        {
            for( int i = 0; i < bmr.m_vWindowsVolume.size(); i++)
            {
                WindowsVolume wv = (WindowsVolume)bmr.m_vWindowsVolume.get(i);
                // Windows volumes whose member count is zero get no row.
                if( wv.getMemberCount() != 0)
                {
                    volumeObjectsVector.add(wv);
                }
            }
        }
        if( (bmr.m_vSfwVolume != null) && (bmr.m_vSfwVolume.size() > 0) )
        {
            volumeObjectsVector.addAll(bmr.m_vSfwVolume);
        }
        if(  (bmr.m_vSvmVolume != null) && (bmr.m_vSvmVolume.size() > 0) )
        {
            // SVM and VxVM rows come through VolFind helpers rather than straight from the Bmr
            // vectors, so they may be a subset of the stored lists.
            volumeObjectsVector.addAll(VolFind.getSvmVolumes(bmr));
        }
        if(  (bmr.m_vVxvmVolume != null) && (bmr.m_vVxvmVolume.size() > 0) )
        {
            Vector filteredVxvmVolumes = VolFind.filterVxvmVolumes(bmr.m_vVxvmVolume);
            if( (filteredVxvmVolumes != null) && (filteredVxvmVolumes.size() > 0) )
            {
                volumeObjectsVector.addAll(filteredVxvmVolumes);
            }
        }
        if( (bmr.m_vHpuxLogicalVolume != null) && (bmr.m_vHpuxLogicalVolume.size() > 0) )
        {
            volumeObjectsVector.addAll(bmr.m_vHpuxLogicalVolume);
        }

        if( (bmr.m_vAixLogicalVolume != null) && (bmr.m_vAixLogicalVolume.size() > 0) )
        {
            volumeObjectsVector.addAll(bmr.m_vAixLogicalVolume);
        }
        
        if( (bmr.m_vZfsVolume != null) && (bmr.m_vZfsVolume.size() > 0) )
        {
            volumeObjectsVector.addAll(bmr.m_vZfsVolume);
        }

        if( (bmr.m_vZfsFileSystem != null) && (bmr.m_vZfsFileSystem.size() > 0) )
        {
            volumeObjectsVector.addAll(bmr.m_vZfsFileSystem);
        }

        // Unmanaged slices, partitions and multi-devices are looked up even when none of the
        // vectors above are present. Null or empty results are skipped.
        Vector ucSlices = VolFind.getUnmanagedSlices(bmr);
        if( (ucSlices != null) && (ucSlices.size() > 0) )
        {
            volumeObjectsVector.addAll(ucSlices);
        }
        Vector lps = VolFind.getUnmanagedLinuxPartitions(bmr);
        if( (lps != null) && (lps.size() > 0) )
        {
            volumeObjectsVector.addAll(lps);
        }

        Vector lmds = VolFind.getUnmanagedMultiDevices(bmr);
        if( (lmds != null) && (lmds.size() > 0) )
        {
            volumeObjectsVector.addAll(lmds);
        }

        if( (bmr.m_vLinuxLogicalVolume != null) && (bmr.m_vLinuxLogicalVolume.size() > 0) )
        {
            volumeObjectsVector.addAll(bmr.m_vLinuxLogicalVolume);
        }


        return volumeObjectsVector;
    }

    /**
     * Returns actual data. Must be overriden not to return null.
     */
    public Object getValueAt( int iRow, int iCol)
    {
        // m_label holds the row objects in the order given by getVolumeObjectsVector.
        Object obj = m_label.elementAt( iRow);
        switch( iCol)
        {
            case COL_VOLUME_NAME:
                if( obj instanceof WindowsVolume)
                {
                 // Windows volume names need the whole configuration, so m_bmr is passed in.
                 return VolFind.getWinVolString((WindowsVolume)obj, m_bmr);
                }
                else if( obj instanceof ZfsFileSystem)
                {
                    return ((ZfsFileSystem)obj).toString();
                }
                else if( obj instanceof ZfsVolume)
                {
                    return ((ZfsVolume)obj).toString();
                }
                else
                {
                    return obj.toString();
                }
            case COL_VOLUME_SIZE:
                if( obj instanceof SolarisSlice)
                {
                    return new SizeInUnits( ((SolarisSlice)obj).getLength() );
                }
                else if( obj instanceof LinuxPartition)
                {
                    // A Linux partition's size is computed by VolCalculations rather than read
                    // from a length getter like the other types.
                    return new SizeInUnits( VolCalculations.getPartitionLength( (LinuxPartition)obj ));
                }
                else if( obj instanceof LinuxMultiDevice )
                {
                    return new SizeInUnits( ((LinuxMultiDevice)obj).getLength() );
                }
                else if(obj instanceof ZfsFileSystem)
                {
                    return new SizeInUnits( ((ZfsFileSystem)obj).getLength() );
                }
                else if(obj instanceof ZfsVolume)
                {
                    return new SizeInUnits( ((ZfsVolume)obj).getLength() );
                }
                else
                {
                    // Any row not matched above is treated as a Volume for its length.
                    return new SizeInUnits( ((Volume)obj).getLength() );
                }
            case COL_VOLUME_FREE_SPACE:
                if( obj instanceof SolarisSlice)
                {
                    // A slice with tag 5 reports its whole length as free, without the free-space
                    // calculation.
                    if( ((SolarisSlice)obj).getTag() == 5)
                    {
                        return new SizeInUnits( ((SolarisSlice)obj).getLength() );
                    }

                    return new SizeInUnits(VolCalculations.getFreeSpaceInVolume(m_bmr,(SolarisSlice)obj));
                }
                else if ( obj instanceof LinuxPartition)
                {
                    return new SizeInUnits( VolCalculations.getFreeSpaceInVolume( m_bmr, (LinuxPartition)obj));
                }
                else if ( obj instanceof LinuxMultiDevice)
                {
                    return new SizeInUnits( VolCalculations.getFreeSpaceInVolume( m_bmr, (LinuxMultiDevice)obj));
                }
                else if ( obj instanceof LinuxLogicalVolume)
                {
                    return new SizeInUnits( VolCalculations.getFreeSpaceInVolume( m_bmr, (LinuxLogicalVolume)obj));
                }
                else if ( obj instanceof ZfsFileSystem)
                {
                    // For a ZFS file system, the available figure is used as free space. A ZFS
                    // volume reports its full length as free.
                    return new SizeInUnits( ((ZfsFileSystem)obj).getAvailable() );
                }
                else if ( obj instanceof ZfsVolume)
                {
                    return new SizeInUnits( ((ZfsVolume)obj).getLength() );
                }
                else
                {
                    return new SizeInUnits( VolCalculations.getFreeSpaceInVolume(m_bmr,(Volume)obj));
                }
            case COL_VOLUME_LAYOUT:
                if( obj instanceof SolarisSlice)
                {
                    return LB_Slice;
                }
                else if ( obj instanceof LinuxPartition)
                {
                    return ST_Partition;
                }
                else if( obj instanceof LinuxMultiDevice )
                {
                    return BMRConstants.getMultiDeviceLevelString(((LinuxMultiDevice)obj).getLevel());
                }
                else if( obj instanceof ZfsFileSystem || obj instanceof ZfsVolume)
                {
                    if(obj instanceof ZfsFileSystem)
                    {
                        // ZFS layout is found from the device-to-storage-pool mapping, using the
                        // row's pool id.
                        return VolCalculations.findZFSLayout( m_bmr.m_vZfsDeviceToStoragePool, ((ZfsFileSystem)obj).getZfsStoragePoolId());
                    }
                    else
                    {
                        return VolCalculations.findZFSLayout( m_bmr.m_vZfsDeviceToStoragePool, ((ZfsVolume)obj).getZfsStoragePoolId());
                    }
                }
                else
                {
                    // The layout string depends both on the volume's layout code and on the volume
                    // manager that VolFind reports for the row.
                    return BMRConstants.getVolumeLayoutString(((Volume)obj).getLayout(), VolFind.getVolumeManager(obj));
                }
            case COL_VOLUME_TYPE:
                if(obj instanceof AixLogicalVolume || obj instanceof HpuxLogicalVolume || obj instanceof LinuxLogicalVolume)
                {
                    return TR_LogicalVolumeManager;
                }
                else if( obj instanceof SfwVolume || obj instanceof VxvmVolume )
                {
                    // The version text comes from the first VolumeInfo entry. If there is none, or
                    // it has no VxVM version, the generic manager name is shown.
                    Object vol = Utilities.findFirstinVector( m_bmr.m_vVolumeInfo );

                    if( vol != null && ((VolumeInfo)vol).getVxvmVersion() != null) {
                        return Util.format(ST_VxVMVersionVal, ((VolumeInfo)vol).getVxvmVersion());
                    } else {
                        return TR_SymantecVolumeManager;
                    }
                }
                else if( ( obj instanceof SolarisSlice )||( obj instanceof LinuxPartition ) || ( obj instanceof LinuxMultiDevice ))
                {
                    return TR_NonManaged;
                }
                else if(obj instanceof SvmVolume)
                {
                    return TR_SolarisVolumeManager;
                }
                else if(obj instanceof WindowsVolume)
                {
                    return TR_LogicalDiskManager;
                }
                else if(obj instanceof ZfsFileSystem)
                {
                    return ZFS_FileSystem;
                }
                else if(obj instanceof ZfsVolume)
                {
                    return ZFS_Volume;
                }
                else
                {
                    return ST_Unknown;
                }
        }

        // Reached only for a column index outside 0 to 4.
        return null;

    }/* getValueAt */

    /**
     * Returns Index of columns that should be right aligned.
     * @return Array of indexes to be right aligned.
     */
    public Integer[] getColumnIndexesForRightAlignment()
    {
       // Right alignment is asked for only on the two size columns.
       return new Integer[] { new Integer( COL_VOLUME_SIZE), new Integer( COL_VOLUME_FREE_SPACE) };
    }


    public int getColumnCount()
    {
        return s_columnNames.length;
    } /* getColumnCount */

    /**
     * Returns column name of the selected column.
     * @param iIx - column index
     */
    public String getColumnName( int iIx)
    {
        // An index outside the five columns throws from the array access.
        return s_columnNames[iIx];
    }

    public Icon getSmallIcon( int iRow)
    {
        // Every row gets the same volumes icon. A new ImageIcon is built on each call.
        return new ImageIcon( URL_GF_Volumes);
    }

    /**
     * Returns the unique column identifier.
     * @param   iCol    column index
     * @return          column identifier
     */
    public String getColumnIdentifier( int iCol)
    {
        switch( iCol)
        {
            case COL_VOLUME_NAME:
                return COL_IDF_VOLUME_NAME;
            case COL_VOLUME_SIZE:
                return COL_IDF_VOLUME_SIZE;
            case COL_VOLUME_FREE_SPACE:
                return COL_IDF_VOLUME_FREE_SPACE;
            case COL_VOLUME_LAYOUT:
                return COL_IDF_VOLUME_LAYOUT;
            case COL_VOLUME_TYPE:
                return COL_IDF_VOLUME_TYPE;
        }

        // Columns outside 0 to 4 have no identifier.
        return null;
    } /* getColumnIdentifier */

    /**
     * Returns the identifier for this data model.
     *
     * return the identifier for this data model
     */
    public String getModelIdentifier()
    {
        return BMR_VOLUME_TABLE_MODEL_IDENTIFIER;
    }

    /**
     * Returns the class for the specified column.
     * @param   col     column index
     * @return          column class
     */
    public Class getColumnClass( int col)
    {
        // Declaring SizeInUnits for these columns matches the objects getValueAt returns for them.
        // The other columns use the base class's answer.
        if( ( col == COL_VOLUME_SIZE) || ( col == COL_VOLUME_FREE_SPACE))
        {
            return SizeInUnits.class;
        }
        return super.getColumnClass( col);

    }/* getColumnClass */

} /* class VolumeTableModel */
