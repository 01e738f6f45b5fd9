/*
 * Adds a third column to the name/free-space model that reads `LB_Yes` when the row's disk is a
 * `SolarisNativeDisk` and `LB_No` otherwise. The name and free-space columns come from the
 * superclass.
 */
package vrts.nbu.admin.bmr;

import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;

/**
* Table model for DDR properties tables.Columns are Name, Free_Space and Native.
*/
public class Name_Free_Native_TableModel extends Name_FreeSpaceTableModel {
    
	public static final int COL_NATIVE = 2;

	public static final String COL_IDF_NATIVE = "NativeColumn";

	public static final String TABLE_MODEL_IDENTIFIER = "Name_Free_Native_TableModel";

	public Name_Free_Native_TableModel(int sizeUnit) {
		// The superclass builds the two-column names first; they are then replaced with three
		// headers using the same unit.
		super(sizeUnit);
		String unitString = Utilities.unitToString(sizeUnit);
		columnNames = new String[] { CH_Name,
			Util.format(FMT_FreeSpaceWithUnit, unitString),
			CH_Native };
	}

	public String getModelIdentifier() {
		return TABLE_MODEL_IDENTIFIER;
	}

	/**
	 * Rows that are not `DiskData` give null in every column, instead of reaching the superclass's
	 * cast.
	 */
	public Object getValueAt(int row, int col) {
		Object obj = m_label.elementAt(row);
		if (!(obj instanceof DiskData)) {
			return null;
		}

		DiskData entry = (DiskData)obj;
		Disk disk = entry.getDiskObj();
		switch (col) {
			case COL_NATIVE:
				if (disk instanceof SolarisNativeDisk)
					return LB_Yes;
				else
					return LB_No;
			default:
				return super.getValueAt(row, col);
		}
	}
    
	public String getColumnIdentifier(int col) {

		switch(col) {

			case COL_NATIVE:
				return COL_IDF_NATIVE;

			default:
				return super.getColumnIdentifier(col);
		}
	}

}
