/*
 * Builds OracleApplicationMgmt's menu bar on the event thread, clicks the first item of its last
 * menu, and polls for an AttentionDialog. It then collects the text of every JTextComponent in
 * that dialog and expects "MMMainHelp" among it. logIn opens the session once, and stopServer ends
 * the server after all tests.
 */
package vrts.nbu.admin.applications.oracle;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.security.auth.Subject;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbe.NBEOracleApplicationObject;
import vrts.nbu.admin.icache.StandInSession;

/**
 * Applications > Oracle: the view's Help > Help Topics answers with its help topic, as the
 * console's other Help items do.
 */
class OracleApplicationMgmtTest {

    /**
     * Kept static so the adapter built in the test can return it.
     */
    private static Subject subject;

    @BeforeAll
    static void logIn() throws Exception {
        subject = StandInSession.start();
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    @Test
    void helpTopicsShowsTheViewsHelp() throws Exception {
        UIArgumentSupplierAdapter args = new UIArgumentSupplierAdapter() {
            public Subject getSubject() {
                return subject;
            }

            public String getServerName() {
                return "localhost";
            }
        };
        // A one-element array so the lambda can hand the item back to this thread.
        JMenuItem[] helpTopics = new JMenuItem[1];
        SwingUtilities.invokeAndWait(() -> {
            JMenuBar bar = new OracleApplicationMgmt(args, new NBEOracleApplicationObject(args)).getMenuBar();
            // The last menu is taken as Help and its first item as Help Topics.
            JMenu help = bar.getMenu(bar.getMenuCount() - 1);
            helpTopics[0] = help.getItem(0);
        });
        // The click is queued without waiting, so this thread can poll for the dialog it opens: up
        // to 100 tries at 50 ms.
        SwingUtilities.invokeLater(helpTopics[0]::doClick);
        Window shown = null;
        for (int i = 0; i < 100 && shown == null; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                // The last showing AttentionDialog in the window list wins.
                if (w instanceof AttentionDialog && w.isShowing()) {
                    shown = w;
                }
            }
        }
        assertTrue(shown != null, "Help Topics showed nothing");
        StringBuilder text = new StringBuilder();
        for (JTextComponent t : texts((Container) shown, new ArrayList<>())) {
            text.append(t.getText());
        }
        assertTrue(text.toString().contains("MMMainHelp"), text.toString());
        // shown is reassigned in the loop, so an effectively final copy is needed for the method
        // reference.
        Window dialog = shown;
        SwingUtilities.invokeAndWait(dialog::dispose);
    }

    /**
     * Depth first, it adds to found and returns that same list.
     */
    private static List<JTextComponent> texts(Container c, List<JTextComponent> found) {
        for (Component child : c.getComponents()) {
            if (child instanceof JTextComponent) {
                found.add((JTextComponent) child);
            }
            if (child instanceof Container) {
                texts((Container) child, found);
            }
        }
        return found;
    }
}
