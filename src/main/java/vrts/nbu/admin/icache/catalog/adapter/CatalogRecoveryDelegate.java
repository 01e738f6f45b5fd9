/*
 * Implements the same ICatalogRecoveryPortal interface as CatalogRecoveryPortal and wraps one such
 * portal, built in the constructor from the subject and server name; each of the four methods
 * forwards its arguments to it unchanged. A caller's request thus passes from this delegate to
 * CatalogRecoveryPortal and then to CatalogRecoveryAgent.
 */
package vrts.nbu.admin.icache.catalog.adapter;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RecoveryImageData;
import vrts.nbu.admin.icache.catalog.CatalogRecoveryPortal;
import vrts.nbu.admin.icache.catalog.dto.CatalogRecoveryInfo;
import vrts.nbu.admin.icache.catalog.dto.CatalogRecoveryLogInfo;
import vrts.nbu.admin.icache.catalog.dto.MediaInfo;
import vrts.nbu.admin.icache.intf.ICatalogRecoveryPortal;

public class CatalogRecoveryDelegate implements ICatalogRecoveryPortal
{
	private Subject subject;
	private String serverName;
	/**
	 * Holds a CatalogRecoveryPortal, created once here, so all calls on one delegate share its
	 * single agent.
	 */
	private ICatalogRecoveryPortal catalogRecoveryDelegate = null;
	
	public CatalogRecoveryDelegate( Subject subject, String serverName ) 
	{
		this.subject = subject;
		this.serverName = serverName;
		catalogRecoveryDelegate = new CatalogRecoveryPortal( this.subject, this.serverName );
	}
	
	@Override
	public void recoverCatalog( RecoveryImageData recoveryImageData, String logFilename ) throws PortalException 
	{
		catalogRecoveryDelegate.recoverCatalog( recoveryImageData, logFilename );
	}

	@Override
	public CatalogRecoveryInfo loadImageFromFilePath( String filepath ) throws PortalException 
	{
		return catalogRecoveryDelegate.loadImageFromFilePath( filepath );
	}

	@Override
	public CatalogRecoveryInfo loadImageFromTape( MediaInfo mediaInfo ) throws PortalException 
	{
		return catalogRecoveryDelegate.loadImageFromTape( mediaInfo );
	}

	@Override
	public CatalogRecoveryLogInfo fetchLogFile( String logFileId ) throws PortalException 
	{
		return catalogRecoveryDelegate.fetchLogFile( logFileId );
	}
}
