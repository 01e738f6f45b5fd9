package vrts.nbu.admin.icache.common;

/**
 * Holds one server row. Fields stay null, and the type code stays 0, until a setter is called.
 */
public class ServerObjectInfo implements vrts.nbu.admin.LocalizedConstants {

	
	private String m_ServerName;
	private String m_ServerType;
	private String m_ServerVersion;
	/**
	 * Kept alongside m_ServerType; the agent sets both from the same code so that they agree.
	 */
	private int    m_ServerTypeInt;
	private String m_VirtualClusterName;
	private String m_activeNode;
	private String m_OSType;
	
	protected ServerObjectInfo() {}
	
	/**
	 * Leaves version, OS type, cluster name and active node null.
	 */
	protected ServerObjectInfo(String serverName, String serverType, int serverTypeInt) {
		m_ServerName = serverName;
		m_ServerType = serverType;
		m_ServerTypeInt = serverTypeInt;
	}
	
	public void setOSType(String osType)
	{
	    m_OSType = osType;
	}
	
	public String getOSType()
	{
	    return(m_OSType);
	}
	
	/**
	 * Get the server name
	 * 
	 * @return String
	 */
	public String getServerName() {
		return m_ServerName;
	}
	
	/**
	 * Set the server name
	 * 
	 * @param serverName
	 */
	public void setServerName(String serverName) {
		m_ServerName = serverName;
	}	
	
	/**
	 * Get the server type
	 * 
	 * @return String
	 */
	public String getServerType() {
		return m_ServerType;
	}
	
	/**
	 * Get the server type as an int
	 * 
	 * @return int
	 */
	public int getServerTypeAsInt() {
		return m_ServerTypeInt;
	}
	
	/**
	 * Set the server type
	 * 
	 * @param serverType
	 */
	public void setServerType(String serverType) {
		m_ServerType = serverType;
	}
	
	
	/**
	 * Set the server type as an int
	 * 
	 * @param serverTypeInt
	 */
	public void setServerTypeAsInt(int serverTypeInt) {
		m_ServerTypeInt = serverTypeInt;
	}	
	
	public String getServerVersion() {
		return m_ServerVersion;
	}

	public void setServerVersion(String serverVersion) {
		m_ServerVersion = serverVersion;
	}

	/**
	 * Lets code in this package build an empty instance and fill it through the setters.
	 */
	protected static ServerObjectInfo createEmptyServerObjectInfo() {
		return new ServerObjectInfo();
	}
	
	public String getActiveNode() {
		return m_activeNode;
	}
	
	public void setActiveNode(String activeNode) {
		this.m_activeNode = activeNode;
	}
	
	public String getVirtualClusterName() {
		return m_VirtualClusterName;
	}
	
	public void setVirtualClusterName(String virtualClusterName) {
		this.m_VirtualClusterName = virtualClusterName;
	}
}
