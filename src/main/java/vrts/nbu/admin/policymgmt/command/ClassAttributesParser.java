package vrts.nbu.admin.policymgmt.command;

import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.util.CommandOutputException;

/**
 * Parser for a class attributes command.
 * ClassCommand instances contain methods for executing these commands.
 * These methods can return a String array representing the raw output of the command executed.
 * The parse method in this class serves as parsing and result storage mechanism.
 * 
 */
class ClassAttributesParser implements CommandConstants {
    static AttributesNode parse(String[] output) throws CommandOutputException {
        return parse(output, (ParsePosition)null);
    }

     
    /**
     * Parse the output of an add class, copy class, list class attributes, or change class
     * command.  If the first line in the output array is not the first line of the command output,
     * then a ParsePosition argument must be provided or the result will be undefined.  If a
     * ParsePosition argument is given, this method will update the index in the position object
     * as it parses the output so that the caller can continue parsing the output from where the
     * attribute command output ends.
     *
     * @param output Output to parse.
     * @param pos A ParsePosition object that contains the current output index at which to start
     *          parsing.  Calling this method will update the index to where this method finished
     *          parsing.
     * @return An object that contains the information that was parsed from the output.
     * @throws CommandOutputException if an error occurs parsing the output.
     */
    static AttributesNode parse(String[] output, ParsePosition pos) throws CommandOutputException {
        AttributesNode result = new AttributesNode();
        parse(result, output, pos);
        return result;
    }

     
    static void parse(AttributesNode result, String[] output) throws CommandOutputException {
        parse(result, output, null);
    }

     
    static void parse(AttributesNode result, String[] output, ParsePosition pos)
        throws CommandOutputException {
        int outputIndex;
        if (pos != null)
            outputIndex = pos.getIndex();
        else
            outputIndex = 0;

        int startIndex = outputIndex;
        int outputLen = output.length;
        StringTokenizer tokensObj = null;
        try {
        // The inner try turns a read past the end of the array into NoSuchElementException, so
        // short and malformed output both reach the single handler below and become a
        // CommandOutputException.
        try {
            // The order that these parse steps occur is important in this method.  The order that
            // the attribute information is output by the administrative interface may not be the
            // same as that in the policy file.

            tokensObj = new StringTokenizer(output[outputIndex]);

            // With no ParsePosition the first array element must be the INFO line; an empty line
            // also fails here because nextToken throws.
            if (!tokensObj.nextToken().equals("INFO"))
                throw new NoSuchElementException();
            // INFO must be parsed before ACN, HYPERVSERVER and the class type 40 check, because
            // they read the flags it sets.
            processINFO(tokensObj, result);
            outputIndex++;

            if (!output[outputIndex].startsWith("KEY "))
                throw new NoSuchElementException();
            // Everything after "KEY " is kept as one keyword phrase, spaces included.
            processKEY(output[outputIndex].substring("KEY ".length()), result);
            boolean parseRes = true;

            // Skip some of the information below as the current UI does not have that
            // info on the class attributes dialog.

            do
            {
                // Lines between KEY and RES are skipped unread; if no RES line follows, the index
                // runs off the array and the parse fails.
                outputIndex++;
                tokensObj = new StringTokenizer(output[outputIndex]);
            } while (!tokensObj.nextToken().equals("RES"));   // skip past BSL info

            if (!parseRes)
                throw new NoSuchElementException();
            // Only the first token after RES is kept, giving a one-element storage unit array.
            processRES(tokensObj, result, 1);
            outputIndex++;

            tokensObj = new StringTokenizer(output[outputIndex]);
            if (!tokensObj.nextToken().equals("POOL"))
                throw new NoSuchElementException();
            processPOOL(tokensObj, result, 1);

            // Check to see if new foe tag is there.
            outputIndex++;
            if (outputIndex < outputLen) {
                tokensObj = new StringTokenizer(output[outputIndex]);
                if (tokensObj.nextToken().equals("FOE")) {
                    // not supporting this tag now, but when available, it will be set to node.
                    outputIndex++;
                }
            }

            // The line after POOL is consumed only when it starts with FOE, so SHAREGROUP
            // must follow POOL or the FOE line.
            tokensObj = new StringTokenizer(output[outputIndex]);
            if (!tokensObj.nextToken().equals("SHAREGROUP"))
                throw new NoSuchElementException();
            processShareGroup(tokensObj, result, 1);

            outputIndex++;
            tokensObj = new StringTokenizer(output[outputIndex]);
            if (!tokensObj.nextToken().equals("DATACLASSIFICATION"))
                throw new NoSuchElementException();
            processDataClassification(tokensObj, result);

            // Returns the index of the last line consumed, which is the DATACLASSIFICATION line
            // when no Oracle lines follow, so the increment below lands on the first unread line.
            outputIndex = processOracleClassAttributes(outputIndex, output, result);

            // add ACN line for Snaphot Client policies immediately after the policy
            // attributes.
            outputIndex++;
            // The remaining lines are optional and are recognized only in this order; a line that
            // appears out of order is not matched by its own check.
            if (outputIndex < outputLen) {
                tokensObj = new StringTokenizer(output[outputIndex]);

                if (tokensObj.nextToken().equals("ACN")) {
                    processACN(tokensObj, result);
                    outputIndex++;
                }
            }

            if (outputIndex < outputLen) {
                tokensObj = new StringTokenizer(output[outputIndex]);

                if (tokensObj.nextToken().equals("INDEXSERVER")) {
                    processIndexingServer(tokensObj, result);
                    outputIndex++;
                }
            }

            if (outputIndex < outputLen) {
                tokensObj = new StringTokenizer(output[outputIndex]);

                if (tokensObj.nextToken().equals("HYPERVSERVER")) {
                    processHyperVMachineName(tokensObj, result);
                    outputIndex++;
                }
            }

            if (outputIndex < outputLen) {
                tokensObj = new StringTokenizer(output[outputIndex]);

                // The first SSM line is the primary snapshot method; an SSM line after its
                // arguments is read below as the only secondary method.
                if (tokensObj.nextToken().equals("SSM")) {
                    processSSM(tokensObj, result);
                    outputIndex++;
                }
            }

            if (outputIndex < outputLen) {
                tokensObj = new StringTokenizer(output[outputIndex]);

                if (tokensObj.nextToken().equals("SSMARGCOUNT")) {
                    processSSMARGCOUNT(tokensObj, result);
                    outputIndex++;

                    // Exactly this many lines must follow, each starting with SSMARG; fewer lines
                    // or another keyword fails the whole parse.
                    if (result.getSnapshotMethodArgCount() > 0) {
                        Properties props = new Properties();
                        for (int i = 0; i < result.getSnapshotMethodArgCount(); i++) {
                            tokensObj = new StringTokenizer(output[outputIndex]);

                            if (!tokensObj.nextToken().equals("SSMARG"))
                                throw new NoSuchElementException();

                            // A missing key or value is stored as an empty string, tokens after
                            // the second are ignored, and a repeated key keeps its last value.
                            // Example: "SSMARG a" stores a="".
                            String key = "";
                            String value = "";
                            if (tokensObj.hasMoreTokens())
                                key = tokensObj.nextToken();
                            if (tokensObj.hasMoreTokens())
                                value = tokensObj.nextToken();
                            props.setProperty(key, value);
                            outputIndex++;
                        }
                        result.setSnapshotMethodArgs(props);
                    }

                }
            }

            // The list is always set on the node, and is empty when no secondary SSM line is
            // present.
            List secondarySnapshotMethods = new ArrayList();
            SecondarySnapshotMethod ssm = null;

            if (outputIndex < outputLen) {
                tokensObj = new StringTokenizer(output[outputIndex]);

                if (tokensObj.nextToken().equals("SSM")) {
                    ssm = new SecondarySnapshotMethod();
                    secondarySnapshotMethods.add(ssm);
                    processSSSM(tokensObj, ssm);
                    outputIndex++;

                    // process secondary snapshotmethodarg info
                    int count = 0;
                    Properties props = null;
                    if (outputIndex < outputLen) {
                        tokensObj = new StringTokenizer(output[outputIndex]);
                        if (tokensObj.nextToken().equals("SSMARGCOUNT")) {
                            count = Integer.parseInt(tokensObj.nextToken());
                            outputIndex++;

                            props = new Properties();
                            // Reads SSMARG lines until the count reaches zero or the output ends.
                            while (outputIndex < outputLen && count > 0) {
                                tokensObj = new StringTokenizer(output[outputIndex]);

                                if (!tokensObj.nextToken().equals("SSMARG"))
                                    throw new NoSuchElementException();

                                String key = "";
                                String value = "";
                                if (tokensObj.hasMoreTokens())
                                    key = tokensObj.nextToken();
                                if (tokensObj.hasMoreTokens())
                                    value = tokensObj.nextToken();
                                props.setProperty(key, value);
                                outputIndex++;
                                count--;
                            }
                            ssm.setMethodArgs(props);
                        }
                    }
                }
            }
            result.setSecondarySnapshotMethods(secondarySnapshotMethods);

            // For class type 40, the frozen image is turned off when snapshots are not retained.
            if (result.getClassType() == 40
                    && !result.getRetainSnapshots())
                result.setFrozenImage(false);

            // ascappandattr attribute is optional
            if (outputIndex < outputLen) {
                tokensObj = new StringTokenizer(output[outputIndex]);

                if (tokensObj.nextToken().equals("ASCAPPANDATTR")) {
                    processAppProtection(tokensObj, result);
                    outputIndex++;
                }
            }

            // Takes consecutive EXCHANGESERVER lines, one server name each, and stops at the first
            // other keyword, leaving that line unread. The vector is set, possibly empty, whenever
            // any line remains.
            if (outputIndex < outputLen) {
                String token;
                Vector exchangeServers = new Vector();

                do {
                    tokensObj = new StringTokenizer(output[outputIndex]);
                    token = tokensObj.nextToken();

                    if (token.equals("EXCHANGESERVER")) {
                        outputIndex++;
                        exchangeServers.add(tokensObj.nextToken());
                    }
                    else
                        break;
                } while (outputIndex < outputLen);

                result.setPreferredExchangeServers(exchangeServers);
            }

        } catch (ArrayIndexOutOfBoundsException ae) {
            //   If index passed the end of the array, turn into an
            // exception that will result in a command error
            // message being displayed.
            throw new NoSuchElementException();
        }
        } catch (NoSuchElementException ne) {
            String outputStr = "Invalid or unexpected class attributes data: ";
            // The message quotes every line from where this call started through the line being
            // read, clipped to the array length.
            for (int i = startIndex; i <= outputIndex && i < output.length; i++)
                outputStr += ("\n" + output[i]);
            throw new CommandOutputException(outputStr);
        } finally {
            // Updated even on failure. On success the index is the first line not consumed; on
            // failure it is the line being read.
            if (pos != null)
                pos.setIndex(outputIndex);
        }
    }

     
    private static int processOracleClassAttributes(int outputIndex, String[] output, AttributesNode result) {
        // Stops one short of the last index so the pre-increment below never reads past the array.
        // An empty line makes nextToken throw NoSuchElementException, which is reported by the
        // caller's handler.
        int outputLen = output.length - 1;
        String token = null;
        StringTokenizer tokensObj = null;
        while (outputIndex < outputLen) {
            outputIndex++;
            tokensObj = new StringTokenizer(output[outputIndex]);
            token = tokensObj.nextToken();
            if (token.equals("ORABKUPDATAFILENAMEFMT")) {
                processORADatafileFormat(tokensObj, result);
            }
            else if (token.equals("ORABKUPARCHFILENAMEFMT")) {
                processORAArchlogsFormat(tokensObj, result);
            }
            else if (token.equals("ORABKUPCTRLFILENAMEFMT")) {
                processORACtrlFileFormat(tokensObj, result);
            }
            else if (token.equals("ORABKUPFRAFILENAMEFMT")) {
                processORAFRAfileFormat(tokensObj, result);
            }
            else if (token.equals("ORABKUPDATAFILEARGS")) {
                processORADatafileArgs(tokensObj, result);
            }
            else if (token.equals("ORABKUPARCHLOGARGS")) {
                processORAArchfileArgs(tokensObj, result);
            }
            else if (token.equals("ORABKUPSETID")) {
                processORABkpSetId(tokensObj, result);
            }
            else {
                // not found an oracle class attribte
                outputIndex--;
                break;
            }
        }
        return outputIndex;
    }

