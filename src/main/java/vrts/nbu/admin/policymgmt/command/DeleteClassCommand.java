/*
 * Builds the command line that deletes one policy: the quoted command path, the class name, and a
 * generation option when the version flag is set.
 */
package vrts.nbu.admin.policymgmt.command;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;

/**
 * command that deletes a class.
 */
public class DeleteClassCommand extends ClassCommand {

    public static String COMMAND = "bppldelete";

    public boolean isNBUVersion652OrHigher;

    public DeleteClassCommand() {
        super(COMMAND);
    }

    public String buildactivateDeactivateBuilder(ServerRequest sr) {
        StringBuffer command = new StringBuffer();
	command.append(getFullyQualifiedCommand(sr));
        command.append(" " + Util.getShellSafeString(getClassName(), sr.getPC()));
        // The flag defaults to false, so the generation option is left out until
        // setNBUVersion652OrHigher(true) is called; running through Command still appends -M when
        // a server name is set.
        if (isNBUVersion652OrHigher()) {
            command.append(" -generation ");
            command.append(getGeneration());
        }
        return command.toString();
    }

    public synchronized boolean isNBUVersion652OrHigher() {
        return isNBUVersion652OrHigher;
    }

    public synchronized void setNBUVersion652OrHigher(boolean isNBUVersion652OrHigher) {
        this.isNBUVersion652OrHigher = isNBUVersion652OrHigher;
    }
}
