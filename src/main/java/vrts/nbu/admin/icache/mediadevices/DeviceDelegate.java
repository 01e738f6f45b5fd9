package vrts.nbu.admin.icache.mediadevices;

import java.util.HashMap;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.CredentialInfo;
import vrts.nbu.admin.icache.DiskInfo;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PureDiskInfo;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.common.HostDelegate;
import vrts.nbu.admin.icache.intf.IDevQualDelegate;
import vrts.nbu.admin.icache.intf.IDeviceAgent;
import vrts.nbu.admin.icache.intf.IDeviceDelegate;
import vrts.nbu.admin.icache.intf.IHostDelegate;
import vrts.nbu.admin.icache.intf.IRobotDelegate;
import vrts.nbu.admin.icache.mediadevices.adapter.DevicePortal;
import vrts.nbu.admin.icache.mediadevices.dto.DeviceHostInfo;

/**
 * Every method forwards to a helper bound to the primary server given at construction. The
 * DeviceHostInfo cache in hostVector_ is static, so all instances share it whatever their primary
 * server.
 */
public class DeviceDelegate implements IDeviceDelegate
{
	private Subject subject;
	private String serverName;


	private IDevQualDelegate devQualDelegate;
	private IDeviceAgent deviceAgent;
	private IRobotDelegate robotDelegate;
	private IHostDelegate hostDelegate;

	/* cache of DeviceHostInfo objects, one per host */
	private static Vector hostVector_ = new Vector();

	/**
	 * Constructor with key parameters
	 * @param subject       the currently authenticated Subject
	 * @param primaryServer the name of the primary server, i.e. the one to
	 *                      which all commands are sent and from which
	 *                      all information is retrieved
	 */
	public DeviceDelegate(Subject subject, String primaryServer)
	{
		this.subject = subject;
		this.serverName = primaryServer;
		this.deviceAgent = new DeviceAgent(subject, primaryServer);
		this.devQualDelegate = new DevQualDelegate(subject, primaryServer);
		this.robotDelegate = new RobotDelegate(subject, primaryServer);
		this.hostDelegate = new HostDelegate(subject, primaryServer);
	}


	@Override
	public void deleteDriveList(DriveInfo[] driveInfos) throws PortalException
	{
		deviceAgent.deleteDriveList(driveInfos);
	}

	@Override
	public void executeVmoprcmdCommand(String message, String hostname, int actionCode, String diskServerHostname) throws PortalException
	{
		deviceAgent.performDriveAction(message, hostname, actionCode, diskServerHostname);
	}

	@Override
	public String executeVmoprcmdCommand(String serverHandlerId, String cmd) throws PortalException
	{
		return deviceAgent.performDriveAction(serverHandlerId, cmd);
	}

	@Override
	public boolean isSuperUser() throws PortalException
	{
		return devQualDelegate.isSuperUser();
	}

	@Override
	public void addOrUpdateRobot(int robotNum,
			int robotType,
			String robotIdentifierString,
			String robotControlHost,
			String robotMediaType,
			String robotDevicePath) throws PortalException
	{
		getRobotDelegate().addOrUpdateRobot(robotNum, robotType, robotIdentifierString, robotControlHost, robotMediaType, robotDevicePath);
	}


	/**
	 * Lazy instantiation of RobotDelegate
	 */
	private IRobotDelegate getRobotDelegate()
	{
		// The constructor already assigns robotDelegate, so a new RobotDelegate is created here
		// only if the field is null at call time.
		if (robotDelegate != null)
			return robotDelegate;

		robotDelegate = new RobotDelegate(subject, serverName);
		return robotDelegate;
	}

	@Override
	public void deleteNDMPHost(String host) throws PortalException
	{
		deviceAgent.deleteNDMPHost(host);
	}

	/**
	 * The devicePortal argument is ignored; this overload gives the same result as the
	 * five-argument form.
	 */
	public String verifyNDMPCredential(DevicePortal devicePortal, String host, String userName, String password, String authType, String ndmpNBPort) throws PortalException
	{
		return verifyNDMPCredential(host, userName, password, authType, ndmpNBPort);
	}

	@Override
	public String verifyNDMPCredential(String host, String userName, String password, String authType, String ndmpNBPort) throws PortalException
	{
		return deviceAgent.verifyNDMPCredential(host, userName, password, authType, ndmpNBPort);
	}

	@Override
	public String changeStandaloneVolumeHost(String oldActiveHost, String newActiveHost) throws PortalException
	{
		return deviceAgent.changeStandaloneVolumeHost(oldActiveHost, newActiveHost);
	}

	@Override
	public HashMap fetchDriveSeedFields() throws PortalException
	{
		return deviceAgent.fetchDriveSeedFields();
	}

	@Override
	public HashMap fetchDriveSeedRules() throws PortalException
	{
		return deviceAgent.fetchDriveSeedRules();
	}

	/**
	 * Fetch info about a particular NetBackup media server
	 *
	 * @param hostname the server host
	 * @exception PortalException if there was an error
	 */
	@Override
	public String[] fetchMediaServerInfo(String hostname) throws PortalException
	{
		// The master server name comes from hostDelegate on every call, not from the primary
		// server name held in serverName.
		String masterserver = hostDelegate.getEMMServerName();
		return deviceAgent.fetchMediaServerInfo(hostname, masterserver);
	}

