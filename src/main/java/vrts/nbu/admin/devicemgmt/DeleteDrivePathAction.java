/*
 * Deletes the drive paths selected in the device management view, in two steps that both arrive
 * through actionPerformed. A "delete" or "delete-drive-path" command fills a confirmation
 * TableDialog with one row per selected DriveInfo and shows it. The dialog has this object as its
 * listener, so confirming sends "OK" back here. That step deletes each stored drive path through
 * the DevicePortal, refreshes global device info once, and passes the distinct device host names
 * to LTIDDaemonRestartHandler. The selection captured in deleteObjects during the first step is
 * what the second step deletes.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;
import java.util.LinkedList;

import vrts.common.utilities.TableDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.DeviceModelListener;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DevicePortal;

public class DeleteDrivePathAction extends DeviceMgmtAction implements PortalConstants {
  DeviceModelListener deviceModelListener = null;
  DevicePortal devicePortal = null;
  /**
   * Created on the first delete command and reused afterwards; its rows are cleared and refilled
   * each time it is shown.
   */
  TableDialog comfirmDialog = null;
  /**
   * A snapshot of the selection taken when the dialog is filled, so a change of selection while
   * the dialog is open does not change what "OK" deletes.
   */
  Object[] deleteObjects = null;
  private ServerPortal m_serverPortal = null;

  public DeleteDrivePathAction(DeviceMgmtInf infoHint, DeviceModelListener deviceModelListener, ServerPortal serverPortal) {
    super(infoHint, serverPortal);
    this.m_serverPortal = serverPortal;
    this.deviceModelListener = deviceModelListener;
    this.devicePortal = serverPortal.getDevicePortal();
  }

  public void actionPerformed(ActionEvent e) {
    String command = e.getActionCommand();

    if (command.equals("delete") || command.equals("delete-drive-path")) {
      if (comfirmDialog == null) {
        String[] headers = {
          CH_Drive_Path,
          CH_Port,
          CH_Bus,
          CH_Target,
          CH_Lun,
          CH_Drive_Name,
          CH_Device_Host
        };

        // creates a TableDialog
        comfirmDialog = new TableDialog(deviceMgmtInf_.getFrame(),
                                        DG_DELETE_DRIVE_PATH,
                                        null,
                                        null,
                                        headers,
                                        false,
                                        this,
                                        true,
                                        ST_Are_you_sure_to_delete_following_drive_paths,
                                        false);
      }

      // Without this, rows from an earlier prompt would stay in the reused dialog.
      comfirmDialog.removeRows();
      // Every selected object is cast to DriveInfo below, so a selection holding anything else
      // raises ClassCastException.
      deleteObjects = deviceMgmtInf_.getSelectedObjects();

      Object[] goi = null;
      for (int i = 0; i < deleteObjects.length; i ++) {
        String[] row = new String[7];
        row[0] = ((DriveInfo)deleteObjects[i]).getDrivePath();
        // An unset SCSI value of -1 is shown as a blank cell. For example, port -1 becomes "-1"
        // and then "", while port 0 stays "0".
        row[1] = negativeOneToEmptyString(String.valueOf(((DriveInfo)deleteObjects[i]).getPort()));
        row[2] = negativeOneToEmptyString(String.valueOf(((DriveInfo)deleteObjects[i]).getBus()));
        row[3] = negativeOneToEmptyString(String.valueOf(((DriveInfo)deleteObjects[i]).getTarget()));
        row[4] = negativeOneToEmptyString(String.valueOf(((DriveInfo)deleteObjects[i]).getLun()));
        row[5] = ((DriveInfo)deleteObjects[i]).getDriveName();
        row[6] = ((DriveInfo)deleteObjects[i]).getDeviceHostname();
        comfirmDialog.addRow(row);
      }

      comfirmDialog.setVisible(true);
    }
    else if (command.equals("OK")) {
      // An "OK" that arrives before any delete prompt has been built does nothing.
      if (comfirmDialog != null) {
        LinkedList deviceHostNames = null;
        String deviceHostName = null;
        deviceHostNames = new LinkedList();
        comfirmDialog.setVisible(false);

        // Paths are deleted one at a time while the host names are collected without duplicates.
        // For example, paths on hosts A, A and B give the list [A, B].
        for (int i = 0; i < deleteObjects.length; i ++) {
          deviceHostName = ((DriveInfo)deleteObjects[i]).getDeviceHostname();
          deleteDrivePath((DriveInfo)deleteObjects[i]);

          if (! deviceHostNames.contains(deviceHostName)) {
            deviceHostNames.add(deviceHostName);
          }
        }

        // The refresh runs once after all deletions instead of once per drive.
        devicePortal.refreshGlobalInfo(deviceModelListener);

        String[] emptyList = (String[]) deviceHostNames.toArray(new String[0]);
        LTIDDaemonRestartHandler ltidRestartHandler =
             new LTIDDaemonRestartHandler(deviceMgmtInf_.getFrame(),
                                          m_serverPortal,
                                          emptyList);
      }
    }
  }

  /**
   * Shows the wait cursor for the duration of the blocking portal call for this single path.
   */
  private void deleteDrivePath(DriveInfo info) {
    deviceMgmtInf_.setWaitCursor(true);
    String hostname = info.getDeviceHostname();
    boolean isHostUNIX = info.getDeviceHostInfo().isUnix();
    int mmVersion = info.getDeviceHostInfo().getMMReleaseVersionNumber();
    // Sends the built argument string to the drive's own device host, using the action code 409.
    devicePortal.performDriveAction(deviceModelListener,
                                    hostname,
                                    buildCommand(info, isHostUNIX, mmVersion),
                                    409);

    deviceMgmtInf_.setWaitCursor(false);
  }

  /**
   * Builds the delete arguments. For a host release of 600000 or more, with path "/dev/rmt/0", no
   * NDMP host and drive name "D1", the result is " -delete -drpath  -path /dev/rmt/0 -asciiname
   * D1". For a lower release it is " -delete -drive  -asciiname D1".
   */
  private String buildCommand(DriveInfo info, boolean isHostUNIX, int mmVersion) {
    StringBuffer buffer = new StringBuffer(200);

    buffer.append(" -delete");

    // The release number is read from the drive's host info at this point.
    if (info.getDeviceHostInfo().getMMReleaseVersionNumber() >= 600000) {
      buffer.append(" -drpath ");
      String drivePath = info.getDrivePath();

      // An empty path means the drive is identified by its SCSI coordinates. These are appended as
      // raw numbers, including any -1, unlike the blanks shown in the dialog.
      if (! drivePath.equals("")) {
        buffer.append(" -path ");
        buffer.append(drivePath);
      }
      else {
        // pass SCSI info
        buffer.append(" -port ");
        buffer.append(String.valueOf(info.getPort()));
        buffer.append(" -bus ");
        buffer.append(String.valueOf(info.getBus()));
        buffer.append(" -target ");
        buffer.append(String.valueOf(info.getTarget()));
        buffer.append(" -lun ");
        buffer.append(String.valueOf(info.getLun()));
      }
    }
    else
      buffer.append(" -drive ");

    // "-nh" is appended for every NDMP host name except the exact empty string.
    if (! "".equals(info.getNDMPHostname())) {
      buffer.append(" -nh ");
      buffer.append(info.getNDMPHostname());
    }

    buffer.append(" -asciiname ");
    buffer.append(info.getDriveName());

    return buffer.toString();
  }
  /**
   * Only the exact text "-1" is mapped to ""; every other value, such as "0" or "-10", comes back
   * unchanged.
   */
  protected String negativeOneToEmptyString(String value) {
    if (value.equals("-1"))
      value = new String("");

    return value;
  }
}
