package vrts.nbu.admin.reports2;

import vrts.nbu.admin.common.IDataLoadedListener;

/**
 * Disk Group Status Report Panel.
 */
public class RepDiskGroupStatus extends ReportPaneTemplate implements
	ReportsConstants, LocalizedConstants, IDataLoadedListener{

    /**
     * Constructor for the class.
     * 
     * @param reportsManager
     */
    public RepDiskGroupStatus(ReportsManager reportsManager) {
	super(reportsManager);
	who = "rpt2.RepDiskGroupStatus -> ";
	this.rdm = reportsManager.getRDM();
	// Registration makes dataLoaded run whenever disk group data arrives.
	rdm.getDGDataGen().registerListener(this);
	// The report starts with an empty model until data is loaded.
	setDataModel(new DGStatusReportTableModel((Object[][])null));
    }

    /**
     * get the title of the report
     * 
     * @return title
     */
    protected String getReportTitle() {
	return LB_DiskGroupStatus;
    }

    /**
     * This method is used to create query panel for the Disk Group Status Report
     */
    protected QueryPaneTemplate createQueryPane() {
	qp = new StdQueryPane(this, reportsManager, getReportID());
	// dataLoaded uses this pane, so it must be set before any data arrives.
	m_dgReportQueryPane = ((StdQueryPane) qp).getDGQueryPane();
	return qp;
    }

    /**
     * Obtain report id
     * 
     * @return report id
     */
    protected int getReportID() {
	return 18;
    }
    
    public void setModel(String dgName){
	setDataModel(rdm.getDGDataGen().getDGStatusTableModel(dgName));
        // The model is set first, and the "no report" message is added only when the loaded data
        // is empty.
        if(rdm.getDGDataGen().isEmptyData()){
	    showOrStoreMessage(0, ERROR_No_Report_Available);
        }
    }

    public void dataLoaded() {
	m_dgReportQueryPane.updateDiskGroups();
	// The model is built only for loads requested through getDataForReport; other loads just
	// refresh the disk group list. In both cases the Run button is re-enabled and the busy
	// animation hidden.
	if(runReportFlag){
	    setModel(m_dgReportQueryPane.getSelectedDGName());
	    runReportFlag = false;
	    reportFinished();
	}
	qp.jvbRun.setEnabled(true);
	getUIComponent().hideBusyAnimation();
    }

    public void getDataForReport() {
	// The flag is set before the fetch so the dataLoaded callback for this fetch sees it.
	runReportFlag = true;
	rdm.getDGDataGen().fetchDiskInfo(true);
    }

    private boolean runReportFlag = false;
    
    private DGStatusReportQueryPanel m_dgReportQueryPane;
    
    private ReportsDataManager rdm;
    
}// end of class RepDiskGroupStatus
