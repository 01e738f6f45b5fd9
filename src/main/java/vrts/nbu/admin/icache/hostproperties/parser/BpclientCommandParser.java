/*
 * Turns bpclient output into per-client attribute records, and turns edited records back into
 * bpclient commands. Each client block in srp.dataFromServer starts with a "Client Name: " line.
 * The attributes are read four lines after it, and an optional offline line six lines after it.
 * The master-info parser and the private map builder assemble the same '|'-separated record of 17
 * fields. parseBpclientMasterInfoOutput rebuilds that map from fresh output, compares it with the
 * caller's comma-separated entries and emits -add, -update and -delete commands.
 */
package vrts.nbu.admin.icache.hostproperties.parser;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerRequestPacket;
import vrts.nbu.admin.config.HPConstants;
import vrts.nbu.admin.icache.AbstractCommandParser;

public class BpclientCommandParser extends AbstractCommandParser implements HPConstants {
    /**
     * Values of the 16th record field; parseBpclientMasterInfoOutput turns "1" into -offline and
     * "0" into -online.
     */
    private static final String OFFLINE_VALUE = "1";
    private static final String ONLINE_VALUE = "0";
    private static final String ONLINE = "online";
    private static final String OFFLINE = "offline";
    /**
     * Prefix of the first line of each client block; the rest of that line is the client name,
     * which is also the record key.
     */
    public static final String parse_ClientName = "Client Name: ";
    /**
     * Compared, trimmed and ignoring case, with the line just before the offline details, which is
     * six lines after the name line.
     */
    public static final String PARSE_CLIENT_OFFLINE = "CLIENT OFFLINE";
    
    public static void parseBpclientCommandMasterInfo(ServerRequestPacket srp,
            Hashtable ht) {
        // Builds one comma-separated string of client records. For a name line at index 0, counter
        // is 1 after the scan and the attributes come from index 4. counter then moves to 7, index
        // 6 is checked for CLIENT OFFLINE, and index 7 gives the two offline tokens.
        int counter = 0;
        StringBuffer ClientList = new StringBuffer("");
        while (counter < srp.dataFromServer.length) {
            String client = null;

            // Skip to the first client line
            while (client == null && counter < srp.dataFromServer.length) {
                if (srp.dataFromServer[counter].startsWith(parse_ClientName)) {
                    client = srp.dataFromServer[counter].substring(parse_ClientName.length());
                }
                counter++;
            }

            if (client != null) {
                if (ClientList.length() != 0) {
                    ClientList.append(",");
                }
                ClientList.append(client).append("|");

                // Exactly 14 whitespace tokens are taken from the attribute line, the first 13
                // each followed by '|'. A shorter line throws NoSuchElementException, and a block
                // too close to the end throws ArrayIndexOutOfBoundsException.
                StringTokenizer st = new StringTokenizer(
                        srp.dataFromServer[counter + 3]);
                int tokens = 13;

                while (tokens-- > 0) {
                    ClientList.append(st.nextToken() + "|");
                }
                ClientList.append(st.nextToken());

                // counter now points past the block, so the next outer pass resumes scanning from
                // there.
                counter += 6;

                // When the block ends the output or has no offline line, the two trailing fields
                // are "0" and "0", so every record has 17 fields.
                if (counter < srp.dataFromServer.length) {
                    String s = srp.dataFromServer[counter - 1].trim();
                    if (s.equalsIgnoreCase(PARSE_CLIENT_OFFLINE)) {
                        StringTokenizer st1 = new StringTokenizer(
                                srp.dataFromServer[counter]);            
                        ClientList.append("|");
                        ClientList.append(st1.nextToken() + "|");
                        ClientList.append(st1.nextToken());
                    } else {
                        ClientList.append("|");
                        ClientList.append("0" + "|");
                        ClientList.append("0"); // 0 for availability , since out
                                                // put is online
                    }
                } else {
                    ClientList.append("|");
                    ClientList.append("0" + "|");
                    ClientList.append("0"); // 0 for availability , since out
                                            // put is online
                }

            }
            
            // Written on each outer pass, so the final value holds every record; output with lines
            // but no client name stores an empty string, and empty output stores nothing.
            ht.put("CLI_CA_CLIENT_ATTRIBUTES", ClientList.toString());
        }

    } 
    
