package vrts.nbu.admin.policymgmt.command;

import java.util.Enumeration;

import vrts.common.server.ServerRequest;
import vrts.nbu.admin.common.ClassAttributeRules;
import vrts.nbu.admin.policymgmt.util.CommandOutputException;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * ClassAttributeRulesCommand runs the bpplvalid command to get the policy
 * attribute rules. The output is a ClassAttributeRules object.
 */
public class ClassAttributeRulesCommand extends NetBackupAdminCommand implements LocalizedString {

    public static int DEBUG_LEVEL = 8;

    private static int REVISION = 3;
    public static String COMMAND = "bpplvalid";

    public ClassAttributeRulesCommand() {
        super(COMMAND);
        returnCode = -1;
    }

    /**
     * Builds the command line with the revision option.
     */
    public String buildactivateDeactivateBuilder(final ServerRequest serverRequest) {
        String fullCommand = getFullyQualifiedCommand(serverRequest);
        fullCommand += " -r " + REVISION;
        return fullCommand;
    }

    CommandOutput getCommandOutputInstance(final String fullCommand) {
        return null;
    }

    public Enumeration getResultsEnumeration() {
        return null;
    }

    /**
     * Return a ClassAttributeRules object built from the command result.
     */
    public ClassAttributeRules processResults() throws CommandOutputException {
        return new ClassAttributeRules(result, getServerName(), COMMAND, REVISION);
    }
}/* class ClassAttributeRulesCommand */
