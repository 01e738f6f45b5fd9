package vrts.nbu.admin.icache.storageunit.builder;

import java.util.Vector;

import vrts.common.utilities.Util;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.common.StorageUnitConstants;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.StorageUnitGroup;
import vrts.nbu.admin.icache.storageunit.StorageConstants;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

/**
 * Command builder to build command strings for bpstuadd and bpsturep.
 */
public class BPStuAddCommandBuilder extends AbstractCommandBuilder implements
        StorageUnitConstants, NBUConstants {

    /**
     * Generate a string of bpstuadd or bpsturep command.
     * 
     * @param attrsChgd
     *            Vector
     * @param newInfo
     *            StorageUnitInfo
     * @param isModify
     *            boolean
     * @return String
     */
    public static String buildBpstuaddCommand(Vector attrsChgd,
            StorageUnitInfo newInfo, boolean isModify) {
        // Holds the string of the command
        StringBuffer command = new StringBuffer("");
        int argument;
        String attribute;
        Object argValue = null;

        // A null vector counts as "nothing changed". When adding, every applicable option is
        // emitted regardless.
        if (attrsChgd == null) {
            attrsChgd = new Vector(0);
        }

        // append regarding path
        command.append("\"").append(getNbAdminCmdPath());
        // The same builder serves add and replace. isModify selects bpsturep and limits the output
        // to options whose flag is in attrsChgd.
        command.append(isModify ? "bpsturep" : "bpstuadd");
        // The quotes enclose the path and the command name, so a path with spaces stays one token.
        command.append("\" -M ").append(shellArg(newInfo.getMasterServerName()));
        // Flags are appended with no separator of their own, so each propertyFlags_ entry has to
        // supply the spacing between itself, its value and the preceding text.
        command.append(StorageConstants.propertyFlags_[0]).append(shellArg(newInfo.getLabel()));
        if (newInfo.isDiskType()) {
            // disk
            if (!newInfo.isOpenStorageDiskType()
                    && (attrsChgd.contains(StorageConstants.propertyFlags_[10])
                            || !isModify)) {
                command.append(StorageConstants.propertyFlags_[10]);
                command.append(Util.getShellSafeFilePath(
                        newInfo.getPathName(), isPC()));
            }

            if (!isModify) {
                // diskpool doesn't support modify diskType nor diskVolume
                command.append(StorageConstants.propertyFlags_[16]);
                // The disk type is sent only on add.
                command.append(newInfo.getSUDiskType());
            }

            if (attrsChgd.contains(StorageConstants.propertyFlags_[7]) 
                    || !isModify) {
                command.append(StorageConstants.propertyFlags_[7]);
                command.append(newInfo.getMaxConcJobsLong());
            }

            if (newInfo.isOpenStorageDiskType()) {
                if (attrsChgd.contains(StorageConstants.propertyFlags_[26])
                        || !isModify) {
                    command.append(StorageConstants.propertyFlags_[26]);
                    command.append(shellArg(newInfo.getDiskGroupName()));
                }

                if (attrsChgd.contains(StorageConstants.propertyFlags_[27])
                        || !isModify) {
                    // diskpool doesn't support ANY_AVAILABLE
                    // only when option is "Any available media server"
                    // "-nodevhost" will be sent
                    if (newInfo.isMediaServerAnyAvailable()) {
                        // "-nodevhost" is sent in place of the media server list flag.
                        command.append(" ").append("-nodevhost");
                    } else {
                        command.append(StorageConstants.propertyFlags_[27]);
                        String[] mediaServers = newInfo.getMediaServerList();
                        String mStr = "";
                        for (int i = 0; i < mediaServers.length; i++) {
                            // Each server is quoted separately and followed by a space, so the
                            // list ends with a trailing space.
                            mStr += shellArg(mediaServers[i]) + " ";
                        }
                        command.append(mStr);
                    }
                }
            } else {
                if (attrsChgd.contains(StorageConstants.propertyFlags_[2]) 
                        || !isModify) {
                    command.append(StorageConstants.propertyFlags_[2]);
                    command.append(shellArg(newInfo.getMediaServerName()));
                }
            }

            if (newInfo.isBasicDiskType()) {
                // okOnRoot doesn't exist in OST & Diskpool
                if (attrsChgd.contains(StorageConstants.propertyFlags_[20]) 
                        || !isModify) {
                    command.append(StorageConstants.propertyFlags_[20]);
                    command.append(newInfo.isOkOnRoot() ? Integer
                            .toString(1) : Integer
                            .toString(0));
                }
            }

            if (newInfo.isBasicDiskType()) {
                if (attrsChgd.contains(StorageConstants.propertyFlags_[19]) 
                        || !isModify) {
                    command.append(StorageConstants.propertyFlags_[19]);
                    command.append(newInfo.getLowWaterMark());
                }
            }

            if (!newInfo.isOpenStorageDiskType()) {
                if (attrsChgd.contains(StorageConstants.propertyFlags_[18])
                        || !isModify) {
                    command.append(StorageConstants.propertyFlags_[18]);
                    command.append(newInfo.getHighWaterMark());
                }
            }

            if (attrsChgd.contains(StorageConstants.propertyFlags_[15]) || !isModify) {
                if (newInfo.isDiskStaging()) {
                    command.append(StorageConstants.propertyFlags_[15]);
                    command.append("STAGE_DATA");
                } else {
                    command.append(StorageConstants.propertyFlags_[15]);
                    command.append("NONE");
                }
            }
        } else {
            // tape
            if (attrsChgd.contains(StorageConstants.propertyFlags_[5]) || !isModify) {
                command.append(StorageConstants.propertyFlags_[5]);
                command.append(newInfo.getDensityTypeCmdID());
            }

            if (attrsChgd.contains(StorageConstants.propertyFlags_[6])
                    || !isModify) {
                command.append(StorageConstants.propertyFlags_[6]);
                command.append(newInfo.getMaxConcDrivesLong());
            }

            if (attrsChgd.contains(StorageConstants.propertyFlags_[2]) 
                    || !isModify) {
                // A tape unit with no media server gets "-nodevhost" instead of the media server
                // flag.
                if (newInfo.getMediaServerName() == null) {
                    command.append(" ").append("-nodevhost");
                } else {
                    command.append(StorageConstants.propertyFlags_[2]);
                    command.append(shellArg(newInfo.getMediaServerName()));
                }
            }
        }

        // Remaining attributes: storage unit type, robot, NDMP attach host,
        // on demand, max MPX and fragment size
        for (argument = 0; argument < 32; argument++) {

            // Initialize to null
            argValue = null;

            // Get an attribute flag from the flag list. Skip the attribute if
            // there is no flag defined.
            attribute = StorageConstants.propertyFlags_[argument];
            // Only indexes 0 to 31 are visited, so propertyFlags_ must hold at least 32 entries.
            // Indexes with a blank flag are skipped.
            if (Util.isBlank(attribute)) {
                continue;
            }

            // When doing a modify, ignore any attributes that have not changed
            if (isModify && !attrsChgd.contains(attribute)) {
                // Here attrsChgd holds flag strings, compared with contains.
                // BPStuRepCommandBuilder instead expects Integer indexes.
                continue;
            }

            // Subdivide the different attributes based on their ordinality
            switch (argument) {

            // Storage unit type
            case 1:
                argValue = newInfo.getSUTypeName(newInfo.getSUType());
                break;

            // Robot type
            case 3:
                if (newInfo.isRobotic()) {
                    argValue = newInfo.getRobotTypeCmdID();
                }
                break;

            // Robot number (must not be negative)
            case 4:
                // A robot number is emitted only for a non-disk unit whose number is zero or
                // greater.
                if ((newInfo.getRobotNumberInt() >= 0)
                        && !newInfo.isDiskType()) {
                    argValue = newInfo.getRobotNumber();
                }
                break;

            // NDMP Attach host
            case 9:
                // shellArg returns a null host as null, and the null check below then drops the
                // option.
                argValue = shellArg(newInfo.getNdmpAttachHost());
                break;

            // On demand flag
            case 11:
                argValue = newInfo.getOnDemand() ? "1" : "0";
                break;

            // Max MPX (never add if not positive)
            case 12:
                if (newInfo.getMaxMpx() > 0) {
                    argValue = newInfo.getMaxMpxLong();
                }
                break;

            // Max fragment size (never add if not positive)
            case 13:
                if (newInfo.getMaxFragmentSize() > 0) {
                    argValue = newInfo.getMaxFragSizeLong();
                }
                break;

            // Indexes not listed leave argValue null and add nothing. The disk and tape options
            // were already written above.
            default:
                break;
            }

            if (argValue != null) {
                // A value whose text is blank is dropped together with its flag.
                if (!Util.isBlank(argValue.toString())) {
                    command.append(attribute).append(argValue);
                }
            }
        }

        return command.toString();
    }

    /**
     * Generate a create new storage unit group command.
     * 
     * @param sugInfo
     *            StorageUnitGroup
     * @param masterServerName
     *            master server name
     * @return String
     */
    public static String buildCreateSUGroupCommand(StorageUnitGroup sugInfo,
            String masterServerName) {
        // Holds the string of the command
        StringBuffer command = new StringBuffer("");

        // A group is created with bpstuadd plus "-group", never with bpsturep.
        command.append("\"" + getNbAdminCmdPath() + "bpstuadd" + "\"");
        command.append(" -M ").append(shellArg(masterServerName));
        command.append(" -group ").append(
                shellArg(sugInfo.getLabel())).append(" ");

        String[] suNames = sugInfo.getMembers();
        // add storage unit names
        if (suNames != null) {
            for (int i = 0; i < suNames.length; i++) {
                // Each member is followed by a space, which separates the last member from "-sm".
                // A null member list emits no names.
                command.append(shellArg(suNames[i]) + " ");
            }
        }

        command.append("-sm ");
        command.append(sugInfo.getSelectionType());
        return command.toString();
    }

    /**
     * Quotes a single command argument for the command shell.
     * 
     * @param value
     *            argument value
     * @return String
     */
    private static String shellArg(String value) {
        // Null and blank values are returned unchanged. Only non-blank values go through
        // Util.getShellSafeFilePath.
        if (value == null || Util.isBlank(value)) {
            return value;
        }
        return Util.getShellSafeFilePath(value, isPC());
    }

}