     public static void parseBpclientCommandClientInfo(ServerRequestPacket srp, Hashtable ht) {
        // Both proxy keys default to empty and are filled from the same last line, only when at
        // least three lines came back and that line is not *NULL*.
        ht.put("EXCHANGE_GRANULAR_PROXY_SERVER", "");
        if (srp.dataFromServer.length >= 3) {
     	   String str = srp.dataFromServer[srp.dataFromServer.length - 1];
     	   if (str != null && !"*NULL*".equals(str.trim())) {
                ht.put("EXCHANGE_GRANULAR_PROXY_SERVER", str.trim());
            }
        }

        ht.put("SHAREPOINT_GRANULAR_PROXY_SERVER", "");
        if (srp.dataFromServer.length >= 3) {
     	   String str = srp.dataFromServer[srp.dataFromServer.length - 1];
     	   if (str != null && !"*NULL*".equals(str.trim())) {
                ht.put("SHAREPOINT_GRANULAR_PROXY_SERVER", str.trim());
            }
        }
              
    }

    /**
     * Produces the same records as parseBpclientCommandMasterInfo but keyed by client name; a
     * later block with the same name replaces the earlier one.
     */
    private static HashMap parseBpclientforCLIbuilding(ServerRequestPacket srp) {
        int counter = 0;
        HashMap ClientMap = new HashMap(1);
        while (counter < srp.dataFromServer.length) {
            String client = null;

            // skip to the first client line
            while (client == null && counter < srp.dataFromServer.length) {
                if (srp.dataFromServer[counter].startsWith(parse_ClientName)) {
                    client = srp.dataFromServer[counter]
                            .substring(parse_ClientName.length());
                }
                counter++;
            }


            if (client != null) {
            	StringBuffer ClientList = new StringBuffer("");
                if (ClientList.length() != 0) {
                    ClientList.append(",");
                }
                ClientList.append(client).append("|");

                StringTokenizer st = new StringTokenizer(
                        srp.dataFromServer[counter + 3]);
                int tokens = 13;

                while (tokens-- > 0) {
                    ClientList.append(st.nextToken() + "|");
                }
                ClientList.append(st.nextToken());

                counter += 6;

                if (counter < srp.dataFromServer.length) {
                    String s = srp.dataFromServer[counter - 1].trim();
                    if (s.equalsIgnoreCase(PARSE_CLIENT_OFFLINE)) {
                        StringTokenizer st1 = new StringTokenizer(
                                srp.dataFromServer[counter]);            
                        ClientList.append("|");
                        ClientList.append(st1.nextToken() + "|");
                        ClientList.append(st1.nextToken());
                    } else {
                        ClientList.append("|");
                        ClientList.append("0" + "|");
                        ClientList.append("0"); // 0 for availability , since out
                                                // put is online
                    }
                } else {
                    ClientList.append("|");
                    ClientList.append("0" + "|");
                    ClientList.append("0"); // 0 for availability , since out
                                            // put is online
                }

                ClientMap.put(client,ClientList.toString());
            }
        }
        return ClientMap;
    }

    /**
     * Splits on commas only; StringTokenizer drops empty pieces, so ",," or a trailing comma adds
     * no entry.
     */
    private static Vector parseBpclientEntryforCLIbuilding(String entries) {
        Vector Clients = new Vector(1);
        StringTokenizer st = new StringTokenizer(entries, ",");
        while (st.hasMoreTokens()) {
            Clients.add(st.nextToken());
        }
        return Clients;
    }

