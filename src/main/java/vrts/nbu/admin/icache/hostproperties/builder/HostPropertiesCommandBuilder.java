package vrts.nbu.admin.icache.hostproperties.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;

/**
 * Builds Hostproperties Commands. Currently it is the base class for the
 * commands to be built.
 */
public class HostPropertiesCommandBuilder extends AbstractCommandBuilder
{

    /**
     * Creates a <code>HostPropertiesCommandBuilder</code>.
     */
    public HostPropertiesCommandBuilder() { }


    /**
     * Appends the host name to the command.
     * 
     * @param cmd
     *            command.
     * @param h
     *            host name.
     * @return Command String.
     */
    public static String setHostSwitch( String cmd, String h )
    {

        return cmd + h;

    }

}
