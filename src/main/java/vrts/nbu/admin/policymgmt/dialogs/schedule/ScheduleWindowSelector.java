package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import pv.jfcx.JPVNumeric;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DayPicker;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.policymgmt.common.EnhancedSpinner;
import vrts.nbu.admin.policymgmt.common.TimeField;
import vrts.nbu.admin.policymgmt.common.TimeResolutionSelector;
import vrts.nbu.admin.policymgmt.common.TimeSpinner;
import vrts.nbu.admin.policymgmt.util.AttributeChange;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * ScheduleWindowSelector provides a UI for displaying schedule windows.
 *
 */
@SuppressWarnings("serial")
public class ScheduleWindowSelector extends BackupPoliciesJPanel
        implements LocalizedString, ScheduleWindowModelListener, ListSelectionListener, NBUConstants {

    // Private class variables
    private ScheduleWindowModel dataModel;
    private ListSelectionModel selectionModel;

    // Components of UI
    private CommonLabel startDayLabel;
    private DayPicker modifyDayPicker;

    private CommonLabel startTimeLabel;
    private TimeSpinner startTimeSpinner;
    private TimeField startTimeField;

    private CommonLabel endDayLabel;
    private EndTimeSelector endTimeSelector;

    private CommonLabel endTimeLabel;

    private CommonLabel durationLabel;
    private DurationSelector durationSelector;

    private CommonLabel resolutionLabel;
    private TimeResolutionSelector resolutionSelector;

    // Indicates whether the duration is being changed. This is used to suspend
    // duration change handling while other updates are occurring.
    private boolean durationChanging = false;

    /**
     * This is the left inset in pixels for every column after the first.
     */
    private static final int COLUMN_GAP = 5;

    /**
     * Creates a new <code>ScheduleWindowSelector</code> instance.
     *
     */
    public ScheduleWindowSelector(ScheduleWindowModel dataModel, ListSelectionModel selectionModel) {

        // The handlers below call both models without null checks. Only addListeners tolerates
        // null, so both must be set before any day is selected.
        this.dataModel = dataModel;
        this.selectionModel = selectionModel;

        // Create the controls
        resolutionSelector = new TimeResolutionSelector();
        modifyDayPicker = new DayPicker();

        modifyDayPicker.setMinimumSize(null);

        // set up the start time field
        startTimeField = new StartTimeField();
        startTimeField.setAllowNull(false);

        startTimeSpinner = new TimeSpinner(resolutionSelector, startTimeField);

        // Get the preferred size of the startTimeSpinner and set the
        // modifyDayPicker to the same height
        Dimension prefSize = modifyDayPicker.getPreferredSize();
        Dimension spinnerPref = startTimeSpinner.getPreferredSize();
        // Every row control is given this shared height so the pickers, spinners and resolution
        // selector line up. A 22-pixel picker next to a 24-pixel spinner makes both 24.
        int maxHeight = Math.max(prefSize.height, spinnerPref.height);

        modifyDayPicker.setPreferredSize(new Dimension(prefSize.width, maxHeight));
        startTimeSpinner.setPreferredSize(new Dimension(spinnerPref.width, maxHeight));

        // Create the end time selector
        endTimeSelector = new EndTimeSelector(resolutionSelector);
        endTimeSelector.endDayPicker.setMinimumSize(null);

        prefSize = endTimeSelector.endDayPicker.getPreferredSize();
        endTimeSelector.endDayPicker.setPreferredSize(new Dimension(prefSize.width, maxHeight));
        spinnerPref = endTimeSelector.endTimeSpinner.getPreferredSize();
        Dimension newSize = new Dimension(spinnerPref.width, maxHeight);

        endTimeSelector.endTimeSpinner.setPreferredSize(newSize);
        endTimeSelector.endTimeSpinner.setMinimumSize(newSize);

        // Create the duration selector
        durationSelector = new DurationSelector(resolutionSelector);

        spinnerPref = durationSelector.durationDaysSpinner.getPreferredSize();
        newSize = new Dimension(spinnerPref.width, maxHeight);

        durationSelector.durationDaysSpinner.setPreferredSize(newSize);
        durationSelector.durationDaysSpinner.setMinimumSize(newSize);

        spinnerPref = durationSelector.durationTimeSpinner.getPreferredSize();
        newSize = new Dimension(spinnerPref.width, maxHeight);

        durationSelector.durationTimeSpinner.setPreferredSize(newSize);
        durationSelector.durationTimeSpinner.setMinimumSize(newSize);

        // Size the resolution selector
        prefSize = resolutionSelector.getPreferredSize();
        newSize = new Dimension(prefSize.width, maxHeight);

        resolutionSelector.setPreferredSize(newSize);
        resolutionSelector.setMinimumSize(newSize);

        // Set up the layout to align the day pickers, time spinners, etc.
        setLayout(new GridBagLayout());
        Insets insets = new Insets(0, 0, 0, 0);

        // Start day and time columns
        int ypos = 0;
        startDayLabel = new CommonLabel(START_DAY_LABEL);
        GUIHelper.addTo(this, startDayLabel, 0, ypos, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, insets, 0);
        // The same Insets object is reused for every cell. Its left gap is set before each addTo
        // call: 0 in column 0 and COLUMN_GAP in the later columns.
        insets.left = COLUMN_GAP;
        startTimeLabel = new CommonLabel(START_TIME_LABEL);
        GUIHelper.addTo(this, startTimeLabel, 1, ypos++, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, insets, 0);
        insets.left = 0;
        GUIHelper.addTo(this, modifyDayPicker, 0, ypos, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, insets, 0);
        insets.left = COLUMN_GAP;
        GUIHelper.addTo(this, startTimeSpinner, 1, ypos++, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, insets, 0);

        // vertical glue to separate the start and end rows
        insets.top = 3;
        insets.bottom = 0;

        // The glue has weighty .3, so it takes extra vertical space between the start and end rows
        // instead of the controls taking it.
        GUIHelper.addTo(this, Box.createVerticalGlue(), 0, ypos++, 1, 1, 0, .3, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, insets, 0);

        insets.top = 0;
        insets.left = 0;

        // End day and time columns
        endDayLabel = new CommonLabel(END_DAY_LABEL);
        GUIHelper.addTo(this, endDayLabel, 0, ypos, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, insets, 0);
        insets.left = COLUMN_GAP;
        endTimeLabel = new CommonLabel(END_TIME_LABEL);
        GUIHelper.addTo(this, endTimeLabel, 1, ypos++, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, insets, 0);
        insets.left = 0;
        GUIHelper.addTo(this, endTimeSelector.endDayPicker, 0, ypos, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, insets, 0);
        insets.left = COLUMN_GAP;
        GUIHelper.addTo(this, endTimeSelector.endTimeSpinner, 1, ypos++, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, insets, 0);

        // vertical glue to separate the end and duration rows
        insets.top = 3;
        insets.bottom = 0;

        GUIHelper.addTo(this, Box.createVerticalGlue(), 0, ypos++, 1, 1, 0, .3, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, insets, 0);

        insets.top = 0;
        insets.left = 0;

        // Duration row
        durationLabel = new CommonLabel(DURATION_LABEL);
        // The label spans two columns, covering both the days and time spinners of the duration
        // row.
        GUIHelper.addTo(this, durationLabel, 0, ypos, 2, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, insets, 0);
        insets.left = COLUMN_GAP;
        resolutionLabel = new CommonLabel(RESOLUTION_LABEL);
        GUIHelper.addTo(this, resolutionLabel, 2, ypos++, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, insets, 0);
        insets.left = 0;
        GUIHelper.addTo(this, durationSelector.durationDaysSpinner, 0, ypos, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, insets, 0);
        insets.left = COLUMN_GAP;
        GUIHelper.addTo(this, durationSelector.durationTimeSpinner, 1, ypos, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, insets, 0);

        GUIHelper.addTo(this, resolutionSelector, 2, ypos++, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, insets, 0);

        // One final piece of UI set up
        addListeners();
        // This runs after addListeners, so any action event from selecting day 0 reaches
        // processModifyDaySelectionChange.
        modifyDayPicker.setSelectedIndex(0);
    }

    /**
     * Adds required listeners.
     */
    private void addListeners() {

        // Register listener for data model events
        if (dataModel != null) {
            dataModel.addScheduleWindowModelListener(this);
        }

        // Register listener for selection events
        if (selectionModel != null) {
            selectionModel.addListSelectionListener(this);
        }

        // Register listener for changes in start day selection
        modifyDayPicker.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                processModifyDaySelectionChange();
            }
        });

        // Register listener for start time changes.
        AttributeChangeListener listener = new AttributeChangeListener() {

            @Override
            public void attributeChanged() {
                processStartTimeChange();
            }
        };
        startTimeSpinner.addAttributeChangeListener(listener);

        // Register listener for end time changes.
        listener = new AttributeChangeListener() {

            @Override
            public void attributeChanged() {
                processEndTimeChange();
            }
        };
        endTimeSelector.addAttributeChangeListener(listener);

        // Register listener for duration changes.
        listener = new AttributeChangeListener() {

            @Override
            public void attributeChanged() {
                processDurationChange();
            }
        };
        durationSelector.addAttributeChangeListener(listener);
    }

    /**
     * @see ScheduleWindowModelListener#scheduleWindowChanged(ScheduleWindowModelEvent)
     *
     * This implementation simply updates the UI fields from the data model.
     */
    @Override
    public void scheduleWindowChanged(ScheduleWindowModelEvent e) {
        // Get the start time and duration for the currently selected day and
        // translate them into the UI elements
        int dayIndex = modifyDayPicker.getSelectedDayIndex();

        if (dayIndex >= 0) {
            updateWindowSelection(dayIndex);
        }
    }

    /**
     * @see ListSelectionListener#valueChanged(ListSelectionEvent)
     *
     * Note that we don't utilize event itself.
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Get the newly selected index (should only be one)
        int dayIndex = selectionModel.getLeadSelectionIndex();

        if (dayIndex >= 0) {
            // Update the day picker selection.
            if (modifyDayPicker.getSelectedDayIndex() != dayIndex) {
                // Set only when it differs. The picker's action listener writes back to the
                // selection model, and this guard stops the two from re-updating each other.
                modifyDayPicker.setSelectedDay(dayIndex);
            }

            updateWindowSelection(dayIndex);
        }
    }

    /**
     * Fills the start, duration and end controls from the model for dayIndex.
     */
    private void updateWindowSelection(int dayIndex) {
        // Get the start time and duration for the selected day and translate
        // them into the UI elements
        long startTime = dataModel.getWindowStartTime(dayIndex);
        long duration = dataModel.getWindowDuration(dayIndex);

        startTimeField.setSecondsPastMidnight(startTime);
        durationSelector.setDuration(duration);
        // Passing false detaches the end-time listener while the fields are filled. Without that,
        // showing a stored window would run processEndTimeChange.
        endTimeSelector.setEndTime(dayIndex, startTime, duration, false);
    }

    /**
     * Runs on every change of the start-day picker. It refreshes the undo and redo states and
     * copies the picked day into the selection model.
     */
    private void processModifyDaySelectionChange() {
        // Update the Undo/Redo model state whenever the selected day changes. The redo state is
        // taken first: the undo state's event fills the fields for the new day, and the edit
        // handlers that this runs read the redo state for the other days.
        dataModel.updateRedoState();
        dataModel.updateUndoState();

        // Make sure the selection model follows the day picker (the picker
        // selection can change on arrow key presses, etc.).
        int selection = modifyDayPicker.getSelectedDayIndex();

        // Skipped when already in sync, so valueChanged does not run again for the same day.
        if (selection != selectionModel.getLeadSelectionIndex()) {
            selectionModel.setSelectionInterval(selection, selection);
        }
    }

    /**
     * Stores an edited start time for the selected day. It shortens the previous configured window
     * if that window now runs past the new start.
     */
    private void processStartTimeChange() {
        // Get the start time from the controls.
        int dayIndex = modifyDayPicker.getSelectedDayIndex();
        long newStartTime = startTimeField.getSecondsPastMidnight();

        // Adjust the duration for the current day based on how far the start
        // time moved.
        long deltaTime = newStartTime - dataModel.getWindowStartTime(dayIndex);
        long duration = dataModel.getWindowDuration(dayIndex) - deltaTime;
        // A value of -1 means no previous window was examined. The redo check after setWindow runs
        // only when this is 0 or more.
        long previousOverlap = -1;
        int previousDay = -1;

        if (duration < 0) {
            // The start time was moved past the end of the window for the
            // selected day.
            duration = 0;
        }

        // A zero-length window cannot overlap anything, so neighbouring windows are left
        // unchanged.
        if (duration > 0) {
            // At least some of the current window remains. Determine whether
            // there is a previous window and whether it overlaps the new start.
            previousDay = findPreviousConfiguredWindow(dayIndex);

            if (previousDay >= 0) {
                long previousOverlapLength = getWindowOverlap(previousDay, dayIndex, newStartTime);

                // From here previousOverlap holds the previous window's duration, shortened below
                // if it reaches the new start.
                previousOverlap = dataModel.getWindowDuration(previousDay);

                if (previousOverlapLength > 0) {
                    // The previous window overlaps the new start. Shorten the previous
                    // window by the length of the overlapping area.
                    //
                    // The shortened length is kept so that it can be compared with the
                    // Redo state after the current window is set (see
                    // setWindowDurationWithoutOverlap below).
                    previousOverlap -= previousOverlapLength;
                    dataModel.setWindowDuration(previousOverlap, previousDay);
                }
            }
        }

        // Set the new window
        dataModel.setWindow(newStartTime, duration, dayIndex);

        // If there was a previous window, make sure its duration matches the
        // latest Redo state.
        if (previousOverlap >= 0 && previousDay >= 0) {
            // The redo state of the previous day is read after setWindow. If it differs from the
            // length set above, that length is reapplied after trimming against the next
            // configured window.
            long currentPreviousOverlap = dataModel.getWindowDurationRedoState(previousDay);

            if (previousOverlap != currentPreviousOverlap) {
                // Re-set the duration of the window using the latest information.
                setWindowDurationWithoutOverlap(currentPreviousOverlap, previousDay);
            }
        }
    }

    /**
     * Applies an edited end day or time as a new duration for the selected day, then trims any
     * windows it now overlaps before storing all seven days at once.
     */
    private void processEndTimeChange() {
        // Ignore end time changes while a duration update is in progress.
        if (durationChanging) {
            return;
        }
        // The flag makes processDurationChange return early. This matters if storing the windows
        // makes the selectors fire while this update runs.
        durationChanging = true;

        int dayIndex = modifyDayPicker.getSelectedDayIndex();
        long[] startTimes = dataModel.getWindowStartTimes();
        // dayIndex must be a selected day in 0..6; -1 would throw here.
        long startTime = startTimes[dayIndex];
        long[] durations = dataModel.getWindowDurations();
        long oldDuration = durations[dayIndex];

        // Calculate the duration implied by the end time.
        long newDuration = calculateWindowDuration(dayIndex, startTime,
                endTimeSelector.endDayPicker.getSelectedDayIndex(), endTimeSelector.endTimeField.getSecondsPastMidnight());

        // If the duration hasn't changed, there's nothing to do!
        if (oldDuration != newDuration) {
            // Update the start time and duration arrays of the other days to
            // reflect the current Redo state.
            for (int i = (dayIndex + 1) % 7; i != dayIndex; i++, i %= 7) {
                long otherStartTime = dataModel.getWindowStartTimeRedoState(i);
                long duration = dataModel.getWindowDurationRedoState(i);

                startTimes[i] = otherStartTime;
                durations[i] = duration;
            }

            // Examine the overlap against the previous configured day and
            // adjust accordingly.
            adjustPreviousWindowOverlap(dayIndex, startTime, newDuration, startTimes, durations);

            // The new duration may overlap subsequent windows; adjust them in
            // the start and duration arrays.
            adjustWindowOverlap(dayIndex, newDuration, startTimes, durations);

            // Update the length of the calculated window. This is done after
            // the overlap processing since that may have changed the entry
            // for the current day.
            durations[dayIndex] = newDuration;

            // Now that all of the required time overlap has been handled,
            // update the window data model.
            dataModel.setWindows(startTimes, durations);
        }

        durationChanging = false;
    }

    /**
     * Calculates the duration of a window from its start day and time and
     * its end day and time. An end before the start wraps into the next week.
     *
     * @param startDay day index of the window start
     * @param startTime start of the window in seconds past midnight
     * @param endDay day index of the window end
     * @param endTime end of the window in seconds past midnight
     *
     * @return the amount of time, in seconds, that the window should
     *         span.
     */
    private long calculateWindowDuration(int startDay, long startTime, int endDay, long endTime) {

        // Both values are seconds from the start of day 0. Mon (1) 22:00 is 165600 and Tue (2)
        // 02:00 is 180000, a duration of 14400. Sat (6) 22:00 to Sun (0) 02:00 wraps: 7200 +
        // 604800 - 597600 = 14400. Equal start and end give 0, not a full week.
        long startSeconds = startDay * 86400 + startTime;
        long endSeconds = endDay * 86400 + endTime;
        long duration;

        // If the end time is prior to the start time, the window wraps into
        // the following week.
        if (endSeconds < startSeconds) {
            duration = (endSeconds + 604800L) - startSeconds;
        } else {
            duration = endSeconds - startSeconds;
        }
        return duration;
    }

    private void processDurationChange() {
        // Ignore duration changes while another duration update is in progress.
        if (durationChanging) {
            return;
        }
        durationChanging = true;
        // Get the duration from the controls.
        int dayIndex = modifyDayPicker.getSelectedDayIndex();
        long duration = durationSelector.getDuration();
        long[] durations = dataModel.getWindowDurations();
        long oldDuration = durations[dayIndex];

        // If the duration has not changed, nothing needs to be done.
        if (oldDuration != duration) {
            // Never exceed one week.
            if (duration > 604800L) {
                duration = 604800L;
            }

            // Get the start time
            long[] startTimes = dataModel.getWindowStartTimes();
            long startTime = startTimes[dayIndex];

            // Deleting time; only need to be concerned about overlapping windows
            // if the delta duration was greater than 0.
            if ((oldDuration - duration) > 0) {

                int delDay;
                int startDay = (dayIndex + 1) % 7;
                // Find out which day we deleted to; at most the six other days, so the
                // window's own day is never reset to its redo state
                long deleteTime = Math.min(oldDuration / 86400L, 5L);
                int deleteToDay = (int) deleteTime;
                // Need to make sure that the previous window configured day
                // is set if it is still > 0 even if the delete did not go past
                // it
                int prevConfiguredDay = findPreviousConfiguredWindow(dayIndex, durations);
                boolean foundPrevDay = false;

                // Sync all the days from the current day to the delete to day
                // with the redo state
                for (int i = 0; i <= deleteToDay; i++) {
                    delDay = (startDay + i) % 7;
                    long st = dataModel.getWindowStartTimeRedoState(delDay);
                    long dur = dataModel.getWindowDurationRedoState(delDay);

                    startTimes[delDay] = st;
                    durations[delDay] = dur;

                    if (delDay == prevConfiguredDay) {
                        foundPrevDay = true;
                    }
                }

                // If the previous configured day was not within the deleted
                // range, only restore it if the duration was deleted down to 0.
                if ((prevConfiguredDay >= 0) && !foundPrevDay && (duration == 0)) {
                    startTimes[prevConfiguredDay] = dataModel.getWindowStartTimeRedoState(prevConfiguredDay);
                    durations[prevConfiguredDay] = dataModel.getWindowDurationRedoState(prevConfiguredDay);
                }
            }

            // Examine the overlap against the previous configured day and
            // adjust accordingly.
            adjustPreviousWindowOverlap(dayIndex, startTime, duration, startTimes, durations);

            // The new duration may overlap subsequent windows; adjust them in
            // the start and duration arrays.
            adjustWindowOverlap(dayIndex, duration, startTimes, durations);

            // Update the length of the calculated window. This is done after
            // the overlap processing since that may have changed the entry
            // for the current day.
            durations[dayIndex] = duration;

            // Now that all of the required time overlap has been handled,
            // update the window data model.
            dataModel.setWindows(startTimes, durations);
        }

        durationChanging = false;
    }

    /**
     * Sets the duration for a window after shortening it by the length of
     * the overlap that it would have with the next configured window.
     *
     * @param duration duration for the window in question.
     * @param dayIndex day of the week for the window in question.
     */
    private void setWindowDurationWithoutOverlap(long duration, int dayIndex) {
        // The overlap is measured against the first configured window after dayIndex, using the
        // model's current data.
        long windowOverlap = getWindowOverlap(dayIndex, duration);

        duration -= windowOverlap;

        if (duration < 0) {
            duration = 0;
        }
        dataModel.setWindowDuration(duration, dayIndex);
    }

    /**
     * Returns the next previous day that has a configured window. If
     * dayIndex is configured, is not considered a previous day.
     *
     * @return the next previous window configured day index or -1 if no
     * previous days are configured.
     */
    private int findPreviousConfiguredWindow(int dayIndex) {
        long[] durations = dataModel.getWindowDurations();

        return findPreviousConfiguredWindow(dayIndex, durations);
    }

    /**
     * Walks backwards from dayIndex, wrapping the week, and returns the first day whose duration
     * is non-zero, negative included. For dayIndex 0 it checks 6, 5, ... 1. It returns -1 when all
     * six other days are 0 and never returns dayIndex.
     */
    private int findPreviousConfiguredWindow(int dayIndex, long[] durations) {
        int startDay = dayIndex;
        int prevDay = -1;

        // Now find the previous configured day window
        boolean daySelected = false;

        do {
            startDay--;
            startDay = (startDay + 7) % 7;

            // Make sure we don't wrap
            if (startDay == dayIndex) {
                break;
            }

            // Get the duration
            long duration = durations[startDay];

            // Only consider days with non zeroed durations
            if (duration != 0) {
                prevDay = startDay;
                daySelected = true;
            }
        } while (!daySelected);

        return prevDay;
    }

    /**
     * Returns the number of seconds that overlap between two windows.
     *
     * @param previousDay the previous window day.
     * @param currentDay the current window day.
     * @param currentDayTime the time in seconds past midnight from which overlap should
     * be calculated for the current day.
     *
     * @return the number of seconds of overlap for a previous window on the current
     * day given the current window time. If the previous window starts before the
     * current time, it will wrap around/overlap the current window - the number of
     * seconds of overlap is returned. If the current day window does not possibly
     * overlap the previous window, or they do not actually overlap, 0 is returned.
     */
    private long getWindowOverlap(int previousDay, int currentDay, long currentDayTime) {
        long windowOverlap = 0;
        long windowDuration = dataModel.getWindowDuration(previousDay);

        if (windowDuration <= 0) {
            return windowOverlap;
        }

        // Get the start time for the previous window and call the full method.
        long windowStartTime = dataModel.getWindowStartTime(previousDay);

        windowOverlap = getWindowOverlap(previousDay, windowStartTime, windowDuration, currentDay, currentDayTime);

        return windowOverlap;
    }

    /**
     * Returns the number of seconds that overlap between two windows.
     *
     * @param previousDay the previous window day.
     * @param previousDayStart the previous window start time.
     * @param previousDayDuration the duration of the previous window.
     * @param currentDay the current window day.
     * @param currentDayTime the time in seconds past midnight for the current day in
     * question.
     *
     * @return the number of seconds of overlap for a previous window on the current
     * day given the current window time. If the previous window starts before the
     * current time, it will wrap around/overlap the current window - the number of
     * seconds of overlap is returned. If the current day window does not possibly
     * overlap the previous window, or they do not actually overlap, 0 is returned.
     */
    private long getWindowOverlap(int previousDay, long previousDayStart, long previousDayDuration, int currentDay,
            long currentDayTime) {
        long windowOverlap = 0;
        // Both times are absolute seconds from the start of day 0, and this one is the end of the
        // previous window. For example, Mon (1) at 20:00 for 8 hours gives 86400 + 72000 + 28800 =
        // 187200. A current time of Tue (2) 02:00 is 180000, so the overlap is 7200.
        long previousDayTime = previousDayStart + previousDay * 86400;

        previousDayTime += previousDayDuration;

        // Do the two times really overlap? Given the current day time, calculate
        // the wrapped day of the week to adjust the end time.
        if (currentDay < previousDay) {
            // A current day earlier in the week than the previous day is treated as next week. For
            // a previous day of 6 and a current day of 0, day 0 counts as 7 and lands after the
            // previous window.
            currentDay += 7;
        }
        currentDayTime += currentDay * 86400;
        if (previousDayTime > currentDayTime) {
            windowOverlap = previousDayTime - currentDayTime;
        }
        return windowOverlap;
    }

    /**
     * Returns the number of seconds by which a window of the given length
     * would overlap the next configured window.
     *
     * @param day the this window day.
     * @param time the length of the window in seconds.
     *
     * @return the number of seconds of overlap with the next configured
     * window, or 0 if there is none.
     */
    private long getWindowOverlap(int day, long time) {
        long windowOverlap = 0;
        // This holds the end of the window on `day`, in seconds from that day's midnight.
        long previousDayTime = dataModel.getWindowStartTime(day);

        previousDayTime += time;

        // Find the next configured window day, up to 7 days later, and check
        // whether this window extends past its start.
        for (int i = 1; i <= 7; i++) {
            int nextDay = (day + i) % 7;

            long nextDayDuration = dataModel.getWindowDuration(nextDay);

            if (nextDayDuration == 0) {
                continue;
            }

            // Do the two times really overlap?
            long nextDayTime = dataModel.getWindowStartTime(nextDay) + 86400 * i;

            if (previousDayTime > nextDayTime) {
                windowOverlap = previousDayTime - nextDayTime;
            }
            break;
        }

        return windowOverlap;
    }

    /**
     * Adjusts the previous window overlap based on a new window duration.
     * The overlap that may not have been present at the beginning of the
     * current Undo/Redo cycle may be present after the duration is changed.
     *
     * @param dayIndex day defining a window whose duration changed
     * @param startTime the start time in seconds past midnight for dayIndex.
     * @param newDuration the new duration for the window defined by dayIndex.
     * @param startTimes array containing all of the window start times. Note that the
     * current-most start/duration values should be passed in.
     * @param durations array containing all of the durations. Current duration for this
     * day is IGNORED.
     */
    private void adjustPreviousWindowOverlap(int dayIndex, long startTime, long newDuration, long[] startTimes,
            long[] durations) {
        // A zero-length window is not checked for overlap, so the previous window keeps its
        // length.
        if (newDuration > 0) {
            // Find the previous configured window and determine whether it
            // overlaps the start of the current day's window.
            int previousDay = findPreviousConfiguredWindow(dayIndex, durations);

            if (previousDay >= 0) {
                // Get the overlap of the previous window based on the latest
                // data set
                long previousOverlap = getWindowOverlap(previousDay, startTimes[previousDay], durations[previousDay],
                        dayIndex, startTime);

                if (previousOverlap > 0) {
                    // The previous window overlapped the current day. Remove
                    // this length of time from the previous day.
                    durations[previousDay] -= previousOverlap;
                }
            }
        }
    }

    /**
     * Adjusts any windows that have been overlapped by the specified window.
     *
     * @param day window that may have overlapped one or more of its subsequent
     * windows.
     * @param duration the duration of the window defined by day. This value
     * is separated from the contents of the duration array so that a new
     * potentially real duration value can be provided in the duration
     * array.
     * @param startTimes array containing all of the window start times.
     * @param durations array containing all of the durations. Current duration for
     * this day is IGNORED.
     */
    private void adjustWindowOverlap(int day, long duration, long[] startTimes, long[] durations) {
        // This end is in seconds from midnight of `day` and may exceed 86400 for multi-day
        // windows.
        long windowEndTime = startTimes[day] + duration;

        for (int i = 1; i <= 7; i++) {
            int nextDay = (day + i) % 7;
            long nextDayDuration = durations[nextDay];

            // Make sure the next day has a duration
            if (nextDayDuration == 0) {
                continue;
            }

            long nextStartTimeCandidate = startTimes[nextDay];

            // Start of the next window relative to the start day of this window.
            long candidateStartTime = nextStartTimeCandidate + i * 86400;

            // If this window ends before the next window starts, we are done
            // (no other windows will overlap).
            if (windowEndTime <= candidateStartTime) {
                // Scanning stops at the first configured window that this one does not reach.
                // Windows after it are not examined.
                break;
            }

            // The next window has been overlapped by this window. Shrink it
            // by the overlap, but never by more than its duration.
            long delta = Math.min(windowEndTime - candidateStartTime, nextDayDuration);

            // Shrink the overlapped day's duration
            nextDayDuration -= delta;
            nextStartTimeCandidate += delta;

            // Adjust the next window start time.
            long actualStartTime = nextStartTimeCandidate;
            // If the shifted start reaches or passes midnight (86400 or more), the remainder moves
            // to the following day with 86400 subtracted. For example, a 23:00 start (82800)
            // pushed by 7200 becomes 90000, which is 01:00 (3600) on the next day.
            long wrappedStartTime = nextStartTimeCandidate - 86400;

            if (wrappedStartTime >= 0) {
                // The shifted start time passes midnight. Clear the overlapped
                // day and move the remaining window to the following day.
                startTimes[nextDay] = 0;
                durations[nextDay] = 0;
                nextDay++;
                nextDay %= 7;
                actualStartTime = wrappedStartTime;
            }
            // When the target day already has a window, the shifted one wins only if it starts
            // later. Otherwise the existing window is kept as is.
            if (durations[nextDay] != 0) {
                // There is already a window on that day. Replace it only if the
                // shifted window starts later.
                if (actualStartTime > startTimes[nextDay]) {
                    durations[nextDay] = nextDayDuration;
                    startTimes[nextDay] = actualStartTime;
                }
            } else {
                // There is no existing window. Set the shifted window data.
                durations[nextDay] = nextDayDuration;
                startTimes[nextDay] = actualStartTime;
            }
        }
    }

    /**
     * Start time field that does not wrap around midnight when spun: spinning
     * up past the end keeps the previous value, spinning down past the start
     * sets it to 0.
     */
    class StartTimeField extends TimeField {

        @Override
        public void shiftField(int amount, boolean isUp) {
            // If spinning up wraps past midnight to a smaller time, the previous value is kept. If
            // spinning down wraps to a larger time, the value becomes 0.
            long previousTime = getSecondsPastMidnight();

            super.shiftField(amount, isUp);

            if (isUp) {
                if (previousTime > getSecondsPastMidnight()) {
                    setSecondsPastMidnight(previousTime);
                }
            } else {
                long newTime = getSecondsPastMidnight();

                if (newTime > previousTime) {
                    setSecondsPastMidnight(0);
                }
            }
        }
    }

    /**
     * EndTimeSelector is a subclass responsible for managing the end
     * time day picker and time spinner. It also adjusts the end time day
     * when the time wraps around midnight.
     */
    class EndTimeSelector implements AttributeChange {

        DayPicker endDayPicker = new DayPicker();
        TimeSpinner endTimeSpinner;
        TimeField endTimeField = new EndTimeField();
        AttributeChangeListener listener;

        EndTimeSelector(TimeResolutionSelector selector) {
            endTimeSpinner = new TimeSpinner(selector, endTimeField);
            endTimeField.setAllowNull(false);
        }

        class EndTimeField extends TimeField {

            @Override
            public void shiftField(int amount, boolean isUp) {
                // A spin that wraps past midnight moves the end day forward when going up and back
                // when going down. For example, 23:30 spun up an hour gives 00:30 and moves day 6
                // to day 0. A spin that does not wrap returns early.
                long endTime = getSecondsPastMidnight();
                boolean spinUp = true;

                super.shiftField(amount, isUp);

                if (isUp) {
                    if (endTime > getSecondsPastMidnight()) {
                        spinUp = true;
                    } else {
                        return;
                    }
                } else {
                    spinUp = false;

                    long newTime = getSecondsPastMidnight();

                    if (newTime > endTime) {
                        spinUp = false;
                    } else {
                        return;
                    }
                }

                // Make sure the end day is updated appropriately.
                int endDay = endDayPicker.getSelectedDayIndex();

                if (spinUp) {
                    endDay = ++endDay % 7;
                } else {
                    endDay = --endDay;
                    // Adding 7 keeps the index in 0..6 when stepping back from day 0.
                    endDay = (endDay + 7) % 7;
                }
                endDayPicker.setSelectedDay(endDay);
            }
        }

        /**
         * Sets the end day and time from the given start day, start time and
         * duration. Unless primingListeners is true, the listeners are
         * detached while the values are set.
         */
        void setEndTime(int dayIndex, long startTime, long duration, boolean primingListeners) {
            AttributeChangeListener currentListener = null;

            // Remove any registered listeners.
            if (!primingListeners) {
                // Only the listener most recently passed to addListeners is tracked, so only that
                // one is detached and restored.
                currentListener = removeListeners();
            }
            long endTime = startTime + duration;

            // For example, a 22:00 start (79200) plus 4 h gives 93600. That shows 02:00 (7200) on
            // the day after dayIndex.
            endTimeField.setSecondsPastMidnight(endTime % 86400L);

            // Select the appropriate end day.
            long daysOffset = endTime / 86400L;
            // With a start under 86400 and a duration of at most 604800, the offset is 0..7. An
            // offset of 7 lands on dayIndex again.
            int endDay = (dayIndex + (int) daysOffset) % 7;

            if (endDayPicker.getSelectedDayIndex() != endDay) {
                endDayPicker.setSelectedDay(endDay);
            }

            // Add back any registered listeners.
            if (currentListener != null) {
                addListeners(currentListener);
            }
        }

        @Override
        public void addAttributeChangeListener(AttributeChangeListener listener) {
            addListeners(listener);
        }

        private void addListeners(AttributeChangeListener listener) {
            this.listener = listener;
            endDayPicker.addActionListener(listener);
            endTimeSpinner.addAttributeChangeListener(listener);
        }

        private AttributeChangeListener removeListeners() {
            if (listener != null) {
                endDayPicker.removeActionListener(listener);
                endTimeSpinner.removeAttributeChangeListener(listener);
            }
            AttributeChangeListener oldListener = listener;

            listener = null;
            return oldListener;
        }
    }

    /**
     * DurationSelector is a subclass responsible for managing the duration
     * day spinner and time spinner. It forces the duration day value to match
     * how the time spinner is being used.
     */
    class DurationSelector implements AttributeChange {

        EnhancedSpinner durationDaysSpinner = new EnhancedSpinner();
        JPVNumeric durationDaysField = new JPVNumeric(0L);
        TimeSpinner durationTimeSpinner;
        TimeField durationTimeField;

        DurationSelector(TimeResolutionSelector selector) {
            // Day counts are limited to 0..7, matching the one-week cap on durations.
            durationDaysField.setMaxValue(7.0);
            durationDaysField.setMinValue(0.0);
            durationDaysField.setUpperValidation(true);
            durationDaysField.setLowerValidation(true);
            durationDaysField.setValidateLimitsOnKey(true);
            durationDaysSpinner.setObject(durationDaysField);

            durationTimeField = new DurationTimeField();
            durationTimeSpinner = new TimeSpinner(selector, durationTimeField);
            durationTimeField.setAllowNull(false);
        }

        class DurationTimeField extends TimeField {

            @Override
            public void shiftField(int amount, boolean isUp) {
                long endTime = getSecondsPastMidnight();

                super.shiftField(amount, isUp);

                if (isUp) {
                    if (endTime > getSecondsPastMidnight()) {
                        // Wrapped past midnight: spin the days up
                        durationDaysSpinner.fireSpin(64);
                    }
                    // Make sure we clamp with the correct bounds
                    if (DurationSelector.this.getDuration() > 604800L) {
                        DurationSelector.this.setDuration(604800L);
                    }
                } else if (!isUp) {
                    long newTime = getSecondsPastMidnight();

                    if (newTime > endTime) {
                        // If previous duration days == 0, then the time spinner
                        // should not spin below zero. Otherwise specifically spin
                        // the days down.
                        if (durationDaysField.getLong() != 0) {
                            durationDaysSpinner.fireSpin(128);
                        } else {
                            // With zero days, spinning below midnight sets the duration to 0
                            // instead of wrapping to late evening.
                            DurationSelector.this.setDuration(0);
                        }
                    }
                }
            }
        }

        void setDuration(long duration) {
            if (duration > 604800L) {
                duration = 604800L;
            }
            // An unchanged value leaves both fields untouched.
            if (getDuration() != duration) {
                // Set the duration day component using the duration passed
                // in.
                int dayDuration = (int) (duration / 86400L);

                durationDaysField.setLong(dayDuration);

                // Now use the remaining time to set the durationTimeField
                long durationTime = duration % 86400L;

                durationTimeField.setSecondsPastMidnight(durationTime);
            }
        }

        long getDuration() {
            // Get the number of days from the days field
            long days = durationDaysField.getLong();

            // Convert the number of days to seconds and add the time part
            long daySeconds = days * 86400L;
            long timeSeconds = durationTimeField.getSecondsPastMidnight();

            return daySeconds + timeSeconds;
        }

        @Override
        public void addAttributeChangeListener(AttributeChangeListener listener) {
            // Register for change notification from the child objects.
            durationDaysSpinner.addAttributeChangeListener(listener);
            // Typed edits to the days field are reported as well as spins.
            durationDaysField.addTextListener(listener);
            durationTimeSpinner.addAttributeChangeListener(listener);
        }
    }
}
