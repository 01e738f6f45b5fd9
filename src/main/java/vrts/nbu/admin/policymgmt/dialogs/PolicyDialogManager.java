package vrts.nbu.admin.policymgmt.dialogs;

import java.util.HashMap;

/**
 * Registry of the Change Policy dialogs that are showing, by a key made of the dialog title and
 * the server name, so that a policy has one such dialog per server.
 */
public class PolicyDialogManager {

	private static HashMap editClassDialogs = new HashMap();

	public static synchronized void addEditClassDialog(String key, EditClassDialog dialog) {
		editClassDialogs.put(key, dialog);
	}

	public static synchronized void removeEditClassDialog(String key) {
		editClassDialogs.remove(key);
	}

	/**
	 * @return the showing dialog registered under the key, or null
	 */
	public static synchronized EditClassDialog getEditClassDialog(String key) {
		return (EditClassDialog) editClassDialogs.get(key);
	}
}
