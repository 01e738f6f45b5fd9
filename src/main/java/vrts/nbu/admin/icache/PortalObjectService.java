package vrts.nbu.admin.icache;

// Internal interface used by PortalObject types.
public interface PortalObjectService extends Portal {
	
	/**
	 * Overload without an explicit timeout for this call.
	 */
	Object connectToRemoteObject(Object remoteObj, String resourceName)
	throws PortalException;
	
	/**
	 * Same as above, with the timeout given in milliseconds.
	 */
	Object connectToRemoteObject(Object remoteObj, String resourceName,
	long timeoutMillis) throws PortalException;
	
	// sets the timeout to the given timeout value.  Returns true if successful.
	boolean setTimeout(long timeoutMillis);
	
	// sets the timeout to the long timeout value
	void setLongTimeout();
	
	// sets the timeout to the default value.
	void setDefaultTimeout();
}
