/*
 * Keeps a static map, shared by all callers, from key strings to open DTPropertiesDialog
 * instances. The map is created on the first add. Until then, a lookup returns null and a remove
 * does nothing, and adding an existing key replaces the earlier dialog.
 */
package vrts.nbu.admin.bmr;

import java.util.Hashtable;

class DTPropertiesDialogManager
{
	static Hashtable dialogHash = null;

	public static DTPropertiesDialog getDTPropertiesDialog(String key)
	{
		DTPropertiesDialog dialog = null;
		if( dialogHash != null )
			dialog = (DTPropertiesDialog) dialogHash.get(key);
		return dialog;		
	}

	public static void addDTPropertiesDialog(String key, DTPropertiesDialog dialog)
	{
		if( dialogHash == null )
			dialogHash = new Hashtable(7);

		dialogHash.put(key, dialog);
	}

	public static void removeDTPropertiesDialog(String key)
	{
		if( dialogHash != null )
			dialogHash.remove(key);
	}
}
