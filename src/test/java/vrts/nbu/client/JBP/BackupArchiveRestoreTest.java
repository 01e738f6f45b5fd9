/*
 * Checks the backup, archive and restore client against an in-process server seeded with images of
 * client localhost. It goes through BARDelegate directly, through the restore tree node's static
 * list builders, and through the client's Swing panels built as at start. openClient sets
 * user.dir, which the client reads as its working folder, and then builds JBP on the event thread.
 * menu, open, tick and restoreTab drive the client there, and await polls the event thread until a
 * load ends. Marks are gathered with selected and turned into restore requests by restore.
 */
package vrts.nbu.client.JBP;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.security.auth.Subject;
import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.SwingTree;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bar.dto.BackupCommandParams;
import vrts.nbu.admin.icache.bar.dto.BackupFileInfo;
import vrts.nbu.admin.icache.bar.dto.BplistCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreCommandParams;
import vrts.nbu.admin.icache.bar.dto.Media;
import vrts.nbu.admin.icache.bar.dto.ProgressEntry;
import vrts.nbu.admin.icache.bar.exception.BARPortalException;

/**
 * The client's jobs against the in-process stand-in server and its seeded images of the client
 * "localhost": browsing the backups of a date range, backing up, archiving and restoring (to the
 * same place and renamed), with the file and rename lists the restore tree node builds; marking in
 * the client's own tabs as its start builds them.
 */
class BackupArchiveRestoreTest {

    private static final String CLIENT = "localhost";
    private static final String DOCS = "/home/admin/docs/";
    /** The seeded full backup (2024-03-01) and incremental backup (2024-03-08). */
    private static final long FULL = 1709323200L;
    private static final long INCR = 1709928000L;

    /**
     * Read once when the class loads, before openClient changes user.dir, so that stopServer can
     * put it back.
     */
    private static final String USER_DIR = System.getProperty("user.dir");

    private Subject subject;
    private BARDelegate bar;

    @BeforeEach
    void logIn() throws Exception {
        subject = StandInSession.start();
        bar = new BARDelegate(subject, CLIENT);
    }

    @AfterEach
    void stopServer() {
        // Restored before the next test, because openClient changes this process-wide property.
        System.setProperty("user.dir", USER_DIR);
        StandInServer.stop();
    }

    /** The listing the restore tree node asks for: one level of dir over the whole range. */
    private static BplistCommandParams listing(String dir, boolean archive, String keyword) {
        // Date(0) to now covers every seeded image, and keyword "" puts no limit on the images.
        return new BplistCommandParams(dir, 1, new Date(0), new Date(), 0, archive, false, keyword, 0, true, CLIENT,
            CLIENT, 0, CLIENT, true, true);
    }

    /** The entries of a listing as the restore tree node makes them. */
    private RestoreInfoObject[] entries(String dir, boolean archive) throws Exception {
        ServerRequestPacket srp = bar.fetchRestoreListSRP(listing(dir, archive, ""));
        assertEquals(0, srp.statusCode, srp.errorMessage);
        // Parsed from a copy of the packet's data; a failed listing fails the test here, with the
        // server's message as the failure text.
        return new RFOFactory().processFileList(srp.dataFromServer.clone(), dir, 0, 0, false, -1, false, false, true);
    }

    /** The status a listing is refused with (the restore tree node shows it in the table). */
    private int refusal(BplistCommandParams params) {
        // Returns only the status code of the BARPortalException the listing throws; the test
        // fails if nothing is thrown.
        return assertThrows(BARPortalException.class, () -> bar.fetchRestoreListSRP(params)).getStatusCode();
    }

    /**
     * Looks up an entry by display name and returns the first match; a missing name fails with an
     * AssertionError that names it.
     */
    private static RestoreInfoObject entry(RestoreInfoObject[] entries, String name) {
        for (RestoreInfoObject rio : entries) {
            if (name.equals(rio.getDisplayName())) {
                return rio;
            }
        }
        throw new AssertionError("no entry " + name);
    }

    private List<String> namesIn(String dir) throws Exception {
        List<String> names = new ArrayList<>();
        for (BackupFileInfo f : bar.fetchDirectoryList(dir)) {
            names.add(f.getFileName());
        }
        return names;
    }

    private static BprestoreCommandParams restore(Vector selections, String[] renames, boolean overwrite) {
        return restore(CLIENT, 0, selections, renames, overwrite);
    }

    /** The restore of a client of that type, as the restore tree node asks for it. */
    private static BprestoreCommandParams restore(String client, int type, Vector selections, String[] renames,
            boolean overwrite) {
        // The first element of the date range is the oldest start among the selections, e.g. FULL
        // for report.txt and notes.txt together, although report.txt's own start is INCR.
        Long[] range = RestoreTreeNode.getDateRange(selections);
        // getFileList's second argument is true only for type 0, this client's type; dc1 of type
        // 13 gets false.
        return new BprestoreCommandParams(range[0], range[1], null, false, overwrite, 0, false, false, false, false,
            false, "", "", 0, client, CLIENT, type, true, client, true, null,
            RestoreTreeNode.getFileList(selections, type == 0), renames, false, "", "0", "2", "0", false);
    }

    @Test
    void theListingHoldsEachFileWithItsVersions() throws Exception {
        RestoreInfoObject[] docs = entries(DOCS, false);

        RestoreInfoObject report = entry(docs, "report.txt");
        // report.txt is in both images: its newest version comes from the incremental one, and
        // m_olderVersion links to the full one; notes.txt is only in the full image.
        assertEquals(INCR, report.m_rawBackedUp.longValue());
        assertNotNull(report.m_olderVersion, "the full backup's version");
        assertEquals(FULL, report.m_olderVersion.m_rawBackedUp.longValue());
        assertEquals(FULL, entry(docs, "notes.txt").m_rawBackedUp.longValue());
    }

