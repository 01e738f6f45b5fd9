package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import vrts.common.utilities.DefaultLabelValidator;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.DeviceModelListener;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DevicePortal;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;

/**
 * Adds ("new-drive") or changes ("change-drive") a tape drive through the drive dialog. The drive
 * is configured on the host of its first path, then each further path on its own host; the
 * configuration is read again and the device daemon restart is offered for the hosts touched.
 */
public class DriveAction extends DeviceMgmtAction {

    private final DeviceModelListener deviceModelListener_;
    private final DevicePortal devicePortal_;
    private DriveDialog driveDialog_ = null;

    public DriveAction(DeviceMgmtInf deviceMgmtInf, DeviceModelListener deviceModelListener, ServerPortal serverPortal) {
        super(deviceMgmtInf, serverPortal);
        deviceModelListener_ = deviceModelListener;
        devicePortal_ = serverPortal.getDevicePortal();
    }

    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        if (command.equals(NEW_DRIVE_COMMAND)) {
            showDialog(null);
        } else if (command.equals(CHANGE_DRIVE_COMMAND)) {
            Object selected = deviceMgmtInf_.getSelectedObject();
            if (!(selected instanceof DriveInfo)) {
                displayInvalidInputMessage(ERRORMSG_MISSING_DRIVE);
                return;
            }
            DriveInfo drive = (DriveInfo) selected;
            if (!drive.isConfigured()) {
                displayMMErrorMessage(DIALOG_TITLE, 0, Util.format(ERRORMSG_PARTIALLY_CONFIGURED_DEVICE,
                    new String[] { drive.getDeviceName(), drive.getDeviceHostname() }));
                return;
            }
            showDialog(drive);
        } else if (command.equals("OK")) {
            try {
                String[][] commands = buildCommands(driveDialog_);
                runCommands(deviceMgmtInf_, serverPortal_, deviceModelListener_, commands, true);
                driveDialog_.setVisible(false);
            } catch (IllegalArgumentException iae) {
                displayMMErrorMessage(DIALOG_TITLE_INVALID_INPUT, 0, iae.getMessage());
            }
        }
    }

    private void showDialog(DriveInfo drive) {
        MediaManagerInfo mmInfo = deviceMgmtInf_.getMediaManagerInfo(false);
        if (mmInfo == null) {
            displayErrorMessage(DIALOG_TITLE, ERRORMSG_MISSING_MEDIA_MANAGER);
            return;
        }
        if (deviceMgmtInf_.getGlobalInfo(false) == null) {
            return;
        }
        if (driveDialog_ == null) {
            driveDialog_ = new DriveDialog(deviceMgmtInf_, serverPortal_, this);
        }
        if (drive == null) {
            driveDialog_.initialize(mmInfo);
        } else {
            driveDialog_.initialize(mmInfo, drive);
        }
        driveDialog_.setVisible(true);
    }

    /**
     * The device configuration commands of the dialog's drive, each as host and arguments; the
     * first configures the drive, the others its further paths.
     *
     * @throws IllegalArgumentException with the message for the user when an entry is wrong
     */
    String[][] buildCommands(DriveDialog dlg) {
        if (!dlg.isUsingNameSeed()) {
            checkDriveName(dlg.getDriveName());
        }
        return buildCommands(dlg.isNewDrive(), dlg.getDriveIndex(), dlg.getDriveName(), dlg.getDriveType(),
                             dlg.getRobotInfo(), dlg.getRobotDriveNumber(), dlg.getPaths(), dlg.getAddedPaths());
    }

    /**
     * Refuses an empty drive name, or one that is not a valid label.
     */
    public static void checkDriveName(String name) {
        if (name.length() == 0) {
            throw new IllegalArgumentException(ERRORMSG_MISSING_DRIVE_NAME);
        }
        if (!new DefaultLabelValidator().isValid(name)) {
            throw new IllegalArgumentException(ERRORMSG_INVALID_DRIVE_NAME);
        }
    }

    /**
     * The device configuration commands that add (newDrive) or change the drive named name of
     * type type, in robot (null for a standalone drive) at robotDriveNumber, reached by paths,
     * of which added were added now (each as DriveDialog's path rows). An empty name leaves the
     * naming to the drive name rules.
     *
     * @throws IllegalArgumentException with the message for the user when an entry is wrong
     */
    public static String[][] buildCommands(boolean newDrive, int driveIndex, String name, DriveType type, RobotInfo robot,
                                    String robotDriveNumber, String[][] paths, String[][] added) {
        if (type == null || Util.isBlank(type.getIdentifier())) {
            throw new IllegalArgumentException(ERRORMSG_MISSING_DRIVETYPE);
        }
        if (paths.length == 0) {
            throw new IllegalArgumentException(ERRORMSG_MISSING_DRIVE_PATH);
        }
        for (int i = 0; i < added.length; i++) {
            checkPath(added[i]);
        }

        StringBuffer drive = new StringBuffer(200);
        if (newDrive) {
            drive.append("-add -drive");
        } else {
            drive.append("-update -drive ").append(driveIndex);
        }
        if (name.length() > 0) {
            drive.append(" -asciiname ").append(name);
        }
        drive.append(" -type ").append(type.getIdentifier());
        if (robot != null) {
            drive.append(" -robot ").append(robot.getRobotNumber());
            drive.append(" -robtype ").append(robot.getRobotTypeIdentifier());
            drive.append(" -robdrnum ").append(robotDriveNumber);
        }

        ArrayList commands = new ArrayList();
        String firstHost = paths[0][DriveDialog.PATH_HOST];
        if (newDrive) {
            appendPath(drive, paths[0]);
            commands.add(new String[] { firstHost, drive.toString() });
            for (int i = 1; i < paths.length; i++) {
                commands.add(new String[] { paths[i][DriveDialog.PATH_HOST], pathCommand("-add", name, paths[i]) });
            }
        } else {
            commands.add(new String[] { firstHost, drive.toString() });
            for (int i = 0; i < paths.length; i++) {
                boolean isAdded = false;
                for (int j = 0; j < added.length; j++) {
                    isAdded |= (added[j] == paths[i]);
                }
                commands.add(new String[] { paths[i][DriveDialog.PATH_HOST],
                    pathCommand(isAdded ? "-add" : "-update", name, paths[i]) });
            }
        }
        return (String[][]) commands.toArray(new String[commands.size()][]);
    }

    private static void checkPath(String[] path) {
        boolean scsi = path[DriveDialog.PATH_PATH].length() == 0 && path[DriveDialog.PATH_PORT].length() > 0;
        if (scsi) {
            for (int i = DriveDialog.PATH_PORT; i <= DriveDialog.PATH_LUN; i++) {
                if (!isNumber(path[i])) {
                    throw new IllegalArgumentException(ERRORMSG_INVALID_SCSI_ADDRESS);
                }
            }
        } else if (isInvalidPath(path[DriveDialog.PATH_PATH])) {
            throw new IllegalArgumentException(ERRORMSG_INVALID_DRIVE_PATH);
        }
    }

    private static boolean isNumber(String value) {
        try {
            return Integer.parseInt(value.trim()) >= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String pathCommand(String operation, String name, String[] path) {
        StringBuffer command = new StringBuffer(operation).append(" -drpath");
        if (name.length() > 0) {
            command.append(" -asciiname ").append(name);
        }
        appendPath(command, path);
        return command.toString();
    }

    private static void appendPath(StringBuffer command, String[] path) {
        if (path[DriveDialog.PATH_PATH].length() > 0) {
            command.append(" -path ").append(path[DriveDialog.PATH_PATH]);
        } else {
            command.append(" -port ").append(path[DriveDialog.PATH_PORT].trim());
            command.append(" -bus ").append(path[DriveDialog.PATH_BUS].trim());
            command.append(" -target ").append(path[DriveDialog.PATH_TARGET].trim());
            command.append(" -lun ").append(path[DriveDialog.PATH_LUN].trim());
        }
        if (path[DriveDialog.PATH_NDMP_HOST].length() > 0) {
            command.append(" -nh ").append(path[DriveDialog.PATH_NDMP_HOST]);
        }
        command.append(" -enabled ").append(path[DriveDialog.PATH_ENABLED]);
        command.append(" -scsi_reserve ").append(reserveOption(path[DriveDialog.PATH_PROTECTION]));
    }

    /**
     * The reservation option for a choice of the path dialog.
     */
    static String reserveOption(String protection) {
        if (BaseHostPathDialog.SPR.equals(protection)) {
            return "SPR";
        }
        if (BaseHostPathDialog.SR.equals(protection)) {
            return "PR";
        }
        return "DEFAULT";
    }

    /**
     * Runs the commands in order, in the background. When the drive was named by the rules, the
     * name the server reports for it is used for its further paths. The first failure stops the
     * rest and is shown. Then the configuration is read again, and (with offerRestart) the device
     * daemon restart is offered for the hosts touched.
     */
    public static void runCommands(final DeviceMgmtInf deviceMgmtInf_, final ServerPortal serverPortal_,
                            final DeviceModelListener deviceModelListener_, final String[][] commands,
                            final boolean offerRestart) {
        final DevicePortal devicePortal_ = serverPortal_.getDevicePortal();
        deviceMgmtInf_.setWaitCursor(true);
        new SwingWorker() {
            public Object construct() {
                String assignedName = null;
                try {
                    for (int i = 0; i < commands.length; i++) {
                        String args = commands[i][1];
                        if (assignedName != null && args.indexOf(" -asciiname ") < 0) {
                            args = args.replaceFirst(" -drpath", " -drpath -asciiname " + assignedName);
                        }
                        String reply = devicePortal_.driveAction(commands[i][0], args);
                        if (i == 0 && args.startsWith("-add -drive") && args.indexOf(" -asciiname ") < 0) {
                            assignedName = Util.isBlank(reply) ? null : reply.trim();
                        }
                    }
                } catch (PortalException pe) {
                    return pe;
                }
                return null;
            }

            public void finished() {
                deviceMgmtInf_.setWaitCursor(false);
                Object result = getValue();
                if (result instanceof PortalException) {
                    PortalException pe = (PortalException) result;
                    CommonBaseDialog.displayMMErrorMessage(deviceMgmtInf_.getFrame(), DIALOG_TITLE, pe.getStatusCode(),
                                                           pe.getMessages());
                }
                devicePortal_.refreshGlobalInfo(deviceModelListener_, true);
                if (result == null && offerRestart) {
                    ArrayList hosts = new ArrayList();
                    for (int i = 0; i < commands.length; i++) {
                        if (!hosts.contains(commands[i][0])) {
                            hosts.add(commands[i][0]);
                        }
                    }
                    new LTIDDaemonRestartHandler(deviceMgmtInf_.getFrame(), serverPortal_,
                                                 (String[]) hosts.toArray(new String[hosts.size()]));
                }
            }
        }.start();
    }
}
