package vrts.nbu.admin.amtr2;

import javax.swing.SwingConstants;

import vrts.common.swing.table.DefaultVTableCellRenderer;

/**
 * This class provides rendering of elapsed time values in the cell.
 *
 */
public class ElapsedTimeCellRenderer extends DefaultVTableCellRenderer
{
	StringBuffer buf = null;
	private String result = null;

	/**
	 * Set the formatting
	 */
	public ElapsedTimeCellRenderer()
	{
		setHorizontalAlignment(SwingConstants.LEFT);
	}

	/**
	 * Shows the value formatted as elapsed time, or nothing for null.
	 */
	protected void setValue(Object value)
	{
		// Reset on every call because one renderer paints many cells. Otherwise a null cell would
		// show the previous cell's text.
		result = "";
		if (value != null)
		{
			// Values must be Integer or null; any other type throws ClassCastException.
			Integer pkbValue = (Integer) value;
			if (pkbValue != null)
			{
				result = Utilities.formatElapsedTime(pkbValue);
			}
		}
		setText(result);
	}

}
