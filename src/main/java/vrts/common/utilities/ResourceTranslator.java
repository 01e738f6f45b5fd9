package vrts.common.utilities;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Translates the console's texts and formats dates and times for the user's locale. A text is
 * looked up by its key in the default bundle, vrts.common.utilities.resources.Strings; when
 * there is no such bundle or it lacks the key, the English default text given with the key is
 * used.
 */
public class ResourceTranslator {

    static final String BUNDLE_NAME = "vrts.common.utilities.resources.Strings";

    private static ResourceBundle bundle_;
    private static boolean bundleLoaded_;

    private static final String FMT_HourMinSec =
        translateDefaultBundle("JcUtilRT0001", "{0}:{1}:{2}");

    private ResourceTranslator() {
    }

    /**
     * @return the bundle's text for the key, or the default text; never throws
     */
    public static String translateDefaultBundle(String key, String defaultText) {
        ResourceBundle bundle = getBundle();
        if (bundle != null && key != null) {
            try {
                return bundle.getString(key);
            } catch (MissingResourceException e) {
                // not translated: the default text stands
            } catch (ClassCastException e) {
                // not a text: the default text stands
            }
        }
        return defaultText;
    }

    /**
     * Translates the text and fills its argument {0} with the given value.
     */
    public static String translateDefaultBundle(String key, String defaultText, String argument) {
        return Util.format(translateDefaultBundle(key, defaultText), argument);
    }

    private static synchronized ResourceBundle getBundle() {
        if (!bundleLoaded_) {
            bundleLoaded_ = true;
            try {
                bundle_ = ResourceBundle.getBundle(BUNDLE_NAME);
            } catch (MissingResourceException e) {
                bundle_ = null;
            }
        }
        return bundle_;
    }

    /**
     * @return a new formatter for a date with its time, in the user's locale
     */
    public static SimpleDateFormat getDateFormatter() {
        return (SimpleDateFormat) DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
    }

    public static String formatDateTime(Date date) {
        DateFormat format = getDateFormatter();
        format.setTimeZone(AdjustTimeZone.getInstance().getTimeZone());
        return format.format(date);
    }

    /**
     * @return the current date and time
     */
    public static String formatDateTime() {
        return formatDateTime(new Date());
    }

    public static String formatDate(Date date) {
        DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT);
        format.setTimeZone(AdjustTimeZone.getInstance().getTimeZone());
        return format.format(date);
    }

    /**
     * @param seconds seconds after midnight; whole days are dropped, so seconds into a week
     *        give the time of day
     */
    public static String formatTime(long seconds) {
        return HourFormat.getHourInstance().format(Long.valueOf(seconds));
    }

    /**
     * @return the first day of the week in the user's locale, Calendar.SUNDAY (1) to
     *         Calendar.SATURDAY (7)
     */
    public static int getFirstDayOfWeek() {
        return Calendar.getInstance().getFirstDayOfWeek();
    }

    /**
     * @return hours, minutes and seconds joined in the user's locale, such as "999:99:99"
     */
    public static String getHourMinSecFormat(String hours, String minutes, String seconds) {
        return Util.format(FMT_HourMinSec, new String[] {hours, minutes, seconds});
    }
}
