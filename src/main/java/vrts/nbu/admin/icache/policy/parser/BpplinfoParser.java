/*
 * Turns the text lines of a policy listing into a PolicyInfo tree by walking a String array with a
 * shared ParsePosition, which each parse method reads and then advances. parseBpplinfo checks the
 * CLASS header and hands the attribute block to parsePolicyAttrinfo. It then loops over CLIENT,
 * INCLUDE and SCHED lines, and lets other parsers handle schedules and an optional DR_ block. The
 * attribute block must keep a fixed order: INFO, KEY, optional BCMD and RCMD, RES, POOL, FOE,
 * SHAREGROUP and DATACLASSIFICATION, then optional ACN, HYPERVSERVER, SSM, SSMARGCOUNT with its
 * SSMARG lines, and EXCHANGESERVER. Format problems are logged and rethrown as
 * NBUCommandOutputException with a localized message.
 */
package vrts.nbu.admin.icache.policy.parser;

import java.io.Serializable;
import java.text.ParsePosition;
import java.util.Arrays;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.utilities.BooleanFormatException;
import vrts.common.utilities.Util;
import vrts.nbu.admin.NBUCommandOutputException;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.BackupSelectionInfo;
import vrts.nbu.admin.icache.ClientInfo;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.MissingPrefixException;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;

/**
 * BpplinfoParser parses bpplinfo command output and converts it to the corresponding PolicyInfo object
 */
public class BpplinfoParser extends AbstractCommandParser implements Serializable {
    
    /**
     * parses bpplinfo output and creates PolicyInfo object
     */
    public static PolicyInfo parseBpplinfo(String[] cmdOutput, ParsePosition curPos)   throws NBUCommandOutputException {
            
        int curLine;
        PolicyInfo newPolicy = new PolicyInfo();
        
        if (curPos == null) {
            curPos = new ParsePosition(0);
        }
        curLine = curPos.getIndex();

        // Bounds only the optional section loops; the header and NAMES lines are indexed without
        // this check.
        int lastLine = cmdOutput.length;
        String prefix;
        Vector tmpVector = new Vector();

        try {
            prefix = "CLASS ";
            if (!cmdOutput[curLine].startsWith(prefix)) {
                throw new MissingPrefixException(prefix);
            }
            newPolicy.parsePolicyHeader(cmdOutput[curLine]);
            curLine++;
    
            prefix = "NAMES";
            // NAMES is optional: it is skipped when present, and only a debug note is written when
            // it is absent, so parsing goes on at the same line.
            if (cmdOutput[curLine].startsWith(prefix)) {
                curLine++;
            }
            else {
                newPolicy.debugPrint("Unused output line: " + 
                                     prefix + 
                                     " not found.  Possible changes to output of bppllist.");
            }
            // Publish the position before delegating, because parsePolicyAttrinfo takes its start
            // line from curPos, not from the local curLine; from here on curPos is the only cursor
            // that moves.
            curPos.setIndex(curLine);

            newPolicy.attributes_ = parsePolicyAttrinfo(cmdOutput, curPos);

            // Each parseClientAttrInfo call moves curPos forward by one line, so the loop stops at
            // the first non-CLIENT line or at the end of the array.
            while ((curPos.getIndex() < lastLine) && (cmdOutput[curPos.getIndex()].startsWith("CLIENT "))) {
                tmpVector.addElement(parseClientAttrInfo(cmdOutput, curPos));
            }
            newPolicy.clients_ = new ClientInfo[tmpVector.size()];
            tmpVector.copyInto(newPolicy.clients_);
            // Clients and schedules are sorted by their natural order, while backup selections
            // keep the order in which they appear in the output.
            Arrays.sort(newPolicy.clients_);
            // The same Vector collects every section, so it must be cleared before the next loop
            // or earlier elements would be copied again.
            tmpVector.clear();

            while ((curPos.getIndex() < lastLine) && (cmdOutput[curPos.getIndex()].startsWith("INCLUDE "))) {
                tmpVector.addElement(parseBackupSelection(cmdOutput, curPos));
            }
            newPolicy.backupSelections_ = new BackupSelectionInfo[tmpVector.size()];
            tmpVector.copyInto(newPolicy.backupSelections_);
            tmpVector.clear();

            while ((curPos.getIndex() < lastLine) && (cmdOutput[curPos.getIndex()].startsWith("SCHED "))) {
                // The schedule parser advances curPos itself over however many lines one schedule
                // takes.
                tmpVector.addElement(ScheduleInfoParser.parseScheduleInfo(cmdOutput, curPos));
            }
            newPolicy.schedules_ = new ScheduleInfo[tmpVector.size()];
            tmpVector.copyInto(newPolicy.schedules_);
            Arrays.sort(newPolicy.schedules_);
            tmpVector.clear();

            // At most one DR_ block is read; any lines after it are left for the caller, and
            // curPos marks where.
            if ((curPos.getIndex() < lastLine) && (cmdOutput[curPos.getIndex()].startsWith("DR_"))) {
                newPolicy.catalogDRInfo_ = DisasterRecoveryParser.parseDisasterRecoveryInfo(cmdOutput, curPos);
            }
        }
        catch (MissingPrefixException e) {
            // The message quotes the line at the local curLine index alongside the missing prefix.
            newPolicy.errorPrint(e.toString());
            String [] msgArgs = {LocalizedConstants.ERRMSG_POLICY_POLICIES_STR, e.getPrefix(), cmdOutput[curLine]};
            String errorMessage = Util.format(LocalizedConstants.ERRMSG_POLICY_MISSING_OUTPUT_LINE, msgArgs);
            throw new NBUCommandOutputException(errorMessage);
        }
        catch (NoSuchElementException e) {
            newPolicy.errorPrint(e.toString());
            String [] msgArgs = {LocalizedConstants.ERRMSG_POLICY_POLICIES_STR, cmdOutput[curLine]};
            String errorMessage = Util.format(LocalizedConstants.ERRMSG_POLICY_ELEMENT_NOT_FOUND, msgArgs);
            throw new NBUCommandOutputException(errorMessage);
        }

        return newPolicy;
    }


