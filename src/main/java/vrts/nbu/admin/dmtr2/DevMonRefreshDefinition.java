package vrts.nbu.admin.dmtr2;

import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.multitask.OperationDefinition;

/** 
 * This class is an OperationDefinition object for data fetching
 * used with the OperationExecutor interface.
 */
public class DevMonRefreshDefinition implements OperationDefinition,
		DeviceMonitorConstants	{
	
	/**
	 * A status definition carries only a host; the other two types also name a drive.
	 */
	public static final String DRIVE_STATUS_INFO = "status";
	public static final String DRIVE_PROPERTIES = "properties";
	public static final String SHARING_HOSTS_STATUS = "hosts";
	
	private final String driveName_, hostName_, type_, string_;
	
	/** Creates a drive-status refresh operation definition. */
	public DevMonRefreshDefinition(String host)	{
		type_ = DRIVE_STATUS_INFO;
		// A null host becomes an empty string, and surrounding whitespace is trimmed.
		hostName_ = nullToBlank(host).trim();
		// The drive name stays null for status definitions; equals() never reads it for this type.
		driveName_ = null;
		string_ = type_ + "("  + hostName_ + ")";
	}
	
	/** Creates a drive properties/hosts-status refresh operation definition. */
	public DevMonRefreshDefinition(String host, String drive, String type)	{
		// Only the properties and hosts types are accepted here, and a null type throws a
		// NullPointerException.
		if(!type.equals(DRIVE_PROPERTIES) && !type.equals(SHARING_HOSTS_STATUS))	{
			throw new IllegalArgumentException("invalid type argument: " + type);
		}
		type_ = type;
		hostName_ = nullToBlank(host).trim();
		// Unlike the host, the drive name is not trimmed.
		driveName_ = nullToBlank(drive);
		string_ = type_ + "("  + driveName_ + ", " + hostName_ + ")";
	}
		
	public String getDriveName()	{
		return driveName_;
	}
	
	public String getHostname()	{
		return hostName_;
	}
	
	/** Gets the type, one of DRIVE_STATUS_INFO, DRIVE_PROPERTIES or SHARING_HOSTS_STATUS. */
	public String getType()	{
		return type_;
	}
	
	/** Converts a null string to a blank string. */
	public String nullToBlank(String s)	{
		return (s ==  null ? "" : s);
	}
	
	/** Tells if the specified OperationDefinition is same as this object. */
	public boolean equals(OperationDefinition def)	{
		if(def == null || !(def instanceof DevMonRefreshDefinition))
			return false;
		DevMonRefreshDefinition refreshDef = (DevMonRefreshDefinition)def;
		String hostName = refreshDef.getHostname();
		String type = refreshDef.getType();
		if(hostName == null || hostName_ == null || type == null || type_ == null)
			return false;
		if(!type.equals(type_))
			return false;
		// Hosts are compared through HostnameValidator.isSameHost, not by plain string equality.
		if(!HostnameValidator.isSameHost(hostName, hostName_))
			return false;
		// Status definitions match on type and host alone.
		if(type_.equals(DRIVE_STATUS_INFO))
			return true;
		String otherDriveName = refreshDef.getDriveName();
		if(otherDriveName == null || driveName_ == null)
			return false;
		return driveName_.equals(otherDriveName);
	}
	
	/** Creates a copy of this OperationDefinition. */
	public OperationDefinition cloneIt()	{
		// The type picks the constructor, so a status clone keeps its null drive name.
		if(type_.equals(DRIVE_STATUS_INFO))	
			return new DevMonRefreshDefinition(hostName_);
		else
			return new DevMonRefreshDefinition(hostName_, driveName_, type_);
	}
	
	/** Gets a string representation of this object. */
	public String toString()	{return string_;}
}
