/*
 * Tests CommonJPVTime through an empty subclass. It covers reading a time of day from a Calendar
 * in that calendar's own zone, stepping the time across midnight, parsing typed text, and when an
 * emptied field counts as null.
 */
package vrts.common.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;
import java.util.TimeZone;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class CommonJPVTimeTest {

    private static class TimeOfDay extends CommonJPVTime {
    }

    @Test
    void readsTheCalendarsOwnZoneAndStepsRoundMidnight() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            TimeOfDay time = new TimeOfDay();
            assertTrue(time.isNull());
            Calendar gmt = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            // 23 hours 30 minutes after the epoch, read in GMT, is 23:30 whatever the machine's
            // default zone.
            gmt.setTimeInMillis(23 * 3600 * 1000L + 30 * 60 * 1000L);
            time.setCalendar(gmt);
            assertFalse(time.isNull());
            assertEquals("23:30:00", time.getText());

            // With a delta of 3600, each shift of field 0 moves one hour: 23:30 goes up to 00:30,
            // then back down to 23 hours and 30 minutes.
            time.setDelta(3600);
            time.shiftField(0, true);
            assertEquals("00:30:00", time.getText());
            time.shiftField(0, false);
            assertEquals(23, time.getField(0));
            assertEquals(30, time.getField(1));
        });
    }

    @Test
    void typedTextSetsTheTimeAndAnEmptiedFieldIsNullOnlyIfAllowed() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            TimeOfDay time = new TimeOfDay();
            time.setText("7:05:09");
            // 7:05:09 is 7*3600 + 5*60 + 9 = 25509 seconds.
            assertEquals(7 * 3600 + 5 * 60 + 9,
                    time.getField(0) * 3600 + time.getField(1) * 60 + time.getField(2));
            time.setText("");
            assertTrue(time.isNull());
            // Once null is disallowed, the empty field shows 00:00:00.
            time.setAllowNull(false);
            assertEquals("00:00:00", time.getText());
        });
    }
}
