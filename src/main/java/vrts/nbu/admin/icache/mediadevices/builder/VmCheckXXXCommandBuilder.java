package vrts.nbu.admin.icache.mediadevices.builder;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.VSNValidator;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.common.MediaManagerConstants;
import vrts.nbu.admin.common.UpdateOptions;
import vrts.nbu.admin.common.VolumeGroupNameValidator;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.RobotInfo;

/**
 * Builds VmCheckXXX commands. VmCheckXXX is the command used for show contents,
 * copy media, label media, duplicate media, and inventory media.
 *
 */

public class VmCheckXXXCommandBuilder extends AbstractCommandBuilder implements VMConstants, MediaManagerConstants {

    /**
     * @param robotArguments
     * @param vmHost
     * @return command line
     */
    public static String buildVmCheckXXXShowContentsCommand(final String robotArguments, final String vmHost) {
        final StringBuffer buf = new StringBuffer(200);

        buf.append("\"");
        buf.append(AbstractCommandBuilder.getNbVmAdminCmdPath());
        buf.append("vmcheckxxx\" ");
        buf.append(robotArguments);
        buf.append(" -vh ");
        buf.append(vmHost);
        buf.append(" -list -nostderr");

        return buf.toString();
    }

    /**
     * @param robotArguments
     * @param vmHost
     * @return command
     */
    public static String buildVmCheckXXXCompareContentsCommand(final String robotArguments, final String vmHost) {
        final StringBuffer buf = new StringBuffer(200);

        buf.append("\"");
        buf.append(AbstractCommandBuilder.getNbVmAdminCmdPath());
        buf.append("vmcheckxxx\" ");
        buf.append(robotArguments);
        buf.append(" -vh ");
        buf.append(vmHost);
        buf.append(" -nostderr");

        return buf.toString();
    }

    /**
     * Builds the robot arguments portion of the vmcheckxxx command. The
     * expected usage is: <-rt> <-rn> <-rh>
     * 
     *
     * @param robotInfo
     *            contains the robot properties.
     * @return The robot arguments.
     * @throws IllegalArgumentException
     *             if a null RobotInfo is passed in, if the robot type is
     *             null/empty, if the robot number is null/empty, or if the
     *             inventory host is null/empty.
     */
    public static String buildRobotArguments(final RobotInfo robotInfo) {

        if (robotInfo == null) {
            throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_MISSING_ROBOT);
        }

        final String robotType = robotInfo.getRobotTypeIdentifier();

