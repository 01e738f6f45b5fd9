/*
 * Front end for device configuration on one server. Each public call goes to an IDeviceDelegate,
 * either directly or inside a SwingWorker whose construct() calls the delegate and whose
 * finished() reports to a DeviceModelListener. Failures become PortalExceptionEvents, often tagged
 * with an operation code. Most successful changes then ask the listener about a daemon restart and
 * call refreshGlobalInfo. Refreshes are shared: one worker runs at a time under
 * globalInfoWorkerLock_, and its result reaches that worker's own listeners and those added with
 * addGlobalInfoListener.
 */
package vrts.nbu.admin.icache.mediadevices.adapter;

import java.util.ArrayList;
import java.util.HashMap;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.framework.FrameworkConstants;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.common.MediaManagerConstants;
import vrts.nbu.admin.icache.CredentialInfo;
import vrts.nbu.admin.icache.DeviceModelEvent;
import vrts.nbu.admin.icache.DeviceModelListener;
import vrts.nbu.admin.icache.DiskInfo;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.PureDiskInfo;
import vrts.nbu.admin.icache.PureDiskModelListener;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.intf.IDeviceDelegate;
import vrts.nbu.admin.icache.mediadevices.DeviceDelegate;
import vrts.nbu.admin.icache.mediadevices.parser.VmoprcmdCommandParser;

public final class DevicePortal extends PortalImpl implements VMConstants, MediaManagerConstants, LocalizedConstants, FrameworkConstants
{
	/**
	 * Set once in the constructor from the inherited subject and server name, and used by every
	 * delegate call below.
	 */
	private IDeviceDelegate deviceDelegate = null;
    /**
     * Long-lived global-info listeners, stored as class/listener pairs. Unlike a worker's own
     * lists, they outlive each refresh and are told the result of every successful one.
     */
    private EventListenerList gListeners_ = new EventListenerList();
	/**
	 * Read by fetchDriveSeedFields; while it is null, each fetch starts a worker.
	 */
	private HashMap driveNameSeedFields_ = null;
	/**
	 * Read by fetchDriveSeedRules and reset to null by modifyDriveSeedRules, so the next fetch
	 * goes back to the delegate.
	 */
	private HashMap driveNameSeedRules_ = null;
    /**
     * Guards adds, removes and the snapshot taken by notifyGlobalInfoModelListener.
     */
    private Object gListenersLock_ = new Object();

