/*
 * Links a user group name to its permission sets; parseGroupPerms creates one per GROUP line from
 * the name alone and attaches the collected sets when the next group starts or the input ends.
 */
package vrts.nbu.admin.icache.accessmgmt.dto;

public class UserGroupPermissions {

	private String userGroupName = null;
	/**
	 * Stays null after the name-only constructor until setPermissionSet is called, so readers must
	 * check for null.
	 */
	private UserGroupPermissionSet[] permissionSet = null;

	public UserGroupPermissions(String userGroupName) {
		this.userGroupName = userGroupName;
	}

	public UserGroupPermissions(String userGroupName, UserGroupPermissionSet[] permissionSet) {
		this.userGroupName = userGroupName;
		this.permissionSet = permissionSet;
	}

	public String getUserGroupName() {
		return this.userGroupName;
	}

	public void setUserGroupName(String userGroupName) {
		this.userGroupName = userGroupName;
	}

	public UserGroupPermissionSet[] getPermissionSet() {
		return this.permissionSet;
	}

	public void setPermissionSet(UserGroupPermissionSet[] permissionSet) {
		this.permissionSet = permissionSet;
	}

}
