package vrts.nbu.admin.icache.bpVMReq.dto;

/**
 * A datastore cluster (storage pod) node of a virtual machine server's hierarchy.
 */
public class StoragePodChildNode extends ESXServerInfo.ChildNode {

    private String name_ = null;
    private long capacity_ = 0;
    private long freeSpace_ = 0;
    private boolean drsEnabled_ = false;

    public StoragePodChildNode() {
    }

    public String getName() {
        return name_;
    }

    public void setName(String name) {
        name_ = name;
    }

    public long getCapacity() {
        return capacity_;
    }

    public void setCapacity(long capacity) {
        capacity_ = capacity;
    }

    public long getFreeSpace() {
        return freeSpace_;
    }

    public void setFreeSpace(long freeSpace) {
        freeSpace_ = freeSpace;
    }

    /**
     * Whether storage placement is automatic in the pod.
     */
    public boolean isDrsEnabled() {
        return drsEnabled_;
    }

    public void setDrsEnabled(boolean enabled) {
        drsEnabled_ = enabled;
    }
}
