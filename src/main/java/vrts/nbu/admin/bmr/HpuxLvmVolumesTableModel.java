package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.HpuxFileSystem;
import vrts.nbu.admin.bmr.db.HpuxLogicalVolume;
import vrts.nbu.admin.bmr.db.HpuxMountPoint;
import vrts.nbu.admin.bmr.db.HpuxVolumeGroup;

/**
 * Table model for HP-UX Logical Volume Manager Volumes table.
 *
 */
public class HpuxLvmVolumesTableModel extends BMRBaseTableModel 
{
	/**
	 * Column names.
	 */
	private static final String[] m_columnNames = new String[] {
		CH_Name,
		CH_Volume_Group,
		CH_MountPoint,
		CH_FileSystem,
		CH_Layout,
		CH_Size,
		CH_Used,
		CH_FreeSpace
	};

	/** 
	 * Index position of column titled with HP-UX LVM volume name.
	 */
	private static final int COL_NAME = 0;
	/**
	 * Index position of column titled with parent volume group name.
	 */
	private static final int COL_VOL_GROUP = 1;
	/**
	 * Index position of column titled with mount point name.
	 */
	private static final int COL_MOUNT_POINT = 2;
	/**
	 * Index position of column titled with file system type.
	 */
	private static final int COL_FILE_SYSTEM = 3;
	/**
	 * Index position of column titled with layout.
	 */
	private static final int COL_LAYOUT = 4;
	/**
	 * Index position of column titled with volume size.
	 */
	private static final int COL_SIZE = 5;
	/**
	 * Index position of column titled with used volume size.
	 */
	private static final int COL_USED = 6;
	/**
	 * Index position of column titled with free volume size.
	 */
	private static final int COL_FREE_SPACE = 7;
	
	/**
	 * Identifier strings for columns and model.
	 */
	private static final String COL_IDF_NAME = "HpuxLvmVolumeName"; //NOI18N
	/**
	 * Keys for stored column widths; renaming one drops widths saved under the old key.
	 */
	private static final String COL_IDF_VOL_GROUP = "HpuxLvmVolumeVolGroup"; //NOI18N
	private static final String COL_IDF_MOUNT_POINT = "HpuxLvmVolumeMountPoint"; //NOI18N
	private static final String COL_IDF_FILE_SYSTEM = "HpuxLvmVolumeFS"; //NOI18N
	private static final String COL_IDF_LAYOUT = "HpuxLvmVolumeLayout"; //NOI18N
	private static final String COL_IDF_SIZE = "HpuxLvmVolumeSize"; //NOI18N
	private static final String COL_IDF_USED = "HpuxLvmVolumeUsed"; //NOI18N
	private static final String COL_IDF_FREE_SPACE = "HpuxLvmVolumeFreeSpace"; //NOI18N
	/** Identifier for this model */
	private static final String BMR_HPUX_LVM_VOLUMES_TABLE_MODEL_IDENTIFIER = 
		"BMRHpuxLvmVolumesTableModelIdentifier"; //NOI18N
    	
	private Bmr         m_bmrOwner          = null;
	private Bmr         m_bmrOther          = null;
	private int         m_pane              = 0;
	
