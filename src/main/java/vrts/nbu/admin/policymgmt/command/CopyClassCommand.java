package vrts.nbu.admin.policymgmt.command;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;

public class CopyClassCommand extends NewClassCommand {

    /**
     * this variable is required to capture the class name that one is
     * trying to copy. This is needed since the class name in NewClassCommand
     * would be the name of the new class created which is a copy.
     */
    public String copiedClassName;

    public CopyClassCommand() {
    }

    public String buildactivateDeactivateBuilder(ServerRequest sr) {
        String output = super.buildactivateDeactivateBuilder(sr);
        output += " -sameas " + Util.getShellSafeString(copiedClassName, sr.getPC());
        return output;
    }
}
