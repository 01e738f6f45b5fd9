package vrts.nbu.admin.icache.vmware.adapter;

import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerCredStatus;

import java.util.ArrayList;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.Debug;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.vmware.VMServerHostPortal;
import vrts.nbu.admin.icache.vmware.dto.VMServerHostInfo;

/**
 * The VMServerHostDelegate is an adapter between the view component(s) that
 * display information about the manual VMServer hosts on the master server and the
 * VMServerHostPortal that interacts with the server.
 *
 *
 */
public class VMServerHostDelegate {
    /**
     * Debug level passed with every message this class prints.
     */
    private final static int DEFAULT_DEBUG_LEVEL = 262144;
    private static String debugHeader_ = "VMServerHostDelegate->";

    /**
     * The portal to the server
     */
    private Subject m_subject;
    /**
     * Kept only to build the portal lazily in getPortal.
     */
    private String m_serverName;
    private VMServerHostPortal m_portal;

    
    /**
     * The model refresher thread.
     */
    private PortalSwingWorker m_refreshWorker;

    /**
     * The model refresher thread lock.
     */
    private Object m_refreshWorkerLock = new Object();

    /**
     * Don't refresh the model if this is true.
     */
    private boolean m_refreshInProgress = false;

    /**
     * Store registered interested IVMServerHostModelListeners.
     */
    private EventListenerList m_VMServerModelListeners = new EventListenerList();
    private Object m_VMServerModelListenersLock = new Object();

    /**
     * Creates a VMServerHostDelegate object.
     */
    public VMServerHostDelegate(Subject subject, String serverName) {
        m_subject = subject;
        m_serverName = serverName;
    }

    /**
     * Notify the listener with the VM server list
     *
     * @param modelListener
     *            The vmServer model listener to notify
     */
    public void getVMServerHostList(final IVMServerHostModelListener modelListener) {
        // Fetch a list of vm servers that are managed.
        ArrayList vmServerHostList = getPortal().getVMServerHostList();
        // A non-null list is the portal's cached copy, so the listener is called at once on this
        // thread and the registered model listeners are not told. A null list starts a background
        // refresh that reports both the model and any failure to the same listener.
        if (vmServerHostList != null) {
            // The host list is cached, no need to refresh. Go ahead and
            // notify the listener.
            modelListener.modelUpdated(new VMServerHostEvent(this, vmServerHostList));
        } else {
            // Get the VM server list and notify the listener.
            fetchVMServerModel(modelListener, modelListener);
        }
    } // End getVMServerHostList()

    /**
     * This runs a PortalWorker thread to refresh the model in the background.
     *
     * @param exceptionListener
     *            An exception (PortalException) listener.
     */
    public void refreshVMServerHostList(final PortalExceptionListener exceptionListener) {
        // Do this on a background thread so that the UI doesn't block.
        fetchVMServerModel(null, exceptionListener);
    } // End refreshVMServerHostList()

    /**
     * Add a VM server host
     *
     * @param vmServerHostInfo
     *            A VMServerHostInfo object that describes the vmServer to add.
     * @param serverHostListener
     *            A IVMServerHostModelListener that is to be notified upon
     *            completion.
     */
    public void addVMServerHost(final VMServerHostInfo vmServerHostInfo,
                                final IVMServerHostModelListener serverHostListener, final String vmproxy, final String[] primaryProxyServer) {

        // Perform the actual add from a background thread.
        SwingWorker addVMServerHostWorker = new SwingWorker() {
            public Object construct() {
                debugPrint("addVMServerHost: thread created");

                // PortalException is returned rather than thrown, so finished can tell a failure
                // from a host list through getValue. Other exceptions are not caught here.
                try {
                    getPortal().addValidatedVMServerHost(vmServerHostInfo, vmproxy, primaryProxyServer);
                    // The list is read after the add, so listeners receive a model that includes
                    // the new host.
                    return getPortal().getVMServerHostList();
                } catch (PortalException pe) {
                    return pe; // return the exception as the value
                }
            }

            public void finished() {
                debugPrint("addVMServerHost: thread finished");

                Object value = getValue();
                // Failure and success come back through the same getValue. On failure the event's
                // source is the VMServerHostInfo passed in, not the delegate.
                if (value instanceof PortalException) {
                    // Send a PortalExceptionEvent
                    serverHostListener.portalException(new PortalExceptionEvent(vmServerHostInfo,
                        (PortalException) value));
                } else {
                    // Notify the listener and the registered model listeners
                    VMServerHostEvent event = new VMServerHostEvent(this, (ArrayList) value);
                    // The event built above has the anonymous worker as its source, not the
                    // delegate. The caller's listener is told first, then every registered model
                    // listener.
                    serverHostListener.vmServerHostAdded(event);
                    fireModelRefreshedEvent(event);
                }
            } // End finished()
        };
        // start returns at once. The listener hears the outcome only from finished.
        addVMServerHostWorker.start();
    } // End addVMServerHost()

