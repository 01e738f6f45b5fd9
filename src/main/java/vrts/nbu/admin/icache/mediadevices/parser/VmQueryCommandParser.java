/*
 * Turns the text lines returned for vmquery requests into Java data: media ID prefixes, media
 * generation rules as string triples, and VolumeInfo records. parseVolumeInfo walks the lines and
 * hands each VOLUME line to parseVolumeInfoOutput, which picks parse50Format or parse32Format by
 * the header. Those two read a fixed sequence of whitespace-separated columns into a new
 * VolumeInfo, turning '-' into null or leaving a numeric default. When the parser throws
 * NoSuchElementException they return the partial record. The two ServerRequestPacket methods keep
 * output slots aligned with input lines and leave null where a line is blank or malformed.
 */
package vrts.nbu.admin.icache.mediadevices.parser;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.InputStringParser;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.icache.mediadevices.RobotInventoryAgent;

/**
 * Class contains parser methods specific to output(s) from the 
 *  NetBackup vmquery command.
 */

public class VmQueryCommandParser extends AbstractCommandParser {


    /**
     * Parse the command output into a list of media ID prefixes.
     *
     */	
    public static String[] parseGetMediaIdPrefixesCommandOutput(ServerRequestPacket response) {
        // Returns an array indexed like the input lines: entry n holds the prefix from line n, or
        // null when that line is blank or has the wrong token count. With no input lines the
        // result is a one-element array holding null. If any correctly sized line starts with a
        // token other than MEDIA_ID_PREFIX, the whole call returns null.
        int numLines;
        String[] list;
        String line;
        String[] tokens;
        int errorCount = 0;

        // Used only to prefix the error message for a line with the wrong token count.
        String methodName = "getMediaIdPrefix";

        // Handle null data returned from the server
        if (response.dataFromServer == null){
            // A missing data array counts as zero lines, so the loop below never runs and only the
            // single null slot is returned.
            numLines = 0;
        } else {
            numLines = response.dataFromServer.length;
        }

        // Line count may have to lowered if last line in dataFromServer is final termination 
        //  indicate with null 
        list = new String[Math.max(1, numLines)];

        // Parse each line; the first token must be MEDIA_ID_PREFIX.
        for (int n = 0; n < numLines; n++) {
            // The same index n is used for input and output, so a skipped line leaves list[n] null
            // instead of shifting later prefixes down.
            line = response.dataFromServer[n];
            Debug.print("Line[" + n + "]: " + line);

            // Skip blank lines
            if (Util.isBlank(line)) {
                continue;
            }

            // Parse line into tokens
            tokens = BaseInfo.tokenize(line, -1);

            // A line is accepted only with exactly NUM_TOKENS_MEDIA_ID_PREFIX tokens; more tokens
            // and fewer tokens both reach the else branch, whatever its message says.
            if (tokens != null && 
                tokens.length == RobotInventoryAgent.NUM_TOKENS_MEDIA_ID_PREFIX) {
                // Validate prefix token
                if (!tokens[0].equals("MEDIA_ID_PREFIX")) {
                    // A wrong first token is fatal for the whole output, while a wrong token count
                    // only leaves one slot null.
                    errorPrint("CONSTRUCTOR ERROR - vmquery_output does not begin with " + 
                               "expected initial token `MEDIA_ID_PREFIX'");
                    // Returning null here discards every prefix already stored in list.
                    return null;
                }

                // Parsing succssful (errorCount == 0), add this rule into list
                if (errorCount == 0)
                    list[n] = new String(tokens[RobotInventoryAgent.TOKEN_MEDIA_ID_PREFIX]);
            } else {
                // The slot for this line stays null and parsing carries on with the next line.
                errorPrint(methodName + "(): ERROR - not enough " + 
                           "tokens in LINE: " + line);

            }
        }

        return list;
    }

