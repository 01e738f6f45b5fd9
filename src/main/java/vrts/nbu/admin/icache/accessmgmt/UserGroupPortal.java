/*
 * Forwards each user group operation unchanged to one UserGroupAgent, which the constructor
 * creates for the given subject and server. Results and PortalExceptions pass through as they are.
 * Because the portal keeps one agent, its operations share that agent's request lock.
 */
package vrts.nbu.admin.icache.accessmgmt;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.accessmgmt.dto.PermissionSet;
import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupInfo;
import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupPermissions;
import vrts.nbu.admin.icache.accessmgmt.dto.UserInfo;
import vrts.nbu.admin.icache.intf.IUserGroupAgent;
import vrts.nbu.admin.icache.intf.IUserGroupPortal;

/**
 * Portal: passes the user group operations of the access control service to a UserGroupAgent.
 */
public class UserGroupPortal implements IUserGroupPortal {

    /**
     * Created once in the constructor and used by every method.
     */
    private IUserGroupAgent agent_;

    public UserGroupPortal(Subject subject, String serverName) {
        agent_ = new UserGroupAgent(subject, serverName);
    }

    public boolean create(UserGroupInfo group) throws PortalException {
        return agent_.create(group);
    }

    public boolean change(UserGroupInfo group, UserInfo[] users, PermissionSet[] permissions)
        throws PortalException {
        return agent_.change(group, users, permissions);
    }

    public boolean delete(UserGroupInfo[] groups) throws PortalException {
        return agent_.delete(groups);
    }

    /**
     * Returns each group with its members but empty permissions, as the agent builds them.
     */
    public UserGroupInfo[] fetchUserGroups() throws PortalException {
        return agent_.fetchUserGroupInfo();
    }

    /**
     * The portal's singular name maps to the agent's plural method, which returns the permissions
     * of all groups.
     */
    public UserGroupPermissions[] fetchPermissionsForGroup() throws PortalException {
        return agent_.fetchPermissionsForGroups();
    }
}
