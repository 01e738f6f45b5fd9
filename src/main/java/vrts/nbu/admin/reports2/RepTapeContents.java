/*
 * Builds the tape contents report by running the bpmedialist command and parsing its text output
 * into column vectors. preRunReport runs first: it asks for a job priority through a dialog or, on
 * hosts that fail the version check, shows a confirmation. The chosen priority is stored in
 * m_priority, which getReportCommand adds to the command line. processResults reads the media ID
 * and allocation date from the first output line. Each later non-empty line is parsed into one
 * row. A line that fails to parse is reported, and the partial row it left is removed from every
 * column.
 */
package vrts.nbu.admin.reports2;

import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.security.auth.Subject;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CollatableString;
import vrts.nbu.HostGenderInfoProvider;
import vrts.nbu.JobPriorityDefaultsProvider;
import vrts.nbu.admin.icache.ServerPortal;

public class RepTapeContents extends ReportPaneTemplate
							  implements ReportsConstants, LocalizedConstants {


  private ServerPortal serverPortal_;
  /**
   * Holds one Vector per column, taken from the data model. A row is the same index across all the
   * vectors, so they must stay the same length.
   */
  private Vector[] columnVectors;
  

  /**
   * A value of -1 means no priority was chosen, and the -priority option is then left off the
   * command.
   */
  private int m_priority         = -1;
  private int m_defaultPriority  =  0;
  
  
  	 /**
	  *   Defining column names and classes
	  */
	 private static final String[] columnNames =  {
						 CH_MediaID,
						 CH_FileNumber,
						 CH_BackupID,
						 CH_CreationDate,
						 CH_ExpirationTime,
						 CH_Retention_Period,
						 CH_CopyNumber,
						 CH_FragmentNumber,
						 CH_BlockSize,
						 CH_AllocatedTime };

	 /**
	  * These indexes are positions in columnNames and columnClasses, and also in columnVectors.
	  */
	 private static final int COL_ID_CH_MediaID        =  0;
	 private static final int COL_ID_CH_FileNumber     =  1;
	 private static final int COL_ID_CH_BackupID       =  2;
	 private static final int COL_ID_CH_CreationDate   =  3;
	 private static final int COL_ID_CH_ExpirationTime =  4;
	 private static final int COL_ID_CH_RetentionLevel =  5;
	 private static final int COL_ID_CH_CopyNumber     =  6;
	 private static final int COL_ID_CH_FragmentNumber =  7;
	 private static final int COL_ID_CH_BlockSize      =  8;
	 private static final int COL_ID_CH_AllocatedTime  =  9;


	 private static final Class[] columnClasses =  {
						 Object.class,
						 Number.class,
						 Object.class,
						 Date.class,
						 Date.class,
						 Object.class,
						 Number.class,
						 Number.class,
						 Number.class,
						 Date.class };

	public RepTapeContents(ReportsManager reportsManager) {
		super(reportsManager);
		who = "rpt2.RepTapeContents -> ";
		// The first seven columns are the defaults; fragment number, block size and allocated time
		// have -1 in their slots.
		int[] defaultColumns = {0, 1, 2, 3, 4, 5, 6, -1, -1, -1};
		setDataModel(new BasicReportModel(columnNames, columnClasses, "RepTapeContents", defaultColumns));
	}

	
	protected String getReportTitle() {
		return LB_TapeContents;
	} // end of getReportTitle()

	
	protected QueryPaneTemplate createQueryPane() {
		return new StdQueryPane( this, reportsManager, getReportID() );
	} // end of createQueryPane()
	
	  protected int getReportID() {
			return 10;
	  } // end of getReportID()
	
	//////////////////////////////////////////////////////////////////////////////	
	protected String getReportCommand() {

		StringBuffer cmd = new StringBuffer();
		// The executable path is quoted so a directory containing spaces still works. With every
		// option set, the command looks like: "<path>bpmedialist" -q -l -mcontents -owner O -ev ID
		// -priority P -M server.
		cmd.append("\"").append(reportsManager.getAdminCmdPath()).append("bpmedialist\"");
		cmd.append(" -q -l");
		cmd.append(" -mcontents");


		StdQueryPane stdQP = (StdQueryPane)qp;

		String mOwner = stdQP.getRunMediaOwner();  // -owner
		if ( mOwner != null ){cmd.append(" -owner ").append(mOwner);}

		String mID = stdQP.getRunMediaID();
		if (mID != null) {
			cmd.append(" -ev ").append(mID);
		}


		// priority
		if ( m_priority != -1 ) {
			cmd.append(" -priority ").append(m_priority);
		}


		// server name
		cmd.append(" -M ").append(reportsManager.getServerName());

		return cmd.toString();
	}

	///////////////////////////////////////////////////////////////////////////////////


	/*
	 * Asks for the job priority, or for a confirmation on servers that don't support it.
	 */
	protected boolean preRunReport() {

		boolean continuR;

				Subject subject = reportsManager.getSubject();
				String  serverName = reportsManager.getServerName();
				// Whether a priority can be asked for at all depends on this host version check
				// for the connected server.
				boolean isVersionCompatable = HostGenderInfoProvider.isHostVersionCompatible(subject, serverName, "6.5.2");
				if(isVersionCompatable)
				{
					String priorityString = JobPriorityDefaultsProvider.getPriorityForJobType(subject, serverName, "13");
					// parseInt throws NumberFormatException if the provider returns non-numeric
					// text, and the exception escapes preRunReport.
					m_defaultPriority = Integer.parseInt(priorityString);


					ReportsJobPriorityDialog jcPriorityDialog  = new ReportsJobPriorityDialog(reportsManager.getFrame(),LB_TapeContentsReport, m_defaultPriority);
					jcPriorityDialog.setVisible(true);
					// Both the priority and the continue flag are read after the dialog closes,
					// and the priority is used by the next getReportCommand.
					m_priority = jcPriorityDialog.getPriority();
					continuR = jcPriorityDialog.getOperation();
				}
				else
				{
					// ValidationDialog
					String[] choiceStrArr = new String[] {BT_Ok, BT_Cancel};
					AttentionDialog attnDlg = new AttentionDialog( reportsManager.getFrame(), LB_MediaContentsWarningMessage,
					choiceStrArr, LB_TapeContentsReport);
					attnDlg.setVisible(true);
					// Index 0 is BT_Ok in choiceStrArr, so only the OK button continues the run.
					continuR = ( attnDlg.getSelectedButtonIndex() == 0 );
					attnDlg.dispose();
				}
		return continuR;
	}


	/**
	 *    Process results of running the command,  strData is the string
	 * data that the command generated. .
	 */
	protected void processResults(ServerRequestPacket srp) {
		// get rows
		String[] strData = srp.dataFromServer;
		// a header line and at least one more line are needed
		if (strData.length < 2 || strData[0].equals(ERROR_No_Report_Available)) return;

		String line;
		StringTokenizer st;
		// Old rows are cleared before columnVectors is fetched, so each run starts from an empty
		// model.
		dataModel.clearData();

		columnVectors = dataModel.getDataVector();
		debugPrint("Number of rows " + strData.length);

		// parse the 0'th row
		st = new StringTokenizer(strData[0]);
		// In the header line, the first token is the media ID and the fifth is the allocation time
		// in epoch seconds; tokens two to four are skipped.
		String mediaID = st.nextToken();
		CollatableString mediaID_CS = new CollatableString(mediaID);

		st.nextToken();
		st.nextToken();
		st.nextToken();
		long createDate = Long.parseLong(st.nextToken());
		// For example, 1000 seconds becomes a Date at 1,000,000 milliseconds.
		Date createDate_Date = new Date(createDate * (long) (1000)); // Please note the conversion to milliseconds




		// Process rest of rows
		int[][] retenionLevels = reportsManager.getRDM().getRetenionLevels( false );
		// Parsing starts at row 1, because row 0 is the header; empty lines add no row.
		for ( int row = 1; row<strData.length; row++){
			if( strData[row].length() > 0) {
				line = strData[row];
				// The row count is recorded before any cell is added, so a failed line can be
				// rolled back to this length.
				int rowCount = columnVectors[COL_ID_CH_MediaID].size();
				try {
	 				// set mediaID here
	 				columnVectors[COL_ID_CH_MediaID].add(mediaID_CS);
					// Every row repeats the media ID and allocation time from the header line.
					columnVectors[COL_ID_CH_AllocatedTime].add(createDate_Date);

					st = new StringTokenizer( line );
					// Data tokens in order: token 1 is skipped; 2 is the backup ID; 3 is the
					// creation time; 4 is the expiry time; 5 is the retention level; 6 is the
					// fragment number; 7 is the file number; 8 is the block size; 9 to 15 are
					// skipped; 16 is the copy number.
					st.nextToken();
	 				// set backupID here
					line = st.nextToken();
					columnVectors[COL_ID_CH_BackupID].add( line );


	 				// set creation date here

					long cdl = Long.parseLong(st.nextToken());
					columnVectors[COL_ID_CH_CreationDate].add(new Date(cdl * (long) (1000)));


					// set expiry date here
					cdl = Long.parseLong(st.nextToken());
					columnVectors[COL_ID_CH_ExpirationTime].add(new Date(cdl * (long) (1000)));

	 				// set retention period here
	 				int rLevel = Integer.parseInt(st.nextToken());
	                Integer rLevelInt = new Integer(rLevel);
					// Retention cells are cached by level in retCellHash, so all rows with the
					// same level share one RetPeriodCell.
					RetPeriodCell rPCell = (RetPeriodCell)retCellHash.get(rLevelInt);
					if (rPCell == null) {
						rPCell = new RetPeriodCell(retenionLevels[rLevel][1], retenionLevels[rLevel][2]);
						retCellHash.put(rLevelInt, rPCell);
					}
					columnVectors[COL_ID_CH_RetentionLevel  ].add(rPCell);

	 				// set frag number here
					columnVectors[COL_ID_CH_FragmentNumber  ].add(new Integer(st.nextToken()));
				    columnVectors[COL_ID_CH_FileNumber      ].add(new Integer(st.nextToken()));

	                // set block size here
	                int bs = Integer.parseInt(st.nextToken());
					columnVectors[COL_ID_CH_BlockSize].add(new Integer(bs));

					st.nextToken();
	 				st.nextToken();
					st.nextToken();
	 				st.nextToken();
					st.nextToken();
	 				st.nextToken();
					st.nextToken();

					// set copy number here

					Integer copyNo = new Integer(st.nextToken());
		 			columnVectors[COL_ID_CH_CopyNumber].add(copyNo);


	 			} catch ( Exception ex ) {
					// Any parse failure truncates every column back to rowCount. For example, a
					// line that fails at the copy number has already added cells to nine columns,
					// and all of them are cut back, keeping the vectors the same length.
					handleParseException(ex, strData[row]);
					for (int c = 0; c < columnNames.length; c++) {
						columnVectors[c].setSize(rowCount);
					}
	 			}
			} // end if length > 0
	 	} // end process rows

	} // end of processResults


}
