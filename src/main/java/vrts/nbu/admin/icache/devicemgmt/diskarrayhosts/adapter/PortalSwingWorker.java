package vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.adapter;

import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Sends events when portal operations complete or return an error.
 */

abstract class PortalSwingWorker extends SwingWorker {

    /**
     * Kept apart so that a listener given only for errors never receives models. A model listener
     * is also a PortalExceptionListener, but it hears of errors only if it is added here too.
     */
    EventListenerList m_modelListeners = new EventListenerList();
    EventListenerList m_portalExceptionListeners = new EventListenerList();

    /**
     * Add model listener.
     * @param dahml disk array host model listener
     */
    public void addModelListener(IDiskArrayHostModelListener dahml) {
        m_modelListeners.add(IDiskArrayHostModelListener.class, dahml);
    }

    /**
     * Add exception listener.
     * @param pel portal exception listener
     */
    public void addExceptionListener(PortalExceptionListener pel) {
        m_portalExceptionListeners.add(PortalExceptionListener.class, pel);
    }

    /**
     * Notify listeners when errors occur.
     * @param pe exception to send to listeners
     */
    public void notifyExceptionListeners(PortalException pe) {
        // The pair array is read once, so a listener added while this loop runs is not called for
        // this event.
        Object[] listeners = m_portalExceptionListeners.getListenerList();
        PortalExceptionEvent pee = new PortalExceptionEvent(this, pe);
        // Entries come in class and listener pairs; stepping by two from the end calls the newest
        // listener first.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i]==PortalExceptionListener.class) {
                ((PortalExceptionListener)listeners[i + 1]).portalException(pee);
            }
        }
    }

    /**
     * Notify all listeners with the model as an argument.
     * @param dahe
     */
    public void notifyModelListeners(DiskArrayHostEvent dahe) {
        Object[] listeners = m_modelListeners.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i]==IDiskArrayHostModelListener.class) {
                ((IDiskArrayHostModelListener)listeners[i + 1]).modelUpdated(dahe);
            }
        }
    }
}
