/*
 * Fetches a server's configuration through the portal instead of running a shell command, so both
 * string builders return empty strings. The constructor records the target server; execCommand
 * fills returnCode, commandErrorMessage and the configuration that getConfigurationInfo then
 * returns.
 */
package vrts.nbu.admin.policymgmt.command;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.NBConfigurationInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * Fetches the NetBackup configuration of a server through the portal.
 */
public class DummyConfCommand extends Command {
	
	private NBConfigurationInfo conf = null;
	
	public DummyConfCommand(String serverName)
	{
		super();
		setServerName(serverName);
	}

    /* (non-Javadoc)
     * @see vrts.nbu.admin.policymgmt.command.Command#buildactivateDeactivateBuilder(vrts.common.server.ServerRequest)
     */
    public String buildactivateDeactivateBuilder(ServerRequest sr) {
        return "";
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.policymgmt.command.Command#getCommandDirectory(vrts.common.server.ServerRequest)
     */
    String getCommandDirectory(ServerRequest sr) {
        return "";
    }
    
    public void execCommand( UIArgumentSupplier args ) throws PortalException, InterruptedException, Exception {   	
        // The portal is opened with the argument supplier's subject and server name, while the
        // configuration requested is for this command's own server name.
        ServerPacket ret  = PortalControl.
                getServerPortal(args.getSubject(), args.getServerName()).
                    getNBConfigurationAgent().getNBConfiguration( getServerName() ,false );

                // isInterrupted does not clear the flag; an interrupted thread gets returnCode -1
                // and an InterruptedException even if the call returned data.
                if (!Thread.currentThread().isInterrupted()) {
                    returnCode = ret.getStatusCode();
                    // The packet's exception is checked before its status, so when both are set
                    // the exception is rethrown and commandErrorMessage keeps its previous value.
                    Exception exception = ret.getException();
                    if( exception != null )
                        throw exception;

                    if (returnCode != 0) {
                        commandErrorMessage = ret.getCompressedMessages();
                        throw new PortalException(returnCode,commandErrorMessage);
                    }
                    commandErrorMessage = "";                    
                    conf = (NBConfigurationInfo)ret.getObjects()[0];
                } else {
                    returnCode = -1;
                    commandErrorMessage = LocalizedString.CONNECTION_INTERRUPTED_STRING;
                    throw new InterruptedException();
                }                
    }

    public NBConfigurationInfo getConfigurationInfo()
    {
    	return conf;
    }

}
