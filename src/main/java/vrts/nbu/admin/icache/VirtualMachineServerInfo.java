package vrts.nbu.admin.icache;

import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerInfo;

import java.util.ArrayList;

import vrts.common.utilities.framework.BaseInfo;

/**
 * Holds Vm virtual machine server info.
 */

public class VirtualMachineServerInfo extends BaseInfo {

    /**
     * Name of the vm machine server.
     */
    private String virtualMachineServerName;

    /**
     * Type of the vm machine server.
     */
    private int type;

    /**
     * Virtual Machine info list.
     */
    private ArrayList virtualMachineList;

    /**
     * Time the virtual machine list was cached.
     */
    private long virtualMachineListcacheUpdateTime;

    /**
     * Virtual machine hardware.
     */
    private String virtulaMachineHardware;
    
    /**
     * Hardware value for which VirtualMachineInfo.toString appends the UUID; the comparison is
     * case-sensitive.
     */
    private String HYPERVOPTION="HYPER-V";


    public VirtualMachineServerInfo() {
    }

    /**
     * Constructor
     *
     * @param vmVitruaServerInfo virtual server info (not used)
     */
    public VirtualMachineServerInfo(VMVirtualServerInfo vmVitruaServerInfo) {
    	
    }

    /**
     * Get the type of vm machine server.
     */
    public int getType() {
        return type;
    }

    /**
     * Set the type of vm machine server.
     */
    public void setType(int vmVsvrType) {
        this.type = vmVsvrType;
    }

    /**
     * Get the virtual machine list.
     */
    public ArrayList getVirtualMachineList() {
        return virtualMachineList;
    }

    /**
     * Set the virtual machine list.
     */
    public void setVirtualMachineList(ArrayList virutalMachineList) {
        this.virtualMachineList = virutalMachineList;
    }

    /**
     * Get the vm machine server name.
     */
    public String getVirtualMachineServerName() {
        return virtualMachineServerName;
    }

    /**
     * Set the virtual machine hardware.
     */
    public void setVirtualMachineHardware(String newVMVirtualMachineHardware) {
        this.virtulaMachineHardware = newVMVirtualMachineHardware;
    }

    /**
     * Set the vm machine server name.
     */
    public void setVirtualMachineServerName(String newVMSVirtualMachineServerName) {
        this.virtualMachineServerName = newVMSVirtualMachineServerName;
    }

    /**
     * This is the value last passed to the setter, and it stays 0 until one is stored.
     */
    public long getVirtualListCacheUpdateTime() {
        return virtualMachineListcacheUpdateTime;
    }

    /**
     * Set the virtual machine list update time.
     */
    public void setVirtualListCacheUpdateTime(long newVMVirtualMachineListcacheUpdateTime) {
        this.virtualMachineListcacheUpdateTime = newVMVirtualMachineListcacheUpdateTime;
    }

    /**
     * Get the unique key.
     *
     * @return virtual machine server name
     */
    public String getKey() {
        // The key is the server name alone, while equals also compares type, so two entries with
        // the same key can still be unequal.
        return virtualMachineServerName;
    }

    /**
     * Get the virtual machine server information in a printable fashion.
     *
     * @return string
     */
    public String toString() {
        return virtualMachineServerName;
    }

    /**
     * Compare with another virtual machine server info.
     *
     * @return boolean indicating equality between two virtual machine server info
     */
    public boolean equals(Object o) {
        // Needs a non-null server name on this object. Both name and type must match.
        boolean result = (o == this);
        if (!result && o instanceof VirtualMachineServerInfo) {
            VirtualMachineServerInfo info = (VirtualMachineServerInfo) o;
            result = virtualMachineServerName.equals(info.virtualMachineServerName) && type == info.type;
        }
        return result;
    }

    /**
     * This is an inner, non-static class, so each instance belongs to an enclosing server info.
     * toString reads HYPERVOPTION from that enclosing object; create instances with outer.new
     * VirtualMachineInfo().
     */
    public class VirtualMachineInfo {

        /**
         * Name of the virtual machine.
         */
        private String virtualMachineName;
        private String ipAddress;
        private String vmUUID;
        private String vmHardware;
        private String vmOS;
        private String moreF;
        private int powerState;

        public String getIpAddress() {
            return ipAddress;
        }

        public void setIpAddress(String ipAddress) {
            this.ipAddress = ipAddress;
        }

        public String getMoreF() {
            return moreF;
        }

        public void setMoreF(String moreF) {
            this.moreF = moreF;
        }

        public int getPowerState() {
            return powerState;
        }

        public void setPowerState(int powerState) {
            this.powerState = powerState;
        }


        public String getVirtualMachineName() {
            return virtualMachineName;
        }

        public void setVirtualMachineName(String virutalMachineName) {
            this.virtualMachineName = virutalMachineName;
        }

        public String getVmHardware() {
            return vmHardware;
        }

        public void setVmHardware(String vmHardWare) {
            this.vmHardware = vmHardWare;
        }

        public String getVmOS() {
            return vmOS;
        }

        public void setVmOS(String vmOS) {
            this.vmOS = vmOS;
        }

        public String getVmUUID() {
            return vmUUID;
        }

        public void setVmUUID(String vmUUID) {
            this.vmUUID = vmUUID;
        }

        public boolean equals(Object o) {
            boolean result = (o == this);
            if (!result && o instanceof VirtualMachineInfo) {
                VirtualMachineInfo info = (VirtualMachineInfo) o;
                // Equality uses only the name and IP address; UUID, hardware, OS and power state
                // are ignored. The name must be non-null, while the IP may be null on either side.
                result = virtualMachineName.equals(info.virtualMachineName)
                    && (ipAddress == null ? info.ipAddress == null : ipAddress.equals(info.ipAddress));
            }
            return result;
        }

        /**
         * Hyper-V machines are shown with their UUID appended.
         */
        public String toString() {
            // vmHardware must be set before printing. Example: name vm1 with hardware HYPER-V and
            // UUID u1 prints as "vm1(u1 )".
            if (!vmHardware.equals(HYPERVOPTION)) {
                return virtualMachineName;
            } else {
               
                return virtualMachineName + "(" + vmUUID + " )";
            }
           
        }

    }
}
