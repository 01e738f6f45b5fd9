/*
 * Groups the support operations by the DTO each one returns. ChangeLoggingStatus covers logging
 * changes, and CollectUploadStatus covers collection and upload. SupportValetOperationStatus
 * covers record creation, record deletion and cancellation. Log-size and free-space lists cover
 * sizing a collection. Every method declares PortalException.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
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

/*******************************************************************************
 * Interface consists of functions for support cases, logging and log
 * collection/upload.
 */
public interface ISupportValetPortal
{

    public SupportCasesInfo[] fetchSupportCasesInfo() throws PortalException;

    public ProblemCategory[] fetchProblemCategory() throws PortalException;

    /**
     * Enabling logging takes a full SummaryInfo, while reset and disable below need only the
     * master server name.
     */
    public ChangeLoggingStatus fireEnableLogging(SummaryInfo summaryInfo)
	    throws PortalException;

    public ChangeLoggingStatus fireResetLogging(String masterServerName)
	    throws PortalException;

    public ChangeLoggingStatus fireDisableLogging(String masterServerName)
	    throws PortalException;

    /**
     * Looks up a job by its integer ID and returns its JobDetail.
     */
    public JobDetail fireJobDetails(int jobId) throws PortalException;

    /**
     * Case IDs are passed as a single String rather than an array.
     */
    public SupportValetOperationStatus createNewRecord(String hostName,
	    String caseIds) throws PortalException;

    public SupportValetOperationStatus deleteRecord(String id)
	    throws PortalException;

    public CollectUploadStatus fireCollectUploadLog(
	    CollectLogSummaryInfo collectLE) throws PortalException;

    public CollectUploadStatus fireCollectUploadNbsu(NbsuSummaryInfo nbsuSummaryInfo) 
    	 	    throws PortalException;
    
    public SupportCaseDetail getCaseDetails(String caseId)
	    throws PortalException;

    public HostLogSizeList calculateLogSize(
	    CollectLogSummaryInfo collectLEInfo) throws PortalException;

    /**
     * Unlike calculateLogSize, this takes the master server and host log locations directly and
     * returns a free-space list instead of a log-size list.
     */
    public HostFreeSpaceList recalculateLogSizeForGivenHosts(
	    String masterServerName, HostLogLocation[] hostLogLocs)
	    throws PortalException;

    public FreeSpaceOnMountPointList checkFreeSpaceOnMountPoints()
	    throws PortalException;

    public CollectUploadStatus fireUploadLogs(UploadEvidenceSummaryInfo uploadESInfo)
	    throws PortalException;

    /**
     * Takes three separate String arrays; the interface does not tie their lengths to one another.
     */
    public HostDetail fireHostDetails(String[] nbServerNames, String[] hostRAMDisk, String[] hostVMmgmt)
	    throws PortalException;

    /**
     * Cancels by an operation ID String and reports the outcome as a SupportValetOperationStatus,
     * the same type that createNewRecord and deleteRecord return.
     */
    public SupportValetOperationStatus cancelOperation(String opID)
	    throws PortalException;

}
