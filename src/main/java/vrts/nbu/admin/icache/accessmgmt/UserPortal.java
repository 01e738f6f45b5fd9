/*
 * Forwards the user operations of the access control service to one UserAgent, which the
 * constructor creates for the given subject and server. Results and PortalExceptions pass through
 * unchanged. The static credential lookup calls UserAgent's static method directly, so it needs no
 * portal instance and can also throw a ServerException.
 */
package vrts.nbu.admin.icache.accessmgmt;

import javax.security.auth.Subject;

import vrts.common.server.ServerException;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.accessmgmt.dto.UserCredentialData;
import vrts.nbu.admin.icache.accessmgmt.dto.UserInfo;
import vrts.nbu.admin.icache.accessmgmt.dto.WhoAmIInfo;
import vrts.nbu.admin.icache.intf.IUserAgent;
import vrts.nbu.admin.icache.intf.IUserPortal;

/**
 * Portal: passes the user operations of the access control service to a UserAgent.
 */
public class UserPortal implements IUserPortal {

    /**
     * Created once in the constructor and used by every instance method.
     */
    private IUserAgent agent_;

    public UserPortal(Subject subject, String serverName) {
        agent_ = new UserAgent(subject, serverName);
    }

    /**
     * The refresh flag is passed to the agent unchanged.
     */
    public UserInfo[] fetchUserInfo(boolean refresh) throws PortalException {
        return agent_.fetchUserInfo(refresh);
    }

    public boolean delete(UserInfo[] users) throws PortalException {
        return agent_.delete(users);
    }

    public boolean create(String userName, String password, String passwordHint, String userType)
        throws PortalException {
        return agent_.create(userName, password, passwordHint, userType);
    }

    public boolean validateUser(String userName, String password, String domain, String domainType)
        throws PortalException {
        return agent_.validateUser(userName, password, domain, domainType);
    }

    public WhoAmIInfo whoAmI() throws PortalException {
        return agent_.whoAmI();
    }

    /**
     * The security credentials of the user logged on.
     */
    public static UserCredentialData fetchUserCredentialData() throws PortalException, ServerException {
        // Goes straight to the static method, so it does not use agent_.
        return UserAgent.fetchUserCredentialData();
    }
}
