package vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter;

import java.util.ArrayList;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.Debug;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.FTPipePortal;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTPipeInfoIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerConfigurationIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfoIterator;
import vrts.nbu.admin.icache.intf.IFTPipePortal;

/**
 * FTPipeDelegate is a Delegate for the FTPipePortal object. All access to the
 * FTPipePortal goes through this class. The purpose of this class is to hide
 * the threading scheme used for retrieving SANClient and server data from the
 * UI.
 * 
 * Methods that take a listener return immediately; the work is done on a
 * SwingWorker thread and the results (or PortalExceptions) are delivered to the
 * given listener and, for model changes, to the registered model listeners.
 * 
 * Methods that throw PortalException call the portal directly and block until
 * the portal returns.
 */
public class FTPipeDelegate {
    // ------------------------- debug related
    /**
     * Debug level used to help debug print
     */
    private static final int DEFAULT_DEBUG_LEVEL = 262144;

    /**
     * Prefix used for debug output
     */
    private static String debugHeader_ = "FTPipeDelegate->";

    // ---------------- instance vars -------------------------
    /**
     * used for creating authenticated server objects, passed to FTPipePortal
     * for authentication.
     */
    private Subject m_subject;

    /**
     * name of the server this delegate is communicating with
     */
    private String m_serverName;

    /**
     * FTPipePortal that we redirect all requests for updates to for the FT
     * model.
     */
    private IFTPipePortal m_portal;

    // vars for handling threads doing portal work for SANClientModel
    /**
     * used for synchronization of instance variables related to thread for
     * fetching SANClients. Block on this object when accessing instance vars
     * m_refreshClientsInProgress and m_refreshClientsWorker
     */
    private Object m_refreshClientsWorkerLock = new Object();

    /**
     * is a thread currently running for fetching the SANClientsModel
     */
    private boolean m_refreshClientsInProgress = false;

    /**
     * reference to the current SwingWorker for fetching the SANClientsModel.
     */
    private SANClientPortalSwingWorker m_refreshClientsWorker;

    /**
     * listeners added with addSANClientModelListener, fired by
     * fireClientModelRefreshedEvent()
     */
    private EventListenerList m_sanClientsModelListeners = new EventListenerList();

    /**
     * guards access to m_sanClientsModelListeners
     */
    private Object m_sanClientsModelListenersLock = new Object();

    // vars for handling threads doing portal work for FTServersModel
    /**
     * used for synchronizing access to the FTServerModel thread handling
     * variables
     */
    private Object m_refreshServersWorkerLock = new Object();

    /**
     * is a thread currently running for fetching the FTServerModel
     */
    private boolean m_refreshServersInProgress = false;

    /**
     * reference to the current SwingWorker for fetching the FTServerModel.
     */
    private FTServerPortalSwingWorker m_refreshServersWorker;

    /**
     * listeners added with addFTServerModelListener, fired by
     * fireServerModelRefreshedEvent()
     */
    private EventListenerList m_FTServersModelListeners = new EventListenerList();

    /**
     * guards access to m_FTServersModelListeners
     */
    private Object m_FTServersModelListenersLock = new Object();

    // ---------- Public methods ----------------

    /**
     * Constructor
     * 
     * @param subject
     *            subject of the logged on user that contains the credentials
     *            passed to the FTPipePortal.
     * @param masterServerName
     *            host name of the master server
     * 
     */
    public FTPipeDelegate(Subject subject, String masterServerName) {
        // The portal is not created here; getPortal() builds it from this subject and server name
        // on first use.
        m_subject = subject;
        m_serverName = masterServerName;
    }

    // ------------------------------------------
    // methods related to SANClient model
    /**
     * consumers of the SANClients model register with this method for the
     * SANClientsModelEvents fired whenever the SAN clients model is refreshed.
     */
    public void addSANClientModelListener(ISANClientsModelListener l) {
        // Registration is guarded by the same lock that fireClientModelRefreshedEvent holds while
        // notifying. A registration from another thread therefore waits until a notification round
        // is finished.
        synchronized (m_sanClientsModelListenersLock) {
            m_sanClientsModelListeners.add(ISANClientsModelListener.class, l);
        }
    }

