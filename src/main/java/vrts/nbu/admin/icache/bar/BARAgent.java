/*
 * Carries out the backup, restore and progress-tracking operations of the IBARAgent interface by
 * sending commands and file operations to the server through ServerRequest objects. Most methods
 * follow one shape: pop a request from the ServerRequestPool singleton, run a command or file
 * call, turn a non-zero statusCode into a BARPortalException, hand dataFromServer to a parser
 * class, wrap any ServerException in a PortalException, and push the request back in a finally
 * block. The restore methods add a fixed order of steps. First the selected file list is written
 * to a server-side file whose name comes back as the first data line. Then a redirected log may be
 * linked as "<list>.log" and a rename list written to "<list>.chg", and finally the restore
 * command names those files. Job files in a progress directory are read by parseJobFile, and
 * deleteProgressEntry skips entries whose status is -1 or 3 and above.
 */
package vrts.nbu.admin.icache.bar;

import java.net.UnknownHostException;
import java.util.Date;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.server.ServerRequestPool;
import vrts.common.utilities.AuthenticationUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.nbu.HostGenderInfoProvider;
import vrts.nbu.admin.icache.AbstractBuilder;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bar.builder.BpbackupCommandBuilder;
import vrts.nbu.admin.icache.bar.builder.BpclimagelistCommandBuilder;
import vrts.nbu.admin.icache.bar.builder.BpimagelistCommandBuilder;
import vrts.nbu.admin.icache.bar.builder.BplistCommandBuilder;
import vrts.nbu.admin.icache.bar.builder.BpplclientsCommandBuilder;
import vrts.nbu.admin.icache.bar.builder.BprestoreCommandBuilder;
import vrts.nbu.admin.icache.bar.builder.BpubsoraCommandBuilder;
import vrts.nbu.admin.icache.bar.builder.NbdevqueryCommandBuilder;
import vrts.nbu.admin.icache.bar.constants.LocalizedConstants;
import vrts.nbu.admin.icache.bar.dto.BackupCommandParams;
import vrts.nbu.admin.icache.bar.dto.BackupFileInfo;
import vrts.nbu.admin.icache.bar.dto.BackupImage;
import vrts.nbu.admin.icache.bar.dto.BpRestoreEVCommandParams;
import vrts.nbu.admin.icache.bar.dto.BpclimagelistCommandParams;
import vrts.nbu.admin.icache.bar.dto.BplistCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreADCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreV2SharepointParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreVMCommandParams;
import vrts.nbu.admin.icache.bar.dto.HostLogonData;
import vrts.nbu.admin.icache.bar.dto.HyperVRestoreCommandParams;
import vrts.nbu.admin.icache.bar.dto.HyperVServerData;
import vrts.nbu.admin.icache.bar.dto.ProgressEntry;
import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;
import vrts.nbu.admin.icache.bar.dto.VMServerData;
import vrts.nbu.admin.icache.bar.exception.BARPortalException;
import vrts.nbu.admin.icache.bar.parser.BpclimagelistCommandParser;
import vrts.nbu.admin.icache.bar.parser.BpimagelistCommandParser;
import vrts.nbu.admin.icache.bar.parser.BplistCommandParser;
import vrts.nbu.admin.icache.bar.parser.BpplclientsCommandParser;
import vrts.nbu.admin.icache.bar.parser.FileListParser;
import vrts.nbu.admin.icache.bar.parser.NbdevqueryCommandParser;
import vrts.nbu.admin.icache.bar.parser.ProgressEntryListParser;
import vrts.nbu.admin.icache.intf.IBARAgent;

/**
 * This class is responsible to perform all operations related to JBP like
 * backup restore functionality.
 */
public class BARAgent extends Agent implements IBARAgent {
    /**
     * Constructor of the BARAgent
     *
     * @param subject
     * @param serverName
     */
    protected BARAgent(Subject subject,String serverName) {
        super(subject,serverName);
    }
    /**
     * @see vrts.nbu.admin.icache.intf.IBARAgent#fetchClientList(java.lang.String)
     */
    @Override
    public Vector fetchClientList(String serverName) throws BARPortalException, PortalException {
        // build bpplclients string
        String bpplclientsString = BpplclientsCommandBuilder.buildClientListCommand(serverName);
        ServerRequest serverRequest = null;
        ServerRequestPacket srp = null;
        Vector clientList = new Vector(50);

        // Each request popped from this shared pool is pushed back in the finally block. It
        // returns to the pool whether the command succeeds, reports a non-zero status or throws.
        // Most methods below repeat this pattern.
        ServerRequestPool pool = ServerRequestPool.getInstance();
        try {
            serverRequest = pool.popServerRequest();

            // Passing true makes execCommand wait for the server's response, so statusCode and
            // dataFromServer are filled in when it returns and can be checked at once.
            srp = serverRequest.execCommand(bpplclientsString,true /* wait response */);
            // A non-zero exit status becomes a BARPortalException built from the whole packet, and
            // the output is then never parsed.
            if( srp.statusCode != 0)
                throw new BARPortalException(srp);

            // The parser turns the bpplclients output lines into the returned vector, replacing
            // the empty one created above.
            clientList = BpplclientsCommandParser.parseOutput(srp.dataFromServer);

        } catch (ServerException e) {
            // Transport-level ServerExceptions are wrapped here, so callers only deal with
            // PortalException and BARPortalException.
            throw new PortalException(e);
        } finally {
            pool.pushServerRequest(serverRequest);
            serverRequest = null;
        }

        return clientList;
    }

    /**
     * @see vrts.nbu.admin.icache.intf.IBARAgent#fetchMediaServerList(String, String, long, long)
     */
    @Override
    public List<String> fetchMediaServerList(String clientName, String policyName, long startTime, long endTime) throws BARPortalException,
            PortalException {
        ServerRequest serverRequest = null;
        ServerRequestPacket srp = null;
        // Stays null when the image query yields no media IDs, so callers receive null, not an
        // empty list, for a client with no matching images.
        List<String> mediaServerList = null;

        ServerRequestPool pool = ServerRequestPool.getInstance();
        // The command is built before a request is taken from the pool, so a failure inside the
        // builder does not hold a pooled request.
        String bpimagelistCommand = BpimagelistCommandBuilder.buildBpimagelistCommandForAllPolicy(clientName,
                policyName, startTime, endTime);
        try {
            // The same pooled request serves both the bpimagelist call and the nbdevquery call
            // below.
            serverRequest = pool.popServerRequest();
            srp = serverRequest.execCommand(bpimagelistCommand, true /* wait response */);
            if (srp.statusCode != 0) {
                throw new BARPortalException(srp);
            }
            // Media IDs are pulled out of the image listing; they are the only input to the second
            // query, which names the media servers.
            List<String> mediaIDList = BpimagelistCommandParser.getMediaIDList(srp.dataFromServer);

            // With a null or empty ID list the nbdevquery step is skipped and the method returns
            // null.
            if (mediaIDList != null && mediaIDList.size() > 0) {
                // All media IDs go into one nbdevquery command; isPC() is passed along so the
                // builder knows the host type.
                String nbdevqueryCommand = NbdevqueryCommandBuilder.buildNbdevqueryCommand(mediaIDList, isPC());
                srp = serverRequest.execCommand(nbdevqueryCommand, true /* wait response */);
                if (srp.statusCode != 0) {
                    throw new BARPortalException(srp);
                }
                // A non-zero status from either command throws, so this list is only set when both
                // commands succeed.
                mediaServerList = NbdevqueryCommandParser.parseNbdevqueryOutput(srp.dataFromServer);
            }

        } catch (ServerException e) {
            throw new PortalException(e);
        } finally {
            pool.pushServerRequest(serverRequest);
            serverRequest = null;
        }

        return mediaServerList;

    }

    /**
     * @see vrts.nbu.admin.icache.intf.IBARAgent#fetchRealDirName(java.lang.String)
     */
    @Override
    public String fetchRealDirName(String symDir) throws BARPortalException, PortalException {
        ServerRequest serverRequest = null;
        ServerRequestPacket srp = null;

        ServerRequestPool pool = ServerRequestPool.getInstance();
        try {
            serverRequest = pool.popServerRequest();
            // The server resolves the symbolic directory itself; no shell command is built for it.
            srp = serverRequest.getRealDirName(symDir);
            if (srp.statusCode != 0) {
                throw new BARPortalException(srp);
            }
            // Only the first data line is used. Returning from inside try still runs the finally
            // block, so the request goes back to the pool.
            return srp.dataFromServer[0];
        } catch (ServerException e) {
            throw new PortalException(e);
        } finally {
            pool.pushServerRequest(serverRequest);
            serverRequest = null;
        }
    }

