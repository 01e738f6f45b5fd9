package vrts.nbu.admin.reports2;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.common.IDataLoadedListener;

/**
 * Disk storage unit status report. Its data is loaded through DsuDataGen, which signals completion
 * through dataLoaded.
 */
public class RepDiskStuStatus extends ReportPaneTemplate implements ReportsConstants, LocalizedConstants, IDataLoadedListener
{

	private int dbgLevel = 8;

	private ReportsDataManager rdm;
	private DsuStatusReportQueryPanel dsuQueryPane;
	private boolean runReportFlag = false;

	/**
	 * creates an instance of RepDiskStuStatus
	 * @param  reportsManager  ReportsManager used by this report
	 */
	public RepDiskStuStatus( ReportsManager reportsManager )
	{
	    super( reportsManager );
	    rdm = reportsManager.getRDM();
	    
	    //Adding to register DataLiseners
	    rdm.getDsuDataGen().registerListener(this);
	    
	    setDataModel( new DsuStatusReportTableModel( (Object[][]) null ) );
	    Debug.println( this, dbgLevel, "Entered Constructor  method");

	    who="rpt2.RepDiskStuStatus -> ";
	}

	/**
	 * Set data model on table, namely, the rows for the report
	 */
	public void setModel(String dsuName, int diskType)
	{

		// The table model comes ready-built from DsuDataGen for the selected unit name and disk
		// type.
		setDataModel(rdm.getDsuDataGen().getStuTableModel(dsuName, diskType));
		if(rdm.getDsuDataGen().isEmptyData())
		    showOrStoreMessage( 0, ERROR_No_Report_Available);
	}

	/**
	 * Ret earlier specified full name of this report, as it
	 * is to be displayed to user
	 *
	 * @return	String:	full name of this report
	 */
	@Override
	protected String getReportTitle()
	{
		return LB_DiskStorageUnitStatus;
	}

	/**
	 * Plug in this ReportPane's appropriate Query panel.
	 *
	 * @return	QueryPaneTemplate:	a Query Pane
	 */
	@Override
	protected QueryPaneTemplate createQueryPane()
	{
		qp = new StdQueryPane( this, reportsManager, getReportID() );
		// dataLoaded reads the selection from dsuQueryPane, so this pane must be created before
		// any report run completes.
		dsuQueryPane = ((StdQueryPane)qp).getDsuQueryPane();
		return qp;
		
	}


	/**
	 * Ret this report's ID, Disk Storage Unit Status is specified by value 17
	 * @return	int	the report ID
	 */
	@Override
	protected int getReportID()
	{	
		return 17;
	}
	
	/**
     * DataLoaded, called when the data is loaded into the Model
     */
	@Override
	public void dataLoaded()
	{
	    // The flag makes dataLoaded act only on a load requested by getDataForReport. Loads
	    // signalled at other times are ignored.
	    if(runReportFlag)
	    {
	        setModel(dsuQueryPane.getSelectedDsuName(), dsuQueryPane.getDeviceType());
	        //  Let class super stop any running processing animation.
	        reportFinished();

	        getUIComponent().hideBusyAnimation( );
	        // Cleared so that later load notifications do not rebuild the table or call
	        // reportFinished again.
	        runReportFlag = false;
	    }
	}
	
	/**
	 * Get the data for our report
	 * 
	 */
	@Override
	public void getDataForReport()
	{
	    // The flag is set before the fetch, so the result is still applied if dataLoaded is called
	    // back before fetchDataForReport returns.
	    runReportFlag = true;
	    rdm.getDsuDataGen().fetchDataForReport();
	}
	
}
