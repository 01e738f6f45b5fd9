/*
 * Builds the command-line strings that run the bpnbaz tool to list, add and remove users and
 * groups and to set permissions on permission objects; every method is static and only returns
 * text, leaving execution to the caller. Each command starts with QUOTE, the path from
 * getNbAdminCmdPath and the quoted executable name, then adds -J and one operation switch;
 * baseCommandline gathers this prefix for the later methods. Principals are written as
 * domainType:domain:userName, and member types "GRP" and "AZ" add -OSGroup or -AzGroup. The
 * permission methods turn each PermissionSet into a comma-separated list of enabled permission
 * numbers through getEnabledPerms.
 */
package vrts.nbu.admin.icache.accessmgmt.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.accessmgmt.dto.PermissionInfo;
import vrts.nbu.admin.icache.accessmgmt.dto.PermissionSet;
import vrts.nbu.admin.icache.accessmgmt.dto.UserGroupInfo;
import vrts.nbu.admin.icache.accessmgmt.dto.UserInfo;

/**
 * This class constructs all the commands that are executed on Credential Manager.
 * The commands execute the bpnbaz command.
 */
public class BpnbazCommandBuilder extends AbstractCommandBuilder {
	
	/**
	 * Holds no state; every builder is static, so no instance is needed to use them.
	 */
	public BpnbazCommandBuilder() {
	}

	public static String buildPermissionStructureCommand() {
		StringBuffer sb = new StringBuffer(100);
		sb.append(QUOTE);
		sb.append(getNbAdminCmdPath());
		sb.append("bpnbaz\"");
		sb.append(" -J");
		sb.append(" -GetSubSets");
		return sb.toString();		
	}

	public static String buildIsSecAdminCommand() {
		StringBuffer sb = new StringBuffer(100);
		sb.append(QUOTE);
		sb.append(getNbAdminCmdPath());
		sb.append("bpnbaz\"");
		sb.append(" -J");
		sb.append(" -IsSecAdmin");
		return sb.toString();		
	}

	public static String buildGetUserInfoCommand() {
		StringBuffer sb = new StringBuffer(100);
		sb.append(QUOTE);
		sb.append(getNbAdminCmdPath());
		sb.append("bpnbaz\"");
		sb.append(" -J");
		sb.append(" -ListUsersWithGroups");
		return sb.toString();		
	}

	/**
	 * Always targets the group named Administrators, whatever the caller wants. Example: userName
	 * "user1", userType "GRP", domainName "corp", domainType "NT" gives the prefix followed by -J
	 * -AddUser Administrators NT:corp:user1 -OSGroup. Any userType other than "GRP" or "AZ" adds
	 * no switch, and a null userType throws NullPointerException at the first equals call.
	 */
	public static String buildAddUserCommand(String userName, String userType, String domainName, String domainType) {
		StringBuffer sb = new StringBuffer(100);
		sb.append(QUOTE);
		sb.append(getNbAdminCmdPath());
		sb.append("bpnbaz\"");
		sb.append(" -J");
		sb.append(" -AddUser");
		sb.append(" Administrators");

		sb.append(" ");
		sb.append(domainType);
		sb.append(":");
		sb.append(domainName);
        sb.append(":");
        sb.append(userName);

        if (userType.equals("GRP"))
			sb.append(" -OSGroup");
		else if (userType.equals("AZ"))
			sb.append(" -AzGroup");
			
		return sb.toString();		
	}
	
