package vrts.nbu.admin.reports2;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.security.auth.Subject;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.server.ServerRequestPacket;
import vrts.common.swing.JVTable;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.DateTimeSpinner;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.SizeInUnits;
import vrts.common.utilities.framework.UIContext;
import vrts.common.utilities.framework.UIObject;
import vrts.common.utilities.framework.UIParentNode;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbe.NBERepDiskLogs;
import vrts.nbe.NBEReportsObject;
import vrts.nbu.admin.AbstractAppPreferences;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.reports.ImagesOnMediaHelper;
import vrts.nbu.admin.icache.reports.ReportsMediaInfo;

/**
 * The reports' jobs through the report panes, their query panes and the reports manager, as the
 * Reports node joins them, against the in-process stand-in server; then the rules they rest on:
 * the time settings kept between runs, the time range checked before a run, the status codes the
 * Troubleshooter is shown, and the parsing of the command reports' output.
 */
class ReportsTest {

    /**
     * Set once in logIn; the argument suppliers return it, and every request runs under it.
     */
    private static Subject subject;
    /**
     * Shared by every test, so time settings one test changes stay on this manager for the tests
     * that follow.
     */
    private static ReportsManager manager;

    @BeforeAll
    static void logIn() throws Exception {
        subject = StandInSession.start();
        UIArgumentSupplierAdapter args = argsOf();
        // The manager is Swing-side state, so it is built on the event thread.
        onEdt(() -> manager = new ReportsManager(new NBEReportsObject(args), args));
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    /**
     * A Runnable that may throw checked exceptions, so steps can call throwing methods directly.
     */
    interface Step {
        void run() throws Exception;
    }

    private static void onEdt(Step step) throws Exception {
        // An Exception from the step is carried back and rethrown here on the calling thread,
        // unwrapped. An Error such as a failed assertion is not caught; it leaves invokeAndWait
        // wrapped in InvocationTargetException.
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

    /** Shows the pane as its node does, with the query fields set by the step. */
    private static <R extends ReportPaneTemplate> R open(R report, Step setUp) throws Exception {
        onEdt(() -> {
            // Registers the pane with the shared manager beside a node object, the pairing a
            // Reports node would make.
            manager.addCrossRef(new NBEReportsObject(null), report);
            // The display pane is built before activation and before the set-up step touches the
            // query fields.
            report.getDisplayPane();
            report.activate(true);
            setUp.run();
        });
        return report;
    }

    /** Presses Run Report and waits for the run to end; returns the table's model. */
    private static TableModel run(ReportPaneTemplate report) throws Exception {
        onEdt(() -> report.qp.jvbRun.doClick());
        // A re-enabled Run button marks the end of a run. It is polled 200 times at 50 ms, about
        // 10 seconds. If it never comes back, the loop just falls through and the model is read as
        // it stands, so a stuck run shows up as a failed assertion.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(50);
            boolean[] done = new boolean[1];
            onEdt(() -> done[0] = report.qp.jvbRun.isEnabled());
            if (done[0]) {
                break;
            }
        }
        TableModel[] model = new TableModel[1];
        // The model is read on the event thread, after the run has ended.
        onEdt(() -> model[0] = report.dataRepModel);
        return model[0];
    }

    private static List<String> column(TableModel model, String name) {
        // Finds the first column whose header equals name; the name must belong to a column of the
        // model.
        int c = 0;
        while (!name.equals(model.getColumnName(c))) {
            c++;
        }
        List<String> values = new ArrayList<>();
        for (int r = 0; r < model.getRowCount(); r++) {
            // String.valueOf turns every cell, null included, into text, so the tests compare
            // lists of strings.
            values.add(String.valueOf(model.getValueAt(r, c)));
        }
        return values;
    }

    private static void setText(Container pane, int index, String text) {
        List<JTextField> fields = new ArrayList<>();
        collect(pane, JTextField.class, fields);
        // The index counts text fields in depth-first order over the whole pane, nested panels
        // included.
        fields.get(index).setText(text);
    }

    /**
     * The walk is depth-first, and a match is still descended into, so matching components nested
     * inside another match are collected too.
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

    /** The default time range of a report, the last day up to now (other tests change it). */
    private static void lastDayToNow(ReportPaneTemplate report) {
        // This changes the settings object the shared manager holds for the report, so the range
        // lasts beyond this test. Tests call this rather than trust whatever range an earlier test
        // left.
        TimeSettings ts = manager.getTimeSettings(report.getReportID());
        ts.bEarliestAvailable = false;
        // A value of 1 with days as the unit starts the range one day back; bCurrentTime ends it
        // at the moment of the run.
        ts.value = 1;
        ts.unit = TimeSettings.UNIT_DAYS;
        ts.bCurrentTime = true;
        ((StdQueryPane) report.qp).applyTimeSettings(ts);
    }

    // ------------------------------------------------------------------ the jobs

    @Test
    void imagesOnTapeListsTheTapeCopiesOfTheClient() throws Exception {
        // The set-up step is empty; the client is typed afterwards in its own event-thread task.
        RepImagesOnTape report = open(new RepImagesOnTape(manager), () -> {});
        onEdt(() -> setText(report.qp, 0, "client1"));
        TableModel model = run(report);
        // Both rows name A00001: the client's two tape copies are on the same media.
        assertEquals(2, model.getRowCount());
        assertEquals(List.of("A00001", "A00001"), column(model, LocalizedConstants.CH_MediaID));
    }

    @Test
    void tapeLogsListTheTapeEntriesOfTheRange() throws Exception {
        RepTapeLogs report = open(new RepTapeLogs(manager), () -> {});
        onEdt(() -> lastDayToNow(report));
        TableModel model = run(report);
        assertEquals(3, model.getRowCount());
        // Status cells are compared as text, so the code is looked for as "46".
        assertTrue(column(model, LocalizedConstants.CH_Status).contains("46"));
    }

    @Test
    void tapeWrittenListsTheTapesWrittenInTheRange() throws Exception {
        RepTapeWritten report = open(new RepTapeWritten(manager), () -> {});
        onEdt(() -> lastDayToNow(report));
        TableModel model = run(report);
        // A00002 was written ten days ago
        assertEquals(List.of("A00001"), column(model, LocalizedConstants.CH_MediaID));
    }

    @Test
    void tapeWrittenPassesOnALineItCannotReadAndKeepsTheRowsAligned() throws Exception {
        // The pane is never opened here; processResults gets the canned lines directly, with no
        // server or display.
        RepTapeWritten report = new RepTapeWritten(manager);
        ServerRequestPacket srp = new ServerRequestPacket();
        // The first line has six fields where the others have seven, and the second has a
        // non-digit in its time field. Both are dropped, so the only row comes from the third
        // line, and its Kilobytes value of 2048 stays with A00001.
        srp.dataFromServer = new String[] {
            "A00009 master 1765900800 3 1024 1",
            "A00008 master 17659x0800 3 1024 1 0",
            "A00001 master 1765900800 2 2048 1 0" };
        report.processResults(srp);
        assertEquals(List.of("A00001"), column(report.dataModel, LocalizedConstants.CH_MediaID));
        assertEquals(List.of("2048"), column(report.dataModel, LocalizedConstants.CH_Kilobytes));
    }

    @Test
    void mediaListsListTheTapesInUse() throws Exception {
        // Opened with no set-up and run with whatever settings the manager holds for this report.
        TableModel model = run(open(new RepMediaLists(manager), () -> {}));
        assertEquals(List.of("A00001", "A00002"), column(model, LocalizedConstants.CH_MediaID));
    }

    @Test
    void imagesOnDiskListsTheCopiesOfTheDiskPathGiven() throws Exception {
        RepImagesOnDisk report = open(new RepImagesOnDisk(manager), () -> {});
        // the path field is the query pane's last text field
        onEdt(() -> {
            List<JTextField> fields = new ArrayList<>();
            collect(report.qp, JTextField.class, fields);
            fields.get(fields.size() - 1).setText("/backup/disk1");
        });
        TableModel model = run(report);
        assertEquals(List.of("/backup/disk1"), column(model, LocalizedConstants.CH_Path));
    }

    @Test
    void imagesOnTapeRunWhileImagesOnDiskRunsListsTheTapeCopies() throws Exception {
        // Both panes are registered with the same manager, so their fetches run through it at the
        // same time.
        RepImagesOnDisk disk = open(new RepImagesOnDisk(manager), () -> {});
        RepImagesOnTape tape = open(new RepImagesOnTape(manager), () -> {});
        onEdt(() -> {
            List<JTextField> fields = new ArrayList<>();
            collect(disk.qp, JTextField.class, fields);
            fields.get(fields.size() - 1).setText("/backup/disk1");
            setText(tape.qp, 0, "client1");
            // the disk report's fetch cannot end before the tape report is asked for
            disk.qp.jvbRun.doClick();
            tape.qp.jvbRun.doClick();
        });
        // run presses the tape pane's button again and waits for it. The disk pane is then read
        // through run too.
        TableModel model = run(tape);
        assertEquals(List.of("A00001", "A00001"), column(model, LocalizedConstants.CH_MediaID));
        assertEquals(List.of("/backup/disk1"), column(run(disk), LocalizedConstants.CH_Path));
    }

    @Test
    void aDiskReportTheTreeDoesNotShowSelectsNothingAndTheOthersStillOpen() throws Exception {
        // Records each node the manager asks the context to select.
        List<UIParentNode> selected = new ArrayList<>();
        UIContext context = new UIContext() {
            public void select(UIParentNode parent, UIObject child) {
            }

            public void select(UIParentNode node) {
                selected.add(node);
            }

            public void expand(UIParentNode node) {
            }

            public void addChildrenToTree(UIParentNode parent) {
            }

            public void requestFocus() {
            }
        };
        // These arguments route the selection through the recording context instead of the shared
        // manager.
        UIArgumentSupplierAdapter args = new UIArgumentSupplierAdapter() {
            public Subject getSubject() {
                return subject;
            }

            public UIContext getUIContext() {
                return context;
            }
        };
        onEdt(() -> {
            // A manager of its own, so only its calls to select reach the list above.
            ReportsManager treeManager = new ReportsManager(new NBEReportsObject(args), args);
            // Disk Pool Status (18): the stand-in licenses no disk pools, so the tree leaves it out
            treeManager.selectReport(18);
            // Exactly one selection, a disk-logs node, is expected after both calls. So report 18
            // selects nothing and does not stop report 16 from opening.
            treeManager.selectReport(16);
        });
        assertEquals(1, selected.size());
        assertTrue(selected.get(0) instanceof NBERepDiskLogs);
    }

    @Test
    void diskLogsListTheDiskEntriesOfTheRange() throws Exception {
        RepDiskLogs report = open(new RepDiskLogs(manager), () -> {});
        onEdt(() -> lastDayToNow(report));
        TableModel model = run(report);
        assertEquals(2, model.getRowCount());
        // the Date and Time column shows the time of the entry as well as its date
        onEdt(() -> {
            List<JVTable> tables = new ArrayList<>();
            collect(report.getUIComponent(), JVTable.class, tables);
            JVTable table = tables.get(0);
            // Column 0 is mapped to its view index and view row 0 to its model row, so the check
            // holds even if columns are moved or rows are sorted.
            int column = table.convertColumnIndexToView(0);
            Component cell = table.prepareRenderer(table.getCellRenderer(0, column), 0, column);
            Date time = (Date) model.getValueAt(table.convertRowIndexToModel(0), 0);
            // The rendered text must equal the model's Date formatted with its time, not its date
            // alone.
            assertEquals(ResourceTranslator.formatDateTime(time), ((JLabel) cell).getText());
        });
    }

    @Test
    void diskStorageUnitStatusShowsAUnitOnADiskPoolWithThePoolsCapacity() throws Exception {
        TableModel model = run(open(new RepDiskStuStatus(manager), () -> {}));
        // indexOf gives -1 when the unit is missing, and the get calls below then throw, failing
        // the test.
        int dedup = column(model, LocalizedConstants.LB_StorageUnitName).indexOf("dedup-stu1");
        // dedup_pool1 holds one volume of 500 GB, 400 GB of it free
        assertEquals(new SizeInUnits(536870912000L).toString(),
            column(model, LocalizedConstants.LB_TotalCapacity).get(dedup));
        // The sizes are bytes: 500 × 1024³ = 536870912000 total and 400 × 1024³ = 429496729600
        // free. The report must format them as SizeInUnits does.
        assertEquals(new SizeInUnits(429496729600L).toString(),
            column(model, LocalizedConstants.LB_AvailableCapacity).get(dedup));
    }

    @Test
    void aDiskStorageUnitNoLongerListedGivesAnEmptyReport() throws Exception {
        // The generator comes from the shared manager's data manager and is queried directly,
        // without a pane.
        DsuStatusReportDataGenerator generator = manager.getRDM().getDsuDataGen();
        TableModel model = generator.getStuTableModel("no-such-stu", 0);
        assertEquals(0, model.getRowCount());
        // An empty model must also show up as empty data to the generator.
        assertTrue(generator.isEmptyData());
    }

    // ------------------------------------------------------------------ the rules

    @Test
    void timeSettingsAreKeptForTheNextSession() throws Exception {
        // This is the user's real preferences node. Its entries are copied first and put back in
        // the finally block, so the user's stored settings survive the test.
        Preferences stored = Preferences.userNodeForPackage(AbstractAppPreferences.class).node("Reports");
        Map<String, String> before = new HashMap<>();
        for (String key : stored.keys()) {
            before.put(key, stored.get(key, null));
        }
        try {
            RepTapeLogs report = open(new RepTapeLogs(manager), () -> {});
            // The settings object is changed before the dialog opens, so the dialog starts on 3
            // weeks and OK commits it.
            TimeSettings ts = manager.getTimeSettings(9);
            ts.bEarliestAvailable = false;
            ts.value = 3;
            ts.unit = TimeSettings.UNIT_WEEKS;
            // The edit action works on the manager's selected report, so the tape logs pane is
            // made the selection first.
            onEdt(() -> manager.setSelectedObjectFromReport(report));
            // The action runs on a thread of its own, so the test thread stays free to find the
            // dialog and press OK while the action waits on it.
            Thread editor = new Thread(() -> manager.getEditTimeSettingsAction().actionPerformed(null));
            editor.start();
            pressOk(TimeSettingsDialog.class);
            // The test waits at most 5 seconds for the action to end, then goes on regardless.
            editor.join(5000);

            ReportsManager[] next = new ReportsManager[1];
            onEdt(() -> {
                // A second manager holds nothing in memory from the first. Only stored settings
                // can carry the 3 weeks over to it.
                next[0] = new ReportsManager(new NBEReportsObject(null), argsOf());
                next[0].addCrossRef(new NBEReportsObject(null), new RepTapeLogs(next[0]));
            });
            assertEquals(3, next[0].getTimeSettings(9).value);
            assertEquals(TimeSettings.UNIT_WEEKS, next[0].getTimeSettings(9).unit);
        } finally {
            // Clearing drops any key the test added before the old entries are put back.
            stored.clear();
            for (Map.Entry<String, String> e : before.entrySet()) {
                stored.put(e.getKey(), e.getValue());
            }
        }
    }

    /**
     * Arguments that supply only the subject; other lookups fall back to the adapter's defaults.
     */
    private static UIArgumentSupplierAdapter argsOf() {
        return new UIArgumentSupplierAdapter() {
            public Subject getSubject() {
                return subject;
            }
        };
    }

    @Test
    void aRangeEndingBeforeItStartsIsRefused() throws Exception {
        RepTapeWritten report = open(new RepTapeWritten(manager), () -> {});
        onEdt(() -> {
            List<DateTimeSpinner> spinners = new ArrayList<>();
            collect(report.qp, DateTimeSpinner.class, spinners);
            // The values are epoch milliseconds: the start, 2000000000000, is later than the end,
            // 1000000000000.
            spinners.get(0).setDate(new Date(2000000000000L));
            spinners.get(1).setDate(new Date(1000000000000L));
        });
        // The click is queued without waiting, so the test thread can look for the refusal dialog
        // while the click's handler may still have it open.
        SwingUtilities.invokeLater(() -> report.qp.jvbRun.doClick());
        AttentionDialog refusal = (AttentionDialog) waitForDialog(AttentionDialog.class);
        assertTrue(textOf(refusal).contains(LocalizedConstants.ERROR_EndTimeBeforeStartTime));
        // The dialog is disposed on the event thread before the button is checked.
        SwingUtilities.invokeAndWait(refusal::dispose);
        // After a refused range the Run button must be usable again, so the range can be corrected
        // and run.
        onEdt(() -> assertTrue(report.qp.jvbRun.isEnabled()));
    }

    @Test
    void theTroubleshooterIsGivenTheStatusCodesOfTheSelectedRows() throws Exception {
        RepTapeLogs report = open(new RepTapeLogs(manager), () -> {});
        onEdt(() -> lastDayToNow(report));
        TableModel model = run(report);
        onEdt(() -> {
            JVTable table = null;
            List<JVTable> tables = new ArrayList<>();
            collect(report.getUIComponent(), JVTable.class, tables);
            table = tables.get(0);
            // With no rows selected the answer is null, not an empty array.
            assertNull(report.getSelectedStatusCodes());
            table.selectAll();
            // Three rows yield two codes, so repeated codes are merged. The result is sorted
            // because the test does not rely on the order of the codes.
            assertArrayEquals(new Integer[] {0, 46}, sorted(report.getSelectedStatusCodes()));
        });
    }

    /**
     * Sorts the array in place and returns that same array.
     */
    private static Integer[] sorted(Integer[] codes) {
        java.util.Arrays.sort(codes);
        return codes;
    }

    @Test
    void tapeContentsTakeTheMediaFromTheHeaderAndARowPerImage() throws Exception {
        RepTapeContents report = new RepTapeContents(manager);
        ServerRequestPacket srp = new ServerRequestPacket();
        // The header line gives the media ID and makes no row of its own. In each image line the
        // seventh field is the file number: 1 on the first, 2 on the second.
        srp.dataFromServer = new String[] {
            "A00001 master 6 Backup 1765900800",
            "0 client1_1765900800 1765900800 1767110400 1 1 1 262144 0 0 0 0 0 0 0 1",
            "0 client1_1765987200 1765987200 1766592000 0 1 2 262144 0 0 0 0 0 0 0 1" };
        report.processResults(srp);
        // Two image lines give two rows; the header adds none.
        assertEquals(2, report.dataModel.getRowCount());
        assertEquals(List.of("A00001", "A00001"), column(report.dataModel, LocalizedConstants.CH_MediaID));
        assertEquals(List.of("1", "2"), column(report.dataModel, LocalizedConstants.CH_FileNumber));
    }

    @Test
    void tapeContentsPassOnALineTooShortAndKeepTheRowsAligned() throws Exception {
        RepTapeContents report = new RepTapeContents(manager);
        ServerRequestPacket srp = new ServerRequestPacket();
        // The third line has five fields and is dropped. The fourth still gives file number 3
        // beside its own backup ID.
        srp.dataFromServer = new String[] {
            "A00001 master 6 Backup 1765900800",
            "0 client1_1765900800 1765900800 1767110400 1 1 1 262144 0 0 0 0 0 0 0 1",
            "0 client1_1765940000 1765940000 1767110400 1",
            "0 client1_1765987200 1765987200 1766592000 0 1 3 262144 0 0 0 0 0 0 0 1" };
        report.processResults(srp);
        assertEquals(List.of("client1_1765900800", "client1_1765987200"),
            column(report.dataModel, LocalizedConstants.CH_BackupID));
        assertEquals(List.of("1", "3"), column(report.dataModel, LocalizedConstants.CH_FileNumber));
    }

    @Test
    void mediaListsShowTheStateOfEachTapeAndPassOtherLinesOn() throws Exception {
        RepMediaLists report = new RepMediaLists(manager);
        ServerRequestPacket srp = new ServerRequestPacket();
        srp.dataFromServer = new String[] {
            "A00001 - 50 6 1765900800 1765987500 1767110400 0 1069056 2 2 1 Backup 0 0 0x1 0 0 0 0 0 0 0 0 0 0",
            "no more media" };
        // The first line becomes a row whose status reads Frozen. The second is not a media line,
        // so it goes to sbMessages with a newline added.
        report.processResults(srp);
        assertEquals(List.of(LocalizedConstants.LB_Frozen), column(report.dataModel, LocalizedConstants.CH_Status));
        assertEquals("no more media\n", report.sbMessages.toString());
    }

    @Test
    void imagesOnMediaKeepAFragmentWhoseDiskPoolFieldHasThreeOrFourParts() {
        // The helper is given the server name "master"; no request is made.
        ImagesOnMediaHelper helper = new ImagesOnMediaHelper("master");
        // The disk pool field is split on semicolons. With four parts the third is the host and
        // the fourth the disk group (dphost, vol1); with three there is a host but no volume. The
        // media ID is the field starting with @.
        ReportsMediaInfo[] frags = helper.parseImagesOnMedia(new String[] {
            "IMAGE client2 0 client2_1765900800 ost_fs 0 full 0 2 5120 1767110400 0 0 0 0",
            "FRAG 1 1 4194304 0 0 0 0 @aaaab master 262144 0 1765900800 0 0 master;/p;dphost;vol1 1767110400 0 2 6",
            "FRAG 2 1 4194304 0 0 0 0 @aaaac master 262144 0 1765900800 0 0 master;/p;dphost 1767110400 0 2 6"});
        // One entry per FRAG line; the IMAGE line adds none of its own.
        assertEquals(2, frags.length);
        assertEquals(List.of("dphost", "vol1", "@aaaab"),
            List.of(frags[0].getHost(), frags[0].getDiskGroup(), frags[0].getMediaID()));
        assertEquals(List.of("dphost", "@aaaac"), List.of(frags[1].getHost(), frags[1].getMediaID()));
    }

    // ------------------------------------------------------------------ dialogs

    private static Window waitForDialog(Class<?> type) throws InterruptedException {
        // Polls 100 times at 50 ms, about 5 seconds, for the first showing window of the type.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private static void pressOk(Class<?> type) throws Exception {
        Window w = waitForDialog(type);
        List<AbstractButton> buttons = new ArrayList<>();
        collect((Container) w, AbstractButton.class, buttons);
        for (AbstractButton b : buttons) {
            // The OK button is matched by its localized label; only the first match is clicked.
            if (vrts.LocalizedConstants.BT_OK.equals(b.getText())) {
                SwingUtilities.invokeAndWait(b::doClick);
                return;
            }
        }
        throw new AssertionError("no OK button");
    }

    /**
     * Joins the text of every label and text component with spaces, depth-first, so a contains
     * check finds the message whatever component holds it.
     */
    private static String textOf(Container c) {
        StringBuilder text = new StringBuilder();
        List<Component> all = new ArrayList<>();
        collect(c, Component.class, all);
        for (Component child : all) {
            if (child instanceof javax.swing.JLabel) {
                text.append(((javax.swing.JLabel) child).getText()).append(' ');
            } else if (child instanceof javax.swing.text.JTextComponent) {
                text.append(((javax.swing.text.JTextComponent) child).getText()).append(' ');
            }
        }
        return text.toString();
    }
}
