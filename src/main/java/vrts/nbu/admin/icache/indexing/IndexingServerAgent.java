/*
 * Keeps a client-side link to a NetBackup indexing manager for one server. It lists the configured
 * indexing servers, adds a server, and reads or updates a server's schedules. Each public
 * operation first runs initializeIndexMgr to obtain the session portal and manager lazily, then
 * asks the manager for a query or modify facet, and maps CORBA and service errors to portal
 * exceptions with status codes. A failed CORBA call clears the manager through resetConnection, so
 * the next call rebuilds it. The last fetched server-name list is cached and handed out only as
 * copies.
 */
package vrts.nbu.admin.icache.indexing;

import Symantec.NetBackup.DL.ContentIndexingService.IndexServerScheduleOperation;
import Symantec.NetBackup.SL.IndexMgmt.IndexManager;
import Symantec.NetBackup.SL.IndexMgmt.IndexModifiableFacet;
import Symantec.NetBackup.SL.IndexMgmt.IndexModifiableFacetHelper;
import Symantec.NetBackup.SL.IndexMgmt.IndexQueryFacet;
import Symantec.NetBackup.SL.IndexMgmt.IndexQueryFacetHelper;
import Symantec.NetBackup.SL.IndexMgmt.IndexSchedInfo;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;

import Veritas.NetBackup.ActionFailedException;

import java.util.ArrayList;

import javax.security.auth.Subject;

import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;

import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.HostSessionPortal;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.indexing.dto.IndexingServerIterator;
import vrts.nbu.admin.icache.intf.IIndexingServerAgent;

public class IndexingServerAgent extends Agent implements IIndexingServerAgent {
	private static final String DELIMITER = ", ";
	private HostSessionPortal m_hostSessionPortal;
	/**
	 * Null until a fetch succeeds; while it is null, addIndexingServer leaves it alone and the
	 * next non-reload fetch goes to the server.
	 */
	private ArrayList cachedISList = null;
	/**
	 * Cleared by resetConnection and rebuilt on demand by initializeIndexMgr; the public methods
	 * share it under the agent's lock.
	 */
	private IndexManager m_IndexingMgr;

	public IndexingServerAgent(Subject mSubject, String serverName) {
		super(mSubject, serverName);
		debugHeader_ = "icache.indexing.IndexingServerAgent-> ";
	}

	/**
	 * Only the missing pieces are fetched, so calls after the first cost nothing until
	 * resetConnection nulls the manager. The portal object is kept across resets and reused to get
	 * a new manager.
	 */
	private void initializeIndexMgr(Subject subject, String m_serverName) throws PortalException {
		if (null == m_hostSessionPortal || null == m_IndexingMgr) {
			if (m_hostSessionPortal == null)
				m_hostSessionPortal = PortalControl.getServerPortal(subject, m_serverName).getHostSessionPortal();
			if (m_IndexingMgr == null) {
				try {
					m_IndexingMgr = m_hostSessionPortal.getIndexManager();
				} catch (org.omg.CORBA.NO_PERMISSION ex) {
					NBSLAccessDeniedException nBSLAccessDeniedException = new NBSLAccessDeniedException(
							getServerName(), ex);
					// Status 188 is attached to the access-denied exception here and in the other
					// NO_PERMISSION handlers.
					nBSLAccessDeniedException.appendStatus(188);
					throw nBSLAccessDeniedException;
				} catch (TIMEOUT ex) {
					NBSLTimeoutException nBSLTimeoutException = new NBSLTimeoutException(ex);
					nBSLTimeoutException.appendStatus(195);
					throw nBSLTimeoutException;
				} catch (org.omg.CORBA.SystemException ex) {
					debugPrint("SystemException exception in initializeIndexMgr " + ex.getLocalizedMessage());
					// The connection is dropped before rethrowing, so the next initializeIndexMgr
					// call asks the portal for a new manager.
					resetConnection();
					throw new PortalException(ex);
				} catch (ActionFailedException ex) {
					throw new PortalException(ex);
				}
			}
		}
	}

