package vrts.nbu.admin.icache.storageunit.adapter;

import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.SUGroupModelEvent;
import vrts.nbu.admin.icache.SUGroupModelListener;
import vrts.nbu.admin.icache.StorageUnitGroup;
import vrts.nbu.admin.icache.intf.ISUGroupDelegate;

/**
 * Portal class used to interact with the server. Contains a reference to base
 * delegate object and a collection of storage unit group records. (They are
 * penultimately fetched from the server by this same object.)
 */
public final class SUGroupPortal extends PortalImpl implements VMConstants {
    /** ************* Data ************** */

    // storage unit group demographic information
    private Object suGroupInfoWorkerLock_ = new Object();
    /**
     * True only while a fetch worker runs. Read and set only under suGroupInfoWorkerLock_, so at
     * most one fetch runs at a time.
     */
    private boolean suGroupInfoWorking_ = false;
    private Object suGroupInfoCacheLock_ = new Object();
    /**
     * Null means not fetched yet, or cleared by refreshSUGroupInfo(PortalExceptionListener). An
     * empty array means fetched, with no groups.
     */
    private StorageUnitGroup[] suGroupInfo_ = null;
    private Object eventListenersLock_ = new Object();
    private EventListenerList registeredSUGroupInfoListeners_ = new EventListenerList();
    /**
     * The fetch worker that is running now. Callers who arrive while suGroupInfoWorking_ is set
     * attach their listeners to it instead of starting a second fetch.
     */
    GetInfoSwingWorker suGroupInfoWorker_ = null;

    /** ************** Constructors ************ */

    /**
     * Constructor of SUGroupPortal.
     * 
     * @param subject
     *            Subject
     * @param serverName
     *            master server name
     */
    public SUGroupPortal(Subject subject, String serverName) {
        super(subject, serverName);

        debugHeader_ = "ICACHE.SUGroupPortal-> ";
    }

    /** ***************** Data Access Interface ******************* */

    /**
     * Gets the cached storage unit groups from storage unit group portal
     * 
     * @return the cached storage unit groups
     */
    public BaseInfo[] getSUGroupList() {
        // Returns the cached array itself, not a copy. It is null until the first fetch completes.
        return suGroupInfo_;
    }

    /**
     * Adds SUGroupModelListener to the listener list.
     * 
     * @param listener
     *            SUGroupModelListener
     */
    public void addSUGroupModelListener(SUGroupModelListener listener) {
        synchronized (eventListenersLock_) {
            registeredSUGroupInfoListeners_.add(SUGroupModelListener.class,
                    listener);
        }
    }

    /**
     * Removes SUGroupModelListener from the listener list.
     * 
     * @param listener
     *            SUGroupModelListener
     */
    public void removeSUGroupModelListener(SUGroupModelListener listener) {
        synchronized (eventListenersLock_) {
            registeredSUGroupInfoListeners_.remove(SUGroupModelListener.class,
                    listener);
        }
    }

    // Nothing to do on reconnect
    public synchronized void reconnect() {
    }

    /** ************** Default Implementation of Data Fetch Routines ************* */

    /**
     * Fetches the information for storage unit groups in the following order:
     * 
     * 1. Server (Target of this poll) 2. Listener (Entity requiring the
     * information) 3. Portal (Show to all listeners)
     * 
     * Retrieval starts at step 3 and progressively steps back until some action
     * is taken. If no action is taken at stage 1, then the information must be
     * fetched from the server.
     * 
     * @param listener
     *            SUGroupModelListener
     */
    public void getSUGroupInfo(SUGroupModelListener listener) {
        // On a cache hit only this listener is answered, synchronously on the calling thread. No
        // fetch is started and the registered listeners are not notified.
        synchronized (suGroupInfoCacheLock_) {
            if (suGroupInfo_ != null) {
                listener.suGroupRefreshed(
                        new SUGroupModelEvent(this, suGroupInfo_, 0));

                return;
            }
        }

        // We didn't have the information before, all listeners need to be
        // notified when we get it
        refreshSUGroupInfo(listener, listener);
    }

    /**
     * Refreshes storage unit group information.
     * 
     * @param listener
     *            PortalExceptionListener
     */
    public void refreshSUGroupInfo(PortalExceptionListener listener) {
        synchronized (suGroupInfoCacheLock_) {
            // Clearing the cache first makes later getSUGroupInfo calls wait for this fetch
            // instead of answering from stale data.
            suGroupInfo_ = null;
        }

        // Null as the success listener: the result reaches callers only through the registered
        // listeners in finished().
        refreshSUGroupInfo(null, listener);
    }

