package vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.adapter;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.Debug;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.common.ArrayDiskStorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.DiskArrayHostPortal;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.dto.DiskArrayHostInfo;
import vrts.nbu.admin.icache.intf.IDiskArrayHostPortal;

/**
 * Delegates requests for disk array host data to the portal and handles notification of
 * registered listeners.
 */
public class DiskArrayHostDelegate {

    private static final int DEFAULT_DEBUG_LEVEL = 262144;
    private static String debugHeader_ = "DiskArrayHostDelegate->";

    private Subject m_subject;
    private String m_serverName;

    private IDiskArrayHostPortal diskArrayHostPortal;

    // handles refreshing the disk array host model
    private Object m_refreshWorkerLock = new Object();
    /**
     * Guarded by m_refreshWorkerLock. It is true from the moment fetchDAHModel claims the refresh
     * until the worker's finished() clears it. While it is true, new callers join the running
     * worker instead of starting another.
     */
    private boolean m_refreshInProgress = false;
    private PortalSwingWorker m_refreshWorker;

    private EventListenerList m_DAHModelListeners = new EventListenerList();
    private Object m_DAHModelListenersLock = new Object();

    /**
     * Constructor
     * @param subject
     * @param serverName
     */
    public DiskArrayHostDelegate(Subject subject, String serverName) {
        m_subject = subject;
        m_serverName = serverName;
    }

    /////////////////////////////////////////////////////////////////////
    // API methods
    ////////////////////////////////////////////////////////////////////

    /**
     * Add a disk array host model listener.
     * @param dahml
     */
    public void addDiskArrayHostModelListener(IDiskArrayHostModelListener dahml) {
        synchronized(m_DAHModelListenersLock) {
            m_DAHModelListeners.add(IDiskArrayHostModelListener.class, dahml);
        }
    }

    /**
     * Remove a disk array host model listener.
     * @param dadsml
     */
    public void removeDiskArrayHostModelListener(IDiskArrayHostModelListener dadsml) {
        synchronized(m_DAHModelListenersLock) {
            m_DAHModelListeners.remove(IDiskArrayHostModelListener.class, dadsml);
        }
    }

    ///////////////////////
    // Disk array info
    //////////////////////

    /**
     * Fetch the list of all known disk arrays.
     * The delegate fires a DiskArrayListFetchedEvent when the operation
     * completes.
     * @param dahml listener
     */
    public void getSupportedDiskArrayList(IDiskArrayHostModelListener dahml)
                throws PortalException {
        // Runs on the caller's thread and blocks on the server call. The listener is called before
        // this returns, and errors are thrown rather than sent to portalException.
        dahml.supportedDiskArrayListFetched(new DiskArrayListFetchedEvent(this, getDelegate().getSupportedDiskArrayList()));
    }

    ///////////////////////
    // Disk array host info
    //////////////////////

    /**
     * Fetch the disk array host list from server if necessary.
     * The listener gets a DiskArrayHostEvent directly when the model is
     * cached, otherwise when the fetch completes.
     * @param dahml listener
     */
    public void getDiskArrayHostList(IDiskArrayHostModelListener dahml) {
        DiskArrayHostInfo[] cachedModel = getDelegate().getDiskArrayHostList();
        if(cachedModel != null) {
            // A cached model is delivered at once on the calling thread, with no server call.
            dahml.modelUpdated(new DiskArrayHostEvent(this, cachedModel));
        } else {
            fetchDAHModel(dahml, dahml);
        }
    }

    /**
     * Refresh all data for the current model.
     * Registered model listeners get a DiskArrayHostEvent when the
     * operation completes.
     * @param pel portal exception listener
     */
    public void refreshDiskArrayHostList(PortalExceptionListener pel) {
        // There is no model listener of its own here. The result reaches only the listeners
        // registered on the delegate, and errors go to pel alone.
        fetchDAHModel(null, pel);
    }

    ///////////////////////////////////
    // Other DiskArrayHost table stuff
    ///////////////////////////////////

