/*
 * Text-only report that runs the bpmedialist summary command built from the query pane options and
 * puts each output line into a single unnamed column. getReportCommand supplies the command line,
 * and processResults loads the server's reply into the model's only column vector.
 */
package vrts.nbu.admin.reports2;

import java.util.Vector;

import vrts.common.server.ServerRequestPacket;

public class RepTapeSummary
	extends ReportPaneTemplate
	implements ReportsConstants, LocalizedConstants
{
	private Vector[] columnVectors;
	
	private static final String[] columnNames =
	{
		""
	};

	private static final Class[] columnClasses =
	{
		String.class
	};

	private static final int COL_ID_OnlyColumn = 0;

	public RepTapeSummary(ReportsManager reportsManager)
	{
		super(reportsManager);
		who = "rpt2.RepTapeSummary -> ";
		setDataModel(new BasicReportModel(columnNames, columnClasses, "RepTapeSummary"));
		setForTextReport();
	}

	protected String getReportTitle()
	{
		return (LB_TapeSummary);
	}

	protected QueryPaneTemplate createQueryPane()
	{
		return (new StdQueryPane(this, reportsManager, getReportID()));
	}

	protected int getReportID()
	{
		return (11);
	}

	/**
	 * Example: with owner "x", no volume pool, and verbose off, the result is the quoted admin
	 * path plus bpmedialist, then " -q -summary -owner x -brief -M " and the server name. The
	 * executable path is quoted so that spaces in it do not split it.
	 */
	protected String getReportCommand()
	{
		StringBuffer cmd = new StringBuffer();

		cmd.append("\"").append(reportsManager.getAdminCmdPath())
					.append("bpmedialist\"")
					.append(" -q")
					.append(" -summary");

		String owner = ((StdQueryPane) qp).getRunMediaOwner();
		if (owner != null)
			cmd.append(" -owner ").append(owner);
		String volPool = ((StdQueryPane) qp).getRunVolumePool();
		if (volPool != null)
			cmd.append(" -p ").append(volPool);
		if (((StdQueryPane) qp).getRunVerbose())
			cmd.append(" -v");
		else
			cmd.append(" -brief");
		cmd.append(" -M ").append(reportsManager.getServerName());
		return (cmd.toString());
	}

	/**
	 * An empty reply, or one whose first line is the no-report text, leaves the current rows
	 * untouched. Otherwise the model is cleared and refilled line by line.
	 */
	protected void processResults(ServerRequestPacket srp)
	{
		String[] dataFromServer = srp.dataFromServer;

		if (dataFromServer.length > 0 &&
			!dataFromServer[0].equals(LocalizedConstants.ERROR_No_Report_Available))
		{

			dataModel.clearData();
			columnVectors = dataModel.getDataVector();

			debugPrint("Number of rows " + dataFromServer.length);

			for (int i = 0; i < dataFromServer.length; i++)
			{
				if (dataFromServer[i].startsWith("<"))
				{
					// lines starting with '<' are skipped
				}
				else
				{
					columnVectors[COL_ID_OnlyColumn].add(dataFromServer[i]);
				}
			}
		}
	}

}
