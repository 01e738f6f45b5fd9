package vrts.common.utilities;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * A date format that always shows dates in the time zone of AdjustTimeZone. Subclasses supply
 * the pattern through getNewFormatter(). When the zone changes between two uses, the format
 * switches to the new zone and tells its listener.
 */
public abstract class AbstractAdjustingDateFormat extends Format {

    private final TimeZoneListener listener_;
    private SimpleDateFormat formatter_;
    private TimeZone timeZone_;

    public AbstractAdjustingDateFormat() {
        this(null);
    }

    public AbstractAdjustingDateFormat(TimeZoneListener listener) {
        listener_ = listener;
    }

    /**
     * @return a new formatter with the pattern to use
     */
    protected abstract SimpleDateFormat getNewFormatter();

    public StringBuffer format(Object date, StringBuffer toAppendTo, FieldPosition pos) {
        return getFormatter().format(date, toAppendTo, pos);
    }

    public Object parseObject(String source, ParsePosition pos) {
        return getFormatter().parseObject(source, pos);
    }

    private synchronized SimpleDateFormat getFormatter() {
        if (formatter_ == null) {
            formatter_ = getNewFormatter();
        }
        TimeZone zone = AdjustTimeZone.getInstance().getTimeZone();
        if (!zone.equals(timeZone_)) {
            boolean changed = (timeZone_ != null);
            timeZone_ = zone;
            formatter_.setTimeZone(zone);
            if (changed && listener_ != null) {
                listener_.timeZoneChanged(zone);
            }
        }
        return formatter_;
    }
}