    private static void processKEY(String keyString, AttributesNode result) {
        // "*NULL*" marks an absent keyword phrase and is stored as null.
        if (keyString.equals("*NULL*"))
            keyString = null;
        result.setKeywordPhrase(keyString);
    }

     
    private static void processINFO(StringTokenizer tokensObj, AttributesNode result)
        throws CommandOutputException {
        // Tokens are read by position. The first 19 after INFO are required, and skipped positions
        // must still be consumed to keep the later values aligned; a shorter line fails the whole
        // parse.
        result.setClassTypeFromIntString(tokensObj.nextToken());
        result.setFollowNFSMounts(tokensObj.nextToken());   // 0 means don't follow cross NFS mounts
        result.setCompression(tokensObj.nextToken());       // 1 - compression on, 0 - off
        result.setPriorityFromIntString(tokensObj.nextToken());

        tokensObj.nextToken(); // JobRetry

        result.setEncryption(tokensObj.nextToken());

        tokensObj.nextToken();
        result.setMaxJobsPerClassFromIntString(tokensObj.nextToken());
        result.setCrossMountPoints(tokensObj.nextToken());

        tokensObj.nextToken(); // attribute which is no longer supported.
        result.setActive(tokensObj.nextToken());
        result.setTrueImageRecovery(tokensObj.nextToken());
        result.setBlockLevelIncr(tokensObj.nextToken());

        tokensObj.nextToken();

        result.setIfrfr(tokensObj.nextToken());
        result.setConcurrentDataStreams(tokensObj.nextToken());

        result.setFrozenImage(tokensObj.nextToken());

        tokensObj.nextToken();
        result.setEffectiveDate(tokensObj.nextToken());
        // From the class ID on, a shorter line is accepted: a missing token ends the line and the
        // values already read are kept.
        try {
            // The remaining INFO attributes may be missing from the command output;
            // a missing token ends the parse of this line without an error.

            result.setClassID(tokensObj.nextToken());
            tokensObj.nextToken(); // skipped
            result.setCheckpointRestart(tokensObj.nextToken());
            result.setCheckpointRestartIntervalFromIntString(tokensObj.nextToken());
            tokensObj.nextToken(); // Don't know what this is
            result.setRetainSnapshots(tokensObj.nextToken());
            result.setOffhostBackup(tokensObj.nextToken());
            result.setUseAlternateClient(tokensObj.nextToken());
            result.setUseDataMover(tokensObj.nextToken());
            result.setDataMoverTypeFromIntString(tokensObj.nextToken());
            result.setBareMetalRestore(tokensObj.nextToken());
            result.setResidenceIsSS(tokensObj.nextToken());
            result.setGranularRestore(tokensObj.nextToken());
            // The following token appears for optional PureDisk attribute for offhost backups.
            // It isn't needed for anything and the Java UI does not have a GUI component for it.
            if (tokensObj.hasMoreTokens())
                tokensObj.nextToken();
            // Each later value is read only if present, so output with fewer trailing fields
            // parses without reaching the message below.
            if (tokensObj.hasMoreTokens())
                result.setUseVirtualMachine(tokensObj.nextToken().toString());
            if (tokensObj.hasMoreTokens())
                result.setIgnoreClientDirect(tokensObj.nextToken());
            if (tokensObj.hasMoreTokens())
                result.setExchangeDbBackupSrc(Integer.parseInt(tokensObj.nextToken().toString()));
            if (tokensObj.hasMoreTokens())
                result.setIndexing(Integer.parseInt(tokensObj.nextToken()) == 1);
            if(tokensObj.hasMoreTokens())
            	result.setGeneration(Integer.parseInt(tokensObj.nextToken()));
            if(tokensObj.hasMoreTokens())
            	result.setAutoDiscoveryEnabled(tokensObj.nextToken());
            if(tokensObj.hasMoreTokens())
            	result.setDiscoveryInterval(Long.parseLong(tokensObj.nextToken()));
            if(tokensObj.hasMoreTokens())
            	result.setEnableAccelerator(tokensObj.nextToken());
            if(tokensObj.hasMoreTokens())
            	result.setOptimizedBackup(tokensObj.nextToken());
            if(tokensObj.hasMoreTokens())
            	result.setClientListType(Integer.parseInt(tokensObj.nextToken()));
            if(tokensObj.hasMoreTokens())
            	result.setBackupSelectionListType(Integer.parseInt(tokensObj.nextToken()));
            if(tokensObj.hasMoreTokens())
            	result.setApplicationConsistent(Integer.parseInt(tokensObj.nextToken()));
        } catch (NoSuchElementException exc) {
            // OK to get this exception when trailing attributes are missing
            System.out.println("processINFO tokens missing at end of INFO output; " +
                    "command output is incompatible; ignoring the error");
        }
    }

     
    private static void processRES(StringTokenizer tokensObj, AttributesNode result, int tokenCount)
    {
        // The array has exactly tokenCount elements, with "*NULL*" stored as a null element; fewer
        // tokens than tokenCount throws.
        String[] tokens = new String[tokenCount];

        for (int i = 0; i < tokenCount; i++)
        {
            String token = tokensObj.nextToken();
            if (token.equals("*NULL*"))
                token = null;
            tokens[i] = token;
        }
        result.setStorageUnits(tokens);
    }

