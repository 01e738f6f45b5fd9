package vrts.nbu.admin.policymgmt.dialogs.schedule;

/**
 * Holds seven windows indexed by day. Start is in seconds from the start of that day, duration is
 * in seconds and may run past midnight, and a duration of 0 means no window.
 */
public interface ScheduleWindowModel {

    /* Get/Set the Window start time */

    public long getWindowStartTime(int index);

    public long[] getWindowStartTimes();

    public void setWindowStartTime(long startTime, int index);


    /* Get/Set the Window duration */

    public long getWindowDuration(int index);

    public long[] getWindowDurations();

    public void setWindowDuration(long duration, int index);


    /* set all windows */

    public void setWindows(long[] startArray, long[] durationArray);


    /* Set the start time and duration of the window */

    public void setWindow(long startTime, long duration, int index);


    /* Delete all the scheduled windows */

    public void clearWindows();


    /* Delete the scheduled window that starts at the given index */

    public void deleteWindow(int index);


    /* Prepare the model for an undo */

    public void updateUndoState();


    /* Reverse to the most recent incremental "mode" change */

    public boolean canUndo();
    /**
     * Callers bracket edits with updateUndoState before and updateRedoState after, so undo has a
     * state to restore.
     */
    public void undo();


    /* Update the redo state */

    public void updateRedoState();


    /* Get the redo state */

    public long getWindowStartTimeRedoState(int index);

    public long getWindowDurationRedoState(int index);

  
    /* Support the Change Listener */

    public void addScheduleWindowModelListener(ScheduleWindowModelListener listener);

    public void removeScheduleWindowModelListener(ScheduleWindowModelListener listener);

}
