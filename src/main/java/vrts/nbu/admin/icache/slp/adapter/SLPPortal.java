/*
 * Runs SLP fetch, impact report, create, update, delete and suspend requests through an
 * SLPDelegate and reports each outcome to listeners. Most requests run on a SwingWorker. Its
 * construct calls the delegate and returns either the result or the caught PortalException as the
 * worker value, and finished tests that value's type to pick the listener callback. Fetch and
 * impact-report outcomes go only to the listener passed in, and create, update, delete and suspend
 * successes go to every ISLPModelListener added through addSSModelListener. Failures of those
 * requests go to the PortalExceptionListener passed in, while isDuplicateSS and fetchDCSLPList run
 * synchronously on the caller's thread.
 */
package vrts.nbu.admin.icache.slp.adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.intf.IImapactReportModelListener;
import vrts.nbu.admin.icache.intf.ISLPDelegate;
import vrts.nbu.admin.icache.intf.ISLPModelListener;
import vrts.nbu.admin.icache.slp.SLPDelegate;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceValidationInfo;

public class SLPPortal extends PortalImpl {

	// list of component model listeners
	private EventListenerList m_listeners = new EventListenerList();
	/**
	 * Guards m_listeners: every add, remove and fire method takes this lock, so dispatch never
	 * overlaps a registration change made from another thread. The one list holds both SLP and
	 * impact report listeners, told apart by the class they were added under.
	 */
	private Object m_listenersLock = new Object();

	/**
	 * Built once in the constructor and shared by every worker thread this portal starts.
	 */
	private ISLPDelegate slpDelegate = null;
	/**
	 * Only the suspend worker locks this, so two suspend batches make their delegate calls one
	 * batch after the other rather than interleaved.
	 */
	private Object createClientLock_ = new Object();

	public SLPPortal(Subject intialSubject, String masterServer) {
		super(intialSubject, masterServer);
		// Assigned after super(...) so this value replaces anything the PortalImpl constructor put
		// there.
		debugHeader_ = "icache.storageservice.StorageServicePortalImpl-> ";
		this.debugPrint("Creating StorageServiceAgent");
		// The delegate gets the same subject and master server as the portal itself.
		slpDelegate = new SLPDelegate(intialSubject, masterServer);
	}
	
	
	/***************************************************
	 *  SLP GET LIST Related methods 
	 **************************************************/
	/**
	 * 		
	 * @param dataClassification
	 * @return  returns List of StorageServiceInfo (List<StorageServiceInfo>)
	 *          whose data classification is the given one or any.
	 * @throws PortalException
	 */
	    
	public List<StorageServiceInfo> fetchDCSLPList(String dataClassification,
	        ISLPModelListener serModelListener) throws PortalException {
	    List<StorageServiceInfo> dcStorageServiceList = new ArrayList<StorageServiceInfo>();
	    this.debugPrint("getDCStorageServicesList: getting classified SS List Names");
	    try {
	        // Passes true to ask for a refreshed list; the call runs on the caller's thread and
	        // blocks until the list arrives.
	        StorageServiceIterator ssIterator = slpDelegate.fetchSLPList(true);
	        while (ssIterator.hasNext()) {
	            StorageServiceInfo ssInfo = ssIterator.nextStorageServiceInfo();

	            // Keeps an entry whose classification equals the argument exactly or equals
	            // LocalizedConstants.ANY_STRING, case-sensitively. For the argument Gold, entries
	            // classified Gold and the any value are kept and Silver is dropped.
	            if (ssInfo.getDataClassification().equals(dataClassification)
	                    || ssInfo.getDataClassification().equals(
	                            LocalizedConstants.ANY_STRING)) {
	            	dcStorageServiceList.add(ssInfo);
	            }
	        }
	    } catch (PortalException e) {
	        throw e;
	    }
	    // Empty, not null, when nothing matches; a PortalException from the delegate reaches the
	    // caller instead of a list.
	    return dcStorageServiceList;
	}

	public void refreshSLPList(ISLPModelListener ssModelListener) {
		// Same as fetchSLPList with a forced refresh; the result reaches only the given listener,
		// asynchronously.
		fetchSLPList(true, ssModelListener);
	}

