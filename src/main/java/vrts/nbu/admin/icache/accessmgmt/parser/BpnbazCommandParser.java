package vrts.nbu.admin.icache.accessmgmt.parser;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.accessmgmt.dto.PermissionInfo;
import vrts.nbu.admin.icache.accessmgmt.dto.PermissionSet;
import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupPermissionSet;
import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupPermissions;
import vrts.nbu.admin.icache.accessmgmt.dto.UserInfo;

public class BpnbazCommandParser extends AbstractCommandParser {

	/**
	 * Input looks like "objA,Browse:1,2:Read:3". The first comma ends the resource, and the rest,
	 * up to the first space, alternates permission name and comma-separated values. This gives
	 * Browse [1,2] and Read [3].
	 */
	public static PermissionSet parsePermissionStructure(String userPermission)
			throws NumberFormatException {

		Vector localizedPermissions = new Vector();

		StringTokenizer permstoks = new StringTokenizer(userPermission, ",");
		String resource = permstoks.nextToken();

		Hashtable permHash = new Hashtable();
		// rest of the line, without the leading separator
		StringTokenizer permtoks = new StringTokenizer(permstoks
				.nextToken(" ").substring(1), ":");

		while (permtoks.hasMoreTokens()) {
			String perm = permtoks.nextToken();
			// An odd number of ":" fields makes this nextToken throw NoSuchElementException.
			StringTokenizer vtoks = new StringTokenizer(permtoks.nextToken(),
					",");
			while (vtoks.hasMoreTokens())
				putInHash(permHash, perm, vtoks.nextToken());
		}

		// Sized by the number of distinct names. A name outside the four below leaves a trailing
		// null row.
		PermissionInfo[][] permArray = new PermissionInfo[permHash.size()][];
		int nPerm = 0;

		// localize the name of the different permissions
		String[] info = { "Browse", "Read", "Operate", "Configure" };
		// Rows always follow the order Browse, Read, Operate, Configure, whatever the input order.
		// Each entry in localizedPermissions lines up with the row of the same index.
		for (int i = 0; i < info.length; i++) {
			Vector v = (Vector) permHash.get(info[i]);
			if (v != null) {
				localizedPermissions.addElement(getLocalizedPermName(info[i]));

				int size = v.size();
				PermissionInfo b[] = new PermissionInfo[size];
				// A non-numeric value throws NumberFormatException. Every flag starts false.
				for (int j = 0; j < size; ++j)
					b[j] = new PermissionInfo(Integer.parseInt((String) v
							.elementAt(j)), false);
				permArray[nPerm] = b;
				nPerm++;
			}
		}

		return new PermissionSet(resource, permArray, localizedPermissions);
	}

	private static void putInHash(Hashtable h, String a, String a1) {
		Vector val = (Vector) h.get(a);
		if (val == null)
			h.put(a, val = new Vector());
		val.addElement(a1);
	}

	// return the localized name of the permissions based on their names
	// as returned by the query
	private static String getLocalizedPermName(String p) {
		String result;

		if (p.equals("Browse")) {
			result = LocalizedConstants.ST_Browse;
		} else if (p.equals("Read")) {
			result = LocalizedConstants.ST_Read;
		} else if (p.equals("Operate")) {
			result = LocalizedConstants.ST_Operate;
		} else {
			// Any other name maps to Configure; the only caller passes one of the four names.
			result = LocalizedConstants.ST_Configure;
		}

		return result;
	}

	public static UserInfo parseUserInfo(String s) {

		String tmps = null;
		String userType = "";
		String domain = "";
		String domainType = "";
		String userName = null;

		// do token on "/" and if not found
		// do token on ":"
		StringTokenizer stk = new StringTokenizer(s, "/");

		int count = stk.countTokens();

		String[] userGroups = null;

		// The "/" form takes the second token as the name and has no type, domain or groups.
		// Otherwise the form is "domainType:domain:userType:name,g1,g2". For example,
		// "unix:host1:USER:joe,g1,g2" gives joe in groups g1 and g2. Fewer than four ":" fields
		// throws NoSuchElementException.
		if (count > 1) {
			// skip the first token
			stk.nextToken();
			userName = stk.nextToken();
			userGroups = new String[0];
		} else {
			// domain type, domain, user type, then name and groups
			stk = new StringTokenizer(s, ":");
			domainType = stk.nextToken();
			domain = stk.nextToken();

			userType = stk.nextToken();
			tmps = stk.nextToken();

			StringTokenizer stk2 = new StringTokenizer(tmps, ",");
			userName = stk2.nextToken();

			Vector stt = new Vector();
			while (stk2.hasMoreTokens()) {
				tmps = stk2.nextToken();
				stt.addElement(tmps);
			}

			userGroups = new String[stt.size()];
			stt.copyInto(userGroups);
		}

		return new UserInfo(userName, userType, domain, domainType, userGroups);
	}

	/**
	 * A "GROUP" line starts a group, whose name is everything after the first seven characters.
	 * The "NBU_RES_" lines that follow belong to it. Other lines are ignored. An NBU_RES_ line
	 * before any GROUP line throws NullPointerException, because the list is still null.
	 */
	public static UserGroupPermissions[] parseGroupPerms(String[] getResPerms) {

		List userGroupPerms = new ArrayList();
		
		UserGroupPermissions userGroupPermission = null;
		List userGroupPermissionSet =  null;
		
		UserGroupPermissionSet userGroupPermSet = null;
		
		for (int i = 0; i < getResPerms.length; i++) {

			if (getResPerms[i].startsWith("GROUP")) {
				// A new GROUP line closes the previous group, so that group is stored only now.
				if (userGroupPermission != null) {
					// If this is not the first itteration so add permissions and userGroup
					userGroupPermission.setPermissionSet((UserGroupPermissionSet[])userGroupPermissionSet.toArray(new UserGroupPermissionSet[userGroupPermissionSet.size()]));
					userGroupPerms.add(userGroupPermission);
				}
				
				// A new group so start from beginning
				userGroupPermission = new UserGroupPermissions(getResPerms[i].substring(7));
				userGroupPermissionSet = new ArrayList();
			}

			if (getResPerms[i].startsWith("NBU_RES_")) {

				int index = 0;
				// Form the group to permission set and permission array mapping
				StringTokenizer resceltok = new StringTokenizer(getResPerms[i].substring(8), ",");

				// Create a new permission set
				userGroupPermSet = new UserGroupPermissionSet();
				
				// First token is prmission object
				userGroupPermSet.setPermissionObject(resceltok.nextToken());

				// Attach permission array to the permission set
				int perms[] = new int[resceltok.countTokens()];
				while (resceltok.hasMoreTokens()) {
					Integer perm = new Integer(resceltok.nextToken());
					perms[index] = (perm).intValue();
					index++;
				}
				userGroupPermSet.setPermissions(perms);
				userGroupPermissionSet.add(userGroupPermSet);

			}

		}

		// Add permissions and userGroup of the last group
		if ((userGroupPermission != null) && (! userGroupPerms.contains(userGroupPermission) ) ){
			userGroupPermission.setPermissionSet((UserGroupPermissionSet[])userGroupPermissionSet.toArray(new UserGroupPermissionSet[userGroupPermissionSet.size()]));
			userGroupPerms.add(userGroupPermission);
		}
		
		return (UserGroupPermissions[]) userGroupPerms.toArray(new UserGroupPermissions[userGroupPerms.size()]);
		
	}//end method parseGroupPerms
	
}
