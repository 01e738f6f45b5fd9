/*
 * Carries the result of one snapshot model operation to listeners. The constructor that is used
 * decides the payload: SnapshotInfo arrays for method lists, or String arrays for snapconfig-style
 * output, and the other pair of fields stays null. Each pair holds the changed entries and the
 * complete set. EventType is a closed set of instances with a private constructor, so types can be
 * compared with ==. The outer constants are aliases of the same instances.
 */
package vrts.nbu.admin.icache;

import java.util.EventObject;

public class SnapshotModelEvent extends EventObject
{

	/**
	 * Set only by the SnapshotInfo constructors; this field and completeFrozenImageInfo_ stay null
	 * when String arrays are given.
	 */
	private SnapshotInfo[] frozenImageInfoForEvent_ = null;
	private SnapshotInfo[] completeFrozenImageInfo_ = null;

	/**
	 * Set only by the String-array constructors. It also backs the policy-validation,
	 * mirror-creation and cache-device-validation getters.
	 */
	private String[] snapconfigInfoForEvent_ = null;
	private String[] completeSnapconfigInfo_ = null;
	private EventType eventType_ = null;

	public static class EventType
	{
		private String name_ = null;

		public final static EventType CREATE_SNAPSHOT_MIRROR = 
			new EventType("CreateSnapshotMirror");
		public final static EventType GET_CLIENT_CACHE_DEVICES = 
			new EventType("GetClientCacheDevices");
		public final static EventType GET_CLIENT_SELECT_METHOD = 
			new EventType("GetClientSelectMethod");
		public final static EventType GET_CLIENT_SNAPCONFIG_INFO = 
			new EventType("GetClientSnapconfigInfo");
		public final static EventType GET_CLIENT_SNAPSHOT_METHODS = 
			new EventType("GetClientSnapshotMethods");
		public final static EventType GET_SERVER_SNAPCONFIG_INFO = 
			new EventType("GetServerSnapconfigInfo");
		public final static EventType GET_SERVER_SNAPSHOT_METHODS = 
			new EventType("GetSnapshotMethods");
		public final static EventType REFRESH_CLIENT_SNAPCONFIG_INFO = 
			new EventType("RefreshClientSnapconfigInfo");
		public final static EventType REFRESH_SERVER_SNAPCONFIG_INFO = 
			new EventType("RefreshServerSnapconfigInfo");
		public final static EventType REFRESH_CLIENT_SNAPSHOT_METHODS = 
			new EventType("RefreshClientSnapshotMethods");
		public final static EventType REFRESH_SERVER_SNAPSHOT_METHODS = 
			new EventType("RefreshSnapshotMethods");
		public final static EventType VALIDATE_SNAPSHOT_POLICY = 
			new EventType("ValidateSnapshotPolicy");
			public final static EventType VALIDATE_CLIENT_CACHE_DEVICE = 
				new EventType("ValidateClientCacheDevice");
		public final static EventType UNKNOWN = new EventType("Unknown");

		/**
		 * Returns the label, which can differ from the constant name. For example,
		 * GET_SERVER_SNAPSHOT_METHODS prints "GetSnapshotMethods".
		 */
		public String toString()
		{
			return name_;
		}

		private EventType(String name)
		{
			name_ = name;
		}
	}

	public final static EventType CREATE_SNAPSHOT_MIRROR =
		EventType.CREATE_SNAPSHOT_MIRROR;

	public final static EventType GET_CLIENT_CACHE_DEVICES =
		EventType.GET_CLIENT_CACHE_DEVICES;

	public final static EventType GET_CLIENT_SELECT_METHOD =
		EventType.GET_CLIENT_SELECT_METHOD;

	public final static EventType GET_CLIENT_SNAPCONFIG_INFO =
		EventType.GET_CLIENT_SNAPCONFIG_INFO;	

	public final static EventType GET_CLIENT_SNAPSHOT_METHODS =
		EventType.GET_CLIENT_SNAPSHOT_METHODS;	

	public final static EventType GET_SERVER_SNAPSHOT_METHODS =
		EventType.GET_SERVER_SNAPSHOT_METHODS;	

