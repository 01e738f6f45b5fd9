/*
 * Wraps an OracleAppPortal for one host and login subject and turns its calls into listener
 * callbacks, while keeping local caches of Oracle instances, instance groups, tablespaces and
 * datafiles keyed by integer id. Most public methods put the portal call in a SwingWorker's
 * construct, which returns either the portal's result or the PortalException it threw. Then
 * finished branches on that value: an exception goes to the caller's listener as a portalException
 * event, and anything else is cast to the expected result type, may patch the caches, and is
 * reported back. After create, delete and modify calls, the caches are read back into new events
 * and broadcast to every listener registered through addOracleAppModelListener. The tablespace and
 * datafile fetches run the same steps directly on the calling thread, and the fetch overloads
 * without a listener only read the caches.
 */
package vrts.nbu.admin.icache.applications.oracle.delegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.Debug;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.applications.oracle.IOracleAppAgent;
import vrts.nbu.admin.icache.applications.oracle.OracleAppPortal;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleAutoRegInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleCredentialInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleDatafilesInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleResultRecord;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleTablespaceInfo;

/**
 * Instances compare and hash by the wrapped portal, but the caches and listener list belong to
 * each delegate, so two equal delegates can still hold different cached data.
 */
public class OracleAppDelegate {

	/**
	 * Created once in the constructor and used for every remote call; equals, hashCode and
	 * toString all defer to it.
	 */
	private OracleAppPortal portal;
	/**
	 * Level passed to every Debug.println call in this class.
	 */
	private static final int DEFAULT_DEBUG_LEVEL = 0x40000;
	/**
	 * Prefix on each debug line; every message appends the method name after it.
	 */
	private static String debugHeader_ = "OracleAppDelegate->";

	/**
	 * Holds listeners added with addOracleAppModelListener; the fire methods notify only entries
	 * stored under the IOracleInstanceListener class key.
	 */
	private EventListenerList registeredListeners_ = new EventListenerList();
	/**
	 * Guards registeredListeners_ in add, remove and both fire methods, so a registration made
	 * from another thread during a broadcast waits until the broadcast loop ends.
	 */
	private Object eventListenersLock_ = new Object();
	/**
	 * Instance cache keyed by each instance's getID value; a refreshing fetch replaces it
	 * wholesale, and create, delete and modify results patch it entry by entry.
	 */
	private HashMap<Integer, OracleInstanceInfo> m_cachedOracleInstances = new HashMap<Integer, OracleInstanceInfo>();
	/**
	 * Group cache keyed by getId; filled by the listener-based fetchAllInstanceGroups and patched
	 * by the group create, delete and modify paths.
	 */
	private HashMap<Integer, OracleInstanceGroupsInfo> m_cacheInstanceGroups = new HashMap<Integer, OracleInstanceGroupsInfo>();
	/**
	 * Tablespace lists keyed by the instanceKey given to fetchInstanceTablespaces; the stored list
	 * object itself is handed out to listeners.
	 */
	private HashMap<Integer, ArrayList<OracleTablespaceInfo>> m_cacheTablespace = new HashMap<Integer, ArrayList<OracleTablespaceInfo>>();
	/**
	 * Datafile lists keyed by the instanceKey given to fetchInstanceDatafiles; handed out the same
	 * way as the tablespace lists.
	 */
	private HashMap<Integer, ArrayList<OracleDatafilesInfo>> m_cacheDatafiles = new HashMap<Integer, ArrayList<OracleDatafilesInfo>>();

	/**
	 * Passed as the extra PortalExceptionEvent argument when modifyAutoRegistration fails; the two
	 * manual-validation methods pass the literal 200, the same value.
	 */
	public static final int MODIFY_AUTO_REGISTER_GROUP = 200;


	/**
	 * Builds the single portal this delegate talks to; the caches start empty, so the first
	 * listener-based instance, group, tablespace or datafile fetch always goes to the portal.
	 */
	public OracleAppDelegate(Subject subject, String hostname) {
		portal = new OracleAppPortal(subject, hostname);
	}

