/*
 * Builds one ActivityMonitorMgmt on the event thread with a subject from StandInSession and server
 * "localhost". It refreshes the view and waits until the job table holds the four jobs the server
 * reports. Helpers reach the table through find, map job ids to model rows with row, and render
 * cells through the table's own column renderers. Every test shares this view, so a priority set
 * in one test is still there for later tests. waitFor polls the model until a change the monitor
 * applies later becomes visible.
 */
package vrts.nbu.admin.amtr2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.util.function.BooleanSupplier;

import javax.security.auth.Subject;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.icache.StandInSession;

/**
 * The activity monitor's jobs view against the in-process stand-in server: the jobs listed with
 * the monitor's renderers, their priority set, raised and lowered, and the rule that ended jobs
 * keep their priority.
 */
class ActivityMonitorTest implements ActivityMonitorConstants {

    /**
     * Built on the event thread in openView and shared by all tests.
     */
    private static ActivityMonitorMgmt view;

    @BeforeAll
    static void openView() throws Exception {
        final Subject subject = StandInSession.start();
        SwingUtilities.invokeAndWait(() -> view = new ActivityMonitorMgmt(new UIArgumentSupplierAdapter() {
            public Subject getSubject() {
                return subject;
            }

            public String getServerName() {
                return "localhost";
            }
        }, null));
        SwingUtilities.invokeAndWait(() -> view.refreshDisplay(null, false, false));
        // Four rows, matching job ids 101 to 104 used by the tests.
        waitFor(() -> model().getRowCount() == 4);
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    private static JobTableModel model() {
        return (JobTableModel) table().getDataModel();
    }

    private static JVTable table() {
        return find(view.getPanel(), JVTablePane.class).getTable();
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        // Up to 100 tries at 100 ms, about 10 s. Each try flushes the event queue with an empty
        // invokeAndWait, and the final assertion fails if the condition still does not hold.
        for (int i = 0; i < 100 && !holds(condition); i++) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> { });
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The condition, false while the view is not built yet. */
    private static boolean holds(BooleanSupplier condition) {
        // While the view is still loading, looking up the table or a row can throw; such a
        // RuntimeException counts as not yet.
        try {
            return condition.getAsBoolean();
        } catch (RuntimeException notYet) {
            return false;
        }
    }

    /** The first component of the type inside the container, breadth first; null when none. */
    static <T> T find(java.awt.Container root, Class<T> type) {
        // Breadth first, so a match near the root wins over a deeper one.
        java.util.ArrayDeque<java.awt.Component> queue = new java.util.ArrayDeque<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            java.awt.Component c = queue.poll();
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            if (c instanceof java.awt.Container) {
                queue.addAll(java.util.Arrays.asList(((java.awt.Container) c).getComponents()));
            }
        }
        return null;
    }

    /**
     * Returns a model index, not a view index, or -1 when no row has the id.
     */
    private static int row(long jobId) {
        for (int i = 0; i < model().getRowCount(); i++) {
            if (((JobData) model().getRowObject(i)).getJobId() == jobId) {
                return i;
            }
        }
        return -1;
    }

    private static String rendered(int row, int column) {
        // The model column is converted to a view column only to pick that column's renderer; the
        // value and indices stay in model terms, rendered unselected and without focus.
        Component c = table().getColumnModel().getColumn(table().convertColumnIndexToView(column)).getCellRenderer()
            .getTableCellRendererComponent(table(), model().getValueAt(row, column), false, false, row, column);
        return ((JLabel) c).getText();
    }

    @Test
    void listsTheJobsWithTheMonitorsRenderers() {
        int done = row(101);
        assertEquals("Done", model().getValueAt(done, COL_STATE).toString());
        assertEquals("01:02:05", rendered(done, COL_ELAPSED_TIME));
        // The expected text is formatted with the default locale's NumberFormat, so grouping
        // separators match whatever locale the test runs in.
        assertEquals(java.text.NumberFormat.getInstance().format(10485760L), rendered(done, COL_KILOBYTES));
        assertEquals("Info", model().getValueAt(done, COL_SEVERITY).toString());
        assertEquals("Error", model().getValueAt(row(104), COL_SEVERITY).toString());
        assertEquals("FT", model().getValueAt(row(102), COL_TRANSPORT_TYPE).toString());
        assertEquals("Alternate Client", model().getValueAt(row(103), COL_OFFHOST_TYPE).toString());
    }

    @Test
    void setRaiseAndLowerThePriorityOfSelectedJobs() throws Exception {
        // Setting both jobs to 500, then raising 102 by 50, gives 550. Lowering 103 by 1000 gives
        // 0, not -500, so a decrease stops at zero.
        view.changePriority(new long[] {102, 103}, PRIORITY_SET, 500);
        waitFor(() -> ((JobData) model().getRowObject(row(103))).getPriority() == 500);
        view.changePriority(new long[] {102}, PRIORITY_INCREASE, 50);
        waitFor(() -> ((JobData) model().getRowObject(row(102))).getPriority() == 550);
        view.changePriority(new long[] {103}, PRIORITY_DECREASE, 1000);
        waitFor(() -> ((JobData) model().getRowObject(row(103))).getPriority() == 0);
    }

    @Test
    void anEndedJobInTheSelectionDisablesChangeJobPriority() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Model rows are converted to view rows because selection works in view indices.
            int active = table().convertRowIndexToView(row(102));
            int ended = table().convertRowIndexToView(row(101));
            table().setRowSelectionInterval(active, active);
            // The first item of the first menu is enabled with only active job 102 selected;
            // adding ended job 101 disables it.
            assertTrue(view.getMenuBar().getMenu(0).getItem(0).isEnabled());
            table().addRowSelectionInterval(ended, ended);
            assertFalse(view.getMenuBar().getMenu(0).getItem(0).isEnabled());
        });
    }

    @Test
    void theJobTablesPopupItemShowsItsName() throws Exception {
        // getDeclaredMethod finds only methods declared on JVTablePane itself, and setAccessible
        // allows calling one that is not public.
        java.lang.reflect.Method create = JVTablePane.class.getDeclaredMethod("createPopupMenu");
        create.setAccessible(true);
        javax.swing.JPopupMenu popup = (javax.swing.JPopupMenu) create.invoke(find(view.getPanel(), JVTablePane.class));
        // The popup's first item carries the same text as the menu's first item.
        assertEquals(view.getMenuBar().getMenu(0).getItem(0).getText(),
            ((javax.swing.JMenuItem) popup.getComponent(0)).getText());
    }
}
