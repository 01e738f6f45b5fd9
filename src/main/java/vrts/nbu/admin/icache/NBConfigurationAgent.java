package vrts.nbu.admin.icache;

import javax.security.auth.Subject;

import vrts.common.server.ServerRequestPacket;

/**
 * Fetches the configuration of a server with bpgetconfig and keeps the last answer.
 */
public class NBConfigurationAgent extends Agent {

    private ServerPacket lastPacket_ = null;
    private String lastHost_ = null;

    public NBConfigurationAgent(Subject subject, String serverName) {
        super(subject, serverName);
        debugHeader_ = "ICACHE.NBConfigurationAgent-> ";
    }

    /**
     * The packet's one object is the NBConfigurationInfo of host. Without refresh a kept answer
     * for the same host is handed out again; a failed fetch is not kept.
     */
    public synchronized ServerPacket getNBConfiguration(String host, boolean refresh) {
        if (!refresh && lastPacket_ != null && host.equalsIgnoreCase(lastHost_)) {
            return lastPacket_;
        }
        String command = "\"" + getNbAdminCmdPath() + "bpgetconfig\" -M " + host;
        ServerRequestPacket srp = sendToServer(command);
        if (srp == null) {
            return new ServerPacket(-1, exception_, null, null);
        }
        statusCode_ = srp.statusCode;
        messages_ = srp.dataFromServer;
        if (statusCode_ != 0) {
            return new ServerPacket(statusCode_, null, messages_, null);
        }
        lastHost_ = host;
        lastPacket_ = new ServerPacket(0, null, messages_,
                                       new Object[] {new NBConfigurationInfo(host, messages_)});
        return lastPacket_;
    }
}
