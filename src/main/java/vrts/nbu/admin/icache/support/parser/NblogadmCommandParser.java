/*
 * Converts the lines of text a command prints into support DTOs by joining them into one JSON
 * string and binding that string to a DTO class through JSONUtil. Each public static method hands
 * its lines to a private parser, and most private parsers share one shape: concatenate the lines,
 * skip binding when the text is empty, bind, log through debugPrint, and on JSONException print
 * the error and keep a null result. Callers must therefore handle null from every entry point
 * except the case list, which falls back to an empty array. The create-record parser binds a fixed
 * string instead of the input, and the delete-record parser returns null outright.
 */
package vrts.nbu.admin.icache.support.parser;

import java.util.List;

import vrts.common.utilities.JSONException;
import vrts.common.utilities.JSONUtil;
import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.support.dto.ChangeLoggingStatus;
import vrts.nbu.admin.icache.support.dto.CollectUploadStatus;
import vrts.nbu.admin.icache.support.dto.FreeSpaceOnMountPointList;
import vrts.nbu.admin.icache.support.dto.HostDetail;
import vrts.nbu.admin.icache.support.dto.HostDetailWrapper;
import vrts.nbu.admin.icache.support.dto.HostFreeSpaceList;
import vrts.nbu.admin.icache.support.dto.HostLogSizeList;
import vrts.nbu.admin.icache.support.dto.HostLogSizeListWrapper;
import vrts.nbu.admin.icache.support.dto.JobDetail;
import vrts.nbu.admin.icache.support.dto.JobDetailWrapper;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetailWrapper;
import vrts.nbu.admin.icache.support.dto.SupportCasesInfo;
import vrts.nbu.admin.icache.support.dto.SupportCasesInfoList;
import vrts.nbu.admin.icache.support.dto.SupportValetOperationStatus;

/**
 * Extends AbstractCommandParser, which supplies the static debugPrint used by every parser here.
 */
public class NblogadmCommandParser extends AbstractCommandParser {

    private static String debugHeader_ = "NblogadmCommandParser";

    /**
     * Never returns null: empty, unparsable or unbound output yields a zero-length array, so
     * callers can loop over the result directly.
     */
    public static SupportCasesInfo[] parseNblogadmListCasesCommandOutput(String[] in) {

        return parseListCaseJSONOutput(in);

    }
    
    /**
     * Returns the bound ChangeLoggingStatus, or null when the output was empty or failed to parse.
     */
    public static ChangeLoggingStatus parseChangeLoggingCommandOutput(String[] in) {

        return parseChangeLoggingJSONOutput(in);

    }

    /**
     * Returns the JobDetail taken out of a JobDetailWrapper, or null when the output was empty or
     * failed to parse.
     */
    public static JobDetail parseJobDetailCommandOutput(String[] in) {

        return parseJobDetailJSONOutput(in);

    }

    /**
     * Returns the SupportCaseDetail taken out of a SupportCaseDetailWrapper, or null when the
     * output was empty or failed to parse.
     */
    public static SupportCaseDetail parseCaseDetailCommandOutput(String[] in) {

        return parseSupportCaseDetailJSONOutput(in);

    }

    /**
     * The returned status does not depend on what the lines say, but the array is still walked, so
     * a null array throws NullPointerException.
     */
    public static SupportValetOperationStatus parseCreateNewRecordCommandOutput(String[] in) {

        return parseCreateNewRecordJSONOutput(in);

    }

    /**
     * Returns null for every input, including a null array.
     */
    public static SupportValetOperationStatus parseDeleteRecordCommandOutput(String[] in) {

        return parseDeleteRecordJSONOutput(in);

    }

    /**
     * Returns the bound CollectUploadStatus, or null when the output was empty or failed to parse.
     */
    public static CollectUploadStatus parseCollectUploadCommandOutput(String[] in) {

        CollectUploadStatus collectUploadJobArray[] = null;

        return parseCollectUploadJSONOutput(in);

    }