    /**
     * Parses the output of 'bpclient' and generates a list of 'bpclient' command
     * with options 'required' for modifying the existing config attributes for
     * client(s)
     *
     * @param clientCmd
     *            the base 'bpclient' command each generated command starts with
     * @param srp
     *            the 'bpclient' output describing the current clients
     * @param entries
     *            comma separated client entries, each with '|' separated fields
     *
     * @return a list of command strings
     */
    public static Vector parseBpclientMasterInfoOutput(String clientCmd,
            ServerRequestPacket srp, String entries) {
        // Current server state, client name to record; its key set is a live view, so removing a
        // name from it also removes the map entry.
        HashMap ClientMap = parseBpclientforCLIbuilding(srp);

        Vector cliCmd = new Vector(1);
        Vector clientsseperated = parseBpclientEntryforCLIbuilding(entries);
        Set clientFromHP = ClientMap.keySet();
        // Each caller entry is one record in the 17-field layout built above, with the client name
        // as its first field.
        for (Iterator itr = clientsseperated.iterator(); itr.hasNext();) {

            String element = (String) itr.next();
            StringTokenizer st = new StringTokenizer(element, "|");
            StringBuffer bpclientCmd = new StringBuffer(clientCmd);

            String ClientName = st.nextToken();

            // Collects the connect options and fields 7 and 12, which are appended after
            // -client_direct, so they follow the named options.
            StringBuffer connOpt_rest_vmxGen = new StringBuffer();
            bpclientCmd.append(" -client " + ClientName);
            // An entry identical to the current record needs no command, and a differing one gets
            // -update. Both cases remove the name so it is not deleted later, which also makes a
            // second entry with the same name an -add.
            if (clientFromHP.contains(ClientName)) {
                String clientInfo =(String) ClientMap.get(ClientName);
                if (element.equals(clientInfo)) {
                    clientFromHP.remove(ClientName);
                    continue;
                } else {
                    bpclientCmd.append(" -update ");
                    clientFromHP.remove(ClientName);
                }
            } else {// add the new client
                bpclientCmd.append(" -add ");
            }

            // Fields are consumed strictly by position: 2 connect options, 3 skipped, 4 to 6
            // browse, restore and job options, 7 raw, 8 to 11 WOFB options, 12 raw, 13
            // client_direct.
            connOpt_rest_vmxGen.append(" -connect_options "
                    + st.nextToken());

            // the next token is retained as such
            st.nextToken();
            // freebrowse
            bpclientCmd.append(" -free_browse " + st.nextToken());
            // list_restore
            bpclientCmd.append(" -list_restore " + st.nextToken());
            // max jobs
            bpclientCmd.append(" -max_jobs " + st.nextToken());
            // appending the boot options also
            connOpt_rest_vmxGen.append(" ").append(st.nextToken());
            // Wake offline feature
            bpclientCmd.append(" -WOFB_enabled " + st.nextToken());
            bpclientCmd.append(" -WOFB_FIM " + st.nextToken());
            bpclientCmd.append(" -WOFB_usage " + st.nextToken());
            bpclientCmd.append(" -WOFB_error " + st.nextToken());

            // vmx generation
            connOpt_rest_vmxGen.append(" ").append(st.nextToken());
            // client
            bpclientCmd.append(" -client_direct " + st.nextToken());
            bpclientCmd.append(connOpt_rest_vmxGen.toString());
            st.nextToken(); // skipping the field : 'crossmnts'
            st.nextToken(); // skipping the field : 'timestamp'
            bpclientCmd.append(" -ut ");
            // map the 1/0 value to offline/online
            String String = st.nextToken();
            if (String.trim().equals(OFFLINE_VALUE)) {
                String = OFFLINE;

            } else if (String.equals(ONLINE_VALUE)) {
                String = ONLINE;
            }
            bpclientCmd.append(" -" + String);

            // Only an offline client reads field 17; for an online entry that field is ignored.
            if (String.equals(OFFLINE)) {
                bpclientCmd.append(" -onlineat " + st.nextToken());
            }

            cliCmd.add(bpclientCmd.toString());
        }
        // Names still in the map are current clients with no caller entry, so each gets a -delete
        // command. These come after all add and update commands, in the map's iteration order.
        Iterator itr = clientFromHP.iterator();
        while (itr.hasNext()) {
            StringBuffer Cmd = new StringBuffer(clientCmd);
            Cmd.append(" -client " + (String) (itr.next()));
            Cmd.append(" -delete");
            cliCmd.add(Cmd.toString());
        }
        return cliCmd;
    }

    /**
     * Defaults to -add, also for a null packet. Status 0 with any output gives -update, status 227
     * forces -add, and any other status keeps -add.
     */
    public static String parseOperationForGranularProxyOutput(ServerRequestPacket srp) {
        String operation = "-add";
 	   if (srp != null) {
            if (srp.statusCode == 0) {
 			   if (srp.dataFromServer.length > 0) {
 				   operation = "-update";
                }
            }
 		   if (srp.statusCode == 227) {
 			   operation = "-add";
            }
        }
 	   return operation;
    }
}
