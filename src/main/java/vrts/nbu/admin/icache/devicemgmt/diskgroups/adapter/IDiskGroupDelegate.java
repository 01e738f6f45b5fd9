/*
 * Declares the operations a client uses to manage disk groups, storage servers, their volumes,
 * credentials, properties and replication or duplication targets. Methods come in two shapes.
 * Those that return void and take a listener can hand back results only through that listener's
 * callbacks, and each listener type extends PortalExceptionListener, so failures can arrive there
 * too. The others return their result directly and report failure by throwing PortalException.
 * Some operations exist in both shapes, such as listing open storage servers, so a caller chooses
 * between the callback form and the direct form.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import Symantec.NetBackup.SL.CloudMgmt.ConfigProperty;

import java.util.ArrayList;
import java.util.HashMap;

import vrts.nbu.admin.icache.Portal;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.SupportedMediaServerListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerCredentialInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerProperty;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.EnclosureInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDGEditableProperties;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

public interface IDiskGroupDelegate extends Portal {
    
    /**
     * Callback form of the open storage server listing; the result can only come back through the
     * listener, since nothing is returned.
     */
    public void fetchOpenStorageServerList(OpenStorageFetchListener fetchListener);
    
    /**
     * Direct form of the same listing: returns the servers or throws PortalException.
     */
    public StorageServerInfo[] fetchOpenStorageServerList() throws PortalException;
    
    /**
     * Asks for the volumes of one storage server; OpenStorageFetchListener has a volume callback
     * separate from its server-list callback.
     */
    public void fetchOpenStorageServerVolumeList(StorageServerInfo stsInfo, OpenStorageFetchListener fetchListener);
    
    public void createOpenStorageDiskGroup(StorageServerInfo stsServerInfo, DiskVolumeInfo[] diskVolList,
            NBDGEditableProperties editableProps, boolean editProperties, NBDGModelListener listener);
    
    public void importEnclosure(EnclosureInfo enInfo, NBDGEditableProperties editableProps, NBDGModelListener listener);
    
    /**
     * Registration pair for NBDGModelListener; extending NBDGModelAdapter lets a caller implement
     * only the callbacks it cares about.
     */
    public void addNBDGModelListener(NBDGModelListener listener);
    
    public void removeNBDGModelListener(NBDGModelListener listener);
    
    /**
     * Fetches the current list of disk volume groups.
     */
    public void fetchNBDGList(NBDGModelListener listener);
    
    /**
     * Fetches and updates the current list of disk volume groups.
     */
    public void refreshNBDGList(NBDGModelListener listener);
    
    /**
     * Updates properties of a disk group.
     */
    public void updateNBDGProperties(NBDGEditableProperties editableProps, NBDGModelListener listener, boolean prepareForCreate, boolean newDiskGrpCreated);
    
    /**
     * Fetches updated capacity of a disk group.
     *  
     * @param diskGroupName name of the disk group
     */
    public void fetchUpdatedNBDGCapacity(String diskGroupName, NBDGInventoryListener listener);
    
    /**
     * Fetches and updates the capacity of a disk group.
     * 
     * @param diskgroupName DiskGroupName
     */
    public void updateNBDGCapacity(String diskgroupName, NBDGModelListener listener);
    
    /**
     * Deletes a disk group.
     *   
     * @param diskgroupNames - DiskGroupName
     */
    public void deleteNBDG(String[] diskgroupNames, NBDGModelListener listener);

    /**
     * Converts the state of disk group to up i.e initiates power on operation.
     *   
     * @param diskgroupNames - disk groups to be set up.
     */
    public void upNBDG(String[] diskgroupNames, NBDGModelListener listener);
    
    /**
     * Converts the state of disk group to down i.e initiates power off operation.
     *   
     * @param diskgroupNames - disk groups to be set down.
     */
    public void downNBDG(String[] diskgroupNames, NBDGModelListener listener);
    
    /**
     * Reads and writes one named global attribute; SSOGlobalAttrModelListener has separate fetched
     * and updated callbacks, and SSOGlobalAttrEvent carries the setting string.
     */
    public void fetchSharedDiskGlobalAttribute(String name, SSOGlobalAttrModelListener list);    
    public void setSharedDiskGlobalAttribute(String name, String settings, SSOGlobalAttrModelListener list);
    /**
     * Unlike createOpenStorageDiskGroup, this takes an array of storage servers rather than a
     * single one.
     */
    public void createDiskGroupBySTServers(final StorageServerInfo[] diskGroupSourceHost, final DiskVolumeInfo[] svobjVols, final NBDGEditableProperties editableProps, final NBDGModelListener listener);
    public void fetchDiskVolumesForStorageServers(StorageServerInfo[] sts, OpenStorageFetchListener listener);
    public void fetchPotentialStorageServerListForDG(NBDiskGroupInfo diskgrpInfo, OpenStorageFetchListener listener);
    /**
     * Returns a StorageServerInfo directly instead of through a listener, and throws
     * PortalException on failure.
     */
    public StorageServerInfo createStorageServer(StorageServerInfo stsInfo) throws PortalException;
    public void removeStorageServer(StorageServerInfo sinfo) throws PortalException;
    /**
     * The three credential methods share one shape: a server plus a raw ArrayList of credentials
     * in, a raw HashMap out. Element and entry types are therefore not checked by the compiler and
     * must match what the implementation expects.
     */
    public HashMap addStorageServerCredentials(StorageServerInfo stsInfo, ArrayList credentials) throws PortalException;
    public HashMap updateStorageServerCredentials(StorageServerInfo stsInfo, ArrayList credentials) throws PortalException;
    public HashMap deleteStorageServerCredentials(StorageServerInfo stsInfo, ArrayList credentials) throws PortalException;
    public StorageServerCredentialInfo[] fetchCredentialInfo(StorageServerInfo stsInfo) throws PortalException;

    public void synchStorageServerWithEMMDB(StorageServerInfo selectedSTS) throws PortalException;

    public StorageServerProperty[] fetchStorageServerProperties(StorageServerInfo selectedSTS) throws PortalException;
    
    public void updateStorageServerProperties(StorageServerProperty[] stsPropers, StorageServerInfo stsInfo) throws PortalException;

    public void syncDiskVolumeWithEMM(NBDiskGroupInfo source, NBDGModelListener listener);

    public void fetchRefreshedDiskVolumeList(NBDiskGroupInfo sourceDG, OpenStorageFetchListener listener);

	public void addReplicationTargetForPDSts(StorageServerProperty[] storageServerProps,	StorageServerInfo psts) throws PortalException;

	public void deleteReplicationTargetForPDSts(StorageServerProperty[] storageServerProps, StorageServerInfo psts) throws PortalException;

    /**
     * Config properties are looked up by a storage server type string rather than by a
     * StorageServerInfo, and the update uses the same key.
     */
    public ConfigProperty[] fetchConfigProperties(String stsType) throws PortalException;

    public void updateConfigProperties(ConfigProperty[] configProps, String stsType) throws PortalException;

    /**
     * createDiskVolume names the storage server by a string, whereas createDiskVolumeForSTS takes
     * a type string and an array of StorageServerInfo.
     */
    public void createDiskVolume(DiskVolumeInfo[] volInfo, String storageServName, OpenStorageFetchListener listener);
    public void createDiskVolumeForSTS(String stsType, StorageServerInfo[] selectedStsInfo, OpenStorageFetchListener listener);

    /**
     * Overload of deleteNBDG that takes one NBDiskGroupInfo instead of an array of disk group
     * names.
     */
    public void deleteNBDG(NBDiskGroupInfo source, NBDGModelListener listener);

	/**
	 * Array overload of updateStorageServerProperties; unlike the single-server form, it returns a
	 * raw HashMap instead of nothing.
	 */
	public HashMap updateStorageServerProperties(StorageServerProperty[] stsPropers, StorageServerInfo[] stsInfo) throws PortalException;

	/**
	 * Results reach ReplicationVolumeListener as a raw ArrayList of targets.
	 */
	public void fetchDedupReplicationTargets(StorageServerInfo stsSource, ReplicationVolumeListener listener);
	/**
	 * Direct form: failure is thrown as PortalException rather than reported through a listener.
	 */
	public void updateReplicationTopology(StorageServerInfo stsInfo, StorageServerProperty[] targetStsInfo)throws PortalException;

	/**
	 * Results reach OptimizedDuplicationVolumeListener as an ArrayList of
	 * STSOptimizedDuplicationTargetsInfo.
	 */
	public void fetchOptimizedDuplicationTargets(StorageServerInfo stsSource, OptimizedDuplicationVolumeListener listener);

	/**
	 * Both arguments are arrays of names, so no StorageServerInfo objects are needed.
	 */
	public void addOptimizedDuplicationTarget(String[] targetNames, String[] sourceSts) throws PortalException;

	/**
	 * Takes a single string and returns an array of disk group records.
	 */
	public NBDiskGroupInfo[] showOptimizedDuplicationMessage(String selectedStsInfo) throws PortalException;
	
	/**
	 * All six inputs are strings. On success, ValidateReplicationTopologyListener gets a callback
	 * with no arguments, so any detail can only come through the exception path.
	 */
	public void validateReplicationTopology(String stsSource, String stsTarget, String stsSourceDisk, String stsTargetDisk, String type, ValidateReplicationTopologyListener listener);

	/**
	 * Results go to a SupportedMediaServerListener from the common package rather than to a
	 * listener from this package.
	 */
	public void fetchSupportedRegions(String diskType, String stsType, SupportedMediaServerListener listener);
    
}
