package vrts.nbu.admin.icache.vmware.adapter;

import vrts.nbu.admin.icache.PortalExceptionEvent;

/**
 * This is the default implementation of the IVMServerHostModelListener. It does
 * nothing except implement the IVMServerHostModelListener interface.
 *
 *
 * @see IVMServerHostModelListener
 */
public class VMServerHostModelAdapter implements IVMServerHostModelListener {
    /**
     * Constructor
     */
    public VMServerHostModelAdapter() {
    } // End VMServerHostModelAdapter()

    /**
     * @see IVMServerHostModelListener#modelUpdated(VMServerHostEvent)
     */
    public void modelUpdated(VMServerHostEvent event) {
    } // End modelUpdated()

    /**
     * @see IVMServerHostModelListener#vmServerHostAdded(VMServerHostEvent)
     */
    public void vmServerHostAdded(VMServerHostEvent event) {
    } // End vmServerHostAdded()

    /**
     * @see IVMServerHostModelListener#vmServerHostChanged(VMServerHostEvent)
     */
    public void vmServerHostChanged(VMServerHostEvent event) {
    } // End vmServerHostChanged()

    /**
     * @see IVMServerHostModelListener#vmServerHostsDeleted(VMServerHostEvent)
     */
    public void vmServerHostsDeleted(VMServerHostEvent event) {
    } // End vmServerHostsDeleted()

    /**
     * @see PortalExceptionListener#portalException(PortalExceptionEvent)
     */
    public void portalException(PortalExceptionEvent event) {
    } // End portalException()

    /**
     * @see IVMServerHostModelListener#vmServerHostValidated(VMServerHostEvent)
     */
    public void vmServerHostValidated(VMServerHostEvent event) {
    } // End vmServerHostValidated()
} // End VMServerHostModelAdapter
