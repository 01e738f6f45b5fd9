/*
 * Builds the bpplvalid command line: the quoted admin path and command name, the fixed revision
 * option -r 3, then -M with the given master server.
 */
package vrts.nbu.admin.icache.policy.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;

public class BpplValidCommandBuilder extends AbstractCommandBuilder{
    
    private static int REVISION = 3;
    public static String COMMAND = "bpplvalid";
    
    public static String buildBpplValidCommand(String masterServer){
	StringBuffer buffer = new StringBuffer();
	buffer.append("\"" + getNbAdminCmdPath());
	buffer.append(BpplValidCommandBuilder.COMMAND + "\"");
	buffer.append(" -r " + BpplValidCommandBuilder.REVISION);
	buffer.append(" -M "+masterServer);
	return buffer.toString();
    }
}
