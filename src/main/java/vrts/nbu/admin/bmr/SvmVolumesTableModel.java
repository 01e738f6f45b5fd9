/*
 * Table model listing the SVM volumes of one Bmr, one row per volume, with name, layout, disk set
 * name, size, used and free space columns. The constructor uses the pane number to pick which of
 * two Bmr objects supplies the rows. The other Bmr is used only to gray the icon of volumes that
 * have a mapped target there. The three size columns return SizeInUnits values and are reported as
 * right aligned.
 */
package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SvmDiskSet;
import vrts.nbu.admin.bmr.db.SvmVolume;

/**
* This is the TableModel for the table used in the SvmVolumesPanel
*/

public class SvmVolumesTableModel extends BMRBaseTableModel
{
	private static final String[] m_columnNames = new String[]{
			CH_Name,
			CH_Layout,
			CH_DiskSet,
			CH_Size,
			CH_Used,
			CH_FreeSpace
	};

    // table column enums
	private static final int COL_NAME = 0;
	/**
	 * Indexes must follow the order of m_columnNames, since getColumnName reads that array by the
	 * same index.
	 */
	private static final int COL_LAYOUT = COL_NAME + 1;
	private static final int COL_DISK_SET = COL_LAYOUT + 1;
	private static final int COL_SIZE = COL_DISK_SET + 1;
	private static final int COL_USED = COL_SIZE + 1;
	private static final int COL_FREE_SPACE = COL_USED + 1;

	private static final String COL_IDF_NAME = "SvmVolumeName";
	private static final String COL_IDF_LAYOUT = "SvmVolumeLayout";
	private static final String COL_IDF_DISK_SET = "SvmVolumeDiskSet";
	private static final String COL_IDF_SIZE = "SvmVolumeSize";
	private static final String COL_IDF_USED = "SvmVolumeUsed";
	private static final String COL_IDF_FREE_SPACE = "SvmVolumeFreeSpace";
	private static final String BMR_SVM_VOLUMES_TABLE_MODEL_IDENTIFIER =
		"BMRSvmVolumesTableModelIdentifier";



	private Bmr m_bmrOwner = null;
	private Bmr m_bmrOther = null;
	private int m_pane = 0;

	// icons for the SvmVolumes objects
	private ImageIcon m_coloredIcon = new ImageIcon(URL_GF_Volumes);
	private ImageIcon m_grayedIcon = new ImageIcon(URL_GF_VolumeGray);

	public SvmVolumesTableModel(Bmr bmrOwner, Bmr anotherBmr, int pane)
	{
		m_pane = pane;
		// On pane 0 the rows come from bmrOwner; on any other pane the roles swap and the rows
		// come from anotherBmr.
		if ( m_pane == 0 ) {
			m_bmrOwner = bmrOwner;
			m_bmrOther = anotherBmr;
		}
		else {
			m_bmrOwner = anotherBmr;
			m_bmrOther = bmrOwner;
		}
		super.updateModel(VolFind.getSvmVolumes(m_bmrOwner));
	}

    public Object getValueAt(int row, int col)
    {
		// Rows that are not SvmVolume instances yield null for every column.
		Object tmp = m_label.elementAt(row);

		// if the row is not an SvmVolume then simply discard this request
		if (!(tmp instanceof SvmVolume))
				return null;

		SvmVolume dg = (SvmVolume)m_label.elementAt(row);

		switch( col )
		{
			case COL_NAME:
				return dg.getName();

			case COL_LAYOUT:
				String tmpLayoutStr =
					BMRConstants.getVolumeLayoutString(dg.getLayout());
				return tmpLayoutStr;

			case COL_DISK_SET:
				// search for disk set
				String diskSetName = LB_None;
				Object obj = Bmr.getObjectById(m_bmrOwner.m_vSvmDiskSet, dg.getSvmDiskSetId());
				// A disk set whose toString is "NONAME" is shown as LB_None, the same as a missing
				// one.
				if ( obj != null && false == obj.toString().equals( "NONAME" ) )
				{
					diskSetName = ((SvmDiskSet)obj).getName();
				}
				return diskSetName;

			case COL_SIZE:
				return (new SizeInUnits(dg.getLength()));

			case COL_USED:
				// Used is the length minus the computed free space, without the clamp applied in
				// the free space column.
				return (new SizeInUnits(dg.getLength() -
					VolCalculations.getFreeSpaceInVolume(m_bmrOwner, dg)));

			case COL_FREE_SPACE:
				long freeSpace = VolCalculations.getFreeSpaceInVolume(m_bmrOwner, dg);
				// Negative free space is shown as zero; e.g. -20 becomes 0.
				if ( freeSpace < 0 )
					freeSpace = 0;

				return (new SizeInUnits(freeSpace));
		}
		return null;
	}

	/**
	* Call this method to gets the column indexes (Instances of Integers) that need right
	* alignment. size, used and free space need to be right aligned.
	*
	* @return The indexes of the columns which have to be right aligned.
	*/
	public Integer[] getColumnIndexesForRightAlignment()
	{
		return new Integer[]{new Integer(COL_SIZE),
							 new Integer(COL_USED),
							 new Integer(COL_FREE_SPACE)};
	}

	public int getColumnCount()
	{
        return m_columnNames.length;
	}

	public String getColumnName(int col)
	{
        return m_columnNames[col];
	}

	public Icon getSmallIcon(int row)
	{
		// The icon is grayed only on pane 0, when the row's volume id has a mapped target among
		// the other Bmr's SVM volumes; the row object is cast to SvmVolume.
		if (m_pane == 0 &&
			VolFind.findMappedTarget(((SvmVolume)(getRowObject(row))).getId(),
						 m_bmrOther.m_vSvmVolume) != null)
		{
			return m_grayedIcon;
		}
		return m_coloredIcon;
	}

	public String getColumnIdentifier(int col)
	{
		switch( col )
		{
			case COL_NAME:
				return COL_IDF_NAME;
			case COL_LAYOUT:
				return COL_IDF_LAYOUT;
			case COL_DISK_SET:
				return COL_IDF_DISK_SET;
			case COL_SIZE:
				return COL_IDF_SIZE;
			case COL_USED:
				return COL_IDF_USED;
			case COL_FREE_SPACE:
				return COL_IDF_FREE_SPACE;
		}
		return null;
	}

	public String getModelIdentifier()
	{
		return BMR_SVM_VOLUMES_TABLE_MODEL_IDENTIFIER;
	}

	/**
	 * Size, used and free space report SizeInUnits, matching the objects getValueAt returns for
	 * them; other columns use the base class's type.
	 */
	public Class getColumnClass(int col)
	{
		if ((col == COL_SIZE) ||
			(col == COL_FREE_SPACE) ||
			(col == COL_USED))
		{
			return SizeInUnits.class;
		}
		else
		{
			return super.getColumnClass(col);
		}
	}
}
