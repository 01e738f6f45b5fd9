/*
 * Holds the state that every enable-log wizard panel shares. This includes the case id, master
 * server, per-role problem categories, selected job and host, summary, status and the owning
 * wizard. The constructor seeds this state from the UI arguments, the problem-category object and
 * an optional case detail. Panels then read and replace values through plain getters and setters.
 * The logged-at-least-once flag is the only derived value: it is recomputed from the case detail
 * whenever one is present.
 */
package vrts.nbu.admin.support.wizard;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.support.dto.ChangeLoggingStatus;
import vrts.nbu.admin.icache.support.dto.HostDetail;
import vrts.nbu.admin.icache.support.dto.HostProblemCategory;
import vrts.nbu.admin.icache.support.dto.JobDetail;
import vrts.nbu.admin.icache.support.dto.SummaryInfo;
import vrts.nbu.admin.icache.support.dto.SupportCaseDetail;
import vrts.nbu.admin.support.common.ProblemCategoryProcessObject;

public class EnableLogWizardInfo{
    
	private final UIArgumentSupplier m_uiargs;

    /**
     * Null until the wizard registers itself through setWizard, which EnableLogWizard does in its
     * constructor before it adds panels.
     */
    private DefaultWizardPanelArgSupplier m_wizard;
    
    /**
     * Starts non-null, so getCaseId and the summary id both have a value when no case detail is
     * given.
     */
    private String  caseId = "";
    
    private String masterServer;
    
    private HostProblemCategory[] masterProblemCategory;
    
    private HostProblemCategory[] mediaProblemCategory;
    
    private HostProblemCategory[] clientProblemCategory;
    
    private SummaryInfo summaryInfo;
  
    private ChangeLoggingStatus status;
    
    private JobDetail jobDetail;
    
    private ProblemCategoryProcessObject problemCategoryProcessObject;
    
    private SupportCaseDetail caseDetail;
    
    /**
     * Copied from the case detail's logs-enabled flag; it stays false when the constructor gets no
     * case detail.
     */
    private boolean logEnable;
    
    private HostDetail hostDetail;
    
    /**
     * Filled only by setAllMediaServer and null before then.
     */
    private String[] allMediaServer;
    
    /**
     * Acts as a cache; the getter overwrites it while a case detail exists.
     */
    private boolean logEnabledAtLeastOnce;

    public String[] getAllMediaServer() {
		return allMediaServer;
	}

	public void setAllMediaServer(String[] allMediaServer) {
		this.allMediaServer = allMediaServer;
	}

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

	/**
     * 
     * @param uiargs
     * @param serverPortal
     * @param problemCategoryProcessObject
     * @param caseDetail
     */
    public EnableLogWizardInfo(UIArgumentSupplier uiargs,
			ServerPortal serverPortal, ProblemCategoryProcessObject problemCategoryProcessObject,
			SupportCaseDetail caseDetail) {

    	m_uiargs = uiargs;    	
    	// The uiargs argument must be non-null because it is dereferenced at once.
    	masterServer = m_uiargs.getServerName();  
    	// A null case detail leaves the case id and the log flag at their defaults.
    	if(caseDetail !=null){
    		this.setCaseId(caseDetail.getSupportCaseID());
    		this.setLogEnable(caseDetail.getLogsEnabled());    		
    	}
    	// The summary takes the case id as it stands now; a later setCaseId does not reach it.
    	summaryInfo = new SummaryInfo();
    	summaryInfo.setId(this.getCaseId());
    	this.setProblemCategoryProcessObject(problemCategoryProcessObject);    	
    	// Dereferencing here means a null problem-category object fails construction. The three
    	// arrays are read once, so later setters change them without touching that object.
    	masterProblemCategory = problemCategoryProcessObject.getMasterProblemCategory();
    	mediaProblemCategory = problemCategoryProcessObject.getMediaProblemCategory();
    	clientProblemCategory = problemCategoryProcessObject.getClientProblemCategory();
    	// Stored last; getLogEnabledAtLeastOnce reads it back through the getter.
    	this.caseDetail = caseDetail;
	}

