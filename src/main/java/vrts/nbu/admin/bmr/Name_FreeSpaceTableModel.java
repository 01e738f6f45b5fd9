/*
 * Table model with name and free-space columns over the `DiskData` rows in `m_label`. The
 * free-space header includes the unit. Values are converted to that unit and returned as `Double`,
 * so the column sorts numerically.
 */
package vrts.nbu.admin.bmr;

import java.text.NumberFormat;
import java.text.ParseException;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;

/**
* Table model for DDR properties tables.Columns are Name and Free_Space.
*/

public class Name_FreeSpaceTableModel extends BMRBaseTableModel
	implements LocalizedConstants {
    	
    /**
     * Built in the constructor; a subclass may replace the array to add columns.
     */
    protected String[]	columnNames;
	
	public static final int COL_NAME = 0;
	public static final int COL_FREE_SPACE = 1;

	public static final String COL_IDF_NAME = "NameColumn";
	public static final String COL_IDF_FREE_SPACE = "FreeSpaceColumn";

	public static final String TABLE_MODEL_IDENTIFIER = "Name_FreeSpaceTableModel";
	
	/**
	 * Unit used both for the header text and for converting free space in every row.
	 */
	protected int sizeUnit;

	public Name_FreeSpaceTableModel(int sizeUnit) {
		this.sizeUnit = sizeUnit;
		String unitString = Utilities.unitToString(this.sizeUnit);
		columnNames = new String[] {
			CH_Name,
			Util.format(FMT_FreeSpaceWithUnit, unitString)
		};
	}

	public String getModelIdentifier() {
		return TABLE_MODEL_IDENTIFIER;
	}

	/**
	 * Each row must be a `DiskData`, or the cast throws. Free space is formatted in the chosen
	 * unit by `Utilities.sizeToString`, then parsed back with the default-locale `NumberFormat`
	 * into a `Double`. A parse failure is logged and shown as 0.0. Any column other than 0 or 1
	 * gives null.
	 */
	public Object getValueAt(int row, int col) {
		
		DiskData entry = (DiskData) m_label.elementAt(row);
		switch(col) {
			case COL_NAME:
				return VolFind.getShortName( entry.getDiskName() );
				
			case COL_FREE_SPACE :
				long free_space = entry.getFreeSpace();
				String str = Utilities.sizeToString(free_space, sizeUnit);
				Number num = null;
				try {
					num = NumberFormat.getInstance().parse(str);
				} catch(ParseException pe) {
					Debug.println("Name_FreeSpaceTableModel: getValueAt() -> parse exception : " + str);
					return new Double(0.0);
				}
				return new Double(num.doubleValue());
		}
		
		return null;
	}
    
	public int getColumnCount() {
		return columnNames.length;
	}

	public String getColumnName(int index) {
		return columnNames[index];
	}
    
	/**
	 * The free space column holds Double values, the others strings.
	 */
	public Class getColumnClass(int col) {
		if(col == COL_FREE_SPACE) {
			return Double.class;
		} else {
			return String.class;
		}
	}

	/**
	 * Returns null for a column without an identifier.
	 */
	public String getColumnIdentifier(int col) {

		String retItem = null;
	
		switch(col) {
			case COL_NAME:
				retItem = COL_IDF_NAME;
				break;

			case COL_FREE_SPACE :
				retItem = COL_IDF_FREE_SPACE;
				break;
		}

		return retItem;
	}

}
