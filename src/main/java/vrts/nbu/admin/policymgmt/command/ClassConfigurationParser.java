package vrts.nbu.admin.policymgmt.command;

import java.text.ParsePosition;
import java.util.StringTokenizer;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.util.CommandOutputException;

/**
 * Parser for class configuration command output.
 * 
 */
class ClassConfigurationParser implements CommandConstants
{
     
    static AttributesNode parse(String[] output, ListSchedulesCommand schedulesCommand,
                                    ListIncludesCommand includesCommand,
                                    ListClientsCommand clientsCommand,
                                    CatalogDisasterRecoveryInfoCommand dRCommand)
        throws CommandOutputException
    {
        return parse(output, schedulesCommand, includesCommand, clientsCommand,
                     dRCommand, null);
    }

     
    static AttributesNode parse(String[] output, ListSchedulesCommand schedulesCommand,
                            ListIncludesCommand includesCommand, ListClientsCommand clientsCommand,
                            CatalogDisasterRecoveryInfoCommand dRCommand,
                            ParsePosition parsePosition)
                        throws CommandOutputException
    {
        // check to see if parse pos was specified, and if not, must make
        // one in order to invoke parser(s) with the parse position
        if (parsePosition == null){
            // ClassAttributesParser reports through the position where the attribute lines end,
            // and the section scan below starts from there.
            parsePosition = new ParsePosition(0);
        }

        AttributesNode result = null;
        int outputLen = output.length;

        int outputIndex = parsePosition.getIndex();
        int startIndex = outputIndex;
        try {
            // move through output until there is a line beginning with "INFO "
            while (!output[outputIndex].startsWith("INFO ")) {
                outputIndex++;
            }
            parsePosition.setIndex(outputIndex);
            result = ClassAttributesParser.parse(output, parsePosition);
            outputIndex = parsePosition.getIndex();

            // Get edit output as well.
            // Go until reach one of the following output lines:
            // CLIENTS, FILES, SCHEDULE, CLASS
            for (; outputIndex < outputLen; outputIndex++)
            {
                String line = output[outputIndex];

                // The trailing attribute lines end at the first client, file or schedule line or
                // at the next CLASS line.
                if (ListClientsCommand.isCommandOutputLine(line) ||
                    ListIncludesCommand.isCommandOutputLine(line) ||
                    ListSchedulesCommand.isCommandOutputLine(line) || line.startsWith("CLASS"))
                    break;

                // Sets the name whatever the Hyper-V flag is, and the line is still logged below.
                if (line.startsWith("HYPERVSERVER"))
                {
                    StringTokenizer tokenizer =  new StringTokenizer(line, " ");
                    tokenizer.nextToken(); // "HYPERVSERVER"
                    result.setHyperVMachineName(tokenizer.nextToken());
                }
                // Every line before the next section is reported.
                Debug.println(ClassConfigurationParser.class, -1, "Unexpected keyword in " +
                    "class configuration data: " + line);
            }

            // CLIENT_LIST section.
            int startClientsIndex = outputIndex;
            // Sections are read in the fixed order clients, files, schedules, disaster recovery.
            // Each must be contiguous, and a missing one gets an empty result.
            while ((outputIndex < outputLen) &&
                   ListClientsCommand.isCommandOutputLine(output[outputIndex]))
                outputIndex++;


           setCommandResults(clientsCommand, startClientsIndex, outputIndex, output);


            // FILES section.
            int startIncludesIndex = outputIndex;
            while ((outputIndex < outputLen) &&
                              ListIncludesCommand.isCommandOutputLine(output[outputIndex]))
                           outputIndex++;


           setCommandResults(includesCommand, startIncludesIndex, outputIndex, output);

            // SCHEDULE section.
            int startSchedulesIndex = outputIndex;
            while ((outputIndex < outputLen) &&
                                ListSchedulesCommand.isCommandOutputLine(output[outputIndex]))
                            outputIndex++;


           setCommandResults(schedulesCommand, startSchedulesIndex, outputIndex, output);

            int startDRIndex = outputIndex;
            while ((outputIndex < outputLen) &&
                CatalogDisasterRecoveryInfoCommand.isCommandOutputLine(output[outputIndex]))
                outputIndex++;

            setCommandResults(dRCommand, startDRIndex, outputIndex, output);

        } catch (Exception e) {
            String outputStr = "Invalid or unexpected class configuration data: ";
            for (int i = startIndex; i <= outputIndex && i < output.length; i++)
                outputStr += ("\n" + output[i]);
            throw new CommandOutputException(outputStr);
        } finally {
            // The position ends at the first line not consumed, so the caller can parse the next
            // class from there; it is also set on failure.
            parsePosition.setIndex(outputIndex);
        }

        return result;
    }

    /**
     * Sets a command's result array.
     *
     * @param command command to set the result for
     * @param start start index
     * @param end end index
     * @param output the command output
     */
    private static void setCommandResults(ClassCommand command, int start, int end, String[] output)
    {
        // Gives a zero-length array for an empty section; the command's previous result is
        // replaced either way.
        String[] commandOutput = new String[end - start];
        if (commandOutput.length > 0)
            System.arraycopy(output, start, commandOutput, 0, commandOutput.length);

        command.result = commandOutput;
    }
}
