package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SolarisDisk;

/**
 * Class represents model of Disk table displayed on SVM tab of BMR
 * Properties dialog.
 *
 */
public class SvmDisksTableModel extends BMRBaseTableModel
{

	/**
	 * Array order must match the COL_ indexes 0 to 4, since getColumnName reads by position and
	 * getColumnCount uses the length.
	 */
	private final static String[] m_columnNames =
	{ CH_Name, CH_DiskSet, CH_Size, CH_Used, CH_FreeSpace };

	/** Model column index for disk name */
	private final static int COL_NAME 	    = 0;
	/** Model column index for disk set name */
	private final static int COL_DISK_SET 	= 1;
	/** Model column index for disk total size */
	private final static int COL_SIZE 		= 2;
	/** Model column index for disk used */
	private final static int COL_USED 		= 3;
		/** Model column index for disk free space */
	private final static int COL_FREE_SPACE 		= 4;

	// identifiers of columns
	/** Identifier of the disk name table column */
	private final static String COL_IDF_NAME 	     = "SvmDiskName";
	/** Identifier of the disk set table column */
	private final static String COL_IDF_DISK_SET 	= "SvmDiskDiskSet";
	/** Identifier of the disk total size table column */
	private final static String COL_IDF_SIZE 		= "SvmDiskSize";
	/** Identifier of the disk used table column */
	private final static String COL_IDF_USED 		= "SvmDiskUsed";
	private final static String COL_IDF_FREE_SPACE 		= "SvmDiskFreeSpace";
	

	/** Model identifier of Disk table */
	private final static String BMR_SVM_DISK_TABLE_MODEL_IDENTIFIER    = "BMRSvmDiskTableModelIdentifier";

	/** BMR object with actual data */
	private Bmr m_bmr = null;

	/** Name of disk set */
	private String m_diskSetName = LB_None;

	/** Default icon for disk object */
	private ImageIcon m_diskIcon = null;

	/** If disk is restricted we should use different icon */
	private ImageIcon m_restrictedIcon = null;

	/**
	 * Default constructor.
	 */
	public SvmDisksTableModel()
	{
		super();

		m_diskIcon = new ImageIcon(URL_GF_Disk);
		m_restrictedIcon = new ImageIcon(URL_GF_DiskGray);
	}

	/**
	 * Update model data.
	 *
	 * @param diskSetName Name of the disk set whose disks we are displayed
	 * @param disks List of disks
	 * @param bmr BMR object holding data
	 */
	public void updateModel(String diskSetName, Vector disks, Bmr bmr)
	{
		// Old rows are dropped first so disks of a previously shown disk set do not remain. The
		// BMR object and the name are set before the rows are loaded because getValueAt reads both
		// for every row.
		m_label.clear();
		m_bmr = bmr;
		m_diskSetName = diskSetName;

		updateModel(disks);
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
		if (m_label.elementAt(rowIndex) instanceof SolarisDisk)
		{
			SolarisDisk disk = (SolarisDisk) (m_label.elementAt(rowIndex));

			switch (columnIndex)
			{
			case COL_NAME:
			{
				return disk.getName();
			}
			case COL_DISK_SET:
			{
				// Every row shows the same name passed to updateModel. Before the first update it
				// is LB_None.
				return m_diskSetName;
			}
			case COL_SIZE:
			{
				return new SizeInUnits(disk.getLength());
			}
			case COL_USED:
			{
				// Used space is recomputed on every cell request and is not stored. The free-space
				// column makes the same call.
				long sizeUsed = VolCalculations.getSolarisDiskUsedSpace(m_bmr, disk.getId());
				return new SizeInUnits(sizeUsed);
			}
			case COL_FREE_SPACE:
			{
				long sizeUsed = VolCalculations.getSolarisDiskUsedSpace(m_bmr, disk.getId());
				// Only the free-space column clamps a negative result to zero; the used column
				// shows the value as returned. For example, with length 1000 and used -5, free is
				// shown as 1000, not 1005.
				if(sizeUsed < 0)
				{
					sizeUsed = 0;
				}
				
				// For example, length 2000 and used 500 give 1500 free.
				long sizeFree = disk.getLength() - sizeUsed;
				return new SizeInUnits(sizeFree);
			}
		
			default:
			{
				// Catch situation when wrong number of column is
				// requested
				return null;
			}
			}
		}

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
	 * Returns small icon for the object. Disk might have restriced icon.
	 *
	 * @param i 
	 *             The row we want to get icon for.
	 * @return icon for the object
	 */
	public Icon getSmallIcon(int i)
	{
		// The cast assumes every row is a SolarisDisk.
		SolarisDisk disk = (SolarisDisk) getRowObject(i);
		if (disk.getRestricted())
		{
			return (m_restrictedIcon);
		} else
		{
			return (m_diskIcon);
		}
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
		case COL_DISK_SET:
		{
			return (COL_IDF_DISK_SET);
		}

		case COL_SIZE:
		{
			return (COL_IDF_SIZE);
		}
		case COL_USED:
		{
			return (COL_IDF_USED);
		}
		case COL_FREE_SPACE:
		{
			return (COL_IDF_FREE_SPACE);
		}
		
		default:
		{
			return (null);
		}
		}

	}

	/**
	 * Return indexes of columns to be right aligned on screen.
	 *
	 * @return List of indexes of columns to be right aligned
	 */
	public Integer[] getColumnIndexesForRightAlignment()
	{
		// Lists the three size columns. Their order here differs from their column order.
		Integer[] ret =
		{ new Integer(COL_SIZE), new Integer(COL_FREE_SPACE), new Integer(COL_USED),
				};
		return (ret);
	}

	/**
	 * Returns model identifier of Disk table.
	 *
	 * @return Model identifier
	 */
	public String getModelIdentifier()
	{
		return (BMR_SVM_DISK_TABLE_MODEL_IDENTIFIER);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
	 */
	/**
	 * {@inheritDoc}
	 */
	public Class getColumnClass(int columnIndex)
	{
		Class retClass = null;
		// The size columns report SizeInUnits so JTable picks its renderer by that class. Other
		// columns defer to the base class.
		switch (columnIndex)
		{
		case COL_SIZE:
		case COL_FREE_SPACE:
		case COL_USED:
		{
			retClass = SizeInUnits.class;
			break;
		}
		default:
		{
			retClass = super.getColumnClass(columnIndex);
			break;
			}
		}
	      
		return (retClass);
	}
	
}