    public void removeSANClientModelListener(ISANClientsModelListener l) {
        synchronized (m_sanClientsModelListenersLock) {
            m_sanClientsModelListeners.remove(ISANClientsModelListener.class, l);
        }
    }

    // ------------------------------------------
    // methods related to FTServer model

    /**
     * consumers of FT Servers model register with this method for the
     * FTServersModelEvents fired whenever the FT servers model is refreshed.
     */
    public void addFTServerModelListener(IFTServersModelListener l) {
        synchronized (m_FTServersModelListenersLock) {
            m_FTServersModelListeners.add(IFTServersModelListener.class, l);
        }
    }

    public void removeFTServerModelListener(IFTServersModelListener l) {
        synchronized (m_FTServersModelListenersLock) {
            m_FTServersModelListeners.remove(IFTServersModelListener.class, l);
        }
    }

    /**
     * fetches the SAN Clients model. The data is taken from the portal's cache
     * if it is populated, otherwise it is fetched asynchronously.
     */
    public void getSANClientsList(ISANClientsModelListener cl) {
        // A null iterator means the portal's cache is not populated. In that case the work moves
        // to a background fetch.
        FTClientIterator clientsIter = getPortal().getSANClientsList();
        // On the cached path, cl is called synchronously on the caller's thread, and no registered
        // model listener is notified. On the fetch path, cl and every registered listener receive
        // the result later.
        if (clientsIter != null) {
            // notify cl of the model:
            cl.modelUpdated(new SANClientsModelEvent(this, clientsIter,
                    clientsIter));
        } else {
            // just fetch the model the usual way:
            fetchSANClientsModel(cl, cl);
        }
    }

    /**
     * fetches the SAN Clients model asynchronously. PortalExceptions are
     * reported through the exception listener
     */
    public void fetchSANClientsList(PortalExceptionListener l) {
        // With no model listener, this caller sees only failures. A successful result reaches only
        // the registered SAN client model listeners.
        fetchSANClientsModel(null, l);
    }

    /**
     * adds a new sanclient
     */
    public void addSANClient(final String sanClientName,
            final ISANClientsModelListener l) {
                ( new SwingWorker() {
                    public Object construct() {
                        debugPrint(debugHeader_ +
                                "addSANClient: thread created");
                        try {
                            // Runs on the worker thread. The list is read again after the add so
                            // that the event carries the state that includes the new client. A
                            // PortalException from either call is returned as the value rather
                            // than thrown, so finished() can report it.
                            getPortal().addSANClient(sanClientName);
                            return getPortal().getSANClientsList();
                        } catch (PortalException e) {
                            return e;
                        }
                    }

                    public void finished() {
                        debugPrint("addSANClient: thread finished");
                        Object result = getValue();
                        if (result instanceof PortalException) {
                            l.portalException(new PortalExceptionEvent(this, 
                                    (PortalException) result, 1));
                        } else {                            
                            // finished() runs after construct(), so result is either the exception
                            // checked above or the list returned by the portal.
                            FTClientIterator iter = (FTClientIterator) result;
                            FTClientInfo sanClient = null;
                            // must find sanclient in list:
                            while( iter.hasNext() ) {
                                FTClientInfo curr = iter.nextFTClientInfo();
                                // Host names are compared with equals, so the match is exact and
                                // case-sensitive. If no entry matches, sanClient stays null and
                                // the second iterator holds a single null element.
                                if( curr.getHostName().equals( sanClientName )) {
                                    sanClient = curr;
                                    break;
                                }
                            }
                            SANClientsModelEvent e = new SANClientsModelEvent(
                                    this, (FTClientIterator)result, 
                                    new FTClientIterator( new FTClientInfo[]{ 
                                    sanClient } ));
                            // The caller's listener is notified first, then every registered model
                            // listener. A listener that is both the caller and registered receives
                            // sanClientAdded and modelUpdated.
                            l.sanClientAdded( e );
                            fireClientModelRefreshedEvent( e );
                        }
                    }
                }).start();
            }
    
