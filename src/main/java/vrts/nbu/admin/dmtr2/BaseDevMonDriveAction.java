package vrts.nbu.admin.dmtr2;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.AgentProvider;
import vrts.nbu.admin.common.BaseInfoLoader;
import vrts.nbu.admin.common.CommonBaseAction;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceMonitorMgmtInf;
import vrts.nbu.admin.common.ServerDataLoaderListener;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.DriveStatusInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostPortal;

/**
 * An abstract base class for per-drive actions. This class performs everything needed except for the actual action, 
 * which is deferred to subclasses.
 */
public abstract class BaseDevMonDriveAction extends CommonBaseAction implements DeviceMonitorConstants, LocalizedConstants {


	protected static final int DEFAULT_DEBUG_LEVEL = 8;

	// drive management functions and GUI facilities
	protected DeviceMonitorMgmtInf devMonMgmt_ = null;

	// for gui sensitive stuff like showStatus or getAttachedFrame
	protected UIArgumentSupplier uiArgSupplier_ = null;


	// lazily created loader for BaseInfo objects
	private BaseInfoLoader baseInfoLoader_ = null;

	// for detecting if we've attempted a GlobalInfo retrieval 
	private boolean globalInfoRetrieved_ = false;

	// To access the common object model
	private HostPortal hostPortal = null;
	
	/**
	 * Acquired once in the constructor. getHostPortal uses it only when the agent provider
	 * supplies no host portal.
	 */
	private ServerPortal serverPortal_ = null;


	/**
	 * Preferred c'tor; takes a non-null UIArgumentSupplier and a non-null DeviceMonitorMgmtInf
	 * @param uiArgumentSupplier Supplies GUI arguments relevant to various GUI operations.
	 * @param devMonMgmtInf Contains the core drive management functions we need
	 */
	public BaseDevMonDriveAction(UIArgumentSupplier uiArgumentSupplier, DeviceMonitorMgmtInf devMonMgmtInf) {
		super(devMonMgmtInf);
		debugHeader_ = "ADMIN.COMMON.BaseDevMonDriveAction-> ";

		// store stuff
		uiArgSupplier_ = uiArgumentSupplier;
		devMonMgmt_ = devMonMgmtInf;
		
		// acquire the server portal once
		serverPortal_ = PortalControl.getServerPortal(uiArgSupplier_);
	}


	/**
	 * ActionListener callback method; invoked when a menu or button is acted upon. <br><br>
	 * Delegates business to <ol>
	 * <li>produce an array of selected DriveStatusInfo objects.</li>
	 * <li>doDriveAction(String, DriveStatusInfo, boolean)
	 * </ol>
	 */
	public void actionPerformed(ActionEvent ae) {

		// debug stuff
		boolean doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
		String action = ae.getActionCommand(); 


		// grab the selected drives; based on the action type.
		DriveStatusInfo[] dis = null;
		// The four path commands act on the selected drive paths. Every other command acts on the
		// selected drives.
		if (action.equals("avr-up-path") 
		||	action.equals("reset-path")
		||	action.equals("down-path")
		||	action.equals("opr-up-path")) {

			dis = devMonMgmt_.getSelectedDrivePathStatusInfo();
			
		}
		else {
			
			dis = devMonMgmt_.getSelectedDriveStatusInfo();
		}
		debugPrint("actionPerformed(): actionCommand = "+action+", selected drives = "+dis);


		// preconditions
		if (dis == null || dis.length ==0) {
			// A null or empty selection is only logged, and no action runs.
			errorPrint("actionPerformed(): ERROR - no selected drives"); 
			return;
		}


		// Off we go...
		for (int i=0; i<dis.length; i++) {
			// Null entries are skipped, so doDriveAction never receives a null drive.
			if (dis[i] == null) continue;
			doDriveAction(action, dis[i], doDebug);
		}	
	}


	/**
	 * To be invoked upon detection of the given action command. Implemented by subclasses. <br><br>
	 * @param action String encoding of the action to perform
	 * @param selectedDS The non-null DriveStatusInfo object for the drive which the action command is to be performed on.
	 * @param doDebug A hint to subclasses that debugging may be desired
	 */
	abstract protected void doDriveAction(String action, DriveStatusInfo selectedDS, boolean doDebug);


