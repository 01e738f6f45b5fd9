package vrts.nbu.admin.icache.bpVMReq.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

/**
 * Listener interface for BMR VM request results.
 * 
  */
public interface BMRVMReqListener extends PortalExceptionListener {

    void preRestoreP2VValidationUpdated(BMRVMEvent e);
}