	/**
	 * Returns one -DelUser command per element, in array order; an empty array gives an empty
	 * array. Unlike the group-scoped overload below, the triple is written without quotes and
	 * without a type switch.
	 */
	public static String [] buildDeleteUserCommands(UserInfo [] users) {
		Vector commands = new Vector();
		StringBuffer sb = new StringBuffer(100);
		sb.append(QUOTE);
		sb.append(getNbAdminCmdPath());
		sb.append("bpnbaz\"");
		sb.append(" -J");
		sb.append(" -DelUser ");
		// The shared prefix is built once and copied into a fresh buffer for each user, so each
		// command carries only its own user's name.
		String currentCommand = sb.toString();
		for (int i=0; i < users.length; i++) {
			StringBuffer sb2 = new StringBuffer(currentCommand);
			sb2.append(users[i].getDomainType());
			sb2.append(":");
			sb2.append(users[i].getDomain());
			sb2.append(":");
			sb2.append(users[i].getUserName());
			commands.addElement(sb2.toString());
		}
		String [] retVal = new String[commands.size()];
		commands.copyInto(retVal);
		return retVal;
	}

	/**
	 * Only "GRP" adds -OSGroup here; an "AZ" type gets no switch, unlike the add and delete
	 * builders.
	 */
	public static String buildValidateUserCommand(String userName, String userType, String domainName, String domainType) {
		StringBuffer sb = new StringBuffer(100);
		sb.append(QUOTE);
		sb.append(getNbAdminCmdPath());
		sb.append("bpnbaz\"");
		sb.append(" -J");
		sb.append(" -ValidateID ");

		sb.append(domainType);
		sb.append(":");
		sb.append(domainName);
        sb.append(":");
        sb.append(userName);

		if (userType.equals("GRP"))
			sb.append(" -OSGroup");
			
		return sb.toString();		
	}
	
	//////////////////

	public static String baseCommandline(String command) {
		// Returns QUOTE, the admin command path and the given text; callers pass the executable
		// name followed by QUOTE, which closes the quote around path and name, and then the
		// switches.
		StringBuffer sb = new StringBuffer(100);
		sb.append(QUOTE);
		sb.append(getNbAdminCmdPath());
		sb.append(command);
		return sb.toString();		
	}


	// Get list of all user groups on Master
	public static String buildGetUserGroupCommand() {
		return baseCommandline("bpnbaz"+QUOTE+" -J -ListGroups ");
	}


	// Get the list of users in a group
	public static String buildGroupMemberListCommand(String groupName) {
		// The group name is put between QUOTE marks so a name with spaces stays one argument.
		StringBuffer sb = new StringBuffer(baseCommandline("bpnbaz"+QUOTE+" -J -ListGroupMembers "));
		sb.append(QUOTE);
		sb.append(groupName);
		sb.append(QUOTE);
		return sb.toString();
	}


	/**
	 * Returns a command to get the 'main objects' for all of the permission sets 
	 * supported on Credential Manager.
	 * @return a command string that will list the main objects 
	 */
	public static String buildGroupPermissionsCommand() {
		return baseCommandline("bpnbaz"+QUOTE+" -J -ListMainObjects ");
	}	

	// Delete a user group
	public static String [] buildDeleteUserGroupCommands(UserGroupInfo [] userGroups) {
		// One -DelGroup command per group, in array order; an empty array yields an empty array.
		Vector commands = new Vector();
		for (int i=0; i < userGroups.length; i++) {
			StringBuffer sb = new StringBuffer(baseCommandline("bpnbaz"+QUOTE+" -J -DelGroup "));
			sb.append(QUOTE);
			sb.append(userGroups[i].getUserGroupName());
			sb.append(QUOTE);
			commands.addElement(sb.toString());
		}
		String [] retVal = new String[commands.size()];
		commands.copyInto(retVal);
		return retVal;
	}


	// Add a new user group
	public static String buildAddGroupCommand(UserGroupInfo userGroup) {
		StringBuffer sb = new StringBuffer(baseCommandline("bpnbaz"+QUOTE+" -J -AddGroup "));
		sb.append(QUOTE);
		sb.append(userGroup.getUserGroupName());
		sb.append(QUOTE);
		return sb.toString();
	}

