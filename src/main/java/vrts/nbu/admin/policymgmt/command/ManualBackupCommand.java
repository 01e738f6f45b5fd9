package vrts.nbu.admin.policymgmt.command;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;

public class ManualBackupCommand extends ClassCommand
{
	public static String COMMAND = "bpbackup";
	public String scheduleName;
	public String hostName;
	public String serverName;
	public String instanceName;
	public int clientListType;
	public int policyType;

	public ManualBackupCommand()
	{
		super(COMMAND);
	} 
	
	/**
	 * bpbackup runs from the bin path of the request.
	 */
	String getCommandDirectory(ServerRequest pReq) 
	{
		return pReq.getNBBinPath();
	}
	
	/** getcommand -- construct manual backup command. */ 
	public String buildactivateDeactivateBuilder(ServerRequest pReq) 
	{
		StringBuilder command = new StringBuilder();

		// The policy is always passed with -c.
		command.append(getFullyQualifiedCommand(pReq)).
		append(" -i" + " -c " + getClassName());

		// The policy type goes with -t only when clientListType is nonzero; the -instance option
		// below has the same condition.
		if (clientListType != 0) {
			command.append(" -t ").append(policyType);
		}

		if (hostName != null) {
		    // Append the client name to the command line
			command.append(" -h ").append
				(Util.encodePercentageChar(Util.getShellSafeString(hostName, pReq.getPC()), pReq.getPC()));
		}

		if (clientListType != 0 &&
			instanceName != null ) {
		    // Append the instance name to the command line
			command.append(" -instance ").append
				(Util.encodePercentageChar(Util.getShellSafeString(instanceName, pReq.getPC()), pReq.getPC()));
		}

		if (scheduleName != null)
		{
		    // Append the schedule name to the command line
			command.append(" -s ").append
				(Util.encodePercentageChar(Util.getShellSafeString(scheduleName, pReq.getPC()), pReq.getPC()));
		}

		if (serverName != null)
		{
		    // Append the server name to the command line
			command.append(" -S ").append
				(Util.encodePercentageChar(Util.getShellSafeString(serverName, pReq.getPC()), pReq.getPC()));
		}

		return command.toString();
	}
}
