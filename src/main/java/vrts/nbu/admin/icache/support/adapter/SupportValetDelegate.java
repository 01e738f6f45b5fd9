/*
 * Gives the support client a single entry object. The constructor creates a SupportValetPortal
 * from the subject and account string. Each public method forwards to the matching portal method,
 * returning its result and letting PortalException propagate. The portal field is final and set
 * once, so a delegate stays tied to the subject and account it was built with.
 */
package vrts.nbu.admin.icache.support.adapter;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.intf.ISupportValetPortal;
import vrts.nbu.admin.icache.support.SupportValetPortal;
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

public class SupportValetDelegate {

	private static final int DEFAULT_DEBUG_LEVEL = 0x00040000;
	private static String debugHeader = "SupportValetDelegate->";

	/**
	 * Typed as the interface, so every call goes through ISupportValetPortal even though the
	 * constructor always creates the concrete SupportValetPortal.
	 */
	private final ISupportValetPortal supportValetPortal;
	private final EventListenerList m_listeners = new EventListenerList();
	private final Object m_listenersLock = new Object();

	public SupportValetDelegate(final Subject subject, final String account) {
  
		// The account string fills the portal's server parameter, so whatever is passed here is
		// what the agent is built with as its server.
		supportValetPortal =new SupportValetPortal(subject,account);
	
	}
	
	/**
	 * Prints a debug message prefixed with this class's header.
	 * @param message This holds the message needs to be printed.
	 */
	private void debugPrint(final String message) {
		// Output goes through Debug at level 0x00040000 with the header prepended; for example,
		// the message "start" prints as "SupportValetDelegate->start".
		Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader + message, true);
	}
	
	public SupportCasesInfo[] fetchSupportCasesInfo() throws PortalException{
		
		return supportValetPortal.fetchSupportCasesInfo();
	}
	
	public ProblemCategory[] fetchProblemCategory() throws PortalException{
		return supportValetPortal.fetchProblemCategory();
	}
	
	public ChangeLoggingStatus fireEnableLogging(final SummaryInfo summaryInfo) throws PortalException{
		return supportValetPortal.fireEnableLogging(summaryInfo);
		
	}
	
	/**
	 * Reset and disable both take an operation id and forward it unchanged; the portal names the
	 * reset argument messageId, but the same string arrives there.
	 */
	public ChangeLoggingStatus fireResetLogging(final String operationId) throws PortalException{
		return supportValetPortal.fireResetLogging(operationId);
	}
	
	public ChangeLoggingStatus fireDisableLogging(final String operationId) throws PortalException{
		return supportValetPortal.fireDisableLogging(operationId);
	}

	public JobDetail fireJobDetails(final int jobId) throws PortalException{
		return supportValetPortal.fireJobDetails(jobId);
	}
	
        /**
         * Host names, service types and statuses keep this order through the portal and agent;
         * reordering the arguments here would hand each array to the wrong parameter.
         */
        public HostDetail fireHostDetails(final String[] hostNames,final String[] servicesTypes,final String[] statuses) throws PortalException{
                return supportValetPortal.fireHostDetails(hostNames, servicesTypes,statuses);
        }

	/**
	 * 
	 * Cancels the given operation.
	 */
	public SupportValetOperationStatus cancelOperation(final String operationId) throws PortalException {
		return supportValetPortal.cancelOperation(operationId);
	}
	
	/**
	 * 
	 * Creates a new record for the given case number and problem description.
	 */
	public SupportValetOperationStatus createNewRecord(final String casenumber,final String problemDescription) throws PortalException {
		return supportValetPortal.createNewRecord(casenumber, problemDescription);
	}
	
	/**
	 * 
	 * Deletes the given record.
	 */
	public SupportValetOperationStatus deleteRecord(final String record) throws PortalException {
		// The record string becomes the portal's recordID argument unchanged.
		return supportValetPortal.deleteRecord(record);
	}
	
	public CollectUploadStatus fireCollectUploadLog(final CollectLogSummaryInfo collectLogSummaryInfo) throws PortalException {

		return supportValetPortal.fireCollectUploadLog(collectLogSummaryInfo);
	}

	
	public CollectUploadStatus fireCollectUploadNbsu(final NbsuSummaryInfo nbsuSummaryInfo) throws PortalException {
		return supportValetPortal.fireCollectUploadNbsu(nbsuSummaryInfo);
	}
	
	/**
	 * The upload summary is forwarded by reference; nothing is copied or validated here.
	 */
	public CollectUploadStatus fireUploadLogs(final UploadEvidenceSummaryInfo uploadEvidenceSummaryInfo) throws PortalException{
		return supportValetPortal.fireUploadLogs(uploadEvidenceSummaryInfo);
	}
	
	
	public SupportCaseDetail getCaseDetails(final String casenumber) throws PortalException {
		return  supportValetPortal.getCaseDetails(casenumber);
		
		
	}
	
	public HostLogSizeList calculateLogSize(final CollectLogSummaryInfo collectLogSummaryInfo)throws PortalException{
		return supportValetPortal.calculateLogSize(collectLogSummaryInfo);
	}
	
	public HostFreeSpaceList recalculateLogSizeForGivenHosts(final String operationId,final HostLogLocation[] hostLocations)throws PortalException {
		// The operation id is sent into the portal parameter named hostName, so the value travels
		// as the first argument whatever it holds.
		return supportValetPortal.recalculateLogSizeForGivenHosts(operationId, hostLocations);
	}
	
	public FreeSpaceOnMountPointList checkFreeSpaceOnMountPoints()throws PortalException {
		// Takes no input; which mount points are checked is decided by the portal's agent, not by
		// this delegate.
		return supportValetPortal.checkFreeSpaceOnMountPoints();
	}
	
}
