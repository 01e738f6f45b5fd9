/*
 * Extends SwingWorker with two listener lists owned by a single worker: worker listeners for
 * results and exception listeners for failures. Subclasses register listeners, usually inside
 * construct(), and call the notify methods from finished(). Each list holds class/listener pairs
 * walked from the end, so the most recently added listener is called first.
 */
package vrts.nbu.admin.icache.mediadevices.adapter;

import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.DeviceModelEvent;
import vrts.nbu.admin.icache.DeviceModelListener;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.PureDiskModelListener;

abstract class DevicePortalSwingWorker extends SwingWorker
{
    /**
     * Result listeners. firePureDiskLogicalDeviceUpdated casts each one to PureDiskModelListener,
     * so a worker that uses it must register only such listeners here.
     */
    EventListenerList wListeners_ = new EventListenerList();
    EventListenerList eListeners_ = new EventListenerList();


DevicePortalSwingWorker()
{
}


public void addWorkerListener(DeviceModelListener l)
{
	wListeners_.add(DeviceModelListener.class, l);
}


public void addExceptionListener(PortalExceptionListener l)
{
	eListeners_.add(PortalExceptionListener.class, l);
}


protected void notifyGlobalInfoWorkerListener(GlobalInfo ginfo)
{
	Object[] listeners = wListeners_.getListenerList();
	DeviceModelEvent de = new DeviceModelEvent(this, ginfo);
	for (int i = listeners.length-2; i >= 0; i-=2) {
		if (listeners[i] == DeviceModelListener.class) {
			((DeviceModelListener)listeners[i+1]).globalInfoUpdate(de);
		}
	}
}
protected void firePureDiskLogicalDeviceUpdated(DeviceModelEvent pe)
{
	Object[] listeners = wListeners_.getListenerList();
	
	for (int i = listeners.length-2; i >= 0; i-=2) {
		if (listeners[i] == DeviceModelListener.class) {
			((PureDiskModelListener)listeners[i+1]).getPureDiskLogicalDeviceInfo(pe);
		}
	}
}

protected void notifyExceptionListener(PortalExceptionEvent pe)
{
	Object[] listeners = eListeners_.getListenerList();
	for (int i = listeners.length-2; i >= 0; i-=2) {
		if (listeners[i] == PortalExceptionListener.class) {
			((PortalExceptionListener)listeners[i+1]).portalException(pe);
		}
	}
}
}
