/*
 * Turns an array of log records into a fixed ten-column table for the tape log report. The
 * constructor converts each record once into a row array through convertToCollatableStrings and
 * convertInfoToArray, and getValueAt and getRowCount then only read those stored rows. A null
 * input array gives an empty table.
 */
package vrts.nbu.admin.reports2;

import java.util.Date;

import vrts.common.utilities.CollatableString;
import vrts.nbu.admin.icache.reports.ReportsLogsBaseInfo;

public class RepTapeLogTableModel
	extends BaseReportTableModel
{
	/**
	 * Column headers in display order; each row built by convertInfoToArray must list its values
	 * in this same order.
	 */
	private static final String[] columnNames = {CH_DateTime,
												 CH_MediaServer,
												 CH_Client,
												 CH_JobID,
												 CH_Severity,
												 CH_Description,
												 CH_Policy,
												 CH_Schedule,
												 CH_Status,
												 CH_Process};

	/**
	 * Runs parallel to columnNames: the date column is typed Date, job ID and status are typed
	 * Number, and the rest are Object.
	 */
	private static final Class[] columnClasses = {Date.class,
											  Object.class,
											  Object.class,	
											  Number.class,
											  Object.class,
											  Object.class,
											  Object.class,
											  Object.class,
											  Number.class,
											  Object.class};

	private Object[][] m_rowColInfo = null;

/**
 * The first six positions hold column indexes 0 to 5 and the last four hold -1;
 * BaseReportTableModel interprets these.
 */
static int[] idefaultColumns = {0,1,2,3,4,5,
								-1,-1,-1,-1};							  
											  
										
	public RepTapeLogTableModel(ReportsLogsBaseInfo[] rptInfoArr, ReportsManager rptMgr)
	{
		super(idefaultColumns,columnNames,columnClasses, "RepTapeLogs");
		// With a null array m_rowColInfo stays null, so getRowCount returns 0 and getValueAt
		// returns an empty string.
		if (rptInfoArr != null)
		{
			int iColCount = getColumnCount();
			m_rowColInfo = new Object[rptInfoArr.length][iColCount];
			for (int i = 0; i < rptInfoArr.length; i++)
			{
				m_rowColInfo[i] = convertInfoToArray(rptInfoArr[i],rptMgr);	
			}
		}
	}

	/**
	 * There is no bounds check here, so a row or column beyond the stored arrays throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Object getValueAt(int row, int col)
	{
	if (m_rowColInfo != null)
		return ( m_rowColInfo[row][col] );
	else
		return ("");
	}

    public int getRowCount()
	{
	if (m_rowColInfo != null)	
    	return( m_rowColInfo.length );
	else
		return (0);		
    }

	private Object[] convertInfoToArray(ReportsLogsBaseInfo rptInfo,ReportsManager rptMgr)
	{
		Object seqString = null;
		ILogHdr iLogHdr  = convertToCollatableStrings(rptInfo,rptMgr);
		Object[] returnObj = 
				{
				 iLogHdr.date,
				 iLogHdr.host,
				 iLogHdr.client,
				 iLogHdr.jobID,
				 iLogHdr.severity,
				 iLogHdr.desc,   
				 iLogHdr.policy,
				 iLogHdr.schedule,
				 iLogHdr.status,
				 iLogHdr.process
				};
		return returnObj;
	}

	/**
	 * Job ID and status become Integers only when they are non-null and non-empty, and a
	 * non-numeric value throws NumberFormatException. Otherwise those fields keep whatever clear()
	 * gave them.
	 */
	private ILogHdr convertToCollatableStrings(ReportsLogsBaseInfo rptInfo,ReportsManager reportsManager)
	{
		ILogHdr logHdr = new ILogHdr();
		logHdr.clear();

		logHdr.date = rptInfo.getDateTime();
		logHdr.severity = ReportsManager.getSeverity(rptInfo.getSeverity());
		logHdr.host = new CollatableString(rptInfo.getMediaServer());
		if (rptInfo.getJobID() != null && !rptInfo.getJobID().equals(""))
			logHdr.jobID = new Integer(rptInfo.getJobID()); 
		logHdr.client  = new CollatableString(rptInfo.getClientName());
		logHdr.process = new CollatableString(rptInfo.getProcess());
		logHdr.policy  = new CollatableString(rptInfo.getPolicy());
		logHdr.schedule = new CollatableString(rptInfo.getSchedule());
		if (rptInfo.getStatus() != null && !rptInfo.getStatus().equals(""))
			logHdr.status = new Integer(rptInfo.getStatus());
		logHdr.desc  = rptInfo.getDescription();

		return (logHdr);
	}

}