	/**
	 * Fetch application cluster info for a particular host
	 *
	 * @param hostname the server host
	 * @exception PortalException if there was an error
	 */
	@Override
	public String[] fetchAppClusterInfo(String hostname) throws PortalException
	{
		// This local shadows the serverName field and holds the EMM server name instead.
		String serverName = hostDelegate.getEMMServerName();
		return deviceAgent.fetchAppClusterInfo(hostname, serverName);
	}

	@Override
	public DeviceHostInfo fetchDeviceHostInfo(String hostname) throws PortalException
	{
		/* param check */
		if (Util.isBlank(hostname))
			throw new IllegalArgumentException("Hostname is blank or null");

		/* check to see if a DeviceHostInfo for this host is already cached */
		DeviceHostInfo device = null;
		// The cache is shared by all instances, so the scan and the add hold its lock.
		synchronized (hostVector_)
		{
			int max = hostVector_.size();
			for (int i = 0; i < max && device == null; i++)
			{
				// Entries match through HostnameValidator.isSameHost, not string equality, so one
				// entry serves every name that check treats as the same host.
				DeviceHostInfo cached = (DeviceHostInfo)hostVector_.get(i);
				if (HostnameValidator.isSameHost(hostname, cached.getHostname()))
				{
					device = cached;
				}
			}

			/* okay, that didn't work, so just create a new DeviceHostInfo
			* object after registering the hostname in order to have just one
			* object for this hostname
			*/
			// The entry is cached before its GlobalInfo is fetched. If the fetch below throws, the
			// entry stays cached with no GlobalInfo, and a later call fetches it again below.
			if (device == null)
			{
				device = new DeviceHostInfo(hostname);
				hostVector_.add(device);
			}
		}
		/* check again if we've actually retrieved info from the NetBackup server */
		if (device.getGlobalInfo() == null)
		{
			Object[] info = null;
			// This passes false, while refreshGlobalInfo passes true. The first returned object is
			// taken as the GlobalInfo.
			ServerPacket packet = hostDelegate.getGlobalInfo(false);
			info = packet.getObjects();
			device.setGlobalInfo((GlobalInfo)info[0]);
		}
		return device;
	}

	@Override
	public GlobalInfo refreshGlobalInfo(String emmServerName) throws PortalException
	{
		// The refresh packet is requested before the cache lookup. For a host not yet cached,
		// fetchDeviceHostInfo makes a second request, and on success its result is replaced below.
		ServerPacket packet = hostDelegate.getGlobalInfo(true);
		int statusCode = -1;
		DeviceHostInfo device = fetchDeviceHostInfo(emmServerName);
		statusCode = packet.getStatusCode();
		if (statusCode == 0)
		{
			GlobalInfo info = (GlobalInfo)packet.getObjects()[0];
			device.setGlobalInfo(info);
			return info;
		}
		else
		{
			// On failure the cached GlobalInfo is cleared, so later readers get null rather than
			// the previous data, and the packet's status and messages are thrown.
			Debug.println("DevicePortal - could not retrieve GlobalInfo for " + emmServerName);
			/* clear any existing global info when it could not be retrieved */
			device.setGlobalInfo(null);
			throw new PortalException(statusCode, packet.getMessages());
		}
	}

	@Override
	public DiskInfo fetchBasicVolumeInfo(String activeHost) throws PortalException
	{
		DeviceHostInfo device = fetchDeviceHostInfo(activeHost);
		GlobalInfo globalInfo = device.getGlobalInfo();
		// fetchDeviceHostInfo fetches the GlobalInfo again for an entry that has none, such as one
		// cleared by a failed refreshGlobalInfo.
		return deviceAgent.fetchBasicVolumeInfo(activeHost, globalInfo.getHostInfo(activeHost));
	}

	@Override
	public DiskInfo fetchBasicDiskVolumeProperties(DiskInfo dinfo, String diskVolume) throws PortalException
	{
		return deviceAgent.fetchBasicDiskVolumeProperties(dinfo, diskVolume);
	}

	@Override
	public PureDiskInfo fetchPureDiskLogicalDeviceInfo(String diskPoolName, String logicalDeviceName) throws PortalException
	{
		return deviceAgent.fetchPureDiskLogicalDeviceInfo(diskPoolName, logicalDeviceName);
	}

	/**
	 * Update the global credentials for the given NetBackup Server.
	 *
	 * @param originalCredential the original credential Info
	 * @param newCredential      the new credential Info
	 * @param hostname           the host to which the credential is to be set
	 * @exception PortalException if there was an error
	 */
	@Override
	public void updateGlobalCredentials(CredentialInfo originalCredential, CredentialInfo newCredential, String hostname) throws PortalException
	{
		deviceAgent.updateGlobalCredentials(originalCredential, newCredential, hostname);
	}

	/**
	 * Method that enables or disables an Active Host.
	 *
	 * @param activeHost the active host to enable or disable
	 * @param activate   true to activate host, false to deactivate it
	 * @exception PortalException if there is an error activating the host
	 */
	@Override
	public String activateDeviceHost(String activeHost, boolean activate) throws PortalException
	{
		return deviceAgent.activateDeviceHost(activeHost, activate);
	}

	@Override
	public void updateDriveSeedRules(String[] keys, String[] values, String[] dataTypes) throws PortalException
	{
		deviceAgent.updateDriveSeedRules(keys, values, dataTypes);
	}

	@Override
	public boolean fetchSupportedStorageServerTypeInfo(String serverName, String serverType) throws PortalException
	{
		return deviceAgent.fetchSupportedStorageServerTypeInfo(serverName, serverType);
	}
}
