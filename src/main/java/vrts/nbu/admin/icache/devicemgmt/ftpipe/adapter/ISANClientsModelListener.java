package vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * This interface represents a listener for a MediaServersModel. A
 * MediaServersModel class generates events for every operation that causes a
 * modification to the state of the model. Registered listeners can ask for
 * the MediaServersModelEvent and take appropriate action.
 */
public interface ISANClientsModelListener extends PortalExceptionListener {
	/**
	 * Method called when the contents of the model have changed. This
	 * operation is typically caused by a modelChanged operation on the
	 * MediaServersModel.
	 */
	public void modelUpdated(SANClientsModelEvent ev);

	/**
	 * Method called when a SAN client is added by the user.
	 */
	public void sanClientAdded(SANClientsModelEvent ev);

	/**
	 * Method called when a SAN client is deleted by the user.
	 */
	public void sanClientsDeleted(SANClientsModelEvent ev);

	/**
	 * Method called when a SAN client's usage perferences are changed by the user.
	 */
	public void usagePrefChanged(SANClientsModelEvent ev);

	/**
	 * Method called before a SAN client's rescan operation is initiated.
	 */
	public void sanClientRescanInitiated(SANClientRescanInitiatedEvent ev);

	/**
	 * Method called when a client's ft pipes are refreshed by the user.
	 */
	public void clientFTPipesRefreshed(FTPipeModelEvent ev);

	/**
	 * Method called when usage preferences have been updated.
	 */
	public void usagePrefChanged(FTUsageInfoEvent ev);
	
	/**
	 * Method called when usage preferences have been fetched.
	 */
	public void usagePrefFetched(FTUsageInfoEvent ev);
}
