package vrts.nbu.admin.policymgmt.common.node;

import java.text.CollationKey;

import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;

/**
 * Renders the Frequency column of the Schedules table.
 */
public class ScheduleFrequencyRenderer extends PolicyTableCellRenderer {

  /**
   * Returns the string content of the selected cell.
   *
   * @return  The string associated with the schedule.
   */
  public String getStringValue(Object value) {
    ScheduleNode schedule = (ScheduleNode) value;
    String frequency;
    // Calendar takes priority over after-each-backup. The frequency string is used only when
    // neither is selected.
    if (schedule.isCalendarSelected()) {
      frequency = LocalizedString.CALENDAR_TABLE_COL_STRING;
    }
    else if (schedule.isAfterEachBackupSessionSelected()) {
      frequency = LocalizedString.AFTER_EACH_BACKUP_TABLE_COL_STRING;
    }
    else {
      frequency = schedule.getFrequencyDisplayString();
    }
    return frequency;
  }

  /**
   * Compares two values in the Frequency column.
   *
   * @param o1  The first object to compare.
   * @param o2  The second object to compare.
   * @return A negative integer, zero, or a positive integer
   * as this object is less than, equal to, or greater than
   * the specified object.
   */
  public int compare(Object o1, Object o2) {
    // Sorts by the frequency collation key, not the display text. A null key throws
    // NullPointerException.
    CollationKey lValue =
        ( (ScheduleNode) o1).getFrequencyCollationKey();
    CollationKey rValue =
        ( (ScheduleNode) o2).getFrequencyCollationKey();
    return lValue.compareTo(rValue);
  }
}
