/*
 * Mirrors the monitor fetch methods of IDeviceMonitorAgent under the same names and signatures.
 * The drive calls use other names: executeDrivePathCommand has the parameters of
 * performDrivePathAction, assignRequestToDrive those of performRequestAction, and
 * executeDriveCommand those of the void executeVmoprcmdCommand in IDeviceDelegate.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.DriveStatusInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.mediadevices.dto.DeviceMonitorInfo;

public interface IDeviceMonitorDelegate {
	
	 public abstract ServerPacket fetchDeviceMonitorInfo(String hostName, DeviceMonitorInfo monitorInfo, boolean refresh);

	 public abstract ServerPacket fetchDeviceMonitorInfo(String hostName, boolean refresh);

	 public abstract String[][] fetchSharingHostsStatus(DriveStatusInfo driveStatus);
	
	 /**
	  * The boolean is the enable flag, passed in the same position as in performDrivePathAction.
	  */
	 public abstract void executeDrivePathCommand(DriveStatusInfo driveStatus, String hostName, boolean enable)
     throws PortalException;
	 
	 public abstract String assignRequestToDrive(String requestId, String driveName, int action, int driveIndex)
     throws PortalException;

	 public abstract void executeDriveCommand(String hostName, String driveName, int command, String argument)
     throws PortalException;
	 
	 public abstract DeviceMonitorInfo fetchDeviceMonitorInformation(String hostName, DeviceMonitorInfo monitorInfo, boolean refresh)
     throws PortalException;
	 
	 public abstract DeviceMonitorInfo fetchDeviceMonitorInformation(String hostName, boolean refresh)
     throws PortalException;

}
