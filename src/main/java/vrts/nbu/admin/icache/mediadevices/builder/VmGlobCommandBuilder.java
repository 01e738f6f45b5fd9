package vrts.nbu.admin.icache.mediadevices.builder;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.AbstractCommandBuilder;

/**
 * Builds vmglob commands for getting/setting global properties of NB/VM.
 *
 */

public class VmGlobCommandBuilder extends AbstractCommandBuilder {

    /**
     * Build the vmglob command to get the Global Data Base(GDB) host name.
     * 
     *
     * @param host
     *            Host name, String type.
     * @return It returns StringBuffer type.
     */
    public static StringBuffer buildVmGlobGetGdbHostCommand(final String host) {
        final StringBuffer command = new StringBuffer(200);

        command.append("\"");
        command.append(AbstractCommandBuilder.getNbVmAdminCmdPath());
        command.append("vmglob\" -h ");
        command.append(host);
        command.append(" -get_gdbhost ");

        return command;
    }

    /**
     * Build the vmglob command to set the Global Data Base(GDB) host name.
     * 
     *
     * @param host
     *            Host name, String type.
     * @param gdbHost
     *            Host name to be set, String type.
     * @return It returns StringBuffer type.
     */
    public static StringBuffer buildVmGlobSetGdbHostCommand(final String host, final String gdbHost) {

        final StringBuffer command = new StringBuffer(200);

        command.append("\"");
        command.append(AbstractCommandBuilder.getNbVmAdminCmdPath());
        command.append("vmglob\" -h ");
        command.append(Util.getShellSafeString(host, isPC()));
        command.append(" -set_gdbhost ");
        command.append(Util.getShellSafeString(gdbHost, isPC()));

        return command;
    }

    /**
     * Builds the vmglob command to delete a Device-host.
     * 
     *
     * @param deviceHost
     *            Device host name, String type.
     * @param host
     *            Host name, String type.
     * @return It returns StringBuffer type.
     */
    public static StringBuffer buildVmGlobDeleteDevHostCmd(final String deviceHost, final String host) {

        final StringBuffer command = new StringBuffer(200);

        command.append("\"");
        command.append(AbstractCommandBuilder.getNbVmAdminCmdPath());
        command.append("vmglob\" -h ");
        command.append(host);
        command.append(" -delete -devhost ");
        command.append(deviceHost);

        return command;
    }
}
