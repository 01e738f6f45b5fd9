package vrts.nbu.admin.icache.catalog.builder;

import java.math.BigInteger;
import java.security.SecureRandom;

import vrts.common.server.VMangle;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.catalog.dto.CommandArguments;
import vrts.nbu.admin.icache.catalog.dto.Phase1ImportInfo;

/**
 * This class contains methods that build bpimport commands.
 */
public class BpimportCommandBuilder extends AbstractCommandBuilder {
    /**
     * To build a Import command based on the input, for the AppType, media type
     * and the diskType.
     * 
     * @param arguments
     * @param listOnly
     * @param logFileName
     * @param loggingLevel
     * @return command
     * @throws PortalException
     */
    public static String buildImportCommand(
            CommandArguments arguments,
            boolean listOnly,
            String logFileName, 
            String loggingLevel) throws PortalException {
        String command = "\""
                + getNbAdminCmdPath()
                + "bpimport"
                + "\"";

        command += CommandBuilder.buildCommand(arguments);

        // Add remaining command line arguments
        command += " -M ";
        command += "\"" + arguments.getCurrentServer() + "\"";
        command += " -L ";
        command += "\"" + logFileName + "\"";
        command += loggingLevel;
        String mediaServer = arguments.getMediaHostname();
        if (mediaServer != null
                && !mediaServer.equalsIgnoreCase(LocalizedConstants.LB_All)) {
            command += " -server ";
            command += mediaServer;
        }
        // List only, if user requested
        if (listOnly) {
            command += " -l";
        }
        if (arguments.getJobPriority() != -1) {
            command += " -priority ";
            command += arguments.getJobPriority();
        }
        // Run in Background
        command += " -fork";

        return command;
    }

    /**
     * To build a Import command to import the Image from the GUI
     * 
     * @param info
     * @param logFileName
     * @return importPhase
     */
    public static String buildImportPhase1Command(Phase1ImportInfo info,
            String logFileName) {
        StringBuffer importPhase1Cmd = new StringBuffer();
        importPhase1Cmd.append("\"");
        importPhase1Cmd.append(getNbAdminCmdPath());
        importPhase1Cmd.append("bpimport");
        importPhase1Cmd.append("\"");
        importPhase1Cmd.append(" -create_db_info");
        if (info.getImageType() == "Tape") {
            importPhase1Cmd.append(" -id ");
            importPhase1Cmd.append(info.getMediaID().trim());
        }
        if (!info.getDiskPath().equalsIgnoreCase("")) {
            importPhase1Cmd.append(" -id ");
            importPhase1Cmd.append("\"");
            importPhase1Cmd.append(Util.getShellSafeStringWithoutQuotes(
                    info.getDiskPath().trim(), "", isPC()));
            importPhase1Cmd.append("\"");
        }
        importPhase1Cmd.append(" -M ");
        importPhase1Cmd.append("\"" + info.getMasterServer() + "\"");
        importPhase1Cmd.append(" -server ");
        importPhase1Cmd.append("\"" + info.getHost().trim() + "\"");
        importPhase1Cmd.append(" -L ");
        importPhase1Cmd.append("\"");
        importPhase1Cmd.append(logFileName);
        importPhase1Cmd.append("\"");

        if (info.isPasswordSelected()) {
            // mangle password
            BigInteger b = new BigInteger(128, new SecureRandom());
            String key = b.toString(16);

            String password = VMangle.mangle(
                    "PaSsWoRdEnCrYpTiOnKeY", key, info.getPasswd());
            importPhase1Cmd.append(" -epasswd ");
            importPhase1Cmd.append(password);
            importPhase1Cmd.append(" -key ");
            importPhase1Cmd.append(key);
        }

        // If disk import, add the necessary parms.
        if (info.getDiskType() == 6) {
            importPhase1Cmd.append(" -local ");
            importPhase1Cmd.append("-stype ");
            importPhase1Cmd.append(info.getDiskGroup().getServerType());
            importPhase1Cmd.append(" -dp ");
            importPhase1Cmd.append(info.getDiskGroup().getName());
            // Users may choose to omit the volume name
            String vol = info.getDiskVolume().trim();
            if (vol != null) {
                vol = vol.trim();
                if (vol.length() > 0 &&
                        !vol.equalsIgnoreCase(LocalizedConstants.LB_All)) {
                    importPhase1Cmd.append(" -dv ");
                    importPhase1Cmd.append(vol);
                }
            }
        }
        // Run bpimport in the Background
        importPhase1Cmd.append(" -fork");

        return importPhase1Cmd.toString();
    }
}
