package vrts.nbu.admin.reports2;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.reports.ReportsMediaDiskInfo;
import vrts.nbu.admin.icache.reports.ReportsModelAdapter;
import vrts.nbu.admin.icache.reports.ReportsModelEvent;

/**
 * Images-on-disk report. OpenStorage disk types are queried per disk group and shown with
 * RepDiskGroupTableModel. Other types are queried by disk type and shown with RepDiskTableModel.
 */
public class RepImagesOnDisk extends ReportPaneTemplate  implements ReportsConstants, LocalizedConstants
{

	
	public RepImagesOnDisk( ReportsManager manager )
	{
		super(manager);

		who="rpt2.RepImagesOnDisk -> ";

		// Set up a default empty table
		setDataModel( new RepDiskTableModel( (ReportsMediaDiskInfo[]) null, reportsManager ));
	}
	
	/**
	 * Set make the title for the displayed report is localized label for: "Images on Disk"
	 */
	@Override
	protected String getReportTitle()
	{
		return LB_ImagesOnDisk;
	}
	
	
	/**
	 * Plug in this ReportPane's appropriate Query panel.
	 */
	@Override
	protected QueryPaneTemplate createQueryPane()
	{
		return new StdQueryPane( this, reportsManager, getReportID() );
	}

	/**
	 * Images on Disk is specified by value 15
	 */
	@Override
	protected int getReportID()
	{
		return 15;
	}

	
	/**
	 * Get the data for our report
	 */
	@Override
	protected void getDataForReport( )
	{
		String pathVol = ((StdQueryPane)qp).getPathVol();
		// Only non-blank values are passed through getShellSafeString. A null or blank path is
		// sent unchanged.
		if(pathVol != null && pathVol.trim().length() > 0)
		    pathVol = Util.getShellSafeString(pathVol);
		
		String diskGroup = ((StdQueryPane)qp).getDiskGroup();		
		int diskType = ((StdQueryPane)qp).getDiskType();
		String diskTypeString = ((StdQueryPane)qp).getDiskTypeString();
		
		String diskVolume = ((StdQueryPane)qp).getDiskVolume();
		if(diskVolume != null && diskVolume.trim().length() > 0)
		    diskVolume = Util.getShellSafeString(diskVolume);
		
		// OpenStorage types need a disk group; without one show a message and an empty table
		if (reportsManager.getRDM().isOpenStorageType(diskTypeString))
		{
		    // Only a null group stops the run. An empty string still goes to the disk-group query.
		    if (diskGroup == null)
		    {
		        // No request is made on this path, so no callback will arrive. The report must be
		        // finished and the animation hidden here before returning.
		        showOrStoreMessage(1, Util.format(FMT_No_DGs_Available, diskTypeString));
		        setDataModel( new RepDiskTableModel( (ReportsMediaDiskInfo[]) null, reportsManager ));
		        reportFinished();
		        getUIComponent().hideBusyAnimation( );
		        return;
		    }
		    else
		    {
		        
		        // The result is handled by the adapter's getImagesOnDiskGroupReport, not
		        // getImagesOnMediaReport.
		        reportsManager.getRDM().getReportsPortal().getImagesOnDiskGroupReport(reportModelAdapter, 
		                ((StdQueryPane)qp).getRunClient(), 
		                pathVol, diskTypeString, diskGroup, diskVolume);
		    }
		}
		else
		{
		    reportsManager.getRDM().getReportsPortal().getImagesOnDiskReport(reportModelAdapter, 
					((StdQueryPane)qp).getRunClient(), 
					pathVol, diskType);
		}
				
	}	
	
	/*******************************************
	 * Anonymous class listens to ReportsManager<br>
	 * for its completion after querying for list of <br>
	 * images on disk
	 */
	
	ReportsModelAdapter reportModelAdapter = new ReportsModelAdapter()
	{
		@Override
		public void getImagesOnMediaReport(ReportsModelEvent rme)
		{
			Object retObj = rme.getReportsData();
			
			if (retObj != null)
			{
				// Got some data, show the formatting status while the model is built
				showOrStoreStatus(ST_Formatting);
				
				setDataModel( new RepDiskTableModel( (ReportsMediaDiskInfo[]) retObj, reportsManager ));		
			}
			
			// Fired even when the result is null, so the current model is always repainted.
			dataRepModel.fireTableDataChanged();

			// Clear any status text from before
			showOrStoreStatus("");

			// Let class super stop any running processing animation.
			reportFinished();

			getUIComponent().hideBusyAnimation( );
		}	
		@Override
		public void getImagesOnDiskGroupReport(ReportsModelEvent rme)
		{
			Object retObj = rme.getReportsData();
			if (retObj != null)
			{
				// Got some data, show the formatting status while the model is built
				showOrStoreStatus(ST_Formatting);
				
				// Replacing the model also switches the table to the shorter disk-group column
				// set.
				setDataModel( new RepDiskGroupTableModel( (ReportsMediaDiskInfo[]) retObj, reportsManager ));		
			}
			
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
						
			// portalException is thrown as a PortalExceptionEvent
			PortalException ce = pee.getPortalException();
			args = new Object[] { ce.getMessage(), new Integer(ce.getStatusCode()) };
			
			errMsg = Util.format( vrts.nbu.LocalizedConstants.FMT_ErrStat, args);

			showOrStoreMessage( showMsgMethod, errMsg);						
			
			displayedErrMsg = Util.format( LocalizedConstants.FMT_ERROR_No_Report_Available, args[1]);
	
			// Display the error message on a status line of the JTable
			showOrStoreStatus(displayedErrMsg);
			
			// Needed to clear out any data from previous runs :-
			// Set up a default empty table			
			setDataModel( new RepDiskTableModel( (ReportsMediaDiskInfo[]) null, reportsManager ));		
			 
			// Let class super stop any running processing animation.
			reportFinished();

			getUIComponent().hideBusyAnimation( );
		}
	};
	
}