    /**
     * Change an VM server host
     *
     * @param vmServerHostInfo
     *            A VMServerHostInfo that describes the vmServer to change
     * @param serverHostListener
     *            A IVMServerHostModelListener to be notified on completion.
     */
    public void changeVMServerHost(final VMServerHostInfo vmServerHostInfo,
                                   final IVMServerHostModelListener serverHostListener) {
        // Change the host on the portal from a background thread:
        SwingWorker updateVMServerHostWorker = new SwingWorker() {
            public Object construct() {
                debugPrint("updateVMServerHost: thread created");
                try {
                    getPortal().changeVMServerHost(vmServerHostInfo);
                    return getPortal().getVMServerHostList();
                } catch (PortalException pe) {
                    return pe; // return the exception
                }
            }

            public void finished() {
                debugPrint("updateVMServerHost: thread finished");

                Object value = getValue();
                if (value instanceof PortalException) {
                    // Send an Exception Event:
                    serverHostListener.portalException(new PortalExceptionEvent(vmServerHostInfo,
                        (PortalException) value));
                } else {
                    // Notify the listener and the registered model listeners:
                    VMServerHostEvent event = new VMServerHostEvent(this, (ArrayList) value);
                    serverHostListener.vmServerHostChanged(event);
                    fireModelRefreshedEvent(event);
                }
            }
        };

        updateVMServerHostWorker.start();
    } // End changeVMServerHost()

    /**
     * Delete VM server hosts (vmServer)
     *
     * @param VMServerHosts
     *            An ArrayList of VMServerHostInfo objects to delete
     * @param serverHostListener
     *            a IVMServerHostModelListener
     */
    public void deleteVMServerHosts(final ArrayList VMServerHosts,
                                    final IVMServerHostModelListener serverHostListener) {
        // Delete the VM servers on a background thread:
        SwingWorker deleteVMServerHostsWorker = new SwingWorker() {
            public Object construct() {
                debugPrint("deleteVMServerHosts: thread created");

                try {
                    getPortal().deleteVMServerHosts(VMServerHosts);
                    // The list is read only after the delete returns, and a failure in either call
                    // reaches the listener as one exception.
                    return getPortal().getVMServerHostList();

                } catch (PortalException pe) {
                    return pe; // Exception is the value
                }
            }

            public void finished() {
                debugPrint("deleteVMServerHosts: thread finished");

                Object value = getValue();
                // The failure event's source is the whole list of hosts passed in.
                if (value instanceof PortalException) {
                    // Send an Exception Event:
                    serverHostListener.portalException(new PortalExceptionEvent(VMServerHosts,
                        (PortalException) value));
                } else {
                    // Notify the listener and the registered model listeners:
                    VMServerHostEvent event = new VMServerHostEvent(this, (ArrayList) value);
                    serverHostListener.vmServerHostsDeleted(event);
                    fireModelRefreshedEvent(event);
                }
            }
        };
        deleteVMServerHostsWorker.start();
    } // End deleteVMServerHosts

