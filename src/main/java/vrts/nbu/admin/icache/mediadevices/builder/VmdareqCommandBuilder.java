package vrts.nbu.admin.icache.mediadevices.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;

/**
 * Utility class to build the vmdareq commands.
 * 
 *
 */
public class VmdareqCommandBuilder extends AbstractCommandBuilder {

	/**
	 * Builds the device allocation host info command.
	 * 
	 * @param masterServerName
	 * @return StringBuffer
	 */
	public static StringBuffer buildDeviceAllocationHostInfoCommand(
			String masterServerName) {
		StringBuffer command = new StringBuffer(200);		
		command
                .append("\"" + getNbVmAdminCmdPath()) 
				.append("vmdareq\"")
                .append(" -java -h ") // Append the host switch
				.append(masterServerName) // Append first argument
				.append(" -hostinfo ") // Append second argument
                .append("-a ");
		return command;
	}

    /**
     * Builds the basic vmdareq command with its fixed java and host
     * parameters.
     * 
     * @param masterServerName
     * @return StringBuffer
     */
    public static StringBuffer buildVmDaReqJavaCommand(String masterServerName) {
        StringBuffer command = new StringBuffer(200);

        // Wrap the executable path in quotes to handle spaces in the path
        command
                .append("\"" + getNbVmAdminCmdPath()) 	// get the absolute path from the neighbor class
                .append("vmdareq\"")            		// cmd = vmdareq
                .append(" -java -h ")            		// Append the host switch
                .append(masterServerName);            	// Append first argument

        return command;
    }

}
