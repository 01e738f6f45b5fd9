package vrts.nbu.admin.policymgmt.wizard.policywiz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;

import javax.security.auth.Subject;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.policy.delegate.PolicyDelegate;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.PolicyWizardFactory;
import vrts.nbu.admin.policymgmt.common.BrowseDialog;

/**
 * The policy wizard behind its licence check (the console offers it only where the server
 * allows the wizard): the catalog backup wizard's "new catalog policy" opens the wizard on its
 * name page, and its pages (name, backup types, frequency, window, recovery file, mail) lead to a
 * finish that makes the catalog policy with its schedules and recovery file. The NDMP pages start
 * on the server's NDMP host and make an NDMP policy. A VMware policy the server validates is kept,
 * with the application protection ticked on its machine options, and the wizard closes; for one
 * it refuses, the wizard shows the server's reason and asks whether to keep it: Yes keeps it and
 * the wizard closes, No deletes it again. The Hyper-V choice saves its machines and its
 * selection. The query page makes a
 * VMware policy that selects its machines through a query the server checks. Machines browsed on
 * the machines page are named by the primary VM identifier of the machine options. Archive redo
 * can be chosen on an Oracle policy's backup types, also after they showed another database's.
 */
class BackupPoliciesWizardTest {

    private static Subject subject;
    private static Path journal;