    /**
     * delete one or more sanclients
     */
    public void deleteSANClients(final FTClientInfo[] sanClients,
            final ISANClientsModelListener l) {
                ( new SwingWorker() {
                    public Object construct() {
                        debugPrint("deleteSANClient: thread created");
                        try {
                            // The refreshed list is read only if the delete call returns without
                            // an exception.
                            getPortal().deleteSANClients(sanClients);
                            return getPortal().getSANClientsList();
                        } catch (PortalException e) {
                            return e;
                        }
                    }

                    public void finished() {
                        debugPrint("deleteSANClients: thread finished");
                        Object result = getValue();
                        if (result instanceof PortalException) {
                            // fetch sanclients:
                            fetchSANClientsList(l);
                            l.portalException(new PortalExceptionEvent(this,
                                    (PortalException) result, 2));
                        } else {
                            SANClientsModelEvent e = new SANClientsModelEvent(
                                    this, (FTClientIterator)result,
                                    new FTClientIterator( sanClients ));
                            l.sanClientsDeleted(e);
                            fireClientModelRefreshedEvent(e);
                        }
                    }
                }).start();
            }            

    /**
     * forces an scan on the client machine
     */
    public void rescanClient( final String sanClientName,
    final ISANClientsModelListener l) {
        ( new SwingWorker() {
            public Object construct() {
                debugPrint("rescanClient: thread created");
                try {
                    getPortal().rescanClient(sanClientName);
                    // This value only marks success. finished() treats anything that is not a
                    // PortalException as a started rescan.
                    return new Boolean( true );
                } catch (PortalException e) {
                    return e;
                }
            }
            
            public void finished() {
                debugPrint("rescanClient: thread finished");
                Object val = getValue();                
                if (val instanceof PortalException) {                    
                    l.portalException(new PortalExceptionEvent(this, 
                            (PortalException) val, 0 ));
                } else {                            
                    // The event is sent once the portal call returns. No model listeners are
                    // fired, because the client list is not re-read.
                    SANClientRescanInitiatedEvent event = 
                    new SANClientRescanInitiatedEvent( this, sanClientName);
                    l.sanClientRescanInitiated(event);
                }
            }
        }).start();
    }        

    /**
     * sets the client usage preference
     */
    public void changeUsagePrefInfo( final String hostName,
    final int NBUMachineType, final FTUsageInfo ftUsageInfo,
    final ISANClientsModelListener l) {
        ( new SwingWorker() {
            public Object construct() {
                debugPrint( debugHeader_ +
                        "changeUsagePrefInfo: thread created");
                try {
                    // Same pattern as addSANClient: the change is applied, then the list is
                    // re-read so that the event carries the updated state.
                    getPortal().changeUsagePrefInfo( hostName, NBUMachineType,
                    ftUsageInfo );
                    return getPortal().getSANClientsList();
                } catch (PortalException e) {
                    return e;
                }
            }
            
            public void finished() {
                debugPrint(debugHeader_ +
                        "changeUsagePrefInfo: thread finished");
                Object result = getValue();
                if (result instanceof PortalException) {
                    l.portalException(new PortalExceptionEvent(this,
                            (PortalException) result, 3));
                } else {
                    FTClientIterator iter = (FTClientIterator) result;
                    FTClientInfo sanClient = null;
                    // must find sanclient in list:
                    while( iter.hasNext() ) {
                        FTClientInfo curr = iter.nextFTClientInfo();
                        // If hostName is not in the refreshed list, the event's affected iterator
                        // holds one null element.
                        if( curr.getHostName().equals( hostName )) {
                            sanClient = curr;
                            break;
                        }
                    }
                    SANClientsModelEvent e = new SANClientsModelEvent(this,
                            (FTClientIterator)result, new FTClientIterator(
                            new FTClientInfo[]{ sanClient } ));
                    l.usagePrefChanged(e);
                    fireClientModelRefreshedEvent(e);
                }
            }
        }).start();
    }

