/*
 * Runs host property queries and updates against a server through pooled ServerRequest objects and
 * turns the results into Hashtable entries or PortalExceptions. Each method that uses the pool
 * pops a request, runs a command built by a builder class or the request's own host config calls,
 * checks the packet, and pushes the request back in a finally block, so it returns on success and
 * on failure. Setters accept status 0 and 227; fetchers parse status 0 output into the caller's
 * table and store empty placeholders on 227. Updating bpclient master info takes one query to
 * build the CLI, then one run of it.
 */
package vrts.nbu.admin.icache.hostproperties;

import java.util.Hashtable;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.server.ServerRequestPool;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.config.LocalizedConstants;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.hostproperties.builder.BpclientCommandBuilder;
import vrts.nbu.admin.icache.hostproperties.builder.BpconfigCommandBuilder;
import vrts.nbu.admin.icache.hostproperties.builder.BpretlevelCommandBuilder;
import vrts.nbu.admin.icache.hostproperties.parser.BpclientCommandParser;
import vrts.nbu.admin.icache.hostproperties.parser.BpconfigCommandParser;
import vrts.nbu.admin.icache.hostproperties.parser.BpretlevelCommandParser;
import vrts.nbu.admin.icache.intf.IBpjavaHostPropertiesAgent;
import vrts.nbu.admin.icache.mediadevices.builder.NbEmmCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.parser.NbEmmcmdCommandParser;

public class BpjavaHostPropertiesAgent extends Agent implements IBpjavaHostPropertiesAgent, NBUConstants {

    /**
     * Sends the entry through the request's updateHostConfig call rather than a built command
     * string; a null packet or any status other than 0 or 227 becomes a PortalException carrying
     * the server's output.
     */
    public void setHostConfig(String entryName, String[] dat) throws PortalException {
        ServerRequest srq = null;
        ServerRequestPacket srp = null;
        ServerRequestPool srqp = ServerRequestPool.getInstance();
        try {
            srq = srqp.popServerRequest();
            srp = srq.updateHostConfig(entryName, dat);
            if (srp == null)
                throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
            if (srp.statusCode != 0) {
                if (srp.statusCode != 227)
                    throw new PortalException(srp.statusCode, srp.dataFromServer);
            }
        } catch (ServerException se) {
            // ServerException is rewrapped with its code and message, so callers only have to
            // handle PortalException.
            throw new PortalException(se.getErrorCode(), se.getMessage());

        } finally {
            srqp.pushServerRequest(srq);
            srp = null;
        }
    }

    public void setGlobalAttributes(String serverName, Hashtable dat) throws PortalException {
        ServerRequest srq = null;
        ServerRequestPacket srp = null;
        ServerRequestPool srqp = ServerRequestPool.getInstance();
        String command = "";
        try {
            srq = srqp.popServerRequest();
            command = BpconfigCommandBuilder.buildSetGlobalAttributeCommand(serverName, dat);
            // A null command from the builder means nothing is sent and the method returns without
            // error.
            if (command != null) {
                srp = srq.execCommand(command, true);
                if (srp == null)
                    throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
                if (srp.statusCode != 0) {
                    if (srp.statusCode != 227)
                        throw new PortalException(srp.statusCode, srp.dataFromServer);
                }
            }
        } catch (ServerException se) {
            throw new PortalException(se.getErrorCode(), se.getMessage());

        } finally {
            srqp.pushServerRequest(srq);
            srp = null;
        }
    }

    public void setRetentionLevel(Hashtable dat, String serverName, int index) throws PortalException {
        ServerRequest srq = null;
        ServerRequestPacket srp = null;
        ServerRequestPool srqp = ServerRequestPool.getInstance();
        String command = "";
        try {
            srq = srqp.popServerRequest();
            command = BpretlevelCommandBuilder.buildSetRetentionLevelCommand(dat, serverName, index);
            if (command != null) {
                srp = srq.execCommand(command, true);
                if (srp == null)
                    throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
                if (srp.statusCode != 0) {
                    if (srp.statusCode != 227)
                        throw new PortalException(srp.statusCode, srp.dataFromServer);
                }
            }
        } catch (ServerException se) {
            throw new PortalException(se.getErrorCode(), se.getMessage());

        } finally {
            srqp.pushServerRequest(srq);
            srp = null;
        }
    }

