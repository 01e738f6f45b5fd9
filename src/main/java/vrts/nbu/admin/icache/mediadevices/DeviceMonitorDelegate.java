package vrts.nbu.admin.icache.mediadevices;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.DriveStatusInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.intf.IDeviceDelegate;
import vrts.nbu.admin.icache.intf.IDeviceMonitorAgent;
import vrts.nbu.admin.icache.intf.IDeviceMonitorDelegate;
import vrts.nbu.admin.icache.mediadevices.dto.DeviceMonitorInfo;

/**
 * Passes device monitor calls to one DeviceMonitorAgent, and drive commands to a DeviceDelegate
 * created on first use.
 */
public class DeviceMonitorDelegate implements IDeviceMonitorDelegate 
{

	private Subject subject ;
	private String serverName;
	private IDeviceMonitorAgent deviceMonitorAgent = null;
	private IDeviceDelegate deviceDelegate = null;
	
	public DeviceMonitorDelegate(Subject subject, String serverName)
	{
		this.subject = subject ;
		this.serverName = serverName;
		// The agent keeps the subject and server name given here. setSubject and setServerName do
		// not change it afterwards.
		deviceMonitorAgent = new DeviceMonitorAgent(subject, serverName);
	}
	
	/**
	 * Get the Device Monitor Info (that would have been passed back from the server).
	 * @param strDevHost the hostname of the device monitor being connected to
	 * @param bRefresh if we are trying to refresh the data on this dialog
	 * @return ServerPacket the server packet that holds the device monitor information
	 */
	@Override
	public ServerPacket fetchDeviceMonitorInfo(String strDevHost, boolean bRefresh)
	{
		return deviceMonitorAgent.fetchDeviceMonitorInfo(strDevHost, bRefresh);
	}

	@Override
	public ServerPacket fetchDeviceMonitorInfo(String strDevHost, DeviceMonitorInfo xinfo, boolean bRefresh)
	{
		return deviceMonitorAgent.fetchDeviceMonitorInfo(strDevHost, xinfo, bRefresh);
	}
	
	/**
	 * Get the DeviceMonitorInfo object that represents the information available from the
	 * server.
	 * 
	 * @param strDevHost the hostname of the device monitor being connected to
	 * @param bRefresh if we are trying to refresh the data on this dialog
	 * @return DeviceMonitorInfo
	 */
	@Override
	public DeviceMonitorInfo fetchDeviceMonitorInformation(String strDevHost, boolean bRefresh) throws PortalException
	{
		return deviceMonitorAgent.fetchDeviceMonitorInformation(strDevHost, bRefresh);
	}

	@Override
	public DeviceMonitorInfo fetchDeviceMonitorInformation(String strDevHost, DeviceMonitorInfo xinfo, boolean bRefresh) throws PortalException
	{
		return deviceMonitorAgent.fetchDeviceMonitorInformation(strDevHost, xinfo, bRefresh);
	}

	/**
	 * Get the status of the Shared drive on the diffrent Sharing hosts
	 * 
	 * @param xinfo
	 *            the DriveStatusInfo object
	 * @return returns the status of the drive on the different sharing hosts in
	 *         string array
	 */
	@Override
	public String[][] fetchSharingHostsStatus(DriveStatusInfo xinfo) {
		return deviceMonitorAgent.fetchSharingHostsStatus(xinfo);
	}

	@Override
	public void executeDrivePathCommand(final DriveStatusInfo xinfo, final String strControlHost, boolean bUpDownOpt) throws PortalException
	{
		deviceMonitorAgent.performDrivePathAction(xinfo, strControlHost, bUpDownOpt);
	} 

	@Override
	public String assignRequestToDrive(String strDriveName, final String strRequestID, int nPid, int nMcnt) throws PortalException
	{
		return deviceMonitorAgent.performRequestAction(strDriveName, strRequestID, nPid, nMcnt);
	} 

	public Subject getSubject() {
		return subject;
	}

	public void setSubject(Subject subject) {
		this.subject = subject;
	}

	public String getServerName() {
		return serverName;
	}

	/**
	 * Affects only a DeviceDelegate not yet created, because it is built once and then reused.
	 */
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	/**
	 * Built with the subject and server name current at first use, then reused for every later
	 * drive command.
	 */
	private IDeviceDelegate getDeviceDelegate()
	{
		if(deviceDelegate != null)
		{
			return deviceDelegate;
		}
		deviceDelegate = new DeviceDelegate(subject, serverName);
		return deviceDelegate;
	}
	
	@Override
	public void executeDriveCommand(String strDriveName, String strUser, int nOption, String strParam) throws PortalException {
		getDeviceDelegate().executeVmoprcmdCommand(strDriveName, strUser, nOption, strParam);

	}

	/**
	 * The cast holds because the private field is only ever assigned a DeviceMonitorAgent, in the
	 * constructor.
	 */
	public void reconnect()
	{
		((DeviceMonitorAgent)deviceMonitorAgent).reconnect();
	}
	
	
}
