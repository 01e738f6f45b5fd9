package vrts.common.utilities.multitask;

import java.util.EventListener;

/**
 * Told about the runs of a RecurrenceSystem.
 */
public interface RecurrenceListener extends EventListener {

    /**
     * Called when one operation of a run has finished.
     */
    void recurrenceEventFinished(RecurrenceEvent event);

    /**
     * Called when every operation of a run has finished.
     *
     * @param activityStartTime when the run started, in milliseconds since 1970
     */
    void recurrenceActivityFinished(long activityStartTime);
}
