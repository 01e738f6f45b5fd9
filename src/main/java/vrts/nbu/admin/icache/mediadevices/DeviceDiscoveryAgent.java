/*
 * Sends device-discovery commands to the primary server through the inherited sendToServer and
 * turns each reply into a status code, messages or a parsed GlobalInfo. Each request records its
 * outcome in the inherited status code, exception_ and messages_ before it returns or throws, so
 * these fields are state shared by successive calls on one agent. The static simulation settings
 * are shared by every instance, and performSyncGDBHost skips the server while simulation is on.
 * Adding and updating an NDMP server share one path that sends the change, then a verify command,
 * and removes the entry when verification fails.
 */
package vrts.nbu.admin.icache.mediadevices;

import javax.security.auth.Subject;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.DriveTypeProvider;
import vrts.nbu.admin.RobotTypeProvider;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.intf.IDeviceDiscoveryAgent;
import vrts.nbu.admin.icache.mediadevices.builder.VmQueryCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.builder.VmoprcmdCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;
import vrts.nbu.admin.icache.mediadevices.parser.VmoprcmdCommandParser;

/**
 * DeviceDiscoveryAgent provides methods that facilitate device discovery.
 * It uses vmoprcmd to communicate commands to the NetBackup device server.
 */
public class DeviceDiscoveryAgent extends Agent implements LocalizedConstants
									, IDeviceDiscoveryAgent
{
	/* debugging info */
	private final static String DEBUG_HEADER = "ICACHE.DeviceDiscoveryAgent-> ";
	private final static int	TIMEOUT_VALUE = 24 * 60 * 60; //seconds, 24 hours
	/* control device discovery simulation */
	private static int simulateAutoDiscovery_ = 0; // default - no simulation

	/* control full simulation */
	private static boolean completeSimulation_ = false; // default - no simulation

	/* dummy drive and robot types used for full simulation */
	private static DriveType[] dummyDriveTypes_ = null;
	/**
	 * Filled only by setCompleteSimulation(true), from the fail-safe default types.
	 */
	private static RobotType[] dummyRobotTypes_ = null;

	public static int NUM_TOKENS_DEV_DISCOVER = 22;

	/**
	 * Replaces the inherited debugHeader_ with this class's prefix.
	 */
	public DeviceDiscoveryAgent(Subject authenticatedSubject
												, String primaryServer)
	{
		super(authenticatedSubject, primaryServer);
		debugHeader_ = DEBUG_HEADER;
	}

	/**
	 * Any nonzero level counts as simulated: 1, 2, or an unknown level stored by
	 * setDeviceDiscovery.
	 */
	public static boolean isDeviceDiscoverySimulated()
	{
		return (simulateAutoDiscovery_ != 0);
	}

	/**
	 * Turning simulation on raises the discovery level from 0 to 1 but keeps a higher level, and
	 * loads the dummy types. Turning it off clears only completeSimulation_; the level and the
	 * dummy arrays stay set, so isDeviceDiscoverySimulated stays true until setDeviceDiscovery(0).
	 */
	public static void setCompleteSimulation(boolean sim)
	{
		if (sim)
		{
			/* if not already simulating, set to one but certainly no more */
			if (simulateAutoDiscovery_ == 0)
				simulateAutoDiscovery_ = 1;

			// use default drivetypes
			dummyDriveTypes_ = DriveTypeProvider.getFailSafeDefaultInfo();
			dummyRobotTypes_ = RobotTypeProvider.getFailSafeDefaultInfo();
		}
		completeSimulation_ = sim;
	}

	/**
	 * Method used for debugging the device config wizard
	 *
	 * @param option 0 - turn off simulation
	 *               1 - only simulate device discovery
	 *               2 - simulate entire wizard
	 */
	public static void setDeviceDiscovery(int option)
	{

		// Levels 1 and 2 print a banner to standard output before storing the level. Any other
		// value is logged as a warning, gets the level-2 banner and is stored as given, so 5 still
		// makes isDeviceDiscoverySimulated true. Level 0 does not touch completeSimulation_.
		switch (option)
		{
		case 0:
			simulateAutoDiscovery_ = 0;
			break;
		case 1:
			System.out.println("==========================================================");
			System.out.println("ATTENTION: SIMULATING DEVICE DISCOVERY. MAKE SURE YOU HAVE");
			System.out.println(" A `dummy.tpautoconf' and/or <hostname>.tpautoconf FILE IN");
			System.out.println(" THE CURRENT DIRECTORY.");
			System.out.println("==========================================================");
			simulateAutoDiscovery_ = option;
			break;
		case 2:
			System.out.println("==========================================================");
			System.out.println("ATTENTION: SIMULATING DEVICE DISCOVERY. MAKE SURE THE HOST");
			System.out.println(" YOU ARE CONNECTING TO WHEN TESTING THE DEVICE ");
			System.out.println(" CONFIGURATION WIZARD HAS THE FILE `????' LOCATED IN ???");
			System.out.println("==========================================================");
			simulateAutoDiscovery_ = option;
			break;
		default:
			sDebugPrint("setDeviceDiscovery(" + option + "): WARNING - unknown simulation"
				+ " level; Going to full simulation");
			System.out.println("==========================================================");
			System.out.println("ATTENTION: SIMULATING DEVICE DISCOVERY. MAKE SURE THE HOST");
			System.out.println(" YOU ARE CONNECTING TO WHEN TESTING THE DEVICE ");
			System.out.println(" CONFIGURATION WIZARD HAS THE FILE `????' LOCATED IN ???");
			System.out.println("==========================================================");
			simulateAutoDiscovery_ = option;
		}
	}

	/**
	 * Method to retrieve Global Info which describes devices.
	 *
	 * @param host the host to fetch device info from.
	 * @param charset not used
	 */
	@Override
	public ServerPacket getGlobalInfo(String host, String charset)
	{
		/* build query command */
		String cmd = VmoprcmdCommandBuilder.buildEmmDevListCommand(host, isPC()).toString();

		/* send command */
		ServerRequestPacket response = sendToServer(cmd);
		debugPrint("getGlobalInfo(): RECEIVED SERVER REPLY: " + response);

		/* process response */
		GlobalInfo[] objects = null;
		ServerPacket packet = null;
		GlobalInfo info = null;

		// On failure objects stays null, so the packet carries a status and messages but no
		// GlobalInfo. For a null reply messages_ is not assigned here and keeps whatever an
		// earlier call stored.
		if (response == null)
		{
			setStatusCode(-1);
			if (Debug.doDebug(4))
			    errorPrint("getGlobalInfo(): ERROR - null packet");
		}
		else if (response.statusCode != 0)
		{
			/* error */
			setStatusCode(response.statusCode);
			messages_ = new String[] { response.errorMessage };
		}
		else
		{
			/* convert response to GlobalInfo */
			info = VmoprcmdCommandParser.parseVmoprcmdOutput(getSubject(), getServerName(), response);

			objects = new GlobalInfo[1];
			objects[0] = info;
		}
		// The packet copies the inherited status code, exception_ and messages_ as they stand
		// after the branches above.
		packet = new ServerPacket(getStatusCode(), exception_
					, messages_, objects);
		return packet;
	}

	/**
	 * Method to retrieve Global Info which describes devices.
	 *
	 * @param host the host to fetch device info from.
	 * @param charset not used
	 */
	@Override
	public GlobalInfo[] fetchGlobalInfo(String host, String charset) throws PortalException
	{
		/* build query command */
		String cmd = VmoprcmdCommandBuilder.buildEmmDevListCommand(host,
				isPC()).toString();

		/* send command */
		ServerRequestPacket response = sendToServer(cmd);
		debugPrint("fetchGlobalInfo(): RECEIVED SERVER REPLY: " + response);

		/* process response */
		GlobalInfo[] objects = null;
		GlobalInfo info = null;

		// Unlike getGlobalInfo, a failure throws a PortalException with the status and messages
		// instead of returning a packet. Success returns a one-element array.
		if (response == null)
		{
			setStatusCode(-1);
			if (Debug.doDebug(4))
			    errorPrint("getGlobalInfo(): ERROR - null packet");
			throw new PortalException(getStatusCode(), messages_);
		}
		else if (response.statusCode != 0)
		{
			/* error */
			setStatusCode(response.statusCode);
			messages_ = new String[] { response.errorMessage };
			throw new PortalException(getStatusCode(), messages_);
		}

		/* success - convert response to GlobalInfo */
		info = VmoprcmdCommandParser.parseVmoprcmdOutput(getSubject(), getServerName(), response);

		objects = new GlobalInfo[] { info };
		return objects;
	}

	/**
	 * Method used to synchronize a NetBackup device server with the
	 * the EMM/GDB server.
	 *
	 * @param host    - the Media Server device host
	 * @param gdbHost - the EMM/GDB host
	 */
	@Override
	public int performSyncGDBHost(String host, String gdbHost) throws PortalException
	{
		// A blank host or gdbHost returns -1 at once, without sending anything or changing the
		// stored status.
		if (Util.isBlank(host) || Util.isBlank(gdbHost))
		{
			/* error */
			errorPrint("syncGDBHost(): ERROR - null/blank arg(s): devHost = " + host
				+ ", gdbHost = " + gdbHost);
			return -1;
		}

		/* execute the sync */
		try
		{
			// While simulated, nothing is sent and the status is set to 0 from a freshly built
			// packet.
			if (isDeviceDiscoverySimulated())
			{
				ServerPacket sPacket = new ServerPacket(0, null, null, null);
				/* device discovery is simulated with dummy values - return on success */
				setStatusCode(sPacket.getStatusCode());
			}
			else
			{
				String syncCmd = VmoprcmdCommandBuilder.buildAutoconfigSyncCommand(host,
						isPC()).toString();
				ServerRequestPacket sPacket = sendToServer(syncCmd);
				debugPrint("syncGDBHost(): RECEIVED SERVER REPLY: " + sPacket);

				/* returned from server */
				if (sPacket == null)
				{
					setStatusCode(-1);
					errorPrint("syncGDBHost(): ERROR - Null ServerRequestPacket");
				}
				else if (sPacket.statusCode != 0)
				{
					/* error */
					setStatusCode(sPacket.statusCode);
					messages_ = new String[] { sPacket.errorMessage };
				}
			}
		}
		catch (Exception e)
		{
			// Any exception from building or sending the command sets the status to -1, is kept in
			// exception_, and surfaces as a PortalException with the current messages.
			setStatusCode(-1);
			exception_ = e;

			/* error */
			throw new PortalException(getStatusCode(), messages_);
		}

		// For a null reply this is -1; for an error reply it is the server's status.
		return getStatusCode();
	}

	/**
	 * Messages logged without a level use debug level 8 and this class's header.
	 */
	@Override
	protected void debugPrint(String msg)
	{
		debugPrint(8, msg);
	}

	@Override
	protected void debugPrint(int flag, String msg)
	{
		Debug.println(flag, DEBUG_HEADER + msg, true);
	}

	/**
	 * Static counterparts of debugPrint, for the static simulation setters that have no instance.
	 */
	private static void sDebugPrint(String msg)
	{
		sDebugPrint(8, msg);
	}

	private static void sDebugPrint(int flag, String msg)
	{
		Debug.println(flag, DEBUG_HEADER + msg, true);
	}

	/**
	 * Pairs a host with either its global database host or the exception from looking it up; the
	 * exception form stores an empty string as the database host. Being an inner class, each entry
	 * needs an enclosing agent.
	 */
	class GlobalDBHostEntry
	{
		NBUCommandExecutionException exception = null;
		String globalDBHost = null;
		String hostname = null;

		public GlobalDBHostEntry(String aHost, String gdbHost)
		{
			hostname = aHost;
			globalDBHost = gdbHost;
		}

		public GlobalDBHostEntry(String aHost, NBUCommandExecutionException nae)
		{
			hostname = aHost;
			exception = nae;
			globalDBHost = "";
		}
	}

	@Override
	public String[] fetchNDMPAttrs(String host) throws PortalException
	{

	    StringBuffer command = VmQueryCommandBuilder.buildSetNDMPAttrCommand(host, isPC());
		if(Debug.doDebug(8))
		    debugPrint("cmd = "+ command);
	    ServerRequestPacket packet = sendToServer(command.toString());
		if(packet == null) {
	        setStatusCode(-1);
			if(Debug.doDebug(4))
			    errorPrint("getNDMPAttrs: Null packet");
			throw new PortalException(getStatusCode(),messages_);
		}
		// The server's data lines become messages_, which are returned on status 0 or carried by
		// the exception otherwise.
		setStatusCode(packet.statusCode);
		messages_ = packet.dataFromServer;
		if(getStatusCode()!=0) 
			throw new PortalException(getStatusCode(),messages_);
		return messages_;
	}

	@Override
	public int updateNDMPServer( String host, String userName,
				String oldPassword,
				String newPassword,
				String ndmpNBPort) throws PortalException
	{
		return addUpdateNDMPServer(host, userName, oldPassword,
					newPassword, ndmpNBPort, false);
	}

	@Override
	public int addNDMPServer(String host, String userName,
                                String oldPassword,
                                String newPassword,
                                String ndmpNBPort) throws PortalException
	{
		return
		    addUpdateNDMPServer(host, userName, oldPassword,
					newPassword, ndmpNBPort, true);
	}


	/**
	 * isAdd is passed to the command builder to choose between adding and updating; everything
	 * after the command is built is the same for both.
	 */
	private int addUpdateNDMPServer( String host, String userName,
				String oldPassword,
				String newPassword,
				String ndmpNBPort,
				boolean isAdd)
				throws PortalException {


	    StringBuffer command=
			VmoprcmdCommandBuilder.buildAddUpdateNDMPServerCommand(host, userName, oldPassword,
					   newPassword, ndmpNBPort, isAdd, isPC());
		// the command carries passwords, so only host and user are logged
		if(Debug.doDebug(8))
		    debugPrint("addUpdateNDMPServer(): host = " + host + ", user = " + userName);
	    ServerRequestPacket packet = sendToServer(command.toString());
		if(packet == null) {
	        setStatusCode(-1);
			if(Debug.doDebug(4))
			    errorPrint("addUpdateNDMPServer(): Null packet");
		}
		else { // check if the credential can be verified
	    	// The add or update reply is checked only for null; its status is not read. The verify
	    	// command that follows decides the outcome.
	    	packet = sendToServer(VmoprcmdCommandBuilder.buildVerifyNDMPAttrCommand(host, userName).toString());
			if(packet == null) {
	        	setStatusCode(-1);
				if(Debug.doDebug(4))
			    	errorPrint("addUpdateNDMPServer(): Null packet");
			}
			else {
				// A failed verify deletes the entry for this host and user. If that delete fails,
				// its PortalException is thrown in place of the verify failure.
				if(packet.statusCode != 0) {
					// credential could not be verified, remove the entry
					deleteNDMPServer(host, userName);
				}
				setStatusCode(packet.statusCode);
				messages_ = packet.dataFromServer;
			}
		}
		// A nonzero status, -1 for a null reply or the verify status, is thrown; otherwise 0 is
		// returned.
		if(getStatusCode()!=0) 
			throw new PortalException(getStatusCode(),messages_);
		return getStatusCode();
	}
		
	@Override
	public int deleteNDMPServer(String host,
					String userName) throws PortalException
	{

	    StringBuffer command= 
	        VmoprcmdCommandBuilder.buildDeleteNDMPServerCommand(host, userName, isPC());
		if(Debug.doDebug(8))
		    debugPrint("cmd = "+ command);
	    ServerRequestPacket packet = sendToServer(command.toString());
		// A null reply gives status -1, and a nonzero status is thrown below with the server's
		// data lines as messages; success returns 0.
		if(packet == null) {
	        setStatusCode(-1);
			if(Debug.doDebug(4))
			    errorPrint("changeStandaloneVolumeHost(): Null packet");
		}
		else {
			setStatusCode(packet.statusCode);
			messages_ = packet.dataFromServer;
		}
		if(getStatusCode()!=0) 
			throw new PortalException(getStatusCode(),messages_);
		return getStatusCode();
	}

}
