/*
 * Declares the same disk-group, storage-server, credential, property, replication and
 * configuration operations as IDiskGroupAgent, but does not extend AgentIntf. Every method
 * declares PortalException. Two methods take their parameters in a different order from the agent,
 * and one is named differently, so code that forwards between the two must map them by hand.
 * Credential and bulk-property calls use raw ArrayList and HashMap values whose element types are
 * not declared.
 */
package vrts.nbu.admin.icache.intf;

import Symantec.NetBackup.SL.CloudMgmt.ConfigProperty;
import Symantec.NetBackup.SL.CloudMgmt.SRKeyValuePair;

import java.util.ArrayList;
import java.util.HashMap;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerCredentialInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerProperty;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.EnclosureInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDGEditableProperties;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

public interface IDiskGroupPortal {
	
	public abstract StorageServerInfo[] fetchOpenStorageServerList()
	throws PortalException;

	public abstract DiskVolumeInfo[] fetchOpenStorageServerVolumeList(StorageServerInfo storageserverinfo)
	throws PortalException;

	public abstract NBDiskGroupInfo createOpenStorageDiskGroup(StorageServerInfo storageserverinfo, DiskVolumeInfo diskVolumes[], boolean useAllVolumes, NBDGEditableProperties nbdgeditableproperties)
	throws PortalException;

	public abstract NBDiskGroupInfo importEnclosure(EnclosureInfo enclosureinfo, NBDGEditableProperties nbdgeditableproperties)
	throws PortalException;

	/**
	 * The parameter order here is properties, updateProperties flag, group info, updateState flag,
	 * whereas IDiskGroupAgent expects group info, properties, updateProperties, updateState. Both
	 * booleans have the same type, so a mix-up compiles without error.
	 */
	public abstract NBDiskGroupInfo updateNBDGProperties(NBDGEditableProperties nbdgeditableproperties, boolean updateProperties, NBDiskGroupInfo nbdiskgroupinfo, boolean updateState)
	throws PortalException;

	/**
	 * Has the same signature as updateNBDGCapacity; both take and return a single NBDiskGroupInfo.
	 */
	public abstract NBDiskGroupInfo fetchUpdatedNBDGCapacity(NBDiskGroupInfo nbdiskgroupinfo)
	throws PortalException;

	public abstract void deleteNBDG(NBDiskGroupInfo diskGroups[])
	throws PortalException;

	public abstract NBDiskGroupInfo updateNBDGCapacity(NBDiskGroupInfo nbdiskgroupinfo)
	throws PortalException;

	/**
	 * Batch calls: these take an array of groups and return an array, with downNBDG shaped the
	 * same way.
	 */
	public abstract NBDiskGroupInfo[] upNBDG(NBDiskGroupInfo diskGroups[])
	throws PortalException;

	public abstract NBDiskGroupInfo[] downNBDG(NBDiskGroupInfo diskGroups[])
	throws PortalException;

	public abstract NBDiskGroupInfo[] fetchNBDGList()
	throws PortalException;

	public abstract void setSharedDiskGlobalAttribute(String attributeName, String attributeValue)
	throws PortalException;

	public abstract String fetchSharedDiskGlobalAttribute(String attributeName)
	throws PortalException;

	/**
	 * Volumes come first and storage servers last; the agent method of the same name takes the
	 * servers first.
	 */
	public abstract NBDiskGroupInfo createDiskGroupBySTServers(DiskVolumeInfo diskVolumes[], NBDGEditableProperties nbdgeditableproperties, StorageServerInfo storageServers[])
	throws PortalException;

	public abstract DiskVolumeInfo[] fetchDiskVolumesForStorageServers(StorageServerInfo storageServers[])
	throws PortalException;

	public abstract StorageServerInfo[] fetchPotentialStorageServerListForDG(NBDiskGroupInfo nbdiskgroupinfo)
	throws PortalException;

	public abstract StorageServerInfo createStorageServer(StorageServerInfo storageserverinfo)
	throws PortalException;

