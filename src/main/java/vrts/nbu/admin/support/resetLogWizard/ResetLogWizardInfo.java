/*
 * Holds the state that the reset-log wizard and its panels share. The constructor takes the master
 * server from the UI arguments and, when a case detail is given, its case ID and log-enable time.
 * After that the object is mutated in place: the wizard registers itself through setWizard, and
 * the host panel stores the reset outcome through setStatus. Because every panel holds this same
 * instance, it is the channel through which data passes from one page to the next.
 */
package vrts.nbu.admin.support.resetLogWizard;

import java.util.Date;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.support.dto.ChangeLoggingStatus;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.support.common.ProblemCategoryProcessObject;

public class ResetLogWizardInfo {
    private final UIArgumentSupplier m_uiargs;
    private DefaultWizardPanelArgSupplier m_wizard;
    /**
     * Keeps its initial value when the constructor receives a null case detail.
     */
    private String caseId = "";
    private String masterServer;
    private Date enableLogTime;
    private SupportCaseDetail caseDetail;
    private ProblemCategoryProcessObject problemCategoryProcessObject;
    /**
     * Null until the host panel's reset call succeeds, and set back to null if that call throws a
     * PortalException.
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

    /**
     * uiargs must not be null, because getServerName is called on it immediately; detail and
     * object may be null.
     */
    public ResetLogWizardInfo(UIArgumentSupplier uiargs, ServerPortal portal, SupportCaseDetail detail,
            ProblemCategoryProcessObject object) {
        m_uiargs = uiargs;
        masterServer = m_uiargs.getServerName();
        setCaseDetail(detail);
        if (detail != null) {
            setCaseId(detail.getSupportCaseID());
            setEnableLogTime(detail.getLogEnableTime());
        }
        setProblemCategoryProcessObject(object);
    }

    public DefaultWizardPanelArgSupplier getWizard() {
        return m_wizard;
    }

    /**
     * Called by the ResetLogWizard constructor before it builds its panels.
     */
    public void setWizard(DefaultWizardPanelArgSupplier wizard) {
        m_wizard = wizard;
    }

    public UIArgumentSupplier getUIArgumentSupplier() {
        return m_uiargs;
    }

    public void setCaseDetail(SupportCaseDetail detail) {
        this.caseDetail = detail;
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
