/*
 * Holds the state that the collect-log wizard and its pages share for one support case. The
 * constructor copies the master server name from the UI arguments and takes the case ID and
 * log-enable time from the case detail when it is present. It creates a summary whose ID is the
 * case ID and gets a server request for the user's subject. Pages then read and write the
 * remaining fields, such as status and error message, through the plain accessors. The wizard
 * itself is attached later through setWizard.
 */
package vrts.nbu.admin.support.collectWizard;

import java.util.Date;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.AuthenticationUtil;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.support.dto.CollectLogSummaryInfo;
import vrts.nbu.admin.icache.support.dto.CollectUploadStatus;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.support.common.ProblemCategoryProcessObject;

public class CollectLogWizardInfo {
	private final UIArgumentSupplier m_uiargs;
	private DefaultWizardPanelArgSupplier m_wizard;
	/**
	 * Starts non-null and keeps this value when the constructor receives a null case detail.
	 */
	private String caseId = "";
	private String masterServer;
	private Date enableLogTime;
	private CollectLogSummaryInfo CollectLogSummaryInfo;
	private SupportCaseDetail caseDetail;
	private ProblemCategoryProcessObject problemCategoryProcessObject;
	private CollectUploadStatus status;
	private String errorMessage;
	private ServerRequest serverRequest;

	public String getCaseId() {
		return caseId;
	}

	public void setCaseId(final String caseId) {
		this.caseId = caseId;
	}

	public String getMasterServer() {
		return masterServer;
	}

	public void setMasterServer(final String masterServer) {
		this.masterServer = masterServer;
	}

	public Date getEnableLogTime() {
		return enableLogTime;
	}

	public void setEnableLogTime(final Date enableLogTime) {
		this.enableLogTime = enableLogTime;
	}

	public ProblemCategoryProcessObject getProblemCategoryProcessObject() {
		return problemCategoryProcessObject;
	}

	public void setProblemCategoryProcessObject(
			final ProblemCategoryProcessObject problemCategoryProcessObject) {
		this.problemCategoryProcessObject = problemCategoryProcessObject;
	}

	/**
	 * The UI arguments must be non-null, since the server name and subject are read from them at
	 * once; a null case detail is allowed.
	 */
	public CollectLogWizardInfo(final UIArgumentSupplier uiargs,
			final ServerPortal serverPortal, final SupportCaseDetail caseDetail,
			final ProblemCategoryProcessObject problemCategoryProcessObject) {
		this.m_uiargs = uiargs;
		this.masterServer = m_uiargs.getServerName();
		setCaseDetail(caseDetail);
		if (caseDetail != null) {

			setCaseId(caseDetail.getSupportCaseID());
			setEnableLogTime(caseDetail.getLogEnableTime());
		}
		// The summary is created only after the case ID is set, so its ID matches. A later
		// setCaseId does not update the summary's ID.
		this.CollectLogSummaryInfo = new CollectLogSummaryInfo();
		CollectLogSummaryInfo.setId(getCaseId());
		setProblemCategoryProcessObject(problemCategoryProcessObject);
		// Obtained once here; every caller of getServerRequest shares this same request.
		serverRequest = AuthenticationUtil.getServerRequest(m_uiargs
				.getSubject());
	}

	public ServerRequest getServerRequest() {
		return this.serverRequest;
	}

	public DefaultWizardPanelArgSupplier getWizard() {
		return m_wizard;
	}

	/**
	 * CollectLogWizard calls this from its constructor with itself before it builds its pages.
	 */
	public void setWizard(DefaultWizardPanelArgSupplier wizard) {
		this.m_wizard = wizard;
	}

	public UIArgumentSupplier getUIArgumentSupplier() {
		return m_uiargs;
	}

	public CollectLogSummaryInfo getCollectLogSummaryInfo() {
		return CollectLogSummaryInfo;
	}

	public void setCollectLogSummaryInfo(
			CollectLogSummaryInfo CollectLogSummaryInfo) {
		// Replaces the shared summary here only; pages that already copied the earlier summary in
		// their constructors keep that reference.
		this.CollectLogSummaryInfo = CollectLogSummaryInfo;
	}

	public void setCaseDetail(final SupportCaseDetail caseDetail) {
		this.caseDetail = caseDetail;
	}

	public SupportCaseDetail getCaseDetail() {
		return caseDetail;
	}

	public CollectUploadStatus getStatus() {
		return status;
	}

	public void setStatus(CollectUploadStatus uploadStatus) {
		this.status = uploadStatus;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