	/**
	 * Returns at once: the delegate call runs on the worker thread, and finished calls either
	 * portalException or storageServiceFetched on the given listener. Listeners registered with
	 * addSSModelListener are not told.
	 */
	public void fetchSLPList(final boolean refreshFromServer, final ISLPModelListener storageServiceModelListener) {
		// Create model in swing worker
		final SwingWorker slpModelWorker = new SwingWorker() {
			// called within swing worker thread
			public Object construct() {

				SLPPortal.this.debugPrint("fetchAllStorageServiceList: fetching SS start");
				try {
					return slpDelegate.fetchSLPList(refreshFromServer);
				} catch (PortalException nbe) {
					// Returning the exception instead of throwing it lets finished tell failure
					// from success by type, since the worker yields one Object.
					return nbe;
				}

			}

			// send change to listeners
			public void finished() {
				SLPPortal.this.debugPrint("fetchAllStorageServiceList: SS received finish");

				Object result = getValue();

				if (result instanceof PortalException) {
					SLPPortal.this.debugPrint("fetchAllStorageServiceList: PortalException"
									+ ((PortalException) result).getMessage());
					storageServiceModelListener.portalException(new PortalExceptionEvent(this,(PortalException) result));
				} 
				else {
					// Any non-exception value, including null, is cast to the iterator and
					// delivered. The event source is the worker object, not the portal.
					StorageServiceEvent storageServiceEvent = new StorageServiceEvent(this, (StorageServiceIterator)result);
					storageServiceModelListener.storageServiceFetched(storageServiceEvent);
				}
			}
			
			
		};
		
		slpModelWorker.start();
	}
	
	/**
	 * Works like fetchSLPList but for impact report rows for one SLP, and only the given listener
	 * hears the outcome.
	 */
	public void fetchImpactReportData(final StorageServiceInfo ssInfo, final IImapactReportModelListener impactReportModelListener) {
		// Create model in swing worker
		final SwingWorker slpModelWorker = new SwingWorker() { 
			// called within swing worker thread
			public Object construct() { 
				SLPPortal.this.debugPrint("fetchImpactReportData: fetching SS start");
				try {
					return slpDelegate.fetchImpactReportData(ssInfo);
				} 
				catch (PortalException nbe) {
					return nbe;
				}

			}

			// send change to listeners
			public void finished() {
				SLPPortal.this.debugPrint("fetchImpactReportData: SS received finish");

				Object result = getValue();

				if (result instanceof PortalException) {
					SLPPortal.this.debugPrint("fetchImpactReportData: PortalException" + ((PortalException) result).getMessage());
					impactReportModelListener.portalException(new PortalExceptionEvent(this,(PortalException) result));
				} else if(result!=null && result instanceof ImpactReportInfo[]){
					ImpactReportInfo[] mresult = (ImpactReportInfo[]) result;
					ImpactReportEvent ircStorageServiceEvent = new ImpactReportEvent(this, mresult);
					impactReportModelListener.impactReportDataFetched(ircStorageServiceEvent);
				}
				
			}
		};
		slpModelWorker.start();
	}

	/**
	 * Use this method to identify the SS duplication with the given name.
	 * @param ssName
	 * @return
	 * @throws PortalException
	 */
	public boolean isDuplicateSS(final String ssName) throws PortalException{
		this.debugPrint("isDuplicateSS: checking SS is duplicate");
		boolean isDuplicate = false; 
		// Passes false, unlike fetchDCSLPList, so no refresh is requested. A null iterator means
		// the answer is false.
		StorageServiceIterator ssIterator = slpDelegate.fetchSLPList(false);
		if(ssIterator != null){
			// Rewinds first so the scan starts at the first entry whatever position earlier use
			// left the iterator at.
			ssIterator.reset();
			while(ssIterator.hasNext()){
				StorageServiceInfo ssInfo = ssIterator.nextStorageServiceInfo();
				// Case-insensitive, so an existing Gold makes gold and GOLD duplicates. A null
				// ssName never matches, giving false.
				if(ssInfo.getName().equalsIgnoreCase(ssName)){
					 isDuplicate = true; 
					 break;
				}
			}
		}
		
		return isDuplicate;
	} 
	
