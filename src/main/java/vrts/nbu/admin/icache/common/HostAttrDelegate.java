package vrts.nbu.admin.icache.common;

import java.util.Vector;

import javax.security.auth.Subject;

import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;
import vrts.nbu.admin.DriveTypeProvider;
import vrts.nbu.admin.ExternalAttributes;
import vrts.nbu.admin.HostType;
import vrts.nbu.admin.RobotTypeProvider;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.dto.ExternalInfo;
import vrts.nbu.admin.icache.common.dto.HostAttrInfo;
import vrts.nbu.admin.icache.intf.IHostAttrAgent;
import vrts.nbu.admin.icache.intf.IHostAttrDelegate;
import vrts.nbu.admin.icache.mediadevices.dto.DensityType;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.nbu.admin.icache.mediadevices.dto.RobotType;

/**
 * Caches host attributes per host and fetches them through the agent on first use. Each distinct
 * host gets one HostAttrInfo entry. The single-type lookups return a clone of the matching
 * element, so callers get their own copy. The array-returning methods pass on whatever the cached
 * ExternalInfo hands back.
 */
public class HostAttrDelegate implements IHostAttrDelegate {

    /**
     * The agent that handles communication with the server.
     */
    private IHostAttrAgent hostAttrAgent = null;

    /**
     * A Vector of HostAttrInfo Objects, which store cached information pertaining to
     * various NetBackup hosts.
     */
    private Vector hostVector_ = new Vector();

    /**
     * Kept together with serverName so that getExternalInfo can build a HostDelegate for the same
     * server when it checks whether a host is active.
     */
    Subject subject;
    String serverName;

    /**
     * Constructor
     */
    public HostAttrDelegate(Subject subject, String serverName) {
        this.subject = subject;
        this.serverName = serverName;
        // One agent per delegate. Every fetch that misses the cache goes through it.
        hostAttrAgent = new HostAttrAgent(subject, serverName);
    }

    /**
     * Returns NetBackup library server's release string identifier.
     *
     * @param host Host of interest
     * @return A String containing NetBackup version
     */
    public String getReleaseString(String host) throws PortalException {
        // getHostType caches the HostType, so only the first call for a host goes to the agent.
        return getHostType(host).getReleaseVersion();
    }

    /**
     * Returns PBX port for this host
     *
     * @param host Host of interest
     * @return PBX port integer
     */
    public int getPBXPort(String host) throws PortalException {
        // Not cached. Every call goes to the agent.
        return hostAttrAgent.getPBXPort(host);
    }

    /**
     * Get the density type from external info based on the host and ordinal.
     *
     * @param host The host, used to get external info.
     * @param ordinal The ordinal number of the density type.
     * @return The density type, or null if ordinal not found.
     */
    public synchronized DensityType getDensityType(String host, int ordinal) throws PortalException {
        // Throws PortalException, rather than returning null, when the host is not active (see
        // getExternalInfo). Matching is by ordinal and the first match wins.
        DensityType[] validDensityTypes = getValidDensityTypes(host);

        for (int ii = 0; ii < validDensityTypes.length; ii++) {
            if (validDensityTypes[ii].getOrdinal() == ordinal) {
                return (DensityType) validDensityTypes[ii].clone();
            }
        }
        return null;
    }

    /**
     * Returns an array of valid density types.
     *
     * @param host Host of interest
     */
    public DensityType[] getValidDensityTypes(String host) throws PortalException {
        return getExternalInfo(host).getValidDensityTypes();
    }

    /**
     * Returns ExternalAttributes object containing attributes for host
     *
     * @param host Host of interest
     * @return An ExternalAttributes object
     */
    public ExternalAttributes getExternalAttributes(String host) throws PortalException {
        return getExternalInfo(host).getExternalAttributes();
    }

    /**
     * Returns boolean indcating if license is present for SnapVault
     *
     * @param host Host of interest
     * @return True if license is present, false otherwise
     */
    public boolean hasSnapVaultSupportLicense(String host) throws PortalException {
        // Each license flag goes through getExternalInfo. An inactive host therefore raises
        // PortalException instead of reporting false.
        return getExternalAttributes(host).allowSnapVaultSupport;
    }

