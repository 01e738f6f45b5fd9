package vrts.nbu.admin.bmr;

import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;

/**
 * Table model to display information about each disk.
 */
public class HpuxIA64DisksTableModel extends BMRBaseTableModel {
    /**
     * Array of column names.
     */
    private static final String[] m_columnNames = { CH_Name,
    	CH_Persistent_Name, CH_Size, CH_Used, CH_FreeSpace };
	
    /**
     * Name column index.
     */
    private static final int COL_NAME = 0;
    
    /**
     * Persistent Name column index.
     */
    private static final int COL_PERSISTENT_NAME = 1;
	
    /**
     * Size column index.
     */
    private static final int COL_SIZE = 2;
	
    /**
     * Used column index.
     */
    private static final int COL_USED = 3;
	
    /**
     * FreeSpace column index.
     */
    private static final int COL_FREE_SPACE = 4;
	
    /**
     * Identifier for the Col_Name
     */
    private static final String COL_IDF_NAME = "HpuxIA64DiskName";
	
    /**
     * Identifier for the Col_Persistent_Name
     */
    private static final String COL_IDF_PERSISTENT_NAME = "HpuxIA64DiskPersistentName";
    
    /**
     * Identifier for the Col_Size
     */
    private static final String COL_IDF_SIZE = "HpuxIA64DiskSize";
	
    /**
     * Identifier for the Col_Used
     */
    private static final String COL_IDF_USED = "HpuxIA64DiskUsed";
	
    /**
     * Identifier for the Col_Free
     */
    private static final String COL_IDF_FREE_SPACE = "HpuxIA64DiskFreeSpace";
	
  /**
   * Identifier for the Disk model.
   */
  private  static final String BMR_HPUX_IA64_DISK_TABLE_MODEL_IDENTIFIER = 
      "BMRHpuxIA64DiskTableModelIdentifier";

    /**
     * Set by updateModel. The used and free-space columns read it.
     */
    private Bmr m_bmr = null;
	
	/**
	 * Icon used for a disk that is available.
	 */
	private ImageIcon	m_diskIcon = new ImageIcon(URL_GF_Disk);
	
	/**
	 * Icon used to indicate that the disk is restricted.
	 */
	private ImageIcon	m_restrictedIcon = new ImageIcon(URL_GF_DiskGray);
	
	/**
    * Updates the model with the argument disk label.  Builds the
    * model and tells the view to refresh.
    */
    public void updateModel(Bmr bmr) {
    	// Stored before the rows are replaced, because the used and free-space cells read m_bmr.
    	m_bmr = bmr;
	// leave out CD-ROM drives
        updateModel(VolFind.skipCdRom(bmr.m_vHpuxPhysicalVolume));
    } // public void updateModel(...)
    
    public Object getValueAt( int row, int c ) {
	// A row that is not an HpuxPhysicalVolume shows null in every column.
	if (!(m_label.elementAt( row ) instanceof HpuxPhysicalVolume))
	    return null;
    	HpuxPhysicalVolume disk = 
	    (HpuxPhysicalVolume) m_label.elementAt( row );
	
    	switch( c ) {
	    case COL_NAME:
	    	return disk.getName();
	    case COL_PERSISTENT_NAME:
	    	return disk.getPersistentName();
	    case COL_SIZE:
                // Size comes from VolCalculations rather than the raw disk length.
                long length = VolCalculations.getHpuxIA64DiskLength(disk);
		return new SizeInUnits(length);
	    case COL_USED:
		long usedSpace = VolCalculations.getDiskUsedSpace(m_bmr, disk);
		return new SizeInUnits(usedSpace);
	    case COL_FREE_SPACE:
		long freeSpace = VolCalculations.calculateFreeSpace(m_bmr, disk);
    		// Negative free space shows as 0; for example, -512 becomes 0.
    		return new SizeInUnits(freeSpace < 0 ? 0 : freeSpace);
	    default:
		break;
    	}
	
    	return null;
    } // public Object getValueAt( int row, int c )

    /**
     * Specifies which of the SizeInUnits numeric columns should be rendered 
     * with right alignment.
     * @return Integer[] array specifying the columns to be right aligned.
     */
    public Integer[] getColumnIndexesForRightAlignment() {
        // These three indexes must match the SizeInUnits columns in getColumnClass.
        return new Integer[] {	new Integer(COL_SIZE), 
        			new Integer(COL_USED),
			    	new Integer(COL_FREE_SPACE) };		
    }
    
        
    public int getColumnCount() {
	return m_columnNames.length;
    }
    
    public String getColumnName( int c ) {
	return m_columnNames[c];
    }
    
    public javax.swing.Icon getSmallIcon(int row) {
        // Unlike getValueAt, this casts without checking, so every row must be an
        // HpuxPhysicalVolume.
        if( ((HpuxPhysicalVolume)getRowObject(row)).getRestricted() )
            return m_restrictedIcon;
        else
            return m_diskIcon;
    }
    
    public String getColumnIdentifier(int columnIndex){
        switch(columnIndex){
            case COL_NAME:
                return COL_IDF_NAME;
            case COL_PERSISTENT_NAME:
                return COL_IDF_PERSISTENT_NAME;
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
    
    public String getModelIdentifier(){
        return BMR_HPUX_IA64_DISK_TABLE_MODEL_IDENTIFIER;
    }

    public Class getColumnClass(int columnIndex){
	// Keep in step with getColumnIndexesForRightAlignment.
	if(columnIndex==COL_SIZE || columnIndex==COL_USED || columnIndex==COL_FREE_SPACE)
	    return SizeInUnits.class;
	else
	    return super.getColumnClass(columnIndex);
    }

}
