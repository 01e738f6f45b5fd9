/*
 * Describes one server in a group by name, ServerGroupServerType, group name and group type. Two
 * entries are equal when their names and type names match ignoring case. hashCode folds case the
 * same way, so sets and ServerGroupInfo's removeAll treat differently cased names as one server.
 */
package vrts.nbu.admin.icache.devicemgmt.servergroups.dto;

import vrts.common.utilities.framework.BaseInfo;

public class ServerGroupServerInfo extends BaseInfo implements Comparable {
	private ServerGroupServerType m_ServerType;
	private String m_ServerName;
	private String m_ServerGroup;
	private String m_ServerGroupType;
	
	/**
	 * The int type goes through from_ServerGroupType, so any value other than 1, 2, 3 and 5
	 * becomes UNKNOWN.
	 */
	public static ServerGroupServerInfo createInfo(String serverName, String serverGroup, String serverGroupType, int serverType) {
		ServerGroupServerInfo info = new ServerGroupServerInfo();
		info.setServerName(serverName);
		info.setServerGroup(serverGroup);
		info.setServerGroupType(serverGroupType);
		info.setServerType(ServerGroupServerType.from_ServerGroupType(serverType));
		return info;
	}

	public ServerGroupServerType getServerType() {
		return m_ServerType;
	}

	public void setServerType(ServerGroupServerType type) {
		m_ServerType = type;
	}


	public static ServerGroupServerInfo createEmpty() {

		return new ServerGroupServerInfo();

	}

	public void setServerName(String serverName) {
		m_ServerName = serverName;
	}
	public void setServerGroup(String serverGroup) {
		m_ServerGroup = serverGroup;
	}
	public void setServerGroupType(String serverGroupType) {
		m_ServerGroupType = serverGroupType;
	}

	public String getServerName() {
		return m_ServerName;
	}
	
	public String getServerGroup() {
		return m_ServerGroup;
	}
	
	public String getServerGroupType() {
		return m_ServerGroupType;
	}

	/**
	 * Joins the name and type name with no separator; for example, host1 and media give
	 * host1media.
	 */
	public String getKey() {
		StringBuffer buf = new StringBuffer(this.getServerName());
		buf.append(this.getServerType().getName());
		return buf.toString();
	}

	public boolean equals(Object o) {
		if (!(o instanceof ServerGroupServerInfo)) {
			return false;
		}
		ServerGroupServerInfo i = (ServerGroupServerInfo) o;
		return (i.m_ServerName.equalsIgnoreCase(m_ServerName) && i.m_ServerType.getName().equalsIgnoreCase(m_ServerType.getName()));
	}


	/**
	 * Folds each character to upper case and then lower case, the same folding equalsIgnoreCase
	 * applies, so equal entries hash alike.
	 */
	public int hashCode() {
		return 31 * caseInsensitiveHash(this.m_ServerName) + caseInsensitiveHash(this.m_ServerType.getName());
	}

	private static int caseInsensitiveHash(String s) {
		int h = 0;
		for (int k = 0; k < s.length(); k++) {
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(k)));
		}
		return h;
	}

	/**
	 * Appends the type object itself, not its name.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer(this.m_ServerName);
		buf.append(this.m_ServerType);
		return buf.toString();
	}

	/**
	 * Unlike equals, this ordering is case-sensitive; an argument of another class yields -1.
	 */
	public int compareTo(Object o) {
		if (!(o instanceof ServerGroupServerInfo)) {
			return -1;
		}
		ServerGroupServerInfo i = (ServerGroupServerInfo) o;
		// Order by server type name first, then by server name
		int result = m_ServerType.getName().compareTo(i.m_ServerType.getName());
		if (result == 0) {
			result = m_ServerName.compareTo(i.m_ServerName);
		}
		return result;
	}
}
