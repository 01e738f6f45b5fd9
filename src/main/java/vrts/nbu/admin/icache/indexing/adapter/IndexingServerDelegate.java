/*
 * Adapts an IIndexingServerPortal built in the constructor for UI callers. The synchronous methods
 * forward straight to that portal and let PortalException propagate. The two listener overloads
 * run the portal call on a SwingWorker background thread and report back from finished(). A
 * failure caught in construct() is returned as the worker value, so finished() tells it apart by
 * instanceof and routes it to the listener's portalException. Registered listeners sit in an
 * EventListenerList guarded by m_listenersLock, while the asynchronous fetches report only to the
 * listener passed in.
 */
package vrts.nbu.admin.icache.indexing.adapter;

import Symantec.NetBackup.DL.ContentIndexingService.IndexServerScheduleOperation;

import java.util.ArrayList;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.indexing.IndexingServerPortal;
import vrts.nbu.admin.icache.indexing.dto.IndexingServerIterator;
import vrts.nbu.admin.icache.intf.IIndexingServerPortal;

public class IndexingServerDelegate extends PortalImpl implements IIndexingServerDelegate {

	private EventListenerList m_listeners = new EventListenerList();

	/**
	 * Lock object held around every add and remove on m_listeners.
	 */
	private Object m_listenersLock = new Object();

	private IIndexingServerPortal m_indexingServerPortal = null;

	public IndexingServerDelegate(Subject subject, String strMasterName) {
		super(subject, strMasterName);
		debugHeader_ = "IndexingServerDelegate-> ";
		debugPrint("Creating IndexingServerPortal");
		// Every delegate method goes through this portal, built with the same subject and master
		// name given to the superclass.
		m_indexingServerPortal = new IndexingServerPortal(subject, strMasterName);
	}

	public void fetchIndexingServerNameList(
			final IIndexingServerModelListener indexingServerModelListener) {

		// A fresh list per call, filled in finished() and then handed to the event.
		final ArrayList isNames = new ArrayList();
		debugPrint("fetchIndexingServerNameList: getting Indexing Server Names");
		SwingWorker worker = new SwingWorker() {
			public Object construct() {
				debugPrint("fetchIndexingServerNameList: fetching Indexing Server start");
				// TODO fixed the true
				try {
					// The flag is fixed at true here, whereas fetchIndexingServerList takes it
					// from the caller.
					return m_indexingServerPortal.fetchIndexingServerNameList(true);
				} catch (PortalException e) {
					// Returning the exception instead of throwing it makes it the worker value, so
					// finished() can report it on the event-dispatching thread.
					return e;
				}
			}

			//Runs on the event-dispatching thread.
			public void finished() {
				debugPrint("fetchIndexingServerNameList: IS received finish");
				// TODO should get return value from construct() better way?
				Object objRet = getValue();
				// A PortalException value means construct() failed; any other value is cast to
				// IndexingServerIterator.
				if (objRet instanceof PortalException) {
					debugPrint("fetchIndexingServerNameList: PortalException" + ((PortalException) objRet).getMessage());
					indexingServerModelListener.portalException(new PortalExceptionEvent(this, (PortalException) objRet));
				} else {
					IndexingServerIterator iterator = (IndexingServerIterator) objRet;
					// Drains the iterator into isNames, so the event carries names rather than the
					// iterator; an empty iterator yields an empty list.
					while (iterator.hasNext()) {
						String toCheckMasterServer = iterator.nextIndexingServerName();
						isNames.add(toCheckMasterServer);
					}
					IndexingServerEvent ise = new IndexingServerEvent(this, isNames);
					indexingServerModelListener.IndexingServerListFetched(ise);
				}
			}
		};
		// Returns immediately, and the listener is called later from finished().
		worker.start();

	}

	public void addIndexingServer(String indexingServerName)
			throws PortalException {

		debugPrint("Adding IndexingServer: added");
		m_indexingServerPortal.addIndexingServer(indexingServerName);
	}

	public IndexingServerIterator fetchIndexingServerList(boolean fetchRemote)
			throws PortalException {
		debugPrint("fetchIndexingServerList: getting IS List");

		// Runs on the caller's thread and blocks until the portal answers.
		return m_indexingServerPortal.fetchIndexingServerList(fetchRemote);

	}

	public void fetchIndexingServerList(final boolean fetchRemote, final IIndexingServerModelListener indexingServerModelListener) {
		SwingWorker worker = new SwingWorker() {
			public Object construct() {
				debugPrint("fetchIndexingServerList: fetching IS start");
				try {
					return m_indexingServerPortal.fetchIndexingServerList(fetchRemote);
				} catch (PortalException e) {
					return e;
				}
			}

			//Runs on the event-dispatching thread.
			public void finished() {
				debugPrint("fetchIndexingServerList: DC received finish");
				// TODO should get return value from construct() better way?
				Object objRet = getValue();
				if (objRet instanceof PortalException) {
					debugPrint("fetchIndexingServerList: PortalException" + ((PortalException) objRet).getMessage());
					indexingServerModelListener.portalException(new PortalExceptionEvent(this, (PortalException) objRet));
				} else {
					// Unlike the name fetch, the iterator is passed on unread, so the listener
					// consumes it through getISListIterator().
					IndexingServerEvent ise = new IndexingServerEvent(this, (IndexingServerIterator)objRet);
					indexingServerModelListener.IndexingServerListFetched(ise);				
				}
			}
		};
		worker.start();
	}

	public void updateIndexServerScheduleInfo(String indexingServerName, String[] strSchedules, IndexServerScheduleOperation indexServerScheduleOperation) throws PortalException {
		m_indexingServerPortal.updateIndexServerScheduleInfo(indexingServerName, strSchedules, indexServerScheduleOperation);
	}
	
	public String[] getSchedulesForIndexServer(String indexServerName) throws PortalException{
		return m_indexingServerPortal.getSchedulesForIndexServer(indexServerName);
	}
	
	public void addISModelListener( IIndexingServerModelListener modelListener )
	{
	    synchronized( m_listenersLock ) 
	    {
	        // Stored under the IIndexingServerModelListener class key, which removeISModelListener
	        // uses to find the same entry.
	        m_listeners.add( IIndexingServerModelListener.class, modelListener );
	    }
	}
	
	
	public void removeISModelListener( IIndexingServerModelListener modelListener )
	{
	    synchronized( m_listenersLock )
	    {
	        m_listeners.remove( IIndexingServerModelListener.class, modelListener );	 
	    }
	}


}