    /**
     * Returns the HostLogSizeList taken out of a HostLogSizeListWrapper, or null when the output
     * was empty, failed to parse, or bound to no wrapper.
     */
    public static HostLogSizeList parseCalculateLogSizeCommandOutput(String[] in) {

        HostLogSizeList calculateLogSizeArray[] = null;

        return parseCalculateLogSizeJSONOutput(in);

    }

    /**
     * Binds straight to HostFreeSpaceList with no wrapper, and returns null when the output was
     * empty or failed to parse.
     */
    public static HostFreeSpaceList parseRecalculateLogSizeForGivenHostsCommandOutput(String[] in) {

        HostFreeSpaceList calculateLogSizeArray[] = null;

        return parseRecalculateLogSizeForGivenHostsJSONOutput(in);

    }

    /**
     * Returns the bound FreeSpaceOnMountPointList, or null when the output was empty or failed to
     * parse.
     */
    public static FreeSpaceOnMountPointList parseCheckFreeSpaceCommandOutput(String[] in) {

        FreeSpaceOnMountPointList freeSpaceArray[] = null;

        return parseCheckFreeSpaceJSONOutput(in);

    }

    /**
     * Returns the HostDetail taken out of a HostDetailWrapper, or null when the output was empty
     * or failed to parse.
     */
    public static HostDetail parseValidateHostCommandOutput(String[] in) {

        return parseHostDetailJSONOutput(in);

    }

    /**
     * Binds the joined output to SupportCasesInfoList, then copies its listcases list into a typed
     * array; any path that leaves the list object null ends in an empty array.
     */
    private static SupportCasesInfo[] parseListCaseJSONOutput(String[] in) {
        SupportCasesInfo[] finalArrayList;

        SupportCasesInfoList supportCasesInfoList = null;
        {
            // Lines are appended with no separator, so JSON split across lines is rejoined
            // exactly: {"listcases": and [] become {"listcases":[]}; a null element would be
            // appended as the text null.
            StringBuilder jsonContent = new StringBuilder();
            for (int i = 0; i < in.length; i++) {
                jsonContent.append(in[i]);
            }
            String responseJSONString = jsonContent.toString();
            // When the array has no elements or only empty strings, the joined text is empty and
            // binding is skipped, so the list object stays null.
            if (responseJSONString != null && !"".equals(responseJSONString)) {
                try {
                    supportCasesInfoList = (SupportCasesInfoList) JSONUtil.getJSONObject(
                            responseJSONString, SupportCasesInfoList.class);
                    debugPrint("parseListCaseJSONOutput - completed json output parsing successfully. ");
                } catch (JSONException ex) {
                    System.out
                            .println("parseListCaseJSONOutput ERROR while parsing JSON output for listcases");
                    ex.printStackTrace();
                }
            }
        }

        if (supportCasesInfoList == null) {
            debugPrint("parseListCaseJSONOutput - no cases found");
            finalArrayList = new SupportCasesInfo[0];
        } else {
            // The list is raw, so each element is cast on copy; an element of any other type would
            // throw ClassCastException here rather than during binding.
            List arraylist = supportCasesInfoList.getListcases();
            finalArrayList = new SupportCasesInfo[arraylist.size()];

            for (int i = 0; i < arraylist.size(); i++) {
                finalArrayList[i] = (SupportCasesInfo) arraylist.get(i);

            }
        }

        return finalArrayList;
    }

