package vrts.nbu.admin.policymgmt.command;

import vrts.common.server.ServerRequest;

/**
 * class NetBackupAdminCommand
 *
 * abstract class to handle NetBackup commands located in
 * the admincmd directory
 */
abstract class NetBackupAdminCommand extends Command
{
	//
	// constructors
	//
	public NetBackupAdminCommand (String commandName)
	{
		super (commandName);
	}

	/**
	 * Subclasses run from the admincmd path given by the request.
	 */
	String getCommandDirectory(ServerRequest pReq) 
	{
		return pReq.getNBAdmincmdPath();
	}
	
} // class definition ends