    /**
    * Add disk array host.
    * @param diskArrHostInfo host to add
    * @param dahml listener
    */
    public void addDiskArrayHost(final DiskArrayHostInfo diskArrHostInfo,
            final IDiskArrayHostModelListener dahml) {
        ((SwingWorker)new SwingWorker() {

            public Object construct() {
                debugPrint("addDiskArrayHost: thread created");
                // construct() runs on the worker thread. The portal's add has already refreshed
                // its cache, so getDiskArrayHostList reads that cache instead of calling the
                // server again.
                try {
                    getDelegate().addDiskArrayHost(diskArrHostInfo);
                    return getDelegate().getDiskArrayHostList();
                } catch (PortalException pe) {
                    // The exception is returned as the value, not thrown, so finished() can tell a
                    // failure from a model by its type.
                    return pe;
                }
            }

            public void finished() {
                debugPrint("addDiskArrayHost: thread finished");
                Object value = getValue();
                // On failure only the caller's listener is told, and registered model listeners
                // get nothing. The event source is the host that was being added.
                if (value instanceof PortalException) {
                    dahml.portalException(
                            new PortalExceptionEvent(diskArrHostInfo,
                            (PortalException)value));
                } else {
                    // Here "this" is the worker, not the delegate. The caller's listener is told
                    // first, then every registered listener gets modelUpdated, so a listener in
                    // both roles hears twice.
                    DiskArrayHostEvent event =
                            new DiskArrayHostEvent(this, (DiskArrayHostInfo[])value);
                    dahml.diskArrayHostAdded(event);
                    fireModelRefreshedEvent(event);
                }
            }
        }).start();
    }

    /**
    * Change disk array host.
    * @param diskArrHostInfo host to change
    * @param dahml listener
    */
    public void changeDiskArrayHost(final DiskArrayHostInfo diskArrHostInfo,
    final IDiskArrayHostModelListener dahml) {
        ((SwingWorker)new SwingWorker() {

            public Object construct() {
                debugPrint("updateDiskArrayHost: thread created");
                try {
                    getDelegate().changeDiskArrayHost(diskArrHostInfo);
                    return getDelegate().getDiskArrayHostList();
                } catch (PortalException pe) {
                    return pe;
                }
            }

            public void finished() {
                debugPrint("updateDiskArrayHost: thread finished");
                Object value = getValue();
                if (value instanceof PortalException) {
                    dahml.portalException(
                    new PortalExceptionEvent(diskArrHostInfo, (PortalException)value));
                } else {
                    DiskArrayHostEvent event =
                            new DiskArrayHostEvent(this, (DiskArrayHostInfo[])value);
                    dahml.diskArrayHostChanged(event);
                    fireModelRefreshedEvent(event);
                }
            }
        }).start();
    }

    /**
    * Delete disk array hosts.
    * @param diskArrayHosts hosts to delete
    * @param dahml listener
    */
    public void deleteDiskArrayHosts(final DiskArrayHostInfo[] diskArrayHosts,
    final IDiskArrayHostModelListener dahml) {
        ((SwingWorker)new SwingWorker() {

            public Object construct() {
                debugPrint("deleteDiskArrayHosts: thread created");
                try {
                    getDelegate().deleteDiskArrayHosts(diskArrayHosts);
                    return getDelegate().getDiskArrayHostList();
                } catch (PortalException pe) {
                    return pe;
                }
            }

            public void finished() {
                debugPrint("deleteDiskArrayHosts: thread finished");
                Object value = getValue();
                if (value instanceof PortalException) {
                    dahml.portalException(
                            new PortalExceptionEvent(diskArrayHosts,
                            (PortalException)value));
                } else {
                    DiskArrayHostEvent event =
                            new DiskArrayHostEvent(this, (DiskArrayHostInfo[])value);
                    dahml.diskArrayHostsDeleted(event);
                    fireModelRefreshedEvent(event);
                }
            }
        }).start();
    }

