/*
 * Tape log report pane. It starts with an empty RepTapeLogTableModel, asks the reports portal for
 * tape logs using the media server and time range from its StdQueryPane, and gets the answer back
 * asynchronously through reportModelAdapter. On success that callback swaps in a filled model. On
 * failure it shows the error. In both cases it ends the run and hides the busy animation.
 */
package vrts.nbu.admin.reports2;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.reports.ReportsLogsBaseInfo;
import vrts.nbu.admin.icache.reports.ReportsModelAdapter;
import vrts.nbu.admin.icache.reports.ReportsModelEvent;

public class RepTapeLogs
    extends TimeBasedReportTemplate
    implements ReportsConstants, vrts.nbu.admin.reports2.LocalizedConstants
{
	public RepTapeLogs(ReportsManager reportsManager) 
	{
		super(reportsManager);
		who = "rpt2.RepTapeLogs -> ";
		// A null array gives an empty model, so the table has its columns before any query runs.
		setDataModel(new RepTapeLogTableModel(null,reportsManager));
	}

	protected String getReportTitle()
	{
		return (LB_TapeLogs);
	}

	protected QueryPaneTemplate createQueryPane()
	{
		return (new StdQueryPane(this, reportsManager, getReportID()));
	}

	protected int getReportID()
	{
		return (9);
	}

	/**
	 * qp must be the StdQueryPane built by createQueryPane for these casts to succeed. The portal
	 * returns its results through reportModelAdapter rather than to this method.
	 */
	protected void getDataForReport()
	{
		reportsManager.getRDM().getReportsPortal().getTapeLogsReport(
						   reportModelAdapter,
						   ((StdQueryPane) qp).getRunMediaServer(),
						   ((StdQueryPane) qp).getRunStartTime(),
						   ((StdQueryPane) qp).getRunEndTime());
	}

    /**
     * Callback object handed to the portal in getDataForReport.
     */
    ReportsModelAdapter reportModelAdapter = new ReportsModelAdapter()
	{
		public void getImagesOnMediaReport(ReportsModelEvent event)
		{
			Object[] tapeLogObj = event.getReportsData();

			// When the data is null, the previous model is kept, but the change event, status
			// reset and finish steps below still run.
			if ( tapeLogObj != null)
			{
				showOrStoreStatus(ST_Formatting);
				setDataModel(new RepTapeLogTableModel(
							(ReportsLogsBaseInfo[]) tapeLogObj, reportsManager));
			}

			dataRepModel.fireTableDataChanged();
			showOrStoreStatus("");
			reportFinished();
			getUIComponent().hideBusyAnimation();
			return;
		}
	
		// The message and the status code are formatted into a dialog message, and the same status
		// code is reused in the no-report status line.
		public void portalException(PortalExceptionEvent event)
		{
			String msg = null;
			System.out.println("Error " + event.getPortalException());
			PortalException exe = event.getPortalException();	
			Object[] msgp = new Object[]{exe.getMessage(),
										 new Integer(exe.getStatusCode())};
			msg = Util.format(vrts.nbu.LocalizedConstants.FMT_ErrStat, msgp);
	
			showOrStoreMessage(0, msg);
	
			msg = Util.format(FMT_ERROR_No_Report_Available, msgp[1]);
			showOrStoreStatus(msg);
			reportFinished();
			getUIComponent().hideBusyAnimation();
			return;	
		}
    };

}
