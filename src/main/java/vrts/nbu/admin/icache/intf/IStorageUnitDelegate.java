/*
 * Declares the storage unit operations a delegate exposes. Unlike the agent, its create, copy,
 * delete and two-argument update with the unit first return StorageUnitInfo arrays instead of an
 * int. It also adds copying a unit with a server name and looking up replication target status.
 */
package vrts.nbu.admin.icache.intf;

import java.util.Vector;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.nbu.admin.icache.storageunit.dto.TargetStorageUnitInfo;

/**
 * Interface for Storage Unit.
 */
public interface IStorageUnitDelegate
{
    IStorageUnitData[] fetchStorageUnitDataList(boolean refresh)
	    throws PortalException;

    StorageUnitInfo[] createStorageUnit(StorageUnitInfo SU_info)
	    throws PortalException;

    void updateStorageUnit(Vector updatedList, StorageUnitInfo oldStorageUnitInfo) throws PortalException;

    StorageUnitInfo[] updateStorageUnit(StorageUnitInfo SU_info,
	    Vector changedList) throws PortalException;

    StorageUnitInfo[] copyStorageUnit(StorageUnitInfo SU_info, String nbuServerName) throws PortalException;

    StorageUnitInfo[] deleteStorageUnitList(StorageUnitInfo[] SU_info_list)
	    throws PortalException;

    void doManualRelocationToFinalDestination(StorageUnitInfo suInfo)
	    throws PortalException;
    
    /**
     * Takes the storage unit name before the master server name, the reverse of
     * IStorageUnitNBSLAgent. Both parameters are Strings, so swapped arguments still compile.
     */
    TargetStorageUnitInfo[] fetchReplicationtargetStatus(String stuName, String masterServerName)
	    throws PortalException;
}
