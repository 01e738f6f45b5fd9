/*
 * Supplies table data for the log report. The constructor turns each ReportsLogsInfo into one row
 * of twelve cells, in the order of columnNames, and stores it in m_rowColInfo. A null input array
 * leaves m_rowColInfo null, so the model reports zero rows and getValueAt returns an empty string.
 * Cell types follow columnClasses, so dates, job IDs and status codes can sort by value rather
 * than as text.
 */
package vrts.nbu.admin.reports2;

import java.util.Date;

import vrts.common.utilities.CollatableString;
import vrts.nbu.admin.icache.reports.ReportsLogsInfo;

public class RepLogTableModel extends BaseReportTableModel {


/**   Defining column names and classes
 */
private static final String[] columnNames =  {
		CH_DateTime,
		CH_MediaServer,
		CH_Client,
		CH_JobID,
		CH_Severity,
		CH_Description,
		CH_Policy,
		CH_Schedule,
		CH_Status,
		CH_Process,
		CH_Type,
		CH_DiskType,
		};

/**
 * Runs parallel to columnNames by index: the date is a Date, the job ID and status are Numbers,
 * and the other columns are compared as objects.
 */
private static final Class[] columnClasses = {
	Date.class,
	Object.class,
	Object.class,
	Number.class,
	Object.class,
	Object.class,
	Object.class,
	Object.class,
	Number.class,
	Object.class,
	Object.class,
	Object.class,
	};

private Object[][] m_rowColInfo = (Object[][])null;
/**
 * Lists the default column indexes: the first six columns, with -1 in every later slot.
 */
static int[] idefaultColumns = {0,1,2,3,4,5,-1,-1,-1,-1,-1,-1};


public RepLogTableModel(ReportsLogsInfo[] rptInfo, ReportsManager reportsmanager,String repId )
{

		super( idefaultColumns, columnNames, columnClasses, repId );
		if ( rptInfo != null ) {
			// Rows are allocated at the model's column count, but each one is then replaced by the
			// array that convertInfoToArray builds.
			m_rowColInfo = new Object[rptInfo.length][getColumnCount()];
			for ( int row = 0; row < rptInfo.length; row++ ) {
				m_rowColInfo[row] = convertInfoToArray( rptInfo[row], reportsmanager );
			}  // end of for rows
		}
}



 public Object getValueAt( int row, int column ) {
 	if ( m_rowColInfo != null ) {
 		// Callers must pass a row below getRowCount and a column below the row width, because
 		// nothing here checks the indexes.
 		return m_rowColInfo[row][column];
 	} else {
 		return "";
 	}
 }

public int getRowCount() {
	if ( m_rowColInfo != null ) {
		return m_rowColInfo.length;
	} else {
		return 0;
	}
}


private Object[] convertInfoToArray( ReportsLogsInfo logreportInfo,ReportsManager reportsmanager ) {
	Object mReportsInfo = null;

	ILogHdr dHdr = convertToCollatableStrings( logreportInfo, reportsmanager );
	// The element order must stay in step with columnNames and columnClasses, because getValueAt
	// indexes rows by column position.
	mReportsInfo = new Object[] {
		            dHdr.date,
		            dHdr.host,
					dHdr.client,
					dHdr.jobID,
					dHdr.severity,
					dHdr.desc,
					dHdr.policy,
					dHdr.schedule,
					dHdr.status,
					dHdr.process,
					dHdr.type,
					dHdr.disktype,
					};
  return (Object[])mReportsInfo;
}


/**
 *  	Utility method to convert a log entry into the row header.
 * @param   logReportInfo
 *  the log entry to convert
 */

private ILogHdr convertToCollatableStrings( ReportsLogsInfo logReportInfo,ReportsManager reportsmanager  ) {
	ILogHdr dHdr = new ILogHdr();
	dHdr.clear();

	// Date Time
    dHdr.date 			= logReportInfo.getDateTime();
    // The raw severity is turned into its display value through ReportsManager rather than stored
    // as received.
    dHdr.severity 		= ReportsManager.getSeverity( logReportInfo.getSeverity() );
    dHdr.host 			= new CollatableString(logReportInfo.getMediaServer());
    // The job ID is parsed only when the field is non-empty; otherwise the field keeps whatever
    // clear() set. A non-numeric ID throws NumberFormatException, which escapes the constructor.
    if( logReportInfo.getJobID() != null && !logReportInfo.getJobID().equals("") )
    	dHdr.jobID 			= new Integer(logReportInfo.getJobID());
    dHdr.client 		= new CollatableString( logReportInfo.getClientName() );
	dHdr.process        = new CollatableString( logReportInfo.getProcess() );
	dHdr.policy         = new CollatableString( logReportInfo.getPolicy() );
	dHdr.schedule       = new CollatableString( logReportInfo.getSchedule() );
	// Status follows the same rule as the job ID: an empty string leaves the cleared value, and
	// any other text is parsed as an integer.
	if( logReportInfo.getStatus()!= null && !logReportInfo.getStatus().equals("") )
		dHdr.status= new Integer(logReportInfo.getStatus());
    // The description is kept as the raw value, not wrapped in a CollatableString like the
    // neighbouring text fields.
    dHdr.desc 			= logReportInfo.getDescription();
    return dHdr;
}  // end of convertToCollatableStrings


}// class ends
