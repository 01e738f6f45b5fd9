package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.SizeInUnits;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SfwDiskGroup;
import vrts.nbu.admin.bmr.db.SfwFileSystem;
import vrts.nbu.admin.bmr.db.SfwVolume;

/**
 * This is table model for objects of type SfwVolume.
 */
public class SfwVolumesTableModel extends BMRBaseTableModel {
	
	/**
	 * Array of labels for the columns.
	 */
	static private final String[] m_columnNames = {
		CH_Name, 
		CH_GroupName,
		CH_Usage,
		CH_Size,
		CH_Used,
		CH_FreeSpace,
		CH_Layout,
		CH_FileSystem,
		CH_Log
	};

	/**
	 * These indexes must match the order of m_columnNames and the cases in getValueAt,
	 * getColumnIdentifier and getColumnClass.
	 */
	static private final int COL_NAME	 		= 0;
	static private final int COL_GROUP_NAME	 	= 1;
	static private final int COL_USAGE	 		= 2;
	static private final int COL_SIZE	 		= 3;
	static private final int COL_USED	 		= 4;
	static private final int COL_FREE_SPACE	 	= 5;
	static private final int COL_LAYOUT	 		= 6;
	static private final int COL_FILE_SYSTEM	= 7;
	static private final int COL_LOG	 		= 8;

    /**
     * One identifier per column, returned by getColumnIdentifier by column index.
     */
    static final private String COL_IDF_NAME = "SfwVolumeName";
    static final private String COL_IDF_GROUP_NAME = "SfwVolumeGroupName";
    static final private String COL_IDF_USAGE = "SfwVolumeUsage";
    static final private String COL_IDF_SIZE = "SfwVolumeSize";
    static final private String COL_IDF_USED = "SfwVolumeUsed";
    static final private String COL_IDF_FREE_SPACE = "SfwVolumeFreeSpace";
    static final private String COL_IDF_LAYOUT = "SfwVolumeLayout";
    static final private String COL_IDF_FILE_SYSTEM= "SfwVolumeFileSystem";
    static final private String COL_IDF_LOG = "SfwVolumeLog";

    /**
     * To identify the TableModel.
     */
    private final static String BMR_SFW_VOLUMES_TABLE_MODEL_IDENTIFIER = "BMRSfwVolumesTableModelIdentifier"; 

	private Bmr m_bmrOwner		= null;
	private Bmr m_bmrOther		= null;
	private int m_pane			= 0;
	private ImageIcon m_coloredIcon = new ImageIcon(URL_GF_Volumes);
	private ImageIcon m_grayedIcon	= new ImageIcon(URL_GF_VolumeGray);

	
	/**
	 * Constructs a SfwVolumesTableModel by specify the owner Bmr for
	 * this model.
	 * 
	 * @param bmrOwner Bmr which owns the model in the left pane
	 * @param bmrOther the other Bmr
	 * @param pane the pane; for any pane but 0 the two Bmrs are swapped
	 */
	public SfwVolumesTableModel(Bmr bmrOwner, Bmr bmrOther, int pane) {
		super();
		m_pane = pane;
		// For any pane other than 0 the two Bmrs are swapped. Afterwards m_bmrOwner always
		// supplies the rows and lookups, and m_bmrOther is only used to find mapped targets.
		if (m_pane == 0) {
			m_bmrOwner = bmrOwner;
			m_bmrOther = bmrOther;
		} else {
			m_bmrOwner = bmrOther;
			m_bmrOther = bmrOwner;
		}
		updateModel(m_bmrOwner.m_vSfwVolume);
	}

