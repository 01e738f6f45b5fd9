/*
 * Supplies the rows and cells of the VxVM volumes table, one row per volume kept by
 * VolFind.filterVxvmVolumes from the owning configuration. The pane number chooses which of the
 * two configurations is the owner and which is the other: cell values come from the owner, and
 * mapping state comes from the other. Each cell is computed from the database objects when it is
 * asked for, using VolFind, VolCalculations and BMRConstants. The size columns return SizeInUnits
 * values, are reported as right-aligned, and declare SizeInUnits as their class.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;
import vrts.nbu.admin.bmr.db.VxvmFileSystem;
import vrts.nbu.admin.bmr.db.VxvmVolume;

/**
 * Table model for Volumes table - Volume table
 */

public class VxvmVolumesTableModel extends BMRBaseTableModel
{
    
    // column names
    
    private static final String[] m_columnNames =
    {
        CH_Name, CH_GroupName, CH_Usage, CH_Size, CH_Used, CH_FreeSpace, 
        CH_Layout, CH_FileSystem, CH_Log
    };
    
    
    // column indices
    
    private static final int COL_NAME = 0;
    /**
     * These indices must stay in step with the order of m_columnNames, because getColumnName reads
     * the array at the index given.
     */
    private static final int COL_GROUP_NAME = 1;
    private static final int COL_USAGE = 2;
    private static final int COL_SIZE = 3;
    private static final int COL_USED = 4;
    private static final int COL_FREE_SPACE = 5;
    private static final int COL_LAYOUT = 6;
    private static final int COL_FILE_SYSTEM = 7;
    private static final int COL_LOG = 8;
    
    
    // column identifiers
    
    private static final String		COL_IDF_NAME		= "VxvmVolumeName";
    private static final String		COL_IDF_GROUP_NAME	= "VxvmVolumeGroupName";
    private static final String		COL_IDF_USAGE		= "VxvmVolumeUsage";
    private static final String		COL_IDF_SIZE		= "VxvmVolumeSize";
    private static final String		COL_IDF_USED		= "VxvmVolumeUsed";
    private static final String		COL_IDF_FREE_SPACE	= "VxvmVolumeFreeSpace";
    private static final String		COL_IDF_LAYOUT		= "VxvmVolumeLayout";
    private static final String		COL_IDF_FILE_SYSTEM	= "VxvmVolumeFileSystem";
    private static final String		COL_IDF_LOG			= "VxvmVolumeLog";
    
    /**
     * Returned by getModelIdentifier; the per-column strings below are returned by
     * getColumnIdentifier.
     */
    private static final String		BMR_VXVM_VOLUMES_TABLE_MODEL_IDENTIFIER	= 
        "BMRVxvmVolumesTableModelIdentifier";
    
    // context objects
    private Bmr m_bmrOwner = null;
    private Bmr m_bmrOther = null;
	
    /**
     * Also decides the icon: only pane 0 ever shows the grey icon.
     */
    private int m_pane = 0;
    
    // icons
    private ImageIcon m_coloredIcon = new ImageIcon(URL_GF_Volumes);
    private ImageIcon m_grayedIcon = new ImageIcon(URL_GF_VolumeGray);
    /**
     * Construct a table model for Volume table
     *
     * @param bmrSource source BMR configuration
     * @param bmrTarget target BMR configuration
     */
    public VxvmVolumesTableModel(Bmr bmrSource, Bmr bmrTarget, int pane)
    {
        m_pane = pane;
        if(m_pane == 0)
        {
            m_bmrOwner = bmrSource;
            m_bmrOther = bmrTarget;
        }
        else
        {
            m_bmrOwner = bmrTarget;
            m_bmrOther = bmrSource;
        }
        
        // The rows are the VxVM volumes of the owner configuration after VolFind's filtering.
        updateModel(VolFind.filterVxvmVolumes(m_bmrOwner.m_vVxvmVolume));
    }
    
	
    /**
     * Returns the value for the cell
     *
     * @param row row index
     * @param col column index
     */
    public Object getValueAt(int row, int col)
    {
        Object result = null;
        
        // A row object that is not a VxvmVolume gives null in every column.
        if(!(m_label.elementAt(row) instanceof VxvmVolume))
        {
            return result;
        }
        
        VxvmVolume vol = (VxvmVolume) m_label.elementAt(row); 
        switch(col)
        {
            case COL_NAME:
            result = vol.getName();
            break;
            case COL_USAGE:
            result = vol. getUseType();
            break;
            case COL_SIZE:
            result = new SizeInUnits(vol.getLength());			
            break;

            case COL_USED:
            // The used space is the volume length minus the computed free space. For example, a
            // length of 1000 with 400 free gives 600, while 1200 free would give -200, which is
            // clamped to 0.
            long usedSpaceInBytes = vol.getLength() -
            VolCalculations.getFreeSpaceInVolume
                (m_bmrOwner, vol);
             if(usedSpaceInBytes < 0)
                usedSpaceInBytes = 0;
            result = new SizeInUnits(usedSpaceInBytes);
            break;

            case COL_FREE_SPACE:
            long freeSpaceInBytes = VolCalculations.getFreeSpaceInVolume
                (m_bmrOwner, vol);
	    // A negative free space figure is shown as 0.
	    if(freeSpaceInBytes < 0)
                freeSpaceInBytes = 0;
            result = new SizeInUnits(freeSpaceInBytes);
            break;

            case COL_LAYOUT:
            result = BMRConstants.getVolumeLayoutString(
                vol.getLayout(), 
                32 );
            break;
            
            case COL_FILE_SYSTEM:
            // ST_Unknown is shown when no file system is recorded for the volume's id; otherwise
            // the file system's type code is turned into text.
            String fsType = ST_Unknown;
            VxvmFileSystem fs = VolFind.findVxFileSystem(
                m_bmrOwner.m_vVxvmFileSystem, vol.getId());
            if(null != fs)
                fsType = BMRConstants.getFSTypeString(fs.getType());
            result = fsType;
            break;

            case COL_LOG:
            if(VolFind.volumeHasLog(m_bmrOwner, vol))
                result = LB_Yes;
            else
                result = LB_No;			
            break;
    		
            case COL_GROUP_NAME:
            // The disk group is resolved by id in the owner configuration, and ST_Unknown is shown
            // if the id matches nothing.
            Object vxvmDiskGroup = Bmr.getObjectById(
                m_bmrOwner.m_vVxvmDiskGroup,
                vol.getVxvmDiskGroupId() );

            result = ST_Unknown;
            if ( vxvmDiskGroup != null )
            {
                result = ((VxvmDiskGroup)vxvmDiskGroup).getName();
            }

        }
        return result;
    }
	
