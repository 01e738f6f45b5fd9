/*
 * Keeps an ordered list of policy values and presents them as rows of a one-column table,
 * announcing each change to listeners. Duplicates are allowed because addValues does not check
 * contains. getRow builds rows on demand by wrapping a stored value and the current icons in an
 * adaptor that returns the same value for every column. Every mutating method ends by firing a
 * "values" property change with null old and new values. PropertyChangeSupport still delivers
 * these events, since it suppresses only events whose old and new values are equal and non-null.
 */
package vrts.nbu.admin.policymgmt.dialogs.catdr;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.Icon;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;

public class CriticalPolicyModel implements PolicyTableRowCollection, LocalizedString
{
	
	public final static String VALUES_PROPERTY = "values";
	
	// A policy is the value displayed in the first column
	private ArrayList policyList = new ArrayList();
	private PropertyChangeSupport propertyChangeHelper = null;
	private Icon largeIcon = null;
	private Icon smallIcon = null;
	
	public CriticalPolicyModel()
	{ 	
		propertyChangeHelper = new PropertyChangeSupport(this);
	}

	public void setLargeIcon(Icon icon)
	{
		largeIcon = icon;
	}
	
	public void setSmallIcon(Icon icon)
	{
		smallIcon = icon;
	}

	public boolean contains(PolicyTableRow row)
	{
		// Matching uses the row's column 0 value and the list's equals test, not row identity.
		return policyList.contains(row.getDisplayValueAt(0));
	}
	
	public PolicyTableRow getRow(int index)
	{
		PolicyTableRow policyTableRow = null;
		// An index at or past the end yields null instead of throwing; with 3 values, index 3
		// returns null. A negative index still throws from get.
		if (index < policyList.size())
		{
			// A new adaptor is built on each call, so icons set later through setLargeIcon or
			// setSmallIcon appear on rows fetched afterwards.
			policyTableRow =  new PolicyTableRowAdaptor(policyList.get(index), largeIcon, smallIcon);
		}
		
		return policyTableRow;
	}

	public int getSize()
	{
		return policyList.size();
	}

	public String getTableTitle(int numberOfRows, int numberOfSelectedRows)
	{
		// Both counts are ignored; the same localized title is always returned.
		return CRITICAL_POLICIES_TABLE_TITLE;
	}

	public boolean isMultipleSelectionAllowed()
	{
		return true;
	}

	/**
	 * Adds the given values and fires a PropertyChangeEvent
	 * for the property "values".
	 */
	public void addValues(Object[] valuesToAdd)
	{
		// A null array throws at valuesToAdd.length before anything is added. The event is fired
		// once for the whole batch.
		for (int i = 0; i < valuesToAdd.length; i++)
		{
			policyList.add(valuesToAdd[i]);
		}
		
		firePropertyChange();
	}
	
	/**
	 * Removes the given values, firing a PropertyChangeEvent
	 * for the property "values" for each of them.
	 */
	public void removeValues(Object[] valuesToRemove)
	{
		for (int i = 0; i < valuesToRemove.length; i++)
		{
			// indexOf finds only the first equal value, so removing [A] from [A, B, A] leaves [B,
			// A]. A value not found fires the event without changing anything.
			int index = policyList.indexOf(valuesToRemove[i]);
			if (index >= 0) 
			{
				policyList.remove(index);
			}
			firePropertyChange();
		}
	}	
			

		
	public void removeValuesAt(int[] indices)
	{
		// Sorting and then removing from the highest index keeps the lower indices valid. For [A,
		// B, C, D] with {3, 1}, removing at 3 gives [A, B, C], and removing at 1 gives [A, C]. The
		// caller's array is sorted in place.
		Arrays.sort(indices);
		for (int i = indices.length - 1; i >= 0; i--)
		{
			
			// indices[i] is an int, so this is ArrayList.remove(int index), not remove(Object).
			policyList.remove(indices[i]);
		}
		firePropertyChange();
	}
	
	/** 
	 * clears all values from the values list
	 */
	public void clearValues()
	{
		policyList.clear();
		firePropertyChange();
	}
	
	public Object[] getValues(int[] indices)
	{
		Object values[] = new Object[indices.length];
		for (int i = 0; i < values.length; i++)
		{
			// Any index outside 0..size-1 throws IndexOutOfBoundsException from get.
			values[i] = policyList.get(indices[i]);
		}
		
		return values;							
	}

	public Object[] getValues()
	{
		// Returns a new array, so changing it does not affect policyList.
		return policyList.toArray();
	}
		
	/**
	 * adds the given listener
	 * for property change events when
	 * ever our state gets updated 
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		propertyChangeHelper.addPropertyChangeListener(listener);
	}

	public void addPropertyChangeListener(String property, PropertyChangeListener listener)
	{
		propertyChangeHelper.addPropertyChangeListener(property, listener);
	}

	/**
	 * removes the matching listener
	 * from our list of listeners for 
	 * property change events
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		propertyChangeHelper.removePropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(String property, PropertyChangeListener listener)
	{
		propertyChangeHelper.removePropertyChangeListener(property, listener);
	}

	private void firePropertyChange()
	{
		// Both old and new values are null, so every call reaches the listeners.
		propertyChangeHelper.firePropertyChange(VALUES_PROPERTY,null,(Object) null); 
	}

	/**
	 * Wraps one stored value as a table row; since there is only one column, the column index is
	 * ignored.
	 */
	private class PolicyTableRowAdaptor implements PolicyTableRow {

		private Object value = null;
		private Icon largeIcon = null;
		private Icon smallIcon = null;

		public PolicyTableRowAdaptor(Object objectValue, Icon largeIcon, Icon smallIcon)
		{
			value = objectValue;
			this.largeIcon = largeIcon;
			this.smallIcon = smallIcon;
		}

		public Object getDisplayValueAt(int columnIndex)
		{
			return value;
		}

		public Icon getLargeIcon() {
			return largeIcon;
		}

		public String getRowLabel() {
			// No row label is supplied; the row is shown only through its value and icons.
			return null;
		}

		public Icon getSmallIcon() {
			return smallIcon;
		}

	}

}