    /**
     * Returns boolean indcating if license is present for Disk Optimization
     *
     * @param host Host of interest
     * @return True if license is present, false otherwise
     */
    public boolean hasDiskOptimizationLicense(String host) throws PortalException {
        return getExternalAttributes(host).allowDiskOptimization;
    }

    /**
     * Returns boolean indcating if license is present for Device Qualification
     *
     * @param host Host of interest
     * @return True if license is present, false otherwise
     */
    public boolean hasDeviceQualLicense(String host) throws PortalException {
        return getExternalAttributes(host).allowDeviceQual;
    }

    /**
     * Returns boolean indcating if license is present for NDMP
     *
     * @param host Host of interest
     * @return True if license is present, false otherwise
     */
    public boolean hasNDMPLicense(String host) throws PortalException {
        return getExternalAttributes(host).allowNDMP;
    }

    /**
     * Returns boolean indcating if license is present for Drive Sharing
     *
     * @param host Host of interest
     * @return True if license is present, false otherwise
     */
    public boolean hasDriveSharingLicense(String host) throws PortalException {
        return getExternalAttributes(host).allowMHDrives;
    }

    /**
     * Returns boolean indicating if host is a device configuration server.
     *
     * @param host Host of interest
     * @return True if host is a device configuration server, false otherwise
     */
    public boolean isDC(String host) throws PortalException {
        return getExternalAttributes(host).isDC;
    }

    /**
     * Returns boolean indicating if host is a media server.
     *
     * @param host Host of interest
     * @return True if host is a media server, false otherwise
     */
    public boolean isBS(String host) throws PortalException {
        return getExternalAttributes(host).isBS;
    }

    /**
     * Get the drive type from failsafe drive info based on the host, fallbackhost
     * and ordinal.
     *
     * @param host The host, used to get external info.
     * @param fallbackHost The host to fallback to, if the host cannot be contacted.
     * @param ordinal The ordinal number of the drive type.
     * @return The drive type, or null if ordinal not found.
     */
    public synchronized DriveType getDriveType(String host, String fallbackHost, int ordinal) throws PortalException {
        // Unlike the single-host lookup, an unreachable host does not make this fail:
        // getFailSafeDriveTypes falls back to the second host and then to the built-in defaults.
        // Null is still returned, and logged, when no entry has the ordinal.
        DriveType[] failSafeDriveTypes = getFailSafeDriveTypes(host, fallbackHost);

        for (int ii = 0, count = failSafeDriveTypes.length; ii < count; ii++) {
            if (failSafeDriveTypes[ii].getOrdinal() == ordinal) {
                return (DriveType) failSafeDriveTypes[ii].clone();
            }
        }

        debugPrint("getDriveType(" + host + "," + fallbackHost + "," + ordinal + "): ERROR - invalid ordinal: " + ordinal);
        return null;
    }

    /**
     * Get all valid media types from external info for the specified host.
     *
     * @param host The host, used to get external info.
     * @return The valid media types.
     */
    public MediaType[] getValidMediaTypes(String host) throws PortalException {
        // Passes includeAll as true, so this overload and both getMediaType methods search every
        // type, not a filtered set.
        return getValidMediaTypes(host, true);
    }

    /**
     * Get the drive type from external info based on the host and ordinal.
     *
     * @param host The host, used to get external info.
     * @param ordinal The ordinal number of the drive type.
     * @return The drive type, or null if ordinal not found.
     */
    public synchronized DriveType getDriveType(String host, int ordinal) throws PortalException {
        DriveType[] driveTypes = getValidDriveTypes(host);

        // A null array is treated as "not found" and gives null.
        if (driveTypes != null) {
            for (int ii = 0, count = driveTypes.length; ii < count; ii++) {
                if (driveTypes[ii].getOrdinal() == ordinal) {
                    return (DriveType) driveTypes[ii].clone();
                }
            }
        }

        return null;
    }

    /**
     * Returns array of valid robotic library types.
     *
     * @param host Host of interest
     * @param includeNonRobotic Flag indicating if external info should include non robotic types
     * @return Array of valid robotic library types
     */
    public RobotType[] getValidRobotTypes(String host, boolean includeNonRobotic) throws PortalException {
        return getExternalInfo(host).getValidRobotTypes(includeNonRobotic);
    }

