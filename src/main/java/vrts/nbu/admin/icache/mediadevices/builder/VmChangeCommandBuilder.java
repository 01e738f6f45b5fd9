/*
 * Builds vmchange and vmquery command lines that change, move and eject volumes, and returns them
 * as strings, string arrays or StringBuffers for the caller to run. Every command starts with the
 * double-quoted tool path from getNbVmAdminCmdPath(). Host names, media IDs, volume group names,
 * map names and free text pass through shellArg before they are appended, while robot type, robot
 * number and media type identifiers are appended as given. The bulk builders assemble a shared
 * prefix once and add per-volume arguments, so the returned array follows volume order. The eject
 * builders take an integer mode, whose values 1, 3 and 4 select flags and choose between the
 * caller's main robot host and the volume's own robot host.
 */
package vrts.nbu.admin.icache.mediadevices.builder;

import java.util.Vector;

import vrts.common.utilities.Util;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.MediaTypeProvider;
import vrts.nbu.admin.RobotTypeProvider;
import vrts.nbu.admin.common.MediaManagerConstants;
import vrts.nbu.admin.common.VolumeGroupNameValidator;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;

/**
 * Contains Methods to build commands used to query/change data about NetBackup
 * volumes (such as tapes).
 */
public class VmChangeCommandBuilder extends AbstractCommandBuilder
        implements VMConstants, LocalizedConstants, MediaManagerConstants {
    /**
     * Shared validator for new volume group names, used by buildMoveVolumeCommand before any
     * command is built.
     */
    static VolumeGroupNameValidator volumeGroupNameValidator_ = new VolumeGroupNameValidator();

    /**
     * Returns null for null and otherwise escapes the value for the shell of the platform reported
     * by isPC().
     */
    private static String shellArg(String value) {
        return value == null ? null : Util.getShellSafeString(value, isPC());
    }

    /**
     * Builds one prefix per requested change, where a null argument means do not change, and then
     * combines each prefix with the escaped media ID of every non-null volume. Each prefix ends in
     * " -m ", so appending the media ID completes the command. For each volume the order is
     * description, pool, expiration, max mounts, then cleaning count. For example, with a new
     * description and pool and volumes [data, cleaning], the result holds three commands:
     * description and pool for the data tape, and description for the cleaning tape.
     */
    static String[] buildChangeCommands(VolumeInfo[] volumes,
            String serverName, String newDescription, Long newExpirationDate,
            Integer newVolumePool, String newCleaningCount,
            String newMaximumMounts, boolean verboseFlag) {
        StringBuffer descriptionCmd = null;
        StringBuffer volumePoolCmd = null;
        StringBuffer expirationCmd = null;
        StringBuffer cleanCmd = null;
        StringBuffer maxMountsCmd = null;
        // The server name is escaped once here and reused by all five prefixes, so it must not be
        // escaped again below.
        serverName = shellArg(serverName);
        if (newVolumePool != null) {
            volumePoolCmd = new StringBuffer(200);
            volumePoolCmd.append("\"").append(getNbVmAdminCmdPath())
                    .append("vmchange\" -h ").append(serverName);
            if (verboseFlag)
                volumePoolCmd.append(" -verbose ");
            volumePoolCmd.append(" -p ").append(newVolumePool.intValue())
                    .append(" -m ");
        }
        if (newExpirationDate != null) {
            expirationCmd = new StringBuffer(200);
            expirationCmd.append("\"").append(getNbVmAdminCmdPath())
                    .append("vmchange\" -h ").append(serverName);
            if (verboseFlag)
                expirationCmd.append(" -verbose ");
            // The expiration is passed as a numeric value with -unix_datetime, so the tool
            // receives a raw long rather than a formatted date.
            expirationCmd.append(" -unix_datetime -exp ")
                    .append(newExpirationDate.longValue()).append(" -m ");
        }
        if (newDescription != null) {
            descriptionCmd = new StringBuffer(200);
            descriptionCmd.append("\"").append(getNbVmAdminCmdPath())
                    .append("vmchange\" -h ").append(serverName);
            if (verboseFlag)
                descriptionCmd.append(" -verbose ");
            // The description is escaped like the other values, and the null check above means it
            // is never null at this point.
            descriptionCmd.append(" -d ").append(
                    Util.getShellSafeString(newDescription, isPC()))
                    .append(" -m ");
        }
        if (newCleaningCount != null) {
            cleanCmd = new StringBuffer(200);
            cleanCmd.append("\"").append(getNbVmAdminCmdPath())
                    .append("vmchange\" -h ").append(serverName);
            if (verboseFlag)
                cleanCmd.append(" -verbose ");
            cleanCmd.append(" -clean ").append(shellArg(newCleaningCount))
                    .append(" -m ");
        }
        if (newMaximumMounts != null) {
            maxMountsCmd = new StringBuffer(200);
            maxMountsCmd.append("\"").append(getNbVmAdminCmdPath())
                    .append("vmchange\" -h ").append(serverName);
            if (verboseFlag)
                maxMountsCmd.append(" -verbose ");
            maxMountsCmd.append(" -maxmounts ").append(shellArg(newMaximumMounts))
                    .append(" -m ");
        }
        // decide which ones we do and do not apply to cleaning tapes, and do
        // the job
        Vector cmdVector = new Vector(10);
        for (int i = 0; i < volumes.length; i++) {
            if (volumes[i] != null) {
                // Whether a volume is a cleaning tape decides which of the prebuilt commands apply
                // to it.
                boolean isCleaningtype = MediaTypeProvider
                        .isCleaningTape(volumes[i].getMediaTypeIdentifier());
                debugPrint("VOLUME #" + i + "=" + volumes[i].getMediaID() + " "
                        + volumes[i].getMediaTypeIdentifier()
                        + "  CLEANING TAPE? " + isCleaningtype);
                String mediaID = shellArg(volumes[i].getMediaID());
                // The description is the only change applied to every volume, whether or not it is
                // a cleaning tape.
                if (descriptionCmd != null) {
                    cmdVector.addElement(new String(descriptionCmd.toString()
                            + mediaID));
                }
                // Pool, expiration and maximum mounts are skipped for cleaning tapes.
                if ((volumePoolCmd != null) && (!isCleaningtype)) {
                    cmdVector.addElement(new String(volumePoolCmd.toString()
                            + mediaID));
                }
                if ((newExpirationDate != null) && (!isCleaningtype)) {
                    cmdVector.addElement(new String(expirationCmd.toString()
                            + mediaID));
                }
                if ((maxMountsCmd != null) && (!isCleaningtype)) {
                    cmdVector.addElement(new String(maxMountsCmd.toString()
                            + mediaID));
                }
                // The cleaning count is applied only to cleaning tapes, so it produces nothing
                // when every volume is a data tape.
                if ((cleanCmd != null) && (isCleaningtype)) {
                    // cleaning tapes ...
                    cmdVector.addElement(new String(cleanCmd.toString()
                            + mediaID));
                }
            }
        }
        // Returns null rather than an empty array when no command applies, for example when only a
        // cleaning count was given and no volume is a cleaning tape.
        if (cmdVector.size() < 1) {
            // no commands were built
            return null;
        }
        String[] cmds = new String[cmdVector.size()];
        cmdVector.copyInto(cmds);
        return cmds;
    }

    /**
     * Builds one vmchange -res command per non-null volume, setting its robot, slot, media type
     * and volume group. When the target robot type has a barcode reader, a vmquery barcode update
     * command follows each vmchange. Throws IllegalArgumentException when there are no volumes,
     * the group name is invalid, or the given robot lacks a type, number or host.
     */
    public static String[] buildMoveVolumeCommand(VolumePortalInfo vpi,
            String serverName) {
        Long expiration = null;
        VolumeInfo[] volumes = vpi.getVolumes();
        if (volumes == null || volumes.length < 1) {
            debugPrint("moveVolumes(): ERROR - no volumes");
            throw new IllegalArgumentException(
                    ERRORMSG_MISSING_MEDIA_MANAGER);
        }
        String vg = vpi.getNewVolumeGroup();
        // A blank group name becomes the literal "---", which skips validation, while any other
        // name must pass the validator.
        if (Util.isBlank(vg))
            vg = "---";
        else if (!volumeGroupNameValidator_.isValid(vg)) {
            throw new IllegalArgumentException(ERRORMSG_INVALID_VOLUME_GROUP);
        }
        Integer rc1 = vpi.getFirstSlotNumber();
        // Get the new robot options to transfer volumes to
        RobotInfo robotInfo = vpi.getNewRobotInfo();
        String rt = "";
        String rn = "";
        String rh = "";
        boolean rtIsHasBCReader = false;
        StringBuffer robotPartialCmd = new StringBuffer(200);
        // With no target robot, the shared robot arguments stay empty and rtIsHasBCReader stays
        // false, so each volume supplies its own robot host and no vmquery commands are added.
        if (robotInfo != null) {
            rt = robotInfo.getRobotTypeIdentifier();
            rtIsHasBCReader = RobotTypeProvider.hasBarcodeReader(rt);
            rn = Util.nullToEmptyString(robotInfo.getRobotNumberString());
            // Robot type, number and host are each checked for emptiness, and each failure raises
            // the same ERRORMSG_INVALID_ROBOT message.
            if (rt.length() < 1) {
                debugPrint(
                        "moveVolumes(): ERROR - robot type is null/empty");
                throw new IllegalArgumentException(ERRORMSG_INVALID_ROBOT);
            }
            if (rn.length() < 1) {
                debugPrint("moveVolumes(): ERROR - robot number is null/empty");
                throw new IllegalArgumentException(ERRORMSG_INVALID_ROBOT);
            }
            rh = robotInfo.getRobotHost();
            if (rh.length() < 1) {
                debugPrint("moveVolumes(): ERROR - robot host is null/empty");
                throw new IllegalArgumentException(ERRORMSG_INVALID_ROBOT);
            }
            robotPartialCmd.append(" -rt ").append(rt).append(" -rn ")
                    .append(rn).append(" -rh ").append(shellArg(rh));
        }
        debugPrint("  ARGUMENTS: ");
        debugPrint(" robot type: " + rt);
        debugPrint(" robot Number: " + rn);
        debugPrint(" robot host: " + rh);
        debugPrint(" volume group: " + vg);
        debugPrint(" rc1 (first slot number):  " + rc1);
        Vector cmdVector = new Vector(volumes.length * 2);
        // create the command lines, one or two per volume
        StringBuffer vmchangePartialCmd = new StringBuffer(200);
        // always use the -verbose flag
        vmchangePartialCmd.append("\"").append(getNbVmAdminCmdPath())
                .append("vmchange\" -h ").append(shellArg(serverName))
                .append(" -res ").append(" -verbose ");
        StringBuffer vmqueryPartialCmd = new StringBuffer(200);
        vmqueryPartialCmd.append("\"").append(getNbVmAdminCmdPath())
                .append("vmquery\" -h ").append(shellArg(serverName));
        StringBuffer subChangeCmd = new StringBuffer(200);
        subChangeCmd.append(" -v ").append(shellArg(vg));
        // A null entry is logged and skipped, yet it still advances i, which the slot numbering
        // below depends on.
        for (int i = 0; i < volumes.length; i++) {
            if (volumes[i] == null) {
                debugPrint("buildCommands() - ERROR volumes[" + i
                        + "] is null/empty");
            } else {
                StringBuffer perVolumeCmd = new StringBuffer(400);
                // build command specific to this tape ...
                perVolumeCmd.append(vmchangePartialCmd);
                { // always include the robot and slot arguments
                    if (robotInfo == null) {
                        // Generate the "-rh" for robot host from the volume
                        String robHost = volumes[i].getRobotHost();
                        // A blank host or the literal "none" falls back to the unescaped server
                        // name, which shellArg then escapes once on the next line.
                        if (Util.isBlank(robHost) || robHost.equals("none")) {
                            robHost = serverName;
                        }
                        perVolumeCmd.append(" -rh ").append(shellArg(robHost));
                    } else {
                        perVolumeCmd.append(robotPartialCmd);
                    }
                    // if we have a first slot number, add it to the command
                    // of every volume, counting up from there
                    perVolumeCmd
                            .append(rc1 == null ? " " : " -rc1 " + (rc1.intValue() + i));
                    // Only optical media get a -rc2 argument, which carries the volume's side.
                    if (MediaTypeProvider.isOptical(volumes[i].getMediaType())) {
                        perVolumeCmd.append(" -rc2 ")
                                .append(volumes[i].getSide());
                    }
                }
                // finish up the command for this volume
                perVolumeCmd.append(" -m ")
                        .append(shellArg(volumes[i].getMediaID())).append(" -mt ")
                        .append(volumes[i].getMediaTypeIdentifier())
                        .append(subChangeCmd);
                cmdVector.addElement(perVolumeCmd.toString());
                // add the vmquery that also matters to this ...
                if (rtIsHasBCReader) {
                    StringBuffer perVolumeQueryCmd = new StringBuffer(400);
                    perVolumeQueryCmd.append(vmqueryPartialCmd);
                    perVolumeQueryCmd.append(" -vubc ")
                            .append(shellArg(volumes[i].getMediaID()));
                    perVolumeQueryCmd.append(" -noshowvubc");
                    cmdVector.addElement(perVolumeQueryCmd.toString());
                }
            }
        }
        String[] cmds = new String[cmdVector.size()];
        cmdVector.copyInto(cmds);
        return cmds;
    }

    /**
     * Builds one vmchange -new_v command per volume that has a non-blank media ID, all sharing the
     * same escaped group name. Unlike buildChangeCommands, this returns an empty array rather than
     * null when every entry is skipped. The group name is not checked against the validator here.
     */
    public static String[] changeVolumeGroupCommand(VolumePortalInfo vpi,
            String serverName) {
        VolumeInfo[] volumes = vpi.getVolumes();
        String vg = vpi.getNewVolumeGroup();
        Vector cmdVector = new Vector(volumes.length);
        StringBuffer partialCmd = new StringBuffer(200);
        // always use the -verbose flag
        partialCmd.append("\"").append(getNbVmAdminCmdPath())
                .append("vmchange\" -h ").append(shellArg(serverName))
                .append(" -verbose ").append(" -new_v ").append(shellArg(vg))
                .append(" ");
        for (int i = 0; i < volumes.length; i++) {
            if (volumes[i] == null || Util.isBlank(volumes[i].getMediaID()))
                continue;
            else {
                // build command specific to this tape ...
                StringBuffer perVolumeCmd = new StringBuffer(200);
                perVolumeCmd.append(partialCmd).append(" -m ")
                        .append(shellArg(volumes[i].getMediaID()));
                cmdVector.addElement(perVolumeCmd.toString());
            }
        }
        // produce the output
        String[] cmds = new String[cmdVector.size()];
        cmdVector.copyInto(cmds);
        return cmds;
    }

    /**
     * Builds a single vmchange -vg_res command that moves a whole volume group. When ri is null,
     * the robot arguments are set to none, and these are written into the caller's robotCmd
     * buffer, so that buffer changes as a side effect. When ri is non-null, robotCmd is used as
     * given and must already hold the -rt, -rn and -rh arguments.
     */
    public static String buildMoveVolumeGroupCommandHelper(String vg,
            RobotInfo ri, StringBuffer robotCmd, String serverName) {
        StringBuffer partialCmd = new StringBuffer(200);
        partialCmd.append("\"").append(getNbVmAdminCmdPath())
                .append("vmchange\" -h ").append(shellArg(serverName))
                .append(" -vg_res ").append(" -verbose ");
        StringBuffer subChangeCmd = new StringBuffer(200);
        subChangeCmd.append(" -v ").append(shellArg(vg));
        StringBuffer perVolumeCmd = new StringBuffer(400);
        perVolumeCmd.append(partialCmd);
        if (ri != null)
            perVolumeCmd.append(robotCmd);
        else {
            robotCmd.append(" -rt ").append("none")
                    .append(" -rn ").append("none")
                    .append(" -rh ").append("none");
            perVolumeCmd.append(robotCmd);
        }
        perVolumeCmd.append(subChangeCmd);
        return (perVolumeCmd.toString());
    }

    /**
     * Reads the requested changes from the portal object, logs them, and delegates to
     * buildChangeCommands with the verbose flag set. The result can therefore be null when no
     * command applies.
     */
    public static String[] buildChangeVolumeCommand(VolumePortalInfo vpi,
            String serverName) {
        VolumeInfo[] volumes = vpi.getVolumes();
        String newDescription = vpi.getNewDescription();
        Long newExpirationDate = vpi.getNewExpirationDate();
        Integer newVolumePool = vpi.getNewVolumePoolNumber();
        String newCleaningCount = vpi.getNewCleaningCount();
        String newMaximumMounts = vpi.getNewMaximumMounts();
        // print out debug stuff ...
        debugPrint("  vmchange ARGUMENTS: ");
        debugPrint("        new description: " + (newDescription == null
                ? "DO NOT CHANGE" : newDescription));
        debugPrint("    new expiration date: " + newExpirationDate);
        debugPrint("        new volume pool: "
                + (newVolumePool == null ? "DO NOT CHANGE"
                        : "" + newVolumePool.intValue()));
        debugPrint("     new cleaning count: " + (newCleaningCount == null
                ? "DO NOT CHANGE" : newCleaningCount));
        debugPrint("     new maximum mounts: " + (newMaximumMounts == null
                ? "DO NOT CHANGE" : newMaximumMounts));
        debugPrint("               #volumes: "
                + (volumes == null ? 0 : volumes.length));
        // build down the commands ...
        return (buildChangeCommands(volumes, serverName, newDescription,
                newExpirationDate, newVolumePool, newCleaningCount,
                newMaximumMounts, true));
    }

    /**
     * Validates the group name and the optional target robot, builds the escaped robot arguments,
     * and hands them to the helper. Unlike buildMoveVolumeCommand, this reads the current group
     * rather than the new one, and it raises a separate error message for a missing type, number
     * or host.
     */
    public static String buildMoveVolumeGroupCommand(VolumePortalInfo vpi,
            String serverName) {
        String vg = vpi.getVolumeGroup();
        if (vg == null || Util.isBlank(vg)) {
            debugPrint("moveVolumeGroup(): ERROR - null VolumeGroupName");
            throw new IllegalArgumentException(ERRORMSG_INVALID_VOLUME_GROUP);
        }
        // Get the robot options to transfer volumes to
        RobotInfo robotInfo = vpi.getRobot();
        String rt = "";
        String rn = "";
        String rh = "";
        StringBuffer robotPartialCmd = new StringBuffer(200);
        if (robotInfo != null) {
            rt = robotInfo.getRobotTypeIdentifier();
            // The robot number is trimmed, so a number made only of spaces fails the emptiness
            // check below.
            rn = Util.nullToEmptyString(robotInfo.getRobotNumberString())
                    .trim();
            if (rt.length() < 1) {
                debugPrint(
                        "moveVolumeGroup(): ERROR - robot type is null/empty");
                throw new IllegalArgumentException(ERRORMSG_INVALID_ROBOTTYPE);
            }
            if (rn.length() < 1) {
                debugPrint(
                        "moveVolumeGroup(): ERROR - robot number is null/empty");
                throw new IllegalArgumentException(
                        ERRORMSG_INVALID_ROBOTNUMBER);
            }
            rh = robotInfo.getRobotHost();
            if (rh.length() < 1) {
                debugPrint(
                        "moveVolumeGroup(): ERROR - robot host is null/empty");
                throw new IllegalArgumentException(ERRORMSG_INVALID_ROBOTHOST);
            }
            robotPartialCmd.append(" -rt ").append(rt).append(" -rn ")
                    .append(rn).append(" -rh ").append(shellArg(rh));
        }
        debugPrint("  ARGUMENTS: ");
        debugPrint(" robot type: " + rt);
        debugPrint(" robot Number: " + rn);
        debugPrint(" robot host: " + rh);
        return (buildMoveVolumeGroupCommandHelper(vg, robotInfo,
                robotPartialCmd, serverName));
    }

    /**
     * Builds a -pre_eject -res command for the given robot. Only the server and the robot host are
     * escaped, and the type and number are appended as given.
     */
    public static String buildFetchACSRobotCommand(int robotNum,
            String robotType, String robotHost, String serverName) {
        StringBuffer cmd = new StringBuffer();

        cmd.append("\"").append(getNbVmAdminCmdPath()).append("vmchange\"")
                .append(" -h ").append(shellArg(serverName));

        cmd.append(" -pre_eject -res -rt " + robotType + " -rn " + robotNum
                + " -rh " + shellArg(robotHost));

        return cmd.toString();
    }

    /**
     * Unlike the other vmchange builders, this sends no -h server argument and only asks for robot
     * information.
     */
    public static String buildTLDTL8RobotCommand(int robotNum,
            String robotType, String robotHost) {
        String strCmd = new StringBuilder().append("\"")
                .append(getNbVmAdminCmdPath()).append("vmchange\"")
                .append(" -res -robot_info -rn ").append(robotNum)
                .append(" -rt ").append(robotType).append(" -rh ")
                .append(shellArg(robotHost)).toString();
        return strCmd;

    }

    /**
     * Builds the command that runs before an eject, using the robot of the first volume for every
     * volume in the array, so vInfos must be non-empty. Modes 1, 3 and 4 use -pre_eject and send
     * the media list, and any other mode uses -robot_info without it.
     */
    public static StringBuffer buildVolumeEjectCommand(VolumeInfo[] vInfos,
            int mode, String serverName, String mainRobotHost) {
        // get the first volume
        VolumeInfo volume = vInfos[0];
        // and its robot info ...
        RobotInfo robotInfo = vInfos[0].getRobotInfo();
        // get the command
        StringBuffer cmd = new StringBuffer(100);
        cmd.append("\"").append(getNbVmAdminCmdPath()).append("vmchange\"")
                .append(" -h ").append(shellArg(serverName));
        // modes 1, 3 and 4 use -pre_eject, all others -robot_info
        if ((mode == 1) || (mode == 4)
                || (mode == 3)) {
            cmd.append(" -pre_eject -rn ");
        } else {
            cmd.append(" -robot_info -rn ");
        }
        // add in the robot number
        cmd.append(robotInfo.getRobotNumberString()).append(" -rh ");
        // modes 1 and 4 use the given robot host, others the volume's
        if ((mode == 1) || (mode == 4))
            cmd.append(shellArg(mainRobotHost));
        else
            cmd.append(shellArg(volume.getRobotHost()));
        // add the list of media, in the same manner
        StringBuffer MediaList = new StringBuffer(100);
        // Media IDs are joined with colons and escaped as one argument. For example, the IDs A1,
        // A2 and A3 become "A1:A2:A3".
        MediaList.append(vInfos[0].getMediaID());
        for (int i = 1, n = vInfos.length; i < n; i++) {
            MediaList.append(":" + vInfos[i].getMediaID());
        }
        String mediaList = MediaList.toString();
        // The list is built for every mode, but it is only sent in the pre-eject modes.
        if ((mode == 1) || (mode == 4)
                || (mode == 3)) {
            cmd.append(" -ml ").append(shellArg(mediaList));
        }
        cmd.append(" -rt ").append(robotInfo.getRobotTypeIdentifier());
        cmd.append(" -res ");
        return cmd;
    }

    /**
     * Mode 1 uses -api_eject with a map, modes 3 and 4 use -multi_eject with a map, and any other
     * mode uses -multi_eject with no map. The media list is taken as an already joined string and
     * escaped as one argument.
     */
    public static StringBuffer buildEjectMediaCommand(int mode,
            RobotInfo robotInfo, String mapName, String serverName,
            String mainRobotHost, String vMediaList, VolumeInfo volume) {
        // get the command
        StringBuffer cmd = new StringBuffer(100);
        cmd.append("\"").append(getNbVmAdminCmdPath()).append("vmchange\"")
                .append(" -h ").append(shellArg(serverName));
        if (mode == 1) {
            cmd.append(" -api_eject -map ").append(shellArg(mapName));
        } else {
            cmd.append(" -multi_eject ");
            if ((mode == 4)
                    || (mode == 3)) {
                cmd.append(" -map ").append(shellArg(mapName));
            }
        }
        cmd.append(" -res ");
        cmd.append(" -ml ").append(shellArg(vMediaList));
        cmd.append(" -rt ").append(robotInfo.getRobotTypeIdentifier());
        cmd.append(" -rn ").append(robotInfo.getRobotNumberString());
        cmd.append(" -rh ");

        // modes 1 and 4 use the given robot host, others the volume's
        if ((mode == 1) || (mode == 4))
            cmd.append(shellArg(mainRobotHost));
        else
            cmd.append(shellArg(volume.getRobotHost()));

        return cmd;
    }

    /**
     * Builds the -verify_eject status query. Only modes 1 and 4 send the map, the main robot host
     * and the media list. Every other mode, including mode 3, sends just the volume's robot host,
     * with no map and no media list.
     */
    public static StringBuffer buildPollingEjectStatusCommand(
            String serverName, RobotInfo robotInfo, String mainRobotHost,
            String mapName, VolumeInfo volume, String mediaList, int mode) {
        StringBuffer cmd = new StringBuffer(100);
        cmd.append("\"").append(getNbVmAdminCmdPath()).append("vmchange\"")
                .append(" -h ").append(shellArg(serverName));
        cmd.append(" -verify_eject ");
        if ((mode == 1) || (mode == 4)) {
            cmd.append(" -map ").append(shellArg(mapName));
        }
        cmd.append(" -rn ").append(robotInfo.getRobotNumberString());
        cmd.append(" -rh ");

        // modes 1 and 4 use the given robot host, others the volume's
        if ((mode == 1) || (mode == 4)) {
            cmd.append(shellArg(mainRobotHost)).append(" -ml ")
                    .append(shellArg(mediaList));
        } else {
            cmd.append(shellArg(volume.getRobotHost()));
        }

        cmd.append(" -rt ").append(robotInfo.getRobotTypeIdentifier());
        cmd.append(" -res ");
        return cmd;
    }

    /**
     * The action is appended directly after the server name with no separator, so it must begin
     * with a space and carry its own flag. The robot host always comes from the volume, whatever
     * the eject mode.
     */
    public static StringBuffer buildEjectAbortOrContinueCmd(String action,
            RobotInfo robotInfo, VolumeInfo volume, String serverName) {
        StringBuffer cmd = new StringBuffer(100);
        cmd.append("\"").append(getNbVmAdminCmdPath()).append("vmchange\"")
                .append(" -h ").append(shellArg(serverName)).append(action)
                .append(" -rn ")
                .append(robotInfo.getRobotNumberString())
                .append(" -rh ")
                .append(shellArg(volume.getRobotHost()))
                .append(" -rt ")
                .append(robotInfo.getRobotTypeIdentifier())
                .append(" -res ");
        return cmd;
    }

    /**
     * Builds the final ACS eject confirmation, which always sends the map name. It takes the robot
     * host from mainRobotHost in modes 1 and 4 and from the volume in every other mode.
     */
    public static StringBuffer buildACSEjectCompleteCommand(String serverName,
            RobotInfo robotInfo, String mainRobotHost, VolumeInfo volume,
            String mapName, int mode) {
        StringBuffer cmd = new StringBuffer(100);
        cmd.append("\"").append(getNbVmAdminCmdPath()).append("vmchange\"")
                .append(" -h ").append(shellArg(serverName));
        cmd.append(" -verify_eject -request_complete -map ")
                .append(shellArg(mapName));
        cmd.append(" -rn ").append(robotInfo.getRobotNumberString());
        cmd.append(" -rh ");
        if ((mode == 1) || (mode == 4)) {
            cmd.append(shellArg(mainRobotHost));
        } else {
            cmd.append(shellArg(volume.getRobotHost()));
        }

        cmd.append(" -rt ").append(robotInfo.getRobotTypeIdentifier());
        cmd.append(" -res ");
        return cmd;
    }

}
