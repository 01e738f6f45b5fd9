package vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter;

import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * abstract SwingWorker that keeps lists of IFTServersModelListeners and
 * PortalExceptionListeners and provides methods to add and notify them
 */
abstract class FTServerPortalSwingWorker extends SwingWorker {

    /** List of IFTServersModelListener objects */
    EventListenerList m_modelListeners = new EventListenerList();

    /** List of PortalExceptionListener objects */
    EventListenerList m_portalExceptionListeners = new EventListenerList();

    /**
     * addModelListener
     */
    public void addModelListener(IFTServersModelListener l) {
        // Called from the requesting thread while a fetch is running, and from the worker thread
        // in construct(). EventListenerList synchronizes add and remove internally.
        m_modelListeners.add(IFTServersModelListener.class, l);
    }

    /**
     * addExceptionListener : Add a PortalExceptionListener.
     */
    public void addExceptionListener(PortalExceptionListener l) {
        m_portalExceptionListeners.add(PortalExceptionListener.class, l);
    }

    /**
     * notifyExceptionListeners : notify all PortalExceptionListener objects
     * with the given PortalException.
     */
    public void notifyExceptionListeners(PortalException e) {

        // getListenerList returns the current array snapshot. A listener added during the loop is
        // not called in this round.
        Object[] listeners = m_portalExceptionListeners.getListenerList();
        // One event is shared by all listeners. Its source is this worker, not the delegate.
        PortalExceptionEvent pee = new PortalExceptionEvent(this, e);

        // Pairs of class and listener, visited from the last one back, so the most recently added
        // listener is called first.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == PortalExceptionListener.class) {
                ((PortalExceptionListener) listeners[i + 1])
                        .portalException(pee);
            }
        }
    }

    /**
     * The same reverse pair walk. Every model listener receives the same event object.
     */
    public void notifyModelListeners(FTServersModelEvent e) {
        Object[] listeners = m_modelListeners.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == IFTServersModelListener.class) {
                ((IFTServersModelListener) listeners[i + 1]).modelUpdated(e);
            }
        }
    }
}
