/*
 * Runs a discovery test of a query against one policy and shows the outcome in a dialog: a table
 * of hosts, each marked included, excluded or failed, plus a count of each state. The constructors
 * build the widgets, lay them out and show the dialog, then send the test request through the
 * server portal. The adapter's result callback stores the test ID and starts a repeating
 * TestDiscoveryScan, which asks the server whether the test with that ID is done and, once a
 * finished reply arrives, fills the table and counts. The fields testID, testInprogress and
 * cancelButtonClicked are shared by the UI thread and that timer thread. They decide whether the
 * cancel button asks to cancel a running test or just closes the dialog.
 */
package vrts.nbu.admin.policymgmt.common.querybuilder;

import Symantec.NetBackup.SL.NCFMgmt.VMState;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import vrts.LocalizedConstants;
import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.VMultiViewIconModel;
import vrts.common.swing.VMultiViewModel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.TimerThread;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.FrameworkConstants;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.ncf.adapter.NCFModelAdapter;
import vrts.nbu.admin.icache.ncf.adapter.NCFTestDiscoveryEvent;
import vrts.nbu.admin.icache.ncf.dto.DiscoveryQueryTestResult;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * The dialog displays the result of Test the query. The dialog shows query
 * string and the test result as Assets selected, Excluded, Failed.
 * 
 */
