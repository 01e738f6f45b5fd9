/*
 * Gathers the drive statuses and requests reported for one host, and compares instances by host
 * only. Additions go through addDriveStatus and addRequest, which the set methods reuse after
 * clearing. Each addition drops the cached text forms, so toString rebuilds them. The getters
 * return new arrays copied from the vectors.
 */
package vrts.nbu.admin.icache.mediadevices.dto;

import java.util.Vector;

import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.icache.DriveStatusInfo;
import vrts.nbu.admin.icache.RequestInfo;

// Container class that contains monitor information about a host.
// Current members contain a group of drive statuses and a group of
// requests related to the host.

public final class DeviceMonitorInfo extends BaseInfo {

	//--------------------------------------------------------------
	private String hostname_;
	private Vector driveStatusVector_;
	private Vector requestsVector_;
	/**
	 * Cached results of toString(false) and toString(true); null means the text is rebuilt on the
	 * next call.
	 */
	private String to_string_; 	// the short form of the string
	private String to_string_long_; // the long form of the string

	//--------------------------------------------------------------
	public DeviceMonitorInfo()
	{
		init();
	}
	
	public DeviceMonitorInfo(String hostname)
	{
		// this() runs init, which sets hostname_ to the empty string, so the hostname must be
		// assigned afterwards or it would be lost.
		this();
		hostname_ = hostname;
	}
	
	private void init()
	{
		hostname_ = "";
		driveStatusVector_ = new Vector(10);
		requestsVector_ = new Vector(10);
		to_string_ = null;
		to_string_long_ = null;		
		// debugHeader_ is inherited from BaseInfo.
		debugHeader_ ="DeviceMonitorInfo";
	}
	
	//--------------------------------------------------------------
	public boolean equals(DeviceMonitorInfo device_info)
	{
		// This overload compares by host alone; the drive and request lists play no part.
		return isSameHost(device_info);
	}
	
	//--------------------------------------------------------------
	public boolean isSameHost(DeviceMonitorInfo device_info)
	{
		// A null argument is never the same host.
		if (device_info == null)
			return false;
		else
			return isSameHost(device_info.getHostname());
	}
	
	//--------------------------------------------------------------
	public boolean isSameHost(String hostname)
	{
		return HostnameValidator.isSameHost(hostname_, hostname);
	}
	
	//--------------------------------------------------------------
	public void addDriveStatus(DriveStatusInfo drive)
	{
		// Null entries are dropped, so the vector holds no nulls and getDriveStatus never returns
		// a null element.
		if (drive == null){
			return;
		}
		driveStatusVector_.addElement(drive);
		to_string_ = null;
		to_string_long_ = null;
	}

	//--------------------------------------------------------------
	public void addRequest(RequestInfo request)
	{
		if (request == null){
			return;
		}
		requestsVector_.addElement(request);
		to_string_ = null;
		to_string_long_ = null;
	}

	//--------------------------------------------------------------
	// Sets entries to a current value 
	public void setDriveStatus(DriveStatusInfo list[])
	{
		// Old entries are cleared first, so a null or empty list leaves no drive statuses.
		// Otherwise each element goes through addDriveStatus, which skips nulls.
		driveStatusVector_.removeAllElements();
		if (list == null || list.length < 1)
		{
			return;
		}

		for (DriveStatusInfo driveStatus: list)
		{
			addDriveStatus(driveStatus);
		}
		to_string_ = null;
		to_string_long_ = null;
	}

	//--------------------------------------------------------------
	// Returns a list of the entries.
	public DriveStatusInfo[] getDriveStatus()
	{
		int arraySize = driveStatusVector_.size();
		DriveStatusInfo ret[] = new DriveStatusInfo[arraySize];
		// The array is new on each call, so callers may change it without touching the vector,
		// though the entries themselves are shared.
		driveStatusVector_.copyInto(ret);
		return ret;
	}

	//--------------------------------------------------------------
	// Sets entries to a current value 
	public void setRequests(RequestInfo list[])
	{
		// As in setDriveStatus: clear first, then add each non-null request.
		requestsVector_.removeAllElements();
		if (list == null || list.length < 1)
		{
			return;
		}

		for (RequestInfo req: list)
		{
			addRequest(req);
		}
		to_string_ = null;
		to_string_long_ = null;
	}

	//--------------------------------------------------------------
	// Returns a list of the entries.
	public RequestInfo[] getRequests()
	{
		int arraySize = requestsVector_.size();
		RequestInfo ret[] = new RequestInfo[arraySize];
		requestsVector_.copyInto(ret);
		return ret;
	}
	
	
	//--------------------------------------------------------------
	public String getHostname()
	{
		return hostname_;
	}
	
	//--------------------------------------------------------------
	public String toString()
	{
		return toString(false);
	}
	
	//--------------------------------------------------------------
	public String toString(boolean long_format)
	{
		// long_format only picks which cache slot is read and filled. A filled slot is returned
		// unchanged until an addition or set clears it.
		if (long_format && to_string_long_ != null){
			return to_string_long_;
		} 
		else 
		{
			if (!long_format && to_string_ != null){
				return to_string_;
			}
		}		

		final int max_len = 11;
		StringBuffer buff = new StringBuffer(200);

		buff.append("`");

		String disp_value;

		// Write the host name with only a max length
		disp_value = getHostname();
		try {
			// Fits the hostname into 11 characters. "mediaserver01" (13 characters) is cut to
			// "mediase" plus "...", and after the quote and padding are added it is cut back to
			// "mediase...'". "hostA" becomes "hostA'" followed by five spaces.
			if (max_len < disp_value.length()){
				disp_value = disp_value.substring(0,max_len-4);
				disp_value +="...";
			}
			disp_value += "'              ";
			disp_value = disp_value.substring(0,max_len);
		}
		catch (StringIndexOutOfBoundsException taken) {}
		buff.append(disp_value);

		buff .append("  InfoCompl? ");

		if (long_format){
			to_string_long_ = buff.toString();
		}
		else {
			to_string_ = buff.toString();
		}
		return buff.toString();
	}

	//--------------------------------------------------------------
	public String getKey() 
	{ 
		// No key is defined, so callers get null.
		return null; 
	}

}
