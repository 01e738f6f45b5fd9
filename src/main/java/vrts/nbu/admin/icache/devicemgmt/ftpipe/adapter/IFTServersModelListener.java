package vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * This interface represents a listener for a MediaServersModel. A
 * MediaServersModel class generates events for every operation that causes a
 * modification to the state of the model. Registered listeners can ask for
 * the MediaServersModelEvent and take appropriate action.
 */
public interface IFTServersModelListener extends PortalExceptionListener {
	/**
	 * Method called when the contents of the model have changed. This
	 * operation is typically caused by a modelChanged operation on the
	 * MediaServersModel.
	 */
	public void modelUpdated(FTServersModelEvent ev);

	/**
	 * Method called when a server is disabled by the user.
	 */
	public void serverDisabled(FTServersModelEvent ev);

	/**
	 * Method called when a server is enabled by the user.
	 */
	public void serverEnabled(FTServersModelEvent ev);

	/**
	 * Method called when a server's ft pipes are refreshed by the user.
	 */
	public void serverFTPipesRefreshed(FTPipeModelEvent ev);

	/**
	 * Method called when a server's ft configuration info is fetched from
	 * the underlying data store.
	 */
	public void serverConfigurationFetched(FTServerConfigurationEvent ev);

	/**
	 * Method called when a server's ft configuration info is changed.
	 */
	public void serverConfigurationChanged(FTServerConfigurationEvent ev);
}
