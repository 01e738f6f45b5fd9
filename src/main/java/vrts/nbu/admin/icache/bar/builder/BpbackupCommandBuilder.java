/*
 * Builds the command line that starts a bpbackup, or a bparchive when the parameters ask for
 * archive, for one client. The file list is read from dirName and the log is written to dirName
 * plus .log. On non-PC hosts the keyword's single quotes are rewritten first. The method then
 * checks client and server and appends options in a fixed order.
 */
package vrts.nbu.admin.icache.bar.builder;

import java.util.StringTokenizer;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.bar.dto.BackupCommandParams;

/**
 * BpbackupCommand Builder.
 */
public class BpbackupCommandBuilder extends AbstractCommandBuilder
{
    public static final String COMMAND_BPBACKUP = "bpbackup";
    public static final String COMMAND_BPARCHIVE = "bparchive";

    /**
     * An empty client or server name returns an empty string instead of a command, so callers must
     * treat an empty result as not built.
     */
    public static String buildBackupCommand(String dirName, BackupCommandParams commandParams)
    {
        String keyword = commandParams.getKeyword();
        if (!AbstractCommandBuilder.isPC())
        {
            try
            {
                if (keyword.length() > 0)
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
                            // Each single quote becomes quote, double quote, quote, double quote,
                            // quote; for example it's becomes it'"'"'s. Any other text is copied
                            // unchanged.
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

        String command = "";

        if (commandParams.getClient().length() < 1)
        {
            return command;
        }
        if (commandParams.getServerName().length() < 1)
        {
            return command;
        }

        String commandName = BpbackupCommandBuilder.COMMAND_BPBACKUP;
        // The archive flag switches only the program name; every option after it stays the same.
        if (commandParams.isArchive())
        {
            commandName = BpbackupCommandBuilder.COMMAND_BPARCHIVE;
        }

        command = AbstractCommandBuilder.getQuoteString() + AbstractCommandBuilder.getNbBinPath() + commandName + AbstractCommandBuilder.getQuoteString();
        // add keyword if any one is entered
        if (keyword.length() > 0)
        {
            command += " -k " + AbstractCommandBuilder.getQuoteString() + keyword + AbstractCommandBuilder.getQuoteString();
        }
        //add server name
        command += " -S " + Util.getShellSafeString(commandParams.getServerName());
        // add login server
        command += " -h " + AbstractCommandBuilder.getLoginServer();

        // A negative client type leaves -t out entirely, while zero and above are sent as given.
        if (commandParams.getClientType() >= 0)
        {
            command += " -t " + commandParams.getClientType();
        }

        command += " -M";
        // add log file
        command += " -L " + AbstractCommandBuilder.getQuoteString() + dirName + ".log" + AbstractCommandBuilder.getQuoteString();
        // add file list
        command += " -f " + AbstractCommandBuilder.getQuoteString() + dirName + AbstractCommandBuilder.getQuoteString();

        debugPrint("getBackupCommand:" + command);
        return command;
    }
}
