/*
 * Turns the robot menu commands and the answers from two dialogs into device configuration
 * requests. New and change commands open one robot dialog, which is built on first use and then
 * reused. Its OK answer is turned by buildCommand into an argument string, which is sent to the
 * robot's device host. A delete command stores the selected robots and opens a confirmation
 * dialog; Yes deletes them on a background worker and then refreshes the configuration. The stored
 * robots and both dialogs are fields shared between the command that opens a dialog and the answer
 * that comes later.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;

import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.DeviceModelListener;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DevicePortal;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;

/**
 * Adds ("new-robot"), changes ("change-robot") and deletes ("delete-robot") robots. Additions and
 * changes go through the robot dialog; deletions are confirmed first. Each is a device
 * configuration command on the robot's device host, after which the configuration is read again.
 */
public class RobotAction extends DeviceMgmtAction {

    /**
     * Operation codes handed to performDriveAction with the argument string; the OK answer picks
     * ADD_ROBOT for a new robot and UPDATE_ROBOT otherwise.
     */
    private static final int ADD_ROBOT = 401;
    private static final int UPDATE_ROBOT = 403;
    private static final int DELETE_ROBOT = 405;

    private final DeviceModelListener deviceModelListener_;
    private final DevicePortal devicePortal_;
    /**
     * Created by showDialog and reused afterwards; the OK branch reads it, so OK can only arrive
     * after showDialog has run once.
     */
    private RobotDialog robotDialog_ = null;
    private ConfirmRobotDeleteDialog confirmDialog_ = null;
    /**
     * Set by confirmDelete and read when Yes arrives, so it holds the selection as it was when the
     * confirmation opened.
     */
    private RobotInfo[] robotsToDelete_ = null;

    public RobotAction(DeviceMgmtInf deviceMgmtInf, DeviceModelListener deviceModelListener, ServerPortal serverPortal) {
        super(deviceMgmtInf, serverPortal);
        deviceModelListener_ = deviceModelListener;
        devicePortal_ = serverPortal.getDevicePortal();
    }