	public final static EventType GET_SERVER_SNAPCONFIG_INFO =
		EventType.GET_SERVER_SNAPCONFIG_INFO;	

	public final static EventType REFRESH_CLIENT_SNAPCONFIG_INFO =
		EventType.REFRESH_CLIENT_SNAPCONFIG_INFO;	

	public final static EventType REFRESH_CLIENT_SNAPSHOT_METHODS =
		EventType.REFRESH_CLIENT_SNAPSHOT_METHODS;	

	public final static EventType REFRESH_SERVER_SNAPCONFIG_INFO =
		EventType.REFRESH_SERVER_SNAPCONFIG_INFO;	

	public final static EventType REFRESH_SERVER_SNAPSHOT_METHODS =
		EventType.REFRESH_SERVER_SNAPSHOT_METHODS;	

	public final static EventType VALIDATE_SNAPSHOT_POLICY =
		EventType.VALIDATE_SNAPSHOT_POLICY;	

	public final static EventType VALIDATE_CLIENT_CACHE_DEVICE =
		EventType.VALIDATE_CLIENT_CACHE_DEVICE;

	public final static EventType UNKNOWN =
		EventType.UNKNOWN;	
	
	/**
	 * Tags the event UNKNOWN; use the four-argument form to give it a specific type.
	 */
	public SnapshotModelEvent(
			Object source, 
			SnapshotInfo[] changedSnapInfo,
			SnapshotInfo[] completeSnapInfo)
	{
		this(source, changedSnapInfo, completeSnapInfo, EventType.UNKNOWN);
	}

	public SnapshotModelEvent(
			Object source, 
			SnapshotInfo[] changedSnapInfo,
			SnapshotInfo[] completeSnapInfo,
			EventType eventType)
	{
		super(source);

		frozenImageInfoForEvent_ = changedSnapInfo;
		completeFrozenImageInfo_ = completeSnapInfo;
		eventType_ = eventType;
	}

	/**
	 * A null first array would make this call and the SnapshotInfo[] overload equally fitting, so
	 * a caller passing literal nulls must cast one of them.
	 */
	public SnapshotModelEvent(
			Object source, 
			String[] changedFrozenImageConfig,
			String[] completeFrozenImageConfig)
	{
		this(source, changedFrozenImageConfig, completeFrozenImageConfig, EventType.UNKNOWN);
	}

	public SnapshotModelEvent(
			Object source, 
			String[] changedFrozenImageConfig,
			String[] completeFrozenImageConfig,
			EventType eventType)
	{
		super(source);

		snapconfigInfoForEvent_ = changedFrozenImageConfig;
		completeSnapconfigInfo_ = completeFrozenImageConfig;
		eventType_ = eventType;
	}

	public SnapshotInfo[] getChangedFrozenImageInfo()
	{
		return frozenImageInfoForEvent_;
	}

	public SnapshotInfo[] getCompleteFrozenImageInfo()
	{
		return completeFrozenImageInfo_;
	}	

	public String[] getChangedSnapconfigInfo()
	{
		return snapconfigInfoForEvent_;
	}

	public String[] getCompleteSnapconfigInfo()
	{
		return completeSnapconfigInfo_;
	}	

	/**
	 * Returns the same array as getChangedSnapconfigInfo; this getter and the next two are only
	 * names for that one field, chosen by what the event reports.
	 */
	public String[] getSnapshotPolicyValidationInfo()
	{
		return snapconfigInfoForEvent_;
	}

	public String[] getSnapshotMirrorCreationInfo()
	{
		return snapconfigInfoForEvent_;
	}

	public String[] getCacheDeviceValidationInfo()
	{
		return snapconfigInfoForEvent_;
	}

	public EventType getEventType()
	{
		return eventType_;
	}	

	/**
	 * Lets the type be changed after construction, for example to turn an UNKNOWN event into a
	 * specific one before it is dispatched.
	 */
	public void setEventType(EventType eventType)
	{
		eventType_ = eventType;
	}	
}
