/*
 * Parses bpconfig-style output in three ways: key=value lines into a table, whitespace-separated
 * global attribute lines into fixed CLI_GA_ keys, and fixed-position lines into ConfigInfo
 * objects. Each method works only on the lines passed in and keeps no state between calls. EMM
 * container keys are left out of the key=value table only when the server version is at least
 * 600000.
 */
package vrts.nbu.admin.icache.hostproperties.parser;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.nbu.admin.config.HPConstants;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.vault.dto.ConfigInfo;

public class BpconfigCommandParser extends AbstractCommandParser implements HPConstants {

    /**
     * Returns true if the key is one of the EMM container settings and the
     * server version is at least 600000.
     */
    public static boolean ifAnyofEMMSettings(String key, int SOCVersion, Vector EMM_CONTAINER_SETTINGS) {
        return ((SOCVersion >= 600000) && (EMM_CONTAINER_SETTINGS
                .contains(key)));
    }

    /**
     * Splits each non-null line at its first '=' and trims key and value. A repeated key keeps all
     * values joined by tabs, so "A = 1" then "A=2" gives "1\t2". A line with no '=', or starting
     * with '=', is stored whole and untrimmed with an empty value, replacing any earlier value.
     */
    public static void parseBaseCommandOutput(String[] serverResponse, Hashtable htGetBaseCommand,
            Vector EMM_CONTAINER_SETTINGS, int SOCVersion) {
        for (int i = 0; i < serverResponse.length; i++) {
            if (serverResponse[i] == null) {
            } else {
                int pos = serverResponse[i].indexOf("=");
                if (pos > 0 && pos < serverResponse[i].length()) {
                    String key = serverResponse[i].substring(0, pos).trim();
                    String value = serverResponse[i].substring(pos + 1).trim();
                    if (!ifAnyofEMMSettings(key, SOCVersion, EMM_CONTAINER_SETTINGS)) {
                        if (!htGetBaseCommand.containsKey(key)) {
                            htGetBaseCommand.put(key, value);
                        } else {
                            // if another value is found for the same tag then
                            // it is concatenated
                            htGetBaseCommand.put(key, (String) htGetBaseCommand
                                    .get(key)
                                    + "\t" + value);

                        }
                    }
                } else {
                    // handle tags which dont have = sign in there sub output
                    // only the tag name that is the entire string is returned
                    // e.g PREFER_FT
                    if (!ifAnyofEMMSettings(serverResponse[i], SOCVersion,
                            EMM_CONTAINER_SETTINGS)) {
                        htGetBaseCommand.put(serverResponse[i], "");
                    }
                }
            }
        }
    }

    /**
     * Reads each non-null line as whitespace tokens by position, and later lines overwrite the
     * same keys, so the last line wins. Tokens 7, 10 and 14 are skipped, a first token of *NULL*
     * gives an empty address, and token 17 is optional. Fewer than 16 tokens throw
     * NoSuchElementException.
     */
    public static void parseBpconfSetGlobalAttributeOutput(ServerRequestPacket srp, Hashtable ht) {
        for (int j = 0; j < srp.dataFromServer.length; j++) {
            if (srp.dataFromServer[j] == null) {
                continue;
            } else {
                StringTokenizer st = new StringTokenizer(srp.dataFromServer[j]);
                String str = st.nextToken();
                if (str.equals("*NULL*")) {
                    str = "";
                }
                ht.put("CLI_GA_EMAIL_ADDR", str);
                ht.put("CLI_GA_RETRY_DELAY", st.nextToken());
                ht.put("CLI_GA_SCH_BU_ATTEMPTS_PER", st.nextToken());
                ht.put("CLI_GA_MAX_JOBS", st.nextToken());
                ht.put("CLI_GA_SCH_BU_ATTEMPTS", st.nextToken());
                ht.put("CLI_GA_RET_LOGS_DURATION", st.nextToken());
                st.nextToken();
                ht.put("CLI_GA_COMP_CATALOG_TIME", st.nextToken());
                ht.put("CLI_GA_MEDIA_MNT_TIMEOUT", st.nextToken());
                st.nextToken();
                ht.put("CLEANUP_INTERVAL", st.nextToken());
                ht.put("CLI_GA_STATUS_REP_INT", st.nextToken());
                ht.put("CLI_GA_KEEP_TIR_INFO", st.nextToken());
                st.nextToken();
                ht.put("CLI_GA_MAX_BU_COPY", st.nextToken());
                ht.put("CLI_GA_POLICY_UPDATE_INTERVAL", st.nextToken());
                if (st.hasMoreTokens())
                    ht.put("CATALOG_CLEANUP_WAIT", st.nextToken());
            }
        }
    }

