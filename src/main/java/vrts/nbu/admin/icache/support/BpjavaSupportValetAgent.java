/*
 * Runs commands built by NblogadmCommandBuilder on the server named at construction and turns
 * their output lines into result objects through the Nblogadm parsers. Each public method builds
 * its command first, borrows a ServerRequest from the shared ServerRequestPool, runs the command,
 * and hands the request back to the pool in a finally block. A null packet, a nonzero status or a
 * ServerException becomes a PortalException, and messages that begin with "EXIT STATUS" are
 * reshaped by parsedErrorMessage. The two logging-change methods that build from a String, the
 * enable-logging method and the host-validation method first pass the packet through
 * changeSRPtoSetErrorAndDataCorrectly, so for them a nonzero status can still yield parsed output.
 * Apart from serverName, calls share no state, and they need no particular order.
 */
package vrts.nbu.admin.icache.support;

import javax.security.auth.Subject;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.server.ServerRequestPool;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.config.LocalizedConstants;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IBpjavaSupportValetAgent;
import vrts.nbu.admin.icache.support.builder.NblogadmCommandBuilder;
import vrts.nbu.admin.icache.support.dto.ChangeLoggingStatus;
import vrts.nbu.admin.icache.support.dto.CollectLogSummaryInfo;
import vrts.nbu.admin.icache.support.dto.CollectUploadStatus;
import vrts.nbu.admin.icache.support.dto.FreeSpaceOnMountPointList;
import vrts.nbu.admin.icache.support.dto.HostDetail;
import vrts.nbu.admin.icache.support.dto.HostFreeSpaceList;
import vrts.nbu.admin.icache.support.dto.HostLogLocation;
import vrts.nbu.admin.icache.support.dto.HostLogSizeList;
import vrts.nbu.admin.icache.support.dto.JobDetail;
import vrts.nbu.admin.icache.support.dto.NbsuSummaryInfo;
import vrts.nbu.admin.icache.support.dto.ProblemCategory;
import vrts.nbu.admin.icache.support.dto.SummaryInfo;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.icache.support.dto.SupportCasesInfo;
import vrts.nbu.admin.icache.support.dto.SupportValetOperationStatus;
import vrts.nbu.admin.icache.support.dto.UploadEvidenceSummaryInfo;
import vrts.nbu.admin.icache.support.parser.NblogadmCommandParser;
import vrts.nbu.admin.icache.support.parser.NblogadmListCategoriesCommandParser;

public class BpjavaSupportValetAgent extends Agent implements IBpjavaSupportValetAgent, NBUConstants
{

    /**
     * Set once by the constructor and passed as the first argument to every command builder in
     * this class. Each method copies it into a local before building.
     */
    String serverName;
    /**
     * Prefix that marks an error line. changeSRPtoSetErrorAndDataCorrectly looks for it at either
     * end of the output, and parsedErrorMessage reformats only messages that start with it.
     */
    private static final String ERROR_STRING = "EXIT STATUS";

    /**
     * Protected, so instances come from subclasses or from code in this package. The same
     * serverName goes to Agent and is kept here for building commands.
     */
    protected BpjavaSupportValetAgent(Subject subject, String serverName) {
        super(subject, serverName);
        this.serverName = serverName;
    }


    /**
     * Sets the pattern that most methods below repeat. A null packet throws with code -1. Status 0
     * with at least one line returns the parsed array. Status 0 with no lines returns null, as
     * does a null command. Any nonzero status throws with that status and the reformatted server
     * message.
     */
    @Override
    public SupportCasesInfo[] fetchSupportCasesInfo() throws PortalException{

        String serverName = this.serverName;
        String command = null;
        SupportCasesInfo supportCasesInfo[] = null;
        ServerRequest sr = null;
        ServerRequestPool srPool = null;
        ServerRequestPacket srPacket = null;

        srPool = ServerRequestPool.getInstance();
        // Built before the try, so anything thrown here propagates unchanged and no request is
        // popped.
        command = NblogadmCommandBuilder.buildNblogadmListCasesCommand(serverName);

        try {
                // Popped inside the try, so a ServerException from the pool is also converted. The
                // finally block then runs with sr still null.
                sr = srPool.popServerRequest();
                if(command != null)
                {
                    srPacket = sr.execCommand(command,true);
                    if(srPacket == null)
                    {
                        throw new PortalException(-1,LocalizedConstants.ERROR_Error_accessing_server_0);
                    }
                    else
                    {
                        // The status code alone decides success here. Output lines on a failed run
                        // are never parsed.
                        if( srPacket.statusCode == 0)
                        {
                            // An empty result with status 0 is not an error. It falls through and
                            // the method returns null.
                            if(srPacket.dataFromServer.length > 0)
                            {
                                    supportCasesInfo = NblogadmCommandParser.parseNblogadmListCasesCommandOutput(srPacket.dataFromServer);
                                    return supportCasesInfo;
                            }
                        }
                        else
                        {
                            // The packet's own errorMessage is used, not its data lines. For
                            // example, "EXIT STATUS 3 text" becomes "text (3)" under code 3.
                            throw new PortalException(srPacket.statusCode, parsedErrorMessage(srPacket.errorMessage));
                        }
                    }
                }
        }
        catch(ServerException se)
        {
            // Keeps the transport error code and localized text, so callers only ever see
            // PortalException.
            throw new PortalException(se.getErrorCode(),se.getLocalizedMessage());
        }
        finally
        {
            // Runs on every exit, including the returns and throws above, so the borrowed request
            // always goes back to the pool for later popServerRequest calls.
            srPool.pushServerRequest(sr);
            sr = null;
        }
        // Reached only when the command is null or the output was empty. Both give null.
        return supportCasesInfo;
    }