    /**
     * Asks the server whether the session may perform opType under the "JBP" key. Any non-zero
     * status reads as not authorized instead of raising an error, and only a ServerException
     * escapes, as PortalException.
     */
    @Override
    public boolean isAuthorized(String opType) throws PortalException {
        boolean isAuth = false;
        int retries = 0;
        ServerRequest serverRequest = null;
        ServerRequestPacket srp = null;

        ServerRequestPool pool = ServerRequestPool.getInstance();
        try {
            serverRequest = pool.popServerRequest();
            srp = serverRequest.getAuthorization("JBP", opType);
            isAuth = (0 == srp.statusCode);

        } catch (ServerException e) {
            throw new PortalException(e);
        } finally {
            pool.pushServerRequest(serverRequest);
            serverRequest = null;
        }
        return isAuth;
    }

    /**
     * @see vrts.nbu.admin.icache.intf.IBARAgent#isFileWritable(java.lang.String)
     */
    @Override
    public boolean isFileWritable(String toFile) throws PortalException {
        boolean isWritable = false;
        ServerRequest serverRequest = null;
        ServerRequestPacket srp = null;

        ServerRequestPool pool = ServerRequestPool.getInstance();
        try {
            serverRequest = pool.popServerRequest();
            // Writability is probed by actually writing a one-line message,
            // LAB_PROGRESS_LOG_LINK_MSG, to toFile. The answer depends only on whether that write
            // reports status 0.
            srp = serverRequest.writeFile(toFile, new String[] {LocalizedConstants.LAB_PROGRESS_LOG_LINK_MSG});
            isWritable = (srp.statusCode == 0);

        } catch (ServerException e) {
            throw new PortalException(e);
        } finally {
            pool.pushServerRequest(serverRequest);
            serverRequest = null;
        }
        return isWritable;
    }

    /**
     * @see vrts.nbu.admin.icache.intf.IBARAgent#writeToTempFile(java.lang.String[])
     */
    @Override
    public String writeToTempFile(String[] cmdArgs) throws BARPortalException, PortalException {
        ServerRequest serverRequest = null;
        ServerRequestPacket srp = null;

        ServerRequestPool pool = ServerRequestPool.getInstance();
        String tempFileName = null;
        try {
            serverRequest = pool.popServerRequest();
            // Only the lines are given, so the server picks the file name and returns it as the
            // first data line. The backup and restore methods below rely on the same convention.
            srp = serverRequest.writeFile(cmdArgs);
            if (srp.statusCode != 0) {
                throw new BARPortalException(srp);
            }
            tempFileName = srp.dataFromServer[0];
        } catch (ServerException e) {
            throw new PortalException(e);
        } finally {
            pool.pushServerRequest(serverRequest);
            serverRequest = null;
        }
        return tempFileName;
    }

    /**
     * @see vrts.nbu.admin.icache.intf.IBARAgent#isFileExists(java.lang.String)
     */
    @Override
    public boolean isFileExists(String fileName) throws PortalException {
        boolean fileExists = false;
        ServerRequest serverRequest = null;
        ServerRequestPacket srp = null;

        ServerRequestPool pool = ServerRequestPool.getInstance();
        try {
            serverRequest = pool.popServerRequest();
            // Existence is judged by whether getFileAttr succeeds. Any non-zero status, not only
            // one for a missing file, yields false.
            srp = serverRequest.getFileAttr(fileName);
            fileExists = (srp.statusCode == 0);
        } catch (ServerException e) {
            throw new PortalException(e);
        } finally {
            pool.pushServerRequest(serverRequest);
            serverRequest = null;
        }
        return fileExists;

    }

    /**
     * @see vrts.nbu.admin.icache.intf.IBARAgent#fetchDirectoryListSRP(java.lang.String)
     */
    @Override
    public ServerRequestPacket fetchDirectoryListSRP(String srtDir) throws PortalException {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest serverRequest = null;
        ServerRequestPacket srp = null;
        try {
            serverRequest = pool.popServerRequest();
            // The packet is returned without looking at statusCode; callers must test it, as
            // fetchDirectoryList does.
            srp = serverRequest.getDirectoryList(srtDir, false);
        } catch (ServerException e) {
            throw new PortalException(e);
        } finally {
            pool.pushServerRequest(serverRequest);
            serverRequest = null;
        }
        return srp;
}

    /**
     * @see vrts.nbu.admin.icache.intf.IBARAgent#fetchDirectoryList(java.lang.String)
     */
    @Override
    public BackupFileInfo[] fetchDirectoryList(String srcDir) throws PortalException {
        BackupFileInfo fileList[] = null;
        ServerRequestPacket srp = fetchDirectoryListSRP(srcDir);
        // A null packet or a non-zero status both throw before any line is parsed.
        if(srp == null || srp.statusCode != 0 )
            throw new BARPortalException(srp);

        if (srp.dataFromServer != null) {
            // One BackupFileInfo per server line, in the server's order, each parsed together with
            // srcDir. When the server sends no data array the method returns null rather than an
            // empty array.
            fileList = new BackupFileInfo[srp.dataFromServer.length];
            for (int i = 0 ; i < srp.dataFromServer.length ; i++ ) {
                fileList[i] = FileListParser.parseBackupFileData(srp.dataFromServer[i], srcDir);
            }
        }
        return fileList;
}
    /**
     * @see vrts.nbu.admin.icache.intf.IBARAgent#fetchLikelyDate(java.util.Date, boolean, java.lang.String, java.lang.String, int, int, boolean)
     */
    @Override
    public Date fetchLikelyDate(Date backupStartTime, boolean listAllBackupHistory,
                                       String clientName, String policyName,
                                       int backupIndex,
                                       int scheduledHour, boolean showInfo) throws BARPortalException,
                                                                                      PortalException {
        Date likelyBackupStartTime = backupStartTime;
        BpclimagelistCommandParams bpclimageCommandParams;

        // build likely restore date command
        //format: bpclimagelist -clien <client name> -policy <policy name> -keepfor 1 -d <NetBackup Date: Now> -most_recent | sed -e ‘s/.*date_string[[:space:]]\([0-9]*\).*/\1/'
        bpclimageCommandParams = new BpclimagelistCommandParams(listAllBackupHistory, false, false, false, null, true, clientName, policyName, backupIndex, scheduledHour, showInfo);
        String bpclimageCommandString =  BpclimagelistCommandBuilder.buildBpclimagelistCommand(bpclimageCommandParams);

        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest serverRequest = null;
        ServerRequestPacket srp = null;
        try {
            serverRequest = pool.popServerRequest();
            srp = serverRequest.execCommand(bpclimageCommandString, true);
            if (srp.statusCode != 0) {
                throw new BARPortalException(srp);
            }
            // The first output line must be a decimal count of seconds; for example "1600000000"
            // becomes 1600000000000 milliseconds. A non-numeric line throws NumberFormatException,
            // which this method does not catch.
            long tempDate = Long.parseLong(srp.dataFromServer[0]) * 1000; // its in seconds. So multiply it by 1000 to convert to MilliSeconds.
            likelyBackupStartTime = new Date(tempDate);
        } catch (ServerException e) {
            throw new PortalException(e);
        } finally {
            pool.pushServerRequest(serverRequest);
            serverRequest = null;
        }

        return likelyBackupStartTime;
}
    /**
     * @see vrts.nbu.admin.icache.intf.IBARAgent#fetchLoginServerName()
     */
    @Override
    public String fetchLoginServerName() throws PortalException {
        String loginServerName = null;

        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest serverRequest = null;
        ServerRequestPacket srp = null;

        try {
            serverRequest = pool.popServerRequest();
            // No command is run: the name is just the host of whichever pooled request is handed
            // out.
            loginServerName = serverRequest.getHost();
        } catch (ServerException e) {
            throw new PortalException(e);
        } finally {
            pool.pushServerRequest(serverRequest);
            serverRequest = null;
        }
        return loginServerName;
    }