    @Test
    void aVersionListedAgainAtTheNewestTimeIsKeptOnce() throws Exception {
        RestoreInfoObject report = entry(entries(DOCS, false), "report.txt");

        // Adding the same version to a copy returns an object equal to report, and the walk below
        // still counts two versions in report's chain.
        assertEquals(report, report.makeCopy().addVersion(report));
        int versions = 0;
        for (RestoreInfoObject v = report; v != null; v = v.m_olderVersion) {
            versions++;
        }
        assertEquals(2, versions, "the incremental and the full backup's versions");
    }

    @Test
    void aDirectoryWithoutBackupsIsRefusedWithNoneFound() throws Exception {
        // Both the packet call and fetchRestoreList throw 227 for a folder with no backed-up
        // files.
        assertEquals(227, refusal(listing("/home/admin/music/", false, "")));
        BARPortalException e = assertThrows(BARPortalException.class,
            () -> bar.fetchRestoreList(listing("/home/admin/music/", false, "")));
        assertEquals(227, e.getStatusCode());
    }

    @Test
    void theKeywordAndTheArchiveChoiceFilterTheImages() throws Exception {
        // No image carries the keyword monthly, but some carry weekly; /home/admin/old/ exists
        // only in archive images, so the backup listing of it is refused.
        assertEquals(227, refusal(listing(DOCS, false, "monthly")));
        assertEquals(0, bar.fetchRestoreListSRP(listing(DOCS, false, "weekly")).statusCode);
        assertEquals("letter.txt", entry(entries("/home/admin/old/", true), "letter.txt").getDisplayName());
        assertEquals(227, refusal(listing("/home/admin/old/", false, "")));
    }

    @Test
    void aBackupMakesANewImageTheRestoreListShows() throws Exception {
        // A backup with the keyword mine, which the keyword listing below finds again.
        assertTrue(bar.doBackup(new BackupCommandParams(CLIENT, false, "mine", 0, CLIENT,
            new String[] {"/home/admin/projects/plan.txt"}, true, null)));

        RestoreInfoObject plan = entry(entries("/home/admin/projects/", false), "plan.txt");
        // Its newest version is later than INCR, the newest seeded image.
        assertTrue(plan.m_rawBackedUp.longValue() > INCR, "the new backup is the newest version");
        assertTrue(namesIn("/home/admin/projects/").contains("plan.txt"), "a backup leaves the file");
        assertEquals(0, bar.fetchRestoreListSRP(listing("/home/admin/projects/", false, "mine")).statusCode);
    }

    @Test
    void eachJobLeavesAJobFileTheProgressTabReads() throws Exception {
        String jobs = "/usr/openv/netbackup/logs/user_ops/admin/jobs/";
        bar.doBackup(new BackupCommandParams(CLIENT, false, "", 0, CLIENT, new String[] {"/home/admin/docs/"}, true,
            null));

        // One backup leaves exactly one job file in the user's jobs folder, with a name ending in
        // .log.j.
        Vector entries = bar.fetchProgressEntryList(jobs);
        assertEquals(1, entries.size());
        ProgressEntry job = (ProgressEntry) entries.get(0);
        assertTrue(job.getFileName().endsWith(".log.j"), job.getFileName());
        // parseJobFile fills in the entry from the file, and its type and status are then checked.
        assertTrue(bar.parseJobFile(job, jobs));
        assertEquals(0, job.getJobType(), "a backup");
        assertEquals(0, job.getJobStatus(), "done without error");
    }

    @Test
    void anArchiveRemovesTheFilesItSaved() throws Exception {
        // The second argument true makes this an archive: notes.txt goes from the disk but stays
        // in the archive listing, while report.txt is untouched.
        assertTrue(bar.doBackup(new BackupCommandParams(CLIENT, true, "", 0, CLIENT,
            new String[] {"/home/admin/docs/notes.txt"}, true, null)));

        assertFalse(namesIn(DOCS).contains("notes.txt"));
        assertTrue(namesIn(DOCS).contains("report.txt"));
        assertEquals("notes.txt", entry(entries(DOCS, true), "notes.txt").getDisplayName());
    }

    @Test
    void aBackupOfMissingFilesFails() {
        BARPortalException e = assertThrows(BARPortalException.class, () -> bar.doBackup(new BackupCommandParams(
            CLIENT, false, "", 0, CLIENT, new String[] {"/home/admin/nothing.txt"}, true, null)));
        // A path with nothing on disk makes the backup fail with status 71.
        assertEquals(71, e.getStatusCode());
    }

    @Test
    void aRestoreRenamedWritesTheFileToItsNewPlace() throws Exception {
        RestoreInfoObject notes = entry(entries(DOCS, false), "notes.txt");
        Vector selections = new Vector();
        selections.add(notes);
        // Each AltPaths pair becomes one line of the form "change <from> to <to>".
        String[] renames = RestoreTreeNode.getRenameList(
            new AltPaths[] {new AltPaths("/home/admin/docs/notes.txt", "/home/admin/restored/notes.txt")});
        assertArrayEquals(new String[] {"change /home/admin/docs/notes.txt to /home/admin/restored/notes.txt"},
            renames);

        assertTrue(bar.doRestore(restore(selections, renames, true)));

        assertEquals(List.of("notes.txt"), namesIn("/home/admin/restored/"));
    }

