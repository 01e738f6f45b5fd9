/*
 * Declares the storage unit operations an agent offers: listing storage units and groups,
 * creating, updating and deleting units, and moving a unit's data to its final destination. Each
 * method declares PortalException.
 */
package vrts.nbu.admin.icache.intf;

import java.util.Vector;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.StorageUnitGroup;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

public interface IStorageUnitAgent
{
    public IStorageUnitData[] fetchStorageUnitDataList(boolean refresh)
	    throws PortalException;

    public StorageUnitGroup[] fetchStorageUnitGroupsList(boolean refresh)
	    throws PortalException;
 
    public int createStorageUnit(StorageUnitInfo SU_info)
	    throws PortalException;

    /**
     * This overload takes the changed list first, while the one below takes the unit first; the
     * compiler picks between them by argument order.
     */
    public int updateStorageUnit(Vector updatedList,
	    StorageUnitInfo oldStorageUnitInfo) throws PortalException;

    public int updateStorageUnit(StorageUnitInfo SU_info, Vector changedList)
	    throws PortalException;

    public int deleteStorageUnitList(StorageUnitInfo[] SU_info_list)
	    throws PortalException;

    public void doManualRelocationToFinalDestination(StorageUnitInfo suInfo)
	    throws PortalException;

}