    @BeforeAll
    static void logIn() throws Exception {
        journal = Files.createTempFile("policywizard", ".journal");
        subject = StandInSession.start("--journal", journal.toString());
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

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

    /** The first component of a type below a container, depth first. */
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

    private static int page(BackupPoliciesWizard wizard) {
        return wizard.getCurrentPanel().getID();
    }

    private static final UIArgumentSupplierAdapter SUPPLIER = new UIArgumentSupplierAdapter() {
        public Subject getSubject() {
            return subject;
        }

        public String getServerName() {
            return "localhost";
        }
    };

    /** The policy wizard, started; with ndmpLicensed behind the NDMP licence check too. */
    private static BackupPoliciesWizard wizard(boolean ndmpLicensed) throws Exception {
        final BackupPoliciesWizard[] wizard = new BackupPoliciesWizard[1];
        EventQueue.invokeAndWait(() -> wizard[0] = PolicyWizardFactory.getPolicyWizard(SUPPLIER));
        BackupPoliciesWizard w = wizard[0];
        if (ndmpLicensed) {
            // the policy rules list the NDMP type (19), whose rules the server sends, as the rules
            // of a server licensed for NDMP do
            w.getPolicyResources().getPolicyAttributes().classTypeHash.put("NDMP", 19);
        }
        EventQueue.invokeLater(w::start);
        waitFor(() -> w.isVisible() && w.getCurrentPanel() != null);
        return w;
    }

    /** Next, onto the page expected; a page that refuses shows its message and the wait fails. */
    private static void next(BackupPoliciesWizard w, int expected) throws Exception {
        EventQueue.invokeLater(w::nextButton_clicked);
        waitFor(() -> page(w) == expected);
    }

    private static void stop(BackupPoliciesWizard w) throws Exception {
        EventQueue.invokeAndWait(() -> {
            if (w.isVisible()) {
                w.stop();
            }
        });
    }

    /** The NDMP choice, on the page naming the policy and its NDMP host, its hosts loaded. */
    private static JComboBox<?> ndmpHostPage(BackupPoliciesWizard w) throws Exception {
        EventQueue.invokeAndWait(() -> find((Container) w.getPanel(0), AbstractButton.class, "NDMP Hosts").doClick());
        next(w, 31);
        JComboBox<?> hosts = find((Container) w.getPanel(31), JComboBox.class, null);
        waitFor(() -> hosts.getItemCount() > 0);
        return hosts;
    }

    @Test
    void theNdmpPageStartsOnTheServersNdmpHost() throws Exception {
        BackupPoliciesWizard w = wizard(false);
        try {
            JComboBox<?> hosts = ndmpHostPage(w);
            EventQueue.invokeAndWait(() -> assertEquals("filer1", String.valueOf(hosts.getSelectedItem())));
        } finally {
            stop(w);
        }
    }

    @Test
    void archiveRedoCanBeChosenForOracleInstancesAfterTheBackupTypesOfAnotherDatabase() throws Exception {
        BackupPoliciesWizard w = wizard(false);
        try {
            // a Sybase policy's backup types, which have no archive redo, then back to the start
            next(w, 1);
            EventQueue.invokeAndWait(() -> {
                find((Container) w.getPanel(1), JTextField.class, null).setText("syb_wiz");
                find((Container) w.getPanel(1), JComboBox.class, null).setSelectedItem("Sybase");
            });
            next(w, 2);
            next(w, 5);
            for (int page : new int[] {2, 1, 0}) {
                EventQueue.invokeLater(w::backButton_clicked);
                waitFor(() -> page(w) == page);
            }
            // an Oracle policy of instances reaches the same page
            EventQueue.invokeAndWait(() -> find((Container) w.getPanel(0), AbstractButton.class, "Oracle").doClick());
            next(w, 33);
            EventQueue.invokeAndWait(() -> find((Container) w.getPanel(33), JTextField.class, null).setText("ora_wiz"));
            for (int page : new int[] {34, 36, 5}) {
                next(w, page);
            }
            EventQueue.invokeAndWait(() -> assertEquals(true,
                find((Container) w.getPanel(5), AbstractButton.class, "Archive Redo Log Backup").isEnabled()));
        } finally {
            stop(w);
        }
    }

    /** Waits for a window of a type to show. */
    private static <T extends Window> T showing(Class<T> type) throws Exception {
        final Window[] found = new Window[1];
        waitFor(() -> {
            for (Window d : Window.getWindows()) {
                if (type.isInstance(d) && d.isShowing()) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Types a backup selection into the dialog of the selection page's New. */
    private static void newSelection(BackupPoliciesWizard w, String path) throws Exception {
        EventQueue.invokeLater(() -> find((Container) w.getPanel(32), AbstractButton.class, "New").doClick());
        InputTextDialog dialog = showing(InputTextDialog.class);
        EventQueue.invokeAndWait(() -> {
            find(dialog, JTextField.class, null).setText(path);
            find(dialog, AbstractButton.class, "OK").doClick();
        });
    }

    @Test
    void theNdmpPagesMakeAnNdmpPolicy() throws Exception {
        BackupPoliciesWizard w = wizard(true);
        try {
            ndmpHostPage(w);
            EventQueue.invokeAndWait(() -> find((Container) w.getPanel(31), JTextField.class, null).setText("ndmp_wiz"));
            next(w, 32);
            newSelection(w, "/vol/vol1");
            newSelection(w, "/vol/vol2");
            // instant recovery, off-host (the NDMP data mover), backup types, frequency, window, save
            for (int page : new int[] {16, 17, 20, 21, 22, 27}) {
                next(w, page);
            }
            EventQueue.invokeLater(w::finishButton_clicked);
            // made, the wizard asks whether to make another
            AttentionDialog another = showing(AttentionDialog.class);
            EventQueue.invokeAndWait(() -> find(another, AbstractButton.class, "No").doClick());
        } finally {
            stop(w);
        }

        PolicyInfo made = new PolicyDelegate(subject, "localhost").getPolicy("ndmp_wiz", false)[0];
        assertEquals(19, made.getAttributes().getPolicyType());
        assertEquals("OST_FIM", made.getAttributes().getSnapshotMethod());
        assertEquals(5, made.getAttributes().getDataMoverType()); // the NDMP data mover
        assertEquals("filer1", made.getClients()[0].getClientName());
        assertEquals(2, made.getBackupSelections().length);
        assertEquals(1, made.getSchedules().length);
    }

    /** The lists below a component, depth first. */
    private static void lists(Component in, java.util.List<javax.swing.JList<?>> found) {
        if (in instanceof javax.swing.JList) {
            found.add((javax.swing.JList<?>) in);
        } else if (in instanceof Container) {
            for (Component c : ((Container) in).getComponents()) {
                lists(c, found);
            }
        }
    }

    @Test
    void theNdmpSelectionsAreStillListedAfterNextAndBack() throws Exception {
        BackupPoliciesWizard w = wizard(true);
        try {
            ndmpHostPage(w);
            EventQueue.invokeAndWait(() -> find((Container) w.getPanel(31), JTextField.class, null).setText("ndmp_back"));
            next(w, 32);
            newSelection(w, "/vol/vol1");
            newSelection(w, "/vol/vol2");
            next(w, 16);
            EventQueue.invokeLater(w::backButton_clicked);
            waitFor(() -> page(w) == 32);
            // the selections list follows the (empty) candidates list on the page
            java.util.List<javax.swing.JList<?>> lists = new java.util.ArrayList<>();
            EventQueue.invokeAndWait(() -> {
                lists(w.getPanel(32), lists);
                assertEquals(2, lists.get(lists.size() - 1).getModel().getSize());
            });
        } finally {
            stop(w);
        }
    }

    @Test
    void theCatalogPolicyWizardMakesACatalogPolicy() throws Exception {
        final BackupPoliciesWizard[] wizard = new BackupPoliciesWizard[1];
        EventQueue.invokeAndWait(() -> wizard[0] = PolicyWizardFactory.getCatalogBackupPolicyWizard(SUPPLIER));
        BackupPoliciesWizard w = wizard[0];
        EventQueue.invokeLater(w::start);
        waitFor(() -> w.isVisible() && w.getCurrentPanel() != null);
        assertEquals(1, page(w));

        EventQueue.invokeAndWait(() -> {
            find((Container) w.getPanel(1), JTextField.class, null).setText("cat_wiz");
            w.nextButton_clicked();
        });
        assertEquals(4, page(w));
        EventQueue.invokeAndWait(w::nextButton_clicked);
        EventQueue.invokeAndWait(w::nextButton_clicked);
        assertEquals(7, page(w));
        EventQueue.invokeAndWait(w::nextButton_clicked);
        assertEquals(8, page(w));
        EventQueue.invokeAndWait(() -> {
            find((Container) w.getPanel(8), JTextField.class, null).setText("/var/drfiles");
            w.nextButton_clicked();
        });
        // the recovery file's path is validated on the server before the page lets go
        waitFor(() -> page(w) == 9);
        EventQueue.invokeAndWait(() -> {
            find((Container) w.getPanel(9), AbstractButton.class, "No").doClick();
            w.nextButton_clicked();
        });
        assertEquals(10, page(w));
        EventQueue.invokeAndWait(w::finishButton_clicked);
        waitFor(() -> !w.isVisible());

        PolicyInfo made = new PolicyDelegate(subject, "localhost").getPolicy("cat_wiz", false)[0];
        assertEquals(35, made.getAttributes().getPolicyType());
        assertEquals(2, made.getSchedules().length);
        assertEquals("/var/drfiles", made.getCatalogDRInfo().getAlternateLocation());
    }

    /**
     * The VMware choice (offered behind its licence check), its pages with the machines given by
     * host name, and Finish.
     */
    private static BackupPoliciesWizard vmwarePolicy(String name, String... machines) throws Exception {
        return machinesToFinish(vmwareMachinesPage(name), machines);
    }

    /** The machines given by host name on the machines page, the pages after it, and Finish. */
    private static BackupPoliciesWizard machinesToFinish(BackupPoliciesWizard w, String... machines) throws Exception {
        for (String machine : machines) {
            EventQueue.invokeLater(() -> find((Container) w.getPanel(24), AbstractButton.class, "Add...").doClick());
            BrowseDialog dialog = showing(BrowseDialog.class);
            EventQueue.invokeAndWait(() -> {
                find(dialog, AbstractButton.class, "Enter the VM hostname").doClick();
                find(dialog, JTextField.class, null).setText(machine);
                find(dialog, AbstractButton.class, "OK").doClick();
            });
        }
        // backup selections, backup types, frequency, window, save
        for (int page : new int[] {26, 20, 21, 22, 27}) {
            next(w, page);
        }
        EventQueue.invokeLater(w::finishButton_clicked);
        return w;
    }

    /** The virtual machine choice (offered behind its licence check) and its page naming the policy. */
    private static BackupPoliciesWizard vmPage(String name) throws Exception {
        BackupPoliciesWizard w = wizard(false);
        EventQueue.invokeAndWait(() -> {
            AbstractButton vmware = find((Container) w.getPanel(0), AbstractButton.class, "VMware and Hyper-V");
            vmware.setEnabled(true);
            vmware.doClick();
        });
        next(w, 28);
        EventQueue.invokeAndWait(() -> find((Container) w.getPanel(28), JTextField.class, null).setText(name));
        return w;
    }

    /** The VMware choice and its pages up to the one of the machines (Exchange recovery ticked). */
    private static BackupPoliciesWizard vmwareMachinesPage(String name) throws Exception {
        BackupPoliciesWizard w = vmPage(name);
        next(w, 38);
        // the machine options, once their backup hosts have loaded, then the machines
        next(w, 29);
        JComboBox<?> hosts = find((Container) w.getPanel(29), JComboBox.class, null);
        waitFor(() -> hosts.getItemCount() > 0);
        EventQueue.invokeAndWait(() -> find((Container) w.getPanel(29), AbstractButton.class, "Enable Exchange Recovery").doClick());
        next(w, 24);
        return w;
    }

    @Test
    void helpShowsTheTopicTheCurrentPageNames() throws Exception {
        BackupPoliciesWizard w = wizard(false);
        try {
            EventQueue.invokeLater(w::helpButton_clicked);
            AttentionDialog help = showing(AttentionDialog.class);
            EventQueue.invokeAndWait(() -> {
                String text = find(help, MultilineLabel.class, null).getText();
                find(help, AbstractButton.class, "OK").doClick();
                assertTrue(text.contains("HJIDD_INTRO"), text);
            });
        } finally {
            stop(w);
        }
    }

    @Test
    void theHyperVWizardSavesItsMachinesAndItsSelection() throws Exception {
        BackupPoliciesWizard w = vmPage("hv_wiz");
        try {
            EventQueue.invokeAndWait(() -> {
                find((Container) w.getPanel(28), AbstractButton.class, "Hyper-V").doClick();
                find((Container) w.getPanel(28), vrts.common.utilities.CommonTextField.class, null).setText("hyperv1");
            });
            next(w, 30);
            next(w, 24);
            machinesToFinish(w, "file01", "web01");
            AttentionDialog another = showing(AttentionDialog.class);
            EventQueue.invokeAndWait(() -> find(another, AbstractButton.class, "No").doClick());
            waitFor(() -> !w.isVisible());
        } finally {
            stop(w);
        }
        PolicyInfo made = new PolicyDelegate(subject, "localhost").getPolicy("hv_wiz", false)[0];
        assertEquals(41, made.getAttributes().getPolicyType());
        assertEquals("file01 web01", made.getClients()[0].getClientName() + " " + made.getClients()[1].getClientName());
        assertEquals("ALL_LOCAL_DRIVES", made.getBackupSelections()[0].getSelectionName());
    }

    @Test
    void theQueryPageMakesAVMwarePolicyThatSelectsItsMachinesByQuery() throws Exception {
        BackupPoliciesWizard w = vmwareMachinesPage("vm_query");
        String query = "vmware:/?filter=Esxhost Equal esx1 AND NOT Name StartsWith vm1";
        try {
            EventQueue.invokeAndWait(() -> find((Container) w.getPanel(24), JComboBox.class, null)
                .setSelectedItem(LocalizedConstants.SNAPSHOT_WIZ_VM_AUTOMATIC_TEXT));
            next(w, 25);
            EventQueue.invokeLater(() -> find((Container) w.getPanel(25), AbstractButton.class, "Advanced Mode").doClick());
            AttentionDialog advanced = showing(AttentionDialog.class);
            EventQueue.invokeAndWait(() -> find(advanced, AbstractButton.class, "Yes").doClick());
            EventQueue.invokeAndWait(() -> find((Container) w.getPanel(25), JTextArea.class, null).setText(query));
            // the server checks the query before the page lets go
            for (int page : new int[] {20, 21, 22, 27}) {
                next(w, page);
            }
            EventQueue.invokeLater(w::finishButton_clicked);
            // saved with the media servers discovering its machines, the wizard asks whether to make another
            AttentionDialog another = showing(AttentionDialog.class);
            EventQueue.invokeAndWait(() -> find(another, AbstractButton.class, "No").doClick());
            waitFor(() -> !w.isVisible());
        } finally {
            stop(w);
        }
        PolicyInfo made = new PolicyDelegate(subject, "localhost").getPolicy("vm_query", false)[0];
        assertEquals(vrts.nbu.admin.policymgmt.common.querybuilder.QueryBuilderUtil.encodeURI(query),
            made.getBackupSelections()[0].getSelectionName());
        assertEquals("MEDIA_SERVER", made.getClients()[0].getClientName());
        assertEquals(1, made.getClients().length);
        assertEquals(true, made.getAttributes().isDiscoverySupported());
    }

    @Test
    void aVMwarePolicyTheServerValidatesIsSavedAndTheWizardCloses() throws Exception {
        BackupPoliciesWizard w = vmwarePolicy("vm_wiz", "vm1host", "vm-web01");
        try {
            AttentionDialog another = showing(AttentionDialog.class);
            EventQueue.invokeAndWait(() -> find(another, AbstractButton.class, "No").doClick());
            waitFor(() -> !w.isVisible());
        } finally {
            stop(w);
        }
        PolicyInfo made = new PolicyDelegate(subject, "localhost").getPolicy("vm_wiz", false)[0];
        assertEquals(2, made.getClients().length);
        // the application protection ticked on the machine options
        assertEquals("exchange:", String.join(" ", made.getAttributes().getApplicationProtectionAttrs()));
    }

    @Test
    void machinesBrowsedOnTheMachinesPageAreNamedByThePrimaryVMIdentifier() throws Exception {
        // the machine options start on the primary identifier "VM hostname"
        BackupPoliciesWizard w = vmwareMachinesPage("vm_names");
        try {
            EventQueue.invokeLater(() -> find((Container) w.getPanel(24), AbstractButton.class, "Add...").doClick());
            BrowseDialog dialog = showing(BrowseDialog.class);
            EventQueue.invokeAndWait(() -> find(dialog, AbstractButton.class, "Browse for Virtual Machines").doClick());
            javax.swing.JTree tree = find(dialog, javax.swing.JTree.class, null);
            javax.swing.JTable machines = find(dialog, javax.swing.JTable.class, null);
            // a tick reloads the table, so the cluster is chosen again before each
            for (int row = 2; row >= 0; row--) {
                final int r = row;
                waitFor(() -> {
                    tree.clearSelection();
                    for (int i = 0; i < tree.getRowCount(); i++) {
                        tree.expandRow(i);
                        if ("cluster1".equals(tree.getPathForRow(i).getLastPathComponent().toString())) {
                            tree.setSelectionRow(i);
                        }
                    }
                    return machines.getRowCount() == 3;
                });
                EventQueue.invokeAndWait(() -> machines.setValueAt(Boolean.TRUE, r, 0));
            }
            EventQueue.invokeAndWait(() -> find(dialog, AbstractButton.class, "OK").doClick());
            javax.swing.JTable clients = find((Container) w.getPanel(24), javax.swing.JTable.class, null);
            waitFor(() -> clients.getRowCount() == 3);
            EventQueue.invokeAndWait(() -> assertEquals("vm1host vm-web01 db01",
                clients.getValueAt(0, 0) + " " + clients.getValueAt(1, 0) + " " + clients.getValueAt(2, 0)));
        } finally {
            stop(w);
        }
    }

    /** Answers the question a refused policy asks, which shows the server's reason. */
    private static void answerRefusal(String policy, String client, String answer) throws Exception {
        AttentionDialog question = showing(AttentionDialog.class);
        EventQueue.invokeAndWait(() -> {
            assertEquals("Validation of policy " + policy + " on Master Server localhost failed with the following error:\n\n"
                + "policy " + policy + ": client " + client + " is not known\n\n"
                + "Do you want to ignore the error and save the policy?", find(question, JTextArea.class, null).getText());
            find(question, AbstractButton.class, answer).doClick();
        });
    }

    @Test
    void aVMwarePolicyTheServerRefusesIsDeletedAgainWhenTheUserSaysNo() throws Exception {
        BackupPoliciesWizard w = vmwarePolicy("vm_refused", "vm1host", "novm");
        try {
            answerRefusal("vm_refused", "novm", "No");
            waitFor(() -> Files.readString(journal).contains("delete policies name=vm_refused"));
        } finally {
            stop(w);
        }
        assertThrows(PortalException.class, () -> new PolicyDelegate(subject, "localhost").getPolicy("vm_refused", false));
    }

    @Test
    void aVMwarePolicyTheServerRefusesIsKeptWhenTheUserSaysYes() throws Exception {
        BackupPoliciesWizard w = vmwarePolicy("vm_kept", "vm1host", "novm");
        try {
            answerRefusal("vm_kept", "novm", "Yes");
            waitFor(() -> {
                for (Window d : Window.getWindows()) {
                    if (d instanceof AttentionDialog && d.isShowing()) {
                        // made, the wizard asks whether to make another
                        find((AttentionDialog) d, AbstractButton.class, "No").doClick();
                    }
                }
                return !w.isVisible();
            });
        } finally {
            stop(w);
        }
        assertEquals(2, new PolicyDelegate(subject, "localhost").getPolicy("vm_kept", false)[0].getClients().length);
    }
}
