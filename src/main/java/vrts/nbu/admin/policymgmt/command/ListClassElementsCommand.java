package vrts.nbu.admin.policymgmt.command;

import java.util.Enumeration;

import vrts.nbu.admin.policymgmt.common.node.BackupPolicyLeafNode;

/**
 * <b>For internal use only</b>
 * <p>
 * Abstract class that provides the NetBackup Policy administration framework 
 * with a means of reading class configuration elements, such as INCLUDE 
 * statements or client names.
 * @see ListIncludesCommand
 * @see ListClientsCommand
 */

public abstract class ListClassElementsCommand extends ClassCommand {
	/**
	 * linkCmd is the command name handed to ClassCommand.
	 */
	public ListClassElementsCommand(String linkCmd) {
		super(linkCmd);
	}

	/**
	 * Processes the result rows from a command and passes the objects
	 * representing the data, together with the BackupPolicyLeafNode parent,
	 * to the listener.
	 * @see BackupPolicyLeafNode
	 */
	public abstract void processResults(ClassElementsListener detailsListener,
			BackupPolicyLeafNode parentNode);

	/**
	 * Elements reach the ClassElementsListener through processResults, so no enumeration or
	 * per-row CommandOutput is built; both return null.
	 */
	public Enumeration getResultsEnumeration() {
		return null;
	}


	CommandOutput getCommandOutputInstance(String rowData) {
		return null;
	}

}
