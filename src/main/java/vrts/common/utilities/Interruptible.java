package vrts.common.utilities;

/**
 * A handle on work running in the background that the caller may stop.
 */
public interface Interruptible {

    /**
     * Asks the running work to stop.
     */
    void interrupt();
}
