/*
 * Drives the media view against a server that StandInSession starts with a temporary journal file.
 * openView builds MediaManagerMgmt on the event thread and waits until its table shows four rows.
 * The ordered tests then pick tree entries with showEntry and table rows with select, click menu
 * items and confirm the VolumeActionDialog that opens, and read the journal text to see which
 * changes reached the server. All ordered tests share one view and one server, so each starts from
 * the volume state the earlier ones left. The ACS test calls the eject parser directly, without
 * the view.
 */
package vrts.nbu.admin.mediamgmt2;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import javax.security.auth.Subject;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import standin.server.StandInServer;
import vrts.common.server.ServerRequestPacket;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.VolumeInfo;
import vrts.nbu.admin.icache.mediadevices.IEjectAgentConstants;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.mediadevices.parser.VmChangeCommandParser;

/**
 * The media view against the in-process stand-in server: the volumes by pool, group and robot,
 * freeze and suspend of selected volumes through their confirm dialogs, the media owner rule,
 * and an eject of several volumes of a robot.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MediaManagerMgmtTest {

    /**
     * Created empty before the session starts so its path can be passed in; the freeze and suspend
     * test reads it back as text.
     */
    private static Path journal;
    /**
     * Built once in openView and shared by every test, so a volume moved by one ordered test stays
     * moved for the next.
     */
    private static MediaManagerMgmt view;
    /**
     * Comes from the session and is used both by the view's adapter and by the portal lookup in
     * the eject test.
     */
    private static Subject subject;

    @BeforeAll
    static void openView() throws Exception {
        // The file must exist first because its path is an argument of the session start.
        journal = Files.createTempFile("media", ".journal");
        subject = StandInSession.start("--journal", journal.toString());
        // The adapter answers only the subject and the server name; the view is created on the
        // event thread like any Swing component.
        SwingUtilities.invokeAndWait(() -> view = new MediaManagerMgmt(new UIArgumentSupplierAdapter() {
            public Subject getSubject() {
                return subject;
            }

            public String getServerName() {
                return "localhost";
            }
        }, null));
        SwingUtilities.invokeAndWait(() -> view.initializeView());
        // Because waitFor asserts at the end, openView fails if the first load never reaches four
        // rows.
        waitFor(() -> rows() == 4);
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    /**
     * Polls at most 150 times with 100 ms sleeps, about 15 seconds; the empty invokeAndWait lets
     * queued event-thread work run before the next check, and the final assert calls the condition
     * directly, so an exception then is not swallowed.
     */
    static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 150 && !holds(condition); i++) {
            Thread.sleep(100);
            SwingUtilities.invokeAndWait(() -> { });
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The condition, false while the view is not built yet. */
    private static boolean holds(BooleanSupplier condition) {
        // Conditions such as rows() throw while the split pane is still missing (split() returns
        // null) or a cast does not fit yet; such a RuntimeException counts as not yet true.
        try {
            return condition.getAsBoolean();
        } catch (RuntimeException notYet) {
            return false;
        }
    }

    /** The first component of the type inside the container, breadth first; null when none. */
    static <T> T find(java.awt.Container root, Class<T> type) {
        // Breadth first, so the outermost split pane is returned before any split pane nested
        // inside it.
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

    private static JSplitPane split() {
        return find(view.getPanel(), JSplitPane.class);
    }

    private static JVTable table() {
        // The right side must be a JVTablePane and the left a scroll pane holding the tree; any
        // other layout throws ClassCastException.
        return ((JVTablePane) split().getRightComponent()).getTable();
    }

    private static JTree tree() {
        return (JTree) ((javax.swing.JScrollPane) split().getLeftComponent()).getViewport().getView();
    }

    private static int rows() {
        return table().getRowCount();
    }

    /** Selects the tree entry under the branch (0 pools, 1 groups, 2 robots) with the text. */
    private static void showEntry(int branch, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Root children are taken by index; when no child text matches, the selection stays as
            // it was and the caller's row wait times out, and when several match the last one
            // stays selected.
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) tree().getModel().getRoot())
                .getChildAt(branch);
            for (int i = 0; i < node.getChildCount(); i++) {
                if (node.getChildAt(i).toString().equals(text)) {
                    tree().setSelectionPath(new TreePath(((DefaultMutableTreeNode) node.getChildAt(i)).getPath()));
                }
            }
        });
    }

    private static void select(String... mediaIds) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Clearing first keeps rows picked by an earlier test out of the selection; ids are
            // matched on column 0 text, and an id with no row is simply skipped.
            table().clearSelection();
            for (int i = 0; i < table().getRowCount(); i++) {
                String id = table().getValueAt(i, 0).toString();
                for (String wanted : mediaIds) {
                    if (wanted.equals(id)) {
                        table().addRowSelectionInterval(i, i);
                    }
                }
            }
        });
    }

    /**
     * Returns the first visible window of the type; null lets waitFor keep polling until the
     * dialog appears.
     */
    private static Window shown(Class<?> type) {
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isVisible()) {
                return w;
            }
        }
        return null;
    }

    private static String journal() throws Exception {
        return Files.readString(journal, StandardCharsets.UTF_8);
    }

    @Test
    @Order(1)
    void listsTheVolumesByPoolGroupAndRobot() throws Exception {
        // Expected counts: pool Backup 2 rows, group standalone 1, robot TLD(0) 3, with A00001
        // first in the robot's list.
        showEntry(0, "Backup");
        waitFor(() -> rows() == 2);
        showEntry(1, "standalone");
        waitFor(() -> rows() == 1);
        showEntry(2, "TLD(0) - localhost");
        waitFor(() -> rows() == 3);
        assertEquals("A00001", table().getValueAt(0, 0).toString());
    }

    @Test
    @Order(2)
    void freezeAndSuspendTheSelectedVolumesAfterConfirming() throws Exception {
        showEntry(2, "TLD(0) - localhost");
        waitFor(() -> rows() == 3);
        select("A00002", "A00003");
        // Menu item 0 is the action whose confirmed result shows as frozen=1 in the journal; item
        // 2 below gives suspended=1.
        SwingUtilities.invokeAndWait(() -> view.getMenuBar().getMenu(0).getItem(0).doClick());
        waitFor(() -> shown(VolumeActionDialog.class) != null);
        SwingUtilities.invokeAndWait(() -> ((VolumeActionDialog) shown(VolumeActionDialog.class)).getButton("OK").doClick());
        // The journal may be read while being written, so a read failure counts as not yet; only
        // A00003, the second of the two selected, is checked.
        waitFor(() -> {
            try {
                return journal().contains("media_id=A00003 {frozen=1}");
            } catch (Exception e) {
                return false;
            }
        });
        // Only A00002 is selected for the suspend, replacing the pair used for the freeze.
        select("A00002");
        SwingUtilities.invokeAndWait(() -> view.getMenuBar().getMenu(0).getItem(2).doClick());
        waitFor(() -> shown(VolumeActionDialog.class) != null);
        SwingUtilities.invokeAndWait(() -> ((VolumeActionDialog) shown(VolumeActionDialog.class)).getButton("OK").doClick());
        waitFor(() -> {
            try {
                return journal().contains("media_id=A00002 {suspended=1}");
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    @Order(3)
    void ejectSeveralVolumesOfARobot() throws Exception {
        showEntry(2, "TLD(0) - localhost");
        waitFor(() -> rows() == 3);
        select("A00002", "A00003");
        // A one-element array lets the lambda hand out the dialog it creates on the event thread.
        final EjectVolumesDialog[] dialog = new EjectVolumesDialog[1];
        // The dialog is built directly from the volume portal and the view's current selection,
        // which must cast to VolumeInfo[].
        SwingUtilities.invokeAndWait(() -> dialog[0] = new EjectVolumesDialog(view,
            PortalControl.getServerPortal(subject, "localhost").getVolumePortal(),
            (VolumeInfo[]) view.getSelectedObjects()));
        // Component 2 of the content pane is taken as the button row; ejecting waits until its
        // first button turns enabled.
        java.awt.Container buttons = (java.awt.Container) dialog[0].getContentPane().getComponent(2);
        waitFor(() -> buttons.getComponent(0).isEnabled());
        SwingUtilities.invokeAndWait(() -> dialog[0].ejectAction());
        // After the eject the Standalone entry of the robots branch must show 3 rows and the robot
        // drops from 3 rows to 1.
        showEntry(2, "Standalone");
        waitFor(() -> rows() == 3);
        showEntry(2, "TLD(0) - localhost");
        waitFor(() -> rows() == 1);
    }

    @Test
    void anAcsEjectCheckReadsTheVolumesListedAfterThePortAndLibraryLines() {
        VolumeInfo[] volumes = {acsVolume("A00001"), acsVolume("A00002")};
        ServerRequestPacket packet = new ServerRequestPacket();
        // The volume names follow the MAP_INFO and LIBRARY_STATUS lines; the expected default cap
        // "0,0,0" appears only in the MAP_INFO line.
        packet.dataFromServer = new String[] {
            "MAP_INFO 0 0,0,0 10 7 40 40 1",
            "LIBRARY_STATUS 0",
            "VOLUME_INFO A00001 - 0 0 0",
            "VOLUME_INFO A00002 - 0 0 0"};

        VolumePortalInfo info = VmChangeCommandParser.parseEjectVolumeCommandOutput(volumes, packet, IEjectAgentConstants.TYPE_ACS);

        assertArrayEquals(new String[] {"A00001", "A00002"}, info.getVolumeNames());
        assertEquals("0,0,0", info.getDefaultCap());
        assertTrue(info.getEjectBoolean());
    }

    private static VolumeInfo acsVolume(String mediaId) {
        Symantec.NetBackup.SL.MediaMgmt.VolumeInfo v = new Symantec.NetBackup.SL.MediaMgmt.VolumeInfo() {
        };
        v.mediaID = mediaId;
        v.robotType = "ACS";
        return new VolumeInfo(v);
    }

    @Test
    @Order(4)
    void theVolumeTablesPopupItemsShowTheMenusNames() throws Exception {
        // Reflection with setAccessible calls createPopupMenu on the view's table pane to build
        // the popup the table would show.
        java.lang.reflect.Method create = JVTablePane.class.getDeclaredMethod("createPopupMenu");
        create.setAccessible(true);
        javax.swing.JPopupMenu popup = (javax.swing.JPopupMenu) create.invoke(split().getRightComponent());
        javax.swing.JMenu actions = view.getMenuBar().getMenu(0);
        assertEquals(actions.getItem(0).getText(), ((javax.swing.JMenuItem) popup.getComponent(0)).getText());
        // Popup position 5 is compared with menu position 6, so the popup holds one component
        // fewer before that item than the menu.
        assertEquals(actions.getItem(6).getText(), ((javax.swing.JMenuItem) popup.getComponent(5)).getText());
    }
}