    /**
     * Same flow as fetchSupportCasesInfo, but the output goes to
     * NblogadmListCategoriesCommandParser instead of NblogadmCommandParser.
     */
    @Override
    public ProblemCategory[] fetchProblemCategory() throws PortalException {
    	
    	String serverName = this.serverName;
        String command = null;
        ProblemCategory problemCategory[] = null;
        ServerRequest sr = null;
        ServerRequestPool srPool = null;
        ServerRequestPacket srPacket = null;

        srPool = ServerRequestPool.getInstance();
        // Built from the server name alone. A null command skips execution and yields null.
        command = NblogadmCommandBuilder.buildNblogadmListCategoriesCommand(serverName);

        try {
                sr = srPool.popServerRequest();
                if(command != null)
                {
                    srPacket = sr.execCommand(command,true);
                    if(srPacket == null)
                    {
                        throw new PortalException(-1,LocalizedConstants.ERROR_Error_accessing_server_0);
                    }
                    else
                    {
                        if( srPacket.statusCode == 0)
                        {
                            if(srPacket.dataFromServer.length > 0)
                            {
                                    // Lines are parsed only when the status is 0 and at least one
                                    // line came back. Otherwise the result stays null or an
                                    // exception is thrown.
                                    problemCategory = NblogadmListCategoriesCommandParser.parseNblogadmListCategoriesCommandOutput(srPacket.dataFromServer);
                                    return problemCategory;
                            }
                        }
                        else
                        {
                            throw new PortalException(srPacket.statusCode, parsedErrorMessage(srPacket.errorMessage));
                        }
                    }
                }
        }
        catch(ServerException se)
        {
            throw new PortalException(se.getErrorCode(),se.getLocalizedMessage());
        }
        finally
        {
            srPool.pushServerRequest(sr);
            sr = null;
        }
        return problemCategory;
    }
    
    /**
     * Unlike the plain pattern, the result starts as an empty ChangeLoggingStatus, so a null
     * command returns that object rather than null. The status is not checked directly. The packet
     * is first corrected, so a failed run that still prints lines ending in an EXIT STATUS line is
     * parsed and returned without an exception.
     */
    @Override
    public ChangeLoggingStatus fireEnableLogging(SummaryInfo summary) throws PortalException{

        String serverName = this.serverName;
        // Built from the summary before the pool is touched.
        String command = NblogadmCommandBuilder.buildNblogadmEnableLogCommand(serverName,summary);
        ChangeLoggingStatus changeLoggingStatus = new ChangeLoggingStatus();
        ServerRequest sr = null;
        ServerRequestPool srPool = null;
        ServerRequestPacket srPacket = null;

        srPool = ServerRequestPool.getInstance();

        try {
                sr = srPool.popServerRequest();
                if(command != null)
                {
                    srPacket = sr.execCommand(command,true);
                    if(srPacket == null)
                    {
                        throw new PortalException(-1,LocalizedConstants.ERROR_Error_accessing_server_0);
                    }
                    else
                    {
                        // The corrected packet is the same object. Any error line has been moved
                        // into errorMessage and blanked in place.
                        ServerRequestPacket correctedPacket = changeSRPtoSetErrorAndDataCorrectly(srPacket);

                        if( correctedPacket == null)
                        {
                            // Null means a nonzero status with output but no EXIT STATUS line at
                            // either end. The error then comes from the original packet's
                            // errorMessage.
                            throw new PortalException(srPacket.statusCode, parsedErrorMessage(srPacket.errorMessage));
                        }

                        // For example, status 1 with lines ["a","b","EXIT STATUS 1 failed"]
                        // reaches here as ["a","b",""], and those lines are parsed and returned
                        // with no exception.
                        if(correctedPacket.dataFromServer.length > 0)
                        {
                                changeLoggingStatus = NblogadmCommandParser.parseChangeLoggingCommandOutput(correctedPacket.dataFromServer);
                                return changeLoggingStatus;
                        }
                        else
                        {
                            // Only empty output reaches here. With status 0 this throws with code
                            // 0 and the packet's own message.
                            throw new PortalException(correctedPacket.statusCode, parsedErrorMessage(correctedPacket.errorMessage));
                        }
                     }
                }
        }
        catch(ServerException se)
        {
            throw new PortalException(se.getErrorCode(),se.getLocalizedMessage());
        }
        finally
        {
            srPool.pushServerRequest(sr);
            sr = null;
        }
        // Reached only when the command is null. It returns the empty ChangeLoggingStatus made
        // above.
        return changeLoggingStatus;
    }

