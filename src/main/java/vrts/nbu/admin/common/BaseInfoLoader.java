package vrts.nbu.admin.common;

import java.awt.Window;

import vrts.common.utilities.framework.BaseInfo;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.common.adapter.HostPortal;

/**
 * Loads the object model pieces the device views ask for by name. "global_device_info" is the
 * device configuration of the domain (a GlobalInfo), read through the host portal of the agent
 * provider, or of the server portal when the provider has none.
 */
public class BaseInfoLoader extends ServerDataLoader {

    public static final String GLOBAL_DEVICE_INFO = "global_device_info";

    private final UIArgumentSupplier argumentSupplier_;
    private final Window parent_;
    private final AgentProvider agentProvider_;
    private final String title_;

    private boolean refresh_;
    private ServerPacket packet_ = null;

    public BaseInfoLoader(UIArgumentSupplier argumentSupplier, Window parent,
                          ServerDataLoaderListener listener, AgentProvider agentProvider, Object title) {
        super(listener);
        argumentSupplier_ = argumentSupplier;
        parent_ = parent;
        agentProvider_ = agentProvider;
        title_ = (title == null) ? "" : title.toString();
    }

    /**
     * Loads the object infoID names. With wait the load runs now and its object is returned (null
     * on error, shown to the user when doErrorDialog); otherwise it runs in the background, null
     * is returned and the listener is told when it is done.
     *
     * @param infoArgs arguments of the request; none of the known requests takes any
     */
    public BaseInfo getBaseInfoObject(Window parent, String infoID, String infoArgs, boolean refresh,
                                      boolean doErrorDialog, boolean wait) {
        if (!GLOBAL_DEVICE_INFO.equals(infoID)) {
            throw new IllegalArgumentException("unknown info id: " + infoID);
        }
        refresh_ = refresh;
        if (!wait) {
            startLoad();
            return null;
        }
        Window window = (parent != null) ? parent : parent_;
        loadAndWait(window);
        if (getErrorOccurred()) {
            if (doErrorDialog && packet_ != null) {
                CommonBaseDialog.displayMMErrorMessage(window, title_, packet_.getLocalizedMMErrorMessage());
            }
            return null;
        }
        Object[] objects = packet_.getObjects();
        return (objects != null && objects.length > 0 && objects[0] instanceof BaseInfo)
            ? (BaseInfo) objects[0] : null;
    }

    protected boolean load() {
        try {
            packet_ = getHostPortal().getGlobalInfo(refresh_);
        } catch (PortalException e) {
            packet_ = new ServerPacket(e.getStatusCode(), e, e.getMessages(), null);
        }
        return packet_ != null && packet_.getStatusCode() == 0 && packet_.getException() == null;
    }

    private HostPortal getHostPortal() {
        if (agentProvider_ != null) {
            AgentIntf agent = agentProvider_.getAgent(AgentProvider.HOST_AGENT);
            if (agent instanceof HostPortal) {
                return (HostPortal) agent;
            }
        }
        return PortalControl.getServerPortal(argumentSupplier_).getHostPortal();
    }

    /**
     * The packet of the last load (null before the first).
     */
    public ServerPacket getServerPacket() {
        return packet_;
    }

}