    /**
     * Parse output of vmquery -listmediagenrules
     */
    public static String[][] parseGetListMediaGenRuleCmdOutput(ServerRequestPacket response) {
        // Produces one row per input line: row n is {robot number, barcode length, barcode
        // characters} taken from line n, or null for a blank or malformed line. Returns null when
        // there are no lines at all.
        String[][] results = null;
        int numLines;
        String line;
        String[] tokens;

        String methodName = "getListMediaGenRule";

        // Handle null data returned from the server
        if (response.dataFromServer == null){
            numLines = 0;
        } else {
            numLines = response.dataFromServer.length;
        }

        // Line count may have to lowered if last line in dataFromServer is final termination 
        //  indicate with null
        results = new String[Math.max(1, numLines)][];

        // Parse each line into robot number, barcode length and barcode characters
        for (int n = 0; n < numLines; n++) {
            // Row n always describes dataFromServer[n], as in the prefix parser above.
            line = response.dataFromServer[n];
            Debug.println("Line[" + n + "]: " + line);

            // Skip blank lines
            if (Util.isBlank(line)) {
                continue;
            }

            // Parse line into tokens
            tokens = BaseInfo.tokenize(line, -1);

            // Only lines with exactly NUM_TOKENS_MEDIA_BARCODE_CHARS tokens are kept. The token
            // positions come from RobotInventoryAgent constants, so the column layout is set there
            // and not here.
            if (tokens != null && 
                tokens.length == RobotInventoryAgent.NUM_TOKENS_MEDIA_BARCODE_CHARS) {
                // Parsing successful, add the rule into results
                int targetLength = RobotInventoryAgent.NUM_TOKENS_MEDIA_BARCODE_CHARS - 2;
                // The row is sized two less than the expected token count, and only its first
                // three slots are filled below.
                results[n] = new String[targetLength];
                results[n][0] = tokens[RobotInventoryAgent.TOKEN_ROBOT_NUMBER];
                results[n][1] = tokens[RobotInventoryAgent.TOKEN_BARCODE_LENGTH];
                results[n][2] = tokens[RobotInventoryAgent.TOKEN_BARCODE_CHARS];
            } else {
                errorPrint(methodName + "(): ERROR - not enough " + 
                           "tokens in LINE: " + line);
                // An explicit null marks a malformed line; blank lines get the same null because
                // they are skipped.
                results[n] = null;

            }
        }
        // With no lines, the one-slot array built above is replaced by null. Empty output
        // therefore yields null, while output made only of blank lines yields an array of nulls.
        if (numLines == 0){
            results = null;
        }

        return results;
    }






    /**
     * Parses the array of text from the server into VolumeInfo[] 
     *  Each VOLUME line is parsed in 3.2 or 5.0 format.
     * @param volumesFromServer The vmquery output, one String per line.
     * @param serverTimeMillis Server's time; not used.
     * @return Array of VolumeInfo objects, or null when no volume was parsed. 
     */
    public static VolumeInfo[] parseVolumeInfo(String[] volumesFromServer, long serverTimeMillis) {
        // Lines are sorted by prefix. Any line starting with VOLUME, which covers both VOLUME3.2
        // and VOLUME5.0, becomes a VolumeInfo. SERVERTIME5.0 and HEADER lines add no entry, null
        // lines are skipped, and anything else is only logged. Results keep input order.
        String line;
        VolumeInfo[] volumeInfoArray = null;

        if (Debug.doDebug(8))
            debugPrint("parseVolumeInfo(): #lines returned by server including 3 line header) is "+
                       (volumesFromServer == null ? 0 : volumesFromServer.length));

        // The debug print above guards its own length read, so this null check can come after it.
        if (volumesFromServer == null)
            return null;

        // Holds the parsed VolumeInfo objects
        Vector vec = new Vector(volumesFromServer.length);

        // Parse each line into a VolumeInfo object
        for (int n = 0; n < volumesFromServer.length; n++) {
            line = volumesFromServer[n];
            if (line == null) {
                debugPrint("parseVolumeInfo(): NULL LINE:  #"+n);
                continue;
            } else if (line.startsWith("VOLUME")){
                // Every VOLUME line adds an element, even a malformed one, because
                // parseVolumeInfoOutput never returns null; a bad line gives an empty or partial
                // VolumeInfo instead.
                vec.addElement(parseVolumeInfoOutput(line));
            } else if (line.startsWith("SERVERTIME5.0")){
                String[] fields = BaseInfo.tokenize(line);
                long serverTime = (new Integer(fields[1])).longValue();
            } else if (line.startsWith("HEADER")){
                // this is the header line, ignore
            } else {
                if (Debug.doDebug(8))
                    debugPrint("parseVolumeInfo(): INVALID LINE (#"+n+"): [" + line + "]\n");
            }
        } // end for loop

        // Add each parsed object into the return (converted to array)
        if (vec.size() > 0) {
            // An array is built only when at least one VOLUME line was seen; otherwise the method
            // returns null and not an empty array.
            volumeInfoArray = new VolumeInfo[vec.size()];
            vec.copyInto(volumeInfoArray);
        }

        if (Debug.doDebug(8))
            debugPrint("parseVolumeInfo(): DONE.");

        return volumeInfoArray;
    }

