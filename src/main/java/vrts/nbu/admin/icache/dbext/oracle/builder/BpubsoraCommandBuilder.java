/*
 * Builds command lines for the bpubsora program in the NetBackup bin directory. One method returns
 * a fixed invocation with the argument Oracle. The other adds an optional quoted -f task file,
 * then -r or -b, then the quoted backup id.
 */
package vrts.nbu.admin.icache.dbext.oracle.builder;

import vrts.nbu.admin.icache.AbstractBuilder;
import vrts.nbu.admin.icache.AbstractCommandBuilder;

public class BpubsoraCommandBuilder extends AbstractCommandBuilder {

    public static final String COMMAND_BPUBSORA = "bpubsora";
    
    public static String buildBpubsoraCommandForOracle() {
        // Unlike getCommandPath, this always appends .exe and always wraps the path in literal
        // double quotes, whatever the platform.
        String execStr = getNbBinPath() + COMMAND_BPUBSORA + ".exe";
        StringBuffer buffer = new StringBuffer();
        buffer.append("\"");
        buffer.append(execStr);
        buffer.append("\"");
        buffer.append(" Oracle");

        return buffer.toString();
    }
    
    
    public static String buildBpubsoraCommand(String backupId, boolean restore, String taskFileName ){
        String quoteStr  = AbstractBuilder.getQuoteString();
        
        // With backup id id7, restore true, a null task file and quote q, the result is the quoted
        // path and its trailing space, then -r, then qid7q.
        String command  = getCommandPath();

        if (taskFileName != null) {
            
            command = command + " -f ";
            command = command + quoteStr + taskFileName + quoteStr;
        }
        if (restore == true) {
            command = command + " -r ";
        } else {
            command = command + " -b ";
        }
        
        command = command + quoteStr + backupId + quoteStr;
        
        return command;        
    }

    private static String getCommandPath() {
        StringBuffer command_path = new StringBuffer();

        command_path.append(getQuoteString());
        command_path.append(getNbBinPath());
        command_path.append(COMMAND_BPUBSORA);

        if (isPC()) {
            command_path.append(".exe");
        }

        command_path.append(getQuoteString());
        command_path.append(" ");

        return command_path.toString();
    }
}
