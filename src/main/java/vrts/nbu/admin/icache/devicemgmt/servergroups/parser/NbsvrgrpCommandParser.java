/*
 * Turns server group listing output into ServerGroupInfo objects, one per input line, in input
 * order. Each line is split on spaces. After the leading token, four fields give the name, type,
 * state and a colon-separated server list, and the rest of the line becomes the description. The
 * server entries carry the group's name and type, so those two fields must be set first.
 */
package vrts.nbu.admin.icache.devicemgmt.servergroups.parser;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;

public class NbsvrgrpCommandParser extends AbstractCommandParser {

	public static ServerGroupInfo[] parseServerGroups(String[] output) {
		List<ServerGroupInfo> allGroups = new ArrayList<ServerGroupInfo>();
		for (int i = 0; i < output.length; i++) {
			String line = output[i];
			ServerGroupInfo info = createServerGroup(line);
			allGroups.add(info);
		}
		return allGroups.toArray(new ServerGroupInfo[0]);

	}

	/**
	 * Reads tokens as name and weight pairs, so "srvA:1:srvB:5" yields srvA with weight 1 and srvB
	 * with weight 5; an odd token count throws NoSuchElementException and a non-numeric weight
	 * throws NumberFormatException.
	 */
	private static List<ServerGroupServerInfo> createServerInfos(String serverGroupName, String serverGroupType,
			String csv) {
		List<ServerGroupServerInfo> infos = new ArrayList<ServerGroupServerInfo>();
		StringTokenizer tokenizer = new StringTokenizer(csv, ":");
		while (tokenizer.hasMoreElements()) {
			String serverName = tokenizer.nextElement().toString();
			String weight = tokenizer.nextElement().toString();
			int wt = Integer.parseInt(weight);
			ServerGroupServerInfo info = ServerGroupServerInfo.createInfo(serverName, serverGroupName, serverGroupType,
					wt);
			infos.add(info);
		}
		return infos;
	}

	private static ServerGroupInfo createServerGroup(String line) {
		ServerGroupInfo info = ServerGroupInfo.createEmpty();
		StringTokenizer tokenizer = new StringTokenizer(line, " ");
		// Counts fields after the discarded token; a line with fewer fields leaves the later
		// setters uncalled and those values unset.
		int i = 1;
		if (tokenizer.hasMoreElements()) {
			// discard the leading token of the line
			tokenizer.nextToken();
		}
		while (tokenizer.hasMoreElements()) {
			switch (i) {
			case 1: {
				info.setServerGroupName(tokenizer.nextToken());
				break;
			}
			case 2: {
				info.setServerGroupType(tokenizer.nextToken());
				break;
			}
			case 3: {
				info.setState(tokenizer.nextToken());
				break;
			}
			case 4: {
				String csv = tokenizer.nextToken();
				List<ServerGroupServerInfo> servergroupservers = createServerInfos(info.getServerGroupName(),
						info.getServerGroupType(), csv);
				info.setServerList(servergroupservers);
				break;
			}
			case 5: {
				// Switching the delimiter to newline returns the rest of the line as one token,
				// spaces included; it starts with the space left after the server list, hence the
				// trim.
				info.setDescription(tokenizer.nextToken("\n").trim());
				break;
			}
			}
			i++;
		}
		return info;
	}

}
