package vrts.nbu.admin.bmr;

import java.text.NumberFormat;
import java.text.ParseException;

import vrts.common.utilities.CollatableString;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Disk;

/**
 * Three-column model of name, location and free space over the `DiskData` rows in `m_label`. Name
 * and location are wrapped as collatable strings, so they sort by locale. Free space is a `Double`
 * in the chosen unit.
 */
public class Name_Loc_Free_TableModel extends BMRBaseTableModel {
	protected String[] columnNames;
	/**
	 * Headers are built on first request and cached. A change to `sizeUnit` after that first call
	 * does not change the free-space header.
	 */
	protected String[] getColumnNames() {
		if (columnNames == null) {
			String unitString = Utilities.unitToString(sizeUnit);
			columnNames = new String[] {
				CH_Name, CH_Location,
				Util.format(FMT_FreeSpaceWithUnit, unitString)
			};
		}
		return columnNames;
	}
    
	public static final int COL_NAME = 0;
	public static final int COL_LOC = 1;
	public static final int COL_FREE_SPACE = 2;

	public static final String COL_IDF_NAME = "NameColumn";
	public static final String COL_IDF_LOC = "LocColumn";
	public static final String COL_IDF_FREE_SPACE = "FreeSpaceColumn";

	public static final String TABLE_MODEL_IDENTIFIER = "Name_Loc_Free_TableModel";

	/**
	 * Unit set by the constructor and used for both the header and the per-row conversion.
	 */
	protected int sizeUnit;
	
	public Name_Loc_Free_TableModel(int sizeUnit) {
		this.sizeUnit = sizeUnit;
	}

	public String getModelIdentifier() {
		return TABLE_MODEL_IDENTIFIER;
	}

	/**
	 * Rows that are not `DiskData` give null. Name and location come from the row's disk object;
	 * the name is first shortened by `VolFind`.
	 */
	public Object getValueAt(int row, int col) {
		Object obj = m_label.elementAt(row);
		if (!(obj instanceof DiskData)) {
			return null;
		}

		DiskData entry = (DiskData)obj;
		Disk disk = entry.getDiskObj();
		switch (col) {
			case COL_NAME:
			{
				String name = VolFind.getShortName(disk.getName());
				return getCollatableString(name);
			}
			case COL_LOC:
			{
				String location = disk.getLocation();
				return getCollatableString(location);
			}
			case COL_FREE_SPACE :
			{
				// Free space is formatted in the unit, then parsed back with the default-locale
				// `NumberFormat` to give a numeric, sortable value. A parse failure is logged and
				// becomes 0.0.
				long free_space = entry.getFreeSpace();
				String str = Utilities.sizeToString(free_space, sizeUnit);
				Number num = null;
				try {
					num = NumberFormat.getInstance().parse(str);
				} catch(ParseException pe) {
					Debug.println("Name_Loc_Free_TableModel: getValueAt() -> parse exception : " + str);
					return new Double(0.0);
				}
				return new Double(num.doubleValue());
			}
			default:
				return null;
		}
	}
    
	public int getColumnCount() {
		return getColumnNames().length;
	}

	public String getColumnName(int index) {
		return getColumnNames()[index];
	}

	/**
	 * The free space column holds Double values, the others collatable strings.
	 */
	public Class getColumnClass(int col) {
		if (col == COL_FREE_SPACE) {
			return Double.class;
		} else {
			return CollatableString.class;
		}
	}

	/**
	 * Returns null for any column outside 0 to 2.
	 */
	public String getColumnIdentifier(int col) {
		String retItem = null;
		switch (col) {
			case COL_NAME:
				retItem = COL_IDF_NAME;
				break;
			case COL_LOC:
				retItem = COL_IDF_LOC;
				break;
			case COL_FREE_SPACE :
				retItem = COL_IDF_FREE_SPACE;
				break;
		}
		return retItem;
	}

}
