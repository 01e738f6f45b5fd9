/*
 * Builds the media lists report. getReportCommand puts together a bpmedialist command line from
 * the admin command path, the media ID kept for the run and the server name; the inherited
 * getDataForReport runs it and passes the output to processResults. Lines with exactly FIELDS
 * tokens become rows, and other non-blank lines go to the run's messages. Each row takes selected
 * fields into 13 columns, turning epoch seconds into dates, the retention level into a
 * RetPeriodCell and the status bitmask into text.
 */
package vrts.nbu.admin.reports2;

import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.CollatableString;

/**
 * The media lists report (ID 13): the tapes of the media catalog with their dates, amount of
 * data, images, retention, pool and state, from "bpmedialist -mlist -l".
 */
public class RepMediaLists extends ReportPaneTemplate implements ReportsConstants, LocalizedConstants
{
  private static final String[] columnNames =
  {
    CH_MediaID,
    CH_Density,
    CH_AllocatedTime,
    CH_LastWritten,
    CH_ExpirationTime,
    CH_LastRead,
    CH_Kilobytes,
    CH_Images,
    CH_ValidImages,
    CH_Retention_Period,
    CH_VolumePool,
    CH_Restores,
    CH_Status
  };

  /**
   * Matched to columnNames by index; the base pane gives Date columns a date-and-time renderer.
   */
  private static final Class[] columnClasses =
  {
    Object.class, Object.class, Date.class, Date.class, Date.class, Date.class, Number.class,
    Number.class, Number.class, Object.class, Object.class, Number.class, Object.class
  };

  /** A media line of bpmedialist -mlist -l has this many fields. */
  private static final int FIELDS = 26;

  /** Status flags of a media: frozen, suspended, full. */
  private static final int FLAG_FROZEN    = 0x1;
  private static final int FLAG_SUSPENDED = 0x2;
  private static final int FLAG_FULL      = 0x8;

  public RepMediaLists( ReportsManager reportsManager )
  {
    super(reportsManager);
    who = "rpt2.RepMediaLists -> ";
    // One entry per column in columnNames; the -1 entries fall on Last Read, Valid Images and
    // Restores.
    int[] defaultColumns = { 0, 1, 2, 3, 4, -1, 6, 7, -1, 9, 10, -1, 12 };
    setDataModel(new BasicReportModel(columnNames, columnClasses, "RepMediaLists", defaultColumns));
  }

  protected String getReportTitle()
  {
    return LB_MediaLists;
  }

  protected QueryPaneTemplate createQueryPane()
  {
    return new StdQueryPane(this, reportsManager, getReportID());
  }

  protected int getReportID()
  {
    return 13;
  }

  protected String getReportCommand()
  {
    StringBuffer cmd = new StringBuffer();
    cmd.append("\"").append(reportsManager.getAdminCmdPath()).append("bpmedialist\"")
       .append(" -mlist -l");
    // qp is the StdQueryPane made by createQueryPane; a null media ID leaves out the -ev option.
    String mediaID = ((StdQueryPane) qp).getRunMediaID();
    if (mediaID != null)
      cmd.append(" -ev ").append(mediaID);
    cmd.append(" -M ").append(reportsManager.getServerName());
    return cmd.toString();
  }

  /**
   * One row per media line; other lines are the server's messages.
   */
  protected void processResults( ServerRequestPacket srp )
  {
    dataModel.clearData();
    Vector[] columns = dataModel.getDataVector();
    int[][] levels = reportsManager.getRDM().getRetenionLevels(false);

    for (int i = 0; i < srp.dataFromServer.length; i++)
    {
      String line = srp.dataFromServer[i];
      StringTokenizer st = new StringTokenizer(line);
      // Lines with any other token count are taken as server text, not media, and blank ones are
      // dropped.
      if (st.countTokens() != FIELDS)
      {
        if (line.trim().length() > 0)
          sbMessages.append(line).append("\n");
        continue;
      }
      try
      {
        String[] f = new String[FIELDS];
        for (int j = 0; j < FIELDS; j++)
          f[j] = st.nextToken();

        Object[] row = new Object[columnNames.length];
        row[0]  = new CollatableString(f[0]);
        row[1]  = ReportsManager.getDensity(f[3]);
        row[2]  = toDate(f[4]);
        row[3]  = toDate(f[5]);
        row[4]  = toDate(f[6]);
        row[5]  = toDate(f[7]);
        row[6]  = new Long(f[8]);
        row[7]  = new Integer(f[9]);
        row[8]  = new Integer(f[10]);
        int level = Integer.parseInt(f[11]);
        // A level outside the retention table gets RetPeriodCell(-2). For example, level 3 with a
        // 3-entry table fails the bounds check.
        row[9]  = level >= 0 && level < levels.length
                  ? new RetPeriodCell(levels[level][1], levels[level][2]) : new RetPeriodCell(-2);
        row[10] = new CollatableString(f[12]);
        row[11] = new Integer(f[14]);
        // Integer.decode reads both "0x9" and "9" as 9, which is frozen plus full and gives
        // "Frozen, Full".
        row[12] = getStatusText(Integer.decode(f[15]).intValue());
        // Cells go into the column vectors only after every field has parsed, so a failed line
        // adds no partial row.
        for (int c = 0; c < row.length; c++)
          columns[c].add(row[c]);
      }
      catch (Exception ex)
      {
        handleParseException(ex, line);
      }
    }
  }

  /** Seconds since the epoch; 0 is no date. */
  private static Date toDate( String seconds )
  {
    long s = Long.parseLong(seconds);
    // Date takes milliseconds, so the value is scaled: 1000 seconds becomes 1000000 ms.
    return s == 0 ? null : new Date(s * 1000);
  }

  private static CollatableString getStatusText( int status )
  {
    StringBuffer text = new StringBuffer();
    if ((status & FLAG_FROZEN) != 0)
      text.append(LB_Frozen);
    if ((status & FLAG_SUSPENDED) != 0)
      text.append(text.length() > 0 ? ", " : "").append(LB_Suspended);
    if ((status & FLAG_FULL) != 0)
      text.append(text.length() > 0 ? ", " : "").append(LB_Full);
    // Only bits 0x1, 0x2 and 0x8 are read; with none of them set the media counts as active.
    return new CollatableString(text.length() > 0 ? text.toString() : LB_Active);
  }
}
