/*
 * Declares operations on SAN clients, FT servers, pipes, usage preferences and server
 * configuration. Each method takes host names or DTOs and declares PortalException, and because
 * the interface extends AgentIntf, implementations carry that contract too. Most results come back
 * as iterator DTOs from the ftpipe dto package; the exceptions are an int count, a single
 * FTClientInfo and a boolean from the pipe-limit setter.
 */
package vrts.nbu.admin.icache.intf;

import java.util.ArrayList;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTPipeInfoIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerConfigurationIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfoIterator;

public interface IFTPipeAgent extends AgentIntf
{
    int fetchMediaServersCountOfClient( String clientName )
    throws PortalException;
    
    /**
     * Needs both a server name and a client name, whereas IFTPipePortal also offers a no-argument
     * overload of this method.
     */
    FTClientIterator fetchSANClientsList( String serverName,
                                          String clientName )
    throws PortalException;

    FTServerIterator fetchFTServersList(String serverName)
    throws PortalException;
    
    /**
     * Returns an FTClientInfo, where the portal form of addSANClient returns void.
     */
    FTClientInfo addSANClient( String clientName )
    throws PortalException;
    
    /**
     * Takes an array, so one call can name several clients.
     */
    void deleteSANClients( FTClientInfo[] clientInfos )
    throws PortalException;
    
    void enableFTServer( String serverName )
    throws PortalException;
    
    void disableFTServer( String serverName )
    throws PortalException;
    
    void rescanClient( String clientname )
    throws PortalException;
    
    void changeUsagePrefInfo( String clientname, int rowid,
                              FTUsageInfo usageInfo )
    throws PortalException;

    FTPipeInfoIterator fetchClientPipeList( String clientName )
    throws PortalException;

    FTPipeInfoIterator fetchServerPipeList( String serverName )
    throws PortalException;

    /**
     * The boolean result is the only outcome reported apart from a thrown PortalException.
     */
    boolean setServerPipeLimit( String serverName, int maxLimit )
    throws PortalException;

    /**
     * clientNames is a raw ArrayList, so its element type is not checked at compile time, and
     * usageType is a plain int.
     */
    FTUsageInfoIterator fetchFTUsageInfo( ArrayList clientNames,
    									    int usageType )
    throws PortalException;

    FTServerConfigurationIterator fetchServerConfigurationInfo(
    														ArrayList serverNames )
	throws PortalException;
}
