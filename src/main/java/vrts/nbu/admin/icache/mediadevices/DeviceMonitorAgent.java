package vrts.nbu.admin.icache.mediadevices;

import javax.security.auth.Subject;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.dmtr2.DeviceMonitorConstants;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.DriveStatusInfo;
import vrts.nbu.admin.icache.ICache;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RequestInfo;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.intf.IDeviceMonitorAgent;
import vrts.nbu.admin.icache.mediadevices.builder.VmQueryCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.VmoprcmdCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.dto.DeviceMonitorInfo;
import vrts.nbu.admin.icache.mediadevices.parser.VmoprcmdCommandParser;

/**
 * This is the the "middle tier" class for the device monitor, where device monitor
 * information is collected from the server(master or media server).  The information
 * related to device monitor is stored in the <code>DeviceMonitorInfo</code> which this
 * class eventually gets by sending vmoprcmd commands to the server.
 */
public final class DeviceMonitorAgent extends Agent implements VMConstants,
		DeviceMonitorConstants, IDeviceMonitorAgent
{
	/** The control field index */
	public static final int CONTROL_FIELD_INDEX = 0;
	/** The host field index */
	public static final int HOST_FIELD_INDEX = 1;
	
	public static final String NONE = "";

	/**
	 * Constructor with a JAAS Subject and server name
	 *
	 * @param subject
	 *            the JAAS Subject of the remote user
	 * @param serverName
	 *            the name of the server
	 */
	public DeviceMonitorAgent(final Subject subject, final String serverName) {
		super(subject, serverName);
		debugHeader_ = "DeviceMonitorAgent-> ";
	}

	/** 
	 * Get the DeviceMonitorInfo, throwing a PortalException if the server reports an error.
     */
	@Override
	public DeviceMonitorInfo fetchDeviceMonitorInformation(final String devHost,
      boolean refresh) throws PortalException {
		return this.fetchDeviceMonitorInformation(devHost, null, refresh);
	}
	
	/** 
	 * Get the DeviceMonitorInfo, throwing a PortalException if the server reports an error.
     */
	@Override
	public DeviceMonitorInfo fetchDeviceMonitorInformation(final String devHost,
			DeviceMonitorInfo xinfo, boolean refresh) throws PortalException {
		ServerPacket packet = this.fetchDeviceMonitorInfo(devHost, xinfo, refresh);

		// A status of -1 is set locally when no reply arrived, so there are no server messages to
		// pass on and the default localized message is used.
		if (packet.getStatusCode() == -1)
			throw new PortalException(-1,
					LocalizedConstants.ERRORMSG_DEFAULT);
		if (packet.getStatusCode() != 0)
			throw new PortalException(packet.getStatusCode(), packet
					.getMessages());
		// Packets built by fetchDeviceMonitorInfo always hold exactly one element, which is the
		// filled-in info.
		DeviceMonitorInfo info[] = ((DeviceMonitorInfo[]) packet
				.getObjects());
		return (info[0]);

	}
	
	/**
	 * Get the DeviceMonitorInfo object that represents the information available from the
	 * server.
	 * 
	 * @param strDevHost the hostname of the device monitor being connected to
	 * @param bRefresh if we are trying to refresh the data on this dialog
	 * @return ServerPacket the server packet that holds the device monitor information
	 */
	@Override
	public ServerPacket fetchDeviceMonitorInfo(final String strDevHost,
			boolean bRefresh) {
		return fetchDeviceMonitorInfo(strDevHost, null, bRefresh);

	}

	/**
	 * Get the Device Monitor Info (that would have been passed back from the server).
	 * A volume description string is being retrieved for each of the requests, and the
	 * description gets set in individual RequestInfo objects.
	 *
	 * @param strDevHost
	 *            the hostname of the device monitor being connected to
	 * @param xinfo
	 *            Device Monitor Info
	 * @param bRefresh
	 *            if we are trying to refresh the data on this dialog
	 * @return ServerPacket the server packet that holds the device monitor
	 *         information
	 */
	@Override
	public ServerPacket fetchDeviceMonitorInfo(String strDevHost,
			DeviceMonitorInfo xinfo, boolean bRefresh) {

		// The debug level is read once, so the trace lines before and after the send agree.
		boolean bDebug = Debug.doDebug(8);
		// A cached packet is returned as is unless bRefresh is set. In that case xinfo is neither
		// filled in nor returned.
		ServerPacket packet = ICache.getCachedData(6,
				serverName_);
		if(packet != null && !bRefresh)
			return packet;
		DeviceMonitorInfo info = null;

		// When the caller passes xinfo, it is filled in place rather than copied.
		if (xinfo == null)
			info = new DeviceMonitorInfo();
		else
			info = xinfo;

		StringBuffer strCommand = VmoprcmdCommandBuilder.buildDeviceMonitorInfoCommand(getServerName());

		if (bDebug)
			debugPrint("getDeviceMonitorInfo(): thread = "
					+ Thread.currentThread().getName() + ", devHost = "
					+ strDevHost + ", executing vmoprcmd -xdraw");

		// send the command to the server for processing
		ServerRequestPacket packetToServer = sendToServer(strCommand
				.toString());

		if (bDebug)
			debugPrint("getDeviceMonitorInfo(): thread = "
					+ Thread.currentThread().getName() + ", devHost = "
					+ strDevHost + ", RECEIVED SERVER REPLY: "
					+ packetToServer);

		if (packetToServer == null) {
			statusCode_ = -1;
			if (Debug.doDebug(4))
				errorPrint("performRequestaAction(): null packet");
		} else {
			statusCode_ = packetToServer.statusCode;
			if (statusCode_ == 0) {
				// The parser's result replaces info, so the object wrapped at the end is whatever
				// the parser returns.
				info = VmoprcmdCommandParser.parseOutput(strDevHost, info, packetToServer);
				RequestInfo xsetRequests[] = info.getRequests();
				if (xsetRequests != null && xsetRequests.length > 0) {
					// Each pending request costs one more server command. For example, 3 requests
					// mean 4 commands in total.
					for (int i = 0; i < xsetRequests.length; i++) {
						String strVolumeDescription = fetchVolumeDescription(strDevHost, xsetRequests[i].getRvsn());
						xsetRequests[i].setVolumeDescription(strVolumeDescription);
					}
					// re-set the entire array back into info
					info.setRequests(xsetRequests);
				}
			} else
				messages_ = new String[] { packetToServer.errorMessage };
		}
		// The packet wraps info even when the command failed, so callers must check the status
		// code before using its object. This method does not store the result in the cache.
		return new ServerPacket(statusCode_, exception_, messages_,
				new DeviceMonitorInfo[] { info });
	}


	/**
	 * Assign a particular request to a drive
	 * 
	 * @param strDriveName the name of the shared drive
	 * @param strNewRequestID the new ID of the request
	 * @param nPid the process ID
	 * @param nMCNT the new MCNT
	 * @return result
	 */
	@Override
	public String performRequestAction(String strDriveName,
			String strNewRequestID, int nPid, int nMCNT) throws PortalException {
		// Fails by exception rather than by status code. On success, messages_ holds the server's
		// raw output.
		StringBuffer strCommand = null;
		String results = null;
		strCommand = VmoprcmdCommandBuilder.buildAssignDriveRequestCommand(strDriveName, strNewRequestID, nPid, nMCNT);

		ServerRequestPacket packet = sendToServer(strCommand.toString());

		if (Debug.doDebug(8))
			debugPrint(8, "performRequestAction(): RECEIVED SERVER REPLY: "
					+ packet);

		if (packet == null) {
			statusCode_ = -1;
			if (Debug.doDebug(4))
				errorPrint("performRequestAction(): Null packet");
			 // Unlike fetchDeviceMonitorInformation, a missing reply here is reported with a fixed
			 // text, not the localized default.
			 throw new PortalException(statusCode_,
						"performRequestAction(): Null packet");
		}
		statusCode_ = packet.statusCode;
		if (statusCode_ == 0) {
			messages_ = packet.dataFromServer;
			results = VmoprcmdCommandParser.parsePerformRequestActionOutput(packet);
		} else {
			messages_ = new String[] { packet.errorMessage };
			throw new PortalException(statusCode_, messages_);
		}

		return results;
	}

	/**
	 * Execute a drive path command
	 *
	 * @param xinfo the DriveStatusInfo object
	 * @param strControlHost the control host
	 * @param bUpDownOpt whether we are enabling or disabling the path
	 */
	@Override
	public void performDrivePathAction(DriveStatusInfo xinfo, String strControlHost,
			boolean bUpDownOpt) throws PortalException {

		// xinfo must not be null, since every path field is read from it. The controlling host is
		// passed separately from xinfo's own control hostname.
		StringBuffer strCommand = VmoprcmdCommandBuilder.buildPerformDrivePathActionCommand(strControlHost, xinfo.getControlHostname(),
				xinfo.getDriveName(), xinfo.getDrivePath(), xinfo.getPort(), xinfo.getBus(),
				xinfo.getTarget(), xinfo.getLun(), xinfo.getNDMPHostname(), xinfo.getDriveIndex(), bUpDownOpt);
		if (Debug.doDebug(8))
			debugPrint("performDriveAction2(): cmdline: " + strCommand);

		// send the string to server
		ServerRequestPacket packet = sendToServer(strCommand.toString());
		if (Debug.doDebug(8))
			debugPrint(8, "performDriveAction(): RECEIVED SERVER REPLY: "
					+ packet);

		if (packet == null) {
			statusCode_ = -1;
			if (Debug.doDebug(4))
				errorPrint("performDriveAction2(): Null packet");
			throw new PortalException(statusCode_,
					"performDrivePathAction(): Null packet");
		}
		statusCode_ = packet.statusCode;
		if (statusCode_ == 0) {
			messages_ = packet.dataFromServer;
		} else {
			messages_ = new String[] { packet.errorMessage };
			debugPrint("DeviceMonitorAgent - could not retrieve DeviceMonitorInfo for performDrivePathAction");
			throw new PortalException(statusCode_, messages_);
		}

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
		// The status is parsed from xinfo alone, and this agent sends no command here.
		return VmoprcmdCommandParser.parseSharedDriveInfo(xinfo);
	}

 
	/**
	 * Get the description line of the volume that the user would like to perform the action on.
	 * 
	 * @param strDevHost the hostname of the device monitor being connected to
	 * @param strMediaID the Media ID
	 * @return the description if one exists, otherwise null
	 */
	private String fetchVolumeDescription(String strDevHost, String strMediaID) {
		// Called once per request while device monitor information is being fetched.
		StringBuffer strCommand = VmQueryCommandBuilder.buildGetMediaDescriptionCommand(strDevHost, strMediaID);
		ServerRequestPacket packet1 = sendToServer(strCommand.toString());
		String strDescription = null;

		// A missing reply gives a null description rather than an error, and the reply's status
		// code is not checked.
		if (packet1 == null)
			return null;

		/**
		 * packet1.dataFromServer array would look like:
		 * 
		 * Print Media Entry Media ID Media Type Image Type Pool
		 * Group Request ID = Version --------------------------------------------
		 * -----------------------------Media server = <host>
		 * Media ID = FLB001 Media type = 4MM 1 CARTRIDGE Description =
		 * 
		 */
		if (packet1.dataFromServer.length >= 5) {
			// the description starts at a fixed column of the fifth line;
			// trim() drops the surrounding padding.
			strDescription = packet1.dataFromServer[4].substring(
					18).trim();
		}

		// Null whenever the reply has fewer than five lines.
		return strDescription;
	}
 
}
