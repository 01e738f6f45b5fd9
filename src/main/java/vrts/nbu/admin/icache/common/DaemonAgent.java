package vrts.nbu.admin.icache.common;

import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.builder.VmoprcmdCommandBuilder;
import vrts.nbu.admin.icache.common.constants.DaemonConstants;
import vrts.nbu.admin.icache.common.dto.DaemonResultInfo;
import vrts.nbu.admin.icache.common.parser.VmoprcmdCommandParser;
import vrts.nbu.admin.icache.intf.IDaemonAgent;

/**
 * The Agent class for handling Daemon - related tasks.
 */
public final class DaemonAgent extends Agent implements IDaemonAgent {
    /**
     * startCommands and stopCommands are replaced on every startDaemons or stopDaemons call. The
     * name lookups read whichever table the last call on this agent installed, so the table must
     * be set before any lookup runs.
     */
    String[][] startCommands;
    String[][] stopCommands;
    String binPath;
    String adminPath;
    String vmBinPath;
    String atBinPath;

    /**
     * The four command paths are resolved once here and reused by every command table built later.
     * Each table appends a command name straight onto a path, so each path must already end with a
     * separator.
     */
    public DaemonAgent(Subject subject, String serverName) {
        super(subject, serverName);
        debugHeader_ = "ICACHE.DaemonAgent-> ";

        // set the command paths for this server
        binPath = getNbBinPathForBpcdExecCmd();
        adminPath = getNbAdminCmdPathForBpcdExecCmd();
        vmBinPath = getNbVmAdminCmdPathForBpcdExecCmd();
        atBinPath = getNbAtBinPathForBpcdExecCmd();
    }

    /**
     * Send request to start the NetBackup/Media Server Device Manager (LTID) on server.
     * @param serverName Name of server host.
     * @return Status code (0 for success).
     * @exception vrts.nbu.admin.icache.PortalException if server returns an error.
     */
    @Override
    public int startDaemon(String serverName) throws PortalException {
        // This sends the same operation as startLTIDDaemon, without a forced reset.
        setStatusCode(executeOperation(DaemonConstants.START, serverName));
        return getStatusCode();
    }

    /**
     * Stop the NetBackup/Media Server Device Manager (LTID) on server.
     * @param serverName Name of server host.
     * @return Status code.
     * @exception vrts.nbu.admin.icache.PortalException if server returns an error.
     */
    @Override
    public int stopDaemon(String serverName) throws PortalException {
        setStatusCode(executeOperation(DaemonConstants.STOP, serverName));
        return getStatusCode();
    }

    /**
     * Start NetBackup/Media Server Device Manager (LTID) on server
     * without forcing an LTID reset.
     * @param serverName Name of server host.
     * @return Status code.
     * @exception vrts.nbu.admin.icache.PortalException if server returns an error.
     */
    @Override
    public int startLTIDDaemon(String serverName) throws PortalException {
        return startLTIDDaemon(serverName, false);
    }

    /**
     * Start NetBackup/Media Server Device Manager (LTID) on server.
     *
     * @param serverName Name of server host.
     * @param forceLTIDReset Passed on to the built ltid start command.
     * @return Status code.
     * @exception vrts.nbu.admin.icache.PortalException if server returns an error.
     */
    @Override
    public int startLTIDDaemon(String serverName, boolean forceLTIDReset)
            throws PortalException {
        setStatusCode(executeOperation(DaemonConstants.START, serverName, forceLTIDReset));
        return getStatusCode();
    }

    /**
     * Stop NetBackup/Media Server Device Manager (LTID) on server.
     * @param serverName Name of server host.
     * @return Status code.
     * @exception vrts.nbu.admin.icache.PortalException if server returns an error.
     */
    @Override
    public int stopLTIDDaemon(String serverName) throws PortalException {
        setStatusCode(executeOperation(DaemonConstants.STOP, serverName));
        return getStatusCode();
    }

    /**
     * Uses the server this agent was built with.
     */
    @Override
    public int pingDaemon() throws PortalException {
        return pingDaemon(serverName_);
    }

