package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SvmDiskSet;

/**
 * Class represents model of Disk Sets table displayed on SVM Configuration tab
 * of BMR Properties dialog.
 *
 */
public class SvmDiskSetsTableModel extends BMRBaseTableModel
{

	/**
	 * Array order must match the COL_ indexes, since getColumnName reads by position and
	 * getColumnCount uses the length.
	 */
	private final static String[] m_columnNames =
	{ CH_Name };

	private final static int COL_NAME = 0;

	// identifiers of columns
	/** Identifier of the Disk Set name table column */
	private final static String COL_IDF_NAME = "SvmDiskSetName";

	/** Model identifier of Disk Sets table */
	private final static String BMR_SVM_DISK_SETS_TABLE_MODEL_IDENTIFIER    = "BMRSvmDiskSetsTableModelIdentifier";

	/** BMR object with actual data */
	private Bmr m_bmrOwner = null;

	/** Second BMR object in case we need to show differential data */
	private Bmr m_bmrOther = null;

	/** To which pane we belong */
	private int m_pane = 0;

	/** Icon shown for disk set which exist only on local host (colored) */
	private ImageIcon m_coloredIcon = null;

	/** Icon for the same disk set which is also present on remote host (gray) */
	private ImageIcon m_grayedIcon = null;

	/**
	 * Constructor.
	 *
	 * @param bmrLocal actual BMR object
	 * @param bmrRemote Other BMR object
	 * @param pane The pane we are going to belong to
	 */
	public SvmDiskSetsTableModel(Bmr bmrLocal, Bmr bmrRemote, int pane)
	{
		// Pane 0 is the left pane. Any other value swaps the roles, so the right pane lists the
		// remote host's disk sets.
		m_pane = pane;

		// We should always show data from remote host on right pane
		// (pane 0 is the left pane)
		if (m_pane == 0)
		{
			m_bmrOwner = bmrLocal;
			m_bmrOther = bmrRemote;
		} else
		{
			m_bmrOwner = bmrRemote;
			m_bmrOther = bmrLocal;
		}

		m_coloredIcon = new ImageIcon(URL_GF_DiskGroup);
		m_grayedIcon = new ImageIcon(URL_GF_DiskGroupGray);

		// Get colored disk sets
		Vector diskSets = VolFind.getDiskSets(m_bmrOwner.m_vSvmDiskSet);
		updateModel(diskSets);
	}

	/**
	 * Returns the value for the cell at <code>columnIndex</code> and
	 * <code>rowIndex</code>.
	 *
	 * @param rowIndex 
	 *                   the row whose value is to be queried
	 * @param columnIndex 
	 *                   the column whose value is to be queried
	 * @return the value Object at the specified cell
	 */
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		// If the row contains what we expect
		if (m_label.elementAt(rowIndex) instanceof SvmDiskSet)
		{
			SvmDiskSet diskSet = (SvmDiskSet) (m_label.elementAt(rowIndex));

			switch (columnIndex)
			{
			case COL_NAME:
			{
				return diskSet.getName();
			}
				default:
				{
					// Catch situation when wrong number of column is
					// requested
					return null;
				}
			}
		}

		// Reached for rows that are not SvmDiskSet, which leaves every cell of such a row empty.
		return null;
	}

	/**
	 * Returns the number of columns in the model. A
	 * <code>JTable</code> uses this method to determine how many columns it
	 * should create and display by default.
	 *
	 * @return the number of columns in the model
	 * @see #getRowCount
	 *
	 */
	public int getColumnCount()
	{
		return (m_columnNames.length);
	}

	/**
	 * Returns the name of the given column.
	 *
	 * @param column 
	 *                   the column being queried
	 * @return a string containing the name of <code>column</code>
	 *
	 */
	public String getColumnName(int column)
	{

		return (m_columnNames[column]);
	}

	/**
	 * Returns small icon for the object. If the disk set exist on both hosts
	 * we should also show icon grayed indicating that this object is also
	 * present on other host.
	 *
	 * @param i 
	 *             The row we want to get icon for.
	 * @return icon for the object
	 */
	public Icon getSmallIcon(int i)
	{
		// Check data from local host (left pane)
		if (m_pane == 0)
		{
			// Only the left pane grays icons. A disk set is grayed when its id maps to an entry in
			// the other host's list, so m_bmrOther must not be null for pane 0. Unlike getValueAt,
			// this cast assumes every row is a SvmDiskSet.
			SvmDiskSet diskSet = (SvmDiskSet) getRowObject(i);
			if (VolFind.findMappedTarget(
					diskSet.getId(),
					m_bmrOther.m_vSvmDiskSet) != null)
			{
				return m_grayedIcon;
			}
		}

		// Right-pane rows, and left-pane rows with no match on the other host, always get the
		// colored icon.
		return (m_coloredIcon);
	}

	/**
	 * Get column identifier.
	 */
	public String getColumnIdentifier(int column)
	{
		switch (column)
		{
		case COL_NAME:
		{
			return (COL_IDF_NAME);
		}

		default:
		{
			return (null);
		}
		}

	}

	/**
	 * Returns model identifier of Disk Sets table.
	 *
	 * @return Model identifier
	 */
	public String getModelIdentifier()
	{
		return (BMR_SVM_DISK_SETS_TABLE_MODEL_IDENTIFIER);
	}
}