	// Add the users to an existing user group
	public static List buildAddUserCommands(UserGroupInfo userGroup, UserInfo [] newMembers) 
	{
		// The quoted group name is followed by a space, then each member's quoted triple from
		// getNameForCommandline. The list keeps member order and is empty when there are no
		// members; a member whose getType returns null throws NullPointerException.
		StringBuffer sb = new StringBuffer(baseCommandline("bpnbaz"+QUOTE+" -J -AddUser "));
		sb.append(QUOTE);
		sb.append(userGroup.getUserGroupName());
		sb.append(QUOTE);
		sb.append(" ");
		String startCommand = sb.toString();
		List commands = new ArrayList();
		for (int i=0; i < newMembers.length; i++) {
			StringBuffer sb2 = new StringBuffer(startCommand);
			sb2.append(getNameForCommandline(newMembers[i]));
			if (newMembers[i].getType().equals("GRP"))
				sb2.append(" -OSGroup");
			else if (newMembers[i].getType().equals("AZ"))
				sb2.append(" -AzGroup");
			commands.add(sb2.toString());			
		}
		return commands;
	}

	// Returns one command per permission object that adds its enabled permissions to the user group
	public static List buildSetPermissionsCommand(UserGroupInfo userGroup, PermissionSet [] permObjects) {
		// A set with no enabled permissions is skipped, so the list can be shorter than
		// permObjects. Example: a set with ID Policy and enabled permissions 1 and 3, for group
		// grp, gives -AddPerms 1,3 -Group, the quoted grp, then -Object NBU_RES_Policy.
		StringBuffer sb = new StringBuffer(baseCommandline("bpnbaz"+QUOTE+" -J -AddPerms "));
		String startCommand = sb.toString();
		String onCommand = null;
		List commands = new ArrayList();

		for (int i=0; i < permObjects.length; i++) {
			onCommand = getEnabledPerms(permObjects[i]);
			if (onCommand.length() < 1)
				continue;
			sb = new StringBuffer(startCommand);
			sb.append(onCommand);
			sb.append(" -Group ");
			sb.append(QUOTE);
			sb.append(userGroup.getUserGroupName());
			sb.append(QUOTE);
			sb.append(" -Object NBU_RES_");
			sb.append(permObjects[i].getPermissionObjectID());
			commands.add(sb.toString());
		}
		return commands;
	}


	// Add the users to an existing user group
	public static List buildAddUserCommands2(UserGroupInfo userGroup, UserInfo [] newMembers) 
	{
		// Produces exactly the same commands as buildAddUserCommands for the same arguments.
		StringBuffer sb = new StringBuffer(baseCommandline("bpnbaz"+QUOTE+" -J -AddUser "));
		sb.append(QUOTE);
		sb.append(userGroup.getUserGroupName());
		sb.append(QUOTE);
		sb.append(" ");
		String startCommand = sb.toString();
		List commands = new ArrayList();
		for (int i=0; i < newMembers.length; i++) {
			StringBuffer sb2 = new StringBuffer(startCommand);
			sb2.append(getNameForCommandline(newMembers[i]));
			if (newMembers[i].getType().equals("GRP"))
				sb2.append(" -OSGroup");
			else if (newMembers[i].getType().equals("AZ"))
				sb2.append(" -AzGroup");
			commands.add(sb2.toString());			
		}
		return commands;
	}


	/**
	 * Removes members from the named group; quoting and type switches follow the same rules as the
	 * add builders.
	 */
	public static List buildDeleteUserCommands(UserGroupInfo userGroup, UserInfo [] members) 
	{
		StringBuffer sb = new StringBuffer(baseCommandline("bpnbaz"+QUOTE+" -J -DelUser "));
		sb.append(QUOTE);
		sb.append(userGroup.getUserGroupName());
		sb.append(QUOTE);
		sb.append(" ");
		String startCommand = sb.toString();
		List commands = new ArrayList();
		for (int i=0; i < members.length; i++) {
			StringBuffer sb2 = new StringBuffer(startCommand);
			sb2.append(getNameForCommandline(members[i]));
			if (members[i].getType().equals("GRP"))
				sb2.append(" -OSGroup");
			else if (members[i].getType().equals("AZ"))
				sb2.append(" -AzGroup");
			commands.add(sb2.toString());			
		}
		return commands;
	}
	