    private static void processPOOL(StringTokenizer tokensObj, AttributesNode result,
                                    int tokenCount) {

        // Same rules as processRES: exactly tokenCount tokens, "*NULL*" becomes a null element.
        String[] tokens = new String[tokenCount];

        for (int i = 0; i < tokenCount; i++) {
            String token = tokensObj.nextToken();
            if (token.equals("*NULL*")) {
                token = null;
            }
            tokens[i] = token;
        }
        result.setVolumePools(tokens);
    }

    private static void processDataClassification(StringTokenizer tokensObj, AttributesNode result)
    {
        result.setDataClassification(getTokenValues(tokensObj));
    }

    private static void processORADatafileArgs(StringTokenizer tokensObj, AttributesNode result)
    {
        String strProps = getTokenValues(tokensObj);
        Properties ppts = parseString2Properties(strProps);
        result.setOraBkupDataFileArgs(ppts);
    }

    /**
     * parse a string with this format: string=value1,string=value2,etc
     * @param strProps the string to parse
     * @return the parsed key/value pairs
     */
    private static Properties parseString2Properties(String strProps) {
        // Example: "a=1,b=2" gives a=1 and b=2, and "k=x=y" gives k=x. A pair with no "=" or an
        // empty value throws NoSuchElementException.
        Properties ppts = new Properties();
        StringTokenizer stTok = new StringTokenizer(strProps, ",");
        String token = null;
        StringTokenizer subTok = null;
        while (stTok.hasMoreTokens()) {
            token = stTok.nextToken();
            subTok = new StringTokenizer(token, "=");
            ppts.setProperty(subTok.nextToken(), subTok.nextToken());
        }
        return ppts;

    }

