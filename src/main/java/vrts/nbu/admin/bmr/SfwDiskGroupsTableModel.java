package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SfwDiskGroup;

/**
 * @see vrts.nbu.admin.bmr.BMRBaseTableModel
 */
public class SfwDiskGroupsTableModel extends BMRBaseTableModel {

	/**
	 * Disk groups column names.
	 */
	private static final String m_columnNames[] = {
		CH_Name, CH_Size, CH_FreeSpace,
		CH_NumDisks, CH_NumVolumes, CH_CurrentVersion, CH_Version,
	};

	/**
	 * Each index must match the position of its name in m_columnNames. getValueAt,
	 * getColumnIdentifier and getColumnClass all switch on these values.
	 */
	private static final int COL_NAME = 0;
	private static final int COL_SIZE = 1;
	private static final int COL_FREE_SPACE = 2;
	private static final int COL_NUM_DISKS = 3;
	private static final int COL_NUM_VOLS = 4;
	private static final int COL_CURR_VERSION = 5;
	private static final int COL_VERSION = 6;

	/**
	 * Column identifiers.
	 */
	private static final String COL_IDF_NAME = "SfwDGName";
	private static final String COL_IDF_SIZE = "SfwDGSize";
	private static final String COL_IDF_FREE_SPACE = "SfwDGFreeSpace";
	private static final String COL_IDF_NUM_DISKS = "SfwDGNumDisks";
	private static final String COL_IDF_NUM_VOLS = "SfwDGNumVols";
	private static final String COL_IDF_CURR_VERSION = "SfwDGCurrVersion";
	private static final String COL_IDF_VERSION = "SfwDGVersion";
	private static final String BMR_SFW_DISK_GROUPS_TABLE_MODEL_IDENTIFIER =
									"BMRSfwDiskGroupsTableModelIdentifier";

	private Bmr m_bmrOwner = null;
	private Bmr m_bmrOther = null;
	private int m_pane = 0;

	private ImageIcon m_coloredIcon = new ImageIcon(URL_GF_DiskGroup);
	private ImageIcon m_grayedIcon = new ImageIcon(URL_GF_DiskGroupGray);

	/**
	 * m_bmrOwner is the configuration whose disk groups fill the rows, and m_bmrOther is the one
	 * searched for mappings. For pane 0 (source) the arguments keep their roles; for any other
	 * pane they swap.
	 */
	public SfwDiskGroupsTableModel(Bmr c_bmrOwner, Bmr c_bmrOther, int p_Pane){
		super();
		m_pane = p_Pane;

		//Pane 0 is the source pane; otherwise the owner and other configurations swap.
		if (m_pane == 0) {
			m_bmrOwner = c_bmrOwner;
			m_bmrOther = c_bmrOther;
		} else {
			m_bmrOwner = c_bmrOther;
			m_bmrOther = c_bmrOwner;
		}

		// The rows are the owner's disk groups.
		updateModel(m_bmrOwner.m_vSfwDiskGroup);
	}

	/**
	 * Returns the value for the cell at column and row. 
	 * @param row		row whose value is to be looked up
	 * @param column	column whose value is to be looked up
	 * @return			Object Either the name, size, free space, number
	 *					of disks or volumes, or version info for a disk group.
	 */
	public Object getValueAt(int row, int column) {
		// A row that is not an SfwDiskGroup yields null in every column.
		if (! (m_label.elementAt(row) instanceof SfwDiskGroup))
			return null;

		SfwDiskGroup d = (SfwDiskGroup)m_label.elementAt(row);

		switch (column) {
			case COL_NAME:
				return (d.getName());

			case COL_SIZE:
				return (new SizeInUnits(VolCalculations.getSfwDiskGroupSize(m_bmrOwner, d.getId())));

			case COL_FREE_SPACE:
				long freeSpace = VolCalculations.getSfwDiskGroupFreeSize(m_bmrOwner, d.getId());
				// A negative free size is shown as zero.
				if (freeSpace < 0) freeSpace = 0;
				return (new SizeInUnits(freeSpace));

			case COL_NUM_DISKS:
				return (new Integer(VolCalculations.getNumDisksInDiskGroup(m_bmrOwner.m_vSfwDisk, d.getId())));

			case COL_NUM_VOLS:
				return (new Integer(VolCalculations.getNumVolsInDiskGroup(m_bmrOwner.m_vSfwVolume, d.getId())));

			case COL_CURR_VERSION:
				return (d.getCurrentVersion() ? LB_Yes : LB_No);

			case COL_VERSION:
				return (new Integer(d.getVersion()));

			default:
				break;
		}

		return null;
	}	

	/**
	* @return array of column indexes to be right aligned
	*/
	public Integer[] getColumnIndexesForRightAlignment() {
		// Only the size and count columns are right aligned. Version is numeric but stays left
		// aligned.
		Integer[] result = {
			new Integer(COL_SIZE), new Integer(COL_FREE_SPACE),
			new Integer(COL_NUM_DISKS), new Integer(COL_NUM_VOLS)
		};
		return result;
	}

	/**
	 * @return int total number of columns in the table.
	 */
	public  int getColumnCount() {
		return m_columnNames.length;
	}

	/**
	 * Returns the name of the column for a given index.
	 *
	 * @return String a name for this column using the
	 * value at column.
	 */
	public String getColumnName(int column) {
		return m_columnNames[column];
	}

	/**
	 * Only the source pane grays rows that already have a mapped target in the other
	 * configuration. The row cast is unchecked, unlike in getValueAt.
	 */
	public Icon getSmallIcon(int row) {
		if (m_pane == 0) {
			SfwDiskGroup sfwDiskGroupTemp = (SfwDiskGroup)getRowObject(row);
			if (VolFind.findMappedTarget(
									sfwDiskGroupTemp.getId(),
									m_bmrOther.m_vSfwDiskGroup) != null)
				return m_grayedIcon;
			else
				return m_coloredIcon;
		}
		return m_coloredIcon;
	}

	public String getColumnIdentifier(int column) {
		switch (column) {
			case COL_NAME:
				return (COL_IDF_NAME);
			case COL_SIZE:
				return (COL_IDF_SIZE);
			case COL_FREE_SPACE:
				return (COL_IDF_FREE_SPACE);
			case COL_NUM_DISKS:
				return (COL_IDF_NUM_DISKS);
			case COL_NUM_VOLS:
				return (COL_IDF_NUM_VOLS);
			case COL_CURR_VERSION:
				return (COL_IDF_CURR_VERSION);
			case COL_VERSION:
				return (COL_IDF_VERSION);
			default:
				return (null);
		}
	}

	/**
	 * Returns class for each column.
	 */
	public Class getColumnClass(int column) {
		// Classes must agree with what getValueAt returns. Current version returns a String, so it
		// falls through to the superclass.
		if (column == COL_SIZE || column == COL_FREE_SPACE)
			return SizeInUnits.class;
		else if (column == COL_NUM_DISKS || column == COL_NUM_VOLS || column == COL_VERSION)
			return Integer.class;
		return super.getColumnClass(column);
	}

	/**
	 * @return modelIdentifier
	 */
	public String getModelIdentifier() {
		return BMR_SFW_DISK_GROUPS_TABLE_MODEL_IDENTIFIER;
	}
}
