/*
 * Builds the form for adding or changing a robot, fills it, and hands its values to the listener
 * that created it. The one-argument initialize resets every field for a new robot. The
 * two-argument form calls it first, then loads a robot's values and locks its host, type and
 * number. fillHostChoices rebuilds the robot type and NDMP host lists for the chosen host, and
 * runs again whenever a new robot's host selection changes. The three option boxes share one
 * button group, and selectBox leaves exactly one selected, with only its fields enabled.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.RobotTypeProvider;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.NDMPServerInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;

/**
 * Dialog for adding or changing a robot: its device host, type and number, and how the host
 * reaches it: through a local device path, through a remote host that controls it, or through an
 * NDMP host. For a robot being changed it also lists the other hosts that use the robot. OK is
 * reported to the listener given, which reads the values back through the getters.
 */
public class RobotDialog extends DeviceMgmtDialog implements ItemListener, RobotDeviceOptionBoxListener {

    private final ServerPortal serverPortal_;
    /**
     * Set by the one-argument initialize and cleared by the two-argument one; it picks the title,
     * locks host, type and number, and decides whether host changes refill the lists.
     */
    private boolean newRobot_ = true;

    private DeviceHostPanel deviceHostPanel_;
    private LightComboBox robotTypeComboBox_;
    private CommonNumberSpinner robotNumberSpinner_;
    private RobotDeviceOptionBox localBox_;
    private RobotDeviceOptionBox remoteBox_;
    private RobotDeviceOptionBox ndmpBox_;
    private CommonTextField devicePathField_;
    private CommonTextField controlHostField_;
    private LightComboBox ndmpHostComboBox_;
    private CommonTextField ndmpPathField_;
    private RobotRemoteHostEditor remoteHostEditor_;
    private JPanel remoteHostPanel_;