    /**
     * Fetch all storage unit group records from the back end.
     * 
     * @param listener
     *            SUGroupModelListener
     * @param pel
     *            PortalExceptionListener
     */
    private void refreshSUGroupInfo(final SUGroupModelListener listener,
            final PortalExceptionListener pel) {
        // The flag is checked and set under one lock. Of two concurrent callers, exactly one
        // starts a worker and the other joins it.
        synchronized (suGroupInfoWorkerLock_) {
            if (suGroupInfoWorking_) {

                // Hook up the listener(and don't forget the exception listener)
                suGroupInfoWorker_.addSuccessListener(listener);
                // Joining callers get the same result or failure as the caller that started the
                // fetch.
                suGroupInfoWorker_.addFailureListener(pel);

                return;
            }

            // Set the flag indicating that we are working
            suGroupInfoWorking_ = true;

        // The worker is created, given its listeners and started under the lock, so a caller
        // that sees the flag always finds this worker.
        suGroupInfoWorker_ = new GetInfoSwingWorker() {
            public Object construct() {
                // Stage 1: Fetch the objects from the server.
                StorageUnitGroup[] suGroup = null;
                try {
                    suGroup = getSUGroupDelegate()
                            .fetchStorageUnitGroupsList(true);
                } catch (PortalException e) {
                    // The failure is returned as the worker value, not thrown, so finished() can
                    // tell the outcome from the value's type.
                    return e;
                } // end catch
                // Transfer the results
                if (suGroup == null) {
                    // A null server result becomes an empty array, so the cache reads as "fetched,
                    // none" rather than "not fetched".
                    suGroup = new StorageUnitGroup[0];
                } // end if
                synchronized (suGroupInfoCacheLock_) {
                    // The cache is replaced only after a successful fetch. On failure it keeps its
                    // previous value.
                    suGroupInfo_ = suGroup;
                } // end synchronized
                return suGroup;
            } // end construct()

            public void finished() {
                Object value = getValue();

                synchronized (suGroupInfoWorkerLock_) {
                    // Set the flag indicating that we are done. Be sure
                    // to reset the flag before notifying the listeners.
                    suGroupInfoWorking_ = false;

                    if (value instanceof PortalException) {
                        notifyFailureListeners(new PortalExceptionEvent(this,
                                (PortalException) value));
                    } else {
                        // A listener that is both a success listener of this worker and a
                        // registered listener receives suGroupRefreshed twice.
                        SUGroupModelEvent sugme = new SUGroupModelEvent(this,
                                (StorageUnitGroup[]) value, 0);

                        // Notify storage unit group listeners
                        notifySuccessListeners(sugme);

                        // Let the world know that a storage unit group has
                        // appeared
                        notifyRegisteredListeners(sugme);
                    } // end else
                } // end synchronized
            } // end finished()
        }; // end SwingWorker(anonymous)

        // Hook up the listener(and don't forget the exception listener)
        suGroupInfoWorker_.addSuccessListener(listener);
        // The starting caller's listeners are attached before the worker starts.
        suGroupInfoWorker_.addFailureListener(pel);

        suGroupInfoWorker_.start();
        } // end synchronized
    } // end refreshSUGroupInfo()

    /** ************** Standard Implementation of Portal Control Methods ************* */

