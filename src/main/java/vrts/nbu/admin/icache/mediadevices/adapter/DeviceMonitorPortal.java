/*
 * Carries out device-monitor fetches and drive or request actions through a delegate built for
 * this portal's subject and server. Each public method that takes a listener runs its delegate
 * call on a SwingWorker and records in a success flag whether a PortalException was caught. When
 * the worker finishes, a failure goes only to the listener passed in. A successful action starts a
 * second worker that fetches fresh DeviceMonitorInfo and sends it to every registered listener.
 * The other public methods call the delegate directly on the caller's thread and let any
 * PortalException propagate.
 */
package vrts.nbu.admin.icache.mediadevices.adapter;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.DeviceMonitorModelEvent;
import vrts.nbu.admin.icache.DeviceMonitorModelListener;
import vrts.nbu.admin.icache.DriveStatusInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.intf.IDeviceMonitorDelegate;
import vrts.nbu.admin.icache.mediadevices.DeviceMonitorDelegate;
import vrts.nbu.admin.icache.mediadevices.dto.DeviceMonitorInfo;

final public class DeviceMonitorPortal extends PortalImpl implements VMConstants, AgentIntf	{

	/**
	 * Public and reassignable, but reconnect casts it to DeviceMonitorDelegate, so any other
	 * IDeviceMonitorDelegate placed here makes reconnect throw ClassCastException.
	 */
	public IDeviceMonitorDelegate deviceMonitorDelegate = null;

	private Object rListenersLock_ = new Object();
	private Object eventListenersLock_ = new Object();
	/**
	 * Holds listeners as alternating pairs of class and listener, the layout that
	 * notifyRegisteredListener walks.
	 */
	private EventListenerList dmInfoListeners_ = new EventListenerList();

	public DeviceMonitorPortal(Subject subject, String serverName)
	{
		super(subject, serverName);
		// Built after super so the delegate gets the subject and server name already stored by
		// PortalImpl.
		deviceMonitorDelegate = new DeviceMonitorDelegate(getSubject(), getServerName());
		debugHeader_ = "ICACHE.DeviceMonitorPortal->";
	}

	public void addDeviceMonitorModelListener(DeviceMonitorModelListener newListener) {
		synchronized(eventListenersLock_) {
			dmInfoListeners_.add(DeviceMonitorModelListener.class, newListener);
		}
	}

	public void removeDeviceMonitorModelListener(DeviceMonitorModelListener l) {
		synchronized(eventListenersLock_) {
			dmInfoListeners_.remove(DeviceMonitorModelListener.class, l);
		}
	}

	/**
	 * On success the fetched info goes to all registered listeners, not only to l, which hears
	 * only about failures.
	 */
	public void refreshDataModel(final DeviceMonitorModelListener l, final String hostname, final DeviceMonitorInfo dmInfo) {
		SwingWorker worker = new SwingWorker() {
			// Set by construct and read by finished, so getValue can be cast to the right type:
			// DeviceMonitorInfo on success, PortalException on failure.
			boolean	success = true;

			public Object construct() {
				Object result = null;
				try {
					result = getDeviceMonitorInfo(hostname, dmInfo);
				}
				catch (PortalException pse) {
					// The exception is returned as the worker's value instead of being thrown, so
					// finished can hand it to the listener.
					success = false;
					result = pse;
				}
				return result;
			}

			public void finished() {
				if (success)
					notifyRegisteredListener( (DeviceMonitorInfo) getValue(), null);
				else
					l.portalException(new PortalExceptionEvent(this, (PortalException) getValue(), 101) );
			}
		};

		worker.start();
	}

	/**
	 * A status code of 0 means the packet's first object is the DeviceMonitorInfo; any other code
	 * becomes a PortalException carrying that code and the server messages.
	 */
	private DeviceMonitorInfo getDeviceMonitorInfo(String hostname, DeviceMonitorInfo dmInfo) throws PortalException {
		ServerPacket spkt = deviceMonitorDelegate.fetchDeviceMonitorInfo(hostname, dmInfo, false);
		int retVal = spkt.getStatusCode();
		if (retVal == 0) {
			return (DeviceMonitorInfo)spkt.getObjects()[0];
		}
		else {
			debugPrint("DeviceMonitorPortal - could not retrieve DeviceMonitorInfo for");
			throw new PortalException(retVal, spkt.getMessages());
		}
	}

	public void performRequestAction(final DeviceMonitorModelListener l, final String cmdline, final String requestHost, final int requestID) {
		// Passes -1 as the drive index, so no particular drive is named in the assignment.
		performRequestAction(l, cmdline, requestHost, requestID, -1);
	}