    /**
     * Binds the joined text directly to ChangeLoggingStatus, with no wrapper to unwrap.
     */
    private static ChangeLoggingStatus parseChangeLoggingJSONOutput(String[] in) {
        ChangeLoggingStatus changeLoggingObject = null;

        {
            StringBuilder jsonContent = new StringBuilder();
            for (int i = 0; i < in.length; i++) {
                jsonContent.append(in[i]);
            }
            String responseJSONString = jsonContent.toString();
            if (responseJSONString != null && !"".equals(responseJSONString)) {
                try {
                    changeLoggingObject = (ChangeLoggingStatus) JSONUtil.getJSONObject(
                            responseJSONString, ChangeLoggingStatus.class);
                    debugPrint("parseChangeLoggingJSONOutput - completed json output parsing successfully. ");
                } catch (JSONException ex) {
                    System.out
                            .println("parseChangeLoggingJSONOutput ERROR while parsing JSON output for listcases");
                    ex.printStackTrace();
                }
            }
        }

        // Null here only leads to a debug line; the null itself is handed back to the caller.
        if (changeLoggingObject == null) {
            debugPrint("parseChangeLoggingJSONOutput - no cases found");
        }
        return changeLoggingObject;
    }

    /**
     * Binds to JobDetailWrapper first, then takes the JobDetail out of it, so the JSON must carry
     * the detail inside the wrapper's field rather than at the top level.
     */
    private static JobDetail parseJobDetailJSONOutput(String[] in) {

        JobDetail jobDetail = null;
        JobDetailWrapper jobDetailWrapper = null;

        {
            StringBuilder jsonContent = new StringBuilder();
            for (int i = 0; i < in.length; i++) {
                jsonContent.append(in[i]);
            }
            String responseJSONString = jsonContent.toString();
            if (responseJSONString != null && !"".equals(responseJSONString)) {
                try {
                    jobDetailWrapper = (JobDetailWrapper) JSONUtil.getJSONObject(
                            responseJSONString, JobDetailWrapper.class);
                    // Unwrapping happens inside the try block, so an exception from binding leaves
                    // jobDetail null as well.
                    jobDetail = jobDetailWrapper.getJobDetail();
                    debugPrint("parseJobDetailJSONOutput - completed json output parsing successfully. ");
                } catch (JSONException ex) {
                    System.out
                            .println("parseJobDetailJSONOutput ERROR while parsing JSON output for jobdetails");
                    ex.printStackTrace();
                }
            }
        }

        if (jobDetail == null) {
            debugPrint("parseJobDetailJSONOutput - job not found");
        }

        return jobDetail;
    }

    /**
     * Works like the job detail parser: it binds to HostDetailWrapper and returns the HostDetail
     * held inside it.
     */
    private static HostDetail parseHostDetailJSONOutput(String[] in) {

        HostDetail hostDetail = null;
        HostDetailWrapper hostDetailWrapper = null;

        {
            StringBuilder jsonContent = new StringBuilder();
            for (int i = 0; i < in.length; i++) {
                jsonContent.append(in[i]);
            }
            String responseJSONString = jsonContent.toString();
            if (responseJSONString != null && !"".equals(responseJSONString)) {
                try {
                    hostDetailWrapper = (HostDetailWrapper) JSONUtil.getJSONObject(
                            responseJSONString, HostDetailWrapper.class);
                    hostDetail = hostDetailWrapper.getHostDetail();
                    debugPrint("parseJobDetailJSONOutput - completed json output parsing successfully. ");
                } catch (JSONException ex) {
                    System.out
                            .println("parseJobDetailJSONOutput ERROR while parsing JSON output for jobdetails");
                    ex.printStackTrace();
                }
            }
        }

        if (hostDetail == null) {
            debugPrint("parseJobDetailJSONOutput - job not found");
        }

        return hostDetail;
    }

