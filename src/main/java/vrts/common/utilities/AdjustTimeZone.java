package vrts.common.utilities;

import java.util.TimeZone;

/**
 * The time zone the console shows times in and tells the server about. It follows the time
 * zone of this machine, read anew on each call so that a change of it applies at once.
 */
public class AdjustTimeZone {

    private static final AdjustTimeZone instance_ = new AdjustTimeZone();

    private AdjustTimeZone() {
    }

    public static AdjustTimeZone getInstance() {
        return instance_;
    }

    public TimeZone getTimeZone() {
        return TimeZone.getDefault();
    }

    /**
     * @return the current offset of the time zone from GMT, in seconds east of GMT (the form of
     *         the -tzo argument of the policy commands)
     */
    public String getOffset() {
        return Integer.toString(getTimeZone().getOffset(System.currentTimeMillis()) / 1000);
    }
}
