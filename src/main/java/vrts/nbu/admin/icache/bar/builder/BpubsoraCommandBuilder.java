/*
 * Builds a command that runs bpubsora.exe from the bin path with the single argument "Lotus
 * Notes", using literal double quotes rather than getQuoteString().
 */
package vrts.nbu.admin.icache.bar.builder;

import vrts.nbu.admin.icache.AbstractCommandBuilder;

public class BpubsoraCommandBuilder extends AbstractCommandBuilder {

	private static final String COMMAND_BPUBSORA="bpubsora.exe";
    
    /**
     * Returns the StringBuffer itself rather than a String.
     */
    public static StringBuffer buildBpubsOraLotusNotesCommand()
    {
    	final String command = getNbBinPath() + COMMAND_BPUBSORA;
        StringBuffer commandString = new StringBuffer();
		commandString.append("\"");
		commandString.append(command);
		commandString.append("\"");
		commandString.append(" ");
		commandString.append("\"");
		commandString.append("Lotus Notes");
		commandString.append("\"");
        debugPrint("getBpubsOraLotusNotesCommand:" + commandString);
        return commandString;
    }

}
