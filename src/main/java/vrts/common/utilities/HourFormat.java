package vrts.common.utilities;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.Date;
import java.util.TimeZone;

/**
 * Formats a number of seconds after midnight as a time of day in the user's locale, such as
 * "6:30:00 PM" for 66600, and parses such a time back into seconds.
 */
public class HourFormat extends Format {

    private final DateFormat timeFormat_;

    private HourFormat() {
        timeFormat_ = DateFormat.getTimeInstance(DateFormat.MEDIUM);
        timeFormat_.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    public static HourFormat getHourInstance() {
        return new HourFormat();
    }

    /**
     * @param seconds a Number of seconds; whole days are dropped
     */
    public StringBuffer format(Object seconds, StringBuffer toAppendTo, FieldPosition pos) {
        long secondsOfDay = ((Number) seconds).longValue() % 86400L;
        if (secondsOfDay < 0) {
            secondsOfDay += 86400L;
        }
        return timeFormat_.format(new Date(secondsOfDay * 1000L), toAppendTo, pos);
    }

    /**
     * @return the seconds after midnight as a Long, or null when the text holds no time
     */
    public Object parseObject(String source, ParsePosition pos) {
        Date date = timeFormat_.parse(source, pos);
        return (date == null ? null : Long.valueOf(date.getTime() / 1000L));
    }
}