    /**
     * fetch pipes for a client
     */
    public void fetchClientPipeList( final String clientHostName,
    final ISANClientsModelListener l) {
        ( new SwingWorker() {
            public Object construct() {
                debugPrint("fetchClientPipeList: thread created");
                try {
                    // Pipe lists are delivered only to l. No registered model listener is
                    // notified.
                    return getPortal().fetchClientPipeList( clientHostName );
                } catch (PortalException pe) {
                    return pe;
                }
            }
            
            public void finished() {
                debugPrint("fetchClientPipeList: thread finished");
                Object result = getValue();
                if (result instanceof PortalException) {                    
                    l.portalException(new PortalExceptionEvent(this,
                            ((PortalException)result)));
                } else {                    
                    FTPipeModelEvent e = new FTPipeModelEvent( this,
                    clientHostName, (FTPipeInfoIterator)result );
                    l.clientFTPipesRefreshed(e);
                }
            }
        }).start();
    }

    // ------------------------------------------
    // methods related to FT Servers model

    /**
     * fetches the FT Servers model. The data is taken from the portal's cache
     * if it is populated, otherwise it is fetched asynchronously.
     */
    public void getFTServersList(IFTServersModelListener sl) {
        // Same cache-or-fetch rule as getSANClientsList. On a cache hit, only sl is notified,
        // synchronously, on the caller's thread.
        FTServerIterator serversIter = getPortal().getFTServersList();
        if (serversIter != null) {
            // notify sl of the model:
            sl.modelUpdated(new FTServersModelEvent(this, serversIter,
                    serversIter));
        } else {
            fetchFTServersModel(sl, sl);
        }
    }

    /**
     * fetches the FT Servers list asynchronously. PortalExceptions are
     * reported through the exception listener
     */
    public void fetchFTServersList(PortalExceptionListener exl) {
        fetchFTServersModel(null, exl);
    }

    /**
     * enables a FT server, fires a new Server Model updated.
     */
    public void enableFTServer(String serverName, IFTServersModelListener l) {
       // Enable and disable share one worker path and differ only in the portal call and the
       // listener callback.
       changeServerState(serverName, true, l);
    }

    /**
     * disables a FT server, fires a new Server Model updated.
     */
    public void disableFTServer(String serverName, IFTServersModelListener l) {
        changeServerState(serverName, false, l);
    }

    /**
     * Helper method to enables/disables a FT server, fires a new Server Model
     * updated.
     */
    private void changeServerState( final String serverName,
            final boolean enable, final IFTServersModelListener l) {
                ( new SwingWorker() {
                    public Object construct() {
                        debugPrint("changeServerState: thread created");
                        try {
                            if (enable) {
                                getPortal().enableFTServer(serverName);
                            } else {
                                getPortal().disableFTServer(serverName);
                            }
                            // The server list is re-read after the state change so that the event
                            // reflects it.
                            return getPortal().getFTServersList();

                        } catch (PortalException e) {
                            return e;
                        }
                    }

                    public void finished() {
                        debugPrint("changeServerState: thread finished");
                        Object result = getValue();
                        if (result instanceof PortalException) {
                            l.portalException(new PortalExceptionEvent(this,
                                    (PortalException) result));
                        } else {
                            FTServerIterator iter = (FTServerIterator) result;
                            FTServerInfo ftServerInfo = null;
                            // must find ftServerInfo in list:
                            while( iter.hasNext() ) {
                                FTServerInfo curr = iter.nextFTServerInfo();
                                // Exact host name match. An unknown serverName leaves a single
                                // null element in the affected iterator.
                                if( curr.getHostName().equals( serverName )) {
                                    ftServerInfo = curr;
                                    break;
                                }
                            }
                            FTServersModelEvent e = new FTServersModelEvent(
                                    this, (FTServerIterator)result,
                                    new FTServerIterator(
                                    new FTServerInfo[]{ ftServerInfo } ));
                            if (enable) {
                                l.serverEnabled(e);
                            } else {
                                l.serverDisabled(e);
                            }
                            // l is notified first, then all registered server model listeners, so
                            // a listener in both places is called twice.
                            fireServerModelRefreshedEvent(e);
                        }
                    }
                }).start();
            }

