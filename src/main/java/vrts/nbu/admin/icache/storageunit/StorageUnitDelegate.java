package vrts.nbu.admin.icache.storageunit;

import java.util.Vector;

import javax.security.auth.Subject;

import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.icache.MasterServerInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.intf.IStorageUnitDelegate;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.nbu.admin.icache.storageunit.dto.TargetStorageUnitInfo;

/**
 * Delegate over the CLI storage unit agent and the NBSL agent. It keeps a cached array of storage
 * units in storageUnitInfo_. The methods that use suInfoCacheLock_ read and write that array under
 * the lock; the rest touch it directly.
 */
public final class StorageUnitDelegate extends PortalImpl
        implements VMConstants, IStorageUnitDelegate {
    private StorageUnitAgent storageUnitAgent_ = null;
	private StorageUnitNBSLAgent storageUnitNBSLAgent_ = null;
    private ServerPortal serverPortal_=null;
    // used to access the storage unit info cache
    private Object suInfoCacheLock_=new Object();
    /**
     * Null means the cache has not been loaded yet. An empty array means it was loaded and holds
     * no units.
     */
    private StorageUnitInfo[] storageUnitInfo_ = null;

    private String masterServer_ = null;

    /** Constructor
	 * @param subject Subject
	 * @param serverName master server name
     */
    public StorageUnitDelegate(Subject subject, String serverName) {
        super(subject, serverName);
        debugHeader_ = "ICACHE.StorageUnitPortal-> ";
        serverPortal_ = PortalControl.getServerPortal(subject, serverName);
        storageUnitAgent_ = serverPortal_.getStorageUnitAgent();
		storageUnitNBSLAgent_ = serverPortal_.getStorageUnitNBSLAgent();
    }

    /**
     * Get the name of the master server the data is
     * being displayed for.
     *
     * @return The master server name
     */
    public String getMasterServerName() {
        // The first non-null name is kept for the life of this delegate. A null answer is asked
        // for again on the next call.
        if (masterServer_ == null)
            masterServer_ = storageUnitAgent_.getMasterServerName();

        return masterServer_;
    }

    /**
     * Get information about the master server.
     *
     * @param forceReload Whether or not the data should be reloaded
	 * @return An object that contains information about the master server.
     */
    public MasterServerInfo getMasterServerInfo(boolean forceReload) {
        return storageUnitAgent_.getMasterServerInfo(forceReload);
    }

    /**
     * Get the list of media servers from the data provider.
	 * @param reload boolean
     */
    public String[] getMediaServerList(boolean reload) throws PortalException {
        return serverPortal_.getMasterServerAgent().getMediaServerList(reload);
    }

    /**
     * Get the list of storage units from the data provider.
     * This will be a cached copy.
     * 
     * @return The storage unit list.
     */
    public StorageUnitInfo[] getStorageUnitList() {
    	return storageUnitInfo_;
    }

    /**
     * Get the list of storage units from the data provider.
     *
     * @param forceReload true to requery, false to get a cached version
	 * @return StorageUnitInfo[]
     */
    public IStorageUnitData[] getStorageUnitList(boolean forceReload) throws PortalException {
        // The cast needs the agent to hand back an array whose runtime type is StorageUnitInfo[].
        // Null is turned into an empty array, so callers can always iterate over the result.
        storageUnitInfo_ = (StorageUnitInfo[])storageUnitAgent_.getStorageUnitList(forceReload);
        if (storageUnitInfo_ == null)
            storageUnitInfo_ = new StorageUnitInfo[0];
        return storageUnitInfo_;
    }
	/**
     * Get the list of storage units from the data provider.
     *
     * @param bForceRequery true to requery, false to get a cached version
	 * @return StorageUnitInfo[]
     */
	@Override
	public IStorageUnitData[] fetchStorageUnitDataList(boolean bForceRequery) throws PortalException
	{
	    // Only StorageUnitInfo elements go into the cache, but the unfiltered agent array is
	    // returned. So the caller may see elements the cache lacks. If the agent returns null, the
	    // cache becomes empty and null is returned.
	    IStorageUnitData[] tmpStorageUnitInfo = null;
		tmpStorageUnitInfo = storageUnitAgent_.fetchStorageUnitDataList(bForceRequery);
		Vector tmpVector = new Vector();
		if(tmpStorageUnitInfo != null)
		{
			for(int iCount = 0;iCount < tmpStorageUnitInfo.length;iCount++)
			{
				if (tmpStorageUnitInfo[iCount] instanceof StorageUnitInfo)
				{
					tmpVector.add(tmpStorageUnitInfo[iCount]);
				}
			}
		}
		storageUnitInfo_ = new StorageUnitInfo[tmpVector.size()];
		tmpVector.copyInto(storageUnitInfo_);
		return tmpStorageUnitInfo;
	}

    /**
     * Get the name of the server the data is from.
     *
     * @return The server name.
     */
    public String getServerName() {
        return storageUnitAgent_.getMasterServerInfo(false).getServerName();
    }

    /**
     * Whether remote media servers are allowed.
     *
     * @return true if remote media servers are allowed, false if not.
     */
    public boolean allowRemoteMediaServers() {
        return storageUnitAgent_.getMasterServerInfo(
            false).isAllowedRemoteMediaServers();
    }

    synchronized public void reconnect() {
    }

    /*---------------------------------------------------
    /* For the gui classes
    /---------------------------------------------------*/

    /**
     * Get the storage unit info from the cache.  If no cached
     * copy exists, a server request will be made for the data.
     * 
     * @return StorageUnitInfo[] Storage unit information
     */
    public IStorageUnitData[] getStorageUnitInfo() throws PortalException {
		synchronized(suInfoCacheLock_){
            // The lock is released before refreshing, so two threads that both find the cache
            // empty can each run a refresh.
            if(storageUnitInfo_ != null){
                return storageUnitInfo_;
            }
        }
		return refreshStorageUnitInfo();
    }

    /**
     * Refresh the storage unit cache from the data provider
     * 
     * @return StorageUnitInfo[] The updated list of storage units
     */
    public IStorageUnitData[] refreshStorageUnitInfo() throws PortalException {
        try {
            synchronized(suInfoCacheLock_){
                storageUnitInfo_ = (StorageUnitInfo[]) storageUnitAgent_.getStorageUnitList(true);
            }
            // Storing an empty array instead of null marks the cache as loaded. Later
            // getStorageUnitInfo calls then skip the server.
            if (storageUnitInfo_ == null) {
                storageUnitInfo_ = new StorageUnitInfo[0];
			}
            return (storageUnitInfo_);
        } catch (PortalException nbe) {
            throw nbe;
        }
    }
    
    
    

    /* (non-Javadoc)
     * @see vrts.nbu.admin.icache.intf.IStorageUnitDelegate#deleteStorageUnitList(vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo[])
     */
    public StorageUnitInfo[] deleteStorageUnitList(StorageUnitInfo[] list) throws PortalException {
        // The cache changes only when the agent reports status 0. It is rebuilt from
        // BaseInfo.diffArray(list, cache). Any other status returns null and leaves the cache as
        // it was.
        if(storageUnitAgent_.deleteStorageUnitList(list) == 0){
            //update cache..
            synchronized(suInfoCacheLock_){
                @SuppressWarnings("unchecked")
				Vector difference = BaseInfo.diffArray(list,storageUnitInfo_);
                storageUnitInfo_ = new StorageUnitInfo[difference.size()];
                difference.copyInto(storageUnitInfo_);
            }
            return storageUnitInfo_;
        }
        return null;
    }
    
    
    
    
    /* (non-Javadoc)
     * @see vrts.nbu.admin.icache.intf.IStorageUnitDelegate#createStorageUnit(vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo)
     */
    public StorageUnitInfo[] createStorageUnit(StorageUnitInfo storageUnit) throws PortalException {
        try{
            int status = storageUnitAgent_.createStorageUnit(storageUnit);
            if (status == 0) {
                synchronized(suInfoCacheLock_){
                    if(storageUnitInfo_ == null)
                        storageUnitInfo_ = new StorageUnitInfo[0];
                    // Appends one slot; for example, a cache of 3 becomes 4 with the new unit at
                    // index 3. The cached entry carries only the master server name and label, not
                    // the full object passed in.
                    StorageUnitInfo[] newStorageUnitInfo_ = new StorageUnitInfo[storageUnitInfo_.length+1];
                    for(int i=0;i<storageUnitInfo_.length;i++){
                        newStorageUnitInfo_[i] = storageUnitInfo_[i];
                    }
                    newStorageUnitInfo_[storageUnitInfo_.length] = new StorageUnitInfo(storageUnit.getMasterServerName(), storageUnit.getLabel());
                    storageUnitInfo_ = newStorageUnitInfo_;
                }
                // Returns a one-element array holding just the newly cached entry.
                return new StorageUnitInfo[]{storageUnitInfo_[storageUnitInfo_.length-1]};
            }else{
                return null;
            }
        }catch(PortalException pe){
            throw pe;
        }
    }


	/**
	 * Update the storage unit in the repository
	 * @param tmpHashVector HashVector
	 * @param stuInfo StorageUnitInfo
	 */
	@Override
	public void updateStorageUnit(Vector tmpHashVector, StorageUnitInfo stuInfo) throws PortalException
	{
		if(storageUnitAgent_.updateStorageUnit(tmpHashVector, stuInfo) == 0){
            //update cache..
			synchronized(suInfoCacheLock_){
				// The refresh takes suInfoCacheLock_ again while this thread already holds it.
				// That works because Java monitors are reentrant.
				refreshStorageUnitInfo();
			}
		}
	}

    /**
     * Update a storage unit and refresh the cached list of storage units
     *
     * @param vChangedAttributes Vector
     * @param stuInfo StorageUnitInfo
     * @return The refreshed storage unit list, or null if the update failed.
     */
    @Override
    public StorageUnitInfo[] updateStorageUnit(final StorageUnitInfo stuInfo, final Vector vChangedAttributes) throws PortalException {
		int status = -1;
        System.out.println(vChangedAttributes);
		status = storageUnitAgent_.updateStorageUnit(stuInfo, vChangedAttributes);
        if (status == 0) {
            synchronized(suInfoCacheLock_){
                // refreshStorageUnitInfo has already stored this array. The lock is re-entered
                // here the same way.
                storageUnitInfo_ = (StorageUnitInfo[]) this.refreshStorageUnitInfo();
                return storageUnitInfo_;
            }
        }
        return null;
    }
    
    
    /* (non-Javadoc)
     * @see vrts.nbu.admin.icache.intf.IStorageUnitDelegate#copyStorageUnit(vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo, java.lang.String)
     */
    @Override
    public StorageUnitInfo[] copyStorageUnit(StorageUnitInfo copyFromStorageUnit, String copyToLabel) throws PortalException {
        try {
            int status = storageUnitAgent_.createStorageUnit(copyFromStorageUnit);
            if (status == 0) {
                synchronized(suInfoCacheLock_){
                    StorageUnitInfo[] newStorageUnitInfo_ = null;
                    // Handles a cache that was never loaded by starting with a single slot. The
                    // new entry always goes in the last slot.
                    if(storageUnitInfo_ != null) 
                    	newStorageUnitInfo_ = new StorageUnitInfo[storageUnitInfo_.length+1];
                    else
                    	newStorageUnitInfo_ = new StorageUnitInfo[1];
                    for(int i=0;storageUnitInfo_ != null && i<storageUnitInfo_.length;i++){
                        newStorageUnitInfo_[i] = storageUnitInfo_[i];
                    }
                    newStorageUnitInfo_[newStorageUnitInfo_.length-1] = new StorageUnitInfo(copyFromStorageUnit.getMasterServerName(), copyFromStorageUnit.getLabel());
                    storageUnitInfo_ = newStorageUnitInfo_;
                    return new StorageUnitInfo[]{storageUnitInfo_[storageUnitInfo_.length-1]};
                }
            } else {
                return null;
            }
        } catch(PortalException pe) {
            throw pe;
        }
    }




    /**
     * Do Manual Relocation operation for a given storage unit.
     *
     * @param storageUnit Storage unit information.
     *
     * @throws PortalException
     *             If the operation failed due to some problems.
     */
    public void doManualRelocationToFinalDestination(StorageUnitInfo storageUnit)
            throws PortalException {
		storageUnitAgent_.doManualRelocationToFinalDestination(storageUnit);
	}

    /**
     * Check whether remote clients are allowed on a particular device
     * (media server) is allowed or not.  This is used to determine if
     * properties can be edited on a device.
     * 
     * @param  deviceHost The client to check.
     * @return true If remote clients are allowed on this device.
     */
    public boolean checkAllowRemoteServers(String deviceHost)
    {
        // Only status code 227 counts as "not allowed". Every other code, including errors, is
        // read as allowed.
        return !(storageUnitAgent_.checkAllowRemoteClient(deviceHost).getStatusCode() == 227);
    }

    /**
     * Creates a storage unit
     *
     * @param stInfo The storage unit to be added.
     * 
     * @return STATUS_CODE 0 on success; a non-zero value on failure. 
     */
    public int addStorageUnit(final StorageUnitInfo stInfo) throws PortalException{
        // Returns the agent status as is and does not touch the cache. The new unit shows up only
        // after a refresh.
        return storageUnitAgent_.createStorageUnit(stInfo);
    }

    /**
     * Replication target status comes from the NBSL agent, not the CLI agent.
     */
    public TargetStorageUnitInfo[] fetchReplicationtargetStatus(final String group, final String barCodeRule) throws PortalException {
    	return storageUnitNBSLAgent_.fetchReplicationtargetStatus(group, barCodeRule);
	}

}