    /**
     * Returns the same packet, possibly changed, or null. Status 0 or empty output passes through
     * untouched. A nonzero status with output returns the packet only if its last or first line
     * starts with ERROR_STRING; that line becomes errorMessage and is replaced by "".
     */
    private ServerRequestPacket changeSRPtoSetErrorAndDataCorrectly(ServerRequestPacket srPacket) {
        if(srPacket == null)
        {
            return null;
        }
        // Both conditions are needed. Indexing the last line of an empty array would throw, and
        // successful runs must keep their data intact.
        if( srPacket.statusCode != 0 && (srPacket.dataFromServer.length > 0))
        {
            // On failure the error message is expected on the last or the first line of data
            int lastLineIdx = srPacket.dataFromServer.length - 1;
            // The last line is checked first. If both ends start with the prefix, the last one is
            // taken and the first stays in the data. With a single line, this check already covers
            // index 0.
            if(srPacket.dataFromServer[lastLineIdx].startsWith(ERROR_STRING) )
            {
                srPacket.errorMessage = srPacket.dataFromServer[lastLineIdx];
                // The line is blanked, not removed, so the array keeps its length and the parser
                // sees an empty line in that place.
                srPacket.dataFromServer[lastLineIdx] = "";
                return srPacket;
            }
            // For example, status 2 with ["EXIT STATUS 2 x","line"] leaves ["","line"] and sets
            // errorMessage to "EXIT STATUS 2 x".
            if(srPacket.dataFromServer[0].startsWith(ERROR_STRING) )
            {
                srPacket.errorMessage = srPacket.dataFromServer[0];
                srPacket.dataFromServer[0] = "";
                return srPacket;
            }
            // Callers take null as a failure and throw with the packet's original errorMessage.
            return null;
        }
        return srPacket;
    }

    /**
     * The incoming argument is only an input to the builder; the variable is then overwritten with
     * the built command. The null check below therefore tests the built string. Error handling is
     * the same as in fireEnableLogging, including the empty ChangeLoggingStatus returned for a
     * null command.
     */
    @Override
    public ChangeLoggingStatus fireDisableLogging(String command) throws PortalException {
        String serverName = this.serverName;
        // Rebinding the parameter has no effect on the caller's string.
        command = NblogadmCommandBuilder.buildNblogadmDisableLogCommand(serverName,command);
        ChangeLoggingStatus changeLoggingStatus = new ChangeLoggingStatus();
        ServerRequest sr = null;
        ServerRequestPool srPool = null;
        ServerRequestPacket srPacket = null;

        srPool = ServerRequestPool.getInstance();

        try {
                sr = srPool.popServerRequest();
                if(command != null)
                {
                    srPacket = sr.execCommand(command,true);
                    if(srPacket == null)
                    {
                        throw new PortalException(-1,LocalizedConstants.ERROR_Error_accessing_server_0);
                    }
                    else
                    {
                        // Once corrected, a nonzero status with an EXIT STATUS line at the end of
                        // the output still leads to parsing below.
                        ServerRequestPacket correctedPacket = changeSRPtoSetErrorAndDataCorrectly(srPacket);

                        if( correctedPacket == null)
                        {
                            throw new PortalException(srPacket.statusCode, parsedErrorMessage(srPacket.errorMessage));
                        }

                        if(correctedPacket.dataFromServer.length > 0)
                        {
                                changeLoggingStatus = NblogadmCommandParser.parseChangeLoggingCommandOutput(correctedPacket.dataFromServer);
                                return changeLoggingStatus;
                        }
                        else
                        {
                            throw new PortalException(correctedPacket.statusCode, parsedErrorMessage(correctedPacket.errorMessage));
                        }
                     }
                }
        }
        catch(ServerException se)
        {
            throw new PortalException(se.getErrorCode(),se.getLocalizedMessage());
        }
        finally
        {
            srPool.pushServerRequest(sr);
            sr = null;
        }
        return changeLoggingStatus;
    }

