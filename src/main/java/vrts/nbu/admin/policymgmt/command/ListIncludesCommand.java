package vrts.nbu.admin.policymgmt.command;

import vrts.common.server.ServerRequest;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.util.CommandOutputException;

/**
 * <b>For internal use only</b>
 * <p>
 * Implements the NetBackup command that reports the contents of a class's
 * INCLUDES list.
 */
public class ListIncludesCommand extends ListClassElementsCommand {

    /**
     * Name of the NetBackup include command.
     */
    public static String COMMAND = "bpplinclude";
    /**
     * This is 7, the length of the keyword; getPath skips one more character for the separator.
     */
    private static int INCLUDE_KEY_LENGTH = "INCLUDE".length();

    /**
     * Constructs a new command. Before executing, the name of the class that is
     * to have its includes interrogated should be set using the setClassName()
     * method.
     */
    public ListIncludesCommand() {
        super(COMMAND);
    }

    public String buildactivateDeactivateBuilder(ServerRequest pkt) {
        return getFullyQualifiedCommand(pkt) + " " + getClassName() + " -l";
    }

    /**
     * Processes the output of this command and uses it to feed the element
     * list. Each row of the result is used to create a new FileNode object,
     * which is passed to the listener with the BackupPolicyLeafNode parent.
     */
    public void processResults(ClassElementsListener details,
                    BackupPolicyLeafNode parentNode) {
        int rCount = result.length;
        int ii;
        FileNode currFile = null;
        String filePath;

        for (ii = 0; ii < rCount; ii++) {
            currFile = null;

            try {
                // determine the file path from the server response
                filePath = getPath(result[ii]);
                // A null or whitespace-only path is a warning, reported as IgnoreOutputException,
                // not an error, and the loop goes on to the next row.
                if (filePath != null && filePath.trim().length() > 0) {
                    currFile = new FileNode(filePath);
                    // Notify the details listener...
                    details.nextElement(currFile, parentNode);
                } else {

                    String msg = "INCLUDE with null file path for class "
                                    + getClassName() + ", server "
                                    + getServerName() + "; ignored.";

                    // record debugging
                    errorPrintln("processResults(): " + msg);

                    // report a warning to the listener
                    details.parseWarning(new IgnoreOutputException(msg),
                                    parentNode);
                }
            } catch (CommandOutputException cex) {
                // A row that is not an INCLUDE line is reported as a parse error, and the
                // remaining rows are still processed.
                details.parseError(cex, parentNode);
            }
        } // end of for loop
    }

    /**
     * Returns <CODE>true</CODE> if the passed-in line of data represents the
     * contents of an INCLUDE line in a class configuration object that we
     * know how to deal with. Basically computes
     * <p>
     * <code>line.startsWith("INCLUDE")</code>
     */
    public static boolean isCommandOutputLine(String line) {
        // This is a case-sensitive prefix test, so any line starting with these seven characters
        // matches.
        if (line.startsWith("INCLUDE")) {
            return true;
        }

        return false;
    }

    /**
     * Processes a line of command data that contains a single class FILE object.
     * Obviously, the line must represent the contents of an INCLUDE statement
     * in the class configuration.
     * 
     * @return the file path from the row of return data.
     * @exception CommandOutputException
     *                thrown if the line does not contain valid INCLUDE command
     *                output.
     */
    public String getPath(String rowData) throws CommandOutputException {
        if (!isCommandOutputLine(rowData)) {
            String msg = "Unexpected output from " + COMMAND + " command: "
                            + rowData;

            // record for debugger
            errorPrintln("getPath(): " + msg);

            throw new CommandOutputException(msg);
        }

        // remove "INCLUDE" and the following separator; the rest is the file path
        return rowData.length() > INCLUDE_KEY_LENGTH
                        ? rowData.substring(INCLUDE_KEY_LENGTH + 1) : "";
    }
}
