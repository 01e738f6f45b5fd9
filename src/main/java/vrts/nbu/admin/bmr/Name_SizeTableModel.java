/*
 * Presents disk rows as a three-column Swing table model of name, location and size, with the size
 * header naming the display unit chosen at construction. Rows come from the inherited m_label
 * vector, and getValueAt unwraps each DiskData to its Disk and maps the column index to a value.
 * getColumnClass declares the size column as Double, so the formatted size is handed back as a
 * number. Names, identifiers and classes are all keyed by the COL_ indices, so the array and the
 * switch statements must stay in step.
 */
package vrts.nbu.admin.bmr;

import java.text.NumberFormat;
import java.text.ParseException;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Disk;

/**
 * -------------------------------------------------------------------
 *
 * This is the TableModel used for the JTable to view disks.
 * @See Name_Size_NativeTableModel
 *
 * -------------------------------------------------------------------
 */
public class	Name_SizeTableModel extends	BMRBaseTableModel implements LocalizedConstants
{
	/**
	 * -------------------------------------------------------------------
	 * Constructor
	 * -------------------------------------------------------------------
	 */
	public Name_SizeTableModel(int unit)
	{
		// Stored before the header is built because getValueAt reuses the same unit to format
		// every size cell.
		sizeUnit = unit;

		final String unitStr = Utilities.unitToString(sizeUnit);
		// Replaces the default array from the field initializer, which runs before this body, so
		// the size header carries the unit text instead of the bare CH_Size label.
		columnNames = new String[] {CH_Name, CH_Location, Util.format(FMT_SizeWithUnit, unitStr)};
	} //-- Name_SizeTableModel

	/** columns */
	protected String[] columnNames =
	new String[] {CH_Name, CH_Location, CH_Size};
	/**
	 * Positions in columnNames, also used by getValueAt, getColumnClass and getColumnIdentifier,
	 * so a subclass that appends columns has to number them after COL_SIZE.
	 */
	public final static int COL_NAME = 0;
	public final static int COL_LOC = 1;
	public final static int COL_SIZE = 2;

	public final static String	COL_IDF_NAME		= "NameColumn";
	public final static String	COL_IDF_LOC			= "LocationColumn";
	public final static String	COL_IDF_SIZE		= "SizeColumn";
	public final static String TABLE_MODEL_IDENTIFIER			= "Name_SizeTableModel";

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
	public	Object getValueAt (int rowIndex, int mColIndex)
	{
		Object val = m_label.elementAt(rowIndex);
		// Rows that are not DiskData, null included, show as empty cells instead of failing a
		// cast.
		if (!(val instanceof DiskData))
		{
			return null;
		}

		Disk disk = ((DiskData)val).getDiskObj();
		switch (mColIndex)
		{
			case COL_NAME:
			{
				return VolFind.getShortName(disk.getName());
			}
			case COL_LOC:
			{
				return disk.getLocation();
			}
			case COL_SIZE:
			{
				// The size is first rendered as text in the chosen unit, then parsed back with the
				// default-locale NumberFormat, so the cell holds a number that matches
				// getColumnClass.
				final	String str = Utilities.sizeToString(disk.getLength(), sizeUnit);
				Number d;
				try
				{
					final NumberFormat numFormat = NumberFormat.getInstance();
					d = numFormat.parse(str);
				}
				catch (ParseException e)
				{
					// Text the parser cannot read is logged and shown as 0.0 instead of breaking
					// the render.
					Debug.println("Name_SizeTableModel: getValueAt() -> parse exception : " + str );
					d = new Double(0.0);
				}

				// NumberFormat.parse returns a Long for whole values, for example "12" gives Long
				// 12, so the result is converted to Double to match the declared column class.
				return new Double(d.doubleValue());
			}

			default:
			{
				return null;
			}
		}
	} //-- getValueAt ()

	/**
	 * -------------------------------------------------------------------
	 * getColumnCount ()
	 *
	 *		returns total number of columns.
	 *
	 * -------------------------------------------------------------------
	 */
	public	int getColumnCount ()
	{
		return columnNames.length;
	} //-- getColumnCount ()

	/**
	 * -------------------------------------------------------------------
	 * getColumnName ()
	 *
	 *		returns column name.
	 *
	 * -------------------------------------------------------------------
	 */
	public	String getColumnName (int col)
	{
		// An index outside the array throws ArrayIndexOutOfBoundsException.
		return columnNames[col];
	} //-- getColumnName ()

	/**
	 * -------------------------------------------------------------------
	 * getColumnClass ()
	 *
	 *		return the column class for renderer
	 *
	 * -------------------------------------------------------------------
	 */
	public	Class getColumnClass (int c)
	{
		// Only the size column is numeric; every other index, out-of-range ones included, reports
		// String.
		if (c == COL_SIZE)
		{
			return Double.class;
		}

		return String.class;
	} //-- getColumnClass ()

	/**
	 * -------------------------------------------------------------------
	 * getColumnIdentifier ()
	 *
	 *		get the identifier (i18n) for the column
	 *
	 * -------------------------------------------------------------------
	 */
	public String getColumnIdentifier (int column)
	{
		switch (column)
		{
			case COL_NAME:
			{
				return COL_IDF_NAME;
			}
			case COL_LOC:
			{
				return COL_IDF_LOC;
			}
			case COL_SIZE:
			{
				return COL_IDF_SIZE;
			}

			default:
			{
				return null;
			}
		} // -- end of switch
	} //-- getColumnIndentifier ()
} //-- end of class Name_SizeTableModel
