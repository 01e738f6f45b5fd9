package vrts.nbu.admin.policymgmt.command;

import java.util.Enumeration;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.AdjustTimeZone;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.util.CommandOutputException;

/**
 * ClassAttributesCommand runs the command bpplinfo to get the attributes
 * of a policy as an AttributesNode.
 */
public class ClassAttributesCommand extends ClassCommand {

    public static int DEBUG_LEVEL = 8;

    public static String COMMAND = "bpplinfo";

    /**
     * This constructor initializes the ClassAttributesCommand object.
     */
    public ClassAttributesCommand() {
        super(COMMAND);
    }

    /**
     * Builds the command line for the policy.
     * @param serverRequest the server request used to qualify the command.
     * @return the full command line.
     */
    public String buildactivateDeactivateBuilder(final ServerRequest serverRequest) {
        final AdjustTimeZone timeZoneUtil = AdjustTimeZone.getInstance();
        StringBuilder b = new StringBuilder();
        // Append the fully qualified path of the command
        b.append(getFullyQualifiedCommand(serverRequest)).append(" ")
            .append(getClassName()).append(" -l")
            .append(" -tzo ")
            .append(timeZoneUtil.getOffset());
        return b.toString();
    }

    /**
     * @return null.
     */
    public Enumeration getResultsEnumeration() {
        return null;
    }

    /**
     * Parses the command result into an AttributesNode.
     * @return AttributesNode that gives the attributes of the policy.
     */
    public AttributesNode processResults() throws CommandOutputException {
        try {
             
            return ClassAttributesParser.parse(result);
        } finally {
            result = null;
        }
    }

    /**
     * Parses the command result into a given AttributesNode.
     * @param toBeFilled The attributesNode that is to be filled.
     */
    public void processResults(AttributesNode toBeFilled) throws CommandOutputException {
        try {

            ClassAttributesParser.parse(toBeFilled, result);
        } finally {
            result = null;
        }
    }


}/* class ClassAttributesCommand */
