/*
 * Reads the first output line of a vmoprcmd -hosttype command and turns it into a status code:
 * when the line starts with HOSTTYPE and its third token is 1 the result is 0, and any other
 * number gives 7. A null packet also gives 0. Missing output, too few tokens, a different first
 * word or a non-numeric third token each fall back to the packet's own statusCode. The tokenize
 * helper does the whitespace splitting.
 */
package vrts.nbu.admin.icache.common.parser;

import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.AbstractCommandParser;

public class VmoprcmdCommandParser
extends AbstractCommandParser
{
    /**
     *  Parse a ServerRequestPacket containing output from the vmoprcmd
     *  -hosttype command to determine the LTID status.
     *
     *  @return   0 if LTIDs is running (or the packet is null), or 7,
     *            which indicates the LTIDs is stopped.
     */
    public static int parseLTIDStatusOutput (ServerRequestPacket packet)
    {
        final String METHOD_NAME =
            "parseLTIDStatus(): ";
        // The status sits at index 2, so at least three tokens are needed; for example "HOSTTYPE x
        // 1" yields 0 and "HOSTTYPE x 0" yields 7.
        final int LTI_STATUS_INDEX = 2;
        final int minTokenCount = LTI_STATUS_INDEX + 1;
        final String HOSTTYPE_TOKEN = "HOSTTYPE";

        // A null packet counts as running, not as an error.
        if (packet == null)
            return 0;

        if ((packet.dataFromServer == null)
                || (packet.dataFromServer.length < 1)
                || (packet.dataFromServer [0] == null))
        {
            Debug.println(METHOD_NAME +
                "WARNING - packet contains no output data; returning packet status code");

            return packet.statusCode;
        }

        String rawOutput = packet.dataFromServer[0];

        String [] tokens = tokenize(rawOutput);

        if ((tokens != null) && (tokens.length >= minTokenCount))
        {
            String tokenOne = tokens [0];

            if (tokenOne.equals(HOSTTYPE_TOKEN)
                && (!Util.isBlank(tokens [LTI_STATUS_INDEX])))
            {
                try
                {
                    // Only the value 1 means running, so 0 and 2 both give 7; a non-numeric token
                    // throws NumberFormatException, which the catch below turns into the packet
                    // status.
                    return (Integer.parseInt(tokens [LTI_STATUS_INDEX]) == 1) ?
                        0 : 7;
                }
                catch (Exception e)
                {
                    e.printStackTrace (Debug.out);

                    Debug.println (METHOD_NAME +
                        "ERROR - 3rd token in vmoprcmd output is unparseable.");

                    return packet.statusCode;
                }
            }
            else
            {
                Debug.println (METHOD_NAME + "ERROR - vmoprcmd -hosttype " +
                    "output does not fit parsing format. output=" + rawOutput);

                return packet.statusCode;
            }
         }
         else
         {
             Debug.println (METHOD_NAME +
                 "WARNING - vmoprcmd output from -hosttype option " +
                 "does not contain at least " + minTokenCount + " tokens.");

             return packet.statusCode;
         }
    }

    /**
     *  Tokenize the string using whitespace.
     */
    protected static String[] tokenize (String inString)
    {
        Vector list = new Vector (10);
        // An empty or all-whitespace string yields a zero-length array, which fails the caller's
        // minimum-count check rather than returning null.
        StringTokenizer tokens = new StringTokenizer(inString);
        int i = 1;
        try
        {
            while (tokens.hasMoreElements())
            {
                list.addElement(tokens.nextToken());
                i++;
            }
        }
        catch (Exception exp) {}

        String[] outArray = new String[list.size()];
        list.copyInto(outArray);
        return outArray;
    }
}
