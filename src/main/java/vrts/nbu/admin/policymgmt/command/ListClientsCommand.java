package vrts.nbu.admin.policymgmt.command;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import vrts.common.server.ServerRequest;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceNode;
import vrts.nbu.admin.policymgmt.util.CommandOutputException;

/**
 * <b>For internal use only</b>
 * <p>
 * Implements the NetBackup command that reports the members of the client
 * list for a configuration object.
 */
public class ListClientsCommand extends ListClassElementsCommand {

    /**
     * Name of the NetBackup command.
     */
    public static String COMMAND = "bpplclients";
    /**
     * Each row is read into a fixed array of this size. A row with more tokens throws
     * ArrayIndexOutOfBoundsException, which none of the handlers in processResults catches.
     */
    private static final int OUTPUT_TOKEN_LENGTH = 9; 
    /**
     * Zero-based position of the client type token.
     */
    private static final int CLIENT_TYPE_INDEX = 6;

    /**
     * Constructs a new command. Before executing, the name of the class that is
     * to have its clients interrogated should be set using the setClassName()
     * method.
     */
    public ListClientsCommand() {
        super(COMMAND);
    }

    public String buildactivateDeactivateBuilder(ServerRequest pkt) {
        return getFullyQualifiedCommand(pkt) + " " + getClassName() + " -l";
    }

    /**
     * Processes the output of this command. Each row of the result is
     * tokenized and used to create a client, Oracle instance or Oracle
     * instance group node, which is passed to the listener.
     */
    public void processResults(ClassElementsListener details,
			BackupPolicyLeafNode parentNode) {
        
        java.util.StringTokenizer strTokens = null;
        String[] tokens = null;
        ClientNode newClient;
        OracleInstanceNode newInstance;
        OracleInstanceGroupNode newInstanceGroup;

        try {
			int rCount = result.length;

            for (int ii = 0; ii < rCount; ii++) {
				strTokens = new StringTokenizer(result[ii]);
				// Rows with fewer tokens leave null slots; for example, a missing type token makes
				// Integer.parseInt(null) throw NumberFormatException, so the row is taken as type
				// 0.
				tokens = new String[OUTPUT_TOKEN_LENGTH];

				int jj = 0;
				
				while (strTokens.hasMoreTokens()) {
                    tokens[jj++] = strTokens.nextToken();
                }

                try {
		            // Written as "CLIENT".equals(...) so that a blank row, whose tokens[0] is
		            // null, reaches the unexpected-output branch instead of throwing
		            // NullPointerException.
		            if ("CLIENT".equals(tokens[0])) {
						
						// For example, a row whose seventh token is "1" yields an
						// OracleInstanceNode named by tokens[2] with host tokens[1].
						int clientType =
						    convertString2Int(tokens[ListClientsCommand.CLIENT_TYPE_INDEX]);
						
						// 0 = client, 1 = Oracle instance, 2 = Oracle instance group
						if (clientType == 0) {
							newClient = new ClientNode(tokens[1]);
							newClient.setHardware(tokens[2]);
							newClient.setOS(tokens[3]);
							// Boolean.parseBoolean is true only for "true", ignoring case, so a
							// field of "1" gives false.
							newClient.setIndexing(Boolean.parseBoolean(tokens[4]));
                            details.nextElement(newClient, parentNode);
						} 
						else if (clientType == 1) {
						    newInstance = new OracleInstanceNode(tokens[2]);
						   	newInstance.setHost(tokens[1]);
							details.nextElement(newInstance, parentNode);
						} 
						else if (clientType == 2) {
							newInstanceGroup = new OracleInstanceGroupNode(tokens[2]);
							details.nextElement(newInstanceGroup, parentNode);
						}
					} 
					else {
						String msg = "Unexpected output from " + COMMAND
								+ " command: " + result[ii];

						// record debugging stuff
			             errorPrintln(
			                 "processResults(): " + msg);

						// report the error to the listener
						details.parseError(new CommandOutputException(msg),
								parentNode);
					}
                } 
                catch (NoSuchElementException nse) {
					String msg = 
						 "Incorrect number of fields in output from " +
						 COMMAND + " command: " + result[ii];

		             // record debugging stuff
		             errorPrintln(
		                 "processResults(): " + msg);

					 // report the error to the listener
					 details.parseError(
						 new CommandOutputException(msg), parentNode);
                }

            } // end of for loop
        } finally {
			// Cleared even when a row throws, so each execution's output can be processed only
			// once.
			result = null;
		}
    }

    private int convertString2Int(String inStr) {
		int retVal = 0;
	    
		try {
			retVal = Integer.parseInt(inStr);
		} catch (NumberFormatException ex) {
			// Non-numeric or missing type text is treated as a plain client.
			retVal = 0;
		}

		return retVal;
	}     
 
   /**
	 * Returns <code>true</code> if the passed-in line of data represents the contents of a
	 * client list line in a class configuration object that we know how to deal
	 * with. Basically computes
	 * <p>
	 * <code>line.startsWith("CLIENT")</code>
	 */

	public static boolean isCommandOutputLine(String line) {
		// The prefix match is case-sensitive, and a null line throws NullPointerException.
		if (line.startsWith("CLIENT")) {
			return true;
		}

		return false;
	}
}