    public RobotDialog(DeviceMgmtInf deviceMgmtInf, ServerPortal serverPortal, ActionListener listener) {
        // The form is laid out once here; initialize fills it again each time the dialog is shown.
        super(deviceMgmtInf, false, listener);
        serverPortal_ = serverPortal;
        setLayout(new GridBagLayout());
        GUIHelper.addTo(this, createMainPanel(), 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 1.0, 1.0);
        GUIHelper.addTo(this, createButtonPanel(true, false), 0, 1, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 10, 10), 1.0, 0);
        addWindowListener(new DialogCloser());
        setDefaultButton(getButton("OK"));
        pack();
    }

    private JPanel createMainPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        deviceHostPanel_ = new DeviceHostPanel(deviceMgmtInf_, serverPortal_);
        deviceHostPanel_.addItemListener(this);
        robotTypeComboBox_ = new LightComboBox();
        robotTypeComboBox_.setEditable(false);
        // Robot numbers are held to the range 0 through 32767.
        robotNumberSpinner_ = new CommonNumberSpinner(0, 1, 5);
        robotNumberSpinner_.setMinimumValue(0);
        robotNumberSpinner_.setMaximumValue(32767);
        GUIHelper.addTo(panel, deviceHostPanel_, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 0.0, 2, 1);
        GUIHelper.addTo(panel, new CommonLabel(LBc_Robot_Type), 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 2, 0), 0.0, 0.0);
        GUIHelper.addTo(panel, robotTypeComboBox_, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 10, 0), 1.0, 0.0);
        GUIHelper.addTo(panel, new CommonLabel(LBc_Robot_Number), 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 2, 0), 0.0, 0.0);
        GUIHelper.addTo(panel, robotNumberSpinner_, 1, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 10, 0), 0.0, 0.0);

        ButtonGroup group = new ButtonGroup();
        devicePathField_ = new CommonTextField();
        devicePathField_.setPreferredSize(new Dimension(300, BUTTON_HEIGHT));
        localBox_ = new RobotDeviceOptionBox(LB_Robot_Controlled_Locally, labelled(LBc_Robotic_device_path, devicePathField_), group);
        controlHostField_ = new CommonTextField();
        controlHostField_.setPreferredSize(new Dimension(300, BUTTON_HEIGHT));
        remoteBox_ = new RobotDeviceOptionBox(LB_Robot_Controlled_Remotely, labelled(LBc_Robot_control_host, controlHostField_), group);
        ndmpHostComboBox_ = new LightComboBox();
        ndmpPathField_ = new CommonTextField();
        ndmpPathField_.setPreferredSize(new Dimension(300, BUTTON_HEIGHT));
        // labelled fills rows 0 and 1 of its panel, so the NDMP path label and field go into rows
        // 2 and 3, below the NDMP host list.
        JPanel ndmpFields = labelled(LBc_NDMP_Host, ndmpHostComboBox_);
        GUIHelper.addTo(ndmpFields, new CommonLabel(LBc_Robotic_device_path), 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 2, 0), 0.0, 0.0);
        GUIHelper.addTo(ndmpFields, ndmpPathField_, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 1.0, 0.0);
        ndmpBox_ = new RobotDeviceOptionBox(LB_Robot_Attached_To_NDMP_Host, ndmpFields, group);
        // Every box reports its selection to onSelect, which passes it to selectBox.
        localBox_.setRobotDeviceOptionBoxListener(this);
        remoteBox_.setRobotDeviceOptionBoxListener(this);
        ndmpBox_.setRobotDeviceOptionBoxListener(this);

        JPanel control = new JPanel(new GridBagLayout());
        control.setBorder(new TitledBorder(LB_Robot_Control));
        GUIHelper.addTo(control, localBox_, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), 1.0, 0.0);
        GUIHelper.addTo(control, remoteBox_, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 1.0, 0.0);
        GUIHelper.addTo(control, ndmpBox_, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 5, 10), 1.0, 0.0);
        GUIHelper.addTo(panel, control, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 10, 0), 1.0, 0.0, 2, 1);

        remoteHostEditor_ = new RobotRemoteHostEditor();
        // Shown only for a robot being changed that other hosts use; both initialize methods set
        // its visibility.
        remoteHostPanel_ = labelled(LBc_Remote_Hosts_Using_Robot, (javax.swing.JComponent) remoteHostEditor_.getCustomEditor());
        GUIHelper.addTo(panel, remoteHostPanel_, 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1.0, 1.0, 2, 1);
        return panel;
    }

    /**
     * Puts the label in row 0 and the field in row 1 of a grid panel, so callers can add further
     * rows below.
     */
    private static JPanel labelled(String label, javax.swing.JComponent field) {
        JPanel panel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(panel, new CommonLabel(label), 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 2, 0), 0.0, 0.0);
        GUIHelper.addTo(panel, field, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 1.0, 0.0);
        return panel;
    }

    /**
     * Prepares the dialog for a new robot, with the lowest robot number the configuration does not
     * use.
     */
    public void initialize(MediaManagerInfo configContext) {
        // Every field is reset because the same dialog object is reused, so nothing from the robot
        // edited before survives.
        newRobot_ = true;
        setTitle(DG_NEW_ROBOT);
        deviceHostPanel_.initialize(configContext, true);
        deviceHostPanel_.enabled(true);
        robotTypeComboBox_.setEnabled(true);
        robotNumberSpinner_.setEnabled(true);
        robotNumberSpinner_.setCurrentValue(getFreeRobotNumber());
        devicePathField_.setText("");
        controlHostField_.setText("");
        ndmpPathField_.setText("");
        fillHostChoices();
        // The local way is the default for a new robot.
        selectBox(localBox_);
        remoteHostEditor_.setValue(new Object[0]);
        remoteHostPanel_.setVisible(false);
    }

    /**
     * Prepares the dialog for changing robot; its host, type and number stay as they are.
     */
    public void initialize(MediaManagerInfo configContext, RobotInfo robot) {
        // Starting from the full reset means any field not set below keeps its new-robot value.
        initialize(configContext);
        newRobot_ = false;
        setTitle(DG_CHANGE_ROBOT);
        // The host must be selected before fillHostChoices so the type list matches that host. The
        // list must then be filled before selectRobotType can find the robot's type in it.
        deviceHostPanel_.selectHost(robot.getDeviceHostname());
        fillHostChoices();
        deviceHostPanel_.enabled(false);
        selectRobotType(robot.getRobotTypeIdentifier());
        robotTypeComboBox_.setEnabled(false);
        robotNumberSpinner_.setCurrentValue(robot.getRobotNumber());
        robotNumberSpinner_.setEnabled(false);
        // The way follows a precedence: an NDMP host name first, then the remote flag, then a
        // local path. Both the NDMP and the local way show the robot's apath_.
        if (!Util.isBlank(robot.getNDMPHostname())) {
            ndmpHostComboBox_.setSelectedItem(robot.getNDMPHostname());
            ndmpPathField_.setText(robot.apath_);
            selectBox(ndmpBox_);
        } else if (robot.hasRemoteRobotFlag()) {
            controlHostField_.setText(robot.getRobotControlHostname());
            selectBox(remoteBox_);
        } else {
            devicePathField_.setText(robot.apath_);
            selectBox(localBox_);
        }
        // Lists the device hosts of the robot's related entries, each name once, in the order
        // first seen; an empty list hides the panel.
        RobotInfo[] others = robot.getRobotInfoList();
        ArrayList hosts = new ArrayList();
        for (int i = 0; i < others.length; i++) {
            if (!hosts.contains(others[i].getDeviceHostname())) {
                hosts.add(others[i].getDeviceHostname());
            }
        }
        remoteHostEditor_.setValue(hosts.toArray());
        remoteHostPanel_.setVisible(hosts.size() > 0);
        // Repacked because the remote host panel may have just become visible.
        pack();
    }

    /**
     * Tries numbers from 0 upward and returns the first one that no robot uses. Example: with
     * robots numbered 0, 1 and 3, 0 and 1 are used and 2 is not, so 2 is returned. With no
     * configuration or no robots the result is 0.
     */
    private int getFreeRobotNumber() {
        GlobalInfo globalInfo = deviceMgmtInf_.getGlobalInfo(false);
        RobotInfo[] robots = (globalInfo == null) ? null : globalInfo.getRobotInfo();
        int number = 0;
        for (boolean used = true; used; number++) {
            used = false;
            for (int i = 0; robots != null && i < robots.length; i++) {
                used |= robots[i].getRobotNumber() == number;
            }
            if (!used) {
                return number;
            }
        }
        return number;
    }

    /**
     * Lists the robot types the chosen host supports and the NDMP hosts known to the
     * configuration.
     */
    private void fillHostChoices() {
        robotTypeComboBox_.removeAllItems();
        RobotType[] types = null;
        HostInfo host = deviceHostPanel_.getHostInfo();
        if (host != null) {
            try {
                types = serverPortal_.getHostAttrPortal().getValidRobotTypes(host.getHostname());
            } catch (PortalException e) {
                types = null;
            }
        }
        // Falls back to the fail-safe list when no host is chosen or asking the host for its types
        // fails.
        if (types == null) {
            types = RobotTypeProvider.getFailSafeDefaultInfo();
        }
        for (int i = 0; i < types.length; i++) {
            // Null entries and the type with ordinal 0 are left out of the choices.
            if (types[i] != null && types[i].getOrdinal() != 0) {
                robotTypeComboBox_.addItem(new RobotTypeItem(types[i]));
            }
        }
        ndmpHostComboBox_.removeAllItems();
        GlobalInfo globalInfo = deviceMgmtInf_.getGlobalInfo(false);
        NDMPServerInfo[] ndmpHosts = (globalInfo == null) ? null : globalInfo.getNDMPHostInfo();
        for (int i = 0; ndmpHosts != null && i < ndmpHosts.length; i++) {
            ndmpHostComboBox_.addItem(ndmpHosts[i].getNDMPServerName());
        }
        // A robot on an NDMP host needs the NDMP license on the device host, as a drive path does.
        boolean ndmpLicensed = false;
        if (host != null) {
            try {
                ndmpLicensed = serverPortal_.getHostAttrPortal().hasNDMPLicense(host.getHostname());
            } catch (PortalException e) {
                ndmpLicensed = false;
            }
        }
        // NDMP is offered only with a license on the device host and at least one NDMP host to
        // choose; disabling the box disables its fields too.
        ndmpBox_.setEnabled(ndmpLicensed && ndmpHostComboBox_.getItemCount() > 0);
    }

    private void selectRobotType(String identifier) {
        // Compares identifiers ignoring case and does not stop at a match, so the last matching
        // entry is selected; with no match the selection stays as it was.
        for (int i = 0; i < robotTypeComboBox_.getItemCount(); i++) {
            RobotTypeItem item = (RobotTypeItem) robotTypeComboBox_.getItemAt(i);
            if (item.type.getIdentifier().equalsIgnoreCase(identifier)) {
                robotTypeComboBox_.setSelectedIndex(i);
            }
        }
    }

    private void selectBox(RobotDeviceOptionBox box) {
        // Each box is told whether it is the chosen one, so its fields are enabled or disabled to
        // match.
        localBox_.setSelected(box == localBox_);
        remoteBox_.setSelected(box == remoteBox_);
        ndmpBox_.setSelected(box == ndmpBox_);
    }

    public void onSelect(RobotDeviceOptionBox box) {
        selectBox(box);
    }

    public void itemStateChanged(ItemEvent e) {
        // Only a newly selected host refills the lists, not a deselection, and only for a new
        // robot, whose host can still be changed.
        if (e.getStateChange() == ItemEvent.SELECTED && newRobot_) {
            fillHostChoices();
        }
    }

    public boolean isNewRobot() {
        return newRobot_;
    }

    public HostInfo getHostInfo() {
        return deviceHostPanel_.getHostInfo();
    }

    public RobotType getRobotType() {
        RobotTypeItem item = (RobotTypeItem) robotTypeComboBox_.getSelectedItem();
        // Null when nothing is selected, as when the type list is empty.
        return (item == null) ? null : item.type;
    }

    public int getRobotNumber() {
        return robotNumberSpinner_.getCurrentValue();
    }

    public boolean isControlledLocally() {
        return localBox_.isSelected();
    }

    public boolean isControlledRemotely() {
        return remoteBox_.isSelected();
    }

    public String getDevicePath() {
        // The local and NDMP ways keep their paths in separate fields; this reads the NDMP field
        // when that way is chosen and the local field otherwise, trimmed either way.
        return ndmpBox_.isSelected() ? ndmpPathField_.getText().trim() : devicePathField_.getText().trim();
    }

    public String getControlHost() {
        return controlHostField_.getText().trim();
    }

    /**
     * The NDMP host the robot is attached to; null unless that way is chosen.
     */
    public String getNDMPHost() {
        return ndmpBox_.isSelected() ? (String) ndmpHostComboBox_.getSelectedItem() : null;
    }

    public void helpButton_clicked() {
        Util.showHelpTopic("Main", "MMRobotHelp", Util.getWindow(this));
    }

    /**
     * OK is passed on to the listener; the dialog stays open until the robot has been accepted.
     */
    public void okButton_clicked() {
        fireOkButtonClicked();
    }

    /**
     * Wraps a type so the combo box shows its full display name, while getRobotType can still
     * return the type itself.
     */
    private static class RobotTypeItem {
        final RobotType type;

        RobotTypeItem(RobotType type) {
            this.type = type;
        }

        public String toString() {
            return type.getFullDisplayName();
        }
    }
}
