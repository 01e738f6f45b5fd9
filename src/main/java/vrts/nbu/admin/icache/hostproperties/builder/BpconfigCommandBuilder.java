/*
 * Assembles bpconfig command lines for one host. Each command starts from a quoted tool path
 * followed by the -M switch, and setHostSwitch appends the host name directly after it. The read
 * command adds -l. The set command walks a table of global attribute values in a fixed key order,
 * turns each key it finds into a flag with its value, and removes that key from the caller's
 * table. If no known key is present, the set command is null rather than a bare host command.
 */
package vrts.nbu.admin.icache.hostproperties.builder;

import java.util.Hashtable;

import vrts.nbu.admin.config.HPConstants;

/**
 * Builds commands for bpconfig options.
 */
public class BpconfigCommandBuilder extends HostPropertiesCommandBuilder
                                                                       implements
                                                                       HPConstants
{
    /**
     * Executable name appended directly to the admin command path; no separator is added here.
     */
    private static final String COMMAND_BPCONFIG = "bpconfig";

    /**
     * Creates a <code>BpconfigCommandBuilder</code>.
     */
    public BpconfigCommandBuilder() { }

    /**
     * Get command string for bpconfig.
     * 
     * @return String the bpconfig command string
     */
    public static String getBpConfigCommand()
    {
        // The quote closes right after the tool name, so the whole path stays one token. The space
        // after -M separates it from the host name appended later, so host srv1 gives
        // "<path>bpconfig" -M srv1.
        return new StringBuilder().append( "\"" ) 
        		.append( getNbAdminCmdPath() ).append( COMMAND_BPCONFIG )
        		.append( "\" -M " ).toString();
    }

    /**
     * To build BpConfig Global Attributes Commmand.
     * 
     * @param hostname
     * @return String The Command string.
     */
    public static String buildGlobalAttribsCommand( String hostname )
    {
        // For host srv1 the result is "<path>bpconfig" -M srv1 -l. The host switch is applied
        // before -l so that the host follows -M directly.
        return setHostSwitch( getBpConfigCommand(), hostname ) + " -l";
    }
    
   
    /**
     * Builds the bpconfig command that sets the global attributes found in
     * the table. Consumed entries are removed from the table.
     * 
     * @param hostname
     * @param h
     * @return String The Command string, or null if no attribute was set.
     */
    public static String buildSetGlobalAttributeCommand( String hostname,
            Hashtable h )
    {

        // The host is appended first so that every attribute flag lands after it. A null result
        // means nothing in the table was recognised and there is no command to run.
        return extractGA( setHostSwitch( getBpConfigCommand(), hostname ), h );
    }
   
    /**
     * Flags are added in the order of the checks below, not the table's order. For example, a
     * table holding CLI_GA_MAX_JOBS=4 and CLI_GA_RETRY_DELAY=600 gives cmd + " -mj 4 -wi 600" and
     * leaves the table empty. Values are appended verbatim and must be Strings, or the cast throws
     * ClassCastException.
     */
    private static String extractGA( String cmd, Hashtable h )
    {
        // Records whether any flag was added; the final return uses it to choose between the built
        // command and null.
        boolean isCommandFilled = false;
        // This value is read before the key check. A Hashtable stores no null values, so whenever
        // the key is present this value is non-null.
        String value = (String) h.get( "CLI_GA_EMAIL_ADDR" );
        if( h.containsKey( "CLI_GA_EMAIL_ADDR" ) )
        {
            // Each handled key is removed, so after the call the table holds only keys this method
            // does not handle.
            h.remove( "CLI_GA_EMAIL_ADDR" );
            isCommandFilled = true;
            cmd = new StringBuilder().append( cmd ).append( " -ma " ).append(
                    value ).toString();
        }
        if( h.containsKey( "CLI_GA_MAX_JOBS" ) )
        {
            value = (String) h.get( "CLI_GA_MAX_JOBS" );
            h.remove( "CLI_GA_MAX_JOBS" );
            isCommandFilled = true;
            cmd = new StringBuilder().append( cmd ).append( " -mj " ).append(
                    value ).toString();
        }
        if( h.containsKey( "CLI_GA_RETRY_DELAY" ) )
        {
            value = (String) h.get( "CLI_GA_RETRY_DELAY" );
            h.remove( "CLI_GA_RETRY_DELAY" );
            isCommandFilled = true;
            cmd = new StringBuilder().append( cmd ).append( " -wi " ).append(
                    value ).toString();
        }
        if( h.containsKey( "CLI_GA_POLICY_UPDATE_INTERVAL" ) )
        {
            value = (String) h.get( "CLI_GA_POLICY_UPDATE_INTERVAL" );
            h.remove( "CLI_GA_POLICY_UPDATE_INTERVAL" );
            isCommandFilled = true;
            cmd = new StringBuilder().append( cmd ).append( " -pui " ).append(
                    value ).toString();
        }
        if( h.containsKey( "CLI_GA_MAX_BU_COPY" ) )
        {
            value = (String) h.get( "CLI_GA_MAX_BU_COPY" );
            h.remove( "CLI_GA_MAX_BU_COPY" );
            isCommandFilled = true;
            cmd = new StringBuilder().append( cmd ).append( " -max_copies " )
                    .append( value ).toString();
        }

        if( h.containsKey( "CLI_GA_SCH_BU_ATTEMPTS" ) )
        {
            value = (String) h.get( "CLI_GA_SCH_BU_ATTEMPTS" );
            h.remove( "CLI_GA_SCH_BU_ATTEMPTS" );
            isCommandFilled = true;
            cmd = new StringBuilder().append( cmd ).append( " -tries " ).append(
                    value ).toString();
        }

        if( h.containsKey( "CLI_GA_SCH_BU_ATTEMPTS_PER" ) )
        {
            value = (String) h.get( "CLI_GA_SCH_BU_ATTEMPTS_PER" );
            h.remove( "CLI_GA_SCH_BU_ATTEMPTS_PER" );
            isCommandFilled = true;
            cmd = new StringBuilder().append( cmd ).append( " -period " )
                    .append( value ).toString();
        }
        if( h.containsKey( "CLI_GA_RET_LOGS_DURATION" ) )
        {
            value = (String) h.get( "CLI_GA_RET_LOGS_DURATION" );
            h.remove( "CLI_GA_RET_LOGS_DURATION" );
            isCommandFilled = true;
            cmd = new StringBuilder().append( cmd ).append( " -kl " ).append(
                    value ).toString();
        }

        if( h.containsKey( "CLI_GA_MEDIA_MNT_TIMEOUT" ) )
        {
            value = (String) h.get( "CLI_GA_MEDIA_MNT_TIMEOUT" );
            h.remove( "CLI_GA_MEDIA_MNT_TIMEOUT" );
            isCommandFilled = true;
            cmd = new StringBuilder().append( cmd ).append( " -to " ).append(
                    value ).toString();
        }

        if( h.containsKey( "CLI_GA_COMP_CATALOG_TIME" ) )
        {
            value = (String) h.get( "CLI_GA_COMP_CATALOG_TIME" );
            h.remove( "CLI_GA_COMP_CATALOG_TIME" );
            isCommandFilled = true;
            cmd = new StringBuilder().append( cmd ).append( " -cd " ).append(
                    value ).toString();
        }

        if( h.containsKey( "CLI_GA_KEEP_TIR_INFO" ) )
        {
            value = (String) h.get( "CLI_GA_KEEP_TIR_INFO" );
            h.remove( "CLI_GA_KEEP_TIR_INFO" );
            isCommandFilled = true;
            cmd = new StringBuilder().append( cmd ).append( " -kt " ).append(
                    value ).toString();
        }
        
        if( h.containsKey( "CLI_GA_MAX_MULTI_HOSTED_DRIVE" ) )
        {
            value = (String) h.get( "CLI_GA_MAX_MULTI_HOSTED_DRIVE" );
            h.remove( "CLI_GA_MAX_MULTI_HOSTED_DRIVE" );
            isCommandFilled = true;
            cmd = new StringBuilder().append( cmd ).append( " -mdtm " ).append(
                    value ).toString();
        }
        // These last two keys lack the CLI_GA_ prefix but are handled the same way, producing
        // -cleanup_int and -cleanup_wait.
        if( h.containsKey( "CLEANUP_INTERVAL" ) )
        {
            value = (String) h.get( "CLEANUP_INTERVAL" );
            h.remove( "CLEANUP_INTERVAL" );
            isCommandFilled = true;
            cmd = new StringBuilder().append( cmd ).append( " -cleanup_int " )
                    .append( value ).toString();
        }
        if( h.containsKey( "CATALOG_CLEANUP_WAIT" ) )
        {
            value = (String) h.get( "CATALOG_CLEANUP_WAIT" );
            h.remove( "CATALOG_CLEANUP_WAIT" );
            isCommandFilled = true;
            cmd = new StringBuilder().append( cmd ).append( " -cleanup_wait " )
                    .append( value ).toString();
        }
        // Testing the flag rather than the string means an empty table, or one with only unknown
        // keys, yields null.
        if( isCommandFilled )
        {
            return cmd;
        }
        else
        {
            return null;
        }

    }
}
