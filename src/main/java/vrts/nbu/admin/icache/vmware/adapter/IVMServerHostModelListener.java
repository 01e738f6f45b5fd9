package vrts.nbu.admin.icache.vmware.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Hears the virtual machine servers known to a master server and the changes made to them.
 */
public interface IVMServerHostModelListener extends PortalExceptionListener {

    public void modelUpdated(VMServerHostEvent event);

    public void vmServerHostAdded(VMServerHostEvent event);

    public void vmServerHostChanged(VMServerHostEvent event);

    public void vmServerHostsDeleted(VMServerHostEvent event);

    public void vmServerHostValidated(VMServerHostEvent event);
}
