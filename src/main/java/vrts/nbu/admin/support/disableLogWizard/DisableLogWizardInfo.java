/*
 * Holds the state that the wizard and its pages share for one support case: the case detail and
 * problem-category selection given at construction, values copied from that detail, the owning
 * wizard, and the status returned by the disable request. The host page reads the case id and
 * selections from it and writes the status back.
 */
package vrts.nbu.admin.support.disableLogWizard;

import java.util.Date;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.support.dto.ChangeLoggingStatus;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.support.common.ProblemCategoryProcessObject;

public class DisableLogWizardInfo {
	private final UIArgumentSupplier m_uiargs;
	private DefaultWizardPanelArgSupplier m_wizard;
	/**
	 * Starts empty and stays empty when no case detail is given, so getCaseId returns an empty
	 * string rather than null in that case.
	 */
	private String caseId = "";
	private String masterServer;
	private Date enableLogTime;
	private SupportCaseDetail caseDetail;
	private ProblemCategoryProcessObject problemCategoryProcessObject;
	/**
	 * Null until the disable request succeeds, and set back to null when the request fails.
	 */
	private ChangeLoggingStatus status;
	
	public String getCaseId() {
		return caseId;
	}

	public void setCaseId(String caseId) {
		this.caseId = caseId;
	}

	public String getMasterServer() {
		return masterServer;
	}

	public void setMasterServer(String masterServer) {
		this.masterServer = masterServer;
	}

	public Date getEnableLogTime() {
		return enableLogTime;
	}

	public void setEnableLogTime(Date enableLogTime) {
		this.enableLogTime = enableLogTime;
	}

	public ProblemCategoryProcessObject getProblemCategoryProcessObject() {
		return problemCategoryProcessObject;
	}

	public void setProblemCategoryProcessObject(ProblemCategoryProcessObject problemCategoryProcessObject) {
		this.problemCategoryProcessObject = problemCategoryProcessObject;
	}
	
	public DisableLogWizardInfo(UIArgumentSupplier uiargs, ServerPortal portal, SupportCaseDetail caseDetail, ProblemCategoryProcessObject problemCategoryProcessObject) {
		m_uiargs = uiargs;
		// uiargs must not be null, because the server name is read from it at once.
		this.masterServer = m_uiargs.getServerName();
		setCaseDetail(caseDetail);
		// Case id and enable time are copied only from a non-null detail; otherwise the id stays
		// empty and the time stays null.
		if(caseDetail != null) {
			setCaseId(caseDetail.getSupportCaseID());
			setEnableLogTime(caseDetail.getLogEnableTime());
		}
		setProblemCategoryProcessObject(problemCategoryProcessObject);
	}

	public DefaultWizardPanelArgSupplier getWizard() {
		return m_wizard;
	}

	/**
	 * Set by the DisableLogWizard constructor to that wizard.
	 */
	public void setWizard(DefaultWizardPanelArgSupplier m_wizard) {
		this.m_wizard = m_wizard;
	}

	public UIArgumentSupplier getUIArgumentSupplier() {
		return m_uiargs;
	}

	public void setCaseDetail(SupportCaseDetail caseDetail) {
		this.caseDetail = caseDetail;
	}

	public SupportCaseDetail getCaseDetail() {
		return caseDetail;
	}

	public ChangeLoggingStatus getStatus() {
		return status;
	}

	public void setStatus(ChangeLoggingStatus status) {
		this.status = status;
	}
}