    // for fetching global info.
    private DevicePortalSwingWorker globalInfoWorker_;
    /**
     * Guards globalInfoWorking_ and globalInfoWorker_ together, so the flag and the worker
     * reference change as one step.
     */
    private Object globalInfoWorkerLock_ = new Object();
    /**
     * True from the moment a refresh worker is started until its finished() clears it. While it is
     * true, globalInfoWorker_ is non-null.
     */
    private boolean globalInfoWorking_ = false;


/**
 * super must run first, since the delegate is built from getSubject() and getServerName().
 */
public DevicePortal(javax.security.auth.Subject subject, String server)
{
	super(subject, server);
	deviceDelegate = new DeviceDelegate(getSubject(), getServerName());
	debugHeader_ = "ICACHE.DevicePortal-> ";
}


// public utility method for manipulating device configuration with vmoprcmd cmds.
public String driveAction(String hostname, String cmdline) throws PortalException
{
    // Runs synchronously and returns the command's raw output, unlike addOrDeleteNDMPCredentials,
    // which returns an empty string on success.
    return deviceDelegate.executeVmoprcmdCommand(hostname, cmdline);
}


public String verifyNDMPCredential(String ndmpHost, String ndmpUser, String ndmpPassword, String ndmpAuthType, String portNum) throws PortalException
{
    return deviceDelegate.verifyNDMPCredential(ndmpHost, ndmpUser, ndmpPassword, ndmpAuthType, portNum);
}


/**
 * Deletes the host in a worker. A failure reaches the listener tagged with the caller's operation
 * code; success starts a refresh with the listener attached as an in-progress listener.
 */
public void deleteNDMPHostAction(final DeviceModelListener listener,
								 final String hostname, final int operation)
{
    (new SwingWorker() {
        // Set in construct() and read in finished() to tell an exception apart from a normal
        // result, since both come back through getValue().
        boolean success = true;
        public Object construct() { 
            try { return deleteNDMPHostAction(hostname);
            } catch (PortalException p) { success = false; return p;  }
        }

        public void finished() { 
			if (!success) {
				listener.portalException(new PortalExceptionEvent(this, (PortalException)getValue(), operation));
				return;
			}

			refreshGlobalInfo(listener, true);
        }
    }).start();
}


/**
 * The empty string only gives construct() a non-exception value to return; nothing reads it.
 */
private String deleteNDMPHostAction(String hostname) throws PortalException
{
    deviceDelegate.deleteNDMPHost(hostname);
    debugPrint("DevicePortal deleteNDMPHostAction completed.");

	return "";
}



/**
 * Same as the five-argument form with refreshGlobalInfo true.
 */
public void performDriveAction(final DeviceModelListener listener,
							   final String hostname,
							   final String cmdline,
							   final int operation)
{
	performDriveAction(listener, hostname, cmdline, operation, true);
}


public void performDriveAction(final DeviceModelListener listener,
							   final String hostname,
							   final String cmdline,
							   final int operation,
							   final boolean refreshGlobalInfo)
{
    (new SwingWorker() {
        boolean success = true;
        public Object construct() { 
			listener.globalInfoUpdate(null);	// show global info is in progress.
            try { return performDriveAction(hostname, cmdline);
            } catch (PortalException p) { success = false; return p;  }
        }

        public void finished() { 
			if (!success) {
				listener.portalException(new PortalExceptionEvent(this, (PortalException)getValue(), operation));
				return;
			}

			// Operation 409 ends here, with no restart prompt and no refresh. 410 and 411 skip
			// only the prompt: for example, 410 with refreshGlobalInfo true refreshes without
			// asking about a restart.
			if (operation != 409) {
				if (operation != 411 &&
						operation != 410) {
					listener.askDaemonRestart(new DeviceModelEvent(this, hostname));
				}
				if (refreshGlobalInfo) {
					refreshGlobalInfo(listener, true);
				}
			}
        }
    }).start();
}


/**
 * Discards the command output, so callers learn only success or failure.
 */
private String performDriveAction(String hostname, String cmdline) throws PortalException
{
   deviceDelegate.executeVmoprcmdCommand(hostname, cmdline);
   
   return "";
}



/**
 * Returns the empty string from the private performDriveAction, not the command output, and throws
 * on failure.
 */
public String addOrDeleteNDMPCredentials(String hostname, String cmdline) throws PortalException
{
   return performDriveAction(hostname, cmdline);
}



public void fetchGlobalCredentials(final DeviceModelListener listener)
{
	// The same option is used by the synchronous overload below.
	final String cmdlineOption = "-ddnh";

    (new SwingWorker() {
        boolean success = true;
        public Object construct() { 
            try { return driveAction(getServerName(), cmdlineOption);
            } catch (PortalException p) { success = false; return p;  }
        }

        public void finished() { 
			if (!success) {
				PortalException p = (PortalException)getValue();
				// no global credentials configured yet
				if (p.getStatusCode() == 74) {
					// For status 74 the listener gets whatever parseForGlobalCredential returns
					// for an empty string, not an exception event.
					listener.globalInfoUpdate(new DeviceModelEvent(this, VmoprcmdCommandParser.parseForGlobalCredential("")));
					return;
				}

				// Any other failure is reported without an operation code.
				listener.portalException(new PortalExceptionEvent(this, p));
				return;
			}

            String s = (String)getValue();
            // A null reply produces no callback at all.
            if (s != null) {
                listener.globalInfoUpdate(new DeviceModelEvent(this, VmoprcmdCommandParser.parseForGlobalCredential(s)));
            }
        }
    }).start();
}



/**
 * Synchronous form of the listener version. Status 74 yields the parse of an empty string, other
 * failures are rethrown, and a null reply returns null.
 */
public CredentialInfo fetchGlobalCredentials() throws PortalException
{
    String s = null;
   	CredentialInfo cInfo = null;
	final String cmdlineOption = "-ddnh";

    try {
		s = driveAction(getServerName(), cmdlineOption);
	} catch (PortalException p) {
		// no global credentials configured yet
		if (p.getStatusCode() == 74) {
			return VmoprcmdCommandParser.parseForGlobalCredential("");
		} else {
			throw p;
		}
	}

    if (s != null) {
        cInfo = VmoprcmdCommandParser.parseForGlobalCredential(s);
    }
	return cInfo;
}




public void updateGlobalCredentials(CredentialInfo original, CredentialInfo credential) throws PortalException
{
	// Both the old and new credentials go to the delegate with this portal's server name;
	// exceptions reach the caller.
	deviceDelegate.updateGlobalCredentials(original, credential, getServerName());
}



/**
 * Runs on the calling thread, not in a worker. A failure is reported to the listener with
 * operation code 406 instead of being thrown, and no refresh follows.
 */
public void deleteDrives(DeviceModelListener listener, DriveInfo devices[])
{
	try {
		deviceDelegate.deleteDriveList(devices);
	} catch (PortalException p) {
		listener.portalException(new PortalExceptionEvent(this, p, 406));
	}
}



public void showDaemonRestart(DeviceModelListener listener, String serverName)
{
	listener.askDaemonRestart(new DeviceModelEvent(this, serverName));
}


/**
 * On success, asks about a restart for serverName, then refreshes without adding the listener as
 * an in-progress listener. Failures carry the caller's operation code.
 */
public void createUpdateRobot(final DeviceModelListener listener,
							  final int operation, 
							  final int robotNumber, 
							  final String robotType, 
							  final String robotDescription, 
							  final String vdbHost,
							  final String serverName)
{
    (new SwingWorker() {
        boolean success = true;
        public Object construct() { 
            try { return createUpdateRobot(operation, robotNumber, robotType, robotDescription, vdbHost, serverName);
            } catch (PortalException p) { success = false; return p;  }
        }

        public void finished() { 
			if (!success) {
	    		listener.portalException(new PortalExceptionEvent(this, (PortalException)getValue(), operation));
				return;
			}

			listener.askDaemonRestart(new DeviceModelEvent(this, serverName));
			refreshGlobalInfo(listener);
        }
    }).start();
}


/**
 * The description argument arrives here as robotOption; the empty string is only a success marker.
 */
private String createUpdateRobot(int robotOperation, int robotNumber, String robotType, 
				 String robotOption, String vdbHost, String serverName) throws PortalException
{
	deviceDelegate.addOrUpdateRobot(robotOperation, robotNumber, robotType, robotOption, vdbHost, serverName);
    return "";
}



/**
 * Failures are tagged 407. On success the delegate's return value is ignored, a restart is offered
 * for deviceHost, and global info is refreshed without the in-progress listener.
 */
public void changeStandaloneVolumeHost(final DeviceModelListener listener, final String deviceHost, final String vdbHost)
{
    (new SwingWorker() {
        boolean success = true;
        public Object construct() { 
            try { return deviceDelegate.changeStandaloneVolumeHost(deviceHost, vdbHost);
            } catch (PortalException p) { success = false; return p;  }
        }

        public void finished() { 
			if (!success) {
	    		listener.portalException(new PortalExceptionEvent(this, (PortalException)getValue(), 407));
				return;
			}

			listener.askDaemonRestart(new DeviceModelEvent(this, deviceHost));
			refreshGlobalInfo(listener);
        }
    }).start();
}


public void fetchDriveSeedFields(DeviceModelListener listener)
{
	// A held map is sent to the listener at once, on the calling thread; otherwise a worker asks
	// the delegate.
	if (driveNameSeedFields_ == null) {
		refreshDriveSeedFields(listener);
	} else {
		listener.globalInfoUpdate(new DeviceModelEvent(this, driveNameSeedFields_));
	}
}


/**
 * No success flag: a PortalException result is told apart by instanceof, and anything else is cast
 * to HashMap.
 */
private void refreshDriveSeedFields(final DeviceModelListener listener)
{
    (new SwingWorker() {
        public Object construct() { 
            try { return deviceDelegate.fetchDriveSeedFields(); 
            } catch (PortalException p) { return p; }
        }

        public void finished() { 
			Object result = getValue();
			if (result instanceof PortalException) {
	    		listener.portalException(new PortalExceptionEvent(this, (PortalException)result));
			} else {
				listener.globalInfoUpdate(new DeviceModelEvent(this, (HashMap)result));
			}
        }
    }).start();
}



public void fetchDriveSeedRules(DeviceModelListener listener)
{
	if (driveNameSeedRules_ == null) {
		refreshDriveSeedRules(listener);
	} else {
		listener.globalInfoUpdate(new DeviceModelEvent(this, driveNameSeedRules_));
	}
}


private void refreshDriveSeedRules(final DeviceModelListener listener)
{
    (new SwingWorker() {
        public Object construct() { 
            try { return deviceDelegate.fetchDriveSeedRules(); 
            } catch (PortalException p) { return p; }
        }

        public void finished() { 
			Object result = getValue();
			if (result instanceof PortalException) {
	    		listener.portalException(new PortalExceptionEvent(this, (PortalException)result));
			} else {
				listener.globalInfoUpdate(new DeviceModelEvent(this, (HashMap)result));
			}
        }
    }).start();
}


/**
 * The three arrays are parallel, one rule per host and type. Mismatched or empty arrays skip the
 * update. For example, hosts and types of length 2 with rules of length 1 send the listener a
 * null-map event at once.
 */
public void modifyDriveSeedRules(final DeviceModelListener listener,
								 final String hosts[],
								 final String types[],
								 final String rules[])
{
	if (hosts.length != types.length || hosts.length != rules.length) {
		debugPrint("modifyDriveSeedRules: array lengths are not equal.");
		// wake up Drive Properties thread.
		listener.globalInfoUpdate(new DeviceModelEvent(this, (HashMap)null));
		return;
	}

	if (hosts.length == 0) {
		// wake up Drive Properties thread.
		listener.globalInfoUpdate(new DeviceModelEvent(this, (HashMap)null));
		return;
	}


	// Cleared before the update, so a later fetchDriveSeedRules cannot replay rules from before
	// this change.
	driveNameSeedRules_ = null;
    (new SwingWorker() {
        public Object construct() { 
            try { deviceDelegate.updateDriveSeedRules(hosts, types, rules); 
				  // Null marks success; finished() answers it with the same null-map event as the
				  // early exits.
				  return null;
            } catch (PortalException p) { return p; }
        }

        public void finished() { 
			Object result = getValue();
			if (result instanceof PortalException) {
	    		listener.portalException(new PortalExceptionEvent(this, (PortalException)result));
			} else {
				// wake up Drive Properties thread.
				listener.globalInfoUpdate(new DeviceModelEvent(this, (HashMap)null));
			}
        }
    }).start();
}


public void getGlobalInfo(DeviceModelListener listener) throws PortalException
{
	getGlobalInfo(listener, true);
}


// gets global info; if there is none, then refreshes global info (async)
public void getGlobalInfo(DeviceModelListener listener, boolean showInProgress)
											throws PortalException
{
	// Fetched synchronously, so delegate failures reach the caller. Only a null GlobalInfo falls
	// back to the asynchronous refresh.
	GlobalInfo ginfo = deviceDelegate.fetchDeviceHostInfo(getServerName()).getGlobalInfo();

	if (ginfo != null) {
		listener.globalInfoUpdate(new DeviceModelEvent(this, ginfo));
	} else {
		refreshGlobalInfo(listener, showInProgress);
	}
}


/**
 * Listener-free and synchronous; the listener form treats a null result by refreshing.
 */
public GlobalInfo getGlobalInfo() throws PortalException
{
	return deviceDelegate.fetchDeviceHostInfo(getServerName()).getGlobalInfo();
}



/**
 * Refreshes without attaching the listener as an in-progress listener; it still receives failures.
 */
public void refreshGlobalInfo(DeviceModelListener listener)
{
	refreshGlobalInfo(listener, false);
}


/**
 * Coalesces refreshes into one worker. The first caller starts it, and its listener is registered
 * inside construct(). A caller arriving while it runs only joins: always as an exception listener,
 * and as a worker listener when showInProgress is set. A caller arriving after finished() has
 * cleared the flag starts a new worker.
 */
public void refreshGlobalInfo(final DeviceModelListener listener, final boolean showInProgress)
{
	synchronized (globalInfoWorkerLock_) 
	{
		if (globalInfoWorking_ == true) {
			// Just add error and info listeners.
			// Don't cancel out the worker started previously.
			globalInfoWorker_.addExceptionListener(listener);
			if (showInProgress) {
				globalInfoWorker_.addWorkerListener(listener);
			}
			return;
		} 

		// The flag is set, and the worker made and started, under the lock, so a joining caller
		// always finds the worker.
		globalInfoWorking_ = true;

	globalInfoWorker_ = new DevicePortalSwingWorker() {
        boolean success = true;

        public Object construct() { 
			addExceptionListener(listener);
			if (showInProgress) {
				addWorkerListener(listener);
			}

           	// retrieves global info
            try { return deviceDelegate.refreshGlobalInfo(getServerName());
            } catch (PortalException p) { success = false; return p;  }
        }

        public void finished() { 
			// The flag and reference are cleared before notifying. A listener that calls
			// refreshGlobalInfo from its callback therefore starts a fresh worker instead of
			// joining this finished one.
			synchronized(globalInfoWorkerLock_) {
				globalInfoWorking_ = false;
				globalInfoWorker_ = null;
			}
			if (success) {
				GlobalInfo info = (GlobalInfo)getValue();
				// Worker listeners get the result first, then the listeners added by
				// addGlobalInfoListener. A listener in both lists is called twice.
				notifyGlobalInfoWorkerListener(info);
				notifyGlobalInfoModelListener(info);
			} else {
				// Refresh failures are tagged 101 and go only to this worker's exception
				// listeners.
				notifyExceptionListener(new PortalExceptionEvent(this, 
								(PortalException)getValue(), 
								101));
			}
        }
    };

	globalInfoWorker_.start();
	}
}



public void addGlobalInfoListener(DeviceModelListener l)
{
	synchronized (gListenersLock_) {
		gListeners_.add(DeviceModelListener.class, l);
	}
}


public void removeGlobalInfoListener(DeviceModelListener l)
{
	synchronized (gListenersLock_) {
		gListeners_.remove(DeviceModelListener.class, l);
	}
}


protected void notifyGlobalInfoModelListener(GlobalInfo ginfo)
{
	Object[] listeners;

	synchronized (gListenersLock_) {
		// EventListenerList replaces its array on add or remove instead of editing it, so this
		// snapshot can be walked outside the lock.
		listeners = gListeners_.getListenerList();
	}
	DeviceModelEvent de = new DeviceModelEvent(this, ginfo);
	// Entries are class/listener pairs walked from the end, so the most recently added listener is
	// called first.
	for (int i = listeners.length-2; i >= 0; i-=2) {
		if (listeners[i] == DeviceModelListener.class) {
			((DeviceModelListener)listeners[i+1]).globalInfoUpdate(de);
		}
	}
}



// gets valid storage unit names for a robot
// optical disk library (ODL) storage units are replaced by
// their ODISKWM and ODISKWO variants
public String[] getValidStorageUnitNames(RobotInfo rinfo)
{
	ArrayList vals = new ArrayList();
	String names[] = rinfo.getStorageUnitNames();

	for (int i=0; i < names.length; i++) {
		String value = names[i];
		// Only the text up to and including the first dash is kept. For example, "ODL-x" becomes
		// "ODL- ODISKWM" and then "ODL- ODISKWO", in that order; other names are copied unchanged.
		if (value.startsWith("ODL")) {
			int barIdx = value.indexOf("-");
			String hackStorageUnit = value.substring(0, barIdx+1);
			String oldStorageUnit = value.substring(0, barIdx+1);
			String woHack = hackStorageUnit.concat(" ODISKWO");
			String oldWhack = oldStorageUnit.concat(" ODISKWM");

			vals.add(oldWhack);
			vals.add(woHack);
		} else {
			vals.add(names[i]);
		}
	}

	String storageUnits[] = (String[])vals.toArray(new String[vals.size()]);
	return storageUnits;
}


/**
 * A caller who is not a super user is both reported to the listener with operation 408 and
 * answered false. Delegate failures are thrown, not reported.
 */
public boolean isDQTSAuthorized(DeviceModelListener listener) throws PortalException
{
	boolean isAuth = deviceDelegate.isSuperUser();

	if (!isAuth) {
	    listener.portalException(new PortalExceptionEvent(this, new PortalException(-1, ERRORMSG_DQTS_UNAUTHORIZED), 408));
	}

	return isAuth;
}



public DiskInfo fetchBasicVolumeInfo(String diskPoolName)
							 throws PortalException
{
	return deviceDelegate.fetchBasicVolumeInfo(diskPoolName);
}

public DiskInfo fetchBasicDiskVolumeProperties(DiskInfo mediaServerName, 
                                               String nasServerName)
							 throws PortalException
{
	return deviceDelegate.fetchBasicDiskVolumeProperties(mediaServerName, nasServerName);
}

public String[] fetchMediaServerInfo(String serverName) throws PortalException {
	return deviceDelegate.fetchMediaServerInfo(serverName);
}

public String[] fetchAppClusterInfo(String serverName) throws PortalException {
	return deviceDelegate.fetchAppClusterInfo(serverName);
}

/**
 * refreshOp tags failures and picks the follow-up: 413 and 414 skip the restart prompt, and any
 * other code asks about a restart for deviceServer. Every success then refreshes with the
 * in-progress listener.
 */
public void activateDeviceHost(final DeviceModelListener listener,
		final String deviceServer,
		final boolean enable,
		final int refreshOp) {

    (new SwingWorker() {
        boolean success = true;
        public Object construct() { 
        	try{
				return deviceDelegate.activateDeviceHost(deviceServer, enable);
				}catch(PortalException p){ success = false; return p;}
        	}

        public void finished() {

            if (!success) {
                listener.portalException(new PortalExceptionEvent(this, 
                         (PortalException)getValue(), refreshOp));
                return;
            }
            if ((refreshOp != 414) && (refreshOp != 413)) {
                listener.askDaemonRestart(new DeviceModelEvent(this, deviceServer));
            }
            refreshGlobalInfo(listener, true);
        }
    }).start();
}
/**
 * Each call starts its own worker, unlike global-info refreshes. The listener goes into both of
 * its lists. Since addWorkerListener takes a DeviceModelListener, PureDiskModelListener must be
 * one, which lets firePureDiskLogicalDeviceUpdated cast it back.
 */
public void fetchPureDiskLogicalDeviceInfo(final PureDiskModelListener listener,
		final String storageServer,final String host){
	DevicePortalSwingWorker pdWorker = new DevicePortalSwingWorker() { 
	    public Object construct() {
	    	debugPrint("getPureDiskLogicalDeviceInfo: fetching PureDisk Logical Device Info Start");
	        addWorkerListener(listener);
		    addExceptionListener(listener); 
		    try { return fetchPureDiskLogicalDeviceInfo(storageServer,host);
	        } catch (PortalException p) { return p; 
	        }
	    }
	    public void finished() {
	        Object result = getValue();
	        debugPrint("getPureDiskLogicalDeviceInfo: Update PureDisk Event Info Start");
	        if (result instanceof PortalException) {
	        	notifyExceptionListener(new PortalExceptionEvent(this,(PortalException)result));
	        	debugPrint("fetchPureDiskServerList: PortalException"+((PortalException)result).getMessage());
	        } else {
	        	PureDiskInfo info = (PureDiskInfo) result;
	        	firePureDiskLogicalDeviceUpdated(new DeviceModelEvent(this, info));
	            debugPrint("getPureDiskLogicalDeviceInfo: Update PureDisk Event Info Finished");
	        }
	        debugPrint("getPureDiskLogicalDeviceInfo: PureDisk Logical Device Info Finished");
	    }
	};
	pdWorker.start();
}

private PureDiskInfo fetchPureDiskLogicalDeviceInfo(String storageServer, String _host) throws PortalException{
	return deviceDelegate.fetchPureDiskLogicalDeviceInfo(storageServer, _host);
}
/**
 * Takes the host first, while fetchPureDiskLogicalDeviceInfo takes the storage server first.
 */
public boolean fetchSupportedStorageServerTypeInfo(String _host, String _storageServer) 
                                                             throws PortalException{
	return deviceDelegate.fetchSupportedStorageServerTypeInfo(_host,_storageServer);
}
}
