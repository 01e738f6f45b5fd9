package vrts.nbu.admin.policymgmt.dialogs.schedule;

import vrts.nbu.NBUConstants;

/**
 * Static helpers for schedule windows. Times are seconds; a day offset is 24 * 60 * 60 = 86400
 * seconds.
 */
public class ScheduleWindowUtil implements NBUConstants
{
    /**
     * This method checks if there is an overlap between the window open time and the backup/session time
     * to determine whether this backup session is overlapping with next window. If the end time of the window
     * at index lies beyond the rolledOverEndTime on rolledOverStartDay, it returns the remaining duration of
     * that window after rolledOverEndTime. Otherwise it returns 0.
     *
     * @param sched_model the schedule window model
     * @param index day of the window to check
     * @param rolledOverStartDay day on which the rolled over time falls
     * @param rolledOverEndTime rolled over end time within rolledOverStartDay
     * @return the remaining duration of the window, or 0
     */
    public static long getWindowOverlap(ScheduleWindowModel sched_model, int index, int rolledOverStartDay,
        long rolledOverEndTime)
    {
        long resulting_overlap = 0;
        long next_window_duration = sched_model.getWindowDuration(index);
        if(next_window_duration > 0)
        {
            // End of the window in seconds from the start of day 0. For example, index 1, start 8
            // h (28800) and duration 3 h (10800) give 28800 + 86400 + 10800 = 126000.
            long next_window_end_time = sched_model.getWindowStartTime(index) + (index * 24 * 60 * 60) + next_window_duration;
            // Moves an earlier day into the following week so both ends are measured from the same
            // day 0.
            if(rolledOverStartDay < index)
                rolledOverStartDay += 7;
            long rolledOverEndTimeDiff = (rolledOverStartDay * 24 * 60 * 60) + rolledOverEndTime;
            if(next_window_end_time > rolledOverEndTimeDiff)
                resulting_overlap = next_window_end_time - rolledOverEndTimeDiff;
        }
        return resulting_overlap;
    }

    /**
     * Calls getWindowOverlap(...) with the start time of the window at index to make a check to see
     * if there is an overlap.
     *
     * @param sched_model the schedule window model
     * @param index day of the window
     * @param rolledOverEndTime duration to add to the window start time
     * @return the overlap, or 0
     */
    public static long getWindowOverlap(ScheduleWindowModel sched_model, int index,
            long rolledOverEndTime)
    {
        // The third argument is a long, so this resolves to the startDay/startTime/duration
        // overload, not the one taking an int day.
        return getWindowOverlap(sched_model, index,
            sched_model.getWindowStartTime(index), rolledOverEndTime);
    }

    /***
     * Time is calculated this way: assume 24 hr backup session and 4 hr wdw for Sunday starting at 12:00. So
     *  if the backup session starts on Wednesday at 7:00, this will calculate the overlap for the window from
     *   the Sunday wdw carried over to Monday. It will return a overlap value with the previous times. If overlap
     *   is 1:00hr it means at 8:00 that day, the window opens for another 3:00 hours. So backup session T extends
     *    beyond the window at 10:00 and carries over to Monday. The following wdw is on Monday and therefore it
     *    will fill up the rest of the Monday (3 hrs). When it carries over to Wendesday again, it will at 10:00 this
     *    time so there is an overlap value of 1:00 hr. So this calculates whether there is a Carry over
     *    situation. Only the first following day that has a window is checked.
     **/
    public static long getWindowOverlap(ScheduleWindowModel sched_model, int startDay, long startTime,
        long duration)
    {
        // has startTime and duration partly in index day
        long resulting_overlap;
        // Session end in seconds from the start of startDay; it may run past one day.
        long rolledOverEndTime = startTime + duration;
        // i counts days after startDay, so a window i days ahead starts i * 86400 seconds later.
        int i = 1;
        while(i <= 7)
        {
            // Here the next day that is open for backup session to check if there is an overlap is calculated. The day may vary.
            int new_index = (startDay + i) % 7;
            // don't bother if there's no window
            if(sched_model.getWindowDuration(new_index) == 0)
            {
                // Days without a window are skipped, so the first window up to seven days ahead is
                // the one checked.
                i++;
                continue;
            }
            // second part is the carry over day assuming that it can go over even another day.
            if(rolledOverEndTime > sched_model.getWindowStartTime(new_index) + i * 24 * 60 * 60)
            {
                // For example, start 7 h plus 24 h gives an end of 111600. A next-day window at 6
                // h starts at 21600 + 86400 = 108000, giving an overlap of 3600, or 1 h.
                resulting_overlap = rolledOverEndTime - (sched_model.getWindowStartTime(new_index) +
                    (i * 24 * 60 * 60));
                return resulting_overlap;
            }
            // Only the first following day with a window is compared; if the session ends before
            // it opens, there is no overlap.
            break;
        }
        // Also reached when no day of the week has a window.
        return 0;
    }
}
