/*
 * Builds the command that removes a list of client host names from a policy, with optional -M and
 * generation options before -delete.
 */
package vrts.nbu.admin.policymgmt.command;

import java.util.Vector;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;

public class DeleteClientsCommand extends ListClientsCommand {

    /**
     * Stays null until initializeHostNames is called, so that call must come before addHostName or
     * building the command; calling it again discards earlier names.
     */
    Vector hostNames = null;
    
    private boolean is652AndAbove;

    public DeleteClientsCommand() {
    }

    public void initializeHostNames() {
        this.hostNames = new Vector();
    }

    public void addHostName(String host) {
       	hostNames.addElement(host);
    }

    /**
     * Passes false, so the built string has no -M option; Command.getMoMCommand calls the override
     * below with true, which places -M right after the class name.
     */
    public String buildactivateDeactivateBuilder(ServerRequest sr) {
        return getCommand(false, sr);
    }

    protected String getCommand(boolean doMoMOption, ServerRequest sr) {
        StringBuffer deleteClientsBuffer = new StringBuffer();
        deleteClientsBuffer.append(getFullyQualifiedCommand(sr));
        deleteClientsBuffer.append(" " + Util.getShellSafeString(getClassName(), sr.getPC()));
        deleteClientsBuffer.append(getMoMOption(doMoMOption) + " ");
        if(isIs652AndAbove()){
            deleteClientsBuffer.append(" -generation " + getGeneration() + " ");
        }
      	deleteClientsBuffer.append("-delete");
        StringBuffer hostNameBuffer = new StringBuffer();
      	for (int i = 0; i < hostNames.size(); i++) {
            hostNameBuffer.append(" ");
            hostNameBuffer.append(Util.getShellSafeString((String)hostNames.elementAt(i),sr.getPC()));
        }
      	deleteClientsBuffer.append(hostNameBuffer.toString());
        return deleteClientsBuffer.toString();
    }

    public synchronized boolean isIs652AndAbove() {
        return is652AndAbove;
    }

    public synchronized void setIs652AndAbove(boolean is652AndAbove) {
        this.is652AndAbove = is652AndAbove;
    }
}
