package vrts.nbu;

import java.util.Enumeration;
import java.util.Vector;

import vrts.common.utilities.ResourceTranslator;

/**
 The names of a chosen list of time units, and conversion of a count of
 one of them to seconds. Unit codes: 0 seconds, 1 minutes, 2 hours, 3 days, 4 weeks.
*/

public class TimeUnitStrings {

	public static final String LB_seconds = ResourceTranslator.translateDefaultBundle("JnBnbuTUS001", "Seconds");
	public static final String LB_minutes = ResourceTranslator.translateDefaultBundle("JnBnbuTUS002", "Minutes");
	public static final String LB_hours = ResourceTranslator.translateDefaultBundle("JnBnbuTUS003", "Hours");
	public static final String LB_days = ResourceTranslator.translateDefaultBundle("JnBnbuTUS004", "Days");
	public static final String LB_weeks = ResourceTranslator.translateDefaultBundle("JnBnbuTUS005", "Weeks");

	private static final String[] UNIT_NAMES = { LB_seconds, LB_minutes, LB_hours, LB_days, LB_weeks };
	private static final long[] UNIT_SECONDS = { 1L, 60L, 3600L, 86400L, 604800L };

	private final int[] units;
	private final Vector names = new Vector();

	/**
		@param units the unit codes, in the order they are listed
	*/
	public TimeUnitStrings(int[] units) {
		this.units = units.clone();
		for (int i = 0; i < units.length; i++) {
			names.addElement(UNIT_NAMES[units[i]]);
		}
	}

	/**
		The unit names, in list order.
	*/
	public Enumeration elements() {
		return names.elements();
	}

	/**
		@param count a number of units
		@param index the position of the unit in the list
		@return count units in seconds
	*/
	public long getTimeAsSeconds(int count, int index) {
		return count * UNIT_SECONDS[units[index]];
	}
}