        if (Util.isBlank(robotType)) {
            throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_INVALID_ROBOTTYPE);
        }

        final String robotNumber = robotInfo.getRobotNumberString();

        if (Util.isBlank(robotNumber)) {
            throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_INVALID_ROBOTNUMBER);
        }

        final String robotHost = robotInfo.getInventoryHost();

        if (Util.isBlank(robotHost)) {
            throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_INVALID_ROBOTHOST);
        }

        final StringBuffer buf = new StringBuffer();
        buf.append(" -rt ");
        buf.append(robotType);
        buf.append(" -rn ");
        buf.append(robotNumber);
        buf.append(" -rh ");
        buf.append(robotHost);

        return buf.toString();
    }

    /**
     * Builds the options portion of the vmcheckxxx command.
     * 
     *
     * @param options
     *            The updated options for a vmcheckxxx command.
     * @param isPC
     *            Used to determine proper escape characters.
     * @return an empty string if options is null. Otherwise, the options
     *         string at the proper command position.
     * @throws IllegalArgumentException
     *             if any arguments contain invalid data.
     */
    public static String buildOptionsArguments(final UpdateOptions options, final RobotInfo robotInfo,
            final boolean isPC) throws IllegalArgumentException {
        if (options == null) {
            return "";
        }

        final StringBuffer optionsBuffer = new StringBuffer(200);
        final String robotType = robotInfo.getRobotTypeIdentifier();
        final VSNValidator vsnValidator = new VSNValidator();
        final VolumeGroupNameValidator groupNameValidator = new VolumeGroupNameValidator();

        if (options.emptyInport_ == true) {
            optionsBuffer.append(" -empty_ie ");
        }

        if (options.mediaType_ != null) {
            final String mediaIdentifier = options.mediaType_.getIdentifier();
            if (!Util.isBlank(mediaIdentifier)) {
                optionsBuffer.append(" -mt ");
                optionsBuffer.append(mediaIdentifier);
            } else {
                Debug.print("buildOptionsArguments(): ERROR -  UpdateOptions.mediaType "
                        + "has null/empty identifier.  Disregarding media type option.");
            }
        }

        if (options.useBarcodeRules_) {
            optionsBuffer.append(" -use_barcode_rules");
        }

        if (options.mediaIDPrefix_ == null) {
            if (!robotType.equals("acs") && !robotType.equals("tlm") && !robotType.equals("tlh")) {
                optionsBuffer.append(" -use_seed");
            }
        } else if (options.mediaIDPrefix_.equals("nbu_MEDIA_ID_PREFIX_NOT_USED")) {
            Debug.print("MediaIDPrefix=\"NOT USED\" ...no -mp or -use_seed options");
        } else if (!robotType.equals("acs") && !robotType.equals("tlm") && !robotType.equals("tlh")
                && !Util.isBlank(options.mediaIDPrefix_)) {
            if (vsnValidator.isValid(options.mediaIDPrefix_.trim())) {
                optionsBuffer.append(" -use_seed -mp ");
                optionsBuffer.append(options.mediaIDPrefix_);
            } else {
                Debug.print(
                        "buildOptionArguments: mediaIDPrefix=[" + options.mediaIDPrefix_.trim() + "] is invalid.");
                throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_INVALID_MEDIA_ID_PREFIX);
            }
        }

        if (options.outVolumeGroup_ != null) {
            String adjVolumeGroup = options.outVolumeGroup_.trim();
            if (!adjVolumeGroup.equals("**********")
                    && (containsWhitespace(adjVolumeGroup) || !groupNameValidator.isValid(adjVolumeGroup))) {
                Debug.print("buildOptionsArguments(): ERROR -  UpdateOptions.outVolumeGroup "
                        + "is invalid. Disregarding -outvolgrp option.");
                throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_INVALID_VOLUME_GROUP);
            }

            // The "**********" token stands for no volume group; its
            // special characters must be made shell safe
            if (adjVolumeGroup.equals("**********")) {
                optionsBuffer.append(" -outvolgrp ");
                optionsBuffer.append(Util.getShellSafeString(options.outVolumeGroup_, isPC));
            }
            else {
                optionsBuffer.append(" -outvolgrp ");
                optionsBuffer.append(options.outVolumeGroup_);
            }
        }

        if (options.inVolumeGroup_ != null) {
            String adjVolumeGroup = options.inVolumeGroup_.trim();
            if (!adjVolumeGroup.equals("**********")
                    && (containsWhitespace(adjVolumeGroup) || !groupNameValidator.isValid(adjVolumeGroup))) {
                Debug.print("buildOptionsArguments(): ERROR -  UpdateOptions.inVolumeGroup "
                        + "is invalid. Disregarding -involgrp option.");
                throw new IllegalArgumentException(LocalizedConstants.ERRORMSG_INVALID_VOLUME_GROUP);
            }

            // The "**********" token stands for no volume group; its
            // special characters must be made shell safe
            if (adjVolumeGroup.equals("**********")) {
                optionsBuffer.append(" -involgrp ");
                optionsBuffer.append(Util.getShellSafeString(options.inVolumeGroup_, isPC));
            }
            else {
                optionsBuffer.append(" -involgrp ");
                optionsBuffer.append(options.inVolumeGroup_);
            }
        }

        if (options.volumePool_ != null) {
            optionsBuffer.append(" -p ");
            optionsBuffer.append(options.volumePool_.getVolumePoolName());
        }

        if (options.labelOpticalMediaOption_ == 1) { // -overwrite_labels
            optionsBuffer.append(" -overwrite_labels ");
        } else if (options.labelOpticalMediaOption_ == 2) { // -no_format_optical
            optionsBuffer.append(" -no_format_optical ");
        }

        return new String(optionsBuffer);
    }

    /**
     * Determines whether the string contains whitespace
     * 
     * @param stringWithWhitespace
     *            The string to be checked
     * @return true if whitespace is found. false if no whitespace is found.
     */
    public static boolean containsWhitespace(final String stringWithWhitespace) {
        boolean containsWhitespace = false;

        for (int i = 0; i < stringWithWhitespace.length(); i++) {
            if (Character.isWhitespace(stringWithWhitespace.charAt(i))) {
                containsWhitespace = true;
                break;
            }
        }
        return containsWhitespace;
    }

}
