/*
 * Exposes indexing-server operations for one server and subject by passing each call to a single
 * IndexingServerAgent built in the constructor. The agent keeps the connection and the cached
 * server list.
 */
package vrts.nbu.admin.icache.indexing;

import Symantec.NetBackup.DL.ContentIndexingService.IndexServerScheduleOperation;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.indexing.dto.IndexingServerIterator;
import vrts.nbu.admin.icache.intf.IIndexingServerAgent;
import vrts.nbu.admin.icache.intf.IIndexingServerPortal;

public class IndexingServerPortal implements IIndexingServerPortal {

	private Subject subject;
	private String serverName;
	/**
	 * Each portal has its own agent, so portals for the same server do not share a cache or a
	 * connection.
	 */
	private IIndexingServerAgent indexingServerAgent = null;

	public IndexingServerPortal(Subject subject, String serverName) {
		this.subject = subject;
		this.serverName = serverName;

		initAgent();
	}

	private void initAgent() {
		indexingServerAgent = new IndexingServerAgent(subject, serverName);
	}

	/**
	 * Both list methods make the same agent call, so they return the same names and use the same
	 * cache.
	 */
	@Override
	public IndexingServerIterator fetchIndexingServerNameList(boolean refresh) throws PortalException {
		return indexingServerAgent.fetchIndexingServerList(refresh);
	}

	@Override
	public IndexingServerIterator fetchIndexingServerList(boolean refresh) throws PortalException {
		return indexingServerAgent.fetchIndexingServerList(refresh);
	}

	@Override
	public void addIndexingServer(String indexServerName) throws PortalException {
		indexingServerAgent.addIndexingServer(indexServerName);
	}

	@Override
	public void updateIndexServerScheduleInfo(String indexServerName, String[] scheduleNames,
			IndexServerScheduleOperation operation) throws PortalException {
		indexingServerAgent.updateIndexServerScheduleInfo(indexServerName, scheduleNames, operation);
	}

	/**
	 * Returns an empty array, not an exception, when the agent swallows a service error.
	 */
	@Override
	public String[] getSchedulesForIndexServer(String indexserver) throws PortalException {
		return indexingServerAgent.getSchedulesForIndexServer(indexserver);
	}

}