    /**
     * Parses one line of vmquery output.
     * @return A VolumeInfo object.
     */
    private static VolumeInfo parseVolumeInfoOutput(String output) {
        // This empty VolumeInfo is returned only for null input; both format parsers build their
        // own object.
        VolumeInfo vInfo = new VolumeInfo();

        if (output == null) {
            Debug.println(4,
                          "VolumeInfo" +
                          "CONSTRUCTOR ERROR - null vmquery_output string");
            return vInfo;
        }

        // Only an exact VOLUME5.0 prefix selects the 5.0 layout. Every other line goes to
        // parse32Format, and that method returns an empty VolumeInfo unless the first token is
        // exactly VOLUME3.2.
        if (output.startsWith("VOLUME5.0")) {
            return parse50Format(output);
        } else {
            return parse32Format(output);
        }
	}

    /**
     * Reads the 3.2 layout strictly left to right, with one nextToken call per column, so the
     * order of the calls below is the column order. Adding or removing a call shifts every later
     * field. After the header it reads 29 more tokens, 30 in all, and the rest of the line becomes
     * the description.
     */
    private static VolumeInfo parse32Format(String output) {
        VolumeInfo vInfo = new VolumeInfo();

        InputStringParser parser = new InputStringParser(output);
        String token;

        String objToString = "VolumeInfo";

        try {
	    String header = "VOLUME3.2";
            token = parser.nextToken();
            if (! token.equals(header)) {
                Debug.println(4,
                              objToString + 
                              "parse32Format(): ERROR - vmquery_output does "+
                              "not begin an expected initial token `" +
                              header + "'",
                              true);
                // A wrong header gives a VolumeInfo with every field at its default.
                return vInfo;
            }

            /** Parse until arguments left on the line ***/

            // 1. Media ID
            token = parser.nextToken();
            // '-' marks an empty column. String fields become null, and numeric fields below are
            // simply left at their VolumeInfo default.
            vInfo.mediaID_ = 
                (token.equals("-") ? null : token);

	    // Each step reads the token for the next column right after storing the current one, so
	    // token always holds the column named in the following numbered comment.
	    token = parser.nextToken();

            // 2. Current partner media ID
            vInfo.mediaIDPartner_ = 
                (token.equals("-") ? null : token);
	    token = parser.nextToken();

            // 3. Media type
            vInfo.mediaTypeName_ = 
                (token.equals("-") ? null : token);
	    token = parser.nextToken();

            // 4. Media barcode
            vInfo.barcode_ = 
                (token.equals("-") ? null : token);
	    // skip over media description column
            parser.nextToken();
            // The media description column is read and discarded here; description_ is filled from
            // the end of the line instead.
            token = parser.nextToken();

            // 5. Robot hostname
            vInfo.robotHost_ = 
                (token.equals("-") ? null : token);
	    token = parser.nextToken();

            // 6. Robot type
            vInfo.robotType_ = 
                (token.equals("-") ? null : token);
	    token = parser.nextToken();

            // 7. Robot number
            if (!token.equals("-")) {
                // Integer.parseInt throws NumberFormatException for any other non-numeric token.
                // Only NoSuchElementException is caught below, so that exception leaves this
                // method and parseVolumeInfo too.
                vInfo.robotNumber_ = 
                    Integer.parseInt(token);
            }

	    token = parser.nextToken();

            // 8. Robot slot
            if (!token.equals("-")) {
                vInfo.slot_ = 
                    Integer.parseInt(token);
            }

	    token = parser.nextToken();

            // 9. Side
            vInfo.side_ = 
                (token.equals("-") ? null : token);
	    token = parser.nextToken();

            // 10. Volume group
            vInfo.volumeGroup_ = 
                (token.equals("-") ? null : token);
	    token = parser.nextToken();

            // 11. Volume pool
            vInfo.pool_ = 
                (token.equals("-") ? null : token);
	    // skip backup count column
            token = parser.nextToken();

	    // skip data count column
            token = parser.nextToken();

            // 13. Mount count
            token = parser.nextToken();
            // The two tokens before this one, backup count and data count, are read but not
            // stored, so this token is the mount count, the 16th token on the line.
            if (!token.equals("-")) {
                vInfo.nmounts_ =
                    Integer.parseInt(token);
            }

	    token = parser.nextToken();

            // 14. Maximum mounts  
            if (!token.equals("-")) {
                vInfo.maxMounts_ =
                    Integer.parseInt(token);
            }

	    token = parser.nextToken();

            // 15. Cleanings
            if (!token.equals("-")) {
                vInfo.cleaningCount_ =
                    Integer.parseInt(token);
            }

	    // Dates arrive as seconds since the epoch and are stored in milliseconds, so 1200000000
	    // becomes 1200000000000. These columns have no '-' check, so they must be numeric.
	    token = parser.nextToken();

            // 16. Created
            vInfo.unixDate_created_ =
                Long.parseLong(token) * (long) 1000;

	    token = parser.nextToken();

            // 17. Assigned
            vInfo.unixDate_assigned_ =
                Long.parseLong(token) * (long) 1000;

	    token = parser.nextToken();

            // 18. First mount
            vInfo.unixDate_firstMount_ =
                Long.parseLong(token) * (long) 1000;

	    token = parser.nextToken();

            // 19. Last mount
            vInfo.unixDate_lastMount_ =
                Long.parseLong(token) * (long) 1000;

	    token = parser.nextToken();

            // 20. Volume expiration
            vInfo.unixDate_volumeExpiration_ =
                Long.parseLong(token) * (long) 1000;

	    token = parser.nextToken();

            // 21. Vault Status
            vInfo.status_ = token;
            // Vault status codes 0 to 3 map to VolumeInfo display constants. Any other code, such
            // as 7, is shown as the raw string '7'.
            if (vInfo.status_.equals("0")) {
                vInfo.statusAppString_ = VolumeInfo.STATUS_NETBACKUP;
            } else if (vInfo.status_.equals("1")) {
                vInfo.statusAppString_ = VolumeInfo.STATUS_CATALOG;
            } else if (vInfo.status_.equals("2")) {
                vInfo.statusAppString_ = VolumeInfo.STATUS_STORAGE_MIGRATOR;
            } else if (vInfo.status_.equals("3")) {
                vInfo.statusAppString_ = VolumeInfo.STATUS_DATA_LIFECYCLE_MANAGER;
            } else {
                vInfo.statusAppString_ = vInfo.status_;
            }

            // 22. Off-site slot name
            vInfo.offsiteLocation_ = parser.nextToken();

            // 23. Off-site sent date
            vInfo.unixDate_offsiteSentDate_ =
                Long.parseLong(parser.nextToken()) * (long) 1000;

            // 24. Off-site return date
            vInfo.unixDate_offsiteReturnDate_ =
                Long.parseLong(parser.nextToken()) * (long) 1000;

            // 25. Off-site slot number
            token = parser.nextToken();
            // The off-site location above is stored as read, so a '-' there stays a literal '-',
            // unlike the earlier string columns. This slot number gets the usual dash check.
            if (!token.equals("-")) {
                vInfo.offsiteSlot_ =
                    Integer.parseInt(token);
            }

            // 26. Off-site session ID
            token = parser.nextToken();
            if (!token.equals("-")) {
                vInfo.offsiteSessionID_ =
                    Integer.parseInt(token);
            }

            // 27. version
            vInfo.version_ =
		parser.nextToken();

            // 28. Description, assigned the remainder of output
            vInfo.description_ = parser.getRemainder().trim();

        } catch (NoSuchElementException e) {
            // Reached when the parser throws NoSuchElementException. Fields set before that point
            // stay filled, and the partial VolumeInfo is still returned below.
            StringTokenizer st = new StringTokenizer(output);
            int numTokens = st.countTokens();
            // Evaluates to 30, the header plus the 29 columns read by nextToken, and is used only
            // in the log message. The actual count comes from a default StringTokenizer, which
            // splits on whitespace.
            int expectedCount = 3 + 3 + 2 + 1 + 4 + 5 + 4 + 3 + 1 + 4;

            Debug.println(4,
                          objToString + 
                          "parse32Format(): ERROR - vmquery_output does not have "+
                          "expected number of tokens.  #tokens=" +
                          numTokens + " #expected=" + expectedCount +
                          " vmquery_output=" + output,
                          true);
        }

        return vInfo;
    }

