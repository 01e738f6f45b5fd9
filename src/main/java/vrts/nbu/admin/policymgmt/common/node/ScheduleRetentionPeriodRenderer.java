package vrts.nbu.admin.policymgmt.common.node;

import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;

/**
 * Renders the Retention Period column of the Schedules table.
 */
public class ScheduleRetentionPeriodRenderer extends PolicyTableCellRenderer {
  /**
   * Returns the string content of the selected cell.
   *
   * @return  The string associated with the schedule.
   */
  public String getStringValue(Object value) {
    ScheduleNode schedule = (ScheduleNode) value;
    return schedule.getRetentionPeriodDisplayString();
  }

  /**
   * Compares two values in the Retention Period column.
   *
   * @param o1    The first object to compare.
   * @param o2    The second object to compare.
   * @return A negative integer, zero, or a positive integer
   *           as this object is less than, equal to, or greater than
   *           the specified object.
   */
  public int compare(Object o1, Object o2) {
    // Sorts by the numeric period value, so the order does not depend on the localized display
    // text.
    long lValue = ( (ScheduleNode) o1).getRetentionPeriodValue();
    long rValue = ( (ScheduleNode) o2).getRetentionPeriodValue();

    // Explicit comparison of the longs avoids the overflow and truncation that (int)(lValue -
    // rValue) could cause.
    return lValue == rValue ? 0 : lValue > rValue ? 1 : -1;
  }
}