    /**
     * Returns array of valid robotic library types, without the non robotic types.
     *
     * @param host Host of interest
     * @return Array of valid robotic library types
     */
    public RobotType[] getValidRobotTypes(String host) throws PortalException {
        return getValidRobotTypes(host, false);
    }

    /**
     * Get the media type.
     *
     * @param host The host used to get external info.
     * @param ordinal The ordinal number of the media type.
     * @return The media type, or null if the media type cannot be found.
     */
    public synchronized MediaType getMediaType(String host, int ordinal) throws PortalException {
        MediaType[] mediaTypes = getValidMediaTypes(host);

        for (int ii = 0, count = mediaTypes.length; ii < count; ii++) {
            if (mediaTypes[ii].getOrdinal() == ordinal) {
                return (MediaType) mediaTypes[ii].clone();
            }
        }
        return null;
    }

    /**
     * Get the media type.
     *
     * @param host The host used to get external info.
     * @param mediaType The media type identifier, or display name, to match.
     * @return The media type, or null if the media type cannot be found.
     */
    public synchronized MediaType getMediaType(String host, String mediaType) throws PortalException {
        MediaType[] mediaTypes = getValidMediaTypes(host);
        // Null becomes an empty string and surrounding blanks are trimmed before matching. The
        // match is exact and case-sensitive against either the identifier or the display name.
        // Null elements are skipped and the first hit wins.
        mediaType = Util.nullToEmptyString(mediaType).trim();

        for (int ii = 0; ii < mediaTypes.length; ii++) {
            if (mediaTypes[ii] != null) {
                if (mediaTypes[ii].getIdentifier().equals(mediaType) || mediaTypes[ii].getDisplayName().equals(mediaType)) {
                    return (MediaType) mediaTypes[ii].clone();
                }
            }
        }

        return null;
    }

    /**
     * Get the valid media types from external info for the specified host.
     *
     * @param host The host, used to get external info.
     * @param includeAll Flag indicating if all types should be included
     * @return The valid media types.
     */
    public MediaType[] getValidMediaTypes(String host, boolean includeAll) throws PortalException {
        return getExternalInfo(host).getValidMediaTypes(includeAll);
    }

    /**
     * Try to get valid drive types of 'host' and (if host is dead), 
     * from 'failSafeHost' (if that's alive), else from default. 
     * Note that this does NOT verify the status of failSafeHost.
     *
     * @param host The host to get Drive detail from
     * @param failSafeHost The fallback host to use if host cannot be contacted
     * @return The valid drive types.
     */
    public DriveType[] getFailSafeDriveTypes(String host, String failSafeHost) throws PortalException {
        // Sources are tried in order: the primary host, then failSafeHost, then the
        // DriveTypeProvider defaults. A PortalException or a null array from a host only moves on
        // to the next source. Failures from the hosts are logged and never propagated from here.
        DriveType[] results = null;

        // try to get the driver info from the host => if it works, we're done 
        try {
            results = getValidDriveTypes(host);
            if (results != null) {
                return results;
            }
        } catch (PortalException e) {
            debugPrint("Could not get drive types from " + host + " - " + e.getMessage());
        }
        // host didn't work, so try 'failSafeHost', with the same logic
        try {
            results = getValidDriveTypes(failSafeHost);
            if (results != null) {
                return results;
            }
        } catch (PortalException e) {
            debugPrint("Could not get drive types from " + failSafeHost + " - " + e.getMessage());
        }
        // failsafe host didn't work, so just use our failsafe default
        debugPrint("Returning failsafe default drive info.");
        // Reached only when both hosts threw or returned null.
        return DriveTypeProvider.getFailSafeDefaultInfo();
    }

    /**
     * Returns array of valid drive types to configure.
     *
     * @param host Host of interest
     * @return Array of valid drive types
     */
    public DriveType[] getValidDriveTypes(String host) throws PortalException {
        return getExternalInfo(host).getValidDriveTypes();
    }

