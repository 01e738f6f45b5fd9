/*
 * Keeps a client-side cache of server group records and server group name lists for one server,
 * and passes add, change, delete and fetch requests to a server group portal built against the
 * master server. Each request runs as a SwingWorker: construct calls the portal and returns either
 * the result or the caught PortalException, and finished reads that value through getValue and
 * turns it into listener callbacks. Failures go to the caller's own listener, while successes fire
 * events to the model and name listeners registered on this delegate. The refresh, group-name and
 * media-owner fetches share one InfoSwingWorker slot guarded by a flag, so a call made while one
 * is running only attaches its listener to that worker's failure list. The cached array and the
 * name vectors are shared state read and replaced by all these workers.
 */
package vrts.nbu.admin.icache.devicemgmt.servergroups.adapter;

import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.common.IServerObjectPortal;
import vrts.nbu.admin.icache.common.ServerObjectUtilities;
import vrts.nbu.admin.icache.devicemgmt.servergroups.ServerGroupPortal;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;
import vrts.nbu.admin.icache.intf.IServerGroupPortal;

/**
 * Caches are per instance; the constructor runs initPortal, so both portal fields are set before
 * any request method can start a worker.
 */
public class ServerGroupDelegate extends PortalImpl implements IServerGroupDelegate {

    private EventListenerList m_ServerGroupModelListeners = new EventListenerList();
    /**
     * Cached group records; null means not loaded, which getServerGroups uses to decide whether to
     * fetch, and refreshServerGroups sets it back to null before fetching.
     */
    private ServerGroupInfo[] m_ServerGroupInfo;
    /**
     * Group names sent in name events; getServerGroupNames rebuilds it, addServerGroup and
     * deleteServerGroup edit it, and changeServerGroup rebuilds it from the cache.
     */
    private Vector m_ServerGroupNames = new Vector();
    /**
     * Possible media owners: MediaSharing group names together with media server names, filled by
     * getMediaOwnerNames.
     */
    private Vector m_MediaOwnerNames = new Vector();
    /**
     * Server names from the last getMediaOwnerNames run, kept so changeServerGroup can rebuild the
     * owner list without another lookup.
     */
    private Vector m_MediaServerNames = new Vector();
    private String m_MediaServerList[] = null;
    private Object m_ServerGroupModelListenersLock = new Object();
    /**
     * Guards m_ServerGroupWorking_ and m_ServerGroupInfoWorker_ together, so checking the flag and
     * joining or replacing the worker happen as one step.
     */
    private Object m_ServerGroupInfoWorkerLock_ = new Object();
    /**
     * The one fetch worker currently running, or null once its finished step has run.
     */
    private InfoSwingWorker m_ServerGroupInfoWorker_;
    private Object m_ServerGroupCacheLock_ = new Object();
    /**
     * Guards both registered listener lists and every fire loop, so registration cannot interleave
     * with a notification pass.
     */
    private Object listenerLock_ = new Object();
    private EventListenerList m_ServerGroupModelListeners_ = new EventListenerList();
    private EventListenerList m_ServerGroupNamesModelListeners_ = new EventListenerList();
    /**
     * True from the moment a fetch claims the shared worker slot until that worker's finished step
     * clears it.
     */
    private boolean m_ServerGroupWorking_ = false;
    private IServerGroupPortal serverGroupPortal;
    private IServerObjectPortal srvObjPortal = null;

    public ServerGroupDelegate(Subject subject, String serverName) {
        super(subject, serverName);
        debugHeader_ = "vrts.nbu.admin.icache.devicemgmt.servergroups.ServerGroupDelegate-> ";
        initPortal();
    } // end constructor

    protected void initPortal() {
        String masterServerName;
        try {
            // The master server name is needed to build the group portal; on PortalException the
            // connected server's own name is used instead, so a portal is still built.
            masterServerName = PortalControl.getServerPortal(getSubject(), getServerName()).getServerObjectPortal().getMasterServerName();
        } catch (PortalException e) {
            System.out.println("ServerGroupDelegate Error! Could not retrive master server name");
            masterServerName = getServerName();
        }

        // Builds the group portal only once, so calling initPortal again keeps the existing
        // portal.
        if (serverGroupPortal == null) {
            serverGroupPortal = new ServerGroupPortal(getSubject(), getServerName(), masterServerName);
        }
        srvObjPortal = PortalControl.getServerPortal(getSubject(), getServerName()).getServerObjectPortal();
    } // end initPortal

