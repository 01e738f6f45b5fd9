package vrts.nbu.admin.icache.accessmgmt.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.accessmgmt.dto.WhoAmIInfo;

/**
 * Also a PortalExceptionListener, so failures come through the same listener.
 */
public interface UserIdentityListener extends PortalExceptionListener {
    /**
     * whoAmI
     * Called with the identity information of the current user
     */
    void whoAmI(WhoAmIInfo ui);
}
