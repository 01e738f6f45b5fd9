/*
 * Declares user management for an agent: listing users, creating a user from its separate fields,
 * deleting an array of users, checking credentials against a domain, and reading the current
 * user's details.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.accessmgmt.dto.UserInfo;
import vrts.nbu.admin.icache.accessmgmt.dto.WhoAmIInfo;

public interface IUserAgent
{

    public UserInfo[] fetchUserInfo(boolean refresh) throws PortalException;

    public boolean create(String userName, String password, String email,
	    String userType) throws PortalException;

    public boolean delete(UserInfo[] userInfo) throws PortalException;

    public boolean validateUser(String userName, String password, String domain,
	    String domainType) throws PortalException;

    public WhoAmIInfo whoAmI() throws PortalException;
}
