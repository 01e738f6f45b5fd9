/*
 * Tests the console's options dialog and its inactivity timer. Swing work runs on the event
 * thread, while the test thread polls Window.getWindows() for the dialog it expects. After each
 * test every window is disposed, so a dialog left open cannot be found by the next test's search.
 * The timer tests set the inactive time-out and the last event time by hand, then call runMethod
 * directly for a check.
 */
package vrts.nbe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import vrts.nbu.admin.AdministratorAppOptions;
import vrts.nbu.client.JBP.AutoLogOffDlg;

/**
 * File > Options and the inactivity timer: the options open in their dialog,
 * and when the inactive time is nearly up the time-out dialog offers to extend it.
 */
class ConsoleOptionsTest {

    /**
     * Owner for the options and the timer; it is never shown, only disposed with the other
     * windows.
     */
    private final JFrame frame = new JFrame();

    @AfterEach
    void closeWindows() throws Exception {
        // Runs on the event thread because dispose touches Swing state; it also closes any dialog
        // a failed assertion left open.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /**
     * Polls up to 100 times, 100 ms apart, about ten seconds in all, for a showing window of the
     * type. It returns null on time-out, so callers wrap it in assertNotNull.
     */
    private static <T extends Window> T waitForWindow(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    void theOptionsOpenInTheirDialogAndCancelKeepsThem() throws Exception {
        // One-element holder, because the lambda cannot assign a local variable.
        ConsoleOptions[] options = new ConsoleOptions[1];
        SwingUtilities.invokeAndWait(() -> options[0] = new ConsoleOptions(frame));
        // invokeLater rather than invokeAndWait, so the test thread can still poll for the dialog
        // if showOptions does not return while it is open.
        SwingUtilities.invokeLater(() -> options[0].showOptions());
        AutoLogOffDlg dialog = waitForWindow(AutoLogOffDlg.class);
        assertNotNull(dialog, "File > Options shows the options");
        SwingUtilities.invokeAndWait(dialog::cancelButtonPressed);
        assertEquals(AutoLogOffDlg.CANCEL, dialog.getReturn());
    }

    @Test
    void nearTheEndOfTheInactiveTimeTheDialogOffersToExtendIt() throws Exception {
        EventTimerThread timer = new EventTimerThread(
                new AdministratorAppOptions(AdministratorAppOptions.ADMIN_CONSOLE), frame);
        // A four-minute time-out with the last event just now leaves four minutes, which the
        // assertion below expects to be enough for the warning.
        timer.setInActiveTimeOut(4 * 60 * 1000L);
        timer.setLastEventOccured(System.currentTimeMillis());
        timer.startUpdate();
        // Called on the test thread; the dialog it raises is then found by polling.
        timer.runMethod();
        TimeoutDialog warning = waitForWindow(TimeoutDialog.class);
        assertNotNull(warning, "four minutes before log-off the time-out dialog shows");
        assertTrue(warning.getBtnExtend().isShowing());
        SwingUtilities.invokeAndWait(() -> warning.getBtnExtend().doClick());
        assertFalse(warning.isShowing(), "Extend closes the dialog");
        assertTrue(timer.isUpdateOn(), "and the timer goes on counting");
    }

    @Test
    void extendGivesTheWholeInactiveTimeAgain() throws Exception {
        EventTimerThread timer = new EventTimerThread(
                new AdministratorAppOptions(AdministratorAppOptions.ADMIN_CONSOLE), frame);
        // Thirty-minute time-out, with the last event 26 minutes ago: 30 - 26 = 4 minutes remain,
        // the same point as in the test above.
        timer.setInActiveTimeOut(30 * 60 * 1000L);
        timer.setLastEventOccured(System.currentTimeMillis() - 26 * 60 * 1000L);
        timer.startUpdate();
        timer.runMethod();
        TimeoutDialog warning = waitForWindow(TimeoutDialog.class);
        // Waits up to about ten seconds for the warning to gain focus before clicking, as a user
        // answering it would.
        for (int i = 0; i < 100 && !warning.isActive(); i++) {
            Thread.sleep(100);
        }
        assertTrue(warning.isActive(), "the user answers in the dialog");
        SwingUtilities.invokeAndWait(() -> warning.getBtnExtend().doClick());
        // A second check after Extend; with the whole thirty minutes back, no warning is expected.
        timer.runMethod();
        // Gives a warning that might be raised again a second to appear before asserting it did
        // not.
        Thread.sleep(1000);
        assertFalse(warning.isShowing(), "no warning with thirty minutes left");
    }
}