    /**
     * Registered model listeners receive the added, changed, deleted and refreshed events fired
     * below, not only replies to their own requests.
     */
    public void addServerGroupModelListener(ServerGroupModelListener listener) {
        synchronized (listenerLock_) {
            m_ServerGroupModelListeners_.add(ServerGroupModelListener.class, listener);
        }
    } // end addServerGroupModelListener

    public void removeServerGroupModelListener(ServerGroupModelListener listener) {
        synchronized (listenerLock_) {
            m_ServerGroupModelListeners_.remove(ServerGroupModelListener.class, listener);
        }
    } // end removeServerGroupModelListener

    /**
     * Registered name listeners receive serverGroupNamesUpdated after each successful add, change
     * or delete.
     */
    public void addServerGroupNamesModelListener(ServerGroupNameListener listener) {
        synchronized (listenerLock_) {
            m_ServerGroupNamesModelListeners_.add(ServerGroupNameListener.class, listener);
        }
    } // end addServerGroupNamesModelListener

    public void removeServerGroupNamesModelListener(ServerGroupNameListener listener) {
        synchronized (listenerLock_) {
            m_ServerGroupNamesModelListeners_.remove(ServerGroupNameListener.class, listener);
        }
    } // end removeServerGroupNamesModelListener

    /**
     * Returns a blank record for a caller to fill before passing it to addServerGroup.
     */
    public ServerGroupInfo createEmptyServerGroup() {
        return ServerGroupInfo.createEmpty();
    }

    public ServerGroupServerInfo createEmptyServerGroupServer() {
        return ServerGroupServerInfo.createEmpty();
    }

