/*
 * Table model that lists the ZFS file systems of one Bmr configuration, showing name, storage
 * pool, size, used, free space and mount point. The pane argument decides which of the two Bmr
 * objects is the owner: pane 0 keeps the given order, and any other pane swaps them. Rows come
 * from a custom vector when one is given, otherwise from the owner's ZFS file system list. In pane
 * 0 the row icon turns gray when the file system already has a mapped target in the other Bmr.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.ZfsFileSystem;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;

public class ZfsFileSystemsTableModel  extends BMRBaseTableModel  {
	/**
	 * The order of these names must match the COL_ indexes below.
	 */
	private final static String[] m_columnNames = {
		CH_Name, CH_Storage_Pool, CH_Size, CH_Used, CH_FreeSpace, CH_MountPoint
	};
	
	private final static int COL_NAME                                      = 0;
	private final static int COL_STORAGEPOOL                                = 1;
	private final static int COL_SIZE                                      = 2;
	private final static int COL_USED                                      = 3;
	private final static int COL_FREE_SPACE                                = 4;
	private final static int COL_MOUNT_POINT                               = 5;

	private final static String COL_IDF_NAME                               = "ZfsFSName";
	private final static String COL_IDF_STORAGE_POOL                        = "ZfsFSStoragePool";
	private final static String COL_IDF_SIZE                               = "ZfsFSSize";
	private final static String COL_IDF_USED                               = "ZfsFSUsed";
	private final static String COL_IDF_FREE_SPACE                         = "ZfsFSFreeSpace";
	private final static String COL_IDF_MOUNT_POINT                        = "ZfsFSMountPoint";
		
private final static String  BMR_ZFS_FILE_SYSTEMS_TABLE_MODEL_IDENTIFIER = "BMRFileSystemsTableModelIdentifier";
	
	private Bmr            	   m_bmrOwner = null;
    private Bmr           	   m_bmrOther = null;
    
    private int                m_pane = 0;
    
    //grayed icon if the file system is mapped
	private ImageIcon          m_coloredIcon;
	
	private ImageIcon		   m_grayedIcon;

	public ZfsFileSystemsTableModel(Bmr bmrOwner, Bmr bmrOther, int pane){
		this(bmrOwner, bmrOther, null, pane);
	}
	public ZfsFileSystemsTableModel(Bmr bmrOwner, Bmr bmrOther, 
		Vector vCustomFS, int pane){
		super();
		
		m_coloredIcon = new ImageIcon(URL_GF_Volumes);
		m_grayedIcon = new ImageIcon(URL_GF_VolumeGray);
		
		m_pane = pane;
		
		// In any pane other than 0, the second Bmr becomes the owner whose data the rows and
		// storage pool names come from.
		if(m_pane == 0){
			m_bmrOwner = bmrOwner;
			m_bmrOther = bmrOther;
		}else{
			m_bmrOwner = bmrOther;
			m_bmrOther = bmrOwner;
		}
			
		// With no custom vector, the owner's list is used, so the owner must then be non-null.
		if(vCustomFS == null){
			updateModel(m_bmrOwner.m_vZfsFileSystem);
		}else{
			updateModel(vCustomFS);
		}
	}
	
	public Object getValueAt(int row, int col){
		// A row that is not a ZfsFileSystem returns null for every column.
		if(!(m_label.elementAt(row) instanceof ZfsFileSystem)){
			return null;
		}else{
			ZfsFileSystem zf = (ZfsFileSystem)m_label.elementAt(row);
			switch(col){
				case COL_NAME            : return zf.getName();
				case COL_STORAGEPOOL      : {
											String sStoragePool = "";
											// The pool is found by id in the owner's pool list. If
											// there is no match, the cell shows an empty string.
											Object o = Bmr.getObjectById(m_bmrOwner.m_vZfsStoragePool, zf.getZfsStoragePoolId());
											if(o != null) {
												sStoragePool = ((ZfsStoragePool) o).getName();
											}
											return sStoragePool;
										}
				// Size is pre-formatted as a string, while used and free space return SizeInUnits
				// objects to match getColumnClass.
				case COL_SIZE            : return Utilities.sizeToString(zf.getLength());
				case COL_USED            : return new SizeInUnits(zf.getUsed());
				case COL_FREE_SPACE      : return new SizeInUnits(zf.getAvailable());
				case COL_MOUNT_POINT     : return zf.getMountPoint();
				default                  : return null;
			}
		}
	}

	public Integer[] getColumnIndexesForRightAlignment(){
		return new Integer[]{new Integer(COL_SIZE), new Integer(COL_USED),
			new Integer(COL_FREE_SPACE)};
	}
	
	public int getColumnCount(){
		return m_columnNames.length;
	}
	
	public String getColumnName(int col){
		return m_columnNames[col];
	}
	
	//use a different icon if the file system is mapped
	public Icon getSmallIcon(int row){
		// Only pane 0 checks for a mapping. This method expects the row object to be a
		// ZfsFileSystem because it casts it directly.
		if(m_pane == 0 &&
			VolFind.findMappedTarget(
				((ZfsFileSystem)getRowObject(row)).getId(),
					m_bmrOther.m_vZfsFileSystem) != null){
			return m_grayedIcon;
		}else{
			return m_coloredIcon;
		}
	}
	
	public String getColumnIdentifier(int col){
		switch(col){
			case(COL_NAME) : return COL_IDF_NAME;
			case(COL_STORAGEPOOL) : return COL_IDF_STORAGE_POOL;
			case(COL_SIZE) : return COL_IDF_SIZE;
			case(COL_USED) : return COL_IDF_USED;
			case(COL_FREE_SPACE) : return COL_IDF_FREE_SPACE;
			case(COL_MOUNT_POINT) : return COL_IDF_MOUNT_POINT;
			default: return null;
		}
	}
	
	public String getModelIdentifier(){
		return BMR_ZFS_FILE_SYSTEMS_TABLE_MODEL_IDENTIFIER;
	}
	
	// Override getColumnClass to return SizeInUnits class
	// for columns USED and FREE_SPACE
	public Class getColumnClass(int c) {
        // Used and free space report SizeInUnits so the table can treat those cells as sizes.
        // Every other column defers to the base class.
        int actualColumn = c;
		if(actualColumn == COL_FREE_SPACE || actualColumn == COL_USED) {
	    	return( SizeInUnits.class );
		}
		
    	return( super.getColumnClass(c) );
    }
}