    /**
     * Get the robot type from the failsafe robot types of the device host.
     *
     * @param devHost The host used to get external info.
     * @param fallbackHost The fallback host to use for robot types if host cannot be contacted
     * @param robotIdentifier String identifier/internal name used to get robot
     * @return The RobotType object for the specified identifier.
     */
    public synchronized RobotType getRobotType(String devHost, String fallbackHost, String robotIdentifier) throws PortalException {
        // The first entry whose identifier or display name equals robotIdentifier is returned. A
        // null robotIdentifier never matches, because equals(null) is false, so the result is null
        // and the miss is logged.
        RobotType[] robotTypes = getFailSafeRobotTypes(devHost, fallbackHost);

        for (int ii = 0, count = robotTypes.length; ii < count; ii++) {
            if (robotTypes[ii].getIdentifier().equals(robotIdentifier) || robotTypes[ii].getDisplayName().equals(robotIdentifier)) {
                return (RobotType) robotTypes[ii].clone();
            }
        }

        debugPrint("getRobotType(" + devHost + "," + fallbackHost + "," + robotIdentifier + "): ERROR - invalid identifier: "
                + robotIdentifier);
        return null;
    }

    /**
     * Try to get valid robot types of 'host' and (if host is dead), 
     * from 'failSafeHost' (if that's alive), else from default. 
     * Note that this does NOT verify the status of failSafeHost.
     *
     * @param host The host to get Robot info from
     * @param failSafeHost The fallback host to use if host cannot be contacted
     * @return The valid robot types.
     */
    public synchronized RobotType[] getFailSafeRobotTypes(String host, String failSafeHost) throws PortalException {
        // Same three-step fallback as getFailSafeDriveTypes. Both hosts are asked for the robot
        // types without the non-robotic entry.
        RobotType[] results = null;

        // try to get the robot info from the host => if it works, we're done 
        try {
            results = getValidRobotTypes(host);
            if (results != null) {
                return results;
            }
        } catch (PortalException e) {
            debugPrint("Could not get robot types from " + host + " - " + e.getMessage());
        }

        // host didn't work, so try 'failSafeHost', with the same logic
        try {
            results = getValidRobotTypes(failSafeHost);
            if (results != null) {
                return results;
            }
        } catch (PortalException e) {
            debugPrint("Could not get robot types from " + failSafeHost + " - " + e.getMessage());
        }

        // failsafe host didn't work, so just use our failsafe default
        debugPrint("Returning failsafe default robot info.");
        return RobotTypeProvider.getFailSafeDefaultInfo();
    }

    /**
     * Get the 'non-robotic' type from external info.
     *
     * @param host The host used to get external info.
     * @return The RobotType object for the 'non-robotic' type.
     */
    public synchronized RobotType getNonRoboticType(String host) throws PortalException {
        RobotType[] robotTypes = getValidRobotTypes(host, true);

        for (int ii = 0, count = robotTypes.length; ii < count; ++ii) {
            // ordinal 0 is the non-robotic type
            if (robotTypes[ii].getOrdinal() == 0) {
                return (RobotType) robotTypes[ii].clone();
            }
        }
        return null;
    }

    /**
     * Get the specified robot type from external info.
     *
     * @param host The host used to get external info.
     * @param robotOrdinal The ordinal number of the specified robot type.
     * @return The RobotType object for the specified type.
     */
    public synchronized RobotType getRobotType(String host, int robotOrdinal) throws PortalException {
        RobotType[] robotTypes = getValidRobotTypes(host);

        for (int ii = 0, count = robotTypes.length; ii < count; ii++) {
            if (robotTypes[ii].getOrdinal() == robotOrdinal) {
                return (RobotType) robotTypes[ii].clone();
            }
        }
        return null;
    }

    /**
     * Get the robot type from external info.
     *
     * @param host The host used to get external info.
     * @param identifier String identifier/internal name used to get robot
     * @return The RobotType object for the specified identifier.
     */
    public synchronized RobotType getRobotType(String host, String identifier) throws PortalException {
        RobotType[] robotTypes = getValidRobotTypes(host);

        for (int ii = 0, count = robotTypes.length; ii < count; ii++) {
            // A null identifier matches nothing and gives null.
            if (robotTypes[ii].getIdentifier().equals(identifier) || robotTypes[ii].getDisplayName().equals(identifier)) {
                return (RobotType) robotTypes[ii].clone();
            }
        }
        return null;
    }

    /**
     * Returns NetBackup library server's release number
     *
     * @param host Host of interest
     * @return An integer version of NetBackup release
     */
    public int getReleaseNumber(String host) throws PortalException {
        return getHostType(host).getReleaseNumber();
    }

