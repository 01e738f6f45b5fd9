package vrts.nbu.admin.icache.ncf.adapter;

import vrts.nbu.admin.icache.PortalExceptionEvent;

/**
 * NCFModelAdapter
 *
 * <p>This class represents a Adapter class for NCFModel.
 * This class provides empty implementations of call back
 * methods
 *
 */
public class NCFModelAdapter implements INCFModelListener {

    /**
     * This method is invoked when Discovery results are available
     * 
     * @param event
     */
    public void discoveryResultUpdated(NCFTestDiscoveryEvent event) {
    }
    
    /**
     * This method is fired when the field details requested through
     * getFieldDetails are available
     * 
     * @param event
     */
    public void fieldInfoUpdated(NCFRefreshFieldEvent event) {
    }

    /**
     * Failures reported through this callback are dropped unless a subclass overrides it.
     */
    public void portalException(PortalExceptionEvent event) {

    }

	/**
	 * Also called with null operand values when the portal lookup returned null.
	 */
	public void operandValueInfoUpdated(NCFRefreshOperandValuesEvent event) {	
		
	}

}