    @Test
    void aRestoreOverTheOriginalReplacesItAndKeepsItWhenAsked() throws Exception {
        // Archiving the whole docs folder removes it, so the restore below writes report.txt into
        // an empty docs.
        bar.doBackup(new BackupCommandParams(CLIENT, true, "", 0, CLIENT, new String[] {"/home/admin/docs/"}, true,
            null));
        assertFalse(namesIn("/home/admin/").contains("docs"));
        RestoreInfoObject report = entry(entries(DOCS, false), "report.txt");
        Vector selections = new Vector();
        selections.add(report);

        assertTrue(bar.doRestore(restore(selections, null, true)));
        assertEquals(List.of("report.txt"), namesIn(DOCS));

        BARPortalException kept = assertThrows(BARPortalException.class,
            () -> bar.doRestore(restore(selections, null, false)));
        assertEquals(5, kept.getStatusCode(), "an existing file is not overwritten, so nothing is restored");
    }

    @Test
    void theRestoreListsOfTheNodeAreBuiltFromTheMarkedEntries() throws Exception {
        RestoreInfoObject report = entry(entries(DOCS, false), "report.txt");
        Vector selections = new Vector();
        selections.add(report);
        selections.add(entry(entries(DOCS, false), "notes.txt"));

        String[] list = RestoreTreeNode.getFileList(selections, true);
        assertEquals(2, list.length);
        // Each file list line holds the path between spaces, so a longer path that begins the same
        // way does not match.
        assertTrue(list[0].contains(" /home/admin/docs/report.txt "), list[0]);
        // report.txt starts at INCR, but the range of both files starts at FULL, the time of the
        // older notes.txt.
        assertArrayEquals(new Long[] {Long.valueOf(INCR), Long.valueOf(FULL)},
            new Long[] {Long.valueOf(report.m_startDate), RestoreTreeNode.getDateRange(selections)[0]});
        // An empty rename array gives null, not an empty list.
        assertNull(RestoreTreeNode.getRenameList(new AltPaths[0]), "no rename list when all goes back");
    }

    @Test
    void thePreviewNamesTheMediaOfWhatIsMarkedBelowABrowsedPath() throws Exception {
        // As the tree builds a browsed path: "admin" holds only the entry of "docs", made on the way.
        RestoreTreeNode admin = new RestoreTreeNode("admin", -1, null);
        RestoreTreeNode docs = new RestoreTreeNode("docs", -1, null);
        // The directory object for docs is listed under admin and is also set as docs' own STO,
        // linking the two nodes.
        RestoreDirectoryObject path = new RestoreDirectoryObject("docs", 0, docs);
        admin.addRIOItem(path);
        docs.setSTO(path);
        RestoreInfoObject[] listing = entries(DOCS, false);
        docs.setNodeSTOArray(listing);
        // Only report.txt is marked (2); docs and then admin take their cumulative states from
        // below, and admin ends at 1.
        entry(listing, "report.txt").setSelectionState(2);
        docs.setSelectionState(docs.getCumulativeState());
        docs.processSTO(1, Long.valueOf(INCR));
        admin.setSelectionState(admin.getCumulativeState());
        assertEquals(1, admin.getSelectionState(), "the path shows that something below it is marked");

        Vector times = new Vector();
        // Collects the backup times of what is marked below admin, here only INCR, the time of
        // report.txt's newest version.
        admin.walkTheNodeToFindPreviewRange(times);
        assertEquals(List.of(Long.valueOf(INCR)), times);
        // The media holding the images of those times.
        Vector media = bar.fetchPreviewData(times, CLIENT, CLIENT, 0, false);
        assertEquals("DSK001", ((Media) media.get(0)).getMediaId());
    }

    @Test
    void thePreviewOfABackupMadeFromTheClientSaysNoMediaAreRequired() throws Exception {
        assertTrue(bar.doBackup(new BackupCommandParams(CLIENT, false, "", 0, CLIENT,
            new String[] {DOCS + "notes.txt"}, true, null)));
        // The newest version of notes.txt is the backup just made.
        Vector times = new Vector(List.of(entry(entries(DOCS, false), "notes.txt").m_rawBackedUp));

        // For that image the preview is refused with 227, the same status as an empty listing.
        assertEquals(227, assertThrows(BARPortalException.class,
            () -> bar.fetchPreviewData(times, CLIENT, CLIENT, 0, false)).getStatusCode(), "the disk needs no media");
    }

    @Test
    void theRestoreTableShowsTheNewestVersionsOfEachNewListing() throws Exception {
        RestoreTableModel model = new RestoreTableModel();
        RestoreTableFilter filter = new RestoreTableFilter(model);
        // The filter shows one row per name, each with its newest version, so the report.txt row
        // carries INCR.
        model.setData(entries(DOCS, false));
        assertEquals(2, filter.getRowCount(), "notes.txt and the newest report.txt");
        assertEquals(INCR, ((RestoreInfoObject) filter.getRowObject(1)).m_rawBackedUp.longValue());
        // Clearing the data empties the filter as well.
        model.setData(null);
        assertEquals(0, filter.getRowCount());
    }

    @Test
    void anEmptySelectionStartsNoRestore() {
        RestoreTreeNode node = new RestoreTreeNode("/", -1, null);
        // An empty or null selection starts nothing and returns null.
        assertNull(node.doRestore(new Vector()));
        assertNull(node.doRestore(null));
    }

