package vrts.nbu.admin.icache.mediadevices.builder;

import vrts.nbu.VMConstants;
import vrts.nbu.admin.common.MediaManagerConstants;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.VolumeGroupInfo;
import vrts.nbu.admin.icache.VolumeInfo;

/**
 * Builds vmdelete commands for deleting volumes and volume groups of NB/VM.
 *
 */

public class VmDeleteCommandBuilder extends AbstractCommandBuilder
        implements VMConstants, LocalizedConstants, MediaManagerConstants {

    /**
     * Assembles volume deletion commands from their components.
     * 
     *
     * @param hostname
     *            The host on which to delete the volumes.
     * @param volumes
     *            An array of VolumeInfo objects representing the volumes to be
     *            deleted. None of the elements should be null. Null or empty
     *            volume arrays should be detected by the calling code.
     * @return An array of commands for deleting a volume on a NetBackup/VM
     *         host. Each element in the array is a string for deleting a single
     *         volume.
     */
    public static String[] buildDeleteVolumeCommandLine(final String hostname, final VolumeInfo[] volumes) {
        final String[] commands = new String[volumes.length];
        final StringBuffer command = new StringBuffer(200);

        // Add the quote immediately before and after the path
        // to support the path with embedded blanks.
        command.append("\"");
        command.append(AbstractCommandBuilder.getNbVmAdminCmdPath());
        command.append("vmdelete\" -h ");
        command.append(hostname);

        command.append(" -verbose ");

        command.append(" -m ");

        // Assemble this command for each volume
        for (int i = 0; i < volumes.length; i++) {
            commands[i] = new String(command.toString() + volumes[i].getMediaID());
        }

        return commands;
    }

    /**
     * Assembles volume group deletion commands from their components.
     * 
     *
     * @param hostname
     *            Is the master server on which to delete the volume group.
     * @param volumes
     *            An array of VolumeGroupInfo objects representing the volumes
     *            to be deleted. None of the elements should be null. Null or
     *            empty volume arrays should be detected by the calling code.
     * @return An array of commands for deleting a volume group on a
     *         NetBackup/VM host. Each element in the array is a string for
     *         deleting a single volume.
     */
    private static String[] buildDeleteVolumeGroupCommandLine(final VolumeGroupInfo[] volumes, final String hostname) {
        final String[] commands = new String[volumes.length];
        final StringBuffer command = new StringBuffer(200);

        // Add the quote immediately before and after the path
        // to support the path with embedded blanks.
        command.append("\"");
        command.append(AbstractCommandBuilder.getNbVmAdminCmdPath());
        command.append("vmdelete\" -h ");
        command.append(hostname);

        command.append(" -verbose ");

        command.append(" -v ");

        // Assemble this command for each volume
        for (int i = 0; i < volumes.length; i++) {
            commands[i] = new String(command.toString() + volumes[i].getVolumeGroupName());
        }

        return commands;
    }

    /**
     * Builds the commands to delete volume groups.
     * 
     * 
     * @param volumes
     *            Array of VolumeGroupInfo objects that we want to delete.
     * @return the list of commands to delete the volume group(s), or null if
     *         the array is null or empty. Each element in the array is the
     *         command for a single element of the volumes array.
     */
    public static String[] buildDeleteVolumeGroupCommand(final VolumeGroupInfo[] volumes, final String hostname) {
        String[] deleteCommand = null;

        if (volumes != null && volumes.length > 0) {
            deleteCommand = buildDeleteVolumeGroupCommandLine(volumes, hostname);
        } else {
            debugPrint("deleteVolumes(): ERROR - Invalid arguments. Aborting operation.");
        }
        return deleteCommand;
    }

    /**
     * Builds the commands to delete volumes.
     * 
     * 
     * @param volumes
     *            Array of VolumeInfo objects that we want to delete.
     * @return the list of commands to delete the volume(s), or null if the
     *         array is null or empty. Each element in the array is the command
     *         for a single element of the volumes array.
     */
    public static String[] buildDeleteVolumeCommand(final String hostname, final VolumeInfo[] volumes) {
        String[] deleteCommand = null;

        if (volumes != null && volumes.length > 0) {
            deleteCommand = buildDeleteVolumeCommandLine(hostname, volumes);
        } else {
            debugPrint("deleteVolumes(): ERROR - Invalid arguments. Aborting operation.");
        }
        return deleteCommand;
    }

}
