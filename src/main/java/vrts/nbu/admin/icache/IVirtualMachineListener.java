package vrts.nbu.admin.icache;

/**
 * Listens to events regarding virtual machines in this object model.
 * 
 */
public interface IVirtualMachineListener extends PortalExceptionListener {
	
	/**
	 * Called when the virtual machine model changes.
	 */
	public void modelUpdated(VirtualMachineEvent vmevent);
	
}