	/**
	 * Deletes the given instances through the portal in the given mode and reports to listener;
	 * delmode also decides how successful results change the instance cache, and the refreshed
	 * cache then goes to every registered listener.
	 */
	public void deleteInstances(final IOracleAppAgent.OracleInstanceDeleteMode delmode, final OracleInstanceInfo[] oracleInstances, final IOracleInstanceListener listener) {

		final SwingWorker worker = new SwingWorker() {
			public Object construct() {
				try {
					// A PortalException is returned rather than thrown, so finished can tell
					// failure from a result record by its type.
					return portal.deleteInstances(delmode, oracleInstances);
				} catch (PortalException PE) {
					Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " deleteInstances: PortalException " + PE.getMessage());
					return PE;
				}
			}

			public void finished() {
				Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " deleteInstances (): finished ()", true);
				// getValue hands back whatever construct returned: the result record or the caught
				// exception.
				Object retVal = getValue();
				// On failure the cache is left as it was, and neither the deleted callback nor the
				// refresh broadcast runs.
				if (retVal instanceof PortalException) {
					Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " deleteInstances: PortalException " + ((PortalException) retVal).getMessage());
						listener.portalException(new PortalExceptionEvent(this, (PortalException) retVal));
				} else {
					OracleAppEvent event = new OracleAppEvent(this);

					//Just delete the deleted entries
					OracleResultRecord resultRecord = (OracleResultRecord) retVal;
					// The per-entry loop runs only when at least one entity succeeded, and entries
					// with a nonzero error code are skipped. Example: three results with codes 0,
					// 5 and 0 change two cache entries.
					if ( resultRecord.getNoSuccessEntities() > 0 ) {
						//delete entries, if it is success deletion from NBU or
						//refresh the entry if it is success removal of instance
						//groups  or other operations.
						int size = resultRecord.getOracleResult().length;
						for ( int idx = 0; idx < size; idx++ ) {
							if ( resultRecord.getOracleResult()[idx].getErrorCode() == 0 ) {
								OracleInstanceInfo instance = resultRecord.getOracleResult()[idx].getOracleInstanceInfo();

								// fromNBU drops the instance's id from the cache; any other mode
								// stores the instance returned in the result under its id,
								// replacing the cached entry.
								if (delmode == IOracleAppAgent.OracleInstanceDeleteMode.fromNBU) {
									m_cachedOracleInstances.remove(new Integer(instance.getID()));
								} else {
									m_cachedOracleInstances.put( new Integer(instance.getID()), instance);
								}
							}
						}
					}

					// The listener sees the full result record, failures included, before the
					// registered listeners get the refreshed list.
					event.setOracleResultRecord(resultRecord);
					listener.oracleInstanceDeleted(event);

					/* refresh the instances */
					OracleAppEvent instanceEvent = new OracleAppEvent(this);
					// getInstancesFromCache builds a new sorted list, so the broadcast reflects
					// the cache after the changes above.
					instanceEvent.setInstancesInfo(getInstancesFromCache());
					fireOracleInstanceRefreshed(instanceEvent);
				}
			}
		};

		// All cache updates and callbacks happen in finished; nothing is reported before start
		// hands the work to the worker.
		worker.start();
	}

	/**
	 * This method allows the adding of listeners to control the interface
	 */
	public void addOracleAppModelListener(IOracleInstanceListener listener) {
		synchronized (eventListenersLock_) {
			// Stored under the IOracleInstanceListener class key, which is the key both fire loops
			// test.
			registeredListeners_.add(IOracleInstanceListener.class, listener);
		}
	}

	/**
	 * This method allows the removing of listeners to control the interface
	 */
	public void removeOracleAppModelListener(IOracleInstanceListener listener) {
		synchronized (eventListenersLock_) {
			// Removal uses the same class key as add, so a listener removed here is no longer
			// reached by the fire methods.
			registeredListeners_.remove(IOracleInstanceListener.class, listener);
		}
	}

	/**
	 * Notifies the registered listeners that the instances were refreshed.
	 */
	private void fireOracleInstanceRefreshed(OracleAppEvent evt) {
		synchronized (eventListenersLock_) {
			Object[] listeners = registeredListeners_.getListenerList();
			// getListenerList returns alternating class and listener slots, so the loop starts at
			// the last pair and steps back by two, calling the most recently added listener first.
			// With three listeners the array has six slots and the class checks run at indices 4,
			// 2 and 0.
			for (int currListener = (listeners.length - 2); currListener >= 0; currListener -= 2) {
				if (listeners[currListener] == IOracleInstanceListener.class) {
					((IOracleInstanceListener) listeners[currListener + 1]).oracleInstancesRefreshed(evt);
				}
			}
		}
	}

	/**
	 * Same reverse walk over the listener pairs as fireOracleInstanceRefreshed, but calls
	 * oracleInstanceGroupsRefreshed; the lock stays held while each listener runs.
	 */
	private void fireOracleInstanceGroupsRefreshed(OracleAppEvent evt) {
		synchronized (eventListenersLock_) {
			Object[] listeners = registeredListeners_.getListenerList();
			for (int currListener = (listeners.length - 2); currListener >= 0; currListener -= 2) {
				if (listeners[currListener] == IOracleInstanceListener.class) {
					((IOracleInstanceListener) listeners[currListener + 1]).oracleInstanceGroupsRefreshed(evt);
				}
			}
		}
	}

	/**
	 * Deletes groups through the portal, drops the deleted ones from the group cache, then tells
	 * the listener and afterwards every registered listener.
	 */
	public void deleteInstanceGroups(final OracleInstanceGroupsInfo[] oracleGroupInfos, final IOracleInstanceListener listener) {

		final SwingWorker worker = new SwingWorker() {
			public Object construct() {
				try {
					return portal.deleteInstanceGroups(oracleGroupInfos);
				} catch (PortalException PE) {
					Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " deleteInstanceGroups: PortalException" + PE.getMessage());
					return PE;
				}
			}

			public void finished() {
				Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " deleteInstanceGroups (): finished ()", true);
				Object retVal = getValue();
				if (retVal instanceof PortalException) {
					Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " deleteInstanceGroups: PortalException" + ((PortalException) retVal).getMessage());
						listener.portalException(new PortalExceptionEvent(this, (PortalException) retVal));
				} else {
					OracleAppEvent event = new OracleAppEvent(this);

					/* Just delete the deleted groups from Cache */
					OracleResultRecord resultRecord = (OracleResultRecord) retVal;
					int size = resultRecord.getOracleResult().length;
					ArrayList<OracleInstanceGroupsInfo> failedList = new ArrayList<OracleInstanceGroupsInfo>();
					// Marks each group whose result carries a nonzero error code; the lookup below
					// matches groups through their equals and hashCode.
					HashMap<OracleInstanceGroupsInfo, Object> failedMap = new HashMap<OracleInstanceGroupsInfo, Object>();

					for (int i = 0; i < size; i++) {
						if (resultRecord.getOracleResult()[i].getErrorCode() != 0) {
							failedMap.put(resultRecord.getOracleResult()[i].getOracleInstanceGroupsInfo(), Boolean.TRUE);
						}
					}

					// failedList ends up holding every requested group that was not marked above,
					// and these are the groups removed from the cache. Example: groups A, B and C
					// sent with only B reported as an error give failedList [A, C]. A requested
					// group missing from the results is removed too.
					for (int i =0; i < oracleGroupInfos.length; i++) {
						if ( failedMap.get(oracleGroupInfos[i]) == null )
							failedList.add(oracleGroupInfos[i]);
					}

					for (int i = 0; i < failedList.size(); i++) {
						// Removal is by getId, the same key that fetchAllInstanceGroups and
						// createInstanceGroup use when storing.
						m_cacheInstanceGroups.remove(new Integer(failedList.get(i).getId()));
					}

					event.setOracleResultRecord(resultRecord);
					// The listener gets the result record before the registered listeners get the
					// group list read back from the cache.
					listener.oracleInstanceGroupsDeleted(event);

					/* refresh the instance groups */
					OracleAppEvent groupsEvent = new OracleAppEvent(this);
					groupsEvent.setInstanceGroupsInfo(getInstanceGroupsFromCache());
					fireOracleInstanceGroupsRefreshed(groupsEvent);
				}
			}
		};

		worker.start();
	}

	/**
	 * Creates a named group with credentials over the given instances, and folds the result into
	 * both caches only when no entity failed.
	 */
	public void createInstanceGroup(final String instanceGroup, final OracleCredentialInfo credsInfo,
									final OracleInstanceInfo[] oraInstanceInfo, final IOracleInstanceListener listener) {
		final SwingWorker worker = new SwingWorker() {
			public Object construct() {
				try {
					return portal.createInstanceGroup(instanceGroup, credsInfo, oraInstanceInfo);
				} catch (PortalException PE) {
					Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " createInstanceGroup: PortalException" + PE.getMessage());
					return PE;
				}
			}

			public void finished() {
				Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " createInstanceGroup (): finished ()", true);
				Object retVal = getValue();

				if (retVal instanceof PortalException) {
					Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " createInstanceGroup: PortalException" + ((PortalException) retVal).getMessage());
						listener.portalException(new PortalExceptionEvent(this, (PortalException) retVal));
				} else {
					OracleAppEvent event = new OracleAppEvent(this);

					/* Add the newly created group and its instances to the cache */
					OracleResultRecord resultRecord = (OracleResultRecord) retVal;
					int size = 0;
					// With no failures, result 0 holds the new group and results 1 onward hold its
					// instances; null instance entries are skipped. Example: four results store
					// one group and up to three instances.
					if ( resultRecord.getNoFailedEntities() == 0 ) {
						OracleInstanceGroupsInfo group = resultRecord.getOracleResult()[0].getOracleInstanceGroupsInfo();
						m_cacheInstanceGroups.put( new Integer(group.getId()), group);

						size = resultRecord.getOracleResult().length;
						if ( size > 1 ) {
							for (int i = 1; i < size; i++) {
								OracleInstanceInfo instance = resultRecord.getOracleResult()[i].getOracleInstanceInfo();
								if (null != instance ) {
									m_cachedOracleInstances.put( new Integer(instance.getID()), instance);
								}
							}
						}
					} else if ( resultRecord.getNoFailedEntities() > 0 ) {
						/* On failure, report the error of the first result to the listener */
						int errCode = 0;
						String errMsg = "";
						// Without a result array or first result, the exception keeps the initial
						// code 0 and message.
						if ( resultRecord.getOracleResult() != null && resultRecord.getOracleResult()[0] != null ) {
							 errCode = (int)resultRecord.getOracleResult()[0].getErrorCode();
							 errMsg = resultRecord.getOracleResult()[0].getLocalizedErrMsg();
						}
						PortalException portalException = new PortalException(errCode, errMsg);
						Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " createInstanceGroup: PortalException" + portalException.getMessage());
							listener.portalException(new PortalExceptionEvent(this, portalException));
					}

					// Reached on both branches: even after a failure the listener also gets
					// oracleInstanceGroupCreated with the record, and both broadcasts follow.
					event.setOracleResultRecord(resultRecord);
					listener.oracleInstanceGroupCreated(event);

					OracleAppEvent groupsEvent = new OracleAppEvent(this);
					groupsEvent.setInstanceGroupsInfo(getInstanceGroupsFromCache());
					fireOracleInstanceGroupsRefreshed(groupsEvent);

					// The same event object, already carrying the group list, also receives the
					// instance list and is broadcast again, so instance-refresh listeners see the
					// groups as well.
					groupsEvent.setInstancesInfo(getInstancesFromCache());
					fireOracleInstanceRefreshed(groupsEvent);
				}
			}
		};

		worker.start();
	 }

	/**
	 * Registers one instance through the portal; only a record with no failed entities adds result
	 * 0's instance to the cache, but the created callback and the instance broadcast run either
	 * way.
	 */
	public void createInstance(final OracleInstanceInfo oracleInstanceInfo, final IOracleInstanceListener listener) {
		final SwingWorker worker = new SwingWorker() {
			public Object construct() {
				try {
					return portal.createInstance(oracleInstanceInfo);
				} catch (PortalException PE) {
					Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " createInstance: PortalException" + PE.getMessage());
					return PE;
				}
			}

			public void finished() {
				Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " createInstance (): finished ()", true);
				Object retVal = getValue();

				if (retVal instanceof PortalException) {
					Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " createInstanceGroup: PortalException" + ((PortalException) retVal).getMessage());
						listener.portalException(new PortalExceptionEvent(this, (PortalException) retVal));
				} else {
					OracleAppEvent event = new OracleAppEvent(this);

					/* Add the newly created instance to the cache */
					OracleResultRecord resultRecord = (OracleResultRecord) retVal;
					if ( resultRecord.getNoFailedEntities() == 0 ) {
						OracleInstanceInfo instance = resultRecord.getOracleResult()[0].getOracleInstanceInfo();
						// Stored under the id carried by the portal's result, replacing any cached
						// entry with the same id.
						m_cachedOracleInstances.put(new Integer(instance.getID()), instance);
					}

					event.setOracleResultRecord(resultRecord);
					listener.oracleInstanceCreated(event);

					OracleAppEvent instanceEvent = new OracleAppEvent(this);
					instanceEvent.setInstancesInfo(getInstancesFromCache());
					fireOracleInstanceRefreshed(instanceEvent);
				}
			}
		};

		worker.start();
	}

	/**
	 * Same flow as createInstance, but the portal call also takes the credentials; the listener is
	 * told through the same oracleInstanceCreated callback.
	 */
	public void createStandaloneInstance(final OracleInstanceInfo oracleInstanceInfo,
										 final OracleCredentialInfo oracleCredsInfo, final IOracleInstanceListener listener) {
		final SwingWorker worker = new SwingWorker() {
			public Object construct() {
				try {
					return portal.createStandaloneInstance(oracleInstanceInfo, oracleCredsInfo);
				} catch (PortalException PE) {
					Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " createStandaloneInstance: PortalException" + PE.getMessage());
					return PE;
				}
			}

			public void finished() {
				Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " createStandaloneInstance (): finished ()", true);
				Object retVal = getValue();

				if (retVal instanceof PortalException) {
					Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " createStandaloneInstance: PortalException" + ((PortalException) retVal).getMessage());
						listener.portalException(new PortalExceptionEvent(this, (PortalException) retVal));
				} else {
					OracleAppEvent event = new OracleAppEvent(this);

					/* Add the newly created instance to the cache */
					OracleResultRecord resultRecord = (OracleResultRecord) retVal;
					if ( resultRecord.getNoFailedEntities() == 0) {
						OracleInstanceInfo instance = resultRecord.getOracleResult()[0].getOracleInstanceInfo();
						m_cachedOracleInstances.put(new Integer(instance.getID()), instance);
					}
					event.setOracleResultRecord(resultRecord);
					listener.oracleInstanceCreated(event);

					OracleAppEvent instanceEvent = new OracleAppEvent(this);
					instanceEvent.setInstancesInfo(getInstancesFromCache());
					fireOracleInstanceRefreshed(instanceEvent);
				}
			}
		};

		worker.start();
	}

	/**
	 * Two delegates are equal when their wrapped portals are equal. hashCode follows the same
	 * portal, so the two stay consistent.
	 */
	public boolean equals(Object obj) {
		return obj instanceof OracleAppDelegate && portal.equals(((OracleAppDelegate) obj).portal);
	}

	/**
	 * Loads groups from the portal or from the cache, depending on refresh and whether the cache
	 * is empty, then reports them to the given listener and to every registered listener.
	 */
	public void fetchAllInstanceGroups(final IOracleInstanceListener listener, final boolean refresh) {
		final SwingWorker worker = new SwingWorker() {
			public Object construct() {
				try {
					// With refresh false and an empty cache, the groups come from the portal too,
					// and finished stores them.
					if (refresh || getInstanceGroupsFromCache().size() == 0)
						return portal.fetchAllInstanceGroups();
					else
						return getInstanceGroupsFromCache();

				} catch (PortalException PE) {
					Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " fetchAllInstanceGroups: PortalException" + PE.getMessage());
					return PE;
				}
			}

			public void finished() {
				Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " fetchAllInstanceGroups (): finished ()", true);
				Object retVal = getValue();

				if (retVal instanceof PortalException) {
					Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " fetchAllInstanceGroups: PortalException" + ((PortalException) retVal).getMessage());
						listener.portalException(new PortalExceptionEvent(this, (PortalException) retVal));
				} else {
					OracleAppEvent appEvt = new OracleAppEvent(this);
					// retVal is either the portal's list or a list built from the cache, as chosen
					// in construct.
					ArrayList<OracleInstanceGroupsInfo> groupsInfo = ((ArrayList<OracleInstanceGroupsInfo>) retVal);

					/* Store the instance groups in the cache */
					if ( refresh || m_cacheInstanceGroups.isEmpty() ) {
						// The condition matches the one in construct, so only a portal list
						// replaces the cache. Clearing first drops groups the portal no longer
						// returns; if it returns none the cache stays empty and the next call asks
						// the portal again.
						m_cacheInstanceGroups.clear();
						for ( OracleInstanceGroupsInfo groupInfo : groupsInfo ) {
							m_cacheInstanceGroups.put( new Integer(groupInfo.getId()), groupInfo);
						}
					}

					appEvt.setInstanceGroupsInfo(getInstanceGroupsFromCache());
					// A listener that is also registered receives oracleInstanceGroupsRefreshed
					// twice, once here and once from the broadcast.
					listener.oracleInstanceGroupsRefreshed(appEvt);


					fireOracleInstanceGroupsRefreshed(appEvt);
				}
			}
		};

		worker.start();
	}

	/**
	 * Returns a sorted list built from the instance cache without calling the portal; an empty
	 * cache gives an empty list.
	 */
	public ArrayList<OracleInstanceInfo> fetchAllOracleInstances(boolean forceRefresh) {
		return getInstancesFromCache();
	}

	/**
	 * Fetches all instances, from the portal when the cache is empty or a
	 * refresh is requested, otherwise from the cache.
	 */
	public void fetchAllOracleInstances(final IOracleInstanceListener listener, final boolean refresh) {
        final SwingWorker worker = new SwingWorker() {
            public Object construct() {
                try {
					// With refresh false and an empty cache, the instances come from the portal too,
					// and finished stores them.
					if ( getInstancesFromCache().size() == 0 || refresh )
                        return portal.fetchAllOracleInstances();
                    else
						return getInstancesFromCache();
                } catch (PortalException PE) {
                    Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ +" fetchAllOracleInstances: PortalException"+PE.getMessage());
                    return PE;
                }
            }
            public void finished() {
                Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ +" fetchAllOracleInstances (): finished ()", true);
                Object retVal = getValue();

                if (retVal instanceof PortalException) {
                    Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ +" fetchAllOracleInstances: PortalException"+((PortalException)retVal).getMessage());
                    listener.portalException(new PortalExceptionEvent(this, (PortalException)retVal));
                } else {
                   OracleAppEvent appEvt = new OracleAppEvent(this);
				   // retVal is either the portal's list or a list built from the cache, as chosen
				   // in construct.
				   ArrayList<OracleInstanceInfo> instanceInfo = (ArrayList<OracleInstanceInfo>) retVal;

                    /* Store all the values of instances in cache */
                    if ( refresh || m_cachedOracleInstances.isEmpty() ) {
						// Portal results replace the whole cache, each element stored through the
						// OracleInstanceInfo constructor that takes an instance; a list served
						// from the cache is not written back.
						m_cachedOracleInstances.clear();
						for ( OracleInstanceInfo instance : instanceInfo )
							m_cachedOracleInstances.put( new Integer(instance.getID()), new OracleInstanceInfo(instance));
                    }

					Collections.sort(getInstancesFromCache());

					// The event carries a fresh list from getInstancesFromCache, already sorted by
					// the elements' natural order.
					appEvt.setInstancesInfo(getInstancesFromCache());
                    // As with groups, a listener that is also registered hears this refresh twice.
                    listener.oracleInstancesRefreshed(appEvt);

                    /* notify the registered listeners */
                    fireOracleInstanceRefreshed(appEvt);
                }
            }
        };
        worker.start();
    }

	/**
	 * Runs synchronously: reads the cache, asks the portal when the cached list is empty or
	 * refresh is set, stores the portal list, and calls the listener before returning.
	 */
	public void fetchInstanceTablespaces(final int instanceKey, final IOracleInstanceListener listener, final boolean refresh) {
		Object retVal = null;

		try {
			// Starts from the cached list so a cache hit needs no portal call;
			// getTablespacesFromCache never returns null.
			retVal = getTablespacesFromCache(instanceKey);
			// Like the instance fetch: the portal is queried when nothing is cached or a refresh
			// is requested, on the caller's thread.
			if (getTablespacesFromCache(instanceKey).size() == 0 || refresh)
				retVal = portal.fetchInstanceTablespaces(instanceKey);

		} catch (PortalException PE) {
			Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " fetchInstanceTablespaces: PortalException" + PE.getMessage());
			// A portal failure is kept in retVal and reported below like the worker-based methods,
			// leaving the cache as it was.
			retVal = PE;
		}

		Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " fetchInstanceTablespaces (): finished ()", true);

		if (retVal instanceof PortalException) {
			Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " fetchInstanceTablespaces: PortalException" + ((PortalException) retVal).getMessage());
				listener.portalException(new PortalExceptionEvent(this, (PortalException) retVal));
		} else {
			OracleAppEvent appEvt = new OracleAppEvent(this);
			ArrayList<OracleTablespaceInfo> instanceInfo = (ArrayList<OracleTablespaceInfo>) retVal;

			// put the tablespaces into the local tablespace cache
			if (refresh || getTablespacesFromCache(instanceKey).size() == 0) {
				m_cacheTablespace.put(new Integer(instanceKey), instanceInfo);
			}

			// The event holds the list object kept in the cache, so a listener that changes the
			// list changes the cache.
			appEvt.setInstanceTablespace(getTablespacesFromCache(instanceKey));
			listener.oracleInstanceTablespaceRefreshed(appEvt);
		}
	}

	/**
	 * Synchronous counterpart of fetchInstanceTablespaces for datafiles, using m_cacheDatafiles
	 * and oracleInstanceDatafilesRefreshed with the same hit, miss and store rules.
	 */
	public void fetchInstanceDatafiles(final int instanceKey, final IOracleInstanceListener listener, final boolean refresh) {
		Object retVal = null;

		try {
			retVal = getDatafilesFromCache(instanceKey);
			// Like the tablespace fetch: the portal is queried when nothing is cached or a refresh
			// is requested, on the caller's thread.
			if (getDatafilesFromCache(instanceKey).size() == 0 || refresh)
			   retVal = portal.fetchInstanceDatafiles(instanceKey);

		} catch (PortalException PE) {
			Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " fetchInstanceDatafiles: PortalException" + PE.getMessage());
			retVal = PE;
		}

		Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " fetchInstanceDatafiles (): finished ()", true);

		if (retVal instanceof PortalException) {
			Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " fetchInstanceDatafiles: PortalException" + ((PortalException) retVal).getMessage());
				listener.portalException(new PortalExceptionEvent(this, (PortalException) retVal));
		} else {
			OracleAppEvent appEvt = new OracleAppEvent(this);
			ArrayList<OracleDatafilesInfo> instanceInfo = (ArrayList<OracleDatafilesInfo>) retVal;

			// put the datafiles into the local datafiles cache
			if (refresh || getDatafilesFromCache(instanceKey).size() == 0) {
				// As with tablespaces, an empty portal list is stored but still counts as a miss
				// on the next call.
				m_cacheDatafiles.put(new Integer(instanceKey), instanceInfo);
			}

			appEvt.setInstanceDatafiles(getDatafilesFromCache(instanceKey));
			listener.oracleInstanceDatafilesRefreshed(appEvt);
		}
	}


	/**
	 * Builds a new list on each call from one OracleInstanceInfo per cached value, then sorts it
	 * by the element type's Comparable order, so the HashMap's iteration order never leaks out.
	 */
	private ArrayList<OracleInstanceInfo>  getInstancesFromCache() {
		ArrayList<OracleInstanceInfo> instances = new ArrayList<OracleInstanceInfo>();

		for ( Map.Entry<Integer, OracleInstanceInfo> entry : m_cachedOracleInstances.entrySet()) {
			instances.add( new OracleInstanceInfo(entry.getValue()));
		}
		Collections.sort(instances); //sorts using comparable

		return instances;
	}

	/**
	 * Returns a new, unsorted list holding the cached group objects themselves, in HashMap
	 * iteration order.
	 */
	private ArrayList<OracleInstanceGroupsInfo> getInstanceGroupsFromCache() {
		ArrayList<OracleInstanceGroupsInfo> instances = new ArrayList<OracleInstanceGroupsInfo>();
		for (Map.Entry<Integer, OracleInstanceGroupsInfo> entry : m_cacheInstanceGroups.entrySet())
			instances.add(entry.getValue());
		return instances;
	}

	/**
	 * A missing key yields a new empty list that is not stored, so callers see size 0 and the
	 * fetch treats it as a miss.
	 */
	private ArrayList<OracleTablespaceInfo> getTablespacesFromCache(int instanceKey) {
		ArrayList<OracleTablespaceInfo> tablespaces = null;
		// The int key is boxed for the lookup and matches the Integer used when storing.
		tablespaces = m_cacheTablespace.get(instanceKey);
		if ( tablespaces == null )
			return new ArrayList<OracleTablespaceInfo>();
		return tablespaces;
	}

	private ArrayList<OracleDatafilesInfo> getDatafilesFromCache(int instanceKey) {
		ArrayList<OracleDatafilesInfo> datafiles = null;

		datafiles = m_cacheDatafiles.get(instanceKey);
		if ( datafiles == null )
			datafiles = new ArrayList<OracleDatafilesInfo>();
		return datafiles;
	}

	private void debugPrint(String str) {
		Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + str, true);
	}

	/**
	 * Fetches one instance's credentials through the portal with no caching, and hands them to the
	 * listener as the event's credentials info.
	 */
	public void fetchInstanceCredentials(final int instanceKey, final IOracleInstanceListener listener) {
		final SwingWorker worker = new SwingWorker() {
			public Object construct() {
				try {
					return portal.fetchInstanceCredentials(instanceKey);
				} catch (PortalException PE) {
					Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " fetchInstanceCredentials: PortalException" + PE.getMessage());
					return PE;
				}
			}
			public void finished() {
			Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " fetchInstanceCredentials (): finished ()", true);
			Object retVal = getValue();
			if (retVal instanceof PortalException) {
				Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " fetchInstanceCredentials: PortalException" + ((PortalException) retVal).getMessage());
					listener.portalException(new PortalExceptionEvent(this, (PortalException) retVal));
				   }
				   else {
					   OracleCredentialInfo credInfo=(OracleCredentialInfo)retVal;

					   OracleAppEvent event=new OracleAppEvent(this);
					   event.setCredentialsInfo(credInfo);

					   listener.oracleCredentialsFetched(event);
				   }
				}
		 };
		 worker.start();
	}

	/**
	 * Asks the portal for the auto-registration settings and reports them through
	 * oracleInstanceGroupsRefreshed, with the event's auto-registration info set instead of a
	 * group list; registered listeners are not told and no cache changes.
	 */
	public void fetchAutoRegisteredGroups(final IOracleInstanceListener listener) {
		final SwingWorker worker = new SwingWorker() {
			public Object construct() {
				try {
					return portal.fetchAutoRegisteredGroup();
				} catch (PortalException PE) {
					Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " fetchAutoRegisteredGroups: PortalException" + PE.getMessage());
					return PE;
				}
			}
			public void finished() {
			Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " fetchAutoRegisteredGroups (): finished ()", true);
			Object retVal = getValue();
			if (retVal instanceof PortalException) {
				Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " fetchAutoRegisteredGroups: PortalException" + ((PortalException) retVal).getMessage());
					listener.portalException(new PortalExceptionEvent(this, (PortalException) retVal));
				   }
				   else {
					   OracleAutoRegInfo autoRegInfo=(OracleAutoRegInfo)retVal;

					   OracleAppEvent event = new OracleAppEvent(this);
					   event.setAutoRegInfo(autoRegInfo);

					   listener.oracleInstanceGroupsRefreshed(event);
				   }
				}
		 };
		 worker.start();
	}

	/**
	 * Runs discovery on the portal: success goes to callback.operationComplete and failure to
	 * listener.portalException, so callers supply both. The instance cache is not updated from the
	 * discovery record.
	 */
	public void discoverInstances(final IOracleInstanceListener listener, final IOracleAppCB callback) {
		final SwingWorker worker = new SwingWorker() {
			public Object construct() {
				try {
					return portal.discoverInstances();
				} catch (PortalException PE) {
					Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " discoverInstances: PortalException" + PE.getMessage());
					return PE;
				}
			}

			public void finished() {
				Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " discoverInstances (): finished ()", true);
				Object retVal = getValue();
				if (retVal instanceof PortalException) {
					Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " discoverInstances: PortalException" + ((PortalException) retVal).getMessage());
					listener.portalException(new PortalExceptionEvent(this, (PortalException) retVal));
				} else {
					OracleAppEvent event = new OracleAppEvent(this);
					event.setOracleResultRecord((OracleResultRecord)retVal);
					callback.operationComplete(event);
				}
			}
		};
		worker.start();
	}

	public int hashCode() {
		return portal.hashCode();
	}

	/*
	 * This method modifies the instances belonging to standalone group.
	 */
	public void modifyStandaloneInstances(final OracleInstanceInfo[] oracleInstanceInfo,
										  final OracleCredentialInfo instanceCredsInfo,
										  final IOracleInstanceListener listener) {
		// Sends the instances with their shared credentials to the portal, then patches the
		// instance cache from the successful results and broadcasts the refreshed list.
		final SwingWorker worker = new SwingWorker() {
			public Object construct() {
				try {
					return portal.modifyStandaloneInstances(oracleInstanceInfo, instanceCredsInfo);
				} catch (PortalException PE) {
					Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " modifyStandaloneInstances: PortalException" + PE.getMessage());
					return PE;
				}
			}
			public void finished() {
			   Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " modifyStandaloneInstances (): finished ()", true);
			   Object retVal = getValue();

			   if (retVal instanceof PortalException) {
				   Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " modifyStandaloneInstances: PortalException" + ((PortalException) retVal).getMessage());
					listener.portalException(new PortalExceptionEvent(this, (PortalException) retVal));
			   } else {
					OracleAppEvent event = new OracleAppEvent(this);
					event.setOracleResultRecord((OracleResultRecord) retVal);

					// The listener is told before the cache is patched, so a cache read from
					// inside oracleInstanceModified still shows the old entries.
					listener.oracleInstanceModified(event);

					OracleResultRecord resultRecord = (OracleResultRecord) retVal;
					//Update the instances in the cache
					if  ( resultRecord.getNoSuccessEntities() > 0 ) {
						// Only entries with error code 0 replace their cached instance under
						// getID; failed entries keep the old cached value.
						int size  = resultRecord.getOracleResult().length;
						for ( int idx = 0; idx < size; idx++ ) {
							if ( resultRecord.getOracleResult()[idx].getErrorCode() != 0 )
								continue;
							OracleInstanceInfo instance = resultRecord.getOracleResult()[idx].getOracleInstanceInfo();
							m_cachedOracleInstances.put( instance.getID(), instance);
						}
					}

					/* refresh the instances */
					OracleAppEvent instanceEvent = new OracleAppEvent(this);
					// Registered listeners then get a fresh sorted list reflecting the patched
					// cache.
					instanceEvent.setInstancesInfo(getInstancesFromCache());

					fireOracleInstanceRefreshed(instanceEvent);
			   }
		   }
		};
		worker.start();
	}

	/**
	 * Same flow as modifyStandaloneInstances without credentials: listener first, then successful
	 * results patched into the instance cache and broadcast.
	 */
	public void modifyInstanceProperties(final OracleInstanceInfo[] oracleInstanceInfo,
										 final IOracleInstanceListener listener) {
		final SwingWorker worker = new SwingWorker() {
			public Object construct() {
				try {
					return portal.modifyInstanceProperties(oracleInstanceInfo);
				} catch (PortalException PE) {
					Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " modifyInstanceProperties: PortalException" + PE.getMessage());
					return PE;
				}
			}
			public void finished() {
			   Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " modifyInstanceProperties (): finished ()", true);
			   Object retVal = getValue();

			   if (retVal instanceof PortalException) {
				   Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " modifyInstanceProperties: PortalException" + ((PortalException) retVal).getMessage());
					listener.portalException(new PortalExceptionEvent(this, (PortalException) retVal));
			   } else {
					OracleAppEvent event = new OracleAppEvent(this);
					event.setOracleResultRecord((OracleResultRecord) retVal);

					listener.oracleInstanceModified(event);

					OracleResultRecord resultRecord = (OracleResultRecord) retVal;
					//Update the instances in the cache
					if ( resultRecord.getNoSuccessEntities() > 0 ) {
						int size = resultRecord.getOracleResult().length;
						for ( int idx = 0; idx < size; idx++ ) {
							if ( resultRecord.getOracleResult()[idx].getErrorCode() != 0 )
								continue;
							OracleInstanceInfo instance = resultRecord.getOracleResult()[idx].getOracleInstanceInfo();
							m_cachedOracleInstances.put(new Integer(instance.getID()), instance);
						}
					}

					/* refresh the instances */
					OracleAppEvent instanceEvent = new OracleAppEvent(this);
					instanceEvent.setInstancesInfo(getInstancesFromCache());
					fireOracleInstanceRefreshed(instanceEvent);
			   }
		   }
		};
		worker.start();
	}

	/**
	 * Text comes straight from the portal, matching equals and hashCode.
	 */
	public String toString() {
	   return portal.toString();
	}

	/**
	 * Modifies a group and its credentials; only a record with no failed entities replaces the
	 * cached group, taken from result 0, before the listener and both broadcasts run.
	 */
	public void modifyInstanceGroup(final OracleInstanceGroupsInfo instanceGroup,
									final OracleCredentialInfo oracleCredsInfo,
									final IOracleInstanceListener listener) {
		final SwingWorker worker = new SwingWorker() {
			public Object construct() {
				try {
					return portal.modifyInstanceGroup(instanceGroup, oracleCredsInfo);
				} catch (PortalException PE) {
					Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " modifyInstanceGroup: PortalException" + PE.getMessage());
					return PE;
				}
			}
			public void finished() {
			   Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_+" modifyInstanceGroup (): finished ()", true);
			   Object retVal = getValue();

			   if (retVal instanceof PortalException) {
				   Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " modifyInstanceGroup: PortalException" + ((PortalException) retVal).getMessage());
					listener.portalException(new PortalExceptionEvent(this, (PortalException) retVal));
			   } else {
				   OracleAppEvent event = new OracleAppEvent(this);
				   OracleResultRecord resultRecord= (OracleResultRecord)retVal;
				   /* Update the modified group in the cache */
				   if ( resultRecord.getNoFailedEntities() == 0 ) {
					   OracleInstanceGroupsInfo group = resultRecord.getOracleResult()[0].getOracleInstanceGroupsInfo();
					   m_cacheInstanceGroups.put(new Integer(group.getId()), group);
				   }

				   event.setOracleResultRecord(resultRecord);
				   listener.oracleInstanceModified(event);

				   /* refresh the instance groups and instances */
				   OracleAppEvent groupsEvent = new OracleAppEvent(this);
				   groupsEvent.setInstanceGroupsInfo(getInstanceGroupsFromCache());
				   fireOracleInstanceGroupsRefreshed(groupsEvent);

				   // Reuses groupsEvent, so the instance broadcast also carries the group list.
				   groupsEvent.setInstancesInfo(getInstancesFromCache());
				   fireOracleInstanceRefreshed(groupsEvent);

			   }
		   }
		};
		worker.start();
	}

	/**
	 * Validation only: mode goes to the portal unchanged, and the record reaches
	 * oracleCredentialsValidated with no cache change or broadcast.
	 */
	public void validateGroupCredential(final OracleInstanceGroupsInfo instanceGroup,
										final OracleCredentialInfo oracleCredsInfo,
										final IOracleInstanceListener listener,
										final int mode) {
		final SwingWorker worker = new SwingWorker() {
			public Object construct() {
				try {
					return portal.validateGroupCredential(instanceGroup, oracleCredsInfo, mode);
				} catch (PortalException PE) {
					Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " validateGroupCredential: PortalException" + PE.getMessage());
					return PE;
				}
			}
			public void finished() {
			   Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " validateGroupCredential (): finished ()", true);
			   Object retVal = getValue();

			   if (retVal instanceof PortalException) {
				   Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " validateGroupCredential: PortalException" + ((PortalException) retVal).getMessage());
					listener.portalException(new PortalExceptionEvent(this, (PortalException) retVal));
			   } else {
					OracleAppEvent event = new OracleAppEvent(this);
					event.setOracleResultRecord((OracleResultRecord) retVal);
					listener.oracleCredentialsValidated(event);
			   }
		   }
		};
		worker.start();
	}

	/**
	 * Validation only; besides the result record, the event carries a fresh sorted list of the
	 * cached instances.
	 */
	public void validateStandaloneInstanceCreds( final OracleInstanceInfo[] m_oracleInstanceInfo,
												 final OracleCredentialInfo m_instanceCredsInfo,
												 final IOracleInstanceListener listener) {

		final SwingWorker worker = new SwingWorker() {
			public Object construct() {
				try {
					return portal.validateStandaloneInstanceCreds(m_oracleInstanceInfo, m_instanceCredsInfo);
				} catch (PortalException PE) {
					Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " validateStandaloneInstanceCreds: PortalException" + PE.getMessage());
					return PE;
				}
			}
			public void finished() {
			   Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " validateStandaloneInstanceCreds (): finished ()", true);
			   Object retVal = getValue();

			   if (retVal instanceof PortalException) {
				   Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " validateStandaloneInstanceCreds: PortalException" + ((PortalException) retVal).getMessage());
					listener.portalException(new PortalExceptionEvent(this, (PortalException) retVal));
			   } else {
					 OracleAppEvent event = new OracleAppEvent(this);
					 event.setOracleResultRecord((OracleResultRecord) retVal);
					 event.setInstancesInfo(getInstancesFromCache());
					 listener.oracleCredentialsValidated(event);
			   }
		   }
		};
		worker.start();
	}

	/**
	 * Sends the auto-registration settings and enabled flag to the portal; success reaches
	 * oracleInstanceModified without any cache change or broadcast.
	 */
	public void modifyAutoRegistration( final OracleAutoRegInfo info,
									    final boolean isAutoRegEnabled,
									    final IOracleInstanceListener listener ) {
		final SwingWorker worker = new SwingWorker() {
			public Object construct() {
				try {
					return portal.modifyAutoRegistration( info, isAutoRegEnabled );
				} catch (PortalException PE) {
					Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " modifyAutoRegistration: PortalException" + PE.getMessage());
					return PE;
				}
			}
			public void finished() {
			   Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " modifyAutoRegistration (): finished ()", true);
			   Object retVal = getValue();

			   if (retVal instanceof PortalException) {
				   Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " modifyAutoRegistration: PortalException" + ((PortalException) retVal).getMessage());
					// This failure carries MODIFY_AUTO_REGISTER_GROUP in its event, unlike most
					// failures here, which use the two-argument constructor.
					listener.portalException(new PortalExceptionEvent(this, (PortalException) retVal, MODIFY_AUTO_REGISTER_GROUP));
			   } else {
					 OracleAppEvent event = new OracleAppEvent(this);
					 event.setOracleResultRecord((OracleResultRecord) retVal);
					 listener.oracleInstanceModified(event);
			   }
		   }
		};
		worker.start();
	}

	/**
	 * Validates one manually entered instance with credentials; results go to
	 * oracleCredentialsValidated, and failures carry 200 in their event.
	 */
	public void validateManualStandaloneInstance(final OracleInstanceInfo oracleInstanceInfo,
												 final OracleCredentialInfo oracleCredsInfo,
												 final IOracleInstanceListener listener) {

		final SwingWorker worker = new SwingWorker() {
			public Object construct() {
				try {
					return portal.validateManualStandaloneInstance(oracleInstanceInfo, oracleCredsInfo);
				} catch (PortalException PE) {
					Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " validateManualStandaloneInstance: PortalException" + PE.getMessage());
					return PE;
				}
			}
			public void finished() {
			   Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " validateManualStandaloneInstance (): finished ()", true);
			   Object retVal = getValue();

			   if (retVal instanceof PortalException) {
				   Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " validateManualStandaloneInstance: PortalException" + ((PortalException) retVal).getMessage());
					listener.portalException(new PortalExceptionEvent(this, (PortalException) retVal, 200));
			   } else {
					 OracleAppEvent event = new OracleAppEvent(this);
					 event.setOracleResultRecord((OracleResultRecord) retVal);
					 listener.oracleCredentialsValidated(event);
			   }
		   }
		};
		worker.start();
	}

	/**
	 * Same as validateManualStandaloneInstance without credentials, including the 200 on failure.
	 */
	public void validateManualInstance(final OracleInstanceInfo oracleInstanceInfo, final IOracleInstanceListener listener) {

		final SwingWorker worker = new SwingWorker() {
			public Object construct() {
				try {
					return portal.validateManualInstance(oracleInstanceInfo);
				} catch (PortalException PE) {
					Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " validateManualInstance: PortalException" + PE.getMessage());
					return PE;
				}
			}
			public void finished() {
			   Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " validateManualInstance (): finished ()", true);
			   Object retVal = getValue();

			   if (retVal instanceof PortalException) {
				   Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " validateManualInstance: PortalException" + ((PortalException) retVal).getMessage());
					listener.portalException(new PortalExceptionEvent(this, (PortalException) retVal, 200));
			   } else {
					 OracleAppEvent event = new OracleAppEvent(this);
					 event.setOracleResultRecord((OracleResultRecord) retVal);
					 listener.oracleCredentialsValidated(event);
			   }
		   }
		};
		worker.start();
	}

	/**
	 * Validates properties without touching the cache, yet the event, loaded with the cached
	 * instances, goes to the listener and also as an instance refresh to every registered
	 * listener.
	 */
	public void validateInstanceProperties( final OracleInstanceInfo[] oracleInstanceInfo,
										    final IOracleInstanceListener listener) {
		final SwingWorker worker = new SwingWorker() {
			public Object construct() {
				try {
					return portal.validateInstanceProperties(oracleInstanceInfo);
				} catch (PortalException PE) {
					Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " validateInstanceProperties: PortalException" + PE.getMessage());
					return PE;
				}
			}
			public void finished() {
			   Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " validateInstanceProperties (): finished ()", true);
			   Object retVal = getValue();

			   if (retVal instanceof PortalException) {
				   Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " validateInstanceProperties: PortalException" + ((PortalException) retVal).getMessage());
					listener.portalException(new PortalExceptionEvent(this, (PortalException) retVal));
			   } else {
					 OracleAppEvent event = new OracleAppEvent(this);
					 event.setOracleResultRecord((OracleResultRecord) retVal);
			         event.setInstancesInfo(getInstancesFromCache());
					 listener.oracleCredentialsValidated(event);
					 // Broadcasts the same event object the listener has just received.
					 fireOracleInstanceRefreshed(event);
			   }
		   }
		};
		worker.start();
	}

	/**
	 * Checks the instances against the given group name and credentials; only the caller's
	 * listener hears the result.
	 */
	public void validateInstancesForCredential( final String instanceGroupName,
												final OracleCredentialInfo oracleCredsInfo,
												final OracleInstanceInfo[] oracleInstanceInfos,
												final IOracleInstanceListener listener) {

		final SwingWorker worker = new SwingWorker() {
			public Object construct() {
				try {
					return portal.validateInstancesForCredential(instanceGroupName, oracleCredsInfo, oracleInstanceInfos);
				} catch (PortalException PE) {
					Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " validateInstancesForCredential: PortalException" + PE.getMessage());
					return PE;
				}
			}
			public void finished() {
			   Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " validateInstancesForCredential (): finished ()", true);
			   Object retVal = getValue();

			   if (retVal instanceof PortalException) {
				   Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " validateInstancesForCredential: PortalException" + ((PortalException) retVal).getMessage());
					listener.portalException(new PortalExceptionEvent(this, (PortalException) retVal));
			   } else {
					 OracleAppEvent event = new OracleAppEvent(this);
					 event.setOracleResultRecord((OracleResultRecord) retVal);
					 listener.oracleCredentialsValidated(event);
			   }
		   }
		};
		worker.start();
	}

	/**
	 * Returns the cached groups without a portal call; the list stays empty until a listener-based
	 * fetch or a group create or modify fills the cache.
	 */
	public java.util.ArrayList<OracleInstanceGroupsInfo> fetchAllInstanceGroups() {
		return getInstanceGroupsFromCache();
	}

	/**
	 * Fetches a group's credentials by key with no caching; success goes to
	 * oracleCredentialsFetched, as in fetchInstanceCredentials.
	 */
	public void fetchGroupCredentialInfo(final int groupKey, final IOracleInstanceListener listener) {
		final SwingWorker worker = new SwingWorker() {
			public Object construct() {
			try {
					return portal.fetchGroupCredentialInfo(groupKey);
				}
				catch (PortalException PE) {
					Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " fetchGroupCredentialInfo: PortalException" + PE.getMessage());
					return PE;
				}
			}
			public void finished() {
			   Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " fetchGroupCredentialInfo (): finished ()", true);
			   Object retVal = getValue();

			   if (retVal instanceof PortalException) {
				   Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + " fetchGroupCredentialInfo: PortalException" + ((PortalException) retVal).getMessage());
					listener.portalException(new PortalExceptionEvent(this, (PortalException) retVal));
			   } else {
					OracleCredentialInfo groupInfo = (OracleCredentialInfo) retVal;
					OracleAppEvent event = new OracleAppEvent(this);
					event.setCredentialsInfo(groupInfo);
					listener.oracleCredentialsFetched(event);
				}
		   }
		};
		worker.start();
	}
}
