package vrts.nbu.admin.icache.mediadevices.builder;

import javax.security.auth.Subject;

import vrts.common.utilities.AuthenticationUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.AbstractCommandBuilder;

/**
 * 
 * Title: MMCrawlCommandBuilder
 *
 */
public class MMCrawlCommandBuilder extends AbstractCommandBuilder {

	/**
	 * Builds the mmcrawl command
	 * 
	 * @param servers
	 *            The array of servers for which the command to be generated
	 * @param command
	 *            The command to run in the server
	 * @param subject
	 *            The subject for getting the host from
	 * 
	 * @return The formed command
	 */
	public static StringBuffer buildMMCrawlCommand(String[] servers, String command, Subject subject) {

		StringBuffer sb = new StringBuffer(200);
		sb.append("\"" + getNbVmAdminCmdPath());
		sb.append("mmcrawl\" ");

		// Getting the number of servers
		int nLength = (servers == null ? 0 : servers.length);

		if (nLength > 0) {
			String sServers = "";
			for (int i = 0; i < nLength; i++) {

				if (Util.isBlank(servers[i])) {
					continue;
				}
				if (!Util.isBlank(sServers)) {
					sServers = sServers + ",";
				}

				sServers = sServers + servers[i];
			}

			sb.append(" -s ");
			sb.append(sServers);
		} else {
			String host = AuthenticationUtil.getLoginHostName(subject);
			if (Util.isBlank(host)) {
				Debug.println("Host from server request is blank");
			}

			sb.append(" -h ");
			sb.append(host);
		}

		if (!Util.isBlank(command)) {
			sb.append(" -d ");
			sb.append(command);
		}

		return sb;
	}

}// end of class