    /**
     * Send request to check the status of the
     * NetBackup/Media Server Device Manager (LTID) daemon on server.
     * @param serverName Name of server host
     * @return Daemon Status code (0 Ok)
     * @exception vrts.nbu.admin.icache.PortalException if no reply is received from the server.
     */
    @Override
    public int pingDaemon(String serverName) throws PortalException {
        // Same request as pingLTIDDaemon.
        setStatusCode(executeOperation(DaemonConstants.PING, serverName));
        return getStatusCode();
    }

    @Override
    public int pingLTIDDaemon() throws PortalException {
        return pingLTIDDaemon(serverName_);
    }

    /**
     * Send request to check the status of the
     * NetBackup/Media Server Device Manager (LTID) daemon on server.
     * @param serverName Name of server host.
     * @return Daemon Status code (0 Ok).
     * @exception vrts.nbu.admin.icache.PortalException if no reply is received from the server.
     */
    @Override
    public int pingLTIDDaemon(String serverName) throws PortalException {
        setStatusCode(executeOperation(DaemonConstants.PING, serverName));
        return getStatusCode();
    }

    /**
     * Execute the specified operation on the given server.
     * Operation may be START (1), STOP (2), or PING (4).
     *
     * @param operation Operation to be applied (START, STOP, PING)
     * @param serverName Server host name
     * @exception vrts.nbu.admin.icache.PortalException if server responds with error message
     * @return operation result status
     */
    private int executeOperation(int operation, String serverName)
            throws PortalException {
        return executeOperation(operation, serverName, false);
    }

    /**
     * Execute the specified operation on the given server.
     * Operation may be START (1), STOP (2), or PING (4).
     *
     * @param operation Operation to be applied (START, STOP, PING).
     * @param serverName Server host name.
     * @param forceLTIDReset Passed on to the built ltid command.
     * @exception vrts.nbu.admin.icache.PortalException if server responds with error message.
     * @return operation result status.
     */
    private int executeOperation(int operation, String serverName,
                                 boolean forceLTIDReset)
            throws PortalException {
        switch (operation) {
        case DaemonConstants.START:
            debugPrint("executeOperation(START): Start ltid on device host: "
                    + serverName);
            break;
        case DaemonConstants.STOP:
            debugPrint("executeOperation(STOP): Stop ltid on device host: "
                    + serverName);
            break;
        case DaemonConstants.PING:
            debugPrint("executeOperation(PING): Get status (active/inactive) "
                    + "of ltid on host: " + serverName);
            break;
        }

        // An unknown operation is logged and returns 1 without contacting the server.
        if (!((operation == DaemonConstants.START) || (operation == DaemonConstants.STOP) || (operation == DaemonConstants.PING))) {
            debugPrint("executeOperation():  ERROR "
                    + "Invalid action: " + operation);
            return 1;
        }

        ServerRequestPacket packet = null;
        int result = -1;
        packet = sendToServer(VmoprcmdCommandBuilder.buildStartStopLTIDCommand(
                operation, serverName, forceLTIDReset).toString());
        debugPrint("RECEIVED SERVER REPLY: " + packet);
        // With no reply at all, messages_ is cleared and the exception carries -1. This is the
        // only failure the stop path raises.
        if (packet == null) {
            messages_ = null;
            throw new PortalException(-1, messages_);
        }//endif

        //if status
        if (operation == DaemonConstants.PING) {
            // Ping takes its status from the parsed command output, not from packet.statusCode,
            // and never raises on the reply's own status.
            result = VmoprcmdCommandParser.parseLTIDStatusOutput(packet);
            return result;
        }

        //if start
        if (operation == DaemonConstants.START) {
            // Start accepts 7 as well as 0 and returns it as the status without raising. Any other
            // code sets messages_ to the server's error text and raises with that code.
            if ((packet.statusCode != 0) && (packet.statusCode != DaemonConstants.ERROR_LTID_DAEMON_DOWN)) {
                messages_ = new String[] {packet.errorMessage};
                throw (new PortalException(packet.statusCode, packet.errorMessage));
            }//endif
            return packet.statusCode;
        }//endif operation == START

        // Stop hands back any status without raising, so restartDaemon can test for 0 and 21
        // itself.
        return packet.statusCode;
    }//end executeOperation

    /**
     * Splits on StringTokenizer's default whitespace delimiters. An empty or all-blank line gives
     * a zero-length array.
     */
    protected static String[] tokenize(String line) {
        Vector v = new Vector(10);
        StringTokenizer tk = new StringTokenizer(line);
        int i = 1;
        try {
            while (tk.hasMoreElements()) {
                v.addElement(tk.nextToken());
                i++;
            }//end while
        } catch (Exception e) {
        }
        String[] tmp = new String[v.size()];
        v.copyInto(tmp);
        return tmp;
    }//end tokenize

