/*
 * Implements the support portal interface as a thin pass-through. The constructor builds one agent
 * from the caller's security subject and server name. Every interface method hands its arguments
 * unchanged to the agent method of the same name and returns the agent's result. No validation,
 * caching or translation happens here, so PortalException and any other exception raised by the
 * agent reach the caller as thrown.
 */
package vrts.nbu.admin.icache.support;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.IBpjavaSupportValetAgent;
import vrts.nbu.admin.icache.intf.ISupportValetPortal;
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

public class SupportValetPortal implements ISupportValetPortal {

	private static final int DEFAULT_DEBUG_LEVEL = 0x00040000;
	private static String debugHeader_ = "SupportValetPortal ->";
	/**
	 * The sole collaborator, assigned once in the constructor; every method dereferences it
	 * without a null check, which is safe only because construction always sets it.
	 */
	private IBpjavaSupportValetAgent bpjavaSupportValetAgent = null;

	public SupportValetPortal(final Subject subject, final String server) {

		// The agent receives the subject and server as given, so one portal stays bound to a
		// single identity and server for its whole lifetime; using another server means building a
		// new portal.
		bpjavaSupportValetAgent = new BpjavaSupportValetAgent(subject, server);

	}

	/*
	 * (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.ISupportValetPortal#fetchSupportCasesInfo()
	 */
	@Override
	public SupportCasesInfo[] fetchSupportCasesInfo() throws PortalException {

		// The array comes back exactly as the agent produced it, with no copying or null handling,
		// so callers must cope with whatever the agent returns.
		return bpjavaSupportValetAgent.fetchSupportCasesInfo();
	}

	/*
	 * (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.ISupportValetPortal#fetchProblemCategory()
	 */
	@Override
	public ProblemCategory[] fetchProblemCategory() throws PortalException {

		return bpjavaSupportValetAgent.fetchProblemCategory();

	}

	/*
	 * (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.ISupportValetPortal#fireEnableLogging(vrts.nbu.admin.icache.support.dto.SummaryInfo)
	 */
	@Override
	public ChangeLoggingStatus fireEnableLogging(final SummaryInfo summaryInfo) throws PortalException {
		// The summary object is passed by reference with no copy or validation, so any checks on
		// its contents happen beyond this layer.
		return bpjavaSupportValetAgent.fireEnableLogging(summaryInfo);
	}

	/*
	 * (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.ISupportValetPortal#fireJobDetails(int)
	 */
	@Override
	public JobDetail fireJobDetails(final int jobDetailQueryPacket) throws PortalException {
		// The int is forwarded unchanged; the delegate fills this argument with what it calls a
		// job id.
		return bpjavaSupportValetAgent.fireJobDetails(jobDetailQueryPacket);
	}

	/*
	 * (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.ISupportValetPortal#getCaseDetails(java.lang.String)
	 */
	@Override
	public SupportCaseDetail getCaseDetails(final String casenumber) throws PortalException {
		return bpjavaSupportValetAgent.getCaseDetails(casenumber);
	}

	/*
	 * (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.ISupportValetPortal#createNewRecord(java.lang.String, java.lang.String)
	 */
	@Override
	public SupportValetOperationStatus createNewRecord(final String casenumber, final String problemDescription) throws PortalException {
		// Both strings are forwarded in the same order; swapping them here would silently send the
		// description as the case number.
		return bpjavaSupportValetAgent.createNewRecord(casenumber, problemDescription);
	}

	/*
	 * (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.ISupportValetPortal#deleteRecord(java.lang.String)
	 */
	@Override
	public SupportValetOperationStatus deleteRecord(final String recordID) throws PortalException {
		return bpjavaSupportValetAgent.deleteRecord(recordID);
	}

	/*
	 * (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.ISupportValetPortal#fireCollectUploadLog(vrts.nbu.admin.icache.support.dto.CollectLogSummaryInfo)
	 */
	@Override
	public CollectUploadStatus fireCollectUploadLog(final CollectLogSummaryInfo collectLogSummaryInfo) throws PortalException {
		return bpjavaSupportValetAgent.fireCollectUploadLog(collectLogSummaryInfo);
	}