    /**
     * Same flow as setRetentionLevel, but the command comes from the builder's Tmp variant with
     * the same table, server and index.
     */
    public void setRetentionLevelTmp(Hashtable dat, String serverName, int index) throws PortalException {
        ServerRequest srq = null;
        ServerRequestPacket srp = null;
        ServerRequestPool srqp = ServerRequestPool.getInstance();
        String command = "";
        try {
            srq = srqp.popServerRequest();
            command = BpretlevelCommandBuilder.buildSetRetentionLevelTmpCommand(dat, serverName, index);
            if (command != null) {
                srp = srq.execCommand(command, true);
                if (srp == null)
                    throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
                if (srp.statusCode != 0) {
                    if (srp.statusCode != 227)
                        throw new PortalException(srp.statusCode, srp.dataFromServer);
                }
            }
        } catch (ServerException se) {
            throw new PortalException(se.getErrorCode(), se.getMessage());

        } finally {
            srqp.pushServerRequest(srq);
            srp = null;
        }
    }

    /**
     * Returns the Vector of command elements that setBpclientMasterInfo runs, or null when dat
     * holds no CLI_CA_CLIENT_ATTRIBUTES value, in which case no request is taken from the pool.
     */
    private Vector fetchBpclientMasterCLIVec(String serverName, Hashtable dat, String machine) throws PortalException {
        String bpclientMasterInfoCmd = BpclientCommandBuilder.buildBpclientSetMasterInfoCommand(serverName);

        ServerRequest srq = null;
        ServerRequestPacket srp = null;
        ServerRequestPool srqp = ServerRequestPool.getInstance();
        Object obj = null;

        String mediaServer = (String) dat.get("CLI_CA_CLIENT_ATTRIBUTES");
        // Removes the key from the caller's table before anything else, so it is gone even if the
        // query below fails and is no longer present for later use of dat.
        dat.remove("CLI_CA_CLIENT_ATTRIBUTES");
	
	if (mediaServer != null) {
	    obj = null;
	    try {
		srq = srqp.popServerRequest();
		
		// Queries the current master info for machine; the parser combines that output with the
		// set command built from serverName and the removed attribute value.
		String masterInfoQueryCmd = BpclientCommandBuilder.buildBpclientMasterInfoCommand(machine);
		
		srp = srq.execCommand(masterInfoQueryCmd, true);
		// A packet with no output lines is treated like a missing one, and the status code is not
		// consulted; only the logged message differs between the two cases.
		if (srp == null || srp.dataFromServer.length <= 0) {
		    if (srp == null) {
			Debug.println(4, "SRP was null executing bpclient");
		    } else if (srp.dataFromServer.length == 0) {
			Debug.println(4, "Data missing executing bpclient");
		    } 
		    throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
		}
		return BpclientCommandParser.parseBpclientMasterInfoOutput (bpclientMasterInfoCmd, srp, mediaServer);
	    } catch (ServerException se) {
		throw new PortalException(se.getErrorCode(), se.getMessage());
	    } finally {
		srqp.pushServerRequest(srq);
		srp = null;
	    }
	}
	return null;
    }


    /**
     * Runs the prepared command array; unlike the setters, any non-zero status, 227 included,
     * fails, and the exception carries errorMessage rather than dataFromServer.
     */
    private void executeBpclientMasterCLI(String[] bpclientCmd) throws PortalException {

        ServerRequest srq = null;
        ServerRequestPacket srp = null;
        ServerRequestPool srqp = ServerRequestPool.getInstance();
        Object obj = null;
	
        try {
            srq = srqp.popServerRequest();
            srp = srq.execCommand(bpclientCmd, true);
            if (srp == null) {
                throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
            }
            if (srp.statusCode != 0) {
                throw new PortalException(srp.statusCode, srp.errorMessage);
            }

        } catch (ServerException se) {
            throw new PortalException(se.getErrorCode(), se.getMessage());

        } finally {
            srqp.pushServerRequest(srq);
            srp = null;
        }
    }


