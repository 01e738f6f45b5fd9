package vrts.nbu.admin.icache.mediadevices;

import javax.security.auth.Subject;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.DriveTypeProvider;
import vrts.nbu.admin.RobotTypeProvider;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.common.HostAttrDelegate;
import vrts.nbu.admin.icache.intf.IDeviceDiscoveryDelegate;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;

/**
 * Device discovery delegate that forwards requests to a DeviceDiscoveryAgent
 * and fills in the robot and drive types of the returned information.
 */
public class DeviceDiscoveryDelegate implements IDeviceDiscoveryDelegate
{
	private DeviceDiscoveryAgent agent;
	private HostAttrDelegate hostAttrDelegate;

	
	/** 
	 * Constructor with key parameters 
	 * @param subject       the currently authenticated principal
	 * @param primaryServer the primary server
	 */
	public DeviceDiscoveryDelegate(Subject subject, String primaryServer)
	{
		agent = new DeviceDiscoveryAgent(subject, primaryServer);
		hostAttrDelegate = new HostAttrDelegate(subject, primaryServer);
	}

	@Override
	public int addNDMPServer( String host,
				String userName,
				String oldPassword,
				String newPassword,
				String ndmpNBPort)
		throws PortalException
	{
		return agent.addNDMPServer(host, userName, oldPassword, newPassword, ndmpNBPort);
	}

	@Override
	public int deleteNDMPServer(String host,
					String userName) 
		throws PortalException
	{
		return agent.deleteNDMPServer(host, userName);
	}
	
	@Override
	public String[] fetchNDMPAttrs(String host) 
		throws PortalException
	{
		String as[] = agent.fetchNDMPAttrs(host);
		return as;
	}

	
	@Override
	public int performSyncGDBHost(String host, String gdbHost)
		throws PortalException
	{
		return agent.performSyncGDBHost(host, gdbHost);
	}

	
	@Override
	public int updateNDMPServer(String host, String userName,
				String oldPassword,
				String newPassword,
				String ndmpNBPort)
		throws PortalException
	{
		return agent.updateNDMPServer(host, userName, oldPassword, newPassword, ndmpNBPort);
	}
	
	/**
	 * Return true if Device Discovery is currently being simulated
	 */
	public static boolean isSimulating()
	{
		// Simulation state is static in DeviceDiscoveryAgent, so this reflects every agent, not
		// just this delegate's.
		return DeviceDiscoveryAgent.isDeviceDiscoverySimulated();
	}
	
	/**
	 * Turns complete simulation of device discovery on or off.
	 *
	 * @param sim true to turn complete simulation on
	 */
	public static void setCompleteSimulation(boolean sim)
	{
		DeviceDiscoveryAgent.setCompleteSimulation(sim);
	}
	
	@Override
	public GlobalInfo[] fetchGlobalInfo(String host, String charset)
		throws PortalException
	{
		GlobalInfo[] giArray = agent.fetchGlobalInfo(host, charset);
		// The array is filled in place and the same array is returned.
		populateGlobalInfoArray(giArray);
		return giArray;
	}
	
	/**
	 * Method used to set the robot type of each RobotInfo and the drive
	 * type of each DriveInfo within the given GlobalInfo objects.
	 */
	public GlobalInfo[] populateGlobalInfoArray(GlobalInfo[] giArray)
	{
		// The GlobalInfo objects are changed in place. Each condensed robot entry gets a type, and
		// so does every robot in its list. A null array throws NullPointerException.
		RobotInfo[] robotList;
		GlobalInfo info;
		for (int i = 0; i < giArray.length; i++)
		{
			info = giArray[i];

			for (RobotInfo rInfo : info.getCondensedRobotInfo())
			{
				robotList = rInfo.getRobotInfoList();
				int len = robotList.length;
				for (int k= 0; k < len; k++)
				{	
					// getRobotType takes the device host first and the active host second.
					// getDriveType takes them in the opposite order.
					robotList[k].setRobotType(getRobotType(robotList[k].getDeviceHostname(), robotList[k].getActiveHost(), robotList[k].getRobotTypeDisplayName()));
				}
				rInfo.setRobotType(getRobotType(rInfo.getDeviceHostname(), rInfo.getActiveHost(), rInfo.getRobotTypeDisplayName()));
			}
			
			DriveInfo[] driveList = info.getAllDriveInfo();
			int len = driveList.length;
			for (int k= 0; k < len; k++)
			{
				driveList[k].setDriveType(getDriveType(driveList[k].getActiveHost(), driveList[k].getDeviceHostname(), driveList[k].getDriveTypeOrdinal()));
			}
		}
		return giArray;
	}
	
	/**
	 * Method used to populate a an object's RobotType 
	 * attribute.
	 */
	private RobotType getRobotType(String deviceHostname, String activeHost, String robotDisplayName)
	{ 
		RobotType rt = null;
				
		// rt is always null here, so the lookup always runs. A PortalException is logged, and as
		// for drives a type still missing is taken from the built-in defaults.
		if (rt == null)
		{
			try
			{
				if (activeHost == null)
					rt = hostAttrDelegate.getRobotType(deviceHostname, robotDisplayName);
				else
					rt = hostAttrDelegate.getRobotType(activeHost, robotDisplayName);
			}
			catch (PortalException pe)
			{
				Debug.print("<init>: WARNING - could not set robot type for this host - " + pe.getMessage());
			}
		}
		if (rt == null)
			for (RobotType def : RobotTypeProvider.getFailSafeDefaultInfo())
				if (def.getDisplayName().equals(robotDisplayName))
					rt = def;
		return rt;
	}
	
	/**
	 * Method used to populate a given object's DriveType 
	 * attribute.
	 */
	private DriveType getDriveType(String activeHost,
										String deviceHostname, 
										int	ordinal)
	{ 
		DriveType dt = null;
	
		if (dt == null)
		{
			// The drive type is looked up for the active host first, then for the device host. If
			// both fail, the DriveTypeProvider default for the ordinal is used.
			try
			{
				// must first check drive type for active host
				if (activeHost != null)
					dt = hostAttrDelegate.getDriveType(activeHost, ordinal);
				
				// check for device host only if no active host
				// or active host type retrieval failed
				if ((activeHost == null) || (dt == null))
					dt = hostAttrDelegate.getDriveType(deviceHostname, ordinal);
			}
			catch (PortalException pe)
			{
				Debug.print("<init>: WARNING - could not set drive type for this host - " + pe.getMessage());
			}
		}
		if (dt == null)
			dt = DriveTypeProvider.getDriveType(ordinal);
			
		return dt;
	}
	
	@Override
	public void reconnect()
	{
		agent.reconnect();
	}
	
	@Override
	public ServerPacket getGlobalInfo(String host, String charset)
	{
		ServerPacket packet = agent.getGlobalInfo(host, charset);
		// The agent stores a GlobalInfo[] as the packet objects, so this cast holds.
		GlobalInfo[] gi = (GlobalInfo[])packet.getObjects();
		// no objects are returned when the request failed
		if (gi != null)
			gi = populateGlobalInfoArray(gi);
		// A new packet is built that keeps the agent's status, exception and messages.
		ServerPacket fullPacket = new ServerPacket(packet.getStatusCode(),
												packet.getException(),
												packet.getMessages(),
												gi);
		return fullPacket;
	}
}
