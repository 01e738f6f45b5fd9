package vrts.nbu.admin.icache.ncf.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Callbacks for the results of NCFDelegate's asynchronous portal calls. Failures arrive through
 * the inherited portalException callback.
 */
public interface INCFModelListener extends PortalExceptionListener {

	/**
	 * This method is invoked when Discovery results are available
	 * 
	 * @param event
	 */
	public void discoveryResultUpdated(NCFTestDiscoveryEvent event);

	/**
	 * This method is fired when the field details requested through
	 * getFieldDetails are available
	 * 
	 * @param event
	 */
	public void fieldInfoUpdated(NCFRefreshFieldEvent event);

	public void operandValueInfoUpdated(NCFRefreshOperandValuesEvent event);

}