    /**
     * fetch pipes for a fiber transport server
     */
    public void fetchServerPipeList( final String serverName,
    final IFTServersModelListener l ) {
        ( new SwingWorker() {
            public Object construct() {
                debugPrint("fetchServerPipeList: thread created");
                try {
                    // Pipe lists are delivered only to l, and the server model is not refreshed.
                    return getPortal().fetchServerPipeList( serverName );
                } catch (PortalException pe) {
                    return pe;
                }
            }
            
            public void finished() {
                debugPrint("fetchServerPipeList: thread finished");
                Object result = getValue();
                if (result instanceof PortalException) {                    
                    l.portalException(new PortalExceptionEvent(this,
                    (PortalException)result));
                } else {                    
                    FTPipeModelEvent e = new FTPipeModelEvent( this,
                    serverName, (FTPipeInfoIterator)result );
                    l.serverFTPipesRefreshed(e);
                }
            }
        }).start();
    }
    
    /**
     * Calls the FTPipePortal to update the given usage preference info. This
     * call is blocking
     * 
     * @throws PortalException
     *             thrown by the FTPipePortal when the update can't be
     *             completed
     */
    public void updateUsagePrefInfo( String hostName, int NBUMsrvType,
            FTUsageInfo ftUsageInfo) throws PortalException {
        // Blocking call on the caller's thread. No listener is notified, and failures propagate as
        // PortalException.
        getPortal().updateUsagePrefInfo(hostName, NBUMsrvType, ftUsageInfo);
    }

    /**
     * Calls the FTPipePortal to fetch usage preference info for the given
     * hostList. This call is blocking
     * 
     * @throws PortalException
     *             thrown by the FTPipePortal when the info can't be retrieved
     */
    public FTUsageInfoIterator fetchUsagePrefInfo(ArrayList hostList,
            int NBUMsrvType) throws PortalException {
        debugPrint("fetchUsagePrefInfo");
        return getPortal().fetchFTUsageInfo(hostList, NBUMsrvType);
    }

    /**
     * Call to fetch usage preference info for hosts in hostList. The data is
     * received as an FTUsageInfoEvent. PortalExceptionEvents are fired to the
     * given ISANClientsModelListener
     * 
     * @param hostList
     *            a list of host names for which usage preference info need to
     *            be fetched.
     * @param NBUMachineType
     *            type of the machines in hostList
     */

    public void fetchUsagePrefInfo(final ArrayList hostList,
            final int NBUMachineType, final ISANClientsModelListener l) {
        ( new SwingWorker() {
            public Object construct() {
                debugPrint("fetchUsagePrefInfo: thread created");
                try {
                    // The asynchronous counterpart of the blocking fetchUsagePrefInfo. The result
                    // goes only to l, as an FTUsageInfoEvent.
                    return getPortal().fetchFTUsageInfo(hostList, NBUMachineType);
                } catch (PortalException pe) {
                    return pe;
                }
            }
            
            public void finished() {
                debugPrint("fetchUsagePrefInfo: thread finished");
                Object result = getValue();
                if (result instanceof PortalException) {                    
                    l.portalException(new PortalExceptionEvent(this, 
                    (PortalException) result, 3));
                } else {                    
                    FTUsageInfoEvent e = new FTUsageInfoEvent( this,
                    (FTUsageInfoIterator)result );
                    l.usagePrefFetched(e);
                }
            }
        }).start();
    }

    /**
     * calls setServerPipeLimit of the FTPipePortal to update the maximum number
     * of pipes supported by the given FT server
     * 
     * @param serverName
     *            name of the server for which the pipe limit has to be changed.
     * @param pipeLimit
     *            maximum number of pipes supported by the server.
     * 
     * @return boolean value indicating whether the update was successful.
     * @throws PortalException
     *             thrown by the FTPipePortal when the action fails
     */
    public boolean setServerPipeLimit(String serverName, int pipeLimit)
            throws PortalException {
        // Runs synchronously on the caller's thread. When the portal reports false, no event is
        // fired and false is returned.
        boolean pipeLimitSet = getPortal().setServerPipeLimit(serverName,
                pipeLimit);
        if (pipeLimitSet) {
            // The cached list is read again. If it is null, the event carries null iterators.
            FTServerIterator serversIter = getPortal().getFTServersList();
            // Fire a serverModelRefreshedEvent
            FTServersModelEvent serversEvent = new FTServersModelEvent(this,
                    serversIter, serversIter);
            // Registered server listeners are notified on the caller's thread, not on a worker.
            fireServerModelRefreshedEvent(serversEvent);
        } // end:pipeLimitSet
        return pipeLimitSet;
    } // end setServerPipeLimit

