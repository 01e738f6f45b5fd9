/*
 * Declares a single update of a storage unit group; it returns nothing and raises failures as
 * PortalException.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.StorageUnitGroup;

public interface IStorageUnitGroupNBSLAgent
{

    public void updateStorageUnitGroup(StorageUnitGroup groupObject)
	    throws PortalException;
}
