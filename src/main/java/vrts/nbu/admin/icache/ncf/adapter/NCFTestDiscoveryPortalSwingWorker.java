/*
 * Runs one discovery test on a background thread and fans its outcome out to listeners that join
 * while it runs. Concrete subclasses supply the work and completion steps, then call
 * notifyModelListeners or notifyExceptionListeners. A map of policy name to URI records which
 * tests were already requested, so late callers can tell whether they are joining the same test.
 */
package vrts.nbu.admin.icache.ncf.adapter;

import java.util.HashMap;

import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * <p>
 * This class represents a SwingWorker class that will invoke Portal object
 * methods on the separate thread using SwingWorker object
 * 
 * 
 */
abstract class NCFTestDiscoveryPortalSwingWorker extends SwingWorker {

	EventListenerList m_modelListeners = new EventListenerList();
	EventListenerList m_portalExceptionListeners = new EventListenerList();
	/**
	 * Maps each policy name to the URI of its first requested test; once set, a key's value is
	 * never replaced.
	 */
	HashMap testFiredForPolicies = new HashMap();

	public NCFTestDiscoveryPortalSwingWorker(String policyName, String URI) {
		if (!testFiredForPolicies.containsKey(policyName)) {
			testFiredForPolicies.put(policyName, URI);
		}
	}

	public void addModelListener(INCFModelListener listener) {
		m_modelListeners.add(INCFModelListener.class, listener);
	}

	public void addExceptionListener(PortalExceptionListener listener) {
		m_portalExceptionListeners.add(PortalExceptionListener.class, listener);
	}

	public void notifyExceptionListeners(PortalException pe) {
		Object[] listeners = m_portalExceptionListeners.getListenerList();
		PortalExceptionEvent peEvent = new PortalExceptionEvent(this, pe);

		// The listener array alternates class and listener, so stepping back by two from the last
		// pair visits each listener, newest first.
		for (int i = listeners.length - 2; i >= 0; i = i - 2) {
			if (listeners[i] == PortalExceptionListener.class)
				((PortalExceptionListener) listeners[i + 1])
						.portalException(peEvent);
		}
	}
	
	public boolean isTestInProgressForPolicy(String policyName, String URI) {
		if (testFiredForPolicies.containsKey(policyName)) {
			Object policy = testFiredForPolicies.get(policyName);
			String testPerformedForURI = policy.toString();
			if (testPerformedForURI != null) {
				if (testPerformedForURI.equalsIgnoreCase(URI)) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Keeps the first URI for a policy, so a second call with the same name changes nothing.
	 */
	public void setTestInProgressForPolicy(String policyName, String URI) {
		if (!testFiredForPolicies.containsKey(policyName)) {
			testFiredForPolicies.put(policyName, URI);
		}
	}

	/**
	 * Notifies the registered model listeners of the discovery test event.
	 * 
	 * @param event
	 */
	public void notifyModelListeners(NCFTestDiscoveryEvent event) {
		Object[] listeners = m_modelListeners.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i = i - 2) {
			if (listeners[i] == INCFModelListener.class)
				((INCFModelListener) listeners[i + 1])
						.discoveryResultUpdated(event);
		}
	}

}
