package vrts.nbu.admin.policymgmt.command;

import vrts.common.server.ServerRequest;

/**
 * <b>For Internal use only.</b>
 * <p>
 * The purpose of this command is to get the list of snapshot methods
 * that comes under a certain policy type.
 */
public class ListPolicySnapshotMethodsCommand
	extends vrts.nbu.admin.policymgmt.command.ChangeClassAttributesCommand 
{
	private boolean isNBUVersion652OrHigher;



	public ListPolicySnapshotMethodsCommand() 
	{
		commandSpecificString = " -snapshot_list_policy";
	}

	public String [] processResults()
	{
		String[] result = null;

		// The command output is returned only on returnCode 0; otherwise the result is null, and
		// callers must check for it.
		if (returnCode == 0)
		{
			result = super.result;
		}

		return result;
	}

    public String buildactivateDeactivateBuilder(ServerRequest pkt)
    {
		StringBuffer lCommand = new StringBuffer();
		// Only with the 6.5.2-or-higher flag is the fully qualified command prepended to the
		// superclass's string.
		if (isNBUVersion652OrHigher())
		{
			lCommand.append(getFullyQualifiedCommand(pkt));
		}
		lCommand.append(super.buildactivateDeactivateBuilder(pkt));
		return lCommand.toString();        
    }


	/**
	 * Synchronized so a flag set on one thread is seen when the command is built on another.
	 */
	public synchronized boolean isNBUVersion652OrHigher() 
	{
		return isNBUVersion652OrHigher;
	}


	public synchronized void setNBUVersion652OrHigher(boolean isNBUVersion652OrHigher)
	{
		this.isNBUVersion652OrHigher = isNBUVersion652OrHigher;
	}
}
