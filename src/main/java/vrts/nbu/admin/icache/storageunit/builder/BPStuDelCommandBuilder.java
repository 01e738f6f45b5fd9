package vrts.nbu.admin.icache.storageunit.builder;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.StorageUnitGroup;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

/**
 * Command builder to build command strings for bpstudel.
 */
public class BPStuDelCommandBuilder extends AbstractCommandBuilder {

    /**
     * Build the bpstudel command list.
     * 
     * @param stuInfo
     *            StorageUnitInfo[]
     * @return String[]
     */
    public static String[] buildBpstudelCommand(StorageUnitInfo[] stuInfo) {
        // Build a vector of the command strings. The size of this is indicated
        // by the number of storage units about to be deleted
        String[] retVal = new String[stuInfo.length];

        // One command per storage unit, in input order. An empty input yields an empty array.
        for (int j = 0; j < stuInfo.length; j++) {
            // Create the basic command
            StringBuffer command = new StringBuffer("");
            command.append("\"" + getNbAdminCmdPath() + "bpstudel"
                    + "\"");
            command.append(" -M " + shellArg(stuInfo[j].getMasterServerName()));
            command.append(" -label " + shellArg(stuInfo[j].getLabel()));

            // Add the command to the list
            retVal[j] = command.toString();
        } // end for

        return retVal;
    } // end buildBpstudelCommand()

    /**
     * Generate a delete storage unit group command list.
     * 
     * @param sugInfo
     *            StorageUnitGroup[]
     * @param masterServerName
     *            master server name
     * @return String[]
     */
    public static String[] buildDeleteSUGroupListCommands(
            StorageUnitGroup[] sugInfo, String masterServerName) {
        // Build a vector of the command strings. The size of this is indicated
        // by the number of storage unit groups about to be deleted
        String[] retVal = new String[sugInfo.length];
        // One buffer is reused for every group. setLength(0) clears it, and each toString copies
        // the text, so earlier entries keep their value.
        StringBuffer command = new StringBuffer("");
        String basicCommandString = "\"" + getNbAdminCmdPath()
                + "bpstudel" + "\"";

        for (int j = 0; j < sugInfo.length; j++) {
            command.setLength(0);
            command.append(basicCommandString);
            // The master server comes from the parameter, not from each group.
            command.append(" -M ").append(shellArg(masterServerName));
            command.append(" -group ").append(shellArg(sugInfo[j].getLabel()));
            retVal[j] = command.toString();
        }

        return retVal;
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
