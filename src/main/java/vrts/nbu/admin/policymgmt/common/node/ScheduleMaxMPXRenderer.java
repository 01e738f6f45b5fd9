package vrts.nbu.admin.policymgmt.common.node;

import javax.swing.SwingConstants;

import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;

/**
 * Renders the Multiplex column of the Schedules table.
 */
public class ScheduleMaxMPXRenderer extends PolicyTableCellRenderer {
    public ScheduleMaxMPXRenderer() {
        super();
        // Right alignment puts the numbers in a column of matching digits.
        setHorizontalAlignment(SwingConstants.RIGHT);
    }
    /**
     * Returns the string content of the selected cell.
     *
     * @return  The maxMPX associated with the schedule.
     */
    public String getStringValue(Object value) {
        ScheduleNode schedule = (ScheduleNode)value;
        return schedule.getMaxMPXDisplayString();
    }

    /**
     * Compares two values in the Multiplex column.
     *
     * @param o1    The first object to compare.
     * @param o2    The second object to compare.
     * @return A negative integer, zero, or a positive integer
     *           as this object is less than, equal to, or greater than
     *           the specified object.
     */
    public int compare(Object o1, Object o2) {
	    // Sorts by the numeric multiplex value, not the display string, so 10 sorts after 9.
	    // Comparing the values directly avoids the overflow that subtraction could cause.
	    int lValue = ((ScheduleNode) o1).getMaxMPX();
	    int rValue = ((ScheduleNode) o2).getMaxMPX();
	    if (lValue < rValue) {
	       return -1;
	    }
	    if (lValue > rValue) {
	       return 1;
	    }
	    return 0;
    }
}
