package vrts.nbu.admin.icache.bpVMReq.dto;

/**
 * A vCenter or ESX server known to a master server, with its server type.
 */
public class VCESxServer {

    private String serverName_ = null;
    private int serverType_ = 0;

    public VCESxServer() {
    }

    public String getServerName() {
        return serverName_;
    }

    public void setServerName(String name) {
        serverName_ = name;
    }

    public int getServerType() {
        return serverType_;
    }

    public void setServerType(int type) {
        serverType_ = type;
    }

    public String toString() {
        return serverName_;
    }
}
