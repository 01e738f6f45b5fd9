/*
 * Runs storage-server operations (create, remove, catalog sync, credentials, server properties,
 * replication targets and cloud config properties) through the disk-group delegate obtained once
 * in the constructor, each on a SwingWorker. Every worker's construct() returns either the
 * delegate's result or the PortalException it caught, and finished() reads that back with
 * getValue() and routes it to the caller's listener as an error event or a success callback.
 * Create, remove and credential changes also broadcast to listeners registered on this adapter.
 * The two asynchronous fetch methods share one in-progress flag and one worker field, so a fetch
 * requested while another runs joins it and receives its result.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import Symantec.NetBackup.SL.CloudMgmt.ConfigProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.event.EventListenerList;

import vrts.NbjConfig;
import vrts.common.utilities.Debug;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.IStorageServerListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.STSCredentialActionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerProperty;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.constants.LocalizedConstants;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

public class StorageServerAdapter {
    /**
     * Credential operation codes: executeSTSCredentialOperation switches on them and passes them
     * in the caller's event, so a caller can tell add, update and delete apart.
     */
    public static final int ADD_STS_CREDENTIAL = 1;
    public static final int UPDATE_STS_CREDENTIAL = 2;
    public static final int DELETE_STS_CREDENTIAL = 3;
    /**
     * Codes put on the PortalExceptionEvent by the property paths, FETCH from the shared fetch
     * worker and UPDATE from every save path; they share values with the credential codes, so a
     * code means something only together with the path that produced it.
     */
    public static final int FETCH_STS_PROPERTIES = 1;
    public static final int UPDATE_STS_PROPERTIES = 2;
    
    /**
     * Debug level passed with every trace line this class writes through Debug.println.
     */
    private static final int DEFAULT_DEBUG_LEVEL = 0x00040000;
    private static String debugHeader_ = "StorageServerAdapter->";
    
    /**
     * Set once by the constructor and then used by every worker; the synchronous and config paths
     * check it for null, the others call it directly.
     */
    private IDiskGroupDelegate diskGroupPortal;
    final private UIArgumentSupplier m_uiargs;
    /**
     * One Swing listener list holds both IStorageServerListener and ISTSCredentialActionListener
     * entries, keyed by their interface class, so one object can be registered under both kinds.
     */
    final private EventListenerList m_StorageServerModelListeners = new EventListenerList();
    /**
     * Guards every add, remove and broadcast on the shared listener list.
     */
    final private Object m_StorageServerModelListenersLock = new Object();
    /**
     * Guards the in-progress flag and the shared fetch worker, so checking the flag and joining or
     * starting a fetch happen as one step.
     */
    private Object m_refreshStsPropertiesFetchWorkerLock = new Object();
    /**
     * True from the moment a fetch is started until its finished() runs; while true, a new fetch
     * request only adds its listener to the running worker.
     */
    private boolean m_refreshSTSPropertiesFetchInProgress = false;
    /**
     * The running properties or config fetch, shared by fetchStorageServerProperties and the
     * listener form of fetchConfigProperties; finished() sets it back to null.
     */
    private STSPropertiesPortalSwingWorker fetchSTSPropertiesPortalSwingWorker;

    /**
     * Looks up the disk-group delegate right away, so every later call goes to the server portal
     * chosen by these UI arguments.
     */
    public StorageServerAdapter(UIArgumentSupplier args) {
        m_uiargs = args;
        initilizePortal();
    }
    
    /**
     * Asks PortalControl for the server portal on every call but fetches the delegate only while
     * the field is still null; the constructor ignores the returned value and relies on the field.
     */
    private IDiskGroupDelegate initilizePortal() {
        debugPrint("initializePortal ()");
        ServerPortal serverPortal = PortalControl.getServerPortal(m_uiargs);

        if (diskGroupPortal == null) {
            diskGroupPortal = serverPortal.getDiskGroupDelegate();
        }

        return diskGroupPortal;
    }  
    
    private void debugPrint(String msg) {
    	Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + msg, true);
    }
    
    /**
     * Creates one storage server. On failure the caller gets portalException tagged ADD_SS and
     * nobody else is told; on success the caller's storageServerAdded runs first, then all
     * registered model listeners get an ADD_SS refresh event.
     */
    public void createStorageServer(final StorageServerInfo sstschost, final IStorageServerListener listener) {     	
        SwingWorker createWorker = new SwingWorker() {
        	public Object construct() {
        		debugPrint("StorageServerAdapter::addStorageServer()--> thread created");      	
                try {            	     		
            		// A PortalException is returned, not thrown, so finished() can tell failure
            		// from success with an instanceof test on getValue().
            		return diskGroupPortal.createStorageServer(sstschost);
                } catch (PortalException e) {
                    return e;
                }
            }

        	public void finished() {
        		debugPrint("StorageServerAdapter::addStorageServer()--> thread finished");
        		Object result = getValue();
                        
                if (result instanceof PortalException) {
                	listener.portalException(new PortalExceptionEvent(this, (PortalException) result, StorageServerEvent.ADD_SS));
                } else {                    
                	// The refresh event wraps the one created server in a one-element array, the
                	// same shape removeStorageServer uses for its list.
                	StorageServerEvent sstsEvent = new StorageServerEvent(this, new StorageServerInfo[]{(StorageServerInfo) result});                     
                	sstsEvent.setOperation(StorageServerEvent.ADD_SS);
                	listener.storageServerAdded((StorageServerInfo)result);
                	fireModelRefreshedEvent(sstsEvent);                            	
                }
            }
        };
        createWorker.start();
    }
    
    /**
     * Calls refreshDataModel on every registered IStorageServerListener while holding the listener
     * lock, so registration waits until the broadcast ends.
     */
    private void fireModelRefreshedEvent(StorageServerEvent event) {
        synchronized (m_StorageServerModelListenersLock) {
            Object[] listeners = m_StorageServerModelListeners.getListenerList();
            // The Swing listener array holds pairs of class then listener, so the loop walks back
            // two at a time and the most recently added listener is called first; entries of the
            // other listener kind are skipped by the class test.
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == IStorageServerListener.class) {
                    ((IStorageServerListener) listeners[i + 1]).refreshDataModel(event);
                }
            }
        }
    }
    
    /**
     * Same pair walk as fireModelRefreshedEvent, but calls stsCredentialActionPerformed on the
     * credential action listeners only.
     */
    private void fireCredActionPerformedEvent(STSCredentialActionEvent event) {
        synchronized (m_StorageServerModelListenersLock) {
            Object[] listeners = m_StorageServerModelListeners.getListenerList();
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == ISTSCredentialActionListener.class) {
                    ((ISTSCredentialActionListener) listeners[i + 1]).stsCredentialActionPerformed(event);
                }
            }
        }
    }

    /**
     * Removes each server in the list one at a time and keeps going after a failure. If any
     * removal fails, the caller gets a single DEL_SS error and no refresh event is sent, even for
     * servers that were removed; only when all succeed do the caller and the model listeners hear
     * about the removed servers.
     */
    public void removeStorageServer(final ArrayList storageServerInfo, final IStorageServerListener listener) {
        SwingWorker deleteWorker = new SwingWorker() {
        	public Object construct() {
        		debugPrint("StorageServerAdapter::deleteStorageServer()--> thread created");
            	Iterator iter = storageServerInfo.iterator();
            	StorageServerInfo sstschost = null;
            	StringBuffer sstsBuffer = new StringBuffer();
            	int statusCode = -1;
            	ArrayList list = new ArrayList();
            	// Successes go into list and each failure appends the server name, a newline and
            	// the message, with nothing between entries; statusCode keeps the last failure's
            	// code, and its -1 start value is never reported, since the error is built only
            	// after a catch.
            	while (iter.hasNext()) {
            		sstschost = (StorageServerInfo) iter.next();
            		try {
            			diskGroupPortal.removeStorageServer(sstschost);
            			list.add(sstschost);            		            		
            		}catch (PortalException e) {
            			statusCode = e.getStatusCode();
            			sstsBuffer.append(sstschost.getName() + "\n" + e.getMessage());
            		}            			
            	}
            	String errMsg = sstsBuffer.toString();
            	// For a single failure on server s1 with message busy the text is "s1\nbusy",
            	// which is placed into the localized delete-failed format; an empty list passed in
            	// yields an empty success list.
            	if (errMsg.length() != 0){
            		String formattedString = Util.format(LocalizedConstants.FMT_DELETE_SS_FAILED,
            				new String[]{trimTrailCRLF(errMsg)});
            		return new PortalException(statusCode, formattedString);
            	} else {
            		return list;
            	}
        	}
            
        	public void finished() {
        		debugPrint("StorageServerAdapter::deleteStorageServer()--> thread finished");
        		Object result = getValue();
                    
                if (result instanceof PortalException) {
                	listener.portalException(new PortalExceptionEvent(this, (PortalException) result, StorageServerEvent.DEL_SS));
                } else {
                	// The collected servers become the event array; removing an empty list still
                	// calls storageServerDeleted and sends a refresh with no servers.
                	ArrayList arrList = (ArrayList)result;
                	StorageServerEvent sstsEvent = new StorageServerEvent(this, (StorageServerInfo[]) arrList.toArray(new StorageServerInfo[0]));
                	sstsEvent.setOperation(StorageServerEvent.DEL_SS);
                	listener.storageServerDeleted();                    	
                	fireModelRefreshedEvent(sstsEvent);
                }
            }
        };
        deleteWorker.start();
    }
    
    /**
     * Duplicates are not checked by the listener list, so adding the same listener twice makes it
     * hear each broadcast twice.
     */
    public void addStorageServerHostModelListener(IStorageServerListener listener) {
        synchronized (m_StorageServerModelListenersLock) {
            m_StorageServerModelListeners.add(IStorageServerListener.class, listener);
        }
    }

    public void removeStorageServerHostModelListener(IStorageServerListener listener) {
        synchronized (m_StorageServerModelListenersLock) {
            m_StorageServerModelListeners.remove(IStorageServerListener.class, listener);
        }
    }
    
    public void addSTSCredentialActionListener(ISTSCredentialActionListener listener) {
        synchronized (m_StorageServerModelListenersLock) {
            m_StorageServerModelListeners.add(ISTSCredentialActionListener.class, listener);
        }
    }

    /**
     * Removes only the credential action entry for this listener; an entry of the other kind for
     * the same object stays.
     */
    public void removeTSCredentialActionListener(ISTSCredentialActionListener listener) {
        synchronized (m_StorageServerModelListenersLock) {
            m_StorageServerModelListeners.remove(ISTSCredentialActionListener.class, listener);
        }
    }
    
    /**
     * remove the last newline character
     */
    private static String trimTrailCRLF (String str) {
        // A null string comes back as null, and only one newline goes: "a\n\n" becomes "a\n". Used
        // on the joined error text so the formatted message does not end on a blank line.
        if (str != null) {             
            if (str.endsWith("\n")){             	
                return str.substring(0, str.length() - 1);
            }
        }
        return str;    
    }
    
    /**
     * Fetches the stored credentials of one server and hands the delegate's raw result to the
     * caller's stsCredentialFetched; no registered listener is told.
     */
    public void fetchCredentialInformation(final StorageServerInfo sstschost, final ISTSCredentialActionListener credListener) {     	
        SwingWorker fetchCredInfoWorker = new SwingWorker() {
        	public Object construct() {
        		debugPrint("fetchCredentialInformation() : thread created");      	
                try {            		
            		return diskGroupPortal.fetchCredentialInfo(sstschost);
                } catch (PortalException e) {
                	debugPrint("PortalException thrown in fetchCredentialInformation() call: for storage server" + sstschost + ". Error message is : " + e.getLocalizedMessage());
                    return e;
                }
            }

        	public void finished() {
        		debugPrint("fetchCredentialInformation(): thread finished");        		
        		Object result = getValue();
                        
                if (result instanceof PortalException) {
                	// This error event carries no operation code, unlike the create, delete and
                	// property paths.
                	credListener.portalException(new PortalExceptionEvent(this, (PortalException) result));
                } else { 
                	STSCredentialActionEvent credActionEvent = new STSCredentialActionEvent(this, result);                 	 
                	credListener.stsCredentialFetched(credActionEvent);                            	
                }
            }
        };
        fetchCredInfoWorker.start();	
    }
    
    /**
     * The three credential methods differ only in the trace name and operation code they pass on.
     */
    public void addStorageServerCredentials(StorageServerInfo sstschost, ArrayList arrStorageServerCredentialsInfo, ISTSCredentialActionListener credListener) {
    	executeSTSCredentialOperation("addStorageServerCredentials", ADD_STS_CREDENTIAL, sstschost, arrStorageServerCredentialsInfo, credListener);
    }
    
    public void deleteStorageServerCredentials(StorageServerInfo sstschost, ArrayList arrStorageServerCredentialsInfo, ISTSCredentialActionListener credListener) {
    	executeSTSCredentialOperation("deleteStorageServerCredentials", DELETE_STS_CREDENTIAL, sstschost, arrStorageServerCredentialsInfo, credListener);    	
    }
    
    public void updateStorageServerCredentials(StorageServerInfo sstschost, ArrayList arrStorageServerCredentialsInfo, ISTSCredentialActionListener credListener) {
    	executeSTSCredentialOperation("updateStorageServerCredentials", UPDATE_STS_CREDENTIAL, sstschost, arrStorageServerCredentialsInfo, credListener);    	
    }
    
    /**
     * Synchronized on the adapter only while the worker is built and started; the portal call
     * itself runs after the lock is released.
     */
    private synchronized void executeSTSCredentialOperation(final String funcName, final int operationType, final StorageServerInfo sstschost, final ArrayList arrStorageServerCredentialsInfo, final ISTSCredentialActionListener credListener) {
        SwingWorker credActionWorker = new SwingWorker() {
        	public Object construct() {
        		debugPrint(funcName + " : thread created");
                try {            		
            		HashMap data = null;
            		// A code other than the three credential constants reaches no case, so data
            		// stays null and finished() reports a success with a null result.
            		switch (operationType) {
					case ADD_STS_CREDENTIAL:
						data = diskGroupPortal.addStorageServerCredentials(sstschost, arrStorageServerCredentialsInfo);
						break;
					case UPDATE_STS_CREDENTIAL:
						data = diskGroupPortal.updateStorageServerCredentials(sstschost, arrStorageServerCredentialsInfo);
						break;
					case DELETE_STS_CREDENTIAL:
						data = diskGroupPortal.deleteStorageServerCredentials(sstschost, arrStorageServerCredentialsInfo);
						break;
					}            		
            		return data;
                } catch (PortalException ex) {
                    return ex;
                }
            }

        	public void finished() {
        		debugPrint(funcName + " : thread finished");
        		Object result = getValue();
                        
                // On success two events go out: the caller's listener gets one carrying the
                // operation code, then every registered credential listener gets one without it; a
                // caller that is also registered hears stsCredentialActionPerformed twice.
                if (result instanceof PortalException) {
                	credListener.portalException(new PortalExceptionEvent(this, (PortalException) result));
                } else {  
                	// the event carries the operation type so the caller can tell which action was performed
                	credListener.stsCredentialActionPerformed(new STSCredentialActionEvent(this, result, operationType));
                	
                	// general event for all registered credential action listeners
                	fireCredActionPerformedEvent(new STSCredentialActionEvent(this, result));
                }
            }
        };
        credActionWorker.start();	
    }

    /**
     * Runs the catalog sync for one server; success calls storageServerUpdated, failure calls
     * portalException with no operation code, and no broadcast is sent either way.
     */
    public void synchStorageServerWithEMMDB(final StorageServerInfo sstschost, final IStorageServerListener listener) {
        SwingWorker updateWorker = new SwingWorker() {
        	public Object construct() {
        		debugPrint("StorageServerAdapter::updateStorageServer()--> thread created");
                StringBuffer buf = new StringBuffer();
                int status = -1;
        		try {
        			diskGroupPortal.synchStorageServerWithEMMDB(sstschost);
        		} catch (PortalException e) {
        			status = e.getStatusCode();
        			buf.append(sstschost.getName() + "\n" + e.getMessage());    		
        		}

                // Only one server is synced, so the buffer holds at most one entry; its status is
                // the caught code, because the buffer is filled only inside the catch.
                if (buf.toString().length() != 0) {
                    String formattedString = Util.format(LocalizedConstants.FMT_SYNC_SS_FAILED,
                            new String[] { trimTrailCRLF(buf.toString()) });
                    return new PortalException(status, formattedString);
                } else {
                    // Null marks success: it is not a PortalException, so finished() takes the
                    // storageServerUpdated branch.
                    return null;
                }
            }

        	public void finished() {
        		debugPrint("StorageServerAdapter::updateStorageServer()--> thread finished");
        		Object result = getValue();
                    
                if (result instanceof PortalException) {
                	listener.portalException(new PortalExceptionEvent(this, (PortalException) result));
                } else {                    
                	listener.storageServerUpdated();                    	
                }
            }
        };
        updateWorker.start();    	
    }
    
    /**
     * Starts a properties fetch for one server, or if a fetch is already running, adds this
     * listener to that worker and returns. A request that joins gets the running worker's result,
     * which may be for another server or be a config-property map.
     */
    public void fetchStorageServerProperties (final StorageServerInfo sstsHost, final ISTSPropertiesActionListener listener) {    			
		// If a fetch is already in progress, register the listener with the
		// running worker and return
		synchronized (m_refreshStsPropertiesFetchWorkerLock) {
			// Joining is decided under the same lock that finished() uses to clear the flag, so a
			// listener added here is always in the worker's lists before finished() notifies them.
			if (m_refreshSTSPropertiesFetchInProgress) {
				// Add this object as a listener to the worker, so
				// it gets the updates when it completes
				if (listener != null) {
					fetchSTSPropertiesPortalSwingWorker.addModelListener(listener);
				}

				if (listener != null) {
					fetchSTSPropertiesPortalSwingWorker.addExceptionListener(listener);
				}

				//If you are still in this method, the worker is already collecting properties. Return.
				return;
			} else {
				// no current worker fetching properties, update state
				m_refreshSTSPropertiesFetchInProgress = true;
			}
		}

		// The worker field is assigned after the lock is released; the flag set above already
		// sends concurrent callers to the join branch.
		fetchSTSPropertiesPortalSwingWorker = new STSPropertiesPortalSwingWorker() {

			public Object construct() {
				debugPrint("fetchStorageServerProperties() : thread created");

				// The starting caller registers itself as both model and exception listener, which
				// compiles only because ISTSPropertiesActionListener is also a
				// PortalExceptionListener.
				if (listener != null) {
					addModelListener(listener);
				}

				if (listener != null) {
					addExceptionListener(listener);
				}

				Object result = null;
				try {                     
					result = diskGroupPortal.fetchStorageServerProperties(sstsHost);
					return result;
				} catch (PortalException e) {
					debugPrint("PortalException thrown in fetchStorageServerProperties() call: for storage server" + sstsHost + ". Error message is : " + e.getLocalizedMessage());
					return e;
				}  
			}

			public void finished() {
				debugPrint("fetchStorageServerProperties(): thread finished");	

				// The flag is cleared before listeners are notified, so a request made from inside
				// a callback starts a new fetch rather than joining this finished one.
				synchronized (m_refreshStsPropertiesFetchWorkerLock) {
					m_refreshSTSPropertiesFetchInProgress = false;
					fetchSTSPropertiesPortalSwingWorker = null;
				}

				Object result = getValue();

				if (result instanceof PortalException) {
					notifyExceptionListeners((PortalException) result);
				} else { 
					STSCredentialActionEvent credActionEvent = new STSCredentialActionEvent(this, result);
					notifyModelListeners(credActionEvent);
				}
			}
		};

		fetchSTSPropertiesPortalSwingWorker.start();
    }
    
    /**
     * Saves the given properties on one server; success calls stsPropertiesSaved with an
     * empty-string result and failure calls portalException tagged UPDATE_STS_PROPERTIES.
     */
    public void updateStorageServerProperties(final StorageServerProperty[] SSProperties, final StorageServerInfo sstsHost, final ISTSPropertiesActionListener listener) {     	
        SwingWorker saveSTSPropertiesWorker = new SwingWorker() {
        	public Object construct() {
        		debugPrint("updateStorageServerProperties() : thread created");      	
                try {            		
                	diskGroupPortal.updateStorageServerProperties(SSProperties, sstsHost);
            		// The delegate returns nothing here, so the empty string stands for success
            		// and becomes the event's data.
            		return "";
                } catch (PortalException e) {
                	debugPrint("PortalException thrown in updateStorageServerProperties() call: for storage server" + sstsHost + ". Error message is : " + e.getLocalizedMessage());
                    return e;
                }
            }

        	public void finished() {
        		debugPrint("updateStorageServerProperties(): thread finished");        		
        		Object result = getValue();    
                if (result instanceof PortalException) {                    
                	listener.portalException(new PortalExceptionEvent(this, (PortalException) result, UPDATE_STS_PROPERTIES));
                } else { 
                	STSCredentialActionEvent credActionEvent = new STSCredentialActionEvent(this, result);                 	 
                	listener.stsPropertiesSaved(credActionEvent);                            	
                }
            }
        };
        saveSTSPropertiesWorker.start();
    }
    
    /**
     * Same pattern as updateStorageServerProperties, calling the pure-disk replication-target add
     * on the delegate.
     */
    public void addReplicationTargetForPDSts(final StorageServerProperty[] SSProperties, final StorageServerInfo sstsHost, final ISTSPropertiesActionListener listener) {     	
        SwingWorker saveSTSPropertiesWorker = new SwingWorker() {
        	public Object construct() {
        		debugPrint("addReplicationTargetForPDSts() : thread created");      	
                try {            		
                	diskGroupPortal.addReplicationTargetForPDSts(SSProperties, sstsHost);
            		return "";
                } catch (PortalException e) {
                	debugPrint("PortalException thrown in addReplicationTargetForPDSts() call: for storage server" + sstsHost + ". Error message is : " + e.getLocalizedMessage());
                    return e;
                }
            }

        	public void finished() {
        		debugPrint("addReplicationTargetForPDSts(): thread finished");        		
        		Object result = getValue();    
                if (result instanceof PortalException) {                    
                	listener.portalException(new PortalExceptionEvent(this, (PortalException) result, UPDATE_STS_PROPERTIES));
                } else { 
                	STSCredentialActionEvent credActionEvent = new STSCredentialActionEvent(this, result);                 	 
                	listener.stsPropertiesSaved(credActionEvent);                            	
                }
            }
        };
        saveSTSPropertiesWorker.start();
    }
    
    /**
     * Same pattern again, calling the pure-disk replication-target delete.
     */
    public void deleteReplicationTargetForPDSts(final StorageServerProperty[] SSProperties, final StorageServerInfo sstsHost, final ISTSPropertiesActionListener listener) {     	
        SwingWorker saveSTSPropertiesWorker = new SwingWorker() {
        	public Object construct() {
        		debugPrint("deleteReplicationTargetForPDSts() : thread created");      	
                try {            	
                	diskGroupPortal.deleteReplicationTargetForPDSts(SSProperties, sstsHost);
            		return "";
                } catch (PortalException e) {
                	debugPrint("PortalException thrown in deleteReplicationTargetForPDSts() call: for storage server" + sstsHost + ". Error message is : " + e.getLocalizedMessage());
                    return e;
                }
            }

        	public void finished() {
        		debugPrint("deleteReplicationTargetForPDSts(): thread finished");        		
        		Object result = getValue();    
                if (result instanceof PortalException) {                    
                	listener.portalException(new PortalExceptionEvent(this, (PortalException) result, UPDATE_STS_PROPERTIES));
                } else { 
                	STSCredentialActionEvent credActionEvent = new STSCredentialActionEvent(this, result);                 	 
                	listener.stsPropertiesSaved(credActionEvent);                            	
                }
            }
        };
        saveSTSPropertiesWorker.start();
    }
    
    /**
     * Chooses the delegate call by target type; both branches report through stsPropertiesSaved or
     * portalException tagged UPDATE_STS_PROPERTIES.
     */
    public void addReplicationTarget(final StorageServerProperty[] SSProperties, final StorageServerInfo sstsHost, final boolean isPureDiskTarget, final ISTSPropertiesActionListener listener) {     	
        SwingWorker saveSTSPropertiesWorker = new SwingWorker() {
        	public Object construct() {
        		debugPrint("addReplicationTarget() : thread created");      	
                try {            		
                	if (isPureDiskTarget) {
                		diskGroupPortal.addReplicationTargetForPDSts(SSProperties, sstsHost);
                	} else {
                		// The topology call takes the server first and the properties second, the
                		// reverse of the pure-disk call.
                		diskGroupPortal.updateReplicationTopology(sstsHost, SSProperties);
                	}
            		return "";
                } catch (PortalException e) {
                	debugPrint("PortalException thrown in addReplicationTarget() call: for storage server" + sstsHost + ". Error message is : " + e.getLocalizedMessage());
                    return e;
                }
            }

        	public void finished() {
        		debugPrint("addReplicationTarget(): thread finished");        		
        		Object result = getValue();    
                if (result instanceof PortalException) {                    
                	listener.portalException(new PortalExceptionEvent(this, (PortalException) result, UPDATE_STS_PROPERTIES));
                } else { 
                	STSCredentialActionEvent credActionEvent = new STSCredentialActionEvent(this, result);                 	 
                	listener.stsPropertiesSaved(credActionEvent);                            	
                }
            }
        };
        saveSTSPropertiesWorker.start();
    }
    
    /**
     * Mirrors addReplicationTarget; the non-pure-disk branch makes the same
     * updateReplicationTopology call, so for those targets the passed properties alone decide what
     * changes.
     */
    public void deleteReplicationTarget(final StorageServerProperty[] SSProperties, final StorageServerInfo sstsHost, final boolean isPureDiskTarget, final ISTSPropertiesActionListener listener) {     	
        SwingWorker saveSTSPropertiesWorker = new SwingWorker() {
        	public Object construct() {
        		debugPrint("deleteReplicationTarget() : thread created");      	
                try {            		
                	if (isPureDiskTarget) {
                		diskGroupPortal.deleteReplicationTargetForPDSts(SSProperties, sstsHost);
                	} else {
                		diskGroupPortal.updateReplicationTopology(sstsHost, SSProperties);
                	}
            		return "";
                } catch (PortalException e) {
                	debugPrint("PortalException thrown in deleteReplicationTarget() call: for storage server" + sstsHost + ". Error message is : " + e.getLocalizedMessage());
                    return e;
                }
            }

        	public void finished() {
        		debugPrint("deleteReplicationTarget: thread finished");        		
        		Object result = getValue();    
                if (result instanceof PortalException) {                    
                	listener.portalException(new PortalExceptionEvent(this, (PortalException) result, UPDATE_STS_PROPERTIES));
                } else { 
                	STSCredentialActionEvent credActionEvent = new STSCredentialActionEvent(this, result);                 	 
                	listener.stsPropertiesSaved(credActionEvent);                            	
                }
            }
        };
        saveSTSPropertiesWorker.start();
    }

    
    
	/**
	 * A SwingWorker that keeps its own model and exception listener lists, so callers who join a
	 * running fetch can be added while it works and all are told once in finished().
	 */
	private abstract class STSPropertiesPortalSwingWorker extends SwingWorker {
		EventListenerList m_modelListeners = new EventListenerList();
		EventListenerList m_portalExceptionListeners = new EventListenerList();		
		
		public void addModelListener(ISTSPropertiesActionListener listener) {
			m_modelListeners.add(ISTSPropertiesActionListener.class, listener);
		}
		
		public void addExceptionListener(PortalExceptionListener listener) {
			m_portalExceptionListeners.add(PortalExceptionListener.class,
					listener);
		}
		
		/**
		 * Builds one event tagged FETCH_STS_PROPERTIES and hands it to every exception listener,
		 * the latest added first; this tag is used for config fetch failures too.
		 */
		public void notifyExceptionListeners(PortalException exception){
			Object[] o = m_portalExceptionListeners.getListenerList();
			PortalExceptionEvent pe = new PortalExceptionEvent(this, exception,
					FETCH_STS_PROPERTIES);

			for (int i = o.length - 2; i >= 0; i -= 2) {
				if (o[i] == PortalExceptionListener.class) {
					((PortalExceptionListener) o[i + 1]).portalException(pe);
				}
			}			
		}
		
		/**
		 * Calls stsPropertiesFetched on every model listener, whether the worker fetched server
		 * properties or config properties.
		 */
		public void notifyModelListeners(STSCredentialActionEvent credActionEvent){
			Object[] o = m_modelListeners.getListenerList();

			for (int i = o.length - 2; i >= 0; i -= 2) {
				if (o[i] == ISTSPropertiesActionListener.class) {
					((ISTSPropertiesActionListener) o[i + 1]).stsPropertiesFetched(credActionEvent);
				}
			}
		}
	}
	
	/**
	 * Synchronous: runs on the caller's thread and blocks until every host has been asked. The
	 * result maps each host name to its ConfigProperty array; hosts whose call fails or returns
	 * null are left out, and the failure is only traced.
	 */
	public HashMap fetchConfigProperties(String[] arrHostName) {
		Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " fetchConfigProperties ()", true);
		HashMap map = new HashMap();
		int hostSize = arrHostName.length;
		for (int index = 0; index < hostSize; index++) {
			try {
				String hostName = arrHostName[index];
				// Each host is reached on the port from NbjConfig, at the cloud_global config
				// path.
				int port = NbjConfig.getInstance().getNbcsscPort();
				String configUrl = "http://" + hostName + ":" + port + "/config/cloud_global";
				// With no delegate the loop still runs but puts nothing, so an empty map comes
				// back; an empty host array also yields an empty map.
				if (diskGroupPortal != null) {
					ConfigProperty[] propertys = diskGroupPortal.fetchConfigProperties(configUrl);
					if (propertys != null) {
						map.put(hostName, propertys);
					}					
				}
			} catch (PortalException e) {
				Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " fetchConfigProperties: PortalException" + e.getLocalizedMessage());
			}
		}
		return map;
	}
	
	/**
	 * Listener form of the config fetch; it shares the flag and worker field with
	 * fetchStorageServerProperties, so either request can join a running fetch of the other kind
	 * and get that result.
	 */
	public void fetchConfigProperties(final String[] arrHostNames, final ISTSPropertiesActionListener listener) {
		// If a fetch is already in progress, register the listener with the
		// running worker and return
		synchronized (m_refreshStsPropertiesFetchWorkerLock) {
			if (m_refreshSTSPropertiesFetchInProgress) {
				// Add this object as a listener to the worker, so
				// it gets the updates when it completes
				if (listener != null) {
					fetchSTSPropertiesPortalSwingWorker.addModelListener(listener);
				}
				if (listener != null) {
					fetchSTSPropertiesPortalSwingWorker.addExceptionListener(listener);
				}
				//If you are still in this method, the worker is already collecting properties. Return.
				return;
			} else {
				// no current worker fetching properties, update state
				m_refreshSTSPropertiesFetchInProgress = true;
			}
		}
		fetchSTSPropertiesPortalSwingWorker = new STSPropertiesPortalSwingWorker() {
			public Object construct() {
				debugPrint("fetchConfigProperties() : thread created");
				if (listener != null) {
					addModelListener(listener);
				}
				if (listener != null) {
					addExceptionListener(listener);
				}
				StringBuffer buf = new StringBuffer();
				int status = 0;
				HashMap map = new HashMap();
				int hostSize = arrHostNames.length;
				// The error check sits inside the loop, so the first host that fails ends the
				// fetch: for hosts a, b and c with b failing, the exception reads "b:" plus its
				// message, c is never asked and a's entry is dropped.
				for (int index = 0; index < hostSize; index++) {
					String hostName = arrHostNames[index];
					int port = NbjConfig.getInstance().getNbcsscPort();
					String configUrl = "http://" + hostName + ":" + port + "/config/cloud_global";
					try {
						if (diskGroupPortal != null) {
							ConfigProperty[] propertys = diskGroupPortal.fetchConfigProperties(configUrl);
							if (propertys != null) {
								map.put(hostName, propertys);
							}
						}
					} catch (PortalException e) {
						Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " fetchConfigProperties: PortalException" + e.getMessage());
						status = e.getStatusCode();
						buf.append(hostName + ":" + e.getLocalizedMessage());
					}
					
					// When every host succeeds the buffer stays empty and the full map is
					// returned; its status value stays 0 unless a catch set it.
					if (buf.toString().length() > 0) {
						return new PortalException(status, buf.toString());
					} 
				}
				return map;
			}
			public void finished() {
				debugPrint("fetchConfigProperties(): thread finished");	
				synchronized (m_refreshStsPropertiesFetchWorkerLock) {
					m_refreshSTSPropertiesFetchInProgress = false;
					fetchSTSPropertiesPortalSwingWorker = null;
				}
				Object result = getValue();
				if (result instanceof PortalException) {
					notifyExceptionListeners((PortalException) result);
				} else { 
					STSCredentialActionEvent credActionEvent = new STSCredentialActionEvent(this, result);
					notifyModelListeners(credActionEvent);
				}
			}
		};
		fetchSTSPropertiesPortalSwingWorker.start();
	}
	
	/**
	 * Writes changed config properties to each host named by a map key, using the ConfigProperty
	 * array stored under that key; all hosts are tried, and any failure yields one error tagged
	 * UPDATE_STS_PROPERTIES.
	 */
	public void updateConfigProperties(final HashMap arrChangedConfigObject,
			final ISTSPropertiesActionListener listener) {
		SwingWorker saveSTSPropertiesWorker = new SwingWorker() {
			public Object construct() {
				debugPrint("updateConfigProperties() : thread created");
				StringBuffer buf = new StringBuffer();
				int status = 0;
				Iterator hostIter = arrChangedConfigObject.keySet().iterator();
				while (hostIter.hasNext()) {
					if (diskGroupPortal != null) {
						String hostName = (String) hostIter.next();
						int port = NbjConfig.getInstance().getNbcsscPort();
						String configUrl = "http://" + hostName + ":" + port + "/config/cloud_global";
						try {
							// The map value is cast to ConfigProperty[], so any other value type
							// stops the worker with a ClassCastException instead of a
							// PortalException.
							diskGroupPortal.updateConfigProperties((ConfigProperty[]) arrChangedConfigObject.get(hostName), configUrl);
						} catch (PortalException e) {
							Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " updateConfigProperties: PortalException" + e.getMessage());
							// status keeps the last failing host's code and messages are joined
							// with no separator, for example "h1:msg1h2:msg2".
							status = e.getStatusCode();
							buf.append(hostName + ":" + e.getLocalizedMessage());
						}
					}
				}
				if (buf.toString().length() > 0) {
					return new PortalException(status, buf.toString());
				} else { 
					// As in the other save paths, the empty string marks success and becomes the
					// saved event's data.
					return "";
				}
			}
			public void finished() {
				debugPrint("updateConfigProperties(): thread finished");
				Object result = getValue();
				if (result instanceof PortalException) {
					listener.portalException(new PortalExceptionEvent(this, (PortalException) result, UPDATE_STS_PROPERTIES));
				} else {
					STSCredentialActionEvent credActionEvent = new STSCredentialActionEvent(this, result);
					listener.stsPropertiesSaved(credActionEvent);
				}
			}
		};
		saveSTSPropertiesWorker.start();
	}
	/**
	 * Saves the same properties on several servers in one delegate call; success passes the
	 * delegate's per-server status map to stsPropertiesSaved, and a thrown failure calls
	 * portalException tagged UPDATE_STS_PROPERTIES.
	 */
	public void updateStorageServerProperties(final StorageServerProperty[] SSProperties, final StorageServerInfo[] storageServerInfoList, final ISTSPropertiesActionListener listener) {
		SwingWorker saveSTSPropertiesWorker = new SwingWorker() {
			// Held on the worker and returned by construct(), so finished() sees it through
			// getValue(); it is null if the delegate returns null.
			HashMap statusMap = null;
			public Object construct() {
				debugPrint("updateStorageServerProperties() : thread created");
				try {
					statusMap = diskGroupPortal.updateStorageServerProperties(SSProperties, storageServerInfoList);
				} catch (PortalException e) {
					debugPrint("PortalException thrown in updateStorageServerProperties() call: . Error message is : " + e.getLocalizedMessage());
					return e;
				}
				return statusMap;
			}
			public void finished() {
				debugPrint("updateStorageServerProperties(): thread finished");
				Object result = getValue();
				if (result instanceof PortalException) {
					listener.portalException(new PortalExceptionEvent(this, (PortalException) result, UPDATE_STS_PROPERTIES));
				} else {
					STSCredentialActionEvent credActionEvent = new STSCredentialActionEvent(this, result);                 	 
					listener.stsPropertiesSaved(credActionEvent);
				}
			}
		};
		saveSTSPropertiesWorker.start();
	}
}
