/*
 * Declares one lookup that returns HostGenderInfo for a server name and declares PortalException.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;

public interface IHostGenderAgent
{
    public HostGenderInfo fetchHostGenderInfo( String serverName )
	throws PortalException;
}
