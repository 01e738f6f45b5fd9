package vrts.nbu.admin.icache.catalog.builder;

import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.catalog.dto.CommandArguments;

/**
 * This class builds the common portion of the commands bpimport,
 * bpverify and bpduplicate.
 */
public final class CommandBuilder {

    /**
     * To build the common part of a bpverify, bpimport or bpduplicate
     * command.
     * 
     * @param arguments
     * @return String
     */
    public static synchronized String buildCommand(CommandArguments arguments) {
        return buildCommand(arguments, "");
    }

    /**
     * To build the common part of a bpverify, bpimport or bpduplicate
     * command.
     * 
     * @param arguments
     * @param commandName
     * @return String
     */
    public static synchronized String
            buildCommand(CommandArguments arguments, String commandName) {
        String all = LocalizedConstants.LB_All;

        String command = " -X"
                + " -s "; // -s means start date

        long fromDate = arguments.getFromDate().getTime();
        if (fromDate < 0) {
            fromDate = 0;
        }
        command += fromDate / 1000;

        command += " -e "; // -e means end date
        long toDate = arguments.getToDate().getTime();
        if (toDate < 0) {
            toDate = 0;
        }
        command += toDate / 1000;

        // SourcesCopy Type options & parameter
        int sourceCopy = arguments.getSourceCopy();
        if (sourceCopy != -1) {
            if (sourceCopy == 0) {
                command += " -primary ";
            } else {
                command += " -cn ";
                command += sourceCopy;
            }
        }

        String classname = arguments.getClassname();
        if (classname != null) {
            classname = classname.trim();
            if (classname.length() > 0 && !classname.equals(all)) {
                command += " -class ";
                command += classname;
            }
        }

        // Ditto above for ANY class type
        String classType = arguments.getClassType();
        if (classType != null) {
            classType = classType.trim();
            if (classType.length() > 0 && !classType.equals(all)) {
                command += " -pt ";
                command += classType;
            }
        }

        String clientHostname = arguments.getClientHostname();
        if (clientHostname != null) {
            clientHostname = clientHostname.trim();
            if (clientHostname.length() > 0 &&
                            !clientHostname.equals(all)) {
                command += " -client ";
                command += "\"" + clientHostname + "\"";
            }
        }

        // Allow -st parm for both disk and tape backups
        String backupType = arguments.getBackupType();
        if (backupType != null) {
            backupType = backupType.trim();
            if (backupType.length() > 0 &&
                            !backupType.equals(all)) {
                command += " -st ";
                command += backupType;
            }
        }

        String storageServerType;

        // For disk operations other than duplication, add -stype
        if ((commandName != "bpduplicate") &&
                (arguments.getMediaType() == 0) &&
                (arguments.getDiskType() == 6)) {
            storageServerType = arguments.getStorageServerType();
            if (storageServerType != null) {
                storageServerType = storageServerType.trim();
                if (storageServerType.length() > 0 &&
                        !storageServerType.equals(all)) {
                    command += " -stype ";
                    command += storageServerType;
                }
            }
        }
        // Listing specific tapes?
        String mediaID = arguments.getMedia();
        if (mediaID != null) {
            mediaID = mediaID.trim();
            if (mediaID.length() > 0 &&
                    !mediaID.equalsIgnoreCase(all)) {
                command += " -id ";
                command += handleBackSlashProblem(mediaID);
            } else if ((commandName != "bpduplicate") &&
                (storageServerType = arguments.getStorageServerType()) != null) {
                storageServerType = storageServerType.trim();
                if (storageServerType.length() > 0 &&
                                !storageServerType.equals(all)) {
                    command += " -stype ";
                    command += storageServerType;
                }
            }
        }

        // Listing specific disks?
        String diskGroup = arguments.getDiskGroup();
        if (diskGroup != null) {
            diskGroup = diskGroup.trim();
            if (diskGroup.length() > 0 &&
                    !diskGroup.equalsIgnoreCase(all)) {
                command += " -dp ";
                command += diskGroup;
            }
            String volumeID = arguments.getVolumeID();
            if (volumeID != null) {
                volumeID = volumeID.trim();
                if (volumeID.length() > 0 &&
                        !volumeID.equalsIgnoreCase(all)) {
                    command += " -dv ";
                    command += volumeID;
                }
            }
        } // end of disk specific options

        return command;
    }

    /**
     * This method handles the following problem:
     * 
     * -id " C:\" " will be interpreted as -id
     * "C:"  by operating system
     * 
     * The above substring will be converted to
     * -id " C:\\" before passing to
     * rundtm.
     * 
     * @param mediaID
     * @return mediaID with the \" problem handled.
     */
    public static String handleBackSlashProblem(String mediaID) {
        StringBuffer mId = new StringBuffer();
        if (mediaID.endsWith("\\\"") && !mediaID.endsWith("\\\\\"")) {
            mId.append(mediaID.substring(0, mediaID.length() - 1));
            mId.append("\\\"");
        } else {
            mId.append(mediaID);
        }
        return mId.toString();
    }
}
