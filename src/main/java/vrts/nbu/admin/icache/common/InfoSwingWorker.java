/*
 * Base for background workers that keeps failure listeners and server-object listeners together in
 * one EventListenerList. Every add and every notification synchronizes on one private lock, so
 * registration from one thread cannot interleave with a walk of the list on another.
 */
package vrts.nbu.admin.icache.common;

import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Super class for the worker objects doing background processing. It provides a listener registry.
 */
public abstract class InfoSwingWorker extends SwingWorker {
    /**
     * A private lock object rather than this, so outside code that synchronizes on the worker
     * cannot hold up listener access.
     */
    private Object listenerLock_ = new Object();

    /** Registered listeners. */
    protected EventListenerList workerListeners_;

    public InfoSwingWorker() {
        workerListeners_ = new EventListenerList();
    }

    /**
     * Protected, so only subclasses can register failure listeners, while server-object listeners
     * can be added from outside.
     */
    protected void addFailureListener(PortalExceptionListener listener) {
        synchronized (listenerLock_) {
            workerListeners_.add(PortalExceptionListener.class, listener);
        }
    }

    public void addServerObjectModelListener(ServerObjectModelListener listener) {
        synchronized (listenerLock_) {
            workerListeners_.add(ServerObjectModelListener.class, listener);
        }
    }

    /**
     * Listeners are called while the lock is held. A listener that registers another one from
     * inside its callback runs on the same thread and reenters the lock.
     */
    public void notifyFailureListeners(PortalExceptionEvent e) {
        synchronized (listenerLock_) {
            Object[] listeners = workerListeners_.getListenerList();

            // the list holds (class, listener) pairs; walk them last added first
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == ServerObjectModelListener.class) {
                    ((PortalExceptionListener) listeners[i + 1]).portalException(e);
                }
            }
        }
    }

}
