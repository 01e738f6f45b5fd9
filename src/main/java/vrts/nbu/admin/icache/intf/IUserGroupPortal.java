/*
 * Declares the same group operations as IUserGroupAgent in portal form, using fetchUserGroups and
 * fetchPermissionsForGroup in place of the agent's fetch method names.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.accessmgmt.dto.PermissionSet;
import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupInfo;
import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupPermissions;
import vrts.nbu.admin.icache.accessmgmt.dto.UserInfo;

public interface IUserGroupPortal
{

    public boolean create(UserGroupInfo data) throws PortalException;

    /**
     * The parameter here is named oldUsers where the agent's is userInfo; the types and their
     * order are the same.
     */
    public boolean change(UserGroupInfo oldUserGroup, UserInfo[] oldUsers,
	    PermissionSet[] permissionSet) throws PortalException;

    public boolean delete(UserGroupInfo[] userGroups) throws PortalException;

    public UserGroupInfo[] fetchUserGroups() throws PortalException;

    public UserGroupPermissions[] fetchPermissionsForGroup()
	    throws PortalException;
}