    /**
     * Same handling as fireDisableLogging. The argument goes to the reset builder and is replaced
     * by the built command.
     */
    @Override
    public ChangeLoggingStatus fireResetLogging(String command) throws PortalException {
        String serverName = this.serverName;
        command = NblogadmCommandBuilder.buildNblogadmResetLogCommand(serverName,command);
        ChangeLoggingStatus changeLoggingStatus = new ChangeLoggingStatus();
        ServerRequest sr = null;
        ServerRequestPool srPool = null;
        ServerRequestPacket srPacket = null;

        srPool = ServerRequestPool.getInstance();

        try {
                sr = srPool.popServerRequest();
                if(command != null)
                {
                    srPacket = sr.execCommand(command,true);
                    if(srPacket == null)
                    {
                        throw new PortalException(-1,LocalizedConstants.ERROR_Error_accessing_server_0);
                    }
                    else
                    {
                        // The corrected packet decides between parsing and throwing. The raw
                        // status code is never compared with 0 here.
                        ServerRequestPacket correctedPacket = changeSRPtoSetErrorAndDataCorrectly(srPacket);

                        if( correctedPacket == null)
                        {
                            throw new PortalException(srPacket.statusCode, parsedErrorMessage(srPacket.errorMessage));
                        }

                        if(correctedPacket.dataFromServer.length > 0)
                        {
                                changeLoggingStatus = NblogadmCommandParser.parseChangeLoggingCommandOutput(correctedPacket.dataFromServer);
                                return changeLoggingStatus;
                        }
                        else
                        {
                            throw new PortalException(correctedPacket.statusCode, parsedErrorMessage(correctedPacket.errorMessage));
                        }
                     }
                }
        }
        catch(ServerException se)
        {
            throw new PortalException(se.getErrorCode(),se.getLocalizedMessage());
        }
        finally
        {
            srPool.pushServerRequest(sr);
            sr = null;
        }
        return changeLoggingStatus;

    }

    /**
     * Plain pattern with the job id passed straight to the builder. No range check is made here,
     * so zero or negative ids go out as given.
     */
    @Override
    public JobDetail fireJobDetails( int jobId) throws PortalException{
        String serverName = this.serverName;
        String command = null;
        JobDetail jobDetail = null;
        ServerRequest sr = null;
        ServerRequestPool srPool = null;
        ServerRequestPacket srPacket = null;

        srPool = ServerRequestPool.getInstance();
        command = NblogadmCommandBuilder.buildNblogadmJobDetailCommand(serverName,jobId);

        try {
                sr = srPool.popServerRequest();
                if(command != null)
                {
                    srPacket = sr.execCommand(command,true);
                    if(srPacket == null)
                    {
                        throw new PortalException(-1,LocalizedConstants.ERROR_Error_accessing_server_0);
                    }
                    else
                    {
                        if( srPacket.statusCode == 0)
                        {
                            if(srPacket.dataFromServer.length > 0)
                            {
                                   // Parsed only when the status is 0 and there is output. An
                                   // empty success returns null.
                                   jobDetail = NblogadmCommandParser.parseJobDetailCommandOutput(srPacket.dataFromServer);
                                   return jobDetail;
                            }
                        }
                        else
                        {
                            throw new PortalException(srPacket.statusCode, parsedErrorMessage(srPacket.errorMessage));
                        }
                    }
                }
        }
        catch(ServerException se)
        {
            throw new PortalException(se.getErrorCode(),se.getLocalizedMessage());
        }
        finally
        {
            srPool.pushServerRequest(sr);
            sr = null;
        }
        return jobDetail;
    }

    /**
     * Plain pattern. The case number string goes to the builder unchecked, and an empty success
     * yields null.
     */
    @Override
    public SupportCaseDetail getCaseDetails( String caseNumber ) throws PortalException{
        String serverName = this.serverName;
        String command = null;
        SupportCaseDetail supportCaseDetail = null;
        ServerRequest sr = null;
        ServerRequestPool srPool = null;
        ServerRequestPacket srPacket = null;

        srPool = ServerRequestPool.getInstance();
        command = NblogadmCommandBuilder.buildNblogadmCaseDetailCommand(serverName,caseNumber);

        try {
                sr = srPool.popServerRequest();
                if(command != null)
                {
                    srPacket = sr.execCommand(command,true);
                    if(srPacket == null)
                    {
                        throw new PortalException(-1,LocalizedConstants.ERROR_Error_accessing_server_0);
                    }
                    else
                    {
                        if( srPacket.statusCode == 0)
                        {
                            if(srPacket.dataFromServer.length > 0)
                            {
                                // The parser receives every line of the successful output.
                                supportCaseDetail = NblogadmCommandParser.parseCaseDetailCommandOutput(srPacket.dataFromServer);
                                return supportCaseDetail;
                            }
                        }
                        else
                        {
                            throw new PortalException(srPacket.statusCode, parsedErrorMessage(srPacket.errorMessage));
                        }
                    }
                }
        }
        catch(ServerException se)
        {
            throw new PortalException(se.getErrorCode(),se.getLocalizedMessage());
        }
        finally
        {
            srPool.pushServerRequest(sr);
            sr = null;
        }
        return supportCaseDetail;
    }