    /**
     * Returns host type integer identifier, or null if it has not been determined yet
     *
     * @param host Host of interest
     * @return Host type integer identifier, as an Integer
     */
    public Integer getHostTypeInteger(String host) throws PortalException {
        return getHostType(host).getHostTypeInteger();
    }

    /**
     * Returns host type string identifier, or null if it has not been determined yet
     *
     * @param host Host of interest
     * @return Host type string identifier, as a String
     */
    public String getHostTypeString(String host) throws PortalException {
        return getHostType(host).getHostTypeString();
    }

    /**
     * Get external info for specified host.
     *
     * Side Effect: External info will be appended to the Vector of HostAttrInfo
     *              objects if it doesn't already exist.
     *
     * @param host The host to get HostAttrInfo for
     * @return The ExternalInfo object for the specified host.
     */
    private synchronized ExternalInfo getExternalInfo(String host) throws PortalException {
        // The cache entry is created before the activity check. An inactive or unknown name still
        // leaves an empty HostAttrInfo in the cache.
        HostAttrInfo hostInfo = getHostAttrInfo(host);
        ExternalInfo externalInfo = hostInfo.getExternalInfo();

        // Activity is checked on every call, even when external info is already cached, so an
        // inactive host never gets cached data. Building a HostDelegate also registers this server
        // in HostDelegate's static tables if it is not there yet.
        if (new HostDelegate(subject, serverName).isHostActive(host)) {
            if (externalInfo == null) {
                // Fetched at most once per host. There is no refresh path, so later changes on the
                // host are not seen through this delegate.
                externalInfo = hostAttrAgent.getExternalInfo(host);
                hostInfo.setExternalInfo(externalInfo);
            }
            return externalInfo;
        } else {
            debugPrint("Could not fetch External Info as host " + host + " is not available.");
            // An inactive host is reported with code -1 and the generic connection-failed message.
            throw new PortalException(-1, vrts.nbu.admin.icache.LocalizedConstants.ST_Server_connection_failed);

        }

    }

    /**
     * Get the HostAttrInfo object for a specified host. No parameters will be cached
     * at this point.
     *
     * Side Effect: The HostAttrInfo Object will be added to the Vector of
     *              HostAttrInfo objects if it doesn't already exist.
     *
     * @param host The host to get HostAttrInfo for
     * @return The HostAttrInfo object for the specified host. 
     */
    private synchronized HostAttrInfo getHostAttrInfo(String host) throws PortalException {
        int count = hostVector_.size();

        // A blank or null host is rejected before the search, so no entry is cached for it.
        if (Util.isBlank(host)) {
            throw new PortalException(-1, vrts.nbu.admin.icache.LocalizedConstants.ST_Server_connection_failed);
        }

        for (int ii = 0; ii < count; ii++) {
            HostAttrInfo hostAttrInfo = (HostAttrInfo) hostVector_.get(ii);
            // Hosts are matched with HostnameValidator.isSameHost, not string equality. Two
            // spellings it treats as the same host share one entry. The search is linear over
            // every cached host.
            if (HostnameValidator.isSameHost(host, hostAttrInfo.getHostname())) {
                return hostAttrInfo;
            }
        }

        // The new entry holds only the name. Host type and external info are filled in later by
        // their getters.
        HostAttrInfo newHostInfo = new HostAttrInfo(host);
        hostVector_.add(newHostInfo);
        return newHostInfo;
    }

    /**
     * Get the host type for a specified host. If the host type has not been
     * fetched, it will be retrieved automatically
     *
     * @param host The host, used to get a HostAttrInfo element from the Vector
     * @return The host type for the specified host.
     */
    private synchronized HostType getHostType(String host) throws PortalException {
        HostAttrInfo hostAttrInfo = getHostAttrInfo(host);
        HostType hostInfo = hostAttrInfo.getHostType();

        if (hostInfo == null) {
            // Fetched only when not cached. If the agent returns null, null is stored and the next
            // call fetches again.
            hostInfo = hostAttrAgent.getHostType(host);
        }
        hostAttrInfo.setHostType(hostInfo);

        return hostInfo;
    }

    protected void debugPrint(String msg) {
        Debug.println(debugHeader_ + msg, true);
    }

    /**
     * String used in debug output to identify this class.
     */
    String debugHeader_ = "ICACHE.HostAttrDelegate-> ";

}
