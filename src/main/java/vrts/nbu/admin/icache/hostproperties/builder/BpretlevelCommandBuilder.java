package vrts.nbu.admin.icache.hostproperties.builder;

import java.util.Hashtable;
import java.util.StringTokenizer;

import vrts.nbu.admin.config.HPConstants;

public class BpretlevelCommandBuilder extends HostPropertiesCommandBuilder
                                                                          implements
                                                                          HPConstants
{
	private static final String COMMAND_BPRETLEVEL = "bpretlevel";
    /**
     * Creates a <code>BpretlevelCommandBuilder</code>.
     */
    public BpretlevelCommandBuilder()
    {
        super();
    }

    /**
     * To build Retention Level Commmand.
     * 
     * @param hostname
     * @return String The Command string.
     */
    public static String buildBpretentionLevelCommand( String hostname )
    {

        return setHostSwitch( new StringBuilder().append( "\"" )
        		.append( getNbAdminCmdPath() ).append( COMMAND_BPRETLEVEL )
        		.append( "\" -M " ).toString(), hostname ) + " -j";
    }
    
    /**
     * To build the command that sets retention levels (-jr).
     * 
     * @param hostname
     * @return String The Command string. Returns null if no retention level
     *         was found in the table.
     */
    public static String buildSetRetentionLevelCommand( Hashtable h, String hostname, int count )
    {
        return( extractRL( setHostSwitch( new StringBuilder().append( "\"" )
        		.append( getNbAdminCmdPath() ).append( COMMAND_BPRETLEVEL )
        		.append( "\" -M " ).toString(), hostname ), h, count ) );
    }
    
    /**
     * To build the command that sets temporary retention levels (-js).
     * 
     * @param hostname
     * @return String The Command string. Returns null if no retention level
     *         was found in the table.
     */
    public static String buildSetRetentionLevelTmpCommand( Hashtable h, String hostname, int count )
    {
        return( extractRLTMP( setHostSwitch( new StringBuilder().append( "\"" )
        		.append( getNbAdminCmdPath() ).append( COMMAND_BPRETLEVEL )
        		.append( "\" -M " ).toString(), hostname ), h, count ) );
    }
    
    private static String extractRL( String cmd, Hashtable h, int count )
    {
        int len = cmd.length();
        for( int i = 0; i < count; i++ )
        {
            if( h.containsKey( "CLI_RL_RL" + i ) )
            {
                StringTokenizer st = new StringTokenizer( ( (String)h
                        .get( ( "CLI_RL_RL" + i ) ) ), "\t" );
                h.remove( "CLI_RL_RL" + i );
                String value = st.nextToken() + " " + st.nextToken() + " " + st.nextToken();

                cmd = new StringBuilder().append( cmd ).append( " -jr " ).append(
                        value ).toString();
            }
        }
        if( cmd.length() == len )
            return null;
        else
            return cmd;
    }
    
    private static String extractRLTMP( String cmd, Hashtable h, int count )
    {
        int len = cmd.length();
        for( int i = 0; i < count; i++ )
        {
            if( h.containsKey( "CLI_RL_RL" + i ) )
            {
                StringTokenizer st = new StringTokenizer( ( (String)h
                        .get( ( "CLI_RL_RL" + i ) ) ), "\t" );
                h.remove( "CLI_RL_RL" + i );
                String value = st.nextToken() + " " + st.nextToken() + " " + st.nextToken();

                cmd = new StringBuilder().append( cmd ).append( " -js " ).append(
                        value ).toString();
            }
        }
        if( cmd.length() == len )
            return null;
        else
            return cmd;
    }
    
}
