package vrts.nbu.admin.policymgmt.common.node;

import javax.swing.SwingConstants;

import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;

/**
 * Renders the Retention Level column of the Schedules table.
 */
public class ScheduleRetentionLevelRenderer extends PolicyTableCellRenderer {
   public ScheduleRetentionLevelRenderer() {
      super();
      // Right alignment puts the numbers in a column of matching digits.
      setHorizontalAlignment(SwingConstants.RIGHT);
   }
   /**
    * Returns the string content of the selected cell.
    *
    * @return  The retention level string associated with the schedule.
    */
   public String getStringValue(Object value) {
      ScheduleNode schedule = (ScheduleNode)value;
      return schedule.getRetentionLevelDisplayString();
   }

   /**
    * Compares two values in the Retention Levels column by their first
    * retention level.
    *
    * @param o1    The first object to compare.
    * @param o2    The second object to compare.
    * @return A negative integer, zero, or a positive integer
    *           as this object is less than, equal to, or greater than
    *           the specified object.
    */
   public int compare(Object o1, Object o2) {
      // Only the first retention level is used for sorting. getRetentions() must return a
      // non-empty array, or this throws ArrayIndexOutOfBoundsException.
      int lValue = ((ScheduleNode) o1).getRetentions()[0];
      int rValue = ((ScheduleNode) o2).getRetentions()[0];
      if(lValue < rValue) {
         return -1;
      }
      if (lValue > rValue) {
         return 1;
      }
      return 0;
   }
}
