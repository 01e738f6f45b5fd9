/*
 * Declares device-monitor calls in pairs: each fetch comes as a ServerPacket variant without
 * checked exceptions and a DeviceMonitorInfo variant that throws PortalException. Either form may
 * start from a host alone or from a prior DeviceMonitorInfo.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.DriveStatusInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.mediadevices.dto.DeviceMonitorInfo;

public interface IDeviceMonitorAgent {

	 public abstract ServerPacket fetchDeviceMonitorInfo(String hostName, boolean refresh);
	 
	 public abstract DeviceMonitorInfo fetchDeviceMonitorInformation(String hostName, boolean refresh)
     throws PortalException;
	 
	 public abstract ServerPacket fetchDeviceMonitorInfo(String hostName, DeviceMonitorInfo monitorInfo, boolean refresh);
	 
	 public abstract DeviceMonitorInfo fetchDeviceMonitorInformation(String hostName, DeviceMonitorInfo monitorInfo, boolean refresh)
	 throws PortalException;
	 
	 /**
	  * Takes a request id, drive name, int action and drive index, and returns a String.
	  */
	 public abstract String performRequestAction(String requestId, String driveName, int action, int driveIndex)
	     throws PortalException;
	 
	 public abstract void performDrivePathAction(DriveStatusInfo driveStatus,String hostName, boolean enable)
		 throws PortalException;
	 
	 /**
	  * Returns a two-dimensional String array and declares no checked exception.
	  */
	 public abstract String[][] fetchSharingHostsStatus(DriveStatusInfo driveStatus);

	
}
