/*
 * Tests storage lifecycle policy work through SLPAgent and related portals against an in-process
 * server, plus the Swing storage views and dialogs that show those policies. The static subject
 * and agent are set once in logIn and shared by every test, so policies created here live in one
 * server for the whole class, and tests that add policies delete them again. Helpers build
 * operation and policy objects, and find(name) reads the list afresh after each change. The GUI
 * tests drive the event thread with invokeAndWait for reads and invokeLater for clicks that open
 * dialogs, then poll with short sleeps until windows or values appear.
 */
package vrts.nbu.admin.sumgmt2;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.util.ArrayList;

import javax.security.auth.Subject;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbe.NBEStorageObject;
import vrts.nbu.admin.ABOLicenseVerifier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DiskGroupPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerProperty;
import vrts.nbu.admin.icache.hostproperties.adapter.HostPropertiesDelegate;
import vrts.nbu.admin.icache.policy.delegate.PolicyDelegate;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.slp.SLPAgent;
import vrts.nbu.admin.icache.slp.adapter.StorageServiceIterator;
import vrts.nbu.admin.icache.slp.dto.StorageServiceDestinationInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceValidationInfo;

/**
 * Storage lifecycle policies through the agent the policy view's portal uses, against the
 * in-process stand-in server. They sit behind the licence check, which the stand-in refuses; the
 * tests begin behind it.
 */
class StorageLifecyclePoliciesTest {

    /**
     * Subject returned by StandInSession.start, passed to every agent, portal, delegate and
     * storage view built in these tests.
     */
    private static Subject subject;
    /**
     * One agent aimed at "localhost", shared by all tests, so its list fetches see changes made by
     * earlier tests.
     */
    private static SLPAgent agent;

    /**
     * Runs once before any test; every test reads subject or agent, so both must be set here
     * first.
     */
    @BeforeAll
    static void logIn() throws Exception {
        subject = StandInSession.start();
        agent = new SLPAgent(subject, "localhost");
    }

    /**
     * Stops the server once after all tests; nothing may use agent or subject after this.
     */
    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    /**
     * Builds one operation: the caller sets level, usage, storage unit and retention level, while
     * retention type is fixed at 0 and the remaining fields get fixed values. For example,
     * operation(0, 0, "disk-stu1", 1) gives level 0, usage 0, unit disk-stu1 and retention level
     * 1, with server group "*ANY*" and alternate read server "*NULL*".
     */
    private static StorageServiceDestinationInfo operation(int level, int usage, String storage, int retention) {
        StorageServiceDestinationInfo op = new StorageServiceDestinationInfo();
        op.setLevel(level);
        op.setUseFor(usage);
        op.setStorageUnit(storage);
        op.setRetentionType(0);
        op.setRetentionLevel(retention);
        op.setVolumePool("");
        op.setServerGroup("*ANY*");
        op.setAlternateReadServer("*NULL*");
        op.setTargetMasterServer("");
        op.setTargetImportSLP("");
        op.setSLPWindowName("");
        op.setWindowCloseOptions("");
        return op;
    }

    /**
     * Builds a policy classified "Gold" whose operation list keeps the argument order, so the
     * second operation passed is at index 1 of the list the tests read back; with no operations
     * the list is empty.
     */
    private static StorageServiceInfo policy(String name, StorageServiceDestinationInfo... ops) {
        StorageServiceInfo slp = new StorageServiceInfo();
        slp.setName(name);
        slp.setDataClassification("Gold");
        ArrayList<StorageServiceDestinationInfo> list = new ArrayList<StorageServiceDestinationInfo>();
        for (StorageServiceDestinationInfo op : ops) {
            list.add(op);
        }
        slp.setStorageServiceDestinationList(list);
        return slp;
    }

    /**
     * Fetches the whole list with true on every call and returns the first policy whose name
     * matches exactly, or null; the test below contrasts this with a fetch passing false.
     */
    private static StorageServiceInfo find(String name) throws Exception {
        StorageServiceIterator it = agent.fetchSLPList(true);
        while (it.hasNext()) {
            StorageServiceInfo slp = it.nextStorageServiceInfo();
            if (slp.getName().equals(name)) {
                return slp;
            }
        }
        return null;
    }