    /**
     * Create new storage unit group.
     * 
     * @param suGroup
     *            StorageUnitGroup
     * @param listener
     *            PortalExceptionListener
     */
    public void createSUGroup(final StorageUnitGroup suGroup,
            final PortalExceptionListener listener) {

        // After the server create succeeds, the cache is extended locally instead of being fetched
        // again.
        SwingWorker createNewStorageUnitGroup = new SwingWorker() {
            public Object construct() {
                try {

                    getSUGroupDelegate().createStorageUnitGroup(suGroup);

                    synchronized (suGroupInfoCacheLock_) {
                        // If nothing was cached yet, the list starts empty and the cache stays
                        // unset, so a later request still fetches the full list.
                        StorageUnitGroup[] cached = suGroupInfo_;
                        if (cached == null) {
                            cached = new StorageUnitGroup[0];
                        } // end if

                        StorageUnitGroup[] newSUGroupInfo;
                        newSUGroupInfo = new StorageUnitGroup[cached.length
                                + 1];
                        for (int i = 0; i < cached.length; i++) {
                            newSUGroupInfo[i] = cached[i];
                        } // end for
                        // The cache holds a new StorageUnitGroup built from the caller's fields,
                        // not the caller's object. With 3 cached groups the new array has length 4
                        // and the new group sits at index 3.
                        newSUGroupInfo[cached.length] = new StorageUnitGroup(
                                suGroup.getMasterServerName(), suGroup.getLabel(),
                                suGroup.getSelectionType(),
                                suGroup.getMembers());

                        if (suGroupInfo_ != null) {
                            suGroupInfo_ = newSUGroupInfo;
                        } // end if
                        // The added event carries the whole known list, not only the new group.
                        return newSUGroupInfo;
                    }
                } catch (PortalException e) {
                    return e;
                } // end catch
            } // end construct()

            public void finished() {
                Object value = getValue();

                if (value instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this,
                            (PortalException) value));
                } else {
                    // The added event goes only to registered listeners. The listener passed in
                    // hears only about failures.
                    fireSUGroupAdded(new SUGroupModelEvent(this,
                            (StorageUnitGroup[]) value, 0));
                } // end else
            } // end finished()
        }; // end new SwingWorker(anonymous)

        createNewStorageUnitGroup.start();
    } // end createSUGroup()

    /**
     * Update the storage unit group information for the specified storage unit
     * group.
     * 
     * @param suGroup
     *            StorageUnitGroup
     * @param listener
     *            PortalExceptionListener
     */
    public void updateStorageUnitGroup(final StorageUnitGroup suGroup,
            final PortalExceptionListener listener) {

        SwingWorker updateStorageUnitGroup = new SwingWorker() {
            public Object construct() {
                try {
                    // Modify suGroup
                    getSUGroupDelegate().updateStorageUnitGroup(suGroup);
                } catch (PortalException e) {
                    return e;
                } // end catch

                StorageUnitGroup[] current;
                synchronized (suGroupInfoCacheLock_) {
                    current = suGroupInfo_;
                    // This clears the cache and starts a full fetch on its own worker. That fetch
                    // reports later through suGroupRefreshed, separately from the changed event
                    // fired below.
                    refreshSUGroupInfo(listener);
                }
                return current;
            } // end construct()

            public void finished() {
                Object value = getValue();

                if (value instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this,
                            (PortalException) value));
                } else {
                    fireSUGroupChanged(new SUGroupModelEvent(this,
                            (StorageUnitGroup[]) value, 0));
                }
            } // end finished()
        }; // end new SwingWorker(anonymous)

        updateStorageUnitGroup.start();
    }

    /**
     * Delete a storage unit group.
     * 
     * @param suGroup
     *            StorageUnitGroup
     * @param listener
     *            PortalExceptionListener
     */
    public void deleteSUGroups(final StorageUnitGroup suGroup,
            final PortalExceptionListener listener) {
        // Wraps the single group in a one-element array so both delete paths share one worker.
        StorageUnitGroup[] suGroups = new StorageUnitGroup[1];
        suGroups[0] = suGroup;
        deleteSUGroups(suGroups, listener);
    }

    /**
     * Delete multiple storage unit groups.
     * 
     * @param suGroups
     *            StorageUnitGroup[]
     * @param listener
     *            PortalExceptionListener
     */
    public void deleteSUGroups(final StorageUnitGroup[] suGroups,
            final PortalExceptionListener listener) {

        SwingWorker destroyLogicalView = new SwingWorker() {
            public Object construct() {
                try {
                    getSUGroupDelegate().deleteStorageUnitGroupList(suGroups);
                    StorageUnitGroup[] remaining;
                    synchronized (suGroupInfoCacheLock_) {
                        // The cache is replaced with the result of BaseInfo.diffArray on the
                        // deleted groups and the current cache. This is done only after the server
                        // delete succeeds.
                        Vector newSUInfo = BaseInfo.diffArray(suGroups,
                                suGroupInfo_);

                        suGroupInfo_ = new StorageUnitGroup[newSUInfo.size()];
                        newSUInfo.copyInto(suGroupInfo_);
                        remaining = suGroupInfo_;
                    }

                    // A full fetch follows the local update, and its result reaches listeners
                    // later as suGroupRefreshed.
                    refreshSUGroupInfo(null, listener);

                    return remaining;
                } catch (PortalException e) {
                    return e;
                } // end catch
            } // end construct()

            public void finished() {
                Object value = getValue();

                if (value instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this,
                            (PortalException) value));
                } else {
                    fireSUGroupDeleted(new SUGroupModelEvent(this,
                            (StorageUnitGroup[]) value, 0));
                }
            }
        };

        destroyLogicalView.start();
    }

    /** *************** Storage Unit Group methods ******************* */

    /**
     * Gets the supervisory delegate for the storage unit groups.
     * 
     * @return ISUGroupDelegate
     */
    private ISUGroupDelegate getSUGroupDelegate() {
        // The delegate is looked up on every call, never stored in this portal.
        return PortalControl.getServerPortal(getSubject(), getServerName())
                .getSUGroupDelegate();
    }

    /**
     * Fires SUGroupAdded event.
     * 
     * @param sugme
     *            SUGroupModelEvent
     */
    private void fireSUGroupAdded(SUGroupModelEvent sugme) {
        // Listeners are called while the lock is held. A listener that registers or unregisters
        // from another thread waits until the loop ends.
        synchronized (eventListenersLock_) {
            Object[] listeners = registeredSUGroupInfoListeners_
                    .getListenerList();
            // EventListenerList stores pairs of class and listener, so even indexes hold the class
            // and odd indexes hold the listener. Iterating backward calls the last-registered
            // listener first. With 3 listeners the array length is 6 and i takes the values 4, 2
            // and 0.
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == SUGroupModelListener.class) {
                    ((SUGroupModelListener) listeners[i + 1])
                            .suGroupAdded(sugme);
                } // end if
            } // end for
        } // end synchronized
    } // end fireSUGroupAdded()

    /**
     * Fires SUGroupChanged event.
     * 
     * @param sugme
     *            SUGroupModelEvent
     */
    private void fireSUGroupChanged(SUGroupModelEvent sugme) {
        synchronized (eventListenersLock_) {
            Object[] listeners = registeredSUGroupInfoListeners_
                    .getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == SUGroupModelListener.class) {
                    ((SUGroupModelListener) listeners[i + 1])
                            .suGroupChanged(sugme);
                } // end if
            } // end for
        } // end synchronized
    } // end fireSUGroupChanged()

    /**
     * Fires SUGroupDeleted event.
     * 
     * @param sugme
     *            SUGroupModelEvent
     */
    private void fireSUGroupDeleted(SUGroupModelEvent sugme) {
        synchronized (eventListenersLock_) {
            Object[] listeners = registeredSUGroupInfoListeners_
                    .getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == SUGroupModelListener.class) {
                    ((SUGroupModelListener) listeners[i + 1])
                            .suGroupDeleted(sugme);
                } // end if
            } // end for
        } // end synchronized
    } // end fireSUGroupDeleted()

    /**
     * Notifies registered listeners.
     * 
     * @param sugme
     *            SUGroupModelEvent
     */
    private void notifyRegisteredListeners(SUGroupModelEvent sugme) {
        synchronized (eventListenersLock_) {
            Object[] listeners = registeredSUGroupInfoListeners_
                    .getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == SUGroupModelListener.class) {
                    ((SUGroupModelListener) listeners[i + 1])
                            .suGroupRefreshed(sugme);
                } // end if
            } // end for
        } // end synchronized
    } // end notifyRegisteredListeners()

    /**
     * Abstract class for getting storage unit group information.
     */
    abstract class GetInfoSwingWorker extends SwingWorker {
        private Object listenerLock_ = new Object();
        /**
         * Per-worker listeners, separate from the portal's registered listeners. They hear only
         * this one fetch.
         */
        EventListenerList workerListeners_ = new EventListenerList();

        protected void addSuccessListener(SUGroupModelListener wml) {
            // Null success listeners are skipped. refreshSUGroupInfo(PortalExceptionListener)
            // passes null here.
            if (wml != null) {
                synchronized (listenerLock_) {
                    workerListeners_.add(SUGroupModelListener.class, wml);
                }
            } // end if
        } // end addSuccessListener()

        protected void addFailureListener(PortalExceptionListener wml) {
            synchronized (listenerLock_) {
                workerListeners_.add(PortalExceptionListener.class, wml);
            }
        } // end addFailureListener()

        protected void notifySuccessListeners(SUGroupModelEvent sugme) {
            synchronized (listenerLock_) {
                Object[] listeners = workerListeners_.getListenerList();
                for (int i = listeners.length - 2; i >= 0; i -= 2) {
                    if (listeners[i] == SUGroupModelListener.class) {
                        ((SUGroupModelListener) listeners[i + 1])
                                .suGroupRefreshed(sugme);
                    } // end if
                } // end for
            } // end synchronized
        } // end notifySuccessListeners()

        protected void notifyFailureListeners(PortalExceptionEvent pee) {
            synchronized (listenerLock_) {
                Object[] listeners = workerListeners_.getListenerList();
                for (int i = listeners.length - 2; i >= 0; i -= 2) {
                    if (listeners[i] == PortalExceptionListener.class) {
                        ((PortalExceptionListener) listeners[i + 1])
                                .portalException(pee);
                    } // end if
                } // end for
            } // end synchronized
        } // end notifyFailureListeners()
    } // end class GetInfoSwingWorker
} // end class SUGroupPortal
