/*
 * Extends AgentIntf with operations on storage servers, disk volumes, disk groups, credentials,
 * server properties, replication topology and configuration properties. Every method declares
 * PortalException. Most calls take a StorageServerInfo, an NBDiskGroupInfo or a host name and
 * return fresh info objects or arrays of them. Several credential and bulk-property calls exchange
 * raw ArrayList and HashMap values whose element types are not declared, so caller and
 * implementation must agree on them. IDiskGroupPortal declares matching methods, but two of them
 * take their parameters in a different order.
 */
package vrts.nbu.admin.icache.intf;

import Symantec.NetBackup.SL.CloudMgmt.ConfigProperty;
import Symantec.NetBackup.SL.CloudMgmt.SRKeyValuePair;

import java.util.ArrayList;
import java.util.HashMap;

import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerCredentialInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerProperty;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.EnclosureInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDGEditableProperties;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

public interface IDiskGroupAgent
    extends AgentIntf
{

    public abstract StorageServerInfo[] fetchOpenStorageServerList()
        throws PortalException;

    public abstract DiskVolumeInfo[] fetchOpenStorageServerVolumeList(StorageServerInfo storageserverinfo)
        throws PortalException;

    /**
     * Takes both an explicit volume array and the useAllVolumes flag, plus the editable
     * properties, and returns the resulting NBDiskGroupInfo.
     */
    public abstract NBDiskGroupInfo createOpenStorageDiskGroup(StorageServerInfo storageserverinfo, DiskVolumeInfo diskVolumes[], boolean useAllVolumes, NBDGEditableProperties nbdgeditableproperties)
        throws PortalException;

    public abstract NBDiskGroupInfo importEnclosure(EnclosureInfo enclosureinfo, NBDGEditableProperties nbdgeditableproperties)
        throws PortalException;

    public abstract NBDiskGroupInfo[] fetchNBDGList()
        throws PortalException;

    /**
     * The two booleans are separate switches for properties and state. IDiskGroupPortal declares
     * this method with the editable properties first and the group info third, so forwarding code
     * must reorder the arguments.
     */
    public abstract NBDiskGroupInfo updateNBDGProperties(NBDiskGroupInfo nbdiskgroupinfo, NBDGEditableProperties nbdgeditableproperties, boolean updateProperties, boolean updateState)
    throws PortalException;

    /**
     * Has the same signature as updateNBDGCapacity below: both take and return an NBDiskGroupInfo.
     */
    public abstract NBDiskGroupInfo fetchUpdatedNBDGCapacity(NBDiskGroupInfo nbdiskgroupinfo)
    throws PortalException;

    public abstract NBDiskGroupInfo updateNBDGCapacity(NBDiskGroupInfo nbdiskgroupinfo)
        throws PortalException;

    public abstract void deleteNBDG(NBDiskGroupInfo diskGroups[])
    throws PortalException;

    /**
     * Takes an array of groups and returns an array; downNBDG below has the same shape.
     */
    public abstract NBDiskGroupInfo[] upNBDG(NBDiskGroupInfo diskGroups[])
        throws PortalException;

    public abstract NBDiskGroupInfo[] downNBDG(NBDiskGroupInfo diskGroups[])
        throws PortalException;

    /**
     * Attributes are named by a plain String and read back through fetchSharedDiskGlobalAttribute,
     * again as a String.
     */
    public abstract void setSharedDiskGlobalAttribute(String attributeName, String attributeValue)
        throws PortalException;

    public abstract String fetchSharedDiskGlobalAttribute(String attributeName)
        throws PortalException;

    /**
     * Takes the storage servers first, then the volumes, then the properties; IDiskGroupPortal
     * orders these as volumes, properties, servers.
     */
    public abstract NBDiskGroupInfo createDiskGroupBySTServers(StorageServerInfo storageServers[], DiskVolumeInfo diskVolumes[], NBDGEditableProperties nbdgeditableproperties)
    throws PortalException;

    public abstract DiskVolumeInfo[] fetchDiskVolumesForStorageServers(StorageServerInfo storageServers[])
        throws PortalException;

    public abstract StorageServerInfo[] fetchPotentialStorageServerListForDG(NBDiskGroupInfo nbdiskgroupinfo)
        throws PortalException;

    /**
     * The credentials are a raw ArrayList and the result is a raw HashMap. The update and delete
     * variants below share this shape, so casts on both sides are unchecked.
     */
    public abstract HashMap addStorageServerCredentials(StorageServerInfo storageserverinfo, ArrayList credentials)
        throws PortalException;

    public abstract HashMap updateStorageServerCredentials(StorageServerInfo storageserverinfo, ArrayList credentials)
        throws PortalException;

    public abstract HashMap deleteStorageServerCredentials(StorageServerInfo storageserverinfo, ArrayList credentials)
        throws PortalException;

    public abstract StorageServerInfo createStorageServer(StorageServerInfo storageserverinfo)
        throws PortalException;

    public abstract void removeStorageServer(StorageServerInfo storageserverinfo)
        throws PortalException;

    /**
     * IDiskGroupPortal declares the same parameter and return types under the name
     * fetchCredentialInfo.
     */
    public abstract StorageServerCredentialInfo[] fetchStorageServerCredentialList(StorageServerInfo storageserverinfo)
        throws PortalException;

    public abstract void synchStorageServerWithEMMDB(StorageServerInfo storageserverinfo)
        throws PortalException;

    public abstract StorageServerProperty[] fetchStorageServerProperties(StorageServerInfo storageserverinfo)
        throws PortalException;

    /**
     * This overload for one server returns nothing. The overload for an array of servers further
     * down returns a raw HashMap instead.
     */
    public abstract void updateStorageServerProperties(StorageServerProperty properties[], StorageServerInfo storageserverinfo)
        throws PortalException;

    public abstract NBDiskGroupInfo syncDiskVolumeWithEMM(NBDiskGroupInfo nbdiskgroupinfo)
        throws PortalException;

    public abstract DiskVolumeInfo[] fetchRefreshedDiskVolumeList(NBDiskGroupInfo nbdiskgroupinfo)
        throws PortalException;

    /**
     * Shares the parameter list of updateStorageServerProperties for one server;
     * deleteReplicationTargetForPDSts below has it too.
     */
    public abstract void addReplicationTargetForPDSts(StorageServerProperty properties[], StorageServerInfo storageserverinfo)
        throws PortalException;

    public abstract void deleteReplicationTargetForPDSts(StorageServerProperty properties[], StorageServerInfo storageserverinfo)
        throws PortalException;
    
    /**
     * Configuration properties are read and written by host name as ConfigProperty arrays from the
     * cloud-management package.
     */
    public abstract ConfigProperty[] fetchConfigProperties(String hostName)
    throws PortalException;

    public abstract void updateConfigProperties(ConfigProperty configProperties[], String hostName)
    throws PortalException;
    
    /**
     * Takes volume descriptions and a host. createDiskVolumeForSTS below instead takes a single
     * volume name and an array of storage servers.
     */
    public abstract DiskVolumeInfo[] createDiskVolume(DiskVolumeInfo diskVolumes[], String hostName)
    throws PortalException;
    public abstract DiskVolumeInfo[] createDiskVolumeForSTS(String volumeName, StorageServerInfo storageServers[])
    throws PortalException;

    /**
     * The bulk overload returns a raw HashMap with undeclared key and value types.
     */
    public abstract HashMap updateStorageServerProperties(StorageServerProperty properties[], StorageServerInfo storageServers[])
    throws PortalException;
    public abstract StorageServerProperty[] getReplicationTopology(StorageServerInfo storageserverinfo, String volumeName)
    throws PortalException;
    
    /**
     * Takes a server and a property array and returns a property array; getReplicationTopology
     * reads by server and volume name.
     */
    public abstract StorageServerProperty[] updateReplicationTopology(StorageServerInfo storageserverinfo, StorageServerProperty properties[])
    throws PortalException;

    /**
     * Takes only strings: source server and volume, target server and volume, and a server type.
     * It returns nothing, so any rejection must arrive as a PortalException.
     */
    public abstract void validateReplicationTopology(String sourceServer, String sourceVolume, String targetServer, String targetVolume, String serverType)
    throws PortalException;
    
    /**
     * Returns SRKeyValuePair entries for a host and server type.
     */
    public abstract SRKeyValuePair[] fetchSupportedRegions(String hostName, String serverType)
            throws PortalException;
}