    ///////////////////////////////////////////////////
    // Private helpers
    ///////////////////////////////////////////////////

    /**
     * Catch listeners wishing to register against this model while it's being updated remotely.
     * Kick off the worker thread to get the updated model when none is in progress;
     * otherwise, add the listeners to the running worker.
     * @param dahml disk array host model listener
     * @param pel portal exception listener
     */
    private void fetchDAHModel(final IDiskArrayHostModelListener dahml,
                                        final PortalExceptionListener pel) {
        // Check and claim happen under one lock, so only one refresh worker runs at a time.
        // Concurrent callers attach their listeners to it and return.
        synchronized(m_refreshWorkerLock) {
            // check if already refreshing
            if(m_refreshInProgress) {
                if(dahml != null)
                    m_refreshWorker.addModelListener(dahml);
                if(pel != null)
                    m_refreshWorker.addExceptionListener(pel);
                return;
            } else {
                m_refreshInProgress = true;
            }

        // start refresh
        m_refreshWorker = new PortalSwingWorker() {

            public Object construct() {
                debugPrint("getDiskArrayHostList: thread created");
                // add listeners
                if(dahml != null)
                    addModelListener(dahml);
                if(pel != null)
                    addExceptionListener(pel);

                try {
                    return getDelegate().refreshDiskArrayHostList();
                } catch (PortalException pe) {
                    return pe;
                }
            }

            public void finished() {
                debugPrint("getDiskArrayHostList: thread finished");
                // The state is cleared before anyone is notified. A listener that asks for another
                // refresh then starts a new worker rather than joining this finished one, whose
                // listeners would never be told again.
                synchronized(m_refreshWorkerLock) {
                    m_refreshInProgress = false;
                    m_refreshWorker = null;
                }
                Object value = getValue();
                if (value instanceof PortalException) {
                    // Errors go only to the exception listeners gathered by this worker;
                    // registered model listeners are not told.
                    notifyExceptionListeners((PortalException)value);
                } else {
                    DiskArrayHostEvent event =
                            new DiskArrayHostEvent(this, (DiskArrayHostInfo[])value);
                    // Listeners gathered by this worker are told first, then all registered
                    // listeners. One that is in both receives modelUpdated twice.
                    notifyModelListeners(event);
                    fireModelRefreshedEvent(event);
                }
            }
        };
        }
        m_refreshWorker.start();
    }

    /**
     * Get delegate.
     */
    private synchronized IDiskArrayHostPortal getDelegate() {
        // Created on first use and kept, so every call on this delegate shares one portal and its
        // cache.
        if(diskArrayHostPortal == null) {
            diskArrayHostPortal = new DiskArrayHostPortal(m_subject, m_serverName);
        }
        return diskArrayHostPortal;
    }

    /////////////////////////////////////////////////////////////
    // Event firing
    /////////////////////////////////////////////////////////////

    /**
     * Fire model refreshed event.
     */
    private void fireModelRefreshedEvent(DiskArrayHostEvent event) {
        // The lock is held while listeners run, so another thread adding or removing a model
        // listener waits until all have been notified.
        synchronized(m_DAHModelListenersLock) {
            Object[] listeners = m_DAHModelListeners.getListenerList();
            // The listener list holds class/listener pairs in one array, so stepping by two from
            // the end visits the newest listener first. With three listeners the length is 6 and i
            // runs 4, 2, 0.
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i]== IDiskArrayHostModelListener.class) {
                    ((IDiskArrayHostModelListener)listeners[i + 1]).modelUpdated(event);
                }
            }
        }
    }

    /////////////////////////////////////////////
    // debug
    ////////////////////////////////////////////

    private void debugPrint(String message)  {
        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + message, true);
    }

    /**
     * Gets a list of storage servers from the media server.
     * @return List of disk media servers
     * @throws PortalException
     */
    public ArrayDiskStorageServerInfo[] getStorageServerList()
            throws PortalException {
        return getDelegate().getStorageServerList();
    }

}
