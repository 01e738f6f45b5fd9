/*
 * Shows the Linux LVM logical volumes of one BMR configuration as table rows for the two-pane
 * mapping view. Unlike the volume-group model, the constructor here fetches no rows and only
 * chooses owner and other by pane and loads the icons. Each cell is worked out on request from the
 * row object in m_label by looking up the owner configuration: the group by id, free space by
 * calculation, and the file system through VolFind. In the left pane, getSmallIcon greys a volume
 * that already has a mapped target in the other configuration.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxFileSystem;
import vrts.nbu.admin.bmr.db.LinuxLogicalVolume;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;

public class LinuxLvmVolumesTableModel extends BMRBaseTableModel {


    /**
     * Header order sets the column indexes used by the COL_ constants below.
     */
    private final static String[] m_columnNames = 
    {
        CH_Name,
        CH_Volume_Group,
        CH_Size,        
        CH_UsedSpace,        
        CH_FileSystem,        
    };
    
    private final static int COL_NAME           = 0;
    private final static int COL_VOL_GROUP      = 1;
    private final static int COL_SIZE           = 2;
    private final static int COL_USED           = 3;
    private final static int COL_FILE_SYSTEM    = 4;

    private final static String COL_IDF_NAME            = "LinuxVolName";
    private final static String COL_IDF_VOL_GROUP       = "LinuxVolVG";
    private final static String COL_IDF_SIZE            = "LinuxVolSize";
    private final static String COL_IDF_USED            = "LinuxVolUsed";
    private final static String COL_IDF_FILE_SYS        = "LinuxVolFS";

    private final static String BMR_LINUX_VOL_TABLE_MODEL_IDENTIFIER = 
            "BMRLinuxVolumesTableModelIdentifier";

    private Bmr m_bmrOwner = null;
    private Bmr m_bmrOther = null;
    private int m_pane     = 0;
    private ImageIcon   m_coloredIcon = null;
    private ImageIcon   m_grayedIcon  = null;

    public LinuxLvmVolumesTableModel(Bmr bmrOwner, Bmr bmrOther, int pane)
    {
        super();
        m_pane = pane;
        // Pane 0 keeps the arguments as given; any other pane swaps them so that m_bmrOwner is the
        // configuration whose volumes are listed.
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
    }

    public Object getValueAt(int row, int col)
    {
        Object retObj = null;
        // Rows that are not LinuxLogicalVolume objects give null in every column.
        if( ! (m_label.elementAt(row) instanceof LinuxLogicalVolume ))
            return(retObj);

        LinuxLogicalVolume logVol = (LinuxLogicalVolume)m_label.elementAt(row);
        switch(col)
        {
            case COL_NAME :
                retObj = (Object)logVol.getName();
                break;

            case COL_VOL_GROUP : 
                // The group is resolved by the volume's group id within the owner's volume groups;
                // when no group matches, the cell shows LB_None.
                LinuxVolumeGroup volGroup = (LinuxVolumeGroup)Bmr.getObjectById(
                    m_bmrOwner.m_vLinuxVolumeGroup, logVol.getLinuxVolumeGroupId());
                retObj = volGroup == null ? LB_None : (Object)volGroup.getName();
                break;

            case COL_SIZE :
                retObj = (Object)(new SizeInUnits(logVol.getLength()));
                break;

            case COL_USED :
                // Used space is the length minus free space, with negative free space treated as
                // 0. For example, a 10 GB volume with 4 GB free shows 6 GB, and one reporting -1
                // free shows the full 10 GB.
                long freeSpace = 
                    VolCalculations.getFreeSpaceInVolume( m_bmrOwner, logVol);
                if( freeSpace < 0)
                    freeSpace = 0;
                long used = logVol.getLength() - freeSpace;
                retObj = (Object)(new SizeInUnits(used));
                break;

            case COL_FILE_SYSTEM :                 
                // When the volume has no file system, the cell shows LB_None; otherwise it shows
                // the type converted to its display string.
                LinuxFileSystem fileSystem = 
                    VolFind.findLinuxFileSystem( m_bmrOwner, logVol);
                retObj =  fileSystem == null ? BMRBaseTableModel.LB_None 
                        : (Object) BMRConstants.getFSTypeString(fileSystem.getType());
                break;

            default :
                retObj = null;
                break;

        }
        
        return(retObj);
    }
            
    /**
     * Both size columns are right-aligned.
     */
    public Integer[] getColumnIndexesForRightAlignment()
    {
        return(new Integer[] {
            new Integer(COL_SIZE),            
            new Integer(COL_USED)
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
            // The row is cast without a type check, and m_bmrOther must be non-null in the left
            // pane.
            LinuxLogicalVolume logVol = 
                (LinuxLogicalVolume)getRowObject(row);
            // Looks for this volume's id among the other configuration's logical volumes; a hit
            // means the volume is already mapped and gets the grey icon.
            if( VolFind.findMappedTarget(
                logVol.getId(),
                m_bmrOther.m_vLinuxLogicalVolume) != null )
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
        // Unknown columns return null.
        switch( col )
        {
            case COL_NAME:
                ret =  COL_IDF_NAME;
                break;
            case COL_VOL_GROUP:
                ret =  COL_IDF_VOL_GROUP;
                break;
            case COL_SIZE:
                ret =  COL_IDF_SIZE;
                break;
            case COL_USED:
                ret =  COL_IDF_USED;
                break;
            case COL_FILE_SYSTEM:
                ret =  COL_IDF_FILE_SYS;
                break;
            default:
                ret = null;
        }
        return(ret);
    }

    public String getModelIdentifier()
    {
        return(BMR_LINUX_VOL_TABLE_MODEL_IDENTIFIER);
    }


    /**
     * Returns the Class for all the cells of the column.
     * @param columnIndex - Index of the column for which the class type is returned.
     * @return the java class type for the column.
     */
    public Class getColumnClass(int columnIndex)
    {
        Class ret = null;
        // Size and used space both report SizeInUnits; the name, group and file-system text
        // columns use the base class.
        switch( columnIndex )
        {
            case COL_SIZE:
            case COL_USED:                
                ret = SizeInUnits.class;
                break;
            default:
                ret = super.getColumnClass(columnIndex);
        }    
        
        return(ret);
    }
}