    /**
     * Binds to SupportCaseDetailWrapper and returns the SupportCaseDetail held inside it, or null
     * when the text was empty or failed to parse.
     */
    private static SupportCaseDetail parseSupportCaseDetailJSONOutput(String[] in) {

        SupportCaseDetail caseDetail = null;
        SupportCaseDetailWrapper supportCaseDetailWrapper = null;

        {
            StringBuilder jsonContent = new StringBuilder();
            for (int i = 0; i < in.length; i++) {
                jsonContent.append(in[i]);
            }
            String responseJSONString = jsonContent.toString();
            if (responseJSONString != null && !"".equals(responseJSONString)) {
                try {
                    supportCaseDetailWrapper = (SupportCaseDetailWrapper) JSONUtil.getJSONObject(
                            responseJSONString, SupportCaseDetailWrapper.class);
                    caseDetail = supportCaseDetailWrapper.getSupportCaseDetail();
                    debugPrint("parseSupportCaseDetailJSONOutput - completed json output parsing successfully. ");
                } catch (JSONException ex) {
                    System.out
                            .println("parseSupportCaseDetailJSONOutput ERROR while parsing JSON output for jobdetails");
                    ex.printStackTrace();
                }
            }
        }

        if (caseDetail == null) {
            debugPrint("parseSupportCaseDetailJSONOutput - job not found");
        }

        return caseDetail;
    }

    /**
     * The status comes from a fixed JSON string with statusCode 0, so every call that gets past
     * the loop binds the same success status.
     */
    private static SupportValetOperationStatus parseCreateNewRecordJSONOutput(String[] in) {

        SupportValetOperationStatus supportValetOperationStatus = null;

        {

            StringBuilder jsonContent = new StringBuilder();
            for (int i = 0; i < in.length; i++) {
                jsonContent.append(in[i]);
            }
            jsonContent.toString();
            // the command output is not used; a fixed success status is parsed instead
            String responseJSONString = "{ \"statusCode\": 0, \"message\": \"Successfully Created record\" }";
            if (responseJSONString != null && !"".equals(responseJSONString)) {
                try {
                    supportValetOperationStatus = (SupportValetOperationStatus) JSONUtil.getJSONObject(
                            responseJSONString, SupportValetOperationStatus.class);
                    debugPrint("parseCreateNewRecordJSONOutput - completed json output parsing successfully. ");
                } catch (JSONException ex) {
                    System.out
                            .println("parseCreateNewRecordJSONOutput ERROR while parsing JSON output");
                    ex.printStackTrace();
                }
            }
        }

        // A null result can only come from the binding of the fixed string failing.
        if (supportValetOperationStatus == null) {
            debugPrint("parseCreateNewRecordJSONOutput - status null");
        }

        return supportValetOperationStatus;
    }

    private static SupportValetOperationStatus parseDeleteRecordJSONOutput(String[] in) {

        return null;
    }

    /**
     * Binds to HostLogSizeListWrapper and unwraps it, and unlike the other wrapper parsers checks
     * the wrapper for null before unwrapping.
     */
    private static HostLogSizeList parseCalculateLogSizeJSONOutput(String[] in) {

        HostLogSizeList hostLogSizeList = null;

        {
            StringBuilder jsonContent = new StringBuilder();
            for (int i = 0; i < in.length; i++) {
                jsonContent.append(in[i]);
            }
            String responseJSONString = jsonContent.toString();
            if (responseJSONString != null && !"".equals(responseJSONString)) {
                try {
                    HostLogSizeListWrapper hostLogSizeListWrapper = 
                                        (HostLogSizeListWrapper) JSONUtil.getJSONObject(
                                                    responseJSONString, HostLogSizeListWrapper.class);
                    
                    // A null wrapper leaves hostLogSizeList null instead of throwing
                    // NullPointerException on the getter.
                    if( hostLogSizeListWrapper != null ) {
                        hostLogSizeList = hostLogSizeListWrapper.getHostLogSizeList();
                    }
                    
                    debugPrint("parseCalculateLogSizeJSONOutput - completed json output parsing successfully. ");
                } catch (JSONException ex) {
                    System.out
                            .println("parseCalculateLogSizeJSONOutput ERROR while parsing JSON output");
                    ex.printStackTrace();
                }
            }
        }

        if (hostLogSizeList == null) {
            debugPrint("parseCalculateLogSizeJSONOutput - hostLogSizeList null");
        }

        return hostLogSizeList;
    }

