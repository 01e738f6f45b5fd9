/*
 * Builds bppllist command lines that read policies from a master server. One lists a single named
 * policy in long form (-l); the other lists all policies. Both send the time zone offset and the
 * master, and append -internal last when crsFl is set.
 */
package vrts.nbu.admin.icache.policy.builder;

import vrts.common.utilities.AdjustTimeZone;
import vrts.nbu.admin.icache.AbstractCommandBuilder;

public class BppllistCommandBuilder extends AbstractCommandBuilder {
    
    private final static String COMMAND_BPPLLIST = "bppllist";
    
    public static String buildBpplistCommand(String nbuMaster, String policyName,
	    boolean crsFl, AdjustTimeZone adjustTimeZone) {
	StringBuffer buf = new StringBuffer(100);
	
	buf.append("\"").append(getNbAdminCmdPath()).append(
	        BppllistCommandBuilder.COMMAND_BPPLLIST).append("\" ").append(policyName).append(
		" -l ").append("-tzo ").append(adjustTimeZone.getOffset()).append(" -M ").append(nbuMaster);
	
	if (crsFl) {
	    buf.append(" -internal ");
	}
	
	return buf.toString();
    }

    public static String buildFetchPolicyListCommand(boolean crsFl,
    		AdjustTimeZone timeZone, String masterServer) {
    	StringBuffer buf = new StringBuffer(100);
	
	// Unlike the single-policy form, this one does not request -l.
	buf.append("\"").append(getNbAdminCmdPath()).append(
		BppllistCommandBuilder.COMMAND_BPPLLIST).append("\" ").append(" -allpolicies").append(
			    " -tzo ").append(timeZone.getOffset()).append(" -M ").append(masterServer);
	if (crsFl) {
	    buf.append(" -internal ");
	}
	    
	return buf.toString();
    }

}
