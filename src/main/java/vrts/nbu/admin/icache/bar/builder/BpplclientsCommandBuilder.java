/*
 * Builds the bpplclients command that lists all unique clients for a given master server. The
 * executable comes from the admin command path, wrapped in getQuoteString, and the server name is
 * escaped by a local quoteName.
 */
package vrts.nbu.admin.icache.bar.builder;

import java.util.StringTokenizer;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.bar.constants.LocalizedConstants;

public class BpplclientsCommandBuilder extends AbstractCommandBuilder {
    /**
     * Get a cmd to run bpplclients.
     *     bpplclients -allunique -l -M masterserver
     *
     * @param masterServer the master server.
     */
    public static String buildClientListCommand(String masterServer) {
        StringBuffer cmdBuf = new StringBuffer(256);
        
        // bpplclients command
        cmdBuf.append(getQuoteString());
        // Unlike the bplist builder, this uses the admin command directory, not the bin directory.
        cmdBuf.append(getNbAdminCmdPath());
        cmdBuf.append(COMMAND_BPPLCLIENTS);
        cmdBuf.append(getQuoteString());

        // -allunique option
        cmdBuf.append(" -allunique ");

        // -l option
        cmdBuf.append("-l ");

        // master server option
        cmdBuf.append("-M ");
        // The server name is escaped in the same way as in the bplist builder before it is
        // appended after -M.
        cmdBuf.append(quoteName(masterServer));

        debugPrint("getClientListCommand:" + cmdBuf);
        return cmdBuf.toString();
    }

    /**
     * A single quote becomes '"'"' off a PC; on a PC, characters from CHARS_TO_DOUBLE are doubled.
     */
    private static String quoteName(String name) {
        if (name == null)
            return null;
        String special = isPC() ? LocalizedConstants.CHARS_TO_DOUBLE : "'"; // NOI18N
        StringBuffer quoted = new StringBuffer(getQuoteString());
        StringTokenizer tok = new StringTokenizer(name, special, true);
        while (tok.hasMoreTokens()) {
            String value = tok.nextToken();
            if (special.indexOf(value) < 0) {
                quoted.append(value);
            } else if (isPC()) {
                quoted.append(value).append(value);
            } else {
                quoted.append("'\"").append(value).append("\"'"); // NOI18N
            }
        }
        quoted.append(getQuoteString());
        return quoted.toString();
    }


    public static final String COMMAND_BPPLCLIENTS = "bpplclients";
}
