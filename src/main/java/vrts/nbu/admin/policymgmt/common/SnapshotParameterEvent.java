package vrts.nbu.admin.policymgmt.common;

import java.util.EventObject;

import vrts.nbu.admin.icache.SnapshotInfo;

/**
 * SnapshotParameterEvent is fired by <CODE>SnapshotParameterProvider</CODE> to
 * pass information obtained from a remote server to a
 * <CODE>SnapshotParameterListener</CODE> object. The
 * SnapshotParameterProvider is responsible for determining the type of event
 * and setting the event type accordingly, and setting the values of the
 * corresponding event fields (like <CODE>type_</CODE> and
 * <CODE>cacheDevices_</CODE>).
 * 
 */
public class SnapshotParameterEvent extends EventObject {

    /**
     * type is used to identify the type of operation requested by a user
     **/
    private int type_ = -1;

    /**
     * snapshotInfo_ contains snapshot parameters for a particular client
     **/
    private SnapshotInfo snapshotInfo_ = null;

    /**
     * cacheDevices_ contains the names of all cache storage units a client can
     * access
     **/
    private String[] cacheDevices_ = null;

    /**
     * cacheDeviceState_ contains the state of a user designated cache disk volume
     **/
    private int cacheDeviceState_ = -1;

    /**
     * validateCacheDeviceClient_ contains the name of the client who wanted to
     * validate a cache device
     **/
    private String validateCacheDeviceClient_ = null;

    /**
     * validateCacheDevice_ contains the name of the device a client wanted to
     * validate
     **/
    private String validateCacheDevice_ = null;

    /**
     * Null unless setException is called.
     */
    private Exception exception_ = null;

    /**
     * TYPE_UNKNOWN is the default event type
     **/
    public static int TYPE_UNKNOWN = 0;

    /**
     * TYPE_GET_METHOD signals that the event was generated while getting snapshot
     * parameters for a client
     **/
    public static int TYPE_GET_METHOD = 1;

    /**
     * TYPE_GET_CACHE_DEVICES signals that the event was generated while getting a
     * client's cache storage units
     **/
    public static int TYPE_GET_CACHE_DEVICES = 2;

    /**
     * TYPE_VALIDATE_CACHE_DEVICE signals that the event was generated while
     * validating the existence of a cache device for a client
     **/
    public static int TYPE_VALIDATE_CACHE_DEVICE = 3;

    /**
     * TYPE_EXCEPTION signals that the event was generated while handling an
     * exception
     **/
    public static int TYPE_EXCEPTION = 4;

    /**
     * CACHE_DEVICE_STATE_AVAILABLE signals that the state of a user designated
     * cache device volume is available to a client
     **/
    public static int CACHE_DEVICE_STATE_AVAILABLE = 0;

    /**
     * CACHE_DEVICE_STATE_NOT_AVAILABLE signals that the state of a user designated
     * cache device volume is not available to a client
     **/
    public static int CACHE_DEVICE_STATE_NOT_AVAILABLE = 1;

    /**
     * CACHE_DEVICE_STATE_NOT_FOUND signals that a user designated cache device
     * volume was not found
     **/
    public static int CACHE_DEVICE_STATE_NOT_FOUND = 2;

    /**
     * Constructs a SnapshotParameterEvent. Sets the event type to TYPE_UNKNOWN
     * 
     * @param source The object creating the event
     **/
    public SnapshotParameterEvent(Object source) {
        // The type defaults to TYPE_UNKNOWN (0).
        this(source, TYPE_UNKNOWN);
    }

    /**
     * Constructs a SnapshotParameterEvent.
     * 
     * @param source The object creating the event
     * @param type   The type of event to be created
     **/
    public SnapshotParameterEvent(Object source, int type) {
        super(source);

        // The type is stored as given and never checked against the TYPE_ constants. Those
        // constants are non-final, so compare by current value.
        type_ = type;
    }

    /**
     * Gets snapshotInfo_. If snapshot parameters were not found or were not
     * requested, snapshotInfo_ is likely to be <CODE>null</CODE>
     * 
     * @return The SnapshotInfo object
     **/
    public SnapshotInfo getSnapshotInfo() {
        // Null until setSnapshotInfo is called.
        return snapshotInfo_;
    }

    /**
     * Sets snapshotInfo_.
     * 
     * @param snapshotInfo The SnapshotInfo object
     **/
    public void setSnapshotInfo(SnapshotInfo snapshotInfo) {
        snapshotInfo_ = snapshotInfo;
    }

    /**
     * Gets cacheDevices_.
     * 
     * @return An array of cache storage units
     **/
    public String[] getCacheDevices() {

        // Returns the stored array itself, so changes made by a caller are seen by every other
        // holder of this event.
        return cacheDevices_;
    }

    /**
     * Sets the client and cacheDevice to validate
     * 
     * @param client      The client to validate
     * @param cacheDevice The cache storage unit being validated
     */
    public void setValidateCacheDeviceInfo(String client, String cacheDevice) {
        // Both values are set together; each stays null until this is called.
        validateCacheDeviceClient_ = client;
        validateCacheDevice_ = cacheDevice;
    }

    /**
     * Gets the client we want to validate
     * 
     * @return String containing the client name
     */
    public String getValidateCacheDeviceClient() {
        return validateCacheDeviceClient_;
    }

    /**
     * Gets the storage unit we want to validate
     * 
     * @return String containing the cache disk unit name
     */
    public String getValidateCacheDevice() {
        return validateCacheDevice_;
    }

    /**
     * Sets cacheDevices_
     * 
     * @param cacheDevices contains an array of cacheDevices
     **/
    public void setCacheDevices(String[] cacheDevices) {
        // Keeps the caller's array reference and makes no copy; null is allowed.
        cacheDevices_ = cacheDevices;
    }

    /**
     * Gets cacheDeviceState_
     * 
     * @return The cache device state
     **/
    public int getCacheDeviceState() {
        // Returns -1 until setCacheDeviceState is called; -1 is none of the three
        // CACHE_DEVICE_STATE_ values (0, 1, 2).
        return cacheDeviceState_;
    }

    /**
     * Sets cacheDeviceState_
     * 
     * @param cacheDeviceState specifies whether a user designated cache disk volume
     *                         is available to the client
     */
    public void setCacheDeviceState(int cacheDeviceState) {
        // Not range-checked; any int is stored.
        cacheDeviceState_ = cacheDeviceState;
    }

    /**
     * Gets type_
     * 
     * @return The type of event
     **/
    public int getType() {
        return type_;
    }

    /**
     * Sets type_. This should be called only when the SnapshotParameterProvider is
     * generating an event.
     * 
     * @param type The type of event to generate
     **/
    public void setType(int type) {
        // Replaces the type given to the constructor.
        type_ = type;
    }

    /**
     * Gets the exception
     * 
     * @return The accompanying exception
     */
    public Exception getException() {
        return exception_;
    }

    /**
     * Sets the exception
     * 
     * @param e exception during a SnapshotParameterProvider operation
     */
    public void setException(Exception e) {
        exception_ = e;
    }

}
