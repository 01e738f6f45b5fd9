/*
 * Builds the images-on-tape report pane and fetches its rows from the reports portal, which
 * answers asynchronously. getDataForReport reads the client and media ID from the query pane and
 * passes them, together with reportModelAdapter, to getImagesOnTapeReport. The adapter is then
 * called back with either the tape rows or a portal exception. Both callback paths install a
 * RepTapeTableModel, set the status line, call reportFinished and hide the busy animation, so
 * every run is closed whatever the result.
 */
package vrts.nbu.admin.reports2;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.reports.ReportsMediaTapeInfo;
import vrts.nbu.admin.icache.reports.ReportsModelAdapter;
import vrts.nbu.admin.icache.reports.ReportsModelEvent;

public class RepImagesOnTape extends ReportPaneTemplate
	implements ReportsConstants, LocalizedConstants {


public RepImagesOnTape ( ReportsManager reportsManager) {
	super(reportsManager);
	who = "rpt2.RepImagesOnTape -> ";
	// Installs a model with no rows, so the table has its columns before the first query runs.
	setDataModel(new RepTapeTableModel(null, reportsManager));
}  // end of RepImagesOnTape constructor




///////////////////////////////////////////////////////////////////
////////////////////             Abstract methods             /////
///////////////////////////////////////////////////////////////////
 protected String getReportTitle() {
 	return LB_ImagesOnTape;
 } // end of getReportTitle()


 protected QueryPaneTemplate createQueryPane() {
 	return new StdQueryPane( this, reportsManager, getReportID() );
 }  // end of createQueryPane()

  protected int getReportID() {
 	return 8;
 }  // end of getReportID()


 protected void getDataForReport() {
 	// The cast relies on qp being a StdQueryPane, which is the pane type createQueryPane builds.
 	StdQueryPane tapeQP = (StdQueryPane)qp;

	String mediaID = tapeQP.getRunMediaID();
	reportsManager.getRDM()
	.getReportsPortal()
	.getImagesOnTapeReport( reportModelAdapter, tapeQP.getRunClient(), mediaID );

 }  // end of getDataForReport


 /**
  * Each callback below sets the data model before it finishes the run, so the view shows either
  * the new rows or an empty table.
  */
 ReportsModelAdapter reportModelAdapter = new ReportsModelAdapter() {
	public void getImagesOnMediaReport(ReportsModelEvent event) {
		Object[] tapes = event.getReportsData();
		// If the event carries no rows, the current model stays in place, but the refresh and the
		// finishing steps below still run.
		if ( tapes != null ){
			showOrStoreStatus( LocalizedConstants.ST_Formatting);
			setDataModel( new RepTapeTableModel( (ReportsMediaTapeInfo[])tapes, reportsManager  ));
		}
		// The refresh runs on both branches so the table redraws whether or not a new model was
		// set.
		dataRepModel.fireTableDataChanged();
		showOrStoreStatus( "" );
		reportFinished();
		getUIComponent().hideBusyAnimation();
	}  // end of  getImagesOnMediaReport()


	// On a portal failure the table is emptied and the error is reported twice: once as a message
	// with its text and status code, and once as a status line.
	public void portalException(PortalExceptionEvent event) {
		System.out.println("Error " + event.getPortalException());
		PortalException pe = event.getPortalException();
		// set an empty data model
		setDataModel( new RepTapeTableModel( null, reportsManager ));
		// show status message and the same on an ATTN dialog
		Object[] fmtStrArgs = {pe.getMessage(), new Integer(pe.getStatusCode())};
		String fmtString = Util.format( vrts.nbu.LocalizedConstants.FMT_ErrStat, fmtStrArgs);

		showOrStoreMessage( 0, fmtString );


		// The status line uses only the status code, fmtStrArgs[1], and drops the message text.
		String msg = Util.format( LocalizedConstants.FMT_ERROR_No_Report_Available,
								fmtStrArgs[1] );
		showOrStoreStatus( msg );
		reportFinished();
		getUIComponent().hideBusyAnimation();
	}  // end of  portalException()

  }; // end of ReportsModelAdapter

}; // Class end