    /**
     * Output lines are never read. supportValetOperationStatus is never assigned, so success and a
     * null command both return null, and callers can detect success only by the absence of a
     * PortalException.
     */
    @Override
    public SupportValetOperationStatus createNewRecord( String caseNumber, String description ) throws PortalException{
        String serverName = this.serverName;
        String command = null;
        SupportValetOperationStatus supportValetOperationStatus = null;
        ServerRequest sr = null;
        ServerRequestPool srPool = null;
        ServerRequestPacket srPacket = null;

        srPool = ServerRequestPool.getInstance();
        command = NblogadmCommandBuilder.buildNblogadmCreateNewRecordCommand(serverName,caseNumber, description);

        try {
                sr = srPool.popServerRequest();
                if(command != null)
                {
                    srPacket = sr.execCommand(command,true);
                    if(srPacket == null)
                    {
                        throw new PortalException(-1,LocalizedConstants.ERROR_Error_accessing_server_0);
                    }
                    else
                    {
                        // Status 0 alone means success; no output is required.
                        if( srPacket.statusCode == 0)
                        {
                            return supportValetOperationStatus;
                        }
                        else
                        {
                            throw new PortalException(srPacket.statusCode, parsedErrorMessage(srPacket.errorMessage));
                        }
                    }
                }
        }
        catch(ServerException se)
        {
            throw new PortalException(se.getErrorCode(),se.getLocalizedMessage());
        }
        finally
        {
            srPool.pushServerRequest(sr);
            sr = null;
        }
        return supportValetOperationStatus;
    }

    // Turns "EXIT STATUS <code> <text>" into "<text> (<code>)"
    private String parsedErrorMessage(String errMsg){
        // Worked example: "EXIT STATUS 2 Some text" gives pos1 0, pos2 12 (the 11 prefix
        // characters plus one space), pos3 13, errcode "2", pos4 12 and the text from index 14, so
        // the result is "Some text (2)". A code at the very end is read as if a space followed. A message
        // without the prefix is returned as given.
        String parsedErrMsg=errMsg;
        // The prefix must sit at index 0, so pos1 below is always 0.
        if(errMsg.startsWith(ERROR_STRING))
        {
            String token = ERROR_STRING;
            int pos1 = errMsg.indexOf(token,0);
            // The +1 skips exactly one space after the prefix. The code is taken to begin at index
            // 12.
            int pos2 = pos1 + ERROR_STRING.length() + 1;
            int pos3 = errMsg.indexOf(" ",pos2);
            // For example, "EXIT STATUS 5" becomes "EXIT STATUS 5 " with pos3 13. The text part is
            // then empty and the result is " (5)".
            if(pos3 < 0)
            {
                errMsg = errMsg + " ";
                pos3 = errMsg.length() - 1;
            }
            // With two spaces after the prefix, as in "EXIT STATUS  x", pos3 equals pos2 and
            // errcode is "".
            String errcode = errMsg.substring(pos2,pos3);
            // errcode was cut from pos2, so this search finds it there and pos4 equals pos2,
            // including when errcode is empty.
            int pos4 = errMsg.indexOf(errcode,pos2);
            // The +1 skips the space after the code. In "EXIT STATUS  x" this starts at index 13
            // and gives "x".
            parsedErrMsg = errMsg.substring(pos4+errcode.length()+1,errMsg.length());

            // An empty code adds no suffix, so "EXIT STATUS  x" returns just "x".
            if(errcode.length()>0 && errcode!="")
            {
                StringBuffer errorStr = new StringBuffer();
                errorStr.append(parsedErrMsg);
                errorStr.append(" (");
                errorStr.append(errcode);
                errorStr.append(")");
                parsedErrMsg = errorStr.toString();
            }
        }
        // Messages without the prefix come back unchanged. Prefixed ones come back with the code
        // moved into trailing parentheses.
        return parsedErrMsg;
    }

    /**
     * Same shape as createNewRecord. Output is ignored, and null is returned both on success and
     * for a null command.
     */
    @Override
    public SupportValetOperationStatus deleteRecord( String caseNumber ) throws PortalException{
        String serverName = this.serverName;
        String command = null;
        SupportValetOperationStatus supportValetOperationStatus = null;
        ServerRequest sr = null;
        ServerRequestPool srPool = null;
        ServerRequestPacket srPacket = null;

        srPool = ServerRequestPool.getInstance();
        command = NblogadmCommandBuilder.buildNblogadmDeleteRecordCommand(serverName,caseNumber);

        try {
                sr = srPool.popServerRequest();
                if(command != null)
                {
                    srPacket = sr.execCommand(command,true);
                    if(srPacket == null)
                    {
                        throw new PortalException(-1,LocalizedConstants.ERROR_Error_accessing_server_0);
                    }
                    else
                    {
                        // Only the status code is checked, and success returns null.
                        if( srPacket.statusCode == 0)
                        {
                            return supportValetOperationStatus;
                        }
                        else
                        {
                            throw new PortalException(srPacket.statusCode, parsedErrorMessage(srPacket.errorMessage));
                        }
                    }
                }
        }
        catch(ServerException se)
        {
            throw new PortalException(se.getErrorCode(),se.getLocalizedMessage());
        }
        finally
        {
            srPool.pushServerRequest(sr);
            sr = null;
        }
        return supportValetOperationStatus;
    }

