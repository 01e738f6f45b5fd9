package vrts.nbu.admin.icache;

/**
 * A master server's name and whether it may use media servers other than itself.
 */
public class MasterServerInfo implements MasterServerInterface {

    private String serverName_;
    private boolean allowRemoteMediaServers_;

    public MasterServerInfo(String serverName, boolean allowRemoteMediaServers) {
        serverName_ = serverName;
        allowRemoteMediaServers_ = allowRemoteMediaServers;
    }

    public String getServerName() {
        return serverName_;
    }

    public boolean isAllowedRemoteMediaServers() {
        return allowRemoteMediaServers_;
    }
}
