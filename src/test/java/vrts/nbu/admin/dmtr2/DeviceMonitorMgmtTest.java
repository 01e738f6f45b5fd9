package vrts.nbu.admin.dmtr2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.security.auth.Subject;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import standin.server.StandInServer;
import vrts.common.swing.JVTable;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.icache.DriveStatusInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DiskGroupPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDGEditableProperties;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

/**
 * The device monitor against the in-process stand-in server: drives and pending requests, drive
 * actions on an unshared and on a shared drive, the drive comment, and assigning and denying
 * requests.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DeviceMonitorMgmtTest implements DeviceMonitorConstants {

    private static final String DRIVE = "IBM.ULT3580-TD4.000";
    private static final String SHARED = "IBM.ULT3580-TD4.001";
    /**
     * A temp file passed to the server as --journal. journal() reads it back to see the exact
     * change a dialog sent.
     */
    private static Path journal;
    private static Subject subject;
    private static DeviceMonitorMgmt view;

    @BeforeAll
    static void openView() throws Exception {
        journal = Files.createTempFile("devmon", ".journal");
        subject = StandInSession.start("--journal", journal.toString());
        SwingUtilities.invokeAndWait(() -> view = new DeviceMonitorMgmt(new UIArgumentSupplierAdapter() {
            public Subject getSubject() {
                return subject;
            }

            public String getServerName() {
                return "localhost";
            }
        }, null));
        // Activation runs in its own event-thread task, after view has been assigned. The fetch it
        // starts fills the tables later, and waitFor then waits for two drives and one pending
        // request.
        SwingUtilities.invokeAndWait(() -> view.setActive(true));
        waitFor(() -> drives().getRowCount() == 2 && requests().getRowCount() == 1);
    }

    @AfterAll
    static void stopServer() {
        // The close is queued with invokeLater and not waited for, so the server is stopped at
        // once without blocking on the event thread.
        SwingUtilities.invokeLater(() -> view.close());
        StandInServer.stop();
    }

    static void waitFor(BooleanSupplier condition) throws Exception {
        // Polls at most 150 times with 100 ms sleeps, about 15 s. The empty invokeAndWait after
        // each sleep lets every event-thread task queued so far, such as a table update, finish
        // before the next check.
        for (int i = 0; i < 150 && !holds(condition); i++) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> { });
        }
        // This last check runs outside holds, so a condition that still throws fails the test with
        // its own exception instead of a bare false.
        assertTrue(condition.getAsBoolean());
    }

    /** The condition, false while the view is not built yet. */
    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (RuntimeException notYet) {
            return false;
        }
    }

    /** The first component of the type inside the container, breadth first; null when none. */
    static <T> T find(java.awt.Container root, Class<T> type) {
        java.util.ArrayDeque<java.awt.Component> queue = new java.util.ArrayDeque<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            java.awt.Component c = queue.poll();
            // The root itself is tested first and is returned when it has the type. Because the
            // search is breadth first, the shallowest match wins.
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            if (c instanceof java.awt.Container) {
                queue.addAll(java.util.Arrays.asList(((java.awt.Container) c).getComponents()));
            }
        }
        return null;
    }

    private static JVTable drives() {
        return table(0);
    }

    private static JVTable requests() {
        return table(2);
    }

    /** 0 drives, 1 paths, 2 requests. */
    private static JVTable table(int which) {
        javax.swing.JTabbedPane tabs = find(view.getPanel(), javax.swing.JTabbedPane.class);
        javax.swing.JSplitPane outer = (javax.swing.JSplitPane) tabs.getComponentAt(0);
        javax.swing.JSplitPane inner = (javax.swing.JSplitPane) outer.getTopComponent();
        // The first tab is an outer split whose top is an inner split. Drives are on the inner
        // top, paths on the inner bottom and requests on the outer bottom. Any value other than 0
        // or 2 yields the paths table.
        java.awt.Component pane = (which == 2) ? outer.getBottomComponent()
            : (which == 0) ? inner.getTopComponent() : inner.getBottomComponent();
        return ((vrts.common.swing.JVTablePane) pane).getTable();
    }

    private static DriveStatusInfo drive(String name) {
        for (int i = 0; i < drives().getRowCount(); i++) {
            // Matches on the model's row object, not on the cells, so the whole status info comes
            // back, including its collection and comment. Returns null when no row has the name,
            // which shows up inside waitFor as an exception that holds catches.
            DriveStatusInfo d = (DriveStatusInfo) ((DriveStatusTableModel) drives().getDataModel()).getRowObject(i);
            if (d.getDriveName().equals(name)) {
                return d;
            }
        }
        return null;
    }

    private static void selectDrive(String name) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Selects the row whose first cell shows the name. If several rows match, the last one
            // stays selected, and no match leaves the selection as it was. Since this runs through
            // invokeAndWait, the selection listeners have fired before it returns.
            for (int i = 0; i < drives().getRowCount(); i++) {
                if (drives().getValueAt(i, 0).toString().equals(name)) {
                    drives().setRowSelectionInterval(i, i);
                }
            }
        });
    }

    private static String journal() {
        try {
            return Files.readString(journal, StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Wrapped unchecked so that journal() can be called inside a BooleanSupplier passed to
            // waitFor.
            throw new UncheckedIOException(e);
        }
    }

    private static <T extends Window> T shown(Class<T> type) {
        // Returns the first visible window of the type among all of the process's windows, or null
        // while the dialog has not appeared yet.
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isVisible()) {
                return type.cast(w);
            }
        }
        return null;
    }

    @Test
    @Order(1)
    void listsTheDrivesWithTheirStatusAndThePendingRequests() throws Exception {
        // These are the server's seeded values, and later tests change them, so this test has to
        // run before those tests.
        assertEquals("TLD", drive(DRIVE).getControl());
        assertEquals("A00001", drive(DRIVE).getRvsn());
        assertEquals("front rack drive", drive(DRIVE).getComment());
        assertTrue(drive(SHARED).isMultihosted());
        selectDrive(SHARED);
        // Selecting the shared drive fills the paths table with one row per host, two rows here.
        waitFor(() -> table(1).getRowCount() == 2);
        assertEquals("12", requests().getValueAt(0, 0).toString());
    }

    @Test
    @Order(2)
    void sharedDriveStatusIsOfferedForASelectedSharedDriveOnly() throws Exception {
        javax.swing.JMenuItem item = null;
        // Keeps the last item in the popup of menu 1 whose text is the shared drive status label.
        // If there is none, item stays null and the isEnabled checks throw.
        for (javax.swing.JMenuItem i : vrts.nbu.admin.devicemgmt.Refusals.find(view.getMenuBar().getMenu(1).getPopupMenu(),
                                                                        javax.swing.JMenuItem.class)) {
            item = LocalizedConstants.MN_Shared_Drive_Status.equals(i.getText()) ? i : item;
        }
        SwingUtilities.invokeAndWait(() -> drives().clearSelection());
        // Each check follows an invokeAndWait, so the listeners that enable or disable the item
        // have already run.
        assertFalse(item.isEnabled());
        selectDrive(DRIVE);
        assertFalse(item.isEnabled());
        selectDrive(SHARED);
        assertTrue(item.isEnabled());
    }

    @Test
    @Order(4)
    void downUpAndResetADrive() throws Exception {
        selectDrive(DRIVE);
        // doAction works on the current selection, so the drive is selected again before each
        // action, as the update after the previous action may have rebuilt the rows.
        SwingUtilities.invokeAndWait(() -> view.doAction(DOWN_DRIVE));
        waitFor(() -> "DOWN-TLD".equals(drive(DRIVE).getControl()));
        selectDrive(DRIVE);
        SwingUtilities.invokeAndWait(() -> view.doAction(AVR_UP_DRIVE));
        waitFor(() -> "TLD".equals(drive(DRIVE).getControl()));
        selectDrive(DRIVE);
        SwingUtilities.invokeAndWait(() -> view.doAction(RESET_DRIVE));
        // The reset clears the rvsn that order 1 saw as A00001.
        waitFor(() -> drive(DRIVE).getRvsn().isEmpty());
    }

    @Test
    @Order(5)
    void aSharedDriveGoesDownOnTheHostsChosenInTheDriveActionDialog() throws Exception {
        selectDrive(SHARED);
        SwingUtilities.invokeAndWait(() -> view.doAction(DOWN_DRIVE));
        waitFor(() -> shown(DriveActionDialog.class) != null);
        // OK is pressed with the dialog's own default host choices. Afterwards both the shared
        // drive's row and the first DriveStatusInfo in its collection read DOWN-TLD.
        SwingUtilities.invokeAndWait(() -> shown(DriveActionDialog.class).getButton("OK").doClick());
        waitFor(() -> "DOWN-TLD".equals(drive(SHARED).getControl()));
        DriveStatusInfo other = (DriveStatusInfo) drive(SHARED).getCollection().iterator().next();
        assertEquals("DOWN-TLD", other.getControl());
    }

    @Test
    @Order(6)
    void aPathActionOnTheMediaServerLeavesEachDriveOnItsOwnHost() throws Exception {
        selectDrive(SHARED);
        waitFor(() -> table(1).getRowCount() == 2);
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < table(1).getRowCount(); i++) {
                // Column 1 of the paths table holds the host. The media1 row is selected in the
                // same event-thread task as AVR_UP_PATH, so the action sees that selection.
                if (table(1).getValueAt(i, 1).toString().equals("media1")) {
                    table(1).setRowSelectionInterval(i, i);
                }
            }
            view.doAction(AVR_UP_PATH);
        });
        // The path entry left at DOWN-TLD by order 5 comes back to TLD, while the unshared drive's
        // control host stays localhost.
        waitFor(() -> "TLD".equals(((DriveStatusInfo) drive(SHARED).getCollection().iterator().next()).getControl()));
        assertEquals("localhost", drive(DRIVE).getControlHostname());
    }

    @Test
    @Order(9)
    void aSelectedPathStaysSelectedAcrossARefresh() throws Exception {
        selectDrive(SHARED);
        waitFor(() -> table(1).getRowCount() == 2);
        AtomicReference<DriveStatusInfo> before = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < table(1).getRowCount(); i++) {
                if (table(1).getValueAt(i, 1).toString().equals("media1")) {
                    table(1).setRowSelectionInterval(i, i);
                }
            }
            before.set(drive(SHARED));
            // The row object is captured and the refresh started in the same task. Once the row is
            // no longer that same object, the refresh has delivered new rows.
            view.refreshDisplay(null, false, false);
        });
        waitFor(() -> drive(SHARED) != before.get());
        // the update runs on the event thread: its selection is read there once it has ended
        AtomicReference<DriveStatusInfo[]> paths = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> paths.set(view.getSelectedDrivePathStatusInfo()));
        assertEquals(1, paths.get().length);
        assertEquals("media1", paths.get()[0].getControlHostname());
    }

    @Test
    @Order(2)
    void changeTheDriveComment() throws Exception {
        selectDrive(DRIVE);
        SwingUtilities.invokeAndWait(() -> view.doAction(CHANGE_DRIVE_COMMENT));
        waitFor(() -> shown(ChangeDriveCommentDialog.class) != null);
        SwingUtilities.invokeAndWait(() -> {
            ChangeDriveCommentDialog dialog = shown(ChangeDriveCommentDialog.class);
            dialog.inputField.setText("rear rack");
            dialog.getButton("OK").doClick();
        });
        waitFor(() -> "rear rack".equals(drive(DRIVE).getComment()));
    }

    @Test
    @Order(8)
    void aCommentTickedForOneHostOfTheSortedHostTableGoesToThatHostsPath() throws Exception {
        selectDrive(SHARED);
        SwingUtilities.invokeAndWait(() -> view.doAction(CHANGE_DRIVE_COMMENT));
        waitFor(() -> shown(ChangeDriveCommentDialog.class) != null);
        SwingUtilities.invokeAndWait(() -> {
            ChangeDriveCommentDialog dialog = shown(ChangeDriveCommentDialog.class);
            // two clicks on the Host Name header: media1 on top
            dialog.table.getRowSorter().toggleSortOrder(0);
            dialog.table.getRowSorter().toggleSortOrder(0);
            assertEquals("media1", dialog.table.getValueAt(0, 0));
            // Row 1 is a view row, the host sorted below media1. Unticking it leaves only media1's
            // path to get the comment, so the dialog has to match the sorted rows to the right
            // paths.
            dialog.table.setValueAt(Boolean.FALSE, 1, 0);
            dialog.inputField.setText("media1 only");
            dialog.getButton("OK").doClick();
        });
        // id 3 is the drive's path on media1
        waitFor(() -> journal().contains("change drives id=3 {comment=media1 only}"));
    }

    @Test
    @Order(3)
    void assignARequestToTheSelectedDriveThenItIsGone() throws Exception {
        selectDrive(SHARED);
        SwingUtilities.invokeAndWait(() -> {
            // The shared drive and the first request are both selected, in one task, before
            // ASSIGN_REQUEST runs on them.
            requests().setRowSelectionInterval(0, 0);
            view.doAction(ASSIGN_REQUEST);
        });
        waitFor(() -> requests().getRowCount() == 0);
        assertEquals("A00002", drive(SHARED).getRvsn());
    }

    @Test
    @Order(7)
    void aPoolMadeAfterTheMonitorOpenedIsListedWithTheOthers() throws Exception {
        // Pools are created through the same server portal the monitor uses. DiskGroupPortal
        // supplies the first storage server and all of its free volumes for the new pool.
        IDiskGroupDelegate pools = PortalControl.getServerPortal(subject, "localhost").getDiskGroupDelegate();
        DiskGroupPortal portal = new DiskGroupPortal(subject, "localhost", "localhost");
        StorageServerInfo media1 = portal.fetchOpenStorageServerList()[0];
        DiskVolumeInfo[] free = portal.fetchOpenStorageServerVolumeList(media1);
        CountDownLatch made = new CountDownLatch(1);
        // Both delegate calls are made on the event thread and answer through listener callbacks.
        // The latch waits up to 30 s for diskGroupAdded.
        SwingUtilities.invokeAndWait(() -> pools.createDiskGroupBySTServers(new StorageServerInfo[] {media1},
            free, new NBDGEditableProperties("monitor_pool"),
            new NBDGModelAdapter() {
                public void diskGroupAdded(NBDGModelEvent event) {
                    made.countDown();
                }
            }));
        assertTrue(made.await(30, TimeUnit.SECONDS));
        // as the Disk Pools view reads them when first shown
        AtomicReference<NBDiskGroupInfo[]> listed = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> pools.fetchNBDGList(new NBDGModelAdapter() {
            public void diskGroupModelUpdated(NBDGModelEvent event) {
                listed.set(event.getNBDGModel());
            }
        }));
        // Waits until the fetch listener has stored the list. A count of three shows the new pool
        // is listed with the seeded ones.
        waitFor(() -> listed.get() != null);
        assertEquals(3, listed.get().length, "the seeded pools and monitor_pool");
    }
}
