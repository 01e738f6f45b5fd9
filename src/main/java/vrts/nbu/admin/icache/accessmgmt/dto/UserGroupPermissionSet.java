/*
 * Pairs one permission object name with an integer array of permission values; parseGroupPerms
 * builds each one through the no-argument constructor and then the two setters.
 */
package vrts.nbu.admin.icache.accessmgmt.dto;

public class UserGroupPermissionSet {

	private String permissionObject;
	/**
	 * Held by reference: the constructor, setter and getter share the caller's array, so changes
	 * on either side show through.
	 */
	private int[] permissions;

	public UserGroupPermissionSet() {
		// do nothing
	}

	public UserGroupPermissionSet(String permissionObject, int[] permissions) {
		this.permissionObject = permissionObject;
		this.permissions = permissions;
	}

	public String getPermissionObject() {
		return this.permissionObject;
	}

	public void setPermissionObject(String permissionObject) {
		this.permissionObject = permissionObject;
	}

	public int[] getPermissions() {
		return this.permissions;
	}

	public void setPermissions(int[] permissions) {
		this.permissions = permissions;
	}

}