    /**
     * Reads the INFO line as a fixed sequence of whitespace-separated columns. Each nextToken
     * consumes one column, so the order of these statements is the column layout and must not be
     * rearranged. Bare nextToken calls drop columns that are not stored. A missing column raises
     * NoSuchElementException and a non-numeric one raises NumberFormatException;
     * parsePolicyAttrinfo turns these into NBUCommandOutputException.
     */
    private static void parsePolicyAttrInfo(PolicyAttrInfo policyAttr, String inputLine) {
        StringTokenizer tokenizer = new StringTokenizer(inputLine);

        // The first token is the INFO keyword itself.
        tokenizer.nextToken();       // INFO
        policyAttr.policyType_ = 
            Integer.parseInt(tokenizer.nextToken());

        policyAttr.followNFSEnabled_ = 
            Util.parseBoolean(tokenizer.nextToken());

        policyAttr.compressionEnabled_ = 
            Util.parseBoolean(tokenizer.nextToken());

        policyAttr.priority_ = 
            Integer.parseInt(tokenizer.nextToken());

        // Drops one column before the encryption value.
        tokenizer.nextToken();
        policyAttr.encryption_ = Integer.parseInt(tokenizer.nextToken());

        tokenizer.nextToken();
        policyAttr.maxPolicyJobs_ = 
            Integer.parseInt(tokenizer.nextToken());

        policyAttr.crossMountPointsEnabled_ = 
            Util.parseBoolean(tokenizer.nextToken());

        tokenizer.nextToken();
        // The column holds the inverse of the active state: a value that parses as true gives
        // active_ false.
        policyAttr.active_ = 
            !Util.parseBoolean(tokenizer.nextToken()); // reverse

        policyAttr.trueImageRecovery_ = 
            Integer.parseInt(tokenizer.nextToken());

        policyAttr.blockLevelIncrementalsEnabled_ = 
            Util.parseBoolean(tokenizer.nextToken());

        tokenizer.nextToken();
        policyAttr.individualFileRestoreFromRawEnabled_ = 
            Util.parseBoolean(tokenizer.nextToken());

        policyAttr.multipleDataStreamsEnabled_ = 
            Util.parseBoolean(tokenizer.nextToken());

        policyAttr.snapshotBackupEnabled_ = 
            Util.parseBoolean(tokenizer.nextToken());

        tokenizer.nextToken();
        // Seconds become milliseconds, so 1200000000 is stored as 1200000000000; the long
        // arithmetic keeps the product from overflowing an int.
        policyAttr.effectiveDate_ = 
                Long.parseLong(tokenizer.nextToken()) * 1000L;  // convert to ms from s

        policyAttr.setClassId(tokenizer.nextToken());

        // copyCount_ sets the array sizes used later by parseStorageUnits, parseVolumePools and
        // parseShareGroup, so the INFO line must be parsed before those lines.
        policyAttr.copyCount_ = 
                Integer.parseInt(tokenizer.nextToken());

        policyAttr.checkpointEnabled_ = 
            Util.parseBoolean(tokenizer.nextToken());

        policyAttr.checkpointInterval_ = 
            Integer.parseInt(tokenizer.nextToken());

        tokenizer.nextToken();
        policyAttr.retainSnapshotsEnabled_ = 
            Util.parseBoolean(tokenizer.nextToken());

        policyAttr.offhostBackupEnabled_ = 
            Util.parseBoolean(tokenizer.nextToken());

        policyAttr.useAlternateClientEnabled_ = 
            Util.parseBoolean(tokenizer.nextToken());

        policyAttr.useDataMoverEnabled_ = 
            Util.parseBoolean(tokenizer.nextToken());

        policyAttr.dataMoverType_ = 
            Integer.parseInt(tokenizer.nextToken());

        policyAttr.bareMetalRestoreEnabled_ = 
            Util.parseBoolean(tokenizer.nextToken());

        policyAttr.m_isResSS = Util.parseBoolean(tokenizer.nextToken());		
        policyAttr.m_isGranularRestore = Util.parseBoolean(tokenizer.nextToken());    	

        // The columns from here on are optional and are read only while tokens remain. A shorter
        // line leaves the later fields at their prior values, but the order still holds: one extra
        // column is always taken as the job subtype value.
        if(tokenizer.hasMoreTokens()) {
        	int aSS = Integer.parseInt(tokenizer.nextToken());
        	// Only the value 18 sets the job subtype; any other value leaves m_jobSubType as it
        	// was.
        	if(aSS == 18) {
        	    policyAttr.m_jobSubType  = "LIVEUPDATE";
        	}
        }
        if(tokenizer.hasMoreTokens()) {
        	String aVal = tokenizer.nextToken();
        	// The value "2" sets the Hyper-V flag and leaves m_isUseVirtualMachine untouched; any
        	// other value is parsed as the virtual machine boolean. parseHyperVMachineName later
        	// reads this flag.
        	if(aVal.toString().equals("2"))
        		policyAttr.m_isUseHyperV = true;
        	else 
        		policyAttr.m_isUseVirtualMachine = Util.parseBoolean(aVal.toString());
        }

        if(tokenizer.hasMoreTokens()) {
            policyAttr.ignoreClientDirectEnabled_ = Util.parseBoolean(tokenizer.nextToken());	
        }

        if(tokenizer.hasMoreTokens()) {
            policyAttr.m_exchangeDbBackupSource = Integer.parseInt(tokenizer.nextToken());
        }
        if(tokenizer.hasMoreTokens()) {
        	policyAttr.indexing = Util.parseBoolean(tokenizer.nextToken());  
        }
        if(tokenizer.hasMoreTokens()) {
        	policyAttr.m_generation = Integer.parseInt(tokenizer.nextToken());	
        }
    }