    /**
     * Restart the Device Manager (ltid) on the server
     * @param serverName Server host
     * @return result holding the final status code and messages.
     */
    @Override
    public DaemonResultInfo restartDaemon(String serverName) throws
            PortalException {
        return restartDaemon(serverName, false);
    }

    /**
     * Restart the Device Manager (ltid) on the server
     * @param serverName Server host
     * @param forceLTIDReset Passed on to the ltid start command
     * @return result holding the final status code and messages.
     */
    @Override
    public DaemonResultInfo restartDaemon(String serverName,
                                          boolean forceLTIDReset)
            throws PortalException {

        // 500 ms is the back-off unit. Retry loops allow 5 stop or start attempts and 10 ping
        // checks.
        final int maxAttempts = 5;
        long timeToLeep = 500L;     // in ms
        int statusCode;
        int cnt = 0;
        boolean running = true;
        boolean debug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
        // A status of 70 from the first ping ends the restart before anything is stopped.
        statusCode = pingLTIDDaemon(serverName);
        if (statusCode == DaemonConstants.ERROR_CANNOT_CONNECT) {
            return new DaemonResultInfo(statusCode, messages_);
        }
        // a status of 7 means ltid is not running
        running = statusCode != DaemonConstants.ERROR_LTID_DAEMON_DOWN;
        if (debug) {
            debugPrint("restartDaemon(): ltid is " + (running ? "" : "not ") + "running on " + serverName);
        }
        // Five stop attempts, with a growing back-off of 500 ms times the attempt number (500,
        // 1000, 1500, 2000, 2500 ms). The loop ends early on 0 or 21. A status of 70 returns at
        // once with the current messages_.
        while (cnt++ < maxAttempts) {
            if (debug) {
                debugPrint("restartDaemon(): Stop Daemon - attempt #" + cnt);
            }
            statusCode = stopLTIDDaemon(serverName);
            if (statusCode == DaemonConstants.ERROR_CANNOT_CONNECT) {
                return new DaemonResultInfo(statusCode, messages_);
            }
            if (statusCode == 0 || statusCode == DaemonConstants.ERROR_LTID_DAEMON_ALREADY_STOPPED) {
                break;
            }
            sleep(timeToLeep * cnt);
        } // while
        // After all attempts fail, the last stop status is stored and returned, and no start is
        // tried.
        if (statusCode != 0 && statusCode != DaemonConstants.ERROR_LTID_DAEMON_ALREADY_STOPPED) {
            debugPrint("restartDaemon() - Unable to stop the daemon.");
            setStatusCode(statusCode);
            return new DaemonResultInfo(statusCode, messages_);
        }
        // A stop status of 21 skips the wait below and goes straight to the start loop.
        if (statusCode != DaemonConstants.ERROR_LTID_DAEMON_ALREADY_STOPPED) {
            if (running) {
                cnt = 0;
                // Having seen ltid running, poll every 1000 ms, up to 10 times (about 10 s), until
                // a ping reports 7. If it never does, the start is tried anyway.
                while (cnt < maxAttempts * 2) {
                    sleep(timeToLeep * 2);
                    if (pingLTIDDaemon(serverName) == DaemonConstants.ERROR_LTID_DAEMON_DOWN) {
                        break;
                    }
                    cnt++;
                }//endwhile
            }//endif the server was up prior to shutdown
            else {
                if (debug) {
                    debugPrint("restartDaemon(): sleeping for 10 seconds...");
                }
                // With no running ltid to watch, a fixed 10 s pause takes the place of polling.
                sleep(10000);//sleep for 10 seconds
            }
        }
        cnt = 0;
        // Five start attempts with the same 500 ms times attempt back-off. startLTIDDaemon raises
        // for any status except 0 and 7, which leaves this method at once, so a 7 is what gets
        // retried here.
        while (cnt++ < maxAttempts) {
            debugPrint("restartDaemon() Start Daemon - attempt #" + cnt);
            statusCode = startLTIDDaemon(serverName, forceLTIDReset);
            if (statusCode == 0 || statusCode == DaemonConstants.ERROR_UNABLE_TO_START_LTID) {
                break;
            }
            sleep(timeToLeep * cnt);
        }
        // Anything but 0 after the start loop is stored and returned as the result.
        if (statusCode != 0) {
            debugPrint("restartDaemon() - Unable to restart the daemon.");
            setStatusCode(statusCode);
            return new DaemonResultInfo(statusCode, messages_);
        }
        cnt = 0;
        // Up to 10 pings, 1000 ms apart, to confirm ltid is up. The last ping's status is returned
        // even if it never reached 0, and no exception is raised for that.
        while (cnt++ < 2 * maxAttempts) {
            debugPrint("restartDaemon() Verify Daemon restarted - attempt #" + cnt);
            statusCode = pingLTIDDaemon(serverName);
            if (statusCode == 0) {
                break;
            }
            sleep(timeToLeep * 2);
        }//endwhile
        setStatusCode(statusCode);
        return new DaemonResultInfo(getStatusCode(), messages_);
    }//end restartDaemon()

