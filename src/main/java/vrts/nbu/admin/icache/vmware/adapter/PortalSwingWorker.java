package vrts.nbu.admin.icache.vmware.adapter;

import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * This is a subclass of SwingWorker which can notify listeners of model and
 * exception objects.
 * 
 */
abstract class PortalSwingWorker extends SwingWorker {
    /**
     * Listeners that are interested in model updates.
     */
    EventListenerList m_modelListeners = new EventListenerList();

    /**
     * Keep track of PortalExceptionListeners:
     */
    EventListenerList m_portalExceptionListeners = new EventListenerList();

    /**
     * Add a model listener.
     * 
     * @param listener
     *            The listener to register.
     */
    public void addModelListener(IVMServerHostModelListener listener) {
        // Listeners are kept per worker, so each one hears only this worker's result.
        m_modelListeners.add(IVMServerHostModelListener.class, listener);
    }

    /**
     * Add a PortalException listener.
     * 
     * @param listener
     *            The listener to register.
     */
    public void addExceptionListener(PortalExceptionListener listener) {
        m_portalExceptionListeners.add(PortalExceptionListener.class, listener);
    }

    /**
     * Notify exception listeners of a PortalException.
     * 
     * @param portalException
     *            The PortalException
     */
    public void notifyExceptionListeners(PortalException portalException) {
        // EventListenerList replaces its array on each add, so this snapshot is unaffected by
        // listeners added during notification.
        Object[] listenerList = m_portalExceptionListeners.getListenerList();
        // One event is shared by every listener, with this worker as its source.
        PortalExceptionEvent event = new PortalExceptionEvent(this, portalException);

        // Notify all listeners that have registered interest for notification
        // on this event type.
        for (int i = listenerList.length - 2; i >= 0; i -= 2) {
            // The array alternates class and listener. It is walked from the end in steps of two,
            // so the most recently added listener is told first, and the class check skips entries
            // of other types.
            if (listenerList[i] == PortalExceptionListener.class) {
                ((PortalExceptionListener) listenerList[i + 1]).portalException(event);
            }
        }
    } // End notifyExceptionListeners()

    /**
     * Notify listeners of a model change.
     * 
     * @param event
     *            The model change event.
     */
    public void notifyModelListeners(VMServerHostEvent event) {
        // Get the list of listeners
        Object[] listenerList = m_modelListeners.getListenerList();

        // Notify all listeners that have registered interest for notification
        // on this event type.
        for (int i = listenerList.length - 2; i >= 0; i -= 2) {
            if (listenerList[i] == IVMServerHostModelListener.class) {
                ((IVMServerHostModelListener) listenerList[i + 1]).modelUpdated(event);
            }
        }
    } // End notifyModelListeners()

} // End PortalSwingWorker
