package vrts.nbu.admin.configure;

/**
 * The server a catalog wizard configures, and the master server the console logged in to.
 */
public class ServerInfo {

    /** The server the wizard configures. */
    public String currentServer;
    /** The server the console is logged in to. */
    public String loginServer;

    public ServerInfo(String currentServer, String loginServer) {
        this.currentServer = currentServer;
        this.loginServer = loginServer;
    }

    public String getServerName() {
        return currentServer;
    }

    public String getCurrentServer() {
        return currentServer;
    }
}