    /**
     * Uses the same left-to-right column walk as parse32Format. The 5.0 layout has no media
     * description, backup count or data count columns, and it adds a vault container column after
     * the version. With the VOLUME5.0 header it reads 28 tokens before the remainder becomes the
     * description.
     */
    private static VolumeInfo parse50Format(String output) {
        VolumeInfo vInfo = new VolumeInfo();

        InputStringParser parser = new InputStringParser(output);
        String token;

        String objToString = "VolumeInfo";

        try {
	    String header = "VOLUME5.0";
            token = parser.nextToken();
            if (! token.equals(header)) {
                Debug.println(4,
                              objToString + 
                              "parse50Format(): ERROR - vmquery_output does "+
                              "not begin an expected initial token `" +
                              header + "'",
                              true);
                return vInfo;
            }

            /** Parse until arguments left on the line ***/

            // 1. Media ID
            token = parser.nextToken();
            // Dash handling matches parse32Format: string columns become null and numeric columns
            // keep their VolumeInfo defaults.
            vInfo.mediaID_ = 
                (token.equals("-") ? null : token);
	    token = parser.nextToken();

            // 2. Current partner media ID
            vInfo.mediaIDPartner_ = 
                (token.equals("-") ? null : token);
	    token = parser.nextToken();

            // 3. Media type
            vInfo.mediaTypeName_ = 
                (token.equals("-") ? null : token);
	    token = parser.nextToken();

            // 4. Media barcode
            vInfo.barcode_ = 
                (token.equals("-") ? null : token);
	    token = parser.nextToken();

            // 5. Robot hostname 
            vInfo.robotHost_ = 
                (token.equals("-") ? null : token);

	    token = parser.nextToken();

            // 6. Robot type
            vInfo.robotType_ = 
                (token.equals("-") ? null : token);
	    token = parser.nextToken();

            // 7. Robot number
            if (!token.equals("-")) {
                vInfo.robotNumber_ = 
                    Integer.parseInt(token);
            }

	    token = parser.nextToken();

            // 8. Robot slot
            if (!token.equals("-")) {
                vInfo.slot_ = 
                    Integer.parseInt(token);
            }

	    token = parser.nextToken();

            // 9. Side
            vInfo.side_ = 
                (token.equals("-") ? null : token);
	    token = parser.nextToken();

            // 10. Volume group
            vInfo.volumeGroup_ = 
                (token.equals("-") ? null : token);
	    token = parser.nextToken();

            // 11. Volume pool
            vInfo.pool_ = 
                (token.equals("-") ? null : token);

            // 12. Mount count
            token = parser.nextToken();
            // No columns are skipped here: in 5.0 the mount count comes straight after the volume
            // pool, as the 13th token.
            if (!token.equals("-")) {
                vInfo.nmounts_ =
                    Integer.parseInt(token);
            }

	    token = parser.nextToken();

            // 13. Maximum mounts  
            if (!token.equals("-")) {
                vInfo.maxMounts_ =
                    Integer.parseInt(token);
            }

	    token = parser.nextToken();

            // 14. Cleanings
            if (!token.equals("-")) {
                vInfo.cleaningCount_ =
                    Integer.parseInt(token);
            }

	    // Created is the 16th token of a 5.0 line. From here the five dates are seconds multiplied
	    // by 1000 into milliseconds, with no dash check.
	    token = parser.nextToken();

            // 15. Created
            vInfo.unixDate_created_ =
                Long.parseLong(token) * (long) 1000;

	    token = parser.nextToken();

            // 16. Assigned
            vInfo.unixDate_assigned_ =
                Long.parseLong(token) * (long) 1000;

	    token = parser.nextToken();

            // 17. First mount
            vInfo.unixDate_firstMount_ =
                Long.parseLong(token) * (long) 1000;

	    token = parser.nextToken();

            // 18. Last mount
            vInfo.unixDate_lastMount_ =
                Long.parseLong(token) * (long) 1000;

	    token = parser.nextToken();

            // 19. Volume expiration
            vInfo.unixDate_volumeExpiration_ =
                Long.parseLong(token) * (long) 1000;

	    token = parser.nextToken();

            // 20. Vault Status
            vInfo.status_ = token;
            // Same status mapping as the 3.2 parser; unknown codes pass through as the raw string.
            if (vInfo.status_.equals("0")) {
                vInfo.statusAppString_ = VolumeInfo.STATUS_NETBACKUP;
            } else if (vInfo.status_.equals("1")) {
                vInfo.statusAppString_ = VolumeInfo.STATUS_CATALOG;
            } else if (vInfo.status_.equals("2")) {
                vInfo.statusAppString_ = VolumeInfo.STATUS_STORAGE_MIGRATOR;
            } else if (vInfo.status_.equals("3")) {
                vInfo.statusAppString_ = VolumeInfo.STATUS_DATA_LIFECYCLE_MANAGER;
            } else {
                vInfo.statusAppString_ = vInfo.status_;
            }

            // 21. Off-site slot name
            vInfo.offsiteLocation_ = parser.nextToken();

            // 22. Off-site sent date
            vInfo.unixDate_offsiteSentDate_ =
                Long.parseLong(parser.nextToken()) * (long) 1000;

            // 23. Off-site return date
            vInfo.unixDate_offsiteReturnDate_ =
                Long.parseLong(parser.nextToken()) * (long) 1000;

            // 24. Off-site slot number
            token = parser.nextToken();
            if (!token.equals("-")) {
                vInfo.offsiteSlot_ =
                    Integer.parseInt(token);
            }

            // 25. Off-site session ID
            token = parser.nextToken();
            if (!token.equals("-")) {
                vInfo.offsiteSessionID_ =
                    Integer.parseInt(token);
            }

            // 26. version
            vInfo.version_ =
		parser.nextToken();
	    
	    // 27. Vault Container
	    vInfo.vaultContainerId_ = parser.nextToken();


            // 28. Description, assigned the remainder of output
            vInfo.description_ = parser.getRemainder().trim();


        } catch (NoSuchElementException e) {
            StringTokenizer st = new StringTokenizer(output);
            int numTokens = st.countTokens();
            // Evaluates to 28, the header plus the 27 columns read before the remainder, and is
            // used only for logging.
            int expectedCount = 3 + 3 + 2 + 1 + 4 + 5 + 4 + 3 + 1 + 2;

            Debug.println(4,
                          objToString + 
                          "parse50Format(): ERROR - vmquery_output does not have "+
                          "expected number of tokens.  #tokens=" +
                          numTokens + " #expected=" + expectedCount +
                          " vmquery_output=" + output,
                          true);
        }

        return vInfo;
    }
	 
}
