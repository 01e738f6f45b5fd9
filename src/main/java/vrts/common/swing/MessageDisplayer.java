package vrts.common.swing;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import vrts.common.utilities.AttentionDialog;

/**
 * Shows messages to the user over a component's window. It may be called from any thread; the
 * message box is always opened on the event thread.
 */
public class MessageDisplayer {

    private Component parent_;

    public MessageDisplayer(Component parent) {
        parent_ = parent;
    }

    /**
     * Shows a warning with the given title.
     */
    public void displayMessageToUser(String title, String message) {
        showMessage(message, title, JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Shows the messages, one a line, as showMessage(String, String, int) does; null shows none.
     */
    public void showMessage(String[] messages, String title, int messageType) {
        showMessage(messages == null ? "" : String.join("\n", messages), title, messageType);
    }

    /**
     * Shows a message of a JOptionPane message type (error, information, warning).
     */
    public void showMessage(final String message, final String title, final int messageType) {
        Runnable show = new Runnable() {
            public void run() {
                AttentionDialog.showMessageDialog(parent_, message, title, messageType);
            }
        };
        if (SwingUtilities.isEventDispatchThread()) {
            show.run();
        } else {
            SwingUtilities.invokeLater(show);
        }
    }
}
