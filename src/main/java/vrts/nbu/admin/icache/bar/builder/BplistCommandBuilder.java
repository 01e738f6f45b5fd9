/*
 * Builds command lines for the bplist utility: a restore listing driven by a BplistCommandParams
 * object, and a fixed-form listing for a VM server. The restore path first escapes the directory
 * and keyword for the host shell, then validates configuration, client and server, then appends
 * switches in a fixed order and ends with the quoted keyword and directory. The public build
 * methods prefix the quoted bplist path to the argument string from the matching Args method, and
 * quoteName escapes each server or client name.
 */
package vrts.nbu.admin.icache.bar.builder;

import java.util.StringTokenizer;

import vrts.nbu.HostGenderInfoProvider;
import vrts.nbu.admin.icache.AbstractBuilder;
import vrts.nbu.admin.icache.AbstractCommandBuilder;
import vrts.nbu.admin.icache.bar.constants.BARConstants;
import vrts.nbu.admin.icache.bar.constants.LocalizedConstants;
import vrts.nbu.admin.icache.bar.dto.BplistCommandParams;

public class BplistCommandBuilder extends AbstractCommandBuilder {

    /**
     * Only the executable part is quoted; if the argument builder rejects the input and returns an
     * empty string, the result is just the quoted path and a trailing space.
     */
    public static String buildRestoreListCommand(BplistCommandParams params ) {
        StringBuffer result = new StringBuffer();
        result.append(AbstractBuilder.getQuoteString());
        result.append(AbstractCommandBuilder.getNbBinPath());
        result.append(COMMAND_BPLIST);
        result.append(AbstractBuilder.getQuoteString());
        result.append(" ");
        result.append(buildRestoreListCommandArgs(params));

        return result.toString();
    }

