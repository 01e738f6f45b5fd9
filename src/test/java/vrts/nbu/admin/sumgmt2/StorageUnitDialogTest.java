/*
 * Drives the storage unit dialog and its panel on the Swing event thread against an in-process
 * server that is started once for the class. The refusal helpers build the dialog on the event
 * thread. Meanwhile the test thread watches the open windows for an AttentionDialog, reads its
 * message and hides it. They then check that getStorageUnitInfo yielded null. The other tests find
 * components by walking container trees: a combo box by its second item, or the disk pool selected
 * in a LightComboBox. Every dialog and portal gets the logged-in subject through the shared args.
 */
package vrts.nbu.admin.sumgmt2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.security.auth.Subject;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

/**
 * The storage unit dialog refuses bad values with its own messages and keeps the unit unsaved,
 * and opens an OpenStorage unit on its disk pool.
 */
class StorageUnitDialogTest {

    private static UIArgumentSupplierAdapter args;

    @BeforeAll
    static void logIn() throws Exception {
        final Subject subject = StandInSession.start();
        // getSubject is the only method overridden, and it returns the subject of the session just
        // started.
        args = new UIArgumentSupplierAdapter() {
            public Subject getSubject() {
                return subject;
            }
        };
    }

    @AfterAll
    static void stopServer() {
        // Runs once after all the tests of the class, so every test uses the server started in
        // logIn.
        StandInServer.stop();
    }

    /** Reads the unit on the event thread; returns the message shown and the unit read. */
    private static String refusal(final StorageUnitInfo orig, final AtomicReference<StorageUnitInfo> read)
        throws Exception {
        return refusal(orig, read, null);
    }

