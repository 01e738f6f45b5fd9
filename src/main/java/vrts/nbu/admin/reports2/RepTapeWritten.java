/*
 * Report of media written within a time range. getReportCommand builds a bpimagelist media query
 * from the StdQueryPane's start time, end time and optional server. processResults then splits
 * each output line into seven tokens and appends one value to each parallel column vector.
 * Repeated media IDs, servers and retention levels share cached objects through the inherited hash
 * tables. A line that fails to parse is rolled back so that all column vectors keep the same
 * length.
 */
package vrts.nbu.admin.reports2;

import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.CollatableString;

public class RepTapeWritten
	extends TimeBasedReportTemplate
	implements ReportsConstants, LocalizedConstants
{
	/**
	 * Column vectors taken from dataModel in processResults. Each row is one entry at the same
	 * index in every vector.
	 */
	private Vector[] columnVectors;

	private static final String[] columnNames =
	{
		CH_MediaID,
		CH_LastWritten,
		CH_Server,
		CH_TimesWritten,
		CH_Kilobytes,
		CH_Retention_Period,
		CH_Hold
	};

	private static final Class[] columnClasses =
	{
		Object.class,
		Date.class,
		Object.class,
		Number.class,
		Number.class,
		Object.class,
		Object.class
	};

	/**
	 * Column indexes into columnVectors. They follow the columnNames order, not the token order of
	 * the server output, in which the server comes second and the last-written time third.
	 */
	private static final int COL_ID_CH_MediaID = 0;
	private static final int COL_ID_CH_LastWritten = 1;
	private static final int COL_ID_CH_Server = 2;
	private static final int COL_ID_CH_TimesWritten = 3;
	private static final int COL_ID_CH_Kilobytes = 4;
	private static final int COL_ID_CH_RetentionLevel  =5;
	private static final int COL_ID_CH_Hold = 6;

	public RepTapeWritten(ReportsManager reportsManager)
	{
		super(reportsManager);
		who = "rpt2.RepTapeWritten -> ";
		
		setDataModel(new BasicReportModel(columnNames, columnClasses, "RepTapeWritten"));
	}

	protected String getReportTitle()
	{
		return (LB_TapeWritten);
	}

	protected QueryPaneTemplate createQueryPane()
	{
		return (new StdQueryPane(this, reportsManager, getReportID()));
	}

	protected int getReportID()
	{
		return (12);
	}

	/**
	 * Example result: the quoted admin path plus bpimagelist, then " -media -l -X -d <start> -e
	 * <end>", " -server <svr>" only when a server is set, and finally " -M " with the server name.
	 */
	protected String getReportCommand()
	{
		StringBuffer cmd = new StringBuffer();

		cmd.append("\"").append(reportsManager.getAdminCmdPath())
					.append("bpimagelist\"")
					.append(" -media -l")
					.append(" -X")
					.append(" -d "+((StdQueryPane) qp).getRunStartTime())
					.append(" -e "+((StdQueryPane) qp).getRunEndTime());
	
		String svr = ((StdQueryPane) qp).getRunMediaServer();
		if (svr != null)
			cmd.append(" -server ").append(svr);

		cmd.append(" -M ").append(reportsManager.getServerName());
		return (cmd.toString());
	}
	
	protected void processResults(ServerRequestPacket srp)
	{
		String[] dataFromServer = srp.dataFromServer;

		if (dataFromServer.length > 0 &&
			!dataFromServer[0].equals(LocalizedConstants.ERROR_No_Report_Available))
		{
			dataModel.clearData();
			columnVectors = dataModel.getDataVector();
			StringTokenizer st = null;
			debugPrint("Number of rows " + dataFromServer.length);
			int tapeLevel[][] = reportsManager.getRDM().getRetenionLevels(false);

			for (int i = 0; i < dataFromServer.length; i++)
			{
				// Blank lines are skipped without adding a row or a message.
				if (!(dataFromServer[i].length() > 0))
					continue;
				
				// The row count is taken before anything is added so that the catch block can
				// truncate every vector back to it.
				int rowCount = columnVectors[COL_ID_CH_MediaID].size();
				try
				{
					st = new StringTokenizer(dataFromServer[i]);
	
					// A line with fewer than seven tokens is kept as a message instead of a row.
					// Tokens after the seventh are ignored.
					if (st.countTokens()  < 7 )
					{
						sbMessages.append(dataFromServer[i]).append("\n");
					}
					else
					{
						String idString = st.nextToken();
						// Equal media ID strings share one CollatableString instance through
						// nbObjectHash; hostsHash does the same for servers below.
						CollatableString cS = (CollatableString)nbObjectHash.get(idString);
						if (cS == null)
						{
							cS = new CollatableString(idString);
							nbObjectHash.put(idString,cS);
						}						
						columnVectors[COL_ID_CH_MediaID].add(cS);
						String serverNbString = st.nextToken();
						cS = (CollatableString)hostsHash.get(serverNbString);
						if (cS == null)
						{
							cS = new CollatableString(serverNbString);
							hostsHash.put(serverNbString,cS);
						}
						columnVectors[COL_ID_CH_Server].add(cS);
						// The token is in seconds and is multiplied by 1000 for Date's
						// milliseconds. For example, 1700 becomes 1,700,000 ms.
						columnVectors[COL_ID_CH_LastWritten].add(new Date(Long.parseLong(st.nextToken()) * 1000));
						columnVectors[COL_ID_CH_TimesWritten].add(new Integer(st.nextToken()));
						columnVectors[COL_ID_CH_Kilobytes].add(new Long(st.nextToken()));

						// Index -1 becomes RetPeriodCell(-2). Any other index selects a row of
						// tapeLevel, and an index outside the table throws and is caught below.
						// Cells are cached per index in retCellHash.
						int iRetCellIndex = Integer.parseInt(st.nextToken());
						RetPeriodCell retCell = null;
						Integer iRetCellObj = new Integer(iRetCellIndex);
						retCell = (RetPeriodCell)retCellHash.get(iRetCellObj);
						if (retCell == null)
						{
							if (iRetCellIndex == -1)
								retCell  = new RetPeriodCell(-2);
							else
								retCell  = new RetPeriodCell(tapeLevel[iRetCellIndex][1],tapeLevel[iRetCellIndex][2]);
							retCellHash.put(iRetCellObj,retCell);
						}
						columnVectors[COL_ID_CH_RetentionLevel].add(retCell);

						columnVectors[COL_ID_CH_Hold].add(ReportsManager.parseBoolean(st.nextToken())? COLL_STR_YES : COLL_STR_NO);
					}
				}
				catch (Exception ex)
				{
					// A failure partway through a line can leave some vectors one entry longer
					// than others. For example, if TimesWritten fails to parse, the MediaID,
					// Server and LastWritten vectors already hold rowCount+1 entries, and setSize
					// cuts each of them back to rowCount.
					handleParseException(ex, dataFromServer[i]);
					for (int c = 0; c < columnNames.length; c++)
						columnVectors[c].setSize(rowCount);
					continue;
				}
			}
		}
	}
}