    /**
     * Plain pattern. The output is read by parseCollectUploadCommandOutput, the same parser that
     * fireCollectUploadNbsu and fireUploadLogs use, so all three yield CollectUploadStatus in one
     * format.
     */
    @Override
    public CollectUploadStatus fireCollectUploadLog(CollectLogSummaryInfo collectLogInfo) throws PortalException{
        String serverName = this.serverName;
        // Built from the summary before the pool is used. A null result skips the run and returns
        // null.
        String command = NblogadmCommandBuilder.buildNblogadmCollectUploadLogCommand(serverName,collectLogInfo);
        CollectUploadStatus collectUploadStatus = null;
        ServerRequest sr = null;
        ServerRequestPool srPool = null;
        ServerRequestPacket srPacket = null;

        srPool = ServerRequestPool.getInstance();

        try {
                sr = srPool.popServerRequest();
                if(command != null)
                {
                    srPacket = sr.execCommand(command,true);
                    if(srPacket == null)
                    {
                        throw new PortalException(-1,LocalizedConstants.ERROR_Error_accessing_server_0);
                    }
                    else
                    {
                        if( srPacket.statusCode == 0)
                        {
                            if(srPacket.dataFromServer.length > 0)
                            {
                                    collectUploadStatus = NblogadmCommandParser.parseCollectUploadCommandOutput(srPacket.dataFromServer);
                                    return collectUploadStatus;
                            }
                        }
                        else
                        {
                            throw new PortalException(srPacket.statusCode, parsedErrorMessage(srPacket.errorMessage));
                        }
                    }
                }
        }
        catch(ServerException se)
        {
            throw new PortalException(se.getErrorCode(),se.getLocalizedMessage());
        }
        finally
        {
            srPool.pushServerRequest(sr);
            sr = null;
        }
        return collectUploadStatus;
    }

    /**
     * Same as fireCollectUploadLog except for the builder and its input. It uses the same parser
     * on success.
     */
    @Override
    public CollectUploadStatus fireCollectUploadNbsu(NbsuSummaryInfo collectNbsuInfo) throws PortalException{

        String serverName = this.serverName;
        String command = NblogadmCommandBuilder.buildNblogadmCollectUploadNbsuCommand(serverName,collectNbsuInfo);
        CollectUploadStatus collectUploadStatus = null;
        ServerRequest sr = null;
        ServerRequestPool srPool = null;
        ServerRequestPacket srPacket = null;

        srPool = ServerRequestPool.getInstance();

        try {
                sr = srPool.popServerRequest();
                if(command != null)
                {
                    srPacket = sr.execCommand(command,true);
                    if(srPacket == null)
                    {
                        throw new PortalException(-1,LocalizedConstants.ERROR_Error_accessing_server_0);
                    }
                    else
                    {
                        if( srPacket.statusCode == 0)
                        {
                            if(srPacket.dataFromServer.length > 0)
                            {
                                    // Reached only for status 0 with at least one line. A nonzero
                                    // status throws before any parsing.
                                    collectUploadStatus = NblogadmCommandParser.parseCollectUploadCommandOutput(srPacket.dataFromServer);
                                    return collectUploadStatus;
                            }
                        }
                        else
                        {
                            throw new PortalException(srPacket.statusCode, parsedErrorMessage(srPacket.errorMessage));
                        }
                    }
                }
        }
        catch(ServerException se)
        {
            throw new PortalException(se.getErrorCode(),se.getLocalizedMessage());
        }
        finally
        {
            srPool.pushServerRequest(sr);
            sr = null;
        }
        return collectUploadStatus;

    }

