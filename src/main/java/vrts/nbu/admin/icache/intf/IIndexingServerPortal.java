package vrts.nbu.admin.icache.intf;

import Symantec.NetBackup.DL.ContentIndexingService.IndexServerScheduleOperation;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.indexing.dto.IndexingServerIterator;

/**
 * Portal for indexing servers. It offers both a name-only list and a full list.
 */
public interface IIndexingServerPortal
{

    /**
     * Retrieves the indexing server names list.
     */
    IndexingServerIterator fetchIndexingServerNameList(boolean forceFetch) 
		throws PortalException;
    
    /**
     * Full list, as opposed to fetchIndexingServerNameList above.
     */
    IndexingServerIterator fetchIndexingServerList(boolean forceFetch) 
		throws PortalException;
    
    /**
     * Add a new indexing server.
     * @param indexingServer Name of the indexing server to be added.
     */
    void addIndexingServer( String indexingServer ) 
		throws PortalException;

	/**
	 * Update the index schedule information on an indexing server.
	 */
    void updateIndexServerScheduleInfo( String serverName, 
									    String[] newList,
									    IndexServerScheduleOperation op )
		throws PortalException;

    /**
     * Retrieves schedules for a given indexing server.
     * @param indexingServer name of the indexing server whose schedule names are to be retrieved.
     * @return the policy/schedule names.
     */
    String[] getSchedulesForIndexServer( String indexingServer )
		throws PortalException;
}
