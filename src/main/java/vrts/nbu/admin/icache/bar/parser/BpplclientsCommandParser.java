package vrts.nbu.admin.icache.bar.parser;

import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.utilities.VectorSorter;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.bar.dto.Client;

public class BpplclientsCommandParser extends AbstractCommandParser {

    public static final String COMMAND_BPPLCLIENTS = "bpplclients";
    private static final String CLIENT = "CLIENT";

    /**
     * Parse the output of bpplclients into a sorted list of clients.
     *
     * @param linesArray Array of strings, each representing a client.
     * @return Vector of Client objects.
     */
    public static Vector parseOutput(String linesArray[]) {
        // The capacity of 50 only sets the initial size. Only lines with at least expectNumTokens
        // whitespace tokens and a first token of CLIENT add a client. The second token is the
        // client name.
        final Vector slavesVector = new Vector(50);
        final int expectNumTokens = 8; // minimum number of tokens on a client line

        for (int i = 0; i < linesArray.length; i++) {
            // Null entries in the array are skipped.
            if (linesArray[i] != null) {
                // delimiters: white space chars
                final StringTokenizer strtokn = new StringTokenizer(linesArray[i]);
                final int numTokens = strtokn.countTokens();
                if (numTokens >= expectNumTokens) {
                    final String idVal = strtokn.nextToken();
                    if (idVal.equals(CLIENT)) {
                        String newSlvName = strtokn.nextToken();
                        VectorSorter.addSortedElement(slavesVector, new Client(newSlvName, false), true, false);
                    }
                }
            }
        }
        return slavesVector;
    }
}