    /**
     * Plain pattern, built from the same input type as fireCollectUploadLog. The output goes to
     * parseCalculateLogSizeCommandOutput.
     */
    @Override
    public HostLogSizeList calculateLogSize(CollectLogSummaryInfo collectLogInfo) throws PortalException{

        String serverName = this.serverName;
        String command = NblogadmCommandBuilder.buildCalcLogSizeCommand(serverName,collectLogInfo);
        HostLogSizeList hostLogSizeList = null;
        ServerRequest sr = null;
        ServerRequestPool srPool = null;
        ServerRequestPacket srPacket = null;

        srPool = ServerRequestPool.getInstance();

        try {
                sr = srPool.popServerRequest();
                if(command != null)
                {
                    srPacket = sr.execCommand(command,true);
                    if(srPacket == null)
                    {
                        throw new PortalException(-1,LocalizedConstants.ERROR_Error_accessing_server_0);
                    }
                    else
                    {
                        if( srPacket.statusCode == 0)
                        {
                            if(srPacket.dataFromServer.length > 0)
                            {
                                    // An empty success leaves hostLogSizeList null.
                                    hostLogSizeList = NblogadmCommandParser.parseCalculateLogSizeCommandOutput(srPacket.dataFromServer);
                                    return hostLogSizeList;
                            }
                        }
                        else
                        {
                            throw new PortalException(srPacket.statusCode, parsedErrorMessage(srPacket.errorMessage));
                        }
                    }
                }
        }
        catch(ServerException se)
        {
            throw new PortalException(se.getErrorCode(),se.getLocalizedMessage());
        }
        finally
        {
            srPool.pushServerRequest(sr);
            sr = null;
        }
        return hostLogSizeList;
    }

    /**
     * Plain pattern. The builder gets the operation id and the location array as given, and the
     * output is parsed into a HostFreeSpaceList.
     */
    @Override
    public HostFreeSpaceList recalculateLogSizeForGivenHosts(String operationId, HostLogLocation[] logLocations ) throws PortalException{

        String serverName = this.serverName;
        String command = NblogadmCommandBuilder.buildRecalcLogSizeCommandForGivenHost_Location(serverName,operationId,logLocations);
        HostFreeSpaceList hostFreeSpaceList = null;
        ServerRequest sr = null;
        ServerRequestPool srPool = null;
        ServerRequestPacket srPacket = null;

        srPool = ServerRequestPool.getInstance();

        try {
                sr = srPool.popServerRequest();
                if(command != null)
                {
                    srPacket = sr.execCommand(command,true);
                    if(srPacket == null)
                    {
                        throw new PortalException(-1,LocalizedConstants.ERROR_Error_accessing_server_0);
                    }
                    else
                    {
                        if( srPacket.statusCode == 0)
                        {
                            if(srPacket.dataFromServer.length > 0)
                            {
                                    // Only successful runs with output are parsed. Empty output
                                    // returns null.
                                    hostFreeSpaceList = NblogadmCommandParser.parseRecalculateLogSizeForGivenHostsCommandOutput(srPacket.dataFromServer);
                                    return hostFreeSpaceList;
                            }
                        }
                        else
                        {
                            throw new PortalException(srPacket.statusCode, parsedErrorMessage(srPacket.errorMessage));
                        }
                    }
                }
        }
        catch(ServerException se)
        {
            throw new PortalException(se.getErrorCode(),se.getLocalizedMessage());
        }
        finally
        {
            srPool.pushServerRequest(sr);
            sr = null;
        }
        return hostFreeSpaceList;
    }

    /**
     * Plain pattern with no input beyond the server name.
     */
    @Override
    public FreeSpaceOnMountPointList checkFreeSpaceOnMountPoints() throws PortalException{
        String serverName = this.serverName;
        String command = NblogadmCommandBuilder.buildCheckFreeSpaceCommand(serverName);
        FreeSpaceOnMountPointList freeSpaceOnMountPointList = null;
        ServerRequest sr = null;
        ServerRequestPool srPool = null;
        ServerRequestPacket srPacket = null;

        srPool = ServerRequestPool.getInstance();

        try {
                sr = srPool.popServerRequest();
                if(command != null)
                {
                    srPacket = sr.execCommand(command,true);
                    if(srPacket == null)
                    {
                        throw new PortalException(-1,LocalizedConstants.ERROR_Error_accessing_server_0);
                    }
                    else
                    {
                        if( srPacket.statusCode == 0)
                        {
                            if(srPacket.dataFromServer.length > 0)
                            {
                                    // The parser sees every line of the successful output.
                                    freeSpaceOnMountPointList = NblogadmCommandParser.parseCheckFreeSpaceCommandOutput(srPacket.dataFromServer);
                                    return freeSpaceOnMountPointList;
                            }
                        }
                        else
                        {
                            throw new PortalException(srPacket.statusCode, parsedErrorMessage(srPacket.errorMessage));
                        }
                    }
                }
        }
        catch(ServerException se)
        {
            throw new PortalException(se.getErrorCode(),se.getLocalizedMessage());
        }
        finally
        {
            srPool.pushServerRequest(sr);
            sr = null;
        }
        return freeSpaceOnMountPointList;
    }

