/*
 * Lists the Linux multi-device volumes that VolFind reports as unmanaged in one BMR configuration,
 * as table rows in the two-pane mapping view. The constructor picks owner and other by pane and
 * loads the owner's unmanaged devices into updateModel. getValueAt derives the mount point, used
 * space, level and file-system columns on each request by lookups against the owner configuration.
 * In the left pane, getSmallIcon greys a device that already has a mapped target in the other
 * configuration.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxFileSystem;
import vrts.nbu.admin.bmr.db.LinuxMountPoint;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;

public class LinuxMDVolsTableModel extends BMRBaseTableModel {


    /**
     * Header order defines the column indexes; the COL_ constants below and both switches depend
     * on it.
     */
    private final static String[] m_columnNames = 
    {
        CH_Name,
        CH_MountPoint,
        CH_Size,        
        CH_UsedSpace,        
        CH_Level,        
        CH_FileSystem,        
    };
    
    private final static int COL_NAME           = 0;
    private final static int COL_MOUNT_POINT    = 1;
    private final static int COL_SIZE           = 2;
    private final static int COL_USED_SPACE     = 3;
    private final static int COL_LEVEL          = 4;
    private final static int COL_FILE_SYSTEM    = 5;

    private final static String COL_IDF_NAME            = "LinuxMDName";
    private final static String COL_IDF_MOUNT_POINT     = "LinuxMD_MP";
    private final static String COL_IDF_SIZE            = "LinuxMDSize";
    private final static String COL_IDF_USED_SPACE      = "LinuxMDUsedSpace";
    private final static String COL_IDF_FILE_SYSTEM     = "LinuxMD_FS";
    private final static String COL_IDF_LEVEL           = "LinuxMDLevel";

    private final static String BMR_LINUX_MDVOL_TABLE_MODEL_IDENTIFIER = 
            "BMRLinuxMDVolTableModelIdentifier";

    private Bmr m_bmrOwner = null;
    private Bmr m_bmrOther = null;
    private int m_pane     = 0;
    private ImageIcon   m_coloredIcon = null;
    private ImageIcon   m_grayedIcon  = null;

    public LinuxMDVolsTableModel(Bmr bmrOwner, Bmr bmrOther, int pane)
    {
        super();
        m_pane = pane;
        // Pane 0 uses the arguments as given; any other pane swaps them so that m_bmrOwner always
        // holds the listed devices.
        if( m_pane == 0 ) // left pane
        {
            m_bmrOwner = bmrOwner;
            m_bmrOther = bmrOther;
        }
        else
        {
            // this is right pane so invert masters and slaves
            m_bmrOwner = bmrOther;
            m_bmrOther = bmrOwner;
        }

        m_coloredIcon = new ImageIcon(URL_GF_Volumes);
        m_grayedIcon  = new ImageIcon(URL_GF_VolumeGray);
        // Rows are loaded once, after the swap, from the owner's unmanaged multi-devices.
        Vector unmanagedVolume = VolFind.getUnmanagedMultiDevices(m_bmrOwner);
        updateModel(unmanagedVolume);
    }

    public Object getValueAt(int row, int col)
    {
        Object retObj = null;
        // Rows of any other type return null for every column.
        if( ( m_label.elementAt(row) instanceof LinuxMultiDevice ) == false )
            return(retObj);

        LinuxMultiDevice multiDevice = (LinuxMultiDevice)m_label.elementAt(row);
        switch(col)
        {
            case COL_NAME:
                retObj = (Object)multiDevice.getName();
                break;

            case COL_MOUNT_POINT:
            {
                // The mount point takes two lookups: first the device's file system, then that
                // file system's mount point. If either is missing, the cell shows LB_None.
                LinuxFileSystem linuxFileSystem = 
                    VolFind.findLinuxFileSystem( m_bmrOwner, multiDevice);
                if( linuxFileSystem == null)
                {
                    retObj = LB_None;
                }
                else
                {
                    LinuxMountPoint mountPoint =
                        VolFind.findMountPoint( m_bmrOwner, linuxFileSystem);
                    Object mountPointObj = (Object)(mountPoint == null ? 
                        null : mountPoint.getName());
                    retObj = mountPoint == null ? LB_None : mountPointObj;
                }
                break;
            }

            case COL_SIZE:
                retObj = (Object)(new SizeInUnits(multiDevice.getLength()));
                break;

            case COL_USED_SPACE:
                // Used space is the length minus the calculated free space, for example 8 GB with
                // 3 GB free shows 5 GB. This column does no clamping, so the raw difference is
                // shown.
                long freeSpace = 
                    VolCalculations.getFreeSpaceInVolume( m_bmrOwner, multiDevice);
                long usedSpace = multiDevice.getLength() - freeSpace;
                retObj = (Object)(new SizeInUnits(usedSpace));
                break;

            case COL_LEVEL:
            {
                // The numeric level is turned into display text by BMRConstants.
                retObj = BMRConstants.getMultiDeviceLevelString(multiDevice.getLevel());
                break;
            }
            
            case COL_FILE_SYSTEM:
            {
                // This repeats the file-system lookup done for the mount-point column; a device
                // without a file system shows LB_None.
                LinuxFileSystem fileSystem = 
                    VolFind.findLinuxFileSystem(m_bmrOwner,multiDevice);
                String fileSystemType = 
                    fileSystem == null ? LB_None : 
                    BMRConstants.getFSTypeString(fileSystem.getType());
                retObj = (Object)fileSystemType;
                break;
            }

            default :
                retObj = null;
                break;

        }
        
        return(retObj);
    }
            
    /**
     * The size and used-space columns are right-aligned.
     */
    public Integer[] getColumnIndexesForRightAlignment()
    {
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
        /*  
            If we sit in the left pane for mapping then check 
            if any object in the left pane is already mapped or not
            and return a gray icon if it is mapped already.
        */
        if( m_pane == 0 )
        {
            // The row is cast without a check, and m_bmrOther must be non-null in the left pane
            // for the lookup below.
            LinuxMultiDevice multiDevice = (LinuxMultiDevice)getRowObject(row);
            // A device whose id already has a mapped target among the other configuration's
            // multi-devices is drawn with the grey icon.
            if( VolFind.findMappedTarget(
                multiDevice.getId(),
                m_bmrOther.m_vLinuxMultiDevice) != null )
            {
                return(m_grayedIcon);
            }
        }

        // return default icon if no conditions match.
        return(m_coloredIcon);
    }

    public String getColumnIdentifier( int col)
    {
        String ret = null;
        // Unknown columns get a null identifier.
        switch( col )
        {
            case COL_NAME:
                ret =  COL_IDF_NAME;
                break;
            case COL_MOUNT_POINT:
                ret =  COL_IDF_MOUNT_POINT;
                break;
            case COL_SIZE:
                ret =  COL_IDF_SIZE;
                break;
            case COL_USED_SPACE:
                ret =  COL_IDF_USED_SPACE;
                break;
            case COL_LEVEL:
                ret =  COL_IDF_LEVEL;
                break;
            case COL_FILE_SYSTEM:
                ret =  COL_IDF_FILE_SYSTEM;
                break;
            default:
                ret = null;
        }
        return(ret);
    }


    public String getModelIdentifier()
    {
        return(BMR_LINUX_MDVOL_TABLE_MODEL_IDENTIFIER);
    }

    /**
     * Returns the Class for all the cells of the column.
     * @param columnIndex - Index of the column for which the class type is returned.
     * @return the java class type for the column.
     */
    public Class getColumnClass(int columnIndex)
    {
        Class ret = null;
        // Only the two size columns report SizeInUnits; the level and file-system columns return
        // strings and use the base class.
        switch( columnIndex )
        {
            case COL_SIZE:
            case COL_USED_SPACE:
                ret =  SizeInUnits.class;
                break;
            default:
                ret = super.getColumnClass(columnIndex);
        }    
        
        return(ret);
    }
    
}