    /**
     * VMServer hosts model refresher. This fetches the list of vmServer hosts from
     * the server. If modelListener is not null, it is used to fire a
     * VMServerHostEvent after the model refresh ends.
     *
     * @param modelListener
     *            Is called with a VMServerHostEvent.
     * @param exceptionListener
     *            Is called with a PortalExceptionEvent .
     */
    private void fetchVMServerModel(final IVMServerHostModelListener modelListener,
                                    final PortalExceptionListener exceptionListener) {
        // This is the actual model refresh worker. Perform the refresh on
        // a background thread:
        synchronized (m_refreshWorkerLock) {
            // Only one refresh runs at a time. Later callers attach their listeners to the running
            // worker and share its single result instead of starting another fetch.
            if (m_refreshInProgress) {
                // A refresh is already in progress. If the modelListener was
                // specified, then add that listener as a listener to the
                // current refresh worker.
                if (modelListener != null) {
                    m_refreshWorker.addModelListener(modelListener);
                }

                if (exceptionListener != null) {
                    m_refreshWorker.addExceptionListener(exceptionListener);
                }
                return;
            } else {
                // The flag is set under the lock, so a second caller that arrives later sees it
                // and attaches instead.
                m_refreshInProgress = true;
            }

        m_refreshWorker = new PortalSwingWorker() {
            public Object construct() {
                debugPrint("fetchVMServerModel: thread created");
                // The listeners of the caller that started this refresh are registered here, on
                // the worker's own list, rather than before start.
                if (modelListener != null) {
                    addModelListener(modelListener);
                }

                if (exceptionListener != null) {
                    addExceptionListener(exceptionListener);
                }

                try {
                    return getPortal().refreshVMServerHostList();
                } catch (PortalException pe) {
                    return pe; // Exception is the value
                }
            }

            public void finished() {
                debugPrint("fetchVMServerModel: thread finished");

                // Make sure the model refresh in progress setters and the
                // m_refreshWorker tests are done together:
                synchronized (m_refreshWorkerLock) {
                    // Cleared before any listener runs, so a listener that asks for another
                    // refresh starts a new worker instead of attaching to this finished one.
                    m_refreshInProgress = false;
                    m_refreshWorker = null;
                }
                Object value = getValue();
                if (value instanceof PortalException) {
                    notifyExceptionListeners((PortalException) value);
                } else {
                    // Fire a VMServerHostEvent to any listeners:
                    VMServerHostEvent event = new VMServerHostEvent(this, (ArrayList) value);
                    // Listeners of this call and of any attached callers are told first, then
                    // every registered model listener.
                    notifyModelListeners(event);
                    fireModelRefreshedEvent(event);
                }
            } // End finished()
        };
        m_refreshWorker.start();
        }
    } // End fetchVMServerModel()

    /**
     * Validate vm credentials for proxy and vmServer host
     *
     *
     * @param vmServerName
     *            The name of the vmServer to validate
     * @param vmProxyServerName
     *            The proxy server used for the validation
     * @param serverHostListener
     *            A IVMServerHostModelListener to be notified on completion.
     */
    public void validateCredentials(final String vmServerName, final String vmProxyServerName,
                                    final IVMServerHostModelListener serverHostListener) {
        SwingWorker updateVMServerHostWorker = new SwingWorker() {
            private VMVirtualServerCredStatus credentialStatus = null;

            public Object construct() {
                debugPrint("validateCredentials: thread created");
                try {
                    // A null or empty proxy skips validation. credentialStatus then stays null,
                    // and finished reports the proxy-not-exist message without setting a status
                    // code.
                    if (vmProxyServerName != null && !vmProxyServerName.equals("")) {
                        credentialStatus = getPortal().validateVmCredentials(vmServerName, vmProxyServerName);
                    }
                    // Return the model so that we can use the
                    // VMServerHostEvent:
                    return getPortal().getVMServerHostList();
                } catch (PortalException pe) {
                    return pe;
                }
            }

            public void finished() {
                debugPrint("validateCredentials: thread finished");

                Object value = getValue();
                if (value instanceof PortalException) {
                    // Send an Exception Event:
                    serverHostListener.portalException(new PortalExceptionEvent(vmServerName,
                        (PortalException) value));
                } else {
                    // Fire a VMServerHostEvent
                    VMServerHostEvent event = new VMServerHostEvent(this, (ArrayList) value);
                    if (vmProxyServerName != null && !vmProxyServerName.equals("") && credentialStatus != null) {
                        event.setErrorString(credentialStatus.errString);
                        event.setStatusCode(credentialStatus.status);
                    } else {
                        // Reached when there is no proxy or no status. The status code is left
                        // unset.
                        event.setErrorString(LocalizedConstants.ERROR_VMWare_Proxy_Not_Exist);
                    }
                    serverHostListener.vmServerHostValidated(event);
                }
            }
        };

        updateVMServerHostWorker.start();
    } // End validateCredentials()