public class TestDiscoveryQueryDialog extends CommonBaseDialog implements FrameworkConstants,
                LocalizedString {

        /**
         * Kept so that each server call (start, poll, cancel) can look up the ServerPortal again
         * from the same supplier.
         */
        private UIArgumentSupplier m_argSupplier = null;
        private JVTable testResultsTable = null;
        private JVTablePane testResultsTablePane = null;
        private TestDiscoveryTableModel testResultsTableModel = null;
        private BusyAnimation busyAnimation_ = null;
        private PolicyInfo policyInfo = null;
        /**
         * Encoded query that is sent to the server as is and decoded only for display in the query
         * text box.
         */
        private String queryURI = null;
        /**
         * True from the request until a finished reply, a poll error or a portal exception. While
         * it is true, the cancel button asks for confirmation and cancels the test on the server.
         * Once it is false, the button only closes the dialog.
         */
        private boolean testInprogress = false;
        /**
         * Stays 0 until discoveryResultUpdated supplies the server's ID. Every poll and every
         * cancel request sends this value, and a poll reply is accepted only when its first entry
         * carries the same ID.
         */
        private int testID = 0;
        /**
         * A single timer object created with the dialog. It is started from the result callback
         * and stopped on completion, on error or on cancel.
         */
        private TestDiscoveryScan testDiscoveryScan = new TestDiscoveryScan();
        /**
         * Shows the error message of the selected table row, or a standard message for included
         * rows that have none.
         */
        private MultilineLabel errorTextArea;
        private JVLabel includedLabel;
        private JVLabel excludedLabel;
        private JVLabel failedLabel;
        /**
         * Volatile because the UI thread sets it on a confirmed cancel and the timer thread reads
         * it. A poll that is already in flight then throws away its reply instead of loading it.
         */
        private volatile boolean cancelButtonClicked = false;

        /**
         * init must run before addComponents, because addComponents places the table pane, error
         * area and summary labels that init creates. testDiscovery runs last, so the request goes
         * out only after the dialog has been laid out and shown.
         */
        public TestDiscoveryQueryDialog(Dialog owner,
                        UIArgumentSupplier argSupplier, String uri,
                        PolicyInfo policyInfo) {
                super(owner, Util.format(TEST_DISCOVERY_DIALOG_TITLE, policyInfo
                                .getPolicyName()), false, null);
                m_argSupplier = argSupplier;
                this.policyInfo = policyInfo;
                this.queryURI = uri;
                init();
                addComponents();
                testDiscovery();

        }

        /**
         * Same sequence as the Dialog-owner constructor, for dialogs owned by a Frame.
         */
        public TestDiscoveryQueryDialog(Frame owner,
                        UIArgumentSupplier argSupplier, String uri,
                        PolicyInfo policyInfo) {
                super(owner, Util.format(TEST_DISCOVERY_DIALOG_TITLE, policyInfo
                                .getPolicyName()), false, null);
                m_argSupplier = argSupplier;
                this.policyInfo = policyInfo;
                this.queryURI = uri;
                init();
                addComponents();
                testDiscovery();

        }

        /**
         * The three summary labels start out formatted with an empty count. updateSummary later
         * swaps in the real numbers, or zeros after a poll error.
         */
        private void init() {

                createTable();
                errorTextArea = new MultilineLabel();
                errorTextArea.setWrapStyleWord(false);
                errorTextArea.setText("");
                failedLabel = new JVLabel(Util.format(
                                TEST_DISCOVERY_FAILED_LABEL, ""));
                excludedLabel = new JVLabel(Util.format(
                                TEST_DISCOVERY_Excluded_LABEL, ""));
                includedLabel = new JVLabel(Util.format(
                                TEST_DISCOVERY_Included_LABEL, ""));

        }

        /**
         * Shows the busy overlay and sets the flags before sending the request, so a cancel click
         * during the wait is treated as cancelling a running test. The request itself only returns
         * a test ID through the adapter callback; the results are collected by polling.
         */
        private void testDiscovery() {
                // do discovery
                showBusy(TEST_DISCOVERY_DIALOG_PROGRESSMESSAGE);
                ServerPortal sPortal = PortalControl.getServerPortal(m_argSupplier);
                testInprogress = true;
                cancelButtonClicked = false;
                sPortal.getNCFDelegate().performDiscoveryTest(queryURI, policyInfo,
                                new NCFModelAdapter() {
                                        // The ID is stored before the timer starts, because every
                                        // runMethod call reads testID to poll and to check the
                                        // reply.
                                        public void discoveryResultUpdated(
                                                        NCFTestDiscoveryEvent e) {
                                                testID = e.getTestID();
                                                testDiscoveryScan.start();
                                        }

                                        // A portal error ends the test here: the overlay is
                                        // hidden, the message is shown and the button becomes
                                        // Close. Stopping the timer and clearing testInprogress
                                        // makes the next button click just dispose the dialog.
                                        public void portalException(PortalExceptionEvent e) {

                                                showNotBusy();
                                                AttentionDialog.showMessageDialog(
                                                                TestDiscoveryQueryDialog.this, e
                                                                                .getPortalException().getMessage(), Util
                                                                                .format(
                                                                                                TEST_DISCOVERY_DIALOG_TITLE,
                                                                                                policyInfo
                                                                                                                .getPolicyName()),
                                                                64);
                                                getButton("CANCEL").setText(
                                                                LocalizedConstants.BT_Close);
                                                testDiscoveryScan.stopTimer();

                                                testInprogress = false;

                                        }
                                });

        }

        /**
         * Stacks eight rows in a single GridBag column: note, policy name, query text, result
         * table, error area, summary counts, separator and buttons. The table pane has weighty 1.0
         * and the query box 0.1, so most extra height on resize goes to the table. The method ends
         * by packing, centring on the parent and showing the dialog.
         */
        private void addComponents() {

                setLayout(new GridBagLayout());

                MultilineLabel note = new MultilineLabel(TEST_DISCOVERY_DIALOG_NOTE);

                // The query box shows the decoded form of the URI, while queryURI keeps the
                // encoded string that is sent to the server.
                MultilineLabel textArea = new MultilineLabel(QueryBuilderUtil
                                .decodeURI(queryURI));
                textArea.setWrapStyleWord(false);
                JScrollPane queryTextScrollPane = new JScrollPane(textArea);
                queryTextScrollPane.setPreferredSize(new Dimension(480, 60));
                queryTextScrollPane.setBorder(new TitledBorder(new BevelBorder(
                                BevelBorder.LOWERED),
                                QUERYBUILDER_TESTQUERY_QUERY_LABEL));
                JVLabel policyLabel = new JVLabel(Util.format(
                                TEST_DISCOVERY_FOR_POLICY_LABEL, new String[] { policyInfo
                                                .getPolicyName() }));

                GUIHelper.addTo(this, note, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                new Insets(5, 5, 5, 5), 0, 0);
                GUIHelper.addTo(this, policyLabel, 0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0);
                GUIHelper.addTo(this, queryTextScrollPane, 0, 2, 1, 1, 1.0,
                                0.1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 5, 0, 5), 0, 0);
                GUIHelper.addTo(this, testResultsTablePane, 0, 3, 1, 1, 1.0,
                                1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0);
                errorTextArea.setBorder(new BevelBorder(BevelBorder.LOWERED));
                GUIHelper.addTo(this, errorTextArea, 0, 4, 1, 1, 1.0, 0.0,
                                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0);
                GUIHelper.addTo(this, createSummaryPanel(), 0, 5, 1, 1, 0.0,
                                0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0);
                GUIHelper.addTo(this, new JSeparator(SwingConstants.HORIZONTAL),
                                0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                                new Insets(0, 5, 5, 5), 0, 0);
                GUIHelper.addTo(this, createButtonPanel("none", "CANCEL", "help",
                                "none", "none"), 0, 7, 1, 1, 1.0, 0.0,
                                GridBagConstraints.NORTHEAST,
                                GridBagConstraints.NONE, new Insets(10, 0, 5, 5),
                                0, 0);
                // The button panel's CANCEL button is relabelled as a cancel-test action.
                // Completion and error paths later rename it to Close.
                getButton("CANCEL").setText(TEST_DISCOVERY_DIALOG_CANCEL_TEST_BTNLABEL);

                setDefaultButton(getButton("OK"));

                setHelpTopicInfo("POLICY_RULE_BUILDER_TEST_DISCOVERY");
                setResizable(true);

                pack();
                setLocationRelativeTo(getParent());
                setVisible(true);

        }

        // create the scan results summary panel
        private JPanel createSummaryPanel() {
                // Places the included, excluded and failed labels side by side in columns 0 to 2.
                // Right insets of 60, 60 and 20 keep the counts apart.
                JPanel jPanel = new JPanel(new GridBagLayout());
                GUIHelper.addTo(jPanel, includedLabel, 0, 0, 1, 1, 0.0, 0.0,
                                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5,
                                                5, 60), 0, 0);

                GUIHelper.addTo(jPanel, excludedLabel, 1, 0, 1, 1, 0.0, 0.0,
                                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5,
                                                5, 60), 0, 0);
                GUIHelper.addTo(jPanel, failedLabel, 2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                                GridBagConstraints.NONE, new Insets(5, 5, 5,
                                                20), 0, 0);

                return jPanel;
        }

        public void dispose() {
                super.dispose();

        }

        /**
         * If a test is running and the user confirms, polling stops, the server is asked to cancel
         * the test with the current testID and the dialog closes. If the user declines, nothing
         * changes and polling goes on. After the test has ended the button reads Close and only
         * disposes the dialog.
         */
        protected void cancelButton_clicked() {
                // cancel the query execution
                if (testInprogress) {

                        if (AttentionDialog.showYesNoDialog(this,
                                        TEST_DISCOVERY_DIALOG_CANCEL_TEST_CONFIRMATIONMSG,
                                        Util.format(TEST_DISCOVERY_DIALOG_TITLE, policyInfo
                                                        .getPolicyName()),
                                        JOptionPane.INFORMATION_MESSAGE,
                                        JOptionPane.YES_OPTION) == true) {

                                // The timer is stopped and the flag set before the server call, so
                                // any poll that overlaps the cancel discards its reply instead of
                                // filling the table of a closing dialog.
                                testDiscoveryScan.stopTimer();
                                cancelButtonClicked = true;
                                ServerPortal sPortal = PortalControl
                                                .getServerPortal(m_argSupplier);

                                try {
                                        sPortal.getNCFDelegate().cancelDiscoveryTest(
                                                        testID);
                                } catch (PortalException e) {
                                        // A failed cancel request is reported, but control still
                                        // reaches dispose, so the dialog closes either way.
                                        AttentionDialog
                                                        .showMessageDialog(
                                                                        this,
                                                                        e.getMessage(),
                                                                        Util
                                                                                        .format(
                                                                                                        TEST_DISCOVERY_DIALOG_TITLE,
                                                                                                        policyInfo
                                                                                                                        .getPolicyName()),
                                                                        64);

                                }
                                dispose();
                        }

                } else {
                        dispose();
                }

        }

        public UIArgumentSupplier getUIArgumentSupplier() {
                return m_argSupplier;
        }

        /**
         * Resets the cursor and hides the overlay. Clearing the field lets a later showBusy create
         * a new overlay, and a second call does nothing beyond resetting the cursor.
         */
        private void showNotBusy() {

                setCursor(Cursor.getDefaultCursor());
                if (busyAnimation_ != null) {
                        busyAnimation_.hidePane();
                        busyAnimation_ = null;
                }
        }

        /**
         * Creates an overlay only when none is shown. A repeated call while busy keeps the first
         * message and only sets the wait cursor again.
         */
        private void showBusy(String msg) {
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                if (busyAnimation_ == null) {

                        busyAnimation_ = new BusyAnimation();
                        busyAnimation_.setText(msg);
                        busyAnimation_.showPane(this);

                }
        }

        /**
         * The table is sortable with single selection and fixed column order. Selecting a row
         * fills errorTextArea from that row's result object.
         */
        private void createTable() {
                testResultsTableModel = new TestDiscoveryTableModel();
                testResultsTablePane = new JVTablePane(testResultsTableModel);
                testResultsTablePane.setPreferredSize(new Dimension(500, 380));
                testResultsTable = testResultsTablePane.getTable();
                testResultsTablePane
                                .setTableTitleText(TEST_DISCOVERY_DIALOG_TABLE_TITLE);
                testResultsTable.setMultipleSelectionAllowed(false);
                testResultsTablePane.setSortable(true);
                testResultsTable.getTableHeader().setReorderingAllowed(false);
                testResultsTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

                testResultsTable.addListSelectionListener(new ListSelectionListener() {

                        public void valueChanged(ListSelectionEvent e) {

                                // Skips the intermediate events fired while a selection is still
                                // changing, and reacts only to the final one.
                                if (e.getValueIsAdjusting()) {
                                        return;
                                }
                                // Model row indexes are used rather than view indexes, so the
                                // right result object is read even after the user has sorted the
                                // table.
                                int[] rows = testResultsTable.getSelectedDataModelRows();
                                if (rows != null && rows.length > 0) {
                                        DiscoveryQueryTestResult discoveryResult = (DiscoveryQueryTestResult) testResultsTableModel
                                                        .getRowObject(rows[0]);
                                        String error = discoveryResult.getErrorMessage();
                                        // An included row with a null or empty message shows the
                                        // standard included text. Any other row shows its own
                                        // message as returned, which may be empty.
                                        if (discoveryResult.getState() == VMState.VM_INCLUDED) {
                                                if (null == error || error.length() == 0) {
                                                        error = TEST_DISCOVERY_DIALOG_INCLUDED_MSG;
                                                }

                                        }

                                        errorTextArea.setText(error);

                                }

                        }

                });
        }

        /**
         * Two read-only string columns (host name and selection state) backed by the array passed
         * to setData. Before the first setData the array is null and the table has no rows.
         */
        private class TestDiscoveryTableModel extends AbstractTableModel
                        implements VMultiViewModel, VMultiViewIconModel {

                /**
                 * These IDs double as indexes into COLUMN_NAMES and COLUMN_IDENTIFIERS, and
                 * getValueAt switches on them, so the three must stay in the same order.
                 */
                private final int CH_VMNAME_COLUMN_ID = 0;
                private final int CH_SELECTION_COLUMN_ID = 1;
                private final String COLUMN_NAMES[] = { TEST_DISCOVERY_DIALOG_TABLE_VMNAME_COLUMN_HEADER,
                                TEST_DISCOVERY_DIALOG_TABLE_VMSELECTION_COLUMN_HEADER };

                private final String TABLE_MODEL_IDENTIFIER = "TestDiscoveryTableModel";

                private final int[] COLUMN_IDENTIFIERS = new int[] {
                                CH_VMNAME_COLUMN_ID, CH_SELECTION_COLUMN_ID };
                private DiscoveryQueryTestResult[] discoveryResult = null;

                public TestDiscoveryTableModel() {

                }

                public TestDiscoveryTableModel(DiscoveryQueryTestResult[] discoveryResult) {

                        this.discoveryResult = discoveryResult;

                }

                /**
                 * Uses the host name from column 0 as the row key.
                 */
                public Object getRowKey(int row) {
                        return getValueAt(row, CH_VMNAME_COLUMN_ID);
                }

                /**
                 * Reports the numeric column IDs as strings, "0" for the name column and "1" for
                 * the selection column.
                 */
                public String getColumnIdentifier(int col) {
                        return (String.valueOf(COLUMN_IDENTIFIERS[col]));
                }

                public String getModelIdentifier() {
                        return (TABLE_MODEL_IDENTIFIER);
                }

                public int getColumnCount() {
                        return COLUMN_NAMES.length;
                }

                public String getColumnName(int col) {
                        return COLUMN_NAMES[col];
                }

                public Class getColumnClass(int col) {
                        return String.class;
                }

                /**
                 * Returns 0 while no data has been set, which keeps the table empty before the
                 * first finished reply.
                 */
                public int getRowCount() {
                        if (discoveryResult != null) {
                                return discoveryResult.length;
                        }
                        return 0;
                }

                /**
                 * Returns null instead of throwing when there is no data or the row is at or past
                 * the array length. For example, row 3 of a 3-entry array gives null.
                 */
                public Object getRowObject(int row) {
                        if (discoveryResult != null && discoveryResult.length > row) {

                                return discoveryResult[row];
                        }
                        return null;

                }

                /**
                 * Reads the array without a null check, so it relies on the table asking only for
                 * rows below getRowCount.
                 */
                public Object getValueAt(int row, int col) {
                        final DiscoveryQueryTestResult discoveryResult_ = discoveryResult[row];

                        String value = "";
                        switch (col) {
                        // DISPLAY ONLY COLUMNS
                        case CH_VMNAME_COLUMN_ID: {
                                return discoveryResult_.getVmHostName();
                        }

                        // Maps the state to its display label. A state other than the three falls
                        // out of this case into default and yields an empty string.
                        case CH_SELECTION_COLUMN_ID: {

                                if (discoveryResult_.getState() == VMState.VM_EXCLUDED) {
                                        return TEST_DISCOVERY_DIALOG_TABLE_EXCLUDED;
                                } else if (discoveryResult_.getState() == VMState.VM_FAILED) {
                                        return TEST_DISCOVERY_DIALOG_TABLE_FAILED;
                                } else if (discoveryResult_.getState() == VMState.VM_INCLUDED) {
                                        return TEST_DISCOVERY_DIALOG_TABLE_INCLUDED;
                                }

                        }
                        default:
                                value = "";
                                break;
                        }
                        return value;
                }

                /**
                 * Replaces the whole array, then fires a data-changed event so the table reloads
                 * every row.
                 */
                public void setData(DiscoveryQueryTestResult[] result) {
                        this.discoveryResult = result;
                        fireTableDataChanged();
                }

                public Icon getLargeIcon(int row) {

                        // No large icons
                        return (null);
                }

                /**
                 * get an icon representing the state of the discovery result.
                 */
                public Icon getSmallIcon(int row) {
                        // Only failed rows get an icon; every other state returns null. Like
                        // getValueAt, this indexes the array directly and assumes the row exists.
                        final DiscoveryQueryTestResult discoveryResult_ = discoveryResult[row];
                        ImageIcon icon = null;
                        if (discoveryResult_.getState() == VMState.VM_FAILED) {
                                icon = new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_Job_State_Failed);

                        }

                        return icon;
                }
        }

        /**
         * Counts the results by state and writes the counts into the three labels. A null array
         * gives 0 for all three. States outside the three are not counted, so the totals can be
         * less than the array length. Example: states included, failed, included give Included 2,
         * Excluded 0, Failed 1.
         */
        private void updateSummary(DiscoveryQueryTestResult[] result) {
                int includedCount = 0;
                int excludedCount = 0;
                int failedCount = 0;
                DiscoveryQueryTestResult discoveryResult = null;
                if (result != null) {
                        for (int i = 0; i < result.length; i++) {
                                discoveryResult = result[i];
                                if (discoveryResult.getState() == VMState.VM_EXCLUDED) {
                                        ++excludedCount;
                                } else if (discoveryResult.getState() == VMState.VM_FAILED) {
                                        ++failedCount;
                                } else if (discoveryResult.getState() == VMState.VM_INCLUDED) {
                                        ++includedCount;

                                }

                        }
                }
                failedLabel.setText(Util.format(TEST_DISCOVERY_FAILED_LABEL, ""
                                + failedCount));
                excludedLabel.setText(Util.format(TEST_DISCOVERY_Excluded_LABEL, ""
                                + excludedCount));
                includedLabel.setText(Util.format(TEST_DISCOVERY_Included_LABEL, ""
                                + includedCount));

        }

        /**
         * A TimerThread with a delay of 10000 that repeatedly asks the server for the state of
         * test testID until a finished reply, a portal error or a cancel stops it.
         */
        private class TestDiscoveryScan extends TimerThread {
                private static final int delay = 10000;

                public TestDiscoveryScan() {
                        super(delay);

                }

                /**
                 * The portal is looked up on each run. The flag is checked before the server call
                 * so no request is made after a confirmed cancel, and it is checked again after
                 * the reply arrives.
                 */
                public void runMethod() throws InterruptedException {

                        ServerPortal sPortal = PortalControl
                                        .getServerPortal(m_argSupplier);
                        try {
                                if (!cancelButtonClicked) {
                                        DiscoveryQueryTestResult[] testResult = sPortal
                                                        .getNCFDelegate().isDiscoveryComplete(
                                                                        testID);
                                        // The reply counts as final only when cancellation has not
                                        // been confirmed meanwhile, it is non-empty, its first entry
                                        // carries the current testID and it reports discovery done.
                                        // Any other reply leaves the timer running for the next poll.
                                        if (!cancelButtonClicked
                                                        && testResult != null
                                                        && testResult.length > 0
                                                        && testResult[0].getTestID() == testID
                                                        && testResult[0].isDiscoveryDone()) {
                                                // The timer is stopped first so no further poll
                                                // overwrites the results, then the overlay is
                                                // hidden, the table and counts are filled and the
                                                // button becomes Close.
                                                stopTimer();
                                                showNotBusy();
                                                testResultsTableModel.setData(testResult);
                                                updateSummary(testResult);
                                                getButton("CANCEL").setText(
                                                                LocalizedConstants.BT_Close);
                                                testInprogress = false;
                                        }
                                }

                        } catch (PortalException e) {
                                // A failed poll ends the test: the message is shown, polling
                                // stops, the counts reset to zero, the button becomes Close and
                                // testInprogress is cleared so the next click closes the dialog.
                                AttentionDialog
                                                .showMessageDialog(
                                                                TestDiscoveryQueryDialog.this,
                                                                e.getMessage(),
                                                                Util
                                                                                .format(
                                                                                                TEST_DISCOVERY_DIALOG_TITLE,
                                                                                                policyInfo
                                                                                                                .getPolicyName()),
                                                                64);
                                stopTimer();
                                showNotBusy();
                                updateSummary(null);
                                getButton("CANCEL").setText(LocalizedConstants.BT_Close);
                                testInprogress = false;
                        }

                }

        }

}
