package vrts.nbu.admin.icache;

import java.util.Arrays;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.server.ServerRequestPool;
import vrts.common.utilities.Debug;

/**
 * Base of the agents that run commands on a master server through the pooled ServerRequests.
 * Every send borrows a request from ServerRequestPool and hands it back. A send that fails with a
 * ServerException returns null and leaves the exception in exception_; subclasses keep the status
 * and messages of their last operation in statusCode_ and messages_.
 */
public abstract class Agent implements AgentIntf {

    protected static final int DEFAULT_DEBUG_LEVEL = 8;

    /**
     * Text of the line bpcd appends to the output of a command run with its exit status.
     */
    private static final String EXIT_STATUS = "EXIT STATUS";

    private static final String NB_AT_BIN_PATH = "/usr/openv/netbackup/sec/at/bin/";

    protected String debugHeader_ = "ICACHE.Agent-> ";

    protected String serverName_ = null;

    /**
     * The master server the user logged on to; the server name when the pool does not know it.
     */
    protected String loginServerName_ = null;

    protected int statusCode_ = 0;

    protected String[] messages_ = null;

    protected Exception exception_ = null;

    private Subject subject_ = null;

    private MasterServerAgent masterServerAgent_ = null;

    protected Agent(Subject subject, String serverName) {
        subject_ = subject;
        serverName_ = serverName;
        loginServerName_ = ServerRequestPool.getLoginServer();
        if (loginServerName_ == null) {
            loginServerName_ = serverName;
        }
    }

    public Subject getSubject() {
        return subject_;
    }

    public String getServerName() {
        return serverName_;
    }

    public int getStatusCode() {
        return statusCode_;
    }

    public void setStatusCode(int statusCode) {
        statusCode_ = statusCode;
    }

    public String[] getMessages() {
        return messages_;
    }

    public void setMessages(String[] messages) {
        messages_ = messages;
    }

    public Exception getException() {
        return exception_;
    }