    /** As above, first emptying the dialog's text field that shows the text cleared, if given. */
    private static String refusal(final StorageUnitInfo orig, final AtomicReference<StorageUnitInfo> read,
        final String cleared) throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        // The dialog is built, read and disposed on the event thread, and the latch tells the test
        // thread when that work has ended, even if it threw.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    StorageUnitDialog dialog = new StorageUnitDialog(null, args,
                        PortalControl.getServerPortal(args).getStorageUnitAdapter(), orig);
                    if (cleared != null) {
                        clear(dialog, cleared);
                    }
                    // For a refused value the tests expect null here, after the message dialog has
                    // been shown and hidden.
                    read.set(dialog.getStorageUnitInfo());
                    dialog.dispose();
                } finally {
                    done.countDown();
                }
            }
        });
        String text = null;
        // Polls every 50 ms, at most 400 times (about 20 seconds), for a showing AttentionDialog,
        // and hides it once its text is read; if none shows in that time, null is returned.
        for (int i = 0; i < 400 && text == null; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof AttentionDialog && w.isShowing()) {
                    text = message(w);
                    w.setVisible(false);
                }
            }
            Thread.sleep(50);
        }
        // The result of the wait is not checked: after at most 20 more seconds, the message found
        // so far is returned.
        done.await(20, TimeUnit.SECONDS);
        return text;
    }

    /**
     * Searches depth first and empties every text component whose whole text equals the given one,
     * e.g. the field showing 51201; a matched component is not searched below, but other
     * components are.
     */
    private static void clear(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof javax.swing.text.JTextComponent
                    && text.equals(((javax.swing.text.JTextComponent) child).getText())) {
                ((javax.swing.text.JTextComponent) child).setText("");
            } else if (child instanceof Container) {
                clear((Container) child, text);
            }
        }
    }

    /**
     * Depth-first search that returns the text of the first MultilineLabel found, which is where
     * the AttentionDialog's message sits; returns null when the tree holds none.
     */
    private static String message(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof MultilineLabel) {
                return ((MultilineLabel) child).getText();
            }
            if (child instanceof Container) {
                String text = message((Container) child);
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    @Test
    void aUnitWithoutANameIsRefused() throws Exception {
        AtomicReference<StorageUnitInfo> read = new AtomicReference<StorageUnitInfo>();

        // A null unit opens the dialog with an empty name, so the empty-name message is expected
        // and no unit is read.
        assertEquals(LocalizedConstants.ERROR_SU_Empty_Name, refusal(null, read));
        assertNull(read.get());
    }

    @Test
    void aHighWaterMarkBelowTheLowOneIsRefused() throws Exception {
        StorageUnitInfo orig = new StorageUnitInfo("localhost", "disk-stu1");
        orig.setSUType(0);
        orig.setSUDiskType(1);
        orig.setMediaServerName("localhost");
        orig.setPathName("/backup/disk1");
        orig.setHighWaterMark(50);
        // A high-water mark of 50 below a low one of 70 must be refused before any unit is
        // returned.
        orig.setLowWaterMark(70);
        AtomicReference<StorageUnitInfo> read = new AtomicReference<StorageUnitInfo>();

        assertEquals(LocalizedConstants.ERROR_SU_High_Below_Low_Water_Mark, refusal(orig, read));
        assertNull(read.get());
    }

    @Test
    void aClearedFragmentSizeIsRefused() throws Exception {
        StorageUnitInfo orig = new StorageUnitInfo("localhost", "disk-stu1");
        orig.setSUType(0);
        orig.setSUDiskType(1);
        orig.setMediaServerName("localhost");
        orig.setPathName("/backup/disk1");
        orig.setHighWaterMark(90);
        orig.setLowWaterMark(70);
        // Shown in the dialog as the text 51201, which the refusal helper finds and empties.
        orig.setMaxFragmentSize(51201);
        AtomicReference<StorageUnitInfo> read = new AtomicReference<StorageUnitInfo>();

        String shown = refusal(orig, read, "51201");
        assertNull(read.get());
        // The message begins with the field's label, so only its start is compared, and the whole
        // message serves as the failure text.
        assertTrue(shown != null && shown.startsWith(LocalizedConstants.LBc_Maximum_fragment_size), shown);
    }

    /** The combo box holding the item, or null. */
    private static LightComboBox comboWith(Container c, Object item) {
        // Only the item at index 1 is compared, so a box matches only when it has at least two
        // items and holds the item second; a child that does not match is searched below.
        for (Component child : c.getComponents()) {
            if (child instanceof LightComboBox && ((LightComboBox) child).getItemCount() > 1
                    && item.equals(((LightComboBox) child).getItemAt(1))) {
                return (LightComboBox) child;
            }
            LightComboBox below = (child instanceof Container) ? comboWith((Container) child, item) : null;
            if (below != null) {
                return below;
            }
        }
        return null;
    }

    @Test
    void aNewUnitForSnapshotsWithoutSnapshotPoolsOffersNoPool() throws Exception {
        // The disk pools listed for localhost, fetched off the event thread and then handed to the
        // panel.
        final NBDiskGroupInfo[] pools = new vrts.nbu.admin.icache.devicemgmt.diskgroups.DiskGroupPortal(
            args.getSubject(), "localhost", "localhost").fetchNBDGList();
        SwingUtilities.invokeAndWait(() -> {
            OpenStoragePanelPRM panel = new OpenStoragePanelPRM(args.getSubject(), "HSIDD_STORAGE_UNIT");
            panel.setMode("new");
            panel.setDiskGroupList(pools);
            // Choosing index 1 of the box whose second item is the snapshot destination turns
            // snapshots on; if no box matches, the call on null fails the test.
            comboWith(panel.getPanel(), vrts.nbu.admin.icache.LocalizedConstants.LB_SS_DEstination_Snapshot)
                .setSelectedIndex(1);
            assertTrue(panel.isSnapshotEnabled());
            assertNull(panel.getSelectedDiskGroup());
        });
    }

    /** The disk pool chosen in the dialog's pool box; null while none is. */
    private static NBDiskGroupInfo chosenPool(Container c) {
        // A LightComboBox's selected item is taken as it stands and the box is not searched
        // further; other containers are searched depth first, and the first item that is an
        // NBDiskGroupInfo is returned.
        for (Component child : c.getComponents()) {
            Object item = (child instanceof LightComboBox) ? ((LightComboBox) child).getSelectedItem()
                : (child instanceof Container) ? chosenPool((Container) child) : null;
            if (item instanceof NBDiskGroupInfo) {
                return (NBDiskGroupInfo) item;
            }
        }
        return null;
    }

    @Test
    void aDeduplicationUnitOpensOnItsDiskPool() throws Exception {
        StorageUnitInfo dedup = null;
        for (IStorageUnitData su : PortalControl.getServerPortal(args).getStorageUnitAgent()
                 .fetchStorageUnitDataList(true)) {
            // Keeps the last unit labelled dedup-stu1 and leaves dedup as it was for every other
            // label.
            dedup = "dedup-stu1".equals(su.getLabel()) ? (StorageUnitInfo) su : dedup;
        }
        final StorageUnitInfo orig = dedup;
        final AtomicReference<StorageUnitDialog> dialog = new AtomicReference<StorageUnitDialog>();
        SwingUtilities.invokeAndWait(() -> dialog.set(new StorageUnitDialog(null, args,
            PortalControl.getServerPortal(args).getStorageUnitAdapter(), orig)));
        final AtomicReference<NBDiskGroupInfo> pool = new AtomicReference<NBDiskGroupInfo>();
        // The pool box may be filled after the constructor returns, so it is read on the event
        // thread every 50 ms, at most 200 times (about 10 seconds), until a pool is chosen.
        for (int i = 0; i < 200 && pool.get() == null; i++) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> pool.set(chosenPool(dialog.get())));
        }
        SwingUtilities.invokeAndWait(() -> dialog.get().dispose());

        // The null check makes a dialog without a chosen pool fail on the expected name rather
        // than on a null pointer.
        assertEquals("dedup_pool1", pool.get() == null ? null : pool.get().getName());
    }
}
