package vrts.nbu.admin.icache.mediadevices.builder;

import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.VSNValidator;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.MediaTypeProvider;
import vrts.nbu.admin.RobotTypeProvider;
import vrts.nbu.admin.common.MediaManagerConstants;
import vrts.nbu.admin.common.VolumeGroupNameValidator;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;

public class VmQueryCommandBuilder
		extends AbstractCommandBuilder
		implements VMConstants, LocalizedConstants, MediaManagerConstants {

    static VSNValidator vsnValidator =
	    new VSNValidator();
    static VolumeGroupNameValidator volumeGroupNameValidator_ =
	    new VolumeGroupNameValidator();


    /*
     * Builds the vmquery command deleting or adding tapes in
     * a NetBackup Media Management database.
     *
     * @param mediaServer the media server on which the command
     * 			would be issued
     *
     * @param devicePath appended after the command option
     *
     * @param command the vmquery option to issue
     *
     * @return the command string;
     */
    public static StringBuffer buildVmQueryAddDeleteCommand(
	String mediaServer, String devicePath, String command) {
	StringBuffer cmd = new StringBuffer(200);
	cmd.append("\"");
	cmd.append(getNbVmAdminCmdPath());
	cmd.append("vmquery\" -h ");
	cmd.append(mediaServer);
	cmd.append(command);
	cmd.append(devicePath);

	return cmd;
    }

    /*
     * Returns the command that will rescan barcodes
     * from the specified media server.
     *
     * @param media_server NetBackup media server
     *
     * @param barcodeCmdLine arguments following the -vubc option
     *
     */
    public static StringBuffer buildRescanBarCodesCommand(
	String media_server, String barcodeCmdLine) {
	StringBuffer cmd = new StringBuffer(200);
	cmd.append("\"");
	cmd.append(getNbVmAdminCmdPath());
	cmd.append("vmquery\" -h ");
	cmd.append(media_server);
	cmd.append(" -vubc ");
	cmd.append(barcodeCmdLine);

	return cmd;
    }

    /*
     * Returns the command that returns the description for the given
     * media id (vmquery -m <mediaID>).
     *
     * @param media_server NetBackup media server
     *
     * @param mediaID ID of the media whose description you want to get.
     *
     */
    public static StringBuffer buildGetMediaDescriptionCommand(
	String media_server, String mediaID) {
	StringBuffer cmd = new StringBuffer(200);
	cmd.append("\"" + getNbVmAdminCmdPath());
	cmd.append("vmquery\" -h ");
	cmd.append(media_server);
	cmd.append(" -m ");
	cmd.append(Util.getShellSafeString(mediaID, isPC()));

	return cmd;
    }

    /*
     * Retrieves the list of volume prefixes for the host.
     */
    public static StringBuffer buildGetMediaIDPrefixesCommand(
	String mserver) {
	StringBuffer cmd = new StringBuffer(200);
	cmd.append("\"");
	cmd.append(getNbVmAdminCmdPath());
	cmd.append("vmquery\" -h ");
	cmd.append(mserver);
	cmd.append(" -listmediaprefix ");

	return cmd;
    }

    public static StringBuffer buildAddMediaIdPrefixCommand(
	String volumePrefix, String mserver) {
	StringBuffer cmd = new StringBuffer(200);
	cmd.append("\"");
	cmd.append(getNbVmAdminCmdPath());
	cmd.append("vmquery\" -h ");
	cmd.append(mserver);
	cmd.append(" -addmediaprefix ");
	cmd.append(Util.getShellSafeString(volumePrefix, isPC()));

	return cmd;
    }

    public static StringBuffer buildRemoveMediaIdPrefixCommand(
	String volumePrefix, String mserver) {
	StringBuffer cmd = new StringBuffer(200);
	cmd.append("\"");
	cmd.append(getNbVmAdminCmdPath());
	cmd.append("vmquery\" -h ");
	cmd.append(mserver);
	cmd.append(" -removemediaprefix ");
	cmd.append(Util.getShellSafeString(volumePrefix, isPC()));

	return cmd;
    }

    public static StringBuffer buildGetListMediaGenRuleCommand(
	String mserver) {
	StringBuffer cmd = new StringBuffer(200);
	cmd.append("\"");
	cmd.append(getNbVmAdminCmdPath());
	cmd.append("vmquery\" -h ");
	cmd.append(mserver);
	cmd.append(" -list_media_genrule ");

	return cmd;
    }

    public static StringBuffer buildAddOrChangeMediaGenRuleCmd(int expirCount,
	int useCount, String rulePrefix, boolean addCmd, String mserver, boolean isPC) {
	StringBuffer cmd = new StringBuffer(200);
	cmd.append("\"");
	cmd.append(getNbVmAdminCmdPath());
	cmd.append("vmquery\" -h ");
	cmd.append(mserver);
	if (addCmd) {
	    cmd.append(" -add_media_genrule ");
	} else {
	    cmd.append(" -change_media_genrule ");
	}
	cmd.append(" " + expirCount);
	cmd.append(" " + useCount);
	cmd.append(" " + Util.getShellSafeString(rulePrefix, isPC));

	return cmd;
    }

    public static String[] buildDeleteMediaGenRuleCommand(
	String[][] allExpirUseMsgRow, String serverChoice) {

	String cmdArray[] = new String[allExpirUseMsgRow.length];
	for (int i = 0; i < allExpirUseMsgRow.length; i++) {
	    StringBuffer cmd = new StringBuffer(200);
	    cmd.append("\"");
	    cmd.append(getNbVmAdminCmdPath());
	    cmd.append("vmquery\" -h ");
	    cmd.append(serverChoice);
	    cmd.append(" -remove_media_genrule ");
	    cmd.append(" " + allExpirUseMsgRow[i][0]);
	    cmd.append(" " + allExpirUseMsgRow[i][1]);

	    cmdArray[i] = cmd.toString();
	}
	return cmdArray;
    }

    /**
     * Builds a command useful for getting/setting NDMP credentials
     */
    public static StringBuffer buildSetNDMPAttrCommand(
	String mserver, boolean isPC) {
	StringBuffer cmd = new StringBuffer(200);
	cmd.append("\"");
	cmd.append(getNbVmAdminCmdPath());
	cmd.append("vmoprcmd\" -h ");
	cmd.append(mserver);
	cmd.append(" -set_ndmp_attr ");
	cmd.append(Util.getShellSafeString(" -gui -raw ", isPC));

	return cmd;
    }

    /*
     * Builds an array of cmd line strings that will add
     * tape volumes to a selected NetBackup Media Server
     * media management database.
     *
     * @param mserver the media server on which the command
     * 			would be issued
     *
     * @param nVolumes number of volumes (tapes) to be added
     *
     * @param mediaType type of media in these tapes
     *
     * @param robot robot information; null if no robot
     *
     * @param volume_group the volume group name
     *
     * @return an array of command strings suitable for sending to the media server;
     */
    public static String[] buildNewCommands(
	String mserver,
	int nVolumes,
	MediaType mediaType,
	String firstID,
	String partnerID,
	int IDStyle,
	String description,
	RobotInfo robot,
	Integer num_mmounts_or_cleanings,
	Integer firstSlotNum,
	String volume_group,
	Integer poolNum,
	int labelOpticalOption,
	boolean updateBarcodes,
	boolean addCommand)
	throws IllegalArgumentException {

	debugPrint("buildNewCommands():");
	if (Debug.doDebug(8)) {
	    debugPrint("ARGUMENTS:");
	    debugPrint("       nVolumes=" + nVolumes);
	    debugPrint("      groupname=" + volume_group);
	    debugPrint("      mediaType=" + mediaType);
	    debugPrint("firstSlotNumber=" + firstSlotNum);
	    debugPrint("           pool=" + poolNum);
	    debugPrint("   mmountccount=" + num_mmounts_or_cleanings);
	    debugPrint("    description=" + description);
	    debugPrint("          robot=" + robot);
	    debugPrint("   firstMediaID=" + firstID);
	    debugPrint(" partnerMediaID=" + (partnerID == null ? "null" : partnerID));
	    debugPrint("   mediaIDStyle=" + IDStyle);
	    debugPrint("Update barcodes?" +
		updateBarcodes);
	    debugPrint("    add command=" + addCommand);
	}
	if (nVolumes < 1) {
	    throw new IllegalArgumentException(ERRORMSG_INVALID_NVOLUMES);
	}

	if (mediaType == null) {
	    throw new IllegalArgumentException(ERRORMSG_MISSING_MEDIATYPE);
	}

	if (!vsnValidator.isValid(firstID)) {
	    throw new IllegalArgumentException(ERRORMSG_INVALID_MEDIA_ID);
	}
	// maximum volume description length
	if (25 < description.length()) {
	    throw new IllegalArgumentException(ERRORMSG_INVALID_VOLUME_DESCRIPTION_LENGTH);
	}

	boolean isCleaning = MediaTypeProvider.isCleaningTape(mediaType);
	if (isCleaning && num_mmounts_or_cleanings.intValue() == 0) {
	    throw new IllegalArgumentException(ERRORMSG_INVALID_CLEANING_COUNT);
	}

	boolean isOptical = MediaTypeProvider.isOptical(mediaType);
	if (isOptical && nVolumes == 1 && partnerID != null &&
	    !(vsnValidator.isValid(partnerID))) {
	    throw new IllegalArgumentException(ERRORMSG_BLANK_PARTNER_ID);
	}

	String[][] mediaIDs = buildMediaIDs(nVolumes, firstID, partnerID,
						IDStyle, isOptical);
	// validate volume group name
	if (!Util.isBlank(volume_group)) {
	    if (!volumeGroupNameValidator_.isValid(volume_group)) {
		throw new IllegalArgumentException(ERRORMSG_INVALID_VOLUME_GROUP);
	    }
	}
	if (null == mediaIDs || null == mediaIDs[0]) {
	    throw new IllegalArgumentException(ERRORMSG_MISSING_MEDIA_ID);
	}

	// define vector to hold all commands
	Vector cmdVector = new Vector(nVolumes * 2);

	// base command
	StringBuffer cmd_base = new StringBuffer(400);
	cmd_base.append("\"");
	cmd_base.append(getNbVmAdminCmdPath());
	cmd_base.append("vmadd\" -h ");
	cmd_base.append(mserver);
	cmd_base.append(" -verbose ");

	/*
	 *	command for quering the media server volume database
	 */
	StringBuffer query_cmd = new StringBuffer(200);
	query_cmd.append("\"");
	query_cmd.append(getNbVmAdminCmdPath());
	query_cmd.append("vmquery\" -h ");
	query_cmd.append(mserver);

	// description
	if (!Util.isBlank(description)) {
	    cmd_base.append(" -d ");
	    cmd_base.append(Util.getShellSafeString(description, isPC()));
	}

	// volume group
	if (!Util.isBlank(volume_group)) {
	    cmd_base.append(" -v ");
	    cmd_base.append(volume_group);
	}

	// volume pool #
	if (poolNum != null) {
	    cmd_base.append(" -p ");
	    cmd_base.append(poolNum.intValue());
	}

	// max #mounts/cleanings
	if (num_mmounts_or_cleanings != null) {

	    if (isCleaning) {
		cmd_base.append(" -n ");
		cmd_base.append(num_mmounts_or_cleanings);
	    } else {
		cmd_base.append(" -mm ");
		cmd_base.append(num_mmounts_or_cleanings);
	    }
	}

	// media type
	cmd_base.append(" -mt ");
	cmd_base.append(mediaType.getIdentifier());

	if (isOptical && partnerID == null) {
	    cmd_base.append(" -use_seed");
	}

	// command for updating barcodes.
	boolean hasBarcodeReader = false;

	// robot fields
	if (robot != null) {

	    // cli option requires the robot type identifier,
	    // not the full name of the robot
	    String robotTypeId = robot.getRobotTypeIdentifier();
	    if (Util.isBlank(robotTypeId)) {
		throw new IllegalArgumentException(ERRORMSG_INVALID_ROBOTTYPE);
	    }
	    String robotNum = robot.getRobotNumberString();
	    if (Util.isBlank(robotNum)) {
		throw new IllegalArgumentException(ERRORMSG_INVALID_ROBOTNUMBER);
	    }
	    String robotHost = robot.getRobotHost();
	    if (Util.isBlank(robotHost)) {
		throw new IllegalArgumentException(ERRORMSG_INVALID_ROBOTHOST);
	    }

	    cmd_base.append(" -rt ");
	    cmd_base.append(robotTypeId);

	    cmd_base.append(" -rn ");
	    cmd_base.append(robotNum);

	    cmd_base.append(" -rh ");
	    cmd_base.append(robotHost);

	    hasBarcodeReader = RobotTypeProvider.hasBarcodeReader(
		robot.getRobotTypeIdentifier());
	}

	for (int i = 0; i < nVolumes; i++) {
	    if (Util.isBlank(mediaIDs[0][i])) {
		debugPrint("buildNewCommands() - ERROR mediaID[" + i + "] is " +
		    "null/empty");
		continue;
	    }

	    // -------------- main command --------------
	    StringBuffer cmd1 = new StringBuffer(400);
	    // Add command
	    if (addCommand) {
		cmd1.append(cmd_base);

		// slot #
		if (robot != null && firstSlotNum != null) {
		    int comp_slot_num = firstSlotNum.intValue() + i;
		    cmd1.append(" -rc1 ");
		    cmd1.append(Integer.toString(comp_slot_num));
		}

		cmd1.append(" -m ");
		cmd1.append(mediaIDs[0][i]);

		if (isOptical) {
		    cmd1.append(" -op ");
		    cmd1.append(mediaIDs[1][i]);
		}

		// add this command to the vector
		cmdVector.addElement(
		    cmd1.toString());
	    }
	    // ----------------------------------------

	    // format-optical commands (label option 2 means no labeling)
	    if (isOptical && labelOpticalOption != 2) {
		// erase-seed for side A
		StringBuffer erase_cmd1 = new StringBuffer(400);
		erase_cmd1.append("\"");
		erase_cmd1.append(getNbVmAdminCmdPath());
		erase_cmd1.append("vmoprcmd\" -h ");
		erase_cmd1.append(mserver);
		erase_cmd1.append(" -format ");

		StringBuffer opt_options1 = new StringBuffer(400);
		opt_options1.append(" -ev ");
		opt_options1.append(mediaIDs[0][i]);
		opt_options1.append(" -d ");
		opt_options1.append(mediaType.getIdentifier());

		if (robot != null) {
		    opt_options1.append(" -r ");
		    opt_options1.append(robot.getRobotNumber());
		}

		if (labelOpticalOption == 1) {
		    opt_options1.append(" -o ");
		}

		opt_options1.append(" -t 120 ");
		erase_cmd1.append(Util.getShellSafeString(
		    opt_options1.toString(), isPC()));
		// add this command to the vector
		cmdVector.addElement(
		    erase_cmd1.toString());

		// erase-seed for side B
		StringBuffer erase_cmd2 = new StringBuffer(400);
		erase_cmd2.append("\"");
		erase_cmd2.append(getNbVmAdminCmdPath());
		erase_cmd2.append("vmoprcmd\" -h ");
		erase_cmd2.append(mserver);
		erase_cmd2.append(" -format ");

		StringBuffer opt_options2 = new StringBuffer(400);
		opt_options2.append(" -ev ");
		opt_options2.append(mediaIDs[1][i]);
		opt_options2.append(" -d ");
		opt_options2.append(mediaType.getIdentifier());

		if (robot != null) {
		    opt_options2.append(" -r ");
		    opt_options2.append(robot.getRobotNumber());
		}

		if (labelOpticalOption == 1) {
		    opt_options2.append(" -o ");
		}

		opt_options2.append(" -t 120 ");
		erase_cmd2.append(Util.getShellSafeString(
		    opt_options2.toString(), isPC()));

		// add this command to the vector
		cmdVector.addElement(
		    erase_cmd2.toString());
	    }

	    // command for rescanning barcodes
	    if (hasBarcodeReader &&
		updateBarcodes) {
		// rescan barcode
		StringBuffer cmd3 = new StringBuffer(400);

		cmd3.append(query_cmd);
		cmd3.append(" -vubc ");
		cmd3.append(mediaIDs[0][i]);
		cmd3.append(" -noshowvubc ");

		//add command to vector
		cmdVector.addElement(
		    cmd3.toString());
	    }
	}

	// copy the the vector content into a command array
	String[] cmdArray = new String[cmdVector.size()];
	cmdVector.copyInto(cmdArray);

	return cmdArray;
    }

    /**
     * Builds an array of first-to-last media IDs (the contents of the first array)
     * and, for optical media, the partner media IDs (the contents of the second array).
     *
     * @param nVolumes the number of volumes to add
     *
     * @param firstMediaID the starting media id
     *
     * @param partnerMediaID the partner media id, used only for a single volume
     *
     * @param IDStyle the style of media ID firstMediaID represents
     *
     * @param isOptical whether partner media IDs are generated
     *
     * @return a 2-dim array of Strings, containing first media IDs, and partner media IDs (or null).
     */
    public static String[][] buildMediaIDs(int nVolumes,
					    String firstMediaID,
					    String partnerMediaID,
					    int IDStyle,
					    boolean isOptical) {
	final int IDBASE_6L = 0;
	final int IDBASE_5L1R = 1;
	final int IDBASE_4L2R = 2;
	final int IDBASE_3L3R = 3;
	final int IDBASE_2L4R = 4;

	final int IDBASE_6DPLATTERSIDE = 5;
	final int IDBASE_5L1RPLATTERSIDE = 6;
	final int IDBASE_4L2RPLATTERSIDE = 7;
	final int IDBASE_3L3RPLATTERSIDE = 8;
	final int IDBASE_2L4RPLATTERSIDE = 9;

	// first do sanity checking

	if (Util.isBlank(firstMediaID)) {
	    throw new IllegalArgumentException(ERRORMSG_MISSING_MEDIA_ID);
	}

	if (nVolumes < 1 || 9999 < nVolumes) {
	    throw new IllegalArgumentException(ERRORMSG_INVALID_NVOLUMES);
	}

	if (1 == nVolumes && 6 < firstMediaID.length()) {
	    throw new IllegalArgumentException(ERRORMSG_INVALID_MEDIA_ID_LENGTH);
	}

	// Make sure the media ID is 6 characters in length, otherwise
	// we can't create a range of media IDs.
	if (1 < nVolumes && 6 != firstMediaID.length()) {
	    throw new IllegalArgumentException(ERRORMSG_INVALID_FIRST_MEDIA_ID);
	}

	// a single volume uses the given IDs as they are
	if (nVolumes == 1) {
	    String[][] returnvalue = new String[2][];
	    returnvalue[0] = new String[1];
	    returnvalue[1] = new String[1];
	    returnvalue[0][0] = firstMediaID;
	    returnvalue[1][0] = partnerMediaID;

	    return returnvalue;
	}

	// leading characters kept unchanged in every generated ID
	String prefix = "";

	int startNumber = -1;

	boolean endswithAB = false;

	// number of leading characters that are not part of the number
	int leftlength =
	    1;

	try {
	    switch (IDStyle) {
		case IDBASE_6L:
		    leftlength = 0;
		    break;
		case IDBASE_5L1R:
		    leftlength = 1;
		    break;
		case IDBASE_4L2R:
		    leftlength = 2;
		    break;
		case IDBASE_3L3R:
		    leftlength = 3;
		    break;
		case IDBASE_2L4R:
		    leftlength = 4;
		    break;
		case IDBASE_6DPLATTERSIDE:
		    leftlength = 0;
		    endswithAB = true;
		    break;
		case IDBASE_5L1RPLATTERSIDE:
		    leftlength = 1;
		    endswithAB = true;
		    break;
		case IDBASE_4L2RPLATTERSIDE:
		    leftlength = 2;
		    endswithAB = true;
		    break;
		case IDBASE_3L3RPLATTERSIDE:
		    leftlength = 3;
		    endswithAB = true;
		    break;
		case IDBASE_2L4RPLATTERSIDE:
		    leftlength = 4;
		    endswithAB = true;
		    break;
		default:
		    throw new IllegalArgumentException(
			ERRORMSG_INVALID_MEDIA_ID_STYLE);
	    }
	    if (leftlength != 0) {
		prefix = firstMediaID.substring(0, leftlength);
	    }

	    if (isOptical && endswithAB) {
		// the last character is the platter side, A or B
		startNumber = Integer.parseInt(firstMediaID.substring(leftlength, 5));

		String AorB = firstMediaID.substring(5);
		if (!(AorB.equals("A") || (AorB.equals("B")))) {
		    debugPrint("buildMediaIDs(firstMediaID="
						    + firstMediaID
						    + ", style="
						    + IDStyle
						    + ") ERROR - Unable to parse "
						    + "string, digit bases, and platter side "
						    + "according to style.");
		    debugPrint("Media ID Style (" + IDStyle + ")");

		    throw new IllegalArgumentException(ERRORMSG_INVALID_FIRST_MEDIA_ID);
		}
	    } else {
		startNumber = Integer.parseInt(firstMediaID.substring(leftlength));
	    }
	}
	// parsing failed or the style is invalid
	catch (Exception e) {
	    debugPrint("buildMediaIDs(firstMediaID="
					    + firstMediaID
					    + ", style="
					    + IDStyle
					    + ") ERROR - Unable to parse string "
					    + "and digit bases according to style.");
	    debugPrint("Media ID Style (" + IDStyle + ")");

	    throw new IllegalArgumentException(ERRORMSG_INVALID_FIRST_MEDIA_ID);
	}

	// check that the last number fits in the digit field

	int endDigits = startNumber + ((isOptical && !endswithAB) ? 2 * nVolumes : nVolumes) - 1;

	if (isOptical && endswithAB) {
	    // the digit field is one character shorter because of the platter side

	    if (leftlength == 4 && 9 < endDigits) {
		debugPrint(
		    "buildMediaIDs(): ERROR - "
		    + "the #volumes is too large for first media ID and media ID "
		    + "naming style: charWidth=" + leftlength
		    + "  #vols + digitBase = " + endDigits
		    + " platterside > allowed digit width of " + (5 - leftlength));
		throw new IllegalArgumentException(ERRORMSG_INVALID_NVOLUMES);
	    }

	    if (leftlength == 3 && 99 < endDigits) {
		debugPrint(
		    "buildMediaIDs(): ERROR - "
		    + "the #volumes is too large for first media ID and media ID "
		    + "naming style: charWidth=" + leftlength
		    + "  #vols + digitBase = " + endDigits
		    + " platterside > allowed digit width of " + (5 - leftlength));
		throw new IllegalArgumentException(ERRORMSG_INVALID_NVOLUMES);
	    }

	    if (leftlength == 2 && 999 < endDigits) {
		debugPrint(
		    "buildMediaIDs(): ERROR - "
		    + "the #volumes is too large for first media ID and media ID "
		    + "naming style: charWidth=" + leftlength
		    + "  #vols + digitBase = " + endDigits
		    + " platterside > allowed digit width of " + (5 - leftlength));
		throw new IllegalArgumentException(ERRORMSG_INVALID_NVOLUMES);
	    }

	    if (leftlength == 1 && 9999 < endDigits) {
		debugPrint(
		    "buildMediaIDs(): ERROR - "
		    + "the #volumes is too large for first media ID and media ID "
		    + "naming style: charWidth=" + leftlength
		    + "  #vols + digitBase = " + endDigits
		    + " platterside > allowed digit width of " + (5 - leftlength));
		throw new IllegalArgumentException(ERRORMSG_INVALID_NVOLUMES);
	    }

	    if (leftlength == 0 && 99999 < endDigits) {
		debugPrint(
		    "buildMediaIDs(): ERROR - "
		    + "the #volumes is too large for first media ID and media ID "
		    + "naming style: charWidth=" + leftlength
		    + "  #vols + digitBase = " + endDigits
		    + " platterside > allowed digit width of " + (5 - leftlength));
		throw new IllegalArgumentException(ERRORMSG_INVALID_NVOLUMES);
	    }

	} else {

	    if (leftlength == 4 && 99 < endDigits) {
		debugPrint(
		    "buildMediaIDs(): ERROR - "
		    + "the #volumes is too large for first media ID and media ID "
		    + "naming style: charWidth=" + leftlength
		    + "  #vols + digitBase = " + endDigits
		    + " > allowed digit width of " + (6 - leftlength));
		throw new IllegalArgumentException(ERRORMSG_INVALID_NVOLUMES);
	    }

	    if (leftlength == 3 && 999 < endDigits) {
		debugPrint("buildMediaIDs(): ERROR - "
		    + "the #volumes is too large for first media ID and media ID "
		    + "naming style: charWidth=" + leftlength
		    + "  #vols + digitBase = " + endDigits
		    + " > allowed digit width of " + (6 - leftlength));
		throw new IllegalArgumentException(ERRORMSG_INVALID_NVOLUMES);
	    }

	    if (leftlength == 2 && 9999 < endDigits) {
		debugPrint("buildMediaIDs(): ERROR - "
		    + "the #volumes is too large for first media ID and media ID "
		    + "naming style: charWidth=" + leftlength
		    + "  #vols + digitBase = " + endDigits
		    + " > allowed digit width of " + (6 - leftlength));
		throw new IllegalArgumentException(ERRORMSG_INVALID_NVOLUMES);
	    }

	    if (leftlength == 1 && 99999 < endDigits) {
		debugPrint("buildMediaIDs(): ERROR - "
		    + "the #volumes is too large for first media ID and media ID "
		    + "naming style: charWidth=" + leftlength
		    + "  #vols + digitBase = " + endDigits
		    + " > allowed digit width of " + (6 - leftlength));
		throw new IllegalArgumentException(ERRORMSG_INVALID_NVOLUMES);
	    }

	    if (leftlength == 0 && 999999 < endDigits) {
		debugPrint("buildMediaIDs(): ERROR - "
		    + "the #volumes is too large for first media ID and media ID "
		    + "naming style: charWidth=" + leftlength
		    + "  #vols + digitBase = " + endDigits
		    + " > allowed digit width of " + (6 - leftlength));
		throw new IllegalArgumentException(ERRORMSG_INVALID_NVOLUMES);
	    }
	}

	// the first array holds the media IDs, the second (optical only)
	// holds the partner media IDs
	String[][] mediaIDs;

	int i = startNumber;

	//optical and alphanumeric seperation
	if (isOptical) {
	    mediaIDs = new String[2][];
	    mediaIDs[0] = new String[nVolumes];
	    mediaIDs[1] = new String[nVolumes];
	    for (int j = 0; j < nVolumes; j++) {
		if (endswithAB) {
		    // both sides share the number, suffixed A and B
		    int dbase = (5 - leftlength);
		    mediaIDs[0][j] = new String(
			prefix
			+ intToString(i,
			    dbase)
			+ "A");
		    mediaIDs[1][j] = new String(
			prefix
			+ intToString(i,
			    dbase)
			+ "B");
		    i++;
		} else {
		    // each side takes the next consecutive number
		    int dBase = (6 - leftlength);
		    mediaIDs[0][j] = new String(prefix +
			intToString(i++,
			    dBase));
		    mediaIDs[1][j] = new String(prefix +
			intToString(i++,
			    dBase));
		}
	    }
	} else {
	    mediaIDs = new String[1][];
	    mediaIDs[0] = new String[nVolumes];

	    for (int j = 0; j < nVolumes; j++) {
		int dBase = (6 - leftlength);
		mediaIDs[0][j] = new String(prefix +
		    intToString(i++,
			dBase));
	    }

	}

	return mediaIDs;
    }

    // helper methods for buildMediaID() method
    public static String intToString(int i, int maxLength) {
	String padded = Integer.toString(i);

	while (padded.length() < maxLength) {
	    padded = "0" + padded;	// add 0 in front
	}

	return padded;
    }

    public static String getVolumeListCommand(String DBHostname, long lastTime, long numrec) {
	StringBuffer cmd = new StringBuffer(200);

	cmd.append("\"");
	cmd.append(getNbVmAdminCmdPath());
	cmd.append("vmquery\" ");
	cmd.append(" -h " + DBHostname);
	cmd.append(" -a -j ");
	cmd.append(" -lasttime " + lastTime);
	cmd.append(" -maxrec " + numrec);
	if (Debug.doDebug(2)) {
	    debugPrint("getVolumeListCommand(): cmdline = " + cmd);
	}

	return cmd.toString();
    }


    public static String[] buildAddVolumeCommand(
	VolumePortalInfo vpi, String mmHostname, boolean addCommand)
	throws IllegalArgumentException {

	debugPrint("addVolumes(): volDBHost = " + mmHostname);
	return buildNewCommands(
	    mmHostname,							// host name
	    vpi.getNumberOfVolumes(),	// # of volumes
	    vpi.getMediaType(),
	    vpi.getFirstMediaID(), vpi.getPartnerMediaID(), vpi.getMediaIDStyle(),
	    vpi.getDescription(),
	    vpi.getRobot(),
	    new Integer(vpi.getMMountsCCount()),
	    vpi.getFirstSlotNumber(),
	    vpi.getVolumeGroup(),
	    vpi.getVolumePoolNumber(),
	    vpi.getLabelOpticalMediaOption(),
	    vpi.getUpdateBarcodes(),
	    addCommand);

    }

    public static String[] addVolumeCommand(VolumePortalInfo vpi, String mmHostname)
	    throws IllegalArgumentException {

	return buildAddVolumeCommand(vpi, mmHostname, true);
    }
}
