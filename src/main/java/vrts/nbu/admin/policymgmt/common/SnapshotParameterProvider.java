package vrts.nbu.admin.policymgmt.common;

/**
 * Interface <CODE>SnapshotParameterProvider</CODE> provides the framework for
 * objects used for getting policy cache parameters from remote server(s).
 * <CODE>SnapshotParameterProvider</CODE> is meant to pass a client's snapshot
 * parameters, the client's cache storage units, and information on whether a
 * user designated cache storage unit is usable by a client.
 */
public interface SnapshotParameterProvider {

    /**
     * Add the specified listener
     * 
     * @param c The SnapshotParameterListener to be added
     */
    public void addSnapshotParameterListener(SnapshotParameterListener c);

    /**
     * Removes all the SnapshotParameterListeners
     */
    public void removeAllSnapshotParameterListeners();

    /**
     * Gets snapshot parameters for a client
     * 
     * @param client The client to obtain parameters for
     */
    public void getSnapshotParameters(String client);

    /**
     * Gets a client's cache storage units.
     * 
     * @param client The client to obtain cache storage units for
     */
    public void getCacheDevices(String client);

    /**
     * Finds out whether a user designated cache storage unit is usable by a client
     * 
     * @param client      The client to validate
     * @param cacheDevice A cache storage unit
     */
    public void validateClientCacheDevice(String client, String cacheDevice);

    /**
     * Fire a SnapshotParameterEvent to the listeners
     * 
     * @param evt SnapshotParameterEvent
     */
    public void fireSnapshotParameterEvent(SnapshotParameterEvent evt);

}