    /**
     * The local named hostLogSizeList holds a HostFreeSpaceList bound straight from the top level
     * of the JSON.
     */
    private static HostFreeSpaceList parseRecalculateLogSizeForGivenHostsJSONOutput(String[] in) {

        HostFreeSpaceList hostLogSizeList = null;

        {
            StringBuilder jsonContent = new StringBuilder();
            for (int i = 0; i < in.length; i++) {
                jsonContent.append(in[i]);
            }
            String responseJSONString = jsonContent.toString();
            if (responseJSONString != null && !"".equals(responseJSONString)) {
                try {
                    hostLogSizeList = (HostFreeSpaceList) JSONUtil.getJSONObject(
                            responseJSONString, HostFreeSpaceList.class);
                    debugPrint("parseRecalculateLogSizeForGivenHostsJSONOutput - completed json output parsing successfully. ");
                } catch (JSONException ex) {
                    System.out
                            .println("parseRecalculateLogSizeForGivenHostsJSONOutput ERROR while parsing JSON output");
                    ex.printStackTrace();
                }
            }
        }

        if (hostLogSizeList == null) {
            debugPrint("parseRecalculateLogSizeForGivenHostsJSONOutput - hostLogSizeList null");
        }

        return hostLogSizeList;
    }

    /**
     * Binds the joined text straight to FreeSpaceOnMountPointList, and returns null when the text
     * is empty or the parse fails.
     */
    private static FreeSpaceOnMountPointList parseCheckFreeSpaceJSONOutput(String[] in) {

        FreeSpaceOnMountPointList freeSpaceList = null;

        {
            StringBuilder jsonContent = new StringBuilder();
            for (int i = 0; i < in.length; i++) {
                jsonContent.append(in[i]);
            }
            String responseJSONString = jsonContent.toString();
            if (responseJSONString != null && !"".equals(responseJSONString)) {
                try {
                    freeSpaceList = (FreeSpaceOnMountPointList) JSONUtil.getJSONObject(
                            responseJSONString, FreeSpaceOnMountPointList.class);
                    debugPrint("parseCheckFreeSpaceJSONOutput - completed json output parsing successfully. ");
                } catch (JSONException ex) {
                    System.out
                            .println("parseCheckFreeSpace JSONOutput ERROR while parsing JSON output");
                    ex.printStackTrace();
                }
            }
        }

        if (freeSpaceList == null) {
            debugPrint("parseCheckFreeSpaceJSONOutput - hostLogSizeList null");
        }

        return freeSpaceList;
    }

    /**
     * Binds the joined text straight to CollectUploadStatus, and returns null when the text is
     * empty or the parse fails.
     */
    private static CollectUploadStatus parseCollectUploadJSONOutput(String[] in) {

        CollectUploadStatus collectUploadStatus = null;

        {
            StringBuilder jsonContent = new StringBuilder();
            for (int i = 0; i < in.length; i++) {
                jsonContent.append(in[i]);
            }
            String responseJSONString = jsonContent.toString();
            if (responseJSONString != null && !"".equals(responseJSONString)) {
                try {
                    collectUploadStatus = (CollectUploadStatus) JSONUtil.getJSONObject(
                            responseJSONString, CollectUploadStatus.class);
                    debugPrint("parseRecalculateLogSizeForGivenHostsJSONOutput - completed json output parsing successfully. ");
                } catch (JSONException ex) {
                    System.out
                            .println("parseRecalculateLogSizeForGivenHostsJSONOutput ERROR while parsing JSON output");
                    ex.printStackTrace();
                }
            }
        }

        if (collectUploadStatus == null) {
            debugPrint("parseRecalculateLogSizeForGivenHostsJSONOutput - status null");
        }

        return collectUploadStatus;
    }

}
