/*
 * Adds datastore properties to a node of the ESXServerInfo hierarchy tree. The name, parent and
 * children come from ChildNode. Each property has a plain getter and setter and stays null or 0
 * until it is set.
 */
package vrts.nbu.admin.icache.bpVMReq.dto;

/**
 * A datastore node of a virtual machine server's hierarchy.
 */
public class DataStore extends ESXServerInfo.ChildNode {

    /**
     * Kept apart from ChildNode's own node name, so setting one does not change the other.
     */
    private String name_ = null;
    private String type_ = null;
    private String physicalDevice_ = null;
    private long freeSpace_ = 0;
    private long capacityInMBytes_ = 0;
    private long blockSize_ = 0;

    public DataStore() {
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

    public String getPhysicalDevice() {
        return physicalDevice_;
    }

    public void setPhysicalDevice(String device) {
        physicalDevice_ = device;
    }

    public long getFreeSpace() {
        return freeSpace_;
    }

    public void setFreeSpace(long freeSpace) {
        freeSpace_ = freeSpace;
    }

    public long getCapacityInMBytes() {
        return capacityInMBytes_;
    }

    public void setCapacityInMBytes(long capacity) {
        capacityInMBytes_ = capacity;
    }

    public long getBlockSize() {
        return blockSize_;
    }

    /**
     * Takes an int that is widened into the long field, so a block size above the int range cannot
     * be passed in.
     */
    public void setBlockSize(int blockSize) {
        blockSize_ = blockSize;
    }
}
