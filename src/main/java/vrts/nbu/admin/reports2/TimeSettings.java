package vrts.nbu.admin.reports2;

import java.util.Calendar;
import java.util.Date;

/**
 * The time range of a time-based report. It ends at the current time or at a time of day
 * (today), and starts at the earliest data available or value units before its end.
 */
public class TimeSettings
{
  public static final int UNIT_HOURS = 0;
  public static final int UNIT_DAYS  = 1;
  public static final int UNIT_WEEKS = 2;

  private static final long[] UNIT_MILLIS = { 3600000L, 86400000L, 604800000L };

  public boolean bEarliestAvailable = false;
  public int     value              = 1;
  public int     unit               = UNIT_DAYS;
  public boolean bCurrentTime       = true;
  public Date    timeOfDay          = new Date();
  public boolean bApplyToAll        = false;

  public TimeSettings()
  {
  }

  public TimeSettings( TimeSettings ts )
  {
    copyUsing(ts);
  }

  public void copyUsing( TimeSettings ts )
  {
    bEarliestAvailable = ts.bEarliestAvailable;
    value              = ts.value;
    unit               = ts.unit;
    bCurrentTime       = ts.bCurrentTime;
    timeOfDay          = new Date(ts.timeOfDay.getTime());
    bApplyToAll        = ts.bApplyToAll;
  }

  /**
   * The end of the range in milliseconds: now, or today at the hour, minute and second of
   * timeOfDay.
   */
  public long getEndTime( long now )
  {
    if (bCurrentTime)
      return now;

    Calendar day = Calendar.getInstance();
    day.setTimeInMillis(now);
    Calendar time = Calendar.getInstance();
    time.setTime(timeOfDay);
    day.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
    day.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
    day.set(Calendar.SECOND, time.get(Calendar.SECOND));
    day.set(Calendar.MILLISECOND, 0);
    return day.getTimeInMillis();
  }

  /**
   * The start of the range in milliseconds for the given end: 0 for the earliest available data.
   */
  public long getStartTime( long end )
  {
    if (bEarliestAvailable)
      return 0;
    return Math.max(0, end - value * UNIT_MILLIS[unit]);
  }
}
