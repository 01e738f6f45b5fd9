/*
 * Runs catalog recovery operations against one server by turning each request into command text
 * with BprecoverCommandBuilder, sending it through the inherited sendToServer, and turning the
 * reply packet into a result with BprecoverCommandParser. The two image-load methods are single
 * build-send-parse chains. recoverCatalog and fetchLogFile also borrow a ServerRequest from the
 * shared ServerRequestPool for direct file operations and push it back in a finally block, so an
 * exception partway through still returns it. Server failures reach the caller as PortalException.
 */
package vrts.nbu.admin.icache.catalog;

import javax.security.auth.Subject;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.server.ServerRequestPool;
import vrts.common.utilities.Debug;
import vrts.nbu.admin.policymgmt.command.IndexedString;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RecoveryImageData;
import vrts.nbu.admin.icache.catalog.builder.BprecoverCommandBuilder;
import vrts.nbu.admin.icache.catalog.dto.CatalogRecoveryInfo;
import vrts.nbu.admin.icache.catalog.dto.CatalogRecoveryLogInfo;
import vrts.nbu.admin.icache.catalog.dto.MediaInfo;
import vrts.nbu.admin.icache.catalog.parser.BprecoverCommandParser;
import vrts.nbu.admin.icache.intf.ICatalogRecoveryAgent;

public final class CatalogRecoveryAgent extends Agent implements PortalConstants, LocalizedConstants, ICatalogRecoveryAgent
{
	public CatalogRecoveryAgent( Subject subject, String serverName )
	{	
		super( subject, serverName);
	}
	
	@Override
	public CatalogRecoveryInfo loadImageFromFilePath( String filepath ) throws PortalException 
	{
		// The filepath goes into the command as given, with no checks here, and the parser alone
		// decides how the reply packet becomes a CatalogRecoveryInfo.
		return BprecoverCommandParser.parseLoadImageResultPacket( sendToServer( BprecoverCommandBuilder.buildLoadImageFromFilePathCommand( filepath ).toString() ) );
	}

	@Override
	public CatalogRecoveryInfo loadImageFromTape( MediaInfo mediaInfo ) throws PortalException 
	{
		// Same chain as the file-path load, with the command built from the MediaInfo instead.
		return BprecoverCommandParser.parseLoadImageResultPacket( sendToServer( BprecoverCommandBuilder.buildLoadImageFromTape( mediaInfo ).toString() ) );
	}
	
	@Override
	public void recoverCatalog( RecoveryImageData recoveryImageData, String logFilename ) throws PortalException 
	{
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest serverRequest = null;
		 
		try
		{
			// Popping inside the try means a ServerException from the pool is converted like the
			// others; serverRequest then stays null and the finally skips the push.
			serverRequest = pool.popServerRequest();
			// The command is built before the log file is touched, so a failure in the builder
			// leaves the log file as it was.
			StringBuffer recoveryCommand = BprecoverCommandBuilder.buildRecoverCatalogCommand( recoveryImageData, logFilename );
			
			// Writes the log file with a single space line before recovery starts; a non-zero
			// status here does not stop the method, and the recovery command is still sent.
			ServerRequestPacket serverRequestPacket = serverRequest.writeFile( logFilename, new String[]{" "} );
			if ( serverRequestPacket.statusCode != 0 ) 
			{
				String temp = serverRequestPacket.errorMessage;
			}
			else
			{
				// Attributes are read back only after a successful write; if the first attribute
				// line splits into exactly six IndexedString elements, the file is written with a
				// single space once more.
				serverRequestPacket = serverRequest.getFileAttr( logFilename );
				
				if ( serverRequestPacket.statusCode == 0 && ((new IndexedString( serverRequestPacket.dataFromServer[0] ))).getNumberOfElements() == 6 )
					serverRequestPacket = serverRequest.writeFile( logFilename, new String[]{" "} );    
			}
			
			// The recovery command goes through sendToServer, not the pooled request, so the
			// borrowed request serves only the log file steps above.
			serverRequestPacket = sendToServer( recoveryCommand.toString() );
			
			if ( null == serverRequestPacket )
			{               
				// A null reply sets this agent's status to -1 and throws PortalException with that
				// code and the default message.
				setStatusCode( -1 );
				{ // If debug flag is set, write the debug message.
					if ( Debug.doDebug( 4 ) )
						errorPrint( "load image from file- nullPacket" );
				} // If debug flag is set, write the debug message.
				throw new PortalException( getStatusCode(), ERRORMSG_DEFAULT );
			}
			
			// For example, a reply with status 5 throws PortalException carrying 5 and the
			// packet's dataFromServer array.
			if ( serverRequestPacket.statusCode != 0 )
				throw new PortalException( serverRequestPacket.statusCode, serverRequestPacket.dataFromServer );
		 }
		 catch ( ServerException serverException ) 
		 {
			 throw new PortalException( serverException.getErrorCode(), serverException.getErrorMsg() );
		 }
		 finally
		 {
			 // Runs on normal and exceptional exits alike, including the PortalException thrown
			 // inside the try.
			 if ( serverRequest != null )
		     {
				 pool.pushServerRequest( serverRequest );
				 serverRequest = null;
		     }
		 }
	}
	
	@Override
	public CatalogRecoveryLogInfo fetchLogFile( final String logFileId ) throws PortalException 
	{
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest serverRequest = null;
		CatalogRecoveryLogInfo catalogRecoveryLogInfo = null;
		 
		try
		{
			serverRequest = pool.popServerRequest();
			// The file named by logFileId is read over the pooled request, and its status is not
			// checked here, so the parser receives failed reads too.
			ServerRequestPacket serverRequestPacket = serverRequest.readFile( logFileId );
			catalogRecoveryLogInfo = BprecoverCommandParser.parseFetchLogFilePacket( serverRequestPacket );
		 }
		 catch ( ServerException serverException ) 
		 {
			 throw new PortalException( serverException.getErrorCode(), serverException.getErrorMsg() );
		 }
		 finally
		 {
			 if ( serverRequest != null )
		     {
				 pool.pushServerRequest( serverRequest );
				 serverRequest = null;
		     }
		 }
		return catalogRecoveryLogInfo;
	}
}