    /**
     * Fetches and returns FTServerConfigurationIterator containing the server
     * configuration related information for hostList hostList containing list
     * of hosts for which server configuration related information is to be
     * fetched.
     */
    public FTServerConfigurationIterator fetchServerConfigurationInfo(
            ArrayList hostList) throws PortalException {
        debugPrint("fetchServerConfigurationInfo for hostList");
        return getPortal().fetchServerConfigurationInfo(hostList);
    }

    /**
     * Fetches the server configuration related information for serverList and
     * delivers it to the given listener as an FTServerConfigurationEvent
     * 
     * @param serverList
     *            list of servers
     */
    public void fetchServerConfigurationInfo(final ArrayList serverList,
    final IFTServersModelListener l) {
        (new SwingWorker() {
            public Object construct() {
                debugPrint("fetchServerConfigurationInfo: thread created");
                try {
                    // The result goes only to l. Registered server model listeners are not
                    // notified.
                    return getPortal().fetchServerConfigurationInfo(serverList);
                } catch (PortalException pe) {
                    return pe;
                }
            }
            
            public void finished() {
                debugPrint("fetchServerConfigurationInfo: thread finished");
                Object result = getValue();
                if (result instanceof PortalException) {                    
                    l.portalException(new PortalExceptionEvent(this,
                            (PortalException) result));
                } else {
                    FTServerConfigurationEvent e = new FTServerConfigurationEvent(
                        this, (FTServerConfigurationIterator) result);
                    l.serverConfigurationFetched(e);
                }
            }
        }).start();

    }

    // ------------- private methods ---------------------

    /**
     * called by getSANClientsList and fetchSANClientsList to execute the
     * thread; if a fetch is already running the listeners are added to it
     */
    private void fetchSANClientsModel(
            final ISANClientsModelListener modelListener,
            final PortalExceptionListener exceptionListener) {
        // Only one client fetch runs at a time. The first caller sets the flag under the lock and
        // starts a worker. Later callers attach their listeners to the running worker and return,
        // so they share its single result.
        synchronized (m_refreshClientsWorkerLock) {
            if (!m_refreshClientsInProgress) {
                m_refreshClientsInProgress = true;
            } else {
                if (modelListener != null) {
                    m_refreshClientsWorker.addModelListener(modelListener);
                }
                if (exceptionListener != null) {
                    m_refreshClientsWorker
                            .addExceptionListener(exceptionListener);
                }
                return;
            }

        // The worker is created under the lock and started outside it, so the portal call never
        // runs while the lock is held.
        m_refreshClientsWorker = new SANClientPortalSwingWorker() {
            /**
             * the listeners of the request that started this worker are added
             * when the worker thread starts.
             */
            public Object construct() {
                debugPrint("fetchSANClientsModel: thread created");
                // The starting caller's listeners are registered when construct() begins on the
                // worker thread. Joiners add theirs through the fields above.
                if (modelListener != null) {
                    addModelListener(modelListener);
                }
                if (exceptionListener != null) {
                    addExceptionListener(exceptionListener);
                }
                try {
                    return getPortal().fetchSANClientsList();
                } catch (PortalException e) {
                    return e;
                }
            }

            public void finished() {
                debugPrint("fetchSANClientsModel: thread finished");
                // The flag and the worker reference are cleared before any listener is called. A
                // listener that requests another fetch therefore starts a new worker instead of
                // joining this finished one, whose listeners have already been notified.
                synchronized (m_refreshClientsWorkerLock) {
                    m_refreshClientsInProgress = false;
                    m_refreshClientsWorker = null;
                }
                Object result = getValue();
                if (result instanceof PortalException) {
                    notifyExceptionListeners((PortalException) result);
                } else {
                    SANClientsModelEvent e = new SANClientsModelEvent(this,
                            (FTClientIterator) result, (FTClientIterator) result);
                    // Listeners attached to this worker are notified first, then the delegate's
                    // registered model listeners. A listener in both lists receives two
                    // modelUpdated calls.
                    notifyModelListeners(e);
                    fireClientModelRefreshedEvent(e);
                }
            }
        };
        }
        m_refreshClientsWorker.start();
    }

