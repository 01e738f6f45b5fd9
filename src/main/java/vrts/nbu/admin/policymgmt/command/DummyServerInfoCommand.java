/*
 * Retrieves host information for the server named in the constructor through a host-information
 * portal rather than a shell command. execCommand stores the result for getInfo and, on failure,
 * sets returnCode and commandErrorMessage before rethrowing.
 */
package vrts.nbu.admin.policymgmt.command;

import vrts.common.server.ServerRequest;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostGenderPortal;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 *This class provides interface for remote getting host information such as
 *hosttype and host master server orders 
 */
public class DummyServerInfoCommand 
    extends Command implements LocalizedString {

    HostGenderInfo info = null;
    
    public DummyServerInfoCommand(String serverName) {
        super();
        this.serverName=serverName;
    }
    
    /* (non-Javadoc)
     * @see vrts.nbu.admin.policymgmt.command.Command#buildactivateDeactivateBuilder(vrts.common.server.ServerRequest)
     */
    public String buildactivateDeactivateBuilder(ServerRequest sr) {
        return null;
    }

    /* (non-Javadoc)
     * @see vrts.nbu.admin.policymgmt.command.Command#getCommandDirectory(vrts.common.server.ServerRequest)
     */
    String getCommandDirectory(ServerRequest sr) {
        return "";
    }

    /**
     * A separate overload, not Command.getCommand(boolean, ServerRequest), so Command's execution
     * paths still call the inherited version.
     */
    public String getCommand( ServerRequest sr ) {
        return "";
    }

    public HostGenderInfo getInfo() {
        return info;
    }

    public void execCommand( ServerPortal serverPortal ) throws PortalException, Exception {
        try { 
            HostGenderPortal hostGenderPortal = serverPortal.getHostGenderPortal(); 
            try {
                // info is assigned before the interruption check, so getInfo returns the fetched
                // data even when execCommand then throws.
                info = hostGenderPortal.getHostGenderInfo(serverName, false); // get entire host information
                if (!Thread.currentThread().isInterrupted()) {                      
                } else{                    
                    returnCode = -1;
                    commandErrorMessage = CONNECTION_INTERRUPTED_STRING;
                    // This InterruptedException is caught by the outer generic handler, which
                    // resets returnCode to -1 and replaces the message with
                    // UNCONNECTED_JAVA_EXCEPTION_STRING before rethrowing.
                    throw new InterruptedException();    
                }
            } catch (PortalException e) {
                returnCode = e.getStatusCode();
                commandErrorMessage = e.getMessage();
                if (returnCode == 59){ // E_CANT_LOGIN_TO_HOST
                    returnCode = 37; // E_CANT_LOGIN
                }
                throw new PortalException(returnCode,commandErrorMessage);
            }
        } catch (PortalException e) {
            throw e;
        } catch (Exception e) {
            returnCode = -1; 
            commandErrorMessage = UNCONNECTED_JAVA_EXCEPTION_STRING;
            System.out.println("Exception occurred while getting server information: ");
            e.printStackTrace();
            throw e;
        }        
    }

}