    /**
     * @see vrts.nbu.admin.icache.intf.IBARAgent#isLotusInstalled(java.lang.String)
     */
    @Override
    public boolean isLotusInstalled(String masterServer) throws BARPortalException, PortalException {
        // Both branches either set this to true or throw. A missing installation therefore reaches
        // the caller as BARPortalException, and false is never returned.
        boolean isLotusInstalled = false;
        ServerRequest serverRequest = null;
        ServerRequestPacket srp = null;

        ServerRequestPool pool = ServerRequestPool.getInstance();
        try {
            serverRequest = pool.popServerRequest();

            // On a PC host the answer rests on the exit status of the bpubsora command. On other
            // hosts it rests on whether the shared library file exists.
            if (isPC()) {
                StringBuffer bpubsoracommand = BpubsoraCommandBuilder.buildBpubsOraLotusNotesCommand();
                srp = serverRequest.execCommand(bpubsoracommand.toString(), true);
                if(srp.statusCode != 0) {
                    throw new BARPortalException(srp);
                }
                isLotusInstalled = true;
            } else {
                // masterServer is used as a directory prefix and must end with a separator: with
                // "/opt/x/" and separator "/", the path checked is "/opt/x/lib/libvnbln.so".
                srp = serverRequest.getFileAttr(masterServer + "lib" + ServerRequestPool.getFileSeparator() + "libvnbln.so");
                if(srp.statusCode != 0)
                    throw new BARPortalException(srp);
                isLotusInstalled = true;
            }
        } catch (ServerException e) {
            throw new PortalException(e);
        } finally {
            pool.pushServerRequest(serverRequest);
            serverRequest = null;
        }

        return isLotusInstalled;
    }

    /**
     * Returns true if the backup image of the given client and time range is a VSS backup
     *
     * @param clientName
     * @param startTime
     * @param endTime
     * @param policyName
     * @param scheduleName
     * @return boolean
     * @throws BARPortalException
     * @throws PortalException
     */
    @Override
    public boolean isVssBackup(String clientName, long startTime, long endTime, String policyName, String scheduleName) throws BARPortalException, PortalException {

        boolean isVSS = false;
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest serverRequest = null;

        try {

            serverRequest = pool.popServerRequest();
            // The image listing is narrowed to one client, time window, policy and schedule before
            // the parser inspects it.
            ServerRequestPacket srp = serverRequest.execCommand(BpimagelistCommandBuilder.buildBpimagelistCommand(clientName, startTime, endTime, policyName, scheduleName), true);

            if (srp.statusCode != 0) {
                // Unlike most methods here, the exception is built from the status code and error
                // message rather than from the whole packet.
                throw new BARPortalException(srp.statusCode, srp.errorMessage);
            }

            // Whether the image counts as VSS is decided entirely by the parser from the listing
            // lines.
            isVSS = BpimagelistCommandParser.isVssBackup(srp.dataFromServer);

        } catch (ServerException e) {
            throw new PortalException(e);
        } finally {
            pool.pushServerRequest(serverRequest);
            serverRequest = null;
        }

        return isVSS;

    }
    /**
     * get the selected files from its arguments.
     * we will escape the path that contains speicla chars such as white space in word.
     * @return the selected files with special chars escaped
     */

    private String[] getSelectedFiles(String[] cmdArgs) {
        // Paths are rewritten only for non-PC hosts; on PC hosts the array comes back untouched.
        // Each element is replaced in place in the array passed in, and that same array is
        // returned.
        if (!isPC()) {
                for(int i = 0; i < cmdArgs.length; i++) {
                    StringBuffer tmpPath = new StringBuffer();
                    // Delimiters are returned as tokens, so each character from CHARS_TO_ESCAPE
                    // appears as its own one-character token between the plain runs. If a space is
                    // in that set, "/a b" splits into "/a", " " and "b".
                    StringTokenizer tokens = new StringTokenizer(cmdArgs[i], LocalizedConstants.CHARS_TO_ESCAPE, true);
                    boolean modified = false;
                    // A single token means the path holds no special character, so it is left as
                    // it is.
                    if(tokens.countTokens() > 1) {
                        int count = tokens.countTokens();
                        for(int j = 0; j < count; j++) {
                            String token = tokens.nextToken();
                            // A delimiter token gets a backslash in front of it, except that "]"
                            // stays bare when the path holds no "[". modified is still set for
                            // that bare "]".
                            if(LocalizedConstants.CHARS_TO_ESCAPE.indexOf(token) >= 0) {
                                // "]" is escaped only when the path also contains "["
                                if (! token.equals("]") || (cmdArgs[i].indexOf("[") >= 0))  {
                                    tmpPath.append("\\");
                            }
                                modified = true;
                        }
                        tmpPath.append(token);
                    }
                }
                    // The second pass runs only after the first found a special character. It
                    // splits the escaped path on backslashes and doubles every backslash that is
                    // not followed by a special character. Backslashes already in the path stay
                    // literal, while the escapes just added stay single.
                    if(modified)
                    {
                    cmdArgs[i] = tmpPath.toString();
                    modified = false;
                    String curTok = null;
                    String nextTok = null;
                    tmpPath = new StringBuffer();
                    // Example, assuming space is in CHARS_TO_ESCAPE and backslash is not. "/a\x b"
                    // became "/a\x\ b" in the first pass, which splits into "/a", "\", "x", "\"
                    // and " b". It comes out as "/a\\x\ b".
                    tokens = new StringTokenizer(cmdArgs[i], "\\", true);
                    if(tokens.countTokens() > 1) {
                        curTok = tokens.nextToken();
                        while (curTok != null) {
                            if(curTok.indexOf("\\") == 0) { // tok is an escape char
								try {
									nextTok = tokens.nextToken();
									String firstChar = nextTok.substring(0,1);
									// Only the first character of the following token matters. If
									// it is special, the backslash is an escape from the first
									// pass and is written once.
									if(LocalizedConstants.CHARS_TO_ESCAPE.indexOf(firstChar)< 0) {
										// the following char is not a special char, keep the escape char
										tmpPath.append("\\");
									}
								}
								catch ( NoSuchElementException nse ) {
									// A backslash at the very end has nothing after it, so it is
									// written twice.
									tmpPath.append("\\");
									nextTok = null;
								}
                                modified = true;
                            }

                            tmpPath.append(curTok);
                            if(nextTok != null) {
                                // When the following token is another backslash, it is not
                                // appended here. It becomes the next current token, so each
                                // backslash in a run is judged by what follows it.
                                if(nextTok.indexOf("\\") != 0)
                                    tmpPath.append(nextTok);
                                else  // next token is escape char, don't append it back, use it as next cur token
                                {
                                    curTok = nextTok;
                                    nextTok = null;
                                    continue;
                                }
                            }
                            curTok = null;
                            // The tokenizer signals its end with NoSuchElementException; curTok
                            // then stays null and the loop stops.
                            try {
								curTok = tokens.nextToken();
                            }
                            catch (NoSuchElementException nse) { }
                            nextTok = null;
                        }
                    }
                    // modified is set only when a backslash token was seen. A path whose only
                    // special character was a bare "]" keeps the first-pass result stored above.
                    if(modified)  // replace the original path
                        cmdArgs[i] = tmpPath.toString();
                    }
                }
            }
        return cmdArgs;
}
    /**
     * Wraps the given argument in single quotes for the shell, so that any
     * single quote inside it is kept as a literal character.
     */
    private static String quoteShellArg(String arg) {
        // Each embedded quote closes the quoted span, adds an escaped quote and reopens the span,
        // so it's becomes 'it'\''s'. A null argument turns into the text 'null' through
        // String.valueOf.
        return "'" + String.valueOf(arg).replace("'", "'\\''") + "'";
    }

