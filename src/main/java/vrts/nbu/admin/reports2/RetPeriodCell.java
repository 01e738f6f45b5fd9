package vrts.nbu.admin.reports2;

import vrts.common.utilities.Util;

/**
 * A retention period as a table cell: a value and a unit as the server's retention levels give
 * them (0 hours, 1 days, 2 weeks, 3 months, 4 years; a value of -1 is infinity). Cells sort by
 * the length of the period, infinity last.
 */
public class RetPeriodCell implements Comparable, LocalizedConstants
{
  private static final long[]   UNIT_HOURS = { 1L, 24L, 7 * 24L, 30 * 24L, 365 * 24L };
  private static final String[] UNIT_ONE   = { LB_Hour, LB_Day, LB_Week, LB_Month, LB_Year };
  private static final String[] UNIT_MANY  = { LB_Hours, LB_Days, LB_Weeks, LB_Months, LB_Years };

  private final int value;
  private final int unit;

  public RetPeriodCell( int value, int unit )
  {
    this.value = value;
    this.unit = unit;
  }

  /**
   * A cell without a unit: -1 is infinity, any other code (-2 for an image whose retention is not
   * known) shows as a dash.
   */
  public RetPeriodCell( int code )
  {
    this(code, -1);
  }

  private boolean isInfinite()
  {
    return value == -1;
  }

  private boolean isKnown()
  {
    return isInfinite() || (unit >= 0 && unit < UNIT_HOURS.length && value >= 0);
  }

  /** The period in hours; infinity and unknown periods sort after every other. */
  private long getHours()
  {
    if (!isKnown())
      return Long.MAX_VALUE;
    if (isInfinite())
      return Long.MAX_VALUE - 1;
    return value * UNIT_HOURS[unit];
  }

  public int compareTo( Object o )
  {
    long mine = getHours();
    long other = ((RetPeriodCell) o).getHours();
    return mine < other ? -1 : (mine == other ? 0 : 1);
  }

  public boolean equals( Object o )
  {
    return (o instanceof RetPeriodCell) && ((RetPeriodCell) o).value == value
           && ((RetPeriodCell) o).unit == unit;
  }

  public int hashCode()
  {
    return value * 31 + unit;
  }

  public String toString()
  {
    if (isInfinite())
      return LB_Infinity;
    if (!isKnown())
      return LB_Dash;
    return Util.format(FMT_Retention_Period,
                       new Object[] { Integer.toString(value), value == 1 ? UNIT_ONE[unit] : UNIT_MANY[unit] });
  }
}
