/*
 * Formats cell values with the locale's number format, shows a Long equal to Integer.MAX_VALUE as
 * the localized unlimited label, and shows null as empty text.
 */
package vrts.nbu.admin.amtr2;

import java.text.NumberFormat;

import vrts.LocalizedConstants;
import vrts.common.swing.table.DefaultVTableCellRenderer;

/**
 * This class provides rendering of kilobyte values in the cell.
 *
 */
public class KiloBytesCellRenderer extends DefaultVTableCellRenderer implements ActivityMonitorConstants
{

	protected void setValue(Object value)
	{
		NumberFormat nf = NumberFormat.getInstance();

		if (value instanceof Long)
		{
			// Compared as a double, so only that exact Long value gets the label.
			if (((Long) value).doubleValue() == 2.147483647E9)
			{
				setText(LocalizedConstants.LB_Unlimited);
			}
			else
			{
				setText(nf.format(value));
			}

		}
		else if (value == null)
		{
			setText("");
		}
		else
		{
			setText(nf.format(value));
		}
	}
}