    /** Sends the backup command to the Master Server's machine for execution.
     * @param params - the BackupCommandParams
     * @throws BARPortalException
     * @throws PortalException
     */
    @Override
    public boolean doBackup(BackupCommandParams params) throws BARPortalException, PortalException {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest serverRequest = null;
        ServerRequestPacket srp = null;
        String serverLogFile = null;
        try {

            // The selected paths are escaped for a non-PC shell before they are written to the
            // server-side file list.
            String [] cmdArgs = params.getSelectedFiles();
            cmdArgs = getSelectedFiles(cmdArgs);
            serverRequest = pool.popServerRequest();
            srp = serverRequest.writeFile(cmdArgs);
            // The server-chosen name of the list file is passed to bpbackup. When a custom log is
            // wanted, it is also the base of the "<name>.log" link.
            serverLogFile = srp.dataFromServer[0];

            if (!params.isDefaultLogUsed()) {
                // For a redirected log, a symbolic link "<list file>.log" is created that points
                // at the quoted redirect file. false means the call does not wait for a response.
                srp = serverRequest.execCommand("ln -s " + quoteShellArg(params.getRedirectLogFileName()) + " " + srp.dataFromServer[0] + ".log", false);
            }

            // execute bpbackup command
            srp = serverRequest.execCommand(BpbackupCommandBuilder.buildBackupCommand(serverLogFile, /* select files list file name */
                                                                            params), false);
            // bpbackup is started without waiting for its response. A non-zero status in the
            // packet returned for that call becomes a BARPortalException built from the code and
            // message.
            if (srp.statusCode != 0) {
                throw new BARPortalException(srp.statusCode, srp.errorMessage);
            }
        } catch (ServerException e) {
            throw new PortalException(e);
        } finally {
            pool.pushServerRequest(serverRequest);
            serverRequest = null;
        }
        // true is returned whenever no exception was thrown; failures reach the caller only as
        // exceptions.
        return true;
}
    /** Gets the Configuration from the server.
     *  @param configFile - Configuration file path name
     *  @throws BARPortalException
     *  @throws PortalException
     */
    @Override
    public String[] fetchConfigurationFromServer(String configFile) throws BARPortalException, PortalException {
        ServerRequestPacket srp = null;
        ServerRequest serverRequest = null;
        ServerRequestPool pool = ServerRequestPool.getInstance();
        String[] bpConfig = null;
        try {
            serverRequest = pool.popServerRequest();
            // On non-PC hosts configFile is read as a plain file. On PC hosts the server's local
            // host configuration is fetched and configFile is not used.
            if (!isPC()) {
                srp = serverRequest.readFile(configFile);
            } else {
                srp = serverRequest.getLocalHostConfig();
            }
            // Status 2 maps to a null result, so callers must accept null as "no configuration".
            // Any status other than 0 and 2 throws.
            if (srp.statusCode == 0) {
                bpConfig = srp.dataFromServer;
            } else if (srp.statusCode == 2) {
                //set the bp config array to null if bp.conf file not found.
                bpConfig = null;
            } else {
                throw new BARPortalException(srp);
            }
        } catch (ServerException e) {
            throw new PortalException(e);
        } finally {
            pool.pushServerRequest(serverRequest);
            serverRequest = null;
        }
        return bpConfig;
    }

    /**
     * Sends the logon command to the Master Server's machine for execution.
     * @return the logon data: user, remote server flag, NetBackup base path,
     *      home directory of the current user, file separator and PC flag.
     * @throws PortalException
     * @see vrts.nbu.admin.icache.bar.dto.HostLogonData
     */
    @Override
    public HostLogonData fetchLogonData() throws PortalException {
        HostLogonData logonData = new HostLogonData();
        // This request comes from AuthenticationUtil for the agent's subject, not from the pool,
        // so nothing is popped or pushed back here.
        ServerRequest svrRequest = AuthenticationUtil.getServerRequest(getSubject());
        logonData.setUser(svrRequest.getUser());
        try {
            // If the host name cannot be resolved, the error is only logged and the remote flag
            // keeps whatever default HostLogonData gives it.
            logonData.setRemoteServer(!HostnameValidator.isLocalHost(svrRequest.getHost()));
        } catch(java.net.UnknownHostException uhe) {
            Debug.println("BARAgent: getLogonData(): Can't get local host IP address: " + uhe);
        }
        try {
            // The logon reply must have at least five lines: index 0 is the base path, 1 the user
            // home, 2 the file separator and 4 the PC flag, while index 3 is not read. A shorter
            // reply throws ArrayIndexOutOfBoundsException.
            ServerRequestPacket srp = svrRequest.Logon(true);
            logonData.setNbBasePath(srp.dataFromServer[0]);
            logonData.setUserHome(srp.dataFromServer[1]);
            logonData.setFileSeparator(srp.dataFromServer[2]);
            // Only the exact text "false" clears the PC flag; any other value, such as "FALSE" or
            // "0", sets it.
            if (srp.dataFromServer[4].equals("false")) {
            	logonData.setPC(false);
            } else {
            	logonData.setPC(true);
            }
        } catch (ServerException e) {
            throw new PortalException(e);
        }
        return logonData;
}
    /** Fetch the preview data of the given images from the server.
     * @param backupTimes - backup times of the images, passed to bpclimagelist
     * @param clientName
     * @param masterServer
     * @param backupType
     * @param windows - true if the temporary file is removed with erase instead of rm
     * @throws BARPortalException
     * @throws PortalException
     */

    @Override
    public Vector fetchPreviewData(Vector backupTimes, String clientName, String masterServer, int backupType, boolean windows) throws BARPortalException, PortalException {
        Vector previewList = new Vector();
        String tmpFileName = "";
        ServerRequest serverRequest = null;
        ServerRequestPacket srp = null;
        ServerRequestPool pool = ServerRequestPool.getInstance();
        try {
            serverRequest = pool.popServerRequest();
            // Each element of backupTimes must be a Long, or the cast throws ClassCastException.
            // Each one is written as its decimal text, so 1234567890L becomes the line
            // "1234567890".
            int count = backupTimes.size();
            String[] notificationNames = new String[count];

            for (int i = 0; i < count; i++) {
                notificationNames[i] = ((Long)backupTimes.elementAt(i)).toString();
            }

            //bpclimagelist -idfile command handles duplicates and sorting; so sending the image list file as argument to bpclimagelist.
            srp = serverRequest.writeFile(notificationNames); // write the image-list file
            if (srp.statusCode != 0) {
                throw new BARPortalException(srp);
            }
            // The server-chosen temp file name feeds both the preview command and the removal
            // command below.
            tmpFileName = srp.dataFromServer[0];

            StringBuffer bpclimgNotificationsCommand = BpclimagelistCommandBuilder.buildBpclimagelistPreviewCommand(tmpFileName, clientName, masterServer, backupType);
            srp = serverRequest.execCommand(bpclimgNotificationsCommand.toString(), true);
            if (srp.statusCode != 0) {
                throw new BARPortalException(srp);
            }
            // The preview output is parsed into the returned vector, which replaces the empty one
            // created above.
            previewList = BpclimagelistCommandParser.parseBpclimagelistPreviewOutput(srp.dataFromServer);

            // The windows flag, not isPC(), picks erase or rm. The quoted temp file is removed
            // without waiting for a response.
            String cmdwo = (windows) ? "erase " : "rm ";
            srp = serverRequest.execCommand(cmdwo + "\"" + tmpFileName + "\"", false);
        } catch (ServerException e) {
            throw new PortalException(e);
        } finally {
            pool.pushServerRequest(serverRequest);
            serverRequest = null;
        }
        return previewList;
    }

    /**
     * Fetch previous backup images from the server based on the BpclimagelistCommandParams
     * @param params - bpclimagelist command parameters
     * @return - an array of BackupImage objects
     * @throws BARPortalException
     * @throws PortalException
     * @see vrts.nbu.admin.icache.bar.dto.BackupImage
     */
    @Override
    public BackupImage[] fetchBackupHistory(BpclimagelistCommandParams params) throws BARPortalException, PortalException {
        BackupImage[] backupList = null;
        ServerRequest serverRequest = null;
        ServerRequestPacket srp = null;
        ServerRequestPool pool = ServerRequestPool.getInstance();
        String bpclimgCommandString = BpclimagelistCommandBuilder.buildBpclimagelistCommand(params);

        try {
            serverRequest = pool.popServerRequest();
            srp = serverRequest.execCommand(bpclimgCommandString, true);
            // A null packet leaves backupList null. Callers can therefore get null, an empty array
            // for status 227, or the parsed images.
            if (srp != null) {
                // exit status code 227 means there are no backups
                if (srp.statusCode == 0) {
                    backupList = BpclimagelistCommandParser.parseBackupImageData(srp.dataFromServer);
                } else if(srp.statusCode == 227) {
                    backupList = new BackupImage[0];
                } else {
                    throw new BARPortalException(srp);
                }
            }
        } catch (ServerException e) {
            throw new PortalException(e);
        } finally {
            pool.pushServerRequest(serverRequest);
            serverRequest = null;
        }

        return backupList;
}