	/*
	 * (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.ISupportValetPortal#fireCollectUploadNbsu(vrts.nbu.admin.icache.support.dto.NbsuSummaryInfo)
	 */
	@Override
	public CollectUploadStatus fireCollectUploadNbsu(final NbsuSummaryInfo nbsuSummaryInfo) throws PortalException {
		return bpjavaSupportValetAgent.fireCollectUploadNbsu(nbsuSummaryInfo);
	}

	/*
	 * (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.ISupportValetPortal#calculateLogSize(vrts.nbu.admin.icache.support.dto.CollectLogSummaryInfo)
	 */
	@Override
	public HostLogSizeList calculateLogSize(final CollectLogSummaryInfo collectLogSummaryInfo) throws PortalException {
		return bpjavaSupportValetAgent.calculateLogSize(collectLogSummaryInfo);
	}

	/*
	 * (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.ISupportValetPortal#recalculateLogSizeForGivenHosts(java.lang.String,vrts.nbu.admin.icache.support.dto.HostLogLocation[])
	 */
	@Override
	public HostFreeSpaceList recalculateLogSizeForGivenHosts(final String hostName, final HostLogLocation[] hostLogLocations) throws PortalException {
		// Arguments keep their positions: the delegate passes a value it names operationId as the
		// first argument, so the parameter name here does not restrict what callers send.
		return bpjavaSupportValetAgent.recalculateLogSizeForGivenHosts(hostName, hostLogLocations);
	}

	/*
	 * (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.ISupportValetPortal#checkFreeSpaceOnMountPoints()
	 */
	@Override
	public FreeSpaceOnMountPointList checkFreeSpaceOnMountPoints() throws PortalException {
		return bpjavaSupportValetAgent.checkFreeSpaceOnMountPoints();
	}

	/*
	 * (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.ISupportValetPortal#fireDisableLogging(java.lang.String)
	 */
	@Override
	public ChangeLoggingStatus fireDisableLogging(final String operationId) throws PortalException {
		return bpjavaSupportValetAgent.fireDisableLogging(operationId);
	}

	/* (non-Javadoc)
	 * @see vrts.nbu.admin.icache.intf.ISupportValetPortal#fireResetLogging(java.lang.String)
	 */
	@Override
	public ChangeLoggingStatus fireResetLogging(final String messageId) throws PortalException {
		// The delegate passes its operationId into this messageId slot; the string is forwarded
		// untouched.
		return bpjavaSupportValetAgent.fireResetLogging(messageId);
	}
	
	
	/*
	 * Uploads the logs described by the given summary.
	 * @see vrts.nbu.admin.icache.intf.ISupportValetPortal#fireUploadLogs(vrts.nbu.admin.icache.support.dto.UploadEvidenceSummaryInfo)
	 */
	@Override
		public CollectUploadStatus fireUploadLogs(final UploadEvidenceSummaryInfo uploadLogSummaryInfo)
				throws PortalException {
			return bpjavaSupportValetAgent.fireUploadLogs(uploadLogSummaryInfo);

		}
	
	/**
	 * Fetches the details of the hosts matching the given names, service types and statuses.
	 * @see vrts.nbu.admin.icache.intf.ISupportValetPortal#fireHostDetails(java.lang.String[], java.lang.String[], java.lang.String[])
	 */
	@Override
	public HostDetail fireHostDetails(final String[] hostNames, final String[] servicesTypes,final String[] statuses) throws PortalException{
		
		// The three arrays are forwarded in order without length or null checks, so any pairing
		// rules between them are left to the agent.
		return bpjavaSupportValetAgent.fireHostDetails(hostNames, servicesTypes,statuses);
	}
	
	/**
	 * Cancels the given operation.
	 * @throws PortalException 
	 */
	@Override
	public SupportValetOperationStatus cancelOperation(final String operationId) throws PortalException {
		// Returns the agent's status unchanged; this layer keeps no record of running operations,
		// so cancelling depends entirely on the id the caller supplies.
		return bpjavaSupportValetAgent.cancelOperation(operationId);

	}

}
