/*
 * Wraps an integer flag as a sortable table cell. The constructor localizes the value once into a
 * CollatableString, and that cached text then serves both toString and comparisons between cells.
 */
package vrts.nbu.admin.amtr2;

import vrts.common.utilities.CollatableString;

/**
 * This class provides a boolean cell value
 *
 */
public class BooleanCell implements Comparable
{
	private int m_iValue = -1;
	private CollatableString m_collatableString = null;

	public BooleanCell(int iValue)
	{
		m_iValue = iValue;
		// toString runs here while m_collatableString is still null, so it takes the localizing
		// branch; later calls return the cached text.
		m_collatableString = new CollatableString(toString());
	}

	public CollatableString getCollatableString()
	{
		return m_collatableString;
	}

	public boolean getBooleanValue()
	{
		// Only positive values count as true, so zero and negative values such as the default -1
		// give false.
		if (m_iValue > 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public String toString()
	{
		String msgString = null;
		if (m_collatableString == null)
		{
			msgString = null;

			// 0 is shown as no, every other value as yes.

			if (m_iValue == 0)
			{
				msgString = StringLocalizer.localizeMiscellaneousText("text-no");
			}
			else
			{
				msgString = StringLocalizer.localizeMiscellaneousText("text-yes");
			}
		}
		else
		{
			msgString = m_collatableString.toString();
		}
		return msgString;
	}

	public int compareTo(BooleanCell booleanCell)
	{
		// Orders by the localized text, so the sort follows the yes/no words of the current locale
		// rather than the numeric value.
		return m_collatableString.compareTo(booleanCell.getCollatableString());
	}

	public int compareTo(Object cell)
	{
		return compareTo((BooleanCell) cell);
	}

}