	/**
	 * Validates, then creates only when validation returned nothing. A created SLP goes to the
	 * registered listeners through fireStorageServiceAdded, and an exception goes only to
	 * exceptionListener.
	 */
	public void createSLP(final StorageServiceInfo storageServiceInfo, final PortalExceptionListener exceptionListener) {

		final SwingWorker createNewStorageServiceWorker = new SwingWorker() {

			public Object construct() {
				SLPPortal.this.debugPrint("createNewStorageService: creating SS start");
				StorageServiceValidationInfo[] storageServiceValidationInfos = null;
				Object retVal = null;
				try {
					// validate unless the ignore-validation flag is set
					if((storageServiceInfo.getFlags() & 8L) != 8L){
						// Worked example: flags 12 give 12 & 8 = 8, so this call is skipped; flags
						// 4 give 0, so validation runs.
						storageServiceValidationInfos = slpDelegate.validateStorageService(storageServiceInfo);
					}
					// Any non-null array, even an empty one, counts as findings: creation is
					// skipped and the array becomes the result.
					if(storageServiceValidationInfos !=null){
						retVal = storageServiceValidationInfos;
					}
					else{
						retVal =slpDelegate.createSLP(storageServiceInfo);
					}
					
				} catch (PortalException pe) {
					// Covers a failure in either validation or creation; both end up at
					// exceptionListener.
					retVal = pe;
				} 
				return retVal;
			}

			public void finished() {
				SLPPortal.this.debugPrint("createNewStorageService: creating SS finish");
				Object result = getValue();

				if (result instanceof PortalException) {
					SLPPortal.this.debugPrint("createNewStorageService: PortalException"
									+ ((PortalException) result).getMessage());
					exceptionListener.portalException(new PortalExceptionEvent(
							this, (PortalException) result));
				} else if (result instanceof  StorageServiceInfo) {
					StorageServiceInfo addedStorageServiceInfo = (StorageServiceInfo) result;
					StorageServiceEvent storageServiceEvent = new StorageServiceEvent(this,	addedStorageServiceInfo);
					// Goes to every registered ISLPModelListener, not to exceptionListener. A null
					// result matches no branch and fires nothing.
					fireStorageServiceAdded(storageServiceEvent);
				}
				else if (result instanceof StorageServiceValidationInfo[]) {
					StorageServiceValidationInfo[] validationInfos = (StorageServiceValidationInfo[]) result;
					StorageServiceEvent storageServiceEvent = new StorageServiceEvent(this,	validationInfos);
					// Validation findings reach the registered listeners through
					// storageServiceValidationFailed, not the exception path.
					fireStorageServiceValidationFailed(storageServiceEvent);
				}
			}
		};

		createNewStorageServiceWorker.start();
	}

	/**
	 * Same steps as createSLP, but ends in the delegate's updateSLP and fireStorageServiceUpdated.
	 */
	public void updateSLP(final StorageServiceInfo storageServiceInfo, final PortalExceptionListener exceptionListener) {

		final SwingWorker updateStorageServiceWorker = new SwingWorker() {
			public Object construct() {
				SLPPortal.this.debugPrint("updateStorageService: updating SS start");
				
				StorageServiceValidationInfo[] storageServiceValidationInfos = null;
				Object retVal = null;
				try {
					// validate unless the ignore-validation flag is set
					if((storageServiceInfo.getFlags() & 8L) != 8L){
						storageServiceValidationInfos = slpDelegate.validateStorageService(storageServiceInfo);
					}
					// As in createSLP, a non-null array from validation, even an empty one, skips
					// the update.
					if(storageServiceValidationInfos !=null){
						retVal = storageServiceValidationInfos;
					}
					else{
						retVal =slpDelegate.updateSLP(storageServiceInfo);
					}
					
				} catch (PortalException pe) {
					retVal = pe;
				} 
				return retVal;
			}

			public void finished() {
				SLPPortal.this.debugPrint("updateStorageService: updating SS finish");
				Object result = getValue();

				if (result instanceof PortalException) {
					SLPPortal.this.debugPrint("updateStorageService: PortalException"
									+ ((PortalException) result).getMessage());
					exceptionListener.portalException(new PortalExceptionEvent(
							this, (PortalException) result));
				} else if (result instanceof  StorageServiceInfo) {
					StorageServiceInfo updatedStorageServiceInfo = (StorageServiceInfo) result;
					StorageServiceEvent storageServiceEvent = new StorageServiceEvent(this,	updatedStorageServiceInfo);
					fireStorageServiceUpdated(storageServiceEvent);
				}
				else if (result instanceof StorageServiceValidationInfo[]) {
					
					StorageServiceValidationInfo[] validationInfos = (StorageServiceValidationInfo[]) result;
					StorageServiceEvent storageServiceEvent = new StorageServiceEvent(this,	validationInfos);
					fireStorageServiceValidationFailed(storageServiceEvent);
				}
			}
		};

		updateStorageServiceWorker.start();
	}