	/**
     * @return the wizard
     */
    public DefaultWizardPanelArgSupplier getWizard() {
        return m_wizard;
    }

    /**
     * @param wizard the wizard to set
     */
    public void setWizard(DefaultWizardPanelArgSupplier wizard) {
        m_wizard = wizard;
    }

	public HostProblemCategory[] getMasterProblemCategory() {
		return masterProblemCategory;
	}

	public void setMasterProblemCategory(
			HostProblemCategory[] masterProblemCategory) {
		this.masterProblemCategory = masterProblemCategory;
	}

	public HostProblemCategory[] getMediaProblemCategory() {
		return mediaProblemCategory;
	}

	public void setMediaProblemCategory(HostProblemCategory[] mediaProblemCategory) {
		this.mediaProblemCategory = mediaProblemCategory;
	}

	public HostProblemCategory[] getClientProblemCategory() {
		return clientProblemCategory;
	}

	public void setClientProblemCategory(
			HostProblemCategory[] clientProblemCategory) {
		this.clientProblemCategory = clientProblemCategory;
	}

	public UIArgumentSupplier getUIArgumentSupplier(){
		return m_uiargs;
	}

	public SummaryInfo getSummaryInfo() {
		return summaryInfo;
	}

	public void setSummaryInfo(SummaryInfo summaryInfo) {
		this.summaryInfo = summaryInfo;
	}

	public ChangeLoggingStatus getStatus() {
		return status;
	}

	public void setStatus(ChangeLoggingStatus status) {
		this.status = status;
	}

	public JobDetail getJobDetail() {
		return jobDetail;
	}

	public void setJobDetail(JobDetail jobDetail) {
		this.jobDetail = jobDetail;
	}

	public ProblemCategoryProcessObject getProblemCategoryProcessObject() {
		return problemCategoryProcessObject;
	}

	public void setProblemCategoryProcessObject(
			ProblemCategoryProcessObject problemCategoryProcessObject) {
		this.problemCategoryProcessObject = problemCategoryProcessObject;
	}

	public SupportCaseDetail getCaseDetail() {
		return caseDetail;
	}

	public void setCaseDetail(SupportCaseDetail caseDetail) {
		this.caseDetail = caseDetail;
	}

	/**
	 * @return the logEnable
	 */
	public boolean getLogEnable() {
		return logEnable;
	}

	/**
	 * @param logEnable the logEnable to set
	 */
	public void setLogEnable(boolean logEnable) {
		this.logEnable = logEnable;
	}

	public HostDetail getHostDetail() {
		return hostDetail;
	}

	public void setHostDetail(HostDetail hostDetail) {
		this.hostDetail = hostDetail;
	}
	
	/**
	 * @return the logEnabledAtLeastOnce
	 */
	public boolean getLogEnabledAtLeastOnce() {
		
		// Goes through the getter, so a detail installed with setCaseDetail is used.
		SupportCaseDetail caseDetail = this.getCaseDetail();
		
		// With no case detail, the value last stored, or false at first, is returned unchanged.
		if (caseDetail != null) {
			// A detail with any non-null enable time gives true, even if
			// setLogEnabledAtLeastOnce(false) was called earlier; a null time gives false.
			if(caseDetail.getLogEnableTime() != null) {
				logEnabledAtLeastOnce = true;
			} else {
				logEnabledAtLeastOnce = false;
			}
		}
		
		return logEnabledAtLeastOnce;
	}

	/**
	 * @param logEnabledAtLeastOnce the logEnabledAtLeastOnce to set
	 */
	public void setLogEnabledAtLeastOnce(boolean logEnabledAtLeastOnce) {
		// Only lasts while there is no case detail, since the getter recomputes the flag
		// otherwise.
		this.logEnabledAtLeastOnce = logEnabledAtLeastOnce;
	}
}
