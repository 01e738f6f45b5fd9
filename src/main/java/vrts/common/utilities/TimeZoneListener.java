package vrts.common.utilities;

import java.util.TimeZone;

/**
 * Told when the time zone the console shows times in has changed.
 */
public interface TimeZoneListener {

    void timeZoneChanged(TimeZone newTimeZone);
}
