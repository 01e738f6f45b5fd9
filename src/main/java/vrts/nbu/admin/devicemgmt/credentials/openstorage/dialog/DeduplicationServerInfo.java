package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

/**
 * The deduplication server of a replication target: its name, the user it is reached as, and
 * its port and whether the connection is secured.
 */
public class DeduplicationServerInfo {

    private String serverName_ = "";
    private String userName_ = "";
    private boolean secure_ = false;
    private long port_ = 0;

    public DeduplicationServerInfo() {
    }

    public String getServerName() {
        return serverName_;
    }

    public void setServerName(String serverName) {
        serverName_ = serverName;
    }

    public String getUserName() {
        return userName_;
    }

    public void setUserName(String userName) {
        userName_ = userName;
    }

    public boolean isSecure() {
        return secure_;
    }

    public void setSecure(boolean secure) {
        secure_ = secure;
    }

    public long getPort() {
        return port_;
    }

    public void setPort(long port) {
        port_ = port;
    }
}
