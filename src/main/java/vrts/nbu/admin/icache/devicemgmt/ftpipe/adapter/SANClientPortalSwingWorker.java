/*
 * Background worker base that keeps two listener registries, one for SAN client model listeners
 * and one for portal exception listeners, and fans events out to them. A failure is wrapped in a
 * single event that every exception listener shares, while model changes reach listeners only
 * through modelUpdated.
 */
package vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter;

import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;

abstract class SANClientPortalSwingWorker extends SwingWorker {
	EventListenerList m_modelListeners;

	EventListenerList m_portalExceptionListeners;

	public SANClientPortalSwingWorker() {
		m_modelListeners = new EventListenerList();
		m_portalExceptionListeners = new EventListenerList();
	}

	public void addModelListener(ISANClientsModelListener listener) {
		m_modelListeners.add(ISANClientsModelListener.class, listener);
	}

	public void addExceptionListener(PortalExceptionListener listener) {
		m_portalExceptionListeners.add(PortalExceptionListener.class, listener);
	}

	public void notifyExceptionListeners(PortalException e) {
		Object[] listeners = m_portalExceptionListeners.getListenerList();
		PortalExceptionEvent ev = new PortalExceptionEvent(this, e);
		// EventListenerList holds class and listener pairs in one flat array, so stepping back by
		// two visits each pair, newest registration first, and an empty list skips the loop.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == PortalExceptionListener.class) {
				PortalExceptionListener listener = (PortalExceptionListener) listeners[i + 1];
				listener.portalException(ev);
			}
		}

	}

	public void notifyModelListeners(SANClientsModelEvent ev) {
		Object[] listeners = m_modelListeners.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			// Only the SAN client listener methods other than modelUpdated never fire here.
			if (listeners[i] == ISANClientsModelListener.class) {
				ISANClientsModelListener listener = (ISANClientsModelListener) listeners[i + 1];
				listener.modelUpdated(ev);
			}
		}
	}
}
