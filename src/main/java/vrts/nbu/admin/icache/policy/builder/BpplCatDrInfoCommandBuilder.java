/*
 * Builds bpplcatdrinfo command lines that list, change or validate the disaster recovery settings
 * of a policy on a given master server. Each method quotes the admin command path together with
 * the executable name, then appends the policy name and -M with the server before adding its own
 * options. The change command takes most option values from a DisasterRecoveryInfo through
 * getOption and adds credentials only when an alternate location is set.
 */
package vrts.nbu.admin.icache.policy.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.dto.DensityType;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

/**
 * This is policy object utility to apply DR information to existing policy. 
 *
 */


public class BpplCatDrInfoCommandBuilder extends AbstractCommandBuilder {
	
	private static final String COMMAND_BPPLCATDRINFO = "bpplcatdrinfo";
	
	/**
	 * For policy P and server M1 this produces "<adm>bpplcatdrinfo"  P -l -M M1.
	 */
	public static String buildDisasterRecoveryCommand(PolicyInfo policyInfo, String masterServer){
		StringBuffer sbfCommand = new StringBuffer(100);
			
		sbfCommand.append("\"")
		.append(getNbAdminCmdPath())
		.append(COMMAND_BPPLCATDRINFO)
		.append("\" ")
		.append(" " + policyInfo.getPolicyName())
		.append(" -l")
		.append(" -M ")
		.append(masterServer);
		return sbfCommand.toString();
	}


	public static String buildChangeDisasterRecoveryCommand(PolicyInfo policyInfo,DisasterRecoveryInfo drInfo,String masterName){

		StringBuffer sbfCommand = new StringBuffer(150);
		sbfCommand.append("\"")
		.append(getNbAdminCmdPath())
		.append(COMMAND_BPPLCATDRINFO)
		.append("\" ")
		.append(policyInfo.getPolicyName() )
		.append(" -M ")
		.append(masterName);

		// The policy generation is sent only when isNBUVersion652OrHigher() is true; otherwise the
		// command carries no -generation option.
		if(isNBUVersion652OrHigher()){
			sbfCommand.append(" -generation ");
			sbfCommand.append(policyInfo.getAttributes().getGeneration());
		}

		sbfCommand.append(" -modify ");

		sbfCommand.append(getOption(" -e ", drInfo.getEmailAddress()));
		sbfCommand.append(getOption(" -p ", drInfo.getAlternateLocation()));
				
		
		/*
		 * If alternate location is selected (share path), then only user name and 
		 * password shall be given
		 */
		if(drInfo.isAlternateLocationSet()){
			sbfCommand.append(getOption(" -u ", drInfo.getLogon()));			
			
			// Password options are added only when the password was modified, and -rkey with the
			// encryption key also requires isPasswordSet().
			if(drInfo.isPasswordModified()){
				sbfCommand.append(getOption(" -pwd ", drInfo.getEncryptedPassword()));			
				if(drInfo.isPasswordSet()){
					sbfCommand.append(" -rkey ").append(drInfo.getEncryptionKey());
				}	
			}
		}
		
		sbfCommand.append(getOption(" -m ", drInfo.getMediaId()));
		// -d takes the command identifier of a newly created DensityType, and is added only when a
		// media id is set.
		if (drInfo.isMediaIdSet()){
			sbfCommand.append(getOption(" -d ", new DensityType().getCommandIdentifier()));
		}
		// Avoid prompt
		sbfCommand.append(getOption(" -f ", 1));
		
		sbfCommand.append(getListOption(" -cp ", " ", drInfo.getCriticalPolicies(), null));
		
		return sbfCommand.toString();
		
	}
	
	
	/**
	 * Validate command builder
	 *
	 */
	public static String buildValidateCDRCommand(PolicyInfo policyInfo,DisasterRecoveryInfo drInfo,String masterName){
		
		StringBuffer sbfCommand = new StringBuffer(100);
		sbfCommand.append("\"")
		.append(getNbAdminCmdPath())
		.append(COMMAND_BPPLCATDRINFO)
		.append("\" ")
		.append(policyInfo.getPolicyName())		
		.append(" -M ")
		.append(masterName)
		.append(" -validate ");
		
		sbfCommand.append(getOption(" -p ", drInfo.getAlternateLocation()));
		sbfCommand.append(getOption(" -u ", drInfo.getLogon()));				
		// Unlike the change command, validation sends the password without checking for an
		// alternate location or a modified flag; -rkey still requires isPasswordSet().
		sbfCommand.append(getOption(" -pwd ", drInfo.getEncryptedPassword()));
		
		if(drInfo.isPasswordSet()){
			sbfCommand.append(" -rkey ").append(drInfo.getEncryptionKey());
		}

		sbfCommand.append(getOption(" -f ", 1));
		
		return sbfCommand.toString();
	}

}
