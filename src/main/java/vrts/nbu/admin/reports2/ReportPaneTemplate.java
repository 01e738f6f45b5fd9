package vrts.nbu.admin.reports2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

import javax.print.DocFlavor;
import javax.swing.BorderFactory;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import vrts.common.server.RequestCallbackIntf;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.server.ServerRequestPool;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.DefaultVTableDateTimeRenderer;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Interruptible;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIComponent;

/**
 * Base of the report panes: the query pane on top, the result table under it and a status line
 * at the bottom. Run Report calls preRunReport, then getDataForReport: by default it sends
 * getReportCommand() to the server and hands the answer to processResults; the reports fetched
 * through the reports portal override it and end their callbacks with reportFinished. Status text
 * and messages are shown at once while the pane is the selected report, and kept until it is
 * activated otherwise.
 */
public abstract class ReportPaneTemplate implements RunnableReport, ReportsConstants, LocalizedConstants
{
  /** Status 227: the server found nothing to report. */
  private static final int NO_ENTITY_FOUND = 227;

  protected ReportsManager     reportsManager;
  protected QueryPaneTemplate  qp;
  /** The model the table shows. */
  protected AbstractTableModel dataRepModel;
  /** The same model, when it is a BasicReportModel that the report fills itself. */
  protected BasicReportModel   dataModel;
  /** One RetPeriodCell per retention level, shared by the rows. */
  protected Hashtable          retCellHash = new Hashtable();
  /** Lines the report could not show in the table; shown as a message after the run. */
  protected StringBuffer       sbMessages  = new StringBuffer();
  protected String             who         = "rpt2.ReportPaneTemplate -> ";

  private UIComponent     uiComponent;
  private JVMultiViewPane tablePane;
  private JVLabel         statusLabel;
  private boolean         textReport = false;
  private boolean         running = false;
  private Interruptible   request;
  private String          storedStatus;
  private String          storedMessage;
  private int             storedMessageType;

  public ReportPaneTemplate( ReportsManager reportsManager )
  {
    this.reportsManager = reportsManager;
  }

  protected abstract String getReportTitle();

  protected abstract int getReportID();

  protected abstract QueryPaneTemplate createQueryPane();

  /** The command line of a report that runs one command; null for the others. */
  protected String getReportCommand()
  {
    return null;
  }

  /** Fills the model from the command's output. */
  protected void processResults( ServerRequestPacket srp )
  {
  }

  /** Asks the user what the run needs; false cancels the run. */
  protected boolean preRunReport()
  {
    return true;
  }

  //--------------------------------------------------------------------------- the display

