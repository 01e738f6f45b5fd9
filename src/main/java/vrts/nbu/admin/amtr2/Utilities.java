package vrts.nbu.admin.amtr2;

/**
 * Formatting of job values for display.
 */
public final class Utilities
{
    private Utilities()
    {
    }

    /**
     * Seconds as hours, minutes and seconds: 3725 gives "01:02:05"; hours are not limited to a
     * day. A negative time shows as zero.
     */
    public static String formatElapsedTime(Integer seconds)
    {
        long total = Math.max(0, seconds.longValue());
        long hours = total / 3600;
        long minutes = (total % 3600) / 60;
        long secs = total % 60;
        return two(hours) + ":" + two(minutes) + ":" + two(secs);
    }

    private static String two(long value)
    {
        return (value < 10) ? "0" + value : Long.toString(value);
    }
}
