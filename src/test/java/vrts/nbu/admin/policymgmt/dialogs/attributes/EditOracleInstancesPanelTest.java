/*
 * Drives the Oracle policy's change dialog on the event thread against the server that
 * StandInSession.start logs into. load builds one BackupPoliciesPanel for both tests and waits
 * until its model holds weekly_db. Each test opens the dialog through BackupPoliciesManager on
 * that policy's instances node, finds the EditOracleInstancesPanel among the showing windows, and
 * polls with waitFor until the Swing state matches. The first test also changes the policy through
 * the server portal and then reads it back from the server.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.security.auth.Subject;
import javax.swing.AbstractButton;
import javax.swing.JButton;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.policy.delegate.PolicyDelegate;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.BackupPoliciesManager;
import vrts.nbu.admin.policymgmt.BackupPoliciesPanel;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupCollection;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * In the change dialog of the Oracle policy the user switches from instances to
 * instance groups (confirmed), the shown table follows the now empty group list, a group added to
 * the policy appears in it, and the server keeps the policy on its instance groups.
 */
class EditOracleInstancesPanelTest {

    /**
     * Set once by load and read by both tests; the subject goes to every server call and to the
     * view's argument supplier.
     */
    private static Subject subject;
    private static BackupPoliciesPanel view;
    private static BackupPoliciesModel model;

