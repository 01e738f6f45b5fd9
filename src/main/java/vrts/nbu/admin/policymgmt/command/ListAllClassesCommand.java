package vrts.nbu.admin.policymgmt.command;

import java.text.ParsePosition;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.AdjustTimeZone;
import vrts.nbu.admin.policymgmt.util.CommandOutputException;

/**
 * <b> For Internal Use Only </b>
 * <p>
 * Implements a NetBackup admin command that processes the configuration data
 * from all classes of the indicated server.
 * 
 * @see ClassConfigurationListener
 */
public class ListAllClassesCommand extends ListClassesCommand {

    // Global values
    public static int DEBUG_LEVEL = 8;

    // instance variables
    private ListSchedulesCommand listSchedules = new ListSchedulesCommand();
    /**
     * These helper commands are reused for every class; each CLASS line resets their policy name
     * before parsing.
     */
    private ListIncludesCommand listIncludes = new ListIncludesCommand();
    private ListClientsCommand listClients = new ListClientsCommand();
    private CatalogDisasterRecoveryInfoCommand catalogDisasterRecoveryInfoCommand =
                    new CatalogDisasterRecoveryInfoCommand();

    /**
     * Constructs a new "-allclasses" command for the given server.
     */
    public ListAllClassesCommand(String serverName) {
        setServerName(serverName);
    }

    public String buildactivateDeactivateBuilder(ServerRequest pkt) {
        AdjustTimeZone tzoffset = AdjustTimeZone.getInstance();

        // For example, "<command> -allclasses -tzo <offset>".
        return new StringBuilder().append(getFullyQualifiedCommand(pkt))
                        .append(" -allclasses").append(" -tzo ")
                        .append(tzoffset.getOffset()).toString();
    }

    /**
     * Processes the command output from a "-allclasses" command and builds
     * objects from the class configuration data.
     * 
     * @param classListener
     * @see ClassConfigurationListener
     */
    public void processResults(ClassConfigurationListener classListener)
                    throws CommandOutputException, InterruptedException {
        String currLine;
        String className;
        ParsePosition currParsePos;
        java.util.StringTokenizer strTokens;
        Thread currentThread;

        // initialize && assign values to the instance elements.
        listSchedules.setServerName(getServerName());
        listIncludes.setServerName(getServerName());
        listClients.setServerName(getServerName());
        catalogDisasterRecoveryInfoCommand.setServerName(getServerName());

        currentThread = Thread.currentThread();
        currParsePos = new ParsePosition(0);

        // Termination relies on ClassConfigurationParser.parse moving currParsePos past the lines
        // of the class it consumed; without that, the same CLASS line would be parsed forever.
        while (currParsePos.getIndex() < result.length) {
            // if I have been interrupted, stop processing
            if (currentThread.isInterrupted())
                throw new InterruptedException ();

            currLine = result[currParsePos.getIndex()];
            strTokens = new StringTokenizer(currLine);
            try {
                // Every line at the parse position must begin a class. A blank line (where
                // nextToken throws) or any other keyword falls to the NoSuchElementException
                // handler, as does a NoSuchElementException raised inside parse or the listener.
                if (strTokens.nextToken().equals("CLASS")) {
                    // 1. the token after "CLASS" is the class name
                    className = strTokens.nextToken();
                    // 2. assign the new classname token to all the instance
                    // objects
                    listSchedules.policyInfo.setPolicyName(className);
                    listIncludes.policyInfo.setPolicyName(className);
                    listClients.policyInfo.setPolicyName(className);
                    catalogDisasterRecoveryInfoCommand.policyInfo.setPolicyName(className);
                    // 3. hand off the parsing to ClassConfigurationParser,
                    //    which advances the parse position past this class
                    // 4. pass the parsed AttributesNode object to
                    // the ClassConfigurationListener
                    classListener.nextClass(className,
                        ClassConfigurationParser.parse(result,
                        listSchedules,
                        listIncludes,
                        listClients,
                        catalogDisasterRecoveryInfoCommand,
                        currParsePos), listSchedules, listIncludes, listClients);
                } 
                else {
                    throw new NoSuchElementException();
                }
            } catch (NoSuchElementException nse) {
                StringBuffer warningStr = new StringBuffer(
                                                "Invalid or unexpected configuration data for policy \"");

                // The message uses the name held by listSchedules, or "(unknown)" when that name
                // is null or empty.
                if (listSchedules.getClassName() != null
                                && listSchedules.getClassName().length() > 0) {
                    warningStr.append(listSchedules.getClassName());
                } 
                else {
                    warningStr.append("(unknown)");
                }
                warningStr.append("\": ");
                // The whole offending line is quoted so the bad record can be found in the raw
                // output.
                warningStr.append(currLine);
                // report the bad data
                throwCommandOutputException(warningStr.toString());
            }
        }

        // The output is dropped only after every class has been parsed.
        result = null;
    }

    /**
     * Classes are delivered to the listener by processResults, so there is no enumeration and no
     * per-row CommandOutput; both return null.
     */
    public Enumeration getResultsEnumeration() {
        return null;
    }

    CommandOutput getCommandOutputInstance(String output) {
        return null;
    }

}
