package vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter;

/**
 * This class is merely an adapter class for the ISANClientsModelListener
 * interface. This class provides void definitions for all the methods in the
 * ISANClientsModelListener interface. If the listeners of the SAN clients model
 * are interested in all the events that they can receive, they can implement
 * the ISANClientsModelListener interface directly. Else, if they are
 * interested only in a subset of events, they can extend this adapter class.
 *  
 */
public abstract class SANClientsModelAdapter implements ISANClientsModelListener {
	/**
	 * portalException from PortalExceptionListener is not defined here, so subclasses must still
	 * implement it.
	 */
	public SANClientsModelAdapter() {
	}

	/**
	 * This is a no-op. Two usagePrefChanged overloads exist, one taking SANClientsModelEvent and
	 * one taking FTUsageInfoEvent. Overriding the wrong one leaves the intended callback empty,
	 * with no compile error.
	 */
	public void modelUpdated(SANClientsModelEvent ev) {
	}

	/**
	 * Method called when a SAN client is added by the user.
	 */
	public void sanClientAdded(SANClientsModelEvent ev) {
	}

	/**
	 * Method called when a SAN client is deleted by the user.
	 */
	public void sanClientsDeleted(SANClientsModelEvent ev) {
	}

	/**
	 * Method called when a SAN client's usage perferences are changed by the user.
	 */
	public void usagePrefChanged(SANClientsModelEvent ev) {
	}

	/**
	 * Method called when a SAN client's rescan operation has been initiated.
	 */
	public void sanClientRescanInitiated(SANClientRescanInitiatedEvent ev) {
	}

	/**
	 * Method called when a client's ft pipes are refreshed by the user.
	 */
	public void clientFTPipesRefreshed(FTPipeModelEvent ev) {
	}

	/**
	 * Method called when usage preferences have been updated.
	 */
	public void usagePrefChanged(FTUsageInfoEvent ev) {
	}
	
	/**
	 * Method called when usage preferences have been fetched.
	 */
	public void usagePrefFetched(FTUsageInfoEvent ev) {
	}
}
