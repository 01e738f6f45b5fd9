/*
 * Assembles a vmoprcmd command for one host that starts, stops or queries ltid, choosing the
 * operation from a DaemonConstants action code.
 */
package vrts.nbu.admin.icache.common.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.common.constants.DaemonConstants;

public class VmoprcmdCommandBuilder extends AbstractCommandBuilder {

	public static StringBuffer buildStartStopLTIDCommand(int action, String inHostname, boolean inVerbose) {
		StringBuffer command = new StringBuffer("\"" + AbstractCommandBuilder.getNbVmAdminCmdPath());
		command.append("vmoprcmd\" -h " + inHostname);

		// START adds -startltid and, when verbose, a quoted -v; STOP adds -stopltid; PING adds
		// -hosttype; any other code, such as RESTART, leaves only the host option.
		if (action == DaemonConstants.START) {
			command.append(" -startltid ");
			if (inVerbose) {
				command.append("\"-v\"");
			}
		} else if (action == DaemonConstants.STOP) {
			command.append(" -stopltid ");
		} else if (action == DaemonConstants.PING) {
			command.append(" -hosttype ");
		}

		return command;
	}
}
