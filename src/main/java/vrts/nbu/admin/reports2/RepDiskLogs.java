package vrts.nbu.admin.reports2;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.reports.ReportsLogsInfo;
import vrts.nbu.admin.icache.reports.ReportsModelAdapter;
import vrts.nbu.admin.icache.reports.ReportsModelEvent;

/**
 * Time-based report listing disk logs for a media server, disk type and time range. Rows are shown
 * through RepLogTableModel.
 */
public class RepDiskLogs extends TimeBasedReportTemplate implements ReportsConstants, LocalizedConstants
{
	public RepDiskLogs( ReportsManager manager )
	{
		super(manager);
		who="rpt2.RepDiskLogs -> ";
		// Set up a default empty table
		
		setDataModel( new RepLogTableModel( (ReportsLogsInfo[]) null, reportsManager, "RepDiskLogs"));
	}
	
	/**
	 * Make the title for the displayed report is localized label for: "Disk Logs"
	 *
	 */
	@Override
	protected String getReportTitle()
	{
		return LB_DiskLogs;
	}	
	
	
	/**
	 * Plug in this reports appropriate Query panel.
	 *
	 */
	@Override
	protected QueryPaneTemplate createQueryPane()
	{
		return new StdQueryPane( this, reportsManager, getReportID() );
	}


	/**
	 * Disk Logs is specified by value 16
	 */
	@Override
	protected int getReportID()
	{
		return 16;
	}
	
	
	/**
	 * Get the data for our report. Will call back on the reportModelAdapter<br>
	 * that is set on this class.
	 */
	@Override
	protected void getDataForReport( )
	{
		// qp is cast to StdQueryPane because createQueryPane always supplies one. The call returns
		// results through reportModelAdapter rather than directly.
		reportsManager.getRDM().getReportsPortal().getDiskLogsReport(reportModelAdapter, 
				((StdQueryPane)qp).getRunMediaServer(), 
				((StdQueryPane)qp).getDiskTypeString(), 
				((StdQueryPane)qp).getRunStartTime(), 
				((StdQueryPane)qp).getRunEndTime());		
	}
	
	/*******************************************
	 * Anonymous class listens to ReportsManager<br>
	 * for its completion on requesting for list of <br>
	 * disk logs
	 */
	
	ReportsModelAdapter reportModelAdapter = new ReportsModelAdapter()
	{
		// Result handler for the disk-logs request. Null data keeps the previous model, but the
		// table refresh, status clearing and animation stop still run.
		@Override
		public void getImagesOnMediaReport(ReportsModelEvent rme)
		{
			Object retObj = rme.getReportsData();
			
			if (retObj != null)
			{
				// Got some data, show the formatting status while the model is built
				showOrStoreStatus(ST_Formatting);

				setDataModel( new RepLogTableModel( (ReportsLogsInfo[]) retObj, reportsManager, "RepDiskLogs"));		
			}

			// Fired on every result, including a null one, so the table always repaints against
			// whatever model is current.
			dataRepModel.fireTableDataChanged();
			
			// Clear any status text from before
			showOrStoreStatus("");

			// Let class super stop any running processing animation.
			reportFinished();

			getUIComponent().hideBusyAnimation( );
		}	
		
		@Override
		public void portalException(PortalExceptionEvent pee)
		{
			String errMsg;
			String displayedErrMsg;
			int showMsgMethod = 0;
			Object[] args;
						
			System.out.println("Error " + pee.getPortalException());
			// portalException is thrown as a PortalExceptionEvent
			PortalException ce = pee.getPortalException();
			// args[0] is the message and args[1] the status code. FMT_ErrStat uses both, while the
			// no-report text uses only the status code.
			args = new Object[] { ce.getMessage(), new Integer(ce.getStatusCode()) };
			
			errMsg = Util.format( vrts.nbu.LocalizedConstants.FMT_ErrStat, args);

			showOrStoreMessage( showMsgMethod, errMsg);						
			
			displayedErrMsg = Util.format( LocalizedConstants.FMT_ERROR_No_Report_Available, args[1]);
	
			// Display the error message on a status line of the JTable
			showOrStoreStatus(displayedErrMsg);
			
			// Needed to clear out any data from previous runs :-
			// Set up a default empty table
			setDataModel( new RepLogTableModel( (ReportsLogsInfo[]) null, reportsManager, "RepDiskLogs"));		
			
			// Let class super stop any running processing animation.
			reportFinished();

			getUIComponent().hideBusyAnimation( );
		}
	};	

}
