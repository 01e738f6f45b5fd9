/*
 * Handles the change-drive commands for an optical drive. It checks the selected drive, then fills
 * and shows a reused OpticalDriveDialog. It also handles the later "OK" command, which turns the
 * dialog's values into an update command string and sends it to the drive's host through the
 * device portal. Input errors surface as IllegalArgumentException messages and leave the dialog
 * open for correction. The dialog field is shared by both branches, so "OK" only does work after a
 * change command has created the dialog.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;

import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultLabelValidator;
import vrts.common.utilities.Util;
import vrts.nbu.admin.DriveTypeProvider;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.ACSOptions;
import vrts.nbu.admin.icache.DeviceModelListener;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DevicePortal;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;

public final class ChangeOpticalDriveAction extends DeviceMgmtAction implements PortalConstants {
    // private data members
    private OpticalDriveDialog dDialog = null;

    /**
     * Used only to look up the device host's release number while the robot part of the command is
     * built.
     */
    HostAttrPortal hostAttrPortal_;
    /**
     * Handed to the portal with each drive update so it can report back to the device model.
     */
    DeviceModelListener deviceModelListener = null;
    ServerPortal serverPortal_ = null;
    /**
     * Taken from the server portal once in the constructor; it carries the built update command to
     * the host.
     */
    DevicePortal devicePortal_ = null;

    // Constructor

    public ChangeOpticalDriveAction(DeviceMgmtInf devMgmtInf, DeviceModelListener devModelListener,
            ServerPortal serverPortal) {
        super(devMgmtInf, serverPortal);
        deviceModelListener = devModelListener;
        hostAttrPortal_ = serverPortal.getHostAttrPortal();
        serverPortal_ = serverPortal;
        devicePortal_ = serverPortal.getDevicePortal();
    }

    // public methods

    /**
     * Perform actions.
     */
    public void actionPerformed(ActionEvent ev) {
        boolean nullSelectedObj = false;
        String cmd;

        cmd = ev.getActionCommand();

        if (cmd.equals("change-drive") || cmd.equals("change")) {
            Object selectedObjects[] = deviceMgmtInf_.getSelectedObjects();
            // Only the first selected object is used, even when several are selected; a missing,
            // null or non-DriveInfo first entry aborts the command.
            if (selectedObjects == null || selectedObjects.length < 1 || selectedObjects[0] == null
                    || !(selectedObjects[0] instanceof DriveInfo)) {
                nullSelectedObj = true;
            }

            if (nullSelectedObj) {
                StringBuffer msg = new StringBuffer(300);
                msg.append("doAction(): BUG! There is no selected object/drive;")
                        .append(" The menu item/button should not have been enabled.")
                        .append(" aborting operation. ");
                debugPrint(msg.toString());
                displayInvalidInputMessage(ERRORMSG_MISSING_DRIVE);
                return;
            }

            // get DriveInfo
            DriveInfo dInfo = (DriveInfo) selectedObjects[0];

            // check configured
            if (!dInfo.isConfigured()) {
                // The message is filled with the drive's device name and host name. The method
                // returns before the wait cursor is ever set.
                String[] args = { dInfo.getDeviceName(), dInfo.getDeviceHostname() };
                String msg = Util.format(ERRORMSG_PARTIALLY_CONFIGURED_DEVICE, args);
                displayMMErrorMessage(DIALOG_TITLE, 0, msg);
                return;
            }

            if (!dInfo.isInfoComplete()) {
                // Requests complete host information for the drive's host before the dialog is
                // filled from it.
                deviceMgmtInf_.setCompleteHostInfo(dInfo.getDeviceHostname(), false);
            }

            // Set cursor to watch
            deviceMgmtInf_.setWaitCursor(true);

            // create dialog
            if (dDialog == null) {
                // Created once, with this action passed in, and reused by every later change
                // command.
                dDialog = new OpticalDriveDialog(deviceMgmtInf_, serverPortal_, false, this);
            }

            // Hides an already open dialog before it is re-initialized with the newly selected
            // drive.
            if (dDialog.isVisible()) {
                dDialog.setVisible(false);
            }

            MediaManagerInfo mmInfo = deviceMgmtInf_.getMediaManagerInfo(false);

            if (mmInfo == null) {
                // Needed because the return below skips the cursor reset at the end of the method.
                deviceMgmtInf_.setWaitCursor(false);
                StringBuffer msg = new StringBuffer(300);
                msg.append("doAction(): ERROR - selected drive does not ").append("know it's media manager. ")
                        .append("Aborting operation.");
                debugPrint(msg.toString());
                displayInvalidInputMessage(ERRORMSG_MISSING_MEDIA_MANAGER);
                return;
            }

            dDialog.initialize(mmInfo, dInfo);

            deviceMgmtInf_.setWaitCursor(false);

            dDialog.setVisible(true);
        } else if (ev.getActionCommand().equals("OK")) {
            deviceMgmtInf_.setWaitCursor(true);
            // The dialog closes only when the operation returns 0. On 1, from a null dialog or
            // invalid input, it stays open so the user can correct values.
            if (performDriveOperation(dDialog) == 0) {
                dDialog.setVisible(false);
            }
        }

        // Set Cursor to DEFAULT
        deviceMgmtInf_.setWaitCursor(false);
    }

    /**
     * perform drive operation.
     */
    private int performDriveOperation(OpticalDriveDialog dDialog) {
        String command;

        // A null dialog occurs when "OK" arrives before any change command has created one.
        if (dDialog == null) {
            debugPrint("performDriveOperation(): ERROR - null DriveDialog; " + "aborting operation.");
            return 1;
        }

        // set cursor to wait
        dDialog.setWaitCursor(true);

        // build the command for the portal
        try {
            command = buildCommand(dDialog);
        } catch (IllegalArgumentException e) {
            // The exception message is one of the validation texts from buildCommand, shown as an
            // invalid-input error.
            displayMMErrorMessage(DIALOG_TITLE_INVALID_INPUT, 0, e.getMessage());

            // return cursor to normal and do NOT dispose of dDialog
            dDialog.setWaitCursor(false);
            return 1;
        }

        // Returns 0 once the command is handed to the portal on the dialog's host. Any outcome of
        // the portal call is not examined here.
        devicePortal_.performDriveAction(deviceModelListener, dDialog.getHostInfo().getHostname(), command, 404);

        // return cursor to normal and do NOT dispose of dDialog
        dDialog.setWaitCursor(false);

        return 0;
    }

    /**
     * build command to be sent to portal.
     */
    private String buildCommand(OpticalDriveDialog dDialog) throws IllegalArgumentException {
        // driveName / asciiDriveName.
        String asciiDriveName = null;
        RobotInfo robotInfo;
        String robotDriveNumber = null;

        String robotDriveABType = null;
        ACSOptions acsOptions = null; // need to save the ACSOptions user
                                      // entered

        DriveType driveType;
        String vhDriveName = null;
        String path = null;

        if (dDialog == null) {
            // Callers in this class never pass null here, because performDriveOperation checks
            // first.
            return null;
        }

        HostInfo hostInfo = dDialog.getHostInfo();

        // check UI values.
        if (hostInfo == null || Util.isBlank(hostInfo.getHostname())) {
            throw new IllegalArgumentException(ERRORMSG_MISSING_DEVICE_HOST);
        }

        // Optical Disk drive type (=6)
        driveType = DriveTypeProvider.getDriveType(6);

        // if no drive type found, severe error, exit
        if (driveType == null) {
            throw new IllegalArgumentException(ERRORMSG_MISSING_DRIVETYPE);
        }

        if (Util.isBlank(driveType.getIdentifier())) {
            throw new IllegalArgumentException(ERRORMSG_INVALID_DRIVETYPE);
        }

        // get UI values.
        asciiDriveName = dDialog.getDriveName();

        DefaultLabelValidator labelValidator = new DefaultLabelValidator();

        int hostType = hostInfo.getHostType();

        // 1) Check volume header drive name - only relevant for some drive types/hosts
        vhDriveName = Util.nullToEmptyString(dDialog.getVolumeHeaderPath()).trim();

        if (DriveTypeProvider.hasVHDriveName(hostType, driveType)) {
            if (vhDriveName.length() < 1) {
                throw new IllegalArgumentException(ERRORMSG_MISSING_VH_DRIVE_NAME);
            }

            if (invalidPath(vhDriveName)) {
                throw new IllegalArgumentException(ERRORMSG_INVALID_VH_DRIVE_NAME);
            }
        }

        // sub-panel values
        path = dDialog.getDataDevicePath();
        // invalidPath is inherited; the data path is checked for every drive, robotic or not.
        if (invalidPath(path)) {
            throw new IllegalArgumentException(ERRORMSG_INVALID_DRIVE_PATH);
        }
        robotInfo = dDialog.getRobotInfo();

        // Note: acsOptions contains the values for the ACS option.

        StringBuffer command = new StringBuffer(400);

        // The argument order is fixed. For example, drive index 3, path p, name OPT1, robot 0 of
        // type tld and robot drive 2 give " -update -drive 3 -path p -asciiname OPT1 -robot 0
        // -robtype tld -robdrnum 2".
        command.append(" -update");
        command.append(" -drive ").append(dDialog.getDriveIndex());
        command.append(" -path ").append(path);

        if (!vhDriveName.equals("")) {
            command.append(" -vhname ").append(vhDriveName);
        }

        // validate drive name, if one was given
        if (!Util.isBlank(asciiDriveName)) {
            // The name is optional. A non-blank name must pass the label validator; an invalid one
            // aborts the build even though part of the command is already written.
            if (!labelValidator.isValid(asciiDriveName)) {
                throw new IllegalArgumentException(ERRORMSG_INVALID_DRIVE_NAME);
            }

            command.append(" -asciiname ").append(asciiDriveName);
        }

        // device host
        String hostname = dDialog.getHostInfo().getHostname();

        // With no robot, the command ends after the path, volume header and name arguments.
        if (robotInfo != null) {
            String robotIdentifier = robotInfo.getRobotTypeIdentifier();

            command.append(" -robot ") // robot number
                    .append(robotInfo.getRobotNumber());
            command.append(" -robtype ") // robot type
                    .append(robotIdentifier);

            // The release number decides whether vendor drive names are used
            // for TLH and TLM robots.
            int iReleaseNumber = 0;

            // If the lookup fails, iReleaseNumber stays 0. For tlh and tlm this aborts the
            // command; for other robot types only a debug message is written.
            try {
                iReleaseNumber = hostAttrPortal_.getReleaseNumber(hostname);
            } catch (PortalException pe) {
                debugPrint("Could not retrieve release number: " + "ERROR - " + pe.getMessage());
                // TLH and TLM drives cannot be built correctly without the release number.
                if ("tlh".equalsIgnoreCase(robotIdentifier) || "tlm".equalsIgnoreCase(robotIdentifier)) {
                    throw new IllegalArgumentException(pe.getMessage());
                }
            }

            // The ACS check comes before any release-number test, so ACS robots always take drive
            // details from the dialog's ACS options, including the robot drive number.
            if (robotIdentifier.equalsIgnoreCase("acs")) {
                // ACS robot types require additional info

                acsOptions = dDialog.getACSOptions();

                command.append(" -ACS ").append(acsOptions.acs);
                command.append(" -LSM ").append(acsOptions.lsm); // ACSoptions.lsm
                                                                 // ID
                command.append(" -PANEL ").append(acsOptions.panel); // acsOptions.panel-ID
                command.append(" -robdrnum ").append(acsOptions.drive); // acsOptions.drive
                                                                        // ID
            }

            // IBM Tivoli: get value asked by IBM option
            else if (iReleaseNumber >= 450000
                    && robotIdentifier.equalsIgnoreCase("tlh")) {

                // Only reached for tlh at a release of 450000 or more. For example, a tlh host at
                // 440000 falls through to the final branch and must supply a robot drive number
                // instead.
                String ibmVendorDriveName = dDialog.getIBMDeviceName();

                if (Util.isBlank(ibmVendorDriveName)) {
                    throw new IllegalArgumentException(ERRORMSG_INVALID_IBM_DEVICE_NAME);
                }

                command.append(" -VendorDrvName ").append(ibmVendorDriveName);
            }

            // TLM robot: DAS drive name
            else if (iReleaseNumber >= 450000
                    && robotIdentifier.equalsIgnoreCase("tlm")) {

                // Same release threshold as tlh. A tlm robot below it also falls to the robot
                // drive number branch.
                String dasDriveName = dDialog.getDASDriveName();
                if (Util.isBlank(dasDriveName)) {
                    throw new IllegalArgumentException(ERRORMSG_INVALID_DAS_DRIVE_NAME);
                }

                command.append(" -VendorDrvName ").append(dasDriveName);

            }

            // if robot type is not ACS or IBM or DAS
            // then access robot drive number :
            // this code is executed for all other Robot types
            else {
                // also need the robot drive number amongst the args
                robotDriveNumber = dDialog.getRobotDriveNumber();

                // Covers every robot type not matched above, including tlh and tlm on older
                // releases.
                if (Util.isBlank(robotDriveNumber)) {
                    throw new IllegalArgumentException(ERRORMSG_MISSING_ROBOT_DRIVE_NUMBER);
                }

                command.append(" -robdrnum ").append(robotDriveNumber);
            }
        }

        // Dumps the collected arguments only at debug level 8 or higher. It does not change the
        // command.
        if (Debug.doDebug(8)) {
            StringBuffer msg = new StringBuffer(300);
            msg.append("  ARGUMENTS:").append("   asciidriveName=").append(asciiDriveName)
                    .append("        robotInfo=").append(robotInfo).append(" robotDriveNumber=")
                    .append(robotDriveNumber).append("       acsOptions=").append(acsOptions)
                    .append(" robotDriveABType=").append(robotDriveABType).append("        driveType=")
                    .append(driveType).append("      vhDriveName=").append(vhDriveName).append("         hostInfo=")
                    .append(hostInfo.getHostname()).append("         hostType=").append(hostType);
            debugPrint(msg.toString());
        }

        // The returned string always begins with a space, because every argument is appended with
        // a leading space.
        return command.toString();
    }
}
