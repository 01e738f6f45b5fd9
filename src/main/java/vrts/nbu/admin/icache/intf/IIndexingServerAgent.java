/*
 * Declares indexing server operations: a list fetch with a boolean flag, schedule names for one
 * server, adding a server and updating schedule info. Each declares PortalException, and the
 * interface extends AgentIntf.
 */
package vrts.nbu.admin.icache.intf;

import Symantec.NetBackup.DL.ContentIndexingService.IndexServerScheduleOperation;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.indexing.dto.IndexingServerIterator;

public interface IIndexingServerAgent extends AgentIntf
{
    IndexingServerIterator fetchIndexingServerList(boolean flg) 
		throws PortalException;

    String[] getSchedulesForIndexServer(String serverName) 
		throws PortalException;

    void addIndexingServer( String server ) 
		throws PortalException;

    /**
     * newList is passed as a String array together with an IndexServerScheduleOperation value.
     */
    void updateIndexServerScheduleInfo( String serverName, 
										String[] newList,
										IndexServerScheduleOperation op ) 
		throws PortalException;
}
