/*
 * Copies retention-level lines from the server into the table, one key per line plus a line count.
 */
package vrts.nbu.admin.icache.hostproperties.parser;

import java.util.Hashtable;
import java.util.StringTokenizer;

import vrts.common.server.ServerRequestPacket;
import vrts.nbu.admin.config.HPConstants;
import vrts.nbu.admin.icache.AbstractCommandParser;

public class BpretlevelCommandParser extends AbstractCommandParser implements HPConstants {

    public static void parseRetentionLevelCommandOutput(ServerRequestPacket srp, Hashtable ht) {

        for (int i = 0; i < srp.dataFromServer.length; i++) {
            if (srp.dataFromServer[i] == null) {
                continue;
            } else {
                StringTokenizer st = new StringTokenizer(srp.dataFromServer[i]);
                // Keeps tokens 1, 3 and 4, each followed by a tab, so "a b c d" gives "a\tc\td\t";
                // fewer than four tokens throw NoSuchElementException.
                StringBuffer value = new StringBuffer(st.nextToken() + "\t");
                st.nextToken();
                value.append(st.nextToken()).append("\t");
                value.append(st.nextToken()).append("\t");
                ht.put("CLI_RL_RL" + i, value.toString());
            }

        }
        // Counts null lines too, matching the line indexes used in the keys, which can leave gaps.
        ht.put("CLI_RL_MAX_SUPPORTED", srp.dataFromServer.length + "");
    }

}
