/*
 * Builds an nbdevquery command from the admin command path that lists the given media ids after -l
 * -listmediaid, ending with -incms and a trailing space.
 */
package vrts.nbu.admin.icache.bar.builder;

import java.util.List;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.AbstractCommandBuilder;

/**
 * 
 *         This class constructs nbdevquery command.
 */
public class NbdevqueryCommandBuilder extends AbstractCommandBuilder {

	public static String NBDEVQUERY_CMD = "nbdevquery";
	
	/**
	 * Builds an nbdevquery command listing the given media ids.
	 * @param mediaIds
	 * @param isPc
	 * @return
	 */
	public static String buildNbdevqueryCommand(final List<String> mediaIds, final boolean isPc) {
		StringBuffer commandString = new StringBuffer();
		commandString.append(getQuoteString());
		commandString.append(getNbAdminCmdPath());
		commandString.append(NBDEVQUERY_CMD);
		commandString.append(getQuoteString());
		commandString.append(" -l");
		commandString.append(" -listmediaid");
		// Each id is made shell-safe for the platform given by isPc; an empty list leaves only the
		// fixed flags.
		for(int i = 0; i< mediaIds.size();i++){
			commandString
			.append(" "+ Util.getShellSafeString(mediaIds.get(i),isPc));
		}
		commandString
		.append(" -incms ");
		return commandString.toString();
	}
}
