package vrts.nbu.admin.icache.catalog.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.catalog.CatalogConstants;
import vrts.nbu.admin.icache.catalog.dto.CommandArguments;

/**
 * This class contains methods to build a bpverify command.
 */
public class BpverifyCommandBuilder extends AbstractCommandBuilder implements
        CatalogConstants {

    /**
     * Builds the verify command basedon the arguments passed to this method.
     * 
     * @param arguments
     * @param listOnly
     * @param logFileName
     * @param loggingLevel
     * @return command
     * @throws PortalException
     */
    public static synchronized String getVerifyCommand(CommandArguments arguments,
            boolean listOnly,
            String logFileName, 
            String loggingLevel) throws PortalException {
        String command = "\""
                + getNbAdminCmdPath()
                + "bpverify"
                + "\"";

        // Build a command with values from session sheet & advanced
        // options dialog box
        command += CommandBuilder.buildCommand(arguments);

        // Add remaining command line arguments
        command += " -M ";
        command += "\"" + arguments.getCurrentServer() + "\"";
        // Log file stuff
        command += " -L ";
        command += "\"" + logFileName + "\"";
        // Set advanced command line args ( NOT if "Use Defaults" was specified
        // )
        if (arguments.getJobPriority() != -1) {
            command += " -priority ";
            command += arguments.getJobPriority();
        }
        // Run in Background
        command += " -fork";
        // List of files
        if (listOnly) {
            command += " -l";
        }
        // logging level
        command += loggingLevel;
        return command;
    }
}
