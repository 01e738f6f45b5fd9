/*
 * Checks that InputTextDialog refuses OK with the empty-text validator's message, stays open and
 * keeps a cancel result, then accepts once text is entered.
 */
package vrts.common.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class InputTextDialogTest {

    @Test
    void okIsRefusedWithTheValidatorsMessageUntilTheTextPasses() throws Exception {
        // A one-element array lets the separate event-thread blocks share the dialog.
        final InputTextDialog[] dialog = new InputTextDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            dialog[0] = new InputTextDialog((Component) null, "Add Client", "Client name:", false);
            dialog[0].addEmptyStringValidator("Enter a client name.");
            dialog[0].setOKButtonLabel("Add");
            dialog[0].setVisible(true);
        });

        // invokeLater queues the click so this thread is free to wait for the message dialog and
        // press its OK.
        SwingUtilities.invokeLater(() -> dialog[0].getButton("OK").doClick());
        AttentionDialogTest.press(AttentionDialogTest.waitForDialog(), vrts.LocalizedConstants.BT_OK);
        SwingUtilities.invokeAndWait(() -> {
            assertTrue(dialog[0].isVisible());
            // A refused OK leaves the result at CANCEL_OPTION.
            assertEquals(JOptionPane.CANCEL_OPTION, dialog[0].getResult());
            dialog[0].setInputText("client1");
            dialog[0].getButton("OK").doClick();
            assertFalse(dialog[0].isVisible());
            assertEquals(JOptionPane.OK_OPTION, dialog[0].getResult());
            // The relabelled button is still found by the name "OK".
            assertEquals("Add", dialog[0].getButton("OK").getText());
            dialog[0].dispose();
        });
    }
}