	public void performRequestAction(final DeviceMonitorModelListener l, final String cmdline, final String requestHost, final int requestID, final int driveIndex) {
		SwingWorker worker = new SwingWorker() {
			boolean	success = true;

			public Object construct() {
				Object result = null;
				try {
					performRequestAction(cmdline, requestHost, requestID, driveIndex);
					// Only needs to be non-null; on success finished ignores the value and starts
					// a refresh.
					result = "";
				}
				catch (PortalException pse) {
					success = false;
					result = pse;
				}
				return result;
			}

			public void finished() {
				// A successful assignment does not report directly; it calls refreshDataModel,
				// which runs its own worker and broadcasts the new state.
				if (!success)
					l.portalException(new PortalExceptionEvent(this, (PortalException) getValue()));
				else
					refreshDataModel(l, requestHost);
			}
		};

		worker.start();
	}

	/**
	 * The debug line is written only after the delegate returns, so a failed assignment throws
	 * before anything is logged.
	 */
	public void performRequestAction(String cmline, String requestHost , int requestID, int driveIndex) throws PortalException {
		deviceMonitorDelegate.assignRequestToDrive(cmline, requestHost, requestID, driveIndex);
		debugPrint("DeviceMonitorProtal.performRequestAction():" +
			   "\n\tcmline= " + cmline +
			   "\n\trequest host= " + requestHost +
			   "\n\trequest ID= " + requestID +
			   "\n\tdrive index= " + driveIndex
			   );
	}

	public void performDriveAction(final DeviceMonitorModelListener l, final String cmdline, final String hostname, final int driveIndex ) {
		SwingWorker worker = new SwingWorker() {
			boolean	success = true;

			public Object construct() {
				Object result = null;
				try {
					performDriveAction( cmdline, hostname, driveIndex );
					result = "";
				}
				catch (PortalException pse) {
					success = false;
					result = pse;
				}
				return result;
			}

			public void finished() {
				if (success)
					refreshDataModel(l, hostname);
				else
					l.portalException(new PortalExceptionEvent(this, (PortalException) getValue()));
			}
		};

		worker.start();
	}

	private void performDriveAction(String cmdline, String hostname, int driveIndex) throws PortalException {
		// Passes a null comment; changeCommentAction uses the same delegate call with a real
		// comment.
		deviceMonitorDelegate.executeDriveCommand (cmdline, hostname, driveIndex, (String) null);
		debugPrint("DeviceMonitorPortal.performDriveAction():" + "\n\tcmdline= "  + cmdline + "\n\thostname= " + hostname + "\n\tdrive index= " + driveIndex);
	}

	public void performDrivePathAction(final DeviceMonitorModelListener l, final String cmdline, final String hostName, final String driveName, final String drivePath,
					   final String port, final String bus, final String target, final String lun, final String ndmpHost, final int driveIndex, final boolean preArapaho) {
		SwingWorker worker = new SwingWorker() {
			boolean	success = true;
			public Object construct() {
				Object result = null;
				try {
					result = performDrivePathAction( cmdline, hostName, driveName, drivePath, port, bus, target, lun, ndmpHost, driveIndex, preArapaho);
				}
				catch (PortalException pse) {
					success = false;
					result = pse;
				}
				return result;
			}

			public void finished() {
				if (success)
					refreshDataModel( l, hostName );
				else
					l.portalException(new PortalExceptionEvent(this, (PortalException) getValue()) );
			}
		};

		worker.start();
	}

	/**
	 * Packs the path fields into a DriveStatusInfo for the delegate and always returns an empty
	 * string, which finished ignores.
	 */
	private String performDrivePathAction(String cmdline, String hostName, String driveName, String drivePath,
					      String port, String bus, String target,
					      String lun, String ndmpHost, int driveIndex, boolean preArapaho) throws PortalException {
		deviceMonitorDelegate.executeDrivePathCommand(new DriveStatusInfo(hostName, driveName, drivePath,
										  port, bus, target, lun, ndmpHost, driveIndex), cmdline, preArapaho);
		return "";
	}

	public void changeCommentAction(final DeviceMonitorModelListener l, final String cmdline, final String hostname, final int driveIndex, final String comment) {
		SwingWorker worker = new SwingWorker() {
			boolean	success = true;

			public Object construct() {
				Object result = null;
				try {
					changeCommentAction( cmdline, hostname, driveIndex, comment );
					result = "";
				}
				catch (PortalException pse) {
					success = false;
					result = pse;
				}
				return result;
			}

			public void finished() {
				if (success)
					refreshDataModel( l, hostname );
				else
					l.portalException(new PortalExceptionEvent(this, (PortalException) getValue()));
			}
		};

		worker.start();
	}

