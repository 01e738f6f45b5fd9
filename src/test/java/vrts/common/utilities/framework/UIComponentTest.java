/*
 * Checks UIComponent.startBusyWorker. startWork runs off the event thread with the given argument,
 * and workFinished then gets its result on the event dispatch thread. When startWork throws,
 * neither workFinished nor workInterrupted is called. Instead an AttentionDialog titled Error
 * shows the exception's message, and the component's first child is no longer visible.
 */
package vrts.common.utilities.framework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

import vrts.common.swing.BusyWorker;
import vrts.common.utilities.AttentionDialog;

class UIComponentTest {

    @Test
    void busyWorkRunsOffTheEventThreadAndHandsItsResultBack() throws Exception {
        UIComponent component = new UIComponent();
        // Copy-on-write, because the callbacks add from two different threads while the test
        // thread reads the list.
        List<String> calls = new CopyOnWriteArrayList<String>();
        CountDownLatch finished = new CountDownLatch(1);

        component.startBusyWorker(new BusyWorker() {
            public Object startWork(Object argument) {
                // Records which thread the work ran on, so the assertion can show it was not the
                // event thread.
                calls.add("work " + argument + " on event thread: " + SwingUtilities.isEventDispatchThread());
                return argument + " loaded";
            }

            public void workFinished(Object result) {
                calls.add(result + " on event thread: " + SwingUtilities.isEventDispatchThread());
                finished.countDown();
            }

            public void workInterrupted() {
                calls.add("interrupted");
            }
        }, "hosts");

        // Waits up to ten seconds for workFinished; the order of the list shows startWork ran
        // first.
        assertTrue(finished.await(10, TimeUnit.SECONDS));
        assertEquals(List.of("work hosts on event thread: false", "hosts loaded on event thread: true"), calls);
    }

    @Test
    void aFailingBusyWorkerStopsTheBarAndShowsItsErrorInsteadOfFinishing() throws Exception {
        UIComponent component = new UIComponent();
        List<String> calls = new CopyOnWriteArrayList<String>();

        component.startBusyWorker(new BusyWorker() {
            public Object startWork(Object argument) {
                throw new IllegalStateException("host " + argument + " is unreachable");
            }

            public void workFinished(Object result) {
                calls.add("finished");
            }

            public void workInterrupted() {
                calls.add("interrupted");
            }
        }, "h1");

        // The error dialog appears asynchronously, so all open windows are scanned every 50 ms, up
        // to 200 times or about ten seconds, for a showing AttentionDialog.
        AttentionDialog shown = null;
        for (int i = 0; i < 200 && shown == null; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof AttentionDialog && w.isShowing()) {
                    shown = (AttentionDialog) w;
                }
            }
            Thread.sleep(50);
        }
        assertNotNull(shown);
        final AttentionDialog dialog = shown;
        List<String> texts = new ArrayList<String>();
        boolean[] busy = new boolean[1];
        // The dialog's texts and the child's visibility are read on the event thread, and the
        // dialog is then disposed so it does not stay open after the test.
        SwingUtilities.invokeAndWait(() -> {
            texts(dialog.getContentPane(), texts);
            busy[0] = ((JComponent) component.getComponent(0)).isVisible();
            dialog.dispose();
        });

        assertEquals("Error", dialog.getTitle());
        assertTrue(texts.contains("host h1 is unreachable"), texts.toString());
        assertFalse(busy[0]);
        // An empty list shows that the failure called neither workFinished nor workInterrupted.
        assertEquals(List.of(), calls);
    }

    /**
     * Collects the text of every JLabel and text component, descending into other containers; the
     * children of a label or text component are not searched.
     */
    private static void texts(Container container, List<String> texts) {
        for (Component c : container.getComponents()) {
            if (c instanceof JLabel) {
                texts.add(((JLabel) c).getText());
            } else if (c instanceof JTextComponent) {
                texts.add(((JTextComponent) c).getText());
            } else if (c instanceof Container) {
                texts((Container) c, texts);
            }
        }
    }
}
