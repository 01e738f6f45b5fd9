/*
 * Recognises command-output lines that carry disaster recovery info by their "DR_" prefix. The
 * command passes null to its superclass and builds no command string, always returning null.
 */
package vrts.nbu.admin.policymgmt.command;

import vrts.common.server.ServerRequest;

public class CatalogDisasterRecoveryInfoCommand extends ClassCommand {

    public CatalogDisasterRecoveryInfoCommand() {
        super(null);
    }

    public String buildactivateDeactivateBuilder(ServerRequest request) {
        return null;
    }

    public static boolean isCommandOutputLine( String commandOutputLine ) {
        if ( commandOutputLine.startsWith( DR_INFO_KEY_START ) ) {
            return true;
        }
        return false;
    }

    private static final String DR_INFO_KEY_START = "DR_";
}