    public void addServerGroup(final ServerGroupInfo newServerGroup,
            final ServerGroupModelListener listener) {
        new SwingWorker() {
            @Override
            public Object construct() {
                debugPrint("addServerGroup: thread created");
                try {
                    // The portal call runs first, so the cache only grows when the server accepted
                    // the new group.
                    serverGroupPortal.addServerGroup(newServerGroup);
                    ServerGroupInfo[] sgiArray;
                    synchronized (m_ServerGroupCacheLock_) {
                        // A null cache, never loaded or cleared by a refresh, starts as empty, so
                        // the new group becomes its only entry.
                        if (m_ServerGroupInfo == null) {
                            m_ServerGroupInfo = new ServerGroupInfo[0];
                        }
                        // Copies into an array one slot longer; with 3 cached groups the new array
                        // has 4 slots and the new group lands at index 3.
                        ServerGroupInfo[] tmp = new ServerGroupInfo[m_ServerGroupInfo.length + 1];
                        for (int i = 0; i < m_ServerGroupInfo.length; i++) {
                            tmp[i] = m_ServerGroupInfo[i];
                        }
                        tmp[m_ServerGroupInfo.length] = newServerGroup;
                        m_ServerGroupInfo = tmp;
                        // Wraps the new record alone so finished can tell a success from the
                        // returned exception with one instanceof test.
                        sgiArray = new ServerGroupInfo[]{newServerGroup};
                    }
                    return sgiArray;
                } catch (PortalException e) {
                    debugPrint("ServerGroupDelegate.addServerGroup status " + e.getStatusCode());
                    // The exception is returned rather than thrown so finished can route it to the
                    // caller's listener.
                    return e;
                }
            }

            @Override
            public void finished() {
                debugPrint("addServerGroup: thread finished");
                Object rval = getValue();
                if (rval instanceof PortalException) {
                    // Failures go only to the listener passed in; registered listeners hear
                    // nothing.
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) rval));
                } else {
                    ServerGroupInfo[] sgiArray = (ServerGroupInfo[]) rval;
                    String serverGroupName = sgiArray[0].getServerGroupName();
                    m_ServerGroupNames.add(serverGroupName);
                    // Only a group of type MediaSharing also becomes a possible media owner.
                    if ("MediaSharing".equals(sgiArray[0].getServerGroupType())) {
                        m_MediaOwnerNames.add(serverGroupName);
                    }
                    // The event carries the added record and the whole updated cache.
                    fireServerGroupAdded(new ServerGroupModelEvent(this, sgiArray, m_ServerGroupInfo));
                    fireServerGroupNamesUpdated(new ServerGroupNameEvent(this, m_ServerGroupNames, m_MediaOwnerNames));
                }
            }
        }.start();

    } // end addServerGroup

    public void changeServerGroup(final ServerGroupInfo serverGroup,
            final ServerGroupModelListener listener) {
        new SwingWorker() {
            @Override
            public Object construct() {
                debugPrint("changeServerGroup: thread created");
                try {
                    serverGroupPortal.changeServerGroup(serverGroup);
                    ServerGroupInfo[] newinfo;
                    synchronized (m_ServerGroupCacheLock_) {
                        // Nothing in the cache changes here; the cache is rebuilt in finished from
                        // the returned record.
                        newinfo = new ServerGroupInfo[]{serverGroup};
                    }
                    return newinfo;
                } catch (PortalException e) {
                    debugPrint("ServerGroupDelegate.changeServerGroup status " + e.getStatusCode());
                    return e;
                }
            }

            @Override
            public void finished() {
                debugPrint("changeServerGroup: thread finished");
                Object rval = getValue();
                if (rval instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) rval));
                } else {
                    // The cache is rebuilt from diffArray's result with the changed record
                    // appended at the end.
                    Vector v = BaseInfo.diffArray(new ServerGroupInfo[]{serverGroup}, m_ServerGroupInfo);
                    v.add(serverGroup);
                    m_ServerGroupInfo = new ServerGroupInfo[v.size()];
                    v.copyInto(m_ServerGroupInfo);
                    fireServerGroupChanged(new ServerGroupModelEvent(this, (ServerGroupInfo[]) rval, m_ServerGroupInfo));
                    // Rebuilds both name lists from scratch: owners are the remembered media
                    // server names followed by the cache's MediaSharing group names. With servers
                    // a and b and cached groups G1 of type MediaSharing and G2 of another type,
                    // the group names become G1 and the owners a, b, G1.
                    m_MediaOwnerNames.clear();
                    m_ServerGroupNames.clear();
                    m_MediaOwnerNames.addAll(m_MediaServerNames);
                    for (int i = 0; i < m_ServerGroupInfo.length; i++) {
                        if ("MediaSharing".equals(m_ServerGroupInfo[i].getServerGroupType())) {
                            m_ServerGroupNames.add(m_ServerGroupInfo[i].getServerGroupName());
                        }
                    }
                    m_MediaOwnerNames.addAll(m_ServerGroupNames);
                    fireServerGroupNamesUpdated(new ServerGroupNameEvent(this, m_ServerGroupNames, m_MediaOwnerNames));
                }
            }
        }.start();
    } // end changeServerGroup

    public void deleteServerGroup(final ServerGroupInfo serverGroup,
            final ServerGroupModelListener listener) {
        new SwingWorker() {
            @Override
            public Object construct() {
                debugPrint("deleteServerGroup: thread created");
                try {
                    serverGroupPortal.deleteServerGroup(serverGroup);
                    // Unlike changeServerGroup, the cache shrinks here in construct, under the
                    // cache lock, once the portal delete succeeded.
                    synchronized (m_ServerGroupCacheLock_) {
                        Vector v = BaseInfo.diffArray(new ServerGroupInfo[]{serverGroup}, m_ServerGroupInfo);
                        m_ServerGroupInfo = new ServerGroupInfo[v.size()];
                        v.copyInto(m_ServerGroupInfo);
                    }
                    return new ServerGroupInfo[]{serverGroup};
                } catch (PortalException e) {
                    debugPrint("ServerGroupDelegate.deleteServerGroup status " + e.getStatusCode());
                    return e;
                }
            }// construct

            @Override
            public void finished() {
                debugPrint("deleteServerGroup: thread finished");
                Object rval = getValue();
                if (rval instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) rval));
                } else {
                    ServerGroupInfo[] sgiArray = (ServerGroupInfo[]) rval;
                    String serverGroupName = sgiArray[0].getServerGroupName();
                    // Vector.remove drops only the first equal entry; a name not in the list
                    // leaves it unchanged.
                    m_ServerGroupNames.remove(serverGroupName);
                    m_MediaOwnerNames.remove(serverGroupName);
                    fireServerGroupDeleted(new ServerGroupModelEvent(this, sgiArray, m_ServerGroupInfo));
                    fireServerGroupNamesUpdated(new ServerGroupNameEvent(this, m_ServerGroupNames, m_MediaOwnerNames));
                }
            }// finished
        }.start();
    } // end deleteServerGroup

    public void getServerGroups(final ServerGroupModelListener listener) {
        // A loaded cache is replayed at once to every registered model listener as a refresh; the
        // listener argument is only used on the fetch path, to receive failures.
        synchronized (m_ServerGroupCacheLock_) {
            if (m_ServerGroupInfo != null) {
                fireServerGroupRefreshed(new ServerGroupModelEvent(this, m_ServerGroupInfo, m_ServerGroupInfo));
            } else {
                refreshServerGroups(listener);
            }
        }
    } // end getServerGroups

    public void refreshServerGroups(final ServerGroupModelListener listener) {
        synchronized (m_ServerGroupCacheLock_) {
            // Clearing first makes getServerGroups calls during the fetch take the fetch path as
            // well.
            m_ServerGroupInfo = null;
        }

        synchronized (m_ServerGroupInfoWorkerLock_) {
            // This slot is shared with getServerGroupNames and getMediaOwnerNames; the caller
            // joins the running worker's failure list and returns without starting a second fetch.
            if (m_ServerGroupWorking_) {
                m_ServerGroupInfoWorker_.addFailureListener(listener);
                return;
            }
            m_ServerGroupWorking_ = true;

        m_ServerGroupInfoWorker_ = new InfoSwingWorker() {
            @Override
            public Object construct() {
                debugPrint("refreshServerGroups: thread created");
                // The caller's own listener joins the failure list alongside any listeners
                // attached while the flag was set.
                m_ServerGroupInfoWorker_.addFailureListener(listener);
                try {
                    // The fetched array replaces the cache directly and is also the worker's
                    // result.
                    m_ServerGroupInfo = serverGroupPortal.fetchServerGroups();
                    return m_ServerGroupInfo;
                } catch (PortalException e) {
                    debugPrint("ServerGroupDelegate.refreshServerGroups status " + e.getStatusCode());
                    return e;
                }
            }//construct

            @Override
            public void finished() {
                debugPrint("refreshServerGroups: thread finished");
                Object rval = getValue();
                // The flag and slot are cleared under the lock before notifying, so a call made
                // after this point starts a new worker.
                synchronized (m_ServerGroupInfoWorkerLock_) {
                    m_ServerGroupWorking_ = false;
                    m_ServerGroupInfoWorker_ = null;
                    if (rval instanceof PortalException) {
                        notifyFailureListeners(new PortalExceptionEvent(this, (PortalException) rval));
                    } else {
                        // Success goes to all registered model listeners, with the fetched records
                        // as both event arrays.
                        fireServerGroupRefreshed(new ServerGroupModelEvent(this, (ServerGroupInfo[]) rval, m_ServerGroupInfo));
                    }
                }
            } // finished
        };
        }
        // Started after the lock block, once the slot holds this worker.
        m_ServerGroupInfoWorker_.start();
    } // end refreshServerGroups

    public void getServerGroupNames(final ServerGroupNameListener listener) {
        synchronized (m_ServerGroupInfoWorkerLock_) {
            if (m_ServerGroupWorking_) {
                m_ServerGroupInfoWorker_.addFailureListener(listener);
                return;
            }
            m_ServerGroupWorking_ = true;

        m_ServerGroupInfoWorker_ = new InfoSwingWorker() {
            @Override
            public Object construct() {
                debugPrint("getServerGroupNames: thread created");
                m_ServerGroupInfoWorker_.addFailureListener(listener);
                try {
                    // Only MediaSharing groups are fetched, and they replace the whole cache.
                    m_ServerGroupInfo = serverGroupPortal.fetchServerGroupsForType("MediaSharing");
                    return m_ServerGroupInfo;
                } catch (PortalException e) {
                    debugPrint("ServerGroupDelegate.getServerGroupNames status " + e.getStatusCode());
                    return e;
                }
            }//construct

            @Override
            public void finished() {
                debugPrint("deleteServerGroup: thread finished");
                Object rval = getValue();
                synchronized (m_ServerGroupInfoWorkerLock_) {
                    m_ServerGroupWorking_ = false;
                    m_ServerGroupInfoWorker_ = null;
                    if (rval instanceof PortalException) {
                        notifyFailureListeners(new PortalExceptionEvent(this, (PortalException) rval));
                    } else {
                        // Names are rebuilt in fetch order from the fetched groups, and the same
                        // array fills both name slots of the event.
                        String names[] = new String[m_ServerGroupInfo.length];
                        m_ServerGroupNames.clear();
                        for (int i = 0; i < m_ServerGroupInfo.length; i++) {
                            m_ServerGroupNames.add(m_ServerGroupInfo[i].getServerGroupName());
                        }
                        names = (String[]) m_ServerGroupNames.toArray(new String[0]);
                        // The reply goes straight to the caller's listener, not to the registered
                        // name listeners.
                        listener.serverGroupNamesFetched(new ServerGroupNameEvent(this, names, names));
                    }
                }
            } // finished
        };
        }
        m_ServerGroupInfoWorker_.start();
    } // end getServerGroupNames

    public void getMediaOwnerNames(final ServerGroupNameListener listener) {
        synchronized (m_ServerGroupInfoWorkerLock_) {
            if (m_ServerGroupWorking_) {
                m_ServerGroupInfoWorker_.addFailureListener(listener);
                return;
            }
            m_ServerGroupWorking_ = true;

        m_ServerGroupInfoWorker_ = new InfoSwingWorker() {
            @Override
            public Object construct() {
                debugPrint("refreshServerGroups: thread created");
                m_ServerGroupInfoWorker_.addFailureListener(listener);
                // The owner list is emptied first, then filled with MediaSharing group names
                // followed by media server names.
                m_MediaOwnerNames.clear();
                try {
                    ServerGroupInfo[] sgis = serverGroupPortal.fetchServerGroupsForType("MediaSharing");
                    for (int i = 0; i < sgis.length; i++) {
                        m_MediaOwnerNames.add(sgis[i].getServerGroupName());
                    }
                } catch (PortalException e) {
                    debugPrint("ServerGroupDelegate.viewServerGroupNames status " + e.getStatusCode());
                }
                String[] serverNames;
                try {
                    serverNames = ServerObjectUtilities.getServerNames(srvObjPortal.getServerObjects());
                } catch (PortalException e) {
                    serverNames = new String[]{};
                }
                // Remembered for changeServerGroup, which rebuilds the owner list from these
                // names.
                m_MediaServerNames.clear();
                for (int i = 0; i < serverNames.length; i++) {
                    m_MediaOwnerNames.add(serverNames[i]);
                    m_MediaServerNames.add(serverNames[i]);
                }
                // Vector.toArray fills serverNames itself when it is large enough, else a new
                // array. The owner list always holds every server name, so with 2 servers and 0
                // groups both arrays have length 2 and serverNames is reused; with 2 servers and 1
                // group a new array of 3 is returned.
                return m_MediaOwnerNames.toArray(serverNames);
            }//construct

            @Override
            public void finished() {
                debugPrint("deleteServerGroup: thread finished");
                Object rval = getValue();
                synchronized (m_ServerGroupInfoWorkerLock_) {
                    m_ServerGroupWorking_ = false;
                    m_ServerGroupInfoWorker_ = null;
                    if (rval instanceof PortalException) {
                        notifyFailureListeners(new PortalExceptionEvent(this, (PortalException) rval));
                    } else {
                        String availableOwners[] = (String[]) rval;
                        // Group names come from m_ServerGroupNames as last filled by other calls;
                        // this worker does not refresh them.
                        String serverGroupNames[] = (String[]) m_ServerGroupNames.toArray(new String[0]);
                        listener.serverGroupNamesFetched(new ServerGroupNameEvent(this, serverGroupNames, availableOwners));
                    }
                }
            } // finished
        };
        }
        m_ServerGroupInfoWorker_.start();
    } // end getMediaOwnerNames

    public void fetchAllMediaServerNodesbyApplianceServerGroup(final String mediaServerName,
            final ServerGroupNameListener listener) {
        // This worker bypasses the shared fetch slot, so it can run alongside other fetches;
        // failures go straight to the caller's listener.
        new InfoSwingWorker() {
            @Override
            public Object construct() {
                debugPrint("ServerGroupDelegate.fetchAllMediaServerNodesbyApplianceServerGroup: thread created");
                try {
                    // The fetched node names are kept in m_MediaServerList as well as returned.
                    m_MediaServerList = serverGroupPortal.fetchAllMediaServerNodesbyApplianceServerGroup(mediaServerName);
                    return m_MediaServerList;
                } catch (PortalException e) {
                    debugPrint("ServerGroupDelegate.fetchAllMediaServerNodesbyApplianceServerGroup status " + e.getStatusCode());
                    return e;
                }
            }//construct

            @Override
            public void finished() {
                debugPrint("ServerGroupDelegate.fetchAllMediaServerNodesbyApplianceServerGroup: thread finished");
                Object rval = getValue();
                if (rval instanceof PortalException) {
                    listener.portalException(new PortalExceptionEvent(this, (PortalException) rval));
                } else {
                    // The same node name array fills both name slots of the event.
                    listener.serverGroupNamesFetched(new ServerGroupNameEvent(this, (String[]) rval, (String[]) rval));
                }
            } // finished
        }.start();
    } // end fetchAllMediaServerNodesbyApplianceServerGroup

    private void fireServerGroupAdded(ServerGroupModelEvent sgme) {
        Object[] listeners;
        synchronized (listenerLock_) {
            listeners = m_ServerGroupModelListeners_.getListenerList();
            // getListenerList returns alternating class and listener entries, so the loop steps by
            // two from the last pair and calls the most recently added listener first. Because
            // EventListenerList add and remove replace that array rather than edit it, a listener
            // that registers or unregisters during its callback does not disturb this loop.
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == ServerGroupModelListener.class) {
                    ((ServerGroupModelListener) listeners[i + 1]).serverGroupAdded(sgme);
                }
            }
        }
    } // end fireServerGroupAdded

    private void fireServerGroupChanged(ServerGroupModelEvent sgme) {
        Object[] listeners;
        synchronized (listenerLock_) {
            listeners = m_ServerGroupModelListeners_.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == ServerGroupModelListener.class) {
                    ((ServerGroupModelListener) listeners[i + 1]).serverGroupChanged(sgme);
                }
            }
        }
    } // end fireServerGroupChanged

    private void fireServerGroupDeleted(ServerGroupModelEvent sgme) {
        Object[] listeners;
        synchronized (listenerLock_) {
            listeners = m_ServerGroupModelListeners_.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == ServerGroupModelListener.class) {
                    ((ServerGroupModelListener) listeners[i + 1]).serverGroupDeleted(sgme);
                }
            }
        }
    } // end fireServerGroupDeleted

    /**
     * Follows the same pattern as the other fire methods, but is protected.
     */
    protected void fireServerGroupFetched(ServerGroupModelEvent sgme) {
        Object[] listeners;
        synchronized (listenerLock_) {
            listeners = m_ServerGroupModelListeners_.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == ServerGroupModelListener.class) {
                    ((ServerGroupModelListener) listeners[i + 1]).serverGroupFetched(sgme);
                }
            }
        }
    } // end fireServerGroupFetched

    /**
     * Used both for a fresh fetch and for replaying the loaded cache from getServerGroups.
     */
    private void fireServerGroupRefreshed(ServerGroupModelEvent sgme) {
        Object[] listeners;
        synchronized (listenerLock_) {
            listeners = m_ServerGroupModelListeners_.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == ServerGroupModelListener.class) {
                    ((ServerGroupModelListener) listeners[i + 1]).serverGroupRefreshed(sgme);
                }
            }
        }
    } // fireServerGroupRefreshed

    private void fireServerGroupNamesUpdated(ServerGroupNameEvent sgne) {
        Object[] listeners;
        synchronized (listenerLock_) {
            // Walks the name listener list, not the model listener list.
            listeners = m_ServerGroupNamesModelListeners_.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == ServerGroupNameListener.class) {
                    ((ServerGroupNameListener) listeners[i + 1]).serverGroupNamesUpdated(sgne);
                }
            }
        }
    } // end fireServerGroupNamesUpdated

    /**
     * A SwingWorker that carries its own failure listener list, so callers who join a running
     * fetch are all told when it fails.
     */
    abstract class InfoSwingWorker extends SwingWorker {

        /**
         * A lock for this worker's failure list only, separate from the delegate's lock with the
         * same name.
         */
        private Object listenerLock_ = new Object();
        EventListenerList workerListeners_ = new EventListenerList();

        /**
         * Called both by the worker's own construct and by later callers while the shared fetch
         * flag is set.
         */
        protected void addFailureListener(PortalExceptionListener listener) {
            synchronized (listenerLock_) {
                workerListeners_.add(PortalExceptionListener.class, listener);
            }
        } // end addFailureListener

        protected void notifyFailureListeners(PortalExceptionEvent pee) {
            Object[] listeners;
            synchronized (listenerLock_) {
                listeners = workerListeners_.getListenerList();
                // Walks the pairs from the end, so the most recently attached listener is told
                // first.
                for (int i = listeners.length - 2; i >= 0; i -= 2) {
                    if (listeners[i] == PortalExceptionListener.class) {
                        ((PortalExceptionListener) listeners[i + 1]).portalException(pee);
                    }
                }
            }
        } // end notifyFailureListeners

    }// end class InfoSwingWorker
} // end class ServerGroupDelegate
