package vrts.nbu.admin.dmtr2;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.multitask.OperationDefinition;
import vrts.common.utilities.multitask.OperationExecutor;
import vrts.nbu.admin.icache.DeviceMonitorModelListener;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostAttrPortal;
import vrts.nbu.admin.icache.common.adapter.HostPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceMonitorPortal;
import vrts.nbu.admin.icache.mediadevices.dto.DeviceMonitorInfo;

/**
 * This class fetches status & topology information.
 */
	
public class DevMonDataRetriever implements OperationExecutor,
	DeviceMonitorConstants, LocalizedConstants	{
    
	private final int id_;
	private String string_ = null;
	private DeviceMonitorModelListener listener = null;
        private UIArgumentSupplier uiArgSupplier_;
        private GlobalInfo globInfo_ = null;

        private HostPortal hostPortal = null;
        private HostAttrPortal hostAttrPortal = null;
        private DeviceMonitorPortal deviceMonitorPortal = null;
		
	public static final int DEBUG_AUTOREFRESH = 8;
	
	private static int idCounter_ = 0;
		
        /**
         * Ctor.
	 * @param uiArgSupplier - supplier used to obtain the server portal
	 * @param deviceMonListener - the DeviceMonitor Model listener
         */
        
        
	public DevMonDataRetriever(UIArgumentSupplier uiArgSupplier,
		DeviceMonitorModelListener deviceMonListener)  {
                // Each instance, clones included, takes the next number from the shared counter,
                // so the first one built gets 1.
                id_ = ++idCounter_;
                uiArgSupplier_ = uiArgSupplier;
		this.listener = deviceMonListener;

                // Obtain reference to portals
                ServerPortal portal = PortalControl.getServerPortal(uiArgSupplier);
                // Portal references are fetched once here and reused by every execute() on this
                // instance.
                hostAttrPortal = portal.getHostAttrPortal();
                hostPortal = portal.getHostPortal();
                deviceMonitorPortal = portal.getDeviceMonitorPortal();	
	}
	
        /**
         * Execute the operation by fetching data to display.
         * <br/><b>Note:</b> The normal usage is to execute an operation on a
         * <b>clone</b> of the executor you created. So, make use of the cloneIt()
         * method whenever possible.
         *
         * @param definition - an OperationDefinition to execute.
         */
        public Object execute(OperationDefinition definition)	{
		// Any other definition type is rejected with a null result, before any portal is touched.
		if(definition == null || !(definition instanceof DevMonRefreshDefinition))	{
			errorPrint("execute(): ERROR - null or unknown OperationDefinition");
			return null;
		}
		
		DevMonRefreshDefinition refreshDef = (DevMonRefreshDefinition)definition;
		String refreshType = refreshDef.getType();
		
		try {
			if(refreshType.equals(DevMonRefreshDefinition.DRIVE_STATUS_INFO))	{
				// The host info is fetched only the first time and then reused from globInfo_.
				globInfo_ = getGlobalInfo();

				// The listener must also be a DeviceMonitorMgmt; otherwise the cast throws and the
				// catch below absorbs it.
				DeviceMonitorMgmt mgmt = (DeviceMonitorMgmt) listener;
				mgmt.updateTable(null, globInfo_);
	
				// refresh (fetch fresh data) the model 
				DeviceMonitorInfo deviceMonitorInfo = new DeviceMonitorInfo();

				// populate 'deviceMonitorInfo'
				deviceMonitorPortal.refreshDataModel(listener, globInfo_.getEmmServerName(), deviceMonitorInfo);
			}	else	{
				String msg = "execute(): ERROR - invalid mode: " + refreshType;
				errorPrint(msg);
				// This exception does not leave the method: the catch below only prints it.
				throw new IllegalArgumentException(msg);
			}
                        
 		}   catch (Exception e)   {
                    System.out.println("DMDataRetriever.exe():exception= "+e);
 		}
 		// Every path returns null; fetched data reaches the caller through the listener instead.
 		return null;
	}
		
	/** 
	 * Gets the host info.
	 */
	private GlobalInfo getGlobalInfo()	{
		// A cached value skips the remote call entirely.
		if (globInfo_ == null) {
			try {
				ServerPacket packet = hostPortal.getGlobalInfo(false);
				// The GlobalInfo is expected as the first object of the packet.
				globInfo_ = (GlobalInfo) packet.getObjects()[0];
			} catch (PortalException e) {
				// On failure the cache stays null, so the next call tries the portal again.
				return null;
			}
		}
		return globInfo_;
	}
	
	/** 
         * Handle error packets.
         */
        private boolean isError(ServerPacket pkt)  {
		// A packet counts as an error when it is missing, carries an exception, or has any
		// non-zero status code.
		if(pkt == null || pkt.getException() != null || pkt.getStatusCode() != 0)
			return true;
                else
			return false;
	}
		
	/**
         * Create a clone of this object. Note that some fields might share 
	 * internal state, so use this method whenever possible.
         */
	public OperationExecutor cloneIt() {
		// The clone shares the supplier and listener, but gets a new id, its own portal references
		// and an empty host-info cache.
		return new DevMonDataRetriever(uiArgSupplier_, listener);
	}
	
	/** Gets a string representation of this object. */
	public String toString()	{
		// Built once on first use, e.g. "3-DevMonDataRetriever" for the third instance.
		if(string_ == null)
			string_ = id_ + "-" + "DevMonDataRetriever";
		return string_;
	}
	
	/** Prints an error message. */
	private void errorPrint(String s)	{
		// Errors go out at debug level 4.
		vrts.common.utilities.Debug.println(4, "DMTR.DevMonDataRetriever-> " + s);
	}
	
	/** Prints a debug message. */
	private void debugPrint(String s)	{
		vrts.common.utilities.Debug.println(DEBUG_AUTOREFRESH, "DMTR.DevMonDataRetriever-> " + s);
	}

}