    private static void processORAArchfileArgs(StringTokenizer tokensObj, AttributesNode result)
    {
        String strProps = getTokenValues(tokensObj);
        Properties ppts = parseString2Properties(strProps);
        result.setOraBkupArchLogArgs(ppts);
    }

    private static void processORAFRAfileFormat(StringTokenizer tokensObj, AttributesNode result)
    {
        result.setOraBkupFraFileNameFmt(getTokenValues(tokensObj, true));
    }

    private static void processORADatafileFormat(StringTokenizer tokensObj, AttributesNode result)
    {
        result.setOraBkupDataFileNameFmt(getTokenValues(tokensObj, true));
    }

    private static void processORABkpSetId(StringTokenizer tokensObj, AttributesNode result)
    {
        result.setOraBkupSetId(getTokenValues(tokensObj, true));
    }

    private static void processORAArchlogsFormat(StringTokenizer tokensObj, AttributesNode result)
    {
        result.setOraBkupArchFileNameFmt(getTokenValues(tokensObj, true));
    }

    private static void processORACtrlFileFormat(StringTokenizer tokensObj, AttributesNode result)
    {
        result.setOraBkupCtrlFileNameFmt(getTokenValues(tokensObj, true));
    }

    private static String getTokenValues(StringTokenizer tokensObj) {
        return getTokenValues(tokensObj, false);
    }

     
    private static String getTokenValues(StringTokenizer tokensObj, boolean useDefault) {
        String ret = null;
        // With useDefault a missing token gives "" instead of throwing. Only one token is read, so
        // a value with spaces keeps its first word, and "*NULL*" becomes null.
        if ((useDefault) && (!tokensObj.hasMoreTokens())) {
            ret = "";
        } else {
            ret = tokensObj.nextToken();
            if (ret.equals("*NULL*")) {
                ret = null;
            }
        }
        return ret;
    }