	private ImageIcon   m_coloredIcon       = new ImageIcon (URL_GF_Volumes);
	private ImageIcon   m_grayedIcon        = new ImageIcon (URL_GF_VolumeGray);
	
	
	public HpuxLvmVolumesTableModel(Bmr owner, Bmr other, int panelNo) 
    {
		// Pane 0 keeps owner and other as given. Other panes swap them, so m_bmrOwner is always
		// the listed configuration.
		m_pane = panelNo;
		
		// pane 0 is the left pane
		if (m_pane == 0){
		
			m_bmrOwner = owner;
			m_bmrOther = other;
		} else {
			m_bmrOwner = other;
			m_bmrOther = owner;
		}
		
		// Every logical volume of the owner configuration becomes a row, with no filtering.
		updateModel(m_bmrOwner.m_vHpuxLogicalVolume);
	}

	
	/**
	 * When invoked, returns value of table cell based on volume's attribute
	 * referred in given column.<BR>
	 * <B>Pre-condition : </B> Indexes of table model's value must be within 
	 * index of given value<BR>
	 * @param int: Row of value to return
	 * @param int: Column of value to return
	 * @returns Object: Respective value from the model
	 * @see javax.swing.table.TableModel#getValueAt
	 */
	public Object getValueAt(int row, int col) 
    {
		if (!(m_label.elementAt(row) instanceof HpuxLogicalVolume))
		{
			return null;
		}
		
		HpuxLogicalVolume volume = (HpuxLogicalVolume)m_label.elementAt(row);
		
		switch (col) 
        {
			case COL_NAME:
				return volume.getName();
			case COL_VOL_GROUP:
				// The group is looked up by id in the owner configuration. If no group matches,
				// ST_Unknown is shown instead of null.
				HpuxVolumeGroup volGrp = 
					(HpuxVolumeGroup) Bmr.getObjectById(
						m_bmrOwner.m_vHpuxVolumeGroup, volume.getHpuxVolumeGroupId());
				if (volGrp != null) return volGrp.getName();
				else return ST_Unknown;
			case COL_MOUNT_POINT:
				// The mount point is found through the file system on this volume. If there is no
				// file system, or it has no mount point, LB_None is shown.
				HpuxFileSystem fs = 
					VolFind.findHpuxFileSystem (
					m_bmrOwner.m_vHpuxFileSystem, volume.getId());
				if (fs != null)
				{
					HpuxMountPoint mountPoint =
						VolFind.findHpuxMountPointByFileSystemId(
							m_bmrOwner.m_vHpuxMountPoint, fs.getId());
					if (mountPoint != null)
					{
						return mountPoint.getLocation();
					}
				}
				return LB_None;
			case COL_FILE_SYSTEM:
				// This reuses fs, declared in the previous case, because all cases share one
				// switch scope. Moving that case means declaring fs again here.
				fs = 
					VolFind.findHpuxFileSystem (
					m_bmrOwner.m_vHpuxFileSystem, volume.getId());
				if (fs != null) 
				{
					return BMRConstants.getFSTypeString (fs.getType());
				}
					return LB_None;
			case COL_LAYOUT:
				// The argument 8 is passed as is to getVolumeLayoutString.
				return BMRConstants.getVolumeLayoutString(volume.getLayout(), 8);
			case COL_SIZE:
				return new SizeInUnits (volume.getLength());
			case COL_USED:
				// Used and free space come from VolCalculations against the owner configuration,
				// and are recomputed on every call.
				return new SizeInUnits (VolCalculations.getUsedSpaceInVolume (m_bmrOwner, volume));
			case COL_FREE_SPACE:
				return new SizeInUnits (VolCalculations.getFreeSpaceInVolume (m_bmrOwner, volume));
		}
		return null;
	}
	/**
	* @returns int: The number column which should be right-aligned:
	*/
	public Integer[] getColumnIndexesForRightAlignment () 
    {
		return new Integer[] 
		{
			new Integer (COL_SIZE), 
			new Integer (COL_USED), 
			new Integer (COL_FREE_SPACE)
		};
	}
	/**
	* @returns int: Number of columns
	* @see javax.swing.table.TableModel#getColumnCount
	*/
	public int getColumnCount() 
    {
		return m_columnNames.length;
	}
	/**
	* @returns java.lang.String: Name of the column at given index
	* @param int: index of column whose name is to be returned
	* @see javax.swing.table.TableModel#getColumnName
	*/
	public String getColumnName (int column) 
    {
		return m_columnNames [column];
	}
	/**
	* @returns javax.swing.ImageIcon: Icon associated with volume
	* @param int: index of row whose icon is to be returned
	*/
	public Icon getSmallIcon (int row) 
    {
    // Only the left pane greys a volume, and only when the other configuration has a mapped target
    // for its id. The cast assumes every row is an HpuxLogicalVolume.
    if (
        m_pane == 0 &&
        VolFind.findMappedTarget (
            ((HpuxLogicalVolume) getRowObject(row)).getId(), 
            m_bmrOther.m_vHpuxLogicalVolume) != null) {
            return m_grayedIcon;            
        } else {
		return m_coloredIcon;
	}
    }
	
	/**
	 * Returns identifier string for given column to be used in storing column width.
	 * @param column: index of column whose identifier is to be returned
	 * @return java.lang.String: identifier of the column
	 */
	public String getColumnIdentifier (int column)
	{
		switch (column)
		{
			case COL_NAME: return COL_IDF_NAME;
			case COL_VOL_GROUP: return COL_IDF_VOL_GROUP;
			case COL_MOUNT_POINT: return COL_IDF_MOUNT_POINT;
			case COL_FILE_SYSTEM: return COL_IDF_FILE_SYSTEM;
			case COL_LAYOUT: return COL_IDF_LAYOUT;
			case COL_SIZE: return COL_IDF_SIZE;
			case COL_USED: return COL_IDF_USED;
			case COL_FREE_SPACE: return COL_IDF_FREE_SPACE;
		}
		return null;
	}
	
	/**
	 * Returns identifier string for the model.
	 * @return java.lang.String: identifier of the model
	 */
	public String getModelIdentifier()
	{
		return BMR_HPUX_LVM_VOLUMES_TABLE_MODEL_IDENTIFIER;
	}


	
    //
    //Return the class of column values.
    //
    public Class getColumnClass(int column) {
	//replace the generic super class by appropriate class object
	switch (column) {
	
	// These columns hold SizeInUnits values from getValueAt; the remaining columns use the
	// superclass class.
	case COL_SIZE:
	case COL_USED:
	case COL_FREE_SPACE:
	    return SizeInUnits.class;
	}
        return super.getColumnClass(column);
    }
	
}
