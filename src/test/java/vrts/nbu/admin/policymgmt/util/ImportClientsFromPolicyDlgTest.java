/*
 * Checks the LiveUpdate import dialogs against the server that StandInSession.start logs into, and
 * also on their own with hand-built policy lists. The first test creates a LiveUpdate policy that
 * already holds client1, opens ImportClientsBaseDlg, chooses import from policies, ticks daily_fs
 * in ImportClientsFromPolicyDlg, adds every listed client and presses OK, then reads the refusal
 * table in ImportClientStatusDialog and the stored policy. The other tests fill the dialog through
 * updateClientModel and its list-update methods and check getAvlList and getSelectedList after
 * ticks, unticks, a reload and a move between the lists.
 */
package vrts.nbu.admin.policymgmt.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.security.auth.Subject;
import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.icache.ClientInfo;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.policy.PolicyAgent;
import vrts.nbu.admin.icache.policy.delegate.PolicyDelegate;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.liveupdate.ImportClientStatusDialog;
import vrts.nbu.admin.liveupdate.ImportClientsBaseDlg;
import vrts.nbu.admin.liveupdate.LiveUpdateDialog;
import vrts.nbu.admin.policymgmt.command.JobSubTypeCommand;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.dialogs.EditLiveUpdateClassDialog;

/**
 * Import of clients from backup policies into a LiveUpdate policy: the ticks on the policy table
 * fill the client lists, and OK adds the chosen clients, listing those the server refuses. A
 * reloaded policy list keeps no tick of the list before.
 */
class ImportClientsFromPolicyDlgTest {