    private static void parseKeyword(PolicyAttrInfo policyAttr, String inputLine) {
        // Keeps the whole rest of the line after "KEY ", inner spaces included, and passes it
        // through nullToNull.
        policyAttr.keywordPhrase_ = 
            policyAttr.nullToNull(inputLine.substring("KEY ".length()));
    }

    private static void parseDataClassification(PolicyAttrInfo policyAttr, String inputLine) {
        // Like parseKeyword, keeps the remainder after the prefix, spaces included.
        policyAttr.m_dataClassification = 
            policyAttr.nullToNull(inputLine.substring("DATACLASSIFICATION ".length()));
    }
    
    private static void parseShareGroup(PolicyAttrInfo pinfo, String inputLine) {
        String shareGroup = "";
        StringTokenizer tokenizer = new StringTokenizer(inputLine);
        tokenizer.nextToken();  // SHAREGROUP

        // Reads one token per copy, so with copyCount_ 2 the line "SHAREGROUP a b c" gives {a, b}.
        // Extra tokens are ignored, and too few throw NoSuchElementException.
        pinfo.m_shareGroups = new String[pinfo.copyCount_];
        for (int i = 0; i < pinfo.copyCount_; i++) {
            shareGroup = 
                tokenizer.nextToken();

            if(shareGroup == null) 
                shareGroup = "*ANY*";
            pinfo.m_shareGroups[i] = shareGroup;
        }
    }

