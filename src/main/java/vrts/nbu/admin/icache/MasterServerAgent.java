package vrts.nbu.admin.icache;

import java.util.BitSet;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.common.ServerObjectAgentImpl;
import vrts.nbu.admin.icache.intf.IMasterServerAgent;

/**
 * Answers questions about the master server: its media servers (the SERVER entries of its
 * configuration, the master among them) and whether remote media servers are allowed (its global
 * attributes). Each part is fetched once and kept until a refresh or reconnect.
 */
public class MasterServerAgent extends Agent implements IMasterServerAgent {

    /**
     * Field bits of getMasterServerInfoObject and isCached.
     */
    public static final int FIELD_MEDIA_SERVERS = 0;
    public static final int FIELD_GLOBAL_ATTRIBUTES = 1;

    public static final BitSet ALL_FIELDS = new BitSet();
    static {
        ALL_FIELDS.set(FIELD_MEDIA_SERVERS);
        ALL_FIELDS.set(FIELD_GLOBAL_ATTRIBUTES);
    }

    private final Object lock_ = new Object();
    private String[] mediaServers_ = null;
    private Boolean allowRemoteMediaServers_ = null;
    private ServerObjectAgentImpl configAgent_ = null;

    public MasterServerAgent(Subject subject, String serverName) {
        super(subject, serverName);
        debugHeader_ = "ICACHE.MasterServerAgent-> ";
    }

    public String[] getMediaServerList(boolean refresh) throws PortalException {
        synchronized (lock_) {
            if (mediaServers_ == null || refresh) {
                if (configAgent_ == null) {
                    configAgent_ = new ServerObjectAgentImpl(getSubject(), getServerName());
                }
                String[] servers = configAgent_.getHostConfigEntries("SERVER");
                Vector<String> list = new Vector<String>();
                for (int i = 0; servers != null && i < servers.length; i++) {
                    String name = servers[i].trim();
                    if (name.length() > 0 && !list.contains(name)) {
                        list.add(name);
                    }
                }
                mediaServers_ = list.toArray(new String[list.size()]);
            }
            return mediaServers_;
        }
    }

    public boolean isCached(BitSet flags) {
        synchronized (lock_) {
            if (flags.get(FIELD_MEDIA_SERVERS) && mediaServers_ == null) {
                return false;
            }
            if (flags.get(FIELD_GLOBAL_ATTRIBUTES) && allowRemoteMediaServers_ == null) {
                return false;
            }
            return true;
        }
    }

    /**
     * Fetches the flagged parts that are not cached (all flagged parts when refresh is set).
     */
    public MasterServerInfo getMasterServerInfoObject(boolean refresh, BitSet flags)
        throws PortalException {
        if (flags.get(FIELD_MEDIA_SERVERS)) {
            getMediaServerList(refresh);
        }
        if (flags.get(FIELD_GLOBAL_ATTRIBUTES)) {
            synchronized (lock_) {
                if (allowRemoteMediaServers_ == null || refresh) {
                    GlobalAttrInfo attrs = PortalControl.getServerPortal(getSubject(), getServerName())
                        .getGlobalAttrPortal().getGlobalAttributes(getServerName());
                    allowRemoteMediaServers_ = Boolean.valueOf(attrs.isAllowRemoteMediaServers());
                }
            }
        }
        return getCachedInfo();
    }

    /**
     * The information as far as it is known; parts not fetched count as not allowed.
     */
    MasterServerInfo getCachedInfo() {
        synchronized (lock_) {
            return new MasterServerInfo(getServerName(),
                allowRemoteMediaServers_ != null && allowRemoteMediaServers_.booleanValue());
        }
    }

    public void reconnect() {
        super.reconnect();
        synchronized (lock_) {
            mediaServers_ = null;
            allowRemoteMediaServers_ = null;
            if (configAgent_ != null) {
                configAgent_.reconnect();
            }
        }
    }
}
