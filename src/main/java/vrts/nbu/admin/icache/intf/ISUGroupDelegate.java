/*
 * Declares fetch, create, delete and update calls for storage unit groups, each declaring
 * PortalException.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.StorageUnitGroup;

public interface ISUGroupDelegate  {

	vrts.nbu.admin.icache.StorageUnitGroup[] fetchStorageUnitGroupsList(boolean flag) throws PortalException;

	/**
	 * Create and delete return an int, while update returns nothing.
	 */
	int createStorageUnitGroup(StorageUnitGroup storageUnitGroup) throws PortalException;

	int deleteStorageUnitGroupList(vrts.nbu.admin.icache.StorageUnitGroup aDeleteArray[]) throws PortalException;

	void updateStorageUnitGroup(StorageUnitGroup storageUnitGroup) throws PortalException;
	
}
