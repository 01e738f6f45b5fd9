/*
 * Builds nbsvrgrp command lines for adding, updating, deleting and listing server groups, and for
 * listing a machine's group membership. Each builder starts with the quoted tool path from
 * getNbAdminCmdPath, then appends an action flag and the -M host. Add and update also read the
 * group's name, servers, type, state and description from a ServerGroupInfo. Group names and
 * descriptions go through Util.getShellSafeString with the isPC flag; every other value is
 * appended as given.
 */
package vrts.nbu.admin.icache.devicemgmt.servergroups.builder;

import java.util.List;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;

public class NbsvrgrpCommandBuilder extends AbstractCommandBuilder {
	
	public static String buildAddServerGroupCommand(ServerGroupInfo serverGroup, String serverName) {

		StringBuffer str = new StringBuffer(100);

		// The tool path is wrapped in double quotes so a path containing spaces stays one
		// argument.
		str.append('\"').append(getNbAdminCmdPath()).append("nbsvrgrp\" "); //NO_I18N
		str.append(" -add ");     //NO_I18N
		str.append(" -grpname ").append(Util.getShellSafeString(serverGroup.getServerGroupName(), isPC())); //NO_I18N
		str.append(" -M ").append(serverName);
		str.append(" -server ").append(createServerList(serverGroup.getServers())); //NO_I18N

		str.append(fillCommonDetails(serverGroup));

		return str.toString();
	}
	
	
	
	/**
	 * Returns the StringBuffer itself rather than a String. Only the differences between the
	 * original and current server lists are sent. For example, original [a:media] and current
	 * [b:media] give -addsvr b:media and -remsvr a:media, and either flag is left out when its
	 * list is empty.
	 */
	public static StringBuffer buildChangeServerGroupCommand(ServerGroupInfo serverGroup, String serverName) {

		StringBuffer str = new StringBuffer(100);
		
		str.append('\"').append(getNbAdminCmdPath()).append("nbsvrgrp\" ");  //NO_I18N
		str.append(" -update ");       //NO_I18N 
		str.append(" -grpname ").append(Util.getShellSafeString(serverGroup.getServerGroupName(), isPC())); //NO_I18N

		str.append(" -M ").append(serverName);

		if (serverGroup.getAddServers().size() != 0) {
			str.append(" -addsvr ").append(createServerList(serverGroup.getAddServers())); //NO_I18N
		}
		if (serverGroup.getRemoveServers().size() != 0) {
			str.append(" -remsvr ").append(createServerList(serverGroup.getRemoveServers())); //NO_I18N
		}
		str.append(fillCommonDetails(serverGroup));

		return str;
	}
	
	public static String buildDeleteServerGroupCommand(ServerGroupInfo serverGroup, String serverName) {

		StringBuffer str = new StringBuffer(100);

		str.append('\"').append(getNbAdminCmdPath()).append("nbsvrgrp\" ");
		str.append(" -delete ");    //NO_I18N
		str.append(" -grpname ").append(Util.getShellSafeString(serverGroup.getServerGroupName(), isPC()));  //NO_I18N
		str.append(" -M ").append(serverName);


		return str.toString();
	}
	
	public static String buildGetServerGroupsCommand(String serverName) {

		StringBuffer str = new StringBuffer(100);

		str.append('\"').append(getNbAdminCmdPath()).append("nbsvrgrp\" "); //NO_I18N
		str.append(" -list ");		//NO_I18N
		str.append(" -noverbose ");    //NO_I18N
		str.append(" -M ").append(serverName); //NO_I18N


		return str.toString();

	}
	
	/**
	 * Same listing as buildGetServerGroupsCommand, narrowed to the one group type passed after
	 * -grptype.
	 */
	public static String buildGetServerGroupsByTypeCommand(String serverGroupType, String serverName) {

		StringBuffer str = new StringBuffer(100);

		str.append('\"').append(getNbAdminCmdPath()).append("nbsvrgrp\" ");  //NO_I18N
		str.append(" -list ");    //NO_I18N
		str.append(" -noverbose "); //NO_I18N

		str.append(" -M ").append(serverName); //NO_I18N
		str.append(" -grptype ").append(serverGroupType);
		return str.toString();
	}
	
	/**
	 * The second argument goes after -M and the first after -m, and -t is always media.
	 */
	public static String buildGetServerGroupName(String serverName,String serverType){
		
		StringBuffer str = new StringBuffer(100);

		str.append('\"').append(getNbAdminCmdPath()).append("nbsvrgrp\" ");  //NO_I18N
		str.append(" -list_machine_membership ");    //NO_I18N
		str.append(" -noverbose "); //NO_I18N

		str.append(" -M ").append(serverType); //NO_I18N
		str.append(" -m ").append(serverName);
		str.append(" -t media ");
		return str.toString();
	}
	
	/**
	 * Appends type, state and description, which add and update share; only the description is
	 * made shell-safe.
	 */
	private  static String fillCommonDetails(ServerGroupInfo serverGroup) {
		
		StringBuffer str = new StringBuffer();
		
		str.append(" -grptype ").append(serverGroup.getServerGroupType()); //NO_I18N
		str.append(" -grpstate ").append(serverGroup.getState()); //NO_I18N
		str.append(" -description ").append(Util.getShellSafeString(serverGroup.getDescription(), isPC())); //NO_I18N
		
		return str.toString();
	}
	
	
	/**
	 * Joins servers as name:type pairs separated by colons. For example, servers a (media) and b
	 * (master) give a:media:b:master, and an empty list gives an empty string.
	 */
	private static String createServerList(List servers){
		
		StringBuffer server = new StringBuffer();
		
		for (int i = 0 ; i < servers.size(); i++) {
			ServerGroupServerInfo s = (ServerGroupServerInfo)servers.get(i);
			server.append(s.getServerName());
			server.append(":"); //NO_I18N
			server.append(s.getServerType().getName());
			if (i != servers.size()-1)
				server.append(":"); //NO_I18N
		}
		
		return server.toString();
	
	}

}