	/**
	 * A service error (NBSLOpException) is never retried. A CORBA failure starts up to three
	 * reconnect attempts. For example, if attempt 1 fails and attempt 2 succeeds, count goes to 3,
	 * sessionCreated is true, and the loop exits. If attempts 1 and 2 fail, attempt 3 fails with
	 * count == maxCount and the error is rethrown.
	 */
	private IndexQueryFacet getIndexQueryFacet() throws ActionFailedException, PortalException {

		QueryableFacet mQueryableFacet = null;
		try {
			mQueryableFacet = m_IndexingMgr.aqueryFacet();
		} catch (NBSLOpException ex) {
			throw new PortalException((Exception) ex);
		} catch (org.omg.CORBA.SystemException ex) {
			debugPrint("SystemException in getPolicyQueryFacet " + ex.getLocalizedMessage());
			int maxCount = 3;
			int count = 1;
			boolean sessionCreated = false;
			do {
				// Each pass tears down the connection and rebuilds it. An exception from
				// initializeIndexMgr itself escapes the loop without further attempts.
				resetConnection();
				initializeIndexMgr(getSubject(), getServerName());
				try {
					debugPrint("Due to exception we are trying to create a  new session : count " + count);
					// If the manager is still null, the pass counts as a failed attempt. After
					// three such passes the loop ends with the facet still null.
					if (m_IndexingMgr != null) {
						mQueryableFacet = m_IndexingMgr.aqueryFacet();
						sessionCreated = true;
					}
				} catch (NBSLOpException netBackupSLopException) {
					debugPrint(
							"NBSLOpException in getIndexQueryFacet " + netBackupSLopException.getLocalizedMessage());
					throw new PortalException((Exception) netBackupSLopException);
				} catch (org.omg.CORBA.SystemException corbaException) {
					if (count == maxCount) {
						debugPrint(
								"SystemException in getIndexModifiableFacet " + corbaException.getLocalizedMessage());
						throw new PortalException((Exception) corbaException);
					}
				}
			} while (++count <= maxCount && !sessionCreated);
		}
		return IndexQueryFacetHelper.narrow(mQueryableFacet);
	}

	/**
	 * Follows the same single-call-then-three-reconnect-attempts pattern as getIndexQueryFacet,
	 * but obtains the modify facet used by the write operations.
	 */
	private IndexModifiableFacet getIndexModifiableFacet() throws ActionFailedException, PortalException {
		ModifiableFacet mModifiableFacet = null;
		try {
			mModifiableFacet = m_IndexingMgr.amodifyFacet();
		} catch (NBSLOpException ex) {
			throw new PortalException((Exception) ex);
		} catch (org.omg.CORBA.SystemException ex) {
			debugPrint("SystemException in getIndexModifiableFacet " + ex.getLocalizedMessage());
			int maxCount = 3;
			int count = 1;
			boolean sessionCreated = false;
			do {
				resetConnection();
				initializeIndexMgr(getSubject(), getServerName());
				try {
					debugPrint("Due to exception we are trying to create a  new session : count " + count);
					if (m_IndexingMgr != null) {
						mModifiableFacet = m_IndexingMgr.amodifyFacet();
						sessionCreated = true;
					}
				} catch (NBSLOpException netBackupSLopException) {
					debugPrint("NBSLOpException in getIndexModifiableFacet "
							+ netBackupSLopException.getLocalizedMessage());
					throw new PortalException((Exception) netBackupSLopException);
				} catch (org.omg.CORBA.SystemException corbaException) {
					if (count == maxCount) {
						debugPrint("SystemException in getStorageSvcModifiableFacet "
								+ corbaException.getLocalizedMessage());
						throw new PortalException((Exception) corbaException);
					}
				}
			} while (++count <= maxCount && !sessionCreated);
		}
		return IndexModifiableFacetHelper.narrow(mModifiableFacet);
	}

	/**
	 * When reload is false and a list is already cached, no remote call is made. The caller gets
	 * an iterator over a copy, so changes to it never reach the cache.
	 */
	public synchronized IndexingServerIterator fetchIndexingServerList(boolean reload) throws PortalException {

		IndexingServerIterator indexingServerIterator = null;
		debugPrint("fetchIndexingServerList");

		if (reload || cachedISList == null) {
			indexingServerIterator = fetchIndexingServerList();
		} else {
			indexingServerIterator = new IndexingServerIterator(cloneCache());
		}
		return indexingServerIterator;
	}