    /**
     * Sends the bprestore command to the Master Server's machine for execution.
     * Retruns the status of the command
     * @param params - for bprestore comamnd parameter
     * @return boolean
     * @throws BARPortalException, PortalException
     */
    @Override
    public boolean doHyperVRestore(HyperVRestoreCommandParams params) throws BARPortalException, PortalException {
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest serverRequest = null;
        ServerRequestPacket srp = null;
        String selectedFileListFile = "";
        String changeFileNameList = "";
        boolean isRestoreDone = false;
        try {
            serverRequest = pool.popServerRequest();

            // The file list is written first. Its server-chosen name becomes the list argument of
            // the restore and the base of the ".chg" rename file.
            srp = serverRequest.writeFile(params.getFileList());
            if (srp.statusCode == 0) {
                selectedFileListFile = srp.dataFromServer[0];
                if (false) {
                    srp = serverRequest.execCommand(
                            "ln -s " + quoteShellArg(params.getRedirectLogFileName()) + " " + selectedFileListFile + ".log",
                            false);
                }
                // When a rename list exists it is written to "<list>.chg" and that name goes to
                // the builder; otherwise the builder gets the empty string.
                if (params.getRenameList() != null) {
                    changeFileNameList = selectedFileListFile + ".chg";
                    srp = serverRequest.writeFile(changeFileNameList, params.getRenameList());
                }
            }
            // srp holds whichever write ran last. A failed list write or rename write returns
            // false without an exception, while a failed restore below throws.
            if (srp.statusCode != 0) {
                return false;
            }
            // The restore is sent as an argument array through execCommandBpRestore rather than as
            // one command string.
            srp = serverRequest.execCommandBpRestore(BprestoreCommandBuilder
                    .buildHyperVMRestoreCommandArgs(params, selectedFileListFile, changeFileNameList));
            if (srp.statusCode != 0) {
                throw new BARPortalException(srp.statusCode, srp.errorMessage);
            }
            isRestoreDone = true;
        } catch (ServerException e) {
            throw new PortalException(e);
        } finally {
            pool.pushServerRequest(serverRequest);
            serverRequest = null;
        }
        return isRestoreDone;
    }

    /**
     * Fetch the Hyper-V server list
     *
     * @param mediServerName
     * @param policyName          - policy name with which servers need to be listed
     * @param clientType
     * @param startDate           - start date
     * @param EndDate             - end date
     * @return - the HyperVServerData parsed from the bplist output
     * @throws BARPortalException
     * @throws PortalException
     */
    @Override
    public HyperVServerData fetchHyperVServerList(String mediServerName, String policyName, int clientType,
            long startDate, long EndDate) throws BARPortalException, PortalException {

        HyperVServerData serverList = null;
        ServerRequest serverRequest = null;
        ServerRequestPacket srp = null;
        ServerRequestPool pool = ServerRequestPool.getInstance();
        try {
            serverRequest = pool.popServerRequest();
            // Hosts not compatible with version "6.5.3" get one bplist command string through
            // execCommand. Compatible hosts get an argument array through execCommandBpList. Both
            // paths share the status check and the parser below.
            if (!HostGenderInfoProvider.isHostVersionCompatible(getSubject(), getServerName(), "6.5.3")) {
                srp = serverRequest.execCommand(BplistCommandBuilder.buildVMServerListCommand(startDate, EndDate,
                        clientType, mediServerName, /* client name */
                        policyName), true);
            } else {
                srp = serverRequest.execCommandBpList(BplistCommandBuilder.buildVMServerListCommandArgs(startDate,
                        EndDate, clientType, mediServerName, policyName));
            }

            if (srp.statusCode != 0) {
                throw new BARPortalException(srp);
            }

            // The parser builds a single HyperVServerData from all output lines.
            serverList = BplistCommandParser.parseHyperVServerData(srp.dataFromServer);

        } catch (ServerException e) {
            throw new PortalException(e);
        } finally {
            pool.pushServerRequest(serverRequest);
            serverRequest = null;
        }
        return serverList;
    }

    /**
     * Fetch the list of VM servers for particular policy and client
     *
     * @param mediServerName
     * @param policyName          - policy name with which servers need to be listed
     * @param clientType
     * @param startDate           - start date
     * @param EndDate             - end date
     * @return - the VMServerData parsed from the bplist output
     * @throws BARPortalException
     * @throws PortalException
     */
    @Override
    public VMServerData fetchVMServerList(String mediServerName, String policyName, int clientType, long startDate,
            long EndDate) throws BARPortalException, PortalException {

        VMServerData serverList = null;
        ServerRequest serverRequest = null;
        ServerRequestPacket srp = null;
        ServerRequestPool pool = ServerRequestPool.getInstance();
        try {
            serverRequest = pool.popServerRequest();
            // There is no version branch here. The argument-array form is always sent, through the
            // UTF8 variant of the bplist call.
            srp = serverRequest.execCommandBpListUTF8(BplistCommandBuilder.buildVMServerListCommandArgs(startDate,
                            EndDate, clientType, mediServerName, policyName));

            if (srp.statusCode != 0) {
                throw new BARPortalException(srp);
            }

            serverList = BplistCommandParser.parseVMServerData(srp.dataFromServer);

        } catch (ServerException e) {
            throw new PortalException(e);
        } finally {
            pool.pushServerRequest(serverRequest);
            serverRequest = null;
        }
        return serverList;
    }

    /**
     * @param vmcommandParams
     * @throws PortalException
     */
    @Override
    public boolean doV2SharepointRestore(BprestoreV2SharepointParams vmcommandParams) throws BARPortalException,
            PortalException {
        ServerRequestPacket srp = null;
        ServerRequest serverRequest = null;
        ServerRequestPool pool = ServerRequestPool.getInstance();
        // The log choice is read once, before any server call, and decides whether the link step
        // runs.
        boolean useDefaultLog = vmcommandParams.isUseDefaultLog();
        boolean isRestoreDone = false;
        String restoreCommandFile = null;
        String tgtClientChngName = "";
        try {
            serverRequest = pool.popServerRequest();
            srp = serverRequest.writeFile(vmcommandParams.getFileList());
            if (srp.statusCode == 0) {
                restoreCommandFile = srp.dataFromServer[0];
                // Unless the default log is used, "<list>.log" is linked to the quoted redirect
                // file before the rename list is written.
                if (!useDefaultLog) {
                    srp = serverRequest.execCommand(
                            "ln -s " + quoteShellArg(vmcommandParams.getRedirectFileName()) + " " + restoreCommandFile
                                    + ".log", false);
                }
                // restore change name file needs to be written on the server
                if (vmcommandParams.getRenameList() != null) {
                    // The ".chg" name is not kept in a variable; the executor below receives only
                    // the params and the list file name.
                    srp = serverRequest.writeFile(restoreCommandFile + ".chg", vmcommandParams.getRenameList());
                }
            }
            // srp holds the last call made above, which may be the log link. A non-zero status
            // there skips the restore and returns false without an exception.
            if (srp.statusCode == 0) {
                SPSRecoveryAssistantExecutor recoveryExecutor = new SPSRecoveryAssistantExecutor(vmcommandParams,
                        restoreCommandFile);
                // The executor runs the restore itself. Its failure flag decides whether to throw,
                // and the exception is built from the packet it exposes.
                recoveryExecutor.executeRestore();
                if (recoveryExecutor.isFailedExecutionFlag()) {
                    throw new BARPortalException(recoveryExecutor.getSRP());
                }
                isRestoreDone = true;
            }
        } catch (ServerException serverException) {
            throw new PortalException(serverException);
        } finally {
            pool.pushServerRequest(serverRequest);
            serverRequest = null;
        }
        return isRestoreDone;
    }