    /**
     * Same flow and parser as fireCollectUploadLog, but built by the upload-only builder from an
     * UploadEvidenceSummaryInfo.
     */
    @Override
    public CollectUploadStatus fireUploadLogs(UploadEvidenceSummaryInfo collectUploadLogInfo) throws PortalException{

        String serverName = this.serverName;
        String command = NblogadmCommandBuilder.buildNblogadmUploadLogCommand(serverName,collectUploadLogInfo);
        CollectUploadStatus collectUploadStatus = null;
        ServerRequest sr = null;
        ServerRequestPool srPool = null;
        ServerRequestPacket srPacket = null;

        srPool = ServerRequestPool.getInstance();

        try {
                sr = srPool.popServerRequest();
                if(command != null)
                {
                    srPacket = sr.execCommand(command,true);
                    if(srPacket == null)
                    {
                        throw new PortalException(-1,LocalizedConstants.ERROR_Error_accessing_server_0);
                    }
                    else
                    {
                        if( srPacket.statusCode == 0)
                        {
                            if(srPacket.dataFromServer.length > 0)
                            {
                                    // A zero status with no lines returns null instead of a status
                                    // object.
                                    collectUploadStatus = NblogadmCommandParser.parseCollectUploadCommandOutput(srPacket.dataFromServer);
                                    return collectUploadStatus;
                            }
                        }
                        else
                        {
                            throw new PortalException(srPacket.statusCode, parsedErrorMessage(srPacket.errorMessage));
                        }
                    }
                }
        }
        catch(ServerException se)
        {
            throw new PortalException(se.getErrorCode(),se.getLocalizedMessage());
        }
        finally
        {
            srPool.pushServerRequest(sr);
            sr = null;
        }
        return collectUploadStatus;
    }

    /**
     * Same shape as createNewRecord and deleteRecord. A zero status returns null without reading
     * the output.
     */
    @Override
    public SupportValetOperationStatus cancelOperation( String operationId ) throws PortalException{
    	String serverName = this.serverName;
        String command = NblogadmCommandBuilder.buildNblogadmCancelOperationCommand(serverName,operationId);
        SupportValetOperationStatus supportValetOperationStatus = null;
        ServerRequest sr = null;
        ServerRequestPool srPool = null;
        ServerRequestPacket srPacket = null;

        srPool = ServerRequestPool.getInstance();

        try {
                sr = srPool.popServerRequest();
                if(command != null)
                {
                    srPacket = sr.execCommand(command,true);
                    if(srPacket == null)
                    {
                        throw new PortalException(-1,LocalizedConstants.ERROR_Error_accessing_server_0);
                    }
                    else
                    {
                        if( srPacket.statusCode == 0)
                        {
                                // supportValetOperationStatus is still null here.
                                return supportValetOperationStatus;
                        }
                        else
                        {
                            throw new PortalException(srPacket.statusCode, parsedErrorMessage(srPacket.errorMessage));
                        }
                    }
                }
        }
        catch(ServerException se)
        {
            throw new PortalException(se.getErrorCode(),se.getLocalizedMessage());
        }
        finally
        {
            srPool.pushServerRequest(sr);
            sr = null;
        }
        return supportValetOperationStatus;
    }

    /**
     * Uses packet correction like the logging-change methods. The three arrays go to the builder
     * as given, with no length or null check here.
     */
    @Override
    public HostDetail fireHostDetails( String hostName[], String ipAddress[], String hostType[])throws PortalException{

        String serverName = this.serverName;
        String command = NblogadmCommandBuilder.buildNblogadmValidateHostCommand(serverName,hostName,ipAddress,hostType);
        HostDetail hostDetail = null;
        ServerRequest sr = null;
        ServerRequestPool srPool = null;
        ServerRequestPacket srPacket = null;

        srPool = ServerRequestPool.getInstance();

        try {
                sr = srPool.popServerRequest();
                if(command != null)
                {
                    srPacket = sr.execCommand(command,true);
                    if(srPacket == null)
                    {
                        throw new PortalException(-1,LocalizedConstants.ERROR_Error_accessing_server_0);
                    }
                    else
                    {
                        // A nonzero status with an EXIT STATUS line at either end still leads to
                        // parsing. The error line reaches the parser as "".
                        ServerRequestPacket correctedPacket = changeSRPtoSetErrorAndDataCorrectly(srPacket);

                        if( correctedPacket == null )
                        {
                            // Null means a failed run whose output has no EXIT STATUS line at
                            // either end.
                            throw new PortalException(srPacket.statusCode, parsedErrorMessage(srPacket.errorMessage));
                        }

                        if(correctedPacket.dataFromServer.length > 0)
                        {
                                hostDetail = NblogadmCommandParser.parseValidateHostCommandOutput(correctedPacket.dataFromServer);
                                return hostDetail;
                        }
                        else
                        {
                            // Only empty output reaches here. With status 0 the exception carries
                            // code 0.
                            throw new PortalException(correctedPacket.statusCode, parsedErrorMessage(correctedPacket.errorMessage));
                        }
                    }
                }
        }
        catch(ServerException se)
        {
            throw new PortalException(se.getErrorCode(),se.getLocalizedMessage());
        }
        finally
        {
            srPool.pushServerRequest(sr);
            sr = null;
        }
        // Reached only when the command is null, which gives null.
        return hostDetail;
    }


}
