package vrts.nbu.admin.icache;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.common.adapter.HostPortal;

/**
 * Answers the device configuration and the media manager information of a server as
 * ServerPackets: the answer is the packet's first object, a failure its status and messages.
 */
public class HostAgent {

    private HostPortal hostPortal_;

    public HostAgent(Subject subject, String serverName) {
        hostPortal_ = new HostPortal(subject, serverName);
    }

    /**
     * The server's device configuration (a GlobalInfo).
     */
    public ServerPacket getGlobalInfo(boolean refresh) {
        try {
            return hostPortal_.getGlobalInfo(refresh);
        } catch (PortalException e) {
            return new ServerPacket(e.getStatusCode(), e, e.getMessages(), null);
        }
    }

    /**
     * The volume pools and groups of the media manager host (a MediaManagerInfo).
     */
    public ServerPacket getMediaManagerInfo(String host, boolean refresh) {
        try {
            MediaManagerInfo info = hostPortal_.getMediaManagerInfo(host, refresh);
            return new ServerPacket(0, null, null, new MediaManagerInfo[] {info});
        } catch (PortalException e) {
            return new ServerPacket(e.getStatusCode(), e, e.getMessages(), null);
        }
    }
}
