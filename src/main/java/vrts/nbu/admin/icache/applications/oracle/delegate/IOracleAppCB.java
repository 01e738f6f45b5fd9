package vrts.nbu.admin.icache.applications.oracle.delegate;

/**
 * Callback for reporting asynchronous results of backend calls.
 */
public interface IOracleAppCB {

	/**
	 * Called when some operation is completed.
	 *
	 * @param event
	 *            The event carrying the operation's results.
	 */
	void operationComplete(OracleAppEvent event);
}