    /**
     * An interrupt only cuts the pause short, and the caller goes straight on to its next attempt.
     */
    private void sleep(long ms) {
        try {
            Thread.sleep(ms);
        }
        catch (Exception e) {
        }
    }//end sleep

    @Override
    public DaemonResultInfo[] startDaemons(String serverName, String[] daemons, boolean isWindows) {
        DaemonResultInfo[] results = null;
        int i=0;
        if (isWindows) {
            startCommands = getStartDaemonCommandsForWindows();
        }
        else {
            startCommands = getStartDaemonCommandsForUnix();
        }
        // The result array follows the reordered list, not the caller's array. Database services
        // come first, and on Unix NB_dbsrv may be added, so results[i] need not match daemons[i].
        String[] servicesToStart = processDaemonListForStartup(daemons, isWindows);
        results = new DaemonResultInfo[servicesToStart.length];
        for (i = 0; i < servicesToStart.length; i++) {
            setStatusCode(executeOperation(DaemonConstants.START, serverName, servicesToStart[i], isWindows));
            results[i] = new DaemonResultInfo(getStatusCode(), messages_);
        }
        return results;
    }

    /**
     * Database service names go to the front. If both NB_dbsrv and dbsrv12 are present, the later
     * one in the input ends up first. Other names keep their input order, and duplicates are kept.
     */
    private String[] processDaemonListForStartup(String[] daemons, boolean isWindows) {
        ArrayList lst = new ArrayList();
        for (int i = 0; i < daemons.length; i++) {
            if(daemons[i].equals("NB_dbsrv") || daemons[i].equals("dbsrv12")) {
                // make sure that the db service is started first always.
                lst.add(0, daemons[i]);
            }
            else {
                lst.add(daemons[i]);
            }
        }
        // Example: {"nbrb","bpdbm"} on Unix becomes {"NB_dbsrv","nbrb","bpdbm"}. On Windows the
        // list is only reordered, never extended.
        if (!isWindows) {
            if((lst.contains("nbrb") || lst.contains("nbemm")) && !lst.contains("NB_dbsrv")) {
                // make sure that NB_dbsrv is included in the list for unix servers
                // when nbrb or nbemm is started, and that it is started first
                lst.add(0, "NB_dbsrv");
            }    
        }
        return (String[])lst.toArray(new String[0]);
    }

    @Override
    public DaemonResultInfo[] stopDaemons(String serverName, String[] daemons, boolean isWindows) {
        DaemonResultInfo[] results = null;
        int i=0;
        if(isWindows) {
            stopCommands = getStopDaemonCommandsForWindows();
        }
        else {
            stopCommands = getStopDaemonCommandsForUnix(serverName);
        }
        // Stop keeps the caller's order and length, so results[i] belongs to daemons[i].
        results = new DaemonResultInfo[daemons.length];
        for(i=0; i < daemons.length; i++) {
            setStatusCode(executeOperation(DaemonConstants.STOP, serverName, daemons[i], isWindows));
            results[i] = new DaemonResultInfo(getStatusCode(), messages_);
        }
        return results;
    }


