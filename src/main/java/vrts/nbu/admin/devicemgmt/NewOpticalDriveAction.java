package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;

import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultLabelValidator;
import vrts.common.utilities.Util;
import vrts.nbu.admin.DriveTypeProvider;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.ACSOptions;
import vrts.nbu.admin.icache.DeviceModelListener;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DevicePortal;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;

/**
 * Add an Optical Drive.
 */
final public class NewOpticalDriveAction extends DeviceMgmtAction
		implements PortalConstants {

	// 'new' action command
	//
	private static final String NEW_OPT_DRIVE_ACTION_CMD = "new-optical-drive";

	OpticalDriveDialog driveDialog = null;
  HostAttrPortal hostAttrPortal_;
	DeviceModelListener deviceModelListener = null;
	ServerPortal serverPortal_ = null;

	// the device portal object
	//
	DevicePortal devicePortal_ = null;

	public NewOpticalDriveAction(DeviceMgmtInf deviceMgmtInf,
			DeviceModelListener	deviceModelListener, ServerPortal	serverPortal) {
		super(deviceMgmtInf, serverPortal);
		this.deviceModelListener = deviceModelListener;
    hostAttrPortal_ = serverPortal.getHostAttrPortal();
		serverPortal_ = serverPortal;

		// get reference to the device portal from the server portal
		//
		this.devicePortal_ = serverPortal_.getDevicePortal();
	}

	/**
	 * Perform action.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {

		// if 'new'
		//
		if (e.getActionCommand().equals(NEW_OPT_DRIVE_ACTION_CMD)) {
			showDialog();
		}

		// dialog OK
		//
		else if (e.getActionCommand().equals("OK")) {
			// The dialog stays open when input is rejected, so the user can correct the fields and
			// press OK again.
			if (performAddDrive(driveDialog) == 0) {
				driveDialog.setVisible(false);
			}
		}

		// Runs after every command, including unrecognized ones. It also clears the wait cursor
		// left on by showDialog's early return when global info is missing.
		deviceMgmtInf_.setWaitCursor(false);
	}

	/*
	 * showDialog
	 */
	private void showDialog() {

		deviceMgmtInf_.setWaitCursor(true);

		// if first time through
		//
		if (driveDialog == null) {
			// Built once and reused. It is re-initialized on every show so the host list reflects
			// the current media managers.
			driveDialog = new OpticalDriveDialog(deviceMgmtInf_, serverPortal_,
					false, this);
		}

		MediaManagerInfo mediaMgrInfo = deviceMgmtInf_.getMediaManagerInfo(
				false);

		// if there are no Media Managers defined on any host
		//
		if (mediaMgrInfo == null) {

			// The wait cursor is cleared before the error is shown, because returning here skips
			// the reset below.
			deviceMgmtInf_.setWaitCursor(false);

			displayErrorMessage(ST_Media_and_Device_Management,
					ERRORMSG_MISSING_MEDIA_MANAGER);

			return; // abort the Drive Dialog
		}

		if (this.deviceMgmtInf_.getGlobalInfo(false) == null) {
			return; // abort the Drive Dialog
		}

		// load the available hosts for the mm list
		//
		driveDialog.initialize(mediaMgrInfo);

		deviceMgmtInf_.setWaitCursor(false);

		// show the dialog
		//
		driveDialog.setVisible(true);
	}

	/**
	 * Perform the device action, reporting results to the user.
	 *
	 * @return return code from operation; non-zero indicates failure.
	 */
	private int performAddDrive(OpticalDriveDialog driveDialog) {

		if (driveDialog == null) {
			debugPrint("performDriveOperation(): ERROR - "
					+ "null DriveDialog; aborting operation.");
			return 1;
		}
		driveDialog.setWaitCursor(true);

		Object log = null;

		String cmd;

		// build the command, then call the Device Portal to add the drive
		//
		try {

			// build the device command string
			//
			cmd = buildCommand(driveDialog);

		} catch (IllegalArgumentException ie) {

			displayMMErrorMessage(DIALOG_TITLE_INVALID_INPUT,
					0, ie.getMessage());
			driveDialog.setWaitCursor(false);
			// Cleared here because this early return skips the reset at the end of the method.
			return 1; // failed 
		}

        // The command is handed to the device portal and 0 is returned without waiting for an
        // outcome, so the caller hides the dialog as soon as the command is built.
        this.devicePortal_.performDriveAction(this.deviceModelListener,
					driveDialog.getHostInfo().getHostname(), cmd,
					402);

		driveDialog.setWaitCursor(false);

		return 0;
	}

	/*
	 * buildCommand
	 * 
	 * Builds the device configuration command string used to add the Drive.
	 */
	private String buildCommand(OpticalDriveDialog dlg) {

		// if the Drive Dialog is not represented
		//
		if (dlg == null) {
			// Only reached if the dialog is null, which performAddDrive already rules out.
			return null;
		}

		HostInfo hostInfo = dlg.getHostInfo();

		// if no host specified for this Drive
		//
		if (hostInfo == null || Util.isBlank(hostInfo.getHostname())) {
			// Every IllegalArgumentException thrown while building is shown to the user by
			// performAddDrive. The partly built command is discarded.
			throw new IllegalArgumentException(ERRORMSG_MISSING_DEVICE_HOST);
		}

		DriveType type = DriveTypeProvider.getDriveType(6);

		// if no Drive Type was found
		//
		if (type == null) {
			throw new IllegalArgumentException(ERRORMSG_MISSING_DRIVETYPE);
		}

		// if the Drive Type has no identifier
		//
		else if (Util.isBlank(type.getIdentifier())) {
			throw new IllegalArgumentException(ERRORMSG_INVALID_DRIVETYPE);
		}

		// The name is optional and is checked against the label rules only when it is non-blank.
		String driveName = dlg.getDriveName(); // (optional)
		DefaultLabelValidator labelValidator = new DefaultLabelValidator();

		int hostType = hostInfo.getHostType();

		// retrieve optional VH path
		//
		String vhPath = Util.nullToEmptyString(dlg.getVolumeHeaderPath());

		// Trimmed so that a whitespace-only path counts as missing and is not appended as -vhname.
		vhPath = vhPath.trim();

		// if VH drive path required (conditionally mandatory)		
		//
        if (DriveTypeProvider.hasVHDriveName(hostType, type)) {

			// if none specified
			//
			if (vhPath.length() < 1) {
				throw new IllegalArgumentException(ERRORMSG_MISSING_VH_DRIVE_NAME);
			}

			// if invalid VH drive name specified
			//
			else if (invalidPath(vhPath)) {
				throw new IllegalArgumentException(ERRORMSG_INVALID_VH_DRIVE_NAME);
			}
        }

        // data device path
		//
		String dataDevicePath = dlg.getDataDevicePath();

		// if no valid data device path specified (mandatory)
		//
		if (invalidPath(dataDevicePath)) {
			throw new IllegalArgumentException(ERRORMSG_INVALID_DRIVE_PATH);
		}

		RobotInfo robot = dlg.getRobotInfo();

		String robotDriveNumber = null;
		String robotDriveABType = null;
		ACSOptions acsOptions = null;
		// build the command arguments
		//
		StringBuffer command = null;
		// The arguments are joined by single spaces. For example, name D1 with path P, type T and
		// robot 0 of type tld gives "-add -drive -asciiname D1 -path P -type T -robot 0 -robtype
		// tld -robdrnum N".
		StringBuffer ibmCmd = new StringBuffer(400); 
		command = ibmCmd;
		  // the 'add' command
        //
		command.append("-add");
        command.append(" ");
        command.append("-drive");

			// if name is specified
			//
		if (!Util.isBlank(driveName)) {

			// if invalid drive name specified
			//
			if (!labelValidator.isValid(driveName)) {
				throw new IllegalArgumentException(
						ERRORMSG_INVALID_DRIVE_NAME);
			}

			command.append(" ");
			command.append("-asciiname");
			command.append(" ");
			command.append(driveName);
		}

		// append the necessary arguments

		command.append(" ");
		command.append("-path");
		command.append(" ");
		command.append(dataDevicePath);

		command.append(" ");
		command.append("-type");
		command.append(" ");
		command.append(type.getIdentifier());

				// append the VH drive name parameter
		//
		if (!vhPath.equals("")) {

			command.append(" ");
			command.append("-vhname");
			command.append(" ");
			command.append(vhPath);
		}

		String robotType = null;
		String hostname = dlg.getHostInfo().getHostname();

		// if robot is specified
		//
		if (robot != null) {

			robotType = robot.getRobotTypeIdentifier();

			command.append(" ");
			command.append("-robot");
			command.append(" ");
			command.append(robot.getRobotNumber());
			command.append(" ");
			command.append("-robtype");
			command.append(" ");
			command.append(robotType);


			// Any release below 450000 skips the TLH and TLM branches below and falls through to
			// the plain -robdrnum branch.
			int releaseNumber = 0;
			try {
				releaseNumber = this.hostAttrPortal_.getReleaseNumber(hostname);
			} catch (PortalException e) {
				debugPrint ("Could not retrieve release number: ERROR - " +
													e.getMessage());
				// TLH and TLM drives cannot be built correctly without the release number.
				if (robotType.equalsIgnoreCase("tlh") || robotType.equalsIgnoreCase("tlm")) {
					throw new IllegalArgumentException(e.getMessage());
				}
			}

			// if ACS

			if (robotType.equalsIgnoreCase("acs")) {

				// ACS takes its drive number from the ACS options, not from the robot drive number
				// field used in the final branch.
				acsOptions = dlg.getACSOptions();

				command.append(" ");
				command.append("-ACS");
				command.append(" ");
				command.append(acsOptions.acs);

				command.append(" ");
				command.append("-LSM");
				command.append(" ");
				command.append(acsOptions.lsm);

				command.append(" ");
				command.append("-PANEL");
				command.append(" ");
				command.append(acsOptions.panel);

				command.append(" ");
				command.append("-robdrnum");
				command.append(" ");
				command.append(acsOptions.drive);

				// else TLH (and 45+)
			}
			else if ((releaseNumber >= 450000)
					&& robotType.equalsIgnoreCase("tlh")) {

				// TLH and TLM both pass -VendorDrvName; only the dialog field it is read from
				// differs.
				String ibmName = dlg.getIBMDeviceName();

				if (Util.isBlank(ibmName)) {

					throw new IllegalArgumentException(
							ERRORMSG_INVALID_IBM_DEVICE_NAME);
				}

				// append the IBM device name
				//
				command.append(" ");
				command.append("-VendorDrvName");
				command.append(" ");
				command.append(ibmName);

				// else TLM (and 45+)
			}
			else if ((releaseNumber >= 450000)
					&& robotType.equalsIgnoreCase("tlm")) {

				String dasName = dlg.getDASDriveName();

				if (Util.isBlank(dasName)) {

					throw new IllegalArgumentException(
							ERRORMSG_INVALID_DAS_DRIVE_NAME);
				}

				// append the DAS drive name
				//
				command.append(" ");
				command.append("-VendorDrvName");
				command.append(" ");
				command.append(dasName);
			}
			// else
			//
			else {

				// get user-specified drive number
				//
				robotDriveNumber = dlg.getRobotDriveNumber();

				// validate robot drive number parameter
				//
				if (Util.isBlank(robotDriveNumber)) {
					throw new IllegalArgumentException(
							ERRORMSG_MISSING_ROBOT_DRIVE_NUMBER);
				}

				// append robot drive number parameter value
				//
				command.append(" ");
				command.append("-robdrnum");
				command.append(" ");
				command.append(robotDriveNumber);
			}
		}

		// if debugging enabled
		//
		if (Debug.doDebug(8)) {

			StringBuffer buf = new StringBuffer(300);

			buf.append("  ARGUMENTS:");
			buf.append("   asciidriveName=");
			buf.append(driveName);
			buf.append("        robotInfo=");
			buf.append(robot);

			buf.append(" robotDriveNumber=");
			buf.append(robotDriveNumber);
			buf.append("       acsOptions=");
			buf.append(acsOptions);

			buf.append(" robotDriveABType=");
			buf.append(robotDriveABType);
			buf.append("        driveType=");
			buf.append(type);

			buf.append("      vhDriveName=");
			buf.append(vhPath);
			buf.append("         hostInfo=");
			buf.append(hostInfo.getHostname());
			buf.append("         hostType=");
			buf.append(hostType);

			debugPrint(buf.toString());
		}

		// return the completed command string
		//
		return command.toString();
	}
}

// end of NewOpticalDriveAction.java
//-----------------------------------------------------------------------------
