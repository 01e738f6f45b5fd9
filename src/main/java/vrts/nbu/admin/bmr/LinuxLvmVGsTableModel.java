/*
 * Presents the Linux LVM volume groups of one BMR configuration as table rows in a two-pane
 * mapping view. The constructor uses the pane number to decide which configuration owns the rows.
 * It loads that configuration's groups through VolFind and passes them to updateModel. getValueAt
 * reads each row object from m_label and computes the cells when asked, counting physical and
 * logical volumes by group id on every call. getSmallIcon greys a left-pane row when the other
 * configuration already holds a mapped target for that group.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;

public class LinuxLvmVGsTableModel extends BMRBaseTableModel {


    /**
     * Header order sets the column indexes: the COL_ constants below index into this array, so any
     * reordering here must be mirrored there and in both switches.
     */
    private final static String[] m_columnNames = 
    {
        CH_Name,
        CH_Number,
        CH_Size,        
        CH_PhysicalVolumes,        
        CH_LogicalVolumes,
        CH_Writable
    };
    
    private final static int COL_NAME           = 0;
    private final static int COL_NUMBER         = 1;
    private final static int COL_SIZE           = 2;
    private final static int COL_PHY_VOLS       = 3;
    private final static int COL_LOGICAL_VOLS   = 4;
    private final static int COL_WRITABLE       = 5;

    /**
     * Stable per-column identifier strings returned by getColumnIdentifier, one for each header
     * above.
     */
    private final static String COL_IDF_NAME            = "LinuxVGName";
    private final static String COL_IDF_NUMBER          = "LinuxVGNumber";
    private final static String COL_IDF_SIZE            = "LinuxVGSize";
    private final static String COL_IDF_PHY_VOLS        = "LinuxVGPhyVols";
    private final static String COL_IDF_LOGICAL_VOLS    = "LinuxVGLogicalVols";
    private final static String COL_IDF_WRITABLE        = "LinuxVGWritable";

    private final static String BMR_LINUX_VG_TABLE_MODEL_IDENTIFIER = "BMRLinuxVGsTableModelIdentifier";

    private Bmr m_bmrOwner = null;  //the bmr shown in this table's pane
    private Bmr m_bmrOther = null;  //the bmr in the other pane or null if not needed.
    /**
     * Only 0 counts as the left pane; any other value makes the constructor swap owner and other.
     */
    private int m_pane     = 0; //tells if this table is for the left pane or right one
    private ImageIcon   m_coloredIcon = null;
    private ImageIcon   m_grayedIcon  = null;

    public LinuxLvmVGsTableModel(Bmr bmrOwner, Bmr bmrOther, int pane)
    {
        super();
        m_pane = pane;
        // With arguments (A, B), pane 0 lists A's groups and checks mappings against B. Any other
        // pane lists B's groups and checks against A.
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
        m_coloredIcon = new ImageIcon(URL_GF_DiskGroup);
        m_grayedIcon  = new ImageIcon(URL_GF_DiskGroupGray);
        // Rows are fetched once, from whichever configuration the swap above made the owner, so
        // the swap has to come first.
        Vector volGroups = VolFind.getLinuxLdmVolumeGroups(m_bmrOwner);
        updateModel(volGroups);
    }

    public Object getValueAt(int row, int col)
    {
        Object retObj = null;
        // A row that is not a LinuxVolumeGroup returns null for every column instead of failing on
        // the cast below.
        if( !(m_label.elementAt(row) instanceof LinuxVolumeGroup) )
            return(retObj);

        LinuxVolumeGroup group = (LinuxVolumeGroup)m_label.elementAt(row);
        switch(col)
        {
            case COL_NAME :
                retObj = (Object)group.getName();
                break;

            case COL_NUMBER :
                retObj = (Object)(new Integer(group.getNumber()));
                break;

            case COL_SIZE :
                retObj = (Object)(new SizeInUnits(group.getLength()));
                break;
                
            case COL_PHY_VOLS :
                // Physical volumes are counted by scanning the owner's whole list for this group's
                // id on each call, for example two entries with the group's id give 2. A null
                // result from the lookup counts as 0.
                Vector vLinuxPhysicalVolume = 
                    m_bmrOwner.m_vLinuxPhysicalVolume;
                Vector phyVols = 
                    VolFind.findByLinuxVolumeGroupId(
                            vLinuxPhysicalVolume, 
                            group.getId());
                retObj = 
                    (Object)( new Integer(phyVols == null ? 0 : phyVols.size()));
                break;

            case COL_LOGICAL_VOLS :
                // Logical volumes are counted the same way against the owner's logical volume
                // list, with null also giving 0.
                Vector vLinuxLogicalVolume = 
                    m_bmrOwner.m_vLinuxLogicalVolume;
                Vector logVols = 
                    VolFind.findByLinuxVolumeGroupId(
                            vLinuxLogicalVolume, 
                            group.getId());
                retObj = 
                    (Object)( new Integer(logVols == null ? 0 : logVols.size()));
                break;

            case COL_WRITABLE :
                retObj = group.getWriteable() ? LB_Yes : LB_No;
                break;

            default :
                retObj = null;
                break;

        }
        
        return(retObj);
    }
            
    /**
     * Only the size column is right-aligned; the count columns keep the default alignment.
     */
    public Integer[] getColumnIndexesForRightAlignment()
    {
        return(new Integer[] {
            new Integer(COL_SIZE)            
        });
    }

    public int getColumnCount()
    {
        return( m_columnNames.length);
    }

    public String getColumnName(int col)
    {
        // No bounds check: a column outside 0..5 throws ArrayIndexOutOfBoundsException.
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
            // The row is cast without an instanceof check, so in the left pane every row must be a
            // LinuxVolumeGroup and m_bmrOther must be non-null.
            LinuxVolumeGroup group = 
                (LinuxVolumeGroup)getRowObject(row);
            // A non-null result means this group's id already has a mapped target among the other
            // configuration's volume groups, so the row is shown grey.
            if( VolFind.findMappedTarget(
                group.getId(),
                m_bmrOther.m_vLinuxVolumeGroup) != null )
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
        // Any column outside the six known ones yields a null identifier.
        switch( col )
        {
        case COL_NAME:
            ret =  COL_IDF_NAME;
            break;
        case COL_NUMBER:
            ret =  COL_IDF_NUMBER;
            break;
        case COL_SIZE:
            ret =  COL_IDF_SIZE;
            break;
        case COL_PHY_VOLS:
            ret =  COL_IDF_PHY_VOLS;
            break;
        case COL_LOGICAL_VOLS:
            ret =  COL_IDF_LOGICAL_VOLS;
            break;
        case COL_WRITABLE:
            ret =  COL_IDF_WRITABLE;
            break;
        default:
            ret = null;
        }
        return(ret);
    }

    public String getModelIdentifier()
    {
        return(BMR_LINUX_VG_TABLE_MODEL_IDENTIFIER);
    }


    /**
     * Returns the Class for all the cells of the column.
     * @param columnIndex - Index of the column for which the class type is returned.
     * @return the java class type for the column.
     */
    public Class getColumnClass(int columnIndex)
    {
        Class ret = null;
        // Size and the two counts report concrete classes so the table can pick renderers and
        // comparators by type. Name and writable fall back to the base class.
        switch( columnIndex )
        {
            case COL_SIZE:
                ret = SizeInUnits.class;
                break;
            case COL_NUMBER:
            case COL_PHY_VOLS:
            case COL_LOGICAL_VOLS:
                ret =  Integer.class;
                break;
            default:
                ret = super.getColumnClass(columnIndex);
        }    
        
        return(ret);
    }
    
}