    protected void debugPrint(String msg) {
        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + msg);
    }

    protected void debugPrint(int level, String msg) {
        Debug.println(level, debugHeader_ + msg);
    }

    protected void errorPrint(String msg) {
        Debug.println(4, debugHeader_ + "ERROR - " + msg);
    }

    /**
     * Borrows a request from the pool; the caller hands it back with pushServerRequest. When the
     * pool has none to give, the failure is kept as the exception and null is returned.
     */
    protected ServerRequest getServerRequest() {
        try {
            return ServerRequestPool.getInstance().popServerRequest();
        } catch (ServerException e) {
            exception_ = e;
            errorPrint("getServerRequest(): " + e.getErrorMsg());
            return null;
        }
    }

    protected void pushServerRequest(ServerRequest sr) {
        if (sr != null) {
            ServerRequestPool.getInstance().pushServerRequest(sr);
        }
    }

    public boolean isPC() {
        return ServerRequestPool.isPC();
    }

    public String getNbBinPath() {
        return AbstractCommandBuilder.getNbBinPath();
    }

    public String getNbAdminCmdPath() {
        return AbstractCommandBuilder.getNbAdminCmdPath();
    }

    public String getNbVmAdminCmdPath() {
        return AbstractCommandBuilder.getNbVmAdminCmdPath();
    }

    /*
     * Commands run through bpcd on another host use the default install paths, since the pool
     * only knows the paths of the host logged on to.
     */
    protected String getNbBinPathForBpcdExecCmd() {
        return AbstractCommandBuilder.getNbBinPathForBpcdExecCmd();
    }

    protected String getNbAdminCmdPathForBpcdExecCmd() {
        return AbstractCommandBuilder.getNbAdminCmdPathForBpcdExecCmd();
    }

    protected String getNbVmAdminCmdPathForBpcdExecCmd() {
        return AbstractCommandBuilder.getNbVmAdminCmdPathForBpcdExecCmd();
    }

    protected String getNbAtBinPathForBpcdExecCmd() {
        return NB_AT_BIN_PATH;
    }

    public ServerRequestPacket sendToServer(String command) {
        return sendToServer(command, true);
    }

    public ServerRequestPacket sendToServer(String command, boolean waitResponse) {
        return sendToServer(command, waitResponse, false);
    }

    /**
     * Runs the command and returns its status and output lines. The request always waits for the
     * command and keeps its output, whatever waitResponse says: the callers read the reply either
     * way (status, output lines, and the output bytes below). With noCharTranslation the output
     * is also handed on unchanged as bytes in auxData (UTF-8 of the output lines), for callers
     * that parse it as a document.
     */
    public ServerRequestPacket sendToServer(String command, boolean waitResponse,
                                            boolean noCharTranslation) {
        exception_ = null;
        ServerRequest sr = null;
        try {
            sr = getServerRequest();
            if (sr == null) {
                return null;
            }
            debugPrint("sendToServer(): " + command);
            ServerRequestPacket packet = sr.execCommand(command, true);
            if (noCharTranslation) {
                keepRawOutput(packet);
            }
            return packet;
        } catch (ServerException e) {
            exception_ = e;
            errorPrint("sendToServer(" + command + "): " + e.getErrorMsg());
            return null;
        } finally {
            if (sr != null) {
                pushServerRequest(sr);
            }
        }
    }

    public ServerRequestPacket sendToServer(String[] commands) {
        return sendToServer(commands, true);
    }

    /**
     * Runs the command lines one after another on one request, up to the first that fails. The
     * packet holds the output of all lines run and the status of the last line run. With
     * reportFailure (the callers that read a failed batch from its output lines, not from
     * errorMessage) an "EXIT STATUS n" line with that status ends the output of a failed batch;
     * a batch that succeeds, or a caller that parses the output as data, gets no such line.
     */
    public ServerRequestPacket sendToServer(String[] commands, boolean reportFailure) {
        exception_ = null;
        ServerRequest sr = null;
        try {
            sr = getServerRequest();
            if (sr == null) {
                return null;
            }
            Vector<String> lines = new Vector<String>();
            ServerRequestPacket packet = new ServerRequestPacket();
            for (int i = 0; i < commands.length; i++) {
                debugPrint("sendToServer(): " + commands[i]);
                ServerRequestPacket one = sr.execCommand(commands[i], true);
                packet.statusCode = one.statusCode;
                packet.errorMessage = one.errorMessage;
                if (one.dataFromServer != null) {
                    lines.addAll(Arrays.asList(one.dataFromServer));
                }
                if (one.statusCode != 0) {
                    break;
                }
            }
            if (reportFailure && packet.statusCode != 0) {
                lines.addElement(EXIT_STATUS + " " + packet.statusCode);
            }
            packet.dataFromServer = lines.toArray(new String[lines.size()]);
            return packet;
        } catch (ServerException e) {
            exception_ = e;
            errorPrint("sendToServer(String[]): " + e.getErrorMsg());
            return null;
        } finally {
            if (sr != null) {
                pushServerRequest(sr);
            }
        }
    }

    public ServerRequestPacket sendToServerBypassSanityChecks(String[] argv) {
        return sendToServerBypassSanityChecks(argv, true);
    }

    /**
     * Runs one program with its arguments. With bypass the server does not filter the output (it
     * is passed on even when it looks like an interactive prompt); without it the line is run as
     * an ordinary command.
     */
    public ServerRequestPacket sendToServerBypassSanityChecks(String[] argv, boolean bypass) {
        if (!bypass) {
            return sendToServer(joinCommand(argv), true);
        }
        exception_ = null;
        ServerRequest sr = null;
        try {
            sr = getServerRequest();
            if (sr == null) {
                return null;
            }
            debugPrint("sendToServerBypassSanityChecks(): " + joinCommand(argv));
            return sr.execBypassSanityCheckCommand(argv);
        } catch (ServerException e) {
            exception_ = e;
            errorPrint("sendToServerBypassSanityChecks(): " + e.getErrorMsg());
            return null;
        } finally {
            if (sr != null) {
                pushServerRequest(sr);
            }
        }
    }

    /**
     * Runs the command on host through bpcd.
     */
    public ServerRequestPacket sendToServerBpcdExec(Object callback, String host, String command,
                                                    boolean inBackground, boolean noCharTranslation) {
        exception_ = null;
        ServerRequest sr = null;
        try {
            sr = getServerRequest();
            if (sr == null) {
                return null;
            }
            debugPrint("sendToServerBpcdExec(" + host + "): " + command);
            ServerRequestPacket packet = sr.bpcdExecuteCommand(callback, host, command, inBackground);
            if (noCharTranslation) {
                keepRawOutput(packet);
            }
            return packet;
        } catch (ServerException e) {
            exception_ = e;
            errorPrint("sendToServerBpcdExec(" + host + "): " + e.getErrorMsg());
            return null;
        } finally {
            if (sr != null) {
                pushServerRequest(sr);
            }
        }
    }

    /**
     * As sendToServerBpcdExec; when the output ends with the command's "EXIT STATUS n" line, n
     * becomes the packet's status code, so a failing command is not taken for a successful run.
     */
    public ServerRequestPacket sendToServerBpcdExecWithStat(Object callback, String host, String command,
                                                            boolean inBackground, boolean noCharTranslation) {
        ServerRequestPacket packet =
            sendToServerBpcdExec(callback, host, command, inBackground, noCharTranslation);
        if (packet != null && packet.dataFromServer != null) {
            for (int i = packet.dataFromServer.length - 1; i >= 0; i--) {
                String line = packet.dataFromServer[i];
                if (line == null || line.trim().length() == 0) {
                    continue;
                }
                if (line.startsWith(EXIT_STATUS)) {
                    try {
                        packet.statusCode = Integer.parseInt(line.substring(EXIT_STATUS.length()).trim());
                    } catch (NumberFormatException e) {
                        errorPrint("sendToServerBpcdExecWithStat(): bad status line: " + line);
                    }
                }
                break;
            }
        }
        return packet;
    }

    public ServerRequestPacket sendToServerBpcdExecWithStat(Object callback, String host, String[] argv,
                                                            boolean inBackground, boolean noCharTranslation) {
        return sendToServerBpcdExecWithStat(callback, host, joinCommand(argv), inBackground,
                                            noCharTranslation);
    }

    /**
     * Lists every volume in the volume database on host.
     */
    public ServerRequestPacket sendToServerVMQueryAll(String host) {
        return sendToServer(vmquery(host) + " -a -j");
    }

    public ServerRequestPacket sendToServerVMQueryRobotNumber(String host, Integer robotNumber) {
        return sendToServer(vmquery(host) + " -rn " + robotNumber + " -j");
    }

    public ServerRequestPacket sendToServerVMQueryRobotType(String host, String robotType) {
        return sendToServer(vmquery(host) + " -rt " + robotType + " -j");
    }

    private String vmquery(String host) {
        return "\"" + getNbVmAdminCmdPath() + "vmquery\" -h " + host;
    }

    /**
     * Builds one command line from its pieces as the callers build them (a whole command line, or
     * the quoted program with its options and then further options): each piece is already quoted
     * for the shell, so the pieces are only joined with blanks, as ServerRequest joins them.
     */
    private static String joinCommand(String[] argv) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < argv.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append((argv[i] == null) ? "" : argv[i]);
        }
        return sb.toString();
    }

    private static void keepRawOutput(ServerRequestPacket packet) {
        if (packet == null || packet.auxData != null || packet.dataFromServer == null) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < packet.dataFromServer.length; i++) {
            sb.append(packet.dataFromServer[i]).append('\n');
        }
        byte[] bytes = sb.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        Byte[] data = new Byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            data[i] = Byte.valueOf(bytes[i]);
        }
        packet.auxData = data;
    }

    /**
     * Creates the agent that answers master server questions for getMasterServerInfo.
     */
    protected void createMasterServerAgent() {
        if (masterServerAgent_ == null) {
            masterServerAgent_ = new MasterServerAgent(getSubject(), loginServerName_);
        }
    }

    /**
     * The master server's information, or null before createMasterServerAgent. A failed fetch is
     * kept in the status, messages and exception of this agent.
     */
    public MasterServerInfo getMasterServerInfo(boolean forceReFetch) {
        if (masterServerAgent_ == null) {
            return null;
        }
        try {
            return masterServerAgent_.getMasterServerInfoObject(forceReFetch, MasterServerAgent.ALL_FIELDS);
        } catch (PortalException e) {
            exception_ = e;
            statusCode_ = e.getStatusCode();
            messages_ = e.getMessages();
            errorPrint("getMasterServerInfo(): " + e.getMessage());
            return masterServerAgent_.getCachedInfo();
        }
    }

    public String getMasterServerName() {
        return loginServerName_;
    }

    public String getLoginServerName() {
        return loginServerName_;
    }

    /**
     * Clears the outcome of the last operation and what the master server agent has cached, so the
     * next request starts afresh.
     */
    public void reconnect() {
        statusCode_ = 0;
        messages_ = null;
        exception_ = null;
        if (masterServerAgent_ != null) {
            masterServerAgent_.reconnect();
        }
    }
}