    /**
     * Execute the specified operation on the given server.
     * Operation may be START (1), STOP (2)
     *
     * @param operation Operation to be applied (START, STOP)
     * @param serverName Server host name
     * @return operation result status
     */
    private int executeOperation(int operation, String serverName, String daemon, boolean isWindows) {
        switch (operation) {
            case DaemonConstants.START:
                debugPrint("executeOperation(START): Start daemon "+
                             daemon+"on host: " + serverName);
                break;
            case DaemonConstants.STOP:
                debugPrint("executeOperation(STOP): Stop daemon "+
                             daemon+" on host: " + serverName);
                break;
        }

        // An unknown operation returns 0, the same value a successful command gives, and nothing
        // is sent.
        if (!((operation == DaemonConstants.START) || (operation == DaemonConstants.STOP))) {
            debugPrint("executeOperation(): ERROR Invalid action: " + operation);
            return 0;
        }

        ServerRequestPacket packet = null;
        String servicePath = null;
        if (operation == DaemonConstants.START) {
            servicePath = getStartDaemonCommand(daemon, serverName);
        }else if (operation == DaemonConstants.STOP) {
            servicePath = getStopDaemonCommand(daemon, serverName);
        }
        else {
            debugPrint("executeOperation(action="+operation+
                       ") "+"ERROR Invalid action.");
            return 0; //this case could never happen
        }//endif operation
        // A daemon name with no table entry also returns 0 without sending anything. An example is
        // nbftsrvr on Windows, which has no entry in either Windows table.
        if (servicePath == null) {
            debugPrint("executeOperation(action="+operation+
                       ") ERROR Command not found for daemon: "+daemon);
            return 0;
        }
        debugPrint("daemonCommand = " + servicePath);
        // Send the command to the server, based on platform and operation type.
        if (isWindows) {
            packet = sendToServerBpcdExecWithStat(null, serverName, servicePath.trim(), false, false);
        } else if(operation == DaemonConstants.STOP) {
            packet = sendToServerBpcdExecWithStat(null, serverName, servicePath.trim(), false, false);
        }
        else {
            packet = sendToServerBpcdExec(null, serverName, servicePath.trim(), true, false);
        }
        // No reply gives -1 here as a plain status, not an exception as in the ltid path.
        if (packet == null) {
            return -1;
        }
        return packet.statusCode;
    }//end executeOperation

    private String getStartDaemonCommand(String daemon, String server) {
        int i = 0;
        String daemonCommand = null;
        // A case-sensitive exact match on column 0, where the first hit wins. The result is null
        // when the name is absent. This needs startCommands to have been set by startDaemons.
        for(i=0; i < startCommands.length; i++) {
            if(daemon.equals(startCommands[i][0])) {
                daemonCommand = startCommands[i][1];
                break;
            }
        }
        return daemonCommand;
    }

    private String getStopDaemonCommand(String daemon, String server) {
        int i = 0;
        String daemonCommand = null;
        // The same lookup against stopCommands, which stopDaemons sets.
        for(i=0; i < stopCommands.length; i++) {
            if(daemon.equals(stopCommands[i][0])) {
                daemonCommand = stopCommands[i][1];
                break;
            }
        }
        return daemonCommand;
    }

    // first value is daemon name
    // second value is startCommand
    String[][] getStartDaemonCommandsForUnix() {
        // Rows are {daemon name, command line}. The keys must match the names callers pass and the
        // NB_dbsrv, nbrb and nbemm checks in processDaemonListForStartup.
        return new String[][] {
            {"bpdbm",    binPath + "initbpdbm"         },
            {"bprd",     binPath + "initbprd"          },
            {"ltid",     vmBinPath +  "ltid"             },
            {"vmd",      vmBinPath +  "vmctrldbm -i"     },
            {"nbemm",    binPath + "nbemm"             },
            {"nbevtmgr", binPath + "nbevtmgr"          },
            {"nbsl",     binPath + "nbsl"              },
            {"nbvault",  binPath + "nbvault"           },
            {"nbpem",    binPath + "nbpem"             },
            {"nbjm",     binPath + "nbjm"              },
            {"nbrb",     binPath + "nbrb"              },
            {"nbwmc",    binPath + "nbwmc"             },
            {"NB_dbsrv", binPath + "nbdbms_start_stop start"   },
            {"bmrd",     binPath + "rc.bmrd start"     },
            {"nbrmms",   binPath + "nbrmms"            },
            {"nbstserv", binPath + "nbstserv"          },
            {"bpcompatd",binPath + "bpcompatd"         },
            {"nbsvcmon", binPath + "nbsvcmon"          },
            {"nbkms",    binPath + "nbkms"             },
            {"nbars",    binPath + "nbars"             },
            {"nbaudit",  binPath + "nbaudit"           },
                        {"nbim",  binPath + "nbim"           },
                        {"nbcssc",   binPath + "nbcssc -s"   },
            {"nbftsrvr", binPath + "nbftsrvr"          },
        };
    }//end getStartDaemonCommandsForUnix

