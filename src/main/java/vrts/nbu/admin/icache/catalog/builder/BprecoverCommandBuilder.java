package vrts.nbu.admin.icache.catalog.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.RecoveryImageData;
import vrts.nbu.admin.icache.catalog.dto.MediaInfo;

/**
 * This class contains methods that build bprecover commands.
 */
public class BprecoverCommandBuilder extends AbstractCommandBuilder {
    /**
     * This will form a bprecover command to perform a CATALOG RECOVERY.
     * 
     * @param recoveryData
     * @param logFileName
     * @return command
     */
    public static StringBuffer buildRecoverCatalogCommand(
            RecoveryImageData recoveryData,
            String logFileName) {
        // create the bprecover command
        StringBuffer bprecoverCommand = new StringBuffer(200);
        bprecoverCommand.append("\"");
        bprecoverCommand.append(getNbAdminCmdPath());
        bprecoverCommand.append("bprecover\" -r");
        bprecoverCommand.append(" -imgdb ");
        // Full or Partial
        if (recoveryData.getRecoveryMethod_() == 0) {
            bprecoverCommand.append(" -partial ");
        } else {
            bprecoverCommand.append(" -full ");
        }
        bprecoverCommand.append(" -bid ");
        bprecoverCommand.append("\"" + recoveryData.getBackupID() + "\"");
        // Use only if non-default
        int jobPrio = recoveryData.getJobPriority();
        if (jobPrio != -1) {
            bprecoverCommand.append(" -priority ");
            bprecoverCommand.append(jobPrio);
        }
        bprecoverCommand.append(" -L ");
        if (isPC()) {
            // Path may contain spaces quote with double quotes
            bprecoverCommand.append("\"" + logFileName + "\"");
        } else {
            bprecoverCommand.append(logFileName);
        }
        return bprecoverCommand;
    }

    /**
     * This will form a bprecover command to import from DB backup disk file.
     * 
     * @param path
     * @return command
     */
    public static StringBuffer buildLoadImageFromFilePathCommand(String path) {
        // create the bprecover command
        StringBuffer bprecoverCommand = new StringBuffer(200);
        bprecoverCommand.append("\"");
        bprecoverCommand.append(getNbAdminCmdPath());
        bprecoverCommand.append("bprecover\" -ldr");
        bprecoverCommand.append(" -path ");
        bprecoverCommand.append("\"" + path.trim() + "\"");
        return bprecoverCommand;
    }

    /**
     * This will form a bprecover command to import from DB backup tape.
     * 
     * @param mediaInfo
     * @return command
     */
    public static StringBuffer buildLoadImageFromTape(MediaInfo mediaInfo) {
        // create the bprecover command
        StringBuffer bprecoverCommand = new StringBuffer(200);
        bprecoverCommand.append("\"");
        bprecoverCommand.append(getNbAdminCmdPath());
        bprecoverCommand.append("bprecover\" -ldr");
        bprecoverCommand.append(" -m ");
        bprecoverCommand.append("\"" + mediaInfo.getMediaID().trim() + "\"");
        bprecoverCommand.append(" -d ");
        bprecoverCommand.append(mediaInfo.getMediaDensity());
        bprecoverCommand.append(" -M ");
        bprecoverCommand.append("\"" + mediaInfo.getMediaHost() + "\"");
        return bprecoverCommand;
    }
}