	/**
	 * Display an error message over the management frame.
	 * @param msg The message to display 
	 */
	protected void displayErrorMessage(String msg) {
		// The dialog is modal over the management frame.
		displayErrorMessage(devMonMgmt_.getFrame(), msg);

	} 


	/**
	 * Display an error message.
	 * @param parent The parent component which msg is to be modal over
	 * @param msg The message to display 
	 */
	protected void displayErrorMessage(Component parent, String msg) {
		AttentionDialog.showMessageDialog(parent, msg, devMonMgmt_.getDialogTitle(), JOptionPane.ERROR_MESSAGE); 

	} 


	/**
	 * Show a ServerPacket's error message if any.
	 * @param sp The packet to examine
	 */
	protected void displayMMErrorMessage(ServerPacket sp) {
		// Get the Localized error mesg. from the ServerPacket
		String localizedErrorMessage = null;
		if (sp != null)
			localizedErrorMessage = sp.getLocalizedMMErrorMessage();
		displayMMErrorMessage(devMonMgmt_.getDialogTitle(), localizedErrorMessage);
	}


	/**
	 * Show a ServerPacket's error message if any. Mediates the parent of any message dialog shown
	 * @param parent The Component over which any dialog should be modal
	 * @param sp The packet to examine
	 */
	protected void displayMMErrorMessage(Component parent, ServerPacket sp) {

		// Get the Localized error mesg. from the ServerPacket
		String localizedErrorMessage = null;
		if (sp != null)
			localizedErrorMessage = sp.getLocalizedMMErrorMessage();
		CommonBaseDialog.displayMMErrorMessage(parent, devMonMgmt_.getDialogTitle(), localizedErrorMessage) ;
	}


	/**
	 * Show the error messages of a set of ServerPackets, if any. 
	 * @param errStr
	 * @param rowCount
	 * @param selectedRowDataObj
	 * @param sp
	 */
	protected void displayMMErrorMessages(String errStr,
			int rowCount,
			String[] selectedRowDataObj,
			ServerPacket[] sp) {

		CommonBaseDialog.displayMMErrorMessages(devMonMgmt_.getFrame(),
				devMonMgmt_.getDialogTitle(),
				errStr, rowCount, selectedRowDataObj, sp);
	}


    /**
     * retrieves the ServerPacket returned by the IPC portal based on the infoID that it passes and the argument.<br><br>
	 * @param parent           The parent Component over which any message is to be modal over 
	 * @param infoID           String id of the info requested
	 * @param infoArgs         the arguments to be passed to the info
	 * @param forceIPCRequest  Pass TRUE to force a fresh IPC getObjects(). 
	 * <br><b>NOTE:</b> forceIPCRequest == FALSE means, we may give the stale data, if its already present.
	 * @param doErrorDialog    Flag to control error dialog visibility
     */
	protected ServerPacket getBaseInfoPacket(Window parent,
			String infoID,
			String infoArgs, 
			boolean forceIPCRequest,
			boolean doErrorDialog) {

		// declx
		boolean userCanceled = false;
		boolean error = false;
		ServerPacket sp = null;


		// Retrieve(and remember) debugging on/off
		boolean doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);


		// Get the BaseInfo,
		Window ladyLiberty = parent;
		// With no parent, the management frame is used instead. The cursor calls below need a
		// non-null window.
		if (ladyLiberty == null) ladyLiberty = commonBaseMgmtInf_.getFrame();


		// Once the GlobalInfo has been retrieved and no refresh is forced, ask the host portal for it directly.
		if (!forceIPCRequest && globalInfoRetrieved_ && infoID.equals("global_device_info")) {
			
			// pretend we're the busy guy
			Cursor originalCursor = ladyLiberty.getCursor();
			// The wait cursor is restored after both success and PortalException, because the
			// catch does not rethrow.
			ladyLiberty.setCursor(WAIT_CURSOR);

			// ask nicely
			try {				
				// This short path runs only after the loader has produced global_device_info and
				// no refresh is forced. Otherwise the request goes through the loader.
				sp = getHostPortal().getGlobalInfo(false);
			}
			catch (PortalException pe) {
				if (doErrorDialog)
					displayErrorMessage(pe.getLocalizedMessage());

				// The error flag only feeds the debug line. sp stays null, so callers see it as an
				// error through isError.
				error = true;
			}

			// reset
			ladyLiberty.setCursor(originalCursor);
		}
		
