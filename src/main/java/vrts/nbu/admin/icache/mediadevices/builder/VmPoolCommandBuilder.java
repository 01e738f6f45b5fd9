package vrts.nbu.admin.icache.mediadevices.builder;

import java.util.Vector;

import vrts.common.utilities.Util;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.common.MediaManagerConstants;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.VolumePoolInfo;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;

/**
 * Builds vmpool commands for getting/setting the volume pools of NB/VM.
 *
 */

public class VmPoolCommandBuilder extends AbstractCommandBuilder
        implements VMConstants, LocalizedConstants, MediaManagerConstants {
    /**
     * Builds a string representing the vmpool -listscratch command.
     * 
     *
     * @param hostname
     *            string containing a name of NetBackup/VM Host
     * @return string builder containing a vmpool -listscratch command
     */
    public static StringBuffer buildVMPoolListScratchCommand(final String hostname) {
        final StringBuffer command = new StringBuffer(30);

        command.append("\"");
        command.append(AbstractCommandBuilder.getNbVmAdminCmdPath());
        command.append("vmpool\" -h ");
        command.append(Util.getShellSafeString(hostname, isPC()));
        command.append(" -listscratch ");

        return command;
    }

    /**
     * Builds a string representing the vmpool -list_catalog_backup command.
     * 
     *
     * @param hostname
     *            string containing a name of NetBackup/VM Host
     * @return string builder containing a vmpool -list_catalog_backup command
     */
    public static StringBuffer buildVMPoolListCatalogBackupCommand(final String hostname) {
        final StringBuffer command = new StringBuffer(30);

        command.append("\"");
        command.append(AbstractCommandBuilder.getNbVmAdminCmdPath());
        command.append("vmpool\" -h ");
        command.append(Util.getShellSafeString(hostname, isPC()));
        command.append(" -list_catalog_backup ");

        return command;
    }

    /**
     * Builds a string represents the vmpool operation.
     * 
     *
     * @param operation
     *            The command that will be gen.
     * @param volumePortalInfo
     *            A class that have a pool information.
     * @param hostname
     *            A host name has the operation.
     * @return commands String array A string array that contains command(s)
     *         represents requred operation.
     */
    public static String[] createVolumePoolCommand(final String operation, final VolumePortalInfo volumePortalInfo,
            final String hostname) {
        String[] commands;
        final String poolAlias = Util.getShellSafeString(volumePortalInfo.getVolumePoolName(), isPC());
        final String users = Util.getShellSafeString(volumePortalInfo.getHostAccess(), isPC());
        final String quotedHostname = Util.getShellSafeString(hostname, isPC());
        String description = volumePortalInfo.getDescription();
        final Boolean isScratch = volumePortalInfo.isScratchPool();
        final Boolean isCatalogBackup = volumePortalInfo.isCatalogPool();

        if (Util.isBlank(description)) {
            description = "----";
        }
        final String quotedDescription = Util.getShellSafeString(description, isPC());

        final StringBuffer command = new StringBuffer(200);

        // Add the quote immediately before and after the path
        // to support the path with embedded blanks.
        command.append("\"");
        command.append(AbstractCommandBuilder.getNbVmAdminCmdPath());
        command.append("vmpool\" -h ");
        command.append(quotedHostname);

        command.append(" -verbose ");

        if (operation.equals("change-volume-pool")) {
            command.append(" -gui -change ");
        } else {
            command.append(" -add ");
        }

        command.append(poolAlias);
        command.append(" ");
        command.append(quotedDescription);
        command.append(" ");
        command.append(users);

        if (operation.equals("new-volume-pool")) {
            command.append(" ");
            command.append(Integer.toString(-1));
            command.append(" ");
            command.append(Integer.toString(-2));
        }

        StringBuffer command1 = null;
        StringBuffer command2 = null;
        boolean foundUnsetScratch = false;

        if (isScratch != null) {
            command1 = new StringBuffer(200);

            command1.append("\"");
            command1.append(AbstractCommandBuilder.getNbVmAdminCmdPath());
            command1.append("vmpool\" -h ");
            command1.append(quotedHostname);

            if (isScratch) {
                command1.append(" -set_scratch ");
            } else {
                command1.append(" -unset_scratch ");
                foundUnsetScratch = true;
            }

            command1.append(poolAlias);
        }

        if (isCatalogBackup != null) {
            command2 = new StringBuffer(200);

            command2.append("\"");
            command2.append(AbstractCommandBuilder.getNbVmAdminCmdPath());
            command2.append("vmpool\" -h ");
            command2.append(quotedHostname);

            if (isCatalogBackup) {
                command2.append(" -set_catalog_backup ");
            } else {
                command2.append(" -unset_catalog_backup ");
            }

            command2.append(poolAlias);
        }

        if (command1 != null && command2 != null)
        {
            if (foundUnsetScratch) // -unset_scratch runs before the catalog backup command
            {
                commands = new String[3];
                commands[0] = command.toString();
                commands[1] = command1.toString();
                commands[2] = command2.toString();
            } else {
                commands = new String[3];

                commands[0] = command.toString();
                commands[1] = command2.toString();
                commands[2] = command1.toString();
            }
        } else if (command1 != null)
        {
            commands = new String[2];

            commands[0] = command.toString();
            commands[1] = command1.toString();
        } else if (command2 != null)
        {
            commands = new String[2];

            commands[0] = command.toString();
            commands[1] = command2.toString();
        } else
        {
            commands = new String[1];
            commands[0] = command.toString();
        }

        return commands;
    }

    /**
     * Helper method that assembles volume pool deletion commands from their
     * components.
     * 
     *
     * @param volumePools
     *            An array of VolumePoolInfo objects representing the volume
     *            pools to be deleted. None of the elements should be null.
     *            Null or empty arrays should be detected by the calling code.
     * @param hostname
     * @return An array of commands for deleting a volume pool. Each element in
     *         the array is a string for deleting a single volume pool.
     */
    public static String[] buildDeleteVolumePoolCommandHelper(final VolumePoolInfo[] volumePools,
            final String hostname) {
        final StringBuffer commandDelete = new StringBuffer(200);

        // Add the quote immediately before and after the path
        // to support the path with embedded blanks.
        commandDelete.append("\"");
        commandDelete.append(AbstractCommandBuilder.getNbVmAdminCmdPath());
        commandDelete.append("vmpool\" -h ");
        commandDelete.append(Util.getShellSafeString(hostname, isPC()));

        commandDelete.append(" -verbose ");

        commandDelete.append(" -delete ");

        final Vector commandVector = new Vector(10); // in case we need to
                                                     // delete multiple
                                                     // volume pools

        // Assemble this command for each volume pool
        for (int i = 0; i < volumePools.length; i++) {
            commandVector.add(new String(commandDelete.toString()
                    + Util.getShellSafeString(volumePools[i].getVolumePoolName(), isPC())));
        }

        final String[] deleteCommands = new String[commandVector.size()];

        commandVector.copyInto(deleteCommands);

        return deleteCommands;
    }

    /**
     * Assembles volume pool deletion commands from their components.
     * 
     *
     * @param volumePools
     *            An array of VolumePoolInfo objects representing the volume
     *            pools to be deleted.
     * @param hostname
     * @return An array of commands for deleting a volume pool on a NetBackup/VM
     *         host, or null if the array is null or empty. Each element in the
     *         array is a string for deleting a single volume pool.
     */
    public static String[] buildDeleteVolumePoolCommand(final VolumePoolInfo[] volumePools, final String hostname) {
        String[] deleteCommand = null;

        if (volumePools != null && volumePools.length > 0) {
            deleteCommand = buildDeleteVolumePoolCommandHelper(volumePools, hostname);
        } else {
            debugPrint("deleteVolumes(): ERROR - Invalid arguments. Aborting operation.");
        }

        return deleteCommand;
    }

}