    /**
     * Sends the bprestore command to the Master Server's machine for execution.
     * Retruns the status of the command
     * @param params - for bprestore command arguments
     * @return boolean
     * @throws BARPortalException, PortalException
     */
    @Override
    public boolean doRestore(BprestoreCommandParams params) throws BARPortalException, PortalException
    {
        boolean isRestoreDone = false;
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest serverRequest = null;
        ServerRequestPacket srp = null;
        String selectedFileListFile = null;
        // Stays empty when there is no rename list, so the builders receive "" instead of a ".chg"
        // file name.
        String changeFileNameList = "";

        try
        {
            serverRequest = pool.popServerRequest();
            srp = serverRequest.writeFile(params.getFileList());
            if(srp.statusCode == 0)
            {
                selectedFileListFile = srp.dataFromServer[0];
                // A redirected log is linked as "<list>.log" before the rename file is written.
                // With no rename list, the status of this link call is what the check below sees.
                if(!params.isUseDefaultLog())
                {
                    srp = serverRequest.execCommand("ln -s " + quoteShellArg(params.getRedirectFileName()) + " " + selectedFileListFile + ".log", false);
                }

                String[] renameList = params.getRenameList();
                if(renameList != null)
                {
                    changeFileNameList = selectedFileListFile + ".chg";
                    srp = serverRequest.writeFile(changeFileNameList, renameList);
                }
            }

            // The status tested is that of whichever step ran last; on failure the method returns
            // false without running the restore.
            if(srp.statusCode == 0)
            {
                // Hosts not compatible with "6.5.3" get a single command string and the call waits
                // for the response. Compatible hosts get an argument array through
                // execCommandBpRestore.
                if (!HostGenderInfoProvider.isHostVersionCompatible(getSubject(), getServerName(), "6.5.3")) {
                    srp = serverRequest.execCommand(BprestoreCommandBuilder.buildRestoreCommand(params,
                                    selectedFileListFile, changeFileNameList).toString(), true);
                } else {
                    srp = serverRequest.execCommandBpRestore(
                            BprestoreCommandBuilder.buildRestoreCommandArgs(params, selectedFileListFile,
                                    changeFileNameList));
                }

                // Only a failure of the restore command itself is raised as an exception; earlier
                // failures only return false.
                if(srp.statusCode != 0)
                    throw new BARPortalException(srp);
                isRestoreDone = true;
            }
        }
        catch(ServerException e)
        {
            throw new PortalException(e);
        }
        finally
        {
            pool.pushServerRequest(serverRequest);
            serverRequest = null;
        }
        return isRestoreDone;
    }

/**
 * Sends the bprestore command to the Master Server's machine for execution.
 * Retruns the status of the command
 * @param vmcommandParms - for bprestore comamnd parameter
 * @return boolean
 * @throws BARPortalException, PortalException
 */
@Override
public boolean doVMRestore(BprestoreVMCommandParams vmcommandParms) throws BARPortalException, PortalException
{
    boolean isRestoreDone = false;
    ServerRequestPool pool = ServerRequestPool.getInstance();
    ServerRequest serverRequest = null;
    ServerRequestPacket srp = null;
    String selectedFileListFile = "";
    String changeFileNameList = "";

    try
    {
        serverRequest = pool.popServerRequest();
        // The VM file list is written first; its server-chosen name anchors the ".chg" file and
        // the restore arguments.
        srp = serverRequest.writeFile(vmcommandParms.getFileList());

        if(srp.statusCode == 0)
        {
            selectedFileListFile =  srp.dataFromServer[0];
            if(false) {
                    srp = serverRequest.execCommand("ln -s " + quoteShellArg(vmcommandParms.getRedirectLogFileName()) + " " + selectedFileListFile + ".log", false);
            }
            // A rename list, when present, goes to "<list>.chg", and that name is handed to the
            // builders; otherwise they receive "".
            String [] renameList = vmcommandParms.getRenameList();
            if(renameList != null)
            {
                changeFileNameList = selectedFileListFile + ".chg";
                srp = serverRequest.writeFile(changeFileNameList, renameList);
            }
        }

        // This checks the list write, or the rename write when one was made. A failure skips the
        // restore and returns false.
        if(srp.statusCode == 0)
        {
            // The same version split as doRestore: a command string for hosts not compatible with
            // "6.5.3", and an argument array for compatible hosts.
            if (!HostGenderInfoProvider.isHostVersionCompatible(getSubject(), getServerName(), "6.5.3")) {
                srp = serverRequest.execCommand(BprestoreCommandBuilder
                                .buildVMRestoreCommand(vmcommandParms, selectedFileListFile, changeFileNameList), true);
            } else {
                srp = serverRequest.execCommandBpRestore(BprestoreCommandBuilder.buildVMRestoreCommandArgs(
                                vmcommandParms, selectedFileListFile, changeFileNameList));
            }
            if(srp.statusCode != 0)
                throw new BARPortalException(srp);
            isRestoreDone = true;
        }
    }
    catch(ServerException e)
    {
        throw new PortalException(e);
    }
    finally
    {
        pool.pushServerRequest(serverRequest);
        serverRequest = null;
    }
    return isRestoreDone;
}

    /**
     * Fetches the restore items from the server
     * @param params - for bplist command parameter
     * @return Restore file list packet
     * @throws BARPortalException, PortalException
     */
    @Override
    public ServerRequestPacket fetchRestoreListSRP(BplistCommandParams params) throws BARPortalException, PortalException {
        ServerRequestPacket srp = null;
        ServerRequest serverRequest = null;
        ServerRequestPool pool = ServerRequestPool.getInstance();

        try {
            serverRequest = pool.popServerRequest();
            // Generate bplist command
            if (HostGenderInfoProvider.isClientReleaseVersionCompatible("6.5.3") == false) {
                // Here the choice rests on isClientReleaseVersionCompatible rather than on the
                // host version check used with this agent's subject and server.
                srp = serverRequest.execCommand(BplistCommandBuilder.buildRestoreListCommand(params).toString(), true);
            } else {
                srp = serverRequest.execCommandBpList(BplistCommandBuilder.buildRestoreListCommandArgs(params));
            }

            // Only a packet with status 0 is ever returned; a non-zero status throws with the code
            // and message.
            if (srp.statusCode != 0) {
                throw new BARPortalException(srp.statusCode, srp.errorMessage);
            }
        } catch (ServerException e) {
            throw new PortalException(e);
        } finally {
            pool.pushServerRequest(serverRequest);
            serverRequest = null;
        }

        return srp;
    }

    /**
     * @see vrts.nbu.admin.icache.intf.IBARAgent#fetchRestoreList(vrts.nbu.admin.icache.bar.dto.BplistCommandParams)
     */
    @Override
    public RestoreFileInfo[] fetchRestoreList(BplistCommandParams params) throws BARPortalException, PortalException {
        RestoreFileInfo[] fileList = null;

        ServerRequestPacket srp = fetchRestoreListSRP(params);
        if(srp == null || srp.statusCode != 0 )
            throw new BARPortalException(srp);

        if (srp.dataFromServer != null) {
            // A null data array leaves the result null rather than an empty array.
            fileList = BplistCommandParser.parseRestoreFileList(srp.dataFromServer);
        }

        return fileList;
    }

