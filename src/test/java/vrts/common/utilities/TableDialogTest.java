/*
 * Builds a TableDialog on the event thread and checks that rows added as an array or as a single
 * string land in its table. It then shows the dialog twice, pressing Cancel and then OK through
 * AttentionDialogTest.press. The action listener records each command it receives, so the final
 * list proves that OK reaches the listener and Cancel does not.
 */
package vrts.common.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class TableDialogTest {

    @Test
    void okGoesToTheListenerAndCancelOnlyCloses() throws Exception {
        final List<String> commands = new ArrayList<String>();
        // A one-element array lets the lambda on the event thread hand the dialog back to the test
        // thread, because locals captured by a lambda must be effectively final.
        final TableDialog[] dialog = new TableDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            dialog[0] = new TableDialog(null, "Delete", TableDialog.DEFAULT_IMAGE,
                    "Deleting the following:", new String[] { "Name", "Type" }, false,
                    e -> commands.add(e.getActionCommand()), true, "Are you sure?", false);
            dialog[0].addRow(new String[] { "group1", "Media" });
            dialog[0].addRow("group2");
        });
        assertEquals(2, dialog[0].dialogTable_.getRowCount());
        assertEquals("group2", dialog[0].dialogTable_.getValueAt(1, 0));

        // invokeLater does not hold the test thread while the dialog is shown, so waitForShowing
        // can poll until it is on screen.
        SwingUtilities.invokeLater(() -> dialog[0].setVisible(true));
        AttentionDialogTest.press(waitForShowing(dialog[0]), vrts.LocalizedConstants.BT_Cancel);
        SwingUtilities.invokeLater(() -> dialog[0].setVisible(true));
        AttentionDialogTest.press(waitForShowing(dialog[0]), vrts.LocalizedConstants.BT_OK);
        assertEquals(List.of("OK"), commands);
        SwingUtilities.invokeAndWait(() -> dialog[0].dispose());
    }

    /**
     * Polls up to 100 times at 50 ms, about five seconds, and returns the dialog whether or not it
     * appeared.
     */
    private static TableDialog waitForShowing(TableDialog dialog) throws InterruptedException {
        for (int i = 0; i < 100 && !dialog.isShowing(); i++) {
            Thread.sleep(50);
        }
        return dialog;
    }
}
