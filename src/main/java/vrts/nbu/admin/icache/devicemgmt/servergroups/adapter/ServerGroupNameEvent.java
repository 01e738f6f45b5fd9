/*
 * Carries server group names and media owner names to listeners. It can be built from arrays,
 * which are stored as given, or from lists, which are sorted and then copied into arrays.
 */
package vrts.nbu.admin.icache.devicemgmt.servergroups.adapter;

import java.util.Collections;
import java.util.EventObject;
import java.util.List;

public class ServerGroupNameEvent extends EventObject{
	
	String[] m_ServerGroupNames = null;
	String[] m_MediaOwnerNames = null;
		
		
	public ServerGroupNameEvent(Object source,String[] serverGroupNames,String[] mediaOwnerNames) {
		
		super(source);
		
		m_ServerGroupNames = serverGroupNames;
		m_MediaOwnerNames = mediaOwnerNames;
	}
	
	/**
	 * Sorts the caller's lists in place before copying them. Both lists must be non-null and hold
	 * only Strings, or sort or toArray throws.
	 */
	public ServerGroupNameEvent(Object source,List serverGroupNames,List mediaOwnerNames) {
		
		super(source);
		
		Collections.sort(serverGroupNames);
		Collections.sort(mediaOwnerNames);
		
		m_ServerGroupNames = (String[])serverGroupNames.toArray(new String[0]);
		m_MediaOwnerNames = (String[])mediaOwnerNames.toArray(new String[0]);
	}
	
	public String[] getServerGroupNames(){
		
		return m_ServerGroupNames;
	}
	
	public String[] getMediaOwnerNames(){
		
		return m_MediaOwnerNames;
	}
	
	
}
