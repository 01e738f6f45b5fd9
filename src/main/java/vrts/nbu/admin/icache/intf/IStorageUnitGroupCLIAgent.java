/*
 * Declares creating one storage unit group and deleting an array of groups; both return an int and
 * report failure as PortalException.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.StorageUnitGroup;

public interface IStorageUnitGroupCLIAgent
{

    public int createStorageUnitGroup(StorageUnitGroup storageUnitGroup)
	    throws PortalException;

    public int deleteStorageUnitGroupList(StorageUnitGroup[] storageUnitGroup)
	    throws PortalException;
}