	/**
	 * Relies on m_hostSessionPortal having been set by an earlier initializeIndexMgr call.
	 */
	private synchronized void resetConnection() {
		m_IndexingMgr = null;
		m_hostSessionPortal.reset();
	}

	/**
	 * Returns an iterator over mlist while the cache holds its own copy, so the list handed out
	 * and the cached list are separate objects. An empty name array from the server yields an
	 * empty list and an empty, non-null cache.
	 */
	private synchronized IndexingServerIterator fetchIndexingServerList() throws PortalException {
		String m_string[] = null;
		ArrayList<String> mlist = new ArrayList<>();
		// The cache is replaced only after the call succeeds, so a failed call leaves it as it was.

		try {
			
			initializeIndexMgr(getSubject(), getServerName());
			IndexQueryFacet mIndexQueryFacet = getIndexQueryFacet();
			m_string = mIndexQueryFacet.getConfiguredIndexServerNames();

			for (String temp : m_string) {
				mlist.add(temp);

			}
			cachedISList = new ArrayList<>(mlist);

		} catch (org.omg.CORBA.NO_PERMISSION ex) {
			NBSLAccessDeniedException nBSLAccessDeniedException = new NBSLAccessDeniedException(getServerName(),
					ex);
			nBSLAccessDeniedException.appendStatus(188);
			debugPrint("NO_PERMISSION Exception in fetchIndexingServerList " + ex.getLocalizedMessage());
			throw nBSLAccessDeniedException;
		} catch (TIMEOUT ex) {
			NBSLTimeoutException nBSLTimeoutException = new NBSLTimeoutException(ex);
			nBSLTimeoutException.appendStatus(195);
			debugPrint("TIMEOUT Exception in fetchIndexingServerList " + ex.getLocalizedMessage());
			throw nBSLTimeoutException;
		} catch (NBSLOpException ex) {
			debugPrint("NBSLOpException in fetchIndexingServerList " + ex.getLocalizedMessage());
			ex.printStackTrace();
			throw new PortalException((Exception) ex);
		} catch (ActionFailedException ex) {
			debugPrint("ActionFailedException in fetchIndexingServerList " + ex.getLocalizedMessage());
			ex.printStackTrace();
			throw new PortalException(ex);
		} catch (org.omg.CORBA.SystemException ex) {
			debugPrint("SystemException in fetchIndexingServerList" + ex.getLocalizedMessage());
			resetConnection();
			throw new PortalException(ex);
		}
		return new IndexingServerIterator(mlist);
	}

	/**
	 * The name is added to the cache only after the server accepts it. A failure leaves the cache
	 * unchanged.
	 */
	public synchronized void addIndexingServer(String mIndexingServerName) throws PortalException {

		try {
		
			initializeIndexMgr(getSubject(), getServerName());
			getIndexModifiableFacet().addIndexServer(mIndexingServerName);
			updateCache(mIndexingServerName);
		} catch (NBSLOpException ex) {
			debugPrint("NBSLOpException in addIndexingServer " + ex.getLocalizedMessage());
			ex.printStackTrace();
			throw new PortalException((Exception) ex);
		} catch (ActionFailedException ex) {
			debugPrint("ActionFailedException in addIndexingServer " + ex.getLocalizedMessage());
			ex.printStackTrace();
			throw new PortalException(ex);
		} catch (TIMEOUT ex) {
			NBSLTimeoutException nBSLTimeoutException = new NBSLTimeoutException(ex);
			nBSLTimeoutException.appendStatus(195);
			debugPrint("TIMEOUT Exception in addIndexingServer " + ex.getLocalizedMessage());
			throw nBSLTimeoutException;
		} catch (org.omg.CORBA.SystemException ex) {
			debugPrint("SystemException in addIndexingServer " + ex.getLocalizedMessage());
			resetConnection();
			throw new PortalException(ex);
		}

	}

