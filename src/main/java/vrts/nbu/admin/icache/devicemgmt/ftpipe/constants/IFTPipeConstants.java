package vrts.nbu.admin.icache.devicemgmt.ftpipe.constants;

/**
 * This class defines some constants that are used in the portal.
 */
public interface IFTPipeConstants {
	/**
     * This value represents the Client machine type option.
      */
	int CLIENT_MACHINE_TYPE = 2;
	
	/**
     * This value represents the Media machine type option.
      */
	int MEDIA_MACHINE_TYPE = 0;
	
	
	/**
     * This value represents the Master machine type option.
      */
	int MASTER_MACHINE_TYPE = 1;
	
	/**
	 * The value for returning when a rescan operation is performed 
	 * on a client, and the rescan was successful. 
	 */
	int RESCAN_SUCCESSFUL = 0;

	/**
	 * The value for returning when a rescan operation is performed 
	 * on a client, but the rescan is not supported on that client. 
	 */
	int RESCAN_UNSUPPORTED = 1;
	
	/**
	 * The value for returning when a rescan operation is performed 
	 * on a client, and an exception occured.
	 */
	int RESCAN_FAILED = 2;
	
	/**
	 * Rescan operation being executed in a model update opaque object. 
	 */
	int RESCANOP = 0;
	
	/**
	 * New SAN client addition operation being executed in a model update opaque object. 
	 */
	int NEWSANCLIENTOP = 1;
	
	/**
	 * SAN clients deletion operation being executed in a model update opaque object. 
	 */
	int DELETESANCLIENTOP = 2;
	
	/**
	 * Changing a SAN client's usage info preferences operation being executed in a model update opaque object. 
	 */
	int CHANGEUSAGEPREFOP = 3;
	
	/**
	 * The minimum value of dibs wait period in minutes.
	 */
	int MIN_WAIT_PERIOD = 1;

	/**
	 * The maximum value of dibs wait period in minutes (24 hours).
	 */
	int MAX_WAIT_PERIOD = 1440;

	/**
	 * The default Master Server backup wait period.
	 */
	int DEFAULT_MASTER_BACKUPWAIT_PERIOD = 15;

	/**
	 * The default Master Server restore wait period.
	 */
	int DEFAULT_MASTER_RESTOREWAIT_PERIOD = 5;

	/**
	 * The default number of ft connections per drive path which the media server
	 * will allow.
	 */
	int DEFAULT_MEDIASERVER_FTCONNECTIONS = 16;	
	
}
