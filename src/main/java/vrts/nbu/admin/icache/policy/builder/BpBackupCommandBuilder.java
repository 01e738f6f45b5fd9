/*
 * Builds the bpbackup command line that starts an immediate manual backup for a policy schedule,
 * returned as a single string.
 */
package vrts.nbu.admin.icache.policy.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

public class BpBackupCommandBuilder extends AbstractCommandBuilder {
	
	private static final String COMMAND_BPBACKUP = "bpbackup";
	
	/**
	 * For policy P1, schedule S1 and type full, this yields "<bin>bpbackup" -i -p P1 -h full -s S1
	 * -S full, where <bin> is getNbBinPath().
	 */
	public static String buildManualBackupCommand (PolicyInfo policyInfo, String scheduleName, String scheduleType) {
		StringBuffer sbfCommand = new StringBuffer(100);
		sbfCommand.append("\"")
				  .append(getNbBinPath())
		          .append(COMMAND_BPBACKUP)
		          .append("\"")
		          .append(" -i")
		          .append(" -p ")
		          .append(policyInfo.getPolicyName())
		          .append(" -h ")
		          .append(scheduleType)
		          .append(" -s ")
		          .append(scheduleName)
		          .append(" -S ")
		          .append(scheduleType);		          		  		  
		return sbfCommand.toString();
	}
}
