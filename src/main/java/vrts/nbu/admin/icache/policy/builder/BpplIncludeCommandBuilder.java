/*
 * Builds command-line strings for the bpplinclude tool without running them. Each static method
 * starts with the quoted admin command path and tool name, then the shell-escaped policy name,
 * then options that add, delete or list a policy's backup selections on a given server, or add or
 * delete live-update entries. The methods share only the tool-name constant and helpers inherited
 * from the base builder.
 */
package vrts.nbu.admin.icache.policy.builder;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.BackupSelectionInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

public class BpplIncludeCommandBuilder 
	extends AbstractCommandBuilder
{

	private static final String COMMAND_BPPLINCLUDE = "bpplinclude";
    
    //build include/exclude list string
    public static String buildBpplincludeCommand(PolicyInfo policy, String selName, String serverName )
    {
        // The 100 is only an initial capacity; the buffer grows as needed.
        StringBuffer sb = new StringBuffer(100);
        // The quotes keep the path and command as one token even if the path has spaces. The
        // policy name is escaped, but serverName is appended as given.
        sb.append( "\"" ).append(
                        getNbAdminCmdPath()).append(
                        COMMAND_BPPLINCLUDE).append( "\" ").append( Util.getShellSafeString(policy.getPolicyName()) ).append( " -M " ).append( serverName );
        // The -generation option is sent only when the version check passes; otherwise it is left
        // out entirely.
        if(isNBUVersion652OrHigher()){
        	sb.append(" -generation ");
        	sb.append(policy.getAttributes().getGeneration());         		
        }
        sb.append(" -add ");
        sb.append(" -f ");
        // getOption from the base class formats the selection argument that follows -f.
        sb.append(getOption(selName));
        return sb.toString();
    }
	
	//build delete include/exclude list string
    public static String buildDeleteBackupSelectionCommand(PolicyInfo policy, String selName,  String serverName )
    {
        StringBuffer sb = new StringBuffer(100);
        // Unlike the add command, -M and the server name come last here.
        sb.append( "\"" ).append(
                        getNbAdminCmdPath()).append(
                        COMMAND_BPPLINCLUDE).append( "\" ").append( Util.getShellSafeString(policy.getPolicyName()) ).append( " -delete " ).append(" -f ").append(getOption(selName)).append( " -M ").append(serverName);
        
        return sb.toString();
    }
    
	//build fetch include/exclude list string
	public static String buildFetchIncludeListCommand(PolicyInfo policy, String serverName)
	{
		StringBuffer sb = new StringBuffer(100);
	    sb.append( "\"" ).append(
		                getNbAdminCmdPath()).append(
						COMMAND_BPPLINCLUDE).append( "\" ").append( Util.getShellSafeString(policy.getPolicyName()) ).append( " -l " ).append(" -M ").append(serverName);

	    return sb.toString();
	}
    
    public static String buildBpplLiveUpdateincludeCommand(PolicyInfo policy, 
                                                           boolean overRideProtocol, 
                                                           String liveUpdateProtocol)
    {
        String protocolString;
        // The flag picks the key. For example, false with protocol "x" gives
        // liveupdateServerProtocol=x, while true gives liveupdateServerProtocolOverride=x.
        if(!overRideProtocol)
            protocolString = "liveupdateServerProtocol=" + liveUpdateProtocol;
        else
            protocolString = "liveupdateServerProtocolOverride=" + liveUpdateProtocol;
        // The whole key=value pair is escaped as a single argument.
        protocolString = Util.getShellSafeString(protocolString);    
        StringBuffer sb = new StringBuffer(200);
        // The generation is always sent here, with no version check.
        sb.append("\"").append(getNbAdminCmdPath()).append(COMMAND_BPPLINCLUDE).append("\" ").append(Util.getShellSafeString(policy.getPolicyName())).append(
                        " -generation ").
            append(policy.getAttributes().getGeneration()).append(
                        " -L -internal -add "). append(protocolString);
        
        return sb.toString();
    }
        
    public static String buildBpplLiveUpdateDeleteCommand(PolicyInfo policy, BackupSelectionInfo[] selInfoList)
    {
        // Each name is escaped and followed by a space. An empty array leaves no names between
        // -delete and -generation.
        String instances = "";
        for (int i =0 ; i< selInfoList.length; i++)
            instances += Util.getShellSafeString(selInfoList[i].selectionName_)+ " ";
        
        StringBuffer sb = new StringBuffer(100);
        sb.append("\"").append(getNbAdminCmdPath()).append(COMMAND_BPPLINCLUDE).append("\" ").append(Util.getShellSafeString(policy.getPolicyName()));
        sb.append(" -L -internal -delete ").append(instances);
        sb.append(" -generation ");
        sb.append(policy.getAttributes().getGeneration());//returns the specified generation
        
        return sb.toString();
    }
}
