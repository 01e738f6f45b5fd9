package vrts.nbu.admin.icache.accessmgmt.adapter;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.accessmgmt.dto.UserInfo;

/**
 * The users of the access control service, as the user group delegate reads them.
 */
public interface IUserDelegate {

    /**
     * The cached users, fetched when there are none.
     */
    public UserInfo[] fetchUserInfo() throws PortalException;

    /**
     * Fetches the users afresh and tells the registered listeners.
     */
    public void fetchUserInfo(PortalExceptionListener listener) throws PortalException;
}