    /**
     * parse the bpconfig output
     * 
     * @param sa
     *            the output lines; null lines are skipped
     * @return the parsed entries, or null if there are none
     * 
     * @see ConfigInfo
     */
    public static ConfigInfo[] parseBpConfigCommandOutput(String[] sa) {
        if (Debug.doDebug(8)) {
            debugPrint("parseConfigInfo(): #lines returned by server including 3 line header) is "
                    + (sa == null ? 0 : sa.length));
        }

        Vector v = new Vector();
        ConfigInfo ret[] = null;

        // The loop dereferences sa, so sa must be non-null. Each non-null line yields one
        // ConfigInfo, even a line that fails to tokenize.
        for (int i = 0; i < sa.length; i++) {
            // check this line for validity else: ignore it.
            String s = sa[i];
            if (s == null) {
                debugPrint("parseConfigInfo(): NULL LINE:  #" + i);
            } else {
                // valid line: extract the interesting info from it & keep it.
                v.addElement(convertConfigOutputToConfigInfo(s));
            }
        }// for loop

        // With no non-null lines the result stays null rather than an empty array.
        if (v.size() > 0) {
            // ok we have have some valid entries.
            ret = new ConfigInfo[v.size()];
            v.copyInto(ret);
        }
        if (Debug.doDebug(8)) {
            debugPrint("parseConfigInfo(): DONE.");
        }

        return ret;
    }

    /**
     * Maps 16 tokens in order onto the ConfigInfo fields. The first 14 go through
     * dashToEmptyString, and the last two go through parseInt with 0 and 1 as its second argument.
     */
    private static ConfigInfo convertConfigOutputToConfigInfo(String config_output) {
        ConfigInfo newConfig = new ConfigInfo();
        final int NUM_TOKENS_IN_STRING = 16;
        String tokens[] = parseStringIntoTokens(config_output, NUM_TOKENS_IN_STRING);

        // When the line does not tokenize, a ConfigInfo with no fields set is returned rather than
        // null.
        if (tokens == null) {
            errorPrint("CONSTRUCTOR ERROR - config_output does not tokenize.  WARNING - fields not initialized.");
            return newConfig;
        }

        try {
            newConfig.mailAdmin_ = dashToEmptyString(tokens[0]);
            newConfig.wakeInterval_ = dashToEmptyString(tokens[1]);
            newConfig.maxJobsPerClient_ = dashToEmptyString(tokens[2]);
            newConfig.backupTriesHours_ = dashToEmptyString(tokens[3]);
            newConfig.backupTriesAttempts_ = dashToEmptyString(tokens[4]);
            newConfig.keepLogs_ = dashToEmptyString(tokens[5]);
            newConfig.maxDrivesPerMaster_ = dashToEmptyString(tokens[6]);
            newConfig.compressDbFiles_ = dashToEmptyString(tokens[7]);
            newConfig.mediaMntTimeout_ = dashToEmptyString(tokens[8]);
            newConfig.sharedTimeout_ = dashToEmptyString(tokens[9]);
            newConfig.postProcessImage_ = dashToEmptyString(tokens[10]);
            newConfig.displayReports_ = dashToEmptyString(tokens[11]);
            newConfig.keepTIRInfo_ = dashToEmptyString(tokens[12]);
            newConfig.prepInterval_ = dashToEmptyString(tokens[13]);
            newConfig.maxBackupCopies_ = parseInt(tokens[14], 0);
            newConfig.policyUpdateInterval_ = parseInt(tokens[15], 1);
        } catch (ArrayIndexOutOfBoundsException ex) {
            // With too few tokens, the fields before the missing index are already set, so the
            // partly filled object is logged and returned.
            errorPrint("parse(): ERROR - config_output does not have expected number of tokens."
                    + "  #tokens=" + tokens.length + " #expected=" + NUM_TOKENS_IN_STRING
                    + " config_output=" + config_output);

        }

        return newConfig;

    }// END - convertConfigOutputToConfigInfo()
}
