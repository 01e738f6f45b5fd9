/*
 * Holds the state that an upload-evidence wizard and its pages share: the UI argument supplier,
 * the case id, the server name, a summary object stamped with the case id, and a server request
 * built from the supplier's subject. The constructor derives the server name and the server
 * request from the supplier, so the supplier must be non-null when this object is created. The
 * wizard reference, status and error message start as null and are filled in later through their
 * setters.
 */
package vrts.nbu.admin.support.uploadEvidenceWizard;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.AuthenticationUtil;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.support.dto.CollectUploadStatus;
import vrts.nbu.admin.icache.support.dto.UploadEvidenceSummaryInfo;

public class UploadEvidenceWizardInfo {

	private DefaultWizardPanelArgSupplier m_wizard;
	private final UIArgumentSupplier m_uiargs;
	/**
	 * The empty default is always overwritten by the constructor argument, which may itself be
	 * null.
	 */
	private String caseId = "";
	private final String masterServer;
	private final UploadEvidenceSummaryInfo uploadEvidenceSummaryInfo;
	private CollectUploadStatus status;
	private String errorMessage;
	private ServerRequest serverRequest;

	public UploadEvidenceWizardInfo(final UIArgumentSupplier m_uiargs, final String caseId) {
		this.m_uiargs = m_uiargs;
		masterServer = this.m_uiargs.getServerName();
		this.caseId = caseId;
		uploadEvidenceSummaryInfo = new UploadEvidenceSummaryInfo();
		// This reads caseId back through the getter, so it must come after the assignment above;
		// the summary then carries the same id that was passed in.
		uploadEvidenceSummaryInfo.setId(getCaseId());
		this.serverRequest = AuthenticationUtil.getServerRequest(this.m_uiargs.getSubject());
	}

	/**
	 * @return the wizard
	 */
	public DefaultWizardPanelArgSupplier getWizard() {
		return m_wizard;
	}

	/**
	 * @param modelObj the m_wizard to set
	 */
	public void setWizard(DefaultWizardPanelArgSupplier modelObj) {
		// The wizard registers itself here from its own constructor, and getWizard returns null
		// until then.
		m_wizard = modelObj;
	}

	/**
	 * @return the uiargs
	 */
	public UIArgumentSupplier getUIArgumentSupplier() {
		return m_uiargs;
	}

	/**
	 * @return the caseId
	 */
	public String getCaseId() {
		return caseId;
	}

	/**
	 * @return the masterServer
	 */
	public String getMasterServer() {
		return masterServer;
	}

	/**
	 * @return the uploadEvidenceSummaryInfo
	 */
	public UploadEvidenceSummaryInfo getUploadEvidenceSummaryInfo() {
		return uploadEvidenceSummaryInfo;
	}

	/**
	 * @return the status
	 */
	public CollectUploadStatus getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(final CollectUploadStatus status) {
		this.status = status;
	}

	/**
	 * @return the errorMessage
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * @param errorMessage the errorMessage to set
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * @return the serverRequest
	 */
	public ServerRequest getServerRequest() {
		return serverRequest;
	}
}
