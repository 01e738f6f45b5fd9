/*
 * Table model listing WindowsDisk rows with name, size, free-space and used-space columns.
 * updateModel(Bmr) keeps the configuration and loads the Windows disks that VolFind returns from
 * it. getValueAt then computes used space against that configuration through VolCalculations on
 * every call and derives free space from the disk length. The three size columns return
 * SizeInUnits values, declare that class and are right-aligned.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.WindowsDisk;

/**
 * Table model for Windows disks.
 */
public class DiskTableModel extends BMRBaseTableModel {
    /**
     * Array order must match the COL_ indexes, which getValueAt and getColumnIdentifier use.
     */
    private static final String[] s_columnNames = new String[] { 
	CH_Name,
	CH_Size,
        CH_FreeSpace,
        CH_UsedSpace
    };

    private static final int COL_DISK_NAME  = 0;
    public static final int COL_DISK_SIZE  = 1;
    private static final int COL_DISK_FREE_SPACE  = 2;
    private static final int COL_DISK_USED_SPACE  = 3;
    
    
    private static final String COL_IDF_DISK_NAME = "BMRDiskName";
    private static final String COL_IDF_DISK_SIZE = "BMRDiskSize";
    private static final String COL_IDF_DISK_FREE_SPACE = "BMRDiskFreeSpace";
    private static final String COL_IDF_DISK_USED_SPACE = "BMRDiskLayout";
    
    private static final String BMR_DISK_TABLE_MODEL_IDENTIFIER = "BMRDiskTableModelIdentifier";

    /**
     * Stays null until updateModel(Bmr) runs; the free and used columns compute against it.
     */
    private Bmr m_bmr=null;

    public void updateModel(Bmr bmr) {
        m_bmr = bmr;
        updateModel(VolFind.getWindowsDisks(bmr.m_vWindowsDisk));
    }

    
    public Object getValueAt( int row, int col ) {
        // A row holding anything other than a WindowsDisk yields null in every column.
        if ( !( m_label.elementAt( row ) instanceof WindowsDisk ) ) {
            // Should not happen
            return null;
        }
        WindowsDisk disk = (WindowsDisk)m_label.elementAt( row );

        switch( col ) {
            case COL_DISK_NAME: return disk.getName();
            
            case COL_DISK_SIZE: 
                    return new SizeInUnits( disk.getLength() );
                    
            
            case COL_DISK_FREE_SPACE: 
                    // Negative results are clamped to 0 here but not in the used column. Example:
                    // a 500 GB disk with 520 GB used shows 0 free and 520 used.
                    long freeSpace = disk.getLength() - VolCalculations.getWindowsDiskUsedSpace( m_bmr, disk.getId() );
                    if (freeSpace<0) freeSpace  = 0;
                    return new SizeInUnits(  freeSpace  );
  
            case COL_DISK_USED_SPACE: 
                    return new SizeInUnits( VolCalculations.getWindowsDiskUsedSpace( m_bmr, disk.getId() ) );
            
            default: return null;
        }
    }

    
    /**
     * Indexes of the three size columns.
     */
    public Integer[] getColumnIndexesForRightAlignment() {
            return new Integer[] {
                new Integer( COL_DISK_SIZE ),
                new Integer( COL_DISK_FREE_SPACE ) ,
                new Integer( COL_DISK_USED_SPACE)
            };
    }

    public int getColumnCount() {
        return s_columnNames.length;
    }

    public String getColumnName(int col) {
        return s_columnNames[col];
    }    
    /**
     * Gets an icon for an object identified by row number.
     * @param row row of an object in the model.
     * @return icon corresponding to an object of this model at the given row.
     * @see BMRBaseTableModel#getSmallIcon(int)
     */
    public Icon getSmallIcon(int row) {
        // Every row gets the same disk icon, built anew on each call.
        return new ImageIcon(URL_GF_Disk);
    }
    /**
     * Gets column identifiers for BMR Disk Table.
     * @return String identifier used for default renderers & editors
     */
    public String getColumnIdentifier(int col) 
    {
        switch(col)
        {
            case COL_DISK_NAME: 
                    return COL_IDF_DISK_NAME;
                    
            case COL_DISK_SIZE: 
                    return COL_IDF_DISK_SIZE;
                    
            case COL_DISK_FREE_SPACE:
                    return COL_IDF_DISK_FREE_SPACE;
                    
            case COL_DISK_USED_SPACE:
                    return COL_IDF_DISK_USED_SPACE;
                    
            default: 
                    return null;
        }
    }
   /**
    * Gets identifier used by default renderer.
    *@return String identifier used for default renderers & editors
    */
    public String getModelIdentifier()
    {
        return BMR_DISK_TABLE_MODEL_IDENTIFIER;
    }
    
    public Class getColumnClass(int columnIndex)
    {
        switch(columnIndex)
        {
            case COL_DISK_SIZE:
            case COL_DISK_FREE_SPACE:
            case COL_DISK_USED_SPACE:
                return SizeInUnits.class;
        }
        // Columns other than the three size columns fall back to the base model.
        return super.getColumnClass(columnIndex);        
    }
}