	/**
	 * Deletes the whole list in one delegate call. The list the delegate returns becomes the names
	 * list of the storageServiceDeleted event.
	 */
	public void deleteSLPList(final ArrayList ssInfoTodeleteList,
			final PortalExceptionListener exceptionListener) {
		final SwingWorker deleteStorageServiceWorker = new SwingWorker() {

			public Object construct() {

				SLPPortal.this.debugPrint("deleteStorageService: deleting SS start");
				try {
					return slpDelegate.deleteSLPList(ssInfoTodeleteList);
				} catch (PortalException pe) {
					return pe;
				}

			}

			public void finished() {
				SLPPortal.this.debugPrint("deleteStorageService: deleting SS finish");

				Object result = getValue();

				if (result instanceof PortalException) {
					SLPPortal.this.debugPrint("deleteStorageService: PortalException"
									+ ((PortalException) result).getMessage());

					exceptionListener.portalException(new PortalExceptionEvent(
							this, (PortalException) result));

				} else {
					// Any non-exception value is cast to ArrayList, so a null result still fires
					// the event, with a null list.
					ArrayList deletedSSList = (ArrayList) result;

					StorageServiceEvent storageServiceEvent = new StorageServiceEvent(
							this, deletedSSList);
					fireStorageServiceDeleted(storageServiceEvent);

				}
			}
		};

		deleteStorageServiceWorker.start();

	}
	
	/**
	 * Suspends or resumes each service with its own delegate call, so one failure does not stop
	 * the rest. Failures are gathered and reported together in finished.
	 */
	public void suspendStorageServiceList(final ArrayList<StorageServiceInfo> ssToSuspend, final boolean suspend,final PortalExceptionListener exceptionListener) {
		final SwingWorker suspendStorageServiceWorker = new SwingWorker() {
			
			// Worker-instance fields, one set per call: failures keyed by service name, and the
			// services that succeeded. Two failing services with the same name keep only the later
			// exception.
			HashMap<String, PortalException> statusMap = new HashMap<String, PortalException>();
			ArrayList<StorageServiceInfo> sucessList = new ArrayList<StorageServiceInfo>();
			
			
			public Object construct() {
				synchronized (createClientLock_) {
					SLPPortal.this.debugPrint("activateStorageService: activate SS start");
					for(StorageServiceInfo ssInfo: ssToSuspend){
						try {
							slpDelegate.suspendStorageService(ssInfo, suspend);
							sucessList.add(ssInfo);
							
						} catch (PortalException e) {
							statusMap.put(ssInfo.getName(), e);
						} 
					}

				}
				// The map is returned as the worker value, but finished reads both fields
				// directly.
				return statusMap;
			}

			public void finished() {
				SLPPortal.this.debugPrint("activateStorageService: activate SS finish");
				
				
				// Fired even when every call failed, with an empty list then, and always before
				// any failure report.
				StorageServiceEvent storageServiceEvent = new StorageServiceEvent(this, sucessList);
				
				fireStorageServiceActivated(storageServiceEvent);
				
				if (!statusMap.isEmpty()) {
					String message = "";
					Iterator it = statusMap.keySet().iterator();
					int statusCode = 0;
					while (it.hasNext()) {
						String name = it.next().toString();
						PortalException e = statusMap.get(name);
						statusCode = e.getStatusCode();
						// One entry per failure: service a with status 5 and text x adds
						// a;(Status: 5) x, and every entry ends with a comma.
						message += name
								+ ";"
								+ "(Status: "
								+ statusCode
								+ ") "
								+ e.getLocalizedMessage()
								+ ",";
					}
					if(exceptionListener!=null){
						// The combined exception carries the status code of whichever entry the
						// HashMap iterated last, and that order is not defined.
						exceptionListener.portalException(new PortalExceptionEvent(this,new PortalException(statusCode, message)));
					}
					else{
						// With no listener, the message only goes to the debug output.
						SLPPortal.this.debugPrint(message);
					}
				
				}
			}
		};

		suspendStorageServiceWorker.start();
	}
	/**
	 * add Storage service data model listener. Listener will be notified when
	 * storage service tree gets updated
	 * 
	 * @param listener
	 *            Listener to add
	 */
	public void addSSModelListener(ISLPModelListener listener) {
		synchronized (m_listenersLock) {
			// Stored under ISLPModelListener.class, which is the key every fire method below looks
			// for.
			m_listeners.add(ISLPModelListener.class, listener);
		}
	}
	/**
	 * Remove Storage service model listener. Listener will no longer be notified
	 * when storage service tree data gets updated
	 * 
	 * @param listener
	 *            Listener to remove
	 */
	public void removeSSModelListener(ISLPModelListener listener) {
		synchronized (m_listenersLock) {
			m_listeners.remove(ISLPModelListener.class, listener);
		}
	}
	
