/*
 * Assembles bpclimagelist command lines. One form lists a client's backup or archive images for a
 * server and client type; the other runs a named preview. The image-list form escapes single
 * quotes in the keyword on non-PC hosts and adds type and feature flags. It then either asks only
 * for the likely date, or adds the fragment, format, start and end-time options and the keyword.
 * Both forms return text only and nothing here runs a command.
 */
package vrts.nbu.admin.icache.bar.builder;

import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

import vrts.common.utilities.Util;
import vrts.nbu.HostGenderInfoProvider;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.bar.constants.BARConstants;
import vrts.nbu.admin.icache.bar.dto.BpclimagelistCommandParams;

/**
 * Utility class for creating bpclimagelist command for given criteria.
 * 
 */
public class BpclimagelistCommandBuilder extends AbstractCommandBuilder
{
    //bpclimagelist command name
    public static final String COMMAND_BPCLIMAGELIST = "bpclimagelist";

    /**
     * A null keyword skips both the quote rewriting and the -keyword option. An empty keyword
     * still sends -keyword with an empty quoted value.
     */
    public static String buildBpclimagelistCommand(BpclimagelistCommandParams commandParams)
    {
        String keyword = commandParams.getKeyword();
        if (!AbstractCommandBuilder.isPC())
        {
            try
            {
                if (keyword != null && keyword.length() > 0)
                {
                    StringBuffer keywordBuffer = new StringBuffer();
                    String delimeterString = "'";
                    String delimeterCharacters = "'";
                    StringTokenizer strTokenizer =
                            new StringTokenizer(keyword, delimeterString, true);

                    while (strTokenizer.hasMoreTokens())
                    {
                        String token = strTokenizer.nextToken();
                        if (delimeterCharacters.indexOf(token) >= 0)
                        {
                            // Same rewriting as the backup builder: it's becomes it'"'"'s.
                            keywordBuffer.append("'\"" + token + "\"'");
                        }
                        else
                        {
                            keywordBuffer.append(token);
                        }
                    }
                    keyword = keywordBuffer.toString();

                }
            }
            catch (Exception e)
            {
            }
        }

        StringBuffer commandBuffer = new StringBuffer(256);
        commandBuffer.append(AbstractCommandBuilder.getQuoteString());
        commandBuffer.append(AbstractCommandBuilder.getNbBinPath());
        // This form puts a file separator between the bin path and the command name.
        commandBuffer.append(AbstractCommandBuilder.getFileSeperator());
        commandBuffer.append(BpclimagelistCommandBuilder.COMMAND_BPCLIMAGELIST);
        commandBuffer.append(AbstractCommandBuilder.getQuoteString());

        // add server name
        commandBuffer.append(" -server ");
        commandBuffer.append(Util.getShellSafeString(commandParams.getServerName()));

        // add client name
        commandBuffer.append(" -client ");


        String clientName = commandParams.getClientName();
        // The client name is percent-encoded first, using the PC flag from the parameters, and
        // only then made shell-safe.
        String encodedClientName = Util.encodePercentageChar(clientName, commandParams.isPC());

        commandBuffer.append(Util.getShellSafeString(encodedClientName));

        //add client type
        commandBuffer.append(" -ct ");
        commandBuffer.append(commandParams.getClientType());
        commandBuffer.append(" -t ");
        // add backuptype
        if (commandParams.isArchive())
        {
            commandBuffer.append("UARC");
        }
        else
        {
            commandBuffer.append("NOT_ARCHIVE");
        }

        // BackupExec and optimized backup types each add one flag. The VM and rollback flags are
        // independent and can combine with them.
        if (commandParams.getBackupType() == BARConstants.RESTORE_BACKUPEXEC)
        {
            commandBuffer.append(" -BE");
        }

        if (commandParams.isVmbackup())
        {
            commandBuffer.append(" -VM");
        }
        if (commandParams.isRollback())
        {
            commandBuffer.append(" -rb");
        }
        if (commandParams.getBackupType() == BARConstants.RESTORE_OPTIMIZED_BACKUP)
        {
            commandBuffer.append(" -NBOPTIMIZED");
        }

        // The likely-date form stops here: none of the fragment, time-window or keyword options
        // are added.
        if (commandParams.isLikely_date())
        {
            commandBuffer.append(" -likelydate");
        }
        else
        {
            // -first_fragment needs a 7.5.0.6 or later master server
            if (commandParams.getBackupType() == BARConstants.RESTORE_BACKUP
                    && HostGenderInfoProvider.isSupportedOnMasterServer("7.5.0.6"))
            {
                commandBuffer.append(" -first_fragment");
            }
            // isTir selects -TK; otherwise -K is sent.
            if (commandParams.isTir())
            {
                commandBuffer.append(" -TK");
            }
            else
            {
                commandBuffer.append(" -K ");
            }
            commandBuffer.append(" -X");
            commandBuffer.append(" -s 90000");
            // end time: one day after the end of today, in seconds
            commandBuffer.append(" -e ");
            Calendar temp = Calendar.getInstance();
            temp.setTime(new java.util.Date());
            // Hours, minutes and seconds are set to 23:59:59 in the default time zone, but
            // milliseconds keep their current value; the division by 1000 below drops them.
            temp.set(Calendar.HOUR_OF_DAY, 23);
            temp.set(Calendar.MINUTE, 59);
            temp.set(Calendar.SECOND, 59);
            java.util.Date endTime = temp.getTime();
            // For an end-of-day time of 1,700,000,000,500 ms, this gives 1,700,000,000 + 86,400 =
            // 1,700,086,400 seconds, which puts the end one day later at 23:59:59.
            long end_days = endTime.getTime() / 1000 + 86400; //add a day in second
            commandBuffer.append(end_days);
            if (keyword != null)
            {
                commandBuffer.append(" -keyword ");
                commandBuffer.append(AbstractCommandBuilder.getQuoteString());
                commandBuffer.append(keyword);
                commandBuffer.append(AbstractCommandBuilder.getQuoteString());
            }
        }

        // The logged text includes the client name and the rewritten keyword.
        debugPrint("getImageListCommand:" + commandBuffer);
        return commandBuffer.toString();
    }

    /**
     * buildBpclimagelistPreviewCommand.
     * 
     * @param previewName
     *            String name of preview file.
     * @param clientName
     *            String client name.
     */
    public static StringBuffer buildBpclimagelistPreviewCommand(String previewName, String clientName, String policyOrMasterServer, int backupType)
    {
        StringBuffer commandBuffer = new StringBuffer(256);
        String quoteString = AbstractCommandBuilder.getQuoteString();

        commandBuffer.append(quoteString);
        commandBuffer.append(AbstractCommandBuilder.getNbBinPath());
        commandBuffer.append(BpclimagelistCommandBuilder.COMMAND_BPCLIMAGELIST);
        commandBuffer.append(quoteString);
        commandBuffer.append(" -X");
        commandBuffer.append(" -preview ");
        commandBuffer.append(Util.getShellSafeString(previewName));
        commandBuffer.append(" -client ");
        commandBuffer.append(Util.getShellSafeString(clientName));
        commandBuffer.append(" -server ");
        commandBuffer.append(Util.getShellSafeString(policyOrMasterServer));
        // Only the BackupExec type adds -option ONLY_BE; every other backup type leaves the option
        // out.
        if (backupType == BARConstants.RESTORE_BACKUPEXEC)
        {
            commandBuffer.append(" -option ONLY_BE");
        }

        return commandBuffer;
    }
}
