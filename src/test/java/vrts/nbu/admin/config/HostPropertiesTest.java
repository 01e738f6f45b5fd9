/*
 * Drives the host properties screens through one shared HostsPanel and the HPD dialogs it opens.
 * The server is started with a journal file, and the journal's growth shows what each save wrote.
 * Helpers run steps on the event thread and pass failures back, poll for tables, dialogs and pages
 * that load in the background, and find components by walking container trees. Most tests select
 * hosts, open their properties, change pages or leave them alone, press OK and compare the journal
 * text written since a saved size. An AfterEach closes leftover dialogs so the next test starts
 * from the panel.
 */
package vrts.nbu.admin.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.security.auth.Subject;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.swing.JVTable;
import vrts.common.swing.TriStateTextArea;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.TriStateTextField;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.common.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.ServerObjectModelEvent;
import vrts.nbu.admin.icache.common.ServerObjectPortalImpl;
import vrts.nbu.admin.icache.common.ServerObjectUtilities;
import vrts.nbu.admin.icache.loginbanner.LoginBannerInfo;
import vrts.nbu.admin.icache.loginbanner.LoginBannerPortalImpl;

/**
 * The host properties jobs through the hosts panel the Host Properties node shows and the
 * properties dialog it opens, against the in-process stand-in server: the hosts listed, the
 * properties of one and of several hosts changed and kept, a value out of range refused with the
 * page's own message, Defaults, and the export.
 */
class HostPropertiesTest {

    /**
     * State shared by every test and set once in logIn: the session, the owner frame, the argument
     * supplier that returns both, the panel, the master's name and the journal path.
     */
    private static Subject subject;
    private static JFrame frame;
    private static UIArgumentSupplierAdapter args;
    private static HostsPanel panel;
    private static String master;
    private static Path journal;

    @BeforeAll
    static void logIn() throws Exception {
        // The temporary journal is passed to the server at start. Tests read it from a remembered
        // size onward to see what a save wrote.
        journal = Files.createTempFile("hostproperties", ".journal");
        subject = StandInSession.start("--journal", journal.toString());
        // The frame, the supplier and the panel are created on the event thread, where Swing
        // objects are built.
        onEdt(() -> {
            frame = new JFrame();
            args = new UIArgumentSupplierAdapter() {
                public Subject getSubject() {
                    return subject;
                }

                public Frame getFrame() {
                    return frame;
                }
            };
            // The master is whatever the supplier reports as the server name, since that method is
            // not overridden here.
            master = args.getServerName();
            panel = new HostsPanel(args);
        });
    }

    @AfterAll
    static void stopServer() throws Exception {
        // Every window is disposed on the event thread before the server stops.
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
        StandInServer.stop();
    }