  private void ensureDisplay()
  {
    if (uiComponent != null)
      return;

    qp = createQueryPane();
    tablePane = new JVMultiViewPane(dataRepModel);
    tablePane.setTableTitleText(getReportTitle(), true);
    tablePane.delegateActions(reportsManager.getFindAction(), reportsManager.getColumnLayoutAction(),
                              reportsManager.getSortAction(), reportsManager.getFilterAction());
    tablePane.setCustomPopupMenuObjects(new Object[] { reportsManager.getTroubleshooterAction() });
    JVTable table = tablePane.getTable();
    // report times (log entries, media and expiration dates) show date and time
    table.setDefaultRenderer(Date.class, new DefaultVTableDateTimeRenderer());
    if (textReport)
    {
      table.setTableHeader(null);
      table.setShowGrid(false);
      table.setFont(new Font("Monospaced", Font.PLAIN, table.getFont().getSize()));
    }

    statusLabel = new JVLabel(" ");
    statusLabel.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));

    JPanel content = new JPanel(new BorderLayout());
    content.add(qp, BorderLayout.NORTH);
    content.add(tablePane, BorderLayout.CENTER);
    content.add(statusLabel, BorderLayout.SOUTH);
    uiComponent = new UIComponent();
    uiComponent.setContent(content);
  }

  public Component getDisplayPane()
  {
    ensureDisplay();
    return uiComponent;
  }

  public UIComponent getUIComponent()
  {
    ensureDisplay();
    return uiComponent;
  }

  public JToolBar getToolBar()
  {
    return reportsManager.getToolBar(getReportID());
  }

  public JMenuBar getMenuBar()
  {
    return reportsManager.getMenuBar(getReportID());
  }

  /**
   * Shows the model in the table, in place of the one before.
   */
  protected void setDataModel( AbstractTableModel model )
  {
    dataRepModel = model;
    dataModel = (model instanceof BasicReportModel) ? (BasicReportModel) model : null;
    if (tablePane != null)
      tablePane.getTable().setModel(model);
  }

  /** The report is one column of text lines, shown without header or grid. */
  protected void setForTextReport()
  {
    textReport = true;
  }

  //--------------------------------------------------------------------------- node calls

  /** The pane becomes the selected report: the status and message kept for it are shown. */
  public void activate( boolean trueActivation )
  {
    reportsManager.setSelectedObjectFromReport(this);
    reportsManager.showStatus(storedStatus);
    if (storedMessage != null)
    {
      String message = storedMessage;
      storedMessage = null;
      reportsManager.showMessage(storedMessageType, message);
    }
  }

  public void deactivate( boolean trueDeactivation )
  {
  }

  /** Reloads the lists of the query pane. */
  public void refreshModels()
  {
    if (qp != null)
      qp.refreshModels();
  }

  public boolean isExportable()
  {
    return dataRepModel != null && dataRepModel.getRowCount() > 0;
  }

  public Transferable getTransferable()
  {
    return tablePane.getTransferable();
  }

  public boolean isPrintCapable()
  {
    return tablePane != null && tablePane.isPrintCapable();
  }

  public DocFlavor getDocFlavor()
  {
    return tablePane.getDocFlavor();
  }

  public Object getPrintData( PageFormat pageFormat )
  {
    return tablePane.getPrintData(pageFormat);
  }

  /**
   * The status codes in the selected rows, for the Troubleshooter; null when no row is selected
   * or the table has no status column.
   */
  public Integer[] getSelectedStatusCodes()
  {
    if (tablePane == null)
      return null;
    TableModel model = tablePane.getTable().getModel();
    int statusColumn = -1;
    for (int c = 0; c < model.getColumnCount(); c++)
    {
      if (CH_Status.equals(model.getColumnName(c)))
        statusColumn = c;
    }
    int[] rows = tablePane.getTable().getSelectedDataModelRows();
    if (statusColumn < 0 || rows.length == 0)
      return null;

    ArrayList codes = new ArrayList();
    for (int i = 0; i < rows.length; i++)
    {
      Object value = model.getValueAt(rows[i], statusColumn);
      if (value instanceof Integer && !codes.contains(value))
        codes.add(value);
    }
    return codes.isEmpty() ? null : (Integer[]) codes.toArray(new Integer[codes.size()]);
  }

  //--------------------------------------------------------------------------- running

  public boolean runReport()
  {
    if (running || !preRunReport())
      return false;

    running = true;
    sbMessages.setLength(0);
    qp.jvbRun.setEnabled(false);
    getUIComponent().showBusyAnimation();
    showOrStoreStatus(ST_RunningReport);
    getDataForReport();
    return true;
  }

  /** Stops the command of a running report. */
  public void stopReport()
  {
    Interruptible running = request;
    if (running != null)
      running.interrupt();
  }

  /**
   * Ends a run: the report can be run again. A status that still says the report is running is
   * cleared; one the report set at the end (an error) stays.
   */
  protected void reportFinished()
  {
    running = false;
    request = null;
    if (ST_RunningReport.equals(storedStatus))
      showOrStoreStatus("");
    if (qp != null)
      qp.jvbRun.setEnabled(true);
  }

  /**
   * Runs getReportCommand() on the server; the answer reaches processResults on the event
   * thread.
   */
  protected void getDataForReport()
  {
    final String command = getReportCommand();
    debugPrint("running " + command);
    final ServerRequestPool pool = ServerRequestPool.getInstance();
    final ServerRequest serverRequest;
    try
    {
      serverRequest = pool.popServerRequest();
      try
      {
      request = serverRequest.execCommand(command, true, false, new RequestCallbackIntf()
      {
        public void returnSRPacket( final ServerRequestPacket srp, Object userObject )
        {
          pool.pushServerRequest(serverRequest);
          SwingUtilities.invokeLater(new Runnable()
          {
            public void run()
            {
              commandDone(srp);
            }
          });
        }

        public void returnException( final Exception e, Object userObject )
        {
          pool.pushServerRequest(serverRequest);
          final int status = (e instanceof ServerException) ? ((ServerException) e).getErrorCode() : -1;
          final String msg = (e instanceof ServerException) ? ((ServerException) e).getErrorMsg() : e.toString();
          SwingUtilities.invokeLater(new Runnable()
          {
            public void run()
            {
              commandFailed(status, msg);
              endRun();
            }
          });
        }

        public void returnInterrupted( InterruptedException e, Object userObject )
        {
          pool.pushServerRequest(serverRequest);
          SwingUtilities.invokeLater(new Runnable()
          {
            public void run()
            {
              showOrStoreStatus(ST_ReportStopped);
              endRun();
            }
          });
        }
      }, null);
      }
      catch (ServerException se)
      {
        pool.pushServerRequest(serverRequest);
        throw se;
      }
    }
    catch (ServerException se)
    {
      commandFailed(se.getErrorCode(), se.getErrorMsg());
      endRun();
    }
  }

  private void commandDone( ServerRequestPacket srp )
  {
    if (srp.statusCode == 0)
    {
      showOrStoreStatus(ST_Formatting);
      processResults(srp);
      dataRepModel.fireTableDataChanged();
      showOrStoreStatus("");
      if (sbMessages.length() > 0)
        showOrStoreMessage(1, sbMessages.toString());
    }
    else
      commandFailed(srp.statusCode, srp.errorMessage);
    endRun();
  }

  /**
   * The table is emptied and the status tells why; an error other than "nothing found" is also
   * shown as a message.
   */
  private void commandFailed( int status, String message )
  {
    if (dataModel != null)
    {
      dataModel.clearData();
      dataModel.fireTableDataChanged();
    }
    Object[] args = { message, new Integer(status) };
    if (status != NO_ENTITY_FOUND)
      showOrStoreMessage(0, Util.format(vrts.nbu.LocalizedConstants.FMT_ErrStat, args));
    showOrStoreStatus(Util.format(FMT_ERROR_No_Report_Available, args[1]));
  }

  private void endRun()
  {
    reportFinished();
    getUIComponent().hideBusyAnimation();
  }

  //--------------------------------------------------------------------------- messages

  protected void showOrStoreStatus( String status )
  {
    storedStatus = status;
    if (statusLabel != null)
      statusLabel.setText(status == null || status.length() == 0 ? " " : status);
    if (reportsManager.isActive(this))
      reportsManager.showStatus(status);
  }

  /**
   * Shows the message (type 0 an error, 1 information) now while the pane is the selected
   * report, otherwise when it is next activated.
   */
  protected void showOrStoreMessage( int type, String message )
  {
    if (reportsManager.isActive(this))
      reportsManager.showMessage(type, message);
    else
    {
      storedMessageType = type;
      storedMessage = message;
    }
  }

  /** A line that could not be parsed is shown with the messages of the run. */
  protected void handleParseException( Exception e, String line )
  {
    debugPrint("cannot parse \"" + line + "\": " + e);
    sbMessages.append(line).append("\n");
  }

  protected void debugPrint( String msg )
  {
    Debug.println(8, who + msg, true);
  }
}
