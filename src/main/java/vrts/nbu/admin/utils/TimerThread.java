package vrts.nbu.admin.utils;

/**
 * The administration console's name for the common timer thread: runMethod() runs after each
 * wait of the delay until stopTimer().
 */
public abstract class TimerThread extends vrts.common.utilities.TimerThread {

    /**
     * @param delay milliseconds to wait before each run
     */
    public TimerThread(int delay) {
        super(delay);
    }
}
