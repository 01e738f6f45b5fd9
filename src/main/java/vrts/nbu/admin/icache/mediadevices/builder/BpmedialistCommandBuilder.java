package vrts.nbu.admin.icache.mediadevices.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;

/**
 * 
 * Title: BpmedialistCommandBuilder Description: builds commands that can be
 * used to launch bpmedialist
 * 
 */
public class BpmedialistCommandBuilder extends AbstractCommandBuilder {

	/**
	 * This function returns a string of bpmedialist command to the requester.
	 * bpmedialist -mlist -l -M masterServer
	 * 
	 * @param masterserver
	 *            The server to perform the -mlist operation
	 * @return String bpmedialist command
	 */
	public static String getMediaIdsCmd(String masterserver) {

		StringBuilder sbLogCmd = new StringBuilder();

		// This would be the command to run.
		sbLogCmd.append("\"");
		sbLogCmd.append(getNbAdminCmdPath());
		sbLogCmd.append("bpmedialist\" -mlist ");

		// Runs long mode.
		sbLogCmd.append("-l");
		sbLogCmd.append(" -M ").append(masterserver);

		return sbLogCmd.toString();
	}

}// end of class
