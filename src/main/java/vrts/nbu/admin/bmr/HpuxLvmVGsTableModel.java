package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.HpuxVolumeGroup;

/**
 * Table model for HP-UX Logical Volume Manager Groups table.
 *
 */
public class HpuxLvmVGsTableModel extends BMRBaseTableModel 
{
	/**
	 * Column names.
	 */
	private static final String[] m_columnNames = new String[] {
		CH_Name,
		CH_ActivationMode,
		CH_Size,
		CH_Used,
		CH_FreeSpace
	};

	/** 
	 * Index position of column titled with HP-UX LVM disk group name.
	 */
	private static final int COL_NAME = 0;
	/**
	 * Index position of column titled with activation mode.
	 */
	private static final int COL_ACTIVATION_MODE = 1;
	/**
	 * Index position of column titled with disk group size.
	 */
	private static final int COL_SIZE = 2;
	/**
	 * Index position of column titled with used disk group size.
	 */
	private static final int COL_USED = 3;
	/**
	 * Index position of column titled with free disk group size.
	 */
	private static final int COL_FREE_SPACE = 4;
	
	/**
	 * Identifier strings for columns and model.
	 */
	private static final String COL_IDF_NAME = "HpuxVGName"; //NOI18N
	/**
	 * Keys for stored column widths; renaming one drops widths saved under the old key.
	 */
	private static final String COL_IDF_ACTIVATION_MODE = "HpuxVGActivationMode"; //NOI18N
	private static final String COL_IDF_SIZE = "HpuxVGSize"; //NOI18N
	private static final String COL_IDF_USED = "HpuxVGUsed"; //NOI18N
	private static final String COL_IDF_FREE_SPACE = "HpuxVGFreeSpace"; //NOI18N
	/** Identifier for this model */
	private static final String BMR_HPUX_LVM_VG_TABLE_MODEL_IDENTIFIER = "BMRHpuxLvmVGsTableModelIdentifier"; //NOI18N
    	
	private Bmr         m_bmrOwner          = null;
	private Bmr         m_bmrOther          = null;
	private int         m_pane              = 0;
	
	private ImageIcon   m_coloredIcon       = new ImageIcon (URL_GF_DiskGroup);
	private ImageIcon   m_grayedIcon        = new ImageIcon (URL_GF_DiskGroupGray);
	
	
	public HpuxLvmVGsTableModel(Bmr owner, Bmr other, int panelNo) 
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
		
		// Rows are the volume groups VolFind.getHpuxLdmVolumeGroups returns for the owner
		// configuration.
		updateModel(VolFind.getHpuxLdmVolumeGroups (m_bmrOwner));
	}

	
	/**
	 * When invoked, returns value of table cell based on volume group's attribute
	 * referred in given column.
	 * @param int: Row of value to return
	 * @param int: Column of value to return
	 * @returns Object: Respective value from the model
	 * @see javax.swing.table.TableModel#getValueAt
	 */
	public Object getValueAt(int row, int col) 
    {
		if (!(m_label.elementAt(row) instanceof HpuxVolumeGroup))
		{
			return null;
		}
		
		HpuxVolumeGroup volGroup = (HpuxVolumeGroup)m_label.elementAt(row);
		
		switch (col) 
        {
			case COL_NAME:
				return volGroup.getName();
			case COL_ACTIVATION_MODE:
				// The activation mode column shows the group's write access value.
				return volGroup.getWriteAccess ();
			case COL_SIZE:
				// Size and used size are recomputed from the owner configuration by group id on
				// every call, not cached on the row.
				return new SizeInUnits ( 
					VolCalculations.getHpuxVolumeGroupSize (m_bmrOwner, volGroup.getId()));
			case COL_USED:
				return new SizeInUnits (
					VolCalculations.getHpuxVolumeGroupUsedSize (m_bmrOwner, volGroup.getId()));
			case COL_FREE_SPACE:
				// Free space is size minus used, for example 100 minus 30 gives 70. It is not
				// clamped, so used above size shows a negative value.
				return new SizeInUnits (
					VolCalculations.getHpuxVolumeGroupSize (m_bmrOwner, volGroup.getId()) 
					- VolCalculations.getHpuxVolumeGroupUsedSize (m_bmrOwner, volGroup.getId()));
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
	* @returns javax.swing.ImageIcon: Icon associated with volume group
	* @param int: index of row whose icon is to be returned
	*/
	public Icon getSmallIcon (int row) 
    {
	
		// Only the left pane greys a group, and only when the other configuration has a mapped
		// target for its id. The cast assumes every row is an HpuxVolumeGroup.
		if (
			m_pane == 0 &&
		    VolFind.findMappedTarget (
		    	((HpuxVolumeGroup) getRowObject(row)).getId(), 
		    	m_bmrOther.m_vHpuxVolumeGroup) != null) 
		{
	            
	        return m_grayedIcon;            
	    } 
	    else 
	    {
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
			case COL_ACTIVATION_MODE: return COL_IDF_ACTIVATION_MODE;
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
		return BMR_HPUX_LVM_VG_TABLE_MODEL_IDENTIFIER;
	}


	
	//	
	//Return the class of column values.
	//
	public Class getColumnClass(int columnIndex) {
	//replace the generic super class by appropriate class object
		switch (columnIndex) {
	
			// These three columns hold SizeInUnits values from getValueAt; the remaining columns
			// use the superclass class.
			case COL_SIZE:
			case COL_USED:
			case COL_FREE_SPACE:
				return SizeInUnits.class;
		}
        return super.getColumnClass(columnIndex);
    }
}
