/*
 * Declares one callback for each kind of bpVMreq result, each taking a BpVMReqEvent whose return
 * value carries the data, on top of the exception callbacks inherited from
 * PortalExceptionListener.
 */
package vrts.nbu.admin.icache.bpVMReq.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Listener interface for bpVMreq request results.
 * 
 */
public interface IBpVMReqListener extends PortalExceptionListener {

	void proxyServerListUpdated(BpVMReqEvent e);
	void esxServerListUpdated(BpVMReqEvent e);
	void dataStoreListUpdated(BpVMReqEvent e);
	void resourcePoolListUpdated(BpVMReqEvent e);
	void preRestoreValidationUpdated(BpVMReqEvent e);
	void networkListUpdated(BpVMReqEvent e);
	void vCloudvCenterServerInfoUpdated(BpVMReqEvent e);
	void filterFeildsListUpdated(BpVMReqEvent e); 
	void filterOperationsListUpdated(BpVMReqEvent e);
	void searchVMResultListUpdated(BpVMReqEvent e);
}