    /**
     * Returns the bplist arguments for a restore listing, or an empty string when configuration,
     * client or server is missing. Escaping of dir and keyword runs before those checks, so it
     * happens even when the result is then discarded.
     */
    public static String buildRestoreListCommandArgs(BplistCommandParams params) {
        boolean configurationOK = params.isConfigurationOK();
        boolean performEscaping = params.isPerformEscaping();
        String keyword = params.getKeyword();
        String dir = params.getDir();
            
        // When escaping is off, dir is split on PC_CHARS_TO_ESCAPE with the delimiters kept as
        // tokens.
        if (!performEscaping) {
            StringBuffer parsedDir = new StringBuffer();
            StringTokenizer tok = new StringTokenizer(dir, LocalizedConstants.PC_CHARS_TO_ESCAPE, true); // NOI18N
            // A dir that yields only one token, such as a plain run or a lone delimiter, is left
            // unchanged.
            if (tok.countTokens() > 1) {
                String value = null;
                while (tok.hasMoreTokens()){
                    value = tok.nextToken();
                    // A { token becomes [{]; every other token, delimiter or not, gets a backslash
                    // in front. If { is a delimiter, "a{b" becomes "\a[{]\b".
                    if ( "{".indexOf(value) >= 0 ) { // NOI18N
                        parsedDir.append("["); // NOI18N
                        parsedDir.append(value);
                        parsedDir.append("]"); // NOI18N
                    } else {
                        parsedDir.append("\\"); // NOI18N
                        parsedDir.append(value);
                    }
                }
            
                dir = parsedDir.toString();
            }
        } else {
            StringBuffer parsedDir = new StringBuffer();
            StringTokenizer tok = new StringTokenizer(dir, LocalizedConstants.CHARS_TO_ESCAPE, true); // NOI18N
            if (tok.countTokens() > 1) {
                String value = null;
                while (tok.hasMoreTokens()){
                    value = tok.nextToken();
                    // Only delimiter tokens are prefixed with a backslash here, so with delimiter
                    // d, "adb" becomes "a\db".
                    if ( LocalizedConstants.CHARS_TO_ESCAPE.indexOf(value) >= 0 ) {
                        parsedDir.append("\\"); // NOI18N
                    }
                    parsedDir.append(value);
                }
            
                dir = parsedDir.toString();
            }
            // This second pass works on the already backslash-escaped dir.
            if ( !isPC() ) {
                parsedDir = new StringBuffer();
                tok = new StringTokenizer(dir, "'", true); // NOI18N
                if (tok.countTokens() > 1) {
                    String value = null;
                    while (tok.hasMoreTokens()){
                        value = tok.nextToken();
                        if ( "'".indexOf(value) >= 0 ) {
                            // Each single quote becomes '"'"', which ends the quoted text, adds
                            // the quote inside double quotes and reopens it. "it's" becomes
                            // it'"'"'s.
                            parsedDir.append("'\"" + value + "\"'"); // NOI18N
                        } else {
                            parsedDir.append(value);
                        }
                    }
            
                    dir = parsedDir.toString();
                }
            } else {
                parsedDir = new StringBuffer();
                tok = new StringTokenizer(dir, LocalizedConstants.CHARS_TO_DOUBLE, true); // NOI18N
                if (tok.countTokens() > 1) {
                    String value = null;
                    int doubleQuoteIndex = -1;
                    while (tok.hasMoreTokens()){
                        value = tok.nextToken();
                        // The substring at the matched index is the delimiter itself, so every
                        // delimiter is doubled: d becomes dd.
                        if ( (doubleQuoteIndex = LocalizedConstants.CHARS_TO_DOUBLE.indexOf(value)) >= 0 ) {
                            parsedDir.append(LocalizedConstants.CHARS_TO_DOUBLE.substring(doubleQuoteIndex, doubleQuoteIndex+1));
                        }
                        parsedDir.append(value);
                    }
            
                    dir = parsedDir.toString();
                }
            }
        }

        // The keyword gets the same single-quote treatment on non-PC hosts whether or not
        // performEscaping is set; on a PC it is left as given.
        if ( !isPC() ) {
            try {
                if (keyword.length() > 0) {
                    StringBuffer parsedKeyword = new StringBuffer();
                    StringTokenizer tok = new StringTokenizer(keyword, "'", true); // NOI18N
                    String value = null;
                    while (tok.hasMoreTokens()){
                        value = tok.nextToken();
                        if ( "'".indexOf(value) >= 0 ) {
                            parsedKeyword.append("'\"" + value + "\"'"); // NOI18N
                        } else {
                            parsedKeyword.append(value);
                        }
                    }
                    keyword = parsedKeyword.toString();
                }
            } catch (Exception e) {
                // Ignore it
            }
        }

        // first do the checks to make sure we should spawn this command
        if (!configurationOK)
            return "";
        if (params.getClient().length() < 1)
            return "";
        if (params.getServerName().length() < 1)
            return "";


        StringBuffer cmdBuf = new StringBuffer(256);
        int typeOfClient = params.getTypeOfClient();
        String backupOption = ""; // prefix for switch that specifies backup type
        // Archive takes precedence over the backup type. A backup type not matched by the switch
        // leaves backupOption empty, and nothing is appended.
        if (params.isArchive())  {
            backupOption = " -A";
        } else {
            switch (params.getBackupType()) {
            case BARConstants.RESTORE_TIR:
                backupOption = " -T";
                break;
            case BARConstants.RESTORE_RAW_PARTITION:
                backupOption = " -r";
                break;
            case BARConstants.RESTORE_AUSPEX:
                backupOption = " -r";
                // An Auspex restore also forces the client type to 12, and that value is what -t
                // emits later.
                typeOfClient = 12;
                break;
            case BARConstants.RESTORE_BACKUPEXEC:
		backupOption = " -flops 524288";
		break;
	     case BARConstants.RESTORE_PIT_ROLLBACK:
		// Raw backup (-rb)
		backupOption = " -rb";
		break;
	     case BARConstants.RESTORE_VM_BACKUP:
		backupOption = " -flops 33554432";
		break;
            }
        }
        if (backupOption.length() > 0)
            cmdBuf.append (backupOption);

        cmdBuf.append(" -S ");
        cmdBuf.append(quoteName(params.getServerName()));
        cmdBuf.append(" -C ");
        cmdBuf.append(quoteName(params.getClient()));

        // The granular proxy switch is added only for client type 16 when the is652OrAbove flag is
        // set.
        if ( (typeOfClient == 16) && (params.isIs652OrAbove()) ) {
            cmdBuf.append(" -granular_proxy ");
            cmdBuf.append(quoteName(params.getDestinationClient()));
        }

        cmdBuf.append(" -Listpolicy");
        cmdBuf.append(" -l -b -P -W");
	      
        // depth
        if (params.getDepth() != 0) {
            cmdBuf.append(" -R ");
            if (params.getBackupType() == BARConstants.RESTORE_VM_BACKUP)
                cmdBuf.append("999");
            else
                cmdBuf.append(params.getDepth());
        }

        cmdBuf.append(" -t ");
        cmdBuf.append(typeOfClient);

        cmdBuf.append(" -E -unix_files");

        // -first_fragment is added only for a plain backup restore when HostGenderInfoProvider
        // reports that the master server supports the named level.
        if ( (params.getBackupType() == BARConstants.RESTORE_BACKUP) && (HostGenderInfoProvider.isSupportedOnMasterServer("7.5.0.6") ) )
            cmdBuf.append(" -first_fragment");

        cmdBuf.append(" -X -s ");
        // Dates are converted from milliseconds to whole seconds by integer division, so 90,500 ms
        // is sent as 90.
        cmdBuf.append(params.getStart_date().getTime()/1000);
        cmdBuf.append(" -e ");
        cmdBuf.append(params.getEnd_date().getTime()/1000);

	// do path independent stuff, if applicable
        if ( (params.getPathIndependent()&1) == 1)
            cmdBuf.append(" -PI");
        if ( (params.getPathIndependent()&2) == 2)
            cmdBuf.append(" -I");

	// add the keyword and the path for the start of the restore
	cmdBuf.append(" -keyword ");
	cmdBuf.append(getQuoteString() + keyword + getQuoteString());
	StringBuffer dirBuffer = new StringBuffer( dir);
	int dirBufferLength = dirBuffer.length();
	
	// One pair of surrounding double quotes is stripped so that the directory is wrapped only
	// once, by getQuoteString.
	if ( (dirBuffer.charAt( 0) == '"') && (dirBuffer.charAt( dirBufferLength -1) == '"') ) {
	    // Remove the opening and ending quotes
	    dirBuffer.deleteCharAt( dirBufferLength -1);
	    dirBuffer.deleteCharAt( 0);
	}
	    
	cmdBuf.append(" " + getQuoteString() + dirBuffer.toString() + getQuoteString());

        debugPrint("getRestoreListCommand:" + cmdBuf.toString());
        return cmdBuf.toString();
    }


