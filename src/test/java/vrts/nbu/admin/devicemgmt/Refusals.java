package vrts.nbu.admin.devicemgmt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import vrts.common.utilities.AttentionDialog;

/**
 * For the tests: runs a dialog's step on the event thread and returns the text of the message
 * window the code opens to refuse the entry (null when none opens), closing that window.
 */
public final class Refusals {

    private Refusals() {
    }

    public static String of(Runnable step) throws Exception {
        List<Window> before = new ArrayList<>(List.of(Window.getWindows()));
        SwingUtilities.invokeLater(step);
        for (int i = 0; i < 150; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof AttentionDialog && w.isShowing() && !before.contains(w)) {
                    StringBuilder text = new StringBuilder();
                    collect(w, text);
                    SwingUtilities.invokeAndWait(w::dispose);
                    return text.toString();
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** The components of that type in the window, in layout order. */
    public static <T extends Component> List<T> find(Container c, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(find((Container) child, type));
            }
        }
        return found;
    }

    /** The button of the window labelled text. */
    public static AbstractButton button(Container c, String text) {
        for (AbstractButton b : find(c, AbstractButton.class)) {
            if (text.equals(b.getText())) {
                return b;
            }
        }
        return null;
    }

    private static void collect(Container c, StringBuilder text) {
        for (Component child : c.getComponents()) {
            if (child instanceof JLabel && ((JLabel) child).getText() != null) {
                text.append(((JLabel) child).getText()).append('\n');
            } else if (child instanceof JTextComponent) {
                text.append(((JTextComponent) child).getText()).append('\n');
            }
            if (child instanceof Container) {
                collect((Container) child, text);
            }
        }
    }
}
