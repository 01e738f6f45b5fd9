package vrts.nbu.admin.icache.mediadevices.builder;

import java.util.Vector;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.VolumeInfo;

/**
 * 
 * Title: BplabelCommandBuilder 
 * Description: builds commands that can be used to launch bplabel
 * 
 */
public class BplabelCommandBuilder extends AbstractCommandBuilder {

	/**
	 * This function returns bplabel commands to the requester. bplabel -m 000008 -d 4MM_128 -erase
	 * -p 2 -host mediaserver.
	 * 
	 * @param volumeList
	 *            Information about the volumes.
	 * @param emmServerName
	 *            The media server name
	 * @param bForce
	 *            Overwrite existing label (or never overwrite if false)
	 * @param bWipeTape
	 *            Wipe the tape (corresponds to -erase in bplabel)
	 * @param bLongLabel
	 *            Use long ANSI tape header (corresponds to -l in bplabel)
	 * @param bValidateOnly
	 *            Just do validation, don't write label
	 * @return String[] Array of bplabel commands. If no bplabel command could
	 *         be formed, the array will have a zero length. One command is
	 *         formed for each volume in <code>volumeList</code> that is not
	 *         null and has a media id.
	 */
	public static String[] buildRelabelVolumeCommands( VolumeInfo[] volumeList, String emmServerName, boolean bForce,
			boolean bWipeTape, boolean bLongLabel, boolean bValidateOnly) {

		// one command per volume in the batch passed in.
		Vector<String> commands = new Vector<String>(volumeList.length);

		StringBuffer rltVolCommand = new StringBuffer(200);

		rltVolCommand.append("\"");
		rltVolCommand.append(getNbAdminCmdPath());
		rltVolCommand.append("bplabel\" ");

		if (bValidateOnly) {
			rltVolCommand.append(" -just_validate");
		}
		if (bWipeTape) {
			rltVolCommand.append(" -erase ");
		}
		if (bWipeTape && bLongLabel) {
			rltVolCommand.append(" -l ");
		}

		if (bForce) {
			rltVolCommand.append(" -o ");
		}

		rltVolCommand.append(" -java ");
		for (int i = 0; i < volumeList.length; i++) {

			// skip volumes without a media id
			if (volumeList[i] == null || Util.isBlank(volumeList[i].getMediaID())) {
				continue;
			}
			StringBuffer rltVolCmdSingle = new StringBuffer(200);
			rltVolCmdSingle.append(rltVolCommand);
			rltVolCmdSingle.append(" -m ");
			rltVolCmdSingle.append(volumeList[i].getMediaID());
			rltVolCmdSingle.append(" -d ");
			rltVolCmdSingle.append(volumeList[i].getMediaTypeIdentifier());
			rltVolCmdSingle.append(" -p ");
			rltVolCmdSingle.append(volumeList[i].getVolumePool());

			rltVolCmdSingle.append(" -host ");
			rltVolCmdSingle.append(emmServerName);

			// Storing the command
			commands.addElement(rltVolCmdSingle.toString());
		}

		// Convert to an array before returning.
		String[] strArr = new String[commands.size()];
		commands.copyInto(strArr);

		return strArr;
	}
}
