/*
 * Builds command lines for the bpubsdb2 program in the product bin directory: getCommandPath gives
 * the quoted executable path, buildBpubsdb2Command adds a restore or backup option with a quoted
 * job name, and buildInstallCheckCommand builds a separate probe line with a db2 argument.
 */
package vrts.nbu.admin.icache.dbext.db2.builder;

import vrts.nbu.admin.icache.AbstractBuilder;
import vrts.nbu.admin.icache.AbstractCommandBuilder;

/**
 * Creates bpubsdb2 commands for DB2.
 */
public class Bpubsdb2CommandBuilder extends AbstractCommandBuilder {

    public final static String COMMAND_BPUBSDB2 = "bpubsdb2";

    /**
     * Used to get a path for the bpubsdb2 binary.
     * 
     * @return String the path of the bpubsdb2 command
     */
    public static String getCommandPath() {
        StringBuffer command = new StringBuffer();
        command.append(getQuoteString());
        command.append(getNbBinPath());
        command.append(COMMAND_BPUBSDB2);

        // The extension goes inside the closing quote, so the path stays one token.
        if (isPC())
            command.append(".exe");

        command.append(getQuoteString());
        command.append(" ");
        return command.toString();
    }

    public static String buildBpubsdb2Command(String jobName, boolean isRestore) {
        String delimiter = AbstractBuilder.getQuoteString();
        String returnString = "";

        // For example, job "nightly" with isRestore true yields the path, its trailing space, then
        // " -r " and the quoted name.
        if (isRestore)
            returnString += " -r " + delimiter + jobName + delimiter;
        else
            returnString += " -b " + delimiter + jobName + delimiter;

        return getCommandPath() + returnString;
    }

    public static String buildInstallCheckCommand() {
        // Unlike getCommandPath, this always uses the .exe name and literal double quotes,
        // whatever isPC or getQuoteString return.
        String command = "bpubsdb2.exe";

        String commandPath = getNbBinPath() + command;

        StringBuffer installcommand = new StringBuffer();
        installcommand.append("\"");
        installcommand.append(commandPath);
        installcommand.append("\"");
        installcommand.append(" db2");

        return installcommand.toString();
    }
}
