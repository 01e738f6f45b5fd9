package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.WindowsDisk;

/**
 * Table of Windows disks with name, type, size, used space, free space, adapter and vendor. Used
 * and free space are computed against the Bmr data root.
 */
public class LdmDisksTableModel extends BMRBaseTableModel
{
    //  Identifiers for each column, this is the order in which they appear.
    private final static String     m_columnNames[]     = 
                                    {
                                        CH_Name, CH_Type, CH_Size, 
                                        CH_Used, CH_FreeSpace, CH_Adapter, CH_Vendor
                                    };

    /**
     * These indexes must match the positions in m_columnNames. getValueAt, getColumnIdentifier and
     * getColumnClass all rely on that order.
     */
    private static final int COL_NAME                   = 0;
    private static final int COL_TYPE                   = 1;
    private static final int COL_SIZE                   = 2;
    private static final int COL_USED                   = 3;
    private static final int COL_FREE_SPACE             = 4;
    private static final int COL_ADAPTER                = 5;
    private static final int COL_VENDOR                 = 6;
    //  Identifiers for each column, this is the order in which these columns are identified.
    private static final String COL_IDF_NAME            = "LdmDiskName";
    private static final String COL_IDF_TYPE            = "LdmDiskType"; 
    private static final String COL_IDF_SIZE            = "LdmDiskSize";
    private static final String COL_IDF_USED            = "LdmDiskUsed";
    private static final String COL_IDF_FREE_SPACE      = "LdmDiskFreeSpace";
    private static final String COL_IDF_ADAPTER         = "LdmDiskAdapter";
    private static final String COL_IDF_VENDOR          = "LdmDiskVendor";
    //
    //  Model Identifier
    private static final String BMR_LDM_DISK_TABLE_MODEL_IDENTIFIER = "BMRLdmDiskTableModelIdentifier";

    private vrts.nbu.admin.bmr.db.Bmr   m_bmr           = null;
    private ImageIcon                   m_diskIcon      = new ImageIcon(URL_GF_Disk);
    private ImageIcon                   m_restrictedIcon    = new ImageIcon(URL_GF_DiskGray);
    /**
    *   Updates the data model for displaying the LDM Disks 
    */
    public void updateModel(vrts.nbu.admin.bmr.db.Bmr dataRoot)
    {
        // m_bmr is stored before the rows are replaced, because the Used and Free Space cells are
        // computed from it.
        m_bmr   = dataRoot;
        updateModel(vrts.nbu.admin.bmr.VolFind.getWindowsDisks(dataRoot.m_vWindowsDisk));
    }

    /**
    *   Updates the data model for displaying the LDM Disks related to a specific client only
    */
    public void updateModel(Vector vWindowsDisks, vrts.nbu.admin.bmr.db.Bmr dataRoot)
    {
        m_bmr = dataRoot;
        updateModel(vrts.nbu.admin.bmr.VolFind.getWindowsDisks(vWindowsDisks));
    }

    /**
    *   Get the cell data for that cell's location.
    *   
    *   @param      rowIndex        This row.
    *   @param      columnIndex     This column.
    *   
    *   @return     Object          Value of the cell.
    */
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // Rows that are not WindowsDisk objects show empty cells instead of failing the cast.
        if(!(m_label.elementAt(rowIndex) instanceof  WindowsDisk))
            return null;
        WindowsDisk disk  = (WindowsDisk)m_label.elementAt(rowIndex);
        //  Just select the value that is required.
        switch(columnIndex)
        {
        case COL_NAME:
            return disk.getName();

        case COL_TYPE:
            return vrts.nbu.admin.bmr.BMRConstants.getWindowsDiskDeviceTypeString(disk.getDeviceType());
        case COL_SIZE:
            return new vrts.common.utilities.SizeInUnits(disk.getLength());
        case COL_USED:
            return new vrts.common.utilities.SizeInUnits(vrts.nbu.admin.bmr.VolCalculations.getWindowsDiskUsedSpace(m_bmr, disk.getId()));
        case COL_FREE_SPACE:
            // Free space is clamped at zero. For example, length 100 and used 120 gives 0 rather
            // than -20.
            long freeSpace  = disk.getLength() - vrts.nbu.admin.bmr.VolCalculations.getWindowsDiskUsedSpace(m_bmr,disk.getId());
            if(freeSpace < 0)
            {
                freeSpace   = 0;
            }
            return new vrts.common.utilities.SizeInUnits(freeSpace);
        case COL_ADAPTER:
            return disk.getAdapterName();
        case COL_VENDOR:
            return disk.getVendor();
        }
        return null;
    }
    
    /**
    *   Returns the array of Integers indicating which columns should be right Aligned.
    */
    public Integer[]    getColumnIndexesForRightAlignment()
    {
        // These are the three size columns, the same set for which getColumnClass returns
        // SizeInUnits.
        return new Integer[]{new Integer(COL_SIZE), new Integer(COL_USED), new Integer(COL_FREE_SPACE)};
    }
    /**
    *   Returns the Column count of this table.
    */
    public int getColumnCount() 
    {
        return m_columnNames.length;
    }
    /**
    *   Returns the column name in the for corresponding to the column index.
    */
    public String getColumnName(int index)
    {
        // Indexes outside 0..6 throw ArrayIndexOutOfBoundsException.
        return m_columnNames[index];
    }
    public Icon getSmallIcon(int index)
    {
        // Restricted disks show the gray disk icon. This cast assumes every row is a WindowsDisk.
        if(((WindowsDisk) this.getRowObject(index)).getRestricted()){
            return m_restrictedIcon;
        }
        return m_diskIcon;
    }
    //
    //  Returns the column Identifier of the table Model
    //
    public String   getColumnIdentifier(int index)
    {
        switch(index)
        {
        case COL_NAME:
            return COL_IDF_NAME;

        case COL_TYPE:
            return COL_IDF_TYPE;
        case COL_SIZE:
            return COL_IDF_SIZE;
        case COL_USED:
            return COL_IDF_USED;
        case COL_FREE_SPACE:
            return COL_IDF_FREE_SPACE;
        case COL_ADAPTER:
            return COL_IDF_ADAPTER;
        case COL_VENDOR:
            return COL_IDF_VENDOR;
        }
        // Unknown column indexes have no identifier.
        return null;
    }
    //
    //  Return the model identifier.
    //
    public String getModelIdentifier()
    {
        return BMR_LDM_DISK_TABLE_MODEL_IDENTIFIER;
    }
    /**
    *   Returns default rendering class for this column.
    */
    public Class getColumnClass(int columnIndex)
    {
        // The size columns report SizeInUnits so they are rendered through that class rather than
        // as plain objects.
        if((columnIndex == COL_SIZE) ||
            (columnIndex == COL_USED) ||
                (columnIndex == COL_FREE_SPACE))
            return SizeInUnits.class;
        return super.getColumnClass(columnIndex);
    }
}
