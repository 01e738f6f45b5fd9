/*
 * Declares the portal view of the SAN client and FT server operations from IFTPipeAgent, but the
 * list fetches take no host argument here and each list has a paired get/fetch method. The get
 * methods declare no checked exception, while the fetch methods declare PortalException. Unlike
 * the agent, this interface does not extend AgentIntf.
 */
package vrts.nbu.admin.icache.intf;

import java.util.ArrayList;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTPipeInfoIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerConfigurationIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfoIterator;

public interface IFTPipePortal
{

    /**
     * Declares no PortalException, unlike the fetchSANClientsList overloads that follow.
     */
    FTClientIterator getSANClientsList();

    FTClientIterator fetchSANClientsList()
    throws PortalException;

    FTClientIterator fetchSANClientsList( String serverName,
                                          String clientName )
    throws PortalException;

    /**
     * Returns void, so any details of the added client are not handed back, unlike the agent form.
     */
    void addSANClient( String clientName )
    throws PortalException;

    void deleteSANClients( FTClientInfo[] clientInfos )
    throws PortalException;

    void changeUsagePrefInfo( String clientName, int rowid,
                              FTUsageInfo usageInfo )
    throws PortalException;

    void rescanClient( String clientName )
    throws PortalException;

    FTPipeInfoIterator fetchClientPipeList( String clientName )
    throws PortalException;

    FTServerIterator getFTServersList();

    FTServerIterator fetchFTServersList()
    throws PortalException;

    void enableFTServer( String serverName )
    throws PortalException;

    void disableFTServer( String serverName )
    throws PortalException;

    FTPipeInfoIterator fetchServerPipeList( String serverName )
    throws PortalException;

    /**
     * Has the same parameter list as changeUsagePrefInfo, so only the method name separates the
     * two.
     */
    void updateUsagePrefInfo( String clientName, int rowid,
                              FTUsageInfo usageInfo )
    throws PortalException;

    /**
     * Its boolean result matches IFTPipeAgent.setServerPipeLimit.
     */
    boolean setServerPipeLimit( String serverName, int maxLimit )
    throws PortalException;

    /**
     * Takes a raw ArrayList of client names and an int usage type, the same as the agent form.
     */
    FTUsageInfoIterator fetchFTUsageInfo( ArrayList clientNames,
    									   int usageType )
    throws PortalException;

    FTServerConfigurationIterator fetchServerConfigurationInfo(
    														ArrayList serverNames )
	throws PortalException;

}
