/*
 * Builds bppolicynew command lines against the given master. One creates a new policy by name and
 * adds -internal when crsFl is set; the other creates the target policy as a copy of the source
 * through -sameas.
 */
package vrts.nbu.admin.icache.policy.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;

public class BppolicynewCommandBuilder extends AbstractCommandBuilder {
    
    private final static String COMMAND_BPPOLICYNEW = "bppolicynew";
    
    public static String buildBpplnewCommand(String policyName, boolean crsFl,String master) {
	StringBuffer buf = new StringBuffer(100);
	
	buf.append("\"").append(getNbAdminCmdPath()).append(
	        BppolicynewCommandBuilder.COMMAND_BPPOLICYNEW).append("\" ").append(policyName).append(
		" -M "+master);
	
	if (crsFl) {
	    buf.append(" -internal ");
	}
	
	return buf.toString();
    }

    public static String buildCopyPolicyCommand(String sourcePolicy,String targetPolicy,String master) {
    	StringBuffer buf = new StringBuffer(100);
    	buf.append("\"").append(getNbAdminCmdPath()).append(
    			BppolicynewCommandBuilder.COMMAND_BPPOLICYNEW).append("\" ").append(targetPolicy).append(
    			" -sameas ").append(sourcePolicy).append(
    			" -M "+master);
    	return buf.toString();
    }
}
