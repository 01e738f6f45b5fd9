/*
 * Keeps a static map, shared by all callers, from key strings to open
 * DiscoveredConfigPropertiesDialog instances. The map is created on the first add. Before that, a
 * lookup returns null and a remove does nothing, and putting an existing key again replaces the
 * dialog stored under it.
 */
package vrts.nbu.admin.bmr;

import java.util.Hashtable;

class DiscConfigPropertiesDialogManager
{
	static Hashtable dialogHash = null;

	public static DiscoveredConfigPropertiesDialog getDiscoveredConfigPropertiesDialog(String key)
	{
		DiscoveredConfigPropertiesDialog dialog = null;
		if( dialogHash != null )
			dialog = (DiscoveredConfigPropertiesDialog) dialogHash.get(key);
		return dialog;		
	}

	public static void addDiscoveredConfigPropertiesDialog(String key, DiscoveredConfigPropertiesDialog dialog)
	{
		if( dialogHash == null )
			dialogHash = new Hashtable(7);

		dialogHash.put(key, dialog);
	}

	public static void removeDiscoveredConfigPropertiesDialog(String key)
	{
		if( dialogHash != null )
			dialogHash.remove(key);
	}
}
