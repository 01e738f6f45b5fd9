package vrts.nbu.admin.bmr;

import java.util.Vector;

import javax.swing.Icon;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.SvmDiskSet;
import vrts.nbu.admin.bmr.db.SvmHotSparePool;
import vrts.nbu.admin.bmr.db.SvmHotSpareUsage;

/**
 * Class represents model of Hot Spares table displayed on SVM Configuration tab
 * of BMR Properties dialog.
 *
 */
public class SvmHotSparesTableModel extends BMRBaseTableModel
{

	/**
	 * Array order must match the COL_ indexes 0 to 2, since getColumnName reads by position and
	 * getColumnCount uses the length.
	 */
	private final static String[] m_columnNames =
	{ CH_Name, CH_Device, CH_DiskSet };

	/** Model column index for name of Hot spare pool */
	private final static int COL_NAME = 0;

	/** Model column index for name of device we use as hot spare */
	private final static int COL_DEVICE = 1;

	/** Model column index for name of disk set */
	private final static int COL_DISK_SET = 2;

	// identifiers of columns
	/** Identifier of the Hot spare pool name table column */
	private final static String COL_IDF_NAME = "SvmHSPName";

	/** Identifier of the Slice (device) name table column */
	private final static String COL_IDF_DEVICE = "SvmHSPDevice";

	/** Identifier of the Disk set name table column */
	private final static String COL_IDF_DISK_SET = "SvmHSPDiskSet";

	/** Model identifier of Hot Spares table */
	private final static String BMR_SVM_HSP_TABLE_MODEL_IDENTIFIER    = "BMRSvmHSPTableModelIdentifier";

	/** BMR object with actual data */
	private Bmr m_bmr = null;

	/**
	 * {@inheritDoc}
	 */
	public SvmHotSparesTableModel()
	{
		super();
	}

	/**
	 * Update model data. This is table showing hot spare pool usage. We
	 * should take this data from BMR object.
	 *
	 * @param bmr
	 *            BMR object holding data
	 */
	public void updateModel(Bmr bmr)
	{
		// Assigned before the rows are loaded because getValueAt reads it for every cell. Each row
		// is one hot spare usage record, and bmr must not be null.
		m_bmr = bmr;
		
		updateModel(m_bmr.m_vSvmHotSpareUsage);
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
		if (m_label.elementAt(rowIndex) instanceof SvmHotSpareUsage)
		{
			SvmHotSpareUsage hotSparesUsage = (SvmHotSpareUsage) (m_label.elementAt(rowIndex));

			switch (columnIndex)
			{
			case COL_NAME:
			{
				// Get name of hot spare pool
				Object svmHotSparePool = Bmr.getObjectById(m_bmr.m_vSvmHotSparePool, hotSparesUsage.getSvmHotSparePoolId());
				// The pool is looked up again for each cell. If it is missing, the cell shows
				// ST_Unknown.
				if(svmHotSparePool != null)
					return ((SvmHotSparePool)svmHotSparePool).getName();
				else
					return ST_Unknown;
			}
			case COL_DEVICE:
			{
				// Get name of slice (device)
				Object slice = Bmr.getObjectById(m_bmr.m_vSolarisSlice, hotSparesUsage.getSolarisSliceId());
				// If the slice id has no match, the cell shows ST_Unknown.
				if(slice != null)
					return ((SolarisSlice)slice).getName();
				else
					return ST_Unknown;
			}
			case COL_DISK_SET:
			{
				// Get name of hot spare pool
				Object svmHotSparePool = Bmr.getObjectById(m_bmr.m_vSvmHotSparePool, hotSparesUsage.getSvmHotSparePoolId());
				// The disk set is searched in the list from VolFind.getDiskSets, not in the raw
				// m_vSvmDiskSet vector.
				if(svmHotSparePool != null)
				{
					// Get name of hot disk set to which this disk belongs to
					Vector diskSets = VolFind.getDiskSets(m_bmr.m_vSvmDiskSet);
					if (diskSets != null)
					{
						Object svmDiskSet = Bmr.getObjectById(diskSets, ((SvmHotSparePool)svmHotSparePool).getSvmDiskSetId());
	
						if (svmDiskSet != null)
						{
							return ((SvmDiskSet)svmDiskSet).getName();
						}
					}
				}
				// A missing pool, a null list or an unmatched disk set all show LB_None here, not
				// ST_Unknown as the other columns do.
				return LB_None;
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
	 * Returns small icon for the object. Hot spare rows have no icon.
	 *
	 * @param i The row we want to get icon for.
	 * @return always null
	 */
	public Icon getSmallIcon(int i)
	{
		// Hot spare rows never have an icon.
		return(null);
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
		case COL_DEVICE:
		{
			return (COL_IDF_DEVICE);
		}
		case COL_DISK_SET:
		{
			return (COL_IDF_DISK_SET);
		}

		default:
		{
			return (null);
		}
		}

	}

	/**
	 * Returns model identifier of Hot Spares table.
	 *
	 * @return Model identifier
	 */
	public String getModelIdentifier()
	{
		return (BMR_SVM_HSP_TABLE_MODEL_IDENTIFIER);
	}
}