    /** The policies view as the console shows it: it holds the policy model open. */
    @BeforeAll
    static void load() throws Exception {
        subject = StandInSession.start();
        UIArgumentSupplierAdapter supplier = new UIArgumentSupplierAdapter() {
            public Subject getSubject() {
                return subject;
            }

            public String getServerName() {
                return "localhost";
            }
        };
        // The view is built and loaded on the event thread, as Swing components need; loading
        // finishes later, so the wait below polls for its result.
        EventQueue.invokeAndWait(() -> {
            view = new BackupPoliciesPanel(supplier);
            view.load();
        });
        // A loaded model is not enough: the tests look up weekly_db, so the wait lasts until the
        // tree holds that node.
        waitFor(() -> view.getModel() != null && view.getModel().isModelLoaded()
            && view.getModel().getRootNode().findClass("weekly_db") != null);
        model = view.getModel();
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    /**
     * Polls the condition on the event thread every 100 ms for up to 20 seconds and fails with an
     * AssertionError when time runs out. An exception from the condition, such as a window not yet
     * shown, counts as false and polling goes on.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            final boolean[] ok = new boolean[1];
            EventQueue.invokeAndWait(() -> {
                try {
                    ok[0] = condition.call();
                } catch (Exception e) {
                    ok[0] = false;
                }
            });
            if (ok[0]) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }

    /** The first component of a type (a button with the given text) in the shown windows. */
    private static <T extends Component> T find(Class<T> type, String text) {
        // Only showing windows are searched, so a hidden or disposed dialog is never matched; the
        // first match in window order wins.
        for (Window w : Window.getWindows()) {
            T c = w.isShowing() ? find(w, type, text) : null;
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    /**
     * Depth-first: a match at this level is returned before its children are searched. A non-null
     * text casts the component to AbstractButton, so text must stay null unless type is a button
     * type.
     */
    private static <T extends Component> T find(Container in, Class<T> type, String text) {
        for (Component c : in.getComponents()) {
            if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T below = find((Container) c, type, text);
                if (below != null) {
                    return below;
                }
            }
        }
        return null;
    }

    /** The policy's node as the tree holds it now (a reload replaces the nodes). */
    private static ClassNode weekly() {
        return model.getRootNode().findClass("weekly_db");
    }

    @Test
    void switchingToInstanceGroupsShowsTheGroupsOfThePolicy() throws Exception {
        // Opens the change dialog on the weekly_db instances node; the panel appears later, hence
        // the waits.
        EventQueue.invokeAndWait(() -> BackupPoliciesManager.sharedInstance().changeClass(weekly().getInstances(), view));
        waitFor(() -> find(EditOracleInstancesPanel.class, null) != null
            && find(EditOracleInstancesPanel.class, null).getTable() != null);
        EditOracleInstancesPanel panel = find(EditOracleInstancesPanel.class, null);
        waitFor(() -> panel.getTable().getRowCount() == 2);

        // invokeLater, not invokeAndWait, so the test thread is not held while the click's
        // confirmation is up and can go on to find and press Yes.
        EventQueue.invokeLater(() -> find(panel, AbstractButton.class, LocalizedString.INSTANCE_GROUPS_SELECT).doClick());
        waitFor(() -> find(AbstractButton.class, LocalizedConstants.BT_Yes) != null);
        EventQueue.invokeLater(() -> find(AbstractButton.class, LocalizedConstants.BT_Yes).doClick());
        // Confirming swaps the panel's parent node to the instance-group collection, which starts
        // with no rows.
        waitFor(() -> panel.getParentNode() instanceof OracleInstanceGroupCollection
            && panel.getTable().getRowCount() == 0);

        OracleInstanceGroupsInfo group = new OracleInstanceGroupsInfo();
        group.setGroupName("unix_group");
        PolicyInfo policy = ((ClassNodeInfoModel) weekly().getModel()).getInfo();
        // A thread-safe list, so the refusal callback can add to it and the test read it without
        // locking.
        List<String> refusals = new CopyOnWriteArrayList<>();
        // The group is created through the server portal rather than the dialog, so the row check
        // shows the panel following a change made elsewhere to the policy.
        PortalControl.getServerPortal(subject, "localhost").getPolicyPortal()
            .createInstanceGroups(policy, new OracleInstanceGroupsInfo[] { group },
                e -> refusals.add(e.getPortalException().getMessage()));
        waitFor(() -> panel.getTable().getRowCount() == 1
            && "unix_group".equals(panel.getTable().getValueAt(0, 0).toString()));

        assertEquals(List.of(), refusals);
        // A new delegate reads the stored policy, so these checks see what the server kept rather
        // than the dialog's copy.
        PolicyInfo saved = new PolicyDelegate(subject, "localhost").getPolicy("weekly_db", false)[0];
        assertEquals(2, saved.getAttributes().getClientListType());
        assertEquals("unix_group", saved.getInstanceGroups()[0].getGroupName());
    }

    /** A row selected as the keyboard or a program selects it (one event, not adjusting) enables its actions. */
    @Test
    void aRowSelectedWithoutAdjustingEnablesItsActions() throws Exception {
        EventQueue.invokeAndWait(() -> BackupPoliciesManager.sharedInstance().changeClass(weekly().getInstances(), view));
        waitFor(() -> find(EditOracleInstancesPanel.class, null) != null
            && find(EditOracleInstancesPanel.class, null).getTable() != null);
        EditOracleInstancesPanel panel = find(EditOracleInstancesPanel.class, null);
        waitFor(() -> panel.getTable().getRowCount() > 0);
        // Index 0 holds the count before the selection, index 1 the count after.
        int[] enabled = new int[2];
        EventQueue.invokeAndWait(() -> {
            panel.getTable().clearSelection();
            enabled[0] = enabledButtons(panel);
            // Selecting one row by program gives a single, non-adjusting selection event.
            panel.getTable().setRowSelectionInterval(0, 0);
            enabled[1] = enabledButtons(panel);
            // Cleared again so the open dialog is left with no selected row.
            panel.getTable().clearSelection();
        });
        assertTrue(enabled[1] > enabled[0], enabled[0] + " enabled before the selection, " + enabled[1] + " after");
    }

    /** The enabled buttons the panel shows. */
    private static int enabledButtons(Container in) {
        // Counts showing, enabled JButtons at every depth; a hidden button does not count even
        // when enabled.
        int count = 0;
        for (Component c : in.getComponents()) {
            if (c instanceof JButton && c.isShowing() && c.isEnabled()) {
                count++;
            }
            if (c instanceof Container) {
                count += enabledButtons((Container) c);
            }
        }
        return count;
    }
}
