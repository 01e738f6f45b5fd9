package vrts.nbu.admin.devicemgmt.ftpipe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;

/**
 * This object manages the usage preference dialogs that are currently open
 * on the screen. Dialogs need to be registered with this object and must be
 * removed explicitly when they are closed.
 */
public class UsagePreferenceDialogManager
{
	/**
	 * Created on first add and never reset to null.
	 */
	private static Hashtable clientDialogs = null;

	/**
	 * This method returns the usage preference dialog registered under the given
	 * controller name.
	 * @param controllerName - The controller's name, which is also the dialog's key in the hashtable
	 * @return the dialog instance.
	 */
	public static FTUsagePreferencesDialog getUsagePreferenceDialog( String controllerName )
	{
		FTUsagePreferencesDialog dialog = null;
		
		if ( clientDialogs != null )
		{
			dialog = ( FTUsagePreferencesDialog ) clientDialogs.get( controllerName );
		}

		return dialog;
	}

	
	/**
	 * Adds a new dialog to the current dialogs registered.
	 * @param controllerName The dialog's key in the hashtable
	 * @param dialog The instance of the dialog.
	 */
	public static void addUsagePreferenceDialog( String controllerName, FTUsagePreferencesDialog dialog )
	{
		// check to see if the hashtable is created
		if ( clientDialogs == null )
		{
			clientDialogs = new Hashtable( 7 );
		}

		// Hashtable rejects null keys and values, so a null name or dialog throws
		// NullPointerException. Adding under an existing name replaces the earlier dialog.
		clientDialogs.put( controllerName,  dialog );	
	}
	
	
	/**
	 * Removes a dialog from the registered list of dialogs.
	 * @param controllerName The dialog's key in the hashtable.
	 */
	public static void removeUsagePreferenceDialog( String controllerName )
	{
		if ( clientDialogs != null )
		{
			// Removing a name that is not registered does nothing.
			clientDialogs.remove( controllerName );
		}
	}
	
	
	
	/**
	 * Returns all the dialogs registered with this manager.
	 * @return A list of the registered dialogs.
	 */
	public static Collection getAllDialogs()
	{
		// Returns null before the first registration. Once the table exists it returns a list,
		// empty if every dialog has been removed.
		if ( clientDialogs == null )
		{
			return null;
		}
		
		ArrayList list = new ArrayList();
		
		if( clientDialogs != null )
		{
			list.addAll( clientDialogs.values() );
		}
		
		return list;
	}
		
}