	/**
	 * Returns the value of the given SfwVolume row for the given column.
	 *
	 * @param: rowIndex The row number.
	 * @param: columnIndex The column number.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		Object oSfwVolume = m_label.elementAt(rowIndex);
		// A row that is not a SfwVolume yields null in every column.
		if (!(oSfwVolume instanceof SfwVolume)) return null;
		
		SfwVolume sfwVol = (SfwVolume)oSfwVolume;
		switch (columnIndex) {
		  case COL_NAME: {
				return sfwVol.getName();
		  }
		  case COL_GROUP_NAME: {
				
				SfwDiskGroup diskgroup
					=(SfwDiskGroup)
						Bmr.getObjectById(m_bmrOwner.m_vSfwDiskGroup,
							sfwVol.getSfwDiskGroupId());
				if (diskgroup != null) {
					return diskgroup.getName();
				} else {
					return ST_Unknown;
				}
		  }
		  case COL_USAGE: {
				return BMRConstants.getWindowsFlags(sfwVol.getIsBoot(),
					sfwVol.getIsSystem(), sfwVol.getSwap());
		  }
		  case COL_SIZE: {
				return new SizeInUnits(sfwVol.getLength());
		  }
		  case COL_USED: {
				// Used space is length minus free space, floored at 0. For example, length 100
				// with free space 120 shows 0.
				long value = sfwVol.getLength() 
					- VolCalculations.getFreeSpaceInVolume(m_bmrOwner, sfwVol);
				if (value < 0) {
					value = 0;
				}
				return new SizeInUnits(value);
		  }
		  case COL_FREE_SPACE: {
				long volFreeSpace =
						VolCalculations.getFreeSpaceInVolume(m_bmrOwner, sfwVol);
				if (volFreeSpace < 0) {
					volFreeSpace = 0;
				}				
				return new SizeInUnits(volFreeSpace);
		  }
		  case COL_LAYOUT: {
				return BMRConstants.getVolumeLayoutString(sfwVol.getLayout(),
					2);
		  }
		  case COL_FILE_SYSTEM: {
				SfwFileSystem fileSys = 
					VolFind.findSfwFileSystem(
						m_bmrOwner.m_vSfwFileSystem, sfwVol.getId());
				if (fileSys != null) {
					return BMRConstants.getFSTypeString(fileSys.getType());
				} else {
					return ST_Unknown;
				}
		  }
		  case COL_LOG: {
				boolean boolHasLog = VolFind.volumeHasLog(m_bmrOwner, sfwVol);				
				return boolHasLog?LB_Yes:LB_No;
		  }
		  default:return null;
		}
	}

	/**
	 * Returns the indexes of the columns whose values are right aligned.
	 */
	public Integer[] getColumnIndexesForRightAlignment() {
		// These are the three SizeInUnits columns; the same set is returned by getColumnClass.
		Integer result[] = {
			new Integer(COL_SIZE),
			new Integer(COL_USED),
			new Integer(COL_FREE_SPACE)
		};
		return result;
	}

	/**
	 * Returns the number of columns.
	 */
	public int getColumnCount() {
		return m_columnNames.length;
	}
	
	/**
	 * Gets the name of the given column.
	 */
	public String getColumnName(int columnIndex) {
		return m_columnNames[columnIndex];
	}

	/**
	 * Returns the icon of the given row; grayed in the left pane when the
	 * volume is mapped to a target.
	 */
	public Icon getSmallIcon(int rowIndex) {
		// Graying applies only in pane 0, and only when the volume maps to a target among the
		// other Bmr's volumes. The cast assumes every row is a SfwVolume.
		if (m_pane != 0) return m_coloredIcon;
		Object oSfwVol = getRowObject(rowIndex);
		Object obj = VolFind.findMappedTarget(((SfwVolume)oSfwVol).getId(),
			m_bmrOther.m_vSfwVolume);
		if (obj != null) return m_grayedIcon;
		return m_coloredIcon;
	}
	
    public String getColumnIdentifier(int column) {
	    switch (column) {
		  case COL_NAME: {
				return COL_IDF_NAME;
		  }
		  case COL_GROUP_NAME: {
				return COL_IDF_GROUP_NAME;
		  }
		  case COL_USAGE: {
			    return COL_IDF_USAGE;
		  }
		  case COL_SIZE: {
			    return COL_IDF_SIZE;
		  }
		  case COL_USED: {
			    return COL_IDF_USED;
		  }
		  case COL_FREE_SPACE: {
			    return COL_IDF_FREE_SPACE;
		  }
		  case COL_LAYOUT: {
			    return COL_IDF_LAYOUT;
		  }
		  case COL_FILE_SYSTEM: {
				return COL_IDF_FILE_SYSTEM;
		  }
		  case COL_LOG: {
			    return COL_IDF_LOG;
		  }
		  default:return null;
	    }
     }
    
    public String getModelIdentifier() {

	   return BMR_SFW_VOLUMES_TABLE_MODEL_IDENTIFIER;
    }

		
	/**
	 * The size columns report SizeInUnits, so the table picks renderers for them by class instead
	 * of treating them as plain objects.
	 */
	public Class getColumnClass(int column) {
			
	    switch (column) {
			case COL_SIZE :
			case COL_USED :
			case COL_FREE_SPACE :
				return SizeInUnits.class;
			default:
				return super.getColumnClass(column);
	    }
	}
}