    public Integer[] getColumnIndexesForRightAlignment()
    {		
        // Lists the three SizeInUnits columns (size, used, free space), the same set that
        // getColumnClass reports.
        Integer indices[]=
            {
                new Integer(COL_SIZE),
                new Integer(COL_USED),
                new Integer(COL_FREE_SPACE)
            };
		
        return  indices;
    }
    
    /**
     * Return the number of columns
     *
     * @return the number of columns
     */
    public int getColumnCount()
    {
        return m_columnNames.length;
    }
    
    /**
     * Return the name of the specified column
     *
     * @return the name of the column
     */
    public String getColumnName(int col)
    {
        return m_columnNames[col];
    }
    
    /**
     * Returns an icon that is placed next to the object in the cell.
     *
     * @param row specifies the row index of the icon
     * @return Icon to be displayed
     */
    public Icon getSmallIcon(int row)
    {		
        // The row object is cast to VxvmVolume without a check here. The icon is grey only in pane
        // 0, and only when the volume's id has a mapped target among the other configuration's
        // volumes.
        if
        (
            m_pane == 0 &&
            VolFind.findMappedTarget
            (
                ((VxvmVolume)getRowObject(row)).getId(),
                m_bmrOther.m_vVxvmVolume
            )
            !=  null 
        )
        {
            return m_grayedIcon;
        }
        else
             return m_coloredIcon;
        
    } 

    public String getColumnIdentifier (int columnIndex)
    {
        String sIdentifier   = null;

        // Indices outside 0 to 8 fall through every case and return null.
        switch(columnIndex)
        {
            case COL_NAME:
            sIdentifier = COL_IDF_NAME;
            break;
  
            case COL_GROUP_NAME:
            sIdentifier = COL_IDF_GROUP_NAME;
            break;
    
            case COL_USAGE:
            sIdentifier = COL_IDF_USAGE;
            break;

            case COL_SIZE:
            sIdentifier = COL_IDF_SIZE;
            break;
                
            case COL_USED:
            sIdentifier = COL_IDF_USED;
            break;

            case COL_FREE_SPACE:
            sIdentifier = COL_IDF_FREE_SPACE;
            break;

            case COL_LAYOUT:
            sIdentifier = COL_IDF_LAYOUT;
            break;                    

            case COL_FILE_SYSTEM:
            sIdentifier = COL_IDF_FILE_SYSTEM;
            break;

            case COL_LOG:
            sIdentifier = COL_IDF_LOG;
            break;                    
        }        

        return sIdentifier;
    }
    
    public String getModelIdentifier ()
    {
        return BMR_VXVM_VOLUMES_TABLE_MODEL_IDENTIFIER;
    }	
    
    public Class getColumnClass(int columnIndex)
    {
        // Declaring SizeInUnits for the size columns lets the table pick a renderer for those
        // values; every other column uses the superclass's class.
        if(columnIndex == COL_SIZE || columnIndex == COL_USED ||
           columnIndex == COL_FREE_SPACE )          	
        {
            return SizeInUnits.class;
        }
        return super.getColumnClass(columnIndex);
    }		
    
}
