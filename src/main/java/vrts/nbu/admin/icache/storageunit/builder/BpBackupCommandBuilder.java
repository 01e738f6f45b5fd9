package vrts.nbu.admin.icache.storageunit.builder;

import vrts.common.utilities.Util;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.common.StorageUnitConstants;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

/**
 * Command builder to build command strings for manually relocation command.
 */
public class BpBackupCommandBuilder extends AbstractCommandBuilder implements
        StorageUnitConstants, NBUConstants {

    /**
     * Builds bpbackup with "-dssu" and "-S". It uses the NetBackup bin path, not the admin command
     * path the other builders use.
     */
    public static String buildManulaRelocationCommand(StorageUnitInfo duInfo) {
        StringBuffer command = new StringBuffer("");
        command.append("\"").append(getNbBinPath()).append("bpbackup")
                .append("\"");

        command.append(" -dssu ");
        command.append(shellArg(duInfo.getLabel()));
        command.append(" -S ");
        command.append(shellArg(duInfo.getMasterServerName()));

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
        // Null and blank values are returned unchanged. Only non-blank values are quoted.
        if (value == null || Util.isBlank(value)) {
            return value;
        }
        return Util.getShellSafeFilePath(value, isPC());
    }
}