    private static void parseStorageUnits(PolicyAttrInfo policyAttr, String inputLine) {
        StringTokenizer tokenizer = new StringTokenizer(inputLine);
        tokenizer.nextToken();  // RES

        // Sized by copyCount_ from the INFO line: copyCount_ 0 gives an empty array, and
        // copyCount_ 3 needs at least three tokens after RES.
        policyAttr.storageUnits_ = new String[policyAttr.copyCount_];
        for (int i = 0; i < policyAttr.copyCount_; i++) {
            policyAttr.storageUnits_[i] = 
                policyAttr.nullToNull(tokenizer.nextToken());
        }
    }
    
    private static void parseVolumePools(PolicyAttrInfo policyAttr, String inputLine) {
            StringTokenizer tokenizer = new StringTokenizer(inputLine);

            tokenizer.nextToken();  // POOL

            // Follows the same rule as the storage units: one token per copy, and a short line
            // throws NoSuchElementException.
            policyAttr.volumePools_ = new String[policyAttr.copyCount_];
            for (int i = 0; i < policyAttr.copyCount_; i++) {
                policyAttr.volumePools_[i] = 
                    policyAttr.nullToNull(tokenizer.nextToken());
            }
     }   
     
    /**
     * The ACN line holds the alternate client name when alternate client use is
     * enabled, otherwise the VM proxy server name.
     */
    private static void parseAlternateClientName(PolicyAttrInfo policyAttr, String inputLine) {
         // The same substring goes to one of two fields, never both.
         if (policyAttr.isUseAlternateClientEnabled()) {
            policyAttr.alternateClientName_ = 
            policyAttr.nullToNull(inputLine.substring("ACN ".length()));
            } else {
                policyAttr.m_VMProxyServerName = 
                policyAttr.nullToNull(inputLine.substring("ACN ".length()));
            }
    }
    
    private static void parseHyperVMachineName(PolicyAttrInfo policyAttr, String inputLine) {
    	// The name is stored only when the INFO line set the Hyper-V flag; otherwise the line is
    	// still consumed by the caller but its value is dropped.
    	if(policyAttr.m_isUseHyperV)
    		policyAttr.m_hyperVMachineName = 
    			policyAttr.nullToNull(inputLine.substring("HYPERVSERVER".length()));
    }

    private static void parseSnapshotMethod(PolicyAttrInfo policyAttr, String inputLine) {
            policyAttr.snapshotMethod_ = 
                policyAttr.nullToNull(inputLine.substring("SSM ".length()));
    }

    private static void parseSnapshotMethodArgCount(PolicyAttrInfo policyAttr, String inputLine) {
            // The whole remainder must be a bare integer, or NumberFormatException reaches
            // parsePolicyAttrinfo's handler.
            policyAttr.snapshotMethodArgCount_ = 
                Integer.parseInt(inputLine.substring("SSMARGCOUNT ".length()));

            // Properties are created only for a positive count; with 0 the caller's SSMARG loop
            // does not run, so the map is never needed.
            if (policyAttr.snapshotMethodArgCount_ > 0) {
                policyAttr.setSnapshotMethodArgs(new Properties());
            }
    }

