package vrts.nbu.admin.icache.mediadevices.builder;

import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.FrameworkConstants;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.HostInfo;

/**
 * Builds vminitlists commands, used to list information from the
 * MediaManager database.
 *
 */

public class VmInitListsCommandBuilder extends AbstractCommandBuilder implements FrameworkConstants {

    /**
     * Builds the command string represented by the StringBuffer.
     * 
     *
     * @return command : command string to be executed for vminitlists operation
     *         type, or null for an unknown data type. Pass HostInfo object if
     *         Device-Host is selected on device management panel otherwise
     *         pass null.
     */
    public static StringBuffer buildEMMServerDevHostCommand(final String host, final String devHost,
            final int dataType, final HostInfo hostInfo) {
        StringBuffer command = new StringBuffer(30);

        command.append("\"");
        command.append(AbstractCommandBuilder.getNbVmAdminCmdPath());
        command.append("vminitlists\" -h ");
        command.append(host);
        command.append(" -javalist ");

        if (dataType == 7) // Robots tab
        {
            command.append(" -verbose ");
            command.append(" -b ");
        }

        else if (dataType == 5) // Device-Hosts
                                // tab
        {
            command.append(" -devhost ");
            if (hostInfo == null)
                command.append(devHost);
            else
                command.append(hostInfo.getHostname());
        }

        else {
            if (Debug.doDebug(4)) {
                Debug.println(4, "executeVminitlistsCommand(): Unknown data type.", true);
            }
            command = null;
        }

        return command;
    }

    /**
     * Builds the vminitlists command string. Get the information of select
     * Device-Host.
     * 
     *
     * @param devHost
     *            Host name, String type.
     * @return command : command string to be executed for vminitlists operation
     *         type
     */
    public static StringBuffer buildJavaListDevHostCommand(final String devHost) {
        // vminitlists with the "-javalist -devhost" command options.
        final StringBuffer command = new StringBuffer(200);
        command.append("\"" + AbstractCommandBuilder.getNbVmAdminCmdPath());
        command.append("vminitlists\" ");
        command.append("-javalist -devhost ");
        command.append(devHost);
        return command;
    }
}
