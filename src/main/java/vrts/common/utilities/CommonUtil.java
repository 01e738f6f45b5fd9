package vrts.common.utilities;

import java.awt.EventQueue;

/**
 * Helpers for work that has to run on the event dispatch thread.
 */
public class CommonUtil {

    private CommonUtil() {
    }

    /**
     * Runs the task on the event dispatch thread after the events already queued there.
     */
    public static void invokeLater(Runnable task) {
        EventQueue.invokeLater(task);
    }
}
