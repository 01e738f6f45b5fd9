package vrts.nbu.admin.common;

import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.multitask.OperationDefinition;
import vrts.common.utilities.multitask.OperationExecutor;
import vrts.nbu.admin.icache.mediadevices.adapter.DevicePortal;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.DeviceModelListener;

/**
 * Runs the device monitor refresh operation. Each instance gets its own debug id.
 */
public class DevMonDataRetriever implements OperationExecutor, DeviceMonitorConstants, LocalizedConstants {
    public static final int DEBUG_AUTOREFRESH = 8;

    // counter used to generate id_
	private static int idCounter_ = 0;

    // id used for debugging.
	private final int id_ ;
	private String string_ = null;
	
	/**
	 * The one and only constructor. It is used internally
	 * by the cloneIt() method. 
	 */
	public DevMonDataRetriever(UIArgumentSupplier uiArgSupplier) {
		// Ids start at 1 and increase with every instance, cloned ones included.
		id_ = ++idCounter_;
		
		uiArgSupplier_ = uiArgSupplier;		
		devicePortal = PortalControl.getServerPortal(uiArgSupplier).getDevicePortal();
	}


	
	/*******************************************************************************
	 * implement OperationExecutor interface
	 ******************************************************************************/
	
	/**
 	 * Interface method OperationExecutor.execute().
 	 * Refreshes the global device information.
 	 * @param def define the operation
 	 * @return always null.<br>
 	 */
	public Object execute(OperationDefinition def) {
		// Only a DevMonRefreshDefinition is accepted, and "status" is its only valid type.
		if ((def == null) || !(def instanceof DevMonRefreshDefinition)) {
			errorPrint("execute(): ERROR - null or unknown OperationDefinition");
			return null;
		}
	
		String type = ((DevMonRefreshDefinition)def).getType();
		
		try {

			if (type.equals("status")) {
				// The supplier must also implement DeviceModelListener. Otherwise the cast
				// fails and the catch below absorbs it.
				devicePortal.refreshGlobalInfo((DeviceModelListener)uiArgSupplier_);
			}

			else {
				String msg = "execute(): ERROR - invalid mode: " + type;
				errorPrint(msg);
				throw new IllegalArgumentException(msg);
			}

		} catch(Exception e) {
			// Every exception ends here, including the one thrown above for an unknown type.
			// execute therefore always returns null.
			errorPrint("execute(): ERROR - refresh failed: " + e);
			return null;					
		}

		return null;
	}

	/**
	 * return a fresh instance of this class that shares
	 * the same UIArgumentSupplier.
	 */
	public OperationExecutor cloneIt() {
		// The clone gets a new id but the same supplier, and so the same device portal.
		return new			DevMonDataRetriever(uiArgSupplier_);
	}
	
	/**
	 * a string form of this object, this is for debugging purposes only.
	 */
	public String toString () {
		// Built once and cached, e.g. "3-DevMonDataRetriever" for the third instance.
		if (string_ == null) {
			string_ = id_ + "-DevMonDataRetriever";
		}
		return string_;
	}
	
	
	/*******************************************************************************
	 * member data and helper functions
	 ******************************************************************************/
	// local copy of UIArgumentSupplier
	private	UIArgumentSupplier 		uiArgSupplier_;
	
	// holds global information
	private	GlobalInfo 		globInfo_ = null;		
	
	private DevicePortal devicePortal = null;
	
	/* helper method: error. */
	private void errorPrint (String msg) {
		Debug.println(4,
		    "DMTR.DevMonDataRetriever-> " + msg);
	}
	
	/* helper method: debugging. */
	private void debugPrint (String msg) {
		Debug.println(DEBUG_AUTOREFRESH,
		    "DMTR.DevMonDataRetriever-> " + msg);
	}



} // end DevMonDataRetriever