    /**
     * Builds the query from the target server and this agent's serverName_ and returns whatever
     * string the parser derives from the packet; no status check happens here, so judging the
     * result is left to the parser.
     */
    public String fetchOperationForGranularProxy(String serverName) throws PortalException {
        String bpclientCliCmd = BpclientCommandBuilder.buildOperationForGranularProxyCommand(serverName, serverName_);
        ServerRequest srq = null;
        ServerRequestPacket srp = null;
        ServerRequestPool srqp = ServerRequestPool.getInstance();
        Object obj = null;
	
	String operation = "-add";
	try {
	    srq = srqp.popServerRequest();
	    srp = srq.execCommand(bpclientCliCmd, true);	
	    return BpclientCommandParser.parseOperationForGranularProxyOutput(srp);
	} catch (ServerException se) {
	    throw new PortalException(se.getErrorCode(), se.getMessage());

	} finally {
	    srqp.pushServerRequest(srq);
	    srp = null;
	}

    }
   

    /**
     * The agent's serverName_ goes first to the builder, followed by the target, the operation and
     * the proxy server; any non-zero status throws with errorMessage.
     */
    public void setBpclientClientInfo (String serverName, String operation, String granularProxyServer) throws PortalException {
	ServerRequest srq = null;
	ServerRequestPacket srp = null;
	ServerRequestPool srqp = ServerRequestPool.getInstance();
	Object obj = null;
	try {
	    srq = srqp.popServerRequest();
	    String bpclientCliCmd = BpclientCommandBuilder.buildBpclientSetClientInfoCommand(serverName_, serverName, operation, granularProxyServer);
	    srp = srq.execCommand(bpclientCliCmd, true);
	    if (srp == null) {
		throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
	    }
	    if (srp.statusCode != 0) {
		throw new PortalException(srp.statusCode, srp.errorMessage);
	    }
	    
	} catch (ServerException se) {
	    throw new PortalException(se.getErrorCode(), se.getMessage());
	    
	} finally {
	    srqp.pushServerRequest(srq);
	    srp = null;
	}
	
    }

    /**
     * Same packet handling as setGlobalAttributes, with the command from NbEmmCommandBuilder; a
     * null command skips the call.
     */
    public void setEMMSettings(String serverName, String operation, String clientName, Hashtable dat) throws PortalException {
        ServerRequest srq = null;
        ServerRequestPacket srp = null;
        ServerRequestPool srqp = ServerRequestPool.getInstance();
        String command = "";
        try {
            srq = srqp.popServerRequest();
            command = NbEmmCommandBuilder.buildChangeEmmSettingsCommand(serverName, operation, clientName, dat);
            if (command != null) {
                srp = srq.execCommand(command, true);
                if (srp == null)
                    throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
                if (srp.statusCode != 0) {
                    if (srp.statusCode != 227)
                        throw new PortalException(srp.statusCode, srp.dataFromServer);
                }
            }
        } catch (ServerException se) {
            throw new PortalException(se.getErrorCode(), se.getMessage());

        } finally {
            srqp.pushServerRequest(srq);
            srp = null;
        }
    }

    /**
     * Copies the Vector into a String[] in order and runs it as one command; a null or empty
     * Vector, as when CLI_CA_CLIENT_ATTRIBUTES is absent, sends nothing. Either way
     * fetchBpclientMasterCLIVec has already removed that key from dat.
     */
    public void setBpclientMasterInfo (String serverName, Hashtable dat, String machine) throws PortalException {
	Vector bpclientMasterCliVec = fetchBpclientMasterCLIVec(serverName, dat, machine);
	if (bpclientMasterCliVec != null && bpclientMasterCliVec.size() > 0) {
	    String[] cliCommand = new String[bpclientMasterCliVec.size()];
	    for (int i = 0; i < bpclientMasterCliVec.size(); i++) {
		cliCommand[i] = (String) bpclientMasterCliVec.elementAt(i);
	    }
	    executeBpclientMasterCLI(cliCommand);
	}
    }


