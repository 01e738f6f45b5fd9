/*
 * Declares user group management for an agent: listing groups and their permissions, and creating,
 * changing and deleting groups. Each method returns a result and raises failures as
 * PortalException.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.accessmgmt.dto.PermissionSet;
import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupInfo;
import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupPermissions;
import vrts.nbu.admin.icache.accessmgmt.dto.UserInfo;

public interface IUserGroupAgent
{

    public UserGroupInfo[] fetchUserGroupInfo() throws PortalException;

    public UserGroupPermissions[] fetchPermissionsForGroups()
	    throws PortalException;

    public boolean create(UserGroupInfo data) throws PortalException;

    /**
     * A change takes the existing group together with a user array and a permission set array,
     * rather than a single updated group object.
     */
    public boolean change(UserGroupInfo oldUserGroup, UserInfo[] userInfo,
	    PermissionSet[] permissionSet) throws PortalException;

    public boolean delete(UserGroupInfo[] userGroup) throws PortalException;

}