    @Test
    void theLicenceIsRefused() {
        // The licence check for localhost must report false, which is why the later tests work
        // behind it.
        assertFalse(ABOLicenseVerifier.isABOLicensed(subject, "localhost"));
    }

    @Test
    void theStorageMenusOfferTheLifecycleItemsOnlyBehindTheLicence() throws Exception {
        // One-element array so the lambda can append on the event thread; invokeAndWait returns
        // only after the lambda finishes, so items[0] is complete when asserted.
        final String[] items = {""};
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            javax.swing.JMenu actions = new NBEStorageObject(new UIArgumentSupplierAdapter() {
                public Subject getSubject() {
                    return subject;
                }
            }).getAppMenuBar().getMenu(0);
            // The first component of the first menu is cast to JMenu as the New submenu; a
            // different layout fails here with a ClassCastException.
            javax.swing.JMenu newMenu = (javax.swing.JMenu) actions.getMenuComponent(0);
            for (int i = 0; i < newMenu.getItemCount(); i++) {
                items[0] += newMenu.getItem(i).getText() + ";";
            }
            // Appends the actions menu's item count after the New item names, so three items give
            // "A;B;C;1"; the expected ";1" means the actions menu holds only the New submenu and
            // no lifecycle item.
            items[0] += actions.getItemCount();
        });
        assertEquals(LocalizedConstants.MNe_New_Storage_Unit + ";" + LocalizedConstants.MNe_New_Storage_Unit_Group + ";"
            + LocalizedConstants.MNe_New_SLP_Window + ";1", items[0]);
    }

    /** The first showing component of the type in the window (a button with the text, if given), or null. */
    private static <T> T find(java.awt.Container c, Class<T> type, String text) {
        for (java.awt.Component k : c.getComponents()) {
            // A non-null text casts the component to AbstractButton, so a text may only be given
            // when the type is a button class.
            if (type.isInstance(k) && k.isShowing()
                    && (text == null || text.equals(((javax.swing.AbstractButton) k).getText()))) {
                return type.cast(k);
            }
            // Searches each child's subtree before its next sibling, so the first match in this
            // depth-first order wins.
            T below = (k instanceof java.awt.Container) ? find((java.awt.Container) k, type, text) : null;
            if (below != null) {
                return below;
            }
        }
        return null;
    }

    /** The first showing window of the type, waited for up to 10 s, or null. */
    private static <T extends java.awt.Window> T waitFor(Class<T> type) throws InterruptedException {
        // 200 rounds with a 50 ms sleep give the 10 s limit; getWindows is read again each round,
        // so a window opened later by invokeLater is seen.
        for (int i = 0; i < 200; i++) {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * Shows the Storage node's policies view in the frame, selects the policy's row once the list
     * is read and chooses the shared Edit menu's item; answers the policy dialog that opens.
     */
    private static StorageServiceDialog openFromEditMenu(javax.swing.JFrame frame, String name, int item) throws Exception {
        final NBEStorageObject storage = new NBEStorageObject(new UIArgumentSupplierAdapter() {
            public Subject getSubject() {
                return subject;
            }
        });
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            // Takes the Storage node's second child as the policies view; activate(true) runs
            // after the frame is shown, and the list is then read in the background while the loop
            // below polls.
            vrts.common.utilities.framework.UIObject policies = storage.getChildren()[1];
            frame.add(policies.getDisplayComponent());
            frame.pack();
            frame.setVisible(true);
            policies.activate(true);
        });
        // The row stays -1 until the name is found; polling stops on a match or after 200 rounds
        // of 50 ms. If the name never appears no row is selected, yet the menu item is still
        // clicked.
        final int[] row = {-1};
        for (int i = 0; i < 200 && row[0] < 0; i++) {
            Thread.sleep(50);
            javax.swing.SwingUtilities.invokeAndWait(() -> {
                vrts.common.swing.JVTable table = find(frame, vrts.common.swing.JVTable.class, null);
                for (int r = 0; table != null && r < table.getRowCount(); r++) {
                    // The loop does not stop at a match, so if the name is in several rows the
                    // last one stays selected.
                    if (name.equals(table.getValueAt(r, 0).toString())) {
                        table.setRowSelectionInterval(r, r);
                        row[0] = r;
                    }
                }
            });
        }
        // Clicks the Edit menu item with invokeLater, so this thread is free to wait for the
        // dialog even if showing it blocks the event thread.
        javax.swing.SwingUtilities.invokeLater(() -> storage.getAppMenuBar().getMenu(1).getItem(item).doClick());
        return waitFor(StorageServiceDialog.class);
    }

    @Test
    void copyFromTheSharedEditMenuCopiesTheChosenPolicy() throws Exception {
        final javax.swing.JFrame frame = new javax.swing.JFrame();
        // Edit menu item 1 gives the copy dialog, which is checked by its title.
        StorageServiceDialog copy = openFromEditMenu(frame, "slp-disk-to-tape", 1);
        String title = copy.getTitle();
        // The title is read before both windows are disposed, so waitFor in later tests cannot
        // return this dialog.
        copy.dispose();
        frame.dispose();
        assertEquals(LocalizedConstants.FMT_COPY_STORAGE_SERVICE_DIALOG_TITLE, title);
    }

    /**
     * Opens the policy dialog's operation of the row with Change... and answers the target master
     * and import policy it shows once its storage units have arrived ("*NULL*" for remote master).
     */
    private static String reopened(StorageServiceDialog slp, int row) throws Exception {
        // Selects the row and waits for that, then clicks Change with invokeLater so this thread
        // can wait for the operation dialog.
        javax.swing.SwingUtilities.invokeAndWait(() ->
            find(slp, vrts.common.swing.JVTable.class, null).setRowSelectionInterval(row, row));
        javax.swing.SwingUtilities.invokeLater(() ->
            find(slp, javax.swing.AbstractButton.class, vrts.nbu.admin.LocalizedConstants.BTg_Change).doClick());
        StorageServiceDestinationDialog op = waitFor(StorageServiceDestinationDialog.class);
        // Starts at "*NULL*" so the loop runs at least once; it polls up to 100 times at 50 ms
        // while the shown text still begins with "*NULL*", and returns that text if it never
        // changes.
        final String[] shown = {"*NULL*"};
        for (int i = 0; i < 100 && shown[0].startsWith("*NULL*"); i++) {
            Thread.sleep(50);
            javax.swing.SwingUtilities.invokeAndWait(() -> shown[0] = op.getPropertiesPanel().getSelectedTargetMasterServer()
                + " " + op.getPropertiesPanel().getSelectedTargetImportSLP());
        }
        // Disposed on the event thread, so the next call's waitFor finds the newly opened dialog
        // rather than this one.
        javax.swing.SwingUtilities.invokeAndWait(op::dispose);
        return shown[0];
    }

    @Test
    void theWindowsAreTheInternalPolicysSchedulesAndANewOneIsAdded() throws Exception {
        PolicyInfo internal = PortalControl.getServerPortal(subject, "localhost").getPolicyPortal()
            .fetchPolicy("SLP_Internal_Policy", true)[0];
        // The internal policy's schedules are the windows; its first one must be the default
        // window.
        assertEquals("Default_24x7_Window", internal.getSchedules()[0].getScheduleName());

        ScheduleInfo window = new ScheduleInfo();
        window.setScheduleName("night");
        window.setIsSLPScheduleInfo(true);
        window.setInternal(true);
        window.setRetentionLevels(new int[] {1});
        window.setScheduleType(2);
        ScheduleInfo.StartWindow[] days = new ScheduleInfo.StartWindow[7];
        for (int i = 0; i < 7; i++) {
            // Each of the seven days starts at 79200 s after midnight, which is 22:00, and lasts
            // 3600 s, one hour.
            days[i] = new ScheduleInfo.StartWindow(79200, 3600);
        }
        window.setStartWindows(days);
        new PolicyDelegate(subject, "localhost").createOrUpdateScheduleForInternalPolicy(internal, window);
        // A count of two, the default plus "night", holds only if the internal policy had just the
        // default window before this call.
        assertEquals(2, PortalControl.getServerPortal(subject, "localhost").getPolicyPortal()
            .fetchPolicy("SLP_Internal_Policy", true)[0].getSchedules().length);
    }

    @Test
    void aWindowOpensWithTheWindowsItHas() throws Exception {
        // Saturday and Sunday at 21:00 for 4 hours: filling the fields for Sunday kept Saturday
        ScheduleInfo window = new ScheduleInfo();
        window.setScheduleName("weekend");
        ScheduleInfo.StartWindow[] days = new ScheduleInfo.StartWindow[7];
        for (int i = 0; i < 7; i++) {
            days[i] = (i == 0 || i == 6) ? new ScheduleInfo.StartWindow(75600, 14400) : new ScheduleInfo.StartWindow(0, 0);
        }
        window.setStartWindows(days);
        EventQueue.invokeAndWait(() -> {
            // Built and checked on the event thread; a failed assertion there is wrapped by
            // invokeAndWait in an InvocationTargetException, which still fails the test.
            SLPScheduleWindowPanel panel = new SLPScheduleWindowPanel(null);
            panel.initializePanel(window);
            // Durations come back per day in the same index order as the start windows, so 14400
            // stands at indexes 0 and 6 and zero elsewhere.
            assertArrayEquals(new long[] {14400, 0, 0, 0, 0, 0, 14400}, panel.getScheduleDurations());
        });
    }

    @Test
    void aWindowWithDaysOfTheWeekIsUnchangedUntilEdited() throws Exception {
        vrts.nbu.admin.policymgmt.util.JNICalendarSchedule days = new vrts.nbu.admin.policymgmt.util.JNICalendarSchedule();
        days.setDaysOfWeek((short) 1, new short[] {1});
        EventQueue.invokeAndWait(() -> {
            SLPScheduleWindowPanel panel = new SLPScheduleWindowPanel(null);
            // Sets the calendar days with two all-zero seven-day arrays; the panel must not report
            // a change before any edit.
            panel.setSchedules(days, new long[7], new long[7]);
            assertFalse(panel.hasParameterChanged());
        });
    }

    @Test
    void newChangeSuspendAndDeleteAPolicy() throws Exception {
        // Two operations at levels 0 and 1; the one at list index 1 must keep its tape unit.
        agent.createSLP(policy("slp-new", operation(0, 0, "disk-stu1", 1), operation(1, 1, "tape-tld0", 5)));
        StorageServiceInfo created = find("slp-new");
        assertEquals(2, created.getStorageServiceDestinationList().size());
        assertEquals("tape-tld0", created.getStorageServiceDestinationList().get(1).getStorageUnit());

        // Updates by name with a single operation at level 0, and only that operation's storage
        // unit is checked.
        agent.updateSLP(policy("slp-new", operation(0, 0, "disk-group1", 2)));
        assertEquals("disk-group1", find("slp-new").getStorageServiceDestinationList().get(0).getStorageUnit());

        // Passing false suspends and true resumes, as the checks after each call show; every find
        // reads the list again.
        agent.suspendStorageService(find("slp-new"), false);
        assertTrue(find("slp-new").isSuspended());
        agent.suspendStorageService(find("slp-new"), true);
        assertFalse(find("slp-new").isSuspended());

        ArrayList<StorageServiceInfo> delete = new ArrayList<StorageServiceInfo>();
        delete.add(find("slp-new"));
        // Deletes the fetched policy; find then returns null because the name is gone from a fresh
        // list.
        agent.deleteSLPList(delete);
        assertNull(find("slp-new"));
    }

    @Test
    void theListReadAgainWithoutARereadShowsASuspension() throws Exception {
        agent.createSLP(policy("slp-held", operation(0, 0, "disk-stu1", 1)));
        agent.suspendStorageService(find("slp-held"), false);
        StorageServiceInfo held = null;
        // Reads the list with false, and the suspension made just before must still show.
        StorageServiceIterator it = agent.fetchSLPList(false);
        while (it.hasNext()) {
            StorageServiceInfo slp = it.nextStorageServiceInfo();
            if (slp.getName().equals("slp-held")) {
                held = slp;
            }
        }
        // If the name is missing, held stays null and this line throws instead of failing the
        // assertion.
        assertTrue(held.isSuspended());

        ArrayList<StorageServiceInfo> delete = new ArrayList<StorageServiceInfo>();
        delete.add(find("slp-held"));
        // Removes the policy so it does not stay in the shared server for other tests.
        agent.deleteSLPList(delete);
    }

    @Test
    void validationNamesTheOperationsThatCannotRun() throws Exception {
        StorageServiceValidationInfo[] errors = agent.validateStorageService(
            policy("slp-bad", operation(0, 1, "no-such-unit", 1)));

        // The one faulty operation, at list index 0, yields two errors, and the first carries slp
        // index 1.
        assertEquals(2, errors.length);
        assertEquals(1, errors[0].getSlpIndex());
        // A valid policy returns null, not an empty array.
        assertNull(agent.validateStorageService(policy("slp-ok", operation(0, 0, "disk-stu1", 1))));
    }

    private static boolean targeted(DiskGroupPortal pools) throws Exception {
        // Returns the targeted-replication flag of pool dedup_pool1, or false when the pool is
        // absent.
        for (vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo p : pools.fetchNBDGList()) {
            if (p.getName().equals("dedup_pool1")) {
                return p.isTargetedReplication();
            }
        }
        return false;
    }

    @Test
    void aReplicationToANewTargetListsTheTrustedMastersAndTheirImportPoliciesAndIsSaved() throws Exception {
        HostPropertiesDelegate hp = PortalControl.getServerPortal(subject, "localhost").getHostPropertiesDelegate();
        // Host properties must list master2 as the only target master.
        assertArrayEquals(new String[] {"master2"}, hp.getAllTargetMasterServers());
        // as the operation dialog asks: the master picked, the source storage unit, the classification
        assertArrayEquals(new String[] {"import-gold"}, hp.getImportSLPsFromTargetMaster("master2", "dedup-stu1", "Gold"));

        DiskGroupPortal pools = new DiskGroupPortal(subject, "localhost", "localhost");
        // The flag must be false before the target is added and true after, so this test expects a
        // server where dedup1 has no replication target yet.
        assertFalse(targeted(pools));
        // Two name/value properties, the operation and the replication host, are sent with a
        // PureDisk server named dedup1.
        StorageServerProperty[] target = {new StorageServerProperty(), new StorageServerProperty()};
        target[0].setName("operation");
        target[0].setValue("set-replication");
        target[1].setName("rephostname");
        target[1].setValue("msdp-m2");
        vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo dedup1 =
            new vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo("dedup1", "dedup1");
        dedup1.setStsType("PureDisk");
        pools.addReplicationTargetForPDSts(target, dedup1);
        assertTrue(targeted(pools), "dedup-stu1 offers a new target once dedup1 replicates to another master");

        // Usage 3 with a remote-master storage unit name; target master and import policy are set
        // separately, and both must come back from the saved operation at index 1.
        StorageServiceDestinationInfo replication = operation(1, 3, "*Remote*Master*:import-gold", 1);
        replication.setTargetMasterServer("master2");
        replication.setTargetImportSLP("import-gold");
        agent.createSLP(policy("slp-air", operation(0, 0, "dedup-stu1", 1), replication));
        StorageServiceDestinationInfo saved = find("slp-air").getStorageServiceDestinationList().get(1);
        assertEquals("master2", saved.getTargetMasterServer());
        assertEquals("import-gold", saved.getTargetImportSLP());

        // reopened from the console: first while its storage units are still loading, then after
        // the import policies of another classification were fetched, as a Silver policy's dialog does
        javax.swing.JFrame frame = new javax.swing.JFrame();
        // Edit menu item 0, unlike item 1 in the copy test, opens the existing policy itself.
        StorageServiceDialog slp = openFromEditMenu(frame, "slp-air", 0);
        try {
            assertEquals("master2 import-gold", reopened(slp, 1));
            // Fetches import policies of the Silver classification between the two reopenings; the
            // second check shows the Gold values are still shown afterwards.
            StorageServiceManager.getNewSLPTargetProvider().fetchImportSLPForMasterServer("master2", "dedup-stu1", "Silver");
            assertEquals("master2 import-gold", reopened(slp, 1));
        } finally {
            slp.dispose();
            frame.dispose();
        }
    }

    @Test
    void theImpactReportOfAPolicyNoBackupPolicyUsesIsEmpty() throws Exception {
        // Uses slp-disk-to-tape, which the server already holds; an empty array, not null, is
        // expected when no backup policy uses it.
        assertEquals(0, agent.fetchImpactReportData(find("slp-disk-to-tape")).length);
    }
}