    @Test
    void searchBackupsFindsTheFilesOfAPatternInAnyFolder() throws Exception {
        // A pattern searched over every folder; the results are sorted before the comparison
        // because their order is not checked, and the upper-case pattern finds the lower-case .txt
        // names.
        BplistCommandParams find = new BplistCommandParams("*.TXT", 999, new Date(0), new Date(), 3, false, false, "",
            0, true, CLIENT, CLIENT, 0, CLIENT, true, true);
        ServerRequestPacket srp = bar.fetchRestoreListSRP(find);
        List<String> found = new ArrayList<>();
        for (RestoreInfoObject rio : new RFOFactory().processFileList(srp.dataFromServer.clone(), "", 0, 0, false, -1,
                false, false, true)) {
            found.add(rio.getFullPath());
        }
        assertEquals(List.of("/home/admin/docs/notes.txt", "/home/admin/docs/report.txt",
            "/home/admin/projects/plan.txt", "/home/admin/projects/todo.txt"), found.stream().sorted().toList());
        find.setPathIndependent(1);
        // With path independence set to 1, the same pattern is refused with 227.
        assertEquals(227, refusal(find), "-I left out: the case counts");
    }

    @Test
    void aBackupDialogStartedOnceAndThenClosedByItsWindowIsACancel() throws Exception {
        // The backup panel's configuration, taken from a client opened in docs.
        BackupPanel backup = find(openClient("/home/admin/docs"), BackupPanel.class);
        BackupDialog[] dlg = new BackupDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            dlg[0] = new BackupDialog(new Frame(), false, false);
            dlg[0].setConfig(backup.jbpConfig_);
            dlg[0].loadTable(new Vector(List.of(DOCS + "notes.txt")));
            dlg[0].setVisible(true);
            // Start sets the result to STARTBACKUP; the dialog is then shown again and closed
            // through its window, which must turn the result into CANCEL.
            dlg[0].startButton.doClick();
            assertEquals(BackupDialog.STARTBACKUP, dlg[0].getResult());
            dlg[0].setVisible(true);
            dlg[0].dispatchEvent(new WindowEvent(dlg[0], WindowEvent.WINDOW_CLOSING));
        });
        assertEquals(BackupDialog.CANCEL, dlg[0].getResult(), "the second showing was dismissed");
    }

    @Test
    void theRestoreHomeStaysTheUsersHomeAfterTheWorkingFolderIsRead() throws Exception {
        JBPConfig config = find(openClient("/home/admin/docs"), BackupPanel.class).jbpConfig_;

        // The working folder gets a trailing slash, while the restore home is /home/admin/ and not
        // the folder itself.
        assertEquals(DOCS, config.getCurrentDirectory());
        assertEquals("/home/admin/", config.getRestoreHome());
    }

    @Test
    void aPaneForOneBackupImageIsBuiltOnceHandedTheSession() throws Exception {
        // Named by the client and the full image's time joined by an underscore:
        // localhost_1709323200.
        JBP pane = new JBP(CLIENT + "_" + FULL);
        // It takes the argument supplier of a client already opened, and then builds its tabs on
        // the event thread.
        pane.setUIArgumentSupplier(openClient(USER_DIR).getUIArgumentSupplier());
        SwingUtilities.invokeAndWait(() -> {
            try {
                pane.setData(false, 0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals(3, find(pane, JTabbedPane.class).getTabCount(), "Backup Files, Restore Files, Task Progress");
    }

    @Test
    void closingTheClientListByItsWindowIsACancel() throws Exception {
        BrowseClientsDialog[] dlg = new BrowseClientsDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            // An empty client list; the window-closing event alone must leave isOk false.
            dlg[0] = new BrowseClientsDialog(new Frame(), new Vector(), false);
            dlg[0].dispatchEvent(new WindowEvent(dlg[0], WindowEvent.WINDOW_CLOSING));
        });
        assertFalse(dlg[0].isOk(), "the caller leaves the client fields as they were");
    }

    @Test
    void unmarkInFindFilesLeavesAPartlyMarkedRowUnmarked() throws Exception {
        RestorePanel restore = find(openClient("/home/admin/docs"), RestorePanel.class);
        FindFilesDlg[] dlg = new FindFilesDlg[1];
        SwingUtilities.invokeAndWait(() -> {
            dlg[0] = new FindFilesDlg(new Frame(), false, restore.jbpConfig_, restore);
            // Starts with nothing already selected, then finds *.txt.
            dlg[0].m_alreadySelected = new Vector();
            dlg[0].setVisible(true);
            dlg[0].fileToFindTF.setText("*.txt");
            dlg[0].doFindNow();
        });
        RestoreInfoObject[] row = new RestoreInfoObject[1];
        SwingUtilities.invokeAndWait(() -> {
            dlg[0].getTable().setRowSelectionInterval(0, 0);
            row[0] = (RestoreInfoObject) dlg[0].getTable().getSelectedRowObjects()[0];
            // Row 0 is set partly marked (1) before Unmark (0) is applied, and the state must not
            // end fully marked (2).
            row[0].m_selectionState = 1;
            dlg[0].setMarked(0);
        });
        assertNotEquals(2, row[0].m_selectionState, "Unmark does not mark");
    }

    /** A restore tree that counts its button updates; made without running its constructor. */
    static class CountingTree extends RestoreTree {
        /**
         * Counts the calls to updateButtons; it starts at zero because allocation sets fields to
         * their defaults.
         */
        int updates;

        CountingTree() {
            super(null);
        }

        @Override
        public void updateButtons() {
            updates++;
        }
    }

    @Test
    void markingTheDisplayedFilesUpdatesPreviewAndRestore() throws Exception {
        // allocateInstance makes a CountingTree without running any constructor, so RestoreTree's
        // own set-up never runs and only the overridden updateButtons is used.
        java.lang.reflect.Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        CountingTree tree = (CountingTree) ((sun.misc.Unsafe) f.get(null)).allocateInstance(CountingTree.class);
        // The table gets the counting tree, then the docs listing as its data.
        RestoreTable table = new RestoreTable(null, "");
        table.setTree(tree);
        ((RestoreTableModel) table.getTableModel()).setData(entries(DOCS, false));

        // Marks every displayed row: row 0 ends at 2, and the tree is told once for the whole
        // marking.
        table.setSelection(true);

        assertEquals(2, ((RestoreInfoObject) table.tableFilter_.getRowObject(0)).getSelectionState());
        assertEquals(1, tree.updates, "Preview and Restore follow the marks");
    }

    /** The client as its start builds it, run in dir: its working folder, which each tab browses first. */
    private JBP openClient(String dir) throws Exception {
        // Set before JBP is built, because the client takes its working folder from user.dir;
        // stopServer puts the old value back.
        System.setProperty("user.dir", dir);
        // The client gets the session's subject and no frame.
        UIArgumentSupplierAdapter args = new UIArgumentSupplierAdapter() {
            public Subject getSubject() {
                return subject;
            }

            public Frame getFrame() {
                return null;
            }
        };
        JBP[] client = new JBP[1];
        SwingUtilities.invokeAndWait(() -> {
            client[0] = new JBP(args);
            try {
                // A checked exception is wrapped, so invokeAndWait passes it out as an
                // InvocationTargetException and the test fails.
                client[0].setData(false, 0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        return client[0];
    }

    private static <T> T find(Component c, Class<T> kind) {
        return find(c, kind, any -> true);
    }

    private static <T> T find(Component c, Class<T> kind, Predicate<T> match) {
        // Searches depth first, each component before its children; returns the first component of
        // the kind that passes match, or null if there is none.
        if (kind.isInstance(c) && match.test(kind.cast(c))) {
            return kind.cast(c);
        }
        for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
            T found = find(child, kind, match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits, on the event thread, until the client has done what it was loading. */
    private static void await(BooleanSupplier done) throws Exception {
        boolean[] ok = new boolean[1];
        // Checks on the event thread every 50 ms, at most 200 times (about 10 seconds), so that
        // Swing state is read there; the assertion fails when the time runs out.
        for (int i = 0; i < 200 && !ok[0]; i++) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> ok[0] = done.getAsBoolean());
        }
        assertTrue(ok[0], "loaded in time");
    }

    /** Clicks the client's menu item of that text. */
    private static void menu(JBP client, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (MenuElement menu : client.getMenuBar().getSubElements()) {
                // Each top-level menu's first sub element holds its items; the first item with
                // exactly that text is clicked, and the search stops there.
                for (MenuElement item : menu.getSubElements()[0].getSubElements()) {
                    if (text.equals(((JMenuItem) item).getText())) {
                        ((JMenuItem) item).doClick();
                        return;
                    }
                }
            }
            // Thrown on the event thread, this reaches the test wrapped by invokeAndWait.
            throw new AssertionError("no menu item " + text);
        });
    }

    /** Selects the node of that name below the selected one, as a click in the tree does, and waits for its listing. */
    private static void open(SwingTree tree, String name) throws Exception {
        RestoreTreeNode[] node = new RestoreTreeNode[1];
        SwingUtilities.invokeAndWait(() -> {
            // Searches the children of the selected node for that name and selects a match; if
            // nothing matches, node[0] stays null and the wait below throws.
            for (CommonTreeNode c = tree.getSelectedNode().getFirstChild(); c != null; c = c.getNextSibling()) {
                if (name.equals(c.getText())) {
                    node[0] = (RestoreTreeNode) c;
                    tree.selectNode(c);
                }
            }
        });
        // Selecting the node starts its listing, and the wait ends once the node reports that it
        // is loaded.
        await(() -> node[0].isLoaded());
    }

    /** What is marked in the Restore tab, gathered from the roots as Restore... does. */
    private static Vector selected(SwingTree tree) throws Exception {
        Vector selections = new Vector();
        SwingUtilities.invokeAndWait(() -> {
            // The roots are siblings, and only roots with some mark (state not 0) add their
            // selected objects.
            for (CommonTreeNode root = tree.getRoot(); root != null; root = root.getNextSibling()) {
                if (((RestoreTreeNode) root).getSelectionState() != 0) {
                    ((RestoreTreeNode) root).getSelectedObjects(selections);
                }
            }
        });
        return selections;
    }

    /** The restore list of what is marked in the Restore tab. */
    private static String[] marked(SwingTree tree) throws Exception {
        // true, as for this client's type 0.
        return RestoreTreeNode.getFileList(selected(tree), true);
    }

    /** The Restore tab of a client run in dir, with dir's listing shown. */
    private SwingTree restoreTab(JBP client) throws Exception {
        RestorePanel restore = find(client, RestorePanel.class);
        // Shows the Restore tab, then waits until the selected tree node has finished its listing.
        SwingUtilities.invokeAndWait(() -> find(client, JTabbedPane.class).setSelectedComponent(restore));
        SwingTree tree = find(restore, SwingTree.class);
        await(() -> tree.getSelectedNode() instanceof RestoreTreeNode
            && ((RestoreTreeNode) tree.getSelectedNode()).isLoaded());
        return tree;
    }

    @Test
    void twoFilesMarkedInAFolderOpenedFromTheTreeRestoreThatFolderOnly() throws Exception {
        // Started in /home, so admin and then docs must be opened from the tree.
        JBP client = openClient("/home");
        // Backed up after the client started, so the Restore tab's date range still holds the older backups.
        assertTrue(bar.doBackup(new BackupCommandParams(CLIENT, false, "", 0, CLIENT,
            new String[] {DOCS + "notes.txt", DOCS + "report.txt"}, true, null)));
        SwingTree tree = restoreTab(client);
        open(tree, "admin");
        open(tree, "docs");

        // Marks every file shown for docs; the restore list must then hold docs itself as one
        // line.
        menu(client, "Mark Displayed Files");

        String[] list = marked(tree);
        assertEquals(1, list.length, String.join("|", list));
        assertTrue(list[0].contains(" /home/admin/docs/ "), "not the folders above it: " + list[0]);
    }

    @Test
    void theFoldersOnTheWayToABrowsedFolderAreNoMoreThanPartlyMarked() throws Exception {
        // Started in docs itself, so the folders above it exist only as the path down to it.
        JBP client = openClient("/home/admin/docs");
        SwingTree tree = restoreTab(client);

        menu(client, "Mark Displayed Files");

        String[] list = marked(tree);
        assertEquals(1, list.length, String.join("|", list));
        assertTrue(list[0].contains(" /home/admin/docs/ "), "not the folders above it, never listed: " + list[0]);
    }

    @Test
    void aRestoreInAKeywordViewBringsBackOnlyTheFilesOfThatKeywordsImages() throws Exception {
        JBP client = openClient("/home/admin/docs");
        SwingTree tree = restoreTab(client);
        menu(client, "Mark Displayed Files");
        BprestoreCommandParams params = restore(selected(tree), RestoreTreeNode.getRenameList(
            new AltPaths[] {new AltPaths(DOCS, "/home/admin/restored/")}), true);
        // The keyword limits the restore to images that carry it, and notes.txt is in none of
        // them.
        params.setKeyword("weekly");

        assertTrue(bar.doRestore(params));

        assertEquals(List.of("report.txt"), namesIn("/home/admin/restored/"), "notes.txt is in no weekly backup");
    }

    @Test
    void afterUnmarkAllMarkingFilesEnablesBackupAgain() throws Exception {
        JBP client = openClient("/home/admin/docs");
        BackupPanel backup = find(client, BackupPanel.class);
        // Once loaded, the backup table lists docs' two files; the button found is the one holding
        // the panel's backup action.
        await(() -> backup.getBackupTable().getTableModel().getRowCount() == 2);
        AbstractButton button = find(backup, AbstractButton.class, b -> b.getAction() == backup.getBackupAction());

        menu(client, "Mark Displayed Files");
        // Unmark All disables Backup..., and marking again must enable it.
        menu(client, "Unmark All");
        assertFalse(button.isEnabled());
        menu(client, "Mark Displayed Files");

        assertTrue(button.isEnabled(), "Backup... follows the marks");
    }

    /** The names the Restore tab's table lists. */
    private static List<String> rows(RestoreTable table) {
        List<String> names = new ArrayList<>();
        // Row names in the filter's display order.
        for (int i = 0; i < table.tableFilter_.getRowCount(); i++) {
            names.add(((RestoreInfoObject) table.tableFilter_.getRowObject(i)).getDisplayName());
        }
        return names;
    }

    @Test
    void refreshAfterABackupListsTheNewFileOfTheSelectedFolderAndTheNewFolderOfTheBrowsedOne() throws Exception {
        JBP client = openClient("/home/admin");
        RestorePanel restore = find(client, RestorePanel.class);
        SwingTree tree = restoreTab(client);
        open(tree, "docs");
        // A new file in docs and a new folder in admin, put there by a restore to other places, then backed up.
        RestoreInfoObject[] docs = entries(DOCS, false);
        Vector selections = new Vector(List.of(entry(docs, "notes.txt"), entry(docs, "report.txt")));
        // notes.txt is restored as copy.txt in docs, and report.txt into a new folder fresh under
        // admin; both are then backed up so that they have images.
        assertTrue(bar.doRestore(restore(selections, RestoreTreeNode.getRenameList(new AltPaths[] {
            new AltPaths(DOCS + "notes.txt", DOCS + "copy.txt"),
            new AltPaths(DOCS + "report.txt", "/home/admin/fresh/report.txt")}), true)));
        assertTrue(bar.doBackup(new BackupCommandParams(CLIENT, false, "", 0, CLIENT,
            new String[] {DOCS + "copy.txt", "/home/admin/fresh/report.txt"}, true, null)));

        menu(client, "Refresh");
        // Refresh must list copy.txt while the tree stays on docs.
        await(() -> rows(restore.getRestoreTable()).contains("copy.txt"));
        assertEquals("docs", tree.getSelectedNode().getText(), "the view stays on the selected folder");

        // Entering the browse field lists the browsed folder admin again, which now holds fresh.
        SwingUtilities.invokeAndWait(() -> restore.m_directoryTF.postActionEvent()); // Enter in the browse field
        await(() -> rows(restore.getRestoreTable()).contains("fresh"));
    }

    @Test
    void aFileRefreshNewlyListsMarkedInTheSelectedFolderTurnsRestoreOnAndIsRestored() throws Exception {
        JBP client = openClient("/home/admin");
        RestorePanel restore = find(client, RestorePanel.class);
        SwingTree tree = restoreTab(client);
        backUpACopyInDocsAndRefresh(client, restore, tree);

        // Ticks the newly listed file by its row.
        tick(restore.getRestoreTable(), "copy.txt");

        assertTrue(restore.getRestoreAction().isEnabled(), "Restore... follows the mark");
        String[] list = marked(tree);
        assertEquals(1, list.length, String.join("|", list));
        // One line for copy.txt alone, with spaces around it so that other paths do not match.
        assertTrue(list[0].contains(" /home/admin/docs/copy.txt "), list[0]);
        assertTrue(bar.doRestore(restore(selected(tree), RestoreTreeNode.getRenameList(
            new AltPaths[] {new AltPaths(DOCS, "/home/admin/restored/")}), true)));
        // docs is renamed to restored, so copy.txt lands in /home/admin/restored/.
        assertEquals(List.of("copy.txt"), namesIn("/home/admin/restored/"));
    }

    /** In docs, opened: notes.txt restored as copy.txt, copy.txt backed up, and Refresh lists it. */
    private void backUpACopyInDocsAndRefresh(JBP client, RestorePanel restore, SwingTree tree) throws Exception {
        open(tree, "docs");
        RestoreInfoObject[] docs = entries(DOCS, false);
        assertTrue(bar.doRestore(restore(new Vector(List.of(entry(docs, "notes.txt"))), RestoreTreeNode.getRenameList(
            new AltPaths[] {new AltPaths(DOCS + "notes.txt", DOCS + "copy.txt")}), true)));
        assertTrue(bar.doBackup(new BackupCommandParams(CLIENT, false, "", 0, CLIENT,
            new String[] {DOCS + "copy.txt"}, true, null)));
        menu(client, "Refresh");
        await(() -> rows(restore.getRestoreTable()).contains("copy.txt"));
    }

    /** Ticks the row of that name in the Restore tab's list, as a click on its box does. */
    private static void tick(RestoreTable table, String name) throws Exception {
        // 2 means fully marked.
        tick(table, name, 2);
    }

    /** Ticks (2) or unticks (0) the row of that name in the Restore tab's list. */
    private static void tick(RestoreTable table, String name, int state) throws Exception {
        // The row is found by display name, and an unknown name gives the index -1.
        SwingUtilities.invokeAndWait(() -> table.changeRowState(
            (RestoreInfoObject) table.tableFilter_.getRowObject(rows(table).indexOf(name)), state));
    }

    @Test
    void aFolderTickedByItsRowIsMarkedWholeAndRestoredWithPreviewOverTheDateRange() throws Exception {
        JBP client = openClient("/home/admin");
        RestorePanel restore = find(client, RestorePanel.class);
        SwingTree tree = restoreTab(client);

        // With admin selected, ticking the row of docs marks the docs tree node whole (2).
        tick(restore.getRestoreTable(), "docs");

        CommonTreeNode docs = tree.getSelectedNode().getFirstChild();
        assertEquals(2, ((RestoreTreeNode) docs).getSelectionState(), "its tree box shows " + docs.getText() + " marked");
        // The preview range holds both image times, INCR then FULL.
        assertEquals(List.of(Long.valueOf(INCR), Long.valueOf(FULL)), restore.directoryTree.getPreviewRangeVector());
        assertTrue(bar.doRestore(restore(selected(tree), RestoreTreeNode.getRenameList(
            new AltPaths[] {new AltPaths(DOCS, "/home/admin/restored/")}), true)));
        assertEquals(List.of("notes.txt", "report.txt"), namesIn("/home/admin/restored/"));
    }

    @Test
    void aFolderRefreshedAfterABackupAndTickedByItsRowRestoresItsNewFileToo() throws Exception {
        JBP client = openClient("/home/admin");
        RestorePanel restore = find(client, RestorePanel.class);
        SwingTree tree = restoreTab(client);
        backUpACopyInDocsAndRefresh(client, restore, tree);
        // Back up the tree to admin, whose table must list docs again before the tick.
        SwingUtilities.invokeAndWait(() -> tree.selectNode(tree.getSelectedNode().getParent()));
        await(() -> rows(restore.getRestoreTable()).contains("docs"));

        tick(restore.getRestoreTable(), "docs");

        assertTrue(bar.doRestore(restore(selected(tree), RestoreTreeNode.getRenameList(
            new AltPaths[] {new AltPaths(DOCS, "/home/admin/restored/")}), true)));
        // copy.txt, backed up after the client started, comes back along with the two seeded
        // files.
        assertEquals(List.of("copy.txt", "notes.txt", "report.txt"), namesIn("/home/admin/restored/"));
    }

    @Test
    void aFileUntickedBelowAFolderTickedWholeIsLeftOutOfItsRestore() throws Exception {
        JBP client = openClient("/home/admin");
        RestorePanel restore = find(client, RestorePanel.class);
        SwingTree tree = restoreTab(client);
        RestoreTreeNode admin = (RestoreTreeNode) tree.getSelectedNode();
        // Ticks admin whole through its tree box before docs is opened.
        SwingUtilities.invokeAndWait(() -> admin.selectNodeFromTree()); // its tree box
        open(tree, "docs");

        // Unticks notes.txt (0), which leaves docs, and so admin, partly marked.
        tick(restore.getRestoreTable(), "notes.txt", 0);

        assertEquals(1, admin.getSelectionState(), "admin shows partly marked");
        assertEquals(List.of(Long.valueOf(INCR), Long.valueOf(FULL)), restore.directoryTree.getPreviewRangeVector(),
            "projects still holds files of the full backup");
        assertTrue(bar.doRestore(restore(selected(tree), RestoreTreeNode.getRenameList(
            new AltPaths[] {new AltPaths("/home/admin/", "/home/admin/restored/")}), true)));
        // Only report.txt of docs comes back, while projects comes back whole.
        assertEquals(List.of("report.txt"), namesIn("/home/admin/restored/docs/"));
        assertEquals(List.of("budget.csv", "plan.txt", "todo.txt"), namesIn("/home/admin/restored/projects/"));
    }

    @Test
    void aFolderTickedByItsRowWithItsNewestFileUntickedKeepsItsOlderFileMarked() throws Exception {
        JBP client = openClient("/home/admin");
        RestorePanel restore = find(client, RestorePanel.class);
        SwingTree tree = restoreTab(client);
        // docs is ticked whole from admin's table before it is opened.
        tick(restore.getRestoreTable(), "docs");
        open(tree, "docs");

        // With report.txt unticked, notes.txt from the full image stays marked, so the list holds
        // one line for it alone.
        tick(restore.getRestoreTable(), "report.txt", 0);

        assertTrue(restore.getRestoreAction().isEnabled(), "notes.txt of the full backup is still ticked");
        String[] list = marked(tree);
        assertEquals(1, list.length, String.join("|", list));
        assertTrue(list[0].contains(" /home/admin/docs/notes.txt "), list[0]);
    }

    /** The Restore tab of the MS-Windows client dc1, with the browse directory typed and entered. */
    private SwingTree browseWindowsClient(JBP client, String dir, String listed) throws Exception {
        RestorePanel restore = find(client, RestorePanel.class);
        SwingTree tree = restoreTab(client);
        SwingUtilities.invokeAndWait(() -> {
            // Switches the source client and policy type before the folder is typed and Enter is
            // pressed; the wait ends once the listing shows the given row.
            restore.jbpConfig_.setSourceClient("dc1");
            restore.jbpConfig_.setPolicyType("MS-Windows");
            restore.m_directoryTF.setText(dir);
            restore.m_directoryTF.postActionEvent(); // Enter in the browse field
        });
        await(() -> rows(restore.getRestoreTable()).contains(listed));
        return tree;
    }

    @Test
    void twoFilesTickedInAWindowsClientsTypedFolderAreRestored() throws Exception {
        JBP client = openClient("/");
        SwingTree tree = browseWindowsClient(client, "/C/data/", "plan.doc");
        RestorePanel restore = find(client, RestorePanel.class);

        tick(restore.getRestoreTable(), "budget.xls");
        tick(restore.getRestoreTable(), "plan.doc");

        // Restored as client dc1 of type 13 with no renames, so the files return to
        // /hosts/dc1/C/data/.
        assertTrue(bar.doRestore(restore("dc1", 13, selected(tree), null, true)));
        assertEquals(List.of("budget.xls", "plan.doc"), namesIn("/hosts/dc1/C/data/"));
    }

    @Test
    void aFolderTickedByItsRowInAWindowsClientsTreeIsRestoredFromEachBackup() throws Exception {
        JBP client = openClient("/");
        SwingTree tree = browseWindowsClient(client, "/", "C");
        RestorePanel restore = find(client, RestorePanel.class);
        open(tree, "C");

        // Ticks the data folder from the table of C.
        tick(restore.getRestoreTable(), "data");

        assertTrue(bar.doRestore(restore("dc1", 13, selected(tree), null, true)));
        assertEquals(List.of("budget.xls", "plan.doc", "readme.txt", "reports"), namesIn("/hosts/dc1/C/data/"),
            "readme.txt is of the older backup");
    }

    @Test
    void rollbackChosenFromArchivedBackupsOffersTheBackupImages() throws Exception {
        JBP client = openClient("/");
        RestorePanel restore = find(client, RestorePanel.class);
        restoreTab(client);
        SwingUtilities.invokeAndWait(() -> {
            new Frame().add(client); // the dialog centres on the client's frame
            // The archive backup view is chosen first, and then rollback from its menu.
            restore.archiveBackupMI.doClick();
            restore.rollbackMI.doClick();
        });
        RollbackImageListDialog[] dialog = new RollbackImageListDialog[1];
        // Waits until the rollback dialog is among the showing windows.
        await(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof RollbackImageListDialog && w.isShowing()) {
                    dialog[0] = (RollbackImageListDialog) w;
                }
            }
            return dialog[0] != null;
        });
        javax.swing.JTable images = find(dialog[0], javax.swing.JTable.class);
        // The row count and the first cell are read, and then the dialog is hidden on the event
        // thread.
        int rows = images.getRowCount();
        Object newest = images.getValueAt(0, 0);
        SwingUtilities.invokeLater(() -> dialog[0].setVisible(false));

        assertEquals(2, rows, "the full and the incremental backup, not the archive");
        // The first row holds the newest image's time: INCR seconds times 1000, as a Date.
        assertEquals(new Date(INCR * 1000), newest);
    }

    @Test
    void refreshPressedTwiceInTheVirtualMachineViewKeepsItsButtonsWorking() throws Exception {
        JBP client = openClient("/");
        RestorePanel restore = find(client, RestorePanel.class);
        SwingUtilities.invokeAndWait(() -> {
            restore.jbpConfig_.setSourceClient("vm1");
            restore.jbpConfig_.setPolicyType("VMware");
            // Switches to the virtual machine view of vm1 before the Restore tab is shown.
            restore.vmBackupMI.doClick();
        });
        SwingTree tree = restoreTab(client);
        assertTrue(rows(restore.getRestoreTable()).contains("vm1.vmx"));

        // Presses Refresh twice, each time waiting until the refresh action is enabled again; the
        // tree must still be on the root /.
        for (int i = 0; i < 2; i++) {
            menu(client, "Refresh");
            await(() -> restore.jbpConfig_.getRefreshAction().isEnabled());
        }
        assertEquals("/", tree.getSelectedNode().getText());
    }
}