    /**
     * @see vrts.nbu.admin.icache.intf.IBARAgent#fetchProgressEntryList(java.lang.String)
     */
    @Override
    public Vector fetchProgressEntryList(String progressDir) throws BARPortalException, PortalException {
        Vector pel = null;
        ServerRequest serverRequest = null;
        ServerRequestPacket srp = null;
        ServerRequestPool pool = ServerRequestPool.getInstance();

        try {
            serverRequest = pool.popServerRequest();
            // The listing of the progress directory is the only source of entries; the parser
            // turns its lines into the returned vector.
            srp = serverRequest.getDirectoryList(progressDir, false);
            if (srp.statusCode != 0) {
                throw new BARPortalException(srp);
            }
            pel = ProgressEntryListParser.parseProgressEntryList(srp.dataFromServer);

        } catch (ServerException e) {
            throw new PortalException(e);
        } finally {
            pool.pushServerRequest(serverRequest);
            serverRequest = null;
        }

        return pel;
    }
    /**
     * @see vrts.nbu.admin.icache.intf.IBARAgent#deleteProgressEntry(vrts.nbu.admin.icache.bar.dto.ProgressEntry[], int[], java.lang.String, java.lang.String)
     */
    @Override
    public Vector deleteProgressEntry(ProgressEntry[] pes, int[] keys, String progressDir, String logDir) {
        // Collects keys[i] for each entry whose progress file was removed; the caller gets back
        // only those keys.
        Vector vkeys = new Vector();
        ServerRequestPool pool;
        ServerRequest serverRequest = null;
        ServerRequestPacket srp = null;
        String fileName, jobFileName, logFileName;
        // The host type comes from AbstractBuilder.isPC() here. It picks erase or rm and decides
        // whether names are wrapped in quotes.
        boolean modeSt = AbstractBuilder.isPC();
        String cmdwo = modeSt ? "erase " : "rm ";
        pool = ServerRequestPool.getInstance();
        try {
            serverRequest = pool.popServerRequest();
            // keys runs parallel to pes, so it must be at least as long as pes.
            for (int i = 0; i < pes.length; i++) {
                ProgressEntry pe = pes[i];
                // Status -1 and 3 or more are skipped. parseJobFile sets -1 for JOB_STATE 1, 3 for
                // queued jobs and 4 for active ones, so only entries with status 0, 1 or 2 are
                // deleted.
                if (pe.getJobStatus() == -1 || pe.getJobStatus() >= 3) {
                    continue; // don't delete the entry
                }

                fileName = pe.getFileName();
                // The last two characters are dropped here, and four more after a successful
                // removal. For "abcdefgh_r" this gives "abcdefgh" and then "abcd". Names shorter
                // than two characters throw StringIndexOutOfBoundsException, which is not caught.
                jobFileName = fileName.substring(0, fileName.length() - 2);

                try {
                    // The path is progressDir followed directly by the name, so progressDir must
                    // end with a separator. Only a status of 0 leads to the key being recorded and
                    // the logs cleaned.
                    srp = serverRequest.execCommand(cmdwo + "\"" + progressDir + fileName + "\"", false);
                    if (srp.statusCode == 0) {
                        vkeys.add(new Integer(keys[i]));
                        // remove the linked log file and the job's log files
                        jobFileName = jobFileName.substring(0, jobFileName.length() - 4);
                        srp = null;
                        // Only non-PC hosts check whether the job's log is a symbolic link, so
                        // that the file it points at can be removed as well.
                        if (!modeSt) {
						  logFileName = logDir + jobFileName + ".log";
                            // ls -la waits for its output; a first line starting with "l" marks a
                            // symbolic link.
                            srp = serverRequest.execCommand("ls -la " + logFileName, true);
                            if (srp.statusCode == 0 && srp.dataFromServer[0].startsWith("l") ) {
                                // the log file is a symlink: delete its target as well
                                try {
                                    // Splitting on ">" cuts the listing at the arrow. For
                                    // "lrwxrwxrwx 1 u g 9 ... /logs/abcd.log -> /tmp/mylog" the
                                    // second token trims to "/tmp/mylog", which is then removed
                                    // with rm.
                                    StringTokenizer stLink = new StringTokenizer(srp.dataFromServer[0], ">", false);
                                    if(stLink.countTokens() > 0) {
                                        // A line with no ">" makes the second nextToken throw; the
                                        // empty catch below absorbs it, and no target is removed.
                                        stLink.nextToken();
                                        String str = stLink.nextToken().trim();
                                        StringBuffer lnStr = new StringBuffer();
                                        lnStr.append(cmdwo);
                                        if (modeSt)
                                            lnStr.append("\"");
                                        lnStr.append(str);
                                        if (modeSt)
                                            lnStr.append("\"");
                                        srp = serverRequest.execCommand(lnStr.toString(), false);
                                    }
                                } catch(Exception e) {
                                }
                            }
                        }
                        // Every file in logDir whose name starts with the shortened job name is
                        // removed through the "*" pattern, such as "abcd*" for the job above. On
                        // PC hosts the pattern is quoted.
                        StringBuffer strLogs = new StringBuffer();
                        strLogs.append(cmdwo);
                        if (modeSt)
                            strLogs.append("\"");
                        strLogs.append(logDir);
                        strLogs.append(jobFileName.substring(0,jobFileName.length()));
                        strLogs.append("*");
                        if (modeSt)
                            strLogs.append("\"");
                        srp = serverRequest.execCommand(strLogs.toString(), false);
                    }
                } catch (ServerException e) {
                    // A server error moves on to the next entry. If it happens after the progress
                    // file was removed, that entry's key has already been recorded.
                    continue;  // don't delete if something went wrong
                }
            }
        } catch (ServerException e) {
            // A ServerException outside the per-entry handling, such as from popping the request,
            // makes the method return null instead of a partial key list.
            return null;
        }
        pool.pushServerRequest(serverRequest);
        serverRequest = null;
        return vkeys;
    }
    /**
     * @see vrts.nbu.admin.icache.intf.IBARAgent#fetchProgressLogDetails(java.lang.String, boolean)
     */
    @Override
    public String[] fetchProgressLogDetails(String progressLogName, boolean showCompleteLogs) throws BARPortalException, PortalException {
        ServerRequest serverRequest = null;
        ServerRequestPacket srp = null;
        ServerRequestPool pool = ServerRequestPool.getInstance();
        String[] logDetails = null;
        try {
            serverRequest = pool.popServerRequest();
            srp = serverRequest.readFile(progressLogName);
            if (srp.statusCode != 0) {
                throw new BARPortalException(srp);
            }

            if( (showCompleteLogs == false) && (srp.dataFromServer.length >= 13) ) {
                logDetails = new String[13];
                logDetails[0] = srp.dataFromServer[0];
                logDetails[1] = srp.dataFromServer[1];

                int startIndex = 2;
                int lastIndex = srp.dataFromServer.length - 11;
                for(int i = lastIndex; i < srp.dataFromServer.length; i++) {
                    logDetails[startIndex++] = srp.dataFromServer[i];
                }

            } else {
                logDetails = srp.dataFromServer;
            }

        } catch (ServerException e) {
            throw new PortalException(e);
        } finally {
            pool.pushServerRequest(serverRequest);
            serverRequest = null;
        }
        return logDetails;
    }
    /**
     * @see vrts.nbu.admin.icache.intf.IBARAgent#parseJobFile(vrts.nbu.admin.icache.bar.dto.ProgressEntry, java.lang.String)
     */
    @Override
    public boolean parseJobFile(ProgressEntry pe, String progressDir) throws BARPortalException, PortalException {
        ServerRequest serverRequest = null;
        ServerRequestPacket srp = null;
        ServerRequestPool pool = ServerRequestPool.getInstance();
        boolean updated = false;
        boolean waiting = false;
        boolean queued = false;
        boolean active = false;
        // Both values start from the entry's current ones, so a file without the matching lines
        // leaves them unchanged.
        int jobType = pe.getJobType();
        int jobStatus = pe.getJobStatus();
        try {
            serverRequest = pool.popServerRequest();
            // The name is appended directly to progressDir, so progressDir must end with a
            // separator.
            srp = serverRequest.readFile(progressDir + pe.getFileName());
            if (srp.statusCode != 0) {
                throw new BARPortalException(srp);
            }
            String str;
            for (int i = 0; i < srp.dataFromServer.length; i++) {
                // Each line is read as a key and a value split at the first space; lines without a
                // space are skipped.
                int idx = srp.dataFromServer[i].indexOf(" ");
                if (idx == -1) {
                    continue;
                }
                str = srp.dataFromServer[i].substring(0, idx);
                // JOB_STATE "1" sets the status to -1 at once. "3", "4" and "5" only raise a flag
                // that the next STATUS line turns into a status.
                if (str.equals("JOB_STATE")) {
                    str = srp.dataFromServer[i].substring(idx + 1);
                    if (str.equals("1")) {
                        jobStatus = -1;
                    } else if (str.equals("3")) {
                        waiting = true;
                    } else if (str.equals("4")) {
                        queued = true;
                    } else if (str.equals("5")) {
                        active = true;
                    }
                } else if (str.equals("JOB_TYPE")) {
                    // Any other JOB_TYPE value leaves jobType as it was.
                    str = srp.dataFromServer[i].substring(idx + 1);
                    if (str.equals("1")) {
                        jobType = 1;  // restore
                    } else if (str.equals("2")) {
                        jobType = 2;  // backup
                    } else if (str.equals("0")) {
                        jobType = 0;  // restored oracle file
                    }
                } else if (str.equals("STATUS")) {
                    // STATUS resolves the pending flag. After waiting, "0" and "1" map to 0 and 1,
                    // and anything else maps to 2. Queued maps to 3 and active to 4. With no flag
                    // raised, the status is unchanged.
                    str = srp.dataFromServer[i].substring(idx + 1);
                    if (waiting) {
                        if (str.equals("0")) {
                            jobStatus = 0;
                        } else if (str.equals("1")) {
                            jobStatus = 1;
                        } else {
                            jobStatus = 2;
                        }
                    } else if (queued) {
                        jobStatus = 3;
                    } else if (active) {
                        jobStatus = 4;
                    }
                    // Flags are cleared after each STATUS line, so each JOB_STATE pairs only with
                    // the next STATUS. With several records the last one wins: "JOB_STATE 3" then
                    // "STATUS 7" gives 2, and "JOB_STATE 5" then "STATUS 0" gives 4.
                    waiting = false;
                    queued = false;
                    active = false;
                }
            }
        } catch (ServerException e) {
            throw new PortalException(e);
        } finally {
            pool.pushServerRequest(serverRequest);
            serverRequest = null;
        }

        // The entry is changed only after the whole file was read without an exception. The method
        // returns true if its type, its status or both differ from before.
        if (jobType != pe.getJobType()) {
            pe.setJobType(jobType);
            updated = true;
        }
        if (jobStatus != pe.getJobStatus()) {
            pe.setJobStatus(jobStatus);
            updated = true;
        }
        return updated;
}
    /**
     * @see vrts.nbu.admin.icache.intf.IBARAgent#doADRestore(java.lang.String[], java.lang.String[], vrts.nbu.admin.icache.bar.dto.BprestoreADCommandParams)
     */
    @Override
    public boolean doADRestore(String[] filesToRestore, String[] renameList, BprestoreADCommandParams adParams) throws BARPortalException, PortalException {
        boolean isRestoreDone = false;
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest serverRequest = null;
        ServerRequestPacket srp = null;
        String selectedFileListFile = "";
        String changeFileNameList = "";
        try {
            serverRequest = pool.popServerRequest();
            // Here the file list and rename list come from the arguments rather than from the
            // params object.
            srp = serverRequest.writeFile(filesToRestore);
            if ( srp.statusCode == 0 ) {
                selectedFileListFile = srp.dataFromServer[0];
                // Unless the default log is used, "<list>.log" is linked to the quoted redirect
                // file.
                if( !adParams.isDefaultLogUsed() ) {
                    srp = serverRequest.execCommand
                        ("ln -s " + quoteShellArg(adParams.getRedirectLogFileName()) + " " + selectedFileListFile + ".log", false);
                }

                if ( renameList != null ) {
                    changeFileNameList = selectedFileListFile + ".chg";
                    srp = serverRequest.writeFile(changeFileNameList, renameList);
                }
            }
            // srp holds the last write or link call; a non-zero status returns false without an
            // exception.
            if ( srp.statusCode != 0 ) {
                return false;
            }
            // This builder takes the list file, the rename file, then the params; a failed restore
            // throws with the whole packet.
            srp = serverRequest.execCommandBpRestore
                (BprestoreCommandBuilder.buildActiveDirectoryRestoreCommand
                 (selectedFileListFile, changeFileNameList, adParams));
            if(srp.statusCode != 0) {
                throw new BARPortalException(srp);
            }
            isRestoreDone = true;
        } catch (ServerException e) {
            throw new PortalException(e);
        } finally {
            pool.pushServerRequest(serverRequest);
            serverRequest = null;
        }
        return isRestoreDone;
    }

