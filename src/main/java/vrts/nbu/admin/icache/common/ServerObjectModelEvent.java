/*
 * Carries the result of a server list request to ServerObjectModelListener callbacks: the changed
 * server objects, the complete set, an event type code and an optional string array. Only the
 * four-argument constructor with an int sets the type. The other two leave it at 0, which equals
 * SERVER_LIST.
 */
package vrts.nbu.admin.icache.common;

import java.util.EventObject;

public class ServerObjectModelEvent extends EventObject
{
	private int m_eventType;
	private ServerObjectInfo[] 	m_ServerObjectInfoForEvent = null;
	private ServerObjectInfo[]  m_completeServerObjectInfo = null;
	private String[]			m_vltMediaServers = null; 
	
	public static final int SERVER_LIST = 0;
	public static final int PURE_DISKSERVER_LIST = 1;
	public static final int PURE_DISK_MEDIASERVER_LIST = 2;
	public static final int SNAPVAULT_NEARSTORE = 3;
	public static final int SNAPVAULT_NEARSTORE_FILERS = 4;
	
	public ServerObjectModelEvent(Object src, int eventType, ServerObjectInfo[] hosts, ServerObjectInfo[] completeHost)
	{
		super(src);
		m_eventType = eventType;
		m_ServerObjectInfoForEvent = hosts;
		m_completeServerObjectInfo = completeHost;
	}
	
	/**
	 * This is the only constructor that fills the string array; with the other two,
	 * getVltMediaServers returns null.
	 */
	public ServerObjectModelEvent(Object src, ServerObjectInfo[] hosts, ServerObjectInfo[] completeHost, String[] vltMediaServers)
	{
		super(src);
		m_ServerObjectInfoForEvent = hosts;
		m_completeServerObjectInfo = completeHost;
		m_vltMediaServers = vltMediaServers;
	}

	public ServerObjectModelEvent(Object src, ServerObjectInfo[] hosts, ServerObjectInfo[] completeHost)
	{
		super(src);
		m_ServerObjectInfoForEvent = hosts;
		m_completeServerObjectInfo = completeHost;
	}
	
	public ServerObjectInfo[] getChangedServerObjectInfo() 
	{
		return m_ServerObjectInfoForEvent;
	}
	
	public ServerObjectInfo[] getCompleteServerObjectInfo() {
		return m_completeServerObjectInfo;
	}
	
	public int getEventType()
	{
		return m_eventType;
	}
	
	public String[] getVltMediaServers()
	{
		return m_vltMediaServers;
	}
}
