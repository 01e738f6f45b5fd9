/*
 * Builds the command line that adds a client: the fully qualified command and class name, the MoM
 * option, an optional generation option, then "-add" with the client's host name, hardware and OS,
 * each passed through Util.getShellSafeString.
 */
package vrts.nbu.admin.policymgmt.command;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.ClientInfo;

public class AddClientCommand extends ListClientsCommand {

    /**
     * Must be assigned before a command is built, because the host name, hardware and OS getters
     * read its fields directly.
     */
    public ClientInfo clientInfo = null;
    private boolean is652AndAbove;

    /**
     * Always builds the command with MoM disabled by passing false to getCommand.
     */
    public String buildactivateDeactivateBuilder(ServerRequest request) {
        return getCommand(false, request);
    }
    
    protected String getCommand(boolean isMoMEnabled , ServerRequest request) {
        StringBuffer commandBuilder = new StringBuffer();
        commandBuilder.append(getFullyQualifiedCommand(request) + " " + this.getClassName() );
        commandBuilder.append(this.getMoMOption(isMoMEnabled) + " ");
        // The generation option appears only after setIs652AndAbove(true); the flag's accessors
        // are synchronized.
        if ( this.isIs652AndAbove() ) {
            commandBuilder.append(" -generation "+getGeneration()+" ");
        }
        commandBuilder.append("-add ");
        commandBuilder.append(Util.getShellSafeString(getHostName(), request.getPC()));
        commandBuilder.append(
              " " + Util.getShellSafeString(getHardware(), request.getPC())
            + " " + Util.getShellSafeString(getOs(), request.getPC()));
        return commandBuilder.toString();
    }
    public synchronized boolean isIs652AndAbove() {
        return is652AndAbove;
    }
    public synchronized void setIs652AndAbove(boolean is652AndAbove) {
        this.is652AndAbove = is652AndAbove;
    }
    public String getHostName() {
        return clientInfo.clientName_;
    }
    public String getHardware() {
        return clientInfo.hardware_;
    }
    public String getOs() {
        return clientInfo.os_;
    }


}