    // first value is daemon name
    // second value is stopCommand
    String[][] getStopDaemonCommandsForUnix(String serverName) {
        // The Unix stop entries mix binPath, adminPath and vmBinPath. bprd is stopped through
        // adminPath.
        return new String[][] {
            {"bpdbm",     binPath + "bpdbm -terminate"           },
            {"bprd",      adminPath + "bprdreq -terminate"       },
            {"ltid",      vmBinPath + "stopltid"                 },
            {"vmd",       vmBinPath + "vmctrldbm -t"             },
            {"nbemm",     binPath + "nbemm -terminate"           },
            {"nbsl",      binPath + "nbsl -terminate"            },
            {"nbvault",   binPath + "nbvault -terminate"         },
            {"nbpem",     binPath + "nbpem -terminate"           },
            {"nbjm",      binPath + "nbjm -terminate"            },
            {"nbrb",      binPath + "nbrb -terminate"            },
            {"nbevtmgr",  binPath + "nbevtmgr -terminate"        },
            {"nbwmc",     binPath + "nbwmc -terminate"           },
            {"NB_dbsrv",  binPath + "nbdbms_start_stop stop"      },
            {"bmrd",      binPath + "rc.bmrd stop"               },
            {"nbrmms",    binPath + "nbrmms -terminate"          },
            {"nbstserv",  binPath + "nbstserv -terminate"        },
            {"bpcompatd", binPath + "bpcompatd -terminate"       },
            {"nbsvcmon",  binPath + "nbsvcmon -terminate"        },
            {"nbkms",     binPath + "nbkms -terminate"           },
            {"nbars",     binPath + "nbars -terminate"           },
            {"nbaudit",   binPath + "nbaudit -terminate"         },
            {"nbim",      binPath + "nbim -terminate"            },
                        {"nbcssc",     binPath + "nbcssc -t"        },
            {"nbftsrvr",  binPath + "nbftsrvr -terminate"        },
        };
    }//end getStopDaemonCommandsForUnix

    // first value is daemon name
    // second value is startCommand
    String[][] getStartDaemonCommandsForWindows() {
        // Windows keys the database service as dbsrv12 where Unix uses NB_dbsrv. Every row starts
        // a named service through bpup, and ltid here uses binPath, not vmBinPath.
        return new String[][] {
            {"bpdbm",    binPath + "bpup -f -e \"" + "NetBackup Database Manager"              + "\""},
            {"bprd",     binPath + "bpup -f -e \"" + "NetBackup Request Daemon"               + "\""},
            {"ltid",     binPath + "bpup -f -e \"" + "NetBackup Device Manager"               + "\""},
            {"vmd",      binPath + "bpup -f -e \"" + "NetBackup Volume Manager"               + "\""},
            {"nbemm",    binPath + "bpup -f -e \"" + "NetBackup Enterprise Media Manager"     + "\""},
            {"nbevtmgr", binPath + "bpup -f -e \"" + "NetBackup Event Manager"                + "\""},
            {"nbsl",     binPath + "bpup -f -e \"" + "NetBackup Service Layer"                + "\""},
            {"nbvault",  binPath + "bpup -f -e \"" + "NetBackup Vault Manager"                + "\""},
            {"nbpem",    binPath + "bpup -f -e \"" + "NetBackup Policy Execution Manager"    + "\""},
            {"nbjm",     binPath + "bpup -f -e \"" + "NetBackup Job Manager"                  + "\""},
            {"nbrb",     binPath + "bpup -f -e \"" + "NetBackup Resource Broker"              + "\""},
            {"nbwmc",    binPath + "bpup -f -e \"" + "NetBackup Web Management Console"       + "\""},
            {"dbsrv12",  binPath + "bpup -f -e \"" + "SQLANYs_VERITAS_NB"                     + "\""},
            {"bmrd",     binPath + "bpup -f -e \"" + "BMR Master Service"                     + "\""},
            {"bpcompatd",binPath + "bpup -f -e \"" + "NetBackup Compatibility Service"        + "\""},
            {"nbrmms",   binPath + "bpup -f -e \"" + "NetBackup Remote Manager and Monitor Service" + "\""},
            {"nbstserv", binPath + "bpup -f -e \"" + "NetBackup Storage Service and Expiration Manager" + "\""},
            {"nbsvcmon", binPath + "bpup -f -e \"" + "NetBackup Service Monitor"               + "\""},
            {"nbkms",    binPath + "bpup -f -e \"" + "NetBackup Key Management Service"        + "\""},
            {"nbars",    binPath + "bpup -f -e \"" + "NetBackup Agent Request Server"          + "\""},
            {"nbaudit",  binPath + "bpup -f -e \"" + "NetBackup Audit Manager"                 + "\""},
                        {"nbim",     binPath + "bpup -f -e \"" + "NetBackup Indexing Manager"           + "\""},
                        {"nbcssc", binPath + "bpup -f -e \""+ "NetBackup CloudStore Service Container" +"\""},
        };
    }//end getStartDaemonCommandsForWindows

