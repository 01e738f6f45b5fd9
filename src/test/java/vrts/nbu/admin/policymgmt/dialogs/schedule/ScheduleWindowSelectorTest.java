/*
 * Exercises EditScheduleWindowPanel and FrequencySelector directly on the event thread, with no
 * server. Each window test seeds the panel through initializeWindows with per-day start and
 * duration arrays in seconds, indexed from 0 with 1 as Monday, then drives the day picker, text
 * fields and labelled buttons as a user would and compares getWindowStartTimes and
 * getWindowDurations. The arrays are read in the same event-thread task right after each text is
 * set.
 */
package vrts.nbu.admin.policymgmt.dialogs.schedule;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import pv.jfcx.JPVNumeric;
import vrts.common.utilities.DayPicker;
import vrts.nbu.admin.policymgmt.util.widget.FrequencySelector;

/**
 * A schedule's Start Window tab: picking a start day chooses the day to edit, and leaves the
 * windows set on the other days as they were.
 */
class ScheduleWindowSelectorTest {

    /**
     * Depth-first, returning the first component of the type; the tests rely on this to reach the
     * one day picker, start field and duration field.
     */
    private static <T extends Component> T find(Container in, Class<T> type) {
        for (Component c : in.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T below = find((Container) c, type);
                if (below != null) {
                    return below;
                }
            }
        }
        return null;
    }

    /** Clicks the editor's button whose label begins with the text. */
    private static boolean press(Container in, String label) {
        // Clicks only the first button, depth-first, whose label starts with the text, and reports
        // whether one was found; a zero press time makes the click act with no pause.
        for (Component c : in.getComponents()) {
            if (c instanceof AbstractButton && ((AbstractButton) c).getText().startsWith(label)) {
                ((AbstractButton) c).doClick(0);
                return true;
            }
            if (c instanceof Container && press((Container) c, label)) {
                return true;
            }
        }
        return false;
    }

    @Test
    void windowsSetDayByDayStayAsSet() throws Exception {
        EventQueue.invokeAndWait(() -> {
            // a new schedule: Wednesday 22:00 for 3 hours, then Friday 19:30 for 3:30
            EditScheduleWindowPanel panel = new EditScheduleWindowPanel();
            // All-zero arrays mean no window on any day.
            panel.initializeWindows(new long[7], new long[7]);
            DayPicker day = find(panel, DayPicker.class);
            JTextField start = find(panel, ScheduleWindowSelector.StartTimeField.class);
            JTextField duration = find(panel, ScheduleWindowSelector.DurationSelector.DurationTimeField.class);
            // 22:00 is 22 × 3600 = 79200 seconds and 3 hours is 10800.
            day.setSelectedIndex(3);
            start.setText("22:00:00");
            duration.setText("03:00:00");
            // Moving to Friday keeps Wednesday's values; 19:30 becomes 70200 and 3:30 becomes
            // 12600.
            day.setSelectedIndex(5);
            start.setText("19:30:00");
            duration.setText("03:30:00");
            assertArrayEquals(new long[] {0, 0, 0, 79200, 0, 70200, 0}, panel.getWindowStartTimes());
            assertArrayEquals(new long[] {0, 0, 0, 10800, 0, 12600, 0}, panel.getWindowDurations());

            // Monday to Saturday at 21:00 for 9 hours; Tuesday's start moved to 22:00
            panel = new EditScheduleWindowPanel();
            // 75600 is 21:00 and 32400 is 9 hours, so each window ends at 06:00 the next day.
            panel.initializeWindows(new long[] {0, 75600, 75600, 75600, 75600, 75600, 75600},
                new long[] {0, 32400, 32400, 32400, 32400, 32400, 32400});
            day = find(panel, DayPicker.class);
            start = find(panel, ScheduleWindowSelector.StartTimeField.class);
            duration = find(panel, ScheduleWindowSelector.DurationSelector.DurationTimeField.class);
            day.setSelectedIndex(2);
            start.setText("22:00:00");
            // Leaving Tuesday and coming back reloads the fields from what the panel stored.
            day.setSelectedIndex(3);
            day.setSelectedIndex(2);
            // The start moved an hour later and the duration shrank by an hour to 28800, so
            // Tuesday's window still ends at 06:00.
            assertEquals("08:00:00", duration.getText());
            assertEquals(28800, panel.getWindowDuration(2));
        });
    }

    @Test
    void clearEmptiesEveryDayAndUndoBringsThemBack() throws Exception {
        EventQueue.invokeAndWait(() -> {
            // Monday 21:00 for 4 hours (to Tuesday 01:00), duplicated to every day
            EditScheduleWindowPanel panel = new EditScheduleWindowPanel();
            panel.initializeWindows(new long[7], new long[7]);
            DayPicker day = find(panel, DayPicker.class);
            day.setSelectedIndex(1);
            find(panel, ScheduleWindowSelector.StartTimeField.class).setText("21:00:00");
            find(panel, ScheduleWindowSelector.DurationSelector.DurationTimeField.class).setText("04:00:00");
            // Duplicate copies Monday's 21:00 window of 14400 seconds to all seven days.
            press(panel, "Duplicate");
            long[] starts = {75600, 75600, 75600, 75600, 75600, 75600, 75600};
            long[] durations = {14400, 14400, 14400, 14400, 14400, 14400, 14400};
            assertArrayEquals(durations, panel.getWindowDurations());

            press(panel, "Clear");
            assertArrayEquals(new long[7], panel.getWindowStartTimes());
            assertArrayEquals(new long[7], panel.getWindowDurations());
            press(panel, "Undo");
            assertArrayEquals(starts, panel.getWindowStartTimes());
            assertArrayEquals(durations, panel.getWindowDurations());

            // Wednesday: Delete, Undo, Clear, Undo
            day.setSelectedIndex(3);
            // Each Undo reverts only the step just before it, so Delete then Undo and Clear then
            // Undo leave the duplicated week as it was.
            press(panel, "Delete");
            press(panel, "Undo");
            press(panel, "Clear");
            press(panel, "Undo");
            assertArrayEquals(starts, panel.getWindowStartTimes());
            assertArrayEquals(durations, panel.getWindowDurations());
        });
    }

    @Test
    void shorteningAWindowBringsBackTheWindowsItHadCut() throws Exception {
        EventQueue.invokeAndWait(() -> {
            // Monday 21:00 for 2 hours and Wednesday 01:00 for 1 hour
            EditScheduleWindowPanel panel = new EditScheduleWindowPanel();
            // Monday's window runs 21:00 to 23:00 and Wednesday's 01:00 to 02:00.
            long[] starts = {0, 75600, 0, 3600, 0, 0, 0};
            long[] durations = {0, 7200, 0, 3600, 0, 0, 0};
            // Clones keep the seeded arrays intact for the comparisons after the panel has changed
            // its own.
            panel.initializeWindows(starts.clone(), durations.clone());
            DayPicker day = find(panel, DayPicker.class);
            // The first JPVNumeric found is the window's day count.
            JPVNumeric days = find(panel, JPVNumeric.class);
            day.setSelectedIndex(1);
            // Monday's window stretched to 2 days 2 hours covers Wednesday's, then set back
            days.setText("2");
            // 2 days and 2 hours give 172800 + 7200 = 180000 seconds, ending Wednesday 23:00 and
            // covering Wednesday's 01:00 window.
            assertEquals(180000, panel.getWindowDuration(1));
            days.setText("0");
            // Back at 0 days, Wednesday's window returns with its old values.
            assertArrayEquals(starts, panel.getWindowStartTimes());
            assertArrayEquals(durations, panel.getWindowDurations());

            // Monday's start moved to 10:00, stretched to 6 days and set back: the start stays
            find(panel, ScheduleWindowSelector.StartTimeField.class).setText("10:00:00");
            // Six days stretch Monday's window over every other day's start.
            days.setText("6");
            days.setText("0");
            // 36000 is 10:00 and 46800 is 13 hours, so the window still ends at 23:00 as before.
            assertArrayEquals(new long[] {0, 36000, 0, 3600, 0, 0, 0}, panel.getWindowStartTimes());
            assertArrayEquals(new long[] {0, 46800, 0, 3600, 0, 0, 0}, panel.getWindowDurations());
        });
    }

    @Test
    void aFrequencyOfWeeksDaysHoursAndMinutesIsKept() throws Exception {
        EventQueue.invokeAndWait(() -> {
            // 1 week, 1 day, 1 hour and 1 minute
            FrequencySelector frequency = new FrequencySelector();
            // 604800 + 86400 + 3600 + 60 = 694860 seconds.
            frequency.setFrequency(694860);
            assertEquals(694860, frequency.getFrequency());
            // without minutes among the units it is shown in whole hours
            frequency.updateFrequencyUnits(false);
            frequency.setFrequency(694860);
            // 694860 seconds is 193 hours and 60 seconds; in whole hours that is 193 × 3600 =
            // 694800, so the minute is lost.
            assertEquals(694800, frequency.getFrequency());
        });
    }
}
