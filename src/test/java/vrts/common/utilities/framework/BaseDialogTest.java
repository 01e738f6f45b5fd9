/*
 * Drives an anonymous BaseDialog subclass on the event thread. createButtonPanel builds the
 * buttons that getButton hands out. OK notifies the registered action listeners, while Cancel only
 * disposes the dialog. A button fetched before the panel exists is the same object the panel later
 * holds, so settings made on it early are kept.
 */
package vrts.common.utilities.framework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class BaseDialogTest {

    @Test
    void okTellsTheListenersAndCancelClosesTheDialog() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            BaseDialog dialog = new BaseDialog((Window) null, "Priority", false, null) {
            };
            JPanel buttons = dialog.createButtonPanel(true, false);
            // With the arguments true and false the panel holds three components, OK first, and a
            // name getButton does not know returns null.
            assertEquals(3, buttons.getComponentCount());
            assertSame(dialog.okButton_, buttons.getComponent(0));
            assertSame(dialog.helpButton_, dialog.getButton("help"));
            assertNull(dialog.getButton("none"));
            List<String> commands = new ArrayList<String>();
            dialog.addActionListener(e -> commands.add(e.getActionCommand()));

            // setVisible returns here, so the clicks below run in the same event-thread task.
            dialog.setVisible(true);
            dialog.getButton("OK").doClick();
            dialog.getButton("CANCEL").doClick();

            // Cancel sent nothing to the listener and left the dialog no longer displayable, that
            // is, disposed.
            assertEquals(List.of("OK"), commands);
            assertFalse(dialog.isDisplayable());
        });
    }

    @Test
    void aButtonAskedForBeforeThePanelIsBuiltIsTheOneThePanelHolds() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            BaseDialog dialog = new BaseDialog((Window) null, "Trusted master", false, null) {
            };
            // The OK button already exists before the panel is built; the panel must reuse it, so
            // the disabled state carries over.
            dialog.getButton("OK").setEnabled(false);
            JPanel buttons = dialog.createButtonPanel();
            assertSame(dialog.getButton("OK"), buttons.getComponent(0));
            assertFalse(buttons.getComponent(0).isEnabled());
            dialog.dispose();
        });
    }
}