    /**
     * Fills dat from the master info query: status 0 needs at least one output line, and status
     * 227 stores empty strings under three keys so later lookups find them present; every other
     * status throws with the server's output.
     */
    public void fetchBpclientMasterInfo(String serverName, Hashtable dat) throws PortalException {
        String bpclientMasterInfoCmd = BpclientCommandBuilder.buildBpclientMasterInfoCommand(serverName);

        ServerRequest srq = null;
        ServerRequestPacket srp = null;
        ServerRequestPool srqp = ServerRequestPool.getInstance();
        Object obj = null;

        try {
            srq = srqp.popServerRequest();
            srp = srq.execCommand(bpclientMasterInfoCmd, true);
            if (srp == null)
                throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
            if (srp.statusCode == 0) {
                if (srp.dataFromServer.length <= 0)
                    throw new PortalException(srp.statusCode, srp.dataFromServer);
                BpclientCommandParser.parseBpclientCommandMasterInfo(srp, dat);
            } else if (srp.statusCode == 227) {
		dat.put("CLI_CA_CLIENT_ATTRIBUTES", ""); 
		dat.put("EXCHANGE_GRANULAR_PROXY_SERVER", ""); 
		dat.put("SHAREPOINT_GRANULAR_PROXY_SERVER", ""); 
	    } else {
                throw new PortalException(srp.statusCode, srp.dataFromServer);
            }
        } catch (ServerException se) {
            // Here the whole ServerException is passed to PortalException, unlike the setters,
            // which pass only its code and message.
            throw new PortalException(se);
        } finally {
            srqp.pushServerRequest(srq);
            srp = null;

        }
    }

    /**
     * Mirrors fetchBpclientMasterInfo, but the query names machineName and this agent's
     * serverName_, and the output goes to the client info parser.
     */
    public void fetchBpclientClientInfo (String machineName, Hashtable dat) throws PortalException {
	ServerRequest srq = null;
	ServerRequestPacket srp = null;
	ServerRequestPool srqp = ServerRequestPool.getInstance();
	Object obj = null;
	
	try {
	    srq = srqp.popServerRequest();
	    String bpclientCliCmd = BpclientCommandBuilder.buildBpclientClientInfoCommand(machineName, serverName_);
	    srp = srq.execCommand(bpclientCliCmd, true);
	    if (srp == null)
		throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
	    if (srp.statusCode == 0) {
		if (srp.dataFromServer.length <= 0)
		    throw new PortalException(srp.statusCode, srp.dataFromServer);
		BpclientCommandParser.parseBpclientCommandClientInfo(srp, dat);
	    } else if (srp.statusCode == 227) {
		dat.put("CLI_CA_CLIENT_ATTRIBUTES", ""); 
		dat.put("EXCHANGE_GRANULAR_PROXY_SERVER", ""); 
		dat.put("SHAREPOINT_GRANULAR_PROXY_SERVER", ""); 
	    } else {
		throw new PortalException(srp.statusCode, srp.dataFromServer);
	    }
	} catch (ServerException se) {
	    throw new PortalException(se);
	} finally {
	    srqp.pushServerRequest(srq);
	    srp = null;	    
	}
    }

	    

    /**
     * Returns true on status 0; every failure is thrown, so false is never returned.
     */
    public boolean addRemoveTrustedMasterServer(String masterServer, String remoteMaster,
            String userName, String password, String domainName, boolean delete)
			throws PortalException {
        ServerRequest srq = null;
        ServerRequestPacket srp = null;
        ServerRequestPool srqp = ServerRequestPool.getInstance();
        try {
            srq = srqp.popServerRequest();
            srp = srq.execCommand(
                    buildNbseccmdCommand(masterServer, remoteMaster, userName, password, domainName, delete), true);
            if (srp == null)
                throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
            if (srp.statusCode != 0) {
                if (srp.dataFromServer.length > 0)
                    throw new PortalException(srp.statusCode, srp.dataFromServer);
                else {
                    // If the length of the data from server is 0 then report the
                    // errorMessage field instead
                    throw new PortalException(srp.statusCode, srp.errorMessage);
                }
            } else {
                return true;
            }
        } catch (ServerException se) {
            throw new PortalException(se);
        } finally {
            srqp.pushServerRequest(srq);
            srp = null;
        }
    }

