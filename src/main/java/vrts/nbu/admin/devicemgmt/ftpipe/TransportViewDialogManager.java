package vrts.nbu.admin.devicemgmt.ftpipe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;

/**
 * This object manages the transport view presenters that are currently open
 * on the screen. Presenters need to be registered with this object and must
 * be removed explicitly when they are closed.
 */
public class TransportViewDialogManager
{
	/**
	 * Both tables are created on first add and never reset to null. The getters return null for an
	 * unknown name and also before anything is registered.
	 */
	private static Hashtable clientDialogs = null;
	private static Hashtable serverDialogs = null;

	/**
	 * This method returns an instance of the Dialog presenter given the controller associated 
	 * with it.
	 * @param controllerName - The controller's name, which is also the dialog presenter's key in the hashtable
	 * @return the Dialog presenter instance.
	 */
	public static ClientTransportViewPresenter getClientTransportViewPresenter( String controllerName )
	{
		ClientTransportViewPresenter presenter = null;
		
		if ( clientDialogs != null )
		{
			presenter = 
				( ClientTransportViewPresenter ) clientDialogs.get( controllerName );
		}

		return presenter;
	}
	
	/**
	 * This method returns an instance of the Dialog presenter given the controller associated 
	 * with it.
	 * @param controllerName - The controller's name, which is also the dialog presenter's key in the hashtable
	 * @return the Dialog presenter instance.
	 */
	public static FTServerTransportViewPresenter getServerTransportViewPresenter( String controllerName )
	{
		FTServerTransportViewPresenter presenter = null;
		
		if ( serverDialogs != null )
		{
			presenter = 
				( FTServerTransportViewPresenter ) serverDialogs.get( controllerName );
		}

		return presenter;
	}
	
	/**
	 * Adds a new Dialog Presenter to the current Presenters registered.
	 * @param controllerName The Presenter's key in the hashtable
	 * @param presenter The instance of the Dialog Presenter.
	 */
	public static void addClientTransportViewPresenter( String controllerName, ClientTransportViewPresenter presenter )
	{
		// check to see if the hashtable is created
		if ( clientDialogs == null )
		{
			clientDialogs = new Hashtable( 7 );
		}

		// Hashtable rejects null keys and values, so a null name or presenter throws
		// NullPointerException. Adding under an existing name replaces the earlier presenter.
		clientDialogs.put( controllerName,  presenter );	
	}
	
	/**
	 * Adds a new Dialog Presenter to the current Presenters registered.
	 * @param controllerName The Presenter's key in the hashtable
	 * @param presenter The instance of the Dialog Presenter.
	 */
	public static void addServerTransportViewPresenter( String controllerName, FTServerTransportViewPresenter presenter )
	{
		// check to see if the hashtable is created
		if ( serverDialogs == null )
		{
			serverDialogs = new Hashtable( 7 );
		}

		serverDialogs.put( controllerName,  presenter );	
	}
	
	
	/**
	 * Removes a Dialog Presenter from the registered list of Presenters.
	 * @param controllerName The Presenter's key in the hashtable.
	 */
	public static void removeClientTransportViewPresenter( String controllerName )
	{
		if ( clientDialogs != null )
		{
			// Removing a name that is not registered does nothing.
			clientDialogs.remove( controllerName );
		}
	}
	
	/**
	 * Removes a Dialog Presenter from the registered list of Presenters.
	 * @param controllerName The Presenter's key in the hashtable.
	 */
	public static void removeServerTransportViewPresenter( String controllerName )
	{
		if ( serverDialogs != null )
		{
			serverDialogs.remove( controllerName );
		}
	}
	
	/**
	 * Returns all the presenters registered with this manager.
	 * @return A list of the registered presenters.
	 */
	public static Collection getAllPresenters()
	{
		// Returns null, not an empty list, until either table exists. After that it returns a
		// list, possibly empty, even once every presenter has been removed.
		if ( clientDialogs == null && serverDialogs == null)
		{
			return null;
		}
		
		// A new list on each call: client presenters first, then server presenters, each in
		// Hashtable order.
		ArrayList list = new ArrayList();
		
		if( clientDialogs != null )
		{
			list.addAll( clientDialogs.values() );
		}
		
		if( serverDialogs != null )
		{
			list.addAll( serverDialogs.values() );
		}
		
		return list;
	}
}
