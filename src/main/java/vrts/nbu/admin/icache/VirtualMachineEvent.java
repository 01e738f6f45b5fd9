/*
 * Event that carries one VMVirtualMachineServerInfo from its source to listeners; the value is
 * stored as passed and handed back unchanged by getVMServerList.
 */
package vrts.nbu.admin.icache;

import java.util.EventObject;

import vrts.nbu.admin.policymgmt.VMVirtualMachineServerInfo;

/**
 * Event carrying virtual machine server information.
 */

public class VirtualMachineEvent extends EventObject {

    private VMVirtualMachineServerInfo vMVirtualServerInfo;

    public VirtualMachineEvent(Object source, VMVirtualMachineServerInfo vMVirtualServerInfo) {
        super(source);
        this.vMVirtualServerInfo = vMVirtualServerInfo;
    }

    public VMVirtualMachineServerInfo getVMServerList() {
        return vMVirtualServerInfo;
    }

}
