/*
 * Declares a lookup of replication target status that takes the master server name before the
 * storage unit name, the reverse of IStorageUnitDelegate.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.storageunit.dto.TargetStorageUnitInfo;

public interface IStorageUnitNBSLAgent
{

    public TargetStorageUnitInfo[] fetchReplicationtargetStatus(
	    String masterServerName, String stuName) throws PortalException;

}
