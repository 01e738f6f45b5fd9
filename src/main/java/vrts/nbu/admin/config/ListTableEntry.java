package vrts.nbu.admin.config;

/** The ListTableEntry class holds an item name together
* with a count.
*/

public class ListTableEntry
{

/** constructor for the ListTableEntry class.
* @param _itemName value to be set for itemName.
*/

public ListTableEntry(String _itemName)
	{
    	itemName = _itemName;
    	// A new entry counts its first occurrence.
    	count = 1;
	}

/** Returns the itemName */

public String getItemName()
	{
    	return itemName;
	}

/** Returns the count */

public int getCount()
	{
    	return count;
	}

/** Sets the item Name */

public void setItemName(String _itemName)
	{
    	itemName = _itemName;
	}

/** Increments the count */

public void IncrementCount()
	{
    	count++;
	}

/** Sets the count.
* @param _count is the count value.
*/

public void setCount(int _count)
	{
    	count = _count;
	}

/** Tells whether the entry is equal to the given
* ListTableEntry object.
* @param entry ListTableEntry object to be matched with.
*/

public boolean equals(ListTableEntry entry)
	{
    	// This takes a ListTableEntry rather than an Object, so it does not override
    	// Object.equals, and collections still compare entries by identity. Names are compared
    	// case-sensitively.
    	return (itemName.equals(entry.getItemName()));
	}


/** Private data members */
private String itemName;
private int count;

};
