package vrts.nbu.admin.icache.ncf.adapter;

import java.util.HashMap;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.Debug;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.intf.INCFPortal;
import vrts.nbu.admin.icache.ncf.NCFPortal;
import vrts.nbu.admin.icache.ncf.dto.DiscoveryQueryTestResult;
import vrts.nbu.admin.icache.ncf.dto.RuleValueDTO;
import vrts.nbu.admin.icache.ncf.exception.URISyntaxValidationException;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

/**
 * NCFDelegate
 * 
 * <p>
 * This class creates the INCFPortal and runs NCF portal operations on
 * worker threads, notifying the registered listeners of the results.
 * 
 */
public class NCFDelegate {
	// NCFDelegate Constants
	private static final int DEFAULT_DEBUG_LEVEL = 0x40000;
	/**
	 * Prefix for the debug messages written by debugPrint.
	 */
	private static String debugHeader_ = "NCFDelegate->";

	// NCFPortal Object reference
	private INCFPortal m_portal;

	/**
	 * The subject and server name are used only to build the portal on first use.
	 */
	private Subject m_subject;
	private String m_serverName;

	// NCF Delegate Listener Objects
	private EventListenerList m_NCFModelListeners = new EventListenerList();
	/**
	 * Guards m_NCFModelListeners. Add, remove and notify all hold it, so registered listeners are
	 * called while this lock is held.
	 */
	private Object m_NCFModelListenersLock = new Object();

	/**
	 * Maps scheme name to field details. It is created on the first store and never cleared, so
	 * later requests for a scheme get the cached map without asking the portal.
	 */
	private HashMap fieldCacheMap = null;

	/**
	 * @param sub
	 * @param strServer
	 */
	public NCFDelegate(Subject sub, String strServer) {
		m_serverName = strServer;
		m_subject = sub;
	}

	/**
	 * return current portal object, if it is not null return it else create new
	 * portal object
	 * 
	 * @return INCFPortal
	 */
	private synchronized INCFPortal getPortal() {
		// The portal is built on first use, which may happen on a worker thread.
		if (m_portal == null) {
			m_portal = new NCFPortal(m_subject, m_serverName);
		}
		return m_portal;
	}

	/**
	 * Register listeners for any event related to tasks associated with NCF
	 * rules.
	 * 
	 * @param listener
	 *            NCF event listener
	 */
	public void addNCFModelListener(INCFModelListener listener) {
		synchronized (m_NCFModelListenersLock) {
			m_NCFModelListeners.add(INCFModelListener.class, listener);
		}
	}

	/**
	 * Removes listeners previously registered for NCF rules associated tasks
	 * event.
	 * 
	 * @param listener
	 *            NCF event listener
	 */
	public void removeLicFeaturesModelListener(INCFModelListener listener) {
		synchronized (m_NCFModelListenersLock) {
			m_NCFModelListeners.remove(INCFModelListener.class, listener);
		}
	}

	/**
	 * Notify registered listeners that a discovery test has started.
	 * 
	 * @param event
	 */
	private void notifyDiscoveryResultsUpdated(NCFTestDiscoveryEvent event) {
		synchronized (m_NCFModelListenersLock) {
			Object[] listeners = m_NCFModelListeners.getListenerList();
			// EventListenerList stores class/listener pairs, so the loop steps by two from the
			// end. The listener added last is notified first.
			for (int i = listeners.length - 2; i >= 0; i = i - 2) {
				if (listeners[i] == INCFModelListener.class)
					((INCFModelListener) listeners[i + 1])
							.discoveryResultUpdated(event);
			}
		}
	}

	/**
	 * This method invokes cancelDiscoveryTest() method on Portal.
	 * 
	 * @param testID
	 * @throws PortalException
	 */
	public void cancelDiscoveryTest(int testID) throws PortalException {
		// Runs on the calling thread, unlike the fetch methods below.
		getPortal().cancelDiscoveryTest(testID);
	}

	/**
	 * This method invokes isDiscoveryComplete() method on Portal.
	 * 
	 * @param testID
	 * @return
	 * @throws PortalException
	 */
	public DiscoveryQueryTestResult[] isDiscoveryComplete(int testID)
			throws PortalException {
		return getPortal().isDiscoveryComplete(testID);
	}

	/**
	 * This lock guards the in-progress flag and the worker reference. Only one discovery test
	 * worker is started while the flag is set.
	 */
	private Object m_NCFTestDiscoveryWorkerLock = new Object();
	private NCFTestDiscoveryPortalSwingWorker m_NCFTestDiscoveryPortalSwingWorker;
	private boolean m_DiscoveryTestInProgress = false;

