package vrts.nbu.admin.bmr;

import java.util.Hashtable;

/**
 *	This class keeps the references to the instances of the Select To Restore
 *  dialog for each master server logon, so that only one instance of the
 *  dialog is present per server.
 */
class SelectPtRDialogManager
{

	/**
	 * Created on first add. Keyed by server name, so adding a second dialog for the same server
	 * replaces the first reference.
	 */
	static Hashtable dialogHash = null;

	/**
	 * Returns null when no dialog is registered for the server or no dialog has been added yet.
	 */
	public static SelectPtRDialog getSelectPtRDialog( String serverName ) {
		
		// return the instance of the dialog for the particular master server.
		SelectPtRDialog d = null;
		if ( dialogHash != null ) {
			d = (SelectPtRDialog)dialogHash.get( serverName );
		}

		return d;
	}

	public static void addSelectPtRDialog( String serverName, SelectPtRDialog dialog ) {
		if ( dialogHash == null ) {
			dialogHash = new Hashtable( 3 );
		}

		dialogHash.put( serverName, dialog );
	}

	public static void removeSelectPtRDialog( String serverName ) {
		if ( dialogHash != null ) {
			dialogHash.remove( serverName );
		}
	}

}