    /**
     * Only the first two tokens after SSMARG are used, so a value containing spaces keeps only its
     * first word. A missing key or value becomes an empty string. The line relies on the
     * Properties created by parseSnapshotMethodArgCount.
     */
    private static void parseSnapshotMethodArg(PolicyAttrInfo policyAttr, String inputLine) {
            String argKey = "";
            String argValue = "";
            StringTokenizer tokenizer = new StringTokenizer(inputLine);

            tokenizer.nextToken(); // SSMARG

            if (tokenizer.hasMoreTokens()) {
                argKey = tokenizer.nextToken(); // SSMArgKey
            }

            if (tokenizer.hasMoreTokens()) {
                argValue = tokenizer.nextToken(); // SSMArgValue
            }

            // If a key repeats, the later line replaces the earlier value.
            policyAttr.getSnapshotMethodArgs().setProperty(argKey, argValue);
    }	 
    	   
/**
     * parsePolicyAttrinfo parses INFO, KEY, RES, POOL and related attribute lines of bpplinfo output and creates
     * PolicyAttrInfo object 
     * @param cmdOutput - the string array containing ouput of bppllist command
     * @param curPos - the ParsePosition containing index of current line 
     */
    public static PolicyAttrInfo parsePolicyAttrinfo(String[] cmdOutput, ParsePosition curPos) throws NBUCommandOutputException {
        int curLine;
        PolicyAttrInfo attributes = new PolicyAttrInfo();
        
        if (curPos  == null) {
            curPos = new ParsePosition(0);
        }
            
        // curLine is a local copy; curPos is written back only after the whole block parses, so on
        // any exception the caller's position stays at the INFO line.
        curLine = curPos.getIndex();
        int lastLine = cmdOutput.length;
        String prefix;
        try {
            prefix = "INFO ";
            // The required lines are indexed without a bounds check; running past the end raises
            // ArrayIndexOutOfBoundsException, which the IndexOutOfBoundsException handler turns
            // into an end-of-output message.
            if (!cmdOutput[curLine].startsWith(prefix)) {
                throw new MissingPrefixException(prefix);
            }
            parsePolicyAttrInfo(attributes, cmdOutput[curLine]);
            curLine++;
            prefix = "KEY ";
            if (!cmdOutput[curLine].startsWith(prefix)) {
                throw new MissingPrefixException(prefix);
            }
            parseKeyword(attributes, cmdOutput[curLine]);
            curLine++;
            prefix = "BCMD ";
            // BCMD and RCMD are optional and their contents are not stored; they are only stepped
            // over.
            if (cmdOutput[curLine].startsWith(prefix)) {
                ++curLine;
            }
            else {
                attributes.debugPrint("Unused output line: " + 
                                       prefix + 
                                       " not found.  Possible changes to output of bppllist.");
            }
            prefix = "RCMD ";
            if (cmdOutput[curLine].startsWith(prefix)) {
                ++curLine;
            }
            else {
                attributes.debugPrint("Unused output line: " + 
                                       prefix + 
                                       " not found.  Possible changes to output of bppllist.");
            }

            prefix = "RES ";
            if (!cmdOutput[curLine].startsWith(prefix)) {
                throw new MissingPrefixException(prefix);
            }
            parseStorageUnits(attributes, cmdOutput[curLine]);
            curLine++;
            prefix = "POOL ";
            if (!cmdOutput[curLine].startsWith(prefix)) {
                throw new MissingPrefixException(prefix);
            }
            parseVolumePools(attributes, cmdOutput[curLine]);
            curLine++;
            prefix = "FOE ";
            // FOE must be present, but nothing on it is parsed.
            if (!cmdOutput[curLine].startsWith(prefix)) {
                throw new MissingPrefixException(prefix);
            }
            

            curLine++;		// skip foe line
            prefix = "SHAREGROUP ";
            if (!cmdOutput[curLine].startsWith(prefix)) {
                throw new MissingPrefixException(prefix);
            }
            parseShareGroup(attributes, cmdOutput[curLine]);
            curLine++;		// move past sharegroup line        
            prefix = "DATACLASSIFICATION ";
            if (!cmdOutput[curLine].startsWith(prefix)) {
                throw new MissingPrefixException(prefix);
            }
            parseDataClassification(attributes, cmdOutput[curLine]);
            curLine++;

            // From here every line is optional and checked against lastLine. They must come in
            // this order: a line out of sequence is not recognized, so it stays unread and curPos
            // points at it.
            if((curLine < lastLine) && 
                    (cmdOutput[curLine].startsWith("ACN "))) {
                parseAlternateClientName(attributes, cmdOutput[curLine]);
                curLine++;
            }

            if((curLine < lastLine) && 
                    (cmdOutput[curLine].startsWith("HYPERVSERVER"))) {
                parseHyperVMachineName(attributes, cmdOutput[curLine]);
                curLine++;
            }
            if((curLine < lastLine) && 
                    (cmdOutput[curLine].startsWith("SSM "))) {
                parseSnapshotMethod(attributes, cmdOutput[curLine]);
                curLine++;
            }
            if((curLine < lastLine) && 
                    (cmdOutput[curLine].startsWith("SSMARGCOUNT "))) {
                parseSnapshotMethodArgCount(attributes, cmdOutput[curLine]);
                curLine++;

                // Exactly snapshotMethodArgCount_ SSMARG lines must follow. With a count of 3 and
                // only two SSMARG lines, the third pass throws MissingPrefixException, as it also
                // does when the output ends first.
                for (int argCount = 0; argCount < attributes.snapshotMethodArgCount_; argCount++) {
                    if (!(curLine < lastLine) || !cmdOutput[curLine].startsWith("SSMARG ")) {
                        throw new MissingPrefixException("SSMARG ");
                    }
                    parseSnapshotMethodArg(attributes, cmdOutput[curLine]);
                    curLine++;
                }
            }
            if((curLine < lastLine) && 
            		(cmdOutput[curLine].startsWith("EXCHANGESERVER"))) {
            	// Every remaining token on the line becomes a preferred server.
            	parseExchangeServerArg(attributes, cmdOutput[curLine]);
            	curLine++;
            }	
        }
        catch (NoSuchElementException e) {
            attributes.errorPrint(e.toString());
            String [] msgArgs = {LocalizedConstants.ERRMSG_POLICY_POLICY_ATTRIBUTES_STR,
                                 cmdOutput[curLine]};
            String errorMessage = Util.format(LocalizedConstants.ERRMSG_POLICY_ELEMENT_NOT_FOUND, msgArgs);
            throw new NBUCommandOutputException(errorMessage);
        }
        catch (MissingPrefixException e) {
            attributes.errorPrint(e.toString());
            // This handler is the only one that guards the index, because the SSMARG check can
            // throw after curLine has already reached lastLine.
            String [] msgArgs = {LocalizedConstants.ERRMSG_POLICY_POLICY_ATTRIBUTES_STR, 
                                 e.getPrefix(), 
                                 (curLine < lastLine) ? cmdOutput[curLine] : ""};
            String errorMessage = Util.format(LocalizedConstants.ERRMSG_POLICY_MISSING_OUTPUT_LINE, msgArgs);
            throw new NBUCommandOutputException(errorMessage);
        }
        catch (NumberFormatException e) {
            attributes.errorPrint(e.toString());
            String [] msgArgs = {LocalizedConstants.ERRMSG_POLICY_POLICY_ATTRIBUTES_STR,
                                 LocalizedConstants.ERRMSG_POLICY_EXPECTING_NUMBER,
                                 cmdOutput[curLine]};
            String errorMessage = Util.format(LocalizedConstants.ERRMSG_POLICY_UNEXPECTED_FORMAT, msgArgs);
            throw new NBUCommandOutputException(errorMessage);
        }
        catch (BooleanFormatException e) {
            attributes.errorPrint(e.toString());
            String [] msgArgs = {LocalizedConstants.ERRMSG_POLICY_POLICY_ATTRIBUTES_STR,
                                 LocalizedConstants.ERRMSG_POLICY_EXPECTING_BOOLEAN,
                                 cmdOutput[curLine]};
            String errorMessage = Util.format(LocalizedConstants.ERRMSG_POLICY_UNEXPECTED_FORMAT, msgArgs);
            throw new NBUCommandOutputException(errorMessage);
        }
        catch (IndexOutOfBoundsException e) {
            // Catches both array overruns and substring failures; the message gives the index
            // rather than the line text, because the line may not exist.
            attributes.errorPrint(e.toString());
            String [] msgArgs = {LocalizedConstants.ERRMSG_POLICY_POLICY_ATTRIBUTES_STR,
                                 Integer.toString(curLine)};
            String errorMessage = Util.format(LocalizedConstants.ERRMSG_POLICY_UNEXPECTED_EOS, msgArgs);
            throw new NBUCommandOutputException(errorMessage);
        }
            // Reached only on success, leaving curPos at the first line after the attribute block.
            curPos.setIndex(curLine);

        return attributes;	
    }

