/*
 * Event carrying a global attribute name and its setting string; only the setting has a getter.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import java.util.EventObject;

public class SSOGlobalAttrEvent extends EventObject 
{
	private String m_globalAttributeName = "";
	private String m_globalAttributeSetting = "";
	
	/**
	 * Leaves both strings at their empty defaults, so the getter returns an empty string rather
	 * than null.
	 */
	public SSOGlobalAttrEvent(Object source)
	{
		super(source);
	}
	
	public SSOGlobalAttrEvent(Object source, String globalAttributeName, String globalAttributeSetting)
	{
		super(source);
		this.m_globalAttributeName = globalAttributeName;
		this.m_globalAttributeSetting = globalAttributeSetting;
	}
	
	public String getGlobalAttributeSetting()
	{
		return this.m_globalAttributeSetting;
	}
	
}