	/**
	 * newPermissions and permObjects are read at the same index, so permObjects must be at least
	 * as long and in the same object order; only the object IDs from newPermissions are written.
	 * An object whose enabled list is unchanged gets no command. Otherwise an empty new list gives
	 * -DelPerms with no numbers, and a non-empty one gives -SetPerms with the new list. Example:
	 * old "1,3" and new "1" gives -SetPerms 1; old "1,3" and new "" gives -DelPerms.
	 */
	public static List buildSetPermsCommands(UserGroupInfo userGroup,
							PermissionSet [] newPermissions ,
							PermissionSet [] permObjects ) 
	{
		List commands = new ArrayList();

		String onCommandNew = null;
		String onCommandOld = null;

		StringBuffer sbStart = null;

		for (int i=0; i < newPermissions.length; i++) {
			onCommandNew = getEnabledPerms(newPermissions[i]);
			onCommandOld = getEnabledPerms(permObjects[i]);

			//we compare two lists to see if the permissions change at all.  If so,
			//only then do we need to alter on the server.  This prevents unnecessary commands
			if (!onCommandOld.equals(onCommandNew)) {

				if (onCommandNew.length() < 1) 
				{
					if (onCommandOld.length() > 0)
						sbStart = new StringBuffer(baseCommandline("bpnbaz"+QUOTE+" -J -DelPerms "));
					else
						continue;				
				}
				else
				{
					sbStart = new StringBuffer(baseCommandline("bpnbaz"+QUOTE+" -J -SetPerms "));				
					sbStart.append(onCommandNew);									
				}

				sbStart.append(" -Group ");
				sbStart.append(QUOTE);
				sbStart.append(userGroup.getUserGroupName());
				sbStart.append(QUOTE);
				sbStart.append(" -Object NBU_RES_");
				sbStart.append(newPermissions[i].getPermissionObjectID());

				commands.add(sbStart.toString());
			}
		}
		return commands;
	}


	/**
	 * Wraps domainType:domain:userName in double quotes; a null domain leaves the middle empty,
	 * giving "type::name", and a non-null domain is trimmed first.
	 */
	private static String getNameForCommandline(UserInfo user) {
		StringBuffer sb = new StringBuffer("\"");
		sb.append(user.getDomainType());
		sb.append(":");
		if (user.getDomain() != null)
			sb.append(user.getDomain().trim());
		sb.append(":");
		sb.append(user.getUserName());		
		sb.append("\"");
		return sb.toString();
	}

	// Comma separated numbers of the enabled permissions, each permission name counted once
	private static String getEnabledPerms(PermissionSet permObject) {
		// Walks the rows in order and each row left to right, so numbers come out in that order.
		StringBuffer sb = new StringBuffer("");
		boolean addComma = false;

		// Holds the names already emitted; a later enabled entry with the same name, even in
		// another row, is skipped, so duplicates are judged by name and not by number.
		Vector processedInfo = new Vector();
		for (int j=0; j < permObject.getPermissions().length; j++) {
			PermissionInfo [] perms = permObject.getPermissions()[j];
			for (int k=0; k < perms.length; k++) {
				if (perms[k].isEnabled() && !processedInfo.contains(perms[k].getPermissionName())) {
					processedInfo.addElement(perms[k].getPermissionName());
					sb.append(perms[k].getPermissionNumber());
					sb.append(",");
					addComma = true;
				}
			}			
		}
		// Drops the trailing comma. Example: rows [[1 on, 2 off], [3 on]] give "1,3". With nothing
		// enabled the result is the empty string, which the callers test to skip an object or to
		// send -DelPerms.
		if (addComma) {
			String trimmedStr = sb.toString();
			return trimmedStr.substring(0,trimmedStr.length()-1);		
		}
		else
			return sb.toString();
	}
	
}
