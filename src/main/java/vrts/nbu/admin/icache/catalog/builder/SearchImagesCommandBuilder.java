package vrts.nbu.admin.icache.catalog.builder;

import vrts.nbu.admin.icache.AbstractBuilder;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.catalog.CatalogConstants;
import vrts.nbu.admin.icache.catalog.dto.CommandArguments;

/**
 * This call has methods to build search command for bpimport,
 * bpverify and bpduplicate.
 */
public class SearchImagesCommandBuilder extends AbstractCommandBuilder
                                        implements CatalogConstants {
    /**
     * This will form a command to search the images, with the input arguments.
     * 
     * @param arguments
     * @return command string
     */
    public static synchronized String getSearchCommand(
            CommandArguments arguments) {

        // Program name: bpimport, bpverify, bpduplicate
        String command = "\"" + getNbAdminCmdPath()
                + AbstractBuilder.getFileSeperator();

        switch (arguments.getApplicationType()) {
        case IMPORT:
            command += "bpimport\"";
            // show me Images NOT on catalog,
            // so I can import (still joinable)
            command += " -PM";
            break;
        case VERIFY:
            command += "bpverify\"";
            // show me Images on catalog, so I can perform my operation
            command += " -PD";
            break;
        case DUPLICATE:
            command += "bpduplicate\"";
            // show me Images on catalog, so I can perform my operation
            command += " -PD";
            break;
        default:
            break;
        }

        // -M MasterServer
        command += " -M ";
        command += "\"" + arguments.getCurrentServer() + "\"";

        command += " ";

        // Build a command with values from session sheet & advanced
        // options dialog box
        command += CommandBuilder.buildCommand(arguments);

        command += " ";
        return command;
    }
}