    // first value is daemon name
    // second value is stopCommand
    String[][] getStopDaemonCommandsForWindows() {
        // Every row stops a named service through bpdown. The service names must match the start
        // table row for row, so start and stop act on the same service.
        return new String[][] {
            {"bpdbm",    binPath + "bpdown -f -e \"" + "NetBackup Database Manager"              + "\""},
            {"bprd",     binPath + "bpdown -f -e \"" + "NetBackup Request Daemon"               + "\""},
            {"ltid",     binPath + "bpdown -f -e \"" + "NetBackup Device Manager"               + "\""},
            {"vmd",      binPath + "bpdown -f -e \"" + "NetBackup Volume Manager"               + "\""},
            {"nbemm",    binPath + "bpdown -f -e \"" + "NetBackup Enterprise Media Manager"     + "\""},
            {"nbevtmgr", binPath + "bpdown -f -e \"" + "NetBackup Event Manager"                + "\""},
            {"nbsl",     binPath + "bpdown -f -e \"" + "NetBackup Service Layer"                + "\""},
            {"nbvault",  binPath + "bpdown -f -e \"" + "NetBackup Vault Manager"                + "\""},
            {"nbpem",    binPath + "bpdown -f -e \"" + "NetBackup Policy Execution Manager"    + "\""},
            {"nbjm",     binPath + "bpdown -f -e \"" + "NetBackup Job Manager"                  + "\""},
            {"nbrb",     binPath + "bpdown -f -e \"" + "NetBackup Resource Broker"              + "\""},
            {"nbwmc",    binPath + "bpdown -f -e \"" + "NetBackup Web Management Console"       + "\""},
            {"dbsrv12",  binPath + "bpdown -f -e \"" + "SQLANYs_VERITAS_NB"                     + "\""},
            {"bmrd",     binPath + "bpdown -f -e \"" + "BMR Master Service"                     + "\""},
            {"bpcompatd",binPath + "bpdown -f -e \"" + "NetBackup Compatibility Service"        + "\""},
            {"nbrmms",   binPath + "bpdown -f -e \"" + "NetBackup Remote Manager and Monitor Service" + "\""},
            {"nbstserv", binPath + "bpdown -f -e \"" + "NetBackup Storage Service and Expiration Manager" + "\""},
            {"nbsvcmon", binPath + "bpdown -f -e \"" + "NetBackup Service Monitor"               + "\""},
            {"nbkms",    binPath + "bpdown -f -e \"" + "NetBackup Key Management Service"        + "\""},
            {"nbars",    binPath + "bpdown -f -e \"" + "NetBackup Agent Request Server"          + "\""},
            {"nbaudit",  binPath + "bpdown -f -e \"" + "NetBackup Audit Manager"                 + "\""},
                        {"nbim",    binPath + "bpdown -f -e \"" + "NetBackup Indexing Manager"                 + "\""},
                        {"nbcssc", binPath + "bpdown -f -e \""+ "NetBackup CloudStore Service Container" +"\""},
        };
    }//end getStopDaemonCommandsForWindows

}//end DaemonAgent
