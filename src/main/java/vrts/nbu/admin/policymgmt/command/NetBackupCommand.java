package vrts.nbu.admin.policymgmt.command;

import vrts.common.server.ServerRequest;

/**
 * class NetBackupCommand
 *
 * abstract class to handle NetBackup commands located in
 * the bin directory
 */
abstract class NetBackupCommand extends Command
{
	//
	// constructors
	//
	public NetBackupCommand (String commandName)
	{
		super (commandName);
	}
	
	/**
	 * Subclasses run from the bin path given by the request.
	 */
	String getCommandDirectory(ServerRequest pReq) 
	{
		return pReq.getNBBinPath();
	}
	
} // class definition ends