	/**
	 * add Impact report data model listener. Listener will be notified when
	 * impact report data gets updated
	 * 
	 * @param listener
	 *            Listener to add
	 */
	public void addImpactModelListener(IImapactReportModelListener listener) {
		synchronized (m_listenersLock) {
			// Stored under IImapactReportModelListener.class, apart from the SLP listeners.
			// fetchImpactReportData reports to the listener passed to it rather than to this list.
			m_listeners.add(IImapactReportModelListener.class, listener);
		}
	}
	/**
	 * Remove Impact report model listener. Listener will no longer be notified
	 * when impact report data gets updated
	 * 
	 * @param listener
	 *            Listener to remove
	 */
	public void removeImpactModelListener(IImapactReportModelListener listener) {
		synchronized (m_listenersLock) {
			m_listeners.remove(IImapactReportModelListener.class, listener);
		}
	}


	/**
	 * Sends the event to the registered SLP listeners; fetchSLPList reports to its own argument
	 * rather than through here.
	 */
	protected void fireStorageServiceFetched(StorageServiceEvent event) {
		synchronized (m_listenersLock) {
			// getListenerList returns alternating class and listener entries, so an even index
			// holds a class and i + 1 holds its listener. Starting at length - 2 visits the last
			// pair first.
			Object[] listeners = m_listeners.getListenerList();

			// Process the listeners last to first, notifying those
			// that are interested in this event
			for (int i = listeners.length - 2; i >= 0; i -= 2) {
				if (listeners[i] == ISLPModelListener.class) {
					((ISLPModelListener) listeners[i + 1])
							.storageServiceFetched(event);
				}
			}
		}
	}

	protected void fireStorageServiceAdded(StorageServiceEvent event) {
		
		synchronized (m_listenersLock) {
			// Same pair walk as fireStorageServiceFetched. Callbacks run while m_listenersLock is
			// held, so a registration from another thread waits until dispatch ends.
			Object[] listeners = m_listeners.getListenerList();

			// Process the listeners last to first, notifying those
			// that are interested in this event
			for (int i = listeners.length - 2; i >= 0; i -= 2) {
				if (listeners[i] == ISLPModelListener.class) {
					((ISLPModelListener) listeners[i + 1]).storageServiceCreated(event);
				}
			
			}
		}
	}

	protected void fireStorageServiceUpdated(StorageServiceEvent event) {
		synchronized (m_listenersLock) {
			Object[] listeners = m_listeners.getListenerList();

			// Process the listeners last to first, notifying those
			// that are interested in this event
			for (int i = listeners.length - 2; i >= 0; i -= 2) {
				if (listeners[i] == ISLPModelListener.class) 
				{
					((ISLPModelListener) listeners[i + 1]).storageServiceUpdated(event);
				}
			}
		}
	}

	protected void fireStorageServiceValidationFailed(StorageServiceEvent event) {
		synchronized (m_listenersLock) {
			Object[] listeners = m_listeners.getListenerList();

			// Process the listeners last to first, notifying those
			// that are interested in this event
			for (int i = listeners.length - 2; i >= 0; i -= 2) {
				if (listeners[i] == ISLPModelListener.class) 
				{
					((ISLPModelListener) listeners[i + 1]).storageServiceValidationFailed(event);
				}
			}
		}
	}
	protected void fireStorageServiceDeleted(StorageServiceEvent event) {
		synchronized (m_listenersLock) {
			Object[] listeners = m_listeners.getListenerList();

			// Process the listeners last to first, notifying those
			// that are interested in this event
			for (int i = listeners.length - 2; i >= 0; i -= 2) {
				if (listeners[i] == ISLPModelListener.class) {
					((ISLPModelListener) listeners[i + 1]).storageServiceDeleted(event);
				}
			}
		}
	}

	/**
	 * Delivers to storageServiceActivated, the same callback fireStorageServiceActivated uses.
	 */
	protected void fireStorageServiceSuspended(StorageServiceEvent event) {
		synchronized (m_listenersLock) {
			Object[] listeners = m_listeners.getListenerList();
			// Process the listeners last to first, notifying those that are interested in this event
			for (int i = listeners.length - 2; i >= 0; i -= 2) {
				if (listeners[i] == ISLPModelListener.class) {
					((ISLPModelListener) listeners[i + 1]).storageServiceActivated(event);
				}
			}
		}
	}
	

	/**
	 * suspendStorageServiceList calls this for both suspend and resume outcomes.
	 */
	protected void fireStorageServiceActivated(StorageServiceEvent event) {
		synchronized (m_listenersLock) {
			Object[] listeners = m_listeners.getListenerList();

			// Process the listeners last to first, notifying those
			// that are interested in this event
			for (int i = listeners.length - 2; i >= 0; i -= 2) {
				if (listeners[i] == ISLPModelListener.class) {
					((ISLPModelListener) listeners[i + 1]).storageServiceActivated(event);
				}
			}
		}
	}
	

}