    /**
     * Set once by logIn and passed to every server call.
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

    /**
     * Polls the condition on the event thread every 100 ms for up to 20 seconds; an exception
     * counts as false, and running out of time fails with an AssertionError.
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

    /**
     * Collects every match at any depth in depth-first order, so the tests' get(0) and get(1) pick
     * by that order.
     */
    private static <T> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }

    /**
     * The first showing window of the type in Window.getWindows order, or null when none is
     * showing.
     */
    private static <T extends Window> T shown(Class<T> type) {
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing()) {
                return type.cast(w);
            }
        }
        return null;
    }

    /**
     * Every row whose column 0 equals the name has that same cell set; a name with no row changes
     * nothing.
     */
    private static void tick(JTable table, String name, boolean on) {
        for (int row = 0; row < table.getRowCount(); row++) {
            if (name.equals(table.getValueAt(row, 0))) {
                table.setValueAt(Boolean.valueOf(on), row, 0);
            }
        }
    }

    /**
     * Each row must be a ClientInfo, or the cast throws.
     */
    private static List<String> names(List rows) {
        List<String> names = new ArrayList<>();
        for (Object row : rows) {
            names.add(((ClientInfo) row).getClientName());
        }
        return names;
    }

    /**
     * Every client gets the same platform settings; only the names differ.
     */
    private static PolicyInfo policy(String name, String... clients) {
        PolicyInfo policy = new PolicyInfo(name);
        ClientInfo[] infos = new ClientInfo[clients.length];
        for (int i = 0; i < clients.length; i++) {
            infos[i] = new ClientInfo(clients[i], false, "Linux", "RedHat");
        }
        policy.setClients(infos);
        return policy;
    }

    @Test
    void theClientsOfATickedPolicyAreImportedAndARefusedOneIsListed() throws Exception {
        PolicyDelegate delegate = new PolicyDelegate(subject, "localhost");
        delegate.createPolicy("lu_import", true);
        JobSubTypeCommand subType = new JobSubTypeCommand();
        subType.setPolicyName("lu_import");
        subType.setMServerName("localhost");
        subType.setServerName("localhost");
        subType.execCommand(subject, true);
        PolicyInfo made = null;
        // The last policy named lu_import wins; made stays null if none matches.
        for (PolicyInfo p : new PolicyAgent(subject, "localhost").fetchLiveUpdatePolicies()) {
            if (p.getPolicyName().equals("lu_import")) {
                made = p;
            }
        }
        // client1 goes onto lu_import before the import, and the status table later expects
        // exactly that client as the one refused.
        delegate.createClient(made, new ClientInfo("client1", false, "Linux", "RedHat"), true);
        // Read again so lu carries client1.
        final PolicyInfo lu = delegate.getPolicy("lu_import", true)[0];
        final DefaultPolicyResources res = new DefaultPolicyResources();
        res.setServerName("localhost");
        res.setSubject(subject);

        final ImportClientsBaseDlg[] base = new ImportClientsBaseDlg[1];
        EventQueue.invokeAndWait(() -> {
            // The base dialog is built over a chain of owners: a LiveUpdateDialog on a new Frame,
            // then the policy's edit dialog.
            LiveUpdateDialog view = new LiveUpdateDialog(new Frame(), false, new UIArgumentSupplierAdapter() {
                public Subject getSubject() {
                    return subject;
                }

                public String getServerName() {
                    return "localhost";
                }
            });
            base[0] = new ImportClientsBaseDlg(new EditLiveUpdateClassDialog(view, "lu_import", lu, res, 0),
                "import", true, lu, res);
            base[0].init();
            // The second radio button, in depth-first order, picks importing from policies, which
            // the wait after OK relies on.
            find(base[0], JRadioButton.class).get(1).doClick();
        });
        // invokeLater, so the test thread stays free to poll while the dialog opened by OK is up.
        EventQueue.invokeLater(base[0]::okButton_clicked);
        // Rows in the policy table mean the policy list has loaded, so a tick can land on
        // daily_fs.
        waitFor(() -> shown(ImportClientsFromPolicyDlg.class) != null
            && find(shown(ImportClientsFromPolicyDlg.class), PolicyTable.class).get(0).m_table.getRowCount() > 0);

        final ImportClientsFromPolicyDlg dlg = shown(ImportClientsFromPolicyDlg.class);
        EventQueue.invokeAndWait(() -> {
            // Ticking daily_fs fills the available list, Add All moves its clients to the chosen
            // list, and OK sends them to the server.
            tick(find(dlg, PolicyTable.class).get(0).m_table, "daily_fs", true);
            for (JButton b : find(dlg, JButton.class)) {
                if (b.getText().startsWith("Add All")) {
                    b.doClick();
                }
            }
            dlg.okButton_clicked();
        });

        waitFor(() -> shown(ImportClientStatusDialog.class) != null);
        final ImportClientStatusDialog status = shown(ImportClientStatusDialog.class);
        JTable errors = find(status, JTable.class).get(0);
        // Exactly one refusal, client1, which lu_import already held; the reason text starts with
        // the status.
        assertEquals(1, errors.getRowCount());
        assertEquals("client1", errors.getValueAt(0, 0));
        assertTrue(((String) errors.getValueAt(0, 1)).startsWith("(Status: "), (String) errors.getValueAt(0, 1));
        // Disposed later so this thread does not wait on the status dialog.
        EventQueue.invokeLater(status::dispose);

        List<String> expected = names(Arrays.asList(delegate.getPolicy("daily_fs", false)[0].getClients()));
        List<String> imported = names(Arrays.asList(delegate.getPolicy("lu_import", true)[0].getClients()));
        // Equal size plus containment: lu_import ends with daily_fs's client names and no others,
        // the refused client1 adding no second entry.
        assertTrue(imported.containsAll(expected) && imported.size() == expected.size(), imported.toString());
    }

    @Test
    void aTickListsEachClientOnceAndAnUntickTakesThePolicysClientsOffBothLists() throws Exception {
        EventQueue.invokeAndWait(() -> {
            ImportClientsFromPolicyDlg dlg = new ImportClientsFromPolicyDlg(new CommonDialog(), true, "import");
            dlg.init();
            // a lists c1 and C2, b lists c2 and c3.
            dlg.updateClientModel(new Vector(Arrays.asList(policy("a", "c1", "C2"), policy("b", "c2", "c3"))));
            JTable table = find(dlg, PolicyTable.class).get(0).m_table;
            tick(table, "a", true);
            tick(table, "b", true);
            // b's c2 is not listed beside a's C2, so names that differ only in case count as one
            // client, and the first seen is kept.
            assertEquals(Arrays.asList("c1", "C2", "c3"), names(dlg.getAvlList()));

            // The lists are set by hand: c1 and c3 chosen, C2 available.
            dlg.updateBottomSelectedModel(new Vector(Arrays.asList(new ClientInfo("c1"), new ClientInfo("c3"))));
            dlg.updateBottomModel(new Vector(Arrays.asList(new ClientInfo("C2"))));
            // Unticking b takes c3, held only by b, off the chosen list; C2 stays available
            // because a, still ticked, lists it.
            tick(table, "b", false);
            assertEquals(Arrays.asList("C2"), names(dlg.getAvlList()));
            assertEquals(Arrays.asList("c1"), names(dlg.getSelectedList()));
            dlg.dispose();
        });
    }

    @Test
    void aTickOnAReloadedPolicyListListsOnlyTheClientsOfTheTickedPolicy() throws Exception {
        EventQueue.invokeAndWait(() -> {
            ImportClientsFromPolicyDlg dlg = new ImportClientsFromPolicyDlg(new CommonDialog(), true, "import");
            dlg.init();
            JTable table = find(dlg, PolicyTable.class).get(0).m_table;
            dlg.updateClientModel(new Vector(Arrays.asList(policy("a", "c1"), policy("b", "c2"))));
            tick(table, "a", true);
            // The reload replaces a and b with c and d; the earlier tick on a is not carried over,
            // so ticking d lists c4 alone.
            dlg.updateClientModel(new Vector(Arrays.asList(policy("c", "c3"), policy("d", "c4"))));
            tick(table, "d", true);
            assertEquals(Arrays.asList("c4"), names(dlg.getAvlList()));
            dlg.dispose();
        });
    }

    @Test
    void addingAClientThatSortsFirstKeepsTheChosenRowSelectedAndEndsTheWaitCursor() throws Exception {
        EventQueue.invokeAndWait(() -> {
            ImportClientsFromPolicyDlg dlg = new ImportClientsFromPolicyDlg(new CommonDialog(), true, "import");
            dlg.init();
            dlg.updateBottomModel(new Vector(Arrays.asList(new ClientInfo("c1"), new ClientInfo("c2"))));
            dlg.updateBottomSelectedModel(new Vector(Arrays.asList(new ClientInfo("c3"))));
            ClientsIncludeExclude lists = find(dlg, ClientsIncludeExclude.class).get(0);
            // Row 0 of each list is selected: c3 among the chosen, c1 among the available.
            lists.m_SelDisksTable.setSelectedDataModelRows(new int[] {0});
            lists.m_AvlDisksTable.setSelectedDataModelRows(new int[] {0});
            // ">" moves c1 to the chosen list, where it sorts before c3
            find(lists, CommonImageButton.class).get(0).doClick(0);

            assertEquals(Arrays.asList("c1", "c3"), names(dlg.getSelectedList()));
            // c3 stays selected although c1 now sorts above it, moving c3 from row 0 to row 1.
            assertEquals(Arrays.asList("c3"), names(Arrays.asList(lists.m_SelDisksTable.getSelectedRowObjects())));
            // The move must end with the wait cursor cleared.
            assertTrue(dlg.getCursor().getType() != Cursor.WAIT_CURSOR);
            dlg.dispose();
        });
    }
}