    /**
     * called by getFTServersList and fetchFTServersList to execute the
     * thread; if a fetch is already running the listeners are added to it
     */
    private void fetchFTServersModel(final IFTServersModelListener modelListener,
    final PortalExceptionListener exceptionListener) {
        // Same single-fetch rule as fetchSANClientsModel: concurrent requests join the running
        // server fetch.
        synchronized (m_refreshServersWorkerLock) {
            if (!m_refreshServersInProgress) {
                m_refreshServersInProgress = true;
            } else {
                if (modelListener != null) {
                    m_refreshServersWorker.addModelListener( modelListener );
                }
                if (exceptionListener != null) {
                    m_refreshServersWorker
                            .addExceptionListener(exceptionListener);
                }
                return;
            }

        m_refreshServersWorker = new FTServerPortalSwingWorker() {
            public Object construct() {
                debugPrint("fetchFTServersModel: thread created");
                if (modelListener != null) {
                    addModelListener(modelListener);
                }
                if (exceptionListener != null) {
                    addExceptionListener(exceptionListener);
                }
                try {
                    return getPortal().fetchFTServersList();
                } catch (PortalException e) {
                    return e;
                }
            }

            public void finished() {
                debugPrint("fetchFTServersModel: thread finished");
                // Cleared before notification, so a follow-up request from a listener starts a
                // fresh fetch.
                synchronized (m_refreshServersWorkerLock) {
                    m_refreshServersInProgress = false;
                    m_refreshServersWorker = null;
                }
                Object result = getValue();
                if (result instanceof PortalException) {
                    notifyExceptionListeners((PortalException) result);
                } else {
                    FTServersModelEvent e = new FTServersModelEvent(this,
                            (FTServerIterator) result, (FTServerIterator) result);
                    // Worker listeners first, then registered server model listeners.
                    notifyModelListeners(e);
                    fireServerModelRefreshedEvent(e);
                }
            }
        };
        }
        m_refreshServersWorker.start();
    }

    /**
     * gets the FTPipePortal, creating it on first use.
     */
    private synchronized IFTPipePortal getPortal() {
        // Created on first use, from either the caller's thread or a worker thread. Later calls
        // reuse the same instance.
        if (m_portal == null) {
            m_portal = new FTPipePortal(m_subject, m_serverName);
        }
        return m_portal;
    }

    /**
     * sends the SANClientsModelEvent of a refreshed SAN clients model to all
     * registered ISANClientsModelListeners.
     */
    private void fireClientModelRefreshedEvent(SANClientsModelEvent e) {
        synchronized (m_sanClientsModelListenersLock) {
            // getListenerList returns alternating class/listener pairs. Stepping back by two from
            // the last pair notifies the most recently added listener first. The lock is held for
            // all callbacks.
            Object listeners[] = m_sanClientsModelListeners.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == ISANClientsModelListener.class) {
                    ((ISANClientsModelListener) listeners[i + 1])
                            .modelUpdated(e);
                }
            }
        }
    }

    /**
     * sends the FTServersModelEvent of a refreshed FT servers model to all
     * registered IFTServersModelListeners.
     */
    private void fireServerModelRefreshedEvent(FTServersModelEvent e) {
        synchronized (m_FTServersModelListenersLock) {
            // The same pair layout and reverse order as fireClientModelRefreshedEvent.
            Object listeners[] = m_FTServersModelListeners.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == IFTServersModelListener.class) {
                    ((IFTServersModelListener) listeners[i + 1])
                            .modelUpdated(e);
                }
            }
        }
    }
    
    /**
     * displays the string sent to the log.
     */
    private void debugPrint(String s) {
        // debugHeader_ is prepended here, so every message carries it, and DEFAULT_DEBUG_LEVEL
        // decides whether Debug prints it.
        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + s, true);
    }

}
