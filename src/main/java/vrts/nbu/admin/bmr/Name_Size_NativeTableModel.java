/*
 * Extends the disk table with a fourth column that tells whether each disk is a SolarisNativeDisk.
 * The constructor lets the parent build its three headers and then swaps in four. getValueAt and
 * getColumnIdentifier handle only the new index and pass every other column to the parent, so
 * name, location and size behave as in Name_SizeTableModel.
 */
package vrts.nbu.admin.bmr;

import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.SolarisNativeDisk;

/**
 * -------------------------------------------------------------------
 *
 * This is the TableModel used for the JTable to view disks FOR SOLARIS.
 *
 * -------------------------------------------------------------------
 */
public class	Name_Size_NativeTableModel extends	Name_SizeTableModel
{
	/**
	 * -------------------------------------------------------------------
	 * Constructor
	 * -------------------------------------------------------------------
	 */
	public Name_Size_NativeTableModel(int unit)
	{
		super(unit);

		final	String unitStr = Utilities.unitToString(unit);
		// Overwrites the array the parent constructor just built; the inherited getColumnCount
		// reads its length, so the table reports four columns.
		columnNames = new String[] {CH_Name, CH_Location, Util.format(FMT_SizeWithUnit, unitStr), CH_Native};
	} //-- Name_Size_NativeTableModel

	public final static int COL_NATIVE = 3;
	public final static String	COL_IDF_NATIVE		= "NativeColumn";
	/**
	 * Hides the parent constant, which is why getModelIdentifier is overridden; the inherited
	 * method would still return the parent's identifier.
	 */
	public final static String TABLE_MODEL_IDENTIFIER			= "Name_Size_NativeTableModel";

	protected int sizeUnit;

	/**
	 * -------------------------------------------------------------------
	 * getModelIndentifier ()
	 *
	 *		return table model identifier.
	 *
	 * -------------------------------------------------------------------
	 */
	public String getModelIdentifier ()
	{
		return TABLE_MODEL_IDENTIFIER;
	} //-- getModelIdentifier ()

	/**
	 * -------------------------------------------------------------------
	 * getValueAt ()
	 *
	 *		return vector[row] for viewing
	 *
	 * -------------------------------------------------------------------
	 */
	public	Object getValueAt(int rowIndex, int mColIndex)
	{
		Object val = m_label.elementAt(rowIndex);
		if (!(val instanceof DiskData))
		{
			return null;
		}

		Disk disk = ((DiskData)val).getDiskObj();
		switch (mColIndex)
		{
			case	COL_NATIVE:
			{
				// Chosen by the disk's runtime type; the inherited getColumnClass reports String
				// for this index.
				return (disk instanceof SolarisNativeDisk) ? LB_Yes : LB_No;
			}
			default:
			{
				// The parent repeats the row lookup and DiskData check, so non-DiskData rows still
				// yield null here.
				return super.getValueAt(rowIndex, mColIndex);
			}
		}
	} //-- getValueAt ()

	/**
	 * -------------------------------------------------------------------
	 * getColumnIdentifier ()
	 *
	 *		get the identifier (i18n) for the column
	 *
	 * -------------------------------------------------------------------
	 */
	public String getColumnIdentifier(int column)
	{
		switch (column)
		{
			case COL_NATIVE:
			{
				return COL_IDF_NATIVE;
			}
			default:
			{
				return super.getColumnIdentifier(column);
			}
		} // -- end of switch
	} //-- getColumnIndentifier ()
} //-- end of class Name_Size_NativeTableModel
