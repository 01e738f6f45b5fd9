/*
 * Gives an empty body to each of the ten callbacks in IBpVMReqListener, so a subclass overrides
 * only the results it cares about and ignores the rest; the class stays abstract.
 */
package vrts.nbu.admin.icache.bpVMReq.adapter;

/**
 * Adapter with empty implementations of {@link IBpVMReqListener}.
 * 
 */

public abstract class IBpVMReqAdapter implements IBpVMReqListener {


	@Override
	public void proxyServerListUpdated(final BpVMReqEvent e) {
	}

	@Override
	public void esxServerListUpdated(final BpVMReqEvent e) {
	}

	@Override
	public void dataStoreListUpdated(final BpVMReqEvent e) {
	}
    
	@Override
	public void resourcePoolListUpdated(final BpVMReqEvent e) {
	}

	public void transferTypeUpdated(final BpVMReqEvent e) {
	}

	@Override
	public void preRestoreValidationUpdated(final BpVMReqEvent e) {
	}

	@Override
	public void networkListUpdated(BpVMReqEvent e) {
	}

	@Override
	public void vCloudvCenterServerInfoUpdated(BpVMReqEvent e) {
	}
	@Override
	public void searchVMResultListUpdated(BpVMReqEvent e) {
	}

	@Override
	public void filterFeildsListUpdated(BpVMReqEvent e) {
	}

	@Override
	public void filterOperationsListUpdated(BpVMReqEvent e) {
	}

}