    /**
     * Fills placeholders {0} to {5} with the mode and the quoted arguments, so delete false and
     * serverName m1 give -add and -masterserver "m1". The password is encrypted first, and a null
     * password throws NullPointerException before any command is built.
     */
    private String buildNbseccmdCommand(String serverName, String remoteMaster, String userName,
            String password, String domainName, boolean delete) throws PortalException {
        String mode = "add";
        if (delete == true) {
            mode = "remove";
        }
        String encPassword = Util.encryptPassword(password.toCharArray());
        String[] params = { mode, quoteArg(serverName), quoteArg(remoteMaster), quoteArg(userName),
                quoteArg(encPassword), quoteArg(domainName) };
        // The executable path and name sit inside one pair of quotes so a path with spaces stays a
        // single word.
        String command = "\"" + getNbAdminCmdPath() + "nbseccmd\" -setuptrustedmaster -{0} "
                + "-masterserver {1} -remotemasterserver {2} -username {3} -password {4} "
                + "-e -domainname {5} ";
        return Util.format(command, params);

    }

    /**
     * Wraps a value in double quotes, so srv1 becomes "srv1"; a value already holding a double
     * quote would end the quoting early and is refused with a PortalException, while null passes
     * through unquoted.
     */
    private static String quoteArg(String value) throws PortalException {
        if (value == null) {
            return null;
        }
        if (value.indexOf('"') >= 0) {
            throw new PortalException(-1, "Invalid character in argument");
        }
        return "\"" + value + "\"";
    }

    /*
     * This function populates the hashtable "dat" with the EMM settings.
     * It uses the "nbemmcmd" command
     */
    public void fetchEmmSetting(String entryName, Hashtable dat) throws PortalException {

	// EMMSERVER and EMMPORT are read from dat as inputs to the query and are null if absent; on
	// 227 only the two granular proxy keys are filled, not CLI_CA_CLIENT_ATTRIBUTES.
	String emmServer = (String) dat.get("EMMSERVER");
        String emmPort = (String) dat.get("EMMPORT");
        ServerRequest srq = null;
        ServerRequestPacket srp = null;
        String bpemmcmdCmd = "";
        ServerRequestPool srqp = ServerRequestPool.getInstance();
        Object obj = null;
        try {
            srq = srqp.popServerRequest();

            // Create the command to run

            bpemmcmdCmd = NbEmmCommandBuilder.buildNbemmcmdCommand(entryName, emmServer, emmPort);
            srp = srq.execCommand(bpemmcmdCmd, true);
            if (srp == null)
                throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
            if (srp.statusCode == 0) {
                if (srp.dataFromServer.length <= 0)
                    throw new PortalException(srp.statusCode, srp.dataFromServer);
                NbEmmcmdCommandParser.parseNbemmcmdCommandOutput(srp, dat);
            } else if (srp.statusCode == 227) {
		dat.put("EXCHANGE_GRANULAR_PROXY_SERVER", ""); 
		dat.put("SHAREPOINT_GRANULAR_PROXY_SERVER", ""); 
	    } else {
                throw new PortalException(srp.statusCode, srp.dataFromServer);
            }
        } catch (ServerException se) {
            throw new PortalException(se);
        } finally {
            srqp.pushServerRequest(srq);
            srp = null;

        }
    }

