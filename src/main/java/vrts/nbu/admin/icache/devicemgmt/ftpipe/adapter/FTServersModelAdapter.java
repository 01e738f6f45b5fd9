package vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter;

/**
 * This class is merely an adapter class for the IFTServersModelListener
 * interface. This class provides void definitions for all the methods in the
 * IFTServersModelListener interface. If the listeners of the
 * MediaServersModel are interested in all the events that they can receive,
 * they can implement the IFTServersModelListener interface directly. Else, if
 * they are interested only in a subset of events, they can extend this adapter
 * class.
 */
public abstract class FTServersModelAdapter implements IFTServersModelListener {
	/**
	 * Every listener method gets an empty body here, but portalException from
	 * PortalExceptionListener does not, so the class stays abstract and each subclass must still
	 * implement it.
	 */
	public FTServersModelAdapter() {
	}

	/**
	 * This does nothing. A subclass that does not override it silently drops full-model updates.
	 */
	public void modelUpdated(FTServersModelEvent ev) {
	}

	/**
	 * Method called when a server is disabled by the user.
	 */
	public void serverDisabled(FTServersModelEvent ev) {
	}

	/**
	 * Method called when a server is enabled by the user.
	 */
	public void serverEnabled(FTServersModelEvent ev) {
	}

	/**
	 * Method called when a server's ft pipes are refreshed by the user.
	 */
	public void serverFTPipesRefreshed(FTPipeModelEvent ev) {
	}

	/**
	 * Method called when a server's ft configuration info is fetched from
	 * the underlying data store.
	 */
	public void serverConfigurationFetched(FTServerConfigurationEvent ev) {
	}

	/**
	 * Method called when a server's ft configuration info is changed by the
	 * user.
	 */
	public void serverConfigurationChanged(FTServerConfigurationEvent ev) {
	}
}