    /**
     * Sends the bprestore command to the Master Server's machine for execution.
     * Retruns the status of the command
     * @param filesToRestore
     * @param renameList
     * @param evRestoreParams - for bprestore comamnd parameter
     * @return boolean
     * @throws BARPortalException, PortalException
     */
    @Override
    public boolean doEVRestore( String[] filesToRestore, String[] renameList, BpRestoreEVCommandParams evRestoreParams )
    throws BARPortalException, PortalException {
        boolean isRestoreDone = false;
        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest serverRequest = null;
        ServerRequestPacket srp = null;
        String selectedFileListFile = "";
        String changeFileNameList = "";
        try {
            serverRequest = pool.popServerRequest();
            srp = serverRequest.writeFile(filesToRestore);
            if ( srp.statusCode == 0 ) {
                selectedFileListFile = srp.dataFromServer[0];
                if( false ) {
                    srp = serverRequest.execCommand
                        ("ln -s " + quoteShellArg(evRestoreParams.getRedirectLogFileName()) + " " + selectedFileListFile + ".log", false);
                }
                // A rename list, when given, is written to "<list>.chg", and that name goes to the
                // builder; otherwise it receives "".
                if ( renameList != null ) {
                    changeFileNameList = selectedFileListFile + ".chg";
                    srp = serverRequest.writeFile(changeFileNameList, renameList);
                }
            }
            // The status of the last write decides whether the restore runs; a failure returns
            // false without an exception.
            if ( srp.statusCode != 0 ) {
                return false;
            }
            // The restore is sent as an argument array; the builder takes the params first, then
            // the list file and rename file.
            srp = serverRequest.execCommandBpRestore
                (BprestoreCommandBuilder.buildEVRestoreCommand
                 (evRestoreParams, selectedFileListFile, changeFileNameList));

            if(srp.statusCode != 0) {
                throw new BARPortalException(srp);
            }
            isRestoreDone = true;
        } catch (ServerException e) {
            throw new PortalException(e);
        } finally {
            pool.pushServerRequest(serverRequest);
            serverRequest = null;
        }
        return isRestoreDone;
    }

    /**
     * Sends the bprestore command to the Master Server's machine for execution.
     * Retruns the status of the command
     * @param params - for bprestore comamnd parameter
     * @return boolean
     * @throws BARPortalException, PortalException
     */
    @Override
    public boolean doVsphereRestoreToDifferentConfiguration(BprestoreVMCommandParams params)
    throws BARPortalException , PortalException {

        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest serverRequest = null;
        ServerRequestPacket srp = null;
        boolean isRestoredDone = false;
        String selectedFileListFile = "";
        String changeFileNameList = "";

        try {
            serverRequest = pool.popServerRequest();
            // No log link is made for this restore; only the file list and the optional rename
            // list are written.
            srp = serverRequest.writeFile(params.getFileList());

            if (srp.statusCode == 0) {

                selectedFileListFile = srp.dataFromServer[0];

                // restore change name file needs to be written on the server
                if (params.getRenameList() != null) {
                    changeFileNameList = selectedFileListFile + ".chg";
                    srp = serverRequest.writeFile(changeFileNameList, params.getRenameList());
                }
            }

            // The status of the last write decides whether the restore runs; a failure returns
            // false without an exception.
            if (srp.statusCode != 0) {
                return false;
            }

            srp = serverRequest
                    .execCommandBpRestore(BprestoreCommandBuilder.buildVsphereRestoreToDifferentConfigurationCommand(
                            params, selectedFileListFile, changeFileNameList));

            if (srp.statusCode != 0) {
               // A failed restore throws with the status code and message rather than the whole
               // packet.
               throw new BARPortalException(srp.statusCode, srp.errorMessage);
            }

            isRestoredDone = true;

        } catch (ServerException ex) {
            throw new PortalException(ex);
        } finally {
            // Only a request actually obtained from the pool is pushed back; if popServerRequest
            // threw, there is nothing to return.
            if (null != serverRequest) {
                pool.pushServerRequest(serverRequest);
            }
        }
        return isRestoredDone;
    }

    /**
     * Sends the bprestore command to the Master Server's machine for execution.
     * Retruns the status of the command
     * @param params - for bprestore command parameter
     * @return boolean
     * @throws BARPortalException, PortalException
     */
    @Override
    public boolean doVsphereRestoreToOriginalConfiguration(BprestoreVMCommandParams params)
    throws BARPortalException, PortalException {

        ServerRequestPool pool = ServerRequestPool.getInstance();
        ServerRequest serverRequest = null;
        ServerRequestPacket srp = null;
        boolean isRestoredDone = false;
        String selectedFileListFile = "";
        String changeFileNameList = "";

        try {
            serverRequest = pool.popServerRequest();
            // The steps match the restore to a different configuration: the list file, an optional
            // ".chg" file, then the restore. Only the builder differs.
            srp = serverRequest.writeFile(params.getFileList());

            if (srp.statusCode == 0) {

                 selectedFileListFile = srp.dataFromServer[0];

                 // restore change name file needs to be written on the server
                 if (params.getRenameList() != null) {
                     changeFileNameList = selectedFileListFile + ".chg";
                     srp = serverRequest.writeFile(changeFileNameList, params.getRenameList());
                 }

            }

            // Whichever write ran last decides whether the restore runs; a failure returns false
            // without an exception.
            if (srp.statusCode != 0) {
                return false;
            }

            srp = serverRequest
                    .execCommandBpRestore(BprestoreCommandBuilder.buildVsphereRestoreToOriginalConfigurationCommand(
                            params, selectedFileListFile, changeFileNameList));

            if (srp.statusCode != 0) {
                throw new BARPortalException(srp.statusCode, srp.errorMessage);
            }

            isRestoredDone = true;

        } catch (ServerException ex) {
            throw new PortalException(ex);
        } finally {
            // The push is guarded by a null check, so a failed pop does not hand null back to the
            // pool.
            if (null != serverRequest) {
                pool.pushServerRequest(serverRequest);
            }
        }
        return isRestoredDone;
    }

}