    /** 
     * parseClientAttrInfo parses CLIENT line of bpplinfo output and creates 
     * ClientInfo object 
     * @param cmdOutput - the string array containing ouput of bppllist command
     * @param curPos - the ParsePosition containing index of current line 
     * @return ClientInfo
     */
    public static ClientInfo parseClientAttrInfo(String[] cmdOutput, ParsePosition curPos)	throws NBUCommandOutputException {

        int curLine;
        String srcLine;
        ClientInfo newClient = new ClientInfo();

        if (curPos == null) {
            curPos = new ParsePosition(0);
        }
            
        curLine = curPos.getIndex();
        
        srcLine = cmdOutput[curLine];
        // The position moves past the line before it is validated, so curPos advances even when
        // this method throws.
        curPos.setIndex(curLine+1);
        String prefix = "CLIENT ";
        if(srcLine.startsWith(prefix)) {
            StringTokenizer tokenizer;
            try {
                // Needs at least four tokens: "CLIENT alpha hw1 os1" gives name alpha, hardware
                // hw1 and os os1. Tokens after the fourth are ignored.
                tokenizer = new StringTokenizer(srcLine);
                tokenizer.nextToken();		// CLIENT
                newClient.clientName_ = tokenizer.nextToken();
                newClient.hardware_ = tokenizer.nextToken();
                newClient.os_ = tokenizer.nextToken();
            }
            catch (NoSuchElementException e) {
                // Fewer than four tokens ends here, and the message has an empty detail argument.
                String [] msgArgs = {LocalizedConstants.ERRMSG_POLICY_CLIENTS_STR,
                                     "", 
                                     srcLine};
                String errorMessage = Util.format(LocalizedConstants.ERRMSG_POLICY_UNEXPECTED_FORMAT, msgArgs);
                throw new NBUCommandOutputException(errorMessage);
            }
        }	
        else {
            String [] msgArgs = {LocalizedConstants.ERRMSG_POLICY_CLIENTS_STR,
                                 prefix, 
                                 srcLine};
            String errorMessage = Util.format(LocalizedConstants.ERRMSG_POLICY_UNKNOWN_PREFIX, msgArgs);
            throw new NBUCommandOutputException(errorMessage);
        }
        return newClient;	
    }

