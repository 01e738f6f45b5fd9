/*
 * Keeps open P2V properties dialogs in a static map, keyed by string, so that callers can find,
 * register or drop a dialog. The map is created on the first add.
 */
package vrts.nbu.admin.bmr;

import java.util.Hashtable;

public class P2VPropertiesDialogManager
{
	static Hashtable dialogHash = null;

	public static P2VTaskPropertiesDialog getP2VPropertiesDialog(String key)
	{
		P2VTaskPropertiesDialog dialog = null;

		// Before the first add, a lookup returns null and a remove does nothing.
		if (dialogHash != null)
		{
			dialog = (P2VTaskPropertiesDialog) dialogHash.get(key);
		}
		return dialog;
	}

	public static void addP2VPropertiesDialog(String key, P2VTaskPropertiesDialog dialog)
	{
		if (dialogHash == null)
		{
			dialogHash = new Hashtable(7);
		}

		dialogHash.put(key, dialog);
	}

	public static void removeP2VPropertiesDialog(String key)
	{
		if (dialogHash != null)
		{
			dialogHash.remove(key);
		}
	}

}