    public static final String buildVMServerListCommand(long startdate, long enddate, int typeOfClient, String server, String primaryServer) {

        StringBuffer command = new StringBuffer();
        command.append(AbstractBuilder.getQuoteString());
        command.append(AbstractCommandBuilder.getNbBinPath());
        command.append(COMMAND_BPLIST);
        command.append(AbstractBuilder.getQuoteString());
        command.append(" ");
        command.append(buildVMServerListCommandArgs(startdate, enddate, 
                typeOfClient, server, primaryServer));

        return command.toString();
    }

    /**
     * Unlike the restore listing, the dates are appended exactly as passed, with no division by
     * 1000. The listing always starts at / with depth 999 and a fixed -flops value.
     */
    public static String buildVMServerListCommandArgs(long startdate, long enddate, int typeOfClient, String server, String primaryServer) {
        StringBuffer command = new StringBuffer();
        command.append(" -flops 16384");
        command.append(" -E");
        command.append(" -R 999");
        command.append(" -t ");
        command.append(typeOfClient);
        command.append(" -S ");
        command.append(quoteName(server));
        command.append(" -C ");
        command.append(quoteName(primaryServer));
        command.append(" -X -s ");
        command.append(startdate);
        command.append(" -e ");
        command.append(enddate);
        command.append(" -unix_files");
        command.append(" / ");

        return command.toString();
    }

    /**
     * Wraps a name in getQuoteString. On a PC, each character from CHARS_TO_DOUBLE is doubled;
     * elsewhere each single quote becomes '"'"', so o'x becomes o'"'"'x inside the quotes.
     */
    private static String quoteName(String name) {
        if (name == null)
            return null;
        String special = isPC() ? LocalizedConstants.CHARS_TO_DOUBLE : "'"; // NOI18N
        StringBuffer quoted = new StringBuffer(getQuoteString());
        // The special characters come back as their own tokens, so the loop can escape them one at
        // a time.
        StringTokenizer tok = new StringTokenizer(name, special, true);
        while (tok.hasMoreTokens()) {
            String value = tok.nextToken();
            if (special.indexOf(value) < 0) {
                quoted.append(value);
            } else if (isPC()) {
                quoted.append(value).append(value);
            } else {
                quoted.append("'\"").append(value).append("\"'"); // NOI18N
            }
        }
        quoted.append(getQuoteString());
        return quoted.toString();
    }


    public static final String COMMAND_BPLIST = "bplist";
}
