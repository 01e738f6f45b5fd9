/*
 * Displays messages in a read-only, word-wrapping text area inside a scroll pane. Both append
 * methods funnel into one Runnable that writes the lines and moves the caret to the end, run on
 * the event thread.
 */
package vrts.common.swing;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * A window that collects the messages of a running operation, one per line. Messages may be
 * added from any thread.
 */
public class MessageDisplayFrame extends JFrame {

    private JTextArea text_ = new JTextArea(15, 60);

    public MessageDisplayFrame() {
        super();
        text_.setEditable(false);
        text_.setLineWrap(true);
        text_.setWrapStyleWord(true);
        getContentPane().add(new JVScrollPane(text_));
        setMinimumSize(new Dimension(300, 150));
        pack();
    }

    public void append(String message) {
        append(new String[] { message });
    }

    public void append(final String[] messages) {
        Runnable add = new Runnable() {
            public void run() {
                // A null array appends nothing but still moves the caret.
                for (int i = 0; messages != null && i < messages.length; i++) {
                    text_.append(messages[i] + "\n");
                }
                // Putting the caret after the last character makes the scroll pane show the newest
                // line.
                text_.setCaretPosition(text_.getDocument().getLength());
            }
        };
        // On the event thread the text is added at once; other threads queue it, and the queue
        // keeps messages in call order.
        if (SwingUtilities.isEventDispatchThread()) {
            add.run();
        } else {
            SwingUtilities.invokeLater(add);
        }
    }
}
