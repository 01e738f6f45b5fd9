package vrts.nbu.admin.icache;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.common.HostGenderDelegate;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;

/**
 * Answers a host's type and release as a ServerPacket whose first object is the host's
 * HostGenderInfo; a failure gives the status and messages instead. The answers are kept in the
 * host gender cache, so only a refresh asks the host again.
 */
public class HostGenderAgent {

    private UIArgumentSupplier argSupplier_;
    private HostGenderDelegate delegate_;

    public HostGenderAgent(UIArgumentSupplier argSupplier) {
        argSupplier_ = argSupplier;
        delegate_ = new HostGenderDelegate(argSupplier.getSubject(), argSupplier.getServerName());
    }

    /**
     * The information of the server the console is connected to.
     */
    public ServerPacket getHostGenderInfo(boolean refresh) {
        return getHostGenderInfo(argSupplier_.getServerName(), refresh);
    }

    public ServerPacket getHostGenderInfo(String host, boolean refresh) {
        try {
            HostGenderInfo info = delegate_.getHostGenderInfo(host, refresh);
            return new ServerPacket(0, null, null, new HostGenderInfo[] {info});
        } catch (PortalException e) {
            return new ServerPacket(e.getStatusCode(), e, e.getMessages(), null);
        }
    }
}
