/*
 * Holds a virtual machine's name, UUID and power state as plain strings set through setters; each
 * field starts null and stays null until its setter is called.
 */
package vrts.nbu.admin.icache.bpVMReq.dto;

/**
 * A virtual machine: its name, UUID and power state.
 */
public class VirtualMachine {

    private String name_ = null;
    private String uuid_ = null;
    private String powerState_ = null;

    public VirtualMachine() {
    }

    public String getName() {
        return name_;
    }

    public void setName(String name) {
        name_ = name;
    }

    public String getUuid() {
        return uuid_;
    }

    public void setUuid(String uuid) {
        uuid_ = uuid;
    }

    public String getPowerState() {
        return powerState_;
    }

    public void setPowerState(String state) {
        powerState_ = state;
    }

    /**
     * Returns the bare name, which is null before setName is called.
     */
    public String toString() {
        return name_;
    }
}
