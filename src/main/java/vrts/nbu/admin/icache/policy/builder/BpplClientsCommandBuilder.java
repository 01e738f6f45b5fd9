/*
 * Builds bpplclients command lines that add, rename, modify, delete and list the clients of a
 * policy, and that expand an instance group, each against a named server. Every command starts
 * with the quoted admin command path and executable, then the policy or group name and -M with the
 * server. The methods differ in when they send the policy generation: create sends it only when
 * isNBUVersion652OrHigher() holds, change and delete always send it, and rename, fetch and expand
 * never do.
 */
package vrts.nbu.admin.icache.policy.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.ClientInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

public class BpplClientsCommandBuilder extends AbstractCommandBuilder {

	private static final String COMMAND_BPPLCLIENTS = "bpplclients";

	public static String buildCreateClientCommand( PolicyInfo policyInfo,
			ClientInfo clientInfo,
			boolean isInternalCall,
			String serverName) {
		
		StringBuffer sbfCommand = new StringBuffer(100);
		sbfCommand.append("\"")
                  .append(getNbAdminCmdPath())
                  .append(COMMAND_BPPLCLIENTS)
                  .append("\" ")
                  .append(policyInfo.getPolicyName())
                  .append(" -M ")
                  .append(serverName);
		
		if(isNBUVersion652OrHigher()){
			sbfCommand.append(" -generation ");
			sbfCommand.append(policyInfo.getAttributes().getGeneration());
		}
		
		// Here -internal comes after -M and any generation, whereas the delete command places it
		// before -M.
		if(isInternalCall){
			sbfCommand.append(" -internal ");
		}
		
		// Name, hardware and OS each pass through getOption and follow -add as three
		// space-separated positional values.
		sbfCommand.append(" -add ")
				.append(getOption(clientInfo.getClientName()))
				.append(" ")
				.append(getOption(clientInfo.getHardware()))
				.append(" ")
				.append(getOption(clientInfo.getOS()));
		return sbfCommand.toString();
	}
	
	public static String buildRenameClientCommand( PolicyInfo policyInfo,
			ClientInfo oldClientInfo,
			ClientInfo newClientInfo,
			boolean isInternalCall,
			String serverName) {
		
		StringBuffer sbfCommand = new StringBuffer(100);
		sbfCommand.append("\"")
                  .append(getNbAdminCmdPath())
                  .append(COMMAND_BPPLCLIENTS)
                  .append("\" ")
                  .append(policyInfo.getPolicyName())
                  .append(" -M ")
                  .append(serverName);
		
		if(isInternalCall){
			sbfCommand.append(" -internal ");
		}
		
		// The old and new names are positional after -rename; hardware and OS come from the new
		// client info and are given as named options.
		sbfCommand.append(" -rename ")
				.append(getOption(oldClientInfo.getClientName()))
				.append(" ")
				.append(getOption(newClientInfo.getClientName()))
				.append(" -hardware ")
				.append(getOption(newClientInfo.getHardware()))
				.append(" -os ")
				.append(getOption(newClientInfo.getOS()));
		
		return sbfCommand.toString();
	}
	
	public static String buildChangeClientListCommand(PolicyInfo policyInfo,
			ClientInfo [] clientInfo,
			boolean isInternalCall,
			String serverName) {	
		
		StringBuffer sbfCommand = new StringBuffer();	
		sbfCommand.append("\"")
                  .append(getNbAdminCmdPath())
                  .append(COMMAND_BPPLCLIENTS)
                  .append("\" ")
                  .append(policyInfo.getPolicyName())
                  .append(" -M ")
                  .append(serverName)
                  .append(" -generation ")
				  .append(policyInfo.getAttributes().getGeneration());
		
		if(isInternalCall){
			sbfCommand.append(" -internal ");
		}
		
		// One -modify group is added per client, in array order. An empty array leaves only the
		// header and the generation, and a null array throws NullPointerException here.
		for (int clientCount = 0; clientCount < clientInfo.length; clientCount++) {			
			sbfCommand.append(" -modify ")
					.append(getOption(clientInfo[clientCount].getClientName()))
					.append(" -hardware ")
					.append(getOption(clientInfo[clientCount].getHardware()))
					.append(" -os ")
					.append(getOption(clientInfo[clientCount].getOS()));

		}
		return sbfCommand.toString();
	}
	
	public static String buildDeleteClientListCommand( PolicyInfo policyInfo, ClientInfo[] clientInfo,boolean isInternalCall, String serverName) {
		StringBuffer sbfCommand = new StringBuffer(100);		
		sbfCommand.append("\"")
                  .append(getNbAdminCmdPath())
                  .append(COMMAND_BPPLCLIENTS)
                  .append("\" ")
                  .append(policyInfo.getPolicyName());
		        
		if(isInternalCall){
			sbfCommand.append(" -internal ");
		}
		
		// With clients A and B, the command ends in -generation <gen> -delete followed by
		// getOption(A) and getOption(B), each after a space; an empty array leaves -delete with no
		// names.
		sbfCommand.append(" -M ")
				.append(serverName)
				.append(" -generation ")
				.append(policyInfo.getAttributes().getGeneration())
				.append(" -delete");
				
		for (int clientCount = 0; clientCount < clientInfo.length; clientCount++) {
			sbfCommand.append(" ").append(getOption(clientInfo[clientCount].getClientName()));
		}
		
		return sbfCommand.toString();
	}		
	public static String buildFetchClientListCommand( PolicyInfo policyInfo, boolean isInternalCall, String serverName) {
		StringBuffer sbfCommand = new StringBuffer(100);
		sbfCommand.append("\"")
                  .append(getNbAdminCmdPath())
                  .append(COMMAND_BPPLCLIENTS)
                  .append("\" ")
                  .append(policyInfo.getPolicyName())
                  .append(" -l")
                  .append(" -M ")
                  .append(serverName);
		
		// -internal lands after the server name, so it is the last token of the listing command.
		if(isInternalCall){
			sbfCommand.append(" -internal ");
		}
		return sbfCommand.toString();
	}
	
	public static String buildExpandInstanceGroupCommand(String instanceGroup, String serverName) {
		StringBuilder sbfCommand = new StringBuilder();	
		// The instance group takes the place other commands give to the policy name, and
		// -expand_groups and -l follow it, before -M and the server.
		sbfCommand.append("\"")
                  .append(getNbAdminCmdPath())
                  .append(COMMAND_BPPLCLIENTS)
                  .append("\" ")
	        	  .append(instanceGroup)
	        	  .append(" -expand_groups")
	        	  .append(" -l")
	        	  .append(" -M ")
	        	  .append(serverName);
		return sbfCommand.toString();
		
	}
	
}
