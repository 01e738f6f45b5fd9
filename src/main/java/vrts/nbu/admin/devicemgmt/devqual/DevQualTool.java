/*
 * Shows and manages the qualification tests of one device host in a non-modal dialog. The dialog
 * is built hidden; setVisible(true) first checks on a worker thread that the server allows the
 * user to run tests, then shows the dialog and loads the tests. Changing the host or the
 * drive/robot choice reloads the upper table from the portal. Selecting a test loads its steps
 * into the lower table. The tests_ array and the upper table share row indexes, and the new, stop,
 * delete and refresh buttons act on the selected host and test.
 */
package vrts.nbu.admin.devicemgmt.devqual;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.mediadevices.adapter.DevQualPortal;

/**
 * The device qualification tool: the qualification tests run on the drives or robots of a device
 * host (one row each: device, start time, test type, state) and the steps of the test selected.
 * Tests are started with the new test dialog, and stopped or deleted here. Only a user the
 * server lets run tests can open it.
 */
public class DevQualTool extends BaseDialog implements ActionListener, ItemListener, ListSelectionListener,
    LocalizedConstants {

    /**
     * Gives access to the owner frame, the wait cursor and the cached global info with its host
     * list.
     */
    private final DeviceMgmtInf deviceMgmtInf_;
    /**
     * Every test query and action goes through this one portal, which is bound to the subject and
     * server of the argument supplier.
     */
    private final DevQualPortal portal_;
    private final LightComboBox hostComboBox_ = new LightComboBox();
    private final JRadioButton driveButton_ = new JRadioButton(LB_Drives, true);
    private final JRadioButton robotButton_ = new JRadioButton(LB_Robots);
    /**
     * Shows the first five entries of each row in tests_.
     */
    private final DefaultTableModel testModel_ = new ReadOnlyModel(new Object[] { CH_Device, CH_Start_Time,
        CH_Test_Type, CH_Test_Case, CH_State });
    /**
     * Each step row from the portal is added as it stands, so it is expected to fill these three
     * columns in this order.
     */
    private final DefaultTableModel stepModel_ = new ReadOnlyModel(new Object[] { CH_Step, CH_State, CH_Message });
    private JVTable testTable_;
    private JVTable stepTable_;
    /**
     * The rows behind the upper table, in the same order. Each row is read at indexes 0 to 5:
     * indexes 0 to 4 fill the table, and index 5 is passed to the step query.
     */
    private String[][] tests_ = new String[0][];
    private final CommonImageButton newButton_ = new CommonImageButton(BTe_New_Test);
    private final CommonImageButton stopButton_ = new CommonImageButton(BT_Stop_Test);
    private final CommonImageButton deleteButton_ = new CommonImageButton(BT_Delete_Test);
    private final CommonImageButton refreshButton_ = new CommonImageButton(BT_Refresh);

    public DevQualTool(UIArgumentSupplier argumentSupplier, DeviceMgmtInf deviceMgmtInf) {
        // False makes the dialog non-modal, so the main window stays usable while the tool is
        // open.
        super(deviceMgmtInf.getFrame(), DG_Device_Qualification_Test, false, null);
        deviceMgmtInf_ = deviceMgmtInf;
        portal_ = new DevQualPortal(argumentSupplier.getSubject(), argumentSupplier.getServerName());

        JPanel top = new JPanel(new GridBagLayout());
        GUIHelper.addTo(top, new CommonLabel(LBc_Device_Host), 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 2, 0), 0.0, 0.0);
        GUIHelper.addTo(top, hostComboBox_, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 0), 0.5, 0.0);
        ButtonGroup group = new ButtonGroup();
        group.add(driveButton_);
        group.add(robotButton_);
        GUIHelper.addTo(top, driveButton_, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 20, 10, 0), 0.0, 0.0);
        GUIHelper.addTo(top, robotButton_, 2, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 10, 10), 0.5, 0.0);
        // Hosts come from the cached global info. When no info is cached, the combo box stays
        // empty, the selected host is null and the New button stays disabled.
        GlobalInfo globalInfo = deviceMgmtInf.getGlobalInfo(false);
        HostInfo[] hosts = (globalInfo == null) ? new HostInfo[0] : globalInfo.getHostInfo();
        for (int i = 0; i < hosts.length; i++) {
            hostComboBox_.addItem(hosts[i].getHostname());
        }
        // The listeners are added only after the hosts are filled in, so filling the combo box
        // cannot trigger a refresh before the tables exist.
        hostComboBox_.addItemListener(this);
        driveButton_.addItemListener(this);
        robotButton_.addItemListener(this);

        JVTablePane testPane = new JVTablePane(testModel_);
        testPane.setTableTitleText(LB_Qualification_Tests);
        testTable_ = testPane.getTable();
        // Single selection is what lets getSelectedTest treat exactly one selected row as the
        // current test.
        testTable_.setMultipleSelectionAllowed(false);
        testTable_.getSelectionModel().addListSelectionListener(this);
        JVTablePane stepPane = new JVTablePane(stepModel_);
        stepPane.setTableTitleText(LB_Test_Steps);
        stepTable_ = stepPane.getTable();
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, testPane, stepPane);
        split.setResizeWeight(0.5);
        split.setPreferredSize(new Dimension(640, 380));

        JPanel buttons = new JPanel(new GridBagLayout());
        CommonImageButton[] all = { newButton_, stopButton_, deleteButton_, refreshButton_ };
        for (int i = 0; i < all.length; i++) {
            all[i].addActionListener(this);
            // Only the first button gets extra width (weight 1.0), so with the EAST anchor the
            // whole group sits at the right edge of the panel.
            GUIHelper.addTo(buttons, all[i], i, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), (i == 0) ? 1.0 : 0.0, 0.0);
        }
        GUIHelper.addTo(buttons, createButtonPanel("CLOSE", "help", "none", "none", "none"), all.length, 0, GridBagConstraints.EAST, GridBagConstraints.NONE,
                        new Insets(0, 20, 0, 0), 0.0, 0.0);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(split, BorderLayout.CENTER);
        JPanel south = new JPanel(new BorderLayout());
        south.add(buttons, BorderLayout.CENTER);
        south.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
        getContentPane().add(south, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(deviceMgmtInf.getFrame());
        // No test is loaded yet, so Stop and Delete start disabled and New is enabled only if
        // there is a host.
        updateButtons();
    }

    /**
     * Shows the tool once the server has said the user may run tests; the test definitions and
     * the tests of the first host are read first.
     */
    public void setVisible(boolean visible) {
        // Hiding needs no server check and takes effect at once.
        if (!visible) {
            super.setVisible(false);
            return;
        }
        deviceMgmtInf_.setWaitCursor(true);
        // The authorisation check and the loading of test definitions are slow server calls, so
        // they run in construct. The result is a String: the error to show, or null on success,
        // and finished reads it back through getValue.
        new SwingWorker() {
            public Object construct() {
                try {
                    // A user who may not run tests gets the not-authorised message, and the dialog
                    // is never shown.
                    if (!portal_.isSuperUser()) {
                        return ERRORMSG_DQT_Not_Authorized;
                    }
                    portal_.fetchQualificationTestInfo();
                } catch (PortalException pe) {
                    return pe.getMessage();
                }
                return null;
            }

            public void finished() {
                deviceMgmtInf_.setWaitCursor(false);
                // On any error the dialog is disposed without ever having been made visible.
                if (getValue() != null) {
                    CommonBaseDialog.displayMMErrorMessage(deviceMgmtInf_.getFrame(), DG_Device_Qualification_Test, 0,
                                                           new String[] { (String) getValue() });
                    dispose();
                    return;
                }
                // Calls the base version directly; calling this override again would start another
                // worker and repeat the check.
                DevQualTool.super.setVisible(true);
                // Loads the tests only after the dialog is showing, so any error message from
                // refresh has a visible parent.
                refresh();
            }
        }.start();
    }

    public DevQualPortal getPortal() {
        return portal_;
    }

    public GlobalInfo getGlobalInfo() {
        return deviceMgmtInf_.getGlobalInfo(false);
    }

    /**
     * Null when the host list is empty.
     */
    public String getSelectedHost() {
        return (String) hostComboBox_.getSelectedItem();
    }

    /**
     * 0 for drive tests, 1 for robot tests.
     */
    public int getDeviceType() {
        // This value is the device type passed to fetchDriveQualTestHistory, so robot tests are
        // read through the same call.
        return driveButton_.isSelected() ? 0 : 1;
    }

    /**
     * Reads the tests of the selected host again.
     */
    public void refresh() {
        String host = getSelectedHost();
        // Both tables and tests_ are cleared before the fetch. If the fetch fails, the dialog
        // therefore shows nothing rather than the tests of the previous host.
        testModel_.setRowCount(0);
        stepModel_.setRowCount(0);
        tests_ = new String[0][];
        if (host == null) {
            updateButtons();
            return;
        }
        try {
            String[][] tests = portal_.fetchDriveQualTestHistory(host, getDeviceType());
            // A null result from the portal counts as no tests.
            tests_ = (tests == null) ? new String[0][] : tests;
        } catch (PortalException pe) {
            // After an error tests_ stays empty, so the loop below adds no rows.
            CommonBaseDialog.displayMMErrorMessage(this, DG_Device_Qualification_Test, pe.getStatusCode(),
                                                   pe.getMessages());
        }
        for (int i = 0; i < tests_.length; i++) {
            testModel_.addRow(new Object[] { tests_[i][0], tests_[i][1], tests_[i][2], tests_[i][3], tests_[i][4] });
        }
        // Refreshes the button state, since the old selection went away with the cleared rows.
        updateButtons();
    }

    public void deselectResultTable() {
        stepTable_.clearSelection();
    }

    public void selectTestTableLastRow() {
        int rows = testTable_.getRowCount();
        if (rows > 0) {
            // The last row by view position, as the table shows it. Nothing happens when the table
            // is empty.
            testTable_.setSelectedViewRows(new int[] { rows - 1 });
        }
    }

    private String[] getSelectedTest() {
        int[] rows = testTable_.getSelectedDataModelRows();
        // Maps the view selection to model rows, so a sorted view still finds the right row in
        // tests_. Returns null unless exactly one row is selected and tests_ has an entry for it.
        return (rows.length == 1 && rows[0] < tests_.length) ? tests_[rows[0]] : null;
    }

    public void valueChanged(ListSelectionEvent e) {
        // Waits for the selection to settle, so a drag over the rows runs only one step query.
        if (e.getValueIsAdjusting()) {
            return;
        }
        // The old steps are cleared first, so deselecting a test or a failed query leaves the step
        // table empty.
        stepModel_.setRowCount(0);
        String[] test = getSelectedTest();
        if (test != null) {
            try {
                // Looks up the steps by the host, the first two entries of the test row and its
                // sixth entry.
                String[][] steps = portal_.fetchTestResultSteps(getSelectedHost(), test[0], test[1], test[5]);
                for (int i = 0; steps != null && i < steps.length; i++) {
                    stepModel_.addRow(steps[i]);
                }
            } catch (PortalException pe) {
                CommonBaseDialog.displayMMErrorMessage(this, DG_Device_Qualification_Test, pe.getStatusCode(),
                                                       pe.getMessages());
            }
        }
        updateButtons();
    }

    public void itemStateChanged(ItemEvent e) {
        // A change of host or of device type fires one DESELECTED and one SELECTED event; only
        // reacting to SELECTED reloads the tests just once.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            refresh();
        }
    }

    public void actionPerformed(ActionEvent e) {
        Object src = e.getSource();
        // Read before any action, because refresh replaces tests_ and the selection.
        String[] test = getSelectedTest();
        try {
            if (src == newButton_) {
                new DeviceTestDialog(deviceMgmtInf_, deviceMgmtInf_.getFrame(), this).setVisible(true);
            } else if (src == stopButton_ && test != null) {
                portal_.stopQualificationTest(getSelectedHost(), test[0], test[1], null);
                // Reloads the tests so the table shows the new state. When the portal call throws,
                // the reload is skipped and only the error is shown.
                refresh();
            } else if (src == deleteButton_ && test != null) {
                portal_.deleteQualificationTest(getSelectedHost(), test[0], test[1], null);
                refresh();
            } else if (src == refreshButton_) {
                refresh();
            }
        } catch (PortalException pe) {
            CommonBaseDialog.displayMMErrorMessage(this, DG_Device_Qualification_Test, pe.getStatusCode(),
                                                   pe.getMessages());
        }
    }

    private void updateButtons() {
        // A new test needs a host. Stop and Delete need exactly one selected test that has a
        // matching row in tests_.
        newButton_.setEnabled(getSelectedHost() != null);
        boolean selected = getSelectedTest() != null;
        stopButton_.setEnabled(selected);
        deleteButton_.setEnabled(selected);
    }

    protected void helpButton_clicked() {
        vrts.common.utilities.Util.showHelpTopic("Main", "MMDevQualHelp", this);
    }

    /**
     * Every cell is read-only, and the model starts with zero rows.
     */
    private static class ReadOnlyModel extends DefaultTableModel {
        ReadOnlyModel(Object[] columns) {
            super(columns, 0);
        }

        public boolean isCellEditable(int row, int column) {
            return false;
        }
    }
}
