/*
 * Builds bpstsinfo command lines for storage queries: basic disk volume lists and volume
 * properties, NetApp NearStore volume lists and server capabilities, PureDisk device names, and
 * supported storage server types. Each method starts from the string returned by
 * getNbAdminCmdPathForBpcdExecCmd(), with the executable name appended directly after it, and ends
 * with " -isremotecall". The methods share no state and can be called in any order.
 */
package vrts.nbu.admin.icache.mediadevices.builder;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.AbstractCommandBuilder;

/**
 * 
 * Title: BpstsInfoCommandBuilder Description: Builds commands that can be used
 * to launch bpstsinfo
 * 
 */
public class BpstsInfoCommandBuilder extends AbstractCommandBuilder {

	/**
	 * Takes no input, so the result is fixed apart from the path prefix: "<path>bpstsinfo -lsuinfo
	 * -serverprefix STSBasicDisk: -noverbose -isremotecall".
	 */
	public static String buildBasicVolumeListCommand() {
		final String STS_BASICDISK = "STSBasicDisk";
		StringBuffer command = new StringBuffer(90);
		command.append(getNbAdminCmdPathForBpcdExecCmd());
		command.append("bpstsinfo -lsuinfo");
		command.append(" -serverprefix ");
		command.append(STS_BASICDISK);
		// The colon is appended with no space before it, so the server prefix argument reads
		// "STSBasicDisk:" as one token.
		command.append(":");
		command.append(" -noverbose");
		command.append(" -isremotecall");
		return command.toString();

	}

	/*
	 * Builds the command listing the properties of the given basic disk
	 * volume; the volume name is made shell safe.
	 */
	public static String buildBasicDiskVolumePropertiesCommand(String lsuName) {
		final String STS_BASICDISK = "STSBasicDisk";
		final String LSUNAME = "-lsuname";
		final String NOVERBOSE = "-noverbose";
		StringBuffer command = new StringBuffer(90);
		command.append(getNbAdminCmdPathForBpcdExecCmd());
		command.append("bpstsinfo -lsuinfo");
		command.append(" -serverprefix ");
		command.append(STS_BASICDISK);
		command.append(":");
		command.append(" ");
		command.append(LSUNAME + " ");
		// The escaping depends on isPC(), so the same volume name can yield different command text
		// on Windows and non-Windows hosts.
		command.append(Util.getShellSafeFilePath(lsuName, isPC()));
		command.append(" ");
		command.append(NOVERBOSE);
		command.append(" -isremotecall");
		return command.toString();

	}

	/**
	 * Same -lsuinfo query as the basic disk list, but with the "ntap:" prefix and an explicit
	 * -servername; queryId optionally narrows the result by image mode type.
	 */
	public static String buildNearStoreVolumeListCommand(String serverName, String queryId) {
		final String STS_NTAP = "ntap";
		StringBuffer command = new StringBuffer(90);
		command.append(getNbAdminCmdPathForBpcdExecCmd());
		command.append("bpstsinfo -lsuinfo");
		command.append(" ");
		command.append("-serverprefix");
		command.append(" ");
		command.append(STS_NTAP);
		command.append(":");
		command.append(" ");
		command.append("-servername");
		command.append(" ");
		command.append(serverName);
		// The filter is left out only for null or "" input; a whitespace-only queryId is still
		// appended after -filteronimagemodetype.
		if (null != queryId && !queryId.equals("")) {
			command.append(" ");
			command.append("-filteronimagemodetype");
			command.append(" ");
			command.append(queryId);
		}

		command.append(" ");
		command.append("-noverbose");
		command.append(" -isremotecall");
		return command.toString();

	}

	/**
	 * Queries server capabilities with -servercap instead of -lsuinfo, and unlike the other
	 * builders here it adds no -noverbose flag.
	 */
	public static String buildNearStoreServerCapabilityCommand(String serverName) {
		final String STS_NTAP = "ntap";
		StringBuffer command = new StringBuffer(90);
		command.append(getNbAdminCmdPathForBpcdExecCmd());
		command.append("bpstsinfo");
		command.append(" ");
		command.append("-servercap");
		command.append(" ");
		command.append("-serverprefix");
		command.append(" ");
		command.append(STS_NTAP);
		command.append(":");
		command.append(" ");
		command.append("-servername");
		command.append(" ");
		command.append(serverName);
		command.append(" -isremotecall");
		return command.toString();

	}

	/**
	 * This API will build the command to get the lsuname for a given server
	 * name.
	 * 
	 * @param serverName
	 * @return string command.
	 */
	public static String buildPureDiskLogDeviceNameListCommand(String serverName) {
		// Uses the "PureDisk:" prefix; otherwise the result has the same shape as the NearStore
		// list command without a filter.
		final String PureDisk = "PureDisk";
		StringBuffer command = new StringBuffer(90);
		command.append(getNbAdminCmdPathForBpcdExecCmd());
		command.append("bpstsinfo -lsuinfo");
		command.append(" ");
		command.append("-serverprefix");
		command.append(" ");
		command.append(PureDisk);
		command.append(":");
		command.append(" ");
		command.append("-servername");
		command.append(" ");
		command.append(serverName);
		command.append(" ");
		command.append("-noverbose");
		command.append(" -isremotecall");
		return command.toString();
	}

	/**
	 * The serverName argument becomes the value of -stype, giving "<path>bpstsinfo -si -stype
	 * <serverName> -noverbose -isremotecall".
	 */
	public static String buildSupportedStorageServerTypeCommand(String serverName) {

		StringBuffer command = new StringBuffer(90);
		command.append(getNbAdminCmdPathForBpcdExecCmd());
		command.append("bpstsinfo");
		command.append(" ");
		command.append("-si");
		command.append(" ");
		command.append("-stype");
		command.append(" ");
		command.append(serverName);
		command.append(" ");
		command.append("-noverbose");
		command.append(" -isremotecall");
		return command.toString();

	}
}// end of class
