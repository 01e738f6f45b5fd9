package vrts.nbu.admin.devicemgmt.devqual;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonUIConstants;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.mediadevices.adapter.DevQualPortal;
import vrts.nbu.admin.icache.mediadevices.constants.DevQualConstants;
import vrts.nbu.admin.icache.mediadevices.constants.LocalizedConstants;

/**
 * A class that handles the creation and user interface for the "New Device Qualification Test" dialog.
 */

public class DeviceTestDialog extends BaseDialog implements ActionListener, ItemListener, LocalizedConstants, DevQualConstants, CommonUIConstants, TableModelListener {
    /**
     * A instance if the DevQualTool class.
     */

    DevQualTool devQualTool = null;

    /**
     * A string that holds the name of the device host to run the qualification test on.
     */

    String host = null;

    /**
     * The label that is used to display the device host and allow dynamic updating when necessary.
     */

    CommonLabel deviceHost = null;

    /**
     * The main panel that all other panels are added to.
     */

    JPanel mainPanel = new JPanel(new GridBagLayout());

    /**
     * The panel that contains the device host label and text.
     */

    JPanel deviceHostPanel = new JPanel(new GridBagLayout());

    /**
     * The panel that contains the name of the drives to be qualified.
     */

    JPanel deviceNamePanel = new JPanel(new GridBagLayout());

    /**
     * The panel that contains the information for the drive.
     */

    JPanel deviceInfoPanel = new JPanel(new GridBagLayout());

    /**
     * The panel that contains the test types to be run.
     */

    JPanel testTypePanel = new JPanel(new GridBagLayout());

    /**
     * The panel that contains the buttons.
     */

    JPanel buttonPanel = new JPanel(new GridBagLayout());

    /**
     * The structure for the full drive tests list.
     */

    Object fullDriveTests[][] = null;

    /**
     * The structure for the diagnostic drive tests list.
     */

    Object diagDriveTests[][] = null;

    /**
     * The structure for the custom drive tests list.
     */

    Object custDriveTests[][] = null;

    /**
     * The structure for the full robot tests list.
     */

    Object fullRobotTests[][] = null;

    /**
     * The structure for the diagnostic robot tests list.
     */

    Object diagRobotTests[][] = null;

    /**
     * The structure for the custom robot tests list.
     */

    Object custRobotTests[][] = null;

    /**
     * The Light Combo Box that lists the names of the devices.
     */

    LightComboBox deviceNameChoice = null;

    /**
     * The label that contains the drive vendor name.
     */

    CommonLabel vendorName = null;

    /**
     * The label that contains the drive model name.
     */

    CommonLabel model = null;

    /**
     * The label that contains the drive firmware version.
     */

    CommonLabel firmware = null;

    /**
     * The label that contains the drive path.
     */

    CommonLabel devicePath = null;

    /**
     * The label that contains the drive type.
     */

    CommonLabel deviceType = null;

    /**
     * Used to store which button is currently pressed.
     */

    int testType = 0;

    /**
     * The table the contains the test types.
     */

    JVTable testTypeTable = null;

    /**
     * A class that allows the displayed test types in the table to be uneditable.
     */

    UneditableModel uneditableModel = null;

    /**
     * A class that allows the displayed test types in the table to be editable.
     */

    EditableModel editableModel = null;

    CheckBoxTableMap checkBoxTableMap = null;

    CheckBoxCellEditToolkit cbToolkit = new CheckBoxCellEditToolkit();

    DeviceMgmtInf deviceMgmtInf_;

    /**
     * A Vector that contains all of the custom test types.
     */

    Vector custVector = new Vector();

    /**
     * An integer array that contains the robot numbers.
     */

    int robotNumbers[] = null;

    private int type = 0;

    /**
     * Creates the "New Device Qualification Test" dialog.
     * @param gtx The DeviceMgmtInf structure.
     * @param parentFrame The parent frame for the dialog.
     * @param dqt An instance of the DevQualTool class.
     */