	/**
	 * Differs from performDriveAction only in passing the comment through.
	 */
	private void changeCommentAction(String cmdline, String hostname, int driveIndex, String comment) throws PortalException {
		deviceMonitorDelegate.executeDriveCommand(cmdline, hostname, driveIndex, comment);
		debugPrint("DeviceMonitorPortal.performDriveAction():" + "\n\tcmdline= " + cmdline + "\n\thostname= " + hostname + "\n\tdrive index= " + driveIndex + "\n\tcomment= " + comment);
	}

	/**
	 * Same flow as the four-argument refreshDataModel, but the fetch passes no existing
	 * DeviceMonitorInfo to the delegate.
	 */
	public void refreshDataModel(final DeviceMonitorModelListener l, final String hostname) {
		SwingWorker worker = new SwingWorker() {
			boolean	success = true;

			public Object construct() {
				Object result = null;
				try {
					result = getDeviceMonitorInfo(hostname);
				}
				catch (PortalException pse) {
					success = false;
					result = pse;
				}
				return result;
			}

			public void finished() {
				if (success)
					notifyRegisteredListener( (DeviceMonitorInfo) getValue(), null);
				else
					l.portalException(new PortalExceptionEvent(this, (PortalException) getValue(), 101) );
			}
		};
		worker.start();
	}

	/**
	 * Same status-code check as the two-argument getDeviceMonitorInfo, but passes null where that
	 * overload passes dmInfo.
	 */
	private DeviceMonitorInfo getDeviceMonitorInfo(String hostname) throws PortalException {
		ServerPacket spkt = deviceMonitorDelegate.fetchDeviceMonitorInfo(hostname, null, false);
		int retVal = spkt.getStatusCode();
		if (retVal == 0) {
			return (DeviceMonitorInfo)spkt.getObjects()[0];
		}
		else {
			debugPrint("DeviceMonitorPortal - could not retrieve DeviceMonitorInfo for");
			throw new PortalException(retVal, spkt.getMessages());
		}
	}

	/**
	 * Synchronous and unwrapped: runs on the caller's thread and returns the delegate's table as
	 * is.
	 */
	public String[][] fetchSharingHostsStatus( DriveStatusInfo driveStatusInfo ) {
		return deviceMonitorDelegate.fetchSharingHostsStatus( driveStatusInfo );
	}

	/**
	 * gData is always null at the shown call sites, so each event carries only the device status.
	 */
	private void notifyRegisteredListener(DeviceMonitorInfo dStatus, GlobalInfo gData) {
		Object[] listeners = null;
		synchronized(rListenersLock_) {
			// EventListenerList.add and remove build a new array instead of changing the old one,
			// so this snapshot stays fixed while the listeners are called.
			listeners = dmInfoListeners_.getListenerList();
		}
		DeviceMonitorModelEvent dme = new DeviceMonitorModelEvent(this, dStatus, gData);
		// Steps back over the pairs so the listener added last is notified first. For example,
		// with A added before B the array is [class, A, class, B], length 4: i=2 reaches B, then
		// i=0 reaches A.
		for (int i = listeners.length-2; i>=0; i-=2) {
			if (listeners[i] == DeviceMonitorModelListener.class)
				((DeviceMonitorModelListener) listeners[i+1]).deviceMonitorInfoUpdate(dme);
		}
	}

	@Override
	public void reconnect() {
		((DeviceMonitorDelegate)deviceMonitorDelegate).reconnect();
	}

	/**
	 * A blocking fetch without the status-code check of getDeviceMonitorInfo; errors come only as
	 * a PortalException from the delegate.
	 */
	public DeviceMonitorInfo fetchDeviceMonitorInformation(String host, boolean isNDMPv2) throws PortalException {
		return deviceMonitorDelegate.fetchDeviceMonitorInformation(host, isNDMPv2);
	}

	public DeviceMonitorInfo fetchDeviceMonitorInformation(String host, DeviceMonitorInfo dmInfo, boolean isNDMPv2) throws PortalException {
		return deviceMonitorDelegate.fetchDeviceMonitorInformation(host, dmInfo, isNDMPv2);
	}

	/**
	 * Reorders the arguments into the delegate's order (command, host, request ID, drive index),
	 * fixes the drive index at -1, and returns the delegate's string result.
	 */
	public String assignRequestToDrive(String cmline, int requestID, String ndmpHostName) throws PortalException {
		return deviceMonitorDelegate.assignRequestToDrive(cmline, ndmpHostName, requestID, -1);
	}
}
