package vrts.nbu.admin.icache.catalog.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.catalog.dto.CommandArguments;
import vrts.nbu.admin.icache.catalog.dto.DuplicateBackupCopiesInfo;
import vrts.nbu.admin.icache.catalog.dto.ImageMetadataInfo;

/**
 * This class holds methods that build bpduplicate commands.
 */
public class BpduplicateCommandBuilder extends AbstractCommandBuilder {
    /**
     * Builds the bpduplicate command that duplicates the selected images.
     * 
     * @param info
     * @param arguments
     * @param logFileName
     * @param loggingLevel
     * @return command
     */
    public static String getDuplicateImagesCommand(
            DuplicateBackupCopiesInfo info, CommandArguments arguments,
            String logFileName, String loggingLevel) {
        int x;
        String command = "\""
                + getNbAdminCmdPath()
                + getFileSeperator()
                + "bpduplicate"
                + "\"";
        // Build a command with values from session sheet & advanced
        // options dialog box
        command += CommandBuilder.buildCommand(arguments, "bpduplicate");

        // Add remaining command line arguments
        command += " -M ";
        command += "\"" + arguments.getCurrentServer() + "\"";
        command += " -number_copies ";
        command += info.getNumCopies();

        // Set optional advanced command line args (NOT if "Use Defaults")
        if (info.getJobPriority() != -1) {
            command += " -priority ";
            command += info.getJobPriority();
        }
        if (info.getStorageUnits() != null) {
            command += " -dstunit ";
            for (x = 0; x < info.getNumCopies(); x++) {
                command += (null != info.getStorageUnits()[x]) ? info
                        .getStorageUnits()[x] : "*NULL*";
                if (x < info.getNumCopies() - 1) {
                    command += ",";
                }
            }
        }
        if (info.getVolumePools() != null) {
            command += " -dp ";
            for (x = 0; x < info.getNumCopies(); x++) {
                command += (null != info.getVolumePools()[x]) ? info
                        .getVolumePools()[x] : "NB_duplicates";
                if (x < info.getNumCopies() - 1) {
                    command += ",";
                }
            }
        }
        if (info.getMediaOwners() != null) {
            command += " -owner ";
            for (x = 0; x < info.getNumCopies(); x++) {
                String mo = info.getMediaOwners()[x];
                command += mo;
                if (x < info.getNumCopies() - 1) {
                    command += ",";
                }
            }
        }
        if (info.getShouldContinueOnFailure() != null) {
            command += " -fail_on_error ";
            for (x = 0; x < info.getNumCopies(); x++) {
                command += (info.getShouldContinueOnFailure()[x]) ? "0" : "1";
                if (x < info.getNumCopies() - 1) {
                    command += ",";
                }
            }
        }
        if (info.getRetentionLevels() != null) {
            command += " -rl ";
            for (x = 0; x < info.getNumCopies(); x++) {
                command += info.getRetentionLevels()[x];
                if (x < info.getNumCopies() - 1) {
                    command += ",";
                }
            }
        }
        if (info.isShouldPreserveMPX()) {
            command += " -mpx";
        }
        if (info.getPrimaryCopyNum() != 0) {
            command += " -set_primary " + info.getPrimaryCopyNum();
        }

        // Log file stuff
        command += " -L ";
        command += "\"" + logFileName + "\"";

        // logging level
        command += loggingLevel;

        // Run in Background
        command += " -fork";
        return command;
    }

    /**
     * Build a command to set a chosen image copy as the primary copy.
     * 
     * @param metadata
     * @param masterServer
     * 
     * @return command
     */
    public static String buildSetPrimaryCopyCommand(ImageMetadataInfo metadata,
            String masterServer) {
        // define the bpduplicate cmd line
        String bpduplicateCommand = "\"" + getNbAdminCmdPath() + "bpduplicate"
                + "\"";
        bpduplicateCommand += " -M ";
        bpduplicateCommand += masterServer;
        bpduplicateCommand += " -java";
        bpduplicateCommand += " -npc ";
        bpduplicateCommand += metadata.getCopyNum();
        bpduplicateCommand += " -backupid ";
        bpduplicateCommand += "\"" + metadata.getImageID() + "\"";
        return bpduplicateCommand;
    }
}