    /** 
     * parseBackupSelection parses INCLUDE line of bpplinfo output and creates 
     * BackupSelectionInfo object 
     * @param cmdOutput - the string array containing ouput of bppllist command
     * @param curPos - the ParsePosition containing index of current line 
     * @return BackupSelectionInfo
     */
    public static BackupSelectionInfo parseBackupSelection(String[] cmdOutput, ParsePosition curPos) throws NBUCommandOutputException {

        int curLine;
        String srcLine;
        BackupSelectionInfo newBackupSelection = new BackupSelectionInfo();

        if (curPos == null) {
            curPos = new ParsePosition(0);
        }

        curLine = curPos.getIndex();
        srcLine = 
            cmdOutput[curLine];
        // As in parseClientAttrInfo, curPos advances before the prefix is checked.
        curPos.setIndex(curLine+1);
        String prefix = "INCLUDE ";
        if(srcLine.startsWith(prefix)) {
            // Everything after the prefix is kept, inner spaces included, and only the ends are
            // trimmed: "INCLUDE /data/my dir " gives "/data/my dir".
            newBackupSelection.selectionName_ = 
                srcLine.substring(prefix.length()).trim();
       }	
        else {
            String [] msgArgs = {LocalizedConstants.ERRMSG_POLICY_BACKUP_SELECTIONS_STR, 
                                 prefix, 
                                 srcLine};
            String errorMessage = Util.format(LocalizedConstants.ERRMSG_POLICY_UNKNOWN_PREFIX, msgArgs);
            throw new NBUCommandOutputException(errorMessage);
        }
        return newBackupSelection;	
    }  
    
    private static void parseExchangeServerArg(PolicyAttrInfo policyAttr, String inputLine) {
    	// A line with only the keyword still sets an empty Vector.
    	Vector preferredServers = new Vector();
    	String server = "";
        StringTokenizer tokenizer = new StringTokenizer(inputLine);
        tokenizer.nextToken(); // EXCHANGESERVER

        while (tokenizer.hasMoreTokens()) {
        	server  = tokenizer.nextToken();
        	preferredServers.add(server);
        }
        
        policyAttr.setPreferredExchangeServers(preferredServers);
    }
        
}
