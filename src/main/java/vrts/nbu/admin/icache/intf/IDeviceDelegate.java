/*
 * Declares device-administration operations over drives, robots, hosts, credentials, drive seed
 * rules and disk volumes, most of them keyed by a host name string. Every method declares the
 * checked PortalException, so each caller must catch or rethrow it. Results come back as info
 * objects, strings, string arrays, booleans or untyped maps. The interface holds no state and
 * fixes no call order between its methods.
 */
package vrts.nbu.admin.icache.intf;

import java.util.HashMap;

import vrts.nbu.admin.icache.CredentialInfo;
import vrts.nbu.admin.icache.DiskInfo;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PureDiskInfo;
import vrts.nbu.admin.icache.mediadevices.dto.DeviceHostInfo;

public interface IDeviceDelegate {
	
	 public abstract void deleteDriveList(DriveInfo drives[])
     throws PortalException;

	 /**
	  * The void overload takes a drive name, an int command and a String argument. The overload
	  * below instead takes the command itself as a String and returns a String, so callers pick
	  * between them by the type of the command.
	  */
	 public abstract void executeVmoprcmdCommand(String hostName, String driveName, int command, String argument)throws PortalException;
	 
	 public abstract String executeVmoprcmdCommand(String hostName, String command)throws PortalException;
	 
	 
	 public abstract boolean isSuperUser() throws PortalException;
	 
	/**
	 * The single call takes the robot number, robot type, host, control host, device path and
	 * serial number, with no separate add and update entry points.
	 */
	public abstract void addOrUpdateRobot(int robotNumber, int robotType, String hostName, String controlHost, String devicePath, String serialNumber)
	            throws PortalException;
	
	 public abstract void deleteNDMPHost(String ndmpHost)
     throws PortalException;

	 public abstract String verifyNDMPCredential(String ndmpHost, String mediaServer, String userName, String password, String credentialType)
     throws PortalException;
	 
	 public abstract String changeStandaloneVolumeHost(String oldHost, String newHost)throws PortalException;
	 
	 /**
	  * The returned HashMap is raw, so neither key nor value type is checked at compile time; the
	  * caller must cast entries to the types the implementation stores.
	  */
	 public abstract HashMap fetchDriveSeedFields()
         throws PortalException;
	 
	 public abstract HashMap fetchDriveSeedRules()
         throws PortalException;
	 
	 public abstract String[] fetchMediaServerInfo(String hostName)
     throws PortalException;
	 
	 public abstract String[] fetchAppClusterInfo(String hostName)
     throws PortalException;
	 
	 public abstract GlobalInfo refreshGlobalInfo(String hostName)
     throws PortalException;
	 
	 public abstract void updateGlobalCredentials(CredentialInfo oldCredentialInfo, CredentialInfo newCredentialInfo, String hostName)
 	throws PortalException;
	 
	 /**
	  * Added, changed and deleted rules arrive as three separate String arrays in one call.
	  */
	 public abstract void updateDriveSeedRules(String addedRules[], String changedRules[], String deletedRules[])
	 throws PortalException;
	 
	 public abstract boolean fetchSupportedStorageServerTypeInfo(String hostName, String serverType)
     throws PortalException;
	 
	 public abstract String activateDeviceHost(String hostName, boolean activate)
     throws PortalException;
	 
	 public abstract DeviceHostInfo fetchDeviceHostInfo(String hostName)
	    throws PortalException;
	 
	 public abstract DiskInfo fetchBasicVolumeInfo(String hostName)
		throws PortalException;
	 
	 /**
	  * Takes an existing DiskInfo together with a host and returns a DiskInfo; whether the result
	  * is the same object is left to the implementation.
	  */
	 public abstract DiskInfo fetchBasicDiskVolumeProperties(DiskInfo diskInfo, String hostName)
        throws PortalException;
	 
	 
	 public abstract PureDiskInfo fetchPureDiskLogicalDeviceInfo(String hostName, String deviceName)
        throws PortalException;
}
