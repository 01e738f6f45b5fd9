package vrts.nbu.admin.icache.bpVMReq.dto;

import java.util.ArrayList;

/**
 * A resource pool of a virtual machine server, with the pools below it.
 */
public class ResourcePool {

    private String name_ = null;
    private String type_ = null;
    private String path_ = null;
    private int depth_ = 0;
    private final ArrayList resourcePoolChildrens_ = new ArrayList();

    public ResourcePool() {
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

    public String getPath() {
        return path_;
    }

    public void setPath(String path) {
        path_ = path;
    }

    /**
     * How deep the pool lies below the top pool (0).
     */
    public int getDepth() {
        return depth_;
    }

    public void setDepth(int depth) {
        depth_ = depth;
    }

    public ArrayList getResourcePoolChildrens() {
        return resourcePoolChildrens_;
    }

    public String toString() {
        return name_;
    }
}