    /**
     * The three robot commands come from the menu, while OK, Yes and No come back from the robot
     * and confirmation dialogs, which were given this object as their listener.
     */
    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        if (command.equals(NEW_ROBOT_COMMAND)) {
            showDialog(null);
        } else if (command.equals(CHANGE_ROBOT_COMMAND)) {
            Object selected = deviceMgmtInf_.getSelectedObject();
            // A change needs a robot object selected; anything else, including no selection, shows
            // the missing-robot message and opens no dialog.
            if (!(selected instanceof RobotInfo)) {
                displayInvalidInputMessage(ERRORMSG_MISSING_ROBOT);
                return;
            }
            showDialog((RobotInfo) selected);
        } else if (command.equals(DELETE_ROBOT_COMMAND)) {
            confirmDelete();
        } else if (command.equals("OK")) {
            try {
                // A wrong entry throws IllegalArgumentException here, which skips both the request
                // and the hiding of the dialog, so the user can correct the values in place.
                String args = buildCommand(robotDialog_);
                int operation = robotDialog_.isNewRobot() ? ADD_ROBOT : UPDATE_ROBOT;
                devicePortal_.performDriveAction(deviceModelListener_, robotDialog_.getHostInfo().getHostname(),
                                                 args, operation);
                robotDialog_.setVisible(false);
            } catch (IllegalArgumentException iae) {
                displayMMErrorMessage(DIALOG_TITLE_INVALID_INPUT, 0, iae.getMessage());
            }
        } else if (command.equals(BT_Yes)) {
            confirmDialog_.setVisible(false);
            deleteRobots(robotsToDelete_);
        } else if (command.equals(BT_No)) {
            confirmDialog_.setVisible(false);
        }
    }

    /**
     * robot is null for a new robot. A missing media manager is reported, but missing global
     * information returns without a message.
     */
    private void showDialog(RobotInfo robot) {
        MediaManagerInfo mmInfo = deviceMgmtInf_.getMediaManagerInfo(false);
        if (mmInfo == null) {
            displayErrorMessage(DIALOG_TITLE, ERRORMSG_MISSING_MEDIA_MANAGER);
            return;
        }
        if (deviceMgmtInf_.getGlobalInfo(false) == null) {
            return;
        }
        if (robotDialog_ == null) {
            robotDialog_ = new RobotDialog(deviceMgmtInf_, serverPortal_, this);
        }
        if (robot == null) {
            robotDialog_.initialize(mmInfo);
        } else {
            robotDialog_.initialize(mmInfo, robot);
        }
        robotDialog_.setVisible(true);
    }

    /**
     * The device configuration arguments of the robot the dialog describes.
     *
     * @throws IllegalArgumentException with the message for the user when an entry is wrong
     */
    String buildCommand(RobotDialog dlg) {
        // Checks run in the order host, type, number clash, then the chosen way, so the user sees
        // only the first problem. Example: a new robot numbered 3, of a type with identifier T, on
        // local path P gives "-add -robot 3 -robtype T -robpath P"; with control host C instead it
        // gives "-add -robot 3 -robtype T -cntlhost C".
        HostInfo host = dlg.getHostInfo();
        if (host == null) {
            throw new IllegalArgumentException(ERRORMSG_MISSING_DEVICE_HOST);
        }
        RobotType type = dlg.getRobotType();
        if (type == null) {
            throw new IllegalArgumentException(ERRORMSG_MISSING_ROBOT_TYPE);
        }
        int number = dlg.getRobotNumber();
        // The clash check applies only to a new robot, because a changed robot keeps its own
        // number, which the configuration already holds.
        if (dlg.isNewRobot() && isRobotNumberUsed(number)) {
            throw new IllegalArgumentException(Util.format(FMT_Robot_Number_In_Use, String.valueOf(number)));
        }
        StringBuffer command = new StringBuffer(200);
        command.append(dlg.isNewRobot() ? "-add" : "-update");
        command.append(" -robot ").append(number);
        command.append(" -robtype ").append(type.getIdentifier());
        // The control host must be non-empty, pass invalidPath and name a different machine than
        // the device host. Both the local and the NDMP way fall to the path branch, and
        // getDevicePath returns the field that belongs to the chosen way.
        if (dlg.isControlledRemotely()) {
            String controlHost = dlg.getControlHost();
            if (controlHost.length() == 0) {
                throw new IllegalArgumentException(ERRORMSG_MISSING_ROBOT_CONTROL_HOST);
            }
            if (invalidPath(controlHost) || HostnameValidator.isSameHost(controlHost, host.getHostname())) {
                throw new IllegalArgumentException(ERRORMSG_INVALID_ROBOT_CONTROL_HOST);
            }
            command.append(" -cntlhost ").append(controlHost);
        } else {
            String path = dlg.getDevicePath();
            if (path.length() == 0) {
                throw new IllegalArgumentException(ERRORMSG_MISSING_ROBOT_PATH);
            }
            if (invalidPath(path)) {
                throw new IllegalArgumentException(ERRORMSG_INVALID_ROBOT_PATH);
            }
            String ndmpHost = dlg.getNDMPHost();
            // getNDMPHost is non-null only when the NDMP way is chosen, so -nh is written only
            // then, ahead of -robpath.
            if (ndmpHost != null) {
                command.append(" -nh ").append(ndmpHost);
            }
            command.append(" -robpath ").append(path);
        }
        return command.toString();
    }

    private boolean isRobotNumberUsed(int number) {
        GlobalInfo globalInfo = deviceMgmtInf_.getGlobalInfo(false);
        RobotInfo[] robots = (globalInfo == null) ? null : globalInfo.getRobotInfo();
        // With no global information or no robots, every number counts as free.
        for (int i = 0; robots != null && i < robots.length; i++) {
            if (robots[i].getRobotNumber() == number) {
                return true;
            }
        }
        return false;
    }

    private void confirmDelete() {
        Object[] selected = deviceMgmtInf_.getSelectedObjects();
        if (selected.length == 0 || !(selected[0] instanceof RobotInfo)) {
            displayInvalidInputMessage(ERRORMSG_MISSING_ROBOT);
            return;
        }
        robotsToDelete_ = new RobotInfo[selected.length];
        System.arraycopy(selected, 0, robotsToDelete_, 0, selected.length);
        confirmDialog_ = new ConfirmRobotDeleteDialog(deviceMgmtInf_.getFrame(), this, robotsToDelete_);
        confirmDialog_.setVisible(true);
    }

    /**
     * Deletes the robots one after the other in the background, stopping at the first failure,
     * then reads the configuration again.
     */
    private void deleteRobots(final RobotInfo[] robots) {
        deviceMgmtInf_.setWaitCursor(true);
        new SwingWorker() {
            public Object construct() {
                try {
                    // Runs off the event thread; the first PortalException ends the loop and
                    // becomes the worker's value, so the robots after the failing one are not
                    // tried, while the earlier ones stay deleted.
                    for (int i = 0; i < robots.length; i++) {
                        devicePortal_.driveAction(robots[i].getDeviceHostname(),
                                                  "-multiple_delete -robot " + robots[i].getRobotNumber());
                    }
                } catch (PortalException pe) {
                    return pe;
                }
                return null;
            }

            public void finished() {
                deviceMgmtInf_.setWaitCursor(false);
                if (getValue() instanceof PortalException) {
                    PortalException pe = (PortalException) getValue();
                    displayMMErrorMessage(DG_DELETE_ROBOTS, pe.getStatusCode(), pe.getMessage());
                }
                // The configuration is read again after a failure too, so the view shows the
                // robots deleted before it.
                devicePortal_.refreshGlobalInfo(deviceModelListener_, true);
            }
        }.start();
    }
}