	/**
	 * This method invokes startTestQueryDiscovery() method to start discovery
	 * test query.
	 * 
	 * @param URI
	 * @param policy
	 * @param modelListener
	 */
	public void performDiscoveryTest(String URI, PolicyInfo policy,
			INCFModelListener modelListener) {

		// While a test is running, a caller with a listener and a policy/URI pair not yet matched
		// is attached to the running worker and gets its result. No second test is started.
		// Otherwise the call returns without doing anything.
		synchronized (m_NCFTestDiscoveryWorkerLock) {
			if (m_DiscoveryTestInProgress == true) {
				if (m_NCFTestDiscoveryPortalSwingWorker != null) {
					if ((modelListener != null)
							&& m_NCFTestDiscoveryPortalSwingWorker
									.isTestInProgressForPolicy(
											policy.getPolicyName(), URI) == false) {
						m_NCFTestDiscoveryPortalSwingWorker
								.setTestInProgressForPolicy(
										policy.getPolicyName(), URI);
						m_NCFTestDiscoveryPortalSwingWorker
								.addModelListener(modelListener);
						m_NCFTestDiscoveryPortalSwingWorker
								.addExceptionListener(modelListener);

					}
				}
				return;

			} else {
				// The flag is set under the lock, so a concurrent call sees the test as running
				// before the worker is created.
				m_DiscoveryTestInProgress = true;
			}
		}

		// The worker records this policy and URI as the pair its test runs for.
		m_NCFTestDiscoveryPortalSwingWorker = new NCFTestDiscoveryPortalSwingWorker(
				policy.getPolicyName(), URI) {
			public Object construct() {

				debugPrint("performDiscoveryTest: thread created");

				// The first caller's listener is registered here. Later callers are added by the
				// branch above.
				if (modelListener != null) {
					addModelListener(modelListener);
					addExceptionListener(modelListener);
				}

				try {
					Integer value = getPortal().startTestQueryDiscovery(URI,
							policy);
					return value;
				} catch (PortalException pe) {
					return pe;
				}
			}

			public void finished() {
				debugPrint("performDiscoveryTest: thread finished");
				// The flag and the worker are cleared before any listener is notified, so a
				// listener may start a new test from its callback.
				synchronized (m_NCFTestDiscoveryWorkerLock) {
					m_DiscoveryTestInProgress = false;
					m_NCFTestDiscoveryPortalSwingWorker = null;
				}
				Object object = getValue();
				if (object instanceof PortalException) {
					notifyExceptionListeners((PortalException) object);
				} else {
					// id of the started discovery test
					Integer value = ((Integer) object);
					NCFTestDiscoveryEvent discoveryEvent = new NCFTestDiscoveryEvent(
							this, value.intValue());
					// The test id goes both to listeners attached to this worker and to those
					// registered through addNCFModelListener.
					notifyModelListeners(discoveryEvent);
					notifyDiscoveryResultsUpdated(discoveryEvent);
				}
			}
		};
		this.m_NCFTestDiscoveryPortalSwingWorker.start();
	}

	/**
	 * This method invokes getFieldDetails() method on Portal. The result is
	 * cached per scheme and passed to the model listener.
	 * 
	 * @param schemeName
	 * @param modelListener
	 */
	public void getFieldDetails(final String schemeName,
			final INCFModelListener modelListener) {
		SwingWorker worker = new SwingWorker() {
			public Object construct() {

				debugPrint("getFieldDetails: thread created");
				try {
					// check in Cache first
					HashMap fields = getFromFieldCache(schemeName);
					if (fields != null) {
						return fields;
					} else {
						fields = getPortal().getFieldDetails(schemeName);
						return fields;
					}
				} catch (PortalException pe) {
					return pe;
				}
			}

			public void finished() {

				debugPrint("getFieldDetails: thread finished");

				Object object = getValue();
				if (object instanceof PortalException) {
					PortalExceptionEvent peEvent = new PortalExceptionEvent(
							this, (PortalException) object);
					// Errors go only to the listener passed in, never to listeners registered
					// through addNCFModelListener.
					modelListener.portalException(peEvent);
				} else {
					// Only successful results are cached, so after a failure the next request asks
					// the portal again.
					updateFieldCache(schemeName, (HashMap) object);
					NCFRefreshFieldEvent event = new NCFRefreshFieldEvent(this,
							(HashMap) object);
					modelListener.fieldInfoUpdated(event);
				}

			}
		};
		worker.start();
	}

	/**
	 * Caches the field details fetched from the portal.
	 * 
	 * @param schemeName
	 * @param fields
	 */
	private synchronized void updateFieldCache(String schemeName, HashMap fields) {
		if (fieldCacheMap == null) {
			fieldCacheMap = new HashMap();
		}
		fieldCacheMap.put(schemeName, fields);
	}

	/**
	 * Checks the cache for fields.
	 * 
	 * @param schemeName
	 * @return
	 */
	private synchronized HashMap getFromFieldCache(String schemeName) {
		if ((fieldCacheMap != null) && fieldCacheMap.containsKey(schemeName)) {
			return (HashMap) fieldCacheMap.get(schemeName);
		} else {
			return null;
		}
	}

	/**
	 * Fetches the possible values of a field on a worker thread and passes
	 * them to the model listener.
	 * 
	 * @param schemeName
	 * @param fieldName
	 * @param modelListener
	 */
	public void getPossibleValuesForField(final String schemeName,
			final String fieldName, final INCFModelListener modelListener) {
		SwingWorker worker = new SwingWorker() {
			public Object construct() {

				debugPrint("getPossibleValuesForField: thread created");
				try {
					return getPortal()
							.getPossibleValuesForField(schemeName, fieldName);
				} catch (PortalException pe) {
					return pe;
				}
			}

			public void finished() {

				debugPrint("getPossibleValuesForField: thread finished");

				Object object = getValue();
				// A null result is still reported, as an event whose operand values are null.
				if (object != null) {
					if (object instanceof PortalException) {
						PortalExceptionEvent peEvent = new PortalExceptionEvent(
								this, (PortalException) object);
						modelListener.portalException(peEvent);
					} else {
						NCFRefreshOperandValuesEvent event = new NCFRefreshOperandValuesEvent(
								this, (RuleValueDTO) object);
						modelListener.operandValueInfoUpdated(event);
					}
				} else {
					NCFRefreshOperandValuesEvent event = new NCFRefreshOperandValuesEvent(
							this, null);
					modelListener.operandValueInfoUpdated(event);
				}

			}
		};
		worker.start();
	}

	public boolean validateURISyntax(String URI) throws PortalException,
			URISyntaxValidationException {
		return getPortal().validateURISyntax(URI);
	}

	/**
	 * Prints debug messages
	 * 
	 * @param message
	 */
	private void debugPrint(String message) {
		Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ = "NCFDelegate->"
				+ message, true);
	}

}
