/*
 * Drives AttentionDialog from the test thread. Each dialog is shown with invokeLater, which leaves
 * the test thread free to find it and press its buttons. The helpers poll Window.getWindows for a
 * showing dialog, search it for a button by text and click it on the event dispatch thread. The
 * yes/no check maps the boolean answer to 1 or 0. The instance form reports the index of the
 * pressed button, or -1 when the window is closed.
 */
package vrts.common.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class AttentionDialogTest {

    @Test
    void yesNoDialogAnswersTrueOnlyForYes() throws Exception {
        // The default option passed is NO_OPTION, yet pressing Yes must still answer true.
        assertEquals(1, askYesNo(vrts.common.swing.LocalizedConstants.BT_Yes));
        assertEquals(0, askYesNo(vrts.common.swing.LocalizedConstants.BT_No));
    }

    @Test
    void instanceFormReportsThePressedButtonOrMinusOneWhenClosed() throws Exception {
        final AttentionDialog[] dialog = new AttentionDialog[1];
        SwingUtilities.invokeAndWait(() -> dialog[0] = new AttentionDialog((Component) null,
                "Keep the changes?", new String[] { "Save", "Discard", "Back" }, "Changes"));

        SwingUtilities.invokeLater(() -> dialog[0].setVisible(true));
        // Back is the third button, so its index is 2.
        press(waitForDialog(), "Back");
        waitUntilHidden(dialog[0]);
        assertEquals(2, dialog[0].getSelectedButtonIndex());

        SwingUtilities.invokeLater(() -> dialog[0].setVisible(true));
        Window shown = waitForDialog();
        // A WINDOW_CLOSING event closes the dialog without any button being pressed, so the
        // reported index is -1.
        SwingUtilities.invokeAndWait(() -> shown.dispatchEvent(
                new WindowEvent(shown, WindowEvent.WINDOW_CLOSING)));
        waitUntilHidden(dialog[0]);
        assertEquals(-1, dialog[0].getSelectedButtonIndex());
        SwingUtilities.invokeAndWait(() -> dialog[0].dispose());
    }

    /** Shows a yes/no question, presses the button and returns 1 for a true answer. */
    private static int askYesNo(String button) throws Exception {
        // -1 marks that the dialog call has not returned yet. The loop below waits at most 100
        // times 50 ms, about five seconds.
        final AtomicInteger answer = new AtomicInteger(-1);
        SwingUtilities.invokeLater(() -> answer.set(AttentionDialog.showYesNoDialog(null,
                "Delete the policy?", "Confirm", JOptionPane.QUESTION_MESSAGE,
                JOptionPane.NO_OPTION) ? 1 : 0));
        press(waitForDialog(), button);
        for (int i = 0; i < 100 && answer.get() < 0; i++) {
            Thread.sleep(50);
        }
        return answer.get();
    }

    /**
     * Polls every 50 ms, up to 100 times, for a showing AttentionDialog, and fails after about
     * five seconds.
     */
    static Window waitForDialog() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof AttentionDialog && w.isShowing()) {
                    return w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no message box shown");
    }

    static void press(Window window, String text) throws Exception {
        final AbstractButton button = find(window, text);
        assertTrue(button != null, "no button " + text);
        // The click runs on the event dispatch thread, where Swing components are meant to be
        // touched.
        SwingUtilities.invokeAndWait(() -> button.doClick());
    }

    private static void waitUntilHidden(Window w) throws InterruptedException {
        for (int i = 0; i < 100 && w.isShowing(); i++) {
            Thread.sleep(50);
        }
        assertFalse(w.isShowing());
    }

    /**
     * Depth-first search of the component tree for the first AbstractButton whose text matches.
     * Returns null if none matches.
     */
    private static AbstractButton find(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
                return (AbstractButton) child;
            }
            if (child instanceof Container) {
                AbstractButton b = find((Container) child, text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
