/*
 * Fronts catalog recovery for one subject and server by creating a CatalogRecoveryAgent in the
 * constructor and passing each of the four ICatalogRecoveryPortal calls to it with unchanged
 * arguments. PortalException from the agent propagates as is.
 */
package vrts.nbu.admin.icache.catalog;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RecoveryImageData;
import vrts.nbu.admin.icache.catalog.dto.CatalogRecoveryInfo;
import vrts.nbu.admin.icache.catalog.dto.CatalogRecoveryLogInfo;
import vrts.nbu.admin.icache.catalog.dto.MediaInfo;
import vrts.nbu.admin.icache.intf.ICatalogRecoveryAgent;
import vrts.nbu.admin.icache.intf.ICatalogRecoveryPortal;

public class CatalogRecoveryPortal implements ICatalogRecoveryPortal
{
	/**
	 * Subject and server name are used only in the constructor to build the agent.
	 */
	private Subject subject;
	private String serverName;
	private ICatalogRecoveryAgent catalogRecoveryAgent = null;
	
	public CatalogRecoveryPortal( Subject subject, String serverName ) 
	{
		this.subject = subject;
		this.serverName = serverName;
		// Created once per portal, so every call through one portal uses the same agent, including
		// the status code it sets on a null reply.
		catalogRecoveryAgent = new CatalogRecoveryAgent( this.subject, this.serverName );
	}
	
	@Override
	public void recoverCatalog( RecoveryImageData recoveryImageData, String logFilename ) throws PortalException 
	{
		catalogRecoveryAgent.recoverCatalog( recoveryImageData, logFilename );
	}

	@Override
	public CatalogRecoveryInfo loadImageFromFilePath( String filepath ) throws PortalException 
	{
		return catalogRecoveryAgent.loadImageFromFilePath( filepath );
	}

	@Override
	public CatalogRecoveryInfo loadImageFromTape( MediaInfo mediaInfo ) throws PortalException 
	{
		return catalogRecoveryAgent.loadImageFromTape( mediaInfo );
	}

	@Override
	public CatalogRecoveryLogInfo fetchLogFile( String logFileId )throws PortalException 
	{
		return catalogRecoveryAgent.fetchLogFile( logFileId );
	}
}
