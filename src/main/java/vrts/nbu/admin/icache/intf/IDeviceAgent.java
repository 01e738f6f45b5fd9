/*
 * Declares an agent for device and storage host administration: drive actions and deletion, NDMP
 * host and credential handling, volume host changes, drive seed fields and rules, media server and
 * cluster queries, disk and PureDisk information, device host activation, global credentials, and
 * storage-server-type support. Every method throws PortalException.
 */
package vrts.nbu.admin.icache.intf;

import java.util.HashMap;

import vrts.nbu.admin.icache.CredentialInfo;
import vrts.nbu.admin.icache.DiskInfo;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PureDiskInfo;

public interface IDeviceAgent {
    /**
     * This overload returns a String. The one below adds a drive index and host name and returns
     * nothing.
     */
    String performDriveAction(String driveName, String action) throws PortalException;

    void performDriveAction(String driveName, String action, int driveIndex, String hostName) throws PortalException;

    void deleteDriveList(DriveInfo[] drives) throws PortalException;

    void deleteNDMPHost(String ndmpHostName) throws PortalException;

    /**
     * Host, media server, user, password and options all travel as plain Strings, and the result
     * comes back as a String.
     */
    String verifyNDMPCredential(String ndmpHostName, String mediaServerName, String userName, String password, String options) throws PortalException;

    String changeStandaloneVolumeHost(String hostName, String volumeHostName) throws PortalException;

    /**
     * Both seed methods return a raw HashMap, so callers must cast keys and values themselves.
     */
    HashMap fetchDriveSeedFields() throws PortalException;

    HashMap fetchDriveSeedRules() throws PortalException;

    /**
     * Takes command arguments as a String array plus the target host, and returns output lines as
     * a String array.
     */
    String[] executeBpstsinfoCmd(String[] arguments, String hostName) throws PortalException;

    String[] fetchMediaServerInfo(String hostName, String options) throws PortalException;

    String[] fetchAppClusterInfo(String hostName, String options) throws PortalException;

    /**
     * Takes a HostInfo object, while fetchBasicDiskVolumeProperties below takes a host name String
     * and an existing DiskInfo.
     */
    DiskInfo fetchBasicVolumeInfo(String volumeName, HostInfo hostInfo) throws PortalException;

    DiskInfo fetchBasicDiskVolumeProperties(DiskInfo diskInfo, String hostName) throws PortalException;

    PureDiskInfo fetchPureDiskLogicalDeviceInfo(String storageServerName, String hostName) throws PortalException;

    /**
     * Takes fields, rules and values as three separate String arrays. The signature does not tie
     * their lengths together.
     */
    void updateDriveSeedRules(String[] fields, String[] rules, String[] values) throws PortalException;

    /**
     * A single boolean chooses activate or deactivate, and the result is returned as a String.
     */
    String activateDeviceHost(String hostName, boolean activate) throws PortalException;

    /**
     * Takes both the old and the new CredentialInfo for the given host.
     */
    void updateGlobalCredentials(CredentialInfo oldCredentials, CredentialInfo newCredentials, String hostName) throws PortalException;

    /**
     * Answers as a boolean for one storage server type on one host.
     */
    boolean fetchSupportedStorageServerTypeInfo(String storageServerType, String hostName) throws PortalException;
}
