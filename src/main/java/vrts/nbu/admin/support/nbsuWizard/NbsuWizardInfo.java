/*
 * Holds the state that all wizard pages and the dialog share: login arguments, case detail and id,
 * the summary of choices, and the run's outcome. The constructor derives the master server from
 * the UI arguments and builds the server request from the login subject. It seeds a new summary
 * with the case id. The upload page later writes the status and error message here.
 */
package vrts.nbu.admin.support.nbsuWizard;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.AuthenticationUtil;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.support.dto.CollectUploadStatus;
import vrts.nbu.admin.icache.support.dto.HostDetail;
import vrts.nbu.admin.icache.support.dto.NbsuSummaryInfo;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;

public class NbsuWizardInfo {

	private final UIArgumentSupplier m_uiargs;
	private DefaultWizardPanelArgSupplier m_wizard;
	/**
	 * Stays empty when the constructor gets no case detail.
	 */
	private String caseId = "";
	private NbsuSummaryInfo nbsuSummaryInfo;
	private SupportCaseDetail caseDetail;
	private String masterServer;
	private CollectUploadStatus status;
	private String errorMessage;

	/**
	 * Built once from the login subject; the upload page uses its PC when it validates the staging
	 * path.
	 */
	private final ServerRequest serverRequest;

	private HostDetail hostDetail;

	private String[] allMediaServer;
	
	
	public String[] getAllMediaServer() {
		return allMediaServer;
	}

	public void setAllMediaServer(String[] allMediaServer) {
		this.allMediaServer = allMediaServer;
	}

	public NbsuWizardInfo(UIArgumentSupplier uiargs, ServerPortal serverPortal, SupportCaseDetail caseDetail) {
		m_uiargs = uiargs;
		masterServer = m_uiargs.getServerName();
		setCaseDetail(caseDetail);
		if (caseDetail != null) {
			// Uses the case detail's support case id only when a detail was given.
			setCaseId(caseDetail.getSupportCaseID());
		}
		// Seeds the summary with the case id; each page's constructor sets the same id again.
		nbsuSummaryInfo = new NbsuSummaryInfo();
		nbsuSummaryInfo.setId(getCaseId());
		serverRequest = AuthenticationUtil.getServerRequest(m_uiargs.getSubject());

	}

	public DefaultWizardPanelArgSupplier getWizard() {
		return m_wizard;
	}

	/**
	 * NbsuWizard calls this from its constructor, passing itself.
	 */
	public void setWizard(DefaultWizardPanelArgSupplier wizard) {
		this.m_wizard = wizard;
	}

	public UIArgumentSupplier getUIArgumentSupplier() {
		return m_uiargs;
	}

	public String getCaseId() {
		return caseId;
	}

	public void setCaseId(String caseId) {
		this.caseId = caseId;
	}

	public NbsuSummaryInfo getNbsuSummaryInfo() {
		return nbsuSummaryInfo;
	}

	public void setNbsuSummaryInfo(NbsuSummaryInfo nbsuSummaryInfo) {
		this.nbsuSummaryInfo = nbsuSummaryInfo;
	}

	public SupportCaseDetail getCaseDetail() {
		return caseDetail;
	}

	public void setCaseDetail(SupportCaseDetail caseDetail) {
		this.caseDetail = caseDetail;
	}

	public String getMasterServer() {
		return masterServer;
	}

	public void setMasterServer(String masterServer) {
		this.masterServer = masterServer;
	}

	public CollectUploadStatus getStatus() {
		return status;
	}

	/**
	 * The upload page sets this after each run, to the returned status on success or to null when
	 * the call fails.
	 */
	public void setStatus(CollectUploadStatus status) {
		this.status = status;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Empty after a successful run; after a failure it holds the text that was shown in the
	 * warning dialog.
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public ServerRequest getServerRequest() {
		return serverRequest;
	}

	public HostDetail getHostDetail() {
		return hostDetail;
	}

	public void setHostDetail(HostDetail hostDetail) {
		this.hostDetail = hostDetail;
	}
}
