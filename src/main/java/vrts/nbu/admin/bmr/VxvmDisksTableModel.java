package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.VxvmDisk;
import vrts.nbu.admin.bmr.db.VxvmDiskGroup;

/**
 * This class is a TableModel for ViewConfig's VxVM disk table.
 */
public class VxvmDisksTableModel
	extends BMRBaseTableModel
{


	//
	//****************************** Constants *********************************
	//


	// Columns: Disk device, VxVM disk group name, VxVM internal disk name, size,
	// used space, free space.
	private static final String m_columnNames[] = {
								CH_Device, CH_GroupName,
						 		CH_InternalName, CH_Size, CH_Used, 
								CH_FreeSpace};

	/**
	 * These indexes must match the order of m_columnNames, since getColumnName and getValueAt both
	 * use them.
	 */
	private static final int COL_DEVICE = 0;
	private static final int COL_GROUP_NAME = 1;
	private static final int COL_INTERNAL_NAME = 2;
	private static final int COL_SIZE = 3;
	private static final int COL_USED = 4;
	private static final int COL_FREE_SPACE = 5;

	private static final String COL_IDF_DEVICE = "VxvmDiskDevice";
	private static final String COL_IDF_GROUP_NAME = "VxvmDiskGroupName";
	private static final String COL_IDF_INTERNAL_NAME = "VxvmDiskInternalName";
	private static final String COL_IDF_SIZE = "VxvmDiskSize";
	private static final String COL_IDF_USED = "VxvmDiskUsed";
	private static final String COL_IDF_FREE_SPACE = "VxvmDiskFreeSpace";
	private static final String BMR_VXVM_DISK_TABLE_MODEL_IDENTIFIER = 
		"BMRVxvmDiskTableModelIdentifier";
	

	
	//
	//******************************* Members **********************************
	//

	private Bmr m_bmr = null;
	private ImageIcon m_diskIcon = new ImageIcon(URL_GF_Disk);
	private ImageIcon m_restrictedIcon = new ImageIcon(URL_GF_DiskGray);	


	//
	//******************************* Methods **********************************
	//

	/**
	 * Updates the TableModel with information about the provided VxVM disks.
	 */ 
	public void updateModel(Vector vVxvmDisks, Bmr bmr)
	{
		// Rows are cleared first, so a null vector leaves an empty table rather than the previous
		// rows.
		m_label.clear();
		
		// Stored even when the vector is null; getValueAt needs it for the group-name and
		// used-space columns.
		m_bmr = bmr;

		if(vVxvmDisks == null)
			return;

		VxvmDisk vxvmDisks[] = new VxvmDisk[vVxvmDisks.size()];
		vVxvmDisks.copyInto(vxvmDisks);

		addRows(vxvmDisks);
	}
	

	
	/**
	 * Returns the value of a cell by column index.
	 */ 
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		// Rows holding anything other than a VxvmDisk show null in every column.
		if(!(m_label.elementAt(rowIndex) instanceof VxvmDisk))
			return null;
			
		VxvmDisk vxvmDisk = (VxvmDisk)m_label.elementAt(rowIndex);
		
		long freeSpace;
			
    	switch (columnIndex)
    	{
    	case COL_DEVICE:
    		return vxvmDisk.getName();
    	
    	case COL_GROUP_NAME:
    		// The group is found by id in the stored Bmr's disk-group vector; no match gives an
    		// empty cell.
    		VxvmDiskGroup vxvmDG = 
    			(VxvmDiskGroup)Bmr.getObjectById(m_bmr.m_vVxvmDiskGroup,
    											 vxvmDisk.getVxvmDiskGroupId());	
    		if(vxvmDG != null)
    			return vxvmDG.getName();
    		else
    			return null;
    			
    	case COL_INTERNAL_NAME:
    		return vxvmDisk.getLastDaName();
    		
    	case COL_SIZE:
    		return new SizeInUnits(vxvmDisk.getLength());
    		
    	case COL_USED:
    		return new SizeInUnits(VolCalculations.getVxvmDiskUsedSpace(m_bmr, vxvmDisk.getId()));
    	
    	case COL_FREE_SPACE:
    		// Only free space is clamped. With length 100 and used 120 the difference is -20 and 0
    		// is shown, while the used column still shows 120.
    		freeSpace = vxvmDisk.getLength() - 
				VolCalculations.getVxvmDiskUsedSpace(m_bmr, vxvmDisk.getId());

			if(freeSpace < 0)
				return new SizeInUnits(0L);
			else
				return new SizeInUnits(freeSpace);

    	default:
    		return null;
    	}
	}
	

	/**
	 * Returns a set of column indexes that must be right aligned.
	 */
	public Integer[] getColumnIndexesForRightAlignment() {
					  		  // size
		return new Integer[] {new Integer(COL_SIZE),
							  // used
							  new Integer(COL_USED),
							  // free space
							  new Integer(COL_FREE_SPACE)
							  };
	}


	/**
	 * Returns the number of columns.
	 */ 
	public int getColumnCount()
	{
        return m_columnNames.length;
	}
	

	/**
	 * Returns the name of a column specified by its index.
	 */ 
	public String getColumnName(int columnIndex)
	{ 
        return m_columnNames[columnIndex];
	}

	
	/** 
	 * Returns the small icon for the Vxvm Disk object in the specified row.
	 * Restricted disks get a gray disk icon.
	 * @param rowIndex An index of the row.
	 * @return The small icon for the Vxvm Disk object of the specified row.
	 */
	public Icon getSmallIcon(int rowIndex)
	{
		if(((VxvmDisk)getRowObject(rowIndex)).getRestricted())
			return m_restrictedIcon;
		else
			return m_diskIcon;	
	}
	
	/**
	 * Gets a unique string identifier of a column specified by its index.
	 */
	public  String getColumnIdentifier(int columnIndex)
	{
    	switch (columnIndex)
    	{
    	case COL_DEVICE:
    		return COL_IDF_DEVICE;
    	
    	case COL_GROUP_NAME:
    		return COL_IDF_GROUP_NAME;
    	
    	case COL_INTERNAL_NAME:
    		return COL_IDF_INTERNAL_NAME;
    	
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
	

	/**
	 * Gets model identifier.
	 */
	public String getModelIdentifier()
	{
		return BMR_VXVM_DISK_TABLE_MODEL_IDENTIFIER;
	}
	
	/**
	 * The three size columns report SizeInUnits so they are handled by that type's class; every
	 * other column uses the base class's answer.
	 */
	public Class getColumnClass(int columnIndex)
	{
		switch(columnIndex)
		{
			case COL_SIZE:
			case COL_USED:
			case COL_FREE_SPACE:
			    return SizeInUnits.class;
		}
	
		return super.getColumnClass(columnIndex);
	}

}
