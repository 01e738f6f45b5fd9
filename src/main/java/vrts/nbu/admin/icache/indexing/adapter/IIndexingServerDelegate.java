/*
 * Declares the indexing-server operations a client can call. The two listener-based fetches return
 * at once and deliver either the result or a PortalException to the given listener. The remaining
 * calls return their result or throw PortalException directly. Listeners can also be registered
 * and removed.
 */
package vrts.nbu.admin.icache.indexing.adapter;

import Symantec.NetBackup.DL.ContentIndexingService.IndexServerScheduleOperation;

import vrts.nbu.admin.icache.Portal;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.indexing.dto.IndexingServerIterator;

public interface IIndexingServerDelegate extends Portal {

	public void fetchIndexingServerNameList(
			IIndexingServerModelListener indexingServerModelListener);

	public void fetchIndexingServerList(boolean fetchRemote,
			IIndexingServerModelListener indexingServerModelListener);

	public void updateIndexServerScheduleInfo(String indexServerName, String[] strSchedules, IndexServerScheduleOperation indexServerScheduleOperation) throws PortalException;
	
	public String[] getSchedulesForIndexServer(String indexServerName) throws PortalException;

	/**
	 * Blocking counterpart of the listener-based fetch: the caller waits for the iterator and
	 * handles PortalException itself.
	 */
	public IndexingServerIterator fetchIndexingServerList(boolean fetchRemote)
			throws PortalException;

	public void addIndexingServer(String indexingServer) throws PortalException;

	public void addISModelListener(IIndexingServerModelListener modelListener);

	public void removeISModelListener(IIndexingServerModelListener modelListener);
}
