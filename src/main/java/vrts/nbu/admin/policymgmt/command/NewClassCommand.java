package vrts.nbu.admin.policymgmt.command;

import vrts.common.server.ServerRequest;

/**
 * Class NewClassCommand
 *
 * Implements New Class Command
 */
public class NewClassCommand extends ClassCommand {

	/* Constants */
	public static String COMMAND = "bppolicynew";		/* bppolicynew */

	/**
	 * constructor
	 */
	public NewClassCommand () {
		super (COMMAND);
	}

	/** getcommand -- construct bppolicynew command. */ 
	public String buildactivateDeactivateBuilder(ServerRequest pReq) {
		// The command line is the full command path followed by the policy name, e.g. "<admincmd
		// path>/bppolicynew P1".
		return getFullyQualifiedCommand(pReq) + " " + getClassName();
	}

} // end class defn