    /*
     * This function populates the hashtable "dat" with all the global attributes. It uses the
     * "bpconfig" command
     */
    public void fetchGlobalAttributes(String entryName, Hashtable dat) throws PortalException {
        // Output reaches the bpconfig parser only when status is 0 and at least one line came
        // back; a status 0 result with no lines throws.
        String bpconfCmd = null;
        ServerRequest srq = null;
        ServerRequestPacket srp = null;
        ServerRequestPool srqp = ServerRequestPool.getInstance();
        Object obj = null;
        try {
            srq = srqp.popServerRequest();
            // Create the command to run

            bpconfCmd = BpconfigCommandBuilder.buildGlobalAttribsCommand(entryName);
            srp = srq.execCommand(bpconfCmd, true);
            if (srp == null)
                throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
            if (srp.statusCode == 0) {
                if (srp.dataFromServer.length <= 0)
                    throw new PortalException(srp.statusCode, srp.dataFromServer);
                BpconfigCommandParser.parseBpconfSetGlobalAttributeOutput(srp, dat);
            } else if (srp.statusCode == 227) {
		dat.put("EXCHANGE_GRANULAR_PROXY_SERVER", ""); 
		dat.put("SHAREPOINT_GRANULAR_PROXY_SERVER", ""); 
	    } else {
                throw new PortalException(srp.statusCode, srp.dataFromServer);
            }
        } catch (ServerException se) {
            throw new PortalException(se);
        } finally {
            srqp.pushServerRequest(srq);
            srp = null;

        }

    }

    /*
     * This function populates the hashtable "dat" with the host configuration. The command type
     * passed as the first argument selects how the output is parsed
     */
    public void fetchHostConfig(int commandType, String entryName, Hashtable dat, Vector vDat)
            throws PortalException {
        // Reads through the request's getHostConfig call instead of a built command; dat, vDat and
        // commandType all go to the parser together.
        ServerRequest srq = null;
        ServerRequestPacket srp = null;
        ServerRequestPool srqp = ServerRequestPool.getInstance();
        try {
            srq = srqp.popServerRequest();
            srp = srq.getHostConfig(entryName);
            if (srp == null)
                throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
            if (srp.statusCode == 0) {
                if (srp.dataFromServer.length <= 0)
                    throw new PortalException(srp.statusCode, srp.dataFromServer);
                BpconfigCommandParser.parseBaseCommandOutput(srp.dataFromServer, dat, vDat, commandType);
            } else if (srp.statusCode == 227) {
		dat.put("EXCHANGE_GRANULAR_PROXY_SERVER", ""); 
		dat.put("SHAREPOINT_GRANULAR_PROXY_SERVER", ""); 
	    } else {
                throw new PortalException(srp.statusCode, srp.dataFromServer);
            }
        } catch (ServerException se) {
            throw new PortalException(se);
        } finally {
            srqp.pushServerRequest(srq);
            srp = null;

        }

    }

    /*
     * This function populates the hashtable "dat" with all the retention level details. It uses the
     * "bpretlevel" command
     */
    public void fetchRetentionLevelDetails(String entryName, Hashtable dat) throws PortalException {
        // Same status handling as fetchGlobalAttributes, with the output going to the retention
        // level parser.
        String bpretentionCmd = null;
        ServerRequest srq = null;
        ServerRequestPacket srp = null;
        ServerRequestPool srqp = ServerRequestPool.getInstance();
        Object obj = null;
        try {
            srq = srqp.popServerRequest();
            // Create the command to run

            bpretentionCmd = BpretlevelCommandBuilder.buildBpretentionLevelCommand(entryName);
            srp = srq.execCommand(bpretentionCmd, true);
            if (srp == null)
                throw new PortalException(-1, LocalizedConstants.ERROR_Error_accessing_server_0);
            if (srp.statusCode == 0) {
                if (srp.dataFromServer.length <= 0)
                    throw new PortalException(srp.statusCode, srp.dataFromServer);
                BpretlevelCommandParser.parseRetentionLevelCommandOutput(srp, dat);
            } else if (srp.statusCode == 227) {
		dat.put("EXCHANGE_GRANULAR_PROXY_SERVER", ""); 
		dat.put("SHAREPOINT_GRANULAR_PROXY_SERVER", ""); 
	    } else {
                throw new PortalException(srp.statusCode, srp.dataFromServer);
            }
        } catch (ServerException se) {
            throw new PortalException(se);
        } finally {
            srqp.pushServerRequest(srq);
            srp = null;

        }

    }

    /**
     * Protected, so instances come from subclasses or this package; the Subject and server name go
     * straight to Agent.
     */
    protected BpjavaHostPropertiesAgent(Subject auth, String serverName) {
        super(auth, serverName);
    }

}
