package vrts.nbu.admin.icache.bpVMReq.dto;

/**
 * A directory on a restore proxy host, with its size and free space as bpVMreq reports them.
 */
public class ProxyDirectory {

    private String name_ = null;
    private String type_ = null;
    private String availableBytes_ = null;
    private String totalMbytes_ = null;
    private String fqn_ = null;

    public ProxyDirectory() {
    }

    public String getName() {
        return name_;
    }

    public void setName(String name) {
        name_ = name;
    }

    public String getType() {
        return type_;
    }

    public void setType(String type) {
        type_ = type;
    }

    public String getAvailableBytes() {
        return availableBytes_;
    }

    public void setAvailableBytes(String bytes) {
        availableBytes_ = bytes;
    }

    public String getTotalMbytes() {
        return totalMbytes_;
    }

    public void setTotalMbytes(String mbytes) {
        totalMbytes_ = mbytes;
    }

    /**
     * The fully qualified path.
     */
    public String getFQN() {
        return fqn_;
    }

    public void setFQN(String fqn) {
        fqn_ = fqn;
    }
}