    /**
     * Validate vm credentials for preferred proxy and vmServer host
     *
     *
     * @param vmServerName
     *            The name of the vmServer to validate
     * @param vmProxyServerName
     *            The proxy servers to try, until one validates
     * @param serverHostListener
     *            A IVMServerHostModelListener to be notified on completion.
     */
    public void validateCredentials(final String vmServerName, final String[] vmProxyServerName,
                                    final IVMServerHostModelListener serverHostListener) {
        SwingWorker updateVMServerHostWorker = new SwingWorker() {
            private VMVirtualServerCredStatus credentialStatus = null;
            boolean valid = false;

            public Object construct() {
                debugPrint("validateCredentials: thread created");
                try {
                    for (int i = 0; i < vmProxyServerName.length; i++) {
                        // Validation stops after the first proxy that returns status 0. If none
                        // does, credentialStatus holds the result of the last proxy tried, and it
                        // stays null when every entry is null or empty.
                        if (vmProxyServerName[i] != null && !vmProxyServerName[i].equals("") && !valid) {
                            credentialStatus = getPortal().validateVmCredentials(vmServerName, vmProxyServerName[i]);
                            // Status 0 means the credentials are valid
                            if (credentialStatus.status == 0) {
                                valid = true;
                            }
                        }
                    }

                    // Return the model so that we can use the
                    // VMServerHostEvent:
                    return getPortal().getVMServerHostList();
                } catch (PortalException pe) {
                    return pe;
                }
            }

            public void finished() {
                debugPrint("validateCredentials: thread finished");

                Object value = getValue();
                if (value instanceof PortalException) {
                    // Send an Exception Event:
                    serverHostListener.portalException(new PortalExceptionEvent(vmServerName,
                        (PortalException) value));
                } else {
                    // Fire a VMServerHostEvent
                    VMServerHostEvent event = new VMServerHostEvent(this, (ArrayList) value);
                    if (vmProxyServerName != null && !vmProxyServerName.equals("") && credentialStatus != null) {
                        event.setErrorString(credentialStatus.errString);
                        event.setStatusCode(credentialStatus.status);
                    } else {
                        event.setErrorString(LocalizedConstants.ERROR_VMWare_Proxy_Not_Exist);
                    }
                    serverHostListener.vmServerHostValidated(event);
                }
            }
        };

        updateVMServerHostWorker.start();
    } // End validateCredentials()

    /**
     * Add an VM server host model listener for periodic model refreshes.
     *
     * @param modelListener
     *            The listener to add.
     */
    public void addVMServerHostModelListener(IVMServerHostModelListener modelListener) {
        // This is the same lock that firing uses, so an add waits until any notification in
        // progress has finished.
        synchronized (m_VMServerModelListenersLock) {
            m_VMServerModelListeners.add(IVMServerHostModelListener.class, modelListener);
        }
    } // End addVMServerHostModelListener()

    /**
     * Remove a VM server host model listener
     *
     * @param modelListener
     *            The listener to remove.
     */
    public void removeVMServerHostModelListener(IVMServerHostModelListener modelListener) {
        synchronized (m_VMServerModelListenersLock) {
            m_VMServerModelListeners.remove(IVMServerHostModelListener.class, modelListener);
        }
    } // End removeVMServerHostModelListener

    /**
     * Get the VMServerHostPortal component for this instance.
     *
     * @return VMServerHostPortal
     */
    private synchronized VMServerHostPortal getPortal() {
        // The portal is created on first use, which may happen on a worker thread. Later calls
        // reuse the same portal.
        if (m_portal == null) {
            m_portal = new VMServerHostPortal(m_subject, m_serverName);
        }
        return m_portal;
    }

    /**
     * Fire a model refreshed event to all vm server model listeners.
     *
     * @param event
     *            The VMServerHostEvent to send.
     */
    private void fireModelRefreshedEvent(VMServerHostEvent event) {
        // Listeners run while the lock is held, so adds and removes from other threads wait. A
        // listener can still add or remove on this thread because Java monitors are reentrant.
        synchronized (m_VMServerModelListenersLock) {
            // Get the list of listeners
            Object[] listenerList = m_VMServerModelListeners.getListenerList();

            // Notify all listeners that have registered interest for notification
            // on this event type.
            for (int i = listenerList.length - 2; i >= 0; i -= 2) {
                if (listenerList[i] == IVMServerHostModelListener.class) {
                    ((IVMServerHostModelListener) listenerList[i + 1]).modelUpdated(event);
                }
            }
        }
    } // End fireModelRefreshedEvent()

    private void debugPrint(String msg) {
        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + msg, true);
    }

} // End VMServerHostDelegate
