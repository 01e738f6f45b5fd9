package vrts.nbu.admin.policymgmt.command;

import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.util.CommandOutputException;

/**
 * A listener for the NetBackup class configuration command.
 * 
 */
public interface ClassConfigurationListener {
    /**
     * A class has been parsed.
     * @param server Master server name.
     * @param attributes Attributes parsed from the class.
     * @param schedulesCommand Schedules command that was executed.
     * @param includesCommand Includes command that was executed.
     * @param clientsCommand Clients command that was executed.
     * @throws CommandOutputException if an error occurs parsing the output from the command.
     */
    public void nextClass(String server, AttributesNode attributes,
                          ListSchedulesCommand schedulesCommand,
                          ListIncludesCommand includesCommand, ListClientsCommand clientsCommand)
            throws CommandOutputException;
}
