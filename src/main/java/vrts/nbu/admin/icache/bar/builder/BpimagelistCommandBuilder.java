/*
 * Builds three bpimagelist command lines starting from the admin command directory. One lists
 * images for one client and policy within a date range. Another lists all dependents of one backup
 * ID. The third lists images for one client under a given master server within a date range. Each
 * quotes the command path, appends shell-safe values and numeric times, logs the result through
 * debugPrint and returns it as a String.
 */
package vrts.nbu.admin.icache.bar.builder;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.AbstractCommandBuilder;

/**
 * Utility class for creating bpimagelist command for given criteria.
 * 
 */
public class BpimagelistCommandBuilder extends AbstractCommandBuilder
{
    //bpimagelist command name
    private static final String COMMAND_BPIMAGELIST = "bpimagelist";

    /**
     * gets bpimagelist command
     * @param policyName
     * @param startDate
     * @param endData
     * @param typeOfBackup
     * @param clientName
     */

    public static String buildBpimagelistCommand(String policyName, long startDate,
            long endData, String typeOfBackup, String clientName)
    {
        StringBuffer commandBuffer = new StringBuffer(256);
        commandBuffer.append(AbstractCommandBuilder.getQuoteString());
        commandBuffer.append(AbstractCommandBuilder.getNbAdminCmdPath());
        commandBuffer.append(BpimagelistCommandBuilder.COMMAND_BPIMAGELIST);
        commandBuffer.append(AbstractCommandBuilder.getQuoteString());

        commandBuffer.append(" -client ");
        commandBuffer.append(Util.getShellSafeString(clientName));

        commandBuffer.append(" -policy ");
        commandBuffer.append(Util.getShellSafeString(policyName));
        commandBuffer.append(" -X ");

        commandBuffer.append(" -d ");
        commandBuffer.append(new Long(startDate).toString());
        commandBuffer.append(" -e ");
        commandBuffer.append(new Long(endData).toString());

        debugPrint("getBpImageListCommand:" + commandBuffer);
        return commandBuffer.toString();
    }

    /**
     * @param backupid
     */
    public static String buildBpimagelistToListDependentImages(String backupid)
    {
        StringBuffer commandBuffer = new StringBuffer(256);
        commandBuffer.append(AbstractCommandBuilder.getQuoteString());
        commandBuffer.append(AbstractCommandBuilder.getNbAdminCmdPath());
        commandBuffer.append(BpimagelistCommandBuilder.COMMAND_BPIMAGELIST);
        commandBuffer.append(AbstractCommandBuilder.getQuoteString());
        commandBuffer.append(" -backupid ");
        // The backup ID is made shell-safe but otherwise passed exactly as given.
        commandBuffer.append(Util.getShellSafeString(backupid));
        commandBuffer.append(" -list_all_dependents ");

        debugPrint("build Bpimagelist To List DependentImages:" + commandBuffer);
        return commandBuffer.toString();
    }

    /**
     * gets bpimagelist command
     * @param masterServer
     * @param clientName
     * @param startDate
     * @param endData
     */
    public static String buildBpimagelistCommandForAllPolicy(String masterServer, String clientName, long startDate, long endData)
    {
        StringBuffer commandBuffer = new StringBuffer(256);


        commandBuffer.append(AbstractCommandBuilder.getQuoteString());
        commandBuffer.append(AbstractCommandBuilder.getNbAdminCmdPath());
        commandBuffer.append(BpimagelistCommandBuilder.COMMAND_BPIMAGELIST);
        commandBuffer.append(AbstractCommandBuilder.getQuoteString());
        commandBuffer.append(" -M ");
        commandBuffer.append(Util.getShellSafeString(masterServer));

        commandBuffer.append(" -client ");
        // The client name is made shell-safe first and percent-encoded second, using this host's
        // PC flag. That is the reverse of the order used in the bpclimagelist builder.
        clientName = Util.getShellSafeString(clientName);
        clientName = Util.encodePercentageChar(clientName, AbstractCommandBuilder.isPC());
        commandBuffer.append(clientName);

        commandBuffer.append(" -X ");
        commandBuffer.append(" -d ");
        // As in buildBpimagelistCommand, both times go out as decimal longs with no conversion or
        // range check.
        commandBuffer.append(new Long(startDate).toString());
        commandBuffer.append(" -e ");
        commandBuffer.append(new Long(endData).toString());

        debugPrint("buildBpimagelistCommandForAllPolicy:" + commandBuffer);
        return commandBuffer.toString();
    }
}
