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

/**
 * Every method returns a DTO from the support dto package and declares only PortalException.
 * Identifiers are passed with mixed types: fireJobDetails takes an int operation id, while
 * cancelOperation takes its operation id as a String. deleteRecord and getCaseDetails also take
 * String ids. Logging changes go through fireEnableLogging, fireResetLogging and
 * fireDisableLogging. The last two take only a reseller id, while fireEnableLogging takes a full
 * SummaryInfo.
 */
public interface IBpjavaSupportValetAgent {
	/**
	 * fetchSupportCasesInfo
	 * 
	 * @return SupportCasesInfo[]
	 */
    public SupportCasesInfo[] fetchSupportCasesInfo() throws PortalException;
	
    
	/**
	 * fetchProblemCategory
	 * 
	 * @return ProblemCategory[]
	 */
	public ProblemCategory[] fetchProblemCategory() throws PortalException;
	
	/**
	 * fireEnableLogging
	 * 
	 * @param summaryInfo
	 * @return ChangeLoggingStatus
	 */
	public ChangeLoggingStatus fireEnableLogging(SummaryInfo summaryInfo) throws PortalException;

	/**
	 * fireResetLogging
	 * 
	 * @param resellerId
	 * @return ChangeLoggingStatus
	 */
	public ChangeLoggingStatus fireResetLogging(String resellerId) throws PortalException ;

	/**
	 * fireDisableLogging
	 * 
	 * @param resellerId
	 * @return ChangeLoggingStatus
	 */
	public ChangeLoggingStatus fireDisableLogging(String resellerId) throws PortalException ;

	/**
	 * fireJobDetails
	 * 
	 * @param operationIdValue
	 * @return JobDetail
	 */
	public JobDetail fireJobDetails(int operationIdValue) throws PortalException ;
	
	/**
	 * createNewRecord
	 * 
	 * @param accessTokenValue
	 * @param resellerIdValue
	 * @return SupportValetOperationStatus
	 */
	public SupportValetOperationStatus createNewRecord(String accessTokenValue, String resellerIdValue) throws PortalException ;
	
	/**
	 * deleteRecord
	 * 
	 * @param recordIdValue
	 * @return SupportValetOperationStatus
	 */
	public SupportValetOperationStatus deleteRecord(String recordIdValue) throws PortalException ;
	
	/**
	 * fireCollectUploadLog
	 * 
	 * @param collectLogSummaryInfo
	 * 
	 * @return CollectUploadStatus
	 */
	public CollectUploadStatus fireCollectUploadLog(CollectLogSummaryInfo collectLogSummaryInfo) throws PortalException;
	
	/**
	 * fireCollectUploadNbsu
	 * 
	 * @param nbsuSummaryInfo
	 * 
	 * @return CollectUploadStatus
	 */
	public CollectUploadStatus fireCollectUploadNbsu(NbsuSummaryInfo nbsuSummaryInfo) throws PortalException;
	
	/**
	 * getCaseDetails
	 * 
	 * @param m_caseIdValue
	 * 
	 * @return SupportCaseDetail
	 */
	public SupportCaseDetail getCaseDetails(String m_caseIdValue) throws PortalException;
	
	/**
	 * calculateLogSize
	 * 
	 * @param calculateSumParam
	 * 
	 * @return HostLogSizeList
	 */
	public HostLogSizeList calculateLogSize(CollectLogSummaryInfo calculateSumParam) throws PortalException;
	
	/**
	 * recalculateLogSizeForGivenHosts
	 * 
	 * @param strHostLogSizeText
	 * @param tempList
	 * 
	 * @return HostFreeSpaceList
	 */
	public HostFreeSpaceList recalculateLogSizeForGivenHosts(String strHostLogSizeText, HostLogLocation[] tempList) throws PortalException;
	
	/**
	 * checkFreeSpaceOnMountPoints
	 * 
	 * 
	 * @return FreeSpaceOnMountPointList
	 */
	public FreeSpaceOnMountPointList checkFreeSpaceOnMountPoints() throws PortalException;
	
	/**
	 * fireUploadLogs
	 * 
	 * @param summaryInfo
	 * 
	 * @return CollectUploadStatus
	 */
	public CollectUploadStatus fireUploadLogs(UploadEvidenceSummaryInfo summaryInfo) throws PortalException;
	
	/**
	 * fireHostDetails
	 * 
	 * @param hostList
	 * @param displayNameList
	 * @param hostTypeList
	 * 
	 * @return HostDetail
	 */
	public HostDetail fireHostDetails(String[] hostList, String[] displayNameList, String[] hostTypeList)throws PortalException ;


	/**
	 * cancelOperation
	 * 
	 * @param operationId
	 * 
	 * @return SupportValetOperationStatus
	 */
	public SupportValetOperationStatus cancelOperation(String operationId) throws PortalException ;
  
}
