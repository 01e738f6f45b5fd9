package vrts.nbu;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 Splits a number of seconds into weeks, days, hours and minutes, down from the
 largest unit asked for; seconds short of a whole minute are dropped.
*/

public class NBUTimeUtil {

	private static final String FMT_weeks = ResourceTranslator.translateDefaultBundle("JnBnbuTU001", "{0} week(s)");
	private static final String FMT_days = ResourceTranslator.translateDefaultBundle("JnBnbuTU002", "{0} day(s)");
	private static final String FMT_hours = ResourceTranslator.translateDefaultBundle("JnBnbuTU003", "{0} hour(s)");
	private static final String FMT_minutes = ResourceTranslator.translateDefaultBundle("JnBnbuTU004", "{0} minute(s)");

	private static final long MINUTE = 60L;
	private static final long HOUR = 60L * MINUTE;
	private static final long DAY = 24L * HOUR;
	private static final long WEEK = 7L * DAY;

	public long weeks = 0;
	public long days = 0;
	public long hours = 0;
	public long minutes = 0;

	private NBUTimeUtil() {
	}

	public static long hoursToSeconds(long hours) {
		return hours * HOUR;
	}

	public static long minutesToSeconds(long minutes) {
		return minutes * MINUTE;
	}

	public static NBUTimeUtil secondsToWeeks(long seconds) {
		NBUTimeUtil t = new NBUTimeUtil();
		t.weeks = seconds / WEEK;
		t.fillDays(seconds % WEEK);
		return t;
	}

	public static NBUTimeUtil secondsToDays(long seconds) {
		NBUTimeUtil t = new NBUTimeUtil();
		t.fillDays(seconds);
		return t;
	}

	public static NBUTimeUtil secondsToHours(long seconds) {
		NBUTimeUtil t = new NBUTimeUtil();
		t.fillHours(seconds);
		return t;
	}

	public static NBUTimeUtil secondsToMinutes(long seconds) {
		NBUTimeUtil t = new NBUTimeUtil();
		t.minutes = seconds / MINUTE;
		return t;
	}

	/**
		The time in the largest of weeks, days or hours that holds it whole,
		e.g. "2 week(s)", "3 day(s)", "36 hour(s)"; minutes when not whole hours.
	*/
	public static String secondsToHoursDaysOrWeeks(long seconds) {
		if (seconds != 0 && seconds % WEEK == 0) {
			return Util.format(FMT_weeks, String.valueOf(seconds / WEEK));
		} else if (seconds != 0 && seconds % DAY == 0) {
			return Util.format(FMT_days, String.valueOf(seconds / DAY));
		} else if (seconds % HOUR == 0) {
			return Util.format(FMT_hours, String.valueOf(seconds / HOUR));
		}
		return Util.format(FMT_minutes, String.valueOf(seconds / MINUTE));
	}

	private void fillDays(long seconds) {
		days = seconds / DAY;
		fillHours(seconds % DAY);
	}

	private void fillHours(long seconds) {
		hours = seconds / HOUR;
		minutes = (seconds % HOUR) / MINUTE;
	}
}
