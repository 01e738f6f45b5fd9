/*
 * Lists the robots of the wizard's device host in a combo box and keeps the RobotInfo objects in a
 * list in the same order, so a combo index finds its robot. initialize preselects the drive's
 * robot and drive number when the drive is already robotic. getNextArgument writes the chosen
 * robot and the spinner's number back into the same drive object and passes it on to panel 4. A
 * host with no robots shows an error and makes initialize call setEnabled(8102, false).
 */
package vrts.nbu.admin.devicemgmt.mhdrives;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.MultihostedDriveInfo;
import vrts.nbu.admin.icache.RobotInfo;

/**
 * Page 5: the robot a robotic shared drive is in (one of the robots of the robot host given on
 * page 3) and the drive's number in it; on to the volume database host (panel 4).
 */
public class PanelF extends MHDWizardPanel {

    protected MultilineLabel label0;
    protected LightComboBox robotChoice;
    protected CommonNumberSpinner driveNumberSpinner;
    protected HelpTopicInfo helpTopicInfo_ = null;
    /**
     * Index i here is item i of robotChoice. initialize clears both together and fills both in one
     * loop.
     */
    private final ArrayList robots_ = new ArrayList();

    public PanelF(DefaultWizardPanelArgSupplier parent, DeviceMgmtInf deviceMgmt) {
        super(5, parent, LocalizedConstants.LB_PanelF_header, LocalizedConstants.LB_PanelF_subheader, true, deviceMgmt);
        debugHeader = "MM.mhdrives.PanelF";
    }

    protected Component createMainPanel() {
        JPanel mainPanel = new JPanel(new GridBagLayout());
        label0 = new MultilineLabel(LocalizedConstants.LB_PanelF_0);
        label0.setSize(WIDE_TEXT_WIDTH, 1);
        robotChoice = new LightComboBox();
        robotChoice.setEditable(false);
        driveNumberSpinner = new CommonNumberSpinner(1, 1, 5);
        // With the range 1 to Integer.MAX_VALUE, the drive number can never go below 1.
        driveNumberSpinner.setMinimumValue(1);
        driveNumberSpinner.setMaximumValue(Integer.MAX_VALUE);
        int anchor = GridBagConstraints.NORTHWEST;
        int none = GridBagConstraints.NONE;
        constrain(label0, mainPanel, anchor, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 0.0,
                  GridBagConstraints.REMAINDER, 1);
        constrain(new CommonLabel(LocalizedConstants.LBc_Robotic_library), mainPanel, anchor, none,
                  new Insets(16, 0, 0, 0), 0.0, 0.0, GridBagConstraints.REMAINDER, 1);
        constrain(robotChoice, mainPanel, anchor, none, new Insets(2, 0, 0, 0), 0.0, 0.0, GridBagConstraints.REMAINDER, 1);
        constrain(new CommonLabel(LocalizedConstants.LBc_Robot_drive_number), mainPanel, anchor, none,
                  new Insets(8, 0, 0, 0), 0.0, 0.0, GridBagConstraints.REMAINDER, 1);
        constrain(driveNumberSpinner, mainPanel, anchor, none, new Insets(2, 0, 0, 0), 0.0, 1.0,
                  GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER);
        return mainPanel;
    }

    /**
     * Lists the robots of the robot host of arg (a MultihostedDriveInfo), the drive's own robot
     * first selected.
     */
    public void initialize(Object arg) {
        // Any other argument, null included, gives a fresh drive object.
        mhDrive_ = (arg instanceof MultihostedDriveInfo) ? (MultihostedDriveInfo) arg : new MultihostedDriveInfo();
        robots_.clear();
        robotChoice.removeAllItems();
        GlobalInfo globalInfo = deviceMgmtInf_.getGlobalInfo(false);
        // No global information, or a host name it does not know, gives an empty robot list.
        HostInfo host = (globalInfo == null) ? null : globalInfo.getHostInfo(mhDrive_.getWizardDeviceHostname());
        RobotInfo[] robots = (host == null) ? new RobotInfo[0] : host.getRobotInfo();
        for (int i = 0; i < robots.length; i++) {
            robots_.add(robots[i]);
            robotChoice.addItem(robots[i].getDisplayName());
            // This only applies to a drive that is already robotic, and when several robots match,
            // the last one stays selected. For example, a drive with robot number 2 selects the
            // item of the robot numbered 2.
            if (mhDrive_.isRobotic() && robots[i].getRobotNumber() == mhDrive_.getRobotNumber()) {
                robotChoice.setSelectedIndex(i);
            }
        }
        // A blank drive number string leaves the spinner at whatever value it held before,
        // including one from an earlier visit to this page.
        if (mhDrive_.isRobotic() && !Util.isBlank(mhDrive_.getRobotDriveNumberString())) {
            driveNumberSpinner.setCurrentValue(mhDrive_.getRobotDriveNumber());
        }
        // With zero robots the error names the host, and the setEnabled call below is passed
        // false.
        if (robots.length == 0) {
            displayErrorMessage(Util.format(LocalizedConstants.ERRORMSG_HOST_NOT_PART_OF_GLOBAL_DATABASE,
                                            new String[] { mhDrive_.getWizardDeviceHostname() }));
        }
        setEnabled(8102, robots.length > 0);
    }

    public int getNextPanel() {
        return 4;
    }

    /**
     * The drive, in the robot chosen.
     */
    public Object getNextArgument() {
        int index = robotChoice.getSelectedIndex();
        // The index is -1 when no robot is selected. The drive then goes on unchanged and is not
        // marked robotic here.
        if (index >= 0) {
            RobotInfo robot = (RobotInfo) robots_.get(index);
            mhDrive_.setRobotic(true);
            mhDrive_.setRobotInfo(robot);
            // Number and type identifier are copied from the chosen robot, so they agree with the
            // RobotInfo stored alongside them.
            mhDrive_.setRobotNumber(robot.getRobotNumberString());
            mhDrive_.setRobotTypeIdentifier(robot.getRobotTypeIdentifier());
            // Stored as text: a spinner value of 3 becomes "3".
            mhDrive_.setRobotDriveNumber(String.valueOf(driveNumberSpinner.getCurrentValue()));
        }
        return mhDrive_;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        if (helpTopicInfo_ == null) {
            helpTopicInfo_ = new HelpTopicInfo("Wizard", "MMSSOWizRobot");
        }
        return helpTopicInfo_;
    }
}