    private static void processIndexingServer(StringTokenizer tokensObj, AttributesNode result)
    {
        String token = tokensObj.nextToken();
        if (token.equals("*NULL*"))
            token = null;
        result.setIndexingServer(token);
    }

     
    private static void processShareGroup(StringTokenizer tokensObj, AttributesNode result, int tokenCount)
    {
        String[] tokens = new String[tokenCount];

        for (int i = 0; i < tokenCount; i++)
        {
            String token = tokensObj.nextToken();
            if (token == null)
                token = "*ANY*";
            tokens[i] = token;
        }
        result.setShareGroups(tokens);
    }

     
    private static void processAppProtection(StringTokenizer tokensObj, AttributesNode result)
    {
        List attrs = new ArrayList();

        // All remaining tokens are kept in order; a bare ASCAPPANDATTR line gives an empty array.
        while (tokensObj.hasMoreTokens())
            attrs.add(tokensObj.nextToken());
        result.setApplicationProtectionAttrs((String[])attrs.toArray(new String[attrs.size()]));
    }

     
    private static void processACN(StringTokenizer tokensObj, AttributesNode result)
    {
        // Stored as the alternate client name when that flag is set, otherwise as the VM proxy
        // server. With neither flag set, the caller still consumes the line and its value is
        // dropped.
        if (result.getUseAlternateClient()) {
            String token = tokensObj.nextToken();
            if (token.equals("*NULL*"))
                token = null;
            result.setAlternateClientName(token);
        }
        else if (result.isUseVirtualMachine()) {
            String token = tokensObj.nextToken();
            if (token.equals("*NULL*"))
                token = null;
            result.setVMProxyServerName(token);
        }
    }

    private static void processHyperVMachineName(StringTokenizer tokensObj, AttributesNode result) {
        // The value is kept only when the Hyper-V flag is set; the caller consumes the line either
        // way.
        if (result.isUseHyperVMachine()) {
            String token = tokensObj.nextToken();
            if (token.equals("*NULL*"))
                token = null;
            result.setHyperVMachineName(token);
        }
    }

    private static void processSSM(StringTokenizer tokensObj, AttributesNode result) {
        String token = tokensObj.nextToken();
        if (token.equals("*NULL*"))
            token = null;
        result.setSnapshotMethod(token);
    }

    private static void processSSMARGCOUNT(StringTokenizer tokensObj, AttributesNode result) {
        result.setSnapshotMethodArgCountFromIntString(tokensObj.nextToken());
    }

    private static void processSSSM(StringTokenizer tokensObj, SecondarySnapshotMethod
        seconNode) {
        String token = tokensObj.nextToken();
        if (token.equals("*NULL*"))
            token = null;
        seconNode.setMethodName(token);
    }
}
