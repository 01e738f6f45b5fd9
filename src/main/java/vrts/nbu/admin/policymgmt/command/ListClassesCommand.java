package vrts.nbu.admin.policymgmt.command;

import vrts.common.server.ServerRequest;

/**
 * <b>For internal use only</b>
 * <p>
 * Implements a NetBackup admin command that reads class configuration data
 * using bppllist.
 */
public class ListClassesCommand extends NetBackupAdminCommand {
    public static String COMMAND = "bppllist";

    public ListClassesCommand() {
        super(COMMAND);
    }

    /**
     * Lists every policy in long form: "<command> -l" with no class name.
     */
    public String buildactivateDeactivateBuilder(ServerRequest pkt) {
        return getFullyQualifiedCommand(pkt) + " -l";
    }
}