		// do it the formal way
		else {
			BaseInfoLoader theLoader = getBaseInfoLoader();

			// ask nicely...
			BaseInfo bi = theLoader.getBaseInfoObject(ladyLiberty, 
					infoID, 
					infoArgs,
					forceIPCRequest,
					doErrorDialog,
					true);

			// retrieve its results
			error = theLoader.getErrorOccurred();
			// For global_device_info, a load that returns no object clears globalInfoRetrieved_.
			// The next request then goes through the loader again instead of the host portal.
			userCanceled = theLoader.isLoadInterrupted();
			
			// remember if we've retrieved-n-cached the GlobalInfo thing
			if (infoID.equals("global_device_info"))
				globalInfoRetrieved_ = (bi != null);

			// get the packet
			sp = theLoader.getServerPacket();
		}


		// Check if the loader was interrupted/canceled..
		if (doDebug) debugPrint("getBaseInfoPacket(): interrupted = "+userCanceled+", error = "+error+", packet = "+sp); 
		// A canceled load returns null even if the loader holds a packet.
		if (userCanceled)
			return null;


		// Okay.....
		return sp;
	} 


	/**
	 * To support item caching and shipping of requests to remote hosts.<br><br>
	 * @return BaseInfoLoader The instance of a Loader class that is supposed to be used 
	 * to get BaseInfo objects.
	 */
	protected BaseInfoLoader getBaseInfoLoader() {
		// Created on first use and then reused. It has no data listener, and devMonMgmt_ must also
		// be an AgentProvider or the cast fails.
		if (baseInfoLoader_ == null) {
			baseInfoLoader_ = new BaseInfoLoader(uiArgSupplier_,
					devMonMgmt_.getFrame(), 
					(ServerDataLoaderListener)null,
					(AgentProvider) devMonMgmt_,
					devMonMgmt_.getDialogTitle()) ;
		}

		return baseInfoLoader_;
	}


	/**
	 * Get the DriveInfo object corresponding to the given DriveStatusInfo object.
	 * @param parentWin The Window to base any message dialog off
	 * @param driveStatusInfo The drive which information is being sought about
	 * @param forceRefresh Some data may be cached (like GlobalInfo). Setting this to true forces a fresh reconstruction 
	 * of that information before looking up drive data.
	 * @param doErrorDialog Flag passed along to the drive info lookup
	 * @return DriveInfo The non-null object or null if it could not be found/constructed.
	 */
	protected DriveInfo getDriveInfo(Window parentWin, 
			DriveStatusInfo driveStatusInfo, 
			boolean forceRefresh, 
			boolean doErrorDialog) {

		// preconditions
		if (driveStatusInfo == null) return null;


		// The drive name and control host from the status object select the drive. The final true
		// turns on dialogs for the global info retrieval and for a failed lookup.
		ServerPacket sp = getDriveInfoPacket(parentWin, 
				driveStatusInfo.getDriveName(), 
				driveStatusInfo.getControlHostname(),
				forceRefresh,
				doErrorDialog, 
				true);


		// extract
		if (!isError(sp)) return (DriveInfo)sp.getObjects()[0] ;


		// An error packet is not passed on. Callers only get null.
		return null;
	}


	/**
	 * Retrieve a ServerPacket encoding the DriveInfo object that represents the given drive on the specified
	 * host. 
	 * @param parent The Window to base any message dialog off
	 * @param driveName The non-null name of the device/drive to be retrieved
	 * @param deviceHost The hostname of the managing host.
	 * @param forceRefresh Setting this to true forces a fresh reconstruction of GlobalInfo before looking up drive data.
	 * @param doErrorDialog Flag passed along when retrying with a refresh
	 * @param doDebug Flag to control error dialog visibility for the GlobalInfo retrieval and a failed lookup
	 * @return ServerPacket The packet encoding the DriveInfo, an error packet, or null.
	 */
	protected ServerPacket getDriveInfoPacket(Window parent,
			String driveName,
			String deviceHost,
			boolean forceRefresh, 
			boolean doErrorDialog,
			boolean doDebug) {

		// the return thing
		DriveInfo ret = null;


		// nulls
		if (parent == null || Util.isBlank(driveName)) {
			// A null window or blank drive name returns null, not an error packet.
			errorPrint("getDriveInfoPacket(): ERROR - null Window or String arg"); 
			return null;
		}


		// ask to do a global info retrieval
		ServerPacket sp = getGlobalInfoPacket(parent, forceRefresh, doDebug);


		// check for errors.
		if (isError(sp)) return sp;


		// If so, get DriveInfo
		GlobalInfo gi = (GlobalInfo) sp.getObjects()[0];
		// A null GlobalInfo is only logged. The method then falls through and returns null.
		if (gi == null) {
			errorPrint("getDriveInfoPacket(): ERROR - globalInfo is null"); 
		}
		else {
			ret = gi.getDriveInfo(driveName, deviceHost);

			// cache busting
			if (ret == null) {
				// A miss against possibly cached data retries once with a forced refresh. The
				// recursion ends because the retry passes forceRefresh as true.
				if (!forceRefresh) {
					debugPrint("getDriveInfoPacket(): globalInfo.getDriveInfo() returned null; host = "+deviceHost+", drive name = "+driveName+"; attempting to refresh"); 
					return getDriveInfoPacket(parent, driveName, deviceHost, true, doErrorDialog, doDebug);
				}
				else {
					errorPrint("getDriveInfoPacket(): ERROR - globalInfo.getDriveInfo() returned null; refresh = true, host = "+deviceHost+", drive name = "+driveName); 

					// well, we're hooped
					String errMsg = Util.format(ERRORMSG_DRIVE_NOT_FOUND_IN_DB, driveName);
					// Whether this dialog is shown depends on the doDebug argument, not on
					// doErrorDialog.
					if (doDebug) displayErrorMessage(errMsg);
					// Status -1 makes isError report it, and the message travels in the packet for
					// the caller.
					return new ServerPacket(-1, (Exception)null, new String[]{errMsg}, (Object[])null);
				}
			}
		}
		
		
		// Construction equals success		
		if (ret != null) return new ServerPacket(0, 
				(Exception)null, 
				(String[])null, 
				new DriveInfo[]{ret});
		
		
		// panic
		return null;
	}


	/**
	 * get a ServerPacket encoding a GlobalInfo object 
	 * @param parentWin The Window to base any message dialog off
	 * @param forceReCalc If GlobalInfo is cached then setting this to true forces a fresh reconstruction of GlobalInfo
	 * @param doErrorDialog Flag to control error dialog visibility
	 * @return ServerPacket encoding the GlobalInfo. Can return null.
	 */
	protected ServerPacket getGlobalInfoPacket(Window parentWin, boolean forceReCalc, boolean doErrorDialog) {
		// Uses the one infoID that getBaseInfoPacket caches and can answer from the host portal.
		return getBaseInfoPacket(parentWin,		
				"global_device_info",			
				null, 
				forceReCalc, 
				doErrorDialog);
	}
	
	
	/**
	 * To access the ICache object model
	 * @return The common object model
	 */
	protected HostPortal getHostPortal() {
		// Resolved once. Agent 1 from the agent provider is tried first, then the server portal. A
		// null result is looked up again on the next call.
		if (hostPortal == null) {			
			AgentProvider ap = devMonMgmt_.getAgentProvider();	
			if (ap != null)				
				hostPortal = (HostPortal)ap.getAgent(1);
			if (hostPortal == null)
				hostPortal = serverPortal_.getHostPortal();			
		}
		return hostPortal;
	}


	/**
	 * Test if a packet has encountered any error. 
	 * Equivalent to isError(packet, 0)
	 * @param packet ServerPacket to examine
	 * @return True if an error was encountered.
	 */
	protected boolean isError(ServerPacket packet) {
		// A packet counts as successful only with status 0.
		return isError(packet, 0);
	}


	/**
	 * Test if a packet has encountered any error. 
	 * Equivalent to isError(packet, 0)
	 * @param packet ServerPacket to examine
	 * @return True if an error was encountered.
	 */
	protected boolean isNBUError(ServerPacket packet) {
		// Applies exactly the same test as isError(packet).
		return isError(packet, 0);
	}


	/**
	 * Test if an error has occurred
	 * @param packet ServerPacket to examine
	 * @param exitstatus the expected status code
	 * @return True if no packet present, exception thrown or if packet status code is not exitstatus
	 */
	protected boolean isError(ServerPacket packet, int exitstatus) {
		// A packet is an error if it is null, carries an exception, or has another status. For
		// example, status 0 with no exception passes when exitstatus is 0, but status 1 fails.
		return packet == null
		|| packet.getException() !=null
		|| packet.getStatusCode() != exitstatus;
	}
}