    public DeviceTestDialog(DeviceMgmtInf gtx, Frame parentFrame, DevQualTool dqt) {
        super(parentFrame, DG_New_Drive_Qual_Test, false, null);

        setParentModal(true);

        // Type 0 means drive and anything else means robot. It is read before the panels are built
        // because each panel picks its labels and test lists from it.
        type = dqt.getDeviceType();
        if (type == 0) setTitle(DG_New_Drive_Qual_Test);
        else setTitle(DG_New_Robot_Qual_Test);

        // Set the global device qualification tool object for reference within this dialog
        devQualTool = dqt;

        deviceMgmtInf_ = gtx;

        // Get the current host name from the selected host
        host = devQualTool.getSelectedHost();

        // These calls create deviceHost, deviceNameChoice and the OK button, which the lines below
        // use. devQualTool must already be set because createTestTypePanel fetches through it.
        GUIHelper.addTo(mainPanel, createDeviceHostPanel(), 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 10, 0), 1.0, 0.0, 0, 1);
        GUIHelper.addTo(mainPanel, createDeviceNamePanel(), 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 10), 1.0, 0.0, 0, 1);
        GUIHelper.addTo(mainPanel, createDeviceInfoPanel(), 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 10, 10, 10), 1.0, 0.0, 0, 1);
        GUIHelper.addTo(mainPanel, createTestTypePanel(), 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 10, 10, 10), 1.0, 1.0, 0, 1);
        GUIHelper.addTo(mainPanel, createButtonPanel(true, false), 0, 4, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 10, 10, 10), 1.0, 0.0, 0, 1);

        // Valid only after createButtonPanel above has made the OK button.
        getButton("OK").setText(BT_Start_Test);

        this.add(mainPanel, "Center");

        // Runs after the panels exist because it writes to deviceHost and refills
        // deviceNameChoice.
        setHost(host);

        // Packing after the host and devices are filled in sizes the dialog to their text.
        pack();
        setVisible(true);
    }

    /**
     * Creates the panel that contains the device host label and its corresponding host text.
     * @return JPanel The DeviceHostPanel.
     */

    private JPanel createDeviceHostPanel() {
        // Create the device host label.
        CommonLabel deviceHostLabel = new CommonLabel(LBc_Device_host);

        // Create the text label for the device host.
        deviceHost = new CommonLabel();

        // Add the label and text items to the panel.
        GUIHelper.addTo(deviceHostPanel, deviceHostLabel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(deviceHostPanel, deviceHost, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 1.0, 1.0, 1, 1);
        return deviceHostPanel;
    }

    /**
     * Creates the panel that contains the name of the devices on the host.
     * @return JPanel The DeviceNamePanel.
     */

    private JPanel createDeviceNamePanel() {
        // Create the device name label
        CommonLabel deviceNameLabel = new CommonLabel();

        // If the device is of type drive, then set the text to its corresponding name.
        if (type == 0) deviceNameLabel.setText(LBc_Drive_name);

        // Otherwise set the text to its corresponding name.
        else deviceNameLabel.setText(LBc_Robot_name);

        // Create the device name combo box.
        deviceNameChoice = new LightComboBox();

        // Add an item listener to the combo box.
        deviceNameChoice.addItemListener(this);

        // Add the label and combo box to the panel.
        GUIHelper.addTo(deviceNamePanel, deviceNameLabel, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(deviceNamePanel, deviceNameChoice, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 100), 1.0, 1.0, 1, 1);
        return deviceNamePanel;
    }

    /**
     * Creates the panel that contains the devices information labels.
     * @return JPanel The DeviceInfoPanel.
     */

    private JPanel createDeviceInfoPanel() {
        // Create the vendor name label.
        CommonLabel vendorNameLabel = new CommonLabel(LBc_Vendor_name);

        // Create the model label.
        CommonLabel modelLabel = new CommonLabel(LBc_Model);

        // Create the firmware label.
        CommonLabel firmwareLabel = new CommonLabel(LBc_Firmware);

        // Create the drive path label.
        CommonLabel drivePathLabel = new CommonLabel();

        // Create the drive type label.
        CommonLabel driveTypeLabel = new CommonLabel();

        // If the type is of type drive, then set the label text to its corresponding string.
        if (type == 0) {
            drivePathLabel.setText(LBc_Drive_path);
            driveTypeLabel.setText(LBc_Drive_type);
        }
        // Otherwise, set the text to its corresponding string.
        else {
            drivePathLabel.setText(LBc_Robot_path);
            driveTypeLabel.setText(LBc_Robot_type);
        }

        // Create the vendor name text label.
        vendorName = new CommonLabel("<Vender name>");

        // Create the model text label.
        model = new CommonLabel("<Model>");

        // Create the firmware text label.
        firmware = new CommonLabel("<Firmware>");

        // Create the drive path text label.
        devicePath = new CommonLabel("<Drive Path>");

        // Create the drive type text label.
        deviceType = new CommonLabel("<Drive Type>");

        // Add all of the labels and text to the panel.
        GUIHelper.addTo(deviceInfoPanel, vendorNameLabel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(deviceInfoPanel, modelLabel, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(deviceInfoPanel, firmwareLabel, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(deviceInfoPanel, drivePathLabel, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(deviceInfoPanel, driveTypeLabel, 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 1.0, 1.0, 1, 1);

        GUIHelper.addTo(deviceInfoPanel, vendorName, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(deviceInfoPanel, model, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(deviceInfoPanel, firmware, 1, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(deviceInfoPanel, devicePath, 1, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 1.0, 1.0, 1, 1);
        GUIHelper.addTo(deviceInfoPanel, deviceType, 1, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 1.0, 1.0, 1, 1);

        // If the type is of drive, then create a border for the device information.
        if (type == 0) {
            deviceInfoPanel.setBorder(new TitledBorder(new LineBorder(Color.black), ST_Drive_Information));
        }
        // Otherwise create a border for the robot information.
        else deviceInfoPanel.setBorder(new TitledBorder(new LineBorder(Color.black), ST_Robot_Information));

        return deviceInfoPanel;
    }

    /**
     * Creates the panel that contains the test type tables.
     * @return JPanel The TestTypePanel.
     */

    private JPanel createTestTypePanel() {
        CommonRadioButton fullRadioButton = new CommonRadioButton(ST_Full_Qual_F);
        CommonRadioButton diagRadioButton = new CommonRadioButton(ST_Diagnostic_D);
        CommonRadioButton custRadioButton = new CommonRadioButton(ST_Custom_U);

        // Add an action listener to the 'Full' button.
        fullRadioButton.addActionListener(this);

        // Add an action listener to the 'Diagnostic' button.
        diagRadioButton.addActionListener(this);

        // Add an action listener to the 'Custom' button.
        custRadioButton.addActionListener(this);

        // Set the action command string for the 'Full' button.
        fullRadioButton.setActionCommand("Full_qualification");

        // Set the action command string for the 'Diagnostic' button.
        diagRadioButton.setActionCommand("Diagnostic");

        // Set the action command string for the 'Custom' button.
        custRadioButton.setActionCommand("Custom");

        ButtonGroup radioGroup = new ButtonGroup();
        radioGroup.add(fullRadioButton);
        radioGroup.add(diagRadioButton);
        radioGroup.add(custRadioButton);

        String tableHeadings[] = {CH_Step, CH_Description};

        // Full and Diagnostic show uneditableModel directly, while Custom shows checkBoxTableMap,
        // which wraps editableModel. Only editableModel has this dialog as a listener, so checkbox
        // changes reach tableChanged only in Custom mode.
        uneditableModel = new UneditableModel(tableHeadings, 0);
        editableModel = new EditableModel(tableHeadings, 0);
        editableModel.addTableModelListener(this);
        checkBoxTableMap = new CheckBoxTableMap(editableModel);
        testTypeTable = new JVTable(uneditableModel);
        testTypeTable.setAutoResizeMode(JVTable.AUTO_RESIZE_ALL_COLUMNS);
        testTypeTable.setPreferredScrollableViewportSize(new Dimension(500, 180));

        JVScrollPane tableScrollPane = new JVScrollPane(testTypeTable);
        FocusedLineBorder focusedBorder = new FocusedLineBorder(getBackground(), testTypeTable, tableScrollPane);
        tableScrollPane.setBorder(new CompoundBorder(focusedBorder, tableScrollPane.getBorder()));
        tableScrollPane.getViewport().setBackground(Color.white);

        GUIHelper.addTo(testTypePanel, fullRadioButton, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 0), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(testTypePanel, diagRadioButton, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 0), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(testTypePanel, custRadioButton, 2, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 0), 1.0, 0.0, 1, 1);
        GUIHelper.addTo(testTypePanel, tableScrollPane, 0, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 1.0, 1.0, 3, 1);

        testTypePanel.setBorder(new TitledBorder(new LineBorder(Color.black), ST_Test_Type));

        // Set the state of the 'Full' button to on.
        fullRadioButton.setSelected(true);

        // Set the current test type to full.
        testType = 420;

        // Fetch the full tests information (error code, name, and description).
        if (type == 0) {
            // Full is preselected, so its list is loaded now and kept; a later click on Full
            // reuses it instead of fetching again. Argument 0 asks for drive tests and 1 for robot
            // tests, matching type.
            fullDriveTests = devQualTool.getPortal().fetchFullTests(0);
            insertTableRows(fullDriveTests);
        } else {
            // Fetch the full test information (error code, name, and) description.
            fullRobotTests = devQualTool.getPortal().fetchFullTests(1);
            insertTableRows(fullRobotTests);
        }

        return testTypePanel;
    }

    /**
     * Sets the current host name for this qualification test test.
     * @param host The name of the device host to run the test on.
     */

    public void setHost(String host) {
        this.host = host;
        deviceHost.setText(host);
        populateDevices(host);
    }

    /**
     * Returns the device host name for the test.
     * @return String The host name the test is to be run on.
     */

    public String getHost() {
        return host;
    }

    /**
     * Creates the device items in the name combo box.
     * @param host The device host where the devices reside.
     */

    private void populateDevices(String host) {
        // Cleared first so a host change leaves no devices from the previous host.
        deviceNameChoice.removeAllItems();

        if (type == 0) {
            DriveInfo driveInfo[] = devQualTool.getGlobalInfo().getHostInfo(host).getAllDriveInfo();
            for (int i = 0; i < driveInfo.length; i++) deviceNameChoice.addItem(driveInfo[i].getDriveName());
        } else {
            RobotInfo robotInfo[] = devQualTool.getGlobalInfo().getHostInfo(host).getRobotInfo();

            if (robotInfo != null) {
                // robotNumbers runs parallel to the combo entries: entry i is robot
                // robotNumbers[i]. okButton_clicked and itemStateChanged rely on this to turn a
                // selected index into a robot number. If robotInfo is null, the combo stays empty
                // and robotNumbers keeps its previous contents.
                robotNumbers = new int[robotInfo.length];

                for (int i = 0; i < robotInfo.length; i++) {
                    // Set before the entry is added, so a selection event raised while adding
                    // already finds the number at that index.
                    robotNumbers[i] = robotInfo[i].getRobotNumber();
                    deviceNameChoice.addItem(robotInfo[i].getViewDisplayName());
                }
            }
        }
    }

    /**
     * Updates the displays for drive properties when a new item in the drive name combo box is selected.
     * @param properties The properties to be displayed, separated by "##".
     */

    private void updateDeviceProp(String properties) {
        if (properties == null) return;

        // StringTokenizer treats each '#' as a delimiter and merges runs of them. So "A##B" and
        // "A#B" both give A and B, an empty field is skipped and later values shift up one label,
        // and a value containing '#' is split.
        StringTokenizer tokenizer = new StringTokenizer(properties, "##");
        // Missing trailing fields leave those labels with their earlier text.
        if (tokenizer.hasMoreTokens()) vendorName.setText(tokenizer.nextToken());
        if (tokenizer.hasMoreTokens()) model.setText(tokenizer.nextToken());
        if (tokenizer.hasMoreTokens()) firmware.setText(tokenizer.nextToken());
        if (tokenizer.hasMoreTokens()) devicePath.setText(tokenizer.nextToken());
        if (tokenizer.hasMoreTokens()) deviceType.setText(tokenizer.nextToken());
    }

    /**
     * Clears the device property labels and reports why the properties could not be fetched.
     */

    private void showDevicePropError(PortalException portalException) {
        vendorName.setText("");
        model.setText("");
        firmware.setText("");
        devicePath.setText("");
        deviceType.setText("");
        AttentionDialog.showMessageDialog(this, portalException.getMessage());
    }

    /**
     * Removes all of the rows from the current table model.
     */

    private void removeTableRows() {
        TableModel tableModel = testTypeTable.getModel();
        // Any model that is not a DefaultTableModel is taken to be the CheckBoxTableMap, whose
        // wrapped model holds the rows.
        if (!(tableModel instanceof DefaultTableModel)) tableModel = ((CheckBoxTableMap) tableModel).getModel();

        // Removes from the last row down, so each removal leaves the indices still to visit
        // unchanged.
        for (int i = ((DefaultTableModel) tableModel).getRowCount() - 1; i >= 0; i--)
            ((DefaultTableModel) tableModel).removeRow(i);
    }

    /**
     * Adds a list of test items to the current table model.
     */

    private void insertTableRows(Object tableData[][]) {
        TableModel tableModel = testTypeTable.getModel();
        if (!(tableModel instanceof DefaultTableModel)) tableModel = ((CheckBoxTableMap) tableModel).getModel();

        // Row i goes to index i, which appends in order only when the model starts empty. Callers
        // clear it first with removeTableRows.
        for (int i = 0; i < tableData.length; i++) ((DefaultTableModel) tableModel).insertRow(i, tableData[i]);
    }

    /**
     * Stores the current state of the custom test selection.
     */

    private void cacheCustData(Vector trData) {
        custVector.removeAllElements();
        for (int i = 0; i < trData.size(); i++) custVector.addElement(trData.elementAt(i));
    }

    /**
     * Returns the test types that were selected in the 'Custom' test type.
     * @return String The test types selected from the 'Custom' test.
     */

    private String getCustomSteps() {
        int rowCount = editableModel.getRowCount();
        Object rowData[] = null;

        String customTests = new String();

        for (int i = 0; i < rowCount; i++) {
            if (!checkBoxTableMap.isSelected(i)) continue;
            // Builds "##a##b" from the index of each checked step, for example "##2##5" for two
            // checked rows.
            customTests = customTests + "##" + DevQualPortal.getIndexFromStep((String) checkBoxTableMap.getValueAt(i, 0));
        }

        // With no checked row the string stays empty: warn, then return null, which
        // okButton_clicked takes as a signal to stop.
        if (customTests.length() <= 0) {
            AttentionDialog.showMessageDialog(this, ST_Custom_Test_Warning);
            return null;
        }

        // Strips the leading separator, so "##2##5" becomes "2##5".
        return customTests.substring("##".length());
    }

    /**
     * Invoked when the 'Start Test' button is selected.
     * Invoke the selected test.
     */

    public void okButton_clicked() {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        String steps = null;

        // Get the current test types.
        if (testType == 430) {
            // Only Custom sends a step list; Full and Diagnostic send null steps.
            steps = getCustomSteps();
            if (steps == null) return;
        }

        String deviceName = null;

        if (type == 0) {
            deviceName = (String) deviceNameChoice.getSelectedItem();
            try {
                // Invoke the regular drive test.
                devQualTool.getPortal().startQualificationTest(getHost(), deviceName, null, null, testType, steps);
            } catch (PortalException portalException) {
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                AttentionDialog.showMessageDialog(this, portalException.getMessage());
                return;
            }
        }
        // Otherwise run the test on a robot.
        else {
            // The selected combo index maps to a robot number through the parallel robotNumbers
            // array built in populateDevices.
            if (deviceNameChoice.getSelectedIndex() < 0) {
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                return;
            }
            String robotNoStr = String.valueOf(
                robotNumbers[
                    deviceNameChoice.getSelectedIndex()
                ]
            );

            try {
                // Invoke the robot test; robot test types are offset by 30 from the drive ones.
                devQualTool.getPortal().startQualificationTest(
                    getHost(), null, robotNoStr, null, (testType + 30), steps);
            } catch (PortalException portalException) {
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                AttentionDialog.showMessageDialog(this, portalException.getMessage());
                return;
            }
        }

        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // Hides the dialog, then has the tool select the newest test row and refresh its tables.
        setVisible(false);
        devQualTool.selectTestTableLastRow();
        devQualTool.deselectResultTable();
        devQualTool.refresh();
    }

    /**
     * Invoked when the 'Help' button is clicked.
     * Opens the help page for this dialog.
     */

    public void helpButton_clicked() {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        Util.showHelpTopic("Main", "MMQualTestHelp", this);
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Invoked when any of the buttons in the test type have been clicked.
     * @param actionEvent The button that was clicked.
     */

    public void actionPerformed(ActionEvent actionEvent) {
        String actionCommand = actionEvent.getActionCommand();

        if (actionCommand.equals("Full_qualification")) {
            // Leaving Custom stores the current custom rows in custVector before the table is
            // cleared.
            if (testType == 430) cacheCustData(editableModel.getDataVector());

            // Re-enabled because Custom mode disables it while no step is checked.
            getButton("OK").setEnabled(true);
            testType = 420;

            // Rows are removed from the model still shown, before the switch. The model being left
            // is then empty when it is next shown, so insertTableRows starts from index zero.
            removeTableRows();
            testTypeTable.setModel(uneditableModel);
            if (type == 0) {
                // Each list is fetched once per dialog and reused on later clicks.
                if (fullDriveTests == null)
                    fullDriveTests = devQualTool.getPortal().fetchFullTests(0);
                insertTableRows(fullDriveTests);
            } else {
                if (fullRobotTests == null)
                    fullRobotTests = devQualTool.getPortal().fetchFullTests(1);
                insertTableRows(fullRobotTests);
            }

        } else if (actionCommand.equals("Diagnostic")) {
            if (testType == 430) cacheCustData(editableModel.getDataVector());
            getButton("OK").setEnabled(true);
            testType = 410;

            removeTableRows();
            testTypeTable.setModel(uneditableModel);
            if (type == 0) {
                if (diagDriveTests == null)
                    diagDriveTests = devQualTool.getPortal().fetchDiagnosticTests(0);
                insertTableRows(diagDriveTests);
            } else {
                if (diagRobotTests == null)
                    diagRobotTests = devQualTool.getPortal().fetchDiagnosticTests(1);
                insertTableRows(diagRobotTests);
            }

        } else if (actionCommand.equals("Custom")) {
            testType = 430;

            removeTableRows();
            // The wrapper is set as the table model before inserting, so insertTableRows unwraps
            // it and fills editableModel. install puts the checkbox editor on column 0.
            testTypeTable.setModel(checkBoxTableMap);
            cbToolkit.install(testTypeTable, 0);
            if (type == 0) {
                if (custDriveTests == null)
                    custDriveTests = devQualTool.getPortal().fetchCustomTests(0);
                insertTableRows(custDriveTests);
            } else {
                if (custRobotTests == null)
                    custRobotTests = devQualTool.getPortal().fetchCustomTests(1);
                insertTableRows(custRobotTests);
            }

            // Row insertions report all columns rather than column 0, so tableChanged ignores
            // them. This call sets the Start Test button for the freshly loaded rows.
            updateNewTestButton();
        }
    }

    /**
     * Invoked when an item in the drive name list is selected.
     */

    public void itemStateChanged(ItemEvent ie) {
        // Only the selection half of a deselect/select pair refreshes the labels.
        if (ie.getStateChange() == ItemEvent.SELECTED) {
            if (type == 0) {
                try {
                    updateDeviceProp(
                        devQualTool.getPortal().fetchDriveProperties(
                            getHost(),
                            (String)deviceNameChoice.getSelectedItem()
                        )
                    );
                } catch (PortalException portalException) {
                    showDevicePropError(portalException);
                }
            } else {
                try {
                    updateDeviceProp(
                        devQualTool.getPortal().fetchRobotProperties(
                            getHost(),
                            robotNumbers[
                                deviceNameChoice.getSelectedIndex()
                            ]
                        )
                    );
                } catch (PortalException portalException) {
                    showDevicePropError(portalException);
                }
            }
        }
    }

    /**
     * Invoked when a check box has its state changed (i.e., it is either clicked on, or off).
     */

    public void tableChanged(TableModelEvent tme) {
        // Column 0 holds the checkboxes; changes to other columns cannot change whether a step is
        // checked.
        if (tme.getColumn() == 0) updateNewTestButton();
    }

    /**
     * Makes the 'Start Test' button active if and only if at least one test type is
     * selected in 'Test Type' tab.
     */

    void updateNewTestButton() {
        // Start Test is enabled exactly when at least one checkbox is set, so an empty list
        // disables it.
        int rowCount = editableModel.getRowCount();
        boolean start_state = false;

        for (int i = 0; i < rowCount; i++) {
            if (checkBoxTableMap.isSelected(i)) {
                start_state = true;
                break;
            }
        }
        getButton("OK").setEnabled(start_state);
    }

    /**
     * Model behind the Custom table; only column 0 can be edited.
     */
    class EditableModel extends DefaultTableModel {

        public EditableModel(Object cols[], int rc) {
            super(cols, rc);
        }

        public void setValueAt(Object o, int r, int c) {
            // The value is not stored in this model's rows; checked state is read through
            // checkBoxTableMap.isSelected. The selection is saved before the update event and
            // restored after it, so the selected rows stay as they were.
            int[] rows = testTypeTable.getSelectedDataModelRows();
            fireTableCellUpdated(r, c);
            testTypeTable.setSelectedDataModelRows(rows);
        }

        public Class getColumnClass(int c) {
            // The class comes from row 0, so the model needs at least one row; on an empty model
            // getValueAt(0, c) throws.
            return getValueAt(0,c).getClass();
        }

        public boolean isCellEditable(int r, int c) {
            if (c == 0) return true;
            else return false;
        }
    }

    /**
     * Model behind the Full and Diagnostic tables; no cell can be edited.
     */
    class UneditableModel extends DefaultTableModel {
        public UneditableModel(Object cols[], int rc) {
            super(cols, rc);
        }

        public boolean isCellEditable(int r, int c) {
            return false;
        }
    }
}
