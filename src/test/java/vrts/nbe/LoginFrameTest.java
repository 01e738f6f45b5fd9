/*
 * Checks that a user name made only of spaces is refused before any login is attempted. Setting
 * the fields and clicking run in one event-thread block, and the checks run after it returns: the
 * status area shows the required-name text, the window stays open, the button stays enabled and
 * the callback never fires.
 */
package vrts.nbe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class LoginFrameTest
{
    @Test
    void emptyUserNameIsRefusedAndTheWindowStaysOpen() throws Exception
    {
        // One-element arrays, so the lambdas can record the result and the frame.
        final boolean[] loggedIn = { false };
        final LoginFrame[] frame = new LoginFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            frame[0] = new LoginFrame(subject -> loggedIn[0] = true, "vrts.nbe.LoginFrameTest",
                                      "AdminConsole", "Login", "Main",
                                      vrts.LocalizedConstants.GF_IconAdministration, "Log in");
            frame[0].setVisible(true);
            frame[0].hostField_.setText("localhost");
            // Two spaces and no letters: the refusal must treat a blank name as empty, not just a
            // zero-length one.
            frame[0].userField_.setText("  ");
            frame[0].passwordField_.setText("secret");
            frame[0].loginButton_.doClick();
        });
        try
        {
            assertEquals(vrts.LocalizedConstants.LST_user_name_required, frame[0].statusArea_.getText());
            assertTrue(frame[0].isDisplayable());
            assertTrue(frame[0].loginButton_.isEnabled());
            assertFalse(loggedIn[0]);
        }
        finally
        {
            // Disposed on the event thread, whether or not the assertions passed.
            SwingUtilities.invokeAndWait(() -> frame[0].dispose());
        }
    }
}
