/*
 * Checks that File > Exit asks the console state listeners first, and that a veto keeps the frame
 * open. A listener that vetoes every request and counts its calls is registered with the static
 * handler. A helper thread closes the modal dialog that shows the veto's message, because the menu
 * click does not return while that dialog is open. Afterwards the frame must still be displayable,
 * with one request, one cancellation and no "will occur" call.
 */
package vrts.nbe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.security.auth.Subject;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.nbu.admin.icache.StandInSession;

class NBEFrameTest
{
    /** Vetoes every change and counts what it hears. */
    static class VetoingListener implements ConsoleStateListener
    {
        /**
         * Counts of each callback, read by the test after the exit attempt.
         */
        int requested, willOccur, cancelled;

        public void consoleStateChangeRequested(ConsoleStateEvent e) throws ConsoleStateVetoException
        {
            requested++;
            // Only an application exit is expected here; any other event type fails the test.
            assertEquals(ConsoleStateEvent.APPLICATION_EXIT, e.getType());
            // The veto reaches the handler, which cancels the change and shows this message in a
            // dialog.
            throw new ConsoleStateVetoException("A restart is still running.");
        }

        public void consoleStateChangeWillOccur(ConsoleStateEvent e)
        {
            willOccur++;
        }

        public void consoleStateChangeCancelled(ConsoleStateEvent e)
        {
            cancelled++;
        }
    }

    @Test
    void exitAsksTheConsoleStateListenersAndAVetoStopsIt() throws Exception
    {
        // the frame's tree asks the server about its nodes, so it needs a logged-in subject
        final Subject subject = StandInSession.start();
        VetoingListener listener = new VetoingListener();
        ConsoleStateHandler.addConsoleStateListener(listener);
        final NBEFrame[] frame = new NBEFrame[1];
        // Polls up to 200 times, 50 ms apart, about ten seconds, for the first showing dialog,
        // then disposes it on the event thread. Its loop ends early if it is interrupted.
        Thread closer = new Thread(() -> {
            // the veto's message is shown in a modal dialog; close it as the user would
            for (int i = 0; i < 200; i++)
            {
                for (Window w : Window.getWindows())
                {
                    if (w instanceof JDialog && w.isShowing())
                    {
                        // Posted with invokeLater because the event thread is held by the modal
                        // dialog's loop, which still runs queued events.
                        SwingUtilities.invokeLater(w::dispose);
                        return;
                    }
                }
                try { Thread.sleep(50); } catch (InterruptedException e) { return; }
            }
        });
        try
        {
            SwingUtilities.invokeAndWait(() -> {
                frame[0] = new NBEFrame(subject, null, "localhost", true);
                frame[0].setVisible(true);
            });
            // Started after the frame is visible but before the click, since the click's
            // invokeAndWait blocks until the dialog is closed.
            closer.start();
            // File > Exit, the menu's last item
            SwingUtilities.invokeAndWait(() -> {
                JMenu file = frame[0].getJMenuBar().getMenu(0);
                file.getItem(file.getItemCount() - 1).doClick();
            });
            // Joining ensures the closer has finished before the counts are read.
            closer.join();

            assertTrue(frame[0].isDisplayable());
            // One request, then one cancellation once the veto came back, and willOccur stays 0
            // because the exit never went ahead.
            assertEquals(1, listener.requested);
            assertEquals(1, listener.cancelled);
            assertEquals(0, listener.willOccur);
        }
        finally
        {
            // The handler's listener list is static, so the listener is removed here to keep it
            // from vetoing later tests.
            ConsoleStateHandler.removeConsoleStateListener(listener);
            SwingUtilities.invokeAndWait(() -> {
                if (frame[0] != null)
                {
                    frame[0].dispose();
                }
            });
            StandInServer.stop();
        }
    }
}