	/**
	 * Unlike addIndexingServer, this method does not touch the cached server list, since schedules
	 * are not part of it.
	 */
	public synchronized void updateIndexServerScheduleInfo(String m_indexServerName, String m_scheduleNames[], IndexServerScheduleOperation Operation) throws PortalException {

		try {
	
			// The schedule info is filled through its public fields and passed with the caller's
			// operation value to the modify facet.
			IndexSchedInfo mIndexSchedInfo = new IndexSchedInfo() {};
			mIndexSchedInfo.indexServerName = m_indexServerName;
			mIndexSchedInfo.scheduleNames = m_scheduleNames;
			initializeIndexMgr(getSubject(), getServerName());
			getIndexModifiableFacet().updateIndexServerScheduleInfo(mIndexSchedInfo, Operation);
		} catch (NBSLOpException ex) {
			debugPrint("NBSLOpException in updateIndexServerScheduleInfo " + ex.getLocalizedMessage());
			ex.printStackTrace();
			throw new PortalException((Exception) ex);
		} catch (ActionFailedException ex) {
			debugPrint("ActionFailedException in updateIndexServerScheduleInfo " + ex.getLocalizedMessage());
			ex.printStackTrace();
			throw new PortalException(ex);
		} catch (TIMEOUT ex) {
			NBSLTimeoutException nBSLTimeoutException = new NBSLTimeoutException(ex);
			nBSLTimeoutException.appendStatus(195);
			debugPrint("TIMEOUT Exception in addIndexingServer " + ex.getLocalizedMessage());
			throw nBSLTimeoutException;
		} catch (org.omg.CORBA.SystemException ex) {
			debugPrint("SystemException in addIndexingServer " + ex.getLocalizedMessage());
			resetConnection();
			throw new PortalException(ex);
		}

	}

	/**
	 * An NBSLOpException does not fail the call; it yields an empty array, so callers cannot tell
	 * it apart from a server that has no schedules. Timeouts, permission errors and
	 * ActionFailedException are still thrown.
	 */
	public synchronized String[] getSchedulesForIndexServer(String m_indexserver) throws PortalException {

		String m_string[] = null;
		initializeIndexMgr(getSubject(), getServerName());
		try {
			m_string = getIndexQueryFacet().getSchedulesForIndexServer(m_indexserver);
		} catch (NBSLOpException ex) {
			m_string = new String[0];
			debugPrint("NBSLOpException in getSchedulesForIndexServer " + ex.getLocalizedMessage());
			ex.printStackTrace();
	
		} catch (TIMEOUT ex) {
			NBSLTimeoutException nBSLTimeoutException = new NBSLTimeoutException(ex);
			nBSLTimeoutException.appendStatus(195);
			debugPrint("TIMEOUT Exception in getSchedulesForIndexServer " + ex.getLocalizedMessage());
			throw nBSLTimeoutException;
		} catch (org.omg.CORBA.NO_PERMISSION ex) {
			NBSLAccessDeniedException nBSLAccessDeniedException = new NBSLAccessDeniedException(getServerName(),
					ex);
			nBSLAccessDeniedException.appendStatus(188);
			debugPrint("NO_PERMISSION Exception in getSchedulesForIndexServer " + ex.getLocalizedMessage());
			throw nBSLAccessDeniedException;
		} catch (ActionFailedException ex) {
			debugPrint("ActionFailedException in getSchedulesForIndexServer " + ex.getLocalizedMessage());
			ex.printStackTrace();
			throw new PortalException(ex);
		}
	

		return m_string;

	}

	/**
	 * Puts the name at the end of the list with no duplicate. For example, [a, b] plus a gives [b,
	 * a], and plus c gives [b, a, c]. It does nothing when no list has been fetched yet.
	 */
	private void updateCache(String mIndexingServerName) {
		if (cachedISList != null) {
			if (cachedISList.contains(mIndexingServerName))
				cachedISList.remove(mIndexingServerName);

			cachedISList.add(mIndexingServerName);

		}
	}

	/**
	 * Expects cachedISList to be non-null, which the caller checks first. It copies the names one
	 * by one into a new list.
	 */
	private ArrayList cloneCache() {
		ArrayList<String> mlist = new ArrayList<>(cachedISList.size());
		for (String IndexingServerName : (ArrayList<String>) cachedISList) {
			mlist.add(IndexingServerName);

		}
		return mlist;
	}

}
