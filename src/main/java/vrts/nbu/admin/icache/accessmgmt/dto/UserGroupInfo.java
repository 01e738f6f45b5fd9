package vrts.nbu.admin.icache.accessmgmt.dto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.icache.LocalizedConstants;

/**
 * UserGroupInfo is a simple object containing information about a given user
 * group: user group name, users in group, permissions for the user group.
 * 
 */
public class UserGroupInfo extends BaseInfo implements Cloneable,
		LocalizedConstants {

	private String userGroupName_;
	private UserInfo[] userInfo_;
	private PermissionSet[] permSet_;

	public UserGroupInfo(String userGroupName) {
		userGroupName_ = userGroupName;
		userInfo_ = new UserInfo[0];
		permSet_ = new PermissionSet[0];
	}

	/**
	 * Both arrays are kept as given, not copied. A null array makes addUser, toStringLong and
	 * getPermissionsForObject throw.
	 */
	public UserGroupInfo(String userGroupName, UserInfo[] users,
			PermissionSet[] permSets) {
		userGroupName_ = userGroupName;
		userInfo_ = users;
		permSet_ = permSets;
	}

	public String getUserGroupName() {
		return userGroupName_;
	}

	public void setUserGroupName(String userGroup) {
		userGroupName_ = userGroup;
	}

	public void setUsers(UserInfo[] users) {
		userInfo_ = users;
	}

	public void addUser(UserInfo ui) {
		// The array grows by exactly one on each call, and duplicates are not checked. Adding n
		// users one by one copies about n*n/2 elements.
		UserInfo[] newUserInfos = new UserInfo[userInfo_.length + 1];
		for (int i = 0; i < userInfo_.length; i++) {
			newUserInfos[i] = userInfo_[i];
		}
		// Now add the new one. Since indexes start a 0, the next
		// available array position will be the userInfo_.length
		newUserInfos[userInfo_.length] = ui;
		userInfo_ = newUserInfos;
	}

	/** returns just the name, used to populate lists */
	public String toString() {
		return userGroupName_;
	}

	/** returns the description */
	public String toStringLong() {
		StringBuffer buf = new StringBuffer();
		buf.append("\nUser Group: ");
		buf.append(userGroupName_);
		buf.append("\n\n Users in group:");
		for (int i = 0; i < userInfo_.length; i++) {
			buf.append("\n  ");
			buf.append(userInfo_[i]);
		}
		buf.append("\n\n Permissions for group:");
		for (int i = 0; i < permSet_.length; i++) {
			buf.append(permSet_[i]);
		}
		return buf.toString();
	}

	public UserInfo[] getAssignedUsers() {
		return userInfo_;
	}

	public void setPermissions(PermissionSet[] p) {
		permSet_ = p;
	}

	public void setPermission(String objectID, int id, boolean val) {

		// look for objectID in permSet_
		// if found then call setPermission in PermissionSet
		// if not then nothing is changed
		PermissionSet ps = getPermissionsForObject(objectID);
		if (ps != null) {
			ps.setPermission(id, val);
		}

	}

	/**
	 * Returns the first set whose object ID equals objectID, or null when none matches. An element
	 * with a null object ID throws here.
	 */
	public PermissionSet getPermissionsForObject(String objectID) {
		PermissionSet ps = null;
		for (int i = 0; i < permSet_.length; i++) {
			if (permSet_[i].getPermissionObjectID().equals(objectID)) {
				ps = permSet_[i];
				break;
			}
		}
		return ps;
	}

	public PermissionSet[] getAllPermissions() {
		return permSet_;
	}

	/**
	 * Operates on a copy of the UserGroupInfo properties.
	 */
	public Object clone() {
		try {
			// super.clone is shallow, so the copy shares the userInfo_ array with this object.
			// Only the permissions are deep-copied, through serialization, and that needs every
			// PermissionSet to be serializable. Any failure gives null rather than an exception.
			UserGroupInfo cloned = (UserGroupInfo) super.clone();

			// deep copy of the permissions through serialization
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			(new ObjectOutputStream(baos)).writeObject(permSet_);
			PermissionSet[] perms2 = (PermissionSet[]) (new ObjectInputStream(
					new ByteArrayInputStream(baos.toByteArray())))
					.readObject();
			
			cloned.setPermissions(perms2);

			return cloned;

		} catch (Exception ex) {
			debugPrint("Could not clone object");
			return null;
		}
	}

	/** returns the key */
	public String getKey() {
		return userGroupName_;
	}

	public boolean equals(BaseInfo o) {
		// Throws ClassCastException for any other BaseInfo. Equality is by group name only.
		String key = ((UserGroupInfo) o).getKey();
		if (getKey().equals(key)) {
			return true;
		}
		return false;
	}
}
