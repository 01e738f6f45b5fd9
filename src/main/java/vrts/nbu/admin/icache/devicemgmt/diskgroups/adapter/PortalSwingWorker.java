/*
 * SwingWorker base that keeps two listener lists, one for disk group model listeners and one for
 * exception listeners. Subclasses register listeners, then call the notify methods to fan out a
 * model event or a PortalException.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;

public abstract class PortalSwingWorker extends SwingWorker {

	EventListenerList m_modelListeners = new EventListenerList();
	EventListenerList m_portalExceptionListeners = new EventListenerList();
	
	public void addModelListener(NBDGModelListener listener) {
		this.m_modelListeners.add(NBDGModelListener.class, listener);
	}
	
	public void addExceptionListener(PortalExceptionListener listener) {
		this.m_portalExceptionListeners.add(PortalExceptionListener.class, listener);
	}
	
	/**
	 * Builds one PortalExceptionEvent with this worker as its source and passes that same instance
	 * to each registered exception listener, most recently added first.
	 */
	public void notifyExceptionListeners(PortalException exception) {
        Object[] listeners = this.m_portalExceptionListeners.getListenerList();
        PortalExceptionEvent event = new PortalExceptionEvent(this, exception);
        // the listener list holds (class, listener) pairs
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
        	if (listeners[i] == PortalExceptionListener.class) { 
        		((PortalExceptionListener) listeners[(i + 1)]).portalException(event);
        	}
        }
    }
	
	public void notifyModelListeners(NBDGModelEvent event) {
        Object[] listeners = this.m_modelListeners.getListenerList();
        // Calls only diskGroupModelUpdated; no other NBDGModelListener callback is fired by this
        // method.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
        	if (listeners[i] == NBDGModelListener.class) { 
        		((NBDGModelListener) listeners[(i + 1)]).diskGroupModelUpdated(event);
        	}
        }
    }
}
