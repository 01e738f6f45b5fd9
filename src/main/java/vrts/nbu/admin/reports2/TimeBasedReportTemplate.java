package vrts.nbu.admin.reports2;

import java.util.Hashtable;

/**
 * Base of the reports over a time range (reports 9, 12 and 16). Their query pane shows the range
 * of the report's time settings, which ReportsManager keeps between runs and sessions.
 */
public abstract class TimeBasedReportTemplate extends ReportPaneTemplate
{
  /** One CollatableString per server name, shared by the rows. */
  protected Hashtable hostsHash    = new Hashtable();
  /** One CollatableString per media or image ID, shared by the rows. */
  protected Hashtable nbObjectHash = new Hashtable();

  public TimeBasedReportTemplate( ReportsManager reportsManager )
  {
    super(reportsManager);
  }

  /**
   * Shows the range of the report's current time settings in the query pane.
   */
  public void refreshTimeSettings()
  {
    TimeSettings ts = reportsManager.getTimeSettings(getReportID());
    if (qp instanceof StdQueryPane && ts != null)
      ((StdQueryPane) qp).applyTimeSettings(ts);
  }
}
