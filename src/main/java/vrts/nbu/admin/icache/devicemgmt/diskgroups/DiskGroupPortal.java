/*
 * Exposes disk group, storage server, disk volume, credential, replication topology and
 * configuration-property operations through the IDiskGroupPortal interface, without logic of its
 * own. The constructor builds a single DiskGroupNBSLAgent from the caller's Subject and the two
 * server names. Every public method forwards its arguments to a matching method on that agent and
 * returns its result unchanged. The agent is the only state and is shared by all calls for the
 * life of the portal, so any PortalException the agent throws reaches the caller as is.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups;

import Symantec.NetBackup.SL.CloudMgmt.ConfigProperty;
import Symantec.NetBackup.SL.CloudMgmt.SRKeyValuePair;

import java.util.ArrayList;
import java.util.HashMap;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.EnclosureInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDGEditableProperties;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.intf.IDiskGroupAgent;
import vrts.nbu.admin.icache.intf.IDiskGroupPortal;

public class DiskGroupPortal implements IDiskGroupPortal{
	/**
	 * Created once in the constructor and never replaced, so every operation on a given portal
	 * goes through the same agent, with the same Subject and server names.
	 */
	private IDiskGroupAgent diskGroupAgent;

	/**
	 * Both server names and the Subject are handed to the agent as given; the portal neither
	 * checks nor defaults them.
	 */
	public DiskGroupPortal(Subject  mySubject, String primaryServerName, String masterServerName) {
		this.diskGroupAgent = new DiskGroupNBSLAgent(mySubject, primaryServerName, masterServerName);
	}

	public StorageServerInfo[] fetchOpenStorageServerList()	throws PortalException{
		return this.diskGroupAgent.fetchOpenStorageServerList();
	}

	public DiskVolumeInfo[] fetchOpenStorageServerVolumeList(StorageServerInfo ossto) throws PortalException{
		return this.diskGroupAgent.fetchOpenStorageServerVolumeList(ossto);
	}
	
	/**
	 * doWork and props are passed through untouched, so whatever effect they have on creation is
	 * decided by the agent.
	 */
	public NBDiskGroupInfo createOpenStorageDiskGroup(StorageServerInfo ossto,DiskVolumeInfo[] volArray,boolean doWork,NBDGEditableProperties props) throws PortalException {
		return this.diskGroupAgent.createOpenStorageDiskGroup(ossto, volArray, doWork, props);
	}

	public NBDiskGroupInfo importEnclosure(EnclosureInfo edto,
			NBDGEditableProperties props) throws PortalException {
		return this.diskGroupAgent.importEnclosure(edto, props);
	}

	/**
	 * The agent takes the disk group first, so the portal reorders the arguments. dgensinfo moves
	 * ahead of newProps, and the purge and set-to-configured flags follow in their original order.
	 */
	public NBDiskGroupInfo updateNBDGProperties(
			NBDGEditableProperties newProps,boolean doDiskgroupPurge,NBDiskGroupInfo dgensinfo,boolean settoconfigured) throws PortalException {
		return this.diskGroupAgent.updateNBDGProperties(dgensinfo, newProps, doDiskgroupPurge,settoconfigured);
	}

	public NBDiskGroupInfo fetchUpdatedNBDGCapacity(NBDiskGroupInfo nbdgInfo)
			throws PortalException {
		return this.diskGroupAgent.fetchUpdatedNBDGCapacity(nbdgInfo);
	}

	/**
	 * Returns nothing, so success is signalled only by the absence of a PortalException.
	 */
	public void deleteNBDG(NBDiskGroupInfo[] ndgdtodel)	throws PortalException {
		this.diskGroupAgent.deleteNBDG(ndgdtodel);
	}

	public NBDiskGroupInfo updateNBDGCapacity(NBDiskGroupInfo scensnbdgdto)
			throws PortalException {
		return this.diskGroupAgent.updateNBDGCapacity(scensnbdgdto);
	}

	/**
	 * upNBDG and downNBDG take and return whole arrays, so one call changes the state of several
	 * disk groups. The returned array is whatever the agent produces.
	 */
	public NBDiskGroupInfo[] upNBDG(NBDiskGroupInfo[] dtos)
			throws PortalException {
		return this.diskGroupAgent.upNBDG(dtos);
	}

	public NBDiskGroupInfo[] downNBDG(NBDiskGroupInfo[] dtos)
			throws PortalException {
		return this.diskGroupAgent.downNBDG(dtos);
	}

	public NBDiskGroupInfo[] fetchNBDGList() throws PortalException {
		return this.diskGroupAgent.fetchNBDGList();
	}
	/**
	 * The setter and fetchSharedDiskGlobalAttribute below both address an attribute by the same
	 * plain name string.
	 */
	public void setSharedDiskGlobalAttribute(String name,String value) throws PortalException {
		this.diskGroupAgent.setSharedDiskGlobalAttribute(name, value);
	}

	public String fetchSharedDiskGlobalAttribute(String name) throws PortalException {
		return this.diskGroupAgent.fetchSharedDiskGlobalAttribute(name);
	}

	/**
	 * Here too the agent's parameter order differs. The storage server array, declared with
	 * C-style brackets, is passed first, then the volumes and the properties.
	 */
	public NBDiskGroupInfo createDiskGroupBySTServers(DiskVolumeInfo[] sdtvolArray, NBDGEditableProperties props,StorageServerInfo ossto[]) throws PortalException {
		return this.diskGroupAgent.createDiskGroupBySTServers(ossto,sdtvolArray,props);
	}

	public DiskVolumeInfo[] fetchDiskVolumesForStorageServers(StorageServerInfo[] serverInfo) throws PortalException {
		
		return this.diskGroupAgent.fetchDiskVolumesForStorageServers(serverInfo);
	}

	public StorageServerInfo[] fetchPotentialStorageServerListForDG(NBDiskGroupInfo ndginfo) throws PortalException {
		return this.diskGroupAgent.fetchPotentialStorageServerListForDG(ndginfo);
	}

	public StorageServerInfo createStorageServer(StorageServerInfo serverInfo) throws PortalException {
		return this.diskGroupAgent.createStorageServer(serverInfo);
	}

	public void removeStorageServer(StorageServerInfo serverToRemove) throws PortalException {
		this.diskGroupAgent.removeStorageServer(serverToRemove);
	}

	/**
	 * The portal's method name differs from the agent's: fetchCredentialInfo forwards to
	 * fetchStorageServerCredentialList with the server info unchanged.
	 */
	public StorageServerCredentialInfo[] fetchCredentialInfo(StorageServerInfo serverInfo) throws PortalException {
		return this.diskGroupAgent.fetchStorageServerCredentialList(serverInfo);
	}

	public void synchStorageServerWithEMMDB(StorageServerInfo serverInfo) throws PortalException {
		this.diskGroupAgent.synchStorageServerWithEMMDB(serverInfo);
	}

	public StorageServerProperty[] fetchStorageServerProperties(StorageServerInfo serverInfo) throws PortalException {
		 return this.diskGroupAgent.fetchStorageServerProperties(serverInfo);
	}

	/**
	 * This overload updates one storage server and returns nothing. The array overload further
	 * down returns the agent's HashMap instead.
	 */
	public void updateStorageServerProperties(StorageServerProperty[] props,StorageServerInfo nbssinfo) throws PortalException {
		this.diskGroupAgent.updateStorageServerProperties(props,nbssinfo);
		
	}

	/**
	 * The add, update and delete credential methods share one shape. Each takes the server plus a
	 * raw ArrayList of credentials and returns a raw HashMap produced by the agent, with neither
	 * collection typed.
	 */
	public HashMap addStorageServerCredentials(
			StorageServerInfo serverInfo, ArrayList credList)
			throws PortalException {
		return this.diskGroupAgent.addStorageServerCredentials(serverInfo, credList);
	}

	public HashMap updateStorageServerCredentials(StorageServerInfo serverInfo,
			ArrayList credList) throws PortalException {
		
		return this.diskGroupAgent.updateStorageServerCredentials(serverInfo, credList);
	}

	public HashMap deleteStorageServerCredentials(StorageServerInfo serverInfo,
			ArrayList credList) throws PortalException {
		
		return this.diskGroupAgent.deleteStorageServerCredentials(serverInfo, credList);
	}

	public NBDiskGroupInfo syncDiskVolumeWithEMM(NBDiskGroupInfo currentNDG) throws PortalException {
		return this.diskGroupAgent.syncDiskVolumeWithEMM(currentNDG);
	}

	public DiskVolumeInfo[] fetchRefreshedDiskVolumeList(NBDiskGroupInfo currentNDG) throws PortalException {
		return this.diskGroupAgent.fetchRefreshedDiskVolumeList(currentNDG);
	}

	public void addReplicationTargetForPDSts(StorageServerProperty[] servers,
			StorageServerInfo src) throws PortalException {
		
			this.diskGroupAgent.addReplicationTargetForPDSts(servers, src);
		
	}
	/**
	 * Deletes replication target for PD type storage server
	 */
	public void deleteReplicationTargetForPDSts(
			StorageServerProperty[] servers, StorageServerInfo src)
			throws PortalException {
		
		this.diskGroupAgent.deleteReplicationTargetForPDSts(servers, src);
	}

	/**
	 * The same moduleId string is passed to both fetchConfigProperties and updateConfigProperties,
	 * which pairs a read with its matching write.
	 */
	public ConfigProperty[] fetchConfigProperties(String moduleId) throws PortalException {
		return this.diskGroupAgent.fetchConfigProperties(moduleId);
	}
	/** 
	 * updates the configuration properties
	 * */
	public void updateConfigProperties(ConfigProperty[] prop,String moduleId)
			throws PortalException {
		this.diskGroupAgent.updateConfigProperties(prop,moduleId);
	}

	@Override
	public DiskVolumeInfo[] createDiskVolume(DiskVolumeInfo[] diskVol, String accessMode)
			throws PortalException {
		
	return	this.diskGroupAgent.createDiskVolume(diskVol, accessMode);
		
	}

	public DiskVolumeInfo[] createDiskVolumeForSTS( String dgname,StorageServerInfo[] volArrays) throws PortalException {
		
		return this.diskGroupAgent.createDiskVolumeForSTS(dgname, volArrays);
		
	}

	/**
	 * Array overload of updateStorageServerProperties. It forwards the same property array
	 * together with several servers and returns the agent's HashMap to the caller.
	 */
	public HashMap updateStorageServerProperties(StorageServerProperty[] props,StorageServerInfo nbssinfo[]) throws PortalException {
		return  this.diskGroupAgent.updateStorageServerProperties(props,nbssinfo);
	
	}

	/**
	 * requestedTOpology is forwarded verbatim as a string. updateReplicationTopology below returns
	 * the topology array the agent produces from the proposed one.
	 */
	public StorageServerProperty[] getReplicationTopology(StorageServerInfo primary,String requestedTOpology) throws PortalException {
		return this.diskGroupAgent.getReplicationTopology(primary, requestedTOpology);
	}

	public StorageServerProperty[] updateReplicationTopology(
			StorageServerInfo primaryStsInfo, StorageServerProperty[] proposedTopology) throws PortalException {
			return this.diskGroupAgent.updateReplicationTopology(primaryStsInfo,proposedTopology);
	}
	/**
	 * Because this method is void, the outcome of the validation reaches the caller only as a
	 * thrown exception.
	 */
	public void validateReplicationTopology(String mediaserver,String masterServer, String stsName,String stsType,String contentRouterType) throws PortalException {
	 this.diskGroupAgent.validateReplicationTopology(mediaserver, masterServer, stsName, stsType, contentRouterType);
	}


	/**
	 * Returns the agent's regions as SRKeyValuePair entries for the mediaserver and stsName given.
	 */
	public SRKeyValuePair[] fetchSupportedRegions(String mediaserver,
			String stsName) throws PortalException {
		return  this.diskGroupAgent.fetchSupportedRegions(mediaserver, stsName);
	}
	
	
}