    /** Closes what a test left open, so the next one starts from the hosts panel. */
    @AfterEach
    void closeDialogs() throws Exception {
        // HPD windows are closed through HPDManager.dialogExits and message windows are disposed.
        // Other windows, such as the frame, are left open.
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof HPD) {
                    HPDManager.dialogExits((HPD) w);
                } else if (w instanceof AttentionDialog) {
                    w.dispose();
                }
            }
        });
    }

    /**
     * A step that may throw checked exceptions, which a Runnable cannot.
     */
    interface Step {
        void run() throws Exception;
    }

    /**
     * Runs the step on the event thread and waits. A checked exception is stored and rethrown on
     * the calling thread, so the test fails with it. An unchecked exception or assertion error
     * comes out of invokeAndWait wrapped in InvocationTargetException.
     */
    private static void onEdt(Step step) throws Exception {
        Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                step.run();
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    // ------------------------------------------------------------------ the hosts panel

    /** Shows a view of the hosts panel as its node does and waits for its hosts. */
    private static JVTable view(int view) throws Exception {
        // The first JVTable in the view's pane is the hosts table. Activating the view starts its
        // load, and the loop waits up to ten seconds (200 × 50 ms) for a row. A view that stays
        // empty is returned without failing.
        JVTable[] table = new JVTable[1];
        onEdt(() -> {
            List<JVTable> tables = new ArrayList<>();
            collect(panel.getDisplayPane(view), JVTable.class, tables);
            table[0] = tables.get(0);
            panel.activate(view, true);
        });
        for (int i = 0; i < 200 && rows(table[0]) == 0; i++) {
            Thread.sleep(50);
        }
        return table[0];
    }

    /**
     * Reads the model's row count on the event thread.
     */
    private static int rows(JVTable table) throws Exception {
        int[] n = new int[1];
        onEdt(() -> n[0] = table.getModel().getRowCount());
        return n[0];
    }

    /** The text of the row's cells, by column name. */
    private static List<String> row(JVTable table, String host) throws Exception {
        // Adds column=value strings for every row whose first column equals the host. If the host
        // appears in two rows, the cells of both are added.
        List<String> cells = new ArrayList<>();
        onEdt(() -> {
            TableModel m = table.getModel();
            for (int r = 0; r < m.getRowCount(); r++) {
                if (host.equals(String.valueOf(m.getValueAt(r, 0)))) {
                    for (int c = 0; c < m.getColumnCount(); c++) {
                        cells.add(m.getColumnName(c) + "=" + m.getValueAt(r, c));
                    }
                }
            }
        });
        return cells;
    }

    /**
     * The first column of every row, in model order.
     */
    private static List<String> hosts(JVTable table) throws Exception {
        List<String> names = new ArrayList<>();
        onEdt(() -> {
            for (int r = 0; r < table.getModel().getRowCount(); r++) {
                names.add(String.valueOf(table.getModel().getValueAt(r, 0)));
            }
        });
        return names;
    }

    /** Selects the hosts' rows; the panel connects to them, and their properties can be opened. */
    private static void select(JVTable table, String... hosts) throws Exception {
        // Clears the selection and adds each named host's row; a name that is not in the table
        // selects nothing.
        onEdt(() -> {
            table.clearSelection();
            for (int r = 0; r < table.getRowCount(); r++) {
                for (String h : hosts) {
                    if (h.equals(String.valueOf(table.getValueAt(r, 0)))) {
                        table.addRowSelectionInterval(r, r);
                    }
                }
            }
        });
        // The panel connects to the selected hosts in the background, and the properties action
        // turns enabled once they can be opened. That state is polled for up to ten seconds.
        boolean[] ready = new boolean[1];
        for (int i = 0; i < 200 && !ready[0]; i++) {
            Thread.sleep(50);
            onEdt(() -> ready[0] = panel.showPropertyAction.isEnabled());
        }
        assertTrue(ready[0], "the properties of " + List.of(hosts) + " cannot be opened");
    }

    /**
     * Opens the properties of the selected hosts, as the Properties menu item does, and waits for
     * the dialog it registered to show its loaded hosts (not for any dialog shown).
     */
    private static HPD openProperties() throws Exception {
        // The action runs with a null event. The loop then waits up to ten seconds for the dialog
        // HPDManager reports as current to be showing.
        onEdt(() -> panel.showPropertyAction.actionPerformed(null));
        HPD[] opened = new HPD[1];
        for (int i = 0; i < 200 && (opened[0] == null || !opened[0].isShowing()); i++) {
            Thread.sleep(50);
            onEdt(() -> opened[0] = HPDManager.getCurrentDialog());
        }
        assertTrue(opened[0] != null && opened[0].isShowing(), "no properties dialog shown");
        return opened[0];
    }

    // ------------------------------------------------------------------ the dialog

    @SuppressWarnings("unchecked")
    private static <T extends ConfigObject> T page(HPD hpd, Class<T> type) throws Exception {
        // Looks only at the direct children of the first tree's root. It selects the row of each
        // page of the given type so the page is displayed. If several match, the last one is both
        // selected and returned.
        Object[] found = new Object[1];
        onEdt(() -> {
            List<JTree> trees = new ArrayList<>();
            collect(hpd.getContentPane(), JTree.class, trees);
            JTree tree = trees.get(0);
            TreeModel model = tree.getModel();
            Object root = model.getRoot();
            for (int i = 0; i < model.getChildCount(root); i++) {
                Object page = ((DefaultMutableTreeNode) model.getChild(root, i)).getUserObject();
                if (type.isInstance(page)) {
                    tree.setSelectionRow(i);
                    found[0] = page;
                }
            }
        });
        assertNotNull(found[0], "no page " + type.getSimpleName());
        return (T) found[0];
    }

    /**
     * Clicks the first button whose text matches exactly. The click is queued on the event thread
     * without waiting, so the test thread can watch for any window it opens; a missing button
     * fails at once.
     */
    private static void press(Container c, String label) throws Exception {
        List<AbstractButton> buttons = new ArrayList<>();
        onEdt(() -> collect(c, AbstractButton.class, buttons));
        for (AbstractButton b : buttons) {
            if (label.equals(b.getText())) {
                SwingUtilities.invokeLater(b::doClick);
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /** Presses OK and waits for the dialog to save and close; a message shown instead fails. */
    private static void ok(HPD hpd) throws Exception {
        // While the dialog shows, polls up to ten seconds. Any showing AttentionDialog means OK
        // was refused, and the test fails with its text. A dialog still showing after the wait
        // fails too.
        press(hpd.getContentPane(), vrts.LocalizedConstants.BT_OK);
        for (int i = 0; i < 200 && hpd.isShowing(); i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w instanceof AttentionDialog && w.isShowing()) {
                    throw new AssertionError("the dialog did not close: " + textOf((AttentionDialog) w));
                }
            }
        }
        assertFalse(hpd.isShowing(), "the dialog did not close");
    }

    /**
     * Joins the text of every label and text component in the message's content pane, separated by
     * spaces, and reads them on the event thread.
     */
    private static String textOf(AttentionDialog dialog) throws Exception {
        StringBuilder text = new StringBuilder();
        onEdt(() -> {
            List<Component> all = new ArrayList<>();
            collect(dialog.getContentPane(), Component.class, all);
            for (Component c : all) {
                if (c instanceof javax.swing.JLabel) {
                    text.append(((javax.swing.JLabel) c).getText()).append(' ');
                } else if (c instanceof JTextComponent) {
                    text.append(((JTextComponent) c).getText()).append(' ');
                }
            }
        });
        return text.toString().trim();
    }

    /**
     * Returns the first showing window of the type, polling every 50 ms for about ten seconds, and
     * fails if none appears.
     */
    private static Window waitFor(Class<?> type) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** The heading and the text of the login banner page. */
    private static JTextComponent[] banner(ConfigObject page) {
        // The first tri-state field is the heading and the first tri-state text area is the banner
        // text. This does not switch threads, so callers run it inside onEdt.
        List<TriStateTextField> headings = new ArrayList<>();
        List<TriStateTextArea> texts = new ArrayList<>();
        collect(page.getDisplayComponent(), TriStateTextField.class, headings);
        collect(page.getDisplayComponent(), TriStateTextArea.class, texts);
        return new JTextComponent[] {headings.get(0), texts.get(0)};
    }

    /** Waits for the login banner page to read the banner in the background. */
    private static void bannerRead(HPD hpd) throws InterruptedException {
        // Waits up to five seconds for the property manager's banner configuration to be set, and
        // goes on without failing if it never is.
        for (int i = 0; i < 100 && hpd.getPropertyManager().getLoginBannerConfiguration() == null; i++) {
            Thread.sleep(50);
        }
    }

    /**
     * Depth-first search that adds matches to the caller's list; the container itself is excluded.
     */
    private static <T> void collect(Container c, Class<T> type, List<T> found) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                collect((Container) child, type, found);
            }
        }
    }

    // ------------------------------------------------------------------ the jobs

    @Test
    void theHostsAreListedWithTheirVersionsAndStatus() throws Exception {
        // Only the master is listed under master servers, media1 is among the media servers, and
        // both clients are among the clients.
        JVTable masters = view(HostsPanel.MASTER_SERVER);
        assertEquals(List.of(master), hosts(masters));
        assertTrue(hosts(view(HostsPanel.MEDIA_SERVER)).contains("media1"));
        JVTable clients = view(HostsPanel.CLIENT);
        assertTrue(hosts(clients).containsAll(List.of("client1", "winclient1")), String.valueOf(hosts(clients)));

        // a host is connected when selected; its row then shows its version and status
        select(clients, "client1");
        // Read after select has waited for the connection, so the version and status cells are
        // filled.
        List<String> row = row(clients, "client1");
        assertTrue(row.contains(LocalizedConstants.CH_Version + "=7.6.0.1"), String.valueOf(row));
        assertTrue(row.contains(LocalizedConstants.CH_Status + "=" + LocalizedConstants.LB_Connected), String.valueOf(row));
    }

    /**
     * The panel's first load asks the server-object portal for the media servers and then for the
     * index servers, back to back. When the server answers before the second request joins the
     * running fetch, both requests still get the servers.
     */
    @Test
    void theMediaAndIndexRequestsOfTheFirstLoadBothGetTheServers() throws Exception {
        ServerObjectPortalImpl portal = new ServerObjectPortalImpl(subject, master);
        // Each listener adds the media server names on success or a one-element array with the
        // exception message on failure. A failure therefore shows up as an array without the
        // expected names.
        List<String[]> got = new ArrayList<>();
        ServerObjectModelAdapter[] listeners = new ServerObjectModelAdapter[2];
        for (int i = 0; i < 2; i++) {
            listeners[i] = new ServerObjectModelAdapter() {
                public void serverObjectRefreshed(ServerObjectModelEvent e) {
                    got.add(ServerObjectUtilities.getMediaServerNames(e.getCompleteServerObjectInfo()));
                }

                public void portalException(vrts.nbu.admin.icache.PortalExceptionEvent e) {
                    got.add(new String[] {e.getPortalException().getMessage()});
                }
            };
        }
        onEdt(() -> {
            // Threads alive before the first request are recorded, so only the SwingWorker threads
            // that request started are joined. Joining on the event thread holds it until the
            // first fetch ends, and only then is the second request made.
            java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
            portal.getServerObjects(listeners[0]);
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (!before.contains(t) && t.getName().equals("SwingWorker")) {
                    t.join(); // the server has answered
                }
            }
            portal.getServerObjects(listeners[1]);
        });
        // Waits up to ten seconds for both answers before they are checked on the event thread.
        for (int i = 0; i < 200 && got.size() < 2; i++) {
            Thread.sleep(50);
        }
        onEdt(() -> {
            assertEquals(2, got.size());
            for (String[] names : got) {
                // Each answer must name both the master and media1.
                assertTrue(List.of(names).containsAll(List.of(master, "media1")), List.of(names).toString());
            }
        });
    }

    @Test
    void changedMasterPropertiesAreKept() throws Exception {
        // On the clean-up page, log deletion is switched on with 14 as its retention. On the
        // banner page, a heading and text are set once the background read of the banner has
        // finished.
        select(view(HostsPanel.MASTER_SERVER), master);
        HPD hpd = openProperties();
        Cleanups cleanups = page(hpd, Cleanups.class);
        onEdt(() -> {
            cleanups.tcbDeleteLogs.setSelected(true);
            cleanups.tsDurRetLogs.setCurrentValue(14);
        });
        LoginBannerConfigNode banner = page(hpd, LoginBannerConfigNode.class);
        bannerRead(hpd);
        onEdt(() -> {
            banner(banner)[0].setText("Notice");
            banner(banner)[1].setText("For authorized use only.");
        });
        ok(hpd);

        // Reopening reads the values back from the server: the retention must be 14 and the
        // heading Notice.
        HPD again = openProperties();
        Cleanups reopened = page(again, Cleanups.class);
        onEdt(() -> assertEquals(14, reopened.tsDurRetLogs.getCurrentValue()));
        page(again, LoginBannerConfigNode.class);
        // the page reads the banner in the background
        String[] heading = new String[1];
        for (int i = 0; i < 100 && !"Notice".equals(heading[0]); i++) {
            Thread.sleep(50);
            // getSelectedNode is the banner page that page() has just selected; its heading is
            // polled because the page fills it in the background.
            onEdt(() -> heading[0] = banner(again.getSelectedNode())[0].getText());
        }
        assertEquals("Notice", heading[0]);
        onEdt(() -> HPDManager.dialogExits(again));
    }

    @Test
    void okWithNothingChangedKeepsTheCleanUpSettings() throws Exception {
        select(view(HostsPanel.MASTER_SERVER), master);
        // OK on an untouched dialog must close it, and then the clean-up settings are checked for
        // change.
        ok(openProperties());

        HPD again = openProperties();
        Cleanups cleanups = page(again, Cleanups.class);
        onEdt(() -> {
            // Restore jobs must still be moved to done, and the incomplete-job interval must still
            // equal its default.
            assertTrue(cleanups.tcbMoveRestoreJobToDoneState.isSelected(), "restore jobs still moved to done");
            assertEquals(Integer.parseInt(HPD.getDefaultProperty("INCOMPLETE_JOB_CLEAN_INTERVAL")),
                    cleanups.tsMaxTimeRestoreJobsIncomplete.getCurrentValue());
        });
        onEdt(() -> HPDManager.dialogExits(again));
    }

    /** The texts of the page's fields. */
    private static List<String> fields(ConfigObject page) throws Exception {
        // The texts of every tri-state field on the page, in component order, read on the event
        // thread.
        List<String> texts = new ArrayList<>();
        onEdt(() -> {
            List<TriStateTextField> fields = new ArrayList<>();
            collect(page.getDisplayComponent(), TriStateTextField.class, fields);
            fields.forEach(f -> texts.add(f.getText()));
        });
        return texts;
    }

    /**
     * Opens every page of the dialog, checks that Network Settings shows a choice in each of its
     * groups, presses OK and returns the journal lines the save wrote.
     */
    private static List<String> okOnEveryPage(HPD hpd) throws Exception {
        // Selecting each tree row in turn shows every page at least once before OK.
        onEdt(() -> {
            List<JTree> trees = new ArrayList<>();
            collect(hpd.getContentPane(), JTree.class, trees);
            for (int i = 0; i < trees.get(0).getRowCount(); i++) {
                trees.get(0).setSelectionRow(i);
            }
        });
        bannerRead(hpd);
        NetworkSettings network = page(hpd, NetworkSettings.class);
        List<javax.swing.JRadioButton> choices = new ArrayList<>();
        onEdt(() -> collect(network.getDisplayComponent(), javax.swing.JRadioButton.class, choices));
        // Exactly two radio buttons must be selected, one for each group on the Network Settings
        // page.
        assertEquals(2, choices.stream().filter(AbstractButton::isSelected).count(), "network settings chosen");
        // The journal's size before OK is the offset where the save's text begins. The text after
        // it is split into lines.
        long before = Files.size(journal);
        ok(hpd);
        return Files.readString(journal).substring((int) before).lines().toList();
    }

    /**
     * Begins behind the licence checks, which the stand-in refuses: adds the pages of the licensed
     * features to the dialog as its buildPages does, the application mapping and disk array pages
     * of a master, the SharePoint page of a client.
     */
    @SuppressWarnings("unchecked")
    private static void licensedPages(HPD hpd, ConfigObject... pages) throws Exception {
        // Uses reflection to reach HPD's private pages_ vector and root_ tree node, and appends
        // each page to both. It then reloads the first tree's model so the new nodes show.
        onEdt(() -> {
            java.lang.reflect.Field list = HPD.class.getDeclaredField("pages_");
            java.lang.reflect.Field root = HPD.class.getDeclaredField("root_");
            list.setAccessible(true);
            root.setAccessible(true);
            for (ConfigObject page : pages) {
                ((java.util.Vector<Object>) list.get(hpd)).addElement(page);
                ((DefaultMutableTreeNode) root.get(hpd)).add(new DefaultMutableTreeNode(page, false));
            }
            List<JTree> trees = new ArrayList<>();
            collect(hpd.getContentPane(), JTree.class, trees);
            ((javax.swing.tree.DefaultTreeModel) trees.get(0).getModel()).reload();
        });
    }

    @Test
    void okWithNothingChangedOnEveryPageWritesNothing() throws Exception {
        // the master, then the master with its cloud settings and media1 as media servers
        int[] views = {HostsPanel.MASTER_SERVER, HostsPanel.MEDIA_SERVER, HostsPanel.MEDIA_SERVER};
        // views and hosts are read in pairs. The master appears twice, once under the master view
        // and once under the media view.
        String[] hosts = {master, master, "media1"};
        for (int i = 0; i < hosts.length; i++) {
            select(view(views[i]), hosts[i]);
            HPD hpd = openProperties();
            List<String> defaults = fields(page(hpd, ExtendedFirewall.class));
            // The firewall page's fields must include the random-port label text before anything
            // is changed.
            assertTrue(defaults.contains(LocalizedConstants.LB_Random_Port), String.valueOf(defaults));
            // Media server dialogs wait for the cloud page's background load. The master view
            // instead adds the SharePoint and SSOForDisk pages.
            if (views[i] == HostsPanel.MEDIA_SERVER) {
                cloudFields(hpd);
            } else {
                licensedPages(hpd, new SharePointConfigObject(hpd), new SSOForDisk(hpd));
            }
            // but the client's connect options, which the client attributes page rewrites
            List<String> written = okOnEveryPage(hpd);
            // Every line written must be a client_attributes change; no lines at all also passes.
            assertTrue(written.stream().allMatch(l -> l.contains("change client_attributes")), String.valueOf(written));
        }
    }

    /**
     * The metering, bandwidth, sampling and connection fields of the cloud storage page, once it
     * shows the settings it fetches in the background (the metering interval of 300 seconds).
     */
    private static List<TriStateTextField> cloudFields(HPD hpd) throws Exception {
        // Polls up to five seconds for the cloud page's fields to include THREE_HUNDRED, which
        // shows the fetched settings are displayed. It then returns all of the page's tri-state
        // fields in component order, where index 2 is the sampling interval.
        CloudConnectConfigNode cloud = page(hpd, CloudConnectConfigNode.class);
        for (int t = 0; t < 100 && !fields(cloud).contains(CloudConnectConfigNode.THREE_HUNDRED); t++) {
            Thread.sleep(50);
        }
        assertTrue(fields(cloud).contains(CloudConnectConfigNode.THREE_HUNDRED), String.valueOf(fields(cloud)));
        List<TriStateTextField> found = new ArrayList<>();
        onEdt(() -> collect(cloud.getDisplayComponent(), TriStateTextField.class, found));
        return found;
    }

    /**
     * The journal text from the given size to the end.
     */
    private static String writtenSince(long before) throws Exception {
        return Files.readString(journal).substring((int) before);
    }

    /**
     * Opens the advanced settings of the cloud storage page, does the step on their fields (read
     * and write bandwidth, the work time's start, ..., the weekend's bandwidth as the ninth) and
     * presses their OK.
     */
    private static void advanced(HPD hpd, java.util.function.Consumer<List<JTextComponent>> step) throws Exception {
        // The cloud page must show its settings before its advanced button is pressed.
        cloudFields(hpd);
        // the button's label less its mnemonic
        press(hpd.getContentPane(), vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.LB_CTS_Wizard_AdvancedProperties.split("\\|")[0]);
        // The advanced window is a nested class, looked up by its binary name and found among the
        // showing windows.
        Window advanced = waitFor(Class.forName(CloudConnectConfigNode.class.getName() + "$AdvancedDialog"));
        List<JTextComponent> fields = new ArrayList<>();
        onEdt(() -> collect((Container) advanced, JTextComponent.class, fields));
        // The step runs on the event thread over the window's text components in component order:
        // index 0 is the read bandwidth, 2 the work time's start and 8 the weekend's bandwidth.
        onEdt(() -> step.accept(fields));
        press((Container) advanced, vrts.LocalizedConstants.BT_OK);
        // Waits up to five seconds for the window to close, and does not fail if it stays open.
        for (int i = 0; i < 100 && advanced.isShowing(); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    void mediaServersWithDifferingCloudSettingsOkWithNothingChanged() throws Exception {
        JVTable media = view(HostsPanel.MEDIA_SERVER);
        // media1 alone gets a sampling interval of 30, a work time starting at 09:00 and a weekend
        // bandwidth of 80, so these differ from the master's.
        select(media, "media1");
        HPD one = openProperties();
        List<TriStateTextField> fields = cloudFields(one);
        onEdt(() -> fields.get(2).setText("30"));
        advanced(one, advanced -> {
            advanced.get(2).setText("09:00");
            advanced.get(8).setText("80");
        });
        ok(one);

        // the sampling interval, the work time and the weekend's bandwidth differ: their fields
        // stand for both values and are left alone
        select(media, master, "media1");
        HPD both = openProperties();
        List<TriStateTextField> multiple = cloudFields(both);
        // With both hosts selected, the sampling field shows SS_Multiple.
        onEdt(() -> assertEquals(vrts.LocalizedConstants.SS_Multiple, multiple.get(2).getText()));
        // The advanced window is opened and confirmed with no change; the dialog's OK must then
        // write nothing.
        advanced(both, advanced -> { });
        long before = Files.size(journal);
        ok(both);
        assertEquals("", writtenSince(before));

        // but emptied it is refused
        HPD again = openProperties();
        List<TriStateTextField> emptied = cloudFields(again);
        // Emptying the multiple-value field counts as a change, so OK must show the
        // sampling-interval error instead of saving.
        onEdt(() -> emptied.get(2).setText(""));
        press(again.getContentPane(), vrts.LocalizedConstants.BT_OK);
        String text = textOf((AttentionDialog) waitFor(AttentionDialog.class));
        assertTrue(text.contains(vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_Select_SamplingInterval), text);
    }

    @Test
    void advancedCloudSettingsShowTheHostsValuesAndSaveAChange() throws Exception {
        select(view(HostsPanel.MEDIA_SERVER), master);
        // the read bandwidth the host holds, its default, is changed, then shown and kept
        for (String shown : List.of(CloudConnectConfigNode.HUNDRED, "50")) {
            HPD hpd = openProperties();
            advanced(hpd, fields -> {
                assertEquals(shown, fields.get(0).getText());
                fields.get(0).setText("50");
            });
            long before = Files.size(journal);
            ok(hpd);
            List<String> written = writtenSince(before).lines().toList();
            assertEquals(shown.equals("50") ? 0 : 1, written.size(), String.valueOf(written));
            assertTrue(written.stream().allMatch(l -> l.endsWith("/THR:READ_BANDWIDTH_PERCENT {value=50}")), String.valueOf(written));
        }
    }

    @Test
    void okWithNothingChangedOnEveryClientPageWritesNothingWhileTheMastersLoggingStillSaves() throws Exception {
        // The master and both clients, each with the SharePoint page added, must write nothing
        // when OK is pressed after every page has been shown.
        for (String host : List.of(master, "client1", "winclient1")) {
            select(view(HostsPanel.CLIENT), host);
            HPD hpd = openProperties();
            licensedPages(hpd, new SharePoint(hpd));
            assertEquals(List.of(), okOnEveryPage(hpd));
        }
        select(view(HostsPanel.MASTER_SERVER), master);
        HPD hpd = openProperties();
        Logging_v75 logging = page(hpd, Logging_v75.class);
        // Index 5 of the JM_VERBOSE list must be saved as JM_VERBOSE = 3.
        onEdt(() -> logging.lcJM_VERBOSE.setSelectedIndex(5));
        long before = Files.size(journal);
        ok(hpd);
        assertTrue(Files.readString(journal).substring((int) before).contains("JM_VERBOSE = 3"));
    }

    /** The proxy field of the SharePoint page, behind its licence check. */
    private static TriStateTextField proxyField(HPD hpd) throws Exception {
        // The SharePoint page is added first, then its proxy field is returned.
        licensedPages(hpd, new SharePoint(hpd));
        return page(hpd, SharePoint.class).ctfProxyServer;
    }

    @Test
    void theSharePointPageOfTwoClientsWritesOnlyAProxyTypedForBoth() throws Exception {
        JVTable clients = view(HostsPanel.CLIENT);
        // neither has a proxy: the field is empty and OK writes nothing
        select(clients, master, "winclient1");
        HPD none = openProperties();
        TriStateTextField empty = proxyField(none);
        onEdt(() -> assertEquals("", empty.getText()));
        // Every page is shown before OK, and nothing may be written.
        assertEquals(List.of(), okOnEveryPage(none));

        // a proxy typed for both is written for both, then shown and written no more
        select(clients, "client1", "winclient1");
        // The field starts empty in the first round, and 2 lines must be written, one per client.
        // In the second round it already shows the proxy, and 0 are written. type() is used
        // because only a typed key marks the field changed.
        for (String shown : List.of("", "proxy1.example.com")) {
            HPD both = openProperties();
            TriStateTextField proxy = proxyField(both);
            onEdt(() -> {
                assertEquals(shown, proxy.getText());
                type(proxy, "proxy1.example.com");
            });
            long before = Files.size(journal);
            ok(both);
            List<String> written = writtenSince(before).lines().toList();
            assertEquals(shown.isEmpty() ? 2 : 0, written.size(), String.valueOf(written));
            assertTrue(written.stream().allMatch(l -> l.endsWith("{granular_proxy=proxy1.example.com}")), String.valueOf(written));
        }
    }

    @Test
    void aGranularProxyIsWrittenForTheClientNamed() throws Exception {
        // The delegate is called directly, without the dialog.
        vrts.nbu.admin.icache.hostproperties.adapter.HostPropertiesDelegate delegate =
                vrts.nbu.admin.icache.PortalControl.getServerPortal(subject, master).getHostPropertiesDelegate();
        long before = Files.size(journal);
        delegate.setBpclientClientInfo("proxy2.example.com", "client1", "-update");
        // The journal is read before the proxy is cleared, so it holds only the set.
        String written = writtenSince(before);
        // cleared again, as the seeded client has none
        delegate.setBpclientClientInfo("", "client1", "-update");
        // The written text must name client1 and end with the granular proxy just set.
        assertTrue(written.contains("client1") && written.trim().endsWith("{granular_proxy=proxy2.example.com}"), written);
    }

    /** Types into a field as the user does: the page marks the field changed on a typed key. */
    private static void type(JTextComponent field, String text) {
        // A KEY_TYPED event with the first character, then setText, then a KEY_RELEASED of Shift.
        // An empty text would throw at charAt(0). Callers run this on the event thread.
        field.dispatchEvent(new java.awt.event.KeyEvent(field, java.awt.event.KeyEvent.KEY_TYPED, 0, 0,
                java.awt.event.KeyEvent.VK_UNDEFINED, text.charAt(0)));
        field.setText(text);
        field.dispatchEvent(new java.awt.event.KeyEvent(field, java.awt.event.KeyEvent.KEY_RELEASED, 0, 0,
                java.awt.event.KeyEvent.VK_SHIFT, java.awt.event.KeyEvent.CHAR_UNDEFINED));
    }

    @Test
    void aClientsSharePointAccountIsCheckedKeptAndShownOnReopening() throws Exception {
        select(view(HostsPanel.CLIENT), "winclient1");
        HPD hpd = openProperties();
        licensedPages(hpd, new SharePoint(hpd));
        SharePoint page = page(hpd, SharePoint.class);
        onEdt(() -> {
            // Typed rather than set, so the page sees both fields as changed.
            type(page.userNameTF, "CORP\\spadmin");
            type(page.passwordTF, "secret1");
        });
        long before = Files.size(journal);
        ok(hpd);
        String written = writtenSince(before);
        // The save must write, for winclient1, the user id in plain text and a password key line.
        assertTrue(written.contains("config winclient1") && written.contains("SHAREPOINTV2_USERID = CORP\\spadmin")
                && written.contains("SHAREPOINTV2_PASSWORD_KEY = "), written);

        HPD again = openProperties();
        licensedPages(again, new SharePoint(again));
        SharePoint reopened = page(again, SharePoint.class);
        onEdt(() -> {
            assertEquals("CORP\\spadmin", reopened.userNameTF.getText());
            // On reopening, the password field must show default, not the password typed.
            assertEquals("default", new String(reopened.passwordTF.getPassword()));
        });
        // a shift pressed in the password field leaves the stored password alone
        onEdt(() -> {
            // Shift key events with SHIFT_DOWN_MASK and no character are sent straight to the
            // field. The save that follows must write no SHAREPOINTV2_PASSWORD line.
            for (int id : new int[] {java.awt.event.KeyEvent.KEY_PRESSED, java.awt.event.KeyEvent.KEY_RELEASED}) {
                reopened.passwordTF.dispatchEvent(new java.awt.event.KeyEvent(reopened.passwordTF, id, 0,
                        java.awt.event.InputEvent.SHIFT_DOWN_MASK, java.awt.event.KeyEvent.VK_SHIFT,
                        java.awt.event.KeyEvent.CHAR_UNDEFINED));
            }
        });
        long kept = Files.size(journal);
        ok(again);
        assertFalse(writtenSince(kept).contains("SHAREPOINTV2_PASSWORD"), writtenSince(kept));
        // a client the server does not know is refused with the server's fault
        vrts.nbu.admin.icache.PortalException refused = org.junit.jupiter.api.Assertions.assertThrows(
                vrts.nbu.admin.icache.PortalException.class,
                () -> vrts.nbu.admin.icache.PortalControl.getServerPortal(subject, master).getHostPropertiesDelegate()
                        .validateCredential(new vrts.nbu.admin.icache.hostproperties.dto.CredentialInfo("nosuchclient", master,
                                "CORP\\spadmin", "secret1", "0"),
                                vrts.nbu.admin.icache.hostproperties.dto.CredentialsValidationInfo.CredentialsValidationType.SHAREPOINT));
        // The credential check is called directly with a client the server does not know, and the
        // exception must name that client.
        assertTrue(refused.getMessage().contains("nosuchclient"), refused.getMessage());
    }

    @Test
    void severalClientsAreChangedAtOnce() throws Exception {
        select(view(HostsPanel.CLIENT), "client1", "winclient1");
        HPD hpd = openProperties();
        // getHostCount is read from the HPD class and must count the two selected clients.
        assertEquals(2, HPD.getHostCount());
        Logging_v75 logging = page(hpd, Logging_v75.class);
        // Logging level index 4 is set once for both clients.
        onEdt(() -> logging.lcLoggingLevel.setSelectedIndex(4));
        ok(hpd);

        select(view(HostsPanel.CLIENT), "winclient1");
        HPD one = openProperties();
        Logging_v75 reopened = page(one, Logging_v75.class);
        // winclient1 opened alone must show index 4, so the change reached each host.
        onEdt(() -> assertEquals(4, reopened.lcLoggingLevel.getSelectedIndex()));
        onEdt(() -> HPDManager.dialogExits(one));
    }

    @Test
    void aBannerLineOverTheLimitIsRefusedWithThePagesMessage() throws Exception {
        select(view(HostsPanel.MASTER_SERVER), master);
        HPD hpd = openProperties();
        LoginBannerConfigNode banner = page(hpd, LoginBannerConfigNode.class);
        bannerRead(hpd);
        onEdt(() -> {
            banner(banner)[0].setText("Notice");
            // 5001 characters in one line is over the page's limit. OK must be refused with
            // ERROR_Login_Banner_Validation3, and the dialog must still show once the message is
            // closed.
            banner(banner)[1].setText("x".repeat(5001));
        });
        press(hpd.getContentPane(), vrts.LocalizedConstants.BT_OK);
        AttentionDialog refusal = (AttentionDialog) waitFor(AttentionDialog.class);
        String text = textOf(refusal);
        assertTrue(text.contains(LocalizedConstants.ERROR_Login_Banner_Validation3), text);
        onEdt(refusal::dispose);
        Thread.sleep(200);
        assertTrue(hpd.isShowing());
        onEdt(() -> HPDManager.dialogExits(hpd));
    }

    /** The heading and the text of the login banner page, once it shows the banner it read. */
    private static JTextComponent[] bannerShown(HPD hpd) throws Exception {
        // Selects the banner page and polls up to five seconds until its heading field shows. When
        // the wait runs out, it returns the last fields read, showing or not.
        LoginBannerConfigNode page = page(hpd, LoginBannerConfigNode.class);
        JTextComponent[][] fields = new JTextComponent[1][];
        for (int i = 0; i < 100 && (fields[0] == null || !fields[0][0].isShowing()); i++) {
            Thread.sleep(50);
            onEdt(() -> fields[0] = banner(page));
        }
        return fields[0];
    }

    @Test
    void severalHostsKeepTheirOwnBannerTextWhileAHeadingTypedGoesToAll() throws Exception {
        JVTable media = view(HostsPanel.MEDIA_SERVER);
        // Each host is saved on its own with the same heading and a text naming itself.
        for (String host : List.of(master, "media1")) {
            select(media, host);
            HPD one = openProperties();
            JTextComponent[] banner = bannerShown(one);
            onEdt(() -> {
                banner[0].setText("Notice");
                banner[1].setText("Only " + host + ".");
            });
            ok(one);
        }
        select(media, master, "media1");
        for (String heading : List.of("", "Welcome")) {
            HPD both = openProperties();
            JTextComponent[] banner = bannerShown(both);
            // The two texts differ, so the text area shows SS_Multiple in both rounds. The heading
            // is typed only in the second round.
            onEdt(() -> assertEquals(vrts.LocalizedConstants.SS_Multiple, banner[1].getText()));
            if (!heading.isEmpty()) {
                onEdt(() -> banner[0].setText(heading));
            }
            long before = Files.size(journal);
            ok(both);
            // nothing written with nothing changed, a heading typed on both hosts
            assertEquals(heading.isEmpty() ? 0 : 2, writtenSince(before).lines().filter(l -> l.contains("LoginBanner.conf")).count());
        }
        select(media, master);
        JTextComponent[] kept = bannerShown(openProperties());
        // The master keeps its own text and takes the shared heading, Welcome.
        onEdt(() -> assertEquals(List.of("Welcome", "Only " + master + "."), List.of(kept[0].getText(), kept[1].getText())));
    }

    @Test
    void aHeadingTypedForSeveralHostsIsRefusedWhenAHostHasNoText() throws Exception {
        JVTable media = view(HostsPanel.MEDIA_SERVER);
        for (String host : List.of(master, "media1")) {
            select(media, host);
            HPD one = openProperties();
            JTextComponent[] banner = bannerShown(one);
            // The master gets a heading and a text, and media1 an empty banner.
            String heading = host.equals(master) ? "Notice" : "";
            onEdt(() -> {
                banner[0].setText(heading);
                banner[1].setText(heading.isEmpty() ? "" : "For authorized use only.");
            });
            ok(one);
        }
        select(media, master, "media1");
        HPD both = openProperties();
        JTextComponent[] banner = bannerShown(both);
        onEdt(() -> banner[0].setText("Welcome"));
        long before = Files.size(journal);
        press(both.getContentPane(), vrts.LocalizedConstants.BT_OK);
        AttentionDialog refusal = (AttentionDialog) waitFor(AttentionDialog.class);
        String text = textOf(refusal);
        // A heading for both hosts is refused with ERROR_Login_Banner_Validation2 because media1
        // has no text, and nothing reaches the journal.
        assertTrue(text.contains(LocalizedConstants.ERROR_Login_Banner_Validation2), text);
        onEdt(refusal::dispose);
        assertEquals("", writtenSince(before));
        onEdt(() -> HPDManager.dialogExits(both));

        // each host alone keeps a banner its page takes unchanged
        for (String host : List.of(master, "media1")) {
            select(media, host);
            HPD one = openProperties();
            bannerShown(one);
            // ok() fails unless the dialog closes with no message, for each host.
            ok(one);
        }
    }

    @Test
    void aBannerWithoutAHeadingIsSavedWithAnEmptyHeading() throws Exception {
        LoginBannerPortalImpl portal = new LoginBannerPortalImpl(subject, master);
        // The banner read first is written back at the end, so later tests see the master's banner
        // as it was.
        LoginBannerInfo before = portal.fetchLoginBannerConfiguration(master, null, false);
        // as read from a banner file that has no heading line
        LoginBannerInfo info = new LoginBannerInfo();
        info.setLoginBannerText("For authorized use only.");
        portal.updateLoginBannerConfiguration(info, master);
        // A banner saved with text and no heading must read back with an empty heading.
        assertEquals("", portal.fetchLoginBannerConfiguration(master, null, false).getLoginBannerHeading());
        portal.updateLoginBannerConfiguration(before, master);
    }

    @Test
    void defaultsResetThePage() throws Exception {
        select(view(HostsPanel.MASTER_SERVER), master);
        HPD hpd = openProperties();
        Cleanups cleanups = page(hpd, Cleanups.class);
        onEdt(() -> {
            cleanups.tcbDeleteLogs.setSelected(true);
            cleanups.tsDurRetLogs.setCurrentValue(3);
        });
        // Defaults followed by a 300 ms wait must reset the retention to the
        // CLI_GA_RET_LOGS_DURATION default.
        press(hpd.getContentPane(), LocalizedConstants.BT_Defaults);
        Thread.sleep(300);
        onEdt(() -> assertEquals(Integer.parseInt(HPD.getDefaultProperty("CLI_GA_RET_LOGS_DURATION")),
                cleanups.tsDurRetLogs.getCurrentValue()));
        onEdt(() -> HPDManager.dialogExits(hpd));
    }

    @Test
    void theAccessHostsKeepTheirEntriesWhenAnotherControlIsRefreshed() throws Exception {
        select(view(HostsPanel.MASTER_SERVER), master);
        HPD hpd = openProperties();
        String[] saved = new String[1];
        onEdt(() -> {
            // The page is built and its display component created before the property is set. The
            // property holds two hosts separated by a tab. After refreshPanel with true, then
            // false, and then updateChangedProperties, the master's property must still hold both.
            VMProxyServers page = new VMProxyServers(hpd);
            page.getDisplayComponent();
            hpd.getPropertyManager().setPropertyForAllHosts("VM_PROXY_SERVER", "proxy1\tproxy2");
            page.refreshPanel(true);
            page.refreshPanel(false);
            page.updateChangedProperties();
            saved[0] = hpd.getPropertyManager().getProperty(master + ".VM_PROXY_SERVER");
        });
        assertEquals("proxy1\tproxy2", saved[0]);
        onEdt(() -> HPDManager.dialogExits(hpd));
    }

    @Test
    void theIndexingServersAndTheirSchedulesAreShown() throws Exception {
        JVTable indexServers = view(HostsPanel.INDEX_SERVER);
        // media1 is the only index server. Its schedules page must list nightly_index in the first
        // column of its first table.
        assertEquals(List.of("media1"), hosts(indexServers));
        select(indexServers, "media1");
        HPD hpd = openProperties();
        SchedulesTablePanel schedules = page(hpd, SchedulesTablePanel.class);
        onEdt(() -> assertEquals("media1", hpd.getIndexServerName()));
        // the schedules of the internal indexing policy that the server runs
        List<JVTable> tables = new ArrayList<>();
        onEdt(() -> collect(schedules.getDisplayComponent(), JVTable.class, tables));
        assertEquals(List.of("nightly_index"), hosts(tables.get(0)));
        onEdt(() -> HPDManager.dialogExits(hpd));
    }

    /** The resource table of the resource limits page, once the first application is chosen. */
    private static JVTable resources(HPD hpd) throws Exception {
        // Polls up to ten seconds for the page's first list to have entries. It selects the first
        // entry and returns the page's first table.
        ResourceLimit page = page(hpd, ResourceLimit.class);
        List<javax.swing.JList> lists = new ArrayList<>();
        for (int i = 0; i < 200; i++) {
            lists.clear();
            onEdt(() -> collect(page.getDisplayComponent(), javax.swing.JList.class, lists));
            if (!lists.isEmpty() && lists.get(0).getModel().getSize() > 0) {
                break;
            }
            Thread.sleep(50);
        }
        onEdt(() -> lists.get(0).setSelectedIndex(0));
        List<JVTable> tables = new ArrayList<>();
        onEdt(() -> collect(page.getDisplayComponent(), JVTable.class, tables));
        return tables.get(0);
    }

    @Test
    void resourceLimitsAreSetOnTheMaster() throws Exception {
        select(view(HostsPanel.MASTER_SERVER), master);
        HPD hpd = openProperties();
        JVTable table = resources(hpd);
        // Column 1 of the first resource row is set to 3 through the model and saved. After
        // reopening, it must read back as "3".
        onEdt(() -> table.getModel().setValueAt(Integer.valueOf(3), 0, 1));
        ok(hpd);

        HPD again = openProperties();
        JVTable reopened = resources(again);
        onEdt(() -> assertEquals("3", String.valueOf(reopened.getModel().getValueAt(0, 1))));
        onEdt(() -> HPDManager.dialogExits(again));
    }

    @Test
    void clientAttributesAreSetOnTheMaster() throws Exception {
        select(view(HostsPanel.MASTER_SERVER), master);
        HPD hpd = openProperties();
        String[] records = new String[1];
        // The master's CLI_CA_CLIENT_ATTRIBUTES holds comma-separated client records, and
        // client1's record must come first.
        onEdt(() -> records[0] = HPD.getProperty(master + ".CLI_CA_CLIENT_ATTRIBUTES"));
        // a record per client: name|connect option|free browse|list restore|max jobs|...
        String changed = records[0].replaceFirst("^client1\\|(\\d+)\\|(\\d+)\\|(\\d+)\\|(\\d+)", "client1|$1|$2|$3|7");
        onEdt(() -> HPD.setPropertyForAllHosts("CLI_CA_CLIENT_ATTRIBUTES", changed));
        ok(hpd);

        HPD again = openProperties();
        // Only client1's record, up to the first comma, is compared after reopening.
        onEdt(() -> assertTrue(HPD.getProperty(master + ".CLI_CA_CLIENT_ATTRIBUTES").startsWith(changed.substring(0, changed.indexOf(','))),
                HPD.getProperty(master + ".CLI_CA_CLIENT_ATTRIBUTES")));
        onEdt(() -> HPDManager.dialogExits(again));
    }

    @Test
    void clientAttributeDefaultsResetTheSelectedClientAndKeepTheOthers() throws Exception {
        select(view(HostsPanel.MASTER_SERVER), master);
        HPD hpd = openProperties();
        page(hpd, ClientAttributes.class);
        String[] before = new String[1];
        onEdt(() -> before[0] = HPD.getProperty(master + ".CLI_CA_CLIENT_ATTRIBUTES"));
        // Everything from the first comma on is the other clients' records, which Defaults must
        // leave alone.
        String others = before[0].substring(before[0].indexOf(','));
        press(hpd.getContentPane(), LocalizedConstants.BT_Defaults);
        Thread.sleep(300);
        // "client1|" is 8 characters, plus a one-character default and a bar makes the 10
        // compared, so the connect default must be a single character.
        onEdt(() -> assertEquals("client1|" + HPD.getDefaultProperty("CLI_CA_CONNECT_NON_RESERVED") + "|",
                HPD.getProperty(master + ".CLI_CA_CLIENT_ATTRIBUTES").substring(0, 10)));
        ok(hpd);

        HPD again = openProperties();
        onEdt(() -> assertTrue(HPD.getProperty(master + ".CLI_CA_CLIENT_ATTRIBUTES").endsWith(others),
                HPD.getProperty(master + ".CLI_CA_CLIENT_ATTRIBUTES")));
        onEdt(() -> HPDManager.dialogExits(again));
    }

    @Test
    void aShortClientRecordKeepsEveryClientOnSave() throws Exception {
        select(view(HostsPanel.MASTER_SERVER), master);
        HPD hpd = openProperties();
        String[] records = new String[1];
        onEdt(() -> records[0] = HPD.getProperty(master + ".CLI_CA_CLIENT_ATTRIBUTES"));
        String others = records[0].substring(records[0].indexOf(','));
        // client1's record is cut to two fields. After the page is shown and saved, it must still
        // start client1|1|, and the other records must follow unchanged.
        onEdt(() -> HPD.setPropertyForAllHosts("CLI_CA_CLIENT_ATTRIBUTES", "client1|1" + others));
        page(hpd, ClientAttributes.class);
        ok(hpd);

        HPD again = openProperties();
        onEdt(() -> assertTrue(HPD.getProperty(master + ".CLI_CA_CLIENT_ATTRIBUTES").matches("client1\\|1\\|[^,]*"
                + java.util.regex.Pattern.quote(others)), HPD.getProperty(master + ".CLI_CA_CLIENT_ATTRIBUTES")));
        onEdt(() -> HPDManager.dialogExits(again));
    }

    /** The data classification page's table, once it shows the server's classifications. */
    private static JVTable classifications(HPD hpd) throws Exception {
        // Polls up to ten seconds until the page's first table holds at least four rows. It then
        // returns that table.
        DataClassification page = page(hpd, DataClassification.class);
        List<JVTable> tables = new ArrayList<>();
        for (int i = 0; i < 200 && (tables.isEmpty() || rows(tables.get(0)) < 4); i++) {
            Thread.sleep(50);
            tables.clear();
            onEdt(() -> collect(page.getDisplayComponent(), JVTable.class, tables));
        }
        return tables.get(0);
    }

    @Test
    void aDataClassificationMovedUpShowsItsNewRankOnceApplied() throws Exception {
        select(view(HostsPanel.MASTER_SERVER), master);
        HPD hpd = openProperties();
        JVTable table = classifications(hpd);
        // The fourth classification is moved up and applied. The listener is added after the move,
        // so it sees only the reload Apply causes, and row 2 must then hold Bronze in column 1.
        onEdt(() -> table.setRowSelectionInterval(3, 3));
        press(hpd.getContentPane(), LocalizedConstants.BT_Move_Up);
        boolean[] reloaded = new boolean[1];
        onEdt(() -> table.getModel().addTableModelListener(e -> reloaded[0] = true));
        press(hpd.getContentPane(), vrts.LocalizedConstants.BT_Apply);
        for (int i = 0; i < 200 && !reloaded[0]; i++) {
            Thread.sleep(50);
        }
        assertTrue(reloaded[0], "the page was not reloaded after Apply");
        onEdt(() -> assertEquals("Bronze", String.valueOf(table.getModel().getValueAt(2, 1))));
        onEdt(() -> HPDManager.dialogExits(hpd));
    }

    @Test
    void theSelectedHostsAreExported() throws Exception {
        JVTable clients = view(HostsPanel.CLIENT);
        select(clients, "client1");
        String[] text = new String[1];
        // Exported on the event thread; the text must hold the host's header line and the client's
        // CLIENT_NAME entry.
        onEdt(() -> text[0] = panel.exportDataToFile(HostsPanel.CLIENT));
        assertTrue(text[0].contains(LocalizedConstants.CH_Host + ":client1"), text[0]);
        assertTrue(text[0].contains("CLIENT_NAME = client1"), text[0]);
    }
}
