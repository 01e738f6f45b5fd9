package vrts.nbu.admin.policymgmt.command;

import vrts.common.server.ServerRequest;

/**
 * class VolmgrCommand
 *
 * abstract class to handle NetBackup commands located in
 * the Volmgr/bin directory
 */
abstract class VolmgrCommand extends Command
{
	//
	// constructors
	//
	public VolmgrCommand (String commandName)
	{
		super (commandName);
	}
	
	/**
	 * Subclasses run from the Volmgr bin path given by the request.
	 */
	String getCommandDirectory(ServerRequest pReq) 
	{
		return pReq.getVolmgrBinPath();
	}
	
} // class definition ends
