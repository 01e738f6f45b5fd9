package vrts.nbu.admin.icache.hostproperties.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;

/**
 * Builds commands for bpclient options.
 */
public class BpclientCommandBuilder extends HostPropertiesCommandBuilder {
    private static final String COMMAND_BPCLIENT = "bpclient";

    /**
     * 
     * @param hostname
     *            String master server
     * @return String the bpclient command
     */
    public static String buildBpclientMasterInfoCommand( String hostname )
    {
        return setHostSwitch( new StringBuilder().append( "\"" )          			
        		.append( getNbAdminCmdPath() ).append( COMMAND_BPCLIENT )
        		.append( "\" -M " ).toString(), hostname ) + " -All -java";
    }
    
    /**
     * 
     * @param hostname
     *            String client name
     * @param server
     *            String server passed to -M
     * @return String the bpclient command
     */
    public static String buildBpclientClientInfoCommand( String hostname,String server )
    {
        return new StringBuilder().append( "\"" )          			
        		.append( getNbAdminCmdPath() ).append( COMMAND_BPCLIENT ).append( "\" -M " ).append( server )
        		.append( " -client " )
        		.append( hostname )
        		.append(" -G")
        		.toString();
    }

    /**
     * 
     * @param hostname
     *            String host name
     * @return String the bpclient command
     */
    public static String buildBpclientSetMasterInfoCommand( String hostname )
    {
        return setHostSwitch( new StringBuilder().append( "\"" )          			
        		.append( getNbAdminCmdPath() ).append( COMMAND_BPCLIENT )
        		.append( "\" -M " ).toString(), hostname );
    }

   
    public static String buildOperationForGranularProxyCommand( String client,
                                                                String proxy )
    {
        return new StringBuilder().append( "\"" )          			
        		.append( AbstractCommandBuilder.getNbAdminCmdPath() ).append( COMMAND_BPCLIENT )
        		.append( "\" -M " ).append( proxy )
                .append( " -client " ).append( client )
                .append( " -G" )
                .toString(); 

    }
    
    /**
     * Builds the bpclient command that applies an operation to a client together with its granular proxy.
     * @param master
     * @param proxy
     * @param client
     * @param operation
     * @return String the bpclient command
     */
    public static String buildBpclientSetClientInfoCommand( String master,String proxy,
            String client, String operation)
    {
            StringBuffer buffer = new StringBuffer();
            buffer.append( new StringBuilder().append( "\"" )          			
            		.append( AbstractCommandBuilder.getNbAdminCmdPath() ).append( COMMAND_BPCLIENT )
            		.append( "\" -M " ).append( master ).toString());
            buffer.append( " -client " ) ;
            buffer.append( client ) ;
            buffer.append( " " ) ;
            buffer.append( operation ) ;
            buffer.append( " -granular_proxy " ) ;
            buffer.append( proxy ) ;  
            return buffer.toString();
    }
}