	public abstract void removeStorageServer(StorageServerInfo storageserverinfo)
	throws PortalException;

	/**
	 * The credentials list and the returned map are raw types; update and delete below share this
	 * shape, so element types rest on agreement with the implementation.
	 */
	public abstract HashMap addStorageServerCredentials(StorageServerInfo storageserverinfo, ArrayList credentials)
	throws PortalException;

	public abstract HashMap updateStorageServerCredentials(StorageServerInfo storageserverinfo, ArrayList credentials)
	throws PortalException;

	public abstract HashMap deleteStorageServerCredentials(StorageServerInfo storageserverinfo, ArrayList credentials)
	throws PortalException;

	/**
	 * Corresponds to fetchStorageServerCredentialList in IDiskGroupAgent, which takes and returns
	 * the same types.
	 */
	public abstract StorageServerCredentialInfo[] fetchCredentialInfo(StorageServerInfo storageserverinfo)
	throws PortalException;

	public abstract void synchStorageServerWithEMMDB(StorageServerInfo storageserverinfo)
	throws PortalException;

	public abstract StorageServerProperty[] fetchStorageServerProperties(StorageServerInfo storageserverinfo)
	throws PortalException;

	/**
	 * The single-server overload returns nothing; the overload taking an array of servers further
	 * down returns a raw HashMap.
	 */
	public abstract void updateStorageServerProperties(StorageServerProperty properties[], StorageServerInfo storageserverinfo)
	throws PortalException;

	/**
	 * Uses the same parameter list as updateStorageServerProperties for one server;
	 * deleteReplicationTargetForPDSts below does too.
	 */
	public abstract void addReplicationTargetForPDSts(StorageServerProperty properties[], StorageServerInfo storageserverinfo)
	throws PortalException;

	public abstract void deleteReplicationTargetForPDSts(StorageServerProperty properties[], StorageServerInfo storageserverinfo)
	throws PortalException;

	public abstract NBDiskGroupInfo syncDiskVolumeWithEMM(NBDiskGroupInfo nbdiskgroupinfo)
	throws PortalException;

	public abstract DiskVolumeInfo[] fetchRefreshedDiskVolumeList(NBDiskGroupInfo nbdiskgroupinfo)
	throws PortalException;

	/**
	 * Configuration properties are keyed by host name and move as ConfigProperty arrays.
	 */
	public abstract ConfigProperty[] fetchConfigProperties(String hostName)
	throws PortalException;

	public abstract void updateConfigProperties(ConfigProperty configProperties[], String hostName)
	throws PortalException;

	/**
	 * Takes full volume descriptions and a host. createDiskVolumeForSTS below takes only a volume
	 * name and an array of storage servers.
	 */
	public abstract DiskVolumeInfo[] createDiskVolume(DiskVolumeInfo diskVolumes[], String hostName)
	throws PortalException;

	public abstract DiskVolumeInfo[] createDiskVolumeForSTS(String volumeName, StorageServerInfo storageServers[])
	throws PortalException;

	public abstract HashMap updateStorageServerProperties(StorageServerProperty properties[], StorageServerInfo storageServers[])
	throws PortalException;

	public abstract StorageServerProperty[] getReplicationTopology(StorageServerInfo storageserverinfo, String volumeName)
	throws PortalException;

	/**
	 * Returns a property array; getReplicationTopology above reads one by server and volume name.
	 */
	public abstract StorageServerProperty[] updateReplicationTopology(StorageServerInfo storageserverinfo, StorageServerProperty properties[])
	throws PortalException;

	/**
	 * Every argument is a String, so a swapped source and target is not caught at compile time.
	 * With a void return, any rejection must surface as a PortalException.
	 */
	public abstract void validateReplicationTopology(String sourceServer, String sourceVolume, String targetServer, String targetVolume, String serverType)
	throws PortalException;

	public abstract SRKeyValuePair[] fetchSupportedRegions(String hostName, String serverType)
	    throws PortalException;
}
