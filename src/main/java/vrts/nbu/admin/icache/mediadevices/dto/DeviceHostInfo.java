package vrts.nbu.admin.icache.mediadevices.dto;

import vrts.nbu.admin.icache.GlobalInfo;

//A class with information about a particular drive host. 

public class DeviceHostInfo {

	// threading members
	private GlobalInfo globalInfo_;
	private Object     globalInfoLock_ = new Object();


	private String hostname_;

	public DeviceHostInfo(String hostname)
	{
		hostname_ = hostname;
		init();
	}
	
	private void init()
	{
		globalInfo_ = null;
	}
	
	public String getHostname()
	{
		return hostname_;
	}

	public GlobalInfo getGlobalInfo()
	{	
		// just to be safe, protect this call
		GlobalInfo global_info;
		// The shared lock makes a GlobalInfo set on one thread visible to getGlobalInfo on
		// another. hostname_ is not guarded.
		synchronized(globalInfoLock_) 
		{
			global_info = globalInfo_;
		}
		return global_info;
	}

	public void setGlobalInfo(GlobalInfo globalInfo)
	{
		// just to be safe, protect this call
		synchronized(globalInfoLock_) 
		{
			globalInfo_ = globalInfo;
		}		
	}

}
