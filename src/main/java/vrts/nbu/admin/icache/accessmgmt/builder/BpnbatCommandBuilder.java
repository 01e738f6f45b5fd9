package vrts.nbu.admin.icache.accessmgmt.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;

/**
 * This class constructs the commands that are executed for Credential Manager.
 * The commands execute the bpnbat command.
 */
public class BpnbatCommandBuilder extends AbstractCommandBuilder {

    /**
     * Builds the command line string that uses the bpnbat -whoami command to 
     * return the user's credentials.
     * @return the command line of bpnbat -whoami
     */
	public static String buildWhoAmICommand() {
		StringBuffer sb = new StringBuffer(100);
		sb.append(QUOTE);
		sb.append(getNbBinPath());
		sb.append("bpnbat\"");
		sb.append(" -whoami");
		sb.append(" -java");
		return sb.toString();		
	}
}
